package utility.adc.excel;

import java.util.List;

/** The underwriting result listing of SGC. */
public class DrawReportTLPUnwSgc extends DrawReportTLPUnwBase {
	public DrawReportTLPUnwSgc(List<?> rows) throws Exception {
		super(rows, "SGC", "", SGC);
	}
}
