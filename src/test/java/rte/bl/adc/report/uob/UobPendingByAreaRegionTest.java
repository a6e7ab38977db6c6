package rte.bl.adc.report.uob;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;

/** The pending report by area of UOB when two people of the structure hold the same area. */
@ExtendWith(TestStore.Home.class)
class UobPendingByAreaRegionTest {
	@Test
	void anAreaHeldByTwoPeopleIsListedOnce() {
		TestStore.empty("nbinsured@cbranch", "ordmast@mstpolicy", "bankappdetail@adc", "name@mstperson",
				"person@mstperson", "bankbranch@adc", "address@mstperson", "nbaddress@cbranch", "telephone@mstperson",
				"nbtelephone@cbranch", "nbperson@cbranch", "billpayment@adc", "payin@adc", "prepaidcredit@adc", "email@mstperson",
				"nbrider@cbranch", "reservedpolicy@adc", "appln6901@cunderwrite", "job6901@cunderwrite",
				"appbookdetail6901@cunderwrite", "appothertext6901@cunderwrite", "bookdetail2569@cunderwrite");
		TestStore.put("distributor@cunderwrite", "salesID=0240000001", "strID=A024000001", "parentStrID=B02400101V");
		TestStore.put("distributor@cunderwrite", "salesID=0240000010", "strID=B02400101V", "parentStrID=D024AREA01");
		TestStore.put("distributor@cunderwrite", "salesID=0240000020", "strID=D024AREA01", "parentStrID=R024000000");
		TestStore.put("distributor@cunderwrite", "salesID=0240000021", "strID=D024AREA01", "parentStrID=R024000000");
		TestStore.put("bankmovement@adc", "bankCode=024", "tempPolicyNo=T0000002", "submitApp=25690206", "faxApp=25690205",
				"issueDate=00000000", "cancelDate=00000000", "paymentDate=00000000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000002", "totalPremium=000001500", "mode=1",
				"applicationNo=690100002", "salesID=0240000001", "yymm=6901");
		TestStore.put("banktrans2569@adc", "policyRef=T0000002", "seqNo=001", "transType=PD", "transCode=PS");
		Result r = RteHost.run("rte.bl.adc.report.uob.RteRptPendingByArea", "");
		assertEquals(0, r.status(), "" + r.value());
		List<?> areas = (List<?>) ((Object[]) r.value())[1];
		assertEquals(1, areas.size());
		assertEquals("AREA01|1", ((Map<?, ?>) areas.get(0)).get("area") + "|" + ((Map<?, ?>) areas.get(0)).get("insCase"));
	}
}
