/*
 * Finds or creates a temporary policy number for a record. result unpacks eight strings, and
 * getTempPolicy builds a key from fields chosen by type. It searches the match table under the
 * group that Bcc.getGroupTempPolicy gives, first with the given plan code and then with the plan
 * code converted by ConsumerUtility.newPolicyNo. When neither key matches and gen is not "N",
 * genID advances the group's counter row and the new number is stored under the original key.
 */
package rte.bl.adc.bcc;

import layout.bean.bcc.GentemppolicybytypeBean;
import layout.bean.bcc.MatchtemppolicynoBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.crm.datarequest.BccCenter;

import utility.adc.Bcc;
import utility.service.ConsumerUtility;

public class RteGetMatchTempPolicyNo extends MrteUsr {

	public boolean paramOK(Object param) {
		return true;
	}

	/**
	 * Reads the counter row twice so that one copy stays unchanged and serves as the old row in
	 * the update. A missing row throws at the println, and every failure, including "Update
	 * tempPolicyNo error", is rethrown with a message starting with "genID()".
	 */
	String genID(String type) throws Exception {
		System.out.println("type Y :" + type);
		String id = null;
		try {
			boolean b = false;
			GentemppolicybytypeBean gBeanOld = new BccCenter()
					.getGentemppolicybytypeByType(user, type);
			GentemppolicybytypeBean gBeanNew = new BccCenter()
					.getGentemppolicybytypeByType(user, type);
			if (gBeanNew != null) {
				b = true;
			}
			System.out.println("tempPolicyNo = "
					+ gBeanNew.getTempPolicyNo());
			if (b) {
				// M.inc is applied to everything after the first two characters, and those two
				// prefix characters are then put back in front.
				id = M.inc(gBeanNew.getTempPolicyNo().substring(
						2));
				id = gBeanNew.getTempPolicyNo().substring(0, 2) + id;
				gBeanNew.setTempPolicyNo(id);
				try {
					System.out.println("id = " + id);
					new BccCenter()
							.updateGentemppolicybytype(user, gBeanOld,
									gBeanNew);
				} catch (Exception e) {
					throw new Exception("Update tempPolicyNo error");
				}
			}
		} catch (Exception e) {
			throw new Exception("genID() " + e.getMessage());
		}
		return id;
	}

	String getTempPolicy(String yyyymm, String planCode, String appNo,
			String citizenID, String policyNo, String effDate, String type,
			String gen) throws Exception {
		String tempPolicyNo = "";
		String gtype = "";
		MatchtemppolicynoBean mBean;
		String key = getKey(yyyymm, planCode, appNo, citizenID, policyNo,
				effDate, type, gen);
		System.out.println("getTempPolicy");
		System.out.println("type = " + type);
		System.out.println("key = " + key);
		gtype = Bcc.getGroupTempPolicy(type);
		System.out.println("gtype = " + gtype);

		// Look up an existing temp policy no by key
		mBean = new BccCenter()
				.getMatchtemppolicynoByKey(user, gtype, key);
		if (mBean != null) {
			// return exist tempid
			return (mBean.getTempPolicyNo());
		}
		/*
		* Retry with the converted plan code; gen "N" never creates a new id
		*/
		String newPlan = "";
		// The converted plan code changes only the second lookup key; the original key is still
		// the one stored on insert.
		newPlan = ConsumerUtility.newPolicyNo(planCode);
		System.out.println("newPlan :"+newPlan);
		String keyNew = getKey(yyyymm, newPlan, appNo,
				citizenID, policyNo, effDate, type, gen);
		System.out.println("key = " + key);
		// Check find new tempid by key in DB
		mBean = new BccCenter()
				.getMatchtemppolicynoByKey(user, gtype, keyNew);
		if (mBean != null) {
			// return exist tempid
			return (mBean.getTempPolicyNo());
		}
		// With gen "N" the call only looks up: when no key matches, it returns "00000000" and
		// neither generates nor stores anything.
		if (gen.compareTo("N") == 0) {
			return ("00000000");
		}
		// Create or Get New genid By Type
		tempPolicyNo = genID(gtype);
		// The new row is stored under the original key, so a repeat call with the same inputs
		// matches on the first lookup.
		if (tempPolicyNo.trim().length() > 0) {
			mBean = MatchtemppolicynoBean.newInstance();
			mBean.setType(gtype);
			mBean.setKey(key);
			mBean.setTempPolicyNo(tempPolicyNo);
			try {
				new BccCenter().insertMatchtemppolicyno(user, mBean);
			} catch (Exception e) {
				e.printStackTrace();
				throw new Exception("can not insert Matchtemppolicyno ");
			}
		}
		System.out.println("tempPolicyNo getmatchtemp : " + tempPolicyNo);
		return (tempPolicyNo);
	}

	/**
	 * MORTGAGE joins yyyymm, plan code, application number and citizen ID with colons, and BAAC
	 * joins plan code, policy number and effective date. Both NOAPP types join plan code and
	 * policy number, and any other type yields "00000000", so every unknown type shares that one
	 * key.
	 */
	public String getKey(String yyyymm, String planCode, String appNo,
			String citizenID, String policyNo, String effDate, String type,
			String gen) {
		String key = "";
		if (type.compareTo("MORTGAGE") == 0) {
			key = yyyymm + ":" + planCode + ":" + appNo + ":" + citizenID;
		} else if (type.compareTo("BAAC") == 0) {
			key = planCode + ":" + policyNo + ":" + effDate;
		} else if (type.compareTo("BANCA_NOAPP") == 0) {
			key = planCode + ":" + policyNo;
		} else if (type.compareTo("MORTGAGE_NOAPP") == 0) {
			key = planCode + ":" + policyNo;
		} else {
			return ("00000000");
		}
		return key;
	}

	/**
	 * The array order is type, yyyymm, plan code, app no, citizen ID, policy no, effective date,
	 * gen. This differs from getTempPolicy's parameter order, where type comes seventh.
	 */
	public Object result(Object res) throws Exception {
		String type = ((String[]) res)[0];
		String yyyymm = ((String[]) res)[1];
		String planCode = ((String[]) res)[2];
		String appNo = ((String[]) res)[3];
		String citizenID = ((String[]) res)[4];
		String policyNo = ((String[]) res)[5];
		String effDate = ((String[]) res)[6];
		String gen = ((String[]) res)[7];
		return getTempPolicy(yyyymm, planCode, appNo, citizenID,
				policyNo, effDate, type, gen);
	}

}
