/*
 * Gathers the data an entry screen needs to start a free-look request for a policy, returning it
 * as a four-slot String array. resultNew first checks that the policy belongs to the caller's
 * branch and, when checkCon is set, that it is not already queued. It then resolves a linked HP/CP
 * policy pair through the applinker table and works out the effective and receive dates. If a
 * freelook row already exists, it refreshes its fees and returns it with the stored detail texts;
 * otherwise it builds new Rfreelook and Radcfreelook records from the application record. The
 * helpers share tlBranch, checkCon and yymm, which resultNew and getHpol set as side effects.
 */
package rte.bl.adc;

import insure.PlanType;

import layout.adc.Radcfreelook;
import layout.bean.adc.AdcfreelookBean;
import layout.bean.adc.AdcfreelookRecord;
import layout.bean.adc.ApplinkerBean;
import layout.bean.adc.BankunderwrtBean;
import layout.bean.adc.DeliveryBean;
import layout.bean.adc.PolicyissueBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMRecord;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.FreelookBean;
import layout.bean.cunderwrite.FreelookRecord;
import layout.bean.mortgage.CertBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstpolicy.OrdmastBean;
import layout.underwrite.Rfreelook;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.AdcfreelookDAO;
import rte.bl.dataaccess.adc.ApplinkerDAO;
import rte.bl.dataaccess.adc.BankunderwrtDAO;
import rte.bl.dataaccess.adc.DeliveryDAO;
import rte.bl.dataaccess.adc.PolicyissueDAO;
import rte.bl.dataaccess.cunderwrite.ApplnYYMMDAO;
import rte.bl.dataaccess.cunderwrite.DistributorDAO;
import rte.bl.dataaccess.cunderwrite.FreelookDAO;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.internal.SelectBillpaymentAdc;
import rte.bl.underwrite.datarequest.internal.SelectFlpdetailCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectPaytestCbranch;
import rte.bl.underwrite.datarequest.internal.SelectPostunderwrt;
import rte.bl.underwrite.datarequest.internal.SelectPrepaidcreditAdc;
import rte.search.underwrite.application.WhichYYMM;

import utility.adc.Payment;
import utility.branch.CreditProcedure;
import utility.cfile.CFile;
import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class FLPEntry extends MrteUsr {
	/**
	 * tlBranch comes from param[1]; chkBank compares it with the policy's branch, and getCreditFee
	 * compares it with BankAssure.UOB to choose a card rate.
	 */
	String tlBranch, bankCode;
	/**
	 * Set by getHpol on each call, so it holds the month of the last application looked up, not
	 * necessarily the HP one.
	 */
	String yymm;
	/**
	 * True unless a fourth parameter equals "N" in any case; it turns on both the queue check and
	 * the earlier-application warning.
	 */
	boolean checkCon;

	/**
	 * Accepts the parameter when CheckParam.checkStringArray passes for a size of 3 or 4, which
	 * matches resultNew reading indexes 0 to 2 and an optional index 3.
	 */
	public boolean paramOK(Object obj) {
		if (CheckParam.checkStringArray(obj, 3)
				|| CheckParam.checkStringArray(obj, 4)) // ตรวจสอบ ว่าเป็น Array หรือไม่
			return true;
		else
			return false;
	}

	public Object result(Object obj) throws Exception {
		return resultNew(obj);
	}

	/**
	 * Finds the link row from the HP side using key number 0; resultNew tries this first and falls
	 * back to the CP-side lookup when it returns null.
	 */
	private ApplinkerBean getApplinkerBeanByHP(String tmpPolicy)
			throws Exception {
		ApplinkerDAO applinkerDAO = new ApplinkerDAO(user);
		PrimaryKey hppk = new PrimaryKey();
		hppk.addKey("tempPolicyNoHP", tmpPolicy);
		hppk.setKeyNumber(0);
		return applinkerDAO.equal(hppk);
	}

	private DistributorBean getDistributorBeanBySalesID(String salesID)
			throws Exception {
		DistributorDAO distributorDAO = new DistributorDAO(user);
		PrimaryKey pk = new PrimaryKey();
		pk.addKey("salesID", salesID);
		pk.setKeyNumber(0);
		return distributorDAO.equal(pk);
	}

	/**
	 * Same link table searched on key number 1 by the CP temp policy, so a pair can be found from
	 * either member.
	 */
	private ApplinkerBean getApplinkerBeanByCP(String tmpPolicy)
			throws Exception {
		ApplinkerDAO applinkerDAO = new ApplinkerDAO(user);
		PrimaryKey hppk = new PrimaryKey();
		hppk.addKey("tempPolicyNoCP", tmpPolicy);
		hppk.setKeyNumber(1);
		return applinkerDAO.equal(hppk);
	}

	/**
	 * Uses key number 6 of the delivery table; resultNew takes receiveDate from the row it
	 * returns.
	 */
	private DeliveryBean getDeliveryBeanByPolicyNo(String policyNo)
			throws Exception {

		DeliveryDAO deliveryDAO = new DeliveryDAO(user);
		PrimaryKey delpk = new PrimaryKey();
		delpk.addKey("policyNo", policyNo);
		delpk.setKeyNumber(6);
		return deliveryDAO.equal(delpk);
	}

	private PolicyissueBean getPolicyIssueBeanByPolicyNo(String policyNo)
			throws Exception {
		PolicyissueDAO policyissueDAO = new PolicyissueDAO(user);
		PrimaryKey issuepk = new PrimaryKey();
		issuepk.addKey("policyNo", policyNo);
		return policyissueDAO.equal(issuepk);
	}

	private FreelookBean getFreelookBeanByPolicyNo(String policyNo)
			throws Exception {
		FreelookDAO freelookDAO = new FreelookDAO(user);
		PrimaryKey flppk = new PrimaryKey();
		flppk.addKey("policyNo", policyNo);
		return freelookDAO.equal(flppk);
	}

	/**
	 * The result slots are filled on different paths: result[2] stays null when an existing
	 * freelook row has no matching adc row.
	 */
	public Object resultNew(Object obj) throws Exception {
		System.out.println("NEW RTE");
		String[][] result = new String[4][];
		for (int i = 0; i < result.length; i++)
			result[i] = null;
		// Five blank strings, so at most five detail texts are returned and unused slots read as
		// empty rather than null.
		result[1] = new String[5];
		for (int i = 0; i < result[1].length; i++)
			result[1][i] = "";

		/*
		 * [0] = freelook record
		 * [1] = freelook detail texts
		 * [2] = adc freelook record
		 * [3] = { policyNoCP, effectiveDate, remark, premiumHP, premiumCP }
		 */
		String[] param = (String[]) obj;
		String policy = param[0];
		String policyCP = "";
		String premiumHP = "0", premiumCP = "0";
		this.tlBranch = param[1];
		this.bankCode = param[2];
		// For example {"P","B","C","n"} gives false, while a three-element array gives true
		// without reading index 3.
		this.checkCon = param.length > 3 ? param[3].toUpperCase().compareTo("N") != 0
				: true;

		System.out.println("Policy =" + policy);
		// Runs before any other lookup, so a policy from another branch gets a not-found message
		// instead of its data.
		if (!chkBank(policy)) // check ว่า policyNo ที่ส่งเข้ามา มี branch ตรงกับ
								// tlBranch ในแฟ้ม MST หรือ NB
			throw new Exception(M.stou("ไม่พบข้อมูลที่ต้องการค้นหา"));

		// Defaults used when no application is found: "0" temp numbers, a charged management fee
		// and an all-zero effective date.
		String tmpPolicy = "0";
		String tmpPolicyCP = "0";
		boolean charge = true;
		String effectiveDate = "00000000";

		// exit stops processing when the "K"-prefixed application is already in the bank
		// underwriting queue.
		if (checkCon && checkInQ(policy))
			exit(M.stou("กธ. มีใน Queue งานแล้ว"));

		CbranchCenter cbranchCenter = new CbranchCenter();
		MortgageData mortgageData = new MortgageData();
		PolicyData policyData = new PolicyData();

		NbapplicationBean nbappBean = cbranchCenter
				.getNbapplicationByPolicyNo(user, policy);
		if (nbappBean != null) {
			tmpPolicy = nbappBean.getTempPolicyNo();
			System.out.println("TempPolicyNo=" + tmpPolicy);
			effectiveDate = nbappBean.getEffectiveDate();
		}

		// If the policy is the HP side of a link, the CP temp number and CP policy number come
		// from the link and the CP application.
		ApplinkerBean applinkerhpbean = getApplinkerBeanByHP(tmpPolicy);
		if (applinkerhpbean != null) {
			tmpPolicy = applinkerhpbean.getTempPolicyNoHP();
			tmpPolicyCP = applinkerhpbean.getTempPolicyNoCP();

			NbapplicationBean nbappcpBean = cbranchCenter
					.getNbapplicationByTempPolicyNo(user, tmpPolicyCP);
			if (nbappcpBean != null) {
				policyCP = nbappcpBean.getPolicyNo();
			}
		} else {
			// Otherwise the given policy may be the CP side: policyCP takes the given number, and
			// policy is swapped to the HP policy number when the HP application is found.
			ApplinkerBean applinkercpbean = getApplinkerBeanByCP(tmpPolicy);
			if (applinkercpbean != null) {
				tmpPolicy = applinkercpbean.getTempPolicyNoHP();
				tmpPolicyCP = applinkercpbean.getTempPolicyNoCP();
				policyCP = policy;
				NbapplicationBean nbapphpBean = cbranchCenter
						.getNbapplicationByTempPolicyNo(user, tmpPolicy);
				if (nbapphpBean != null) {
					policy = nbapphpBean.getPolicyNo();
				}
				// nbappBean now refers to the HP application and may be null, which makes the
				// later nbappBean checks skip their work.
				nbappBean = nbapphpBean;
			}
		}

		String receiveDate = "00000000";
		if (nbappBean != null) {
			// Read again because after a CP-to-HP swap the temp number must be the HP one used by
			// the fee lookups.
			tmpPolicy = nbappBean.getTempPolicyNo();
			System.out.println("TempPolicyNo=" + tmpPolicy);
			// TLP products carry no management fee, and their effective date comes from the
			// mortgage certificate when one exists.
			if (BankAssure.isTLPProduct(nbappBean.getPlanCode())) {
				charge = false;
				CertBean certBean = mortgageData.getCertByCertNo(user,
						nbappBean.getPlanCode(), nbappBean.getPolicyNo());
				if (certBean != null) {
					effectiveDate = certBean.getEffectiveDate();
				}
			}
		}

		DeliveryBean deliverybean = this.getDeliveryBeanByPolicyNo(policy);
		if (deliverybean != null) {
			receiveDate = deliverybean.getReceiveDate();
		}
		// For a TLP branch with a bank MRTA plan the delivery date is replaced by the policy issue
		// date, or by zeros when no issue row exists.
		if (Branch.isTLP(tlBranch) && nbappBean != null && PlanType.isBankMRTA(nbappBean.getPlanCode())) {
			receiveDate = "00000000";
			PolicyissueBean policyissuebean = getPolicyIssueBeanByPolicyNo(policy);
			if (policyissuebean != null) {
				receiveDate = policyissuebean.getIssueDate();
			}
		}

		// flppk is reused below both for the freelook update and for the adc freelook lookup.
		FreelookDAO freelookDAO = new FreelookDAO(user);
		PrimaryKey flppk = new PrimaryKey();
		flppk.addKey("policyNo", policy);

		FreelookBean freelookBean = this.getFreelookBeanByPolicyNo(policy);
		if (freelookBean != null) { // มีข้อมูลอยู่ในแฟ้ม FLP
			// The copy is made through a record round-trip so freelookBean keeps the stored values
			// that update receives alongside the new ones.
			FreelookBean freelookNewBean = FreelookRecord.getFreelookBean(FreelookRecord.getRecord(freelookBean));

			// A status "B" row moves to "N" with the new receive date only when a post-underwrite
			// job "17" exists; this is the only change saved to the table here.
			if (freelookBean.getStatus().compareTo("B") == 0) {
				if (this.checkPostJob(policy, "17")) {
					freelookNewBean.setStatus("N");
					freelookNewBean.setReceiveDate(receiveDate);
					freelookDAO.update(freelookBean, freelookNewBean, flppk);
				}
			}

			// A zero medical fee is recomputed from paytest rows; this change and the receive date
			// go into result[0] only and are not written back.
			if (M.itis(freelookNewBean.getMedicalFee(), '0')) { // หากค่าตรวจเป็นศูนย์
																// คำนวณค่าตรวจสุขภาพ
																// จาก paytest
				freelookNewBean.setMedicalFee(getMedicalFee(
						freelookNewBean.getBranchCode(), policy, tmpPolicy));
				freelookNewBean.setReceiveDate(receiveDate);
			}

			// Bank MRTA plans always get a freshly computed medical fee, even when a non-zero fee
			// was stored.
			if (nbappBean != null && PlanType.isBankMRTA(nbappBean.getPlanCode())) {
				freelookNewBean.setMedicalFee(getMedicalFee(
						freelookNewBean.getBranchCode(), policy, tmpPolicy));
			}

			result[0] = CFile.toString(FreelookRecord.getRecord(freelookNewBean));
			AdcfreelookDAO adcfreelookDAO = new AdcfreelookDAO(user);
			AdcfreelookBean adcfreelookBean = adcfreelookDAO
					.equal(flppk);
			// An existing adc row gets current fees: the medical fee from the freelook copy,
			// "0500" or "0000" management fee by charge, and a recomputed credit fee.
			if (adcfreelookBean != null) {
				adcfreelookBean.setMedicalFee(freelookNewBean.getMedicalFee());
				if (charge)
					adcfreelookBean.setManageFee("0500");
				else
					adcfreelookBean.setManageFee("0000");
				adcfreelookBean.setCreditFee(getCreditFee(tmpPolicy));
				adcfreelookBean.setOtherFee("00000000.00");
				result[2] = CFile
						.toString(AdcfreelookRecord.getRecord(adcfreelookBean));
			}

			int x = 0;
			XTempList listFlpDetail = new SelectFlpdetailCunderwrite()
					.selectByPolicyNo(policy);
			// Stops after five texts even if the query returns more rows.
			for (boolean ok = listFlpDetail.first(); ok && x < result[1].length; ok = listFlpDetail
					.next()) {
				result[1][x++] = listFlpDetail.get("text").trim();
			}

			String remark = "";
			Record hp = this.getHpol(policy);
			if (checkCon && checkInAppln(policy)) {
				remark = M.stou("กธ. นี้เคยมีการขอใช้สิทธิ์ Free Look แล้ว ต้องการดำเนินการต่อหรือไม่");
			}
			// Premiums are split only when a CP policy number is present and not all zeros.
			if (policyCP.trim().length() > 0 && !M.itis(policyCP, '0')) {
				Record cp = this.getHpol(policyCP);
				premiumHP = hp.get("totalPrem");
				premiumCP = cp.get("totalPrem");
				hp.set("totalPrem", M.addnum(hp.get("totalPrem"), cp.get("totalPrem")));
			}
			result[3] = new String[] { policyCP, effectiveDate, remark,
					premiumHP, premiumCP };
			return result;
		}

		// No freelook row exists yet, so both records are built from the application data.
		Rfreelook frc = new Rfreelook();

		Record hp = this.getHpol(policy);
		// Captured at once because the getHpol call for the CP policy below overwrites yymm.
		String hpYymm = yymm;
		if (hp == null) {
			// exit with code 9 stops processing when no application is found for the policy.
			exit(M.stou("ไม่พบคำขอที่ระบุ"), 9);
		}
		if (policyCP.trim().length() > 0 && !M.itis(policyCP, '0')) {
			Record cp = this.getHpol(policyCP);
			premiumHP = hp.get("totalPrem");
			premiumCP = cp.get("totalPrem");
			// The HP total premium becomes the pair's sum, e.g. 1000 plus 500 gives 1500 in the
			// new record, while result[3] keeps 1000 and 500 separately.
			hp.set("totalPrem", M.addnum(hp.get("totalPrem"), cp.get("totalPrem")));
		}

		// The insured's name is taken from the certificate holder for bank MRTA plans and from the
		// policy master otherwise; the application names stay when either lookup fails.
		if (PlanType.isBankMRTA(hp.get("planCode"))) {
			CertBean certBean = mortgageData.getCertByCertNo(user, hp.get("planCode"), policy);
			if (certBean != null) {
				NameBean nameBean = policyData.getNameByNameID(user, certBean.getNameID());
				if (nameBean != null) {
					hp.set("preName", nameBean.getPreName());
					hp.set("firstName", nameBean.getFirstName());
					hp.set("lastName", nameBean.getLastName());
				}
			}
		} else {
			OrdmastBean ordBean = policyData.getOrdmastByPolicyNo(user, policy);
			if (ordBean != null) {
				NameBean nameBean = policyData.getNameByNameID(user, ordBean.getNameID());
				if (nameBean != null) {
					hp.set("preName", nameBean.getPreName());
					hp.set("firstName", nameBean.getFirstName());
					hp.set("lastName", nameBean.getLastName());
				}
			}
		}

		// Fills every field with spaces first, so fields not set below are blank; the zero fields
		// are set with M.clears at their fixed widths.
		frc.set(' ');
		frc.set("policyNo", policy);
		frc.set("planCode", hp.get("planCode"));
		frc.set("bookNo", M.clears('0', 6));
		frc.set("underwrite", "0");
		frc.set("refuseId", M.clears('0', 7));
		frc.set("branchCode", hp.get("branch"));
		frc.set("preName", hp.get("preName"));
		// A numeric title code is replaced by its abbreviation from Prename.
		if (M.numeric(hp.get("preName")))
			frc.set("preName", Prename.getAbb(hp.get("preName")));
		frc.set("firstName", hp.get("firstName"));
		frc.set("lastName", hp.get("lastName"));
		frc.set("agentCode", hp.get("agent"));
		frc.set("policyDate", hp.get("policyDate"));
		frc.set("receiveDate", receiveDate);
		frc.set("freelookDate", DateInfo.sysDate());
		frc.set("premium", hp.get("totalPrem"));
		frc.set("medicalFee", this.getMedicalFee(hp.get("branch"), policy, hp.get("tempPolicyNo")));
		frc.set("status", " ");
		frc.set("cancelDate", M.clears('0', 8));
		frc.set("rpNo", hp.get("rpNo"));
		frc.set("saleDate", M.clears('0', 8));
		frc.set("employeeID", M.clears('0', 7));

		Radcfreelook aflRec = new Radcfreelook();
		aflRec.set(' ');
		aflRec.set("policyNo", frc.get("policyNo"));
		aflRec.set("requestDate", DateInfo.sysDate());
		aflRec.set("approveDate", "00000000");
		// A new request starts with status "F", payee "I" and an all-zero approve date.
		aflRec.set("requestStatus", "F");
		aflRec.set("medicalFee", frc.get("medicalFee"));
		aflRec.set("payTo", "I");
		if (charge)
			aflRec.set("manageFee", "0500");
		else
			aflRec.set("manageFee", "0000");
		aflRec.set("creditFee", this.getCreditFee(tmpPolicy));
		aflRec.set("otherFee", "00000000.00");
		aflRec.set("transyymm", DateInfo.sysDate().substring(4, 8));
		// Uses the month captured for the HP application, not the CP one.
		aflRec.set("yymm", hpYymm);
		aflRec.set("referenceNo", hp.get("applicationNo"));

		String remark = "";
		if (checkCon && checkInAppln(policy)) {
			remark = M.stou("กธ. นี้เคยมีการขอใช้สิทธิ์ Free Look แล้ว ต้องการดำเนินการต่อหรือไม่");
		}
		result[0] = CFile.toString(frc.copy());
		result[2] = CFile.toString(aflRec.copy());
		result[3] = new String[] { policyCP, effectiveDate, remark, premiumHP,
				premiumCP };
		System.out.println("pay health --> " + policy + " "
				+ frc.get("medicalFee"));
		return result;
	}

	/**
	 * Scans the post-underwrite rows for the policy and returns true at the first row whose jobNo
	 * is "17"; false when none match or there are no rows.
	 */
	private boolean checkPostJob(String policy, String jobNo) throws Exception {
		XTempList listFlpDetail = new SelectPostunderwrt()
				.searchBypolicyNo(policy);
		for (boolean ok = listFlpDetail.first(); ok; ok = listFlpDetail.next()) {
			if (listFlpDetail.get("jobNo").compareTo("17") == 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The queue is keyed by "K" plus the policy number on key number 1, so policy 1234567 is
	 * looked up as K1234567.
	 */
	private boolean checkInQ(String policy) throws Exception {
		BankunderwrtDAO bunderwrtDAO = new BankunderwrtDAO(user);
		PrimaryKey pk = new PrimaryKey();
		pk.addKey("applicationNo", "K" + policy);
		pk.setKeyNumber(1);

		BankunderwrtBean bean = null;
		bean = bunderwrtDAO.equal(pk);
		if (bean != null) {
			return true;
		}
		return false;
	}

	/**
	 * Looks for the same "K"-prefixed number in the application table opened with "0000" as its
	 * year-month.
	 */
	private boolean checkInAppln(String policy) throws Exception {
		ApplnYYMMDAO applnDAO = new ApplnYYMMDAO(user, "0000");
		PrimaryKey pk = new PrimaryKey();
		pk.addKey("applicationNo", "K" + policy);

		ApplnYYMMBean bean = null;
		bean = applnDAO.equal(pk);
		if (bean != null) {
			return true;
		}
		return false;
	}

	/**
	 * Prepaid credit rows win: their fee and VAT amounts are summed, and a positive total is
	 * returned without reading bill payments.
	 */
	private String getCreditFee(String tempPolicy) throws Exception {
		String feeAmount = "00000000.00";
		XTempList listPrepaidcredit = new SelectPrepaidcreditAdc()
				.selectByTempPolicyNo(tempPolicy);
		for (boolean ok = listPrepaidcredit.first(); ok; ok = listPrepaidcredit
				.next()) {
			feeAmount = M.addnum(feeAmount, listPrepaidcredit.get("feeAmount"),
					2);
			feeAmount = M.addnum(feeAmount, listPrepaidcredit.get("vatAmount"),
					2);
		}

		if (M.cmps(feeAmount, "0") > 0)
			return feeAmount;

		XTempList billFile = new SelectBillpaymentAdc()
				.selectByTempPolicyNo(tempPolicy);
		String creditRate = "1.55";

		CreditProcedure cr = new CreditProcedure();

		for (boolean ok = billFile.first(); ok; ok = billFile.next()) {

			if (billFile.get("txCode").compareTo("CRC") == 0) {
				// The rate is reset for each CRC row so one row's card rate does not carry over to
				// the next.
				creditRate = "1.55";
				String[] crd = billFile.get("policyName").split(":");

				// The card type is the first colon-separated field of policyName; card types
				// accepted by isBAYCardType get 1.25 and UOB cards at the UOB branch get 1.40.
				if (crd.length > 0 && cr.isBAYCardType(crd[0])) {
					// เป็นบัตรบอ.
					creditRate = "1.25";
				} else if (crd.length > 0
						&& tlBranch.compareTo(BankAssure.UOB) == 0
						&& Payment.isUOBCardType(crd[0]))
					creditRate = "1.40";

				String fee = M.multiply(billFile.get("amount"), creditRate, 2);
				fee = M.rshift(M.undot(fee), 4, '0');
				fee = M.setlen(fee, 10);
				// VAT is 7% of the fee after it is given two decimals again, and both amounts are
				// added to the running total.
				String vat = M.multiply(M.endot(fee, 2), "0.07", 2);
				vat = M.setlen(M.undot(vat), 10);

				feeAmount = M.addnum(feeAmount, fee, 2);
				feeAmount = M.addnum(feeAmount, vat, 2);

			}
		}

		return feeAmount;
	}

	/**
	 * WhichYYMM gives the application's year-month and number; the record is then read from that
	 * month's table, and null is returned when either step finds nothing.
	 */
	private Record getHpol(String policy) throws Exception {
		System.out.println("getPolicyApp >  WhichYYMM > " + policy);
		String[] gapp = (String[]) new WhichYYMM().result(policy);
		if (gapp == null)
			return null;
		System.out.println(gapp[0]);
		System.out.println(gapp[1]);
		yymm = gapp[0];
		String appno = gapp[1];

		ApplnYYMMDAO applnDAO = new ApplnYYMMDAO(user, yymm);
		PrimaryKey pk = new PrimaryKey();
		pk.addKey("applicationNo", appno);

		ApplnYYMMBean bean = null;
		bean = applnDAO.equal(pk);
		if (bean != null) {
			return ApplnYYMMRecord.getRecord(bean);
		}
		return null;
	}

	/**
	 * Sums realPay over paytest rows for the policy number and then for the temp number, e.g. 300
	 * and 200 give 500; "0" when there are no rows.
	 */
	private String getMedicalFee(String branch, String pol, String tmp)
			throws Exception {
		String med = "0";
		XTempList pay = new SelectPaytestCbranch().selectByPolicyNo(pol);
		for (boolean ok = pay.first(); ok; ok = pay.next()) {
			med = M.addnum(med, pay.get("realPay"));
		}
		XTempList tpay = new SelectPaytestCbranch().selectByPolicyNo(tmp);
		for (boolean ok = tpay.first(); ok; ok = tpay.next()) {
			med = M.addnum(med, tpay.get("realPay"));
		}
		return med;
	}

	/**
	 * Passes when the "ord" master record's branch equals tlBranch, otherwise when the
	 * new-business application's trimmed case-owner branch does; false when neither matches.
	 */
	boolean chkBank(String policyNo) throws Exception {
		String[] type = new String[] { "ord" };
		Record mst = null;

		System.out.println("policyNo = " + policyNo);
		System.out.println("tlBranch = " + tlBranch);
		PolicyData policyData = new PolicyData();
		for (int i = 0; i < type.length; i++) {
			mst = policyData.getMstRecord(user, policyNo, type[i]);
			if (mst != null && mst.get("branch").compareTo(tlBranch) == 0) {
				return true;
			}
		}

		CbranchCenter cbranchCenter = new CbranchCenter();
		NbapplicationBean nbBean = cbranchCenter.getNbapplicationByPolicyNo(
				user, policyNo);
		System.out.println("nbBean is NULL = " + (nbBean == null));
		if (nbBean != null) {
			System.out.println("nbBean branch = "
					+ nbBean.getCaseOwnerBranch());
			if (nbBean.getCaseOwnerBranch().trim().compareTo(tlBranch) == 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Runs the lookup with the command-line arguments as the parameter array.
	 */
	public static void main(String[] args) throws Exception {
		FLPEntry flp = new FLPEntry();
		flp.result(args);

	}
}
