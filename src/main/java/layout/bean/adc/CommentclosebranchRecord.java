package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of commentclosebranch@adc (layout in masic/adc.schema), and its copies to and from CommentclosebranchBean. */
public class CommentclosebranchRecord extends BeanRecord {

	public CommentclosebranchRecord() {
		super("commentclosebranch@adc");
	}

	public static CommentclosebranchRecord getRecord(CommentclosebranchBean bean) {
		return fill(new CommentclosebranchRecord(), bean);
	}

	public static CommentclosebranchBean getCommentclosebranchBean(Record record) {
		return copy(record, new CommentclosebranchBean());
	}
}
