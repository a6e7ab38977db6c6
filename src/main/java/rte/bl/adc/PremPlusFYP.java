/*
 * Gathers one month's FYP amounts from six receipt sources into two lists supplied by the caller.
 * sumList is filled per branch and bank code, under CL_FYP or OL_FYP depending on
 * PlanType.isBankMRTA for the plan code. detList is filled per document date, branch, bank code
 * and account code. searchByMonthFYP runs the scans in a fixed order; each scan reads records
 * dated in yearMonth, drops those failing its checks and looks up the matching nbapplication
 * record for bank and plan data. Every scanned record is either logged through writeCon with a
 * reason or counted through writeSumCount and writeDetCount, and all scans append to the same two
 * lists.
 */
package rte.bl.adc;

import insure.PlanType;

import java.util.ArrayList;
import java.util.Hashtable;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.support.DateInfo;

/**
 * Eager singleton with no per-call state of its own, so the lists passed in are the only thing a
 * run changes.
 */
public class PremPlusFYP {

	/**
	 * Built when the class loads, so met and txt are resolved once and shared by every caller of
	 * getInstance.
	 */
	private static PremPlusFYP instance = new PremPlusFYP();

	/**
	 * Shared helper that supplies branch and first-year checks, bank and account codes, and the
	 * list accumulation.
	 */
	private PremPlusSharedMethod met;
	/**
	 * Text writer that records each rejected, summed and detailed record.
	 */
	private RptPremPlusTXT txt;

	/**
	 * Private so the only instance is the one held in the instance field.
	 */
	private PremPlusFYP() {

		met = PremPlusSharedMethod.getInstance();
		txt = RptPremPlusTXT.getInstance();
	}

	public static PremPlusFYP getInstance() {

		return instance;
	}

	/**
	 * Runs the six source scans against the same two lists. sumList and detList are not cleared
	 * here, so amounts from every source, and from any earlier call with the same lists, add
	 * together. yearMonth must be six characters matching the first six characters of each
	 * document date, because each scan compares it against substring(0, 6) of that date.
	 */
	public void searchByMonthFYP(ArrayList<Hashtable> sumList, ArrayList<Hashtable> detList, String yearMonth)
			throws Exception {

		searchUnwToAcc(sumList, detList, yearMonth);
		searchTLVerify(sumList, detList, yearMonth);
		searchDATLPaybank(sumList, detList, yearMonth);
		searchCRTLPaybank(sumList, detList, yearMonth);
		searchOfflinePaybank(sumList, detList, yearMonth);
		searchFnSubmit(sumList, detList, yearMonth);
	}

	/**
	 * Scans the unwtoacc file branch by branch. A record is counted only if its premiumType is
	 * "1", its documentNo is present, its tempPolicy is found in nbapplication and that
	 * application's policyNo passes the zero check.
	 */
	private void searchUnwToAcc(ArrayList<Hashtable> sumList, ArrayList<Hashtable> detList, String yearMonth)
			throws Exception {

		// Both files are opened for every call; appRec is never given a start index here, so its
		// lookups below go through whatever index opens selects, keyed by tempPolicy.
		Mrecord unwRec = CFile.opens("unwtoacc@accountbranch");
		Mrecord appRec = CFile.opens("nbapplication@cbranch");

		// Index 2 is positioned with branch followed by yearMonth as the key, so the loop below
		// depends on that index ordering records by branch and then by date.
		unwRec.start(2);
		String zeroCode = "000";
		String blankA = "";
		String blankB = "";
		// Each branch in PremPlusSharedParam.BRANCH gets its own seek, so branches not in that
		// list are never read from this file.
		for (String branch : PremPlusSharedParam.BRANCH) {

			// equalGreat lands on the first key at or after branch plus yearMonth. The loop stops
			// at the first record whose branch differs or whose date is outside the month, so only
			// one contiguous run is read per branch.
			for (boolean equalGreat = unwRec.equalGreat(branch + yearMonth); equalGreat
					&& unwRec.get("branch").equals(branch)
					&& unwRec.get("documentDate").substring(0, 6).equals(yearMonth); equalGreat = unwRec.next()) {

				// Any premiumType other than "1" is logged as not first year and skipped.
				if (!unwRec.get("premiumType").equals("1")) {

					txt.writeCon("uwntoacc FYP", branch + "|" + unwRec.get("tempPolicy") + "|"
							+ unwRec.get("totalPremium"), "not first year");
					continue;
				}

				// Skipped when M.itis returns true for the documentNo with '0', or when documentNo
				// is blank after trimming.
				if (M.itis(unwRec.get("documentNo"), '0') || unwRec.get("documentNo").trim().length() == 0) {

					txt.writeCon("uwntoacc FYP", branch + "|" + unwRec.get("tempPolicy") + "|"
							+ unwRec.get("totalPremium"), "documentNo empty");
					continue;
				}

				// equal both tests for the application and positions appRec on it, and every later
				// appRec.get in this pass reads that record.
				if (!appRec.equal(unwRec.get("tempPolicy"))) {

					txt.writeCon("uwntoacc FYP", branch + "|" + unwRec.get("tempPolicy") + "|"
							+ unwRec.get("totalPremium"), "not found in " + appRec.name());
					continue;
				}

				// Rejects the application when M.itis returns true for its policyNo with '0'.
				// Without this step, getMode below would receive that policyNo.
				if (M.itis(appRec.get("policyNo"), '0')) {

					txt.writeCon("uwntoacc FYP", branch + "|" + unwRec.get("tempPolicy") + "|"
							+ unwRec.get("totalPremium"), "policyNo is 0");
					continue;
				}
				// The bank code comes from the application's tempPolicyNo, not from the unwtoacc
				// record.
				String bankCode = met.getBankCode(appRec.get("tempPolicyNo"));

				// The same totalPremium goes to exactly one of CL_FYP or OL_FYP, chosen only by
				// the application's planCode.
				if (PlanType.isBankMRTA(appRec.get("planCode"))) {

					met.countSumList(sumList, branch, bankCode, unwRec.get("totalPremium"), "CL_FYP");
					txt.writeSumCount("uwntoacc CL FYP", branch + "|" + unwRec.get("tempPolicy"),
							unwRec.get("totalPremium"), unwRec.get("documentDate"));
				} else {

					met.countSumList(sumList, branch, bankCode, unwRec.get("totalPremium"), "OL_FYP");
					txt.writeSumCount("uwntoacc OL FYP", branch + "|" + unwRec.get("tempPolicy"),
							unwRec.get("totalPremium"), unwRec.get("documentDate"));
				}
				// New-case accounts are built from the unwtoacc policyType, the tempPolicyNo, the
				// mode derived from policyNo, the planCode and the fixed code "0101"; the other
				// scans use getAccountCodePayBank instead.
				String accountCodeNewCase = met.getAccountCodeNewCase(unwRec.get("policyType"),
						appRec.get("tempPolicyNo"), met.getMode(appRec.get("policyNo")), appRec.get("planCode"),
						"0101");
				String accountName = met.getAccountName(accountCodeNewCase);

				// Each counted record also adds one detail entry under the resolved account code
				// and name with the label "premium", alongside the summary entry made above.
				met.countDetList(detList, unwRec.get("documentDate"), branch, bankCode, accountCodeNewCase,
						accountName, unwRec.get("totalPremium"), "premium");
				txt.writeDetCount("uwntoacc FYP", branch + "|" + unwRec.get("tempPolicy") + "|" + accountCodeNewCase,
						unwRec.get("totalPremium"), unwRec.get("documentDate"));
			}
		}
	}
	/**
	 * Scans tlverify from the start of yearMonth with no per-branch seek. Branch filtering is done
	 * per record by isMatchedBranch, and the first-year test is done on payPeriod.
	 */
	private void searchTLVerify(ArrayList<Hashtable> sumList, ArrayList<Hashtable> detList, String yearMonth)
			throws Exception {

		Mrecord tlRec = CFile.opens("tlverify@receipt");
		Mrecord appRec = CFile.opens("nbapplication@cbranch");

		// Index 3 is set before the loop because the lookups below use policyNo as the key, unlike
		// searchUnwToAcc, which uses tempPolicy.
		appRec.start(3);
		tlRec.start(4);
		String zeroCode = "000";
		String blankA = "";
		String blankB = "";

		// The seek key is only yearMonth, so the loop reads records in index 4 order until the
		// first docDate outside the month; records for every branch pass through and are filtered
		// below.
		for (boolean equalGreat = tlRec.equalGreat(yearMonth); equalGreat
				&& tlRec.get("docDate").substring(0, 6).equals(yearMonth); equalGreat = tlRec.next()) {

			// Branches rejected by met.isMatchedBranch are logged and not counted.
			if (!met.isMatchedBranch(tlRec.get("branch"))) {

				txt.writeCon("tlv FYP", tlRec.get("branch") + "|" + tlRec.get("policyNo") + "|"
						+ tlRec.get("premium"), "not matched branch");
				continue;
			}

			// The first-year test uses the record's payPeriod rather than a premium type field.
			if (!met.isFirstYear(tlRec.get("payPeriod"))) {

				txt.writeCon("tlv FYP", tlRec.get("branch") + "|" + tlRec.get("policyNo") + "|"
						+ tlRec.get("premium"), "not first year");
				continue;
			}

			// A policyNo with no nbapplication record is logged and skipped, so appRec is
			// positioned on a real application for the steps below.
			if (!appRec.equal(tlRec.get("policyNo"))) {

				txt.writeCon("tlv FYP", tlRec.get("branch") + "|" + tlRec.get("policyNo") + "|"
						+ tlRec.get("premium"), "not found in " + appRec.name());
				continue;
			}

			String bankCode = met.getBankCode(appRec.get("tempPolicyNo"));

			// Classification matches the other scans: one summary entry per record, under CL_FYP
			// when the plan is bank MRTA and OL_FYP otherwise.
			if (PlanType.isBankMRTA(appRec.get("planCode"))) {

				met.countSumList(sumList, tlRec.get("branch"), bankCode, tlRec.get("premium"), "CL_FYP");
				txt.writeSumCount("tlv CL FYP", tlRec.get("branch") + "|" + tlRec.get("policyNo"),
						tlRec.get("premium"), tlRec.get("docDate"));
			} else {

				met.countSumList(sumList, tlRec.get("branch"), bankCode, tlRec.get("premium"), "OL_FYP");
				txt.writeSumCount("tlv OL FYP", tlRec.get("branch") + "|" + tlRec.get("policyNo"),
						tlRec.get("premium"), tlRec.get("docDate"));
			}

			// The policy type is passed as the literal "O", whereas the paybank scans pass each
			// record's own policyType field.
			String accountCodePayBank = met.getAccountCodePayBank("O", appRec.get("planCode") , tlRec.get("payPeriod") , appRec.get("effectiveDate"));
			String accountName = met.getAccountName(accountCodePayBank);

			// The detail entry is dated with the record's docDate, so entries for the month keep
			// their individual dates.
			met.countDetList(detList, tlRec.get("docDate"), tlRec.get("branch"), bankCode, accountCodePayBank,
					accountName, tlRec.get("premium"), "premium");
			txt.writeDetCount("tlv FYP", tlRec.get("branch") + "|" + tlRec.get("policyNo") + "|" + accountCodePayBank,
					tlRec.get("premium"), tlRec.get("docDate"));
		}
	}

	/**
	 * Scans up to two yearly datlpaybank files with the same month filter, and skips any file that
	 * does not exist. The per-record checks and counting match searchTLVerify, except that
	 * policyType is read from the record.
	 */
	private void searchDATLPaybank(ArrayList<Hashtable> sumList, ArrayList<Hashtable> detList, String yearMonth)
			throws Exception {

		// Appending "01" gives a full date; with yearMonth "202403", monthDate is "20240301" and
		// curFileName becomes "datlpaybank2024@receipt".
		String monthDate = yearMonth + "01";
		String prevYearDate = DateInfo.nextYear(monthDate, -1);

		// Only the first four characters of each date are used, so both file names depend only on
		// the year. The second name takes its year from DateInfo.nextYear(monthDate, -1).
		String curFileName = "datlpaybank" + monthDate.substring(0, 4) + "@receipt";
		String prevFileName = "datlpaybank" + prevYearDate.substring(0, 4) + "@receipt";

		Mrecord appRec = CFile.opens("nbapplication@cbranch");
		Mrecord curRec = null;
		Mrecord prevRec = null;

		// appRec must be on index 3 before any record is matched, because the lookups pass a
		// policyNo.
		appRec.start(3);

		// A missing yearly file leaves its slot null instead of failing, so a month whose files do
		// not exist simply contributes nothing.
		if (CFile.isFileExist(curFileName)) {

			curRec = CFile.opens(curFileName);
			curRec.start(5);
		}
		if (CFile.isFileExist(prevFileName)) {

			prevRec = CFile.opens(prevFileName);
			prevRec.start(5);
		}
		// Current year first, then the earlier year. Both files are filtered by the same
		// yearMonth, so a record dated in the month is counted from whichever file holds it.
		Mrecord[] recs = { curRec, prevRec };

		String zeroCode = "000";
		String blankA = "";
		String blankB = "";

		for (final Mrecord rec : recs) {

			// Null marks a file that was not found at open time.
			if (rec == null) {

				continue;
			}

			// Each file is sought separately with yearMonth as the key, and its loop ends at the
			// first docDate outside the month.
			for (boolean equalGreat = rec.equalGreat(yearMonth); equalGreat
					&& rec.get("docDate").substring(0, 6).equals(yearMonth); equalGreat = rec.next()) {

				if (!met.isMatchedBranch(rec.get("branch"))) {

					txt.writeCon("datl FYP", rec.get("branch") + "|" + rec.get("policyNo") + "|"
							+ rec.get("premium"), "not matched branch");
					continue;
				}

				if (!met.isFirstYear(rec.get("payPeriod"))) {

					txt.writeCon("datl FYP", rec.get("branch") + "|" + rec.get("policyNo") + "|"
							+ rec.get("premium"), "not first year");
					continue;
				}

				if (!appRec.equal(rec.get("policyNo"))) {

					txt.writeCon("datl FYP", rec.get("branch") + "|" + rec.get("policyNo") + "|"
							+ rec.get("premium"), "not found in " + appRec.name());
					continue;
				}

				String bankCode = met.getBankCode(appRec.get("tempPolicyNo"));

				// Summary totals are split on the application's planCode, exactly as in the other
				// scans.
				if (PlanType.isBankMRTA(appRec.get("planCode"))) {

					met.countSumList(sumList, rec.get("branch"), bankCode, rec.get("premium"), "CL_FYP");
					txt.writeSumCount("datl CL FYP", rec.get("branch") + "|" + rec.get("policyNo"),
							rec.get("premium"), rec.get("docDate"));
				} else {

					met.countSumList(sumList, rec.get("branch"), bankCode, rec.get("premium"), "OL_FYP");
					txt.writeSumCount("datl OL FYP", rec.get("branch") + "|" + rec.get("policyNo"),
							rec.get("premium"), rec.get("docDate"));
				}

				// Unlike searchTLVerify, the policy type comes from the paybank record itself.
				String accountCodePayBank = met.getAccountCodePayBank(rec.get("policyType"), appRec.get("planCode") , rec.get("payPeriod") , appRec.get("effectiveDate"));
				String accountName = met.getAccountName(accountCodePayBank);

				// The detail entry uses the same premium figure that was just added to the
				// summary.
				met.countDetList(detList, rec.get("docDate"), rec.get("branch"), bankCode, accountCodePayBank,
						accountName, rec.get("premium"), "premium");
				txt.writeDetCount("datl FYP", rec.get("branch") + "|" + rec.get("policyNo") + "|" + accountCodePayBank,
						rec.get("premium"), rec.get("docDate"));
			}
		}
	}
	/**
	 * Same two-file scan and checks as searchDATLPaybank, applied to the crtlpaybank yearly files,
	 * with its log lines labelled "crtl".
	 */
	private void searchCRTLPaybank(ArrayList<Hashtable> sumList, ArrayList<Hashtable> detList, String yearMonth)
			throws Exception {

		String monthDate = yearMonth + "01";
		String prevYearDate = DateInfo.nextYear(monthDate, -1);

		// With yearMonth "202403", curFileName is "crtlpaybank2024@receipt"; the second name uses
		// the year of the date returned for -1.
		String curFileName = "crtlpaybank" + monthDate.substring(0, 4) + "@receipt";
		String prevFileName = "crtlpaybank" + prevYearDate.substring(0, 4) + "@receipt";

		Mrecord appRec = CFile.opens("nbapplication@cbranch");
		Mrecord curRec = null;
		Mrecord prevRec = null;

		appRec.start(3);

		if (CFile.isFileExist(curFileName)) {

			curRec = CFile.opens(curFileName);
			curRec.start(5);
		}
		if (CFile.isFileExist(prevFileName)) {

			prevRec = CFile.opens(prevFileName);
			prevRec.start(5);
		}
		// Files are processed current year first; a null entry is skipped in the loop below.
		Mrecord[] recs = { curRec, prevRec };

		String zeroCode = "000";
		String blankA = "";
		String blankB = "";

		for (final Mrecord rec : recs) {

			if (rec == null) {

				continue;
			}

			// Reads from the first key at or after yearMonth until the docDate month changes.
			for (boolean equalGreat = rec.equalGreat(yearMonth); equalGreat
					&& rec.get("docDate").substring(0, 6).equals(yearMonth); equalGreat = rec.next()) {

				if (!met.isMatchedBranch(rec.get("branch"))) {

					txt.writeCon("crtl FYP", rec.get("branch") + "|" + rec.get("policyNo") + "|"
							+ rec.get("premium"), "not matched branch");
					continue;
				}

				if (!met.isFirstYear(rec.get("payPeriod"))) {

					txt.writeCon("crtl FYP", rec.get("branch") + "|" + rec.get("policyNo") + "|"
							+ rec.get("premium"), "not first year");
					continue;
				}

				// Only policies found in nbapplication through index 3 reach the counting steps.
				if (!appRec.equal(rec.get("policyNo"))) {

					txt.writeCon("crtl FYP", rec.get("branch") + "|" + rec.get("policyNo") + "|"
							+ rec.get("premium"), "not found in " + appRec.name());
					continue;
				}

				String bankCode = met.getBankCode(appRec.get("tempPolicyNo"));

				if (PlanType.isBankMRTA(appRec.get("planCode"))) {

					met.countSumList(sumList, rec.get("branch"), bankCode, rec.get("premium"), "CL_FYP");
					txt.writeSumCount("crtl CL FYP", rec.get("branch") + "|" + rec.get("policyNo"),
							rec.get("premium"), rec.get("docDate"));
				} else {

					met.countSumList(sumList, rec.get("branch"), bankCode, rec.get("premium"), "OL_FYP");
					txt.writeSumCount("crtl OL FYP", rec.get("branch") + "|" + rec.get("policyNo"),
							rec.get("premium"), rec.get("docDate"));
				}

				// The account code depends on the record's policyType and payPeriod together with
				// the application's planCode and effectiveDate.
				String accountCodePayBank = met.getAccountCodePayBank(rec.get("policyType"), appRec.get("planCode") , rec.get("payPeriod") , appRec.get("effectiveDate"));
				String accountName = met.getAccountName(accountCodePayBank);

				met.countDetList(detList, rec.get("docDate"), rec.get("branch"), bankCode, accountCodePayBank,
						accountName, rec.get("premium"), "premium");
				txt.writeDetCount("crtl FYP", rec.get("branch") + "|" + rec.get("policyNo") + "|" + accountCodePayBank,
						rec.get("premium"), rec.get("docDate"));
			}
		}
	}

	/**
	 * Same scan pattern as searchDATLPaybank, applied to the offlinepaybank yearly files, with its
	 * log lines labelled "offline".
	 */
	private void searchOfflinePaybank(ArrayList<Hashtable> sumList, ArrayList<Hashtable> detList, String yearMonth)
			throws Exception {

		String monthDate = yearMonth + "01";
		String prevYearDate = DateInfo.nextYear(monthDate, -1);

		// File names differ from the other paybank scans only in their prefix; each one's year
		// comes from the first four characters of its date.
		String curFileName = "offlinepaybank" + monthDate.substring(0, 4) + "@receipt";
		String prevFileName = "offlinepaybank" + prevYearDate.substring(0, 4) + "@receipt";

		Mrecord appRec = CFile.opens("nbapplication@cbranch");
		Mrecord curRec = null;
		Mrecord prevRec = null;

		appRec.start(3);

		if (CFile.isFileExist(curFileName)) {

			curRec = CFile.opens(curFileName);
			curRec.start(5);
		}
		if (CFile.isFileExist(prevFileName)) {

			prevRec = CFile.opens(prevFileName);
			prevRec.start(5);
		}
		// Both yearly files feed the same lists, so the month's total is the sum over both.
		Mrecord[] recs = { curRec, prevRec };

		String zeroCode = "000";
		String blankA = "";
		String blankB = "";

		for (final Mrecord rec : recs) {

			if (rec == null) {

				continue;
			}

			// Stops at the first record outside yearMonth, or when next reports no further record.
			for (boolean equalGreat = rec.equalGreat(yearMonth); equalGreat
					&& rec.get("docDate").substring(0, 6).equals(yearMonth); equalGreat = rec.next()) {

				if (!met.isMatchedBranch(rec.get("branch"))) {

					txt.writeCon("offline FYP", rec.get("branch") + "|" + rec.get("policyNo") + "|"
							+ rec.get("premium"), "not matched branch");
					continue;
				}

				if (!met.isFirstYear(rec.get("payPeriod"))) {

					txt.writeCon("offline FYP", rec.get("branch") + "|" + rec.get("policyNo") + "|"
							+ rec.get("premium"), "not first year");
					continue;
				}

				if (!appRec.equal(rec.get("policyNo"))) {

					txt.writeCon("offline FYP", rec.get("branch") + "|" + rec.get("policyNo") + "|"
							+ rec.get("premium"), "not found in " + appRec.name());
					continue;
				}

				String bankCode = met.getBankCode(appRec.get("tempPolicyNo"));

				if (PlanType.isBankMRTA(appRec.get("planCode"))) {

					met.countSumList(sumList, rec.get("branch"), bankCode, rec.get("premium"), "CL_FYP");
					txt.writeSumCount("offline CL FYP", rec.get("branch") + "|" + rec.get("policyNo"),
							rec.get("premium"), rec.get("docDate"));
				} else {

					met.countSumList(sumList, rec.get("branch"), bankCode, rec.get("premium"), "OL_FYP");
					txt.writeSumCount("offline OL FYP", rec.get("branch") + "|" + rec.get("policyNo"),
							rec.get("premium"), rec.get("docDate"));
				}

				// The account code is resolved per record, so records under one policy with
				// different payPeriod values can land on different accounts.
				String accountCodePayBank = met.getAccountCodePayBank(rec.get("policyType"), appRec.get("planCode") , rec.get("payPeriod") , appRec.get("effectiveDate"));
				String accountName = met.getAccountName(accountCodePayBank);

				met.countDetList(detList, rec.get("docDate"), rec.get("branch"), bankCode, accountCodePayBank,
						accountName, rec.get("premium"), "premium");
				txt.writeDetCount("offline FYP", rec.get("branch") + "|" + rec.get("policyNo") + "|" + accountCodePayBank,
						rec.get("premium"), rec.get("docDate"));
			}
		}
	}

	/**
	 * Last scan run by searchByMonthFYP, reading the fnsubmit yearly files with the same checks
	 * and counting as the paybank scans.
	 */
	private void searchFnSubmit(ArrayList<Hashtable> sumList, ArrayList<Hashtable> detList, String yearMonth)
			throws Exception {

		String monthDate = yearMonth + "01";
		String prevYearDate = DateInfo.nextYear(monthDate, -1);

		// With yearMonth "202403", the current file is "fnsubmit2024@receipt".
		String curFileName = "fnsubmit" + monthDate.substring(0, 4) + "@receipt";
		String prevFileName = "fnsubmit" + prevYearDate.substring(0, 4) + "@receipt";

		Mrecord appRec = CFile.opens("nbapplication@cbranch");
		Mrecord curRec = null;
		Mrecord prevRec = null;

		appRec.start(3);

		if (CFile.isFileExist(curFileName)) {

			curRec = CFile.opens(curFileName);
			curRec.start(5);
		}
		if (CFile.isFileExist(prevFileName)) {

			prevRec = CFile.opens(prevFileName);
			prevRec.start(5);
		}
		// The order is current year file, then earlier year file; either may be null.
		Mrecord[] recs = { curRec, prevRec };

		String zeroCode = "000";
		String blankA = "";
		String blankB = "";

		for (final Mrecord rec : recs) {

			if (rec == null) {

				continue;
			}

			// Each file's scan starts at yearMonth and ends once docDate leaves that month.
			for (boolean equalGreat = rec.equalGreat(yearMonth); equalGreat
					&& rec.get("docDate").substring(0, 6).equals(yearMonth); equalGreat = rec.next()) {

				if (!met.isMatchedBranch(rec.get("branch"))) {

					txt.writeCon("fnsubmit FYP", rec.get("branch") + "|" + rec.get("policyNo") + "|"
							+ rec.get("premium"), "not matched branch");
					continue;
				}

				if (!met.isFirstYear(rec.get("payPeriod"))) {

					txt.writeCon("fnsubmit FYP", rec.get("branch") + "|" + rec.get("policyNo") + "|"
							+ rec.get("premium"), "not first year");
					continue;
				}

				if (!appRec.equal(rec.get("policyNo"))) {

					txt.writeCon("fnsubmit FYP", rec.get("branch") + "|" + rec.get("policyNo") + "|"
							+ rec.get("premium"), "not found in " + appRec.name());
					continue;
				}
				String bankCode = met.getBankCode(appRec.get("tempPolicyNo"));

				if (PlanType.isBankMRTA(appRec.get("planCode"))) {

					met.countSumList(sumList, rec.get("branch"), bankCode, rec.get("premium"), "CL_FYP");
					txt.writeSumCount("fnsubmit CL FYP", rec.get("branch") + "|" + rec.get("policyNo"),
							rec.get("premium"), rec.get("docDate"));
				} else {

					met.countSumList(sumList, rec.get("branch"), bankCode, rec.get("premium"), "OL_FYP");
					txt.writeSumCount("fnsubmit OL FYP", rec.get("branch") + "|" + rec.get("policyNo"),
							rec.get("premium"), rec.get("docDate"));
				}

				// The policyType is taken from the fnsubmit record, as in the paybank scans.
				String accountCodePayBank = met.getAccountCodePayBank(rec.get("policyType"), appRec.get("planCode") , rec.get("payPeriod") , appRec.get("effectiveDate"));
				String accountName = met.getAccountName(accountCodePayBank);

				met.countDetList(detList, rec.get("docDate"), rec.get("branch"), bankCode, accountCodePayBank,
						accountName, rec.get("premium"), "premium");
				// Logs the counted detail entry with branch, policyNo and account code, matching
				// the summary entry written above.
				txt.writeDetCount("fnsubmit FYP", rec.get("branch") + "|" + rec.get("policyNo") + "|" + accountCodePayBank,
						rec.get("premium"), rec.get("docDate"));
			}
		}
	}
}
