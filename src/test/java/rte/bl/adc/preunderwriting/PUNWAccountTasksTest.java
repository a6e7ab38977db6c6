package rte.bl.adc.preunderwriting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;
import utility.adc.structure.Message;
import utility.adc.structure.PUNWAccount;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.rteutility.PublicRte;

/** The accounts of the pre-underwriting site: a seller registers, is locked out, listed and unlocked. */
class PUNWAccountTasksTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("scperson@salesco", "bankFlag=B", "salesID=00101", "firstName=SOMSRI", "lastName=JAIDEE");
		TestStore.put("scperson@salesco", "bankFlag=B", "salesID=00102", "firstName=MALEE", "lastName=SUK");
		TestStore.empty("punwuser@adc", "employee@cunderwrite");
	}

	@AfterAll
	static void done() {
		TestStore.clear();
	}

	static Object run(String task, Object param) {
		Result r = PublicRte.getResult("adc", "rte.bl.adc.preunderwriting." + task, param);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		return r.value();
	}

	@Test
	void registerListAndUnlockAnAccount() {
		assertEquals(Boolean.TRUE, run("RtePUNWUserRegister", new String[] { "00101", PUNWAccount.SALESCO, "025" }));
		assertEquals(Boolean.TRUE, run("RtePUNWUserRegister", new String[] { "00102", PUNWAccount.SALESCO, "025" }));
		assertTrue(run("RtePUNWUserRegister", new String[] { "00101", PUNWAccount.SALESCO, "025" }) instanceof Message);
		assertTrue(run("RtePUNWUserRegister", new String[] { "00404", PUNWAccount.SALESCO, "025" }) instanceof Message);
		Mrecord u = CFile.opens("punwuser@adc");
		assertTrue(u.equal("00101"));
		assertEquals("00101", u.get("password").trim());
		assertEquals(M.sysdate(), u.get("passwordDate"));
		u.set("failCount", "3");
		u.set("password", "SECRET");
		assertTrue(u.update());
		u.close();

		Vector<?> locked = (Vector<?>) run("RtePUNWAccountList", new Object[] { "name", "SOMSRI", true });
		assertEquals(1, locked.size());
		assertEquals("00101", ((PUNWAccount) locked.get(0)).getUsername().trim());
		Vector<?> open = (Vector<?>) run("RtePUNWAccountList", new Object[] { "username", "", false });
		assertEquals(1, open.size());
		assertEquals("MALEE", ((PUNWAccount) open.get(0)).getFirstName().trim());

		assertEquals("", ((Message) run("RtePUNWUnlockAccount", "00101")).getMessage());
		u = CFile.opens("punwuser@adc");
		assertTrue(u.equal("00101"));
		assertEquals("00101 0", u.get("password").trim() + " " + M.addnum(u.get("failCount"), "0"));
		u.close();
	}
}
