package rte.bl.adc.bcc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.rte.Result;
import manit.rte.RteHost;
import manit.rte.UserInfo;
import rte.bl.crm.datarequest.BccCenter;
import utility.cfile.TestStore;

/** The call-centre users: adding, editing and removing them, the user lists by priority, and the rules that assign them calls. */
class BccUserTasksTest {
	static final UserInfo USER = new UserInfo("tester");

	@BeforeEach
	void users(@TempDir Path home) {
		TestStore.home(home);
		TestStore.put("bccuser@bcc", "userID=U000009", "priority=9");
		TestStore.put("bccuser@bcc", "userID=U000001", "priority=1");
		TestStore.put("bccuser@bcc", "userID=U000005", "priority=5");
		TestStore.put("bccuser@bcc", "userID=U000003", "priority=3");
		TestStore.put("bccuser@bcc", "userID=U000007", "priority=7");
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
	void addSavesTheUserWithItsPriority() throws Exception {
		assertEquals(Boolean.TRUE, run(RteAddBCCUser.class, new Object[] {"U000004", "4"}));
		assertEquals("4", new BccCenter().getBccuserByUserID(USER, "U000004").getPriority());
	}

	@Test
	void editChangesThePriorityOfAKnownUserOnly() throws Exception {
		assertEquals(Boolean.TRUE, run(RteEditBCCUser.class, new Object[] {"U000003", "6"}));
		assertEquals("6", new BccCenter().getBccuserByUserID(USER, "U000003").getPriority());
		assertTrue(RteHost.run(RteEditBCCUser.class.getName(), new Object[] {"U999999", "6"}).status() != 0);
	}

	@Test
	void removeDeletesAKnownUserOnly() throws Exception {
		assertEquals(Boolean.TRUE, run(RteRemoveBCCUser.class, new Object[] {"U000005"}));
		assertNull(new BccCenter().getBccuserByUserID(USER, "U000005"));
		assertTrue(RteHost.run(RteRemoveBCCUser.class.getName(), new Object[] {"U000005"}).status() != 0);
	}

	@Test
	void userListIsEveryUserByPriority() {
		assertArrayEquals(new String[] {"U000001", "U000003", "U000005", "U000007", "U000009"},
				(String[]) run(GetBCCUser.class, ""));
	}

	@Test
	void adminSeesUsersUpToItsPriorityAndSupervisorsSeeSupervisors() {
		assertArrayEquals(new String[] {"U000001", "U000003", "U000005"}, (String[]) run(GetBCCAdmin.class, "5"));
		assertArrayEquals(new String[] {"U000007", "U000009"}, (String[]) run(GetBCCAdmin.class, "8"));
	}

	@Test
	void priorityOfAUserIsBlankWhenUnknown() {
		assertEquals("7", run(GetPriorityBCCUser.class, "U000007"));
		assertEquals("", run(GetPriorityBCCUser.class, "U999999"));
	}

	@Test
	void autoAssignTakesUsersAbovePriorityOne() {
		assertArrayEquals(new String[] {"U000003", "U000005", "U000007", "U000009"},
				(String[]) run(GetBCCUserForAutoAssign.class, ""));
	}

	@Test
	void autoAssignGivesTheRuleUserWithTheFewestCallsToday() {
		String today = utility.support.DateInfo.sysDate();
		for (String u : new String[] {"U000001", "U000002"})
			assertEquals("เพิ่มเงื่อนไขสำเร็จ", run(RteAssignWorkManager.class, new String[] {"1", u, "805", "025", "IB", "02", ""}));
		String[][] calls = {{"callinbound", "IB", "UI000001", "U000001"}, {"callinbound", "IB", "UI000002", "U000001"},
				{"callmaster", "OB", "UO000001", "U000002"}};
		for (String[] c : calls) {
			TestStore.put("workactive@bcc", "workType=" + c[1], "tempPolicyNo=" + c[2], "transDate=" + today, "transTime=090000");
			TestStore.put(c[0] + "@bcc", "tempPolicyNo=" + c[2], "transDate=" + today, "transTime=090000", "receiverID=" + c[3]);
		}
		TestStore.empty("calladminwork@bcc", "callrenewal@bcc", "callconcall@bcc");
		assertEquals("U000002", run(RteAssignWorkManager.class, new String[] {"4", "", "805", "025", "IB", "2", ""}));
		assertEquals("ไม่มีเงื่อนไข Auto Assign", run(RteAssignWorkManager.class, new String[] {"4", "", "805", "025", "OB", "2", ""}));
	}
}
