package routine.bancassurance.ps1;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class CaseListing_ExcelTest {

	static String[] kase(String submit, String issue, String cancel, String pay) {
		return new String[] { "P101", "00000001", "T001", "1000.00", submit, issue, cancel, pay };
	}

	/** Pending, net issue and net qualified, month to date then year to date, on 25580315. */
	@Test
	void amountsOfACase() {
		String d = "25580315";
		// submitted this month, not issued: pending in both periods
		assertArrayEquals(new String[] { "1000.00", "0", "0", "1000.00", "0", "0" },
				CaseListing_Excel.amounts(kase("25580310", "00000000", "00000000", "00000000"), d));
		// issued in February, paid: counts for the year only; an issue after D is still pending
		assertArrayEquals(new String[] { "0", "0", "0", "0", "1000.00", "1000.00" },
				CaseListing_Excel.amounts(kase("25580201", "25580210", "00000000", "25580211"), d));
		assertArrayEquals(new String[] { "0", "0", "0", "1000.00", "0", "0" },
				CaseListing_Excel.amounts(kase("25580201", "25580320", "00000000", "00000000"), d));
		// issued last year, cancelled this month: taken off both periods; unpaid, not qualified
		assertArrayEquals(new String[] { "0", "-1000.00", "0", "0", "-1000.00", "0" },
				CaseListing_Excel.amounts(kase("25571201", "25571210", "25580305", "00000000"), d));
	}
}
