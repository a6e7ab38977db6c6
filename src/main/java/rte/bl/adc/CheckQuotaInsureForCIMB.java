/*
 * Checks and records per-plan premium quota for an application. result takes four strings:
 * temporary policy number, plan code, premium and check date. A blank temporary policy number, or
 * one for which M.itis(tPolicyNo,'0') holds, selects the check path. That path walks the plan's
 * quota rows, refreshes approved premium from the matching applications through updateQuota, sums
 * submitted and approved premium and, for GI22, compares the total with maxGI22_2. Any other
 * number selects the record path, which updates or inserts that policy's quota row. Both paths
 * return the running sums as a String array.
 */
package rte.bl.adc;

import insure.PlanSpec;
import insure.TLPlan;

import layout.bean.adc.QuotainsureBean;
import layout.bean.adc.QuotainsureRecord;
import layout.bean.cimb.NBApplicationBean;
import layout.bean.cimb.NBApplicationRecord;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.QuotainsureDAO;
import rte.bl.dataaccess.cimb.NbapplicationDAO;
import rte.bl.underwrite.datarequest.internal.SelectQuotainsureAdc;

import utility.cfile.XTempList;

public class CheckQuotaInsureForCIMB extends MrteUsr {
	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param,4);
	}
	String maxGI22_1 = "180000000";
	String maxGI22_2 = "200000000";
	
	/**
	 * Finds the quota row by tempPolicyNo and planCode and, when it exists, sets each field[i] to
	 * val[i] and writes the change, so field and val must have matching lengths. When the row is
	 * absent, a new one is built from insertFields and insertVals only if toInsert is true;
	 * otherwise a localized exception is thrown. With toInsert false the insert arrays are never
	 * read and may be null.
	 */
	void updateQuota(String tempPolicyNo,String planCode, String[] field, String[] val, boolean toInsert, String[] insertFields, String[] insertVals) throws Exception{
		QuotainsureDAO quotainsureDAO = new QuotainsureDAO(user);
		
		PrimaryKey pk = new PrimaryKey();
		pk.addKey("tempPolicyNo",tempPolicyNo);
		pk.addKey("planCode",planCode);

		QuotainsureBean quotainsureBean = quotainsureDAO.equal(pk);
		
		if (quotainsureBean != null) {
			Record rNew = QuotainsureRecord.getRecord(quotainsureBean);
			//update
			for (int i=0; i<field.length; i++) {
				rNew.set(field[i], val[i]);
			}
			// The DAO update receives the bean as read, the bean rebuilt from the changed record,
			// and the same key.
			quotainsureDAO.update(quotainsureBean,QuotainsureRecord.getQuotainsureBean(rNew),pk);
		} else {
			//insert
			if (toInsert) {
				Record rNew = QuotainsureRecord.getRecord(QuotainsureBean.newInstance());
				for (int i=0; i<insertFields.length; i++) {
					rNew.set(insertFields[i], insertVals[i]);
				}
				quotainsureDAO.insert(QuotainsureRecord.getQuotainsureBean(rNew));
			} else {
				throw new Exception(M.stou("ไม่่สามารถ update ข้อมูล Quota Insure ได้"));
			}
		}
	}
	@Override
	public Object result(Object param) throws Exception {
		String str[] = (String[])param;
		String tPolicyNo = str[0];
		String planCode = str[1];
		String premium = str[2];
		String chkDate = str[3];
		String checkFlag = "Y";	//Y=check
		if (tPolicyNo.trim().length() > 0 && !M.itis(tPolicyNo,'0')) {
			checkFlag = "N";	//N=ไม่ check
		}

		System.out.println("quota -- 1");

		// check insurance rule
		String totPremium = "000000000000";
		String subPremium = "000000000000";
		String allSubPremium = "000000000000";
		String apvPremium = "000000000000";

		System.out.println("quota -- 2");

		if (checkFlag.charAt(0) == 'Y') {
			XTempList qInsure = new SelectQuotainsureAdc().selectByPlanCode(planCode);
			boolean st = qInsure.first();
			// The loop stops at the end of the list or at the first row whose plan code differs
			// from the requested one.
			while( st && qInsure.get("planCode").compareTo(planCode)==0 ) {
				//get nb-app and check app status
				NbapplicationDAO nbappcimbDAO = new NbapplicationDAO(user);
				
				PrimaryKey pk = new PrimaryKey();
				pk.addKey("tempPolicyNo",qInsure.get("tempPolicyNo"));
				NBApplicationBean nbappcimbBean = nbappcimbDAO.equal(pk);
				
				if (nbappcimbBean != null) {
					Record nbapp = NBApplicationRecord.getRecord(nbappcimbBean);
					// Applications whose status starts with R or K add nothing to either sum.
					if (nbapp.get("applicationStatus").charAt(0) == 'R' || nbapp.get("applicationStatus").charAt(0) == 'K') {
						//ไม่รวม submit-premium
					} else {
						// Only applications that already carry a non-blank policy number, not
						// rejected by M.itis, refresh approvePremium. The refresh reaches both the
						// list row and, through updateQuota without insert, the stored quota row.
						if (nbapp.get("policyNo").trim().length() != 0 && !M.itis(nbapp.get("policyNo"),'0')) {
							//update apprve-premium
							qInsure.set("approvePremium", M.setlen(nbapp.get("totalPremium"),10)+ ".00");
							qInsure.update();

							updateQuota(qInsure.get("tempPolicyNo"),qInsure.get("planCode"),
									new String[]{"approvePremium"},
									new String[]{M.setlen(nbapp.get("totalPremium"),10)+ ".00"},false,null,null);
							apvPremium = M.addnum(apvPremium,qInsure.get("approvePremium"));
						}
						//update submit-premium
						subPremium = M.addnum(subPremium,qInsure.get("submitPremium"));
					}
				}

				st = qInsure.next();
			}

			// The incoming premium is added after the loop, so the total covers existing
			// submissions plus this one.
			subPremium = M.addnum(subPremium,premium);
			System.out.println("quota -- 3");
			
			String remainPremium = "000000000000";
			String submitRemain = "0";
			
			// Only GI22 gets the ceiling check and a third result element, the value
			// M.subnum(maxGI22_2, subPremium) returns.
			if (planCode.compareTo("GI22") == 0) {
				System.out.println("Check========premium:" + premium + " totPremium:" + totPremium + " remain:" + remainPremium);
				remainPremium = M.subnum(maxGI22_2,subPremium);
				submitRemain = remainPremium;
			
				System.out.println("quota -- 4");
				TLPlan tlp = PlanSpec.getPlan(planCode);
				// Rejects when the submitted total, this premium included, passes the ceiling.
				if (M.cmps(subPremium,maxGI22_2) > 0) {
					String overPremium = M.subnum(maxGI22_2,subPremium);
					throw new Exception(M.stou("แบบประกัน")+ tlp.name() + "(" + planCode + ")" + M.stou(" มียอดเบี้ยประกันภัย FYP เต็มจำนวนสูงสุดแล้ว") + "\n" + M.edits(overPremium) + M.stou(" บาท ระบบไม่สามารถบันทึกข้อมูลได้"));
				}
				return new String[]{subPremium,apvPremium,submitRemain};
			} else {
				return new String[]{subPremium,apvPremium};
			}

		} else {
			System.out.println("quota -- 5 Insert QuotaInsure");
			//update the quota record, or insert it when not found
			updateQuota(tPolicyNo,planCode,new String[]{"approvePremium","checkDate"},new String[]{M.setlen(premium,10)+ ".00",chkDate},true,
					new String[]{"tempPolicyNo","planCode","submitPremium","approvePremium","checkDate","payDate","specialCase"},
					new String[]{tPolicyNo,planCode,M.setlen(premium,10)+".00","0000000000.00",chkDate,"00000000","N"});
							
			System.out.println("quota -- 6");
			// On the record path subPremium comes from the passed premium alone and apvPremium
			// keeps its starting value.
			subPremium = M.addnum(subPremium,premium);
			return new String[]{subPremium,apvPremium};
		}
	}

}
