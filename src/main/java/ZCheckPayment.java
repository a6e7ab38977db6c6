/*
 * Checks the billpayment@adc rows for bank 025, from key 02525560501, whose reference1 is GNV. It
 * reports rows with no nbapplication@cbranch record and rows whose application plan code is not
 * GNV.
 */
import manit.Mrecord;

import utility.cfile.CFile;

class ZCheckPayment {
	public static void main(String argv[]) {
		try {
			Mrecord bill = CFile.opens("billpayment@adc");
			Mrecord bm = CFile.opens("bankmovement@adc");
			Mrecord app = CFile.opens("nbapplication@cbranch");
			bm.start(3);
			bill.start(2);
			// The scan ends at the first row whose bankCode is not 025.
			for (boolean tr = bill.equalGreat("02525560501");
					tr && bill.get("bankCode").compareTo("025") == 0;
					tr = bill.next()) {
				// reference1 and planCode are both trimmed before being compared with GNV.
				if (bill.get("reference1").trim().compareTo("GNV") == 0) {
					if (!app.equal(bill.get("tempPolicyNo"))) {
						System.out.println("Not found nbapplication:"
								+ bill.get("tempPolicyNo") + " "
								+ bill.get("payDate") + " "
								+ bill.get("reference2") + " "
								+ bill.get("cust_firstName") + " "
								+ bill.get("cust_lastName") + " "
								+ bill.get("amount"));
					} else if (app.get("planCode").trim().compareTo("GNV") != 0)
						System.out.println("bill plan:"
								+ bill.get("reference1") + " nb Plan:"
								+ app.get("planCode"));
				}
			}
		} catch (Exception e) {
			System.out.println("Error:" + e.getMessage());
		}
	}
}
