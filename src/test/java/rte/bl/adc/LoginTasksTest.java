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
}
