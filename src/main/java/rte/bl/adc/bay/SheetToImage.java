/*
 * Opens a workbook, recalculates formulas, and refreshes every pivot table on one sheet after
 * adding a data field to each. It saves that state to a fixed /tmp path, then unhides columns,
 * sets the print area and margins, and renders the sheet as one PNG at outputPath. All the work
 * runs in the constructor, which main calls with eight arguments.
 */
package rte.bl.adc.bay;

import com.aspose.cells.Cells;
import com.aspose.cells.ImageFormat;
import com.aspose.cells.ImageOrPrintOptions;
import com.aspose.cells.PageSetup;
import com.aspose.cells.PivotTable;
import com.aspose.cells.SheetRender;
import com.aspose.cells.Workbook;
import com.aspose.cells.Worksheet;

public class SheetToImage {
	String picName;

	public SheetToImage(String path, String pageIndex, String printArea,
			String outputPath, String range, String extra1,
			String extra2, String extra3) throws Exception {

		// Open existing XLSX
		Workbook book = new Workbook(path);
		// pageIndex is parsed as a zero-based worksheet index; a non-numeric value throws
		// NumberFormatException.
		Worksheet sheet = book.getWorksheets().get(Integer.parseInt(pageIndex));

		// Runs before the pivot refresh, so the refreshed pivots read calculated cell values.
		book.calculateFormula();

		// Each pivot table on the sheet gets field 2 added, and its data fields are logged before
		// and after the change.
		for (int i = 0; i < sheet.getPivotTables().getCount(); i++) {
			System.out.println("i = " + i);
			PivotTable pt = sheet.getPivotTables().get(i);
			System.out.println("pt = " + pt.toString());
			for (int j = 0; j < pt.getDataFields().getCount(); j++) {
				System.out.println("\tbf = " + pt.getDataFields().get(j).toString());
			}
			// 8 is the data area; the field is added before the refresh so that it is calculated
			pt.addFieldToArea(8, 2);
			pt.refreshData();
			pt.calculateData();
			System.out.println("pt = " + pt.toString());
			for (int j = 0; j < pt.getDataFields().getCount(); j++) {
				System.out.println("\taf = " + pt.getDataFields().get(j).toString());
			}
		}
		// The copy is saved before the column and page-setup changes below, so it does not show
		// them.
		book.save("/tmp/yah.pdf");

		Cells cell = sheet.getCells();
		// Columns are ungrouped and columns 1 through 7 are unhidden at width 8.5, so they appear
		// in the rendered image.
		cell.ungroupColumns(0, 10);
		cell.unhideColumn(1, 8.5);
		cell.unhideColumn(2, 8.5);
		cell.unhideColumn(3, 8.5);
		cell.unhideColumn(4, 8.5);
		cell.unhideColumn(5, 8.5);
		cell.unhideColumn(6, 8.5);
		cell.unhideColumn(7, 8.5);

		PageSetup px = sheet.getPageSetup();
		// The print area string is passed as given, and only that range is rendered.
		px.setPrintArea(printArea);
		px.setRightMargin(0.1);
		px.setLeftMargin(0.1);
		px.setTopMargin(0.8);
		px.setBottomMargin(0.1);
		px.setZoom(100);

		// Creating SheetRender object
		SheetRender spdf = new SheetRender(sheet, getImageOrPrintOptions());

		// Starting page no.
		int pageNoIncrement = 0;

		// Render sheet to image
		spdf.toImage(pageNoIncrement, outputPath);
		
		System.out.println("Quality = " + px.getPrintQuality());
		System.out.println("Zoom = " + px.getZoom());

	}

	/**
	 * One page per sheet makes render page 0 hold the whole print area as a single PNG.
	 */
	private ImageOrPrintOptions getImageOrPrintOptions() throws Exception {
		ImageOrPrintOptions options = new ImageOrPrintOptions();
		options.setImageFormat(ImageFormat.getPng());
		options.setOnePagePerSheet(true);
		options.setEmbededImageNameInSvg("");
		options.setPrintWithStatusDialog(false);
		return (options);
	}

	/**
	 * Fewer than eight arguments throws ArrayIndexOutOfBoundsException, which is caught here and
	 * printed.
	 */
	public static void main(String args[]) {
		try {

			new SheetToImage(args[0], args[1], args[2], args[3], args[4],
					args[5], args[6], args[7]);

		} catch (Exception e) {
			System.out.println("Error - " + e.getMessage());
			e.printStackTrace();
		}

	}

	String getPicName() {
		return this.picName;
	}

}// Class
