package utility.adc.excel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.Mrecord;
import rte.bl.adc.RteTLPUnwReportGbb;
import utility.adc.TLPBillingPayment;
import utility.adc.excel.tlp.baf.DrawRptBillingLE;
import utility.cfile.CFile;
import utility.cfile.TestPrograms;
import utility.cfile.TestStore;
import utility.underwrite.BankAssure;

/** The two report shapes that search the store: a partner's underwriting listing and a partner's billing. */
@ExtendWith(TestStore.Home.class)
class DrawReportRunsTest {
	@BeforeAll
	static void store() {
		Mrecord move = CFile.openbuild("bankmovement@adc");
		Mrecord nba = CFile.openbuild("nbapplication@cbranch");
		Mrecord app = CFile.openbuild("appln6403@cunderwrite");
		Mrecord job = CFile.openbuild("job6403@cunderwrite");
		// GBB: issued and cancelled on the search date, one still pending
		String[][] gbb = { { "G0000001", "25640310", "00000000", "A", "P0000001" },
				{ "G0000002", "00000000", "25640310", "C", "00000000" }, { "G0000003", "00000000", "00000000", "O", "00000000" } };
		int n = 1;
		for (String[] c : gbb) {
			String appNo = "00000" + n++;
			add(move, "bankCode", BankAssure.GBB, "tempPolicyNo", c[0], "issueDate", c[1], "cancelDate", c[2], "submitApp",
					"25640301", "faxApp", "00000000", "receiveDate", "25640302", "queueDate", "25640303");
			add(nba, "tempPolicyNo", c[0], "caseOwnerBranch", BankAssure.TLBRANCH_GBB, "yymm", "6403", "applicationNo", appNo,
					"planCode", "ML21", "policyNo", c[4], "effectiveDate", c[1], "totalPremium", "2500.00");
			add(app, "applicationNo", appNo, "status", c[3], "totalPrem", "2500.00", "totalPaid", "2500.00", "policyDate",
					"25640304", "sysDate", "25640305");
		}
		// BAF: loans approved on 5 and 20 March, one on 2 April (outside the billing month)
		for (String[] c : new String[][] { { "B0000001", "25640305" }, { "B0000002", "25640320" }, { "B0000003", "25640402" } }) {
			String appNo = "00000" + n++;
			add(move, "bankCode", BankAssure.BAF, "tempPolicyNo", c[0], "paymentDate", "00000000", "cancelDate", "00000000");
			add(nba, "tempPolicyNo", c[0], "caseOwnerBranch", BankAssure.TLBRANCH_BAF, "yymm", "6403", "applicationNo", appNo,
					"planCode", "LE02", "totalPremium", "3210.00", "effectiveDate", c[1]);
			add(app, "applicationNo", appNo, "status", "A", "insureYear", "05");
			add(job, "applicationNo", appNo, "processNo", "AM", "sendDate", c[1], "psReceiveDate", c[1]);
		}
		move.close();
		nba.close();
		app.close();
		job.close();
	}

	static void add(Mrecord f, String... fv) {
		f.set(' ');
		for (int i = 0; i < fv.length; i += 2)
			f.set(fv[i], fv[i + 1]);
		assertTrue(f.insert(), f.name() + " " + f.lastError());
	}

	@Test
	void underwritingListingOfAPartner() throws Exception {
		String file = new DrawReportTLPUnwGbb(new RteTLPUnwReportGbb().searchData(new String[] { "25640310" })).getSavePath();
		Sheet s = TestPrograms.sheet(file, 0);
		assertEquals("Temp Policy No", s.getRow(2).getCell(16).getStringCellValue());
		assertEquals("G0000001", s.getRow(3).getCell(16).getStringCellValue());
		assertEquals("10/03/2021", s.getRow(3).getCell(20).getStringCellValue());
		assertEquals(2500.0, s.getRow(3).getCell(12).getNumericCellValue());
		assertEquals("Total 3", s.getRow(6).getCell(0).getStringCellValue());
		assertEquals(7500.0, s.getRow(6).getCell(12).getNumericCellValue());
	}

	@Test
	void billingOfAPartner() throws Exception {
		assertTrue(DrawRptBillingLE.isPlanOfReport("LE02"));
		assertFalse(DrawRptBillingLE.isPlanOfReport("LE03"));
		DrawRptBillingLE baf = new DrawRptBillingLE();
		baf.generateBilling("25640301", "25640331", "XLS", false, TLPBillingPayment.GENERAL);
		Sheet s = TestPrograms.sheet(baf.getFileName(), 0);
		assertEquals("Temp Policy No", s.getRow(2).getCell(29).getStringCellValue());
		assertEquals("B0000001", s.getRow(3).getCell(29).getStringCellValue());
		assertEquals("B0000002", s.getRow(4).getCell(29).getStringCellValue());
		assertEquals("Total 2", s.getRow(5).getCell(0).getStringCellValue());
		assertEquals(6420.0, s.getRow(5).getCell(6).getNumericCellValue());
	}
}
