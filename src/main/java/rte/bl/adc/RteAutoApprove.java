/*
 * Batch job that tries to auto-approve paid-in bank-assurance applications and reports the ones
 * that fail. runAutoApprove crosses every branch code with every partner code and pulls the
 * matched pay-in records for the pay date. It runs each temp policy through a chain of checks on
 * cbranch, adc and cunderwrite data, then calls a remote underwriting checker. Approved cases are
 * marked issued and written to a daily file. Failed cases are collected per partner in pList and
 * turned into one report per partner at the end, while polList stops a temp number being handled
 * twice and a time-window check can end the run early with an SMS warning.
 */
package rte.bl.adc;

import insure.PlanType;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

import layout.bean.adc.BankmovementBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.EmployeeBean;

import manit.M;
import manit.rte.Result;
import manit.rte.UserInfo;

import rte.bl.adc.report.tlp.GetApproveLoanData;
import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.adc.sms.InsertToSMS;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectPayinAdc;
import rte.bl.underwrite.urte.UpdateWhenIssued;

import utility.adc.excel.tlp.DrawRptUnSuccess;
import utility.cfile.XTempList;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteAutoApprove {
	private UserInfo user = UserInfo.getInstance();
	private CbranchCenter cbCenter = new CbranchCenter();
	private AdcCenter adcCenter = new AdcCenter();
	private CunderwriteCenter cunwCenter = new CunderwriteCenter();
	
	public static final String BOD = "K";
	
	/**
	 * Branch codes for the outer loop; most come from BankAssure.codeOfBranch of a partner, the
	 * rest are fixed TLBRANCH constants, and each one is crossed with every partner.
	 */
	public static final String[] AUTO_BRANCH = {
								BankAssure.TLBRANCH_TCRB_TLP,
								BankAssure.codeOfBranch(BankAssure.BAF),
								BankAssure.codeOfBranch(BankAssure.ORICO),
								BankAssure.codeOfBranch(BankAssure.JMT),
								BankAssure.codeOfBranch(BankAssure.WLC),
								BankAssure.codeOfBranch(BankAssure.AMN),
								BankAssure.codeOfBranch(BankAssure.TOYOTA),
								BankAssure.codeOfBranch(BankAssure.NISSAN),
								BankAssure.codeOfBranch(BankAssure.COOP),
								BankAssure.codeOfBranch(BankAssure.COOP2),
								BankAssure.codeOfBranch(BankAssure.SGF),
								BankAssure.TLBRANCH_CIMB_TLP,
								BankAssure.codeOfBranch(BankAssure.PPC),
								BankAssure.codeOfBranch(BankAssure.PLS),
								BankAssure.codeOfBranch(BankAssure.ISUZU),
								BankAssure.codeOfBranch(BankAssure.SGC),
								BankAssure.codeOfBranch(BankAssure.QL),
								BankAssure.codeOfBranch(BankAssure.RATCHTHANI),
								BankAssure.codeOfBranch(BankAssure.KTC_TMK),
								BankAssure.codeOfBranch(BankAssure.AEON_TMK),
								BankAssure.TLBRANCH_CENTRAL
	};

	/**
	 * Partner codes used three ways: as the inner loop of runAutoApprove, as the allow-list in
	 * isAutoPartner and as the keys of pList; a partner missing here is neither processed nor
	 * reported.
	 */
	public static final String[] AUTO_PARTNER = {
								BankAssure.TCRB,
								BankAssure.BAF, 
								BankAssure.ORICO,
								BankAssure.JMT,
								BankAssure.WLC,
								BankAssure.AMN,
								BankAssure.TOYOTA,
								BankAssure.NISSAN,
								BankAssure.COOP,
								BankAssure.COOP2,
								BankAssure.SGF,
								BankAssure.CIMB,
								BankAssure.PPC,
								BankAssure.PLS,
								BankAssure.ISUZU,
								BankAssure.SGC,
								BankAssure.QL,
								BankAssure.RATCHTHANI,
								BankAssure.KTC_TMK,
								BankAssure.AEON_TMK,
								BankAssure.CENTRAL
	};

	/**
	 * Pipe-joined plan codes that isCIMBAllowPlan searches as one string with indexOf rather than
	 * splitting it into items.
	 */
	public static final String CIMB_ALLOW_PLAN = "ML39|ML91|OD19|PL56";

	/**
	 * Set only by the three-argument constructor; when true, generateUnSuccessReport still builds
	 * the reports but sends no e-mails.
	 */
	private boolean isTest;		
	/**
	 * Pay date passed to SelectPayinAdc and to the reports; in auto mode runAutoApprove recomputes
	 * it for each partner.
	 */
	private String matchedDate;
	/**
	 * One Object[]{partnerCode, ArrayList of detail Hashtables} per AUTO_PARTNER entry, in that
	 * order; insertToPartnerList appends to it and generateUnSuccessReport reads it.
	 */
	private ArrayList<Object[]> pList;
	private GetPolicyData get;
	private GetApproveLoanData getAp;
	/**
	 * Daily file that receives one approved temp policy number per line; it stays null if opening
	 * fails, and runAutoApprove closes it at the end.
	 */
	private FileOutputStream fout;
	/**
	 * Temp policy numbers that have already passed the duplicate check in this run, shared across
	 * all branch and partner passes.
	 */
	private ArrayList<String> polList;
	/**
	 * Optional partner filter; it is empty in auto mode, so isAutoPartner then accepts any listed
	 * partner.
	 */
	private String bankCode;
	/**
	 * True only for the no-argument constructor; it switches on the per-partner choice of pay
	 * date.
	 */
	private boolean isAuto;
	/**
	 * Taken once at construction; isTimeOut picks its break window from this value, not from the
	 * current time.
	 */
	private String startTime;		//hhmmss format
	/**
	 * Once set, the branch and partner loop conditions end the run, but the reports are still
	 * generated afterwards.
	 */
	private boolean isTimeOut;
	
	/**
	 * Partner currently being processed, kept only so the timeout SMS can name it.
	 */
	private String currentBankCode = "";

	/**
	 * With no arguments it runs in auto mode; with exactly three it takes a numeric partner code,
	 * a date and a flag where only "T" means test mode. Any other argument count does nothing, and
	 * the final System.exit ends the JVM.
	 */
	public static void main(String[] args) {
		if(args.length==0){
			new RteAutoApprove().runAutoApprove();
		}else if(args.length==3){
			if(!M.numeric(args[0])){
				System.out.println("System will terminate, bankCode not ok");
				System.exit(0);
			}
			if(!M.dateok(args[1])){
				System.out.println("System will terminate, date not ok");
				System.exit(0);
			}
			new RteAutoApprove(args[0], 
							   args[1],
							   args[2].compareTo("T")==0).runAutoApprove();
		}
		System.exit(0);
	}

	/**
	 * Auto-mode setup: the pay date defaults to the day before today, there is no partner filter
	 * and report e-mails are on.
	 */
	public RteAutoApprove(){
		this.startTime = DateInfo.sysTime(0);
		get = new GetPolicyData(DateInfo.sysDate());
		getAp = new GetApproveLoanData();
		this.matchedDate = DateInfo.nextDay(DateInfo.sysDate(), -1);
		pList = new ArrayList<>();
		polList = new ArrayList<>();
		this.isTest = false;
		this.isAuto = true;
		this.isTimeOut = false;
		this.bankCode = "";
		// Must come after pList is created, because it fills that list.
		initPartnerList();
		try{
			fout = new FileOutputStream("/tmp/TITUS_AutoApprove_Case_" + DateInfo.sysDate() + ".txt");
		}catch(IOException e){e.printStackTrace();}
		System.out.println("==> PAY DATE " + this.matchedDate + "");
	}//constructor
	
	/**
	 * Construct a autoapprove instance.
	 * @param isTest when true, no report e-mails are sent
	 */
	public RteAutoApprove(String bankCode, String matchedDate, boolean isTest){
		this.startTime = DateInfo.sysTime(0);
		get = new GetPolicyData(DateInfo.sysDate());
		getAp = new GetApproveLoanData();
		// Unlike auto mode, this date is used for every partner and is never recomputed.
		this.matchedDate = matchedDate;
		pList = new ArrayList<>();
		polList = new ArrayList<>();
		this.isTest = isTest;
		this.isAuto = false;
		this.isTimeOut = false;
		this.bankCode = bankCode;
		initPartnerList();
		try{
			fout = new FileOutputStream("/tmp/TITUS_AutoApprove_Case_" + DateInfo.sysDate() + ".txt");
		}catch(IOException e){e.printStackTrace();}
		System.out.println("==> PAY DATE " + this.matchedDate + "");
		
	}//constructor
	
	/**
	 * Creates one empty failure bucket per partner, so every partner gets a report even when it
	 * has no failures.
	 */
	private void initPartnerList(){
		for(int i=0; i < AUTO_PARTNER.length; i++){
			System.out.println("init partner " + AUTO_PARTNER[i]);
			pList.add(new Object[]{AUTO_PARTNER[i], new ArrayList()});
		}
	}
	
	/**
	 * Each check that fails moves on to the next record with continue. Only two paths count as
	 * unsuccessful: a non-N status for one partner and a checker result other than 100. All other
	 * skips are only logged.
	 */
	public void runAutoApprove(){
		ArrayList al = new ArrayList();

		StringBuffer buffer = new StringBuffer();	//used as utility variable to store temp value
		//for every branch
		for(int i=0;
			i<AUTO_BRANCH.length && !isTimeOut;
			i++){
			String branchCode = AUTO_BRANCH[i];
			System.out.println("===> " + branchCode + "");
			
			//for every partner
			for(int i2 = 0;
					i2<AUTO_PARTNER.length && !isTimeOut;
					i2++){
				
				String partnerCode = AUTO_PARTNER[i2];
				System.out.println(" ===> " + partnerCode + "");
				
				currentBankCode = partnerCode;
				
				// In auto mode, the two partners compared here are matched against today's pay-ins
				// and all others against yesterday's. The date is reset for every partner, so one
				// partner's choice never carries over to the next.
				if(isAuto){
					if(BankAssure.NISSAN.equals(partnerCode)||BankAssure.TOYOTA.equals(partnerCode)){
						this.matchedDate = DateInfo.sysDate();
					}
					else
						this.matchedDate = DateInfo.nextDay(DateInfo.sysDate(), -1);
				}
				//select approve cases
				XTempList datas = null;
				try{
					// A failing query skips only this branch and partner pair.
					datas = new SelectPayinAdc().selectByMatchedDate(branchCode, partnerCode, matchedDate);
				}catch(Exception e){
					System.out.println("Error while SelectPayinAdc().selectBetweenMatchedDate()");
					e.printStackTrace();
					continue;
				}
				
				String tempPolicyNo = null;
				Hashtable htPayin = null;
				
				// The XTempList is walked with first() and next(), each returning false when no
				// row is left.
				for(boolean hasData = datas.first();
					hasData;
					hasData = datas.next()){
					tempPolicyNo = datas.get("tempPolicyNo");

				String planCode = get.getPlanCode(tempPolicyNo);
				
				System.out.println("\n(Temp :"+tempPolicyNo+" "+planCode+")");
				
				//cimb allows specific plans only
				if ((partnerCode.equals(BankAssure.CIMB)) && !isCIMBAllowPlan(planCode)){
					continue;
				}

				//filter subplans balloon
				if(PlanType.isBalloon(planCode)){
					System.out.println("\tcontinue with it is sub balloon " + planCode);
					continue;
				}
				
				//filter only approve wait premium policies
				buffer.replace(0, buffer.length(), get.getApproveWaitPremiumDate(tempPolicyNo));
				// Skips the case when the approve-wait-premium date passes M.itis(...,'0').
				if(M.itis(buffer.toString(), '0')){	
					System.out.println("\tcontinue with it not approve wait premium " + tempPolicyNo);
					continue;
				}
				//filter not duplicated cases
				if(polList.contains(tempPolicyNo)){	
					System.out.println("\tcontinue dup " + tempPolicyNo);
					continue;
				}else{
					// The number is recorded before the partner and record checks below, so a temp
					// number they reject is not looked at again in any later pass of this run.
					polList.add(tempPolicyNo);
				}
				
				//only auto approve selected partners
				String payinBankCode = datas.get("bankCode");	//("bankCode") mean pay bank code
				// Uses the pay-in record's bank code, not the loop's partnerCode. It rejects codes
				// not in AUTO_PARTNER and, in manual mode, any code other than the chosen
				// bankCode.
				if(!isAutoPartner(payinBankCode)){
					System.out.println("\tcontinue with not auto partner!");
					continue;
				}
				//filter equal to policy in nbapplication@cbranch
				NbapplicationBean nbapp = null;
				try{ nbapp = cbCenter.getNbapplicationByTempPolicyNo(user, tempPolicyNo);
				}catch(Exception e) { 
					e.printStackTrace();
					continue;
				}
				if(nbapp == null){	
					System.out.println("\tcontinue with not equal in nbapplication@cbranch!");
					continue;
				}
				//filter if has not policy no
				if(!M.itis(nbapp.getPolicyNo(), '0')){
					System.out.println("\tcontinue with it have policyNo nbapplication@cbranch !");
					continue;
				}
				//filter equal to bloan in bankmovement@adc
				BankmovementBean bmove = null;
				// Looked up by the pay-in bank code rather than by the loop's partner code.
				try{ bmove = adcCenter.getBankmovementByTempPolicyNo(user, datas.get("bankCode"), tempPolicyNo);
				}catch(Exception e){ 
					e.printStackTrace();
					continue;
				}
				if(bmove == null){
					System.out.println("\tcontinue with not equal in bankmovement@adc!");
					continue;
				}
				//filter submittedapp is not 0
				if(M.itis(bmove.getSubmitApp(), '0')){
					System.out.println("\tcontinue with it is a fax case!");
					continue;
				}
				
				//filter equal to applnYYMM in cunderwrite of selected bankmovement appDate/appNo
				String yymm = nbapp.getYymm();
				String applno = nbapp.getApplicationNo();
				ApplnYYMMBean appln = null;
				try{ appln = cunwCenter.getApplnYYMMByApplicationNo(user, yymm, applno);
				}catch(Exception e){
					e.printStackTrace();
					continue;
				}
				if(appln == null){
					System.out.println("\tcontinue with not equal in applnYYMM@cunderwrite!");
					continue;
				}
				
				// The application's underwriter becomes the agent code for the checker call, so
				// that code must exist as an employee.
				String tempAgent = appln.getUnderwriter();
				EmployeeBean emp = null;
				try{ emp = cunwCenter.getEmployeeByEmployeeNo(user, tempAgent);
				}catch(Exception e){ 
					e.printStackTrace();
					continue;
				}
				//filter equal to employee of selected cunderwrite applnYYMM (underwritter)
				if(emp == null){
					System.out.println("\tcontinue with not equal in employee@cunderwrite!");
					continue;
				}
				
				//filter not have applnstatus to "N"
				if(appln.getStatus().compareTo("N")!=0){
					// UNSUCCESS APPROVE, only TCRB cases are reported
					 if(payinBankCode.equals(BankAssure.TCRB)){
						 System.out.println("=== UNSUCCESS APPROVE STATUS NOT N === ");
						 // For this one partner, a non-N status goes into the failure report; for
						 // all others it is only logged.
						 htPayin = getDetail(tempPolicyNo);
						 insertToPartnerList(payinBankCode, htPayin);
					 } else {
						 System.out.println("\tcontinue with appln status not N, it is " + appln.getStatus());
					 }
					 
					 continue;
				}
				

				//check time
				try{if(isTimeOut()){
						isTimeOut=true;
						warnBySMS();
						break;
					}
				}catch(Exception e){
					e.printStackTrace();
					System.out.println("Error while insert sme");
					}
				// Covers the case where warnBySMS threw before the break above was reached.
				if(isTimeOut) break;
				
				Result result1 = null;
				int status1 = -1;
				Object value1 = null;
				
			
				
					// Plan For BankMRTA   
				if(PlanType.isBankMRTA(appln.getPlanCode())){// If BankMRTA
					System.out.println("GO TO UNDERWRITING MRTA !");
					System.out.println("-region :"+branchCode+"\n" +
							"-unw :"+tempAgent+"\n" +
							"-yymm :"+yymm+"\n" +
							"-appno :"+applno);
					
					result1 = PublicRte.getResult("blcunderwrite", 
							"rte.bl.underwrite.checker.CheckForBankMRTA", new String[]{branchCode, tempAgent, yymm, applno,"Y"});
					
					status1 = result1.status();
					value1 = result1.value();
					
				} else {
					
						System.out.println("GO TO UNDERWRITING OTHER !");
						System.out.println("-region :"+branchCode+"\n" +
								"-unw :"+tempAgent+"\n" +
								"-yymm :"+yymm+"\n" +
								"-appno :"+applno);
						
					
						result1 = PublicRte.getResult("blcunderwrite", 
								"rte.bl.underwrite.checker.CheckForRegion", new String[]{branchCode, tempAgent, yymm, applno,"Y"});
					
						status1 = result1.status();
						value1 = result1.value();
				
				} // end Check Plan MRTA
				
				
				System.out.println("Staus : " + status1);
				// Status 100 counts as approved; any other status puts the case in the failure
				// report.
				if(status1==100){
					{
					//SUCCESS APPROVE
					System.out.println("=== SUCCESS APPROVE === " + (String)value1);
						try{
							// after approve
							appln = cunwCenter.getApplnYYMMByApplicationNo(user, yymm, applno);
							
							// Marks the application issued with "P", then writes the temp number
							// to the daily file. An error here is only printed, and the case is
							// neither retried nor reported.
							new UpdateWhenIssued().result(new String[] {
									nbapp.getYymm(),
									nbapp.getApplicationNo(),
									"P"
								});
							
							
							System.out.println("=== SUCCESS INSERT JOB === ");
							//add polno to file
							fout.write(M.utos(tempPolicyNo + "\n"));
						}catch(IOException e){e.printStackTrace();System.out.println("ERROR WRITE FILE!");
						}catch(Exception e){e.printStackTrace();System.out.println("ERROR INSERT JOB!");}
					}
				}else{
					//UNSUCCESS APPROVE
					System.out.println("=== UNSUCCESS APPROVE === " + (String)value1);
					//insert to list
					htPayin = getDetail(tempPolicyNo);
					insertToPartnerList(payinBankCode, htPayin);
					continue;
				}
				
				}
			}//for partner

		}//for branch
		
		// Runs even after a timeout, so partial results are still reported.
		generateUnSuccessReport();
		try{ if(fout != null) fout.close(); }catch(IOException e){e.printStackTrace();}
	}
	
	//CALC FIRST PAYPERIOD DATE (MMDD)
	private String getFirstPayPeriod(String payMode, String payDay){
		int payModeTmp = -1;
		String payPeriod = "";

		// SINGLE PREMIUM
		if(payMode.equals("9"))
			return "";
		
		if(!M.numeric(payDay))
			return "0101";
		
		int payDayTmp = Integer.parseInt(payDay);

		// CASE MODE IS MONTHLY
		if(payMode.equals("1"))
			return M.setlen(payDayTmp + "", 2) + "01";
		// CASE YEARLY MODE		
		else if(payMode.equals("0"))
			payModeTmp = 12;
		else
			payModeTmp = Integer.parseInt(payMode);

		// CASE DEFAULT
		int month = 0;
		int year = 1;
		for(int i = 0; i < payDayTmp; i++){
			month++;
			if(month > payModeTmp){
				month = 1;
				year++;
			}
		}
		
		payPeriod = M.setlen(year + "", 2); 
		payPeriod += M.setlen(month + "", 2);
		
		return payPeriod;
	}
	
	/**
	 * Linear search of pList by exact partner code; a code with no bucket is dropped without any
	 * message.
	 */
	private void insertToPartnerList(String partner, Hashtable pay){
		for(int i = 0; i < pList.size(); i++){
			String cpartner = (String) pList.get(i)[0];
			ArrayList cPay = (ArrayList) pList.get(i)[1];
			if( cpartner.compareTo(partner) == 0){
				System.out.println(cpartner + " add elem " + (String)pay.get("tempPolicyNo"));
				cPay.add(pay);
				break;
			}
		}
	}
	
	/**
	 * Gathers the fields the failure report needs for one temp policy. The first element of
	 * getBank is the partner code, which selects the branch for the Thai plan name: two partners
	 * use their TLBRANCH constant and the rest use codeOfBranch, as in AUTO_BRANCH.
	 */
	private Hashtable getDetail(String tempno){
		Hashtable result = new Hashtable();
		String planCode = "";
		String[] bank = null;
		String[] insured = null;

		planCode = get.getPlanCode(tempno);
		bank = get.getBank(tempno);
		insured = get.getInsuredName(tempno);

		//-------------------------------ชื่อ-------------------------------------
		result.put("preName", insured[0]);
		result.put("fname", insured[1]);
		result.put("lname", insured[2]);
		//-------------------------------------------------------------------------
		result.put("citizenID", get.getInsuredCitizenID(tempno));
		result.put("birthDate", get.getInsuredBirthDate(tempno));
		result.put("gender", get.getInsuredGender(tempno));
		result.put("loanContactNo",get.getLoanAccount(tempno));
		result.put("loanApproveDate",get.getLoanApproveDate(tempno));
		// getCarDate reuses the loan approve date.
		result.put("getCarDate",get.getLoanApproveDate(tempno));
		result.put("loanFirstDueDate",getAp.getLoanFirstDueDate(bank[0],tempno));
		
		result.put("sum",get.getLIFESA(tempno));
		// The insured period multiplied by 12 with no decimals, so 5 becomes 60.
		result.put("period", M.multiply(get.getInsuredPeriod(tempno), "12", 0));
		
		//CHANGE TO THAI NAME
		String bankcode = "";
		if(bank[0].equals(BankAssure.CIMB)){
			bankcode = BankAssure.TLBRANCH_CIMB_TLP;
		}else if(bank[0].equals(BankAssure.TCRB)){
			bankcode = BankAssure.TLBRANCH_TCRB_TLP;
		}else{
			bankcode = BankAssure.codeOfBranch(bank[0]);
		}
		result.put("planName", BankAssure.chTHPlanName(bank[0], planCode, bankcode));
		
		result.put("totalPremium", get.getTotalPremium(tempno));
		result.put("tempPolicyNo",tempno);
		result.put("payPremium", get.getPayInPremium(tempno));
		result.put("payDate",get.getFirstPaymentDate(tempno));
		
		return result;
	}
	
	//if appears in auto partner list
	private boolean isAutoPartner(String payinCode){
		for(int i = 0; i < AUTO_PARTNER.length; i++){
			if(payinCode.trim().compareTo(AUTO_PARTNER[i].trim()) == 0){
				if(bankCode.trim().length() == 0 || payinCode.trim().equals(bankCode)){
					return true;				
				}else{
					System.out.println("NOT PARTNER INPUT");
					return false;
				}
			}
		}
		return false;
	}
	
	//if appears in cimb allow plan list
	private boolean isCIMBAllowPlan(String planCode){
		// A plan passes when its code occurs anywhere in the pipe-joined string, so ML91 passes.
		if(CIMB_ALLOW_PLAN.indexOf(planCode) < 0)
			return false;
		return true;
	}
	
	/**
	 * Builds a DrawRptUnSuccess file for every partner, with matchedDate as both dates; in auto
	 * mode that is the date left by the last partner processed. Outside test mode, one partner's
	 * report is always e-mailed even when empty, and the others only when they hold at least one
	 * case.
	 */
	private void generateUnSuccessReport(){
		ArrayList report;
		DrawRptUnSuccess xl;
		String partner;
		SendEmailAutoApproveUnsuccess se= new SendEmailAutoApproveUnsuccess();

		for(int i = 0; i < pList.size(); i++){
			partner = (String) pList.get(i)[0];
			System.out.println("generate partner " + partner);
			report = (ArrayList) pList.get(i)[1];
			xl = new DrawRptUnSuccess(partner, matchedDate, matchedDate, report);
			System.out.println("generate rpt " + partner + " record size " + report.size());
			
			if(partner.equals(BankAssure.TCRB) && isTest!=true){
				se.sendEmail(partner,xl.getFileName());
			} else if(isTest!=true && report.size() > 0){
				se.sendEmail(partner,xl.getFileName());
			}
		}
	}
	
	/**
	 * The window comes from startTime: a start from 000001 to 045000 breaks at 045000, and a start
	 * from 050000 to 215000 breaks at 215000. A start outside both windows makes every call report
	 * a timeout. Times compare as hhmmss strings, so a current time of 045001 is past 045000.
	 */
	private boolean isTimeOut(){
		String timeRemain = "000000";
		if(isStartBeforeKillMorning())
			timeRemain = getBreakTime(1);
		else if(isStartBeforeKillEvening())
			timeRemain = getBreakTime(2);
		else
			return true;
		
		String currentTime = DateInfo.sysTime(0);
		System.out.println("CUR TIME:" + currentTime);
		System.out.println("BREAK TIME:" + timeRemain);
		if(currentTime.compareTo(timeRemain) >= 0){
			System.out.println("\tBREAK!!!");
			return true;
		}
		return false;
	}
	
	/**
	 * Queues one SMS per number in spamNo, naming the current partner and asking for the batch to
	 * be run again; insert errors go to the caller.
	 */
	private void warnBySMS() throws Exception{
		String[] spamNo = {
			"0800000000"
		};
		InsertToSMS sms = InsertToSMS.getInstance();
				
		for(String number: spamNo){
			sms.insertSMS(number, 
				"AT01", 
				"Auto Approve Not Complete, Please Run Batch Again. current running " + currentBankCode,
				"",
				"",
				DateInfo.sysDate(),
				"");
		}
	}
	
	private boolean isStartBeforeKillMorning(){
		if(startTime.compareTo("000001") >= 0 &&
			startTime.compareTo("045000") <= 0)
			return true;
		return false;
	}

	private boolean isStartBeforeKillEvening(){
		if(startTime.compareTo("050000") >= 0 &&
			startTime.compareTo("215000") <= 0)
			return true;
		return false;
	}
	
	/**
	 * Codes 1 and 2 return the end of their window. Any other code gives a value that sorts after
	 * every six-digit time, so isTimeOut would never break on it.
	 */
	private String getBreakTime(int periodCode){
		switch(periodCode){
		case 1: 
			return "045000";
		case 2:
			return "215000";
		default:
			return "99999999";
		}
	}

}//class
