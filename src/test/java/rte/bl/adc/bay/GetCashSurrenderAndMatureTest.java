package rte.bl.adc.bay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import utility.cfile.CFile;

/** The cash a surrender, a maturity and a claim pay, as the data marts add up the day's transactions. */
class GetCashSurrenderAndMatureTest {
	@TempDir
	Path home;

	@Test
	void surrenderAndMaturity() throws Exception {
		System.setProperty("masic.home", home.toString());
		Mrecord m = CFile.openbuild("ordmast@mstpolicy");
		master(m, "70000005", "#", "25670304"); // a Monday
		master(m, "70000006", "M", "25670305");
		trans("srtran25670304", "70000005", "surAmount", "20000", "premiumInterest", "150");
		trans("svdp25670304", "70000005", "amount", "3000", "interest", "50");
		trans("lnrtrn25670304", "70000005", "loanAmount", "5000", "interest", "100");
		trans("svdepm25670304", "70000005", "totalPremium", "1000", "premiumInterest", "20");
		Mrecord pc = CFile.openbuild("paycmastord@mstpolicy");
		pc.set(' ');
		pc.set("policyNo", "70000005");
		pc.set("payYear", "03");
		pc.set("payDate", "25670101");
		pc.set("payFlag", "2");
		pc.set("amount", "5000");
		pc.set("interest", "120");
		assertTrue(pc.insert());
		Mrecord rc = CFile.openbuild("orctrl@receipt");
		rc.set(' ');
		rc.set("rpNo", "A00000000009");
		rc.set("policyNo", "70000005");
		rc.set("payPeriod", "0201"); // due 25670401, paid ahead of the surrender
		rc.set("premium", "1200");
		rc.set("currentStatus", "P");
		assertTrue(rc.insert());
		Mrecord mt = CFile.openbuild("mattran25670305@srvservice");
		mt.set(' ');
		mt.set("policyType", "O");
		mt.set("policyNo", "70000006");
		mt.set("transDate", "25670305");
		for (String[] f : new String[][] {{"matAmount", "100000"}, {"sum", "100000"}, {"couponAmount", "5000"},
				{"dividendAmount", "0"}, {"riderAmount", "2000"}, {"interest", "30"}})
			mt.set(f[0], f[1]);
		assertTrue(mt.insert());
		trans("lnrtrn25670305", "70000006", "loanAmount", "1000", "interest", "10");

		assertTrue(m.equal("70000005"));
		// 20000 + 150 + 3000 + 50 - 5000 + 100 - 1000 + 20 + (5000 + 120) + 1200
		assertEquals("23640.00", new GetCashSurrenderValue("70000005", m.copy()).getData());
		assertTrue(m.equal("70000006"));
		// 100000 + 5000 + 0 + 2000 + 30 - 1000 + 10
		assertEquals("106040.00", new GetCashMature("70000006", m.copy()).getData());
		assertTrue(m.equal("70000005"));
		assertThrows(Exception.class, () -> new GetCashMature("70000005", m.copy()).getData());
	}

	@Test
	void deathClaimPaysItsApprovedRowsWithDeductionsDebtsAndInterest() throws Exception {
		System.setProperty("masic.home", home.toString());
		Mrecord m = CFile.openbuild("ordmast@mstpolicy");
		master(m, "70000007", "D", "25670310");
		put("claim", "claimType=D", "mstType=O", "policyNo=70000007", "sectionCode=01", "orderNo=000001",
				"receiveyyyymm=256703", "okDate=25670312");
		put("claim", "claimType=D", "mstType=O", "policyNo=70000007", "sectionCode=01", "orderNo=000002",
				"receiveyyyymm=256703", "okDate=00000000");
		put("dthordo6703", "sectionCode=01", "orderNo=000001", "policyNo=70000007", "accidentDate=25670301",
				"receiveDate=25670305", "payLifeSum=100000", "payRiderSum=5000", "interestClaim=200");
		put("dthordo6703", "sectionCode=01", "orderNo=000002", "policyNo=70000007", "accidentDate=25670301",
				"receiveDate=25670306", "payLifeSum=999999");
		put("dedu6703", "claimType=D", "policyNo=70000007", "accidentDate=25670301", "receiveDate=25670305",
				"deductAmount=1000");
		put("ddbordo6703", "policyNo=70000007", "receiveDate=25670305", "debtFlag=0", "amount=300");
		put("ddbordo6703", "policyNo=70000007", "receiveDate=25670305", "debtFlag=1", "amount=50");
		put("interest6703", "sectionCode=01", "orderNo=000001", "claimType=D", "mstType=O", "policyNo=70000007",
				"interestAmount=70");
		assertTrue(m.equal("70000007"));
		// 100000 + 5000 + 200 - 1000 + 300 - 50 + 70; the row not yet approved adds nothing
		assertEquals("104520.00", new GetCashClaim("70000007", m.copy()).getData());
		assertEquals("0.00", new GetCashClaim("70000099", null).getData());
	}

	private static void put(String file, String... fields) {
		utility.cfile.TestStore.put(file + "@cclaim", fields);
	}

	private static void master(Mrecord m, String policyNo, String status, String date) {
		m.set(' ');
		m.set("policyNo", policyNo);
		m.set("mode", "1");
		m.set("effectiveDate", "25660401");
		m.set("policyStatus1", status);
		m.set("policyStatusDate1", date);
		assertTrue(m.insert());
	}

	private static void trans(String file, String policyNo, String amount, String a, String interest, String i) {
		Mrecord t = CFile.openbuild(file + "@srvservice");
		t.set(' ');
		t.set("policyType", "O");
		t.set("policyNo", policyNo);
		t.set("transDate", file.substring(file.length() - 8));
		t.set(amount, a);
		t.set(interest, i);
		assertTrue(t.insert());
	}
}
