package rte.bl.adc.service.cancelrefund;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;

/** The application details that a cancel-and-refund request of a new case shows. */
class SearchDataForNBTest {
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
	void detailsOfTheApplicationOfThePlanAskedFor() {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=VK000001", "planCode=ML01", "mode=0", "caseOwnerBranch=101",
				"effectiveDate=25691201");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=VK000001", "preName=Mrs", "firstName=Malee", "lastName=Jaidee", "idNo=3100100012345");
		Result r = RteHost.run(SearchDataForNB.class.getName(), new String[] {"ML01", "VK000001"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<?> v = (List<?>) r.value();
		assertEquals(List.of("M", "25691201", "0", "101", "3100100012345"), List.of(v.get(0), v.get(2), v.get(3), v.get(4), v.get(5)));
		assertEquals("MrsMalee Jaidee", v.get(1));
		// another plan than the application's: nothing
		assertEquals(0, ((List<?>) RteHost.run(SearchDataForNB.class.getName(), new String[] {"OL01", "VK000001"}).value()).size());
	}
}
