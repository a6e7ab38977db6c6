/*
 * Builds the text files of issued policies for a fixed set of partner groups, stamps the sent
 * policies, copies the files to per-group directories and sends one report email per group. main
 * reads the command-line arguments, picks a constructor and calls runReport. It then inserts an
 * SMS alert when a non-test run ends at or after a threshold that depends on the round. runReport
 * works in a fixed order: every PolicyPackMain writes its files, update stamps each entry from
 * getVectorPlanPolicyNoSended, the files are copied and their paths rewritten in place, and each
 * group's rewritten file list goes to SendEmailTLPIssueReport. The copyFailed field is the only
 * result runReport hands back to main, where it decides the exit status.
 */
package rte.bl.adc.report.tlp;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.adc.SendEmailTLPIssueReport;
import rte.bl.adc.sms.InsertToSMS;
import rte.bl.underwrite.datarequest.AdcCenter;

import utility.adc.txt.tlp.policypack.PolicyPackMain;
import utility.adc.txt.tlp.policypack.plan.GT04Pack;
import utility.adc.txt.tlp.policypack.plan.GT12Pack;
import utility.adc.txt.tlp.policypack.plan.L014Pack;
import utility.adc.txt.tlp.policypack.plan.L015Pack;
import utility.adc.txt.tlp.policypack.plan.L016Pack;
import utility.adc.txt.tlp.policypack.plan.L017Pack;
import utility.adc.txt.tlp.policypack.plan.L018Pack;
import utility.adc.txt.tlp.policypack.plan.L019Pack;
import utility.adc.txt.tlp.policypack.plan.L020Pack;
import utility.adc.txt.tlp.policypack.plan.L022Pack;
import utility.adc.txt.tlp.policypack.plan.L023Pack;
import utility.adc.txt.tlp.policypack.plan.L024Pack;
import utility.adc.txt.tlp.policypack.plan.L025Pack;
import utility.adc.txt.tlp.policypack.plan.L026Pack;
import utility.adc.txt.tlp.policypack.plan.L027Pack;
import utility.adc.txt.tlp.policypack.plan.L028Pack;
import utility.adc.txt.tlp.policypack.plan.L029Pack;
import utility.adc.txt.tlp.policypack.plan.L030Pack;
import utility.adc.txt.tlp.policypack.plan.L031Pack;
import utility.adc.txt.tlp.policypack.plan.L032Pack;
import utility.adc.txt.tlp.policypack.plan.L033Pack;
import utility.adc.txt.tlp.policypack.plan.L034Pack;
import utility.adc.txt.tlp.policypack.plan.L035Pack;
import utility.adc.txt.tlp.policypack.plan.L036Pack;
import utility.adc.txt.tlp.policypack.plan.L037Pack;
import utility.adc.txt.tlp.policypack.plan.L038Pack;
import utility.adc.txt.tlp.policypack.plan.L039Pack;
import utility.adc.txt.tlp.policypack.plan.L040Pack;
import utility.adc.txt.tlp.policypack.plan.L041Pack;
import utility.adc.txt.tlp.policypack.plan.LE01Pack;
import utility.adc.txt.tlp.policypack.plan.LE02Pack;
import utility.adc.txt.tlp.policypack.plan.LE03Pack;
import utility.adc.txt.tlp.policypack.plan.LE04Pack;
import utility.adc.txt.tlp.policypack.plan.LE05Pack;
import utility.adc.txt.tlp.policypack.plan.LE06Pack;
import utility.adc.txt.tlp.policypack.plan.LE07Pack;
import utility.adc.txt.tlp.policypack.plan.LE08Pack;
import utility.adc.txt.tlp.policypack.plan.LE13Pack;
import utility.adc.txt.tlp.policypack.plan.LE14Pack;
import utility.adc.txt.tlp.policypack.plan.LE15Pack;
import utility.adc.txt.tlp.policypack.plan.LE16Pack;
import utility.adc.txt.tlp.policypack.plan.LE17Pack;
import utility.adc.txt.tlp.policypack.plan.LE18Pack;
import utility.adc.txt.tlp.policypack.plan.LE19Pack;
import utility.adc.txt.tlp.policypack.plan.LE20Pack;
import utility.adc.txt.tlp.policypack.plan.LE21Pack;
import utility.adc.txt.tlp.policypack.plan.LE22Pack;
import utility.adc.txt.tlp.policypack.plan.LE23Pack;
import utility.adc.txt.tlp.policypack.plan.LE24Pack;
import utility.adc.txt.tlp.policypack.plan.LE26Pack;
import utility.adc.txt.tlp.policypack.plan.LE27Pack;
import utility.adc.txt.tlp.policypack.plan.LE28Pack;
import utility.adc.txt.tlp.policypack.plan.LE86Pack;
import utility.adc.txt.tlp.policypack.plan.LE87Pack;
import utility.adc.txt.tlp.policypack.plan.LE88Pack;
import utility.adc.txt.tlp.policypack.plan.LE89Pack;
import utility.adc.txt.tlp.policypack.plan.ML30Pack;
import utility.adc.txt.tlp.policypack.plan.ML31Pack;
import utility.adc.txt.tlp.policypack.plan.ML32Pack;
import utility.adc.txt.tlp.policypack.plan.ML33Pack;
import utility.adc.txt.tlp.policypack.plan.ML34Pack;
import utility.adc.txt.tlp.policypack.plan.ML35Pack;
import utility.adc.txt.tlp.policypack.plan.ML36Pack;
import utility.adc.txt.tlp.policypack.plan.ML37Pack;
import utility.adc.txt.tlp.policypack.plan.ML38Pack;
import utility.adc.txt.tlp.policypack.plan.ML39Pack;
import utility.adc.txt.tlp.policypack.plan.ML67Pack;
import utility.adc.txt.tlp.policypack.plan.ML68Pack;
import utility.adc.txt.tlp.policypack.plan.ML69Pack;
import utility.adc.txt.tlp.policypack.plan.ML70Pack;
import utility.adc.txt.tlp.policypack.plan.ML71Pack;
import utility.adc.txt.tlp.policypack.plan.ML72Pack;
import utility.adc.txt.tlp.policypack.plan.ML73Pack;
import utility.adc.txt.tlp.policypack.plan.ML74Pack;
import utility.adc.txt.tlp.policypack.plan.ML75Pack;
import utility.adc.txt.tlp.policypack.plan.ML76Pack;
import utility.adc.txt.tlp.policypack.plan.ML78Pack;
import utility.adc.txt.tlp.policypack.plan.ML88Pack;
import utility.adc.txt.tlp.policypack.plan.ML91Pack;
import utility.adc.txt.tlp.policypack.plan.OD07Pack;
import utility.adc.txt.tlp.policypack.plan.OD08Pack;
import utility.adc.txt.tlp.policypack.plan.OD11Pack;
import utility.adc.txt.tlp.policypack.plan.OD12Pack;
import utility.adc.txt.tlp.policypack.plan.OD19Pack;
import utility.adc.txt.tlp.policypack.plan.PL01Pack;
import utility.adc.txt.tlp.policypack.plan.PL02Pack;
import utility.adc.txt.tlp.policypack.plan.PL03Pack;
import utility.adc.txt.tlp.policypack.plan.PL04Pack;
import utility.adc.txt.tlp.policypack.plan.PL05Pack;
import utility.adc.txt.tlp.policypack.plan.PL06Pack;
import utility.adc.txt.tlp.policypack.plan.PL07Pack;
import utility.adc.txt.tlp.policypack.plan.PL08Pack;
import utility.adc.txt.tlp.policypack.plan.PL09Pack;
import utility.adc.txt.tlp.policypack.plan.PL10Pack;
import utility.adc.txt.tlp.policypack.plan.PL22Pack;
import utility.adc.txt.tlp.policypack.plan.PL24Pack;
import utility.adc.txt.tlp.policypack.plan.PL25Pack;
import utility.adc.txt.tlp.policypack.plan.PL26Pack;
import utility.adc.txt.tlp.policypack.plan.PL27Pack;
import utility.adc.txt.tlp.policypack.plan.PL28Pack;
import utility.adc.txt.tlp.policypack.plan.PL29Pack;
import utility.adc.txt.tlp.policypack.plan.PL30Pack;
import utility.adc.txt.tlp.policypack.plan.PL31Pack;
import utility.adc.txt.tlp.policypack.plan.PL32Pack;
import utility.adc.txt.tlp.policypack.plan.PL33Pack;
import utility.adc.txt.tlp.policypack.plan.PL56Pack;
import utility.adc.txt.tlp.policypack.plan.PT01Pack;
import utility.adc.txt.tlp.policypack.plan.PT02Pack;
import utility.adc.txt.tlp.policypack.plan.PT03Pack;
import utility.adc.txt.tlp.policypack.plan.PT04Pack;
import utility.adc.txt.tlp.policypack.plan.PT05Pack;
import utility.adc.txt.tlp.policypack.plan.PT06Pack;
import utility.adc.txt.tlp.policypack.plan.PT07Pack;
import utility.adc.txt.tlp.policypack.plan.PT08Pack;
import utility.adc.txt.tlp.policypack.plan.PT12Pack;
import utility.adc.txt.tlp.policypack.plan.PT21Pack;
import utility.adc.txt.tlp.policypack.plan.PT22Pack;
import utility.adc.txt.tlp.policypack.plan.PT23Pack;
import utility.adc.txt.tlp.policypack.plan.PolicyPack;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RunTxtPolicyIssue {
    
    private AdcCenter adcCenter = new AdcCenter();
    /**
     * Used only in runReport to stamp sent policies. Every constructor builds it from user, round
     * and isTest, so it carries the values those fields hold at that moment.
     */
    private SendedPolicyPackUpdating update; 
    /**
     * The field initialiser runs before each constructor body, so update is always built with this
     * UserInfo.getInstance() value; no constructor replaces it first.
     */
    private UserInfo user = UserInfo.getInstance();
    /**
     * True only when the last argument of the four- or seven-argument form is "T". It reaches
     * every PolicyPackMain and update, is inverted for the email flag, and stops main from
     * inserting the overtime SMS.
     */
    private boolean isTest;
    /**
     * The one-argument constructor sets both dates to DateInfo.sysDate(), so the range is a single
     * day. Each PolicyPackMain receives both dates, while every plan pack is built from edate
     * alone.
     */
    private String sdate;
    private String edate;
    /**
     * Passed unchanged to every pack and to update. main compares it with "1" to choose the
     * overtime threshold, so any other value, such as "2", gets the later one.
     */
    private String round;
    /**
     * Starts false and is set only in runReport's copy stage when a copy throws IOException. main
     * turns it into exit status -1.
     */
    private boolean copyFailed;

    /**
     * Passed as the first argument of InsertToSMS.insertSMS for the overtime alert in main; the
     * value is used exactly as written.
     */
    public final static String REPONSIBLE_PERSON = "0800000000";
    
    /**
     * Accepts exactly one, four or seven arguments; any other count prints a message and exits
     * with -1. One argument is the round, with today's date at both ends of the range. Four are
     * start date, end date, round and a "T"/"F" test flag. Seven put branch code, bank name and
     * plan code in front of those and let the constructor do all the work.
     */
    public static void main(String[] args) {
        // Every branch that does not assign issue ends in System.exit, so issue is non-null
        // wherever it is used below.
        RunTxtPolicyIssue issue = null;
        // Taken before any work so the overtime check can compare the first two characters of the
        // start time with those of roundTime.
        String startTime = DateInfo.sysTime(0);
        if (args.length == 1) {
            issue = new RunTxtPolicyIssue(args[0]);
        } else if (args.length == 4) {
            // Each of the four-argument checks stops the process with -1 before any object is
            // built, so a rejected call writes no file and stamps nothing. Both date arguments
            // must pass M.dateok.
            if (!M.dateok(args[0]) || !M.dateok(args[1])) {
                System.out.println("DATE NOT OK, SYSTEM WILL TERMINATE");
                System.exit(-1);
            }
            // The round is checked only with M.numeric here; the one- and seven-argument forms
            // accept any round text.
            if (!M.numeric(args[2])) {
                System.out.println("ROUND IS NOT NUMERIC, SYSTEM WILL TERMINATE");
                System.exit(-1);
            }
            // Only the exact strings "T" and "F" pass, so "t" or "true" is rejected rather than
            // read as false.
            if (args[3].compareTo("T") != 0 && args[3].compareTo("F") != 0) {
                System.out.println("SYSTEM WILL TERMINATE INCLUDE SENDED NOT 'T' OR 'F'");
                System.exit(-1);
            }
            // args[3] is known here to be "T" or "F", so the run is a test run exactly when it is
            // "T".
            issue = new RunTxtPolicyIssue(args[0], args[1], args[2], (args[3].compareTo("T")==0));
        } else if (args.length == 7) {
            // None of these seven arguments is checked, and any last argument other than "T"
            // counts as false. The constructor writes the single plan's file, and exit(0) follows
            // at once, so runReport, stamping, copying, email and the overtime check never run in
            // this form.
            issue = new RunTxtPolicyIssue(args[0], args[1], args[2], args[3], args[4], args[5], (args[6].compareTo("T")==0));
            System.exit(0);
        } else {
            System.out.println("SYSTEM WILL TERMINATE MISSING PARAM");
            System.exit(-1);
        }
        System.out.println("---- GOING TO RUN TXT ----");
        // Returns normally unless stamping fails, in which case runReport itself exits with -1 and
        // nothing below runs.
        issue.runReport();
        // Read after runReport returns, so it includes the whole email stage with its three-second
        // pauses.
        String endTime = DateInfo.sysTime(0);
        // Both defaults come from the same expression, so roundTime is the same whichever round is
        // running; only thresholdTime and the SMS label depend on the round.
        String defaultRound1Time = M.setlen(M.undot("090000"), 6);
        String defaultRound2Time = M.setlen(M.undot("090000"), 6);
        String roundTime = (issue.getRound().equals("1")) ? defaultRound1Time : defaultRound2Time;
        // Round "1" gets "100000", and every other round gets "140000". The check below compares
        // strings, which orders these values like times only while endTime has the same
        // fixed-width digit layout.
        String thresholdTime = (issue.getRound().equals("1")) ? "100000" : "140000";
        String roundLabelTime = (issue.getRound().equals("1")) ? "100000" : "140000";
        int overtime = 0;
        // Overtime is counted only when the start time's first two characters equal roundTime's
        // and the end time is at or after the threshold. Example for round "1": endTime "101500"
        // gives "101500".compareTo("100000") > 0, so overtime becomes 1, while "095959" gives a
        // negative result and no alert. A start in a different hour skips the end-time test
        // entirely.
        if (roundTime.substring(0, 2).equals(startTime.substring(0, 2))) {
            if (endTime.compareTo(thresholdTime) >= 0) {
                overtime = 1;
            }
        }
        if (overtime != 0) {
            // Test runs never insert the alert, even when the run ended late.
            if (!issue.isTest()) {
                try {
                    // Inserted with REPONSIBLE_PERSON, the code "PP01", a text carrying the round
                    // label (for round "1": "ROUND 100000 RUN POLICY PACK NB OVERTIME !") and
                    // DateInfo.sysDate() as the date argument.
                    InsertToSMS.getInstance().insertSMS(
                            REPONSIBLE_PERSON, "PP01",
                            "ROUND "+roundLabelTime+" RUN POLICY PACK NB OVERTIME !",
                            "", "", DateInfo.sysDate(), "");
                } catch (Exception e) {
                    // A failed SMS insert is only printed and does not change the exit status.
                    e.printStackTrace();
                }
            }            
        } 
        // Status is 0 even when emailing failed inside runReport. Only a stamping or copying
        // failure or a bad argument gives -1.
        System.exit(issue.copyFailed ? -1 : 0);
    }

    /**
     * Default daily form. Both ends of the date range are today's date, and the run is never a
     * test run.
     */
    public RunTxtPolicyIssue (String round) {
        sdate = DateInfo.sysDate();
        edate = DateInfo.sysDate();
        this.round = round;
        this.isTest = false;
        // update is built after round and isTest are assigned so that it sees their final values;
        // built earlier, it would get a null round and a false flag.
        update = new SendedPolicyPackUpdating(user, round, isTest);
    }

    /**
     * The isSended argument is stored as isTest, so passing true makes this a test run. That flag
     * reaches every PolicyPackMain, update, the email flag and main's SMS check.
     */
    public RunTxtPolicyIssue (String sdate, String edate, String round, boolean isSended) {
        this.sdate = sdate;
        this.edate = edate;
        this.round = round;
        this.isTest = isSended;
        // As in the other constructors, this must follow the assignments to round and isTest.
        update = new SendedPolicyPackUpdating(user, round, isTest);
    } 

    /**
     * Unlike the other constructors, this one generates output itself: it writes the file for one
     * plan looked up by name, and it does no stamping, copying or emailing. It passes edate into
     * getPlanDetailByPlanCode's parameter named sdate, just as runReport builds every pack from
     * edate.
     */
    public RunTxtPolicyIssue (String branchCode, String bankName, String planCode, String sdate, String edate, String round, boolean isSended) {
        this.sdate = sdate;
        this.edate = edate;
        this.round = round;
        this.isTest = isSended;
        update = new SendedPolicyPackUpdating(user, round, isTest);
        // Branch code and bank name come straight from the caller here, where runReport uses
        // BankAssure values.
        PolicyPackMain main = new PolicyPackMain(branchCode, bankName, sdate, edate, isSended);
        // If the plan lookup fails, its null result is passed to addPolicyIssue without a check.
        main.addPolicyIssue(getPlanDetailByPlanCode(planCode, edate, round));
        // The file is written inside the constructor, so the exit(0) that main calls right after
        // construction ends the run.
        main.generateTextFile();
    }
    
    /**
     * Replaces only this field. update was already built from the earlier value in the
     * constructor, and nothing in this class rebuilds it.
     */
    public void setUserInfo(UserInfo user) 
    {
        this.user = user;
    }
    
    public String getStartDate() {
        return sdate;
    }
    
    public String getEndDate() {
        return edate;
    }
    
    public String getRound() {
        return round;
    }
    
    public boolean isTest() {
        return isTest;
    }
    
    /**
     * Loads the pack class by name, so plan code "le02" becomes
     * utility.adc.txt.tlp.policypack.plan.LE02Pack. It then calls that class's public constructor
     * taking two strings with (sdate, round). A missing class, no public (String, String)
     * constructor, or a constructor that throws is printed and yields null. A class that exists
     * but is not a PolicyPack throws ClassCastException from the cast, and a null planCode throws
     * NullPointerException; neither is caught.
     */
    public static PolicyPack getPlanDetailByPlanCode(String planCode, String sdate, String round) {
        PolicyPack pp = null;
        try {
            // toUpperCase changes only the letter case, so the rest of the code must match the
            // class name exactly, including digits such as those in L014.
            Class<?> clz = Class.forName("utility.adc.txt.tlp.policypack.plan."+planCode.toUpperCase()+"Pack");
            Constructor<?> cc = clz.getConstructor(new Class[] {
                    String.class, String.class
            });
            pp = (PolicyPack) cc.newInstance(sdate, round);
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        } catch (NoSuchMethodException | SecurityException | InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException  e) {
            e.printStackTrace();
        }
        return pp;
    }
    
    public void runReport() {
        // Runs four stages in a fixed order: the 25 groups, main to main24, write their files;
        // every sent policy is stamped; the files are copied and their paths rewritten; then one
        // email goes out per group. A stamping failure ends the process, a copy failure only sets
        // copyFailed, and an email failure skips the remaining emails. Each group calls
        // generateTextFile as soon as its packs are added, before the next group is built.
        PolicyPackMain main = new PolicyPackMain(BankAssure.TLBRANCH_TCRB_TLP, BankAssure.TCRB, sdate, edate, isTest);
        main.addPolicyIssue(new ML30Pack(edate, round));
        main.addPolicyIssue(new ML31Pack(edate, round));
        main.addPolicyIssue(new ML32Pack(edate, round));
        main.addPolicyIssue(new ML33Pack(edate, round));
        main.addPolicyIssue(new ML34Pack(edate, round));
        main.addPolicyIssue(new ML35Pack(edate, round));
        main.addPolicyIssue(new ML36Pack(edate, round));
        main.addPolicyIssue(new ML37Pack(edate, round));
        main.addPolicyIssue(new ML38Pack(edate, round));
        main.addPolicyIssue(new OD07Pack(edate, round));
        main.addPolicyIssue(new ML67Pack(edate, round));
        main.addPolicyIssue(new ML68Pack(edate, round));
        main.addPolicyIssue(new ML69Pack(edate, round));
        main.addPolicyIssue(new ML70Pack(edate, round));
        main.addPolicyIssue(new ML71Pack(edate, round));
        main.addPolicyIssue(new ML72Pack(edate, round));
        main.addPolicyIssue(new ML73Pack(edate, round));
        main.addPolicyIssue(new ML74Pack(edate, round));
        main.addPolicyIssue(new ML75Pack(edate, round));
        main.addPolicyIssue(new OD11Pack(edate, round));
        main.generateTextFile();
        
        // main, main1, main20, main21 and main22 take a TLBRANCH_ constant as their branch code,
        // and the other groups derive theirs with BankAssure.codeOfBranch.
        PolicyPackMain main1 = new PolicyPackMain(BankAssure.TLBRANCH_CIMB_TLP, BankAssure.CIMB, sdate, edate, isTest);
        main1.addPolicyIssue(new PL01Pack(edate, round));
        main1.addPolicyIssue(new PL02Pack(edate, round));
        main1.addPolicyIssue(new OD08Pack(edate, round));
        main1.addPolicyIssue(new ML39Pack(edate, round));
        main1.addPolicyIssue(new ML76Pack(edate, round));
        main1.addPolicyIssue(new ML78Pack(edate, round));
        main1.addPolicyIssue(new ML88Pack(edate, round));
        main1.addPolicyIssue(new PL24Pack(edate, round));
        main1.addPolicyIssue(new OD12Pack(edate, round));
        main1.addPolicyIssue(new PL56Pack(edate, round));
        main1.addPolicyIssue(new ML91Pack(edate, round));
        main1.addPolicyIssue(new OD19Pack(edate, round));
        main1.generateTextFile();
        
        // A group may hold a single pack. It still gets its own stamp entries, file list, target
        // directory and email call.
        PolicyPackMain main2 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.BAF), BankAssure.BAF, sdate, edate, isTest);
        main2.addPolicyIssue(new LE02Pack(edate, round));
        main2.generateTextFile();
        
        PolicyPackMain main3 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.ORICO), BankAssure.ORICO, sdate, edate, isTest);
        main3.addPolicyIssue(new LE03Pack(edate, round));
        main3.addPolicyIssue(new LE04Pack(edate, round));
        main3.addPolicyIssue(new L015Pack(edate, round));
        main3.addPolicyIssue(new L016Pack(edate, round));
        main3.addPolicyIssue(new L038Pack(edate, round));
        main3.addPolicyIssue(new L039Pack(edate, round));
        main3.addPolicyIssue(new L040Pack(edate, round));
        main3.generateTextFile();
        
        PolicyPackMain main4 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.JMT), BankAssure.JMT, sdate, edate, isTest);
        main4.addPolicyIssue(new PL03Pack(edate, round));
        main4.generateTextFile();
        
        PolicyPackMain main5 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.WLC), BankAssure.WLC, sdate, edate, isTest);
        main5.addPolicyIssue(new LE01Pack(edate, round));
        main5.addPolicyIssue(new L014Pack(edate, round));
        main5.generateTextFile();
        
        PolicyPackMain main6 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.AMN), BankAssure.AMN, sdate, edate, isTest);
        main6.addPolicyIssue(new LE13Pack(edate, round));
        main6.addPolicyIssue(new LE14Pack(edate, round));
        main6.addPolicyIssue(new L017Pack(edate, round));
        main6.addPolicyIssue(new L018Pack(edate, round));
        main6.generateTextFile();
        
        // main7 and main9 to main14 are all built with BankAssure.COOP but remain separate
        // objects, so each keeps its own file and policy lists and later gets its own directory
        // and email.
        PolicyPackMain main7 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.COOP), BankAssure.COOP, sdate, edate, isTest);
        main7.addPolicyIssue(new PL04Pack(edate, round));
        main7.addPolicyIssue(new PL28Pack(edate, round));
        main7.generateTextFile();

        // main8 is the only group built with BankAssure.COOP2.
        PolicyPackMain main8 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.COOP2), BankAssure.COOP2, sdate, edate, isTest);
        main8.addPolicyIssue(new PL05Pack(edate, round));
        main8.addPolicyIssue(new PL29Pack(edate, round));

        main8.generateTextFile();
        
        PolicyPackMain main9 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.COOP), BankAssure.COOP, sdate, edate, isTest);
        main9.addPolicyIssue(new PL06Pack(edate, round));
        main9.addPolicyIssue(new PL30Pack(edate, round));
        main9.generateTextFile();
        
        PolicyPackMain main10 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.COOP), BankAssure.COOP, sdate, edate, isTest);
        main10.addPolicyIssue(new PL07Pack(edate, round));
        main10.addPolicyIssue(new PL08Pack(edate, round));
        main10.addPolicyIssue(new PL31Pack(edate, round));
        main10.addPolicyIssue(new PL32Pack(edate, round));
        main10.generateTextFile();

        PolicyPackMain main11 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.COOP), BankAssure.COOP, sdate, edate, isTest);
        main11.addPolicyIssue(new PL09Pack(edate, round));
        main11.addPolicyIssue(new PL33Pack(edate, round));
        main11.generateTextFile();
        
        PolicyPackMain main12 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.COOP), BankAssure.COOP, sdate, edate, isTest);
        main12.addPolicyIssue(new PL10Pack(edate, round));
        main12.addPolicyIssue(new PL22Pack(edate, round));
        main12.generateTextFile();
        
        PolicyPackMain main13 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.COOP), BankAssure.COOP, sdate, edate, isTest);
        main13.addPolicyIssue(new PL25Pack(edate, round));
        main13.addPolicyIssue(new PL26Pack(edate, round));
        main13.generateTextFile();

        PolicyPackMain main14 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.COOP), BankAssure.COOP, sdate, edate, isTest);
        main14.addPolicyIssue(new PL27Pack(edate, round));
        main14.generateTextFile();
        
        // SGF
        PolicyPackMain main15 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.SGF), BankAssure.SGF, sdate, edate, isTest);
        main15.addPolicyIssue(new LE26Pack(edate, round));
        main15.addPolicyIssue(new LE27Pack(edate, round));
        main15.addPolicyIssue(new LE86Pack(edate, round));
        main15.addPolicyIssue(new LE87Pack(edate, round));
        main15.generateTextFile();
        
        // PPC
        PolicyPackMain main16 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.PPC), BankAssure.PPC, sdate, edate, isTest);
        main16.addPolicyIssue(new LE28Pack(edate, round));
        main16.addPolicyIssue(new L019Pack(edate, round));
        main16.generateTextFile();
        
        // SGC
        PolicyPackMain main17 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.SGC), BankAssure.SGC, sdate, edate, isTest);
        main17.addPolicyIssue(new GT04Pack(edate, round));
        main17.addPolicyIssue(new L020Pack(edate, round));
        main17.addPolicyIssue(new L041Pack(edate, round));
        main17.generateTextFile();

        // QL
        PolicyPackMain main18 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.QL), BankAssure.QL, sdate, edate, isTest);
        main18.addPolicyIssue(new LE88Pack(edate, round));
        main18.addPolicyIssue(new LE89Pack(edate, round));
        main18.generateTextFile();
        
        // RATCHTHANI
        PolicyPackMain main19 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.RATCHTHANI), BankAssure.RATCHTHANI, sdate, edate, isTest);
        main19.addPolicyIssue(new L022Pack(edate, round));
        main19.addPolicyIssue(new L023Pack(edate, round));
        main19.generateTextFile();
        
        PolicyPackMain main20 = new PolicyPackMain(BankAssure.TLBRANCH_KTC_TMK, BankAssure.KTC_TMK, sdate, edate, isTest);
        main20.addPolicyIssue(new PT01Pack(edate, round));
        main20.addPolicyIssue(new PT02Pack(edate, round));
        main20.addPolicyIssue(new PT05Pack(edate, round));
        main20.addPolicyIssue(new PT06Pack(edate, round));
        main20.addPolicyIssue(new PT07Pack(edate, round));
        main20.addPolicyIssue(new PT08Pack(edate, round));
        main20.addPolicyIssue(new GT12Pack(edate, round));
        main20.addPolicyIssue(new PT23Pack(edate, round));
        main20.generateTextFile();

        PolicyPackMain main21 = new PolicyPackMain(BankAssure.TLBRANCH_AEON_TMK, BankAssure.AEON_TMK, sdate, edate, isTest);
        main21.addPolicyIssue(new PT03Pack(edate, round));
        main21.addPolicyIssue(new PT04Pack(edate, round));
        main21.addPolicyIssue(new PT12Pack(edate, round));
        main21.generateTextFile();
        
        PolicyPackMain main22 = new PolicyPackMain(BankAssure.TLBRANCH_AEON_POS, BankAssure.AEON_POS, sdate, edate, isTest);
        main22.addPolicyIssue(new PT21Pack(edate, round));
        main22.generateTextFile();
        
        // main23 and main24 write two kinds of output: generateTextFile for the packs added with
        // addPolicyIssue, then generateBalloonTextFile for those added with addBalloonPolicyIssue.
        PolicyPackMain main23 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.TOYOTA), BankAssure.TOYOTA, sdate, edate, isTest);
        /***** issue *****/
        main23.addPolicyIssue(new LE15Pack(edate, round));
        main23.addPolicyIssue(new LE18Pack(edate, round));
        main23.addPolicyIssue(new LE19Pack(edate, round));
        main23.addPolicyIssue(new LE20Pack(edate, round));
        main23.addPolicyIssue(new LE23Pack(edate, round));
        main23.addPolicyIssue(new L029Pack(edate, round));
        main23.addPolicyIssue(new L030Pack(edate, round));
        main23.addPolicyIssue(new L033Pack(edate, round));
        main23.addPolicyIssue(new L034Pack(edate, round));
        main23.addPolicyIssue(new L037Pack(edate, round));
        main23.addPolicyIssue(new PT22Pack(edate, round));
        main23.generateTextFile();

        /***** balloon *****/
        main23.addBalloonPolicyIssue(new LE16Pack(edate, round));
        main23.addBalloonPolicyIssue(new LE17Pack(edate, round));
        main23.generateBalloonTextFile();
        main23.clearBalloonPolicyIssue();

        main23.addBalloonPolicyIssue(new LE21Pack(edate, round));
        main23.addBalloonPolicyIssue(new LE22Pack(edate, round));
        main23.generateBalloonTextFile();
        main23.clearBalloonPolicyIssue();
        
        main23.addBalloonPolicyIssue(new L031Pack(edate, round));
        main23.addBalloonPolicyIssue(new L032Pack(edate, round));
        main23.generateBalloonTextFile();
        main23.clearBalloonPolicyIssue();
        
        main23.addBalloonPolicyIssue(new L035Pack(edate, round));
        main23.addBalloonPolicyIssue(new L036Pack(edate, round));
        main23.generateBalloonTextFile();
        main23.clearBalloonPolicyIssue();
        
        // Nissan
        PolicyPackMain main24 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.NISSAN), BankAssure.NISSAN, sdate, edate, isTest);
        /***** issue *****/ 
        main24.addPolicyIssue(new LE05Pack(edate, round));
        main24.addPolicyIssue(new LE08Pack(edate, round));
        main24.addPolicyIssue(new LE24Pack(edate, round));
        main24.addPolicyIssue(new L024Pack(edate, round));
        main24.addPolicyIssue(new L027Pack(edate, round));
        main24.addPolicyIssue(new L028Pack(edate, round));
        main24.generateTextFile();
        
        /***** Balloon *****/
        main24.addBalloonPolicyIssue(new LE06Pack(edate, round));
        main24.addBalloonPolicyIssue(new LE07Pack(edate, round));
        main24.generateBalloonTextFile();
        main24.clearBalloonPolicyIssue();

        main24.addBalloonPolicyIssue(new L025Pack(edate, round));
        main24.addBalloonPolicyIssue(new L026Pack(edate, round));
        main24.generateBalloonTextFile();
        main24.clearBalloonPolicyIssue();
        
        // Holds each group's getVectorPlanPolicyNoSended result in the order the copy and email
        // lists below also use: main to main12, main15 to main18, main13, main14, then main19 to
        // main24. Each of the 25 groups appears once.
        Vector policyNoSendedEachCompany = new Vector();
        policyNoSendedEachCompany.add(main.getVectorPlanPolicyNoSended());
        policyNoSendedEachCompany.add(main1.getVectorPlanPolicyNoSended());
        policyNoSendedEachCompany.add(main2.getVectorPlanPolicyNoSended());
        policyNoSendedEachCompany.add(main3.getVectorPlanPolicyNoSended());
        policyNoSendedEachCompany.add(main4.getVectorPlanPolicyNoSended());
        policyNoSendedEachCompany.add(main5.getVectorPlanPolicyNoSended());
        policyNoSendedEachCompany.add(main6.getVectorPlanPolicyNoSended());
        policyNoSendedEachCompany.add(main7.getVectorPlanPolicyNoSended());
        policyNoSendedEachCompany.add(main8.getVectorPlanPolicyNoSended());
        policyNoSendedEachCompany.add(main9.getVectorPlanPolicyNoSended());
        policyNoSendedEachCompany.add(main10.getVectorPlanPolicyNoSended());
        policyNoSendedEachCompany.add(main11.getVectorPlanPolicyNoSended());
        policyNoSendedEachCompany.add(main12.getVectorPlanPolicyNoSended());
        policyNoSendedEachCompany.add(main15.getVectorPlanPolicyNoSended());
        policyNoSendedEachCompany.add(main16.getVectorPlanPolicyNoSended());
        policyNoSendedEachCompany.add(main17.getVectorPlanPolicyNoSended());
        policyNoSendedEachCompany.add(main18.getVectorPlanPolicyNoSended());
        policyNoSendedEachCompany.add(main13.getVectorPlanPolicyNoSended());
        policyNoSendedEachCompany.add(main14.getVectorPlanPolicyNoSended());
        policyNoSendedEachCompany.add(main19.getVectorPlanPolicyNoSended());
        policyNoSendedEachCompany.add(main20.getVectorPlanPolicyNoSended());
        policyNoSendedEachCompany.add(main21.getVectorPlanPolicyNoSended());
        policyNoSendedEachCompany.add(main22.getVectorPlanPolicyNoSended());
        policyNoSendedEachCompany.add(main23.getVectorPlanPolicyNoSended());
        policyNoSendedEachCompany.add(main24.getVectorPlanPolicyNoSended());
        
        try {
            for (int j = 0; j < policyNoSendedEachCompany.size(); j++) {
                // Each element is cast to Vector and each entry to String; an element of another
                // type throws ClassCastException, which the catch below handles like a stamping
                // failure.
                Vector policyNoSended = (Vector) policyNoSendedEachCompany.get(j);
                for (int k = 0; k < policyNoSended.size(); k++) {
                    // split(":") drops trailing empty parts, so "A:B" stamps (A, B) and a third
                    // part is ignored. An entry such as "A" or "A:" yields one element, and inx[1]
                    // then throws ArrayIndexOutOfBoundsException.
                    String[] inx = ((String) policyNoSended.get(k)).split(":");
                    System.out.println("  update send date "+inx[0]+"|"+inx[1]);
                    // Stamping comes before any copy or email and runs in test runs too, with
                    // update carrying the isTest value it was built with.
                    update.stampSended(inx[0], inx[1]);
                }
            }
        } catch (Exception e) {
            // Any exception ends the process with -1 at once. Stamps already made remain, no file
            // is copied, no email is sent, and main's overtime check never runs.
            e.printStackTrace();
            System.out.println("CAN NOT STAMP SENDING "+e.getMessage());
            System.exit(-1);
        }
        
        // These are the same Vector objects that the copy loop rewrites with set and that are
        // later passed to the emails, so the emails receive the rewritten paths.
        Vector fileNameTCRB = main.getVectorFileSended();
        Vector fileNameCIMB = main1.getVectorFileSended();
        Vector fileNameBAF = main2.getVectorFileSended();
        Vector fileNameORICO = main3.getVectorFileSended();
        Vector fileNameJMT = main4.getVectorFileSended();
        Vector fileNameWLC = main5.getVectorFileSended();
        Vector fileNameAMN = main6.getVectorFileSended();
        Vector fileNameCOOP = main7.getVectorFileSended();
        Vector fileNameCOO2 = main8.getVectorFileSended();
        Vector fileNameCOOPCar = main9.getVectorFileSended();
        Vector fileNameCOO2Moto = main10.getVectorFileSended();
        Vector fileNameCOO2Car = main11.getVectorFileSended();
        Vector fileNameCOPA = main12.getVectorFileSended();
        Vector fileNameSGF = main15.getVectorFileSended();
        Vector fileNamePPC = main16.getVectorFileSended();
        Vector fileNameSGC = main17.getVectorFileSended();
        Vector fileNameQL = main18.getVectorFileSended();        
        Vector fileNameCOOPMotoRenew = main13.getVectorFileSended();
        Vector fileNameCOO2CarRenew = main14.getVectorFileSended();
        Vector fileNameRATCHTHANI = main19.getVectorFileSended();
        Vector fileNameKTC = main20.getVectorFileSended();
        Vector fileNameAEON = main21.getVectorFileSended();
        Vector fileNameAEONPOS = main22.getVectorFileSended();
        Vector fileNameTOYOTA = main23.getVectorFileSended();
        Vector fileNameNISSAN = main24.getVectorFileSended();
        
        // Pairs each group's file list with its fixed target directory. Every directory ends with
        // "/", and both copyFile and the path rewrite depend on it, because the file name is
        // appended directly after it.
        Vector dataSendEmail = new Vector();
        dataSendEmail.add(new Object[] {
                fileNameTCRB, "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/20_TCRB-POS/"});
        dataSendEmail.add(new Object[] {
                fileNameCIMB, "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/16_CIMB-POS/"});
        dataSendEmail.add(new Object[] {
                fileNameBAF, "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/22_BAF-POS/"});
        dataSendEmail.add(new Object[] {
                fileNameORICO, "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/25_ORICO-POS/"});
        dataSendEmail.add(new Object[] {
                fileNameJMT, "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/18_JAYMART-POS/"});
        dataSendEmail.add(new Object[] {
                fileNameWLC, "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/24_WORLDLEASE-POS/"});
        dataSendEmail.add(new Object[] {
                fileNameAMN, "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/03_AMN-POS/"});
        dataSendEmail.add(new Object[] {
                fileNameCOOP, "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/11_COY-POS/"});
        dataSendEmail.add(new Object[] {
                fileNameCOO2, "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/09_COI-POS/"});
        dataSendEmail.add(new Object[] {
                fileNameCOOPCar, "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/26_CSS-POS/"});
        dataSendEmail.add(new Object[] {
                fileNameCOO2Moto, "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/27_COU-POS/"});
        dataSendEmail.add(new Object[] {
                fileNameCOO2Car, "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/12_COB-POS/"});
        dataSendEmail.add(new Object[] {
                fileNameCOPA, "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/28_COR-POS/"});
        dataSendEmail.add(new Object[] {
                fileNameSGF, "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/29_SGF-POS/"});
        dataSendEmail.add(new Object[] {
                fileNamePPC, "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/30_PHITHAN-POS/"});
        dataSendEmail.add(new Object[] {
                fileNameSGC, "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/31_SGC-POS/"});
        dataSendEmail.add(new Object[] {
                fileNameQL, "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/32_QUICKLEASING-POS/"});
        dataSendEmail.add(new Object[] {
                fileNameCOOPMotoRenew, "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/34_CTN-POS/"});
        dataSendEmail.add(new Object[] {
                fileNameCOO2CarRenew, "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/35_CON-POS/"});
        dataSendEmail.add(new Object[] {
                fileNameRATCHTHANI, "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/33_RATCHTHANI-POS/"});
        dataSendEmail.add(new Object[] {
                fileNameKTC, "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/06_KTC-TELE/"});
        dataSendEmail.add(new Object[] {
                fileNameAEON, "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/04_AEON-TELE/"});
        dataSendEmail.add(new Object[] {
                fileNameAEONPOS, "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/01_AEON-POS/"});
        dataSendEmail.add(new Object[] {
                fileNameTOYOTA, "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/23_TOYOTA-POS/"});
        dataSendEmail.add(new Object[] {
                fileNameNISSAN, "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/02_CertificatePack/19_NISSAN-POS/"});
        
        // One IOException ends the copying of its group. The group's later files keep their old
        // paths, the other groups are still copied, the email stage still runs, and the process
        // exits with -1. Stamping has already happened by this point.
        for (int i = 0; i < dataSendEmail.size(); i++) {
            Object[] data = (Object[]) dataSendEmail.get(i);
            Vector fileName = (Vector) data[0];
            // The directory also serves as the replaceAll replacement string, where "$" and "\"
            // would be special; none of the listed directories contains either.
            String newPath = (String)data[1];
            try {
                for (int j = 0; j < fileName.size(); j++) {
                    String fileSended = (String) fileName.get(j);
                    copyFile(fileSended, newPath);
                    // replaceAll reads "/tmp/" as a pattern with no special characters and
                    // replaces every occurrence, not only a leading one. For example, "/tmp/X.txt"
                    // becomes the target directory followed by "X.txt". A path without "/tmp/" is
                    // copied but stays unchanged in the list. The rewrite happens only after its
                    // copy succeeds.
                    fileName.set(j, fileSended.replaceAll("/tmp/", newPath));
                }
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println("ERROR MOVE FILE MAYBE PATH NOT AVAILABLE");
                copyFailed = true;
            }
        }
        
        // These come from getVectorPolicyNoSended, a different list from the
        // getVectorPlanPolicyNoSended entries used for stamping, and they become each email's
        // second argument.
        Vector vectorPolicyNoSendedTCRB = main.getVectorPolicyNoSended();
        Vector vectorPolicyNoSendedCIMB = main1.getVectorPolicyNoSended();
        Vector vectorPolicyNoSendedBAF = main2.getVectorPolicyNoSended();
        Vector vectorPolicyNoSendedORICO = main3.getVectorPolicyNoSended();
        Vector vectorPolicyNoSendedJMT = main4.getVectorPolicyNoSended();
        Vector vectorPolicyNoSendedWLC = main5.getVectorPolicyNoSended();
        Vector vectorPolicyNoSendedAMN = main6.getVectorPolicyNoSended();
        Vector vectorPolicyNoSendedCOOP = main7.getVectorPolicyNoSended();
        Vector vectorPolicyNoSendedCOO2 = main8.getVectorPolicyNoSended();
        Vector vectorPolicyNoSendedCOOPCar = main9.getVectorPolicyNoSended();
        Vector vectorPolicyNoSendedCOO2Moto = main10.getVectorPolicyNoSended();
        Vector vectorPolicyNoSendedCOO2Car = main11.getVectorPolicyNoSended();
        Vector vectorPolicyNoSendedCOPA = main12.getVectorPolicyNoSended();
        Vector vectorPolicyNoSendedSGF = main15.getVectorPolicyNoSended();
        Vector vectorPolicyNoSendedPPC = main16.getVectorPolicyNoSended();
        Vector vectorPolicyNoSendedSGC = main17.getVectorPolicyNoSended();
        Vector vectorPolicyNoSendedQL = main18.getVectorPolicyNoSended();
        Vector vectorPolicyNoSendedCOOPMotoRenew = main13.getVectorPolicyNoSended();
        Vector vectorPolicyNoSendedCOO2CarRenew = main14.getVectorPolicyNoSended();
        Vector vectorPolicyNoSendedRATCHTHANI = main19.getVectorPolicyNoSended();
        Vector vectorPolicyNoSendedKTC = main20.getVectorPolicyNoSended();
        Vector vectorPolicyNoSendedAEON = main21.getVectorPolicyNoSended();
        Vector vectorPolicyNoSendedAEONPOS = main22.getVectorPolicyNoSended();
        Vector vectorPolicyNoSendedTOYOTA = main23.getVectorPolicyNoSended();
        Vector vectorPolicyNoSendedNISSAN = main24.getVectorPolicyNoSended();
        
        // Any exception, including an interrupted sleep, stops the remaining sends, so groups
        // after that point get no report, and main's exit status does not show it. Each call is
        // followed by a three-second pause, which adds about 75 seconds across the 25 groups.
        try {
            // The third argument is true for a production run and false for a test run, the
            // reverse of isTest. The fifth is the group's getVectorPlanOfFileSended list, which is
            // read only at this point.
            new SendEmailTLPIssueReport(BankAssure.TCRB, vectorPolicyNoSendedTCRB, (isTest == false), fileNameTCRB, main.getVectorPlanOfFileSended());
            TimeUnit.SECONDS.sleep(3);
            new SendEmailTLPIssueReport(BankAssure.CIMB, vectorPolicyNoSendedCIMB, (isTest == false), fileNameCIMB, main1.getVectorPlanOfFileSended());
            TimeUnit.SECONDS.sleep(3);
            new SendEmailTLPIssueReport(BankAssure.BAF, vectorPolicyNoSendedBAF, (isTest == false), fileNameBAF, main2.getVectorPlanOfFileSended());
            TimeUnit.SECONDS.sleep(3);
            new SendEmailTLPIssueReport(BankAssure.ORICO, vectorPolicyNoSendedORICO, (isTest == false), fileNameORICO, main3.getVectorPlanOfFileSended());
            TimeUnit.SECONDS.sleep(3);
            new SendEmailTLPIssueReport(BankAssure.JMT, vectorPolicyNoSendedJMT, (isTest == false), fileNameJMT, main4.getVectorPlanOfFileSended());
            TimeUnit.SECONDS.sleep(3);
            new SendEmailTLPIssueReport(BankAssure.WLC, vectorPolicyNoSendedWLC, (isTest == false), fileNameWLC, main5.getVectorPlanOfFileSended());
            TimeUnit.SECONDS.sleep(3);
            new SendEmailTLPIssueReport(BankAssure.AMN, vectorPolicyNoSendedAMN, (isTest == false), fileNameAMN, main6.getVectorPlanOfFileSended());
            TimeUnit.SECONDS.sleep(3);
            new SendEmailTLPIssueReport(BankAssure.COOP, vectorPolicyNoSendedCOOP, (isTest == false), fileNameCOOP, main7.getVectorPlanOfFileSended());
            TimeUnit.SECONDS.sleep(3);
            // main8 is reported under BankAssure.COOP here, as are main7 and main9 to main14,
            // though its PolicyPackMain was built with COOP2.
            new SendEmailTLPIssueReport(BankAssure.COOP, vectorPolicyNoSendedCOO2, (isTest == false), fileNameCOO2, main8.getVectorPlanOfFileSended());
            TimeUnit.SECONDS.sleep(3);
            new SendEmailTLPIssueReport(BankAssure.COOP, vectorPolicyNoSendedCOOPCar, (isTest == false), fileNameCOOPCar, main9.getVectorPlanOfFileSended());
            TimeUnit.SECONDS.sleep(3);
            new SendEmailTLPIssueReport(BankAssure.COOP, vectorPolicyNoSendedCOO2Moto, (isTest == false), fileNameCOO2Moto, main10.getVectorPlanOfFileSended());
            TimeUnit.SECONDS.sleep(3);
            new SendEmailTLPIssueReport(BankAssure.COOP, vectorPolicyNoSendedCOO2Car, (isTest == false), fileNameCOO2Car, main11.getVectorPlanOfFileSended());
            TimeUnit.SECONDS.sleep(3);
            new SendEmailTLPIssueReport(BankAssure.COOP, vectorPolicyNoSendedCOPA, (isTest == false), fileNameCOPA, main12.getVectorPlanOfFileSended());
            TimeUnit.SECONDS.sleep(3);
            new SendEmailTLPIssueReport(BankAssure.SGF, vectorPolicyNoSendedSGF, (isTest == false), fileNameSGF, main15.getVectorPlanOfFileSended());
            TimeUnit.SECONDS.sleep(3);
            new SendEmailTLPIssueReport(BankAssure.PPC, vectorPolicyNoSendedPPC, (isTest == false), fileNamePPC, main16.getVectorPlanOfFileSended());
            TimeUnit.SECONDS.sleep(3);
            new SendEmailTLPIssueReport(BankAssure.SGC, vectorPolicyNoSendedSGC, (isTest == false), fileNameSGC, main17.getVectorPlanOfFileSended());
            TimeUnit.SECONDS.sleep(3);
            new SendEmailTLPIssueReport(BankAssure.QL, vectorPolicyNoSendedQL, (isTest == false), fileNameQL, main18.getVectorPlanOfFileSended());
            TimeUnit.SECONDS.sleep(3);
            // main13 and main14 come after main18 here, matching their place in the stamp and copy
            // lists.
            new SendEmailTLPIssueReport(BankAssure.COOP, vectorPolicyNoSendedCOOPMotoRenew, (isTest == false), fileNameCOOPMotoRenew, main13.getVectorPlanOfFileSended());
            TimeUnit.SECONDS.sleep(3);
            new SendEmailTLPIssueReport(BankAssure.COOP, vectorPolicyNoSendedCOO2CarRenew, (isTest == false), fileNameCOO2CarRenew, main14.getVectorPlanOfFileSended());
            TimeUnit.SECONDS.sleep(3);
            new SendEmailTLPIssueReport(BankAssure.RATCHTHANI, vectorPolicyNoSendedRATCHTHANI, (isTest == false), fileNameRATCHTHANI, main19.getVectorPlanOfFileSended());
            TimeUnit.SECONDS.sleep(3);
            new SendEmailTLPIssueReport(BankAssure.KTC_TMK, vectorPolicyNoSendedKTC, (isTest == false), fileNameKTC, main20.getVectorPlanOfFileSended());
            TimeUnit.SECONDS.sleep(3);
            new SendEmailTLPIssueReport(BankAssure.AEON_TMK, vectorPolicyNoSendedAEON, (isTest == false), fileNameAEON, main21.getVectorPlanOfFileSended());
            TimeUnit.SECONDS.sleep(3);
            new SendEmailTLPIssueReport(BankAssure.AEON_POS, vectorPolicyNoSendedAEONPOS, (isTest == false), fileNameAEONPOS, main22.getVectorPlanOfFileSended());
            TimeUnit.SECONDS.sleep(3);
            new SendEmailTLPIssueReport(BankAssure.TOYOTA, vectorPolicyNoSendedTOYOTA, (isTest == false), fileNameTOYOTA, main23.getVectorPlanOfFileSended());
            TimeUnit.SECONDS.sleep(3);
            new SendEmailTLPIssueReport(BankAssure.NISSAN, vectorPolicyNoSendedNISSAN, (isTest == false), fileNameNISSAN, main24.getVectorPlanOfFileSended());
            TimeUnit.SECONDS.sleep(3);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("ERROR CALL SENDING ISSUE REPORT "+e.getMessage());
        }
    }
    
    /**
     * Copies rather than moves, despite the "move" in its message, so the source file stays where
     * it was. The target is targetDir followed by the source's last path component, and
     * REPLACE_EXISTING overwrites a file of that name already in the directory. A missing target
     * directory or an unreadable source throws IOException, which ends the copying of the caller's
     * current group.
     */
    private void copyFile(String sourcePath, String targetDir) throws IOException {
        File fileMove = new File(sourcePath);
        System.out.println("  move "+sourcePath+" to "+targetDir+fileMove.getName());
        Files.copy(
                fileMove.toPath(), 
                (new File(targetDir+fileMove.getName())).toPath(), 
                StandardCopyOption.REPLACE_EXISTING);
    }
}
