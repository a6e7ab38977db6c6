package utility.adc.excel;

import java.util.List;

/** The underwriting result listing of Phithan (the flag is the caller's xls choice: the listing is .xls). */
public class DrawReportTLPUnwPhithan extends DrawReportTLPUnwBase {
	public DrawReportTLPUnwPhithan(List<?> rows, boolean xls) throws Exception {
		super(rows, "PHITHAN", "", STD_TEL);
	}
}
