/*
 * Copies each billpayment row whose bankCode plus payDate equals "025" followed by args[0] into a
 * new billpayment row. The copy gets the next transID, fixed dates, blank submitNo and
 * tempPolicyNo, and matched set to "N". For each copy it also inserts a generalsuspense row with
 * the same transID and amount, and an account type taken from the company account number.
 * Numbering reads nextID from the billid row keyed "025" and writes the value left after the loop
 * back to it.
 */
import manit.M;
import manit.Masic;
import manit.Mrecord;

import utility.underwrite.BankAssure;

public class InsertPayment {
	public static void main(String[] args) {
		String oldCode = args[0];
		Mrecord oldPayment = Masic.opens("billpayment@adc");
		Mrecord newPayment = Masic.opens("billpayment@adc");
		Mrecord billID = Masic.opens("billid@adc");
		Mrecord suspense = Masic.opens("generalsuspense@adc");
		oldPayment.start(4);
		String prefix = ("025" + oldCode);
		// get id
		String id = (billID.equal("025")) ? billID.get("nextID") : M.setlen("1", 12);
		boolean ok = oldPayment.great(prefix);
		while (ok && prefix.compareTo(oldPayment.get("bankCode") + oldPayment.get("payDate")) == 0) {
			System.out.println("TRANS ID : " + id);
			oldPayment.copyTo(newPayment);
			newPayment.set("transID", id);
			newPayment.set("payDate", "25541213");
			newPayment.set("submitNo", "");
			newPayment.set("tempPolicyNo", "");
			newPayment.set("matched", "N");
			newPayment.set("matchedDate", "25541213");
			newPayment.set("loadDate", "25541213");
			newPayment.set("TLLoadDate", "25541213");
			newPayment.insert();
			String accountType = BankAssure.getAccountType(newPayment.get("company_accountNo"));
			suspense.set(' ');
			suspense.set("bankCode", "025");
			suspense.set("transType", "B");
			suspense.set("accountType", accountType);
			suspense.set("transID", id);
			suspense.set("payDate", "25541213");
			suspense.set("genAccFlag", "N");
			suspense.set("genDocDate", "00000000");
			suspense.set("nbAccFlag", "X");
			suspense.set("nbDocDate", "00000000");
			suspense.set("refAccFlag", "X");
			suspense.set("refDocDate", "00000000");
			suspense.set("amount", oldPayment.get("amount"));
			suspense.set("submitNo", "");
			suspense.insert();
			id = M.inc(id);
			ok = oldPayment.next();
		}
		billID.set("nextID", id);
		billID.update();
	}

}
