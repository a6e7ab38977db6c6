package utility.adc;

import java.util.Collections;
import java.util.Vector;

/**
 * Sorts a list of String[] rows.
 */
public class SortCollection {

	/** Sorts the rows by the columns given, the first column first, as text; equal rows keep their order. */
	public static void sort(Vector<String[]> rows, final int[] columns) {
		Collections.sort(rows, (a, b) -> {
			for (int c : columns) {
				int d = a[c].compareTo(b[c]);
				if (d != 0)
					return d;
			}
			return 0;
		});
	}
}
