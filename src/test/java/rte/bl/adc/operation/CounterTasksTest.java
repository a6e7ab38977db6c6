package rte.bl.adc.operation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.rte.Result;
import manit.rte.RteHost;
import manit.rte.UserInfo;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import utility.cfile.TestStore;

/** The counter's jobs on a case: cancelling a CIMB case before approval, moving a case to another seller and finding the payments of a teller. */
class CounterTasksTest {
	static final UserInfo USER = new UserInfo("tester");

	@BeforeEach
	void store(@TempDir Path home) {
		TestStore.home(home);
	}

	@AfterEach
	void clear() {
		TestStore.clear();
	}

	static Result run(Class<?> task, Object param) {
		return RteHost.run(task.getName(), param);
	}

	@Test
	void cimbCaseSubmittedButUnpaidIsCancelledAndRecorded() throws Exception {
		TestStore.empty("nbapplication@cbranch", "dsubmit@cbranch", "cancel804@cunderwrite");
		TestStore.put("nbapplication@cimb", "tempPolicyNo=UC000001", "applicationStatus=D", "payDate=00000000");
		TestStore.put("pay_dsubmit@cimb", "submitNo=S00001", "tempPolicyNo=UC000001", "payPeriod=0101");
		TestStore.put("nbapplication@cimb", "tempPolicyNo=UC000002", "applicationStatus=D", "payDate=00000000");
		Result r = run(CancelCIMBCase.class, new String[] {"UC000001", "Customer asked", "E000001"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals("K", new CimbCenter().getNbapplicationByTempPolicyNo(USER, "UC000001").getApplicationStatus());
		layout.bean.cunderwrite.Cancel804Bean c = new CunderwriteCenter().getCancel804ByTempPolicyNo(USER, "UC000001");
		assertEquals("K", c.getCancelOption());
		assertEquals("Customer asked", c.getReason().trim());
		assertEquals("E000001", c.getUserID());
		// nothing submitted yet: refused, left as it was
		assertTrue(run(CancelCIMBCase.class, new String[] {"UC000002", "x", "E000001"}).status() != 0);
		assertEquals("D", new CimbCenter().getNbapplicationByTempPolicyNo(USER, "UC000002").getApplicationStatus());
	}

	@Test
	void changeSaleMovesTheCaseToAnotherSellerAndRefusesAnUnknownOne() throws Exception {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000061", "yymm=6812", "applicationNo=000000061",
				"salesID=C805000001", "originSalesID=C805000001");
		TestStore.put("distributor@cunderwrite", "salesID=C805000001", "parentStrID=B02500101V", "bankCode=025",
				"bankBranchCode=00101", "employeeID=2500000011");
		TestStore.put("distributor@cunderwrite", "salesID=C805000002", "parentStrID=B02500102V", "bankCode=025",
				"bankBranchCode=00102", "employeeID=2500000022");
		TestStore.put("appln6812@cunderwrite", "applicationNo=000000061", "tempPolicyNo=UI000061");
		TestStore.empty("bankmovement@adc", "bankbranch@adc", "ordmast@mstpolicy", "nbinsured@cbranch");
		// seller 99 has no sales ID at branch 00102: refused, the case keeps its sellers
		assertTrue(run(RteChangeSale.class, new String[] {"025", "UI000061", "00102", "99", "99", "", "805"}).status() != 0);
		assertEquals("C805000001", CbranchCenter.getNbapplicationByTempPolicyNo(USER, "UI000061").getSalesID());
		Result r = run(RteChangeSale.class, new String[] {"025", "UI000061", "00102", "22", "22", "", "805"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals("C805000002", CbranchCenter.getNbapplicationByTempPolicyNo(USER, "UI000061").getSalesID());
	}

	@Test
	void branchCodeSheetMovesItsCaseToTheNewSellersAndKeepsTheBroker(@TempDir Path dir) throws Exception {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000071", "yymm=6912", "planCode=GE01", "salesID=C804000001");
		TestStore.put("distributor@cunderwrite", "salesID=C804000001", "parentStrID=B02200101V", "bankCode=022",
				"bankBranchCode=00101", "employeeID=2200011");
		TestStore.put("distributor@cunderwrite", "salesID=C804000002", "parentStrID=B02200116V", "bankCode=022",
				"bankBranchCode=00116", "employeeID=2200022");
		// the lead is read from column 12, the one of the branch
		TestStore.put("distributor@cunderwrite", "salesID=C804000003", "parentStrID=B02200116V", "bankCode=022",
				"bankBranchCode=00116", "employeeID=2200116");
		TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=UI000071", "licenseID=B7777", "issueDate=00000000");
		TestStore.put("appln6912@cunderwrite", "tempPolicyNo=UI000071");
		TestStore.empty("nbapplication@cimb", "ordmast@mstpolicy", "nbinsured@cbranch", "bankbranch@adc");
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFRow row = wb.createSheet().createRow(0);
		for (int c = 0; c <= 32; c++) // SBU (TL branch), temp policy no, branch, seller
			row.createCell(c).setCellValue(c == 0 ? "804" : c == 5 ? "UI000071" : c == 12 ? "00116" : c == 18 ? "22" : "");
		Path xls = dir.resolve("in.xls");
		try (OutputStream o = Files.newOutputStream(xls)) {
			wb.write(o);
		}
		ZUpdateBranchCode.main(new String[] {xls.toString()});
		layout.bean.cbranch.underwrite.NbapplicationBean nb = CbranchCenter.getNbapplicationByTempPolicyNo(USER, "UI000071");
		assertEquals("C804000002 C804000003", nb.getSalesID() + " " + nb.getOriginSalesID());
		assertEquals("B7777", AdcCenter.getBankmovementByTempPolicyNo(USER, "022", "UI000071").getLicenseID().trim());
	}

	@Test
	void paymentsOfATellerAreFoundInBillPaymentPayInAndCreditWithTheirCase() {
		// another teller's payments of the day, loaded first
		TestStore.put("billpayment@adc", "bankCode=022", "transID=B0", "payDate=25691201", "teller_No=0006", "amount=1500.00");
		TestStore.put("payin@adc", "bankCode=022", "transID=P0", "payDate=25691201", "tellerNo=0006", "amount=1500.00");
		TestStore.put("prepaidcredit@adc", "bankCode=022", "transID=C0", "payDate=25691201", "tellerNo=0006", "amount=1500.00");
		TestStore.put("billpayment@adc", "bankCode=022", "transID=B1", "payDate=25691201", "teller_No=0007", "amount=1500.00",
				"tempPolicyNo=UC000001", "submitNo=S00001");
		TestStore.put("billpayment@adc", "bankCode=022", "transID=B2", "payDate=25691201", "teller_No=0008", "amount=1500.00");
		TestStore.put("payin@adc", "bankCode=022", "transID=P1", "payDate=25691201", "tellerNo=0007", "amount=1500.00");
		TestStore.put("payin@adc", "bankCode=022", "transID=P2", "payDate=25691201", "tellerNo=0007", "amount=900.00");
		TestStore.put("prepaidcredit@adc", "bankCode=022", "transID=C1", "payDate=25691201", "tellerNo=0007", "amount=1500.00");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UC000001", "planCode=CL01");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UC000001", "firstName=Malee", "lastName=Jaidee");
		Result r = run(SearchPaymentInfo.class, new String[] {"022", "25691201", "0007", "1500.00"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		@SuppressWarnings("unchecked")
		Vector<String[]> v = (Vector<String[]>) r.value();
		assertEquals(3, v.size());
		String[] bill = v.get(0);
		assertEquals("B1", bill[9].trim());
		assertEquals("P", bill[6]);
		assertEquals("CL01", bill[3].trim());
		assertEquals("Malee", bill[4].trim());
		assertEquals("P1", v.get(1)[9].trim());
		assertEquals("C1", v.get(2)[9].trim());
	}
}
