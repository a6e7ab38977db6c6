package rte.bl.grouplife.mortgage;

import manit.Mrecord;
import utility.cfile.CFile;

/**
 * {tranDate, tranTime, tranType, contactType, reference, userID, fromDept, idNo, preName,
 * firstName, lastName, birthDate, result}: records a money-laundering check of a person in
 * laundertran.
 */
public class RteInsertLaunderTran extends MortgageTask {

	private static final String[] FIELDS = { "tranDate", "tranTime", "tranType", "contactType",
			"reference", "userID", "fromDept", "idNo", "preName", "firstName", "lastName", "birthDate",
			"result" };

	protected int args() {
		return FIELDS.length;
	}

	public Object result(Object param) throws Exception {
		String[] a = (String[]) param;
		Mrecord f = CFile.openbuild(DB, "laundertran");
		f.set(' ');
		for (int i = 0; i < FIELDS.length; i++)
			f.set(FIELDS[i], a[i] == null ? "" : a[i]);
		if (!f.insert())
			exit("Cannot insert laundertran: " + f.lastError());
		return "OK";
	}
}
