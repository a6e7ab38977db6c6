package rte.bl.adc;

import java.util.ArrayList;
import java.util.List;

import utility.underwrite.BankAssure;

/**
 * The scope of the premium-plus reports: the TL branches counted (every partner channel of
 * BankAssure.ALL, column 6) and the refund statuses counted as refunds of the month (P, paid: a
 * refund with its accounting document). Both are chosen here; the reports give no list.
 */
public class PremPlusSharedParam {

	public static final String[] BRANCH = branches();

	public static final String[] REFUND_TYPE = { "P" };

	private static String[] branches() {
		List<String> l = new ArrayList<String>();
		for (String[] r : BankAssure.ALL)
			if (!l.contains(r[6]))
				l.add(r[6]);
		return l.toArray(new String[l.size()]);
	}
}
