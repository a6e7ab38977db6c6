package rte.bl.adc.preunderwriting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import layout.underwrite.Ihistory;
import manit.M;
import manit.Mrecord;
import utility.adc.structure.PUNWCase;
import utility.cfile.CFile;
import utility.rteutility.PublicRte;

/**
 * The history of a person that the pre-underwriting weighs a case against: an issued policy, an
 * application under underwriting and a branch case not yet sent each count once; an ended policy
 * does not count, a rescinded one sends the case to head office.
 */
class HistoryTest {
	@TempDir
	static Path home;

	static void put(String file, String... kv) {
		Mrecord r = CFile.openbuild(file);
		r.set(' ');
		for (int i = 0; i < kv.length; i += 2)
			r.set(kv[i], kv[i + 1]);
		assertTrue(r.insert(), file);
		r.close();
	}

	@BeforeAll
	static void store() {
		System.setProperty("masic.home", home.toString());
		String id = "3100000000001";
		put("person@mstperson", "personID", "0000000000001", "referenceID", id);
		put("name@mstperson", "nameID", "N000000001", "personID", "0000000000001", "firstName", "SUDA", "lastName", "RAKDEE");
		put("ordmast@mstpolicy", "policyNo", "70000001", "nameID", "N000000001", "planCode", "ZQ", "sum", "000300000",
				"lifePremium", "000001000", "mode", "0", "policyStatus1", "I", "effectiveDate", "25600101");
		put("ordmast@mstpolicy", "policyNo", "70000002", "nameID", "N000000001", "planCode", "ZQ", "sum", "000900000",
				"policyStatus1", "S");
		put("nbinsured@cbranch", "tempPolicyNo", "T0000001", "firstName", "SUDA", "lastName", "RAKDEE", "idNo", id);
		put("nbapplication@cbranch", "tempPolicyNo", "T0000001", "yymm", "6701", "applicationNo", "670100001", "planCode", "ZQ");
		put("appln6701@cunderwrite", "applicationNo", "670100001", "tempPolicyNo", "T0000001", "planCode", "ZQ",
				"lifeSum", "000200000", "lifePremium", "000010000", "mode", "1", "policyNo", "00000000", "idNo", id);
		put("nbinsured@cbranch", "tempPolicyNo", "T0000002", "firstName", "SUDA", "lastName", "RAKDEE", "idNo", "");
		put("nbapplication@cbranch", "tempPolicyNo", "T0000002", "yymm", "0000", "applicationNo", "000000000", "planCode", "ZQ");
		put("nbrider@cbranch", "tempPolicyNo", "T0000002", "contract", M.stou("\u00aa\u00c7  "), "sum", "000100000");
	}

	@Test
	void historyOfThreeSources() throws Exception {
		PUNWCase p = new PUNWCase();
		p.setPlanCode("ZQ");
		p.setIdNo("3100000000001");
		p.setFirstName("SUDA");
		p.setLastName("RAKDEE");
		Ihistory h = new RteGetResultPUNW().getIhistory(p, "25670115");
		assertEquals("600000", M.addnum(h.get("smLife"), "0"));
		assertEquals("600000", M.addnum(h.get("smZQ"), "0"));
		assertEquals("22000", M.addnum(h.get("pmSamePlan"), "0"));
		assertEquals("Y", h.get("atHQ"));

		put("ordmast@mstpolicy", "policyNo", "70000003", "nameID", "N000000001", "planCode", "ZQ", "policyStatus1", "X");
		Vector<Object> search = new Vector<Object>();
		for (Object o : new Object[] {Boolean.TRUE, Boolean.FALSE, 'O', 'I', "ZQ", "3100000000001", "25670115", "00000000",
				new String[] {"T0000009", "670100009", "70000009"}, new String[] {"SUDA", "RAKDEE"}})
			search.add(o);
		Object[] mst = (Object[]) PublicRte.getResult("searchmaster", "rte.search.master.mstnewcase.MstSearch", search).value();
		Ihistory m = new Ihistory(true, 'O', 'I');
		m.fromStrings((String[]) mst[0]);
		assertEquals("Y", m.get("atHQ"));
		assertEquals(1, ((Vector<?>) mst[1]).size());
	}
}
