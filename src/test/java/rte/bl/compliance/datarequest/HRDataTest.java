package rte.bl.compliance.datarequest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import layout.bean.srvpayroll.TlorganizeBean;
import manit.Mrecord;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import utility.cfile.XTempList;

/** The organisation chart and staff queries of the work-record tasks, on the files of srvpayroll. */
class HRDataTest {
	@TempDir
	static Path home;
	static final UserInfo USER = new UserInfo("tester");

	@BeforeAll
	static void store() {
		System.setProperty("masic.home", home.toString());
		Mrecord o = DAO.open("tlorganize@srvpayroll");
		o.set(' ');
		o.set("orgCode", "5110");
		o.set("group", "024");
		o.set("department", "041");
		o.set("division", "002");
		o.set("work", "003");
		o.set("active", "Y");
		o.insert();
		Mrecord e = DAO.open("employee@srvpayroll");
		String[][] emps = { { "9003577", "024041002003", "N1" }, { "9003501", "024041002003", "N2" },
				{ "9003600", "024041002004", "N3" } };
		for (String[] r : emps) {
			e.set(' ');
			e.set("employeeID", r[0]);
			e.set("department", r[1]);
			e.set("nameID", r[2]);
			e.set("retireDate", "00000000");
			e.insert();
		}
		Mrecord s = DAO.open("structorg@srvpayroll");
		for (String k : new String[] { "51105100", "51305100", "51005000" }) {
			s.set(' ');
			s.set("struct", k.substring(0, 4));
			s.set("parentStruct", k.substring(4));
			s.insert();
		}
	}

	@AfterAll
	static void clear() {
		System.clearProperty("masic.home");
	}

	static List<String> list(XTempList l, String field) {
		List<String> out = new ArrayList<>();
		for (boolean ok = l.first(); ok; ok = l.next())
			out.add(l.get(field).trim());
		return out;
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
		assertEquals(List.of("9003501", "9003577"), list(HRData.selectEmployeeByDepartment(department), "employeeID"));
		assertEquals(List.of("5110", "5130"), list(HRData.selectStructorgByParentStruct("5100"), "struct"));
		assertEquals("5100", HRData.selectStructorgByStruct("5110").get("parentStruct"));
	}
}
