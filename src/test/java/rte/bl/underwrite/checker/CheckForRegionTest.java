package rte.bl.underwrite.checker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.Masic;
import manit.Mrecord;
import manit.Record;
import manit.rte.Result;
import manit.rte.RteHost;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.preunderwrite.InsertJob;
import utility.cfile.TestStore;
import utility.support.DateInfo;

/**
 * The region's approval through the host: an unpaid case (month 7777) gets its primary approval
 * only; once paid it takes the branch's next policy number, is issued (UpdateWhenIssued) and is
 * refused a second number; cases for head office are forwarded, unknown ones refused.
 */
@ExtendWith(TestStore.Home.class)
class CheckForRegionTest {
	static final UserInfo USER = new UserInfo("tester");
	static final String CHECK = "rte.bl.underwrite.checker.CheckForRegion";

	static void application(String yymm, String appno, String temp, String idNo) throws Exception {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + temp, "yymm=" + yymm, "applicationNo=" + appno,
				"caseOwnerBranch=889", "salesID=C889000001", "planCode=GI02", "policyNo=00000000");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=" + temp, "national1=THA");
		TestStore.put("appln" + yymm + "@cunderwrite", "applicationNo=" + appno, "tempPolicyNo=" + temp,
				"policyNo=00000000", "planCode=GI02", "branch=889", "agent=07100001", "idNo=" + idNo, "cardType=01",
				"totalPrem=000012000", "totalPaid=000012000", "status=O");
		TestStore.put("bankmovement@adc", "bankCode=071", "tempPolicyNo=" + temp, "issueDate=00000000",
				"approveDate=00000000");
	}

	@BeforeAll
	static void store() throws Exception {
		TestStore.put("policyno@cbranch", "tlbranch=889", "policyType=O", "policyNo=88900001");
		TestStore.put("distributor@cunderwrite", "salesID=C889000001", "parentStrID=B07100001V");
		application("7777", "889000001", "07100001", "3100100000001");
		application("6912", "889000002", "07100002", "0100100000002");
	}

	static String field(String file, String key, String field) {
		Mrecord m = Masic.opens(file);
		try {
			return m.equal(key) ? m.get(field) : null;
		} finally {
			m.close();
		}
	}

	@Test
	void approvedWhenPaidIssuedOnceAndNeverNumberedTwice() throws Exception {
		Result r = RteHost.run(CHECK, new String[] {"889", "9000001", "7777", "889000001", "Y"});
		assertEquals(105, r.status());
		assertTrue(InsertJob.hasJob("7777", "889000001", "AM"));
		assertEquals("00000000", field("appln7777@cunderwrite", "889000001", "policyNo"));

		CunderwriteCenter.moveAppFrom7777(USER, "6911", "889000001");
		r = RteHost.run(CHECK, new String[] {"889", "9000001", "6911", "889000001", "Y"});
		assertEquals(100, r.status());
		assertEquals("88900001", r.value());
		assertEquals("88900001", field("appln6911@cunderwrite", "889000001", "policyNo"));
		assertEquals("88900001", field("nbapplication@cbranch", "07100001", "policyNo"));

		r = RteHost.run("rte.bl.underwrite.urte.UpdateWhenIssued", new String[] {"6911", "889000001", "P"});
		assertEquals(0, r.status());
		assertEquals("P", field("appln6911@cunderwrite", "889000001", "status"));
		assertEquals(DateInfo.sysDate(), field("bankmovement@adc", "07107100001", "issueDate"));
		assertTrue(InsertJob.hasJob("6911", "889000001", "AP"));
		RteHost.run("rte.bl.underwrite.urte.UpdateWhenIssued", new String[] {"6911", "889000001", "P"});
		assertEquals(1, new DAO<>(USER, "laser_printqueue@cunderwrite", Record.class)
				.search(new PrimaryKey(1, "yymm", "6911", "applicationNo", "889000001")).size());

		r = RteHost.run(CHECK, new String[] {"889", "9000001", "6911", "889000001", "Y"});
		assertEquals(105, r.status());
		assertEquals("88900002", field("policyno@cbranch", "889O", "policyNo"));
	}

	@Test
	void refusedCasesTakeNoNumber() throws Exception {
		Result r = RteHost.run(CHECK, new String[] {"889", "9000001", "6912", "889000002", "Y"});
		assertEquals(101, r.status());
		assertEquals("00000000", field("appln6912@cunderwrite", "889000002", "policyNo"));
		Mrecord forward = Masic.opens("region_forwardapp@cunderwrite");
		forward.start(1);
		assertTrue(forward.equal("88907100002"));
		forward.close();

		assertEquals(9, RteHost.run(CHECK, new String[] {"889", "9000001", "6912", "889999999", "Y"}).status());
		assertFalse(InsertJob.hasJob("6912", "889000002", "AP"));
	}

	@Test
	void bankChannelCaseWithPremiumOutstandingIsNotApproved() throws Exception {
		application("6913", "889000003", "07100003", "3100100000003");
		Mrecord a = Masic.opens("appln6913@cunderwrite");
		assertTrue(a.equal("889000003"));
		a.set("totalPaid", "000011600");
		assertTrue(a.update());
		a.close();
		Result r = RteHost.run(CHECK, new String[] {"071", "9000001", "6913", "889000003", "Y"});
		assertEquals(103, r.status(), String.valueOf(r.value()));
		assertEquals("00000000", field("appln6913@cunderwrite", "889000003", "policyNo"));
	}
}
