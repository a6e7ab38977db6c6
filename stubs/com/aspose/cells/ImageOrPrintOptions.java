package com.aspose.cells;

/**
 * Stand-in for the spreadsheet library's image/print options (the library is not served here):
 * the format and resolution (dots per inch) of the images SheetRender and Chart write. The other
 * settings are kept as given; the stand-in always renders one page per sheet, has no SVG output
 * and shows no dialog.
 */
public class ImageOrPrintOptions {
	private ImageFormat imageFormat = ImageFormat.getPng();
	private int horizontalResolution = 96;
	private int verticalResolution = 96;
	private boolean onePagePerSheet;
	private boolean printWithStatusDialog = true;
	private String embededImageNameInSvg;

	public void setImageFormat(ImageFormat imageFormat) {
		this.imageFormat = imageFormat;
	}

	ImageFormat getImageFormat() {
		return imageFormat;
	}

	public void setHorizontalResolution(int dpi) {
		horizontalResolution = dpi;
	}

	public int getHorizontalResolution() {
		return horizontalResolution;
	}

	public void setVerticalResolution(int dpi) {
		verticalResolution = dpi;
	}

	public int getVerticalResolution() {
		return verticalResolution;
	}

	public void setOnePagePerSheet(boolean onePagePerSheet) {
		this.onePagePerSheet = onePagePerSheet;
	}

	public void setPrintWithStatusDialog(boolean printWithStatusDialog) {
		this.printWithStatusDialog = printWithStatusDialog;
	}

	public void setEmbededImageNameInSvg(String name) {
		embededImageNameInSvg = name;
	}

	public String getEmbededImageNameInSvg() {
		return embededImageNameInSvg;
	}
}
