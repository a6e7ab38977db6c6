package utility.adc.excel;

import java.util.List;

/** The underwriting result listing of BAAC. */
public class DrawReportTLPUnwBaac extends DrawReportTLPUnwBase {
	public DrawReportTLPUnwBaac(List<?> rows) throws Exception {
		super(rows, "BAAC", "", STD);
	}
}
