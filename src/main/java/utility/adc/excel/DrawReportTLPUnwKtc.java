package utility.adc.excel;

import java.io.File;
import java.util.List;

/**
 * The underwriting result listing of KTC. The search splits the PA90 cases into parts; part n
 * (from 1) is saved with "_PA90_n" in its name, part 0 is the listing of the other cases.
 */
public class DrawReportTLPUnwKtc extends DrawReportTLPUnwBase {
	public DrawReportTLPUnwKtc(List<?> rows, int part) throws Exception {
		super(rows, "KTC", part == 0 ? "" : "_PA90_" + part, TMK);
	}

	/** The bare name: the search hands the names on and the mail job reads the files from /tmp. */
	@Override
	public String getFileName() {
		return new File(getSavePath()).getName();
	}
}
