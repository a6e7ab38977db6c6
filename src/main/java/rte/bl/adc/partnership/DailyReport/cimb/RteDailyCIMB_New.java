package rte.bl.adc.partnership.DailyReport.cimb;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.Task;

import rte.bl.tlcimbt.DailyCIMBLoadTemp;
import rte.bl.tlcimbt.RteCheckClosedBranch;
import rte.bl.tlcimbt.RteGetRegion;
import rte.bl.underwrite.TempMasicFile;

import utility.cfile.CFile;
import utility.cimb.CIMB;
import utility.cimb.PositionData;
import utility.support.DateInfo;
import utility.support.TextUtility;
import utility.underwrite.BankAssure;

/**
 * Task entry point is execute. The vTemp vectors are filled only at construction, so one instance
 * reused for a second run still holds the policies seen in the first run.
 */
public class RteDailyCIMB_New implements Task {

	/**
	 * Prefix put in front of a temp policy number to build the key of a bankmovement record, as in
	 * bankMovement.equal(CIMB_2 + policyNo).
	 */
	private static String CIMB_2 = BankAssure.CIMB;
	
	/**
	 * Supplies the next-pay-in-year test, the schedule of remaining pay terms in the year and
	 * their summed premium; created anew in setMTD.
	 */
	private FirstYearPayingCalculation payCal;

	/**
	 * Builds the detail arrays for each detail row (submit, issue, withdraw, cancel, pending,
	 * memo) and owns files that setMTD closes at the end through closeFiles.
	 */
	private DailyCIMBDetail detail;
	
	/**
	 * Gives the field specs from which setMTD creates the six detail temp tables.
	 */
	private DailyCIMBDetailMakeTempMasic tempLayout;
	/**
	 * Returns a policy's state at a date as a string; callers test it with indexOf against its
	 * PENDING, SUBMIT, ISSUE, CANCEL and WITHDRAW constants, so one state string may carry several
	 * of them.
	 */
	private CheckTempPolicy checkTemp;
	/**
	 * Source of the prefer-branch and at-work branch codes used for the B and C rows.
	 */
	private CheckExtraGroup checkEx;
	/**
	 * Used by checkCloseBranch to map a branch code through checkTransfer with today's date.
	 */
	private RteCheckClosedBranch clo;
	private RteGetRegion reg;
	
	/**
	 * Detail tables, one row per pay period or term; created in setMTD, filled by the insertTemp
	 * methods, and their names are returned to the caller.
	 */
	private Mrecord tempSubmit;
	private Mrecord tempIssue;
	private Mrecord tempWithdraw;
	private Mrecord tempCancel;
	private Mrecord tempPending;
	private Mrecord tempMemo;
	
	/**
	 * PositionData entries, the first being the placeholder with code "00000" that collects
	 * sellers with no staff record or an unknown position code.
	 */
	private Vector vByPos;
	
	/**
	 * Field names and lengths of the summary layout, taken from the first DailyCIMBLoadTemp in
	 * initTempTL and handed back to the caller unchanged.
	 */
	private String[] tfields;
	private int[] tlens;
	
	/**
	 * temp is the main summary keyed by branch code + plan code padded to four + channel letter;
	 * tempDaily has the same key but only takes amounts dated on a day in vDaily; tempS is null
	 * after initTempTL.
	 */
	private TempMasicFile temp;
	private TempMasicFile tempDaily;
	private TempMasicFile tempS;
	private TempMasicFile tempCopy1;
	private TempMasicFile tempCopy2;
	private TempMasicFile tempDailyCopy;
	
	/**
	 * Opened by openDirectory: seller holds the position codes read by initVectorByPosition, staff
	 * maps a seller code to a position code in updateVectorByPosition.
	 */
	private Mrecord seller;
	private Mrecord staff;

	/**
	 * Both are yyyyMMdd text and are compared as strings; startDate is the first day of endDate's
	 * year, so the report always spans one calendar year up to endDate.
	 */
	private String startDate;
	private String endDate;
	/**
	 * Holds only endDate after setDayDaily, so every vDaily.contains test means the date equals
	 * endDate.
	 */
	private Vector vDaily;

	private String bankCode = BankAssure.CIMB;
	
	/**
	 * Opened in execute and closed in its finally block. outSub gets policy|premium for submits,
	 * outIss each issued policy once, outPen policy and premium per pending record, outCan
	 * policy|W or policy|C, outXCan prior-year cancels and voids.
	 */
	FileOutputStream outSub;
    FileOutputStream outIss;
    FileOutputStream outPen;
    FileOutputStream outCan;
    FileOutputStream outXCan;
    
    Vector vTempSub  = new Vector();  
    /**
     * Policy numbers already written to outIss, so a policy is written once even when both the N
     * and P blocks of setIssue reach it.
     */
    Vector vTempIss  = new Vector();  
    /**
     * Policy numbers already counted in the pendingCase of an N row, a second guard on top of
     * countedPendings.
     */
    Vector vTempPen  = new Vector();  
    Vector vTempCan  = new Vector();  
    
    // main
	public Result execute(Object bean) {
		
		// The bean must be an Object[] whose first element is the end date as yyyyMMdd text; a
		// missing or short value throws, which the catch below turns into a failed Result.
		System.out.println("===================== RteDailyCIMB_New(FOR ZONE).java =======================");
		Result result = null;
		Object[] xs = null;
		try {
			
		    // Each FileOutputStream truncates its file on open. If one open throws, the streams
		    // already opened are still closed in finally, while the rest stay null and closeStream
		    // skips them.
		    outSub = new FileOutputStream("/tmp/DetailSubmitDaily.txt");
		    outIss = new FileOutputStream("/tmp/DetailIssueDaily.txt");
		    outPen = new FileOutputStream("/tmp/DetailPendingDaily.txt");
		    outCan = new FileOutputStream("/tmp/DetailCancelDaily.txt");
		    outXCan = new FileOutputStream("/tmp/DetailXCancelDaily.txt");
		    
			//----- input
			endDate = (String) ((Object[]) bean)[0]; 
			// startDate keeps the end date's year and sets month and day to "01"; an end date
			// written YYYYMMDD gives YYYY0101.
			String yyyy = endDate.substring(0, 4);
			String mm = "01";
			String dd = "01";
			startDate = yyyy + mm + dd;
		
			// Must run after startDate and endDate are set because both are passed into every
			// DailyCIMBLoadTemp; the six strings are filters handed through unchanged.
			initTempTL("ALL", "ALL", "ALL", "ALL", "HQ", "A");
			//----------
			openDirectory();
			//----- main process
            setMTD();
			//--------
			
			//----- output
			Object[] ys = { 
					temp.name(), 
					tempDaily.name(), 
					tempCopy1.name(), 
					tempCopy2.name(), 
					tempDailyCopy.name(),
					tfields,
					tlens,
					vByPos,
					tempSubmit.name(),
					tempIssue.name(),
					tempWithdraw.name(),
					tempCancel.name(),
					tempPending.name(),
					tempMemo.name()
			};
			xs = ys;
			// Result code 0 with the array on success. The order of the array is what the caller
			// reads: five summary temp names, tfields, tlens, vByPos, then the submit, issue,
			// withdraw, cancel, pending and memo temp names.
			result = new Result(xs, 0);
			//-------
			
		} catch (Exception e) {
			// Any exception from opening files, loading temps or the counting passes ends here
			// with code -1 and the message; work already written to temp files is left as it is.
			e.printStackTrace();
			String reason = "error RteDailyCIMB_New:" + e.getMessage();
			xs = null;
			result = new Result(reason, -1);
		} finally {
			// Runs on success and failure alike so the five text files are flushed and released.
			closeStream(outSub);
			closeStream(outIss);
			closeStream(outPen);
			closeStream(outCan);
			closeStream(outXCan);
		}
		return result;
	}

	/**
	 * Returns at once for a stream that was never opened; a failing close is printed rather than
	 * thrown so the remaining streams in the finally block still get closed.
	 */
	private void closeStream(FileOutputStream out){
		if(out == null) return;
		try { out.close(); } catch (Exception e) { e.printStackTrace(); }
	}

	/**
	 * Prints branch, plan and every summary field of each tempDaily row, walking the file with
	 * first() and next() until next() returns false.
	 */
	private void printDaily() throws Exception{
		
		boolean go = tempDaily.first();
		while(go){
			
			System.out.println("go to branch:" + tempDaily.get("branchCode") + "|" + tempDaily.get("planCode"));
			for(int i=0;i<tfields.length;i++){
				System.out.println(tfields[i] + "=" + tempDaily.get(tfields[i]));
			}
			System.out.println("");
			
			go = tempDaily.next();
		}
		
	}
	
	/**
	 * Creates five temp files from separate DailyCIMBLoadTemp loaders built with the same filters
	 * and date range. temp and tempDaily use the same constructor, so they share a layout and row
	 * set; the three copies use the constructor that takes a number and false.
	 */
	private void initTempTL(String reg, String prov, String brCode, String brType, String brStatus, String brCloseStatus) throws Exception{
		// create temp files
		DailyCIMBLoadTemp dlTemp = new DailyCIMBLoadTemp(reg, prov, brCode, brType, brStatus, brCloseStatus, startDate, endDate);
		// The loader object is kept in dlTemp because tfields and tlens are read from it below.
		temp = dlTemp.getTmpFile();
		tempDaily = new DailyCIMBLoadTemp(reg, prov, brCode, brType, brStatus, brCloseStatus, startDate, endDate).getTmpFile();
		tempCopy1 = new DailyCIMBLoadTemp((1), false, reg, prov, brCode, brType, brStatus, brCloseStatus, startDate, endDate).getTmpFile();
		tempCopy2 = new DailyCIMBLoadTemp((2), false, reg, prov, brCode, brType, brStatus, brCloseStatus, startDate, endDate).getTmpFile();
		tempDailyCopy = new DailyCIMBLoadTemp((2), false, reg, prov, brCode, brType, brStatus, brCloseStatus, startDate, endDate).getTmpFile();
		
		// No code in this class assigns tempS afterwards, so each tempS != null block is skipped
		// and getTemp returns null.
		tempS = null;
		
		// Layout of the summary rows, returned to the caller as part of the result array.
		tfields = dlTemp.getTfields();
		tlens = dlTemp.getTlens();
	}
	
	/**
	 * Must run before setMTD: initVectorByPosition reads seller and updateVectorByPosition reads
	 * staff.
	 */
	public void openDirectory() throws Exception{
		seller = CFile.opens("sellerposition@cimb");
		staff = CFile.opens("staff@cimb");
	}
	
	/**
	 * Fills vDaily with the single date endDate, so "daily" amounts are those dated exactly on the
	 * end date.
	 */
	public void setDayDaily() throws Exception {
		
		System.out.println("========= setDayDaily ========");
		vDaily = new Vector();
		String date = endDate;
		vDaily.add(date);
	}
	
	// main logic report.
	public void setMTD() throws Exception {
		// Order matters here: the helpers and the six detail temps must exist before run inserts
		// rows; vByPos must be built before setSubmit looks up positions; setDayDaily must fill
		// vDaily before run and setCancel804 test it; closeFiles comes last.
		payCal = new FirstYearPayingCalculation();
		
		detail = new DailyCIMBDetail();
		tempLayout = new DailyCIMBDetailMakeTempMasic();
		checkTemp = new CheckTempPolicy();
		checkEx = new CheckExtraGroup();
		clo = new RteCheckClosedBranch();
		reg = new RteGetRegion();
		
		// Each detail table is a new temp made by Masic.makeTemp from the same base name and its
		// own spec, so rows from one run are kept apart.
		tempSubmit = Masic.makeTemp("rptcunw", tempLayout.submitSpec());
		tempIssue = Masic.makeTemp("rptcunw", tempLayout.issueSpec());
		tempWithdraw = Masic.makeTemp("rptcunw", tempLayout.withdrawSpec());
		tempCancel = Masic.makeTemp("rptcunw", tempLayout.cancelSpec());
		tempPending = Masic.makeTemp("rptcunw", tempLayout.pendingSpec());
		tempMemo = Masic.makeTemp("rptcunw", tempLayout.memoSpec());
		
		// Rebuilt on every setMTD call so positions are counted only for this run.
		vByPos = new Vector();
		initVectorByPosition();
		
		setDayDaily();
		// run covers pending, submit, issue, cancel/withdraw and void for each application;
		// setCancel804 then adds withdrawals recorded in cancel804 that run's state tests did not
		// already count.
		run();
		setCancel804();
		
		// close stream
		detail.closeFiles();
		
	}		
	
	/**
	 * Matches with indexOf on a single joined string, so true is returned for any policy number
	 * found inside that string, including a shorter fragment of one of the listed numbers.
	 */
	private boolean checkExceptUI(String policyNo){
		
		boolean result = false;
		
		if("UI045006|UI045007|UI044953".indexOf(policyNo) >= 0){
			result = true;
		}
		
		return result;
	}
	
	/**
	 * Walks each application and, inside it, that policy's pay records up to endDate, routing each
	 * record by the policy's state. Pending and submit are handled on every record; issue,
	 * cancel/withdraw and void only on the first processed record of each policy, tracked by
	 * vVoids.
	 */
	private void run() throws Exception{
		
		// countedPolicies holds policies whose submit has been counted once by setSubmit;
		// countedNaN holds policies with a pre-year or blank submit date, which setSubmit then
		// refuses to count.
		Vector countedPolicies = new Vector();
		Vector countedNaN = new Vector();	
		
	    // dsubmit drives the record loop. dsubmitCopy receives a duplicate of its position before
	    // setPending and setSubmit, so those methods can move a cursor without disturbing the
	    // loop.
	    Mrecord dsubmit = CFile.opens("pay_dsubmit@cimb");
		Mrecord dsubmitCopy = CFile.opens("pay_dsubmit@cimb");	// same as dsubmit
		
		Mrecord dsubmitA = CFile.opens("pay_dsubmit@cimb");
		Mrecord dsubmitB = CFile.opens("pay_dsubmit@cimb");
		Mrecord dsubmitC = CFile.opens("pay_dsubmit@cimb");
		Mrecord dsubmitD = CFile.opens("pay_dsubmit@cimb");
		
	    // Shared by setPending, setSubmit, setIssue and setCancel, which each reposition it with
	    // equal on the temp policy number.
	    Mrecord application = CFile.opens("nbapplication@cimb");
	    Mrecord distributor = CFile.opens("distributor@cunderwrite");	//for getting branchcode
	    
	    // Later equal calls search these cursors by temp policy number, so index 1 is the one
	    // those lookups use.
	    dsubmit.start(1);
	    dsubmitCopy.start(1);
	    
	    dsubmitA.start(1);
	    dsubmitB.start(2);
	    dsubmitC.start(2);
	    dsubmitD.start(2);
	    
	    // Keyed by CIMB_2 + temp policy number; setIssue and setCancel read the record at the
	    // position set here.
	    Mrecord bankMovement = CFile.opens("bankmovement@adc");	
	    
	    // One de-duplication vector per channel (main, B, P, C), kept for the whole run so a
	    // policy's pending case is counted once per channel however many pay records it has.
	    Vector countedPendings = new Vector();
	    Vector countedPendingsB = new Vector();
	    Vector countedPendingsP = new Vector();
	    Vector countedPendingsC = new Vector();
	    
	    // Searched by application number in setPending to drop applications refused on or before
	    // endDate.
	    Mrecord refuse = CFile.opens("refuse@cunderwrite");
	    refuse.start(1);
	    
	    // Policies whose first processed pay record has already gone through the issue, cancel and
	    // void blocks; later records of the same policy skip those blocks.
	    Vector vVoids = new Vector();
	    // Shared by setCancel and countVoidPolicy so a policy is counted either as a
	    // cancel/withdraw or as a void, not both.
	    Vector countedVoidCan = new Vector();
	    
	    // A cursor kept apart from application because the called methods reposition application
	    // and would otherwise break this outer walk.
	    Mrecord app = CFile.opens("nbapplication@cimb");
	    
	    String msg = "";
	    // Outer loop over every application from the first record to the last.
	    boolean bApp = app.first();
	    while(bApp) {
	    	
	    	// Positions dsubmit at a pay record of this application's temp policy number; false
	    	// means the policy has no pay records and the inner loop is skipped.
	    	boolean bDsub1 = dsubmit.equal(app.get("tempPolicyNo"));
	    	// Walks this policy's pay records while they are dated on or before endDate. Once
	    	// setSubmit has put the policy in countedPolicies, the walk goes on past records dated
	    	// after endDate, which are skipped below and count nothing.
	    	while(bDsub1 && ( M.cmps(dsubmit.get("sysDate"), endDate) <= 0 || countedPolicies.contains(dsubmit.get("tempPolicyNo")) ) ){
	    		// The loop condition reads countedPolicies for whatever record the cursor is on,
	    		// so this explicit stop is needed once the cursor moves onto another policy.
	    		if(M.cmps(app.get("tempPolicyNo"), dsubmit.get("tempPolicyNo")) != 0){ break; }
	    		// Records dated after endDate add nothing; they are stepped over so the walk can
	    		// still reach later records of a policy already counted.
	    		if(M.cmps(dsubmit.get("sysDate"), endDate) > 0){ bDsub1 = dsubmit.next(); continue; }
		    	System.out.println("f dsub1 temp --- > " + dsubmit.get("tempPolicyNo"));  
		    	
		    	//check excepted UI
		    	if(checkExceptUI(dsubmit.get("tempPolicyNo"))){
		    		// Policies matched by checkExceptUI get no state check and no counting of any
		    		// kind, and are not added to vVoids.
		    		System.out.println(dsubmit.get("tempPolicyNo") + " is excepted UI > go continue next loop");
	    			bDsub1 = dsubmit.next();	
		    		continue;
		    	}
		    	
		    	boolean bDetailsUI = false;
	
	    		// Computed per pay record; its contents pick which of the blocks below run, and
	    		// several may run for one record.
	    		String state = checkTemp.checkTempPolicyStateAtDate(dsubmit.get("tempPolicyNo"), endDate, bDetailsUI );
	    		System.out.println("state->" + state);
	    		// set tag type for array review
	    		int tagState = 0; //0 normal, 1 pending -> withdraw
	    		
	    		// ----- Pending
		    		if(state.indexOf(checkTemp.PENDING) >= 0) {
		    			
		    			// Working days from this record's date to endDate. At 200 or fewer the
		    			// record is counted by setPending; above 200, for example 201, the state
		    			// is turned into a withdraw and tagState becomes 1.
		    			int pendingDaily = DailyCIMBDetail.countBetweenDateWorking(dsubmit.get("sysDate"), endDate);
		    			System.out.println("\tpending day:" + pendingDaily );
		    			if(pendingDaily > 200){
		    				System.out.println("not count temp:" + dsubmit.get("tempPolicyNo") 
		    						+ " more than 200 days(" + pendingDaily + ")");
		    				
		    			    // replaceAll treats PENDING as a regular expression; the resulting
		    			    // WITHDRAW marker lets the cancel/withdraw block below pick the policy
		    			    // up.
		    			    state = state.replaceAll(checkTemp.PENDING, checkTemp.WITHDRAW);
		    				tagState = 1;
		    			}else{
			    			//count by dsubmitCopy
		    				dsubmitCopy.duplicate(dsubmit);
			    			setPending(countedPendings, countedPendingsB, countedPendingsP, countedPendingsC, refuse, dsubmitCopy, application, distributor); 
		    				
		    			}
		    			
		    		}
		    		
	    		// ---- submit
		    		if(state.indexOf(checkTemp.SUBMIT) >= 0) {
		    			
		    			// Only records dated in the report year are passed on. An earlier record
		    			// puts the policy in countedNaN, and setSubmit then returns early for
		    			// every later record of it, so a policy first submitted in a prior year is
		    			// never counted as a submit here.
		    			if( M.cmps(dsubmit.get("sysDate"), startDate) >= 0) {
		    				dsubmitCopy.duplicate(dsubmit);
		    				setSubmit(dsubmitCopy, application, distributor, countedPolicies, countedNaN); 
		    			}else{
		    				countedNaN.add(dsubmit.get("tempPolicyNo"));
		    			}
		    		}
		    		
		    	//------ Issue
		    		if(vVoids.contains(dsubmit.get("tempPolicyNo")) == false) {
		    			if(state.indexOf(checkTemp.ISSUE) >= 0) {
			    			// An issue is counted only when the bankmovement record exists and its
			    			// issue date is on or after startDate.
			    			boolean b = bankMovement.equal(CIMB_2 + dsubmit.get("tempPolicyNo"));
			    			if(b == true && M.cmps(bankMovement.get("issueDate"), startDate) >= 0) {
			    				setIssue(bankMovement, application, distributor);
			    			}
			    		}
		    			
		    	// ------ Cancel / Withdraw
			    		if((state.indexOf(checkTemp.CANCEL) >= 0 || state.indexOf(checkTemp.WITHDRAW) >= 0) 
			    				&& bankMovement.equal(CIMB_2 + dsubmit.get("tempPolicyNo")) ) {
						
			    			    // For a pending policy turned into a withdraw, the cancel date in
			    			    // the record buffer is replaced by the work date getWorkDateNext
			    			    // returns for the record date, endDate and 201; setCancel then
			    			    // reads this value.
			    			    if(tagState == 1){ //pending.. > withdraw
				    				bankMovement.set("cancelDate", DailyCIMBDetail.getWorkDateNext(dsubmit.get("sysDate"), endDate, 201)); 
			    			    }
			    				// Cancellations dated before the year start are not counted.
			    				if(M.cmps(bankMovement.get("cancelDate"), startDate) >= 0){
			    					setCancel(countedVoidCan, bankMovement, application, distributor);
			    				}
			    		}
			    		
		    	// ------ Void
		    			if(countedVoidCan.contains(app.get("tempPolicyNo")) == false){
	    					// Called after the cancel step, which adds the policy to
	    					// countedVoidCan once setCancel passes its checks, so a policy counted
	    					// as cancel or withdraw is not also tested as a void.
	    					setVoid(app.get("tempPolicyNo"), countedVoidCan);
		    			}
	    		}
		    		
		    		// Marks the policy so its later pay records skip the issue, cancel and void
		    		// blocks.
		    		if(vVoids.contains(dsubmit.get("tempPolicyNo")) == false) {
		    			vVoids.add(dsubmit.get("tempPolicyNo"));
		    		}
	    		
	    		// Advances to the next pay record; the loop condition and the policy check above
	    		// decide whether it still belongs to this application.
	    		bDsub1 = dsubmit.next();
		    }
	    	
	    	bApp = app.next();	
	    }
	}
	
	/**
	 * Loads one PositionData per seller position, after a placeholder entry with code "00000" that
	 * getPositionDataObject falls back to.
	 */
	private void initVectorByPosition() throws Exception{
		
		// set position object to vector
		seller.start(1);
		// The placeholder must be first and present, since the lookup fallback searches for
		// "00000" and would recurse without end if it were missing.
		vByPos.add(new PositionData("00000", "<BLANK>")); //init
		
		boolean bSel = seller.first();
		while(bSel){
			PositionData pData = new PositionData(seller.get("sellerPositionCode"), seller.get("position"));
			vByPos.add(pData);			
			bSel = seller.next();
		}
		
		// Switches seller back to index 0 after the walk over index 1.
		seller.start(0);
	}
	
	/**
	 * Delegates to FirstYearPayingCalculation; the calc methods below are called only when this
	 * returns true.
	 */
	public boolean isNextPayInThisYear(Mrecord application){
		return payCal.isNextPayInThisYear(application);
	}
	
	@SuppressWarnings("unchecked")
	public Vector calNextPayInYear(Mrecord application, String endDate) throws Exception{
		// Uses the startDate field as the start of the window, while calNextPayInYearWithStart
		// takes the start from its caller.
		return payCal.calNextPayInYear(application, startDate, endDate);
	}
	
	/**
	 * Used when the window must start at a date from the record, such as the application pay date
	 * in countVoidPolicy or the first submit date in setCancel.
	 */
	@SuppressWarnings("unchecked")
	public Vector calNextPayInYearWithStart(Mrecord application, String startDate, String endDate) throws Exception{
		return payCal.calNextPayInYear(application, startDate, endDate);
	}
	
	@SuppressWarnings("unchecked")
	String sumNextPay(Vector v){
		// Returns the summed premium of the elements from calNextPayInYear as a string, ready for
		// M.addnum.
		return payCal.sumNextPay(v);
	}
	
	/**
	 * Linear search by exact code. When nothing matches it looks up "00000" instead, so it needs
	 * initVectorByPosition to have run first; without the placeholder the fallback would call
	 * itself without end.
	 */
	PositionData getPositionDataObject(String positionCode){
		
		for(int i = 0; i < vByPos.size(); i++){
			PositionData pData = (PositionData)vByPos.elementAt(i);
			if(pData.getCode().compareTo(positionCode) == 0) return pData;
		}
		
		return getPositionDataObject("00000");
	}
	
	// update all position
	void updateVectorByPosition(String sellerCode, String month, boolean existPremInYear, String premium){
		
		// Adds one record's premium, and a case when existPremInYear is true, to the position of
		// the seller in the given two-digit month. A seller not found in staff is counted under
		// the "00000" placeholder.
		PositionData pData = null;
		
		if(staff.equal(sellerCode)){
			String positionCode = staff.get("sellerPositionCode");
			// A position code that is not in vByPos also falls back to the placeholder, through
			// getPositionDataObject.
			pData = getPositionDataObject(positionCode);
			
			if(existPremInYear) pData.addMonthCase(month);
			pData.addMonthPrem(month, premium);
	
			pData.getMonthCasePrem(month);
			
		}else{
			pData = getPositionDataObject("00000");
			
			if(existPremInYear) pData.addMonthCase(month);
			pData.addMonthPrem(month, premium);
	
			pData.getMonthCasePrem(month);
			
		}
			
	}
	
	
	
	/**
	 * Excludes only rows whose region code is "PRE"; the branch code argument does not affect the
	 * result.
	 */
	boolean checkExceptRegion(String reg, String branchCode){
		boolean result = false;
		
		if(reg.equals("PRE")){
			result = true;
		}
		
		return result;
	}
	
	
	/**
	 * Counts one submit pay record. On the first call for a policy it writes a detail row for
	 * every pay record in the year and for every future term of the year, updates seller positions
	 * and adds premium including future terms. It then adds YTD, MTD and same-day amounts to the
	 * N, B, P and C summary rows.
	 */
	@SuppressWarnings("unchecked")
	public void setSubmit(Mrecord dsubmit,  Mrecord application,  Mrecord distributor , Vector countedPolicies, Vector countedNaN) throws Exception {
		
		// A private cursor, so scanning every pay record of the policy leaves the caller's dsubmit
		// position alone.
		Mrecord dsubmitScan = CFile.opens("pay_dsubmit@cimb");	
		dsubmitScan.start(1);	
		
		Vector nextTerm = new Vector();
		
		boolean countPolicy = false;
		boolean countDetail = false;
		
    	// The date of the record being counted; blank or all zeros sends the policy to countedNaN
    	// in the else branch at the end.
    	String sysDatePay = dsubmit.get("sysDate").trim();
   		
   		if(sysDatePay.length() != 0 && M.itis(sysDatePay, '0') == false){
		    	
   			// A policy marked NaN earlier in run, for example because its first record was before
   			// startDate, is never counted as a submit.
   			if(countedNaN.contains(dsubmit.get("tempPolicyNo")) == true) return;
   			
	    	// Repositions the shared application cursor on this policy; the fields read below
	    	// depend on it.
	    	if(application.equal(dsubmit.get("tempPolicyNo")) == false) return;
   		
	    	// Default branch is the application's case-owner branch; a distributor record for the
	    	// sales ID overrides it with a slice of parentStrID.
	    	String branchCode = application.get("caseOwnerBranch");
	    	if(distributor.equal(application.get("salesID"))){
	    		// After conversion the branch is five characters at positions 4 to 8, otherwise
	    		// three at 6 to 8; for a parentStrID of ABCDEFGHIJ that is EFGHI or GHI.
	    		branchCode = (isConvert()? distributor.get("parentStrID").substring(4, 9) : distributor.get("parentStrID").substring(6, 9));
	    	}
	    	// The code "00PMB" is replaced by "00116" before checkCloseBranch maps it through
	    	// checkTransfer with today's date.
	    	branchCode = checkCloseBranch((branchCode.compareTo("00PMB") == 0 ? "00116" : branchCode), DateInfo.sysDate());
	    		    	
	    	// ----- set vars 
	    	String mtdSub = "00000000";	// submit date of the first record of the policy
	    	// The premium of this record; on the first call for a policy it grows by the summed
	    	// future-term premium, and it is what YTD totals receive.
	    	String premSub = dsubmit.get("premium");
			
	    	// First time this policy is seen: it is marked counted here, so the detail rows and
	    	// future-term rows below are written once per policy.
	    	if(countedPolicies.contains(dsubmit.get("tempPolicyNo")) == false) {
	    		
	    		countPolicy = true;
	    		countedPolicies.add(dsubmit.get("tempPolicyNo"));
	    		
	    		if(this.isNextPayInThisYear(application) == true){
	    			nextTerm = this.calNextPayInYear(application, endDate);
	    			// For example, a record premium of 1000 with future terms summing to 2000
	    			// gives premSub 3000 for the YTD totals, while MTD totals add only the
	    			// record's 1000.
	    			premSub = M.addnum(sumNextPay(nextTerm), premSub);
	    		}
	    		
	    		// --- details of every pay record in this year
	    		String[] arr = null;
	    		String policyRefY = "";
	    		String time = "1";
	    		boolean firstRec = true;
	    		
	    		// Scans from the policy's first pay record and stops at the first record of
	    		// another policy or one dated before startDate.
	    		boolean bDsubScan = dsubmitScan.equal(dsubmit.get("tempPolicyNo"));
	    		while(bDsubScan && dsubmitScan.get("tempPolicyNo").compareTo(dsubmit.get("tempPolicyNo")) == 0
	    				&& dsubmitScan.get("sysDate").compareTo(startDate) >= 0){
	    			
	    			// Records with a blank or all-zero date are passed over without a row and
	    			// without advancing time.
	    			if(M.itis(dsubmitScan.get("sysDate"), '0') == false && dsubmitScan.get("sysDate").trim().length() != 0){
	    				
	    				arr = detail.getSubmitDetail(dsubmitScan);
	    				// With no detail the scan stops; the check after the loop then returns
	    				// before anything is counted, as long as this was the last detail fetched.
	    				if(arr == null){ System.out.println("\tno detail");  break; }
	    				
	    				// first term of a policy counts as a case
	    				boolean ePremInYear = dsubmitScan.get("payPeriod").compareTo("0101") == 0 
	    						&& dsubmitScan.get("tempPolicyNo").compareTo(policyRefY) != 0;
	    				
	    				// ePremInYear marks a case only for pay period "0101" on a record whose
	    				// policy differs from policyRefY, the policy of the last counted row. The
	    				// first record's branch submit date, arr[6], is kept in mtdSub and copied
	    				// onto every later row.
	    				if(firstRec){
	    					mtdSub = arr[6];
	    					firstRec = false;
	    				}
	    				// Every detail row of the policy carries the first record's submit value,
	    				// which is also the month used for the seller counts.
	    				arr[6] = mtdSub;	//restore branchSubmit
	    				
	    				// Rows of region PRE are skipped entirely: no detail row, no time step and
	    				// no seller count.
	    				if(!checkExceptRegion(arr[0], branchCode)){
	    					// Excepted policies get no detail row but still advance time and the
	    					// seller counts.
	    					if(!checkExceptUI(dsubmitScan.get("tempPolicyNo").trim())){
	    						insertTempSubmit(arr, time, ePremInYear ? "1" : "0");
	    					}
	    					countDetail = true;
	    					// time counts the rows of the policy as text, "1", "2", "3", and
	    					// continues into the future-term rows below.
	    					time = M.addnum(time, "1");
	    					
	    					//for counting seller
	    					updateVectorByPosition(arr[10], arr[6].substring(4, 6), ePremInYear, arr[4]);
	    					// Month for the seller count is characters 4 and 5 of the first
	    					// record's date, so every pay record of the policy falls in that
	    					// month.
	    					policyRefY = dsubmitScan.get("tempPolicyNo");
	    				}
	    			}
	    			
	    			bDsubScan = dsubmitScan.next();
	    		}
	    		
	    		// Nothing was found to describe, so the policy gets no summary counts even though
	    		// it is already in countedPolicies.
	    		if(arr == null){ return; }
	    		
	    		// nextterm
	    		for(int i = 0; i < nextTerm.size(); i++) {
	    			
	    			// Each element is a String[] from calNextPayInYear; this method uses [0] as
	    			// the transaction date and [1] as the amount.
	    			String[] nextD = (String[])nextTerm.elementAt(i);
	    			
	    			// normalise amount format
	    			nextD[1]= M.rshift(M.undot(nextD[1]), 2, '0');		
	    			// The amount is reshaped with M.undot, M.rshift and M.setlen to a
	    			// nine-character field; a blank result becomes a zero set to the same length.
	    			nextD[1] = M.setlen(nextD[1],9);
	    			if(nextD[1].trim().length() == 0){ 
	    				nextD[1] = M.setlen("0", 9);
	    			}
	    			
	    			// The last scanned row's array is reused, so a future-term row keeps every
	    			// other field of that row and changes only the premium and the date.
	    			arr[4] = nextD[1];
	    			arr[18] = nextD[0];
	    			
	    			if(!checkExceptRegion(arr[0], branchCode)){
	    				if(!checkExceptUI(application.get("tempPolicyNo").trim())){
	    					// A future-term row is marked as a case only when time is still "1",
	    					// meaning no pay record row was counted before it.
	    					insertTempSubmit(arr, time, time.compareTo("1") == 0 ? "1" : "0");
	    				}
	    				time = M.addnum(time, "1");
	    				// Future terms are counted by their own month, characters 4 and 5 of the
	    				// term date, and never as a case.
	    				updateVectorByPosition(arr[10], arr[18].substring(4, 6), false, arr[4]);
	    			}
	    		}
	    		
	    	}else{ //policy already count.
	    		// A policy counted on an earlier record: mtdSub becomes the date of its first pay
	    		// record, found with equal, and no detail rows are written again.
	    		countDetail = true;
	    		dsubmitScan.equal(dsubmit.get("tempPolicyNo"));
	    		mtdSub = dsubmitScan.get("sysDate");
	    	}
	    	
	    	// A new policy with no counted detail rows stops here, so its totals are not added.
	    	if(countDetail == false && countPolicy == true) { return; } // prevent counting twice
	    	String planCode = application.get("planCode");
	    			
	    	//main condition
	    	if(temp.equal(branchCode + TextUtility.fillString(planCode, 4, false) + "N") && isNumber(branchCode) ){ 
	    		// Runs only when an N row exists for branch + plan and the branch code has no
	    		// letters. YTD adds premSub, which includes future terms; MTD adds only this
	    		// record's premium.
	    		temp.set("submitPremYTD", M.addnum(temp.get("submitPremYTD"), premSub));
	    		
	    		// One line per counted record, with the premium set to nine characters.
	    		outSub.write(M.utos(dsubmit.get("tempPolicyNo") + "|" + M.setlen(premSub,9) + "\n"));
	    		
	    		//check month
	    		if(mtdSub.substring(0, 6).equals(endDate.substring(0, 6))){
	    			// The month test compares year and month of the first record's date with
	    			// endDate's.
	    			temp.set("submitPremMTD", M.addnum(temp.get("submitPremMTD"), dsubmit.get("premium")));
	    		}
	            //check daydaily
	            if(vDaily.contains(mtdSub) && tempDaily.equal(branchCode + TextUtility.fillString(planCode, 4, false) + "N")){
	    			// Same-day amount, only when the first record is dated on endDate and a daily
	    			// row exists for the key.
	    			tempDaily.set("submitPremMTD", M.addnum(tempDaily.get("submitPremMTD"), dsubmit.get("premium")));
	    		}
	            // tempS is null after initTempTL, so this block and every later tempS block do
	            // nothing.
	            if(tempS != null){
		            if(mtdSub.equals(endDate) && (tempS.equal(branchCode + TextUtility.fillString(planCode, 4, false) + "N") )){
		    			tempS.set("submitPremMTD", M.addnum(tempS.get("submitPremMTD"), dsubmit.get("premium")));
		    		}
	            }
	    			    		
	    		// case
	    		if(application.get("tempRpNo").compareTo(dsubmit.get("rpNo")) == 0 && 
	    				dsubmit.get("payPeriod").trim().equals("0101")){
	    			// A case is counted when the application's tempRpNo equals this record's rpNo
	    			// and the pay period is "0101", so only the first payment of the policy adds a
	    			// case.
	    			temp.set("submitCaseYTD", M.addnum(temp.get("submitCaseYTD"), "1"));
	    			 
	    			//check month
		    		if(mtdSub.substring(0, 6).equals(endDate.substring(0, 6))){
	        			temp.set("submitCaseMTD", M.addnum(temp.get("submitCaseMTD"), "1"));
		    		}
		            //check daydaily
		            if(vDaily.contains(mtdSub) ){
		    			tempDaily.set("submitCaseMTD", M.addnum(tempDaily.get("submitCaseMTD"), "1"));
		    		}
		            
		            if(tempS != null){
			            if(mtdSub.equals(endDate) ){
			    			tempS.set("submitCaseMTD", M.addnum(tempS.get("submitCaseMTD"), "1"));
			    		}
		            }
	    		}
	    		// Writes the changed N row back; tempDaily is written only under the same date
	    		// test that allowed its change.
	    		temp.update();
	    		
	            if(vDaily.contains(mtdSub)){
	    			tempDaily.update();
	    		}
	            
	            if(tempS != null){
		            if(mtdSub.equals(endDate) ){
		    			tempS.update();
		    		}
	            }
	    			    		
	    	}
	    	// appPrefer
	    	String branchCodeP = getPrefer(application.get("tempPolicyNo"));
	    	// Prefer-branch row B: the code must be exactly five characters and not all zeros.
	    	branchCodeP = (branchCodeP.compareTo("00PMB") == 0? "00116" : branchCodeP);
	    	
	    	if((branchCodeP.trim().length() == 5) && (M.itis(branchCodeP, '0') == false)){	    	
		    	// Takes the same YTD and MTD amounts as the N row but writes no outSub line and no
		    	// tempDaily amounts.
		    	if(branchCodeP.trim().length() != 0 && temp.equal(branchCodeP + TextUtility.fillString(application.get("planCode"), 4, false) + "B")){ 
		    		temp.set("submitPremYTD", M.addnum(temp.get("submitPremYTD"), premSub));
		    		
					// check this month
			 		if(mtdSub.substring(0, 6).equals(endDate.substring(0, 6))){
			 			temp.set("submitPremMTD", M.addnum(temp.get("submitPremMTD"), dsubmit.get("premium")));
			 		}
			 		
			 		if(tempS != null){
				 		if(mtdSub.equals(endDate)){
				 			if(tempS.equal(branchCodeP + TextUtility.fillString(application.get("planCode"), 4, false) + "B") ){
				 				tempS.set("submitPremMTD", M.addnum(tempS.get("submitPremMTD"), dsubmit.get("premium")));
				 				tempS.set("pendingPrem", temp.get("pendingPrem"));
				 			}
				 		}
			 		}
			 		
			    
			    	if(application.get("tempRpNo").compareTo(dsubmit.get("rpNo")) == 0 && 
			    			dsubmit.get("payPeriod").trim().equals("0101")){
		    			temp.set("submitCaseYTD", M.addnum(temp.get("submitCaseYTD"), "1"));
		    			 
		    			//check month
			    		if(mtdSub.substring(0, 6).equals(endDate.substring(0, 6))){
		        			temp.set("submitCaseMTD", M.addnum(temp.get("submitCaseMTD"), "1"));
			    		}
			    		
			    		if(tempS != null){
				            if(mtdSub.equals(endDate) ){
				    			tempS.set("submitCaseMTD", M.addnum(tempS.get("submitCaseMTD"), "1"));
				    			tempS.set("pendingCase", temp.get("pendingCase"));
				    		}
			    		}
			    		
		    		}
			    	// Writes back the B row found by temp.equal above.
			    	temp.update();
			    	
			    	if(tempS != null){
			    		if(mtdSub.equals(endDate) ){
			    			tempS.update();
			    		}
			    	}
			    	
		    	}
		    	
	    	}
    		
	    	// privateBranch
	    	if(branchCode.indexOf("PB") >= 0){
		    	// A branch code containing "PB" has letters, so isNumber rejected it above and its
		    	// N row was skipped; the P row and the outSub line below count it instead.
		    	if(temp.equal(branchCode + TextUtility.fillString(application.get("planCode"), 4, false) + "P")){ 
		    		temp.set("submitPremYTD", M.addnum(temp.get("submitPremYTD"), premSub));
		    		
			    	outSub.write(M.utos(dsubmit.get("tempPolicyNo") + "|" + M.setlen(premSub,9) + "\n"));
			    	
		    		// check this month
			 		if(mtdSub.substring(0, 6).equals(endDate.substring(0, 6))){
			 			temp.set("submitPremMTD", M.addnum(temp.get("submitPremMTD"), dsubmit.get("premium")));
			 		}   
			 		
			 		if(tempS != null){
				 		if(mtdSub.equals(endDate)){
				 			if(tempS.equal(branchCode + TextUtility.fillString(application.get("planCode"), 4, false) + "P") ){
				 				tempS.set("submitPremMTD", M.addnum(tempS.get("submitPremMTD"), dsubmit.get("premium")));
				 				tempS.set("pendingPrem", temp.get("pendingPrem"));
				 			}
				 		}
			 		}
			    
			    	if(application.get("tempRpNo").compareTo(dsubmit.get("rpNo")) == 0 && 
			    			dsubmit.get("payPeriod").trim().equals("0101")){
		    			temp.set("submitCaseYTD", M.addnum(temp.get("submitCaseYTD"), "1"));
		    			 
		    			//check month
			    		if(mtdSub.substring(0, 6).equals(endDate.substring(0, 6))){
		        			temp.set("submitCaseMTD", M.addnum(temp.get("submitCaseMTD"), "1"));
			    		}
			    		
			    		if(tempS != null){
				            if(mtdSub.equals(endDate) ){
				    			tempS.set("submitCaseMTD", M.addnum(tempS.get("submitCaseMTD"), "1"));
				    			tempS.set("pendingCase", temp.get("pendingCase"));
				    		}
			    		}
			    		
		    		}
			    	temp.update();
			    			    	
			    	if(tempS != null){
			    		if(mtdSub.equals(endDate)){
			    			tempS.update();
			    		}
			    	}
			    	
		    	}
	    	}
	    	
	    	// appatWork
	    	String branchCodeC = getAtWork(application.get("tempPolicyNo"));
	    	// If the at-work code is a real five-character non-zero code it is replaced by the
	    	// policy's main branch; otherwise the returned value is kept, so "00000" looks up row
	    	// 00000 + plan + C and a blank skips the block.
	    	branchCodeC = (branchCodeC.trim().length() == 5 && M.itis(branchCodeC, '0') == false ? branchCode : branchCodeC);
	    	
	    	// At-work row C gets the same premium and case rules as the N row, without outSub or
	    	// tempDaily.
	    	if(branchCodeC.trim().length() != 0 && temp.equal(branchCodeC + TextUtility.fillString(application.get("planCode"), 4, false) + "C")){ 
	    		temp.set("submitPremYTD", M.addnum(temp.get("submitPremYTD"), premSub));
		    	
	    		// check this month
		 		if(mtdSub.substring(0, 6).equals(endDate.substring(0, 6))){
		 			temp.set("submitPremMTD", M.addnum(temp.get("submitPremMTD"), dsubmit.get("premium")));
		 		}		 
		 		
		 		if(tempS != null){
			 		if(mtdSub.equals(endDate)){
		     			if(tempS.equal(branchCodeC + TextUtility.fillString(application.get("planCode"), 4, false) + "C") ){
		     				
		     				tempS.set("submitPremMTD", M.addnum(tempS.get("submitPremMTD"), dsubmit.get("premium")));
		     				tempS.set("pendingPrem", temp.get("pendingPrem"));
		     			}
			 		}
		 		}
		    
	    	
		    	if(application.get("tempRpNo").compareTo(dsubmit.get("rpNo")) == 0 && 
		    			dsubmit.get("payPeriod").trim().equals("0101")){
	    			temp.set("submitCaseYTD", M.addnum(temp.get("submitCaseYTD"), "1"));
	    			 
	    			//check month
		    		if(mtdSub.substring(0, 6).equals(endDate.substring(0, 6))){
	        			temp.set("submitCaseMTD", M.addnum(temp.get("submitCaseMTD"), "1"));
		    		}
		    		
		    		if(tempS != null){
			            if(mtdSub.equals(endDate) ){
			    			tempS.set("submitCaseMTD", M.addnum(tempS.get("submitCaseMTD"), "1"));
			    			tempS.set("pendingCase", temp.get("pendingCase"));
			    		}
		    		}
		    		
	    		}
		    	// Writes back the C row.
		    	temp.update();
		    	
		    	if(tempS != null){
			    	if(mtdSub.equals(endDate) ){
			    		tempS.update();
			    	}
		    	}
		    	
	    	}
	    
		}else{
			// no submit date in pay_dsubmit
			countedNaN.add(dsubmit.get("tempPolicyNo"));
		}
	}
	
	// void policies - ytd
	public void setVoid(String policyNo, Vector countedVoidCan) throws Exception {
		
		// Counts a void for one temp policy number: the application must exist and carry a
		// non-blank, non-zero issued policy number that has an ordmast record.
		System.out.println("=== setVoid ===");
		
		// Fresh cursors are opened on each call, so the void check does not move run's cursors.
		Mrecord ordpolicy = CFile.opens("ordmast@mstpolicy");
		Mrecord app = CFile.opens("nbapplication@cimb");
		
		if(app.equal(policyNo) == false) return;
		String orderNo = app.get("policyNo");
		// An application with no issued policy number cannot be a void and is skipped.
		if(orderNo.trim().length() == 0 || M.itis(orderNo, '0') == true) return;
		if(ordpolicy.equal(orderNo) == false) return;
		
		// ordpolicy is positioned on the issued policy, app on the application; both are read by
		// countVoidPolicy.
		countVoidPolicy(ordpolicy, app, countedVoidCan); 
	}
	
	// void policies (status X) - ytd
	public void countVoidPolicy(Mrecord ordmast, Mrecord application, Vector countedVoidCan ) throws Exception {
		
		// Counts a void only when the sales ID has a distributor record, a bankmovement record
		// exists, status 1 is "X" and its date lies between startDate and endDate inclusive.
		String policyNo = application.get("tempPolicyNo");
	   	String status = ordmast.get("policyStatus1");
	   	String statusDate = ordmast.get("policyStatusDate1");
	   	
	   	// Private cursors opened for each call; the distributor must be found before the branch
	   	// slice below is taken.
	   	Mrecord bankMovement = CFile.opens("bankmovement@adc");
	   	Mrecord distributor = CFile.opens("distributor@cunderwrite");
	   	    	
	   	// --- distributor check
	   	if((distributor.equal(ordmast.get("salesID"))) == false){
    		// Without a distributor record no branch can be derived, so the void is not counted.
    		return;
	   	}
	   	// --- bank movement check
	   	if((bankMovement.equal(CIMB_2 + policyNo)) == false){
    		return;
	   	}
    	// Only policies with status X count as void.
    	if(status.equals("X") == false){
    		return;
    	}				    		    	
    	// The status date must fall in the report year up to endDate; both ends are included.
    	if(!(statusDate.compareTo(startDate) >= 0 && statusDate.compareTo(endDate) <= 0)){
    		return;
    	}
    	
    	// -----
    	String issueDate = bankMovement.get("issueDate");
    	// Unlike setSubmit there is no case-owner fallback, because the distributor was found
    	// above.
    	String branchCode = "";
    	
    	
    	// parentID > depot code.
    	if(this.isConvert()){
    		branchCode = distributor.get("parentStrID").substring(4, 9);
        }else{
        	branchCode = distributor.get("parentStrID").substring(6, 9);
        }
		
    			    	
    	// Same "00PMB" replacement and branch transfer mapping as the other counting methods.
    	branchCode = checkCloseBranch((branchCode.compareTo("00PMB") == 0 ? "00116" : branchCode), DateInfo.sysDate());
    	
    	//----- set vars 						    		
		String mtdCan = statusDate;
    		    	
		Mrecord tempSubmit = CFile.opens("pay_dsubmit@cimb");
		tempSubmit.start(1);
		
    	tempSubmit.equal(policyNo);
		
		Vector nextTerm = new Vector();
		// Total premium plus future terms in the year counted from the application's pay date; YTD
		// void totals use this, MTD totals only the total premium.
		String premCan = application.get("totalPremium");
		
	   	if(this.isNextPayInThisYear(application) == true){
			nextTerm = this.calNextPayInYearWithStart(application, application.get("payDate"), endDate);
			premCan = M.addnum(sumNextPay(nextTerm), premCan);
		}
		
    	// mainproduct
		String[] cDetail1 = detail.getWithCancelStatusXDetail(policyNo, statusDate);
		// Integer parse of firstPay and integer division of total premium by it: 1000 over 3
		// periods gives 333. A zero period throws ArithmeticException and a non-numeric value
		// NumberFormatException, both before the null check below.
		int payPeriod = Integer.parseInt(application.get("firstPay"));
		int payPremiumIS = Integer.parseInt(application.get("totalPremium"))/payPeriod;
		
		if(cDetail1 == null){ 
			return;
		}
		// The per-period premium and the issue date go into every first-year cancel row.
		cDetail1[10] = payPremiumIS + "";
		cDetail1[18] = issueDate;

		// One row per first-year pay period, labelled "010" + period: 1 gives "0101", 9 gives
		// "0109", and a tenth period would give "01010". Only the first is marked as a case.
		for(int i = 0; i < payPeriod; i++) {
			
			// A PRE region skips every period row, since cDetail1[0] does not change inside the
			// loop.
			if(checkExceptRegion(cDetail1[0], branchCode)){
      	    	continue;
   	    	}
			if(i == 0){
				if(!checkExceptUI(policyNo)){
					insertTempCancel(cDetail1, "010" + (i + 1), "1" );
				}
			}else{
				if(!checkExceptUI(policyNo)){
					insertTempCancel(cDetail1, "010" + (i + 1), "0" );
				}
			}
		}
		    	
   	// nextterm	
	   	for(int i = 0; 
	   		i < nextTerm.size(); i++) {
	   		
	   		// Here nextD[2] is the pay period label and nextD[1] the amount; the row is a case
	   		// only for period "0101".
	   		String[] nextD = (String[])nextTerm.elementAt(i);
	   		
			// normalise amount format
			nextD[1]= M.rshift(M.undot(nextD[1]), 2, '0');		
			nextD[1] = M.setlen(nextD[1],9);
			if(nextD[1].trim().length() == 0){ 
				nextD[1] = M.setlen("0", 9);
			}
	   		
	   		// Only the premium changes between future-term rows; the issue date written earlier
	   		// stays in [18].
	   		cDetail1[10] = nextD[1];
	   		
	   		if(checkExceptRegion(cDetail1[0], branchCode)){
      	    	continue;
	   		}
	   		if(!checkExceptUI(policyNo)){
	   			insertTempCancel(cDetail1, nextD[2], nextD[2].compareTo("0101") == 0 ? "1" : "0");
	   		}
		}
	// ---------------------------------------------------------------
	
	String planCode = application.get("planCode");
		    	
    // main
    if(temp.equal(branchCode + TextUtility.fillString(planCode, 4, false) + "N") && isNumber(branchCode)){ 
    	
    	//check year
		if(issueDate.substring(0, 4).equals(startDate.substring(0, 4))){
			
			// countedVoidCan gets the policy only here, so a void reaches the cancel vector only
			// when its N row exists and it was issued in the report year.
			countedVoidCan.add(policyNo);
			
			// YTD cancel amounts use premCan, which includes future terms.
			temp.set("cancelCaseYTD", M.addnum(temp.get("cancelCaseYTD"), "1"));
	   		temp.set("cancelPremYTD", M.addnum(temp.get("cancelPremYTD"), premCan));
	   			   		
			//check this month
	   		if(mtdCan.substring(0, 6).equals(endDate.substring(0, 6))){
	   			temp.set("cancelCaseMTD", M.addnum(temp.get("cancelCaseMTD"), "1"));
	   			// MTD uses the application total premium only, when the status date is in
	   			// endDate's month.
	   			temp.set("cancelPremMTD", M.addnum(temp.get("cancelPremMTD"), application.get("totalPremium")));
	   		}
	   		
	   		//check daydaily			
	   		if(vDaily.contains(statusDate)){
	   			// Same-day amounts, only when the status date equals endDate.
	   			if(tempDaily.equal(branchCode + TextUtility.fillString(planCode, 4, false) + "N")){
	   				tempDaily.set("cancelCaseMTD", M.addnum(tempDaily.get("cancelCaseMTD"), "1"));
	   				tempDaily.set("cancelPremMTD", M.addnum(tempDaily.get("cancelPremMTD"), application.get("totalPremium")));
	   			}
	   		}
	   		
	  		if(tempS != null){
		   		if(tempS.equal(branchCode + TextUtility.fillString(planCode, 4, false) + "N")){
		   			if(mtdCan.equals(endDate)){
		   				tempS.set("cancelCaseMTD", M.addnum(tempS.get("cancelCaseMTD"), "1"));
		   				tempS.set("cancelPremMTD", M.addnum(tempS.get("cancelPremMTD"), application.get("totalPremium")));
		   			}
		   		}
	  		}
	   		
	    }else if(!issueDate.substring(0, 4).equals(startDate.substring(0, 4))){

	    	// Prior-year issues are counted in the separate X totals and logged to outXCan with a
	    	// V flag; this branch is reached only when the N row exists.
	    	temp.set("cancelCaseXYTD", M.addnum(temp.get("cancelCaseXYTD"), "1"));
	   		temp.set("cancelPremXYTD", M.addnum(temp.get("cancelPremXYTD"), premCan));
	   		
	   		outXCan.write(M.utos(policyNo + "|" + M.setlen(premCan,9) + "|V\n"));
	   		
	   		//check this month
	   		if(mtdCan.substring(0, 6).equals(endDate.substring(0, 6))){
	   			temp.set("cancelCaseXMTD", M.addnum(temp.get("cancelCaseXMTD"), "1"));
	   			temp.set("cancelPremXMTD", M.addnum(temp.get("cancelPremXMTD"), application.get("totalPremium")));
	   		}
	   		
	   		if(tempS != null){
		   		if(tempS.equal(branchCode + TextUtility.fillString(planCode, 4, false) + "N")){
		   			if(mtdCan.equals(endDate)){
		   				tempS.set("cancelCaseXMTD", M.addnum(tempS.get("cancelCaseXMTD"), "1"));
		   				tempS.set("cancelPremXMTD", M.addnum(tempS.get("cancelPremXMTD"), application.get("totalPremium")));
		   			}			   			   		
		   		}
	   		}
	    	
	    }
		    	
		// Writes the N row back; tempDaily only when the status date is endDate.
		temp.update();
		
		//check daydaily
		if(vDaily.contains(statusDate)){
			tempDaily.update();
		}
		
		if(tempS != null){
			if(mtdCan.equals(endDate)){
				tempS.update();
			}
		}
		
	}
	
	// preferBranch
	String branchCodeP = getPrefer(application.get("tempPolicyNo"));
	// The B, P and C blocks below compare issue year with endDate's year, the same year as
	// startDate, so the split matches the N block.
	branchCodeP = (branchCodeP.compareTo("00PMB") == 0 ? "00116" : branchCodeP);
	
	if((branchCodeP.trim().length() == 5) && (M.itis(branchCodeP, '0') == false)){
		
	    if(branchCodeP.trim().length() != 0){
	    	
	    	// The prefer branch gets the same same-year and prior-year split but no outXCan line
	    	// and no countedVoidCan entry.
	    	if(temp.equal(branchCodeP + TextUtility.fillString(planCode, 4, false) + "B")){
	    		
	    		//check year
	    		if(issueDate.substring(0, 4).equals(endDate.substring(0, 4))){
	    			
	    			temp.set("cancelCaseYTD", M.addnum(temp.get("cancelCaseYTD"), "1"));
	    	   		temp.set("cancelPremYTD", M.addnum(temp.get("cancelPremYTD"), premCan));
	    	   		
	    			//check this month
	    	   		if(mtdCan.substring(0, 6).equals(endDate.substring(0, 6))){
	    	   			temp.set("cancelCaseMTD", M.addnum(temp.get("cancelCaseMTD"), "1"));
	    	   			temp.set("cancelPremMTD", M.addnum(temp.get("cancelPremMTD"), application.get("totalPremium")));
	    	   		}
	    	   		
	    	    }else if(!issueDate.substring(0, 4).equals(endDate.substring(0, 4))){
	    	    	
	    	    	temp.set("cancelCaseXYTD", M.addnum(temp.get("cancelCaseXYTD"), "1"));
	    	   		temp.set("cancelPremXYTD", M.addnum(temp.get("cancelPremXYTD"), premCan));
	    	   		
	    	   		//check this month
	    	   		if(mtdCan.substring(0, 6).equals(endDate.substring(0, 6))){
	    	   			temp.set("cancelCaseXMTD", M.addnum(temp.get("cancelCaseXMTD"), "1"));
	    	   			temp.set("cancelPremXMTD", M.addnum(temp.get("cancelPremXMTD"), application.get("totalPremium")));
	    	   		}
	    	   		
	    	   		if(tempS != null){
		    	   		if(tempS.equal(branchCodeP + TextUtility.fillString(planCode, 4, false) + "B")){
	    	   				if(mtdCan.equals(endDate)){
	    	   					tempS.set("cancelCaseXMTD", M.addnum(tempS.get("cancelCaseXMTD"), "1"));
	    	   					tempS.set("cancelPremXMTD", M.addnum(tempS.get("cancelPremXMTD"), application.get("totalPremium")));
	    	   				}
	    	   				
	    	   			}
	    	   		}
	    	    }
	    		
	    	}
	    	
	    	temp.update();
	    	if(tempS != null){
	    		if(mtdCan.equals(endDate)){
	    			tempS.update();
	    		}
	    	}
	    	
	    }
	}
	
	// privateBranch.
	if(branchCode.indexOf("PB") >= 0){
	    // A branch code containing "PB" failed isNumber, so the N block skipped it; this P block
	    // counts it and writes the outXCan line for prior-year issues.
	    if(temp.equal(branchCode + TextUtility.fillString(planCode, 4, false) + "P")){
	    	
	    	//check year
    		if(issueDate.substring(0, 4).equals(endDate.substring(0, 4))){
    			
    			temp.set("cancelCaseYTD", M.addnum(temp.get("cancelCaseYTD"), "1"));
    	   		temp.set("cancelPremYTD", M.addnum(temp.get("cancelPremYTD"), premCan));
    	   		
    			//check this month
    	   		if(mtdCan.substring(0, 6).equals(endDate.substring(0, 6))){
    	   			temp.set("cancelCaseMTD", M.addnum(temp.get("cancelCaseMTD"), "1"));
    	   			temp.set("cancelPremMTD", M.addnum(temp.get("cancelPremMTD"), application.get("totalPremium")));
    	   		}
    	   		
    	   		
    	    }else if(!issueDate.substring(0, 4).equals(endDate.substring(0, 4))){
    	    	
    	    	temp.set("cancelCaseXYTD", M.addnum(temp.get("cancelCaseXYTD"), "1"));
    	   		temp.set("cancelPremXYTD", M.addnum(temp.get("cancelPremXYTD"), premCan));
    	   		outXCan.write(M.utos(policyNo + "|" + M.setlen(premCan,9) + "|V\n"));
    	   		
    	   		//check this month
    	   		if(mtdCan.substring(0, 6).equals(endDate.substring(0, 6))){
    	   			temp.set("cancelCaseXMTD", M.addnum(temp.get("cancelCaseXMTD"), "1"));
    	   			temp.set("cancelPremXMTD", M.addnum(temp.get("cancelPremXMTD"), application.get("totalPremium")));
    	   		}
    	   		
    	   		if(tempS != null){
	    	   		if(tempS.equal(branchCode + TextUtility.fillString(planCode, 4, false) + "P")){
	    	   			if(mtdCan.equals(endDate)){
	    	   				tempS.set("cancelCaseXMTD", M.addnum(tempS.get("cancelCaseXMTD"), "1"));
	    	   				tempS.set("cancelPremXMTD", M.addnum(tempS.get("cancelPremXMTD"), application.get("totalPremium")));
	    	   			}
	    	   		}
    	   		}
    	   		
    	    }
	    }	
	    
	    temp.update();
	    if(tempS != null){
	    	if(mtdCan.equals(endDate)){
	    		tempS.update();
	    	}
	    }
	}
	
	// atWork
	String branchCodeC = getAtWork(application.get("tempPolicyNo"));
	// Same at-work rule as in setSubmit: a valid five-character code is replaced by the main
	// branch.
	branchCodeC = (branchCodeC.trim().length() == 5 && M.itis(branchCodeC, '0') == false ? branchCode : branchCodeC);
	
    if(branchCodeC.trim().length() != 0){	    	
	    // C row of the void, with the same year split and no outXCan line.
	    if(temp.equal(branchCodeC + TextUtility.fillString(planCode, 4, false) + "C")){
	    	//check year
    		if(issueDate.substring(0, 4).equals(endDate.substring(0, 4))){
    			
    			temp.set("cancelCaseYTD", M.addnum(temp.get("cancelCaseYTD"), "1"));
    	   		temp.set("cancelPremYTD", M.addnum(temp.get("cancelPremYTD"), premCan));

    			//check this month
    	   		if(mtdCan.substring(0, 6).equals(endDate.substring(0, 6))){
    	   			temp.set("cancelCaseMTD", M.addnum(temp.get("cancelCaseMTD"), "1"));
    	   			temp.set("cancelPremMTD", M.addnum(temp.get("cancelPremMTD"), application.get("totalPremium")));
    	   		}
    	   		
    	    }else if(!issueDate.substring(0, 4).equals(endDate.substring(0, 4))){
    	    	
    	    	temp.set("cancelCaseXYTD", M.addnum(temp.get("cancelCaseXYTD"), "1"));
    	   		temp.set("cancelPremXYTD", M.addnum(temp.get("cancelPremXYTD"), premCan));

    	   		//check this month
    	   		if(mtdCan.substring(0, 6).equals(endDate.substring(0, 6))){
    	   			temp.set("cancelCaseXMTD", M.addnum(temp.get("cancelCaseXMTD"), "1"));
    	   			temp.set("cancelPremXMTD", M.addnum(temp.get("cancelPremXMTD"), application.get("totalPremium")));
    	   		}
    	   		
    	   		if(tempS != null){
	    	   		if(tempS.equal(branchCodeC + TextUtility.fillString(planCode, 4, false) + "C")){
	    	   			if(mtdCan.equals(endDate)){
	    	   				tempS.set("cancelCaseXMTD", M.addnum(tempS.get("cancelCaseXMTD"), "1"));
	    	   				tempS.set("cancelPremXMTD", M.addnum(tempS.get("cancelPremXMTD"), application.get("totalPremium")));
	    	   			}
	    	   		}
    	   		}
    	    }
	    }
	    
	    temp.update();
	    if(tempS != null){
	    	if(mtdCan.equals(endDate)){
	    		tempS.update();
	    	}
	    }
    		    	
	}
    		    		    		
  }


	// issued policies - ytd
	public void setIssue(Mrecord bankMovement, Mrecord application, Mrecord distributor) throws Exception {
		
    	// Two private pay-record cursors: tempSubmit must find the policy's first pay record,
    	// tempSubmit1 is positioned the same way.
    	Mrecord tempSubmit = CFile.opens("pay_dsubmit@cimb");
    	Mrecord tempSubmit1 = CFile.opens("pay_dsubmit@cimb");
    	tempSubmit.start(1);
		tempSubmit1.start(1);
			    	
    	// Year of the report, used to tell current-year issues from earlier ones.
    	String yyyy = startDate.substring(0,4);
    	// Only issues dated on or before endDate with a non-zero issue date are counted.
    	if((M.cmps(bankMovement.get("issueDate"), endDate) <= 0) && (M.itis(bankMovement.get("issueDate"), '0') == false)){ 
	    		    		    			    	
    		Vector nextTerm = new Vector();
    		
    		// An issued policy with no pay record or no application is not counted.
    		if(!tempSubmit.equal(bankMovement.get("tempPolicyNo"))) return;

    		if(!application.equal(bankMovement.get("tempPolicyNo"))) return;
    		
    		// Skipped only when both the first pay record's date and the application pay date are
    		// blank or all zeros.
    		if((M.itis(tempSubmit.get("sysDate"), '0') || tempSubmit.get("sysDate").trim().length() == 0)
    				&& (application.get("payDate").trim().length() == 0 || M.itis(application.get("payDate"), '0'))){
    			return;
    		}
    		
    		// Starts blank rather than at the case-owner branch, so without a distributor record
    		// the code stays blank, fails isNumber and no N row is counted.
    		String branchCode = "";
    		if(distributor.equal(application.get("salesID"))){
    			if(this.isConvert()){
    				branchCode = distributor.get("parentStrID").substring(4, 9);
	            }else{
	            	branchCode = distributor.get("parentStrID").substring(6, 9);
	            }
    		}	    			    	
    		branchCode = checkCloseBranch((branchCode.compareTo("00PMB") == 0 ? "00116" : branchCode), DateInfo.sysDate());
    		//----- set vars
    		String mtdIss = bankMovement.get("issueDate");	
	    	tempSubmit1.equal(bankMovement.get("tempPolicyNo"));
    		// Total premium counts only for current-year issues; an earlier issue contributes "0"
    		// here but still adds its future terms below.
    		String premIss = "0";

    		if(mtdIss.substring(0, 4).compareTo(yyyy) == 0){
        		premIss = application.get("totalPremium");        		
    		}else{
    			premIss = "0";
    		}
			
			if(this.isNextPayInThisYear(application) == true){
		    	nextTerm = this.calNextPayInYear(application, endDate);
		    	premIss = M.addnum(sumNextPay(nextTerm), premIss);
		    }
	    	
	    	// mainproduct
			String[] iDetail1 = detail.getIssueDetail(bankMovement, tempSubmit);
			// Same integer division as the cancel count: total premium 1200 over 12 periods gives
			// 100 for each row; a zero or non-numeric firstPay throws.
			int payPeriod = Integer.parseInt(application.get("firstPay"));
			int payPremiumIS = Integer.parseInt(application.get("totalPremium"))/payPeriod;
			
			if(iDetail1 == null){ return; }

			// First-year period rows are written only for issues in the report year; earlier
			// issues get future-term rows only.
			if(mtdIss.substring(0, 4).compareTo(yyyy) == 0){
				
				// Period rows are labelled "010" + n as in countVoidPolicy, and only the first one
				// is a case.
				iDetail1[10] = payPremiumIS + "";
				for(int i = 0; i < payPeriod; i++){
			    	
					if(checkExceptRegion(iDetail1[0], branchCode)){
	    	    		continue;
	    	    	}
						
					if(i == 0){ 
						if(!checkExceptUI(bankMovement.get("tempPolicyNo").trim())){
							insertTempIssue(iDetail1, "010" + (i + 1), "1");
						}
					}else{
						if(!checkExceptUI(bankMovement.get("tempPolicyNo").trim())){
							insertTempIssue(iDetail1, "010" + (i + 1), "0");
						}
					}
			    			
				}
			}
	    			    	
	    	// nextterm	
		    	for(int i = 0; 
		    		i < nextTerm.size(); i++) {
		    		
		    		// nextD[0] is the term date, nextD[1] the amount and nextD[2] the period
		    		// label.
		    		String[] nextD = (String[])nextTerm.elementAt(i);
		    		
		    		// normalise amount format
					nextD[1]= M.rshift(M.undot(nextD[1]), 2, '0');		
					nextD[1] = M.setlen(nextD[1],9);
					if(nextD[1].trim().length() == 0){ 
						nextD[1] = M.setlen("0", 9);
					}
		    		
		    		iDetail1[10] = nextD[1];
		    		// For issue rows the term date goes into [20], the transaction date position
		    		// used by insertTempIssue.
		    		iDetail1[20] = nextD[0];
		    		
		    		if(checkExceptRegion(iDetail1[0], branchCode)){
	    	    		continue;
		    		}
	    			if(!checkExceptUI(bankMovement.get("tempPolicyNo").trim())){
		    			insertTempIssue(iDetail1, nextD[2], nextD[2].compareTo("0101") == 0 ? "1" : "0");
		    		}
				}
			// ---------------------------------------------------------------

			String planCode = application.get("planCode");
	    	
    	    // main
    		if(temp.equal(branchCode + TextUtility.fillString(planCode, 4, false) + "N") && isNumber(branchCode) ){
    								
				// YTD issue premium adds premIss, including future terms, on every counted issue.
				temp.set("issuePremYTD", M.addnum(premIss, temp.get("issuePremYTD")));
				
				if(mtdIss.substring(0, 4).compareTo(yyyy) == 0){
					
					// vTempIss keeps outIss to one line per policy across calls.
					if(!vTempIss.contains(bankMovement.get("tempPolicyNo"))){
				      vTempIss.add(bankMovement.get("tempPolicyNo"));
				      outIss.write(M.utos(bankMovement.get("tempPolicyNo") + "\n"));
					}
								      
					// Issue and conclude cases count only for issues in the report year.
					temp.set("issueCaseYTD", M.addnum(temp.get("issueCaseYTD"), "1"));
					temp.set("concludeCase", M.addnum(temp.get("concludeCase"), "1"));
				}
				
				//check this month
	    		if(mtdIss.substring(0, 6).equals(endDate.substring(0, 6))){	    		
	    			// MTD uses the total premium alone when the issue month equals endDate's
	    			// month.
	    			temp.set("issueCaseMTD", M.addnum(temp.get("issueCaseMTD"), "1"));
	    			temp.set("issuePremMTD", M.addnum(application.get("totalPremium"), temp.get("issuePremMTD") ));    			    			
	    		}
	    				    		
	    		//check daydaily 
	    		if(vDaily.contains(bankMovement.get("issueDate"))){
		    		// Same-day counts only for issues dated on endDate.
		    		if(tempDaily.equal(branchCode + TextUtility.fillString(planCode, 4, false) + "N")){
		    			
		    			tempDaily.set("issuePremMTD", M.addnum(tempDaily.get("issuePremMTD"), application.get("totalPremium") ));
		    			tempDaily.set("issueCaseMTD", M.addnum(tempDaily.get("issueCaseMTD"), "1"));
		    		}
	    		}	
	    		
	    		if(bankMovement.get("issueDate").equals(endDate)){
	    			if(tempS != null){
				    	if(tempS.equal(branchCode + TextUtility.fillString(planCode, 4, false) + "N") ){
				    		tempS.set("issueCaseMTD", M.addnum(tempS.get("issueCaseMTD"), "1"));
				    		tempS.set("issuePremMTD", M.addnum(tempS.get("issuePremMTD"), application.get("totalPremium")));
				    		tempS.set("pendingCase", temp.get("pendingCase"));
				    	}
	    			}
		    	}
	    		
	    		// Conclude premium is added for every counted issue, current year or not.
	    		temp.set("concludePrem", M.addnum(temp.get("concludePrem"), application.get("totalPremium")));
	    		if(tempS != null){
		    		if(bankMovement.get("issueDate").equals(endDate)){
		    			tempS.set("pendingPrem", temp.get("pendingPrem") );
		    		}
	    		}
	    			    		
	    		// Writes back the N row; tempDaily only when its amounts could have changed.
	    		temp.update();
	    		if(vDaily.contains(bankMovement.get("issueDate"))){
	    			tempDaily.update();
	    		}
	    		
	    		if(tempS != null){
		    		if(bankMovement.get("issueDate").equals(endDate)){
		    			tempS.update();
		    		}
	    		}
	    		    		
	    	}
	    	
	    	// appPrefer
	    	String branchCodeP = getPrefer(application.get("tempPolicyNo"));
	    	// Prefer branch B: same YTD and MTD rules as N, but concludePrem is added before the
	    	// year test.
	    	branchCodeP = (branchCodeP.compareTo("00PMB") == 0? "00116" : branchCodeP);
	    	
	    	if((branchCodeP.trim().length() == 5) && (M.itis(branchCodeP, '0') == false)){
	    	
		    	if(branchCodeP.trim().length() !=0 && 
	    			temp.equal(branchCodeP + TextUtility.fillString(planCode, 4, false) + "B")){ 
		    		
					temp.set("issuePremYTD", M.addnum(temp.get("issuePremYTD"), premIss));
					temp.set("concludePrem", M.addnum(temp.get("concludePrem"), application.get("totalPremium")));
		    		
					if(mtdIss.substring(0, 4).compareTo(yyyy) == 0){						
						temp.set("issueCaseYTD", M.addnum(temp.get("issueCaseYTD"), "1"));
						temp.set("concludeCase", M.addnum(temp.get("concludeCase"), "1"));
					}

					//check this month
		    		if(mtdIss.substring(0, 6).equals(endDate.substring(0, 6))){	    		
		    			temp.set("issueCaseMTD", M.addnum(temp.get("issueCaseMTD"), "1"));
		    			temp.set("issuePremMTD", M.addnum(temp.get("issuePremMTD"), application.get("totalPremium")));				    			
		    		}
		    		
		    		if(bankMovement.get("issueDate").equals(endDate)){
		    			if(tempS != null){
			    			if(tempS.equal(branchCodeP + TextUtility.fillString(planCode, 4, false) + "B")){
			    				tempS.set("issueCaseMTD", M.addnum(tempS.get("issueCaseMTD"), "1"));
			    				tempS.set("issuePremMTD", M.addnum(tempS.get("issuePremMTD"), application.get("totalPremium")));
			    				tempS.set("pendingCase", temp.get("pendingCase"));
			    			}
		    			}
	    			}
		    		
		    		temp.update();
		    		
		    		if(tempS != null){
			    		if(bankMovement.get("issueDate").equals(endDate)){
			    			tempS.update();
			    		}
		    		}
		    		
		    	}
		    	
	    	}

	    	// privateBranch.
	    	if(branchCode.indexOf("PB") >= 0){
		    	// A code containing "PB" fails isNumber, so this P block is where such a policy is
		    	// counted and logged to outIss.
		    	if(temp.equal(branchCode + TextUtility.fillString(planCode, 4, false) + "P")){

		    		temp.set("issuePremYTD", M.addnum(temp.get("issuePremYTD"), premIss));
		    		temp.set("concludePrem", M.addnum(temp.get("concludePrem"), application.get("totalPremium")));
		    		
					if(mtdIss.substring(0, 4).compareTo(yyyy) == 0){
						if(!vTempIss.contains(bankMovement.get("tempPolicyNo"))){
						      vTempIss.add(bankMovement.get("tempPolicyNo"));
						      outIss.write(M.utos(bankMovement.get("tempPolicyNo") + "\n"));
						}
						
						temp.set("issueCaseYTD", M.addnum(temp.get("issueCaseYTD"), "1"));
						temp.set("concludeCase", M.addnum(temp.get("concludeCase"), "1"));
					}
					
					//check this month
		    		if(mtdIss.substring(0, 6).equals(endDate.substring(0, 6))){	    		
		    			temp.set("issueCaseMTD", M.addnum(temp.get("issueCaseMTD"), "1"));
		    			temp.set("issuePremMTD", M.addnum(temp.get("issuePremMTD"), application.get("totalPremium")));				    			
		    		}
		    		
		    		if(bankMovement.get("issueDate").equals(endDate)){
		    			if(tempS != null){
			    			if(tempS.equal(branchCode + TextUtility.fillString(planCode, 4, false) + "P")){
			    				tempS.set("issueCaseMTD", M.addnum(tempS.get("issueCaseMTD"), "1"));
			    				tempS.set("issuePremMTD", M.addnum(tempS.get("issuePremMTD"), application.get("totalPremium")));
			    				tempS.set("pendingCase", temp.get("pendingCase"));
			    			}
		    			}
		    		}
		    		
		    		temp.update();    
		    		if(tempS != null){
			    		if(bankMovement.get("issueDate").equals(endDate)){
			    			tempS.update();
			    		}
		    		}
		    			    	
		    	}
	    	}
	    	
	    	// appatWork
	    	String branchCodeC = getAtWork(application.get("tempPolicyNo"));
	    	// At-work C row with the same issue rules as the B row.
	    	branchCodeC = (branchCodeC.trim().length() == 5 && M.itis(branchCodeC, '0') == false ? branchCode : branchCodeC);
	    	
	    	if(branchCodeC.trim().length() != 0){	    	
		    	if(temp.equal(branchCodeC + TextUtility.fillString(planCode, 4, false) + "C")){
		    		
					temp.set("issuePremYTD", M.addnum(temp.get("issuePremYTD"), premIss));
					temp.set("concludePrem", M.addnum(temp.get("concludePrem"), application.get("totalPremium")));
					
					if(mtdIss.substring(0, 4).compareTo(yyyy) == 0){							
						temp.set("issueCaseYTD", M.addnum(temp.get("issueCaseYTD"), "1"));
						temp.set("concludeCase", M.addnum(temp.get("concludeCase"), "1"));
					}
					
					//check this month
		    		if(mtdIss.substring(0, 6).equals(endDate.substring(0, 6))){	    		
		    			temp.set("issueCaseMTD", M.addnum(temp.get("issueCaseMTD"), "1"));
		    			temp.set("issuePremMTD", M.addnum(temp.get("issuePremMTD"), application.get("totalPremium")));				    			
		    		}
		    		
		    		if(bankMovement.get("issueDate").equals(endDate)){
		    			if(tempS != null){
			    			if(tempS.equal(branchCodeC + TextUtility.fillString(planCode, 4, false) + "C")){
			    				tempS.set("issueCaseMTD", M.addnum(tempS.get("issueCaseMTD"), "1"));
			    				tempS.set("issuePremMTD", M.addnum(tempS.get("issuePremMTD"), application.get("totalPremium")));
			    				tempS.set("pendingCase", temp.get("pendingCase"));
			    			}
		    			}
		    		}
		    			    	
		    		temp.update();   
		    		if(tempS != null){
			    		if(bankMovement.get("issueDate").equals(endDate)){
			    			tempS.update();
			    		}
		    		}
		    			    	
		    	}
		    			    		
	    	}
	    	
    	}
    	    	
	}
	
	// for withdraw|cancel - ytd
	@SuppressWarnings("unchecked")
	public void setCancel(Vector countedVoidCan, Mrecord bankMovement, Mrecord application, Mrecord distributor) throws Exception {
		
    	// Counts a withdraw, when the policy was never issued, or a cancel, when it was, with the
    	// year of issue splitting cancels into current-year and X totals.
    	Mrecord tempSubmit = CFile.opens("pay_dsubmit@cimb");
    	Mrecord tempSubmit1 = CFile.opens("pay_dsubmit@cimb");
    	tempSubmit.start(1);
		tempSubmit1.start(1);
	    	
    	// Only cancel dates on or before endDate and not all zeros are counted; run has already
    	// dropped those before startDate.
    	if((M.cmps(bankMovement.get("cancelDate"), endDate) <= 0) && (M.itis(bankMovement.get("cancelDate"), '0') == false)){ 
	    		    		    		
    		Vector nextTerm = new Vector();
    		
    		// A policy already counted as cancel or void is not counted again.
    		if(countedVoidCan.contains(bankMovement.get("tempPolicyNo"))) return;
    		
    		if(!tempSubmit.equal(bankMovement.get("tempPolicyNo"))) return;
    		
    		// The policy's first pay record must have a real date; otherwise nothing is counted.
    		if(M.itis(tempSubmit.get("sysDate"), '0') || tempSubmit.get("sysDate").trim().length() == 0)  return;
    		
    		if(!application.equal(bankMovement.get("tempPolicyNo"))) return;
    		
    		// Marked before any counting, so even when no detail is found below, setVoid and later
    		// calls skip this policy.
    		countedVoidCan.add(bankMovement.get("tempPolicyNo"));
    			    		    		
    		// Case-owner branch is the fallback when no distributor record matches the sales ID.
    		String branchCode = application.get("caseOwnerBranch");
    		if(distributor.equal(application.get("salesID"))){
    			if(this.isConvert()){
    				branchCode = distributor.get("parentStrID").substring(4, 9);
	            }else{
	            	branchCode = distributor.get("parentStrID").substring(6, 9);
	            }
    		}
    			    	
    		branchCode = checkCloseBranch((branchCode.compareTo("00PMB") == 0 ? "00116" : branchCode), DateInfo.sysDate());
    		
    		//----- set vars
    		String premCan = "0";
    		String premWd = "0";
    		
    		// --- check withdraw or cancel.
    		//case not issued > withdraw
    		if(M.itis(bankMovement.get("issueDate"), '0')){
        		
    			// Withdraw: premCan starts at zero, takes the future terms, then every pay record
    			// up to endDate; premWd takes only the pay records. Records of 500 and 500 with
    			// future terms of 300 give premCan 1300 and premWd 1000.
    			premCan = "0";
    			
    			if(this.isNextPayInThisYear(application) == true){
    		    	nextTerm = this.calNextPayInYear(application, endDate);
    		    	premCan = M.addnum(sumNextPay(nextTerm), premCan);
    		    }
    	    	
    	    	// mainproduct
        		String[] wDetail = null;
    			// Walks all pay records of the policy up to endDate, from its first one.
    			boolean b = tempSubmit1.equal(bankMovement.get("tempPolicyNo"));
    			
    			// The first record's date is written into each withdraw row as the submit date.
    			String datex = tempSubmit.get("sysDate");
    			int j = 1;
    			
    			while(b && 
    					tempSubmit1.get("tempPolicyNo").compareTo(tempSubmit.get("tempPolicyNo")) == 0  
    					&& tempSubmit1.get("sysDate").compareTo(endDate) <= 0){
    				   			
    				// A null detail ends the walk; if the first fetch is null, the check after the
    				// loop returns before any summary counting.
    				wDetail = detail.getWithCancelDetail(bankMovement, null, "W", tempSubmit1);
		    		if(wDetail == null){
		    			break;
		    		}
		    		
		    		premWd = M.addnum(premWd, tempSubmit1.get("premium"));
    				premCan = M.addnum(premCan, tempSubmit1.get("premium"));
    				
		    		wDetail[18] = datex;
		    		if(!checkExceptRegion(wDetail[0], branchCode)){
			    		// Rows are labelled "010" + j; only the first record's row is a case.
			    		if(j == 1){
			    			if(!checkExceptUI(tempSubmit1.get("tempPolicyNo").trim())){
			    				insertTempWithdraw(wDetail, "010" + (j), "1");
			    			}
			    		}else{
				    		if(!checkExceptUI(tempSubmit1.get("tempPolicyNo").trim())){
				    			insertTempWithdraw(wDetail, "010" + (j), "0");
				    		}
			    		}
		    		}
					
		    		// j rises for every visited record, so row labels follow record order.
		    		b = tempSubmit1.next();
		    		j += 1;
		    		
    			}
    			
    			if(wDetail == null){ return; }
		    	    			    	
		    	// nextterm	   
			    	for(int i = 0; 
			    		i < nextTerm.size(); i++) {
			    		
			    		String[] nextD = (String[])nextTerm.elementAt(i);
		    		
						// normalise amount format
						nextD[1]= M.rshift(M.undot(nextD[1]), 2, '0');		
						nextD[1] = M.setlen(nextD[1],9);
						if(nextD[1].trim().length() == 0){
							nextD[1] = M.setlen("0", 9);
						}
			    		
			    		wDetail[10] = nextD[1];
			    		// Future-term rows take the term date as submit date and the term amount
			    		// as premium.
			    		wDetail[18] = nextD[0];
			    		
			    		if(checkExceptRegion(wDetail[0], branchCode)){
		    	    		continue;
			    		}
			    		if(!checkExceptUI(bankMovement.get("tempPolicyNo").trim())){
			    			insertTempWithdraw(wDetail, nextD[2], nextD[2].compareTo("0101") == 0 ? "1" : "0");
			    		}
			    		
					}
		    	
	    	}else{
			    // case issued > cancel
		    	premCan = application.get("totalPremium");

				// Cancel: total premium plus future terms in the year counted from the first
				// submit date.
				if(isNextPayInThisYear(application) == true){	
					nextTerm = calNextPayInYearWithStart(application, tempSubmit.get("sysDate"), endDate); 
					premCan = M.addnum(sumNextPay(nextTerm), premCan);
				}
						    	
		    	// mainproduct
				String[] cDetail1 = detail.getWithCancelDetail(bankMovement, null, "C", tempSubmit);
		        // The issue date is written into every cancel row.
		        String cDate = bankMovement.get("issueDate");
		        // Same integer division and failure cases as in setIssue.
		        int payPeriod = Integer.parseInt(application.get("firstPay"));
				int payPremiumWD = Integer.parseInt(application.get("totalPremium"))/payPeriod;
				
				if(cDetail1 == null){ return; }
			
				cDetail1[10] = payPremiumWD + "";
				cDetail1[18] = cDate;
				
				for(int i = 0; i < payPeriod; i++) {
					
					if(checkExceptRegion(cDetail1[0], branchCode)){
		    	    	continue;
					}
	
					if(i == 0){
						if(!checkExceptUI(bankMovement.get("tempPolicyNo").trim())){
							insertTempCancel(cDetail1, "010" + (i + 1), "1");
						}
					}else{
						if(!checkExceptUI(bankMovement.get("tempPolicyNo").trim())){
							insertTempCancel(cDetail1, "010" + (i + 1), "0");
						}
					}
					
			    
				}
				
				// nextterm
			    	for(int i = 0; 
			    		i < nextTerm.size(); i++) {
			    		
			    		String[] nextD = (String[])nextTerm.elementAt(i);
			    		
						// normalise amount format
						nextD[1]= M.rshift(M.undot(nextD[1]), 2, '0');		
						nextD[1] = M.setlen(nextD[1],9);
						if(nextD[1].trim().length() == 0){
							nextD[1] = M.setlen("0", 9);
						}
			    		
			    		cDetail1[10] = nextD[1];
			    		
			    		if(checkExceptRegion(cDetail1[0], branchCode)){
		    	    		continue;
		    	    	}
			    		if(!checkExceptUI(bankMovement.get("tempPolicyNo").trim())){
			    			insertTempCancel(cDetail1, nextD[2], nextD[2].compareTo("0101") == 0 ? "1" : "0");
			    		}
			    		
					}
				// ---------------------------------------------------------------
	    	}
	    	
	    	String planCode = application.get("planCode");
	
		    // Counting splits three ways: never issued is a withdraw, issued in the report year is
		    // a cancel, issued earlier goes to the X totals; the N row needs a numeric branch
		    // code.
		    if(temp.equal(branchCode + TextUtility.fillString(planCode, 4, false) + "N") && isNumber(branchCode) ){		
				
		    	if(M.itis(bankMovement.get("issueDate"), '0')){
		    		
		    		// outCan flags withdraws with W and cancels with C; prior-year cancels go to
		    		// outXCan with the premium.
		    		outCan.write(M.utos(bankMovement.get("tempPolicyNo") + "|W\n"));
		    		
		    		temp.set("withdrawCaseYTD", M.addnum(temp.get("withdrawCaseYTD"), "1"));
		    		temp.set("withdrawPremYTD", M.addnum(temp.get("withdrawPremYTD"), premCan));
		    		
		    		// check mtd
		    		if(bankMovement.get("cancelDate").substring(0, 6).equals(endDate.substring(0, 6))){
		    			
		    			temp.set("withdrawCaseMTD", M.addnum(temp.get("withdrawCaseMTD"), "1"));
		    			// Withdraw YTD uses premCan with future terms; MTD and conclude totals use
		    			// premWd, the paid premium only.
		    			temp.set("withdrawPremMTD", M.addnum(temp.get("withdrawPremMTD"), premWd));	    			
		    			
		    			// submitted this month too
		    			if(tempSubmit.get("sysDate").substring(0, 6).equals(endDate.substring(0, 6))){
		    				// MMTD counts withdraws whose cancel and first submit both fall in
		    				// endDate's month.
		    				temp.set("withdrawCaseMMTD", M.addnum(temp.get("withdrawCaseMMTD"), "1"));	
		    			    temp.set("withdrawPremMMTD", M.addnum(temp.get("withdrawPremMMTD"), premWd));
		    			}
		    		}
		    		
		    		temp.set("concludeCase", M.addnum(temp.get("concludeCase"), "1"));
		    		temp.set("concludePrem", M.addnum(temp.get("concludePrem"), premWd)); 
					
		    		
		    		// Same-day withdraw amounts only when the cancel date is endDate.
		    		if(vDaily.contains(bankMovement.get("cancelDate"))){
			    		if(tempDaily.equal(branchCode + TextUtility.fillString(application.get("planCode"), 4, false) + "N")){

			    			tempDaily.set("withdrawCaseMTD", M.addnum(tempDaily.get("withdrawCaseMTD"), "1"));
							tempDaily.set("withdrawPremMTD", M.addnum(tempDaily.get("withdrawPremMTD"), premWd));
			    		}
		    		}
		    		
		    		if(bankMovement.get("cancelDate").equals(endDate)){
		    			if(tempS != null){
			    			if(tempS.equal(branchCode + TextUtility.fillString(planCode, 4, false) + "N")){
			    				tempS.set("withdrawCaseMTD", M.addnum(tempS.get("withdrawCaseMTD"), "1"));
			    				tempS.set("withdrawPremMTD", M.addnum(tempS.get("withdrawPremMTD"), premWd));
			    				tempS.set("pendingCase", temp.get("pendingCase"));
			    				tempS.set("pendingPrem", temp.get("pendingPrem"));
			    				// submitted this month too
			    				if(tempSubmit.get("sysDate").substring(0, 6).equals(endDate.substring(0, 6))){
			    					tempS.set("withdrawCaseMMTD", M.addnum(tempS.get("withdrawCaseMMTD"), "1"));	    					
			    					tempS.set("withdrawPremMMTD", M.addnum(tempS.get("withdrawPremMMTD"), premWd));
			    				}
			    			}
		    			}
		    		}
		    			    	
		    		
		    	}else if(bankMovement.get("issueDate").substring(0, 4).equals(startDate.substring(0, 4))){
		    		
		    		outCan.write(M.utos(bankMovement.get("tempPolicyNo") + "|C\n"));
		    		 
		    		// Current-year cancel: YTD takes premCan, MTD the total premium.
		    		temp.set("cancelCaseYTD", M.addnum(temp.get("cancelCaseYTD"), "1"));
		    		temp.set("cancelPremYTD", M.addnum(temp.get("cancelPremYTD"), premCan));
		
		    		//check this month
		    		if(bankMovement.get("cancelDate").substring(0, 6).equals(endDate.substring(0, 6))){
		    			temp.set("cancelCaseMTD", M.addnum(temp.get("cancelCaseMTD"), "1"));
		    			temp.set("cancelPremMTD", M.addnum(temp.get("cancelPremMTD"), application.get("totalPremium")));
		    		}
		    		
		    		//check daydaily
		    		if(vDaily.contains(bankMovement.get("cancelDate"))){
			    		if(tempDaily.equal(branchCode + TextUtility.fillString(planCode, 4, false) + "N")){
							
			    			tempDaily.set("cancelCaseMTD", M.addnum(tempDaily.get("cancelCaseMTD"), "1"));
			    			tempDaily.set("cancelPremMTD", M.addnum(tempDaily.get("cancelPremMTD"), application.get("totalPremium")));						
						}
		    		}
		    		
		    		if(tempS != null){
			    		if(bankMovement.get("cancelDate").equals(endDate)){
			    			tempS.set("cancelCaseMTD", M.addnum(tempS.get("cancelCaseMTD"), "1"));
			    			tempS.set("cancelPremMTD", M.addnum(tempS.get("cancelPremMTD"), application.get("totalPremium")));	
			    		}
		    		}
		    		
		    	}else if(!bankMovement.get("issueDate").substring(0, 4).equals(startDate.substring(0, 4))){
		    		
		    		// Issued in an earlier year: counted in the X totals and logged with its
		    		// premium.
		    		temp.set("cancelCaseXYTD", M.addnum(temp.get("cancelCaseXYTD"), "1"));
		    		temp.set("cancelPremXYTD", M.addnum(temp.get("cancelPremXYTD"), premCan));
		    		outXCan.write(M.utos(bankMovement.get("tempPolicyNo") + "|" + M.setlen(premCan,9) + "|C" + "\n"));
		    		
					// check mtd
		    		if(bankMovement.get("cancelDate").substring(0, 6).equals(endDate.substring(0, 6))){
		    			
		    			temp.set("cancelCaseXMTD", M.addnum(temp.get("cancelCaseXMTD"), "1"));
		    			temp.set("cancelPremXMTD", M.addnum(temp.get("cancelPremXMTD"), application.get("totalPremium")));
		    		}
		    		
		    		if(tempS != null){
			    		if(bankMovement.get("cancelDate").equals(endDate)){
			    			tempS.set("cancelCaseXMTD", M.addnum(tempS.get("cancelCaseXMTD"), "1"));
			    			tempS.set("cancelPremXMTD", M.addnum(tempS.get("cancelPremXMTD"), application.get("totalPremium")));
			    		}
		    		}
		    	}
				
		    	// One write-back of the N row covers all three branches above.
		    	temp.update();
				
				//check daydaily
				if(vDaily.contains(bankMovement.get("cancelDate"))){
					tempDaily.update();
				}
				
				if(tempS != null){
					if(bankMovement.get("cancelDate").equals(endDate)){
						tempS.update();
					}
				}
	    	}
	    	
	    	// preferBranch
	    	String branchCodeP = getPrefer(application.get("tempPolicyNo"));
	    	// Prefer branch B: the same three-way split with no outCan or outXCan line.
	    	branchCodeP = (branchCodeP.compareTo("00PMB") == 0? "00116" : branchCodeP);
	    	
	    	if((branchCodeP.trim().length() == 5) && (M.itis(branchCodeP, '0') == false)){
	    	
		    	if(branchCodeP.trim().length() != 0 && 
	    			temp.equal(branchCodeP + TextUtility.fillString(planCode, 4, false) + "B")){
		    		
		    		if(M.itis(bankMovement.get("issueDate"), '0')){
		    			
		    			temp.set("withdrawCaseYTD", M.addnum(temp.get("withdrawCaseYTD"), "1"));
			    		temp.set("withdrawPremYTD", M.addnum(temp.get("withdrawPremYTD"), premCan));
			    		
			    		// check mtd
			    		if(bankMovement.get("cancelDate").substring(0, 6).equals(endDate.substring(0, 6))){
			    			temp.set("withdrawCaseMTD", M.addnum(temp.get("withdrawCaseMTD"), "1"));
							temp.set("withdrawPremMTD", M.addnum(temp.get("withdrawPremMTD"), premWd));
							
							// submitted this month too
			    			if(tempSubmit.get("sysDate").substring(0, 6).equals(endDate.substring(0, 6))){
			    				temp.set("withdrawCaseMMTD", M.addnum(temp.get("withdrawCaseMMTD"), "1"));
			    				temp.set("withdrawPremMMTD", M.addnum(temp.get("withdrawPremMMTD"), premWd));
			    			}
			    		}
			    		
			    		temp.set("concludeCase", M.addnum(temp.get("concludeCase"), "1"));
			    		temp.set("concludePrem", M.addnum(temp.get("concludePrem"), premWd));
			    		
			    		if(bankMovement.get("cancelDate").equals(endDate)){
			    			if(tempS != null){
				    			if(tempS.equal(branchCodeP + TextUtility.fillString(planCode, 4, false) + "B")){			    				
				    				tempS.set("withdrawCaseMTD", M.addnum(tempS.get("withdrawCaseMTD"), "1"));
				    				tempS.set("withdrawPremMTD", M.addnum(tempS.get("withdrawPremMTD"), premWd));
				    				tempS.set("pendingCase", temp.get("pendingCase"));
				    				tempS.set("pendingPrem", temp.get("pendingPrem"));
									// submitted this month too
									if(tempSubmit.get("sysDate").substring(0, 6).equals(endDate.substring(0, 6))){
										tempS.set("withdrawCaseMMTD", M.addnum(tempS.get("withdrawCaseMMTD"), "1"));	    					
										tempS.set("withdrawPremMMTD", M.addnum(tempS.get("withdrawPremMMTD"), premWd));
									}
				    			}
			    			}
			    		}
			    		
		    		}else if(bankMovement.get("issueDate").substring(0, 4).equals(endDate.substring(0, 4))){
		    			
		    			temp.set("cancelCaseYTD", M.addnum(temp.get("cancelCaseYTD"), "1"));
			    		temp.set("cancelPremYTD", M.addnum(temp.get("cancelPremYTD"), premCan));	
					
			    		//check this month
			    		if(bankMovement.get("cancelDate").substring(0, 6).equals(endDate.substring(0, 6))){
			    			temp.set("cancelCaseMTD", M.addnum(temp.get("cancelCaseMTD"), "1"));
			    			temp.set("cancelPremMTD", M.addnum(temp.get("cancelPremMTD"), application.get("totalPremium")));
			    		}
			    		
		    		}else if(!bankMovement.get("issueDate").substring(0, 4).equals(endDate.substring(0, 4))){
		    			
		    			temp.set("cancelCaseXYTD", M.addnum(temp.get("cancelCaseXYTD"), "1"));
			    		temp.set("cancelPremXYTD", M.addnum(temp.get("cancelPremXYTD"), premCan));
			    		
			    		// check mtd
			    		if(bankMovement.get("cancelDate").substring(0, 6).equals(endDate.substring(0, 6))){
			    			temp.set("cancelCaseXMTD", M.addnum(temp.get("cancelCaseXMTD"), "1"));
			    			temp.set("cancelPremXMTD", M.addnum(temp.get("cancelPremXMTD"), application.get("totalPremium")));	    			
			    		}

			    		if(tempS != null){
				    		if(bankMovement.get("cancelDate").equals(endDate)){
				    			tempS.set("cancelCaseXMTD", M.addnum(tempS.get("cancelCaseXMTD"), "1"));
				    			tempS.set("cancelPremXMTD", M.addnum(tempS.get("cancelPremXMTD"), application.get("totalPremium")));
				    		}
			    		}
		    			
		    		}
		    		
		    		temp.update();
		    		if(tempS != null){
			    		if(bankMovement.get("cancelDate").equals(endDate)){
			    			tempS.update();
			    		}
		    		}
		    		
		    	}
		    	
	    	}
	    	
	    	// privateBranch.
	    	if(branchCode.indexOf("PB") >= 0){
		    	// A code containing "PB" failed isNumber, so the N block did not write this
		    	// policy's file line; the P block writes it.
		    	if(temp.equal(branchCode + TextUtility.fillString(planCode, 4, false) + "P")){
	
					if(M.itis(bankMovement.get("issueDate"), '0')){
						
						outCan.write(M.utos(bankMovement.get("tempPolicyNo") + "|W\n"));
						
						temp.set("withdrawCaseYTD", M.addnum(temp.get("withdrawCaseYTD"), "1"));
			    		temp.set("withdrawPremYTD", M.addnum(temp.get("withdrawPremYTD"), premCan));
			    		
			    		// check mtd
			    		if(bankMovement.get("cancelDate").substring(0, 6).equals(endDate.substring(0, 6))){
			    			temp.set("withdrawCaseMTD", M.addnum(temp.get("withdrawCaseMTD"), "1"));
							temp.set("withdrawPremMTD", M.addnum(temp.get("withdrawPremMTD"), premWd));
							
							// submitted this month too
			    			if(tempSubmit.get("sysDate").substring(0, 6).equals(endDate.substring(0, 6))){
			    				temp.set("withdrawCaseMMTD", M.addnum(temp.get("withdrawCaseMMTD"), "1"));	    					
			    				temp.set("withdrawPremMMTD", M.addnum(temp.get("withdrawPremMMTD"), premWd));
			    			}
			    		}
			    		
			    		temp.set("concludeCase", M.addnum(temp.get("concludeCase"), "1"));
			    		temp.set("concludePrem", M.addnum(temp.get("concludePrem"), premWd));
	
			    		if(bankMovement.get("cancelDate").equals(endDate)){
			    			if(tempS != null){
				    			if(tempS.equal(branchCode + TextUtility.fillString(planCode, 4, false) + "P")){
				    				
				    				tempS.set("withdrawCaseMTD", M.addnum(tempS.get("withdrawCaseMTD"), "1"));
				    				tempS.set("withdrawPremMTD", M.addnum(tempS.get("withdrawPremMTD"), premWd));
				    				tempS.set("pendingCase", temp.get("pendingCase"));
				    				tempS.set("pendingPrem", temp.get("pendingPrem"));
									// submitted this month too
									if(tempSubmit.get("sysDate").substring(0, 6).equals(endDate.substring(0, 6))){
										tempS.set("withdrawCaseMMTD", M.addnum(tempS.get("withdrawCaseMMTD"), "1"));	    					
										tempS.set("withdrawPremMMTD", M.addnum(tempS.get("withdrawPremMMTD"), premWd));
									}
				    			}
			    			}
			    		}
			    		
						}else if(bankMovement.get("issueDate").substring(0, 4).equals(endDate.substring(0, 4))){
							
							outCan.write(M.utos(bankMovement.get("tempPolicyNo") + "|C\n"));
							
							temp.set("cancelCaseYTD", M.addnum(temp.get("cancelCaseYTD"), "1"));
				    		temp.set("cancelPremYTD", M.addnum(temp.get("cancelPremYTD"), premCan));	
				    		
				    		//check this month
				    		if(bankMovement.get("cancelDate").substring(0, 6).equals(endDate.substring(0, 6))){
				    			temp.set("cancelCaseMTD", M.addnum(temp.get("cancelCaseMTD"), "1"));
				    			temp.set("cancelPremMTD", M.addnum(temp.get("cancelPremMTD"), application.get("totalPremium")));
				    		}
				    		
						}else if(!bankMovement.get("issueDate").substring(0, 4).equals(endDate.substring(0, 4))){
			    		
			    			temp.set("cancelCaseXYTD", M.addnum(temp.get("cancelCaseXYTD"), "1"));
							temp.set("cancelPremXYTD", M.addnum(temp.get("cancelPremXYTD"), premCan));
							outXCan.write(M.utos(bankMovement.get("tempPolicyNo") + "|" + M.setlen(premCan,9) + "|C" + "\n"));
							
							// check mtd
							if(bankMovement.get("cancelDate").substring(0, 6).equals(endDate.substring(0, 6))){
								temp.set("cancelCaseXMTD", M.addnum(temp.get("cancelCaseXMTD"), "1"));
								temp.set("cancelPremXMTD", M.addnum(temp.get("cancelPremXMTD"), application.get("totalPremium")));
							}
							
							if(tempS != null){
								if(tempS.equal(branchCode + TextUtility.fillString(planCode, 4, false) + "P") && bankMovement.get("cancelDate").equals(endDate)){
									tempS.set("cancelCaseXMTD", M.addnum(tempS.get("cancelCaseXMTD"), "1"));
									tempS.set("cancelPremXMTD", M.addnum(tempS.get("cancelPremXMTD"), application.get("totalPremium")));
								}
							}
			    		}
			    		
			    		temp.update();
			     		if(tempS != null){
				     		if(bankMovement.get("cancelDate").equals(endDate)){
				     			tempS.update();
				     		}
			     		}
			    		
		    	}
	    	}
	    	
	    	// appatWork
	    	String branchCodeC = getAtWork(application.get("tempPolicyNo"));
	    	// At-work C row with the same three-way split as the B row.
	    	branchCodeC = (branchCodeC.trim().length() == 5 && M.itis(branchCodeC, '0') == false ? branchCode : branchCodeC);
	    	
	    	if(branchCodeC.trim().length() != 0 && 
	    			temp.equal(branchCodeC + TextUtility.fillString(planCode, 4, false) + "C")){
	    		
	    		if(M.itis(bankMovement.get("issueDate"), '0')){
	    			
	    			temp.set("withdrawCaseYTD", M.addnum(temp.get("withdrawCaseYTD"), "1"));
		    		temp.set("withdrawPremYTD", M.addnum(temp.get("withdrawPremYTD"), premCan));
		    		
		    		// check mtd
		    		if(bankMovement.get("cancelDate").substring(0, 6).equals(endDate.substring(0, 6))){
		    			temp.set("withdrawCaseMTD", M.addnum(temp.get("withdrawCaseMTD"), "1"));
						temp.set("withdrawPremMTD", M.addnum(temp.get("withdrawPremMTD"), premWd));
						
						// submitted this month too
		    			if(tempSubmit.get("sysDate").substring(0, 6).equals(endDate.substring(0, 6))){
		    				temp.set("withdrawCaseMMTD", M.addnum(temp.get("withdrawCaseMMTD"), "1"));	    					
		    				temp.set("withdrawPremMMTD", M.addnum(temp.get("withdrawPremMMTD"), premWd));
		    			}
		    		}
		    		
		    		temp.set("concludeCase", M.addnum(temp.get("concludeCase"), "1"));
		    		temp.set("concludePrem", M.addnum(temp.get("concludePrem"), premWd));
		    		
		    		if(bankMovement.get("cancelDate").equals(endDate)){
		    			if(tempS != null){
			    			if(tempS.equal(branchCodeC + TextUtility.fillString(planCode, 4, false) + "C")){
	
			    				tempS.set("withdrawCaseMTD", M.addnum(tempS.get("withdrawCaseMTD"), "1"));
			    				tempS.set("withdrawPremMTD", M.addnum(tempS.get("withdrawPremMTD"), premWd));
			    				tempS.set("pendingCase", temp.get("pendingCase"));
			    				tempS.set("pendingPrem", temp.get("pendingPrem"));
								// submitted this month too
								if(tempSubmit.get("sysDate").substring(0, 6).equals(endDate.substring(0, 6))){
									tempS.set("withdrawCaseMMTD", M.addnum(tempS.get("withdrawCaseMMTD"), "1"));	    					
				    				tempS.set("withdrawPremMMTD", M.addnum(tempS.get("withdrawPremMMTD"), premWd));
			    				}
							}
		    			}
		    		}
		    		
	    		}else if(bankMovement.get("issueDate").substring(0, 4).equals(endDate.substring(0, 4))){
	    			
	    			temp.set("cancelCaseYTD", M.addnum(temp.get("cancelCaseYTD"), "1"));
		    		temp.set("cancelPremYTD", M.addnum(temp.get("cancelPremYTD"), premCan));	
		    		
		    		//check this month
		    		if(bankMovement.get("cancelDate").substring(0, 6).equals(endDate.substring(0, 6))){
		    			temp.set("cancelCaseMTD", M.addnum(temp.get("cancelCaseMTD"), "1"));
		    			temp.set("cancelPremMTD", M.addnum(temp.get("cancelPremMTD"), application.get("totalPremium")));
		    		}
		    		
	    		}else if(!bankMovement.get("issueDate").substring(0, 4).equals(endDate.substring(0, 4))){
		    		
	    			temp.set("cancelCaseXYTD", M.addnum(temp.get("cancelCaseXYTD"), "1"));
		    		temp.set("cancelPremXYTD", M.addnum(temp.get("cancelPremXYTD"), premCan));
		    		// check mtd
		    		if(bankMovement.get("cancelDate").substring(0, 6).equals(endDate.substring(0, 6))){
		    			temp.set("cancelCaseXMTD", M.addnum(temp.get("cancelCaseXMTD"), "1"));
		    			temp.set("cancelPremXMTD", M.addnum(temp.get("cancelPremXMTD"), application.get("totalPremium")));
		    		}
		    		
		    		if(tempS != null){		    		
			    		if(tempS.equal(branchCodeC + TextUtility.fillString(planCode, 4, false) + "C")){
			    			if(bankMovement.get("cancelDate").equals(endDate)){
			    				tempS.set("cancelCaseXMTD", M.addnum(tempS.get("cancelCaseXMTD"), "1"));
			    				tempS.set("cancelPremXMTD", M.addnum(tempS.get("cancelPremXMTD"), application.get("totalPremium")));
							}
						}
		    		}
		    		
	    		}		    			    	
	    			    		
	    		temp.update();
	    		if(tempS != null){
		    		if(bankMovement.get("cancelDate").equals(endDate)){
		    			tempS.update();
		    		}
	    		}
	    		
	    	}
	    	
    	}
	}
	
	// withdraw by cancel804 - ytd
	@SuppressWarnings("unchecked")
	public void setCancel804() throws Exception {
		
		/*
		 cancel804 - movement
		 bankmovement - bank product, submitApp / faxApp
		 nbapplication - application
		 distributor - checks that it is a CIMB branch, parent code for the submit branch
		 pay dsubmit - submit date and premium per pay
		 */ 
		
    	Mrecord cancel804 = CFile.opens("cancel804@cunderwrite");
    	// Private cursors for this pass; dsubmit finds a policy's first pay record and dsubmit1
    	// walks all of them.
    	Mrecord bankMovement = CFile.opens("bankmovement@adc");
    	Mrecord application = CFile.opens("nbapplication@cimb");
    	Mrecord distributor = CFile.opens("distributor@cunderwrite");
    	Mrecord dsubmit = CFile.opens("pay_dsubmit@cimb");
    	Mrecord dsubmit1 = CFile.opens("pay_dsubmit@cimb");
    	
    	// Positioning with equalGreat(startDate) and stopping at the first cancel date past
    	// endDate covers the year only when index 1 is ordered by cancel date.
    	cancel804.start(1);
    	dsubmit.start(1);
    	dsubmit1.start(1);
   	
    	boolean bCan = cancel804.equalGreat(startDate); //minimum startDate
    	
    	// Also stops at a cancel date of all zeros, since those fail the non-zero test.
    	while(bCan && M.cmps(cancel804.get("cancelDate"), endDate) <= 0 && M.itis(cancel804.get("cancelDate"), '0') == false){
	    	
	    	System.out.println("cancel804 check :" + cancel804.get("tempPolicyNo"));
	    	
	    	// Evaluated at endDate like in run, with the details flag off.
	    	String state = checkTemp.checkTempPolicyStateAtDate(cancel804.get("tempPolicyNo"), endDate, false);
	    	
	    	// Counted only for a withdraw state, an application and distributor found, parentStrID
	    	// characters 1 to 3 equal to the bank code, cancel option K or R, and no bankmovement
	    	// record or one whose submitApp or faxApp is all zeros.
	    	if(state.indexOf(checkTemp.WITHDRAW) >= 0
	    			&& application.equal(cancel804.get("tempPolicyNo"))
	    			&& distributor.equal(application.get("salesID"))
	    			&& distributor.get("parentStrID").substring(1, 4).compareTo(BankAssure.CIMB) == 0
	    			&& (cancel804.get("cancelOption").equals("K") || cancel804.get("cancelOption").equals("R"))
	    			&& (bankMovement.equal(BankAssure.CIMB + cancel804.get("tempPolicyNo")) == false
	    					|| M.itis(bankMovement.get("submitApp"), '0') || M.itis(bankMovement.get("faxApp"), '0'))
	    			&& application.equal(cancel804.get("tempPolicyNo"))){
	    		
	    		// Case-owner branch is the fallback; a matching distributor overrides it with the
	    		// parentStrID slice.
	    		String branchCode = application.get("caseOwnerBranch");
	    			    		
	    		if(distributor.equal(application.get("salesID"))){

	    			if(this.isConvert()){
		    				branchCode = distributor.get("parentStrID").substring(4, 9);
		            }else{
		            	branchCode = distributor.get("parentStrID").substring(6, 9);
		            }
	    		}
	    		
	    		branchCode = checkCloseBranch((branchCode.compareTo("00PMB") == 0 ? "00116" : branchCode), DateInfo.sysDate());
	    		
	    		// A cancel804 entry with no pay records is logged and skipped.
	    		if(!dsubmit.equal(cancel804.get("tempPolicyNo"))){
	    			System.out.println("cancel804 check continue #8");
	    		}else{
		    		//----- set vars
		    		String firstSubmitDate = dsubmit.get("sysDate");
		
		    		// Sum of the premium of every pay record up to endDate for which a detail row
		    		// was built.
		    		String premCan = "0"; // premium wd
		    		int j = 1;
		    			    				    					    			
					boolean b = dsubmit1.equal(dsubmit.get("tempPolicyNo"));
	    			
	    			while(b && 
	    					dsubmit1.get("tempPolicyNo").compareTo(dsubmit.get("tempPolicyNo")) == 0 
	    					&& dsubmit1.get("sysDate").compareTo(endDate) <= 0){
	    				
	    				String[] wDetail = null;
		    			
		    			// The bankmovement record is passed when one exists, otherwise null, with
		    			// "B" as the detail kind.
		    			if(bankMovement.equal(BankAssure.CIMB + dsubmit1.get("tempPolicyNo"))){
		    				wDetail = detail.getWithCancelDetail(bankMovement, cancel804, "B", dsubmit1);
		    			}else{
		    				wDetail = detail.getWithCancelDetail(null, cancel804, "B", dsubmit1);
		    			}
		    			
		    			if(wDetail != null){
		    				
		    				// Premium is added only when a detail exists, so records without
		    				// detail add nothing to the totals.
		    				premCan = M.addnum(premCan, dsubmit1.get("premium"));
		    				
		    				// Every row carries the first submit date.
		    				wDetail[18] = firstSubmitDate;
		    				// The region check affects only the detail row, not the premium
		    				// already added.
		    				if(!checkExceptRegion(wDetail[0], branchCode)) {
		    					if(j == 1){
		    						if(!checkExceptUI(application.get("tempPolicyNo").trim())){
		    							insertTempWithdraw(wDetail, "010" + j, "1");
		    						}
		    					}else{
		    						if(!checkExceptUI(application.get("tempPolicyNo").trim())){
		    							insertTempWithdraw(wDetail, "010" + j, "0");
		    						}
		    					}
		    				}
		    			}
		    			
	    				// j rises for every visited record, including those without detail, so the
	    				// labels can skip numbers.
	    				b = dsubmit1.next();
	    				j++;
	    			}
		    		                                    		
		    		String planCode = application.get("planCode");
		    		
		    		System.out.println("isnum:" + isNumber(branchCode));
		    		// Same YTD, MTD, MMTD and conclude rules as a withdraw in setCancel, but every
		    		// total uses premCan from the paid records.
		    		if(temp.equal(branchCode + TextUtility.fillString(planCode, 4, false) + "N") && isNumber(branchCode)){
		
						outCan.write(M.utos(cancel804.get("tempPolicyNo") + "|W\n"));
			    		
			    		temp.set("withdrawCaseYTD", M.addnum(temp.get("withdrawCaseYTD"), "1"));
			    		temp.set("withdrawPremYTD", M.addnum(temp.get("withdrawPremYTD"), premCan));
			    		
			    		// check mtd
			    		if(cancel804.get("cancelDate").substring(0, 6).equals(endDate.substring(0, 6))){
			    			temp.set("withdrawCaseMTD", M.addnum(temp.get("withdrawCaseMTD"), "1"));
			    			temp.set("withdrawPremMTD", M.addnum(temp.get("withdrawPremMTD"), premCan));
			    			// submitted this month too
			    			if(dsubmit.get("sysDate").substring(0, 6).equals(endDate.substring(0, 6))){
			    				temp.set("withdrawCaseMMTD", M.addnum(temp.get("withdrawCaseMMTD"), "1"));	    					
			    				temp.set("withdrawPremMMTD", M.addnum(temp.get("withdrawPremMMTD"), premCan));
			    			}
			    		}
			    		
			    		temp.set("concludeCase", M.addnum(temp.get("concludeCase"), "1"));
			    		temp.set("concludePrem", M.addnum(temp.get("concludePrem"), premCan));
			    		
			    		// Same-day withdraw only when the cancel date is endDate.
			    		if(vDaily.contains(cancel804.get("cancelDate"))){
				    		if(tempDaily.equal(branchCode + TextUtility.fillString(application.get("planCode"), 4, false) + "N")){
				    			
				    			tempDaily.set("withdrawCaseMTD", M.addnum(tempDaily.get("withdrawCaseMTD"), "1"));
								tempDaily.set("withdrawPremMTD", M.addnum(tempDaily.get("withdrawPremMTD"), premCan));
				    		}
			    		}
		        	    		
			    		if(cancel804.get("cancelDate").equals(endDate)){
			    			if(tempS != null){
				    			if(tempS.equal(branchCode + TextUtility.fillString(planCode, 4, false) + "N")  && isNumber(branchCode)){
				    				// Repositions dsubmit on the policy's first pay record before
				    				// reading its date for MMTD.
				    				if(dsubmit.equal(cancel804.get("tempPolicyNo"))){
						    			tempS.set("withdrawCaseMTD", M.addnum(tempS.get("withdrawCaseMTD"), "1"));
						    			tempS.set("withdrawPremMTD", M.addnum(tempS.get("withdrawPremMTD"), premCan));
						    			tempS.set("pendingCase", temp.get("pendingCase"));
										tempS.set("pendingPrem", temp.get("pendingPrem"));
										// submitted this month too
										if(dsubmit.get("sysDate").substring(0, 6).equals(endDate.substring(0, 6))){
											tempS.set("withdrawCaseMMTD", M.addnum(tempS.get("withdrawCaseMMTD"), "1"));	    					
											tempS.set("withdrawPremMMTD", M.addnum(tempS.get("withdrawPremMMTD"), premCan));
										}
				    				}
				    			}
			    			}
			    		}
			    		
			    		
			    		temp.update();
			    		
			    		//check daydaily
						if(vDaily.contains(cancel804.get("cancelDate"))){
							tempDaily.update();
						}
						
						if(tempS != null){
							if(cancel804.get("cancelDate").equals(endDate)){
								tempS.update();
							}
						}
		    		}
		    		
			    	// preferBranch
			    	String branchCodeP = getPrefer(application.get("tempPolicyNo"));
			    	// The B and C rows here get YTD, MTD and conclude totals only, with no
			    	// tempDaily amounts and no file line.
			    	branchCodeP = (branchCodeP.compareTo("00PMB") == 0? "00116" : branchCodeP);
			    	
			    	if((branchCodeP.trim().length() == 5) && (M.itis(branchCodeP, '0') == false)){
				    	if(branchCodeP.trim().length() != 0 && 
			    			temp.equal(branchCodeP + TextUtility.fillString(planCode, 4, false) + "B")){
			
				    		temp.set("withdrawCaseYTD", M.addnum(temp.get("withdrawCaseYTD"), "1"));
				    		temp.set("withdrawPremYTD", M.addnum(temp.get("withdrawPremYTD"), premCan));
				    		
				    		// check mtd
				    		if(cancel804.get("cancelDate").substring(0, 6).equals(endDate.substring(0, 6))){
				    			temp.set("withdrawCaseMTD", M.addnum(temp.get("withdrawCaseMTD"), "1"));
				    			temp.set("withdrawPremMTD", M.addnum(temp.get("withdrawPremMTD"), premCan));
				    			// submitted this month too
				    			if(dsubmit.get("sysDate").substring(0, 6).equals(endDate.substring(0, 6))){
				    				temp.set("withdrawCaseMMTD", M.addnum(temp.get("withdrawCaseMMTD"), "1"));	    					
				    				temp.set("withdrawPremMMTD", M.addnum(temp.get("withdrawPremMMTD"), premCan));
				    			}
				    		}
				    		
				    		temp.set("concludeCase", M.addnum(temp.get("concludeCase"), "1"));
				    		temp.set("concludePrem", M.addnum(temp.get("concludePrem"), premCan));
				    		
				    		temp.update();
			    		}
			    		
			    	}
		    		
			    	// privateBranch.
			    	if(branchCode.indexOf("PB") >= 0){
				    	// A code containing "PB" skipped the N row; the P row and its outCan line
				    	// count it here.
				    	if(temp.equal(branchCode + TextUtility.fillString(planCode, 4, false) + "P")){
				    		
				    		outCan.write(M.utos(cancel804.get("tempPolicyNo") + "|W\n"));

				    		temp.set("withdrawCaseYTD", M.addnum(temp.get("withdrawCaseYTD"), "1"));
				    		temp.set("withdrawPremYTD", M.addnum(temp.get("withdrawPremYTD"), premCan));
				    		
				    		// check mtd
				    		if(cancel804.get("cancelDate").substring(0, 6).equals(endDate.substring(0, 6))){
				    		
				    			temp.set("withdrawCaseMTD", M.addnum(temp.get("withdrawCaseMTD"), "1"));
				    			temp.set("withdrawPremMTD", M.addnum(temp.get("withdrawPremMTD"), premCan));
				    			// submitted this month too
				    			if(dsubmit.get("sysDate").substring(0, 6).equals(endDate.substring(0, 6))){
				    				temp.set("withdrawCaseMMTD", M.addnum(temp.get("withdrawCaseMMTD"), "1"));	    					
									temp.set("withdrawPremMMTD", M.addnum(temp.get("withdrawPremMMTD"), premCan));
				    			}
				    		}
				    		temp.set("concludeCase", M.addnum(temp.get("concludeCase"), "1"));
				    		temp.set("concludePrem", M.addnum(temp.get("concludePrem"), premCan));
				    		
				    		temp.update();
				    			    		
				    	}
			    	}
			    	
			    	// appatWork
			    	String branchCodeC = getAtWork(application.get("tempPolicyNo"));
			    	// Same at-work rule as elsewhere: a valid five-character code is replaced by
			    	// the main branch.
			    	branchCodeC = (branchCodeC.trim().length() == 5 && M.itis(branchCodeC, '0') == false ? branchCode : branchCodeC);
			    	
			    	if(branchCodeC.trim().length() != 0 && 
			    			temp.equal(branchCodeC + TextUtility.fillString(planCode, 4, false) + "C")){
			    		temp.set("withdrawCaseYTD", M.addnum(temp.get("withdrawCaseYTD"), "1"));
			    		temp.set("withdrawPremYTD", M.addnum(temp.get("withdrawPremYTD"), premCan));
			    		
			    		// check mtd
			    		if(cancel804.get("cancelDate").substring(0, 6).equals(endDate.substring(0, 6))){
			    			temp.set("withdrawCaseMTD", M.addnum(temp.get("withdrawCaseMTD"), "1"));
			    			temp.set("withdrawPremMTD", M.addnum(temp.get("withdrawPremMTD"), premCan));
			    			
			    			// submitted this month too
			    			if(dsubmit.get("sysDate").substring(0, 6).equals(endDate.substring(0, 6))){
			    				temp.set("withdrawCaseMMTD", M.addnum(temp.get("withdrawCaseMMTD"), "1"));	    					
			    				temp.set("withdrawPremMMTD", M.addnum(temp.get("withdrawPremMMTD"), premCan));
			    			}
			    		}
			    		
			    		temp.set("concludeCase", M.addnum(temp.get("concludeCase"), "1"));
			    		temp.set("concludePrem", M.addnum(temp.get("concludePrem"), premCan));
			    		
			    		temp.update();
			    		
			    	}
	    		}
	    	}
	    	
	    	// Moves to the next cancel804 record; the loop condition decides whether it is still
	    	// in range.
	    	bCan = cancel804.next();
	    	
    	}
	}
	
	/**
	 * Running total of pending premium added to N rows, kept across every setPending call of this
	 * instance.
	 */
	String pendingPrem = "0";
	
	/**
	 * Counts one pending pay record. The pending case is counted once per policy and channel, the
	 * premium on every record; on the first call for a policy it also writes pending detail rows
	 * for every pay record and memo rows.
	 */
	@SuppressWarnings("unchecked")
	public void setPending(Vector countedPendings, Vector countedPendingsB, Vector countedPendingsP, Vector countedPendingsC, Mrecord refuse,Mrecord dsubmit,  Mrecord application,  Mrecord distributor) throws Exception {
		
		boolean countPolicy = false;
   	    	
    	// The policy number is kept because dsubmit is reused for other values before the detail
    	// scan at the end.
    	String data = dsubmit.get("tempPolicyNo"); // constant
    	// A record with an all-zero date is not pending.
    	if(M.itis(dsubmit.get("sysDate"), '0') == true){ return; }
    	if(application.equal(dsubmit.get("tempPolicyNo")) == false) return;
    	// An application refused on or before endDate, with a real refuse date, is not pending; an
    	// all-zero application number skips this check.
    	if(!(M.itis(application.get("applicationNo"), '0') == true)){
    		if(refuse.equal(application.get("applicationNo")) && ( ((refuse.get("cancelDate").compareTo(endDate) <= 0))
    				&& (M.itis(refuse.get("cancelDate"), '0') == false) )){ return; }
    	}
    	
    	// Same branch derivation as in setSubmit: case owner, distributor slice, "00PMB"
    	// replacement and transfer mapping.
    	String branchCode = application.get("caseOwnerBranch");
    	if(distributor.equal(application.get("salesID"))){
    		branchCode = (isConvert()? distributor.get("parentStrID").substring(4, 9) : distributor.get("parentStrID").substring(6, 9));
    	}	    	
    	branchCode = checkCloseBranch((branchCode.compareTo("00PMB") == 0 ? "00116" : branchCode), DateInfo.sysDate());
    	
    	// ------- counting
		if(countedPendings.contains(dsubmit.get("tempPolicyNo")) == false) {
			// countPolicy is true only on the first record of the policy seen in this run, so
			// detail rows below are written once.
			countPolicy = true;
			countedPendings.add(dsubmit.get("tempPolicyNo"));
		}
		    	 
		String planCode = application.get("planCode");
		    	
		if(temp.equal(branchCode + TextUtility.fillString(planCode, 4, false) + "N") && isNumber(branchCode)){
			
			if(countPolicy == true){
					
				// pendingCase goes up once per policy; pendingPrem below goes up for every record,
				// so two records of 400 each give one case and 800.
				if(vTempPen.contains(dsubmit.get("tempPolicyNo")) == false){
					vTempPen.add(dsubmit.get("tempPolicyNo"));
					temp.set("pendingCase", M.addnum(temp.get("pendingCase"), "1"));
				}
	    	}
			
    		// One line per pending record with its premium.
    		outPen.write(M.utos(dsubmit.get("tempPolicyNo") + " " + dsubmit.get("premium") + "\n"));
    		
			temp.set("pendingPrem", M.addnum(temp.get("pendingPrem"), dsubmit.get("premium")));
			
			pendingPrem = M.addnum(pendingPrem, dsubmit.get("premium"));
				    		
			temp.update();
		}
		
    	
    	// appPrefer
    	String branchCodeP = getPrefer(application.get("tempPolicyNo"));
    	branchCodeP = (branchCodeP.compareTo("00PMB") == 0 ? "00116" : branchCodeP);
    	
    	if((branchCodeP.trim().length() == 5) && (M.itis(branchCodeP, '0') == false)){
    	
	    	if(branchCodeP.trim().length() != 0 && 
        	temp.equal(branchCodeP + TextUtility.fillString(planCode, 4, false) + "B")){
	    		
	    		// The B row case is guarded only by countedPendingsB, so it does not depend on
	    		// countPolicy.
	    		if(countedPendingsB.contains(dsubmit.get("tempPolicyNo")) == false){
	    			
	    			temp.set("pendingCase", M.addnum(temp.get("pendingCase"), "1"));
	    			countedPendingsB.add(dsubmit.get("tempPolicyNo")); 
				}
	    		
	    		temp.set("pendingPrem", M.addnum(temp.get("pendingPrem"), dsubmit.get("premium")));
	    		
	    		temp.update();
	    		
	    	}
	    	
    	}

    	// privateBranch.
    	if(branchCode.indexOf("PB") >= 0){
	    	if(temp.equal(branchCode + TextUtility.fillString(planCode, 4, false) + "P")){
	    		
	    		// A code containing "PB" has letters and skipped the N row; the P row counts it
	    		// and writes the outPen line.
	    		if(countPolicy == true){ 
					if(countedPendingsP.contains(dsubmit.get("tempPolicyNo")) == false){
						countedPendingsP.add(dsubmit.get("tempPolicyNo"));
						temp.set("pendingCase", M.addnum(temp.get("pendingCase"), "1"));
		    		}
		    	}
	    		
	    		outPen.write(M.utos(dsubmit.get("tempPolicyNo") + " " + dsubmit.get("premium") + "\n"));
	    		
				temp.set("pendingPrem", M.addnum(temp.get("pendingPrem"), dsubmit.get("premium")));
				
				temp.update();
	    		
	    	}
    	}
    	
    	// appatWork
    	String branchCodeC = getAtWork(application.get("tempPolicyNo"));
    	// At-work rule as elsewhere, then the C row case is guarded by countedPendingsC.
    	branchCodeC = (branchCodeC.trim().length() == 5 && M.itis(branchCodeC, '0') == false ? branchCode : branchCodeC);
    	
    	if(branchCodeC.trim().length() != 0){	    	
	    	if(temp.equal(branchCodeC + TextUtility.fillString(planCode, 4, false) + "C")){
	    		if(countedPendingsC.contains(dsubmit.get("tempPolicyNo")) == false){
	    			countedPendingsC.add(dsubmit.get("tempPolicyNo")); 
	    			temp.set("pendingCase", M.addnum(temp.get("pendingCase"), "1"));
	    		}
	    		
	    		temp.set("pendingPrem", M.addnum(temp.get("pendingPrem"), dsubmit.get("premium")));
	    		temp.update();
	    		
	    	}
    		    	
    	}
		    	
    	
    	// Detail and memo rows are built only on the policy's first pending record.
    	if(countPolicy == false) { return; }
    		
		Mrecord dsubmitA = CFile.opens("pay_dsubmit@cimb");
		dsubmitA.start(1);
		
	    // The first row's branch submit value, arr[11], is copied onto every later row.
	    String branchSubmitHold = "";	// branch submit of the first pay record

	    // n rises for every record visited, including blank or out-of-range ones, so a policy
	    // whose second record has no date gets rows numbered 1 and 3.
	    int n = 1;
	    boolean bDsub = dsubmitA.equal(data);
    	while(bDsub && dsubmitA.get("tempPolicyNo").compareTo(data) == 0){
	    		
    		// Only records with a real date on or before endDate become detail rows.
    		if(dsubmitA.get("sysDate").trim().length() != 0
				&& M.itis(dsubmitA.get("sysDate"),'0') == false
				&& dsubmitA.get("sysDate").compareTo(endDate) <= 0){ 

	    		String[] arr = detail.getPendingDetail(dsubmitA, "");

	    		if(arr != null){
		    		if(n == 1){ 
		    			branchSubmitHold = arr[11]; //hold
		    		}else{// override 
		    			arr[11] = branchSubmitHold; 
		    		}
		    		
		    		// The branch passed to the region check comes from the detail array and does
		    		// not change its result.
		    		String branchCodeY =  arr[1];
		    		if(!checkExceptRegion(arr[0], branchCodeY)){
			    		if(n == 1){
			    			if(!checkExceptUI(dsubmitA.get("tempPolicyNo").trim())){
			    				insertTempPending(arr, n + "", "1");
			    			}
			    		}else{
				    		if(!checkExceptUI(dsubmitA.get("tempPolicyNo").trim())){
				    			insertTempPending(arr, n + "", "0");
				    		}
			    		}
		    		}
	    		}
    	    } 
    	    bDsub = dsubmitA.next();
    	    n++;
	    }
    		
    			
    	//refuse memo
	    Vector mDetail = detail.getMemoDetail(data, endDate);
		
		// No memo rows when the memo list is null or empty.
		if(mDetail == null){ return; }
		if(mDetail.size() == 0){ return; }
		
		for(int k = 0; k < mDetail.size(); k++) {
			
			String[] arr = (String[])mDetail.elementAt(k);
    	    
    	    String branchCodeY = arr[1];

	    	// Memo rows keep their own region filter and the excepted-policy filter.
	    	if(!checkExceptRegion(arr[0], branchCodeY) && checkExceptUI(data) == false){
	    		insertTempMemo(arr);
	    	}
		} 
    }
	
	// check applying
	@SuppressWarnings("unchecked")
	public String getPrefer(String policyNo) { 	
    	// The single-argument overloads are the ones the counting methods call for the B and C
    	// channels.
    	return checkEx.getPrefer(policyNo);	
	}
	
	@SuppressWarnings("unchecked")
	public String getPrefer(String policyNo, String sysDate, String yearSubmit) { 	
    	return checkEx.getPrefer(policyNo, sysDate, yearSubmit);
	}
	
	@SuppressWarnings("unchecked")
	public String getPrivateBranch(String policyNo) {
    	return checkEx.getPrivateBranch(policyNo);
	}
	
	@SuppressWarnings("unchecked")
	public String getPrivateBranch(String policyNo, String sysDate, String yearSubmit) {
    	return checkEx.getPrivateBranch(policyNo, sysDate, yearSubmit);
	}
	
	@SuppressWarnings("unchecked")
	public String getAtWork(String policyNo) {
    	return checkEx.getAtWork(policyNo);
	}
	
	@SuppressWarnings("unchecked")
	public String getAtWork(String policyNo, String sysDate, String yearSubmit) {
    	return checkEx.getAtWork(policyNo, sysDate, yearSubmit);
	}
    
	
	/**
	 * Chooses which slice of parentStrID is taken as the branch code: five characters after
	 * conversion, three before.
	 */
	boolean isConvert(){
    	return CIMB.afterConvert();
    }
    
	/**
	 * Copies a submit detail array to the submit temp by position; x needs at least 25 elements,
	 * while the period label and case flag come from the arguments.
	 */
	private void insertTempSubmit(String[] x, String payPeriod, String casee){
	    	
		    	tempSubmit.set("regionCode", x[0]);
		    	tempSubmit.set("branchCode", x[1]);
		    	tempSubmit.set("branchName", x[2]);
		    	tempSubmit.set("policyRef", x[3]);
		    	tempSubmit.set("premium", x[4]);
		    	tempSubmit.set("planName", x[5]);
		    	tempSubmit.set("branchSubmit", x[6]);
		    	tempSubmit.set("citizenID", x[7]);
		    	tempSubmit.set("insuredFName", x[8]);
		    	tempSubmit.set("insuredLName", x[9]);
		    	tempSubmit.set("sellerCode", x[10]);
		    	tempSubmit.set("sellerName", x[11]);
		    	tempSubmit.set("sellerPosition", x[12]);
		    	tempSubmit.set("sumAssured", x[13]);
		    	tempSubmit.set("mode", x[14]);
		    	tempSubmit.set("group", x[15]);
		    	tempSubmit.set("referalID", x[16]);
		    	tempSubmit.set("referalName", x[17]);
		    	tempSubmit.set("transactionDate", x[18]);
		    	tempSubmit.set("time", payPeriod);
		    	tempSubmit.set("productType", x[19]);
		    	tempSubmit.set("case", casee );
		    	tempSubmit.set("zoneCode", x[20]);
		    	tempSubmit.set("nameBE", x[21]);
		    	tempSubmit.set("nameBH", x[22]);
		    	tempSubmit.set("SMCode", x[23]);
		    	tempSubmit.set("SMName", x[24]);
		    	
			    tempSubmit.insert();
	    }
	    
	    /**
	     * The issue array has 27 elements: premium sits at [10], the transaction date at [20], and
	     * positions from [21] on shift by two against the submit layout.
	     */
	    private void insertTempIssue(String[] x, String payPeriod, String casee){					    	
	
		    	tempIssue.set("regionCode", x[0]);
		    	tempIssue.set("branchCode", x[1]);
		    	tempIssue.set("branchName", x[2]);
		    	tempIssue.set("policyNo", x[3]);
		    	tempIssue.set("remark", x[4]);
		    	tempIssue.set("planName", x[5]);
		    	tempIssue.set("citizenID", x[6]);
		    	tempIssue.set("insuredFName", x[7]);
		    	tempIssue.set("insuredLName", x[8]);
		    	tempIssue.set("sumAssured", x[9]);
		    	tempIssue.set("premium", x[10]);
		    	tempIssue.set("branchSubmit", x[11]);
		    	tempIssue.set("changeStatusDate", x[12]);
		    	tempIssue.set("staffID", x[13]);
		    	tempIssue.set("staffName", x[14]);
		    	tempIssue.set("policyRef", x[15]);
		    	tempIssue.set("mode", x[16]);
		    	tempIssue.set("group", x[17]);
		    	tempIssue.set("referalID", x[18]);
		    	tempIssue.set("referalName", x[19]);
		    	tempIssue.set("transactionDate", x[20]);
		    	tempIssue.set("payPeriod", payPeriod);
		    	tempIssue.set("productType", x[21]);
		    	tempIssue.set("case", casee);
		    	tempIssue.set("zoneCode", x[22]);
		    	tempIssue.set("nameBE", x[23]);
		    	tempIssue.set("nameBH", x[24]);
		    	tempIssue.set("SMCode", x[25]);
		    	tempIssue.set("SMName", x[26]);
		    	
		    	tempIssue.insert();
	    	
	    }
	    
	    /**
	     * Withdraw layout: net premium at [10] and submit date at [18], the two positions the
	     * withdraw counting overwrites.
	     */
	    private void insertTempWithdraw(String[] x, String payPeriod, String casee) {
					    	
	    	tempWithdraw.set("regionCode", x[0]);
	    	tempWithdraw.set("branchCode", x[1]);
	    	tempWithdraw.set("branchName", x[2]);
	    	tempWithdraw.set("policyRef", x[3]);
	    	tempWithdraw.set("remark", x[4]);
	    	tempWithdraw.set("planName", x[5]);
	    	tempWithdraw.set("citizenID", x[6]);
	    	tempWithdraw.set("insuredFName", x[7]);
	    	tempWithdraw.set("insuredLName", x[8]);
	    	tempWithdraw.set("sumInsured", x[9]);
	    	tempWithdraw.set("netPrem", x[10]);
	    	tempWithdraw.set("changeStatusDate", x[11]);
	    	tempWithdraw.set("staffID", x[12]);
	    	tempWithdraw.set("staffName", x[13]);
	    	tempWithdraw.set("mode", x[14]);
	    	tempWithdraw.set("group", x[15]);
	    	tempWithdraw.set("referalID", x[16]);
	    	tempWithdraw.set("referalName", x[17]);
	    	tempWithdraw.set("submitDate", x[18]);
	    	tempWithdraw.set("payPeriod", payPeriod);
	    	tempWithdraw.set("productType", x[19]);
	    	tempWithdraw.set("case", casee);
	    	tempWithdraw.set("zoneCode", x[20]);
	    	tempWithdraw.set("nameBE", x[21]);
	    	tempWithdraw.set("nameBH", x[22]);
	    	tempWithdraw.set("SMCode", x[23]);
	    	tempWithdraw.set("SMName", x[24]);
					    	
	    	tempWithdraw.insert();
			    	
	    }
    
	    /**
	     * Cancel layout matches the withdraw one except that [18] is stored as the issue date.
	     */
	    private void insertTempCancel(String[] x, String payPeriod, String casee) {					    	
	
	    	tempCancel.set("regionCode", x[0]);
	    	tempCancel.set("branchCode", x[1]);
	    	tempCancel.set("branchName", x[2]);
	    	tempCancel.set("policyRef", x[3]);
	    	tempCancel.set("remark", x[4]);
	    	tempCancel.set("planName", x[5]);
	    	tempCancel.set("citizenID", x[6]);
	    	tempCancel.set("insuredFName", x[7]);
	    	tempCancel.set("insuredLName", x[8]);
	    	tempCancel.set("sumInsured", x[9]);
	    	tempCancel.set("netPrem", x[10]);
	    	tempCancel.set("changeStatusDate", x[11]);
	    	tempCancel.set("staffID", x[12]);
	    	tempCancel.set("staffName", x[13]);
	    	tempCancel.set("mode", x[14]);
	    	tempCancel.set("group", x[15]);
	    	tempCancel.set("referalID", x[16]);
	    	tempCancel.set("referalName", x[17]);
	    	tempCancel.set("issueDate", x[18]);
	    	tempCancel.set("payPeriod", payPeriod);
	    	tempCancel.set("productType", x[19]);
	    	tempCancel.set("case", casee);
	    	tempCancel.set("zoneCode", x[20]);
	    	tempCancel.set("nameBE", x[21]);
	    	tempCancel.set("nameBH", x[22]);
	    	tempCancel.set("SMCode", x[23]);
	    	tempCancel.set("SMName", x[24]);
	    	
	    	tempCancel.insert();
	    	
	     }
	    
	    /**
	     * Pending layout puts the held branch submit value at [11] and the row number in time.
	     */
	    private void insertTempPending(String[] x, String payPeriod, String casee){	
	    	    
	    	tempPending.set("regionCode", x[0]);
	    	tempPending.set("branchCode", x[1]);
	    	tempPending.set("branchName", x[2]);
	    	tempPending.set("policyRef", x[3]);
	    	tempPending.set("remark", x[4]);
	    	tempPending.set("planName", x[5]);
	    	tempPending.set("citizenID", x[6]);
	    	tempPending.set("insuredFName", x[7]);
	    	tempPending.set("insuredLName", x[8]);
	    	tempPending.set("sumInsured", x[9]);
	    	tempPending.set("netPrem", x[10]);
	    	tempPending.set("branchSubmit", x[11]);
	    	tempPending.set("staffID", x[12]);
	    	tempPending.set("staffName", x[13]);
	    	tempPending.set("mode", x[14]);
	    	tempPending.set("group", x[15]);
	    	tempPending.set("referalID", x[16]);
	    	tempPending.set("referalName", x[17]);
	    	tempPending.set("transactionDate", x[18]);
	    	tempPending.set("time", payPeriod);
	    	tempPending.set("productType", x[19]);
	    	tempPending.set("case", casee);
	    	tempPending.set("zoneCode", x[20]);
	    	tempPending.set("nameBE", x[21]);
	    	tempPending.set("nameBH", x[22]);
	    	tempPending.set("SMCode", x[23]);
	    	tempPending.set("SMName", x[24]);
	    	
	    	tempPending.insert();
	    	
	     }
	     
	    /**
	     * Memo arrays carry 29 elements; the memo code, description, request date and pending days
	     * sit at [22] to [25].
	     */
	    private void insertTempMemo(String[] x){
	    	
	    	tempMemo.set("regionCode", x[0]);
	    	tempMemo.set("branchCode", x[1]);
	    	tempMemo.set("branchName", x[2]);
	    	tempMemo.set("staffID", x[3]);
	    	tempMemo.set("staffName", x[4]);
	    	tempMemo.set("policyRef", x[5]);
	    	tempMemo.set("insuredFName", x[6]);
	    	tempMemo.set("insuredLName", x[7]);
	    	tempMemo.set("planName", x[8]);
	    	tempMemo.set("sumInsured", x[9]);
	    	tempMemo.set("netPrem", x[10]);
	    	tempMemo.set("appReceiveDate", x[11]);
	    	tempMemo.set("mode", x[12]);
	    	tempMemo.set("group", x[13]);
	    	tempMemo.set("referalID", x[14]);
	    	tempMemo.set("referalName", x[15]);
	    	tempMemo.set("nameBE", x[16]);
	    	tempMemo.set("nameBH", x[17]);
	    	tempMemo.set("transactionDate", x[18]);
	    	tempMemo.set("productType", x[19]);
	    	tempMemo.set("sequence", x[20]);
	    	tempMemo.set("memoGroup", x[21]);
	    	tempMemo.set("memoCode", x[22]);
	    	tempMemo.set("memoDescription", x[23]);
	    	tempMemo.set("memoRequestDate", x[24]);
	    	tempMemo.set("pendingDays", x[25]);
	    	tempMemo.set("zoneCode", x[26]);
	    	tempMemo.set("SMCode", x[27]);
	    	tempMemo.set("SMName", x[28]);
	    	
	    	tempMemo.insert();
	    	
	    	
		 }
	    
	    public String checkCloseBranch(String branchCodeX, String sysdate) throws Exception{
	    	// Delegates to checkTransfer with the given date; every caller passes today's date.
	    	return clo.checkTransfer(branchCodeX, sysdate);
	    }
        
	    public TempMasicFile getTempFile(){
	    	return temp;
	    }
	    
	    public TempMasicFile getTempFileDaily(){
	    	return tempDaily;
	    }
	    
	    /**
	     * Returns tempS, which initTempTL sets to null.
	     */
	    public TempMasicFile getTemp(){
	    	return tempS;
	    }
	    
	    /**
	     * False for blank input or any ASCII letter; digits, spaces and punctuation pass, so
	     * "00116" is true and "0PB12" false.
	     */
	    public boolean isNumber(String x){
	    	if(x.trim().length() == 0) return false;
	    	
			char c;
			for(int i = 0;i < x.length(); i++){
				c = x.charAt(i);
				// Only the ranges a-z and A-Z are rejected, so letters outside ASCII are not
				// caught by this test.
				if( 'a' <= c  && c <= 'z' || 'A' <= c && c <= 'Z'){
					return false;
				}
			}
		
			return true;
	    }
	    
 public static void main(String[] x) {
 }

}
