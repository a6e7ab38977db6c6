package rte.bl.adc.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;

import net.lingala.zip4j.core.ZipFile;
import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

/**
 * The CIMB daily report mails: the year's staff sheet (SendEmailDailyCIMB_Y), the daily runs
 * (SendEmailDailyCIMB) and yesterday's daily report (SendEmailDailyCIMB_X), run in a JVM of their
 * own on the store of this class: two sellers of two branches of zone 001, a policy issued in
 * December, one pending, one issued in March.
 */
class CimbDailyMailTest {
	@TempDir
	static Path dir;
	static Path home;
	static GreenMail server;

	@BeforeAll
	static void store() {
		home = dir.resolve("data");
		TestStore.home(home);
		TestStore.empty("dsubmit@cbranch", "nbapplication@cbranch", "nbrider@cbranch", "nbinsured@cbranch", "nbrider@cimb",
				"cancel804@cunderwrite", "refuse@cunderwrite", "ordmast@mstpolicy", "banktrans2569@adc", "banktrans2568@adc",
				"banktrans2567@adc", "staff@cimb", "sellerposition@cimb", "scperson@salesco", "scbranch@salesco", "scstruct@salesco",
				"employee@cimb", "job6912@cunderwrite", "prefer@cimb", "region@cimb", "closebranch@adc", "holi2569@cbranch",
				"branchpayment@cimb");
		TestStore.put("preferzone@cimb", "zoneCode=001", "zoneName=ZONE ONE");
		TestStore.put("plan@insure", "planCode=CI01", "payYear=10", "endowYear=10");
		String[][] cases = { { "1", "25691210", "25691212", "22000001", "000001200", "0" }, { "2", "25691214", "00000000", "00000000",
				"000024000", "1" }, { "1", "25690310", "25690315", "22000003", "000012000", "1" } };
		for (int b = 1; b <= 2; b++) {
			TestStore.put("branch@cimb", "branchCode=00" + b + "0" + b, "branchName=BRANCH" + b, "regionCode=B01");
			TestStore.put("preferbranch@cimb", "branchCode=00" + b + "0" + b, "zoneCode=001");
			TestStore.put("distributor@cunderwrite", "salesID=220000000" + b, "strID=A02200000" + b, "parentStrID=B02200" + b + "0" + b
					+ "B", "employeeID=22" + b + "2345", "firstName=SELLER" + b);
			TestStore.put("distributor@cunderwrite", "salesID=22000000" + b + "0", "strID=B02200" + b + "0" + b + "B",
					"parentStrID=C022B0101X");
		}
		for (int i = 1; i <= 3; i++) {
			String[] c = cases[i - 1];
			String temp = "UI00000" + i, app = (i == 3 ? "6903" : "6912") + "0000" + i;
			TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=" + temp, "submitApp=" + c[1], "paymentDate=" + c[1],
					"faxApp=" + c[1], "issueDate=" + c[2], "cancelDate=00000000");
			TestStore.put("nbapplication@cimb", "tempPolicyNo=" + temp, "yymm=" + app.substring(0, 4), "applicationNo=" + app,
					"applicationStatus=C", "salesID=220000000" + c[0], "originSalesID=220000000" + c[0], "payDate=" + c[1],
					"recordDate=" + c[1], "effectiveDate=" + c[1], "mode=" + c[5], "firstPay=001", "totalPremium=" + c[4],
					"policyNo=" + c[3], "policyDate=" + c[2], "planCode=CI01");
			TestStore.put("pay_dsubmit@cimb", "submitNo=0226900000" + i + "0", "tempPolicyNo=" + temp, "payPeriod=0101",
					"payDate=" + c[1], "sysDate=" + c[1], "planCode=CI01", "mode=" + c[5], "premium=" + Integer.parseInt(c[4]),
					"ownerSalesID=220000000" + c[0], "paymentType=1");
			TestStore.put("nbinsured@cimb", "tempPolicyNo=" + temp, "firstName=INSURED" + i, "idNo=310000000000" + i);
			TestStore.put("appln" + app.substring(0, 4) + "@cunderwrite", "applicationNo=" + app, "tempPolicyNo=" + temp,
					"policyNo=" + c[3], "planCode=CI01", "totalPrem=" + c[4], "totalPaid=" + c[4]);
		}
		for (int i = 1; i <= 2; i++) {
			TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=VL00000" + i, "submitApp=25691210", "paymentDate=25691210",
					"issueDate=00000000", "cancelDate=00000000");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=VL00000" + i, "yymm=6912", "applicationNo=69120001" + i,
					"caseOwnerBranch=892", "planCode=PL01", "policyNo=00000000", "salesID=220000000" + i, "payDate=25691210");
		}
		server = TestPrograms.smtp();
	}

	@AfterAll
	static void clear() {
		server.stop();
		TestStore.clear();
	}

	static String port() {
		return "-Dmail.smtp.port=" + server.getSmtp().getPort();
	}

	static MimeMessage mail(String subject) {
		for (MimeMessage m : server.getReceivedMessages())
			try {
				if (m.getSubject().startsWith(subject))
					return m;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		throw new AssertionError("no mail " + subject);
	}

	static List<String> rows(InputStream xls, int sheet, int... cols) throws Exception {
		List<String> rows = new ArrayList<>();
		Sheet s = new HSSFWorkbook(xls).getSheetAt(sheet);
		for (Row r : s) {
			StringBuilder b = new StringBuilder();
			for (int c : cols)
				b.append(r.getCell(c) == null ? "" : r.getCell(c).toString()).append('|');
			rows.add(b.toString());
		}
		return rows;
	}

	/** The given columns of the by-branch sheet of the daily run's mail of the product (OL, CL). */
	static List<String> branchRows(String product, int... cols) throws Exception {
		Path zip = dir.resolve(product + ".zip");
		Files.copy(((MimeMultipart) mail(product + " CIMB Daily Report 01/01/2026 - 15/12/2026").getContent()).getBodyPart(1).getInputStream(), zip);
		ZipFile z = new ZipFile(zip.toFile());
		z.setPassword("Cimbt1226");
		z.extractFile("DailyByBranch_25691215_" + product + ".xls", dir.toString());
		try (InputStream in = Files.newInputStream(dir.resolve("DailyByBranch_25691215_" + product + ".xls"))) {
			return rows(in, 0, cols);
		}
	}

	@Test
	void yearStaffSheetListsEachSellersSubmissions() throws Exception {
		String out = TestPrograms.run(home, dir, port(), SendEmailDailyCIMB_Y.class.getName(), "25691216");
		assertTrue(server.waitForIncomingEmail(5000, 1), out);
		Map<String, String> zip = TestPrograms.unzip(((MimeMultipart) mail("CIMB Daily Report 01/01/2026 - 16/12/2026").getContent()).getBodyPart(1));
		byte[] xls = zip.get("/tmp/DailyByStaff25691216.xls").getBytes("ISO-8859-1");
		List<String> rows = rows(new ByteArrayInputStream(xls), 0, 0, 5, 6, 18, 19);
		// seller 1: one case (1,200) in December, two (13,200) in the year; seller 2: 24,000
		assertTrue(rows.contains("00012345|1.0|1200.0|2.0|13200.0|"), rows.toString());
		assertTrue(rows.contains("00022345|1.0|24000.0|1.0|24000.0|"), rows.toString());
	}

	@Test
	void dailyRunsListTheBranchesOfTheDefaultGroup() throws Exception {
		String out = TestPrograms.run(home, dir, port(), SendEmailDailyCIMB.class.getName(), "25691215");
		assertEquals(List.of("001|B01|00101|BRANCH1|", "001|B01|00202|BRANCH2|"), branchRows("OL", 0, 1, 2, 3).subList(1, 3), out);
		// bankmovement holds only CIMB's movements: the CL run counts each branch's VL case submitted in December
		assertEquals(List.of("00101|1.0|", "00202|1.0|"), branchRows("CL", 2, 4).subList(1, 3), out);
	}

	@Test
	void dailyMailOfYesterdayListsTheZonesBranchesAsTheDailyRuns() throws Exception {
		String day = utility.support.DateInfo.nextDay(utility.support.DateInfo.sysDate(), -1);
		// the files of yesterday's year and month, which the report reads
		TestStore.empty("banktrans" + day.substring(0, 4) + "@adc", "holi" + day.substring(0, 4) + "@cbranch",
				"job" + day.substring(2, 6) + "@cunderwrite");
		String out = TestPrograms.run(home, dir, port(), SendEmailDailyCIMB_X.class.getName(), "25691215");
		// the zip named by the date given holds the reports of yesterday; the zone's branches as the daily runs list them
		Map<String, String> zip = TestPrograms.unzip(((MimeMultipart) mail("CIMB Daily Report 01/01/2026 - 15/12/2026").getContent()).getBodyPart(1));
		byte[] xls = zip.get("/tmp/DailyByBranch" + day + ".xls").getBytes("ISO-8859-1");
		assertEquals(List.of("00101|BRANCH1|", "00202|BRANCH2|"), rows(new ByteArrayInputStream(xls), 0, 1, 2).subList(9, 11), out);
	}
}
