package insure;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class InsureTest {

	@Test
	void payPeriodsStepByModeAndRollOverTheYear() {
		assertEquals("0112", Insure.nextPayPeriod("0111", "0"));
		assertEquals("0201", Insure.nextPayPeriod("0112", "0"));
		assertEquals("0201", Insure.nextPayPeriod("0102", "2"));
		assertEquals("0401", Insure.nextPayPeriod("0304", "4"));
		assertEquals("0401", Insure.nextPayPeriod("0301", "1"));
		assertEquals("0101", Insure.nextPayPeriod("0101", "9"));
		assertEquals("0112", Insure.prevPayPeriod("0201", "0"));
		assertEquals("0304", Insure.prevPayPeriod("0401", "4"));
		assertEquals("0201", Insure.prevPayPeriod("0301", "1"));
	}

	@Test
	void dueDatesCountFromTheEffectiveDateAndKeepToTheMonthEnd() {
		// 31 January 2020: the second monthly instalment falls on 29 February, the third on 31 March
		assertEquals("25630229", Insure.dueDate("0", "25630131", "0102"));
		assertEquals("25630331", Insure.dueDate("0", "25630131", "0103"));
		assertEquals("25640131", Insure.dueDate("0", "25630131", "0201"));
		assertEquals("25630731", Insure.dueDate("2", "25630131", "0102"));
		// the instalment after the last of a year is the next year's first
		assertEquals("25641115", Insure.nextDueDate("4", "25631115", "0104"));
		assertEquals("25651115", Insure.nextDueDate("1", "25631115", "0201"));
	}

	@Test
	void ageCountsAYearOnceOverSixMonthsPastTheBirthday() {
		assertEquals("35", Insure.getAge("25300615", "25651215"));
		assertEquals("36", Insure.getAge("25300615", "25651216"));
		assertEquals("35", Insure.getAge("25300615", "25650614"));
		assertEquals("05", Insure.getAge("25600101", "25650101"));
	}

	@Test
	void policyAgeAndMaturity() {
		assertEquals("000000", Insure.calPolicyAge("25630301", "25630301"));
		assertEquals("020115", Insure.calPolicyAge("25630301", "25650416"));
		assertEquals("25730228", Insure.matureDate("25630229", "10", "ML23", "25300615"));
		assertEquals("25750301", Insure.matureDate("25630301", "12", "ML23", "25300615"));
	}
}
