package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.underwrite.BankAssure;

/** The programs that mend the loans of a bank's lots loaded between two dates: the status, the missing last names. */
class UpdateStatusApproveloanTest {
	@TempDir
	static Path home;

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static String status(String loanID) {
		Mrecord f = CFile.opens("approveloan@adc");
		assertTrue(f.equal(BankAssure.QL + loanID), loanID);
		return f.get("status");
	}

	@Test
	void waitingLoansOfTheLotsInTheDatesAreMarkedDone() throws Exception {
		TestStore.home(home);
		String bank = BankAssure.QL;
		TestStore.put("approveloanlog@adc", "bankCode=" + bank, "lotID=L01", "sysDate=25640305");
		TestStore.put("approveloanlog@adc", "bankCode=" + bank, "lotID=L02", "sysDate=25640405");
		TestStore.put("approveloan@adc", "bankCode=" + bank, "loanID=N1", "lotID=L01", "status=N");
		TestStore.put("approveloan@adc", "bankCode=" + bank, "loanID=N2", "lotID=L01", "status=A");
		TestStore.put("approveloan@adc", "bankCode=" + bank, "loanID=N3", "lotID=L02", "status=N");
		UpdateStatusApproveloan.main(new String[] {bank, "25640301", "25640331"});
		assertEquals("D", status("N1"));
		assertEquals("A", status("N2"));
		assertEquals("N", status("N3"));
	}

	@Test
	void approvedLoansWithoutLastNameTakeItFromTheInsuredAndAwaitANewLetter() throws Exception {
		TestStore.home(home);
		String bank = BankAssure.QL;
		TestStore.put("approveloanlog@adc", "bankCode=" + bank, "lotID=L11", "sysDate=25640310");
		TestStore.put("approveloan@adc", "bankCode=" + bank, "loanID=T1", "lotID=L11", "status=Y", "letterDate=25640312",
				"letterTime=101010", "firstName=Malee", "tempPolicyNo=UT000001");
		TestStore.put("approveloan@adc", "bankCode=" + bank, "loanID=T2", "lotID=L11", "status=Y", "letterDate=25640312",
				"firstName=Dao", "lastName=Sawang", "tempPolicyNo=UT000002");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UT000001", "firstName=Malee", "lastName=Jaidee");
		TestStore.empty("nbapplication@cbranch");
		UpdateLastnameApproveloanToyota.main(new String[] {bank, "25640301", "25640331"});
		Mrecord f = CFile.opens("approveloan@adc");
		assertTrue(f.equal(bank + "T1"));
		assertEquals("Jaidee 00000000 000000", f.get("lastName").trim() + " " + f.get("letterDate") + " " + f.get("letterTime"));
		assertTrue(f.equal(bank + "T2"));
		assertEquals("25640312", f.get("letterDate"));
	}

	@Test
	void anApprovedLoanWithoutAnInsuredKeepsItsBlankLastNameAndLetter() throws Exception {
		TestStore.home(home);
		String bank = BankAssure.QL;
		TestStore.put("approveloanlog@adc", "bankCode=" + bank, "lotID=L13", "sysDate=25640410");
		for (String n : new String[] {"3", "4"})
			TestStore.put("approveloan@adc", "bankCode=" + bank, "loanID=T" + n, "lotID=L13", "status=Y", "letterDate=25640412",
					"letterTime=101010", "firstName=Malee", "tempPolicyNo=UT00000" + n);
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UT000003", "firstName=Malee", "lastName=Jaidee");
		TestStore.empty("nbapplication@cbranch");
		UpdateLastnameApproveloanToyota.main(new String[] {bank, "25640401", "25640430"});
		Mrecord f = CFile.opens("approveloan@adc");
		assertTrue(f.equal(bank + "T3"));
		assertEquals("Jaidee 00000000", f.get("lastName").trim() + " " + f.get("letterDate"));
		assertTrue(f.equal(bank + "T4"));
		assertEquals("|25640412", f.get("lastName").trim() + "|" + f.get("letterDate"));
	}
}
