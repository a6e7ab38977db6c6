package rte.bl.compliance.datarequest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import layout.bean.srvpayroll.TlorganizeBean;
import manit.rte.UserInfo;
import utility.cfile.TestStore;

/** The organisation chart and staff queries of the work-record tasks, on the files of srvpayroll. */
@ExtendWith(TestStore.Home.class)
class HRDataTest {
	static final UserInfo USER = new UserInfo("tester");

	@BeforeAll
	static void store() {
		TestStore.put("tlorganize@srvpayroll", "orgCode=5110", "group=024", "department=041", "division=002",
				"work=003", "active=Y");
		String[][] emps = { { "9003577", "024041002003", "N1" }, { "9003501", "024041002003", "N2" },
				{ "9003600", "024041002004", "N3" } };
		for (String[] r : emps)
			TestStore.put("employee@srvpayroll", "employeeID=" + r[0], "department=" + r[1], "nameID=" + r[2],
					"retireDate=00000000");
		for (String k : new String[] { "51105100", "51305100", "51005000" }) {
			TestStore.put("structorg@srvpayroll", "struct=" + k.substring(0, 4), "parentStruct=" + k.substring(4));
		}
	}

	@Test
	void sectionsAndTheirStaff() throws Exception {
		TlorganizeBean t = HRData.getTlorganizeByOrgCode(USER, "5110");
		String department = t.getGroup() + t.getDepartment() + t.getDivision() + t.getWork();
		assertEquals("024041002003", department);
		String d = HRData.getEmployeeByEmployeeID(USER, "9003577").getDepartment();
		assertEquals("5110", HRData.getTlorganizeByWork(USER, d.substring(0, 3), d.substring(3, 6), d.substring(6, 9),
				d.substring(9)).getOrgCode());
		assertNull(HRData.getTlorganizeByWork(USER, "024", "041", "002", "004"));
		assertEquals(List.of("9003501", "9003577"),
				TestStore.column(HRData.selectEmployeeByDepartment(department), "employeeID"));
		assertEquals(List.of("5110", "5130"), TestStore.column(HRData.selectStructorgByParentStruct("5100"), "struct"));
		assertEquals("5100", HRData.selectStructorgByStruct("5110").get("parentStruct"));
	}
}
