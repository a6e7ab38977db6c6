/*
 * Builds a ten-slot summary row for one payment from three payment record layouts, tagged "C", "P"
 * or "B". The slots are: 0 kind, 1 account type, 2 temp policy number, 3 plan or reference, 4 and
 * 5 names, 6 status letter, 7 amount, 8 type code and 9 transaction ID. setFromNB then fills the
 * plan and names from the application and insured records, when given.
 */
package rte.bl.adc.operation;

import manit.M;
import manit.Record;

import utility.underwrite.BankAssure;

public class PaymentInfo {

	/**
	 * Every slot starts as "" except the amount, which starts as "0.00".
	 */
	private static String[] initInfo() {
		String[] info = new String[10];
		for (int i = 0; i < info.length; info[i++] = "");
		info[7] = "0.00";

		return info;
	}

	public String[] getCR(Record payRecord, Record appRecord, Record insRecord) {
		String[] info = initInfo();

		info[0]       = "C";
		info[1]       = BankAssure.getAccountType(payRecord.get("accountNo"));
		info[2]       = payRecord.get("tempPolicyNo");

		// "S" stays "S"; "C" or "V" gives "C"; otherwise a submitNo that is all '0' or blank gives
		// "N", and any other submitNo gives "P".
		info[6]       = payRecord.get("transStatus").compareTo("S") == 0 ? "S" :
		                  (payRecord.get("transStatus").compareTo("C") == 0 ||
		                   payRecord.get("transStatus").compareTo("V") == 0 ? "C" :
		                    (M.itis(payRecord.get("submitNo"), '0') ||
		                     payRecord.get("submitNo").trim().length() == 0 ? "N" : "P"));

		info[7]       = payRecord.get("amount");
		// Status "F" maps to "REF"; every other status maps to "CD".
		info[8]       = payRecord.get("status").compareTo("F") == 0 ? "REF" : "CD";
		info[9]       = payRecord.get("transID");

		return setFromNB(info, appRecord, insRecord);
	 }

	public String[] getPI(Record payRecord, Record appRecord, Record insRecord) {
		String[] info = initInfo();

		info[0]       = "P";
		info[1]       = BankAssure.getAccountType(payRecord.get("accountNo"));
		info[2]       = payRecord.get("tempPolicyNo");

		// Same status rule as getCR, except that "V" is not treated as "C" and falls through to
		// the submitNo test.
		info[6]       = payRecord.get("payinStatus").compareTo("S") == 0 ? "S" :
		                  (payRecord.get("payinStatus").compareTo("C") == 0 ? "C" :
		                    (M.itis(payRecord.get("submitNo"), '0') ||
		                     payRecord.get("submitNo").trim().length() == 0 ? "N" : "P"));

		info[7]       = payRecord.get("amount");
		info[8]       = payRecord.get("transType");
		info[9]       = payRecord.get("transID");

		return setFromNB(info, appRecord, insRecord);
	}

	public static String[] getBP(Record payRecord, Record appRecord, Record insRecord) {
		String[] info = initInfo();

		info[0]       = "B";
		info[1]       = BankAssure.getAccountType(payRecord.get("company_accountNo"));
		info[2]       = payRecord.get("tempPolicyNo");
		// Slots 3 to 5 come from the payment here, but setFromNB overwrites them whenever the
		// matching record is not null.
		info[3]       = payRecord.get("reference1");
		info[4]       = payRecord.get("cust_firstName");
		info[5]       = payRecord.get("cust_lastName");

		info[6]       = payRecord.get("matched").compareTo("S") == 0 ? "S" :
		                  (payRecord.get("matched").compareTo("C") == 0 ? "C" :
		                    (M.itis(payRecord.get("submitNo"), '0') ||
		                     payRecord.get("submitNo").trim().length() == 0 ? "N" : "P"));


		info[7]       = payRecord.get("amount");
		info[8]       = payRecord.get("txCode");
		info[9]       = payRecord.get("transID");

		return setFromNB(info, appRecord, insRecord);
	}

	/**
	 * A null record leaves its slots as they were, so for getCR and getPI they stay "".
	 */
	private static String[] setFromNB(String[] info, Record appRecord, Record insRecord) {
		if (appRecord != null) {
			info[3]         = appRecord.get("planCode");
		}

		if (insRecord != null) {
			info[4]         = insRecord.get("firstName");
			info[5]         = insRecord.get("lastName");
		}

		return info;
	}

}
