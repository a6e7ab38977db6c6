package com.aspose.cells;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the spreadsheet library's indexed collections (the library is not served here):
 * the worksheets of a workbook, and the pivot tables, pivot data fields and charts of a sheet.
 */
public class Items<T> {
	private final List<T> items;

	Items(List<T> items) {
		this.items = new ArrayList<T>(items);
	}

	public int getCount() {
		return items.size();
	}

	public T get(int index) {
		return items.get(index);
	}
}
