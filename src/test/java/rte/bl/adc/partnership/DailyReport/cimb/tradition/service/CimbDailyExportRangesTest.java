package rte.bl.adc.partnership.DailyReport.cimb.tradition.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import layout.bean.bancamodel.cimb.dailyreport.CallServiceBean;
import layout.bean.bancamodel.cimb.dailyreport.RetrieveResultBean;
import manit.M;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;
import utility.cimb.excel.TempList;

/** The export counts its ranges one after another; a range that holds the lists twice must not stop the next. */
class CimbDailyExportRangesTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	@Test
	@Timeout(60)
	void exportCountsTheRangesAfterAnIssuedCaseWithTwoPayments() {
		TestStore.put("distributor@cunderwrite", "salesID=C804000008", "strID=C804000008", "parentStrID=B02200109", "employeeID=2212358");
		TestStore.put("branch@cimb", "branchCode=00109", "branchName=B00109", "regionCode=B03");
		TestStore.put("region@cimb", "regionCode=B03");
		TestStore.put("preferbranch@cimb", "branchCode=00109", "zoneCode=003");
		TestStore.put("preferzone@cimb", "zoneCode=003", "zoneName=Zone Three");
		// UI000005, issued and paid twice, is counted by the first range; UI000020 to UI000080, submitted on the last
		// day, by the ranges after it
		for (int i : new int[] { 5, 20, 30, 40, 50, 60, 70, 80 }) {
			String ui = "UI0000" + M.setlen(i + "", 2), app = "804" + ui.substring(2) + "0", day = i == 5 ? "25691201" : "25691216";
			TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=" + ui, "submitApp=" + day, "paymentDate=" + day,
					"issueDate=" + (i == 5 ? "25691210" : "00000000"), "approveDate=00000000", "cancelDate=00000000");
			TestStore.put("nbapplication@cimb", "tempPolicyNo=" + ui, "yymm=6912", "applicationNo=" + app, "caseOwnerBranch=00109",
					"salesID=C804000008", "originSalesID=C804000008", "planCode=GE03", "totalPremium=12000", "firstPay=1", "mode=0",
					"applicationStatus=" + (i == 5 ? "M" : "D"), "policyNo=" + (i == 5 ? "P0000005" : ""));
			TestStore.put("pay_dsubmit@cimb", "submitNo=80400000" + ui.substring(4), "tempPolicyNo=" + ui, "payPeriod=0101",
					"sysDate=" + day, "payDate=" + day, "planCode=GE03", "premium=12000");
			TestStore.put("appln6912@cunderwrite", "applicationNo=" + app, "tempPolicyNo=" + ui, "planCode=GE03");
		}
		for (String period : new String[] { "0101", "0102" })
			TestStore.put("dsubmit@cbranch", "tempPolicyNo=P0000005", "payPeriod=" + period, "payStatus=R", "submitBranch=00109",
					"payDate=25691210", "premium=1000");
		TestStore.empty("employee@cimb", "prefer@cimb", "sellerposition@cimb", "staff@cimb", "scbranch@salesco", "scperson@salesco",
				"scstruct@salesco", "cancel804@cunderwrite", "refuse@cunderwrite", "nbrider@cimb", "nbinsured@cimb", "ordmast@mstpolicy",
				"closebranch@adc", "nbapplication@cbranch", "job6912@cunderwrite", "dailynb@adc", "movesale@adc");
		CallServiceBean call = new CallServiceBean();
		call.setServiceName("EXPORT_REPORT_SERVICE");
		call.setZone("ALL"); call.setRegion("ALL"); call.setBranch("ALL"); call.setPlan("GE03");
		call.setStartDate("25691201"); call.setEndDate("25691216"); call.setReportGroup("A"); call.setReportProduct("OL");
		Result r = RteHost.run(RteCIMBDailyServices.class.getName(), call);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		TempList t = ((RetrieveResultBean) r.value()).getTempListData();
		String rows = "";
		for (boolean b = t.first(); b; b = t.next())
			if (t.get("branchCode").equals("00109") && t.get("extra").equals("B"))
				rows += t.get("submitCaseYTD").trim() + " " + t.get("collectedPremYTD").trim() + " ";
		assertEquals("8 2000.00 ", rows);
	}
}
