package rte.bl.underwrite.datarequest.external;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of name@mstperson, each in the order of the key it walks. */
public class SelectNameMstperson extends Select {

	public SelectNameMstperson() {
		super("mstperson");
	}

	/** The names of a person. */
	public XTempList selectByPersonID(String personID) throws Exception {
		return equal("name", 1, "personID", personID);
	}

	/** The names whose last name is the value, by first name. */
	public XTempList selectByLastName(String lastName) throws Exception {
		return equal("name", 3, "lastName", lastName);
	}

	/** The names whose last name starts with the value, by last and first name. */
	public XTempList selectStartWithLastName(String lastName) throws Exception {
		return startsWith("name", 3, "lastName", lastName);
	}
}
