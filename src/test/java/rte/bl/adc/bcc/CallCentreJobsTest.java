package rte.bl.adc.bcc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.CFile;
import utility.cfile.TestPrograms;
import utility.cfile.TestStore;
import utility.support.DateInfo;

/** Call-centre jobs from their start: the owner search, the try-out save (ZRun), the call-type text report, the CIMB confirmation calls. */
@ExtendWith(TestStore.Home.class)
class CallCentreJobsTest {

	static Path home() {
		return Path.of(System.getProperty("masic.home"));
	}

	static void call(String file, String temp, String day, String receiver, String type, String... status) {
		TestStore.put(file + "@bcc", "tempPolicyNo=" + temp, "transDate=" + day, "transTime=090000", "receiveDate=" + day, "receiverID=" + receiver,
				"callType1=" + type, "callType2=100000000", "causeType=10000000", "lastStatus1=" + status[status.length - 1],
				"statusDate=" + day, "statusTime=090000");
		for (int i = 0; i < status.length; i++)
			TestStore.put((file.equals("callmaster") ? "call" : file) + "status@bcc", "tempPolicyNo=" + temp, "transDate=" + day,
					"transTime=090000", "statusDate=" + M.nextdate(day, i), "statusTime=090000", "status1=" + status[i], "userID=" + receiver);
	}

	@Test
	void ownerSearchListsTheUsersCallsOfEachKindThoseWithoutApplicationToo() {
		call("callmaster", "UW000001", "25691201", "U000001", "02", "1");
		call("callinbound", "UW000002", "25691202", "U000001", "01", "2");
		call("calladminwork", "UW000003", "25691203", "U000001", "01", "3");
		call("callmaster", "UW000004", "25691204", "U000002", "02", "1");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UW000001", "policyNo=P0000001", "planCode=GA01");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UW000001", "firstName=Malee", "lastName=Jaidee");
		TestStore.empty("callcanx@bcc", "callcanxstatus@bcc");
		// the inbound and admin calls have no application in either file
		Result r = RteHost.run(RteSearchOwerBCC2.class.getName(), new String[] {"U000001"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<String> rows = new ArrayList<>();
		for (Object o : ((Vector<?>[]) r.value())[0])
			rows.add(String.join(" ", ((String[]) o)[0], ((String[]) o)[20], ((String[]) o)[10]).trim());
		assertEquals(List.of("UW000002 IB", "UW000001 OB Malee", "UW000003 AW"), rows);
	}

	@Test
	void zRunSavesItsOutboundRequestOnTheApplicationOfThePolicy() throws Exception {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UZ000001", "policyNo=39917279", "planCode=GA01", "caseOwnerBranch=805");
		String out = TestPrograms.run(home(), null, ZRun.class, "0000000", "UZ000001");
		assertTrue(out.contains("s --> 0000000"), out);
		Mrecord m = CFile.opens("callmaster@bcc");
		m.start(0);
		assertTrue(m.equalGreat("UZ000001") && m.get("tempPolicyNo").equals("UZ000001"), out);
		assertEquals("4 1 " + m.get("transDate"), m.get("callType1") + " " + m.get("lastStatus1") + " " + m.get("receiveDate"));
		m.close();
		List<String> details = new ArrayList<>();
		Mrecord d = CFile.opens("calldetail@bcc");
		for (boolean ok = d.first(); ok; ok = d.next())
			if (d.get("tempPolicyNo").equals("UZ000001"))
				details.add(d.get("detail"));
		d.close();
		assertEquals(List.of("detail1", "detail2"), details);
	}

	@Test
	void callTypeTextReportWritesTheCallsOfItsPeriodInTheUsersHome() throws Exception {
		String[][] calls = {{"callmaster", "UT000001", "02"}, {"callinbound", "UT000002", "01"}, {"calladminwork", "UT000003", "01"}};
		for (String[] c : calls) {
			call(c[0], c[1], "25560402", "U000009", c[2], "1", "4");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + c[1], "policyNo=P" + c[1].substring(1), "planCode=GA01", "salesID=S000000009");
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=" + c[1], "firstName=Name" + c[1].substring(7), "lastName=Dee");
		}
		TestStore.put("distributor@cunderwrite", "salesID=S000000009", "strID=S805000009", "parentStrID=B02500101");
		TestStore.put("matchcalltype@bcc", "type=O", "calltype1Old=02", "calltype1New=02");
		TestStore.empty("matchtemppolicyno@bcc", "callnoapp@bcc", "nbapplication@cimb", "ordmast@mstpolicy", "name@mstperson", "employee@srvpayroll",
				"name@srvpayroll", "bankbranch@adc", "scperson@salesco", "scbranch@salesco", "scstruct@salesco", "scsme@salesco", "bankmovement@adc");
		Path dir = Files.createDirectories(Path.of("/home", System.getProperty("user.name")));
		Path file = dir.resolve("xun_calltype_report_" + DateInfo.sysDate() + ".txt");
		try {
			String out = TestPrograms.run(home(), null, RunCallTypeDetailReport.class);
			assertTrue(Files.exists(file), out);
			List<String> rows = new ArrayList<>();
			for (String l : Files.readAllLines(file))
				if (!l.isEmpty())
					rows.add(l.split("\\|")[7] + " " + l.split("\\|")[15]);
			// outbound, inbound, admin work; each opened on the 2nd and closed on the 3rd of April 2556
			assertEquals(List.of("PT000001 Close", "PT000002 Close", "PT000003 Close"), rows, out);
		} finally {
			Files.deleteIfExists(file);
		}
	}

	@Test
	void cimbConfirmationCallsListForeignersAndInsuredOver65ThaiFirstByDeliveryPlace(@TempDir Path work) throws Exception {
		// {policy, delivered by, sent, name, insured age}: last month's CIMB deliveries
		String[][] cases = {{"P0000041", "B", "25691120", "N000000041", "70"}, {"P0000042", "B", "25691101", "N000000042", "40"},
				{"P0000043", "I", "25691110", "N000000041", "70"}, {"P0000044", "B", "25691105", "N000000041", "40"}};
		for (String[] c : cases) {
			TestStore.put("delivery@adc", "yymm=6911", "applicationNo=A" + c[0], "policyNo=" + c[0], "branch=022", "sendDate=" + c[2], "viaAdr=" + c[1]);
			TestStore.put("ordmast@mstpolicy", "policyNo=" + c[0], "nameID=" + c[3], "contactAddressID=A000000041", "planCode=GA01",
					"salesID=2200000041", "insuredAge=" + c[4], "sum=000500000", "lifePremium=000012000", "policyStatus1=I");
		}
		TestStore.put("name@mstperson", "nameID=N000000041", "personID=3100000000041", "preName=001", "firstName=Somchai", "lastName=Dee");
		TestStore.put("name@mstperson", "nameID=N000000042", "personID=3100000000042", "preName=001", "firstName=John", "lastName=Smith");
		TestStore.put("person@mstperson", "personID=3100000000041", "referenceID=3100000000041");
		TestStore.put("person@mstperson", "personID=3100000000042", "referenceID=GBR1234567");
		TestStore.put("distributor@cunderwrite", "salesID=2200000041", "strID=S022006421", "parentStrID=B02200642");
		TestStore.put("telephone@mstperson", "addressID=A000000041", "phoneType=M", "sequence=1", "phoneNo=0812345678");
		TestStore.put("plan@insure", "planCode=GA01", "name=Group accident");
		TestStore.empty("bankbranch@adc", "address@mstperson", "payer@mstperson");
		GreenMail server = TestPrograms.smtp();
		Path book = Path.of("/tmp/ConfirmationCall_CIMB_" + DateInfo.sysDate() + ".xls");
		try {
			String out = TestPrograms.run(home(), work, "-Dmail.smtp.port=" + server.getSmtp().getPort(),
					ConfirmationCallMail.class.getName(), "25691205", "022", "F");
			MimeMessage m = TestPrograms.received(server, out);
			List<String> rows = new ArrayList<>();
			try (HSSFWorkbook b = new HSSFWorkbook(((MimeMultipart) m.getContent()).getBodyPart(1).getInputStream())) {
				for (Row r : b.getSheetAt(0))
					if (r.getCell(4) != null && r.getCell(4).toString().startsWith("P00000"))
						rows.add(r.getCell(4) + " " + r.getCell(6) + " " + r.getCell(15));
			}
			// Thai over 65 first, home before branch, then the foreigner; the Thai of 40 is left out
			assertEquals(List.of("P0000043 70 " + M.stou("บ้าน"), "P0000041 70 " + M.stou("สาขา"), "P0000042 40 " + M.stou("สาขา")), rows, out);
		} finally {
			server.stop();
			Files.deleteIfExists(book);
		}
	}
}
