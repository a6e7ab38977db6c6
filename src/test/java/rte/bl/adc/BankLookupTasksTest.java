package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Record;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.underwrite.BankAssure;

/** The look-ups that the bank-office screens make through the RTE host. */
class BankLookupTasksTest {
	@TempDir
	static Path home;
	static final String BANK = BankAssure.BAY;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=L0000001", "policyNo=P9000001", "yymm=6405",
				"applicationNo=000000501", "planCode=ML21");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=L0000001", "preName=001", "firstName=Somchai", "lastName=Dee",
				"idNo=3100000000009");
		TestStore.empty("ordmast@mstpolicy", "cert@mortgage", "name@mstperson", "scperson@salesco",
				"distributorEmployee@cunderwrite");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static Object value(String task, Object param) {
		Result r = RteHost.run("rte.bl.adc." + task, param);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		return r.value();
	}

	@Test
	void monthOfAnApplicationByItsTempPolicy() {
		assertEquals("6405", value("RteGetyymm", "L0000001"));
		assertEquals("", value("RteGetyymm", "L0000009"));
	}

	@Test
	void backDatesOfAMonthComeAsTheFaxDayRecord() {
		TestStore.put("faxday@adc", "month=256405", "bankCode=" + BANK, "startBackDate=25640425", "endBackDate=25640505");
		byte[] b = (byte[]) value("RteGetBackDateOfMonth", new String[] {BANK, "25640517"});
		Record fax = CFile.opens("faxday@adc").copy();
		fax.putBytes(b);
		assertEquals("25640425", fax.get("startBackDate"));
		assertEquals(-1, RteHost.run("rte.bl.adc.RteGetBackDateOfMonth", new String[] {BANK, "25640617"}).status());
	}

	@Test
	void nameOfAPolicyIsItsMasterNameElseTheInsured() {
		assertEquals("\u0e19\u0e32\u0e22Somchai Dee", value("RteGetName", "P9000001").toString().trim());
		TestStore.put("ordmast@mstpolicy", "policyNo=P9000001", "nameID=0000000001");
		TestStore.put("name@mstperson", "nameID=0000000001", "preName=002", "firstName=Malee", "lastName=Sook");
		assertEquals("\u0e19\u0e32\u0e07Malee Sook", value("RteGetName", "P9000001").toString().trim());
	}

	@Test
	void bayEmployeeIsABranchEmployeeOrABaySalesPerson() {
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=" + BANK, "employeeID=00001234");
		TestStore.put("scperson@salesco", "bankFlag=B", "salesID=00077");
		assertEquals("Y", value("RteCheckBAYEmployee", "1234"));
		assertEquals("Y", value("RteCheckBAYEmployee", "00077"));
		assertEquals("N", value("RteCheckBAYEmployee", "9999"));
	}

	@Test
	void insuredOfACimbCaseNotYetAnApplication() {
		TestStore.put("nbinsured@cimb", "tempPolicyNo=C0000077", "idNo=3100000000077", "firstName=Anan", "lastName=Sri");
		String[] s = (String[]) value("RteGetOnlyCIMB", "C0000077");
		assertEquals("3100000000077|Anan", s[0] + "|" + s[1].trim());
		assertEquals(0, ((String[]) value("RteGetOnlyCIMB", "L0000001")).length);
	}

	@Test
	void payInsOfABranchBetweenDatesForOneAccountOrAll() {
		TestStore.put("payin@adc", "bankCode=" + BANK, "transID=000000000011", "branchTL=791", "payDate=25640510",
				"accountNo=1111111111", "amount=100");
		TestStore.put("payin@adc", "bankCode=" + BANK, "transID=000000000012", "branchTL=791", "payDate=25640511",
				"accountNo=2222222222", "amount=200");
		TestStore.put("payin@adc", "bankCode=" + BANK, "transID=000000000013", "branchTL=791", "payDate=25640601",
				"accountNo=2222222222", "amount=300");
		Vector<?> one = (Vector<?>) value("RptPayin", new String[] {"791", BANK, "25640501", "25640531", "2222222222"});
		assertEquals(1, one.size());
		assertArrayEquals(new String[] {"2222222222", "25640511", "000000000012"}, java.util.Arrays.copyOf((String[]) one.get(0), 3));
		assertEquals(2, ((Vector<?>) value("RptPayin", new String[] {"791", BANK, "25640501", "25640531", "XXXXXXXXXX"})).size());
	}

	@Test
	void cardPaymentsOfAnInsuredWhoseCaseIsNotIssuedYet() {
		TestStore.put("prepaidcredit@adc", "bankCode=" + BANK, "transID=000000000021", "branchTL=791", "payDate=25640510",
				"idNo=3100000000009");
		TestStore.put("bankmovement@adc", "bankCode=" + BANK, "tempPolicyNo=L0000001", "issueDate=00000000",
				"cancelDate=00000000");
		Vector<?> v = (Vector<?>) value("RteGetCreditWithoutApp", new String[] {BANK, "791"});
		assertEquals(1, v.size());
		String[] s = (String[]) v.get(0);
		assertEquals("L0000001|25640510", s[3] + "|" + s[4]);
	}

	@Test
	void mobileOfTheSalesCoOfABranchOrZerosWithoutOne() throws Exception {
		TestStore.put("scbranch@salesco", "bankFlag=B", "branchCode=00301", "salesID=00303");
		TestStore.put("scperson@salesco", "bankFlag=B", "salesID=00303", "mobilePhone=0812345678");
		assertEquals("0812345678", SearchMobileSalesCo.getMobile("B", "00301").trim());
		assertEquals("00000000", SearchMobileSalesCo.getMobile("B", "00309"));
	}

	@Test
	void salesCoOfABranchForSmsOnePerPositionAskedWithTheFirstMobileOfEach() {
		TestStore.put("scbranch@salesco", "bankFlag=B", "branchCode=00401", "salesID=00477");
		TestStore.put("scstruct@salesco", "bankFlag=B", "salesID=00477", "parentID=00488", "salesPosition=BE");
		TestStore.put("scstruct@salesco", "bankFlag=B", "salesID=00488", "salesPosition=RBE");
		TestStore.put("scperson@salesco", "bankFlag=B", "salesID=00477", "firstName=Ben", "mobilePhone=081-234-5678,02-000-0000");
		TestStore.put("scperson@salesco", "bankFlag=B", "salesID=00488", "firstName=Rob", "mobilePhone=0899999999");
		Vector<?> v = (Vector<?>) value("RteGetSalesCoForSMS", new String[] {BANK, "00401", "RBE,BE"});
		assertEquals(2, v.size());
		assertEquals("00488|RBE|0899999999", String.join("|", ((String[]) v.get(0))[0], ((String[]) v.get(0))[4], ((String[]) v.get(0))[5]));
		assertEquals("00477|BE|0812345678", String.join("|", ((String[]) v.get(1))[0], ((String[]) v.get(1))[4], ((String[]) v.get(1))[5]));
		assertEquals(0, ((Vector<?>) value("RteGetSalesCoForSMS", new String[] {BANK, "00401", "VP"})).size());
	}

	@Test
	void salesOfABranchSellerWithTheStructureAboveAndTheBranchsBe() {
		TestStore.put("distributor@cunderwrite", "salesID=C805000001", "parentStrID=B02500116V", "bankCode=" + BANK,
				"bankBranchCode=00116", "employeeID=" + BankAssure.TLEmpID(BANK, "20"));
		String[] up = {"B02500116V", "D100", "D200", "D300", "D400", ""};
		for (int i = 0; i < 5; i++)
			TestStore.put("distributor@cunderwrite", "salesID=S00000000" + i, "strID=" + up[i], "parentStrID=" + up[i + 1],
					"firstName=F" + i, "lastName=L" + i);
		TestStore.put("scbranch@salesco", "bankFlag=B", "branchCode=00116", "salesID=00501");
		TestStore.put("scperson@salesco", "bankFlag=B", "salesID=00501", "firstName=Ben", "lastName=Be", "mobilePhone=081");
		String[] s = (String[]) value("GetSales", new String[] {"805", BANK, "00116", "20", "", ""});
		for (int i = 0; i < s.length; i++)
			s[i] = s[i].trim();
		assertArrayEquals(new String[] {"C805000001", "C805000001", "F1 L1", "F2 L2", "F4 L4", "02500116", "F0 L0", "Ben",
				"Be", "081", "", "", "", "00501"}, s);
		// an employee not in the files: no seller and no structure, the branch's BE all the same
		s = (String[]) value("GetSales", new String[] {"805", BANK, "00116", "99", "", ""});
		assertEquals("false false  Ben 00501", s[0] + " " + s[1] + " " + s[2] + " " + s[7].trim() + " " + s[13]);
	}
}
