package layout.service;

import layout.bean.BeanRecord;
import utility.cfile.RRecord;

/**
 * A deposit-premium transaction of a policy (the files svdepm + yyyymmdd): the premium taken
 * from the deposit and its interest.
 * The search services of the service system hand these records on as their bytes (setRecord);
 * the layout is the svdepm######## entry of masic/srvservice.schema.
 */
public class Rsvdepmyyyymmdd extends RRecord {

	public void defineLayout() {
		fields(BeanRecord.layout("svdepm00000000@srvservice"));
	}

	/** Loads the record from its bytes. */
	public void setRecord(byte[] bytes) {
		putBytes(bytes);
	}
}
