package rte.bl.adc.report.tlp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;

import utility.cfile.TestPrograms;
import utility.cfile.TestStore;
import utility.support.DateInfo;

/**
 * The confirmation-call files of AEON, KTC and ISUZU: their policies delivered in the days asked,
 * one row a policy, mailed. Run in a JVM of their own (they end it) on the store of this class.
 */
class ConfirmationCallFileTest {
	@TempDir
	static Path dir;
	static GreenMail server;

	/** A policy of the partner bank through TL branch tl, delivered on sendDate. */
	static void delivered(String bank, String tl, String n, String sendDate) {
		String pol = bank + "0000" + n, temp = "TT00000" + n, app = "69120000" + n;
		TestStore.put("delivery@adc", "yymm=6912", "applicationNo=" + app, "policyNo=" + pol, "branch=" + bank, "sendDate=" + sendDate);
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + temp, "yymm=6912", "applicationNo=" + app, "policyNo=" + pol,
				"caseOwnerBranch=" + tl, "planCode=GI26", "firstPay=001", "totalPremium=000005000", "mode=1", "salesID=" + bank + "0000001",
				"effectiveDate=25691201", "policyDate=25691203");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=" + temp, "firstName=INSURED" + n, "idNo=310000000000" + n);
		TestStore.put("bankmovement@adc", "bankCode=" + bank, "tempPolicyNo=" + temp, "issueDate=25691203");
		TestStore.put("ordmast@mstpolicy", "policyNo=" + pol, "planCode=GI26", "mode=1", "effectiveDate=25691201", "dueDate=25701201",
				"payPeriod=0101", "lifePremium=000005000", "policyStatus1=I");
	}

	@BeforeAll
	static void store() {
		TestStore.home(dir.resolve("data"));
		TestStore.put("plan@insure", "planCode=GI26", "payYear=10", "endowYear=10");
		delivered("919", "776", "1", "25691205");
		delivered("917", "774", "2", "25691205");
		delivered("925", "778", "3", "25691215");
		server = TestPrograms.smtp();
	}

	@AfterAll
	static void clear() {
		server.stop();
		TestStore.clear();
	}

	/** The policy numbers of the file the mail of the job carries. */
	static List<String> policies(String job, String... args) throws Exception {
		server.purgeEmailFromAllMailboxes();
		List<String> a = new ArrayList<>(List.of("-Dmail.smtp.port=" + server.getSmtp().getPort(), job));
		a.addAll(List.of(args));
		String out = TestPrograms.run(dir.resolve("data"), dir, a.toArray(new String[0]));
		MimeMessage m = TestPrograms.received(server, out);
		List<String> l = new ArrayList<>();
		for (Row r : new HSSFWorkbook(((MimeMultipart) m.getContent()).getBodyPart(1).getInputStream()).getSheetAt(0))
			if (r.getRowNum() > 2)
				l.add(r.getCell(0).toString());
		l.add(((MimeMultipart) m.getContent()).getBodyPart(1).getFileName());
		return l;
	}

	@Test
	void aeonAndKtcFilesListTheirPoliciesDeliveredInTheRange() throws Exception {
		String today = DateInfo.sysDate();
		assertEquals(List.of("91900001", "Total 1", "ConfirmationCall_919_" + today + ".xls"),
				policies(RunConfirmationCallFileAEON.class.getName(), "25691201", "25691210", "Y"));
		assertEquals(List.of("91700002", "Total 1", "ConfirmationCall_917_" + today + ".xls"),
				policies(RunConfirmationCallFileKTC.class.getName(), "25691201", "25691210", "Y"));
	}

	@Test
	void isuzuFileListsThePoliciesDeliveredTheWorkingDayBefore() throws Exception {
		assertEquals(List.of("92500003", "Total 1", "ConfirmationCall_ISUZU_" + DateInfo.sysDate() + ".xls"),
				policies(rte.bl.adc.report.tlp.isuzu.RunConfirmationCallFile.class.getName(), "25691216"));
	}
}
