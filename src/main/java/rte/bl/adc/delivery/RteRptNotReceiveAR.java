/*
 * Builds a report of deliveries sent to the insured's address within a send-date range that have
 * not yet been received back, covering every partner pair linked to the requested branch or bank.
 * result expands the bank code and branch into { bankCode, tlBranch } pairs through getPartner.
 * searchNotReceiveAR then runs each pair's deliveries through a chain of filters and turns every
 * surviving row into a Hashtable of delivery date, partner, policy, insured name and receipt
 * number. insertBySort places each Hashtable so the result stays ordered.
 */
package rte.bl.adc.delivery;

import insure.PlanType;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.mstpolicy.OrdmastBean;

import manit.M;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.internal.SelectDeliveryADC;
import rte.bl.underwrite.datarequest.internal.SelectPolicydeliveryAdc;
import rte.bl.underwrite.datarequest.internal.SelectPostdeliveryAdc;

import utility.cfile.XTempList;
import utility.support.Branch;
import utility.underwrite.BankAssure;

public class RteRptNotReceiveAR extends MrteUsr {

	public boolean paramOK(Object param) {
		return CheckParam.checkObjectArray(param, 4);
	}

	public Object result(Object param) throws Exception {
		/**
		 * @param 0 bankCode 1 tlBranch 2 sdate 3 edate
		 */
		String[] para = (String[]) param;
		String bankCode = para[0];
		String tlbranch = para[1];
		String sdate = para[2];
		String edate = para[3];

		// This empty list is replaced at once. When getPartner matches no partner group it returns
		// an empty list, and the report is an empty Vector.
		ArrayList para_bankCode = new ArrayList();
		para_bankCode = getPartner(bankCode, tlbranch);
		return searchNotReceiveAR(para_bankCode, sdate, edate);
	}

	private Vector searchNotReceiveAR(ArrayList para_bankCode, String sdate,
			String edate) throws Exception {
		Vector v = new Vector();
		// The two data-access objects are created once and reused for every partner and delivery.
		CbranchCenter cbranchDAO = new CbranchCenter();
		PolicyData polData = new PolicyData();

		// loop
		for (int i = 0; i < para_bankCode.size(); i++) {
			String[] info = (String[]) para_bankCode.get(i);
			String bankCode = info[0];
			String tlBranch = info[1];
			System.out.println("BANKCODE :" + bankCode);
			// deliveries sent between sdate and edate
			XTempList deliTmp = new SelectDeliveryADC()
					.selectBetweenSendDate(bankCode, sdate, edate);

			for (boolean b = deliTmp.first(); b; b = deliTmp.next()) {
				System.out.println("policyNo:" + deliTmp.get("policyNo"));
				// skip applications of other branches
				if (deliTmp.get("applicationNo").startsWith(tlBranch) == false) {
					System.out.println("tlBranch :" + tlBranch + " But appNo :"
							+ deliTmp.get("applicationNo"));
					continue;
				}
				// is Not Send to insurer
				if (deliTmp.get("viaAdr").compareTo("I") != 0) {
					System.out.println("	-not send to Insurer");
					continue;
				}
				// ยัง ไม่ได้รับคืน
				if (M.itis(deliTmp.get("receiveDate"), '0') == false) {
					System.out.println("	-already received" + "\n");
					continue;
				}
				// skip policies returned from post
				XTempList poldeliTmp = new SelectPolicydeliveryAdc()
						.selectByPolicyNo(deliTmp.get("policyNo"));
				System.out.println("poldeliTmp Size:"+poldeliTmp.recordSize());
				// Only the first policy-delivery record is checked. If no record exists, the row
				// is not skipped.
				if (poldeliTmp.first()) {
					if (poldeliTmp.get("insertType").compareTo("R") == 0) {
						System.out.println("	-is return from Post" + "\n");
						continue;
					}
				} 

					NbapplicationBean nbAppBean = cbranchDAO
							.getNbapplicationByPolicyNo(user, deliTmp
									.get("policyNo"));
					if (nbAppBean == null) {
						System.out.println("	-not has in nbapplication@cbranch"
								+ "\n");
						continue;
					}
					
					// For the KTC_TMK branch, bank MRTA plans are excluded.
					if (deliTmp.get("branch").compareTo(BankAssure.KTC_TMK) == 0) {
						if (PlanType.isBankMRTA(nbAppBean
							.getPlanCode())) {
							System.out.println("KTC not OL Plan(GI31) >"
								+ nbAppBean.getPlanCode());
							continue;
						}
					}

					OrdmastBean ordBean = polData.getOrdmastByPolicyNo(user, deliTmp
						.get("policyNo"));
					// หา Record ใน ordmast
					if (ordBean != null) {
						System.out.println("	OL");
						if (ordBean.getPolicyStatus1().compareTo("I") != 0) {
							System.out
								.println("	-policy not affect status:ordmast@mstpolicy"
									+ "\n");
							continue;
						}
					} else {
						System.out.println("	CL -> continue"
							+ "\n");
						continue;
					}

					NbinsuredBean insBean = cbranchDAO
							.getNbinsuredByTempPolicyNo(user, nbAppBean
									.getTempPolicyNo());
					if (insBean == null) {
						System.out.println("	-not has in nbinsured@cbranch"
								+ "\n");
						continue;
					}

					// rcNo stays empty unless a post-delivery record has status "S". The first
					// such record supplies it.
					String rcNo = "";
					XTempList postTmp = new SelectPostdeliveryAdc()
							.selectByDestination("P", deliTmp
									.get("sendDate"), deliTmp
									.get("policyNo"), deliTmp
									.get("viaAdr"));
					System.out.println("postTmp Size:" + postTmp.recordSize());
					for (boolean o = postTmp.first(); o; o = postTmp.next()) {
						if (postTmp.get("status").compareTo("S") == 0) {
							rcNo = postTmp.get("rcNo");
							System.out.println("	-get rcNo");
							break;
						}
					}

					Hashtable hash = new Hashtable();
					hash.put("deliveryDate", deliTmp.get("sendDate"));
					hash.put("bankCode", bankCode);
					hash.put("tlBranch", tlBranch);
					hash.put("policyNo", deliTmp.get("policyNo"));
					hash.put("fname", insBean.getFirstName());
					hash.put("lname", insBean.getLastName());
					hash.put("rcNo", rcNo);
					insertBySort(v, hash);
					System.out.println("get it");
				}
			}

		return v;
	}

	/**
	 * Keeps v ascending by deliveryDate, then by bankCode, using string comparison. A new entry
	 * goes before the first element that sorts after it, so ties stay in arrival order. Example:
	 * with (d1,b2),(d2,b1) already present, a new (d1,b1) is inserted at index 0.
	 */
	private void insertBySort(Vector v, Hashtable hash) {
		if (v.size() == 0) {
			v.add(hash);
			return;
		}
		for (int i = 0; i < v.size(); i++) {
			Hashtable hashT = (Hashtable) v.get(i);
			if (hash.get("deliveryDate").toString().compareTo(
					hashT.get("deliveryDate").toString()) < 0) {
				v.add(i, hash);
				return;
			} else if (hash.get("deliveryDate").toString().compareTo(
					hashT.get("deliveryDate").toString()) == 0
					&& hash.get("bankCode").toString().compareTo(
							hashT.get("bankCode").toString()) < 0) {
				v.add(i, hash);
				return;
			}
		}
		v.add(hash);
	}

	/**
	 * Lists the { bankCode, tlBranch } pairs of the partners that belong to the given branch or bank.
	 */
	private ArrayList getPartner(String bankCode, String tlBranch) {
		ArrayList bankL = new ArrayList();
		if (BankAssure.isGovernmentBank(tlBranch)) {
			// Holds the branch codes already taken, so each government partner branch code appears
			// only once and its first pair wins.
			ArrayList arrLtChk = new ArrayList();
			for (String[] s : BankAssure.TLIGovernmentPartner()) {
				if (arrLtChk.contains(s[1])) {
					continue;
				}
				arrLtChk.add(s[1]);
				bankL.add(new String[] { s[0], s[1] });
			}
			return bankL;
		} else if (BankAssure.isCommercialBank(tlBranch)) {
			for (String[] s : BankAssure.TLICommercialPartner()) {
				bankL.add(new String[] { s[0], s[1] });
			}
			return bankL;
		} else if (BankAssure.isLeasingPartner(bankCode)) {
			for (String[] s : BankAssure.TLILeasingPartner()) {
				bankL.add(new String[] { s[0], s[1] });
			}
			return bankL;
		} else if (Branch.isConsumerFinance(tlBranch)) {
			for (String[] s : BankAssure.TLPConsumerFinancePartner()) {
				bankL.add(new String[] { s[0], s[1] });
			}
			return bankL;
		}
		return bankL;
	}

}
