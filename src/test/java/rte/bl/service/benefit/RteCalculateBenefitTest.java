package rte.bl.service.benefit;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import manit.rte.Result;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.rteutility.PublicRte;

/** The coupons of a policy as the data marts (all) and the active-case report (unpaid only) ask for them. */
class RteCalculateBenefitTest {
	@TempDir
	Path home;

	@Test
	void couponsUpToADate() {
		System.setProperty("masic.home", home.toString());
		TestStore.put("plan@insure", "planCode=C001", "endowYear=10");
		TestStore.put("dpspec@insure", "planCode=C001", "couponYear=2", "couponRate=5");
		for (String[] c : new String[][] {{"02", "1", "0"}, {"03", "2", "120"}})
			TestStore.put("paycmastord@mstpolicy", "policyNo=70000003", "payYear=" + c[0], "payFlag=" + c[1],
					"amount=5000", "interest=" + c[2]);
		Mrecord m = CFile.openbuild("ordmast@mstpolicy");
		m.set(' ');
		m.set("policyNo", "70000003");
		m.set("planCode", "C001");
		m.set("effectiveDate", "25600301");
		m.set("insuredAge", "30");
		m.set("sum", "000100000");

		Vector<String[]> all = benefits(m, "N");
		assertEquals(4, all.size());
		assertArrayEquals(new String[] {"C", "02", "25620301", "5000.00", "0.00"}, all.get(0));
		assertArrayEquals(new String[] {"C", "05", "25650301", "5000.00", "0.00"}, all.get(3));
		Vector<String[]> unpaid = benefits(m, "Y");
		assertEquals(3, unpaid.size());
		assertArrayEquals(new String[] {"C", "03", "25630301", "5000.00", "120.00"}, unpaid.get(0));
	}

	@SuppressWarnings("unchecked")
	private static Vector<String[]> benefits(Mrecord m, String unpaidOnly) {
		Vector<Object> data = new Vector<Object>();
		data.add(m.copy().getBytes());
		data.add(new byte[0]);
		data.add(new String[] {"O", "25650301", unpaidOnly, "N", "Y", "F"});
		Result r = PublicRte.getResult("blservice", "rte.ForwardRequest",
				new Object[] {"blservice", "rte.bl.service.benefit.RteCalculateBenefit", data});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		return (Vector<String[]>) r.value();
	}
}
