package rte.bl.underwrite.datarequest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMRecord;
import manit.Masic;
import manit.Mrecord;
import manit.Record;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.cunderwrite.RefuseDAO;
import rte.bl.underwrite.datarequest.internal.SelectDailyYYYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectDistributorCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectEmployeeCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectRefuseCunderwrite;
import utility.cfile.XTempList;

/** The keys and query shapes of masic/cunderwrite.schema that the underwriting jobs rest on. */
class CunderwriteCenterTest {
	@TempDir
	static Path home;
	static final UserInfo USER = new UserInfo("tester");

	@BeforeAll
	static void store() throws Exception {
		System.setProperty("masic.home", home.toString());
		put("region_forwardapp@cunderwrite", "regionCode", "805", "yyyy", "2555", "bookNo", "000001", "tempPolicyNo", "T0000001",
				"remark", "to head office");
		put("region_forwardapp@cunderwrite", "regionCode", "804", "yyyy", "2555", "bookNo", "000002", "tempPolicyNo", "T0000002");
		put("region_forwardbook@cunderwrite", "regionCode", "805", "yyyy", "2555", "bookNo", "000001", "sendDate", "25551001");
		put("refuse@cunderwrite", "flag", "O", "refuseId", "0000002", "referenceNo", "805000002", "cancelDate", "25551003");
		put("refuse@cunderwrite", "flag", "O", "refuseId", "0000001", "referenceNo", "805000001", "cancelDate", "25551001",
				"status", "P");
		put("refuse@cunderwrite", "flag", "M", "refuseId", "0000001", "referenceNo", "805000009", "cancelDate", "25551001");
		for (String[] j : new String[][] { { "805000001", "02", "AM", "25551005", "25551010" },
				{ "805000001", "01", "10", "25551001", "25551002" }, { "805000002", "01", "AM", "25551003", "00000000" } })
			put("job5510@cunderwrite", "applicationNo", j[0], "seqNo", j[1], "processNo", j[2], "sendDate", j[3], "psReceiveDate",
					j[4]);
		for (String[] d : new String[][] { { "B02500101V", "D0250001V", "S001" }, { "B02500102V", "D0250001V", "S002" },
				{ "D0250001V", "E025", "S003" } })
			put("distributor@cunderwrite", "strID", d[0], "parentStrID", d[1], "salesID", d[2]);
	}

	static void put(String file, String... fieldValues) throws Exception {
		DAO<Record> d = new DAO<>(USER, file, Record.class);
		Record r = d.blank();
		for (int i = 0; i < fieldValues.length; i += 2)
			r.set(fieldValues[i], fieldValues[i + 1]);
		d.insert(r);
		d.close();
	}

	static List<String> list(XTempList l, String field) {
		List<String> out = new ArrayList<>();
		for (boolean ok = l.first(); ok; ok = l.next())
			out.add(l.get(field).trim());
		return out;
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
		assertEquals(List.of("805000009"), list(s.selectByRefuseID("M", "0000001"), "referenceNo"));
		assertEquals(List.of("805000001", "805000009"), list(s.selectByCancelDate("25551001"), "referenceNo"));
		PrimaryKey k = new PrimaryKey(1, "referenceNo", "805000002");
		assertEquals("0000002", new RefuseDAO(USER).equal(k).getRefuseId());
	}

	@Test
	void jobsOfAnApplicationInSeqNoOrderSendDateOrderAndByProcessBetweenDates() throws Exception {
		SelectJobYYMMCunderwrite s = new SelectJobYYMMCunderwrite();
		assertEquals(List.of("01", "02"), list(s.selectByApplicationNo("5510", "805000001"), "seqNo"));
		assertEquals(List.of("25551001", "25551005"), list(s.selectByApplicationNoSortBySendDate("5510", "805000001"), "sendDate"));
		assertEquals(List.of("805000001"),
				list(s.selectBetweenProcessNoPsReceiveDate("5510", "AM", "25551001", "25551031"), "applicationNo"));
		assertEquals(List.of("805000002", "805000001"),
				list(s.selectBetweenProcessNoSendDate("5510", "AM", "25551001", "25551031"), "applicationNo"));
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
		put("job7777@cunderwrite", "applicationNo", "805000007", "seqNo", "01", "processNo", "AM");

		CunderwriteCenter.moveAppFrom7777(USER, "5511", "805000007");
		assertNull(CunderwriteCenter.getApplnYYMMByApplicationNo(USER, "7777", "805000007"));
		// a month is given as yymm or, from the queues' inYYMM, as "25" + yymm
		ApplnYYMMBean moved = CunderwriteCenter.getApplnYYMMByApplicationNo(USER, "255511", "805000007");
		assertEquals("T0000007", moved.getTempPolicyNo());
		assertEquals(List.of("AM"), list(CunderwriteCenter.selectJobYYMMByApplicationNo("5511", "805000007"), "processNo"));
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
		assertEquals(List.of("B02500101V"), list(s.selectByStrID("B02500101V"), "strID"));
		assertEquals(List.of("B02500101V", "B02500102V"), list(s.selectIndexOfStrID("B025001"), "strID"));
		assertEquals(List.of("S001", "S002"), list(s.selectByParentStrID("D0250001V"), "salesID"));
		assertEquals("E025", CunderwriteCenter.getDistributorByStrID(USER, "D0250001V").getParentStrID().trim());
		assertEquals("D0250001V", CunderwriteCenter.getDistributorBySalesID(USER, "S001").getParentStrID().trim());
	}

	@Test
	void dailyIssueByRegionTypeAndDayAndBetweenDays() throws Exception {
		put("daily255510@cunderwrite", "regionCode", "805", "policyType", "O", "policyDate", "05", "policyNo", "P0000003");
		put("daily255510@cunderwrite", "regionCode", "805", "policyType", "O", "policyDate", "01", "policyNo", "P0000001");
		put("daily255510@cunderwrite", "regionCode", "805", "policyType", "M", "policyDate", "01", "policyNo", "P0000002");
		put("daily255510@cunderwrite", "regionCode", "804", "policyType", "O", "policyDate", "09", "policyNo", "P0000004");
		SelectDailyYYYYMMCunderwrite s = new SelectDailyYYYYMMCunderwrite();
		assertEquals(List.of("P0000001"), list(s.selectByPolicyDate("255510", "805", "O", "01"), "policyNo"));
		assertEquals(List.of("P0000001", "P0000002"), list(s.selectByPolicyDate("255510", "01"), "policyNo"));
		assertEquals(List.of("P0000003", "P0000004"), list(s.selectBetweenPolicyDate("255510", "02", "09"), "policyNo"));
		assertEquals(List.of("P0000002", "P0000001", "P0000003"),
				list(s.selectByRegionBetweenPolicyDate("255510", "805", "01", "05"), "policyNo"));
		assertEquals("805", CunderwriteCenter.getDailyYYYYMMByPolicyNo(USER, "255510", "P0000002").getRegionCode());
	}

	@Test
	void staffOfASectionBetweenPositionsAndLevels() throws Exception {
		for (String[] e : new String[][] { { "0000001", "2404", "M1", "2" }, { "0000002", "2404", "P1", "1" },
				{ "0000003", "2404", "M4", "9" }, { "0000004", "2405", "M1", "1" } })
			put("employee@cunderwrite", "employeeNo", e[0], "section", e[1], "position", e[2], "level", e[3]);
		// as Login asks for the managers of its section
		XTempList l = new SelectEmployeeCunderwrite().selectBetweenSectionPositionLevel("2404", "M ", "0", "2404", "M\uffff", "9");
		assertEquals(List.of("0000001", "0000003"), list(l, "employeeNo"));
		assertEquals(3, list(new SelectEmployeeCunderwrite().selectBySection("2404"), "employeeNo").size());
	}
}
