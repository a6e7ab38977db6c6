package com.aspose.cells;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.xml.namespace.QName;

import org.apache.poi.xssf.usermodel.XSSFChart;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTChartSpace;

/**
 * Stand-in for the spreadsheet library's chart (the library is not served here): one Apache POI
 * chart of an .xlsx sheet, read and changed in its chart XML. Rendering is a plain stand-in: it
 * writes a blank 5 x 3 inch image in the asked format.
 */
public class Chart {
	private static final String C = "http://schemas.openxmlformats.org/drawingml/2006/chart";
	private static final String NS = "declare namespace c='" + C + "' ";
	/** The gap width of a bar group that names none (the file format's default). */
	private static final int DEFAULT_GAP_WIDTH = 150;

	private final XSSFChart chart;

	Chart(XSSFChart chart) {
		this.chart = chart;
	}

	public boolean getShowLegend() {
		return chart.getCTChart().isSetLegend();
	}

	/** Corners are rounded unless the chart says otherwise. */
	public boolean isRectangularCornered() {
		CTChartSpace space = chart.getCTChartSpace();
		return space.isSetRoundedCorners() && !space.getRoundedCorners().getVal();
	}

	public boolean isDataTableShown() {
		return chart.getCTChart().selectPath(NS + "./c:plotArea/c:dTable").length > 0;
	}

	/** The gap between bars, in percent of a bar's width, of the chart's first bar group. */
	public int getGapWidth() {
		XmlObject[] gap = barGroup().selectPath(NS + "./c:gapWidth");
		if (gap.length == 0)
			return DEFAULT_GAP_WIDTH;
		XmlCursor cur = gap[0].newCursor();
		String val = cur.getAttributeText(new QName("val"));
		cur.dispose();
		return val == null ? DEFAULT_GAP_WIDTH : Integer.parseInt(val);
	}

	public void setGapWidth(int percent) {
		XmlObject bar = barGroup();
		XmlObject[] gap = bar.selectPath(NS + "./c:gapWidth");
		XmlCursor cur;
		if (gap.length > 0) {
			cur = gap[0].newCursor();
			cur.setAttributeText(new QName("val"), String.valueOf(percent));
		} else {
			// gapWidth comes before overlap, serLines and axId in a bar group.
			cur = bar.newCursor();
			boolean at = cur.toFirstChild();
			while (at && !cur.getName().getLocalPart().matches("overlap|serLines|axId|extLst"))
				at = cur.toNextSibling();
			if (!at) {
				cur.dispose();
				cur = bar.newCursor();
				cur.toEndToken();
			}
			cur.beginElement(new QName(C, "gapWidth"));
			cur.insertAttributeWithValue("val", String.valueOf(percent));
		}
		cur.dispose();
	}

	private XmlObject barGroup() {
		XmlObject[] bars = chart.getCTChart().selectPath(NS + "./c:plotArea/c:barChart");
		if (bars.length == 0)
			throw new IllegalStateException("the chart has no bar group");
		return bars[0];
	}

	public void toImage(OutputStream out, ImageOrPrintOptions options) throws IOException {
		SheetRender.writeBlank(5 * options.getHorizontalResolution(), 3 * options.getVerticalResolution(),
				options, out);
	}

	public void toImage(String path) throws IOException {
		OutputStream out = new FileOutputStream(path);
		try {
			toImage(out, new ImageOrPrintOptions());
		} finally {
			out.close();
		}
	}
}
