package rte.bl.adc.batch.cf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.Mrecord;
import utility.cfile.CFile;
import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

/** The card billing of the consumer-finance cases approved and waiting for their premium. */
@ExtendWith(TestStore.Home.class)
class RunInsertToBillingTest {

	@Test
	void anApprovedCaseOfTheDaysQueueGetsABillOfEachPeriodAndItsCard() throws Exception {
		for (String t : new String[] { "T0000021", "T0000022" }) {
			TestStore.put("bankmovement@adc", "bankCode=928", "tempPolicyNo=" + t, "queueDate=25691115", "signDate=25691201",
					"cancelDate=" + (t.endsWith("1") ? "00000000" : "25691116"));
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + t, "caseOwnerBranch=878", "yymm=6911", "applicationNo=0000001" + t.substring(6),
					"planCode=PA01", "salesID=A928000001", "totalPremium=000003600", "firstPay=003", "mode=0");
			TestStore.put("job6911@cunderwrite", "applicationNo=0000001" + t.substring(6), "processNo=AM", "sendDate=25691115");
		}
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=T0000021", "firstName=Somchai", "lastName=Jaidee");
		TestStore.put("salefileloaded@adc", "loadID=0000000001", "seqNo=000001", "tempPolicyNo=T0000021", "reference1=4111111111111111",
				"reference3=202712");
		TestStore.put("distributor@cunderwrite", "salesID=A928000001", "strID=A92800001", "parentStrID=B92800001V");
		TestStore.put("creditmortgage@fnapaybank", "partnerCode=878", "billingType=C", "policyNo=PA01", "cert=T0000009",
				"merchantCode=M000000928");
		TestStore.empty("billingpost@receipt", "approveloan@adc");
		TestPrograms.run(Path.of(System.getProperty("masic.home")), null, RunInsertToBilling.class, "25691115", "25691115");
		Mrecord post = CFile.opens("billingpost@receipt");
		StringBuilder b = new StringBuilder();
		for (boolean ok = post.first(); ok; ok = post.next())
			b.append(post.get("cert")).append(' ').append(post.get("payPeriod")).append(' ').append(post.get("premium")).append(' ')
					.append(post.get("dueDate")).append(' ').append(post.get("status")).append('\n');
		post.close();
		assertEquals("T0000021 0101 120000 25691201 W\nT0000021 0102 120000 25691201 W\nT0000021 0103 120000 25691201 W\n", b.toString());
		Mrecord card = CFile.opens("creditmortgage@fnapaybank");
		assertEquals(true, card.equal("PA01T0000021"));
		assertEquals("M000000928 4111111111111111 1227 Somchai Jaidee", card.get("merchantCode") + " " + card.get("creditNo") + " "
				+ card.get("expireDate") + " " + card.get("ownerName"));
		card.close();
	}
}
