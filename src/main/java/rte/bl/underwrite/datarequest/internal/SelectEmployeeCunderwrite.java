package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.search.ByKey;
import rte.bl.dataaccess.search.Where;
import rte.bl.dataaccess.selector.Select;
import rte.bl.dataaccess.selector.SelectorOneTable;
import utility.cfile.XTempList;

/** Selects of employee@cunderwrite, each in the order of the key it walks. */
public class SelectEmployeeCunderwrite extends Select {

	public SelectEmployeeCunderwrite() {
		super("cunderwrite");
	}

	public XTempList selectBySection(String section) throws Exception {
		return equal("employee", 1, "section", section);
	}

	/** The staff from one section, position and level to another (key 1, both ends included). */
	public XTempList selectBetweenSectionPositionLevel(String fromSection, String fromPosition,
			String fromLevel, String toSection,
			String toPosition, String toLevel) throws Exception {
		ByKey from = new ByKey(1, "section", fromSection, "position", fromPosition, "level", fromLevel);
		ByKey to = new ByKey(1, "section", toSection, "position", toPosition, "level", toLevel);
		return new SelectorOneTable("employee", "cunderwrite", new Where(from, to)).select();
	}
}
