package rte.bl.adc.report;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import utility.cfile.TestStore;

/** The bill-payment sheet of a bank's period, where it cannot be written. */
@ExtendWith(TestStore.Home.class)
class BillpaymentTest {
	@TempDir
	static Path dir;

	@Test
	void aSheetThatCannotBeSavedFailsTheReport() throws Exception {
		TestStore.put("billpayment@adc", "bankCode=065", "transID=000000000001", "tempPolicyNo=UI000011", "reference1=REF1",
				"branchCode=00101", "amount=1500", "payDate=25690105");
		assertThrows(Exception.class, () -> new Billpayment("065", "25690101", "25690131", dir.resolve("none/bill.xls").toString()));
	}
}
