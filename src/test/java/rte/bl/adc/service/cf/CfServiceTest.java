package rte.bl.adc.service.cf;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;
import utility.underwrite.BankAssure;

/** The consumer-finance services: the sellers of a case, and whether an application may be cancelled. */
class CfServiceTest {
	@TempDir
	static Path home;
	static final String BANK = BankAssure.bankCodeFromPlan("GA01");

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UF000001", "policyNo=PF000001", "planCode=GA01", "applicationNo=000000011");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UF000002", "planCode=GA01", "applicationNo=000000012");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UF000003", "planCode=GA01", "applicationNo=000000013");
		TestStore.put("dsubmit@cbranch", "submitNo=SB0000000001", "sequenceRpno=001", "tempPolicyNo=UF000001", "supervisorSalesID=S000000009",
				"supervisorDepositNo=D09", "ownerSalesID=S000000001", "ownerDepositNo=D01");
		TestStore.put("bankmovement@adc", "bankCode=" + BANK, "tempPolicyNo=UF000001", "cancelDate=00000000");
		TestStore.put("bankmovement@adc", "bankCode=" + BANK, "tempPolicyNo=UF000002", "cancelDate=25691201");
		TestStore.put("bankmovement@adc", "bankCode=" + BANK, "tempPolicyNo=UF000003", "cancelDate=25691201");
		TestStore.put("refuse@cunderwrite", "tempPolicyNo=UF000003", "referenceNo=000000013", "cancelDate=25691201");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	@Test
	void salesOfACaseByTempOrPolicyNumber() {
		Result r = RteHost.run(RteGetSalesService.class.getName(), new String[] {"001", BANK, "PF000001"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		String[] s = (String[]) r.value();
		assertArrayEquals(new String[] {"S000000009", "D09", "S000000001", "D01"}, new String[] {s[0].trim(), s[1].trim(), s[2].trim(), s[3].trim()});
		assertTrue(RteHost.run(RteGetSalesService.class.getName(), new String[] {"001", BANK, "UF000002"}).status() != 0);
	}

	@Test
	void applicationIsCancellableUnlessCancelledAndRefused() throws Exception {
		CheckCancelApplication c = new CheckCancelApplication();
		assertTrue(c.checkAppNo("UF000001"));
		assertTrue(c.checkAppNo("UF000002"));
		assertFalse(c.checkAppNo("UF000003"));
		assertFalse(c.checkAppNo("UF000009"));
	}
}
