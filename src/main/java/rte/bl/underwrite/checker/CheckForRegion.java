package rte.bl.underwrite.checker;

import java.util.Vector;

import insure.PlanType;
import insure.UnwCondition;
import manit.M;
import manit.Mrecord;
import manit.rte.Result;
import rte.CheckParam;
import rte.Mrte;
import rte.RteException;
import rte.bl.underwrite.urte.ApproveApplication;
import rte.bl.underwrite.urte.ForwardApp;
import rte.search.underwrite.checker.CheckFIYC;
import utility.cfile.CFile;
import utility.support.Branch;
import utility.underwrite.MessageText;
import utility.underwrite.NewBMI;

/**
 * The region's check of an application, and its approval when nothing stops it. Parameter
 * {regionCode, underwriter, yymm, applicationNo, "Y"}; "Y" means the case is ready to approve,
 * so a case for head office is forwarded there (ForwardApp).
 * <p>
 * The outcome is the status: 100 approved (the value is the policy number that
 * ApproveApplication took), 101 for head office, 103 for the operation staff (premium not paid
 * in full, body data or health answers missing), 105 a failure while approving (an application
 * approved already ends so), 9 an application or insured person not found. Every status but 100
 * ends the task through exit with its message.
 * <p>
 * The checks are those on the application itself, as RtePUNWCheckForRegion makes them: the
 * insured's ID and card, nationality and foreign address, plans issued at head office only, for
 * the bank channel (ADC) the BMI and the health answers, and a yellow card of the insured
 * (CheckFIYC). The history searches of the other servers are not repeated here.
 */
public class CheckForRegion extends Mrte {

	static final int APPROVE = 100;
	static final int SEND_TO_HEAD = 101;
	static final int OPERATE = 103;
	static final int EXCEPTION = 105;
	static final int NOT_FOUND = 9;
	/** The health questions an ADC applicant must answer N (question 06 must be Y). */
	static final java.util.List<String> MUST_BE_NO = java.util.Arrays.asList("02", "03", "04", "07", "08");

	protected String regionCode, empID, yymm, appno;
	protected Mrecord appln, insured;

	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param, 0) && ((String[]) param).length >= 4;
	}

	public Object result(Object param) throws Exception {
		String[] p = (String[]) param;
		regionCode = p[0];
		empID = p[1];
		yymm = p[2];
		appno = p[3];
		boolean readyToApprove = p.length > 4 && p[4].compareTo("Y") == 0;
		dequeue();
		if (!CFile.isFileExist("cunderwrite", "appln" + yymm))
			exit("no application " + appno, NOT_FOUND);
		appln = CFile.opens("cunderwrite", "appln" + yymm);
		insured = CFile.opens("cbranch", "nbinsured");
		try {
			if (!appln.equal(appno))
				exit("no application " + appno, NOT_FOUND);
			if (!insured.equal(appln.get("tempPolicyNo")))
				exit("no insured person of application " + appno, NOT_FOUND);
			try {
				checkProcess();
				return approve();
			} catch (RteException e) {
				if (e.status() == SEND_TO_HEAD && readyToApprove)
					new ForwardApp().forwardApp(regionCode, appln.get("branch"), appln.get("tempPolicyNo"), e.getMessage());
				throw e;
			} catch (Exception e) {
				exit(e.getMessage(), EXCEPTION);
				return null;
			}
		} finally {
			appln.close();
			insured.close();
		}
	}

	/** Takes the application off the region's check queues. */
	private void dequeue() {
		for (String q : new String[] {"region_checkqueueo", "region_checkqueuei", "region_checkqueuep"}) {
			Mrecord queue = CFile.openbuild("cunderwrite", q);
			try {
				if (queue.equal(regionCode + appno)) {
					queue.delete();
					return;
				}
			} finally {
				queue.close();
			}
		}
	}

	/** The checks; a case that may not be approved here ends through exit. */
	protected void checkProcess() throws Exception {
		String idNo = appln.get("idNo");
		String planCode = appln.get("planCode");
		if (idNo.length() > 0 && "067".indexOf(idNo.charAt(0)) >= 0)
			exit("the insured's ID number " + idNo.trim() + " is not a Thai citizen's", SEND_TO_HEAD);
		if (appln.get("cardType").compareTo("04") == 0 && idNo.trim().length() >= 3 && !idNo.startsWith("THA"))
			exit("the insured holds a foreign passport", SEND_TO_HEAD);
		if (insured.get("national1").trim().length() != 0 && insured.get("national1").compareTo("THA") != 0)
			exit("the insured is not of Thai nationality", SEND_TO_HEAD);
		Mrecord fAdr = CFile.openbuild("cunderwrite", "foreignadr" + yymm);
		try {
			for (boolean f = fAdr.equalGreat(appno); f && fAdr.get("applicationNo").equals(appno); f = fAdr.next())
				if (fAdr.get("countryCode").trim().length() > 0)
					exit("the insured lives or works abroad", SEND_TO_HEAD);
		} finally {
			fAdr.close();
		}
		// Plans issued at head office only; region P99 may sell BPH up to a sum of 100000.
		if (UnwCondition.issueAtHead(planCode)
				&& !(regionCode.compareTo("P99") == 0 && planCode.compareTo("BPH") == 0
						&& M.cmps(M.setlen(appln.get("lifeSum"), 9), "000100000") <= 0))
			exit(MessageText.PLAN_NOT_SALE_IN_BRANCH, SEND_TO_HEAD);
		if (Branch.isADC(appln.get("branch")) && !PlanType.isGIOPlan(planCode)) {
			Mrecord info = CFile.openbuild("cunderwrite", "appinfo" + yymm);
			try {
				if (info.equal(appno) && M.cmps(info.get("height"), "0") > 0 && M.cmps(info.get("weight"), "0") > 0
						&& !NewBMI.acceptBMI(appln.get("sex"), appln.get("birthDate"), appln.get("effectiveDate"),
								info.get("height"), info.get("weight"), PlanType.isPAPlan(planCode) ? "P" : "O"))
					exit(MessageText.OVER_WEIGHT_HEIGHT, SEND_TO_HEAD);
			} finally {
				info.close();
			}
			// Questions 02, 03, 04, 07 and 08 must be answered N and 06 Y.
			Mrecord ans = CFile.openbuild("cunderwrite", "healthans" + yymm);
			try {
				for (boolean f = ans.equalGreat(appno); f && ans.get("applicationNo").equals(appno); f = ans.next()) {
					String q = ans.get("questionNo");
					String want = q.equals("06") ? "Y" : MUST_BE_NO.contains(q) ? "N" : null;
					if (want != null && !ans.get("answer").startsWith(want))
						exit(MessageText.HEALTH_PROBLEM, SEND_TO_HEAD);
				}
			} finally {
				ans.close();
			}
		}
		Vector<String> ids = new Vector<String>();
		ids.add(idNo);
		Vector<String[]> names = new Vector<String[]>();
		names.add(new String[] {appln.get("firstName"), appln.get("lastName")});
		if (((Boolean) new CheckFIYC().result(new Object[] {ids, names})).booleanValue())
			exit(MessageText.HEALTH_PROBLEM, SEND_TO_HEAD);
	}

	/** What must be in place before approval, then the approval itself. */
	private Result approve() throws Exception {
		if (yymm.compareTo("7777") != 0) {
			// The outstanding premium may be up to 500 baht outside region P99 and the bank channel.
			String due = M.subnum(num(appln.get("totalPrem")), num(appln.get("totalPaid")));
			String allowed = regionCode.compareTo("P99") != 0 && !Branch.isADC(regionCode) && !Branch.isADC(appln.get("branch"))
					? "500" : "0";
			if (M.cmps(M.setlen(due, 12), M.setlen(allowed, 12)) > 0 && !due.startsWith("-"))
				exit("premium outstanding " + M.edits(due), OPERATE);
		}
		if (Branch.isADC(appln.get("branch")) && !PlanType.isGIOPlan(appln.get("planCode"))) {
			Mrecord info = CFile.openbuild("cunderwrite", "appinfo" + yymm);
			try {
				if (!info.equal(appno) || M.cmps(info.get("weight"), "0") <= 0 || M.cmps(info.get("height"), "0") <= 0)
					exit("no weight and height of the insured", OPERATE);
			} finally {
				info.close();
			}
			if (!PlanType.isPAPlan(appln.get("planCode")) && answers() != 8)
				exit("the health answers are not complete", OPERATE);
		}
		appln.set("underwriter", empID);
		if (!appln.update())
			throw new Exception("update of appln" + yymm + "@cunderwrite failed (error " + appln.lastError() + ")");
		String[] args = {regionCode, regionCode, appno, yymm, String.valueOf(PlanType.planType(appln.get("planCode"))),
				appln.get("hivFlag"), Branch.isADC(appln.get("branch")) ? appln.get("underwriter") : ""};
		String policyNo = new ApproveApplication().result(args).toString();
		if (Branch.isADC(appln.get("branch")))
			adcMaster(policyNo);
		return new Result(policyNo, APPROVE);
	}

	private static String num(String s) {
		return M.numeric(s.trim()) ? s.trim() : "0";
	}

	/** The number of answers to questions 01 to 08. */
	private int answers() {
		Mrecord ans = CFile.openbuild("cunderwrite", "healthans" + yymm);
		try {
			int n = 0;
			for (boolean f = ans.equalGreat(appno); f && ans.get("applicationNo").equals(appno); f = ans.next())
				if (ans.get("questionNo").compareTo("01") >= 0 && ans.get("questionNo").compareTo("08") <= 0)
					n++;
			return n;
		} finally {
			ans.close();
		}
	}

	/** The bank channel's policy: its seller and the seller's location (adcmaster@adc). */
	private void adcMaster(String policyNo) throws Exception {
		Mrecord nb = CFile.opens("cbranch", "nbapplication");
		Mrecord master = CFile.openbuild("adc", "adcmaster");
		Mrecord dis = CFile.opens("cunderwrite", "distributor");
		try {
			if (!nb.equal(appln.get("tempPolicyNo")) || master.equal(policyNo))
				return;
			String salesID = nb.get("salesID");
			master.set(' ');
			master.set("policyNo", policyNo);
			master.set("sellerID", salesID.length() >= 9 ? salesID.substring(5, 9) : salesID.trim());
			if (dis.equal(salesID)) {
				String parent = dis.get("parentStrID");
				dis.start(3);
				if (dis.equal(parent))
					master.set("locationID", dis.get("salesID"));
			}
			if (!master.insert())
				throw new Exception("insert into adcmaster@adc failed (error " + master.lastError() + ")");
		} finally {
			nb.close();
			master.close();
			dis.close();
		}
	}
}
