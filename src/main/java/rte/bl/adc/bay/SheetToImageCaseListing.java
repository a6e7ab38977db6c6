/*
 * Renders one worksheet of a workbook as a single PNG: it autofits the columns, sets the print
 * area and margins, and renders page 0 to outputPath. The two constructors repeat the same steps
 * and differ only in zoom, fixed at 100 in one and given by the caller in the other. Neither
 * recalculates formulas nor touches pivot tables.
 */
package rte.bl.adc.bay;

import com.aspose.cells.ImageFormat;
import com.aspose.cells.ImageOrPrintOptions;
import com.aspose.cells.PageSetup;
import com.aspose.cells.SheetRender;
import com.aspose.cells.Workbook;
import com.aspose.cells.Worksheet;

public class SheetToImageCaseListing {
	
	public SheetToImageCaseListing(String path, String pageIndex, String printArea, String outputPath) throws Exception
	{

		// Open existing XLSX
		Workbook book = new Workbook(path);
		Worksheet sheet = book.getWorksheets().get(Integer.parseInt(pageIndex));

		// Autofitting before the page setup makes the rendered widths follow the cell contents,
		// not the widths saved in the file.
		sheet.autoFitColumns();
		
		PageSetup px = sheet.getPageSetup();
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
	 * Same steps as the four-argument constructor, but the caller's zoom is applied instead of
	 * 100.
	 */
	public SheetToImageCaseListing(String path, String pageIndex, String printArea, String outputPath, int zoom) throws Exception
	{

		// Open existing XLSX
		Workbook book = new Workbook(path);
		Worksheet sheet = book.getWorksheets().get(Integer.parseInt(pageIndex));

		sheet.autoFitColumns();
		
		PageSetup px = sheet.getPageSetup();
		px.setPrintArea(printArea);
		px.setRightMargin(0.1);
		px.setLeftMargin(0.1);
		px.setTopMargin(0.8);
		px.setBottomMargin(0.1);
		px.setZoom(zoom);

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
	 * One page per sheet puts the whole print area on render page 0. The resolutions are printed
	 * only for logging and are not changed.
	 */
	private ImageOrPrintOptions getImageOrPrintOptions() throws Exception
	{
		ImageOrPrintOptions options = new ImageOrPrintOptions();
		options.setImageFormat(ImageFormat.getPng());
		options.setOnePagePerSheet(true);
		options.setEmbededImageNameInSvg("");
		options.setPrintWithStatusDialog(false);
		
		System.out.println("HorizontalResolution = " + options.getHorizontalResolution());
		System.out.println("VerticalResolution = " + options.getVerticalResolution());
		
		return (options);
	}	

}//Class
