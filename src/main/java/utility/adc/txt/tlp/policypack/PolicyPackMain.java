package utility.adc.txt.tlp.policypack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import manit.MasicOutputStream;
import manit.rte.Result;

import utility.adc.txt.tlp.policypack.plan.PolicyPack;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * Writes the policy-pack text files of one partner channel (TL branch and bank) for a date range:
 * one file a plan pack added with addPolicyIssue, and one file a group of balloon packs (the hire
 * purchase plan with its balloon plan) added with addBalloonPolicyIssue. A file holds a head line
 * (HeadDetail) and one detail line a policy (PrintPattern), and is written only when the plan has
 * policies. Issue files go to /tmp/, re-issue files to /tmp/reissue/; the callers copy them on
 * from there and read what was written through the getVector... lists.
 */
public class PolicyPackMain {

	/** Search mode of RteGetPolicyIssue: policies issued (daily file) in the date range. */
	public static final String BY_POLICYDATE = "P";
	/** Search mode of RteGetPolicyIssue: packs retrieved (sendpolicypack) in the range, not yet sent. */
	public static final String BY_RETRIEVEDATE = "R";
	/** Argument of generateTextFile/generateBalloonTextFile for the re-issue files. */
	public static final String RE_ISSUE = "REISSUE";
	public static final String ISSUE = "ISSUE";

	/**
	 * Packs retrieved from this time on wait for the next day: the afternoon round, which must end
	 * by 14:00, then still takes everything retrieved in the morning.
	 */
	static final String SEND_CUT_TIME = "120000";

	static final String ISSUE_FOLDER = "/tmp/";
	static final String REISSUE_FOLDER = "/tmp/reissue/";
	static final String SERVER = "blcunderwrite";

	private final String branchCode;
	private final String bankCode;
	private final String sdate;
	private final String edate;
	private final boolean isSended;

	private final Vector<PolicyPack> policyIssue = new Vector<PolicyPack>();
	private final Vector<PolicyPack> balloonPolicyIssue = new Vector<PolicyPack>();

	private final Vector<String> vectorFileSended = new Vector<String>();
	private final Vector<String> vectorReIssueFileSended = new Vector<String>();
	private final Vector<String> vectorPlanOfFileSended = new Vector<String>();
	private final Vector<String> vectorPolicyNoSended = new Vector<String>();
	private final Vector<String> vectorPlanPolicyNoSended = new Vector<String>();

	/**
	 * isSended "T" (a test or repeat run) takes every policy issued in the range, packs already
	 * sent included; otherwise only the packs retrieved in the range and not yet sent are taken.
	 */
	public PolicyPackMain(String branchCode, String bankCode, String sdate, String edate, boolean isSended) {
		this.branchCode = branchCode;
		this.bankCode = bankCode;
		this.sdate = sdate;
		this.edate = edate;
		this.isSended = isSended;
	}

	/** The date a pack retrieved at time (HHmmss) is sent: today, or the next day from the cut. */
	public static String decideSendDate(String time) {
		String today = DateInfo.sysDate();
		return time.compareTo(SEND_CUT_TIME) < 0 ? today : DateInfo.nextDay(today, 1);
	}

	/** A null pack (an unknown plan code) is skipped. */
	public void addPolicyIssue(PolicyPack pack) {
		if (pack != null) policyIssue.add(pack);
	}

	public void addBalloonPolicyIssue(PolicyPack pack) {
		if (pack != null) balloonPolicyIssue.add(pack);
	}

	public void clearBalloonPolicyIssue() {
		balloonPolicyIssue.clear();
	}

	public void generateTextFile() {
		generateTextFile(ISSUE);
	}

	/** One file a plan pack, in the order the packs were added. */
	public void generateTextFile(String type) {
		for (PolicyPack pack : policyIssue) {
			ArrayList<PolicyPack> one = new ArrayList<PolicyPack>();
			one.add(pack);
			generate(one, type);
		}
	}

	public void generateBalloonTextFile() {
		generateBalloonTextFile(ISSUE);
	}

	/** One file for all the balloon packs added since the last clear. */
	public void generateBalloonTextFile(String type) {
		if (!balloonPolicyIssue.isEmpty()) generate(new ArrayList<PolicyPack>(balloonPolicyIssue), type);
	}

	/** Issue files written, as paths. */
	public Vector<String> getVectorFileSended() {
		return vectorFileSended;
	}

	/** Re-issue files written, as paths. */
	public Vector<String> getVectorReIssueFileSended() {
		return vectorReIssueFileSended;
	}

	/** The plan code(s) of each file written, in the order of the files ("LE16,LE17" for a balloon file). */
	public Vector<String> getVectorPlanOfFileSended() {
		return vectorPlanOfFileSended;
	}

	/** Every policy written to a file. */
	public Vector<String> getVectorPolicyNoSended() {
		return vectorPolicyNoSended;
	}

	/** "planCode:policyNo" of each main policy written, for stamping it as sent (linked CP policies are not listed). */
	public Vector<String> getVectorPlanPolicyNoSended() {
		return vectorPlanPolicyNoSended;
	}

	private void generate(ArrayList<PolicyPack> packs, String type) {
		boolean reIssue = RE_ISSUE.equals(type);
		String plans = "";
		for (PolicyPack p : packs)
			plans += (plans.length() == 0 ? "" : ",") + p.getPlanCode();
		System.out.println("PolicyPackMain " + (reIssue ? "RE-ISSUE " : "ISSUE ") + branchCode + " " + bankCode + " "
				+ sdate + "-" + edate + " plans " + plans);

		// policyNo -> {tag, planCode}; a policy found twice (a CP listed with its HP) is written once
		Map<String, String[]> found = new LinkedHashMap<String, String[]>();
		if (reIssue) {
			for (PolicyPack p : packs)
				collect(found, call("rte.bl.adc.report.tlp.RteGetPolicyReIssue",
						new String[] {branchCode, bankCode, sdate, edate, p.getPlanCode()}));
		} else {
			collect(found, call("rte.bl.adc.report.tlp.RteGetPolicyIssue", new String[] {branchCode, bankCode, sdate,
					edate, plans, isSended ? BY_POLICYDATE : BY_RETRIEVEDATE}));
		}
		if (found.isEmpty()) {
			System.out.println("  no policy of " + plans);
			return;
		}

		String detailTask = reIssue ? "rte.bl.adc.report.tlp.RteGetPolicyReIssueDetail"
				: "rte.bl.adc.report.tlp.RteGetPolicyIssueDetail";
		ArrayList<String[]> written = new ArrayList<String[]>();
		ArrayList<Hashtable<String, String>> details = new ArrayList<Hashtable<String, String>>();
		for (Map.Entry<String, String[]> e : found.entrySet()) {
			Object d = call(detailTask, new String[] {e.getValue()[1], e.getKey()});
			if (!(d instanceof Hashtable)) {
				System.out.println("  no detail of " + e.getKey() + " (" + e.getValue()[1] + "), not written");
				continue;
			}
			@SuppressWarnings("unchecked")
			Hashtable<String, String> h = (Hashtable<String, String>) d;
			details.add(h);
			written.add(new String[] {e.getKey(), e.getValue()[0], e.getValue()[1]});
		}
		if (details.isEmpty()) return;

		PolicyPack first = packs.get(0);
		String folder = reIssue ? REISSUE_FOLDER : ISSUE_FOLDER;
		String path = folder + fileName(packs, first);
		MasicOutputStream out = null;
		try {
			new File(folder).mkdirs();
			out = new MasicOutputStream(path);
			HeadDetail.printHead(out, HeadDetail.getHeadDetail(branchCode, bankCode, first.getPlanCode()));
			for (Hashtable<String, String> h : details)
				PrintPattern.printDetail(out, h);
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
			System.out.println("  CAN NOT WRITE " + path);
			return;
		} finally {
			try {
				if (out != null) out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		System.out.println("  wrote " + path + " (" + details.size() + " policies)");

		(reIssue ? vectorReIssueFileSended : vectorFileSended).add(path);
		vectorPlanOfFileSended.add(plans);
		for (String[] w : written) {
			vectorPolicyNoSended.add(w[0]);
			if (w[1].trim().length() == 0) vectorPlanPolicyNoSended.add(w[2] + ":" + w[0]);
		}
	}

	/** TLI_Cert_<partner>_<plan[_plan]>_<end date>_R<round>.txt */
	private String fileName(ArrayList<PolicyPack> packs, PolicyPack first) {
		String abb = BankAssure.abb(bankCode, branchCode);
		String name = "TLI_Cert_" + (abb == null || abb.trim().length() == 0 ? bankCode : abb.trim());
		for (PolicyPack p : packs)
			name += "_" + p.getPlanCode();
		return name + "_" + first.getEdate() + "_R" + first.getRound() + ".txt";
	}

	/** Entries "policyNo:tag:planCode"; the tasks answer a message String on failure and null for none. */
	private static void collect(Map<String, String[]> found, Object value) {
		if (value instanceof String) {
			System.out.println("  " + value);
			return;
		}
		if (!(value instanceof String[])) return;
		for (String entry : (String[]) value) {
			String[] p = entry.split(":");
			if (p.length < 3 || found.containsKey(p[0])) continue;
			found.put(p[0], new String[] {p[1], p[2]});
		}
	}

	private static Object call(String task, String[] param) {
		Result r = PublicRte.getResult(SERVER, task, param);
		if (r == null) return null;
		if (r.status() != 0) {
			System.out.println("  " + task + " failed: " + r.value());
			return null;
		}
		return r.value();
	}
}
