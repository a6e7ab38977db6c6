package utility.cfile;

import manit.Layout;
import manit.Record;

/**
 * A temp file for a task's own working rows: give the keys (setNoOfKey, setKey), then fill it
 * (newRecord or initRecord, set, add) and read it back along any key (changeKey). The file is
 * made in the store's "temp" database on first use, and is removed when the program ends.
 */
public class TempFile extends TempMasic {
	static final String DB = "temp";

	/** Text fields of these names and widths. */
	public TempFile(String[] fields, int[] lengths) {
		super(layout(fields, null, lengths));
	}

	/** The layout of rec. */
	public TempFile(Record rec) {
		super(rec.layout());
	}

	public TempFile(Layout layout) {
		super(layout);
	}

	/** Makes the file when it is first used. */
	private TempFile made() {
		if (!built())
			buildTemp(DB);
		return this;
	}

	/**
	 * A new record buffer: text blank, a date (text of eight named for a date) all zeros, as the
	 * callers test and format an unset date (as BF.initRecord).
	 */
	public void newRecord() {
		set(' ');
		Layout l = layout();
		for (String f : l.fieldName())
			if (l.type(f) == 'T' && l.length(f) == 8 && f.toLowerCase().indexOf("date") >= 0)
				set(f, "00000000");
	}

	/** Fills the record buffer with one character ('0' zeroes it, ' ' blanks it). */
	public void initRecord(char fill) {
		set(fill);
	}

	/** Stores the record buffer as a new record. */
	public boolean add() {
		return insert();
	}

	/** Stores a copy of rec (field by field by name when the layouts differ). */
	public boolean insertRecord(Record rec) {
		return insert(rec);
	}

	/** The record buffer as a detached copy. */
	public Record tempRecord() {
		return copy();
	}

	/** Walks and searches along key k from now on. */
	public boolean changeKey(int k) {
		return start(k);
	}

	/** Deletes every record; the keys stay. */
	public void removeAllData() {
		if (!built())
			return;
		for (boolean ok = first(); ok; ok = first())
			delete();
	}

	@Override
	public boolean insert() {
		return made() == this && super.insert();
	}

	@Override
	public boolean start(int key) {
		return made() == this && super.start(key);
	}

	@Override
	public boolean first() {
		return made() == this && super.first();
	}

	@Override
	public boolean last() {
		return made() == this && super.last();
	}

	@Override
	public boolean equal(String value) {
		return made() == this && super.equal(value);
	}

	@Override
	public boolean great(String value) {
		return made() == this && super.great(value);
	}

	@Override
	public boolean equalGreat(String value) {
		return made() == this && super.equalGreat(value);
	}

	@Override
	public boolean equalLess(String value) {
		return made() == this && super.equalLess(value);
	}
}
