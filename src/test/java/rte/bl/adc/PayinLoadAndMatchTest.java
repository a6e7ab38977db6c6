package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.CFile;
import utility.cfile.TestStore;

/** A bank's pay-in file loaded, and a loan case matched to its pay-in through the loan's payment file. */
class PayinLoadAndMatchTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.empty("payin@adc", "payinid@adc", "generalsuspense@adc");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static Mrecord at(String file, String key) {
		Mrecord r = CFile.opens(file);
		assertTrue(r.equal(key), file + " " + key);
		return r;
	}

	@Test
	void loadPayinBooksTheCimbPayInsOfTheFileAndMatchPayMatchesOneToItsCase() throws Exception {
		manit.Record hd = new manit.Record();
		hd.setLayout(utility.adc.Payment.getHeader("022", "1"));
		hd.setBuffer();
		hd.set("COMP-ACCT", "8000012345");
		hd.set("EFF-DATE", "01032025");
		utility.cfile.XTempList rows = new utility.cfile.XTempList(CFile.opens("payin@adc").layout());
		rows.initRecord();
		rows.set("bankCode", "022");
		rows.set("transType", "CSH");
		rows.set("payDate", "25680301");
		rows.set("firstName", "Malee");
		rows.set("lastName", "Jai");
		rows.set("amount", "2500");
		rows.set("payinStatus", "L");
		rows.set("matchedDate", "00000000");
		rows.insert();
		Result r = RteHost.run("rte.bl.adc.RteLoadPayin", new Object[] { "892", "022", hd.getBytes(), rows });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		at("billheader@adc", "0228000012345" + "25680301" + "P  ");
		Mrecord pay = at("payin@adc", "022000000000001");
		assertEquals("892", pay.get("branchTL"));
		Mrecord g = at("generalsuspense@adc", "022P000000000001");
		assertEquals(2500.0, Double.parseDouble(g.get("amount")));
		assertEquals("X", g.get("nbAccFlag"));
		// the loan's payment file names the pay-in; the case of the loan is matched to it
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UP000001", "yymm=6803", "applicationNo=A00000081", "planCode=ML21",
				"totalPremium=2500", "salesID=S81");
		TestStore.put("temprprange@adc", "bankCode=022", "nextTempRp=CIM000000001");
		TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=UP000001", "cancelDate=00000000");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UP000001", "firstName=Malee", "lastName=Jai");
		TestStore.put("distributor@cunderwrite", "salesID=S81", "strID=S81", "parentStrID=B02200101");
		TestStore.put("distributor@cunderwrite", "salesID=B022A", "strID=B02200101", "parentStrID=R02200002");
		TestStore.put("appln6803@cunderwrite", "applicationNo=A00000081", "tempPolicyNo=UP000001", "totalPrem=2500");
		TestStore.put("approveloan@adc", "bankCode=022", "loanID=L000000081", "tempPolicyNo=UP000001", "status=A");
		TestStore.put("paymentfileloaded@adc", "loadID=0000000001", "seqNo=000001", "status=N", "payinTransID=000000000001",
				"originationReferenceNo=AB12", "lifeInsuranceAmount=2500");
		r = RteHost.run("rte.bl.adc.RteMatchPay", new String[] { "UP000001", "25680301", "E0001", "892", "Malee", "Jai", "022", "", "",
				"AB ", " 12" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals("A00000081", ((String[]) r.value())[1]);
		assertEquals("UP000001", at("payin@adc", "022000000000001").get("tempPolicyNo"));
		Mrecord f = at("paymentfileloaded@adc", "0000000001000001");
		assertEquals(layout.bean.adc.PaymentfileloadedBean.STATUS_MATCHED + "", f.get("status"));
		assertEquals("L000000081", f.get("approveloanID"));
	}
}
