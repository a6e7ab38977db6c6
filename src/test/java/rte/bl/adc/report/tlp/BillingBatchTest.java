package rte.bl.adc.report.tlp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;

import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

/**
 * The billing batch for given dates (RunRptBilling FROM TO F F): every partner's workbooks zipped
 * and mailed, a mail a partner (a plan, for the cooperatives). Run in a JVM of its own on the store
 * of this class: a case of TCRB's ML plan and one of each cooperative, approved (AM) in the range,
 * their premium not in yet.
 */
class BillingBatchTest {
	@TempDir
	static Path dir;

	/** A case of the bank through TL branch tl, its AM step sent on the 5th. */
	static void unpaidCase(String bank, String tl, String temp, String app, String plan) {
		String seller = bank + "0000001";
		TestStore.put("bankmovement@adc", "bankCode=" + bank, "tempPolicyNo=" + temp, "paymentDate=00000000", "cancelDate=00000000",
				"submitApp=25691203");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + temp, "yymm=6912", "applicationNo=" + app, "caseOwnerBranch=" + tl,
				"planCode=" + plan, "salesID=" + seller, "policyNo=00000000", "totalPremium=000001070", "effectiveDate=25691205");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=" + temp, "firstName=MEMBER" + app.substring(8), "idNo=310000000" + app.substring(5));
		TestStore.put("nbrider@cbranch", "tempPolicyNo=" + temp, "contract=ชว", "sum=000100000", "premium=000001070");
		TestStore.put("job6912@cunderwrite", "applicationNo=" + app, "seqNo=01", "processNo=AM", "sendDate=25691205",
				"psReceiveDate=25691205");
		TestStore.put("appln6912@cunderwrite", "applicationNo=" + app, "tempPolicyNo=" + temp);
		TestStore.put("distributor@cunderwrite", "salesID=" + seller, "strID=A" + bank + "000001", "parentStrID=B" + bank + "00101V",
				"employeeID=" + bank + "0001234");
	}

	@BeforeAll
	static void store() {
		TestStore.home(dir.resolve("data"));
		TestStore.empty("approveloan@adc", "cancelnewpolicy@cunderwrite", "employee@cunderwrite");
		unpaidCase("908", "777", "C1000001", "691200701", "PL04");
		unpaidCase("911", "777", "C2000001", "691200801", "PL05");
		unpaidCase("071", "889", "T1000001", "691200901", "ML30");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static MimeMessage mail(GreenMail server, String subject, String zip) throws Exception {
		for (MimeMessage m : server.getReceivedMessages())
			if (m.getSubject().startsWith(subject) && ((MimeMultipart) m.getContent()).getBodyPart(1).getFileName().equals(zip))
				return m;
		throw new AssertionError("no mail " + subject + " " + zip);
	}

	static Map<String, String> zip(MimeMessage m) throws Exception {
		return TestPrograms.unzip(((MimeMultipart) m.getContent()).getBodyPart(1));
	}

	static String cell(String xls, int row, int col) throws Exception {
		Sheet s = new HSSFWorkbook(new ByteArrayInputStream(xls.getBytes("ISO-8859-1"))).getSheetAt(0);
		return s.getRow(row).getCell(col).toString();
	}

	@Test
	void batchMailsEachPartnersWorkbooksWithItsCases() throws Exception {
		GreenMail server = TestPrograms.smtp();
		try {
			String day = utility.support.DateInfo.toAD(utility.support.DateInfo.sysDate());
			String out = TestPrograms.run(dir.resolve("data"), dir, "-Dmail.smtp.port=" + server.getSmtp().getPort(),
					RunRptBilling.class.getName(), "25691201", "25691215", "F", "F");
			// TCRB: its three workbooks, each under a name of its own
			Map<String, String> tcrb = zip(mail(server, "Billing File TCRB", "Billing_FILE_TCRB_" + day + "_.zip"));
			assertEquals(List.of("/tmp/Billing_TCRB_ML_25691201_25691215.xls", "/tmp/Billing_TCRB_SME_25691201_25691215.xls",
					"/tmp/Billing_TCRB_OD_25691201_25691215.xls"), new ArrayList<>(tcrb.keySet()), out);
			// the cooperatives: the plan's case with the commission it earns
			String coop = zip(mail(server, "Billing File COOP ", "Billing_FILE_COOP_" + day + "_PL04.zip")).values().iterator().next();
			assertEquals(List.of("C1000001", "52.0"), List.of(cell(coop, 3, 16), cell(coop, 3, 39)));
			String coop2 = zip(mail(server, "Billing File COOP2", "Billing_FILE_COOP2_" + day + "_PL05.zip")).values().iterator().next();
			assertEquals("C2000001", cell(coop2, 3, 16));
		} finally {
			server.stop();
		}
	}
}
