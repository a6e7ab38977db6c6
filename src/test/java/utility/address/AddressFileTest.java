package utility.address;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.Mrecord;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.underwrite.uaddr.Fcity;
import utility.underwrite.uaddr.Fstate;

/**
 * The places behind a tambon id (masic/address.schema): by id on key 0 for the name lookups, by
 * name and by the id of the place above on key 1 for the address reform.
 */
@ExtendWith(TestStore.Home.class)
class AddressFileTest {

	@Test
	void aTambonIdNamesItsAmphurAndProvinceAndKeyOneWalksThePlacesOfAPlace() throws Exception {
		TestStore.put("province@address", "id=10", "name=Bangkok");
		TestStore.put("amphur@address", "id=1001", "province=10", "name=Phra Nakhon");
		TestStore.put("amphur@address", "id=1002", "province=10", "name=Dusit");
		TestStore.put("tambon@address", "id=100101", "amphur=1001", "name=Wang Burapha");

		assertEquals("Phra Nakhon", new AdrFile().amphurName("100101"));
		assertEquals("Bangkok", new AdrFile().provinceName("100101"));
		assertEquals("Phra Nakhon", Fcity.getName("100101"));
		assertEquals("Bangkok", Fstate.getName(Fcity.getState("100101")));
		assertEquals("", new AdrFile().amphurName("999999"));

		Mrecord province = CFile.opens("province@address");
		province.start(1);
		assertEquals(true, province.equal("Bangkok"));
		Mrecord amphur = CFile.opens("amphur@address");
		amphur.start(1);
		assertEquals(true, amphur.equal(province.get("id")));
		assertEquals("Dusit", amphur.get("name").trim());
		amphur.next();
		assertEquals("Phra Nakhon", amphur.get("name").trim());
	}

}
