package com.aspose.cells;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFChart;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFPivotTable;
import org.apache.poi.xssf.usermodel.XSSFSheet;

/**
 * Stand-in for the spreadsheet library's worksheet (the library is not served here): one Apache
 * POI sheet. Pivot tables and charts are read from .xlsx sheets only; Apache POI reads neither
 * from an .xls sheet, so there those lists are empty.
 */
public class Worksheet {
	private final Sheet sheet;
	private final PageSetup pageSetup;

	Worksheet(Sheet sheet) {
		this.sheet = sheet;
		this.pageSetup = new PageSetup(sheet);
	}

	Sheet getSheet() {
		return sheet;
	}

	public PageSetup getPageSetup() {
		return pageSetup;
	}

	public Cells getCells() {
		return new Cells(sheet);
	}

	/** Fits the width of every used column to its content. */
	public void autoFitColumns() {
		int columns = 0;
		for (Row row : sheet)
			columns = Math.max(columns, row.getLastCellNum());
		for (int c = 0; c < columns; c++)
			sheet.autoSizeColumn(c);
	}

	public Items<PivotTable> getPivotTables() {
		List<PivotTable> list = new ArrayList<PivotTable>();
		if (sheet instanceof XSSFSheet)
			for (XSSFPivotTable pt : ((XSSFSheet) sheet).getPivotTables())
				list.add(new PivotTable(pt));
		return new Items<PivotTable>(list);
	}

	public Items<Chart> getCharts() {
		List<Chart> list = new ArrayList<Chart>();
		if (sheet instanceof XSSFSheet) {
			XSSFDrawing drawing = ((XSSFSheet) sheet).getDrawingPatriarch();
			if (drawing != null)
				for (XSSFChart chart : drawing.getCharts())
					list.add(new Chart(chart));
		}
		return new Items<Chart>(list);
	}
}
