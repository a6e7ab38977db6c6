package layout.bean.bancamodel.reconcile.loadbillpayment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import utility.support.DateInfo;

/**
 * A GHB bill payment file as read by the upload screen: one Hashtable a row, column name to value,
 * with the helpers that turn its codes into the application's.
 */
public class BillPaymentGHBBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<Hashtable<String, String>> dataFromFile = new ArrayList<Hashtable<String, String>>();

	/** The GHB plan of the file's case flag: "2" is ML90; "1" and anything else ML89. */
	public static String getPlanCodeByFlag(String flag) {
		return flag != null && flag.trim().equals("2") ? "ML90" : "ML89";
	}

	/** The application's cash flag of the file's payment type: "Y" for CASH, "N" (the loan pays) otherwise. */
	public static String getModeOfPaymentFlag(String modeOfPayment) {
		return modeOfPayment != null && modeOfPayment.trim().equals("CASH") ? "Y" : "N";
	}

	/** The words for a cash flag: "CASH" for "Y", "LOAN" otherwise. */
	public static String getModeOfPaymentDesc(String flag) {
		return flag != null && flag.trim().equals("Y") ? "CASH" : "LOAN";
	}

	/**
	 * A file date (yyyymmdd or dd/mm/yyyy, Christian era) as a Buddhist-era yyyymmdd; a date
	 * already in the Buddhist era passes as it is.
	 */
	public static String changeToBE(String date) {
		String d = DateInfo.unformatDate(date.trim());
		if (d.length() == 8 && d.matches("\\d{8}") && Integer.parseInt(d.substring(0, 4)) < 2400)
			return DateInfo.toBE(d);
		return d;
	}

	public ArrayList<Hashtable<String, String>> getDataFromFile() {
		return dataFromFile;
	}

	public void setDataFromFile(ArrayList<Hashtable<String, String>> dataFromFile) {
		this.dataFromFile = dataFromFile;
	}
}
