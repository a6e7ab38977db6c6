package rte.bl.adc.bcc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;

/** The call centre's reports and searches, run from their task. */
@ExtendWith(TestStore.Home.class)
class BccReportTasksTest {

	static Object run(Class<?> task, Object param) {
		Result r = RteHost.run(task.getName(), param);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		return r.value();
	}

	static void renewal(String temp, String time, String receiver, String callType2, String cause, String policy, String seller) {
		TestStore.put("callrenewal@bcc", "tempPolicyNo=" + temp, "transDate=25691201", "transTime=" + time, "receiveDate=25691201",
				"receiverID=" + receiver, "callType1=01", "callType2=" + callType2, "causeType=" + cause, "yyyy=2569", "mm=12",
				"startDueDate=25691201", "endDueDate=25691231", "contactType=R");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + temp, "policyNo=" + policy, "planCode=GA01", "salesID=" + seller,
				"caseOwnerBranch=805");
	}

	@Test
	void managerRenewalReportCountsTheManagersCallsAndTheirPayments() {
		renewal("UR000001", "090000", "U000001", "200000000", "1", "P0000001", "S025000001");
		renewal("UR000002", "100000", "U000002", "200000000", "3", "P0000002", "S025000002");
		renewal("UR000003", "110000", "U000001", "100000000", "1", "P0000003", "S025000001");
		TestStore.put("callrenewalstatus@bcc", "tempPolicyNo=UR000001", "transDate=25691201", "transTime=090000", "statusDate=25691201",
				"statusTime=000001", "status1=2", "status2=1");
		TestStore.put("callrenewalstatus@bcc", "tempPolicyNo=UR000001", "transDate=25691201", "transTime=090000", "statusDate=25691203",
				"statusTime=000002", "status1=4", "status2=1");
		TestStore.put("callrenewalstatus@bcc", "tempPolicyNo=UR000002", "transDate=25691201", "transTime=100000", "statusDate=25691202",
				"statusTime=000001", "status1=4", "status2=2");
		TestStore.put("distributor@cunderwrite", "salesID=S025000001", "parentStrID=B02500642");
		TestStore.put("distributor@cunderwrite", "salesID=S025000002", "parentStrID=B02500643");
		// the first policy is due after the call and paid in; the second was due before it
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000001", "salesID=S025000001", "dueDate=25700110", "payDate=25691110", "lifePremium=000012000");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000002", "salesID=S025000002", "dueDate=25691115", "payDate=25681115", "lifePremium=000009000");
		TestStore.put("dsubmit@cbranch", "tempPolicyNo=P0000001", "submitBranch=001", "payDate=25691205");
		TestStore.put("orctrl@receipt", "rpNo=R00000000001", "policyNo=P0000001", "payPeriod=0201", "premium=12000.00", "payDate=25691110",
				"currentStatus=P");
		Vector<?> v = (Vector<?>) run(RteReportOutboundRenewalManager.class, new String[] {"805", "025", "256912", "256912", "R"});
		assertEquals("[[256912, 25691201, 25691231, 3, 2, 1, 0, 1, 0, 0, 0, 0, 1, 1, 12000.00, 9000]]",
				Arrays.deepToString(v.toArray()));
	}

	@Test
	void changeRequestReportShowsEachCallersOwnId() {
		for (String[] c : new String[][] {{"UQ000001", "090000"}, {"aa000001", "100000"}}) {
			TestStore.put("callinbound@bcc", "tempPolicyNo=" + c[0], "transDate=25691205", "transTime=" + c[1], "callType1=04",
					"callType2=010000000", "lastStatus1=7", "statusDate=25691206", "statusTime=" + c[1]);
			TestStore.put("callinboundstatus@bcc", "tempPolicyNo=" + c[0], "transDate=25691205", "transTime=" + c[1], "statusDate=25691206",
					"statusTime=" + c[1], "status1=7", "userID=U000001");
		}
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UQ000001", "policyNo=P0000011", "planCode=GA01");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UQ000001", "firstName=Somchai", "lastName=Dee", "idNo=3100100000011");
		TestStore.put("callnoapp@bcc", "genNo=aa000001", "bankCode=025", "firstName=Malee", "lastName=Jaidee", "citizenID=3100100000001");
		TestStore.empty("matchtemppolicyno@bcc", "calldetail@bcc");
		java.util.List<?> rows = (java.util.List<?>) run(RteReportReqChangeIB.class, new Object[] {"25691201", "25691231"});
		assertEquals("3100100000011 Somchai P0000011, 3100100000001 Malee (aa000001)", String.join(", ",
				rows.stream().map(o -> { String[] r = (String[]) o; return r[4] + " " + r[5] + " " + r[7]; }).toArray(String[]::new)));
	}

	@Test
	void outboundChangeRequestIsLabelledByTheNewCodeOfItsCallType() {
		TestStore.put("callmaster@bcc", "tempPolicyNo=UQ000031", "transDate=25691215", "transTime=090000", "callType1=10",
				"callType2=010000000", "lastStatus1=7", "statusDate=25691215", "statusTime=100000");
		TestStore.put("callstatus@bcc", "tempPolicyNo=UQ000031", "transDate=25691215", "transTime=090000", "statusDate=25691215",
				"statusTime=100000", "status1=7", "userID=U000001");
		TestStore.put("matchcalltype@bcc", "type=O", "calltype1Old=10", "calltype1New=03");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UQ000031", "policyNo=P0000031", "planCode=GA01");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UQ000031", "firstName=Somsri", "lastName=Deejai", "idNo=3100100000031");
		TestStore.empty("matchtemppolicyno@bcc", "calldetail@bcc", "callnoapp@bcc");
		java.util.List<?> rows = (java.util.List<?>) run(RteReportReqChangeOB.class, new Object[] {"25691201", "25691231"});
		String[] r = (String[]) rows.get(0);
		assertEquals("Somsri P0000031 " + utility.adc.Bcc.getCallType1("03", "OB") + utility.adc.Bcc.getTitle("03", "010000000", "OB"),
				r[5] + " " + r[7] + " " + r[14] + r[16]);
	}

	@Test
	void inboundChangeRequestReportShowsAnApplicationWhoseInsuredIsMissing() {
		TestStore.put("callinbound@bcc", "tempPolicyNo=UQ000041", "transDate=25700105", "transTime=090000", "callType1=04",
				"callType2=010000000", "lastStatus1=7", "statusDate=25700106", "statusTime=090000");
		TestStore.put("callinboundstatus@bcc", "tempPolicyNo=UQ000041", "transDate=25700105", "transTime=090000", "statusDate=25700106",
				"statusTime=090000", "status1=7", "userID=U000001");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UQ000041", "policyNo=P0000041", "planCode=GA01");
		TestStore.empty("nbinsured@cbranch", "nbinsured@cimb", "matchtemppolicyno@bcc", "calldetail@bcc", "callnoapp@bcc");
		String[] r = (String[]) ((java.util.List<?>) run(RteReportReqChangeIB.class, new Object[] {"25700101", "25700131"})).get(0);
		assertEquals("|P0000041", r[5] + "|" + r[7]);
	}

	@Test
	void branchSearchGivesTheBanksCallsOfTheNamedBranch() {
		for (String[] b : new String[][] {{"UB000001", "00642", "Silom", "25691203"}, {"UB000002", "00643", "Bangrak", "25691204"},
				{"UB000003", "00642", "Silom", "25691220"}}) {
			if (!b[0].equals("UB000003")) { // the first branch's seller sold the third
				TestStore.put("distributor@cunderwrite", "salesID=S8050" + b[1], "strID=S8050" + b[1], "parentStrID=B025" + b[1]);
				TestStore.put("distributor@cunderwrite", "salesID=B025" + b[1], "strID=B025" + b[1], "firstName=" + b[2], "lastName=Branch");
			}
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + b[0], "policyNo=P" + b[0].substring(2), "planCode=GA01", "salesID=S8050" + b[1]);
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=" + b[0], "firstName=Somchai", "lastName=Dee");
			TestStore.put("callmaster@bcc", "tempPolicyNo=" + b[0], "transDate=" + b[3], "transTime=090000", "receiveDate=" + b[3],
					"receiverID=U000001", "callType1=02", "callType2=100000000", "lastStatus1=1", "statusDate=" + b[3], "statusTime=090000");
			TestStore.put("callstatus@bcc", "tempPolicyNo=" + b[0], "transDate=" + b[3], "transTime=090000", "statusDate=" + b[3],
					"statusTime=090000", "status1=1", "userID=U000001");
		}
		TestStore.put("plan@insure", "planCode=GA01", "name=Group accident");
		TestStore.empty("callcanx@bcc", "calldetail@bcc", "nbapplication@cimb", "ordmast@mstpolicy",
				"bankbranch@adc", "scperson@salesco", "scbranch@salesco", "scstruct@salesco", "scsme@salesco", "bankmovement@adc");
		Vector<?>[] v = (Vector<?>[]) run(RteSearchBranch.class, new String[] {"025", "SilomBranch", "25691201", "25691215"});
		assertEquals(1, v[0].size());
		String[] c = (String[]) v[0].get(0);
		assertEquals("UB000001 SilomBranch P000001 025 00642", String.join(" ", c[0], c[5], c[7], c[23], c[24]));
	}

	@Test
	@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void customerSearchByIdJoinsPoliciesAndTheMortgageApplicationsOfEachMonth() {
		TestStore.put("person@mstperson", "personID=P000000000011", "referenceID=3100100000011");
		TestStore.put("name@mstperson", "nameID=N000000011", "personID=P000000000011", "firstName=Somchai", "lastName=Dee");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000031", "nameID=N000000011", "planCode=GA01", "branch=805", "policyStatus1=I");
		TestStore.empty("app000000@mortgage");
		// an application of this month; the month before was never made, where the walk back stops
		TestStore.put("app" + utility.support.DateInfo.sysDate().substring(0, 6) + "@mortgage", "policyNo=M001", "appNo=000000000001",
				"idNo=3100100000011", "statApp=1");
		Object[] o = (Object[]) run(RteSearchResultALL.class, new String[] {RteSearchResultALL.BY_CITIZEN, "3100100000011", "1", "9"});
		String rows = "";
		for (Object r : (Vector<?>) o[1])
			rows += ((String[]) r)[3] + " " + ((String[]) r)[5] + " " + ((String[]) r)[15] + ", ";
		assertEquals("00000000 GA01 BANCA_NOAPP, 00000000 M001 MORTGAGE, ", rows);
	}
}
