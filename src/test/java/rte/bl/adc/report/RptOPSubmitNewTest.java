package rte.bl.adc.report;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;
import utility.underwrite.BankAssure;

/** The operation report of a bank's applications sent in and faxed over a range of days. */
@ExtendWith(TestStore.Home.class)
class RptOPSubmitNewTest {
	static final String BAY = BankAssure.BAY;

	@Test
	void listsTheRangesSubmittedAndFaxedApplicationsWithSellerInsuredAndUnderwriter() {
		TestStore.empty("billpayment@adc", "reservedpolicy@adc", "bankbranch@adc");
		// UB000001 sent in and faxed in the range, UB000002 sent in after it
		TestStore.put("bankmovement@adc", "bankCode=" + BAY, "tempPolicyNo=UB000001", "submitApp=25691201", "faxApp=25691202");
		TestStore.put("bankmovement@adc", "bankCode=" + BAY, "tempPolicyNo=UB000002", "submitApp=25691220", "faxApp=00000000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UB000001", "yymm=6912", "applicationNo=000000101", "salesID=S1",
				"planCode=GA01", "recordDate=25691201", "totalPremium=1200");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UB000002", "yymm=6912", "applicationNo=000000102", "salesID=S1");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UB000001", "firstName=Malee", "lastName=Jaidee", "idNo=1234567890123");
		TestStore.put("distributor@cunderwrite", "salesID=S1", "parentStrID=B" + BAY + "00101", "employeeID=0012345",
				"firstName=Somchai", "lastName=Dee");
		TestStore.put("appln6912@cunderwrite", "applicationNo=000000101", "underwriter=U000001");
		TestStore.put("employee@cunderwrite", "employeeNo=U000001", "firstName=Wipa");
		Result r = RteHost.run(RptOPSubmitNew.class.getName(), new String[] { BAY, "25691201", "25691210" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<String> rows = new ArrayList<>();
		for (Object o : (Vector<?>) r.value()) {
			String[] a = (String[]) o;
			rows.add(String.join("|", a[0], a[2].trim(), a[3].trim(), a[5], a[8].trim(), a[10].trim(), a[12].trim(), a[13], a[16].trim(),
					a[17], a[18].trim(), a[19]));
		}
		// one row for the sending in, one for the fax
		assertEquals(List.of("101|012345|Somchai|UB000001|1234567890123|Malee|1200|s|Wipa|B|U000001|O",
				"101|012345|Somchai|UB000001|1234567890123|Malee|1200|f|Wipa|B|U000001|O"), rows);
	}
}
