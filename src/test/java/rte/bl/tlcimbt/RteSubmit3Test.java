package rte.bl.tlcimbt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import manit.rte.Result;
import utility.cfile.CFile;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;

/** The submit that PrintCIMBSlip forwards its new receipt to, as it calls it. */
class RteSubmit3Test {
	@TempDir
	Path home;

	static void put(String file, String... kv) {
		Mrecord r = CFile.openbuild(file);
		r.set('0');
		for (int i = 0; i < kv.length; i += 2)
			r.set(kv[i], kv[i + 1]);
		assertTrue(r.insert(), file);
		r.close();
	}

	static Result submit(String... rpNos) {
		Vector<String> v = new Vector<String>();
		for (String rp : rpNos)
			v.add(rp);
		return PublicRte.getResult("cimb", "rte.bl.tlcimbt.RteSubmit3", new Object[] { "tl000", v });
	}

	@Test
	void submitsPendingReceiptsAndRefusesUnknownOnes() throws Exception {
		System.setProperty("masic.home", home.toString());
		put("banktemprp@cimb", "tempRpNo", "022000000001", "tempPolicyNo", "T0000001", "paidStatus", "N");
		put("linkPayment@cimb", "tempRpNo", "022000000001", "tempPolicyNo", "T0000001", "status", "N");

		Result missing = submit("022000000001", "022000000009");
		assertEquals(1, missing.status(), String.valueOf(missing.value()));
		assertTrue(missing.value().toString().contains("022000000009"));

		assertEquals(0, submit("022000000001").status());
		Mrecord rp = CFile.opens("banktemprp@cimb");
		assertTrue(rp.equal("022000000001"));
		assertEquals(DateInfo.sysDate(), rp.get("submitDate"));
		assertEquals("tl000", rp.get("printEmpID").trim());
		rp.close();
		Mrecord link = CFile.opens("linkPayment@cimb");
		assertTrue(link.equal("022000000001"));
		assertEquals("Y", link.get("status"));
		link.close();
		assertEquals("0", submit("022000000001").value());
	}
}
