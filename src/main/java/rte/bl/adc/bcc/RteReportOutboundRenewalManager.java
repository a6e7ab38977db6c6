/*
 * Builds a monthly outbound call report for renewal or concall calls, returned as a Vector with
 * one String[] row per month. result copies the chosen table family's call records into a keyed
 * TempFile (getRecordToTemp). It then tallies contacts, staff, due dates and closing causes per
 * month from that file and each call's status rows (calculateCallResultTable), and finally adds
 * paid and not-paid counts and premiums per record (calculatePaymentResultTable). The option
 * field, set from the parameters, picks the table family through prefix; for concall it also turns
 * off the bank and branch checks, the manager-type filter and the per-day branch dedup. The two
 * /tmp streams are opened at the start of result and closed in its finally block, so the methods
 * that write to them only work inside that call.
 */
package rte.bl.adc.bcc;

import insure.PlanType;

import java.io.FileOutputStream;
import java.util.Vector;

import layout.bean.bcc.CallconcallBean;
import layout.bean.bcc.CallconcallRecord;
import layout.bean.bcc.CallrenewalBean;
import layout.bean.bcc.CallrenewalRecord;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mstpolicy.OrdmastBean;

import manit.M;
import manit.Record;

import rte.MrteUsr;
import rte.bl.crm.datarequest.CbranchData;
import rte.bl.crm.datarequest.PolicyData;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.crm.datarequest.internal.SelectCallconcallBcc;
import rte.bl.crm.datarequest.internal.SelectCallconcallstatusBcc;
import rte.bl.crm.datarequest.internal.SelectCallrenewalBcc;
import rte.bl.crm.datarequest.internal.SelectCallrenewalstatusBcc;

import utility.cfile.TempFile;
import utility.cfile.XTempList;
import utility.support.Branch;
import utility.support.DateInfo;

public class RteReportOutboundRenewalManager extends MrteUsr {
	/**
	 * Receives one "policyNo payDate" line for each record counted as paid; it is open only while
	 * result runs.
	 */
	FileOutputStream fAmtPaid;
	/**
	 * Receives one "policyNo payDate premium" line for each record counted as paid; it is open
	 * only while result runs.
	 */
	FileOutputStream fPremPaid;
	
	/**
	 * Selects the call table family for every query; result only ever changes it to "concall",
	 * when option is C.
	 */
	String prefix = "renewal";
	/**
	 * R keeps only manager-type calls (callType2 starting with '2'); C skips checkBankCode's tests
	 * and the per-day branch dedup. It is overwritten by the fifth parameter in result.
	 */
	String option = "R"; 
	
	private void openGlobalFile() throws Exception{
		fAmtPaid = new FileOutputStream("/tmp/amtpaid.txt");
		fPremPaid = new FileOutputStream("/tmp/prempaid.txt");
	}

	/**
	 * Accepts any parameter; result itself casts obj to String[] and reads five entries.
	 */
	public boolean paramOK(Object obj) {
		return true;
	}

	/**
	 * Expects obj as String[] {branchTL, bankCode, start yyyymm, end yyyymm, option}, with months
	 * as six-character year-then-month strings, since later code splits them at positions 4 and 6.
	 * Returns the per-month rows from calculateCallResultTable after the payment counts have been
	 * added to those same rows.
	 */
	@Override
	public Object result(Object obj) throws Exception {
		System.out.println("\ndo RteReportOutboundRenewal");
		
		String[] s = (String[]) obj;
		String branchTL = s[0];
		String bankCode = s[1];
		String syyyymm = s[2];
		String eyyyymm = s[3];
		option = s[4];
		
		if(option.compareTo("C") == 0){
			prefix = "concall";
		}
		// Opened before the try so that the finally block closes both streams once the counting is
		// done, even when it fails.
		this.openGlobalFile();
		Vector v;
		try {
		
		String[] fields = {							
							 "tempPolicyNo", "transDate", "transTime", "receiveDate"  
							,"receiverID", "callType1", "callType2", "causeType"
							,"lastStatus1", "statusDate", "statusTime", "yyyy"
							,"mm", "startDueDate", "endDueDate", "contactType" 
						 };
		// Widths pair one-to-one with fields above, 80 characters in total.
		int[] lens = {								
							8, 8, 6, 8
						   ,7, 2, 2, 1
						   ,1, 8, 6, 4
						   ,2, 8, 8, 1
						 };
		TempFile temp = new TempFile(fields, lens);
								 
		// One key on year, month and then transaction date; calculateCallResultTable resets its
		// per-day and per-month lists when these values change, so it expects the records grouped
		// in this order.
		temp.setNoOfKey(1);                     
		temp.setKey(0, new String[]{ "yyyy", "mm", "transDate" });
		this.getRecordToTemp(temp,branchTL,bankCode,syyyymm,eyyyymm); // get records to temp that satisfy condition 
		
		v = this.calculateCallResultTable(temp,syyyymm,eyyyymm);
		this.calculatePaymentResultTable(v,temp);
		} finally {
			fAmtPaid.close();
			fPremPaid.close();
		}
		
		return v;
	}
	
	
	/**
	 * Copies qualifying call records into temp and returns that same object. The query uses only
	 * the start year and month; each row must then pass the option R manager-type test and
	 * checkBankCode. The field names come from the layout of an empty renewal or concall record,
	 * and each field is copied by name from the query row into the new temp record.
	 */
	private TempFile getRecordToTemp(TempFile temp,String branchTL,String bankCode,String syyyymm,String eyyyymm) throws Exception{
		String[] fields = null;
		// Splits "yyyymm" into year and month; for "256011" this gives syyyy "2560" and smm "11".
		String syyyy = syyyymm.substring(0, 4); 
		String smm = syyyymm.substring(4, 6); 
		String eyyyy = eyyyymm.substring(0, 4); 
		String emm = eyyyymm.substring(4, 6); 
		
		XTempList reFile;
		if(prefix.equals("renewal"))
			reFile = new SelectCallrenewalBcc().selectByYYYYMM(syyyy,smm);
		else
			reFile = new SelectCallconcallBcc().selectByYYYYMM(syyyy,smm);
		
		int c = 1;
		for (boolean ok1 = reFile.first(); ok1; ok1 = reFile.next()) {
			System.out.println(reFile.get("tempPolicyNo") + "|" + reFile.get("transDate") + "|" + reFile.get("mm") + "|" + reFile.get("yyyy"));

			if(reFile.get("yyyy").compareTo(syyyy) < 0 && reFile.get("yyyy").compareTo(eyyyy) > 0){
				System.out.println("break yyyy false:"+reFile.get("yyyy"));
				break;
			}
			if(reFile.get("mm").compareTo(smm) < 0 && reFile.get("mm").compareTo(emm) > 0){
				System.out.println("break mm false:"+reFile.get("mm"));
				break;
			}
			
			if(option.compareTo("R") == 0 && reFile.get("callType2").trim().charAt(0) != '2') {	// not manager type
				System.out.println("continue cuz record not Manager type callTyp2:"+reFile.get("callType2"));
				continue;
			}
			
			if(!this.checkBankCode(reFile.get("tempPolicyNo"), branchTL, bankCode)){// check bankcode
				System.out.println("tempPolicyNo:"+reFile.get("tempPolicyNo")+" bankCode is not "+bankCode);
				continue;
			}
			
			System.out.println("--copy record #"+c);
			temp.newRecord();
			// Filled before any field is set, so a temp field that is not named in the source
			// layout keeps the '0' fill.
			temp.initRecord('0');
			
			// Layout names are read only once, on the first copied record, and reused after that;
			// if r is null, fields stays null and records are added with only the '0' fill.
			if(c == 1){
				Record r = null;
				if(prefix.equals("renewal"))
					r = CallrenewalRecord.getRecord(CallrenewalBean.newInstance());
				else
					r = CallconcallRecord.getRecord(CallconcallBean.newInstance());
				if (r != null) {
					fields = r.layout().fieldName();
				}
			}
			if(fields != null){
				for(int i=0;i<fields.length;i++) {
					System.out.println(fields[i]+":"+reFile.get(fields[i]));
					temp.set(fields[i], reFile.get(fields[i]));
				}
			}
			temp.add();
			System.out.println("\n");
			c++;
		}
		
		return temp;
	}
	
	/**
	 * Walks the temp records in key order and updates the per-month rows built by
	 * addItemCallResultTable. Within a day it keeps only the first record per branch (unless
	 * option is C). Within a month it takes the due dates from the first counted record and counts
	 * distinct receivers. For each counted record, every status row with status1 "2" or "4" adds a
	 * contact, and when the last status row has status1 "4", countData tallies its status2 with
	 * the record's causeType.
	 */
	private Vector calculateCallResultTable(TempFile reFile,String syyyymm,String eyyyymm)  throws Exception {
		System.out.println("\ndo calculateCallResultTable");
		
		// Starts at the first month, so the first records trigger no reset; the lists below are
		// already empty.
		String ryyyymm = syyyymm;
		
		Vector vFirst = addItemCallResultTable(syyyymm,eyyyymm);
		
		String transDate = null;
		String transTime = null;
		String statusDate = null;
		String statusTime = null;
		String causeType = null;
		String yyyy = null;
		String mm = null;
		String receiverID = null;
		String tempPolicyNo = null;
		
		String runningDate = "";
		Vector vBranch = new Vector();
		
		Vector vStaff = new Vector();
		boolean checkSetDueDate = false;
								
		for (boolean ok1 = reFile.first(); ok1; ok1 = reFile.next()) {
			System.out.println(reFile.get("yyyy") +"|"+reFile.get("mm")+"|"+reFile.get("transDate")+ "|" + reFile.get("tempPolicyNo"));
			
			String recordDate = reFile.get("transDate");			// new day > start branchCode again
			if(runningDate.compareTo(recordDate) != 0) {
				System.out.println("clear branchCode!!");	
				runningDate = recordDate;
				vBranch = new Vector();
			}
			
			// A new month clears the staff list, the due-date flag and the branch list. This runs
			// before the branch check below, so the branch list starts empty for the month.
			if(ryyyymm.compareTo(reFile.get("yyyy")+reFile.get("mm")) != 0){
				vStaff = new Vector();
				ryyyymm = reFile.get("yyyy")+reFile.get("mm");
				checkSetDueDate = false;
				vBranch = new Vector();
			}
			
			// A skipped duplicate also misses the due-date, staff and contact counts, since the
			// continue comes before all of them. Example: two records for branch B on the same day
			// count once, and B counts again on the next day.
			if(option.compareTo("C") != 0){							// not concall option
				String branchCode = this.getBranchCode(reFile.get("tempPolicyNo"));
				System.out.println("get branch:"+branchCode);
				if(vBranch.contains(branchCode)) { 					// duplicate branch contact in the same day
					System.out.println("branchCode is dup > continue");
					continue;							
				}	else { // add branch				
					vBranch.add(branchCode);
				}
			}
			
			tempPolicyNo = reFile.get("tempPolicyNo");
			transDate = reFile.get("transDate");
			transTime = reFile.get("transTime");
			statusDate = reFile.get("statusDate");	
			statusTime = reFile.get("statusTime");
			causeType = reFile.get("causeType");
			yyyy = reFile.get("yyyy");
			mm = reFile.get("mm");		
			receiverID = reFile.get("receiverID");
				
			// Due dates are written once per month, from the first record of the month that is
			// counted.
			if(!checkSetDueDate){
				checkSetDueDate = true;
				String startDueDate = reFile.get("startDueDate");
				String endDueDate = reFile.get("endDueDate");
				this.setDueDate(vFirst,yyyy+mm,startDueDate,endDueDate);
			}
			
			System.out.println("Receiver:"+receiverID);	
			// Each receiverID adds to the staff count once per month; the same receiver counts
			// again in a later month.
			if(!vStaff.contains(receiverID)){
				vStaff.add(receiverID);
				this.countNumberOfStaff(vFirst,yyyy+mm);
			}
			
			XTempList restaFile;
			if(prefix.equals("renewal"))
				restaFile = new SelectCallrenewalstatusBcc().selectByTransTime(tempPolicyNo,transDate,transTime);
			else
				restaFile = new SelectCallconcallstatusBcc().selectByTransTime(tempPolicyNo,transDate,transTime);
				
			// Every matching status row counts, so a call with three rows of status1 "2" or "4"
			// adds three contacts.
			for(boolean ok2 = restaFile.first();ok2;ok2 = restaFile.next()){
				if(restaFile.get("status1").compareTo("2") == 0 || restaFile.get("status1").compareTo("4") == 0) { 		
					vFirst = this.countNumberOfContact(vFirst,yyyy+mm);
				}	
			}
		
			System.out.println(tempPolicyNo+"|"+transDate+"|"+transTime+"|"+statusDate+"|"+statusTime);
			// last moves to the final status row, which the close test and status2 then read; a
			// record with no status rows stops the whole report with an exception.
			restaFile.last();
			if(restaFile.isEmpty()) {
				throw new Exception("can not equal:"+tempPolicyNo+transDate+transTime+statusDate+statusTime+" in call"+prefix+"status@bcc");
			}
			// Only calls whose last status is "4" reach the cause tally; other calls still had
			// their staff and contacts counted above.
			if(restaFile.get("status1").compareTo("4") != 0) {
				System.out.println("continue status not close:"+restaFile.get("status1"));
				continue;
			}else{
				String status2 = restaFile.get("status2");						// get last record
				System.out.println("go to count temp: "+tempPolicyNo+"|causeType: "+causeType+"|status1: "+restaFile.get("status1")+"|status2: "+status2+"|yyyymm: "+yyyy+mm);
				
				this.countData(vFirst,causeType,status2,yyyy+mm);
				System.out.println("\n");
			}
		}
		
		return vFirst;
	}

	/**
	 * Runs over every record in temp, including those that calculateCallResultTable skipped as
	 * duplicate branches or unclosed calls. Each record is added to the paid or not-paid columns
	 * of its own month's row. Missing nbapplication, cert or ordmast data throws and stops the
	 * report.
	 */
	private void calculatePaymentResultTable(Vector v1,TempFile temp) throws Exception{
		System.out.println("\ndo calculatePaymentResultTable");
		
		for(boolean b =temp.first();b;b = temp.next()){
			NbapplicationBean nbFile = new UnderwriteData().getNbapplicationCbranchByTempPolicyNo(user, temp.get("tempPolicyNo"));
			if(nbFile == null) {
				throw new Exception("Error nbapplication@cbranch can not equal "+temp.get("tempPolicyNo"));
			}
			String policyNo = nbFile.getPolicyNo();
			String planCode = nbFile.getPlanCode();

			String payDate = "";
			String dueDate = "";
			
			// Bank MRTA plans take their pay and due dates from the mortgage cert; all other plans
			// take them from ordmast.
			if(PlanType.isBankMRTA(planCode)) {
				CertBean certFile = new PolicyData().getCertMortgageByCertNo(user, planCode, policyNo);
				if(certFile == null) 
					throw new Exception("Error cert@mortgage can not equal "+planCode+" : "+policyNo);
				payDate = certFile.getPayDate1();
				dueDate = certFile.getDueDate();
			}else{
				OrdmastBean ordFile = new PolicyData().getOrdmastByPolicyNo(user,policyNo);
				if(ordFile == null) 
					throw new Exception("Error ordmast@mstpolicy can not equal "+policyNo);
				payDate = ordFile.getPayDate();
				dueDate = ordFile.getDueDate();
			}
			
			String sysDate = DateInfo.sysDate();
			String transDate = temp.get("transDate");
			String leadDate = temp.get("receiveDate");
			
			// A new RteReportOutboundRenewal is created and opened for each record; it supplies
			// the premium amounts used below.
			RteReportOutboundRenewal rpt = new RteReportOutboundRenewal();
			rpt.openGlobalFile();
			
			System.out.println("policyNo:"+policyNo);
			// Passes the policy number, which getMoneyInDate uses as the value for its dsubmit
			// queries.
			String moneyDate = this.getMoneyInDate(nbFile.getPolicyNo());
			
			System.out.println("- dueDate "+dueDate);
			System.out.println("- transDate "+transDate);
			System.out.println("- leadDate "+leadDate);
			System.out.println("- sysDate "+sysDate);
			System.out.println("- payDate "+payDate);
			System.out.println("- moneyDate "+moneyDate);
			
			// Dates are compared as strings, which orders them by time only when both have the
			// same width and year-month-day layout. Example: dueDate "25601201" against leadDate
			// "25601115" takes the paid branch; a moneyDate of "99999999" (no money found) is
			// after any same-width sysDate, so that record goes to the not-transferred side.
			if(dueDate.compareTo(leadDate) >= 0) {  // paid
				// Money dated after today is counted in the not-paid columns with the temp
				// premium; only the paid=true path writes to the /tmp files.
				if(moneyDate.compareTo(sysDate) > 0){
					String premium = rpt.getTempPolicyNoPremium(temp.get("tempPolicyNo"));
					System.out.println("\tmoney not transfer to system "+premium);
					this.countNumberOfPaid(v1,temp.get("yyyy")+temp.get("mm"),false,policyNo,payDate);	//money not transfer to system
					this.countPremiumOfPaid(v1,temp.get("yyyy")+temp.get("mm"),false,policyNo,payDate,premium);
				}else{
					String premium = rpt.getAmountOfPaid(policyNo,dueDate);
					System.out.println("\tmoney transfer to system "+premium);
					this.countNumberOfPaid(v1,temp.get("yyyy")+temp.get("mm"),true,policyNo,payDate); //money transfer to system
					this.countPremiumOfPaid(v1,temp.get("yyyy")+temp.get("mm"),true,policyNo,payDate,premium);
				}
			}else{ // not paid			
				String premium = rpt.getTempPolicyNoPremium(temp.get("tempPolicyNo"));
				System.out.println("\tnot pay "+premium);
				this.countNumberOfPaid(v1,temp.get("yyyy")+temp.get("mm"),false,policyNo,payDate);
				this.countPremiumOfPaid(v1,temp.get("yyyy")+temp.get("mm"),false,policyNo,payDate,premium);
			}
			System.out.println("");
		}
	}
	
	/**
	 * Returns the earliest money date for the policy from its dsubmit rows: payDate for rows from
	 * non-finance branches, and adjustDate for finance-branch rows whose adjustStatus is not "C".
	 * It starts from the "99999999" sentinel, so any real date replaces it. Example: a payDate of
	 * "25601120" and a finance adjustDate of "25601105" give "25601105".
	 */
	private String getMoneyInDate(String policyNo) throws Exception{
		String sysDate = DateInfo.sysDate();
		// Characters 2 and 3 of the system date; only the fallback query below uses them.
		String yy = sysDate.substring(2,4); // year
		
		String moneyDate = "99999999";
		XTempList dsub = new CbranchData().selectDsubmitByTempPolicyNo(policyNo);
		for (boolean b = dsub.first(); b; b = dsub.next()) {
			if(!Branch.isFinanceBranch(dsub.get("submitBranch"))){
				if(moneyDate.compareTo(dsub.get("payDate")) > 0){
					moneyDate = dsub.get("payDate");
					System.out.println(policyNo+" set moneyDate pay:"+moneyDate);
				}
			}else{ 
				if(dsub.get("adjustStatus").compareTo("C") == 0) {
					System.out.println("continue with cancel status");
					continue;
				}
				if(moneyDate.compareTo(dsub.get("adjustDate")) > 0){
					moneyDate = dsub.get("adjustDate");
					System.out.println(policyNo+" set moneyDate adjust:"+moneyDate);
				}
			}
		}
			
		// If the first scan found a date, so that moneyDate is no longer the all-'9' sentinel,
		// that date is returned. Otherwise the year-specific query is scanned by the same rules,
		// and the sentinel is returned when it finds nothing too.
		if(!M.itis(moneyDate,'9'))
			return moneyDate; // get from db
			
		//search by yy
		XTempList dsuby = new CbranchData().selectDsubmitYYByTempPolicyNo(yy,policyNo);
		for (boolean b = dsuby.first(); b; b = dsuby.next()) {
			if(!Branch.isFinanceBranch(dsuby.get("submitBranch"))){
				if(moneyDate.compareTo(dsuby.get("payDate")) > 0){
					moneyDate = dsuby.get("payDate");
					System.out.println(policyNo+" set moneyDate pay:"+moneyDate);
				}
			}else{ 
				if(dsuby.get("adjustStatus").compareTo("C") == 0) {
					System.out.println("continue with cancel status");
					continue;
				}
				if(moneyDate.compareTo(dsuby.get("adjustDate")) > 0){
					moneyDate = dsuby.get("adjustDate");
					System.out.println(policyNo+" set moneyDate adjust:"+moneyDate);
				}
			}
		}
			
		return moneyDate;
	}
	
	/**
	 * Returns characters 4 to 8 of the parent structure ID of the distributor for the
	 * application's sales ID; for "X123B4567Z" that is "B4567". The ordmast lookup only requires
	 * that, when a policy record exists, its own sales ID also has a distributor, and that
	 * distributor is not used for the result. A missing application or distributor throws.
	 */
	public String getBranchCode(String tempPolicyNo) throws Exception{
		NbapplicationBean nbFile = new UnderwriteData().getNbapplicationCbranchByTempPolicyNo(user, tempPolicyNo);
		if(nbFile == null) 
			throw new Exception("Error nbapplication@cbranch can not equal "+tempPolicyNo);
		System.out.println("policyNo :"+nbFile.getPolicyNo());
		
		OrdmastBean ordmasFile = new PolicyData().getOrdmastByPolicyNo(user, nbFile.getPolicyNo());
		if(ordmasFile != null){
			DistributorBean disFile = new UnderwriteData().getDistributorBySalesID(user, ordmasFile.getSalesID());
			if(disFile == null) 
				throw new Exception("Error distributor@cunderwrite can not equal "+ordmasFile.getSalesID());
		}
			
		DistributorBean disFile = new UnderwriteData().getDistributorBySalesID(user, nbFile.getSalesID());
		if(disFile == null) 
			throw new Exception("Error distributor@cunderwrite can not equal "+nbFile.getSalesID());
		
		return disFile.getParentStrID().substring(4,9);
	}
	
	/**
	 * Decides whether a call belongs to the requested bank and branch; a missing record returns
	 * false instead of throwing, so getRecordToTemp just drops that call. Option C accepts every
	 * call. The bank code, characters 1 to 3 of the distributor's parent structure ID ("123" for
	 * "X123B4567Z"), is compared only when no ordmast record exists. In every other case the
	 * application's case-owner branch must equal branchTL.
	 */
	public boolean checkBankCode(String tempPolicyNo,String branchTL,String bankCode) throws Exception{
		
		if(option.compareTo("C") == 0) 
			return true;
		
		System.out.println("tempPolicyNo ::: "+tempPolicyNo);
		NbapplicationBean appFile = new UnderwriteData().getNbapplicationCbranchByTempPolicyNo(user, tempPolicyNo);
		if(appFile == null) {
			System.out.println("can not equal "+tempPolicyNo+" in nbapplication@cbranch");
			return false;
		}
		
		OrdmastBean ordmasFile = new PolicyData().getOrdmastByPolicyNo(user, appFile.getPolicyNo());
			
		if(ordmasFile == null){
			DistributorBean disFile = new UnderwriteData().getDistributorBySalesID(user, appFile.getSalesID());
			if(disFile == null){
				System.out.println("can not equal "+appFile.getSalesID()+" in distributor@cunderwrite");
				return false;
			}
			
			if(disFile.getParentStrID().substring(1,4).compareTo(bankCode) != 0) {
				return false;
			}
		}
		
		if(!appFile.getCaseOwnerBranch().equals(branchTL)) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Builds one row per month from syyyymm through eyyyymm, stepping with DateInfo.nextMonth
	 * until the month compares after eyyyymm. Each row has 16 entries: 0 month, 1 and 2 start and
	 * end due dates, 3 contacts, 4 staff, 5 to 11 cause counters, 12 and 13 paid and not-paid
	 * counts, 14 and 15 paid and not-paid premiums. The helpers below find rows by entry 0, so a
	 * month outside this range is never counted.
	 */
	private Vector addItemCallResultTable(String syyyymm,String eyyyymm){
		System.out.println("\ndo addItemCallResultTable");
		Vector v = new Vector();
		
		for (String ryyyymm = syyyymm; ryyyymm.compareTo(eyyyymm) <= 0; ryyyymm = DateInfo.nextMonth(ryyyymm)){ 
			System.out.println("ryyyymm:"+ryyyymm+" eyyyymm:"+eyyyymm);
			v.add(new String[]{ 
							ryyyymm,"00000000","00000000" // สามารถเข้าทำการ contact
							,"0" // # จำนวนครั้งสามารถเข้าทำการ contact ได้
							,"0" // # จำนวน staff
							,"0","0","0","0","0","0","0"	//ปัญหาเบอร์โทร,ลูกค้าปิดประตูไม่รับ,ลูกค้าไม่ส่งค่าเบี้ย,รับสายแล้ว-ไม่เปิดประตู,รับสายแล้ว-เปิดประตู และมาชำระ-ลูกค้าแจ้งว่าไปชำระแล้ว
							,"0","0"	// paid ,not paid
							,"0","0"	// premium paid ,premium not paid
						   }
						   );
		}
			
		return v;
	}
	
	/**
	 * Writes the due dates into the matching month's row; the row is the same array, so
	 * setElementAt only stores it back. If no row matches, v is left unchanged.
	 */
	private Vector setDueDate(Vector v,String yyyymm,String startDueDate,String endDueDate){
		for(int i=0;i<v.size();i++){
			String[] data = (String[])v.get(i);
			if(data[0].compareTo(yyyymm) == 0){
				data[1] = startDueDate;
				data[2] = endDueDate;
				v.setElementAt(data,i);
				break;
			}
		}

		return v;
	}
	
	/**
	 * Adds one to entry 3 of the month's row; a month with no row is ignored.
	 */
	private Vector countNumberOfContact(Vector v,String yyyymm){
		for(int i=0;i<v.size();i++){
			String[] data = (String[])v.get(i);
			if(data[0].compareTo(yyyymm) == 0){
				data[3] = M.addnum(data[3], "1");
				v.setElementAt(data,i);
				break;
			}
		}

		return v;
	}
	
	/**
	 * Adds one to entry 4 of the month's row; a month with no row is ignored.
	 */
	private Vector countNumberOfStaff(Vector v,String yyyymm){
		for(int i=0;i<v.size();i++){
			String[] data = (String[])v.get(i);
			if(data[0].compareTo(yyyymm) == 0){
				data[4] = M.addnum(data[4], "1");
				System.out.println(yyyymm+" add staff to :"+data[4]);
				v.setElementAt(data,i);
				break;
			}
		}

		return v;
	}
	
	/**
	 * Increments entry 12 when paid, or entry 13 otherwise. Only the paid case writes a line to
	 * fAmtPaid, so the paid path needs the stream that result opens.
	 */
	private Vector countNumberOfPaid(Vector v,String yyyymm,boolean paid,String policyNo,String payDate) throws Exception{
		for(int i=0;i<v.size();i++){
			String[] data = (String[])v.get(i);
			if(data[0].compareTo(yyyymm) == 0){
				if(paid) fAmtPaid.write(M.utos(policyNo+" "+payDate+"\n"));
				int inx = paid ? 12:13; 
				data[inx] = M.addnum(data[inx], "1");
				System.out.println(yyyymm+" add amount "+(inx==12?"paid":"not pay")+" to :"+data[inx]);
				v.setElementAt(data,i);
				break;
			}
		}

		return v;
	}
	
	/**
	 * Adds premium to entry 14 or 15 with M.addnum; the paid case also writes policyNo, payDate
	 * and premium to fPremPaid.
	 */
	private Vector countPremiumOfPaid(Vector v,String yyyymm,boolean paid,String policyNo,String payDate,String premium) throws Exception{
		for(int i=0;i<v.size();i++){
			String[] data = (String[])v.get(i);
			if(data[0].compareTo(yyyymm) == 0){
				if(paid) fPremPaid.write(M.utos(policyNo+" "+payDate+" "+premium+"\n"));
				int inx = paid ? 14:15;
				data[inx] = M.addnum(data[inx], premium);
				System.out.println(yyyymm+" add prem "+(inx==14?"paid":"not pay")+" to :"+data[inx]);
				v.setElementAt(data,i);
				break;
			}
		}

		return v;
	}
	
	/**
	 * Finds the month's row and lets countDataByCondition update it; a month with no row leaves v
	 * unchanged.
	 */
	private Vector countData(Vector v,String causeType,String status2,String yyyymm){
		int idx = -1;
		for(int i=0;i<v.size();i++) {
			String[] data = (String[])v.get(i);
			if(data[0].compareTo(yyyymm) == 0){
				idx = i; 
				break;
			}
		}
		
		if(idx < 0) return v;
		
		System.out.println("get element:"+idx+" to count");
		
		System.out.println("get causeType:"+causeType);
		String[] data = (String[])v.get(idx);
		data = countDataByCondition(data,causeType,status2);
		v.setElementAt(data, idx);
		
		return v;
	}
	
	/**
	 * Maps causeType and status2 to one cause counter. Cause "1" uses entry 5 for status2 "1" and
	 * entry 6 for status2 "2", and counts nothing for any other status2. Cause "3" goes to entry
	 * 7, "2" to 8, "4" to 9, "5" to 10 and "6" to 11. Any other cause leaves the row unchanged.
	 * The array is changed in place and returned.
	 */
	private String[]  countDataByCondition(String[] data,String causeType,String status2){
		System.out.println("do countDataByCondition causeType:"+causeType+" status2:"+status2);
		
		if(causeType.compareTo("1") == 0) { // ปัญหาหมายเลขและเบอร์โทร
			if(status2.compareTo("1") == 0) { // หมายเลขโทรศัพท์ไม่ถูกต้อง
				System.out.print("add data[5] from:"+data[5]);
				data[5] = M.addnum(data[5], "1");
				System.out.print(" to:"+data[5]+"\n");
			}else
			if(status2.compareTo("2") == 0) { // ไม่สามารถติดต่อได้
				System.out.print("add data[6] from:"+data[6]);
				data[6] = M.addnum(data[6], "1");
				System.out.print(" to:"+data[6]+"\n");
			}
		}else
		if(causeType.compareTo("3") == 0){ //ลูกค้าปิดประตู
			System.out.print("add data[7] from:"+data[7]);
			data[7] = M.addnum(data[7], "1");
			System.out.print(" to:"+data[7]+"\n");
		}else
		if(causeType.compareTo("2") == 0){ //ลูกค้าไม่ส่งค่าเบี้ย
			System.out.print("add data[8] from:"+data[8]);
			data[8] = M.addnum(data[8], "1");
			System.out.print(" to:"+data[8]+"\n");
		}else
		if(causeType.compareTo("4") == 0){ //รับสายแล้ว-ไม่เปิดประตู
			System.out.print("add data[9] from:"+data[9]);
			data[9] = M.addnum(data[9], "1");
			System.out.print(" to:"+data[9]+"\n");
		}else
		if(causeType.compareTo("5") == 0){ //รับสายแล้ว-เปิดประตู
			System.out.print("add data[10] from:"+data[10]);
			data[10] = M.addnum(data[10], "1");
			System.out.print(" to:"+data[10]+"\n");
		}else
		if(causeType.compareTo("6") == 0){ //ลูกค้าแจ้งว่าไปชำระแล้ว
			System.out.print("add data[11] from:"+data[11]);
			data[11] = M.addnum(data[11], "1");
			System.out.print(" to:"+data[11]+"\n");
		}	
		
		return data;
	}

	/**
	 * Sample run for the single month "256011" with option C, so the empty bank and branch codes
	 * are never checked.
	 */
	public static void main(String[] argv) {
		Object o = new String[]{ "", "", "256011","256011","C" };
		try {
			new RteReportOutboundRenewalManager().result(o);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
