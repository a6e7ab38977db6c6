package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import utility.cfile.TestStore;

/** A customer's address checked against the address tables, and the report pictures shrunk for a mail. */
class AddressAndImageJobsTest {
	@TempDir
	static Path home;
	static final String PROVINCE = "\u0e22\u0e42\u0e2a\u0e18\u0e23", AMPHUR = "\u0e04\u0e33\u0e40\u0e02\u0e37\u0e48\u0e2d\u0e19\u0e41\u0e01\u0e49\u0e27",
			TAMBON = "\u0e25\u0e38\u0e21\u0e1e\u0e01";

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("province@address", "id=35", "name=" + PROVINCE);
		TestStore.put("amphur@address", "id=3502", "province=35", "name=" + AMPHUR);
		TestStore.put("tambon@address", "id=350201", "amphur=3502", "name=" + TAMBON);
		TestStore.empty("zip@address", "tambonzip@address", "soi@address", "psoi@address", "tanon@address", "ptanon@address",
				"village@address", "pvillage@address");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	@Test
	void checkAddressAcceptsOnlyATambonOfTheAmphurOfTheProvince() throws Exception {
		assertEquals("", CheckAddress.address(TAMBON, AMPHUR, PROVINCE, "35110"));
		String other = "\u0e2a\u0e34\u0e07\u0e2b\u0e4c";
		String miss = CheckAddress.address(other, AMPHUR, PROVINCE, "35110");
		assertTrue(miss.contains(other) && miss.endsWith(PROVINCE + "35110\n"), miss);
	}

	@Test
	void reformAddressCodesTheLoansHomeAddressFromItsParts() throws Exception {
		// the loan's address line holds the number only; moo, sub-district and district come in their own fields
		TestStore.put("approveloanaddress@adc", "bankCode=905", "loanID=L000000091", "address1=99", "homeMoo=3", "homeSubDist=" + TAMBON,
				"homeDist=" + AMPHUR, "homeProvince=" + PROVINCE, "homePostcode=35110");
		String out = reform("905");
		assertTrue(out.contains("ANS>> 905::L000000091::N99\nM335020135110::not enought info"), out);
	}

	@Test
	void reformAddressFindsTheProvinceOfAHomeOrOfficeAddressWithoutPostcode() throws Exception {
		TestStore.put("approveloanaddress@adc", "bankCode=907", "loanID=L000000093", "address1=99", "homeMoo=3", "homeSubDist=" + TAMBON,
				"homeDist=" + AMPHUR, "homeProvince=" + PROVINCE, "officeaddress1=5", "officeSubDist=" + TAMBON, "officeDist=" + AMPHUR,
				"officeProvince=" + PROVINCE);
		String out = reform("907");
		assertTrue(out.contains("ANS>> 907::L000000093::N99\nM3350201::N5350201\n"), out);
	}

	static String reform(String... args) throws Exception {
		java.io.PrintStream was = System.out;
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		System.setOut(new java.io.PrintStream(out, true, "UTF-8"));
		try {
			ReformAddress.main(args);
		} finally {
			System.setOut(was);
		}
		return out.toString("UTF-8");
	}

	@Test
	void reformAddressCodesAKnownRoadAndVillageOfALoanOrALoadedAddress() throws Exception {
		TestStore.put("tanon@address", "id=000022", "name=Chaeng Sanit");
		TestStore.put("village@address", "id=000033", "name=Ban Suan");
		TestStore.put("approveloanaddress@adc", "bankCode=903", "loanID=L000000092", "address1=99", "homeMooban=Ban Suan", "homeThanon=Chaeng Sanit",
				"homeSubDist=" + TAMBON, "homeDist=" + AMPHUR, "homeProvince=" + PROVINCE, "homePostcode=35110");
		String loan = reform("903");
		assertTrue(loan.contains("ANS>> 903::L000000092::N99\nV000033\nA00002235020135110::"), loan);
		// every loaded address (no bank code given)
		TestStore.put("dmaddressload@adc", "lotID=LOT0000001", "applicationNo=Y00000001", "addressType=01", "number=12", "village=Ban Suan",
				"road=Chaeng Sanit", "district=" + TAMBON, "amphur=" + AMPHUR, "province=" + PROVINCE);
		String loaded = reform();
		assertTrue(loaded.contains("ANS>> LOT0000001 Y00000001::N12 \nV000033\nA000022350201"), loaded);
	}

	@Test
	void cropImageShrinksEveryPictureOfTheFolderToSixtyPercent(@TempDir Path dir) throws Exception {
		ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", dir.resolve("a.png").toFile());
		CropImage.main(new String[] { dir + File.separator });
		BufferedImage out = ImageIO.read(dir.resolve("a.png").toFile());
		assertEquals("120x60", out.getWidth() + "x" + out.getHeight());
	}

	@Test
	void printLabelAddressesTheInsuredAtHomeAndTheBankAtItsBranch() {
		TestStore.put("appln6803@cunderwrite", "applicationNo=A00000051", "tempPolicyNo=UL000001", "policyNo=P0000051", "status=A",
				"agent=AG000191");
		TestStore.put("adr6803@cunderwrite", "applicationNo=A00000051", "addressType=I", "sequence=1", "address=12 Moo 3",
				"tumbon=350201", "zipCode=35110");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UL000001", "salesID=S51");
		TestStore.put("distributor@cunderwrite", "salesID=S51", "strID=S51", "parentStrID=B02500151V");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00151", "bankBranchName=Yasothon", "address=88",
				"street=Chaeng Sanit Rd", "tumbon=Nai Mueang", "amphur=Mueang", "province=Yasothon", "zipCode=35000");
		TestStore.empty("ordmast@mstpolicy", "indmast@mstpolicy", "whlmast@mstpolicy", "cert@mortgage", "detcert@mortgage");
		java.util.Vector<String[]> in = new java.util.Vector<String[]>();
		in.add(new String[] { "6803", "A00000051", "I", "P0000051", "Malee Dee", "025", "" });
		in.add(new String[] { "6803", "A00000051", "B", "P0000051", "Malee Dee", "025", "" });
		manit.rte.Result r = manit.rte.RteHost.run("rte.bl.adc.PrintLabel", in);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		java.util.Vector<?> v = (java.util.Vector<?>) r.value();
		assertEquals(2, v.size());
		String[] home = (String[]) v.get(0), bank = (String[]) v.get(1);
		assertEquals("P0000051|Malee Dee|I", home[1] + "|" + home[2] + "|" + home[6]);
		assertTrue(home[3].trim().startsWith("12 Moo 3") && home[4].contains(TAMBON) && home[5].trim().endsWith("35110"),
				String.join("|", home));
		assertEquals("Yasothon|88 Chaeng Sanit Rd|Yasothon 35000|B", bank[2].trim() + "|" + bank[3].trim() + "|" + bank[5]
				+ "|" + bank[6]);
		assertTrue(bank[4].contains("Nai Mueang"), bank[4]);
	}

	@Test
	void printLabelFailsRatherThanLeaveOutTheLabelsFromAnItemWithoutAnAddressType() {
		java.util.Vector<String[]> in = new java.util.Vector<String[]>();
		in.add(new String[] { "6803", "A00000053", "", "P0000053", "Dao Dee", "025", "" });
		manit.rte.Result r = manit.rte.RteHost.run("rte.bl.adc.PrintLabel", in);
		org.junit.jupiter.api.Assertions.assertNotEquals(0, r.status(), String.valueOf(r.value()));
	}
}
