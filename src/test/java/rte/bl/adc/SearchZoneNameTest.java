package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import layout.bean.cimb.PreferzoneBean;
import layout.bean.cimb.PreferzoneTBean;
import manit.rte.Result;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import utility.underwrite.BankAssure;

/** A CIMB zone name: from preferzonet for the TLP branch, from preferzone for the others. */
class SearchZoneNameTest {
	@TempDir
	static Path home;
	static final UserInfo USER = new UserInfo("tester");

	@BeforeAll
	static void store() throws Exception {
		System.setProperty("masic.home", home.toString());
		PreferzoneBean z = PreferzoneBean.newInstance();
		z.setZoneCode("001");
		z.setZoneName("Zone 1");
		new DAO<>(USER, "preferzone@cimb", PreferzoneBean.class).insert(z);
		PreferzoneTBean t = PreferzoneTBean.newInstance();
		t.setZoneCode("T01");
		t.setZoneName("TLP zone");
		new DAO<>(USER, "preferzonet@cimb", PreferzoneTBean.class).insert(t);
	}

	@AfterAll
	static void clear() {
		System.clearProperty("masic.home");
	}

	static Result run(String bank, String zone, String tlbranch) {
		return new SearchZoneName().execute(USER, new String[] {bank, zone, tlbranch});
	}

	@Test
	void zoneNameByBranchKind() {
		assertEquals("Zone 1", run(BankAssure.CIMB, "001", BankAssure.TLBRANCH_CIMB).value().toString().trim());
		assertEquals("TLP zone", run(BankAssure.CIMB, "T01", BankAssure.TLBRANCH_CIMB_TLP).value().toString().trim());
		assertEquals(-1, run(BankAssure.CIMB, "T01", BankAssure.TLBRANCH_CIMB).status());
		assertEquals("", run(BankAssure.BAY, "001", BankAssure.TLBRANCH_CIMB).value());
	}
}
