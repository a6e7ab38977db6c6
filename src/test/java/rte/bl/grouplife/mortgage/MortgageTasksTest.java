package rte.bl.grouplife.mortgage;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import utility.cfile.TestStore;
import utility.grouplife.mortgage.MortgageService;

/** The group-life tasks as MortgageService calls them: a policy and its certificates, rates. */
@ExtendWith(TestStore.Home.class)
class MortgageTasksTest {
	@BeforeAll
	static void store() {
		TestStore.put("mortpolicy@mortgage", "policyNo=ML85", "name=HOME LOAN", "type=1", "rate=05");
		TestStore.put("cert@mortgage", "policyNo=ML85", "certNo=00000123", "appNo=000100000001", "certyyyymm=256901",
				"age=35", "effectiveDate=25660115", "period=10", "lifeSum=001000000");
		TestStore.put("certrider@mortgage", "policyNo=ML85", "certNo=00000123", "riderType=M06", "sum=000200000");
		TestStore.put("app256901@mortgage", "policyNo=ML85", "appNo=000100000001", "idNo=1234567890123", "sex=M",
				"accidentSum=000300000");
		TestStore.put("premrate@mortgage", "type=1", "rate=05", "age=35", "sex=M", "term=10", "premrate=55.1234");
		for (String[] r : new String[][] { { "surrate", "120.5" }, { "surtdrate", "10" }, { "suraddrate", "2.5" } })
			TestStore.put(r[0] + "@mortgage", "type=1", "rate=05", "age=35", "sex=M", "term=10", "year=03",
					r[0] + "=" + r[1]);
		for (String y : new String[] { "01", "02" })
			TestStore.put("claimrate@mortgage", "type=1", "rate=05", "term=10", "year=" + y, "month=001",
					"claimrate=" + y);
	}

	@Test
	void policyAndCertificates() {
		assertEquals("HOME LOAN", MortgageService.accessMortPolicy("EQUAL", "ML85").get("name").trim());
		assertNull(MortgageService.accessMortPolicy("EQUAL", "ML99"));
		Vector pols = MortgageService.searchMortPolicy("ML");
		assertEquals("ML85", ((String[]) pols.get(0))[0]);
		Vector riders = MortgageService.searchCertRider("ML85", "00000123");
		assertEquals(1, riders.size());
		assertEquals("M06", ((String[]) riders.get(0))[2]);
		assertEquals("00000123", MortgageService.getCertNoByAppNo("ML85", "000100000001", "1234567890123"));
		assertNull(MortgageService.getCertNoByAppNo("ML85", "000100000001", "9999999999999"));
	}

	@Test
	void ratesAndSurrender() {
		assertEquals("55.1234", MortgageService.getPremiumRate("1", "05", "35", "M", "10"));
		assertArrayEquals(new String[] { "1.0000", "2.0000" }, MortgageService.getRateArray("1", "05", "10"));
		// surrendered in the third policy year: accident sum 300000 / 1000 x 2.5
		assertEquals("750", MortgageService.getSurenderAccident("ML85", "00000123", "25680301"));
		String[] life = (String[]) MortgageService.calcurateSurrender("ML85", "00000123", "25680301").get(0);
		assertArrayEquals(new String[] { "L", "120500" }, life);
	}
}
