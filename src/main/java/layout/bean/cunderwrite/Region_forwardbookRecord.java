package layout.bean.cunderwrite;

import layout.bean.BeanRecord;
import manit.Record;

/**
 * A record of region_forwardbook@cunderwrite (layout in masic/cunderwrite.schema), and its copies
 * to and from Region_forwardbookBean.
 */
public class Region_forwardbookRecord extends BeanRecord {

	public Region_forwardbookRecord() {
		super("region_forwardbook@cunderwrite");
	}

	public static Region_forwardbookRecord getRecord(Region_forwardbookBean bean) {
		return fill(new Region_forwardbookRecord(), bean);
	}

	public static Region_forwardbookBean getRegion_forwardbookBean(Record record) {
		return copy(record, new Region_forwardbookBean());
	}
}
