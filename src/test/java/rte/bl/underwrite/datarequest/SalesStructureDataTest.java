package rte.bl.underwrite.datarequest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import layout.bean.salesco.IncentivetargetYYYYMMBean;
import layout.bean.salesco.ScbranchwdsBean;
import layout.bean.salesco.ScpersonBean;
import layout.bean.salesco.ScsmeBean;
import layout.bean.salesco.ScstructBean;
import manit.rte.UserInfo;
import utility.cfile.TestStore;

/** The query shapes the sales-structure jobs rest on, on the files of salesco. */
@ExtendWith(TestStore.Home.class)
class SalesStructureDataTest {
	static final UserInfo USER = new UserInfo("tester");

	@BeforeAll
	static void store() throws Exception {
		String[][] struct = { { "B", "00010", "00001", "BE" }, { "B", "00011", "00001", "BE" },
				{ "B", "00001", "00000", "RBE" }, { "C", "00012", "00001", "BE" } };
		for (String[] s : struct) {
			ScstructBean b = ScstructBean.newInstance();
			b.setBankFlag(s[0]);
			b.setSalesID(s[1]);
			b.setParentID(s[2]);
			b.setSalesPosition(s[3]);
			SalesStructureData.insertScstruct(USER, b);
		}
		String[][] wds = { { "00101", "00010", "A1" }, { "00102", "00010", "A2" }, { "00103", "00011", "A1" } };
		for (String[] w : wds) {
			ScbranchwdsBean b = ScbranchwdsBean.newInstance();
			b.setBankFlag("B");
			b.setBranchCode(w[0]);
			b.setSalesID(w[1]);
			b.setAreaCode(w[2]);
			SalesStructureData.insertScbranchwds(USER, b);
		}
	}

	@Test
	void structureAndBranchesOfABank() throws Exception {
		assertEquals(List.of("00010", "00011"),
				TestStore.column(SalesStructureData.selectScstructByParentID("B", "00001"), "salesID"));
		assertEquals(List.of("00001"),
				TestStore.column(SalesStructureData.selectScstructBySalesPosition("B", "RBE"), "salesID"));
		assertEquals("00010", SalesStructureData.getScstructByParentID(USER, "B", "00001").getSalesID());
		assertNull(SalesStructureData.getScstructBySalesID(USER, "B", "00012"));

		assertEquals("00010", SalesStructureData.getScbranchwdsSalescoByBranchCode(USER, "B", "00102").getSalesID());
		assertEquals("00103", SalesStructureData.getScbranchwdsSalescoByBranchCode(USER, "B", "A1", "00103").getBranchCode());
		assertNull(SalesStructureData.getScbranchwdsSalescoByBranchCode(USER, "B", "A2", "00103"));
		assertEquals("00102", SalesStructureData.getScbranchwdsSalescoByAreaCode(USER, "B", "00010", "A2").getBranchCode());
		assertEquals(List.of("00101", "00102"),
				TestStore.column(SalesStructureData.selectScbranchwdsBySalesID("B", "00010"), "branchCode"));
		assertEquals(List.of("00101", "00103"),
				TestStore.column(SalesStructureData.selectScbranchwdsByAreaCode("B", "A1"), "branchCode"));
		SalesStructureData.deleteScbranchwds(USER, "B", "00101");
		assertEquals(List.of("00103"),
				TestStore.column(SalesStructureData.selectScbranchwdsByAreaCode("B", "A1"), "branchCode"));
	}

	@Test
	void smeTeamsPersonsAndMonthlyTargets() throws Exception {
		ScsmeBean sme = ScsmeBean.newInstance();
		sme.setBankFlag("B");
		sme.setSmeCode("S0001");
		sme.setEmployeeID("00012345");
		sme.setSalesID("00010");
		SalesStructureData.insertScsme(USER, sme);
		ScsmeBean old = SalesStructureData.getScsmeBySmeCode(USER, "B", "S0001", "00012345");
		ScsmeBean moved = SalesStructureData.getScsmeBySmeCode(USER, "B", "S0001", "00012345");
		moved.setSalesID("00011");
		SalesStructureData.updateScsme(USER, old, moved);
		assertEquals(List.of("S0001"),
				TestStore.column(SalesStructureData.selectScsmeBySalesID("B", "00011"), "smeCode"));
		assertNull(SalesStructureData.getScsmeBySmeCode(USER, "B", "S0001", "00099999"));

		ScpersonBean p = ScpersonBean.newInstance();
		p.setBankFlag("B");
		p.setSalesID("00010");
		p.setFirstName("Somchai");
		SalesStructureData.insertScperson(USER, p);
		assertEquals("Somchai", SalesStructureData.getScpersonBySalesID(USER, "B", "00010").getFirstName().trim());
		assertNull(SalesStructureData.getScpersontBySalesID(USER, "B", "00010"));

		IncentivetargetYYYYMMBean t = IncentivetargetYYYYMMBean.newInstance();
		t.setBankCode("025");
		t.setBranchCode("00101");
		t.setTarget("150000");
		SalesStructureData.insertIncentivetargetYYYYMM(USER, "256701", t);
		assertEquals("150000.00", SalesStructureData.getIncentivetargetYYYYMMByBranchCode(USER, "256701", "025", "00101").getTarget());
		assertNull(SalesStructureData.getIncentivetargetYYYYMMByBranchCode(USER, "256702", "025", "00101"));
	}
}
