package layout.service;

import layout.bean.BeanRecord;
import utility.cfile.RRecord;

/**
 * A deposit transaction of a policy (the files svdp + yyyymmdd): the amount paid out of the
 * deposit and its interest.
 * The search services of the service system hand these records on as their bytes (setRecord);
 * the layout is the svdp######## entry of masic/srvservice.schema.
 */
public class Rsvdpyyyymmdd extends RRecord {

	public void defineLayout() {
		fields(BeanRecord.layout("svdp00000000@srvservice"));
	}

	/** Loads the record from its bytes. */
	public void setRecord(byte[] bytes) {
		putBytes(bytes);
	}
}
