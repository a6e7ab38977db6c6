package utility.adc.excel;

import java.util.List;

/** The underwriting result listing of ISUZU. */
public class DrawReportTLPUnwIsuzu extends DrawReportTLPUnwBase {
	public DrawReportTLPUnwIsuzu(List<?> rows) throws Exception {
		super(rows, "ISUZU", "", ISUZU);
	}
}
