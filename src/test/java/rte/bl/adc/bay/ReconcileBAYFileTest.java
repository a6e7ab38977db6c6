package rte.bl.adc.bay;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

/**
 * The BAY reconcile file of a day, in a store of its own: the program runs in a JVM of its own and
 * cannot open files that a job run in this JVM still holds.
 */
@ExtendWith(TestStore.Home.class)
class ReconcileBAYFileTest {
	@Test
	void dayFileGivesTheNetPremiumAndCommissionOfTheBranchesOfEachSegment(@TempDir Path work) throws Exception {
		Path dir = Path.of("/bankdata/bay"), f = dir.resolve("ITF_BANC_D_TL_DATA_261217_REC.txt");
		assumeTrue(Files.isDirectory(dir) || dir.toFile().mkdirs(), "the bank's folder " + dir + " cannot be made");
		// issued yesterday, sold by a seller of branch 00651 in a provincial segment
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000031", "issueDate=25691216",
				"paymentDate=25691210", "cancelDate=00000000", "faxApp=00000000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000031", "salesID=S000000031", "firstPay=001", "planCode=GA01",
				"policyNo=P0000031", "mode=1");
		TestStore.put("nbrider@cbranch", "tempPolicyNo=T0000031", "contract=GA01", "premium=10000", "status=N");
		TestStore.put("distributor@cunderwrite", "salesID=S000000031", "parentStrID=B02500651V");
		TestStore.put("distributor@cunderwrite", "salesID=B02500651V", "strID=B02500651V", "parentStrID=B025AP031");
		TestStore.put("distributor@cunderwrite", "salesID=B025AP031", "strID=B025AP031");
		TestStore.empty("dsubmit@cbranch", "banktrans2569@adc");
		// the seller's policy of last year, renewed yesterday: 5,000 with 100 of extra premium
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000032", "issueDate=25681216", "paymentDate=25681210");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000032", "salesID=S000000031", "planCode=GA01", "policyNo=P0000032");
		TestStore.put("banktrans2569@adc", "policyRef=T0000032", "seqNo=002", "mmdd=1216", "bankCode=025", "transType=RW", "transFlag=+",
				"premium=5000", "extraPremium=100", "mode=0", "planCode=GA01", "payPeriod=0201");
		try {
			String log = TestPrograms.run(Path.of(System.getProperty("masic.home")), work, "rte.bl.adc.bay.ReconcileBAYFile",
					"25691217", "025", "Y");
			String out = Files.readString(f, StandardCharsets.ISO_8859_1);
			// the branch's issue of 10,000 and renewal of 5,100, with their commissions of 2,000 and 255
			assertTrue(out.contains("|Prov|1|COUNT_REC|1|20261216\nBANC|3|D_TL_A_BRANCH_CODE|0651|2|NET_PREM|15100.00|20261216\n"
					+ "BANC|3|D_TL_A_BRANCH_CODE|0651|2|COMM|2255.00|20261216\n"), out + log);
		} finally {
			Files.deleteIfExists(f);
		}
	}
}
