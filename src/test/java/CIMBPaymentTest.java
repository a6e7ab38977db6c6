import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.support.DateInfo;

/** CIMBPayment turns the pay-in references typed on its input into bill payments of the day. */
class CIMBPaymentTest {
	@TempDir
	Path home;

	@Test
	void billsEachCashOrChequePayInAndNumbersThemFromTheBanksRunningId() {
		TestStore.home(home);
		InputStream in = System.in;
		try {
			TestStore.empty("billpayment@adc", "billid@adc");
			TestStore.put("distributor@cunderwrite", "salesID=S1", "employeeID=00001234");
			// {pay-in, temp policy, payment type}: 2 is paid by credit card, which is refused
			String[][] rps = { { "000000001", "T0000001", "1" }, { "000000002", "T0000002", "7" },
					{ "000000003", "T0000003", "2" } };
			for (String[] p : rps) {
				TestStore.put("banktemprp@cimb", "tempRpNo=022" + p[0], "tempPolicyNo=" + p[1], "paymentType=" + p[2],
						"amount=000001500");
				TestStore.put("nbapplication@cimb", "tempPolicyNo=" + p[1], "salesID=S1", "planCode=CI01",
						"caseOwnerBranch=101");
				TestStore.put("nbinsured@cimb", "tempPolicyNo=" + p[1], "firstName=SOMCHAI", "idNo=1234567890123");
			}
			System.setIn(new ByteArrayInputStream("1\n2\n3\n".getBytes(StandardCharsets.US_ASCII)));
			CIMBPayment.main(new String[] { "25691216" });

			String yy = DateInfo.sysDate().substring(2, 4);
			List<String> bills = new ArrayList<>();
			Mrecord b = CFile.opens("billpayment@adc");
			for (boolean ok = b.first(); ok; ok = b.next())
				bills.add(String.join(" ", b.get("transID"), b.get("tempPolicyNo"), b.get("txCode"), b.get("reference3").trim(),
						b.get("reference2").trim(), b.get("sellerID").trim(), b.get("payDate"), b.get("amount")));
			b.close();
			assertEquals(List.of(yy + "0000000001 T0000001 CSH 022000000001 1234567890123 1234 25691216 1500.00",
					yy + "0000000002 T0000003 CLQ 022000000003 1234567890123 1234 25691216 1500.00"), bills);
			Mrecord id = CFile.opens("billid@adc");
			assertTrue(id.equal("022"));
			assertEquals(yy + "0000000003", id.get("nextID"));
			id.close();
		} finally {
			System.setIn(in);
			TestStore.clear();
		}
	}
}
