package utility.underwrite;

import java.util.Vector;

import manit.Mrecord;
import utility.cfile.CFile;

/**
 * Finds a new-business application by its application number in nbapplication@cbranch: the
 * answer is {yymm, the application record}, empty when there is none.
 */
public class NewTransactionClient {

	public static Vector<Object> searchByApplicationNo(String applicationNo) throws Exception {
		Vector<Object> v = new Vector<Object>();
		String no = applicationNo == null ? "" : applicationNo.trim();
		Mrecord nb = CFile.opens("nbapplication@cbranch");
		try {
			for (boolean ok = nb.first(); ok; ok = nb.next()) {
				if (nb.get("applicationNo").trim().equals(no)) {
					v.add(nb.get("yymm"));
					v.add(nb.copy());
					break;
				}
			}
		} finally {
			nb.close();
		}
		return v;
	}
}
