package rte.search.branch.newcase;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import insure.RiderType;
import layout.underwrite.Ihistory;
import manit.M;
import manit.Mrecord;
import rte.Mrte;
import rte.search.underwrite.checker.AppSearch;
import utility.cfile.CFile;

/**
 * The history a person has in the new cases keyed at the branches and not yet sent to
 * underwriting (nbapplication@cbranch with no application number): the person's cases as
 * AppSearch.newCases finds them, the life cover and riders from nbrider@cbranch (the contract of
 * the life cover, RiderType.LIFE, gives the life sum and premium). Parameter the search Vector of
 * AppSearch; answers Object[] {String[] the Ihistory fields in layout order, Vector of String[]
 * {"B", tempPolicyNo, planCode, lifeSum, effectiveDate} the cases found}; atHQ is "Y" when there
 * is one.
 */
public class BraSearch extends Mrte {

	public boolean paramOK(Object param) {
		return param instanceof Vector;
	}

	public Object result(Object param) throws Exception {
		Vector<?> search = (Vector<?>) param;
		Ihistory h = AppSearch.history(search);
		Vector<String[]> found = new Vector<String[]>();
		List<String[]> cases = AppSearch.newCases(search);
		if (!cases.isEmpty()) {
			Mrecord nb = CFile.opens("nbapplication@cbranch");
			Mrecord ins = CFile.opens("nbinsured@cbranch");
			Mrecord rd = CFile.openbuild("nbrider@cbranch");
			try {
				for (String[] c : cases) {
					if (!M.itis(c[2].trim(), '0') || !nb.equal(c[0]) || !ins.equal(c[0]))
						continue;
					String sum = "0", premium = "0";
					List<String[]> riders = new ArrayList<String[]>();
					for (boolean ok = rd.equalGreat(c[0]); ok && rd.get("tempPolicyNo").equals(c[0]); ok = rd.next())
						if (RiderType.isLife(rd.get("contract"))) {
							sum = rd.get("sum");
							premium = rd.get("premium");
						} else
							riders.add(new String[] {rd.get("contract"), rd.get("sum")});
					h.addCase(nb.get("planCode"), sum, premium, nb.get("mode"), nb.get("effectiveDate"), ins.get("sex"),
							ins.get("age"), "Y".equals(nb.get("medical")), riders, AppSearch.text(search, 4));
					found.add(new String[] {"B", c[0], nb.get("planCode"), sum, nb.get("effectiveDate")});
				}
			} finally {
				nb.close();
				ins.close();
				rd.close();
			}
		}
		if (!found.isEmpty())
			h.set("atHQ", "Y");
		return new Object[] {CFile.toString(h), found};
	}
}
