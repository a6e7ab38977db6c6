package rte.bl.dataaccess.search;

import rte.bl.dataaccess.PrimaryKey;

/**
 * A key to search a file by (key number and values of its leading segments); see PrimaryKey.
 */
public class ByKey extends PrimaryKey {

	public ByKey() {
	}

	/** A key on key number keyNumber, from field/value pairs in segment order. */
	public ByKey(int keyNumber, String... fieldValues) {
		super(keyNumber, fieldValues);
	}
}
