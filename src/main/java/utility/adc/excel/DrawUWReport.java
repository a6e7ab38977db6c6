package utility.adc.excel;

import java.util.List;

import utility.support.DateInfo;

/** The underwriting report of a hire-purchase partner (BAF, ORICO, WLC): the 78 columns of its search rows. */
public class DrawUWReport extends DrawListReport {
	static final String[] FIELDS = { "partnerName", "dataDate", "rpNo", "planCode", "planName", "proTypeCode", "title",
			"firstName", "lastName", "birthDate", "gender", "age", "idNo", "nationality", "addrCus", "addr1", "addr2",
			"addr3", "province", "zipCode", "telCus", "homePhone", "officePhone", "occupation", "totalPrem", "sumAssure",
			"ia", "iaSp", "insureTerm", "loanTerm", "tempNo", "policyNo", "effectiveDate", "status", "statusDate",
			"reqDate", "receiveDate", "submitAppDate", "issueDate", "loanNo", "notiDate", "loanApproveDate", "loanAmt",
			"paymentType", "paymentDate", "dealerName", "branchCode", "branchName", "saleID", "saleName", "appType",
			"loanType", "assetCon", "acceptPolicyBy", "byUnw", "unwName", "cusNameBen2", "cusRelate2", "perRelate2",
			"cusNameBen3", "cusRelate3", "perRelate3", "cusNameBen4", "cusRelate4", "perRelate4", "importDate",
			"dmReceiveDate", "terminDate", "premHP", "premCP", "prem2", "dayAmt", "confirmLetterStat", "collectDate",
			"detailMemo", "memoStartDate", "memoEndDate", "firstDueDate" };

	public DrawUWReport(List<?> rows, String bankCode) throws Exception {
		super();
		write(tmpFile("UWReport_" + bankCode, DateInfo.sysDate(), "xls"), bankCode, "Underwriting Report " + bankCode,
				headings(FIELDS), null, rows);
	}
}
