package rte.bl.adc.preunderwriting;
import insure.PlanType;
import insure.UnwCondition;
import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.Record;
import rte.Mrte;

import utility.cfile.CFile;
import utility.rteutility.PublicRte;
import utility.support.Branch;
import utility.text.ThaiConsonant;
import utility.underwrite.AppSet;
import utility.underwrite.ClientApp;
import utility.underwrite.ClientMoneyLaunder;
import utility.underwrite.MessageText;
import utility.underwrite.NewBMI;

public class RtePUNWCheckForRegion extends Mrte {
UnwCondition UC = new UnwCondition();
ThaiConsonant TC = new ThaiConsonant();
MessageText MT = new MessageText();
char     planType;
	/**
	 * Status codes passed as the second argument of exit.
	 */
	private int APPROVE = 100;
	private int SEND_TO_HEAD = 101;
	private int SOME_PROBLEM = 102;
	private int OPERATE = 103;
	private int APP_OK = 104;
	private int CONDITION = 107;
	Record apRc,fmRc;
	String yymm,appno,planCode,regionCode;
	Mrecord frd,fhk,fdpd,fprs,fadr,insFile;
	Vector  vMessage = new Vector();
	boolean childPolicy = false;
	/**
	 * Read only before APPROVE on ADC branches. When it is false, an approval becomes OPERATE.
	 */
	boolean readyToApprove = true;
	AppSet		A = null;
	/**
	 * apRc, insFile, yymm, appno, planCode and regionCode must be set before this runs. Files are
	 * opened per month with yymm appended to the name.
	 */
	private void checkProcess() throws Exception {
		System.out.println("=========== policyno "+apRc.get("policyNo"));
		// idNo must not be empty, or charAt(0) throws. IDs starting with 0, 6 or 7 go to head.
		if (apRc.get("idNo").charAt(0)=='0'
			|| apRc.get("idNo").charAt(0)=='6'
			|| apRc.get("idNo").charAt(0)=='7'){
			System.out.println("forward !!! ");
			exit(M.stou("\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8\u00ba\u00d1\u00b5\u00c3\u00bb\u00c3\u00d0\u00aa\u00d2\u00aa\u00b9\u00e4\u00c1\u00e8\u00e3\u00aa\u00e8\u00ca\u00d1\u00ad\u00aa\u00d2\u00b5\u00d4\u00e4\u00b7\u00c2"),
				SEND_TO_HEAD);
		}
		// The trimmed-length guard keeps substring(0,3) in range. Card type 04 goes to head unless
		// the ID starts with "THA".
		if (	apRc.get("cardType").compareTo("04")==0 &&
				apRc.get("idNo").trim().length()>=3 &&
				apRc.get("idNo").substring(0,3).compareTo("THA")!=0) {
			System.out.println("forward !!! ");
			exit(M.stou("\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8\u00cb\u00b9\u00d1\u00a7\u00ca\u00d7\u00cd\u00e0\u00b4\u00d4\u00b9\u00b7\u00d2\u00a7\u00e4\u00c1\u00e8\u00e3\u00aa\u00e8\u00ca\u00d1\u00ad\u00aa\u00d2\u00b5\u00d4\u00e4\u00b7\u00c2"),
				SEND_TO_HEAD);
			}
		// A blank nationality passes; only a non-blank value other than "THA" goes to head.
		if (insFile.get("national1").trim().length()!=0 && insFile.get("national1").compareTo("THA")!=0)
			exit(M.stou("\u00bc\u00d9\u00e9\u00e0\u00cd\u00d2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9\u00e4\u00c1\u00e8\u00e3\u00aa\u00e8\u00ca\u00d1\u00ad\u00aa\u00d2\u00b5\u00d4\u00e4\u00b7\u00c2"),SEND_TO_HEAD);
		Mrecord fAdr = CFile.opens("cunderwrite","foreignadr"+yymm);
		boolean fnd = fAdr.great(apRc.get("applicationNo"));
		// Walks the records for this application. It starts from great() and stops at the first
		// record with a different applicationNo.
		while (fnd&& fAdr.get("applicationNo").compareTo(apRc.get("applicationNo"))==0){
			if (fAdr.get("countryCode").trim().length()>0){
				exit(M.stou("\u00bc\u00d9\u00e9\u00e0\u00cd\u00d2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9\u00c1\u00d5\u00b6\u00d4\u00e8\u00b9\u00b7\u00d5\u00e8\u00cd\u00c2\u00d9\u00e8/\u00ca\u00b6\u00d2\u00b9\u00b7\u00d5\u00e8\u00b7\u00d3\u00a7\u00d2\u00b9 \u00b5\u00e8\u00d2\u00a7\u00bb\u00c3\u00d0\u00e0\u00b7\u00c8"),SEND_TO_HEAD);
				}
			fnd = fAdr.next();
			}
		// Plans issued at head are refused here. The only exception is region P99 selling BPH with
		// lifeSum up to 100000: 100000 passes, and 100001 goes to head.
		if(UnwCondition.issueAtHead(planCode)) {
			if(regionCode.compareTo("P99") == 0 && planCode.compareTo("BPH") == 0) {
				if(M.cmps(apRc.get("lifeSum"),"100000") > 0){
					exit(MT.PLAN_NOT_SALE_IN_BRANCH,SEND_TO_HEAD);
				}
			} else {
				exit(MT.PLAN_NOT_SALE_IN_BRANCH,SEND_TO_HEAD);
				}
			}
		Mrecord appi = CFile.openbuild("appinfo" + yymm + "@cunderwrite");
		if (Branch.isADC(apRc.get("branch"))) {
			// BMI Not over
			if(!PlanType.isGIOPlan(apRc.get("planCode"))) {
				if(appi.equal(apRc.get("applicationNo"))) {
					String bmi;
					if(PlanType.isPAPlan(apRc.get("planCode")))
						bmi = "P";
					else
						bmi = "O";
					System.out.println("Call NewBMI:" + apRc.get("sex") + " " + apRc.get("birthDate") + " " + apRc.get("effectiveDate") + " " + appi.get("height") + " " + appi.get("weight") + " " + bmi);
					// A height or weight of "0" or less counts as not entered, so the BMI test is
					// skipped instead of failing.
					boolean bmiFlag = ((M.cmps(appi.get("height"),"0")>0)&&(M.cmps(appi.get("weight"),"0")>0));
					if(bmiFlag) {
						if(!NewBMI.acceptBMI(apRc.get("sex"),apRc.get("birthDate"),apRc.get("effectiveDate"),appi.get("height"),appi.get("weight"),bmi)) {
							System.out.println("BMI:" + NewBMI.getWeightBMI());
							System.out.println("ERROR:" + NewBMI.lastError());
							exit(MT.OVER_WEIGHT_HEIGHT,SEND_TO_HEAD);
							}
						}
					System.out.println("Already Check");
					}
				// Health
				boolean healthRed = false;
				if(CFile.isFileExist("cunderwrite","healthans"+yymm)) {
					Mrecord healthans = CFile.opens("cunderwrite","healthans"+yymm);
					fnd = healthans.great(apRc.get("applicationNo"));
					while(fnd&& healthans.get("applicationNo").compareTo(apRc.get("applicationNo"))==0
						  ){
						// The health rules are that questions 02, 03, 04, 07 and 08 must start
						// with 'N' and question 06 must start with 'Y'. Any other first letter
						// goes to head. An empty answer makes charAt(0) throw.
						if(healthans.get("questionNo").compareTo("02") == 0 && healthans.get("answer").charAt(0) != 'N') {
							healthRed = true;
						} else if(healthans.get("questionNo").compareTo("03") == 0 && healthans.get("answer").charAt(0) != 'N') {
							healthRed = true;
						} else if(healthans.get("questionNo").compareTo("04") == 0 && healthans.get("answer").charAt(0) != 'N') {
							healthRed = true;
						} else if(healthans.get("questionNo").compareTo("06") == 0 && healthans.get("answer").charAt(0) != 'Y') {
							healthRed = true;
						} else if(healthans.get("questionNo").compareTo("07") == 0 && healthans.get("answer").charAt(0) != 'N') {
							healthRed = true;
						} else if(healthans.get("questionNo").compareTo("08") == 0 && healthans.get("answer").charAt(0) != 'N') {
							healthRed = true;
							}
						// healthRed is never reset inside the loop, so once it is set, every later
						// record of this application reaches this exit too.
						if(healthRed) {
							exit(M.stou("\u00be\u00ba\u00bb\u00d1\u00ad\u00cb\u00d2\u00ba\u00d2\u00a7\u00bb\u00c3\u00d0\u00a1\u00d2\u00c3\u00a8\u00d2\u00a1\u00a4\u00d3\u00b6\u00d2\u00c1\u00ca\u00d8\u00a2\u00c0\u00d2\u00be"),SEND_TO_HEAD);
							}
						fnd = healthans.next();
						}
					}
				}
			} else {
			// General
			if(!PlanType.isGIOPlan(apRc.get("planCode")) && !PlanType.isSinglePremiumPlan(apRc.get("planCode")) && !PlanType.isIndustrialPlan(apRc.get("planCode")) && !PlanType.isMicroPA(apRc.get("planCode"))) {
				// Non-ADC branches also exclude single premium, industrial and micro PA plans, and
				// they run no health-answer check.
				if(appi.equal(apRc.get("applicationNo"))) {
					String bmi;
					if(PlanType.isPAPlan(apRc.get("planCode")))
						bmi = "P";
					else
						bmi = "O";
					System.out.println("Call NewBMI:" + apRc.get("sex") + " " + apRc.get("birthDate") + " " + apRc.get("effectiveDate") + " " + appi.get("height") + " " + appi.get("weight") + " " + bmi);
					boolean bmiFlag = ((M.cmps(appi.get("height"),"0")>0)&&(M.cmps(appi.get("weight"),"0")>0));
					if(bmiFlag) {
						if(!NewBMI.acceptBMI(apRc.get("sex"),apRc.get("birthDate"),apRc.get("effectiveDate"),appi.get("height"),appi.get("weight"),bmi)) {
							System.out.println("BMI:" + NewBMI.getWeightBMI());
							System.out.println("ERROR:" + NewBMI.lastError());
							exit(MT.OVER_WEIGHT_HEIGHT,SEND_TO_HEAD);
							}
						}
					}
				}
			}
		checkBeneficiary();
		// Other Policy
		Mrecord fmp = CFile.opens("cunderwrite","familypolicy"+yymm);
		childPolicy = false;
		// An SN plan with a familypolicy record under appno+"1" is a child policy. Child policies
		// skip the bankrupt check and the later YC and total-sum checks.
		if(apRc.get("planCode").compareTo("SN") == 0) {
			if(fmp.equal(appno+"1")) {
				childPolicy = true;
				fmRc = fmp.copy();
				}
			}
		// Bankrupt
		Mrecord fn = CFile.opens("cunderwrite","name"+yymm);
		Vector  vName = new Vector();
		// The applicant's own name comes first, followed by every alternate name for this
		// application. The same list feeds the bankrupt, laundering, YC and old-policy checks.
		vName.add(new String[]{apRc.get("firstName"),apRc.get("lastName")});
		fnd = fn.great(appno);
		while(fnd&& fn.get("applicationNo").compareTo(appno)==0
			){
				vName.add(new String[]{fn.get("firstName"),fn.get("lastName")});
			fnd = fn.next();
			}
		if (!childPolicy &&
			PublicRte.getResult(
				"searchmaster",
				"rte.search.master.mstnewcase.MstBankrupt",
				new Object[]{apRc.get("idNo"),vName}).value().
				equals(Boolean.TRUE)){
				exit(MT.SOME_PROBLEM,SEND_TO_HEAD);
				}
		// Money Laundering
		boolean iRisk = checkMoneyLaundering(apRc.get("idNo"),apRc.get("birthDate"),vName);
		boolean iRisk2 = ClientMoneyLaunder.isOccRisk(apRc.get("occCode"));
		System.out.println("iRisk = " + iRisk +" "+ iRisk2);
		// On non-ADC branches, any risk gives SOME_PROBLEM. On ADC branches, a person risk gives
		// RG_PERSON_RISK.
		if(iRisk || iRisk2) {
			if(!Branch.isADC(apRc.get("branch"))) {
				exit(MT.SOME_PROBLEM,SEND_TO_HEAD);
			} else {
				if(iRisk) {
					exit(MT.RG_PERSON_RISK,SEND_TO_HEAD);
					}
				if(iRisk2) {
					if(!Branch.isADC(apRc.get("branch"))) {
						exit(MT.RG_OCC_RISK,SEND_TO_HEAD);
						}
					}
				}
			}
		fprs = CFile.opens("cunderwrite","person"+yymm);
		fnd = fprs.great(appno);
		while(fnd && fprs.get("applicationNo").compareTo(appno)==0){
					System.out.println("Check Person : " + fprs.get("type") + " " + fprs.get("sequence"));
			// Each linked person is checked under the first letter of its type. An empty type
			// makes charAt(0) throw.
			if(checkMoneyLaundering(fprs.get("type").charAt(0),fprs.get("idNo"),
										 fprs.get("birthDate"),fprs.get("firstName"),fprs.get("lastName"))) {
												exit(MT.SOME_PROBLEM,SEND_TO_HEAD);
											}
			fnd = fprs.next();
			}
		fhk = CFile.opens("cunderwrite","hkbn"+yymm);
		fdpd = CFile.opens("cunderwrite","hdpd"+yymm);
		frd = CFile.opens("cunderwrite","hrid"+yymm);
		fadr = CFile.opens("cunderwrite","adr"+yymm);
		// Check YC
		if(!PlanType.isThanaPitak(planCode)
		&&!PlanType.isMedSingle(planCode)
		&&planCode.compareTo("AH01")!=0
		&&planCode.compareTo("AI01")!=0
		&&(PlanType.isSinglePremiumPlan(planCode)
		||PlanType.isInvestment(planCode)
		||PlanType.isGIOPlan(planCode))) {
			// This YC branch covers single premium, investment and GIO plans, except ThanaPitak,
			// MedSingle, AH01 and AI01. Every path through it reaches an exit call (SEND_TO_HEAD,
			// SOME_PROBLEM, CONDITION, OPERATE, APPROVE or APP_OK).
			System.out.println("--- 1");
			Vector vId = new Vector();
			vId.add(apRc.get("idNo"));
			System.out.println("--- 2");
			Boolean resObj = (Boolean) callRte("searchcunderwrite", "rte.search.underwrite.checker.CheckFIYC",
						   new Object[]{vId, vName});
			boolean checkFIYCResult = resObj.booleanValue();
			System.out.println("--- 3 " + resObj);
			if (checkFIYCResult) {
				exit(MT.SOME_PROBLEM, SEND_TO_HEAD);
			}
			checkOldPolicy(vName);
			// Any entry left in vMessage after checkOldPolicy ends with SOME_PROBLEM and an empty
			// message.
			if (!vMessage.isEmpty()) {
				System.out.println("AAA----SOME PROBLEM ---->"+vMessage.size());
				exit("",SOME_PROBLEM);
				}
			System.out.println("--- 4");
			// FATCA
			System.out.println("-------CALL CheckFatca--------");
			if(Branch.isADC(apRc.get("branch"))) {
				// A is loaded before checkFatca and getRiskAssessment on ADC branches. The non-ADC
				// path calls checkFatca without loading A here.
				A		  = ClientApp.getApplication(true,yymm,appno);
				checkFatca();
				Vector tRisk = A.getRiskAssessment();
				String risk = "0";
				// Risk scores are summed as numeric strings with M.addnum. For example, "40", "35"
				// and "30" give 105, which is over 100, so the case gets CONDITION unless
				// bodCanApprove allows it. A total of exactly 100 passes.
				for(int k=0;k<tRisk.size();k++){
					String tx = (String)tRisk.elementAt(k);
					risk = M.addnum(risk,tx);
					System.out.println("B=======CheckFor Region===========Risk:"+tx);
				}
				System.out.println("Risk:" + risk);
				System.out.println("B=======CheckFor Region===========Risk:"+risk);
				if(M.cmps(risk,"100") > 0 && !bodCanApprove(M.stou("\u00a4\u00c7\u00d2\u00c1\u00e0\u00ca\u00d5\u00e8\u00c2\u00a7\u00a1\u00c5\u00d2\u00a7"))) {
					exit(M.stou("\u00c1\u00d5\u00bb\u00d1\u00ad\u00cb\u00d2\u00ba\u00d2\u00a7\u00bb\u00c3\u00d0\u00a1\u00d2\u00c3 \u00a4\u00c7\u00d2\u00c1\u00e0\u00ca\u00d5\u00e8\u00c2\u00a7\u00a1\u00c5\u00d2\u00a7"),CONDITION);
				}
			}
			else{
				checkFatca();
			}
			// Check RE-Process
			if(M.itis(apRc.get("policyNo"),'0')) {
				if(apRc.get("uApprove").compareTo("Y") == 0) {
					if (Branch.isADC(apRc.get("branch")) && !readyToApprove) {
						exit(M.stou("\u00e4\u00c1\u00e8\u00be\u00ba\u00bb\u00d1\u00ad\u00cb\u00d2\u00e3\u00b4"),OPERATE);
						}
					else exit("",APPROVE);
				} else {
					Mrecord appr = CFile.opens("cunderwrite",
						"region_approve"+yymm);
					if (appr.equal(appno))
						exit(appr.get("comment"),OPERATE);
					else	exit(M.stou("\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00c1/\u00ca\u00e8\u00a7 \u00ca\u00b9\u00ad."),OPERATE);
					}
				} else {
					exit("",APP_OK);
					}
				}
		// ZQ skips the blacklist and is limited by its own 200000 total further down.
		if(planCode.compareTo("ZQ")!=0) {
			checkBlackList();
			}
		// ids and names are parallel vectors, so index i of each describes one person. The
		// applicant's idNo is repeated once for every name in vName, and every later add must put
		// one entry into both vectors.
		Vector ids  = new Vector();
		Vector names = new Vector();
		for(int i=0;i<vName.size();i++) {
			ids.add(apRc.get("idNo"));
			names.add(vName.get(i));
			}
		System.out.println("before  fhk.equal(appno)  "+fhk.equal(appno));
		if (fhk.equal(appno))
			{
			System.out.println("firstName="+fhk.get("firstName")+
				"  lastName="+ fhk.get("lastName")+
				"  idNo="+ fhk.get("idNo")+
				"  birthDate="+ fhk.get("birthDate"));
			// The hkbn person is added and checked only when first name, last name and idNo are
			// all non-blank.
			if(fhk.get("firstName").trim().length() != 0 && fhk.get("lastName").trim().length() != 0 && fhk.get("idNo").trim().length()!=0) {
				ids.add(fhk.get("idNo"));
				names.add(new String[]{fhk.get("firstName"),fhk.get("lastName")});
				if(checkMoneyLaundering('K',fhk.get("idNo"),fhk.get("birthDate"),
											fhk.get("firstName"),fhk.get("lastName"))) {
					exit(MT.SOME_PROBLEM,SEND_TO_HEAD);
					}
				}
			}
			System.out.println("after  fhk.equal(appno)");
		fnd = fdpd.great(appno);
		while(fnd&& fdpd.get("applicationNo").compareTo(appno)==0) {
			ids.add(fdpd.get("idNo"));
			names.add(new String[]{fdpd.get("firstName"),fdpd.get("lastName")});
			fnd = fdpd.next();
			}
		if(!childPolicy) {
			if(planCode.compareTo("ZQ")==0) {
				// For ZQ, the earlier sum from checkOldPolicy plus this lifeSum must stay within
				// 200000. For example, 150000 + 60000 = 210000, which goes to head.
				String sum = M.addnum(checkOldPolicy(vName),apRc.get("lifeSum"));
				if(M.cmps(sum,"200000") > 0) {
					exit(M.stou("\u00b7\u00d8\u00b9\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9\u00c3\u00c7\u00c1\u00e0\u00a1\u00d4\u00b9 200,000 \u00ba\u00d2\u00b7"),SEND_TO_HEAD);
					}
			} else {
				// AH01, AI01, GI03 and GI04 use CheckFIYC followed by CheckRefuseYC. Every other
				// plan uses CheckYC with planType.
				if(planCode.compareTo("AH01")!=0 && planCode.compareTo("AI01")!=0
				&& planCode.compareTo("GI03")!=0 && planCode.compareTo("GI04")!=0)
				{
					System.out.println("THIS IS YC");
					if (((Boolean)callRte(
						"searchcunderwrite",
						"rte.search.underwrite.checker.CheckYC",
						new Object[]{new Character(planType),ids,names}))
						.equals(Boolean.TRUE)){
						System.out.println("I have yc");
						exit(MT.HEALTH_PROBLEM,SEND_TO_HEAD);
					    }
					} else {
					Boolean resObj = (Boolean) callRte("searchcunderwrite",
												"rte.search.underwrite.checker.CheckFIYC",
												new Object[]{ids,names});
					boolean checkFIYCResult = resObj.booleanValue();
					if(checkFIYCResult) {
						exit(MT.SOME_PROBLEM,SEND_TO_HEAD);
					    }
					resObj = (Boolean) callRte("searchcunderwrite",
												"rte.search.underwrite.checker.CheckRefuseYC",
												new Object[]{ids,names});
					Boolean result = ((Boolean) resObj).booleanValue();
					System.out.println("HAVE YC = " + result.toString());
					// If CheckRefuseYC returns false, the case gets the same FATCA, risk and
					// approval steps as the YC branch. If it returns true, the case first has to
					// pass the 1,000,000 total check.
					if(result.equals(Boolean.FALSE)) {
						// Check RE-Process
						// FATCA
						System.out.println("-------CALL CheckFatca--------");
						if(Branch.isADC(apRc.get("branch"))) {
							A		  = ClientApp.getApplication(true,yymm,appno);
							checkFatca();
							Vector tRisk = A.getRiskAssessment();
							String risk ="0";
							for(int k=0;k<tRisk.size();k++){
								String tx = (String)tRisk.elementAt(k);
								risk = M.addnum(risk,tx);
								System.out.println("C=======CheckFor Region===========Risk:"+tx);
							}
							System.out.println("C=======CheckFor Region===========Risk:"+risk);
							if(M.cmps(risk,"100") > 0 && !bodCanApprove(M.stou("\u00a4\u00c7\u00d2\u00c1\u00e0\u00ca\u00d5\u00e8\u00c2\u00a7\u00a1\u00c5\u00d2\u00a7"))) {
								exit(M.stou("\u00c1\u00d5\u00bb\u00d1\u00ad\u00cb\u00d2\u00ba\u00d2\u00a7\u00bb\u00c3\u00d0\u00a1\u00d2\u00c3 \u00a4\u00c7\u00d2\u00c1\u00e0\u00ca\u00d5\u00e8\u00c2\u00a7\u00a1\u00c5\u00d2\u00a7"),CONDITION);
							}
						}
						else{
							checkFatca();
						}
						if(M.itis(apRc.get("policyNo"),'0')) {
							if(apRc.get("uApprove").compareTo("Y") == 0) {
								if (Branch.isADC(apRc.get("branch")) && !readyToApprove) {
									exit(M.stou("\u00e4\u00c1\u00e8\u00be\u00ba\u00bb\u00d1\u00ad\u00cb\u00d2\u00e3\u00b4"),OPERATE);
									}
								else exit("",APPROVE);
								}
							else {
								Mrecord appr = CFile.opens("cunderwrite",
									"region_approve"+yymm);
								if (appr.equal(appno))
									exit(appr.get("comment"),OPERATE);
								else	exit(M.stou("\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00c1/\u00ca\u00e8\u00a7 \u00ca\u00b9\u00ad."),OPERATE);
								}
							} else {
							exit("",APP_OK);
							}
						} else {
						// Checking for not over 1M
						String oldSum = checkOldPolicy(vName);
						System.out.println("OLD SUM = " + oldSum);
						// The earlier sum plus this lifeSum over 1000000 gives OPERATE. For
						// example, 700000 + 400000 = 1100000.
						if(M.cmps(M.addnum(oldSum,apRc.get("lifeSum")),"1000000") > 0) {
							 exit(M.stou("\u00b7\u00d8\u00b9\u00c1\u00d2\u00a1\u00a1\u00c7\u00e8\u00d2 1 \u00c5\u00e9\u00d2\u00b9\u00e0\u00a4\u00c2\u00b6\u00d9\u00a1\u00bb\u00af\u00d4\u00e0\u00ca\u00b8 \u00a7\u00b4\u00a2\u00d2\u00c2 \u00b8\u00b9\u00b7\u00c7\u00d5 10/5 \u00cb\u00c3\u00d7\u00cd\u00b8\u00b9\u00b7\u00c7\u00d51 15/6 \u00e1\u00b9\u00d0\u00b9\u00d3 \u00b8\u00b9\u00b7\u00c7\u00d5 10/2"),OPERATE);
							}
							if(M.itis(apRc.get("policyNo"),'0')) {
								if (Branch.isADC(apRc.get("branch"))) {
							A		  = ClientApp.getApplication(true,yymm,appno);
							checkFatca();
							Vector tRisk = A.getRiskAssessment();
							String risk = "0";
							for(int k=0;k<tRisk.size();k++){
								String tx = (String)tRisk.elementAt(k);
								risk = M.addnum(risk,tx);
								System.out.println("D======CheckFor Region===========Risk:"+tx);
							}
							System.out.println("D======CheckFor Region===========Risk:"+risk);
							if(M.cmps(risk,"100") > 0 && !bodCanApprove(M.stou("\u00a4\u00c7\u00d2\u00c1\u00e0\u00ca\u00d5\u00e8\u00c2\u00a7\u00a1\u00c5\u00d2\u00a7"))) {
								exit(M.stou("\u00c1\u00d5\u00bb\u00d1\u00ad\u00cb\u00d2\u00ba\u00d2\u00a7\u00bb\u00c3\u00d0\u00a1\u00d2\u00c3 \u00a4\u00c7\u00d2\u00c1\u00e0\u00ca\u00d5\u00e8\u00c2\u00a7\u00a1\u00c5\u00d2\u00a7"),CONDITION);
								}
							}
							else{
										checkFatca();
									}
								if(apRc.get("uApprove").compareTo("Y") == 0) {
									if (Branch.isADC(apRc.get("branch")) && !readyToApprove) {
										exit(M.stou("\u00e4\u00c1\u00e8\u00be\u00ba\u00bb\u00d1\u00ad\u00cb\u00d2\u00e3\u00b4"),OPERATE);
										}
									else exit("",APPROVE);
									}
								else {
									Mrecord appr = CFile.opens("cunderwrite",
										"region_approve"+yymm);
									if (appr.equal(appno))
										exit(appr.get("comment"),OPERATE);
									else	exit(M.stou("\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00c1/\u00ca\u00e8\u00a7 \u00ca\u00b9\u00ad."),OPERATE);
								}
								} else {
									exit("",APP_OK);
									}
								}
							}
						}
					}
			// Check hospital / VIP flags
		if(frd.equal(appno+TC.CYMBAL+TC.TRAY+"2"))
			exit(MT.HO_JP,SEND_TO_HEAD);
		if(frd.equal(appno+TC.CYMBAL+TC.TRAY+"3"))
			exit(MT.HO_JP,SEND_TO_HEAD);
		if(frd.equal(appno+TC.RING+TC.TRAY+"2"))
			exit(MT.OVER_VIP,SEND_TO_HEAD);
			System.out.println("Before checkOldPolicy----problem:"+vMessage.size());
			checkOldPolicy(vName);
			System.out.println("After checkOldPolicy----problem:"+vMessage.size());
			if(!vMessage.isEmpty()){
				System.out.println("BBB---SOME PROBLEM ---->"+vMessage.size());
				exit("",SOME_PROBLEM);
				}
		// ADC branches get FATCA plus the risk-score gate. Other branches get FATCA, then
		// checkAML.
		if(Branch.isADC(apRc.get("branch"))) {
		A	= ClientApp.getApplication(true,yymm,appno);
		checkFatca();
		Vector tRisk = A.getRiskAssessment();
		String risk ="0";
		for(int k=0;k<tRisk.size();k++){
			String tx = (String)tRisk.elementAt(k);
			risk = M.addnum(risk,tx);
			System.out.println("A======CheckFor Region===========Risk:"+tx);
			}
		System.out.println("A=======CheckFor Region===========Risk:"+risk);
		if(M.cmps(risk,"100") > 0 && !bodCanApprove(M.stou("\u00a4\u00c7\u00d2\u00c1\u00e0\u00ca\u00d5\u00e8\u00c2\u00a7\u00a1\u00c5\u00d2\u00a7"))) {
			exit(M.stou("\u00c1\u00d5\u00bb\u00d1\u00ad\u00cb\u00d2\u00ba\u00d2\u00a7\u00bb\u00c3\u00d0\u00a1\u00d2\u00c3 \u00a4\u00c7\u00d2\u00c1\u00e0\u00ca\u00d5\u00e8\u00c2\u00a7\u00a1\u00c5\u00d2\u00a7"),CONDITION);
		   }
		}else{
		  checkFatca();
		  }
			// Check UAPPROVE,RE-Process
		if (!Branch.isADC(apRc.get("branch")))
			checkAML();
		if(M.itis(apRc.get("policyNo"),'0')) {
			if(apRc.get("uApprove").compareTo("Y") == 0) {
		 		if (Branch.isADC(apRc.get("branch")) && !readyToApprove) {
					exit(M.stou("\u00e4\u00c1\u00e8\u00be\u00ba\u00bb\u00d1\u00ad\u00cb\u00d2\u00e3\u00b4"),OPERATE);
					}
				else exit("",APPROVE);
				} else {
				Mrecord appr = CFile.opens("cunderwrite",
						"region_approve"+yymm);
				if (appr.equal(appno))
					exit(appr.get("comment"),OPERATE);
				else	exit(M.stou("\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00c1/\u00ca\u00e8\u00a7 \u00ca\u00b9\u00ad."),OPERATE);
				}
			} else {
				exit("",APP_OK);
				}
		}
}
