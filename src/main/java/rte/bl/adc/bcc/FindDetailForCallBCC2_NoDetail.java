package rte.bl.adc.bcc;

import java.util.Vector;

/**
 * The policy details of the call centre's detail screen (FindDetailForCallBCC2.detailTempPolicy)
 * for a few temporary policy numbers at once, without the calls' detail lines.
 */
public class FindDetailForCallBCC2_NoDetail extends FindDetailForCallBCC2 {

	/** One detail array (FindDetailForCallBCC2's layout) a number given; blank numbers are skipped. */
	public Vector bccDetail(String tempPolicyNo1, String tempPolicyNo2, String tempPolicyNo3, String tempPolicyNo4)
			throws Exception {
		Vector v = new Vector();
		for (String t : new String[] { tempPolicyNo1, tempPolicyNo2, tempPolicyNo3, tempPolicyNo4 })
			if (t != null && t.trim().length() > 0)
				v.add(detailTempPolicy(t.trim()));
		return v;
	}
}
