package rte.bl.adc.bcc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import manit.rte.UserInfo;
import rte.bl.crm.datarequest.BccCenter;
import rte.bl.crm.datarequest.UnderwriteData;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.cfile.XTempList;
import utility.support.DateInfo;

/** The call centre's work on a case: temp policy numbers of cases without application, notes, taking jobs, the cancel check of a downplan, the count of a case's open requests. */
class BccCaseTasksTest {
	static final UserInfo USER = new UserInfo("tester");

	@BeforeEach
	void store(@TempDir Path home) {
		TestStore.home(home);
	}

	@AfterEach
	void clear() {
		TestStore.clear();
	}

	static Object run(Class<?> task, Object param) {
		Result r = RteHost.run(task.getName(), param);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		return r.value();
	}

	@Test
	void tempPolicyNoIsHandedOutOnceAKeyAndKeptForIt() throws Exception {
		TestStore.put("gentemppolicybytype@bcc", "type=BA", "tempPolicyNo=BA000041");
		TestStore.empty("matchtemppolicyno@bcc");
		String[] baac = {"BAAC", "", "PL01", "", "", "P0000001", "25691201", "Y"};
		assertEquals("BA000042", run(RteGetMatchTempPolicyNo.class, baac));
		assertEquals("BA000042", run(RteGetMatchTempPolicyNo.class, baac));
		assertEquals("BA000042", new BccCenter().getMatchtemppolicynoByKey(USER, "BA", "PL01:P0000001:25691201").getTempPolicyNo());
		assertEquals("BA000042", new BccCenter().getGentemppolicybytypeByType(USER, "BA").getTempPolicyNo());
		// a look-up only (gen N) of a new key hands out nothing
		assertEquals("00000000", run(RteGetMatchTempPolicyNo.class, new String[] {"BAAC", "", "PL01", "", "", "P0000002", "25691201", "N"}));
		assertEquals("BA000042", new BccCenter().getGentemppolicybytypeByType(USER, "BA").getTempPolicyNo());
	}

	@Test
	void noteIsStoredInLinesOfAHundredAndEditedOrDeletedWhole() throws Exception {
		String id = "1234567890123", text = "";
		for (char c = 'a'; c <= 'k'; c++)
			text += String.valueOf(c).repeat(c < 'k' ? 100 : 50);
		@SuppressWarnings("unchecked")
		Vector<Object[]> v = (Vector<Object[]>) run(RteNoteManager.class, new Object[] {"ADD", id, "", "", text, "U000001"});
		assertEquals(1, v.size());
		assertEquals(text, ((String) v.get(0)[2]).replace(" ", ""));
		String date = (String) v.get(0)[0], time = (String) v.get(0)[1];
		assertEquals(11, new rte.bl.crm.datarequest.internal.SelectCallnoteBcc().selectByNoteTime(id, date, time).recordSize());

		v = (Vector<Object[]>) run(RteNoteManager.class, new Object[] {"EDIT", id, date, time, "short", "U000002"});
		assertEquals(1, v.size());
		assertEquals("short", ((String) v.get(0)[2]).trim());
		assertEquals("U000002", ((String) v.get(0)[3]).trim());
		assertEquals(time, v.get(0)[1]);

		v = (Vector<Object[]>) run(RteNoteManager.class, new Object[] {"DELETE", id, date, time, "", ""});
		assertEquals(0, v.size());
	}

	@Test
	void receivingJobsSetsTheReceiverOfEachKindAndRefusesAnUnknownKind() throws Exception {
		TestStore.put("callmaster@bcc", "tempPolicyNo=UO000001", "transDate=25691201", "transTime=090000", "receiverID=0000000");
		TestStore.put("callinbound@bcc", "tempPolicyNo=UI000001", "transDate=25691201", "transTime=100000", "receiverID=0000000");
		TestStore.put("calladminwork@bcc", "tempPolicyNo=UA000001", "transDate=25691201", "transTime=110000", "receiverID=0000000");
		Vector<Object> jobs = new Vector<>();
		jobs.add("U000007");
		jobs.add(new String[] {"UO000001", "25691201", "090000", "OB"});
		jobs.add(new String[] {"UI000001", "25691201", "100000", "IB"});
		jobs.add(new String[] {"UA000001", "25691201", "110000", "AW"});
		assertTrue(run(RteReceiveNewJob2.class, jobs).toString().contains(" 3 "));
		BccCenter c = new BccCenter();
		assertEquals("U000007", c.getCallmasterByTransTime(USER, "UO000001", "25691201", "090000").getReceiverID());
		assertEquals("U000007", c.getCallinboundByTransTime(USER, "UI000001", "25691201", "100000").getReceiverID());
		assertEquals("U000007", c.getCalladminworkByTransTime(USER, "UA000001", "25691201", "110000").getReceiverID());

		jobs.set(1, new String[] {"UO000001", "25691201", "090000", "XX"});
		assertTrue(RteHost.run(RteReceiveNewJob2.class.getName(), jobs).status() != 0);
	}

	@Test
	void downplanCheckTakesTheLastCancelCallAndTheStatusOfPolicyOrCertificate() {
		TestStore.put("callcanx@bcc", "tempPolicyNo=P0000001", "transDate=25691201", "transTime=090000", "lastStatus1=1");
		TestStore.put("callcanx@bcc", "tempPolicyNo=P0000001", "transDate=25691205", "transTime=090000", "lastStatus1=3");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000001", "policyStatus1=I");
		TestStore.put("cert@mortgage", "policyNo=ML01", "certNo=C0000001", "statCer=N");
		assertArrayEquals(new Object[] {true, "I"}, (Object[]) run(RteCheckStatusCanXforDownplan.class, new Object[] {"P0000001", "OL01", "P0000001"}));
		assertArrayEquals(new Object[] {false, "N"}, (Object[]) run(RteCheckStatusCanXforDownplan.class, new Object[] {"P0000002", "ML01", "C0000001"}));
		assertArrayEquals(new Object[] {false, ""}, (Object[]) run(RteCheckStatusCanXforDownplan.class, new Object[] {"P0000002", "OL01", "P0000009"}));
	}

	@Test
	void downPlanOfAnOrdinaryPolicyShowsItsHolderAndTheRidersOfItsPackage() {
		TestStore.put("ordmast@mstpolicy", "policyNo=70000001", "nameID=N000000002", "planCode=GA01", "planPA=01",
				"effectiveDate=25660101", "dueDate=25700101", "payPeriod=0301", "mode=1", "insuredAge=35", "policyStatus1=I");
		TestStore.put("name@mstperson", "nameID=N000000002", "personID=3100000000002", "preName=002", "firstName=Malee",
				"lastName=Sukjai");
		TestStore.put("person@mstperson", "personID=3100000000002", "sex=F");
		TestStore.put("plan@insure", "planCode=GA01", "name=Life", "minAge=20", "maxAge=60", "endowYear=10", "payYear=10");
		TestStore.put("rider@insure", "riderType=T01", "fullName=Disability");
		TestStore.put("planrider@insure", "planCode=GA01", "pack=01", "seq=1", "riderType=T01", "sum=100000");
		TestStore.empty("downplan@newservice", "downplandetail@newservice", "billingpost@receipt", "extrapremium@mstpolicy",
				"creditmortgage@fnapaybank");
		Object[] r = (Object[]) run(BlDownPlan.class, new Object[] {"F", "GA01", "70000001"});
		assertEquals("นางMalee Sukjai", ((String[]) r[0])[1]);	// the title of code 002, then the names
		String[] rider = (String[]) ((List<?>) r[1]).get(1);	// after the life cover
		assertArrayEquals(new String[] {"Disability", "100000.00"}, new String[] {rider[1], rider[2]});
	}

	@Test
	void downPlanOfAFullyPaidPolicyTakesItsPackageFromTheApplication() {
		TestStore.put("ordmast@mstpolicy", "policyNo=70000003", "nameID=N000000002", "planCode=GA01", "effectiveDate=25660101",
				"dueDate=25700101", "payPeriod=0301", "mode=1", "insuredAge=35", "policyStatus1=F");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UD000003", "policyNo=70000003", "planPA=01");
		TestStore.put("name@mstperson", "nameID=N000000002", "personID=3100000000002", "firstName=Malee", "lastName=Sukjai");
		TestStore.put("person@mstperson", "personID=3100000000002", "sex=F");
		TestStore.put("plan@insure", "planCode=GA01", "name=Life", "minAge=20", "maxAge=60", "endowYear=10", "payYear=10");
		TestStore.put("rider@insure", "riderType=T01", "fullName=Disability");
		TestStore.put("planrider@insure", "planCode=GA01", "pack=01", "seq=1", "riderType=T01", "sum=100000");
		TestStore.empty("downplan@newservice", "downplandetail@newservice", "billingpost@receipt", "extrapremium@mstpolicy",
				"creditmortgage@fnapaybank");
		Object[] r = (Object[]) run(BlDownPlan.class, new Object[] {"F", "GA01", "70000003"});
		assertEquals("01", ((String[]) r[0])[6]);
		assertEquals("Disability", ((String[]) ((List<?>) r[1]).get(1))[1]);
	}

	@Test
	void openRequestsLeaveOutTheCancellationsClosedAs12Or14() {
		TestStore.empty("callmaster@bcc", "callinbound@bcc", "calladminwork@bcc");
		for (String[] c : new String[][] {{"090000", "12"}, {"100000", "14"}, {"110000", "03"}})
			TestStore.put("callcanx@bcc", "tempPolicyNo=P0000001", "transDate=25691205", "transTime=" + c[0], "lastStatus1=" + c[1]);
		assertEquals("1", run(RteSearchBCCHistory.class, new Object[] {"1", "P0000001"}));
	}

	@Test
	void newJobListIsTheUntakenCallsWhoseNewestStatusIsOpenWithTheirCustomer() {
		for (String[] c : new String[][] {{"UO000001", "0000000", "1"}, {"UO000002", "0000000", "2"}, {"UO000003", "U000001", "1"}}) {
			TestStore.put("callmaster@bcc", "tempPolicyNo=" + c[0], "transDate=25691201", "transTime=090000", "receiveDate=25691201",
					"receiverID=" + c[1], "callType1=02", "lastStatus1=" + c[2]);
			TestStore.put("callstatus@bcc", "tempPolicyNo=" + c[0], "transDate=25691201", "transTime=090000", "statusDate=25691201",
					"statusTime=090000", "status1=1", "status2=1");
			TestStore.put("callstatus@bcc", "tempPolicyNo=" + c[0], "transDate=25691201", "transTime=090000", "statusDate=25691202",
					"statusTime=090000", "status1=" + c[2], "status2=1");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + c[0], "policyNo=P" + c[0].substring(1), "planCode=GA01");
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=" + c[0], "firstName=Malee", "lastName=Jaidee");
		}
		TestStore.empty("nbapplication@hbranch", "nbinsured@hbranch", "distributor@cunderwrite", "ordmast@mstpolicy", "name@mstperson",
				"cert@mortgage", "bankbranch@adc", "scperson@salesco", "scbranch@salesco", "scstruct@salesco", "scsme@salesco",
				"bankmovement@adc", "calldetail@bcc", "employee@srvpayroll", "name@srvpayroll");
		Vector<?>[] v = (Vector<?>[]) run(RteSearchNewJobBCC.class, "");
		assertEquals(1, v[0].size());
		String[] call = (String[]) v[0].get(0);
		assertEquals("UO000001", call[0]);
		assertEquals("PO000001", call[7].trim());
		assertEquals("Malee", call[10].trim());
		assertEquals("1", call[13]);
		assertEquals(2, ((Vector<?>) v[1].get(0)).size());
	}

	@Test
	void replaceCallTypeRenumbersTheOutboundCallsReceivedInTheRange() throws Exception {
		TestStore.put("matchcalltype@bcc", "type=O", "calltype1Old=07", "calltype1New=12");
		TestStore.put("callmaster@bcc", "tempPolicyNo=UO000001", "transDate=25691201", "transTime=090000", "receiveDate=25691201", "callType1=07");
		TestStore.put("callmaster@bcc", "tempPolicyNo=UO000002", "transDate=25691101", "transTime=090000", "receiveDate=25691101", "callType1=07");
		TestStore.put("callmaster@bcc", "tempPolicyNo=UO000003", "transDate=25691202", "transTime=090000", "receiveDate=25691202", "callType1=05");
		RunReplaceCallType.main(new String[] {"O", "25691201", "25691231"});
		BccCenter c = new BccCenter();
		assertEquals("12", c.getCallmasterByTransTime(USER, "UO000001", "25691201", "090000").getCallType1());
		assertEquals("07", c.getCallmasterByTransTime(USER, "UO000002", "25691101", "090000").getCallType1());
		assertEquals("05", c.getCallmasterByTransTime(USER, "UO000003", "25691202", "090000").getCallType1());
	}

	@Test
	void removingAMonthOfConCallsDeletesTheCallsWithTheirStatusesAndDetails() {
		TestStore.put("callconcall@bcc", "tempPolicyNo=UR000001", "transDate=25691201", "transTime=090000", "yyyy=2569", "mm=12");
		TestStore.put("callconcall@bcc", "tempPolicyNo=UR000002", "transDate=25691101", "transTime=090000", "yyyy=2569", "mm=11");
		TestStore.put("callconcallstatus@bcc", "tempPolicyNo=UR000001", "transDate=25691201", "transTime=090000", "statusDate=25691202",
				"statusTime=100000", "status1=2");
		for (String seq : new String[] {"01", "02"})
			TestStore.put("callconcalldetail@bcc", "tempPolicyNo=UR000001", "statusDate=25691202", "statusTime=100000", "seqNo=" + seq,
					"detail=line " + seq);
		assertEquals(Boolean.TRUE, run(RteRemoveRenew.class, new String[] {"1", "", "C", "256912", "", "C"}));
		assertEquals(List.of("UR000002"), temps("callconcall@bcc"));
		assertEquals(List.of(), temps("callconcallstatus@bcc"));
		assertEquals(List.of(), temps("callconcalldetail@bcc"));
	}

	@Test
	void removingRenewalsThatStopsOnACallWithoutApplicationIsReportedAsFailed() {
		TestStore.put("callrenewal@bcc", "tempPolicyNo=UR000009", "transDate=25691201", "transTime=090000", "callType2=2", "yyyy=2569", "mm=12");
		TestStore.empty("nbapplication@cbranch");
		assertEquals(Boolean.FALSE, run(RteRemoveRenew.class, new String[] {"1", "025", "R", "256912", "", "R"}));
		assertEquals(List.of("UR000009"), temps("callrenewal@bcc"));
	}

	@Test
	void reformatCopiesTheOldRenewalListAsConCalls() {
		TestStore.put("callrenewalold@bcc", "tempPolicyNo=UR000001", "transDate=25691201", "transTime=090000", "receiverID=U000001",
				"callType1=02", "yyyy=2569", "mm=12");
		TestStore.empty("callrenewal@bcc");
		run(rte.bl.adc.bcc.reformat.RteReformatBCCRenewal.class, "");
		Mrecord r = CFile.opens("callrenewal@bcc");
		assertTrue(r.first());
		assertEquals("UR000001 25691201 U000001 02 2569 12 C", String.join(" ", r.get("tempPolicyNo"), r.get("transDate"), r.get("receiverID"),
				r.get("callType1"), r.get("yyyy"), r.get("mm"), r.get("contactType")));
		assertTrue(!r.next());
		r.close();
	}

	@Test
	void planCodeUpdateRekeysTheMatchOfABranchPolicy() throws Exception {
		TestStore.put("matchtemppolicyno@bcc", "type=3", "key=9005:00427974", "tempPolicyNo=UC000001");
		run(UpdatePlanCodeForMatchtemppolicyno.class, new String[] {"3", "9005", "PT05", "00427974"});
		assertEquals("UC000001", new BccCenter().getMatchtemppolicynoByKey(USER, "3", "PT05:00427974").getTempPolicyNo());
		assertEquals(null, new BccCenter().getMatchtemppolicynoByKey(USER, "3", "9005:00427974"));
	}

	@Test
	void matchCheckMovesTheCallsOfAMigratedPlansNumberToItsNewKeyAndRekeysTheRest() throws Exception {
		TestStore.put("matchtemppolicyno@bcc", "type=MN", "key=9005:00427974", "tempPolicyNo=UC000001");
		TestStore.put("matchtemppolicyno@bcc", "type=MN", "key=PT05:00427974", "tempPolicyNo=UC000002");
		TestStore.put("matchtemppolicyno@bcc", "type=MN", "key=9008:00500001", "tempPolicyNo=UC000003");
		TestStore.put("callmaster@bcc", "tempPolicyNo=UC000001", "transDate=25691201", "transTime=090000", "lastStatus1=1");
		TestStore.put("cert@mortgage", "policyNo=PT08", "certNo=00500001", "statCer=I");
		TestStore.empty("callstatus@bcc", "callinbound@bcc", "callinboundstatus@bcc", "calladminwork@bcc", "calladminworkstatus@bcc",
				"callcanx@bcc", "callcanxstatus@bcc", "calldetail@bcc");
		RteCheackMatchtemppolicyno.main(new String[] {"MN"});
		assertEquals(List.of("UC000002"), temps("callmaster@bcc"));
		assertEquals(null, new BccCenter().getMatchtemppolicynoByKey(USER, "MN", "9005:00427974"));
		assertEquals("UC000003", new BccCenter().getMatchtemppolicynoByKey(USER, "MN", "PT08:00500001").getTempPolicyNo());
	}

	@Test
	void renewalRawDataGivesThePaymentOfEachPolicyFromItsEarliestMoneyInAndTheReceiptsOfOnePeriod() {
		String yy = DateInfo.sysDate().substring(2, 4);
		for (String p : new String[] {"P0000001", "P0000002"}) {
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=UR" + p.substring(2), "policyNo=" + p);
			TestStore.put("ordmast@mstpolicy", "policyNo=" + p, "payDate=25691201", "payPeriod=0201", "mode=1");
		}
		TestStore.put("dsubmit@cbranch", "submitNo=S00000000001", "tempPolicyNo=P0000001", "payPeriod=0201", "payDate=25691205", "submitBranch=805");
		TestStore.put("dsubmit@cbranch", "submitNo=S00000000002", "tempPolicyNo=P0000001", "payPeriod=0201", "payDate=25691203", "submitBranch=805");
		TestStore.put("dsubmit" + yy + "@cbranch", "submitNo=S00000000003", "tempPolicyNo=P0000002", "payPeriod=0201", "payDate=25691120",
				"submitBranch=805");
		for (String[] r : new String[][] {{"1", "P0000001", "0201", "6000", "P"}, {"2", "P0000001", "0201", "6000", "B"}, {"3", "P0000001", "0301", "12000", "P"},
				{"4", "P0000002", "0201", "9000", "C"}})
			TestStore.put("orctrl@receipt", "rpNo=R0000000000" + r[0], "policyNo=" + r[1], "payPeriod=" + r[2], "premium=" + r[3], "currentStatus=" + r[4]);
		Vector<?> v = (Vector<?>) run(RteRawDataOutboundRenewal.class, new Object[] {"M", new String[] {"P0000001", "P0000002"}});
		assertArrayEquals(new String[] {"P0000001", "25691201", "25691203", "12000.00"}, (String[]) v.get(0));
		assertArrayEquals(new String[] {"P0000002", "25691201", "25691120", "0"}, (String[]) v.get(1));
	}

	@Test
	void outboundRenewalReportCountsTheMonthsClosedCallsByCauseAndThePremiumAcceptedAndPaid() {
		// P0000001 accepted to pay and paid on the 5th (11,500 and a 500 rider), P0000002 (21,500) closed as "understands, no risk", P0000003
		// only followed up; a call of another TL branch
		String[][] calls = {{"1", "4", "1", "805"}, {"2", "4", "2", "805"}, {"3", "2", "3", "805"}, {"4", "4", "1", "001"}};
		for (String[] c : calls) {
			String temp = "UR00000" + c[0], pol = "P000000" + c[0];
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + temp, "policyNo=" + pol, "caseOwnerBranch=" + c[3], "planCode=GA01");
			TestStore.put("ordmast@mstpolicy", "policyNo=" + pol, "planCode=GA01", "lifePremium=0000" + c[0] + "1500", "dueDate=25691215", "policyStatus1=I");
			TestStore.put("callrenewal@bcc", "tempPolicyNo=" + temp, "transDate=25691201", "transTime=090000", "receiveDate=25691201",
					"receiverID=U00000" + c[0], "callType2=100000000", "causeType=" + (c[2].equals("2") ? "2" : "1"), "lastStatus1=" + c[1],
					"statusDate=25691203", "statusTime=000002", "yyyy=2569", "mm=12", "startDueDate=25691201", "endDueDate=25691231");
			TestStore.put("callrenewalstatus@bcc", "tempPolicyNo=" + temp, "transDate=25691201", "transTime=090000", "statusDate=25691203",
					"statusTime=000002", "status1=" + c[1], "status2=" + c[2]);
		}
		TestStore.put("rider@mstpolicy", "policyNo=P0000001", "riderType=T01", "riderPremium=500", "riderStatus=N");
		TestStore.put("dsubmit@cbranch", "submitNo=S00000000001", "tempPolicyNo=P0000001", "payPeriod=0201", "payDate=25691205", "submitBranch=805");
		TestStore.put("orctrl@receipt", "rpNo=R00000000001", "policyNo=P0000001", "payPeriod=0201", "payDate=25691205", "premium=12000", "currentStatus=P");
		TestStore.empty("extrapremium@mstpolicy", "dsubmit69@cbranch");
		Object[] r = (Object[]) run(RteReportOutboundRenewal.class, new String[] {"805", "025", "256912", "256912"});
		// month, due dates, staff, accepted, refused, waiting, then causes 2 to 6
		assertEquals("256912 25691201 25691231 3 1 0 0 1 0 0 0 0", String.join(" ", (String[]) ((Vector<?>) r[0]).get(0)));
		// contacts, premium accepted, the causes, paid and its amount, contactable, total and talked-to premium, accepted then paid
		assertEquals("256912 3 12000.00 1 0 0 1 0 0 0 0 1 12000.00 33500.00 33500.00 12000.00 1 12000.00",
				String.join(" ", (String[]) ((Vector<?>) r[1]).get(0)));
	}

	@Test
	void renewalLoadOpensFollowsAndClosesTheCallsOfEachPolicy() throws Exception {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UR000001", "policyNo=P0000001");
		TestStore.empty("callrenewal@bcc", "callrenewalstatus@bcc", "callrenewaldetail@bcc");
		String[] f = {"policyNo", "transDate", "transTime", "callType1", "callType2", "causeType", "statusDate", "status1", "status2", "seq",
				"detail", "userID", "yyyy", "mm", "startDueDate", "endDueDate"};
		int[] w = {8, 8, 6, 2, 9, 8, 8, 1, 1, 2, 100, 7, 4, 2, 8, 8};
		XTempList rows = new XTempList(f, w);
		for (String[] r : new String[][] {{"1", "", "", ""}, {"2", "1", "", ""}, {"4", "2", "01", "Renewed"}}) {
			rows.initRecord();
			String[] v = {"P0000001", "25691201", "090000", "01", "100000000", "10000000", "2569120" + r[0], r[0], r[1], r[2], r[3], "U000001",
					"2570", "01", "25700101", "25700131"};
			for (int i = 0; i < f.length; i++)
				rows.set(f[i], v[i]);
			rows.insert();
		}
		assertEquals("", run(RteLoadRenew.class, new Object[] {rows, "R"}));
		Mrecord call = CFile.opens("callrenewal@bcc");
		assertTrue(call.first());
		assertEquals("UR000001 4 25691204 U000001 2570 01", String.join(" ", call.get("tempPolicyNo"), call.get("lastStatus1"),
				call.get("statusDate"), call.get("receiverID"), call.get("yyyy"), call.get("mm")));
		call.close();
		List<String> statuses = new ArrayList<>();
		Mrecord st = CFile.opens("callrenewalstatus@bcc");
		for (boolean ok = st.first(); ok; ok = st.next())
			statuses.add(st.get("statusDate") + " " + st.get("status1") + st.get("status2"));
		st.close();
		assertEquals(List.of("25691201 1", "25691202 21", "25691204 42"), statuses);
		Mrecord d = CFile.opens("callrenewaldetail@bcc");
		assertTrue(d.first());
		assertEquals("25691204 01 Renewed", d.get("statusDate") + " " + d.get("seqNo") + " " + d.get("detail").trim());
		d.close();
	}

	@Test
	void renewalLoadKeepsTheDetailLinesOfTwoCallsClosedTheSameDay() throws Exception {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UR000002", "policyNo=P0000002");
		TestStore.empty("callrenewal@bcc", "callrenewalstatus@bcc", "callrenewaldetail@bcc");
		String[] f = {"policyNo", "transDate", "transTime", "callType1", "callType2", "causeType", "statusDate", "status1", "status2", "seq",
				"detail", "userID", "yyyy", "mm", "startDueDate", "endDueDate"};
		int[] w = {8, 8, 6, 2, 9, 8, 8, 1, 1, 2, 100, 7, 4, 2, 8, 8};
		XTempList rows = new XTempList(f, w);
		// two calls opened, then both closed on the 4th, each with its note
		for (String[] r : new String[][] {{"090000", "1", "", "", ""}, {"100000", "1", "", "", ""}, {"090000", "4", "2", "01", "Renewed"},
				{"090000", "4", "2", "02", "by transfer"}, {"100000", "4", "3", "01", "Refused"}}) {
			rows.initRecord();
			String[] v = {"P0000002", "25691201", r[0], "01", "100000000", "10000000", r[1].equals("1") ? "25691201" : "25691204", r[1], r[2],
					r[3], r[4], "U000001", "2570", "01", "25700101", "25700131"};
			for (int i = 0; i < f.length; i++)
				rows.set(f[i], v[i]);
			rows.insert();
		}
		assertEquals("", run(RteLoadRenew.class, new Object[] {rows, "R"}));
		// each close's status row leads to its own lines
		List<String> lines = new ArrayList<>();
		Mrecord st = CFile.opens("callrenewalstatus@bcc");
		Mrecord d = CFile.opens("callrenewaldetail@bcc");
		for (boolean ok = st.first(); ok; ok = st.next())
			if (st.get("status1").equals("4"))
				for (boolean dk = d.equalGreat(st.get("tempPolicyNo") + st.get("statusDate") + st.get("statusTime")); dk
						&& d.get("statusTime").equals(st.get("statusTime")); dk = d.next())
					lines.add(st.get("transTime") + " " + d.get("seqNo") + " " + d.get("detail").trim());
		st.close();
		d.close();
		assertEquals(List.of("090000 01 Renewed", "090000 02 by transfer", "100000 01 Refused"), lines);
	}

	@Test
	void cancelAndRefundShowsAnApplicationThenCancelsItOnceAndStopsItsBilling() throws Exception {
		for (String[] a : new String[][] {{"T1000001", "A00000001", "000003500"}, {"T1000002", "A00000002", "000001200"}}) {
			TestStore.put("callcanx@bcc", "tempPolicyNo=" + a[0], "transDate=25691201", "transTime=090000", "lastStatus1=01");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + a[0], "yymm=6912", "applicationNo=" + a[1], "caseOwnerBranch=001",
					"salesID=0250000001", "mode=1", "totalPremium=" + a[2], "policyNo=00000000", "policyDate=00000000", "planCode=GT12", "planPA=01");
			TestStore.put("bankmovement@adc", "bankCode=917", "tempPolicyNo=" + a[0], "cancelDate=00000000");
		}
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=T1000001", "preName=001", "firstName=Somchai", "lastName=Dee");
		TestStore.put("nbtelephone@cbranch", "tempPolicyNo=T1000001", "addressType=I", "sequence=1", "phoneType=M", "phoneSeq=1", "phoneNo=0812345678");
		TestStore.put("consumerhist@receipt", "policyType=O", "policyNo=GT12", "cert=T1000001", "payPeriod=0101", "premium=35000", "status=N",
				"paymentDate=25691205");
		TestStore.put("billingpost@receipt", "policyType=O", "policyNo=GT12", "cert=T1000002", "payPeriod=0101", "payStatus=N", "status=W");
		TestStore.put("employee@srvpayroll", "employeeID=U000001", "nameID=0000000001");
		TestStore.put("name@srvpayroll", "nameID=0000000001", "preNameCode=001", "firstName=Somsri", "lastName=Jaidee");
		TestStore.empty("creditmortgage@fnapaybank", "crftemp@newservice", "appln6912@cunderwrite", "refuse@cunderwrite", "job6912@cunderwrite");
		Object[] f = (Object[]) run(BlCancelAndRefund.class, new String[] {"F", "GT12", "00000000", "T1000001"});
		assertArrayEquals(new String[] {"นายSomchai Dee", "", "000003500", "", "0812345678", "01", "001", "0000", ""}, (String[]) f[0]);
		assertArrayEquals(new Object[] {false, "01/01", "350", "25691205"}, (Object[]) ((List<?>) f[1]).get(0));

		ArrayList<Object> crf = new ArrayList<>(List.of(layout.bean.newservice.CrftempBean.newInstance()));
		Object[] save = {"S", crf, "GT12", "00000000", "T1000002", "U000001"};
		assertTrue(run(BlCancelAndRefund.class, save).toString().contains("T1000002"));
		assertEquals(List.of("T1000002"), temps("refuse@cunderwrite"));
		assertEquals(DateInfo.sysDate(), new UnderwriteData().getBankmovementAdcByTempPolicyNo(USER, "917", "T1000002").getCancelDate());
		Mrecord bill = CFile.opens("billingpost@receipt");
		assertTrue(bill.first());
		assertEquals("S", bill.get("status"));
		bill.close();
		assertEquals(1, RteHost.run(BlCancelAndRefund.class.getName(), save).status());	// cancelled already
		// a second application cancelled: its refuse record too waits for its refuse ID (0000000)
		TestStore.put("billingpost@receipt", "policyType=O", "policyNo=GT12", "cert=T1000001", "payPeriod=0101", "payStatus=N", "status=W");
		assertTrue(run(BlCancelAndRefund.class, new Object[] {"S", crf, "GT12", "00000000", "T1000001", "U000001"}).toString().contains("T1000001"));
		assertEquals(List.of("T1000002", "T1000001"), temps("refuse@cunderwrite"));
	}

	@Test
	void deletingTheLastStatusOfACallGoesBackToTheOneBeforeAndTheFirstDeletesTheCall() throws Exception {
		TestStore.put("callmaster@bcc", "tempPolicyNo=UO000001", "transDate=25691201", "transTime=090000", "receiverID=U000001", "callType1=02",
				"callType2=200000000", "lastStatus1=2", "statusDate=25691202", "statusTime=100000");
		for (String[] st : new String[][] {{"25691201", "090000", "1"}, {"25691202", "100000", "2"}}) {
			TestStore.put("callstatus@bcc", "tempPolicyNo=UO000001", "transDate=25691201", "transTime=090000", "statusDate=" + st[0],
					"statusTime=" + st[1], "status1=" + st[2], "status2=1", "userID=U000001");
			TestStore.put("calldetail@bcc", "tempPolicyNo=UO000001", "statusDate=" + st[0], "statusTime=" + st[1], "seqNo=01", "detail=note " + st[2]);
		}
		assertEquals(Boolean.FALSE, run(RteHistoryManager.class, new String[] {"CHECK_DELETE", "OB", "UO000001", "25691201", "090000", "1", "25691201", "090000"}));
		assertEquals(Boolean.TRUE, run(RteHistoryManager.class, new String[] {"CHECK_DELETE", "OB", "UO000001", "25691201", "090000", "2", "25691202", "100000"}));
		run(RteHistoryManager.class, new String[] {"DELETE", "OB", "UO000001", "25691201", "090000", "25691202", "100000", "", "", "", "", "", "", ""});
		layout.bean.bcc.CallmasterBean call = new BccCenter().getCallmasterByTransTime(USER, "UO000001", "25691201", "090000");
		assertEquals("1 25691201", call.getLastStatus1() + " " + call.getStatusDate());
		Mrecord d = CFile.opens("calldetail@bcc");
		assertTrue(d.first());
		assertEquals("note 1", d.get("detail"));
		assertTrue(!d.next());
		d.close();
		run(RteHistoryManager.class, new String[] {"DELETE", "OB", "UO000001", "25691201", "090000", "25691201", "090000", "", "", "", "", "", "", ""});
		assertEquals(List.of(), temps("callmaster@bcc"));
	}

	@Test
	void aLaterStatusOfACallIsEditedByItsOwnerOnly() {
		TestStore.put("callmaster@bcc", "tempPolicyNo=UO000002", "transDate=25691201", "transTime=090000", "receiverID=U000001", "callType1=02",
				"lastStatus1=2", "statusDate=25691202", "statusTime=100000");
		for (String[] st : new String[][] {{"25691201", "090000", "1", "U000001"}, {"25691202", "100000", "2", "U000002"}})
			TestStore.put("callstatus@bcc", "tempPolicyNo=UO000002", "transDate=25691201", "transTime=090000", "statusDate=" + st[0],
					"statusTime=" + st[1], "status1=" + st[2], "userID=" + st[3]);
		TestStore.put("bccuser@bcc", "userID=U000003", "priority=1");
		String[] check = {"CHECK_EDIT", "OB", "UO000002", "25691201", "090000", "25691202", "100000", "U000002"};
		assertEquals(Boolean.TRUE, run(RteHistoryManager.class, check));
		check[7] = "U000003";
		assertEquals(Boolean.FALSE, run(RteHistoryManager.class, check));
	}

	static List<String> temps(String file) {
		List<String> l = new ArrayList<>();
		Mrecord r = CFile.opens(file);
		for (boolean ok = r.first(); ok; ok = r.next())
			l.add(r.get("tempPolicyNo"));
		r.close();
		return l;
	}
}
