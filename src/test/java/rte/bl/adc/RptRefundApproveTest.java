package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.Masic;
import utility.cfile.TestStore;

/** The list of the refunds approved on a day, one row a refund with the payment it returns and the bank branch that took it. */
@ExtendWith(TestStore.Home.class)
class RptRefundApproveTest {
	@Test
	void refundOfABillPaymentOfAPastMonthGivesTheBranchThatTookTheBillPayment() throws Exception {
		// a bill payment and a pay-in of the bank under the same number; the refund returns the bill payment
		TestStore.put("refund@adc", "bankCode=025", "refundType=G", "referenceNo=B000000000071", "sequence=1", "approveDate=25670205",
				"refundDate=00000000", "refundAmount=700");
		TestStore.put("billpayment@adc", "bankCode=025", "transID=000000000071", "branchCode=101", "reference1=GA01", "payDate=25670201");
		TestStore.put("payin@adc", "bankCode=025", "transID=000000000071", "branchTL=805", "payDate=25670202");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=101", "bankBranchName=Silom");
		// the sales structure of today only: none was kept for the month of the approval
		TestStore.empty("prepaid@adc", "daily256702@cunderwrite", "refuse@cunderwrite", "fee@adc", "nbapplication@cbranch",
				"nbrider@cbranch", "scperson@salesco", "scstruct@salesco", "scbranch@salesco");
		RptRefundApprove rpt = new RptRefundApprove();
		rpt.searchRefundApprove("025", "25670205", "0");
		try {
			assertTrue(rpt.tmpFile.first());
			assertEquals("GA01|25670201|101|Silom", rpt.tmpFile.get("planCode") + "|" + rpt.tmpFile.get("payDate") + "|"
					+ rpt.tmpFile.get("bankBranchCode") + "|" + rpt.tmpFile.get("bankBranchName").trim());
		} finally {
			Masic.purge(rpt.tmpFile.name());
			Masic.remove(rpt.tmpFile.name());
		}
	}

	@Test
	void cancelRefundOfAnApprovedCancellationGetsStatusCodeA4() throws Exception {
		TestStore.put("refund@adc", "bankCode=022", "refundType=C", "referenceNo=C1234567", "sequence=1", "approveDate=25670205",
				"refundDate=00000000", "refundAmount=700");
		TestStore.put("refuse@cunderwrite", "refuseId=1234567", "referenceNo=P0000001", "planCode=CI01", "unitCode=02200101",
				"status=*");
		TestStore.empty("billpayment@adc", "payin@adc", "prepaid@adc", "bankbranch@adc", "daily256702@cunderwrite", "fee@adc",
				"nbapplication@cbranch", "nbrider@cbranch", "scperson@salesco", "scstruct@salesco", "scbranch@salesco");
		RptRefundApprove rpt = new RptRefundApprove();
		rpt.searchRefundApprove("022", "25670205", "0");
		try {
			assertTrue(rpt.tmpFile.first());
			assertEquals("1234567|R|A4", rpt.tmpFile.get("rejectNo") + "|" + rpt.tmpFile.get("status") + "|"
					+ rpt.tmpFile.get("statusCode"));
		} finally {
			Masic.purge(rpt.tmpFile.name());
			Masic.remove(rpt.tmpFile.name());
		}
	}
}
