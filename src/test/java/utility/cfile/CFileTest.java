package utility.cfile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.Mrecord;

@ExtendWith(TestStore.Home.class)
class CFileTest {

	@Test
	void opensOnlyWhatIsBuiltAndBuildEmptiesIt() {
		assertFalse(CFile.isFileExist("cfiletest", "branch"));
		assertThrows(RuntimeException.class, () -> CFile.opens("branch@cfiletest"));
		assertThrows(RuntimeException.class, () -> CFile.opens("nosuch@cfiletest"));

		Mrecord b = CFile.openbuild("branch@cfiletest");
		b.set("branchCode", "001");
		b.set("branchName", "Rama");
		assertTrue(b.insert());
		b.close();
		assertTrue(CFile.isFileExist("branch@cfiletest"));

		Mrecord again = CFile.opens("cfiletest", "branch");
		assertTrue(again.equal("001"));
		assertEquals("Rama", again.get("branchName").trim());
		again.close();

		CFile.build("cfiletest", "branch");
		Mrecord fresh = CFile.opens("branch@cfiletest");
		assertEquals(0, fresh.fileSize());
		fresh.close();
	}
}
