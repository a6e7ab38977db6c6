package utility.adc;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Keeps a list of rows in order while it is filled.
 */
public class InsertToCollection {

	/**
	 * Inserts the row after every row whose key (the values of the key fields, joined) is not
	 * greater than its own, so the list stays in key order and rows of one key stay in the order
	 * they came.
	 */
	public static void insert(Vector<Hashtable<String, String>> list, Hashtable<String, String> row, String[] keyFields) {
		String key = key(row, keyFields);
		int i = list.size();
		while (i > 0 && key(list.get(i - 1), keyFields).compareTo(key) > 0)
			i--;
		list.add(i, row);
	}

	private static String key(Hashtable<String, String> row, String[] keyFields) {
		StringBuilder k = new StringBuilder();
		for (String f : keyFields) {
			String v = row.get(f);
			k.append(v == null ? "" : v).append('\u0000');
		}
		return k.toString();
	}
}
