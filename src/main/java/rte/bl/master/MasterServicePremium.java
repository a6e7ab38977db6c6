package rte.bl.master;

import java.util.Vector;

import insure.RiderType;

import manit.M;
import manit.Mrecord;
import manit.Record;

import utility.cfile.CFile;

/**
 * The premium of an ordinary policy's pay period worked out from its master record and rider
 * records as the service screens hold them: one row {contract, premium, extra premium} for the
 * life cover and, with riders, one a rider. The extra premium of a contract is the sum of the
 * policy's extrapremium@mstpolicy rows of that contract started by the policy year of the period
 * (the first two characters of yypp).
 */
public class MasterServicePremium {
	private final Record ordmast;
	private final Vector riders;
	private final String payPeriod;
	private final boolean withRiders;

	/**
	 * ordmast: the policy's master record; riders: its rider@mstpolicy records; payPeriod: yypp.
	 * The second, fourth and fifth values (callers give null and empty Vectors) and the insured's
	 * sex do not change a premium kept in the master.
	 */
	public MasterServicePremium(Record ordmast, Object unused, Vector riders, Vector unused2, Vector unused3,
			String payPeriod, boolean withRiders, String sex) {
		this.ordmast = ordmast;
		this.riders = riders == null ? new Vector() : riders;
		this.payPeriod = payPeriod == null ? "" : payPeriod.trim();
		this.withRiders = withRiders;
	}

	public Vector calPremium() throws Exception {
		Vector<String[]> rows = new Vector<String[]>();
		String policyNo = ordmast.get("policyNo");
		rows.add(new String[] { RiderType.LIFE, num(ordmast.get("lifePremium")), extra(policyNo, RiderType.LIFE) });
		if (withRiders)
			for (Object o : riders) {
				Record r = (Record) o;
				rows.add(new String[] { r.get("riderType"), num(r.get("riderPremium")), extra(policyNo, r.get("riderType")) });
			}
		return rows;
	}

	private String extra(String policyNo, String contract) throws Exception {
		String year = payPeriod.length() >= 2 ? payPeriod.substring(0, 2) : "01";
		String sum = "0";
		Mrecord ex = CFile.opens("extrapremium@mstpolicy");
		try {
			for (boolean b = ex.equal(policyNo + fit(contract, 4)); b && ex.get("policyNo").equals(policyNo)
					&& ex.get("extraType").trim().equals(contract.trim()); b = ex.next())
				if (M.setlen(ex.get("startYear"), 2).compareTo(M.setlen(year, 2)) <= 0)
					sum = M.addnum(sum, num(ex.get("extraPremium")), 2);
		} finally {
			ex.close();
		}
		return sum;
	}

	private static String fit(String s, int n) {
		return s.length() >= n ? s.substring(0, n) : s + M.clears(' ', n - s.length());
	}

	private static String num(String s) {
		return M.numeric(s.trim()) ? s.trim() : "0";
	}
}
