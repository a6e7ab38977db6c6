/*
 * Builds a per-employee production summary from new-business applications. For each application it
 * reads the payment, movement, cancel, refuse, policy-master and bank-transaction files. It sets a
 * case flag and a premium amount for each of twenty measures (submit, issue, cancel, withdraw,
 * pending, void, renewal, month- and year-to-date up to endDate) and adds them into the temp row
 * keyed by the seller's employee ID. The public constructor also writes one colon-separated detail
 * line per application to a /tmp file, then hands temp to the report class. A second pass over the
 * staff file fills in names, branch and region, and adds zero rows for inactive staff. dateOut and
 * vReasonVoid must be set before setData runs.
 */
package rte.bl.adc.report;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.bl.underwrite.TempMasicFile;

import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class CIMByyyymmdd3
{
	/**
	 * One row per employeeID. setData adds each application's flags and premiums into it, and the
	 * staff pass completes its name and branch fields.
	 */
	private TempMasicFile	temp;
	private String			startDate,endDate;
	/**
	 * vDaily holds endDate plus the run of holidays before it, built by setDayDaily.
	 */
	private Vector			vDaily,vUICancel;
	/**
	 * Parallel to premField: index j of dataCase in setData is stored into caseField[j]. The
	 * inline numbers count from 1, so the field marked 10, pendingCase, is index 9.
	 */
	private String			caseField[] = {"submitCaseMTD","submitCaseYTD", //1 - 2
			"issueCaseMTD","issueCaseYTD", // 3-4
			"cancelCaseMTD","cancelCaseYTD",// 5-6
			"withdrawCaseMTD","withdrawCaseYTD",//7-8
			"withdrawCaseMMTD",//9
			"pendingCase",//10
			"cancelCaseXMTD","cancelCaseXYTD",//	11 //12
			"netSubmitCaseMTD","netSubmitCaseYTD",//13	14
			"renewCaseMTD","renewCase1YTD","renewCase2YTD",//15	//16 //17
			"renewCase3YTD",//18
			"voidCaseMTD","voidCaseYTD"};	
	private String			premField[] = {"submitPremMTD","submitPremYTD", //1 - 2
			"issuePremMTD","issuePremYTD", // 3-4
			"cancelPremMTD","cancelPremYTD",// 5-6
			"withdrawPremMTD","withdrawPremYTD",//7-8
			"withdrawPremMMTD",//9
			"pendingPrem",//10
			"cancelPremXMTD","cancelPremXYTD",//	11 //12
			"netSubmitPremMTD","netSubmitPremYTD",//13	14
			"renewPremMTD","renewPrem1YTD","renewPrem2YTD",//15	//16 //17
			"renewPrem3YTD",//18
			"voidPremMTD","voidPremYTD"}; // 19-20
	/**
	 * Number of case/premium pairs used by every loop over caseField and premField, and so by the
	 * header and detail lines; it must not exceed the arrays' length of 20.
	 */
	private int				max = 20;
	private int				renew = 4;
	
	String			fileName = "", foutName = "";
	Vector vReasonVoid;
	boolean haveDetail = true;
	/**
	 * Cut-off date: applications submitted after it count as pending, and those on or before it
	 * are tested for withdrawal.
	 */
	String dateOut = "00000000"; 
	/**
	 * Opened only by the constructor that takes haveDetail. The constructors that take a caller's
	 * temp leave it null, which is why setData checks it before writing.
	 */
	FileOutputStream fout;
	
	/**
	 * Runs the whole job: derives dateOut, opens the /tmp detail file and writes its header, fills
	 * temp from the data files and prints the report. Errors are logged and rethrown, and fout is
	 * closed in finally whether or not setData succeeds.
	 */
	public CIMByyyymmdd3(String bankCode,String prm, String endDate, boolean haveDetail) throws Exception
	{
		this.haveDetail = haveDetail;
		System.out.println("YAH bankCode = " + bankCode);
		System.out.println("fileName = " + prm);
		System.out.println("endDate = " + endDate);
		dateOut = endDate;
		
		// step back 200 working days from endDate
		int count = 0;
		// endDate itself is counted when it is a working day. After the 200th working day is
		// counted, dateOut steps back once more, so after the holiday skip below it lands on the
		// 201st working day back, counting endDate as the first.
		while(count<200){
			
			if(!DateInfo.isHoliday(dateOut))
				count++; // have working day 
			
			dateOut = DateInfo.nextDay(dateOut,-1);
		} // while(count<200)

		// check dateOut is holiday ?
		while( true ){
			// Moves a holiday result back to the nearest earlier non-holiday date.
			if(DateInfo.isHoliday(dateOut)){
				dateOut = DateInfo.nextDay(dateOut,-1);
			}else{
				break;
			}
		} // while(true)
		
		System.out.println("result = " + dateOut);
		
		fileName = prm;
		vUICancel = new Vector();
		vUICancel.add("UI000687");
		vUICancel.add("UI000705");
		vUICancel.add("UI000789");
		vUICancel.add("UI000833");
		vUICancel.add("UI004572");
		vUICancel.add("UI005801");
		vUICancel.add("UI005826");
		vUICancel.add("UI005857");
		vUICancel.add("UI006682");
		vUICancel.add("UI015117");

		System.out.println("*************** CIMByyyymmdd3.java ****************");
		vReasonVoid =  new Vector();
		// Receipt reason codes for which findFYP still counts premium on receipts with a status
		// found in CZYW. setDefaults fills the same list for the other constructors.
		vReasonVoid.add("13");
		vReasonVoid.add("29");
		vReasonVoid.add("35");
		vReasonVoid.add("36");
		
		
		// write FileOuputStream to write to disk
		foutName = "/tmp/CIMB" + endDate  + "_" + DateInfo.sysTime(6) + ".txt";
		fout = new FileOutputStream(foutName);
		String outS = "";
		// Header columns follow the order in which setData writes each detail line: fifteen
		// identity and date fields, then a caseField and premField name for each of the max
		// measures, each followed by a colon.
		outS += "employeeID:"; // 1
		outS += "branchCode:"; // 2
		outS += "tempPolicyNo:"; // 3
		outS += "salesID:"; // 4
		outS += "totalPremium:"; // 5
		outS += "policyNo:"; // 6
		outS += "sysDate_pay:"; // 7
		outS += "inPay:"; // 8
		outS += "inMov:"; // 9
		outS += "inCancel:"; // 10
		outS += "issueDate:"; // 11
		outS += "cancelDate:"; // 12
		outS += "faxApp:"; // 13
		outS += "submitApp:"; // 14
		outS += "cancelDate:"; // 15

		
		for(int i=0;i<max;i++){
			
			outS += caseField[i] + ":";
			outS += premField[i] + ":";
		}
		
		// write to disk
		fout.write(outS.getBytes());
		// Lines end with CR LF, matching the detail lines.
		fout.write('\r');
		fout.write('\n');
		 
		
		temp = new Temp_EmployeeIDV3().getTmpFile();
		try
		{		  
		      // startDate is the first day of endDate's year: its first four characters (yyyy)
		      // plus 0101.
		      startDate = endDate.substring(0,4)+"0101";
			  this.endDate=endDate;
		
			  // setMTD must run before writeTempFile, which reports on the filled temp.
			  setMTD(bankCode);
		  	  this.writeTempFile();
		}
		catch(Exception e)
		{
			System.out.println("error CIMByyyymmdd3.java :"+e.getMessage());
			e.printStackTrace();
			throw e;
		}
		finally
		{
			fout.close();
		}
	}
	
	/**
	 * Passes the filled temp, endDate, the caller's output name, haveDetail and the detail-file
	 * path to the report class. This runs while fout is still open, because the constructor closes
	 * it only in finally.
	 */
	void writeTempFile()throws Exception{
		temp.copy().layout().fieldName();
		String HeadS = "";
		
		RptDailyCIMB rpt = new RptDailyCIMB();
		rpt.printReport(temp, endDate, fileName,foutName,haveDetail);
	}
	
	/**
	 * Fills a caller-supplied temp for the year up to endDate without writing a detail file.
	 * setDefaults supplies dateOut and vReasonVoid first. Exceptions are printed and not rethrown.
	 */
	public CIMByyyymmdd3(String bankCode,String endDate,TempMasicFile temp) {
		  System.out.println("*************** CIMByyyymmdd2.java ****************");
		  try
		  {		  
			  this.startDate = endDate.substring(0,4)+"0101";
			  this.endDate=endDate;
			  this.temp = temp;
			  setDefaults(endDate);
			  setMTD(bankCode);
		  }
		  catch(Exception e)
		  {
			 System.out.println("error DailyNB.java :"+e.getMessage());
			 e.printStackTrace();
		  }
	}

	/**
	 * Same as the three-argument form, but with a caller-chosen startDate; exceptions print only
	 * their message.
	 */
	public CIMByyyymmdd3(String bankCode,String startDate,String endDate,TempMasicFile temp) {
		  System.out.println("*************** CIMByyyymmdd2.java ****************");
		  try
		  {		  
			  this.startDate = startDate;
			  this.endDate=endDate;
			  this.temp = temp;
			  setDefaults(endDate);
			  setMTD(bankCode);
		  }
		  catch(Exception e)
		  {
			 System.out.println("error DailyNB.java :"+e.getMessage());
		  }
	}
	
	  /**
	   * Collects endDate and, while the current date is a holiday, each earlier date. The first
	   * non-holiday date is added too, because the add follows the step. Example: a holiday
	   * endDate preceded by a working day gives two entries.
	   */
	  public void setDayDaily() throws Exception{
		    vDaily = new Vector();
		    String adate=endDate;
		    vDaily.add(adate);
		    boolean holiday=DateInfo.isHoliday(adate);
		    while(holiday)
		    {
		    	adate= DateInfo.nextDay(adate,-1);
		    	holiday=DateInfo.isHoliday(adate);
		    	vDaily.add(adate);
		    }
	  }
	  
	  
	/**
	 * Sums first-year premium (payPeriod beginning 01) for a policy under both policyNo and
	 * tempPolicyNo. It reads orctrl, corctrl and each existing yearly orctrl file from 2552 to
	 * endYear. Receipts whose currentStatus occurs in PBE always count; those whose status occurs
	 * in CZYW count only when reasonCode is in vReasonVoid. The result stays "0" when nothing
	 * matches.
	 */
	String findFYP(String policyNo,String tempPolicyNo,String endYear)throws Exception
	  {
		String premium ="0";
		String statusCZ = "CZ";
		String statusCZYW = "CZYW";
		String statusPBE = "PBE";
		
		Mrecord	 orctrl = CFile.opens("orctrl@receipt");
		orctrl.start(1);
		boolean readit = orctrl.equalGreat(policyNo);
		// equalGreat positions on the first key at or after policyNo. The scan stops at the
		// policy's first record whose payPeriod does not begin with 01, so first-year records
		// after it are not read.
		while(readit && orctrl.get("policyNo").compareTo(policyNo)==0 && orctrl.get("payPeriod").substring(0,2).compareTo("01")==0)
		{
			if (statusPBE.indexOf(orctrl.get("currentStatus")) >= 0){
				premium = M.addnum(premium,orctrl.get("premium"));
			}else if (statusCZYW.indexOf(orctrl.get("currentStatus")) >= 0) {
				if(vReasonVoid.contains(orctrl.get("reasonCode"))){
					premium = M.addnum(premium,orctrl.get("premium"));
				}				
			}
			readit=orctrl.next();			
		}
		
		// Same scan keyed by the temporary number, so receipts stored under either number are both
		// added.
		readit = orctrl.equalGreat(tempPolicyNo);
		while(readit && orctrl.get("policyNo").compareTo(tempPolicyNo)==0 && orctrl.get("payPeriod").substring(0,2).compareTo("01")==0)
		{			
			if (statusPBE.indexOf(orctrl.get("currentStatus")) >= 0){
				premium = M.addnum(premium,orctrl.get("premium"));
			}else if (statusCZYW.indexOf(orctrl.get("currentStatus")) >= 0) {
				if(vReasonVoid.contains(orctrl.get("reasonCode"))){
					premium = M.addnum(premium,orctrl.get("premium"));
				}				
			}
			readit=orctrl.next();			
		}
		orctrl.close();
		
		
		orctrl = CFile.opens("corctrl@receipt");
		orctrl.start(1);
		readit = orctrl.equalGreat(policyNo);
		while(readit && orctrl.get("policyNo").compareTo(policyNo)==0 && orctrl.get("payPeriod").substring(0,2).compareTo("01")==0)
		{
			if (statusPBE.indexOf(orctrl.get("currentStatus")) >= 0){
				premium = M.addnum(premium,orctrl.get("premium"));
			}else if (statusCZYW.indexOf(orctrl.get("currentStatus")) >= 0) {
				if(vReasonVoid.contains(orctrl.get("reasonCode"))){
					premium = M.addnum(premium,orctrl.get("premium"));
				}				
			}					
			readit=orctrl.next();			
		}
		
		readit = orctrl.equalGreat(tempPolicyNo);
		while(readit && orctrl.get("policyNo").compareTo(tempPolicyNo)==0 && orctrl.get("payPeriod").substring(0,2).compareTo("01")==0)
		{			
			if (statusPBE.indexOf(orctrl.get("currentStatus")) >= 0){
				premium= M.addnum(premium,orctrl.get("premium"));
			}else if (statusCZYW.indexOf(orctrl.get("currentStatus")) >= 0) {
				if(vReasonVoid.contains(orctrl.get("reasonCode"))){
					premium = M.addnum(premium,orctrl.get("premium"));
				}				
			}
			readit=orctrl.next();			
		}
		orctrl.close();
		
		String sYear = "2552";
		// Comparing strings works as a year comparison here because both sides are four-digit
		// years; year files that do not exist are skipped.
		while(sYear.compareTo(endYear)<=0){
			String dbFile = "orctrl"+ sYear+"@receipt";
			if(CFile.isFileExist(dbFile))
			{
				orctrl = CFile.opens(dbFile);
				orctrl.start(1);
				readit = orctrl.equalGreat(policyNo);
				while(readit && orctrl.get("policyNo").compareTo(policyNo)==0 && orctrl.get("payPeriod").substring(0,2).compareTo("01")==0)
				{
					
					if (statusPBE.indexOf(orctrl.get("currentStatus")) >= 0){
						premium= M.addnum(premium,orctrl.get("premium"));
					}else if (statusCZYW.indexOf(orctrl.get("currentStatus")) >= 0) {
						if(vReasonVoid.contains(orctrl.get("reasonCode"))){
							premium = M.addnum(premium,orctrl.get("premium"));
						}				
					}

					readit=orctrl.next();			
				}
				
				readit = orctrl.equalGreat(tempPolicyNo);
				while(readit && orctrl.get("policyNo").compareTo(tempPolicyNo)==0 && orctrl.get("payPeriod").substring(0,2).compareTo("01")==0)
				{			
					if (statusPBE.indexOf(orctrl.get("currentStatus")) >= 0){
						premium = M.addnum(premium,orctrl.get("premium"));
					}else if (statusCZYW.indexOf(orctrl.get("currentStatus")) >= 0) { 
						if(vReasonVoid.contains(orctrl.get("reasonCode"))){
							premium = M.addnum(premium,orctrl.get("premium"));
						}				
					}
					readit=orctrl.next();			
				}
				orctrl.close(); 
			}
			sYear =M.addnum(sYear, "1");
		}
		
		return premium;		   
	 }
	  
	  
	/**
	 * Opens every file once, then loops over all applications and afterwards over all staff. For
	 * each application, the payment scan sets trueMTD (a matched receipt paid by endDate),
	 * tempSubmitDate and the premium totals. cancel, issue and the policy master decide which
	 * measures apply. The measures are then folded, written as a detail line and added to the
	 * employee's temp row.
	 */
	public void setData(String bankCode)throws Exception
	{
		Mrecord fpreferbranch = CFile.opens(""+"preferbranch@cimb");
		Mrecord fpay_dsubmit = CFile.opens("pay_dsubmit@cimb");
		Mrecord fnbapp = CFile.opens("nbapplication@cimb");
		Mrecord fbankmt = CFile.opens("bankmovement@adc");
		Mrecord femp = CFile.opens("distributor@cunderwrite");
		Mrecord fprefer = CFile.opens("prefer@cimb");
		Mrecord fcancel804 = CFile.opens("cancel804@cunderwrite");
		Mrecord frefuse = CFile.opens("refuse@cunderwrite");
		Mrecord fbrn = CFile.opens("branch@cimb");
		Mrecord fordmast = CFile.opens("ordmast@mstpolicy");
		Mrecord fbankTrans = CFile.opens("banktrans"+endDate.substring(0,4)+"@adc");
		// Bank-transaction files for endDate's year and the two years before it.
		Mrecord fbankTrans1 = CFile.opens("banktrans"+ M.subnum(endDate.substring(0,4),"1") +"@adc");
		Mrecord fbankTrans2 = CFile.opens("banktrans"+ M.subnum(endDate.substring(0,4),"2") +"@adc");
		 
		fpay_dsubmit.start(1);
		frefuse.start(1);
		
		String tSpareA = "";
		String tSpareB = "";
		
		int noMatch = 0;
		int noPolicy = 0;
		int total = 0;
		int pbeApp = 0;
		int czApp =0;
		int isDefault = 0;
		int notPay = 0 ;
		int checkLastY = 0;
		int havePay = 0;
		
		// Reused for every application and reset to "0" before each one is scored.
		String dataCase[] = new String[max];
		String dataPrem[] = new String[max];
		String 
		tempIssuePrem="0",preYearPrem="0",
		bigPrem="0",
		smonth="0",
		syear="0";
		String
		policyIssueDate="",
		currentStatus="",
		policyCanDate="",
		policyNo="",
		appNo="",
		status="";
	
		Vector vNot = new Vector();
		// Temporary policy numbers left out of the summary entirely.
		vNot.add("UI045006");
		vNot.add("UI045007");
		vNot.add("UI044953");
		
		for(boolean findapp=fnbapp.first();findapp;findapp=fnbapp.next())
		{
			if(vNot.contains(fnbapp.get("tempPolicyNo")) )
				continue;
			
			
			// Applications whose salesID is not in the distributor file are skipped. A match also
			// positions femp for the employeeID read below.
			if(!femp.equal(fnbapp.get("salesID")))
				continue;
			
			boolean trueMTD = false; // paid up to endDate
			int checkLastM = 0;
			int fax = 0;
			
			String tempSubmitDate = "";
			String applicationDate ="";
			String set = "";
			String amDate = "";
			String withMTD = "";
			String premium ="0";
			String tmpMTD = "0";
			String tempPrem = "0";
			String yearPrem = "0";
				
			// search payment
			for(boolean pay_dsubmit=fpay_dsubmit.equal(fnbapp.get("tempPolicyNo"));pay_dsubmit && fpay_dsubmit.get("tempPolicyNo").compareTo(fnbapp.get("tempPolicyNo"))==0;pay_dsubmit=fpay_dsubmit.next())
			{
				// submit date in bank movement before payment
				if (fbankmt.equal(BankAssure.CIMB+fpay_dsubmit.get("tempPolicyNo"))) {
					// An earlier, non-zero submitApp date from the movement file replaces the
					// payment's sysDate on the current record, so every date test below in this
					// pass uses the earlier date.
					if (!M.itis(fbankmt.get("submitApp"),'0')){
						if(fbankmt.get("submitApp").compareTo(fpay_dsubmit.get("sysDate"))<0)
							fpay_dsubmit.set("sysDate",fbankmt.get("submitApp"));
					}
				}
				
				// Only the receipt matching the application's tempRpNo, dated by endDate and
				// non-zero, marks the case as submitted. Among several such receipts, the earliest
				// date is kept.
				if (fnbapp.get("tempRpNo").compareTo(fpay_dsubmit.get("rpNo")) == 0
						&& (fpay_dsubmit.get("sysDate").compareTo(endDate) <= 0)
						&& !M.itis(fpay_dsubmit.get("sysDate"), '0'))
				{
					trueMTD = true;
					
					// keep the earliest submit date
					if (tempSubmitDate.trim().length() == 0
					|| tempSubmitDate.compareTo(fpay_dsubmit.get("sysDate")) >= 0){
					    tempSubmitDate = fpay_dsubmit.get("sysDate");
					}
				}
				

				// Find YTD ---------------------------------------------------------------
				String cDate = fpay_dsubmit.get("sysDate");
				// yearPrem, tempPrem and premium take every payment for the temporary policy, not
				// only the tempRpNo receipt. They cover this year up to endDate, this month up to
				// endDate, and any date up to endDate respectively.
				if (cDate.substring(0, 4).compareTo(endDate.substring(0, 4)) == 0 
						&& cDate.compareTo(endDate) <= 0) {
					yearPrem = M.addnum(yearPrem,fpay_dsubmit.get("premium"));
				}
				
				 // count by month
				 if (fpay_dsubmit.get("sysDate").substring(0, 6).compareTo(endDate.substring(0, 6)) == 0
						 && fpay_dsubmit.get("sysDate").compareTo(endDate) <= 0)
				 {
					tempPrem = M.addnum(tempPrem, fpay_dsubmit.get("premium"));
		            checkLastM=1;
		         }
				 
				 // count by last year
				 if (fpay_dsubmit.get("sysDate").substring(0, 4).compareTo(M.subnum(endDate.substring(0, 4),"1")) == 0)
				 {
					preYearPrem = M.addnum(preYearPrem, fpay_dsubmit.get("premium"));
				 }
				 
				 
				 if(fpay_dsubmit.get("sysDate").compareTo(endDate) <= 0){
				    premium = M.addnum(premium,fpay_dsubmit.get("premium")); // total per 1 policy
				 }
					
			}
					
			// The staff pass builds its key with the same 8-character setlen, so both passes reach
			// the same temp row.
			String empId = M.setlen(BankAssure.chEmpID(BankAssure.CIMB,femp.get("employeeID")),8);
			
			boolean cancel = fcancel804.equal(fnbapp.get("tempPolicyNo"));
			int  o= 0;
			System.out.println("check=" + fnbapp.get("tempPolicyNo") +"::cancel="+cancel );
			if (cancel) {
			
				// A cancel804 record counts only if its cancelDate lies between the earliest
				// submit date and endDate.
				cancel = fcancel804.get("cancelDate").compareTo(endDate) <= 0 && fcancel804.get("cancelDate").compareTo(tempSubmitDate)>=0;
				
				
				if (cancel && fcancel804.get("cancelDate").substring(0, 4).compareTo(endDate.substring(0, 4)) == 0
				&& fcancel804.get("cancelDate").compareTo(endDate) <= 0)
				{
					if(fcancel804.get("cancelOption").compareTo("K") == 0 || fcancel804.get("cancelOption").compareTo("R") == 0){
						o = 1;
					}
				}
			}
			
			boolean issue = false;
			// Any non-zero date among six movement dates makes the case issued. fbankmt stays on
			// this record, and the later issueDate and cancelDate reads rely on that.
			if (fbankmt.equal(BankAssure.CIMB+fnbapp.get("tempPolicyNo")))
			{
				issue = !M.itis(fbankmt.get("submitApp"), '0') || !M.itis(fbankmt.get("faxApp"), '0')
						 || !M.itis(fbankmt.get("paymentDate"), '0') || !M.itis(fbankmt.get("queueDate"), '0')
						 || !M.itis(fbankmt.get("issueDate"), '0') || !M.itis(fbankmt.get("approveDate"), '0');
			}
			
			// Reset for each application; without it, flags from the previous one would carry
			// over.
			for(int j=0;j<max;j++){
				dataPrem[j] = "0";
				dataCase[j] = "0";
			}
			
			// void policy issued this year
			if (fnbapp.get("policyNo").trim().length() > 0 && !M.itis(fnbapp.get("policyNo"), '0')
					&& fordmast.equal(fnbapp.get("policyNo")) && issue
					&& fbankmt.get("issueDate").substring(0, 4).compareTo(endDate.substring(0, 4)) == 0)
			{
				String policyStatus = fordmast.get("policyStatus1");
				String policyStatusDate = fordmast.get("policyStatusDate1");
				if (policyStatus.compareTo("X") == 0 && policyStatusDate.compareTo(endDate) <= 0)
				{
					if (policyStatusDate.substring(0, 4).compareTo(endDate.substring(0, 4)) == 0){
						dataCase[19] = "1";
						dataPrem[19] = findFYP(fnbapp.get("policyNo"), fnbapp.get("tempPolicyNo"), endDate.substring(0, 4));
					}
					if (policyStatusDate.substring(0, 6).compareTo(endDate.substring(0, 6)) == 0){
						dataCase[18] = "1";
						dataPrem[18] = dataPrem[19];
					}
				}
			}
			
			// renewal premium of the first policy year paid this year
			for(boolean readTrans=fbankTrans.equalGreat(fnbapp.get("tempPolicyNo"));readTrans
					&& fbankTrans.get("policyRef").compareTo(fnbapp.get("tempPolicyNo"))==0;readTrans=fbankTrans.next())
			{
				if (fbankTrans.get("mode").charAt(0) != '9' && fbankTrans.get("mode").charAt(0) != '1'
						&& (fbankTrans.get("mode").charAt(0) != '0'
						|| fbankTrans.get("payPeriod").compareTo("0102") != 0)
						&& fbankTrans.get("payPeriod").substring(0, 2).compareTo("01") == 0
						&& fbankTrans.get("payPeriod").substring(2).compareTo("01") != 0)
				{
					// mmdd is compared with endDate's month and month-day: [14] takes this month
					// up to endDate, and [15] takes everything this year up to endDate.
					if (fbankTrans.get("mmdd").substring(0, 2).compareTo(endDate.substring(4, 6)) == 0
							&& fbankTrans.get("mmdd").compareTo(endDate.substring(4, 8)) <= 0){
						dataPrem[14] = M.addnum(dataPrem[14], fbankTrans.get("premium"));
					}
					if (fbankTrans.get("mmdd").compareTo(endDate.substring(4, 8)) <= 0){
						dataPrem[15] = M.addnum(dataPrem[15], fbankTrans.get("premium"));
					}
				}
			}
			
			// renewal premium of the first policy year paid last year
			for(boolean readTrans=fbankTrans1.equalGreat(fnbapp.get("tempPolicyNo"));readTrans
					&& fbankTrans1.get("policyRef").compareTo(fnbapp.get("tempPolicyNo"))==0;readTrans=fbankTrans1.next())
			{
				if ((fbankTrans1.get("mode").charAt(0) != '9' && fbankTrans1.get("mode").charAt(0) != '1')
						&& (fbankTrans1.get("mode").charAt(0) != '0'
						|| fbankTrans1.get("payPeriod").compareTo("0102") != 0)
						&& fbankTrans1.get("payPeriod").substring(0, 2).compareTo("01") == 0
						&& fbankTrans1.get("payPeriod").substring(2).compareTo("01") != 0)
				{
					// Last year's file is summed in full, with no date limit, into [16]; the file
					// from two years ago feeds [17] the same way below.
					dataPrem[16] = M.addnum(dataPrem[16], fbankTrans1.get("premium"));
				}
			}
			
			// renewal premium of the first policy year paid two years ago
			for(boolean readTrans=fbankTrans2.equalGreat(fnbapp.get("tempPolicyNo"));readTrans
					&& fbankTrans2.get("policyRef").compareTo(fnbapp.get("tempPolicyNo"))==0;readTrans=fbankTrans2.next())
			{
				if ((fbankTrans2.get("mode").charAt(0) != '9' && fbankTrans2.get("mode").charAt(0) != '1')
						&& (fbankTrans2.get("mode").charAt(0) != '0'
						|| fbankTrans2.get("payPeriod").compareTo("0102") != 0)
						&& fbankTrans2.get("payPeriod").substring(0, 2).compareTo("01") == 0
						&& fbankTrans2.get("payPeriod").substring(2).compareTo("01") != 0)
				{
					dataPrem[17] = M.addnum(dataPrem[17], fbankTrans2.get("premium"));
				}
			}
			
			// submit
			if (trueMTD && tempSubmitDate.substring(0, 4).compareTo(endDate.substring(0, 4)) == 0){
				dataCase[1] = "1";
				if (tempSubmitDate.substring(0, 6).compareTo(endDate.substring(0, 6)) == 0){
					dataCase[0] = "1";
				}
			}
			if (!M.itis(yearPrem, '0')){
				dataPrem[1] = yearPrem;
			}
			if (!M.itis(tempPrem, '0')){
				dataPrem[0] = tempPrem;
			}
			
			// paid, not cancelled, not issued and not refused up to endDate
			if (trueMTD && !cancel && (!issue || (M.itis(fbankmt.get("cancelDate"), '0')
					|| fbankmt.get("cancelDate").compareTo(endDate) > 0)
					&& (M.itis(fbankmt.get("issueDate"), '0') || fbankmt.get("issueDate").compareTo(endDate) > 0))
					&& (!frefuse.equal(fnbapp.get("applicationNo")) || M.itis(frefuse.get("cancelDate"), '0')
					|| frefuse.get("cancelDate").compareTo(endDate) > 0))
			{
				withMTD=tempSubmitDate;
				// Submitted after dateOut, that is within the last 200 working days: pending [9],
				// with the full paid premium.
				if(withMTD.compareTo(dateOut)>0)
				{
					dataCase[9] = "1"; // caseField9
					dataPrem[9] = premium; // premField9
				}else{
					// withdrawn once 201 working days have passed since submit
					String tmpWithMTD = DateInfo.nextWorkDay(withMTD, 201);
					if (tmpWithMTD.substring(0,4).compareTo(endDate.substring(0,4))==0 && tmpWithMTD.compareTo(endDate)<=0){
						dataCase[7] = "1"; // caseField7
						dataPrem[7] = premium; // premField7
					}
				}
			}
			
			// cancelled in cancel804 before issue
			if (trueMTD && cancel && (!issue || fbankmt.get("issueDate").trim().length() == 0
					|| M.itis(fbankmt.get("issueDate"), '0'))
					&& fcancel804.get("cancelDate").substring(0, 4).compareTo(endDate.substring(0, 4)) == 0
					&& fcancel804.get("cancelDate").compareTo(endDate) <= 0)
			{
				dataCase[7] = "1";
				dataPrem[7] = premium;
				if (tempSubmitDate.substring(0, 6).compareTo(endDate.substring(0, 6)) == 0){
					dataCase[6] = "1";
					dataPrem[6] = premium;
				}
			}
			
			if (issue) {
				// Issued this year by endDate: issue YTD [3], plus MTD [2] for the same month,
				// each with the application's totalPremium. A movement cancelDate in the same year
				// by endDate adds cancel YTD [5] and MTD [4].
				if (fbankmt.get("issueDate").substring(0, 4).compareTo(endDate.substring(0, 4)) == 0
						&& fbankmt.get("issueDate").compareTo(endDate) <= 0){
					
					dataCase[3] = "1";
				    dataPrem[3] = fnbapp.get("totalPremium");
				    
				    if (fbankmt.get("issueDate").substring(0, 6).compareTo(endDate.substring(0, 6)) == 0){
					    dataCase[2] = "1"; // MTD Issue
					    dataPrem[2] = fnbapp.get("totalPremium");
				    }
				    if (fbankmt.get("cancelDate").substring(0, 4)
                          .compareTo(endDate.substring(0, 4)) == 0
                          && fbankmt.get("cancelDate").compareTo(endDate) <= 0){
				 	  	 dataCase[5] = "1"; 
				 	  	 dataPrem[5] = fnbapp.get("totalPremium"); // totalPremium
				 	  	 if (fbankmt.get("cancelDate").substring(0, 6).compareTo(endDate.substring(0, 6)) == 0){
				 		  dataCase[4] = "1"; 
				       	  dataPrem[4] = fnbapp.get("totalPremium"); // totalPremium
				 	  	}
				    } 
				}
				
				// A movement cancel with no issue date is a withdrawal, scored like the cancel804
				// case above.
				if ((fbankmt.get("issueDate").trim().length() ==0 || M.itis(fbankmt.get("issueDate"),'0')) 
						&& trueMTD
						&& fbankmt.get("cancelDate").substring(0, 4).compareTo(endDate.substring(0, 4)) == 0 
						&& fbankmt.get("cancelDate").compareTo(endDate) <= 0){
					
					dataCase[7] = "1"; 
					dataPrem[7] = premium; 
					
					if (tempSubmitDate.substring(0, 6).compareTo(endDate.substring(0, 6)) == 0){
						dataCase[6] = "1";
						dataPrem[6] = premium;
					}
				}
				
				// Any payment this month for an issued case sets [8] with that month's premium.
				if (checkLastM != 0){
					dataCase[8] = "1";
					dataPrem[8] = tempPrem;
				}
				
				// issued last year, cancelled this year
				if (fbankmt.get("issueDate").substring(0, 4).compareTo(M.subnum(endDate.substring(0, 4), "1")) == 0
						&& fbankmt.get("cancelDate").substring(0, 4).compareTo(endDate.substring(0, 4)) == 0
						&& fbankmt.get("cancelDate").compareTo(endDate) <= 0){
					dataCase[11] = "1";
					dataPrem[11] = fnbapp.get("totalPremium");
					if (fbankmt.get("cancelDate").substring(0, 6).compareTo(endDate.substring(0, 6)) == 0){
						dataCase[10] = "1";
						dataPrem[10] = fnbapp.get("totalPremium");
					}
				}
			}
			
			System.out.println("tempPolicyNo = " + fnbapp.get("tempPolicyNo"));
			
			// count prem first		
	    	for(int j=0;j<max;j++){
				System.out.println("dataCase[" + j + "]\t = " + dataCase[j]);
				System.out.println("dataPrem[" + j + "]\t = " + dataPrem[j]);
	    		if(dataCase[j].compareTo("1")==0){
	    			
	    			if(j==18 && M.itis(dataCase[4],'0')){
	    				// void counts as cancel
	    				dataPrem[4] = M.addnum(dataPrem[4],dataPrem[18]);
	    				dataCase[4] = M.addnum(dataCase[4],dataCase[18]);
	    			}else if(j==19 && M.itis(dataCase[5],'0')){
	    				// void counts as cancel
	    				dataPrem[5] = M.addnum(dataPrem[5],dataPrem[19]);
	    				dataCase[5] = M.addnum(dataCase[5],dataCase[19]);
	    			}else if(j==1){
	    				dataPrem[1] = M.addnum(dataPrem[1],dataPrem[15]);
	    			}else if(j==3){
	    				dataPrem[3] = M.addnum(dataPrem[3],dataPrem[15]);
	    			}else if(j==4){
	    				// MTD 
	    				dataPrem[4] = M.addnum(dataPrem[4],dataPrem[18]);
	    				dataCase[4] = M.addnum(dataCase[4],dataCase[18]);
	    			}else if(j==5){
	    				
	    				// YTD 
	    				dataPrem[5] = M.addnum(dataPrem[5],dataPrem[15]);
	    				dataPrem[5] = M.addnum(dataPrem[5],dataPrem[16]);
	    				dataPrem[5] = M.addnum(dataPrem[5],dataPrem[17]);
	    				dataPrem[5] = M.addnum(dataPrem[5],dataPrem[19]);
	    				
	    				dataCase[5] = M.addnum(dataCase[5],dataCase[19]);
	    			}else if(j==7){
	    				// Withdraw = permium not issue
	    				dataPrem[7] = M.addnum(dataPrem[7],dataPrem[15]);
	    				dataPrem[7] = M.addnum(dataPrem[7],dataPrem[16]);
	    				dataPrem[7] = M.addnum(dataPrem[7],dataPrem[17]);
	    			}else if(j==11){
	    				// issued last year, cancelled this year
	    				dataPrem[11] = M.addnum(dataPrem[11],dataPrem[15]);
	    				dataPrem[11] = M.addnum(dataPrem[11],dataPrem[16]);
	    				dataPrem[11] = M.addnum(dataPrem[11],dataPrem[17]);
	    			}
	    			
	    		}	
	    	}
			
			// Detail columns follow the header order. branchCode is written from tSpareB, which
			// stays empty, and the four movement dates are blank when the case is not issued.
			String outS =   "";  
			outS +=  empId + ":"; // employeeID
			outS += tSpareB + ":"; // branchCode
			outS += fnbapp.get("tempPolicyNo") + ":"; // tempPolicyNo
			outS += fnbapp.get("salesID") + ":"; // salesID
			outS += fnbapp.get("totalPremium") + ":"; // totalPremium
			outS += fnbapp.get("policyNo") + ":"; // policyNo
			outS += tempSubmitDate + ":"; // sysDate
			outS += trueMTD + ":"; // inPay
			outS += issue + ":"; // inMov
			outS += cancel+ ":"; //inCancel
			
			if (issue) {
				outS += fbankmt.get("issueDate") + ":";
				outS += fbankmt.get("cancelDate")+ ":";
				outS += fbankmt.get("faxApp") + ":";
				outS += fbankmt.get("submitApp") + ":";
			}
			else{
				outS += ":";
				outS += ":";
				outS += ":";
				outS += ":";
			}
			
			// cancelDate is written only for a counted cancel804 case, but its colon always is, so
			// the column count stays fixed.
			if(cancel){
				outS += fcancel804.get("cancelDate");
			}
			outS += ":";
			
			for(int j=0;j<max;j++){
				outS += dataCase[j] + ":";
				outS += dataPrem[j] + ":";
			}
			
			// write to disk
			if (fout != null) {
				fout.write(outS.getBytes());
				fout.write('\r');
				fout.write('\n');
			}
			
			// filter out check out count to line 
			boolean haveNoti = false;
			// Only applications with at least one case flag of 1 reach temp. Premium without any
			// flag, such as submit premium with trueMTD false, appears only in the detail file.
			for(int j=0;j<max;j++){
				if(M.itis(dataCase[j],'1')){
					haveNoti=true;
					break;
				}
			}
			
			if (haveNoti){
				
				String changeTemp=empId;
				
				// If the employee has no temp row yet, setInit zeroes all counters first, because
				// the loop below adds to the stored values. The row is then inserted; an existing
				// row is updated.
				boolean del=temp.equal(changeTemp);
				
				if (!del)
				{
					setInit(changeTemp,"","","","");
				}
				
				
				// Fill Data to TMP (sum premium and case)
				for(int j=0;j<max;j++){
					 // Each measure's case count and premium is added to the employee's running
					 // total.
					 if(max==18){
						 
								temp.set(caseField[j],M.addnum(temp.get(caseField[j]),dataCase[j]));
								temp.set(premField[j],M.addnum(temp.get(premField[j]),dataPrem[j]));
									
						 }else if(max==19){
								
								temp.set(caseField[j],M.addnum(temp.get(caseField[j]),dataCase[j]));
								temp.set(premField[j],M.addnum(temp.get(premField[j]),dataPrem[j]));
								
								
						 }else{
							    
							    temp.set(caseField[j],M.addnum(temp.get(caseField[j]),dataCase[j]));
								temp.set(premField[j],M.addnum(temp.get(premField[j]),dataPrem[j]));
								
					     }
					
				}
				
				
				if (!del)
				{
					temp.insert();
				}
				else
				{
					temp.update();
				}
				
				
			}
		       
		}
		
		
		Mrecord femploy = CFile.opens("staff@cimb");
		// Second pass: gives every row its staff name, branch and region, and adds zero rows for
		// staff who had no flagged application.
		for(boolean findemploy=femploy.first();findemploy;findemploy=femploy.next())
		{
			String employeeID = M.setlen(femploy.get("employeeID"),8);
			String region = femploy.get("workSection").trim();
			
			

			String regionName = "";
			String branchName = "";

			// skip staff without a valid work section
			if(region.trim().length()>5||region.trim().length()==0) 
				continue;
			
			if (M.itis(region, 'X'))
			region = "";
			
			boolean del=temp.equal(employeeID);
			String fullName = femploy.get("preName").trim()
			+ femploy.get("firstName").trim()
			+ " "
			+ femploy.get("lastName").trim();
			
			
			// A five-character section is looked up as a branch: zoneCode from preferbranch
			// becomes the region, and branchName comes from the branch file. Otherwise a prefer
			// record of type M or R sets both to MOB or PRE; any other case leaves them blank.
			if(region.trim().length()==5) 
			{
					   if (fpreferbranch.equal(region.trim())){
						   regionName = fpreferbranch.get("zoneCode");
					   }	
					   if (fbrn.equal(region.trim())){
						   branchName = fbrn.get("branchName");				  			
					   }			
			}
			else 
			{
				   if (fprefer.equal(employeeID)) 
				   {
					   if (fprefer.get("preferType").compareTo("M")==0) 
					   	{					   		  
					   		regionName = "MOB";
					   		branchName = "MOB";
					   	}
					   	else if (fprefer.get("preferType").compareTo("R")==0) 
					   	{
					   		regionName = "PRE";
					   		branchName = "PRE";
					   	}
				   }
			}

			

			// Staff without a temp row are added with zero counters, unless the first four
			// characters of workSection match M.itis against 9. Existing rows only have their
			// name, branch and region refreshed.
			if (!del) 
			{
				if (M.itis(femploy.get("workSection").substring(0,4), '9')) 
				{
					continue;

				}
				else
				{
					setInit(employeeID,region,branchName,regionName,fullName);
					temp.insert();
				}
			}
			else
			{
				temp.set("employeeName",fullName.trim());
				temp.set("branchCode",region.trim());
				temp.set("branchName",branchName.trim());
				temp.set("regionCode",regionName.trim());
				temp.update();
			}
			
		}
		fpreferbranch.close();
		fpay_dsubmit.close();
		fnbapp.close();
		fbankmt.close();
		femp.close();
		fprefer.close();
		fcancel804.close();
		frefuse.close();
		fbrn.close();
		fordmast.close();
		fbankTrans.close();
		fbankTrans1.close();
		fbankTrans2.close();
		femploy.close();
		

	}
	
	
/**
 * Entry point used by every constructor; it only calls setData.
 */
public void setMTD(String bankCode)throws Exception
{
    setData(bankCode);
}

/**
 * Performs the same dateOut walk-back and fills the same vReasonVoid list as the public
 * constructor, for the constructors that take a caller's temp. It must run before setMTD.
 */
private void setDefaults(String endDate) throws Exception
{
    dateOut = endDate;
    int count = 0;
    while(count<200){
        if(!DateInfo.isHoliday(dateOut))
            count++;
        dateOut = DateInfo.nextDay(dateOut,-1);
    }
    while(DateInfo.isHoliday(dateOut)){
        dateOut = DateInfo.nextDay(dateOut,-1);
    }
    vReasonVoid = new Vector();
    vReasonVoid.add("13");
    vReasonVoid.add("29");
    vReasonVoid.add("35");
    vReasonVoid.add("36");
}

/**
 * Sets a new row's identity fields and zeroes each case and premium field, so later additions
 * start from zero. It only fills the current temp buffer; the caller inserts it.
 */
public void setInit(String employeeID,String region,String branch,String regionCode,String fullName)
{
	temp.set("employeeID",employeeID.trim());
	temp.set("employeeName",fullName.trim());
	temp.set("branchCode",region.trim());
	temp.set("branchName",branch.trim());
	temp.set("regionCode",regionCode.trim());
	
	for(int i=0;i<max;i++){
	temp.set(caseField[i],"0");
	temp.set(premField[i],"0");
	}
	
}


/**
 * Expects args[0] as name:endDate. param[0] is the report's output name and param[1] the
 * year-month-day end date; the bank code is fixed. With no colon, reading param[1] throws and the
 * catch prints the error.
 */
public static void main(String args[])
{
	try
	{	
	     String param[] = args[0].split(":");
	     System.out.println("param.length = " + param.length);
	     for(int i=0;i<param.length;i++){
	    	   System.out.println("param[" + i +"] = " + param[i]);
	     }
	     new CIMByyyymmdd3("022",param[0],param[1],true);
	}
    catch(Exception e)
    {
    	System.out.println("error CIMByyyymmdd3:"+e.getMessage());
    	e.printStackTrace();
    }
 }

}
