package rte.bl.adc.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

/** The workbook of the bank's mortgage certificates that ended (non in force) in a month. */
@ExtendWith(TestStore.Home.class)
class StatusPolicyTest {

	@Test
	void listsTheMonthsEndedMortgageCertificatesWithTheirPremium(@TempDir Path dir) throws Exception {
		// 00000002 still in force, 00000003 ended the month before
		TestStore.put("cert@mortgage", "policyNo=ML01", "certNo=00000001", "statCer=D", "deadDate=25691110",
				"lifePremium=1000.00", "tpdPremium=200.50");
		TestStore.put("cert@mortgage", "policyNo=ML01", "certNo=00000002", "statCer=I", "deadDate=25691110");
		TestStore.put("cert@mortgage", "policyNo=ML01", "certNo=00000003", "statCer=V", "deadDate=25691031");
		String file = dir.resolve("status.xls").toString();
		StatusPolicy.main(new String[] { file + ":25691115" });
		Sheet s = TestPrograms.sheet(file, 0);
		Row r = s.getRow(3);
		assertEquals(List.of("ML01", "00000001", "D"), List.of(r.getCell(0).getStringCellValue(), r.getCell(1).getStringCellValue(),
				r.getCell(2).getStringCellValue()));
		// the premium is the sum of the certificate's premiums
		assertEquals(1200.50, r.getCell(4).getNumericCellValue());
		assertNull(s.getRow(4));
	}
}
