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
}
