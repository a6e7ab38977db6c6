package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import utility.cfile.CFile;
import utility.cfile.TestStore;

/** The programs that send SMS to customers and staff, and the quota counts behind them. */
class SmsJobsTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.empty("shortmsg@cusms", "forsend@cusms", "compensateid@mstperson", "bankmovement@adc", "nbapplication@cbranch");
		TestStore.put("seqno@cusms", "seqNo=00000009");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	@Test
	void smsCimbThaicardInvitesEachInForceCustomerWithAMobileOnce() {
		// two in-force policies of one customer with a mobile, and one customer with a house phone only
		for (String p : new String[] { "P0000041", "P0000042" })
			TestStore.put("ordmast@mstpolicy", "policyNo=" + p, "branch=804", "planCode=GA03", "policyStatus1=I",
					"contactAddressID=A000000041", "nameID=N000000041");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000043", "branch=804", "planCode=GA03", "policyStatus1=I",
				"contactAddressID=A000000043", "nameID=N000000043");
		TestStore.put("telephone@mstperson", "addressID=A000000041", "phoneType=M", "sequence=1", "phoneNo=0812345678");
		TestStore.put("telephone@mstperson", "addressID=A000000043", "phoneType=H", "sequence=1", "phoneNo=0222222222");
		TestStore.put("name@mstperson", "nameID=N000000041", "personID=X000000000041", "firstName=Malee", "lastName=Jaidee");
		TestStore.put("name@mstperson", "nameID=N000000043", "personID=X000000000043", "firstName=Dao");
		TestStore.put("person@mstperson", "personID=X000000000041", "referenceID=3100000000041", "blueCard=N");
		TestStore.put("person@mstperson", "personID=X000000000043", "referenceID=3100000000043", "blueCard=N");
		new SmsCimbThaicard("T");
		Mrecord sms = CFile.opens("shortmsg@cusms");
		assertTrue(sms.first());
		assertEquals("0812345678 BA03 804", sms.get("receiver").trim() + " " + sms.get("smsType").trim() + " " + sms.get("branch").trim());
		assertTrue(sms.get("salesName").startsWith("Malee"), sms.get("salesName"));
		assertFalse(sms.next());
	}

	@Test
	void smsCimbThaicardInvitesACustomerWhoseCaseHasNoApplicationAfterOneWhoseCaseIsIssued(@TempDir Path store) {
		// in a store of its own: the first customer's case is issued after 25591031, the second
		// customer's policy has no application on file
		TestStore.home(store);
		try {
			TestStore.empty("shortmsg@cusms", "forsend@cusms", "compensateid@mstperson");
			TestStore.put("seqno@cusms", "seqNo=00000009");
			for (String n : new String[] { "61", "62" }) {
				TestStore.put("ordmast@mstpolicy", "policyNo=P00000" + n, "branch=804", "planCode=GA03", "policyStatus1=I",
						"contactAddressID=A0000000" + n, "nameID=N0000000" + n);
				TestStore.put("telephone@mstperson", "addressID=A0000000" + n, "phoneType=M", "sequence=1", "phoneNo=08123456" + n);
				TestStore.put("name@mstperson", "nameID=N0000000" + n, "personID=X0000000000" + n, "firstName=Malee" + n);
				TestStore.put("person@mstperson", "personID=X0000000000" + n, "referenceID=31000000000" + n, "blueCard=N");
			}
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000061", "policyNo=P0000061");
			TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=T0000061", "issueDate=25600105");
			new SmsCimbThaicard("T");
			Mrecord sms = CFile.opens("shortmsg@cusms");
			assertTrue(sms.first());
			assertEquals("0812345662", sms.get("receiver").trim());
			assertFalse(sms.next());
		} finally {
			TestStore.clear();
			TestStore.home(home);
		}
	}

	@Test
	void sendSMSQuotaInsureBooksTheApprovedPremiumOfIssuedCases() throws Exception {
		TestStore.put("quotainsure@adc", "tempPolicyNo=Q0000001", "planCode=GI18", "submitPremium=5000");
		TestStore.put("quotainsure@adc", "tempPolicyNo=Q0000002", "planCode=GI18", "submitPremium=3000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=Q0000001", "applicationStatus=A", "policyNo=P0000051",
				"totalPremium=000005000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=Q0000002", "applicationStatus=A", "policyNo=00000000",
				"totalPremium=000003000");
		new SendSMSQuotaInsure("GI18", "approve", true);
		Mrecord q = CFile.opens("quotainsure@adc");
		assertTrue(q.equal("Q0000001GI18"));
		assertEquals(5000.0, Double.parseDouble(q.get("approvePremium").trim()));
		assertTrue(q.equal("Q0000002GI18"));
		assertTrue(q.get("approvePremium").trim().matches("[0.]*"), q.get("approvePremium"));
	}

	@Test
	void smsAleartPremiumTellsTheBayCustomerWhosePolicyLapsedForItsUnpaidDuePremium() throws Exception {
		for (String[] o : new String[][] { { "1", "25691101" }, { "2", "25691102" } }) {
			TestStore.put("ordmast@mstpolicy", "policyNo=P000005" + o[0], "planCode=GA01", "branch=805", "nameID=N00000005" + o[0],
					"mode=1", "payPeriod=0101", "dueDate=" + o[1], "effectiveDate=2568" + o[1].substring(4), "policyStatus1=I",
					"oldPolicyStatus1=I", "sum=000100000", "lifePremium=000001200", "contactAddressID=A00000005" + o[0]);
			TestStore.put("name@mstperson", "nameID=N00000005" + o[0], "personID=X00000000005" + o[0], "firstName=Suda");
			TestStore.put("person@mstperson", "personID=X00000000005" + o[0], "referenceID=310000000005" + o[0]);
			TestStore.put("telephone@mstperson", "addressID=A00000005" + o[0], "phoneType=M", "sequence=1", "phoneNo=081234567" + o[0]);
		}
		TestStore.empty("rider@mstpolicy", "extrapremium@mstpolicy");
		SMSAleartPremium.main(new String[] { "25691203", "Y" });
		String[] line = java.nio.file.Files.readAllLines(Path.of("/tmp/SMSAleartPremium_25691203.txt"),
				java.nio.charset.StandardCharsets.ISO_8859_1).get(0).split("\\|");
		assertEquals("0812345671|J", line[1] + "|" + line[2]);
		Mrecord sms = CFile.opens("shortmsg@cusms");
		boolean sent = false;
		for (boolean b = sms.first(); b; b = sms.next())
			sent |= sms.get("receiver").equals("0812345671") && sms.get("message").contains("P0000051");
		assertTrue(sent);
	}
}
