package utility.underwrite;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BankAssureTest {

	@Test
	void branchOfPartnerAndPartnersOfBranch() {
		assertEquals("805", BankAssure.codeOfBranch(BankAssure.BAY));
		assertEquals("804", BankAssure.codeOfBranch(BankAssure.CIMB));
		assertEquals(BankAssure.TLBRANCH_CIMB_TLP, BankAssure.codeOfBranch(BankAssure.CIMB, "25670101", true));
		assertEquals(BankAssure.TLBRANCH_TOYOTA, BankAssure.codeOfBranch(BankAssure.TOYOTA));
		assertTrue(BankAssure.inT(BankAssure.TLBRANCH_TOYOTA));
		assertFalse(BankAssure.inT(BankAssure.TLBRANCH_BAY));
		assertArrayEquals(new String[] {"022 : CIMB"}, BankAssure.getComboItem(BankAssure.TLBRANCH_CIMB));
		assertEquals("B", BankAssure.charBank(BankAssure.BAY));
		assertEquals("CIMB", BankAssure.abb(BankAssure.CIMB));
	}

	@Test
	void bankAndBranchFromPlan() {
		assertEquals(BankAssure.TCRB, BankAssure.bankCodeFromPlan("ML30"));
		assertEquals(BankAssure.TLBRANCH_TCRB_TLP, BankAssure.tlBranchFromPlan("ML30"));
		assertEquals(BankAssure.TOYOTA, BankAssure.bankCodeFromPlan("LE15"));
		assertNull(BankAssure.bankCodeFromPlan("XX99"));
		assertTrue(BankAssure.isTOYOTALeasing("LE15"));
		assertTrue(BankAssure.isNISSANLeasing("LE05"));
		assertArrayEquals(new String[] {"PL05", "PL29"}, BankAssure.planCode_CL(BankAssure.TLBRANCH_COOP_TLP, BankAssure.COOP2));
		assertEquals("HP1", BankAssure.chPlanCode(BankAssure.AMN, "LE13"));
		assertEquals("XX99", BankAssure.chPlanName(BankAssure.CIMB, "XX99"));
	}

	@Test
	void employeeIdRoundTrip() {
		String tl = BankAssure.TLEmpID(BankAssure.BAY, "12345");
		assertEquals("2500012345", tl);
		assertEquals("2212345", BankAssure.TLEmpID(BankAssure.CIMB, "00012345"));
		assertEquals("00012345", BankAssure.dsEmpID(BankAssure.BAY, tl));
		assertEquals("12345", BankAssure.chEmpID(BankAssure.BAY, tl));
		assertEquals(tl, BankAssure.TLEmpID(BankAssure.BAY, tl));
	}

	@Test
	void commissionRateByPartnerPlanAndYear() {
		assertEquals("0.28", BankAssure.commissionRate("PT01", "1", "1"));
		assertEquals("0.35", BankAssure.commissionRate("PT13", "01", "01", "100000"));
		assertEquals("0.20", BankAssure.commissionRate("GI10", "10", "01"));
		assertEquals("0.05", BankAssure.commissionRate("GI10", "10", "02"));
		assertEquals("0", BankAssure.commissionRate("XX99", "1", "1"));
	}
}
