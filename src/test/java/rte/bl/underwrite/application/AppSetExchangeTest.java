package rte.bl.underwrite.application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Masic;
import manit.Mrecord;
import manit.Record;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import utility.underwrite.AppSet;
import utility.underwrite.ClientApp;

/** An application goes out (LoadApplication) and back (UpdateRgApplication) in AppSet's PART_ order. */
class AppSetExchangeTest {
	@TempDir
	static Path home;

	static void put(String file, String... fieldValues) throws Exception {
		DAO<Record> d = new DAO<>(new UserInfo("tester"), file, Record.class);
		Record r = d.blank();
		for (int i = 0; i + 1 < fieldValues.length; i += 2)
			r.set(fieldValues[i], fieldValues[i + 1]);
		d.insert(r);
		d.close();
	}

	@Test
	void changesComeBackAndTheRestStays() throws Exception {
		System.setProperty("masic.home", home.toString());
		put("appln6912@cunderwrite", "applicationNo", "889000001", "tempPolicyNo", "07100001", "preName", "Mister",
				"firstName", "Somchai", "totalPrem", "000012000");
		put("bnf6912@cunderwrite", "applicationNo", "889000001", "sequence", "1", "bnfType", "B", "phoneNo", "0812345678");
		put("person6912@cunderwrite", "applicationNo", "889000001", "type", "B", "sequence", "1", "firstName", "Somsri");
		put("healthans6912@cunderwrite", "applicationNo", "889000001", "questionNo", "01", "answer", "N");

		AppSet set = ClientApp.getApplication(false, "6912", "889000001");
		assertEquals("Somsri", set.tBnf.first() ? set.tBnf.get("firstName").trim() : "");
		set.app.set("firstName", "Somsak");
		set.tHAns.first();
		set.tHAns.set("answer", "Y");
		set.tHAns.update();
		set.send();

		Mrecord appln = Masic.opens("appln6912@cunderwrite");
		assertTrue(appln.equal("889000001"));
		assertEquals("Somsak", appln.get("firstName").trim());
		assertEquals("Mister", appln.get("preName").trim());
		assertEquals("000012000", appln.get("totalPrem"));
		appln.close();
		Mrecord ans = Masic.opens("healthans6912@cunderwrite");
		assertTrue(ans.equal("88900000101"));
		assertEquals("Y", ans.get("answer"));
		ans.close();
		Mrecord bnf = Masic.opens("bnf6912@cunderwrite");
		assertTrue(bnf.equal("8890000011"));
		assertEquals("0812345678", bnf.get("phoneNo").trim());
		bnf.close();
	}
}
