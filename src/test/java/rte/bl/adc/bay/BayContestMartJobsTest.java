package rte.bl.adc.bay;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

/** The BAY sales contest task, the data mart mail and the trial data file of a day (ZPrepareFileToBAY). */
class BayContestMartJobsTest {
	@TempDir
	Path dir;

	@Test
	void trialDataFileListsTheDaysRenewalWithItsExtraPremium() throws Exception {
		TestStore.home(dir.resolve("data"));
		try {
			// a policy issued on 4 January 2540 and its renewal (RW) of that day, with 100 of extra premium
			TestStore.put("plan@insure", "planCode=GA02", "payYear=10", "endowYear=10");
			TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000951", "issueDate=25400104", "paymentDate=25400102",
					"cancelDate=00000000", "submitApp=25391225", "faxApp=00000000", "signDate=00000000");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000951", "planCode=GA02", "mode=0", "salesID=S000000951", "cardType=01",
					"firstPay=001", "effectiveDate=25400102", "totalPremium=000005000", "yymm=4001", "payDate=25400102", "caseOwnerBranch=805");
			TestStore.put("nbrider@cbranch", "tempPolicyNo=T0000951", "contract=LIFE", "premium=000005000", "status=N");
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=T0000951", "firstName=Somchai", "lastName=Jaidee", "birthDate=25100101", "age=30");
			TestStore.put("nbaddress@cbranch", "tempPolicyNo=T0000951", "addressType=I", "sequence=1", "address=12/3 Sukhumvit Road", "zipCode=10110");
			TestStore.put("distributor@cunderwrite", "salesID=S000000951", "parentStrID=B02501012V", "employeeID=0012345678");
			TestStore.put("distributor@cunderwrite", "salesID=S000000952", "strID=B02501012V", "parentStrID=R02500001V");
			TestStore.put("distributor@cunderwrite", "salesID=S000000953", "strID=R02500001V", "parentStrID=Z02500001V",
					"employeeID=0000000953");
			TestStore.put("banktrans2540@adc", "policyRef=T0000951", "seqNo=002", "mmdd=0104", "bankCode=025", "transType=RW", "premium=5000",
					"extraPremium=100", "mode=0", "planCode=GA02", "payPeriod=0201");
			TestStore.empty("distributorEmployee@cunderwrite", "nbtelephone@cbranch", "nbpayer@cbranch", "nbperson@cbranch", "bankbranch@adc",
					"reservedpolicy@adc", "ubook2540@cunderwrite", "refuse@cunderwrite", "ordmast@mstpolicy", "billpayment@adc", "dsubmit@cbranch",
					"movesale@adc", "cert@mortgage");
		} finally {
			TestStore.clear();
		}
		Path out = Path.of("/bankdata/bay/ITF_BANC_D_TL_DATA_970105.txt");
		Files.createDirectories(out.getParent());
		Files.deleteIfExists(out);
		TestPrograms.run(dir.resolve("data"), dir, "rte.bl.adc.bay.ZPrepareFileToBAY", "25400105", "025");
		List<String> rows = Files.readAllLines(out, Charset.forName("TIS-620"));
		// the issue, then the renewal: policy year 2, premium and extra premium
		String[] rw = rows.get(2).split("\\|", -1);
		assertEquals("T0000951 A 01 5100.00", String.join(" ", rw[9], rw[13], rw[44], rw[48]));
	}
}
