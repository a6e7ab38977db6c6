package rte.bl.underwrite.servicerequest.external;

import java.util.Vector;

import layout.master.Rordmast;
import manit.M;
import manit.Record;
import manit.rte.Result;
import manit.rte.UserInfo;
import rte.bl.underwrite.datarequest.PolicyData;
import utility.cfile.XTempList;
import utility.rteutility.PublicRte;

/**
 * The underwriting's client of the policy master: the searches of the master server's tasks
 * ("searchmaster": rte.search.master.mstnewcase.MstSearch and MstBankrupt,
 * rte.search.master.SearchMasterByIDNo and SearchMasterFromName), and the premium of a policy's
 * pay period read from the master files (mstpolicy).
 */
public class PolicyService {

	private static final String SERVER = "searchmaster";

	/** The master history search: {status, value} of MstSearch (the value the message on a failure). */
	public Object[] mstSearch(Vector<?> search) {
		Result r = PublicRte.getResult(SERVER, "rte.search.master.mstnewcase.MstSearch", search);
		return new Object[] {Integer.valueOf(r.status()), r.value()};
	}

	/** True when the person (ID number, names as String[] {first, last}) is on the bankrupt list. */
	public boolean okMstBankrupt(String idNo, Vector<?> names) throws Exception {
		return Boolean.TRUE.equals(value(PublicRte.getResult(SERVER, "rte.search.master.mstnewcase.MstBankrupt",
				new Object[] {idNo, names})));
	}

	/** The policies of an ID number: the Vector[] of SearchMasterByIDNo ([0] the masters as bytes). */
	public Vector[] searchMasterByIDNo(String idNo) throws Exception {
		return (Vector[]) value(PublicRte.getResult(SERVER, "rte.search.master.SearchMasterByIDNo", new String[] {idNo}));
	}

	/** The policies of a name: the Vector[] of SearchMasterFromName; type as it takes it ("P", "A"). */
	public Vector[] searchMasterFromName(String firstName, String lastName, String type) throws Exception {
		return (Vector[]) value(PublicRte.getResult(SERVER, "rte.search.master.SearchMasterFromName",
				new String[] {firstName, lastName, type}));
	}

	/** The ordinary masters (ordmast records) of a name; null when the search fails. */
	public Vector<Record> searchMasterFromNameByPassageResult(String firstName, String lastName) {
		try {
			return masters(searchMasterFromName(firstName, lastName, "P"));
		} catch (Exception e) {
			return null;
		}
	}

	/** The ordinary masters (ordmast records) of an ID number; null when the search fails. */
	public Vector<Record> searchMasterFromIdNoByPassageResult(String idNo) {
		try {
			return masters(searchMasterByIDNo(idNo));
		} catch (Exception e) {
			return null;
		}
	}

	private static Vector<Record> masters(Vector[] found) {
		Vector<Record> v = new Vector<Record>();
		if (found != null && found.length > 0 && found[0] != null)
			for (Object o : found[0]) {
				Record r = new Rordmast();
				r.putBytes((byte[]) o);
				v.add(r);
			}
		return v;
	}

	private static Object value(Result r) throws Exception {
		if (r.status() != 0)
			throw new Exception(String.valueOf(r.value()));
		return r.value();
	}

	/**
	 * The premium of an ordinary policy for a pay period (yypp, yy the policy year): null when the
	 * policy has no master. Else {riders, policyNo, payPeriod, mode, planCode, life premium, riders'
	 * premium, extra premium, policy year, total}: riders a Vector of String[] {riderType,
	 * premium, the rider's extra premium}, the extra premiums those of the extrapremium rows
	 * started by that year (all of them in extra premium, a rider's own in its entry).
	 */
	public Vector<Object> searchMasterPremium(String policyNo, String payPeriod) {
		try {
			UserInfo user = UserInfo.getInstance();
			Record mst = PolicyData.getMstRecord(user, policyNo, "ord");
			if (mst == null)
				return null;
			String year = payPeriod.trim().length() >= 2 ? payPeriod.trim().substring(0, 2) : "01";
			Vector<String[]> riders = new Vector<String[]>();
			String rider = "0";
			XTempList rd = PolicyData.selectRiderByPolicyNo(policyNo);
			XTempList ex = PolicyData.selectExtrapremiumByPolicyNo(policyNo);
			for (boolean ok = rd.first(); ok; ok = rd.next()) {
				String rx = "0";
				for (boolean e = ex.first(); e; e = ex.next())
					if (ex.get("extraType").equals(rd.get("riderType")) && M.cmps(M.setlen(ex.get("startYear"), 2), M.setlen(year, 2)) <= 0)
						rx = M.addnum(rx, num(ex.get("extraPremium")), 2);
				riders.add(new String[] {rd.get("riderType"), num(rd.get("riderPremium")), rx});
				rider = M.addnum(rider, num(rd.get("riderPremium")), 2);
			}
			String extra = "0";
			for (boolean ok = ex.first(); ok; ok = ex.next())
				if (M.cmps(M.setlen(ex.get("startYear"), 2), M.setlen(year, 2)) <= 0)
					extra = M.addnum(extra, num(ex.get("extraPremium")), 2);
			String life = num(mst.get("lifePremium"));
			Vector<Object> v = new Vector<Object>();
			v.add(riders);
			v.add(policyNo);
			v.add(payPeriod);
			v.add(mst.get("mode"));
			v.add(mst.get("planCode"));
			v.add(life);
			v.add(rider);
			v.add(extra);
			v.add(year);
			v.add(M.addnum(M.addnum(life, rider, 2), extra, 2));
			return v;
		} catch (Exception e) {
			return null;
		}
	}

	private static String num(String s) {
		return M.numeric(s.trim()) ? s.trim() : "0";
	}
}
