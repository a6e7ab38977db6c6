/*
 * Produces a daily report of submitted, approved and cancelled policy counts and premiums per
 * branch and plan kind, both month to date and year to date, as one workbook per region or SME
 * group plus super-region summaries. Each constructor fixes the report date and then calls
 * creatTempFile, findData and createdExcelRegion in that order. The first builds the keyed
 * in-memory tables. The second seeds a zero row per branch and plan kind from the distributor
 * hierarchy, adds bank movement data into those rows, and writes pipe-delimited detail files. The
 * third reads the rows back in report order to draw sheets. findData leaves the tables on key 1
 * (branch, plan kind, group) for lookups, and createdExcelRegion switches them back to key 0;
 * between the approval and cancellation passes, adjustR7 and decreaseApproveOldSales shift
 * approved premium between sellers in the same shared tables.
 */
package rte.bl.adc.bay.daily;

import insure.PlanType;

import java.io.FileOutputStream;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.cfile.TempFile;
import utility.support.DateInfo;

/**
 * Every constructor runs the whole job, so creating an instance produces all output files; the
 * tables live in fields only to carry data from one step to the next.
 */
public class ShowDetail_OL_CL_V2 {

	/**
	 * Column layout shared by temp, tempSME, tempBR, tempDSA and the per-region tables built in
	 * createdExcelRegion. tfields and tlens are matched by position, eighteen entries each: six
	 * descriptive columns, then six MTD and six YTD counters.
	 */
	private String[] tfields = { "superRegion", "group", "region", "branchCode", "branchName", "planType",			
			"MTD_Submit_Case", "MTD_Submit_Premium",
			"MTD_Approve_Case", "MTD_Approve_Premium",
			"MTD_Cancel_Case", "MTD_Cancel_Premium",
			"YTD_Submit_Case", "YTD_Submit_Premium",
			"YTD_Approve_Case", "YTD_Approve_Premium",
			"YTD_Cancel_Case", "YTD_Cancel_Premium" };

	/**
	 * Widths pair with tfields. region holds a 10-character structure ID, and chars 5 to 9 of it
	 * give the four-character code used in file and sheet names. planType is a single M or O.
	 * Counters are strings of up to 8 digits for cases and 20 for premiums, summed with M.addnum.
	 */
	private int[] tlens = { 10, 3, 10, 5, 50, 1,
			8, 20,			
			8, 20,
			8, 20,
			8, 20,
			8, 20,
			8, 20
			};
	
	/**
	 * Row where each table header starts; rows 0 and 1 hold the titles from printPreHeader.
	 * printTotal adds 4 to it to find the first data row, so it must match the row handed to
	 * printTableHeader.
	 */
	private int idxRow_startTable = 2;
	
	/**
	 * temp gets a row for every active non-SME branch and tempSME one for every SME branch outside
	 * group P9. tempBR or tempDSA gets a mirror row, depending on whether the region parent's
	 * employee ID is blank or numeric (tempBR) or anything else (tempDSA).
	 */
	private TempFile temp;
	private TempFile tempSME;
	private TempFile tempBR;
	private TempFile tempDSA;
	
	/**
	 * Workbook being drawn; printData and printDataSME add sheets to it, and createdExcelRegion
	 * saves and replaces it for each region or group.
	 */
	private DetailTemplate book;
	/**
	 * Despite its name this is the full report date as an eight-character yyyymmdd string. Chars 0
	 * to 4 are compared as the year, chars 4 to 6 as the month, and whole-string comparisons give
	 * the on-or-before-report-date cut-off.
	 */
	private String year;
	
	/**
	 * Per-branch, per-month table keyed by branchCode, mmdd and planType; findData seeds it with
	 * zero premiums from January through the report month.
	 */
	private TempFile tempApprove;

	/**
	 * Reports on the previous working day. It starts one day before today and steps back a day at
	 * a time while DateInfo.isHoliday says so, so a run after a holiday reports on the last
	 * non-holiday day.
	 */
	public ShowDetail_OL_CL_V2() throws Exception {		
		book = new DetailTemplate();
		year = DateInfo.nextDay(DateInfo.sysDate(),-1);
		while(DateInfo.isHoliday(year)) {
			System.out.println("This is holiday : " + year);
			year = M.nextdate(year,-1);
		}
		System.out.println("=========  Date  " + year);
		creatTempFile();		
		findData();
		createdExcelRegion();		
	}
	/**
	 * Uses the given yyyymmdd date as is, with no holiday adjustment.
	 */
	public ShowDetail_OL_CL_V2(String year) throws Exception {		
		book = new DetailTemplate();
		this.year = year;
		creatTempFile();		
		findData();
		createdExcelRegion();	
	}
	/**
	 * The given book is stored, but createdExcelRegion assigns a new DetailTemplate before
	 * drawing, so the saved files come from fresh templates rather than from this argument.
	 */
	public ShowDetail_OL_CL_V2(DetailTemplate book,String year) throws Exception {		
		this.book = book;
		this.year = year;
		creatTempFile();		
		findData();
		createdExcelRegion();			
	}
	
	/**
	 * Key 0 orders rows for the report: region, or group for SME, first, then plan kind and
	 * branch. Key 1 (branch, plan kind, group) matches the lookup strings that findData and
	 * adjustR7 build as branch code + M or O + group. This must run before findData, which writes
	 * into these tables.
	 */
	public void creatTempFile() {
		temp = new TempFile(tfields, tlens);
		temp.setNoOfKey(2);
		temp.setKey(0, new String[] { "region", "planType", "branchCode" });
		temp.setKey(1, new String[] { "branchCode", "planType", "group" });		
		tempSME = new TempFile(tfields, tlens);
		tempSME.setNoOfKey(2);
		tempSME.setKey(0, new String[] { "group", "planType", "branchCode"});
		tempSME.setKey(1, new String[] { "branchCode", "planType", "group"});
		tempBR = new TempFile(tfields, tlens);
		tempBR.setNoOfKey(2);
		tempBR.setKey(0, new String[] { "region", "planType", "branchCode" });
		tempBR.setKey(1, new String[] { "branchCode", "planType", "group" });		
		tempDSA = new TempFile(tfields, tlens);
		tempDSA.setNoOfKey(2);
		tempDSA.setKey(0, new String[] { "region", "planType", "branchCode" });
		tempDSA.setKey(1, new String[] { "branchCode", "planType", "group" });
		// tempApprove is created here as well, so the seeding loop in findData can add to it.
		createTempApprove();
	}
	
	/**
	 * Runs its passes in a fixed order: seed zero rows, add submissions, add approvals followed by
	 * adjustR7, apply cancellations, and finally dump temp and tempSME to temp.txt. Every pass
	 * builds its target row key the same way, so a change to the key strings must be made in every
	 * pass and in adjustR7 and decreaseApproveOldSales too.
	 */
	public void findData() throws Exception {

		// Opening with append set to false truncates each file, so every run starts the four text
		// outputs empty.
		FileOutputStream submitOut = new FileOutputStream("submitDaily.txt", false);
		FileOutputStream approveOut = new FileOutputStream("approveDaily.txt", false);
		FileOutputStream cancelOut = new FileOutputStream("cancelDaily.txt", false);
		FileOutputStream tempOut = new FileOutputStream("temp.txt", false);
		try {
		
		// The same distributor file is opened several times so each handle keeps its own position.
		// strRec walks regions and branchRec their branches, while parentRec and salesEmp do point
		// lookups, and none of them moves another's cursor.
		Mrecord strRec = CFile.opens("distributor@cunderwrite");
		Mrecord branchRec = CFile.opens("distributor@cunderwrite");
		Mrecord parentRec = CFile.opens("distributor@cunderwrite");
		Mrecord salesEmp = CFile.opens("distributor@cunderwrite");
		Mrecord dsubRec = CFile.opens("dsubmit@cbranch");
		Mrecord dsubRecA = CFile.opens("dsubmit@cbranch");
		Mrecord dsubRecB = CFile.opens("dsubmit55@cbranch");
		Mrecord nbApp = CFile.opens("nbapplication@cbranch");
		Mrecord salesDist = CFile.opens("distributor@cunderwrite");
		CFile.opens("reservedpolicy@adc");
		CFile.opens("ordmast@mstpolicy");
		Mrecord bankMove = CFile.opens("bankmovement@adc");
				
		String regionID = "", planType = "";
		int cntcase = 0, cntrp = 0;
		regionID = ""; planType = "";
		// start picks the key each handle searches by. The loops below read key 4 of strRec and
		// branchRec in parent-structure order and use key 3 of parentRec for lookups by structure
		// ID.
		strRec.start(4); branchRec.start(4); parentRec.start(3);
		cntcase = 0; cntrp = 0;
		
		String status = "";
		
		String SMERegion = "0", LoadingSched = "0", EntrySched ="0", MAXSME ="0";
		// Walks every structure whose parent ID starts with G025. great positions past the key
		// G025, and the loop stops at the first record whose first four parentStrID characters
		// differ.
		for (boolean b = strRec.great("G025"); b && M.match(4, strRec.get("parentStrID"), 0, "G025", 0); b = strRec.next()) {
						
			boolean SME = false, isBranch = false, isDSA = false;
			String parentStr = "";
			// Classifies the region by its parent's lastName. Two words mean a normal group: the
			// second word becomes temp's group, and the parent's employeeID (blank or numeric
			// versus anything else) picks tempBR or tempDSA. The single word SME marks the whole
			// region as SME. Any other shape sets no flag, so the branches still go into temp but
			// into neither mirror table.
			if(parentRec.equal(strRec.get("parentStrID"))) {			
				parentStr = parentRec.get("lastName");
				String [] data = parentStr.split(" "); 
				if(data.length == 2) {
					temp.set("group", data[1].trim());
					if(parentRec.get("employeeID").trim().length() == 0 || M.numeric(parentRec.get("employeeID"))) 
					isBranch = true;
					else isDSA = true;
				}else if(data.length == 1 && parentStr.equals("SME")){
					SME = true;
				}				

			}

			// Walks the region's branches: equal finds the first branch whose parent is this
			// region, and the loop ends when parentStrID changes.
			for(boolean c = branchRec.equal(strRec.get("strID")); c && branchRec.get("parentStrID").equals(strRec.get("strID")) ; c= branchRec.next()) {
				// Regions with M or H at char 5 of their ID are skipped entirely, as are the
				// branch codes that activeBranch rejects. Chars 4 to 9 of a branch ID are its
				// five-character branch code.
				if(!strRec.get("strID").substring(5, 6).equals("M") && !strRec.get("strID").substring(5, 6).equals("H") 
						&& activeBranch(branchRec.get("strID").substring(4,9))) {
					if(SME) {								
						tempSME.set("superRegion", "SME"); 							
						// SME rows take their group from SME_Provincial rather than from the
						// parent name. Group P9 is left out, and the continue also skips the
						// tempApprove seeding for that branch.
						tempSME.set("group", SME_Provincial.getGroup(branchRec.get("strID").substring(4,9)));
						if(tempSME.get("group").compareTo("P9") == 0) continue;
						tempSME.set("region", "      SME");
						tempSME.set("branchCode", branchRec.get("strID").substring(4,9));   
						tempSME.set("branchName", branchRec.get("firstName"));
						// Each branch gets two rows, plan kind M and O, with all twelve counters
						// set to the string 0 so M.addnum can add to them later.
						tempSME.set("planType", "M");
						
						tempSME.set("MTD_Submit_Case", "0");
						tempSME.set("MTD_Submit_Premium", "0");
						tempSME.set("MTD_Approve_Case", "0");
						tempSME.set("MTD_Approve_Premium", "0");
						tempSME.set("MTD_Cancel_Case", "0");
						tempSME.set("MTD_Cancel_Premium", "0");
						
						tempSME.set("YTD_Submit_Case", "0");
						tempSME.set("YTD_Submit_Premium", "0");
						tempSME.set("YTD_Approve_Case", "0");
						tempSME.set("YTD_Approve_Premium", "0");
						tempSME.set("YTD_Cancel_Case", "0");
						tempSME.set("YTD_Cancel_Premium", "0");
						
						// add inserts the buffer as a new row. Changing only planType and adding
						// again creates the O twin with the same zero counters.
						tempSME.add();
						
						tempSME.set("planType", "O");
						tempSME.add();
						
					}else{
						
						temp.set("superRegion", strRec.get("parentStrID")); 
						temp.set("region", strRec.get("strID"));
						// Branch codes pass through forCloseBranch, so a code listed there is
						// stored under its replacement code.
						temp.set("branchCode", forCloseBranch(branchRec.get("strID").substring(4,9)));
						temp.set("branchName", branchRec.get("firstName"));
						temp.set("planType", "M");
						
						temp.set("MTD_Submit_Case", "0");
						temp.set("MTD_Submit_Premium", "0");
						temp.set("MTD_Approve_Case", "0");
						temp.set("MTD_Approve_Premium", "0");
						temp.set("MTD_Cancel_Case", "0");
						temp.set("MTD_Cancel_Premium", "0");
						
						temp.set("YTD_Submit_Case", "0");
						temp.set("YTD_Submit_Premium", "0");
						temp.set("YTD_Approve_Case", "0");
						temp.set("YTD_Approve_Premium", "0");
						temp.set("YTD_Cancel_Case", "0");
						temp.set("YTD_Cancel_Premium", "0");
						
						temp.add();
						
						temp.set("planType", "O");
						temp.add();	
										
						// Mirror rows repeat the temp row in tempBR or tempDSA, so those tables
						// can report the same branch split by seller type.
						if(isBranch) {
							
							tempBR.set("superRegion", strRec.get("parentStrID")); 
							tempBR.set("region", strRec.get("strID"));
							tempBR.set("branchCode",forCloseBranch(branchRec.get("strID").substring(4,9)));
							tempBR.set("branchName", branchRec.get("firstName"));
							tempBR.set("planType", "M");
							
							tempBR.set("MTD_Submit_Case", "0");
							tempBR.set("MTD_Submit_Premium", "0");
							tempBR.set("MTD_Approve_Case", "0");
							tempBR.set("MTD_Approve_Premium", "0");
							tempBR.set("MTD_Cancel_Case", "0");
							tempBR.set("MTD_Cancel_Premium", "0");
							
							tempBR.set("YTD_Submit_Case", "0");
							tempBR.set("YTD_Submit_Premium", "0");
							tempBR.set("YTD_Approve_Case", "0");
							tempBR.set("YTD_Approve_Premium", "0");
							tempBR.set("YTD_Cancel_Case", "0");
							tempBR.set("YTD_Cancel_Premium", "0");
							
							tempBR.add();
							
							tempBR.set("planType", "O");
							tempBR.add();
							
						}else if(isDSA) {

							tempDSA.set("superRegion", strRec.get("parentStrID")); 
							tempDSA.set("region", strRec.get("strID"));
							tempDSA.set("branchCode",forCloseBranch(branchRec.get("strID").substring(4,9)));
							tempDSA.set("branchName", branchRec.get("firstName"));
							tempDSA.set("planType", "M");
							
							tempDSA.set("MTD_Submit_Case", "0");
							tempDSA.set("MTD_Submit_Premium", "0");
							tempDSA.set("MTD_Approve_Case", "0");
							tempDSA.set("MTD_Approve_Premium", "0");
							tempDSA.set("MTD_Cancel_Case", "0");
							tempDSA.set("MTD_Cancel_Premium", "0");
							
							tempDSA.set("YTD_Submit_Case", "0");
							tempDSA.set("YTD_Submit_Premium", "0");
							tempDSA.set("YTD_Approve_Case", "0");
							tempDSA.set("YTD_Approve_Premium", "0");
							tempDSA.set("YTD_Cancel_Case", "0");
							tempDSA.set("YTD_Cancel_Premium", "0");
							
							tempDSA.add();
							
							tempDSA.set("planType", "O");
							tempDSA.add();						
						}
					}
					
					// Seeds tempApprove for this branch: regionCode is chars 5 to 9 of the region
					// ID, and every row starts at premium 0.
					tempApprove.set("regionCode", strRec.get("strID").substring(5, 9));
					tempApprove.set("branchCode",forCloseBranch(branchRec.get("strID").substring(4,9)));
					tempApprove.set("premium", "0");
					// Builds two plan kinds times one row per month. wkdate starts at the first
					// day of January of the report year and advances a month at a time until its
					// yyyymm passes the report month. A report in month 3 gives three rows per
					// kind, six per branch.
					for(int i = 0; i < 2 ; i++) {
						tempApprove.set("planType", i==0 ? "O" : "M");
						String wkdate = year.substring(0,4) + "01" + "01";
						boolean allLoop = true;
						while(allLoop) {												
							// mmdd holds two month digits followed by the last two year digits, so
							// month 03 gives 03 and then the year's final two digits.
							tempApprove.set("mmdd", wkdate.substring(4, 6) + wkdate.substring(2,4));
							tempApprove.add();
							wkdate = DateInfo.nextMonth(wkdate,1);
							if(M.cmps(wkdate.substring(0,6), year.substring(0,6)) > 0) allLoop = false;
						}
					}
										
				}			
			}				
		}	
					
		// From here rows are found by branch, plan kind and group, the order of key 1, instead of
		// the report order used while seeding.
		temp.changeKey(1);
		tempSME.changeKey(1);
		tempBR.changeKey(1);
		tempDSA.changeKey(1);
		
		boolean SME = false, isBranch = false, isDSA = false;
		// master points at whichever submission file holds the current policy; it is reassigned
		// for every qualifying movement below.
		Mrecord master = dsubRec;
		dsubRec.start(1); dsubRecA.start(1); dsubRecB.start(1);
		
		// Pass 0 reads bankMove by key 1 and dates each record by submitApp; pass 1 reads by key 8
		// and dates by faxApp. Each pass stops at the first record from another bank or with a
		// date after the report date.
		for (int i = 0 ; i<2 ;i++) {
			String mmdd = "", keyField = "", keySearch = "";
			if (i  == 0) {
				bankMove.start(1);
				keyField = "submitApp";
			}else if (i== 1) {
				bankMove.start(8);
				keyField = "faxApp";
			}
			
			// keySearch is bank 025 followed by the first of January of the report year, the
			// lowest key either pass needs.
			keySearch = "025" + year.substring(0,4) + "01" + "01";
			
			for(boolean e = bankMove.equalGreat(keySearch) ; e && bankMove.get("bankCode").equals("025")
				&& M.cmps(bankMove.get(keyField), year) <= 0 ; e = bankMove.next()) {
				
				// A movement counts only once paymentDate is set, meaning not all zeros. In pass 0
				// it must also have no faxApp date, so a faxed application is counted once, in
				// pass 1, under its fax date.
				if(!M.itis(bankMove.get("paymentDate"),'0') && (i==0 ? M.itis(bankMove.get("faxApp"),'0') : true) ) {							
					
					String paymentMONTH = "";
					
					// The submission month is the later of the application date and the payment
					// date. An application made in month 2 and paid in month 3 counts in month 3.
					if(M.cmps(bankMove.get(keyField), bankMove.get("paymentDate")) < 0) {
						paymentMONTH = bankMove.get("paymentDate");
					}else{ 
						paymentMONTH = bankMove.get(keyField);
					}
					
					// Drops submissions that fall in another year or after the report date. It
					// then pulls the date back to issueDate when the policy was issued earlier, so
					// an issued policy never counts as submitted after its issue.
					if(paymentMONTH.substring(0, 4).equals(year.substring(0, 4)) && paymentMONTH.compareTo(year) <= 0) {									
					
						if (!M.itis(bankMove.get("issueDate"),'0') && (M.cmps(paymentMONTH,bankMove.get("issueDate")) > 0)) {
							paymentMONTH = bankMove.get("issueDate");
						}

						// Uses the dsubmit record if one holds exactly this tempPolicyNo,
						// otherwise dsubmit55.
						if (dsubRecA.equal(bankMove.get("tempPolicyNo")) && bankMove.get("tempPolicyNo").equals(dsubRecA.get("tempPolicyNo"))) 
							master = dsubRecA;
						else master = dsubRecB;
						
						// Visits every submission record for the policy; only those whose
						// payStatus starts with N are counted.
						for(boolean d = master.equal(bankMove.get("tempPolicyNo")); d && bankMove.get("tempPolicyNo")
								.equals(master.get("tempPolicyNo")) ; d= master.next() ) {
							
							if(master.get("payStatus").charAt(0) == 'N') {
								
								// GI10 counts a tenth of its premium, with no decimals, set to 9
								// characters; 12000 becomes 1200. The change is made in master's
								// buffer, so every line below uses the reduced figure.
								if(master.get("planCode").compareTo("GI10") == 0) {
									master.set("premium", M.setlen(M.multiply(master.get("premium"), "0.1", 0), 9));
								}
								
								// Needs both the application and its seller's distributor record;
								// a submission missing either one is skipped.
								if(nbApp.equal(master.get("tempPolicyNo")) && salesDist.equal(nbApp.get("salesID"))) {								
									
									// Bank MRTA plans go to plan kind M and everything else to O,
									// matching the two rows seeded per branch.
									boolean isBankMRTA = PlanType.isBankMRTA(nbApp.get("planCode"));
									String planKind = isBankMRTA ? "M" : "O";
									String groupBranch = "", getbranchCode = "";
									String getplanType = "";
									
									String smeCode = bankMove.get("smeCode");
									
									boolean SMEC = smeCode.trim().length() != 0;
									// Builds the target key for a normal seller. The branch code
									// is chars 4 to 9 of the seller's parent structure ID, and the
									// group is chars 5 to 7 of that parent's own parent ID. When
									// the movement carries an smeCode, the code and group are
									// replaced by the SME code and its SME_Provincial group.
									if(parentRec.equal(salesDist.get("parentStrID"))) {
										getbranchCode = salesDist.get("parentStrID").substring(4,9);
										groupBranch = parentRec.get("parentStrID").substring(5,7);
										temp.equal(getbranchCode + planKind + groupBranch );
										getplanType = temp.get("region");
									}
																		
									if(SMEC) {
										getbranchCode = smeCode;
										groupBranch = SME_Provincial.getGroup(smeCode);
									}

									if(SMEC) {									
										if(tempSME.equal(getbranchCode + planKind + groupBranch)) {
											
											// Only the first pay period, 0101, counts as a
											// submission. Premium is added for every record, but a
											// case is added only when rpNo equals the
											// application's tempRpNo, so a policy with several
											// receipts is one case with their summed premium.
											if(master.get("payPeriod").equals("0101")) {
												if(master.get("rpNo").equals(nbApp.get("tempRpNo"))) 
													tempSME.set("YTD_Submit_Case", M.addnum(tempSME.get("YTD_Submit_Case"), "1"));
												tempSME.set("YTD_Submit_Premium", M.addnum(tempSME.get("YTD_Submit_Premium"), master.get("premium")));
												
												// The detail line shows the mapped SME code, element
												// 1 from getMapSMECode, rather than the stored
												// branch code.
												String[] branch = getMapSMECode(tempSME.get("branchCode"));    
												
												// Submit line layout: policy, branch, region,
												// premium, planType, submission date, report date,
												// planCode, and employeeID from its third character,
												// separated by bars and ended by a newline. The
												// employeeID field stays empty when the seller has
												// none.
												submitOut.write(nbApp.get("tempPolicyNo").getBytes());
												submitOut.write("|".getBytes());
												submitOut.write(branch[1].getBytes());
												submitOut.write("|".getBytes());
												submitOut.write(tempSME.get("region").getBytes());
												submitOut.write("|".getBytes());
												submitOut.write(master.get("premium").getBytes());
												submitOut.write("|".getBytes());
												submitOut.write(tempSME.get("planType").getBytes());
												submitOut.write("|".getBytes());
												submitOut.write(paymentMONTH.getBytes());
												submitOut.write("|".getBytes());
												submitOut.write(year.getBytes());
												submitOut.write("|".getBytes());
												submitOut.write(master.get("planCode").getBytes());
												submitOut.write("|".getBytes());
												if(salesEmp.equal(nbApp.get("salesID")) && salesEmp.get("employeeID").trim().length() > 0)
													submitOut.write(salesEmp.get("employeeID").substring(2).getBytes());
												submitOut.write("\n".getBytes());

												// Month to date needs only the month digits to
												// match, since the year was already checked above.
												if(paymentMONTH.substring(4, 6).compareTo(year.substring(4, 6)) == 0) {
													tempSME.set("MTD_Submit_Premium", M.addnum(tempSME.get("MTD_Submit_Premium"), master.get("premium")));
												    if(master.get("rpNo").equals(nbApp.get("tempRpNo"))) 	
												    	tempSME.set("MTD_Submit_Case", M.addnum(tempSME.get("MTD_Submit_Case"), "1"));
												}
											}
											
											// update stores the changed counters in the row that
											// equal found above.
											tempSME.update();
											cntrp = 0;
										}
									} else /*temp*/{
										
										// Non-SME submissions always go to temp if it has the row.
										// Independently, they go to tempBR when the seller's own
										// employeeID is non-blank and numeric, or to tempDSA when
										// it is non-blank and non-numeric.
										if(temp.equal(getbranchCode + planKind + groupBranch)) {
											
											if(master.get("payPeriod").equals("0101")) {
												
												if(master.get("rpNo").equals(nbApp.get("tempRpNo"))) 
													temp.set("YTD_Submit_Case", M.addnum(temp.get("YTD_Submit_Case"), "1"));
												
												temp.set("YTD_Submit_Premium", M.addnum(temp.get("YTD_Submit_Premium"), master.get("premium")));
												
												submitOut.write(nbApp.get("tempPolicyNo").getBytes());
												submitOut.write("|".getBytes());
												submitOut.write(temp.get("branchCode").getBytes());
												submitOut.write("|".getBytes());
												submitOut.write(temp.get("region").getBytes());
												submitOut.write("|".getBytes());
												submitOut.write(master.get("premium").getBytes());
												submitOut.write("|".getBytes());
												submitOut.write(temp.get("planType").getBytes());
												submitOut.write("|".getBytes());
												submitOut.write(paymentMONTH.getBytes());
												submitOut.write("|".getBytes());
												submitOut.write(year.getBytes());
												submitOut.write("|".getBytes());
												submitOut.write(master.get("planCode").getBytes());
												submitOut.write("|".getBytes());
												if(salesEmp.equal(nbApp.get("salesID")) && salesEmp.get("employeeID").trim().length() > 0)
													submitOut.write(salesEmp.get("employeeID").substring(2).getBytes());
												submitOut.write("\n".getBytes());
												
												if(paymentMONTH.substring(4, 6).compareTo(year.substring(4, 6)) == 0) {
													temp.set("MTD_Submit_Premium", M.addnum(temp.get("MTD_Submit_Premium"), master.get("premium")));
												    if(master.get("rpNo").equals(nbApp.get("tempRpNo"))) 	
												    	temp.set("MTD_Submit_Case", M.addnum(temp.get("MTD_Submit_Case"), "1"));
												}
											}
											
											
											temp.update();
											cntrp = 0;									
										} 
											// Seller type here comes from salesEmp, the seller's
											// own distributor record, while the seeding loop chose
											// the mirror table from the region parent's
											// employeeID. A key with no row in tempBR means no
											// update.
											if(tempBR.equal(getbranchCode + planKind + groupBranch) && salesEmp.equal(nbApp.get("salesID"))
													&& salesEmp.get("employeeID").trim().length() > 0 && M.numeric(salesEmp.get("employeeID") )) {
												
												if(master.get("payPeriod").equals("0101")) {
													if(master.get("rpNo").equals(nbApp.get("tempRpNo"))) 
														tempBR.set("YTD_Submit_Case", M.addnum(tempBR.get("YTD_Submit_Case"), "1"));
													tempBR.set("YTD_Submit_Premium", M.addnum(tempBR.get("YTD_Submit_Premium"), master.get("premium")));
													
													if(paymentMONTH.substring(4, 6).compareTo(year.substring(4, 6)) == 0) {
														tempBR.set("MTD_Submit_Premium", M.addnum(tempBR.get("MTD_Submit_Premium"), master.get("premium")));
													    if(master.get("rpNo").equals(nbApp.get("tempRpNo"))) 	
													    	tempBR.set("MTD_Submit_Case", M.addnum(tempBR.get("MTD_Submit_Case"), "1"));
													}
												}
												
												
												tempBR.update();
												cntrp = 0;	
											}										
									
										if(tempDSA.equal(getbranchCode + planKind + groupBranch) && salesEmp.equal(nbApp.get("salesID"))
												&& salesEmp.get("employeeID").trim().length() > 0 && !M.numeric(salesEmp.get("employeeID") )) {
											
											if(master.get("payPeriod").equals("0101")) {
												if(master.get("rpNo").equals(nbApp.get("tempRpNo"))) 
													tempDSA.set("YTD_Submit_Case", M.addnum(tempDSA.get("YTD_Submit_Case"), "1"));
												tempDSA.set("YTD_Submit_Premium", M.addnum(tempDSA.get("YTD_Submit_Premium"), master.get("premium")));
												
												if(paymentMONTH.substring(4, 6).compareTo(year.substring(4, 6)) == 0) {
													tempDSA.set("MTD_Submit_Premium", M.addnum(tempDSA.get("MTD_Submit_Premium"), master.get("premium")));
												    if(master.get("rpNo").equals(nbApp.get("tempRpNo"))) 	
												    	tempDSA.set("MTD_Submit_Case", M.addnum(tempDSA.get("MTD_Submit_Case"), "1"));
												}
											}
											
											
											tempDSA.update();
											cntrp = 0;											
										}
									}
									
								}
							}	
						}
					}	
				}	
			}				
		}			

	
			
		// Approval pass: reads bankMove by key 4 from bank 025 and the report year, stopping at
		// another bank or when issueDate leaves the report year. Each issued policy adds one case
		// and its application totalPremium.
		Mrecord moveSale = CFile.opens("movesale@adc");		
		bankMove.start(4);
		for(boolean a = bankMove.great("025" + year.substring(0,4)) ; 						
			a && bankMove.get("bankCode").equals("025")
			&& bankMove.get("issueDate").substring(0,4).equals(year.substring(0,4))
			; a= bankMove.next()) {
							
			if(nbApp.equal(bankMove.get("tempPolicyNo"))) {
				String getSalesID = "";
				getSalesID = nbApp.get("salesID");
				if(moveSale.equalLess(bankMove.get("tempPolicyNo") + "99999999" + "999") && moveSale.get("policyRef").equals(bankMove.get("tempPolicyNo"))) {										
					}
				
				// GI10 counts only a tenth of its premium
				if(nbApp.get("planCode").compareTo("GI10") == 0) {
					nbApp.set("totalPremium",
							getPremiumForGI10(nbApp.get("totalPremium")));
				}
				
				// The row key is built exactly as in the submission pass, from the seller's parent
				// structure or from the smeCode.
				if(salesDist.equal(getSalesID)) {
				
					boolean isBankMRTA = PlanType.isBankMRTA(nbApp.get("planCode"));
					String planKind = isBankMRTA ? "M" : "O";
					String groupBranch = "", getbranchCode = "";
					
					String smeCode = bankMove.get("smeCode");
					
					boolean SMEC = smeCode.trim().length() != 0;
					
					if(parentRec.equal(salesDist.get("parentStrID"))) {
						getbranchCode = salesDist.get("parentStrID").substring(4,9);
						groupBranch = parentRec.get("parentStrID").substring(5,7);
						temp.equal(getbranchCode + planKind + groupBranch );
					}
														
					if(SMEC) {
						getbranchCode = smeCode;
						groupBranch = SME_Provincial.getGroup(smeCode);
					}

					if(SMEC) {									
						if(tempSME.equal(getbranchCode + planKind + groupBranch)) {
							
							// Only issues on or before the report date count; the year test
							// repeats the loop condition.
							if( bankMove.get("issueDate").compareTo(year) <= 0 && 
									bankMove.get("issueDate").substring(0,4).equals(year.substring(0,4)) ) {							
								tempSME.set("YTD_Approve_Premium", M.addnum(tempSME.get("YTD_Approve_Premium"), nbApp.get("totalPremium")));
								tempSME.set("YTD_Approve_Case", M.addnum(tempSME.get("YTD_Approve_Case"), "1"));							
								
								String[] branch = getMapSMECode(tempSME.get("branchCode"));			
								
								approveOut.write(nbApp.get("tempPolicyNo").getBytes());
								approveOut.write("|".getBytes());
								approveOut.write(branch[1].getBytes());
								approveOut.write("|".getBytes());
								approveOut.write(tempSME.get("region").getBytes());
								approveOut.write("|".getBytes());
								approveOut.write(nbApp.get("totalPremium").getBytes());
								approveOut.write("|".getBytes());
								approveOut.write(tempSME.get("planType").getBytes());
								approveOut.write("|".getBytes());	
								approveOut.write(bankMove.get("issueDate").getBytes());
								approveOut.write("|".getBytes());	
								// Approve line layout: policy, branch, region, totalPremium,
								// planType, issueDate, and employeeID from its second character,
								// separated by bars and ended by a newline.
								if(salesEmp.equal(nbApp.get("salesID")) && salesEmp.get("employeeID").trim().length() > 0)
									approveOut.write(salesEmp.get("employeeID").substring(1).getBytes());
								approveOut.write("\n".getBytes());
								
								// Counts toward MTD when the issue month equals the report month.
								if(bankMove.get("issueDate").substring(4, 6).compareTo(year.substring(4, 6)) == 0) {
									tempSME.set("MTD_Approve_Premium", M.addnum(tempSME.get("MTD_Approve_Premium"), nbApp.get("totalPremium")));
									tempSME.set("MTD_Approve_Case", M.addnum(tempSME.get("MTD_Approve_Case"), "1"));
								}
							}
							tempSME.update();
							cntrp = 0;
						}
					} else /*temp*/{						
						if(temp.equal(getbranchCode + planKind + groupBranch)) {
							
							if( bankMove.get("issueDate").compareTo(year) <= 0 && 
									bankMove.get("issueDate").substring(0,4).equals(year.substring(0,4)) ) {								
								
								temp.set("YTD_Approve_Premium", M.addnum(temp.get("YTD_Approve_Premium"), nbApp.get("totalPremium")));
								temp.set("YTD_Approve_Case", M.addnum(temp.get("YTD_Approve_Case"), "1"));
								
								approveOut.write(nbApp.get("tempPolicyNo").getBytes());
								approveOut.write("|".getBytes());
								approveOut.write(temp.get("branchCode").getBytes());
								approveOut.write("|".getBytes());
								approveOut.write(temp.get("region").getBytes());
								approveOut.write("|".getBytes());
								approveOut.write(nbApp.get("totalPremium").getBytes());
								approveOut.write("|".getBytes());
								approveOut.write(temp.get("planType").getBytes());
								approveOut.write("|".getBytes());	
								approveOut.write(bankMove.get("issueDate").getBytes());
								approveOut.write("|".getBytes());	
								if(salesEmp.equal(nbApp.get("salesID")) && salesEmp.get("employeeID").trim().length() > 0)
									approveOut.write(salesEmp.get("employeeID").substring(1).getBytes());
								approveOut.write("\n".getBytes());
								
								if(bankMove.get("issueDate").substring(4, 6).compareTo(year.substring(4, 6)) == 0) {
									temp.set("MTD_Approve_Premium", M.addnum(temp.get("MTD_Approve_Premium"), nbApp.get("totalPremium")));
								    temp.set("MTD_Approve_Case", M.addnum(temp.get("MTD_Approve_Case"), "1"));
								}
								
							}
							
							temp.update();					
							cntrp = 0;									
						} 
						
						// tempBR and tempDSA follow the same seller-type split as in the
						// submission pass, decided by salesEmp.
						if(tempBR.equal(getbranchCode + planKind + groupBranch) && salesEmp.equal(nbApp.get("salesID"))
									&& salesEmp.get("employeeID").trim().length() > 0 && M.numeric(salesEmp.get("employeeID") )) {						
								
							if( bankMove.get("issueDate").compareTo(year) <= 0  && 
									bankMove.get("issueDate").substring(0,4).equals(year.substring(0,4)) ) {								
								tempBR.set("YTD_Approve_Premium", M.addnum(tempBR.get("YTD_Approve_Premium"), nbApp.get("totalPremium")));
								tempBR.set("YTD_Approve_Case", M.addnum(tempBR.get("YTD_Approve_Case"), "1"));
								
								if(bankMove.get("issueDate").substring(4, 6).compareTo(year.substring(4, 6)) == 0) {
									tempBR.set("MTD_Approve_Premium", M.addnum(tempBR.get("MTD_Approve_Premium"), nbApp.get("totalPremium")));
								    tempBR.set("MTD_Approve_Case", M.addnum(tempBR.get("MTD_Approve_Case"), "1"));
								}
								
							}
							
							tempBR.update();	
							cntrp = 0;	
						}
						
						if(tempDSA.equal(getbranchCode + planKind + groupBranch) && salesEmp.equal(nbApp.get("salesID"))
									&& salesEmp.get("employeeID").trim().length() > 0 && !M.numeric(salesEmp.get("employeeID") )) {								
								
							if( bankMove.get("issueDate").compareTo(year) <= 0  && 
									bankMove.get("issueDate").substring(0,4).equals(year.substring(0,4)) ) {							
							
								tempDSA.set("YTD_Approve_Premium", M.addnum(tempDSA.get("YTD_Approve_Premium"), nbApp.get("totalPremium")));
								tempDSA.set("YTD_Approve_Case", M.addnum(tempDSA.get("YTD_Approve_Case"), "1"));
								
								if(bankMove.get("issueDate").substring(4, 6).compareTo(year.substring(4, 6)) == 0) {
									tempDSA.set("MTD_Approve_Premium", M.addnum(tempDSA.get("MTD_Approve_Premium"), nbApp.get("totalPremium")));
								    tempDSA.set("MTD_Approve_Case", M.addnum(tempDSA.get("MTD_Approve_Case"), "1"));
								}
								
							}
							
							tempDSA.update();	
							cntrp = 0;										
						}					
					}
					
				
				}			
			}
			
		
		}
		
		// Runs after approvals are summed and before cancellations, so its additions and
		// subtractions act on approve totals that already include this year's issues. It opens its
		// own record handles.
		adjustR7();
		
		// cancelled policies of this year
		bankMove.start(6);
		// Cancellation pass: reads bankMove by key 6 from bank 025 and the report year, while
		// cancelDate stays in the report year.
		for(boolean a = bankMove.great("025" + year.substring(0,4)) ;
			a && bankMove.get("bankCode").equals("025")
			&& bankMove.get("cancelDate").substring(0,4).equals(year.substring(0,4))
			; a= bankMove.next()) {
			
			// A cancellation needs its application and the seller's distributor record; otherwise
			// it is skipped.
			if(nbApp.equal(bankMove.get("tempPolicyNo")) && salesDist.equal(nbApp.get("salesID"))) {
				
				boolean isBankMRTA = PlanType.isBankMRTA(nbApp.get("planCode"));
				String planKind = isBankMRTA ? "M" : "O";
				String groupBranch = "", getbranchCode = "";
				
				// The tenth is taken before any counter changes, so a cancellation removes the
				// same reduced amount that the approval pass added.
				if(nbApp.get("planCode").compareTo("GI10") == 0) {
					nbApp.set("totalPremium", getPremiumForGI10(nbApp.get("totalPremium")));
				}
				
				String smeCode = bankMove.get("smeCode");
				
				boolean SMEC = smeCode.trim().length() != 0;
				
				if(parentRec.equal(salesDist.get("parentStrID"))) {
					getbranchCode = salesDist.get("parentStrID").substring(4,9);
					groupBranch = parentRec.get("parentStrID").substring(5,7);
					temp.equal(getbranchCode + planKind + groupBranch );
				}
				
				if(SMEC) {
					getbranchCode = smeCode;
					groupBranch = SME_Provincial.getGroup(smeCode);
				}
				
				// A movement with an smeCode updates only tempSME, and any other updates only
				// temp; cancellations do not touch tempBR or tempDSA.
				if(SMEC) {
					if(tempSME.equal(getbranchCode + planKind + groupBranch)) {
						
						if( bankMove.get("cancelDate").compareTo(year) <= 0 && 
								bankMove.get("cancelDate").substring(0,4).equals(year.substring(0,4)) ) {
							
							// an issued policy is taken back from approve, otherwise counted as cancel
							if(!M.itis(bankMove.get("issueDate"),'0')) {
								tempSME.set("YTD_Approve_Premium", M.subnum(tempSME.get("YTD_Approve_Premium"), nbApp.get("totalPremium")));
								tempSME.set("YTD_Approve_Case", M.subnum(tempSME.get("YTD_Approve_Case"), "1"));
							}else{
								tempSME.set("YTD_Cancel_Case", M.addnum(tempSME.get("YTD_Cancel_Case"), "1"));
								tempSME.set("YTD_Cancel_Premium", M.addnum(tempSME.get("YTD_Cancel_Premium"), nbApp.get("totalPremium")));
							}
							
							// Cancel line layout: policy, branch, region, totalPremium, planType,
							// cancelDate, and employeeID from its second character. The line is
							// written whether the policy was issued or not.
							String[] branch = getMapSMECode(tempSME.get("branchCode"));
							
							cancelOut.write(nbApp.get("tempPolicyNo").getBytes());
							cancelOut.write("|".getBytes());
							cancelOut.write(branch[1].getBytes());
							cancelOut.write("|".getBytes());
							cancelOut.write(tempSME.get("region").getBytes());
							cancelOut.write("|".getBytes());
							cancelOut.write(nbApp.get("totalPremium").getBytes());
							cancelOut.write("|".getBytes());
							cancelOut.write(tempSME.get("planType").getBytes());
							cancelOut.write("|".getBytes());
							cancelOut.write(bankMove.get("cancelDate").getBytes());
							cancelOut.write("|".getBytes());
							if(salesEmp.equal(nbApp.get("salesID")) && salesEmp.get("employeeID").trim().length() > 0)
								cancelOut.write(salesEmp.get("employeeID").substring(1).getBytes());
							cancelOut.write("\n".getBytes());
							
							// MTD follows the same split. A cancellation in the report month adds
							// to MTD cancel when the policy was never issued. For an issued policy
							// it subtracts from MTD approve only if the issue was also in the
							// report month, since only then is the policy part of MTD approve. For
							// example, issued in month 2, cancelled in month 3 and reported in
							// month 3: YTD approve drops and MTD approve is unchanged.
							if(bankMove.get("cancelDate").substring(4, 6).compareTo(year.substring(4, 6)) == 0) {
								if(!M.itis(bankMove.get("issueDate"),'0')) {
									if(bankMove.get("issueDate").substring(0, 6).compareTo(year.substring(0, 6)) == 0) {
										tempSME.set("MTD_Approve_Premium", M.subnum(tempSME.get("MTD_Approve_Premium"), nbApp.get("totalPremium")));
										tempSME.set("MTD_Approve_Case", M.subnum(tempSME.get("MTD_Approve_Case"), "1"));
									}
								}else{
									tempSME.set("MTD_Cancel_Case", M.addnum(tempSME.get("MTD_Cancel_Case"), "1"));
									tempSME.set("MTD_Cancel_Premium", M.addnum(tempSME.get("MTD_Cancel_Premium"), nbApp.get("totalPremium")));
								}
							}
						}
						tempSME.update();
						cntrp = 0;
					}
				} else if(temp.equal(getbranchCode + planKind + groupBranch)) {
					
					if( bankMove.get("cancelDate").compareTo(year) <= 0 && 
							bankMove.get("cancelDate").substring(0,4).equals(year.substring(0,4)) ) {
						
						if(!M.itis(bankMove.get("issueDate"),'0')) {
							temp.set("YTD_Approve_Premium", M.subnum(temp.get("YTD_Approve_Premium"), nbApp.get("totalPremium")));
							temp.set("YTD_Approve_Case", M.subnum(temp.get("YTD_Approve_Case"), "1"));
						}else{
							temp.set("YTD_Cancel_Case", M.addnum(temp.get("YTD_Cancel_Case"), "1"));
							temp.set("YTD_Cancel_Premium", M.addnum(temp.get("YTD_Cancel_Premium"), nbApp.get("totalPremium")));
						}
						
						cancelOut.write(nbApp.get("tempPolicyNo").getBytes());
						cancelOut.write("|".getBytes());
						cancelOut.write(temp.get("branchCode").getBytes());
						cancelOut.write("|".getBytes());
						cancelOut.write(temp.get("region").getBytes());
						cancelOut.write("|".getBytes());
						cancelOut.write(nbApp.get("totalPremium").getBytes());
						cancelOut.write("|".getBytes());
						cancelOut.write(temp.get("planType").getBytes());
						cancelOut.write("|".getBytes());
						cancelOut.write(bankMove.get("cancelDate").getBytes());
						cancelOut.write("|".getBytes());
						if(salesEmp.equal(nbApp.get("salesID")) && salesEmp.get("employeeID").trim().length() > 0)
							cancelOut.write(salesEmp.get("employeeID").substring(1).getBytes());
						cancelOut.write("\n".getBytes());
						
						if(bankMove.get("cancelDate").substring(4, 6).compareTo(year.substring(4, 6)) == 0) {
							if(!M.itis(bankMove.get("issueDate"),'0')) {
								if(bankMove.get("issueDate").substring(0, 6).compareTo(year.substring(0, 6)) == 0) {
									temp.set("MTD_Approve_Premium", M.subnum(temp.get("MTD_Approve_Premium"), nbApp.get("totalPremium")));
									temp.set("MTD_Approve_Case", M.subnum(temp.get("MTD_Approve_Case"), "1"));
								}
							}else{
								temp.set("MTD_Cancel_Case", M.addnum(temp.get("MTD_Cancel_Case"), "1"));
								temp.set("MTD_Cancel_Premium", M.addnum(temp.get("MTD_Cancel_Premium"), nbApp.get("totalPremium")));
							}
						}
					}
					temp.update();
					cntrp = 0;
				}
			}
		}
		
		// temp.txt gets the temp rows in key 1 order, then the tempSME rows. Each line has the six
		// descriptive fields and the six MTD counters, but no YTD counters.
		for(boolean c = temp.first(); c ; c = temp.next()) {
			tempOut.write(temp.get("superRegion").getBytes()); tempOut.write("|".getBytes());
			tempOut.write(temp.get("region").getBytes()); tempOut.write("|".getBytes());
			tempOut.write(temp.get("group").getBytes()); tempOut.write("|".getBytes());
			tempOut.write(temp.get("branchCode").getBytes()); tempOut.write("|".getBytes());
			tempOut.write(temp.get("branchName").getBytes()); tempOut.write("|".getBytes());
			tempOut.write(temp.get("planType").getBytes()); tempOut.write("|".getBytes());			

			tempOut.write(temp.get("MTD_Submit_Case").getBytes()); tempOut.write("|".getBytes());		
			tempOut.write(temp.get("MTD_Submit_Premium").getBytes()); tempOut.write("|".getBytes());
			tempOut.write(temp.get("MTD_Approve_Case").getBytes()); tempOut.write("|".getBytes());
			tempOut.write(temp.get("MTD_Approve_Premium").getBytes()); tempOut.write("|".getBytes());
			tempOut.write(temp.get("MTD_Cancel_Case").getBytes()); tempOut.write("|".getBytes());
			tempOut.write(temp.get("MTD_Cancel_Premium").getBytes()); 
			
			tempOut.write("\n".getBytes());
			
		}
		
		// SME lines print the mapped SME code in place of the stored branch code.
		for(boolean c = tempSME.first(); c ; c= tempSME.next()) {			
			String[] branch = getMapSMECode(tempSME.get("branchCode"));  
			
			tempOut.write(tempSME.get("superRegion").getBytes()); tempOut.write("|".getBytes());
			tempOut.write(tempSME.get("region").getBytes()); tempOut.write("|".getBytes());			
			tempOut.write(tempSME.get("group").getBytes()); tempOut.write("|".getBytes());
			tempOut.write(branch[1].getBytes()); tempOut.write("|".getBytes());
			tempOut.write(tempSME.get("branchName").getBytes()); tempOut.write("|".getBytes());
			tempOut.write(tempSME.get("planType").getBytes()); tempOut.write("|".getBytes());	
			
			tempOut.write(tempSME.get("MTD_Submit_Case").getBytes()); tempOut.write("|".getBytes());
			tempOut.write(tempSME.get("MTD_Submit_Premium").getBytes()); tempOut.write("|".getBytes());
			tempOut.write(tempSME.get("MTD_Approve_Case").getBytes()); tempOut.write("|".getBytes());
			tempOut.write(tempSME.get("MTD_Approve_Premium").getBytes()); tempOut.write("|".getBytes());
			tempOut.write(tempSME.get("MTD_Cancel_Case").getBytes()); tempOut.write("|".getBytes());
			tempOut.write(tempSME.get("MTD_Cancel_Premium").getBytes()); 
			
			tempOut.write("\n".getBytes());
		}
		
		strRec.close();branchRec.close();dsubRec.close();dsubRecA.close();dsubRecB.close();nbApp.close();salesDist.close();
		parentRec.close();salesEmp.close();bankMove.close();moveSale.close();
		} finally {
			// The four text outputs are closed whether the passes succeed or throw.
			submitOut.close();approveOut.close();cancelOut.close();tempOut.close();
		}
					

	}
	
	/**
	 * Maps an SME code through mapsme. It returns {smeCode, mapsmeCode} when found and otherwise
	 * {code, code}, so callers can always read element 1. The handle is opened on first use and
	 * kept in fmsme. Non-numeric codes are searched on key 1, and the handle is then put back on
	 * key 0; numeric codes use whatever key is current.
	 */
	String[] getMapSMECode(String code)  throws Exception {
		String[] branch = {code,code};
		if(fmsme == null) fmsme = CFile.opens("mapsme@adc"); 
		if(!M.numeric(code)) fmsme.start(1);
		if(fmsme.equal(code))
			branch = new String[]{fmsme.get("smeCode"),fmsme.get("mapsmeCode")};
		if(!M.numeric(code)) fmsme.start(0);
		return branch;
	}
	
	
	/**
	 * Maps each listed branch code to the code that takes over its rows and returns any other code
	 * unchanged. Two pairs of inputs share a target: 568 and 623 both give 185, and 571 and 572
	 * both give 264. Matching is by exact string equality.
	 */
	String forCloseBranch(String branch) {
		
		if(branch.compareTo("602") == 0) return "631";
		if(branch.compareTo("568") == 0) return "185";
		if(branch.compareTo("519") == 0) return "532";		
		if(branch.compareTo("636") == 0) return "139";
		if(branch.compareTo("521") == 0) return "232";
		if(branch.compareTo("601") == 0) return "307";
		if(branch.compareTo("572") == 0) return "264";
		if(branch.compareTo("630") == 0) return "650";
		if(branch.compareTo("563") == 0) return "476";
		if(branch.compareTo("524") == 0) return "042";
		if(branch.compareTo("623") == 0) return "185";		
		if(branch.compareTo("627") == 0) return "684";
		if(branch.compareTo("529") == 0) return "373";
		if(branch.compareTo("571") == 0) return "264";
		if(branch.compareTo("455") == 0) return "299";
		if(branch.compareTo("336") == 0) return "669";
		
		if(branch.compareTo("643") == 0) return "687";
		if(branch.compareTo("559") == 0) return "696";
		if(branch.compareTo("593") == 0) return "334";
		if(branch.compareTo("579") == 0) return "061";
		if(branch.compareTo("446") == 0) return "421";
		if(branch.compareTo("582") == 0) return "041";
		if(branch.compareTo("496") == 0) return "378";
		if(branch.compareTo("383") == 0) return "269";
		
		return branch;		
	}

	/**
	 * Reads temp in key 0 order, so rows arrive grouped by region. regionOl and regionCl collect
	 * the current region's O and M rows, while superOl and superCl keep the rows of every region.
	 * At each change of region the collected rows are drawn, saved and cleared, and the continue
	 * skips temp.next so the row that began the new region is read again and collected. tempSME is
	 * then grouped the same way by group, and the super tables go to the summary classes.
	 */
	public void createdExcelRegion() throws Exception {
			
		// Super tables are keyed by superRegion, group, region and branch, so the summary classes
		// read rows in that order; region tables are keyed by region and branch.
		TempFile superOl = new TempFile(tfields,tlens);
		superOl.setNoOfKey(1);
		superOl.setKey(0, new String[] {"superRegion","group","region","branchCode"});
		TempFile superCl = new TempFile(tfields,tlens);
		superCl.setNoOfKey(1);
		superCl.setKey(0, new String[] {"superRegion","group","region","branchCode"});
		TempFile regionOl = new TempFile(tfields,tlens);
		regionOl.setNoOfKey(1);
		regionOl.setKey(0, new String[] {"region","branchCode"});
		TempFile regionCl = new TempFile(tfields,tlens);
		regionCl.setNoOfKey(1);
		regionCl.setKey(0, new String[] {"region","branchCode"});
		
		
		TempFile superOlSME = new TempFile(tfields,tlens);
		superOlSME.setNoOfKey(1);
		superOlSME.setKey(0, new String[] { "superRegion","group","region","branchCode"});
		TempFile superClSME = new TempFile(tfields,tlens);
		superClSME.setNoOfKey(1);
		superClSME.setKey(0, new String[] { "superRegion","group","region","branchCode"});
		TempFile regionOlSME = new TempFile(tfields,tlens);
		regionOlSME.setNoOfKey(1);
		regionOlSME.setKey(0, new String[] { "region","branchCode"});
		TempFile regionClSME = new TempFile(tfields,tlens);
		regionClSME.setNoOfKey(1);
		regionClSME.setKey(0, new String[] { "region","branchCode"});
		

		// Switches back to key 0, because findData left every table on key 1.
		temp.changeKey(0);
		boolean a = temp.first();
		String getRegion = temp.get("region");
		boolean isSME = temp.get("superRegion").equals("SME") ? true : false;
		book = new DetailTemplate();
		int idxRow;
		
		while(a) {				
			
			if (temp.get("region").equals(getRegion)) {								
				
				if(temp.get("planType").compareTo("O") == 0) {
					superOl.insertRecord(temp.tempRecord());

					regionOl.insertRecord(temp.tempRecord());
					
					
				}else {
					
					superCl.insertRecord(temp.tempRecord());				
					regionCl.insertRecord(temp.tempRecord());
										
				}
				
			} else if (regionOl.fileSize() != 0 || regionCl.fileSize() != 0){
								
				printData(regionOl,regionCl);						
				
				book.setNoOfPage(true, DetailTemplate.A4, 1);
				// The workbook is named by chars 5 to 9 of the region ID.
				book.saveBook(getRegion.substring(5,9) + ".xls");
				book = new DetailTemplate();
				regionOl.removeAllData();
				regionCl.removeAllData();						
				getRegion = temp.get("region");
				
				idxRow = 0;
				continue;
				
			}
			
			a = temp.next();
			// The last region never meets a change of region, so it is drawn and saved here once
			// temp runs out.
			if (!a && (regionOl.fileSize() != 0 || regionCl.fileSize() != 0)){
				printData(regionOl,regionCl);		
				book.setNoOfPage(true, DetailTemplate.A4, 1);
				book.saveBook(getRegion.substring(5,9) + ".xls");
				book = new DetailTemplate();
			}
		}		
		
		// SME rows are grouped by group rather than region, since key 0 of tempSME begins with
		// group.
		tempSME.changeKey(0);
        boolean aSME = tempSME.first();
        String getSMERegion = tempSME.get("group");        

        while(aSME) {            
            // branchCode is set in the buffer with no update, so the records inserted from the
            // buffer carry the mapped code while the stored tempSME row keeps the original code.
            String[] branch = getMapSMECode(tempSME.get("branchCode"));
            tempSME.set("branchCode", branch[1]);
            if (tempSME.get("group").equals(getSMERegion)) {                
                if(tempSME.get("planType").compareTo("O") == 0) {
                	superOlSME.insertRecord(tempSME.tempRecord());
                    regionOlSME.insertRecord(tempSME.tempRecord());                    
                }else{
                	superClSME.insertRecord(tempSME.tempRecord());
                	regionClSME.insertRecord(tempSME.tempRecord());
				}
                
            }else if (regionOlSME.fileSize() != 0 || regionClSME.fileSize() != 0){
                printDataSME(regionOlSME,regionClSME);      
                
                book.setNoOfPage(true, DetailTemplate.A4, 1);
                // SME workbooks are named S followed by the group.
                book.saveBook("S" + getSMERegion + ".xls");
                book = new DetailTemplate();
                regionOlSME.removeAllData();
                regionClSME.removeAllData();
                getSMERegion = tempSME.get("group");                                  
                
                idxRow = 0;
                continue;
                
            }
            
            aSME = tempSME.next();
            if (!aSME && (regionOlSME.fileSize() != 0 || regionClSME.fileSize() != 0)){
            	printDataSME(regionOlSME,regionClSME);
            	book.setNoOfPage(true, DetailTemplate.A4, 1);
                book.saveBook("S" + getSMERegion + ".xls");
                book = new DetailTemplate();
            }
		}
        
        // The super tables, filled across all regions and groups, are passed with the report date
        // and an output file name to the super-region report classes.
        ShowDetail_SuperRegion sm = new ShowDetail_SuperRegion(superOl,superCl,year,"SuperRegion.xls");
        ShowDetail_SuperRegionSME smSME = new ShowDetail_SuperRegionSME(superOlSME,superClSME,year,"SuperRegionSME.xls");
	}
	 
	/**
	 * Draws the title lines at column 9 of rows 0 and 1; the date is the report date formatted by
	 * DateInfo.formatDate.
	 */
	public void printPreHeader() throws Exception {
		
		book.drawText(9, 0, 1, 15, "Acme Assurance");
		book.drawText(9, 1, 1, 15, "Bancassureance - Partner Bank");
		book.drawText(9, 1, 1, 15, "Daily Report" + "  As of " + DateInfo.formatDate(1,year)  );
		
	}	
	
	/**
	 * Draws four header rows starting at idxRow and returns the row after them, where data begins.
	 * Starting from idxRow_startTable = 2, the header takes rows 2 to 5 and 6 is returned.
	 * planType O gives the Ordinary title; anything else, such as the C the callers pass, gives
	 * the Credit Life title.
	 */
	public int printTableHeader(int idxRow, String planType) throws Exception{

		String[] tableHead = { "Region", "NO.", "Br_ID", "Br_Name", "Ordinary Products", "", 
				"", "", "", "", "", "", "", "", "", ""};		
		
		String[] tableMonth = { "", "", "", "", "MTD", "","", "", "", "",
				"YTD", "", "", "", "", ""};
		String[] tableOther = { "", "", "", "", "Submit", "", "Approve", "", "Cancel", "",
				"Submit", "", "Approve", "", "Cancel", ""};											
		String[] tableFix =   { "", "", "", "", "Case","Premium","Case","Premium", "Case", "Premium",
				 "Case", "Premium", "Case", "Premium", "Case", "Premium" };
		
		// Sixteen widths for columns 0 to 15: region, row number, branch, name, then six MTD and
		// six YTD counters.
		int[] colWidth = { 10, 10, 10, 30, 10, 15, 10, 15, 10, 15,
				15, 20, 15, 20, 15, 20 };
		
		// Every width is scaled by 1.2 and truncated, so 15 becomes 18 and 30 becomes 36.
		for(int i=0;i< colWidth.length ; i++) colWidth[i] = (int) (colWidth[i] * 1.2);
		
		book.setColumnWidth(colWidth);
		
		if(planType.compareTo("O") == 0) {
			tableHead[4] = "Ordinary Products" ;
		}
		else {
			tableHead[4] = "Credit Life Products" ;
		}
		
		// The first four columns span all four header rows, and their labels are written only on
		// the first row.
		book.mergeCell(0, idxRow, 0, idxRow + 3);
		book.mergeCell(1, idxRow, 1, idxRow + 3);
		book.mergeCell(2, idxRow, 2, idxRow + 3);
		book.mergeCell(3, idxRow, 3, idxRow + 3);
	
		for (int i = 0; i < tableHead.length; i++) {
			book.drawText(i, idxRow, 1, 6, tableHead[i]);
		}
		// In the top row, the product title spans columns 4 to 15.
		book.mergeCell(4, idxRow, tableHead.length - 1, idxRow);			
		idxRow++;

		
		//** Table MTD & YTD
		
		for (int i = 0; i < tableMonth.length; i++) {
			book.drawText(i, idxRow, 1, 6, tableMonth[i]);
		}
									
		// In the second row, MTD spans columns 4 to 9 and YTD spans 10 to 15.
		book.mergeCell(4, idxRow, 9, idxRow);				
		book.mergeCell(10, idxRow, tableMonth.length - 1, idxRow);
		idxRow++;		
					
		
		for (int i = 0; i < tableOther.length; i++) {
			book.drawText(i, idxRow, 1, 6, tableOther[i]);
		}
	
		// Submit, Approve and Cancel each span one Case/Premium pair, with three pairs under MTD
		// and three under YTD; the fourth row then names those columns.
		book.mergeCell(4, idxRow, 5, idxRow);
		book.mergeCell(6, idxRow, 7, idxRow);
		book.mergeCell(8, idxRow, 9, idxRow);
		book.mergeCell(10, idxRow, 11, idxRow);
		book.mergeCell(12, idxRow, 13, idxRow);
		book.mergeCell(14, idxRow, 15, idxRow);
		idxRow++;					
		
		for (int i = 0; i < tableFix.length; i++) {	
			book.drawText(i, idxRow, 1, 6, tableFix[i]);
		}
		
		idxRow++;	
		
		return idxRow;
	
	}	
	
	/**
	 * Draws one region into the current book: an OL sheet from the O rows and a CL sheet from the
	 * M rows, each named with chars 5 to 9 of the region ID. A sheet is created only if its table
	 * has rows, and a total row is added only if at least one row was drawn.
	 */
	public void printData(TempFile recordOL, TempFile recordCL) throws Exception{
				
		String regionFooter = "";
		int idxRow = idxRow_startTable;
		
		// pos planType Ordinary			
		int i = 1;
		boolean a = recordOL.first();
		if(a) {
			book.newSheet("OL_"+ recordOL.get("region").substring(5,9));		
			book.sheetValidation(0, 1000, 0, 100, new String[]{""});		
			printPreHeader();
			idxRow = printTableHeader(idxRow,"O");	
			regionFooter = recordOL.get("region").substring(5,9);
		}
		
		while (a) {
			 // Rows are drawn one per line from the row that printTableHeader returned. After the
			 // loop, idxRow is the row just below the last data row, which is where printTotal
			 // writes.
			 printDetail(recordOL, i, idxRow,false);
			 i++; idxRow++;
			 a = recordOL.next();				 
		}
		
		if(i != 1) {
			printTotal(idxRow,regionFooter);
		}
		
		// The second sheet restarts its table at the same row and its numbering at 1.
		idxRow = idxRow_startTable;
		// pos planTypeCreditLife				
		i = 1;
		boolean b = recordCL.first();
		if(b) {
			book.newSheet("CL_"+ recordCL.get("region").substring(5,9));		
			book.sheetValidation(0, 1000, 0, 100, new String[]{""});		
			printPreHeader();	        
	        idxRow = printTableHeader(idxRow,"C");
	        regionFooter = recordCL.get("region").substring(5,9);
		}
		while (b) {			 			 
			 printDetail(recordCL, i, idxRow,false);			 
			 i++; idxRow++;
			 b = recordCL.next();
		}
		
		if(i != 1) {
			printTotal(idxRow,regionFooter);
		}
		
		
		
	}
	
	/**
	 * Same layout as printData but for SME rows; the sheet names and the total label use the group
	 * instead of a region code.
	 */
	public void printDataSME(TempFile recordOLSME, TempFile recordCLSME) throws Exception{
		
		String regionFooter = "";
		int idxRow = idxRow_startTable;
		
		// pos planType Ordinary			
		int i = 1;
		boolean a = recordOLSME.first();
		if(a) {
			book.newSheet("OL_"+ recordOLSME.get("group"));
			book.sheetValidation(0, 1000, 0, 100, new String[]{""});		
			printPreHeader();
			idxRow = printTableHeader(idxRow,"O");	
			regionFooter = recordOLSME.get("group");
		}
		
		while (a) {
			 printDetail(recordOLSME, i, idxRow,true);
			 i++; idxRow++;
			 a = recordOLSME.next();				 
		}
		
		if(i != 1) {
			printTotal(idxRow,regionFooter);
		}
		
		idxRow = idxRow_startTable;
		
		// pos planTypeCreditLife				
		i = 1;
		boolean b = recordCLSME.first();
		if(b) {
			book.newSheet("CL_"+ recordCLSME.get("group"));
			book.sheetValidation(0, 1000, 0, 100, new String[]{""});		
			printPreHeader();	        
	        idxRow = printTableHeader(idxRow,"C");
	        regionFooter = recordCLSME.get("group");
		}
		while (b) {			 			 
			 printDetail(recordCLSME, i, idxRow,true);			 
			 i++; idxRow++;
			 b = recordCLSME.next();
		}		
		
		if(i != 1) {
			printTotal(idxRow,regionFooter);
		}
				
		
	}
		
	/**
	 * Writes one data row. Column 0 holds the region label on the first row only (chars 5 to 9 of
	 * the ID, or the whole region text for SME rows) and is blank otherwise. Then come the running
	 * number i, the branch code and name, and the twelve counters in columns 4 to 15 in the
	 * header's order.
	 */
	public void printDetail(TempFile recordDetail, int i, int idxRow, boolean SME) throws Exception{
		int idxColumn = 0;	
		if(i == 1) {
			if(!SME) book.drawText(idxColumn++, idxRow, 1, 2, recordDetail.get("region").substring(5,9));
			else book.drawText(idxColumn++, idxRow, 1, 2, recordDetail.get("region"));
		}
		else 
			book.drawText(idxColumn++, idxRow, 1, 1, "");

		book.drawText(idxColumn++, idxRow, 0, 4, M.itoc(i));
		
		book.drawText(idxColumn++, idxRow, 1, 2, recordDetail.get("branchCode"));
		book.drawText(idxColumn++, idxRow, 1, 1, recordDetail.get("branchName"));
		
		book.drawText(idxColumn++, idxRow, 0, 4, recordDetail.get("MTD_Submit_Case"));
		book.drawText(idxColumn++, idxRow, 0, 4, recordDetail.get("MTD_Submit_Premium"));		
		book.drawText(idxColumn++, idxRow, 0, 4, recordDetail.get("MTD_Approve_Case"));
		book.drawText(idxColumn++, idxRow, 0, 4, recordDetail.get("MTD_Approve_Premium"));
		book.drawText(idxColumn++, idxRow, 0, 4, recordDetail.get("MTD_Cancel_Case"));
		book.drawText(idxColumn++, idxRow, 0, 4, recordDetail.get("MTD_Cancel_Premium"));
		
		book.drawText(idxColumn++, idxRow, 0, 4, recordDetail.get("YTD_Submit_Case"));
		book.drawText(idxColumn++, idxRow, 0, 4, recordDetail.get("YTD_Submit_Premium"));		
		book.drawText(idxColumn++, idxRow, 0, 4, recordDetail.get("YTD_Approve_Case"));
		book.drawText(idxColumn++, idxRow, 0, 4, recordDetail.get("YTD_Approve_Premium"));
		book.drawText(idxColumn++, idxRow, 0, 4, recordDetail.get("YTD_Cancel_Case"));
		book.drawText(idxColumn++, idxRow, 0, 4, recordDetail.get("YTD_Cancel_Premium"));
	}

	/**
	 * Writes a SUM formula under each counter column. Data starts at zero-based row
	 * idxRow_startTable + 4, and adding 1 turns that into a one-based sheet row. The zero-based
	 * idxRow of the total row, read as one-based, is the last data row. For example, data on
	 * zero-based rows 6 to 8 with the total on row 9 gives a sum over one-based rows 7 to 9.
	 */
	public void printTotal(int idxRow, String regionFooter) throws Exception{

		int idxRow_startData = idxRow_startTable + 4;
		int idxRow_endData = idxRow ;

		int[] col = { 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 };
		String strMTD = "";				
		
		for (int i = 0; i < col.length; i++) {
			String str = "";

			str = "SUM(" + 
					book.getColName(col[i]) + (idxRow_startData+1) + ":" + 
			       book.getColName(col[i]) + idxRow_endData + ")";
			book.drawText(col[i], idxRow, 2, 7, str);

		}

		// Columns 0 to 3 of the total row are merged to hold the Total label with the region or
		// group.
		book.mergeCell(0, idxRow, 3, idxRow);
		book.drawText(1, idxRow, 1, 6, "");
		book.drawText(2, idxRow, 1, 6, "");
		book.drawText(3, idxRow, 1, 6, "");
		book.drawText(0, idxRow, 1, 6, "Total " + regionFooter);
	}
	
	/**
	 * Field widths: four-character region code, five-character branch, 20-digit premium,
	 * four-character mmdd and one-character plan kind.
	 */
	public void createTempApprove() {
		
		String[] fields = {"regionCode","branchCode","premium","mmdd","planType"};
		int[] lens = {   4, 5, 20, 4, 1};
						
		tempApprove = new TempFile(fields, lens);		
		tempApprove.setNoOfKey(1);
		tempApprove.setKey(0, new String[] {"branchCode","mmdd","planType"});
	}
	
	/**
	 * Opens the bank transaction file whose name carries the four-digit report year. It visits the
	 * records matching mmdd, starting from 01 plus the two-digit year, and advances mmdd with
	 * DateInfo.nextMonth after each group.
	 */
	public void setTempApprove() throws Exception{		
		
		Mrecord file1 = CFile.opens("banktrans" + year.substring(0,4) + "@adc");		
		Mrecord file2 = CFile.opens("banktrans" + year.substring(0,4) + "@adc");
		
		file1.start(1);
		file2.start(1);
		
		String mmdd = "01" + year.substring(2, 4);
		boolean a = true;
		while(a) {								
			for (boolean b = file1.equal(mmdd);							
							b && file1.get("mmdd").equals(mmdd);
							b = file1.next()) {			
							
		}
		
		mmdd = DateInfo.nextMonth(mmdd, 1);
		
		}		
				
	}
	
	/**
	 * Moves approved premium for policies reassigned to another seller. It walks moveSale by key 1
	 * from the start of the report year while moveDate is on or before the report date. For each
	 * move, decreaseApproveOldSales takes the totalPremium off the old seller's row and the code
	 * below adds it to the new seller's row; case counts are not changed. dis0 is opened here and
	 * must be open before decreaseApproveOldSales runs, because that method reads it.
	 */
	public void adjustR7() throws Exception{
		
		Mrecord moveSale= CFile.opens("movesale@adc");
		Mrecord bankMove = CFile.opens("bankmovement@adc");
		Mrecord nbApp = CFile.opens("nbapplication@cbranch");
		Mrecord salesDist = CFile.opens("distributor@cunderwrite");
		Mrecord parentRec = CFile.opens("distributor@cunderwrite");
		dis0 = CFile.opens("distributor@cunderwrite");
		
		String groupBranch = "", getbranchCode = "";
		boolean isMRTA = false;
		String planKind = "";
		boolean SME = false;
		
		moveSale.start(1);
		parentRec.start(3);
		
		// keySearch is the first of January of the report year, and its first four characters also
		// serve as the report year in the issue-year test below.
		String keySearch = year.substring(0, 4) + "01" + "01";
		
		for(boolean a = moveSale.equalGreat(keySearch) ;a && moveSale.get("moveDate").compareTo(year) <= 0 ; a= moveSale.next()) {
			// Acts only when both the bank 025 movement and the application exist for the moved
			// policy.
			if(bankMove.equal("025" + moveSale.get("policyRef"))) {
				if(nbApp.equal(moveSale.get("policyRef"))) {					
					if(nbApp.get("planCode").compareTo("GI10") == 0) {	
						nbApp.set("totalPremium", getPremiumForGI10(nbApp.get("totalPremium")));
					}
										
					// Only policies issued in a year before the report year are moved.
					if(!M.itis(bankMove.get("issueDate"),'0') && !bankMove.get("issueDate").substring(0, 4).equals(keySearch.substring(0, 4))) {		
						// The old seller is handled first. decreaseApproveOldSales repositions
						// salesDist and parentRec, so both are looked up again below for the new
						// seller.
						decreaseApproveOldSales(moveSale.get("oldSalesID"),parentRec,nbApp,bankMove,salesDist,moveSale.get("moveDate")); 						
						isMRTA = PlanType.isBankMRTA(nbApp.get("planCode"));
						planKind = isMRTA ? "M" : "O";							
						
						String smeCode = bankMove.get("smeCode");
						SME = smeCode.trim().length() != 0;
						getbranchCode = ""; groupBranch = "";
						
						// The new seller's row key is built as in findData; if the new seller or
						// its parent is missing, the key stays empty.
						if(salesDist.equal(moveSale.get("newSalesID")) && parentRec.equal(salesDist.get("parentStrID"))) {										
							getbranchCode = salesDist.get("parentStrID").substring(4,9);
							groupBranch = parentRec.get("parentStrID").substring(5,7);
						}																				
						
						if(SME) {							
							getbranchCode = smeCode;
							groupBranch = SME_Provincial.getGroup(smeCode);
						}
						
						if(SME) {
							if(tempSME.equal(getbranchCode + planKind + groupBranch)) {
								if(moveSale.get("moveDate").compareTo(year) <= 0  && 
										moveSale.get("moveDate").substring(0,4).equals(year.substring(0,4)) ) {
								tempSME.set("YTD_Approve_Premium", M.addnum(tempSME.get("YTD_Approve_Premium"), nbApp.get("totalPremium")));
								// MTD approve also grows when the issue yyyymm equals the move
								// yyyymm.
								if( bankMove.get("issueDate").substring(0, 6).equals(moveSale.get("moveDate").substring(0,6))) {
									tempSME.set("MTD_Approve_Premium", M.addnum(tempSME.get("MTD_Approve_Premium"), nbApp.get("totalPremium")));
									}
								}
								tempSME.update();
							}
						} else /*temp*/{
							if(temp.equal(getbranchCode + planKind + groupBranch)) {							
								if(moveSale.get("moveDate").compareTo(year) <= 0  && 
										moveSale.get("moveDate").substring(0,4).equals(year.substring(0,4)) ) {								
								temp.set("YTD_Approve_Premium", M.addnum(temp.get("YTD_Approve_Premium"), nbApp.get("totalPremium")));
								
								if( bankMove.get("issueDate").substring(0, 6).equals(moveSale.get("moveDate").substring(0,6))) {
									temp.set("MTD_Approve_Premium", M.addnum(temp.get("MTD_Approve_Premium"), nbApp.get("totalPremium")));
									}	
								}
								temp.update();
							}
							// dis0 decides between tempBR and tempDSA for the new seller, by
							// whether its employeeID is numeric or not.
							if(tempBR.equal(getbranchCode + planKind + groupBranch) && dis0.equal(moveSale.get("newSalesID"))
									&& dis0.get("employeeID").trim().length() > 0 && M.numeric(dis0.get("employeeID")) ) {

								if(moveSale.get("moveDate").compareTo(year) <= 0  && 
										moveSale.get("moveDate").substring(0,4).equals(year.substring(0,4)) ) {										
								tempBR.set("YTD_Approve_Premium", M.addnum(tempBR.get("YTD_Approve_Premium"), nbApp.get("totalPremium")));
								if( bankMove.get("issueDate").substring(0, 6).equals(moveSale.get("moveDate").substring(0,6))) {
									tempBR.set("MTD_Approve_Premium", M.addnum(tempBR.get("MTD_Approve_Premium"), nbApp.get("totalPremium")));
									}
								}
								tempBR.update();
							}
							if(tempDSA.equal(getbranchCode + planKind + groupBranch) && dis0.equal(moveSale.get("newSalesID"))
									&& dis0.get("employeeID").trim().length() > 0 && !M.numeric(dis0.get("employeeID")) ) {
								
								if(moveSale.get("moveDate").compareTo(year) <= 0  && 
										moveSale.get("moveDate").substring(0,4).equals(year.substring(0,4)) ) {									
								tempDSA.set("YTD_Approve_Premium", M.addnum(tempDSA.get("YTD_Approve_Premium"), nbApp.get("totalPremium")));
								if( bankMove.get("issueDate").substring(0, 6).equals(moveSale.get("moveDate").substring(0,6))) {
									tempDSA.set("MTD_Approve_Premium", M.addnum(tempDSA.get("MTD_Approve_Premium"), nbApp.get("totalPremium")));
									}
								}
								tempDSA.update();
							}
						}
					}
				}
			}
		}			
		// Closes the handles opened here, dis0 included.
		moveSale.close();bankMove.close();nbApp.close();salesDist.close();parentRec.close();dis0.close();
		
	
	}					
	
	/**
	 * Takes nbApp's totalPremium off the old seller's approve totals. The issueDate parameter
	 * receives the move date from adjustR7 and is the date checked against the report date and
	 * year. MTD is reduced when the policy's own issue yyyymm equals that date's yyyymm. nbApp and
	 * bankMove must already be positioned on the moved policy.
	 */
	public void decreaseApproveOldSales(String oldSalesID,Mrecord parentRec, Mrecord nbApp,Mrecord bankMove,
			Mrecord salesDist, String issueDate) throws Exception{
		
		String groupBranch = "", getbranchCode = "";
		boolean isMRTA = false;
		String planKind = "";				
		
		System.out.println("decreaseApproveOldSales salesID=" + oldSalesID);
		
		double totalPremium = 0;
		String tMTD ="";
				
		if(salesDist.equal(oldSalesID)) {
			
			isMRTA = PlanType.isBankMRTA(nbApp.get("planCode"));
			planKind = isMRTA ? "M" : "O";									
			
			String smeCode = bankMove.get("smeCode");
			
			// A null or blank smeCode means a normal seller.
			boolean SME = smeCode != null && smeCode.trim().length() != 0;
			
			if(parentRec.equal(salesDist.get("parentStrID"))) {										
				getbranchCode = salesDist.get("parentStrID").substring(4,9);
				groupBranch = parentRec.get("parentStrID").substring(5,7);
				temp.equal(getbranchCode + planKind + groupBranch);												
			}										
												
			if(SME) {							
				getbranchCode = smeCode;
				groupBranch = SME_Provincial.getGroup(smeCode);
			}
			
			if(SME) {
				if(tempSME.equal(getbranchCode + planKind + groupBranch)) {
					if(issueDate.compareTo(year) <= 0  && 
							issueDate.substring(0,4).equals(year.substring(0,4)) ) {					
					tempSME.set("YTD_Approve_Premium", M.subnum(tempSME.get("YTD_Approve_Premium"), nbApp.get("totalPremium")));
					if( bankMove.get("issueDate").substring(0, 6).equals(issueDate.substring(0,6))) {
						tempSME.set("MTD_Approve_Premium", M.subnum(tempSME.get("MTD_Approve_Premium"), nbApp.get("totalPremium")));
					}
					}
					tempSME.update();
				}
			} else /*temp*/{
				// For normal sellers the date is checked before the row lookups, and for SME rows
				// after them. Either way, nothing changes when the date is outside the report year
				// or after the report date.
				if(issueDate.compareTo(year) <= 0 && 
						issueDate.substring(0,4).equals(year.substring(0,4)) ) {
					if(temp.equal(getbranchCode + planKind + groupBranch)) {
						
						temp.set("YTD_Approve_Premium", M.subnum(temp.get("YTD_Approve_Premium"), nbApp.get("totalPremium")));
						if( bankMove.get("issueDate").substring(0, 6).equals(issueDate.substring(0,6))) {
							temp.set("MTD_Approve_Premium", M.subnum(temp.get("MTD_Approve_Premium"), nbApp.get("totalPremium")));
							}	
						temp.update();
					}
					
					// tempBR and tempDSA are exclusive here: a numeric employeeID for the old
					// seller picks tempBR, and a non-numeric one picks tempDSA.
					if(dis0.equal(oldSalesID) && dis0.get("employeeID").trim().length() > 0 && M.numeric(dis0.get("employeeID") )
						&& tempBR.equal(getbranchCode + planKind + groupBranch)) {
						
						tempBR.set("YTD_Approve_Premium", M.subnum(tempBR.get("YTD_Approve_Premium"), nbApp.get("totalPremium")));
						if( bankMove.get("issueDate").substring(0, 6).equals(issueDate.substring(0,6))) {
							tempBR.set("MTD_Approve_Premium", M.subnum(tempBR.get("MTD_Approve_Premium"), nbApp.get("totalPremium")));
							}
						tempBR.update();	
					}else if(dis0.equal(oldSalesID) && dis0.get("employeeID").trim().length() > 0 && !M.numeric(dis0.get("employeeID") )
						&& tempDSA.equal(getbranchCode + planKind + groupBranch)) {						
						tempDSA.set("YTD_Approve_Premium", M.subnum(tempDSA.get("YTD_Approve_Premium"), nbApp.get("totalPremium")));
						if( bankMove.get("issueDate").substring(0, 6).equals(issueDate.substring(0,6))) {
							tempDSA.set("MTD_Approve_Premium", M.subnum(tempDSA.get("MTD_Approve_Premium"), nbApp.get("totalPremium")));
							}
							tempDSA.update();
					}
				}
			}										
			
			
		}
	}
	/**
	 * One-entry cache for getPremium: the last policy asked for and its summed rider premium.
	 */
	private String oldTemp ="";
	private String oldPrem = "0";
	/**
	 * Sums the premium of every nbrider record for the policy, opening that file on first use. A
	 * second call for the same policy returns the cached sum without reading again; riders of 100
	 * and 250 give 350 on both calls.
	 */
	public String getPremium(String tempPlicyNo) throws Exception{		
		
		if(frider == null) frider = CFile.opens("nbrider@cbranch");				
		
		String premium = "0";
		
			if (tempPlicyNo.equals(oldTemp)) {									
				return oldPrem;
			}				
			oldPrem = "0";
			oldTemp = tempPlicyNo;
			for (boolean riderB = frider.equalGreat(tempPlicyNo); riderB
					&& frider.get("tempPolicyNo").equals(tempPlicyNo);
					riderB = frider.next()) {			
				oldPrem = M.addnum(oldPrem, frider.get("premium"));				
			}
			premium = oldPrem;				
			
			return premium;

	} 
	
	/**
	 * Applies the same reduction that findData does inline: a tenth of the premium, with no
	 * decimals, set to 9 characters.
	 */
	public String getPremiumForGI10 (String Premium) {
		return M.setlen(M.multiply(Premium, "0.1", 0), 9);		
	}
	
	/**
	 * Returns false for the seven listed branch codes and true for any other, so those branches
	 * get no rows in findData's seeding.
	 */
	public boolean activeBranch (String branchCode) {
																		
		if(branchCode.compareTo("66100") == 0) return false;
		if(branchCode.compareTo("66102") == 0) return false;
		if(branchCode.compareTo("66200") == 0) return false;
		if(branchCode.compareTo("66207") == 0) return false;
		if(branchCode.compareTo("66300") == 0) return false;
		if(branchCode.compareTo("66400") == 0) return false;
		if(branchCode.compareTo("66403") == 0) return false;
		
		return true;
	}
	
	/**
	 * Handles opened on demand: frider by getPremium and fmsme by getMapSMECode; dis0 is opened in
	 * adjustR7.
	 */
	private Mrecord frider;
	private Mrecord fmsme;
	private Mrecord disEm;
	private Mrecord dis0;
	
	/**
	 * Entry point. args[0] is the report date as yyyymmdd. Any exception, including a missing
	 * argument, is caught and only its message is printed.
	 */
	public static void main(String[] args) {
		
		try {
			DetailTemplate bookVC = new DetailTemplate();
						
			ShowDetail_OL_CL_V2 show = new ShowDetail_OL_CL_V2(bookVC,args[0]);						
			
		} catch (Exception e) {
			System.out.println("ERROR  :  " + e.getMessage());}		
	}
		
}
