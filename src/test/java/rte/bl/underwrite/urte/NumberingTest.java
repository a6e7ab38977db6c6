package rte.bl.underwrite.urte;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.Masic;
import manit.Mrecord;
import manit.Record;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.underwrite.book.BookNumber;
import rte.bl.underwrite.book.RefuseNumber;
import utility.cfile.TestStore;
import utility.support.DateInfo;

/** Numbers from the counter files: none given twice, the counter kept in its file. */
@ExtendWith(TestStore.Home.class)
class NumberingTest {
	@BeforeAll
	static void store() throws Exception {
		DAO<Record> d = new DAO<>(new UserInfo("tester"), "policyno@cbranch", Record.class);
		Record r = d.blank();
		r.set("tlbranch", "889");
		r.set("policyType", "O");
		r.set("policyNo", "88900098");
		d.insert(r);
		d.close();
	}

	@Test
	void policyNumbersComeFromTheBranchCounter() throws Exception {
		GetNextPolicyNo next = new GetNextPolicyNo();
		assertEquals("88900098", next.getNextPolicyNo("889", "O"));
		assertEquals("88900099", next.getNextPolicyNo("889", "O"));
		assertEquals("88900100", next.getNextPolicyNo("889", "O"));
		Mrecord counter = Masic.opens("policyno@cbranch");
		assertTrue(counter.equal("889O"));
		assertEquals("88900101", counter.get("policyNo"));
		counter.close();
		assertThrows(Exception.class, () -> next.getNextPolicyNo("805", "O"));
	}

	@Test
	void bookLetterAndRefuseNumbersNeverRepeat() throws Exception {
		Set<String> books = new HashSet<>();
		for (int i = 0; i < 3; i++) {
			assertTrue(books.add(BookNumber.getBookNumber()));
			assertTrue(books.add(BookNumber.getBookNumber("K")));
			assertTrue(books.add(BookNumber.getOutBookNumber()));
		}
		assertTrue(books.contains("000003") && books.contains("K00003") && books.contains("O00001"));
		assertEquals("00001", BookNumber.getLetterNumber());
		assertEquals("00002", BookNumber.getLetterNumber());
		Mrecord counter = Masic.opens("brunning" + DateInfo.sysDate().substring(0, 4) + "@book");
		assertTrue(counter.equal("000B"));
		assertEquals("000004", counter.get("bookNumber"));
		counter.close();
		String first = RefuseNumber.getRefuseNumberForBank();
		assertEquals("0000001", first);
		assertEquals("0000002", RefuseNumber.getRefuseNumberForBank());
	}
}
