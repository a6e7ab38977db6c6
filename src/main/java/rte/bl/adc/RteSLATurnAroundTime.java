/*
 * Builds a turnaround-time report as a temporary keyed file, one row per bank-movement case whose
 * application record is found. execute takes a String[] and passes its first two entries to
 * callProcess as start and end date. callProcess creates the temp file and opens the shared record
 * files, then runs process and setData once per bank. setData walks that bank's movements,
 * collects milestone dates from job, book and region-forward records into instance fields, and
 * insertData turns those fields into one row. Because the dates live in fields, each movement must
 * be reset, gathered and inserted in that order.
 */
package rte.bl.adc;

import insure.PlanType;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.Task;

import rte.bl.branch.TempMasicFile;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class RteSLATurnAroundTime implements Task {
	Mrecord bmmt;
	Mrecord nbap;	
	Mrecord empl;
	Mrecord ordm;
	Mrecord appl;
	Mrecord jobb;
	Mrecord dsub;
	Mrecord ubk2;
	Mrecord ubk1;
	Mrecord rfwa;
	Mrecord rfwb;
	/**
	 * Per-run state; the date fields hold one case at a time and are reset for every movement read
	 * in setData.
	 */
	TempMasicFile temp = null;
	String[] bCode = null;
	String[] dsfile  = null;
	/**
	 * Starts at all nines so the minimum-of-send-dates comparison in setData can only lower it.
	 */
	String informDate = "99999999";
	String rushDate = "00000000";
	String rmuDate = "00000000";
	String rcmemoDate = "00000000";
	String submitDate = "00000000";
	
	public RteSLATurnAroundTime(){
	}

	
	public Result execute(Object obj) {
		// Returns code 1 for a wrong parameter type, -1 on any exception, and 0 with the temp file
		// name on success.
		if(!(obj instanceof String[]))
			return new Result("RteSLATurnAroundTime Invalid Parameter : String [] {bankCode, startDate, endDate}",1);
		
		String[] param = (String[])obj;
		
		try {
			String result = callProcess(param[0],param[1]);
			return new Result(result,0);
			
		} catch (Exception e) {
			System.out.println("RteSLATurnAroundTime error = "+e.getMessage());
			return new Result("RteSLATurnAroundTime error = "+e.getMessage(), -1);

		}
	}
	
	String callProcess(String startDate, String endDate) throws Exception {
		System.out.println("RteSLATurnAroundTime processing... startDate:"+startDate+" endDate:"+endDate);
		
		String[] heads = {"Bank Code", "Bank Name", "Policy No", "TempPolicy No", "Application No",
				  "Policy Status", "Insured Name", "Insured Age", "Plan", "Sum",
				  "SubmitApp Date", "FaxApp Date", "Approve Date", "Cancel Date",
				  "Inform Date", "Rush Date", "Receive Memo Date", "Refer Med Underwrite Date"};
		int[] sizes = {3, 100, 8, 8, 9, 1, 70, 2, 4, 11, 8, 8, 8, 8, 8, 8, 8, 8, 8};
		
		temp = new TempMasicFile("rptcunw",heads,sizes);
		// Rows are keyed on bank code plus policy number.
		temp.keyField(true,true,new String[] {"Bank Code","Policy No"});
		temp.buildTemp();

		bmmt = CFile.opens("bankmovement@adc");
		nbap = CFile.opens("nbapplication@cbranch");
		empl = CFile.opens("employee@cunderwrite");
		ordm = CFile.opens("ordmast@mstpolicy");
		rfwa = CFile.opens("region_forwardapp@cunderwrite");
		rfwb = CFile.opens("region_forwardbook@cunderwrite");
		// Only rfwa needs an explicit key here; bmmt is re-keyed per bank in setData and ubk1 and
		// ubk2 when they are opened.
		if(!rfwa.start(1))
			throw new Exception("cannot start key 1 file "+rfwa.name()+" Error:"+rfwa.lastError());
		
		bCode = new String[BankAssure.ALL.length];
		for(int i=0;i<BankAssure.ALL.length;i++)
			bCode[i] = BankAssure.ALL[i][0];
		
		for(int i=0;i<bCode.length;i++){
			// A bank sold through several channels has a row for each; it is read once, at its first.
			if(BankAssure.isFirstChannel(BankAssure.ALL[i]))
				process(bCode[i],startDate,endDate);
		}
		
		return temp.name();
	}
	
	void process(String bankCode, String startDate, String endDate) throws Exception {
		// Comparing the file size before and after shows whether setData added any row for this
		// bank.
		long sizeBefore = temp.fileSize();
		setData(bankCode, startDate, endDate);
		if(temp.fileSize()==sizeBefore)
			System.out.println("No data for export bankCode:"+bankCode);
		return;
	}
	
	void setData(String bankCode, String startDate, String endDate) throws Exception {
		if(!bmmt.start(3))
			throw new Exception("cannot start key 3 file "+bmmt.name()+" Error:"+bmmt.lastError());
		
		// Positions at the first movement whose key-3 value is at least bankCode+startDate; the
		// loop stops at another bank or a queueDate past endDate.
		boolean found = bmmt.equalGreat(bankCode+startDate);
		while(found && bmmt.get("bankCode").compareTo(bankCode)==0 && M.cmps(bmmt.get("queueDate"),endDate)<=0){
			// Reset so dates from the previous movement never leak into this row.
			informDate = "99999999";
			rushDate = "00000000";
			rmuDate = "00000000";
			rcmemoDate = "00000000";
			submitDate = "00000000";
			
			// Cases without an application record or with an all-zero application number produce
			// no row.
			if(nbap.equal(bmmt.get("tempPolicyNo")) && !M.itis(nbap.get("applicationNo"), '0')){
				appl = CFile.opens("appln"+nbap.get("yymm")+"@cunderwrite");
				jobb = CFile.opens("job"+nbap.get("yymm")+"@cunderwrite");
				
				// No book lookup is done for yymm periods starting with 77 or 00.
				if(!(nbap.get("yymm").startsWith("77") || nbap.get("yymm").startsWith("00"))){
					ubk1 = CFile.opens("ubook25"+nbap.get("yymm").substring(0, 2)+"@cunderwrite");
					ubk2 = CFile.opens("ubook25"+nbap.get("yymm").substring(0, 2)+"@cunderwrite");
					if(!ubk1.start(1))
						throw new Exception("cannot start key 1 file "+ubk1.name()+" Error:"+ubk1.lastError());
					if(!ubk2.start(2))
						throw new Exception("cannot start key 1 file "+ubk2.name()+" Error:"+ubk2.lastError());
					
					// ubk1 maps the application number to a book number, then ubk2 finds that book
					// by key 2 to give the rush send date.
					if(ubk1.equal(nbap.get("applicationNo")) && ubk2.equal(ubk1.get("bookNo"))){
						rushDate = ubk2.get("sendDate");
					}
				}
				
				// A row is inserted only when the application record exists.
				if(appl.equal(nbap.get("applicationNo"))){
					// Forward-app is found by case-owner branch plus temp policy number, and its
					// region, year and book number lead to the forward-book send date.
					if(rfwa.equal(nbap.get("caseOwnerBranch")+nbap.get("tempPolicyNo")) && rfwb.equal(rfwa.get("regionCode")+rfwa.get("yyyy")+rfwa.get("bookNo"))){
						System.out.println("get RMUDate.... tempPolicyNo:"+nbap.get("tempPolicyNo")+" sendDate:"+rfwb.get("sendDate"));
						
						rmuDate = rfwb.get("sendDate");
					}
					
					boolean ahFound = false;
					for(boolean found1 = jobb.equalGreat(nbap.get("applicationNo")); found1 && M.cmps(jobb.get("applicationNo"),nbap.get("applicationNo"))==0; found1 = jobb.next()){
						// Without a refer date, the first process-02 receive date is kept, because
						// submitDate is no longer zero afterwards.
						if(jobb.get("processNo").compareTo("02")==0 && !M.itis(jobb.get("psReceiveDate"), '0') && !ahFound && M.itis(submitDate, '0')){
							submitDate = jobb.get("psReceiveDate");
						}
						
						// With a refer date, each later process-02 row overwrites, so the last one
						// wins, until an AH row appears.
						if(!M.itis(rmuDate, '0') && jobb.get("processNo").compareTo("02")==0 && !M.itis(jobb.get("psReceiveDate"), '0') && !ahFound){
							submitDate = jobb.get("psReceiveDate");
						}
						
						// An AH row sets the submit date and blocks the 02 rules; e.g. rows 02 at
						// D1, 02 at D2, AH at D3 end with D3.
						if(jobb.get("processNo").compareTo("AH")==0 && !M.itis(jobb.get("psReceiveDate"), '0')){
							submitDate = jobb.get("psReceiveDate");
							ahFound = true;
						}
						
						// rcmemoDate keeps the latest process-10 receive date; informDate keeps
						// the earliest non-zero process-10 send date.
						if(jobb.get("processNo").compareTo("10")==0 && M.cmps(jobb.get("psReceiveDate"), rcmemoDate)>0){
							rcmemoDate = jobb.get("psReceiveDate");
						}
						
						if(jobb.get("processNo").compareTo("10")==0 && !M.itis(jobb.get("sendDate"), '0') && M.cmps(jobb.get("sendDate"), informDate)<0){
							informDate = jobb.get("sendDate");
						}
					}
					
					// With no job-based submit date, the queue date is used for
					// submitted-but-not-faxed cases and the submitApp date when both are set.
					if(M.itis(submitDate, '0') && !M.itis(bmmt.get("submitApp"), '0') && M.itis(bmmt.get("faxApp"), '0')){
						submitDate = bmmt.get("queueDate");
					}
					
					if(M.itis(submitDate, '0') && !M.itis(bmmt.get("faxApp"), '0') && !M.itis(bmmt.get("submitApp"), '0')){
						submitDate = bmmt.get("submitApp");
					}
					
					insertData(bankCode);
				}
				
			}
			
		found = bmmt.next();
		}
		
		return;
	}
	
	void insertData(String bankCode) throws Exception {
		// Blanks the whole record first so fields not set below do not keep values from the
		// previous row.
		temp.set(' ');
		temp.set("Bank Code",bankCode);
		temp.set("Bank Name",BankAssure.fullName(bankCode));
		temp.set("Policy No",nbap.get("policyNo"));
		temp.set("TempPolicy No",nbap.get("tempPolicyNo"));
		temp.set("Application No",nbap.get("applicationNo"));
		
		// Status comes from ordmast for issued non-MRTA policies, is M for issued MRTA policies,
		// and is blank otherwise.
		if(!M.itis(nbap.get("policyNo"), '0') && !PlanType.isBankMRTA(nbap.get("planCode")) && ordm.equal(nbap.get("policyNo"))){
			temp.set("Policy Status",ordm.get("policyStatus1"));
		}else if(PlanType.isBankMRTA(nbap.get("planCode")) && !M.itis(nbap.get("policyNo"), '0')){
			temp.set("Policy Status","M");
		}else{
			temp.set("Policy Status"," ");
		}
		
		temp.set("Insured Name",appl.get("firstName")+" "+appl.get("lastName"));
		temp.set("Insured Age",appl.get("insureAge"));
		temp.set("Plan",nbap.get("planCode"));
		temp.set("Sum",appl.get("lifeSum"));
		
		// PA plans take the sum from the hrid record keyed by application number plus DD, when
		// present.
		if(PlanType.isPAPlan(appl.get("planCode"))){
			Mrecord reco = CFile.opens("cunderwrite", "hrid"+nbap.get("yymm"));
			if(reco.equal(appl.get("applicationNo")+"DD")){
				temp.set("Sum",reco.get("sum"));
			}
		}
		
		// For faxed cases the queue date is the fax date; otherwise the all-zero faxApp value is
		// written.
		if(!M.itis(bmmt.get("faxApp"), '0')){
			temp.set("FaxApp Date",bmmt.get("queueDate"));
			temp.set("SubmitApp Date",submitDate);
		}else{
			temp.set("SubmitApp Date",submitDate);
			temp.set("FaxApp Date",bmmt.get("faxApp"));
		}
		
		temp.set("Approve Date",bmmt.get("approveDate"));
		temp.set("Cancel Date",bmmt.get("cancelDate"));
		
		// An inform date still at its all-nines start means no process-10 send date was found, so
		// zeros are written instead.
		if(!M.itis(informDate, '9')){
			temp.set("Inform Date",informDate);
		}else{
			temp.set("Inform Date","00000000");
		}
		
		temp.set("Rush Date",rushDate);
		temp.set("Receive Memo Date",rcmemoDate);
		temp.set("Refer Med Underwrite Date",rmuDate);

		// A failed insert aborts the whole run through execute's -1 result.
		if(!temp.insert())
			throw new Exception("can not insert case file "+temp.name()+" Error:"+temp.lastError());

		return;
	}
}
