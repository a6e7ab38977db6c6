package rte.bl.adc.preunderwriting;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.rte.Result;
import utility.cfile.TestStore;
import utility.underwrite.BankAssure;
import utility.rteutility.PublicRte;

/** The co-operative lists of the pre-underwriting site: the branches to pick from and a co-operative's plans. */
class CoopLookupTasksTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("bankbranch@adc", "bankCode=034", "bankBranchCode=00010", "bankBranchName=KORAT");
		TestStore.put("bankbranch@adc", "bankCode=071", "bankBranchCode=00020", "bankBranchName=OTHER BANK");
		TestStore.put("bankbranchT@adc", "bankCode=908", "bankBranchCode=00001", "bankBranchName=HEAD");
		TestStore.put("bankbranchT@adc", "bankCode=908", "bankBranchCode=00002", "bankBranchName=COOP KHONKAEN");
		TestStore.put("cooptliplan@adc", "coopCode=00002", "planCode=PL04");
		TestStore.put("cooptliplan@adc", "coopCode=00003", "planCode=PL06");
		TestStore.put("plan@insure", "planCode=PL04", "name=Loan protection");
	}

	@AfterAll
	static void done() {
		TestStore.clear();
	}

	static Object run(String task, Object param) {
		Result r = PublicRte.getResult("adc", "rte.bl.adc.preunderwriting." + task, param);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		return r.value();
	}

	@Test
	void cooptliBranchListsTheBanksBranchesAndTheCoopsButItsHead() {
		List<?> l = (List<?>) run("GetCooptliBranch", "034");
		String s = "";
		for (Object o : l)
			s += ((String[]) o)[0] + " " + ((String[]) o)[1].trim() + ",";
		assertEquals("00010 KORAT,00002 COOP KHONKAEN,", s);
	}

	@Test
	void cooptliPlanListsTheCoopsPlansWithTheirNames() {
		List<?> l = (List<?>) run("GetCooptliPlan", "00002");
		assertEquals(1, l.size());
		String[] p = (String[]) l.get(0);
		assertEquals("PL04 PL04", p[0].trim() + " " + p[1].trim());
		assertEquals(BankAssure.chTHPlanName("908", "PL04"), p[2]);
		assertEquals(true, p[2].length() > 0);
	}
}
