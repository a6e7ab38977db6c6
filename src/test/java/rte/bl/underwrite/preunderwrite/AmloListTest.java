package rte.bl.underwrite.preunderwrite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import utility.cfile.CFile;
import utility.underwrite.ClientMoneyLaunder;

/** The money-laundering screening on a loaded list (amlolist@amlo): a listed person is held, another passes. */
class AmloListTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		System.setProperty("masic.home", home.toString());
		Mrecord r = CFile.openbuild("amlolist@amlo");
		r.set(' ');
		r.set("listType", "1");
		r.set("idNo", "3100000000007");
		r.set("firstName", "DANG");
		r.set("lastName", "JONGDEE");
		r.set("birthDate", "25200101");
		assertTrue(r.insert());
		r.close();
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
