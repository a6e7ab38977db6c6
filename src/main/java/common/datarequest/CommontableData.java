package common.datarequest;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of the shared tables (commontable database), each in the order of the key it walks. */
public class CommontableData extends Select {

	public CommontableData() {
		super("commontable");
	}

	/** The TL branch of the code (brafile@commontable: branch, branchName, opened). */
	public XTempList getBrafileByBranch(String branch) throws Exception {
		return equal("brafile", 0, "branch", branch);
	}
}
