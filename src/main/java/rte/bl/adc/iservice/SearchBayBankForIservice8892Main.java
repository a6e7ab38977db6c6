/*
 * Finds bank-channel insurance records (applications, ordinary policies and mortgage certificates)
 * in many keyed record files and gathers display data for a search screen. startProcess reads a
 * request array whose first character picks the mode. For modes 1, 5 and 6 it also normalizes the
 * branch/SME code and sets isBranch and userlogin, then it calls one search method. Page-1
 * searches append 24-slot String rows to the shared vResult through masterInsertData,
 * certInsertData or appInsertData; page 2 appends flat detail values to the same vector, and page
 * 3 returns its own vector of job rows. vResult is never cleared, so results from every call on
 * one instance pile up.
 */
package rte.bl.adc.iservice;

import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.Record;

import rte.Mrte;

import utility.adc.BF;
import utility.address.AddressFnc;
import utility.cfile.CFile;
import utility.prename.Prename;
import utility.service.Service;
import utility.support.DateInfo;
import utility.support.StatusInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.UNW;

/**
 * Request entry point is result(Object), inherited from Mrte and overridden below to take the
 * request as a String array.
 */
public class SearchBayBankForIservice8892Main extends Mrte {
	InputStreamReader in1 = new InputStreamReader(System.in);
	BufferedReader br = new BufferedReader(in1);

	/**
	 * Accepts any parameter object; the request array is only checked where startProcess indexes
	 * into it.
	 */
	public boolean paramOK(Object param) {
		return true;
	}

	/**
	 * userlogin keeps the normalized code from the last mode 1, 5 or 6 request. isBranch chooses
	 * which ownership check the searches use: when true, the seller's parentStrID must match the
	 * code; when false, the bank record's smeCode must match it.
	 */
	String userlogin = "";
	boolean isBranch = false;

	/**
	 * Building an instance is enough, because the constructor itself runs one fixed request.
	 */
	public static void main(String[] args) {
		new SearchBayBankForIservice8892Main();
	}

	public SearchBayBankForIservice8892Main() {
		try {
			// Fixed mode-1 request: blank ID, code "245", two encoded name strings and a blank
			// policy number. Since policy number and ID are blank, searchPage1 uses the name
			// search, and "245" has three characters, so it becomes the branch code "00245".
			result(new String[] { "1", "", "245", M.stou("\u00bb\u00d1\u00b3\u00b3\u00b7\u00d1\u00b5"),
					M.stou("\u00b8\u00b9\u00b8\u00d1\u00ad\u00b9\u00b9\u00b7\u00ec"), "" });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public Object result(Object o) throws Exception {
		// Any argument that is not a String[] throws ClassCastException to the caller. Slot
		// layout: [0] mode, [1] ID or application number, [2] branch/SME code, [3]/[4] first/last
		// name or from/to month, [5] policy number.
		return startProcess(((String[]) o));
	}

	Vector vResult = new Vector();

	public Object startProcess(String[] ss) {
		String bayBranch = ss[2];
		try {
			// The 'B' test runs before the 'M' test, so "BM123" becomes "123" but "MB123" becomes
			// "B123". A code that is blank after trimming is not stripped.
			if (bayBranch.trim().length() > 0 && bayBranch.charAt(0) == 'B')
				bayBranch = bayBranch.substring(1);
			if (bayBranch.trim().length() > 0 && bayBranch.charAt(0) == 'M')
				bayBranch = bayBranch.substring(1);
			System.out.println("SME/BRANCH = " + bayBranch);
			// Only modes 1, 5 and 6 update isBranch and userlogin; modes 2 and 3 keep whatever the
			// last request left.
			if (ss[0].charAt(0) == '1' || ss[0].charAt(0) == '5' || ss[0].charAt(0) == '6') {
				if (bayBranch.trim().length() == 3) {
					isBranch = true;
					// Pads to five characters (for example "245" becomes "00245") so it can be
					// compared directly with characters 4..8 of a distributor's parentStrID.
					bayBranch = "00" + bayBranch;
				} else if (bayBranch.trim().length() == 5 && M.itis(bayBranch.substring(0, 2), '0'))
					isBranch = true;
				else
					isBranch = false;
				userlogin = bayBranch;
			}

			if (ss[0].charAt(0) == '1')
				return searchPage1(ss[1], bayBranch, ss[3], ss[4], ss[5]);
			else if (ss[0].charAt(0) == '2')
				return searchPage2(ss[1]);
			else if (ss[0].charAt(0) == '3')
				return searchPage3(ss[1]);
			else if (ss[0].charAt(0) == '5')
				return searchPage1ByApproveDate(bayBranch, ss[3], ss[4]);
			else if (ss[0].charAt(0) == '6')
				return searchPage1ByDueDate(bayBranch, ss[3], ss[4]);
		} catch (Exception e) {
			// Any exception, including an index error from an empty mode or a short array, is
			// printed and ends with null. An unknown mode also falls through to null.
			e.printStackTrace();
			System.out.println("err.. " + e.getMessage());
		}
		return null;
	}

	/**
	 * Returns the shared vResult. Search order: policy number first, then ID, then name. If all
	 * three are blank, vResult is returned unchanged.
	 */
	public Object searchPage1(String bayidNoInsured, String bayBranch, String bayfirstName,
			String baylastName, String baypolicyNo) throws Exception {
		System.out.println("bayidNoInsured.length() " + bayidNoInsured.length() + " |  = "
				+ bayidNoInsured);
		System.out.println("bayBranch.length() " + bayBranch.length() + " |  = " + bayBranch);
		System.out.println("bayfirstname.length() " + bayfirstName.length() + " | = " + bayfirstName);
		System.out.println("baylastname.length() " + baylastName.length() + " | = " + baylastName);
		System.out.println("baypolicyNo.length() " + baypolicyNo.length() + " | = " + baypolicyNo);

		if (baypolicyNo.trim().length() > 0)
			findByPolicyNo(bayBranch, baypolicyNo);
		else if (bayidNoInsured.trim().length() != 0)
			findByCitizenID(bayidNoInsured, bayBranch);
		else if (bayfirstName.trim().length() > 0 || baylastName.trim().length() > 0)
			findByName(bayBranch, bayfirstName, baylastName);
		return vResult;
	}

	/**
	 * Follows a chain of lookups: application by policy number, month appln record, bank movement,
	 * ownership check, policy master or certificate, seller, branch check, and finally one row.
	 * Each failed step closes the handles opened so far and returns without adding anything.
	 */
	private void findByPolicyNo(String bayBranch, String baypolicyNo) throws Exception {
		Mrecord app = CFile.opens("nbapplication@cbranch");
		// Key 3 makes equal() match the policy number instead of the temporary policy number used
		// by the other searches.
		app.start(3);
		if (!app.equal(baypolicyNo)) {
			System.out.println("Record Not Found In " + app.name());
			app.close();
			return;
		}
		// Each application month has its own appln file, named from the application's yymm.
		Mrecord appln = CFile.opens("appln" + app.get("yymm") + "@cunderwrite");
		if (!appln.equal(app.get("applicationNo"))) {
			app.close();
			appln.close();
			return;
		}
		Mrecord bank = CFile.opens("bankmovement@adc");
		if (!bank.equal(BankAssure.BAY + app.get("tempPolicyNo"))) {
			System.out.println("Record Not Found In " + bank.name());
			app.close();
			appln.close();
			bank.close();
			return;
		}

		// SME rule: smeCode must be non-blank, share its first character with the code, and match
		// it from the third character on. Example: code "S0123" and smeCode "S9123" give "123" =
		// "123", so they match; the second character is never compared.
		if (!isBranch) {
			if (bank.get("smeCode").trim().length() == 0
					|| bank.get("smeCode").charAt(0) != bayBranch.charAt(0)
					|| (bank.get("smeCode").trim().substring(2)
							.compareTo(bayBranch.trim().substring(2)) != 0)) {
				System.out.println("Is not onwner sme " + bank.get("smeCode"));
				app.close();
				appln.close();
				bank.close();
				return;
			}
		} else {
			// Branch users are turned away when the row has a real SME code. Blank codes, codes
			// that pass M.itis with '0', and codes starting with "DSA" all pass.
			if (bank.get("smeCode").trim().length() != 0 && !M.itis(bank.get("smeCode"), '0')
					&& !bank.get("smeCode").startsWith("DSA")) {
				System.out.println("Is sme " + bank.get("smeCode") + " no br ");
				app.close();
				appln.close();
				bank.close();
				return;
			}
		}

		Mrecord mst = CFile.opens("ordmast@mstpolicy");
		Mrecord cert = CFile.opens("cert@mortgage");

		// MRTA plans are found in cert under planCode+policy number. Other plans must exist in
		// ordmast, and then the policy's salesID replaces the application's salesID.
		boolean isMRTA = PlanType.isBankMRTA(app.get("planCode"));
		String salesId = app.get("salesID");
		if (!isMRTA) {
			if (!mst.equal(baypolicyNo)) {
				System.out.println("Record Not Found In " + mst.name());
				app.close();
				appln.close();
				bank.close();
				mst.close();
				cert.close();
				return;
			}
			salesId = mst.get("salesID");

		} else {
			if (!cert.equal(app.get("planCode") + baypolicyNo)) {
				System.out.println("Record Not Found In " + cert.name());
				app.close();
				appln.close();
				bank.close();
				mst.close();
				cert.close();
				return;
			}
		}

		Mrecord dis = CFile.opens("distributor@cunderwrite");
		if (!dis.equal(salesId)) {
			System.out.println("Record Not Found In " + mst.name());
			app.close();
			appln.close();
			bank.close();
			mst.close();
			cert.close();
			dis.close();
			return;
		}

		// Branch rule: characters 4..8 of parentStrID must equal the padded code, e.g. "00245".
		// The parentStrID must therefore be at least nine characters long.
		if (isBranch && (dis.get("parentStrID").substring(4, 9).compareTo(bayBranch) != 0)) {
			System.out.println("Is not onwner sme " + bank.get("smeCode"));
			app.close();
			appln.close();
			bank.close();
			mst.close();
			cert.close();
			dis.close();
			return;
		}

		Mrecord del = CFile.opens("delivery@adc");
		Mrecord name = CFile.opens("name@mstperson");
		Mrecord per = CFile.opens("person@mstperson");
		Mrecord job = CFile.opens("job" + app.get("yymm") + "@cunderwrite");
		if (isMRTA) {
			CFile.opens("detcert@mortgage").close();

			System.out.println("Find Detail CL PolicyNo = " + baypolicyNo);

			certInsertData(dis, bank, app, del, cert, name, per, job, appln.get("status"));
		} else {
			Mrecord rider = CFile.opens("rider@mstpolicy");
			Mrecord extra = CFile.opens("extrapremium@mstpolicy");

			System.out.println("Find Detail OL PolicyNo = " + baypolicyNo);

			masterInsertData(dis, bank, app, del, mst, name, per, rider, extra, job,
					appln.get("status"));

			rider.close();
			extra.close();
		}
		del.close();
		name.close();
		per.close();
		app.close();
		bank.close();
		mst.close();
		dis.close();
		job.close();
		appln.close();
		cert.close();
	}

	/**
	 * Builds one ordinary-policy row. The name, person and delivery handles are repositioned for
	 * this policy. On a miss, the record goes through BF.initRecord before its fields are read,
	 * instead of keeping the position left by an earlier row.
	 */
	private void masterInsertData(Mrecord dis, Mrecord bank, Mrecord app, Mrecord del,
			Mrecord mst, Mrecord name, Mrecord per, Mrecord rider, Mrecord extra, Mrecord job,
			String uwStatus) throws Exception {
		// Row slots: 0 temp policy, 1 plan name, 2 OL/CL, 3 policy or cert no, 4 ID, 5 uw status,
		// 6 status group, 7-8 insured name, 9 sum, 10 premium, 11 extra premium, 12 issue, 13
		// receive, 14 due, 15 employee ID without its first two characters, 16-17 seller name, 18
		// effective, 19 fax or submit, 20 return, 21 application no, 22 "Type", 23 book string.
		String[] data = new String[24];

		if (!name.equal(mst.get("nameID")))
			BF.initRecord(name);

		if (!per.equal(name.get("personID")))
			BF.initRecord(per);

		if (!del.equal(app.get("yymm") + app.get("applicationNo")))
			BF.initRecord(del);

		// Service.currentStatus recomputes the two status/date pairs from the stored values and
		// the due date. The pairs are written only into the in-memory mst buffer (no update call
		// follows), so groupStatus and the 'F' test below see the recomputed status.
		String[] currentStatus = Service.currentStatus(mst.get("policyNo"),
				mst.get("policyStatus1"), mst.get("policyStatusDate1"), mst.get("policyStatus2"),
				mst.get("policyStatusDate2"), mst.get("dueDate"));
		mst.set("policyStatus1", currentStatus[0]);
		mst.set("policyStatusDate1", currentStatus[1]);
		mst.set("policyStatus2", currentStatus[2]);
		mst.set("policyStatusDate2", currentStatus[3]);

		// Underwriting codes "M" and "N" become fixed display texts. "N" is replaced only when the
		// bank issue date fails the M.itis '0' test; other codes pass through unchanged.
		if (uwStatus.compareTo("M") == 0)
			uwStatus = M.stou("\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4");
		if (uwStatus.compareTo("N") == 0 && !(M.itis(bank.get("issueDate"), '0')))
			uwStatus = M.stou("\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00c3\u00cd\u00e3\u00ba\u00a4\u00d3\u00a2\u00cd\u00b5\u00d1\u00c7\u00a8\u00c3\u00d4\u00a7");

		String risPrem = "0";
		// Premium = life premium plus the sum of all rider premiums for the policy. Example: life
		// 1000 with riders 200 and 300 gives 1500.
		risPrem = findRiderPremium(mst.get("policyNo"), rider);

		data[0] = app.get("tempPolicyNo");
		data[1] = BankAssure.chTHPlanName(BankAssure.BAY, mst.get("planCode"));
		data[2] = "OL";
		data[3] = mst.get("policyNo");
		data[4] = per.get("referenceID");
		data[5] = uwStatus;
		data[6] = groupStatus(mst.get("policyStatus1"));
		data[7] = name.get("firstName");
		data[8] = name.get("lastName");
		data[9] = mst.get("sum");
		data[10] = M.addnum(mst.get("lifePremium"), risPrem);
		data[11] = findExtraPremium(mst.get("policyNo"), extra);
		data[12] = bank.get("issueDate");
		data[13] = del.get("receiveDate");
		// Status 'F' shows a zero due date; every other status shows the policy's dueDate.
		data[14] = mst.get("policyStatus1").equals("F") ? "00000000" : mst.get("dueDate");
		data[15] = dis.get("employeeID").substring(2);
		data[16] = dis.get("firstName");
		data[17] = dis.get("lastName");
		data[18] = mst.get("effectiveDate");
		// Uses the fax date when it is set; otherwise, when it passes the M.itis '0' test, uses
		// the submit date.
		data[19] = (M.itis(bank.get("faxApp"), '0') ? bank.get("submitApp") : bank.get("faxApp"));
		data[21] = app.get("applicationNo");
		data[20] = bank.get("returnDate");
		data[22] = "Type";
		data[23] = getALLBook(app.get("applicationNo"), job);
		vResult.add(data);
	}

	/**
	 * Same row layout as masterInsertData, built for a mortgage certificate. Premium is
	 * life+TPD+ADD and extra is extra+extraTPD. Status comes from statCer without recomputation,
	 * the due date is always zero, and the plan name is looked up by the cert's policyNo field.
	 */
	void certInsertData(Mrecord dis, Mrecord bank, Mrecord app, Mrecord del, Mrecord cert,
			Mrecord name, Mrecord per, Mrecord job, String uwStatus) {
		String[] data = new String[24];
		if (!name.equal(cert.get("nameID")))
			BF.initRecord(name);

		if (!per.equal(name.get("personID")))
			BF.initRecord(per);

		if (!del.equal(app.get("yymm") + app.get("applicationNo")))
			BF.initRecord(del);

		if (uwStatus.compareTo("M") == 0)
			uwStatus = M.stou("\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4");
		if (uwStatus.compareTo("N") == 0 && !(M.itis(bank.get("issueDate"), '0')))
			uwStatus = M.stou("\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00c3\u00cd\u00e3\u00ba\u00a4\u00d3\u00a2\u00cd\u00b5\u00d1\u00c7\u00a8\u00c3\u00d4\u00a7");

		data[0] = app.get("tempPolicyNo");
		data[1] = BankAssure.chTHPlanName(BankAssure.BAY, cert.get("policyNo"));
		data[2] = "CL";
		data[3] = cert.get("certNo");
		data[4] = per.get("referenceID");
		data[5] = uwStatus;
		data[6] = groupStatus(cert.get("statCer"));
		data[7] = name.get("firstName");
		data[8] = name.get("lastName");
		data[9] = cert.get("lifeSum");
		data[10] = M.addnum(cert.get("lifePremium"),
				M.addnum(cert.get("tpdPremium"), cert.get("addPremium")));
		data[11] = M.addnum(cert.get("extraPremium"), cert.get("extraTpdPremium"));
		data[12] = bank.get("issueDate");
		data[13] = del.get("receiveDate");
		data[14] = "00000000";
		data[15] = dis.get("employeeID").substring(2);
		data[16] = dis.get("firstName");
		data[17] = dis.get("lastName");
		data[18] = cert.get("effectiveDate");
		data[19] = (M.itis(bank.get("faxApp"), '0') ? bank.get("submitApp") : bank.get("faxApp"));
		data[21] = app.get("applicationNo");
		data[20] = bank.get("returnDate");
		data[22] = "Type";
		data[23] = getALLBook(app.get("applicationNo"), job);
		vResult.add(data);
	}

	/**
	 * Builds a row for an application that has no matching policy or certificate yet. Insured data
	 * comes from nbinsured by temp policy number, slot 3 is blank, slot 6 is "-", and premium
	 * figures come from findPremium.
	 */
	void appInsertData(Mrecord dis, Mrecord bank, Mrecord app, Mrecord del, Mrecord insured,
			Mrecord rider, Mrecord job, String uwStatus) {
		String[] data = new String[24];

		if (!insured.equal(app.get("tempPolicyNo")))
			BF.initRecord(insured);

		if (!del.equal(app.get("yymm") + app.get("applicationNo")))
			BF.initRecord(del);

		if (uwStatus.compareTo("M") == 0)
			uwStatus = M.stou("\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4");
		if (uwStatus.compareTo("N") == 0 && !(M.itis(bank.get("issueDate"), '0')))
			uwStatus = M.stou("\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00c3\u00cd\u00e3\u00ba\u00a4\u00d3\u00a2\u00cd\u00b5\u00d1\u00c7\u00a8\u00c3\u00d4\u00a7");

		boolean isMRTA = PlanType.isBankMRTA(app.get("planCode"));

		// findPremium returns {summed premium, summed extras, sum of the matching rider}. Those go
		// to slots 10, 11 and 9; extras are shown as "0" when the bank issue date passes the
		// M.itis '0' test.
		String[] prem = findPremium(app.get("tempPolicyNo"), rider);
		data[0] = app.get("tempPolicyNo");
		data[1] = BankAssure.chTHPlanName(BankAssure.BAY, app.get("planCode"));

		data[2] = (isMRTA ? "CL" : "OL");
		data[3] = "";
		data[4] = insured.get("idNo");
		data[5] = uwStatus;
		data[6] = "-";
		data[7] = insured.get("firstName");
		data[8] = insured.get("lastName");
		data[9] = prem[2];
		data[10] = prem[0];
		data[11] = (M.itis(bank.get("issueDate"), '0') ? "0" : prem[1]);
		data[12] = bank.get("issueDate");
		data[13] = del.get("receiveDate");
		data[14] = "00000000";
		data[15] = dis.get("employeeID").substring(2);
		data[16] = dis.get("firstName");
		data[17] = dis.get("lastName");
		data[18] = app.get("effectiveDate");
		data[19] = (M.itis(bank.get("faxApp"), '0') ? bank.get("submitApp") : bank.get("faxApp"));
		data[21] = app.get("applicationNo");
		data[20] = bank.get("returnDate");
		data[22] = "Type";
		data[23] = getALLBook(app.get("applicationNo"), job);
		vResult.add(data);
	}

	/**
	 * Walks job records for appNo and keeps process 10, 11 or U4 entries whose remark lacks
	 * "cancel". Each kept entry becomes remark%%sendDate%%psReceiveDate, and entries are joined by
	 * "%#". Example: two matches give "r1%%d1%%p1%#r2%%d2%%p2". The job file's current key must
	 * order records by applicationNo.
	 */
	String getALLBook(String appNo, Mrecord job) {
		String b = "";
		for (boolean pass = job.equalGreat(appNo); pass
				&& job.get("applicationNo").compareTo(appNo) == 0; pass = job.next()) {
			if ((job.get("processNo").compareTo("10") == 0
					|| job.get("processNo").compareTo("11") == 0 || job.get("processNo")
					.compareTo("U4") == 0)
					&& job.get("remark").indexOf("cancel") < 0) {
				b += job.get("remark") + "%%" + job.get("sendDate") + "%%"
						+ job.get("psReceiveDate") + "%#";
			}
		}
		// Removes the "%#" left after the last entry. An empty result stays "".
		if (b.length() != 0)
			b = b.substring(0, b.length() - 2);
		System.out.println("allBook --> " + b);
		return b;

	}

	/**
	 * Page-1 search over bank movements whose issue date falls within the months from bayfromDate
	 * to baytoDate (each "mm/yyyy"). Each movement is joined to its application and checked for
	 * ownership and seller, then produces one row of type 0, 1 or 2.
	 */
	public Object searchPage1ByApproveDate(String bayBranch, String bayfromDate, String baytoDate)
			throws Exception {
		System.out.println("searchPage1ByApproveDate");
		Mrecord bank = CFile.opens("bankmovement@adc");
		// Key 4 orders records by bank code and issue date. The loop starts at BAY+first day and
		// stops at the first record past the end day or with a different bank code.
		if (!bank.start(4))
			throw new Exception("cann't start key 4 in " + bank.name() + " error="
					+ bank.lastError());
		Mrecord app = CFile.opens("nbapplication@cbranch");
		Mrecord rider = CFile.opens("nbrider@cbranch");
		Mrecord appIns = CFile.opens("nbinsured@cbranch");
		Mrecord name = CFile.opens("name@mstperson");
		Mrecord per = CFile.opens("person@mstperson");
		Mrecord cert = CFile.opens("cert@mortgage");
		Mrecord dis = CFile.opens("distributor@cunderwrite");
		Mrecord mst = CFile.opens("ordmast@mstpolicy");
		Mrecord del = CFile.opens("delivery@adc");
		Mrecord rte = CFile.opens("rider@mstpolicy");
		Mrecord extra = CFile.opens("extrapremium@mstpolicy");
		Mrecord job = null;
		Mrecord appln = null;
		String bayfromDate2 = getDate(bayfromDate, "01");
		// Day "31" works for every month because yyyymmdd strings compare character by character,
		// so yyyymm31 is at least as large as any real date in that month.
		String baytoDate2 = getDate(baytoDate, "31");
		System.out.println("beginDate = " + bayfromDate2);
		for (boolean pass = bank.equalGreat(BankAssure.BAY + bayfromDate2); pass
				&& bank.get("issueDate").compareTo(baytoDate2) <= 0
				&& bank.get("bankCode").compareTo(BankAssure.BAY) == 0; pass = bank.next()) {

			System.out.println("tempPolicyNo = " + bank.get("tempPolicyNo"));
			if (app.equal(bank.get("tempPolicyNo"))) {
				System.out.println("pass..1");
				if (!isBranch) {
					if (bank.get("smeCode").trim().length() == 0
							|| bank.get("smeCode").charAt(0) != bayBranch.charAt(0)
							|| (bank.get("smeCode").trim().substring(2)
									.compareTo(bayBranch.trim().substring(2)) != 0)) {
						System.out.println("Is not onwner sme " + bank.get("smeCode"));
						continue;
					}
				} else {
					if (bank.get("smeCode").trim().length() != 0
							&& !M.itis(bank.get("smeCode"), '0')) {
						System.out.println("Is sme " + bank.get("smeCode") + " no br ");
						continue;
					}
				}
				System.out.println("pass..2");

				// 0 = application only, 1 = ordinary policy, 2 = mortgage certificate
				int type2 = 0;
				boolean isMRTA = PlanType.isBankMRTA(app.get("planCode"));
				String salesId = app.get("salesID");
				if (!isMRTA) {
					if (mst.equal(app.get("policyNo"))) {
						type2 = 1;
						salesId = mst.get("salesID");
					}
				} else {
					if (cert.equal(app.get("planCode") + app.get("policyNo"))) {
						type2 = 2;
					}
				}

				System.out.println("pass..2-1 salesID = " + salesId);
				System.out.println("pass..2-1 disFile.name() = " + dis.name());
				// Rows whose seller is missing from the distributor file are dropped without a
				// message.
				if (dis.equal(salesId)) {
					System.out.println("pass..3");
					if (isBranch
							&& (dis.get("parentStrID").substring(4, 9).compareTo(bayBranch) != 0)) {
						continue;
					}

					System.out.println("pass..4");
					// The appln/job pair for one month is cached and reopened only when the
					// application's yymm changes the job file name. Both are always opened and
					// closed together, so appln is null exactly when job is null.
					if (job == null
							|| job.name().compareTo(
									"job" + app.get("yymm") + "@cunderwrite") != 0) {
						if (job != null) {
							job.close();
							appln.close();
						}
						appln = CFile.opens("appln" + app.get("yymm") + "@cunderwrite");
						job = CFile.opens("job" + app.get("yymm") + "@cunderwrite");
					}

					// A missing appln record is initialized, so its status is read from an
					// initialized record instead of the previous application's.
					if (!appln.equal(app.get("applicationNo")))
						BF.initRecord(appln);

					if (type2 == 0)
						appInsertData(dis, bank, app, del, appIns, rider, job, appln.get("status"));
					else if (type2 == 1)
						masterInsertData(dis, bank, app, del, mst, name, per, rte, extra, job,
								appln.get("status"));
					else if (type2 == 2)
						certInsertData(dis, bank, app, del, cert, name, per, job, appln.get("status"));
				}
			}
		}
		System.out.println("vResult.size() --> " + vResult.size());
		bank.close();
		app.close();
		appIns.close();
		name.close();
		per.close();
		cert.close();
		dis.close();
		mst.close();
		del.close();
		rte.close();
		extra.close();
		rider.close();
		if (job != null) {
			job.close();
			appln.close();
		}

		return vResult;
	}

	/**
	 * Reads bank movements backwards from BAY+end day and stops at another bank code or at an
	 * issue date that passes the M.itis '0' test. Issue dates have no lower bound; the month range
	 * filters the policy due date instead. Only issued ordinary policies produce rows.
	 */
	public Object searchPage1ByDueDate(String bayBranch, String baythirdfromDate, String baythirdtoDate)
			throws Exception {
		Mrecord bank = CFile.opens("bankmovement@adc");
		if (!bank.start(4))
			throw new Exception("cann't start key 4 in " + bank.name() + " error="
					+ bank.lastError());
		Mrecord app = CFile.opens("nbapplication@cbranch");
		Mrecord name = CFile.opens("name@mstperson");
		Mrecord per = CFile.opens("person@mstperson");
		Mrecord dis = CFile.opens("distributor@cunderwrite");
		Mrecord mst = CFile.opens("ordmast@mstpolicy");
		Mrecord del = CFile.opens("delivery@adc");

		Mrecord rte = CFile.opens("rider@mstpolicy");
		Mrecord extra = CFile.opens("extrapremium@mstpolicy");
		Mrecord job = null;
		Mrecord appln = null;
		String bayfromDate2 = getDate(baythirdfromDate, "01");
		String baytoDate2 = getDate(baythirdtoDate, "31");
		System.out.println("beginDate = " + bayfromDate2);
		System.out.println("endDate = " + baytoDate2);
		System.out.println("owner = " + bayBranch);

		for (boolean pass = bank.equalLess(BankAssure.BAY + baytoDate2); pass
				&& bank.get("bankCode").compareTo(BankAssure.BAY) == 0
				&& !M.itis(bank.get("issueDate"), '0'); pass = bank.previous()) {
			System.out.println("tempPolicyNo = > " + bank.get("tempPolicyNo"));
			if (app.equal(bank.get("tempPolicyNo"))) {
				// Applications without a policy number are skipped, since only policies have a due
				// date to filter on.
				if (M.itis(app.get("policyNo"), '0'))
					continue;
				if (!isBranch) {
					if (bank.get("smeCode").trim().length() == 0
							|| bank.get("smeCode").charAt(0) != bayBranch.charAt(0)
							|| (bank.get("smeCode").trim().substring(2)
							.compareTo(bayBranch.trim().substring(2)) != 0)) {
						System.out.println("Is not onwner sme " + bank.get("smeCode"));
						continue;
					}
				} else {
					if (bank.get("smeCode").trim().length() != 0
							&& !M.itis(bank.get("smeCode"), '0')) {
						System.out.println("Is sme " + bank.get("smeCode") + " no br ");
						continue;
					}
				}
				System.out.println("PolicyNo = > " + app.get("policyNo"));
				if (mst.equal(app.get("policyNo"))) {
					System.out.println("dueDate = > " + mst.get("dueDate"));
					if (mst.get("dueDate").compareTo(bayfromDate2) >= 0
							&& mst.get("dueDate").compareTo(baytoDate2) <= 0) {

						// A due policy whose seller is missing is logged as "Exit..1" and adds no
						// row.
						if (!dis.equal(mst.get("salesID"))) {
							System.out.println("Exit..1");
						} else {
							if (isBranch) {
								System.out.println("branch = "
										+ dis.get("parentStrID").substring(4, 9));
								if (dis.get("parentStrID").substring(4, 9).compareTo(bayBranch) != 0) {
									System.out.println("Exit..2");
									continue;
								}
							}

							if (job == null
									|| job.name().compareTo(
									"job" + app.get("yymm") + "@cunderwrite") != 0) {
								if (job != null) {
									job.close();
									appln.close();
								}
								appln = CFile.opens("appln" + app.get("yymm") + "@cunderwrite");
								job = CFile.opens("job" + app.get("yymm") + "@cunderwrite");
							}

							if (!appln.equal(app.get("applicationNo")))
								BF.initRecord(appln);

							masterInsertData(dis, bank, app, del, mst, name, per, rte, extra, job,
									appln.get("status"));
							System.out.println("vResult.size() --> " + vResult.size());
						}
					}
				}
			}
		}
		System.out.println("vResult.size() --> " + vResult.size());

		bank.close();
		app.close();
		name.close();
		per.close();
		dis.close();
		mst.close();
		del.close();
		rte.close();
		extra.close();
		if (job != null) {
			job.close();
			appln.close();
		}
		return vResult;
	}

	/**
	 * Collects distinct citizen IDs whose last name starts with baylastName and whose first name
	 * starts with bayfirstName, from both the person master (via personID) and pending insured
	 * records. It then runs findByCitizenID once per ID. A blank prefix passes every startsWith
	 * test.
	 */
	private void findByName(String bayBranch, String bayfirstName, String baylastName)
			throws Exception {
		Vector citizenIdVec = new Vector();
		Mrecord insFile = CFile.opens("nbinsured@cbranch");
		Mrecord nmFile = CFile.opens("name@mstperson");
		Mrecord perFile = CFile.opens("person@mstperson");

		// Key 3 orders names by last name, so the prefix scan can stop at the first non-matching
		// record.
		nmFile.start(3);
		for (boolean pass = nmFile.equalGreat(baylastName); pass
				&& nmFile.get("lastName").startsWith(baylastName); pass = nmFile.next()) {
			if (nmFile.get("firstName").startsWith(bayfirstName)) {
				if (perFile.equal(nmFile.get("personID")))
					if (!citizenIdVec.contains(perFile.get("referenceID")))
						citizenIdVec.add(perFile.get("referenceID"));
			}
		}

		insFile.start(1);
		for (boolean pass = insFile.equalGreat(baylastName); pass
				&& insFile.get("lastName").startsWith(baylastName); pass = insFile.next()) {
			if (insFile.get("firstName").startsWith(bayfirstName)) {
				if (!citizenIdVec.contains(insFile.get("idNo")))
					citizenIdVec.add(insFile.get("idNo"));
			}
		}

		insFile.close();
		nmFile.close();
		perFile.close();
		for (int i = 0; i < citizenIdVec.size(); i++) {
			findByCitizenID((String) citizenIdVec.elementAt(i), bayBranch);
		}
	}

	/**
	 * First finds issued business: person by ID, each of that person's names, then every ordinary
	 * policy and certificate under each name, each passed to findByPolicyNo. Then it adds pending
	 * applications for the same ID. Their policy numbers are skipped when already listed in vCard.
	 */
	private void findByCitizenID(String bayidNo, String bayBranch) throws Exception {
		Vector vCard = new Vector();
		Mrecord per = CFile.opens("person@mstperson");
		if (!per.start(1))
			throw new Exception("cann't start 1 key in " + per.name() + " error=" + per.lastError());
		Mrecord name = CFile.opens("name@mstperson");
		if (!name.start(1))
			throw new Exception("cann't start 1 key in " + name.name() + " error="
					+ name.lastError());
		Mrecord mst = CFile.opens("ordmast@mstpolicy");

		if (!mst.start(1))
			throw new Exception("cann't start 1 key in " + mst.name() + " error=" + mst.lastError());
		Mrecord cert = CFile.opens("cert@mortgage");

		if (!cert.start(1))
			throw new Exception("cann't start 1 key in " + cert.name() + " error="
					+ cert.lastError());

		if (per.equal(bayidNo)) {
			String persId = per.get("personID");

			for (boolean pass = name.equal(persId); pass
					&& name.get("personID").compareTo(persId) == 0; pass = name.next()) {
				String nameId = name.get("nameID");
				for (boolean pass2 = mst.equal(nameId); pass2
						&& mst.get("nameID").compareTo(nameId) == 0; pass2 = mst.next()) {

					findByPolicyNo(bayBranch, mst.get("policyNo"));
					vCard.add(mst.get("policyNo"));
				}
				for (boolean pass2 = cert.equal(nameId); pass2
						&& cert.get("nameID").compareTo(nameId) == 0; pass2 = cert.next()) {
					// Certificates pass certNo as the policy number, so findByPolicyNo looks them
					// up in the application file under that number.
					findByPolicyNo(bayBranch, cert.get("certNo"));
					vCard.add(cert.get("certNo"));
				}

			}
		}
		per.close();
		name.close();
		mst.close();
		cert.close();
		Mrecord appIns = CFile.opens("nbinsured@cbranch");
		// Key 2 orders pending insured records by idNo. No match ends the search after the
		// issued-policy part.
		if (!appIns.start(2))
			throw new Exception("cann't start 2 key in " + appIns.name() + " error="
					+ appIns.lastError());
		if (!appIns.equal(bayidNo)) {
			appIns.close();
			return;
		}

		Mrecord app = CFile.opens("nbapplication@cbranch");
		Mrecord bank = CFile.opens("bankmovement@adc");
		Mrecord dis = CFile.opens("distributor@cunderwrite");
		Mrecord job = null;
		Mrecord appln = null;
		Mrecord del = CFile.opens("delivery@adc");
		// A second nbinsured handle is needed because appInsertData repositions the insured record
		// it receives, which would move the appIns cursor that drives this loop.
		Mrecord insured = CFile.opens("nbinsured@cbranch");
		Mrecord rider = CFile.opens("nbrider@cbranch");

		for (boolean pass = appIns.equal(bayidNo); pass
				&& appIns.get("idNo").compareTo(bayidNo) == 0; pass = appIns.next()) {
			if (!app.equal(appIns.get("tempPolicyNo")))
				continue;
			if (vCard.contains(app.get("policyNo")))
				continue;
			if (!dis.equal(app.get("salesID")))
				continue;

			if (!bank.equal(BankAssure.BAY + app.get("tempPolicyNo")))
				BF.initRecord(bank);
			if (!isBranch) {
				if (bank.get("smeCode").trim().length() == 0
						|| bank.get("smeCode").charAt(0) != bayBranch.charAt(0)
						|| (bank.get("smeCode").trim().substring(2)
								.compareTo(bayBranch.trim().substring(2)) != 0)) {
					System.out.println("Is not onwner sme " + bank.get("smeCode"));
					continue;
				}
			}
			String salesId = app.get("salesID");
			if (isBranch && (dis.get("parentStrID").substring(4, 9).compareTo(bayBranch) != 0))
				continue;

			if (job == null
					|| job.name().compareTo("job" + app.get("yymm") + "@cunderwrite") != 0) {
				if (job != null) {
					job.close();
					appln.close();
				}
				appln = CFile.opens("appln" + app.get("yymm") + "@cunderwrite");
				job = CFile.opens("job" + app.get("yymm") + "@cunderwrite");
			}
			if (!appln.equal(app.get("applicationNo")))
				BF.initRecord(appln);

			appInsertData(dis, bank, app, del, insured, rider, job, appln.get("status"));
		}
		System.out.println("vResult.size() --> " + vResult.size());
		appIns.close();
		app.close();
		bank.close();
		dis.close();
		del.close();
		insured.close();
		rider.close();
		if (job != null) {
			job.close();
			appln.close();
		}
	}

	/**
	 * Returns the detail for one temporary policy number as 34 flat values appended to vResult, in
	 * this order: policy, plan, sign, receive, effective, total premium, fax/submit, paid date,
	 * status, pay years, insure years, end date, prename, names, earlier last name, sex, birth,
	 * age, two blanks, card, ID, two address lines, phones, payment fields, pay type, reference,
	 * rcNo.
	 */
	public Object searchPage2(String bayappNo) throws Exception {
		Mrecord app = CFile.opens("nbapplication@cbranch");
		Mrecord pc = CFile.opens("paycmastord@mstpolicy");

		// When the application is missing, vResult comes back without new entries.
		if (!app.equal(bayappNo)) {
			app.close();
			pc.close();
			return vResult;
		}
		Mrecord insured = CFile.opens("nbinsured@cbranch");
		Mrecord appln = CFile.opens("appln" + app.get("yymm") + "@cunderwrite");
		Mrecord per = CFile.opens("name" + app.get("yymm") + "@cunderwrite");
		Mrecord bank = CFile.opens("bankmovement@adc");
		Mrecord add = CFile.opens("nbaddress@cbranch");
		Mrecord tel = CFile.opens("nbtelephone@cbranch");

		Mrecord mst = CFile.opens("ordmast@mstpolicy");
		Mrecord bbpFile = CFile.opens("bankpolicy@fnapaybank");
		Mrecord krdpFile = CFile.opens("creditpolicy@fnapaybank");
		Mrecord bttpFile = CFile.opens("bttransferperm@srvservice");
		Mrecord bttsFile = CFile.opens("bttransferspec@srvservice");

		Mrecord pdeliFile = CFile.opens("policydelivery@adc");
		Mrecord del = CFile.opens("delivery@adc");

		if (!insured.equal(bayappNo))
			BF.initRecord(insured);
		if (!appln.equal(app.get("applicationNo")))
			BF.initRecord(appln);
		if (!bank.equal(BankAssure.BAY + bayappNo))
			BF.initRecord(bank);
		if (!del.equal(app.get("yymm") + app.get("applicationNo")))
			BF.initRecord(del);

		System.out.println("policyNo = " + app.get("policyNo"));
		System.out.println("pdeliFile.equal = " + pdeliFile.equal(app.get("policyNo")));
		// Accepts the policy-delivery record only when the first record at or after policy+"U"
		// belongs to this policy and has insertType "U". Otherwise the record is initialized
		// before rcNo is read at the end. This repositioning also overrides the equal() call
		// printed just above.
		if (!pdeliFile.equalGreat(app.get("policyNo") + "U")
				|| pdeliFile.get("policyNo").compareTo(app.get("policyNo")) != 0
				|| pdeliFile.get("insertType").compareTo("U") != 0) {
			BF.initRecord(pdeliFile);
		}

		System.out.println("TEST 555 receiveDate = " + del.get("receiveDate"));

		// Address key is temp policy number, address type "I" and sequence "1", the same prefix
		// used by the telephone scan below.
		if (!add.equal(bayappNo + "I" + "1"))
			BF.initRecord(add);

		vResult.add(app.get("policyNo"));// policyNo
		vResult.add(BankAssure.chTHPlanName(BankAssure.BAY, app.get("planCode")));
		vResult.add(bank.get("signDate"));
		vResult.add(del.get("receiveDate"));
		vResult.add(app.get("effectiveDate"));
		vResult.add(app.get("totalPremium"));
		vResult.add((M.itis(bank.get("faxApp"), '0') ? bank.get("submitApp") : bank.get("faxApp")));

		PlanType.isBankMRTA(app.get("planCode"));
		TLPlan plan = PlanSpec.getPlan(app.get("planCode"));

		// Keeps the later of the policy master payDate and the application payDate. Both are
		// yyyymmdd strings, so compareTo orders them, and "00000000" remains when neither is set.
		String accPDate = "00000000";
		if (mst.equal(app.get("policyNo")))
			accPDate = mst.get("payDate");
		if (app.get("payDate").compareTo(accPDate) > 0)
			accPDate = app.get("payDate");
		vResult.add(accPDate);
		vResult.add(appln.get("status"));

		vResult.add(plan.pPayYear());

		vResult.add(appln.get("insureYear"));
		// End date: M.addnum combines the four-digit effective year with insureYear, and the
		// effective month and day are appended unchanged.
		vResult.add(M.addnum(app.get("effectiveDate").substring(0, 4),
				appln.get("insureYear"))
				+ app.get("effectiveDate").substring(4));
		vResult.add(getPreName(insured.get("preName")));
		vResult.add(insured.get("firstName"));
		vResult.add(insured.get("lastName"));

		// last name on the application that differs from the insured's current one
		String nName = "";
		// Starting from applicationNo+"99" and moving backwards puts the highest-keyed name record
		// for this application first, so the most recently keyed different last name wins.
		for (boolean pass = per.equalLess(app.get("applicationNo") + "99"); pass
				&& per.get("applicationNo").compareTo(app.get("applicationNo")) == 0; pass = per
				.previous())
			if (per.get("lastName").compareTo(insured.get("lastName")) != 0) {
				nName = per.get("lastName");
				break;
			}
		vResult.add(nName);
		vResult.add(insured.get("sex"));
		vResult.add(insured.get("birthDate"));
		// Takes the first two characters of the calyymmdd result between the birth date and the
		// system date.
		vResult.add(DateInfo.calyymmdd(insured.get("birthDate"), DateInfo.sysDate()).substring(0, 2));
		vResult.add("");
		vResult.add("");
		vResult.add(StatusInfo.cardStatus(app.get("cardType")));
		vResult.add(insured.get("idNo"));
		String[] str = AddressFnc.format2LineAddress(add.get("address"), add
				.get("tumbon"), add.get("zipCode"));
		vResult.add(str[0]);
		vResult.add(str[1]);
		String phoneT = "";
		String phoneM = "";
		for (boolean pass = tel.equalGreat(bayappNo + "I" + "1"); pass
				&& tel.get("tempPolicyNo").compareTo(bayappNo) == 0
				&& tel.get("addressType").compareTo("I") == 0
				&& tel.get("sequence").compareTo("1") == 0; pass = tel.next()) {
			// Mobile (M) and T numbers are gathered separately, each followed by two spaces. A T
			// number with an extension gets the extension after a fixed encoded label.
			if (tel.get("phoneType").compareTo("M") == 0)
				phoneM += tel.get("phoneNo") + "  ";
			if (tel.get("phoneType").compareTo("T") == 0) {
				phoneT += tel.get("phoneNo");
				if (tel.get("extension").trim().length() != 0)
					phoneT += M.stou(" \u00b5\u00e8\u00cd ") + tel.get("extension");
				phoneT += "  ";
			}
		}
		vResult.add(phoneT);
		vResult.add(phoneM);

		// The latest payment record for the policy is found by searching backwards from
		// policy+"99". Without one, four placeholder values keep every later slot in the same
		// position.
		if (pc.equalLess(app.get("policyNo") + "99")
				&& app.get("policyNo").compareTo(pc.get("policyNo")) == 0) {
			vResult.add(pc.get("payDate")); // pay Date
			vResult.add(getPayFlagDetail(pc.get("payFlag"))); // payFlag
			// Detail
			vResult.add(pc.get("amount")); // amount
			String accountNo = "";
			if (pc.get("payFlag").compareTo("6") == 0) { // bank transfer
				// The account number comes from the permanent transfer record first, then from the
				// spec record only when the first gave nothing. Each is the latest record at or
				// below "0"+policy+"99999999".
				if (bttpFile.equalLess("0" + app.get("policyNo") + "99999999")
						&& bttpFile.get("policyNo").compareTo(app.get("policyNo")) == 0)
					accountNo = bttpFile.get("bankAccount").trim();

				if (accountNo.length() == 0)
					if (bttsFile.equalLess("0" + app.get("policyNo") + "99999999")
							&& bttsFile.get("policyNo").compareTo(app.get("policyNo")) == 0)
						accountNo = bttsFile.get("bankAccount").trim();
			}
			vResult.add(accountNo); // accountNo
		} else {
			vResult.add("");
			vResult.add("");
			vResult.add("0.00");
			vResult.add("");
		}
		String payType = "OTHER";
		String refNo = "";
		Mrecord pbtFile = CFile.opens("paybanktype@fnapaybank");
		// Pay type is worked out only for a policy number that fails the M.itis '0' test. Code "A"
		// gives CREDIT with the card number, "Y" gives ACCOUNT with the account number, and
		// anything else stays OTHER with an empty reference.
		if (!M.itis(app.get("policyNo"), '0')) {
			if (pbtFile.equal(app.get("policyNo") + "A")) {
				payType = "CREDIT";
				if (krdpFile.equal(app.get("policyNo")))
					refNo = krdpFile.get("creditNo");
			} else if (pbtFile.equal(app.get("policyNo") + "Y")) {
				payType = "ACCOUNT";
				if (bbpFile.equal(app.get("policyNo")))
					refNo = bbpFile.get("accountNo");
			}
		}
		vResult.add(payType);
		vResult.add(refNo);
		vResult.add(pdeliFile.get("rcNo"));
		app.close();
		pc.close();
		insured.close();
		appln.close();
		per.close();
		bank.close();
		add.close();
		tel.close();
		mst.close();
		bbpFile.close();
		krdpFile.close();
		bttpFile.close();
		bttsFile.close();
		pdeliFile.close();
		del.close();
		pbtFile.close();
		// Debug dump: each element is cast to String, which holds for the values appended here.
		for (int i = 0; i < vResult.size(); i++)
			System.out.println("vResult[" + i + "]" + "\t = " + (String) vResult.elementAt(i));
		return vResult;
	}

	/**
	 * Returns one row per visible job step for the application, as {description, send, receive,
	 * return, remark}, plus a final "bookNo" row. Steps hidden by UNW.showProcess and step B7 are
	 * skipped. A missing application gives an empty vector with no bookNo row.
	 */
	public Object searchPage3(String bayAppNo) throws Exception {
		Vector vJob = new Vector();
		Mrecord app = CFile.opens("nbapplication@cbranch");

		String remark = "-";
		String searchDate = "-";
		if (app.equal(bayAppNo)) {
			Mrecord job = CFile.opens("job" + app.get("yymm") + "@cunderwrite");
			for (boolean pass = job.equalGreat(app.get("applicationNo")); pass
					&& job.get("applicationNo").compareTo(app.get("applicationNo")) == 0; pass = job
					.next()) {
				if (!UNW.showProcess(job.get("processNo"))) {
					System.out.println("Check precessNo at UNW, Result is can not reveal");
					continue;
				} else {
					if (job.get("processNo").compareTo("B7") == 0) {
						continue;
					}
				}
				if (job.get("processNo").compareTo("10") == 0
						|| job.get("processNo").compareTo("11") == 0
						|| job.get("processNo").compareTo("U4") == 0) {
					// A 10/11/U4 step whose remark contains "cancel" is dropped completely, not
					// just left out of the bookNo choice.
					if (job.get("remark").indexOf("cancel") >= 0)
						continue;
					// Because >= is used, a later step with the same send date replaces an earlier
					// one. With no book step, the bookNo row keeps "-" for both date and remark.
					if (searchDate.compareTo("-") == 0
							|| job.get("sendDate").compareTo(searchDate) >= 0) {
						remark = job.get("remark");
						searchDate = job.get("sendDate");
					}
				}
				vJob.addElement(new String[] { UNW.processDesc(job.get("processNo")),
						job.get("sendDate"), job.get("psReceiveDate"), job.get("returnDate"),
						job.get("remark") });
			}
			vJob.addElement(new String[] { "bookNo", searchDate, "", "", remark });
			job.close();
		}
		app.close();
		for (int i = 0; i < vJob.size(); i++) {
			String[] ss = (String[]) vJob.elementAt(i);
			System.out.println("vJob.elementAt(" + i + ") ");
			System.out.println("ss[0] = \t" + ss[0]);
			System.out.println("ss[1] = \t" + ss[1]);
			System.out.println("ss[2] = \t" + ss[2]);
			System.out.println("ss[3] = \t" + ss[3]);
			System.out.println("ss[4] = \t" + ss[4]);
		}
		return vJob;
	}

	/**
	 * Debug helper that prints every field of one record, using the field names from its layout.
	 */
	private void printRecord(Record rec) {
		String[] field = rec.layout().fieldName();
		for (int i = 0; i < field.length; i++) {
			System.out.println(field[i] + " " + rec.get(field[i]) + " ");
		}
		System.out.println();
	}

	private void printFile(Mrecord file) {
		for (boolean pass = file.first(); pass; pass = file.next())
			printRecord(file.copy());
	}

	/**
	 * Adds up riderPremium over all rider records for policyNo, starting at "0". This depends on
	 * the rider file's current key ordering records by policyNo.
	 */
	String findRiderPremium(String policyNo, Mrecord ridFile) {
		String rtn = "0";
		for (boolean pass = ridFile.equalGreat(policyNo); pass
				&& ridFile.get("policyNo").compareTo(policyNo) == 0; pass = ridFile.next())
			rtn = M.addnum(rtn, ridFile.get("riderPremium"));
		return rtn;
	}

	/**
	 * Across all pending riders of tempPolicyNo, adds up premium and the EM and EU extras. The sum
	 * is taken from the rider whose trimmed contract equals the fixed encoded code, and a later
	 * match overwrites an earlier one.
	 */
	String[] findPremium(String tempPolicyNo, Mrecord rider) {
		String sumHealth = "0";
		String healthPrem = "0";
		String healthSum = "0";
		for (boolean pass = rider.equalGreat(tempPolicyNo); pass
				&& rider.get("tempPolicyNo").compareTo(tempPolicyNo) == 0; pass = rider.next()) {
			if (rider.get("contract").trim().compareTo(M.stou("\u00aa\u00c7")) == 0)
				healthSum = rider.get("sum");
			healthPrem = M.addnum(healthPrem, rider.get("premium"));
			sumHealth = M.addnum(M.addnum(sumHealth, rider.get("extraEM")), rider.get("extraEU"));
		}
		return new String[] { healthPrem, sumHealth, healthSum };
	}

	/**
	 * Adds up extraPremium over the policy's extra-premium records, returning "0" when there are
	 * none.
	 */
	String findExtraPremium(String policyNo, Mrecord extra) {
		String rtn = "0";
		for (boolean pass = extra.equalGreat(policyNo); pass
				&& extra.get("policyNo").compareTo(policyNo) == 0; pass = extra.next())
			rtn = M.addnum(rtn, extra.get("extraPremium"));
		return rtn;
	}

	/**
	 * Maps pay flags 1, 2, 4, 5 and 6 to fixed encoded labels. Any other flag, "3" included, is
	 * returned unchanged.
	 */
	String getPayFlagDetail(String payFlag) {
		if (payFlag.compareTo("1") == 0)
			return M.stou("\u00c3\u00d1\u00ba\u00e0\u00a7\u00d4\u00b9\u00e1\u00c5\u00e9\u00c7");
		else if (payFlag.compareTo("2") == 0)
			return M.stou("\u00c2\u00d1\u00a7\u00e4\u00c1\u00e8\u00c3\u00d1\u00ba");
		else if (payFlag.compareTo("4") == 0)
			return M.stou("\u00e2\u00cd\u00b9\u00e0\u00a2\u00e9\u00d2\u00a1\u00cd\u00a7\u00b7\u00d8\u00b9");
		else if (payFlag.compareTo("5") == 0)
			return M.stou("\u00ca\u00e8\u00a7\u00e0\u00aa\u00e7\u00a4 / \u00b8\u00b9\u00d2\u00b3\u00d1\u00b5");
		else if (payFlag.compareTo("6") == 0)
			return M.stou("\u00e2\u00cd\u00b9\u00e0\u00a2\u00e9\u00d2\u00ba\u00d1\u00ad\u00aa");
		else
			return payFlag;
	}

	private String getPreName(String prename) {
		// A null abbreviation becomes a single space, so the slot is never null.
		String rtn = Prename.getAbb(prename);
		if (rtn != null)
			return rtn;
		else
			return " ";
	}

	/**
	 * Groups a status by its first character into nine fixed labels. A blank status gives "", and
	 * an unlisted character returns the status unchanged.
	 */
	String groupStatus(String status) {
		if (status.trim().length() == 0)
			return "";
		if (status.charAt(0) == 'I' || status.charAt(0) == 'J')
			return M.stou("\u00c1\u00d5\u00bc\u00c5\u00ba\u00d1\u00a7\u00a4\u00d1\u00ba");
		else if (status.charAt(0) == 'R' || status.charAt(0) == 'U')
			return M.stou("\u00e1\u00bb\u00c5\u00a7\u00ca\u00c0\u00d2\u00be\u00e0\u00bb\u00e7\u00b9\u00c1\u00d9\u00c5\u00a4\u00e8\u00d2\u00e3\u00aa\u00e9\u00e0\u00a7\u00d4\u00b9\u00ca\u00d3\u00e0\u00c3\u00e7\u00a8");
		else if (status.charAt(0) == 'A' || status.charAt(0) == 'E')
			return M.stou("\u00e1\u00bb\u00c5\u00a7\u00ca\u00c0\u00d2\u00be\u00e0\u00bb\u00e7\u00b9\u00e1\u00ba\u00ba\u00a2\u00c2\u00d2\u00c2\u00c3\u00d0\u00c2\u00d0\u00e0\u00c7\u00c5\u00d2");
		else if (status.charAt(0) == 'D' || status.charAt(0) == 'L'
				|| status.charAt(0) == 'O' || status.charAt(0) == 'S'
				|| status.charAt(0) == 'C' || status.charAt(0) == 'Y'
				|| status.charAt(0) == 'Z')
			return M.stou("\u00ca\u00d4\u00e9\u00b9\u00bc\u00c5\u00ba\u00d1\u00a7\u00a4\u00d1\u00ba");
		else if (status.charAt(0) == 'X')
			return M.stou("\u00ba\u00cd\u00a1\u00c5\u00e9\u00d2\u00a7");
		else if (status.charAt(0) == 'F')
			return M.stou("\u00aa\u00d3\u00c3\u00d0\u00e0\u00ba\u00d5\u00e9\u00c2\u00cf\u00a4\u00c3\u00ba");
		else if (status.charAt(0) == 'T' || status.charAt(0) == 'M')
			return M.stou("\u00a4\u00c3\u00ba\u00a1\u00d3\u00cb\u00b9\u00b4\u00ca\u00d1\u00ad\u00ad\u00d2");
		else if (status.charAt(0) == '*' || status.charAt(0) == '#'
				|| status.charAt(0) == 'V')
			return M.stou("\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec");
		else if (status.charAt(0) == 'N')
			return M.stou("\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00b6\u00d9\u00a1\u00cd\u00d2\u00c2\u00d1\u00b4");
		else
			return status;
	}

	/**
	 * Applies the same branch test as startProcess, but without removing the 'B'/'M' prefix or
	 * padding a three-character login; the login is stored exactly as given.
	 */
	void setIsBranch(String login, String type) {
		if (type.charAt(0) == '1' || type.charAt(0) == '5' || type.charAt(0) == '6') {
			if (login.trim().length() == 3) {
				isBranch = true;
			} else if (login.trim().length() == 5 && M.itis(login.substring(0, 2), '0'))
				isBranch = true;
			else
				isBranch = false;
			userlogin = login;
		}
	}

	/**
	 * Prints page-1 rows; each element must be a String[], as the insert methods produce.
	 */
	void printVector1() {
		for (int i = 0; i < vResult.size(); i++) {
			System.out.println("result " + i + " -----------------------------");
			String[] ss = (String[]) vResult.elementAt(i);
			for (int j = 0; j < ss.length; j++)
				System.out.println("data[" + j + "] = " + ss[j]);
		}
	}

	// builds yyyymmdd from a "month/year" string and a day
	String getDate(String m_y, String d) {
		System.out.println("s = " + m_y);
		System.out.println("dd = " + d);
		// Splits "mm/yyyy" on "/" and returns year, month and day in that order, so "mm/yyyy" with
		// "01" gives "yyyymm01". Input without "/" throws ArrayIndexOutOfBoundsException.
		String[] ss = m_y.split("/");
		return ss[1] + ss[0] + d;
	}

	/**
	 * Sets the branch flag directly, skipping any check of a login code.
	 */
	void setIsBranch(boolean bl) {
		this.isBranch = bl;
	}

}
