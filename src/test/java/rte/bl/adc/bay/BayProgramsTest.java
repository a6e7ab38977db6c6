package rte.bl.adc.bay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.mail.Part;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;

import insure.RiderType;
import manit.Mrecord;
import utility.cfile.CFile;
import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

/**
 * The BAY programs: the day's net issue, the yearly delivery sheet, the bill file's load check, the
 * mails of the cancelled policies, the whole base of the day's issues, the data file of an unconfirmed
 * month renamed aside.
 */
@ExtendWith(TestStore.Home.class)
class BayProgramsTest {
	@TempDir
	Path work;

	@BeforeAll
	static void branch() {
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00642", "bankBranchName=SILOM");
	}

	static Path home() {
		return Path.of(System.getProperty("masic.home"));
	}

	@Test
	void todayIssueNetsIssuesFaxApprovalsAndRenewalsByProduct() throws Exception {
		String d = "25670304";
		TestStore.empty("dsubmit@cbranch", "summaryvoucher@cbranch", "refuse@cunderwrite");
		// issued today: an OL and an MRTA case with their reservation, one without is left out
		String[][] issued = {{"T0000001", "GNU2", "10000", "Y"}, {"T0000002", "ML01", "5000", "Y"},
				{"T0000003", "GNU2", "99999", "N"}};
		for (String[] c : issued) {
			TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=" + c[0], "issueDate=" + d,
					"cancelDate=00000000");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + c[0], "planCode=" + c[1], "totalPremium=" + c[2]);
			if (c[3].equals("Y"))
				TestStore.put("reservedpolicy@adc", "tempPolicyNo=" + c[0], "policyNo=P" + c[0].substring(1));
		}
		// approved by fax today, not yet issued; a fax approval already issued counts once
		TestStore.put("faxApprove@adc", "tempPolicyNo=T0000004", "approveDate=" + d);
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000004", "issueDate=00000000",
				"cancelDate=00000000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000004", "planCode=GNU2", "totalPremium=2000");
		TestStore.put("faxApprove@adc", "tempPolicyNo=T0000001", "approveDate=" + d);
		// a renewal paid today at the bank's branch by a seller of the bank, less its extra premium
		TestStore.put("distributor@cunderwrite", "salesID=S000000001", "parentStrID=B025006420");
		TestStore.put("distributor@cunderwrite", "salesID=S000000002", "parentStrID=B022006420");
		for (String s : new String[] {"S000000001", "S000000002"})
			TestStore.put("dsubmit@cbranch", "submitNo=R" + s.substring(1), "forBranch=805", "payDate=" + d,
					"submitBranch=805", "payStatus=Y", "premiumFlag=1", "salesID=" + s, "planCode=ML01",
					"premium=3000", "extraPrem=500");

		TodayIssue t = new TodayIssue(d);
		assertEquals("12000", t.netOL);
		assertEquals("7500.00", t.netMRTA);
	}

	@Test
	void deliveryReportListsTheBigLifeCasesSentThroughTheBankThisYear() throws Exception {
		TestStore.put("distributor@cunderwrite", "salesID=S000000009", "parentStrID=B025006420");
		// delivered in February through the bank, in March (after the month asked) and an MRTA case
		String[][] cases = {{"T0000011", "GNU2", "25670215", "B"}, {"T0000012", "GNU2", "25670305", "B"},
				{"T0000013", "ML01", "25670210", "B"}, {"T0000014", "GNU2", "25670216", "A"}};
		int n = 0;
		for (String[] c : cases) {
			String app = "A0000000" + (++n), pol = "P" + c[0].substring(1);
			TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=" + c[0], "deliverDate=" + c[2],
					"issueDate=25670201");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + c[0], "planCode=" + c[1], "yymm=6702",
					"applicationNo=" + app, "policyNo=" + pol, "totalPremium=150000", "salesID=S000000009");
			TestStore.put("delivery@adc", "yymm=6702", "applicationNo=" + app, "viaAdr=" + c[3],
					"receiveDate=" + (n == 1 ? "25670220" : "00000000"));
			TestStore.put("nbrider@cbranch", "tempPolicyNo=" + c[0], "contract=" + RiderType.LIFE, "premium=150000");
			TestStore.put("ordmast@mstpolicy", "policyNo=" + pol, "policyStatus1=I");
		}
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=T0000011", "firstName=SOMCHAI", "lastName=DEE");

		TestPrograms.run(home(), work, DeliveryReport.class, "256702");
		Sheet s = TestPrograms.sheet(work.resolve("delivery_256702.xls").toString(), 0);
		assertEquals(1, s.getLastRowNum());
		Row r = s.getRow(1);
		List<String> cells = new ArrayList<>();
		for (int i : new int[] {1, 2, 3, 5, 6, 9, 10, 14})
			cells.add(r.getCell(i).getStringCellValue().trim());
		assertEquals(List.of("TL", "00642", "SILOM", "GNU2", "P0000011", "SOMCHAI", "DEE", "I"), cells);
		assertEquals(150000, r.getCell(7).getNumericCellValue());
		assertTrue(r.getCell(13).getStringCellValue().length() > 0);
	}

	@Test
	void billFileOfADayLoadedBeforeIsRefused() throws Exception {
		// header: company account at 10-20, effective date ddMMyyyy at 60-68
		String header = "H" + " ".repeat(9) + "5840001595" + " ".repeat(40) + "04032024" + " ".repeat(10);
		Path f = work.resolve("bill.txt");
		Files.write(f, (header + "\nT" + " ".repeat(51) + "001234\n").getBytes(StandardCharsets.ISO_8859_1));
		TestStore.empty("billpayment@adc", "billid@adc", "billheader@adc");
		assertTrue(TestPrograms.run(home(), work, "rte.bl.adc.bay.ReadBAYBill", f.toString())
				.contains("CompAccountNo = 5840001595 25670304"));
		TestStore.put("billheader@adc", "bankCode=025", "accountNo=5840001595", "loadDate=25670304", "seqNo=1");
		assertTrue(TestPrograms.run(home(), work, "rte.bl.adc.bay.ReadBAYBill", f.toString())
				.contains("Exist Loading 25670304"));
	}

	@Test
	void cancelledPoliciesOfTheYearAndTheYearBeforeAreMailed() throws Exception {
		// cases cancelled before their policy was issued (the reserved number is shown), in
		// February and in the November before
		for (String[] c : new String[][] {{"T0000021", "25670210"}, {"T0000022", "25661120"}}) {
			TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=" + c[0], "issueDate=25660101",
					"cancelDate=" + c[1]);
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + c[0], "policyNo=00000000", "planCode=GNU2",
					"totalPremium=12000", "salesID=S000000021");
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=" + c[0], "firstName=MALEE", "lastName=DEE",
					"idNo=3100000000001");
			TestStore.put("reservedpolicy@adc", "tempPolicyNo=" + c[0], "policyNo=P" + c[0].substring(1));
			TestStore.put("nbrider@cbranch", "tempPolicyNo=" + c[0], "contract=" + RiderType.LIFE, "sum=500000");
		}
		TestStore.put("distributor@cunderwrite", "salesID=S000000021", "strID=S000000021", "parentStrID=B02500642V",
				"employeeID=E0000021", "firstName=SOMSRI");
		TestStore.put("distributor@cunderwrite", "salesID=B02500642V", "strID=B02500642V", "parentStrID=B025AP001");
		TestStore.empty("cert@mortgage", "ordmast@mstpolicy", "name@mstperson", "person@mstperson", "mapsme@adc",
				"scstruct@salesco", "scperson@salesco", "scbranch@salesco", "scsme@salesco");
		GreenMail server = TestPrograms.smtp();
		try {
			String out = TestPrograms.run(home(), work, "-Dmail.smtp.port=" + server.getSmtp().getPort(),
					"rte.bl.adc.bay.BAY_CancelPolicy", "25670315", "Y");
			assertTrue(server.waitForIncomingEmail(5000, 4), out);
			Set<String> files = new TreeSet<>();
			for (MimeMessage m : server.getReceivedMessages()) {
				assertTrue(m.getSubject().startsWith("== TEST == "), m.getSubject());
				Part f = ((MimeMultipart) m.getContent()).getBodyPart(1);
				StringBuilder b = new StringBuilder(f.getFileName());
				for (Row r : new HSSFWorkbook(f.getInputStream()).getSheetAt(0))
					if (r.getRowNum() > 0)
						for (int i : new int[] {0, 1, 2, 5, 7, 9, 12})
							b.append(' ').append(r.getCell(i).toString().trim());
				files.add(b.toString());
			}
			String row = " P001 00642 SILOM %s R4 MALEE 500000.0";
			assertEquals(Set.of("BAY_Cancel_Policy_01012566_15032567.xls" + String.format(row, "P0000021")
					+ String.format(row, "P0000022"), "BAY_Cancel_Policy_01012567_15032567.xls"
					+ String.format(row, "P0000021")), files);
		} finally {
			server.stop();
		}
	}

	@Test
	void wholeBaseWritesTheDaysIssueToThePolicyMainAndItsPayment() throws Exception {
		TestStore.empty("bankrider@adc", "banktrans2569@adc", "name@mstperson", "person@mstperson", "extrapremium@mstpolicy",
				"paycmastord@mstpolicy", "bankappdetail@adc", "viaaccount@fnapaybank", "viacreditA@fnapaybank", "rider@mstpolicy",
				"cert@mortgage", "movesale@adc", "generalsuspense@adc", "dsubmit@cbranch", "billpayment@adc", "payin@adc",
				"nbaddress@cbranch", "nbtelephone@cbranch", "nbpayer@cbranch", "nbperson@cbranch", "nbrider@cbranch",
				"distributorEmployee@cunderwrite", "ubook2569@cunderwrite", "refuse@cunderwrite", "ordmast@mstpolicy",
				"daily256912@cunderwrite", "refundDisbursement@adc", "refundmain@adc", "mapsme@adc", "closebranch@adc",
				"appdetail@mortgage", "faxday@adc", "freelook@cunderwrite", "adcfreelook@adc", "credit@cbranch", "fatca@amlo",
				"fatcadocument@amlo", "dsubmit54@cbranch", "dsubmit55@cbranch", "dsubmit56@cbranch", "dsubmit57@cbranch",
				"dsubmit58@cbranch", "policymain@adc", "policyinsure@adc", "policyaddr@adc", "policyrider@adc", "dpspec@insure");
		TestStore.put("plan@insure", "planCode=GA01", "payYear=10", "endowYear=10");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000901", "issueDate=25691217", "paymentDate=25691210",
				"cancelDate=00000000", "submitApp=25691205");
		// a passport holder (card type 04) of bank branch 01011, sold by S000000901
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000901", "planCode=GA01", "mode=0", "salesID=S000000901",
				"originSalesID=S000000901", "cardType=04", "firstPay=001", "effectiveDate=25691210", "totalPremium=000005000",
				"yymm=6912");
		TestStore.put("bankmaster@adc", "policyRef=T0000901", "policyNo=P0000901", "bankCode=025", "planCode=GA01",
				"payPeriod=0101", "mode=0", "sum=100000", "premium=5000");
		TestStore.put("reservedpolicy@adc", "tempPolicyNo=T0000901", "policyNo=P0000901");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=T0000901", "age=49", "firstName=JOHN", "idNo=GBR12345678",
				"birthDate=25200101");
		TestStore.put("distributor@cunderwrite", "salesID=S000000901", "parentStrID=B02501011V", "employeeID=0012345678");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=01011", "managerID=00654321");
		TestPrograms.run(home(), work, ZCreateWholeBase.class, "25691218", "25691217");
		Mrecord r = CFile.opens("policymain@adc");
		assertTrue(r.equal("P0000901"));
		assertEquals("A Reg NV 1011 654321", String.join(" ", r.get("status"), r.get("custType"), r.get("fatcaFlag"), r.get("brID"),
				r.get("bmID")));
		r = CFile.opens("paybenefit2569@adc");
		assertTrue(r.first());
		assertEquals("P0000901 PAYMENT 5000.00 1011 CSH", String.join(" ", r.get("policyNo"), r.get("transType"),
				r.get("transAmount"), r.get("brID"), r.get("paymentMethod")));
		r = CFile.opens("policyinsure@adc");
		assertTrue(r.equal("P0000901"));
		assertEquals("GB", r.get("national"));
	}

	@Test
	void wholeBaseTakesTheInsuredsFatcaAnswerNationalityStartedExtrasAndTheCancelYear() throws Exception {
		TestStore.empty("bankrider@adc", "banktrans2569@adc", "name@mstperson", "person@mstperson", "paycmastord@mstpolicy",
				"bankappdetail@adc", "viaaccount@fnapaybank", "viacreditA@fnapaybank", "rider@mstpolicy", "cert@mortgage", "movesale@adc",
				"generalsuspense@adc", "dsubmit@cbranch", "billpayment@adc", "payin@adc", "nbaddress@cbranch", "nbtelephone@cbranch",
				"nbpayer@cbranch", "nbperson@cbranch", "nbrider@cbranch", "distributorEmployee@cunderwrite", "ubook2569@cunderwrite",
				"refuse@cunderwrite", "daily256912@cunderwrite", "refundDisbursement@adc", "refundmain@adc", "mapsme@adc",
				"closebranch@adc", "appdetail@mortgage", "faxday@adc", "freelook@cunderwrite", "adcfreelook@adc", "credit@cbranch",
				"fatcadocument@amlo", "dsubmit54@cbranch", "dsubmit55@cbranch", "dsubmit56@cbranch", "dsubmit57@cbranch",
				"dsubmit58@cbranch", "policymain@adc", "policyinsure@adc", "policyaddr@adc", "policyrider@adc", "dpspec@insure");
		TestStore.put("plan@insure", "planCode=GA02", "payYear=10", "endowYear=10");
		// a Hungarian passport holder who answered FATCA, issued on the 16th and cancelled in the next year
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000902", "issueDate=25691216", "paymentDate=25691210",
				"cancelDate=25700105", "submitApp=25691205");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000902", "planCode=GA02", "mode=0", "salesID=S000000902",
				"originSalesID=S000000902", "cardType=04", "firstPay=001", "effectiveDate=25691210", "totalPremium=000005000",
				"yymm=6912");
		TestStore.put("bankmaster@adc", "policyRef=T0000902", "policyNo=P0000902", "bankCode=025", "planCode=GA02",
				"payPeriod=0101", "mode=0", "sum=100000", "premium=5000");
		TestStore.put("reservedpolicy@adc", "tempPolicyNo=T0000902", "policyNo=P0000902");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=T0000902", "age=49", "firstName=ANNA", "idNo=HUN87654321",
				"birthDate=25200101");
		TestStore.put("fatca@amlo", "referenceNo=T0000902", "idNo=HUN87654321", "receiveDate=25691205");
		// its master, with a life extra that starts in policy year 3
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000902", "planCode=GA02", "effectiveDate=25691210", "dueDate=25700110",
				"payPeriod=0101", "mode=0", "lifePremium=000005000", "policyStatus1=I");
		TestStore.put("extrapremium@mstpolicy", "policyNo=P0000902", "extraType=" + manit.M.stou("\u00aa\u00c7"), "startYear=03",
				"extraPremium=700");
		TestStore.put("distributor@cunderwrite", "salesID=S000000902", "parentStrID=B02501019V", "employeeID=0012345679");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=01019", "managerID=00654322");
		TestPrograms.run(home(), work, ZCreateWholeBase.class, "25691217", "25691216");
		Mrecord r = CFile.opens("policymain@adc");
		assertTrue(r.equal("P0000902"));
		assertEquals("NF 0.00 5000.00", String.join(" ", r.get("fatcaFlag"), r.get("extraMainPremium"), r.get("totalPremium")));
		r = CFile.opens("policyinsure@adc");
		assertTrue(r.equal("P0000902"));
		assertEquals("HU", r.get("national"));
		r = CFile.opens("paybenefit2570@adc");
		assertTrue(r.equalGreat("P0000902"));
		assertEquals("P0000902 RETURN R4", String.join(" ", r.get("policyNo"), r.get("transType"), r.get("subStatus")));
	}

	@Test
	void dataFileOfAMonthNotConfirmedToTheBankIsRenamedAside() throws Exception {
		TestStore.put("faxday@adc", "month=256703", "bankCode=025", "confirmDate=00000000");
		TestStore.put("faxday@adc", "month=256704", "bankCode=025", "confirmDate=25670405");
		String out = TestPrograms.run(home(), work, "rte.bl.adc.bay.Rename114FieldFile", "25670304", "025");
		assertTrue(out.contains("Run:mv /bankdata/bay/ITF_BANC_D_TL_DATA_240304.txt /bankdata/bay/XITF_BANC_D_TL_DATA_240304.txt")
				&& out.contains("Run:mv /bankdata/bay/ITF_BANC_D_TL_DATA_240304_REC.txt "), out);
		assertTrue(!TestPrograms.run(home(), work, "rte.bl.adc.bay.Rename114FieldFile", "25670404", "025").contains("Run:mv"));
	}

	@Test
	void dsaDailyReportSharesTheTeamsTargetOfTheMonthAmongItsMembers() throws Exception {
		String today = utility.support.DateInfo.sysDate();
		TestStore.put("dsateamhead@adc", "bankCode=025", "teamHeadNo=00001", "teamHeadID=00000100", "vpID=00000900");
		TestStore.put("dsateam@adc", "bankCode=025", "teamCode=DSA0001", "teamHeadNo=00001", "teamManagerID=00000200");
		TestStore.put("dsamember@adc", "bankCode=025", "teamCode=DSA0001", "employeeID=00000301");
		TestStore.put("dsamember@adc", "bankCode=025", "teamCode=DSA0001", "employeeID=00000302");
		TestStore.put("dsateamtarget@adc", "bankCode=025", "month=" + today.substring(0, 6), "teamCode=DSA0001", "target=300000");
		TestStore.put("dsateamtarget@adc", "bankCode=025", "month=" + manit.M.nextdate(today, -40).substring(0, 6),
				"teamCode=DSA0001", "target=100000");
		TestStore.empty("bankmovement@adc", "nbapplication@cbranch", "faxday@adc", "distributor@cunderwrite",
				"nbinsured@cbranch", "reservedpolicy@adc");
		// the workbook is drawn on the bank's template; the job prints each team's target
		rte.bl.adc.bay.daily.DSADailyReportPivotTest.template();
		String out = TestPrograms.run(home(), work, "rte.bl.adc.bay.daily.DSADailyReportPivot", today, "150000", "F");
		assertTrue(out.contains("teamCode=DSA0001 targetTeam=300000.00 nMember=2"), out);
	}

	@Test
	void dsaSummarySheetsTotalTheTeamsSubmissionsAndApprovalsOfTheSearchWorkbook() throws Exception {
		for (String ext : new String[] { "xlsx", "xls" }) {
			org.apache.poi.ss.usermodel.Workbook b = ext.equals("xls") ? new HSSFWorkbook() : new org.apache.poi.xssf.usermodel.XSSFWorkbook();
			b.createSheet("Pivot");
			org.apache.poi.ss.usermodel.Sheet d = b.createSheet("Detail"), s = b.createSheet("Data");
			d.createRow(1).createCell(7).setCellValue("17/12/2569");
			String[][] rows = { { "SH North", "TH One", "TM A", "2", "20000", "1", "10000" }, { "SH South", "TH One", "TM B", "1", "5000", "0", "0" },
					{ "SH South", "TH Two", "TM C", "1", "1000", "0", "0" }, { "", "", "", "0", "0", "0", "0" } };
			for (int i = 0; i < rows.length; i++) {
				Row r = d.createRow(6 + i);
				for (int c = 0; c < 3; c++)
					r.createCell(1 + 2 * c).setCellValue(rows[i][c]);
				for (int c = 3; c < 7; c++)
					r.createCell(9 + c).setCellValue(Double.parseDouble(rows[i][c]));
			}
			Row r = s.createRow(2);
			r.createCell(18).setCellValue("Approve");
			r.createCell(13).setCellValue(10000);
			Path in = work.resolve("dsa." + ext);
			try (java.io.OutputStream o = java.nio.file.Files.newOutputStream(in)) {
				b.write(o);
			}
			TestPrograms.run(home(), work, ext.equals("xls") ? DSASummarySheetXLS.class : DSASummarySheet.class, in.toString(), "0", "",
					"PicSummary.png", "", "", "", "");
			StringBuilder sum = new StringBuilder();
			for (Row row : org.apache.poi.ss.usermodel.WorkbookFactory.create(new java.io.File("/tmp/new_FileDSASummary." + ext)).getSheetAt(0)) {
				for (org.apache.poi.ss.usermodel.Cell c : row)
					sum.append(c.toString().trim().isEmpty() ? "" : c + "|");
				sum.append('\n');
			}
			assertTrue(sum.toString().contains("TH One Total|25,000|3|10,000|1|") && sum.toString().contains("\nTH Two|TM C|") && sum.toString().contains("Approve|10,000|1|"), ext + "\n" + sum);
		}
	}

	@Test
	void dsaSummarySheetsPutTheStatusTableUnderTheTotalsOfSevenSh() throws Exception {
		for (String ext : new String[] { "xlsx", "xls" }) {
			org.apache.poi.ss.usermodel.Workbook b = ext.equals("xls") ? new HSSFWorkbook() : new org.apache.poi.xssf.usermodel.XSSFWorkbook();
			b.createSheet("Pivot");
			org.apache.poi.ss.usermodel.Sheet d = b.createSheet("Detail"), s = b.createSheet("Data");
			d.createRow(1).createCell(7).setCellValue("18/12/2569");
			for (int i = 1; i <= 8; i++) {
				Row r = d.createRow(5 + i);
				for (int c = 0; c < 3; c++)
					r.createCell(1 + 2 * c).setCellValue(i < 8 ? new String[] { "SH ", "TH ", "TM " }[c] + i : "");
				for (int c = 0; c < 4; c++)
					r.createCell(12 + c).setCellValue(i < 8 ? 1000 : 0);
			}
			Row r = s.createRow(2);
			r.createCell(18).setCellValue("Approve");
			r.createCell(13).setCellValue(10000);
			Path in = work.resolve("dsa7." + ext);
			try (java.io.OutputStream o = java.nio.file.Files.newOutputStream(in)) {
				b.write(o);
			}
			TestPrograms.run(home(), work, ext.equals("xls") ? DSASummarySheetXLS.class : DSASummarySheet.class, in.toString(), "0", "",
					"PicSummary.png", "", "", "", "");
			List<String> h = new ArrayList<>();
			for (Row row : org.apache.poi.ss.usermodel.WorkbookFactory.create(new java.io.File("/tmp/new_FileDSASummary." + ext)).getSheetAt(0))
				if (row.getCell(7) != null && !row.getCell(7).toString().trim().isEmpty())
					h.add(row.getCell(7) + "|" + row.getCell(8));
			assertEquals(List.of("SH Name|Submission", "SH 1|1,000", "SH 2|1,000", "SH 3|1,000", "SH 4|1,000", "SH 5|1,000", "SH 6|1,000",
					"SH 7|1,000", "Grand Total|7,000", "Row Labels|FYP", "Approve|10,000", "Grand Total|10,000"), h, ext);
		}
	}
	@Test
	void bodMemoMailsTheMonthsApplicationsWithAMemoOfTheBook() throws Exception {
		// an application of February 2569 with an inform job whose book asks for a document
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000971", "queueDate=25690210");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000971", "applicationNo=690200071", "yymm=6902", "planCode=GA02",
				"salesID=S000000971", "policyNo=P0000971", "totalPremium=000005000");
		TestStore.put("appln6902@cunderwrite", "applicationNo=690200071", "tempPolicyNo=T0000971", "policyNo=P0000971",
				"status=A", "underwriter=U000001", "medical=N");
		TestStore.put("job6902@cunderwrite", "applicationNo=690200071", "seqNo=01", "processNo=10", "sendDate=25690207",
				"psReceiveDate=25690209", "remark=000071");
		TestStore.put("bookdetail2569@cunderwrite", "bookNo=000071", "messageType=01", "sequence=01", "messageCode=R000001");
		TestStore.put("othertext2569@cunderwrite", "bookNo=000071", "messageType=01", "sequence=01", "message=Application to sign");
		TestStore.put("nbrider@cbranch", "tempPolicyNo=T0000971", "contract=" + RiderType.LIFE, "sum=000100000");
		TestStore.put("distributor@cunderwrite", "salesID=S000000971", "parentStrID=B02501012V");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=01012", "bankBranchName=SUKHUMVIT");
		TestStore.put("employee@cunderwrite", "employeeNo=U000001", "firstName=UMA", "lastName=WRITER");
		TestStore.empty("reservedpolicy@adc", "nbinsured@cbranch", "distributorEmployee@cunderwrite", "scbranch@salesco",
				"scperson@salesco", "scstruct@salesco", "mapsme@adc", "appbookdetail6902@cunderwrite", "appothertext6902@cunderwrite",
				"informhealth2569@cunderwrite", "testpcs0550@commontable");
		GreenMail server = TestPrograms.smtp();
		try {
			String out = TestPrograms.run(home(), work, "-Dmail.smtp.port=" + server.getSmtp().getPort(), SendEmailBODMemo.class.getName(),
					"6903", "025");
			MimeMessage m = TestPrograms.received(server, out);
			StringBuilder b = new StringBuilder(m.getSubject());
			for (Row r : new HSSFWorkbook(((MimeMultipart) m.getContent()).getBodyPart(1).getInputStream()).getSheetAt(0))
				if (r.getCell(0) != null && r.getCell(0).toString().equals("BAY"))
					for (int i : new int[] { 1, 2, 3, 5, 10, 15 })
						b.append('|').append(r.getCell(i));
			assertEquals("BAY Memo 02/2026|690200071|P0000971|SUKHUMVIT|100000.0|UMA WRITER|07/02/2569:09/02/2569:R000001 Application to sign:"
					+ "Application to sign]:", b.toString());
		} finally {
			server.stop();
		}
	}

	@Test
	void bodMemoLeavesOutAnApplicationThatIsNotOnFile() throws Exception {
		// two cases of January 2569: the first with a memo of its book, the second whose application is not on file
		for (String[] c : new String[][] { { "T0000981", "690100081", "25690110" }, { "T0000982", "690100082", "25690111" } }) {
			TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=" + c[0], "queueDate=" + c[2]);
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + c[0], "applicationNo=" + c[1], "yymm=6901", "planCode=GA02",
					"salesID=S000000981", "totalPremium=000005000");
		}
		TestStore.put("appln6901@cunderwrite", "applicationNo=690100081", "tempPolicyNo=T0000981", "status=A", "underwriter=U000081");
		TestStore.put("job6901@cunderwrite", "applicationNo=690100081", "seqNo=01", "processNo=10", "sendDate=25690107",
				"psReceiveDate=25690109", "remark=000081");
		TestStore.put("bookdetail2569@cunderwrite", "bookNo=000081", "messageType=01", "sequence=01", "messageCode=R000001");
		TestStore.put("othertext2569@cunderwrite", "bookNo=000081", "messageType=01", "sequence=01", "message=Application to sign");
		TestStore.put("distributor@cunderwrite", "salesID=S000000981", "parentStrID=B02501081V");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=01081", "bankBranchName=SILOM");
		TestStore.empty("reservedpolicy@adc", "nbinsured@cbranch", "nbrider@cbranch", "employee@cunderwrite", "distributorEmployee@cunderwrite",
				"scbranch@salesco", "scperson@salesco", "scstruct@salesco", "mapsme@adc", "appbookdetail6901@cunderwrite",
				"appothertext6901@cunderwrite", "informhealth2569@cunderwrite", "testpcs0550@commontable");
		List<String> rows = new ArrayList<>();
		for (Object r : (java.util.Vector<?>) new RteDetailBODMemo().result("6901:025"))
			if (r.toString().startsWith("BAY:6901"))
				rows.add(r.toString());
		assertEquals(1, rows.size(), rows.toString());
	}
	/**
	 * The users' workbooks of the BAY dashboard: the month's tracking template (the sheets the job writes, ten so that sheets
	 * 5 and 9 are drawn) and the pending list (column J from row 1); the data files of 2 to 17 January 2026, with a first-year
	 * issue of region P101 at a bank branch on the 2nd; an RBE with an e-mail for the region premiums.
	 */
	static void trackingWorkbooks() throws Exception {
		org.apache.poi.xssf.usermodel.XSSFWorkbook t = new org.apache.poi.xssf.usermodel.XSSFWorkbook();
		for (String n : new String[] { "Branch Monthly Track", "SME Monthly Track", "YTD Track by RBM", "High Level", "Summary Q", "5", "6", "7", "8",
				"9" }) {
			org.apache.poi.ss.usermodel.Sheet sh = t.createSheet(n);
			for (int r = 0; r < 30; r++)
				for (int c = 0; c < 40; c++)
					(c == 0 ? sh.createRow(r) : sh.getRow(r)).createCell(c);
		}
		t.getSheet("Summary Q").getRow(3).getCell(0).setCellValue("Total");
		Path tracking = Path.of("/bankdata/bay/dashboard/2026/01.xlsx"), pending = Path.of("/c/rte/bl/adc/bay/daily/pending.xls");
		Files.createDirectories(tracking.getParent());
		Files.createDirectories(pending.getParent());
		try (java.io.OutputStream o = Files.newOutputStream(tracking)) {
			t.write(o);
		}
		HSSFWorkbook p = new HSSFWorkbook();
		p.createSheet("pending").createRow(1).createCell(9).setCellValue(3000000);
		try (java.io.OutputStream o = Files.newOutputStream(pending)) {
			p.write(o);
		}
		String[] row = new String[114];
		java.util.Arrays.fill(row, "");
		row[2] = "P101";
		row[8] = "GA02";
		row[12] = "1";
		row[13] = "A";
		row[48] = "1500000.00";
		row[113] = "10110";
		for (int d = 2; d <= 17; d++)
			Files.writeString(Path.of(String.format("/bankdata/bay/ITF_BANC_D_TL_DATA_2601%02d.txt", d)), "header\n"
					+ (d == 2 ? String.join("|", row) + "\n" : ""));
		if (!Files.exists(Path.of("/bankdata/bay/logo.jpg")))
			Files.write(Path.of("/bankdata/bay/logo.jpg"), new byte[] { (byte) 0xff, (byte) 0xd8 });
		Mrecord rbe = CFile.openbuild("scstruct@salesco");
		boolean known = rbe.equal("BR0001");
		rbe.close();
		if (!known) {
			TestStore.put("scstruct@salesco", "bankFlag=B", "salesID=R0001", "parentID=V0001", "salesPosition=RBE");
			TestStore.put("scperson@salesco", "bankFlag=B", "salesID=R0001", "email=rita.bm@company.example");
		}
	}

	@Test
	void dashboardFillsTheUsersTrackingWorkbookWithTheDaysIssueAndThePending() throws Exception {
		trackingWorkbooks();
		GreenMail server = TestPrograms.smtp();
		try {
			String out = TestPrograms.run(home(), work, "-Dmail.smtp.port=" + server.getSmtp().getPort(), DashboardBAY.class.getName(), "25690101");
			assertTrue(TestPrograms.received(server, out).getSubject().startsWith("TEST :: BAY (RBM) Internal Dashboard "), out);
		} finally {
			server.stop();
		}
		org.apache.poi.ss.usermodel.Workbook d = org.apache.poi.ss.usermodel.WorkbookFactory
				.create(new java.io.File("/bankdata/bay/dashboard/Target_BAY_Tracking_2026_By_RBM_(use)_CK_DASHBOARD_V2_AS_02012026.xlsx"));
		assertEquals("1500000.0 0.0 3.0 01-Jan", String.join(" ", d.getSheet("Branch Monthly Track").getRow(3).getCell(3).toString(),
				d.getSheet("SME Monthly Track").getRow(3).getCell(3).toString(), d.getSheet("High Level").getRow(5).getCell(3).toString(),
				d.getSheet("YTD Track by RBM").getRow(0).getCell(4).toString()));
	}

	@Test
	void bancaDashboardPutsTheBanksMonthsInTheUsersWorkbook() throws Exception {
		trackingWorkbooks();
		// the users' Banca workbook: the actual and qualified months of the five banks, and the month's target in row 10 of Banca
		org.apache.poi.xssf.usermodel.XSSFWorkbook b = new org.apache.poi.xssf.usermodel.XSSFWorkbook();
		for (String n : new String[] { "Banca", "Bancassurance Total", "Actual", "Qualified" }) {
			org.apache.poi.ss.usermodel.Sheet sh = b.createSheet(n);
			for (int r = 0; r < 40; r++)
				for (int c = 0; c < 32; c++)
					(c == 0 ? sh.createRow(r) : sh.getRow(r)).createCell(c);
		}
		b.getSheet("Banca").getRow(9).getCell(3).setCellValue(10);
		try (java.io.OutputStream o = Files.newOutputStream(Path.of("/bankdata/Banca_InternalDashboard.xlsx"))) {
			b.write(o);
		}
		TestStore.empty("bankmovement@adc", "nbapplication@cbranch", "distributor@cunderwrite");
		GreenMail server = TestPrograms.smtp();
		try {
			String out = TestPrograms.run(home(), work, "-Dmail.smtp.port=" + server.getSmtp().getPort(), "rte.bl.adc.DashboardALL", "25690116");
			assertTrue(server.waitForIncomingEmail(5000, 4), out);
			assertEquals("TEST BANCA: Internal Dashboard 16 January 2569 (-9 MB to 100% Target)",
					server.getReceivedMessages()[server.getReceivedMessages().length - 1].getSubject(), out);
		} finally {
			server.stop();
		}
		org.apache.poi.ss.usermodel.Sheet a = org.apache.poi.ss.usermodel.WorkbookFactory
				.create(new java.io.File("/c/rte/bl/adc/Banca_InternalDashboard_20260116.xlsx")).getSheet("Actual");
		assertEquals("1.5", a.getRow(1).getCell(2).toString());
	}
}
