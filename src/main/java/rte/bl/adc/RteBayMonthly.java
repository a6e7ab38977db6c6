/*
 * Builds a monthly bank-channel report in a temporary keyed table and returns the table's name in
 * a Result. execute unpacks five string parameters, opens the shared record files into fields,
 * lays out the table that matches typeReport and calls the search method for that type.
 * searchData1 and searchData4 walk the month's issues, cancellations and renewal transactions, map
 * each policy to a region-plus-branch row and add counts, premiums and commissions; searchData1
 * also shifts moved sales between branches. searchData5 totals premium per rbeCode and prices it
 * with getRBEIncentive, and findPremium spreads a premium over ten policy-year buckets.
 */
package rte.bl.adc;

import insure.PlanType;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.Task;

import rte.bl.branch.TempMasicFile;
import rte.bl.salesco.RteBECommission;

import utility.cfile.CFile;

/**
 * A Task whose per-run state lives in instance fields: execute assigns the parameters, sysdate,
 * the open record handles and temp before any search method runs, and the search methods read and
 * reposition those shared cursors, so they only work after execute has set them up.
 */
public class RteBayMonthly implements Task {

	/**
	 * Record handles opened by execute and closed in its finally block; each search phase selects
	 * an index with start(n) before reading, and later phases switch indexes again, so a phase
	 * should not assume the index an earlier phase left selected.
	 */
	Mrecord movement, branch, nbapp, dist, dist3, dsub, move;
	/**
	 * banktrn is the year's bank transaction file, named from the first four characters of month
	 * and read on index 1; bankmst is looked up by policyRef to check that a transaction belongs
	 * to this run's bank.
	 */
	Mrecord banktrn, bankmst;
	/**
	 * Copied from the execute parameter array: typeReport picks the layout and search, bankCode
	 * restricts every lookup, and month is a six-character year-month used both as a key prefix
	 * and for the monthly cutoffs; bankFlag is only forwarded to RteBECommission.
	 */
	String typeReport, bankFlag, bankCode, month;
	/**
	 * The month before month, computed in execute; a month whose last two digits are 01 rolls back
	 * to the previous year with month 12.
	 */
	String monthx;
	/**
	 * bankBranchCode is scratch state rewritten for every record as the three-character branch
	 * resolved from a distributor; branchCode is stored from parameter 4.
	 */
	String branchCode, bankBranchCode, premium;
	/**
	 * Report table built for the run; its key fields decide which records merge into one row, so
	 * every temp.equal lookup passes the key in the same field order (region then branch, or
	 * rbeCode).
	 */
	TempMasicFile temp;

	/**
	 * Column names of the branch layout for report types 1 to 5: count, premium, rate and
	 * commission for each of the eight OLPlan entries, then the five MRTAPlan entries, then
	 * cancellation and move deductions as single totals; the numeric suffix is the plan's index in
	 * OLPlan or MRTAPlan plus one.
	 */
	String[] field1 = { "region", "branch", "branchName",
			"OLCount1", "OLPremium1", "OLComRate1", "OLCommission1",
			"OLCount2", "OLPremium2", "OLComRate2", "OLCommission2",
			"OLCount3", "OLPremium3", "OLComRate3", "OLCommission3",
			"OLCount4", "OLPremium4", "OLComRate4", "OLCommission4",
			"OLCount5", "OLPremium5", "OLComRate5", "OLCommission5",
			"OLCount6", "OLPremium6", "OLComRate6", "OLCommission6",
			"OLCount7", "OLPremium7", "OLComRate7", "OLCommission7",
			"OLCount8", "OLPremium8", "OLComRate8", "OLCommission8",
			"MRTACount1", "MRTAPremium1", "MRTAComRate1", "MRTACommission1",
			"MRTACount2", "MRTAPremium2", "MRTAComRate2", "MRTACommission2",
			"MRTACount3", "MRTAPremium3", "MRTAComRate3", "MRTACommission3",
			"MRTACount4", "MRTAPremium4", "MRTAComRate4", "MRTACommission4",
			"MRTACount5", "MRTAPremium5", "MRTAComRate5", "MRTACommission5",
			"deductCount", "deductPremium", "deductCommission", };
	/**
	 * Widths paired by position with field1, 58 entries each; a new column needs a matching width
	 * here, and the search code pads premiums with setlen to 9 and commissions to 10 to match
	 * these widths.
	 */
	int[] len1 = { 4, 3, 60,
			4, 9, 4, 10, 4, 9, 4, 10, 4, 9, 4, 10, 4, 9, 4, 10,
			4, 9, 4, 10, 4, 9, 4, 10, 4, 9, 4, 10, 4, 9, 4, 10,
			4, 9, 4, 10, 4, 9, 4, 10, 4, 9, 4, 10, 4, 9, 4, 10, 4, 9, 4, 10,
			4, 9, 10, };

	/**
	 * Column names of the type 6 layout, which splits each plan's amounts into a first-year group
	 * (OLF, MRTAF) filled from bucket 0 and a renewal group (OLR, MRTAR) filled from buckets 1 to
	 * 9, each with its own deduct columns and no rate columns.
	 */
	String[] field4 = { "region", "branch", "branchName",
			"OLFCount1", "OLFPremium1", "OLFCommission1",
			"OLFCount2", "OLFPremium2", "OLFCommission2",
			"OLFCount3", "OLFPremium3", "OLFCommission3",
			"OLFCount4", "OLFPremium4", "OLFCommission4",
			"OLFCount5", "OLFPremium5", "OLFCommission5",
			"OLFCount6", "OLFPremium6", "OLFCommission6",
			"OLFCount7", "OLFPremium7", "OLFCommission7",
			"OLFCount8", "OLFPremium8", "OLFCommission8",

			"deductOLFCount1", "deductOLFPremium1", "deductOLFCommission1",
			"deductOLFCount2", "deductOLFPremium2", "deductOLFCommission2",
			"deductOLFCount3", "deductOLFPremium3", "deductOLFCommission3",
			"deductOLFCount4", "deductOLFPremium4", "deductOLFCommission4",
			"deductOLFCount5", "deductOLFPremium5", "deductOLFCommission5",
			"deductOLFCount6", "deductOLFPremium6", "deductOLFCommission6",
			"deductOLFCount7", "deductOLFPremium7", "deductOLFCommission7",
			"deductOLFCount8", "deductOLFPremium8", "deductOLFCommission8",

			"MRTAFCount1", "MRTAFPremium1", "MRTAFCommission1",
			"MRTAFCount2", "MRTAFPremium2", "MRTAFCommission2",
			"MRTAFCount3", "MRTAFPremium3", "MRTAFCommission3",
			"MRTAFCount4", "MRTAFPremium4", "MRTAFCommission4",
			"MRTAFCount5", "MRTAFPremium5", "MRTAFCommission5",

			"deductMRTAFCount1", "deductMRTAFPremium1",
			"deductMRTAFCommission1",
			"deductMRTAFCount2", "deductMRTAFPremium2",
			"deductMRTAFCommission2",
			"deductMRTAFCount3", "deductMRTAFPremium3",
			"deductMRTAFCommission3",
			"deductMRTAFCount4", "deductMRTAFPremium4",
			"deductMRTAFCommission4",
			"deductMRTAFCount5", "deductMRTAFPremium5",
			"deductMRTAFCommission5",

			"OLRCount1", "OLRPremium1", "OLRCommission1",
			"OLRCount2", "OLRPremium2", "OLRCommission2",
			"OLRCount3", "OLRPremium3", "OLRCommission3",
			"OLRCount4", "OLRPremium4", "OLRCommission4",
			"OLRCount5", "OLRPremium5", "OLRCommission5",
			"OLRCount6", "OLRPremium6", "OLRCommission6",
			"OLRCount7", "OLRPremium7", "OLRCommission7",
			"OLRCount8", "OLRPremium8", "OLRCommission8",

			"deductOLRCount1", "deductOLRPremium1", "deductOLRCommission1",
			"deductOLRCount2", "deductOLRPremium2", "deductOLRCommission2",
			"deductOLRCount3", "deductOLRPremium3", "deductOLRCommission3",
			"deductOLRCount4", "deductOLRPremium4", "deductOLRCommission4",
			"deductOLRCount5", "deductOLRPremium5", "deductOLRCommission5",
			"deductOLRCount6", "deductOLRPremium6", "deductOLRCommission6",
			"deductOLRCount7", "deductOLRPremium7", "deductOLRCommission7",
			"deductOLRCount8", "deductOLRPremium8", "deductOLRCommission8",

			"MRTARCount1", "MRTARPremium1", "MRTARCommission1",
			"MRTARCount2", "MRTARPremium2", "MRTARCommission2",
			"MRTARCount3", "MRTARPremium3", "MRTARCommission3",
			"MRTARCount4", "MRTARPremium4", "MRTARCommission4",
			"MRTARCount5", "MRTARPremium5", "MRTARCommission5",

			"deductMRTARCount1", "deductMRTARPremium1",
			"deductMRTARCommission1",
			"deductMRTARCount2", "deductMRTARPremium2",
			"deductMRTARCommission2",
			"deductMRTARCount3", "deductMRTARPremium3",
			"deductMRTARCommission3",
			"deductMRTARCount4", "deductMRTARPremium4",
			"deductMRTARCommission4",
			"deductMRTARCount5", "deductMRTARPremium5",
			"deductMRTARCommission5",
	};

	/**
	 * Widths paired by position with field4: 4, 9 and 10 for count, premium and commission in
	 * every group, 159 entries in all.
	 */
	int[] len4 = { 4, 3, 60,
			// OLF
			4, 9, 10, 4, 9, 10, 4, 9, 10, 4, 9, 10, 4, 9, 10, 4, 9, 10, 4, 9, 10, 4, 9, 10,
			// deductOLF
			4, 9, 10, 4, 9, 10, 4, 9, 10, 4, 9, 10, 4, 9, 10, 4, 9, 10, 4, 9, 10, 4, 9, 10,
			// MRTAF
			4, 9, 10, 4, 9, 10, 4, 9, 10, 4, 9, 10, 4, 9, 10,
			// deductMRTAF
			4, 9, 10, 4, 9, 10, 4, 9, 10, 4, 9, 10, 4, 9, 10,
			// OLR
			4, 9, 10, 4, 9, 10, 4, 9, 10, 4, 9, 10, 4, 9, 10, 4, 9, 10, 4, 9, 10, 4, 9, 10,
			// deductOLR
			4, 9, 10, 4, 9, 10, 4, 9, 10, 4, 9, 10, 4, 9, 10, 4, 9, 10, 4, 9, 10, 4, 9, 10,
			// MRTAR
			4, 9, 10, 4, 9, 10, 4, 9, 10, 4, 9, 10, 4, 9, 10,
			// deductMRTAR
			4, 9, 10, 4, 9, 10, 4, 9, 10, 4, 9, 10, 4, 9, 10,
	};

	/**
	 * Layout for report type 7, one row per rbeCode: OL and CL premium totals, the weighted
	 * premium and the incentive from getRBEIncentive; len5 gives the widths in the same order.
	 */
	String[] field5 = { "rbeCode", "rbeName", "OLPremium", "CLPremium",
			"weightPremium", "commission" };
	int[] len5 = { 7, 100, 15, 15, 15, 12 };

	/**
	 * Plan codes that land in the OL columns; a plan's position here selects both its OLComRate
	 * row and its column suffix, so the order must match the rate table and the field names.
	 */
	String[] OLPlan = { "GNW", "GNV", "GNU2", "GA01", "GA02", "GI03", "GE05",
			"GI10" };

	/**
	 * Rate strings per OLPlan entry by policy year, column j serving premium bucket j from
	 * findPremium; they are applied through M.endot(rate, 3) and copied into the OLComRateN
	 * columns of new rows.
	 */
	String[][] OLComRate = {
			// 1st-Y
			// 2nd-Y
			// 3rd-Y
			// 4th-Y
			// 5th-Y
			// 6th-Y
			// 7th-Y
			// 8th-Y
			// 9th-Y
			// 10th-Y
			{ "0150", "0060", "0040", "0020", "0020", "0020", "0020", "0000",
					"0000", "0000" }, // GNW
			{ "0120", "0048", "0030", "0010", "0010", "0010", "0000", "0000",
					"0000", "0000" }, // GNV
			{ "0100", "0040", "0025", "0010", "0010", "0000", "0000", "0000",
					"0000", "0000" }, // GNU2
			{ "0080", "0040", "0020", "0010", "0010", "0000", "0000", "0000",
					"0000", "0000" }, // GA01
			{ "0120", "0050", "0030", "0010", "0010", "0010", "0010", "0010",
					"0010", "0010" }, // GA02
			{ "0100", "0040", "0025", "0010", "0010", "0000", "0000", "0000",
					"0000", "0000" }, // GI03
			{ "0150", "0060", "0040", "0020", "0020", "0000", "0000", "0000",
					"0000", "0000" }, // GE05
			{ "0010", "0005", "0000", "0000", "0000", "0000", "0000", "0000",
					"0000", "0000" }, // GI10
	};
	/**
	 * Plan codes for the MRTA columns; the position picks the MRTAComRate entry and the MRTA
	 * column suffix.
	 */
	String[] MRTAPlan = { "ML21", "ML22", "ML23", "OD01", "OD02" };
	/**
	 * One rate per MRTAPlan entry, used for the whole first-year amount because the MRTA paths
	 * read only prem[0].
	 */
	String[] MRTAComRate = { "0350", "0350", "0350", "0250", "0250" };

	/**
	 * Cutoff date string: today's date from M.sysdate, or month followed by 99 when the run is for
	 * an earlier month, so every record dated inside a past month passes the before-cutoff tests.
	 */
	String sysdate;

	/**
	 * Runs one report: checks and unpacks the parameters, sets the date cutoff, opens the files,
	 * builds temp for typeReport, fills it and returns the table name with status 0; an exception
	 * returns its message with status 2, and the files are closed on every path.
	 */
	@Override
	public Result execute(Object obj) {
		// Status -1 and a usage message come back for any argument that is not a String array,
		// before any file is opened.
		if (!(obj instanceof String[])) {
			return new Result("Invalid Parameter  : String [] {typeReport, bankFlag, bankCode, month, branchCode}", -1);
		}
		// Positions are fixed: typeReport, bankFlag, bankCode, month as a six-character
		// year-month, branchCode.
		String[] matrix = (String[]) obj;
		typeReport = matrix[0];
		bankFlag = matrix[1];
		bankCode = matrix[2];
		month = matrix[3];
		branchCode = matrix[4];

		// The first six characters of sysdate are compared with month; if today's month is later,
		// the cutoff becomes month plus 99, which sorts after every day of that month. For the
		// current month the cutoff stays today, so records dated today or later are excluded.
		sysdate = M.sysdate();
		if (M.cmps(sysdate.substring(0, 6), month) > 0)
			sysdate = month + "99";

		// When the month digits at positions 4 and 5 are 01 the previous month is 12 of the
		// decremented year, otherwise the same year with the month digits decremented.
		if (M.match(2, month, 4, "01", 0))
			monthx = M.dec(month.substring(0, 4)) + "12";
		else
			monthx = month.substring(0, 4)
					+ M.dec(month.substring(4));

		try {
			// All handles are opened before branching on typeReport; if one open throws, the later
			// fields stay null and closeFiles skips them.
			movement = CFile.opens("bankmovement@adc");
			branch = CFile.opens("bankbranch@adc");
			move = CFile.opens("movesale@adc");
			nbapp = CFile.opens("nbapplication@cbranch");
			dist = CFile.opens("distributor@cunderwrite");
			// A second handle on the distributor file so that dist3 can stay on index 3, keyed by
			// B + bankCode + 00 + branch + V, while dist is looked up by salesID on its default
			// index.
			dist3 = CFile.opens("distributor@cunderwrite");
			dist3.start(3);
			dsub = CFile.opens("dsubmit@cbranch");
			// The transaction file is per year, so only the year part of month appears in the
			// name; the month itself is filtered later through mmdd.
			banktrn = CFile.opens("banktrans"
					+ month.substring(0, 4) + "@adc");
			banktrn.start(1);
			bankmst = CFile.opens("bankmaster@adc");

			// Type 7 builds the per-rbeCode table, type 6 the first-year and renewal split table,
			// and every other value the branch table of field1.
			if (typeReport.equals("7")) {

				{ // insert becom
					// Runs RteBECommission for the same bank and month with a fourth argument of Y
					// before the becom file of that month is read; a non-zero status is thrown as
					// an exception and ends the run with status 2 and that message.
					Result result = new RteBECommission().execute(new String[] { bankFlag, bankCode, month, "Y" });
					if (result.status() != 0) {
						throw new Exception((String) result.value());
					}
				}

				// keyField names the key before buildTemp creates the table; every branch below
				// keeps the order keyField, then buildTemp, then the search.
				temp = new TempMasicFile("rptbranch", field5, len5);
				temp.keyField(true, true, new String[] { "rbeCode" });
				temp.buildTemp();
				searchData5();

			} else if (typeReport.equals("6")) {
				// Type 6 rows are keyed on region plus branch, the same key searchData4 builds
				// from the dist3 parentStrID or from the transaction's regionCode and branchCode.
				temp = new TempMasicFile("rptbranch", field4, len4);
				temp.keyField(true, true, new String[] { "region", "branch" });
				temp.buildTemp();
				searchData4();

			} else {
				System.out.println("-------------------------------------- RteBayMonthly ------------------------------------");
				// Types 1 to 5 share the field1 layout and differ only in the policyKind and
				// amountMode passed to searchData1; any other typeReport value leaves the built
				// table empty and still returns its name with status 0.
				temp = new TempMasicFile("rptbranch", field1, len1);
				temp.keyField(true, true, new String[] { "region", "branch" });
				temp.buildTemp();
				// policyKind CL keeps MRTA plans only, OL keeps other plans only, T keeps both;
				// amountMode F counts only the first-year bucket, R only the later buckets, T all
				// of them.
				if (typeReport.equals("1")) {
					// CL
					searchData1("CL", "T");
				} else if (typeReport.equals("2")) {
					// OL
					searchData1("OL", "T");
				} else if (typeReport.equals("3")) {
					// OLF
					searchData1("T", "F");
				} else if (typeReport.equals("4")) {
					// OLR
					searchData1("T", "R");
				} else if (typeReport.equals("5")) {
					// All
					searchData1("T", "T");
				}
			}

			// Success returns the temporary table's name as the Result value with status 0.
			return new Result(temp.name(), 0);
		} catch (Exception e) {
			// Any exception, including a failed file open or a failed RteBECommission run, becomes
			// status 2 with the exception message.
			return new Result(e.getMessage(), 2);
		} finally {
			// Runs on every exit path; the fields are nulled afterwards so they hold no closed
			// handles once execute returns.
			closeFiles(movement, branch, move, nbapp, dist, dist3, dsub, banktrn, bankmst);
			movement = branch = move = nbapp = dist = dist3 = dsub = banktrn = bankmst = null;
		}
	}

	/**
	 * Closes each non-null handle and swallows close errors, so one failing close does not stop
	 * the rest; null entries are files that were never opened.
	 */
	private void closeFiles(Mrecord... recs) {
		for (Mrecord rec : recs) {
			if (rec != null) {
				try {
					rec.close();
				} catch (Exception e) {
					// keep closing the remaining files
				}
			}
		}
	}

	/**
	 * Builds the type 7 table in two passes: first over the becom file of month, accumulating net
	 * premium per rbeCode, then over the table itself, computing each row's weighted premium and
	 * incentive. Net premium is fyPrem minus fypCancel at two decimals.
	 */
	private void searchData5() throws Exception {
		Mrecord becom = CFile.opens("becom"+ month
				+ "@adc");
		// The first becom record of an rbeCode creates its row and every later record with that
		// code adds to it, so the order of becom records does not change the totals.
		for (boolean found = becom.first(); found; found = becom.next()) {
			if (!temp.equal(becom.get("rbeCode"))) {
				temp.set("rbeCode", becom.get("rbeCode"));
				temp.set("rbeName", becom.get("rbeName"));
				// MRTA plan premium goes to CLPremium multiplied by 10, other plans to OLPremium;
				// e.g. fyPrem 5,000.00 with fypCancel 1,000.00 adds 40,000.00 to CLPremium for an
				// MRTA plan or 4,000.00 to OLPremium otherwise.
				if (PlanType.isBankMRTA(becom.get("planCode"))) {
					temp.set("OLPremium", "0.00");
					temp.set("CLPremium", M.multiply(M.subnum(becom.get("fyPrem"), becom.get("fypCancel"), 2), "10", 2));
				} else {
					temp.set("OLPremium", M.subnum(becom.get("fyPrem"), becom.get("fypCancel"), 2));
					temp.set("CLPremium", "0.00");
				}
				temp.set("weightPremium", "0.00");
				temp.set("commission", "0.00");
				temp.insert();
			} else {
				if (PlanType.isBankMRTA(becom.get("planCode"))) {
					temp.set("CLPremium", M.addnum(temp.get("CLPremium"), M.multiply(M.subnum(becom.get("fyPrem"), becom.get("fypCancel"), 2), "10", 2), 2));
				} else {
					temp.set("OLPremium", M.addnum(temp.get("OLPremium"), M.subnum(becom.get("fyPrem"), becom.get("fypCancel"), 2), 2));
				}
				temp.update();
			}
		}

		// The second pass runs only after every becom record is merged, because the incentive
		// bands depend on the full total of each rbeCode.
		for (boolean found = temp.first(); found; found = temp.next()) {
			// Dividing CLPremium by 10 undoes the earlier scaling, so the weight is OL plus net CL
			// premium; e.g. OLPremium 10,000,000.00 and CLPremium 40,000,000.00 give
			// 14,000,000.00, padded to 14 characters for getRBEIncentive.
			temp.set("weightPremium", M.setlen(M.addnum(temp.get("OLPremium"), M.divide(temp.get("CLPremium"), "10", 2), 2), 14));
			temp.set("commission", getRBEIncentive(temp.get("weightPremium")));
			temp.update();
		}

		becom.close();
	}

	/**
	 * Turns a weighted premium into a tiered incentive. The value goes through M.undot and is
	 * padded to 14 digits so it can be compared as a string against the fixed-width band limits;
	 * each band then restores two decimals with M.endot before subtracting its floor. The lowest
	 * band pays 0.05% on the whole premium, higher bands pay on the excess over their floor plus
	 * fixed amounts for the lower steps, and anything at or below the lowest limit earns 0.00.
	 */
	String getRBEIncentive(String weightPremium) {
		weightPremium = M.undot(weightPremium);
		weightPremium = M.setlen(weightPremium, 14);
		String incentive = "0.00";

		// Fixed step amounts for the completed bands: 17,000,000 × 0.050% = 8,500.00, 4,000,000 ×
		// 0.100% = 4,000.00 and 4,000,000 × 0.125% = 5,000.00.
		String premium1step = M.multiply("17000000", "0.00050", 2); // 17,000,000 X 0.050%
		String premium2step = M.multiply("4000000", "0.00100", 2); // 4,000,000 X
																	// 0.100%
		String premium3step = M.multiply("4000000", "0.00125", 2); // 4,000,000 X
																	// 0.125%

		if (M.cmps(weightPremium, "00002500000000") > 0) {
			// ((WeightPrem-25m)*0.15%) + premium1step + premium2step +
			// premium3step
			incentive = M.endot(weightPremium, 2);
			// Above 25m: e.g. 30,000,000.00 gives (30m − 25m) × 0.15% = 7,500.00, plus the steps
			// 8,500.00, 4,000.00 and 5,000.00, for 25,000.00.
			incentive = M.subnum(incentive, "25000000", 2);
			incentive = M.multiply(incentive, "0.00150", 2);
			incentive = M.addnum(incentive, premium1step, 2);
			incentive = M.addnum(incentive, premium2step, 2);
			incentive = M.addnum(incentive, premium3step, 2);
		} else if (M.cmps(weightPremium, "00002100000000") > 0) {
			// ((WeightPrem-21m)*0.125%) + premium1step + premium2step
			incentive = M.endot(weightPremium, 2);
			// Between 21m and 25m: e.g. 23,000,000.00 gives 2,000,000 × 0.125% = 2,500.00 plus
			// 8,500.00 and 4,000.00, for 15,000.00.
			incentive = M.subnum(incentive, "21000000", 2);
			incentive = M.multiply(incentive, "0.00125", 2);
			incentive = M.addnum(incentive, premium1step, 2);
			incentive = M.addnum(incentive, premium2step, 2);
		} else if (M.cmps(weightPremium, "00001700000000") > 0) {
			// ((WeightPrem-17m)*0.1%) + premium1step
			incentive = M.endot(weightPremium, 2);
			// Between 17m and 21m: e.g. 19,000,000.00 gives 2,000,000 × 0.1% = 2,000.00 plus
			// 8,500.00, for 10,500.00.
			incentive = M.subnum(incentive, "17000000", 2);
			incentive = M.multiply(incentive, "0.00100", 2);
			incentive = M.addnum(incentive, premium1step, 2);
		} else if (M.cmps(weightPremium, "00001300000000") > 0) {
			// (WeightPrem*0.05%)
			incentive = M.endot(weightPremium, 2);
			// Between 13m and 17m the whole premium is paid at 0.05% with no floor subtracted;
			// e.g. 15,000,000.00 gives 7,500.00. Every test is strictly greater, so exactly
			// 13,000,000.00 falls through to 0.00.
			incentive = M.multiply(incentive, "0.00050", 2);
		}
		// Weighted premiums at or below 13m keep the initial 0.00.
		return incentive;
	}

	/**
	 * salesID is scratch state reset for every record handled by searchData1 and searchData4.
	 */
	String rate = "0000";
	String salesID, oldbranch, newbranch;

	/**
	 * Fills the field1 table for types 1 to 5 in five ordered steps: new issues of the month,
	 * cancellations of the month, RW renewal transactions, two fixed adjustments for particular
	 * months, and sales moves. policyKind filters by MRTA plan and amountMode picks which premium
	 * buckets count. Issue, cancellation and move steps resolve each policy to a region and bank
	 * branch through its distributor records; renewals use the transaction's own region and branch
	 * codes.
	 */
	private void searchData1(String policyKind, String amountMode) throws Exception {
		// Index 4 of the movement file is positioned at bankCode + month; the loop stops at the
		// first record of another bank or another issue month, so it relies on that index ordering
		// records by bank and then issue date.
		movement.start(4);
		for (boolean found = movement.great(bankCode + month); found; found = movement.next()) {
			if (!movement.get("bankCode").equals(bankCode)
					|| !movement.get("issueDate").substring(0, 6).equals(month)) {
				break;
			}
			// Issues dated at or after sysdate are left out.
			if (M.cmps(movement.get("issueDate"), sysdate) >= 0) {
				continue;
			}
			// Movements without a matching application are skipped silently; the application
			// supplies the plan, premium, mode, firstPay and salesID for everything that follows.
			if (nbapp.equal(movement.get("tempPolicyNo"))) {
				// CL keeps only MRTA plans and OL only other plans; T, or any other value, keeps
				// both.
				if (policyKind.equals("CL") && !PlanType.isBankMRTA(nbapp.get("planCode"))) {
					continue;
				}
				if (policyKind.equals("OL") && PlanType.isBankMRTA(nbapp.get("planCode"))) {
					continue;
				}

				{ // *************************** salesID

					// Reset to three blanks so that a record whose distributor chain yields no
					// branch is caught by the blank test below instead of reusing the previous
					// record's branch.
					bankBranchCode = "   ";
					salesID = nbapp.get("salesID");
					// If movesale has a record at or after the key tempPolicyNo + sysdate that
					// still belongs to this policy, its oldSalesID replaces the application's
					// salesID, so the issue is credited to the seller who held the policy before
					// that move.
					if (move.great(nbapp.get("tempPolicyNo") + sysdate)) {
						if (move.get("policyRef").equals(nbapp.get("tempPolicyNo"))) {
							salesID = move.get("oldSalesID");
						}
					}
					// The branch comes from the distributor's structure IDs: an ID starting with A
					// uses its parent when the parent starts with B, an ID starting with B uses
					// itself, and in both cases positions 4 and 5 must be zeros and positions 6 to
					// 8 give the branch; e.g. B + three characters + 00 + 123 yields 123.
					if (dist.equal(salesID)) {
						if (dist.get("strID").charAt(0) == 'A') {
							if (dist.get("parentStrID").charAt(0) == 'B') {
								if (M.itis(dist.get("parentStrID").substring(4, 6), '0')) {
									bankBranchCode = dist.get("parentStrID").substring(6, 9);
								}
							}
						} else if (dist.get("strID").charAt(0) == 'B') {
							if (M.itis(dist.get("strID").substring(4, 6), '0')) {
								bankBranchCode = dist.get("strID").substring(6, 9);
							}
						}
					}
					// No resolvable branch: the policy is logged with an [issue] line and left out
					// of the report.
					if (M.itis(bankBranchCode, ' ')) {
						System.out.println("[issue] Error (bankBranchCode) : tempPolicyNo=" + movement.get("tempPolicyNo") + " policyNo=" + nbapp.get("policyNo") + "/" + nbapp.get("planCode"));
						continue;
					}

					// The branch must exist in bankbranch for this bank; the record found here
					// also supplies branchName for a new row.
					if (!branch.equal(bankCode + bankBranchCode)) {
						System.out.println("[issue] Error (not equal branch) : tempPolicyNo=" + movement.get("tempPolicyNo") + " policyNo=" + nbapp.get("policyNo") + "/" + nbapp.get("planCode"));
						continue;
					}
					// dist3 finds the bank branch's own distributor record; characters 5 to 8 of
					// its parentStrID become the report region.
					if (!dist3.equal("B" + bankCode + "00" + bankBranchCode + "V")) {
						System.out.println("[issue] Error (not equal distributor) : tempPolicyNo=" + movement.get("tempPolicyNo") + " policyNo=" + nbapp.get("policyNo") + "/" + nbapp.get("planCode"));
						continue;
					}
				}

				{ // ***************************** premium
					// Splits the application's total premium into ten policy-year buckets; prem[0]
					// is the first-year amount and prem[1] to prem[9] the later years.
					String[] prem = findPremium(nbapp.get("totalPremium"), nbapp.get("mode"), nbapp.get("firstPay"));
					// Mode F drops policies with nothing in the first-year bucket, mode R drops
					// those with nothing in any later bucket; mode T keeps all.
					if (amountMode.equals("F") && M.itis(prem[0], '0')) {
						continue;
					} else if (amountMode.equals("R") && M.itis(prem[1], '0') && M.itis(prem[2], '0') && M.itis(prem[3], '0')
							&& M.itis(prem[4], '0') && M.itis(prem[5], '0') && M.itis(prem[6], '0') && M.itis(prem[7], '0')
							&& M.itis(prem[8], '0') && M.itis(prem[9], '0')) {
						continue;
					}

					// An existing row for region + branch is updated in place and the loop moves
					// on; only when no row exists does the code below insert one.
					if (temp.equal(dist3.get("parentStrID").substring(5, 9) + bankBranchCode)) {
						// At most one OLPlan entry matches; its count goes up by one whatever the
						// amountMode, and break ends the scan after the update.
						for (int i = 0; i < OLPlan.length; i++) {
							if (nbapp.get("planCode").equals(OLPlan[i])) {
								temp.set("OLCount" + M.itoc(i + 1), M.inc(temp.get("OLCount" + M.itoc(i + 1))));
								// The first-year premium adds to the plan premium, and its
								// commission is prem[0] times the year-1 rate, converted with
								// M.undot and padded to the 10-character column.
								if (amountMode.equals("F") || amountMode.equals("T")) {
									temp.set("OLPremium" + M.itoc(i + 1),
											M.setlen(M.addnum(temp.get("OLPremium" + M.itoc(i + 1)), prem[0], 0), 9));
									temp.set("OLCommission" + M.itoc(i + 1),
											M.setlen(M.addnum(temp.get("OLCommission" + M.itoc(i + 1)),
													M.undot(M.multiply(prem[0], M.endot(OLComRate[i][0], 3), 2)), 0), 10));
								}
								// Each non-zero later bucket j adds its own premium with the rate
								// of that policy year, OLComRate[i][j].
								if (amountMode.equals("R") || amountMode.equals("T")) {
									for (int j = 1; j < prem.length; j++) {
										if (!M.itis(prem[j], '0')) {
											temp.set("OLPremium" + M.itoc(i + 1),
													M.setlen(M.addnum(temp.get("OLPremium" + M.itoc(i + 1)), prem[j], 0), 9));
											temp.set("OLCommission" + M.itoc(i + 1),
													M.setlen(M.addnum(temp.get("OLCommission" + M.itoc(i + 1)),
															M.undot(M.multiply(prem[j], M.endot(OLComRate[i][j], 3), 2)), 0), 10));
										}
									}
								}
								if (nbapp.get("planCode").equals("GE05")) {
									System.out.println("planCode " + nbapp.get("planCode") + " tempPolicyNo " + movement.get("tempPolicyNo") + " bankBranchCode " + bankBranchCode);
								}
								temp.update();
								break;
							}
						}
						// MRTA plans always use prem[0] and the single MRTAComRate entry, whatever
						// the amountMode; a plan in neither list leaves the row unchanged.
						for (int i = 0; i < MRTAPlan.length; i++) {
							if (nbapp.get("planCode").equals(MRTAPlan[i])) {
								temp.set("MRTACount" + M.itoc(i + 1), M.inc(temp.get("MRTACount" + M.itoc(i + 1))));
								temp.set("MRTAPremium" + M.itoc(i + 1),
										M.setlen(M.addnum(temp.get("MRTAPremium" + M.itoc(i + 1)), prem[0], 0), 9));
								temp.set("MRTACommission" + M.itoc(i + 1),
										M.setlen(M.addnum(temp.get("MRTACommission" + M.itoc(i + 1)),
												M.undot(M.multiply(prem[0], M.endot(MRTAComRate[i], 3), 2)), 0), 10));
								temp.update();
								break;
							}
						}
						// Skips the new-row code below, which would otherwise insert a second row
						// with the same key.
						continue;
					}

					// Clears the record buffer with '0' before filling the key fields, so the
					// counts and amounts of the new row start from zero.
					temp.set('0');
					temp.set("region", dist3.get("parentStrID").substring(5, 9));
					temp.set("branch", bankBranchCode);
					temp.set("branchName", branch.get("bankBranchName"));
					// OL rate columns are filled only in mode F, while MRTA rates are written on
					// every new row; the matched plan is accumulated exactly as in the update
					// path.
					for (int i = 0; i < OLPlan.length; i++) {
						if (amountMode.equals("F")) {
							temp.set("OLComRate" + M.itoc(i + 1), OLComRate[i][0]);
						}
						if (nbapp.get("planCode").equals(OLPlan[i])) {
							temp.set("OLCount" + M.itoc(i + 1), M.inc(temp.get("OLCount" + M.itoc(i + 1))));
							if (amountMode.equals("F") || amountMode.equals("T")) {
								temp.set("OLPremium" + M.itoc(i + 1),
										M.setlen(M.addnum(temp.get("OLPremium" + M.itoc(i + 1)), prem[0], 0), 9));
								temp.set("OLCommission" + M.itoc(i + 1),
										M.setlen(M.addnum(temp.get("OLCommission" + M.itoc(i + 1)),
												M.undot(M.multiply(prem[0], M.endot(OLComRate[i][0], 3), 2)), 0), 10));
							}
							if (amountMode.equals("R") || amountMode.equals("T")) {
								for (int j = 1; j < prem.length; j++) {
									if (!M.itis(prem[j], '0')) {
										temp.set("OLPremium" + M.itoc(i + 1),
												M.setlen(M.addnum(temp.get("OLPremium" + M.itoc(i + 1)), prem[j], 0), 9));
										temp.set("OLCommission" + M.itoc(i + 1),
												M.setlen(M.addnum(temp.get("OLCommission" + M.itoc(i + 1)),
														M.undot(M.multiply(prem[j], M.endot(OLComRate[i][j], 3), 2)), 0), 10));
									}
								}
							}
						}
					} // for OLPlan

					for (int i = 0; i < MRTAPlan.length; i++) {
						temp.set("MRTAComRate" + M.itoc(i + 1), MRTAComRate[i]);
						if (nbapp.get("planCode").equals(MRTAPlan[i])) {
							temp.set("MRTACount" + M.itoc(i + 1), M.inc(temp.get("MRTACount" + M.itoc(i + 1))));
							temp.set("MRTAPremium" + M.itoc(i + 1),
									M.setlen(M.addnum(temp.get("MRTAPremium" + M.itoc(i + 1)), prem[0], 0), 9));
							temp.set("MRTACommission" + M.itoc(i + 1),
									M.setlen(M.addnum(temp.get("MRTACommission" + M.itoc(i + 1)),
											M.undot(M.multiply(prem[0], M.endot(MRTAComRate[i], 3), 2)), 0), 10));
						}
					} // for MRTAPlan
					if (nbapp.get("planCode").equals("GE05")) {
						System.out.println("planCode " + nbapp.get("planCode") + " tempPolicyNo " + movement.get("tempPolicyNo") + " bankBranchCode " + bankBranchCode);
					}
					// A row is inserted even when the plan matches neither list, giving a zero row
					// that still carries the branch name and rate columns.
					temp.insert();
				}
			}
		} // for bankmovement issueDate
		// ****************************************************************************** cancel item
		dsub.start(1);
		// Cancellation step: index 6 orders movements by bank and cancel date, and dsub is set to
		// index 1 for the per-policy payment lookup. Branch resolution matches the issue step, but
		// failures are skipped without logging.
		movement.start(6);
		for (boolean found = movement.great(bankCode + month); found; found = movement.next()) {
			if (!movement.get("bankCode").equals(bankCode)
					|| !movement.get("cancelDate").substring(0, 6).equals(month)) {
				break;
			}
			if (M.cmps(movement.get("cancelDate"), sysdate) >= 0) {
				continue;
			}
			// Movements never issued, with issueDate all zeros, have nothing to deduct.
			if (M.itis(movement.get("issueDate"), '0')) {
				continue;
			}
			if (nbapp.equal(movement.get("tempPolicyNo"))) {
				if (policyKind.equals("CL") && !PlanType.isBankMRTA(nbapp.get("planCode"))) {
					continue;
				}
				if (policyKind.equals("OL") && PlanType.isBankMRTA(nbapp.get("planCode"))) {
					continue;
				}

				{ // **************************** salesID
					bankBranchCode = "   ";
					salesID = nbapp.get("salesID");
					if (move.great(nbapp.get("tempPolicyNo") + sysdate)) {
						if (move.get("policyRef").equals(nbapp.get("tempPolicyNo"))) {
							salesID = move.get("oldSalesID");
							System.out.println("[cancel (1)] REPORT1 : tempPolicyNo=" + nbapp.get("tempPolicyNo") + "  change salesID " + nbapp.get("salesID") + " ==> " + salesID);
						}
					}
					if (dist.equal(salesID)) {
						if (dist.get("strID").charAt(0) == 'A') {
							if (dist.get("parentStrID").charAt(0) == 'B') {
								if (M.itis(dist.get("parentStrID").substring(4, 6), '0')) {
									bankBranchCode = dist.get("parentStrID").substring(6, 9);
								}
							}
						} else if (dist.get("strID").charAt(0) == 'B') {
							if (M.itis(dist.get("strID").substring(4, 6), '0')) {
								bankBranchCode = dist.get("strID").substring(6, 9);
							}
						}
					}
				}

				{ // *************************************************check validate
					if (M.itis(bankBranchCode, ' ')) {
						continue;
					} else if (!branch.equal(bankCode + bankBranchCode)) {
						continue;
					} else if (!dist3.equal("B" + bankCode + "00" + bankBranchCode + "V")) {
						continue;
					}
				}

				{ // ************************************************** premium
					String[] prem = findPremium(nbapp.get("totalPremium"), nbapp.get("mode"), nbapp.get("firstPay"));
					System.out.println("[cancel (1)] tempPolicyNo=" + movement.get("tempPolicyNo") + " bankBranchCode=" + bankBranchCode + "  policyNo=" + nbapp.get("policyNo") + "/" + nbapp.get("planCode")
							+ "  first prem==>" + prem[0]);
					// Posted payments are added on top of the findPremium split: the loop starts
					// at the policyNo key and stops at the first record whose tempPolicyNo field
					// differs from it.
					for (boolean found2 = dsub.equal(nbapp.get("policyNo")); found2; found2 = dsub.next()) {
						if (!dsub.get("tempPolicyNo").equals(nbapp.get("policyNo"))) {
							break;
						}
						// -----------
						if (M.cmps(dsub.get("payDate"), sysdate) >= 0) {
							continue;
						}
						// Only payments dated before the cutoff, with an originalStatus starting
						// with N, A or X and a payStatus other than N, are counted.
						if ("NAX".indexOf(dsub.get("originalStatus").charAt(0)) < 0) {
							continue;
						}
						if (dsub.get("payStatus").equals("N")) {
							continue;
						}
						// -----------
						if (M.cmps(dsub.get("payPeriod").substring(0, 2), "01") == 0) {
							prem[0] = M.addnum(prem[0], dsub.get("premium"), 0);
							prem[0] = M.addnum(prem[0], dsub.get("extraPrem"), 0);
						} else if (M.cmps(dsub.get("payPeriod").substring(0, 2), "02") == 0) {
							prem[1] = M.addnum(prem[1], dsub.get("premium"), 0);
							prem[1] = M.addnum(prem[1], dsub.get("extraPrem"), 0);
						} else if (M.cmps(dsub.get("payPeriod").substring(0, 2), "03") == 0) {
							prem[2] = M.addnum(prem[2], dsub.get("premium"), 0);
							prem[2] = M.addnum(prem[2], dsub.get("extraPrem"), 0);
						} else if (M.cmps(dsub.get("payPeriod").substring(0, 2), "04") == 0) {
							prem[3] = M.addnum(prem[3], dsub.get("premium"), 0);
							prem[3] = M.addnum(prem[3], dsub.get("extraPrem"), 0);
						} else if (M.cmps(dsub.get("payPeriod").substring(0, 2), "05") == 0) {
							prem[4] = M.addnum(prem[4], dsub.get("premium"), 0);
							prem[4] = M.addnum(prem[4], dsub.get("extraPrem"), 0);
						} else if (M.cmps(dsub.get("payPeriod").substring(0, 2), "06") == 0) {
							prem[5] = M.addnum(prem[5], dsub.get("premium"), 0);
							prem[5] = M.addnum(prem[5], dsub.get("extraPrem"), 0);
						} else if (M.cmps(dsub.get("payPeriod").substring(0, 2), "07") == 0) {
							prem[6] = M.addnum(prem[6], dsub.get("premium"), 0);
							prem[6] = M.addnum(prem[6], dsub.get("extraPrem"), 0);
						} else if (M.cmps(dsub.get("payPeriod").substring(0, 2), "08") == 0) {
							prem[7] = M.addnum(prem[7], dsub.get("premium"), 0);
							prem[7] = M.addnum(prem[7], dsub.get("extraPrem"), 0);
						} else if (M.cmps(dsub.get("payPeriod").substring(0, 2), "09") == 0) {
							prem[8] = M.addnum(prem[8], dsub.get("premium"), 0);
							prem[8] = M.addnum(prem[8], dsub.get("extraPrem"), 0);
						} else if (M.cmps(dsub.get("payPeriod").substring(0, 2), "10") == 0) {
							prem[9] = M.addnum(prem[9], dsub.get("premium"), 0);
							prem[9] = M.addnum(prem[9], dsub.get("extraPrem"), 0);
						}
						// ---------------------
					}
					System.out.println("[cancel (2)] tempPolicyNo=" + movement.get("tempPolicyNo") + " bankBranchCode=" + bankBranchCode + "  policyNo=" + nbapp.get("policyNo") + "/" + nbapp.get("planCode")
							+ "  first prem==>" + prem[0]);
					
					// The amountMode filters run after the payments are added, so a payment can
					// bring a policy into an F or R report.
					if (amountMode.equals("F") && M.itis(prem[0], '0')) {
						continue;
					} else if (amountMode.equals("R") && M.itis(prem[1], '0') && M.itis(prem[2], '0') && M.itis(prem[3], '0')
							&& M.itis(prem[4], '0') && M.itis(prem[5], '0') && M.itis(prem[6], '0') && M.itis(prem[7], '0')
							&& M.itis(prem[8], '0') && M.itis(prem[9], '0')) {
						continue;
					}
					
					// ********************************************************** cancel in the search
					if (temp.equal(dist3.get("parentStrID").substring(5, 9) + bankBranchCode)) {
						// Cancellations reduce single totals rather than per-plan columns:
						// deductCount goes up by one for a matched plan, and deductPremium and
						// deductCommission collect the premium and commission computed as for
						// issues.
						for (int i = 0; i < OLPlan.length; i++) {
							if (nbapp.get("planCode").equals(OLPlan[i])) {
								temp.set("deductCount",
										M.inc(temp.get("deductCount")));
								if (amountMode.equals("F") || amountMode.equals("T")) {
									temp.set("deductPremium",
											M.setlen(M.addnum(temp.get("deductPremium"), prem[0], 0), 9));
									temp.set("deductCommission",
											M.setlen(M.addnum(temp.get("deductCommission"),
													M.undot(M.multiply(prem[0], M.endot(OLComRate[i][0], 3), 2)), 0), 10));
								}
								if (amountMode.equals("R") || amountMode.equals("T")) {
									for (int j = 1; j < prem.length; j++) {
										if (!M.itis(prem[j], '0')) {
											System.out.println("specialCase 1 planCode " + nbapp.get("planCode") + " tempPolicyNo " + movement.get("tempPolicyNo") + " bankBranchCode " + bankBranchCode);
											temp.set("deductPremium",
													M.setlen(M.addnum(temp.get("deductPremium"), prem[j], 0), 9));
											temp.set("deductCommission",
													M.setlen(M.addnum(temp.get("deductCommission"),
															M.undot(M.multiply(prem[j], M.endot(OLComRate[i][j], 3), 2)), 0), 10));
										}
									}
								}
								if (nbapp.get("planCode").equals("GE05")) {
									System.out.println("planCode " + nbapp.get("planCode") + " tempPolicyNo " + movement.get("tempPolicyNo") + " bankBranchCode " + bankBranchCode);
								}
								temp.update();
								break;
							}
						}

						for (int i = 0; i < MRTAPlan.length; i++) {
							if (nbapp.get("planCode").equals(MRTAPlan[i])) {
								System.out.println("specialCase 2 planCode " + nbapp.get("planCode") + " tempPolicyNo " + movement.get("tempPolicyNo") + " bankBranchCode " + bankBranchCode);
								temp.set("deductCount",
										M.inc(temp.get("deductCount")));
								temp.set("deductPremium",
										M.setlen(M.addnum(temp.get("deductPremium"), prem[0], 0), 9));
								temp.set("deductCommission",
										M.setlen(M.addnum(temp.get("deductCommission"),
												M.undot(M.multiply(prem[0], M.endot(MRTAComRate[i], 3), 2)), 0), 10));
								temp.update();
								break;
							}
						} // for MRTAPlan
						continue;
					}

					// ************************************************************ new in temp
					temp.set('0');
					// A new row from a cancellation carries only rates and deduct totals; every
					// per-plan count and premium stays zero.
					temp.set("region", dist3.get("parentStrID").substring(5, 9));
					temp.set("branch", bankBranchCode);
					temp.set("branchName", branch.get("bankBranchName"));
					for (int i = 0; i < OLPlan.length; i++) {
						if (amountMode.equals("F")) {
							temp.set("OLComRate" + M.itoc(i + 1), OLComRate[i][0]);
						}
						if (nbapp.get("planCode").equals(OLPlan[i])) {
							temp.set("deductCount",
									M.inc(temp.get("deductCount")));
							if (amountMode.equals("F") || amountMode.equals("T")) {
								temp.set("deductPremium",
										M.setlen(M.addnum(temp.get("deductPremium"), prem[0], 0), 9));
								temp.set("deductCommission",
										M.setlen(M.addnum(temp.get("deductCommission"),
												M.undot(M.multiply(prem[0], M.endot(OLComRate[i][0], 3), 2)), 0), 10));
							}
							if (amountMode.equals("R") || amountMode.equals("T")) {
								for (int j = 1; j < prem.length; j++) {
									if (!M.itis(prem[j], '0')) {
										System.out.println("specialCase 3 planCode " + nbapp.get("planCode") + " tempPolicyNo " + movement.get("tempPolicyNo") + " bankBranchCode " + bankBranchCode);
										temp.set("deductPremium",
												M.setlen(M.addnum(temp.get("deductPremium"), prem[j], 0), 9));
										temp.set("deductCommission",
												M.setlen(M.addnum(temp.get("deductCommission"),
														M.undot(M.multiply(prem[j], M.endot(OLComRate[i][j], 3), 2)), 0), 10));
									}
								}
							}
						}
					} // for OLPlan

					for (int i = 0; i < MRTAPlan.length; i++) {
						temp.set("MRTAComRate" + M.itoc(i + 1), MRTAComRate[i]);
						if (nbapp.get("planCode").equals(MRTAPlan[i])) {
							System.out.println("specialCase 4 planCode " + nbapp.get("planCode") + " tempPolicyNo " + movement.get("tempPolicyNo") + " bankBranchCode " + bankBranchCode);
							temp.set("deductCount",
									M.inc(temp.get("deductCount")));
							temp.set("deductPremium",
									M.setlen(M.addnum(temp.get("deductPremium"), prem[0], 0), 9));
							temp.set("deductCommission",
									M.setlen(M.addnum(temp.get("deductCommission"),
											M.undot(M.multiply(prem[0], M.endot(MRTAComRate[i], 3), 2)), 0), 10));
						}
					} // for MRTAPlan
					if (nbapp.get("planCode").equals("GE05")) {
						System.out.println("planCode " + nbapp.get("planCode") + " tempPolicyNo " + movement.get("tempPolicyNo") + " bankBranchCode " + bankBranchCode);
					}
					temp.insert();
				}
			}
		} // for movement cancel
		// ****************************************************************************** renewal & premium status
		movement.start(0);
		// Renewal step over the year's bank transactions: records are read by mmdd from the month
		// digits onward and kept only if of type RW, of this bank per bankmst, and of a branch
		// known in bankbranch.
		nbapp.start(3);
		dsub.start(3);
		// banktrn index 1 is positioned at the two month digits; the loop ends when the first two
		// characters of mmdd no longer equal them.
		for (boolean found1 = banktrn.great(month.substring(4)); found1; found1 = banktrn.next()) {
			if (!M.match(2, month.substring(4), 0, banktrn.get("mmdd"), 0)) {
				break;
			}

			// The plan filter reads the transaction's own planCode, since this step looks up no
			// application.
			if (policyKind.equals("CL") && !PlanType.isBankMRTA(banktrn.get("planCode"))) {
				continue;
			}
			if (policyKind.equals("OL") && PlanType.isBankMRTA(banktrn.get("planCode"))) {
				continue;
			}

			// The transaction's policy needs a bankmaster record whose bankCode equals this run's
			// bank.
			if (!bankmst.equal(banktrn.get("policyRef"))) {
				continue;
			}
			if (!bankmst.get("bankCode").equals(bankCode)) {
				continue;
			}
			if (!banktrn.get("transType").equals("RW")) {
				continue;
			}
			// Also fetches the branch record whose name is used if a new row is created.
			if (!branch.equal(bankCode + banktrn.get("branchCode"))) {
				continue;
			}

			// *************************************************************************** new/find in report
			String[] prem = { "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", };
			// Each transaction fills one bucket from its payPeriod, adding premium and
			// extraPremium; e.g. payPeriod 03 puts the sum in prem[2], which then takes the year-3
			// rate.
			if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "01") == 0) {
				prem[0] = M.addnum(prem[0], banktrn.get("premium"), 0);
				prem[0] = M.addnum(prem[0], banktrn.get("extraPremium"), 0);
			} else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "02") == 0) {
				prem[1] = M.addnum(prem[1], banktrn.get("premium"), 0);
				prem[1] = M.addnum(prem[1], banktrn.get("extraPremium"), 0);
			} else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "03") == 0) {
				prem[2] = M.addnum(prem[2], banktrn.get("premium"), 0);
				prem[2] = M.addnum(prem[2], banktrn.get("extraPremium"), 0);
			} else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "04") == 0) {
				prem[3] = M.addnum(prem[3], banktrn.get("premium"), 0);
				prem[3] = M.addnum(prem[3], banktrn.get("extraPremium"), 0);
			} else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "05") == 0) {
				prem[4] = M.addnum(prem[4], banktrn.get("premium"), 0);
				prem[4] = M.addnum(prem[4], banktrn.get("extraPremium"), 0);
			} else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "06") == 0) {
				prem[5] = M.addnum(prem[5], banktrn.get("premium"), 0);
				prem[5] = M.addnum(prem[5], banktrn.get("extraPremium"), 0);
			} else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "07") == 0) {
				prem[6] = M.addnum(prem[6], banktrn.get("premium"), 0);
				prem[6] = M.addnum(prem[6], banktrn.get("extraPremium"), 0);
			} else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "08") == 0) {
				prem[7] = M.addnum(prem[7], banktrn.get("premium"), 0);
				prem[7] = M.addnum(prem[7], banktrn.get("extraPremium"), 0);
			} else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "09") == 0) {
				prem[8] = M.addnum(prem[8], banktrn.get("premium"), 0);
				prem[8] = M.addnum(prem[8], banktrn.get("extraPremium"), 0);
			} else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "10") == 0) {
				prem[9] = M.addnum(prem[9], banktrn.get("premium"), 0);
				prem[9] = M.addnum(prem[9], banktrn.get("extraPremium"), 0);
			}

			// Same F and R filters as the issue step; a payPeriod outside 01 to 10 leaves every
			// bucket zero and is dropped in both modes.
			if (amountMode.equals("F") && M.itis(prem[0], '0')) {
				continue;
			} else if (amountMode.equals("R") && M.itis(prem[1], '0') && M.itis(prem[2], '0') && M.itis(prem[3], '0')
					&& M.itis(prem[4], '0') && M.itis(prem[5], '0') && M.itis(prem[6], '0') && M.itis(prem[7], '0')
					&& M.itis(prem[8], '0') && M.itis(prem[9], '0')) {
				continue;
			}

			// The row key here is the transaction's regionCode + branchCode rather than a
			// distributor lookup; only OL plans add premium and commission, and plan counts are
			// not increased.
			if (temp.equal(banktrn.get("regionCode") + banktrn.get("branchCode"))) {
				for (int i = 0; i < OLPlan.length; i++) {
					if (banktrn.get("planCode").equals(OLPlan[i])) {
						if (banktrn.get("planCode").equals("GE05")) {
							System.out.println("planCode " + banktrn.get("planCode") + " PolicyNo banktrn " + banktrn.get("policyRef") + " bankBranchCode " + banktrn.get("branchCode"));
						}

						if (amountMode.equals("F") || amountMode.equals("T")) {
							temp.set("OLPremium" + M.itoc(i + 1),
									M.setlen(M.addnum(temp.get("OLPremium" + M.itoc(i + 1)), prem[0], 0), 9));
							temp.set("OLCommission" + M.itoc(i + 1),
									M.setlen(M.addnum(temp.get("OLCommission" + M.itoc(i + 1)),
											M.undot(M.multiply(prem[0], M.endot(OLComRate[i][0], 3), 2)), 0), 10));
						}
						if (amountMode.equals("R") || amountMode.equals("T")) {
							for (int j = 1; j < prem.length; j++) {
								if (!M.itis(prem[j], '0')) {
									temp.set("OLPremium" + M.itoc(i + 1),
											M.setlen(M.addnum(temp.get("OLPremium" + M.itoc(i + 1)),
													prem[j], 0), 9));
									temp.set("OLCommission" + M.itoc(i + 1),
											M.setlen(M.addnum(temp.get("OLCommission" + M.itoc(i + 1)),
													M.undot(M.multiply(prem[j], M.endot(OLComRate[i][j], 3), 2)), 0), 10));
								}
							}
						}
						temp.update();
						break;
					}
				} // for OLPlan
				continue;
			}

			// new branch row in report
			temp.set('0');
			// New rows take region and branch straight from the transaction; OL rates are written
			// only in mode F and the MRTA rate columns stay at zero.
			temp.set("region", banktrn.get("regionCode"));
			temp.set("branch", banktrn.get("branchCode"));
			temp.set("branchName", branch.get("bankBranchName"));
			for (int i = 0; i < OLPlan.length; i++) {
				if (amountMode.equals("F")) {
					temp.set("OLComRate" + M.itoc(i + 1), OLComRate[i][0]);
				}
				if (banktrn.get("planCode").equals(OLPlan[i])) {
					if (amountMode.equals("F") || amountMode.equals("T")) {
						temp.set("OLPremium" + M.itoc(i + 1),
								M.setlen(M.addnum(temp.get("OLPremium" + M.itoc(i + 1)), prem[0], 0), 9));
						temp.set("OLCommission" + M.itoc(i + 1),
								M.setlen(M.addnum(temp.get("OLCommission" + M.itoc(i + 1)),
										M.undot(M.multiply(prem[0], M.endot(OLComRate[i][0], 3), 2)), 0), 10));
					}
					if (amountMode.equals("R") || amountMode.equals("T")) {
						for (int j = 1; j < prem.length; j++) {
							if (!M.itis(prem[j], '0')) {
								temp.set("OLPremium" + M.itoc(i + 1),
										M.setlen(M.addnum(temp.get("OLPremium" + M.itoc(i + 1)), prem[j], 0), 9));
								temp.set("OLCommission" + M.itoc(i + 1),
										M.setlen(M.addnum(temp.get("OLCommission" + M.itoc(i + 1)),
												M.undot(M.multiply(prem[j], M.endot(OLComRate[i][j], 3), 2)), 0), 10));
							}
						}
					}
				} // OL
			} // for OLPlan
			// Inserted even when the plan is not an OL plan, leaving a row with only key, name and
			// possibly rate columns.
			temp.insert();
		}
		{ // 255601
			// Fixed adjustment applied only when month equals 255601: one ML21 amount of 70630 for
			// region P205 and branch 654, added under CL or T kinds and F or T modes, to the
			// existing row or to a new one.
			String rBAC = "P205", rplanCode = "ML21", brBAC = "654";

			if (M.cmps(month, "255601") == 0) {
				if (!policyKind.equals("CL") && !policyKind.equals("T")) {
					// open nothing
				} else if (!amountMode.equals("T") && !amountMode.equals("F")) {
					// open nothing
				} else if (temp.equal(rBAC + brBAC)) {
					// ML21 is matched against both plan lists; the list that contains it receives
					// the count, premium and commission.
					for (int i = 0; i < OLPlan.length; i++) {
						if (rplanCode.equals(OLPlan[i])) {
							temp.set("OLCount" + M.itoc(i + 1), M.inc(temp.get("OLCount" + M.itoc(i + 1))));
							temp.set("OLPremium" + M.itoc(i + 1), M.setlen(M.addnum(temp.get("OLPremium" + M.itoc(i + 1)), "70630", 0), 9));
							temp.set("OLCommission" + M.itoc(i + 1), M.setlen(M.addnum(temp.get("OLCommission" + M.itoc(i + 1)), M.undot(M.multiply("70630", M.endot(OLComRate[i][0], 3), 2)), 0), 10));
							temp.update();
							break;
						}
					}
					for (int i = 0; i < MRTAPlan.length; i++) {
						if (rplanCode.equals(MRTAPlan[i])) {
							temp.set("MRTACount" + M.itoc(i + 1), M.inc(temp.get("MRTACount" + M.itoc(i + 1))));
							temp.set("MRTAPremium" + M.itoc(i + 1), M.setlen(M.addnum(temp.get("MRTAPremium" + M.itoc(i + 1)), "70630", 0), 9));
							temp.set("MRTACommission" + M.itoc(i + 1), M.setlen(M.addnum(temp.get("MRTACommission" + M.itoc(i + 1)), M.undot(M.multiply("70630", M.endot(MRTAComRate[i], 3), 2)), 0), 10));
							temp.update();
							break;
						}
					}
				} else {
					// A new row for the adjustment takes the bankbranch name when one exists for
					// this bank, otherwise a single blank, and writes every OL and MRTA rate
					// column.
					temp.set('0');
					temp.set("region", rBAC);
					temp.set("branch", brBAC);
					if (branch.equal(bankCode + brBAC)) {
						temp.set("branchName", branch.get("bankBranchName"));
					} else {
						temp.set("branchName", " ");
					}
					for (int i = 0; i < OLPlan.length; i++) {
						temp.set("OLComRate" + M.itoc(i + 1), OLComRate[i][0]);
						if (rplanCode.equals(OLPlan[i])) {
							temp.set("OLCount" + M.itoc(i + 1), M.inc(temp.get("OLCount" + M.itoc(i + 1))));
							temp.set("OLPremium" + M.itoc(i + 1), M.setlen(M.addnum(temp.get("OLPremium" + M.itoc(i + 1)), "70630", 0), 9));
							temp.set("OLCommission" + M.itoc(i + 1), M.setlen(M.addnum(temp.get("OLCommission" + M.itoc(i + 1)), M.undot(M.multiply("70630", M.endot(OLComRate[i][0], 3), 2)), 0), 10));
						}
					}
					for (int i = 0; i < MRTAPlan.length; i++) {
						temp.set("MRTAComRate" + M.itoc(i + 1), MRTAComRate[i]);
						if (rplanCode.equals(MRTAPlan[i])) {
							temp.set("MRTACount" + M.itoc(i + 1), M.inc(temp.get("MRTACount" + M.itoc(i + 1))));
							temp.set("MRTAPremium" + M.itoc(i + 1), M.setlen(M.addnum(temp.get("MRTAPremium" + M.itoc(i + 1)), "70630", 0), 9));
							temp.set("MRTACommission" + M.itoc(i + 1), M.setlen(M.addnum(temp.get("MRTACommission" + M.itoc(i + 1)), M.undot(M.multiply("70630", M.endot(MRTAComRate[i], 3), 2)), 0), 10));
						}
					}
					temp.insert();
				}
			}
		}
		{// 255511
			// Fixed deduction applied only when month equals 255511: one count and 3520 of premium
			// against region P304 and branch 139, with commission at the first MRTAComRate entry,
			// under the same kind and mode conditions as the block above.
			String rBAC = "P304", rplanCode = "ML21", brBAC = "139";

			if (M.cmps(month, "255511") == 0) {
				if (!policyKind.equals("CL") && !policyKind.equals("T")) {
					// open nothing
				} else if (!amountMode.equals("T") && !amountMode.equals("F")) {
					// open nothing
				} else if (temp.equal(rBAC + brBAC)) {
					temp.set("deductCount", M.inc(temp.get("deductCount")));
					temp.set("deductPremium", M.setlen(M.addnum(temp.get("deductPremium"), "3520", 0), 9));
					temp.set("deductCommission", M.setlen(M.addnum(temp.get("deductCommission"), M.undot(M.multiply("3520", M.endot(MRTAComRate[0], 3), 2)), 0), 10));
					temp.update();
				} else {
					temp.set('0');
					temp.set("region", rBAC);
					temp.set("branch", brBAC);
					if (branch.equal(bankCode + brBAC)) {
						temp.set("branchName", branch.get("bankBranchName"));
					} else {
						temp.set("branchName", " ");
					}
					for (int i = 0; i < OLPlan.length; i++) {
						temp.set("OLComRate" + M.itoc(i + 1), OLComRate[i][0]);
					}
					for (int i = 0; i < MRTAPlan.length; i++) {
						temp.set("MRTAComRate" + M.itoc(i + 1), MRTAComRate[i]);
					}
					temp.set("deductCount", M.inc(temp.get("deductCount")));
					temp.set("deductPremium", M.setlen(M.addnum(temp.get("deductPremium"), "3520", 0), 9));
					temp.set("deductCommission", M.setlen(M.addnum(temp.get("deductCommission"), M.undot(M.multiply("3520", M.endot(MRTAComRate[0], 3), 2)), 0), 10));
					temp.insert();
				}
			}
		}
		// ****************************************************************************** move sales
		move.start(1); // moveDate
		// Sales-move step for modes F and T: each salesID change dated in month, for a policy
		// issued before month, removes the first-year amount from the old seller's branch and adds
		// it to the new seller's branch. move index 1 orders by moveDate, while movement and nbapp
		// index 0 are looked up by bankCode + policyRef and tempPolicyNo.
		movement.start(0);
		nbapp.start(0); // tempPolicyNo
		// Starts at month and stops at the first moveDate whose first six characters differ from
		// it.
		for (boolean found = move.great(month); found; found = move.next()) {
			if (!M.match(6, move.get("moveDate"), 0, month, 0)) {
				break;
			}
			// Moves that keep the same salesID change nothing and are skipped.
			if (M.cmps(move.get("oldSalesID"), move.get("newSalesID")) == 0) {
				continue;
			}
			// movement is looked up by this run's bankCode plus the move's policyRef, so moves of
			// other banks' policies are not found.
			if (movement.equal(bankCode + move.get("policyRef"))) {
				if (M.itis(movement.get("issueDate"), '0')) {
					continue;
				}
				// Policies issued in month or later are skipped; this step handles only policies
				// issued before month.
				if (M.cmps(movement.get("issueDate").substring(0, 6), month) >= 0) {
					continue;
				}
				if (nbapp.equal(movement.get("tempPolicyNo"))) {
					if (policyKind.equals("CL") && !PlanType.isBankMRTA(nbapp.get("planCode"))) {
						continue;
					}
					if (policyKind.equals("OL") && PlanType.isBankMRTA(nbapp.get("planCode"))) {
						continue;
					}

					// Only prem[0] is moved between branches; the later-year buckets are never
					// shifted.
					String[] prem = findPremium(nbapp.get("totalPremium"), nbapp.get("mode"), nbapp.get("firstPay"));
					// Mode R skips the step after the application has been read.
					if (amountMode.equals("R")) {
						// do nothing
					} else { // F T

						{ // ------- DEDUCT
							// The old seller's branch is resolved as in the issue step; the
							// removal goes to deductCount, deductPremium and deductCommission of
							// that branch's row, or of a new row.
							salesID = move.get("oldSalesID");
							bankBranchCode = "   ";
							if (dist.equal(salesID)) {
								if (dist.get("strID").charAt(0) == 'A') {
									if (dist.get("parentStrID").charAt(0) == 'B') {
										if (M.itis(dist.get("parentStrID").substring(4, 6), '0')) {
											bankBranchCode = dist.get("parentStrID").substring(6, 9);
										}
									}
								} else if (dist.get("strID").charAt(0) == 'B') {
									if (M.itis(dist.get("strID").substring(4, 6), '0')) {
										bankBranchCode = dist.get("strID").substring(6, 9);
									}
								}
							}
							// Any failure here continues the outer move loop, so the ADD block
							// below is skipped too and neither branch is adjusted for this move.
							if (M.itis(bankBranchCode, ' ')) {
								System.out.println("[move --] Error (bankBranchCode) : tempPolicyNo=" + movement.get("tempPolicyNo") + " policyNo=" + nbapp.get("policyNo") + "/" + nbapp.get("planCode"));
								continue;
							} else if (!branch.equal(bankCode + bankBranchCode)) {
								System.out.println("[move --] Error (not equal branch) : tempPolicyNo=" + movement.get("tempPolicyNo") + " policyNo=" + nbapp.get("policyNo") + "/" + nbapp.get("planCode"));
								continue;
							} else if (!dist3.equal("B" + bankCode + "00" + bankBranchCode + "V")) {
								System.out.println("[move --] Error (not equal distributor) : tempPolicyNo=" + movement.get("tempPolicyNo") + " policyNo=" + nbapp.get("policyNo") + "/" + nbapp.get("planCode"));
								continue;
							}

							System.out.println("[move --] tempPolicyNo=" + movement.get("tempPolicyNo") + " bankBranchCode=" + bankBranchCode + "  policyNo=" + nbapp.get("policyNo") + "/" + nbapp.get("planCode")
									+ "  first prem==>" + prem[0]);
							// Existing rows match OL plans first and then MRTA plans; a plan in
							// neither list increases nothing.
							if (temp.equal(dist3.get("parentStrID").substring(5, 9) + bankBranchCode)) {
								for (int i = 0; i < OLPlan.length; i++) {
									if (nbapp.get("planCode").equals(OLPlan[i])) {
										System.out.println("specialCase 5 planCode " + nbapp.get("planCode") + " tempPolicyNo " + movement.get("tempPolicyNo") + " bankBranchCode " + bankBranchCode);
										temp.set("deductCount",
												M.inc(temp.get("deductCount")));
										temp.set("deductPremium",
												M.setlen(M.addnum(temp.get("deductPremium"), prem[0], 0), 9));
										temp.set("deductCommission",
												M.setlen(M.addnum(temp.get("deductCommission"),
														M.undot(M.multiply(prem[0], M.endot(OLComRate[i][0], 3), 2)), 0), 10));
										temp.update();
										break;
									}
								} // for OLPlan

								for (int i = 0; i < MRTAPlan.length; i++) {
									if (nbapp.get("planCode").equals(MRTAPlan[i])) {
										System.out.println("specialCase 6 planCode " + nbapp.get("planCode") + " tempPolicyNo " + movement.get("tempPolicyNo") + " bankBranchCode " + bankBranchCode);
										temp.set("deductCount",
												M.inc(temp.get("deductCount")));
										temp.set("deductPremium",
												M.setlen(M.addnum(temp.get("deductPremium"), prem[0], 0), 9));
										temp.set("deductCommission",
												M.setlen(M.addnum(temp.get("deductCommission"),
														M.undot(M.multiply(prem[0], M.endot(MRTAComRate[i], 3), 2)), 0), 10));
										temp.update();
										break;
									}
								} // for MRTAPlan
							} else {
								temp.set('0');
								temp.set("region", dist3.get("parentStrID").substring(5, 9));
								temp.set("branch", bankBranchCode);
								temp.set("branchName", branch.get("bankBranchName"));
								for (int i = 0; i < OLPlan.length; i++) {
									if (amountMode.equals("F")) {
										temp.set("OLComRate" + M.itoc(i + 1), OLComRate[i][0]);
									}
									if (nbapp.get("planCode").equals(OLPlan[i])) {
										System.out.println("specialCase 7 planCode " + nbapp.get("planCode") + " tempPolicyNo " + movement.get("tempPolicyNo") + " bankBranchCode " + bankBranchCode);
										temp.set("deductCount",
												M.inc(temp.get("deductCount")));
										temp.set("deductPremium",
												M.setlen(M.addnum(temp.get("deductPremium"), prem[0], 0), 9));
										temp.set("deductCommission",
												M.setlen(M.addnum(temp.get("deductCommission"),
														M.undot(M.multiply(prem[0], M.endot(OLComRate[i][0], 3), 2)), 0), 10));
									}
								} // for OLPlan
								for (int i = 0; i < MRTAPlan.length; i++) {
									temp.set("MRTAComRate" + M.itoc(i + 1), MRTAComRate[i]);
									if (nbapp.get("planCode").equals(MRTAPlan[i])) {
										System.out.println("specialCase 8  planCode " + nbapp.get("planCode") + " tempPolicyNo " + movement.get("tempPolicyNo") + " bankBranchCode " + bankBranchCode);
										temp.set("deductCount",
												M.inc(temp.get("deductCount")));
										temp.set("deductPremium",
												M.setlen(M.addnum(temp.get("deductPremium"), prem[0], 0), 9));
										temp.set("deductCommission",
												M.setlen(M.addnum(temp.get("deductCommission"),
														M.undot(M.multiply(prem[0], M.endot(MRTAComRate[i], 3), 2)), 0), 10));
									}
								} // for MRTAPlan
								temp.insert();
							}
						}

						{ // ------- ADD
							// The new seller's branch is resolved the same way; the amount is
							// added back to the per-plan OL or MRTA count, premium and commission
							// of that row, so the first-year premium shows as a deduction on one
							// branch and as plan totals on the other.
							salesID = move.get("newSalesID");
							bankBranchCode = "   ";
							if (dist.equal(salesID)) {
								if (dist.get("strID").charAt(0) == 'A') {
									if (dist.get("parentStrID").charAt(0) == 'B') {
										if (M.itis(dist.get("parentStrID").substring(4, 6), '0')) {
											bankBranchCode = dist.get("parentStrID").substring(6, 9);
										}
									}
								} else if (dist.get("strID").charAt(0) == 'B') {
									if (M.itis(dist.get("strID").substring(4, 6), '0')) {
										bankBranchCode = dist.get("strID").substring(6, 9);
									}
								}
							}
							// A failure here comes after the deduction has been written, so only
							// the old branch is adjusted for this move.
							if (M.itis(bankBranchCode, ' ')) {
								System.out.println("[move ++] Error (bankBranchCode) : tempPolicyNo=" + movement.get("tempPolicyNo") + " policyNo=" + nbapp.get("policyNo") + "/" + nbapp.get("planCode"));
								continue;
							} else if (!branch.equal(bankCode + bankBranchCode)) {
								System.out.println("[move ++] Error (not equal branch) : tempPolicyNo=" + movement.get("tempPolicyNo") + " policyNo=" + nbapp.get("policyNo") + "/" + nbapp.get("planCode"));
								continue;
							} else if (!dist3.equal("B" + bankCode + "00" + bankBranchCode + "V")) {
								System.out.println("[move ++] Error (not equal distributor) : tempPolicyNo=" + movement.get("tempPolicyNo") + " policyNo=" + nbapp.get("policyNo") + "/" + nbapp.get("planCode"));
								continue;
							}

							System.out.println("[move ++] tempPolicyNo=" + movement.get("tempPolicyNo") + " bankBranchCode=" + bankBranchCode + "  policyNo=" + nbapp.get("policyNo") + "/" + nbapp.get("planCode")
									+ "  first prem==>" + prem[0]);
							if (temp.equal(dist3.get("parentStrID").substring(5, 9) + bankBranchCode)) {
								for (int i = 0; i < OLPlan.length; i++) {
									if (nbapp.get("planCode").equals(OLPlan[i])) {
										// Unlike the other steps, the add path sums with M.addnum
										// and no M.setlen, so this code does not pad the stored
										// string to the column width.
										temp.set("OLCount" + M.itoc(i + 1),
												M.addnum(temp.get("OLCount" + M.itoc(i + 1)), "1", 0));
										temp.set("OLPremium" + M.itoc(i + 1),
												M.addnum(temp.get("OLPremium" + M.itoc(i + 1)), prem[0], 0));
										temp.set("OLCommission" + M.itoc(i + 1),
												M.addnum(temp.get("OLCommission" + M.itoc(i + 1)), M.undot(M
														.multiply(prem[0],
																M.endot(OLComRate[i][0], 3), 2)), 0));
										if (nbapp.get("planCode").equals("GE05")) {
											System.out.println("planCode " + nbapp.get("planCode") + " tempPolicyNo " + movement.get("tempPolicyNo") + " bankBranchCode " + bankBranchCode);
										}
										temp.update();
										break;
									}
								} // for OLPlan

								for (int i = 0; i < MRTAPlan.length; i++) {
									if (nbapp.get("planCode").equals(MRTAPlan[i])) {
										temp.set("MRTACount" + M.itoc(i + 1),
												M.addnum(temp.get("MRTACount" + M.itoc(i + 1)), "1", 0));
										temp.set("MRTAPremium" + M.itoc(i + 1),
												M.addnum(temp.get("MRTAPremium" + M.itoc(i + 1)), prem[0], 0));
										temp.set("MRTACommission" + M.itoc(i + 1),
												M.addnum(temp.get("MRTACommission" + M.itoc(i + 1)), M.undot(M.multiply(prem[0],
														M.endot(MRTAComRate[i], 3), 2)), 0));
										temp.update();
										break;
									}
								} // for MRTAPlan

							} else {
								temp.set('0');
								temp.set("region", dist3.get("parentStrID").substring(5, 9));
								temp.set("branch", bankBranchCode);
								temp.set("branchName", branch.get("bankBranchName"));
								for (int i = 0; i < OLPlan.length; i++) {
									if (amountMode.equals("F")) {
										temp.set("OLComRate" + M.itoc(i + 1), OLComRate[i][0]);
									}
									if (nbapp.get("planCode").equals(OLPlan[i])) {
										if (nbapp.get("planCode").equals("GE05")) {
											System.out.println("planCode " + nbapp.get("planCode") + " tempPolicyNo " + movement.get("tempPolicyNo") + " bankBranchCode " + bankBranchCode);
										}
										temp.set("OLCount" + M.itoc(i + 1),
												M.addnum(temp.get("OLCount" + M.itoc(i + 1)), "1", 0));
										temp.set("OLPremium" + M.itoc(i + 1),
												M.addnum(temp.get("OLPremium" + M.itoc(i + 1)), prem[0], 0));
										temp.set("OLCommission" + M.itoc(i + 1),
												M.addnum(temp.get("OLCommission" + M.itoc(i + 1)), M.undot(M
														.multiply(prem[0],
																M.endot(OLComRate[i][0], 3), 2)), 0));
									}
								} // for OLPlan

								for (int i = 0; i < MRTAPlan.length; i++) {
									temp.set("MRTAComRate" + M.itoc(i + 1), MRTAComRate[i]);
									if (nbapp.get("planCode").equals(MRTAPlan[i])) {
										temp.set("MRTACount" + M.itoc(i + 1),
												M.addnum(temp.get("MRTACount" + M.itoc(i + 1)), "1", 0));
										temp.set("MRTAPremium" + M.itoc(i + 1),
												M.addnum(temp.get("MRTAPremium" + M.itoc(i + 1)), prem[0], 0));
										temp.set("MRTACommission" + M.itoc(i + 1),
												M.addnum(temp.get("MRTACommission" + M.itoc(i + 1)), M.undot(M.multiply(prem[0],
														M.endot(MRTAComRate[i], 3), 2)), 0));
									}
								} // for MRTAPlan
								temp.insert();
							}
						}
					}
				}
			}
		} // FOR MOVE
	}

	/**
	 * Fills the type 6 table: the same issue, cancellation and renewal steps as searchData1 with
	 * no policyKind or amountMode filter, but each amount goes to a first-year column from bucket
	 * 0 or a renewal column from buckets 1 to 9. There is no sales-move step, and the two fixed
	 * month adjustments go to MRTAFPremium1 and deductMRTAFPremium1.
	 */
	private void searchData4() throws Exception {
		movement.start(4);
		for (boolean found = movement.great(bankCode + month); found; found = movement.next()) {
			if (!movement.get("bankCode").equals(bankCode)
					|| !movement.get("issueDate").substring(0, 6).equals(month)) {
				break;
			}
			// As in searchData1, issues dated at or after sysdate are left out.
			if (M.cmps(movement.get("issueDate"), sysdate) >= 0) {
				continue;
			}
			// Branch resolution and its logged skips match searchData1's issue step.
			if (nbapp.equal(movement.get("tempPolicyNo"))) {
				{
					bankBranchCode = "   ";
					salesID = nbapp.get("salesID");
					if (move.great(nbapp.get("tempPolicyNo") + sysdate)) {
						if (move.get("policyRef").equals(nbapp.get("tempPolicyNo"))) {
							salesID = move.get("oldSalesID");
						}
					}
					if (dist.equal(salesID)) {
						if (dist.get("strID").charAt(0) == 'A') {
							if (dist.get("parentStrID").charAt(0) == 'B') {
								if (M.itis(dist.get("parentStrID").substring(4, 6), '0')) {
									bankBranchCode = dist.get("parentStrID").substring(6, 9);
								}
							}
						} else if (dist.get("strID").charAt(0) == 'B') {
							if (M.itis(dist.get("strID").substring(4, 6), '0')) {
								bankBranchCode = dist.get("strID").substring(6, 9);
							}
						}
					}
					if (M.itis(bankBranchCode, ' ')) {
						System.out.println("[issue] Error (bankBranchCode) : tempPolicyNo=" + movement.get("tempPolicyNo") + " policyNo=" + nbapp.get("policyNo") + "/" + nbapp.get("planCode"));
						continue;
					}
					if (!branch.equal(bankCode + bankBranchCode)) {
						System.out.println("[issue] Error (not equal branch) : tempPolicyNo=" + movement.get("tempPolicyNo") + " policyNo=" + nbapp.get("policyNo") + "/" + nbapp.get("planCode"));
						continue;
					}
					if (!dist3.equal("B" + bankCode + "00" + bankBranchCode + "V")) {
						System.out.println("[issue] Error (not equal distributor) : tempPolicyNo=" + movement.get("tempPolicyNo") + " policyNo=" + nbapp.get("policyNo") + "/" + nbapp.get("planCode"));
						continue;
					}
				}

				// All ten buckets are logged so the split can be checked against the columns
				// filled below.
				String[] prem = findPremium(nbapp.get("totalPremium"), nbapp.get("mode"), nbapp.get("firstPay"));
				System.out.println("[issue] tempPolicyNo=" + movement.get("tempPolicyNo") + " bankBranchCode="
						+ bankBranchCode + "  policyNo=" + nbapp.get("policyNo") + "/" + nbapp.get("planCode")
						+ "  prem==>" + prem[0] + ":" + prem[1] + ":" + prem[2]
						+ ":" + prem[3] + ":" + prem[4] + ":" + prem[5]
						+ ":" + prem[6] + ":" + prem[7] + ":" + prem[8]
						+ ":" + prem[9]);

				// Existing rows are updated in place; the code below inserts a row only when
				// region + branch is missing.
				if (temp.equal(dist3.get("parentStrID").substring(5, 9) + bankBranchCode)) {
					for (int i = 0; i < OLPlan.length; i++) {
						if (nbapp.get("planCode").equals(OLPlan[i])) {
							// A policy counts once as first-year when bucket 0 is non-zero and
							// once as renewal when any later bucket is non-zero, so one policy can
							// add to both counts.
							if (!M.itis(prem[0], '0')) {
								temp.set("OLFCount" + M.itoc(i + 1),
										M.inc(temp.get("OLFCount" + M.itoc(i + 1))));
							}
							if (!M.itis(prem[1], '0') || !M.itis(prem[2], '0')
									|| !M.itis(prem[3], '0') || !M.itis(prem[4], '0')
									|| !M.itis(prem[5], '0') || !M.itis(prem[6], '0')
									|| !M.itis(prem[7], '0') || !M.itis(prem[8], '0')
									|| !M.itis(prem[9], '0')) {
								temp.set("OLRCount" + M.itoc(i + 1),
										M.inc(temp.get("OLRCount" + M.itoc(i + 1))));
							}
							// Bucket 0 goes to the OLF premium and commission, buckets 1 to 9 to
							// OLR, each at the rate of its own year; e.g. mode 1 with firstPay 2
							// puts half the total in each group.
							for (int j = 0; j < prem.length; j++) {
								if (M.itis(prem[j], '0')) {
									continue;
								} else if (j == 0) {
									temp.set("OLFPremium" + M.itoc(i + 1),
											M.setlen(M.addnum(temp.get("OLFPremium" + M.itoc(i + 1)), prem[j], 0), 9));
									temp.set("OLFCommission" + M.itoc(i + 1),
											M.setlen(M.addnum(temp.get("OLFCommission" + M.itoc(i + 1)),
													M.undot(M.multiply(prem[j], M.endot(OLComRate[i][j], 3), 2)), 0), 10));
								} else {
									temp.set("OLRPremium" + M.itoc(i + 1),
											M.setlen(M.addnum(temp.get("OLRPremium" + M.itoc(i + 1)), prem[j], 0), 9));
									temp.set("OLRCommission" + M.itoc(i + 1),
											M.setlen(M.addnum(temp.get("OLRCommission" + M.itoc(i + 1)),
													M.undot(M.multiply(prem[j], M.endot(OLComRate[i][j], 3), 2)), 0), 10));
								}
							}
							temp.update();
							break;
						}
					} // for OLPlan

					// MRTA plans record only the first-year bucket, and their count rises only
					// when that bucket is non-zero.
					for (int i = 0; i < MRTAPlan.length; i++) {
						if (nbapp.get("planCode").equals(MRTAPlan[i])) {
							if (!M.itis(prem[0], '0')) {
								temp.set("MRTAFCount" + M.itoc(i + 1),
										M.inc(temp.get("MRTAFCount" + M.itoc(i + 1))));
								temp.set("MRTAFPremium" + M.itoc(i + 1),
										M.setlen(M.addnum(temp.get("MRTAFPremium" + M.itoc(i + 1)), prem[0], 0), 9));
								temp.set("MRTAFCommission" + M.itoc(i + 1),
										M.setlen(M.addnum(temp.get("MRTAFCommission" + M.itoc(i + 1)), M.undot(M.multiply(prem[0],
												M.endot(MRTAComRate[i], 3), 2)), 0), 10));
							}
							temp.update();
							break;
						}
					} // for MRTAPlan
					continue;
				}

				// new branch row in report
				temp.set('0');
				// The record buffer has just been cleared with '0', and this layout has no rate
				// columns to fill.
				temp.set("region", dist3.get("parentStrID").substring(5, 9));
				temp.set("branch", bankBranchCode);
				temp.set("branchName", branch.get("bankBranchName"));
				for (int i = 0; i < OLPlan.length; i++) {
					if (nbapp.get("planCode").equals(OLPlan[i])) {
						if (!M.itis(prem[0], '0')) {
							temp.set("OLFCount" + M.itoc(i + 1),
									M.inc(temp.get("OLFCount" + M.itoc(i + 1))));
						}
						if (!M.itis(prem[1], '0') || !M.itis(prem[2], '0')
								|| !M.itis(prem[3], '0') || !M.itis(prem[4], '0')
								|| !M.itis(prem[5], '0') || !M.itis(prem[6], '0')
								|| !M.itis(prem[7], '0') || !M.itis(prem[8], '0')
								|| !M.itis(prem[9], '0')) {
							temp.set("OLRCount" + M.itoc(i + 1),
									M.inc(temp.get("OLRCount" + M.itoc(i + 1))));
						}
						for (int j = 0; j < prem.length; j++) {
							if (!M.itis(prem[j], '0')) {
								if (j == 0) {
									temp.set("OLFPremium" + M.itoc(i + 1),
											M.setlen(M.addnum(temp.get("OLFPremium" + M.itoc(i + 1)), prem[j], 0), 9));
									temp.set("OLFCommission" + M.itoc(i + 1),
											M.setlen(M.addnum(temp.get("OLFCommission" + M.itoc(i + 1)),
													M.undot(M.multiply(prem[j], M.endot(OLComRate[i][j], 3), 2)), 0), 10));
								} else {
									temp.set("OLRPremium" + M.itoc(i + 1),
											M.setlen(M.addnum(temp.get("OLRPremium" + M.itoc(i + 1)), prem[j], 0), 9));
									temp.set("OLRCommission" + M.itoc(i + 1),
											M.setlen(M.addnum(temp.get("OLRCommission" + M.itoc(i + 1)),
													M.undot(M.multiply(prem[j], M.endot(OLComRate[i][j], 3), 2)), 0), 10));
								}
							}
						}
					}
				} // for OLPlan
				for (int i = 0; i < MRTAPlan.length; i++) {
					if (nbapp.get("planCode").equals(MRTAPlan[i])) {
						if (!M.itis(prem[0], '0')) {
							temp.set("MRTAFCount" + M.itoc(i + 1),
									M.inc(temp.get("MRTAFCount" + M.itoc(i + 1))));
							temp.set("MRTAFPremium" + M.itoc(i + 1),
									M.setlen(M.addnum(temp.get("MRTAFPremium" + M.itoc(i + 1)), prem[0], 0), 9));
							temp.set("MRTAFCommission" + M.itoc(i + 1),
									M.setlen(M.addnum(temp.get("MRTAFCommission" + M.itoc(i + 1)), M.undot(M.multiply(prem[0],
											M.endot(MRTAComRate[i], 3), 2)), 0), 10));
						}
					}
				} // for MRTAPlan
				temp.insert();
			}
		}

		// ****************************************************************************** cancel item
		dsub.start(1);
		// Cancellation step for type 6: unlike searchData1, no dsub payments are added, so amounts
		// come only from findPremium and go to the deduct columns split the same way.
		movement.start(6);
		for (boolean found = movement.great(bankCode + month); found; found = movement.next()) {
			if (!movement.get("bankCode").equals(bankCode)
					|| !movement.get("cancelDate").substring(0, 6).equals(month)) {
				break;
			}
			if (M.cmps(movement.get("cancelDate"), sysdate) >= 0) {
				continue;
			}
			if (M.itis(movement.get("issueDate"), '0')) {
				continue;
			}
			if (nbapp.equal(movement.get("tempPolicyNo"))) {
				{
					bankBranchCode = "   ";
					salesID = nbapp.get("salesID");
					if (move.great(nbapp.get("tempPolicyNo") + sysdate)) {
						if (move.get("policyRef").equals(nbapp.get("tempPolicyNo"))) {
							salesID = move.get("oldSalesID");
						}
					}
					if (dist.equal(salesID)) {
						if (dist.get("strID").charAt(0) == 'A') {
							if (dist.get("parentStrID").charAt(0) == 'B') {
								if (M.itis(dist.get("parentStrID").substring(4, 6), '0')) {
									bankBranchCode = dist.get("parentStrID").substring(6, 9);
								}
							}
						} else if (dist.get("strID").charAt(0) == 'B') {
							if (M.itis(dist.get("strID").substring(4, 6), '0')) {
								bankBranchCode = dist.get("strID").substring(6, 9);
							}
						}
					}
					if (M.itis(bankBranchCode, ' ')) {
						continue;
					} else if (!branch.equal(bankCode + bankBranchCode)) {
						continue;
					} else if (!dist3.equal("B" + bankCode + "00" + bankBranchCode + "V")) {
						continue;
					}
				}

				{ // premium
					String[] prem = findPremium(nbapp.get("totalPremium"), nbapp.get("mode"), nbapp.get("firstPay"));
					System.out.println("[cancel (1)] tempPolicyNo=" + movement.get("tempPolicyNo") + " bankBranchCode=" + bankBranchCode + "  policyNo=" + nbapp.get("policyNo") + "/" + nbapp.get("planCode")
							+ "  prem==>" + prem[0] + ":" + prem[1] + ":" + prem[2]
							+ ":" + prem[3] + ":" + prem[4] + ":" + prem[5]
							+ ":" + prem[6] + ":" + prem[7] + ":" + prem[8]
							+ ":" + prem[9]);
					System.out.println("[cancel (2)] tempPolicyNo=" + movement.get("tempPolicyNo") + " bankBranchCode=" + bankBranchCode + "  policyNo=" + nbapp.get("policyNo") + "/" + nbapp.get("planCode")
							+ "  prem==>" + prem[0] + ":" + prem[1] + ":" + prem[2]
							+ ":" + prem[3] + ":" + prem[4] + ":" + prem[5]
							+ ":" + prem[6] + ":" + prem[7] + ":" + prem[8]
							+ ":" + prem[9]);
					// ********************************************************** cancel in the search
					if (temp.equal(dist3.get("parentStrID").substring(5, 9) + bankBranchCode)) {
						// Deductions mirror the issue split: deductOLF columns for bucket 0,
						// deductOLR for later buckets, deductMRTAF for the MRTA first year.
						for (int i = 0; i < OLPlan.length; i++) {
							if (nbapp.get("planCode").equals(OLPlan[i])) {
								if (!M.itis(prem[0], '0')) {
									temp.set("deductOLFCount" + M.itoc(i + 1),
											M.inc(temp.get("deductOLFCount" + M.itoc(i + 1))));
								}
								if (!M.itis(prem[1], '0') || !M.itis(prem[2], '0')
										|| !M.itis(prem[3], '0') || !M.itis(prem[4], '0')
										|| !M.itis(prem[5], '0') || !M.itis(prem[6], '0')
										|| !M.itis(prem[7], '0') || !M.itis(prem[8], '0')
										|| !M.itis(prem[9], '0')) {
									temp.set("deductOLRCount" + M.itoc(i + 1),
											M.inc(temp.get("deductOLRCount" + M.itoc(i + 1))));
								}
								for (int j = 0; j < prem.length; j++) {
									if (M.itis(prem[j], '0')) {
										continue;
									} else if (j == 0) {
										temp.set("deductOLFPremium" + M.itoc(i + 1),
												M.setlen(M.addnum(temp.get("deductOLFPremium" + M.itoc(i + 1)), prem[j], 0), 9));
										temp.set("deductOLFCommission" + M.itoc(i + 1),
												M.setlen(M.addnum(temp.get("deductOLFCommission" + M.itoc(i + 1)),
														M.undot(M.multiply(prem[j], M.endot(OLComRate[i][j], 3), 2)), 0), 10));
									} else {
										temp.set("deductOLRPremium" + M.itoc(i + 1),
												M.setlen(M.addnum(temp.get("deductOLRPremium" + M.itoc(i + 1)), prem[j], 0), 9));
										temp.set("deductOLRCommission" + M.itoc(i + 1),
												M.setlen(M.addnum(temp.get("deductOLRCommission" + M.itoc(i + 1)),
														M.undot(M.multiply(prem[j], M.endot(OLComRate[i][j], 3), 2)), 0), 10));
									}
								}
								temp.update();
								break;
							}
						} // for OLPlan

						for (int i = 0; i < MRTAPlan.length; i++) {
							if (nbapp.get("planCode").equals(MRTAPlan[i])) {
								if (!M.itis(prem[0], '0')) {
									temp.set("deductMRTAFCount" + M.itoc(i + 1),
											M.inc(temp.get("deductMRTAFCount" + M.itoc(i + 1))));
									temp.set("deductMRTAFPremium" + M.itoc(i + 1),
											M.setlen(M.addnum(temp.get("deductMRTAFPremium" + M.itoc(i + 1)), prem[0], 0), 9));
									temp.set("deductMRTAFCommission" + M.itoc(i + 1),
											M.setlen(M.addnum(temp.get("deductMRTAFCommission" + M.itoc(i + 1)),
													M.undot(M.multiply(prem[0], M.endot(MRTAComRate[i], 3), 2)), 0), 10));
								}
								temp.update();
								break;
							}
						} // for MRTAPlan
						continue;
					}

					// ************************************************************ new in temp
					temp.set('0');
					temp.set("region", dist3.get("parentStrID").substring(5, 9));
					temp.set("branch", bankBranchCode);
					temp.set("branchName", branch.get("bankBranchName"));
					for (int i = 0; i < OLPlan.length; i++) {
						if (nbapp.get("planCode").equals(OLPlan[i])) {
							if (!M.itis(prem[0], '0')) {
								temp.set("deductOLFCount" + M.itoc(i + 1),
										M.inc(temp.get("deductOLFCount" + M.itoc(i + 1))));
							}
							if (!M.itis(prem[1], '0') || !M.itis(prem[2], '0')
									|| !M.itis(prem[3], '0') || !M.itis(prem[4], '0')
									|| !M.itis(prem[5], '0') || !M.itis(prem[6], '0')
									|| !M.itis(prem[7], '0') || !M.itis(prem[8], '0')
									|| !M.itis(prem[9], '0')) {
								temp.set("deductOLRCount" + M.itoc(i + 1),
										M.inc(temp.get("deductOLRCount" + M.itoc(i + 1))));
							}
							for (int j = 0; j < prem.length; j++) {
								if (!M.itis(prem[j], '0')) {
									if (j == 0) {
										temp.set("deductOLFPremium" + M.itoc(i + 1),
												M.setlen(M.addnum(temp.get("deductOLFPremium" + M.itoc(i + 1)), prem[j], 0), 9));
										temp.set("deductOLFCommission" + M.itoc(i + 1),
												M.setlen(M.addnum(temp.get("deductOLFCommission" + M.itoc(i + 1)),
														M.undot(M.multiply(prem[j], M.endot(OLComRate[i][j], 3), 2)), 0), 10));
									} else {
										temp.set("deductOLRPremium" + M.itoc(i + 1),
												M.setlen(M.addnum(temp.get("deductOLRPremium" + M.itoc(i + 1)), prem[j], 0), 9));
										temp.set("deductOLRCommission" + M.itoc(i + 1),
												M.setlen(M.addnum(temp.get("deductOLRCommission" + M.itoc(i + 1)),
														M.undot(M.multiply(prem[j], M.endot(OLComRate[i][j], 3), 2)), 0), 10));
									}
								}
							}
						}
					} // for OLPlan

					for (int i = 0; i < MRTAPlan.length; i++) {
						if (nbapp.get("planCode").equals(MRTAPlan[i])) {
							if (!M.itis(prem[0], '0')) {
								temp.set("deductMRTAFCount" + M.itoc(i + 1),
										M.inc(temp.get("deductMRTAFCount" + M.itoc(i + 1))));
								temp.set("deductMRTAFPremium" + M.itoc(i + 1),
										M.setlen(M.addnum(temp.get("deductMRTAFPremium" + M.itoc(i + 1)), prem[0], 0), 9));
								temp.set("deductMRTAFCommission" + M.itoc(i + 1),
										M.setlen(M.addnum(temp.get("deductMRTAFCommission" + M.itoc(i + 1)), M.undot(M.multiply(prem[0],
												M.endot(MRTAComRate[i], 3), 2)), 0), 10));
							}
						}
					} // for MRTAPlan
					temp.insert();
				}
			}
		} // for movement cancel
		// ****************************************************************************** new & renew
		movement.start(0);
		// Renewal step for type 6 with the same bank, RW and branch filters as searchData1 but no
		// plan-kind filter.
		nbapp.start(3);
		dsub.start(3);
		for (boolean found1 = banktrn.great(month.substring(4)); found1; found1 = banktrn.next()) {
			if (!M.match(2, month.substring(4), 0, banktrn.get("mmdd"), 0)) {
				break;
			}
			if (!bankmst.equal(banktrn.get("policyRef"))) {
				continue;
			}
			if (!bankmst.get("bankCode").equals(bankCode)) {
				continue;
			}
			if (!banktrn.get("transType").equals("RW")) {
				continue;
			}
			if (!branch.equal(bankCode + banktrn.get("branchCode"))) {
				continue;
			}

			// *************************************************************************** new/find in report
			String[] prem = { "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", };
			// Only premium is placed in the bucket here; extraPremium is not added, unlike
			// searchData1's renewal step.
			if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "01") == 0) {
				prem[0] = M.addnum(prem[0], banktrn.get("premium"), 0);
			} else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "02") == 0) {
				prem[1] = M.addnum(prem[1], banktrn.get("premium"), 0);
			} else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "03") == 0) {
				prem[2] = M.addnum(prem[2], banktrn.get("premium"), 0);
			} else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "04") == 0) {
				prem[3] = M.addnum(prem[3], banktrn.get("premium"), 0);
			} else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "05") == 0) {
				prem[4] = M.addnum(prem[4], banktrn.get("premium"), 0);
			} else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "06") == 0) {
				prem[5] = M.addnum(prem[5], banktrn.get("premium"), 0);
			} else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "07") == 0) {
				prem[6] = M.addnum(prem[6], banktrn.get("premium"), 0);
			} else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "08") == 0) {
				prem[7] = M.addnum(prem[7], banktrn.get("premium"), 0);
			} else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "09") == 0) {
				prem[8] = M.addnum(prem[8], banktrn.get("premium"), 0);
			} else if (M.cmps(banktrn.get("payPeriod").substring(0, 2), "10") == 0) {
				prem[9] = M.addnum(prem[9], banktrn.get("premium"), 0);
			}

			// Renewal amounts update premium and commission columns only; the OLF and OLR counts
			// are left unchanged, and MRTA plans add nothing.
			if (temp.equal(banktrn.get("regionCode") + banktrn.get("branchCode"))) {
				for (int i = 0; i < OLPlan.length; i++) {
					if (banktrn.get("planCode").equals(OLPlan[i])) {
						for (int j = 0; j < prem.length; j++) {
							if (M.itis(prem[j], '0')) {
								continue;
							} else if (j == 0) {
								temp.set("OLFPremium" + M.itoc(i + 1),
										M.setlen(M.addnum(temp.get("OLFPremium" + M.itoc(i + 1)), prem[j], 0), 9));
								temp.set("OLFCommission" + M.itoc(i + 1),
										M.setlen(M.addnum(temp.get("OLFCommission" + M.itoc(i + 1)),
												M.undot(M.multiply(prem[j], M.endot(OLComRate[i][j], 3), 2)), 0), 10));
							} else {
								temp.set("OLRPremium" + M.itoc(i + 1),
										M.setlen(M.addnum(temp.get("OLRPremium" + M.itoc(i + 1)), prem[j], 0), 9));
								temp.set("OLRCommission" + M.itoc(i + 1),
										M.setlen(M.addnum(temp.get("OLRCommission" + M.itoc(i + 1)),
												M.undot(M.multiply(prem[j], M.endot(OLComRate[i][j], 3), 2)), 0), 10));
							}
						}
						temp.update();
						break;
					}
				} // for OLPlan
				continue;
			}

			// new branch row in report
			temp.set('0');
			// New renewal rows take region and branch from the transaction record.
			temp.set("region", banktrn.get("regionCode"));
			temp.set("branch", banktrn.get("branchCode"));
			temp.set("branchName", branch.get("bankBranchName"));
			for (int i = 0; i < OLPlan.length; i++) {
				if (banktrn.get("planCode").equals(OLPlan[i])) {
					for (int j = 0; j < prem.length; j++) {
						if (!M.itis(prem[j], '0')) {
							if (j == 0) {
								temp.set("OLFPremium" + M.itoc(i + 1),
										M.setlen(M.addnum(temp.get("OLFPremium" + M.itoc(i + 1)), prem[j], 0), 9));
								temp.set("OLFCommission" + M.itoc(i + 1),
										M.setlen(M.addnum(temp.get("OLFCommission" + M.itoc(i + 1)),
												M.undot(M.multiply(prem[j], M.endot(OLComRate[i][j], 3), 2)), 0), 10));
							} else {
								temp.set("OLRPremium" + M.itoc(i + 1),
										M.setlen(M.addnum(temp.get("OLRPremium" + M.itoc(i + 1)), prem[j], 0), 9));
								temp.set("OLRCommission" + M.itoc(i + 1),
										M.setlen(M.addnum(temp.get("OLRCommission" + M.itoc(i + 1)),
												M.undot(M.multiply(prem[j], M.endot(OLComRate[i][j], 3), 2)), 0), 10));
							}
						}
					}
				}
			} // for OLPlan
			temp.insert();
		}

		// SPECIAL CASE
		{ // 255601
			String rBAC = "P205";

			// Fixed addition keyed only on month: for 255601, region P205 branch 654 receives
			// 70630 in MRTAFPremium1 with commission at the first MRTAComRate entry, without
			// changing any count.
			if (M.cmps(month, "255601") == 0) {
				if (temp.equal(rBAC + "654")) {
					temp.set("MRTAFPremium1", M.setlen(M.addnum(temp.get("MRTAFPremium1"), "70630", 0), 9));
					temp.set("MRTAFCommission1", M.setlen(M.addnum(temp.get("MRTAFCommission1"), M.undot(M.multiply("70630", M.endot(MRTAComRate[0], 3), 2)), 0), 10));
					temp.update();
				} else {
					temp.set('0');
					temp.set("region", rBAC);
					temp.set("branch", "654");
					if (branch.equal(bankCode + "654")) {
						temp.set("branchName", branch.get("bankBranchName"));
					} else {
						temp.set("branchName", " ");
					}
					temp.set("MRTAFPremium1",
							M.setlen(M.addnum(temp.get("MRTAFPremium1"), "70630", 0), 9));
					temp.set("MRTAFCommission1",
							M.setlen(M.addnum(temp.get("MRTAFCommission1"), M.undot(M.multiply("70630", M.endot(MRTAComRate[0], 3), 2)), 0), 10));
					temp.insert();
				}
			}
		}

		{ // 255511
			String rBAC = "P304";

			// For 255511 the fixed amount 3520 goes to deductMRTAFPremium1 of region P304 branch
			// 139, again with no count.
			if (M.cmps(month, "255511") == 0) {
				if (temp.equal(rBAC + "139")) {
					temp.set("deductMRTAFPremium1", M.setlen(M.addnum(temp.get("deductMRTAFPremium1"), "3520", 0), 9));
					temp.set("deductMRTAFCommission1", M.setlen(M.addnum(temp.get("deductMRTAFCommission1"), M.undot(M.multiply("3520", M.endot(MRTAComRate[0], 3), 2)), 0), 10));
					temp.update();
				} else {
					temp.set('0');
					temp.set("region", rBAC);
					temp.set("branch", "139");
					if (branch.equal(bankCode + "139")) {
						temp.set("branchName", branch.get("bankBranchName"));
					} else {
						temp.set("branchName", " ");
					}
					temp.set("deductMRTAFPremium1", M.setlen(M.addnum(temp.get("deductMRTAFPremium1"), "3520", 0), 9));
					temp.set("deductMRTAFCommission1", M.setlen(M.addnum(temp.get("deductMRTAFCommission1"), M.undot(M.multiply("3520", M.endot(MRTAComRate[0], 3), 2)), 0), 10));
					temp.insert();
				}
			}
		}
	}

	/**
	 * Spreads a total premium over ten policy-year buckets according to payment mode and the
	 * number of installments in firstPay; divisions keep zero decimal places. Unlisted modes, and
	 * mode 4 with fewer than four installments, leave the whole total in bucket 0.
	 */
	String[] findPremium(String totalPremium, String mode, String firstPay) {
		String prem0 = totalPremium, prem1 = "0", prem2 = "0", prem3 = "0";
		String prem4 = "0", prem5 = "0", prem6 = "0", prem7 = "0", prem8 = "0", prem9 = "0";
		// Mode 9 keeps the whole total in the first-year bucket.
		if (mode.equals("9")) {
			// whole total premium stays in the first year
		} else if (mode.equals("1")) {
			// Mode 1 pays one installment a year: each of the first firstPay buckets, up to ten,
			// gets total / firstPay; e.g. 30,000 over 3 gives 10,000 in buckets 0 to 2.
			prem0 = M.divide(totalPremium, firstPay, 0);
			if (M.ctoi(firstPay) >= 2)
				prem1 = prem0;
			if (M.ctoi(firstPay) >= 3)
				prem2 = prem0;
			if (M.ctoi(firstPay) >= 4)
				prem3 = prem0;
			if (M.ctoi(firstPay) >= 5)
				prem4 = prem0;
			if (M.ctoi(firstPay) >= 6)
				prem5 = prem0;
			if (M.ctoi(firstPay) >= 7)
				prem6 = prem0;
			if (M.ctoi(firstPay) >= 8)
				prem7 = prem0;
			if (M.ctoi(firstPay) >= 9)
				prem8 = prem0;
			if (M.ctoi(firstPay) >= 10)
				prem9 = prem0;

		} else if (mode.equals("2")) { // half year
			// Mode 2 pays two installments a year: each full year gets two installments, and an
			// odd final installment goes alone into the next bucket; e.g. 50,000 with firstPay 5
			// gives 10,000 per installment, so 20,000, 20,000 and 10,000. firstPay below 2 leaves
			// the total in bucket 0.
			if (M.ctoi(firstPay) >= 2) {
				prem0 = M.multiply(M.divide(totalPremium, firstPay, 0), "2", 0);
				if (M.ctoi(firstPay) == 3)
					prem1 = M.divide(totalPremium, firstPay, 0);
				else if (M.ctoi(firstPay) >= 4) {
					prem1 = prem0;
					if (M.ctoi(firstPay) == 5)
						prem2 = M.divide(totalPremium, firstPay, 0);
					else if (M.ctoi(firstPay) >= 6) {
						prem2 = prem0;
						if (M.ctoi(firstPay) == 7)
							prem3 = M.divide(totalPremium, firstPay, 0);
						else if (M.ctoi(firstPay) >= 8) {
							prem3 = prem0;
							if (M.ctoi(firstPay) == 9)
								prem4 = M.divide(totalPremium, firstPay, 0);
							else if (M.ctoi(firstPay) >= 10) {
								prem4 = prem0;
								if (M.ctoi(firstPay) == 11)
									prem5 = M.divide(totalPremium, firstPay, 0);
								else if (M.ctoi(firstPay) >= 12) {
									prem5 = prem0;
									if (M.ctoi(firstPay) == 13)
										prem6 = M.divide(totalPremium, firstPay, 0);
									else if (M.ctoi(firstPay) >= 14) {
										prem6 = prem0;
										if (M.ctoi(firstPay) == 15)
											prem7 = M.divide(totalPremium, firstPay, 0);
										else if (M.ctoi(firstPay) >= 16) {
											prem7 = prem0;
											if (M.ctoi(firstPay) == 17)
												prem8 = M.divide(totalPremium, firstPay, 0);
											else if (M.ctoi(firstPay) >= 18) {
												prem8 = prem0;
												if (M.ctoi(firstPay) == 19)
													prem9 = M.divide(totalPremium, firstPay, 0);
												else if (M.ctoi(firstPay) >= 20)
													prem9 = prem0;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		} else if (mode.equals("4") && M.ctoi(firstPay) >= 4) { // quarter
			// Mode 4 fills only two buckets: four installments in year 1 and, in year 2, the
			// remaining firstPay − 4 installments when fewer than eight in all, otherwise four;
			// e.g. 60,000 with firstPay 6 gives 40,000 and 20,000.
			prem0 = M.multiply(M.divide(totalPremium, firstPay, 0), "4", 0);
			if (M.ctoi(firstPay) < 8)
				prem1 = M.multiply(M.divide(totalPremium, firstPay, 0), M.subnum(firstPay, "4", 0), 0);
			else
				prem1 = prem0;
		}

		// Always ten entries, which callers index 0 to 9 and pair with the OLComRate columns of
		// the same year.
		String[] result = { prem0, prem1, prem2, prem3, prem4, prem5, prem6, prem7, prem8, prem9, };
		return result;
	}
}
