package utility.cfile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class XTempListTest {

	private static XTempList select() {
		XTempList x = new XTempList(new String[] { "bankCode", "policyNo", "premium" },
				new char[] { 'T', 'T', 'N' }, new int[] { 3, 8, 10 }, new int[] { 0, 0, 2 });
		x.addKey(new String[] { "bankCode", "policyNo" });
		String[][] rows = { { "022", "00000300", "30" }, { "014", "00000200", "20" }, { "022", "00000100", "10" },
				{ "014", "00000100", "15.5" } };
		for (String[] r : rows) {
			x.initRecord();
			x.set("bankCode", r[0]);
			x.set("policyNo", r[1]);
			x.set("premium", r[2]);
			x.insert();
		}
		return x;
	}

	private static List<String> walk(XTempList x, boolean forward) {
		List<String> out = new ArrayList<>();
		for (boolean ok = forward ? x.first() : x.last(); ok; ok = forward ? x.next() : x.previous())
			out.add(x.get("bankCode") + x.get("policyNo"));
		return out;
	}

	@Test
	void keepsKeyOrderBothWaysAndFinds() {
		XTempList x = select();
		assertEquals(4, x.recordSize());
		assertEquals(List.of("01400000100", "01400000200", "02200000100", "02200000300"), walk(x, true));
		assertEquals(List.of("02200000300", "02200000100", "01400000200", "01400000100"), walk(x, false));

		assertTrue(x.equal("022"));
		assertEquals("00000100", x.get("policyNo"));
		assertEquals("10.00", x.get("premium"));
		assertFalse(x.equal("099"));
		assertEquals("00000100", x.get("policyNo"), "a failed search keeps the current record");
		assertTrue(x.great("01400000100"));
		assertEquals("01400000200", x.get("bankCode") + x.get("policyNo"));
		assertTrue(x.equalLess("022"));
		assertEquals("01400000200", x.get("bankCode") + x.get("policyNo"));
		assertTrue(x.equalGreat("015"));
		assertEquals("02200000100", x.get("bankCode") + x.get("policyNo"));

		// an update that changes the key moves the record, and the walk goes on from its new place
		x.set("bankCode", "001");
		assertTrue(x.update());
		assertFalse(x.previous());
		assertEquals("00100000100", walk(x, true).get(0));
	}

	@Test
	void secondKeyAndCloneAreIndependent() {
		XTempList x = select();
		x.addKey(new String[] { "policyNo" });
		XTempList c = x.cloneList();
		assertTrue(c.start(1));
		assertEquals(List.of("02200000100", "01400000100", "01400000200", "02200000300"), walk(c, true));
		assertEquals("01400000100", walk(x, true).get(0));
		x.start(1);
		assertEquals(walk(c, true), walk(x, true));
		x.start(0);
		c.first();
		c.set("premium", "99");
		c.update();
		x.equal("01400000100");
		assertEquals("15.50", x.get("premium"));
		assertEquals(4, c.getRecords().size());
	}
}
