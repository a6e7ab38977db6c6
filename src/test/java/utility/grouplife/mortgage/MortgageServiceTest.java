package utility.grouplife.mortgage;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.api.extension.ExtendWith;

import insure.RiderType;
import layout.bean.BeanRecord;
import layout.grouplife.mortgage.Rcert;
import layout.grouplife.mortgage.Rmortpolicy;
import manit.Record;
import utility.cfile.TestStore;

/** The consumer-finance prices, the sums and the record layouts MortgageService rests on. */
@ExtendWith(TestStore.Home.class)
class MortgageServiceTest {
	@BeforeAll
	static void store() {
		TestStore.put("plan@insure", "planCode=CF01", "name=Credit life", "issueDate=25600101", "minAge=20",
				"maxAge=60", "endowYear=5", "payYear=5");
		TestStore.put("rider@insure", "riderType=T01", "fullName=Disability", "kind=TPD");
		TestStore.put("rider@insure", "riderType=H01", "fullName=Hospital", "kind=HB");
		TestStore.put("planrider@insure", "planCode=CF01", "pack=01", "seq=1", "riderType=" + RiderType.LIFE,
				"sum=100000");
		TestStore.put("planrider@insure", "planCode=CF01", "pack=01", "seq=2", "riderType=T01", "sum=100000",
				"premium=120");
		TestStore.put("planrider@insure", "planCode=CF01", "pack=01", "seq=3", "riderType=H01", "sum=500",
				"premium=80.40");
		TestStore.put("rate@insure", "kind=P", "code=CF01", "mode=1", "age=20", "rate=3.5");
	}

	@Test
	void aConsumerFinancePackageIsPricedByCoverInWholeBaht() {
		String[] all = MortgageService.getAllConsumerFinance("CF01", "1", "35", "M", "01", "1", "00000001");
		assertEquals(23, all.length);
		// life 100000 x 3.5 / 1000 = 350, TPD 120, HB 80: total 550
		assertEquals("550", all[0]);
		assertArrayEquals(new String[] {"350", "120", "100000", "100000"}, new String[] {all[1], all[2], all[7], all[8]});
		assertArrayEquals(new String[] {"80", "500"}, new String[] {all[19], all[21]});
		assertEquals("0", all[3]);
		assertArrayEquals(all, MortgageService.getAllConsumerFinance("CF01", "1", "35", "M", "01", "2"));
		assertNull(MortgageService.getAllConsumerFinance("ZZ99", "1", "35", "M", "01", "1"));
	}

	@Test
	void mainPricesANissanLoanFromItsRate(@TempDir java.nio.file.Path home) throws Exception {
		String classHome = System.getProperty("masic.home");
		TestStore.home(home);
		try {
			TestStore.put("premrate@mortgage", "type=L", "rate=13", "age=35", "sex=M", "term=48", "premrate=12.5000");
			// 500000 grown by the interest factor 2.68 to 1340000, at 12.5 a thousand
			String out = utility.cfile.TestPrograms.run(home, null, MortgageService.class, "LE05", "L", "0", "0", "0", "35", "M", "48",
					"500000", "0", "0", "3.5", "Y", "7", "N");
			assertTrue(out.contains("totprem  = 000016750") && out.contains("lifesum  = 001523379"), out);
		} finally {
			TestStore.home(java.nio.file.Path.of(classHome));
		}
	}

	@Test
	void theSumsDoNotDependOnHowThePremiumIsPaid() {
		// a TITUS plan (ML30), its sums worked out from the loan
		String life = MortgageService.getLifeSum("ML30", "X", "01", "05", "100000", "2000", "5", "1", "7", "0", "0");
		assertEquals(life, MortgageService.getLifeSum("ML30", "X", "01", "05", "100000", "2000", "5", "1", "7", "0", "0", "Y"));
		assertEquals(MortgageService.getSMI("ML30", "X", "01", "05", "100000", "2000", "5", "1", "7", "0", "0"),
				MortgageService.getSMI("ML30", "X", "01", "05", "100000", "2000", "5", "1", "7", "0", "0", "N"));
	}

	@Test
	void recordsOfTheTasksKeepTheSchemaLayoutWhenDefinedAgain() {
		Record file = new Record();
		file.setLayout(BeanRecord.layout("mortpolicy@mortgage"));
		file.setBuffer();
		file.set("policyNo", "R901");
		file.set("type", "A");
		file.set("rate", "02");
		Rmortpolicy r = new Rmortpolicy();
		r.defineLayout(); // as MortgageService does before putBytes
		r.putBytes(file.getBytes());
		assertEquals("A", r.get("type"));
		assertEquals("02", r.get("rate"));
		Record cert = new Rcert();
		assertArrayEquals(BeanRecord.layout("cert@mortgage").fieldName(), cert.layout().fieldName());
		assertEquals(BeanRecord.layout("cert@mortgage").size(), cert.layout().size());
	}
}
