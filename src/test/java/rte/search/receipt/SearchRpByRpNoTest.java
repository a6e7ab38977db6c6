package rte.search.receipt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import manit.Record;
import rte.bl.adc.refund.RefundDataGetter;
import utility.cfile.CFile;

/** A renewal receipt read by its number, as the refunds read it. */
class SearchRpByRpNoTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		System.setProperty("masic.home", home.toString());
		Mrecord rc = CFile.openbuild("orctrl@receipt");
		rc.set(' ');
		rc.set("rpNo", "A00000000001");
		rc.set("policyNo", "00012345");
		rc.set("currentStatus", "P");
		assertTrue(rc.insert());
	}

	@Test
	void receiptByNumber() throws Exception {
		RefundDataGetter getter = new RefundDataGetter(manit.rte.UserInfo.getInstance());
		Record r = getter.getRenewReceipt("A00000000001");
		assertEquals("00012345", r.get("policyNo"));
		assertNull(getter.getRenewReceipt("A00000000002"));
	}
}
