package utility.adc.excel;

import java.util.List;

/** The underwriting result listing of AEON_POS. */
public class DrawReportTLPUnwAeonPos extends DrawReportTLPUnwBase {
	public DrawReportTLPUnwAeonPos(List<?> rows) throws Exception {
		super(rows, "AEON_POS", "", TMK);
	}
}
