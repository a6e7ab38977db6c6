package rte.bl.adc.partnership;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import javax.mail.Message;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import utility.cfile.TestStore;

/**
 * The MRTA refund mail, run as its main does for the test list ("F") on 5 March 2568: the refunds
 * completed on the 4th are the rows of the attached workbook.
 */
class SendEmailMRTARefundReportTest {
	@TempDir
	static Path home;
	static GreenMail server;

	@BeforeAll
	static void start() {
		TestStore.home(home);
		server = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		server.start();
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty("mail.smtp.port", String.valueOf(server.getSmtp().getPort()));
		// an over-approved premium refunded on the 4th, and one of another bank
		TestStore.put("refundmain@adc", "refundID=R0000001", "bankCode=025", "refundType=O", "refundReference=MUI000001", "completeDate=25680304",
				"refundAmount=500");
		TestStore.put("refundmain@adc", "refundID=R0000002", "bankCode=022", "refundType=O", "refundReference=MUI000002", "completeDate=25680304",
				"refundAmount=700");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000001", "planCode=ML21", "policyNo=P0000001", "yymm=6803",
				"applicationNo=A00000001", "totalPremium=12000", "salesID=S000000001");
		TestStore.put("cert@mortgage", "policyNo=ML21", "certNo=P0000001", "statCer=I");
		TestStore.put("appln6803@cunderwrite", "applicationNo=A00000001", "totalPaid=12000");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UI000001", "issueDate=25680302", "paymentDate=25680301");
		TestStore.put("distributor@cunderwrite", "salesID=S000000001", "parentStrID=B02500101V", "employeeID=0000012345");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UI000001", "preName=003", "firstName=Malee", "lastName=Jaidee", "idNo=3100000000001");
		// a certificate surrendered on 1 March with its cash value paid back
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000003", "planCode=ML21", "policyNo=P0000003", "yymm=6803",
				"applicationNo=A00000003", "totalPremium=9000", "salesID=S000000001");
		TestStore.put("cert@mortgage", "policyNo=ML21", "certNo=P0000003", "statCer=S", "deadDate=25680301", "amount1=3000");
		TestStore.put("appln6803@cunderwrite", "applicationNo=A00000003", "totalPaid=9000");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UI000003", "issueDate=25680202", "paymentDate=25680201");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UI000003", "preName=003", "firstName=Suda", "lastName=Ngam", "idNo=3100000000003");
		TestStore.put("app256803@mortgage", "policyNo=ML21", "appNo=000A00000003", "cash=N");
		TestStore.empty("appdetail@mortgage", "nbrider@cbranch", "reservedpolicy@adc", "refundPremium@adc", "adcfreelook@adc", "name@mstperson",
				"person@mstperson", "app777777@mortgage");
	}

	@AfterAll
	static void stop() {
		server.stop();
		System.clearProperty("mail.smtp.host");
		System.clearProperty("mail.smtp.port");
		TestStore.clear();
	}

	@Test
	void mrtaRefundMailAttachesTheRefundsCompletedTheDayBefore() throws Exception {
		new SendEmailMRTARefundReport("25680305", "F");
		MimeMessage[] got = server.getReceivedMessages();
		assertEquals(2, got.length, "one copy to the receiver, one to the copy receiver");
		MimeMessage m = got[0];
		assertEquals("user07@insurer.example", m.getRecipients(Message.RecipientType.TO)[0].toString());
		assertEquals("(UAT) Northwind Assurance : MRTA Refund Premium report as of 04 March 2025", m.getSubject());
		MimeMultipart parts = (MimeMultipart) m.getContent();
		Part file = parts.getBodyPart(1);
		assertEquals(Part.ATTACHMENT, file.getDisposition());
		Sheet s = new HSSFWorkbook(file.getInputStream()).getSheetAt(0);
		String rows = "";
		for (Row r : s) {
			String line = "";
			for (Cell c : r)
				line += (c.getCellType() == Cell.CELL_TYPE_NUMERIC ? String.valueOf(c.getNumericCellValue()) : c.getStringCellValue().trim()) + "|";
			if (line.contains("P0000001"))
				rows += line + "\n";
		}
		assertTrue(rows.startsWith("02/03/2025|P0000001||3100000000001|"), rows);
		assertTrue(rows.contains("Malee|Jaidee|00101|"), rows);
		assertTrue(rows.contains("|00012345|02/03/2025|01/03/2025||12000.0|0.0|500.0|"), rows);
		assertTrue(rows.endsWith("|04/03/2025|\n"), rows);
		assertEquals(1, rows.split("\n").length);
	}

	@Test
	void mrtaRefundReportListsTheSurrenderedCertificatesWithTheirRefund() throws Exception {
		utility.cimb.excel.TempList t = new RteMRTARefundReport().searchData("25680304");
		assertTrue(t.equal("20250301P0000003"));
		assertEquals("Suda|3000.00|9000.00|" + manit.M.stou("\u00e0\u00c7\u00b9\u00a4\u00d7\u00b9") + "|"
				+ manit.M.stou("\u00ca\u00d4\u00b9\u00e0\u00aa\u00d7\u00e8\u00cd"), t.get("firstName").replaceAll("^\\P{IsLatin}+", "") + "|"
				+ t.get("cheque").trim() + "|" + t.get("totalPrem").trim() + "|" + t.get("reasonCancel") + "|" + t.get("paymentType"));
	}
}
