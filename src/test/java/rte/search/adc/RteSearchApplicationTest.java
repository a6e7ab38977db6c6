package rte.search.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import layout.adc.Rsearchref;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;

/** The application search by the insured's name, across the branch and the CIMB files of a bank. */
@ExtendWith(TestStore.Home.class)
class RteSearchApplicationTest {

	@Test
	void findsTheBanksApplicationsByNamePrefixWithBranchPaymentAndCard() {
		TestStore.empty("nbrider@cbranch", "nbrider@cimb", "nbguardian@cbranch", "nbguardian@cimb",
				"employee@srvpayroll", "name@srvpayroll");
		TestStore.put("distributor@cunderwrite", "salesID=S1", "parentStrID=C022001010", "employeeID=00001234");
		TestStore.put("distributor@cunderwrite", "salesID=S9", "parentStrID=C025001010", "employeeID=00009999");
		TestStore.put("bankbranch@adc", "bankCode=022", "bankBranchCode=00101", "bankBranchName=SILOM");
		// {database, temp policy, seller, first name, last name}: T3 is sold for another bank, T4's
		// first name does not match
		String[][] apps = { { "cbranch", "T0000001", "S1", "SOMCHAI", "JAIDEE" },
				{ "cimb", "T0000002", "S1", "SOMPONG", "JAIYEN" }, { "cbranch", "T0000003", "S9", "SOMSAK", "JAIDEE" },
				{ "cbranch", "T0000004", "S1", "ANAN", "JAIDEE" } };
		for (String[] a : apps) {
			TestStore.put("nbapplication@" + a[0], "tempPolicyNo=" + a[1], "salesID=" + a[2], "originSalesID=" + a[2],
					"yymm=0000", "payDate=25690110", "planCode=CI01");
			TestStore.put("nbinsured@" + a[0], "tempPolicyNo=" + a[1], "firstName=" + a[3], "lastName=" + a[4]);
		}
		TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=T0000001", "submitApp=25690105");
		TestStore.put("pay_dsubmit@cimb", "submitNo=804000000002", "tempPolicyNo=T0000002", "payPeriod=0101",
				"rpNo=022000000002", "payDate=25690111");
		TestStore.put("banktemprp@cimb", "tempRpNo=022000000002", "tempPolicyNo=T0000002",
				"creditNo=4000123412341234");

		Result r = RteHost.run("rte.search.adc.RteSearchApplication", new String[] { "022", "SOM", "JAI" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<String> f = Arrays.asList(new Rsearchref().layout().fieldName());
		List<String> rows = new ArrayList<>();
		for (Object o : (Vector<?>) r.value()) {
			String[] v = (String[]) o;
			rows.add(String.join(" ", v[f.indexOf("tempPolicyNo")], v[f.indexOf("bankBranch")],
					v[f.indexOf("bankBranchName")].trim(), v[f.indexOf("sellerCode")].trim(), v[f.indexOf("submitApp")],
					v[f.indexOf("payDate")], v[f.indexOf("creditNo")].trim()));
		}
		assertEquals(List.of("T0000001 00101 SILOM 1234 25690105 25690110 ",
				"T0000002 00101 SILOM 1234 00000000 25690110 4000123412341234"), rows);
	}
	@Test
	void eachBranchApplicationFoundCarriesItsUnderwriter() {
		TestStore.empty("nbrider@cbranch", "nbguardian@cbranch", "bankmovement@adc", "bankbranch@adc", "nbapplication@cimb",
				"nbinsured@cimb", "nbrider@cimb", "nbguardian@cimb", "pay_dsubmit@cimb", "banktemprp@cimb");
		// the second application found used to be left without its underwriter
		TestStore.put("distributor@cunderwrite", "salesID=S2", "parentStrID=C022001010", "employeeID=00001235");
		TestStore.put("employee@srvpayroll", "employeeID=9000001", "nameID=E000000001");
		TestStore.put("name@srvpayroll", "nameID=E000000001", "firstName=UWANNA");
		for (int i = 1; i <= 2; i++) {
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=T000001" + i, "salesID=S2", "originSalesID=S2", "yymm=6912",
					"applicationNo=69120000" + i);
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=T000001" + i, "firstName=MANA", "lastName=DEEDEE");
			TestStore.put("appln6912@cunderwrite", "applicationNo=69120000" + i, "underwriter=9000001");
		}
		Vector<?> v = (Vector<?>) RteHost.run("rte.search.adc.RteSearchApplication", new String[] { "022", "MAN", "DEE" }).value();
		int uw = Arrays.asList(new Rsearchref().layout().fieldName()).indexOf("underwriterName");
		assertEquals(List.of("UWANNA", "UWANNA"), List.of(((String[]) v.get(0))[uw].trim(), ((String[]) v.get(1))[uw].trim()));
	}
}
