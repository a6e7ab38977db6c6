package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.Mrecord;
import utility.cfile.CFile;
import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

/**
 * The maintenance programs of the bank office (branch transfers, one-off fixes of stored cases,
 * look-ups, trial runs), each started by its main in a JVM of its own on the store of this class.
 */
@ExtendWith(TestStore.Home.class)
class MaintenanceProgramsTest {

	static String run(Class<?> main, String... args) throws Exception {
		return TestPrograms.run(Path.of(System.getProperty("masic.home")), null, main, args);
	}

	/** The field of the record at the key of key 0, the file closed again (the programs need it). */
	static String get(String file, String key, String field) {
		Mrecord r = CFile.opens(file);
		try {
			assertTrue(r.equal(key), file + " " + key);
			return r.get(field);
		} finally {
			r.close();
		}
	}

	@Test
	void branchTransferMovesTheSellersTheirCasesAndPoliciesToTheReceivingBranch() throws Exception {
		File log = new File("/logfile/banca");
		assumeTrue(log.isDirectory() || log.mkdirs(), "the program writes its detail files there");
		TestStore.empty("comment6912@cunderwrite", "job6912@cunderwrite", "movesale@adc", "remark@mstpolicy", "bankmovement@adc");
		TestStore.put("closebranch@adc", "bankCode=025", "branchCodeClose=00101", "branchCodeTrans=00202", "transferDate=25691217");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00101", "bankBranchName=Silom");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00202", "bankBranchName=Bangrak");
		// two sellers of the closed branch, the second already on file at the receiving one
		TestStore.put("distributor@cunderwrite", "salesID=C805000001", "parentStrID=B02500101V", "employeeID=E000000001",
				"firstName=Somchai", "lastName=Jaidee");
		TestStore.put("distributor@cunderwrite", "salesID=C805000002", "parentStrID=B02500101V", "employeeID=E000000002");
		TestStore.put("distributor@cunderwrite", "salesID=C805000005", "parentStrID=B02500202V", "employeeID=E000000002");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "yymm=6912", "applicationNo=000000001", "salesID=C805000001");
		TestStore.put("appln6912@cunderwrite", "applicationNo=000000001", "agent=02500101", "status=N", "policyNo=00000000");
		TestStore.put("banktrans2569@adc", "policyRef=T0000001", "seqNo=001", "bankCode=025", "branchCode=00101");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000009", "salesID=C805000002");
		run(TransferBankBranch.class, "25691217");
		assertEquals("A80500006Z B02500202V", get("distributor@cunderwrite", "C805000006", "strID") + " "
				+ get("distributor@cunderwrite", "C805000006", "parentStrID"));
		assertEquals("C805000006 02500202 00202", get("nbapplication@cbranch", "T0000001", "salesID") + " "
				+ get("appln6912@cunderwrite", "000000001", "agent") + " " + get("banktrans2569@adc", "T0000001001", "branchCode"));
		assertEquals("C805000005", get("ordmast@mstpolicy", "P0000009", "salesID"));
		assertEquals("AK", get("job6912@cunderwrite", "00000000101", "processNo"));
	}

	@Test
	void generateDataTrialPrintsTheCertificatesPremiumSumAndBranch() throws Exception {
		TestStore.empty("nbapplication@cbranch", "certrider@mortgage");
		TestStore.put("cert@mortgage", "policyNo=LE26", "certNo=00044234", "lifeSum=000300000", "lifePremium=4500.00",
				"extraPremium=0.00", "payDate1=25640305");
		TestStore.put("detcert@mortgage", "policyNo=LE26", "certNo=00044234", "code=LE26000123");
		TestStore.put("mortbranch@mortgage", "code=LE26000123", "name=Bangna Branch");
		String out = run(TestGetDataForGenerate.class);
		assertTrue(out.contains("Total Premium : 4500.00\nSum Assure : 300000.00"), out);
		assertTrue(out.contains("Branch Code : 00123\nBranch Name : Bangna Branch"), out);
	}

	/** Two cases of a consumer-finance yes-file lot (the open month 7777), the second of a foreigner. */
	static void yesFileLot(String lot, String prefix) {
		TestStore.empty("yeshealthquestion@adc", "yesbeneficiary@adc", "job7777@cunderwrite", "comment7777@cunderwrite",
				"tmppreunderwrt@cunderwrite", "preunderwrt@cunderwrite");
		TestStore.put("distributor@cunderwrite", "salesID=A9190000" + prefix, "parentStrID=B91900001V");
		for (String n : new String[] { "1", "2" }) {
			String temp = prefix + "00000" + n, app = prefix + "000000" + n;
			TestStore.put("yesconfirm@adc", "tempPolicyNo=" + temp, "bankCode=919", "lotID=" + lot, "product=GI26", "status=M",
					"effectiveDate=01/03/2021", "weight=65", "heigth=170", "salary=30000", "accountNo=" + temp);
			TestStore.put("yesaddress@adc", "tempPolicyNo=" + temp, "offAddNo=1", "offRoad=Silom", "offProvince=Bangkok",
					"offZipCode=10500", "homeZipCode=10500", "mobile=0812345678");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + temp, "yymm=7777", "applicationNo=" + app, "salesID=A9190000" + prefix);
			TestStore.put("appln7777@cunderwrite", "applicationNo=" + app, "tempPolicyNo=" + temp, "yymm=7777", "planCode=GI26",
					"branch=776", "agent=91900001", "firstName=Somchai", "lastName=Jaidee", "sex=M", "insureAge=40", "mode=1",
					"totalPrem=000002000", "lifeSum=000200000");
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=" + temp, "idNo=310050012345" + n, "national1=" + (n.equals("1") ? "THA" : "USA"));
		}
	}

	@Test
	void yesFileUpdatesTheConsumerFinanceApplicationsApprovesOneAndRefersTheForeigner() throws Exception {
		yesFileLot("LOT0000001", "Y0");
		String out = run(UpdateApplicationByYesFileCF.class, "919", "64", "LOT0000001", "776", "Y", "N");
		assertTrue(out.contains("listSend 0 >> Y0000002||Somchai Jaidee||the insured is not of Thai nationality||"), out);
		assertTrue(!out.contains("listSend 1"), out);
		assertEquals("AM 65.00 170.0", get("job7777@cunderwrite", "Y0000000101", "processNo") + " "
				+ get("appinfo7777@cunderwrite", "Y00000001", "weight") + " " + get("appinfo7777@cunderwrite", "Y00000001", "height"));
		assertEquals("N", get("appln7777@cunderwrite", "Y00000002", "attachment"));
	}

	@Test
	void yesFileOfMackApprovesOnceAndPassesOverTheCasesDoneOnARerun() throws Exception {
		yesFileLot("LOT0000002", "M0");
		String out = run(UpdateYesFileMACK.class, "919", "64", "LOT0000002", "776", "Y", "N");
		assertTrue(out.contains("listSend 0 >> M0000002||Somchai Jaidee||the insured is not of Thai nationality||"), out);
		assertEquals("AM", get("job7777@cunderwrite", "M0000000101", "processNo"));
		out = run(UpdateYesFileMACK.class, "919", "64", "LOT0000002", "776", "Y", "N");
		assertTrue(out.contains("1 CUT:M0000001") && out.contains("2 CUT:M0000002"), out);
	}

	@Test
	void billingPostsOfTheListedCertificatesWaitingAreClosed() throws Exception {
		for (String[] b : new String[][] { { "VL274471", "W" }, { "VL268079", "P" } })
			TestStore.put("billingpost@receipt", "partnerCode=902", "policyType=M", "policyNo=PT23", "cert=" + b[0],
					"payPeriod=0102", "status=" + b[1]);
		run(UpdateStatusBillingPost.class);
		assertEquals("ZP", get("billingpost@receipt", "MPT23VL2744710102", "status") + get("billingpost@receipt", "MPT23VL2680790102", "status"));
	}
}
