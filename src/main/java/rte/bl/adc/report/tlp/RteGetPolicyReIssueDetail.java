/*
 * Builds a table of named print fields for reissuing one insurance certificate, from a plan code
 * and a policy number. A matching entry is first found in the shared reissue list, and the plan
 * code then picks one of three builders. Consumer-finance OL plans read the OL master data and
 * consumer-finance MRTA plans read the CL master data; both return null when the policy is absent
 * from that master. Any other plan is filled mostly from the stored reissue texts, with the CL
 * master data and reserve data used for migrated values. Each builder returns a Hashtable of
 * String keys and String values for the report layer.
 */
package rte.bl.adc.report.tlp;

import insure.PlanSpec;
import insure.PlanType;
import insure.RiderPlan;
import insure.RiderSpec;
import insure.RiderType;
import insure.TLPlan;

import java.util.ArrayList;
import java.util.Hashtable;

import layout.bean.mortgage.CertmappingBean;
import layout.bean.mortgage.MortpolicyBean;
import layout.bean.service.titus.TReIssueCertText;
import layout.bean.service.titus.TReIssueCertTextBean;
import layout.bean.service.titus.TReIssueCertTextSub;

import manit.M;

import rte.MrteUsr;
import rte.bl.adc.common.data.app.YesConfirmData;
import rte.bl.adc.common.data.master.CLMasterData;
import rte.bl.adc.common.data.master.OLMasterData;
import rte.bl.underwrite.datarequest.MortgageData;

import utility.address.AbsoluteAddressForm;
import utility.support.DateInfo;
import utility.text.RelationshipCode;
import utility.underwrite.BankAssure;
import utility.underwrite.bankassurecomps.HealthAnswerCondition;

/**
 * Report user that turns a plan code and policy number pair into the field table for one reissued
 * certificate.
 */
public class RteGetPolicyReIssueDetail extends MrteUsr {

	/**
	 * Accepts any input; the cast and the two reads in result are the only checks made on the
	 * input.
	 */
	public boolean paramOK(Object input) {
		return true;
	}	

	@Override
	public Object result(Object input) throws Exception {
		// The input must be a String array of at least two elements, with the plan code at index 0
		// and the policy number at index 1. Any other shape throws before any lookup runs.
		String[] s = (String[]) input;
		String planCode = s[0];
		String policyNo = s[1];		
		
		// The lookup runs before the plan dispatch, so every branch gets the same entry.
		// searchDetail reads the entry at once, and the two consumer-finance builders read its
		// address texts after their master check, so a policy number with no entry in the list
		// reaches them as null.
		TReIssueCertTextBean bean = getBeanFromList(policyNo);
		// OL is checked before MRTA, so a plan code that passes both tests takes the OL path.
		if (PlanType.isConsumerFinanceOLPlan(planCode)) {
			return searchConsumerFinanceDetailOL(planCode, policyNo, bean);
		}
		if (PlanType.isConsumerFinanceMRTAPlan(planCode)) {
			return searchConsumerFinanceDetailCL(planCode, policyNo, bean);
		}
		return searchDetail(bean);
	}
	
	/**
	 * Scans the list held by the ObjectReIssueManager singleton in order and returns the first
	 * entry whose certificate number equals the given policy number. It returns null when nothing
	 * matches or the list is empty.
	 */
	private TReIssueCertTextBean getBeanFromList(String policyNo) throws Exception {
        ArrayList<TReIssueCertTextBean> l = ObjectReIssueManager.getInstance().getReIssueList();        
        for (TReIssueCertTextBean bean : l) {
        	// The match is on the certificate number of the stored text, although the argument
        	// passed in is the policy number from the input.
        	if (bean.getTReIssueCertText().getCertNo().equals(policyNo)) {
                return bean;
            }
        }
        return null;
	}

	/**
	 * Tests the code with indexOf against the joined text "ML78|ML76". For example, "ML78" is
	 * found at index 0 and "ML76" at index 5, so both return true. A code that does not appear
	 * gives -1 and returns false. Any substring of the joined text also counts as found, and an
	 * empty code is found at index 0.
	 */
	private boolean isLifePlusTPD(String planCode) {
		if (("ML78"+"|"+"ML76").indexOf(planCode) >= 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Fills the table from the reissue master text (detM) and sub text (detS). The CL master data
	 * supplies the migration check and rider rows, MortgageData supplies the plan name and
	 * certificate mapping, the reserve singleton fills blank reserves, and GetPolicyData supplies
	 * the policy rate and type.
	 */
	private Object searchDetail(TReIssueCertTextBean bean) {
		GetPolicyData data = new GetPolicyData(DateInfo.sysDate());
		CLMasterData dataMiCL = new CLMasterData(user);
		MortgageData md = new MortgageData();		
		PolicyPackReserveValueMigration reserveMi = PolicyPackReserveValueMigration.getInstance();
		
		TReIssueCertText detM = bean.getTReIssueCertText();
		TReIssueCertTextSub detS = bean.getTReIssueCertTextSub();
        Hashtable<String, String> h = new Hashtable<String, String>();

        // The plan code and certificate number from the stored texts are the keys for every later
        // lookup, even after the displayed policy and certificate numbers are replaced below.
        String planTLI = detS.getPlanCode();
        String certNoTLI = detM.getCertNo();
        String policyNo = detM.getPolicyNo();
        String certNo = detM.getCertNo();
        String planName = planTLI;
        // planShow is built here from the plan code alone and is rebuilt only in the migration
        // branch. So a plan "X1" that is not migrated shows "X1(X1)" even when a plan name was
        // found.
        String planShow = planName + "(" + planTLI + ")";
        try {
        	// Any exception in this block is printed and swallowed, so the defaults set above
        	// remain in use and the table is still built.
        	MortpolicyBean mortBean = md.getMortpolicyByPolicyNo(user, planTLI);
	        if (mortBean != null) {
	        	planName = mortBean.getPlanName();
	        }
	        // For a migrated certificate the displayed numbers come from the mapping. The mapped
	        // certificate number has every occurrence of the mapped policy number removed, so
	        // "P123C45" with policy "P123" becomes "C45". replaceAll reads the policy number as a
	        // regular expression.
	        if (dataMiCL.isMigration(planTLI, certNoTLI)) {
	        	CertmappingBean mapBean = md.getCertmappingByCertNo(user, planTLI, certNoTLI);
	        	if (mapBean != null) {
	        		policyNo = mapBean.getRPolicyNo();
	        		certNo = mapBean.getRCertNo().replaceAll(mapBean.getRPolicyNo(), "");
	        	}
	        	planShow = planName + "(" + planTLI + ")";
	        }
        } catch (Exception ex) {
        	ex.printStackTrace();
        }
        // Writes the resolved plan, certificate and policy values to standard output on every
        // call.
        System.out.println(planTLI);
        System.out.println(certNoTLI);
        System.out.println(policyNo);
        System.out.println(certNo);
        System.out.println(planName);
        System.out.println(planShow);        
        
        // Keys are fixed strings that the print layout reads. Hashtable rejects null values, so
        // each getter used below must return a non-null string or put throws.
        h.put("printType", "CIDSR");
        h.put("prefix", detM.getPrefix());
        h.put("name", detM.getName());
        h.put("surname", detM.getSurname());
        h.put("address1", detM.getAddress1().trim());
        h.put("address2", detM.getAddress2().trim());
        h.put("address3", detM.getAddress3().trim());
        h.put("address4", detM.getAddress4().trim());
        h.put("zipcode", detM.getAddress5().trim());
        h.put("policyNo", policyNo);
        h.put("certNo", certNo);
        h.put("beneficiary1", detM.getBeneficiary1());
        String relationship1 = "";
        // The code is trimmed before the checks. When it is "0", or M.itis returns true for it
        // with '0', the first relationship becomes the fixed Thai label passed through M.stou
        // instead of a name lookup.
        if (!detM.getRelationship1().trim().equals("0") && !M.itis(detM.getRelationship1().trim(), '0')) {
        	relationship1 = RelationshipCode.getRelationshipName(detM.getRelationship1());
        } else {
        	relationship1 = M.stou("ผู้ให้สินเชื่อ");
        }
        h.put("relationship1", relationship1);
        h.put("percentOfBeneficiaries1", detM.getPercenOfbnf1());
        h.put("beneficiary2", detM.getBeneficiary2());
        // Relationships 2 to 4 are always looked up by code, with no fallback label.
        h.put("relationship2", RelationshipCode.getRelationshipName(detM.getRelationship2()));
        h.put("percentOfBeneficiaries2", detM.getPercenOfbnf2());
        h.put("beneficiary3", detM.getBeneficiary3());
        h.put("relationship3", RelationshipCode.getRelationshipName(detM.getRelationship3()));
        h.put("percentOfBeneficiaries3", detM.getPercenOfbnf3());
        h.put("loanApproveDate", detS.getLoanAprDate());
        h.put("effectiveDate", detS.getEffectiveDate());
        h.put("paymentDate", detS.getPaymentDate());
        h.put("receiptNo", detS.getReceiptNo());
        h.put("sa", detS.getSum());
        h.put("premium", detS.getPremium());
        h.put("sa_add", detS.getSum_add());
        h.put("TCLA_TEL", detS.getTelephone());
        h.put("durationInsurance", detS.getDurationIns());
        h.put("customerCode", detS.getCustomerCode());
        h.put("printDate", detS.getPrintDate());
        h.put("productName", planShow);
        h.put("modeOfPay", detS.getMode());
        h.put("year", detS.getYear());
        h.put("period", detS.getPeriod());
        h.put("dueDate", detS.getDueDate());
        
        // Both premiums start from the stored sub text and change only for the two life plus TPD
        // plan codes.
        String lifePrem = detS.getPremiumLife();
        String otherPrem = detS.getPremiumOther();
        // For those plans, each rider row whose code at index 0 is a TPD type has its values at
        // indexes 2 and 3 combined into lifePrem through M.addnum and against otherPrem through
        // M.subnum. Rows of other rider types leave both premiums unchanged.
        if (this.isLifePlusTPD(detS.getPlanCode())) {
        	ArrayList<String[]> riderL = dataMiCL.getRider(planTLI, certNoTLI);
        	for (String[] r : riderL) {
        		if (RiderType.isTPD(r[0])) {
        			lifePrem = M.addnum(lifePrem, r[2]);
        			lifePrem = M.addnum(lifePrem, r[3]);
        			otherPrem = M.subnum(otherPrem, r[2]);
        			otherPrem = M.subnum(otherPrem, r[3]);
        		}
        	}
        }
        h.put("premLife", lifePrem);
        h.put("premOther", otherPrem);
        h.put("typeOfPayment", detS.getTypeOfPayment());
        // The bank code comes from the plan code, not from the stored bank name, and getBankShow
        // blanks the name for the listed partner codes.
        h.put("bankName", getBankShow(BankAssure.bankCodeFromPlan(detS.getPlanCode()), detS.getBankName()));
        h.put("cheqNo", detS.getChequeNo());
        h.put("cheqAmt", detS.getChequeAmount());
        h.put("durationInsuranceMonth", detS.getDurationInsMonth());
        h.put("planCode", detS.getPlanCode());
        h.put("UWStatus", "");
        h.put("policyExpireDate", detS.getExpiredDate());
        h.put("premReceive", detS.getPremiumReceipt());
        h.put("reserve1", detS.getReserve1());
        h.put("reserve2", detS.getReserve2());
        h.put("reserve3", detS.getReserve3());
        h.put("reserve4", detS.getReserve4());
        h.put("reserve5", detS.getReserve5());
        // A reserve that is empty after trimming is replaced by the migration value for the same
        // plan code and certificate number. A non-blank stored reserve is kept.
        if (detS.getReserve1().trim().length() == 0) {
        	h.put("reserve1", reserveMi.getReserve1(planTLI, certNoTLI));
        }
        if (detS.getReserve2().trim().length() == 0) {
        	h.put("reserve2", reserveMi.getReserve2(planTLI, certNoTLI));
        }
        if (detS.getReserve3().trim().length() == 0) {
        	h.put("reserve3", reserveMi.getReserve3(planTLI, certNoTLI));
        }
        if (detS.getReserve4().trim().length() == 0) {
        	h.put("reserve4", reserveMi.getReserve4(planTLI, certNoTLI));
        }
        if (detS.getReserve5().trim().length() == 0) {
        	h.put("reserve5", reserveMi.getReserve5(planTLI, certNoTLI));
        }
        h.put("loanNo", detS.getLoanNo());
        h.put("paymentMode", "-");
        h.put("isTaxDeduction", "FALSE");
        h.put("healthInfo", "-");
        h.put("height", detS.getHeight());
        h.put("weight", detS.getWeight());
        h.put("gender", detS.getGender());
        h.put("idCard", detS.getIdCard());
        h.put("dateOfBirth", detS.getBirthDate());
        h.put("age", detS.getAge());
        h.put("telHome", detS.getTelHome());
        h.put("telOffice", detS.getTelOffice());
        h.put("mobile", detS.getMobile());
        h.put("beneficiary4", detM.getBeneficiary4());
        h.put("relationship4", RelationshipCode.getRelationshipName(detM.getRelationship4()));
        h.put("percentofbeneficiaries4", detM.getPercenOfbnf4());
        h.put("extraPremium", detS.getExtraPremium());
        h.put("em", detS.getExtraRate());
        h.put("tlPlanCode", detS.getTlPlanCode());
        // This second put replaces the customerCode set earlier from getCustomerCode, so the
        // temporary customer code is the value returned.
        h.put("customerCode", detS.getTmpCustomerCode());
        h.put("markupRate", detS.getMarkupRate());
        // Rate and type are looked up by the plan code in the sub text, using a GetPolicyData
        // built with today's system date.
        h.put("policyRate", data.getPolicyRate(detS.getPlanCode()));
        h.put("policyType", data.getPolicyType(detS.getPlanCode()));
        return h;
    }
	
	/**
	 * Builds the OL consumer-finance table. Master data comes from OLMasterData, health answers,
	 * height, weight and the register address come from GetPolicyData, account and card numbers
	 * come from YesConfirmData through a temporary policy number, and Ref05 to Ref08 come from the
	 * consumer-finance ref source.
	 */
	private Object searchConsumerFinanceDetailOL(String planCode, String policyNo, TReIssueCertTextBean reBean) {
		OLMasterData master = new OLMasterData(user);
		// Returns null before any other lookup when the OL master has no record for the policy.
		if (!master.isInMasterOL(policyNo)) {
			return null;
		}
		YesConfirmData yes = new YesConfirmData(user);
		GetPolicyData data = new GetPolicyData(DateInfo.sysDate());
		PolicyPackConsumerFinanceRefValue refVal = new PolicyPackConsumerFinanceRefValue(user); 
		// The account and card numbers further down are keyed by this temporary number, not by the
		// policy number itself.
		String tempPolicyNo = data.getTempPolicyNo(policyNo);
		
		Hashtable<String, String> h = new Hashtable<String, String>();
		// Index 0 of bank is the second argument of BankAssure.fullName and index 1 is the first.
		String[] bank = master.getBank(planCode, policyNo);
		String[] name = master.getInsuredName(policyNo);
		master.getInsuredContactAddress(policyNo);
		ArrayList<String[]> bnfL = master.getBeneficiary(policyNo);
		// The beneficiary list must hold at least four rows, or get throws. Each row gives name,
		// relation and percent at indexes 0, 1 and 2.
		String[] bnf1 = bnfL.get(0);
		String[] bnf2 = bnfL.get(1); 
		String[] bnf3 = bnfL.get(2); 
		String[] bnf4 = bnfL.get(3);
		String mode = master.getMode(policyNo);
		String effectiveDate = master.getEffectiveDate(policyNo);
		// Mode "1" shows "A", and every other mode, including "0", shows "M".
		String modeShow = mode.equals("1") ? "A" : "M";
		TLPlan tlp = PlanSpec.getPlan(planCode);
		int polPackAnsMax = 5;
		int extInRefMax = 3;
		int planAnsMax = HealthAnswerCondition.getAnswerMaxNumber(planCode);
		int planProMax = HealthAnswerCondition.getProclamationMaxNumber(planCode);
		ArrayList<String[]> ansL = data.getHealthAnswer(policyNo); 
		
		h.put("detail", "D");
		h.put("row", "");
		h.put("CSCPhone", "");
		h.put("policyNo", policyNo);
		String planPA = master.getPlanPA(policyNo); 
		// A plan text that is blank after trimming is replaced by the value from GetPolicyData.
		h.put("plan", planPA.trim().length() != 0? planPA : data.getPlanPA(policyNo));
		h.put("partnerTH", BankAssure.fullName(bank[1], bank[0]));
		h.put("prename", name[0]);
		h.put("name", name[1]);
		h.put("surname", name[2]);
		h.put("effectiveDate", effectiveDate);
		h.put("address1", reBean.getTReIssueCertText().getAddress1().trim());
		h.put("address2", reBean.getTReIssueCertText().getAddress2().trim());
		h.put("address3", reBean.getTReIssueCertText().getAddress3().trim());
		h.put("province", reBean.getTReIssueCertText().getAddress4().trim());
		h.put("zipcode", reBean.getTReIssueCertText().getAddress5().trim());
		// On this path certNo holds the plan code, while the CL path puts the policy number there.
		h.put("certNo", planCode);
		h.put("exportDate", DateInfo.sysDate());
		h.put("ADB", master.getADBSum(policyNo));
		h.put("TPD", master.getTPDSum(policyNo));
		h.put("SA", master.getLifeSum(policyNo));
		h.put("TTD", master.getTDSum(policyNo));
		// PA plans take the ME sum and all other plans take the AME sum. The same test picks the
		// PA or ADD sum for "ADD" further down.
		String meSum = PlanType.isPAPlan(planCode)? master.getMESum(policyNo) : master.getAMESum(policyNo);
		h.put("ME", meSum);
		h.put("Benefitciary1", bnf1[0]);
		h.put("Benefitciary2", bnf2[0]);
		h.put("Benefitciary3", bnf3[0]);
		h.put("Benefitciary4", bnf4[0]);
		h.put("Relation1", bnf1[1]);
		h.put("Relation2", bnf2[1]);
		h.put("Relation3", bnf3[1]);
		h.put("Relation4", bnf4[1]);
		h.put("Percent1", bnf1[2]);
		h.put("Percent2", bnf2[2]);
		h.put("Percent3", bnf3[2]);
		h.put("Percent4", bnf4[2]);
		h.put("premium", master.getPremium(policyNo));
		h.put("modeOfPayment", modeShow);
		h.put("gender", master.getInsuredGender(policyNo));
		h.put("cardID", master.getInsuredCitizenID(policyNo));
		h.put("dateOfBirth", master.getInsuredBirthDate(policyNo));
		h.put("age", master.getInsuredAge(policyNo));
		// When PlanSpec has no plan for the code, maxApplyAge, Ref01 and Ref03 are blank.
		h.put("maxApplyAge", tlp == null? "" : tlp.maxAge("0") );
		h.put("height", data.getInsuredHeight(policyNo));
		h.put("weight", data.getInsuredWeight(policyNo));
		h.put("tel", master.getHomePhone(policyNo));
		h.put("telOffice", master.getOfficePhone(policyNo));
		h.put("telMobile", master.getMobilePhone(policyNo));
		
		// Both key families are preset for five slots with "N" and the fixed no-data text. Only
		// one family is overwritten by answers, so the other always keeps these defaults.
		for (int i = 0; i < polPackAnsMax; i++) {
			h.put("healthFlag" + (i+1), "N");
			h.put("healthInfo" + (i+1), "ไม่มี");
			
			h.put("healthFlagQ" + (i+1), "N");
			h.put("healthInfoQ" + (i+1), "ไม่มี");
		}
    	
		// PA plans write their answers to the Q keys and all other plans write to the plain keys.
		String usedHealthFlagName = "healthFlag";
		String usedHealthInfoName = "healthInfo";
    	if (PlanType.isPAPlan(planCode)) {
    		usedHealthFlagName = "healthFlagQ";
    		usedHealthInfoName = "healthInfoQ";
    	}    	
		
    	// remainAns counts answers not yet placed and remainAnsStartIndex holds the last placed
    	// index; the overflow step below uses both. With 5 answers, planAnsMax 2 and planProMax 3,
    	// indexes 0 and 1 become flags and index 2 becomes info. Indexes 3 and 4 are not placed,
    	// so remainAns ends at 2 and the start index at 2.
    	int remainAns = ansL.size();
    	int remainAnsStartIndex = 0;
    	// At most five answers are placed. Indexes below planAnsMax fill flags from column 1.
    	// Indexes from planAnsMax up to but not including planProMax fill info from column 2.
    	// For example, with planAnsMax 3 and planProMax 5, indexes 0 to 2 become flags, and
    	// indexes 3 and 4 become info.
    	for (int i = 0; i < ansL.size() && i < polPackAnsMax; i++) {
    		String[] ans = ansL.get(i);
    		if (i < planAnsMax) {
    			remainAns--;
    			remainAnsStartIndex = i;
    			h.put(usedHealthFlagName+(i+1), ans[1]);
    		}
    		if (i >= planAnsMax && i < planProMax) {
    			remainAns--;
    			remainAnsStartIndex = i;
    			h.put(usedHealthInfoName+(i+1), ans[2].trim().length() == 0? "ไม่มี" : ans[2]);
    		}    		
    	}
    	
    	// Overflow answers are read from the index after the last placed one, at most extInRefMax
    	// of them. Their text goes to keys starting at Ref08, with the number passed through M.inc
    	// each time. A blank text becomes the no-data text.
    	if (remainAns > 0) {
    		String fn = "Ref";
    		String fnNoStart = "08";
    		// In the example above, indexes 3 and 4 are written, the first of them to Ref08.
    		for (int i = remainAnsStartIndex+1, ext = 0; i < ansL.size() && ext < extInRefMax; i++, ext++) {
	    		String[] ans = ansL.get(i);
	    		h.put(fn+fnNoStart, ans[2].trim().length() == 0? "ไม่มี" : ans[2]);
	    		fnNoStart = M.inc(fnNoStart);
	    	}
    	}   	
		
		h.put("custsource", "E");
		// customerCode and accountNo get the same account number.
		h.put("customerCode", yes.getAccountNo(tempPolicyNo));
		h.put("accountNo", yes.getAccountNo(tempPolicyNo));
		h.put("death", master.getLifeSum(policyNo));
		h.put("TD", master.getTPDSum(policyNo));
		String addSum = PlanType.isPAPlan(planCode)? master.getPASum(policyNo) : master.getADDSum(policyNo);
		h.put("ADD", addSum);
		h.put("HA", master.getHASum(policyNo));
		h.put("HB", master.getHBSum(policyNo));
		h.put("MC", master.getMCSum(policyNo));
		h.put("MA", master.getMASum(policyNo));
		h.put("PA", master.getPASum(policyNo));
		h.put("HS", master.getHSSum(policyNo));
		h.put("ICU", master.getICUSum(policyNo));
		// paidToDate is the due date moved by -1 day through DateInfo.nextDay.
		h.put("paidToDate", DateInfo.nextDay(master.getDueDate(policyNo), -1));
		h.put("expireDate", master.getPolicyExpiredDate(planCode, policyNo));
		h.put("documentFlag", "P");
		h.put("cardEffectiveDate", effectiveDate);
		h.put("cardExpireDate", master.getPolicyExpiredDate(planCode, policyNo));
		h.put("printDate", DateInfo.sysDate());
		
		// The CI sum is read only when a CI rider code is picked and RiderSpec resolves it. A
		// blank code or an unknown rider leaves CI empty.
		String ciRiderCode = PolicyPackRiderPicker.pickCIRiderCode(planCode);	
		RiderPlan rp = ciRiderCode.trim().length() == 0? null : RiderSpec.riderType(ciRiderCode);
		String ciSum = rp == null? "" : master.getCISum(ciRiderCode, policyNo);
		h.put("CI", ciSum);
		
		h.put("Ref01", tlp == null? "" : tlp.name());
		String ref02RiderCode = PolicyPackRiderPicker.pickREF02RiderCode(planCode);
		rp = ref02RiderCode.trim().length() == 0? null : RiderSpec.riderType(ref02RiderCode);
		// The rider's full name is shown with the fixed Thai suffix text removed.
		h.put("Ref02", rp == null? "" : rp.fullName().replace("(จ่ายเพิ่ม)", ""));
		h.put("Ref03", tlp == null? "" : tlp.name());
		String ref04 = "";
		// Mode "0" reads the effective date from index 6 on and parses it as an int, which drops a
		// leading zero ("05" gives 5), then wraps it in fixed Thai text. The value must be at
		// least six characters long and hold digits from index 6, or substring or parseInt throws.
		if (mode.equals("0")) {
			ref04 = "วันที่ "+Integer.parseInt(effectiveDate.substring(6))+" ของทุกเดือน";
		}
		else {
			// Any other mode shows the effective date from index 4 on.
			ref04 = effectiveDate.substring(4);
		}
		h.put("Ref04", ref04);
		// These puts run after the health-answer overflow. Ref08 to Ref10 keep any overflow
		// answers, and the other puts set the final values up to Ref20.
		h.put("Ref05", refVal.getRef05(planCode, policyNo));
		h.put("Ref06", refVal.getRef06(planCode, policyNo));
		h.put("Ref07", refVal.getRef07(planCode, policyNo));
		// Ref08 to Ref10 are filled only when no overflow answer took them. Ref08 then gets the
		// ref source value, while Ref09 and Ref10 are blank.
		if (!h.containsKey("Ref08")) {
			h.put("Ref08", refVal.getRef08(planCode, policyNo));
		}
		if (!h.containsKey("Ref09")) {
			h.put("Ref09", "");
		}
		if (!h.containsKey("Ref10")) {
			h.put("Ref10", "");
		}
		h.put("Ref11", "");
		h.put("Ref12", "");
		h.put("Ref13", "");
		h.put("Ref14", "");
		h.put("Ref15", "");
		h.put("Ref16", "");
		h.put("Ref17", "");
		h.put("Ref18", "");
		h.put("Ref19", "");
		h.put("Ref20", "");
		
		// The register address comes from GetPolicyData, while the current address below comes
		// from the OL master.
		AbsoluteAddressForm regAddr = data.getInsuredRegisterAddressAbsolute(policyNo); 
		h.put("Reg_Banlayktee", regAddr.getNumber()+" "+regAddr.getOfficeName());
		// Village and building are joined with a space when the village is not blank, otherwise
		// the building stands alone. Trok and soi follow the same rule.
		h.put("Reg_Moobaan_Aakaan", regAddr.getVillage().trim().length() == 0? regAddr.getBuiling() : regAddr.getVillage()+" "+regAddr.getBuiling());
		h.put("Reg_Mootee", regAddr.getMoo());
		h.put("Reg_Dtrok_Soi", regAddr.getTrok().trim().length() == 0? regAddr.getSoi() : regAddr.getTrok()+" "+regAddr.getSoi());
		h.put("Reg_Thanon", regAddr.getRoad());
		h.put("Reg_Tambon_kwaeng", regAddr.getTumbon());
		h.put("Reg_Amphoe_khet", regAddr.getAmphur());
		h.put("Reg_Jangwat", regAddr.getProvince());
		h.put("Reg_Postcode", regAddr.getZipCode());
		h.put("Reg_Homephone", regAddr.getHomePhone());
		h.put("Reg_Mobilephone", regAddr.getMobilePhone());
		h.put("Reg_Email", regAddr.getEmail());
		
		// The current address comes from the OL master on this path, while the CL path reads it
		// from GetPolicyData.
		AbsoluteAddressForm curAddr = master.getInsuredContactAddressAbsolute(policyNo);
		h.put("Cur_Banlayktee", curAddr.getNumber()+" "+curAddr.getOfficeName());
		h.put("Cur_Moobaan_Aakaan", curAddr.getVillage().trim().length() == 0? curAddr.getBuiling() : curAddr.getVillage()+" "+curAddr.getBuiling());
		h.put("Cur_Mootee", curAddr.getMoo());
		h.put("Cur_Dtrok_Soi", curAddr.getTrok().trim().length() == 0? curAddr.getSoi() : curAddr.getTrok()+" "+curAddr.getSoi());
		h.put("Cur_Thanon", curAddr.getRoad());
		h.put("Cur_Tambon_kwaeng", curAddr.getTumbon());
		h.put("Cur_Amphoe_khet", curAddr.getAmphur());
		h.put("Cur_Jangwat", curAddr.getProvince());
		h.put("Cur_Postcode", curAddr.getZipCode());
		h.put("Cur_Homephone", curAddr.getHomePhone());
		h.put("Cur_Mobilephone", curAddr.getMobilePhone());
		h.put("Cur_Email", curAddr.getEmail());
		// email uses the current address when its email is not blank after trimming, and falls
		// back to the register email otherwise.
		if (curAddr.getEmail().trim().length() != 0) {
			h.put("email", curAddr.getEmail());
		}
		else {
			h.put("email", regAddr.getEmail());
		}
		
		// Both planCode and tlPlanCode carry the input plan code.
		h.put("Flag_Address", "2");
		h.put("CardNumber", yes.getCardNo(tempPolicyNo));
		
		h.put("planCode", planCode);
		h.put("tlPlanCode", planCode);
		
		return h;
	}
	
	/**
	 * Builds the MRTA consumer-finance table. It follows the OL builder step by step, with these
	 * differences: CL master lookups take the plan code too, the beneficiary rows are shifted by
	 * one, the policy number shown comes from the plan code, the monthly Ref04 text is shorter,
	 * the yearly Ref04 is formatted, and the current address comes from GetPolicyData.
	 */
	private Object searchConsumerFinanceDetailCL(String planCode, String policyNo, TReIssueCertTextBean reBean) {
		CLMasterData master = new CLMasterData(user);
		// Returns null before any other lookup when the CL master has no record for this plan code
		// and policy.
		if (!master.isInMasterCL(planCode, policyNo)) {
			return null;
		}
		
		YesConfirmData yes = new YesConfirmData(user);
		GetPolicyData data = new GetPolicyData(DateInfo.sysDate());
		PolicyPackConsumerFinanceRefValue refVal = new PolicyPackConsumerFinanceRefValue(user);
		String tempPolicyNo = data.getTempPolicyNo(policyNo);
		
		Hashtable<String, String> h = new Hashtable<String, String>();
		// bank must hold at least three entries, since index 2 is passed on to the beneficiary
		// lookup.
		String[] bank = master.getBank(planCode, policyNo);
		String[] name = master.getInsuredName(planCode, policyNo);
		master.getInsuredContactAddress(planCode, policyNo);
		// Rows 1 to 4 are used and row 0 is skipped, so the list must hold at least five rows or
		// get throws.
		ArrayList<String[]> vBnf = master.getBeneficiary(planCode, policyNo, bank[2]);
 		String[] bnf1 = vBnf.get(1);
 		String[] bnf2 = vBnf.get(2); 
 		String[] bnf3 = vBnf.get(3); 
 		String[] bnf4 = vBnf.get(4);
 		String mode = master.getMode(planCode, policyNo);
		String effectiveDate = master.getEffectiveDate(planCode, policyNo);
		String modeShow = mode.equals("1") ? "A" : "M";
		TLPlan tlp = PlanSpec.getPlan(planCode);
		int polPackAnsMax = 5;
		int extInRefMax = 3;
		int planAnsMax = HealthAnswerCondition.getAnswerMaxNumber(planCode);
		int planProMax = HealthAnswerCondition.getProclamationMaxNumber(planCode);
		ArrayList<String[]> ansL = data.getHealthAnswer(policyNo); 
		
		h.put("detail", "D");
		h.put("row", "");
		h.put("CSCPhone", "");
		// The policyNo key holds the value BankAssure derives from the plan code, and certNo below
		// holds the policy number from the input.
		h.put("policyNo", BankAssure.policyForCL(planCode));		
		h.put("plan", master.getPlanPA(planCode, policyNo));
		h.put("partnerTH", BankAssure.fullName(bank[1], bank[0]));
		h.put("prename", name[0]);
		h.put("name", name[1]);
		h.put("surname", name[2]);
		h.put("effectiveDate", effectiveDate);
		h.put("address1", reBean.getTReIssueCertText().getAddress1().trim());
		h.put("address2", reBean.getTReIssueCertText().getAddress2().trim());
		h.put("address3", reBean.getTReIssueCertText().getAddress3().trim());
		h.put("province", reBean.getTReIssueCertText().getAddress4().trim());
		h.put("zipcode", reBean.getTReIssueCertText().getAddress5().trim());
		h.put("certNo", policyNo);
		h.put("exportDate", DateInfo.sysDate());
		h.put("ADB", master.getADBSum(planCode, policyNo));
		h.put("TPD", master.getTPDSum(planCode, policyNo));
		h.put("SA", master.getLifeSum(planCode, policyNo));
		h.put("TTD", master.getTDSum(planCode, policyNo));
		// ME and ADD are chosen by the MRTA PA test, while the health key family below is chosen
		// by the plain PA test.
		String meSum = PlanType.isMRTAPAPlan(planCode)? master.getMESum(planCode, policyNo) : master.getAMESum(planCode, policyNo);
		h.put("ME", meSum);
		h.put("Benefitciary1", bnf1[0]);
		h.put("Benefitciary2", bnf2[0]);
		h.put("Benefitciary3", bnf3[0]);
		h.put("Benefitciary4", bnf4[0]);
		h.put("Relation1", bnf1[1]);
		h.put("Relation2", bnf2[1]);
		h.put("Relation3", bnf3[1]);
		h.put("Relation4", bnf4[1]);
		h.put("Percent1", bnf1[2]);
		h.put("Percent2", bnf2[2]);
		h.put("Percent3", bnf3[2]);
		h.put("Percent4", bnf4[2]);
		h.put("premium", master.getPremium(planCode, policyNo));
		h.put("modeOfPayment", modeShow);
		h.put("gender", master.getInsuredGender(planCode, policyNo));
		h.put("cardID", master.getInsuredCitizenID(planCode, policyNo));
		h.put("dateOfBirth", master.getInsuredBirthDate(planCode, policyNo));
		h.put("age", master.getInsuredAge(planCode, policyNo));
		h.put("maxApplyAge", tlp == null? "" : tlp.maxAge("0"));
		h.put("height", data.getInsuredHeight(policyNo));
		h.put("weight", data.getInsuredWeight(policyNo));
		h.put("tel", master.getHomePhone(planCode, policyNo));
		h.put("telOffice", master.getOfficePhone(planCode, policyNo));
		h.put("telMobile", master.getMobilePhone(planCode, policyNo));
		
		for (int i = 0; i < polPackAnsMax; i++) {
			h.put("healthFlag" + (i+1), "N");
			h.put("healthInfo" + (i+1), "ไม่มี");
			
			h.put("healthFlagQ" + (i+1), "N");
			h.put("healthInfoQ" + (i+1), "ไม่มี");
		}
    	
		String usedHealthFlagName = "healthFlag";
		String usedHealthInfoName = "healthInfo";
    	if (PlanType.isPAPlan(planCode)) {
    		usedHealthFlagName = "healthFlagQ";
    		usedHealthInfoName = "healthInfoQ";
    	}    	
		
    	// Same placement and overflow rules as the OL builder, with keys numbered from the answer
    	// index plus 1.
    	int remainAns = ansL.size();
    	int remainAnsStartIndex = 0;
    	for (int i = 0; i < ansL.size() && i < polPackAnsMax; i++) {
    		String[] ans = ansL.get(i);
    		if (i < planAnsMax) {
    			remainAns--;
    			remainAnsStartIndex = i;
    			h.put(usedHealthFlagName+(i+1), ans[1]);
    		}
    		if (i >= planAnsMax && i < planProMax) {
    			remainAns--;
    			remainAnsStartIndex = i;
    			h.put(usedHealthInfoName+(i+1), ans[2].trim().length() == 0? "ไม่มี" : ans[2]);
    		}    		
    	}
    	
    	if (remainAns > 0) {
    		String fn = "Ref";
    		String fnNoStart = "08";
    		for (int i = remainAnsStartIndex+1, ext = 0; i < ansL.size() && ext < extInRefMax; i++, ext++) {
	    		String[] ans = ansL.get(i);
	    		h.put(fn+fnNoStart, ans[2].trim().length() == 0? "ไม่มี" : ans[2]);
	    		fnNoStart = M.inc(fnNoStart);
	    	}
    	}   	
		
		h.put("custsource", "E");
		h.put("customerCode", yes.getAccountNo(tempPolicyNo));
		h.put("accountNo", yes.getAccountNo(tempPolicyNo));
		h.put("death", master.getLifeSum(planCode, policyNo));
		h.put("TD", master.getTPDSum(planCode, policyNo));
		String addSum = PlanType.isMRTAPAPlan(planCode)? master.getPASum(planCode, policyNo) : master.getADDSum(planCode, policyNo);
		h.put("ADD", addSum);
		h.put("HA", master.getHASum(planCode, policyNo));
		h.put("HB", master.getHBSum(planCode, policyNo));
		h.put("MC", master.getMCSum(planCode, policyNo));
		h.put("MA", master.getMASum(planCode, policyNo));
		h.put("PA", master.getPASum(planCode, policyNo));
		h.put("HS", master.getHSSum(planCode, policyNo));
		h.put("ICU", master.getICUSum(planCode, policyNo));
		h.put("paidToDate", DateInfo.nextDay(master.getDueDate(planCode, policyNo), -1));
		h.put("expireDate", master.getPolicyExpiredDate(planCode, policyNo));
		h.put("documentFlag", "P");
		h.put("cardEffectiveDate", effectiveDate);
		h.put("cardExpireDate", master.getPolicyExpiredDate(planCode, policyNo));
		h.put("printDate", DateInfo.sysDate());
		
		String ciRiderCode = PolicyPackRiderPicker.pickCIRiderCode(planCode);	
		RiderPlan rp = ciRiderCode.trim().length() == 0? null : RiderSpec.riderType(ciRiderCode);
		// The CL CI lookup also takes the plan code.
		String ciSum = rp == null? "" : master.getCISum(ciRiderCode, planCode, policyNo);
		h.put("CI", ciSum);
		
		h.put("Ref01", tlp == null? "" : tlp.name());
		String ref02RiderCode = PolicyPackRiderPicker.pickREF02RiderCode(planCode);
		rp = ref02RiderCode.trim().length() == 0? null : RiderSpec.riderType(ref02RiderCode);
		h.put("Ref02", rp == null? "" : rp.fullName().replace("(จ่ายเพิ่ม)", ""));
		h.put("Ref03", tlp == null? "" : tlp.name());
		String ref04 = "";
		// Mode "0" gives the parsed day value and the fixed Thai suffix, without the leading word
		// that the OL path adds.
		if (mode.equals("0")) {
			ref04 = Integer.parseInt(effectiveDate.substring(6))+" ของทุกเดือน";
		}
		else {
			// Other modes format the effective date with style 2 and keep the first two
			// space-separated parts. The formatted text must contain at least one space, or index
			// 1 throws.
			String[] eff = DateInfo.formatDate(2, effectiveDate).split(" ");
			ref04 = eff[0]+" "+eff[1];
		}
		h.put("Ref04", ref04);
		h.put("Ref05", refVal.getRef05(planCode, policyNo));
		h.put("Ref06", refVal.getRef06(planCode, policyNo));
		h.put("Ref07", refVal.getRef07(planCode, policyNo));
		if (!h.containsKey("Ref08")) {
			h.put("Ref08", refVal.getRef08(planCode, policyNo));
		}
		if (!h.containsKey("Ref09")) {
			h.put("Ref09", "");
		}
		if (!h.containsKey("Ref10")) {
			h.put("Ref10", "");
		}
		h.put("Ref11", "");
		h.put("Ref12", "");
		h.put("Ref13", "");
		h.put("Ref14", "");
		h.put("Ref15", "");
		h.put("Ref16", "");
		h.put("Ref17", "");
		h.put("Ref18", "");
		h.put("Ref19", "");
		h.put("Ref20", "");
		
		AbsoluteAddressForm regAddr = data.getInsuredRegisterAddressAbsolute(policyNo); 
		h.put("Reg_Banlayktee", regAddr.getNumber()+" "+regAddr.getOfficeName());
		h.put("Reg_Moobaan_Aakaan", regAddr.getVillage().trim().length() == 0? regAddr.getBuiling() : regAddr.getVillage()+" "+regAddr.getBuiling());
		h.put("Reg_Mootee", regAddr.getMoo());
		h.put("Reg_Dtrok_Soi", regAddr.getTrok().trim().length() == 0? regAddr.getSoi() : regAddr.getTrok()+" "+regAddr.getSoi());
		h.put("Reg_Thanon", regAddr.getRoad());
		h.put("Reg_Tambon_kwaeng", regAddr.getTumbon());
		h.put("Reg_Amphoe_khet", regAddr.getAmphur());
		h.put("Reg_Jangwat", regAddr.getProvince());
		h.put("Reg_Postcode", regAddr.getZipCode());
		h.put("Reg_Homephone", regAddr.getHomePhone());
		h.put("Reg_Mobilephone", regAddr.getMobilePhone());
		h.put("Reg_Email", regAddr.getEmail());
		
		// The current address is read from GetPolicyData here, not from the CL master.
		AbsoluteAddressForm curAddr = data.getInsuredCurrentAddressAbsolute(policyNo);
		h.put("Cur_Banlayktee", curAddr.getNumber()+" "+curAddr.getOfficeName());
		h.put("Cur_Moobaan_Aakaan", curAddr.getVillage().trim().length() == 0? curAddr.getBuiling() : curAddr.getVillage()+" "+curAddr.getBuiling());
		h.put("Cur_Mootee", curAddr.getMoo());
		h.put("Cur_Dtrok_Soi", curAddr.getTrok().trim().length() == 0? curAddr.getSoi() : curAddr.getTrok()+" "+curAddr.getSoi());
		h.put("Cur_Thanon", curAddr.getRoad());
		h.put("Cur_Tambon_kwaeng", curAddr.getTumbon());
		h.put("Cur_Amphoe_khet", curAddr.getAmphur());
		h.put("Cur_Jangwat", curAddr.getProvince());
		h.put("Cur_Postcode", curAddr.getZipCode());
		h.put("Cur_Homephone", curAddr.getHomePhone());
		h.put("Cur_Mobilephone", curAddr.getMobilePhone());
		h.put("Cur_Email", curAddr.getEmail());
		if (curAddr.getEmail().trim().length() != 0) {
			h.put("email", curAddr.getEmail());
		}
		else {
			h.put("email", regAddr.getEmail());
		}
		
		h.put("Flag_Address", "2");
		h.put("CardNumber", yes.getCardNo(tempPolicyNo));
		
		h.put("planCode", planCode);
		h.put("tlPlanCode", planCode);
		
		return h;
	}
	
	/**
	 * Returns an empty name for the listed partner bank codes and the given bank name for every
	 * other code, including null.
	 */
	private String getBankShow(String bankCode, String bankName) {
		// Each equals is called on the constant, so a null bankCode gives false and the name is
		// returned.
		if (BankAssure.BAF.equals(bankCode) ||
				BankAssure.JMT.equals(bankCode) ||
				BankAssure.WLC.equals(bankCode) ||
				BankAssure.TOYOTA.equals(bankCode) ||
				BankAssure.NISSAN.equals(bankCode) ||
				BankAssure.AMN.equals(bankCode) ||
				BankAssure.ORICO.equals(bankCode) ||
				BankAssure.COOP.equals(bankCode) ||
				BankAssure.COOP2.equals(bankCode) ||
				BankAssure.SGF.equals(bankCode) ||
				BankAssure.CIMB.equals(bankCode) ||
				BankAssure.PPC.equals(bankCode) ||
				BankAssure.SGC.equals(bankCode)) {
			return "";
		}	
		return bankName;
	}
	
}
