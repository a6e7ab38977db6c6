/*
 * Fills report fields in a set of temporary summary files, in per-policy detail temp records and
 * in listing files under /tmp, covering the start of endDate's year through endDate, and returns
 * the names of those files. execute builds the summary files with initTempTL and opens the seller
 * and staff files. setMTD then prepares the helpers and detail records and calls run and then
 * setCancel804. run walks each nbapplication@cimb record with its pay_dsubmit@cimb rows, reads the
 * policy state at endDate and hands the row to setPending, setSubmit, setCollected, setIssue,
 * setCancel or setVoid. Each handler updates the shared temp record under up to four keys.
 */
package rte.bl.adc.partnership.DailyReport.cimb;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Vector;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.Task;

import rte.bl.tlcimbt.DailyCIMBLoadTempPre;
import rte.bl.tlcimbt.RteCheckClosedBranch;
import rte.bl.tlcimbt.RteGetRegion;
import rte.bl.underwrite.TempMasicFile;

import utility.cfile.CFile;
import utility.cimb.PositionData;
import utility.support.DateInfo;
import utility.support.TextUtility;
import utility.underwrite.BankAssure;

public class RteDailyCIMB_New2 implements Task {

	/**
	 * Prefix put in front of tempPolicyNo to build bankmovement@adc keys in run and
	 * countVoidPolicy. setCancel804 and the submit-date override in run use BankAssure.CIMB
	 * directly, which is the value this field is initialised from.
	 */
	private static String CIMB = BankAssure.CIMB;
	/**
	 * Built in setMTD from startDate and endDate. run asks it for a policy's collected premiums,
	 * and the next-pay wrappers below pass straight through to it, so none of them may be called
	 * before setMTD.
	 */
	private FirstYearPayingCalculation payCal;
	private DailyCIMBDetail detail;
	private DailyCIMBDetailMakeTempMasic tempLayout;
	/**
	 * Supplies the per-policy state string at endDate. run and setCancel804 test its PENDING,
	 * SUBMIT, ISSUE, CANCEL and WITHDRAW markers. It also decides in run which tempPolicyNo values
	 * take the bank-movement submit date.
	 */
	private CheckTempPolicy checkTemp;
	/**
	 * Source of the prefer branch, the at-work branch and the RM team code, which select the
	 * "B"+team and "C" summary rows in each handler.
	 */
	private CheckExtraGroup checkEx;
	private RteCheckClosedBranch clo;
	private RteGetRegion reg;
	/**
	 * Detail tables made in setMTD with Masic.makeTemp and the layout specs. Each insertTemp
	 * method inserts one row into its table, and execute returns the six names at positions 9 to
	 * 14 of its result array.
	 */
	private Mrecord tempSubmit, tempIssue, tempWithdraw, tempCancel, tempPending, tempMemo;
	/**
	 * vByPos holds one PositionData per seller position, with the fallback entry "00000" first.
	 * vRmParentID comes from the summary loader and is only printed and returned.
	 */
	private Vector vByPos, vRmParentID;
	/**
	 * Field names and lengths of the summary layout, taken from the first loader in initTempTL.
	 * printDaily walks tfields, and execute returns both arrays.
	 */
	private String[] tfields;
	private int[] tlens;
	/**
	 * temp receives every handler's YTD and MTD updates, and tempDaily only updates for events
	 * whose date is in vDaily. tempS is set to null in initTempTL, and every update to it sits
	 * behind a tempS != null test. The three copies are only built and returned.
	 */
	private TempMasicFile temp, tempDaily, tempS, tempCopy1, tempCopy2, tempDailyCopy;
	/**
	 * Opened by openDirectory. initVectorByPosition walks seller and updateVectorByPosition looks
	 * sellers up in staff, so openDirectory must run before setMTD.
	 */
	private Mrecord seller, staff;
	private String startDate, endDate;
	/**
	 * Set by setDayDaily to a one-element list holding endDate. Every vDaily.contains test, and
	 * with it every tempDaily update, therefore holds only for event dates equal to endDate.
	 */
	private Vector vDaily;
	private String bankCode = BankAssure.CIMB;
	/**
	 * Listing files under /tmp, one line per booked policy or amount. The FileOutputStream(String)
	 * constructor truncates an existing file, so each execute replaces the previous pass's
	 * listings. closeOutputs closes them.
	 */
	FileOutputStream outSub, outSubRm, outSubC, outSubD, outIss, outIssRmCase, outPen, outCan, outXCan, outColY, outColM,
			outColD, outColDet;

	/**
	 * Runs one report pass. param must be an Object[] whose element 0 is the endDate string;
	 * otherwise the cast or index throws, and the catch turns that into a Result carrying the
	 * message and code -1. On success the Result carries the file names, layout arrays and vectors
	 * built below, with code 0.
	 */
	public Result execute(Object param) {
		System.out.println("===================== RteDailyCIMB_New2(FOR ZONE).java =======================");
		Result r = null;
		Object[] inject = null;
		try {
			// All thirteen listing streams are opened before any data work, so a failure to create
			// one stops the pass before the summary files are built. The finally block still
			// closes those already opened.
			outSub = new FileOutputStream("/tmp/DetailSubmitDaily.txt");
			outSubRm = new FileOutputStream("/tmp/DetailSubmitDailyRm.txt");
			outSubC = new FileOutputStream("/tmp/DetailSubmitDailyC.txt");
			outSubD = new FileOutputStream("/tmp/DetailSubmitDailyD.txt");
			outIss = new FileOutputStream("/tmp/DetailIssueDaily.txt");
			outIssRmCase = new FileOutputStream("/tmp/DetailIssueDailyRmCase.txt");
			outPen = new FileOutputStream("/tmp/DetailPendingDaily.txt");
			outCan = new FileOutputStream("/tmp/DetailCancelDaily.txt");
			outXCan = new FileOutputStream("/tmp/DetailXCancelDaily.txt");
			outColY = new FileOutputStream("/tmp/DetailCollectedY.txt");
			outColM = new FileOutputStream("/tmp/DetailCollectedM.txt");
			outColD = new FileOutputStream("/tmp/DetailCollectedD.txt");
			outColDet = new FileOutputStream("/tmp/DetailCollectedDet.txt");
			Object[] input = (Object[]) param;
			endDate = (String) input[0];
			// startDate is the first four characters of endDate followed by "0101", so an endDate
			// in the form YYYYMMDD gives YYYY0101. An endDate shorter than four characters throws
			// StringIndexOutOfBoundsException and yields the -1 Result. This must come before
			// initTempTL and setMTD, which both read startDate.
			startDate = endDate.substring(0, 4) + "01" + "01";

			// Builds the summary files with fixed filter values: "ALL" for region, zone, branch
			// and product type, kind "HQ" and sort "A".
			initTempTL("ALL", "ALL", "ALL", "ALL", "HQ", "A");
			// Must come before setMTD, whose initVectorByPosition walks seller and whose handlers
			// read staff.
			openDirectory();

			setMTD();

			// The element order is the contract with the caller: 0 temp, 1 tempDaily, 2 tempCopy1,
			// 3 tempCopy2, 4 tempDailyCopy, 5 tfields, 6 tlens, 7 vRmParentID, 8 vByPos, then 9 to
			// 14 the submit, issue, withdraw, cancel, pending and memo detail tables.
			inject = new Object[] { temp.name(), tempDaily.name(), tempCopy1.name(), tempCopy2.name(),
					tempDailyCopy.name(), tfields, tlens, vRmParentID, vByPos, tempSubmit.name(), tempIssue.name(),
					tempWithdraw.name(), tempCancel.name(), tempPending.name(), tempMemo.name() };
			r = new Result(inject, 0);
		} catch (Exception e) {
			e.printStackTrace();
			r = new Result("error RteDailyCIMB_New2:" + e.getMessage(), -1);
		} finally {
			// Runs on both success and failure, so the listing streams are closed however the pass
			// ends.
			closeOutputs();
		}
		return r;
	}

	/**
	 * Each close runs in its own try, so a failing close is printed and the remaining streams are
	 * still closed. Null entries are streams that execute never reached.
	 */
	private void closeOutputs() {
		FileOutputStream[] outs = { outSub, outSubRm, outSubC, outSubD, outIss, outIssRmCase, outPen, outCan,
				outXCan, outColY, outColM, outColD, outColDet };
		for (int i = 0; i < outs.length; i++) {
			try {
				if (outs[i] != null) {
					outs[i].close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Prints every tempDaily record to standard output: a header with its branchCode and planCode,
	 * then one name=value line per entry of tfields.
	 */
	private void printDaily() throws Exception {
		for (boolean b = tempDaily.first(); b; b = tempDaily.next()) {
			System.out.println("go to branch:" + tempDaily.get("branchCode") + "|" + tempDaily.get("planCode"));
			for (int i = 0; i < tfields.length; i++) {
				System.out.println(tfields[i] + "=" + tempDaily.get(tfields[i]));
			}
			System.out.println("");
		}
	}

	/**
	 * Builds five summary files from DailyCIMBLoadTempPre with the same filters and the current
	 * startDate and endDate. temp and tempDaily come from the eight-argument constructor, and the
	 * three copies from the form that also takes 1 or 2 and false. Only the first loader supplies
	 * tfields, tlens and vRmParentID.
	 */
	private void initTempTL(String regionCode, String zoneCode, String branchCode, String productType, String kind,
			String sort) throws Exception {
		DailyCIMBLoadTempPre load;
		load = new DailyCIMBLoadTempPre(regionCode, zoneCode, branchCode, productType, kind, sort, startDate, endDate);
		temp = load.getTmpFile();
		tempDaily = new DailyCIMBLoadTempPre(regionCode, zoneCode, branchCode, productType, kind, sort,
				startDate, endDate).getTmpFile();
		tempCopy1 = new DailyCIMBLoadTempPre(1, false, regionCode, zoneCode, branchCode, productType,
				kind, sort, startDate, endDate).getTmpFile();
		tempCopy2 = new DailyCIMBLoadTempPre(2, false, regionCode, zoneCode, branchCode, productType,
				kind, sort, startDate, endDate).getTmpFile();
		tempDailyCopy = new DailyCIMBLoadTempPre(2, false, regionCode, zoneCode, branchCode,
				productType, kind, sort, startDate, endDate).getTmpFile();
		tempS = null;
		tfields = load.getTfields();
		tlens = load.getTlens();
		vRmParentID = load.getVectorRmTeamCode();
		for (int i = 0; i < vRmParentID.size(); i++) {
			System.out.println("parent rm bl:" + (String) vRmParentID.get(i));
		}
	}

	public void openDirectory() throws Exception {
		seller = CFile.opens("sellerposition@cimb");
		staff = CFile.opens("staff@cimb");
	}

	/**
	 * Replaces vDaily with a list holding endDate alone. setMTD calls this before run, because the
	 * handlers call vDaily.contains and a null vDaily would throw NullPointerException.
	 */
	public void setDayDaily() throws Exception {
		System.out.println("========= setDayDaily ========");
		vDaily = new Vector();
		vDaily.add(endDate);
	}

	/**
	 * The order matters. The helper objects and the six detail tables must exist before run.
	 * initVectorByPosition needs seller from openDirectory. setDayDaily must fill vDaily before
	 * run and setCancel804 read it. detail.closeFiles comes last, after every detail lookup.
	 */
	public void setMTD() throws Exception {
		payCal = new FirstYearPayingCalculation(startDate, endDate);
		detail = new DailyCIMBDetail();
		tempLayout = new DailyCIMBDetailMakeTempMasic();
		checkTemp = new CheckTempPolicy();
		checkEx = new CheckExtraGroup();
		clo = new RteCheckClosedBranch();
		reg = new RteGetRegion();
		tempSubmit = Masic.makeTemp("rptcunw", tempLayout.submitSpec());
		tempIssue = Masic.makeTemp("rptcunw", tempLayout.issueSpec());
		tempWithdraw = Masic.makeTemp("rptcunw", tempLayout.withdrawSpec());
		tempCancel = Masic.makeTemp("rptcunw", tempLayout.cancelSpec());
		tempPending = Masic.makeTemp("rptcunw", tempLayout.pendingSpec());
		tempMemo = Masic.makeTemp("rptcunw", tempLayout.memoSpec());
		vByPos = new Vector();
		initVectorByPosition();

		setDayDaily();
		run();
		// Runs after run and updates the same temp and tempDaily records, selecting its own
		// records by its own tests.
		setCancel804();

		detail.closeFiles();
	}

	/**
	 * Matching is by substring of the fixed list, so a shorter value found inside it, such as
	 * "UI045", also returns true. run skips such policies before any handler, and the handlers
	 * test again only around their detail inserts.
	 */
	private boolean checkExceptUI(String product) {
		if ("UI045006|UI045007|UI044953".indexOf(product) >= 0)
			return true;
		return false;
	}

	/**
	 * Walks every nbapplication@cimb record and, for each, its pay_dsubmit@cimb rows on index 1,
	 * classifying each row by the policy state at endDate. The local lists keep the handlers from
	 * booking twice within one call: vSubmitDone and vSubmitSkip for setSubmit, the four pending
	 * lists for setPending, and vCancelDone for setCancel and setVoid. vIssueDone limits the
	 * issue, cancel and void steps to the first row of a policy that reaches them.
	 */
	private void run() throws Exception {
		Vector vSubmitDone = new Vector();
		Vector vSubmitSkip = new Vector();
		Mrecord pay, pay2, pay2c, pay2checkIssue, payCheckSubmit, payCheckCancel;
		Mrecord nba, dis;
		pay = CFile.opens("pay_dsubmit@cimb");
		pay2 = CFile.opens("pay_dsubmit@cimb");
		pay2c = CFile.opens("pay_dsubmit@cimb");
		pay2checkIssue = CFile.opens("pay_dsubmit@cimb");
		payCheckSubmit = CFile.opens("pay_dsubmit@cimb");
		payCheckCancel = CFile.opens("pay_dsubmit@cimb");
		nba = CFile.opens("nbapplication@cimb");
		dis = CFile.opens("distributor@cunderwrite");
		// pay walks index 1 and is the loop record. pay2 is filled from it with duplicate before
		// each call to setPending, setSubmit and setCancel, so those handlers never receive pay
		// itself.
		pay.start(1);
		pay2.start(1);
		pay2c.start(1);
		pay2checkIssue.start(2);
		payCheckSubmit.start(2);
		payCheckCancel.start(2);
		Mrecord bankMov = CFile.opens("bankmovement@adc");
		Vector vPending = new Vector();
		Vector vPendingRm = new Vector();
		Vector vPendingExtra = new Vector();
		Vector vPendingAtWork = new Vector();
		// Passed to setPending, which uses it to leave out applications whose refuse record has a
		// cancelDate at or before endDate.
		Mrecord memoApp = CFile.opens("refuse@cunderwrite");
		memoApp.start(1);
		Vector vIssueDone = new Vector();
		Vector vCancelDone = new Vector();
		Mrecord nbapplication = CFile.opens("nbapplication@cimb");

		for (boolean nbLoop = nbapplication.first(); nbLoop; nbLoop = nbapplication.next()) {

			System.out.println("nbapp temp --- > " + nbapplication.get("tempPolicyNo"));
			// Starts at the first pay row with this tempPolicyNo. The loop ends through the break
			// below once a row of another policy is reached, or when next() reports no more rows.
			for (boolean b = pay.equal(nbapplication.get("tempPolicyNo")); b; b = pay.next()) {
				System.out.println("dsub1 temp --- > " + pay.get("tempPolicyNo"));
				// for these plans the submit date is taken from the bank movement
				if (nbapplication.get("recorderBranch").compareTo(BankAssure.codeOfBranch(BankAssure.CIMB)) == 0
						&& (nbapplication.get("planCode").compareTo("GI22") == 0
								|| nbapplication.get("planCode").compareTo("GI26") == 0
								|| checkTemp.checkTempPolicyNoSubmitException(nbapplication.get("tempPolicyNo")))) {
					System.out.println("RECORD 804");
					if (bankMov.equal(BankAssure.CIMB + nbapplication.get("tempPolicyNo"))
							&& !M.itis(bankMov.get("submitApp"), '0')) {
						System.out.println("CHECK FROM sysDate:" + pay.get("sysDate"));
						pay.set("sysDate", bankMov.get("submitApp"));
						System.out.println("CHECK TO sysDate:" + pay.get("sysDate"));
					}
				}
				System.out.println("-- CHECK DATE & DUP --");
				System.out.println(pay.get("sysDate") + " <= " + endDate + " "
						+ (M.cmps(pay.get("sysDate"), endDate) <= 0));
				System.out.println("vTemp contain " + pay.get("tempPolicyNo") + " "
						+ vSubmitDone.contains(pay.get("tempPolicyNo")));
				System.out.println(nbapplication.get("tempPolicyNo") + " == " + pay.get("tempPolicyNo") + " "
						+ (M.cmps(nbapplication.get("tempPolicyNo"), pay.get("tempPolicyNo")) == 0));
				// Because && binds tighter than ||, a row dated after endDate ends the walk only
				// when the policy is not yet in vSubmitDone. Any row of another tempPolicyNo
				// always ends it. Later-dated rows of a policy that is already submitted are walked
				// past and count nothing.
				if (M.cmps(pay.get("sysDate"), endDate) > 0 && !vSubmitDone.contains(pay.get("tempPolicyNo"))
						|| M.cmps(nbapplication.get("tempPolicyNo"), pay.get("tempPolicyNo")) != 0) {
					System.out.println("Break!");
					break;
				}
				if (M.cmps(pay.get("sysDate"), endDate) > 0) {
					continue;
				}
				// Excepted policies skip every handler and are never put in vIssueDone.
				if (checkExceptUI(pay.get("tempPolicyNo")) == true) {
					System.out.println(pay.get("tempPolicyNo") + " is excepted UI > go continue next loop");
					continue;
				}
				// The markers below are tested independently with indexOf, so one state string
				// carrying several markers sends the same row through several handlers.
				String sta = checkTemp.checkTempPolicyStateAtDate(pay.get("tempPolicyNo"), endDate, false);

				System.out.println("state->" + sta);

				boolean pendingOutDate = false;
				if (sta.indexOf(checkTemp.PENDING) >= 0) {
					// diff comes from DailyCIMBDetail.countBetweenDateWorking over the row's
					// sysDate and endDate. For example, a diff of 201 turns the state into
					// WITHDRAW and sets pendingOutDate, while a diff of 200 keeps it pending and
					// sends the row to setPending.
					int diff = DailyCIMBDetail.countBetweenDateWorking(pay.get("sysDate"), endDate);
					System.out.println("\tpending day:" + diff);
					// pending longer than 200 working days is counted as withdrawn
					if (diff > 200) {
						System.out.println("not count temp:" + pay.get("tempPolicyNo") + " more than 200 days("
								+ diff + ")");
						// replaceAll treats PENDING as a regular expression. After the swap, the
						// WITHDRAW test further down sends the row to setCancel, and
						// pendingOutDate tells that step to rewrite cancelDate.
						sta = sta.replaceAll(checkTemp.PENDING, checkTemp.WITHDRAW);
						pendingOutDate = true;
					} else {
						pay2.duplicate(pay);
						setPending(vPending, vPendingRm, vPendingExtra, vPendingAtWork, memoApp, pay2, nba, dis);
					}
				}
				if (sta.indexOf(checkTemp.SUBMIT) >= 0) {
					// A row whose M.cmps result against startDate is negative puts the policy in
					// vSubmitSkip. setSubmit then returns at once for that policy on every later
					// row of this call.
					if (M.cmps(pay.get("sysDate"), startDate) >= 0) {
						pay2.duplicate(pay);
						setSubmit(pay2, nba, dis, vSubmitDone, vSubmitSkip);
					} else {
						vSubmitSkip.add(pay.get("tempPolicyNo"));
					}
				}
				// The issue, cancel and void steps run only for the first row of a policy that
				// gets here, because the policy is put in vIssueDone at the end of this iteration
				// whatever its state.
				if (!vIssueDone.contains(pay.get("tempPolicyNo"))) {
					System.out.println("ISSUE #1");
					if (sta.indexOf(checkTemp.ISSUE) >= 0) {
						System.out.println("ISSUE #2");
						// Without a bank movement row under CIMB + tempPolicyNo, neither collected
						// premiums nor the issue are booked for the policy.
						if (bankMov.equal(CIMB + pay.get("tempPolicyNo"))) {
							System.out.println("ISSUE #3");
							// Collected premiums are requested by the application's policyNo.
							// setCollected runs whenever the list is non-empty, before setIssue
							// and regardless of the issueDate test that follows.
							Vector v = payCal.getCollectedPremium(nbapplication.get("policyNo"));
							if (v.size() > 0) {
								System.out.println("ISSUE #4");
								setCollected(v, bankMov, nba, dis);
							}
							if (M.cmps(bankMov.get("issueDate"), startDate) >= 0) {
								System.out.println("ISSUE #5");
								setIssue(bankMov, nba, dis);
							}
						}
					}
					if ((sta.indexOf(checkTemp.CANCEL) >= 0) || (sta.indexOf(checkTemp.WITHDRAW) >= 0)) {
						if (bankMov.equal(CIMB + pay.get("tempPolicyNo"))) {
							// For a pending row moved to WITHDRAW above, cancelDate on bankMov is
							// replaced by DailyCIMBDetail.getWorkDateNext on the row's sysDate and
							// endDate with 201. The startDate test below then reads the new value.
							if (pendingOutDate == true) {
								bankMov.set("cancelDate", DailyCIMBDetail.getWorkDateNext(pay.get("sysDate"),
										endDate, 201));
							}
							if (M.cmps(bankMov.get("cancelDate"), startDate) >= 0) {
								pay2.duplicate(pay);
								setCancel(vCancelDone, bankMov, nba, dis, pay2);
							}
						}
					}
					// setVoid runs for any policy that setCancel did not put in vCancelDone during
					// this call, including policies with no cancel or withdraw marker.
					if (!vCancelDone.contains(nbapplication.get("tempPolicyNo"))) {
						setVoid(nbapplication.get("tempPolicyNo"), vCancelDone);
					}
				}
				if (!vIssueDone.contains(pay.get("tempPolicyNo"))) {
					vIssueDone.add(pay.get("tempPolicyNo"));
					System.out.println("vCheckDup add " + pay.get("tempPolicyNo"));
				}
			}
		}
	}

	/**
	 * Fills vByPos with the fallback entry ("00000", "<BLANK>") followed by one PositionData per
	 * sellerposition@cimb record. seller is switched to index 1 for the walk and back to index 0
	 * afterwards.
	 */
	private void initVectorByPosition() throws Exception {
		seller.start(1);
		String zDefault = "<BLANK>";
		vByPos.add(new PositionData("00000", zDefault));
		for (boolean b = seller.first(); b; b = seller.next()) {
			PositionData p = new PositionData(seller.get("sellerPositionCode"), seller.get("position"));
			vByPos.add(p);
		}
		seller.start(0);
	}

	public boolean isNextPayInThisYear(Mrecord policy) {
		return payCal.isNextPayInThisYear(policy);
	}

	/**
	 * Computes next payments from startDate; calNextPayInYearWithStart below passes a start chosen
	 * by the caller instead. These wrappers only delegate to payCal and need setMTD to have built
	 * it.
	 */
	public Vector calNextPayInYear(Mrecord policy, String level) throws Exception {
		return payCal.calNextPayInYear(policy, startDate, level);
	}

	public Vector calNextPayInYearWithStart(Mrecord policy, String start, String level) throws Exception {
		return payCal.calNextPayInYear(policy, start, level);
	}

	String sumNextPay(Vector list) {
		return payCal.sumNextPay(list);
	}

	String sumCollectedPremium(Vector collected, String nextPremium, String nextDate) throws Exception {
		return payCal.sumCollectedPremium(collected, nextPremium, nextDate);
	}

	/**
	 * Linear search of vByPos by code. A missing code falls back to a second search for "00000",
	 * which ends only because initVectorByPosition puts that entry in vByPos first. Without that
	 * entry the recursion would not stop.
	 */
	PositionData getPositionDataObject(String sellerpositionCode) {
		for (int i = 0; i < vByPos.size(); i++) {
			PositionData p = (PositionData) vByPos.elementAt(i);
			if (p.getCode().compareTo(sellerpositionCode) == 0) {
				return p;
			}
		}
		return getPositionDataObject("00000");
	}

	/**
	 * Sellers not found in staff are booked on the "00000" entry. Known sellers are booked on the
	 * entry for their staff sellerPositionCode, which also falls back to "00000" when absent. The
	 * case is added only for mainCase and the amount always, both under the two-character month
	 * key addMonth.
	 */
	void updateVectorByPosition(String sellerCode, String addMonth, boolean mainCase, String amount) {
		PositionData p = null;
		if (!staff.equal(sellerCode)) {
			p = getPositionDataObject("00000");
			if (mainCase)
				p.addMonthCase(addMonth);
			p.addMonthPrem(addMonth, amount);
			p.getMonthCasePrem(addMonth);
			return;
		}
		p = getPositionDataObject(staff.get("sellerPositionCode"));
		if (mainCase)
			p.addMonthCase(addMonth);
		p.addMonthPrem(addMonth, amount);
		p.getMonthCasePrem(addMonth);
	}

	/**
	 * Returns true for region "PRE" alone. Callers then skip the detail rows and, in setSubmit,
	 * the per-row bookkeeping.
	 */
	boolean checkExceptRegion(String regionCode, String branch) {
		if (regionCode.equals("PRE") == true) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Books one submitted pay row. The first call for a policy walks all its pay rows from index
	 * 1, inserts a submit detail row for each and fixes popDate from the first detail. Later calls
	 * for the same policy take the else branch: popDate comes from the first pay row, and only the
	 * premium fields change, because vRpNoSubmitForCaseMTD stays empty. The premium booked on each
	 * call is the premium of the row passed in.
	 */
	public void setSubmit(Mrecord payCheckSubmit, Mrecord nbapp, Mrecord dis, Vector vSubmitDone, Vector vSubmitSkip)
			throws Exception {
		Mrecord pay2checkSubmit = CFile.opens("pay_dsubmit@cimb");
		pay2checkSubmit.start(1);

		Vector vDetail = new Vector();
		int addPolicySub = 0;
		int cntSub = 0;
		String sysDate = payCheckSubmit.get("sysDate").trim();
		// A blank submit date, or one for which M.itis(...,'0') holds, puts the policy in
		// vSubmitSkip. Every later row of that policy then returns at the next test.
		if (sysDate.length() == 0 || M.itis(sysDate, '0') == true) {
			vSubmitSkip.add(payCheckSubmit.get("tempPolicyNo"));
			return;
		}
		if (vSubmitSkip.contains(payCheckSubmit.get("tempPolicyNo"))) {
			return;
		}
		if (!nbapp.equal(payCheckSubmit.get("tempPolicyNo"))) {
			return;
		}

		// The branch defaults to the application's caseOwnerBranch and is replaced by characters 4
		// to 8 of the distributor's parentStrID when the salesID is found. A parentStrID shorter
		// than nine characters throws StringIndexOutOfBoundsException, which ends the whole pass
		// with the -1 Result.
		String branch = nbapp.get("caseOwnerBranch");
		if (dis.equal(nbapp.get("salesID"))) {
			branch = dis.get("parentStrID").substring(4, 9);
		}
		// "00PMB" is mapped to "00116" before checkCloseBranch, which resolves the branch against
		// DateInfo.sysDate() rather than endDate.
		String closeBranch = checkCloseBranch(branch.compareTo("00PMB") == 0 ? "00116" : branch,
				DateInfo.sysDate());

		// The RM team is looked up from employeeID without its first two characters, passed
		// through M.setlen with 8. It selects the "B" summary row further down.
		String team_real = M.setlen(dis.get("employeeID").substring(2), 8);
		String team = getRmTeamCode(team_real);
		System.out.println("get parent:" + team_real + " -> " + team);

		String sysDateTemp = sysDate;
		String popDate = "00000000";
		String A1 = "0";
		String sumPrem = payCheckSubmit.get("premium");

		ArrayList vRpNoSubmitForCaseMTD = new ArrayList();
		if (!vSubmitDone.contains(payCheckSubmit.get("tempPolicyNo"))) {
			addPolicySub = 1;
			// The policy enters vSubmitDone before the walk. A later call for the same policy
			// therefore takes the else branch even if this walk returns at vd == null.
			vSubmitDone.add(payCheckSubmit.get("tempPolicyNo"));

			String[] vd = null;
			String lastMainPolicy = "";
			String time = "1";
			boolean firstCheckInSameMonth = true;
			boolean firstPop = true;
			boolean found = pay2checkSubmit.equal(payCheckSubmit.get("tempPolicyNo"));
			while (found) {
				System.out.println("SETSUBMIT CHECK FROM sysDate:" + pay2checkSubmit.get("sysDate"));
				// Each walked row takes the passed row's sysDate before the tests, so the
				// startDate check and getSubmitDetail see that date rather than the row's own.
				pay2checkSubmit.set("sysDate", payCheckSubmit.get("sysDate"));
				System.out.println("SETSUBMIT CHECK TO sysDate:" + pay2checkSubmit.get("sysDate"));
				if ((pay2checkSubmit.get("tempPolicyNo").compareTo(payCheckSubmit.get("tempPolicyNo")) != 0)
						|| pay2checkSubmit.get("sysDate").compareTo(startDate) < 0) {
					System.out.println("SETSUBMIT Break");
					break;
				}
				if (!M.itis(pay2checkSubmit.get("sysDate"), '0')
						&& pay2checkSubmit.get("sysDate").trim().length() != 0) {
					// The rpNo of every dated row is kept, whether or not a detail is found. The
					// case fields below change only when the application's tempRpNo is among them.
					vRpNoSubmitForCaseMTD.add(pay2checkSubmit.get("rpNo"));
					vd = detail.getSubmitDetail(pay2checkSubmit);
					System.out.println("CHECK sysDate:" + pay2checkSubmit.get("sysDate"));
					if (vd == null) {
						System.out.println("\tno detail");
						break;
					}
					// Only the first "0101" row of the walk is a main case. After it,
					// lastMainPolicy equals this tempPolicyNo, and the break above guarantees
					// every walked row has that tempPolicyNo. For example, rows with periods 0101,
					// 0102 and a second 0101 get case flags 1, 0, 0.
					boolean mainCase = pay2checkSubmit.get("payPeriod").compareTo("0101") == 0
							&& pay2checkSubmit.get("tempPolicyNo").compareTo(lastMainPolicy) != 0;
					// popDate is vd[6] of the first detail found. firstCheckInSameMonth is cleared
					// on the first pass, so the test below holds on every row and each row's vd[6]
					// is set to popDate before insertion.
					if (firstPop) {
						popDate = vd[6];
						firstPop = false;
					}
					if (firstCheckInSameMonth) {
						firstCheckInSameMonth = false;
					}
					if (!firstCheckInSameMonth) {
						vd[6] = popDate;
					}
					// For region "PRE" the row is not inserted, cntSub is left unchanged and time
					// does not advance.
					if (!checkExceptRegion(vd[0], closeBranch)) {
						if (!checkExceptUI(pay2checkSubmit.get("tempPolicyNo").trim())) {
							insertTempSubmit(vd, time, mainCase ? "1" : "0");
						}
						cntSub = 1;
						time = M.addnum(time, "1");
						// Position totals are keyed by characters 4 and 5 of vd[6], the month part
						// of a YYYYMMDD value. vd[10] is the seller code and vd[4] the amount.
						updateVectorByPosition(vd[10], vd[6].substring(4, 6), mainCase, vd[4]);
						lastMainPolicy = pay2checkSubmit.get("tempPolicyNo");
					}
				}
				found = pay2checkSubmit.next();
			}
			// If the last walked row had no detail, or no dated row was found, the call ends here
			// before any summary update.
			if (vd == null) {
				return;
			}
			for (int i = 0; i < vDetail.size(); i++) {
				String[] vClean = (String[]) vDetail.elementAt(i);
				vClean[1] = M.rshift(M.undot(vClean[1]), 2, '0');
				vClean[1] = M.setlen(vClean[1], 9);
				if (vClean[1].trim().length() == 0) {
					vClean[1] = M.setlen("0", 9);
				}
				vd[4] = vClean[1];
				vd[18] = vClean[0];
				if (!checkExceptRegion(vd[0], closeBranch)) {
					if (!checkExceptUI(nbapp.get("tempPolicyNo").trim())) {
						insertTempSubmit(vd, time, time.compareTo("1") == 0 ? "1" : "0");
					}
					time = M.addnum(time, "1");
					updateVectorByPosition(vd[10], vd[18].substring(4, 6), false, vd[4]);
				}
			}
		} else {
			// For an already-submitted policy, popDate is the sysDate of the policy's first pay
			// row on index 1, and cntSub is set so that the summary updates run.
			cntSub = 1;
			pay2checkSubmit.equal(payCheckSubmit.get("tempPolicyNo"));
			popDate = pay2checkSubmit.get("sysDate");
		}
		// A first call whose rows were all in region "PRE" leaves cntSub at 0 and ends here
		// without summary updates.
		if (cntSub == 0 && addPolicySub != 0) {
			return;
		}
		String vStatusCase = nbapp.get("planCode");
		// The closed-branch key is closeBranch, the plan code through TextUtility.fillString to
		// width 4, and "N". It applies only when isNumber(closeBranch) holds.
		if (temp.equal(closeBranch + TextUtility.fillString(vStatusCase, 4, false) + "N")
				&& isNumber(closeBranch)) {
			System.out.println(" ---> add submitPremYTD");
			temp.set("submitPremYTD", M.addnum(temp.get("submitPremYTD"), sumPrem));
			outSub.write(M.utos(payCheckSubmit.get("tempPolicyNo") + "|" + M.setlen(sumPrem, 9) + "\n"));
			// MTD fields change when popDate and endDate share their first six characters. YTD
			// fields change every time, because run calls setSubmit only for rows that pass its
			// startDate test.
			if (popDate.substring(0, 6).equals(endDate.substring(0, 6))) {
				temp.set("submitPremMTD", M.addnum(temp.get("submitPremMTD"), payCheckSubmit.get("premium")));
			}
			if ((vDaily.contains(popDate) == true)
					&& tempDaily.equal(closeBranch + TextUtility.fillString(vStatusCase, 4, false) + "N")) {
				tempDaily.set("submitPremMTD",
						M.addnum(tempDaily.get("submitPremMTD"), payCheckSubmit.get("premium")));
			}
			if (tempS != null && popDate.equals(endDate)
					&& tempS.equal(closeBranch + TextUtility.fillString(vStatusCase, 4, false) + "N")) {
				tempS.set("submitPremMTD", M.addnum(tempS.get("submitPremMTD"), payCheckSubmit.get("premium")));
			}
			System.out.println("check add submit MTD " + nbapp.get("tempRpNo") + "|" + payCheckSubmit.get("rpNo")
					+ "|" + payCheckSubmit.get("payPeriod") + "|"
					+ (payCheckSubmit.get("payPeriod").trim().equals("0101")));
			// The case fields change only when the walk collected the application's tempRpNo and
			// the passed row's payPeriod is "0101". One policy therefore updates them at most once
			// per run call, on its first setSubmit call.
			if (vRpNoSubmitForCaseMTD.contains(nbapp.get("tempRpNo"))
					&& payCheckSubmit.get("payPeriod").trim().equals("0101")) {
				System.out.println(" ---> add submitCaseYTD");
				temp.set("submitCaseYTD", M.addnum(temp.get("submitCaseYTD"), "1"));
				outSubC.write(M.utos(payCheckSubmit.get("tempPolicyNo") + "\n"));
				if (popDate.substring(0, 6).equals(endDate.substring(0, 6))) {
					temp.set("submitCaseMTD", M.addnum(temp.get("submitCaseMTD"), "1"));
				}
				if (vDaily.contains(popDate) == true) {
					outSubD.write(M.utos(payCheckSubmit.get("tempPolicyNo") + "|"
							+ M.setlen(sumPrem, 9) + "\n"));
					tempDaily.set("submitCaseMTD", M.addnum(tempDaily.get("submitCaseMTD"), "1"));
				}
				if (tempS != null && popDate.equals(endDate)) {
					tempS.set("submitCaseMTD", M.addnum(tempS.get("submitCaseMTD"), "1"));
				}
			}
			// temp is written back after the block. tempDaily is written only when popDate is in
			// vDaily, the same guard as on its set calls.
			temp.update();
			if ((vDaily.contains(popDate) == true)) {
				tempDaily.update();
			}
			if (tempS != null && popDate.equals(endDate)) {
				tempS.update();
			}
		}

		// The prefer branch from checkEx, with "00PMB" mapped to "00116", is kept only if it is
		// five characters after trimming and M.itis(preferd,'0') is false. Otherwise it becomes
		// empty and this block is skipped. Its key adds the RM team after "B", and this block
		// makes no tempDaily update.
		String prefer = getPrefer(nbapp.get("tempPolicyNo"));

		String preferd = prefer.compareTo("00PMB") == 0 ? "00116" : prefer;
		preferd = preferd.trim().length() == 5 && M.itis(preferd, '0') != true ? preferd : "";
		if (preferd.trim().length() != 0
				&& temp.equal(preferd + TextUtility.fillString(vStatusCase, 4, false) + "B" + team)) {
			System.out.println("+submit YTD at " + temp.get("branchCode") + " " + temp.get("extra") + " "
					+ temp.get("planCode") + " " + temp.get("rmTeamCode"));
			temp.set("submitPremYTD", M.addnum(temp.get("submitPremYTD"), sumPrem));
			outSubRm.write(M.utos(payCheckSubmit.get("tempPolicyNo") + "|" + M.setlen(sumPrem, 9) + "\n"));
			if (popDate.substring(0, 6).equals(endDate.substring(0, 6))) {
				temp.set("submitPremMTD", M.addnum(temp.get("submitPremMTD"), payCheckSubmit.get("premium")));
			}
			if (tempS != null && popDate.equals(endDate)
					&& tempS.equal(preferd + TextUtility.fillString(vStatusCase, 4, false) + "B")) {
				tempS.set("submitPremMTD", M.addnum(tempS.get("submitPremMTD"), payCheckSubmit.get("premium")));
				tempS.set("pendingPrem", temp.get("pendingPrem"));
			}
			if (vRpNoSubmitForCaseMTD.contains(nbapp.get("tempRpNo"))
					&& payCheckSubmit.get("payPeriod").trim().equals("0101")) {
				temp.set("submitCaseYTD", M.addnum(temp.get("submitCaseYTD"), "1"));
				if (popDate.substring(0, 6).equals(endDate.substring(0, 6))) {
					temp.set("submitCaseMTD", M.addnum(temp.get("submitCaseMTD"), "1"));
				}
				if (tempS != null && popDate.equals(endDate)) {
					tempS.set("submitCaseMTD", M.addnum(tempS.get("submitCaseMTD"), "1"));
					tempS.set("pendingCase", temp.get("pendingCase"));
				}
			}
			temp.update();
			if (tempS != null && popDate.equals(endDate)) {
				tempS.update();
			}
		}

		// A closeBranch containing "PB" has letters, so isNumber failed above and the "N" block
		// did not apply. Such submits are booked on the "P" row instead.
		boolean xChecktype = closeBranch.indexOf("PB") >= 0;
		if (xChecktype && temp.equal(closeBranch + TextUtility.fillString(vStatusCase, 4, false) + "P")) {
			temp.set("submitPremYTD", M.addnum(temp.get("submitPremYTD"), sumPrem));

			outSub.write(M.utos(payCheckSubmit.get("tempPolicyNo") + "|" + M.setlen(sumPrem, 9) + "\n"));
			if (popDate.substring(0, 6).equals(endDate.substring(0, 6))) {
				temp.set("submitPremMTD", M.addnum(temp.get("submitPremMTD"), payCheckSubmit.get("premium")));
			}
			if (tempS != null && popDate.equals(endDate)
					&& tempS.equal(closeBranch + TextUtility.fillString(vStatusCase, 4, false) + "P")) {
				tempS.set("submitPremMTD", M.addnum(tempS.get("submitPremMTD"), payCheckSubmit.get("premium")));
				tempS.set("pendingPrem", temp.get("pendingPrem"));
			}
			if (vRpNoSubmitForCaseMTD.contains(nbapp.get("tempRpNo"))
					&& payCheckSubmit.get("payPeriod").trim().equals("0101")) {
				temp.set("submitCaseYTD", M.addnum(temp.get("submitCaseYTD"), "1"));
				if (popDate.substring(0, 6).equals(endDate.substring(0, 6))) {
					temp.set("submitCaseMTD", M.addnum(temp.get("submitCaseMTD"), "1"));
				}
				if (tempS != null && popDate.equals(endDate)) {
					tempS.set("submitCaseMTD", M.addnum(tempS.get("submitCaseMTD"), "1"));
					tempS.set("pendingCase", temp.get("pendingCase"));
				}
			}
			temp.update();
			if (tempS != null && popDate.equals(endDate)) {
				tempS.update();
			}
		}

		String atWorkd = getAtWork(nbapp.get("tempPolicyNo"));
		// An at-work value with a trimmed length of five and a false M.itis test is replaced by
		// closeBranch. Any other non-empty value is used as it stands, and an empty one skips the
		// block. This block writes no listing lines.
		atWorkd = atWorkd.trim().length() == 5 && M.itis(atWorkd, '0') != true ? closeBranch : atWorkd;
		if (atWorkd.trim().length() != 0
				&& temp.equal(atWorkd + TextUtility.fillString(vStatusCase, 4, false) + "C")) {
			temp.set("submitPremYTD", M.addnum(temp.get("submitPremYTD"), sumPrem));
			if (popDate.substring(0, 6).equals(endDate.substring(0, 6))) {
				temp.set("submitPremMTD", M.addnum(temp.get("submitPremMTD"), payCheckSubmit.get("premium")));
			}
			if (tempS != null && popDate.equals(endDate)
					&& tempS.equal(atWorkd + TextUtility.fillString(vStatusCase, 4, false) + "C")) {
				tempS.set("submitPremMTD", M.addnum(tempS.get("submitPremMTD"), payCheckSubmit.get("premium")));
				tempS.set("pendingPrem", temp.get("pendingPrem"));
			}
			if (vRpNoSubmitForCaseMTD.contains(nbapp.get("tempRpNo"))
					&& payCheckSubmit.get("payPeriod").trim().equals("0101")) {
				temp.set("submitCaseYTD", M.addnum(temp.get("submitCaseYTD"), "1"));
				if (popDate.substring(0, 6).equals(endDate.substring(0, 6))) {
					temp.set("submitCaseMTD", M.addnum(temp.get("submitCaseMTD"), "1"));
				}
				if (tempS != null && popDate.equals(endDate)) {
					tempS.set("submitCaseMTD", M.addnum(tempS.get("submitCaseMTD"), "1"));
					tempS.set("pendingCase", temp.get("pendingCase"));
				}
			}
			temp.update();
			if (tempS != null && popDate.equals(endDate)) {
				tempS.update();
			}
		}
	}

	/**
	 * Hands a policy to countVoidPolicy only when nbapplication@cimb holds it, its policyNo is
	 * neither blank nor M.itis(...,'0'), and ordmast@mstpolicy holds that policyNo. Both files are
	 * opened on every call.
	 */
	public void setVoid(String tempPolicyNo, Vector vCancelDone) throws Exception {
		Mrecord ords = CFile.opens("ordmast@mstpolicy");
		Mrecord nba = CFile.opens("nbapplication@cimb");
		boolean terminalState;
		if (nba.equal(tempPolicyNo)) {
			terminalState = !(M.itis(nba.get("policyNo"), '0') || nba.get("policyNo").trim().length() == 0);
			if (terminalState) {
				terminalState = ords.equal(nba.get("policyNo")) && terminalState;
				if (terminalState)
					countVoidPolicy(ords, nba, vCancelDone);
			}
		}
	}

	/**
	 * Books a policy whose ordmast policyStatus1 is "X" and whose policyStatusDate1 lies between
	 * startDate and endDate by string comparison. It inserts cancel detail rows and updates the
	 * cancel fields under the same four keys as setCancel. The filters run in order (distributor
	 * by the ordmast salesID, bank movement, status, date), and the first one that fails returns
	 * without changes.
	 */
	public void countVoidPolicy(Mrecord ords, Mrecord nba, Vector vCancelDone) throws Exception {
		String tempPolicyNo = nba.get("tempPolicyNo");
		ords.get("policyNo");
		String statusReport = ords.get("policyStatus1");
		String dateReport = ords.get("policyStatusDate1");
		Mrecord bmv = CFile.opens("bankmovement@adc");
		Mrecord dsub = CFile.opens("distributor@cunderwrite");
		if (!dsub.equal(ords.get("salesID"))) {
			return;
		}
		if (!bmv.equal(CIMB + tempPolicyNo)) {
			return;
		}
		if (!statusReport.equals("X")) {
			return;
		}
		if (dateReport.compareTo(startDate) < 0 || dateReport.compareTo(endDate) > 0) {
			return;
		}
		String entries = bmv.get("issueDate");
		String branch = dsub.get("parentStrID").substring(4, 9);
		String closeBranch = checkCloseBranch(branch.compareTo("00PMB") == 0 ? "00116" : branch, DateInfo.sysDate());
		String team = getRmTeamCode(M.setlen(dsub.get("employeeID").substring(2), 8));
		Mrecord pay = CFile.opens("pay_dsubmit@cimb");
		pay.start(1);
		if (pay.equal(tempPolicyNo)) {
			pay.get("sysDate");
		}
		Vector vNext = new Vector();
		String totalPrem = nba.get("totalPremium");
		String[] vd = detail.getWithCancelStatusXDetail(tempPolicyNo, dateReport);
		// The premium per period uses integer division: a totalPremium of 1000 with firstPay 3
		// gives 333 per row, dropping the remainder. firstPay 0 throws ArithmeticException and
		// non-numeric fields throw NumberFormatException, both ending the pass with the -1 Result.
		// Both parses run before the vd == null check.
		int firstPay = Integer.parseInt(nba.get("firstPay"));
		int premPerPay = Integer.parseInt(nba.get("totalPremium")) / firstPay;
		if (vd == null) {
			return;
		}
		vd[10] = premPerPay + "";
		vd[18] = entries;
		// One cancel row per period, labelled "010" + i: periods 1 to 9 give "0101" to "0109", and
		// period 10 gives "01010". Only period 1 carries case flag "1".
		for (int i = 1; i <= firstPay; i++) {
			if (!checkExceptRegion(vd[0], closeBranch)) {
				if (i == 1) {
					if (!checkExceptUI(tempPolicyNo)) {
						insertTempCancel(vd, "010" + i, "1");
					}
				} else if (!checkExceptUI(tempPolicyNo)) {
					insertTempCancel(vd, "010" + i, "0");
				}
			}
		}
		for (int i = 0; i < vNext.size(); i++) {
			String[] vClean = (String[]) vNext.elementAt(i);
			vClean[1] = M.rshift(M.undot(vClean[1]), 2, '0');
			vClean[1] = M.setlen(vClean[1], 9);
			if (vClean[1].trim().length() == 0) {
				vClean[1] = M.setlen("0", 9);
			}
			vd[10] = vClean[1];
			if (!checkExceptRegion(vd[0], closeBranch) && !checkExceptUI(tempPolicyNo)) {
				insertTempCancel(vd, vClean[2], vClean[2].compareTo("0101") == 0 ? "1" : "0");
			}
		}
		String planCode = nba.get("planCode");
		// An issue year equal to the start year books the YTD cancel fields and marks the policy
		// in vCancelDone. Any other year books the X fields and writes a listing line. vCancelDone
		// is marked only on this path, inside the closed-branch block.
		if (temp.equal(closeBranch + TextUtility.fillString(planCode, 4, false) + "N") && isNumber(closeBranch)) {
			if (entries.substring(0, 4).equals(startDate.substring(0, 4))) {
				vCancelDone.add(tempPolicyNo);
				temp.set("cancelCaseYTD", M.addnum(temp.get("cancelCaseYTD"), "1"));
				temp.set("cancelPremYTD", M.addnum(temp.get("cancelPremYTD"), totalPrem));
				// MTD fields follow when dateReport and endDate share their first six characters.
				if (dateReport.substring(0, 6).equals(endDate.substring(0, 6))) {
					temp.set("cancelCaseMTD", M.addnum(temp.get("cancelCaseMTD"), "1"));
					temp.set("cancelPremMTD", M.addnum(temp.get("cancelPremMTD"), nba.get("totalPremium")));
				}
				if (vDaily.contains(dateReport)
						&& tempDaily.equal(closeBranch + TextUtility.fillString(planCode, 4, false) + "N")) {
					tempDaily.set("cancelCaseMTD", M.addnum(tempDaily.get("cancelCaseMTD"), "1"));
					tempDaily.set("cancelPremMTD",
							M.addnum(tempDaily.get("cancelPremMTD"), nba.get("totalPremium")));
				}
				if (tempS != null
						&& tempS.equal(closeBranch + TextUtility.fillString(planCode, 4, false) + "N")
						&& dateReport.equals(endDate)) {
					tempS.set("cancelCaseMTD", M.addnum(tempS.get("cancelCaseMTD"), "1"));
					tempS.set("cancelPremMTD", M.addnum(tempS.get("cancelPremMTD"), nba.get("totalPremium")));
				}
			} else if (!entries.substring(0, 4).equals(startDate.substring(0, 4))) {
				temp.set("cancelCaseXYTD", M.addnum(temp.get("cancelCaseXYTD"), "1"));
				temp.set("cancelPremXYTD", M.addnum(temp.get("cancelPremXYTD"), totalPrem));
				outXCan.write(M.utos(tempPolicyNo + "|" + M.setlen(totalPrem, 9) + "|V\n"));
				if (dateReport.substring(0, 6).equals(endDate.substring(0, 6))) {
					temp.set("cancelCaseXMTD", M.addnum(temp.get("cancelCaseXMTD"), "1"));
					temp.set("cancelPremXMTD", M.addnum(temp.get("cancelPremXMTD"), nba.get("totalPremium")));
				}
				if (tempS != null
						&& tempS.equal(closeBranch + TextUtility.fillString(planCode, 4, false) + "N")
						&& dateReport.equals(endDate)) {
					tempS.set("cancelCaseXMTD", M.addnum(tempS.get("cancelCaseXMTD"), "1"));
					tempS.set("cancelPremXMTD", M.addnum(tempS.get("cancelPremXMTD"), nba.get("totalPremium")));
				}
			}
			temp.update();
			if (vDaily.contains(dateReport)) {
				tempDaily.update();
			}
			if (tempS != null && dateReport.equals(endDate)) {
				tempS.update();
			}
		}
		String prefer = getPrefer(nba.get("tempPolicyNo"));
		String preferd = (prefer.compareTo("00PMB") == 0 ? "00116" : prefer);
		preferd = (preferd.trim().length() == 5 && (M.itis(preferd, '0') != true)) ? preferd : "";
		if (preferd.trim().length() != 0) {
			if (temp.equal(preferd + TextUtility.fillString(planCode, 4, false) + "B" + team)) {
				// startDate takes its first four characters from endDate, so this test against
				// endDate agrees with the startDate test in the closed-branch block.
				if (entries.substring(0, 4).equals(endDate.substring(0, 4))) {
					temp.set("cancelCaseYTD", M.addnum(temp.get("cancelCaseYTD"), "1"));
					temp.set("cancelPremYTD", M.addnum(temp.get("cancelPremYTD"), totalPrem));
					if (dateReport.substring(0, 6).equals(endDate.substring(0, 6))) {
						temp.set("cancelCaseMTD", M.addnum(temp.get("cancelCaseMTD"), "1"));
						temp.set("cancelPremMTD", M.addnum(temp.get("cancelPremMTD"), nba.get("totalPremium")));
					}
				} else if (!entries.substring(0, 4).equals(endDate.substring(0, 4))) {
					temp.set("cancelCaseXYTD", M.addnum(temp.get("cancelCaseXYTD"), "1"));
					temp.set("cancelPremXYTD", M.addnum(temp.get("cancelPremXYTD"), totalPrem));
					if (dateReport.substring(0, 6).equals(endDate.substring(0, 6))) {
						temp.set("cancelCaseXMTD", M.addnum(temp.get("cancelCaseXMTD"), "1"));
						temp.set("cancelPremXMTD", M.addnum(temp.get("cancelPremXMTD"), nba.get("totalPremium")));
					}
					if (tempS != null
							&& tempS.equal(preferd + TextUtility.fillString(planCode, 4, false) + "B")
							&& dateReport.equals(endDate)) {
						tempS.set("cancelCaseXMTD", M.addnum(tempS.get("cancelCaseXMTD"), "1"));
						tempS.set("cancelPremXMTD", M.addnum(tempS.get("cancelPremXMTD"), nba.get("totalPremium")));
					}
				}
			}
			temp.update();
			if (tempS != null && dateReport.equals(endDate)) {
				tempS.update();
			}
		}
		// Same split for "PB" branches on the "P" row; only the X case writes a listing line here.
		if (closeBranch.indexOf("PB") >= 0) {
			if (temp.equal(closeBranch + TextUtility.fillString(planCode, 4, false) + "P")) {
				if (entries.substring(0, 4).equals(endDate.substring(0, 4))) {
					temp.set("cancelCaseYTD", M.addnum(temp.get("cancelCaseYTD"), "1"));
					temp.set("cancelPremYTD", M.addnum(temp.get("cancelPremYTD"), totalPrem));
					if (dateReport.substring(0, 6).equals(endDate.substring(0, 6))) {
						temp.set("cancelCaseMTD", M.addnum(temp.get("cancelCaseMTD"), "1"));
						temp.set("cancelPremMTD", M.addnum(temp.get("cancelPremMTD"), nba.get("totalPremium")));
					}
				} else if (!entries.substring(0, 4).equals(endDate.substring(0, 4))) {
					temp.set("cancelCaseXYTD", M.addnum(temp.get("cancelCaseXYTD"), "1"));
					temp.set("cancelPremXYTD", M.addnum(temp.get("cancelPremXYTD"), totalPrem));
					outXCan.write(M.utos(tempPolicyNo + "|" + M.setlen(totalPrem, 9) + "|V\n"));
					if (dateReport.substring(0, 6).equals(endDate.substring(0, 6))) {
						temp.set("cancelCaseXMTD", M.addnum(temp.get("cancelCaseXMTD"), "1"));
						temp.set("cancelPremXMTD", M.addnum(temp.get("cancelPremXMTD"), nba.get("totalPremium")));
					}
					if (tempS != null
							&& tempS.equal(closeBranch + TextUtility.fillString(planCode, 4, false) + "P")
							&& dateReport.equals(endDate)) {
						tempS.set("cancelCaseXMTD", M.addnum(tempS.get("cancelCaseXMTD"), "1"));
						tempS.set("cancelPremXMTD", M.addnum(tempS.get("cancelPremXMTD"), nba.get("totalPremium")));
					}
				}
			}
			temp.update();
			if (tempS != null && dateReport.equals(endDate)) {
				tempS.update();
			}
		}
		String atWork = getAtWork(nba.get("tempPolicyNo"));
		atWork = atWork.trim().length() == 5 && M.itis(atWork, '0') != true ? closeBranch : atWork;
		if (atWork.trim().length() != 0) {
			if (temp.equal(atWork + TextUtility.fillString(planCode, 4, false) + "C")) {
				if (entries.substring(0, 4).equals(endDate.substring(0, 4))) {
					temp.set("cancelCaseYTD", M.addnum(temp.get("cancelCaseYTD"), "1"));
					temp.set("cancelPremYTD", M.addnum(temp.get("cancelPremYTD"), totalPrem));
					if (dateReport.substring(0, 6).equals(endDate.substring(0, 6))) {
						temp.set("cancelCaseMTD", M.addnum(temp.get("cancelCaseMTD"), "1"));
						temp.set("cancelPremMTD", M.addnum(temp.get("cancelPremMTD"), nba.get("totalPremium")));
					}
				} else if (!entries.substring(0, 4).equals(endDate.substring(0, 4))) {
					temp.set("cancelCaseXYTD", M.addnum(temp.get("cancelCaseXYTD"), "1"));
					temp.set("cancelPremXYTD", M.addnum(temp.get("cancelPremXYTD"), totalPrem));
					if (dateReport.substring(0, 6).equals(endDate.substring(0, 6))) {
						temp.set("cancelCaseXMTD", M.addnum(temp.get("cancelCaseXMTD"), "1"));
						temp.set("cancelPremXMTD", M.addnum(temp.get("cancelPremXMTD"), nba.get("totalPremium")));
					}
					if (tempS != null
							&& tempS.equal(atWork + TextUtility.fillString(planCode, 4, false) + "C")
							&& dateReport.equals(endDate)) {
						tempS.set("cancelCaseXMTD", M.addnum(tempS.get("cancelCaseXMTD"), "1"));
						tempS.set("cancelPremXMTD", M.addnum(tempS.get("cancelPremXMTD"), nba.get("totalPremium")));
					}
				}
			}
			temp.update();
			if (tempS != null && dateReport.equals(endDate)) {
				tempS.update();
			}
		}
	}

	/**
	 * Books an issued policy whose issueDate is not after endDate by M.cmps and fails the
	 * M.itis(...,'0') test. It inserts one issue detail row per period when the issue falls in the
	 * start year, and it updates the issue and conclude fields under the four keys. run calls it
	 * only when issueDate passes its startDate test, after any setCollected call for the same bank
	 * movement.
	 */
	public void setIssue(Mrecord bmv, Mrecord nba, Mrecord dis) throws Exception {
		Mrecord pay2checkIssue = CFile.opens("pay_dsubmit@cimb");
		Mrecord payIssue = CFile.opens("pay_dsubmit@cimb");
		pay2checkIssue.start(1);
		payIssue.start(1);
		String startYear = startDate.substring(0, 4);
		int add = 0;

		if ((M.cmps(bmv.get("issueDate"), endDate) <= 0) && !M.itis(bmv.get("issueDate"), '0')) {
			System.out.println("ISSUE #6");
			Vector vData = new Vector();
			// Returns without changes when the policy has no pay row or no application. It also
			// returns when both the submit date and payDate are blank or M.itis(...,'0'); one
			// usable date is enough to continue.
			boolean foundInSub = pay2checkIssue.equal(bmv.get("tempPolicyNo"));
			if (foundInSub != true) {
				System.out.println(bmv.get("tempPolicyNo") + " issue out #2");
				return;
			}

			boolean nbaRecordFound = nba.equal(bmv.get("tempPolicyNo"));
			if (nbaRecordFound != true) {
				System.out.println(bmv.get("tempPolicyNo") + " issue out #3");
				return;
			}
			if ((M.itis(pay2checkIssue.get("sysDate"), '0') || pay2checkIssue.get("sysDate").trim().length() == 0)
					&& ((nba.get("payDate").trim().length() == 0) || M.itis(nba.get("payDate"), '0'))) {
				System.out.println(bmv.get("tempPolicyNo") + " issue out #4");
				return;
			}
			// Unlike in setSubmit, the branch starts empty rather than as caseOwnerBranch when the
			// distributor is not found.
			String branch = "";
			if (dis.equal(nba.get("salesID"))) {
				branch = dis.get("parentStrID").substring(4, 9);
			}
			String closeBranch = checkCloseBranch(branch.compareTo("00PMB") == 0 ? "00116" : branch, DateInfo.sysDate());

			String team_real = M.setlen(dis.get("employeeID").substring(2), 8);
			String team = getRmTeamCode(team_real);

			bmv.get("issueDate");
			if (payIssue.equal(bmv.get("tempPolicyNo"))) {
				payIssue.get("sysDate");
			}
			String[] vd = null;
			String legPaid = "0";
			String layPaid = "0";
			// yearPaidAlready is totalPremium for a policy issued in the start year and "0"
			// otherwise. An issue from an earlier year therefore adds nothing to issuePremYTD,
			// while concludePrem still takes totalPremium.
			String yearPaidAlready = bmv.get("issueDate").substring(0, 4).compareTo(startYear) == 0 ? nba
					.get("totalPremium") : "0";

			vd = detail.getIssueDetail(bmv, pay2checkIssue);
			// Same integer split as countVoidPolicy: a totalPremium of 1200 with firstPay 12 gives
			// 100 per period row, and firstPay 0 throws ArithmeticException.
			int pp = Integer.parseInt(nba.get("firstPay"));
			int prem = Integer.parseInt(nba.get("totalPremium")) / pp;
			if (vd == null) {
				System.out.println(bmv.get("tempPolicyNo") + " issue out #5");
				return;
			}
			// Detail rows are inserted only for issues in the start year, with periods labelled
			// "0101", "0102" onwards and case "1" only on the first.
			if (bmv.get("issueDate").substring(0, 4).compareTo(startYear) == 0) {
				vd[10] = prem + "";
				for (add = 1; add <= pp; add++) {
					if (checkExceptRegion(vd[0], closeBranch) != true) {
						if (add == 1) {
							if (checkExceptUI(bmv.get("tempPolicyNo").trim()) == false) {
								insertTempIssue(vd, "010" + add, "1");
							}
						} else {
							if (checkExceptUI(bmv.get("tempPolicyNo").trim()) == false) {
								insertTempIssue(vd, "010" + add, "0");
							}
						}
					}
				}
			}
			for (int i = 0; i < vData.size(); i++) {
				String[] vClean = (String[]) vData.elementAt(i);
				vClean[1] = M.rshift(M.undot(vClean[1]), 2, '0');
				vClean[1] = M.setlen(vClean[1], 9);
				if (vClean[1].trim().length() == 0) {
					vClean[1] = M.setlen("0", 9);
				}
				vd[10] = vClean[1];
				vd[20] = vClean[0];
				if (checkExceptRegion(vd[0], closeBranch) != true) {
					if (checkExceptUI(bmv.get("tempPolicyNo").trim()) == false) {
						insertTempIssue(vd, vClean[2], vClean[2].compareTo("0101") == 0 ? "1" : "0");
					}
				}
			}

			String vStatusCase;
			vStatusCase = nba.get("planCode");
			System.out.println("equal temp " + closeBranch
					+ TextUtility.fillString(vStatusCase, 4, false) + "N" + " result:"
					+ temp.equal(closeBranch + TextUtility.fillString(vStatusCase, 4, false) + "N"));
			// On the "N" row, isNumber is tested inside the block, so a matched row with a
			// lettered branch gets no update. Case YTD and conclude case change only for issues in
			// the start year; case and premium MTD change when issueDate and endDate share their
			// first six characters.
			if (temp.equal(closeBranch + TextUtility.fillString(vStatusCase, 4, false) + "N")) {
				boolean normalBranch = isNumber(closeBranch);
				boolean normalInThisYear = bmv.get("issueDate").substring(0, 4).compareTo(startYear) == 0;
				if (normalBranch) {
					temp.set("issuePremYTD", M.addnum(yearPaidAlready, temp.get("issuePremYTD")));
					if (normalInThisYear) {
						outIss.write(M.utos(bmv.get("tempPolicyNo") + "\n"));
						temp.set("issueCaseYTD", M.addnum(temp.get("issueCaseYTD"), "1"));
						temp.set("concludeCase", M.addnum(temp.get("concludeCase"), "1"));
					}
					if (bmv.get("issueDate").substring(0, 6).equals(endDate.substring(0, 6))) {
						temp.set("issueCaseMTD", M.addnum(temp.get("issueCaseMTD"), "1"));
						temp.set("issuePremMTD", M.addnum(nba.get("totalPremium"), temp.get("issuePremMTD")));
					}
					if ((vDaily.contains(bmv.get("issueDate")) == true)
							&& tempDaily.equal(closeBranch + TextUtility.fillString(vStatusCase, 4, false)
									+ "N")) {
						tempDaily.set("issuePremMTD", M.addnum(tempDaily.get("issuePremMTD"), nba
								.get("totalPremium")));
						tempDaily.set("issueCaseMTD", M.addnum(tempDaily.get("issueCaseMTD"), "1"));
					}
					if (bmv.get("issueDate").equals(endDate)) {
						if (tempS != null
								&& tempS.equal(closeBranch
										+ TextUtility.fillString(vStatusCase, 4, false) + "N")) {
							tempS.set("issueCaseMTD", M.addnum(tempS.get("issueCaseMTD"), "1"));
							tempS.set("issuePremMTD", M.addnum(tempS.get("issuePremMTD"), nba
									.get("totalPremium")));
							tempS.set("pendingCase", temp.get("pendingCase"));
						}
					}
					temp.set("concludePrem", M.addnum(temp.get("concludePrem"), nba.get("totalPremium")));
					if (tempS != null && bmv.get("issueDate").equals(endDate)) {
						tempS.set("pendingPrem", temp.get("pendingPrem"));
					}
					temp.update();
					if ((vDaily.contains(bmv.get("issueDate")) == true)) {
						tempDaily.update();
					}
					if (tempS != null && bmv.get("issueDate").equals(endDate)) {
						tempS.update();
					}
				}
			}
			String prefer = getPrefer(nba.get("tempPolicyNo"));
			String preferd = prefer.compareTo("00PMB") == 0 ? "00116" : prefer;
			preferd = preferd.trim().length() == 5 && !M.itis(preferd, '0') ? preferd : "";
			if (preferd.trim().length() != 0
					&& temp.equal(preferd + TextUtility.fillString(vStatusCase, 4, false) + "B" + team)) {
				boolean normalInThisYear = bmv.get("issueDate").substring(0, 4).compareTo(startYear) == 0;
				temp.set("issuePremYTD", M.addnum(temp.get("issuePremYTD"), yearPaidAlready));
				temp.set("concludePrem", M.addnum(temp.get("concludePrem"), nba.get("totalPremium")));
				if (normalInThisYear) {
					outIssRmCase.write(M.utos(bmv.get("tempPolicyNo") + "\n"));
					temp.set("issueCaseYTD", M.addnum(temp.get("issueCaseYTD"), "1"));
					temp.set("concludeCase", M.addnum(temp.get("concludeCase"), "1"));
				}
				if (bmv.get("issueDate").substring(0, 6).equals(endDate.substring(0, 6))) {
					temp.set("issueCaseMTD", M.addnum(temp.get("issueCaseMTD"), "1"));
					temp.set("issuePremMTD", M.addnum(temp.get("issuePremMTD"), nba.get("totalPremium")));
				}
				if (bmv.get("issueDate").equals(endDate)) {
					if (tempS != null
							&& tempS.equal(preferd + TextUtility.fillString(vStatusCase, 4, false) + "B")) {
						tempS.set("issueCaseMTD", M.addnum(tempS.get("issueCaseMTD"), "1"));
						tempS.set("issuePremMTD", M.addnum(tempS.get("issuePremMTD"), nba
								.get("totalPremium")));
						tempS.set("pendingCase", temp.get("pendingCase"));
					}
				}
				temp.update();
				if (tempS != null && bmv.get("issueDate").equals(endDate)) {
					tempS.update();
				}
			}
			// normalNextPremiumPay is the same start-year test as normalInThisYear and gates the
			// case fields of the "P" and "C" rows.
			boolean normalNextPremiumPay = bmv.get("issueDate").substring(0, 4).compareTo(startYear) == 0;
			boolean xChecktype = closeBranch.indexOf("PB") >= 0;
			if (xChecktype && temp.equal(closeBranch + TextUtility.fillString(vStatusCase, 4, false) + "P")) {
				temp.set("issuePremYTD", M.addnum(temp.get("issuePremYTD"), yearPaidAlready));
				temp.set("concludePrem", M.addnum(temp.get("concludePrem"), nba.get("totalPremium")));
				if (normalNextPremiumPay) {
					outIss.write(M.utos(bmv.get("tempPolicyNo") + "\n"));
					temp.set("issueCaseYTD", M.addnum(temp.get("issueCaseYTD"), "1"));
					temp.set("concludeCase", M.addnum(temp.get("concludeCase"), "1"));
				}
				if (bmv.get("issueDate").substring(0, 6).equals(endDate.substring(0, 6))) {
					temp.set("issueCaseMTD", M.addnum(temp.get("issueCaseMTD"), "1"));
					temp.set("issuePremMTD", M.addnum(temp.get("issuePremMTD"), nba.get("totalPremium")));
				}
				if (bmv.get("issueDate").equals(endDate)) {
					if (tempS != null
							&& tempS.equal(closeBranch + TextUtility.fillString(vStatusCase, 4, false)
									+ "P")) {
						tempS.set("issueCaseMTD", M.addnum(tempS.get("issueCaseMTD"), "1"));
						tempS.set("issuePremMTD", M.addnum(tempS.get("issuePremMTD"), nba
								.get("totalPremium")));
						tempS.set("pendingCase", temp.get("pendingCase"));
					}
				}
				temp.update();
				if (tempS != null && bmv.get("issueDate").equals(endDate)) {
					tempS.update();
				}
			}
			String atWork = getAtWork(nba.get("tempPolicyNo"));
			atWork = atWork.trim().length() == 5 && !M.itis(atWork, '0') ? closeBranch : atWork;
			if (atWork.trim().length() != 0
					&& temp.equal(atWork + TextUtility.fillString(vStatusCase, 4, false) + "C")) {
				temp.set("issuePremYTD", M.addnum(temp.get("issuePremYTD"), yearPaidAlready));
				temp.set("concludePrem", M.addnum(temp.get("concludePrem"), nba.get("totalPremium")));
				if (normalNextPremiumPay) {
					temp.set("issueCaseYTD", M.addnum(temp.get("issueCaseYTD"), "1"));
					temp.set("concludeCase", M.addnum(temp.get("concludeCase"), "1"));
				}
				if (bmv.get("issueDate").substring(0, 6).equals(endDate.substring(0, 6))) {
					temp.set("issueCaseMTD", M.addnum(temp.get("issueCaseMTD"), "1"));
					temp.set("issuePremMTD", M.addnum(temp.get("issuePremMTD"), nba.get("totalPremium")));
				}
				if (bmv.get("issueDate").equals(endDate)) {
					if (tempS != null
							&& tempS.equal(atWork + TextUtility.fillString(vStatusCase, 4, false) + "C")) {
						tempS.set("issueCaseMTD", M.addnum(tempS.get("issueCaseMTD"), "1"));
						tempS.set("issuePremMTD", M.addnum(tempS.get("issuePremMTD"), nba
								.get("totalPremium")));
						tempS.set("pendingCase", temp.get("pendingCase"));
					}
				}
				temp.update();
				if (tempS != null && bmv.get("issueDate").equals(endDate)) {
					tempS.update();
				}
			}

		}
	}

	/**
	 * Books a cancelled or withdrawn policy whose cancelDate is not after endDate by M.cmps and
	 * fails M.itis(...,'0'), at most once per run call through vCancelDone. An issueDate that
	 * passes M.itis(...,'0') takes the withdrawal path: one withdraw row per pay row up to
	 * endDate, with the premium of those rows. Otherwise the policy is cancelled after issue: one
	 * cancel row per period, booked with totalPremium.
	 */
	public void setCancel(Vector vCancelDone, Mrecord bmv, Mrecord nba, Mrecord dis, Mrecord pay) throws Exception {
		Mrecord payCancel = CFile.opens("pay_dsubmit@cimb");
		Mrecord payNext = CFile.opens("pay_dsubmit@cimb");
		payCancel.start(1);
		payNext.start(1);
		if (M.cmps(bmv.get("cancelDate"), endDate) <= 0 && !M.itis(bmv.get("cancelDate"), '0')) {
			Vector vData = new Vector();
			if (vCancelDone.contains(bmv.get("tempPolicyNo"))) {
				System.out.println("setCancel:" + bmv.get("tempPolicyNo") + "continue #1");
				return;
			}
			if (!payCancel.equal(bmv.get("tempPolicyNo"))) {
				System.out.println("setCancel:" + bmv.get("tempPolicyNo") + "continue #2");
				return;
			}
			// payCancel takes the sysDate of the row passed in from run. The blank test here and
			// the MMTD tests below use that date.
			payCancel.set("sysDate", pay.get("sysDate"));
			if (M.itis(payCancel.get("sysDate"), '0') || payCancel.get("sysDate").trim().length() == 0) {
				System.out.println("setCancel:" + bmv.get("tempPolicyNo") + "continue #3");
				return;
			}
			if (!nba.equal(bmv.get("tempPolicyNo"))) {
				System.out.println("setCancel:" + bmv.get("tempPolicyNo") + "continue #4");
				return;
			}
			// The policy is marked before any detail lookup. A return at vd == null further down
			// still counts as done for the vCancelDone tests in run and in later calls.
			vCancelDone.add(bmv.get("tempPolicyNo"));
			String branch = nba.get("caseOwnerBranch");
			if (dis.equal(nba.get("salesID"))) {
				branch = dis.get("parentStrID").substring(4, 9);
			}
			String closeBranch = checkCloseBranch(branch.compareTo("00PMB") == 0 ? "00116" : branch, DateInfo.sysDate());
			String team = getRmTeamCode(M.setlen(dis.get("employeeID").substring(2), 8));
			payCancel.get("sysDate");
			String withdrawPrem = "0";
			String totalPrem;
			if (M.itis(bmv.get("issueDate"), '0')) {
				totalPrem = "0";
				String[] vd = null;
				String submitDate = payCancel.get("sysDate");
				int i = 1;
				boolean found = payNext.equal(bmv.get("tempPolicyNo"));
				// The loop condition reads payNext's own sysDate against endDate before the next
				// line overwrites it with the passed row's date. Rows dated after endDate
				// therefore end the walk, while the detail lookup sees the passed date.
				while (found && payNext.get("tempPolicyNo").compareTo(payCancel.get("tempPolicyNo")) == 0
						&& payNext.get("sysDate").compareTo(endDate) <= 0) {
					System.out.println("SETCANCEL CHECK FROM sysDate:" + payCancel.get("sysDate"));
					payNext.set("sysDate", payCancel.get("sysDate"));
					System.out.println("SETCANCEL CHECK TO sysDate:" + payCancel.get("sysDate"));
					vd = detail.getWithCancelDetail(bmv, null, "W", payNext);
					if (vd == null) {
						break;
					}
					// withdrawPrem and totalPrem take the premium of each row that has a detail. A
					// null detail ends the walk, and the call then returns before any summary
					// update, even after earlier rows were inserted.
					withdrawPrem = M.addnum(withdrawPrem, payNext.get("premium"));
					totalPrem = M.addnum(totalPrem, payNext.get("premium"));
					// vd[18] becomes the submitDate column of the withdraw row. i labels the
					// periods "0101", "0102" onwards, with case "1" only for the first.
					vd[18] = submitDate;
					if (!checkExceptRegion(vd[0], closeBranch)) {
						if (i == 1) {
							if (!checkExceptUI(payNext.get("tempPolicyNo").trim())) {
								insertTempWithdraw(vd, "010" + i, "1");
							}
						} else if (!checkExceptUI(payNext.get("tempPolicyNo").trim())) {
							insertTempWithdraw(vd, "010" + i, "0");
						}
					}
					found = payNext.next();
					i++;
				}
				if (vd == null) {
					return;
				}
				for (int index = 0; index < vData.size(); index++) {
					String[] vClean = (String[]) vData.elementAt(index);
					vClean[1] = M.rshift(M.undot(vClean[1]), 2, '0');
					vClean[1] = M.setlen(vClean[1], 9);
					if (vClean[1].trim().length() == 0) {
						vClean[1] = M.setlen("0", 9);
					}
					vd[10] = vClean[1];
					vd[18] = vClean[0];
					if (!checkExceptRegion(vd[0], closeBranch) && !checkExceptUI(bmv.get("tempPolicyNo").trim())) {
						insertTempWithdraw(vd, vClean[2], vClean[2].compareTo("0101") == 0 ? "1" : "0");
					}
				}
			} else {
				// A policy cancelled after issue books totalPremium, split per period as in
				// setIssue, and vd[18] becomes the issueDate column.
				totalPrem = nba.get("totalPremium");
				String[] vd = detail.getWithCancelDetail(bmv, null, "C", payCancel);
				String issueDate = bmv.get("issueDate");
				int pp = Integer.parseInt(nba.get("firstPay"));
				int prem = Integer.parseInt(nba.get("totalPremium")) / pp;
				if (vd == null) {
					return;
				}
				vd[10] = prem + "";
				vd[18] = issueDate;
				for (int i = 1; i <= pp; i++) {
					if (!checkExceptRegion(vd[0], closeBranch)) {
						if (i == 1) {
							if (!checkExceptUI(bmv.get("tempPolicyNo").trim())) {
								insertTempCancel(vd, "010" + i, "1");
							}
						} else if (!checkExceptUI(bmv.get("tempPolicyNo").trim())) {
							insertTempCancel(vd, "010" + i, "0");
						}
					}
				}
				for (int index = 0; index < vData.size(); index++) {
					String[] vClean = (String[]) vData.elementAt(index);
					vClean[1] = M.rshift(M.undot(vClean[1]), 2, '0');
					vClean[1] = M.setlen(vClean[1], 9);
					if (vClean[1].trim().length() == 0) {
						vClean[1] = M.setlen("0", 9);
					}
					vd[10] = vClean[1];
					if (!checkExceptRegion(vd[0], closeBranch) && !checkExceptUI(bmv.get("tempPolicyNo").trim())) {
						insertTempCancel(vd, vClean[2], vClean[2].compareTo("0101") == 0 ? "1" : "0");
					}
				}
			}
			String vStatusCase = nba.get("planCode");
			if (temp.equal(closeBranch + TextUtility.fillString(vStatusCase, 4, false) + "N") && isNumber(closeBranch)) {
				// A withdrawal on the "N" row changes the MMTD fields only when both cancelDate
				// and the passed submit date fall in endDate's month; the conclude fields change
				// regardless of month. An issued policy takes the cancel fields when issued in the
				// start year, and otherwise the X fields plus a listing line.
				if (M.itis(bmv.get("issueDate"), '0')) {
					outCan.write(M.utos(bmv.get("tempPolicyNo") + "|W\n"));
					System.out.println("----> add withdraw to " + temp.get("branchCode") + "|" + temp.get("planCode")
							+ "|" + temp.get("extra"));
					System.out.println(bmv.get("tempPolicyNo") + " +WithdrawYTD");
					temp.set("withdrawCaseYTD", M.addnum(temp.get("withdrawCaseYTD"), "1"));
					temp.set("withdrawPremYTD", M.addnum(temp.get("withdrawPremYTD"), totalPrem));
					if (bmv.get("cancelDate").substring(0, 6).equals(endDate.substring(0, 6))) {
						System.out.println(bmv.get("tempPolicyNo") + " +WithdrawMTD");
						System.out.println("before add:" + temp.get("withdrawCaseMTD"));
						temp.set("withdrawCaseMTD", M.addnum(temp.get("withdrawCaseMTD"), "1"));
						temp.set("withdrawPremMTD", M.addnum(temp.get("withdrawPremMTD"), withdrawPrem));
						System.out.println("after add:" + temp.get("withdrawCaseMTD"));
						if (payCancel.get("sysDate").substring(0, 6).equals(endDate.substring(0, 6))) {
							System.out.println(bmv.get("tempPolicyNo") + " +WithdrawMMTD");
							temp.set("withdrawCaseMMTD", M.addnum(temp.get("withdrawCaseMMTD"), "1"));
							temp.set("withdrawPremMMTD", M.addnum(temp.get("withdrawPremMMTD"), withdrawPrem));
						}
					}
					temp.set("concludeCase", M.addnum(temp.get("concludeCase"), "1"));
					temp.set("concludePrem", M.addnum(temp.get("concludePrem"), withdrawPrem));
					if (vDaily.contains(bmv.get("cancelDate"))
							&& tempDaily.equal(closeBranch + TextUtility.fillString(nba.get("planCode"), 4, false) + "N")) {
						tempDaily.set("withdrawCaseMTD", M.addnum(tempDaily.get("withdrawCaseMTD"), "1"));
						tempDaily.set("withdrawPremMTD", M.addnum(tempDaily.get("withdrawPremMTD"), withdrawPrem));
					}
					if (bmv.get("cancelDate").equals(endDate) && tempS != null
							&& tempS.equal(closeBranch + TextUtility.fillString(vStatusCase, 4, false) + "N")) {
						tempS.set("withdrawCaseMTD", M.addnum(tempS.get("withdrawCaseMTD"), "1"));
						tempS.set("withdrawPremMTD", M.addnum(tempS.get("withdrawPremMTD"), withdrawPrem));
						tempS.set("pendingCase", temp.get("pendingCase"));
						tempS.set("pendingPrem", temp.get("pendingPrem"));
						if (payCancel.get("sysDate").substring(0, 6).equals(endDate.substring(0, 6))) {
							tempS.set("withdrawCaseMMTD", M.addnum(tempS.get("withdrawCaseMMTD"), "1"));
							tempS.set("withdrawPremMMTD", M.addnum(tempS.get("withdrawPremMMTD"), withdrawPrem));
						}
					}
				} else if (bmv.get("issueDate").substring(0, 4).equals(startDate.substring(0, 4))) {
					outCan.write(M.utos(bmv.get("tempPolicyNo") + "|C\n"));
					temp.set("cancelCaseYTD", M.addnum(temp.get("cancelCaseYTD"), "1"));
					temp.set("cancelPremYTD", M.addnum(temp.get("cancelPremYTD"), totalPrem));
					if (bmv.get("cancelDate").substring(0, 6).equals(endDate.substring(0, 6))) {
						temp.set("cancelCaseMTD", M.addnum(temp.get("cancelCaseMTD"), "1"));
						temp.set("cancelPremMTD", M.addnum(temp.get("cancelPremMTD"), nba.get("totalPremium")));
					}
					if (vDaily.contains(bmv.get("cancelDate"))
							&& tempDaily.equal(closeBranch + TextUtility.fillString(vStatusCase, 4, false) + "N")) {
						tempDaily.set("cancelCaseMTD", M.addnum(tempDaily.get("cancelCaseMTD"), "1"));
						tempDaily.set("cancelPremMTD",
								M.addnum(tempDaily.get("cancelPremMTD"), nba.get("totalPremium")));
					}
					if (tempS != null && bmv.get("cancelDate").equals(endDate)) {
						tempS.set("cancelCaseMTD", M.addnum(tempS.get("cancelCaseMTD"), "1"));
						tempS.set("cancelPremMTD", M.addnum(tempS.get("cancelPremMTD"), nba.get("totalPremium")));
					}
				} else if (!bmv.get("issueDate").substring(0, 4).equals(startDate.substring(0, 4))) {
					temp.set("cancelCaseXYTD", M.addnum(temp.get("cancelCaseXYTD"), "1"));
					temp.set("cancelPremXYTD", M.addnum(temp.get("cancelPremXYTD"), totalPrem));
					outXCan.write(M.utos(bmv.get("tempPolicyNo") + "|" + M.setlen(totalPrem, 9) + "|C\n"));
					if (bmv.get("cancelDate").substring(0, 6).equals(endDate.substring(0, 6))) {
						temp.set("cancelCaseXMTD", M.addnum(temp.get("cancelCaseXMTD"), "1"));
						temp.set("cancelPremXMTD", M.addnum(temp.get("cancelPremXMTD"), nba.get("totalPremium")));
					}
					if (tempS != null && bmv.get("cancelDate").equals(endDate)) {
						tempS.set("cancelCaseXMTD", M.addnum(tempS.get("cancelCaseXMTD"), "1"));
						tempS.set("cancelPremXMTD", M.addnum(tempS.get("cancelPremXMTD"), nba.get("totalPremium")));
					}
				}
				temp.update();
				if (vDaily.contains(bmv.get("cancelDate"))) {
					tempDaily.update();
				}
				if (tempS != null && bmv.get("cancelDate").equals(endDate)) {
					tempS.update();
				}
			}
			// On the prefer "B"+team row the splits are the same, with no tempDaily update and no
			// listing lines. The year tests here use endDate, which shares its first four
			// characters with startDate.
			String prefer = getPrefer(nba.get("tempPolicyNo"));
			String preferd = prefer.compareTo("00PMB") == 0 ? "00116" : prefer;
			preferd = preferd.trim().length() == 5 && !M.itis(preferd, '0') ? preferd : "";
			if (preferd.trim().length() != 0
					&& temp.equal(preferd + TextUtility.fillString(vStatusCase, 4, false) + "B" + team)) {
				if (M.itis(bmv.get("issueDate"), '0')) {
					temp.set("withdrawCaseYTD", M.addnum(temp.get("withdrawCaseYTD"), "1"));
					temp.set("withdrawPremYTD", M.addnum(temp.get("withdrawPremYTD"), totalPrem));
					if (bmv.get("cancelDate").substring(0, 6).equals(endDate.substring(0, 6))) {
						temp.set("withdrawCaseMTD", M.addnum(temp.get("withdrawCaseMTD"), "1"));
						temp.set("withdrawPremMTD", M.addnum(temp.get("withdrawPremMTD"), withdrawPrem));
						if (payCancel.get("sysDate").substring(0, 6).equals(endDate.substring(0, 6))) {
							temp.set("withdrawCaseMMTD", M.addnum(temp.get("withdrawCaseMMTD"), "1"));
							temp.set("withdrawPremMMTD", M.addnum(temp.get("withdrawPremMMTD"), withdrawPrem));
						}
					}
					temp.set("concludeCase", M.addnum(temp.get("concludeCase"), "1"));
					temp.set("concludePrem", M.addnum(temp.get("concludePrem"), withdrawPrem));
					if (bmv.get("cancelDate").equals(endDate) && tempS != null
							&& tempS.equal(preferd + TextUtility.fillString(vStatusCase, 4, false) + "B")) {
						tempS.set("withdrawCaseMTD", M.addnum(tempS.get("withdrawCaseMTD"), "1"));
						tempS.set("withdrawPremMTD", M.addnum(tempS.get("withdrawPremMTD"), withdrawPrem));
						tempS.set("pendingCase", temp.get("pendingCase"));
						tempS.set("pendingPrem", temp.get("pendingPrem"));
						if (payCancel.get("sysDate").substring(0, 6).equals(endDate.substring(0, 6))) {
							tempS.set("withdrawCaseMMTD", M.addnum(tempS.get("withdrawCaseMMTD"), "1"));
							tempS.set("withdrawPremMMTD", M.addnum(tempS.get("withdrawPremMMTD"), withdrawPrem));
						}
					}
				} else if (bmv.get("issueDate").substring(0, 4).equals(endDate.substring(0, 4))) {
					temp.set("cancelCaseYTD", M.addnum(temp.get("cancelCaseYTD"), "1"));
					temp.set("cancelPremYTD", M.addnum(temp.get("cancelPremYTD"), totalPrem));
					if (bmv.get("cancelDate").substring(0, 6).equals(endDate.substring(0, 6))) {
						temp.set("cancelCaseMTD", M.addnum(temp.get("cancelCaseMTD"), "1"));
						temp.set("cancelPremMTD", M.addnum(temp.get("cancelPremMTD"), nba.get("totalPremium")));
					}
				} else if (!bmv.get("issueDate").substring(0, 4).equals(endDate.substring(0, 4))) {
					temp.set("cancelCaseXYTD", M.addnum(temp.get("cancelCaseXYTD"), "1"));
					temp.set("cancelPremXYTD", M.addnum(temp.get("cancelPremXYTD"), totalPrem));
					if (bmv.get("cancelDate").substring(0, 6).equals(endDate.substring(0, 6))) {
						temp.set("cancelCaseXMTD", M.addnum(temp.get("cancelCaseXMTD"), "1"));
						temp.set("cancelPremXMTD", M.addnum(temp.get("cancelPremXMTD"), nba.get("totalPremium")));
					}
					if (tempS != null && bmv.get("cancelDate").equals(endDate)) {
						tempS.set("cancelCaseXMTD", M.addnum(tempS.get("cancelCaseXMTD"), "1"));
						tempS.set("cancelPremXMTD", M.addnum(tempS.get("cancelPremXMTD"), nba.get("totalPremium")));
					}
				}
				temp.update();
				if (tempS != null && bmv.get("cancelDate").equals(endDate)) {
					tempS.update();
				}
			}
			// "PB" branches go to the "P" row, which writes listing lines for withdrawals and for
			// both kinds of cancel.
			if (closeBranch.indexOf("PB") >= 0
					&& temp.equal(closeBranch + TextUtility.fillString(vStatusCase, 4, false) + "P")) {
				if (M.itis(bmv.get("issueDate"), '0')) {
					outCan.write(M.utos(bmv.get("tempPolicyNo") + "|W\n"));
					temp.set("withdrawCaseYTD", M.addnum(temp.get("withdrawCaseYTD"), "1"));
					temp.set("withdrawPremYTD", M.addnum(temp.get("withdrawPremYTD"), totalPrem));
					if (bmv.get("cancelDate").substring(0, 6).equals(endDate.substring(0, 6))) {
						temp.set("withdrawCaseMTD", M.addnum(temp.get("withdrawCaseMTD"), "1"));
						temp.set("withdrawPremMTD", M.addnum(temp.get("withdrawPremMTD"), withdrawPrem));
						if (payCancel.get("sysDate").substring(0, 6).equals(endDate.substring(0, 6))) {
							temp.set("withdrawCaseMMTD", M.addnum(temp.get("withdrawCaseMMTD"), "1"));
							temp.set("withdrawPremMMTD", M.addnum(temp.get("withdrawPremMMTD"), withdrawPrem));
						}
					}
					temp.set("concludeCase", M.addnum(temp.get("concludeCase"), "1"));
					temp.set("concludePrem", M.addnum(temp.get("concludePrem"), withdrawPrem));
					if (bmv.get("cancelDate").equals(endDate) && tempS != null
							&& tempS.equal(closeBranch + TextUtility.fillString(vStatusCase, 4, false) + "P")) {
						tempS.set("withdrawCaseMTD", M.addnum(tempS.get("withdrawCaseMTD"), "1"));
						tempS.set("withdrawPremMTD", M.addnum(tempS.get("withdrawPremMTD"), withdrawPrem));
						tempS.set("pendingCase", temp.get("pendingCase"));
						tempS.set("pendingPrem", temp.get("pendingPrem"));
						if (payCancel.get("sysDate").substring(0, 6).equals(endDate.substring(0, 6))) {
							tempS.set("withdrawCaseMMTD", M.addnum(tempS.get("withdrawCaseMMTD"), "1"));
						}
						tempS.set("withdrawPremMMTD", M.addnum(tempS.get("withdrawPremMMTD"), withdrawPrem));
					}
				} else if (bmv.get("issueDate").substring(0, 4).equals(endDate.substring(0, 4))) {
					outCan.write(M.utos(bmv.get("tempPolicyNo") + "|C\n"));
					temp.set("cancelCaseYTD", M.addnum(temp.get("cancelCaseYTD"), "1"));
					temp.set("cancelPremYTD", M.addnum(temp.get("cancelPremYTD"), totalPrem));
					if (bmv.get("cancelDate").substring(0, 6).equals(endDate.substring(0, 6))) {
						temp.set("cancelCaseMTD", M.addnum(temp.get("cancelCaseMTD"), "1"));
						temp.set("cancelPremMTD", M.addnum(temp.get("cancelPremMTD"), nba.get("totalPremium")));
					}
				} else if (!bmv.get("issueDate").substring(0, 4).equals(endDate.substring(0, 4))) {
					temp.set("cancelCaseXYTD", M.addnum(temp.get("cancelCaseXYTD"), "1"));
					temp.set("cancelPremXYTD", M.addnum(temp.get("cancelPremXYTD"), totalPrem));
					outXCan.write(M.utos(bmv.get("tempPolicyNo") + "|" + M.setlen(totalPrem, 9) + "|C\n"));
					if (bmv.get("cancelDate").substring(0, 6).equals(endDate.substring(0, 6))) {
						temp.set("cancelCaseXMTD", M.addnum(temp.get("cancelCaseXMTD"), "1"));
						temp.set("cancelPremXMTD", M.addnum(temp.get("cancelPremXMTD"), nba.get("totalPremium")));
					}
					if (tempS != null && tempS.equal(closeBranch + TextUtility.fillString(vStatusCase, 4, false) + "P")
							&& bmv.get("cancelDate").equals(endDate)) {
						tempS.set("cancelCaseXMTD", M.addnum(tempS.get("cancelCaseXMTD"), "1"));
						tempS.set("cancelPremXMTD", M.addnum(tempS.get("cancelPremXMTD"), nba.get("totalPremium")));
					}
				}
				temp.update();
				if (tempS != null && bmv.get("cancelDate").equals(endDate)) {
					tempS.update();
				}
			}
			String atWork = getAtWork(nba.get("tempPolicyNo"));
			atWork = atWork.trim().length() == 5 && !M.itis(atWork, '0') ? closeBranch : atWork;
			if (atWork.trim().length() != 0
					&& temp.equal(atWork + TextUtility.fillString(vStatusCase, 4, false) + "C")) {
				if (M.itis(bmv.get("issueDate"), '0')) {
					temp.set("withdrawCaseYTD", M.addnum(temp.get("withdrawCaseYTD"), "1"));
					temp.set("withdrawPremYTD", M.addnum(temp.get("withdrawPremYTD"), totalPrem));
					if (bmv.get("cancelDate").substring(0, 6).equals(endDate.substring(0, 6))) {
						temp.set("withdrawCaseMTD", M.addnum(temp.get("withdrawCaseMTD"), "1"));
						temp.set("withdrawPremMTD", M.addnum(temp.get("withdrawPremMTD"), withdrawPrem));
						if (payCancel.get("sysDate").substring(0, 6).equals(endDate.substring(0, 6))) {
							temp.set("withdrawCaseMMTD", M.addnum(temp.get("withdrawCaseMMTD"), "1"));
							temp.set("withdrawPremMMTD", M.addnum(temp.get("withdrawPremMMTD"), withdrawPrem));
						}
					}
					temp.set("concludeCase", M.addnum(temp.get("concludeCase"), "1"));
					temp.set("concludePrem", M.addnum(temp.get("concludePrem"), withdrawPrem));
					if (bmv.get("cancelDate").equals(endDate) && tempS != null
							&& tempS.equal(atWork + TextUtility.fillString(vStatusCase, 4, false) + "C")) {
						tempS.set("withdrawCaseMTD", M.addnum(tempS.get("withdrawCaseMTD"), "1"));
						tempS.set("withdrawPremMTD", M.addnum(tempS.get("withdrawPremMTD"), withdrawPrem));
						tempS.set("pendingCase", temp.get("pendingCase"));
						tempS.set("pendingPrem", temp.get("pendingPrem"));
						if (payCancel.get("sysDate").substring(0, 6).equals(endDate.substring(0, 6))) {
							tempS.set("withdrawCaseMMTD", M.addnum(tempS.get("withdrawCaseMMTD"), "1"));
							tempS.set("withdrawPremMMTD", M.addnum(tempS.get("withdrawPremMMTD"), withdrawPrem));
						}
					}
				} else if (bmv.get("issueDate").substring(0, 4).equals(endDate.substring(0, 4))) {
					temp.set("cancelCaseYTD", M.addnum(temp.get("cancelCaseYTD"), "1"));
					temp.set("cancelPremYTD", M.addnum(temp.get("cancelPremYTD"), totalPrem));
					if (bmv.get("cancelDate").substring(0, 6).equals(endDate.substring(0, 6))) {
						temp.set("cancelCaseMTD", M.addnum(temp.get("cancelCaseMTD"), "1"));
						temp.set("cancelPremMTD", M.addnum(temp.get("cancelPremMTD"), nba.get("totalPremium")));
					}
				} else if (!bmv.get("issueDate").substring(0, 4).equals(endDate.substring(0, 4))) {
					temp.set("cancelCaseXYTD", M.addnum(temp.get("cancelCaseXYTD"), "1"));
					temp.set("cancelPremXYTD", M.addnum(temp.get("cancelPremXYTD"), totalPrem));
					if (bmv.get("cancelDate").substring(0, 6).equals(endDate.substring(0, 6))) {
						temp.set("cancelCaseXMTD", M.addnum(temp.get("cancelCaseXMTD"), "1"));
						temp.set("cancelPremXMTD", M.addnum(temp.get("cancelPremXMTD"), nba.get("totalPremium")));
					}
					if (tempS != null && tempS.equal(atWork + TextUtility.fillString(vStatusCase, 4, false) + "C")
							&& bmv.get("cancelDate").equals(endDate)) {
						tempS.set("cancelCaseXMTD", M.addnum(tempS.get("cancelCaseXMTD"), "1"));
						tempS.set("cancelPremXMTD", M.addnum(tempS.get("cancelPremXMTD"), nba.get("totalPremium")));
					}
				}
				temp.update();
				if (tempS != null && bmv.get("cancelDate").equals(endDate)) {
					tempS.update();
				}
			}
		}
	}

	/**
	 * Books withdrawals recorded in cancel804@cunderwrite on index 1, from startDate on, for
	 * policies whose state at endDate carries WITHDRAW. Each record that passes the filters gets
	 * one withdraw detail row per pay row up to endDate and updates the withdraw and conclude
	 * fields under the four keys.
	 */
	public void setCancel804() throws Exception {
		Mrecord c804 = CFile.opens("cancel804@cunderwrite");
		Mrecord bmv = CFile.opens("bankmovement@adc");
		Mrecord nba = CFile.opens("nbapplication@cimb");
		Mrecord dis = CFile.opens("distributor@cunderwrite");
		Mrecord paySub = CFile.opens("pay_dsubmit@cimb");
		Mrecord payNext = CFile.opens("pay_dsubmit@cimb");
		c804.start(1);
		paySub.start(1);
		payNext.start(1);
		// The loop ends at the first record that fails either test on cancelDate; records after it
		// are not read.
		for (boolean b = c804.equalGreat(startDate); b && M.cmps(c804.get("cancelDate"), endDate) <= 0
				&& !M.itis(c804.get("cancelDate"), '0'); b = c804.next()) {
			System.out.println("cancel804 check :" + c804.get("tempPolicyNo"));
			if (checkTemp.checkTempPolicyStateAtDate(c804.get("tempPolicyNo"), endDate, false)
					.indexOf(checkTemp.WITHDRAW) < 0) {
				System.out.println("cancel804 check continue #1");
				continue;
			}
			if (!nba.equal(c804.get("tempPolicyNo"))) {
				System.out.println("cancel804 check continue #2");
				continue;
			}
			if (!dis.equal(nba.get("salesID"))) {
				System.out.println("cancel804 check continue #3");
				continue;
			}
			// Characters 1 to 3 of the distributor's parentStrID must equal BankAssure.CIMB. A
			// parentStrID shorter than four characters throws StringIndexOutOfBoundsException.
			if (dis.get("parentStrID").substring(1, 4).compareTo(BankAssure.CIMB) != 0) {
				System.out.println("cancel804 check continue #4");
				continue;
			}
			if (!c804.get("cancelOption").equals("K") && !c804.get("cancelOption").equals("R")) {
				System.out.println("cancel804 check continue #5");
				continue;
			}
			System.out.println("equal bmov:" + bmv.equal(BankAssure.CIMB + c804.get("tempPolicyNo")));
			System.out.println("submitApp:" + bmv.get("submitApp"));
			System.out.println("faxApp:" + bmv.get("faxApp"));
			// The record is skipped when the bank movement exists and both submitApp and faxApp
			// fail the M.itis(...,'0') test. A missing bank movement does not cause a skip.
			if (bmv.equal(BankAssure.CIMB + c804.get("tempPolicyNo"))
					&& !M.itis(bmv.get("submitApp"), '0') && !M.itis(bmv.get("faxApp"), '0')) {
				System.out.println("cancel804 check continue #6");
				continue;
			}
			if (!nba.equal(c804.get("tempPolicyNo"))) {
				System.out.println("cancel804 check continue #7");
				continue;
			}
			String branch = nba.get("caseOwnerBranch");
			if (dis.equal(nba.get("salesID"))) {
				branch = dis.get("parentStrID").substring(4, 9);
			}
			String closeBranch = checkCloseBranch(branch.compareTo("00PMB") == 0 ? "00116" : branch, DateInfo.sysDate());
			String team = getRmTeamCode(M.setlen(dis.get("employeeID").substring(2), 8));
			if (!paySub.equal(c804.get("tempPolicyNo"))) {
				System.out.println("cancel804 check continue #8");
				continue;
			}
			// for these plans the submit date is taken from the bank movement
			if (nba.get("recorderBranch").compareTo(BankAssure.codeOfBranch(BankAssure.CIMB)) == 0
					&& (nba.get("planCode").compareTo("GI22") == 0 || nba.get("planCode").compareTo("GI26") == 0)) {
				System.out.println("RECORD 804");
				if (!M.itis(bmv.get("submitApp"), '0')) {
					System.out.println("CHECK FROM sysDate:" + paySub.get("sysDate"));
					paySub.set("sysDate", bmv.get("submitApp"));
					System.out.println("CHECK TO sysDate:" + paySub.get("sysDate"));
				}
			}
			paySub.get("sysDate");
			String submitDate = paySub.get("sysDate");
			String withdrawPrem = "0";
			int i = 1;
			boolean found = payNext.equal(paySub.get("tempPolicyNo"));
			while (found && payNext.get("tempPolicyNo").compareTo(paySub.get("tempPolicyNo")) == 0
					&& payNext.get("sysDate").compareTo(endDate) <= 0) {
				payNext.set("sysDate", paySub.get("sysDate"));
				String[] vd;
				if (bmv.equal(BankAssure.CIMB + payNext.get("tempPolicyNo"))) {
					vd = detail.getWithCancelDetail(bmv, c804, "B", payNext);
				} else {
					vd = detail.getWithCancelDetail(null, c804, "B", payNext);
				}
				// A row without a detail is logged and walked past. It adds no premium but still
				// advances i, so the next row's period label skips a number.
				if (vd == null) {
					System.out.println("cancel804 check continue #9");
				} else {
					withdrawPrem = M.addnum(withdrawPrem, payNext.get("premium"));
					vd[18] = submitDate;
					if (!checkExceptRegion(vd[0], closeBranch)) {
						if (i == 1) {
							if (!checkExceptUI(nba.get("tempPolicyNo").trim())) {
								insertTempWithdraw(vd, "010" + i, "1");
							}
						} else if (!checkExceptUI(nba.get("tempPolicyNo").trim())) {
							insertTempWithdraw(vd, "010" + i, "0");
						}
					}
				}
				found = payNext.next();
				i++;
			}
			String vStatusCase = nba.get("planCode");
			// Withdrawal booking on the "N" row as in setCancel. The tempS block also re-tests
			// isNumber and calls paySub.equal again before reading its sysDate.
			if (temp.equal(closeBranch + TextUtility.fillString(vStatusCase, 4, false) + "N") && isNumber(closeBranch)) {
				outCan.write(M.utos(c804.get("tempPolicyNo") + "|W\n"));
				temp.set("withdrawCaseYTD", M.addnum(temp.get("withdrawCaseYTD"), "1"));
				temp.set("withdrawPremYTD", M.addnum(temp.get("withdrawPremYTD"), withdrawPrem));
				if (c804.get("cancelDate").substring(0, 6).equals(endDate.substring(0, 6))) {
					temp.set("withdrawCaseMTD", M.addnum(temp.get("withdrawCaseMTD"), "1"));
					temp.set("withdrawPremMTD", M.addnum(temp.get("withdrawPremMTD"), withdrawPrem));
					if (paySub.get("sysDate").substring(0, 6).equals(endDate.substring(0, 6))) {
						temp.set("withdrawCaseMMTD", M.addnum(temp.get("withdrawCaseMMTD"), "1"));
						temp.set("withdrawPremMMTD", M.addnum(temp.get("withdrawPremMMTD"), withdrawPrem));
					}
				}
				temp.set("concludeCase", M.addnum(temp.get("concludeCase"), "1"));
				temp.set("concludePrem", M.addnum(temp.get("concludePrem"), withdrawPrem));
				if (vDaily.contains(c804.get("cancelDate")) && tempDaily.equal(closeBranch
						+ TextUtility.fillString(nba.get("planCode"), 4, false) + "N")) {
					tempDaily.set("withdrawCaseMTD", M.addnum(tempDaily.get("withdrawCaseMTD"), "1"));
					tempDaily.set("withdrawPremMTD", M.addnum(tempDaily.get("withdrawPremMTD"), withdrawPrem));
				}
				if (c804.get("cancelDate").equals(endDate) && tempS != null
						&& tempS.equal(closeBranch + TextUtility.fillString(vStatusCase, 4, false) + "N")
						&& isNumber(closeBranch) && paySub.equal(c804.get("tempPolicyNo"))) {
					tempS.set("withdrawCaseMTD", M.addnum(tempS.get("withdrawCaseMTD"), "1"));
					tempS.set("withdrawPremMTD", M.addnum(tempS.get("withdrawPremMTD"), withdrawPrem));
					tempS.set("pendingCase", temp.get("pendingCase"));
					tempS.set("pendingPrem", temp.get("pendingPrem"));
					if (paySub.get("sysDate").substring(0, 6).equals(endDate.substring(0, 6))) {
						tempS.set("withdrawCaseMMTD", M.addnum(tempS.get("withdrawCaseMMTD"), "1"));
						tempS.set("withdrawPremMMTD", M.addnum(tempS.get("withdrawPremMMTD"), withdrawPrem));
					}
				}
				temp.update();
				if (vDaily.contains(c804.get("cancelDate"))) {
					tempDaily.update();
				}
				if (tempS != null && c804.get("cancelDate").equals(endDate)) {
					tempS.update();
				}
			}
			String prefer = getPrefer(nba.get("tempPolicyNo"));
			String preferd = prefer.compareTo("00PMB") == 0 ? "00116" : prefer;
			preferd = preferd.trim().length() == 5 && !M.itis(preferd, '0') ? preferd : "";
			// The "B"+team, "P" and "C" rows here get YTD, MTD, MMTD and conclude fields, but no
			// tempDaily or tempS updates. Of these three, only the "P" row writes a listing line.
			if (preferd.trim().length() != 0
					&& temp.equal(preferd + TextUtility.fillString(vStatusCase, 4, false) + "B" + team)) {
				temp.set("withdrawCaseYTD", M.addnum(temp.get("withdrawCaseYTD"), "1"));
				temp.set("withdrawPremYTD", M.addnum(temp.get("withdrawPremYTD"), withdrawPrem));
				if (c804.get("cancelDate").substring(0, 6).equals(endDate.substring(0, 6))) {
					temp.set("withdrawCaseMTD", M.addnum(temp.get("withdrawCaseMTD"), "1"));
					temp.set("withdrawPremMTD", M.addnum(temp.get("withdrawPremMTD"), withdrawPrem));
					if (paySub.get("sysDate").substring(0, 6).equals(endDate.substring(0, 6))) {
						temp.set("withdrawCaseMMTD", M.addnum(temp.get("withdrawCaseMMTD"), "1"));
						temp.set("withdrawPremMMTD", M.addnum(temp.get("withdrawPremMMTD"), withdrawPrem));
					}
				}
				temp.set("concludeCase", M.addnum(temp.get("concludeCase"), "1"));
				temp.set("concludePrem", M.addnum(temp.get("concludePrem"), withdrawPrem));
				temp.update();
			}
			if (closeBranch.indexOf("PB") >= 0
					&& temp.equal(closeBranch + TextUtility.fillString(vStatusCase, 4, false) + "P")) {
				outCan.write(M.utos(c804.get("tempPolicyNo") + "|W\n"));
				temp.set("withdrawCaseYTD", M.addnum(temp.get("withdrawCaseYTD"), "1"));
				temp.set("withdrawPremYTD", M.addnum(temp.get("withdrawPremYTD"), withdrawPrem));
				if (c804.get("cancelDate").substring(0, 6).equals(endDate.substring(0, 6))) {
					temp.set("withdrawCaseMTD", M.addnum(temp.get("withdrawCaseMTD"), "1"));
					temp.set("withdrawPremMTD", M.addnum(temp.get("withdrawPremMTD"), withdrawPrem));
					if (paySub.get("sysDate").substring(0, 6).equals(endDate.substring(0, 6))) {
						temp.set("withdrawCaseMMTD", M.addnum(temp.get("withdrawCaseMMTD"), "1"));
						temp.set("withdrawPremMMTD", M.addnum(temp.get("withdrawPremMMTD"), withdrawPrem));
					}
				}
				temp.set("concludeCase", M.addnum(temp.get("concludeCase"), "1"));
				temp.set("concludePrem", M.addnum(temp.get("concludePrem"), withdrawPrem));
				temp.update();
			}
			String atWork = getAtWork(nba.get("tempPolicyNo"));
			atWork = atWork.trim().length() == 5 && !M.itis(atWork, '0') ? closeBranch : atWork;
			if (atWork.trim().length() != 0
					&& temp.equal(atWork + TextUtility.fillString(vStatusCase, 4, false) + "C")) {
				temp.set("withdrawCaseYTD", M.addnum(temp.get("withdrawCaseYTD"), "1"));
				temp.set("withdrawPremYTD", M.addnum(temp.get("withdrawPremYTD"), withdrawPrem));
				if (c804.get("cancelDate").substring(0, 6).equals(endDate.substring(0, 6))) {
					temp.set("withdrawCaseMTD", M.addnum(temp.get("withdrawCaseMTD"), "1"));
					temp.set("withdrawPremMTD", M.addnum(temp.get("withdrawPremMTD"), withdrawPrem));
					if (paySub.get("sysDate").substring(0, 6).equals(endDate.substring(0, 6))) {
						temp.set("withdrawCaseMMTD", M.addnum(temp.get("withdrawCaseMMTD"), "1"));
						temp.set("withdrawPremMMTD", M.addnum(temp.get("withdrawPremMMTD"), withdrawPrem));
					}
				}
				temp.set("concludeCase", M.addnum(temp.get("concludeCase"), "1"));
				temp.set("concludePrem", M.addnum(temp.get("concludePrem"), withdrawPrem));
				temp.update();
			}
		}
	}

	/**
	 * Running premium total of pending rows booked on the closed-branch "N" row. Only its
	 * initialiser and setPending set it, so it keeps growing across calls and across execute runs
	 * on the same instance.
	 */
	String pendingPrem = "0";

	/**
	 * Books one pending pay row. Every call adds its premium to pendingPrem on each matching row,
	 * while the case is booked once per policy: the "N" and "P" rows through newCase and vPending,
	 * the "B" and "C" rows through their own lists. Detail rows and memo rows are inserted only on
	 * a policy's first call.
	 */
	public void setPending(Vector vPending, Vector vPendingRm, Vector vPendingExtra, Vector vPendingAtWork,
			Mrecord memoApp, Mrecord pay, Mrecord nba, Mrecord dis) throws Exception {
		boolean newCase = false;
		String tempPolicyNo = pay.get("tempPolicyNo");
		// Returns with no change for a row whose sysDate passes M.itis(...,'0'), a row without an
		// application, or an application with a refuse record whose cancelDate is not after
		// endDate.
		if (M.itis(pay.get("sysDate"), '0')) {
			return;
		}
		if (!nba.equal(pay.get("tempPolicyNo"))) {
			return;
		}
		if (!M.itis(nba.get("applicationNo"), '0') && memoApp.equal(nba.get("applicationNo"))
				&& memoApp.get("cancelDate").compareTo(endDate) <= 0 && !M.itis(memoApp.get("cancelDate"), '0')) {
			return;
		}
		String branch = nba.get("caseOwnerBranch");
		if (dis.equal(nba.get("salesID"))) {
			branch = dis.get("parentStrID").substring(4, 9);
		}
		String closeBranch = checkCloseBranch(branch.compareTo("00PMB") == 0 ? "00116" : branch, DateInfo.sysDate());
		String team = getRmTeamCode(M.setlen(dis.get("employeeID").substring(2), 8));
		if (!vPending.contains(pay.get("tempPolicyNo"))) {
			newCase = true;
			vPending.add(pay.get("tempPolicyNo"));
		}
		String vStatusCase = nba.get("planCode");
		if (temp.equal(closeBranch + TextUtility.fillString(vStatusCase, 4, false) + "N") && isNumber(closeBranch)) {
			if (newCase) {
				temp.set("pendingCase", M.addnum(temp.get("pendingCase"), "1"));
			}
			outPen.write(M.utos(pay.get("tempPolicyNo") + " " + pay.get("premium") + "\n"));
			temp.set("pendingPrem", M.addnum(temp.get("pendingPrem"), pay.get("premium")));
			pendingPrem = M.addnum(pendingPrem, pay.get("premium"));
			temp.update();
		}
		String prefer = getPrefer(nba.get("tempPolicyNo"));
		String preferd = prefer.compareTo("00PMB") == 0 ? "00116" : prefer;
		preferd = preferd.trim().length() == 5 && !M.itis(preferd, '0') ? preferd : "";
		if (preferd.trim().length() != 0
				&& temp.equal(preferd + TextUtility.fillString(vStatusCase, 4, false) + "B" + team)) {
			if (!vPendingRm.contains(pay.get("tempPolicyNo"))) {
				temp.set("pendingCase", M.addnum(temp.get("pendingCase"), "1"));
				vPendingRm.add(pay.get("tempPolicyNo"));
			}
			temp.set("pendingPrem", M.addnum(temp.get("pendingPrem"), pay.get("premium")));
			temp.update();
		}
		if (closeBranch.indexOf("PB") >= 0
				&& temp.equal(closeBranch + TextUtility.fillString(vStatusCase, 4, false) + "P")) {
			if (newCase) {
				temp.set("pendingCase", M.addnum(temp.get("pendingCase"), "1"));
			}
			outPen.write(M.utos(pay.get("tempPolicyNo") + " " + pay.get("premium") + "\n"));
			temp.set("pendingPrem", M.addnum(temp.get("pendingPrem"), pay.get("premium")));
			temp.update();
		}
		String atWork = getAtWork(nba.get("tempPolicyNo"));
		atWork = atWork.trim().length() == 5 && !M.itis(atWork, '0') ? closeBranch : atWork;
		if (atWork.trim().length() != 0
				&& temp.equal(atWork + TextUtility.fillString(vStatusCase, 4, false) + "C")) {
			if (!vPendingAtWork.contains(pay.get("tempPolicyNo"))) {
				vPendingAtWork.add(pay.get("tempPolicyNo"));
				temp.set("pendingCase", M.addnum(temp.get("pendingCase"), "1"));
			}
			temp.set("pendingPrem", M.addnum(temp.get("pendingPrem"), pay.get("premium")));
			temp.update();
		}
		// Later rows of a policy that is already pending stop here, after the summary updates.
		if (!newCase) {
			return;
		}
		Mrecord payDetail = CFile.opens("pay_dsubmit@cimb");
		payDetail.start(1);
		String branchSubmit = "";
		// seq advances on every walked row, including rows dropped by the date test or lacking a
		// detail. The first row's branch is captured only when that row passes; otherwise
		// branchSubmit stays empty for the rows that follow. Rows after endDate are walked but not
		// inserted.
		int seq = 1;
		boolean found = payDetail.equal(tempPolicyNo);
		while (found && payDetail.get("tempPolicyNo").compareTo(tempPolicyNo) == 0) {
			if (payDetail.get("sysDate").trim().length() != 0 && !M.itis(payDetail.get("sysDate"), '0')
					&& payDetail.get("sysDate").compareTo(endDate) <= 0) {
				String[] vd = detail.getPendingDetail(payDetail, "");
				if (vd != null) {
					// every period carries the branch of the first one
					if (seq == 1) {
						branchSubmit = vd[11];
					} else {
						vd[11] = branchSubmit;
					}
					String detailBranch = vd[1];
					if (!checkExceptRegion(vd[0], detailBranch)) {
						if (seq == 1) {
							if (!checkExceptUI(payDetail.get("tempPolicyNo").trim())) {
								insertTempPending(vd, seq + "", "1");
							}
						} else if (!checkExceptUI(payDetail.get("tempPolicyNo").trim())) {
							insertTempPending(vd, seq + "", "0");
						}
					}
				}
			}
			found = payDetail.next();
			seq++;
		}
		// Memo rows for the policy up to endDate. A null or empty result leaves nothing to insert.
		Vector memoDetail = detail.getMemoDetail(tempPolicyNo, endDate);
		if (memoDetail == null) {
			return;
		}
		if (memoDetail.size() == 0) {
			return;
		}
		for (int i = 0; i < memoDetail.size(); i++) {
			String[] vd = (String[]) memoDetail.elementAt(i);
			String detailBranch = vd[1];
			if (!checkExceptRegion(vd[0], detailBranch) && !checkExceptUI(tempPolicyNo)) {
				insertTempMemo(vd);
			}
		}
	}

	/**
	 * Books the collected premiums in vColl for an issued policy, using each entry's [0] as period
	 * label, [1] as date and [2] as amount. Entries dated in the start year get an issue detail
	 * row and a listing line. Every entry, whatever its year, updates the collected and conclude
	 * fields of each matching summary row.
	 */
	private void setCollected(Vector vColl, Mrecord bmv, Mrecord nba, Mrecord dis) throws Exception {
		System.out.println("---> setCollected");
		Mrecord pay = CFile.opens("pay_dsubmit@cimb");
		pay.start(1);
		if (!pay.equal(bmv.get("tempPolicyNo"))) {
			System.out.println("\tcan not equal " + pay.name() + " by " + bmv.get("tempPolicyNo"));
			return;
		}
		if (!nba.equal(bmv.get("tempPolicyNo"))) {
			System.out.println("\tcan not equal " + nba.name() + " by " + bmv.get("tempPolicyNo"));
			return;
		}
		// The branch starts empty and is only filled from the distributor, as in setIssue.
		String branch = "";
		if (dis.equal(nba.get("salesID"))) {
			branch = dis.get("parentStrID").substring(4, 9);
		}
		String closeBranch = checkCloseBranch(branch.compareTo("00PMB") == 0 ? "00116" : branch, DateInfo.sysDate());

		String team_real = M.setlen(dis.get("employeeID").substring(2), 8);
		String team = getRmTeamCode(team_real);
		String vStatusCase = nba.get("planCode");
		// One issue detail array is shared by all entries. Its premium vd[10] and transaction date
		// vd[20] are overwritten for each entry before insertion.
		String[] vd = detail.getIssueDetail(bmv, pay);
		if (vd == null) {
			System.out.println("\tno detail");
			return;
		}
		for (int index = 0; index < vColl.size(); index++) {
			String[] vCollPrem = (String[]) vColl.get(index);

			if (vCollPrem[1].substring(0, 4).compareTo(startDate.substring(0, 4)) == 0) {
				vd[10] = vCollPrem[2];
				vd[20] = vCollPrem[1];
				// Region "PRE" skips the rest of this entry with continue, including the summary
				// updates.
				if (checkExceptRegion(vd[0], closeBranch)) {
					continue;
				}
				if (checkExceptUI(bmv.get("tempPolicyNo").trim()) == false) {
					outColDet.write(M.utos(bmv.get("tempPolicyNo") + "|"
							+ M.setlen(vCollPrem[2], 9) + "\n"));
					insertTempIssue(vd, vCollPrem[0], "0");
				}
			}
			// The "N" row also writes YTD, MTD and daily listing lines for each entry, with MTD
			// meaning the date shares its first six characters with endDate.
			if (temp.equal(closeBranch + TextUtility.fillString(vStatusCase, 4, false) + "N") == true
					&& isNumber(closeBranch)) {
				temp.set("collectedPremYTD", M.addnum(vCollPrem[2], temp.get("collectedPremYTD")));
				temp.set("concludePrem", M.addnum(vCollPrem[2], temp.get("concludePrem")));
				outColY.write(M.utos(bmv.get("tempPolicyNo") + "|"
						+ M.setlen(vCollPrem[2], 9) + "\n"));
				if (vCollPrem[1].substring(0, 6).equals(endDate.substring(0, 6))) {
					temp.set("collectedPremMTD", M.addnum(vCollPrem[2], temp
							.get("collectedPremMTD")));
					outColM.write(M.utos(bmv.get("tempPolicyNo") + "|"
							+ M.setlen(vCollPrem[2], 9) + "\n"));
				}
				if ((vDaily.contains(vCollPrem[1]) == true) && tempDaily.equal(closeBranch + TextUtility.fillString(vStatusCase, 4, false) + "N")) {
					tempDaily.set("collectedPremMTD", M.addnum(vCollPrem[2], tempDaily.get("collectedPremMTD")));
					outColD.write(M.utos(bmv.get("tempPolicyNo") + "|" + M.setlen(vCollPrem[2], 9) + "\n"));
				}
				if (vCollPrem[1].equals(endDate)) {
					if (tempS != null && tempS.equal(closeBranch + TextUtility.fillString(vStatusCase, 4, false) + "N")) {
						tempS.set("collectedPremMTD", M.addnum(vCollPrem[2], tempS.get("collectedPremMTD")));
					}
				}
				if (tempS != null && vCollPrem[1].equals(endDate)) {
					tempS.set("pendingPrem", temp.get("pendingPrem"));
				}
				temp.update();
				if ((vDaily.contains(vCollPrem[1]) == true)) {
					tempDaily.update();
				}
				if (tempS != null && vCollPrem[1].equals(endDate)) {
					tempS.update();
				}
			}
			String prefer = getPrefer(nba.get("tempPolicyNo"));
			String preferd = prefer.compareTo("00PMB") == 0 ? "00116" : prefer;
			preferd = preferd.trim().length() == 5 && M.itis(preferd, '0') != true ? preferd : "";
			if (preferd.trim().length() != 0
					&& temp.equal(preferd + TextUtility.fillString(vStatusCase, 4, false) + "B" + team)) {
				temp.set("collectedPremYTD", M.addnum(vCollPrem[2], temp.get("collectedPremYTD")));
				temp.set("concludePrem", M.addnum(vCollPrem[2], temp.get("concludePrem")));
				if (vCollPrem[1].substring(0, 6).equals(endDate.substring(0, 6))) {
					temp.set("collectedPremMTD", M.addnum(vCollPrem[2], temp.get("collectedPremMTD")));
				}
				if (vCollPrem[1].equals(endDate)) {
					if (tempS != null && tempS.equal(preferd + TextUtility.fillString(vStatusCase, 4, false) + "B")) {
						tempS.set("collectedPremMTD", M.addnum(vCollPrem[2], tempS.get("collectedPremMTD")));
					}
				}
				temp.update();
				if (tempS != null && vCollPrem[1].equals(endDate)) {
					tempS.update();
				}
			}
			if (closeBranch.indexOf("PB") >= 0 && temp.equal(closeBranch + TextUtility.fillString(vStatusCase, 4, false) + "P")) {
				temp.set("collectedPremYTD", M.addnum(vCollPrem[2], temp.get("collectedPremYTD")));
				temp.set("concludePrem", M.addnum(vCollPrem[2], temp.get("concludePrem")));

				if (vCollPrem[1].substring(0, 6).equals(endDate.substring(0, 6))) {
					temp.set("collectedPremMTD", M.addnum(vCollPrem[2], temp.get("collectedPremMTD")));
				}
				if (vCollPrem[1].equals(endDate) && tempS != null && tempS.equal(closeBranch + TextUtility.fillString(vStatusCase, 4, false) + "P")) {
					tempS.set("collectedPremMTD", M.addnum(vCollPrem[2], tempS.get("collectedPremMTD")));
				}
				temp.update();
				if (tempS != null && vCollPrem[1].equals(endDate)) {
					tempS.update();
				}
			}

			String atWork = getAtWork(nba.get("tempPolicyNo"));
			atWork = atWork.trim().length() == 5 && M.itis(atWork, '0') != true ? closeBranch : atWork;
			if (atWork.trim().length() != 0
					&& temp.equal(atWork + TextUtility.fillString(vStatusCase, 4, false) + "C")) {
				temp.set("collectedPremYTD", M.addnum(vCollPrem[2], temp.get("collectedPremYTD")));
				temp.set("concludePrem", M.addnum(vCollPrem[2], temp.get("concludePrem")));

				if (vCollPrem[1].substring(0, 6).equals(endDate.substring(0, 6))) {
					temp.set("collectedPremMTD", M.addnum(vCollPrem[2], temp.get("collectedPremMTD")));
				}
				if (vCollPrem[1].equals(endDate) && tempS != null && tempS.equal(atWork + TextUtility.fillString(vStatusCase, 4, false) + "C")) {
					tempS.set("collectedPremMTD", M.addnum(vCollPrem[2], tempS.get("collectedPremMTD")));
				}
				temp.update();
				if (tempS != null && vCollPrem[1].equals(endDate)) {
					tempS.update();
				}
			}
		}
	}

	/**
	 * Delegates to checkEx. The handlers call this form with a tempPolicyNo and normalise the
	 * result themselves.
	 */
	public String getPrefer(String tempPolicyNo) {
		return checkEx.getPrefer(tempPolicyNo);
	}

	public String getPrefer(String tempPolicyNo, String branchCode, String recorderBranch) {
		return checkEx.getPrefer(tempPolicyNo, branchCode, recorderBranch);
	}

	public String getPrivateBranch(String tempPolicyNo) {
		return checkEx.getPrivateBranch(tempPolicyNo);
	}

	public String getPrivateBranch(String tempPolicyNo, String regionCode, String branchCode) {
		return checkEx.getPrivateBranch(tempPolicyNo, regionCode, branchCode);
	}

	public String getAtWork(String tempPolicyNo) {
		return checkEx.getAtWork(tempPolicyNo);
	}

	public String getAtWork(String tempPolicyNo, String zoneCode, String branchCode) {
		return checkEx.getAtWork(tempPolicyNo, zoneCode, branchCode);
	}

	public String getRmParent(String employeeID) {
		return checkEx.getRmParent(employeeID);
	}

	/**
	 * Every handler calls this with employeeID minus its first two characters, passed through
	 * M.setlen with 8.
	 */
	public String getRmTeamCode(String employeeID) {
		return checkEx.getRmTeamCode(employeeID);
	}

	/**
	 * Copies the submit detail array into one tempSubmit row and inserts it. vd must hold at least
	 * 29 entries (index 28), or ArrayIndexOutOfBoundsException is thrown. A1 fills time with
	 * setSubmit's running row number, and A2 fills case with "1" for a main case and "0"
	 * otherwise.
	 */
	private void insertTempSubmit(String[] vd, String A1, String A2) {
		tempSubmit.set("regionCode", vd[0]);
		tempSubmit.set("branchCode", vd[1]);
		tempSubmit.set("branchName", vd[2]);
		tempSubmit.set("policyRef", vd[3]);
		tempSubmit.set("premium", vd[4]);
		tempSubmit.set("planName", vd[5]);
		tempSubmit.set("branchSubmit", vd[6]);
		tempSubmit.set("citizenID", vd[7]);
		tempSubmit.set("insuredFName", vd[8]);
		tempSubmit.set("insuredLName", vd[9]);
		tempSubmit.set("sellerCode", vd[10]);
		tempSubmit.set("sellerName", vd[11]);
		tempSubmit.set("sellerPosition", vd[12]);
		tempSubmit.set("sumAssured", vd[13]);
		tempSubmit.set("mode", vd[14]);
		tempSubmit.set("group", vd[15]);
		tempSubmit.set("referalID", vd[16]);
		tempSubmit.set("referalName", vd[17]);
		tempSubmit.set("transactionDate", vd[18]);
		tempSubmit.set("time", A1);
		tempSubmit.set("productType", vd[19]);
		tempSubmit.set("case", A2);
		tempSubmit.set("zoneCode", vd[20]);
		tempSubmit.set("codeBE", vd[21]);
		tempSubmit.set("nameBE", vd[22]);
		tempSubmit.set("codeBH", vd[23]);
		tempSubmit.set("nameBH", vd[24]);
		tempSubmit.set("nameVP", vd[25]);
		tempSubmit.set("rmLeaderID", vd[26]);
		tempSubmit.set("rmLeaderName", vd[27]);
		tempSubmit.set("rmTeam", vd[28]);
		tempSubmit.insert();
	}

	/**
	 * Issue layout: vd needs at least 31 entries. A1 fills payPeriod, such as "0101" from setIssue
	 * or an entry's first element from setCollected, and A2 fills the case flag.
	 */
	private void insertTempIssue(String[] vd, String A1, String A2) {
		tempIssue.set("regionCode", vd[0]);
		tempIssue.set("branchCode", vd[1]);
		tempIssue.set("branchName", vd[2]);
		tempIssue.set("policyNo", vd[3]);
		tempIssue.set("remark", vd[4]);
		tempIssue.set("planName", vd[5]);
		tempIssue.set("citizenID", vd[6]);
		tempIssue.set("insuredFName", vd[7]);
		tempIssue.set("insuredLName", vd[8]);
		tempIssue.set("sumAssured", vd[9]);
		tempIssue.set("premium", vd[10]);
		tempIssue.set("branchSubmit", vd[11]);
		tempIssue.set("changeStatusDate", vd[12]);
		tempIssue.set("staffID", vd[13]);
		tempIssue.set("staffName", vd[14]);
		tempIssue.set("policyRef", vd[15]);
		tempIssue.set("mode", vd[16]);
		tempIssue.set("group", vd[17]);
		tempIssue.set("referalID", vd[18]);
		tempIssue.set("referalName", vd[19]);
		tempIssue.set("transactionDate", vd[20]);
		tempIssue.set("payPeriod", A1);
		tempIssue.set("productType", vd[21]);
		tempIssue.set("case", A2);
		tempIssue.set("zoneCode", vd[22]);
		tempIssue.set("codeBE", vd[23]);
		tempIssue.set("nameBE", vd[24]);
		tempIssue.set("codeBH", vd[25]);
		tempIssue.set("nameBH", vd[26]);
		tempIssue.set("nameVP", vd[27]);
		tempIssue.set("rmLeaderID", vd[28]);
		tempIssue.set("rmLeaderName", vd[29]);
		tempIssue.set("rmTeam", vd[30]);
		tempIssue.insert();
	}

	/**
	 * Withdraw layout: vd needs at least 29 entries. vd[18] fills submitDate, which callers set to
	 * the submit date before inserting.
	 */
	private void insertTempWithdraw(String[] vd, String A1, String A2) {
		tempWithdraw.set("regionCode", vd[0]);
		tempWithdraw.set("branchCode", vd[1]);
		tempWithdraw.set("branchName", vd[2]);
		tempWithdraw.set("policyRef", vd[3]);
		tempWithdraw.set("remark", vd[4]);
		tempWithdraw.set("planName", vd[5]);
		tempWithdraw.set("citizenID", vd[6]);
		tempWithdraw.set("insuredFName", vd[7]);
		tempWithdraw.set("insuredLName", vd[8]);
		tempWithdraw.set("sumInsured", vd[9]);
		tempWithdraw.set("netPrem", vd[10]);
		tempWithdraw.set("changeStatusDate", vd[11]);
		tempWithdraw.set("staffID", vd[12]);
		tempWithdraw.set("staffName", vd[13]);
		tempWithdraw.set("mode", vd[14]);
		tempWithdraw.set("group", vd[15]);
		tempWithdraw.set("referalID", vd[16]);
		tempWithdraw.set("referalName", vd[17]);
		tempWithdraw.set("submitDate", vd[18]);
		tempWithdraw.set("payPeriod", A1);
		tempWithdraw.set("productType", vd[19]);
		tempWithdraw.set("case", A2);
		tempWithdraw.set("zoneCode", vd[20]);
		tempWithdraw.set("codeBE", vd[21]);
		tempWithdraw.set("nameBE", vd[22]);
		tempWithdraw.set("codeBH", vd[23]);
		tempWithdraw.set("nameBH", vd[24]);
		tempWithdraw.set("nameVP", vd[25]);
		tempWithdraw.set("rmLeaderID", vd[26]);
		tempWithdraw.set("rmLeaderName", vd[27]);
		tempWithdraw.set("rmTeam", vd[28]);
		tempWithdraw.insert();

	}

	/**
	 * Cancel layout: the withdraw columns, with issueDate in place of submitDate at vd[18].
	 * Callers set vd[18] to the issue date before inserting.
	 */
	private void insertTempCancel(String[] vd, String A1, String A2) {
		tempCancel.set("regionCode", vd[0]);
		tempCancel.set("branchCode", vd[1]);
		tempCancel.set("branchName", vd[2]);
		tempCancel.set("policyRef", vd[3]);
		tempCancel.set("remark", vd[4]);
		tempCancel.set("planName", vd[5]);
		tempCancel.set("citizenID", vd[6]);
		tempCancel.set("insuredFName", vd[7]);
		tempCancel.set("insuredLName", vd[8]);
		tempCancel.set("sumInsured", vd[9]);
		tempCancel.set("netPrem", vd[10]);
		tempCancel.set("changeStatusDate", vd[11]);
		tempCancel.set("staffID", vd[12]);
		tempCancel.set("staffName", vd[13]);
		tempCancel.set("mode", vd[14]);
		tempCancel.set("group", vd[15]);
		tempCancel.set("referalID", vd[16]);
		tempCancel.set("referalName", vd[17]);
		tempCancel.set("issueDate", vd[18]);
		tempCancel.set("payPeriod", A1);
		tempCancel.set("productType", vd[19]);
		tempCancel.set("case", A2);
		tempCancel.set("zoneCode", vd[20]);
		tempCancel.set("codeBE", vd[21]);
		tempCancel.set("nameBE", vd[22]);
		tempCancel.set("codeBH", vd[23]);
		tempCancel.set("nameBH", vd[24]);
		tempCancel.set("nameVP", vd[25]);
		tempCancel.set("rmLeaderID", vd[26]);
		tempCancel.set("rmLeaderName", vd[27]);
		tempCancel.set("rmTeam", vd[28]);
		tempCancel.insert();
	}

	/**
	 * Pending layout: vd needs at least 29 entries. A1 fills time with setPending's seq as text,
	 * and A2 fills the case flag.
	 */
	private void insertTempPending(String[] vd, String A1, String A2) {
		tempPending.set("regionCode", vd[0]);
		tempPending.set("branchCode", vd[1]);
		tempPending.set("branchName", vd[2]);
		tempPending.set("policyRef", vd[3]);
		tempPending.set("remark", vd[4]);
		tempPending.set("planName", vd[5]);
		tempPending.set("citizenID", vd[6]);
		tempPending.set("insuredFName", vd[7]);
		tempPending.set("insuredLName", vd[8]);
		tempPending.set("sumInsured", vd[9]);
		tempPending.set("netPrem", vd[10]);
		tempPending.set("branchSubmit", vd[11]);
		tempPending.set("staffID", vd[12]);
		tempPending.set("staffName", vd[13]);
		tempPending.set("mode", vd[14]);
		tempPending.set("group", vd[15]);
		tempPending.set("referalID", vd[16]);
		tempPending.set("referalName", vd[17]);
		tempPending.set("transactionDate", vd[18]);
		tempPending.set("time", A1);
		tempPending.set("productType", vd[19]);
		tempPending.set("case", A2);
		tempPending.set("zoneCode", vd[20]);
		tempPending.set("codeBE", vd[21]);
		tempPending.set("nameBE", vd[22]);
		tempPending.set("codeBH", vd[23]);
		tempPending.set("nameBH", vd[24]);
		tempPending.set("nameVP", vd[25]);
		tempPending.set("rmLeaderID", vd[26]);
		tempPending.set("rmLeaderName", vd[27]);
		tempPending.set("rmTeam", vd[28]);
		tempPending.insert();
	}

	/**
	 * Memo layout: vd needs at least 35 entries and carries its own sequence at vd[20]. There is
	 * no case flag.
	 */
	private void insertTempMemo(String[] vd) {
		tempMemo.set("regionCode", vd[0]);
		tempMemo.set("branchCode", vd[1]);
		tempMemo.set("branchName", vd[2]);
		tempMemo.set("staffID", vd[3]);
		tempMemo.set("staffName", vd[4]);
		tempMemo.set("policyRef", vd[5]);
		tempMemo.set("insuredFName", vd[6]);
		tempMemo.set("insuredLName", vd[7]);
		tempMemo.set("planName", vd[8]);
		tempMemo.set("sumInsured", vd[9]);
		tempMemo.set("netPrem", vd[10]);
		tempMemo.set("appReceiveDate", vd[11]);
		tempMemo.set("mode", vd[12]);
		tempMemo.set("group", vd[13]);
		tempMemo.set("referalID", vd[14]);
		tempMemo.set("referalName", vd[15]);
		tempMemo.set("nameBE", vd[16]);
		tempMemo.set("nameBH", vd[17]);
		tempMemo.set("transactionDate", vd[18]);
		tempMemo.set("productType", vd[19]);
		tempMemo.set("sequence", vd[20]);
		tempMemo.set("memoGroup", vd[21]);
		tempMemo.set("memoCode", vd[22]);
		tempMemo.set("memoDescription", vd[23]);
		tempMemo.set("memoRequestDate", vd[24]);
		tempMemo.set("pendingDays", vd[25]);
		tempMemo.set("zoneCode", vd[26]);
		tempMemo.set("codeBE", vd[27]);
		tempMemo.set("nameBE", vd[28]);
		tempMemo.set("codeBH", vd[29]);
		tempMemo.set("nameBH", vd[30]);
		tempMemo.set("nameVP", vd[31]);
		tempMemo.set("rmLeaderID", vd[32]);
		tempMemo.set("rmLeaderName", vd[33]);
		tempMemo.set("rmTeam", vd[34]);
		tempMemo.insert();
	}

	/**
	 * Delegates branch resolution to RteCheckClosedBranch.checkTransfer. Every handler passes
	 * DateInfo.sysDate() as the date.
	 */
	public String checkCloseBranch(String nbapp_branchCode, String sysDate) throws Exception {
		return clo.checkTransfer(nbapp_branchCode, sysDate);
	}

	/**
	 * Accessors for the summary files built by initTempTL. getTemp returns tempS, which initTempTL
	 * sets to null.
	 */
	public TempMasicFile getTempFile() {
		return temp;
	}

	public TempMasicFile getTempFileDaily() {
		return tempDaily;
	}

	public TempMasicFile getTemp() {
		return tempS;
	}

	/**
	 * True when the trimmed branch is non-empty and contains no ASCII letter. For example, "00116"
	 * passes and "00PB1" fails on its letters, while digits mixed with spaces or punctuation still
	 * pass. Only branches that pass get the "N" row.
	 */
	public boolean isNumber(String branch) {
		if (branch.trim().length() == 0) return false;
		for (int i = 0; i < branch.length(); i++) {
			char c = branch.charAt(i);
			if (('a' <= c && c <= 'z') || ('A' <= c && c <= 'Z')) return false;
		}
		return true;
	}

	public static void main(String[] ap) {
	}

}
