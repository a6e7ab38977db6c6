package insure;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.M;
import manit.Record;
import utility.cfile.TestStore;

@ExtendWith(TestStore.Home.class)
class PlanSpecTest {
	@BeforeAll
	static void load() {
		TestStore.put("plan@insure", "planCode=GI26", "name=Saving 10", "issueDate=25600101", "minAge=1", "maxAge=60",
				"endowYear=10", "payYear=5");
		TestStore.put("plan@insure", "planCode=PT03", "name=PA Care", "issueDate=25610601", "minAge=20", "maxAge=65",
				"endowAge=70", "payAge=70");
		TestStore.put("rider@insure", "riderType=ADD", "fullName=Accidental death", "kind=ADD");
		TestStore.put("rider@insure", "riderType=อ01", "fullName=Accident 1", "endowAge=60");
		TestStore.put("planrider@insure", "planCode=PT03", "pack=01", "seq=1", "riderType=" + RiderType.LIFE,
				"sum=100000");
		TestStore.put("planrider@insure", "planCode=PT03", "pack=01", "seq=2", "riderType=ADD", "sum=200000",
				"premium=120");
		TestStore.put("planrider@insure", "planCode=PT03", "pack=02", "seq=1", "riderType=" + RiderType.LIFE,
				"sum=300000");
		TestStore.put("planrider@insure", "planCode=GI26", "seq=1", "riderType=อ01", "sum=50000");
		TestStore.put("rate@insure", "kind=P", "code=GI26", "mode=0", "sex=F", "age=0", "rate=8.5");
		TestStore.put("rate@insure", "kind=P", "code=GI26", "mode=0", "sex=F", "age=40", "rate=12");
		TestStore.put("rate@insure", "kind=R", "code=อ01", "age=0", "rate=2", "premium=10");
	}

	@Test
	void planFactsComeFromTheStore() {
		TLPlan p = PlanSpec.getPlan("GI26");
		assertEquals("Saving 10", p.name());
		assertEquals("25600101", p.issueDate());
		assertTrue(p.minMaxAge("60", "25650101"));
		assertFalse(p.minMaxAge("61", "25650101"));
		assertEquals("10", p.endowmentYear("35"));
		TLPlan pa = PlanSpec.getPlan("PT03");
		assertEquals("35", pa.endowmentYear("35"));
		assertEquals("A70", pa.pPayYear());
		assertNull(PlanSpec.getPlan("ZZ99"));
		assertArrayEquals(new String[] {"PT03"}, PlanSpec.planCodes('M'));
	}

	@Test
	void premiumsUseTheRateRowOfTheAgeBand() {
		TLPlan p = PlanSpec.getPlan("GI26");
		assertEquals("850.00", p.premium("F", "39", "0", "100000"));
		assertEquals("1200.00", p.premium("F", "40", "0", "100000"));
		assertEquals("0", p.premium("M", "40", "0", "100000"));
		// rider without a set price: 50000 x 2 / 1000 + 10
		Vector v = p.riderType("0", "35", "2", "");
		assertEquals("110.00", ((String[]) v.elementAt(0))[2]);
		assertEquals("25", RiderSpec.riderType("อ01").endowmentYear("35", "30", "5", "25650101", "0"));
		assertEquals("10", RiderSpec.riderType("อ01").endowmentYear("35", "10", "5", "25650101", "0"));
	}

	@Test
	void packagesOfAnMRTAPAPlan() {
		TLPlan pa = PlanSpec.getPlan("PT03");
		assertEquals("300000.00", pa.sum("F", "35", "02"));
		assertArrayEquals(new String[] {"01", "02"}, PlanType.getPackageChoice("PT03", "35", "1"));
		assertNull(PlanType.getPackageChoice("PT03", "19", "1"));
		String[][] rows = PlanType.getPackageRider("PT03", "01");
		assertEquals(RiderType.LIFE, rows[0][0]);
		assertEquals("ADD ", rows[1][0]);
		Vector v = pa.riderType("S", "35", "2", "01");
		assertEquals(1, v.size());
		Record r = (Record) v.elementAt(0);
		assertEquals("120.00", r.get("premium"));
		assertEquals("Accidental death", M.stou(r.get("riderName")).trim());
		assertTrue(RiderType.isADD("ADD"));
		assertTrue(RiderType.isAcc1(M.stou("\u00cd01")));
		assertFalse(RiderType.isTPD("ADD"));
	}
}
