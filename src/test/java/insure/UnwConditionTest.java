package insure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import utility.cfile.TestStore;

@ExtendWith(TestStore.Home.class)
class UnwConditionTest {
	@BeforeAll
	static void load() {
		TestStore.put("unwlimit@insure", "name=vipRoom", "age=0", "base=0", "value=1000");
		TestStore.put("unwlimit@insure", "name=vipRoom", "age=0", "base=1000000", "value=2000");
		TestStore.put("unwlimit@insure", "name=vipRoom", "age=60", "base=0", "value=500");
		TestStore.put("unwlimit@insure", "name=vipRoom", "code=GW01", "age=0", "base=0", "date=25600101", "value=3000");
		TestStore.put("unwlimit@insure", "name=riderExpense", "code=S15", "value=1500");
		TestStore.put("unwlimit@insure", "name=riderExpense", "code=S30", "value=3000");
		TestStore.put("unwlimit@insure", "name=youth", "code=WS", "age=0", "value=Y");
		TestStore.put("unwlimit@insure", "name=youth", "code=WS", "age=20", "value=N");
	}

	@Test
	void aLimitHoldsFromItsAgeSumAndDateOnAndAMissingOneRefusesNothing() {
		assertEquals("1000", UnwCondition.maxVipRoom("25650101", "PT03", "30", "500000"));
		assertEquals("2000", UnwCondition.maxVipRoom("25650101", "PT03", "30", "1000000"));
		assertEquals("500", UnwCondition.maxVipRoom("25650101", "PT03", "61", "1000000"));
		assertEquals("3000", UnwCondition.maxVipRoom("25650101", "GW01", "30", "0"));
		// before its date the plan's row does not fit, and the blank-plan rows serve
		assertEquals("1000", UnwCondition.maxVipRoom("25591231", "GW01", "30", "0"));
		assertEquals(UnwCondition.NO_LIMIT, UnwCondition.maxTotalTr());
		assertTrue(UnwCondition.isYouth("WS", "15"));
		assertFalse(UnwCondition.isYouth("WS", "20"));
		assertFalse(UnwCondition.isYouth("WT", "15"));
	}

	@Test
	void theLargestSpRiderWithinTheHeadroomIsTheMost() {
		assertEquals("1500", UnwCondition.getRoomExpense("S15"));
		assertEquals("1500", UnwCondition.maxPossibleSP("S30", "2999"));
		assertEquals("0", UnwCondition.maxPossibleSP("S30", "1000"));
		assertEquals("800", UnwCondition.maxPossibleSP("H10", "800"));
	}
}
