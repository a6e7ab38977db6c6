package rte.bl.adc.report;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;

/**
 * The matched-premium report of a teller branch and bank: a row a pay-in, card payment and bill
 * payment matched in the range, with the case, its insured, branch, premium due and the amount paid.
 */
class MatchPremiumReportTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("payin@adc", "bankCode=022", "transID=P00000000001", "tempPolicyNo=T0000001", "branchTL=804",
				"payDate=25690110", "matchedDate=25690111", "amount=1500.00");
		TestStore.put("payin@adc", "bankCode=022", "transID=P00000000002", "tempPolicyNo=T0000001", "branchTL=804",
				"payDate=25690301", "matchedDate=25690302", "amount=1.00");
		TestStore.put("prepaidcredit@adc", "bankCode=022", "transID=C00000000001", "tempPolicyNo=T0000001", "branchTL=804",
				"matchedDate=25690112", "amount=100.00");
		TestStore.put("billpayment@adc", "bankCode=022", "transID=B00000000001", "tempPolicyNo=T0000002", "branchTL=804",
				"matchedDate=25690113", "amount=200.00");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "yymm=6901", "applicationNo=690100001", "salesID=2200000001",
				"planCode=GA03");
		TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=T0000001", "faxApp=25690105", "submitApp=25690107");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=T0000001", "preName=001", "firstName=Malee", "lastName=Dee");
		TestStore.put("distributor@cunderwrite", "salesID=2200000001", "strID=A022000001", "parentStrID=B02200101V");
		TestStore.put("distributor@cunderwrite", "salesID=2200000010", "strID=B02200101V", "firstName=Silom");
		TestStore.put("appln6901@cunderwrite", "applicationNo=690100001", "tempPolicyNo=T0000001", "lifeSum=000100000",
				"totalPrem=000001600", "underwriter=", "attachment=N");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	@Test
	void matchPremiumListsThePaymentsMatchedInTheRangeWithTheirCase() {
		Result r = RteHost.run("rte.bl.adc.report.RteRptMatchPremium", new String[] {"804", "022", "25690101", "25690131"});
		assertEquals(0, r.status(), "" + r.value());
		List<?> l = (List<?>) r.value();
		assertEquals(3, l.size());
		Map<?, ?> pay = (Map<?, ?>) l.get(0);
		assertEquals("25690111", pay.get("matchedDate"));
		assertEquals("25690105", pay.get("submitDate"));
		assertEquals("Malee", ((String) pay.get("fname")).trim());
		assertEquals("Silom", ((String) pay.get("branchName")).trim());
		assertEquals("-100.00", pay.get("diff"));
		assertEquals("100.00", ((Map<?, ?>) l.get(1)).get("paid"));
		// a bill payment of a case not on file keeps the defaults
		assertEquals("00000000", ((Map<?, ?>) l.get(2)).get("tempPolicyNo"));
	}
}
