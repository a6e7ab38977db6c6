package rte.bl.adc.service.cf;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;
import utility.underwrite.BankAssure;

/** The consumer-finance services: the sellers of a case, and whether an application may be cancelled. */
class CfServiceTest {
	@TempDir
	static Path home;
	static final String BANK = BankAssure.bankCodeFromPlan("GA01");

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UF000001", "policyNo=PF000001", "planCode=GA01", "applicationNo=000000011");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UF000002", "planCode=GA01", "applicationNo=000000012");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UF000003", "planCode=GA01", "applicationNo=000000013");
		TestStore.put("dsubmit@cbranch", "submitNo=SB0000000001", "sequenceRpno=001", "tempPolicyNo=UF000001", "supervisorSalesID=S000000009",
				"supervisorDepositNo=D09", "ownerSalesID=S000000001", "ownerDepositNo=D01");
		TestStore.put("bankmovement@adc", "bankCode=" + BANK, "tempPolicyNo=UF000001", "cancelDate=00000000");
		TestStore.put("bankmovement@adc", "bankCode=" + BANK, "tempPolicyNo=UF000002", "cancelDate=25691201");
		TestStore.put("bankmovement@adc", "bankCode=" + BANK, "tempPolicyNo=UF000003", "cancelDate=25691201");
		TestStore.put("refuse@cunderwrite", "tempPolicyNo=UF000003", "referenceNo=000000013", "cancelDate=25691201");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	@Test
	void salesOfACaseByTempOrPolicyNumber() {
		Result r = RteHost.run(RteGetSalesService.class.getName(), new String[] {"001", BANK, "PF000001"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		String[] s = (String[]) r.value();
		assertArrayEquals(new String[] {"S000000009", "D09", "S000000001", "D01"}, new String[] {s[0].trim(), s[1].trim(), s[2].trim(), s[3].trim()});
		assertTrue(RteHost.run(RteGetSalesService.class.getName(), new String[] {"001", BANK, "UF000002"}).status() != 0);
	}

	@Test
	void applicationIsCancellableUnlessCancelledAndRefused() throws Exception {
		CheckCancelApplication c = new CheckCancelApplication();
		assertTrue(c.checkAppNo("UF000001"));
		assertTrue(c.checkAppNo("UF000002"));
		assertFalse(c.checkAppNo("UF000003"));
		assertFalse(c.checkAppNo("UF000009"));
	}

	@Test
	void payInOfACaseIsMatchedAndGetsTheNextReceiptNumberOfItsPlan() {
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=VL208409", "preName=001", "firstName=Somchai", "lastName=Jaidee");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=VL208409", "yymm=6912", "applicationNo=691200009", "caseOwnerBranch=774",
				"planCode=GI26", "salesID=9170000001", "totalPremium=000000275", "effectiveDate=25691216", "mode=0", "firstPay=001");
		TestStore.put("appln6912@cunderwrite", "applicationNo=691200009", "tempPolicyNo=VL208409", "planCode=GI26", "totalPrem=000000275",
				"totalPaid=000000000", "effectiveDate=25691216", "insureYear=01", "mode=0", "firstPay=001");
		TestStore.put("distributor@cunderwrite", "salesID=9170000001", "strID=A917000001", "parentStrID=B91700101V");
		TestStore.put("distributor@cunderwrite", "salesID=9170000010", "strID=B91700101V", "parentStrID=C917R0101X");
		TestStore.put("bankmovement@adc", "bankCode=917", "tempPolicyNo=VL208409", "submitApp=25691215", "paymentDate=00000000",
				"cancelDate=00000000", "issueDate=00000000");
		TestStore.put("temprprange@adc", "bankCode=917", "nextTempRp=917690000001");
		TestStore.put("clrpno@receipt", "planCode=GI26", "rpNo=GI2600000001");
		TestStore.empty("payin@adc", "payinid@adc", "generalsuspense@adc", "subrange@cbranch", "summaryvoucher@cbranch",
				"ac25691231@cbranch", "job6912@cunderwrite", "nofreelook@cunderwrite", "billingpost@receipt");
		Result r = RteHost.run(RtePayInAndMatchPremiumService.class.getName(), new String[] {"774", "917", "9999", "25691216",
				"0566020629", "27500", "", "", "", "4216680000000837", "VL208409", "0101"});
		assertEquals(true, r.value());
		manit.Mrecord appln = utility.cfile.CFile.opens("appln6912@cunderwrite");
		assertTrue(appln.equal("691200009"));
		assertEquals("GI2600000001|000000275", appln.get("rpNo") + "|" + appln.get("totalPaid"));
		appln.close();
	}
}
