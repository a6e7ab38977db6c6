/*
 * Runs a pre-underwriting check on one PUNWCase and turns its findings into a list of message
 * strings. getVMessage calls checkData, which runs the health, history and consider checks, plus
 * the AME/ADD check for bank MRTA plans, and stores each result in instance flags. The flags then
 * decide which of the preset messages go into the result. Several checks sum an insured's existing
 * cover from policy, mortgage certificate, application and branch records, found by name and by ID
 * number, and compare the totals with fixed limits. Flags and msgHealthCheck are never reset, so
 * each case needs a new instance, as main does.
 */
package rte.bl.adc.preunderwriting;

import insure.MedicalCondition;
import insure.PlanSpec;
import insure.PlanType;
import insure.RiderPlan;
import insure.RiderSpec;
import insure.RiderType;
import insure.TLPlan;
import insure.UnwCondition;

import java.util.Vector;

import layout.bean.adc.PunwcaseBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbriderBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mortgage.CertRecord;
import layout.bean.mortgage.CertriderBean;
import layout.bean.mstperson.PersonBean;
import layout.underwrite.Ihistory;

import manit.M;
import manit.rte.Result;
import manit.rte.UserInfo;

import rte.bl.underwrite.checker.LoadTLPFilePremiumSA;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.internal.SelectApplnYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectNbinsuredCbranch;
import rte.bl.underwrite.servicerequest.external.BranchService;
import rte.bl.underwrite.servicerequest.external.PolicyService;

import utility.adc.structure.PUNWCase;
import utility.cfile.CFile;
import utility.cfile.XTempList;
import utility.grouplife.mortgage.MortgageService;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ClientMoneyLaunder;
import utility.underwrite.NewBMI;

/**
 * Holds the per-case state: the result flags, the message texts and the data-access objects. A
 * second getVMessage call on the same object would start from the flags and extended
 * msgHealthCheck left by the first call.
 */
public class RteGetResultPUNW {
	/**
	 * Used for certificate-rider, person and branch-application lookups. setUserInfo can replace
	 * it before checks run.
	 */
	private UserInfo user = UserInfo.getInstance();
	private MortgageData mortData = new MortgageData();
	/**
	 * The field has the same name as its class, so the CbranchCenter.getNb... calls below resolve
	 * to this instance.
	 */
	private CbranchCenter CbranchCenter = new CbranchCenter();
	/**
	 * checkSum appends the required exam list and a closing sentence to this text, so its final
	 * content depends on the case.
	 */
	String msgHealthCheck = M.stou("ตรวจสุขภาพตามทุนประกัน");
	String msgHistoryHealth = M.stou("บริษัทฯขอสงวนสิทธิ์ในการขอประวัติการรักษา/ตรวจเพิ่มเติม")+M.stou("ให้รีบดำเนินการส่งใบคำขอเข้าบริษัทฯ");
	String msgConsider = M.stou("บริษัทฯขอสงวนสิทธิ์ในการพิจารณา")+M.stou("ให้รีบดำเนินการส่งใบคำขอเข้าบริษัทฯ");
	String msgPass = M.stou("ผลการตรวจสอบ Pre-underwriting \"ผ่าน\" ")+M.stou("รีบดำเนินการส่งเอกสารใบคำขอเข้าบริษัทฯเพื่อพิจารณารับประกัน");
	String msgPremFYP = M.stou("ผลการตรวจเบี้ยประกันภัยรวมเกินกว่าที่บริษัทฯกำหนด");
	String msgAME = M.stou("ผลการตรวจสอบ ทุนความคุ้มครองค่ารักษาพยาบาลเนื่องจากอุบัติเหตุ (AME) เกินกว่าที่บริษัทฯ กำหนด");
	/**
	 * The Blood1, Blood2 and head-office texts start with a newline because they are appended
	 * after the main messages and are not messages on their own.
	 */
	String msgBlood1CL = M.stou("\n*Blood1 : FBS, HbA1C, BUN, Creatinine, Cholesterol, Triglyceride, CBC, SGOT, SGPT, Gamma GT, Alk Phos, Protein, Albumin, Globulin, HBsAg");
	String msgBlood2CL = M.stou("\n*Blood2 : FBS, HbA1C, BUN, Creatinine, Cholesterol, Triglyceride, HDL-Cholesterol, CBC, SGOT, SGPT, Gamma GT, Alk Phos, Protein, Albumin, Globulin, HBsAg, Uric acid");
	String msgPEHO = M.stou("\n*ให้รับการตรวจสุขภาพที่สำนักงานใหญ่");
	String msgMaxSumAll = M.stou("จำนวนเงินเอาประกันภัยสูงสุด (ต่อราย) เกินกว่าที่บริษัทกำหนด");
	String msgRiderAcc = M.stou("สัญญาอุบัติเหตุสูงสุด (ต่อราย) เกินกว่าที่บริษัทกำหนด");
	
	/**
	 * Each of these three flags gathers a group of checks, and each group adds one message. A
	 * check in a group returns true at once if an earlier check in the same group already set the
	 * flag.
	 */
	boolean requireHealthCheck = false;
	boolean requireHistoryHealth = false;
	boolean requireConsider = false;
	
	boolean haveClaim = false;
	boolean historyClaim = false;
	boolean requirePremiumCheck = false;
	boolean requireAME = false;
	/**
	 * These notes are set as side effects of the medical-condition lists. They only add detail and
	 * never make a case fail alone.
	 */
	boolean requireMsgBlood1 = false;
	boolean requireMsgBlood2 = false;
	boolean requireMsgHO = false;
	boolean requireMaxSumAll = false;
	boolean requireRiderAcc = false;

	/**
	 * With args[0] equal to "a", args[1] is a case number looked up through AdcCenter, and the run
	 * is timed. Any other args[0] is used directly as the case number. A missing argument throws,
	 * and the catch block prints the stack trace.
	 */
	public static void main(String[] args) {
		try {
			RtePUNWSearchCase searchCase = new RtePUNWSearchCase();
			Object obj;
			if(args[0].compareTo("a")==0){
				AdcCenter AdcCenter = new AdcCenter();
				PunwcaseBean pcaseFile = AdcCenter.getPunwcaseByCaseNo(UserInfo.getInstance(),args[1]);
				System.out.println("INFO : "+ pcaseFile.toString());
				String startTime = DateInfo.sysTime(0);
				// Search criteria for RtePUNWSearchCase: an 11-element array with the case number
				// first and "D" at index 9, with the rest empty.
				String s[] = { pcaseFile.getCaseNo(),"","","","","","","","","D",""};
				PUNWCase pcase = (PUNWCase)searchCase.result(s);
				RteGetResultPUNW classSearch = new RteGetResultPUNW(); 
				obj = classSearch.getVMessage(pcase,DateInfo.sysDate());
				String endTime = DateInfo.sysTime(0);		
				// getVMessage returns a Vector on success and a String error text on failure, so
				// the type is checked before printing.
				if (obj instanceof Vector) {
					Vector vResult = (Vector) obj;
					System.out.println("=== caseno = "+pcaseFile.getCaseNo()+" ===== "+startTime+" >> "+endTime);
					System.out.println("=== refNo = "+pcaseFile.getRefNo());
					for (int i = 0; i < vResult.size(); i++) {
						System.out.println("| >>>>>" + (String) vResult.elementAt(i));
					}
				} else {
					String err = (String) obj;
					System.out.println("PUNWCase error = " + err);
				}
			}else{
				String s[] = { args[0],"","","","","","","","","D","" };
				PUNWCase pcase = (PUNWCase) searchCase.result(s);
				RteGetResultPUNW classSearch = new RteGetResultPUNW(); 
				obj = classSearch.getVMessage(pcase,DateInfo.sysDate());
				if (obj instanceof Vector) {
					Vector vResult = (Vector) obj;
					for (int i = 0; i < vResult.size(); i++) {
						System.out.println((i + 1)+ " vResult = " + (String) vResult.elementAt(i));
					}
				} else {
					String err = (String) obj;
					System.out.println("PUNWCase error = " + err);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns a Vector of message strings, or a String error if any check throws. Callers must
	 * test the type. Failure messages are added in a fixed order: max sum, health check, history,
	 * consider, AME, rider accident.
	 */
	Object getVMessage(PUNWCase pcase,String date) {
		try {
			Vector vResult = new Vector();
			checkData(pcase,date);
			if(requireMaxSumAll) vResult.add(msgMaxSumAll);
			if (requireHealthCheck) vResult.add(msgHealthCheck);
			if (requireHistoryHealth) vResult.add(msgHistoryHealth);
			if (requireConsider) vResult.add(msgConsider);
			if (requireAME) vResult.add(msgAME);
			if (requireRiderAcc) vResult.add(msgRiderAcc);
			// The pass message is used only when no failure flag produced a message. So pass and
			// failure messages never appear together.
			if (vResult.size() == 0) {
				vResult.add(msgPass);
			}else{
				// Blood1 and Blood2 notes are added only for bank MRTA plans, and only when the
				// case already has a failure message. Both can appear if both exam lists were
				// required.
				if (PlanType.isBankMRTA(pcase.getPlanCode())){
					if (requireMsgBlood1) vResult.add(msgBlood1CL);
					if (requireMsgBlood2) vResult.add(msgBlood2CL);
					System.out.println("JOVA IF * :" + pcase.getPlanCode());
				}else{
					System.out.println("JOVA Else * :" + pcase.getPlanCode());
				}
				// The head-office exam note applies to any plan type, but only on this non-pass
				// branch.
				if (requireMsgHO) vResult.add(msgPEHO);
			}
			return vResult;
		} catch (Exception e) {
			e.printStackTrace();
			return M.stou("เกิดข้อผิดพลาดไม่สามารถดำเนินการได้ " + e.getMessage());
		}
	}

	/**
	 * Must be called before getVMessage to take effect, because the lookups read the user field at
	 * call time.
	 */
	void setUserInfo(UserInfo userInfo) {
		user = userInfo;
	}

	/**
	 * Runs the checks in a fixed order and writes each result into its flag. The history and
	 * consider groups pass the flag along, so once one check in a group returns true the later
	 * ones return at once and make no remote lookups. checkSum also sets requireMaxSumAll,
	 * requireMsgBlood1/2 and requireMsgHO through the medical-condition methods.
	 */
	void checkData(PUNWCase pcase,String date) throws Exception {
		// checkSum runs first and receives false, so its medical lookup always runs. That lookup
		// is also the only place requireMaxSumAll and the blood/head-office notes get set.
		requireHealthCheck = checkSum(requireHealthCheck, pcase, date);
		System.out.println("requireHealthCheck checkData checkSum = " + requireHealthCheck);
		
		// History group order: health answer, BMI, YC search, claim history. A "Y" health answer
		// means the BMI, YC and claim lookups are skipped.
		requireHistoryHealth = checkAnswer(requireHistoryHealth, pcase);
		System.out.println("requireHistoryHealth checkData checkAnswer = " + requireHistoryHealth);
		
		requireHistoryHealth = checkBMI(requireHistoryHealth, pcase, date);
		System.out.println("requireHistoryHealth checkData checkBMI = " + requireHistoryHealth);
		
		requireHistoryHealth = checkYC(requireHistoryHealth, pcase);
		System.out.println("requireHistoryHealth checkData checkYC = " + requireHistoryHealth);
		
		requireHistoryHealth = checkClaim(requireHistoryHealth, pcase);
		System.out.println("requireHistoryHealth checkData haveClaimHis = " + requireHistoryHealth);
		
		// Consider group order: country, occupation, bankrupt, money laundering. For example, a
		// case with workplace country other than "THA" skips the other three lookups.
		requireConsider = checkCountry(requireConsider, pcase);
		System.out.println("requireConsider checkData checkCountry = " + requireConsider);
		
		requireConsider = checkOccupation(requireConsider, pcase);
		System.out.println("requireConsider checkData checkOccupation = " + requireConsider);
		
		requireConsider = checkBankrupt(requireConsider, pcase);
		System.out.println("requireConsider checkData checkBankrupt = " + requireConsider);
		
		requireConsider = checkMoneyLaunder(requireConsider, pcase);
		System.out.println("requireConsider checkData checkMoneyLaunder = " + requireConsider);
		
		// AME and ADD rider totals are checked only for bank MRTA plans. For other plans
		// requireAME and requireRiderAcc stay false.
		if (PlanType.isBankMRTA(pcase.getPlanCode())){
			checkAMEADD(pcase, date);
		}
		
		System.out.println("FinalcheckData checkSum = " + requireHealthCheck);
		System.out.println("FinalcheckData checkHistoryHealth = " + requireHistoryHealth);
		System.out.println("FinalcheckData checkBankrupt = " + requireConsider);
		System.out.println("FinalcheckData checkMoneyLaunder = " + requireConsider);
		System.out.println("FinalcheckData checkPremiumFYP = " + requirePremiumCheck);
		System.out.println("FinalcheckData checkAME = " + requireAME);
		System.out.println("FinalcheckData checkADD = " + requireRiderAcc);
		System.out.println("FinalcheckData checkRiderCL = " + requireRiderAcc);
		System.out.println("FinalcheckData checkMaxSumCL = " + requireMaxSumAll);
	}
	
	boolean normalCase = true;
	
	/**
	 * Builds the insured's combined history from the master search and, except for plan type 'P',
	 * also from the underwrite and branch searches. The three records are joined with joinRecord.
	 * Any search with a non-zero status throws an Exception carrying the returned message.
	 */
	Ihistory getIhistory(PUNWCase pcasPUNW,String date) throws Exception {
		String dateCheck = date;
		System.out.println("dateCheck = " + dateCheck);
		String planCode = pcasPUNW.getPlanCode();
		String idNo = pcasPUNW.getIdNo();
		// Only plan type 'P' is kept as it is. Every other plan type is searched as 'O'.
		char planType = 'O';
		if ((new Character(PlanType.planType(planCode))).charValue() == 'P') {
			planType = 'P';
		}
		// search parameters shared by the master, underwrite and branch history lookups
		Vector vIns = new Vector();
		// The same vIns vector is sent to all three searches, so its element order must match what
		// each search expects.
		vIns.add(Boolean.FALSE);
		vIns.add(Boolean.FALSE);
		vIns.add(Character.valueOf(planType));
		vIns.add(new Character('I'));
		vIns.add(planCode);
		vIns.add(idNo);
		vIns.add(dateCheck);
		vIns.add(M.clears('0',8));
		vIns.add(new String[] { "preuuw", "preuuw", "preuuw" });
		vIns.add(new String[] { pcasPUNW.getFirstName(), pcasPUNW.getLastName() });
		Ihistory mstH = null;
		Object[] mstRecOb = new PolicyService().mstSearch(vIns);
		int stMst = ((Integer) mstRecOb[0]).intValue();
		// Each service returns status at index 0 and, on success, the records at index 1. On
		// failure index 1 holds the error text.
		if (stMst != 0) {
			System.out.println("throw rte.search.master.mstnewcase.MstSearch  = "+ (String) mstRecOb[1]);
			throw new Exception((String) mstRecOb[1]);
		}
		Object[] master = (Object[]) mstRecOb[1];
		mstH = new Ihistory(true, planType, 'I');
		System.out.println("claimCondition = "+mstH.get("claimCondition"));
		if(mstH.get("claimCondition").compareTo("Y")==0) historyClaim = true;
		System.out.println("TEST..1");	
		System.out.println("master[0] = "+master[0]);
		mstH.fromStrings((String[]) master[0]);
		System.out.println("TEST..2");
		// For 'P' plans only the master history is returned, without the underwrite and branch
		// searches and without the joining step.
		if (planType == 'P') {
			return mstH;
		}
		System.out.println("normalCase = "+normalCase);
		Ihistory unwH = null;
		// The underwrite search runs through PublicRte on the "searchcunderwrite" service, so it
		// reports status through Result.status() instead of an Object array.
		Result appRes = PublicRte.getResult("searchcunderwrite","rte.search.underwrite.checker.AppSearch", vIns);
		if (appRes.status() != 0) {
			System.out.println("throw rte.search.underwrite.checker.AppSearch  = "+appRes.value().toString());
			throw new Exception(appRes.value().toString());
		}
		Object[] uappln = (Object[]) appRes.value();
		unwH = new Ihistory(true, planType, 'I');
		unwH.fromStrings((String[]) uappln[0]);
		Ihistory braH = null;
		Object[] braResOb = new BranchService().braSearch(vIns);
		int stBra = ((Integer) braResOb[0]).intValue();
		if (stBra != 0) {
			System.out.println("throw rte.search.branch.newcase.BraSearch  = "+ (String) braResOb[1]);
			throw new Exception((String) braResOb[1]);
		}
		braH = new Ihistory(true, planType, 'I');
		Object[] bappln = (Object[]) braResOb[1];
		braH.fromStrings((String[]) bappln[0]);
		System.out.println("----------------- MASTER");
		if (mstH != null)
			mstH.showHistory();
		System.out.println("----------------- UNDERWRITE");
		if (unwH != null)
			unwH.showHistory();
		System.out.println("----------------- BRANCH");
		if (braH != null)
			braH.showHistory();
		// The combined history starts empty and takes the master, underwrite and branch records in
		// that order. Callers read totals such as smLife, smMed and claimCondition from it.
		Ihistory totH = new Ihistory(true, planType, 'I');
		if (mstH != null)
			totH.joinRecord(mstH);
		if (unwH != null)
			totH.joinRecord(unwH);
		if (braH != null)
			totH.joinRecord(braH);
		System.out.println("----------------- Total");
		totH.showHistory();
		return totH;
	}
	/**
	 * Decides requireHealthCheck. It builds the required medical list first and only then returns
	 * false for non-med plans. So the list's side effects (head-office and blood notes, max-sum
	 * flag, haveClaim) happen for non-med plans too. A non-empty list is joined with ", " into
	 * msgHealthCheck.
	 */
	boolean checkSum(boolean requireGroup, PUNWCase pcasPUNW,String date) throws Exception {
		// a result already required by an earlier check of the same group is kept
		if (requireGroup) {
			return true;
		}
		int projNo = 2;
		Vector vList = null;
		System.out.println("MRTA "+pcasPUNW.getPlanCode()+" == "+PlanType.isBankMRTA(pcasPUNW.getPlanCode()));
		// Bank MRTA plans total cover from mortgage and related records (medicalConditionCL).
		// Other plans use the joined insured history (medicalConditionOL).
		if (PlanType.isBankMRTA(pcasPUNW.getPlanCode())){
			vList = medicalConditionCL(pcasPUNW,date,projNo);
			
		}else{
			vList = medicalConditionOL(pcasPUNW, date, projNo);
		}
		System.out.println("JOVA___________________________________________999999 "+pcasPUNW.getPlanCode());
		if ( PlanType.isNonMedPlan(pcasPUNW.getPlanCode())) {
			return false;
		}
		System.out.println("JOVA___________________________________________666666");
		// A null list (plan type 'P' in the OL path) or an empty list means no health check is
		// required.
		if (vList != null && vList.size() != 0) {
			System.out.println("JOVA___________________________________________7777777");
			// Every item except the last is followed by a comma. For example ["PE","Blood1","HIV"]
			// adds " PE, Blood1, HIV" to the message.
			for (int i = 0; i < vList.size() - 1; i++) {
				msgHealthCheck = msgHealthCheck + " "+ vList.get(i).toString() + ",";
			}
			msgHealthCheck = msgHealthCheck + " "+ vList.get(vList.size() - 1).toString();
			msgHealthCheck = msgHealthCheck+ M.stou(" ทั้งนี้ อาจมีการเรียกตรวจสุขภาพเพิ่มเติมจากรายการ"+ "ตรวจสุขภาพข้างต้น และขอประวัติการรักษาเพิ่มเติม หากบริษัทฯได้รับใบคำขอ");
			System.out.println("JOVA___________________________________________888888");
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns the exam list for non-MRTA plans, or null for plan type 'P'. The medical sum is the
	 * case's sum after UnwCondition.upsum, plus the history's smMed. haveClaim and requireMsgHO
	 * are set as side effects.
	 */
	Vector medicalConditionOL(PUNWCase pcasPUNW,String date, int projNo) throws Exception {
		String age = pcasPUNW.getAge();
		String bankCode = pcasPUNW.getBankCode();
		// The TL branch passed to the HIV check comes from the bank code unless the case has a
		// non-blank TL branch of its own.
		String branchTL = BankAssure.codeOfBranch(bankCode);
		if (pcasPUNW.getTlBranch().trim().length() != 0) branchTL = pcasPUNW.getTlBranch();
		String dateCheck = date;
		System.out.println("YAHOL dateCheck = " + dateCheck+"|"+pcasPUNW.getPlanCode());
		String planCode = pcasPUNW.getPlanCode();
		System.out.println("Test - "+MedicalCondition.TOP_UP_PERIOD_1);
		Ihistory totH = getIhistory(pcasPUNW, date);
		// For GNV and GNW a claim counts only if case sum plus history smLife exceeds 300,000. For
		// example, 200,000 + 150,000 = 350,000 counts when claimCondition is "Y". Other plans
		// count any "Y".
		if (planCode.compareTo("GNV") == 0 || planCode.compareTo("GNW") == 0) {
			if (Integer.parseInt(M.addnum(pcasPUNW.getSum(), totH.get("smLife"))) > 300000 && (totH.get("claimCondition").compareTo("Y")==0)) {
				haveClaim = true;
			}
		} else {
			if (totH.get("claimCondition").compareTo("Y")==0) {
				haveClaim = true;
			}
		}
		// Returns after the history lookup, so haveClaim is still set for 'P' plans.
		if (new Character(PlanType.planType(planCode)).charValue() == 'P') {
			return null;
		}
		String mfield = "smMed";
		// upsum takes the same plan code and date as both its first and second plan/date pair.
		// Index 1 of its result is the sum used for the medical limit.
		String[] usum = UnwCondition.upsum('I', planCode, pcasPUNW.getSum(), dateCheck,planCode,dateCheck);
		System.out.println("PARAM medSum:" + usum[1] + "|" + pcasPUNW.getSum() + "|" + dateCheck + "|"+ totH.get(mfield));
		String medSum = M.addnum(usum[1], totH.get(mfield));
		System.out.println("PARAM MedicalCondition:" + medSum + "|" + age + "|" + dateCheck + "|" + projNo + "|"+ planCode);
		Vector vList = new Vector();
		// The exam list is built only when checkMedical says the sum and age need exams. HIV is
		// added on top when checkHIV also requires it, so an empty list means none of the required
		// conditions were met.
		if (MedicalCondition.checkMedical(planCode, age,"กท", medSum, dateCheck, projNo)) {
			vList = MedicalCondition.getMedicalList(medSum, age,"กท", dateCheck, projNo, planCode);
			if (MedicalCondition.checkHIV(false, planCode, age, medSum,branchTL, dateCheck, projNo)) {
				vList.add("HIV");
			}
		}
		System.out.println("JOVA OL_________________________________________________" + vList.size());
		for (int i = 0; i < vList.size(); i++) {
			String text = (String) vList.get(i);
			// Head-office exams are flagged when the list contains PE, the plan is not non-med,
			// and the medical sum is at least 20,000,000.
			if (text.compareTo("PE") == 0 && PlanType.isNonMedPlan(planCode)==false && M.cmps(medSum, "20000000") >= 0) {
				requireMsgHO = true;
			}
			System.out.println("JOVA TEXT : " + text);
		}
		return vList;
	}
	
	/**
	 * Returns the exam list for bank MRTA plans. The medical sum is the case's rider sum after
	 * upsum, plus the insured's existing MRTA total from getMRTASum. Also sets requireMaxSumAll,
	 * requireMsgBlood1/2, requireMsgHO and haveClaim as side effects.
	 */
	Vector medicalConditionCL(PUNWCase pcasPUNW,String date, int projNo) throws Exception {
		String riderSumPunw = "0";
		Vector vRider = pcasPUNW.getRider();
		// Takes the sum of the first case rider whose code starts with the given prefix, then
		// stops. With no such rider the sum stays "0".
		for (int k = 0; k < vRider.size(); k++) {
			String[] s = (String[]) vRider.get(k);
			if (s[0].startsWith(M.stou("ชว")) == true) {
				System.out.println("BY PunwCase : Sum CL = " + s[0] + "|" + s[1]);
				riderSumPunw = s[1];
				break;
			}
		}
		
		String age = pcasPUNW.getAge();
		String bankCode = pcasPUNW.getBankCode();
		String branchTL = BankAssure.codeOfBranch(bankCode);
		if (pcasPUNW.getTlBranch().trim().length() != 0) branchTL = pcasPUNW.getTlBranch();
		String dateCheck = date;
		System.out.println("YAHCL dateCheck = " + dateCheck);
		String planCode = pcasPUNW.getPlanCode();
		Ihistory totH = getIhistory(pcasPUNW, date);
		if ((totH.get("claimCondition").compareTo("Y")==0)) {
			haveClaim = true;
		}
		
		System.out.println("START ======================= medicalConditionCL =======================");
		
		// This total queries several files and is used twice: in the max-sum check and in the
		// medical sum.
		String insuredSum = getMRTASum(pcasPUNW,date);
		
		System.out.println("insuredSum_MRTA = " + insuredSum);
		System.out.println("END ======================= medicalConditionCL =======================");
		
		System.out.println("START ======================= check Max Sum All Way =======================");
		// Runs before the medical limits, so requireMaxSumAll is set even when no exams are needed
		// or the plan is non-med.
		checkMaxSumAll(pcasPUNW,insuredSum,riderSumPunw);
		System.out.println("END ======================= check Max Sum All Way =======================");
		
		// Unlike the OL path, upsum gets the rider sum here, not the case's main sum.
		String[] usum = UnwCondition.upsum('I', planCode, riderSumPunw, dateCheck,planCode,dateCheck);
		System.out.println("PARAM CL medSum:" + usum[1] + "|" + riderSumPunw + "|" + dateCheck + "|"+ insuredSum);
		String medSum = M.addnum(usum[1], insuredSum);
		System.out.println("PARAM CL MedicalCondition:" + medSum + "|" + age + "|" + dateCheck + "|" + projNo + "|"+ planCode);
		
		Vector vList = new Vector();
		if (MedicalCondition.checkMedical(planCode, age,"กท", medSum, dateCheck, projNo)) {
			vList = MedicalCondition.getCLMedicalList(medSum, age, planCode, dateCheck,false,projNo);
			if (MedicalCondition.checkHIV(false, planCode, age, medSum,branchTL, dateCheck, projNo)) {
				vList.add("HIV");
			}
		}
		System.out.println("JOVA CL_________________________________________________" + vList.size());
		for (int i = 0; i < vList.size(); i++) {
			String text = (String) vList.get(i);
			// Blood1 and Blood2 are checked separately, so a list with both sets both flags and
			// both notes are added.
			if (text.compareTo("Blood1") == 0) {
				requireMsgBlood1 = true;
			}
			if (text.compareTo("Blood2") == 0) {
				requireMsgBlood2 = true;
			}
			if (text.compareTo("PE") == 0 && PlanType.isNonMedPlan(planCode)==false) {
				if (M.cmps(medSum, "20000000") >= 0){
					requireMsgHO = true;
					System.out.println("JOVA-HO20m___________"+ planCode +"|"+ medSum);
				}
			} 
			System.out.println("JOVA TEXT(CL) : " + text);
		}
		
		return vList;
	}

	/**
	 * Sets the history flag when the case's healthy-problem field is exactly "Y". PA plans are
	 * always false here. The value printed is getAnswer, which is not the field the result is
	 * based on.
	 */
	boolean checkAnswer(boolean requireGroup, PUNWCase pcasPUNW) throws Exception {
		if (requireGroup) {
			return true;
		}
		if (PlanType.isPAPlan(pcasPUNW.getPlanCode())) {
			return false;
		}
		System.out.println("getAnswer = " + pcasPUNW.getAnswer());
		if (pcasPUNW.getHealthyProblem().compareTo("Y")==0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * GIO plans skip the BMI check. Others return true (history required) when NewBMI rejects the
	 * height and weight for the sex, birth date and check date.
	 */
	boolean checkBMI(boolean requireGroup, PUNWCase pcasPUNW, String date) throws Exception {
		if (requireGroup) {
			return true;
		}
		if (PlanType.isGIOPlan(pcasPUNW.getPlanCode())) {
			return false;
		}
		String policyType = "O";
		// Bank MRTA plans are sent with policy type "M" and all others with "O", so NewBMI can
		// apply different limits.
		if (PlanType.isBankMRTA(pcasPUNW.getPlanCode())){
			policyType = "M";
		}
		System.out.println("JOVA checkBMI :"+pcasPUNW.getSex()+"|"+pcasPUNW.getBirthDate()+"|"+date+"|"+pcasPUNW.getHeight()+"|"+pcasPUNW.getWeight()+"|"+policyType+"|"+pcasPUNW.getTlBranch());
		boolean acceptBMI = NewBMI.acceptBMI(pcasPUNW.getSex(),pcasPUNW.getBirthDate(), date,pcasPUNW.getHeight(),
				pcasPUNW.getWeight(),policyType, pcasPUNW.getTlBranch());
		System.out.println("acceptBMI = " + acceptBMI);
		return !acceptBMI;
	}

	/**
	 * Returns whether ClaimHistory finds a claim for the name, ID number and plan code. The first
	 * argument is always false.
	 */
	boolean checkClaim(boolean requireGroup, PUNWCase pcasPUNW) throws Exception {
		if (requireGroup) {
			return true;
		}
		System.out.println("RteGetResultPUNW : checkClaim ");
		ClaimHistory claimCheckClass = new ClaimHistory();
		System.out.println("CHECK JA:"+pcasPUNW.getFirstName()+"|"+pcasPUNW.getLastName()+"|"+pcasPUNW.getIdNo()+"|"+pcasPUNW.getPlanCode());
		boolean haveClaimHis = claimCheckClass.claimHistory(false,pcasPUNW.getFirstName(), pcasPUNW.getLastName(), pcasPUNW.getIdNo(), pcasPUNW.getPlanCode());
		return haveClaimHis;
	}
	
	/**
	 * Asks the CheckYC service for a match on type 'O' with a one-element ID list and a
	 * one-element name list.
	 */
	boolean checkYC(boolean requireGroup, PUNWCase pcasPUNW) throws Exception {
		if (requireGroup) {
			return true;
		}
		System.out.println("RteGetResultPUNW : checkYC ");
		Vector<String> vid = new Vector();
		vid.add(pcasPUNW.getIdNo());
		Vector<String[]> vn = new Vector();
		vn.add(new String[] { pcasPUNW.getFirstName(), pcasPUNW.getLastName() });
		Object[] forYC = new Object[] { new Character('O'), vid, vn };
		Result res = PublicRte.getResult("searchcunderwrite","rte.search.underwrite.checker.CheckYC", forYC);
		// Only a value equal to Boolean.TRUE counts. Any other value, such as FALSE or a
		// non-Boolean, means no YC.
		boolean haveYC = res.value().equals(Boolean.TRUE);
		System.out.println("haveYC = " + haveYC);
		return haveYC;
	}

	/**
	 * Every occupation code except "00" sends the case for consideration.
	 */
	boolean checkOccupation(boolean requireGroup, PUNWCase pcasPUNW) throws Exception {
			if (requireGroup) {
				return true;
			}
			if(pcasPUNW.getOccupation().compareTo("00")!=0)  return true;
		return false;
	}

	/**
	 * Only when both the house-registration country and the workplace country are "THA" is the
	 * case cleared. Any other pair, including a blank, requires consideration.
	 */
	boolean checkCountry(boolean requireGroup, PUNWCase pcasPUNW) throws Exception {
		if (requireGroup) {
			return true;
		}
		if ((pcasPUNW.getHouseRegisterationCountry().compareTo("THA")==0)&&(pcasPUNW.getWorkplaceCountry().compareTo("THA")==0))
			return false;
		return true;
	}

	/**
	 * The boolean from PolicyService.okMstBankrupt is used directly as the consider flag for this
	 * ID number and name.
	 */
	boolean checkBankrupt(boolean requireGroup, PUNWCase pcasPUNW) throws Exception {
		if (requireGroup) {
			return true;
		}
		Vector<String[]> vn = new Vector();
		vn.add(new String[] { pcasPUNW.getFirstName(), pcasPUNW.getLastName() });
		return new PolicyService().okMstBankrupt(pcasPUNW.getIdNo(), vn);
	}

	/**
	 * The name entry also carries the birth date, so the money-laundering search matches on name,
	 * ID and birth date together.
	 */
	boolean checkMoneyLaunder(boolean requireGroup, PUNWCase pcasPUNW) throws Exception {
		if (requireGroup) {
			return true;
		}
		Vector<String[]> vName = new Vector();
		vName.add(new String[] { pcasPUNW.getFirstName(), pcasPUNW.getLastName(), pcasPUNW.getBirthDate() });
		return ClientMoneyLaunder.isMoneyLaunderingForUNW('I', pcasPUNW.getIdNo(),vName);
	}

	boolean checkPremiumFYP(boolean requireGroup, PUNWCase pcasPUNW) throws Exception {
		if (requireGroup) {
			return true;
		}
		Vector vList = null;
		System.out.println("Group A"+pcasPUNW.getPlanCode()+" == "+PlanType.isGIOGroupA(pcasPUNW.getPlanCode()));
		System.out.println("Group B"+pcasPUNW.getPlanCode()+" == "+PlanType.isGIOGroupB(pcasPUNW.getPlanCode()));
		if (PlanType.isGIOGroupA(pcasPUNW.getPlanCode())==false && PlanType.isGIOGroupB(pcasPUNW.getPlanCode())==false) {
			return true;
		}		
		return true;
	}
	
	/**
	 * Adds the lifePremium of every policy held under a name record whose last and first names
	 * match, where the plan is GIO group A and oldPolicyStatus1 is "I". Returns "0" when nothing
	 * matches.
	 */
	String getGIOPrem(PUNWCase pcasPUNW,String date) throws Exception {
		
		String oldPrem = "0";
		String firstName = pcasPUNW.getFirstName();
		String lastName = pcasPUNW.getLastName();
		String idNo = pcasPUNW.getIdNo();
		PolicyData polData = new PolicyData();
		XTempList nameFileX = polData.selectNameByLastName(lastName);
		boolean st = nameFileX.first();
		while (st) {
			if (nameFileX.get("firstName").equals(firstName)) {
				XTempList ordmastFileX = polData.selectOrdmastByNameID(nameFileX.get("nameID"));
				boolean b = ordmastFileX.first();
				while (b) {
					// Both conditions must hold. An in-force policy on another plan, or a group A
					// policy with any other status, is not counted.
					if((PlanType.isGIOGroupA(ordmastFileX.get("planCode"))==true) && (ordmastFileX.get("oldPolicyStatus1").compareTo("I") == 0)){
						System.out.println("policyNo = " + ordmastFileX.get("policyNo"));
						
						System.out.println("appNo = " + ordmastFileX.get("appNo") + " Premium " + ordmastFileX.get("lifePremium"));
						
						oldPrem = M.addnum(oldPrem, ordmastFileX.get("lifePremium"));
					}
						b = ordmastFileX.next();
				}
			}
			st = nameFileX.next();
		}
		return oldPrem;
	}
	
	/**
	 * Adds the existing MRTA total and the case's rider sum. Sets requireMaxSumAll when the total,
	 * padded to nine digits, exceeds 150,000,000. For example, 120,000,000 + 40,000,000 =
	 * 160,000,000 sets it. Exactly 150,000,000 does not.
	 */
	void checkMaxSumAll(PUNWCase pcase, String allSum, String lifeSum) {
		String sum = M.addnum(allSum, lifeSum);
		String maxSum = "150000000";
		// Padding to nine characters lines the total up with maxSum for M.cmps. Totals over nine
		// digits depend on what M.setlen does with them.
		if (M.cmps(M.setlen(sum,9),maxSum) > 0) requireMaxSumAll = true;
	}
	
	boolean checkRiderAcc(boolean requireGroup, PUNWCase pcase, String date)throws Exception {
		if (requireGroup) return true;
		String sum = getRiderAccSum(pcase,date);
		System.out.println("JOVA checkRiderAcc() :"+M.setlen(sum, 9));
		if(M.cmps(M.setlen(sum, 9),"020000000") < 0) return false;
		return true;
	}
	
	String getRiderAccSum(PUNWCase pcasPUNW,String date) throws Exception {
		return date;
	}
	
	/**
	 * Sets requireAME when the total AME rider sum is over 100,000, and requireRiderAcc when the
	 * total ADD rider sum is over 20,000,000. Equal values do not set either flag. For example, an
	 * AME total of 150,000 becomes "000150000", which is above "000100000".
	 */
	void checkAMEADD(PUNWCase pcase, String date)throws Exception {
		String[] sum = getAMEADDSum(pcase,date);
		String sumAME = sum[0];
		String sumADD = sum[1];
		System.out.println("JOVA checkAME() :"+M.setlen(sumAME, 9));

		// Both sides are nine-digit zero-padded strings, so the string comparison orders them the
		// same way as the amounts.
		if (M.cmps(M.setlen(sumAME, 9),"000100000") > 0) requireAME = true;//100,000 
		
		System.out.println("JOVA checkADD() :"+M.setlen(sumADD, 9));
		
		if (M.cmps(M.setlen(sumADD, 9),"020000000") > 0) requireRiderAcc = true;//20,000,000
	}
	
	/**
	 * Returns {AME total, ADD total} from four sources. The first is in-force, unmatured
	 * ThanaPitak or bank MRTA certificates found by name. The second is the same kind of
	 * certificate found through person IDs linked to the ID number. The third is unissued branch
	 * applications from up to six months back. The fourth is the case's own riders.
	 */
	String[] getAMEADDSum(PUNWCase pcasPUNW,String date) throws Exception {
		System.out.println("Start ===== getAMEADDSum() =====");
		String firstName = pcasPUNW.getFirstName();
		String lastName = pcasPUNW.getLastName();
		String idNo = pcasPUNW.getIdNo();
		PolicyData polData = new PolicyData();
		String oldSumAME = "0";
		String oldSumADD = "0";
		// Records the application numbers already counted. A certificate reached both by name and
		// by person ID is summed only once. The branch-application and case-rider sources do not
		// use it.
		Vector vappno = new Vector();
		XTempList lnamef = polData.selectNameByLastName(lastName);
		boolean st = lnamef.first();
		while (st) {
			if (lnamef.get("firstName").equals(firstName)) {
				XTempList fcert = mortData.selectCertByNameID(lnamef.get("nameID"));
				boolean b = fcert.first();
				while (b) {
					// Certificates are skipped unless the policy is ThanaPitak or bank MRTA, the
					// status is "I", and the mature date is not before the check date.
					// Certificates that pass add the AME and ADD rider sums their plan defines.
					if (!(PlanType.isThanaPitak(fcert.get("policyNo")) || PlanType.isBankMRTA(fcert.get("policyNo")))) {
					}else{
						if (fcert.get("statCer").compareTo("I") != 0) {
						}else{
							if (fcert.get("matureDate").compareTo(date) < 0) {
							}else{
								// Only the first certificate seen with a given application number
								// is counted. Others with the same number add nothing.
								if (vappno.contains(fcert.get("appNo")) == false) {
									vappno.add(fcert.get("appNo"));									
									System.out.println("policyNo = " + fcert.get("policyNo") + fcert.get("certNo"));
									System.out.println("appNo = " + fcert.get("appNo")+ " Sum " + fcert.get("lifeSum"));
									TLPlan tlp = PlanSpec.getPlan(fcert.get("policyNo"));
									String[] rider = tlp.riderType();
									CertriderBean certrBean = null;
									for (int i = 0; i < rider.length; i++) {
										RiderPlan rp = RiderSpec.riderType(rider[i]);
										if (RiderType.isAME(rp.riderType())) {
											certrBean = mortData.getCertriderByRiderType(user, fcert.get("policyNo"),fcert.get("certNo"), rp.riderType());
											System.out.println("BY NAME : Sum AME = " + certrBean.getSum()+"|"+oldSumAME);
											oldSumAME = M.addnum(oldSumAME, certrBean.getSum());
										}
										if (RiderType.isADD(rp.riderType())) {
											certrBean = mortData.getCertriderByRiderType(user, fcert.get("policyNo"),fcert.get("certNo"), rp.riderType());
											System.out.println("BY NAME : Sum ADD = " + certrBean.getSum()+"|"+oldSumADD);
											oldSumADD = M.addnum(oldSumADD, certrBean.getSum());
										}
									}
								}
							}
						}
					}
					b = fcert.next();
				}
			}
			st = lnamef.next();
		}
		
		//ID
		Vector vd = new Vector();
		// Person IDs come from two places: people whose reference ID is the ID number, and people
		// found through compensate IDs linked to it. Compensate IDs with no person record are
		// skipped.
		XTempList personf = polData.selectPersonByReferenceID(idNo);
		System.out.println("JOVA AME ID______________0.00000001 :"+personf.recordSize());
		st = personf.first();
		while (st) {
			vd.add(personf.get("personID"));
			st = personf.next();
		}
		XTempList comf = polData.selectCompensateidByReferenceID(idNo);
		st = comf.first();
		while (st) {
			PersonBean perBean = polData.getPersonByIdNo(user,comf.get("compensateID"));
			if (perBean != null) {
				vd.add(perBean.getPersonID());
			}
			st = comf.next();
		}
		
		
		// Same filters and deduplication as the name pass. Because vappno is shared, certificates
		// already counted by name are skipped here.
		for (int i = 0; i < vd.size(); i++) {
			System.out.println("JOVA ID______________1");
			String psID = (String) vd.elementAt(i);//personID
			XTempList namef = polData.selectNameByPersonID(psID);
			boolean nok = namef.first();
			while (nok) {
				System.out.println("JOVA ID______________2");
				XTempList fcert = mortData.selectCertByNameID(namef.get("nameID"));
				boolean b = fcert.first();
				while (b) {
					if (!(PlanType.isThanaPitak(fcert.get("policyNo")) || PlanType.isBankMRTA(fcert.get("policyNo")))){
						System.out.println("JOVA ID______________3");
					}else{
						if (fcert.get("statCer").compareTo("I") != 0) {
							System.out.println("JOVA ID______________4");
						}else{
							if (fcert.get("matureDate").compareTo(date) < 0) {
								System.out.println("JOVA ID______________5");
							}else{
								if (vappno.contains(fcert.get("appNo"))) {
									System.out.println("JOVA ID______________6"+fcert.get("appNo"));
								}else{
									vappno.add(fcert.get("appNo"));
									System.out.println("policyNo = " + fcert.get("policyNo") + fcert.get("certNo"));                               
									System.out.println("appNo = " + fcert.get("appNo")+ " Sum " + fcert.get("lifeSum"));
									TLPlan tlp = PlanSpec.getPlan(fcert.get("policyNo"));
									String[] rider = tlp.riderType();
									CertriderBean certrBean = null;
									for (int j = 0; j < rider.length; j++) {
										System.out.println("JOVA ID______________7");
										RiderPlan rp = RiderSpec.riderType(rider[j]);
										if (RiderType.isAME(rp.riderType())) {
											System.out.println("JOVA ID(AME)______________8");
											certrBean = mortData.getCertriderByRiderType(user, fcert.get("policyNo"),fcert.get("certNo"), rp.riderType());
											System.out.println("BY ID : Sum AME = " + certrBean.getSum()+"|"+oldSumAME);
											oldSumAME = M.addnum(oldSumAME, certrBean.getSum());
										}
										if (RiderType.isADD(rp.riderType())) {
											System.out.println("JOVA ID(ADD)______________8");
											certrBean = mortData.getCertriderByRiderType(user, fcert.get("policyNo"),fcert.get("certNo"), rp.riderType());
											System.out.println("BY ID : Sum ADD = " + certrBean.getSum()+"|"+oldSumADD);
											oldSumADD = M.addnum(oldSumADD, certrBean.getSum());
										}
									}
								}
							}
						}
					}
					b = fcert.next();
				}
				nok = namef.next();
			}
		}
		
		// Branch insured records found by ID number lead to their applications. Only applications
		// with policy number "00000000", a ThanaPitak or bank MRTA plan, and within the month
		// window add their AME and ADD riders.
		XTempList nbinsFileX = new SelectNbinsuredCbranch().selectByIdNo(idNo);
		boolean ok = nbinsFileX.first();
		while (ok) {
			System.out.println("JOVA ID______________9:"+idNo+"|"+nbinsFileX.get("lastName")+"|"+pcasPUNW.getLastName()+"|"+nbinsFileX.get("firstName")+"|"+pcasPUNW.getFirstName());
			System.out.println("JOVA ID______________10:"+nbinsFileX.get("tempPolicyNo"));
			NbapplicationBean nbAppBean = CbranchCenter.getNbapplicationByTempPolicyNo(user, nbinsFileX.get("tempPolicyNo"));
			if (nbAppBean.getPolicyNo().compareTo("00000000") == 0) {
				if (PlanType.isThanaPitak(nbAppBean.getPlanCode()) || PlanType.isBankMRTA(nbAppBean.getPlanCode())) {
					// defYYMM is the number of months from the application's yymm to the system
					// YYMM. For example, 6803 and 6801 give 2, padded to "0002", which is within
					// "0005", so the application counts. An application 6 or more months old is
					// excluded unless its yymm is 7777.
					String defYYMM = monthsBetween(DateInfo.sysDate().substring(2, 6),nbAppBean.getYymm());
					if ((nbAppBean.getYymm().compareTo("7777") == 0)|| (M.setlen(defYYMM, 4).compareTo("0005") <= 0)) { // <=6month
						System.out.println("JOVA ID______________11 :"+nbAppBean.getPlanCode()+"|"+nbAppBean.getTempPolicyNo());
						TLPlan tlp = PlanSpec.getPlan(nbAppBean.getPlanCode());
						String[] rider = tlp.riderType();
						NbriderBean nbRiderBean = null;
						for (int j = 0; j < rider.length; j++) {
							RiderPlan rp = RiderSpec.riderType(rider[j]);
							System.out.println("JOVA ID______________12 "+rp.riderType());
							if (RiderType.isAME(rp.riderType())) {
								nbRiderBean = CbranchCenter.getNbriderByContract(user, nbAppBean.getTempPolicyNo(),rp.riderType());
								System.out.println("BY APP : Sum AME = " + nbRiderBean.getSum() + "|"+ oldSumAME);
								oldSumAME = M.addnum(oldSumAME, nbRiderBean.getSum());
							}
							if (RiderType.isADD(rp.riderType())) {
								nbRiderBean = CbranchCenter.getNbriderByContract(user, nbAppBean.getTempPolicyNo(),rp.riderType());
								System.out.println("BY APP : Sum ADD = " + nbRiderBean.getSum() + "|"+ oldSumADD);
								oldSumADD = M.addnum(oldSumADD, nbRiderBean.getSum());
							}
						}
					}else{
						System.out.println("Yymm less SysDate 6 Months :"+M.setlen(DateInfo.sysDate().substring(2, 6), 4)+"|"+ nbAppBean.getYymm());
					}
				} else {
					System.out.println("JOVA ID______________10_1 "+nbAppBean.getPlanCode()+"|"+nbAppBean.getTempPolicyNo());
				}
			}
			ok = nbinsFileX.next();
		}
		System.out.println("End ===== getAMEADDSum() =====");
		
		
		// The case's own AME and ADD riders are added last. The totals therefore include the cover
		// being applied for as well as existing cover.
		Vector vRider = pcasPUNW.getRider();
		for (int k = 0; k < vRider.size(); k++) {
			String[] s = (String[]) vRider.get(k);
			if (RiderType.isAME(s[0])){
				System.out.println("BY PunwCase : Sum AME = " + s[1]+"|"+oldSumAME);
				oldSumAME = M.addnum(oldSumAME, s[1]);
			}
			if (RiderType.isADD(s[0])){
				System.out.println("BY PunwCase : Sum ADD = " + s[1] + "|"+ oldSumADD);
				oldSumADD = M.addnum(oldSumADD, s[1]);
			}
		}
		
		return new String[]{oldSumAME,oldSumADD};
	}
	
	/**
	 * Converts each two-digit-year YYMM to a month count (yy*12+mm) and returns the difference.
	 * For example, 6801 against 6711 is 817-815 = 2. The result is negative when earlierYYMM is
	 * the later of the two.
	 */
	private static String monthsBetween(String laterYYMM, String earlierYYMM) {
		int later = Integer.parseInt(laterYYMM.substring(0, 2)) * 12 + Integer.parseInt(laterYYMM.substring(2, 4));
		int earlier = Integer.parseInt(earlierYYMM.substring(0, 2)) * 12 + Integer.parseInt(earlierYYMM.substring(2, 4));
		return String.valueOf(later - earlier);
	}
	
	boolean test() {
		String s = "" + ((Math.random() * 10) + 1);
		s = s.substring((s.length() - 1));
		boolean check = (s.compareTo("0")==0 || s.compareTo("2")==0 || s.compareTo("4")==0 || s.compareTo("6")==0 || s.compareTo("8")==0) ? true : false;
		return false;
	}
	
	/**
	 * Returns the insured's existing MRTA-type total from seven sources. They are: certificates
	 * found by name (remaining claim amount), TL ThanaPitak ordinary policies by name,
	 * certificates found by person ID (lifeSum), mortgage applications from recent monthly files,
	 * underwrite applications without a temp policy number, unissued branch applications' TT
	 * rider, and the figure from LoadTLPFilePremiumSA.
	 */
	String getMRTASum(PUNWCase pcasPUNW, String date)throws Exception {
		String firstName = pcasPUNW.getFirstName();
		String lastName = pcasPUNW.getLastName();
		String idNo = pcasPUNW.getIdNo();
		System.out.println("JOVA______________0|"+firstName+"|"+lastName+"|"+idNo);
		PolicyData polData = new PolicyData();
		String oldSum = "0";
		// Shared by the certificate and mortgage-application sources, so one application number is
		// counted once across them. The ordinary-policy, underwrite, branch and TLP sources are
		// added without this check.
		Vector vappno = new Vector();
		XTempList lnamef = polData.selectNameByLastName(lastName);
		System.out.println("JOVA______________7|"+lnamef.recordSize()+"|"+lastName);
		boolean st = lnamef.first();
		while (st) {
			System.out.println("JOVA______________8|"+lnamef.get("firstName")+"|"+firstName);
			if (lnamef.get("firstName").equals(firstName)) {
				XTempList fcert = mortData.selectCertByNameID(lnamef.get("nameID"));
				System.out.println("JOVA______________9|"+fcert.recordSize());
				boolean b = fcert.first();
				while (b) {
					if (!(PlanType.isThanaPitak(fcert.get("policyNo")) || PlanType.isBankMRTA(fcert.get("policyNo")))) {
						System.out.println("JOVA______________1");
					}else{
						if (fcert.get("statCer").compareTo("I") != 0) {
							System.out.println("JOVA______________2");
						}else{
							if (fcert.get("matureDate").compareTo(date) < 0) {
								System.out.println("JOVA______________3");
							}else{
								if (vappno.contains(fcert.get("appNo"))) {
									System.out.println("JOVA______________4");
								}else{
									// A certificate found by name adds its remaining claim amount
									// as of the system date, not its lifeSum. The same certificate
									// reached later through person IDs is skipped by vappno.
									String sum = MortgageService
											.getClaimAmount(fcert.getRecord(CertRecord.getRecord(CertBean.newInstance())), DateInfo.sysDate());
									vappno.add(fcert.get("appNo"));
									System.out.println("policyNo = " + fcert.get("policyNo") + fcert.get("certNo"));
									System.out.println("appNo = " + fcert.get("appNo")+ " Sum " + fcert.get("lifeSum"));
									System.out.println("Remain Sum : " + sum);
									oldSum = M.addnum(oldSum, sum);
									System.out.println("(Result 1) JOVA OldSum : "+oldSum);
								}
							}
						}
					}
					b = fcert.next();
				}
				
				// Ordinary policies under the same matched name record add their full sum when the
				// plan is TL ThanaPitak. Other plans are only logged.
				XTempList ordmastFileX = polData.selectOrdmastByNameID(lnamef.get("nameID"));
				b = ordmastFileX.first();
				while (b) {
					System.out.println("policyNo OL(MRTA) = " + ordmastFileX.get("policyNo"));
					System.out.println("Sum " + ordmastFileX.get("sum"));
					if (!PlanType.isTLThanaPitak(ordmastFileX.get("planCode"))){
						System.out.println("JOVA ______________OD (MRTA) 1");
					}else{
						oldSum = M.addnum(oldSum, ordmastFileX.get("sum"));
						System.out.println("(Result 2) JOVA OldSum : "+oldSum+"|"+ordmastFileX.get("policyNo"));
					}
					b = ordmastFileX.next();
				}
			}
			st = lnamef.next();
		}
		
		//ID
		Vector vd = new Vector();
		// Person IDs are gathered as in getAMEADDSum: direct reference-ID matches plus people
		// linked through compensate IDs.
		XTempList personf = polData.selectPersonByReferenceID(idNo);
		System.out.println("JOVA ID______________5 :"+personf.recordSize());
		st = personf.first();
		while (st) {
			System.out.println("JOVA ID______________6");
			vd.add(personf.get("personID"));
			st = personf.next();
		}
		XTempList comf = polData.selectCompensateidByReferenceID(idNo);
		st = comf.first();
		while (st) {
			PersonBean perBean = polData.getPersonByIdNo(user,comf.get("compensateID"));
			if (perBean != null) {
				System.out.println("JOVA ID_____________7");
				vd.add(perBean.getPersonID());
			}
			st = comf.next();
		}
		
		
		for (int i = 0; i < vd.size(); i++) {
			System.out.println("JOVA ID______________8");
			String psID = (String) vd.elementAt(i);//personID
			XTempList namef = polData.selectNameByPersonID(psID);
			boolean nok = namef.first();
			while (nok) {
				System.out.println("JOVA ID______________9:"+namef.get("nameID"));
				XTempList fcert = mortData.selectCertByNameID(namef.get("nameID"));
				boolean b = fcert.first();
				while (b) {
					if (!(PlanType.isThanaPitak(fcert.get("policyNo")) || PlanType.isBankMRTA(fcert.get("policyNo")))){
						System.out.println("JOVA ID______________10");
					}else{
						if (fcert.get("statCer").compareTo("I") != 0) {
							System.out.println("JOVA ID______________11");
						}else{
							if (fcert.get("matureDate").compareTo(date) < 0) {
								System.out.println("JOVA ID______________12");
							}else{
								if (vappno.contains(fcert.get("appNo"))) {
									System.out.println("JOVA ID______________13");
								}else{
									vappno.add(fcert.get("appNo"));
									System.out.println("policyNo = " + fcert.get("policyNo") + fcert.get("certNo"));
									System.out.println("appNo = " + fcert.get("appNo")+ " Sum " + fcert.get("lifeSum"));
									// On this path the certificate adds its lifeSum rather than a
									// remaining claim amount.
									oldSum = M.addnum(oldSum, fcert.get("lifeSum"));
									System.out.println("(Result 3) JOVA OldSum : "+oldSum+"|"+fcert.get("certNo"));
								}
							}
						}
					}
					b = fcert.next();
				}
				nok = namef.next();
			}
		}
		
		
		// The month window is the check date's month and the five before it (i from 0 to 5), plus
		// one more slot for the fixed "777777" file.
		int maxM = 6;
		String[] yyyymmArray = new String[maxM + 1];
		// DateInfo.nextMonth with offset -i steps back i months. The first six characters of the
		// result name that month's mortgage application file.
		for (int i = 0; i < maxM; i++)yyyymmArray[i] = DateInfo.nextMonth(date, 0- i).substring(0, 6);
		yyyymmArray[maxM] = "777777";
		for (int i = 0; i < yyyymmArray.length; i++) {
			System.out.println("yyyyymm = " + yyyymmArray[i]);
			// Months without a mortgage application file are skipped, so a missing month adds
			// nothing and does not throw.
			if (!CFile.isFileExist("app" + yyyymmArray[i] + "@mortgage")) continue;
			
			XTempList appfnf = mortData.selectAppYYYYMMByFirstName(yyyymmArray[i], firstName);
			st = appfnf.first();
			while (st) {
				if (!appfnf.get("lastName").equals(lastName)) {
					System.out.println("NON APP____________________________1:"+appfnf.get("lastName"));
				}else{
					// An application counts only if its status starts with 1, 2 or 3, it is not
					// yet issued (statCer not "Y"), it is ThanaPitak or bank MRTA, and its number
					// has not been counted.
					if ("123".indexOf(appfnf.get("statApp").charAt(0)) < 0 ) {
						System.out.println("NON APP____________________________2");
					}else{
						if (appfnf.get("statCer").equals("Y")) {
							System.out.println("NON APP____________________________3:"+appfnf.get("policyNo")+"|"+appfnf.get("appNo"));
						}else{
							if (!(PlanType.isThanaPitak(appfnf.get("policyNo")) || PlanType.isBankMRTA(appfnf.get("policyNo")))) {
								System.out.println("NON APP____________________________4");
							}else{
								if (vappno.contains(appfnf.get("appNo"))) {
									System.out.println("NON APP____________________________5");
								}else{
									vappno.add(appfnf.get("appNo"));
									System.out.println("JOVA1 appNo = " + appfnf.get("appNo")+ " Sum " + appfnf.get("lifeSum"));
									oldSum = M.addnum(oldSum, appfnf.get("lifeSum"));
									System.out.println("(Result 4) JOVA OldSum : "+oldSum+"|"+appfnf.get("appNo"));
								}
							}
						}
					}
				}
				st = appfnf.next();
			}
			// The same month file is searched again by ID number. Applications already matched by
			// name are skipped through vappno.
			XTempList appidf = mortData.selectAppYYYYMMByIdNo(yyyymmArray[i], idNo);
			st = appidf.first();
			while (st) {
				if ("123".indexOf(appidf.get("statApp").charAt(0)) < 0) {
					System.out.println("NON APP____________________________1.1");
				}else{
					if (appidf.get("statCer").equals("Y")) {
						System.out.println("NON APP____________________________1.2");
					}else{
						if ( !(PlanType.isThanaPitak(appidf.get("policyNo")) || PlanType.isBankMRTA(appidf.get("policyNo")))){
							System.out.println("NON APP____________________________1.3");
						}else{
							if (vappno.contains(appidf.get("appNo"))) {
								System.out.println("NON APP____________________________1.4");
							}else{
								vappno.add(appidf.get("appNo"));
								System.out.println("JOVA2 appNo = " + appidf.get("appNo")+ " Sum " + appidf.get("lifeSum"));
								oldSum = M.addnum(oldSum, appidf.get("lifeSum"));
								System.out.println("(Result 5) JOVA OldSum : "+oldSum+"|"+appidf.get("appNo"));
							}
						}
					}
				}
				st = appidf.next();
			}
		}
		
		
		
		//===>Application New
		String[] yymmArray = new String[maxM + 1];
		// Same six months plus "7777", in YYMM form (characters 2 to 5 of the date), to name the
		// underwrite application files.
		for (int i = 0; i < maxM; i++) yymmArray[i] = DateInfo.nextMonth(date, 0 - i).substring(2, 6);
		yymmArray[maxM] = "7777";
		for (int i = 0; i < yymmArray.length; i++) {
			System.out.println("yyymm = " + yymmArray[i]);
			if (!CFile.isFileExist("appln" + yymmArray[i]+ "@cunderwrite")) continue;
			
			XTempList applnFileX = new SelectApplnYYMMCunderwrite().selectByIdNo(yymmArray[i], idNo);
			boolean ok = applnFileX.first();
			while (ok) {
				// Only applications with a blank temp policy number and a TL ThanaPitak plan add
				// their lifeSum.
				if (applnFileX.get("tempPolicyNo").trim().length() == 0) {
					if (PlanType.isTLThanaPitak(applnFileX.get("planCode"))){
						System.out.println("BY WAP : Sum = "+ applnFileX.get("planCode") + "|"+applnFileX.get("applicationNo")+ "|"+ applnFileX.get("lifeSum")+"|"+oldSum);
						oldSum = M.addnum(oldSum, applnFileX.get("lifeSum"));
						System.out.println("(Result 6) JOVA OldSum : "+oldSum+"|"+applnFileX.get("applicationNo"));
					}
				}
				ok = applnFileX.next();
			}
		}
		
		
		// Branch applications still at policy number "00000000", with a non-blank temp policy
		// number, add the sum of their first TT rider. The loop stops at that rider, so at most
		// one rider per application is counted.
		XTempList nbinsFileX = new SelectNbinsuredCbranch().selectByIdNo(idNo);
		boolean ok = nbinsFileX.first();
		while (ok) {
			System.out.println("JOVA ______________TT 1:"+idNo+"|"+nbinsFileX.get("lastName")+"|"+pcasPUNW.getLastName()+"|"+nbinsFileX.get("firstName")+"|"+pcasPUNW.getFirstName());
			System.out.println("JOVA ______________TT 2:"+nbinsFileX.get("tempPolicyNo"));
			NbapplicationBean nbAppBean = CbranchCenter.getNbapplicationByTempPolicyNo(user, nbinsFileX.get("tempPolicyNo"));
			// The window test matches getAMEADDSum: yymm "7777" always counts, otherwise the age
			// in months padded to four digits must be at most "0005".
			if ((nbAppBean.getPolicyNo().compareTo("00000000") == 0 && nbAppBean.getTempPolicyNo().trim().length() != 0)) {
				if (!PlanType.isTLThanaPitak(nbAppBean.getPlanCode())) {
					System.out.println("JOVA ______________TT 4");
				}else{
					String defYYMM = monthsBetween(DateInfo.sysDate().substring(2, 6),nbAppBean.getYymm());
					if ((nbAppBean.getYymm().compareTo("7777") == 0)|| (M.setlen(defYYMM, 4).compareTo("0005") <= 0)) { // <=6month
						System.out.println("JOVA ______________TT 5");
						TLPlan tlp = PlanSpec.getPlan(nbAppBean.getPlanCode());
						String[] rider = tlp.riderType();
						NbriderBean nbRiderBean = null;
						for (int j = 0; j < rider.length; j++) {
							System.out.println("JOVA ______________TT 6");
							RiderPlan rp = RiderSpec.riderType(rider[j]);
							// Only the first TT-type rider in the plan's rider list is looked up
							// and added.
							if (RiderType.isTt(rp.riderType())) {
								nbRiderBean = CbranchCenter.getNbriderByContract(user, nbAppBean.getTempPolicyNo(),rp.riderType());
								System.out.println("BY APP TT : Sum = " + nbRiderBean.getSum() + "|"+ oldSum);
								oldSum = M.addnum(oldSum, nbRiderBean.getSum());
								System.out.println("(Result 7) JOVA OldSum : "+oldSum+"|"+nbAppBean.getTempPolicyNo());
								break;
							}
						}
					}else{
						System.out.println("Yymm less SysDate 6 Months :"+M.setlen(DateInfo.sysDate().substring(2, 6), 4)+"|"+ nbAppBean.getYymm());
					}
				}
			}
			ok = nbinsFileX.next();
		}
		
		
		// Element 0 of the TLP file result is added last and must be a number M.addnum accepts.
		String[] sSumTLP = new LoadTLPFilePremiumSA().getDetailByIdNo(idNo);
		System.out.println("sSumTLP>>>"+sSumTLP[0]+"|oldSUM:"+oldSum);
		oldSum = M.addnum(oldSum, sSumTLP[0]);
		System.out.println("oldSUM>>>"+oldSum);
		
		return oldSum;
	}
}
