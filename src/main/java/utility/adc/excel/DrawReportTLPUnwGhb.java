package utility.adc.excel;

import java.util.List;

/** The underwriting result listing of GHB. */
public class DrawReportTLPUnwGhb extends DrawReportTLPUnwBase {
	public DrawReportTLPUnwGhb(List<?> rows) throws Exception {
		super(rows, "GHB", "", STD);
	}
}
