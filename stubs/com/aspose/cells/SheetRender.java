package com.aspose.cells;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellReference;

/**
 * Stand-in for the spreadsheet library's sheet renderer (the library is not served here).
 * Rendering is a plain stand-in: the page is a blank (white) image in the asked format, sized as
 * the print area (or the used range when none is set) would print, at the options' resolution
 * with the sheet's margins and zoom. The whole area is one page, page 0.
 */
public class SheetRender {
	private static final Pattern CELL = Pattern.compile("\\$?([A-Za-z]{1,3})\\$?(\\d+)");

	private final Worksheet worksheet;
	private final ImageOrPrintOptions options;

	public SheetRender(Worksheet worksheet, ImageOrPrintOptions options) {
		this.worksheet = worksheet;
		this.options = options;
	}

	public void toImage(int pageIndex, String path) throws IOException {
		if (pageIndex != 0)
			throw new IndexOutOfBoundsException("page " + pageIndex + " (the sheet renders as page 0 only)");
		Sheet sheet = worksheet.getSheet();
		int[] area = area(sheet, worksheet.getPageSetup().getPrintArea());
		double widthPx = 0;
		for (int c = area[1]; c <= area[3]; c++)
			widthPx += sheet.isColumnHidden(c) ? 0 : sheet.getColumnWidthInPixels(c);
		double heightPt = 0;
		for (int r = area[0]; r <= area[2]; r++) {
			Row row = sheet.getRow(r);
			heightPt += row == null ? sheet.getDefaultRowHeightInPoints()
					: row.getZeroHeight() ? 0 : row.getHeightInPoints();
		}
		double zoom = sheet.getPrintSetup().getScale() / 100.0;
		int h = options.getHorizontalResolution(), v = options.getVerticalResolution();
		int width = (int) Math.round(widthPx / 96 * h * zoom
				+ (sheet.getMargin(Sheet.LeftMargin) + sheet.getMargin(Sheet.RightMargin)) * h);
		int height = (int) Math.round(heightPt / 72 * v * zoom
				+ (sheet.getMargin(Sheet.TopMargin) + sheet.getMargin(Sheet.BottomMargin)) * v);
		OutputStream out = new FileOutputStream(path);
		try {
			writeBlank(width, height, options, out);
		} finally {
			out.close();
		}
	}

	/** {first row, first column, last row, last column}, zero-based, of the print area. */
	private static int[] area(Sheet sheet, String printArea) {
		int[] a = null;
		Matcher m = CELL.matcher(printArea == null ? "" : printArea.replaceAll("^.*!", ""));
		while (m.find()) {
			int col = CellReference.convertColStringToIndex(m.group(1));
			int row = Math.max(Integer.parseInt(m.group(2)) - 1, 0);
			if (a == null)
				a = new int[] { row, col, row, col };
			a[0] = Math.min(a[0], row);
			a[1] = Math.min(a[1], col);
			a[2] = Math.max(a[2], row);
			a[3] = Math.max(a[3], col);
		}
		if (a != null)
			return a;
		int lastCol = 0;
		for (Row row : sheet)
			lastCol = Math.max(lastCol, row.getLastCellNum() - 1);
		return new int[] { Math.max(sheet.getFirstRowNum(), 0), 0, Math.max(sheet.getLastRowNum(), 0), lastCol };
	}

	static void writeBlank(int width, int height, ImageOrPrintOptions options, OutputStream out)
			throws IOException {
		BufferedImage img = new BufferedImage(Math.max(width, 1), Math.max(height, 1), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		g.dispose();
		String format = options.getImageFormat().getName();
		if (!ImageIO.write(img, format, out))
			throw new IOException("no image writer for " + format);
	}
}
