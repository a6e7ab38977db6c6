/*
 * Accumulates CIMB new-business counters for one bank code from startDate to endDate into rows of
 * a caller-supplied temp table, keyed by a three-character branch or a prefer type plus a
 * four-character plan code. Construction does all the work: openDirectory, setDefault, then
 * setMTD, which builds the daily day list, seeds opening pending and runs the submit, issue and
 * cancel passes in that order. Submit raises pending and adds policies to vPending; issue,
 * withdraw and cancel804 move them from pending to concluded. Sales that getPrefer marks as PRE or
 * MOB are counted again under that prefer-type row, and each pass writes text files in the working
 * directory.
 */
package rte.bl.cimb.daily;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.bl.adc.partnership.DailyReport.cimb.DailyNB_CIMB;
import rte.bl.underwrite.TempMasicFile;

import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.support.TextUtility;
import utility.underwrite.BankAssure;

//cimb daily new business summary (MTD / YTD)
public class DailyNByyyymmdd
{
    static final long serialVersionUID   = 25550720001L;
    /**
     * Caller's table, positioned by temp.equal on branch code (or prefer type) plus planCode
     * filled to four characters. Each counted record adds to the matched row, which is then
     * written back with update. A record whose key has no row here is simply not counted, so the
     * rows present in this table decide which branches and plans appear in the totals.
     */
    private TempMasicFile temp;
    /**
     * A second table from DailyNB_CIMB with the same columns, but only for records dated on one of
     * the vDaily days, that is endDate and any holidays walked back from it.
     */
    private TempMasicFile tempDaily;
    /**
     * A third table, updated only for records dated exactly endDate. Its pending columns are
     * copied from temp's running values rather than summed, so they show the cumulative pending as
     * of that row's last change.
     */
    private TempMasicFile tempS;
    /**
     * Temp policy numbers submitted in range and not yet removed by an issue, withdraw or
     * cancel804 record. The contains checks keep each number at most once, and setMTD writes
     * whatever remains to pending.txt.
     */
    private Vector		  vPending;
    /**
     * Preferred-employee file that getPrefer searches with an eight-character employee ID.
     */
    private Mrecord prefer;
    /**
     * Distributor handle used by getPrefer. The set methods resolve branches through their own
     * local distributor handles instead.
     */
    private Mrecord distributor;
    private Mrecord moveSale;
    private Mrecord dNB;
    /**
     * pendingAll.txt, shared by all passes: one line per pending event in scan order, written as
     * tempPolicyNo followed by |submit, |issue, |withdraw or |cancel804.
     */
    private FileOutputStream foutPending;
    /**
     * PRE.txt, shared by all passes: one line per record whose seller getPrefer classifies, with
     * fields separated by |.
     */
    private FileOutputStream foutPRE;
    /**
     * Both dates are yyyymmdd-style strings. The code takes the year from the first four
     * characters and the year plus month from the first six, and range checks compare them with
     * M.cmps.
     */
    private String startDate;
    private String endDate;
    /**
     * Public results that the caller reads after construction. Each holds a decimal number as
     * text, starts at "0" through setDefault and grows through M.addnum. Most of them receive only
     * the branch-row additions, while the temp rows also receive the prefer-type additions.
     */
    public  String submitCaseYTD;
    public  String submitPremYTD;
    public  String submitCaseMTD;
    public  String submitPremMTD;
    public  String issueCaseYTD;
    public  String issuePremYTD;
    public  String issueCaseMTD;
    public  String issuePremMTD;
    public  String cancelCaseYTD;
    public  String cancelPremYTD;
    public  String cancelCaseMTD;
    public  String cancelPremMTD;
    public  String withdrawCaseYTD;
    public  String withdrawPremYTD;
    public  String withdrawCaseMTD;
    public  String withdrawPremMTD;
    /**
     * Withdrawals whose cancelDate is in endDate's month and whose pay_dsubmit record also has its
     * sysDate in that same month.
     */
    public  String withdrawCaseMMTD;
    public  String withdrawPremMMTD;
    /**
     * Cancellations of policies whose issueDate year is not the reporting year, kept apart from
     * cancelCaseYTD and cancelCaseMTD.
     */
    public  String cancelCaseXYTD;
    public  String cancelPremXYTD;
    public  String cancelCaseXMTD;
    public  String cancelPremXMTD;
    /**
     * Incremented with M.addnum by setOldPending's opening counts and at several points in each
     * pass.
     */
    public  String pendingCase;
    public  String pendingPrem;
    /**
     * Days treated as the current day for tempDaily. setDayDaily builds this list before any pass
     * reads it.
     */
    private Vector vDaily;
    
    
    /**
     * Reports year to date: startDate becomes date's first four characters followed by 0101, and
     * endDate is date itself. Any exception, including one thrown midway through a pass, is only
     * printed, so the object can come back with partial totals and partly updated tables.
     */
    public DailyNByyyymmdd(String bankCode,String date,TempMasicFile t)
    {
        System.out.println("*************** DailyNByyyymmdd.java ****************");
        try
        {
            openDirectory();
            startDate = date.substring(0,4) +"01" +"01";
            endDate = date;
            temp = t;
            // Selects index 0 before any temp.equal call, so the passes' key lookups run against
            // this index.
            temp.start(0);
            vPending = new Vector();
            // tempDaily and tempS come from two separate getTmpFile calls: one collects the daily
            // counts and the other the end-date counts.
            tempDaily = new DailyNB_CIMB().getTmpFile();
            tempDaily.start(0);
            tempS = new DailyNB_CIMB().getTmpFile();
            tempS.start(0);
            System.out.println("startDate=" + startDate + "To endDate=" + endDate);
            setDefault();
            // setDefault runs first so that the public counters start at "0" before setMTD adds to
            // them.
            setMTD(bankCode);
        }
        catch(Exception e)
        {
            System.out.println("error DailyNB.java :" + e.getMessage());
        }
    }
    
    /**
     * fromDate and toDate are used as given. tempS stays null, so getTemp returns null and every
     * tempS update is skipped.
     */
    public DailyNByyyymmdd(String bankCode,String fromDate,String toDate,TempMasicFile t)
    {
        System.out.println("*************** DailyNByyyymmdd.java ****************");
        try
        {
            openDirectory();
            // Both dates are used exactly as given. setCancel's branch-row pass reads the
            // reporting year from this startDate.
            startDate   = fromDate;
            endDate     = toDate;
            temp        = t;
            temp.start(0);
            vPending    = new Vector();
            tempDaily   = new DailyNB_CIMB().getTmpFile();
            tempDaily.start(0);
            tempS = null;
            System.out.println("startDate=" + fromDate + "To endDate=" + toDate);
            setDefault();
            setMTD(bankCode);
        }
        catch(Exception e)
        {
            System.out.println("error DailyNB.java :" + e.getMessage());
        }
    }
    
    /**
     * Opens the shared lookup files. It runs first in both constructors because getPrefer needs
     * prefer and distributor, and a failed open throws out to the constructor's catch.
     */
    public void openDirectory() throws Exception{
        prefer = CFile.opens("prefer@cimb");
        distributor = CFile.opens("distributor@cunderwrite");
        moveSale = CFile.opens("movesale@adc");
        dNB = CFile.opens("dailynb@adc");
        moveSale.start(1);
    }
    
    /**
     * Resets every public counter to "0". Each constructor calls it once, before setMTD, because
     * the passes only ever add to these strings.
     */
    public void setDefault(){
        submitCaseYTD  = "0";
        submitPremYTD  = "0";
        submitCaseMTD  = "0";
        submitPremMTD  = "0";
        issueCaseYTD   = "0";
        issuePremYTD   = "0";
        issueCaseMTD   = "0";
        issuePremMTD   = "0";
        cancelCaseYTD = "0";
        cancelPremYTD = "0";
        cancelCaseMTD = "0";
        cancelPremMTD = "0";
        withdrawCaseYTD = "0";
        withdrawPremYTD = "0";
        withdrawCaseMTD = "0";
        withdrawPremMTD = "0";
        withdrawCaseMMTD = "0";
        withdrawPremMMTD = "0";
        cancelCaseXYTD = "0";
        cancelPremXYTD = "0";
        cancelCaseXMTD = "0";
        cancelPremXMTD = "0";
        pendingCase    = "0";
        pendingPrem    = "0";
    }
    
    /**
     * Builds vDaily: endDate always goes in, and while the latest day added is a holiday, the day
     * before it is added as well. Example: if endDate and the day before it are holidays and the
     * day before that is not, vDaily holds those three days, newest first. If endDate is a working
     * day, vDaily holds only endDate.
     */
    public void setDayDaily() throws Exception{
        System.out.println("========= setDayDaily ========");
        vDaily = new Vector();
        String day = endDate;
        System.out.println("add Day Daily=" + day);
        vDaily.add(day);
        boolean holiday = DateInfo.isHoliday(day);
        while(holiday){
            // Steps day by -1 with DateInfo.nextDay. The day is added after its holiday check, so
            // the first non-holiday reached is also in the list, and it ends the loop.
            day = DateInfo.nextDay(day,-1);
            holiday = DateInfo.isHoliday(day);
            vDaily.add(day);
            System.out.println("add Day Daily=" + day);
        }
    }
    
    /**
     * Runs the report in the order it needs. The output files open first because every pass writes
     * foutPending and foutPRE. vDaily and the opening pending are set before any pass. setSubmit
     * runs before setIssue and setCancel so that they can remove the policies it added to vPending
     * and subtract from the pending it raised. bc filters bankmovement records in the issue and
     * cancel passes; setSubmit only prints it.
     */
    public void setMTD(String bc) throws Exception
    {
        // Each run truncates pendingAll.txt, PRE.txt and pending.txt in the working directory,
        // because the append flag is false.
        foutPending = new FileOutputStream("pendingAll.txt",false);
        foutPRE = new FileOutputStream("PRE.txt",false);
        FileOutputStream foutM = new FileOutputStream("pending.txt",false);
        
        setDayDaily();
        setOldPending();
        setSubmit(bc);
        setIssue(bc);
        setCancel(bc);
        
        // Writes every policy that setIssue and setCancel did not remove, one tempPolicyNo per
        // line. An empty vPending leaves pending.txt empty.
        for(int i = 0;i < vPending.size(); i++){
            foutM.write(((String)vPending.get(i)).getBytes());
            foutM.write("\n".getBytes());
        }
        
        System.out.println("submitCaseYTD=" + submitCaseYTD + " submitPremYTD=" + submitPremYTD);
        System.out.println("issueCaseYTD=" + issueCaseYTD + " issuePremYTD=" + issuePremYTD);
        System.out.println("cancelCaseYTD=" + cancelCaseYTD + " cancelPremYTD=" + cancelPremYTD);
        System.out.println("withdrawCaseYTD=" + withdrawCaseYTD + " withdrawPremYTD=" + withdrawPremYTD);
        System.out.println("submitCaseMTD=" + submitCaseMTD + " submitPremMTD=" + submitPremMTD);
        System.out.println("issueCaseMTD=" + issueCaseMTD + " issuePremMTD=" + issuePremMTD);
        System.out.println("cancelCaseMTD=" + cancelCaseMTD + " cancelPremMTD=" + cancelPremMTD);
        System.out.println("withdrawCaseMTD=" + withdrawCaseMTD + " withdrawPremMTD=" + withdrawPremMTD);
        System.out.println("(withdraw case is submit current day)withdrawCaseMMTD=" + withdrawCaseMMTD + " withdrawPremMMTD=" + withdrawPremMMTD);
    }
    
    /**
     * Scans pay_dsubmit premium records with sysDate from startDate to endDate. A record is
     * counted when its nbapplication record and its temp row are both found. It adds the premium
     * to the submit and pending premium columns. It adds one case only when the record's rpNo
     * equals the application's tempRpNo and payPeriod is 0101. The same additions are then
     * repeated on the prefer-type row that getPrefer selects.
     */
    public void setSubmit(String bc) throws Exception{
        String SubCaseMTD = "0";
        String SubPremMTD = "0";
        String SubCaseYTD = "0";
        String SubPremYTD = "0";
        String SubDailyCase = "0";
        String SubDailyPrem = "0";
        String subCaseAllMTD = "0";
        String subCaseAllYTD = "0";
        String subPremAllMTD = "0";
        String subPremAllYTD = "0";
        
        FileOutputStream foutM = new FileOutputStream("submit.txt",false);
        String branchCode = "";
        System.out.println("=== setSubmit === bankCode=" + bc + " day=" + endDate);
        // These are local handles. This distributor shadows the field, which getPrefer keeps
        // using.
        Mrecord subF = CFile.opens("pay_dsubmit@cimb");
        Mrecord nbB = CFile.opens("nbapplication@cimb");
        Mrecord distributor = CFile.opens("distributor@cunderwrite");
        
        subF.start(2);
        int countSub = 0;
        String sumSub = "0";
        String endDate = this.endDate;
        String startDate = this.startDate;
        // equalGreat on index 2 positions on the first record at or after startDate. The loop then
        // relies on the records arriving in sysDate order and stops at the first one later than
        // endDate. If no record is at or after startDate, have is false and no submission is
        // counted.
        boolean have = subF.equalGreat(startDate);
        while(have && M.cmps(subF.get("sysDate"),this.endDate) <= 0)
        {
            // A submission with no matching nbapplication record is skipped entirely and adds
            // nothing, not even to the prints.
            if(nbB.equal(subF.get("tempPolicyNo")))
            {
                branchCode = nbB.get("caseOwnerBranch");
                if(distributor.equal(nbB.get("salesID")) )
                {
                    // Characters 6 to 8 of parentStrID replace caseOwnerBranch as the branch. A
                    // parentStrID shorter than nine characters throws here, which ends the whole
                    // report through the constructor's catch.
                    branchCode = distributor.get("parentStrID").substring(6,9);
                    System.out.println("BINGO BANK ==>" + branchCode);
                }
                System.out.println("have submit");
                // When temp has no row for this key, the submission is not written, counted or
                // added to vPending. Its prefer-type counting is skipped as well, because that
                // block sits inside this one.
                if(temp.equal(branchCode + TextUtility.fillString(nbB.get("planCode"),4,false)))// branch + plancode
                {
                    System.out.println("==== have Submit");
                    // Each submit.txt line is tempPolicyNo;premium;branch;submission plan
                    // code;application plan code;sysDate, with both plan codes converted by
                    // BankAssure.chPlanCode for CIMB.
                    foutM.write(subF.get("tempPolicyNo").getBytes());foutM.write(";".getBytes());
                    foutM.write(subF.get("premium").getBytes());foutM.write(";".getBytes());
                    foutM.write(branchCode.getBytes());foutM.write(";".getBytes());
                    foutM.write(BankAssure.chPlanCode(BankAssure.CIMB,subF.get("planCode")).getBytes());foutM.write(";".getBytes());
                    foutM.write(BankAssure.chPlanCode(BankAssure.CIMB,nbB.get("planCode")).getBytes());foutM.write(";".getBytes());
                    foutM.write(subF.get("sysDate").getBytes());
                    foutM.write("\n".getBytes());
                    //write pending
                    foutPending.write(subF.get("tempPolicyNo").getBytes());
                    foutPending.write("|".getBytes());foutPending.write("submit".getBytes());
                    foutPending.write("\n".getBytes());
                    //add to vPending
                    if(!vPending.contains(subF.get("tempPolicyNo")))
                        vPending.add(subF.get("tempPolicyNo"));  
                    String prem = "0";
                    String c = "0";
                    M.addnum(prem,subF.get("premium"));
                    // Every matching premium record adds to submitPremYTD, in temp and in the
                    // public field, whether or not it counts as a new case.
                    temp.set("submitPremYTD",M.addnum(temp.get("submitPremYTD"),subF.get("premium")));
                    this.submitPremYTD = M.addnum(this.submitPremYTD , subF.get("premium"));
                    // Month to date means the first six characters of sysDate equal those of
                    // endDate. In a year-to-date run, records from earlier months count only
                    // toward YTD.
                    if(subF.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                    {
                        temp.set("submitPremMTD",M.addnum(temp.get("submitPremMTD"),subF.get("premium")));
                        this.submitPremMTD = M.addnum(this.submitPremMTD , subF.get("premium"));
                    }
                    // Submitted premium raises the row's pending premium. setIssue and setCancel
                    // later subtract it again, one premium record at a time.
                    temp.set("pendingPrem",M.addnum(temp.get("pendingPrem"),subF.get("premium")));
                    //write for daily
                    if(vDaily.contains(subF.get("sysDate")) && tempDaily.equal(branchCode + TextUtility.fillString(nbB.get("planCode"),4,false)))
                    {
                        // SubDailyPrem tallies the same daily premium for the closing print.
                        tempDaily.set("submitPremMTD",M.addnum(tempDaily.get("submitPremMTD"),subF.get("premium")));
                        SubDailyPrem = M.addnum(SubDailyPrem,subF.get("premium"));
                    }
                    //write for s
                    if(tempS != null)
                    {
                        // tempS takes only submissions dated exactly endDate, keyed the same way
                        // as temp.
                        if(subF.get("sysDate").equals(endDate) && tempS.equal(branchCode + TextUtility.fillString(nbB.get("planCode"),4,false)))
                        {
                            tempS.set("submitPremMTD",M.addnum(tempS.get("submitPremMTD"),subF.get("premium")));
                        }
                    }
                    sumSub = M.addnum(sumSub , subF.get("premium"));
                    // Example: a policy with two premium records in range, only one of which meets
                    // this test, gives one case and the sum of both premiums.
                    if((nbB.get("tempRpNo").compareTo(subF.get("rpNo")) == 0)&& subF.get("payPeriod").trim().equals("0101"))
                    {
                        //case
                        countSub++;
                        temp.set("submitCaseYTD",M.addnum(temp.get("submitCaseYTD"),"1"));
                        this.submitCaseYTD = M.addnum(this.submitCaseYTD , "1");
                        if(subF.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                        {
                            temp.set("submitCaseMTD",M.addnum(temp.get("submitCaseMTD"),"1"));
                            this.submitCaseMTD = M.addnum(this.submitCaseMTD , "1");
                        }
                        //write for daily
                        if(vDaily.contains(subF.get("sysDate")))
                        {
                            // No new tempDaily lookup is made here; the case goes to the row that
                            // the equal call in the premium block above positioned.
                            tempDaily.set("submitCaseMTD",M.addnum(tempDaily.get("submitCaseMTD"),"1"));
                            SubDailyCase = M.addnum(SubDailyCase,"1");
                        }
                        //write for s
                        if(tempS != null)
                        {
                            if(subF.get("sysDate").equals(endDate))
                            {
                                tempS.set("submitCaseMTD",M.addnum(tempS.get("submitCaseMTD"),"1"));
                            }
                        }
                        // Each new case raises the row's pendingCase; the issue, withdraw and
                        // cancel804 passes lower it again.
                        temp.set("pendingCase",M.addnum(temp.get("pendingCase"),"1"));
                        this.pendingCase = M.addnum(this.pendingCase , "1");
                        M.addnum(c, "1");
                    }
                    // The branch row is written back here, before temp.equal is called again below
                    // with the prefer-type key and moves temp to another row.
                    temp.update();
                    //write for daily
                    if(vDaily.contains(subF.get("sysDate")))
                    {
                        // tempDaily is written back only for records dated on a vDaily day.
                        tempDaily.update();
                        System.out.println("==================== UPDATE TEMPDAILY SUBMIT =============================");
                    }
                    //write for s
                    if(tempS != null)
                    {
                        if(subF.get("sysDate").equals(endDate))
                            tempS.update();
                    }
                    // getPrefer returns PRE or MOB for a preferred seller and an empty string
                    // otherwise. Only a non-empty result writes to PRE.txt and counts the record
                    // again.
                    String sPrefer = "";
                    sPrefer = getPrefer(nbB.get("salesID"));
                    if(sPrefer.trim().length() != 0)
                    {
                        System.out.println("BINGO=" + sPrefer);
                        // Fields 0 to 5 of each PRE.txt line are the event type, tempPolicyNo,
                        // salesID, prefer type, branch and date. YTD and MTD markers and a premium
                        // follow only when a prefer-type row exists, and the line ends either way.
                        foutPRE.write(("SUBMIT").getBytes());//0
                        foutPRE.write("|".getBytes());
                        foutPRE.write(subF.get("tempPolicyNo").getBytes());//1
                        foutPRE.write("|".getBytes());
                        foutPRE.write(nbB.get("salesID").getBytes());//2
                        foutPRE.write("|".getBytes());
                        foutPRE.write(sPrefer.getBytes());//3
                        foutPRE.write("|".getBytes());
                        foutPRE.write(branchCode.getBytes());//4
                        foutPRE.write("|".getBytes());
                        foutPRE.write(subF.get("sysDate").getBytes());//5
                        // The same premium and case are added again to the row keyed by prefer
                        // type plus plan code, so a preferred sale shows under both its branch row
                        // and the PRE or MOB row. Apart from pendingCase, the public fields are
                        // not raised a second time.
                        if(temp.equal(sPrefer + TextUtility.fillString(nbB.get("planCode"),4,false)))// prefer type + plancode
                        {
                            temp.set("submitPremYTD",M.addnum(temp.get("submitPremYTD"),subF.get("premium")));
                            if(subF.get("sysDate").substring(0,6).equals(endDate.substring(0,6))){
                                temp.set("submitPremMTD",M.addnum(temp.get("submitPremMTD"),subF.get("premium")));
                                // subPremAllMTD and subCaseAllYTD tally the prefer-type additions
                                // for the closing prints.
                                subPremAllMTD = M.addnum(subPremAllMTD, subF.get("premium"));
                            }
                            //pending
                            temp.set("pendingPrem",M.addnum(temp.get("pendingPrem"),subF.get("premium")));
                            //write for S
                            if(tempS != null)
                            {
                                if(subF.get("sysDate").equals(endDate) && tempS.equal(sPrefer + TextUtility.fillString(nbB.get("planCode"),4,false)))
                                {
                                    tempS.set("submitPremMTD",M.addnum(tempS.get("submitPremMTD"),subF.get("premium")));
                                    // pendingPrem is copied from temp's running value rather than
                                    // added, so tempS keeps the latest cumulative pending for this
                                    // row.
                                    tempS.set("pendingPrem",temp.get("pendingPrem"));
                                }
                            }
                            if((nbB.get("tempRpNo").compareTo(subF.get("rpNo")) == 0)&& subF.get("payPeriod").trim().equals("0101"))
                            {
                                // PRE.txt gets YTD for each new case, and MTD as well when sysDate
                                // is in endDate's month. The premium is appended after these
                                // markers.
                                foutPRE.write("|".getBytes());foutPRE.write("YTD".getBytes());
                                temp.set("submitCaseYTD",M.addnum(temp.get("submitCaseYTD"),"1"));
                                subCaseAllYTD = M.addnum(subCaseAllYTD, "1");
                                if(subF.get("sysDate").substring(0,6).equals(endDate.substring(0,6))){
                                    temp.set("submitCaseMTD",M.addnum(temp.get("submitCaseMTD"),"1"));
                                    foutPRE.write("|".getBytes());foutPRE.write("MTD".getBytes());
                                }
                               //pending 
                                temp.set("pendingCase",M.addnum(temp.get("pendingCase"),"1"));
                                this.pendingCase = M.addnum(this.pendingCase , "1");
                                //write S
                                if(tempS != null)
                                {
                                    if(subF.get("sysDate").equals(endDate))
                                    {
                                        tempS.set("submitCaseMTD",M.addnum(tempS.get("submitCaseMTD"),"1"));
                                        tempS.set("pendingCase",temp.get("pendingCase"));
                                    }
                                }
                            }
                            // The prefer-type row is written back; tempS is written only for
                            // submissions dated endDate.
                            temp.update();
                            
                            //write S
                            if(tempS != null)
                            {
                                if(subF.get("sysDate").equals(endDate))
                                {    
                                    tempS.update();
                                }
                            }
                            foutPRE.write("|".getBytes());
                            foutPRE.write(subF.get("premium").getBytes());
                        }
                        foutPRE.write("\n".getBytes());
                    }
                }
                startDate = DateInfo.nextDay(startDate,1);
            }
            // Advances the scan whether or not the record was counted.
            have = subF.next();
        }
        // countSub and sumSub cover the branch-row additions only.
        System.out.println("count submiit =" + countSub + " sum=" + sumSub);
        System.out.println("SubDailyCase=" + SubDailyCase + " subDailyPrem=" + SubDailyPrem );
        System.out.println("SubCaseMTD=" + SubCaseMTD + " subPremMTD=" + SubPremMTD );
        System.out.println("SubCaseYTD=" + SubCaseYTD + " subPremYTD=" + SubPremYTD );
        System.out.println("subCaseAllYTD=" + subCaseAllYTD + " subPremAllYTD=" + subPremAllYTD );
        System.out.println("subCaseALlMTD=" + subCaseAllMTD + " subPremAllMTD=" + subPremAllMTD );
    }
           
    /**
     * Scans bankmovement issue records for bank code bc with issueDate from startDate to endDate.
     * An issue counts only when the policy has a pay_dsubmit record, an nbapplication record in
     * the cbranch file and a temp row. It then raises the issue case count and premium, using the
     * application's totalPremium. It moves one case and every submitted premium of the policy from
     * pending to concluded, and drops the policy from vPending. The prefer-type row gets matching
     * additions afterwards.
     */
    public void setIssue(String bc) throws Exception{
        System.out.println("=== setIssue === bankCode=" + bc + " day=" + endDate);
        FileOutputStream foutM = new FileOutputStream("issue.txt",false);
        Mrecord issueF = CFile.opens("bankmovement@adc");
        Mrecord nbB = CFile.opens("nbapplication@cbranch");
        Mrecord distributor = CFile.opens("distributor@cunderwrite");
        Mrecord subF = CFile.opens("pay_dsubmit@cimb");
        String ownerBranch = "";
        String branchCode = "";
        // equalGreat(bc + startDate) on index 4, together with the bankCode and issueDate test in
        // the loop, treats index 4 as ordered by bank code and then issue date. On index 1,
        // subF.equal finds a policy's first premium record, and next walks the rest.
        issueF.start(4);
        nbB.start(0);
        distributor.start(0);
        subF.start(1);
        
        int countIs = 0;
        String sumIs = "0";
        
        String endDate = this.endDate;
        String startDate = this.startDate;
        boolean found = false;
        
        boolean haveissue = issueF.equalGreat(bc +  startDate);
        // Stops at the first record that belongs to another bank or has an issueDate after
        // endDate.
        while(haveissue && issueF.get("bankCode").equals(bc) && M.cmps(issueF.get("issueDate"),this.endDate) <= 0)
        {
            // An issue with no pay_dsubmit record for the policy is ignored entirely.
            if(subF.equal(issueF.get("tempPolicyNo")))
            {
                if(nbB.equal(issueF.get("tempPolicyNo")))
                {
                    // branchCode is reset for every record. Unlike setSubmit, there is no
                    // caseOwnerBranch fallback, so without a distributor match the key is just the
                    // filled plan code.
                    branchCode = "";
                    if(distributor.equal(nbB.get("salesID")))
                        branchCode = distributor.get("parentStrID").substring(6,9);
                    if(temp.equal(branchCode + TextUtility.fillString(nbB.get("planCode"),4,false)))// branch + plancode
                    {
                        // Each issue.txt line is tempPolicyNo;totalPremium;branch;converted plan
                        // code;issueDate.
                        foutM.write(issueF.get("tempPolicyNo").getBytes());foutM.write(";".getBytes());
                        foutM.write(nbB.get("totalPremium").getBytes());foutM.write(";".getBytes());
                        foutM.write(branchCode.getBytes());foutM.write(";".getBytes());
                        foutM.write(BankAssure.chPlanCode(BankAssure.CIMB,nbB.get("planCode")).getBytes());foutM.write(";".getBytes());
                        foutM.write(issueF.get("issueDate").getBytes());
                        foutM.write("\n".getBytes());
                        //write pending
                        foutPending.write(issueF.get("tempPolicyNo").getBytes());
                        foutPending.write("|".getBytes());foutPending.write("issue".getBytes());
                        foutPending.write("\n".getBytes());
                        //remove from vPending
                        if(vPending.contains(issueF.get("tempPolicyNo")))
                            vPending.remove(vPending.indexOf(issueF.get("tempPolicyNo")));
                        System.out.println("issue tempPolicy=" + issueF.get("tempPolicyNo") + " branchCode=" + branchCode + " planCode=" + nbB.get("planCode"));
                        countIs++;
                        sumIs = M.addnum(sumIs,nbB.get("totalPremium"));
                        temp.set("issueCaseYTD",M.addnum(temp.get("issueCaseYTD"),"1"));
                        this.issueCaseYTD = M.addnum(this.issueCaseYTD , "1");
                        // The issue premium is the application's totalPremium, while the pending
                        // premium is lowered below by the submitted premiums, so the two amounts
                        // can differ for the same policy.
                        temp.set("issuePremYTD",M.addnum(nbB.get("totalPremium"),temp.get("issuePremYTD")));
                        this.issuePremYTD = M.addnum(this.issuePremYTD , nbB.get("totalPremium"));
                        // Issue MTD depends on the issueDate month alone, not on when the policy
                        // was submitted.
                        if(issueF.get("issueDate").substring(0,6).equals(endDate.substring(0,6)))
                        {
                            temp.set("issueCaseMTD",M.addnum(temp.get("issueCaseMTD"),"1"));
                            this.issueCaseMTD = M.addnum(this.issueCaseMTD , "1");
                            temp.set("issuePremMTD",M.addnum(nbB.get("totalPremium"),temp.get("issuePremMTD")));
                            this.issuePremMTD = M.addnum(this.issuePremMTD , nbB.get("totalPremium"));
                        }
                        
                        //write for daily
                        if(vDaily.contains(issueF.get("issueDate")) && tempDaily.equal(branchCode + TextUtility.fillString(nbB.get("planCode"),4,false)))
                        {
                            // tempDaily gets the issue only when issueDate is a vDaily day and
                            // tempDaily has the branch row.
                            tempDaily.set("issuePremMTD",M.addnum(tempDaily.get("issuePremMTD"),nbB.get("totalPremium")));
                            tempDaily.set("issueCaseMTD",M.addnum(tempDaily.get("issueCaseMTD"),"1"));
                        }
                        //pending
                        temp.set("pendingCase",M.subnum(temp.get("pendingCase"),"1"));
                        //concludeCase
                        temp.set("concludeCase",M.addnum(temp.get("concludeCase"),"1"));
                        this.pendingCase = M.addnum(this.pendingCase , "1");
                        //write to S
                        if(issueF.get("issueDate").equals(endDate))
                            if(tempS != null && tempS.equal(branchCode + TextUtility.fillString(nbB.get("planCode"),4,false)))
                            {
                                tempS.set("issueCaseMTD",M.addnum(tempS.get("issueCaseMTD"),"1"));
                                tempS.set("issuePremMTD",M.addnum(tempS.get("issuePremMTD"),nbB.get("totalPremium")));
                                tempS.set("pendingCase",temp.get("pendingCase"));
                            }
                        // premIs totals every pay_dsubmit premium of this policy. The loop walks
                        // subF from the policy's first record while tempPolicyNo still matches,
                        // subtracting each premium from pendingPrem and adding it to concludePrem.
                        // Example: premiums of 1000 and 500 move 1500 from pending to concluded.
                        String premIs = "0";
                        found = subF.equal(issueF.get("tempPolicyNo"));
                        while(found && subF.get("tempPolicyNo").equals(issueF.get("tempPolicyNo")))
                        {
                            temp.set("concludePrem",M.addnum(temp.get("concludePrem"),subF.get("premium")));
                            temp.set("pendingPrem",M.subnum(temp.get("pendingPrem"),subF.get("premium")));
                            //write to S
                            if(tempS != null)
                                if(issueF.get("issueDate").equals(endDate))
                                {
                                    // tempS copies temp's pendingPrem after each step, so it ends
                                    // holding the value after the policy's last premium.
                                    tempS.set("pendingPrem",temp.get("pendingPrem"));
                                }
                            ownerBranch = "";
                            if(distributor.equal(subF.get("ownerSalesID")))
                                ownerBranch = distributor.get("parentStrID").substring(6,9);
                            premIs = M.addnum(premIs,subF.get("premium"));
                            found = subF.next();
                        }
                        // The branch row is written back before getPrefer and temp.equal move to
                        // the prefer-type row.
                        temp.update();
                                              
                        //write for daily
                        if(vDaily.contains(issueF.get("issueDate")))
                        {
                            tempDaily.update();
                            System.out.println("==================== UPDATE TEMPDAILY ISSUE =============================");
                        }
                        //write for s
                        if(tempS != null && issueF.get("issueDate").equals(endDate))
                            tempS.update();
                        String sPrefer = "";
                        sPrefer = getPrefer(nbB.get("salesID"));
                        if(sPrefer.trim().length() != 0)
                        {
                            System.out.println("BINGO=" + sPrefer);
                            foutPRE.write(("ISSUE").getBytes());//0
                            foutPRE.write("|".getBytes());
                            foutPRE.write(issueF.get("tempPolicyNo").getBytes());//1
                            foutPRE.write("|".getBytes());
                            foutPRE.write(nbB.get("salesID").getBytes());//2
                            foutPRE.write("|".getBytes());
                            foutPRE.write(sPrefer.getBytes());//3
                            foutPRE.write("|".getBytes());
                            foutPRE.write(branchCode.getBytes());//4
                            foutPRE.write("|".getBytes());
                            foutPRE.write(issueF.get("issueDate").getBytes());//5
                            // On the prefer-type row, the issue adds one case and totalPremium,
                            // concludes one case with premIs, and lowers pendingCase by one and
                            // pendingPrem by totalPremium rather than by premIs.
                            if(temp.equal(sPrefer + TextUtility.fillString(nbB.get("planCode"),4,false)))
                            {
                                foutPRE.write("|".getBytes());foutPRE.write("YTD".getBytes());
                                temp.set("issueCaseYTD",M.addnum(temp.get("issueCaseYTD"),"1"));
                                temp.set("issuePremYTD",M.addnum(temp.get("issuePremYTD"),nbB.get("totalPremium")));
                                //conclude
                                temp.set("concludeCase" , M.addnum(temp.get("concludeCase") , "1"));
                                temp.set("concludePrem" , M.addnum(temp.get("concludePrem") , premIs));
                                //pending
                                temp.set("pendingCase",M.subnum(temp.get("pendingCase"),"1"));
                                temp.set("pendingPrem",M.subnum(temp.get("pendingPrem"),nbB.get("totalPremium")));
                                this.pendingCase = M.addnum(this.pendingCase , "1");
                                if(issueF.get("issueDate").substring(0,6).equals(endDate.substring(0,6)))
                                {
                                    foutPRE.write("|".getBytes());foutPRE.write("MTD".getBytes());
                                    temp.set("issueCaseMTD",M.addnum(temp.get("issueCaseMTD"),"1"));
                                    temp.set("issuePremMTD",M.addnum(temp.get("issuePremMTD"),nbB.get("totalPremium")));
                                    
                                }
                                //write for s
                                if(tempS != null)
                                {
                                    if(issueF.get("issueDate").equals(endDate) && tempS.equal(sPrefer + TextUtility.fillString(nbB.get("planCode"),4,false)))
                                    {    
                                        tempS.set("issueCaseMTD",M.addnum(tempS.get("issueCaseMTD"),"1"));
                                        tempS.set("issuePremMTD",M.addnum(tempS.get("issuePremMTD"),nbB.get("totalPremium")));
                                        tempS.set("pendingCase",temp.get("pendingCase"));
                                    }
                                }
                                temp.update();
                                // tempS is written only for issues dated exactly endDate.
                                if(tempS != null && issueF.get("issueDate").equals(endDate))
                                    tempS.update();
                                foutPRE.write("|".getBytes());
                                foutPRE.write(nbB.get("totalPremium").getBytes());
                            }
                            foutPRE.write("\n".getBytes());
                        }
                    }
                }
                startDate = DateInfo.nextDay(startDate,1);
            }
            haveissue = issueF.next();
        }
        // These counts cover the branch-row additions only.
        System.out.println("count issue =" + countIs + " prem=" + sumIs);
    }
    
    /**
     * Runs two passes. The first scans bankmovement records for bank bc with cancelDate in range.
     * It counts a record as a withdrawal when M.itis matches its issueDate against '0', and
     * otherwise as a cancellation, split by whether the issue year is the reporting year. The
     * second scans cancel804 records with option K or R and counts them as withdrawals.
     * Withdrawals move the case and its submitted premiums from pending to concluded;
     * cancellations leave pending untouched.
     */
    public void setCancel(String bc) throws Exception{
        System.out.println("=== setCancel === bankCode=" + bc);
        // cancel.txt gets every counted bankmovement record. withdraw.txt and withdrawM.txt get
        // withdrawals from both passes, tagged 1 for the bankmovement pass and 2 for cancel804,
        // each with a PRE marker.
        FileOutputStream foutM = new FileOutputStream("cancel.txt",false);
        FileOutputStream foutW = new FileOutputStream("withdraw.txt",false);
        FileOutputStream foutWM = new FileOutputStream("withdrawM.txt",false);
        
        
        String branchCode = "";
        
        Mrecord cancelF = CFile.opens("bankmovement@adc");
        Mrecord nbB = CFile.opens("nbapplication@cimb");
        Mrecord distributor = CFile.opens("distributor@cunderwrite");
        Mrecord payB = CFile.opens("pay_dsubmit@cimb");
        // equalGreat(bc + startDate) on index 6, together with the loop test, treats bankmovement
        // as ordered by bank code and then cancel date. payB on index 1 walks a policy's premium
        // records.
        cancelF.start(6);
        nbB.start(0);
        distributor.start(0);
        payB.start(1);
        
        int countC = 0;
        String sumC = "0";
        
        int countW = 0;
        String sumW = "0";
        
        String endDate = this.endDate;
        String startDate = this.startDate;
        boolean found = false;
        boolean havecancel = cancelF.equalGreat(bc + startDate);
        while(havecancel && cancelF.get("bankCode").equals(bc) && M.cmps(cancelF.get("cancelDate"),this.endDate) <= 0)
        {
            // premIs collects this policy's premiums in the withdraw loop and is reused by the
            // prefer-type withdraw block. For cancellations it stays "0".
            String premIs = "0";
            // In this pass, a record without a pay_dsubmit entry or an nbapplication record is
            // skipped.
            if(payB.equal(cancelF.get("tempPolicyNo")))
            {
                if(nbB.equal(cancelF.get("tempPolicyNo")))
                {
                    System.out.println("cancel find it");
                    // The branch is resolved as in setSubmit: caseOwnerBranch, replaced by
                    // parentStrID characters 6 to 8 when the seller is in distributor.
                    branchCode = nbB.get("caseOwnerBranch");
                    if(distributor.equal(nbB.get("salesID")))
                    {
                        branchCode = distributor.get("parentStrID").substring(6,9);
                        System.out.println("BINGO BANK ==>" + branchCode);
                    }
                    System.out.println("TempPolicy=" + cancelF.get("tempPolicyNo") + " branchCode=" + branchCode);
                    if(temp.equal(branchCode + TextUtility.fillString(nbB.get("planCode"),4, false)))
                    {
                        // Each cancel.txt line is tempPolicyNo;totalPremium;branch;converted plan
                        // code;cancelDate, written for withdrawals and cancellations alike.
                        foutM.write(cancelF.get("tempPolicyNo").getBytes());foutM.write(";".getBytes());
                        foutM.write(nbB.get("totalPremium").getBytes());foutM.write(";".getBytes());
                        foutM.write(branchCode.getBytes());foutM.write(";".getBytes());
                        foutM.write(BankAssure.chPlanCode(BankAssure.CIMB,nbB.get("planCode")).getBytes());foutM.write(";".getBytes());
                        foutM.write(cancelF.get("cancelDate").getBytes());
                        foutM.write("\n".getBytes());
                         // When M.itis matches issueDate against '0', the record takes the
                         // withdraw path; any other issueDate is treated as a cancellation of an
                         // issued policy.
                         if(M.itis(cancelF.get("issueDate"),'0'))
                        {
                            temp.set("withdrawCaseYTD",M.addnum(temp.get("withdrawCaseYTD"),"1"));
                            this.withdrawCaseYTD = M.addnum(this.withdrawCaseYTD , "1");
                            // Each withdraw.txt line is tempPolicyNo|branch|raw planCode|tag.
                            foutW.write(cancelF.get("tempPolicyNo").getBytes());foutW.write("|".getBytes());
                            foutW.write(branchCode.getBytes());foutW.write("|".getBytes());
                            foutW.write(nbB.get("planCode").getBytes());foutW.write("|".getBytes());
                            foutW.write("1 not PRE".getBytes());
                            foutW.write("\n".getBytes());
                            //write pending
                            foutPending.write(cancelF.get("tempPolicyNo").getBytes());
                            foutPending.write("|".getBytes());foutPending.write("withdraw".getBytes());
                            foutPending.write("\n".getBytes());
                            if(vPending.contains(cancelF.get("tempPolicyNo")))
                                vPending.remove(vPending.indexOf(cancelF.get("tempPolicyNo")));
                            // MTD means cancelDate is in endDate's month. MMTD additionally needs
                            // the sysDate of payB's current record, the policy's first premium
                            // record after equal, to be in that month as well.
                            if(cancelF.get("cancelDate").substring(0,6).equals(endDate.substring(0,6)))
                            {
                                temp.set("withdrawCaseMTD",M.addnum(temp.get("withdrawCaseMTD"),"1"));
                                this.withdrawCaseMTD = M.addnum(this.withdrawCaseMTD , "1");
                                if(payB.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                                {
                                    temp.set("withdrawCaseMMTD",M.addnum(temp.get("withdrawCaseMMTD"),"1"));
                                    this.withdrawCaseMMTD = M.addnum(this.withdrawCaseMMTD , "1");
                                    foutWM.write(cancelF.get("tempPolicyNo").getBytes());foutWM.write("|".getBytes());
                                    foutWM.write(branchCode.getBytes());foutWM.write("|".getBytes());
                                    foutWM.write(nbB.get("planCode").getBytes());foutWM.write("|".getBytes());
                                    foutWM.write("1 not PRE".getBytes());
                                    foutWM.write("\n".getBytes());
                                }
                                
                            }
                            //conclude
                            temp.set("concludeCase" , M.addnum(temp.get("concludeCase") , "1"));
                            countW++;
                            // A withdrawal concludes one case and lowers pendingCase by one on the
                            // branch row, whatever its month.
                            temp.set("pendingCase",M.subnum(temp.get("pendingCase"),"1"));
                            this.pendingCase = M.addnum(this.pendingCase , "1");
                            // tempS takes the withdrawn case only when cancelDate equals endDate
                            // and tempS has the branch row.
                            if(cancelF.get("cancelDate").equals(endDate))
                                if(tempS != null && tempS.equal(branchCode + TextUtility.fillString(nbB.get("planCode"),4,false)))
                                {
                                    tempS.set("withdrawCaseMTD",M.addnum(tempS.get("withdrawCaseMTD"),"1"));
                                    tempS.set("pendingCase",temp.get("pendingCase"));
                                    if(payB.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                                        tempS.set("withdrawCaseMMTD",M.addnum(tempS.get("withdrawCaseMMTD"),"1"));
                                }
                            String prem = "0";
                            // Walks every premium record of the policy. Each premium goes to
                            // withdraw premium YTD and concluded premium and is taken out of
                            // pending premium. It also goes to MTD when cancelDate is in endDate's
                            // month, and to MMTD when that record's own sysDate is in that month
                            // too.
                            found = payB.equal(cancelF.get("tempPolicyNo"));
                            while(found && payB.get("tempPolicyNo").equals(cancelF.get("tempPolicyNo")))
                            {
                                sumW = M.addnum(sumW , payB.get("premium"));
                                withdrawPremYTD = M.addnum(withdrawPremYTD , payB.get("premium"));
                                temp.set("withdrawPremYTD",M.addnum(temp.get("withdrawPremYTD"),payB.get("premium")));
                                //conclude
                                temp.set("concludePrem" , M.addnum(temp.get("concludePrem") , payB.get("premium")));
                                //pending
                                temp.set("pendingPrem",M.subnum(temp.get("pendingPrem"),payB.get("premium")));
                                if(cancelF.get("cancelDate").substring(0,6).equals(endDate.substring(0,6)))
                                {
                                    temp.set("withdrawPremMTD",M.addnum(temp.get("withdrawPremMTD"),payB.get("premium")));
                                    withdrawPremMTD = M.addnum(withdrawPremMTD, payB.get("premium"));
                                    if(payB.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                                    {
                                        temp.set("withdrawPremMMTD",M.addnum(temp.get("withdrawPremMMTD"),payB.get("premium")));
                                        withdrawPremMMTD = M.addnum(withdrawPremMMTD, payB.get("premium"));
                                    }
                                }
                                prem = M.addnum(prem,payB.get("premium"));
                                premIs = M.addnum(premIs,payB.get("premium"));
                                // tempS takes the premiums only for withdrawals dated endDate,
                                // with pendingPrem copied from temp after each step.
                                if(tempS != null && cancelF.get("cancelDate").equals(endDate))
                                {    
                                    tempS.set("pendingPrem",temp.get("pendingPrem"));
                                    tempS.set("withdrawPremMTD",M.addnum(tempS.get("withdrawPremMTD"),payB.get("premium")));
                                    if(payB.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                                        tempS.set("withdrawPremMMTD",M.addnum(tempS.get("withdrawPremMMTD"),payB.get("premium")));
                                    
                                }
                                found = payB.next();
                            }
                        }
                        else
                        {
                            // A cancellation of an issued policy is counted at the application's
                            // totalPremium, without touching pending or conclude.
                            countC++;
                            //cancel
                            sumC = M.addnum(sumC,nbB.get("totalPremium"));
                            // The reporting year is this.startDate's first four characters, which
                            // under the first constructor is also endDate's year. Example: a
                            // policy issued in an earlier year and cancelled this month goes to
                            // cancelCaseXYTD and cancelCaseXMTD instead.
                            if(cancelF.get("issueDate").substring(0,4).equals(this.startDate.substring(0,4)))
                            {
                                temp.set("cancelCaseYTD",M.addnum(temp.get("cancelCaseYTD"),"1"));
                                this.cancelCaseYTD = M.addnum(this.cancelCaseYTD , "1");
                                temp.set("cancelPremYTD",M.addnum(nbB.get("totalPremium"),temp.get("cancelPremYTD")));
                                this.cancelPremYTD = M.addnum(this.cancelPremYTD , nbB.get("totalPremium"));
                                // Cancel MTD depends on the cancelDate month, not on the issueDate
                                // month.
                                if(cancelF.get("cancelDate").substring(0,6).equals(endDate.substring(0,6)))
                                {    
                                    temp.set("cancelCaseMTD",M.addnum(temp.get("cancelCaseMTD"),"1"));
                                    this.cancelCaseMTD = M.addnum(this.cancelCaseMTD , "1");
                                    temp.set("cancelPremMTD",M.addnum(nbB.get("totalPremium"),temp.get("cancelPremMTD")));
                                    this.cancelPremMTD = M.addnum(this.cancelPremMTD , nbB.get("totalPremium"));
                                }
                                //write for daily
                                if(vDaily.contains(cancelF.get("cancelDate")) && tempDaily.equal(branchCode + TextUtility.fillString(nbB.get("planCode"),4,false)))
                                {
                                    tempDaily.set("cancelPremMTD",M.addnum(tempDaily.get("cancelPremMTD"),nbB.get("totalPremium")));
                                    tempDaily.set("cancelCaseMTD",M.addnum(tempDaily.get("cancelCaseMTD"),"1"));
                                }
                                //write for S
                                if(tempS != null && cancelF.get("cancelDate").equals(endDate))
                                {
                                    tempS.set("cancelCaseMTD",M.addnum(tempS.get("cancelCaseMTD"),"1"));
                                    tempS.set("cancelPremMTD",M.addnum(tempS.get("cancelPremMTD"),nbB.get("totalPremium")));
                                }
                            }
                            else//issued in another year
                            {
                                // Cancellations issued in another year never reach tempDaily; they
                                // go to temp and tempS only.
                                temp.set("cancelCaseXYTD",M.addnum(temp.get("cancelCaseXYTD"),"1"));
                                temp.set("cancelPremXYTD",M.addnum(nbB.get("totalPremium"),temp.get("cancelPremXYTD")));
                                this.cancelCaseXYTD = M.addnum(this.cancelCaseXYTD , "1");
                                this.cancelPremXYTD = M.addnum(this.cancelPremXYTD , nbB.get("totalPremium"));
                                if(cancelF.get("cancelDate").substring(0,6).equals(endDate.substring(0,6)))
                                {
                                    temp.set("cancelCaseXMTD",M.addnum(temp.get("cancelCaseXMTD"),"1"));
                                    temp.set("cancelPremXMTD",M.addnum(nbB.get("totalPremium"),temp.get("cancelPremXMTD")));
                                    this.cancelCaseXMTD = M.addnum(this.cancelCaseXMTD , "1");
                                    this.cancelPremXMTD = M.addnum(this.cancelPremXMTD , nbB.get("totalPremium"));
                                }
                                //write for s
                                if(tempS != null && cancelF.get("cancelDate").equals(endDate)){
                                    tempS.set("cancelCaseXMTD",M.addnum(tempS.get("cancelCaseXMTD"),"1"));
                                    tempS.set("cancelPremXMTD",M.addnum(tempS.get("cancelPremXMTD"),nbB.get("totalPremium")));
                                }
                            }
                        }
                        //update
                        temp.update();
                        //write S
                        if(tempS != null && cancelF.get("cancelDate").equals(endDate))
                            tempS.update();
                        //write to daily
                        if(vDaily.contains(cancelF.get("cancelDate")))
                        {
                            // tempDaily is written for any record dated on a vDaily day. In this
                            // pass, only the in-year cancellation path above adds to it.
                            tempDaily.update();
                            System.out.println("==================== UPDATE TEMPDAILY CANCEL =============================");
                        }
                        // Prefer-type counting for withdrawals and cancellations runs only when
                        // the branch row matched above.
                        String sPrefer = "";
                        sPrefer = getPrefer(nbB.get("salesID"));
                        if(sPrefer.trim().length() != 0)
                        {
                            System.out.println("BINGO=" + sPrefer);
                            foutPRE.write(("CANCEL").getBytes());//0
                            foutPRE.write("|".getBytes());
                            foutPRE.write(cancelF.get("tempPolicyNo").getBytes());//1
                            foutPRE.write("|".getBytes());
                            foutPRE.write(nbB.get("salesID").getBytes());//2
                            foutPRE.write("|".getBytes());
                            foutPRE.write(sPrefer.getBytes());//3
                            foutPRE.write("|".getBytes());
                            foutPRE.write(branchCode.getBytes());//4
                            foutPRE.write("|".getBytes());
                            foutPRE.write(cancelF.get("cancelDate").getBytes());//5
                            if(temp.equal(sPrefer + TextUtility.fillString(nbB.get("planCode"),4,false)))
                            {
                                // A withdrawal on the prefer-type row writes a withdraw.txt line
                                // tagged 1  PRE, drops the policy from vPending if it is still
                                // there, and moves a case and the premiums from pending to
                                // concluded.
                                if(M.itis(cancelF.get("issueDate"),'0'))
                                {
                                    foutW.write(cancelF.get("tempPolicyNo").getBytes());foutW.write("|".getBytes());
                                    foutW.write(branchCode.getBytes());foutW.write("|".getBytes());
                                    foutW.write(nbB.get("planCode").getBytes());foutW.write("|".getBytes());
                                    foutW.write("1  PRE".getBytes());
                                    foutW.write("\n".getBytes());
                                    //write pending
                                    foutPending.write(cancelF.get("tempPolicyNo").getBytes());
                                    foutPending.write("|".getBytes());foutPending.write("withdraw".getBytes());
                                    foutPending.write("\n".getBytes());
                                    if(vPending.contains(cancelF.get("tempPolicyNo")))
                                        vPending.remove(vPending.indexOf(cancelF.get("tempPolicyNo")));
                                    foutPRE.write("|".getBytes());foutPRE.write("YTD".getBytes());
                                    temp.set("pendingCase",M.subnum(temp.get("pendingCase"),"1"));
                                    temp.set("withdrawCaseYTD",M.addnum(temp.get("withdrawCaseYTD"),"1"));
                                    this.pendingCase = M.addnum(this.pendingCase , "1");
                                    // Inside cancelDate's month, MTD is marked and a withdrawM.txt
                                    // line is written. MMTD is added only when the first premium
                                    // record's sysDate is in that month too.
                                    if(cancelF.get("cancelDate").substring(0,6).equals(endDate.substring(0,6)))
                                    {
                                        foutPRE.write("|".getBytes());foutPRE.write("MTD".getBytes());
                                        temp.set("withdrawCaseMTD",M.addnum(temp.get("withdrawCaseMTD"),"1"));
                                        if(payB.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                                        {
                                            temp.set("withdrawCaseMMTD",M.addnum(temp.get("withdrawCaseMMTD"),"1"));
                                            this.withdrawCaseMMTD = M.addnum(this.withdrawCaseMMTD , "1");
                                        }
                                        foutWM.write(cancelF.get("tempPolicyNo").getBytes());foutWM.write("|".getBytes());
                                        foutWM.write(branchCode.getBytes());foutWM.write("|".getBytes());
                                        foutWM.write(nbB.get("planCode").getBytes());foutWM.write("|".getBytes());
                                        foutWM.write("1 not PRE".getBytes());
                                        foutWM.write("\n".getBytes());
                                        
                                            
                                    }
                                     //conclude
                                    temp.set("concludeCase" , M.addnum(temp.get("concludeCase") , "1"));
                                    temp.set("concludePrem" , M.addnum(temp.get("concludePrem") , premIs));
                                    
                                    if(cancelF.get("cancelDate").equals(endDate))
                                        if(tempS != null && tempS.equal(sPrefer + TextUtility.fillString(nbB.get("planCode"),4,false)))
                                        {
                                            tempS.set("withdrawCaseMTD",M.addnum(tempS.get("withdrawCaseMTD"),"1"));
                                            tempS.set("pendingCase",temp.get("pendingCase"));
                                            if(payB.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                                            {    
                                                tempS.set("withdrawCaseMMTD",M.addnum(tempS.get("withdrawCaseMMTD"),"1"));
                                                this.withdrawCaseMMTD = M.addnum(this.withdrawCaseMMTD , "1");
                                            }
                                        }
                                    // Re-seeks payB to the policy's first premium record, because
                                    // the branch-row loop above left it past the policy's last
                                    // one.
                                    found = payB.equal(cancelF.get("tempPolicyNo"));
                                    while(found && payB.get("tempPolicyNo").equals(cancelF.get("tempPolicyNo")))
                                    {
                                        //conclude
                                        temp.set("concludePrem" , M.addnum(temp.get("concludePrem") , payB.get("premium")));
                                        //pending
                                        temp.set("pendingPrem",M.subnum(temp.get("pendingPrem"),payB.get("premium")));
                                        temp.set("withdrawPremYTD",M.addnum(temp.get("withdrawPremYTD"),payB.get("premium")));
                                        if(cancelF.get("cancelDate").substring(0,6).equals(endDate.substring(0,6)))
                                        {
                                            temp.set("withdrawPremMTD",M.addnum(temp.get("withdrawPremMTD"),payB.get("premium")));
                                            if(payB.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                                                temp.set("withdrawPremMMTD",M.addnum(temp.get("withdrawPremMMTD"),payB.get("premium")));
                                        }
                                        if(tempS != null && cancelF.get("cancelDate").equals(endDate)){
                                            tempS.set("pendingPrem",temp.get("pendingPrem"));
                                            tempS.set("withdrawPremMTD",M.addnum(tempS.get("withdrawPremMTD"),payB.get("premium")));
                                            if(payB.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                                                tempS.set("withdrawPremMMTD",M.addnum(tempS.get("withdrawPremMMTD"),payB.get("premium")));
                                        }
                                        
                                        found = payB.next();
                                    }
                                    // PRE.txt withdraw lines end with |W and premIs; cancellation
                                    // lines end with |C and totalPremium.
                                    foutPRE.write("|W".getBytes());foutPRE.write(premIs.getBytes());
                                }
                                else
                                {
                                    // Here the issue year is compared with endDate's first four
                                    // characters.
                                    if(cancelF.get("issueDate").substring(0,4).equals(endDate.substring(0,4)))
                                    {
                                        foutPRE.write("|".getBytes());foutPRE.write("YTD".getBytes());
                                        temp.set("cancelCaseYTD",M.addnum(temp.get("cancelCaseYTD"),"1"));
                                        temp.set("cancelPremYTD",M.addnum(nbB.get("totalPremium"),temp.get("cancelPremYTD")));
                                        if(cancelF.get("cancelDate").substring(0,6).equals(endDate.substring(0,6)))
                                        {
                                            foutPRE.write("|".getBytes());foutPRE.write("MTD".getBytes());
                                            temp.set("cancelCaseMTD",M.addnum(temp.get("cancelCaseMTD"),"1"));
                                            temp.set("cancelPremMTD",M.addnum(nbB.get("totalPremium"),temp.get("cancelPremMTD")));
                                        }
                                    }
                                    else
                                    {
                                        // Both cancel branches mark YTD in PRE.txt; this one adds
                                        // to the X columns for policies issued in another year.
                                        foutPRE.write("|".getBytes());foutPRE.write("YTD".getBytes());
                                        temp.set("cancelCaseXYTD",M.addnum(temp.get("cancelCaseXYTD"),"1"));
                                        temp.set("cancelPremXYTD",M.addnum(nbB.get("totalPremium"),temp.get("cancelPremXYTD")));
                                        this.cancelCaseXYTD = M.addnum(this.cancelCaseXYTD , "1");
                                        this.cancelPremXYTD = M.addnum(this.cancelPremXYTD , nbB.get("totalPremium"));
                                        if(cancelF.get("cancelDate").substring(0,6).equals(endDate.substring(0,6)))
                                        {
                                            foutPRE.write("|".getBytes());foutPRE.write("MTD".getBytes());
                                            temp.set("cancelCaseXMTD",M.addnum(temp.get("cancelCaseXMTD"),"1"));
                                            temp.set("cancelPremXMTD",M.addnum(nbB.get("totalPremium"),temp.get("cancelPremXMTD")));
                                            this.cancelCaseXMTD = M.addnum(this.cancelCaseXMTD , "1");
                                            this.cancelPremXMTD = M.addnum(this.cancelPremXMTD , nbB.get("totalPremium"));
                                        }
                                        if(tempS != null && cancelF.get("cancelDate").equals(endDate))
                                        {
                                            tempS.set("cancelCaseXMTD",M.addnum(tempS.get("cancelCaseXMTD"),"1"));
                                            tempS.set("cancelPremXMTD",M.addnum(tempS.get("cancelPremXMTD"),nbB.get("totalPremium")));
                                        }
                                    }
                                    foutPRE.write("|C".getBytes());
                                    foutPRE.write(nbB.get("totalPremium").getBytes());
                                }
                                temp.update();
                                //S
                                if(tempS != null && cancelF.get("cancelDate").equals(endDate))
                                    tempS.update();
                                
                            }
                            foutPRE.write("\n".getBytes());
                        }
                    }
                }
                startDate = DateInfo.nextDay(startDate,1);
            }
            havecancel = cancelF.next();
        }
        // Second pass, over cancel804. Index 1 is positioned by cancelDate, and the pass reuses
        // the nbB, payB and distributor handles and the foutW and foutWM streams of the first
        // pass.
        Mrecord cancel804 = CFile.opens("cancel804@cunderwrite");
        cancel804.start(1);
        // cancelF switches to index 0, where equal is called with BankAssure.CIMB followed by the
        // temp policy number.
        cancelF.start(0);
        
        // The local startDate is reset, because the first pass advanced it after each counted
        // record.
        startDate = this.startDate;
        boolean h = cancel804.equalGreat(startDate);
        // Stops at the first cancel804 record with cancelDate after endDate.
        while(h && M.cmps(cancel804.get("cancelDate"),this.endDate) <= 0)
        {
            // Only records with cancelOption K or R are considered; any other record advances the
            // scan without effect.
            if(cancel804.get("cancelOption").equals("K") || cancel804.get("cancelOption").equals("R"))
            {            
                // A record is counted when bankmovement has no record for the policy, or has one
                // whose submitApp and faxApp both match '0' under M.itis.
                if(!cancelF.equal(BankAssure.CIMB + cancel804.get("tempPolicyNo")) || (M.itis(cancelF.get("submitApp"),'0') && M.itis(cancelF.get("faxApp"),'0')))
                if(nbB.equal(cancel804.get("tempPolicyNo")))
                {
                    // The branch is resolved as in the first pass, from caseOwnerBranch or the
                    // seller's parentStrID.
                    branchCode = nbB.get("caseOwnerBranch");
                    if(distributor.equal(nbB.get("salesID")) )
                    {
                        branchCode = distributor.get("parentStrID").substring(6,9);
                        System.out.println("BINGO BANK ==>" + branchCode);
                    }
                    if(temp.equal(branchCode + TextUtility.fillString(nbB.get("planCode"),4,false)))// branch + plancode
                    {
                        // countW and the withdraw.txt line come before the pay_dsubmit check. A
                        // policy without premium records therefore still appears in withdraw.txt
                        // and concludes a case, but changes no withdraw case or pending counter.
                        countW++;
                        foutW.write(cancel804.get("tempPolicyNo").getBytes());foutW.write("|".getBytes());
                        foutW.write(branchCode.getBytes());foutW.write("|".getBytes());
                        foutW.write(nbB.get("planCode").getBytes());foutW.write("|".getBytes());
                        foutW.write("2 not  PRE".getBytes());
                        foutW.write("\n".getBytes());
                        //write pending
                        foutPending.write(cancel804.get("tempPolicyNo").getBytes());
                        foutPending.write("|".getBytes());foutPending.write("cancel804".getBytes());
                        foutPending.write("\n".getBytes());
                        if(vPending.contains(cancel804.get("tempPolicyNo")))
                            vPending.remove(vPending.indexOf(cancel804.get("tempPolicyNo")));
                        // The withdraw case counts and the pendingCase decrement need at least one
                        // pay_dsubmit record for the policy, and MMTD uses that first record's
                        // sysDate.
                        if(payB.equal(cancel804.get("tempPolicyNo")))
                        {    
                            temp.set("withdrawCaseYTD",M.addnum(temp.get("withdrawCaseYTD"),"1"));
                            this.withdrawCaseYTD = M.addnum(this.withdrawCaseYTD , "1");
                            if(cancel804.get("cancelDate").substring(0,6).equals(endDate.substring(0,6)))
                            {
                                temp.set("withdrawCaseMTD",M.addnum(temp.get("withdrawCaseMTD"),"1"));
                                this.withdrawCaseMTD = M.addnum(this.withdrawCaseMTD , "1");
                                if(payB.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                                {
                                    temp.set("withdrawCaseMMTD",M.addnum(temp.get("withdrawCaseMMTD"),"1"));
                                    this.withdrawCaseMMTD = M.addnum(this.withdrawCaseMMTD , "1");
                                    foutWM.write(cancel804.get("tempPolicyNo").getBytes());foutWM.write("|".getBytes());
                                    foutWM.write(branchCode.getBytes());foutWM.write("|".getBytes());
                                    foutWM.write(nbB.get("planCode").getBytes());foutWM.write("|".getBytes());
                                    foutWM.write("2 not  PRE".getBytes());
                                    foutWM.write("\n".getBytes());
                                }
                            }
                            //pending
                            temp.set("pendingCase" , M.subnum(temp.get("pendingCase") , "1"));
                            this.pendingCase = M.addnum(this.pendingCase , "1");
                        }
                        //conclude
                        temp.set("concludeCase" , M.addnum(temp.get("concludeCase") , "1"));
                        
                        // tempS takes the case only when cancelDate equals endDate, tempS has the
                        // branch row and pay_dsubmit has the policy.
                        if(cancel804.get("cancelDate").equals(endDate))
                            if(tempS != null && tempS.equal(branchCode + TextUtility.fillString(nbB.get("planCode"),4,false)) && payB.equal(cancel804.get("tempPolicyNo"))){
                                tempS.set("withdrawCaseMTD",M.addnum(tempS.get("withdrawCaseMTD"),"1"));
                                //pending
                                tempS.set("pendingCase",temp.get("pendingCase"));
                                if(payB.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                                {    
                                    tempS.set("withdrawCaseMMTD",M.addnum(tempS.get("withdrawCaseMMTD"),"1"));
                                }
                            }
                        String ownerBranch = "";
                        String premW = "0";
                        // The same per-premium walk as in the first pass: each record adds to the
                        // withdraw premium columns (MMTD judged by its own sysDate) and to
                        // concluded premium, and lowers pending premium. premW totals the premiums
                        // for PRE.txt.
                        found = payB.equal(cancel804.get("tempPolicyNo"));
                        while(found && cancel804.get("tempPolicyNo").equals(payB.get("tempPolicyNo")))
                        {
                            sumW = M.addnum(sumW , payB.get("premium"));
                            withdrawPremYTD = M.addnum(withdrawPremYTD , payB.get("premium"));
                            temp.set("withdrawPremYTD",M.addnum(temp.get("withdrawPremYTD"),payB.get("premium")));
                            if(cancel804.get("cancelDate").substring(0,6).equals(endDate.substring(0,6)))
                            {
                                temp.set("withdrawPremMTD",M.addnum(temp.get("withdrawPremMTD"),payB.get("premium")));
                                withdrawPremMTD = M.addnum(withdrawPremMTD, payB.get("premium"));
                                if(payB.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                                {
                                    temp.set("withdrawPremMMTD",M.addnum(temp.get("withdrawPremMMTD"),payB.get("premium")));
                                    withdrawPremMMTD = M.addnum(withdrawPremMMTD, payB.get("premium"));
                                }
                            }
                            //conclude
                            temp.set("concludePrem" , M.addnum(temp.get("concludePrem") , payB.get("premium")));
                            //pending
                            temp.set("pendingPrem",M.subnum(temp.get("pendingPrem"),payB.get("premium")));
                            if(tempS != null && cancel804.get("cancelDate").equals(endDate))
                            {
                                tempS.set("pendingPrem",temp.get("pendingPrem"));
                                tempS.set("withdrawPremMTD",M.addnum(tempS.get("withdrawPremMTD"),payB.get("premium")));
                                if(payB.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                                    tempS.set("withdrawPremMMTD",M.addnum(tempS.get("withdrawPremMMTD"),payB.get("premium")));
                            }
                            ownerBranch = "";
                            if(distributor.equal(payB.get("ownerSalesID")))
                                ownerBranch = distributor.get("parentStrID").substring(6,9);
                            premW = M.addnum(premW,payB.get("premium"));
                            found = payB.next();
                        }
                        temp.update();
                        //S
                        if(tempS != null && cancel804.get("cancelDate").equals(endDate))
                            tempS.update();
                        String sPrefer = "";
                        sPrefer = getPrefer(nbB.get("salesID"));
                        // A cancel804 PRE.txt line is written for any classified seller, with
                        // markers and premW only when the prefer-type row exists.
                        if(sPrefer.trim().length() != 0)
                        {
                            foutPRE.write(("CANCEL804").getBytes());//0
                            foutPRE.write("|".getBytes());
                            foutPRE.write(cancel804.get("tempPolicyNo").getBytes());//1
                            foutPRE.write("|".getBytes());
                            foutPRE.write(nbB.get("salesID").getBytes());//2
                            foutPRE.write("|".getBytes());
                            foutPRE.write(sPrefer.getBytes());//3
                            foutPRE.write("|".getBytes());
                            foutPRE.write(branchCode.getBytes());//4
                            foutPRE.write("|".getBytes());
                            foutPRE.write(cancel804.get("cancelDate").getBytes());//5
                            
                            // On the prefer-type row, withdraw.txt gets a line tagged 2 PRE, plus
                            // a second line tagged 2 not  PRE when the withdrawal is also MMTD.
                            // The case and the premiums go through the same counters as on the
                            // branch row.
                            if(temp.equal(sPrefer + TextUtility.fillString(nbB.get("planCode"),4,false)))
                            {
                                foutW.write(cancel804.get("tempPolicyNo").getBytes());foutW.write("|".getBytes());
                                foutW.write(branchCode.getBytes());foutW.write("|".getBytes());
                                foutW.write(nbB.get("planCode").getBytes());foutW.write("|".getBytes());
                                foutW.write("2 PRE".getBytes());
                                foutW.write("\n".getBytes());
                                foutPRE.write("|".getBytes());foutPRE.write("YTD".getBytes());
                                temp.set("withdrawCaseYTD",M.addnum(temp.get("withdrawCaseYTD"),"1"));
                                if(cancel804.get("cancelDate").substring(0,6).equals(endDate.substring(0,6)))
                                {
                                    foutPRE.write("|".getBytes());foutPRE.write("MTD".getBytes());
                                    temp.set("withdrawCaseMTD",M.addnum(temp.get("withdrawCaseMTD"),"1"));
                                    if(payB.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                                    {
                                        temp.set("withdrawCaseMMTD",M.addnum(temp.get("withdrawCaseMMTD"),"1"));
                                        this.withdrawCaseMMTD = M.addnum(this.withdrawCaseMMTD , "1");
                                        foutW.write(cancel804.get("tempPolicyNo").getBytes());foutW.write("|".getBytes());
                                        foutW.write(branchCode.getBytes());foutW.write("|".getBytes());
                                        foutW.write(nbB.get("planCode").getBytes());foutW.write("|".getBytes());
                                        foutW.write("2 not  PRE".getBytes());
                                        foutW.write("\n".getBytes());
                                        
                                    }
                                }
                                //conclude
                                temp.set("concludeCase" , M.addnum(temp.get("concludeCase") , "1"));
                            
                                // On the prefer-type row, pendingCase drops only when pay_dsubmit
                                // has the policy.
                                if(payB.equal(cancel804.get("tempPolicyNo")))
                                    temp.set("pendingCase",M.subnum(temp.get("pendingCase"),"1"));
                                this.pendingCase = M.addnum(this.pendingCase , "1");
                                found = payB.equal(cancel804.get("tempPolicyNo"));
                                while(found && cancel804.get("tempPolicyNo").equals(payB.get("tempPolicyNo")))
                                {
                                    temp.set("withdrawPremYTD",M.addnum(temp.get("withdrawPremYTD"),payB.get("premium")));
                                    if(cancel804.get("cancelDate").substring(0,6).equals(endDate.substring(0,6)))
                                    {
                                        temp.set("withdrawPremMTD",M.addnum(temp.get("withdrawPremMTD"),payB.get("premium")));
                                        if(payB.get("sysDate").substring(0,6).equals(endDate.substring(0,6)))
                                        {    
                                            temp.set("withdrawPremMMTD",M.addnum(temp.get("withdrawPremMMTD"),payB.get("premium")));
                                        }
                                    }
                                    //conclude
                                    temp.set("concludePrem" , M.addnum(temp.get("concludePrem") , payB.get("premium")));
                                    //pending
                                    temp.set("pendingPrem",M.subnum(temp.get("pendingPrem"),payB.get("premium")));
                                    found = payB.next();
                                }
                                temp.update();
                                foutPRE.write("|".getBytes());
                                foutPRE.write(premW.getBytes());
                            }
                            foutPRE.write("\n".getBytes());
                        }
                    }
                }
                startDate = DateInfo.nextDay(startDate,1);
            }
            h = cancel804.next();
        }
        // countW covers withdrawals from both passes; countC covers cancellations from the
        // bankmovement pass.
        System.out.println(" count cancel =" + countC + " premC=" + sumC);
        System.out.println(" count with =" + countW + " premW=" + sumW);
    }
                    
                    
    /**
     * Classifies a seller. It looks the sales ID up in the field distributor, converts its
     * employeeID with BankAssure.chEmpID for CIMB, fixes it to eight characters with M.setlen and
     * looks that value up in prefer. A preferType of R gives PRE and M gives MOB. A missing
     * distributor or prefer record, or any other type, gives an empty string, which the callers
     * treat as not preferred.
     */
    public String getPrefer(String sales)
    {
        String employeeId = "";
        if(this.distributor.equal(sales)){
            employeeId = BankAssure.chEmpID(BankAssure.CIMB,distributor.get("employeeID"));
            employeeId = M.setlen(employeeId,8);
            if(prefer.equal(employeeId))
            {
                // The returned PRE or MOB string becomes the first part of a temp key, so temp
                // must hold rows under that prefix for preferred sales to count twice.
                if(prefer.get("preferType").equals("R"))
                {
                    return("PRE");
                }
                if(prefer.get("preferType").equals("M"))
                    return("MOB");
            }
        }
        return("");
    }
    
    /**
     * Seeds opening pending counts from the fixed table before any pass runs, so that submits add
     * to these starting values and issues and withdrawals subtract from them. Only rows that exist
     * in temp change; a table row with no temp row is ignored. Example: the 191/GNY row adds 2 to
     * that row's pendingCase, 39520 to its pendingPrem and 2 to the public pendingCase.
     */
    public void setOldPending() throws Exception{
        // opening pending per branch: branch, plan code, case count, premium
        String oldPending[][] ={{"199", "GE01", "1", "30000"},
                         {"194", "GNY ", "1", "19760"},
                         {"086", "GNY ", "1", "59280"},
                         {"118", "GNU ", "1", "19980"},
                         {"145", "GNY ", "1", "49400"},
                         {"055", "GNU ", "1", "19980"},
                         {"142", "GNY ", "1", "29640"},
                         {"068", "GNZ ", "1", "14000"},
                         {"163", "GNU ", "1", "29970"},
                         {"087", "GNY ", "1", "19760"},
                         {"191", "GNY ", "2", "39520"},
                         {"PRE", "GE01", "1", "30000"}};
        for(int i = 0; i < oldPending.length; i++)
        {
            // The key is built the same way as in the passes: the first column followed by the
            // plan code filled to four characters. The PRE row therefore targets a prefer-type
            // row.
            if(temp.equal(oldPending[i][0] + TextUtility.fillString(oldPending[i][1],4,false)))
            {
                temp.set("pendingCase",M.addnum(temp.get("pendingCase"),oldPending[i][2]));
                temp.set("pendingPrem",M.addnum(temp.get("pendingPrem"),oldPending[i][3]));
                this.pendingCase = M.addnum(this.pendingCase , oldPending[i][2]);
                // Each row is written back before the next equal call moves temp.
                temp.update();
            }
        }
    }
    /**
     * Returns temp after all passes, holding branch and prefer-type rows with cumulative YTD, MTD,
     * pending and conclude columns.
     */
    public TempMasicFile getTempFile()
    {
        return(temp);
    }
    /**
     * Rows cover only records dated on vDaily days, and only the submit, issue and in-year cancel
     * columns are added to.
     */
    public TempMasicFile getTempFileDaily()
    {
        return(tempDaily);
    }
    /**
     * Rows hold only records dated exactly endDate, with their pending columns copied from temp.
     */
    public TempMasicFile getTemp()
    {
        return(tempS);
    }
    
    public static void main(String[] args)
    {
    }
}
