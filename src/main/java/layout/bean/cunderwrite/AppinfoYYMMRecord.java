package layout.bean.cunderwrite;

import layout.bean.BeanRecord;
import manit.Record;

/**
 * A record of the files appinfo + yymm of cunderwrite (appinfo5501@cunderwrite, ...) (layout in
 * masic/cunderwrite.schema), and its copies to and from AppinfoYYMMBean.
 */
public class AppinfoYYMMRecord extends BeanRecord {

	public AppinfoYYMMRecord() {
		super("appinfo0000@cunderwrite");
	}

	public static AppinfoYYMMRecord getRecord(AppinfoYYMMBean bean) {
		return fill(new AppinfoYYMMRecord(), bean);
	}

	public static AppinfoYYMMBean getAppinfoYYMMBean(Record record) {
		return copy(record, new AppinfoYYMMBean());
	}
}
