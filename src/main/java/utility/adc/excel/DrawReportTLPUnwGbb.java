package utility.adc.excel;

import java.util.List;

/** The underwriting result listing of GBB. */
public class DrawReportTLPUnwGbb extends DrawReportTLPUnwBase {
	public DrawReportTLPUnwGbb(List<?> rows) throws Exception {
		super(rows, "GBB", "", STD);
	}
}
