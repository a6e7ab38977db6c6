package utility.adc.excel;

import java.util.List;

/** The underwriting result listing of IBANK. */
public class DrawReportTLPUnwIbank extends DrawReportTLPUnwBase {
	public DrawReportTLPUnwIbank(List<?> rows) throws Exception {
		super(rows, "IBANK", "", STD);
	}
}
