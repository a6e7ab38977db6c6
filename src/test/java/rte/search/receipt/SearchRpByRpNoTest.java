package rte.search.receipt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.Record;
import rte.bl.adc.refund.RefundDataGetter;
import utility.cfile.TestStore;

/** A renewal receipt read by its number, as the refunds read it. */
@ExtendWith(TestStore.Home.class)
class SearchRpByRpNoTest {
	@BeforeAll
	static void store() {
		TestStore.put("orctrl@receipt", "rpNo=A00000000001", "policyNo=00012345", "currentStatus=P");
	}

	@Test
	void receiptByNumber() throws Exception {
		RefundDataGetter getter = new RefundDataGetter(manit.rte.UserInfo.getInstance());
		Record r = getter.getRenewReceipt("A00000000001");
		assertEquals("00012345", r.get("policyNo"));
		assertNull(getter.getRenewReceipt("A00000000002"));
	}
}
