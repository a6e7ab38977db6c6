package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import insure.RiderType;
import manit.Mrecord;
import utility.cfile.CFile;
import utility.cfile.TestStore;

/** A mortgage certificate in force is put up for cancel and refund of its last paid period, at its plan's premium, to its credit card. */
class CancelAndRefundTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("plan@insure", "planCode=ML21", "name=Mortgage 21", "issueDate=25600101", "minAge=20", "maxAge=65");
		TestStore.put("planrider@insure", "planCode=ML21", "pack=01", "seq=1", "riderType=" + RiderType.LIFE, "sum=500000");
		TestStore.put("rate@insure", "kind=P", "code=ML21", "mode=2", "sex=F", "age=0", "rate=2");
		TestStore.put("cert@mortgage", "policyNo=ML21", "certNo=C0000001", "nameID=N000000001", "age=35", "payPeriod=0201", "mode=2",
				"package=01", "statCer=I");
		TestStore.put("cert@mortgage", "policyNo=ML21", "certNo=C0000002", "nameID=N000000001", "age=35", "payPeriod=0201", "mode=2",
				"package=01", "statCer=I");
		TestStore.empty("detcert@mortgage", "crftemp@newservice");
		TestStore.put("name@mstperson", "nameID=N000000001", "personID=3100000000001");
		TestStore.put("person@mstperson", "personID=3100000000001", "sex=F");
		// only the first certificate has a receipt for its period
		TestStore.put("clrctrl@receipt", "rpNo=R00000000001", "policyNo=ML21", "certNo=C0000001", "payPeriod=0201");
		TestStore.put("creditmortgage@fnapaybank", "policyNo=ML21", "cert=C0000001", "creditNo=4000123412341234", "entryDate=25680101");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	@Test
	void cancelAndRefundQueuesTheRefundOfAPaidPeriod() {
		CancelAndRefund.main(new String[] { "ML21", "C0000001" });
		CancelAndRefund.main(new String[] { "ML21", "C0000002" });
		Mrecord crf = CFile.opens("crftemp@newservice");
		assertTrue(crf.first());
		assertEquals("R", crf.get("type"));
		assertEquals("ML21C0000001", crf.get("policyNo") + crf.get("certNo"));
		assertEquals("0201", crf.get("payPeriod"));
		assertEquals("4000123412341234", crf.get("creditNo"));
		assertEquals("1000.00", crf.get("refundPremium"));
		assertEquals("N", crf.get("status"));
		assertFalse(crf.next());
	}
}
