/*
 * Re-keys one match record from branch:policyNo to planCode:policyNo. The change can be made
 * through result with a parameter array or by calling updatePlan directly.
 */
package rte.bl.adc.bcc;

import layout.bean.bcc.MatchtemppolicynoBean;

import manit.rte.UserInfo;

import rte.Mrte;
import rte.bl.crm.datarequest.BccCenter;

public class UpdatePlanCodeForMatchtemppolicyno extends Mrte {
	public boolean paramOK(Object param) {
		return true;
	}

	@Override
	public Object result(Object Param) throws Exception {
		// Param must be a String[] of at least four entries, in the order counter, branch,
		// planCode, policyNo.
		String[] aParam = (String[]) Param;
		updatePlan(aParam[0],aParam[1],aParam[2],aParam[3]);
		return null;
	}

	public void updatePlan(String counter,String branch, String planCode, String policyNo)
			throws Exception {

		// For branch 9005 and policy 00427974 the lookup key is 9005:00427974. With plan PT05 the
		// new key becomes PT05:00427974.
		String oldKey = branch + ":" + policyNo;

		// The same key is read twice, so oldInfo keeps the stored values while info takes the new
		// key. Both are then passed to the update.
		MatchtemppolicynoBean oldInfo = new BccCenter()
				.getMatchtemppolicynoByKey(UserInfo.getInstance(), counter, oldKey);

		MatchtemppolicynoBean info = new BccCenter()
				.getMatchtemppolicynoByKey(UserInfo.getInstance(), counter, oldKey);

		if (info != null) {
			// UPDATE INFOBEAN
			String newKey = planCode + ":" + policyNo;

			info.setKey(newKey);

			// An update failure is logged and then rethrown to the caller.
			try {
				new BccCenter().updateMatchtemppolicybo(UserInfo.getInstance(), oldInfo, info);
				System.out.println("UPDATE :" + oldKey + " ----> " + newKey);
			} catch (Exception e) {
				System.out
						.println("CAN NOT UPDATE :" + newKey);
				e.printStackTrace();
				throw e;
			}
		} else {
			// A missing record is only logged and nothing is thrown.
			System.out
					.println("policyNo :" + policyNo + " " + branch);
		}
	}

	public static void main(String[] args) throws Exception {
		UpdatePlanCodeForMatchtemppolicyno test = new UpdatePlanCodeForMatchtemppolicyno();
		test.updatePlan("3","9005", "PT05", "00427974");
	}
}
