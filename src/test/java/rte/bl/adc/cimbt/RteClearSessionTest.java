package rte.bl.adc.cimbt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.rte.RteHost;
import utility.cfile.CFile;
import utility.cfile.TestStore;

class RteClearSessionTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("currentSession@cimb", "sessionKey=C0000001");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	@Test
	void clearSessionEndsTheSignedOnSessionOfAUser() {
		assertEquals("OK", RteHost.run("rte.bl.adc.cimbt.RteClearSession", "C0000001").value());
		assertFalse(CFile.opens("currentSession@cimb").equal("C0000001"));
		assertEquals("NO", RteHost.run("rte.bl.adc.cimbt.RteClearSession", "C0000001").value());
	}
}
