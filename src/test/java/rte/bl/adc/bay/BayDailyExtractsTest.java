package rte.bl.adc.bay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import utility.cfile.CFile;
import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

/** The BAY daily extracts of a day's issue (data mart, data file) and the sales contest, on a store of their own. */
@ExtendWith(TestStore.Home.class)
class BayDailyExtractsTest {
	@TempDir
	Path work;

	static Path home() {
		return Path.of(System.getProperty("masic.home"));
	}

	/** A BAY case issued on 3 December 2569, its insured, seller and branch, and the other files the daily extracts read (empty). */
	static void bayIssue() {
		TestStore.empty("adcfreelook@adc", "appdetail@mortgage", "bankappdetail@adc", "bankrider@adc", "billpayment@adc",
				"cdsubmit@cbranch", "cert@mortgage", "closebranch@adc", "credit@cbranch", "distributorEmployee@cunderwrite",
				"dsubmit@cbranch", "extrapremium@mstpolicy", "fatca@amlo", "fatcadocument@amlo", "faxday@adc", "freelook@cunderwrite",
				"generalsuspense@adc", "guardian@mstpolicy", "mapsme@adc", "movesale@adc", "name@mstperson", "nbaddress@cbranch",
				"nbguardian@cbranch", "nbpayer@cbranch", "nbperson@cbranch", "nbrider@cbranch", "nbtelephone@cbranch", "orctrl@receipt",
				"ordmast@mstpolicy", "paycmastord@mstpolicy", "payin@adc", "person@mstperson", "policyaddr@adc", "policyinsure@adc",
				"policymain@adc", "policyrider@adc", "prepaidcredit@adc", "refundDisbursement@adc", "refundmain@adc", "refuse@cunderwrite",
				"rider@mstpolicy", "rprider@receipt", "viaaccount@fnapaybank", "viacreditA@fnapaybank", "ubook2569@cunderwrite",
				"daily256912@cunderwrite", "dpspec@insure");
		Mrecord r = CFile.openbuild("nbapplication@cbranch");
		boolean known = r.equal("T0000951");
		r.close();
		if (known)
			return;
		TestStore.put("plan@insure", "planCode=GA02", "payYear=10", "endowYear=10");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000951", "issueDate=25691203", "paymentDate=25691201",
				"cancelDate=00000000", "submitApp=25691125");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000951", "planCode=GA02", "mode=0", "salesID=S000000951", "cardType=01",
				"firstPay=001", "effectiveDate=25691201", "totalPremium=000005000", "yymm=6912", "policyNo=P0000951");
		TestStore.put("bankmaster@adc", "policyRef=T0000951", "policyNo=P0000951", "bankCode=025", "planCode=GA02", "payPeriod=0101",
				"mode=0", "sum=100000", "premium=5000");
		TestStore.put("reservedpolicy@adc", "tempPolicyNo=T0000951", "policyNo=P0000951");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=T0000951", "firstName=Somchai", "lastName=Jaidee", "idNo=3100500123451",
				"birthDate=25200101");
		TestStore.put("distributor@cunderwrite", "salesID=S000000951", "parentStrID=B02501012V", "employeeID=0012345678");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=01012", "managerID=00654321");
	}

	@Test
	void dataMartWritesTheActionFlowOfTheDaysSubmission() throws Exception {
		bayIssue();
		TestStore.empty("banktrans2569@adc");
		// the bank's submission of the day
		TestStore.put("banktrans2569@adc", "policyRef=T0000951", "seqNo=001", "mmdd=1203", "bankCode=025", "branchCode=01012",
				"planCode=GA02", "mode=0", "payPeriod=0101", "transType=SM", "transactionDate=25691203", "premium=5000", "sum=100000");
		TestPrograms.run(home(), work, "rte.bl.adc.bay.CreateBAYDataMart", "25691204");
		String[] flow = java.nio.file.Files.readAllLines(Path.of("/bankdata/bay/BANC_ACTION_FLOW_TL_2026-12-03_000000.000000.dat")).get(0)
				.split("\\|", -1);
		assertEquals("1012 P0000951 GA02 S 20261203 100000.00 Somchai 3100500123451 20261125", String.join(" ", flow[3], flow[4], flow[7],
				flow[10], flow[12], flow[15], flow[36], flow[38], flow[60]));
	}

	@Test
	void dailyDataFileListsTheDaysIssueWithItsBranchAndAddresses() throws Exception {
		bayIssue();
		TestStore.empty("banktrans2569@adc");
		TestStore.put("distributor@cunderwrite", "salesID=S000000952", "strID=B02501012V", "parentStrID=R02500001V", "employeeID=0000000952");
		TestStore.put("distributor@cunderwrite", "salesID=S000000953", "strID=R02500001V", "parentStrID=Z02500001V", "employeeID=0000000953");
		TestStore.put("nbaddress@cbranch", "tempPolicyNo=T0000951", "addressType=I", "sequence=1", "address=12/3 Sukhumvit Road", "zipCode=10110");
		TestStore.put("nbaddress@cbranch", "tempPolicyNo=T0000951", "addressType=I", "sequence=2", "address=99 Rama 9 Road", "zipCode=10310");
		Path apl = Path.of("/bankdata/bay/itfAPL.csv");
		if (!java.nio.file.Files.exists(apl))
			java.nio.file.Files.writeString(apl, "header\n");
		TestPrograms.run(home(), work, "rte.bl.adc.bay.PrepareFileToBAY_II", "25691204", "025", "805");
		String[] row = java.nio.file.Files.readAllLines(Path.of("/bankdata/bay/ITF_BANC_D_TL_DATA_261204.txt"), java.nio.charset.Charset.forName("TIS-620"))
				.get(1).split("\\|", -1);
		assertEquals("1012 P0000951 01/12/2026 A Somchai 12/3 Sukhumvit Road 10110", String.join(" ", row[3], row[9], row[10], row[13], row[17],
				row[30], row[33]));
	}

	@Test
	void salesContestListsTheMonthsPaidIssuesByBranchAndSeller() throws Exception {
		bayIssue();
		TestStore.empty("banktrans2569@adc", "banktrans2568@adc");
		TestStore.put("distributor@cunderwrite", "salesID=S000000954", "strID=A02501012", "parentStrID=B02501012V", "employeeID=2512345678");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000954", "planCode=GA02", "salesID=S000000954", "totalPremium=000005000");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000954", "issueDate=25691117", "paymentDate=25691110");
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=025", "employeeID=12345678", "firstName=Nid", "lastName=Seller");
		TestPrograms.run(home(), work, "rte.bl.adc.bay.ZSalesContest", "025", "256911");
		assertTrue(java.nio.file.Files.readAllLines(Path.of("/tmp/SalesContestData.txt")).stream().anyMatch(l -> l.replaceAll(" +", " ")
				.matches("B:.*:01012:.*:2345678:Nid Seller:GA02:5000:")));
	}
}
