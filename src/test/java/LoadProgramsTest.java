import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import insure.RiderType;
import manit.M;
import manit.Mrecord;
import utility.cfile.CFile;
import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

/**
 * The programs that load records: Distributor a bank's branches and seller structure from files of
 * the working folder, InsertLostData the bank master of the policies issued on a day that it lacks
 * (logging each case under bankmaster/ of the working folder), with no bank given each bank once.
 * Each runs in its own JVM in a folder of the test on a store of its own.
 */
class LoadProgramsTest {
	@TempDir
	Path home;
	@TempDir
	Path work;
	/** The files of the bank master that InsertLostData opens, empty. */
	static final String[] MASTER_FILES = { "reservedpolicy@adc", "bankmaster@adc", "bankrider@adc", "movesale@adc",
			"banktrans2569@adc", "distributorEmployee@cunderwrite", "ordmast@mstpolicy", "rider@mstpolicy",
			"extrapremium@mstpolicy", "cert@mortgage" };

	@AfterEach
	void clear() {
		TestStore.clear();
	}

	@Test
	void distributorLoadsTheBankBranchesAndTheirSellerStructure() throws Exception {
		TestStore.home(home);
		Files.write(work.resolve("branchname.csv"), List.of("code;type;name;english", "001;B01;SILOM;SILOM BRANCH",
				"002;;SATHORN;SATHORN BRANCH"), StandardCharsets.ISO_8859_1);
		Files.write(work.resolve("branchaddr.csv"), List.of("1;SILOM;;;ADDRESS: 12 SILOM RD 10500"),
				StandardCharsets.ISO_8859_1);
		TestPrograms.run(home, work, Distributor.class);
		Mrecord bnk = CFile.opens("bankbranch@adc");
		assertTrue(bnk.equal("067001"));
		assertEquals("SILOM|SILOM BRANCH|12 SILOM RD 10500|00000", bnk.get("bankBranchName").trim() + "|"
				+ bnk.get("engBranchName").trim() + "|" + bnk.get("address").trim() + "|" + bnk.get("zipCode"));
		assertTrue(bnk.equal("067002"));
		// the eight structure records take the first sales IDs, then each branch with a parent the next
		Mrecord dis = CFile.opens("distributor@cunderwrite");
		dis.start(3);
		assertTrue(dis.equal("D06700201V"));
		String top = dis.get("salesID");
		assertTrue(dis.equal("B06700001V"));
		assertEquals("D06700201V SILOM", dis.get("parentStrID").trim() + " " + dis.get("firstName").trim());
		assertEquals(M.setlen(M.itoc(M.ctoi(top.substring(4)) + 6), 6), dis.get("salesID").substring(4));
		assertFalse(dis.equal("B06700002V"));
		assertEquals(3, Files.readAllLines(work.resolve("tsaddress.txt"), StandardCharsets.ISO_8859_1).size());
	}

	@Test
	void insertLostDataAddsTheDaysIssuedPoliciesMissingFromTheBankMaster() throws Exception {
		TestStore.home(home);
		TestStore.empty(MASTER_FILES);
		TestStore.put("plan@insure", "planCode=GI26", "name=Saving 10", "issueDate=25600101", "minAge=1", "maxAge=60",
				"endowYear=10", "payYear=5");
		TestStore.put("distributor@cunderwrite", "salesID=S1", "strID=S1", "parentStrID=B02500101",
				"employeeID=00001234");
		TestStore.put("distributor@cunderwrite", "salesID=B101", "strID=B02500101", "parentStrID=R02500010");
		// T0000001 issued and complete, T0000002 without application, T0000003 without policy number
		for (String t : new String[] { "T0000001", "T0000002", "T0000003" })
			TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=" + t, "submitApp=25691201",
					"faxApp=00000000", "issueDate=25691216");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "policyNo=P0000001", "salesID=S1",
				"originSalesID=S1", "planCode=GI26", "mode=0", "firstPay=1", "payDate=25691201");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000003", "salesID=S1", "planCode=GI26");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=T0000001", "age=35");
		TestStore.put("nbrider@cbranch", "tempPolicyNo=T0000001", "contract=" + RiderType.LIFE, "sum=000100000",
				"premium=000001000", "status=N");
		TestStore.put("nbrider@cbranch", "tempPolicyNo=T0000001", "contract=B78 ", "sum=000050000",
				"premium=000000200", "status=N");
		// every bank of the day: the log keeps the lines of 025, not only those of the last bank (930)
		String out = TestPrograms.run(home, work, InsertLostData.class, "25691216");
		assertEquals(List.of("T0000001;0", "T0000002;1", "T0000003;2"),
				Files.readAllLines(work.resolve("bankmaster/2569/256912/16_newcase.txt")), out);
		// a bank of several channels (CIMB) is run once
		assertEquals(1, out.split("From : 25691216 " + utility.underwrite.BankAssure.CIMB + "\n", -1).length - 1, out);
		Mrecord mst = CFile.opens("bankmaster@adc");
		assertTrue(mst.equal("T0000001"), out);
		assertEquals("P0000001 025 0010 00101 100000 1000.00 1200.00 25691201", mst.get("policyNo") + " "
				+ mst.get("bankCode") + " " + mst.get("regionCode") + " " + mst.get("branchCode") + " "
				+ M.ctoi(mst.get("sum")) + " " + mst.get("premium").trim() + " " + mst.get("nbPremium").trim() + " "
				+ mst.get("submitBank"));
		Mrecord rid = CFile.opens("bankrider@adc");
		assertTrue(rid.first());
		assertEquals("T0000001 B78", rid.get("policyRef") + " " + rid.get("riderType").trim());
		Mrecord trn = CFile.opens("banktrans2569@adc");
		assertTrue(trn.first());
		assertEquals("T0000001 AA + 0101 1216 A25691216", trn.get("policyRef") + " " + trn.get("transType") + " "
				+ trn.get("transFlag") + " " + trn.get("payPeriod") + " " + trn.get("mmdd") + " " + trn.get("reference").trim());
		assertFalse(trn.next());
	}
}
