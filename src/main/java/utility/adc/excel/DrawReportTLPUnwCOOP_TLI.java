package utility.adc.excel;

import java.util.List;

/** The underwriting result listing of COOP_TLI. */
public class DrawReportTLPUnwCOOP_TLI extends DrawReportTLPUnwBase {
	public DrawReportTLPUnwCOOP_TLI(List<?> rows) throws Exception {
		super(rows, "COOP_TLI", "", COOP_TLI);
	}
}
