package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.CFile;
import utility.cfile.TestStore;

/** The premium quotas of the plans sold in limited amounts: what is left of a plan's quota for a new application. */
class QuotaTasksTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		// GI06: two open applications and a rejected one hold quota
		String[][] gi06 = { { "UI000001", "60000000", "N" }, { "UI000002", "80000000", "N" }, { "UI000003", "90000000", "R" } };
		for (String[] q : gi06) {
			TestStore.put("quotainsure@adc", "tempPolicyNo=" + q[0], "planCode=GI06", "submitPremium=" + q[1], "approvePremium=" + q[1],
					"specialCase=N");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + q[0], "applicationStatus=" + q[2], "policyNo=00000000");
		}
		// GI22 at CIMB: one application issued (its premium is approved), one open, one cancelled
		String[][] gi22 = { { "UC000001", "50000000", "N", "P0000001", "40000000" }, { "UC000002", "30000000", "N", "00000000", "0" },
				{ "UC000003", "90000000", "K", "00000000", "0" } };
		for (String[] q : gi22) {
			TestStore.put("quotainsure@adc", "tempPolicyNo=" + q[0], "planCode=GI22", "submitPremium=" + q[1], "approvePremium=0",
					"specialCase=N");
			TestStore.put("nbapplication@cimb", "tempPolicyNo=" + q[0], "applicationStatus=" + q[2], "policyNo=" + q[3], "totalPremium=" + q[4]);
		}
		TestStore.put("plan@insure", "planCode=GI22", "name=Saving 22", "issueDate=25600101");
		// GI25 through the bank channel: 270,000,000 submitted; one special case allowed past the step
		TestStore.put("quotainsure@adc", "tempPolicyNo=UB000001", "planCode=GI25", "submitPremium=270000000", "approvePremium=0", "specialCase=N");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UB000001", "policyNo=00000000", "applicationStatus=N");
		TestStore.put("nbapplication@cimb", "tempPolicyNo=UB000001", "applicationStatus=N");
		TestStore.put("quotainsure@adc", "tempPolicyNo=GI25XXXX", "planCode=GI25", "submitPremium=0", "approvePremium=0", "specialCase=Y");
		TestStore.put("plan@insure", "planCode=GI25", "name=Saving 25", "issueDate=25600101");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static Result run(String task, String... p) {
		Result r = RteHost.run("rte.bl.adc." + task, p);
		assertEquals(0, r.status(), task + ": " + r.value());
		return r;
	}

	@Test
	void checkQuotaInsureGivesWhatIsLeftOfThePlansQuota() {
		// 150,000,000 less the two open applications (the rejected one holds nothing)
		assertEquals(10000000.0, Double.parseDouble(run("CheckQuotaInsure", "UI000009", "GI06", "20000000", "25680301").value().toString()));
		// a premium that fits is booked under the application's number
		assertEquals(true, run("CheckQuotaInsure", "UI000008", "GI06", "5000000", "25680301").value());
		assertEquals(5000000.0, Double.parseDouble(at("UI000008GI06").get("approvePremium")));
	}
	@Test
	void checkQuotaInsureHoldsGI29ToItsCeiling() {
		// an issued GI29 application holds 90,000,000 of the 100,000,000 ceiling
		TestStore.put("quotainsure@adc", "tempPolicyNo=UG000001", "planCode=GI29", "submitPremium=90000000", "approvePremium=0",
				"specialCase=N");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UG000001", "applicationStatus=N", "policyNo=P0000029",
				"totalPremium=090000000");
		assertEquals(-10000000.0, Double.parseDouble(run("CheckQuotaInsure", "UG000002", "GI29", "20000000", "25680301").value().toString()));
	}

	@Test
	void checkQuotaInsureForCIMBTotalsTheQuotaAndBooksAnIssuedApplication() {
		// submitted: the open two and this one; approved: the issued one at its premium
		String[] t = (String[]) run("CheckQuotaInsureForCIMB", "", "GI22", "10000000", "25680301").value();
		assertEquals(90000000.0, Double.parseDouble(t[0]));
		assertEquals(40000000.0, Double.parseDouble(t[1]));
		assertEquals(110000000.0, Double.parseDouble(t[2]));
		assertEquals(40000000.0, Double.parseDouble(at("UC000001GI22").get("approvePremium")));
		// up to the ceiling of 200,000,000, and over it
		assertEquals(20000000.0, Double.parseDouble(((String[]) run("CheckQuotaInsureForCIMB", "", "GI22", "100000000", "25680301").value())[2]));
		assertEquals(-1, RteHost.run("rte.bl.adc.CheckQuotaInsureForCIMB", new String[] { "", "GI22", "130000000", "25680301" }).status());
		// an application's own premium is booked under its number
		run("CheckQuotaInsureForCIMB", "UC000009", "GI22", "7000000", "25680302");
		Mrecord q = at("UC000009GI22");
		assertEquals(7000000.0, Double.parseDouble(q.get("submitPremium")));
		assertEquals("25680302", q.get("checkDate"));
	}

	@Test
	void checkQuotaInsureForBANCLetsOneSpecialCasePastTheStep() {
		String[] t = (String[]) run("CheckQuotaInsureForBANC", "", "GI25", "5000000", "25680301", "submit").value();
		assertEquals(275000000.0, Double.parseDouble(t[0]));
		// past the step of 280,000,000: the special case is used up
		t = (String[]) run("CheckQuotaInsureForBANC", "", "GI25", "20000000", "25680301", "submit").value();
		assertEquals("X", t[1]);
		assertEquals("N", at("GI25XXXXGI25").get("specialCase"));
		assertEquals(-1, RteHost.run("rte.bl.adc.CheckQuotaInsureForBANC", new String[] { "", "GI25", "40000000", "25680301", "submit" }).status());
		// GI18 at the bank: an issued application counts as approved at its premium, a rejected one not at all
		TestStore.put("quotainsure@adc", "tempPolicyNo=UB000011", "planCode=GI18", "submitPremium=30000000", "approvePremium=0");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UB000011", "policyNo=P0000011", "applicationStatus=N", "totalPremium=30000000");
		TestStore.put("quotainsure@adc", "tempPolicyNo=UB000012", "planCode=GI18", "submitPremium=50000000", "approvePremium=0");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UB000012", "policyNo=00000000", "applicationStatus=R");
		t = (String[]) run("CheckQuotaInsureForBANC", "", "GI18", "1000000", "25680301", "approve").value();
		assertEquals(31000000.0, Double.parseDouble(t[0]));
		assertEquals(30000000.0, Double.parseDouble(t[1]));
	}

	static Mrecord at(String key) {
		Mrecord q = CFile.opens("quotainsure@adc");
		assertTrue(q.equal(key), key);
		return q;
	}
}
