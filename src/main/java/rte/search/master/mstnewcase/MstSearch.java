package rte.search.master.mstnewcase;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import layout.master.Rordmast;
import layout.underwrite.Ihistory;
import manit.Mrecord;
import manit.Record;
import rte.Mrte;
import rte.bl.underwrite.servicerequest.external.ClaimService;
import rte.search.master.MasterPolicies;
import rte.search.underwrite.checker.AppSearch;
import utility.cfile.CFile;
import utility.support.StatusPolicy;

/**
 * The history a person has in the issued policies: the ordinary, industrial and whole-life
 * masters (mstpolicy) of the person's names (name@mstperson, by the ID number and by the names,
 * as MasterPolicies finds them) with their riders (rider@mstpolicy). A policy whose cover has
 * ended (StatusPolicy) adds nothing; one rescinded or void ("X", "V") sets atHQ, as an old policy
 * with a problem sends the case to head office; an accident claim on an ordinary policy
 * (ClaimService) sets claimCondition. Parameter the search Vector of AppSearch. Answers Object[]
 * {String[] the Ihistory fields in layout order, Vector of String[] {"M", policyNo, planCode,
 * sum, effectiveDate} the policies counted, Boolean normal case: true when none of them carries
 * an extra premium (extrapremium@mstpolicy)}.
 */
public class MstSearch extends Mrte {

	private static final String[] TYPES = { "O", "I", "W" };

	public boolean paramOK(Object param) {
		return param instanceof Vector;
	}

	public Object result(Object param) throws Exception {
		Vector<?> search = (Vector<?>) param;
		Ihistory h = AppSearch.history(search);
		Vector<String[]> found = new Vector<String[]>();
		boolean normal = true;
		if (search.size() >= 10) {
			List<String> ids = new ArrayList<String>(MasterPolicies.namesOfId(AppSearch.text(search, 5)));
			for (String[] n : AppSearch.names(search))
				for (String id : MasterPolicies.namesOf(n[0], n[1]))
					if (!ids.contains(id))
						ids.add(id);
			Vector[] masters = MasterPolicies.of(ids);
			String own = AppSearch.refs(search)[2].trim();
			ClaimService claims = new ClaimService();
			Mrecord extra = CFile.openbuild("extrapremium@mstpolicy");
			try {
				for (int t = 0; t < TYPES.length; t++)
					for (Object o : masters[t]) {
						Record m = new Rordmast();
						m.putBytes((byte[]) o);
						String policyNo = m.get("policyNo");
						if (policyNo.trim().equals(own))
							continue;
						String s1 = m.get("policyStatus1").trim(), s2 = m.get("policyStatus2").trim();
						if (s1.equals("X") || s1.equals("V") || s2.equals("X") || s2.equals("V"))
							h.set("atHQ", "Y");
						if (StatusPolicy.endOfProtect(s1, s2))
							continue;
						if (t == 0 && claims.haveClaim(new String[] {"O", policyNo, "Y", "N"}))
							h.set("claimCondition", "Y");
						if (extra.equalGreat(policyNo) && extra.get("policyNo").equals(policyNo))
							normal = false;
						h.addCase(m.get("planCode"), m.get("sum"), m.get("lifePremium"), m.get("mode"),
								m.get("effectiveDate"), "", m.get("insuredAge"), "Y".equals(m.get("medical")),
								AppSearch.riders("rider@mstpolicy", policyNo, "riderType", "riderSum"), AppSearch.text(search, 4));
						found.add(new String[] {"M", policyNo, m.get("planCode"), m.get("sum"), m.get("effectiveDate")});
					}
			} finally {
				extra.close();
			}
		}
		return new Object[] {CFile.toString(h), found, Boolean.valueOf(normal)};
	}
}
