package rte.bl.adc.report.tlp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.M;
import utility.cfile.TestPrograms;
import utility.cfile.TestStore;
import utility.support.DateInfo;
import utility.underwrite.bankassurecomps.PartnerConfig;

/** The partner billing helpers run as programs: the billing day check and an approved loan's fields. */
@ExtendWith(TestStore.Home.class)
class TlpLookupJobsTest {
	static Path home() {
		return Path.of(System.getProperty("masic.home"));
	}

	@Test
	void billingConditionLetsOricoBillOnTheLastWorkingDayBeforeItsFirstOfTheMonth() throws Exception {
		String today = M.sysdate();
		String target = today.substring(0, 6) + "01";
		if (today.substring(6).compareTo("01") > 0)
			target = DateInfo.nextMonth(target, 1);
		// every day after today up to ORICO's billing day is a holiday, so today is the day to bill (unless a weekend)
		for (String d = M.nextdate(today, 1); d.compareTo(target) <= 0; d = M.nextdate(d, 1))
			TestStore.put("holi" + d.substring(0, 4) + "@cbranch", "zone=H", "monthOfYear=" + d.substring(4, 6), "dayOfMonth=" + d.substring(6));
		TestStore.empty("holi" + today.substring(0, 4) + "@cbranch");
		String out = TestPrograms.run(home(), null, BillingCondition.class, PartnerConfig.ORICO);
		int day = DateInfo.dayOfWeek(today);
		String first = DateInfo.nextMonth(today.substring(0, 6) + "01", -1);
		assertTrue(out.contains("running status : " + (day != 1 && day != 7)), out);
		assertTrue(out.contains("start date : " + first) && out.contains("end date   : " + DateInfo.lastDayOfMonth(first)), out);
	}

	@Test
	void getApproveLoanDataGivesTheActiveLoanOfTheContractAndItsAddress() throws Exception {
		TestStore.empty("nbapplication@cbranch", "bankmovement@adc");
		// a cancelled-before (D) loan and the active (N) one of the contract that the program asks for
		TestStore.put("approveloan@adc", "bankCode=905", "loanID=L000000001", "loanContractNo=NHP7265553", "status=D", "planCode=PL01");
		TestStore.put("approveloan@adc", "bankCode=905", "loanID=L000000002", "loanContractNo=NHP7265553", "status=N", "planCode=PL01");
		TestStore.put("approveloanaddress@adc", "bankCode=905", "loanID=L000000001", "address1=1 OLD ROAD");
		TestStore.put("approveloanaddress@adc", "bankCode=905", "loanID=L000000002", "address1=99 SILOM ROAD");
		assertEquals(List.of("L000000002", "L000000002"),
				List.of(TestPrograms.run(home(), null, GetApproveLoanData.class, "loanID").trim().split("\\s+")));
	}

	@Test
	void getApproveLoanDataFindsNoLoanOfTheContractWhenSwitchedToACareTypeItHasNone() {
		TestStore.empty("nbapplication@cbranch", "bankmovement@adc");
		// the contract has a credit-care loan only
		TestStore.put("approveloan@adc", "bankCode=905", "loanID=L000000003", "loanContractNo=NHP7265554", "status=N", "planCode=PL01");
		TestStore.put("approveloanaddress@adc", "bankCode=905", "loanID=L000000003", "address1=5 SATHORN ROAD");
		GetApproveLoanData getAp = new GetApproveLoanData();
		assertEquals("PL01", getAp.getPlanCode("905", "NHP7265554"));
		getAp.setActiveCareType(GetApproveLoanData.HEALTH_CARE);
		assertEquals("", getAp.getPlanCode("905", "NHP7265554"));
		assertEquals("", getAp.getAddressField("905", "NHP7265554", "address1"));
	}
}
