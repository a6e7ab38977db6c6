package rte.bl.adc.report;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

/**
 * The full lists of a bank's policies and applications (ZListOkPolicyAll2), of the banks' policies
 * of TL branches 804 and 805 (ListOkPolicyAll, each bank once) and of the banks' MRTA certificates
 * (ZListOkPolicyMRTA2), run in a JVM of their own on the store of this class.
 */
class PolicyListProgramsTest {
	@TempDir
	static Path dir;
	static Path home;

	@BeforeAll
	static void store() {
		home = dir.resolve("data");
		TestStore.home(home);
		TestStore.empty("dsubmit@cbranch", "payer@mstperson", "telephone@mstperson", "billpayment@adc", "payin@adc",
				"paybanktype@fnapaybank", "prepaidcredit@adc", "rider@mstpolicy", "compensateid@mstperson", "bankpolicy@fnapaybank",
				"creditpolicy@fnapaybank", "orctrl@receipt", "bankappdetail@adc", "beneficiary@mstperson", "viaaccount@fnapaybank",
				"viacreditA@fnapaybank", "viacreditB@fnapaybank", "rprider@receipt", "nbpayer@cbranch", "nbtelephone@cbranch",
				"nbperson@cbranch", "refuse@cunderwrite", "nbbeneficiary@cbranch", "nborganization@cbranch", "nbapplication@cimb",
				"bankmovement@adc", "nbrider@cbranch", "preferbranch@cimb", "bankbranchT@adc", "appln6909@cunderwrite",
				"job6909@cunderwrite", "job6912@cunderwrite", "nbapplication@cbranch", "nbaddress@cbranch",
				"nbinsured@cbranch");
		TestStore.put("province@address", "id=10", "name=BANGKOK");
		TestStore.put("amphur@address", "id=1001", "name=BANGRAK", "province=10");
		TestStore.put("tambon@address", "id=100101", "name=SILOM", "amphur=1001");
		TestStore.put("bankbranch@adc", "bankCode=071", "bankBranchCode=00101", "bankBranchName=TCRB SILOM");
		TestStore.put("distributor@cunderwrite", "salesID=7100000010", "strID=B07100101V", "parentStrID=C071R0101X");
		TestStore.put("plan@insure", "planCode=CI01", "payYear=10", "endowYear=10");
		for (int i = 1; i <= 2; i++) {
			TestStore.put("distributor@cunderwrite", "salesID=710000000" + i, "strID=A07100000" + i, "parentStrID=B07100101V",
					"employeeID=071000123" + i, "firstName=SELLER" + i);
			TestStore.put("name@mstperson", "nameID=N00000000" + i, "personID=310000000000" + i, "firstName=KANDA" + i);
			TestStore.put("person@mstperson", "personID=310000000000" + i, "referenceID=310000000000" + i);
			TestStore.put("address@mstperson", "addressID=A00000000" + i, "address=" + i + " SILOM RD", "tumbon=100101",
					"zipCode=10500");
		}
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static List<String> rows(Path file, int columns) throws Exception {
		List<String> rows = new ArrayList<>();
		for (String l : Files.readAllLines(file, StandardCharsets.ISO_8859_1))
			rows.add(String.join("|", List.of(l.split("\\|")).subList(0, columns)));
		return rows;
	}

	@Test
	void allPoliciesListsEachSellersPoliciesAndOwnPendingApplications() throws Exception {
		// each seller: a policy of TL branch 806 and a pending application
		for (int i = 1; i <= 2; i++) {
			TestStore.put("ordmast@mstpolicy", "policyNo=7100000" + i, "nameID=N00000000" + i, "contactAddressID=A00000000" + i,
					"planCode=CI01", "branch=806", "salesID=710000000" + i, "effectiveDate=25691001", "payPeriod=0101", "mode=1",
					"policyStatus1=I");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=UT00001" + i, "yymm=6909", "applicationNo=69090001" + i,
					"caseOwnerBranch=806", "planCode=CI01", "policyNo=7100000" + i, "salesID=710000000" + i);
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=UT00002" + i, "yymm=6912", "applicationNo=69120002" + i,
					"caseOwnerBranch=806", "planCode=CI01", "policyNo=00000000", "salesID=710000000" + i, "payDate=2569121" + i);
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=UT00002" + i, "firstName=MANA" + i, "idNo=310000000002" + i);
			TestStore.put("nbaddress@cbranch", "tempPolicyNo=UT00002" + i, "addressType=C", "sequence=1", "address=" + i + " RAMA 4 RD",
					"tumbon=100101");
			TestStore.put("appln6912@cunderwrite", "applicationNo=69120002" + i, "tempPolicyNo=UT00002" + i);
		}
		Path file = dir.resolve("all.txt");
		String out = TestPrograms.run(home, dir, ZListOkPolicyAll2.class, file + ":071");
		assertEquals(List.of("RegionCode|BranchCode|BranchName|PolicyNo|TempPolicyNo|firstName",
				"0101|00101|TCRB SILOM|71000001|UT000011|KANDA1", "0101|00101|TCRB SILOM|71000002|UT000012|KANDA2",
				"0101|00101|TCRB SILOM|00000000|UT000021|MANA1", "0101|00101|TCRB SILOM|00000000|UT000022|MANA2"), rows(file, 6), out);
	}

	@Test
	void allPoliciesListsAPolicyWithNoAddressOnFile() throws Exception {
		TestStore.empty("reservedpolicy@adc");
		TestStore.put("distributor@cunderwrite", "salesID=7300000010", "strID=B07300101V", "parentStrID=C073R0101X");
		TestStore.put("distributor@cunderwrite", "salesID=7300000001", "strID=A073000001", "parentStrID=B07300101V");
		TestStore.put("ordmast@mstpolicy", "policyNo=73000001", "nameID=N000000001", "contactAddressID=A000000099",
				"planCode=CI01", "branch=806", "salesID=7300000001", "effectiveDate=25691001", "payPeriod=0101", "mode=1",
				"policyStatus1=I");
		Path file = dir.resolve("noaddress.txt");
		String out = TestPrograms.run(home, dir, ZListOkPolicyAll2.class, file + ":073");
		assertEquals(List.of("RegionCode|BranchCode|BranchName|PolicyNo", "0101|00101||73000001"), rows(file, 4), out);
	}

	@Test
	void allBanksPoliciesListAPolicyOfABankOfSeveralChannelsOnce() throws Exception {
		TestStore.put("distributor@cunderwrite", "salesID=2200000010", "strID=B02200101V", "parentStrID=C022R0101X");
		TestStore.put("distributor@cunderwrite", "salesID=2200000001", "strID=A022000001", "parentStrID=B02200101V");
		TestStore.put("ordmast@mstpolicy", "policyNo=22000001", "nameID=N000000001", "contactAddressID=A000000001",
				"branch=804", "salesID=2200000001");
		Path file = Path.of("/tmp/policyALL.txt");
		Files.deleteIfExists(file);
		String out = TestPrograms.run(home, dir, ListOkPolicyAll.class);
		List<String> lines = Files.readAllLines(file, StandardCharsets.ISO_8859_1);
		assertEquals(2, lines.size(), out);
		assertEquals("22000001", lines.get(1).split(":")[3]);
	}

	@Test
	void mrtaListsTheCertificatesOfTheirApplicationOrReservedNumber() throws Exception {
		// 71000091 found by its application's policy number, 71000092 through the reserved number, 71000093 has none
		for (int i = 1; i <= 3; i++) {
			TestStore.put("cert@mortgage", "policyNo=ML38", "certNo=7100009" + i, "nameID=N00000000" + Math.min(i, 2),
					"effectiveDate=25691001", "lifeSum=000500000", "lifePremium=5000.00", "statCer=I");
			TestStore.put("detcert@mortgage", "policyNo=ML38", "certNo=7100009" + i, "address1=" + i + " SILOM RD",
					"address2=BANGKOK 10500");
		}
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UT000091", "yymm=6909", "applicationNo=690900091",
				"caseOwnerBranch=806", "planCode=ML38", "policyNo=71000091", "salesID=7100000001", "applicationStatus=M");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UT000092", "yymm=6909", "applicationNo=690900092",
				"caseOwnerBranch=806", "planCode=ML38", "policyNo=00000000", "salesID=7100000001", "applicationStatus=M");
		TestStore.put("reservedpolicy@adc", "tempPolicyNo=UT000092", "policyNo=71000092");
		// 71000094 is sold by a seller who has no structure: it has no region, branch or branch name
		TestStore.put("distributor@cunderwrite", "salesID=7100000004", "firstName=SELLER4");
		TestStore.put("cert@mortgage", "policyNo=ML38", "certNo=71000094", "nameID=N000000001", "effectiveDate=25691001",
				"lifeSum=000500000", "lifePremium=5000.00", "statCer=I");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UT000094", "yymm=6909", "applicationNo=690900094",
				"caseOwnerBranch=806", "planCode=ML38", "policyNo=71000094", "salesID=7100000004", "applicationStatus=M");
		Path file = dir.resolve("mrta.txt");
		String out = TestPrograms.run(home, dir, ZListOkPolicyMRTA2.class, file.toString());
		assertEquals(List.of("RegionCode|BranchCode|BranchName|PolicyNo|TempPolicyNo|firstName",
				"0101|00101|TCRB SILOM|71000091|UT000091|KANDA1", "0101|00101|TCRB SILOM|71000092|UT000092|KANDA2",
				"|||71000094|UT000094|KANDA1"),
				rows(file, 6), out);
	}
}
