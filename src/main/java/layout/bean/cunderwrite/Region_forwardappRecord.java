package layout.bean.cunderwrite;

import layout.bean.BeanRecord;
import manit.Record;

/**
 * A record of region_forwardapp@cunderwrite (layout in masic/cunderwrite.schema), and its copies
 * to and from Region_forwardappBean.
 */
public class Region_forwardappRecord extends BeanRecord {

	public Region_forwardappRecord() {
		super("region_forwardapp@cunderwrite");
	}

	public static Region_forwardappRecord getRecord(Region_forwardappBean bean) {
		return fill(new Region_forwardappRecord(), bean);
	}

	public static Region_forwardappBean getRegion_forwardappBean(Record record) {
		return copy(record, new Region_forwardappBean());
	}
}
