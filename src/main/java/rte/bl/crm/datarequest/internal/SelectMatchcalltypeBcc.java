package rte.bl.crm.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of matchcalltype@bcc, each in the order of the key it walks. */
public class SelectMatchcalltypeBcc extends Select {

	public SelectMatchcalltypeBcc() {
		super("bcc");
	}

	/** The new code of an old call type of the type ("O" outbound, "I" inbound). */
	public XTempList selectByCallTypeOld(String type, String callTypeOld) throws Exception {
		return equal("matchcalltype", 0, "type", type, "calltype1Old", callTypeOld);
	}
}
