package rte.bl.underwrite.application;

import java.util.Vector;

import rte.Mrte;
import rte.search.master.mstnewcase.MstBankrupt;

/**
 * Whether the insured of an application is under a bankruptcy order. Parameter String[]
 * {firstName, lastName, idNo}; answers Boolean, as MstBankrupt finds the ID number or the name
 * in the bankruptcy list.
 */
public class CheckBankrupt extends Mrte {

	public boolean paramOK(Object param) {
		return param instanceof String[] && ((String[]) param).length >= 3;
	}

	public Object result(Object param) throws Exception {
		String[] p = (String[]) param;
		Vector<String[]> names = new Vector<String[]>();
		names.add(new String[] {p[0] == null ? "" : p[0], p[1] == null ? "" : p[1]});
		return new MstBankrupt().result(new Object[] {p[2] == null ? "" : p[2], names});
	}
}
