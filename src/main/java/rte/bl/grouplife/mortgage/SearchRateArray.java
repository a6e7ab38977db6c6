package rte.bl.grouplife.mortgage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import manit.Mrecord;

/**
 * {file, String[] key}: the rates of a rate table for each policy year (and month), in key order:
 * the rows whose key begins with the given values. The key is {type, rate, term} for claimrate
 * (a row a claim month already), {type, rate, age, sex, term, splitMonth} for the other tables
 * and {type, rate, age, sex, term, em, splitMonth} for suremrate (whose key has em after rate).
 * splitMonth "Y" gives each yearly rate once a month (12 times), "N" once a year.
 */
public class SearchRateArray extends MortgageTask {

	public boolean paramOK(Object param) {
		return param instanceof Object[] && ((Object[]) param).length == 2
				&& ((Object[]) param)[0] instanceof String && ((Object[]) param)[1] instanceof String[];
	}

	public Object result(Object param) throws Exception {
		Object[] p = (Object[]) param;
		String file = (String) p[0];
		String[] k = (String[]) p[1];
		boolean split = false;
		if (!file.equals("claimrate")) {
			split = "Y".equals(k[k.length - 1]);
			k = Arrays.copyOf(k, k.length - 1);
			if (file.equals("suremrate"))
				k = new String[] { k[0], k[1], k[5], k[2], k[3], k[4] };
		}
		String prefix = join(k, 0);
		Mrecord f = open(file);
		List<String> rates = new ArrayList<String>();
		for (boolean b = f.equal(prefix); b && keyOf(f).startsWith(prefix); b = f.next())
			for (int i = split ? 12 : 1; i > 0; i--)
				rates.add(f.get(file).trim());
		if (rates.isEmpty())
			exit("Not Found " + file + " " + prefix);
		return rates.toArray(new String[0]);
	}

	/** The record's fields before the rate, joined: the text of key 0. */
	private static String keyOf(Mrecord f) {
		String[] v = utility.cfile.CFile.toString(f);
		return join(Arrays.copyOf(v, v.length - 1), 0);
	}
}
