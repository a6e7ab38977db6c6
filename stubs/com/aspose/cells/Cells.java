package com.aspose.cells;

import org.apache.poi.ss.usermodel.Sheet;

/**
 * Stand-in for the spreadsheet library's cell area of a sheet (the library is not served here):
 * column grouping and visibility, handed on to the Apache POI sheet. Widths are in characters.
 */
public class Cells {
	private final Sheet sheet;

	Cells(Sheet sheet) {
		this.sheet = sheet;
	}

	/** Index of the last row that holds data, -1 where the sheet has none. */
	public int getMaxDataRow() {
		return sheet.getPhysicalNumberOfRows() == 0 ? -1 : sheet.getLastRowNum();
	}

	public void ungroupColumns(int firstColumn, int lastColumn) {
		sheet.ungroupColumn(firstColumn, lastColumn);
	}

	public void unhideColumn(int column, double width) {
		sheet.setColumnHidden(column, false);
		sheet.setColumnWidth(column, (int) Math.round(width * 256));
	}
}
