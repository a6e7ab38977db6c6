package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.Layout;
import manit.Masic;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;
import utility.underwrite.BankAssure;

/**
 * The turnaround-time list of the bank cases queued in a period: a case submitted without a fax,
 * with a memo received and sent back, gives its row of dates, once for a bank of several channels.
 */
@ExtendWith(TestStore.Home.class)
class TurnaroundReportTest {
	@Test
	void slaTurnAroundListsTheDatesOfAQueuedCase() throws Exception {
		TestStore.put("bankmovement@adc", "bankCode=" + BankAssure.CIMB, "tempPolicyNo=H0000001", "queueDate=25640305",
				"submitApp=25640301", "faxApp=00000000", "approveDate=25640310", "cancelDate=00000000");
		TestStore.put("bankmovement@adc", "bankCode=" + BankAssure.CIMB, "tempPolicyNo=H0000002", "queueDate=25640405",
				"submitApp=25640401", "faxApp=00000000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=H0000001", "applicationNo=000000001", "yymm=6403",
				"policyNo=00000000", "planCode=ML21", "caseOwnerBranch=A01");
		TestStore.put("appln6403@cunderwrite", "applicationNo=000000001", "planCode=ML21", "firstName=Somchai",
				"lastName=Jaidee", "insureAge=35", "lifeSum=500000");
		TestStore.put("job6403@cunderwrite", "applicationNo=000000001", "seqNo=01", "processNo=10",
				"psReceiveDate=25640306", "sendDate=25640307");
		TestStore.empty("employee@cunderwrite", "ordmast@mstpolicy", "region_forwardapp@cunderwrite",
				"region_forwardbook@cunderwrite", "ubook2564@cunderwrite");

		Result r = RteHost.run("rte.bl.adc.RteSLATurnAroundTime", new String[] { "25640301", "25640331" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		String[] heads = { "Bank Code", "Policy No", "TempPolicy No", "Application No", "Insured Age", "Plan",
				"SubmitApp Date", "FaxApp Date", "Approve Date", "Inform Date", "Rush Date", "Receive Memo Date" };
		Layout all = new Layout();
		String[] names = { "Bank Code", "Bank Name", "Policy No", "TempPolicy No", "Application No", "Policy Status",
				"Insured Name", "Insured Age", "Plan", "Sum", "SubmitApp Date", "FaxApp Date", "Approve Date",
				"Cancel Date", "Inform Date", "Rush Date", "Receive Memo Date", "Refer Med Underwrite Date" };
		int[] widths = { 3, 100, 8, 8, 9, 1, 70, 2, 4, 11, 8, 8, 8, 8, 8, 8, 8, 8 };
		for (int i = 0; i < names.length; i++)
			all.field(names[i], 'T', widths[i]);
		Mrecord t = Masic.opent((String) r.value(), all);
		String rows = "";
		for (boolean b = t.first(); b; b = t.next()) {
			for (String h : heads)
				rows += t.get(h).trim() + "|";
			rows += ",";
		}
		t.close();
		assertEquals(BankAssure.CIMB + "|00000000|H0000001|000000001|35|ML21|25640305|00000000|25640310|25640307|00000000|25640306|,", rows);
	}

	@Test
	void slaTurnAroundProgramMailsTheBaysCasesWithTheirWorkingDays(@org.junit.jupiter.api.io.TempDir java.nio.file.Path dir)
			throws Exception {
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=H0000003", "queueDate=25640306", "submitApp=25640302",
				"faxApp=25640303", "approveDate=25640311", "cancelDate=00000000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=H0000003", "applicationNo=000000003", "yymm=6403", "policyNo=P0000003",
				"planCode=GA01");
		TestStore.put("appln6403@cunderwrite", "applicationNo=000000003", "planCode=GA01", "firstName=Suda", "lastName=Dee",
				"insureAge=40", "lifeSum=100000");
		TestStore.empty("job6403@cunderwrite", "employee@cunderwrite", "ordmast@mstpolicy", "region_forwardapp@cunderwrite",
				"region_forwardbook@cunderwrite", "ubook2564@cunderwrite");
		com.icegreen.greenmail.util.GreenMail server = utility.cfile.TestPrograms.smtp();
		try {
			String out = utility.cfile.TestPrograms.run(java.nio.file.Path.of(System.getProperty("masic.home")), dir,
					"-Dmail.smtp.port=" + server.getSmtp().getPort(), SLATurnAroundTime.class.getName(), "25640301", "25640331");
			javax.mail.internet.MimeMessage m = utility.cfile.TestPrograms.received(server, out);
			assertEquals("SLA Turn Around Time 01/03/2564 - 31/03/2564", m.getSubject());
			String txt = utility.cfile.TestPrograms.unzip(((javax.mail.Multipart) m.getContent()).getBodyPart(1))
					.get("SLATurnAroundTime_025_25640301_25640331.txt");
			String[] row = txt.split("\n")[1].split("\\|");
			assertEquals("P0000003|H0000003|25640311|4", row[2] + "|" + row[3] + "|" + row[12] + "|" + row[18]);
		} finally {
			server.stop();
		}
	}

	@Test
	void slaTurnAroundProgramTakesTheSubmitDateFromTheJobAndSkipsAZeroInformDate(@org.junit.jupiter.api.io.TempDir java.nio.file.Path dir)
			throws Exception {
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=H0000004", "queueDate=25640306", "submitApp=25640302",
				"faxApp=00000000", "approveDate=25640315", "cancelDate=00000000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=H0000004", "applicationNo=000000004", "yymm=6403", "policyNo=P0000004",
				"planCode=GA01");
		TestStore.put("appln6403@cunderwrite", "applicationNo=000000004", "planCode=GA01", "firstName=Suda", "lastName=Dee");
		TestStore.put("job6403@cunderwrite", "applicationNo=000000004", "seqNo=01", "processNo=02", "psReceiveDate=25640304");
		TestStore.put("job6403@cunderwrite", "applicationNo=000000004", "seqNo=02", "processNo=10", "psReceiveDate=25640308",
				"sendDate=00000000");
		TestStore.put("job6403@cunderwrite", "applicationNo=000000004", "seqNo=03", "processNo=10", "psReceiveDate=25640310",
				"sendDate=25640309");
		TestStore.empty("employee@cunderwrite", "ordmast@mstpolicy", "region_forwardapp@cunderwrite",
				"region_forwardbook@cunderwrite", "ubook2564@cunderwrite");
		com.icegreen.greenmail.util.GreenMail server = utility.cfile.TestPrograms.smtp();
		try {
			String out = utility.cfile.TestPrograms.run(java.nio.file.Path.of(System.getProperty("masic.home")), dir,
					"-Dmail.smtp.port=" + server.getSmtp().getPort(), SLATurnAroundTime.class.getName(), "25640301", "25640331");
			javax.mail.internet.MimeMessage m = utility.cfile.TestPrograms.received(server, out);
			String txt = utility.cfile.TestPrograms.unzip(((javax.mail.Multipart) m.getContent()).getBodyPart(1))
					.get("SLATurnAroundTime_025_25640301_25640331.txt");
			String line = txt.lines().filter(l -> l.contains("|H0000004|")).findFirst().orElse(txt);
			String[] row = line.split("\\|");
			assertEquals("25640304|25640309", row[10] + "|" + row[14], line);
		} finally {
			server.stop();
		}
	}

	@Test
	void slaTurnAroundProgramListsACaseOfABankOfSeveralChannelsOnce(@org.junit.jupiter.api.io.TempDir java.nio.file.Path dir)
			throws Exception {
		TestStore.put("bankmovement@adc", "bankCode=" + BankAssure.CIMB, "tempPolicyNo=H0000005", "queueDate=25640505",
				"submitApp=25640501", "faxApp=00000000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=H0000005", "applicationNo=000000005", "yymm=6405");
		TestStore.put("appln6405@cunderwrite", "applicationNo=000000005");
		TestStore.empty("job6405@cunderwrite", "employee@cunderwrite", "ordmast@mstpolicy", "region_forwardapp@cunderwrite",
				"region_forwardbook@cunderwrite", "ubook2564@cunderwrite");
		com.icegreen.greenmail.util.GreenMail server = utility.cfile.TestPrograms.smtp();
		try {
			String out = utility.cfile.TestPrograms.run(java.nio.file.Path.of(System.getProperty("masic.home")), dir,
					"-Dmail.smtp.port=" + server.getSmtp().getPort(), SLATurnAroundTime.class.getName(), "25640501", "25640531",
					"test");
			assertEquals(1, out.split("TempPolicy No : H0000005\n", -1).length - 1, out);
		} finally {
			server.stop();
		}
	}
}
