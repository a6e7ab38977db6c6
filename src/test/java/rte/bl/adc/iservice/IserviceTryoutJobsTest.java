package rte.bl.adc.iservice;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

/** The developers' try-out of the BAY iservice page-2 searches (ZTestYah), on its fixed application VK150750. */
@ExtendWith(TestStore.Home.class)
class IserviceTryoutJobsTest {
	@Test
	void zTestYahShowsTheApplicationsPageTwoThroughBothSearches() throws Exception {
		TestStore.empty("paycmastord@mstpolicy", "name@mstperson", "person@mstperson", "name6804@cunderwrite", "nbaddress@cbranch",
				"nbtelephone@cbranch", "ordmast@mstpolicy", "bankpolicy@fnapaybank", "creditpolicy@fnapaybank",
				"bttransferperm@srvservice", "bttransferspec@srvservice", "policydelivery@adc", "delivery@adc",
				"paybanktype@fnapaybank", "cert@mortgage");
		TestStore.put("plan@insure", "planCode=GA01", "payYear=10");
		TestStore.put("appln6804@cunderwrite", "applicationNo=000000501", "status=A", "insureYear=10");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=VK150750", "signDate=25680401", "submitApp=25680402",
				"faxApp=00000000");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=VK150750", "birthDate=25200101", "idNo=3100000000001", "firstName=JOHN",
				"lastName=DOE", "sex=M");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=VK150750", "yymm=6804", "applicationNo=000000501", "planCode=GA01",
				"payDate=25680401", "policyNo=P0000501", "effectiveDate=25680405", "totalPremium=12000.00");
		String out = TestPrograms.run(Path.of(System.getProperty("masic.home")), null, ZTestYah.class);
		// each search lists the policy and the insured's name; the end of cover is ten insured years on
		for (String line : new String[] { "vResult[0]\t = P0000501", "vResult[11]\t = 25780405", "vResult[13]\t = JOHN" })
			assertEquals(2, out.split(java.util.regex.Pattern.quote(line), -1).length - 1, out);
	}
}
