package layout.master;

import java.util.Vector;

import layout.bean.BeanRecord;
import manit.Record;
import utility.cfile.RRecord;

/**
 * The record of a policy master file of mstpolicy (ordmast, indmast, whlmast), laid out as
 * masic/mstpolicy.schema gives it: defineLayout copies that entry's fields, so the two cannot
 * differ. The policy searches hand masters on as the bytes of such records.
 */
public abstract class Rmast extends RRecord {

	/** The master file ("ordmast@mstpolicy"). */
	protected abstract String file();

	public void defineLayout() {
		fields(BeanRecord.layout(file()));
	}

	/** A record of this layout for each element of v (the bytes of a master record), in order. */
	public Vector setRecord(Vector v) {
		Vector<Record> out = new Vector<Record>();
		for (Object o : v) {
			Record r = copy();
			r.putBytes((byte[]) o);
			out.add(r);
		}
		return out;
	}
}
