package rte.bl.adc.bay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;

import manit.Masic;
import manit.Mrecord;
import manit.rte.Result;
import utility.cfile.TestPrograms;
import utility.cfile.TestStore;
import utility.rteutility.PublicRte;

/** The BAY sales contest task, the data mart mail and the trial data file of a day (ZPrepareFileToBAY). */
class BayContestMartJobsTest {
	@TempDir
	Path dir;

	@Test
	void salesContestTaskAddsTheMonthsRenewalToTheSellersNewCase() throws Exception {
		TestStore.home(dir);
		try {
			// a seller of branch 01012 (region D025 00101 V: P101), a case issued in November 2569 and a renewal that month of one of 2568
			TestStore.put("distributor@cunderwrite", "salesID=S000000954", "strID=A02501012", "parentStrID=B02501012V", "employeeID=2512345678");
			TestStore.put("distributor@cunderwrite", "salesID=S000000951", "strID=B02501012V", "parentStrID=D02500101V");
			TestStore.put("distributorEmployee@cunderwrite", "companyCode=025", "employeeID=12345678", "firstName=Nid", "lastName=Seller");
			TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=01012", "bankBranchName=Silom", "managerID=00654321");
			for (String[] c : new String[][] { { "VK000954", "25691117", "000005000" }, { "VK000955", "25681117", "000003000" } }) {
				TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + c[0], "planCode=GA02", "salesID=S000000954", "totalPremium=" + c[2]);
				TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=" + c[0], "issueDate=" + c[1], "paymentDate=" + c[1], "cancelDate=00000000");
			}
			TestStore.put("banktrans2569@adc", "policyRef=VK000955", "seqNo=002", "mmdd=1115", "bankCode=025", "transType=RW", "premium=3000",
					"planCode=GA02");
			TestStore.empty("banktrans2568@adc", "ordmast@mstpolicy", "movesale@adc", "refuse@cunderwrite", "cert@mortgage");
			Result r = PublicRte.getResult("adc", RteSalesContest.class.getName(), new String[] { "025", "256911" });
			assertEquals(0, r.status(), String.valueOf(r.value()));
			Mrecord rows = Masic.opens((String) r.value());
			assertTrue(rows.first());
			assertEquals("B P101 01012 2345678 GA02 8000.00", String.join(" ", rows.get("type"), rows.get("region"), rows.get("bbCode"),
					rows.get("slCode"), rows.get("planCode"), rows.get("premium")));
			rows.close();
		} finally {
			TestStore.clear();
		}
	}

	@Test
	void dataMartMailCarriesTheDaysTwentyFilesZippedToTheBankToo() throws Exception {
		// the day's data mart files (CreateBAYDataMart's) of 4 January 1997, the day before the run
		Files.createDirectories(Path.of("/bankdata/bay"));
		for (String f : new String[] { "ACTION_FLOW", "COMMISSION", "PAYMENT_BENEFIT", "POLICY_MAIN", "POLICY_RIDER" })
			for (String rec : new String[] { "", "_REC" })
				for (String ext : new String[] { ".dat", ".ctl" })
					Files.writeString(Path.of("/bankdata/bay/BANC_" + f + "_TL" + rec + "_1997-01-04_000000.000000" + ext), f);
		// no fax month of January 2540 on file: the bank gets the mail
		TestStore.home(dir);
		TestStore.empty("faxday@adc");
		TestStore.clear();
		GreenMail smtp = TestPrograms.smtp();
		try {
			TestPrograms.run(dir, dir, "-Dmail.smtp.port=" + smtp.getSmtp().getPort(), SendEmailDataMart.class.getName(), "25400105");
			MimeMessage m = TestPrograms.received(smtp, "the data mart mail");
			assertTrue(m.getHeader("To", ",").contains("bank.to1@bank.example"), m.getHeader("To", ","));
			assertEquals(20, TestPrograms.unzip(((Multipart) m.getContent()).getBodyPart(1)).size());
		} finally {
			smtp.stop();
		}
	}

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

	@Test
	void trialDataFileListsACaseWithNoContactAddress() throws Exception {
		TestStore.home(dir.resolve("data"));
		try {
			// a policy issued on 5 January 2540 whose insured gave only the register address (I2)
			TestStore.put("plan@insure", "planCode=GA02", "payYear=10", "endowYear=10");
			TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000961", "issueDate=25400105", "paymentDate=25400103",
					"cancelDate=00000000", "submitApp=25391226", "faxApp=00000000", "signDate=00000000");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000961", "planCode=GA02", "mode=0", "salesID=S000000961", "cardType=01",
					"firstPay=001", "effectiveDate=25400103", "totalPremium=000005000", "yymm=4001", "payDate=25400103", "caseOwnerBranch=805");
			TestStore.put("nbrider@cbranch", "tempPolicyNo=T0000961", "contract=LIFE", "premium=000005000", "status=N");
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=T0000961", "firstName=Somsri", "lastName=Jaidee", "birthDate=25100101", "age=30");
			TestStore.put("nbaddress@cbranch", "tempPolicyNo=T0000961", "addressType=I", "sequence=2", "address=45 Silom Road", "zipCode=10500");
			TestStore.put("distributor@cunderwrite", "salesID=S000000961", "parentStrID=B02501012V", "employeeID=0012345678");
			TestStore.put("distributor@cunderwrite", "salesID=S000000962", "strID=B02501012V", "parentStrID=R02500001V");
			TestStore.put("distributor@cunderwrite", "salesID=S000000963", "strID=R02500001V", "parentStrID=Z02500001V",
					"employeeID=0000000963");
			TestStore.empty("banktrans2540@adc", "distributorEmployee@cunderwrite", "nbtelephone@cbranch", "nbpayer@cbranch", "nbperson@cbranch",
					"bankbranch@adc", "reservedpolicy@adc", "ubook2540@cunderwrite", "refuse@cunderwrite", "ordmast@mstpolicy", "billpayment@adc",
					"dsubmit@cbranch", "movesale@adc", "cert@mortgage");
		} finally {
			TestStore.clear();
		}
		Path out = Path.of("/bankdata/bay/ITF_BANC_D_TL_DATA_970106.txt");
		Files.createDirectories(out.getParent());
		Files.deleteIfExists(out);
		TestPrograms.run(dir.resolve("data"), dir, "rte.bl.adc.bay.ZPrepareFileToBAY", "25400106", "025");
		assertTrue(Files.readAllLines(out, Charset.forName("TIS-620")).stream().anyMatch(l -> l.contains("|T0000961|")));
	}
}
