package utility.cfile;

import manit.Layout;
import manit.Record;

/**
 * A record whose layout a subclass gives in defineLayout(), one field(...) a field, in record
 * order, or a whole layout with fields(...) (a schema entry's, from layout.bean.BeanRecord.layout).
 * The record starts blank. Callers may call defineLayout() again on a made record: a
 * field it names again as it already is leaves the record as it was.
 */
public abstract class RRecord extends Record {
	private Layout defining;

	protected RRecord() {
		defining = new Layout();
		defineLayout();
		setLayout(defining);
		defining = null;
		setBuffer();
	}

	/** Lists the fields with field(...). */
	public abstract void defineLayout();

	/** A field: name, type ('T' text, 'N' number, ...) and width. */
	protected void field(String name, char type, int width) {
		field(name, type, width, 0);
	}

	/** Each field of l, in its order. */
	protected void fields(Layout l) {
		for (String f : l.fieldName())
			field(f, l.type(f), l.length(f), l.scale(f));
	}

	/** A number field with decimals. */
	protected void field(String name, char type, int width, int decimals) {
		if (defining == null) {
			Layout l = layout();
			if (l != null && java.util.Arrays.asList(l.fieldName()).contains(name) && l.type(name) == type
					&& l.length(name) == width && l.scale(name) == decimals)
				return;
			throw new IllegalStateException("field(" + name + ") outside defineLayout");
		}
		defining.field(name, type, width, decimals);
	}
}
