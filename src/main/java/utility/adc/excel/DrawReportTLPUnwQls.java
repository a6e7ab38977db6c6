package utility.adc.excel;

import java.util.List;

/** The underwriting result listing of QLS. */
public class DrawReportTLPUnwQls extends DrawReportTLPUnwBase {
	public DrawReportTLPUnwQls(List<?> rows) throws Exception {
		super(rows, "QLS", "", STD_TEL);
	}
}
