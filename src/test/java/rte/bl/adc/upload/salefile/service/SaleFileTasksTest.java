package rte.bl.adc.upload.salefile.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import layout.bean.adc.SalefileloadedBean;
import manit.rte.Result;
import manit.rte.RteHost;
import rte.bl.underwrite.datarequest.AdcCenter;
import utility.cfile.TestStore;

/**
 * The sale files of a consumer-finance partner: a load is validated, stored under a new load ID
 * and its failed rows mailed; loaded rows are found for key-in (by sequence, insurer application
 * number, ID card or name, only those of the asking branch and bank) and stamped keyed-in or
 * cancelled.
 */
class SaleFileTasksTest {
	@TempDir
	static Path home;
	static GreenMail server;
	static final String TL = "878", BANK = "928", LOAD = "0000000005";
	static final String PKG = "rte.bl.adc.upload.salefile.";

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("salefileid@adc", "loadID=" + LOAD, "branchTL=" + TL, "bankCode=" + BANK);
		TestStore.put("salefileid@adc", "loadID=0000000006", "branchTL=" + TL, "bankCode=999");
		TestStore.put("salefileloaded@adc", "loadID=" + LOAD, "seqNo=000001", "insurerAppNo=APP001", "recordStatus=L",
				"idCardNo=1111111111111", "customerNameTH=Somchai");
		// the same case loaded by another bank is never found for this one
		TestStore.put("salefileloaded@adc", "loadID=0000000006", "seqNo=000001", "insurerAppNo=APP001", "recordStatus=L",
				"idCardNo=1111111111111", "customerNameTH=Somchai");
		TestStore.put("salefileloaded@adc", "loadID=" + LOAD, "seqNo=000002", "insurerAppNo=APP002", "recordStatus=L");
		TestStore.put("salefileloaded@adc", "loadID=" + LOAD, "seqNo=000003", "insurerAppNo=APP003", "recordStatus=L");
		TestStore.put("salefileloaded@adc", "loadID=" + LOAD, "seqNo=000004", "insurerAppNo=APP004", "recordStatus=K",
				"tempPolicyNo=T0000004");
		TestStore.put("linkemail@adc", "id=0001", "subjectid=0101");
		TestStore.put("subjectemail@adc", "id=0101", "group=01", "subject=Sale file", "sender=nb@insurer.example", "active=A");
		TestStore.put("toemail@adc", "id=0101", "group=01", "to=ops@partner.example");
		TestStore.empty("ccemail@adc", "contentemail@adc");
		// the AEON POS plan PT21: package 01 a life cover (3 a thousand) and an accident rider of 200
		TestStore.put("plan@insure", "planCode=PT21", "issueDate=25600101");
		TestStore.put("planrider@insure", "planCode=PT21", "pack=01", "seq=1", "riderType=" + insure.RiderType.LIFE, "sum=100000");
		TestStore.put("planrider@insure", "planCode=PT21", "pack=01", "seq=2", "riderType=ADD", "sum=100000", "premium=200");
		TestStore.put("rider@insure", "riderType=ADD", "kind=ADD");
		TestStore.put("rate@insure", "kind=P", "code=PT21", "age=0", "rate=3");
		server = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		server.start();
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty("mail.smtp.port", "" + server.getSmtp().getPort());
	}

	@AfterAll
	static void clear() {
		server.stop();
		System.clearProperty("mail.smtp.host");
		System.clearProperty("mail.smtp.port");
		TestStore.clear();
	}

	static Object run(String task, Object param) {
		Result r = RteHost.run(PKG + task, param);
		assertEquals(0, r.status(), "" + r.value());
		return r.value();
	}

	static SalefileloadedBean row(String seq) throws Exception {
		return AdcCenter.getSalefileidBySeqNo(null, LOAD, seq);
	}

	@Test
	void uploadStoresTheRowsUnderANewLoadAndMailsTheFailedOnes() throws Exception {
		ArrayList<SalefileloadedBean> rows = new ArrayList<>();
		for (String[] r : new String[][] {{"APP900", "12345", "500"}, {"APP901", "3100100100011", "500"}, {"APP902", "3100100100029", "499"}}) {
			SalefileloadedBean b = new SalefileloadedBean();
			b.setInsurerAppNo(r[0]);
			b.setBirthdate("19800115");
			b.setAppDate("20240110");
			b.setEffectiveDate("20240110");
			b.setIdCardNo(r[1]);
			b.setProductCode("PT21");
			b.setPlanCode("01");
			b.setMode("M");
			b.setSex("M");
			b.setTotalPemium(r[2]);
			rows.add(b);
		}
		@SuppressWarnings("unchecked")
		List<SalefileloadedBean> back = (List<SalefileloadedBean>) run("RteUploadSaleFile", new Object[] {TL, BANK, rows});

		assertEquals("E L E", back.get(0).getRecordStatus() + " " + back.get(1).getRecordStatus() + " " + back.get(2).getRecordStatus());
		SalefileloadedBean stored = AdcCenter.getSalefileidBySeqNo(null, "0000000007", "000001");
		assertEquals("APP900", stored.getInsurerAppNo().trim());
		assertEquals("E", stored.getRecordStatus());
		assertEquals(BANK, AdcCenter.getSalefileidById(null, "0000000007").getBankCode());

		assertTrue(server.waitForIncomingEmail(10000, 1));
		MimeMessage m = server.getReceivedMessages()[0];
		assertEquals("ops@partner.example", m.getAllRecipients()[0].toString());
		MimeMultipart mp = (MimeMultipart) m.getContent();
		assertTrue(mp.getBodyPart(1).getFileName().startsWith("salefile_fail_upload_"), mp.getBodyPart(1).getFileName());
		String file = new String(mp.getBodyPart(1).getInputStream().readAllBytes(), "TIS-620");
		assertTrue(file.contains("APP900") && !file.contains("APP901"), file);
		assertTrue(file.contains("APP902|E|E|เบี้ยประกันภัยไม่ถูกต้อง"), file);
	}

	@Test
	void searchBySeqNoFindsTheRowOfTheBranchAndBankOnly() {
		SalefileloadedBean b = (SalefileloadedBean) run("service.RteSearchSaleDataBySeqNo", new String[] {TL, BANK, LOAD, "000001"});
		assertEquals("APP001", b.getInsurerAppNo().trim());
		assertNull(run("service.RteSearchSaleDataBySeqNo", new String[] {TL, "999", LOAD, "000001"}));
	}

	@Test
	void searchByInsurerAppNoFindsTheOneLoadedRow() {
		SalefileloadedBean b = (SalefileloadedBean) run("service.RteSearchSaleDataByInsurerAppNo", new String[] {TL, BANK, "APP001"});
		assertEquals(LOAD, b.getLoadID());
		assertEquals(-1, RteHost.run(PKG + "service.RteSearchSaleDataByInsurerAppNo", new String[] {TL, BANK, "APP004"}).status());
	}

	@Test
	void searchByIdCardNoListsTheLoadedRowsOfTheBank() {
		List<?> l = (List<?>) run("service.RteSearchSaleDataByIdCardNo", new String[] {TL, BANK, "1111111111111"});
		assertEquals(1, l.size());
		assertEquals(LOAD, ((SalefileloadedBean) l.get(0)).getLoadID());
	}

	@Test
	void searchByCustomerNameListsTheLoadedRowsOfTheBank() {
		List<?> l = (List<?>) run("service.RteSearchSaleDataByCustomerNameTH", new String[] {TL, BANK, "Somchai"});
		assertEquals(1, l.size());
		assertEquals("000001", ((SalefileloadedBean) l.get(0)).getSeqNo());
	}

	@Test
	void stampKeyInBySeqNoMarksTheRowKeyedWithItsTempPolicy() throws Exception {
		assertEquals(true, run("service.RteStampKeyInBySeqNo", new String[] {TL, BANK, LOAD, "000002", "T0000002"}));
		assertEquals("K", row("000002").getRecordStatus());
		assertEquals("T0000002", row("000002").getTempPolicyNo());
	}

	@Test
	void stampKeyInByInsurerAppNoMarksTheRowKeyedWithItsTempPolicy() throws Exception {
		assertEquals(true, run("service.RteStampKeyInByInsurerAppNo", new String[] {TL, BANK, "APP003", "T0000003"}));
		assertEquals("K", row("000003").getRecordStatus());
		assertEquals("T0000003", row("000003").getTempPolicyNo());
	}

	@Test
	void stampCancelByTempPolicyNoMarksTheRowCancelled() throws Exception {
		assertEquals(true, run("service.RteStampCancelByTempPolicyNo", new String[] {TL, BANK, "T0000004"}));
		assertEquals("C", row("000004").getRecordStatus());
	}
}
