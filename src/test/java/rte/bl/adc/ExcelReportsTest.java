package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

import utility.underwrite.BankAssure;

/** The workbooks of the partner reports (commission, claw-back, refunds, retrieved policies): one row a record, under one heading a column. */
class ExcelReportsTest {

	/** A record of n columns, each holding its name and index ("a0", "a1", ...). */
	static String[] rec(String name, int n) {
		String[] r = new String[n];
		for (int i = 0; i < n; i++)
			r[i] = name + i;
		return r;
	}

	/** The sheet's rows, each its cells' text joined by "|". */
	static List<String> rows(String path, String sheet) throws Exception {
		List<String> out = new ArrayList<String>();
		try (Workbook book = WorkbookFactory.create(new File(path))) {
			Sheet s = book.getSheetAt(0);
			assertEquals(sheet, s.getSheetName());
			for (Row r : s) {
				StringBuilder b = new StringBuilder();
				for (int c = 0; c < r.getLastCellNum(); c++)
					b.append(c > 0 ? "|" : "").append(r.getCell(c) == null ? "" : r.getCell(c).toString());
				out.add(b.toString());
			}
		}
		return out;
	}

	@Test
	void commissionReportWritesOneWorkbookEachListWithoutThePartnerColumn() throws Exception {
		ArrayList<ArrayList<String[]>> data = new ArrayList<ArrayList<String[]>>();
		data.add(new ArrayList<String[]>(Arrays.asList(rec("a", 29), rec("b", 29))));
		data.add(new ArrayList<String[]>(Arrays.<String[]> asList(rec("c", 29))));
		List<String> paths = new ExcelCommissionReport().createExcel(data, BankAssure.KTC_TMK);
		assertEquals(Arrays.asList("/tmp/Commission_KTC0.xlsx", "/tmp/Commission_KTC1.xlsx"), paths);
		List<String> first = rows(paths.get(0), "commission KTC");
		assertEquals(3, first.size());
		assertEquals(28, first.get(0).split("\\|").length);
		assertEquals("Claw Back Commission", first.get(0).split("\\|")[27]);
		assertEquals("a9|a11", first.get(1).split("\\|")[9] + "|" + first.get(1).split("\\|")[10]);
		assertEquals("a28", first.get(1).split("\\|")[27]);
		assertEquals(2, rows(paths.get(1), "commission KTC").size());
	}

	@Test
	void clawBackReportWritesTheRowsOfTheBank() throws Exception {
		String path = new ExcelClawBackCommissionReport().createExcel(
				new ArrayList<String[]>(Arrays.asList(rec("a", 29), rec("b", 29))), BankAssure.AEON_TMK);
		assertEquals("/tmp/Commission_AEON.xls", path);
		List<String> rows = rows(path, "ClawBackCommission AEON");
		assertEquals(3, rows.size());
		assertEquals("b0", rows.get(2).split("\\|")[0]);
		// one cell under each of the 26 headings, none past them
		assertEquals(26, rows.get(1).split("\\|").length);
	}

	@Test
	void refundReportRunsTheRowsOfEveryListOn() throws Exception {
		Object[] lists = { new ArrayList<String[]>(Arrays.asList(rec("a", 30), rec("b", 30))),
				new ArrayList<String[]>(Arrays.<String[]> asList(rec("c", 30))) };
		String path = new ExcelRefundConsumerNew().createExcel(lists, "KTC");
		List<String> rows = rows(path, "refund");
		assertEquals(4, rows.size());
		assertEquals(30, rows.get(0).split("\\|").length);
		assertEquals("c0", rows.get(3).split("\\|")[0]);
		assertEquals("c29", rows.get(3).split("\\|")[29]);
	}

	@Test
	void refundReportOfAPartnerListsTheRequestsOnItsCards(@TempDir Path home) throws Exception {
		TestStore.home(home);
		try {
			TestStore.put("crftemp@newservice", "type=R", "policyNo=PT12", "certNo=C0000031", "payPeriod=0102",
					"refundPremium=500.00", "crfDate=25690110", "transactionDate=25690110");
			TestStore.put("creditmortgage@fnapaybank", "partnerCode=878", "policyNo=PT12", "cert=C0000031", "billingType=01");
			TestStore.empty("cert@mortgage", "name@mstperson", "ordmast@mstpolicy", "nbapplication@cbranch",
					"certmapping@mortgage", "mortpolicy@mortgage", "tlp_migration@tlp");
			TestPrograms.run(home, null, RunGetRefundConsumerNew.class, "878", "25690101", "25690131");
		} finally {
			TestStore.clear();
		}
		List<String> rows = rows("/tmp/refundConsumerNew.xls", "refund");
		assertEquals(2, rows.size());
		String[] c = rows.get(1).split("\\|");
		assertEquals("AEON|878|PT12|C0000031|500.00|R", String.join("|", c[0], c[1], c[2], c[9], c[14], c[28]));
	}

	@Test
	void refundReportOfAeonTakesItsPartnersRateForAPlanWithoutARateOfItsOwn(@TempDir Path home) throws Exception {
		TestStore.home(home);
		try {
			TestStore.put("crftemp@newservice", "type=R", "policyNo=ML21", "certNo=C0000032", "payPeriod=0102",
					"refundPremium=500.00", "crfDate=25690110", "transactionDate=25690110");
			TestStore.put("creditmortgage@fnapaybank", "partnerCode=878", "policyNo=ML21", "cert=C0000032", "billingType=01");
			TestStore.empty("cert@mortgage", "name@mstperson", "ordmast@mstpolicy", "nbapplication@cbranch",
					"certmapping@mortgage", "mortpolicy@mortgage", "tlp_migration@tlp");
			TestPrograms.run(home, null, RunGetRefundConsumerNew.class, "878", "25690101", "25690131");
		} finally {
			TestStore.clear();
		}
		String[] c = rows("/tmp/refundConsumerNew.xls", "refund").get(1).split("\\|");
		assertEquals("ML21|C0000032|27.00", String.join("|", c[2], c[9], c[15]));
	}

	@Test
	void refundKTCListsTheRequestsOnKTCCardsWithTheirCommission(@TempDir Path home) throws Exception {
		TestStore.home(home);
		try {
			String[][] req = { { "R", "C0000031", "0102", "500.00", "774", "01" }, { "F", "C0000032", "0101", "700.00", "774", "02" },
					{ "R", "C0000033", "0102", "900.00", "878", "01" } };
			for (String[] q : req) {
				TestStore.put("crftemp@newservice", "type=" + q[0], "policyNo=PT12", "certNo=" + q[1], "payPeriod=" + q[2],
						"refundPremium=" + q[3], "crfDate=25690110", "transactionDate=25690110");
				TestStore.put("creditmortgage@fnapaybank", "partnerCode=" + q[4], "policyNo=PT12", "cert=" + q[1], "billingType=" + q[5]);
			}
			TestStore.empty("cert@mortgage", "name@mstperson", "ordmast@mstpolicy", "nbapplication@cbranch", "certmapping@mortgage",
					"mortpolicy@mortgage", "tlp_migration@tlp");
			// a refund of the month whose reference is no application's policy
			TestStore.put("refundmain@adc", "refundID=K0000091", "refundType=A", "refundReference=P00000091", "bankCode=" + BankAssure.KTC_TMK,
					"branchTL=774", "approveDate=25690115", "refundAmount=300");
			RefundKTC.main(new String[] { "774", "25690101", "25690131" });
		} finally {
			TestStore.clear();
		}
		List<String> lines = Files.readAllLines(Paths.get("/tmp/refundKTC.txt"), java.nio.charset.StandardCharsets.ISO_8859_1);
		assertEquals(3, lines.size());
		assertTrue(lines.get(1).startsWith("KTC|774|PT12|") && lines.get(1).contains("|C0000031|")
				&& lines.get(1).contains("|500.00|28.00|140.00|130.84|9.16|3.93|136.07|"), lines.get(1));
		assertTrue(lines.get(2).contains("|C0000032|") && lines.get(2).endsWith("|F|25690110"), lines.get(2));
		assertEquals(1, Files.readAllLines(Paths.get("/tmp/refundNBIKTC.txt"), java.nio.charset.StandardCharsets.ISO_8859_1).size());
	}

	@Test
	void refundKTCGivesAnAeonPlanOfNoPlanRuleAeonsRate(@TempDir Path home) throws Exception {
		TestStore.home(home);
		try {
			TestStore.put("crftemp@newservice", "type=R", "policyNo=PT99", "certNo=C0000041", "payPeriod=0102", "refundPremium=500.00",
					"crfDate=25690110", "transactionDate=25690110");
			TestStore.put("creditmortgage@fnapaybank", "partnerCode=878", "policyNo=PT99", "cert=C0000041", "billingType=01");
			TestStore.empty("cert@mortgage", "name@mstperson", "ordmast@mstpolicy", "nbapplication@cbranch", "certmapping@mortgage",
					"mortpolicy@mortgage", "tlp_migration@tlp");
			RefundKTC.main(new String[] { "878", "25690101", "25690131" });
		} finally {
			TestStore.clear();
		}
		List<String> lines = Files.readAllLines(Paths.get("/tmp/refundAEON.txt"), java.nio.charset.StandardCharsets.ISO_8859_1);
		assertEquals(2, lines.size());
		assertTrue(lines.get(1).startsWith("AEON|878|PT99|") && lines.get(1).contains("|500.00|27.00|135.00|"), lines.get(1));
	}

	@Test
	void absorbedCommissionListsThePartnersReceiptedCasesWithTheirCommission(@TempDir Path home) throws Exception {
		TestStore.home(home);
		try {
			for (String[] a : new String[][] { { "774", "C0000031", "RP0000000031" }, { "774", "C0000032", "000000000000" },
					{ "878", "C0000034", "RP0000000034" } })
				TestStore.put("absorb@collection", "partnerCode=" + a[0], "absorbType=M", "policyNo=PT12", "cert=" + a[1], "payPeriod=0102",
						"rpNo=" + a[2], "billingDate=25690110", "dueDate=25690115");
			TestStore.put("consumertrans25690110@receipt", "partnerCode=774", "policyType=M", "policyNo=PT12", "cert=C0000031",
					"payPeriod=0102", "rpNo=RP0000000031", "creditNo=4000123412341234", "mode=0", "payStatus=N", "premium=50000",
					"billingDate=25690110", "paymentDate=25690112", "status=A", "responseCode=00");
			TestStore.empty("ordmast@mstpolicy", "name@mstperson", "nbapplication@cbranch", "cert@mortgage", "certmapping@mortgage",
					"mortpolicy@mortgage", "tlp_migration@tlp", "clrctrl@receipt", "orctrl@receipt");
			RteGetCommissionCfAbSorb.main(new String[] { "774" });
		} finally {
			TestStore.clear();
		}
		List<String> lines = Files.readAllLines(Paths.get("/tmp/commissionAbs_KTC.txt"), java.nio.charset.StandardCharsets.ISO_8859_1);
		assertEquals(2, lines.size());
		assertTrue(lines.get(1).startsWith("KTC|774|PT12||PT12|Credit Card|4000123412341234|RP0000000031||C0000031|Monthly|New|01/02||500.00|28.00|140.00|"),
				lines.get(1));
	}

	@Test
	void consumerFinanceCommissionListsThePaidTransactionsOfTheDaysLeavingTheAbsorbedOut(@TempDir Path home) throws Exception {
		TestStore.home(home);
		try {
			for (String[] t : new String[][] { { "25690112", "C0000031", "00" }, { "25690112", "C0000032", "51" }, { "25690113", "C0000033", "00" } })
				TestStore.put("consumertrans" + t[0] + "@receipt", "partnerCode=774", "policyType=M", "policyNo=PT12", "cert=" + t[1],
						"payPeriod=0102", "rpNo=RP" + t[1], "mode=0", "payStatus=N", "premium=50000", "billingDate=" + t[0],
						"paymentDate=25690113", "status=A", "responseCode=" + t[2]);
			TestStore.put("absorb@collection", "partnerCode=774", "absorbType=M", "policyNo=PT12", "cert=C0000033", "payPeriod=0102",
					"rpNo=RPC0000033", "billingDate=25690113");
			TestStore.empty("consumerhist@receipt", "ordmast@mstpolicy", "name@mstperson", "nbapplication@cbranch", "cert@mortgage",
					"certmapping@mortgage", "mortpolicy@mortgage", "tlp_migration@tlp", "clrctrl@receipt", "orctrl@receipt", "holi2569@cbranch");
			RteGetCommissionConsumerFin.main(new String[] { "774", "25690112", "25690113" });
		} finally {
			TestStore.clear();
		}
		List<String> lines = Files.readAllLines(Paths.get("/tmp/commissionKTC.txt"), java.nio.charset.StandardCharsets.ISO_8859_1);
		assertEquals(3, lines.size());
		assertTrue(lines.get(1).contains("|C0000031|") && lines.get(1).contains("|500.00|28.00|140.00|130.84|"), lines.get(1));
		assertTrue(lines.get(2).contains("|C0000032|"), lines.get(2));
	}

	@Test
	void retrievedReportShowsItsDatesInTheCommonEra() throws Exception {
		String[] r = rec("a", 34);
		for (int c : new int[] { 18, 19, 20, 22, 23, 27 })
			r[c] = "25680301";
		r[19] = "00000000";
		String path = new ExcelRetrieved().createExcel(new ArrayList<String[]>(Arrays.<String[]> asList(r)));
		List<String> rows = rows(path, "Retrieved");
		assertEquals(2, rows.size());
		assertEquals("LastPaidDate|LastPaidAmt", rows.get(0).split("\\|")[20] + "|" + rows.get(0).split("\\|")[21]);
		String[] row = rows.get(1).split("\\|");
		assertEquals("01/03/2025", row[18]);
		assertEquals("00000000", row[19]);
		assertEquals("a33", row[33]);
	}

	/**
	 * CampaignX5Report of February then of March: a policy paid by card in February, cancelled in
	 * March, a new one and a renewal paid by card in March. Each month's log holds that month's cases.
	 */
	@Test
	void campaignX5ListsTheMonthsCardPaidPoliciesAndLogsThemInTheMonthsLog(@TempDir Path home) throws Exception {
		String bank = BankAssure.BAY, x = "/tmp/CampaignX5Report_", log = "/logfile/banca/CX5_610";
		Files.createDirectories(Paths.get("/logfile/banca"));
		for (String m : new String[] { "1", "2", "3" })
			Files.deleteIfExists(Paths.get(log + m + ".csv"));
		TestStore.home(home);
		try {
			TestStore.empty("reservedpolicy@adc", "viacreditB@fnapaybank", "orctrl@receipt");
			TestStore.put("viacreditA@fnapaybank", "policyNo=10000001", "status=A");
			for (String t : new String[] { "1", "2", "3" }) {
				TestStore.put("bankmovement@adc", "bankCode=" + bank, "tempPolicyNo=T000000" + t, "approveDate=25610205",
						"issueDate=" + new String[] { "25610210", "25610310", "25600110" }[t.charAt(0) - '1']);
				TestStore.put("nbapplication@cbranch", "tempPolicyNo=T000000" + t, "policyNo=1000000" + t, "planCode=GA01",
						"totalPremium=00002500" + t, "mode=1");
				TestStore.put("ordmast@mstpolicy", "policyNo=1000000" + t, "nameID=N00000000" + t, "policyStatus1=I", "mode=1");
				TestStore.put("name@mstperson", "nameID=N00000000" + t, "personID=P" + t);
				TestStore.put("person@mstperson", "personID=P" + t, "referenceID=123456789012" + t);
				TestStore.put("billpayment@adc", "bankCode=" + bank, "transID=00000000000" + t, "tempPolicyNo=T000000" + t,
						"txCode=CRC", "payDate=2561020" + t, "policyName=454186993000123" + t + "SOMCHAI");
			}
			TestStore.put("dsubmit@cbranch", "forBranch=" + BankAssure.codeOfBranch(bank), "payDate=25610315", "payStatus=R",
					"paymentType=C", "reference=10000003", "submitBranch=805", "paymentID=000000000009");
			TestStore.put("credit@cbranch", "branch=805", "paymentID=000000000009", "creditNo=5404740000009993");
			TestPrograms.run(home, null, CampaignX5Report.class.getName(), "25610201", "25610228", "N", "N");
			assertEquals("THAI LIFE INSURANCE - OL|4541869930001231|25,001|01/02/2561|Y|Y|10000001",
					rows(x + "Approve.xls", "Sheet1").get(2));
			manit.Mrecord om = utility.cfile.CFile.opens("ordmast@mstpolicy");
			om.equal("10000001");
			om.set("policyStatus1", "*");
			om.update();
			om.close();
			TestPrograms.run(home, null, CampaignX5Report.class.getName(), "25610301", "25610331", "N", "N");
		} finally {
			TestStore.clear();
		}
		List<String> a = rows(x + "Approve.xls", "Sheet1");
		assertEquals("|4541869930001232|25,002|02/02/2561|N|Y|10000002|5404740000009993|25,003|15/03/2561|Y|Y|10000003",
				a.get(2).substring(a.get(2).indexOf('|')) + a.get(3).substring(a.get(3).indexOf('|')));
		assertEquals("THAI LIFE INSURANCE - OL|4541869930001231|25,001|01/02/2561|N|Y|10000001", rows(x + "Cancel.xls", "Sheet1").get(2));
		assertEquals(List.of("10000001:1234567890121"), Files.readAllLines(Paths.get(log + "2.csv")));
		assertEquals(List.of("10000002:1234567890122", "10000003:1234567890123"), Files.readAllLines(Paths.get(log + "3.csv")));
	}

	/**
	 * CampaignX5Report of May with the month's log already holding a line twice (a rerun): the
	 * April log is still read, so the person reported in April is not reported again.
	 */
	@Test
	void campaignX5ReadsTheEarlierLogsPastAPolicyLoggedTwice(@TempDir Path home) throws Exception {
		String bank = BankAssure.BAY, log = "/logfile/banca/CX5_610";
		Files.createDirectories(Paths.get("/logfile/banca"));
		for (String m : new String[] { "1", "2", "3" })
			Files.deleteIfExists(Paths.get(log + m + ".csv"));
		Files.write(Paths.get(log + "4.csv"), List.of("10000011:1234567890211"));
		Files.write(Paths.get(log + "5.csv"), List.of("10000019:1234567890219", "10000019:1234567890219"));
		Files.deleteIfExists(Paths.get("/tmp/CampaignX5Report_Approve.xls"));
		TestStore.home(home);
		try {
			TestStore.empty("reservedpolicy@adc", "viacreditA@fnapaybank", "viacreditB@fnapaybank", "orctrl@receipt",
					"dsubmit@cbranch", "credit@cbranch");
			// policy 10000013 of the person of April's 10000011, policy 10000012 of a new one
			for (String t : new String[] { "2", "3" }) {
				TestStore.put("bankmovement@adc", "bankCode=" + bank, "tempPolicyNo=T000001" + t, "approveDate=25610505",
						"issueDate=2561051" + t);
				TestStore.put("nbapplication@cbranch", "tempPolicyNo=T000001" + t, "policyNo=1000001" + t, "planCode=GA01",
						"totalPremium=00002500" + t, "mode=1");
				TestStore.put("ordmast@mstpolicy", "policyNo=1000001" + t, "nameID=N00000001" + t, "policyStatus1=I", "mode=1");
				TestStore.put("name@mstperson", "nameID=N00000001" + t, "personID=P" + t);
				TestStore.put("billpayment@adc", "bankCode=" + bank, "transID=00000000001" + t, "tempPolicyNo=T000001" + t,
						"txCode=CRC", "payDate=2561050" + t, "policyName=454186993000123" + t + "SOMCHAI");
			}
			TestStore.put("person@mstperson", "personID=P2", "referenceID=1234567890212");
			TestStore.put("person@mstperson", "personID=P3", "referenceID=1234567890211");
			TestPrograms.run(home, null, CampaignX5Report.class.getName(), "25610501", "25610531", "N", "N");
		} finally {
			TestStore.clear();
		}
		List<String> a = rows("/tmp/CampaignX5Report_Approve.xls", "Sheet1");
		assertEquals("|4541869930001232|25,002|02/05/2561|N|Y|10000012", a.get(2).substring(a.get(2).indexOf('|')));
		assertEquals(3, a.size(), a.toString());
	}
}
