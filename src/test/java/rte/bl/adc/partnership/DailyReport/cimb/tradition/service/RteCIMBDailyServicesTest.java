package rte.bl.adc.partnership.DailyReport.cimb.tradition.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import layout.bean.bancamodel.cimb.dailyreport.CallServiceBean;
import layout.bean.bancamodel.cimb.dailyreport.RetrieveResultBean;
import layout.bean.cimb.PreferzoneBean;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;

class RteCIMBDailyServicesTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("preferzone@cimb", "zoneCode=Z02", "zoneName=South");
		TestStore.put("preferzone@cimb", "zoneCode=Z01", "zoneName=North");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	@Test
	void cimbDailyServicesGiveTheZonesOfTheDailyReportScreen() {
		CallServiceBean call = new CallServiceBean();
		call.setServiceName("GET_ZONE_LIST_SERVICE");
		Result r = RteHost.run("rte.bl.adc.partnership.DailyReport.cimb.tradition.service.RteCIMBDailyServices", call);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		String z = "";
		for (Object o : (List<?>) r.value())
			z += ((PreferzoneBean) o).getZoneCode() + "=" + ((PreferzoneBean) o).getZoneName().trim() + " ";
		assertEquals("Z01=North Z02=South ", z);
	}
	@Test
	void exportCountsTheRangeAndTheLastDayApart() {
		TestStore.put("distributor@cunderwrite", "salesID=C804000005", "strID=C804000005", "parentStrID=B02200105",
				"employeeID=2212355");
		TestStore.put("branch@cimb", "branchCode=00105", "branchName=SATHORN", "regionCode=B01");
		TestStore.put("region@cimb", "regionCode=B01");
		TestStore.put("preferbranch@cimb", "branchCode=00105", "zoneCode=001");
		TestStore.put("preferzone@cimb", "zoneCode=001", "zoneName=Zone One");
		// UI000051 submitted on the last day; UI000052 submitted on the 10th and issued on the last day
		String[][] cases = { { "UI000051", "25691216", "00000000", "D", "" }, { "UI000052", "25691210", "25691216", "M", "P0000052" } };
		for (String[] c : cases) {
			TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=" + c[0], "submitApp=" + c[1], "paymentDate=" + c[1],
					"issueDate=" + c[2], "approveDate=" + c[2], "cancelDate=00000000");
			TestStore.put("nbapplication@cimb", "tempPolicyNo=" + c[0], "yymm=6912", "applicationNo=804" + c[0].substring(2) + "0",
					"caseOwnerBranch=00105", "salesID=C804000005", "originSalesID=C804000005", "planCode=GE01", "totalPremium=12000",
					"firstPay=1", "mode=0", "applicationStatus=" + c[3], "policyNo=" + c[4]);
			TestStore.put("pay_dsubmit@cimb", "submitNo=8040000000" + c[0].substring(6), "tempPolicyNo=" + c[0], "payPeriod=0101",
					"sysDate=" + c[1], "payDate=" + c[1], "planCode=GE01", "premium=12000");
			TestStore.put("appln6912@cunderwrite", "applicationNo=804" + c[0].substring(2) + "0", "tempPolicyNo=" + c[0], "planCode=GE01");
		}
		TestStore.empty("dsubmit@cbranch", "employee@cimb", "prefer@cimb", "sellerposition@cimb", "staff@cimb", "scbranch@salesco",
				"scperson@salesco", "scstruct@salesco", "cancel804@cunderwrite", "refuse@cunderwrite", "nbrider@cimb", "nbinsured@cimb",
				"ordmast@mstpolicy", "closebranch@adc", "nbapplication@cbranch", "job6912@cunderwrite", "dailynb@adc", "movesale@adc");
		CallServiceBean call = new CallServiceBean();
		call.setServiceName("EXPORT_REPORT_SERVICE");
		call.setZone("ALL"); call.setRegion("ALL"); call.setBranch("ALL"); call.setPlan("GE01");
		call.setStartDate("25691201"); call.setEndDate("25691216"); call.setReportGroup("A"); call.setReportProduct("OL");
		RetrieveResultBean b = (RetrieveResultBean) RteHost.run(RteCIMBDailyServices.class.getName(), call).value();
		String month = "", day = "";
		for (String f : new String[] { "submitCaseMTD", "issueCaseMTD", "issueCaseYTD", "concludeCase" }) {
			month += (b.getTempListData().first() ? b.getTempListData().get(f).trim() : "") + " ";
			day += (b.getTempListDataDaily().first() ? b.getTempListDataDaily().get(f).trim() : "") + " ";
		}
		assertEquals("2 1 1 1 | 1 1 0 0 ", month + "| " + day);
	}
}
