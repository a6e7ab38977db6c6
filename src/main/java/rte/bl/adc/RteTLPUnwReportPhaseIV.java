/*
 * Builds a report of underwriting status rows for bank-movement cases whose temp policy number
 * starts with "VL". getResult collects those temp numbers, looks up each case's branch application
 * and underwriting application, and skips any case whose plan code is not in the given list. For
 * each remaining case, getDataCOOP fills the shared instance fields with its details. getResult
 * then picks one status text and status date from the cancel date, the issue date or the
 * job-process records, and saveDetail prints the fields and appends them to vGetCase as one String
 * array. All per-case values live in instance fields, so getDataCOOP must run before the status is
 * chosen and saveDetail must run after both.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.BankmovementBean;
import layout.bean.adc.BankmovementRecord;
import layout.bean.adc.PolicyissueBean;
import layout.bean.cunderwrite.RefuseBean;
import layout.bean.mortgage.AppYYYYMMBean;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;

import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;

/**
 * Not thread-safe in use: one instance holds the current case in fields and accumulates rows in
 * vGetCase, so one report should run at a time per instance.
 */
class RteTLPUnwReportPhaseIV{

	/**
	 * Session passed to every lookup in getResult and getDataCOOP.
	 */
	private UserInfo    user                        = UserInfo.getInstance();

	//*** Application variables *** //
	Vector<String[]>    vGetCase                    = new Vector<>();
	/**
	 * Output columns for the case being processed; getResult resets all but dataDate at the start
	 * of each case, getDataCOOP overwrites what it finds, and saveDetail snapshots them into a
	 * row.
	 */
	String 				dataDate,
						planCode,
						proTypeCode,
						firstName,
						lastName,
						birthDate,
						gender,
						age,
						idNo,
						creditNo,
						ia,
						iaSp,
						totalPrem,
						sumAssure,
						insureTime,
						loanTime,
						tempPolicyNo,
						policyNo,
						effectiveDate,
						status,
						statusDate,
						reqDate,
						receiveDate,
						issueDate,
						submitAppDate,
						loanApproveDate,
						sellerBranch,
						sellerCode,
						sellerName,
						acceptPolicyBy,
						byUnw,
						unwName,
						appType;


	/**
	 * Entry point that runs the fixed report in the constructor and prints any exception instead
	 * of rethrowing it.
	 */
	public static void main(String[] args){
		try{
			new RteTLPUnwReportPhaseIV();
		}
		catch(Exception e){ e.printStackTrace(); }
	}//

	//*** Constructor *** //
	public RteTLPUnwReportPhaseIV() throws Exception{
		// Fixed inputs: one search date, the COOP bank code and five plan codes.
		String[] searchDate     = {"25580805"};
		String bankCode         = BankAssure.COOP;
		String[] arPlan         = {"PL06", "PL08", "PL10", "PL22", "PL27"};

		// The returned Vector is vGetCase itself, so v.size() must be read before the clear on the
		// next lines.
		Vector<String[]> v = getResult(searchDate,bankCode,arPlan);
		System.out.println("~ Done : "+v.size());
		// Clearing here empties v too, since both names refer to the same Vector; the rows are
		// only kept as printed output.
		vGetCase.clear();

	}//



	//*** GetData *** //
	public Vector<String[]> getResult(String[] searchDate,String bankCode,String[] arPlan) throws Exception{

		Vector<String>          vTempNo                 = new Vector<>();
		AdcCenter               adcCenter2              = new AdcCenter();
		CunderwriteCenter       underwriteCenter        = new CunderwriteCenter();
		CbranchCenter           apBean                  = new CbranchCenter();
		BankmovementBean        bmmFileBean;
		Record                  bmmFile,
								nbFile,
								apFile;
		XTempList               bmmFileTmp,
								jobFile;

		String                  statMEMO,
								statAM,
								statDOC;
		boolean                 MEMO,
								AM,
								PREM,
								DOC,
								LACK,
								RECEIVE_DATE;

		// dataDate comes from the first search date only and is stamped on every row, even when
		// several search dates are given.
		dataDate                = DateInfo.toAD(searchDate[0]);
		// Bank-movement records for this bank whose temp policy number starts with "VL".
		bmmFileTmp                = new SelectBankmovementAdc().selectStartWithTempPolicyNo(bankCode,"VL");

		//*** collect temp policy numbers starting with VL *** //
		for (boolean ok = bmmFileTmp.first(); ok ; ok = bmmFileTmp.next()){
			// Temp numbers are gathered first; each is then re-read on its own in the main loop.
			vTempNo.add(bmmFileTmp.get("tempPolicyNo"));
		}

		System.out.println("~ vTempNo.size() = "+vTempNo.size());


		for(int i=0 ; i<vTempNo.size(); i++){

			// Reset every column so a value found for the previous case cannot leak into this one
			// when a lookup in getDataCOOP returns nothing; acceptPolicyBy is "MAIL" for every
			// row.
			planCode        = "";
			proTypeCode     = "";
			firstName       = "";
			lastName        = "";
			birthDate       = "00000000";
			gender          = "";
			age             = "";
			idNo            = "";
			creditNo        = "";
			ia              = "0.00";
			iaSp            = "0.00";
			totalPrem       = "0.00";
			sumAssure       = "0.00";
			insureTime      = "00";
			loanTime        = "00";
			policyNo        = "00000000";
			effectiveDate   = "00000000";
			status          = "";
			statusDate      = "00000000";
			reqDate         = "00000000";
			receiveDate     = "00000000";
			submitAppDate   = "00000000";
			issueDate       = "00000000";
			loanApproveDate = "00000000";
			sellerBranch    = "";
			sellerCode      = "";
			sellerName      = "";
			acceptPolicyBy  = "MAIL";
			byUnw           ="";
			unwName         = "";
			appType         ="";

			tempPolicyNo    = vTempNo.elementAt(i);
			// Bank-movement bean for this temp number; its temp number keys the branch-application
			// lookup below.
			bmmFileBean     = adcCenter2.getBankmovementByTempPolicyNo(user,bankCode,tempPolicyNo);

			// Cases without a branch application record produce no row.
			nbFile= apBean  .getNbapplicationRecordByTempPolicyNo(user,bmmFileBean.getTempPolicyNo());   //***GET JUST TEMPNO. HAVING IN NBAPPLICATION FILE
			if(nbFile!=null){

				System.out.println(nbFile.get("planCode"));
				// Only plans listed in arPlan go on; the match is exact after trimming.
				if(chkPlanCode(arPlan,nbFile.get("planCode"))){
					// The underwriting application is keyed by the branch record's yymm and
					// applicationNo; without it the case produces no row.
					apFile     = underwriteCenter.getApplnYYMMRecordByApplicationNo(
					user,nbFile.get("yymm"),nbFile.get("applicationNo"));

					if(apFile!=null){
						// Wraps the bean as a Record, using a new empty bean when none was found,
						// so the field reads below go through one Record interface.
						bmmFile = BankmovementRecord.getRecord(bmmFileBean==null? BankmovementBean.newInstance() : bmmFileBean);
						// Must come before the status branches, which use the fields it fills and
						// the records it reads.
						getDataCOOP(bmmFile,apFile,nbFile);

						// A non-zero cancel date takes precedence over the issue date; such a case
						// never reaches the issue or pending branches.
						if( ! M.itis(bmmFile.get("cancelDate"),'0')){           //*** ยกเลิกรับประกัน ***//

							RefuseBean refuFile = underwriteCenter.getRefuseByReferenceNo(user,nbFile.get("applicationNo"));
							// A row is saved only if the raw cancel date equals one of the search
							// dates; each branch breaks after saving, so a case yields at most one
							// row even if searchDate repeats a date.
							for(int j=0; j<searchDate.length; j++){
								System.out.println("searchDate = "+searchDate[j]);
								if(bmmFile.get("cancelDate").compareTo(searchDate[j])==0){

									// Status C gives the cancellation text, A, B or Z the refusal
									// text, and O defers to the refuse record; any other letter
									// saves no row.
									if(apFile.get("status").compareTo("C")==0){         //ยกเลิกรับประกัน
										System.out.println("NOVA status C = "+(refuFile==null?null:refuFile.getStatus())+" tempNo:"+bmmFile.get("tempPolicyNo"));
										status     = M.stou("ยกเลิกรับประกัน");
										statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
										saveDetail(bankCode);
										break;
									}
									else if(apFile.get("status").compareTo("A")==0
											||apFile.get("status").compareTo("B")==0
											||apFile.get("status").compareTo("Z")==0){       //ปฏิเสธรับประกัน

										status     = M.stou("ปฏิเสธรับประกัน");
										statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
										saveDetail(bankCode);
										break;
									}
									else if(apFile.get("status").compareTo("O")==0){

										// refuFile is checked for null before trimming; refuse
										// status S, Q or P counts as refusal, anything else, or no
										// refuse record, as cancellation.
										if(refuFile!=null
												&&(refuFile.getStatus().trim().compareTo("S")==0
												||refuFile.getStatus().trim().compareTo("Q")==0
												||refuFile.getStatus().trim().compareTo("P")==0)
										){
											status     = M.stou("ปฏิเสธรับประกัน");
											statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
											saveDetail(bankCode);
											break;
										}
										else{
											System.out.println("NOVA status refuse = "+(refuFile==null?null:refuFile.getStatus())+" tempNo:"+bmmFile.get("tempPolicyNo"));
											status     = M.stou("ยกเลิกรับประกัน");
											statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
											saveDetail(bankCode);
											break;
										}
									}
								}
							}//FOR J
						}
						else if(! M.itis(bmmFile.get("issueDate"),'0')          // *** ออกกรมธรรม์ ***//
								&& ! M.itis(nbFile.get("policyNo"),'0')){
							// Reached only when both the issue date and the policy number are
							// non-zero; the row is saved only when the raw issue date matches a
							// search date.
							for(int j=0; j<searchDate.length; j++){
								System.out.println("searchDate = "+searchDate[j]);
								if(bmmFile.get("issueDate").compareTo(searchDate[j])==0){

									status = M.stou("อนุมัติออกกรมธรรม์");
									statusDate = DateInfo.toAD(bmmFile.get("issueDate"));
									saveDetail(bankCode);
									break;
								}
							}//FOR J
						}
						else {                                                  //*** pending cases ***//

							// Pending cases are not filtered by search date: every case reaching
							// this branch saves exactly one row, since each branch below ends in
							// saveDetail.
							LACK            = false;
							// LACK compares the two values as text with String.compareTo, so the
							// result follows character order of the stored strings.
							if(apFile.get("totalPrem")  .compareTo(apFile.get("totalPaid"))>0){
								System.out.println("totalPrem"+apFile.get("totalPrem"));
								System.out.println("totalPaid"+apFile.get("totalPaid"));
								System.out.println("____________________________________");
								LACK        =  true;
							}
							// Flags and dates are local and reset per case before scanning that
							// case's job records.
							statMEMO        = "";
							statAM          = "";
							statDOC         = "";
							DOC             = false;
							AM          	= false;
							PREM       	    = false;
							MEMO            = false;
							RECEIVE_DATE    = false;

							// Job records for this application, keyed the same way as the
							// underwriting application.
							jobFile         = new SelectJobYYMMCunderwrite().selectByApplicationNo(nbFile.get("yymm"),nbFile.get("applicationNo"));   //***select from job_yymmfile
							for(boolean ok = jobFile.first() ; ok ; ok=jobFile.next()){ //***scan job records for memo, approval, premium and document steps
								// Any of the three memo process IDs sets MEMO; when several memo
								// records exist, statMEMO ends up from the last one scanned.
								if(       jobFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM)==0
										||jobFile.get("processNo").compareTo(ProcessID.INFORM)         ==0
										||jobFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY)   ==0){

									MEMO = true;
									// An all-zero psReceiveDate means that memo has no receive
									// date yet, so its send date is used; RECEIVE_DATE stays true
									// once any memo lacks one.
									if(M.itis(jobFile.get("psReceiveDate"),'0')){
										RECEIVE_DATE = true;
										statMEMO    = DateInfo.toAD(jobFile.get("sendDate"));
									}
									else statMEMO   = DateInfo.toAD(jobFile.get("psReceiveDate"));
								}
								// statAM takes the receive date of the last primary-approval
								// record scanned.
								if(jobFile.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE)==0){
									AM          =  true;
									statAM      =  DateInfo.toAD(jobFile.get("psReceiveDate"));
								}
								// PREM only records that a premium-collection step exists; whether
								// it covers the premium is LACK's job.
								if(jobFile.get("processNo").compareTo(ProcessID.GET_PREMIUM)          ==0){
									PREM = true;
								}
								// DOC marks an approve-by-fax step and dates it by send date.
								if(jobFile.get("processNo").compareTo(ProcessID.APPROVE_BY_FAX)      ==0){
									DOC  =  true;
									statDOC = DateInfo.toAD(jobFile.get("sendDate"));
								}
							}
							// The first matching condition wins. Example: MEMO and RECEIVE_DATE
							// true with AM, PREM and LACK also true gives the short-premium memo
							// text; with LACK false it gives plain "Memo", both dated statMEMO.
							if( MEMO
									&& RECEIVE_DATE){
								if(AM
										&& PREM
										&& LACK){
									status=M.stou("Memo (ชำระเบี้ยขาด)");
									statusDate = statMEMO;
									saveDetail(bankCode);
								}
								else {
									status="Memo";
									statusDate = statMEMO;
									saveDetail(bankCode);
								}
							}
							else if( AM
									&& PREM
									&& ! MEMO
									&& ! LACK
									&& ! DOC
							){
								// Paid and under consideration, dated by the application's
								// sysDate; needs no memo, no shortfall and no fax step.
								status = M.stou("ชำระเบี้ยแล้ว อยู่ระหว่างพิจารณา");
								statusDate = DateInfo.toAD(apFile.get("sysDate"));
								saveDetail(bankCode);
							}
							else if( AM
									&& PREM
									&& DOC){
								// Example: AM, PREM and DOC true with MEMO false fails the
								// previous test because of DOC and lands here, dated statDOC.
								status = M.stou("อนุมัติกรมธรรม์(รอเอกสาร)");
								statusDate = statDOC;
								saveDetail(bankCode);
							}
							else if( AM
									&& PREM
									&& LACK){
								// Reached with AM, PREM and LACK true only when MEMO was false or
								// no memo lacked a receive date, since earlier tests catch those.
								status = M.stou("ชำระเบี้ยประกันภัยขาด");
								statusDate = DateInfo.toAD(apFile.get("sysDate"));
								saveDetail(bankCode);
							}
							else if( AM
									&& ! PREM){
								// With approval but no premium step, the text depends on whether
								// submitApp is still all zeros; both cases use statAM.
								if( M.itis(bmmFile.get("submitApp"),'0')){
									status = M.stou("อนุมัติคำขอเบื้องต้นรอเบี้ย");
									statusDate = statAM;
									saveDetail(bankCode);
								}
								else if( ! M.itis(bmmFile.get("submitApp"),'0')){
									status = M.stou("อนุมัติคำขอรอเบี้ย");
									statusDate = statAM;
									saveDetail(bankCode);
								}
							}
							else if( MEMO
									&& ! RECEIVE_DATE){
								// Here every memo found has a receive date, and statMEMO is that
								// date.
								status = M.stou("รับ Memo อยู่ระหว่างพิจารณา");
								statusDate = statMEMO;
								saveDetail(bankCode);
							}
							else {                                //nothing found yet
								// No job step matched any rule above, so the bank-movement queue
								// date is used.
								status = M.stou("อยู่ระหว่างพิจารณา");
								statusDate = DateInfo.toAD(bmmFile.get("queueDate"));
								saveDetail(bankCode);
							}
						}
					}   //***apFile!=null
				}   //***(chkPlanCode(arPlan,nbFile.get("planCode")))
			}   // if(nbFile!=null)
		}   // for(int i)
		// vGetCase is cleared only by the constructor, so calling getResult again on the same instance returns the
		// earlier rows as well as the new ones.
		return vGetCase;
	}



	//*** Check PlanCode *** //
	boolean chkPlanCode(String[] arPlan,String planCode) throws Exception{
		// Exact match after trimming both sides; an empty arPlan always returns false.
		for(int i=0 ; i<arPlan.length ; i++){

			if(planCode.trim().compareTo(arPlan[i].trim())==0)
				return true;
		}
		return false;
	}



	//*** Get Data COOP *** //
	public void getDataCOOP(Record bmmFile,Record apFile,Record nbFile) throws Exception{

		// Fills the instance fields for one case from the bank-movement, application and branch
		// records plus further lookups; fields whose lookup returns null keep the values reset in
		// getResult.
		AdcCenter               adcCenter       = new AdcCenter();
		CunderwriteCenter       underwriteCenter= new CunderwriteCenter();
		CbranchCenter           nbCBranchCenter = new CbranchCenter();
		MortgageData            mortgageData    = new MortgageData();
		AppYYYYMMBean        	appYMFile;
		PolicyissueBean        	poissueFile;
		Record                  empFile,
								nbrFile,
								insFile,
								disFile,
								adtFile;

		//*** DateFormat to ReceiveDate ***//
		if( ! M.itis(bmmFile.get("receiveDate"),'0'))
			receiveDate = DateInfo.toAD(bmmFile.get("receiveDate"));
		else
			receiveDate = "00000000";

		System.out.println("ReceiveDate = "+receiveDate);

		//*** Check AppType ***//
		if( ! M.itis(bmmFile.get("submitApp"),'0'))
			appType = "Application";
		else if( M.itis(bmmFile.get("submitApp"),'0') && ! M.itis(bmmFile.get("faxApp"),'0'))
			appType = "Fax";
		else
			appType = "False";

		// appType above is Application when submitApp is set, Fax when only faxApp is set, and
		// False when neither is.
		System.out.println("AppType = "+appType);



		//*** Check UnderWriteBY ***//
		byUnw = apFile.get("attachment").trim().length()==0?"NB&ISSUW":"HQ-UW";

		//*** Get unwName ***//
		empFile = underwriteCenter.getEmployeeRecordByEmployeeNo(user,apFile.get("underwriter"));  //***get EmpFile
		// unwName stays empty when the underwriter has no employee record.
		if(empFile!=null)
			unwName = empFile.get("firstName");

		//*** DateFormat to submitAppDate ***//
		if ( ! M.itis(apFile.get("policyDate"),'0') )
			submitAppDate = DateInfo.toAD(apFile.get("policyDate"));
		else
			submitAppDate = "00000000";

		System.out.println("NOVA CHECK BRANCH+"+Branch.isChannelBranch(apFile.get("branch")));

		//*** Get sumAssure ***//
		nbrFile = nbCBranchCenter.getNbriderRecordByContract(user,nbFile.get("tempPolicyNo"),M.stou("ชว  "));  //check ข้อมูลจากNbRiderFile
		// sumAssure is taken from the rider record for this temp number and contract code, passed
		// through M.multiply by "1" like totalPrem and ia.
		if(nbrFile!=null){
			sumAssure = M.multiply(nbrFile.get("sum"),"1",2);   //***Get Sum Assure

		}

		//*** Get SellerBranch,SellerCode,SellerName ***//
		disFile = underwriteCenter.getDistributorRecordBySalesID(user,nbFile.get("salesID"));

		if(disFile!=null){
			// substring(6,9) takes characters 6 to 8 of parentStrID, e.g. "ABCDEF123XYZ" gives
			// "123"; employeeID drops its first three characters before M.setlen with 5.
			sellerBranch    = disFile.get("parentStrID").substring(6,9);        //***Get SellerBranch
			sellerCode      = M.setlen(disFile.get("employeeID").substring(3),5);   //***Get SellerCode
			sellerName      = disFile.get("firstName")+" "+disFile.get("lastName");     //***Get SellerName
		}

		//*** Get proTypeCode ***//

		proTypeCode = "COOP";

		//*** Get insured ***//
		insFile     = nbCBranchCenter.getNbinsuredRecordByTempPolicyNo(user,nbFile.get("tempPolicyNo"));

		// Name, birth date, gender, age and ID come from the insured record; idNo is needed later
		// to find the loan detail.
		if(insFile!=null){
			firstName   = Prename.getAbb(insFile.get("preName"))+insFile.get("firstName");
			lastName    = insFile.get("lastName");
			if( ! M.itis(insFile.get("birthDate"),'0'))        //***DateFormat to BirthDate
				birthDate = DateInfo.toAD(insFile.get("birthDate").trim());
			else
				birthDate = "00000000";
			// A sex code other than M or F leaves gender as reset in getResult.
			if (insFile.get("sex").compareTo("M")==0)
				gender = "MALE";
			else if (insFile.get("sex").compareTo("F")==0)
				gender = "FEMALE";
			age         = insFile.get("age");
			idNo        = insFile.get("idNo");
		}

		// yymm selects which application file is read below.
		String month        = nbFile.get("yymm") ;

		planCode            = nbFile.get("planCode");
		tempPolicyNo        = nbFile.get("tempPolicyNo");
		// An all-zero policy number keeps the reset value instead of being copied.
		if( ! M.itis(nbFile.get("policyNo"),'0'))
			policyNo            = nbFile.get("policyNo");
		if( ! M.itis(nbFile.get("effectiveDate"),'0'))     //***DateFormat to effectiveDate
			effectiveDate       = DateInfo.toAD(nbFile.get("effectiveDate"));
		else
			effectiveDate = "00000000";

		totalPrem       = M.multiply(nbFile.get("totalPremium"),"1",2); //***Get Total Premium

		//*** month 7777 uses the 777777 application file ***//
		if(month.compareTo("7777")==0){
			// yymm "7777" reads file key "777777"; otherwise the key is "25" plus yymm, e.g.
			// "5807" gives "255807"; the application number is prefixed with "000".
			appYMFile      = mortgageData.getAppYYYYMMByAppNo(user,"777777",planCode,"000"+nbFile.get("applicationNo"));    //***get AppYYYYMM
		}else{
			appYMFile      = mortgageData.getAppYYYYMMByAppNo(user,"25"+nbFile.get("yymm"),planCode,"000"+nbFile.get("applicationNo"));    //check ข้อมูลจากApp File
		}
		System.out.println("appYYYYMM@mortgage="+planCode+"000"+nbFile.get("applicationNo"));

		if(appYMFile!=null){
			// The period is multiplied by 12, e.g. a period of 5 gives 60.
			insureTime  = M.multiply(appYMFile.getPeriod(),"12",0);
			ia          = M.multiply(appYMFile.getLoanAmount(),"1",2);    //***Get IA

			// iaSp adds total premium to the loan amount, e.g. 100000.00 plus 2500.00 gives
			// 102500.00.
			if(ia.trim().length()!=0)
				iaSp        = M.multiply(M.addnum(appYMFile.getLoanAmount(),nbFile.get("totalPremium")),"1",2);

			//*** DateFormat to Date ***//
			if( ! M.itis(appYMFile.getReqDate(),'0'))
				reqDate = DateInfo.toAD(appYMFile.getReqDate());
			else
				reqDate = "00000000";

			if( ! M.itis(appYMFile.getLoanApproveDate(),'0'))
				loanApproveDate = DateInfo.toAD(appYMFile.getLoanApproveDate());
			else
				loanApproveDate = "00000000";

		}   //***END appYMFile!=null


		System.out.println("appdetail=777777"+planCode+"000"+nbFile.get("applicationNo")+idNo);
		System.out.println("appdetail=25"+nbFile.get("yymm")+planCode+"000"+nbFile.get("applicationNo")+idNo);
		//*** try the 777777 app detail first, then 25+yymm ***//
		adtFile     = mortgageData.getAppdetailRecordByIdNo(user,"777777",planCode,"000"+nbFile.get("applicationNo"),idNo);
		// The "777777" detail is tried first for every case, whatever yymm is, and "25" plus yymm
		// only when it is missing; a loanMonth of "000" keeps loanTime at "00".
		if(adtFile!=null){
			creditNo    = adtFile.get("loanAcc1");
			if(adtFile.get("loanMonth").compareTo("000")!=0)
				loanTime    = M.multiply(adtFile.get("loanMonth"),"1",0);
		}else{
			adtFile     = mortgageData.getAppdetailRecordByIdNo(user,"25"+nbFile.get("yymm"),planCode,"000"+nbFile.get("applicationNo"),idNo);
			if(adtFile!=null){
				creditNo    = adtFile.get("loanAcc1");
				if(adtFile.get("loanMonth").compareTo("000")!=0)
					loanTime    = M.multiply(adtFile.get("loanMonth"),"1",0);
			}
		}

		//*** DateFormat to issueDate      ***//
		poissueFile = adcCenter.getPolicyissueByPolicyNo(user,nbFile.get("policyNo"));

		// Issue date is looked up by the branch record's policy number; with no policy-issue
		// record issueDate keeps its reset value.
		if(poissueFile!=null){
			if(! M.itis(poissueFile.getIssueDate(),'0'))
				issueDate = DateInfo.toAD(poissueFile.getIssueDate());
			else
				issueDate = "00000000";
		} //***END poissueFile!=null

		//*** Check Empty ***//
		if (birthDate.trim()    .length()==0)
			birthDate       = "00000000";   //***FOR CHKDATE Empty String
		// As with birthDate just above, a blank date is replaced by eight zeros so blank and unset
		// dates print alike.
		if (effectiveDate.trim().length()==0)
			effectiveDate   = "00000000";
		if (reqDate.trim()      .length()==0)
			reqDate         = "00000000";
		if (receiveDate.trim()  .length()==0)
			receiveDate     = "00000000";
		if (submitAppDate.trim().length()==0)
			submitAppDate   = "00000000";
		if (issueDate.trim()    .length()==0)
			issueDate       = "00000000";
		if (loanApproveDate.trim().length()==0)
			loanApproveDate = "00000000";

	}//END GET DATA




	//*** Save Detail *** /


	public void saveDetail(String bankCode) throws Exception{

		// Prints the current fields as a labelled block, then stores them as a row.
		System.out.println("|DataDate:"                            +dataDate);
		System.out.println("|PlanCode:"                            +planCode);
		System.out.println("|ProTypeCode:"                            +proTypeCode);
		System.out.println("|InsuredName:"                            +firstName.trim());
		System.out.println("|InsuredLastName:"                            +lastName.trim());
		System.out.println("|BirthDate:"                            +birthDate);
		System.out.println("|Gender:"                            +gender);
		System.out.println("|Age:"                                      +age);
		System.out.println("|IDNo.:"                            +idNo);
		System.out.println("|CreditNo:"                            +creditNo);
		System.out.println("|IA:"                                      +ia);
		System.out.println("|IA+SP:"                                      +iaSp);
		System.out.println("|TotalPremium:"                            +totalPrem);
		System.out.println("|SumAssure:"                            +sumAssure);
		System.out.println("|InsureTime:"                            +insureTime);
		System.out.println("|LoanTime:"                            +loanTime);
		System.out.println("|TempPolicyNo:"                            +tempPolicyNo);
		System.out.println("|PolicyNo:"                            +policyNo);
		System.out.println("|EffectiveDate:"                            +effectiveDate);
		System.out.println("|Status:"                            +status);
		System.out.println("|StatusDate:"                            +statusDate);
		System.out.println("|RequestDate:"                            +reqDate);
		System.out.println("|ReceiveDate:"                            +receiveDate);
		System.out.println("|submitAppDate:"                            +submitAppDate);
		System.out.println("|IssueDate:"                            +issueDate);
		System.out.println("|loanApproveDate:"                            +loanApproveDate);
		System.out.println("|SellerBranch:"                            +sellerBranch);
		System.out.println("|SellerCode:"                            +sellerCode);
		System.out.println("|SellerName:"                            +sellerName);
		System.out.println("|AcceptPolicyBy:"                    +acceptPolicyBy);
		System.out.println("|ByUnderwriter:"                    +byUnw);
		System.out.println("|underwriterName:"                    +unwName);
		System.out.println("|AppType:"                    +appType);
		System.out.println("_________________________________________________________________________");
		// A new 33-element array is built per call in a fixed column order that readers of the
		// rows index by position; names are trimmed, and later resets of the fields do not alter
		// stored rows.
		vGetCase.addElement        (new String []{
			               dataDate,
						planCode,
						proTypeCode,
						firstName.trim(),
						lastName.trim(),
						birthDate,
						gender,
						age,
						idNo,
						creditNo,
						ia,
						iaSp,
						totalPrem,
						sumAssure,
						insureTime,
						loanTime,
						tempPolicyNo,
						policyNo,
						effectiveDate,
						status,
						statusDate,
						reqDate,
						receiveDate,
						submitAppDate,
						issueDate,
						loanApproveDate,
						sellerBranch,
						sellerCode,
						sellerName,
						acceptPolicyBy,
						byUnw,
						unwName,
						appType
	                  });
	}

}
