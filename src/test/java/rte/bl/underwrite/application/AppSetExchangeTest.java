package rte.bl.underwrite.application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.Masic;
import manit.Mrecord;
import utility.cfile.TestStore;
import utility.underwrite.AppSet;
import utility.underwrite.ClientApp;

/** An application goes out (LoadApplication) and back (UpdateRgApplication) in AppSet's PART_ order. */
@ExtendWith(TestStore.Home.class)
class AppSetExchangeTest {
	@Test
	void changesComeBackAndTheRestStays() throws Exception {
		TestStore.put("appln6912@cunderwrite", "applicationNo=889000001", "tempPolicyNo=07100001", "preName=Mister",
				"firstName=Somchai", "totalPrem=000012000");
		TestStore.put("bnf6912@cunderwrite", "applicationNo=889000001", "sequence=1", "bnfType=B",
				"phoneNo=0812345678");
		TestStore.put("person6912@cunderwrite", "applicationNo=889000001", "type=B", "sequence=1", "firstName=Somsri");
		TestStore.put("healthans6912@cunderwrite", "applicationNo=889000001", "questionNo=01", "answer=N");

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
