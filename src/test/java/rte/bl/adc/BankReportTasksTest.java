package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import insure.RiderType;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;

/** The report tasks behind the bank screens: the renewals to be paid by direct debit or card, and the CIMB cases to print. */
class BankReportTasksTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		// renewals recorded in March: by direct debit at BAY, by card, and one sold at another bank
		TestStore.put("forrenewal@adc", "policyNo=P0000001", "recordDate=25680305", "employeeID=2000001", "paymentType=D");
		TestStore.put("forrenewal@adc", "policyNo=P0000002", "recordDate=25680306", "employeeID=2000001", "paymentType=C");
		TestStore.put("forrenewal@adc", "policyNo=P0000003", "recordDate=25680307", "employeeID=2000001", "paymentType=D");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000001", "policyNo=P0000001", "planCode=GA01", "salesID=S000000001",
				"caseOwnerBranch=805");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000003", "policyNo=P0000003", "planCode=GA01", "salesID=S000000003",
				"caseOwnerBranch=804");
		TestStore.put("distributor@cunderwrite", "salesID=S000000001", "strID=B025007771", "parentStrID=B02500777V");
		TestStore.put("distributor@cunderwrite", "salesID=S000000003", "strID=B022001231", "parentStrID=B02200123V");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UI000001", "firstName=Somchai", "lastName=Dee");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UI000003", "firstName=Somsak", "lastName=Dee");
		TestStore.put("nbrider@cbranch", "tempPolicyNo=UI000001", "contract=" + RiderType.LIFE.trim(), "sum=200000", "premium=3000");
		TestStore.put("nbrider@cbranch", "tempPolicyNo=UI000001", "contract=HB", "sum=1000", "premium=500");
		// CIMB applications of plan GI26 submitted or faxed on 25680305, and one of another plan
		TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=CT000021", "submitApp=25680305", "faxApp=00000000");
		TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=CT000022", "submitApp=25680201", "faxApp=25680305");
		TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=CT000023", "submitApp=25680305", "faxApp=00000000");
		for (String t : new String[] { "CT000021", "CT000022", "CT000023" }) {
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + t, "planCode=" + (t.endsWith("3") ? "GI27" : "GI26"), "totalPremium=1200");
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=" + t, "firstName=F" + t, "lastName=L", "idNo=3100000000021");
			TestStore.put("nbrider@cbranch", "tempPolicyNo=" + t, "contract=" + RiderType.LIFE.trim(), "sum=50000");
			TestStore.put("nbaddress@cbranch", "tempPolicyNo=" + t, "addressType=I", "sequence=1", "address=1 Silom Rd", "zipCode=10500");
		}
		TestStore.put("employee@srvpayroll", "employeeID=2000001", "nameID=N2000001");
		TestStore.put("name@srvpayroll", "nameID=N2000001", "firstName=Dara", "lastName=Staff");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static String[] trim(Object o) {
		String[] a = ((String[]) o).clone();
		for (int i = 0; i < a.length; i++)
			a[i] = a[i] == null ? null : a[i].trim();
		return a;
	}

	@Test
	void printTRCIMBListsTheGI26CasesSubmittedOrFaxedInThePeriod() {
		Result r = RteHost.run("rte.bl.adc.RtePrintTRCIMB", new String[] { "25680301", "25680310" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<?> v = (List<?>) r.value();
		assertEquals(2, v.size());
		String[] first = trim(v.get(0));
		assertEquals("CT000021", first[1]);
		assertEquals("3100000000021", first[3]);
		assertEquals(50000.0, Double.parseDouble(first[5]));
		assertEquals("1 Silom Rd", first[11]);
		assertEquals("10500", first[13]);
		assertEquals("CT000022", trim(v.get(1))[1]);
	}

	@Test
	void rptDDCRListsTheBanksRenewalsOfThePaymentTypeWithLifeSumAndPremium() {
		Result r = RteHost.run("rte.bl.adc.RteRptDDCR", new Object[] { "25680301", "25680331", "D", "025" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<?> v = (List<?>) r.value();
		assertEquals(1, v.size());
		String[] row = trim(v.get(0));
		assertArrayEquals(new String[] { "1", "805", "P0000001" }, java.util.Arrays.copyOf(row, 3));
		assertEquals("GA01", row[4]);
		assertEquals(200000.0, Double.parseDouble(row[5]));
		assertEquals(3500.0, Double.parseDouble(row[6]));
		assertEquals("25680305", row[8]);
		assertEquals("Dara Staff", row[9]);
	}

	@Test
	void reportPremiumTotalsTheMonthsSubmissionsOfEachBankByKindAndItsRefunds() {
		String month = utility.support.DateInfo.sysDate().substring(0, 6);
		TestStore.empty("bankmaster@adc");
		TestStore.put("distributor@cunderwrite", "salesID=S000000091", "strID=B025001011", "parentStrID=B02500101V");
		String[][] subs = { { "0101", "1200", "05" }, { "0201", "800", "10" }, { "0101", "500", "11" } };
		for (int i = 0; i < subs.length; i++)
			TestStore.put("dsubmit@cbranch", "submitNo=00000000009" + i, "sequenceRpno=001", "payPeriod=" + subs[i][0],
					"planCode=GI26", "premium=" + subs[i][1], "extraPrem=0", "payDate=" + month + subs[i][2], "forBranch=805",
					"ownerSalesID=S000000091");
		TestStore.put("refundmain@adc", "refundID=F0000091", "bankCode=025", "refundType=G", "approveDate=" + month + "12",
				"refundAmount=300");
		// a refund of a bank of several channels, added once
		TestStore.put("refundmain@adc", "refundID=F0000092", "bankCode=022", "refundType=G", "approveDate=" + month + "12",
				"refundAmount=200");
		Result r = RteHost.run("rte.bl.adc.RteReportPremium", new String[] { month, month });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<String> rows = new ArrayList<>();
		for (Object o : (List<?>) r.value())
			rows.add(new String((byte[]) o, java.nio.charset.StandardCharsets.ISO_8859_1).trim());
		assertEquals(List.of("022" + month + "F00000000000200", "025" + month + "F00000000000300", "025" + month + "N1700.00",
				"025" + month + "R800.00"), rows);
	}

	@Test
	void reportPremiumOfAMonthWithNoPremiumsOrRefundsGivesAnEmptyList() {
		Result r = RteHost.run("rte.bl.adc.RteReportPremium", new String[] { "256801", "256801" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals(List.of(), r.value());
	}

	@Test
	void premPlusAddsTheMonthsFirstYearPremiumsOfEachBranchAndBank() {
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000001", "planCode=GA01", "mode=1", "salesID=S000000001");
		TestStore.empty("cert@mortgage", "accode@accounttable", "acstruct@accounttable", "tlverify@receipt",
				"dsubmit@cbranch", "actype@accountbranch", "refund@adc", "refuse@cunderwrite");
		String[][] docs = { { "05", "1", "1200" }, { "06", "1", "800.50" }, { "07", "2", "500" } };
		for (int i = 0; i < docs.length; i++)
			TestStore.put("unwtoacc@accountbranch", "branch=805", "documentDate=256912" + docs[i][0], "documentNo=D0000000000" + i,
					"policyType=O", "premiumType=" + docs[i][1], "tempPolicy=UI000001", "totalPremium=" + docs[i][2]);
		java.util.Hashtable<String, String> h = new java.util.Hashtable<>();
		h.put("option", "0");
		h.put("month", "256912");
		Result r = RteHost.run("rte.bl.adc.RteRptPremPlus", h);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<?> sums = (List<?>) ((List<?>) r.value()).get(0);
		String fyp = "";
		for (Object o : sums)
			if ("805".equals(((java.util.Map<?, ?>) o).get("branch")) && "025".equals(((java.util.Map<?, ?>) o).get("bank")))
				fyp = (String) ((java.util.Map<?, ?>) o).get("OL_FYP");
		assertEquals("2000", fyp);
		assertEquals(2, ((List<?>) ((List<?>) r.value()).get(1)).size());
	}
	@Test
	void premPlusBooksEachRefundOfTheMonthToTheAccountOfItsOwnKind() {
		TestStore.empty("cert@mortgage", "accode@accounttable", "acstruct@accounttable", "tlverify@receipt", "dsubmit@cbranch",
				"actype@accountbranch", "unwtoacc@accountbranch", "refund@adc", "refuse@cunderwrite");
		// a refund of a refusal, then a refund of another kind, which has no refusal
		TestStore.put("refund@adc", "bankCode=025", "refundType=C", "referenceNo=R0000091", "sequence=1", "branchTL=805", "refundStatus=P",
				"refundAmount=1000", "refDocNo=AC0000000091", "refDocDate=25691205");
		TestStore.put("refund@adc", "bankCode=025", "refundType=M", "referenceNo=M0000092", "sequence=1", "branchTL=805", "refundStatus=P",
				"refundAmount=500", "refDocNo=AC0000000092", "refDocDate=25691206");
		TestStore.put("refuse@cunderwrite", "flag=R", "refuseId=0000091", "tempPolicyNo=UI000091", "planCode=GA01");
		TestStore.put("accode@accounttable", "kind=REFUND", "seq=001", "value1=*", "value2=*", "value3=*", "value4=R", "value5=*",
				"accountCode=2100000001");
		TestStore.put("accode@accounttable", "kind=REFUND", "seq=002", "value1=*", "value2=*", "value3=*", "value4=*", "value5=*",
				"accountCode=2100000002");
		java.util.Hashtable<String, String> h = new java.util.Hashtable<>();
		h.put("option", "0");
		h.put("month", "256912");
		Result r = RteHost.run("rte.bl.adc.RteRptPremPlus", h);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<String> booked = new ArrayList<>();
		// the rows of the refunds' accounts (not those of the month's premiums)
		for (Object o : (List<?>) ((List<?>) r.value()).get(1))
			if ("805".equals(((java.util.Map<?, ?>) o).get("branch")) && ((String) ((java.util.Map<?, ?>) o).get("accountCode")).startsWith("21"))
				booked.add(((java.util.Map<?, ?>) o).get("date") + "=" + ((java.util.Map<?, ?>) o).get("accountCode"));
		assertEquals(List.of("25691205=2100000001", "25691206=2100000002"), booked);
	}
	@Test
	void monthlyReportsCountTheMonthsIssuedCasesAndTheirCommissionByBranch() {
		for (String[] c : new String[][] { { "UM000001", "25690110", "12000" }, { "UM000002", "25690115", "8000" }, { "UM000003", "25690205", "5000" } }) {
			TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=" + c[0], "issueDate=" + c[1]);
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + c[0], "planCode=GA01", "salesID=S000000191", "totalPremium=" + c[2],
					"mode=9", "firstPay=001");
		}
		TestStore.put("distributor@cunderwrite", "salesID=S000000191", "strID=A02500101", "parentStrID=B02500101V");
		TestStore.put("distributor@cunderwrite", "salesID=S000000192", "strID=B02500101V", "parentStrID=R0000101X");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00101", "bankBranchName=Silom");
		TestStore.empty("movesale@adc", "dsubmit@cbranch", "banktrans2569@adc", "bankmaster@adc");
		for (String task : new String[] { "RteBayMonthly_new", "RteBankMonthly" }) {
			Result r = RteHost.run("rte.bl.adc." + task, new String[] { "2", "B", "025", "256901", "805" });
			assertEquals(0, r.status(), String.valueOf(r.value()));
			manit.Mrecord t = manit.Masic.opens((String) r.value());
			org.junit.jupiter.api.Assertions.assertTrue(t.first(), task);
			// the two January cases of GA01, the first of the bank's ordinary plans, at 20 per cent (the commission in satang)
			assertEquals("00101|2|20000|4000", t.get("branch") + "|" + Integer.parseInt(t.get("OLCount1")) + "|"
					+ Integer.parseInt(t.get("OLPremium1")) + "|" + Long.parseLong(t.get("OLCommission1")) / 100, task);
		}
	}
	@Test
	void monthlyReportsMoveAnEarlierCaseSoldOnToAnotherBranch() {
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UM000301", "issueDate=25681215");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UM000301", "planCode=GA01", "salesID=S000000301", "totalPremium=10000",
				"mode=9", "firstPay=001");
		TestStore.put("distributor@cunderwrite", "salesID=S000000301", "strID=A02500103", "parentStrID=B02500103V");
		TestStore.put("distributor@cunderwrite", "salesID=S000000302", "strID=A02500104", "parentStrID=B02500104V");
		TestStore.put("distributor@cunderwrite", "salesID=S000000303", "strID=B02500103V", "parentStrID=R0000103X");
		TestStore.put("distributor@cunderwrite", "salesID=S000000304", "strID=B02500104V", "parentStrID=R0000104X");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00103", "bankBranchName=Sathorn");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00104", "bankBranchName=Bangrak");
		// sold on in March from the seller of branch 00103 to the one of 00104
		TestStore.put("movesale@adc", "policyRef=UM000301", "moveDate=25690310", "seqNo=001", "tempPolicyNo=UM000301",
				"oldSalesID=S000000301", "newSalesID=S000000302");
		TestStore.empty("dsubmit@cbranch", "banktrans2569@adc", "bankmaster@adc");
		Result r = RteHost.run("rte.bl.adc.RteBayMonthly_new", new String[] { "2", "B", "025", "256903", "805" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		manit.Mrecord t = manit.Masic.opens((String) r.value());
		List<String> rows = new ArrayList<>();
		for (boolean b = t.first(); b; b = t.next())
			rows.add(t.get("branch") + "|" + Integer.parseInt(t.get("deductCount")) + "|" + Integer.parseInt(t.get("OLCount1")));
		assertEquals(List.of("00103|1|0", "00104|0|1"), rows);
	}

	@Test
	void bayMonthlyOfTheThreeDigitBranchesCountsTheMonthsIssueByBranch() {
		// a bank branch of the three-digit codes (structure B025 00 nnn V), and its seller's issue of February
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UM000291", "issueDate=25690210");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UM000291", "planCode=GA01", "salesID=S000000291", "totalPremium=12000", "mode=9",
				"firstPay=001");
		TestStore.put("distributor@cunderwrite", "salesID=S000000291", "strID=A02500291", "parentStrID=B02500291V");
		TestStore.put("distributor@cunderwrite", "salesID=S000000292", "strID=B02500291V", "parentStrID=Z02500007V");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=291", "bankBranchName=Bangrak");
		TestStore.empty("movesale@adc", "dsubmit@cbranch", "banktrans2569@adc", "bankmaster@adc");
		Result r = RteHost.run("rte.bl.adc.RteBayMonthly", new String[] { "2", "B", "025", "256902", "805" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		manit.Mrecord t = manit.Masic.opens((String) r.value());
		org.junit.jupiter.api.Assertions.assertTrue(t.first());
		// GA01 is the fourth of the report's ordinary plans
		assertEquals("0007|291|Bangrak|1|12000", t.get("region") + "|" + t.get("branch") + "|" + t.get("branchName") + "|"
				+ Integer.parseInt(t.get("OLCount4")) + "|" + Integer.parseInt(t.get("OLPremium4")));
	}
	@Test
	void cimbDailyReportsListTheDaysPayInWithItsBranchAndInsured() {
		TestStore.put("channelpayment@cunderwrite", "payinNo=000000012345", "compCode=022", "submitDate=25690115", "payDate=25690115",
				"amount=1200", "error=00");
		TestStore.put("channelpayment@cunderwrite", "payinNo=000000012346", "compCode=025", "submitDate=25690115", "payDate=25690115",
				"amount=900", "error=00");
		String rp = utility.underwrite.BankAssure.rpno("022", "000000012345");
		for (String db : new String[] { "cimb", "cbranch" }) {
			TestStore.put("nbapplication@" + db, "tempPolicyNo=UC000031", "tempRpNo=" + rp, "salesID=CS000031", "planCode=GI26",
					"policyNo=00000000", "yymm=6901", "recordDate=25690114");
			TestStore.put("nbinsured@" + db, "tempPolicyNo=UC000031", "idNo=3100000000031", "firstName=Malee", "lastName=Jaidee");
			TestStore.empty("nbrider@" + db, "nbaddress@" + db, "nbtelephone@" + db);
		}
		TestStore.put("distributor@cunderwrite", "salesID=CS000031", "strID=A02200131", "parentStrID=B02200131V", "employeeID=C00012345",
				"firstName=Somchai", "lastName=Sale");
		TestStore.put("distributor@cunderwrite", "salesID=CS000032", "strID=B02200131V", "parentStrID=R02200001V", "firstName=Silom");
		TestStore.empty("refuse@cunderwrite", "linkPayment@cimb", "ordmast@mstpolicy", "name@mstperson", "person@mstperson", "cert@mortgage",
				"firstissue@mstpolicy", "address@mstperson", "telephone@mstperson", "cancel804@cunderwrite");
		for (String[] t : new String[][] { { "RteCIMBDaily25540902", "25690115", "H01" }, { "RteCIMBDailyManisa", "2569011525690115", "P01" } }) {
			Result r = RteHost.run("rte.bl.adc." + t[0], t[1]);
			assertEquals(0, r.status(), String.valueOf(r.value()));
			manit.Mrecord rows = manit.Masic.opens(((String[]) r.value())[2]);
			org.junit.jupiter.api.Assertions.assertTrue(rows.first(), t[0]);
			assertEquals("131|UC000031|1200|Malee", rows.get("branch") + "|" + rows.get("policyRef") + "|"
					+ (int) Double.parseDouble(rows.get("premium")) + "|" + rows.get("firstName"), t[0]);
			org.junit.jupiter.api.Assertions.assertFalse(rows.next(), t[0]);
			// the third file, the summary by region and branch (region 001 of the parent: H01, or P01 in RteCIMBDailyManisa)
			manit.Mrecord region = manit.Masic.opens(((String[]) r.value())[4]);
			org.junit.jupiter.api.Assertions.assertTrue(region.first(), t[0]);
			assertEquals("25690115|" + t[2] + "|131|1|1200", region.get("submitDate") + "|" + region.get("regionCode") + "|" + region.get("branch")
					+ "|" + Integer.parseInt(region.get("submitCase")) + "|" + (int) Double.parseDouble(region.get("submitPrem")), t[0]);
		}
	}

	@Test
	void cimbDailyReportsDoNotCancelACaseRefusedBeforeTheirDays() {
		TestStore.put("channelpayment@cunderwrite", "payinNo=000000012347", "compCode=022", "submitDate=25690120", "payDate=25690120",
				"amount=1500", "error=00");
		String rp = utility.underwrite.BankAssure.rpno("022", "000000012347");
		for (String db : new String[] { "cimb", "cbranch" }) {
			TestStore.put("nbapplication@" + db, "tempPolicyNo=UC000032", "tempRpNo=" + rp, "salesID=CS000041", "planCode=GI26",
					"policyNo=00000000", "yymm=6901", "applicationNo=A00000032", "applicationStatus=R", "recordDate=25690104");
			TestStore.put("nbinsured@" + db, "tempPolicyNo=UC000032", "idNo=3100000000032", "firstName=Suda", "lastName=Kaew");
			TestStore.empty("nbrider@" + db, "nbaddress@" + db, "nbtelephone@" + db);
		}
		TestStore.put("distributor@cunderwrite", "salesID=CS000041", "strID=A02200141", "parentStrID=B02200141V", "employeeID=C00012346");
		TestStore.put("distributor@cunderwrite", "salesID=CS000042", "strID=B02200141V", "parentStrID=R02200001V", "firstName=Sathorn");
		// refused on 5 January, before the days of the reports
		TestStore.put("refuse@cunderwrite", "flag=1", "refuseId=0000032", "referenceNo=A00000032", "cancelDate=25690105");
		TestStore.empty("linkPayment@cimb", "ordmast@mstpolicy", "name@mstperson", "person@mstperson", "cert@mortgage",
				"firstissue@mstpolicy", "address@mstperson", "telephone@mstperson", "cancel804@cunderwrite");
		for (String t : new String[] { "RteCIMBDaily25540902", "RteCIMBDailyManisa" }) {
			Result r = RteHost.run("rte.bl.adc." + t, t.endsWith("Manisa") ? "2569012025690120" : "25690120");
			assertEquals(0, r.status(), String.valueOf(r.value()));
			manit.Mrecord rows = manit.Masic.opens(((String[]) r.value())[2]);
			String refused = "";
			for (boolean b = rows.first(); b; b = rows.next())
				if (rows.get("policyRef").equals("UC000032"))
					refused = rows.get("pending") + "|" + rows.get("cancel");
			assertEquals("N|N", refused, t);
		}
	}
}
