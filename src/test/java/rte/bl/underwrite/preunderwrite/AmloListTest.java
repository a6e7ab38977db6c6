package rte.bl.underwrite.preunderwrite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import utility.cfile.TestStore;
import utility.underwrite.ClientMoneyLaunder;

/** The money-laundering screening on a loaded list (amlolist@amlo): a listed person is held, another passes. */
@ExtendWith(TestStore.Home.class)
class AmloListTest {
	@BeforeAll
	static void store() {
		TestStore.put("amlolist@amlo", "listType=1", "idNo=3100000000007", "firstName=DANG", "lastName=JONGDEE",
				"birthDate=25200101");
	}

	@Test
	void listedPersonIsHeld() {
		Vector<String[]> rows = new Vector<String[]>();
		rows.add(new String[] {"DANG", "JONGDEE", "25200101"});
		assertTrue(ClientMoneyLaunder.isMoneyLaunderingForUNW('I', "", rows));
		assertTrue(ClientMoneyLaunder.isLaunderAndTerrorize("3100000000007", "", "", ""));
		Vector<?> pass = ClientMoneyLaunder.getMoneyLaunderingForUNW('I', "3100000000008", new Vector<String[]>());
		assertEquals("P", pass.get(0));
		assertFalse(ClientMoneyLaunder.isMoneyLaunderingForUNW('I', "3100000000008", new Vector<String[]>()));
	}
}
