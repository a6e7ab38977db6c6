/*
 * Builds a string-keyed detail map for printing a policy issue report. result takes a plan code
 * and a policy number and picks one of three searches by plan type: consumer-finance OL plans,
 * consumer-finance MRTA plans, or a general search for everything else. Each search creates its
 * own helper objects for that call, reads insured, address, beneficiary, premium and sum values
 * from them, and puts each value under a fixed key. The two consumer-finance searches return null
 * when the policy is not in their master data. They also place health answers into numbered flag
 * and info slots, then spill leftover answers into Ref keys before the default Ref values are
 * filled in.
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
import java.util.Vector;

import manit.M;

import rte.MrteUsr;
import rte.bl.adc.common.data.app.YesConfirmData;
import rte.bl.adc.common.data.master.CLMasterData;
import rte.bl.adc.common.data.master.OLMasterData;

import utility.address.AbsoluteAddressForm;
import utility.support.DateInfo;
import utility.support.StatusInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.bankassurecomps.HealthAnswerCondition;

/**
 * The user field passed to the master-data helpers is not declared here, so it comes from MrteUsr.
 */
public class RteGetPolicyIssueDetail extends MrteUsr{
	
	/**
	 * Always returns true, so no argument check happens before result; an argument of the wrong
	 * shape fails inside result instead.
	 */
	public boolean paramOK(Object obj) {
		return true;
	}

	@Override
	public Object result(Object obj) throws Exception {
		// obj must be a String array with at least two elements, plan code at index 0 and policy
		// number at index 1. Any other type throws a ClassCastException, and a shorter array
		// throws an index exception.
		String[] cond = (String[])obj;
		String planCode = cond[0];
		String policyNo = cond[1];
		
		// The OL test runs first, so a plan code that both tests accept goes to the OL search.
		// Both consumer-finance searches may return null.
		if(PlanType.isConsumerFinanceOLPlan(planCode)){
			return searchConsumerFinanceDetailOL(planCode, policyNo);
		}else if(PlanType.isConsumerFinanceMRTAPlan(planCode)){
			return searchConsumerFinanceDetailCL(planCode, policyNo);
		}
		// The general path uses only the policy number; searchDetail reads the plan code back from
		// the policy data instead of using cond[0].
		return searchDetail(policyNo);
	}

	/**
	 * indexOf is a substring search, so this tests whether planCode appears anywhere in the
	 * literal; ML78 is found at index 0 and ML76 at index 5.
	 */
	private boolean isLifePlusTPD(String planCode){
		if("ML78|ML76".indexOf(planCode)>=0 ) return true;
		return false;
	}
	
	/**
	 * Never returns null. Every lookup goes through GetPolicyData, CLMasterData,
	 * GetApproveLoanData or PolicyPackReserveValue, keyed by the given policy number and the plan
	 * code read from it.
	 */
	private Object searchDetail(String policyNo) {
		GetPolicyData data = new GetPolicyData(DateInfo.sysDate());
		CLMasterData clMaster = new CLMasterData(user);
		GetApproveLoanData loan = new GetApproveLoanData();
		
		Hashtable<String, String> detail = new Hashtable<String, String>();
		// bank[0] is used as the bank code for the branch, the product names, the markup rate and
		// getBankShow. bank[2] is passed to the beneficiary lookup and shown as the bank name.
		String[] bank = data.getBank(policyNo);
		String[] name = data.getInsuredName(policyNo);
		String[] address = data.getInsuredContactAddress(policyNo);
		String planCode = data.getPlanCode(policyNo);
		// The vector must hold at least five entries, each a String array of at least three
		// elements (name, relationship, percent); otherwise get or the index reads throw.
		Vector vBnf = data.getBeneficiary(policyNo, bank[2]);
		String[] bnf1 = (String[]) vBnf.get(0);
		String[] bnf2 = (String[]) vBnf.get(1);
		String[] bnf3 = (String[]) vBnf.get(2);
		String[] bnf4 = (String[]) vBnf.get(3);
		String[] bnf5 = (String[]) vBnf.get(4);
		String payer = data.getPayer(policyNo);
        payer = payer.trim().length()==0? name[0]+name[1]+" "+name[2]:payer;
        
        // Two particular bank codes map to fixed TLP branch constants, and every other code goes
        // through BankAssure.codeOfBranch. The result feeds only the English and Thai product
        // names below. bank[0] must not be null because equals is called on it.
        String tlBranch = bank[0].equals(BankAssure.CIMB)?BankAssure.TLBRANCH_CIMB_TLP:bank[0].equals(BankAssure.TCRB)?BankAssure.TLBRANCH_TCRB_TLP:BankAssure.codeOfBranch(bank[0]);

		detail.put("printType", "CIDSR");
		detail.put("prefix", name[0]);
		detail.put("name", name[1]);
		detail.put("surname", name[2]);
		detail.put("address1", address[0]);
		detail.put("address2", "");
		detail.put("address3", address[1]+" "+address[2]);
		detail.put("address4", address[3]);
		detail.put("zipcode", address[4]);
		// policyNo holds the plan-level policy from BankAssure.policyForCL, while certNo holds the
		// policy number that was passed in.
		detail.put("policyNo", BankAssure.policyForCL(planCode));
		detail.put("certNo", policyNo);
		detail.put("beneficiary1", bnf1[0]);
		detail.put("relationship1", bnf1[1]);
		detail.put("percentOfBeneficiaries1", bnf1[2]);
		detail.put("beneficiary2", bnf2[0]);
		detail.put("relationship2", bnf2[1]);
		detail.put("percentOfBeneficiaries2", bnf2[2]);
		detail.put("beneficiary3", bnf3[0]);
		detail.put("relationship3", bnf3[1]);
		detail.put("percentOfBeneficiaries3", bnf3[2]);
		detail.put("loanApproveDate", data.getLoanApproveDate(policyNo));
		detail.put("effectiveDate", data.getPolicyStartDate(policyNo));
		detail.put("paymentDate", data.getFirstPaymentDate(policyNo));
		detail.put("receiptNo", data.getReceiptNo(policyNo));
		detail.put("sa", clMaster.getLifeSum(planCode, policyNo));
		detail.put("premium", clMaster.getPremium(planCode, policyNo));
		detail.put("sa_add", clMaster.getADDSum(planCode, policyNo));
		detail.put("TCLA_TEL", data.getTCLA_Telephone());
		detail.put("durationInsurance", data.getInsuredPeriod(policyNo));
	
		// This value is overwritten near the end of the method by the application number of the
		// temporary policy.
		detail.put("customerCode", data.getApplicationNo(policyNo));
		detail.put("printDate", DateInfo.sysDate());
		detail.put("productName", BankAssure.chPlanName(bank[0],planCode,tlBranch)+" ("+planCode+")");
		detail.put("modeOfPay", StatusInfo.modeStatus(data.getModeOfPayment(policyNo)));
		// Fixed placeholders; the general search fills no year, period or due date.
		detail.put("year", "-");
		detail.put("period", "-");
		detail.put("dueDate", "-");
		
		// Only for the two plans matched by isLifePlusTPD, each rider whose code at index 0 passes
		// RiderType.isTPD has its values at index 2 and 3 applied to lifePrem through M.addnum and
		// to otherPrem through M.subnum. Riders of other types leave both values as read.
		String lifePrem = clMaster.getLifePremium(planCode, policyNo);
		String otherPrem = data.getOtherPremium(policyNo);
		if(isLifePlusTPD(planCode)){
			ArrayList<String[]> riderL = data.getRider(policyNo);
			for(String[] rider:riderL){
				if(RiderType.isTPD(rider[0])){
					lifePrem = M.addnum(lifePrem, rider[2]);
					lifePrem = M.addnum(lifePrem, rider[3]);
					otherPrem = M.subnum(otherPrem, rider[2]);
					otherPrem = M.subnum(otherPrem, rider[3]);
				}
			}
		}
		detail.put("premLife", lifePrem);
		detail.put("premOther", otherPrem);
		detail.put("typeOfPayment", data.getPaymentMethod(policyNo));
		// bankName is blank for the partner codes listed in getBankShow and is the name from
		// bank[2] for all others.
		detail.put("bankName", getBankShow(bank[0], bank[2]));
		detail.put("cheqNo", "");
		detail.put("cheqAmt", "");
		detail.put("durationInsuranceMonth", M.multiply(data.getInsuredPeriod(policyNo),"12",0));
		detail.put("UWStatus", "");
		detail.put("policyExpireDate", data.getPolicyExpireDate(policyNo));
		// premReceive uses the same call as premium, so the two keys always carry equal values.
		detail.put("premReceive", clMaster.getPremium(planCode, policyNo));
		// The five reserve values come from the shared PolicyPackReserveValue instance, each
		// looked up with the same plan and policy.
		detail.put("reserve1", PolicyPackReserveValue.getInstance().getReserve1(planCode, policyNo));
		detail.put("reserve2", PolicyPackReserveValue.getInstance().getReserve2(planCode, policyNo));
		detail.put("reserve3", PolicyPackReserveValue.getInstance().getReserve3(planCode, policyNo));
		detail.put("reserve4", PolicyPackReserveValue.getInstance().getReserve4(planCode, policyNo));
		detail.put("reserve5", PolicyPackReserveValue.getInstance().getReserve5(planCode, policyNo));
		detail.put("loanNo", data.getLoanNo(policyNo));
		detail.put("paymentMode", "-");
		// Tax deduction, payment mode and health info are fixed values in this search.
		detail.put("isTaxDeduction", "FALSE");
		detail.put("healthInfo", "-");
		detail.put("height", data.getInsuredHeight(policyNo));
		detail.put("weight", data.getInsuredWeight(policyNo));
		detail.put("gender", data.getInsuredGender(policyNo));
		detail.put("idCard", data.getInsuredCitizenID(policyNo));
		detail.put("dateOfBirth", data.getInsuredBirthDate(policyNo));
		detail.put("age", data.getInsuredAge(policyNo));
		detail.put("telHome", data.getHomePhone(policyNo));
		detail.put("telOffice", data.getOfficePhone(policyNo));
		detail.put("mobile", data.getMobilePhone(policyNo));
		// Hashtable keys are case sensitive, and this one is spelled percentofbeneficiaries4,
		// unlike the percentOfBeneficiaries keys of slots 1 to 3 and 5; readers of the map must
		// use that exact spelling.
		detail.put("beneficiary4",bnf4[0]);
		detail.put("relationship4",bnf4[1]);
		detail.put("percentofbeneficiaries4",bnf4[2]);
		detail.put("extraPremium", M.addnum(data.getExtraLifePremium(policyNo),data.getExtraOtherPremium(policyNo)));
		detail.put("em",data.getExtraRate(policyNo));
		detail.put("planPA", data.getPlanPA(policyNo));
		detail.put("PA_DD_Sum", data.getPA_DDSum(policyNo));
		detail.put("PA_MC_Sum", data.getPA_MCSum(policyNo));
		detail.put("PA_MA_Sum", data.getPA_MASum(policyNo));
		detail.put("PA_SK_Sum", data.getPA_SKSum(policyNo));
		detail.put("PA_TM_Sum", data.getPA_TMSum(policyNo));
		detail.put("PA_ME_Sum", data.getPA_MESum(policyNo));
		detail.put("PA_HB_Sum", data.getPA_HBSum(policyNo));
		detail.put("productNameTH", BankAssure.chTHPlanName(bank[0],planCode,tlBranch)+" ("+planCode+")");
		detail.put("beneficiary5",bnf5[0]);
		detail.put("relationship5",bnf5[1]);
		detail.put("percentOfBeneficiaries5",bnf5[2]);
		detail.put("planCode", planCode);
		detail.put("tlPlanCode", planCode);
		//---------------------------------------------- More -------------------------------------------------------
		String tempPolicyHP = data.getTempPolicyNoHPByCP(policyNo).trim();
		tempPolicyHP=tempPolicyHP.length()==0?data.getTempPolicyNo(policyNo):tempPolicyHP;
		detail.put("customerCode", data.getApplicationNo(tempPolicyHP));
		detail.put("markupRate", loan.getMarkupRate(bank[0], tempPolicyHP).trim());
		detail.put("policyRate", data.getPolicyRate(planCode));
		detail.put("policyType", data.getPolicyType(planCode));

		return detail;
	}

	/**
	 * Reads most fields from OLMasterData. Height, weight, health answers and the register address
	 * come from GetPolicyData, account and card numbers from YesConfirmData keyed by the temporary
	 * policy number, and Ref05 to Ref08 from PolicyPackConsumerFinanceRefValue.
	 */
	private Object searchConsumerFinanceDetailOL(String planCode,String policyNo) {
		OLMasterData master = new OLMasterData(user);
		
		// Returns null before any other helper is created when the policy is not in the OL master.
		if(!master.isInMasterOL(policyNo)) return null;
		YesConfirmData yes = new YesConfirmData(user);
		GetPolicyData data = new GetPolicyData(DateInfo.sysDate());
		PolicyPackConsumerFinanceRefValue refVal = new PolicyPackConsumerFinanceRefValue(user);

		// This temporary policy number, not policyNo, keys customerCode, accountNo and CardNumber.
		String tempPolicyNo=data.getTempPolicyNo(policyNo);
		
		Hashtable<String,String> detail = new Hashtable<String,String>();
		String[] bank = master.getBank(planCode, policyNo);
		String[] name = master.getInsuredName(policyNo);
		String[] address = master.getInsuredContactAddress(policyNo);
		// Only indexes 0 to 3 are read, so the list must hold at least four entries of at least
		// three elements each.
		ArrayList<String[]> bnfL = master.getBeneficiary(policyNo);
		String[] bnf1 = bnfL.get(0);
		String[] bnf2 = bnfL.get(1);
		String[] bnf3 = bnfL.get(2);
		String[] bnf4 = bnfL.get(3);
		
		String mode = master.getMode(policyNo);
		String effectiveDate = master.getEffectiveDate(policyNo);
		// Mode "1" shows as A; any other mode, "0" included, shows as M. mode must not be null.
		String modeShow = mode.equals("1")?"A":"M";
        
        // tlp may be null, and every use below (maxApplyAge, Ref01, Ref03) falls back to an empty
        // string in that case.
        TLPlan tlp = PlanSpec.getPlan(planCode); 
		// polPackAnsMax bounds both the numbered health slots and the first answer loop, and
		// extInRefMax bounds how many leftover answers go into Ref keys.
		int polPackAnsMax = 5;
		int extInRefMax = 3;
        // Per plan, answers below planAnsMax become yes/no flags and answers from planAnsMax up to
        // planProMax become info texts; an answer at or past planProMax gets neither and is left
        // for the Ref keys.
        int planAnsMax = HealthAnswerCondition.getAnswerMaxNumber(planCode);
        int planProMax = HealthAnswerCondition.getProclamationMaxNumber(planCode);

        ArrayList<String[]> ansL = data.getHealthAnswer(policyNo);
        
        detail.put("detail", "D");
        detail.put("row","");
        detail.put("CSCPhone","");
        detail.put("policyNo", policyNo);
        String planPA = master.getPlanPA(policyNo);
        // Uses the OL master's PA plan unless it is blank after trimming, then falls back to the
        // one in the policy data.
        detail.put("plan",planPA.trim().length()!=0?planPA:data.getPlanPA(policyNo));
        detail.put("partnerTH", BankAssure.fullName(bank[1],bank[0]));
        detail.put("prename", name[0]);
        detail.put("name", name[1]);
        detail.put("surname", name[2]);
        detail.put("effectiveDate", effectiveDate);
        detail.put("address1", address[0]);
        detail.put("address2", address[1]);
        detail.put("address3", address[2]);
        detail.put("province", address[3]);
        detail.put("zipcode", address[4]);
        // In the OL search certNo holds the plan code and policyNo the given policy number; the
        // MRTA search uses the reverse arrangement.
        detail.put("certNo", planCode);
        detail.put("exportDate", DateInfo.sysDate());
        detail.put("ADB", master.getADBSum(policyNo));
        detail.put("TPD", master.getTPDSum(policyNo));
        detail.put("SA", master.getLifeSum(policyNo));
        detail.put("TTD", master.getTDSum(policyNo));
        
        // PA plans take the ME sum, other plans the AME sum; the ADD key below makes the same PA
        // test to choose between the PA and ADD sums.
        String meSum = PlanType.isPAPlan(planCode)?master.getMESum(policyNo):master.getAMESum(policyNo);
        detail.put("ME",meSum);
        detail.put("Benefitciary1", bnf1[0]);
        detail.put("Benefitciary2", bnf2[0]);
        detail.put("Benefitciary3", bnf3[0]);
        detail.put("Benefitciary4", bnf4[0]);
        detail.put("Relation1", bnf1[1]);
        detail.put("Relation2", bnf2[1]);
        detail.put("Relation3", bnf3[1]);
        detail.put("Relation4", bnf4[1]);
        detail.put("Percent1", bnf1[2]);
        detail.put("Percent2", bnf2[2]);
        detail.put("Percent3", bnf3[2]);
        detail.put("Percent4", bnf4[2]);
        detail.put("premium", master.getPremium(policyNo));
        detail.put("modeOfPayment", modeShow);
        detail.put("gender", master.getInsuredGender(policyNo));
        detail.put("cardID", master.getInsuredCitizenID(policyNo));
        detail.put("dateOfBirth", master.getInsuredBirthDate(policyNo));
        detail.put("age", master.getInsuredAge(policyNo));
        detail.put("maxApplyAge",tlp==null?"":tlp.maxAge("0"));
        detail.put("height", data.getInsuredHeight(policyNo));
        detail.put("weight", data.getInsuredWeight(policyNo));
        detail.put("tel", master.getHomePhone(policyNo));
        detail.put("telOffice", master.getOfficePhone(policyNo));
        detail.put("telMobile", master.getMobilePhone(policyNo));
        
        //FLAG
        for(int i = 0;i<polPackAnsMax;i++){
        	// Both key sets, with and without Q, get defaults for slots 1 to 5: flag "N" and the
        	// Thai text for none. The set that the answers do not use therefore still carries
        	// values.
        	detail.put("healthFlag"+(i+1),"N");
        	detail.put("healthInfo"+(i+1),"ไม่มี");
        	detail.put("healthFlagQ"+(i+1),"N");
        	detail.put("healthInfoQ"+(i+1),"ไม่มี");
        }
        // PA plans write their answers into the Q keys; all other plans use the plain keys.
        String usedHealthFlagName="healthFlag";
        String usedHealthInfoName="healthInfo";
        if(PlanType.isPAPlan(planCode)){
        	usedHealthFlagName = "healthFlagQ";
        	usedHealthInfoName="healthInfoQ";
        }
        // remainAns counts answers not yet placed, and remainAnsStartIndex ends at the last index
        // placed. For example, 4 answers with planAnsMax 2 and planProMax 3 give flags at 0 and 1,
        // info at 2, nothing at 3, so remainAns is 1 and the start index is 2.
        int remainAns = ansL.size();
        int remainAnsStartIndex = 0;
        for(int i = 0;i<ansL.size() && i<polPackAnsMax;i++){
        	String[] ans = ansL.get(i);
        	if(i<planAnsMax){
        		remainAns--;
        		remainAnsStartIndex = i;
        	  // The flag is taken from answer element 1 and the info text from element 2, so each
        	  // answer must have at least three elements.
        	  detail.put(usedHealthFlagName+(i+1),ans[1]);
        	}
        	// Info texts fill indexes from planAnsMax up to, but not including, planProMax. Example:
        	// 7 answers, planAnsMax 3 and planProMax 5 give flags for indexes 0 to 2 and info
        	// texts for indexes 3 and 4. That leaves remainAns 2 and start index 4.
        	if(i>=planAnsMax && i<planProMax){
          remainAns--;
          remainAnsStartIndex = i;
          detail.put(usedHealthInfoName+(i+1),ans[2].trim().length()==0?"ไม่มี":ans[2]);
        	}
        }
        
    // answers left over are written to Ref08 onward
    String fn = "Ref";
    String fnNoStart = "08";
    // Leftover answers start one index after the last one placed and stop at the end of the list
    // or after three writes. Blank texts become the Thai none text. The key is "Ref" plus a suffix
    // that starts at "08" and is replaced by M.inc's result after each write.
    if(remainAns>0){
    	for(int i = remainAnsStartIndex+1,ext=0;i<ansL.size() && ext<extInRefMax; ext++,i++){
    		String[] ans = ansL.get(i);
    		detail.put(fn+fnNoStart,ans[2].trim().length()==0?"ไม่มี":ans[2]);
    		fnNoStart = M.inc(fnNoStart);
    	}
    }
        
		detail.put("custsource", "E");
		// customerCode and accountNo are set by the same call, so they are always equal here.
		detail.put("customerCode", yes.getAccountNo(tempPolicyNo));
		detail.put("accountNo", yes.getAccountNo(tempPolicyNo));
		// death repeats the life sum used for SA, and TD repeats the TPD sum.
		detail.put("death", master.getLifeSum(policyNo));
        detail.put("TD", master.getTPDSum(policyNo));
        
        String addSum = PlanType.isPAPlan(planCode)?master.getPASum(policyNo):master.getADDSum(policyNo);
        detail.put("ADD", addSum);
        detail.put("HA", master.getHASum(policyNo));
        detail.put("HB", master.getHBSum(policyNo));
        detail.put("MC", master.getMCSum(policyNo));
        detail.put("MA", master.getMASum(policyNo));
        detail.put("PA", master.getPASum(policyNo));
        detail.put("HS", master.getHSSum(policyNo));
        detail.put("ICU", master.getICUSum(policyNo));
        detail.put("paidToDate", DateInfo.nextDay(master.getDueDate(policyNo),-1));
        // expireDate and cardExpireDate come from the same call, and cardEffectiveDate reuses the
        // effective date.
        detail.put("expireDate", master.getPolicyExpiredDate(planCode,policyNo));
        detail.put("documentFlag", "P");
        detail.put("cardEffectiveDate", effectiveDate);
        detail.put("cardExpireDate", master.getPolicyExpiredDate(planCode,policyNo));
        detail.put("printDate", DateInfo.sysDate());
        // A blank rider code skips the rider lookup, and a code that RiderSpec cannot resolve also
        // leaves CI empty; only a resolved rider leads to a CI sum read by that rider code.
        String ciRiderCode = PolicyPackRiderPicker.pickCIRiderCode(planCode);
        RiderPlan rp = ciRiderCode.trim().length()==0?null:RiderSpec.riderType(ciRiderCode);
        String ciSum = rp==null?"":master.getCISum(ciRiderCode,policyNo);
        detail.put("CI", ciSum);
        
        detail.put("Ref01", tlp==null?"":tlp.name());
        
        // rp is reused for the Ref02 rider; its full name is shown with the parenthesised Thai
        // text removed.
        String ref02RiderCode = PolicyPackRiderPicker.pickREF02RiderCode(planCode);
        rp = ref02RiderCode.trim().length()==0?null:RiderSpec.riderType(ref02RiderCode);
        detail.put("Ref02", rp==null?"":rp.fullName().replace("(จ่ายเพิ่ม)", ""));
        detail.put("Ref03", tlp==null?"":tlp.name());
        String ref04="";
        // Mode "0" builds a monthly text from the digits after index 6 of the effective date;
        // parseInt drops a leading zero, so "05" shows as 5. Non-digit text there throws
        // NumberFormatException. Other modes show everything from index 4.
        if(mode.equals("0")){
        	ref04="วันที่ "+Integer.parseInt(effectiveDate.substring(6))+" ของทุกเดือน";
        }else{
        	ref04=effectiveDate.substring(4);
        }
        detail.put("Ref04", ref04);
        detail.put("Ref05", refVal.getRef05(planCode, policyNo));
        detail.put("Ref06", refVal.getRef06(planCode, policyNo));
        detail.put("Ref07", refVal.getRef07(planCode, policyNo));
        // These puts run after the leftover-answer loop above. Ref08 to Ref10 keep any leftover
        // answers, and the other puts set the final values up to Ref20.
        if(!detail.containsKey("Ref08")) detail.put("Ref08", refVal.getRef08(planCode, policyNo));
        if(!detail.containsKey("Ref09")) detail.put("Ref09", "");
        if(!detail.containsKey("Ref10")) detail.put("Ref10", "");
        detail.put("Ref11", "");
        detail.put("Ref12", "");
        detail.put("Ref13", "");
        detail.put("Ref14", "");
        detail.put("Ref15", "");
        detail.put("Ref16", "");
        detail.put("Ref17", "");
        detail.put("Ref18", "");
        detail.put("Ref19", "");
        detail.put("Ref20", "");
        
        //--------------  Reg ----------------
        
        AbsoluteAddressForm regAddr = data.getInsuredRegisterAddressAbsolute(policyNo);

        // Village and building are joined with a space only when the village is not blank,
        // otherwise the building stands alone; trok and soi follow the same rule. Number and
        // office name are always joined with a space, even when one is blank.
        detail.put("Reg_Banlayktee",regAddr.getNumber()+" "+regAddr.getOfficeName());
        detail.put("Reg_Moobaan_Aakaan",regAddr.getVillage().trim().length()==0?regAddr.getBuiling():regAddr.getVillage()+" "+regAddr.getBuiling());
        detail.put("Reg_Mootee",regAddr.getMoo());
        detail.put("Reg_Dtrok_Soi",regAddr.getTrok().trim().length()==0?regAddr.getSoi():regAddr.getTrok()+" "+regAddr.getSoi());
        detail.put("Reg_Thanon",regAddr.getRoad());
        detail.put("Reg_Tambon_kwaeng",regAddr.getTumbon());
        detail.put("Reg_Amphoe_khet",regAddr.getAmphur());
        detail.put("Reg_Jangwat",regAddr.getProvince());
        detail.put("Reg_Postcode",regAddr.getZipCode());
        detail.put("Reg_Homephone",regAddr.getHomePhone());
        detail.put("Reg_Mobilephone",regAddr.getMobilePhone());
        detail.put("Reg_Email",regAddr.getEmail());
        
        //--------------  Cur ----------------
        
        AbsoluteAddressForm curAddr = master.getInsuredContactAddressAbsolute(policyNo);
        
        // In the OL search the current address comes from the OL master, while the register
        // address above comes from the policy data.
        detail.put("Cur_Banlayktee",curAddr.getNumber()+" "+curAddr.getOfficeName());
        detail.put("Cur_Moobaan_Aakaan",curAddr.getVillage().trim().length()==0?curAddr.getBuiling():curAddr.getVillage()+" "+curAddr.getBuiling());
        detail.put("Cur_Mootee",curAddr.getMoo());
        detail.put("Cur_Dtrok_Soi",curAddr.getTrok().trim().length()==0?curAddr.getSoi():curAddr.getTrok()+" "+curAddr.getSoi());
        detail.put("Cur_Thanon",curAddr.getRoad());
        detail.put("Cur_Tambon_kwaeng",curAddr.getTumbon());
        detail.put("Cur_Amphoe_khet",curAddr.getAmphur());
        detail.put("Cur_Jangwat",curAddr.getProvince());
        detail.put("Cur_Postcode",curAddr.getZipCode());
        detail.put("Cur_Homephone",curAddr.getHomePhone());
        detail.put("Cur_Mobilephone",curAddr.getMobilePhone());
        detail.put("Cur_Email",curAddr.getEmail());
     
        // Uses the current address email when it is not blank after trimming, otherwise the
        // register email, which may itself be blank.
        if(curAddr.getEmail().trim().length()!=0) detail.put("email",curAddr.getEmail());
        else detail.put("email",regAddr.getEmail());
        
        // Flag_Address is always "2", and planCode and tlPlanCode both hold the given plan code.
        detail.put("Flag_Address","2");
        detail.put("CardNumber",yes.getCardNo(tempPolicyNo));
        detail.put("planCode", planCode);
        detail.put("tlPlanCode", planCode);
		

		return detail;
	}

	/**
	 * Fills the same keys as the OL search, but every master lookup also takes the plan code.
	 * Other differences: beneficiaries are read from indexes 1 to 4, the policyNo and certNo
	 * values are swapped, the plan comes only from the master, ME and ADD are chosen by the MRTA
	 * PA test, Ref04 is formatted differently, and the current address comes from the policy data.
	 */
	private Object searchConsumerFinanceDetailCL(String planCode,String policyNo) {
		CLMasterData master = new CLMasterData(user);
		
		// Returns null before any other helper is created when the plan and policy pair is not in
		// the CL master.
		if(!master.isInMasterCL(planCode,policyNo)) return null;
				
		YesConfirmData yes = new YesConfirmData(user);
		GetPolicyData data = new GetPolicyData(DateInfo.sysDate());
		PolicyPackConsumerFinanceRefValue refVal = new PolicyPackConsumerFinanceRefValue(user);

		String tempPolicyNo=data.getTempPolicyNo(policyNo);
		
		Hashtable<String,String> detail = new Hashtable<String,String>();
		String[] bank = master.getBank(planCode, policyNo);
		String[] name = master.getInsuredName(planCode, policyNo);
		String[] address = master.getInsuredContactAddress(planCode, policyNo);
		// Entry 0 is never read and entries 1 to 4 are, so the list must hold at least five
		// entries of at least three elements each.
		ArrayList<String[]> vBnf = master.getBeneficiary(planCode, policyNo, bank[2]);
		String[] bnf1 = vBnf.get(1);
		String[] bnf2 = vBnf.get(2);
		String[] bnf3 = vBnf.get(3);
		String[] bnf4 = vBnf.get(4);
		
		String mode = master.getMode(planCode, policyNo);
		String effectiveDate = master.getEffectiveDate(planCode, policyNo);
		String modeShow = mode.equals("1")?"A":"M";
        
        TLPlan tlp = PlanSpec.getPlan(planCode); 
		int polPackAnsMax = 5;
		int extInRefMax = 3;
        int planAnsMax = HealthAnswerCondition.getAnswerMaxNumber(planCode);
        int planProMax = HealthAnswerCondition.getProclamationMaxNumber(planCode);

        ArrayList<String[]> ansL = data.getHealthAnswer(policyNo);
        
        detail.put("detail", "D");
        detail.put("row","");
        detail.put("CSCPhone","");
        // policyNo holds the plan-level policy from BankAssure.policyForCL, and certNo further
        // down holds the given policy number.
        detail.put("policyNo", BankAssure.policyForCL(planCode));
        detail.put("plan", master.getPlanPA(planCode, policyNo));
        detail.put("partnerTH", BankAssure.fullName(bank[1],bank[0]));
        detail.put("prename", name[0]);
        detail.put("name", name[1]);
        detail.put("surname", name[2]);
        detail.put("effectiveDate", effectiveDate);
        detail.put("address1", address[0]);
        detail.put("address2", address[1]);
        detail.put("address3", address[2]);
        detail.put("province", address[3]);
        detail.put("zipcode", address[4]);
        detail.put("certNo", policyNo);
        detail.put("exportDate", DateInfo.sysDate());
        detail.put("ADB", master.getADBSum(planCode, policyNo));
        detail.put("TPD", master.getTPDSum(planCode, policyNo));
        detail.put("SA", master.getLifeSum(planCode, policyNo));
        detail.put("TTD", master.getTDSum(planCode, policyNo));
        
        // ME and ADD here use the MRTA PA test, while the health key choice below still uses
        // PlanType.isPAPlan.
        String meSum = PlanType.isMRTAPAPlan(planCode)?master.getMESum(planCode, policyNo):master.getAMESum(planCode, policyNo);
        detail.put("ME",meSum);
        detail.put("Benefitciary1", bnf1[0]);
        detail.put("Benefitciary2", bnf2[0]);
        detail.put("Benefitciary3", bnf3[0]);
        detail.put("Benefitciary4", bnf4[0]);
        detail.put("Relation1", bnf1[1]);
        detail.put("Relation2", bnf2[1]);
        detail.put("Relation3", bnf3[1]);
        detail.put("Relation4", bnf4[1]);
        detail.put("Percent1", bnf1[2]);
        detail.put("Percent2", bnf2[2]);
        detail.put("Percent3", bnf3[2]);
        detail.put("Percent4", bnf4[2]);
        detail.put("premium", master.getPremium(planCode, policyNo));
        detail.put("modeOfPayment", modeShow);
        detail.put("gender", master.getInsuredGender(planCode, policyNo));
        detail.put("cardID", master.getInsuredCitizenID(planCode, policyNo));
        detail.put("dateOfBirth", master.getInsuredBirthDate(planCode, policyNo));
        detail.put("age", master.getInsuredAge(planCode, policyNo));
        detail.put("maxApplyAge",tlp==null?"":tlp.maxAge("0"));
        detail.put("height", data.getInsuredHeight(policyNo));
        detail.put("weight", data.getInsuredWeight(policyNo));
        detail.put("tel", master.getHomePhone(planCode, policyNo));
        detail.put("telOffice", master.getOfficePhone(planCode, policyNo));
        detail.put("telMobile", master.getMobilePhone(planCode, policyNo));
        
        //FLAG
        for(int i = 0;i<polPackAnsMax;i++){
        	detail.put("healthFlag"+(i+1),"N");
        	detail.put("healthInfo"+(i+1),"ไม่มี");
        	detail.put("healthFlagQ"+(i+1),"N");
        	detail.put("healthInfoQ"+(i+1),"ไม่มี");
        }
        String usedHealthFlagName="healthFlag";
        String usedHealthInfoName="healthInfo";
        // The key set is chosen by isPAPlan, the same test as in the OL search, not the MRTA PA
        // test used for the sums.
        if(PlanType.isPAPlan(planCode)){
        	usedHealthFlagName = "healthFlagQ";
        	usedHealthInfoName="healthInfoQ";
        }
        int remainAns = ansL.size();
        int remainAnsStartIndex = 0;
        for(int i = 0;i<ansL.size() && i<polPackAnsMax;i++){
        	String[] ans = ansL.get(i);
        	if(i<planAnsMax){
        		remainAns--;
        		remainAnsStartIndex = i;
        	  detail.put(usedHealthFlagName+(i+1),ans[1]);
        	}
        	// Same rule as the OL search: info texts fill indexes from planAnsMax up to, but not
        	// including, planProMax.
        	if(i>=planAnsMax && i<planProMax){
          remainAns--;
          remainAnsStartIndex = i;
          detail.put(usedHealthInfoName+(i+1),ans[2].trim().length()==0?"ไม่มี":ans[2]);
        	}
        }
        
    // answers left over are written to Ref08 onward
    String fn = "Ref";
    String fnNoStart = "08";
    if(remainAns>0){
    	for(int i = remainAnsStartIndex+1,ext=0;i<ansL.size() && ext<extInRefMax; ext++,i++){
    		String[] ans = ansL.get(i);
    		detail.put(fn+fnNoStart,ans[2].trim().length()==0?"ไม่มี":ans[2]);
    		fnNoStart = M.inc(fnNoStart);
    	}
    }
        
		detail.put("custsource", "E");
		detail.put("customerCode", yes.getAccountNo(tempPolicyNo));
		detail.put("accountNo", yes.getAccountNo(tempPolicyNo));
		detail.put("death", master.getLifeSum(planCode, policyNo));
        detail.put("TD", master.getTPDSum(planCode, policyNo));
        
        String addSum = PlanType.isMRTAPAPlan(planCode)?master.getPASum(planCode, policyNo):master.getADDSum(planCode, policyNo);
        detail.put("ADD", addSum);
        detail.put("HA", master.getHASum(planCode, policyNo));
        detail.put("HB", master.getHBSum(planCode, policyNo));
        detail.put("MC", master.getMCSum(planCode, policyNo));
        detail.put("MA", master.getMASum(planCode, policyNo));
        detail.put("PA", master.getPASum(planCode, policyNo));
        detail.put("HS", master.getHSSum(planCode, policyNo));
        detail.put("ICU", master.getICUSum(planCode, policyNo));
        detail.put("paidToDate", DateInfo.nextDay(master.getDueDate(planCode, policyNo),-1));
        detail.put("expireDate", master.getPolicyExpiredDate(planCode,policyNo));
        detail.put("documentFlag", "P");
        detail.put("cardEffectiveDate", effectiveDate);
        detail.put("cardExpireDate", master.getPolicyExpiredDate(planCode,policyNo));
        detail.put("printDate", DateInfo.sysDate());
        String ciRiderCode = PolicyPackRiderPicker.pickCIRiderCode(planCode);
        RiderPlan rp = ciRiderCode.trim().length()==0?null:RiderSpec.riderType(ciRiderCode);
        String ciSum = rp==null?"":master.getCISum(ciRiderCode,planCode,policyNo);
        detail.put("CI", ciSum);
        
        detail.put("Ref01", tlp==null?"":tlp.name());
        
        String ref02RiderCode = PolicyPackRiderPicker.pickREF02RiderCode(planCode);
        rp = ref02RiderCode.trim().length()==0?null:RiderSpec.riderType(ref02RiderCode);
        detail.put("Ref02", rp==null?"":rp.fullName().replace("(จ่ายเพิ่ม)", ""));
        detail.put("Ref03", tlp==null?"":tlp.name());
        String ref04="";
        // Mode "0" gives the same day-of-month text as the OL search but without the leading Thai
        // word. Other modes take the first two space-separated parts of DateInfo.formatDate(2,
        // ...), so that text needs at least two parts.
        if(mode.equals("0")){
        	ref04=Integer.parseInt(effectiveDate.substring(6))+" ของทุกเดือน";
        }else{
        	String[] eff = DateInfo.formatDate(2, effectiveDate).split(" ");
        	ref04=eff[0]+" "+(eff[1]);
        }
        detail.put("Ref04", ref04);
        detail.put("Ref05", refVal.getRef05(planCode, policyNo));
        detail.put("Ref06", refVal.getRef06(planCode, policyNo));
        detail.put("Ref07", refVal.getRef07(planCode, policyNo));
        // These puts run after the leftover-answer loop above. Ref08 to Ref10 keep any leftover
        // answers, and the other puts set the final values up to Ref20.
        if(!detail.containsKey("Ref08")) detail.put("Ref08", refVal.getRef08(planCode, policyNo));
        if(!detail.containsKey("Ref09")) detail.put("Ref09", "");
        if(!detail.containsKey("Ref10")) detail.put("Ref10", "");
        detail.put("Ref11", "");
        detail.put("Ref12", "");
        detail.put("Ref13", "");
        detail.put("Ref14", "");
        detail.put("Ref15", "");
        detail.put("Ref16", "");
        detail.put("Ref17", "");
        detail.put("Ref18", "");
        detail.put("Ref19", "");
        detail.put("Ref20", "");
        
        //--------------  Reg ----------------
        
        AbsoluteAddressForm regAddr = data.getInsuredRegisterAddressAbsolute(policyNo);

        detail.put("Reg_Banlayktee",regAddr.getNumber()+" "+regAddr.getOfficeName());
        detail.put("Reg_Moobaan_Aakaan",regAddr.getVillage().trim().length()==0?regAddr.getBuiling():regAddr.getVillage()+" "+regAddr.getBuiling());
        detail.put("Reg_Mootee",regAddr.getMoo());
        detail.put("Reg_Dtrok_Soi",regAddr.getTrok().trim().length()==0?regAddr.getSoi():regAddr.getTrok()+" "+regAddr.getSoi());
        detail.put("Reg_Thanon",regAddr.getRoad());
        detail.put("Reg_Tambon_kwaeng",regAddr.getTumbon());
        detail.put("Reg_Amphoe_khet",regAddr.getAmphur());
        detail.put("Reg_Jangwat",regAddr.getProvince());
        detail.put("Reg_Postcode",regAddr.getZipCode());
        detail.put("Reg_Homephone",regAddr.getHomePhone());
        detail.put("Reg_Mobilephone",regAddr.getMobilePhone());
        detail.put("Reg_Email",regAddr.getEmail());
        
        //--------------  Cur ----------------
        
        AbsoluteAddressForm curAddr = data.getInsuredCurrentAddressAbsolute(policyNo);
        
        // In this search the current address comes from the policy data, not from the CL master.
        detail.put("Cur_Banlayktee",curAddr.getNumber()+" "+curAddr.getOfficeName());
        detail.put("Cur_Moobaan_Aakaan",curAddr.getVillage().trim().length()==0?curAddr.getBuiling():curAddr.getVillage()+" "+curAddr.getBuiling());
        detail.put("Cur_Mootee",curAddr.getMoo());
        detail.put("Cur_Dtrok_Soi",curAddr.getTrok().trim().length()==0?curAddr.getSoi():curAddr.getTrok()+" "+curAddr.getSoi());
        detail.put("Cur_Thanon",curAddr.getRoad());
        detail.put("Cur_Tambon_kwaeng",curAddr.getTumbon());
        detail.put("Cur_Amphoe_khet",curAddr.getAmphur());
        detail.put("Cur_Jangwat",curAddr.getProvince());
        detail.put("Cur_Postcode",curAddr.getZipCode());
        detail.put("Cur_Homephone",curAddr.getHomePhone());
        detail.put("Cur_Mobilephone",curAddr.getMobilePhone());
        detail.put("Cur_Email",curAddr.getEmail());
     
        if(curAddr.getEmail().trim().length()!=0) detail.put("email",curAddr.getEmail());
        else detail.put("email",regAddr.getEmail());
        
        detail.put("Flag_Address","2");
        detail.put("CardNumber",yes.getCardNo(tempPolicyNo));
        detail.put("planCode", planCode);
        detail.put("tlPlanCode", planCode);
		

		return detail;
	}
	
	/**
	 * Returns an empty string for the thirteen BankAssure partner codes listed and bankName for
	 * every other code. Each equals is called on the constant, so a null bankCode does not throw
	 * and returns bankName.
	 */
	private String getBankShow(String bankCode, String bankName){
    	if(BankAssure.BAF.equals(bankCode)||BankAssure.JMT.equals(bankCode)||BankAssure.WLC.equals(bankCode)||
    			BankAssure.TOYOTA.equals(bankCode)||BankAssure.NISSAN.equals(bankCode)||BankAssure.AMN.equals(bankCode)||
    			BankAssure.ORICO.equals(bankCode)||BankAssure.COOP.equals(bankCode)||BankAssure.COOP2.equals(bankCode)||
    			BankAssure.SGF.equals(bankCode)||BankAssure.CIMB.equals(bankCode)||BankAssure.PPC.equals(bankCode)||
    			BankAssure.SGC.equals(bankCode)){
    		return "";
    	}else{
    		return bankName;
    	}
    }
}
