package rte.search.master;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import rte.bl.underwrite.servicerequest.external.PolicyService;
import utility.cfile.TestStore;

/** The issued policies of a person by ID and by name, and the bankrupt list, as PolicyService asks. */
@ExtendWith(TestStore.Home.class)
class SearchMasterTest {
	@BeforeAll
	static void store() {
		TestStore.put("person@mstperson", "personID=0000000000001", "referenceID=3100000000001");
		TestStore.put("name@mstperson", "nameID=N000000001", "personID=0000000000001", "firstName=SUDA",
				"lastName=RAKDEE");
		TestStore.put("ordmast@mstpolicy", "policyNo=70033455", "nameID=N000000001");
		TestStore.put("cert@mortgage", "policyNo=ML85", "certNo=00000123", "nameID=N000000001");
		TestStore.put("bankruptcy@mstperson", "idNo=3100000000009", "firstName=DANG", "lastName=JONGDEE");
	}

	@Test
	void policiesAndBankrupt() throws Exception {
		PolicyService ps = new PolicyService();
		Vector[] byId = ps.searchMasterByIDNo("3100000000001");
		assertEquals(1, byId[0].size());
		assertEquals(1, byId[4].size());
		assertEquals("70033455", ps.searchMasterFromNameByPassageResult("SUDA", "RAKDEE").get(0).get("policyNo"));
		assertFalse(ps.okMstBankrupt("3100000000001", new Vector<String[]>()));
		Vector<String[]> names = new Vector<String[]>();
		names.add(new String[] { "DANG", "JONGDEE" });
		assertTrue(ps.okMstBankrupt("1111111111111", names));
	}
}
