package rte.bl.grouplife.baac;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;
import utility.rteutility.PublicRte;

/** The BAAC contracts as the call centre reads them: a person's contracts, and one by its key in a report. */
@ExtendWith(TestStore.Home.class)
class BaacContractTest {
	@BeforeAll
	static void store() {
		TestStore.put("mortpolicy@mortgage", "policyNo=M001", "name=BAAC", "planName=FARM LOAN", "tlbranch=799");
		TestStore.put("mortpolicy@mortgage", "policyNo=M002", "name=GHB", "planName=HOME LOAN", "tlbranch=805");
		TestStore.put("cert@mortgage", "policyNo=M001", "certNo=00000123", "nameID=0000000001",
				"effectiveDate=25660115", "statCer=I", "lifeSum=000500000", "lifePremium=1200", "tpdPremium=100");
		TestStore.put("cert@mortgage", "policyNo=M002", "certNo=00000456", "nameID=0000000001",
				"effectiveDate=25660201", "statCer=I", "lifeSum=000900000");
		TestStore.put("detcert@mortgage", "policyNo=M001", "certNo=00000123", "code=BAAC000123");
		TestStore.put("mortbranch@mortgage", "code=BAAC000123", "name=NAKHON PATHOM");
		TestStore.put("name@mstperson", "nameID=0000000001", "personID=P000000000001", "firstName=SOMCHAI",
				"lastName=DEEMAK");
		TestStore.put("person@mstperson", "personID=P000000000001", "referenceID=3100100123456");
		TestStore.put("plan@insure", "planCode=M001", "name=BAAC FARM LOAN");
	}

	@Test
	void aPersonsContractsByIdAndByName() {
		for (String[] p : new String[][] { { "C", "3100100123456" }, { "N", "SOMCHAI", "DEEMAK" } }) {
			Result r = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.baac.RteSearchAllContract", p);
			assertEquals(0, r.status(), String.valueOf(r.value()));
			Vector<?> v = (Vector<?>) r.value();
			assertEquals(1, v.size(), "the GHB certificate is no BAAC contract");
			String[] c = (String[]) v.get(0);
			// as RteSearchResultALL.getBAAC reads it
			assertArrayEquals(new String[] { "SOMCHAI", "DEEMAK", "M001", "00000123", "BAAC000123", "3100100123456",
					"25660115", "000500000", "BAAC" }, new String[] { c[1], c[2], c[5], c[6], c[10], c[11], c[14], c[15], c[17] });
		}
	}

	@Test
	void inboundChangeReportReadsTheContractOfItsKey() {
		TestStore.put("callinbound@bcc", "tempPolicyNo=BA000001", "transDate=25670110", "transTime=090000",
				"callType1=04", "callType2=010000000", "lastStatus1=7", "statusDate=25670110", "statusTime=090500");
		TestStore.put("callinboundstatus@bcc", "tempPolicyNo=BA000001", "transDate=25670110", "transTime=090000",
				"statusDate=25670110", "statusTime=090500", "status1=7", "userID=U000001");
		TestStore.put("matchtemppolicyno@bcc", "type=BA", "key=M001:00000123:25660115", "tempPolicyNo=BA000001");

		Result r = RteHost.run("rte.bl.adc.bcc.RteReportReqChangeIB", new Object[] { "25670101", "25670131" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<?> rows = (List<?>) r.value();
		assertEquals(1, rows.size());
		String[] row = (String[]) rows.get(0);
		// idNo, first and last name, policy, channel, plan, product
		assertArrayEquals(new String[] { "3100100123456", "SOMCHAI", "DEEMAK", "00000123", "BAAC", "M001", "BAAC FARM LOAN" },
				new String[] { row[4], row[5], row[6], row[7], row[8], row[9], row[10] });

		Result none = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.baac.RteSearchContractDetail",
				new String[] { "M002", "00000456", "25660201" });
		assertEquals(1, none.status(), "a GHB certificate is no BAAC contract");
	}
}
