/*
 * Runs from the command line with a bank code and a first and last date. For each approve-loan log
 * of that bank whose sysDate lies in the range, it changes every approve-loan row of the log's lot
 * from status N to D through AdcCenter.
 */
package rte.bl.adc;

import layout.bean.adc.ApproveloanBean;
import layout.bean.adc.ApproveloanRecord;

import manit.Record;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanlogAdc;

import utility.cfile.XTempList;

public class UpdateStatusApproveloan {

	/**
	 * The constructor does all the updates, so they run under the getInstance default; setUserInfo
	 * only affects an object after it has been constructed.
	 */
	private UserInfo user = UserInfo.getInstance();
	public void setUserInfo(UserInfo userInfo) { this.user = userInfo; }

	public static void main(String arg[]) throws Exception {
		// The arguments are the bank code, the first date and the last date; fewer than three
		// throws ArrayIndexOutOfBoundsException.
		new UpdateStatusApproveloan(arg[0], arg[1], arg[2]);
	}

	String loanID = "";
	String lotID = "";

	UpdateStatusApproveloan(String bankCode, String fistDate, String lastDate) throws Exception {
		System.out.println(fistDate+" - "+lastDate);

		XTempList tempApproveloanlog = new SelectApproveloanlogAdc().selectByBankCode(bankCode);
		for (boolean a = tempApproveloanlog.first(); a; a = tempApproveloanlog.next()) {
			// The range is checked by string comparison with both ends inclusive, which orders
			// correctly only for same-width digit strings.
			if (tempApproveloanlog.get("bankCode").compareTo(bankCode) == 0
			&& tempApproveloanlog.get("sysDate").compareTo(fistDate) >= 0
			&& tempApproveloanlog.get("sysDate").compareTo(lastDate) <= 0) {

				lotID = tempApproveloanlog.get("lotID");
				System.out.println("lotID "+lotID);

				XTempList tempApproveloan = new SelectApproveloanAdc().selectByLotID(bankCode, lotID);
				for (boolean b = tempApproveloan.first(); b; b = tempApproveloan.next()) {
					// Only rows with status N are changed to D, so a row already handled no longer
					// matches when the run is repeated.
					if (tempApproveloan.get("bankCode").compareTo(bankCode) == 0
					&& tempApproveloan.get("lotID").compareTo(lotID) == 0
					&& tempApproveloan.get("status").compareTo("N") == 0) {
						loanID = tempApproveloan.get("loanID");
						System.out.println("LoanID "+loanID);

						AdcCenter adcCenter = new AdcCenter();
						ApproveloanBean approveloanBean = adcCenter.getApproveloanByLoanID(user, bankCode, loanID);
						// A loan ID with no approve-loan bean is skipped without an update.
						if (approveloanBean != null) {
							// The edited Record is turned back into a new bean, and the original
							// bean is passed as the old value.
							Record rApproveloan = ApproveloanRecord.getRecord(approveloanBean);
							rApproveloan.set("status", "D");
							adcCenter.updateApproveloan(user, approveloanBean, ApproveloanRecord.getApproveloanBean(rApproveloan));
							System.out.println("Complete !!!!!");
						}
					}
				}
			}
		}
	}
}
