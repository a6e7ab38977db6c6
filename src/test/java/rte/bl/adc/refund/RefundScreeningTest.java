package rte.bl.adc.refund;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import manit.rte.Result;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.rteutility.PublicRte;

/** Approving a refund screens every name of its application against the money-laundering lists. */
class RefundScreeningTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
	}

	@AfterAll
	static void done() {
		TestStore.clear();
	}

	@Test
	void saveRefundHoldsTheApprovalOfACaseWithANameOnTheFreezingList() throws Exception {
		TestStore.put("appln6903@cunderwrite", "applicationNo=690300001", "idNo=3100000000093", "firstName=OWNER", "lastName=CLEAN",
				"occCode=41");
		TestStore.put("name6903@cunderwrite", "applicationNo=690300001", "sequence=01", "firstName=ADDED", "lastName=LISTED");
		TestStore.put("name6903@cunderwrite", "applicationNo=690300001", "sequence=02", "firstName=LAST", "lastName=CLEAN");
		TestStore.empty("person6903@cunderwrite", "refundprocess@adc", "refundcomment@adc");
		TestStore.put("amlolist@amlo", "listType=1", "firstName=ADDED", "lastName=LISTED");
		TestStore.put("refundmain@adc", "refundID=00000093", "refundType=O", "refundReference=6903000016903", "bankCode=025", "refundStatus=Q");
		Object[] p = RefundWorkTest.saveParam("07", "00000093", "O", "6903000016903");
		p[1] = "6903";
		p[2] = "690300001";
		Result r = PublicRte.getResult("adc", "rte.bl.adc.refund.RteSaveRefund", p);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Mrecord m = CFile.opens("refundmain@adc");
		assertTrue(m.equal("00000093"));
		assertEquals("N", m.get("refundStatus"));
	}
}
