package rte.bl.service.renew;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.rte.Result;
import rte.bl.underwrite.servicerequest.external.POSService;
import utility.cfile.TestStore;
import utility.rteutility.PublicRte;

/** The late premiums of a half-yearly policy, as the follow-up reports and the delay-interest report read them. */
class CheckPayPremiumTest {
	@TempDir
	Path home;

	@Test
	void owedInstalmentsWithInterest() {
		System.setProperty("masic.home", home.toString());
		TestStore.put("ordmast@mstpolicy", "policyNo=70000001", "mode=2", "effectiveDate=25660115", "payPeriod=0101",
				"lifePremium=000001000");
		TestStore.put("rider@mstpolicy", "policyNo=70000001", "riderType=ADD", "riderPremium=200", "riderStatus=N");
		TestStore.put("orctrl@receipt", "rpNo=A00000000001", "policyNo=70000001", "payPeriod=0201", "currentStatus=P");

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
