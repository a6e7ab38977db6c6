package utility.adc.excel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.Test;

import layout.bean.bancamodel.cimb.dailyreport.cl.BranchCounterBean;
import layout.bean.bancamodel.cimb.dailyreport.cl.DailyDataBeanSet;
import utility.adc.excel.cimb.cl.CreateDailyCIMBCLCMGExcel;
import utility.adc.excel.web.dailysubmit.DrawWDSReportDailySubmit;
import utility.cfile.TestPrograms;

/** The report shapes fed with rows by their callers: a list of String[] rows, a summary of Hashtable rows, counters by zone. */
class DrawListReportTest {
	@Test
	void rowsOfASearchWithTheirTotal() throws Exception {
		Vector<String[]> v = new Vector<String[]>();
		for (String p : new String[] { "1,200.50", "800.00" })
			v.add(new String[] { "01/03/2564", "025", "00101", "Silom", "RBE", "BE", "Back policy", "Moved", "Name", "P1",
					"Addr", "Open", "IF", p, "A1" });
		String path = System.getProperty("java.io.tmpdir") + "/BCC_PolicyReturn_test.xls";
		new DrawReportBackPolicy(v, path, "Bank");
		Sheet s = TestPrograms.sheet(path, 0);
		assertEquals("Policy returned : Bank", s.getRow(0).getCell(0).getStringCellValue());
		assertEquals("Premium", s.getRow(2).getCell(13).getStringCellValue());
		assertEquals(1200.5, s.getRow(3).getCell(13).getNumericCellValue());
		assertEquals("Total 2", s.getRow(5).getCell(0).getStringCellValue());
		assertEquals(2000.5, s.getRow(5).getCell(13).getNumericCellValue());
	}

	@Test
	void dailySubmitAddsUpTheDayAndTheMonth() throws Exception {
		Vector<Hashtable<String, String>> v = new Vector<Hashtable<String, String>>();
		String[][] rows = { { "25640301", "2", "1000.00", "T" }, { "25640310", "1", "500.00", "T" }, { "25640310", "3", "900.00", "F" } };
		for (String[] r : rows) {
			Hashtable<String, String> h = new Hashtable<String, String>();
			for (String k : new String[] { "region", "province", "RBECode", "RBEName", "inserterID", "inserterName" })
				h.put(k, "X");
			h.put("date", r[0]);
			h.put("case", r[1]);
			h.put("premium", r[2]);
			h.put("CL", r[3]);
			h.put("OL", r[3].equals("T") ? "F" : "T");
			v.add(h);
		}
		Sheet s = TestPrograms.sheet(new DrawWDSReportDailySubmit(v, "25640310", "xls", true).getSavePath(), 0);
		// CL day, CL MTD, OL day, All MTD
		assertEquals(1.0, s.getRow(3).getCell(6).getNumericCellValue());
		assertEquals(1500.0, s.getRow(3).getCell(9).getNumericCellValue());
		assertEquals(3.0, s.getRow(3).getCell(10).getNumericCellValue());
		assertEquals(6.0, s.getRow(3).getCell(16).getNumericCellValue());
	}

	@Test
	void zoneReportAddsTheBranchCounters() throws Exception {
		DailyDataBeanSet set = new DailyDataBeanSet();
		for (String branch : new String[] { "00101", "00102" }) {
			BranchCounterBean c = new BranchCounterBean();
			c.setZoneCode("Z1");
			c.setBranchCode(branch);
			c.increaseCase((short) 1);
			c.increasePremium((short) 1, "100.00");
			set.addBranchCounterList(c);
		}
		CreateDailyCIMBCLCMGExcel cmg = new CreateDailyCIMBCLCMGExcel("25640301", "25640310");
		cmg.create(set);
		Sheet s = TestPrograms.sheet(cmg.getFileName(), 0);
		assertEquals("Z1", s.getRow(3).getCell(0).getStringCellValue());
		assertEquals(2.0, s.getRow(3).getCell(4).getNumericCellValue());
		assertEquals(200.0, s.getRow(3).getCell(5).getNumericCellValue());
	}
}
