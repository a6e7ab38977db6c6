package rte.bl.underwrite.datarequest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMRecord;
import manit.Masic;
import manit.Mrecord;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.cunderwrite.RefuseDAO;
import rte.bl.underwrite.datarequest.internal.SelectDailyYYYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectDistributorCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectEmployeeCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectRefuseCunderwrite;
import utility.cfile.TestStore;
import utility.cfile.XTempList;

/** The keys and query shapes of masic/cunderwrite.schema that the underwriting jobs rest on. */
@ExtendWith(TestStore.Home.class)
class CunderwriteCenterTest {
	static final UserInfo USER = new UserInfo("tester");

	@BeforeAll
	static void store() throws Exception {
		TestStore.put("region_forwardapp@cunderwrite", "regionCode=805", "yyyy=2555", "bookNo=000001",
				"tempPolicyNo=T0000001", "remark=to head office");
		TestStore.put("region_forwardapp@cunderwrite", "regionCode=804", "yyyy=2555", "bookNo=000002",
				"tempPolicyNo=T0000002");
		TestStore.put("region_forwardbook@cunderwrite", "regionCode=805", "yyyy=2555", "bookNo=000001",
				"sendDate=25551001");
		TestStore.put("refuse@cunderwrite", "flag=O", "refuseId=0000002", "referenceNo=805000002",
				"cancelDate=25551003");
		TestStore.put("refuse@cunderwrite", "flag=O", "refuseId=0000001", "referenceNo=805000001",
				"cancelDate=25551001", "status=P");
		TestStore.put("refuse@cunderwrite", "flag=M", "refuseId=0000001", "referenceNo=805000009",
				"cancelDate=25551001");
		for (String[] j : new String[][] { { "805000001", "02", "AM", "25551005", "25551010" },
				{ "805000001", "01", "10", "25551001", "25551002" }, { "805000002", "01", "AM", "25551003", "00000000" } })
			TestStore.put("job5510@cunderwrite", "applicationNo=" + j[0], "seqNo=" + j[1], "processNo=" + j[2],
					"sendDate=" + j[3], "psReceiveDate=" + j[4]);
		for (String[] d : new String[][] { { "B02500101V", "D0250001V", "S001" }, { "B02500102V", "D0250001V", "S002" },
				{ "D0250001V", "E025", "S003" } })
			TestStore.put("distributor@cunderwrite", "strID=" + d[0], "parentStrID=" + d[1], "salesID=" + d[2]);
	}

	@Test
	void regionForwardingIsFoundByCaseOwnerBranchAndTempPolicyNo() throws Exception {
		// as ZCheckData and ZGetStatusHistory: key 1 is caseOwnerBranch (3) + tempPolicyNo (8)
		Mrecord app = Masic.opens("region_forwardapp@cunderwrite");
		app.start(1);
		assertTrue(app.equal("805" + "T0000001"));
		assertEquals("to head office", app.get("remark").trim());
		assertFalse(app.equal("805" + "T0000002"));
		// and the book it went in, by regionCode + yyyy + bookNo
		Mrecord book = Masic.opens("region_forwardbook@cunderwrite");
		assertTrue(book.equal(app.get("regionCode") + app.get("yyyy") + app.get("bookNo")));
		assertEquals("25551001", book.get("sendDate"));
		app.close();
		book.close();
		assertEquals("000002", CunderwriteCenter.getRegion_forwardappRecordByTempPolicyNo(USER, "804", "T0000002").get("bookNo"));
		assertEquals("25551001", CunderwriteCenter.getRegion_forwardbookRecordByBookNo(USER, "805", "2555", "000001").get("sendDate"));
	}

	@Test
	void refusalsByReferenceByRefundReferenceAndByCancelDate() throws Exception {
		assertEquals("P", CunderwriteCenter.getRefuseByReferenceNo(USER, "805000001").getStatus());
		assertNull(CunderwriteCenter.getRefuseByReferenceNo(USER, "805000005"));
		// a refund's reference is flag + refuseId (key 0); without its flag, key 3
		SelectRefuseCunderwrite s = new SelectRefuseCunderwrite();
		assertEquals(List.of("805000009"), TestStore.column(s.selectByRefuseID("M", "0000001"), "referenceNo"));
		assertEquals(List.of("805000001", "805000009"),
				TestStore.column(s.selectByCancelDate("25551001"), "referenceNo"));
		PrimaryKey k = new PrimaryKey(1, "referenceNo", "805000002");
		assertEquals("0000002", new RefuseDAO(USER).equal(k).getRefuseId());
	}

	@Test
	void jobsOfAnApplicationInSeqNoOrderSendDateOrderAndByProcessBetweenDates() throws Exception {
		SelectJobYYMMCunderwrite s = new SelectJobYYMMCunderwrite();
		assertEquals(List.of("01", "02"), TestStore.column(s.selectByApplicationNo("5510", "805000001"), "seqNo"));
		assertEquals(List.of("25551001", "25551005"),
				TestStore.column(s.selectByApplicationNoSortBySendDate("5510", "805000001"), "sendDate"));
		assertEquals(List.of("805000001"),
				TestStore.column(s.selectBetweenProcessNoPsReceiveDate("5510", "AM", "25551001", "25551031"),
						"applicationNo"));
		assertEquals(List.of("805000002", "805000001"),
				TestStore.column(s.selectBetweenProcessNoSendDate("5510", "AM", "25551001", "25551031"),
						"applicationNo"));
		assertEquals("10", CunderwriteCenter.getJobYYMMByApplicationNoSeqNo(USER, "5510", "805000001", "01").getProcessNo());
	}

	@Test
	void applicationsByMonthAndTheirMoveOutOfTheOpenMonth() throws Exception {
		ApplnYYMMBean b = ApplnYYMMBean.newInstance();
		b.setApplicationNo("805000007");
		b.setTempPolicyNo("T0000007");
		b.setStatus("N");
		DAO<ApplnYYMMBean> open = new DAO<>(USER, "appln7777@cunderwrite", ApplnYYMMBean.class);
		open.insert(b);
		open.close();
		TestStore.put("job7777@cunderwrite", "applicationNo=805000007", "seqNo=01", "processNo=AM");

		CunderwriteCenter.moveAppFrom7777(USER, "5511", "805000007");
		assertNull(CunderwriteCenter.getApplnYYMMByApplicationNo(USER, "7777", "805000007"));
		// a month is given as yymm or, from the queues' inYYMM, as "25" + yymm
		ApplnYYMMBean moved = CunderwriteCenter.getApplnYYMMByApplicationNo(USER, "255511", "805000007");
		assertEquals("T0000007", moved.getTempPolicyNo());
		assertEquals(List.of("AM"),
				TestStore.column(CunderwriteCenter.selectJobYYMMByApplicationNo("5511", "805000007"), "processNo"));
		assertFalse(CunderwriteCenter.selectJobYYMMByApplicationNo("7777", "805000007").first());

		ApplnYYMMBean changed = ApplnYYMMRecord.getApplnYYMMBean(ApplnYYMMRecord.getRecord(moved));
		changed.setStatus("A");
		CunderwriteCenter.updateApplnYYMM(USER, "5511", moved, changed);
		assertEquals("A", CunderwriteCenter.getApplnYYMMByApplicationNo(USER, "5511", "805000007").getStatus());
	}

	@Test
	void salesStructureByExactStrIDByItsBeginningAndByParent() throws Exception {
		SelectDistributorCunderwrite s = new SelectDistributorCunderwrite();
		assertFalse(s.selectByStrID("B02500101").first());
		assertEquals(List.of("B02500101V"), TestStore.column(s.selectByStrID("B02500101V"), "strID"));
		assertEquals(List.of("B02500101V", "B02500102V"), TestStore.column(s.selectIndexOfStrID("B025001"), "strID"));
		assertEquals(List.of("S001", "S002"), TestStore.column(s.selectByParentStrID("D0250001V"), "salesID"));
		assertEquals("E025", CunderwriteCenter.getDistributorByStrID(USER, "D0250001V").getParentStrID().trim());
		assertEquals("D0250001V", CunderwriteCenter.getDistributorBySalesID(USER, "S001").getParentStrID().trim());
	}

	@Test
	void dailyIssueByRegionTypeAndDayAndBetweenDays() throws Exception {
		TestStore.put("daily255510@cunderwrite", "regionCode=805", "policyType=O", "policyDate=05",
				"policyNo=P0000003");
		TestStore.put("daily255510@cunderwrite", "regionCode=805", "policyType=O", "policyDate=01",
				"policyNo=P0000001");
		TestStore.put("daily255510@cunderwrite", "regionCode=805", "policyType=M", "policyDate=01",
				"policyNo=P0000002");
		TestStore.put("daily255510@cunderwrite", "regionCode=804", "policyType=O", "policyDate=09",
				"policyNo=P0000004");
		SelectDailyYYYYMMCunderwrite s = new SelectDailyYYYYMMCunderwrite();
		assertEquals(List.of("P0000001"),
				TestStore.column(s.selectByPolicyDate("255510", "805", "O", "01"), "policyNo"));
		assertEquals(List.of("P0000001", "P0000002"),
				TestStore.column(s.selectByPolicyDate("255510", "01"), "policyNo"));
		assertEquals(List.of("P0000003", "P0000004"),
				TestStore.column(s.selectBetweenPolicyDate("255510", "25551002", "25551009"), "policyNo"));
		assertEquals(List.of("P0000002", "P0000001", "P0000003"),
				TestStore.column(s.selectByRegionBetweenPolicyDate("255510", "805", "01", "05"), "policyNo"));
		assertEquals("805", CunderwriteCenter.getDailyYYYYMMByPolicyNo(USER, "255510", "P0000002").getRegionCode());
	}

	@Test
	void staffOfASectionBetweenPositionsAndLevels() throws Exception {
		for (String[] e : new String[][] { { "0000001", "2404", "M1", "2" }, { "0000002", "2404", "P1", "1" },
				{ "0000003", "2404", "M4", "9" }, { "0000004", "2405", "M1", "1" } })
			TestStore.put("employee@cunderwrite", "employeeNo=" + e[0], "section=" + e[1], "position=" + e[2],
					"level=" + e[3]);
		// as Login asks for the managers of its section
		XTempList l = new SelectEmployeeCunderwrite().selectBetweenSectionPositionLevel("2404", "M ", "0", "2404", "M\uffff", "9");
		assertEquals(List.of("0000001", "0000003"), TestStore.column(l, "employeeNo"));
		assertEquals(3, TestStore.column(new SelectEmployeeCunderwrite().selectBySection("2404"), "employeeNo").size());
	}
}
