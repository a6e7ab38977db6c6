package rte.bl.adc.delivery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import javax.mail.Message;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import com.icegreen.greenmail.util.GreenMail;

import layout.bean.bancamodel.report.delivery.QERecordBean;
import manit.M;
import utility.cfile.TestPrograms;
import utility.cfile.TestStore;
import utility.rteutility.PublicRte;

/**
 * The quality-check (QE) answers of a policy: saved, changed and shown with the policy; the report
 * of the answers saved in a range, and its mail.
 */
@ExtendWith(TestStore.Home.class)
class QuestionnaireQETest {
	@BeforeAll
	static void answerSavedOnThe20th() {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000072", "policyNo=70000072", "planCode=PL03",
				"totalPremium=5000", "salesID=S000000072");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000072", "approveDate=25670118");
		TestStore.put("distributor@cunderwrite", "salesID=S000000072", "employeeID=0012345678",
				"parentStrID=B02500710X");
		TestStore.put("distributor@cunderwrite", "salesID=S000000073", "strID=B02500710X", "firstName=SILOM",
				"parentStrID=R025012340");
		TestStore.put("qeans@adc", "policyNo=70000072", "saveDate=25670120", "quotation=Y", "questionnaire=N",
				"qe1=Y", "qe2=Y", "qe3=Y", "qe4=Y", "qe5=N", "qe6=Y");
		TestStore.put("qeans@adc", "policyNo=70000073", "saveDate=25670122", "qe1=Y");
		TestStore.empty("ordmast@mstpolicy", "nbrider@cbranch", "cert@mortgage");
	}

	@Test
	void answersAreSavedChangedAndShownWithThePlanPremiumSumAndSignDate() {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000071", "policyNo=70000071", "planCode=PL02",
				"totalPremium=12000");
		TestStore.put("nbrider@cbranch", "tempPolicyNo=T0000071", "contract=" + M.stou("\u0e0a\u0e27  "),
				"sum=300000");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000071", "signDate=25670105");
		String task = "rte.bl.adc.delivery.RteInsertAndUpdateQuestQE";
		assertNull(PublicRte.getResult("adc", task, new String[] { "70000071", "Y", "N", "Y", "Y", "Y", "Y", "Y",
				"Y", "25670101", "25670110", "I", "25670110" }).value());
		assertEquals(-1, PublicRte.getResult("adc", task, new String[] { "70000071", "Y", "N", "Y", "Y", "Y", "Y",
				"Y", "Y", "25670101", "25670110", "I", "25670110" }).status());
		assertNull(PublicRte.getResult("adc", task, new String[] { "70000071", "Y", "Y", "Y", "N", "Y", "Y", "Y",
				"Y", "25670102", "", "U", "25670111" }).value());

		List<?> rows = (List<?>) PublicRte.getResult("adc", "rte.bl.adc.delivery.RteQuestQE",
				new String[] { "70000071" }).value();
		assertEquals(1, rows.size());
		String[] s = (String[]) rows.get(0);
		assertEquals("PL02 12000 300000 25670105 YYYNYYYY25670102",
				String.join(" ", s[0], s[1].trim(), s[2].trim(), s[3], String.join("", List.of(s).subList(4, 13))));
	}

	@Test
	void aPolicyWithNoApplicationHasNoSignDate() {
		String[] s = (String[]) ((List<?>) PublicRte.getResult("adc", "rte.bl.adc.delivery.RteQuestQE",
				new String[] { "70000073" }).value()).get(0);
		assertNull(s[3]);
		assertEquals("Y", s[6]);
	}

	@Test
	void reportQEGivesTheBranchRegionSellerAndCompletenessOfEachAnswerSavedInTheRange() {
		// a later answer of a seller not on file and without a life rider
		TestStore.put("nbrider@cbranch", "tempPolicyNo=T0000072", "contract=" + M.stou("\u0e0a\u0e27  "), "sum=500000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000074", "policyNo=70000074", "planCode=PL02", "salesID=S000000099");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000074", "approveDate=25670122");
		TestStore.put("qeans@adc", "policyNo=70000074", "saveDate=25670123", "qe1=Y");
		List<?> rows = (List<?>) PublicRte.getResult("adc", "rte.bl.adc.delivery.RteSearchReportQE",
				new Object[] { "25670119", "25670123" }).value();
		assertEquals(2, rows.size());
		QERecordBean b = (QERecordBean) rows.get(0);
		assertEquals("18/01/2567 70000072 12 1234 00710 SILOM 12345678 PL03 500,000 Y N N",
				String.join(" ", b.getApproveDate(), b.getTmpPol(), b.getMacro(), b.getRegion(), b.getBrCode(),
						b.getBrName().trim(), b.getSellerID(), b.getPlan(), b.getSa(), b.getHaveQE(), b.getHaveQue(),
						b.getQeComplete()));
		b = (QERecordBean) rows.get(1);
		assertEquals("70000074||||||", String.join("|", b.getTmpPol(), b.getMacro(), b.getRegion(), b.getBrCode(), b.getBrName(),
				b.getSellerID(), b.getSa()));
		// the next day's answer of a seller whose employee ID is too short for the seller column
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000076", "policyNo=70000076", "planCode=PL02", "salesID=S000000076");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000076", "approveDate=25670123");
		TestStore.put("distributor@cunderwrite", "salesID=S000000076", "employeeID=12345");
		TestStore.put("qeans@adc", "policyNo=70000076", "saveDate=25670124", "qe1=Y");
		assertEquals(-1, PublicRte.getResult("adc", "rte.bl.adc.delivery.RteSearchReportQE",
				new Object[] { "25670123", "25670124" }).status());
	}

	@Test
	void reportQEMailGoesToTheTestListWithTheRangesAnswersAttached() throws Exception {
		GreenMail server = TestPrograms.smtp();
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty("mail.smtp.port", String.valueOf(server.getSmtp().getPort()));
		try {
			new SendEmailReportQE("25670116", "25670121", "256701", "F");
			MimeMessage m = TestPrograms.received(server, "the QE report mail");
			assertEquals("staff.g@insurer.example", m.getRecipients(Message.RecipientType.TO)[0].toString());
			assertEquals("(UAT) Quotation Tracking for  " + utility.support.DateInfo.formatDate(6, "256701"),
					m.getSubject());
			Part file = ((MimeMultipart) m.getContent()).getBodyPart(1);
			String pols = "";
			for (Row r : new HSSFWorkbook(file.getInputStream()).getSheetAt(0))
				if (r.getCell(1) != null && r.getCell(1).toString().startsWith("7"))
					pols += r.getCell(1) + " ";
			assertEquals("70000072 ", pols);
		} finally {
			server.stop();
			System.clearProperty("mail.smtp.host");
			System.clearProperty("mail.smtp.port");
		}
	}

	@Test
	void policyNoQEListsTheDaysPoliciesOfTheBranchWithTheirAnswersSaveDate() {
		TestStore.put("daily256701@cunderwrite", "regionCode=805", "policyType=O", "policyDate=20", "branch=001",
				"policyNo=70000072", "insuredName=SOMCHAI DEE");
		TestStore.put("daily256701@cunderwrite", "regionCode=805", "policyType=M", "policyDate=20", "branch=001",
				"policyNo=70000074", "insuredName=MALEE SUK");
		TestStore.put("daily256701@cunderwrite", "regionCode=806", "policyType=O", "policyDate=20", "branch=001",
				"policyNo=70000075", "insuredName=OTHER REGION");
		List<?> rows = (List<?>) PublicRte.getResult("adc", "rte.bl.adc.delivery.RteSearchPolicyNoQE",
				new String[] { "D", "805", "025", "25670120", "25670120", "" }).value();
		String got = "";
		for (Object o : rows) {
			String[] r = (String[]) o;
			got += r[0] + " " + r[1].trim() + " " + r[2] + " " + r[3] + ",";
		}
		assertEquals("70000072 SOMCHAI DEE 25670120 25670120,70000074 MALEE SUK 25670120 00000000,", got);
	}
}
