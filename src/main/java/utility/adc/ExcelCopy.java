package utility.adc;

import java.util.HashMap;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * Copies a sheet of one workbook into a sheet of another: cell values and formulas, cell styles
 * (cloned into the target workbook), row heights, column widths and merged regions.
 */
public class ExcelCopy {

	/** Copies every row of source into target, which is normally a new, empty sheet. */
	public static void copySheets(HSSFSheet target, HSSFSheet source) {
		int maxColumn = 0;
		Map<Short, HSSFCellStyle> styles = new HashMap<Short, HSSFCellStyle>();
		for (int r = source.getFirstRowNum(); r <= source.getLastRowNum(); r++) {
			HSSFRow from = source.getRow(r);
			if (from == null)
				continue;
			HSSFRow to = target.createRow(r);
			to.setHeight(from.getHeight());
			for (int c = Math.max(from.getFirstCellNum(), 0); c < from.getLastCellNum(); c++) {
				HSSFCell cell = from.getCell(c);
				if (cell == null)
					continue;
				copyCell(cell, to.createCell(c), styles);
			}
			maxColumn = Math.max(maxColumn, from.getLastCellNum());
		}
		for (int c = 0; c < maxColumn; c++)
			target.setColumnWidth(c, source.getColumnWidth(c));
		for (int i = 0; i < source.getNumMergedRegions(); i++) {
			CellRangeAddress m = source.getMergedRegion(i);
			target.addMergedRegion(m.copy());
		}
	}

	private static void copyCell(HSSFCell from, HSSFCell to, Map<Short, HSSFCellStyle> styles) {
		HSSFCellStyle style = styles.get(from.getCellStyle().getIndex());
		if (style == null) {
			style = to.getSheet().getWorkbook().createCellStyle();
			style.cloneStyleFrom(from.getCellStyle());
			styles.put(from.getCellStyle().getIndex(), style);
		}
		to.setCellStyle(style);
		switch (from.getCellType()) {
		case Cell.CELL_TYPE_STRING:
			to.setCellValue(from.getRichStringCellValue().getString());
			break;
		case Cell.CELL_TYPE_NUMERIC:
			to.setCellValue(from.getNumericCellValue());
			break;
		case Cell.CELL_TYPE_BOOLEAN:
			to.setCellValue(from.getBooleanCellValue());
			break;
		case Cell.CELL_TYPE_FORMULA:
			to.setCellFormula(from.getCellFormula());
			break;
		case Cell.CELL_TYPE_ERROR:
			to.setCellErrorValue(from.getErrorCellValue());
			break;
		default:
			break;
		}
	}
}
