import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

/**
 * The programs of the default package that list records, on the screen or in a file of their
 * working folder, each run from its main in a JVM of its own on a store of its own.
 */
class ListingProgramsTest {
	@TempDir
	Path home;
	@TempDir
	Path work;

	@BeforeEach
	void store() {
		TestStore.home(home);
	}

	@AfterEach
	void clear() {
		TestStore.clear();
	}

	/** The lines the program printed that start with one of the prefixes. */
	List<String> printed(Class<?> main, String[] prefixes, String... args) throws Exception {
		List<String> out = new ArrayList<>();
		for (String l : TestPrograms.run(home, work, main, args).split("\n"))
			for (String p : prefixes)
				if (l.startsWith(p))
					out.add(l.trim());
		return out;
	}

	List<String> file(String name) throws Exception {
		return Files.readAllLines(work.resolve(name), StandardCharsets.ISO_8859_1);
	}

	@Test
	void checkReceiptTellsWhichBranchPoliciesHaveTheirFirstPremium() throws Exception {
		TestStore.empty("bankmaster@adc", "corctrl@receipt");
		for (String p : new String[] { "P0000001", "P0000002" })
			TestStore.put("ordmast@mstpolicy", "policyNo=" + p, "branch=804");
		TestStore.put("orctrl@receipt", "rpNo=000000000001", "policyNo=P0000001", "payPeriod=0101", "currentStatus=P");
		TestStore.put("orctrl@receipt", "rpNo=000000000002", "policyNo=P0000002", "payPeriod=0101", "currentStatus=C");
		TestStore.put("appln0000@cunderwrite", "applicationNo=SP0000002");
		assertEquals(List.of("have0101 ||P0000001|P0000001|0101", "nohave0101 ||P0000002|true"),
				printed(CheckReceipt.class, new String[] { "have", "nohave" }));
	}

	@Test
	void convertTypeToUtf8WritesTheThaiTextInUtf8() throws Exception {
		Files.write(work.resolve("in.txt"), new byte[] { 'A', ' ', (byte) 0xca, (byte) 0xc7, '\n' });
		TestPrograms.run(home, work, "ConvertTypeToUTF8", "in");
		assertEquals(List.of("A \u0e2a\u0e27"), Files.readAllLines(work.resolve("1_in.txt"), StandardCharsets.UTF_8));
	}

	@Test
	void findThanapitakListsTheBranchPoliciesOfThePlansSetForIt() throws Exception {
		for (String[] p : new String[][] { { "P0000001", "TP10" }, { "P0000002", "GA03" } }) {
			TestStore.put("ordmast@mstpolicy", "policyNo=" + p[0], "planCode=" + p[1], "branch=804", "nameID=N" + p[0]);
			TestStore.put("name@mstperson", "nameID=N" + p[0], "personID=Q" + p[0], "firstName=Suda", "lastName=Dee");
			TestStore.put("person@mstperson", "personID=Q" + p[0], "referenceID=3100000000701", "sex=F");
		}
		TestPrograms.run(home, work, "-Dplans.ThanaPitak=TP10", "FindThanapitak");
		assertEquals(List.of("P0000001:TP10:::3100000000701::F:Suda:Dee"), file("thanapitak.txt"));
	}

	@Test
	void findDiffListsTheAdcPoliciesPaidOver() throws Exception {
		String[][] d = { { "804", "P0000001", "+00100.00" }, { "804", "P0000002", "-00100.00" }, { "001", "P0000003", "+00050.00" } };
		for (String[] a : d)
			TestStore.put("daily255405@cunderwrite", "regionCode=" + a[0], "policyType=O", "policyDate=01",
					"policyNo=" + a[1], "difPrem=" + a[2]);
		assertEquals(List.of("P0000001"), printed(FindDiff.class, new String[] { "P" }, "255405"));
	}

	@Test
	void fillReferenceFindsTheApplicationsOfTheRefusalRefunds() throws Exception {
		TestStore.put("refundmain@adc", "refundID=00000001", "refundType=R", "refundReference=10000001");
		TestStore.put("refundmain@adc", "refundID=00000002", "refundType=R", "refundReference=10000002");
		TestStore.put("cancelrefuse@cunderwrite", "flag=1", "refuseId=0000001", "tempPolicyNo=T0000001");
		TestStore.put("cancelrefuse@cunderwrite", "flag=1", "refuseId=0000003", "tempPolicyNo=T0000003");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "applicationNo=A00000001", "yymm=5405");
		assertEquals(List.of("INV : 00000001A000000015405"), printed(FillReference.class, new String[] { "INV" }));
	}

	@Test
	void getSubmitPremiumBancTotalsTheSubmittedAndFaxedPremiums() throws Exception {
		String[][] m = { { "022", "T0000001", "25560610", "000001200" }, { "022", "T0000002", "25560710", "000000800" },
				{ "025", "T0000003", "00000000", "000003000" } };
		for (String[] a : m) {
			TestStore.put("bankmovement@adc", "bankCode=" + a[0], "tempPolicyNo=" + a[1], "submitApp=" + a[2],
					"paymentDate=25560610", "queueDate=25560611", "signDate=25560609", "faxApp=25560301");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + a[1], "totalPremium=" + a[3]);
		}
		assertEquals(List.of("====022:1200", "====025:000000000000", "====022:000000000000", "====025:3000"),
				printed(GetSubmitPremiumBanc.class, new String[] { "====022", "====025" }));
	}

	@Test
	void listProgramsOfApplicationsAndInsured() throws Exception {
		String[][] a = { { "986000001", "A" }, { "987000001", "B" } };
		for (String[] x : a)
			TestStore.put("appln5407@cunderwrite", "applicationNo=" + x[0], "firstName=" + x[1], "lastName=X",
					"birthDate=25200101", "idNo=310000000000" + x[1]);
		TestStore.put("appln5201@cunderwrite", "applicationNo=000000001", "firstName=C", "lastName=Y", "idNo=3100000000003",
				"birthDate=25210101");
		TestPrograms.run(home, work, ListApp.class);
		assertEquals(List.of("310000000000B,B,X,25200101"), file("listapp.txt"));
		TestPrograms.run(home, work, PrintInsured.class);
		assertEquals(List.of("C:Y:3100000000003:25210101"), file("insured.txt"));
		String lee = "\u0e2d\u0e2d\u0e2d";
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=VK000001", "policyNo=P0000001", "planCode=ML23");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=VK000002", "policyNo=P0000002", "planCode=ML21");
		TestStore.put("nbrider@cbranch", "tempPolicyNo=VK000001", "contract=" + lee, "sum=001000000");
		TestStore.put("nbrider@cbranch", "tempPolicyNo=VK000002", "contract=" + lee, "sum=000500000");
		assertEquals(List.of("VK000001 P0000001 001000000"), printed(Class.forName("ListAAA"), new String[] { "VK" }));
	}

	@Test
	void listEmpFindsTheSellersOfTheListedEmployees() throws Exception {
		Path list = Path.of("/home/reportuser/Documents/listemp.csv");
		Files.createDirectories(list.getParent());
		Files.write(list, List.of("1:033175:SOMCHAI:HEAD", "2:033176:MALI:STAFF"));
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=025", "employeeID=00033175", "businessGrp=S",
				"SMEcode=00119");
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=025", "employeeID=00033176", "businessGrp=N");
		TestStore.put("distributor@cunderwrite", "salesID=S000000001", "strID=B02500119V");
		TestStore.put("distributor@cunderwrite", "salesID=S000000002", "strID=S2", "employeeID=Y033176");
		assertEquals(List.of("SME:033175:SOMCHAI:S000000001:HEAD", "NOR:033176:MALI:S000000002:STAFF"),
				printed(Class.forName("ListEmp"), new String[] { "SME", "NOR" }));
	}

	@Test
	void payment067WritesTheTiscoPaymentFileOfThePolicies() throws Exception {
		TestStore.put("ordmast@mstpolicy", "policyNo=00000010", "nameID=N000000001", "branch=804", "lifePremium=000001000");
		TestStore.put("ordmast@mstpolicy", "policyNo=00000011", "nameID=N000000009", "branch=804", "lifePremium=000000500");
		TestStore.put("name@mstperson", "nameID=N000000001", "personID=P1", "firstName=SOMCHAI", "lastName=JAIDEE");
		TestStore.put("person@mstperson", "personID=P1", "referenceID=3100000000001");
		TestPrograms.run(home, work, Payment067.class, "25691216", "00000009");
		List<String> f = file("TISCO25691216.dat");
		assertEquals(3, f.size());
		assertTrue(f.get(1).startsWith("D0000020670671000011" + "25691216000000SOMCHAI JAIDEE"), f.get(1));
		assertTrue(f.get(1).contains("003                 3100000000001"), f.get(1));
		// the detail's amount and the trailer's total are both satang: 1,000 baht
		assertTrue(f.get(1).contains("CSH       0000000100000"), f.get(1));
		assertTrue(f.get(2).startsWith("T000003067") && f.get(2).endsWith("0000000100000000001" + " ".repeat(198)), f.get(2));
	}

	@Test
	void project5590ListsTheYoungInsuredOfLargeSumsWithTheirOwnMovement() throws Exception {
		TestStore.put("plan@insure", "planCode=GA01", "name=BAY SAVE", "minAge=1", "maxAge=60");
		TestStore.put("name@mstperson", "nameID=N000000001", "personID=P1", "firstName=DEK", "lastName=NOI");
		String[][] p = { { "P0000001", "C804000001", "001000000" }, { "P0000002", "C805000002", "000700000" } };
		for (String[] a : p)
			TestStore.put("ordmast@mstpolicy", "policyNo=" + a[0], "salesID=" + a[1], "nameID=N000000001",
					"planCode=GA01", "sum=" + a[2], "insuredAge=05", "effectiveDate=25690101", "policyStatus1=I");
		TestStore.put("distributor@cunderwrite", "salesID=C804000001", "parentStrID=B02500119V");
		TestStore.put("distributor@cunderwrite", "salesID=C805000002", "parentStrID=B02500120V");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "policyNo=P0000001");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000001", "issueDate=25690105");
		TestStore.empty("orctrl@receipt", "orctrl2569@receipt", "firstissue@mstpolicy", "employee@cunderwrite");
		List<String> l = printed(Project5590.class, new String[] { "P0000" });
		assertEquals(2, l.size(), l.toString());
		assertTrue(l.get(0).endsWith(":05/01/2569:01/01/2569:I"), l.get(0));
		// a policy without application has no movement of its own
		assertTrue(l.get(1).endsWith(":00/00/0000:00/00/0000:I"), l.get(1));
	}

	@Test
	void upSubmitNamesTheCasesWhoseInsuredPaidWithoutSubmission() throws Exception {
		TestStore.put("dsubmit@cbranch", "submitNo=804000000001", "tempPolicyNo=T0000001", "payPeriod=0101");
		TestStore.put("dsubmit@cbranch", "submitNo=804000000002", "tempPolicyNo=T0000002", "payPeriod=0101");
		TestStore.empty("nbapplication@cbranch");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=T0000001", "idNo=3100000000001");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=T0000002", "idNo=3100000000002");
		String[][] b = { { "3100000000001", "000000000000" }, { "3100000000002", "804000000002" } };
		for (int i = 0; i < b.length; i++)
			TestStore.put("billpayment@adc", "bankCode=025", "transID=00000000000" + i, "reference2=" + b[i][0],
					"submitNo=" + b[i][1]);
		assertEquals(List.of("T0000001"), printed(UpSubmit.class, new String[] { "T0" }));
	}
}
