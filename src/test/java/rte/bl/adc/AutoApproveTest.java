package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.ZonedDateTime;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.Mrecord;
import utility.cfile.CFile;
import utility.cfile.TestPrograms;
import utility.cfile.TestStore;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * The auto approval of a partner's paid cases, in a store of its own: the program runs in a JVM of
 * its own (it ends with System.exit) and cannot open files that a job run in this JVM holds.
 */
@ExtendWith(TestStore.Home.class)
class AutoApproveTest {
	@Test
	void approvesTheCaseWaitingForItsPremiumOnceItsPayInIsMatched() throws Exception {
		String bank = BankAssure.TOYOTA, tl = BankAssure.TLBRANCH_TOYOTA, app = "000000001";
		TestStore.put("payin@adc", "bankCode=" + bank, "transID=000000000801", "branchTL=" + tl, "matchedDate=25691216",
				"tempPolicyNo=TY000101", "amount=2000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=TY000101", "yymm=6912", "applicationNo=" + app, "planCode=LE15",
				"caseOwnerBranch=" + tl, "salesID=T791000001", "mode=9", "totalPremium=000002000");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=TY000101", "firstName=Somchai", "lastName=Jaidee", "idNo=3100000000001");
		TestStore.put("distributor@cunderwrite", "salesID=T791000001", "parentStrID=B90500101V", "bankCode=" + bank);
		TestStore.put("bankmovement@adc", "bankCode=" + bank, "tempPolicyNo=TY000101", "submitApp=25691210", "paymentDate=25691216");
		// approved waiting for its premium (AM), now paid in full, with its body data and health answers
		TestStore.put("job6912@cunderwrite", "applicationNo=" + app, "seqNo=01", "processNo=AM", "sendDate=25691210",
				"tempPolicyNo=TY000101");
		TestStore.put("appln6912@cunderwrite", "applicationNo=" + app, "tempPolicyNo=TY000101", "yymm=6912", "planCode=LE15",
				"branch=" + tl, "agent=90500101", "status=N", "underwriter=E0001", "totalPrem=000002000", "totalPaid=000002000", "sex=M",
				"birthDate=25300101", "effectiveDate=25691201", "idNo=3100000000001", "firstName=Somchai", "lastName=Jaidee", "mode=9");
		TestStore.put("employee@cunderwrite", "employeeNo=E0001", "section=1910", "position=M1", "level=1");
		TestStore.put("appinfo6912@cunderwrite", "applicationNo=" + app, "weight=60", "height=170");
		for (String q : new String[] { "01", "02", "03", "04", "05", "06", "07", "08" })
			TestStore.put("healthans6912@cunderwrite", "applicationNo=" + app, "questionNo=" + q, "answer=" + (q.equals("06") ? "Y" : "N"));
		TestStore.put("policyno@cbranch", "tlbranch=" + tl, "policyType=M", "policyNo=C0000100");
		File list = new File("/tmp/TITUS_AutoApprove_Case_" + DateInfo.sysDate() + ".txt");
		// The program stops at its first case when started after 21:50 or between 04:50 and 05:00: it runs
		// at noon of today, in a time zone of its own.
		ZonedDateTime now = ZonedDateTime.now();
		int zone = now.getOffset().getTotalSeconds() / 60 + 12 * 60 - now.getHour() * 60 - now.getMinute();
		String out = TestPrograms.run(Path.of(System.getProperty("masic.home")), null, String.format("-Duser.timezone=GMT%s%02d:%02d",
				zone < 0 ? "-" : "+", Math.abs(zone) / 60, Math.abs(zone) % 60), RteAutoApprove.class.getName(), bank, "25691216", "T");
		Mrecord appln = CFile.opens("appln6912@cunderwrite");
		assertTrue(appln.equal(app));
		assertEquals("P C0000100", appln.get("status") + " " + appln.get("policyNo"), out);
		assertEquals("TY000101", Files.readString(list.toPath()).trim());
		Mrecord move = CFile.opens("bankmovement@adc");
		assertTrue(move.equal(bank + "TY000101"));
		assertEquals(DateInfo.sysDate(), move.get("issueDate"));
	}
}
