package utility.adc.excel.reconcile;

import java.util.List;

import utility.adc.excel.DrawListReport;

/** The zero-installment reconcile of a partner: the paid cases of SearchZeroInstallment and whether each was matched. */
public class DrawZeroInstallment extends DrawListReport {
	static final String[] HEADS = { "Region", "Branch Code", "Policy No", "Plan", "Insured First Name",
			"Insured Last Name", "Amount", "Pay Date", "Matched Date", "Matched" };

	public DrawZeroInstallment() throws Exception {
		super();
	}

	public void generateBilling(String branchTL, String bankCode, String startDate, String endDate, List<String[]> rows,
			String file) throws Exception {
		write(file, "ZeroInstallment", "Zero Installment " + bankCode + " (" + branchTL + ") " + startDate + " - " + endDate,
				HEADS, null, rows);
	}
}
