package rte.bl.adc.bay;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.rte.Result;
import utility.cfile.TestStore;
import utility.rteutility.PublicRte;

/** The small BAY tasks: the fax month, the free-look response list, the bill-load check and the net-issue SMS. */
class BayTasksTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
	}

	@AfterAll
	static void done() {
		TestStore.clear();
	}

	static Result call(String task, Object param) {
		return PublicRte.getResult("adc", "rte.bl.adc.bay." + task, param);
	}

	static Object run(String task, Object param) {
		Result r = call(task, param);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		return r.value();
	}

	@Test
	void faxDayGivesTheMonthOrTheLastConfirmedOne() {
		TestStore.put("faxday@adc", "month=256701", "bankCode=025", "startFaxDate=25670101", "confirmDate=25670105");
		TestStore.put("faxday@adc", "month=256702", "bankCode=025", "startFaxDate=25670201", "confirmDate=00000000");
		TestStore.put("faxday@adc", "month=256703", "bankCode=025", "startFaxDate=25670301", "confirmDate=25670302");
		assertTrue(new String((byte[]) run("RteGetFaxDay", "25670315")).startsWith("256703025" + "25670301"));
		assertTrue(new String((byte[]) run("RteGetFaxDay", "25670215")).startsWith("256701025" + "25670101"));
		assertTrue(call("RteGetFaxDay", "25671015").status() != 0);
	}

	@Test
	void flpResponseListsTheDeliveriesReceivedInTheRange() {
		TestStore.put("delivery@adc", "yymm=6703", "applicationNo=A00000001", "policyNo=P0000001", "branch=025",
				"receiveDate=25670305", "viaAdr=1");
		TestStore.put("delivery@adc", "yymm=6703", "applicationNo=A00000002", "policyNo=P0000002", "branch=025",
				"receiveDate=25670310", "viaAdr=2");
		TestStore.put("delivery@adc", "yymm=6703", "applicationNo=A00000003", "policyNo=P0000003", "branch=025",
				"receiveDate=25670311", "viaAdr=1");
		TestStore.put("delivery@adc", "yymm=6703", "applicationNo=A00000004", "policyNo=P0000004", "branch=025",
				"receiveDate=25670306", "viaAdr=1");
		for (String p : new String[] {"P0000001", "P0000002", "P0000003"})
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=T" + p.substring(1), "policyNo=" + p);
		Vector<?> v = (Vector<?>) run("RteFLPResponse", new String[] {"025", "03", "25670305", "25670310"});
		assertEquals(List.of("PolicyNo;ReceiveDate;ReceiveAt", "P0000001;25670305;1", "P0000002;25670310;2"), v);
	}

	@Test
	void billFaxCheckNeedsBothBillHeaders() {
		TestStore.put("billheader@adc", "bankCode=025", "accountNo=5840001595", "loadDate=25670304", "seqNo=1");
		Result missing = call("CheckLoadBillFax", new String[] {"025", "25670304"});
		assertTrue(missing.status() != 0);
		TestStore.put("billheader@adc", "bankCode=025", "accountNo=5840001601", "loadDate=25670304", "seqNo=1");
		assertArrayEquals(new boolean[] {true, true, false},
				(boolean[]) run("CheckLoadBillFax", new String[] {"025", "25670304"}));
	}

	@Test
	void smsMessageSumsTheNetIssueOfTheDayMonthAndYear() {
		TestStore.empty("holi2567@cbranch");
		String[][] issues = {{"25670103", "O", "1000000"}, {"25670301", "O", "500000"}, {"25670301", "M", "0"},
				{"25670304", "O", "2500000"}, {"25670304", "M", "1000000"}};
		for (String[] i : issues)
			TestStore.put("baynetissue@adc", "date=" + i[0], "productType=" + i[1], "premiumType=F", "netIssue=" + i[2]);
		TestStore.put("baynetissue@adc", "date=25670304", "productType=O", "premiumType=R", "netIssue=9000000");
		String[] m = (String[]) run("RteBAYSMS", new Object[] {"M", "U", "25670304"});
		assertEquals(1, m.length);
		assertEquals("[Update] Approved OL/CL 04/03/24 2.50MB/1.00MB MTD 3.00MB/1.00MB (Target -/-MB)  "
				+ "YTD 4.00MB/1.00MB (Target -/-MB) ", m[0]);
		assertTrue(call("RteBAYSMS", new Object[] {"M", "N", "25670305"}).status() != 0);
		assertEquals(12, ((Vector<?>) run("RteBAYSMS", new Object[] {"P", "B", null})).size());
	}
}
