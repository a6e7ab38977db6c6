package rte.bl.adc.preunderwriting;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

/** The developers' try-out of the pre-underwriting history (ZTestPUNW). */
@ExtendWith(TestStore.Home.class)
class PunwTryoutJobsTest {
	@Test
	void zTestPUNWFindsTheForeignersLatestPaidApplication() throws Exception {
		TestStore.empty("person@mstperson", "punwcase@adc");
		String[][] apps = { { "UF000001", "000000501", "25680401" }, { "UF000002", "000000502", "25680501" } };
		for (String[] a : apps) {
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=" + a[0], "birthDate=25200101", "idNo=USAA1234567", "firstName=JOHN");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + a[0], "yymm=6804", "applicationNo=" + a[1], "planCode=GA01",
					"payDate=" + a[2]);
		}
		String out = TestPrograms.run(Path.of(System.getProperty("masic.home")), null, ZTestPUNW.class, "04", "USA", "A1234567");
		assertTrue(out.contains("latest temp:UF000002") && !out.contains("Error"), out);
	}
}
