package rte.bl.adc.report.ibank;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import insure.RiderType;
import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

/** The IBANK policy issue search run as a program (its main), printing each policy's record. */
@ExtendWith(TestStore.Home.class)
class IbankSearchJobsTest {
	@Test
	void searchPolicyIssuePrintsThePolicyOfTheRegionWithItsSellersLicence() throws Exception {
		TestStore.put("daily256901@cunderwrite", "regionCode=795", "policyDate=31", "policyNo=P0000001");
		TestStore.put("daily256902@cunderwrite", "regionCode=804", "policyDate=05", "policyNo=P0000002");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "policyNo=P0000001", "salesID=6600000001", "planCode=XX01",
				"totalPremium=000001200");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=T0000001", "firstName=Name1", "lastName=Doe", "idNo=3100000000001");
		TestStore.put("nbrider@cbranch", "tempPolicyNo=T0000001", "contract=" + RiderType.LIFE, "sum=000100000");
		TestStore.put("distributor@cunderwrite", "salesID=6600000001", "strID=A066000001", "parentStrID=B06600101V",
				"employeeID=0662345678", "firstName=Rob", "lastName=Seller");
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=066", "employeeID=02345678", "licenseNo=L123");
		TestStore.put("branchdetail@cumis", "branchCode=101", "branchName=Silom");
		String out = TestPrograms.run(Path.of(System.getProperty("masic.home")), null, SearchPolicyIssue.class, "25690115", "25690210");
		assertTrue(out.contains("\t > Name1 Doe\n\t > 3100000000001") && out.contains("\t > 31/01/2569\n\t > Rob Seller\n\t > 02345678\n\t > L123\n\t > Silom"),
				out);
		assertTrue(!out.contains("found > P0000002"), out);
	}
}
