package rte.bl.adc.partnership;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Masic;
import manit.Mrecord;
import utility.cfile.TestStore;

/** The card-payment list, on rows after a matched one whose policy or insured is not on file. */
class RteGetViaCreditTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000001", "nameID=N000000001", "policyStatus1=I", "planCode=GA01", "sum=000100000",
				"payPeriod=0210", "insuredAge=30", "dueDate=25690305", "mode=0");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000002", "nameID=N000000009", "policyStatus1=I", "planCode=GA01", "sum=000050000",
				"payPeriod=0110", "insuredAge=30", "dueDate=25690305", "mode=0");
		TestStore.put("name@mstperson", "nameID=N000000001", "firstName=Malee", "lastName=Jaidee");
		TestStore.put("viacreditA@fnapaybank", "policyNo=P0000001", "bankCode=022", "creditNo=4838680100000001", "status=N", "premium=12000");
		TestStore.put("viacreditA@fnapaybank", "policyNo=P0000002", "bankCode=022", "creditNo=4838680100000002", "status=N", "premium=9000");
		TestStore.put("viacreditA@fnapaybank", "policyNo=P0000003", "bankCode=022", "creditNo=4838680100000003", "status=N", "premium=9000");
		TestStore.empty("viacreditB@fnapaybank");
		Mrecord plan = Masic.opens("plan@insure");
		plan.set(' ');
		plan.set("planCode", "GA01");
		plan.set("name", "Saving 10");
		plan.set("payYear", "10");
		plan.insert();
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	@Test
	void aPolicyOrInsuredNotOnFilePrintsNoneOfTheRowBefore() throws Exception {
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
		assertTrue(lines.startsWith("TXTA|P0000001|4838680100000001|Malee|Jaidee|GA01|Saving 10|"), lines);
		assertTrue(lines.contains("\nTXTA|P0000002|4838680100000002|||GA01|||"), lines);
		assertTrue(lines.contains("\nTXTA|P0000003|4838680100000003||||||"), lines);
	}
}
