package rte.bl.adc.master;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import insure.RiderType;
import manit.Mrecord;
import utility.cfile.CFile;
import utility.cfile.TestPrograms;
import utility.cfile.TestStore;
import utility.underwrite.BankAssure;

/** The bank master's new cases: the day's issued applications of a bank (or of each bank once) into the master. */
@ExtendWith(TestStore.Home.class)
class InsertMasterTest {
	static final String DAY = "25691216", BAY = BankAssure.BAY;
	@TempDir
	static Path work;

	@BeforeAll
	static void master() {
		TestStore.empty("bankmaster@adc", "bankrider@adc", "movesale@adc", "banktrans2569@adc", "reservedpolicy@adc",
				"distributorEmployee@cunderwrite", "ordmast@mstpolicy", "rider@mstpolicy", "extrapremium@mstpolicy", "cert@mortgage");
		TestStore.put("plan@insure", "planCode=GA01", "payYear=10");
	}

	@Test
	void insertMasterTakesTheDaysIssuedCaseIntoTheMasterWithItsRiderAndNewBusinessTransactions() throws Exception {
		TestStore.put("bankmovement@adc", "bankCode=" + BAY, "tempPolicyNo=UB000003", "submitApp=25691210", "faxApp=00000000",
				"issueDate=" + DAY);
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UB000003", "policyNo=P0000003", "planCode=GA01", "mode=0",
				"firstPay=2", "salesID=S000000001", "originSalesID=S000000001", "benefitRate=100");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UB000003", "age=35");
		TestStore.put("nbrider@cbranch", "tempPolicyNo=UB000003", "contract=" + RiderType.LIFE, "sum=000100000",
				"premium=000001200", "extraEM=0", "extraEU=0", "status=N");
		TestStore.put("nbrider@cbranch", "tempPolicyNo=UB000003", "contract=B78 ", "sum=000050000", "premium=000000300",
				"extraEM=0", "extraEU=0", "status=N");
		// the seller, and the branch structure above it
		TestStore.put("distributor@cunderwrite", "salesID=S000000001", "strID=S" + BAY + "0010100", "parentStrID=B" + BAY + "10101",
				"employeeID=0000012345");
		TestStore.put("distributor@cunderwrite", "salesID=B000000001", "strID=B" + BAY + "10101", "parentStrID=R" + BAY + "0R001");
		TestPrograms.run(Path.of(System.getProperty("masic.home")), work, InsertMaster.class, DAY, BAY);
		Mrecord m = CFile.opens("bankmaster@adc");
		assertTrue(m.equal("UB000003"));
		assertEquals(List.of(BAY, "P0000003", "25691210", "R001", "10101", "GA01", "0102", "I", "1500.00"),
				List.of(m.get("bankCode"), m.get("policyNo"), m.get("submitBank"), m.get("regionCode"), m.get("branchCode"),
						m.get("planCode"), m.get("payPeriod"), m.get("policyStatus1"), m.get("nbPremium").trim()));
		m.close();
		Mrecord r = CFile.opens("bankrider@adc");
		assertTrue(r.equal("UB000003B78"));
		r.close();
		Mrecord t = CFile.opens("banktrans2569@adc");
		List<String> rows = new ArrayList<>();
		for (boolean ok = t.equalGreat("UB000003"); ok && t.get("policyRef").equals("UB000003"); ok = t.next())
			rows.add(String.join(" ", t.get("seqNo"), t.get("mmdd"), t.get("transCode").trim(), t.get("payPeriod"),
					t.get("reference").trim(), t.get("premium").trim()));
		t.close();
		// firstPay 2 on a monthly plan: the first two months of year one, under the issue day
		assertEquals(List.of("001 1216 NB 0101 A" + DAY + " 1200.00", "002 1216 NB 0102 A" + DAY + " 1200.00"), rows);
		assertEquals(List.of("UB000003;0"),
				Files.readAllLines(work.resolve("bankmaster/2569/256912/16_newcase.txt"), StandardCharsets.ISO_8859_1));
	}

	@Test
	void insertMasterOfEveryBankTakesABankOfSeveralChannelsOnce() throws Exception {
		TestStore.put("bankmovement@adc", "bankCode=" + BankAssure.CIMB, "tempPolicyNo=UC000004", "issueDate=25691217");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UC000004", "policyNo=P0000004", "planCode=GA01", "mode=0",
				"firstPay=1", "salesID=S000000004", "originSalesID=S000000004");
		TestStore.put("nbrider@cbranch", "tempPolicyNo=UC000004", "contract=" + RiderType.LIFE, "sum=000100000",
				"premium=000001200", "status=N");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UC000004", "age=35");
		TestStore.put("distributor@cunderwrite", "salesID=S000000004", "strID=S0220010100", "parentStrID=B02210101");
		TestStore.put("distributor@cunderwrite", "salesID=B000000004", "strID=B02210101", "parentStrID=R0220R001");
		String out = TestPrograms.run(Path.of(System.getProperty("masic.home")), work, InsertMaster.class, "25691217");
		Mrecord t = CFile.opens("banktrans2569@adc");
		int n = 0;
		for (boolean ok = t.equalGreat("UC000004"); ok && t.get("policyRef").equals("UC000004"); ok = t.next())
			n++;
		t.close();
		assertEquals(1, n, out);
		// the day's log keeps the case of CIMB's run after the runs of the banks that follow it
		assertEquals(List.of("UC000004;0"), Files.readAllLines(work.resolve("bankmaster/2569/256912/17_newcase.txt")));
	}
}
