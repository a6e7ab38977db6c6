package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;

/** The logins of the BAY branch site, the web daily submit and the online testing, with passwords and codes as users type them. */
@ExtendWith(TestStore.Home.class)
class LoginTasksTest {
	@BeforeAll
	static void load() {
		TestStore.put("loginbay@adc", "employeeID=10000001", "password=secret1");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00151", "managerID=10000001");
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=025", "employeeID=10000001", "firstName=Somchai", "lastName=Jaidee");
		TestStore.put("dailysubmituser@adc", "username=wds01", "password=pw123");
		TestStore.put("scstruct@salesco", "bankFlag=B", "salesID=12345", "salesPosition=BE");
		TestStore.put("scstruct@salesco", "bankFlag=B", "salesID=12346", "salesPosition=RBE");
	}

	static Object run(String task, Object param) {
		Result r = RteHost.run(task, param);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		return r.value();
	}

	@Test
	void bayBranchManagerLogsInWithThePasswordAndGetsBranchAndName() {
		assertArrayEquals(new String[] { "0", "00151", "M", "Somchai Jaidee" },
				(String[]) run("rte.bl.adc.iservice.RteBAYBranchLogin", new String[] { "10000001", "secret1" }));
		assertEquals("32", ((String[]) run("rte.bl.adc.iservice.RteBAYBranchLogin", new String[] { "10000001", "secret" }))[0]);
	}

	@Test
	void webDailySubmitLogin() {
		assertEquals("S", run("rte.bl.adc.dailysubmit.RteWDSLogin", new String[] { "wds01", "pw123" }));
		assertEquals("F", run("rte.bl.adc.dailysubmit.RteWDSLogin", new String[] { "wds01", "pw12" }));
	}

	@Test
	void onlineTestingTakesOnlyAnExecutive() {
		assertEquals(Boolean.TRUE, run("rte.bl.adc.onlinetesting.RteCheckLogin", "12345"));
		assertEquals(Boolean.FALSE, run("rte.bl.adc.onlinetesting.RteCheckLogin", "12346"));
	}
	@Test
	void bancassuranceUnderwriterLogsInWithTheDirectoryIdAndGetsTheSupervisor() {
		TestStore.put("employee@cunderwrite", "employeeNo=1000001", "firstName=Anan", "lastName=Kit", "section=1910", "position=P2",
				"level=1", "class=A", "reserve=K");
		TestStore.put("employee@cunderwrite", "employeeNo=1000002", "firstName=Boon", "lastName=Ma", "section=1910", "position=M1",
				"level=1", "reserve=K");
		TestStore.put("structure@cunderwrite", "subordinateNo=1000001", "directorNo=1000002");
		java.util.Vector<?> v = (java.util.Vector<?>) run("rte.bl.adc.Login", new String[] { "anan", "100-0001" });
		assertEquals("1000001|Anan|A|1000002|Boon Ma", v.get(0) + "|" + v.get(3) + "|" + v.get(7) + "|" + v.get(11) + "|" + v.get(12));
		assertEquals(-1, RteHost.run("rte.bl.adc.Login", new String[] { "boon", "100-0009" }).status());
	}
	@Test
	void underwriterOfASixDigitNumberLogsInWithTheDash() {
		TestStore.put("employee@cunderwrite", "employeeNo=100003", "firstName=Chai", "lastName=Dee", "section=1910", "position=P2",
				"level=1", "class=A", "reserve=K");
		java.util.Vector<?> v = (java.util.Vector<?>) run("rte.bl.adc.Login", new String[] { "chai", "100-003" });
		assertEquals("100003|Chai", v.get(0) + "|" + v.get(3));
	}
}
