package rte.bl.adc.bcc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.poi.ss.usermodel.Row;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;

import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.CFile;
import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

/** Saving a call with its status and detail lines, and the jobs that close calls whose case is settled. */
class CallSaveAndCloseTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.empty("callmaster@bcc", "callstatus@bcc", "calldetail@bcc", "workactive@bcc");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	/** The values of field of the records of file whose first key starts with key, in key order. */
	static List<String> values(String file, String key, String field) {
		List<String> l = new ArrayList<String>();
		Mrecord r = CFile.opens(file);
		for (boolean ok = r.equalGreat(key); ok && r.get("tempPolicyNo").startsWith(key); ok = r.next())
			l.add(r.get(field).trim());
		r.close();
		return l;
	}

	static void call(String temp, String type1, String type2, String cause, String status) {
		TestStore.put("callmaster@bcc", "tempPolicyNo=" + temp, "transDate=25691201", "transTime=090000", "receiveDate=25691201",
				"receiverID=U000001", "callType1=" + type1, "callType2=" + type2, "causeType=" + cause, "lastStatus1=" + status);
		TestStore.put("callstatus@bcc", "tempPolicyNo=" + temp, "transDate=25691201", "transTime=090000", "statusDate=25691201",
				"statusTime=090000", "status1=" + status, "userID=U000001");
	}

	@Test
	void saveOfANewCallWritesTheCallItsStatusAndItsDetailLines() {
		Vector<Object> p = new Vector<Object>();
		p.add(new String[] {"UN000001", "00000000", "000000", "00000000", "U000002", "01", "010000000", "00000000", "1", "", "U000002", "OB"});
		p.add(new String[] {"customer asked", "to call back"});
		Result r = RteHost.run(RteSaveRequestBCC3.class.getName(), p);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		String[] key = (String[]) r.value();
		assertEquals(List.of(key[0]), values("callmaster@bcc", "UN000001", "transDate"));
		assertEquals(List.of("1"), values("callmaster@bcc", "UN000001", "lastStatus1"));
		assertEquals(List.of("1"), values("callstatus@bcc", "UN000001", "status1"));
		assertEquals(List.of("customer asked", "to call back"), values("calldetail@bcc", "UN000001", "detail"));
	}

	@Test
	void returnedPolicyClosesItsRespondedBackPolicyCall() {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UR000001", "policyNo=PR000001");
		call("UR000001", "02", "100000000", "00000000", "3");
		Result r = RteHost.run(AutoCloseReturnPolicy.class.getName(), new String[] {"PR000001", "25691215", "U000009"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals(List.of("4"), values("callmaster@bcc", "UR000001", "lastStatus1"));
		assertEquals(List.of("3", "4"), values("callstatus@bcc", "UR000001", "status1"));
		assertEquals("U000009", values("callstatus@bcc", "UR000001", "userID").get(1));
		assertTrue(values("calldetail@bcc", "UR000001", "detail").get(0).endsWith("15/12/2569"),
				values("calldetail@bcc", "UR000001", "detail").toString());
	}

	@Test
	void ps50ClosesOpenPremiumCallsOfPoliciesInForceOnly() {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UP000001", "policyNo=PP000001");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UP000002", "policyNo=PP000002");
		TestStore.put("ordmast@mstpolicy", "policyNo=PP000001", "policyStatus1=I");
		TestStore.put("ordmast@mstpolicy", "policyNo=PP000002", "policyStatus1=L");
		call("UP000001", "04", "100000000", AutoClosePS50.CAUSETYPE, "1");
		call("UP000002", "04", "100000000", AutoClosePS50.CAUSETYPE, "1");
		AutoClosePS50.main(new String[0]);
		assertEquals(List.of("4"), values("callmaster@bcc", "UP000001", "lastStatus1"));
		assertEquals("COM0001", values("callstatus@bcc", "UP000001", "userID").get(1));
		assertEquals(List.of("1"), values("callmaster@bcc", "UP000002", "lastStatus1"));
		assertArrayEquals(new Object[] {"1"}, values("callstatus@bcc", "UP000002", "status1").toArray());
	}

	@Test
	void ps50LeavesTheCallOfAPolicyWithoutStatusOpen() {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UP000003", "policyNo=PP000003");
		TestStore.put("ordmast@mstpolicy", "policyNo=PP000003");
		call("UP000003", "04", "100000000", AutoClosePS50.CAUSETYPE, "1");
		AutoClosePS50.main(new String[0]);
		assertEquals(List.of("1"), values("callmaster@bcc", "UP000003", "lastStatus1"));
	}

	@Test
	@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void certPaymentClosesRespondedCallsAndMailsTheirList() throws Exception {
		// the responded call's detail line is the last record of calldetail@bcc
		for (String[] c : new String[][] { { "UX000001", "1", "asked the premium" }, { "UX000002", "3", "certificate please" } }) {
			TestStore.put("callinbound@bcc", "tempPolicyNo=" + c[0], "transDate=25691201", "transTime=090000",
					"receiveDate=25691201", "receiverID=U000001", "callType1=04", "callType2=000000100", "lastStatus1=" + c[1],
					"statusDate=25691202", "statusTime=100000");
			TestStore.put("callinboundstatus@bcc", "tempPolicyNo=" + c[0], "transDate=25691201", "transTime=090000",
					"statusDate=25691202", "statusTime=100000", "status1=" + c[1], "userID=U000001");
			TestStore.put("calldetail@bcc", "tempPolicyNo=" + c[0], "statusDate=25691202", "statusTime=100000", "seqNo=01",
					"detail=" + c[2]);
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + c[0], "policyNo=P" + c[0].substring(1),
					"caseOwnerBranch=001", "planCode=E001");
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=" + c[0], "firstName=Somchai", "lastName=Dee");
			TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=" + c[0], "submitApp=25691110");
		}
		TestStore.put("brafile@commontable", "branch=001", "branchName=Head Office");
		TestStore.empty("nbapplication@hbranch", "distributor@cunderwrite", "ordmast@mstpolicy", "name@mstperson", "cert@mortgage",
				"nbinsured@hbranch", "bankbranch@adc", "scperson@salesco", "scbranch@salesco", "scstruct@salesco",
				"scsme@salesco", "nbapplication@cimb", "nbinsured@cimb", "callnoapp@bcc");
		GreenMail smtp = TestPrograms.smtp();
		System.setProperty("mail.smtp.port", String.valueOf(smtp.getSmtp().getPort()));
		try {
			AutoCloseCertPayment.main(new String[0]);
			assertEquals(3, TestPrograms.received(smtp, "the certificate list").getAllRecipients().length);
		} finally {
			System.clearProperty("mail.smtp.port");
			smtp.stop();
		}
		assertEquals(List.of("4"), values("callinbound@bcc", "UX000002", "lastStatus1"));
		assertEquals(List.of("1"), values("callinbound@bcc", "UX000001", "lastStatus1"));
		Row r = TestPrograms.sheet("/tmp/BCC_CertPayment_" + utility.support.DateInfo.sysDate() + ".xls", 0).getRow(5);
		assertEquals("Head Office|PX000002|certificate please", r.getCell(1).getStringCellValue() + "|"
				+ r.getCell(2).getStringCellValue() + "|" + r.getCell(4).getStringCellValue());
	}
}
