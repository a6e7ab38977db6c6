package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import manit.rte.UserInfo;
import rte.bl.adc.reconcile.matchpremium.component.PayInApproveLoanAmountAdjustment;
import utility.cfile.CFile;
import utility.cfile.TestStore;

/** A bank's pay-in file loaded, and a loan case matched to its pay-in through the loan's payment file. */
class PayinLoadAndMatchTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.empty("payin@adc", "payinid@adc", "generalsuspense@adc");
		TestStore.put("temprprange@adc", "bankCode=025", "nextTempRp=BAY000000001");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static Mrecord at(String file, String key) {
		Mrecord r = CFile.opens(file);
		assertTrue(r.equal(key), file + " " + key);
		return r;
	}

	@Test
	void loadPayinBooksTheCimbPayInsOfTheFileAndMatchPayMatchesOneToItsCase() throws Exception {
		manit.Record hd = new manit.Record();
		hd.setLayout(utility.adc.Payment.getHeader("022", "1"));
		hd.setBuffer();
		hd.set("COMP-ACCT", "8000012345");
		hd.set("EFF-DATE", "01032025");
		utility.cfile.XTempList rows = new utility.cfile.XTempList(CFile.opens("payin@adc").layout());
		rows.initRecord();
		rows.set("bankCode", "022");
		rows.set("transType", "CSH");
		rows.set("payDate", "25680301");
		rows.set("firstName", "Malee");
		rows.set("lastName", "Jai");
		rows.set("amount", "2500");
		rows.set("payinStatus", "L");
		rows.set("matchedDate", "00000000");
		rows.insert();
		Result r = RteHost.run("rte.bl.adc.RteLoadPayin", new Object[] { "892", "022", hd.getBytes(), rows });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		at("billheader@adc", "0228000012345" + "25680301" + "P  ");
		Mrecord pay = at("payin@adc", "022000000000001");
		assertEquals("892", pay.get("branchTL"));
		Mrecord g = at("generalsuspense@adc", "022P000000000001");
		assertEquals(2500.0, Double.parseDouble(g.get("amount")));
		assertEquals("X", g.get("nbAccFlag"));
		// the loan's payment file names the pay-in; the case of the loan is matched to it
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UP000001", "yymm=6803", "applicationNo=A00000081", "planCode=ML21",
				"totalPremium=2500", "salesID=C800000081");
		TestStore.put("temprprange@adc", "bankCode=022", "nextTempRp=CIM000000001");
		TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=UP000001", "cancelDate=00000000");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UP000001", "firstName=Malee", "lastName=Jai");
		TestStore.put("distributor@cunderwrite", "salesID=C800000081", "strID=C800000081", "parentStrID=B02200101");
		TestStore.put("distributor@cunderwrite", "salesID=C800000022", "strID=B02200101", "parentStrID=R02200002");
		TestStore.put("appln6803@cunderwrite", "applicationNo=A00000081", "tempPolicyNo=UP000001", "totalPrem=2500",
				"mode=9", "insureYear=10", "effectiveDate=25680301", "submitNo=000000000000");
		TestStore.put("approveloan@adc", "bankCode=022", "loanID=L000000081", "tempPolicyNo=UP000001", "status=A");
		TestStore.put("paymentfileloaded@adc", "loadID=0000000001", "seqNo=000001", "status=N", "payinTransID=000000000001",
				"originationReferenceNo=AB12", "lifeInsuranceAmount=2500");
		r = RteHost.run("rte.bl.adc.RteMatchPay", new String[] { "UP000001", "25680301", "E0001", "892", "Malee", "Jai", "022", "", "",
				"AB ", " 12" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals("A00000081", ((String[]) r.value())[1]);
		assertEquals("UP000001", at("payin@adc", "022000000000001").get("tempPolicyNo"));
		Mrecord f = at("paymentfileloaded@adc", "0000000001000001");
		assertEquals(layout.bean.adc.PaymentfileloadedBean.STATUS_MATCHED + "", f.get("status"));
		assertEquals("L000000081", f.get("approveloanID"));
	}

	@Test
	void loadPayCenterBooksEachBillLineMatchesItByTheInsuredOrCoBorrowerAndRefundsACancelledCase() throws Exception {
		manit.Record hd = new manit.Record();
		hd.setLayout(utility.adc.Payment.getHeader("025", "1"));
		hd.setBuffer();
		hd.set("COMP-ACCT", "5840001595");
		hd.set("EFF-DATE", "02032025");
		TestStore.empty("billpayment@adc", "billid@adc", "appno@cunderwrite", "refundprocess@adc", "refundcomment@adc", "refundwarning@adc");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UP000002", "firstName=Suda", "idNo=3100000000021");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UP000002", "yymm=6803", "applicationNo=A00000082", "planCode=ML21",
				"totalPremium=000001800", "salesID=C800000082", "caseOwnerBranch=893", "payDate=00000000", "policyNo=00000000");
		TestStore.put("distributor@cunderwrite", "salesID=C800000082", "strID=C800000082", "parentStrID=B02500101");
		TestStore.put("distributor@cunderwrite", "salesID=C800000025", "strID=B02500101", "parentStrID=R02500002");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UP000002", "issueDate=00000000", "cancelDate=00000000",
				"paymentDate=00000000", "receiveDate=00000000");
		// the second line's payer is the co-borrower of a case of this month that the bank has cancelled
		String yymm = utility.support.DateInfo.sysDate().substring(2, 6);
		TestStore.put("cocreditor@mortgage", "policyNo=ML21", "appNo=025A00000083", "idNo=3100000000099");
		TestStore.put("app25" + yymm + "@mortgage", "policyNo=ML21", "appNo=025A00000083", "idNo=3100000000099");
		TestStore.put("appln" + yymm + "@cunderwrite", "applicationNo=A00000083", "tempPolicyNo=UP000003", "firstName=Noi",
				"mode=9", "insureYear=10", "effectiveDate=25680301", "submitNo=000000000000");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UP000003", "firstName=Noi", "idNo=3100000000083");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UP000003", "yymm=" + yymm, "applicationNo=A00000083", "planCode=ML21",
				"totalPremium=000001800", "salesID=C800000082", "caseOwnerBranch=893", "payDate=00000000", "policyNo=00000000");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UP000003", "issueDate=00000000", "cancelDate=25680301",
				"paymentDate=00000000", "receiveDate=00000000");
		utility.cfile.XTempList rows = new utility.cfile.XTempList(CFile.opens("billpayment@adc").layout());
		for (String id : new String[] { "3100000000021", "3100000000099" }) {
			rows.initRecord();
			rows.set("bankCode", "025");
			rows.set("payDate", "25680302");
			rows.set("company_accountNo", "5840001595");
			rows.set("txCode", "CSH");
			rows.set("reference2", id);
			rows.set("amount", "1800");
			rows.set("matched", "N");
			rows.insert();
		}
		Result r = RteHost.run("rte.bl.adc.RteLoadPayCenter", new Object[] { "893", "025", hd.getBytes(), rows });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals(0, ((java.util.Vector<?>) r.value()).size());
		at("billheader@adc", "0255840001595" + "25680302" + "H  ");
		Mrecord pay = at("billpayment@adc", "025000000000001");
		assertEquals("Y|UP000002", pay.get("matched") + "|" + pay.get("tempPolicyNo"));
		pay = at("billpayment@adc", "025000000000002");
		assertEquals("893|3100000000099|Y|UP000003", pay.get("branchTL") + "|" + pay.get("citizenID").trim() + "|" + pay.get("matched")
				+ "|" + pay.get("tempPolicyNo"));
		// and the money of the cancelled case goes to a refund of its application
		Mrecord ref = CFile.opens("refundmain@adc");
		ref.start(1);
		assertTrue(ref.equal("R" + "A00000083" + yymm), "refund of A00000083" + yymm);
		Mrecord g = at("generalsuspense@adc", "025B000000000002");
		assertEquals(1800.0, Double.parseDouble(g.get("amount")));
		assertEquals("M|N|N", g.get("accountType") + "|" + g.get("genAccFlag") + "|" + g.get("nbAccFlag"));
	}
	@Test
	void forceMatchBooksABankCounterPaymentToItsApplication() {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000091", "yymm=6803", "applicationNo=A00000091", "planCode=GA01", "mode=1",
				"firstPay=001", "totalPremium=000012000", "payDate=00000000", "effectiveDate=25680301", "applicationStatus=N",
				"salesID=S000000091", "caseOwnerBranch=805");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UI000091", "firstName=Malee", "lastName=Jaidee");
		TestStore.put("appln6803@cunderwrite", "applicationNo=A00000091", "tempPolicyNo=UI000091", "policyNo=00000000", "planCode=GA01",
				"branch=805", "totalPrem=000012000", "insureYear=10", "mode=1", "firstPay=001", "effectiveDate=25680301", "submitNo=000000000000");
		for (String[] b : new String[][] { { "000000000091", "12000" }, { "000000000092", "500" } })
			TestStore.put("billpayment@adc", "bankCode=025", "transID=" + b[0], "payDate=25680305", "branchTL=805", "matched=N",
					"amount=" + b[1], "txCode=CSH", "submitNo=000000000000");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UI000091", "submitApp=25680301", "paymentDate=00000000");
		TestStore.put("distributor@cunderwrite", "salesID=S000000091", "strID=B02500191", "parentStrID=R02500091");
		TestStore.put("distributor@cunderwrite", "salesID=S000000092", "strID=R02500091", "parentStrID=Z02500000");
		TestStore.empty("job6803@cunderwrite", "approveloan@adc", "credit@cbranch");
		Result r = RteHost.run("rte.bl.adc.ForceMatch", new String[] { "025", "B", "000000000091", "UI000091", "E0001" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Mrecord bill = at("billpayment@adc", "025000000000091");
		assertEquals("Y|UI000091", bill.get("matched") + "|" + bill.get("tempPolicyNo"));
		assertEquals("N", at("billpayment@adc", "025000000000092").get("matched"));
		assertEquals("25680305|D", at("nbapplication@cbranch", "UI000091").get("payDate") + "|"
				+ at("nbapplication@cbranch", "UI000091").get("applicationStatus"));
		Mrecord app = at("appln6803@cunderwrite", "A00000091");
		assertEquals(bill.get("submitNo") + "|2", app.get("submitNo") + "|" + app.get("paymentType"));
		assertEquals("25680305", at("bankmovement@adc", "025UI000091").get("paymentDate"));
		assertEquals("000012000", app.get("totalPaid"));
	}

	@Test
	void payInAdjustmentOfALoanWithFewerPayInsThanApplicationsFails() {
		// a TOYOTA main application and its sub, and one pay-in for the loan
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UT000001", "planCode=LE15", "totalPremium=1000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UT000002", "planCode=LE15", "totalPremium=500");
		TestStore.put("applinker@adc", "tempPolicyNoHP=UT000001", "tempPolicyNoCP=UT000002");
		TestStore.put("approveloan@adc", "bankCode=905", "loanID=L000000701", "tempPolicyNo=UT000001");
		TestStore.put("payinapproveloan@adc", "branchTL=791", "bankCode=905", "transID=000000000701", "loanID=L000000701");
		TestStore.put("payin@adc", "bankCode=905", "transID=000000000701", "amount=1500");
		TestStore.put("generalsuspense@adc", "bankCode=905", "transType=P", "transID=000000000701", "amount=1500");
		PayInApproveLoanAmountAdjustment adjust = new PayInApproveLoanAmountAdjustment(new UserInfo("tester"));
		assertThrows(Exception.class, () -> adjust.adjustByTempPolicyNo("UT000002"));
		assertEquals(1500.0, Double.parseDouble(at("payin@adc", "905000000000701").get("amount")));
	}

	@Test
	void forceMatchOfAChequeWritesTheChequeOfTheApplication() {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000093", "yymm=6803", "applicationNo=A00000093", "planCode=GA01", "mode=1",
				"firstPay=001", "totalPremium=000012000", "payDate=00000000", "effectiveDate=25680301", "applicationStatus=N",
				"salesID=S000000093", "caseOwnerBranch=805");
		TestStore.put("appln6803@cunderwrite", "applicationNo=A00000093", "tempPolicyNo=UI000093", "policyNo=00000000", "planCode=GA01",
				"branch=805", "totalPrem=000012000", "insureYear=10", "mode=1", "firstPay=001", "effectiveDate=25680301", "submitNo=000000000000");
		TestStore.put("billpayment@adc", "bankCode=025", "transID=000000000093", "payDate=25680305", "branchTL=805", "matched=N",
				"amount=12000", "txCode=CLQ", "submitNo=000000000000", "chequeNo=0012345678", "chequeBank=002", "chequeBranchCode=0101");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UI000093", "submitApp=25680301", "paymentDate=00000000");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UI000093", "firstName=Suda", "lastName=Jaidee");
		TestStore.put("distributor@cunderwrite", "salesID=S000000093", "strID=B02500193", "parentStrID=R02500093");
		TestStore.put("distributor@cunderwrite", "salesID=S000000094", "strID=R02500093", "parentStrID=Z02500000");
		TestStore.empty("job6803@cunderwrite", "approveloan@adc", "credit@cbranch", "hpay6803@cunderwrite");
		Result r = RteHost.run("rte.bl.adc.ForceMatch", new String[] { "025", "B", "000000000093", "UI000093", "E0001" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals("0012345678", at("hpay6803@cunderwrite", "A00000093").get("chequeNo"));
	}

	@Test
	void loadPaymentBooksTheBayBillsWithTheirSuspenseAndMatchesTheOneOfACase(@TempDir Path own) throws Exception {
		TestStore.home(own);
		try {
			manit.Record hd = new manit.Record();
			hd.setLayout(utility.adc.Payment.getHeader("025", "1"));
			hd.setBuffer();
			hd.set("COMP-ACCT", "5840001595");
			hd.set("EFF-DATE", "15122026");
			TestStore.empty("billheader@adc", "temprppayment@adc", "billpayment@adc", "billid@adc",
					"generalsuspense@adc");
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=UP000005", "firstName=Suda", "idNo=3100000000051");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=UP000005", "yymm=6912", "applicationNo=A00000085", "planCode=ML21",
					"totalPremium=000001800", "salesID=C800000085", "caseOwnerBranch=893", "payDate=00000000", "policyNo=00000000");
			TestStore.put("distributor@cunderwrite", "salesID=C800000085", "strID=C800000085", "parentStrID=B02500105");
			TestStore.put("distributor@cunderwrite", "salesID=C800000025", "strID=B02500105", "parentStrID=R02500002");
			TestStore.put("temprprange@adc", "bankCode=025", "nextTempRp=BAY000000001");
			TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UP000005", "issueDate=00000000", "cancelDate=00000000",
					"paymentDate=00000000", "receiveDate=00000000");
			TestStore.put("appln6912@cunderwrite", "applicationNo=A00000085", "tempPolicyNo=UP000005", "totalPrem=1800", "mode=9",
					"effectiveDate=25691201", "submitNo=000000000000");
			utility.cfile.XTempList rows = new utility.cfile.XTempList(CFile.opens("billpayment@adc").layout());
			for (String[] b : new String[][] {{"3100000000051", "1800", "105"}, {"3100000000052", "900", "106"}}) {
				rows.initRecord();
				for (String kv : new String[] {"bankCode=025", "payDate=25691215", "company_accountNo=5840001595", "txCode=CSH",
						"reference1=ML21", "reference2=" + b[0], "amount=" + b[1], "branchCode=" + b[2], "matched=N"})
					rows.set(kv.split("=")[0], kv.split("=")[1]);
				rows.insert();
			}
			Result r = RteHost.run("rte.bl.adc.RteLoadPayment", new Object[] {"893", "025", hd.getBytes(), rows, "false"});
			assertEquals(0, r.status(), String.valueOf(r.value()));
			List<String> got = new ArrayList<>();
			Mrecord b = CFile.opens("billpayment@adc"), g = CFile.opens("generalsuspense@adc");
			for (boolean ok = b.first(); ok; ok = b.next())
				if (b.get("reference2").startsWith("310000000005"))
					got.add(b.get("reference2") + " " + b.get("matched") + " " + b.get("tempPolicyNo") + " "
							+ (g.equal("025B" + b.get("transID")) ? g.get("amount") : "-"));
			assertEquals(List.of("3100000000051 Y UP000005 1800.00", "3100000000052 N  900.00"), got, String.valueOf(r.value()));
			at("billheader@adc", "0255840001595" + "25691215" + "1  ");
		} finally {
			TestStore.home(home);
		}
	}

	@Test
	void loadPaymentSavesTheMatchOfAnIcbcCardPaymentToItsApplication(@TempDir Path own) throws Exception {
		TestStore.home(own);
		try {
			manit.Record hd = new manit.Record();
			hd.setLayout(utility.adc.Payment.getHeader("070", "1"));
			hd.setBuffer();
			hd.set("EFF-DATE", "15122026");
			TestStore.empty("billpayment@adc", "billid@adc", "prepaidcredit@adc");
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=UI000070", "idNo=3100000000070");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000070", "planCode=ML21", "caseOwnerBranch=896", "payDate=00000000",
					"policyNo=00000000", "applicationStatus=N");
			utility.cfile.XTempList rows = new utility.cfile.XTempList(CFile.opens("billpayment@adc").layout());
			rows.initRecord();
			for (String kv : new String[] {"bankCode=070", "payDate=25691215", "txCode=CRC", "reference1=ML21", "cardNo=3100000000070",
					"policyName=ABCDEFGHIJKLM123", "amount=1800", "matched=N"})
				rows.set(kv.split("=")[0], kv.split("=")[1]);
			rows.insert();
			Result r = RteHost.run("rte.bl.adc.RteLoadPayment", new Object[] {"896", "070", hd.getBytes(), rows, "false"});
			assertEquals(0, r.status(), String.valueOf(r.value()));
			Mrecord b = at("billpayment@adc", "070000000000001");
			assertEquals("Y UI000070", b.get("matched") + " " + b.get("tempPolicyNo"));
		} finally {
			TestStore.home(home);
		}
	}
}
