package rte.bl.adc.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;

import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

/**
 * Report programs of the bank channels, each run in a JVM of its own (they end the JVM on an error)
 * on the store of this class.
 */
class ReportProgramsTest {
	@TempDir
	static Path dir;
	static Path home;

	@BeforeAll
	static void store() {
		home = dir.resolve("data");
		TestStore.home(home);
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	@Test
	void delayInterestListsTheSellersActivePoliciesWithTheirInterest() throws Exception {
		TestStore.empty("nbapplication@cimb", "bankmovement@adc", "payer@mstperson", "telephone@mstperson", "person@mstperson",
				"address@mstperson", "paybanktype@fnapaybank", "rider@mstpolicy", "compensateid@mstperson", "bankpolicy@fnapaybank",
				"creditpolicy@fnapaybank", "nbrider@cbranch", "orctrl@receipt", "extrapremium@mstpolicy");
		TestStore.put("distributor@cunderwrite", "salesID=2200000001", "strID=B022010111", "parentStrID=B022010100",
				"employeeID=2212345", "firstName=SOMCHAI", "lastName=JAIDEE");
		TestStore.put("distributor@cunderwrite", "salesID=2200000000", "strID=B022010100", "parentStrID=B022090000");
		// 70000002 is lapsed, so it is left out
		String[][] pols = { { "70000001", "A" }, { "70000002", "L" } };
		for (String[] p : pols)
			TestStore.put("ordmast@mstpolicy", "policyNo=" + p[0], "nameID=N000000001", "planCode=CL01", "branch=804",
					"salesID=2200000001", "effectiveDate=25660115", "dueDate=25660715", "payPeriod=0101", "mode=2",
					"sum=000100000", "lifePremium=000001000", "policyStatus1=" + p[1], "policyStatusDate1=25660115");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "policyNo=70000001", "policyDate=25660110", "mode=2");
		TestStore.put("bankbranch@adc", "bankCode=022", "bankBranchCode=010", "bankBranchName=SILOM");
		TestStore.put("name@mstperson", "nameID=N000000001", "personID=3100000000001", "firstName=KANDA", "lastName=SUKSAI");
		String line = "9000:010:SILOM:70000001:CL01:KANDA:SUKSAI:000100000:000001000:10/01/2566:15/01/2566:12345:SOMCHAI JAIDEE:A:"
				+ "15/01/2566:15/07/2566:";
		for (Class<?> job : List.of(DelayInterest.class, ZDelayInterest.class)) {
			Path file = dir.resolve(job.getSimpleName() + ".txt");
			String out = TestPrograms.run(home, dir, job, file + ":25670301");
			List<String> rows = Files.readAllLines(file, StandardCharsets.ISO_8859_1);
			assertEquals(2, rows.size(), out);
			// the half-yearly instalment due 15/07/2566 is 230 days late at 6%
			assertTrue(rows.get(1).startsWith(line) && rows.get(1).endsWith(":45.37:"), rows.get(1));
		}
	}

	@Test
	void promotionCreditListsTheFirstYearPaymentsByThePromotionsCards() throws Exception {
		TestStore.empty("nbrider@cbranch", "ordmast@mstpolicy", "name@mstperson", "person@mstperson");
		// a prepaid case paid by a promotion card, a first-year card payment of another bank's card
		TestStore.put("dsubmit69@cbranch", "submitNo=804690000001", "tempPolicyNo=UI000001", "payPeriod=0101", "premium=1000.00",
				"extraPrem=50.00", "paymentType=1", "payDate=25691205", "forBranch=804", "submitBranch=804", "ownerSalesID=2200000011");
		TestStore.put("dsubmit69@cbranch", "submitNo=804690000002", "tempPolicyNo=P0000002", "payPeriod=0101", "premium=2000.00",
				"paymentType=7", "payDate=25691206", "forBranch=804", "submitBranch=804", "ownerSalesID=2200000011",
				"paymentID=000000000002");
		TestStore.put("prepaidcredit@adc", "bankCode=022", "transID=000000000001", "tempPolicyNo=UI000001",
				"submitNo=804690000001", "payDate=25691205", "creditNo=4838680112345678", "amount=1050.00");
		TestStore.put("credit@cbranch", "branch=804", "paymentID=000000000002", "submitBranch=804", "creditNo=4111110012345678",
				"amount=2000.00");
		TestStore.put("distributor@cunderwrite", "salesID=2200000011", "strID=A022000011", "parentStrID=B02200101B");
		TestStore.put("branch@cimb", "branchCode=00101", "branchName=SILOM");
		TestStore.put("preferbranch@cimb", "branchCode=00101", "zoneCode=001");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000001", "policyNo=00000000", "planCode=PL01",
				"effectiveDate=25691205");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UI000001", "firstName=KANDA", "lastName=SUKSAI", "idNo=3100000000001");
		TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=UI000001", "submitApp=25691204", "issueDate=25691210");
		Path file = dir.resolve("promotion.xls");
		String out = TestPrograms.run(home, dir, PromotionCredit.class, "25691201:25691231:" + file);
		Sheet s = TestPrograms.sheet(file.toString(), 0);
		Row r = s.getRow(1);
		assertEquals(List.of("Z01", "00101", "SILOM", "KANDA", "4838680112345678", "05/12/2569"),
				List.of(r.getCell(0).getStringCellValue(), r.getCell(1).getStringCellValue(), r.getCell(2).getStringCellValue(),
						r.getCell(4).getStringCellValue(), r.getCell(7).getStringCellValue(), r.getCell(15).getStringCellValue()), out);
		assertEquals(1, s.getLastRowNum());
	}

	/** Two CIMB TLP cases of 15 December: V0000001 issued with its certificate, V0000002 not issued yet. */
	static void tlpCases() {
		TestStore.empty("approveloanaddress@adc", "approveloanlog@adc", "job6912@cunderwrite", "detcert@mortgage",
				"certrider@mortgage");
		for (int i = 1; i <= 2; i++) {
			String temp = "V000000" + i, pol = i == 1 ? "00000201" : "00000000";
			TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=" + temp, "submitApp=25691201", "faxApp=00000000",
					"paymentDate=25691202", "queueDate=25691202", "signDate=25691205", "receiveDate=00000000",
					"cancelDate=00000000", "issueDate=" + (i == 1 ? "25691215" : "00000000"));
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + temp, "yymm=6912", "applicationNo=69120000" + i,
					"caseOwnerBranch=892", "planCode=PL01", "policyNo=" + pol, "policyDate=" + (i == 1 ? "25691215" : "00000000"),
					"effectiveDate=25691215", "payDate=25691201", "salesID=2200000021", "originSalesID=2200000021",
					"totalPremium=000001500");
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=" + temp, "firstName=MANA" + i, "lastName=MEEDEE", "age=41", "sex=M",
					"idNo=310000000000" + i);
			TestStore.put("approveloan@adc", "bankCode=022", "loanID=L00000000" + i, "tempPolicyNo=" + temp,
					"loanContractNo=" + temp, "status=A", "applicantType=NEW", "applicationNo=APP000000" + i, "facility=PL",
					"premium=1500", "paymentType=CASH", "salesCode=00101", "salesName=SILOM");
			TestStore.put("appln6912@cunderwrite", "applicationNo=69120000" + i, "tempPolicyNo=" + temp, "policyNo=" + pol,
					"totalPrem=000001500", "totalPaid=000001500", "status=I");
			TestStore.put("app256912@mortgage", "policyNo=PL01", "appNo=00069120000" + i, "prmiseNo=NPL" + i, "period=05",
					"lifeSum=000500000");
		}
		TestStore.put("nbrider@cbranch", "tempPolicyNo=V0000002", "contract=ชว", "sum=000500000", "premium=000001500",
				"extraEM=00000000", "extraEU=00000000");
		TestStore.put("cert@mortgage", "policyNo=PL01", "certNo=00000201", "nameID=N000000021", "age=35", "period=05",
				"lifeSum=000500000", "lifePremium=1500.00", "matureDate=25741215");
		TestStore.put("detcert@mortgage", "policyNo=PL01", "certNo=00000201");
		TestStore.put("name@mstperson", "nameID=N000000021", "personID=3100000000021", "firstName=KANDA", "lastName=SUKSAI");
		TestStore.put("person@mstperson", "personID=3100000000021", "referenceID=3100000000021", "sex=F");
		TestStore.put("distributor@cunderwrite", "salesID=2200000021", "strID=A022000021", "parentStrID=B02200101B",
				"employeeID=2212345", "firstName=SOMCHAI", "lastName=JAIDEE");
		TestStore.put("distributor@cunderwrite", "salesID=2200000010", "strID=B02200101B", "parentStrID=C02200R01X");
		TestStore.put("distributor@cunderwrite", "salesID=2200000020", "strID=C02200R01X", "parentStrID=D022000001");
		TestStore.put("bankbranchT@adc", "bankCode=022", "bankBranchCode=00101", "bankBranchName=SILOM");
		TestStore.put("plan@insure", "planCode=PL01", "name=CASH PROTECTION", "payYear=1", "endowYear=5");
	}

	@Test
	void tlpIssueListsMailTheIssuedCasesAndAllCases() throws Exception {
		tlpCases();
		GreenMail server = TestPrograms.smtp();
		try {
			String port = "-Dmail.smtp.port=" + server.getSmtp().getPort();
			String out = TestPrograms.run(home, dir, port, ListPolicyALLIssue_TLP_CL.class.getName(), "022", "25691216");
			MimeMessage m = TestPrograms.received(server, out);
			String[] rows = ((String) ((MimeMultipart) m.getContent()).getBodyPart(1).getContent()).split("\r?\n");
			// header, the issued case (region 0R01, branch 00101 SILOM, product CASH), trailer
			assertEquals(3, rows.length, out);
			assertTrue(rows[1].startsWith("1|NEW|0R01|00101|SILOM|") && rows[1].contains("|00000201|V0000001|KANDA|SUKSAI|35|F|PL|CASH|"),
					rows[1]);
			assertTrue(rows[2].endsWith("|000000000000001"), rows[2]);

			server.purgeEmailFromAllMailboxes();
			out = TestPrograms.run(home, dir, port, ListPolicyALLIssue_TLP_CL_V2.class.getName(), "022", "25691216", "Y");
			m = TestPrograms.received(server, out);
			assertTrue(m.getSubject().startsWith("== TEST == "), m.getSubject());
			Map<String, String> zip = TestPrograms.unzip(((MimeMultipart) m.getContent()).getBodyPart(1));
			String[] all = zip.get("/tmp/ETCOTSBA.txt").split("\n"), daily = zip.get("/tmp/ETCMSTBA.txt").split("\n");
			assertEquals(4, all.length, out);
			// the certificate's premium and maturity; the application's premium from its riders, maturing after its period
			assertTrue(all[1].startsWith("0R01|00101|SILOM|NPL1|00000201|3100000000021|PL01|") && all[1].contains("|20311215|05|"), all[1]);
			assertTrue(all[2].contains("|V0000002|3100000000002|PL01|") && all[2].contains("|1500|0|0|1500|") && all[2].contains(
					"|20311215|05|"), all[2]);
			assertEquals(3, daily.length, out);
		} finally {
			server.stop();
		}
	}
}
