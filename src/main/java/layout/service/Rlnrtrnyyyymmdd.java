package layout.service;

import layout.bean.BeanRecord;
import utility.cfile.RRecord;

/**
 * A loan transaction of a policy (the files lnrtrn + yyyymmdd): the loan amount and its
 * interest.
 * The search services of the service system hand these records on as their bytes (setRecord);
 * the layout is the lnrtrn######## entry of masic/srvservice.schema.
 */
public class Rlnrtrnyyyymmdd extends RRecord {

	public void defineLayout() {
		fields(BeanRecord.layout("lnrtrn00000000@srvservice"));
	}

	/** Loads the record from its bytes. */
	public void setRecord(byte[] bytes) {
		putBytes(bytes);
	}
}
