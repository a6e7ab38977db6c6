package rte.bl.adc;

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
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/** Pay-ins waiting for their application: totalled for a case, and matched to it. */
class WaitMatchTasksTest {
	@TempDir
	static Path home;
	static final String BANK = BankAssure.BAY;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.empty("applinker@adc", "payinapproveloan@adc");
		TestStore.put("approveloan@adc", "bankCode=" + BANK, "loanID=L000000001", "tempPolicyNo=W0000001");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=W0000001", "yymm=6406", "applicationNo=000000601",
				"planCode=ML21", "caseOwnerBranch=805");
		for (String[] p : new String[][] {{"000000000031", "300", "00000000"}, {"000000000032", "200", ""},
				{"000000000033", "900", "25640601"}}) {
			TestStore.put("waitmatching@adc", "bankCode=" + BANK, "transType=P", "transID=" + p[0], "tempPolicyNo=W0000001");
			TestStore.put("payin@adc", "bankCode=" + BANK, "transID=" + p[0], "amount=" + p[1], "matchedDate=" + p[2],
					"branchTL=805");
		}
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	@Test
	void waitingPayInsOfACaseAreTotalledLeavingMatchedOnesOut() {
		Result r = RteHost.run("rte.bl.adc.RteGetWaitMatch", "W0000001");
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals(500, Double.parseDouble(r.value().toString().trim()), 0.001);
		assertEquals("0", RteHost.run("rte.bl.adc.RteGetWaitMatch", "W0000009").value());
	}

	@Test
	void matchPaymentDatesTheWaitingPayInsOfACase() {
		MatchPayment.main(new String[] {"805", BANK, "W0000001", "A", "00001234"});
		Mrecord w = CFile.opens("waitmatching@adc");
		assertTrue(w.equal(BANK + "P" + "000000000031"));
		assertEquals(DateInfo.sysDate(), w.get("matchedDate"));
		assertTrue(w.equal(BANK + "P" + "000000000033"));
		assertEquals("", w.get("matchedDate").trim());
	}
}
