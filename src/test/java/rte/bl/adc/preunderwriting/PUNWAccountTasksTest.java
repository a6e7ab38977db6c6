package rte.bl.adc.preunderwriting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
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
		TestStore.put("scperson@salesco", "bankFlag=B", "salesID=00103", "firstName=WANNA", "lastName=DEE");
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

	@Test
	void loginChangePasswordExpiryAndLockOut() {
		String first = "pass1234", second = "newpass99";
		TestStore.put("punwuser@adc", "username=00103", "password=" + first, "passwordDate=" + M.sysdate(),
				"failCount=1", "group=" + PUNWAccount.SALESCO, "bankCode=025");
		Object in = run("RtePUNWLogin", new String[] { "00103", first });
		assertTrue(in instanceof PUNWAccount, String.valueOf(in));
		assertEquals("WANNA", ((PUNWAccount) in).getFirstName().trim());
		assertEquals("0", user("00103").get("failCount").trim());

		Object changed = run("RtePUNWChangePassword", new String[] { "00103", first, second });
		assertTrue(changed instanceof PUNWAccount, String.valueOf(changed));
		assertEquals(second, user("00103").get("password").trim());
		assertTrue(run("RtePUNWChangePassword", new String[] { "00103", first, second }) instanceof Message);

		Mrecord u = user("00103");
		u.set("passwordDate", M.nextdate(M.sysdate(), -100));
		assertTrue(u.update());
		u.close();
		assertEquals("CP", ((Message) run("RtePUNWLogin", new String[] { "00103", second })).getCode());

		for (int i = 0; i < 3; i++)
			assertTrue(run("RtePUNWLogin", new String[] { "00103", first }) instanceof Message);
		assertEquals("3", user("00103").get("failCount").trim());
		assertFalse(run("RtePUNWLogin", new String[] { "00103", second }) instanceof PUNWAccount);
		assertEquals("3", user("00103").get("failCount").trim());
		assertTrue(run("RtePUNWChangePassword", new String[] { "00103", second, first }) instanceof Message); // a locked account stays locked
		assertEquals("3", user("00103").get("failCount").trim());
	}

	@Test
	void generateAccountMakesTheMissingAccountsOfTheStructureAndKeepsTheFoundOnes() {
		TestStore.put("scstruct@salesco", "bankFlag=B", "salesID=00201");
		TestStore.put("scstruct@salesco", "bankFlag=C", "salesID=00202");
		TestStore.put("punwuser@adc", "username=00201", "password=SECRET", "group=" + PUNWAccount.SALESCO, "bankCode=025");
		assertEquals("SUCCESS", ((Message) run("RtePUNWGenerateAccount", null)).getMessage());
		assertEquals("SECRET", user("00201").get("password").trim());
		Mrecord u = user("00202");
		assertEquals("00202 0 S 022", u.get("password").trim() + " " + u.get("failCount").trim() + " " + u.get("group").trim() + " " + u.get("bankCode"));
		for (String n : new String[] { "00201", "00202" }) { // the list of accounts of the other tests stays theirs
			u = user(n);
			assertTrue(u.delete());
			u.close();
		}
	}

	static Mrecord user(String name) {
		Mrecord u = CFile.opens("punwuser@adc");
		assertTrue(u.equal(name));
		return u;
	}
}
