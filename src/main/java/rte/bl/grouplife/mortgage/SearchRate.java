package rte.bl.grouplife.mortgage;

import java.util.Arrays;

import manit.Mrecord;

/**
 * {file, String[] key}: the rate of a rate table of the mortgage database at the key (the values
 * joined, in the table's key order). The rate is the field named after the table; reinrate and
 * surrenderrate give a String[] of the fields after the key, the others the rate alone.
 */
public class SearchRate extends MortgageTask {

	public boolean paramOK(Object param) {
		return param instanceof Object[] && ((Object[]) param).length == 2
				&& ((Object[]) param)[0] instanceof String && ((Object[]) param)[1] instanceof String[];
	}

	public Object result(Object param) throws Exception {
		Object[] p = (Object[]) param;
		String file = (String) p[0];
		String[] key = (String[]) p[1];
		Mrecord f = open(file);
		access(f, 0, "EQUAL", join(key, 0));
		if (!file.equals("reinrate") && !file.equals("surrenderrate"))
			return f.get(file).trim();
		String[] all = utility.cfile.CFile.toString(f);
		String[] rates = Arrays.copyOfRange(all, all.length - fieldsAfterKey(file), all.length);
		for (int i = 0; i < rates.length; i++)
			rates[i] = rates[i].trim();
		return rates;
	}

	/** reinrate holds one rate after its key; surrenderrate two (see mortgage.schema). */
	private static int fieldsAfterKey(String file) {
		return file.equals("reinrate") ? 1 : 2;
	}
}
