package utility.adc.excel;

import java.util.List;

/** The underwriting result listing of AEON. */
public class DrawReportTLPUnwAeon extends DrawReportTLPUnwBase {
	public DrawReportTLPUnwAeon(List<?> rows) throws Exception {
		super(rows, "AEON", "", TMK);
	}
}
