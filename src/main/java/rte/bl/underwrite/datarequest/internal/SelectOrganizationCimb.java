package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of organization@cimb, each in the order of the key it walks. */
public class SelectOrganizationCimb extends Select {

	public SelectOrganizationCimb() {
		super("cimb");
	}

	public XTempList selectByBranchCode(String branchCode) throws Exception {
		return equal("organization", 3, "branchCode", branchCode);
	}

	/** The sections of a type and level, in section code order. */
	public XTempList selectBySectionCode(String sectionType, String sectionLevel) throws Exception {
		return equal("organization", 1, "sectionType", sectionType, "sectionLevel", sectionLevel);
	}

	/** The sections under a section. */
	public XTempList selectBySuperSection(String superSection) throws Exception {
		return equal("organization", 2, "superSection", superSection);
	}
}
