/*
 * Builds re-issue policy pack text files for a date range and delivery round across many partner
 * branches, copies them into each partner's reprint folder, and records the run. main chooses one
 * of three constructors by argument count. The one- and four-argument forms then call
 * runReIssueReport. That method fills one PolicyPackMain per partner group with plan packs,
 * generates its files, collects each instance's generated file list, copies every list into its
 * folder, and stamps the run through SendedPolicyPackUpdating only if no copy failed. The
 * seven-argument form regenerates a single plan inside its constructor, and main exits at once.
 * After a full run, main may send an overtime SMS and sets the exit status from the copy result.
 */
package rte.bl.adc.report.tlp;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;

import manit.M;
import manit.rte.UserInfo;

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
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * One instance holds the parameters for one run. sdate and edate go to every PolicyPackMain. Each
 * plan pack receives only edate and round.
 */
public class RunTxtPolicyReIssue {

	private AdcCenter adcCenter = new AdcCenter();
	/**
	 * Built in every constructor from the user, round and test flag current at that moment.
	 * runReIssueReport uses it last, to stamp the run.
	 */
	private SendedPolicyPackUpdating update;
	/**
	 * The field initializer runs before any constructor body, so the update object built in a
	 * constructor gets this instance. Calling setUserInfo afterwards changes only this field, not
	 * the user already handed to update.
	 */
	private UserInfo user = UserInfo.getInstance();

	/**
	 * Passed to every PolicyPackMain, to the update object and to the stamp call. main also reads
	 * it to skip the overtime SMS.
	 */
	private boolean isTest;

	/**
	 * The four-argument entry checks the dates with M.dateok before storing them. The one-argument
	 * constructor sets both to the current system date.
	 */
	private String sdate;
	private String edate;
	/**
	 * Kept as a string. main compares it with "1" to pick the overtime threshold, and it is passed
	 * unchanged to each plan pack. Only the four-argument entry checks that it is numeric.
	 */
	private String round;
	/**
	 * Starts false and is set only by the copy loop in runReIssueReport. It blocks the stamp step,
	 * and main turns it into exit status -1.
	 */
	private boolean copyFailed;

	// SMS recipient for overtime notifications
	public static final String REPONSIBLE_PERSON = "0800000000";

	/**
	 * The argument count selects the mode. One argument is the round. Four are start date, end
	 * date, round and a T/F test flag. Seven are branch code, bank code, plan code, start date,
	 * end date, round and the flag. Any other count prints a message and exits with -1. startTime
	 * is taken before any work, so the overtime check below measures the start of the whole run.
	 */
	public static void main(String[] args) {

		RunTxtPolicyReIssue issue = null;
		String startTime = DateInfo.sysTime(0);

		// The single argument is stored as the round without any check.
		if (args.length == 1) {
			issue = new RunTxtPolicyReIssue(args[0]);
		} else if (args.length == 4) {
			// Each of these checks exits with -1 before anything is built, so an invalid
			// four-argument call never generates or copies a file.
			if (!M.dateok(args[0]) || !M.dateok(args[1])) {
				System.out.println("DATE NOT OK, SYSTEM WILL TERMINATE");
				System.exit(-1);
			}

			if (!M.numeric(args[2])) {
				System.out.println("ROUND IS NOT NUMERIC, SYSTEM WILL TERMINATE");
				System.exit(-1);
			}

			// The flag must be exactly "T" or "F". compareTo is case sensitive, so "t" or "true"
			// ends the run here.
			if (args[3].compareTo("T") != 0 && args[3].compareTo("F") != 0) {
				System.out.println("SYSTEM WILL TERMINATE INCLUDE SENDED NOT 'T' OR 'F'");
				System.exit(-1);
			}

			issue = new RunTxtPolicyReIssue(args[0], args[1], args[2], args[3].compareTo("T") == 0);
		} else if (args.length == 7) {
			// This mode validates nothing and does all its work in the constructor. exit(0)
			// follows right away, so the report loop, the SMS check and the copy-status exit code
			// never apply to it. The test flag is true only for "T"; any other value counts as not
			// a test.
			issue = new RunTxtPolicyReIssue(args[0], args[1], args[2], args[3], args[4], args[5],
					args[6].compareTo("T") == 0);
			System.exit(0);
		} else {
			System.out.println("SYSTEM WILL TERMINATE MISSING PARAM");
			System.exit(-1);
		}

		// Runs generation, copying and stamping. Any unchecked exception from these steps is not
		// caught in main and skips the SMS check below.
		System.out.println("---- GOING TO RUN TXT ----");
		issue.runReIssueReport();

		// Notify by SMS if the run finished later than the round's threshold
		String endTime = DateInfo.sysTime(0);
		// Both expressions are built from the same literal, so round 1 and the other rounds share
		// the same start-hour value. Only the end-time threshold differs between rounds.
		String defaultTimeRound1 = M.setlen(M.undot("090000"), 6);
		String defaultTimeOther = M.setlen(M.undot("090000"), 6);
		String hourStr = issue.getRound().equals("1") ? defaultTimeRound1 : defaultTimeOther;
		// thresholdTime and roundTime always hold the same value. The first is used in the
		// comparison; the second only appears in the SMS text.
		String thresholdTime = issue.getRound().equals("1") ? "100000" : "140000";
		String roundTime = issue.getRound().equals("1") ? "100000" : "140000";

		int overtime = 0;
		// Overtime needs both conditions. The first two characters of the start time must equal
		// those of hourStr, that is, the run started in that hour. The end time must also be at or
		// after the threshold. String compareTo follows time order only while both values are
		// fixed-width HHMMSS digits. Example with hourStr beginning "09": round "1", start
		// "091500", end "101200". The hours "09" match and "101200" >= "100000", so overtime
		// becomes 1. A start of "081500" gives 0 however late the run ends.
		if (hourStr.substring(0, 2).equals(startTime.substring(0, 2)) && endTime.compareTo(thresholdTime) >= 0)
			overtime = 1;

		// Test runs never send the SMS. If the send fails, the stack trace is printed and the
		// exit status is not changed.
		if (overtime != 0 && !issue.isTest()) {
			try {
				// The recipient constant and the round's threshold time go into the message, which
				// is dated with the current system date.
				InsertToSMS.getInstance().insertSMS(REPONSIBLE_PERSON, "PP01",
						"ROUND " + roundTime + " RUN POLICY PACK REISSUE OVERTIME !", "", "", DateInfo.sysDate(), "");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// main reads the private flag directly. It can only be true after runReIssueReport,
		// because no constructor sets it.
		System.exit(issue.copyFailed ? -1 : 0);

	}

	/**
	 * Daily entry with only the round given. Both dates become today's system date and the run is
	 * never a test, so a late run can trigger the SMS, and a run with no copy failures is stamped.
	 */
	public RunTxtPolicyReIssue(String round) {
		sdate = DateInfo.sysDate();
		edate = DateInfo.sysDate();
		this.round = round;
		isTest = false;
		update = new SendedPolicyPackUpdating(user, round, isTest);
	}

	/**
	 * Used by the four-argument mode after main has validated each value. No checks are repeated
	 * here.
	 */
	public RunTxtPolicyReIssue(String sdate, String edate, String round, boolean isTest) {
		this.sdate = sdate;
		this.edate = edate;
		this.round = round;
		this.isTest = isTest;
		update = new SendedPolicyPackUpdating(user, round, isTest);
	}

	/**
	 * Regenerates one plan for one branch and bank inside the constructor. The plan pack comes
	 * from RunTxtPolicyIssue.getPlanDetailByPlanCode with edate and round, its file is generated
	 * in RE_ISSUE mode, and the object file is then removed. Nothing is copied to a reprint folder
	 * and nothing is stamped, although update is still built.
	 */
	public RunTxtPolicyReIssue(String branchCode, String bankCode, String planCode, String sdate, String edate,
			String round, boolean isTest) {
		this.sdate = sdate;
		this.edate = edate;
		this.round = round;
		this.isTest = isTest;
		update = new SendedPolicyPackUpdating(user, round, isTest);
		PolicyPackMain main = new PolicyPackMain(branchCode, bankCode, sdate, edate, isTest);
		main.addPolicyIssue(RunTxtPolicyIssue.getPlanDetailByPlanCode(planCode, edate, round));
		main.generateTextFile(PolicyPackMain.RE_ISSUE);

		// Removal comes after the file is generated, the same order runReIssueReport keeps.
		ObjectReIssueManager.getInstance().removeObjectFile();
	}

	public void setUserInfo(UserInfo user) {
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
	 * Three phases run in a fixed order: every partner group generates its files, the object file
	 * is removed, then each group's file list is copied to its folder. The stamp at the end
	 * depends on every copy succeeding. Each PolicyPackMain gets a branch code, a bank code, the
	 * date range and the test flag. Only IOException from the copies is caught here; any other
	 * exception ends the method before the stamp.
	 */
	public void runReIssueReport() {
		// This group and the KTC telesales, AEON telesales and AEON POS groups below use fixed TL
		// branch constants. All other groups derive the branch from the bank through
		// BankAssure.codeOfBranch.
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
		// Throughout this method, every pack for a group is added before that instance's
		// generateTextFile call. A new plan for an existing partner belongs among the adds of its
		// instance.
		main.generateTextFile(PolicyPackMain.RE_ISSUE);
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

		main1.generateTextFile(PolicyPackMain.RE_ISSUE);
		// Groups that take a single pack still get their own instance, file list and reprint
		// folder.
		PolicyPackMain main2 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.BAF), BankAssure.BAF, sdate, edate,
				isTest);
		main2.addPolicyIssue(new LE02Pack(edate, round));
		main2.generateTextFile(PolicyPackMain.RE_ISSUE);

		PolicyPackMain main3 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.ORICO), BankAssure.ORICO, sdate,
				edate, isTest);
		main3.addPolicyIssue(new LE03Pack(edate, round));
		main3.addPolicyIssue(new LE04Pack(edate, round));
		main3.addPolicyIssue(new L015Pack(edate, round));
		main3.addPolicyIssue(new L016Pack(edate, round));
		main3.addPolicyIssue(new L038Pack(edate, round));
		main3.addPolicyIssue(new L039Pack(edate, round));
		main3.addPolicyIssue(new L040Pack(edate, round));

		main3.generateTextFile(PolicyPackMain.RE_ISSUE);

		PolicyPackMain main4 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.JMT), BankAssure.JMT, sdate, edate,
				isTest);
		main4.addPolicyIssue(new PL03Pack(edate, round));
		main4.generateTextFile(PolicyPackMain.RE_ISSUE);

		PolicyPackMain main5 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.WLC), BankAssure.WLC, sdate, edate,
				isTest);
		main5.addPolicyIssue(new LE01Pack(edate, round));
		main5.addPolicyIssue(new L014Pack(edate, round));
		main5.generateTextFile(PolicyPackMain.RE_ISSUE);

		PolicyPackMain main6 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.AMN), BankAssure.AMN, sdate, edate,
				isTest);
		main6.addPolicyIssue(new LE13Pack(edate, round));
		main6.addPolicyIssue(new LE14Pack(edate, round));
		main6.addPolicyIssue(new L017Pack(edate, round));
		main6.addPolicyIssue(new L018Pack(edate, round));
		main6.generateTextFile(PolicyPackMain.RE_ISSUE);

		PolicyPackMain main7 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.TOYOTA), BankAssure.TOYOTA, sdate,
				edate, isTest);
		main7.addPolicyIssue(new LE15Pack(edate, round));
		main7.addPolicyIssue(new LE18Pack(edate, round));
		main7.addPolicyIssue(new LE19Pack(edate, round));
		main7.addPolicyIssue(new LE20Pack(edate, round));
		main7.addPolicyIssue(new LE23Pack(edate, round));
		main7.addPolicyIssue(new L029Pack(edate, round));
		main7.addPolicyIssue(new L030Pack(edate, round));
		main7.addPolicyIssue(new L033Pack(edate, round));
		main7.addPolicyIssue(new L034Pack(edate, round));
		main7.addPolicyIssue(new L037Pack(edate, round));

		main7.addPolicyIssue(new PT22Pack(edate, round));
		// main7 writes its regular file first. It then writes four balloon files, each from a pair
		// of packs that is added, generated and cleared before the next pair is added.
		main7.generateTextFile(PolicyPackMain.RE_ISSUE);

		// A new balloon pair goes after a clear call, so that its generate call follows only its
		// own adds.
		main7.addBalloonPolicyIssue(new LE16Pack(edate, round));
		main7.addBalloonPolicyIssue(new LE17Pack(edate, round));
		main7.generateBalloonTextFile(PolicyPackMain.RE_ISSUE);
		main7.clearBalloonPolicyIssue();

		main7.addBalloonPolicyIssue(new LE21Pack(edate, round));
		main7.addBalloonPolicyIssue(new LE22Pack(edate, round));
		main7.generateBalloonTextFile(PolicyPackMain.RE_ISSUE);
		main7.clearBalloonPolicyIssue();

		main7.addBalloonPolicyIssue(new L031Pack(edate, round));
		main7.addBalloonPolicyIssue(new L032Pack(edate, round));
		main7.generateBalloonTextFile(PolicyPackMain.RE_ISSUE);
		main7.clearBalloonPolicyIssue();

		main7.addBalloonPolicyIssue(new L035Pack(edate, round));
		main7.addBalloonPolicyIssue(new L036Pack(edate, round));
		main7.generateBalloonTextFile(PolicyPackMain.RE_ISSUE);
		main7.clearBalloonPolicyIssue();

		PolicyPackMain main8 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.COOP), BankAssure.COOP, sdate,
				edate, isTest);
		main8.addPolicyIssue(new PL04Pack(edate, round));

		main8.addPolicyIssue(new PL28Pack(edate, round));
		main8.generateTextFile(PolicyPackMain.RE_ISSUE);

		PolicyPackMain main9 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.COOP2), BankAssure.COOP2, sdate,
				edate, isTest);
		main9.addPolicyIssue(new PL05Pack(edate, round));

		main9.addPolicyIssue(new PL29Pack(edate, round));
		main9.generateTextFile(PolicyPackMain.RE_ISSUE);

		// COOP is used for seven separate instances: main8 and main10 to main15. Each keeps its
		// own packs and file list, and each list is paired with a different reprint folder below.
		PolicyPackMain main10 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.COOP), BankAssure.COOP, sdate,
				edate, isTest);
		main10.addPolicyIssue(new PL06Pack(edate, round));

		main10.addPolicyIssue(new PL30Pack(edate, round));
		main10.generateTextFile(PolicyPackMain.RE_ISSUE);

		PolicyPackMain main11 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.COOP), BankAssure.COOP, sdate,
				edate, isTest);
		main11.addPolicyIssue(new PL07Pack(edate, round));
		main11.addPolicyIssue(new PL08Pack(edate, round));

		main11.addPolicyIssue(new PL31Pack(edate, round));
		main11.addPolicyIssue(new PL32Pack(edate, round));

		main11.generateTextFile(PolicyPackMain.RE_ISSUE);

		PolicyPackMain main12 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.COOP), BankAssure.COOP, sdate,
				edate, isTest);
		main12.addPolicyIssue(new PL09Pack(edate, round));

		main12.addPolicyIssue(new PL33Pack(edate, round));
		main12.generateTextFile(PolicyPackMain.RE_ISSUE);

		PolicyPackMain main13 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.COOP), BankAssure.COOP, sdate,
				edate, isTest);
		main13.addPolicyIssue(new PL10Pack(edate, round));

		main13.addPolicyIssue(new PL22Pack(edate, round));
		main13.generateTextFile(PolicyPackMain.RE_ISSUE);

		PolicyPackMain main14 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.COOP), BankAssure.COOP, sdate,
				edate, isTest);
		main14.addPolicyIssue(new PL25Pack(edate, round));

		main14.addPolicyIssue(new PL26Pack(edate, round));
		main14.generateTextFile(PolicyPackMain.RE_ISSUE);

		PolicyPackMain main15 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.COOP), BankAssure.COOP, sdate,
				edate, isTest);
		main15.addPolicyIssue(new PL27Pack(edate, round));
		main15.generateTextFile(PolicyPackMain.RE_ISSUE);

		PolicyPackMain main16 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.NISSAN), BankAssure.NISSAN, sdate,
				edate, isTest);
		main16.addPolicyIssue(new LE05Pack(edate, round));
		main16.addPolicyIssue(new LE08Pack(edate, round));
		main16.addPolicyIssue(new LE24Pack(edate, round));
		main16.addPolicyIssue(new L024Pack(edate, round));
		main16.addPolicyIssue(new L027Pack(edate, round));
		main16.addPolicyIssue(new L028Pack(edate, round));
		main16.generateTextFile(PolicyPackMain.RE_ISSUE);

		// Same balloon pattern as main7: two pairs, each generated and then cleared, after the
		// regular file.
		main16.addBalloonPolicyIssue(new LE06Pack(edate, round));
		main16.addBalloonPolicyIssue(new LE07Pack(edate, round));
		main16.generateBalloonTextFile(PolicyPackMain.RE_ISSUE);
		main16.clearBalloonPolicyIssue();

		main16.addBalloonPolicyIssue(new L025Pack(edate, round));
		main16.addBalloonPolicyIssue(new L026Pack(edate, round));
		main16.generateBalloonTextFile(PolicyPackMain.RE_ISSUE);
		main16.clearBalloonPolicyIssue();

		PolicyPackMain main17 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.SGF), BankAssure.SGF, sdate,
				edate, isTest);
		main17.addPolicyIssue(new LE26Pack(edate, round));
		main17.addPolicyIssue(new LE27Pack(edate, round));
		main17.addPolicyIssue(new LE86Pack(edate, round));
		main17.addPolicyIssue(new LE87Pack(edate, round));
		main17.generateTextFile(PolicyPackMain.RE_ISSUE);

		PolicyPackMain main18 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.PPC), BankAssure.PPC, sdate, edate,
				isTest);
		main18.addPolicyIssue(new LE28Pack(edate, round));
		main18.addPolicyIssue(new L019Pack(edate, round));
		main18.generateTextFile(PolicyPackMain.RE_ISSUE);

		PolicyPackMain main19 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.SGC), BankAssure.SGC, sdate, edate,
				isTest);
		main19.addPolicyIssue(new GT04Pack(edate, round));
		main19.addPolicyIssue(new L020Pack(edate, round));
		main19.addPolicyIssue(new L041Pack(edate, round));

		main19.generateTextFile(PolicyPackMain.RE_ISSUE);
		PolicyPackMain main20 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.QL), BankAssure.QL, sdate, edate,
				isTest);
		main20.addPolicyIssue(new LE88Pack(edate, round));
		main20.addPolicyIssue(new LE89Pack(edate, round));
		main20.generateTextFile(PolicyPackMain.RE_ISSUE);
		PolicyPackMain main21 = new PolicyPackMain(BankAssure.codeOfBranch(BankAssure.RATCHTHANI),
				BankAssure.RATCHTHANI, sdate, edate, isTest);
		main21.addPolicyIssue(new L022Pack(edate, round));
		main21.addPolicyIssue(new L023Pack(edate, round));
		main21.generateTextFile(PolicyPackMain.RE_ISSUE);

		// KTC TELE
		PolicyPackMain main22 = new PolicyPackMain(BankAssure.TLBRANCH_KTC_TMK, BankAssure.KTC_TMK, sdate, edate,
				isTest);
		main22.addPolicyIssue(new PT01Pack(edate, round));
		main22.addPolicyIssue(new PT02Pack(edate, round));
		main22.addPolicyIssue(new PT05Pack(edate, round));
		main22.addPolicyIssue(new PT06Pack(edate, round));
		main22.addPolicyIssue(new PT07Pack(edate, round));
		main22.addPolicyIssue(new PT08Pack(edate, round));
		main22.addPolicyIssue(new GT12Pack(edate, round));
		main22.addPolicyIssue(new PT23Pack(edate, round));
		main22.generateTextFile(PolicyPackMain.RE_ISSUE);

		// AEON TELE
		PolicyPackMain main23 = new PolicyPackMain(BankAssure.TLBRANCH_AEON_TMK, BankAssure.AEON_TMK, sdate, edate,
				isTest);
		main23.addPolicyIssue(new PT03Pack(edate, round));
		main23.addPolicyIssue(new PT04Pack(edate, round));
		main23.addPolicyIssue(new PT12Pack(edate, round));
		main23.generateTextFile(PolicyPackMain.RE_ISSUE);

		// AEON POS
		PolicyPackMain main24 = new PolicyPackMain(BankAssure.TLBRANCH_AEON_POS, BankAssure.AEON_POS, sdate, edate,
				isTest);
		main24.addPolicyIssue(new PT21Pack(edate, round));
		main24.generateTextFile(PolicyPackMain.RE_ISSUE);

		// Called once, after every instance has generated its files and before any file list is
		// read or copied.
		ObjectReIssueManager.getInstance().removeObjectFile();

		Vector vectorReIssueFileSended = main.getVectorReIssueFileSended();
		Vector vectorReIssueFileSended1 = main1.getVectorReIssueFileSended();
		Vector vectorReIssueFileSended2 = main2.getVectorReIssueFileSended();
		Vector vectorReIssueFileSended3 = main3.getVectorReIssueFileSended();
		Vector vectorReIssueFileSended4 = main4.getVectorReIssueFileSended();
		Vector vectorReIssueFileSended5 = main5.getVectorReIssueFileSended();
		Vector vectorReIssueFileSended6 = main6.getVectorReIssueFileSended();
		Vector vectorReIssueFileSended7 = main7.getVectorReIssueFileSended();
		Vector vectorReIssueFileSended8 = main8.getVectorReIssueFileSended();
		Vector vectorReIssueFileSended9 = main9.getVectorReIssueFileSended();
		Vector vectorReIssueFileSended10 = main10.getVectorReIssueFileSended();
		Vector vectorReIssueFileSended11 = main11.getVectorReIssueFileSended();
		Vector vectorReIssueFileSended12 = main12.getVectorReIssueFileSended();
		Vector vectorReIssueFileSended13 = main13.getVectorReIssueFileSended();
		// From here, the variable suffix stops matching the instance number. Suffixes 14 to 18
		// hold main16 to main20, 19 and 20 hold main14 and main15, and 21 to 24 match again. The
		// folder pairing below follows the variable name, so main14 goes to 34_CTN-POS and main16
		// to 19_NISSAN-POS.
		Vector vectorReIssueFileSended14 = main16.getVectorReIssueFileSended();
		Vector vectorReIssueFileSended15 = main17.getVectorReIssueFileSended();
		Vector vectorReIssueFileSended16 = main18.getVectorReIssueFileSended();
		Vector vectorReIssueFileSended17 = main19.getVectorReIssueFileSended();
		Vector vectorReIssueFileSended18 = main20.getVectorReIssueFileSended();
		Vector vectorReIssueFileSended19 = main14.getVectorReIssueFileSended();
		Vector vectorReIssueFileSended20 = main15.getVectorReIssueFileSended();
		Vector vectorReIssueFileSended21 = main21.getVectorReIssueFileSended();
		Vector vectorReIssueFileSended22 = main22.getVectorReIssueFileSended();
		Vector vectorReIssueFileSended23 = main23.getVectorReIssueFileSended();
		Vector vectorReIssueFileSended24 = main24.getVectorReIssueFileSended();

		// Pairs of generated file list and the partner's reprint folder
		Vector vector = new Vector();
		// Each element is a two-item Object array that the loop reads back by cast: index 0 is the
		// file list, index 1 the folder. Every folder ends with "/" because copyFile appends the
		// file name directly to it.
		vector.add(new Object[] { vectorReIssueFileSended,
				"/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/20_TCRB-POS/" });

		vector.add(new Object[] { vectorReIssueFileSended1,
				"/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/16_CIMB-POS/" });

		vector.add(new Object[] { vectorReIssueFileSended2,
				"/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/22_BAF-POS/" });

		vector.add(new Object[] { vectorReIssueFileSended3,
				"/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/25_ORICO-POS/" });

		vector.add(new Object[] { vectorReIssueFileSended4,
				"/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/18_JAYMART-POS/" });

		vector.add(new Object[] { vectorReIssueFileSended5,
				"/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/24_WORLDLEASE-POS/" });

		vector.add(new Object[] { vectorReIssueFileSended6,
				"/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/03_AMN-POS/" });

		vector.add(new Object[] { vectorReIssueFileSended7,
				"/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/23_TOYOTA-POS/" });

		vector.add(new Object[] { vectorReIssueFileSended8,
				"/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/11_COY-POS/" });

		vector.add(new Object[] { vectorReIssueFileSended9,
				"/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/09_COI-POS/" });

		vector.add(new Object[] { vectorReIssueFileSended10,
				"/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/26_CSS-POS/" });

		vector.add(new Object[] { vectorReIssueFileSended11,
				"/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/27_COU-POS/" });

		vector.add(new Object[] { vectorReIssueFileSended12,
				"/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/12_COB-POS/" });

		vector.add(new Object[] { vectorReIssueFileSended13,
				"/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/28_COR-POS/" });

		vector.add(new Object[] { vectorReIssueFileSended14,
				"/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/19_NISSAN-POS/" });

		vector.add(new Object[] { vectorReIssueFileSended15,
				"/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/29_SGF-POS/" });

		vector.add(new Object[] { vectorReIssueFileSended16,
				"/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/30_PHITHAN-POS/" });

		vector.add(new Object[] { vectorReIssueFileSended17,
				"/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/31_SGC-POS/" });

		vector.add(new Object[] { vectorReIssueFileSended18,
				"/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/32_QUICKLEASING-POS/" });

		vector.add(new Object[] { vectorReIssueFileSended19,
				"/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/34_CTN-POS/" });

		vector.add(new Object[] { vectorReIssueFileSended20,
				"/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/35_CON-POS/" });

		vector.add(new Object[] { vectorReIssueFileSended21,
				"/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/33_RATCHTHANI-POS/" });

		vector.add(new Object[] { vectorReIssueFileSended22,
				"/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/06_KTC-TELE/" });

		vector.add(new Object[] { vectorReIssueFileSended23,
				"/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/04_AEON-TELE/" });

		vector.add(new Object[] { vectorReIssueFileSended24,
				"/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/02_REPRINT/02_CertificatePack/01_AEON-POS/" });

		// One IOException ends the copying of its list. Its later files keep their original paths,
		// the other lists are still copied, the run is not stamped, and the process exits with -1.
		for (int i = 0; i < vector.size(); i++) {
			// Both casts depend on the layout used when the pairs were added. A pair with a
			// different shape would throw ClassCastException, which is not caught here.
			Object[] os = (Object[]) vector.get(i);
			Vector vector1 = (Vector) os[0];
			String targetDir = (String) os[1];

			try {
				for (int i1 = 0; i1 < vector1.size(); i1++) {
					String sourcePath = (String) vector1.get(i1);
					// Copies one file at a time. A failing copy leaves the earlier entries of this
					// list already rewritten and skips the rest of the list.
					copyFile(sourcePath, targetDir);
					// After a successful copy, the list entry is rewritten to point at the copy.
					// replaceAll treats "/tmp/reissue/" as a regex with no special characters and
					// uses targetDir as replacement text; the shown folders contain no "$" or "\".
					// Example: "/tmp/reissue/A.txt" with the TCRB folder becomes that folder
					// followed by "A.txt". An entry outside /tmp/reissue/ is still copied, but its
					// entry stays unchanged.
					vector1.set(i1, sourcePath.replaceAll("/tmp/reissue/", targetDir));
				}
			} catch (IOException e) {
				e.printStackTrace();
				System.out.println("ERROR MOVE FILE MAYBE PATH NOT AVAILABLE");
				copyFailed = true;
			}
		}

		// The stamp receives the same isTest flag that was given to update's constructor.
		if (!copyFailed)
			update.stampSendedReIssue(isTest);

	}

	/**
	 * The log line says move, but Files.copy leaves the source in place. The file is copied into
	 * targetDir under its own name, and REPLACE_EXISTING overwrites any file already there with
	 * that name. If the source or the target folder is missing, Files.copy throws an IOException
	 * (for example NoSuchFileException). The caller catches it, and that ends the current list.
	 */
	private void copyFile(String sourcePath, String targetDir) throws IOException {

		File file = new File(sourcePath);
		System.out.println("--move " + sourcePath + "\n--to " + targetDir + file.getName());
		Files.copy(file.toPath(), new File(targetDir + file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

}
