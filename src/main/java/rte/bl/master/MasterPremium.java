package rte.bl.master;

import java.util.Vector;

import insure.RiderType;
import manit.M;

import rte.bl.underwrite.servicerequest.external.PolicyService;

/**
 * The premium of a policy's pay period by contract, from its master files: after premiumMaster,
 * getValue gives {rows, total}, rows a Vector of String[] {contract, premium, extra premium}
 * (the life cover first, its extra the policy's extra premium less the riders' own), or an empty
 * Vector when the policy has no master. The two values the object is made with (callers give an effective date
 * and a term, or the policy and period again) do not change the premium.
 */
public class MasterPremium {

	private Vector value = new Vector();

	public MasterPremium(String first, String second) {
	}

	public void premiumMaster(String policyNo, String payPeriod) {
		value = new Vector();
		Vector<Object> m = new PolicyService().searchMasterPremium(policyNo.trim(), payPeriod.trim());
		if (m == null)
			return;
		Vector<String[]> rows = new Vector<String[]>();
		String[] life = { RiderType.LIFE, (String) m.get(5), (String) m.get(7) };
		rows.add(life);
		for (Object r : (Vector) m.get(0)) {
			rows.add((String[]) r);
			life[2] = M.subnum(life[2], ((String[]) r)[2], 2);
		}
		value.add(rows);
		value.add(m.get(9));
	}

	public Vector getValue() {
		return value;
	}
}
