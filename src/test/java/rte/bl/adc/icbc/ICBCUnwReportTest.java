package rte.bl.adc.icbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import utility.cfile.TestPrograms;
import utility.cfile.TestStore;
import utility.support.DateInfo;

/** The day's underwriting text file of the ICBC channel: submitted, issued and withdrawn cases, one line each. */
@ExtendWith(TestStore.Home.class)
class ICBCUnwReportTest {
	@TempDir
	Path work;

	@Test
	void theFileHasALineForEachCaseOfTheDayWithItsStatus() throws Exception {
		assumeFalse(DateInfo.isHoliday(DateInfo.sysDate()), "the report writes nothing on a holiday");
		TestStore.put("plan@insure", "planCode=GNU2", "endowYear=10");
		TestStore.put("distributor@cunderwrite", "salesID=B070000011", "parentStrID=B07000012V", "employeeID=0012345678");
		TestStore.empty("nbrider@cbranch", "billpayment@adc", "delivery@adc");
		String[][] cases = { { "T7000001", "25691216", "00000000", "00000000" }, { "T7000003", "25691201", "25691205", "25691216" } };
		for (String[] c : cases) {
			TestStore.put("bankmovement@adc", "bankCode=070", "tempPolicyNo=" + c[0], "submitApp=" + c[1], "approveDate=" + c[2],
					"cancelDate=" + c[3], "paymentDate=" + c[1]);
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + c[0], "salesID=B070000011", "planCode=GNU2",
					"totalPremium=5000", "effectiveDate=" + c[2], "policyNo=" + c[0].replace('T', 'P'));
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=" + c[0], "preName=001", "firstName=WANG", "lastName=FANG", "age=30");
		}
		TestPrograms.run(Path.of(System.getProperty("masic.home")), work, ICBCUnwReport.class, "25691216", "N");
		List<String> lines = Files.readAllLines(work.resolve("TL_UI16122026.txt"));
		assertEquals(3, lines.size());
		assertEquals("T7000001||SUBMIT|001|012345678|BRANCH", lines.get(1).replaceAll("^.*\\|(T7000001)\\|([^|]*)\\|[^|]*\\|(SUBMIT)\\|[^|]*\\|(.*)\\|00000000$", "$1|$2|$3|$4"));
		assertEquals("P7000003|20261205|WITHDRAW|20361205", lines.get(2).replaceAll("^.*\\|(P7000003)\\|([^|]*)\\|(WITHDRAW)\\|[^|]*\\|[^|]*\\|[^|]*\\|[^|]*\\|(.*)$", "$1|$2|$3|$4"));
	}
}
