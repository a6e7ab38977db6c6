package rte.bl.adc.service.printing.receipt.mortgage;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;

/** The receipt data of a mortgage policy: from the daily file of the month of its policy date. */
class RteReceiptDataGetterTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	@Test
	void receiptOfThePolicyWithTheAgentSpelledOutAndNoneWithoutNumber() {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UM000001", "policyNo=M0000001", "policyDate=25691205");
		TestStore.put("daily256912@cunderwrite", "policyNo=M0000001", "branch=001", "agent=12345678", "rpNo=R00000000001",
				"cheque=1", "tempRpNo=T00000000001");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UM000002", "policyNo=M0000002", "policyDate=25691205");
		TestStore.put("daily256912@cunderwrite", "policyNo=M0000002", "branch=001", "agent=12345678", "rpNo=000000000000");
		Result r = RteHost.run(RteReceiptDataGetter.class.getName(), "M0000001");
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertArrayEquals(new String[] {"R00000000001", "[001]123-4567-8", "1", "T00000000001"}, (String[]) r.value());
		assertTrue(RteHost.run(RteReceiptDataGetter.class.getName(), "M0000002").status() != 0);
	}
}
