package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of movesale@adc (layout in masic/adc.schema), and its copies to and from MovesaleBean. */
public class MovesaleRecord extends BeanRecord {

	public MovesaleRecord() {
		super("movesale@adc");
	}

	public static MovesaleRecord getRecord(MovesaleBean bean) {
		return fill(new MovesaleRecord(), bean);
	}

	public static MovesaleBean getMovesaleBean(Record record) {
		return copy(record, new MovesaleBean());
	}
}
