package rte.bl.branch.newcase;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import insure.RiderType;
import manit.Mrecord;
import utility.cfile.CFile;
import utility.cfile.TestStore;

/** Numbering and writing new cases of a TL branch, and finding the seller's sales ID. */
@ExtendWith(TestStore.Home.class)
class NewCaseTest {
	@BeforeAll
	static void store() {
		for (String f : new String[] { "temppolicyno@cbranch", "nbapplication@cbranch", "nbinsured@cbranch", "nbrider@cbranch",
				"distributor@cunderwrite" })
			CFile.build(f);
		Mrecord run = CFile.opens("temppolicyno@cbranch");
		run.set("tlbranch", "804");
		run.set("policyType", "O");
		run.set("tempPolicyNo", "UI000199");
		assertTrue(run.insert());
		run.set("tlbranch", "805");
		run.set("tempPolicyNo", "VK999998");
		assertTrue(run.insert());
		TestStore.put("distributor@cunderwrite", "salesID=C804000001", "parentStrID=B02200116V", "bankCode=022",
				"bankBranchCode=00116", "employeeID=2200020");
	}

	@Test
	void numbersKeepTheirLettersRunOutAndNeedASetUp() throws Exception {
		assertEquals("VK999999", NCR.newTempPolicy("805", "O"));
		assertThrows(Exception.class, () -> NCR.newTempPolicy("805", "O"));
		assertThrows(Exception.class, () -> NCR.newTempPolicy("806", "O"));
	}

	@Test
	void insertsApplicationInsuredAndLifeCover() throws Exception {
		assertEquals("C804000001", new HrteSale().result(new String[] { "E", "022", "00116", "20", "804" }));
		assertEquals(Boolean.FALSE, new HrteSale().result(new String[] { "E", "022", "00200", "20", "804" }));

		String paid = (String) new HrteInsertCase().result(new String[] { "804", "022", "0011600000020", "003", "Kanya",
				"Newcase", "GE01", "1", "0", "100000", "1200", "2", "1200", "TL00001", "25300101", "37", "F", "25670312", "Y" });
		String unpaid = (String) new HrteInsertCase().result(new String[] { "804", "022", "00116XX", "003", "Kanya",
				"Newcase", "GE01", "1", "0", "100000", "1200", "1", "1200", "TL00001", "25300101", "37", "F", "00000000", "N" });
		Mrecord app = CFile.opens("nbapplication@cbranch");
		assertTrue(app.equal(paid));
		assertEquals("C", app.get("applicationStatus"));
		assertEquals("C804000001", app.get("salesID").trim());
		assertEquals("002", app.get("firstPay"));
		assertEquals("000001200", app.get("totalPremium"));
		assertTrue(app.equal(unpaid));
		assertEquals("N", app.get("applicationStatus"));
		assertEquals("", app.get("salesID").trim());
		assertTrue(CFile.opens("nbinsured@cbranch").equal(paid));
		Mrecord rider = CFile.opens("nbrider@cbranch");
		assertTrue(rider.equal(paid + RiderType.LIFE));
		assertEquals("000100000", rider.get("sum"));
		assertEquals("000001200", rider.get("premium"));
	}
}
