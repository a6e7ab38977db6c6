package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;

/** The searches behind the delivery screens: policies sent on a day, not returned in time, and the co-operatives' branches and plans. */
class DeliverySearchTasksTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		// BAY policies delivered on 25680301: one to bank branch 777, one to the insured's home
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UI000001", "submitApp=25680201", "deliverDate=25680301");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UI000002", "submitApp=25680202", "deliverDate=25680301");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UI000003", "submitApp=25680203", "deliverDate=25680302");
		app("UI000001", "P0000001", "A00000001", "805");
		app("UI000002", "P0000002", "A00000002", "805");
		app("UI000003", "P0000003", "A00000003", "892");
		TestStore.put("distributor@cunderwrite", "salesID=S000000001", "strID=B025007771", "parentStrID=B02500777V");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=777", "bankBranchName=Ratchada", "amphur=Din Daeng",
				"province=Bangkok");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00777", "bankBranchName=Ratchada", "amphur=Din Daeng",
				"province=Bangkok");
		TestStore.put("delivery@adc", "yymm=6802", "applicationNo=A00000001", "policyNo=P0000001", "branch=025", "viaAdr=B",
				"sendDate=25680301", "receiveDate=25680310");
		TestStore.put("delivery@adc", "yymm=6802", "applicationNo=A00000002", "policyNo=P0000002", "branch=025", "viaAdr=H",
				"sendDate=25680301", "receiveDate=25680305");
		TestStore.put("delivery@adc", "yymm=6802", "applicationNo=A00000003", "policyNo=P0000003", "branch=025", "viaAdr=H",
				"sendDate=25680301", "receiveDate=25680320");
		// the branches of co-operative 901 and the plans it sells
		TestStore.put("bankbranch@adc", "bankCode=901", "bankBranchCode=00001", "bankBranchName=Ban Rai Co-op");
		TestStore.put("bankbranch@adc", "bankCode=901", "bankBranchCode=00002", "bankBranchName=Nong Khai Co-op");
		TestStore.put("cooptliplan@adc", "coopCode=90101", "planCode=CP01");
		TestStore.put("cooptliplan@adc", "coopCode=90101", "planCode=CP02");
	}

	static void app(String temp, String policy, String appNo, String owner) {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + temp, "policyNo=" + policy, "applicationNo=" + appNo, "yymm=6802",
				"planCode=GA01", "salesID=S000000001", "caseOwnerBranch=" + owner);
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=" + temp, "firstName=First" + temp, "lastName=Last");
		TestStore.put("appln6802@cunderwrite", "applicationNo=" + appNo, "lifeSum=100000");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static String[] trim(Object o) {
		String[] a = ((String[]) o).clone();
		for (int i = 0; i < a.length; i++)
			a[i] = a[i] == null ? null : a[i].trim();
		return a;
	}

	@Test
	void searchDeliveryListsThePoliciesDeliveredOnTheDay() {
		// a policy delivered that day whose insured is not on file
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UI000005", "submitApp=25680205", "deliverDate=25680301");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000005", "policyNo=P0000005", "yymm=6802");
		Result r = RteHost.run("rte.bl.adc.RteSearchDelivery", new String[] { "025", "25680301", "B" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<?> v = (List<?>) r.value();
		assertEquals(3, v.size());
		assertArrayEquals(new String[] { "P0000005", "", "", "" }, new String[] { trim(v.get(2))[0], trim(v.get(2))[3], trim(v.get(2))[4], trim(v.get(2))[5] });
		String[] row = trim(v.get(0));
		assertArrayEquals(new String[] { "P0000001", "25680201", "GA01", "", "FirstUI000001", "Last" }, java.util.Arrays.copyOf(row, 6));
		assertEquals("025", row[9]);
		assertEquals("P0000002", trim(v.get(1))[0]);
	}

	@Test
	void searchNotReturnListsTheBranchsPoliciesBackAWeekOrMoreAfterSending() {
		// a policy of the branch whose insured is not on file
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000004", "policyNo=P0000004", "yymm=6802", "caseOwnerBranch=805");
		TestStore.put("delivery@adc", "yymm=6802", "applicationNo=A00000004", "policyNo=P0000004", "branch=025", "viaAdr=B",
				"sendDate=25680301", "receiveDate=25680315");
		Result r = RteHost.run("rte.bl.adc.RteSearchNotReturn", new String[] { "025", "25680301", "805" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<?> v = (List<?>) r.value();
		assertEquals(2, v.size());
		String[] none = trim(v.get(1));
		assertEquals("P0000004|||", none[0] + "|" + none[3] + "|" + none[4] + "|" + none[5]);
		String[] row = trim(v.get(0));
		assertEquals("P0000001", row[0]);
		assertEquals("Din Daeng", row[6]);
		assertEquals("Ratchada", row[9]);
	}

	@Test
	void homeDeliveriesGiveTheDistrictAndProvinceOfTheInsuredsAddress() {
		for (String app : new String[] { "A00000002", "A00000003" })
			TestStore.put("adr6802@cunderwrite", "applicationNo=" + app, "addressType=I", "sequence=1", "amphur=Bang Rak " + app, "province=Bangkok");
		String[] sent = trim(((List<?>) RteHost.run("rte.bl.adc.RteSearchDelivery", new String[] { "025", "25680301", "H" }).value()).get(1));
		assertEquals("P0000002|Bang Rak A00000002|Bangkok", sent[0] + "|" + sent[6] + "|" + sent[7]);
		TestStore.empty("bankbranchT@adc");	// the branches of owner 892
		String[] late = trim(((List<?>) RteHost.run("rte.bl.adc.RteSearchNotReturn", new String[] { "025", "25680301", "892" }).value()).get(0));
		assertEquals("P0000003|Bang Rak A00000003|Bangkok", late[0] + "|" + late[6] + "|" + late[7]);
	}

	@Test
	void searchNotReturnTakesTheInsuredsAddressForADeliveryWithNoViaAdr() {
		app("UI000006", "P0000006", "A00000006", "805");
		TestStore.put("adr6802@cunderwrite", "applicationNo=A00000006", "addressType=I", "sequence=1", "amphur=Pathum Wan", "province=Bangkok");
		TestStore.put("delivery@adc", "yymm=6802", "applicationNo=A00000006", "policyNo=P0000006", "branch=025", "sendDate=25680401",
				"receiveDate=25680410");
		Result r = RteHost.run("rte.bl.adc.RteSearchNotReturn", new String[] { "025", "25680401", "805" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		String[] row = trim(((List<?>) r.value()).get(0));
		assertEquals("P0000006|Pathum Wan|Bangkok", row[0] + "|" + row[6] + "|" + row[7]);
	}

	@Test
	void searchCOOPFindsTheBranchesByNameAndThePlansOfACoop() {
		String task = "rte.bl.adc.RteSearchCOOP";
		assertEquals(2, ((List<?>) RteHost.run(task, new String[] { "01", "1", "901", "" }).value()).size());
		List<?> one = (List<?>) RteHost.run(task, new String[] { "01", "2", "901", "Nong" }).value();
		assertEquals(1, one.size());
		assertEquals("00002", ((String[]) one.get(0))[0]);
		List<?> plans = (List<?>) RteHost.run(task, new String[] { "02", "90101" }).value();
		assertArrayEquals(new String[] { "CP01", "CP02" }, (String[]) plans.get(0));
	}
}
