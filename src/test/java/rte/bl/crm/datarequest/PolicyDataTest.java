package rte.bl.crm.datarequest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import utility.cfile.XTempList;

/** The call centre's searches by name start with the value given; its rider and T-file reads. */
class PolicyDataTest {
	@TempDir
	static Path home;
	static final UserInfo USER = new UserInfo("tester");

	@BeforeAll
	static void store() {
		System.setProperty("masic.home", home.toString());
		Mrecord p = DAO.open("payer@mstperson");
		String[][] payers = { { "70000001", "Somchai", "Jaidee" }, { "70000002", "Somsak", "Rakdee" },
				{ "70000003", "Anan", "Jaidee" } };
		for (String[] r : payers) {
			p.set(' ');
			p.set("policyNo", r[0]);
			p.set("payerFirstName", r[1]);
			p.set("payerLastName", r[2]);
			p.insert();
		}
		Mrecord r = DAO.open("rider@mstpolicy");
		for (String t : new String[] { "DD", "DD2" }) {
			r.set(' ');
			r.set("policyNo", "70000001");
			r.set("riderType", t);
			r.set("riderSum", "100000");
			r.insert();
		}
		Mrecord s = DAO.open("scpersonT@salesco");
		s.set(' ');
		s.set("bankFlag", "C");
		s.set("salesID", "00020");
		s.set("firstName", "Somporn");
		s.set("lastName", "Dee");
		s.insert();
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
	void searchesByNameRidersAndTFiles() throws Exception {
		assertEquals(List.of("70000001", "70000002"), list(PolicyData.selectPayerMstpersonByPayerFirstName("Som"), "policyNo"));
		assertEquals(List.of("70000003", "70000001"), list(PolicyData.selectPayerMstpersonByPayerLastName("Jaidee"), "policyNo"));
		assertEquals("DD2", PolicyData.getRiderByRiderType(USER, "70000001", "DD2").getRiderType().trim());
		assertNull(PolicyData.getRiderByRiderType(USER, "70000001", "DD3"));
		assertEquals(List.of("00020"), list(SalesStructureData.selectScpersonTByFirstName("C", "Somp"), "salesID"));
		assertEquals("Dee", SalesStructureData.getScpersonTBySalesID(USER, "C", "00020").getLastName().trim());
		assertNull(SalesStructureData.getScpersonBySalesID(USER, "C", "00020"));
	}
}
