package rte.bl.adc.bay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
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
	static void bayIssue() throws Exception {
		// the folder of the bank's files that the extracts write
		Files.createDirectories(Path.of("/bankdata/bay"));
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
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000951", "issueDate=25691203", "approveDate=25691203",
				"paymentDate=25691201", "cancelDate=00000000", "submitApp=25691125");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000951", "planCode=GA02", "mode=0", "salesID=S000000951", "cardType=01",
				"firstPay=001", "effectiveDate=25691201", "totalPremium=000005000", "yymm=6912", "policyNo=P0000951");
		TestStore.put("bankmaster@adc", "policyRef=T0000951", "policyNo=P0000951", "bankCode=025", "planCode=GA02", "payPeriod=0101",
				"mode=0", "sum=100000", "premium=5000", "branchCode=01012", "regionCode=0001");
		// the application's main contract, which carries its sum and premium
		TestStore.put("nbrider@cbranch", "tempPolicyNo=T0000951", "contract=" + insure.RiderType.LIFE, "sum=000100000", "premium=000005000",
				"status=N");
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
		// the day's issue (bankmovement by its approve date): the policy, its payment and its commission
		String day = "TL_2026-12-03_000000.000000.dat";
		String[] pm = Files.readAllLines(Path.of("/bankdata/bay/BANC_POLICY_MAIN_" + day)).get(0).split("\\|", -1),
				pb = Files.readAllLines(Path.of("/bankdata/bay/BANC_PAYMENT_BENEFIT_" + day)).get(0).split("\\|", -1),
				com = Files.readAllLines(Path.of("/bankdata/bay/BANC_COMMISSION_" + day)).get(0).split("\\|", -1);
		assertEquals("P0000951 A I 100000.00 PAYMENT 5000.00 P0000951 A I", String.join(" ", pm[2], pm[7], pm[8], pm[12], pb[7], pb[10], com[5],
				com[9], com[10]));
	}

	@Test
	void dailyDataFileListsTheDaysIssueWithItsBranchAndAddresses() throws Exception {
		bayIssue();
		TestStore.empty("banktrans2569@adc");
		TestStore.put("distributor@cunderwrite", "salesID=S000000952", "strID=B02501012V", "parentStrID=R02500001V", "employeeID=0000000952");
		TestStore.put("distributor@cunderwrite", "salesID=S000000953", "strID=R02500001V", "parentStrID=Z02500001V", "employeeID=0000000953");
		TestStore.put("nbaddress@cbranch", "tempPolicyNo=T0000951", "addressType=I", "sequence=1", "address=12/3 Sukhumvit Road", "zipCode=10110");
		TestStore.put("nbaddress@cbranch", "tempPolicyNo=T0000951", "addressType=I", "sequence=2", "address=99 Rama 9 Road", "zipCode=10310");
		// its renewal (RW) of the same day, with 100 of extra premium
		TestStore.put("banktrans2569@adc", "policyRef=T0000951", "seqNo=002", "mmdd=1203", "bankCode=025", "transType=RW", "transFlag=+",
				"premium=5000", "extraPremium=100", "mode=0", "planCode=GA02", "payPeriod=0201");
		Path apl = Path.of("/bankdata/bay/itfAPL.csv");
		if (!java.nio.file.Files.exists(apl))
			java.nio.file.Files.writeString(apl, "header\n");
		try {
			TestPrograms.run(home(), work, "rte.bl.adc.bay.PrepareFileToBAY_II", "25691204", "025", "805");
		} finally {
			// gone again: the data mart of the day stops on a renewal of a policy without its policy master
			Mrecord bt = CFile.openbuild("banktrans2569@adc");
			assertTrue(bt.equal("T0000951002") && bt.delete());
			bt.close();
		}
		java.util.List<String> rows = Files.readAllLines(Path.of("/bankdata/bay/ITF_BANC_D_TL_DATA_261204.txt"), java.nio.charset.Charset.forName("TIS-620"));
		String[] row = rows.get(1).split("\\|", -1);
		assertEquals("1012 P0000951 01/12/2026 A Somchai 12/3 Sukhumvit Road 10110 100000.00 5000.00", String.join(" ", row[3], row[9], row[10],
				row[13], row[17], row[30], row[33], row[46], row[48]));
		// then the renewal: policy year 2, premium and extra premium
		String[] rw = rows.get(2).split("\\|", -1);
		assertEquals("P0000951 2 A 5100.00", String.join(" ", rw[9], rw[12], rw[13], rw[48]));
	}

	@Test
	void dailyDataFileListsAnIssueWhoseInsuredHasNoAddress() throws Exception {
		bayIssue();
		TestStore.empty("banktrans2569@adc");
		// issued on 5 December 2569 by a seller of branch 01014, the insured with no address on file
		TestStore.put("distributor@cunderwrite", "salesID=S000000972", "parentStrID=B02501014V", "employeeID=0012345672");
		TestStore.put("distributor@cunderwrite", "salesID=S000000973", "strID=B02501014V", "parentStrID=R02500002V", "employeeID=0000000973");
		TestStore.put("distributor@cunderwrite", "salesID=S000000974", "strID=R02500002V", "parentStrID=Z02500001V", "employeeID=0000000974");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000972", "issueDate=25691205", "approveDate=25691205",
				"paymentDate=25691201", "cancelDate=00000000", "submitApp=25691125");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000972", "planCode=GA02", "mode=0", "salesID=S000000972", "cardType=01",
				"firstPay=001", "effectiveDate=25691201", "totalPremium=000005000", "yymm=6912", "policyNo=P0000972");
		TestStore.put("bankmaster@adc", "policyRef=T0000972", "policyNo=P0000972", "bankCode=025", "planCode=GA02", "payPeriod=0101",
				"mode=0", "sum=100000", "premium=5000", "branchCode=01014", "regionCode=0002");
		TestStore.put("nbrider@cbranch", "tempPolicyNo=T0000972", "contract=" + insure.RiderType.LIFE, "sum=000100000", "premium=000005000",
				"status=N");
		TestStore.put("reservedpolicy@adc", "tempPolicyNo=T0000972", "policyNo=P0000972");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=T0000972", "firstName=Malee", "lastName=Jaidee", "idNo=3100500123452",
				"birthDate=25200101");
		Path apl = Path.of("/bankdata/bay/itfAPL.csv");
		if (!java.nio.file.Files.exists(apl))
			java.nio.file.Files.writeString(apl, "header\n");
		TestPrograms.run(home(), work, "rte.bl.adc.bay.PrepareFileToBAY_II", "25691206", "025", "805");
		String[] row = Files.readAllLines(Path.of("/bankdata/bay/ITF_BANC_D_TL_DATA_261206.txt"), java.nio.charset.Charset.forName("TIS-620"))
				.get(1).split("\\|", -1);
		assertEquals("1014 P0000972 Malee ", String.join(" ", row[3], row[9], row[17], row[30]));
	}

	@Test
	void salesContestListsTheMonthsPaidIssuesByBranchAndSeller() throws Exception {
		bayIssue();
		TestStore.empty("banktrans2569@adc", "banktrans2568@adc");
		TestStore.put("distributor@cunderwrite", "salesID=S000000954", "strID=A02501012", "parentStrID=B02501012V", "employeeID=2512345678");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000954", "planCode=GA02", "salesID=S000000954", "totalPremium=000005000");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000954", "issueDate=25691117", "paymentDate=25691110");
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=025", "employeeID=12345678", "firstName=Nid", "lastName=Seller");
		// two cases of a seller of branch 01013, whose branch is of region D025 00101 V: one row, region P101
		TestStore.put("distributor@cunderwrite", "salesID=S000000956", "strID=A02501013", "parentStrID=B02501013V", "employeeID=2512345678");
		TestStore.put("distributor@cunderwrite", "salesID=S000000957", "strID=B02501013V", "parentStrID=D02500101V");
		for (String t : new String[] {"T0000956", "T0000957"}) {
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + t, "planCode=GA02", "salesID=S000000956", "totalPremium=000005000");
			TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=" + t, "issueDate=25691118", "paymentDate=25691110");
		}
		// a case of the first seller, issued in October and cancelled in the month: it comes off his row
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000955", "planCode=GA02", "salesID=S000000954", "totalPremium=000000300",
				"caseOwnerBranch=805");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000955", "issueDate=25691020", "paymentDate=25691010",
				"cancelDate=25691120");
		java.nio.file.Files.deleteIfExists(Path.of("/tmp/SalesContestData.txt"));
		TestPrograms.run(home(), work, "rte.bl.adc.bay.ZSalesContest", "025", "256911");
		java.util.List<String> rows = java.nio.file.Files.readAllLines(Path.of("/tmp/SalesContestData.txt"));
		assertTrue(rows.stream().anyMatch(l -> l.replaceAll(" +", " ").matches("B:.*:01012:.*:2345678:Nid Seller:GA02:4700:")), rows.toString());
		assertTrue(rows.stream().anyMatch(l -> l.replaceAll(" +", " ").matches("B:P1:P101:Nid Seller:01013:.*:GA02:10000:")), rows.toString());
	}
	@Test
	void inforceListGivesTheBranchAndSumOfAnIssuedPolicy() throws Exception {
		bayIssue();
		// a policy in force, its bank master of branch 01012 and its main contract
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000961", "issueDate=25691110", "cancelDate=00000000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000961", "planCode=GA02", "mode=0", "firstPay=001", "totalPremium=000005000",
				"policyNo=P0000961");
		TestStore.put("bankmaster@adc", "policyRef=T0000961", "policyNo=P0000961", "bankCode=025", "planCode=GA02", "branchCode=01012",
				"regionCode=0001");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=T0000961", "firstName=Malee", "age=49");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000961", "planCode=GA02", "sum=000100000", "lifePremium=000005000", "mode=0",
				"payPeriod=0101", "policyStatus1=I", "effectiveDate=25691101", "dueDate=25691201", "insuredAge=49");
		TestStore.put("nbrider@cbranch", "tempPolicyNo=T0000961", "contract=" + insure.RiderType.LIFE, "sum=000100000", "premium=000005000",
				"status=N");
		// the receipts of this year and the submissions of last year, which it opens when they hold something
		String year = utility.support.DateInfo.sysDate().substring(0, 4);
		TestStore.put("orctrl" + year + "@receipt", "rpNo=X00000000001", "policyNo=Z0000001");
		TestStore.put("dsubmit" + manit.M.dec(year.substring(2)) + "@cbranch", "submitNo=Z000001");
		TestStore.empty("orctrl@receipt", "generalinfo@mstpolicy");
		// the receipt of the period, paid by card through its submission
		TestStore.put("orctrl@receipt", "rpNo=R00000000961", "policyNo=P0000961", "payPeriod=0101", "premium=5000", "extraPrem=100",
				"currentStatus=P", "submitNo=805000000961");
		TestStore.put("dsubmit@cbranch", "submitNo=805000000961", "tempPolicyNo=T0000961", "payPeriod=0101", "payStatus=R", "paymentType=7");
		Files.createDirectories(Path.of("/logfile/banca"));
		com.icegreen.greenmail.util.GreenMail server = TestPrograms.smtp();
		try {
			TestPrograms.run(home(), work, "-Dmail.smtp.port=" + server.getSmtp().getPort(), "rte.bl.adc.bay.RteInforceListBanc", "025", "25691130", "t");
		} finally {
			server.stop();
		}
		String[] row = Files.readAllLines(Path.of("/logfile/banca/inforce_25691130.txt"), java.nio.charset.Charset.forName("TIS-620")).get(1)
				.split("\\|", -1);
		assertEquals("0001 01012 P0000961 CRC 100000.00 5100.00", String.join(" ", row[2], row[3], row[7], row[18], row[19], row[20]));
	}

	@Test
	void inforceListRunsWithoutTheReceiptsOfThisYear(@TempDir Path store) throws Exception {
		// a store of its own with no receipt file of this year, nor submission file of last year
		Path home = home();
		TestStore.home(store);
		try {
			bayIssue();
			TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000981", "issueDate=25691010", "cancelDate=00000000");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000981", "planCode=GA02", "mode=0", "firstPay=001", "totalPremium=000005000",
					"policyNo=P0000981");
			TestStore.put("bankmaster@adc", "policyRef=T0000981", "policyNo=P0000981", "bankCode=025", "planCode=GA02", "branchCode=01012",
					"regionCode=0001");
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=T0000981", "firstName=Malee", "age=49");
			TestStore.put("ordmast@mstpolicy", "policyNo=P0000981", "planCode=GA02", "sum=000100000", "lifePremium=000005000", "mode=0",
					"payPeriod=0101", "policyStatus1=I", "effectiveDate=25691001", "dueDate=25691101", "insuredAge=49");
			TestStore.put("nbrider@cbranch", "tempPolicyNo=T0000981", "contract=" + insure.RiderType.LIFE, "sum=000100000", "premium=000005000",
					"status=N");
			TestStore.empty("generalinfo@mstpolicy");
		} finally {
			TestStore.home(home);
		}
		Files.createDirectories(Path.of("/logfile/banca"));
		com.icegreen.greenmail.util.GreenMail server = TestPrograms.smtp();
		try {
			TestPrograms.run(store, work, "-Dmail.smtp.port=" + server.getSmtp().getPort(), "rte.bl.adc.bay.RteInforceListBanc", "025", "25691031", "t");
		} finally {
			server.stop();
		}
		String[] row = Files.readAllLines(Path.of("/logfile/banca/inforce_25691031.txt"), java.nio.charset.Charset.forName("TIS-620")).get(1)
				.split("\\|", -1);
		assertEquals("01012 P0000981 100000.00", String.join(" ", row[3], row[7], row[19]));
	}
}
