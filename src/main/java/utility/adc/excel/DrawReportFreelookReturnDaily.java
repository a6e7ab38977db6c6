package utility.adc.excel;

import java.util.List;

import utility.support.DateInfo;

/** The policies returned in the free-look period: policy, customer, free-look date and the date head office received it. */
public class DrawReportFreelookReturnDaily extends DrawListReport {
	static final String[] HEADS = { "Policy No", "Customer ID", "Freelook Date", "HO Receive Date" };

	public DrawReportFreelookReturnDaily(List<?> rows) throws Exception {
		super();
		write(tmpFile("FreelookReturn", DateInfo.sysDate(), "xls"), "Freelook", "Freelook Return", HEADS, null, rows);
	}
}
