package rte.bl.adc.preunderwriting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.M;
import manit.Mrecord;
import utility.adc.structure.PUNWCase;
import utility.cfile.CFile;
import utility.rteutility.PublicRte;

/** Yellow cards of the pre-underwriting: a card not cleared sends the case on; a cleared one does not. */
class YellowCardTest {
	@TempDir
	static Path home;

	static void put(String file, String... kv) {
		Mrecord r = CFile.openbuild(file);
		r.set(' ');
		for (int i = 0; i < kv.length; i += 2)
			r.set(kv[i], kv[i + 1]);
		assertTrue(r.insert(), file);
		r.close();
	}

	@BeforeAll
	static void store() {
		System.setProperty("masic.home", home.toString());
		put("yellowindex@cunderwrite", "idNo", "3100000000001", "firstName", "SUDA", "lastName", "RAKDEE", "yptr", "0000000001");
		put("yellowinfo@cunderwrite", "yptr", "0000000001", "healthCode", M.stou("\u00bb") + "1");
		put("yellowindex@cunderwrite", "idNo", "3100000000002", "firstName", "DANG", "lastName", "JONGDEE", "yptr", "0000000002");
		put("yellowinfo@cunderwrite", "yptr", "0000000002", "healthCode", "EM1", "whiteCardDate", "25600101");
	}

	static PUNWCase person(String id, String first, String last) {
		PUNWCase p = new PUNWCase();
		p.setIdNo(id);
		p.setFirstName(first);
		p.setLastName(last);
		return p;
	}

	@Test
	void cardsNotClearedCount() throws Exception {
		RteGetResultPUNW punw = new RteGetResultPUNW();
		assertTrue(punw.checkYC(false, person("", "SUDA", "RAKDEE")));
		assertFalse(punw.checkYC(false, person("3100000000002", "DANG", "JONGDEE")));
		Vector<String> ids = new Vector<String>();
		ids.add("3100000000001");
		assertEquals(Boolean.TRUE, PublicRte.getResult("searchcunderwrite", "rte.search.underwrite.checker.CheckRefuseYC",
				new Object[] {ids, new Vector<String[]>()}).value());
	}
}
