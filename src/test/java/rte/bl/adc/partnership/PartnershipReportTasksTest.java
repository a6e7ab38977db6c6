package rte.bl.adc.partnership;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Masic;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;
import utility.prename.Prename;

/** The partner-bank report tasks: acknowledgement, delivery, blue-card and card-payment lists. */
class PartnershipReportTasksTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		// two BAY cases issued in March, one in April
		String[][] cases = { { "UI000001", "P0000001", "25680305", "25680301", "A00000001" }, { "UI000002", "P0000002", "25680320", "25680302", "A00000002" },
				{ "UI000003", "P0000003", "25680402", "25680303", "A00000003" } };
		for (String[] c : cases) {
			TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=" + c[0], "issueDate=" + c[2], "faxApp=" + c[3], "submitApp=" + c[3]);
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + c[0], "policyNo=" + c[1], "yymm=6803", "applicationNo=" + c[4], "planCode=GA01",
					"totalPremium=000012000", "policyDate=" + c[2]);
			TestStore.put("delivery@adc", "yymm=6803", "applicationNo=" + c[4], "policyNo=" + c[1], "sendDate=25680410", "viaAdr=B",
					"receiveDate=25680415", "printDate=25680408");
		}
		TestStore.put("policydelivery@adc", "policyNo=P0000001", "insertType=A", "sysDate=25680420", "receiverAR=Bank Silom", "receiverARDate=25680418");
		TestStore.put("policydelivery@adc", "policyNo=P0000001", "insertType=P", "sysDate=25680421", "receiverAR=Not this");
		TestStore.put("policydelivery@adc", "policyNo=P0000002", "insertType=P", "sysDate=25680421");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000001", "nameID=N000000001", "policyStatus1=I", "branch=804", "planCode=GA01",
				"policyStatusDate1=25680305", "sum=000100000", "payPeriod=0210", "insuredAge=30", "dueDate=25690305", "mode=0");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000002", "nameID=N000000002", "policyStatus1=I", "branch=804", "planCode=GA01");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000009", "nameID=N000000001", "branch=001", "planCode=GA01");
		TestStore.put("name@mstperson", "nameID=N000000001", "personID=3100000000001", "preName=003", "firstName=Malee", "lastName=Jaidee");
		TestStore.put("name@mstperson", "nameID=N000000002", "personID=3100000000002", "firstName=Somchai", "lastName=Dee");
		TestStore.put("person@mstperson", "personID=3100000000001", "referenceID=3100000000001", "birthDate=25300115", "blueCard=Y");
		TestStore.put("person@mstperson", "personID=3100000000002", "referenceID=3100000000002", "blueCard=N");
		TestStore.empty("cert@mortgage", "nbinsured@cbranch", "reservedpolicy@adc", "nofreelook@cunderwrite");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static Object value(String task, Object param) {
		Result r = RteHost.run("rte.bl.adc.partnership." + task, param);
		assertEquals(0, r.status(), task + ": " + r.value());
		return r.value();
	}

	@Test
	void arReportListsTheAcknowledgementsOfTheIssuedPoliciesOfTheBank() {
		Vector<?> v = (Vector<?>) value("RteARReport", new Object[] { "025", "25680301", "25680331", "", "A" });
		assertEquals(1, v.size());
		String[] r = (String[]) v.get(0);
		assertArrayEquals(new String[] { "OL", "P0000001", Prename.getFull("003") + "Malee Jaidee", "000012000", "25680305", "25680410", "25680418", "Bank Silom", "25680420",
				"B", "I" }, new String[] { r[0], r[1], r[2].trim(), r[3], r[4], r[5], r[6], r[7], r[8], r[9], r[10] });
		assertNotEquals(0, RteHost.run("rte.bl.adc.partnership.RteARReport", new Object[] { "025", "", "", "P0000009", "A" }).status());
	}

	@Test
	void rptDeliveryListsTheDeliveryDatesOfTheCasesIssuedInTheRange() {
		Vector<?> v = (Vector<?>) value("RptDelivery", new String[] { "025", "25680301", "25680331", "I" });
		assertEquals(3, v.size());
		assertEquals("tempPolicyNo", ((String[]) v.get(0))[0]);
		assertArrayEquals(new String[] { "UI000002", "P0000002", "25680410", "B", "25680415", "25680320", "25680320", "25680302", "25680302", "25680408" },
				(String[]) v.get(2));
		// by fax and submit date: each case once (all three were faxed)
		assertEquals(4, ((Vector<?>) value("RptDelivery", new String[] { "025", "25680301", "25680331", "B" })).size());
	}

	@Test
	void downloadCommercialBancaListsTheBlueCardHoldersPolicies() {
		Vector<?> v = (Vector<?>) value("RteDownloadCommercialBanca", new String[] { "6801", "6812", "", "", "", "", "" });
		assertEquals(1, v.size());
		String[] r = (String[]) v.get(0);
		assertEquals("025 P0000001 3100000000001 " + Prename.getAbb("003") + " Malee Jaidee I", r[0] + " " + r[1] + " " + r[2] + " " + r[3].trim() + " " + r[5]);
	}

	@Test
	void downloadCommercialBancaLeavesOutThePoliciesOfTheBranchesAfter804() {
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000008", "nameID=N000000001", "policyStatus1=I", "branch=805", "planCode=GA01",
				"policyStatusDate1=25680305");
		Vector<?> v = (Vector<?>) value("RteDownloadCommercialBanca", new String[] { "6801", "6812", "", "", "", "", "" });
		assertEquals(1, v.size());
		assertEquals("P0000001", ((String[]) v.get(0))[1]);
	}

	@Test
	void getViaCreditPrintsTheCardPaidPoliciesOfTheBank() throws Exception {
		Mrecord plan = Masic.opens("plan@insure");
		plan.set(' ');
		plan.set("planCode", "GA01");
		plan.set("name", "Saving 10");
		plan.set("payYear", "10");
		plan.insert();
		TestStore.put("viacreditA@fnapaybank", "policyNo=P0000001", "bankCode=022", "creditNo=4838680100000001", "status=N", "premium=12000");
		TestStore.put("viacreditA@fnapaybank", "policyNo=P0000002", "bankCode=022", "creditNo=4838680100000002", "status=C", "premium=12000");
		TestStore.put("viacreditB@fnapaybank", "policyNo=P0000002", "bankCode=022", "creditNo=4838680200000002", "status=Y", "premium=9000");
		TestStore.put("viacreditB@fnapaybank", "policyNo=P0000003", "bankCode=022", "creditNo=5000000000000003", "status=N", "premium=9000");
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setOut(new PrintStream(b, true, "UTF-8"));
		try {
			new RteGetViaCredit();
		} finally {
			System.setOut(out);
		}
		String lines = "";
		for (String l : b.toString("UTF-8").split("\n"))
			if (l.startsWith("TXT"))
				lines += l + "\n";
		assertTrue(lines.startsWith("TXTA|P0000001|4838680100000001|Malee|Jaidee|GA01|Saving 10|10|02/10|08|100000|12000|05/03/2569|I|"), lines);
		assertEquals(1, lines.split("\n").length);
	}
}
