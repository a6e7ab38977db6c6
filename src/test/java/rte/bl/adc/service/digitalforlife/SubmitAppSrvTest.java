package rte.bl.adc.service.digitalforlife;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.underwrite.ProcessID;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/** An e-application handed in: the submit date on the bank movement, the receipt number on the application, and the job that fetches it. */
class SubmitAppSrvTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UD000001", "yymm=6912", "applicationNo=691200077", "salesID=2500000001");
		TestStore.put("distributor@cunderwrite", "salesID=2500000001", "strID=A025000001", "parentStrID=B" + BankAssure.BAY + "00101V");
		TestStore.put("bankmovement@adc", "bankCode=" + BankAssure.BAY, "tempPolicyNo=UD000001", "submitApp=00000000");
		TestStore.put("appln6912@cunderwrite", "applicationNo=691200077", "tempPolicyNo=UD000001");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static String field(String file, String key, String name) {
		Mrecord r = CFile.opens(file);
		assertTrue(r.equal(key), file + " " + key);
		String v = r.get(name).trim();
		r.close();
		return v;
	}

	@Test
	void submitStampsTheDateTheReceiptAndQueuesTheJob() {
		Result r = RteHost.run(SubmitAppSrv.class.getName(), new String[] {"UD000001", "RP0000009999XX"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals(DateInfo.sysDate(), field("bankmovement@adc", BankAssure.BAY + "UD000001", "submitApp"));
		assertEquals("RP0000009999", field("nbapplication@cbranch", "UD000001", "tempRpNo"));
		assertEquals("RP0000009999", field("appln6912@cunderwrite", "691200077", "tempRpNo"));
		assertEquals(ProcessID.GET_EAPP, field("job6912@cunderwrite", "691200077", "processNo"));
		assertTrue(RteHost.run(SubmitAppSrv.class.getName(), new String[] {"UD01", "RP1"}).status() != 0);
	}
}
