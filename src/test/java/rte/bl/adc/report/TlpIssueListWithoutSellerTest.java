package rte.bl.adc.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Map;

import javax.mail.internet.MimeMultipart;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;

import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

/**
 * The TLP issue lists of ReportProgramsTest's cases and a third, issued on 15 December without a
 * certificate, whose seller has no distributor row (on a store of its own, as it adds a case).
 */
class TlpIssueListWithoutSellerTest {
	@TempDir
	static Path dir;

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	@Test
	void tlpIssueListV2MailsTheCaseOfAnUnknownSellerWithItsSumAssured() throws Exception {
		Path home = dir.resolve("data");
		TestStore.home(home);
		ReportProgramsTest.tlpCases();
		TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=V0000003", "submitApp=25691201", "faxApp=00000000",
				"paymentDate=25691202", "queueDate=25691202", "signDate=25691205", "receiveDate=00000000", "cancelDate=00000000",
				"issueDate=25691215");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=V0000003", "yymm=6912", "applicationNo=691200003", "caseOwnerBranch=892",
				"planCode=PL01", "policyNo=00000000", "policyDate=00000000", "effectiveDate=25691215", "payDate=25691201",
				"salesID=2200000099", "originSalesID=2200000099", "totalPremium=000001500");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=V0000003", "firstName=MANA3", "lastName=MEEDEE", "age=41", "sex=M",
				"idNo=3100000000003");
		TestStore.put("approveloan@adc", "bankCode=022", "loanID=L000000003", "tempPolicyNo=V0000003", "loanContractNo=V0000003",
				"status=A", "applicantType=NEW", "applicationNo=APP0000003", "facility=PL", "premium=1500", "paymentType=CASH");
		TestStore.put("app256912@mortgage", "policyNo=PL01", "appNo=000691200003", "prmiseNo=NPL3", "period=05", "lifeSum=000500000");
		GreenMail server = TestPrograms.smtp();
		try {
			String out = TestPrograms.run(home, dir, "-Dmail.smtp.port=" + server.getSmtp().getPort(),
					ListPolicyALLIssue_TLP_CL_V2.class.getName(), "022", "25691216", "Y");
			Map<String, String> zip = TestPrograms.unzip(((MimeMultipart) TestPrograms.received(server, out).getContent()).getBodyPart(1));
			String[] daily = zip.get("/tmp/ETCMSTBA.txt").split("\n");
			assertEquals(4, daily.length, out);
			// no region, area or branch; the sum assured of the application, as the certificate's is shown
			assertTrue(daily[2].startsWith("2|NEW||||") && daily[2].contains("|V0000003|V0000003|MANA3|MEEDEE|41|M|PL|CASH|05|500000.00|"),
					daily[2]);
		} finally {
			server.stop();
		}
	}
}
