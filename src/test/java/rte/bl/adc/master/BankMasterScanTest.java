package rte.bl.adc.master;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import utility.cfile.CFile;
import utility.cfile.TestPrograms;
import utility.cfile.TestStore;
import utility.underwrite.BankAssure;

/** The bank master's daily scans: the policies' status of the day into the master and its transactions. */
@ExtendWith(TestStore.Home.class)
class BankMasterScanTest {
	static final String DAY = "25691216", BAY = BankAssure.BAY;
	@TempDir
	static Path work;

	@BeforeAll
	static void load() {
		TestStore.empty("bankrider@adc", "bankmovement@adc", "movesale@adc", "banktrans2569@adc", "reservedpolicy@adc",
				"nbapplication@cbranch", "nbrider@cbranch", "distributor@cunderwrite", "distributorEmployee@cunderwrite",
				"refuse@cunderwrite", "ordmast@mstpolicy", "rider@mstpolicy", "extrapremium@mstpolicy", "cert@mortgage");
	}

	static Path home() {
		return Path.of(System.getProperty("masic.home"));
	}

	@Test
	void scanStatusTakesTheDaysLapseIntoTheMasterAndWritesItsTransaction() throws Exception {
		TestStore.put("bankmaster@adc", "policyRef=UB000001", "bankCode=" + BAY, "policyNo=P0000001", "planCode=GA01",
				"policyStatus1=I", "branchCode=00101", "premium=1200.00");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000001", "planCode=GA01", "sum=100000.00", "mode=1", "payPeriod=0102",
				"policyStatus1=L", "policyStatus2=A", "policyStatusDate1=" + DAY);
		TestPrograms.run(home(), work, ScanStatus.class, DAY);
		Mrecord m = CFile.opens("bankmaster@adc");
		m.equal("UB000001");
		assertEquals("LA0102", m.get("policyStatus1") + m.get("policyStatus2") + m.get("payPeriod"));
		m.close();
		Mrecord t = CFile.opens("banktrans2569@adc");
		t.equalGreat("UB000001");
		assertEquals(List.of("UB000001", "001", "1216", "AA", "R10", "N", "L" + DAY), List.of(t.get("policyRef"), t.get("seqNo"),
				t.get("mmdd"), t.get("transType"), t.get("transCode").trim(), t.get("activeRecord"), t.get("reference").trim()));
		t.close();
		assertEquals(List.of("P0000001;UB000001;L;A"),
				Files.readAllLines(work.resolve("bankmaster/2569/256912/16_status.txt"), StandardCharsets.ISO_8859_1));
	}

	@Test
	void scanRefuseWithdrawsTheDaysRefusedIssuedCaseFromTheMastersActiveTransactions() throws Exception {
		TestStore.put("refuse@cunderwrite", "flag=R", "refuseId=0000001", "referenceNo=123456789", "cancelDate=" + DAY,
				"branchCode=892", "unitCode=" + BAY + "00101", "tempPolicyNo=UB000002");
		TestStore.put("bankmovement@adc", "bankCode=" + BAY, "tempPolicyNo=UB000002", "issueDate=25691201");
		TestStore.put("bankmaster@adc", "policyRef=UB000002", "bankCode=" + BAY, "policyNo=P0000002", "submitBank=25691201",
				"planCode=GA01", "policyStatus1=I");
		TestStore.put("banktrans2569@adc", "policyRef=UB000002", "seqNo=001", "mmdd=1201", "bankCode=" + BAY, "payPeriod=0101",
				"transType=AA", "transCode=R1", "transFlag=+", "premium=1200.00", "activeRecord=A");
		TestPrograms.run(home(), work, ScanRefuse.class, DAY);
		Mrecord t = CFile.opens("banktrans2569@adc");
		List<String> rows = new java.util.ArrayList<>();
		for (boolean ok = t.equalGreat("UB000002"); ok && t.get("policyRef").equals("UB000002"); ok = t.next())
			rows.add(String.join(" ", t.get("seqNo"), t.get("mmdd"), t.get("transCode").trim(), t.get("activeRecord"),
					t.get("reference").trim(), t.get("premium").trim()));
		t.close();
		// the active approval is closed and its withdrawal written under the refusal's number
		assertEquals(List.of("001 1201 R1 I  1200.00", "002 1216 R4 T 0000001 1200.00"), rows);
		assertEquals(List.of("UB000002;123456789"),
				Files.readAllLines(work.resolve("bankmaster/2569/256912/16_refuse.txt"), StandardCharsets.ISO_8859_1));
	}
}
