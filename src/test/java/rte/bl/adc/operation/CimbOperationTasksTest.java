package rte.bl.adc.operation;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import manit.rte.UserInfo;
import rte.bl.underwrite.datarequest.CimbCenter;
import utility.cfile.CFile;
import utility.cfile.TestStore;

/** The CIMB counter: the temporary receipts of a case, cancelling one, and finding cases by number or name. */
class CimbOperationTasksTest {
	@TempDir
	static Path home;
	static final UserInfo USER = new UserInfo("tester");

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("banktemprp@cimb", "tempRpNo=RP0000000101", "tempPolicyNo=UC000001", "printDate=25691201", "submitDate=25691202",
				"bankBranch=00101", "amount=000001500", "cancelDate=00000000");
		TestStore.put("banktemprp@cimb", "tempRpNo=RP0000000102", "tempPolicyNo=UC000001", "printDate=25691203", "submitDate=25691204",
				"bankBranch=00101", "amount=000000800", "cancelDate=00000000");
		TestStore.put("banktemprp@cimb", "tempRpNo=RP0000000201", "tempPolicyNo=UC000002", "printDate=25691201", "bankBranch=00101",
				"amount=000000900", "cancelDate=00000000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UC000002", "applicationNo=000123");
		TestStore.empty("nbapplication@cbranch");
		for (String[] c : new String[][] {{"UC000001", "Malee", "Jaidee", "3100100012345"}, {"UC000003", "Manee", "Jaidee", "3100100054321"}}) {
			TestStore.put("nbapplication@cimb", "tempPolicyNo=" + c[0], "caseOwnerBranch=00101", "salesID=S000000001", "planCode=CL01",
					"effectiveDate=25691201");
			TestStore.put("nbinsured@cimb", "tempPolicyNo=" + c[0], "firstName=" + c[1], "lastName=" + c[2], "idNo=" + c[3]);
		}
		TestStore.put("branch@cimb", "branchCode=00101", "branchName=Sathorn");
		TestStore.put("distributor@cunderwrite", "salesID=S000000001", "firstName=Kasem");
		TestStore.empty("nbrider@cimb");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static Object run(Class<?> task, Object param) {
		Result r = RteHost.run(task.getName(), param);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		return r.value();
	}

	@Test
	void tempReceiptsOfACaseListNumberDatesAndAmount() {
		@SuppressWarnings("unchecked")
		Vector<String[]> v = (Vector<String[]>) run(CIMBTempRp.class, "UC000001");
		assertEquals(2, v.size());
		assertArrayEquals(new String[] {"00000101", "25691201", "25691202", "00000000", "000001500"}, v.get(0));
	}

	@Test
	void cancelOfAnEarlierReceiptMarksItCancelledToday() throws Exception {
		run(CancelCIMBRp.class, "RP0000000102");
		assertEquals(utility.support.DateInfo.sysDate(), CimbCenter.getBanktemprpByTempRpNo(USER, "RP0000000102").getCancelDate());
		assertEquals("TL", CimbCenter.getBanktemprpByTempRpNo(USER, "RP0000000102").getCancelEmpID().trim());
		// a case with an application number is cancelled as an application, not by its receipt
		assertTrue(RteHost.run(CancelCIMBRp.class.getName(), "RP0000000201").status() != 0);
		assertEquals("00000000", CimbCenter.getBanktemprpByTempRpNo(USER, "RP0000000201").getCancelDate());
	}

	@Test
	void searchFindsCasesByNumberIdOrNameOnce() {
		@SuppressWarnings("unchecked")
		Vector<String[]> v = (Vector<String[]>) run(SearchCIMB.class, new String[] {"UC000001", "Man", "Jaidee", "3100100012345"});
		assertEquals(2, v.size());
		assertArrayEquals(new String[] {"UC000001", "Sathorn", "Kasem", "Malee Jaidee", "CL01", "0", "25691201"},
				new String[] {v.get(0)[0], v.get(0)[1].trim(), v.get(0)[2].trim(), v.get(0)[3], v.get(0)[4], v.get(0)[5], v.get(0)[6]});
		assertEquals("UC000003", v.get(1)[0]);
	}

	@Test
	void searchByOneNameAloneFindsTheCases() {
		@SuppressWarnings("unchecked")
		Vector<String[]> v = (Vector<String[]>) run(SearchCIMB.class, new String[] {"", "Manee", "", ""});
		assertEquals(1, v.size());
		assertEquals("UC000003", v.get(0)[0]);
		assertEquals(2, ((Vector<?>) run(SearchCIMB.class, new String[] {"", "", "Jaidee", ""})).size());
	}

	@Test
	void insertCimbKeysANewCaseUnderTheNextTemporaryNumber() {
		TestStore.put("temppolicyno@cbranch", "tlbranch=804", "policyType=O", "tempPolicyNo=CO000010");
		TestStore.put("distributor@cunderwrite", "salesID=C804000001", "parentStrID=B02200101", "bankCode=022", "bankBranchCode=00101",
				"employeeID=2212345");
		TestStore.put("plan@insure", "planCode=GNU2", "payYear=5");
		TestStore.empty("nbaddress@cimb", "nbguardian@cimb", "prefer@cimb", "bankmovement@adc", "rate@insure");
		String[] info = { "00101", "12345", "12345", "001", "SOMCHAI", "DEE", "25200101", "", "", "", "", "N", "1", "100000", "12000",
				"3100100123456" };
		String[] vars = { "25691217", "GNU2", "1", "0", "49", "M", "", "" };
		assertEquals("CO000011", run(InsertCIMB.class, new Object[] { null, info, vars }));
		Mrecord a = CFile.opens("nbapplication@cimb");
		assertTrue(a.equal("CO000011"));
		assertEquals("C804000001 GNU2 12000 25691217", a.get("salesID") + " " + a.get("planCode") + " " + a.get("totalPremium").trim() + " "
				+ a.get("effectiveDate"));
		a.close();
		Mrecord b = CFile.opens("bankmovement@adc");
		assertTrue(b.equal("022CO000011"));
		b.close();
	}
}
