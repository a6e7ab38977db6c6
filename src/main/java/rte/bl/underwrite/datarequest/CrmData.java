package rte.bl.underwrite.datarequest;

import rte.bl.crm.datarequest.internal.SelectMailsubjectBcc;
import utility.cfile.XTempList;

/** Selects of the call-centre (crm) files for the underwriting side. */
public class CrmData {

	/** Every mail subject of the call centre, in the order of mailsubject@bcc's key. */
	public XTempList selectMailsubjectByAll() throws Exception {
		return new SelectMailsubjectBcc().selectAll();
	}
}
