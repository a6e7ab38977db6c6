package com.aspose.cells;

import org.apache.poi.ss.usermodel.Sheet;

/**
 * Stand-in for the spreadsheet library's page setup of a sheet (the library is not served here).
 * Margins (in inches) and zoom go to the Apache POI sheet's print setup; the print area is kept
 * here for SheetRender, as a range such as "B1:P40" (a row 0, as in "A0:AW15", means row 1).
 */
public class PageSetup {
	private final Sheet sheet;
	private String printArea;

	PageSetup(Sheet sheet) {
		this.sheet = sheet;
	}

	public void setPrintArea(String printArea) {
		this.printArea = printArea;
	}

	String getPrintArea() {
		return printArea;
	}

	public void setLeftMargin(double inches) {
		sheet.setMargin(Sheet.LeftMargin, inches);
	}

	public void setRightMargin(double inches) {
		sheet.setMargin(Sheet.RightMargin, inches);
	}

	public void setTopMargin(double inches) {
		sheet.setMargin(Sheet.TopMargin, inches);
	}

	public void setBottomMargin(double inches) {
		sheet.setMargin(Sheet.BottomMargin, inches);
	}

	/** Zoom in percent. */
	public void setZoom(int percent) {
		sheet.getPrintSetup().setScale((short) percent);
	}

	public int getZoom() {
		return sheet.getPrintSetup().getScale();
	}

	/** The print resolution the sheet's print setup holds, in dots per inch. */
	public int getPrintQuality() {
		return sheet.getPrintSetup().getHResolution();
	}
}
