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
import utility.cimb.excel.TempList;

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
	@Test
	void exportGivesAClosedBranchsSuccessorOneRowAndAnUnknownSellerNoTeam() {
		TestStore.put("distributor@cunderwrite", "salesID=C804000007", "strID=C804000007", "parentStrID=B02200107", "employeeID=2212357");
		TestStore.put("prefer@cimb", "employeeID=00012357", "preferType=R", "branchCode=00107", "startDate=25600101",
				"endDate=99991231", "parentID=T01");
		TestStore.put("region@cimb", "regionCode=B02");
		TestStore.put("preferzone@cimb", "zoneCode=002", "zoneName=Zone Two");
		// branch 00108 is closed and hands its cases to 00107
		for (String b : new String[] { "00107", "00108" }) {
			TestStore.put("branch@cimb", "branchCode=" + b, "branchName=B" + b, "regionCode=B02");
			TestStore.put("preferbranch@cimb", "branchCode=" + b, "zoneCode=002");
		}
		TestStore.put("closebranch@adc", "bankCode=022", "branchCodeClose=00108", "branchCodeTrans=00107", "currentBrnTrans=00107",
				"transferDate=25600101");
		// UI000062's seller is not in the distributor file
		for (String ui : new String[] { "UI000061", "UI000062" }) {
			String seller = ui.endsWith("1") ? "C804000007" : "C804000009", app = "804" + ui.substring(2) + "0";
			TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=" + ui, "submitApp=25691216", "paymentDate=25691216",
					"issueDate=00000000", "approveDate=00000000", "cancelDate=00000000", "smeCode=00107");
			TestStore.put("nbapplication@cimb", "tempPolicyNo=" + ui, "yymm=6912", "applicationNo=" + app, "caseOwnerBranch=00107",
					"salesID=" + seller, "originSalesID=" + seller, "planCode=GE02", "totalPremium=12000", "firstPay=1", "mode=0",
					"applicationStatus=D");
			TestStore.put("pay_dsubmit@cimb", "submitNo=8040000000" + ui.substring(6), "tempPolicyNo=" + ui, "payPeriod=0101",
					"sysDate=25691216", "payDate=25691216", "planCode=GE02", "premium=12000");
			TestStore.put("appln6912@cunderwrite", "applicationNo=" + app, "tempPolicyNo=" + ui, "planCode=GE02");
		}
		TestStore.empty("dsubmit@cbranch", "employee@cimb", "sellerposition@cimb", "staff@cimb", "scbranch@salesco", "scperson@salesco",
				"scstruct@salesco", "cancel804@cunderwrite", "refuse@cunderwrite", "nbrider@cimb", "nbinsured@cimb", "ordmast@mstpolicy",
				"nbapplication@cbranch", "job6912@cunderwrite", "dailynb@adc", "movesale@adc");
		CallServiceBean call = new CallServiceBean();
		call.setServiceName("EXPORT_REPORT_SERVICE");
		call.setZone("ALL"); call.setRegion("ALL"); call.setBranch("ALL"); call.setPlan("GE02");
		call.setStartDate("25691201"); call.setEndDate("25691216"); call.setReportGroup("A"); call.setReportProduct("OL");
		Result r = RteHost.run(RteCIMBDailyServices.class.getName(), call);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		TempList t = ((RetrieveResultBean) r.value()).getTempListData();
		String rows = "";
		for (boolean b = t.first(); b; b = t.next())
			if (t.get("branchCode").equals("00107") && !t.get("extra").equals("W"))
				rows += t.get("extra").trim() + t.get("rmTeamCode").trim() + "=" + t.get("submitCaseYTD").trim() + " ";
		assertEquals("B=2 PT01=1 ", rows);
	}
}
