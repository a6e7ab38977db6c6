package rte.bl.adc.bcc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import javax.mail.Part;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;

import utility.cfile.TestPrograms;
import utility.cfile.TestStore;
import utility.underwrite.BankAssure;

/** The daily mail of the requests to change a policy: yesterday's change requests in a workbook, mailed to the service desk. */
@ExtendWith(TestStore.Home.class)
class RequestChangePolicyMailTest {
	@Test
	void yesterdaysChangeRequestsAreMailedAsAWorkbook(@TempDir Path work) throws Exception {
		String bay = BankAssure.BAY, tl = BankAssure.codeOfBranch(bay);
		// an inbound change request of the day before, an inbound call of another type, an outbound call of another type
		for (String[] c : new String[][] {{"callinbound", "UR000001", "04"}, {"callinbound", "UR000002", "02"}, {"callmaster", "UR000003", "02"}}) {
			TestStore.put(c[0] + "@bcc", "tempPolicyNo=" + c[1], "transDate=25691201", "transTime=090000", "receiveDate=25691201",
					"receiverID=U000001", "callType1=" + c[2], "callType2=010000000", "lastStatus1=7", "statusDate=25691201", "statusTime=100000");
			TestStore.put(c[0].replace("master", "") + "status@bcc", "tempPolicyNo=" + c[1], "transDate=25691201", "transTime=090000",
					"statusDate=25691201", "statusTime=100000", "status1=7", "userID=U000001");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + c[1], "policyNo=P" + c[1].substring(2), "planCode=GA01",
					"salesID=S000000001");
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=" + c[1], "firstName=Malee" + c[1].substring(7), "lastName=Jaidee",
					"idNo=3100100000001");
			TestStore.put("ordmast@mstpolicy", "policyNo=P" + c[1].substring(2), "planCode=GA01", "effectiveDate=25690101", "salesID=S000000001");
		}
		TestStore.put("distributor@cunderwrite", "salesID=S000000001", "strID=S" + tl + "000001", "parentStrID=B" + bay + "00101");
		TestStore.put("plan@insure", "planCode=GA01", "name=Group accident");
		TestStore.empty("matchtemppolicyno@bcc", "callnoapp@bcc", "holi2569@cbranch", "employee@srvpayroll", "name@srvpayroll");
		GreenMail server = TestPrograms.smtp();
		try {
			String out = TestPrograms.run(Path.of(System.getProperty("masic.home")), work, "-Dmail.smtp.port=" + server.getSmtp().getPort(),
					RunAutoMailRequestChangePolicy.class.getName(), "25691202", "N");
			MimeMessage m = TestPrograms.received(server, out);
			assertEquals("service@mailer.example", m.getAllRecipients()[0].toString());
			Part book = ((MimeMultipart) m.getContent()).getBodyPart(1);
			String[] rows = {"", ""};
			try (HSSFWorkbook b = new HSSFWorkbook(book.getInputStream())) {
				for (int s = 0; s < 2; s++)
					for (Row r : b.getSheetAt(s))
						if (r.getRowNum() > 0)
							for (Cell c : r)
								rows[s] += c.toString() + "|";
			}
			assertEquals("", rows[0]); // the outbound sheet: no outbound change request
			assertTrue(rows[1].startsWith("25691201|Inbound|") && rows[1].contains("|Malee1|Jaidee|P000001|BAY|GA01|Group accident|"), rows[1] + out);
			assertTrue(!rows[1].contains("P000002"), rows[1]);
		} finally {
			server.stop();
			java.nio.file.Files.deleteIfExists(Path.of("/tmp/RequestChangePolicy_25691202.xls"));
		}
	}
}
