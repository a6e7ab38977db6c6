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
}
