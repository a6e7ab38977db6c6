package utility.adc.excel;

import java.util.List;

/** The underwriting result listing of RTN. */
public class DrawReportTLPUnwRtn extends DrawReportTLPUnwBase {
	public DrawReportTLPUnwRtn(List<?> rows) throws Exception {
		super(rows, "RTN", "", STD_TEL);
	}
}
