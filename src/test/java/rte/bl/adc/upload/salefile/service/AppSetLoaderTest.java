package rte.bl.adc.upload.salefile.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import insure.RiderType;
import manit.Mrecord;
import utility.cfile.CFile;
import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

/** A loaded AEON POS sale-file row made into an application (its main's row 2562040009/000001, sent to application 7777/0). */
class AppSetLoaderTest {
	@TempDir
	Path home;

	@Test
	void saleFileRowBecomesAnApplicationWithItsRidersAndAddress() throws Exception {
		TestStore.home(home);
		try {
			TestStore.put("salefileid@adc", "loadID=2562040009", "branchTL=878", "bankCode=928");
			TestStore.put("salefileloaded@adc", "loadID=2562040009", "seqNo=000001", "recordStatus=L", "appDate=20190410",
					"effectiveDate=20190415", "productCode=PT21", "planCode=01", "mode=M", "title=MRS", "customerNameTH=Malee Jaidee",
					"sex=F", "idCardNo=3100100100101", "birthdate=19850115", "address1=99/1", "tumbon=Khlong Tan", "district=Khlong Toei",
					"province=Bangkok", "zipCode=10110", "mobileTel=0812345678", "totalPemium=500");
			TestStore.put("plan@insure", "planCode=PT21", "issueDate=25600101");
			TestStore.put("planrider@insure", "planCode=PT21", "pack=01", "seq=1", "riderType=" + RiderType.LIFE, "sum=100000");
			TestStore.put("planrider@insure", "planCode=PT21", "pack=01", "seq=2", "riderType=ADD", "sum=100000", "premium=200");
			TestStore.put("planrider@insure", "planCode=PT21", "seq=1", "riderType=ADD");
			TestStore.put("rider@insure", "riderType=ADD", "kind=ADD");
			TestStore.put("rate@insure", "kind=P", "code=PT21", "age=0", "rate=3");
			TestStore.put("province@address", "id=10", "name=Bangkok");
			TestStore.put("amphur@address", "id=1033", "province=10", "name=Khlong Toei");
			TestStore.put("tambon@address", "id=103301", "amphur=1033", "name=Khlong Tan");
			TestStore.empty("tambonzip@address", "soi@address", "psoi@address", "tanon@address", "ptanon@address", "village@address",
					"pvillage@address");
			TestStore.put("appln7777@cunderwrite", "applicationNo=000000000");
			TestPrograms.run(home, null, AppSetLoader.class);
			Mrecord app = CFile.opens("appln7777@cunderwrite");
			app.first();
			assertEquals("Malee Jaidee PT21 100000 300", app.get("firstName") + " " + app.get("lastName") + " " + app.get("planCode")
					+ " " + app.get("lifeSum") + " " + app.get("lifePremium"));
			Mrecord rider = CFile.opens("hrid7777@cunderwrite");
			assertEquals(true, rider.first());
			assertEquals("ADD 000100000 00000200", rider.get("riderType") + " " + rider.get("sum") + " " + rider.get("premium"));
			Mrecord adr = CFile.opens("adr7777@cunderwrite");
			assertEquals(true, adr.first());
			assertEquals("103301 10110", adr.get("tumbon") + " " + adr.get("zipCode"));
		} finally {
			TestStore.clear();
		}
	}

	/** A customer name of one word is the first name, the last name left blank. */
	@Test
	void oneWordNameBecomesTheFirstName() throws Exception {
		TestStore.home(home);
		try {
			TestStore.put("salefileid@adc", "loadID=2562040009", "branchTL=878", "bankCode=928");
			TestStore.put("salefileloaded@adc", "loadID=2562040009", "seqNo=000001", "recordStatus=L", "appDate=20190410",
					"effectiveDate=20190415", "productCode=PT21", "planCode=01", "mode=M", "title=MRS", "customerNameTH=Malee",
					"sex=F", "idCardNo=3100100100101", "birthdate=19850115", "totalPemium=500");
			TestStore.put("plan@insure", "planCode=PT21", "issueDate=25600101");
			TestStore.put("planrider@insure", "planCode=PT21", "pack=01", "seq=1", "riderType=" + RiderType.LIFE, "sum=100000");
			TestStore.put("rate@insure", "kind=P", "code=PT21", "age=0", "rate=3");
			TestStore.empty("province@address", "amphur@address", "tambon@address", "tambonzip@address", "soi@address", "psoi@address",
					"tanon@address", "ptanon@address", "village@address", "pvillage@address");
			TestStore.put("appln7777@cunderwrite", "applicationNo=000000000");
			TestPrograms.run(home, null, AppSetLoader.class);
			Mrecord app = CFile.opens("appln7777@cunderwrite");
			app.first();
			assertEquals("Malee|", app.get("firstName") + "|" + app.get("lastName"));
		} finally {
			TestStore.clear();
		}
	}
}
