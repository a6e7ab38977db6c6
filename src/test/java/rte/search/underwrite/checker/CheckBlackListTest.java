package rte.search.underwrite.checker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.Mrecord;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.rteutility.PublicRte;

/** Black-list entries count only for the covers of the case and while in force. */
@ExtendWith(TestStore.Home.class)
class CheckBlackListTest {
	static void put(String... kv) {
		Mrecord r = CFile.openbuild("blacklist@cunderwrite");
		r.set(' ');
		for (int i = 0; i < kv.length; i += 2)
			r.set(kv[i], kv[i + 1]);
		assertTrue(r.insert());
		r.close();
	}

	@BeforeAll
	static void store() {
		put("type", "S", "code", "C8040001", "cover", "46", "startDate", "25600101", "endDate", "00000000", "blackCode", "21");
		put("type", "B", "code", "804", "cover", "0", "startDate", "25600101", "endDate", "25601231", "blackCode", "31");
	}

	static Object check(String covers) {
		return PublicRte.getResult("searchcunderwrite", "rte.search.underwrite.checker.CheckBlackList",
				new Vector<String>(Arrays.asList(covers, "25670115", "PBANGRAK", "SC8040001", "B804"))).value();
	}

	@Test
	void coverAndPeriod() {
		assertEquals(Arrays.asList("21"), check("0446"));
		assertEquals(Arrays.asList(), check("045"));
	}
}
