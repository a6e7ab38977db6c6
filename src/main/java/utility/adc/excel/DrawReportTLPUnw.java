package utility.adc.excel;

import java.util.List;

/**
 * The underwriting result listing of the banks served by the general search tasks. Their rows
 * come in two shapes: the loan partners' (STD) and the banks' (BANK); the longer rows take BANK.
 * A plan, when given, is added to the file name.
 */
public class DrawReportTLPUnw extends DrawReportTLPUnwBase {
	public DrawReportTLPUnw(List<?> rows, String bankCode, String plan, boolean xls) throws Exception {
		super(rows, bankCode, plan == null || plan.trim().length() == 0 ? "" : "_" + plan.trim(), shape(rows));
	}

	private static String[] shape(List<?> rows) {
		for (Object r : rows)
			if (r instanceof String[] && ((String[]) r).length > STD.length)
				return BANK;
		return STD;
	}
}
