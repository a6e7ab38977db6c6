package layout.service;

import layout.bean.BeanRecord;
import utility.cfile.RRecord;

/**
 * A surrender transaction of a policy (the files srtran + yyyymmdd): the surrender amount and
 * the interest on its premiums.
 * The search services of the service system hand these records on as their bytes (setRecord);
 * the layout is the srtran######## entry of masic/srvservice.schema.
 */
public class Rsrtranyyyymmdd extends RRecord {

	public void defineLayout() {
		fields(BeanRecord.layout("srtran00000000@srvservice"));
	}

	/** Loads the record from its bytes. */
	public void setRecord(byte[] bytes) {
		putBytes(bytes);
	}
}
