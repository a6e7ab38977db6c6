/*
 * Builds a daily per-branch report of submitted, approved and cancelled policy counts and
 * premiums, month to date and year to date, as spreadsheets. Each constructor fixes the report
 * date in year, then runs creatTempFile, findData and createdExcelRegion in that order. findData
 * first seeds zeroed rows in temp (ordinary branches) or tempSME (SME branches) from the
 * distributor hierarchy, then adds submissions, approvals, agent-move adjustments and
 * cancellations, writing pipe-delimited trace files as it goes. createdExcelRegion then splits the
 * rows by region or SME group and by plan type into workbooks through the print methods, which
 * draw into the shared book field. Both tables are searched by key 1 while counting and read by
 * key 0 while printing.
 */
package rte.bl.adc.bay.daily;

import insure.PlanType;

import java.io.FileOutputStream;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.cfile.TempFile;
import utility.support.DateInfo;

public class ShowDetail_OL_CL{
	/**
	 * Field layout shared by temp, tempSME and every table built in createdExcelRegion; tlens
	 * gives each field's width at the same index, so the two arrays must stay the same length (18)
	 * and in the same order. The first six fields identify a row; the other twelve are counters
	 * held as numeric strings and changed with M.addnum and M.subnum.
	 */
	private String[] tfields		= {"superRegion","group","region","branchCode","branchName","planType",
												 "MTD_Submit_Case","MTD_Submit_Premium",
												 "MTD_Approve_Case","MTD_Approve_Premium",
												 "MTD_Cancel_Case","MTD_Cancel_Premium",
												 "YTD_Submit_Case","YTD_Submit_Premium",
												 "YTD_Approve_Case","YTD_Approve_Premium",
												 "YTD_Cancel_Case","YTD_Cancel_Premium"};
	
	/**
	 * Widths in tfields order: superRegion 10, group 3, region 10, branchCode 5, branchName 50,
	 * planType 1, then alternating case counts of 8 and premiums of 20. The lookup strings in
	 * findData are built as a 5-character branch code, a 1-character plan type and then the group,
	 * in step with these widths.
	 */
	private int []tlens				= 		 {10,3,10,5,50,1,
												 8,20, 
												 8,20,
												 8,20,
												 8,20,
												 8,20,
												 8,20};
	
	/**
	 * Zero-based sheet row where each table header starts, below the title rows drawn by
	 * printPreHeader; printTotal derives the first detail row from it too, so changing it moves
	 * both the table and its SUM ranges.
	 */
	private int idxRow_startTable = 2;


    /**
     * Ordinary-branch table: one row per active branch and plan type (M or O), seeded with zeros
     * and then updated in place by findData, adjustR7 and decreaseApproveOldSales.
     */
    private TempFile temp;
    /**
     * SME table with the same fields, holding one row per SME branch code and plan type, with the
     * group taken from SME_Provincial.
     */
    private TempFile tempSME;
    /**
     * Workbook being filled; createdExcelRegion replaces it with a new DetailTemplate after each
     * saved file, and the print methods always draw into whichever instance is current.
     */
    private DetailTemplate book;
    /**
     * Holds a full date despite the name: characters 0-3 are read as the year, 4-5 as the month,
     * 0-5 as year and month, and the whole string is compared against record dates.
     */
    private String year;
    /**
     * Per-branch, per-month, per-plan-type premium table built by createTempApprove and seeded in
     * findData.
     */
    private TempFile tempApprove;
    /**
     * Cursor on the rider file, opened on the first getPremium call and reused after that.
     */
    private Mrecord riderRec;
    /**
     * Cursor on the SME mapping file, opened lazily by getMapSMECode and kept open so repeated
     * lookups reuse it.
     */
    private Mrecord mapSme;
    /**
     * Opened together with distRec the first time chkSME runs, when either one is still null.
     */
    private Mrecord distEmployee;
    private Mrecord distRec;
    
    
    

    /**
     * Reports on the last working day: starts from yesterday and steps back one day at a time
     * while DateInfo reports a holiday, so if yesterday and the day before are both holidays the
     * loop steps back twice.
     */
    public ShowDetail_OL_CL() throws Exception
    {
        book = new DetailTemplate();
        year = DateInfo.nextDay(DateInfo.sysDate(), -1);

        while (DateInfo.isHoliday(year))
        {
            System.out.println("This is holiday : " + year);
            year = M.nextdate(year, -1);
        }
        System.out.println("=========  Date  " + year);
        // The order matters: findData writes into the tables that creatTempFile creates, and
        // createdExcelRegion prints what findData accumulated.
        creatTempFile();
        findData();
        createdExcelRegion();
    }

    /**
     * Takes the report date as given, with no holiday adjustment, and runs the same three stages.
     */
    public ShowDetail_OL_CL(String year) throws Exception
    {
        book = new DetailTemplate();
        this.year = year;
        creatTempFile();
        findData();
        createdExcelRegion();
    }

    /**
     * Stores the caller's book, but createdExcelRegion assigns a new DetailTemplate before it
     * draws anything, so no report content goes into the passed instance.
     */
    public ShowDetail_OL_CL(DetailTemplate book, String year) throws Exception
    {
        this.book = book;
        this.year = year;
        creatTempFile();
        findData();
        createdExcelRegion();
    }

    /**
     * Creates both accumulation tables with two keys each. Key 0 sets the print order (region or
     * group first), and key 1 (branchCode, planType, group) is the one findData switches to for
     * lookups. It must run before findData, and it also builds tempApprove.
     */
    public void creatTempFile()
    {
        temp = new TempFile(tfields,tlens);
        temp.setNoOfKey(2);
        temp.setKey(0, new String[]{"region","planType","branchCode"});
        temp.setKey(1, new String[]{"branchCode","planType","group"});
    	
        tempSME = new TempFile(tfields,tlens);
        tempSME.setNoOfKey(2);
        tempSME.setKey(0, new String[]{"group","planType","branchCode"});
        tempSME.setKey(1, new String[]{"branchCode","planType","group"});
        createTempApprove();
    }

    public void findData() throws Exception
    {
    	// Opening with append false truncates each trace file at the start of every run; the paths
    	// are relative to the working directory.
    	FileOutputStream foSubmit = new FileOutputStream("submitDaily.txt",false);
    	FileOutputStream foApprove = new FileOutputStream("approveDaily.txt",false);
    	FileOutputStream foCancel = new FileOutputStream("cancelDaily.txt",false);
    	FileOutputStream fo = new FileOutputStream("temp.txt",false);
        // Separate handles on the same distributor file let the region walk, the branch walk, the
        // group lookups and the employee lookups each keep their own position.
        Mrecord region = CFile.opens("distributor@cunderwrite");
        Mrecord branch = CFile.opens("distributor@cunderwrite");
        Mrecord group = CFile.opens("distributor@cunderwrite");
        Mrecord salesEmp = CFile.opens("distributor@cunderwrite");

        // submitCase and submitCase1 read dsubmit, and submitCase2 reads dsubmit55; for each
        // policy, submitCase is later pointed at one of the other two.
        Mrecord submitCase = CFile.opens("dsubmit@cbranch");
        Mrecord submitCase1 = CFile.opens("dsubmit@cbranch");
        Mrecord submitCase2 = CFile.opens("dsubmit55@cbranch");

        Mrecord application = CFile.opens("nbapplication@cbranch");
        Mrecord agent = CFile.opens("distributor@cunderwrite");

        Mrecord reservedPolicy = CFile.opens("reservedpolicy@adc");
        Mrecord ordmast = CFile.opens("ordmast@mstpolicy");

        Mrecord bankMove = CFile.opens("bankmovement@adc");

        // Index 4 is searched by parent ID, since both loops below check parentStrID against the
        // value they searched for. The group cursor's index 3 is given a parent ID to fetch that
        // parent's own record.
        region.start(4);
        branch.start(4);
        group.start(3);

// find data for group

        int p = 0;
        int c = 0;

        String temm = "";
        String tem1 = "0";
        String tem2 = "0";
        String tem3 = "0";
        String tem4 = "0";
        
        // Walks region records positioned after G025 on the parent-ID index and stops at the first
        // one whose parentStrID no longer matches G025, as tested by M.match over four characters.
        for (boolean found = region.great("G025"); (found) && (M.match(4, region.get("parentStrID"), 0, "G025", 0)); found = region.next()){

        	
            boolean smeRegionFlag = false;
            String paymentMode = "";
            
            String[] array;
            // Reads the region's parent: a two-word lastName gives the group (its second word),
            // which is set in temp's buffer and carried into every row the branch loop adds. A
            // lastName of exactly SME instead sends all of this region's branches to tempSME.
            if(group.equal(region.get("parentStrID"))){
            	String lastName = group.get("lastName");
            	array = lastName.split(" ");
            	if(array.length==2){
            		temp.set("group", array[1].trim());
            	}else if(array.length==1&&lastName.equals("SME")){	// SME
            		smeRegionFlag = true ;
            	}
            }
            
            

            // Visits each branch whose parentStrID equals the region's strID.
            for (boolean ldGroup = branch.equal(region.get("strID")); (ldGroup) && (branch.get("parentStrID").equals(region.get("strID"))); ldGroup = branch.next())
            {
            	// Regions whose strID has M or H at index 5 are left out, as are branches that
            	// activeBranch rejects; both checks also skip the tempApprove seeding for that
            	// branch.
            	if(!region.get("strID").substring(5,6).equals("M")&&!region.get("strID").substring(5,6).equals("H"))
            	if(activeBranch(branch.get("strID").substring(4,9))){
	                if (smeRegionFlag)
	                {	//SME
	                	tempSME.set("superRegion", "SME");
	                	// The SME group comes from the branch code characters 4-8; a group of P9
	                	// skips the branch completely, through continue, before any tempSME or
	                	// tempApprove row is added.
	                	tempSME.set("group", SME_Provincial.getGroup(branch.get("strID").substring(4,9)));
	                	if(tempSME.get("group").compareTo("P9")==0) continue ;
	                    // This padded label is what printDetail shows in the first column of SME
	                    // sheets.
	                    tempSME.set("region", "      SME");
	                    tempSME.set("branchCode", branch.get("strID").substring(4,9));
	                    tempSME.set("branchName", branch.get("firstName"));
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
	
	                    tempSME.add();
	
	                    // Only planType changes before the second add, so the M and O rows share
	                    // every other field, including the zeroed counters.
	                    tempSME.set("planType", "O");
	                    tempSME.add();
	
	                  
	                }
	                else
	                {
	                    // Ordinary rows take the region's parent ID as superRegion and the
	                    // region's own strID as region; the branch code passes through
	                    // forCloseBranch.
	                    temp.set("superRegion", region.get("parentStrID"));
	                    temp.set("region", region.get("strID"));
	                    temp.set("branchCode", forCloseBranch(branch.get("strID").substring(4,9)));
	                    temp.set("branchName", branch.get("firstName"));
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
	
	                                       
	                }
	                
                	// regionCode is characters 5-8 of the region's strID, and the branch code is
                	// mapped the same way as in temp.
                	tempApprove.set("regionCode", region.get("strID").substring(5,9));
                	tempApprove.set("branchCode", forCloseBranch(branch.get("strID").substring(4,9)));
                	tempApprove.set("premium", "0");
                	
                	// For each plan type, O and then M, adds one zero-premium row per month from
                	// January up to the report month; for a report date of 20240315 that gives
                	// three rows per plan type, six per branch.
                	for (int typeIndex = 0; typeIndex < 2; typeIndex++){
                		tempApprove.set("planType", (typeIndex == 0)?"O":"M");
                		String mmdd = year.substring(0, 4) + "01" + "01";
                		
            			boolean keep = true;
            			while(keep){
            				// Stores month then two-digit year: 20240301 gives 0324.
            				tempApprove.set("mmdd", mmdd.substring(4, 6) + mmdd.substring(2, 4));
            				tempApprove.add();
            				mmdd = DateInfo.nextMonth(mmdd, 1);
        					// The test comes after the add, so January is always added, and the
        					// loop ends once the next month's year and month pass the report's.
        					if(M.cmps(mmdd.substring(0,6), year.substring(0,6)) > 0){
                        		keep = false;
            				}
            			}
                		
                	}
            	}
            }
        }


        // From here both tables are searched by branch code, plan type and group, the key the
        // accumulation passes build.
        temp.changeKey(1);
        tempSME.changeKey(1);

        int shff = 0;
        // find data for submit case


        submitCase1.start(1);
        // Index 1 is used to look up submit records by temporary policy number.
        submitCase.start(1);
        submitCase2.start(1);

        // Two passes over bank movements: pass 0 uses index 1 with the submitApp date, and pass 1
        // uses index 8 with the faxApp date. Pass 0 skips records that have a fax date, so such a
        // record can only be counted in the fax pass.
        for (int i = 0; i < 2; i++){
        	String key = "";
        	String issueDate = "";
        	if(i==0){
        		bankMove.start(1);
        		key = "submitApp";
        	}
        	else if(i==1){
        		bankMove.start(8);		// faxApp
        		key = "faxApp";
        	}
            // Starts at bank code 025 with the date key at January 1 of the report year, and stops
            // at the first record from another bank or with a date key after the report date,
            // which relies on the index ordering by bank code and then that date.
            for (boolean bm = bankMove.equalGreat("025" + year.substring(0, 4) + "01" + "01"); (bm) && (bankMove.get("bankCode").equals("025")) && ((M.cmps(bankMove.get(key),year) <= 0));bm = bankMove.next()){

            	// Records whose paymentDate is all zeros, as M.itis reports, are not counted as
            	// submitted.
            	if(M.itis(bankMove.get("paymentDate"),'0')) continue;
                if ((i == 0) && !M.itis(bankMove.get("faxApp"), '0')) continue;

            	// The working date is the later of the date key and the payment date; it must then
            	// fall within the report year on or before the report date, and it is replaced by
            	// the record's own issueDate when that is set and earlier.
            	if(M.cmps(bankMove.get(key),bankMove.get("paymentDate"))<0){
            		issueDate = bankMove.get("paymentDate");
            	}else{
            		issueDate = bankMove.get(key);
            	}
            	
            	if(!issueDate.substring(0, 4).equals(year.substring(0, 4))) continue;
            	if(issueDate.compareTo(year)>0) continue;
            	
            	// กรณีที่ issuedate น้อยกว่า
            	if(!M.itis(bankMove.get("issueDate"), '0')){
            		// Example: submitApp 20240105, paymentDate 20240110 and issueDate 20240108
            		// give 20240110 first, which is then replaced by the earlier 20240108.
            		if(M.cmps(issueDate, bankMove.get("issueDate")) > 0){
            			issueDate = bankMove.get("issueDate");
            		}
            	}
            	
                // Uses dsubmit when it holds this exact temporary policy number and otherwise
                // dsubmit55. From here submitCase is only another name for one of those two
                // cursors, so moving it moves that cursor.
                if (submitCase1.equal(bankMove.get("tempPolicyNo")))
                {
                	if(bankMove.get("tempPolicyNo").equals(submitCase1.get("tempPolicyNo"))){
                		submitCase = submitCase1;
                	}else{
                		submitCase = submitCase2;
                	}
                }else{
                	submitCase = submitCase2;
                }
                // Visits every submit record for the policy; only those with a payStatus starting
                // with N add to the totals.
                for (boolean sc = submitCase.equal(bankMove.get("tempPolicyNo")); (sc) && (bankMove.get("tempPolicyNo").equals(submitCase.get("tempPolicyNo"))); sc = submitCase.next())
                {

                    if (submitCase.get("payStatus").charAt(0) == 'N')
                    {
                        String premium = "0";

                        // For GI10 the premium is cut to a tenth (5000 becomes 500) with no
                        // decimals and set to length 9 by M.setlen; it is written into the submit
                        // buffer, so every later read of premium in this iteration sees the
                        // reduced value.
                        if(submitCase.get("planCode").compareTo("GI10") ==0)
                        {
                            premium = M.setlen(M.multiply(submitCase.get("premium"), "0.1", 0), 9);	
                            submitCase.set("premium", premium);
                        }


                        // A submission counts only when its application and the application's
                        // sales agent both exist.
                        if  (application.equal(submitCase.get("tempPolicyNo")))
                        {
                            if (agent.equal(application.get("salesID")))
                            {
                                String planType;
                                String region1 = "";
                                String branch1 = "";
                                String smeCode1 = "";

                                // Plan type M for bank MRTA plans and O otherwise; it must be M or
                                // O to match one of the two rows seeded per branch.
                                if (PlanType.isBankMRTA(application.get("planCode")))
                                {
                                    planType = "M";
                                }
                                else
                                {
                                    planType = "O";
                                }
                                // A non-blank smeCode on the bank movement sends the policy to
                                // tempSME whatever the agent's branch is.
                                String smeCode = bankMove.get("smeCode");
                                int flagSme = (smeCode.trim().length()==0)?0:1;
                                // For ordinary policies the key uses characters 4-8 of the agent's
                                // parent ID as the branch and characters 5-6 of the parent's own
                                // parent ID as the group.
                                if (group.equal(agent.get("parentStrID")))
                                {
                                    branch1 = agent.get("parentStrID").substring(4, 9);
                                    region1 = group.get("parentStrID").substring(5, 7);
                                    temp.equal(branch1+planType+region1);

                                    temp.get("region");
                                }

                                if(flagSme!=0){
                            		branch1 = smeCode;
                            		region1 = SME_Provincial.getGroup(smeCode);
                                }
                                
                                if (flagSme!=0)
                                {
                                	
                                    // Only branches seeded earlier have a row, so policies for
                                    // excluded branches, P9 branches or unknown keys add nothing
                                    // here.
                                    if(tempSME.equal(branch1+planType+region1)){
	                                    // Only payPeriod 0101 rows count; any other row still
	                                    // reaches update with its values unchanged.
	                                    if (submitCase.get("payPeriod").equals("0101"))
	                                    {
	                                        // A case is counted only for the submit row whose rpNo
	                                        // equals the application's tempRpNo, while every
	                                        // first-period row adds its premium: two such rows of
	                                        // 300 and 200 give one case and 500.
	                                        if (submitCase.get("rpNo").equals(application.get("tempRpNo")))
	                                        {
	                                        	tempSME.set("YTD_Submit_Case", M.addnum(tempSME.get("YTD_Submit_Case"),"1"));
	                                        }
	                                        
	                                        tempSME.set("YTD_Submit_Premium", M.addnum(tempSME.get("YTD_Submit_Premium"),submitCase.get("premium")));

	                                        // The mapped code, element 1, is what appears in the
	                                        // trace line and in the SP101 debug check.
	                                        String[] smeForPin = getMapSMECode(tempSME.get("branchCode"));
	                                        if (smeForPin[1].compareTo("SP101") == 0)
	                                        {
	                                            System.out.println("============ SME SP101  Submit  1==================");
	                                            System.out.println(application.get("tempPolicyNo")+" "+application.get("totalPremium"));
	                                        }

	        								// Trace line: policy, branch code, region, premium,
	        								// plan type, working date, report date and plan code,
	        								// then the seller's employee ID when one exists.
	        								foSubmit.write(application.get("tempPolicyNo").getBytes());
	        								foSubmit.write("|".getBytes());
	        								foSubmit.write(smeForPin[1].getBytes());
	        								foSubmit.write("|".getBytes());
	        								foSubmit.write(tempSME.get("region").getBytes());
	        								foSubmit.write("|".getBytes());
	        								foSubmit.write(submitCase.get("premium").getBytes());
	        								foSubmit.write("|".getBytes());
	        								foSubmit.write(tempSME.get("planType").getBytes());
	        								foSubmit.write("|".getBytes());
	        								foSubmit.write(issueDate.getBytes());
	        								foSubmit.write("|".getBytes());
	        								foSubmit.write(year.getBytes());
	        								foSubmit.write("|".getBytes());
	        								foSubmit.write(submitCase.get("planCode").getBytes());
	        								foSubmit.write("|".getBytes());
	        		
	        								// The employee ID is written without its first two
	        								// characters, and only when the seller is found and
	        								// the ID is not blank.
	        								if(salesEmp.equal(application.get("salesID")) && salesEmp.get("employeeID").trim().length()>0)
	        									foSubmit.write(salesEmp.get("employeeID").substring(2).getBytes());
	        		
	        								foSubmit.write("\n".getBytes());

	                                        // Comparing months alone is enough for month to date,
	                                        // since the working date was already limited to the
	                                        // report year.
	                                        if (issueDate.substring(4, 6).compareTo(year.substring(4,6)) == 0)
	                                        {
	                                        	tempSME.set("MTD_Submit_Premium", M.addnum(tempSME.get("MTD_Submit_Premium"),submitCase.get("premium")));

	                                            if (submitCase.get("rpNo").equals(application.get("tempRpNo")))
	                                            {
	                                            	tempSME.set("MTD_Submit_Case", M.addnum(tempSME.get("MTD_Submit_Case"),"1"));
	                                            }
	                                            
	                                            
	                                        }
	                                    }

	                                    // Writes the changed buffer back into the row that the key
	                                    // lookup positioned.
	                                    tempSME.update();
                                    }else{
                                    	shff = 0;
                                    }
                                    
                                }
                                else if (temp.equal(branch1+planType+region1))
                                {
                                    if (submitCase.get("payPeriod").equals("0101"))
                                    {
                                        if (submitCase.get("rpNo").equals(application.get("tempRpNo")))
                                        {
                                        	temp.set("YTD_Submit_Case", M.addnum(temp.get("YTD_Submit_Case"),"1"));
                                        }
                                        
                                        temp.set("YTD_Submit_Premium", M.addnum(temp.get("YTD_Submit_Premium"),submitCase.get("premium")));

								        foSubmit.write(application.get("tempPolicyNo").getBytes());
								        foSubmit.write("|".getBytes());
								        foSubmit.write(temp.get("branchCode").getBytes());
								        foSubmit.write("|".getBytes());
								        foSubmit.write(temp.get("region").getBytes());
								        foSubmit.write("|".getBytes());
								        foSubmit.write(submitCase.get("premium").getBytes());
								        foSubmit.write("|".getBytes());
								        foSubmit.write(temp.get("planType").getBytes());
								        foSubmit.write("|".getBytes());
								        foSubmit.write(issueDate.getBytes());
								        foSubmit.write("|".getBytes());
								        foSubmit.write(year.getBytes());
								        foSubmit.write("|".getBytes());
								        foSubmit.write(submitCase.get("planCode").getBytes());
								        foSubmit.write("|".getBytes());
								
								        if(salesEmp.equal(application.get("salesID")) && salesEmp.get("employeeID").trim().length()>0)
								            foSubmit.write(salesEmp.get("employeeID").substring(2).getBytes());
								
								        foSubmit.write("\n".getBytes());

                                        if (issueDate.substring(4, 6).compareTo(year.substring(4,6)) == 0)
                                        {
                                        	temp.set("MTD_Submit_Premium", M.addnum(temp.get("MTD_Submit_Premium"),submitCase.get("premium")));

                                            if (submitCase.get("rpNo").equals(application.get("tempRpNo")))
                                            {
                                            	temp.set("MTD_Submit_Case", M.addnum(temp.get("MTD_Submit_Case"),"1"));
                                            }
                                            
                                        }
                                    }

                                    temp.update();
                                }
                            }
                        }

                    }

                }
            }
        
        }


// ========= Case Approve ===============
        Mrecord movesale = CFile.opens("movesale@adc");
        bankMove.start(4);
        // Approvals walk bank movements on index 4 from bank 025 and the report year, and stop at
        // another bank or another issue year; dates after the report date are still visited but
        // filtered out below.
        for (boolean issueDate = bankMove.great("025"+year.substring(0, 4)); (issueDate) && (bankMove.get("bankCode").equals("025")) && (bankMove.get("issueDate").substring(0, 4).equals(year.substring(0, 4))); issueDate = bankMove.next())
        {
        	
            // The movesale lookup below has no effect on the totals; the agent used is the
            // application's current salesID.
            if  (application.equal(bankMove.get("tempPolicyNo"))){
                String salesCode = application.get("salesID");


                // กรณีกรมธรรม์ ย้าย agent
                if(movesale.equalLess(bankMove.get("tempPolicyNo") + "99999999" + "999")){
                	if(movesale.get("policyRef").equals(bankMove.get("tempPolicyNo"))){
                	}
                }
                
                // GI10 premiums are reduced to a tenth in the application buffer, so all totals
                // and trace lines in this pass use the reduced value.
                if(application.get("planCode").compareTo("GI10") == 0)
                {
                    application.set("totalPremium", getPremiumForGI10(application.get("totalPremium")));
                }

                    if (agent.equal(salesCode))
                    {
                        String planType;
                        String region1 = "";
                        String branch1 = "";
                        String smeCode1 = "";

                        if (PlanType.isBankMRTA(application.get("planCode")))
                        {
                            planType = "M";
                        }
                        else
                        {
                            planType = "O";
                        }


                        String smeCode = bankMove.get("smeCode");
                        int flagSme = (smeCode.trim().length()==0)?0:1;


                        // The key is formed the same way as in the submit pass, and a non-blank
                        // smeCode replaces it with the SME code and its provincial group.
                        if (group.equal(agent.get("parentStrID")))
                        {
                            branch1 = agent.get("parentStrID").substring(4, 9);
                            region1 = group.get("parentStrID").substring(5, 7);
                            temp.equal(branch1+planType+region1);
                        }
                        
                        if(flagSme!=0){
                    		branch1 = smeCode;
                    		region1 = SME_Provincial.getGroup(smeCode);
                        }


                        if (flagSme!=0)
                        {
                        	if(tempSME.equal(branch1+planType+region1)){
	                            // Each policy issued on or before the report date in the report
	                            // year adds one approved case and its totalPremium to year to
	                            // date.
	                            if (bankMove.get("issueDate").compareTo(year) <= 0 && bankMove.get("issueDate").substring(0, 4).equals(year.substring(0, 4)))
	                            {

	                            	tempSME.set("YTD_Approve_Premium", M.addnum(tempSME.get("YTD_Approve_Premium"),application.get("totalPremium")));
	                            	tempSME.set("YTD_Approve_Case", M.addnum(tempSME.get("YTD_Approve_Case"),"1"));
	
	                                String[] smeForPin = getMapSMECode(tempSME.get("branchCode"));
	                                if (smeForPin[1].compareTo("SP101") == 0)
	                                {
	                                    System.out.println("============ SME SP101  Approve 1==================");
	                                    System.out.println(application.get("tempPolicyNo")+" "+application.get("totalPremium"));
	                                    System.out.println("=== YTD_Approve_Premium   "+tempSME.get("YTD_Approve_Premium"));
	                                    System.out.println("=== YTD_Approve_Case      "+tempSME.get("YTD_Approve_Case"));
	                                }
	
	        						foApprove.write(application.get("tempPolicyNo").getBytes());
	        						foApprove.write("|".getBytes());
	        						foApprove.write(smeForPin[1].getBytes());
	        						foApprove.write("|".getBytes());
	        						foApprove.write(tempSME.get("region").getBytes());
	        						foApprove.write("|".getBytes());
	        						foApprove.write(application.get("totalPremium").getBytes());
	        						foApprove.write("|".getBytes());
	        						foApprove.write(tempSME.get("planType").getBytes());
	        						foApprove.write("|".getBytes());
	        						foApprove.write(bankMove.get("issueDate").getBytes());
	        						foApprove.write("|".getBytes());
	        		
	        						if(salesEmp.equal(application.get("salesID")) && salesEmp.get("employeeID").trim().length()>0)
	        							foApprove.write(salesEmp.get("employeeID").substring(1).getBytes());
	        		
	        						foApprove.write("\n".getBytes());

	                                // An issue month equal to the report month also adds to month
	                                // to date.
	                                if(bankMove.get("issueDate").substring(4, 6).compareTo(year.substring(4,6)) == 0)
	                                {
	                                	tempSME.set("MTD_Approve_Premium", M.addnum(tempSME.get("MTD_Approve_Premium"),application.get("totalPremium")));
	                                	tempSME.set("MTD_Approve_Case", M.addnum(tempSME.get("MTD_Approve_Case"),"1"));
	                                }
	                            }
	
	                            tempSME.update();
                            }else{
                            	shff = 0;
                            }
                        }
                        else if (temp.equal(branch1+planType+region1))
                        {
                            // Same approval rule for ordinary rows, tracing with temp's branch
                            // code.
                            if (bankMove.get("issueDate").compareTo(year) <= 0 && bankMove.get("issueDate").substring(0, 4).equals(year.substring(0, 4)))
                            {
                            	temp.set("YTD_Approve_Premium", M.addnum(temp.get("YTD_Approve_Premium"),application.get("totalPremium")));
                            	temp.set("YTD_Approve_Case", M.addnum(temp.get("YTD_Approve_Case"),"1"));

								foApprove.write(application.get("tempPolicyNo").getBytes());
								foApprove.write("|".getBytes());
								foApprove.write(temp.get("branchCode").getBytes());
								foApprove.write("|".getBytes());
								foApprove.write(temp.get("region").getBytes());
								foApprove.write("|".getBytes());
								foApprove.write(application.get("totalPremium").getBytes());
								foApprove.write("|".getBytes());
								foApprove.write(temp.get("planType").getBytes());
								foApprove.write("|".getBytes());
								foApprove.write(bankMove.get("issueDate").getBytes());
								foApprove.write("|".getBytes());
								
								if(salesEmp.equal(application.get("salesID")) && salesEmp.get("employeeID").trim().length()>0)
									foApprove.write(salesEmp.get("employeeID").substring(1).getBytes());
								
								foApprove.write("\n".getBytes());
								

                                if(bankMove.get("issueDate").substring(4, 6).compareTo(year.substring(4,6)) == 0){
                                	temp.set("MTD_Approve_Premium", M.addnum(temp.get("MTD_Approve_Premium"),application.get("totalPremium")));
                                	temp.set("MTD_Approve_Case", M.addnum(temp.get("MTD_Approve_Case"),"1"));
                                }
                            }

                            temp.update();
                        }

                    }
            }
        }
        
        // Debug print for the row whose key 1 is branchCode 67101, planType O and group P1, shown
        // before and after the adjustment.
        if(tempSME.equal("67101OP1")){
        	System.out.println("============  SP101 Before Adjust R7 =================");
	    	System.out.println("============ "+tempSME.get("branchCode"));
	    	System.out.println("=== YTD_Approve_Premium   "+tempSME.get("YTD_Approve_Premium"));
	        System.out.println("=== YTD_Approve_Case      "+tempSME.get("YTD_Approve_Case"));
        }

        // Runs after approvals and before cancellations, so approval premium moved between agents
        // is in place before cancellations reduce it.
        adjustR7();
        
        if(tempSME.equal("67101OP1")){
        	System.out.println("============  SP101 After  Adjust R7 =================");
	    	System.out.println("============ "+tempSME.get("branchCode"));
	    	System.out.println("=== YTD_Approve_Premium   "+tempSME.get("YTD_Approve_Premium"));
	        System.out.println("=== YTD_Approve_Case      "+tempSME.get("YTD_Approve_Case"));
        }

// ======== Case Cancel ===============

        bankMove.start(6);
        // Cancellations walk bank movements on index 6 from bank 025 and the report year, and stop
        // at another bank or another cancel year.
        for (boolean issueDate = bankMove.great("025"+year.substring(0, 4)); (issueDate) && (bankMove.get("bankCode").equals("025")) && (bankMove.get("cancelDate").substring(0, 4).equals(year.substring(0, 4))); issueDate = bankMove.next())
        {
            if  ((application.equal(bankMove.get("tempPolicyNo")))){
                if (agent.equal(application.get("salesID")))
                {
                    String planType;
                    String region1 = "";
                    String branch1 = "";
                    String smeCode1 = "";

                    if (PlanType.isBankMRTA(application.get("planCode")))
                    {
                        planType = "M";
                    }
                    else
                    {
                        planType = "O";
                    }


                    // The GI10 reduction applies here too, so cancelled premium matches the
                    // approved premium it offsets.
                    if(application.get("planCode").compareTo("GI10") ==0)
                    {

                        application.set("totalPremium", getPremiumForGI10(application.get("totalPremium")));
                    }

                    String smeCode = bankMove.get("smeCode");
                    int flagSme = (smeCode.trim().length()==0)?0:1;


                    if (group.equal(agent.get("parentStrID")))
                    {
                        branch1 = agent.get("parentStrID").substring(4, 9);
                        region1 = group.get("parentStrID").substring(5, 7);
                        temp.equal(branch1+planType+region1);

                        temp.get("region");
                    }
                    
                    if(flagSme!=0){
                		branch1 = smeCode;
                		region1 = SME_Provincial.getGroup(smeCode);
                    }


                    if (flagSme!=0)
                    {
                    	if(tempSME.equal(branch1+planType+region1)){
	                        // Only cancellations on or before the report date in the report year
	                        // count.
	                        if (bankMove.get("cancelDate").compareTo(year) <= 0 && bankMove.get("cancelDate").substring(0, 4).equals(year.substring(0, 4)))
	                        {

	                            // A set issueDate means the policy was counted as approved, so the
	                            // cancellation removes that approval (one case and its premium)
	                            // rather than counting a cancel; a policy never issued adds to the
	                            // cancel totals instead.
	                            if (!M.itis(bankMove.get("issueDate"), '0'))
	                            {

	                            	String[] smeForPin = getMapSMECode(tempSME.get("branchCode"));
	                                if (smeForPin[1].compareTo("SP101") == 0)
	                                {
	                                    System.out.println("============  Before Decrease SP101  Approve 2 case Cancel =====");
	                                    System.out.println(application.get("tempPolicyNo")+" "+application.get("totalPremium"));
	                                    System.out.println("=== YTD_Approve_Premium   "+tempSME.get("YTD_Approve_Premium"));
	                                    System.out.println("=== YTD_Approve_Case      "+tempSME.get("YTD_Approve_Case"));
	                                }

	                                tempSME.set("YTD_Approve_Premium", M.subnum(tempSME.get("YTD_Approve_Premium"),application.get("totalPremium")));
	                                tempSME.set("YTD_Approve_Case", M.subnum(tempSME.get("YTD_Approve_Case"),"1"));

	                                if (smeForPin[1].compareTo("SP101") == 0)
	                                {
	                                    System.out.println("============  After SP101  Approve 2 case Cancel =====");
	                                    System.out.println(application.get("tempPolicyNo")+" "+application.get("totalPremium"));
	                                    System.out.println("=== YTD_Approve_Premium   "+tempSME.get("YTD_Approve_Premium"));
	                                    System.out.println("=== YTD_Approve_Case      "+tempSME.get("YTD_Approve_Case"));
	                                }

	                            }
	                            else
	                            {
	                                tempSME.set("YTD_Cancel_Case", M.addnum(tempSME.get("YTD_Cancel_Case"),"1"));
	                                tempSME.set("YTD_Cancel_Premium", M.addnum(tempSME.get("YTD_Cancel_Premium"),application.get("totalPremium")));
	                            }

								// A trace line is written for every counted cancellation, whether
								// it reversed an approval or added a cancel.
								String[] smeForPin = getMapSMECode(tempSME.get("branchCode"));
								
								foCancel.write(application.get("tempPolicyNo").getBytes());
								foCancel.write("|".getBytes());
								foCancel.write(smeForPin[1].getBytes());
								foCancel.write("|".getBytes());
								foCancel.write(tempSME.get("region").getBytes());
								foCancel.write("|".getBytes());
								foCancel.write(application.get("totalPremium").getBytes());
								foCancel.write("|".getBytes());
								foCancel.write(tempSME.get("planType").getBytes());
								foCancel.write("|".getBytes());
								foCancel.write(bankMove.get("cancelDate").getBytes());
								foCancel.write("|".getBytes());
								
								if(salesEmp.equal(application.get("salesID")) && salesEmp.get("employeeID").trim().length()>0)
									foCancel.write(salesEmp.get("employeeID").substring(1).getBytes());
								
								foCancel.write("\n".getBytes());

	                            // Month to date only changes for cancellations in the report
	                            // month. For example, issued 20240215, cancelled 20240305 and
	                            // reported 20240310: YTD approvals drop, but MTD approvals do not,
	                            // since 202402 differs from 202403; an unissued policy cancelled
	                            // in March adds an MTD cancel.
	                            if(bankMove.get("cancelDate").substring(4, 6).compareTo(year.substring(4,6)) == 0)
	                            {
	                                if (!M.itis(bankMove.get("issueDate"), '0'))
	                                {
	                                    if(bankMove.get("issueDate").substring(0, 6).compareTo(year.substring(0,6)) == 0)
	                                    {
	                                    	tempSME.set("MTD_Approve_Premium", M.subnum(tempSME.get("MTD_Approve_Premium"),application.get("totalPremium")));
	                                    	tempSME.set("MTD_Approve_Case", M.subnum(tempSME.get("MTD_Approve_Case"),"1"));
	                                    }
	                                }
	                                else
	                                {
	                                    tempSME.set("MTD_Cancel_Case", M.addnum(tempSME.get("MTD_Cancel_Case"),"1"));
	                                    tempSME.set("MTD_Cancel_Premium", M.addnum(tempSME.get("MTD_Cancel_Premium"),application.get("totalPremium")));
	                                    
	                                }
	                            }
	                        }
	
	                       
	                        tempSME.update();
                    	}else{
                    		shff = 0;
                    	}
                    }
                    else if (temp.equal(branch1+planType+region1))
                    {
                        // Same cancellation rules for ordinary rows, tracing with temp's branch
                        // code.
                        if (bankMove.get("cancelDate").compareTo(year) <= 0 && bankMove.get("cancelDate").substring(0, 4).equals(year.substring(0, 4)))
                        {

                            if (!M.itis(bankMove.get("issueDate"), '0'))
                            {
                            	temp.set("YTD_Approve_Premium", M.subnum(temp.get("YTD_Approve_Premium"),application.get("totalPremium")));
                            	temp.set("YTD_Approve_Case", M.subnum(temp.get("YTD_Approve_Case"),"1"));
                            }
                            else
                            {
                                temp.set("YTD_Cancel_Case", M.addnum(temp.get("YTD_Cancel_Case"),"1"));
                                temp.set("YTD_Cancel_Premium", M.addnum(temp.get("YTD_Cancel_Premium"),application.get("totalPremium")));
                                
                            }

							foCancel.write(application.get("tempPolicyNo").getBytes());
							foCancel.write("|".getBytes());
							foCancel.write(temp.get("branchCode").getBytes());
							foCancel.write("|".getBytes());
							foCancel.write(temp.get("region").getBytes());
							foCancel.write("|".getBytes());
							foCancel.write(application.get("totalPremium").getBytes());
							foCancel.write("|".getBytes());
							foCancel.write(temp.get("planType").getBytes());
							foCancel.write("|".getBytes());
							foCancel.write(bankMove.get("cancelDate").getBytes());
							foCancel.write("|".getBytes());
							
							if(salesEmp.equal(application.get("salesID")) && salesEmp.get("employeeID").trim().length()>0)
								foCancel.write(salesEmp.get("employeeID").substring(1).getBytes());
								
							foCancel.write("\n".getBytes());
							

                            if(bankMove.get("cancelDate").substring(4, 6).compareTo(year.substring(4,6)) == 0)
                            {
                                if (!M.itis(bankMove.get("issueDate"), '0'))
                                {
                                    if(bankMove.get("issueDate").substring(0, 6).compareTo(year.substring(0,6)) == 0)
                                    {
                                        temp.set("MTD_Approve_Premium", M.subnum(temp.get("MTD_Approve_Premium"),application.get("totalPremium")));
                                        temp.set("MTD_Approve_Case", M.subnum(temp.get("MTD_Approve_Case"),"1"));

                                    }
                                }
                                else
                                {
                                    temp.set("MTD_Cancel_Case", M.addnum(temp.get("MTD_Cancel_Case"),"1"));
                                    temp.set("MTD_Cancel_Premium", M.addnum(temp.get("MTD_Cancel_Premium"),application.get("totalPremium")));
                                    
                                }
                            }
                        }

                        temp.update();
                    }

                }
            }
        }


        
        // Dumps ordinary rows, still in key 1 order, to temp.txt with identity fields and
        // month-to-date counters only.
        for (boolean ldTemp = temp.first(); (ldTemp); ldTemp = temp.next())
        {
          fo.write(temp.get("superRegion").getBytes());
          fo.write("|".getBytes());
          fo.write(temp.get("region").getBytes());
          fo.write("|".getBytes());
          fo.write(temp.get("group").getBytes());
          fo.write("|".getBytes());   
          fo.write(temp.get("branchCode").getBytes());
          fo.write("|".getBytes());
          fo.write(temp.get("branchName").getBytes());
          fo.write("|".getBytes()); 
          fo.write(temp.get("planType").getBytes());
          fo.write("|".getBytes());
          fo.write(temp.get("MTD_Submit_Case").getBytes());
          fo.write("|".getBytes());
          fo.write(temp.get("MTD_Submit_Premium").getBytes());
          fo.write("|".getBytes());
          fo.write(temp.get("MTD_Approve_Case").getBytes());
          fo.write("|".getBytes());
          fo.write(temp.get("MTD_Approve_Premium").getBytes());
          fo.write("|".getBytes());
          fo.write(temp.get("MTD_Cancel_Case").getBytes());
          fo.write("|".getBytes());
          fo.write(temp.get("MTD_Cancel_Premium").getBytes());
          fo.write("\n".getBytes());
        }

        // SME rows follow in the same file, with the mapped SME code in the branch column.
        for (boolean ldTemp = tempSME.first(); (ldTemp); ldTemp = tempSME.next())
        {
            String[] smeForPin = getMapSMECode(tempSME.get("branchCode"));

            fo.write(tempSME.get("superRegion").getBytes());
            fo.write("|".getBytes());
            fo.write(tempSME.get("region").getBytes());
            fo.write("|".getBytes());
            fo.write(tempSME.get("group").getBytes());
            fo.write("|".getBytes());   
            fo.write(smeForPin[1].getBytes());
            fo.write("|".getBytes());
            fo.write(tempSME.get("branchName").getBytes());
            fo.write("|".getBytes());
            fo.write(tempSME.get("planType").getBytes());
            fo.write("|".getBytes());
            fo.write(tempSME.get("MTD_Submit_Case").getBytes());
            fo.write("|".getBytes());
            fo.write(tempSME.get("MTD_Submit_Premium").getBytes());
            fo.write("|".getBytes());
            fo.write(tempSME.get("MTD_Approve_Case").getBytes());
            fo.write("|".getBytes());
            fo.write(tempSME.get("MTD_Approve_Premium").getBytes());
            fo.write("|".getBytes());
            fo.write(tempSME.get("MTD_Cancel_Case").getBytes());
            fo.write("|".getBytes());
            fo.write(tempSME.get("MTD_Cancel_Premium").getBytes());
            fo.write("\n".getBytes());

        }

        region.close();
        branch.close();
        submitCase.close();
        application.close();
        agent.close();

    }

    /**
     * Returns the SMEcode of the employee linked to a distributor record when that employee's
     * businessGrp starts with S, and null when any lookup fails or the group differs.
     */
    public String chkSME(String branch) throws Exception{
    	String code;
    	try{
    		if(distEmployee == null || distRec == null){
    			distEmployee	= CFile.opens("distributorEmployee@cunderwrite");
    			distRec			= CFile.opens("distributor@cunderwrite");
    		}
    		
    		if(distRec.equal(branch)){
    			// The employee key is 02500 followed by the distributor's employeeID minus its
    			// first character.
    			if(distEmployee.equal("02500"+distRec.get("employeeID").substring(1))){
    				if(distEmployee.get("businessGrp").charAt(0) == 'S'){
    					code = distEmployee.get("SMEcode");
    					return code;
    				}
    			}
    		}
    		
    	}catch(Exception e){
    		// The catch only rethrows, so lookup errors reach the caller unchanged.
    		throw e;
    	}
    	return null;
    }

    /**
     * Returns a pair: element 0 is the SME code and element 1 the mapped code from mapsme; both
     * stay equal to the input when no mapping row exists.
     */
    String[] getMapSMECode(String smeCode) throws Exception{

    	String[] s = new String[2];
        s[0] = smeCode;
        s[1] = smeCode;

        if(mapSme == null){
            mapSme = CFile.opens("mapsme@adc");
        }
        // Non-numeric codes are searched on index 1, and index 0 is restored afterwards because
        // the cursor is shared, so the next numeric lookup would otherwise use the wrong index.
        if(!M.numeric(smeCode)) mapSme.start(1);

        if(mapSme.equal(smeCode)){
            s[0] = mapSme.get("smeCode");
            s[1] = mapSme.get("mapsmeCode");
        }

        if(!M.numeric(smeCode)) mapSme.start(0);

        return s;
        
    }

    /**
     * Returns the listed replacement when the whole string equals one of the codes and the input
     * unchanged otherwise. Several inputs share an output, such as 568 and 623 both giving 185, so
     * their rows carry the same branch code.
     */
    String forCloseBranch(String brn)
    {
		if (brn.compareTo("602") == 0) return "631";             
		if (brn.compareTo("568") == 0) return "185";             
		if (brn.compareTo("519") == 0) return "532";             
		if (brn.compareTo("636") == 0) return "139";             
		if (brn.compareTo("521") == 0) return "232";             
		if (brn.compareTo("601") == 0) return "307";             
		if (brn.compareTo("572") == 0) return "264";             
		if (brn.compareTo("630") == 0) return "650";             
		if (brn.compareTo("563") == 0) return "476";             
		if (brn.compareTo("524") == 0) return "042";             
		if (brn.compareTo("623") == 0) return "185";             
		if (brn.compareTo("627") == 0) return "684";             
		if (brn.compareTo("529") == 0) return "373";             
		if (brn.compareTo("571") == 0) return "264";             
		if (brn.compareTo("455") == 0) return "299";             
		if (brn.compareTo("336") == 0) return "669";             
		if (brn.compareTo("643") == 0) return "687";             
		if (brn.compareTo("559") == 0) return "696";             
		if (brn.compareTo("593") == 0) return "334";             
		if (brn.compareTo("579") == 0) return "061";             
		if (brn.compareTo("446") == 0) return "421";             
		if (brn.compareTo("582") == 0) return "041";             
		if (brn.compareTo("496") == 0) return "378";             
		if (brn.compareTo("383") == 0) return "269";                         
        
        return brn;
    }


    public void createdExcelRegion() throws Exception
    {

        // The super-region tables gather every row of the run and are never cleared, feeding the
        // summary workbooks; the region tables hold one region at a time and are emptied after
        // each save.
        TempFile superRegionOl = new TempFile(tfields,tlens);
        superRegionOl.setNoOfKey(1);
        superRegionOl.setKey(0, new String[]{"superRegion","group","region","branchCode"});

        TempFile superRegionCl = new TempFile(tfields, tlens);
        superRegionCl.setNoOfKey(1);
        superRegionCl.setKey(0, new String[]{"superRegion","group","region","branchCode"});

        TempFile regionOl = new TempFile(tfields,tlens);
        regionOl.setNoOfKey(1);
        regionOl.setKey(0, new String[]{"region","branchCode"});

        TempFile regionCl = new TempFile(tfields, tlens);
        regionCl.setNoOfKey(1);
        regionCl.setKey(0, new String[]{"region","branchCode"});
        
        TempFile smeSuperOl = new TempFile(tfields, tlens);
        smeSuperOl.setNoOfKey(1);
        smeSuperOl.setKey(0, new String[]{"superRegion","group","region","branchCode"});

        TempFile smeSuperCl = new TempFile(tfields, tlens);
        smeSuperCl.setNoOfKey(1);
        smeSuperCl.setKey(0, new String[]{"superRegion","group","region","branchCode"});
        
        TempFile smeOl = new TempFile(tfields, tlens);
        smeOl.setNoOfKey(1);
        smeOl.setKey(0, new String[]{"region","branchCode"});

        TempFile smeCl = new TempFile(tfields, tlens);
        smeCl.setNoOfKey(1);
        smeCl.setKey(0, new String[]{"region","branchCode"});
        
        // Key 0 orders ordinary rows by region, plan type and branch, so all rows of one region
        // arrive together.
        temp.changeKey(0);        // region order
        boolean ldTemp = temp.first();
        String region = temp.get("region");
        boolean superR = (temp.get("superRegion").equals("SME"));
        int i;
        book = new DetailTemplate();
        while (ldTemp)
        {
            // Rows of the current region go to the OL tables when planType is O and to the CL
            // tables for anything else.
            if (temp.get("region").equals(region))
            {
            	if(temp.get("planType").compareTo("O")==0){
            		superRegionOl.insertRecord(temp.tempRecord());

                    regionOl.insertRecord(temp.tempRecord());
            	}else{
            		superRegionCl.insertRecord(temp.tempRecord());

                    regionCl.insertRecord(temp.tempRecord());

            	}
            }
            else
            {
            	// On a region change the finished region is printed and saved as characters 5-8 of
            	// its strID plus .xls, then a new book is started and the tables are cleared.
            	// continue skips the advance, so the current row is tested again and lands in the
            	// new region's tables.
            	if(regionOl.fileSize() != 0 || regionCl.fileSize()!=0){
            		printData(regionOl, regionCl);
                    book.setNoOfPage(true, DetailTemplate.A4, 1);
                    book.saveBook(region.substring(5,9)+".xls");
                    book = new DetailTemplate();
                    
                    regionOl.removeAllData();
                    regionCl.removeAllData();
                    region = temp.get("region");
                    i = 0;
                    continue;
            	}
            }
            
            // The last region has no following change to trigger its save, so it is flushed here
            // when the table runs out.
            ldTemp = temp.next();
            if(!ldTemp){
            	if(regionOl.fileSize() != 0 || regionCl.fileSize()!=0){
            		printData(regionOl, regionCl);
                    book.setNoOfPage(true, DetailTemplate.A4, 1);
                    book.saveBook(region.substring(5,9)+".xls");
                    book = new DetailTemplate();
            	}
            }
            
        }
        
        
        // SME rows are grouped by provincial group instead of region.
        tempSME.changeKey(0);        // group order
        ldTemp = tempSME.first();
        String group = tempSME.get("group");
        while(ldTemp){
        	
        	// The buffer's branch code is replaced by the mapped code before copying, so SME
        	// workbooks show mapped codes; no update is called, so the stored row keeps its
        	// original code.
        	String[] smeForPin = getMapSMECode(tempSME.get("branchCode"));
        	tempSME.set("branchCode", smeForPin[1]);
        	
        	if(tempSME.get("group").equals(group)){
        		if(tempSME.get("planType").compareTo("O")==0){
        			smeSuperOl.insertRecord(tempSME.tempRecord());

        			smeOl.insertRecord(tempSME.tempRecord());
            	}else{
            		smeSuperCl.insertRecord(tempSME.tempRecord());

            		smeCl.insertRecord(tempSME.tempRecord());

            	}
        	}else{
        		if(smeOl.fileSize() != 0 || smeCl.fileSize()!=0){
        			printDataSME(smeOl, smeCl);
                    book.setNoOfPage(true, DetailTemplate.A4, 1);
                    // SME workbooks are named S followed by the group.
                    book.saveBook("S"+group+".xls");
                    book = new DetailTemplate();
                    
                    smeOl.removeAllData();
                    smeCl.removeAllData();
                    
                    group = tempSME.get("group");
                    i = 0;
                    continue;

        		}
        	}
        	
        	
        	ldTemp = tempSME.next();
            if(!ldTemp){
            	if(smeOl.fileSize() != 0 || smeCl.fileSize()!=0){
            		printDataSME(smeOl, smeCl);
                    book.setNoOfPage(true, DetailTemplate.A4, 1);
                    book.saveBook("S"+group+".xls");
                    book = new DetailTemplate();
            	}
            }
        	
        }
        

        
        // The summary classes receive every ordinary and every SME row split by plan type,
        // together with the report date and the output file name.
        new ShowDetail_SuperRegion(superRegionOl, superRegionCl, year, "SuperRegion.xls");
        new ShowDetail_SuperRegionSME(smeSuperOl, smeSuperCl        , year, "SuperRegionSME.xls");
    }
    
    
    /**
     * Draws the title lines in column 9 of the top rows, with the report date formatted by
     * DateInfo.formatDate.
     */
    public void printPreHeader() throws Exception{
		book.drawText(9, 0, 1, 15, "Acme Assurance");
		book.drawText(9, 1, 1, 15, "Bancassureance - BAY");
		book.drawText(9, 1, 1, 15, "Daily Report  As of "+DateInfo.formatDate(1, year));
	}
    
    /**
     * Draws a four-row header over 16 columns (region, number, branch ID, branch name, then MTD
     * and YTD case and premium pairs for submit, approve and cancel) and returns the first detail
     * row.
     */
    public int printTableHeader(int rowStart,String type) throws Exception {

		String[] topic		= new String[]{"Region","NO.","Br_ID","Br_Name","Ordinary Products","","","","","","","","","","",""};
		String[] group		= new String[]{"","","","","MTD","","","","","","YTD","","","","",""};
		String[] sub		= new String[]{"","","","","Submit","","Approve","","Cancel","","Submit","","Approve","","Cancel",""};
		String[] head		= new String[]{"","","","","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium"};

		int []len = new int[]{10,10,10,30,10,15,10,15,10,15,15,20,15,20,15,20};
		
		// Widths are scaled by 1.2 and truncated by the int cast: 10 becomes 12, 15 becomes 18, 20
		// becomes 24 and 30 becomes 36.
		for(int i=0;i<len.length;i++) len[i]	= (int)(len[i]*1.2);
		
		book.setColumnWidth(len);
		
		// Any type other than O is labelled as credit life.
		if(type.compareTo("O") == 0)	topic[4] = "Ordinary Products";
		else							topic[4] = "Credit Life Products";
		
		// The first four columns are merged down all four header rows.
		book.mergeCell(0, rowStart, 0, rowStart+3);
		book.mergeCell(1, rowStart, 1, rowStart+3);
		book.mergeCell(2, rowStart, 2, rowStart+3);
		book.mergeCell(3, rowStart, 3, rowStart+3);
		
		
		for(int i=0;i<topic.length;i++) book.drawText(i, rowStart, 1, 6, topic[i]);
		
		book.mergeCell(4, rowStart, topic.length-1, rowStart);
		
		rowStart++;
		
		for(int i=0;i<group.length;i++) book.drawText(i, rowStart, 1, 6, group[i]);
		
		// The MTD label spans columns 4-9 and the YTD label spans columns 10-15; the next row then
		// pairs columns for each of submit, approve and cancel.
		book.mergeCell(4, rowStart, 9, rowStart);
		book.mergeCell(10, rowStart, group.length-1, rowStart);
		
		rowStart++;
		
		for(int i=0;i<sub.length;i++) book.drawText(i, rowStart, 1, 6, sub[i]);
		
		book.mergeCell(4, rowStart, 5, rowStart);
		book.mergeCell(6, rowStart, 7, rowStart);
		book.mergeCell(8, rowStart, 9, rowStart);
		
		book.mergeCell(10, rowStart, 11, rowStart);
		book.mergeCell(12, rowStart, 13, rowStart);
		book.mergeCell(14, rowStart, 15, rowStart);
		
		rowStart++;
		
		for(int i=0;i<head.length;i++) book.drawText(i, rowStart, 1, 6, head[i]);
		// Returns rowStart plus 4, so with idxRow_startTable at 2 the first detail row is 6.
		rowStart = rowStart + 1;
		return rowStart;
	}
    
    /**
     * Draws one sheet for ordinary rows and one for credit life rows, each with header, numbered
     * detail rows and a total row; a table with no rows gets no sheet.
     */
    public void printData(TempFile ol,TempFile cl) throws Exception {
    	
    	String titleSheet		= "";
		int row					= idxRow_startTable;
		int no					= 1;
    	boolean ldall;

    	ldall	= ol.first();
		if(ldall){

		    book.newSheet("OL_"+ol.get("region").substring(5, 9));
			book.sheetValidation(0, 1000, 0, 100, new String[]{""});
			printPreHeader();
			row		= printTableHeader(row,"O");
			
			titleSheet = ol.get("region").substring(5, 9);
		}
		
		for(;ldall;){
			printDetail(ol, no++, row++,false);
			ldall   = ol.next();
		}
		
		// A total is drawn only when at least one detail row was printed, which leaves no above 1.
		if(no!=1) printTotal(row,titleSheet);
		
		// The counters are reset because the credit life table starts over at the same rows on its
		// own sheet.
		row					= idxRow_startTable;
		no					= 1;
		
		ldall	= cl.first();
		if(ldall){

		    book.newSheet("CL_"+cl.get("region").substring(5, 9));
			book.sheetValidation(0, 1000, 0, 100, new String[]{""});
			printPreHeader();
			row					= printTableHeader(row,"C");

			titleSheet = cl.get("region").substring(5, 9);
			
		}
		
		for(;ldall;){
			printDetail(cl, no++, row++,false);
			ldall   = cl.next();
		}
		
		if(no!=1) printTotal(row,titleSheet);
    	
    }
    /**
     * Same layout as printData, but sheets are named and totalled by group and details print the
     * full region field.
     */
    public void printDataSME(TempFile ol,TempFile cl) throws Exception {
    	
    	String titleSheet		= "";
		int row					= idxRow_startTable;
		int no					= 1;
    	boolean ldall;

    	ldall	= ol.first();
		if(ldall){

		    book.newSheet("OL_"+ol.get("group"));
			book.sheetValidation(0, 1000, 0, 100, new String[]{""});
			printPreHeader();
			row		= printTableHeader(row,"O");
			
			titleSheet = ol.get("group");
			
		}
		
		for(;ldall;){
			printDetail(ol, no++, row++,true);
			ldall   = ol.next();
		}
		
		if(no!=1) printTotal(row,titleSheet);
		
		row					= idxRow_startTable;
		no					= 1;
		
		ldall	= cl.first();
		if(ldall){

		    book.newSheet("CL_"+cl.get("group"));
			book.sheetValidation(0, 1000, 0, 100, new String[]{""});
			printPreHeader();
			row					= printTableHeader(row,"C");

			titleSheet = cl.get("group");
			
		}
		
		for(;ldall;){
			printDetail(cl, no++, row++,true);
			ldall   = cl.next();
		}
		
		if(no!=1) printTotal(row,titleSheet);
    	
    }
    
    /**
     * Writes one row in header column order; the region label appears only on the first row of a
     * sheet, as characters 5-8 of region for ordinary rows and the whole field for SME rows.
     */
    public void printDetail(TempFile tmp,int no, int row,boolean smeFlag) throws Exception {
    	
    	int col = 0;
    	if(no == 1){
    		if(!smeFlag)	book.drawText(col++, row, 1, 2, tmp.get("region").substring(5, 9));
    		else			book.drawText(col++, row, 1, 2, tmp.get("region"));
    	}else{
    		book.drawText(col++, row, 1, 1, "");
    	}
    	
		// The running number starts at 1 on each sheet.
		book.drawText(col++, row, 0, 4, M.itoc(no));
		book.drawText(col++, row, 1, 2, tmp.get("branchCode"));
		book.drawText(col++, row, 1, 1, tmp.get("branchName"));

		book.drawText(col++, row, 0, 4, tmp.get("MTD_Submit_Case"));
		book.drawText(col++, row, 0, 4, tmp.get("MTD_Submit_Premium"));
		
		book.drawText(col++, row, 0, 4, tmp.get("MTD_Approve_Case"));
		book.drawText(col++, row, 0, 4, tmp.get("MTD_Approve_Premium"));
		
		book.drawText(col++, row, 0, 4, tmp.get("MTD_Cancel_Case"));
		book.drawText(col++, row, 0, 4, tmp.get("MTD_Cancel_Premium"));

		book.drawText(col++, row, 0, 4, tmp.get("YTD_Submit_Case"));
		book.drawText(col++, row, 0, 4, tmp.get("YTD_Submit_Premium"));
		
		book.drawText(col++, row, 0, 4, tmp.get("YTD_Approve_Case"));
		book.drawText(col++, row, 0, 4, tmp.get("YTD_Approve_Premium"));
		
		book.drawText(col++, row, 0, 4, tmp.get("YTD_Cancel_Case"));
		book.drawText(col++, row, 0, 4, tmp.get("YTD_Cancel_Premium"));
    	
    }
    
    /**
     * Writes a SUM formula under each of the 12 counter columns, then a merged Total label across
     * columns 0-3.
     */
    public void printTotal(int row,String tp) throws Exception {
    	
    	int start	= idxRow_startTable+4;
    	int colNo[] = new int[]{4,5,6,7,8,9,10,11,12,13,14,15};
    	String formula = "";
    	for(int i=0;i<colNo.length;i++){
    		// start+1 turns the zero-based first detail row into a one-based formula row, and row,
    		// the zero-based total row, equals the one-based number of the last detail row:
    		// details on rows 6, 7 and 8 give a total on row 9 summing rows 7 to 9.
    		formula = "SUM("+book.getColName(colNo[i])+(start+1)+":"+book.getColName(colNo[i])+row+")";
    		book.drawText(colNo[i], row, 2, 7, formula);
    	}
    	
    	book.mergeCell(0, row, 3, row);
		book.drawText(1, row, 1, 6, "");
		book.drawText(2, row, 1, 6, "");
		book.drawText(3, row, 1, 6, "");
    	book.drawText(0, row, 1, 6, "Total "+tp);
    	
    }

   	/**
   	 * Fields: 4-character region code, 5-character branch code, 20-character premium, 4-character
   	 * month and year, and 1-character plan type, keyed by branch, month and plan type.
   	 */
   	public void createTempApprove(){
		String[] fields				= {"regionCode","branchCode","premium","mmdd","planType"};
		int[] sizes					= {4,5,20,4,1};
		tempApprove = new TempFile(fields, sizes);
		tempApprove.setNoOfKey(1);
		tempApprove.setKey(0, new String[]{"branchCode","mmdd","planType"});
	}
    
    public void setTempApprove() throws Exception{
    	Mrecord file1 = CFile.opens("banktrans"+year.substring(0, 4)+"@adc");
    	Mrecord file2 = CFile.opens("banktrans"+year.substring(0, 4)+"@adc");
    	file1.start(1);
    	file2.start(1);
    	boolean keep = true;
    	// Starts at January in the same month-then-two-digit-year form as tempApprove, such as
    	// 0124 for 2024.
    	String mmdd = "01"+year.substring(2, 4);
    	while(keep){
    		for(boolean get = file1.equal(mmdd); (get) && (file1.get("mmdd").equals(mmdd)); get = file1.next()){
        		
        	}
    		mmdd = DateInfo.nextMonth(mmdd, 1);
    	}
    }
    
    /**
     * Moves year-to-date approval premium for policies that changed agent during the report year:
     * for each move it subtracts from the old agent's row through decreaseApproveOldSales and adds
     * to the new agent's row. Case counts are left alone.
     */
    public void adjustR7() throws Exception{
    	Mrecord moveSale	= CFile.opens("movesale@adc");
    	Mrecord bankMove	= CFile.opens("bankmovement@adc");
    	Mrecord app			= CFile.opens("nbapplication@cbranch");
    	Mrecord agent		= CFile.opens("distributor@cunderwrite");
    	Mrecord group		= CFile.opens("distributor@cunderwrite");
    	moveSale.start(1);
    	String smeCode = "";
    	String planType;
    	
    	group.start(3);
    	
		boolean farm = false; 
    	
		String branch = "";
		String region = "";
		
    	int mode = 0;
    	
    	String mmdd = year.substring(0, 4) + "01" +"01";
    	// Walks moves from January 1 of the report year and stops at the first move dated after
    	// the report date.
    	for(boolean get = moveSale.equalGreat(mmdd); (get) && (moveSale.get("moveDate").compareTo(year) <= 0); get = moveSale.next()){
    		// A move counts only when a bank 025 movement and an application exist for the policy.
    		if(!bankMove.equal("025"+moveSale.get("policyRef"))) continue;
    		if(!app.equal(moveSale.get("policyRef"))) continue;
    		
    		if(app.get("planCode").compareTo("GI10") == 0){
    			// The GI10 reduction matches the premium used when the approval was first counted.
    			app.set("totalPremium", getPremiumForGI10(app.get("totalPremium")));
			}
    		
    		// only policies issued in an earlier year are moved from the old sales to the new one
    		if(bankMove.get("issueDate").substring(0, 4).equals(mmdd.substring(0, 4))) continue;
    		
    		// Subtracts from the old agent's row before adding to the new one; for an SME policy
    		// both steps use the same smeCode key, so the two changes cancel out.
    		decreaseApproveOldSales(moveSale.get("oldSalesID"), group, app, bankMove, agent, moveSale.get("moveDate"));
    		
    		if (PlanType.isBankMRTA(app.get("planCode"))) planType = "M";
			else planType = "O";
    		
    		smeCode = bankMove.get("smeCode");
			int flagSme = (smeCode.trim().length()==0)?0:1;
    		
    		// The new agent's branch and group form the key; a non-blank smeCode replaces them
    		// with the SME code and its provincial group.
    		if(agent.equal(moveSale.get("newSalesID"))){
    			if(group.equal(agent.get("parentStrID"))){
    				branch 	= agent.get("parentStrID").substring(4, 9);
    				region 	= group.get("parentStrID").substring(5, 7);
    			}
    			
    		}
    		
    		if (flagSme!=0)
        	{
        		branch = smeCode;
    			region = SME_Provincial.getGroup(smeCode);
        	}
    		
    		if (flagSme!=0)
            {
            	if(tempSME.equal(branch+planType+region)){
            		
        			// Adds totalPremium to year-to-date approvals when the move date is in the
        			// report year on or before the report date.
        			if(moveSale.get("moveDate").compareTo(year) <= 0 && moveSale.get("moveDate").substring(0, 4).equals(year.substring(0, 4))){
        				tempSME.set("YTD_Approve_Premium", M.addnum(tempSME.get("YTD_Approve_Premium"), app.get("totalPremium")));
        				if(bankMove.get("issueDate").substring(0, 6).equals(moveSale.get("moveDate").substring(0, 6))){
        					tempSME.set("MTD_Approve_Premium", M.addnum(tempSME.get("MTD_Approve_Premium"), app.get("totalPremium")));
        				}
        				
        				 if (branch.compareTo("67101") == 0)
                         {
                             System.out.println("============  SP101  Approve 3 Adjust R7 =====");
                             System.out.println(app.get("tempPolicyNo")+" "+app.get("totalPremium"));
                             System.out.println("=== YTD_Approve_Premium   "+tempSME.get("YTD_Approve_Premium"));
                             System.out.println("=== YTD_Approve_Case      "+tempSME.get("YTD_Approve_Case"));
                         }
        			}
        			
        			tempSME.update();
	            }else{
	            	farm = false;
	            }
        	}
        	else
        	{
        		if(temp.equal(branch+planType+region)){
        			if(moveSale.get("moveDate").compareTo(year) <= 0 && moveSale.get("moveDate").substring(0, 4).equals(year.substring(0, 4))){
        				temp.set("YTD_Approve_Premium", M.addnum(temp.get("YTD_Approve_Premium"), app.get("totalPremium")));
        				if(bankMove.get("issueDate").substring(0, 6).equals(moveSale.get("moveDate").substring(0, 6))){
        					temp.set("MTD_Approve_Premium", M.addnum(temp.get("MTD_Approve_Premium"), app.get("totalPremium")));
        				}
        			}
        			
        			temp.update();
	            }else{
	            	farm = false;
	            }
        	}
    		
    	}
    }
    
    /**
     * Subtracts one policy's approved premium from the row of its former agent, the reverse of the
     * addition in adjustR7, using the move date as the approval date; nothing changes when the
     * former agent is not found.
     */
    public void decreaseApproveOldSales(String oldSale,Mrecord group,Mrecord app,Mrecord bankMove,Mrecord agent,String approveDate) throws Exception{
    	boolean farm = false; 
    	String planType;
		String branch 	= "";
		String region 	= "";
		String smeCode1 = "";
		
		if (PlanType.isBankMRTA(app.get("planCode"))) planType = "M";
		else planType = "O";
    	
    	String smeCode = bankMove.get("smeCode");
		// A null smeCode is treated as blank, so the policy stays on the ordinary path.
		int flagSme = (smeCode==null || smeCode.trim().length()==0)?0:1;
    	
    	if(agent.equal(oldSale)){
    		if(group.equal(agent.get("parentStrID"))){
    			branch 	= agent.get("parentStrID").substring(4, 9);
    			region 	= group.get("parentStrID").substring(5, 7);
    			
    			temp.equal(branch+planType+region);
        	}
    		
    		if (flagSme!=0)
        	{
        		branch = smeCode;
        		region = SME_Provincial.getGroup(smeCode);
        	}
    		
    		if (flagSme!=0)
            {
            	if(tempSME.equal(branch+planType+region)){
        			if(approveDate.compareTo(year) <= 0 && approveDate.substring(0, 4).equals(year.substring(0, 4)))
            		{
        				tempSME.set("YTD_Approve_Premium", M.subnum(tempSME.get("YTD_Approve_Premium"), app.get("totalPremium")));
        				
        				 if (branch.compareTo("67101") == 0)
                         {
                             System.out.println("============  SP101  Approve 3 Decreas OldSales =====");
                             System.out.println(app.get("tempPolicyNo")+" "+"(-)"+app.get("totalPremium"));
                             System.out.println("=== YTD_Approve_Premium   "+tempSME.get("YTD_Approve_Premium"));
                             System.out.println("=== YTD_Approve_Case      "+tempSME.get("YTD_Approve_Case"));
                         }
        				
        				if(bankMove.get("issueDate").substring(0, 6).equals(approveDate.substring(0, 6))){
        					tempSME.set("MTD_Approve_Premium", M.subnum(tempSME.get("MTD_Approve_Premium"), app.get("totalPremium")));
        				}
            		}
        			tempSME.update();
	            }else{
	            	farm = false;
	            }
        	}
        	else
        	{
        		// Same subtraction for ordinary rows, keyed by the old agent's branch and group.
        		if(temp.equal(branch+planType+region)){
        			if(approveDate.compareTo(year) <= 0 && approveDate.substring(0, 4).equals(year.substring(0, 4))){
        				temp.set("YTD_Approve_Premium", M.subnum(temp.get("YTD_Approve_Premium"), app.get("totalPremium")));
        				if(bankMove.get("issueDate").substring(0, 6).equals(approveDate.substring(0, 6))){
        					temp.set("MTD_Approve_Premium", M.subnum(temp.get("MTD_Approve_Premium"), app.get("totalPremium")));
        				}
        			}
        			temp.update();
	            }else{
	            	farm = false;
	            }
        	}
    		
    	}
    }

	/**
	 * One-entry cache for getPremium: the last policy number and its summed premium.
	 */
	private String oldTemp = "",oldPrem = "0";
	
	public String getPremium(String tempNo) throws Exception{ 
		if(riderRec == null){
			riderRec		= CFile.opens("nbrider@cbranch");
		}
		
		// A repeated call for the same policy returns the cached sum without reading the rider
		// file.
		if(tempNo.equals(oldTemp)) return oldPrem;
		
		oldPrem = "0";
		oldTemp = tempNo;
		
		// Sums premium over all rider rows for the policy: riders of 100 and 250 return 350, and a
		// policy with no riders returns 0.
		for(boolean has = riderRec.equalGreat(tempNo); (has) && (riderRec.get("tempPolicyNo").equals(tempNo)); has = riderRec.next()){
			oldPrem = M.addnum(oldPrem, riderRec.get("premium"));
		}
		
		return oldPrem;
	}

	/**
	 * Takes a tenth of the premium with no decimals and sets the result to length 9 through
	 * M.setlen; 5000 becomes 500.
	 */
	public String getPremiumForGI10(String prem){
		return M.setlen(M.multiply(prem, "0.1", 0), 9);
    }
	
	/**
	 * Returns false for branches left out of the report.
	 */
	public boolean activeBranch(String code){
		
		// Codes are compared as whole strings; findData passes characters 4-8 of a branch strID.
		if(code.compareTo("66100") == 0) return false;
		if(code.compareTo("66102") == 0) return false;
		if(code.compareTo("66200") == 0) return false;
		if(code.compareTo("66207") == 0) return false;
		if(code.compareTo("66300") == 0) return false;
		if(code.compareTo("66400") == 0) return false;
		if(code.compareTo("66403") == 0) return false;
		
		return true;
	}

    /**
     * Expects the report date as the first argument; any exception, including a missing argument,
     * is caught and only its message is printed.
     */
    public static void main(String[] arg)
    {
        try
        {
            DetailTemplate book = new DetailTemplate();
            new ShowDetail_OL_CL(book, arg[0]);
        }
        catch (Exception e)
        {
            System.out.println("ERROR  :  "+e.getMessage());
        }
    }
}
