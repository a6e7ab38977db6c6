package rte.bl.crm.datarequest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.rte.UserInfo;
import utility.cfile.TestStore;

/** The call centre's searches by name start with the value given; its rider and T-file reads. */
@ExtendWith(TestStore.Home.class)
class PolicyDataTest {
	static final UserInfo USER = new UserInfo("tester");

	@BeforeAll
	static void store() {
		String[][] payers = { { "70000001", "Somchai", "Jaidee" }, { "70000002", "Somsak", "Rakdee" },
				{ "70000003", "Anan", "Jaidee" } };
		for (String[] r : payers)
			TestStore.put("payer@mstperson", "policyNo=" + r[0], "payerFirstName=" + r[1], "payerLastName=" + r[2]);
		for (String t : new String[] { "DD", "DD2" }) {
			TestStore.put("rider@mstpolicy", "policyNo=70000001", "riderType=" + t, "riderSum=100000");
		}
		TestStore.put("scpersonT@salesco", "bankFlag=C", "salesID=00020", "firstName=Somporn", "lastName=Dee");
	}

	@Test
	void searchesByNameRidersAndTFiles() throws Exception {
		assertEquals(List.of("70000001", "70000002"),
				TestStore.column(PolicyData.selectPayerMstpersonByPayerFirstName("Som"), "policyNo"));
		assertEquals(List.of("70000003", "70000001"),
				TestStore.column(PolicyData.selectPayerMstpersonByPayerLastName("Jaidee"), "policyNo"));
		assertEquals("DD2", PolicyData.getRiderByRiderType(USER, "70000001", "DD2").getRiderType().trim());
		assertNull(PolicyData.getRiderByRiderType(USER, "70000001", "DD3"));
		assertEquals(List.of("00020"),
				TestStore.column(SalesStructureData.selectScpersonTByFirstName("C", "Somp"), "salesID"));
		assertEquals("Dee", SalesStructureData.getScpersonTBySalesID(USER, "C", "00020").getLastName().trim());
		assertNull(SalesStructureData.getScpersonBySalesID(USER, "C", "00020"));
	}
}
