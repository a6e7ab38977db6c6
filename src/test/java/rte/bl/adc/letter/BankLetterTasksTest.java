package rte.bl.adc.letter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import layout.adc.Rbankletter;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;

/** The letter tasks: the letter number of a book, and the bank branch, address and contacts a letter goes to. */
class BankLetterTasksTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("ubook2568@cunderwrite", "bookNo=B00001", "referenceNo=A00000001", "yymm=6803", "letterNo=00042", "branch=805");
		TestStore.put("appln6803@cunderwrite", "applicationNo=A00000001", "branch=805", "tempPolicyNo=UI000001", "planCode=BA01");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000001", "salesID=S000000001", "planCode=BA01");
		TestStore.put("distributor@cunderwrite", "salesID=S000000001", "strID=A025001010", "parentStrID=B02500101V", "firstName=Somsri",
				"lastName=Sale");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00101", "bankBranchName=Silom", "address=1 Silom Road",
				"street=Bangrak", "tumbon=Suriyawong", "amphur=Bangrak", "province=Bangkok", "zipCode=10500");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UI000001");
		TestStore.put("scbranch@salesco", "bankFlag=B", "branchCode=00101", "salesID=00077");
		TestStore.put("scperson@salesco", "bankFlag=B", "salesID=00077", "firstName=Malee", "lastName=Jaidee", "mobilePhone=0811111111");
		TestStore.put("scperson@salesco", "bankFlag=B", "salesID=00088", "firstName=Boss", "lastEngName=Head", "mobilePhone=0822222222");
		TestStore.put("scstruct@salesco", "bankFlag=B", "salesID=00077", "parentID=00088", "salesPosition=BE");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	@Test
	void findLetterNoGivesTheLetterOfABookNumber() {
		Result r = RteHost.run("rte.bl.adc.letter.RteFindLetterNo", new String[] { "2568", "B00001" });
		assertEquals("B00001", r.value());
		// a numeric number is the book's letter number, found in the year's books
		TestStore.put("ubook2568@cunderwrite", "bookNo=000007", "letterNo=00043");
		assertEquals("00043", RteHost.run("rte.bl.adc.letter.RteFindLetterNo", new String[] { "2568", "000007" }).value());
		assertNull(RteHost.run("rte.bl.adc.letter.RteFindLetterNo", new String[] { "2568", "000008" }).value());
	}

	@Test
	void bankLetterAddressesTheBranchOfTheCaseWithItsSellerAndContacts() {
		Result r = RteHost.run("rte.bl.adc.letter.RteBankLetter", new String[] { "2568", "00042" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Rbankletter l = new Rbankletter();
		l.set((String[]) r.value());
		String got = "";
		for (String f : new String[] { "bookNo", "bankCode", "bankBranchCode", "bankBranchName", "addressLine1", "addressLine2", "addressLine3",
				"saleName", "nameBE", "mobileBE", "nameBM", "mobileBM", "tlbranch", "planCode" })
			got += l.get(f).trim() + "|";
		assertEquals("B00001|025|00101|Silom|1 Silom Road Bangrak|Suriyawong Bangrak|Bangkok 10500|Somsri Sale|Malee Jaidee|0811111111|Boss Head"
				+ "|0822222222|805|BA01|", got);
		assertEquals(1, RteHost.run("rte.bl.adc.letter.RteBankLetter", new String[] { "2568", "00099" }).status());
	}
}
