package rte.bl.adc.bay;

import insure.PlanSpec;
import insure.PlanType;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;

import rte.bl.underwrite.urte.GetSaleStruct;

import utility.cfile.CFile;
import utility.cfile.TempFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * Builds reconciliation files for one bank code. They cover approvals, rejections, pending,
 * submissions, deliveries, returns, free-look, lapses and due lists, either for one day or for a
 * whole month.
 */
class ReconcileBAYFile {
	/**
	 * With no arguments the run uses the day before the system date and bank "025". With
	 * arguments, both the date and the bank code must be given. The exit status is 0 on success
	 * and 1 on any exception.
	 */
	public static void main(String argv[]) {
		try {
			if (argv.length == 0)
				new ReconcileBAYFile(M.nextdate(DateInfo.sysDate(), -1), "025");
			else
				new ReconcileBAYFile(argv[0], argv[1]);
			System.exit(0);
		} catch (Exception e) {
			System.out.println("Error - " + e.getMessage());
			System.exit(1);
		}
	}

	Rbay by = new Rbay();
	Mrecord nbr, nbr2, nbr3, hp, adr, ph, py, bill, ps, ins, rp, omst;
	Mrecord bb, dis, bkm, bkfile, baynet, cbFile;
	FileOutputStream fout, frej;
	FileOutputStream finc = null;
	String edate = "", yyyymmdd, bankCode;
	TempFile tmp, tmp2;
	int count = 0, len;
	String path = "/bankdata/bay/", today, errorBranch = "";
	/**
	 * Running totals written to baynet: index 0 for non-MRTA plans and index 1 for MRTA plans.
	 */
	String prm[] = { "0", "0" };


	private String getOriginalPremium(String tempPolicyNo) {
		String[][] fixedPolicies = {
			{"VK012153", "38240"},
			{"VK010590", "39945"},
			{"VK013327", "20000"},
			{"VK013521", "10000"},
			{"VK012409", "65016"}
		};
		for (int i = 0; i < fixedPolicies.length; i++) {
			if (tempPolicyNo.compareTo(fixedPolicies[i][0]) == 0) {
				return fixedPolicies[i][1];
			}
		}
		return null;
	}
	
	
	/**
	 * Clears both aggregation tables; each status section calls this first so writeFile sees only
	 * its own rows.
	 */
	void createTemp() {
		tmp = new TempFile(
			new String[] {
			"segment",
			"status",
			"branch",
			"count",
			"net_prem",
			"comm" },
		new int[] { 5, 2, 4, 4, 14, 14 });
		tmp.setNoOfKey(1);
		tmp.setKey(0, new String[] { "segment", "status", "branch" });

		tmp2 = new TempFile(new String[] { "segment", "statusDate", "status", "count" }, new int[] { 5, 8, 2, 4 });
		tmp2.setNoOfKey(1);
		tmp2.setKey(0, new String[] { "segment", "statusDate", "status" });
	}
	/**
	 * date is either eight characters (daily run, reporting the day before) or six (monthly run,
	 * reporting that month as given). len then selects daily (8) or monthly (6) behaviour
	 * throughout.
	 */
	ReconcileBAYFile(String date, String bankCode) throws Exception {
		today = date;
		if (today.trim().length() == 8)
			yyyymmdd = M.nextdate(today, -1);
		else
			yyyymmdd = today;
		System.out.println("YYYYMMDD - " + yyyymmdd + " " + yyyymmdd);
		this.bankCode = bankCode;
		hp = Masic.opens("nbapplication@cbranch");
		nbr = Masic.opens("nbrider@cbranch");
		nbr2 = Masic.opens("nbrider@cbranch");
		nbr3 = Masic.opens("nbrider@cbranch");
		adr = Masic.opens("nbaddress@cbranch");
		ph = Masic.opens("nbtelephone@cbranch");
		ps = Masic.opens("nbperson@cbranch");
		ins = Masic.opens("nbinsured@cbranch");
		bb = Masic.opens("bankbranch@adc");
		dis = Masic.opens("distributor@cunderwrite");
		dis.start(3);
		bkm = Masic.opens("bankmovement@adc");
		bkm.start(1);
		rp = Masic.opens("reservedpolicy@adc");
		baynet = Masic.opens("baynetissue@adc");
		omst = Masic.opens("ordmast@mstpolicy");
		bkfile = Masic.opens("ubook" + yyyymmdd.substring(0, 4) + "@cunderwrite");
		cbFile = Masic.opens("closebranch@adc");

		// edate is built from the run date, not the reported period, so the daily file name
		// carries the run date.
		edate = M.subnum(today.substring(0, 4), "543");
		edate += today.substring(4);

		String header;

		String mm = "00";
		len = yyyymmdd.trim().length();
		if (len == 8)
			mm = yyyymmdd.substring(6, 8);

		createTemp();

		String pre = (len == 8) ? "d" : "m";
		// A daily run writes every status into this one file; a monthly run writes approvals here
		// and opens a separate file per status further down.
		if (len == 8) {

			String filePath;
				filePath = path + "ITF_BANC_" + pre.toUpperCase() + "_TL_DATA_" + edate.substring(2) + "_REC.txt";
				if (bankCode.compareTo(BankAssure.BAY) != 0)
					filePath = path + BankAssure.abb(bankCode)
						+ "_ITF_BANC_" + pre.toUpperCase() + "_TL_DATA_" + edate.substring(2) + "_REC.txt";
			fout =
				new FileOutputStream(filePath,
					false);
		}

		else {
			String filePath = path + "itf_banc_" + pre + "_tl_data_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt";
			if (bankCode.compareTo(BankAssure.BAY) != 0)
				filePath =
					path
						+ BankAssure.abb(bankCode)
						+ "_itf_banc_"
						+ pre
						+ "_tl_data_"
						+ edate
						+ DateInfo.dayOfMonth(edate)
						+ "_rec.txt";
			fout = new FileOutputStream(filePath, false);

			String filePath2 = path + "itf_banc_" + pre + "_tl_reject_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt";
			if (bankCode.compareTo(BankAssure.BAY) != 0)
				filePath2 =
					path
						+ BankAssure.abb(bankCode)
						+ "_itf_banc_"
						+ pre
						+ "_tl_reject_"
						+ edate
						+ DateInfo.dayOfMonth(edate)
						+ "_rec.txt";
			frej = new FileOutputStream(filePath2, false);
		}

		header =
			"PRODUCT|TYPE|SEGMENT|SEGMENT_VALUE|AGGREGATION|SOURCE_FIELD|SOURCE_VALUE|SOURCE_DATE";
		fout.write(M.utos(header));
		fout.write(10);
		count = 0;
		len = yyyymmdd.length();

		Mrecord daily = Masic.opens("daily" + yyyymmdd.substring(0, 6) + "@cunderwrite");
		daily.start(2);
		hp.start(0);
		bkm.start(4);
		System.out.println("find by : " + bankCode + yyyymmdd);
		if (bkm.last())
			System.out.println("last movement = " + bkm.get("bankCode") + " " + bkm.get("issueDate"));
		// Starts at bankCode + period on index 4 and stops at the first record of another bank or
		// issue period, so the index must be ordered by bank code and then issue date.
		for (boolean ok = bkm.equalGreat(bankCode + yyyymmdd); ok; ok = bkm.next()) {
			System.out.println("1 == ");
			if (bkm.get("bankCode").compareTo(bankCode) != 0)
				break;
			System.out.println("2 == ");
			if (bkm.get("issueDate").substring(0, len).compareTo(yyyymmdd) != 0)
				break;
			System.out.println("Check HP : " + bkm.get("tempPolicyNo") + " " + hp.equal(bkm.get("tempPolicyNo")));
			// Only movements found in nbapplication with a non-zero payment date count as
			// approvals.
			if (hp.equal(bkm.get("tempPolicyNo")) && (!M.itis(bkm.get("paymentDate"), '0'))) {
				String[] p = getNetPremium(bkm.get("tempPolicyNo"));
				hp.set("totalPremium", p[0]);

				String originalPremium;
				// For the policies listed in getOriginalPremium the fixed amount replaces the
				// computed net premium.
				if((originalPremium = getOriginalPremium(bkm.get("tempPolicyNo"))) != null){
					hp.set("totalPremium", originalPremium);
				}
				// A monthly run reports every paid issue. A daily run skips cancelled ones and
				// sets policyNo to "FAX" for fax applications; that value stays in hp until hp is
				// repositioned.
				if (len == 6)
					writeToOutputFile(hp, "A", bkm.get("issueDate"), "");
				else {
					if (M.itis(bkm.get("cancelDate"), '0')) { // not cancel
						if (!M.itis(bkm.get("faxApp"), '0'))
							hp.set("policyNo", "FAX");
						writeToOutputFile(hp.copy(), "A", bkm.get("issueDate"), "");
					}
				}

				// count tallies firstPay units, not records, and decides whether writeFile runs
				// for this status.
				count += M.ctoi(hp.get("firstPay"));

			}
		}
		bkm.start(0);
		// These movements are looked up directly by bankCode + policy number on index 0.
		if (yyyymmdd.compareTo("25571130") == 0 || (yyyymmdd.length() == 6 && yyyymmdd.compareTo("255711") == 0)) {
			String[] ui = { "UI028578", "UI029235", "UI029227", "UI029230", "UI029232", "UI028175", "UI027223" };
			for (int i = 0; i < ui.length; i++) {
				String policyNo = ui[i];
				if (bkm.equal(bankCode + policyNo)) {
					if (hp.equal(bkm.get("tempPolicyNo")) && (!M.itis(bkm.get("paymentDate"), '0'))) {

						String[] p = getNetPremium(bkm.get("tempPolicyNo"));
						hp.set("totalPremium", p[0]);
						String originalPremium;
						if((originalPremium = getOriginalPremium(bkm.get("tempPolicyNo"))) != null){
							hp.set("totalPremium", originalPremium);
						}
						if (len == 6)
							writeToOutputFile(hp, "A", bkm.get("issueDate"), "");
						else {
							if (M.itis(bkm.get("cancelDate"), '0')) { // not cancel
								writeToOutputFile(hp.copy(), "A", bkm.get("issueDate"), "");
							}
						}

						count += M.ctoi(hp.get("firstPay"));

					}
				}
			}
		}

		CFile.opens("cbranch", "dsubmit");
		bkm.start(0);
		Mrecord transFile = CFile.opens("adc", "banktrans" + yyyymmdd.substring(0, 4));
		transFile.start(1);
		// Daily "25571130" gives "1130" and monthly "255711" gives "11", so the prefix test covers
		// every day of the month.
		String mmdd = yyyymmdd.substring(4);
		if (yyyymmdd.length() == 6)
			mmdd = yyyymmdd.substring(4, 6);
		
		for (boolean ok = transFile.equalGreat(mmdd); ok && transFile.get("mmdd").startsWith(mmdd); ok = transFile.next()) {
			// Only RW transactions for policies found in both nbapplication and bank movements are
			// reported. payDate is the period's year plus the transaction's mmdd.
			if (transFile.get("transType").compareTo("RW") == 0) {
				if (hp.equal(transFile.get("policyRef")) && bkm.equal(bankCode + transFile.get("policyRef"))) {
					hp.set("payDate", yyyymmdd.substring(0, 4) + transFile.get("mmdd"));
					hp.set("firstPay", "001");
					// Premium and extra premium each start from their first ten characters. The
					// pay period's first two characters are passed on as pp, which decides the prm
					// totals and the commission rate lookup.
					String[] p1 =
						{
							M.setlen(
								M.addnum(
									M.setlen(transFile.get("premium").substring(0, 10), 9),
									M.setlen(transFile.get("extraPremium").substring(0, 10), 9)),
									9),
							M.setlen("0", 9)};
					hp.set("totalPremium", M.setlen(p1[0], 9));
					hp.set("mode", transFile.get("mode"));
					writeToOutputFile(hp.copy(), "A", bkm.get("issueDate"), "", transFile.get("payPeriod").substring(0, 2));
				}
			}

		}

		// removeFNA and pp are parallel: entry i of pp is the pay period for policy i, so both
		// must keep the same length and order.
		String removeFNA[] =
			{
				"39922353",
				"39922035",
				"39923534",
				"39923846",
				"39923397",
				"39921922",
				"39922052",
				"39921790",
				"39921791",
				"39921792",
				"39921793",
				"39922043",
				"39923398",
				"39921876" };
		String pp[] =
			{
				"0201",
				"0201",
				"0201",
				"0201",
				"0201",
				"0201",
				"0201",
				"0201",
				"0201",
				"0201",
				"0201",
				"0201",
				"0201",
				"0201" };

		if (yyyymmdd.compareTo("25571130") == 0 || (yyyymmdd.length() == 6 && yyyymmdd.compareTo("255711") == 0)) {
			Mrecord dsub = CFile.opens("cbranch", "dsubmit");
			Mrecord nbapplication = CFile.opens("cbranch", "nbapplication");
			nbapplication.start(3);
			dsub.start(1);
			for (int i = 0; i < removeFNA.length; i++) {
				String policyNo = removeFNA[i];
				String payPeriod = pp[i];
				if (dsub.equal(policyNo)) {
					boolean okn = false;
					if (dsub.get("payPeriod").compareTo(pp[i]) != 0 && dsub.get("tempPolicyNo").compareTo(policyNo) == 0) {
						okn = true;
					}
					// skip rows of this policy whose pay period differs
					for (; okn; ) {
						if (dsub.next() && dsub.get("payPeriod").compareTo(pp[i]) != 0 && dsub.get("tempPolicyNo").compareTo(policyNo) == 0)
							okn = true;
						else
							okn = false;
					}

					// The nbapplication lookup on index 3 by policy number supplies the
					// tempPolicyNo that positions hp.
					String tp = "";
					if (nbapplication.equal(policyNo))
						tp = nbapplication.get("tempPolicyNo");
					if (hp.equal(tp)) {
						System.out.println(
							"FNA 1: "
								+ dsub.get("payDate")
								+ " "
								+ dsub.get("sysDate")
								+ " "
								+ dsub.get("tempPolicyNo"));
						if (bkm.equal(bankCode + hp.get("tempPolicyNo"))) {
							hp.set("payDate", "25571130");
							hp.set("firstPay", "001");
							// The first character of the dsubmit premium is dropped.
							hp.set("totalPremium", dsub.get("premium").substring(1));
							hp.set("mode", dsub.get("mode"));
							String[] p = { hp.get("totalPremium"), M.setlen("0", 9)};
							if (payPeriod.substring(0, 2).compareTo("01") == 0)
								writeToOutputFile(
									hp.copy(),
									"A",
									bkm.get("issueDate"),
									"R6",
									dsub.get("payPeriod").substring(0, 2));
							else
								writeToOutputFile(hp.copy(), "A", bkm.get("issueDate"), "", dsub.get("payPeriod").substring(0, 2));
						}
					}
				}
			}
		}
		hp.start(0);
		transFile.close();
		System.out.println("COUNT1 - " + count);
		Mrecord cert = Masic.opens("cert@mortgage");
		Mrecord ref = Masic.opens("refuse@cunderwrite");
		ref.start(2);
		// Cancellations of case owner branch 805 that have an issue date count here; those without
		// one are reported as rejections later.
		bkm.start(6);
		for (boolean ok = bkm.equalGreat(bankCode + yyyymmdd); ok; ok = bkm.next()) {
			if (bkm.get("bankCode").compareTo(bankCode) != 0)
				break;
			if (bkm.get("cancelDate").substring(0, len).compareTo(yyyymmdd) != 0)
				break;
			if (hp.equal(bkm.get("tempPolicyNo"))) {

				String[] p = getNetPremium(bkm.get("tempPolicyNo"));
				hp.set("totalPremium", p[0]);
				if (hp.get("caseOwnerBranch").compareTo("805") == 0) {
					if (!M.itis(bkm.get("issueDate"), '0')) {
						// Non-MRTA cancellations carry R4, or R5 when the order master status
						// starts with 'X'. An all-zero policy number becomes "FAX" first.
						if (!(PlanType.isBankMRTA(hp.get("planCode")))) { // not Mortgage 
							String reason = "R4";
							if (M.itis(hp.get("policyNo"), '0'))
								hp.set("policyNo", "FAX");
							if (omst.equal(hp.get("policyNo")) && omst.get("policyStatus1").charAt(0) == 'X')
								reason = "R5";
							writeToOutputFile(hp.copy(), "A", bkm.get("cancelDate"), reason);
						} else { // is MRTA 
							// MRTA cancellations use the certificate status: C gives A4, V gives
							// A5, and any other status writes nothing. Without a certificate, A4
							// is written only when both payment and issue dates are set.
							if (cert.equal(hp.get("planCode") + hp.get("policyNo"))) {
								if (cert.get("statCer").charAt(0) == 'C' || cert.get("statCer").charAt(0) == 'V') {
									count += M.ctoi(hp.get("firstPay"));
									if (cert.get("statCer").charAt(0) == 'C')
										writeToOutputFile(hp, "A", bkm.get("cancelDate"), "A4");
									else
										writeToOutputFile(hp, "A", bkm.get("cancelDate"), "A5");
								}
							} else {
								if ((!M.itis(bkm.get("paymentDate"), '0')) && (!M.itis(bkm.get("issueDate"), '0')))
									writeToOutputFile(hp, "A", bkm.get("cancelDate"), "A4");
							}
						}
						count += M.ctoi(hp.get("firstPay"));
					}

				}
			}
		}
		System.out.println("COUNT2 - " + count);
		Mrecord movesale = Masic.opens("movesale@adc");
		movesale.start(1); // move date
		bkm.start(0);
		for (boolean ok = movesale.equalGreat(yyyymmdd); ok; ok = movesale.next()) {
			// Sales moves are reported only on daily runs.
			if (len != 8)
				break;
			if (movesale.get("oldSalesID").substring(1, 4).compareTo("805") != 0)
				continue;
			if (movesale.get("moveDate").substring(0, len).compareTo(yyyymmdd) != 0)
				break;
			if (!hp.equal(movesale.get("policyRef")))
				continue;

				String[] p = getNetPremium(movesale.get("policyRef"));
				hp.set("totalPremium", p[0]);
					if ((movesale.get("oldSalesID").compareTo(movesale.get("newSalesID")) != 0)
						|| movesale.get("oldLeadID").compareTo(movesale.get("newLeadID")) != 0) {
						if (bkm.equal(bankCode + movesale.get("policyRef"))) {
							// Only moves dated after the issue date that change the sales or lead
							// ID are reported.
							if (M.cmps(movesale.get("moveDate"), bkm.get("issueDate")) > 0) {
								if (movesale.get("policyRef").compareTo("VK027106") == 0) {
									hp.set("salesID", movesale.get("newSalesID"));
									hp.set("originSalesID", movesale.get("newLeadID"));
									bkm.set("returnDate", movesale.get("moveDate"));
									// For this one policy the signs are swapped: the new IDs take
									// the negative "R7" line and the old IDs the positive "R7+"
									// line, and count is not increased.
									writeToOutputFile(hp.copy(), "A", movesale.get("moveDate"), "R7");

									hp.set("salesID", movesale.get("oldSalesID"));
									hp.set("originSalesID", movesale.get("oldLeadID"));
									writeToOutputFile(hp.copy(), "A", movesale.get("moveDate"), "R7+");
								}
								else {
									// The old sales and lead IDs get "R7" (negative) and the new
									// ones "R7+" (positive), so the pair nets to zero in the
									// total; count grows by two firstPay units.
									hp.set("salesID", movesale.get("oldSalesID"));
									hp.set("originSalesID", movesale.get("oldLeadID"));
									writeToOutputFile(hp.copy(), "A", movesale.get("moveDate"), "R7");
									hp.set("salesID", movesale.get("newSalesID"));
									hp.set("originSalesID", movesale.get("newLeadID"));
									writeToOutputFile(hp.copy(), "A", movesale.get("moveDate"), "R7+");
									count += 2 * M.ctoi(hp.get("firstPay"));
								}
							}
						}

					}
		}
		System.out.println("COUNT3 - " + count);

		if (yyyymmdd.compareTo("255712") == 0) {
			String data[][] = { { "VK088844", "000400000", "R6", "25571219" } };
			for (int i = 0; i < data.length; i++) {
				// These adjustments look up bank code "025" directly, whatever bankCode is.
				if (bkm.equal("025" + data[i][0])) {
					if (hp.equal(data[i][0])) {
						bkm.set("returnDate", data[i][3]);
						hp.set("totalPremium", data[i][1]);
						writeToOutputFile(hp.copy(), "A", bkm.get("issueDate"), data[i][2]);
					}
				}
			}

		}
		if (yyyymmdd.compareTo("25550930") == 0) {
			String data[][] =
				{ { "VK025892", "000010000", "R6+", "25550930" }, { "VK027836", "000010000", "R6", "25550930" } };
			for (int i = 0; i < data.length; i++) {
				if (bkm.equal("025" + data[i][0])) {

					if (hp.equal(data[i][0])) {
						System.out.println("This For Adjust ");
						bkm.set("returnDate", data[i][3]);
						hp.set("totalPremium", data[i][1]);
						writeToOutputFile(hp.copy(), "A", bkm.get("issueDate"), data[i][2]);
					}
				}
			}
		}
		if (yyyymmdd.compareTo("25551130") == 0 || yyyymmdd.compareTo("255511") == 0) {
			String data[][] = { { "VK025460", "000003520", "R6", "25551130" }

				};
			for (int i = 0; i < data.length; i++) {
				if (bkm.equal("025" + data[i][0])) {

					if (hp.equal(data[i][0])) {
						bkm.set("returnDate", data[i][3]);
						hp.set("totalPremium", data[i][1]);
						writeToOutputFile(hp.copy(), "A", bkm.get("issueDate"), data[i][2]);
					}
				}
			}
		}

		if (yyyymmdd.compareTo("25560131") == 0 || yyyymmdd.compareTo("255601") == 0) {
			String data[][] = {

			{ "VK034524", "000070630", "R6+", "25560131" } };
			for (int i = 0; i < data.length; i++) {
				if (bkm.equal("025" + data[i][0])) {

					if (hp.equal(data[i][0])) {
						bkm.set("returnDate", data[i][3]);
						hp.set("totalPremium", data[i][1]);
						String[] p = { data[i][1], "0.00" };
						writeToOutputFile(hp.copy(), "A", bkm.get("issueDate"), data[i][2]);
					}
				}
			}
		}
		if (yyyymmdd.compareTo("25560331") == 0 || yyyymmdd.compareTo("255603") == 0) {
			String data[][] = {

			{ "VK000068", "000029850", "R6", "25560331" },

			{ "VK029032", "000020000", "", "00000000" } };
			for (int i = 0; i < data.length; i++) {
				if (bkm.equal("025" + data[i][0])) {

					if (hp.equal(data[i][0])) {
						bkm.set("returnDate", data[i][3]);
						hp.set("totalPremium", data[i][1]);
						String[] p = { data[i][1], "0.00" };
						writeToOutputFile(hp.copy(), "A", bkm.get("issueDate"), data[i][2]);
					}
				}
			}
		}

		if (yyyymmdd.compareTo("25560715") == 0 || yyyymmdd.compareTo("255607") == 0) {
			String data[][] = {

			{ "VK035871", "000030000", "R4", "25560715" }

			};
			for (int i = 0; i < data.length; i++) {
				if (bkm.equal("025" + data[i][0])) {

					if (hp.equal(data[i][0])) {
						bkm.set("returnDate", data[i][3]);
						hp.set("totalPremium", data[i][1]);
						hp.set("planCode", "GNU2");
						String[] p = { data[i][1], "0.00" };
						writeToOutputFile(hp.copy(), "A", bkm.get("issueDate"), data[i][2]);
					}
				}

			}
			String data3[][] = { { "VK035871", "000030000", "R7+", "25560715" }

		};

			for (int i = 0; i < data3.length; i++) {
				if (bkm.equal("025" + data3[i][0])) {

					if (hp.equal(data3[i][0])) {
						bkm.set("returnDate", data3[i][3]);
						hp.set("totalPremium", data3[i][1]);
						hp.set("planCode", "GNW ");
						String[] p = { data3[i][1], "0.00" };
						writeToOutputFile(hp.copy(), "A", bkm.get("issueDate"), data3[i][2]);
					}
				}

			}
		}
		if (yyyymmdd.compareTo("25560729") == 0 || yyyymmdd.compareTo("255607") == 0) {
			String data[][] = {

			{ "VK047182", "000050000", "R7+", "25560729" },

			};
			for (int i = 0; i < data.length; i++) {
				if (bkm.equal("025" + data[i][0])) {

					if (hp.equal(data[i][0])) {
						bkm.set("returnDate", data[i][3]);
						hp.set("totalPremium", data[i][1]);
						String[] p = { data[i][1], "0.00" };
						writeToOutputFile(hp.copy(), "A", bkm.get("issueDate"), data[i][2]);
					}
				}

			}
			String data3[][] =
				{

					{ "VK033945", "000001035", "R6", "25560729" } };

			for (int i = 0; i < data3.length; i++) {
				if (bkm.equal("025" + data3[i][0])) {

					if (hp.equal(data3[i][0])) {
						bkm.set("returnDate", data3[i][3]);
						hp.set("totalPremium", data3[i][1]);
						String[] p = { data3[i][1], "0.00" };
						writeToOutputFile(hp.copy(), "A", bkm.get("issueDate"), data3[i][2]);
					}
				}

			}
		}

		errorBranch = "";

		System.out.println("COUNT4 = " + count);
		// Monthly approvals also go to an "_tl_A_" file, which writeFile copies to "_tl_approve_".
		if (count > 0) {
			//create for M
			if (len == 6) {
				if (bankCode.compareTo(BankAssure.BAY) != 0)
					finc =
						new FileOutputStream(
							path
								+ BankAssure.abb(bankCode)
								+ "_itf_banc_"
								+ pre
								+ "_tl_A_"
								+ edate
								+ DateInfo.dayOfMonth(edate)
								+ "_rec.txt",
							false);
				else
					finc =
						new FileOutputStream(
							path + "itf_banc_" + pre + "_tl_A_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt",
							false);
				header =
					"PRODUCT|TYPE|SEGMENT|SEGMENT_VALUE|AGGREGATION|SOURCE_FIELD|SOURCE_VALUE|SOURCE_DATE";
				finc.write(M.utos(header));
				finc.write(10);

			}
			writeFile("A");
		}

		if (len == 6) {
			if (bankCode.compareTo(BankAssure.BAY) != 0)
				fout =
					new FileOutputStream(
						path
							+ BankAssure.abb(bankCode)
							+ "_itf_banc_"
							+ pre
							+ "_tl_reject_"
							+ edate
							+ DateInfo.dayOfMonth(edate)
							+ "_rec.txt",
						false);
			else
				fout =
					new FileOutputStream(
						path + "itf_banc_" + pre + "_tl_reject_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt",
						false);

			header =
				"PRODUCT|TYPE|SEGMENT|SEGMENT_VALUE|AGGREGATION|SOURCE_FIELD|SOURCE_VALUE|SOURCE_DATE";
			fout.write(M.utos(header));
			fout.write(10);
		}
		////////////////////////////////////////////////////////////////////////	Reject //////
		count = 0;
		createTemp();
		hp.start(0);
		bkm.start(6);

		for (boolean ok = bkm.equalGreat(bankCode + yyyymmdd); ok; ok = bkm.next()) {
			if (bkm.get("bankCode").compareTo(bankCode) != 0)
				break;
			if (bkm.get("cancelDate").substring(0, len).compareTo(yyyymmdd) != 0)
				break;

			if (hp.equal(bkm.get("tempPolicyNo"))) {
				if (hp.get("caseOwnerBranch").compareTo("805") == 0) {
					// A cancellation with no issue date counts as a rejection.
					if (M.itis(bkm.get("issueDate"), '0')) {
						System.out.println("STUS RRRRR _ " + bkm.get("tempPolicyNo"));

						String[] p = getNetPremium(bkm.get("tempPolicyNo"));
						hp.set("totalPremium", p[0]);
						writeToOutputFile(hp, "R", bkm.get("cancelDate"), "");
						count += M.ctoi(hp.get("firstPay"));
					}

				}
			}

		}
		System.out.println("COUNT R - " + count);
		if (count > 0)
			writeFile("R");

		////////////////////////////////////////////////////////
		if (len == 6) {
			if (bankCode.compareTo(BankAssure.BAY) != 0)
				fout =
					new FileOutputStream(
						path
							+ BankAssure.abb(bankCode)
							+ "_itf_banc_"
							+ pre
							+ "_tl_pending_"
							+ edate
							+ DateInfo.dayOfMonth(edate)
							+ "_rec.txt",
						false);
			else
				fout =
					new FileOutputStream(
						path + "itf_banc_" + pre + "_tl_pending_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt",
						false);

			header =
				"PRODUCT|TYPE|SEGMENT|SEGMENT_VALUE|AGGREGATION|SOURCE_FIELD|SOURCE_VALUE|SOURCE_DATE";
			fout.write(M.utos(header));
			fout.write(10);
		}
		///////////////////////////////////////////////////       Pending condition //////
		createTemp();
		count = 0;
		bkfile.start(5);
		bkm.start(0);
		Vector vec = new Vector();
		int oKO = 1;
		boolean okk;
		// Daily runs need an exact send date on index 5. Monthly runs start at the first send date
		// of the month, and the loop ends at the first send date outside it.
		if (len == 8)
			okk = bkfile.equal(yyyymmdd);
		else
			okk = bkfile.equalGreat(yyyymmdd);
		System.out.println("Pok = " + okk);
		while (okk) {
			if (bkfile.get("sendDate").substring(0, len).compareTo(yyyymmdd) == 0) {
				if (bkfile.get("referenceNo").substring(0, 3).compareTo("805") != 0) {
					okk = bkfile.next();
					continue;
				}
				// The application file is chosen per record from its yymm field.
				Mrecord appln = Masic.opens("appln" + bkfile.get("yymm") + "@cunderwrite");
				if (appln.equal(bkfile.get("referenceNo"))) {
					System.out.println("Find app " + appln.get("applicationNo"));
					if (bkm.equal(bankCode + appln.get("tempPolicyNo"))) {
						System.out.println("Bank move " + bkm.get("issueDate") + " " + bkm.get("cancelDate"));
						if (M.itis(bkm.get("issueDate"), '0') && M.itis(bkm.get("cancelDate"), '0')) {

							// vec keeps a policy from being reported as pending twice when several
							// ubook rows lead to it.
							if (vec.contains(bkm.get("tempPolicyNo"))) {
								okk = bkfile.next();
								continue;
							} else {
								if (hp.equal(bkm.get("tempPolicyNo"))) {
									System.out.println("Equal - " + bkm.get("tempPolicyNo"));
									vec.add(bkm.get("tempPolicyNo"));
									count += M.ctoi(hp.get("firstPay"));
									String[] p = getNetPremium(bkm.get("tempPolicyNo"));
									hp.set("totalPremium", p[0]);
									writeToOutputFile(hp, "P", bkfile.get("sendDate"), "");
								}
							}
						}
					}
				}
				okk = bkfile.next();
			} else
				okk = false;
		}

		if (count > 0)
			writeFile("P");

		if (len == 6) {
			if (bankCode.compareTo(BankAssure.BAY) != 0)
				fout =
					new FileOutputStream(
						path
							+ BankAssure.abb(bankCode)
							+ "_itf_banc_"
							+ pre
							+ "_tl_submit_"
							+ edate
							+ DateInfo.dayOfMonth(edate)
							+ "_rec.txt",
						false);

			else
				fout =
					new FileOutputStream(
						path + "itf_banc_" + pre + "_tl_submit_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt",
						false);
			header =
				"PRODUCT|TYPE|SEGMENT|SEGMENT_VALUE|AGGREGATION|SOURCE_FIELD|SOURCE_VALUE|SOURCE_DATE";
			fout.write(M.utos(header));
			fout.write(10);
		}
		count = 0;
		createTemp();
		bkm.start(1);
		bkfile.start(1);

		for (boolean ok = bkm.equalGreat(bankCode + yyyymmdd); ok; ok = bkm.next()) {
			if (bkm.get("bankCode").compareTo(bankCode) != 0)
				break;
			if (bkm.get("submitApp").substring(0, len).compareTo(yyyymmdd) != 0)
				break;
			// Counts submissions that are not faxed, not issued or cancelled in the period, have
			// no ubook row for the application number and no policy number yet. The loop on index
			// 8 does the same for fax applications.
			if (M.itis(bkm.get("faxApp"), '0')
				&& bkm.get("issueDate").substring(0, len).compareTo(yyyymmdd) != 0
				&& bkm.get("cancelDate").substring(0, len).compareTo(yyyymmdd) != 0) {
				if (hp.equal(bkm.get("tempPolicyNo"))) {
					if (!bkfile.equal(hp.get("applicationNo"))) {
						String[] p = getNetPremium(bkm.get("tempPolicyNo"));
						hp.set("totalPremium", p[0]);
						if (M.itis(hp.get("policyNo"), '0')) {
							count += M.ctoi(hp.get("firstPay"));
							writeToOutputFile(hp, "S", bkm.get("submitApp"), "");
						}
					}
				}

			}
		}
		bkm.start(8);
		for (boolean ok = bkm.equalGreat(bankCode + yyyymmdd); ok; ok = bkm.next()) {
			if (bkm.get("bankCode").compareTo(bankCode) != 0)
				break;
			if (bkm.get("faxApp").substring(0, len).compareTo(yyyymmdd) != 0)
				break;
			if (M.itis(bkm.get("submitApp"), '0')
				&& bkm.get("cancelDate").substring(0, len).compareTo(yyyymmdd) != 0
				&& bkm.get("issueDate").substring(0, len).compareTo(yyyymmdd) != 0) {
				if (hp.equal(bkm.get("tempPolicyNo"))) {
					if (!bkfile.equal(hp.get("applicationNo"))) {
						String[] p = getNetPremium(bkm.get("tempPolicyNo"));
						hp.set("totalPremium", p[0]);
						if (M.itis(hp.get("policyNo"), '0')) {
							count += M.ctoi(hp.get("firstPay"));
							writeToOutputFile(hp, "S", bkm.get("faxApp"), "");
						}
					}

				}
			}
		}
		if (count > 0)
			writeFile("S");
		// A daily run for bank 025 stores the prm totals in baynet under date + "OF" and date +
		// "MF" and then ends. The delivery, return, free-look, lapse, due-list and submission
		// sections run only otherwise. Both rows are inserted when "OF" is missing; otherwise "OF"
		// is updated, and "MF" only if present.
		if (len == 8 && bankCode.compareTo("025") == 0) {
			String add = yyyymmdd + "OF";
			if (!baynet.equal(add)) {
				baynet.set("date", yyyymmdd);
				baynet.set("productType", "O");
				baynet.set("premiumType", "F");
				baynet.set("netIssue", M.setlen(prm[0], 12));
				baynet.insert();
				baynet.set("productType", "M");
				baynet.set("netIssue", M.setlen(prm[1], 12));
				baynet.insert();
			} else {
				baynet.set("netIssue", M.setlen(prm[0], 12));
				baynet.update();
				add = yyyymmdd + "MF";
				if (baynet.equal(add)) {
					baynet.set("netIssue", M.setlen(prm[1], 12));
					baynet.update();
				}
			}
			String sendDate = DateInfo.sysDate();

			// System.exit(0) ends the whole process here, after baynet has already been written.
			if (DateInfo.isHoliday(sendDate)) {
				System.out.println("Today is Holiday");
				System.exit(0);
			}

			String endDate = M.nextdate(sendDate, -1);
			String beginDate = endDate;

			while (DateInfo.isHoliday(beginDate)) {
				System.out.println("This is holiday : " + beginDate);
				beginDate = M.nextdate(beginDate, -1);
			}

			System.out.println(
				"DailyNetIssue() sendDate = "
					+ sendDate
					+ " beginDate = "
					+ beginDate
					+ " endDate = "
					+ endDate);

			return;

		}

		if (len == 6) {
			if (bankCode.compareTo(BankAssure.BAY) != 0)
				fout =
					new FileOutputStream(
						path
							+ BankAssure.abb(bankCode)
							+ "_itf_banc_"
							+ pre
							+ "_tl_policy_delivery_"
							+ edate
							+ DateInfo.dayOfMonth(edate)
							+ "_rec.txt",
						false);
			else
				fout =
					new FileOutputStream(
						path
							+ "itf_banc_"
							+ pre
							+ "_tl_policy_delivery_"
							+ edate
							+ DateInfo.dayOfMonth(edate)
							+ "_rec.txt",
						false);
			header =
				"PRODUCT|TYPE|SEGMENT|SEGMENT_VALUE|AGGREGATION|SOURCE_FIELD|SOURCE_VALUE|SOURCE_DATE";
			fout.write(M.utos(header));
			fout.write(10);
		}
		count = 0;
		createTemp();
		bkm.start(5);

		for (boolean ok = bkm.equalGreat(bankCode + yyyymmdd); ok; ok = bkm.next()) {
			if (bkm.get("bankCode").compareTo(bankCode) != 0)
				break;
			if (bkm.get("deliverDate").substring(0, len).compareTo(yyyymmdd) != 0)
				break;
			if (hp.equal(bkm.get("tempPolicyNo"))) {
				if (!M.itis(hp.get("policyNo"), '0')) {
					count += M.ctoi(hp.get("firstPay"));
					writeToOutputFile(hp, "PD", bkm.get("deliverDate"), "");
				}
			}

		}
		if (count > 0)
			writeFile("PD");
		if (len == 6) {
			if (bankCode.compareTo(BankAssure.BAY) != 0)
				fout =
					new FileOutputStream(
						path
							+ BankAssure.abb(bankCode)
							+ "_itf_banc_"
							+ pre
							+ "_tl_policy_return_"
							+ edate
							+ DateInfo.dayOfMonth(edate)
							+ "_rec.txt",
						false);
			else
				fout =
					new FileOutputStream(
						path + "itf_banc_" + pre + "_tl_policy_return_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt",
						false);
			header =
				"PRODUCT|TYPE|SEGMENT|SEGMENT_VALUE|AGGREGATION|SOURCE_FIELD|SOURCE_VALUE|SOURCE_DATE";
			fout.write(M.utos(header));
			fout.write(10);
		}
		/////////////////   Policy Return 

		count = 0;
		createTemp();
		bkm.start(7);

		for (boolean ok = bkm.equalGreat(bankCode + yyyymmdd); ok; ok = bkm.next()) {
			if (bkm.get("bankCode").compareTo(bankCode) != 0)
				break;
			if (bkm.get("returnDate").substring(0, len).compareTo(yyyymmdd) != 0)
				break;
			if (hp.equal(bkm.get("tempPolicyNo"))) {
				if (!M.itis(hp.get("policyNo"), '0')) {
					count += M.ctoi(hp.get("firstPay"));
					String[] p = getNetPremium(bkm.get("tempPolicyNo"));
					hp.set("totalPremium", p[0]);
					writeToOutputFile(hp, "PR", bkm.get("returnDate"), "");
				}
			}

		}
		if (count > 0)
			writeFile("PR");
		if (len == 6) {
			if (bankCode.compareTo(BankAssure.BAY) != 0)
				fout =
					new FileOutputStream(
						path
							+ BankAssure.abb(bankCode)
							+ "_itf_banc_"
							+ pre
							+ "_tl_freelook_"
							+ edate
							+ DateInfo.dayOfMonth(edate)
							+ "_rec.txt",
						false);
			else
				fout =
					new FileOutputStream(
						path + "itf_banc_" + pre + "_tl_freelook_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt",
						false);
			header =
				"PRODUCT|TYPE|SEGMENT|SEGMENT_VALUE|AGGREGATION|SOURCE_FIELD|SOURCE_VALUE|SOURCE_DATE";
			fout.write(M.utos(header));
			fout.write(10);
		}
		/////////////////////////////////////////////////////////////////////// Frl ///
		count = 0;
		createTemp();
		bkm.start(6);

		for (boolean ok = bkm.equalGreat(bankCode + yyyymmdd); ok; ok = bkm.next()) {
			if (bkm.get("bankCode").compareTo(bankCode) != 0)
				break;
			if (bkm.get("cancelDate").substring(0, len).compareTo(yyyymmdd) != 0)
				break;
			if (hp.equal(bkm.get("tempPolicyNo"))) {
				if (!PlanType.isBankMRTA(hp.get("planCode"))) { // not Mortgage 
					if (!M.itis(hp.get("policyNo"), '0')) {
						if (omst.equal(hp.get("policyNo"))) {
							if (omst.get("policyStatus1").charAt(0) == '#'
								|| omst.get("policyStatus1").charAt(0) == '*') {
								count += M.ctoi(hp.get("firstPay"));
								String[] p = getNetPremium(bkm.get("tempPolicyNo"));
								hp.set("totalPremium", p[0]);
								writeToOutputFile(hp, "F", bkm.get("cancelDate"), "R4");
							}
						}

					}

				}
			}

		}
		cert.close();
		if (count > 0)
			writeFile("F");
		if (len == 6) {
			if (bankCode.compareTo(BankAssure.BAY) != 0)
				fout =
					new FileOutputStream(
						path
							+ BankAssure.abb(bankCode)
							+ "_itf_banc_"
							+ pre
							+ "_tl_lapsed_"
							+ edate
							+ DateInfo.dayOfMonth(edate)
							+ "_rec.txt",
						false);
			else
				fout =
					new FileOutputStream(
						path + "itf_banc_" + pre + "_tl_lapsed_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt",
						false);
			header =
				"PRODUCT|TYPE|SEGMENT|SEGMENT_VALUE|AGGREGATION|SOURCE_FIELD|SOURCE_VALUE|SOURCE_DATE";
			fout.write(M.utos(header));
			fout.write(10);
		}
		count = 0;
		createTemp();
		omst.start(3);
		// hp is switched to index 3 so the order master's policyNo can position it.
		hp.start(3);
		bkm.start(0);
		for (boolean ok = omst.great("C805"); ok; ok = omst.next()) {
			if (omst.get("salesID").trim().length() < 4)
				continue;
			if (omst.get("salesID").substring(0, 4).compareTo("C805") != 0)
				break;
			// Only the first six characters of the status date are compared with the whole period,
			// so this matches only on monthly runs; count here counts records, not firstPay units.
			if (omst.get("policyStatus1").charAt(0) == 'L'
				&& omst.get("policyStatusDate1").substring(0, 6).compareTo(yyyymmdd) == 0
				&& hp.equal(omst.get("policyNo"))) {
				count++;
				String[] p = getNetPremium(hp.get("tempPolicyNo"));
				hp.set("totalPremium", p[0]);
				writeToOutputFile(hp, "L", omst.get("policyStatusDate1"), "");
			}
		}
		if (count > 0)
			writeFile("L");
		if (len == 6) {
			if (bankCode.compareTo(BankAssure.BAY) != 0)
				fout =
					new FileOutputStream(
						path
							+ BankAssure.abb(bankCode)
							+ "_itf_banc_"
							+ pre
							+ "_tl_duelist_"
							+ edate
							+ DateInfo.dayOfMonth(edate)
							+ "_rec.txt",
						false);
			else
				fout =
					new FileOutputStream(
						path + "itf_banc_" + pre + "_tl_duelist_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt",
						false);
			header =
				"PRODUCT|TYPE|SEGMENT|SEGMENT_VALUE|AGGREGATION|SOURCE_FIELD|SOURCE_VALUE|SOURCE_DATE";
			fout.write(M.utos(header));
			fout.write(10);
		}
		count = 0;
		createTemp();

		String nyyyymm = DateInfo.nextMonth(yyyymmdd, 2);
		for (boolean ok = omst.great("C805"); ok; ok = omst.next()) {
			if (omst.get("salesID").trim().length() < 4)
				continue;
			if (omst.get("salesID").substring(0, 4).compareTo("C805") != 0)
				break;
			// policyStatus1 must occur within "IJLRA"; an empty status also matches, since
			// indexOf("") is 0.
			if ("IJLRA".indexOf(omst.get("policyStatus1")) >= 0
				&& M.cmps(omst.get("dueDate").substring(0, 6), nyyyymm.substring(0, 6)) <= 0
				) {
				System.out.println("DUE_REC = " + omst.get("dueDate") + " " + nyyyymm + " " + omst.get("policyNo"));
				if (hp.equal(omst.get("policyNo"))) {
					count++;
					String[] p = getNetPremium(hp.get("tempPolicyNo"));
					hp.set("totalPremium", p[0]);
					writeToOutputFile(hp, "D", omst.get("dueDate"), "");
				}
			}
		}
		if (count > 0)
			writeFile("D");

		if (len == 6) {
			if (bankCode.compareTo(BankAssure.BAY) != 0)
				fout =
					new FileOutputStream(
						path
							+ BankAssure.abb(bankCode)
							+ "_itf_banc_"
							+ pre
							+ "_tl_submission_"
							+ edate
							+ DateInfo.dayOfMonth(edate)
							+ "_rec.txt",
						false);
			else
				fout =
					new FileOutputStream(
						path + "itf_banc_" + pre + "_tl_submission_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt",
						false);
			header =
				"PRODUCT|TYPE|SEGMENT|SEGMENT_VALUE|AGGREGATION|SOURCE_FIELD|SOURCE_VALUE|SOURCE_DATE";
			fout.write(M.utos(header));
			fout.write(10);
		}
		count = 0;
		createTemp();
		bkm.start(1);
		// hp goes back to index 0 for tempPolicyNo lookups after the lapse and due-list sections
		// used index 3.
		hp.start(0);
		for (boolean ok = bkm.equalGreat(bankCode + yyyymmdd); ok; ok = bkm.next()) {
			if (bkm.get("bankCode").compareTo(bankCode) != 0)
				break;
			if (bkm.get("submitApp").substring(0, len).compareTo(yyyymmdd) != 0)
				break;
			if (M.itis(bkm.get("faxApp"), '0')) {
				if (hp.equal(bkm.get("tempPolicyNo"))) {
					String[] p = getNetPremium(bkm.get("tempPolicyNo"));
					hp.set("totalPremium", p[0]);
					count += M.ctoi(hp.get("firstPay"));
					writeToOutputFile(hp, "S", bkm.get("submitApp"), "");
				}
			}

		}
		bkm.start(8);
		for (boolean ok = bkm.equalGreat(bankCode + yyyymmdd); ok; ok = bkm.next()) {
			if (bkm.get("bankCode").compareTo(bankCode) != 0)
				break;
			if (bkm.get("faxApp").substring(0, len).compareTo(yyyymmdd) != 0)
				break;
			if (M.itis(bkm.get("submitApp"), '0')) {
				if (hp.equal(bkm.get("tempPolicyNo"))) {

					String[] p = getNetPremium(bkm.get("tempPolicyNo"));
					hp.set("totalPremium", p[0]);
					count += M.ctoi(hp.get("firstPay"));
					writeToOutputFile(hp, "S", bkm.get("faxApp"), "");
				}
			}
		}
		if (count > 0)
			writeFile("S");
	}
	/**
	 * Net premium for one tempPolicyNo, read only from nbrider rows with status N or S (premium,
	 * extraEM, extraEU). The loop stops at the first row of another policy, so nbr's current index
	 * must be ordered by tempPolicyNo. Only p[0] carries the result; p[1] is returned as nine
	 * zeros.
	 */
	public String[] getNetPremium(String k) {
		String[] p = { "000000000", "000000000" };
		boolean ok;
		for (ok = nbr.equalGreat(k); ok && nbr.get("tempPolicyNo").compareTo(k) == 0; ok = nbr.next()) {
			if (nbr.get("status").charAt(0) == 'N' || nbr.get("status").charAt(0) == 'S') {
				p[0] = M.addnum(p[0], nbr.get("premium"));
				p[1] = M.addnum(p[1], nbr.get("extraEM"));
				p[1] = M.addnum(p[1], nbr.get("extraEU"));
			}
		}
		p[0] = M.setlen(p[0], 9);
		p[1] = M.setlen(p[1], 9);
		p[0] = M.setlen(M.addnum(p[0], p[1]), 9);
		p[1] = M.setlen("0", 9);
		// hp must already be positioned on the same policy, because the multiplier is hp's
		// firstPay.
		p[0] = M.setlen(M.rshift(M.undot(M.multiply(p[0], hp.get("firstPay"), 2)), 2, '0'), 9);
		return p;
	}
	/**
	 * Writes the aggregated tmp rows for status t. Each segment line's COUNT_REC is the whole
	 * status count, not a per-segment count. Daily runs put a STATUS_DATE line first; monthly runs
	 * add per-date lines from tmp2 after each segment.
	 */
	void writeFile(String t) throws Exception {
		String dd;
		if (len == 6)
			dd = DateInfo.toAD(yyyymmdd + DateInfo.dayOfMonth(yyyymmdd));
		else
			dd = DateInfo.toAD(yyyymmdd);
		String header =
			"BANC|3|D_TL_"
				+ t
				+ "_STATUS_DATE|"
				+ dd
				+ "|1|COUNT_REC|"
				+ M.itoc(count)
				+ "|"
				+ dd;
		if (len == 8) {
			fout.write(M.utos(header));
			fout.write(10);
		}
		String[] seg = { "HO  ", "Prov", "Metro" };
		String sendDate = "";
		boolean ok;
		String seg2, tt;
		String head2 = "0";
		for (int i = 0; i < seg.length; i++) {
			if (seg[i].charAt(0) == 'H')
				System.out.println("H::: ");
			seg2 = seg[i];
			header =
				"BANC|3|D_TL_"
					+ t
					+ "_SEGMENT|"
					+ seg2
					+ "|1|COUNT_REC|"
					+ M.itoc(count)
					+ "|"
					+ dd;
			fout.write(M.utos(header));
			fout.write(10);
			// finc is open only on monthly runs with approvals, so only A lines are mirrored
			// there.
			if (finc != null && t.charAt(0) == 'A') {
				finc.write(M.utos(header));
				finc.write(10);
			}
			for (ok = tmp.great(seg[i].trim()); ok && tmp.get("segment").trim().compareTo(seg[i].trim()) == 0; ok =
				tmp.next()) {
					if(seg[i].charAt(0)=='H') 
						System.out.println("tmp - "+tmp.get("net_prem"));
				head2 = M.addnum(head2, tmp.get("net_prem"));
				tt = tmp.get("branch");
				header =
					"BANC|3|D_TL_"
						+ t
						+ "_BRANCH_CODE|"
						+ tt
						+ "|2|NET_PREM|"
						+ M.multiply(tmp.get("net_prem"), "1", 2)
						+ "|"
						+ dd;
				fout.write(M.utos(header));
				fout.write(10);
				if (finc != null && t.charAt(0) == 'A') {
					finc.write(M.utos(header));
					finc.write(10);
				}
			}
			for (ok = tmp.great(seg[i].trim()); ok && tmp.get("segment").compareTo(seg[i].trim()) == 0; ok = tmp.next()) {
				tt = tmp.get("branch");
				String xx = "0.00";
				if (!M.itis(tmp.get("comm"), '0'))
					xx = M.multiply(tmp.get("comm"), "1", 2);
				header = "BANC|3|D_TL_" + t + "_BRANCH_CODE|" + tt + "|2|COMM|" + xx + "|" + dd;
				fout.write(M.utos(header));
				fout.write(10);
				if (finc != null && t.charAt(0) == 'A') {
					finc.write(M.utos(header));
					finc.write(10);
				}
			}
			if (len == 6) {
				for (ok = tmp2.great(seg[i].trim()); ok && tmp.get("segment").compareTo(seg[i].trim()) == 0; ok =
					tmp2.next()) {
					header =
						"BANC|3|D_TL_"
							+ t
							+ "_STATUS_DATE|"
							+ cdate(tmp2.get("statusDate"))
							+ "|1|COUNT_REC|"
							+ M.ctoi(tmp2.get("count"))
							+ "|"
							+ dd;
					fout.write(M.utos(header));
					fout.write(10);
					if (finc != null && t.charAt(0) == 'A') {
						finc.write(M.utos(header));
						finc.write(10);
					}
					if (t.charAt(0) == 'R') {
					}
				}
				if (finc != null) {
					String tab = "itf_banc_m_tl_A_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt";
					String fl = "itf_banc_m_tl_approve_" + edate + DateInfo.dayOfMonth(edate) + "_rec.txt";

					if (bankCode.compareTo(BankAssure.BAY) != 0) {
						tab =
							BankAssure.abb(bankCode)
								+ "_itf_banc_m_tl_A_"
								+ edate
								+ DateInfo.dayOfMonth(edate)
								+ "_rec.txt";
						fl =
							BankAssure.abb(bankCode)
								+ "_itf_banc_m_tl_approve_"
								+ edate
								+ DateInfo.dayOfMonth(edate)
								+ "_rec.txt";
					}
					// FileOutputStream is unbuffered, so the copy sees every A line written so
					// far. The names carry no directory, so cp resolves them against the process's
					// working directory; it runs once per segment.
					Runtime.getRuntime().exec("cp " + tab + " " + fl).waitFor();
				}

			}
		}
	}
	String cdate(String s) {
		return (M.subnum(s.substring(0, 4), "543") + s.substring(4));
	}
	void writeToOutputFile(Record r, String t, String dd, String re) throws Exception {
		writeToOutputFile(r, t, dd, re, "");
	}

	void writeToOutputFile(Record r, String t, String dd, String re, String pp)
		throws Exception {
		// Rider-plan records with no reason code become one detail line per nbrider row with
		// status N or S, each with its own premium. totalPremium is set on the record passed in,
		// so a caller passing hp itself leaves hp holding the last rider's premium.
		if (PlanType.isBankRiderPlan(r.get("planCode"))
			&& re.trim().length() == 0) {
			for (boolean ok =
				nbr2.equalGreat(r.get("tempPolicyNo"));
				ok && nbr2.get("tempPolicyNo").compareTo(r.get("tempPolicyNo")) == 0;
				ok = nbr2.next()) {
					String extraPre = "0";
				String[] p = { "000000000", "000000000" };
				if (nbr2.get("status").charAt(0) == 'N'
					|| nbr2.get("status").charAt(0) == 'S') {
					p[0] = M.addnum(p[0], nbr2.get("premium"));
					p[1] = M.addnum(p[1], nbr2.get("extraEM"));
					p[1] = M.addnum(p[1], nbr2.get("extraEU"));
					p[0] = M.setlen(M.addnum(p[0], p[1]), 9);
					String planCode = r.get("planCode");
					// Rows whose contract differs from the first constant report under their own
					// contract code. Otherwise positive extraEM and extraEU from the nbr3 row
					// keyed by tempPolicyNo plus the second constant are added.
					if (nbr2.get("contract").compareTo(M.stou("\u00aa\u00c7")) != 0)
						planCode = nbr2.get("contract");
					else if (nbr3.equal(r.get("tempPolicyNo") + M.stou("\u00b7\u00be "))) {
						if (M.cmps(nbr3.get("extraEM"), "0") > 0)
							extraPre = M.addnum(extraPre, nbr3.get("extraEM"));
						if (M.cmps(nbr3.get("extraEU"), "0") > 0)
							extraPre = M.addnum(extraPre, nbr3.get("extraEU"));
						p[0] = M.setlen(M.addnum(p[0], extraPre), 9);
					}
					// A row whose contract equals that second constant contributes zero premium.
					if (nbr2.get("contract").compareTo(M.stou("\u00b7\u00be")) == 0)
						p = new String[] { "0", "0" };
					p[1] = M.setlen("0", 9);
					p[0] =
						M.setlen(M.rshift(M.undot(M.multiply(p[0], r.get("firstPay"), 2)), 2, '0'), 9);
					r.set("totalPremium", p[0]);
					writeInDetail(r, t, dd, re, pp, planCode);

				}

			}
		} else {

			writeInDetail(r, t, dd, re, pp, r.get("planCode"));
		}
	}

	void writeInDetail(Record r, String t, String dd, String re, String pp, String planCode) throws Exception {
		String sales[][] = null;
		// The segment stays "Prov " unless character 5 of the sales structure is H or M.
		String seg = "Prov "; // default 
		if (pp.trim().length() == 0)
			pp = "1";

		if (r.get("salesID").compareTo("ERROR") != 0) {
			String[][] x = (new GetSaleStruct()).getSales("", "805", r.get("salesID"));
			if (x[2][0].charAt(5) == 'H')
				seg = "HO   ";
			else if (x[2][0].charAt(5) == 'M')
				seg = "Metro";
		} else {
			System.out.println("PolicyNo====:" + r.get("policyNo") + "ERROR========saleID:" + r.get("salesID"));
		}
		setBayField(r, t, dd, re, seg, pp, planCode);
	}

	void setBayField(
		Record r,
		String t,
		String dd,
		String re,
		String seg,
		String pp,
		String planCode)
		throws Exception {
		PlanSpec pln = PlanSpec.getPlan(r.get("planCode"));
		int age = 0;
		if (ins.equal(r.get("tempPolicyNo")))
			age = M.ctoi(ins.get("age"));
		else
			System.out.println("no insured");

		GetSaleStruct sale = new GetSaleStruct();
		String sales[][] = null;
		if (r.get("salesID").compareTo("ERROR") != 0)
			sales = sale.getSales("", "805", r.get("salesID"));

		if (t.length() == 1)
			t = t + " ";
		// With no sales structure and no errorBranch the record never reaches tmp, though on
		// monthly runs tmp2 still counts it below. A non-empty errorBranch replaces the branch of
		// every record.
		if (this.errorBranch.length() > 0 || (sales != null && sales.length > 0)) {
				String bname = "";
				if (this.errorBranch.trim().length() > 0) {
					bname = this.errorBranch;
				} else {
					bname = sales[1][0].substring(4, 9);
					String con = bname;
					if (bankCode.compareTo(BankAssure.BAY) == 0)
						con = forCloseBranch(bankCode, bname);
					bname = con;
				}
				bname = M.setlen(bname, 4);
				if(t.charAt(0)=='R' )
					System.out.println("Status R = "+r.get("tempPolicyNo"));
				if (r.get("policyNo").compareTo("70002593") == 0)
					System.out.println("segment =" + seg + " " + t + " " + bname);
				// The tmp key is segment (5) + status (2) + branch (4), e.g. "Metro" + "A " +
				// "1234"; t was padded to two characters above so the concatenation lines up.
				if (!tmp.equal(seg + t + bname)) {
					tmp.newRecord();
					tmp.initRecord('0');
					tmp.set("segment", seg);
					tmp.set("branch", bname);
					tmp.set("status", t);
					tmp.set("count", r.get("firstPay"));
					String pre = r.get("totalPremium");
					// A reason code of exactly two characters multiplies the premium by -1. So
					// "R7", "R6", "R4", "R5", "A4" and "A5" subtract from the branch total, while
					// "R7+", "R6+" and an empty code add to it.
					if (re.trim().length() == 2)
						pre = M.multiply(pre, "-1", 0);
					System.out.println(
						"REC: "
							+ r.get("policyNo")
							+ ":"
							+ t
							+ " "
							+ dd
							+ " "
							+ pre
							+ " "
							+ r.get("totalPremium")
							+ " "
							+ bname
							+ " "+re+" "
							+ pre);
					tmp.set("net_prem", pre);
					// Only status A lines with pay period 1 feed prm: MRTA plans go to prm[1],
					// GI10 adds its premium times 0.1 to prm[0], and all other plans add their
					// premium to prm[0] in full.
					if (t.charAt(0) == 'A' && M.ctoi(pp) == 1) {
						if (PlanType.isBankMRTA(r.get("planCode")))
							prm[1] = M.addnum(prm[1], pre);
						else
							if (r.get("planCode").compareTo("GI10") == 0) {
								prm[0] =
									M.addnum(
										prm[0],
										M.setlen(M.multiply(pre, "0.1", 0), 9));
							} else
								prm[0] = M.addnum(prm[0], pre);
					}
					if (t.charAt(0) == 'A') {

						String comm =
							M.multiply(pre, BankAssure.commissionRate(r.get("planCode"), "1", pp), 2);
						tmp.set("comm", comm);
					} else
						tmp.set("comm", M.clears('0', 10));
					tmp.add();
				} else {
					String pre = r.get("totalPremium");
					if (re.length() == 2)
						pre = M.multiply(pre, "-1", 0);
					tmp.set("count", M.addnum(tmp.get("count"), r.get("firstPay")));

					String comm =
						BankAssure.commissionRate(r.get("planCode"), "1", pp);

					String ff = r.get("tempPolicyNo");

					// Applies on existing rows only: for these policies in month 255711 the rate
					// becomes 0.016 instead of the plan's rate.
					if ((yyyymmdd).length() == 6
						&& yyyymmdd.compareTo("255711") == 0
						&& (ff.compareTo("UI028578") == 0
							|| ff.compareTo("UI029235") == 0
							|| ff.compareTo("UI029227") == 0
							|| ff.compareTo("UI029230") == 0
							|| ff.compareTo("UI029232") == 0
							|| ff.compareTo("UI028175") == 0
							|| ff.compareTo("UI027223") == 0))
						comm = "0.016";
					comm = M.multiply(pre, comm, 2);
					tmp.set("net_prem", M.addnum(tmp.get("net_prem"), pre));
					if (t.charAt(0) == 'A' && M.ctoi(pp) == 1) {

						if (PlanType.isBankMRTA(r.get("planCode")))
							prm[1] = M.addnum(prm[1], pre);
						else
							if (r.get("planCode").compareTo("GI10") == 0) {
								prm[0] = M.addnum(prm[0], M.setlen(M.multiply(pre, "0.1", 0), 9));
							} else
								prm[0] = M.addnum(prm[0], pre);
					}
					System.out.println(
						"UPDATE = "
							+ r.get("policyNo")
							+ " "
							+ t
							+ " "
							+ (!M.itis(r.get("policyNo"), '0')
								&& "AF".indexOf(t.trim()) >= 0));
					// On an existing row commission accumulates only for statuses A and F.
					if ("AF".indexOf(t.trim()) >= 0) {
						System.out.println(
							"POLICY I -- "
								+ r.get("policyNo")
								+ " "
								+ r.get("policyDate")
								+ " "
								+ bkm.get("issueDate")
								+ " "
								+ r.get("totalPremium")
								+ " "
								+ r.get("planCode")
								+ " "
								+ comm
								+ " "
								+ bname
								+ " "+re
								);
						tmp.set("comm", M.addnum(tmp.get("comm"), comm));
					}
					tmp.update();
				}
		}
		// Monthly runs also tally per segment, date and status. The first record of a key starts
		// at firstPay; later records add firstPay for A and one for any other status.
		if (len == 6) {
			if (!tmp2.equal(seg + dd + t)) {
				tmp2.newRecord();
				tmp2.set("segment", seg);
				tmp2.set("statusDate", dd);
				tmp2.set("status", t);
				tmp2.set("count", r.get("firstPay"));
				tmp2.add();
			} else {
				if (t.charAt(0) == 'A')
					tmp2.set("count", M.addnum(tmp2.get("count"), r.get("firstPay")));
				else
					tmp2.set("count", M.inc(tmp2.get("count")));
				tmp2.update();
			}
		}
	}
	/**
	 * Returns currentBrnTrans from closebranch keyed by bank code + branch, or the branch
	 * unchanged when no row exists.
	 */
	String forCloseBranch(String u, String bb) {

		if (cbFile.equal(u + bb))
			return cbFile.get("currentBrnTrans");
		return bb;
	}

	/**
	 * On the last day of a month, the next day's month is the one looked up. With no faxday row
	 * the result is true; with an all-zero confirmDate it is false.
	 */
	private boolean isSendToBAY(String yyyymmdd) throws Exception {
		Mrecord fd = Masic.opens("faxday@adc");
		if (yyyymmdd.compareTo(DateInfo.lastDayOfMonth(yyyymmdd)) == 0)
			yyyymmdd = DateInfo.nextDay(yyyymmdd, 1);
		if (fd.equal(yyyymmdd.substring(0, 6))) {
			if (M.itis(fd.get("confirmDate"), '0'))
				return false;
			else
				return true;
		}
		return true;
	}
}
