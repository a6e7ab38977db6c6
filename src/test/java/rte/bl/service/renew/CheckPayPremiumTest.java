package rte.bl.service.renew;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import manit.rte.Result;
import rte.bl.underwrite.servicerequest.external.POSService;
import utility.cfile.CFile;
import utility.rteutility.PublicRte;

/** The late premiums of a half-yearly policy, as the follow-up reports and the delay-interest report read them. */
class CheckPayPremiumTest {
	@TempDir
	Path home;

	@Test
	void owedInstalmentsWithInterest() {
		System.setProperty("masic.home", home.toString());
		Mrecord m = CFile.openbuild("ordmast@mstpolicy");
		m.set(' ');
		m.set("policyNo", "70000001");
		m.set("mode", "2");
		m.set("effectiveDate", "25660115");
		m.set("payPeriod", "0101");
		m.set("lifePremium", "1000");
		assertTrue(m.insert());
		Mrecord r = CFile.openbuild("rider@mstpolicy");
		r.set(' ');
		r.set("policyNo", "70000001");
		r.set("riderType", "ADD");
		r.set("riderPremium", "200");
		r.set("riderStatus", "N");
		assertTrue(r.insert());
		Mrecord rc = CFile.openbuild("orctrl@receipt");
		rc.set(' ');
		rc.set("rpNo", "A00000000001");
		rc.set("policyNo", "70000001");
		rc.set("payPeriod", "0201");
		rc.set("currentStatus", "P");
		assertTrue(rc.insert());

		Result res = PublicRte.getClientResult("blservice", "rte.bl.service.renew.CheckPayPremium",
				new String[] {"O", "70000001", "25670301", "N", "P"});
		assertEquals(0, res.status(), String.valueOf(res.value()));
		Vector<?> rows = (Vector<?>) ((Vector<?>) res.value()).elementAt(1);
		// 0102 is owed (230 days late: 1200 x 6% x 230 / 365), 0201 has its receipt, 0202 is not due yet
		assertEquals(1, rows.size());
		assertArrayEquals(new String[] {"25660715", "0102", "230", "1200.00", "45.37"}, (String[]) rows.elementAt(0));
		assertEquals("45.37", new POSService().getInterestAmount("70000001", "25670301"));
		assertEquals(1, PublicRte.getClientResult("blservice", "rte.bl.service.renew.CheckPayPremium",
				new String[] {"O", "70000002", "25670301", "N", "P"}).status());
	}
}
