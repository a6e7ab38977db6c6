package rte.bl.adc.report.uob;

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
 * The UOB reports: the year to date summary of cases submitted (by fax date when faxed, else by
 * submit date), issued and cancelled after issue, for the year and each month.
 */
class UobReportsTest {
	@TempDir
	static Path home;

	static void movement(String n, String submit, String fax, String issue, String cancel) {
		TestStore.put("bankmovement@adc", "bankCode=024", "tempPolicyNo=T000000" + n, "submitApp=" + submit, "faxApp=" + fax,
				"issueDate=" + issue, "cancelDate=" + cancel, "paymentDate=00000000", "queueDate=00000000",
				"deliverDate=00000000", "returnDate=00000000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T000000" + n, "totalPremium=000001500", "mode=1",
				"applicationNo=69010000" + n, "salesID=0240000001", "yymm=6901");
	}

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.empty("nbinsured@cbranch", "ordmast@mstpolicy", "bankappdetail@adc", "name@mstperson",
				"person@mstperson", "bankbranch@adc", "address@mstperson", "nbaddress@cbranch", "telephone@mstperson",
				"nbtelephone@cbranch", "nbperson@cbranch", "billpayment@adc", "payin@adc", "prepaidcredit@adc", "email@mstperson",
				"nbrider@cbranch", "reservedpolicy@adc");
		TestStore.put("distributor@cunderwrite", "salesID=0240000001", "strID=A024000001", "parentStrID=B02400101V");
		TestStore.put("distributor@cunderwrite", "salesID=0240000010", "strID=B02400101V", "parentStrID=D024AREA01", "firstName=Sathorn");
		TestStore.put("distributor@cunderwrite", "salesID=0240000020", "strID=D024AREA01", "parentStrID=R024000000");
		movement("1", "25690110", "00000000", "25690120", "00000000");
		movement("2", "25690206", "25690205", "00000000", "00000000");
		movement("3", "25690115", "00000000", "25690116", "25690301");
		movement("4", "25690310", "00000000", "00000000", "25690312"); // cancelled before issue
		movement("5", "25690401", "00000000", "00000000", "00000000"); // after the report date
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	@Test
	void detailListsTheMonthsSubmittedAndCancelledCases() {
		Result r = RteHost.run("rte.bl.adc.report.uob.RteRptDetail", "25690315");
		assertEquals(0, r.status(), "" + r.value());
		List<?>[] d = (List<?>[]) r.value();
		assertEquals(1, d[0].size());
		Map<?, ?> sub = (Map<?, ?>) d[0].get(0);
		assertEquals("25690310", sub.get("submitDate"));
		assertEquals("690100004", sub.get("appNo"));
		assertEquals("Sathorn", ((String) sub.get("branchName")).trim());
		assertEquals(1, d[1].size());
		assertEquals("25690301", ((Map<?, ?>) d[1].get(0)).get("cancelDate"));
	}

	@Test
	void dailySummaryCountsTheYearsCasesByMonth() {
		Result r = RteHost.run("rte.bl.adc.report.uob.RteRptDaily", "25690315");
		assertEquals(0, r.status(), "" + r.value());
		List<?> l = (List<?>) r.value();
		assertEquals(13, l.size());
		Map<?, ?> year = (Map<?, ?>) l.get(0), jan = (Map<?, ?>) l.get(1), feb = (Map<?, ?>) l.get(2), mar = (Map<?, ?>) l.get(3);
		assertEquals("4", year.get("subCase"));
		assertEquals("2", year.get("issCase"));
		assertEquals("1", year.get("canCase"));
		assertEquals("2", jan.get("subCase"));
		assertEquals("1", feb.get("subCase"));
		assertEquals("2", jan.get("issCase"));
		assertEquals("1", mar.get("canCase"));
		assertEquals("6000", year.get("subApi")); // four cases of 1,500 a year
	}

	@Test
	void pendingByAreaCountsThePendingCasesOfTheirArea() {
		// T0000002, faxed and not issued, waits for its premium (PS) in area AREA01, a Bangkok area
		TestStore.put("banktrans2569@adc", "policyRef=T0000002", "seqNo=001", "transType=PD", "transCode=PS");
		TestStore.empty("appln6901@cunderwrite", "job6901@cunderwrite", "appbookdetail6901@cunderwrite", "appothertext6901@cunderwrite",
				"bookdetail2569@cunderwrite");
		Result r = RteHost.run("rte.bl.adc.report.uob.RteRptPendingByArea", "");
		assertEquals(0, r.status(), "" + r.value());
		Object[] o = (Object[]) r.value();
		Map<?, ?> type = (Map<?, ?>) o[0], area = (Map<?, ?>) ((List<?>) o[1]).get(0);
		assertEquals("1|1500", type.get("insCase") + "|" + type.get("insBkk"));
		assertEquals("AREA01|1", area.get("area") + "|" + area.get("insCase"));
	}
}
