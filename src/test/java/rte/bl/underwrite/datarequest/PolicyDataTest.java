package rte.bl.underwrite.datarequest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.Mrecord;
import manit.Record;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import utility.cfile.TestStore;

/** The query shapes the policy and person jobs rest on, on the files of mstpolicy and mstperson. */
@ExtendWith(TestStore.Home.class)
class PolicyDataTest {
	static final UserInfo USER = new UserInfo("tester");

	@BeforeAll
	static void store() {
		mast("ordmast", "70000002", "C804000001", "804", "N000000001");
		mast("ordmast", "70000001", "C804000001", "804", "N000000002");
		mast("ordmast", "70000003", "C804000002", "805", "N000000001");
		mast("indmast", "50000001", "C804000001", "804", "N000000003");
		String[][] names = { { "N000000001", "P1", "Somchai", "Jaidee" }, { "N000000002", "P2", "Somsri", "Jaidum" },
				{ "N000000003", "P1", "Somchai", "Jaideeyai" }, { "N000000004", "P3", "Anan", "Rakdee" } };
		for (String[] r : names)
			TestStore.put("name@mstperson", "nameID=" + r[0], "personID=" + r[1], "firstName=" + r[2],
					"lastName=" + r[3]);
		for (String k : new String[] { "A1M1081", "A1M2089", "A1H1021", "A2M1086" }) {
			TestStore.put("telephone@mstperson", "addressID=" + k.substring(0, 2), "phoneType=" + k.substring(2, 3),
					"sequence=" + k.substring(3, 4), "phoneNo=" + k.substring(4));
		}
	}

	static void mast(String file, String policyNo, String salesID, String branch, String nameID) {
		TestStore.put(file + "@mstpolicy", "policyNo=" + policyNo, "salesID=" + salesID, "branch=" + branch,
				"nameID=" + nameID, "policyStatus1=I");
	}

	@Test
	void mastersByPolicyTypeAndTheirKeys() throws Exception {
		assertEquals("C804000001", PolicyData.getMstRecord(USER, "50000001", "I").get("salesID"));
		assertEquals("C804000001", PolicyData.getMstRecord(USER, "50000001", "ind").get("salesID"));
		assertNull(PolicyData.getMstRecord(USER, "50000001", "ord"));
		Record old = PolicyData.getMstRecord(USER, "70000001", "O");
		Record mst = old.copy();
		mst.set("policyStatus1", "F");
		mst.set("policyStatus2", "5");
		PolicyData.updateMstByRecord(USER, old, mst, "ord");
		assertEquals("F", PolicyData.getOrdmastByPolicyNo(USER, "70000001").getPolicyStatus1());

		// a seller's policies: key 3 from great(salesID) while salesID holds (ListPolicyAndTran)
		Mrecord ord = DAO.open("ordmast@mstpolicy");
		List<String> seen = new ArrayList<>();
		ord.start(3);
		for (boolean ok = ord.great("C804000001"); ok && ord.get("salesID").equals("C804000001"); ok = ord.next())
			seen.add(ord.get("policyNo"));
		assertEquals(List.of("70000001", "70000002"), seen);
		assertEquals(List.of("70000002", "70000003"),
				TestStore.column(PolicyData.selectOrdmastByNameID("N000000001"), "policyNo"));
		assertEquals(List.of("70000001", "70000002"),
				TestStore.column(PolicyData.selectOrdmastByBranch("804"), "policyNo"));
	}

	@Test
	void namesAndTelephones() throws Exception {
		assertEquals(List.of("Jaidee", "Jaideeyai"),
				TestStore.column(PolicyData.selectNameStartWithLastName("Jaidee"), "lastName"));
		assertEquals(List.of("Jaidee"), TestStore.column(PolicyData.selectNameByLastName("Jaidee"), "lastName"));
		assertEquals(List.of("N000000001", "N000000003"),
				TestStore.column(PolicyData.selectNameByPersonID("P1"), "nameID"));
		assertEquals("N000000001", PolicyData.getNameByPersonID(USER, "P1").getNameID());
		assertEquals("089", PolicyData.getTelephoneRecord(USER, "A1", "M", "2").get("phoneNo").trim());
		assertNull(PolicyData.getTelephoneRecord(USER, "A1", "O", "1"));
		assertEquals(List.of("021", "081", "089"),
				TestStore.column(PolicyData.selectTelephoneByAddressID("A1"), "phoneNo"));
	}
}
