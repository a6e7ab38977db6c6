package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of documentControl@adc (layout in masic/adc.schema), and its copies to and from DocumentControlBean. */
public class DocumentControlRecord extends BeanRecord {

	public DocumentControlRecord() {
		super("documentControl@adc");
	}

	public static DocumentControlRecord getRecord(DocumentControlBean bean) {
		return fill(new DocumentControlRecord(), bean);
	}

	public static DocumentControlBean getDocumentControlBean(Record record) {
		return copy(record, new DocumentControlBean());
	}
}
