package insure;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PlanTypeTest {

	@Test
	void creditLifePlansAreBankMRTAAndOrdinaryPlansAreNot() {
		for (String p : new String[] {"ML23", "OD07", "PL04", "LE01", "L031", "PT08"})
			assertTrue(PlanType.isBankMRTA(p), p);
		for (String p : new String[] {"GI26", "GE05", "GW01", "GT10", "PT19", "", "XX99"})
			assertFalse(PlanType.isBankMRTA(p), p);
		assertFalse(PlanType.isBankMRTA(null));
		assertTrue(PlanType.isBankMRTA("ML23 "));
		assertEquals(PlanType.BANK_MRTA_PLAN.length,
				java.util.Arrays.stream(PlanType.BANK_MRTA_PLAN).distinct().count());
	}

	@Test
	void planLettersFollowTheJobsOrder() {
		// an MRTA PA plan is both, and the MRTA letter wins
		assertTrue(PlanType.isPAPlan("PT03") && PlanType.isMRTAPAPlan("PT03"));
		assertEquals('M', PlanType.planType("PT03"));
		assertEquals('P', PlanType.planType("GT10"));
		assertEquals('O', PlanType.planType("GI26"));
		assertTrue(PlanType.isPA90Day("GT11"));
		assertFalse(PlanType.isPA90Day("GT12"));
		assertTrue(PlanType.isConsumerFinanceOLPlan("GT12"));
		assertTrue(PlanType.isConsumerFinanceMRTAPlan("PT11"));
		assertFalse(PlanType.isMRTAPAPlan("PT11"));
		assertTrue(PlanType.isHealthMRTAPlan("PT22"));
		assertTrue(PlanType.isGIOPlan("GI03"));
		assertTrue(PlanType.isBankRiderPlan("GW02"));
	}

	@Test
	void balloonContractsAndPartnerPlans() {
		assertEquals("LE17", PlanType.getBalloonPlan("LE16"));
		assertEquals("L036", PlanType.getBalloonPlan("L035"));
		assertEquals("", PlanType.getBalloonPlan("LE15"));
		assertTrue(PlanType.isBalloon(PlanType.getBalloonPlan("LE21")));
		assertFalse(PlanType.isBalloon("LE21"));
		assertTrue(PlanType.isCOOPPlan("PL05"));
		assertFalse(PlanType.isCOOPPlan("PL01"));
	}

	@Test
	void migratedConsumerFinancePlans() {
		assertArrayEquals(new String[] {"PT05", "PT08", "PT11", "PT16", "PT17", "PT18"},
				PlanType.CONSUMER_FINANCE_MIGRATION_PLAN);
		assertEquals("9008", MigrationPlanMapping.getMappingPlanFromTLPPlan("PT08").getTLPlanNo());
		assertEquals("PT08", MigrationPlanMapping.getMappingPlanFromTLPPlan("PT08").getTLPPlanNo());
		assertNull(MigrationPlanMapping.getMappingPlanFromTLPPlan("9008"));
	}
}
