package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Path;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import com.icegreen.greenmail.util.GreenMail;

import utility.cfile.TestPrograms;
import utility.cfile.TestStore;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * The day's payments without application of every bank, in a store of its own: the program runs in
 * a JVM of its own (it ends with System.exit) and cannot open files that a job run in this JVM holds.
 */
@ExtendWith(TestStore.Home.class)
class PaymentsWithoutAppDayTest {
	@Test
	void goesOnToTheBanksAfterOneWithNoMailList() throws Exception {
		// it runs for today and stops on a weekend; CIMB, run before TCRB, has no mail list
		String today = DateInfo.sysDate();
		assumeFalse(DateInfo.dayOfWeek(today) == 1 || DateInfo.dayOfWeek(today) == 7, "the run stops on a weekend");
		String tl = BankAssure.codeOfBranch(BankAssure.TCRB);
		TestStore.empty("distributor@cunderwrite", "holi" + today.substring(0, 4) + "@cbranch", "holi2561@cbranch", "payin@adc",
				"prepaidcredit@adc");
		TestStore.put("billpayment@adc", "bankCode=" + BankAssure.TCRB, "transID=000000000601", "payDate=25540901", "payTime=101500", "branchTL=" + tl,
				"matched=N", "company_accountNo=2222222222", "amount=1800", "txCode=CSH");
		String yymmdd = String.valueOf(Integer.parseInt(today.substring(0, 4)) - 543).substring(2) + today.substring(4);
		File tcrb = new File("/tmp/PWOA_TCRB_" + yymmdd + "_" + tl + ".xls");
		tcrb.delete();
		GreenMail server = TestPrograms.smtp();
		String out;
		try {
			out = TestPrograms.run(Path.of(System.getProperty("masic.home")), null, "-Dmail.smtp.port=" + server.getSmtp().getPort(),
					PreparePaymentWithoutApp.class.getName());
		} finally {
			server.stop();
		}
		assertTrue(tcrb.exists(), out);
		StringBuilder all = new StringBuilder();
		try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(tcrb))) {
			for (Row r : wb.getSheet("Payment without app Data"))
				for (Cell c : r)
					all.append(c).append('|');
		}
		assertTrue(all.toString().contains("2222222222"), out);
	}
}
