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
		SalefileloadedBean bad = new SalefileloadedBean();
		bad.setInsurerAppNo("APP900");
		bad.setBirthdate("19800115");
		bad.setAppDate("20240110");
		bad.setIdCardNo("12345");
		ArrayList<SalefileloadedBean> rows = new ArrayList<>(List.of(bad));
		@SuppressWarnings("unchecked")
		List<SalefileloadedBean> back = (List<SalefileloadedBean>) run("RteUploadSaleFile", new Object[] {TL, BANK, rows});

		assertEquals("E", back.get(0).getRecordStatus());
		SalefileloadedBean stored = AdcCenter.getSalefileidBySeqNo(null, "0000000007", "000001");
		assertEquals("APP900", stored.getInsurerAppNo().trim());
		assertEquals("E", stored.getRecordStatus());
		assertEquals(BANK, AdcCenter.getSalefileidById(null, "0000000007").getBankCode());

		assertTrue(server.waitForIncomingEmail(10000, 1));
		MimeMessage m = server.getReceivedMessages()[0];
		assertEquals("ops@partner.example", m.getAllRecipients()[0].toString());
		MimeMultipart mp = (MimeMultipart) m.getContent();
		assertTrue(mp.getBodyPart(1).getFileName().startsWith("salefile_fail_upload_"), mp.getBodyPart(1).getFileName());
		assertTrue(new String(mp.getBodyPart(1).getInputStream().readAllBytes()).contains("APP900"));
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
