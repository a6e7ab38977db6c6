package rte.bl.grouplife.mortgage;

import java.util.Vector;

import manit.Mrecord;
import utility.cfile.CFile;

/**
 * policyNo (a String): the group policies whose number begins with it (all of them when blank),
 * a Vector of rows (String[] of mortpolicy's fields).
 */
public class SearchMortPolicy extends MortgageTask {

	public boolean paramOK(Object param) {
		return param instanceof String;
	}

	public Object result(Object param) throws Exception {
		String p = ((String) param).trim();
		Vector<String[]> v = new Vector<String[]>();
		Mrecord f = open("mortpolicy");
		for (boolean b = f.equalGreat(p); b && f.get("policyNo").startsWith(p); b = f.next())
			v.add(CFile.toString(f));
		return v;
	}
}
