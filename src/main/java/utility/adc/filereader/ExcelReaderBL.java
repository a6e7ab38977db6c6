package utility.adc.filereader;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Reads the rows of one sheet of an Excel file (.xls or .xlsx) into a list of Hashtables, column
 * name to cell text, the names given by setHeader in column order. The header row must show the
 * same names (case and blanks around them aside); rows from the data row on are read, blank rows
 * skipped. Cell text is trimmed; a date cell reads dd/mm/yyyy, a number as it is shown without
 * its format's grouping.
 */
public class ExcelReaderBL {
	private String fileName;
	private int sheetIndex;
	private String[] header;
	private int maxColumn;
	private int headerRow;
	private int dataRow = 1;
	private final ArrayList<Hashtable<String, String>> list = new ArrayList<Hashtable<String, String>>();

	public ExcelReaderBL setFileReaded(String fileName) {
		this.fileName = fileName;
		return this;
	}

	public ExcelReaderBL setSheetIndex(int sheetIndex) {
		this.sheetIndex = sheetIndex;
		return this;
	}

	public ExcelReaderBL setHeader(String[] header) {
		this.header = header;
		return this;
	}

	public ExcelReaderBL setMaxColumn(int maxColumn) {
		this.maxColumn = maxColumn;
		return this;
	}

	public ExcelReaderBL setHeaderRow(int headerRow) {
		this.headerRow = headerRow;
		return this;
	}

	public ExcelReaderBL setDataRow(int dataRow) {
		this.dataRow = dataRow;
		return this;
	}

	/** Why the reader cannot read yet; "" when it can. */
	public String getNotReadyMessage() {
		if (fileName == null || !new File(fileName).isFile())
			return "file not found: " + fileName;
		if (header == null || header.length == 0)
			return "no header given";
		if (maxColumn != header.length)
			return "header has " + header.length + " columns, not " + maxColumn;
		if (dataRow <= headerRow)
			return "data row " + dataRow + " is not below header row " + headerRow;
		return "";
	}

	public boolean isReadyToRead() {
		return getNotReadyMessage().length() == 0;
	}

	public void readFile() throws Exception {
		if (!isReadyToRead())
			throw new Exception(getNotReadyMessage());
		list.clear();
		InputStream in = new FileInputStream(fileName);
		try {
			Workbook book = WorkbookFactory.create(in);
			Sheet sheet = book.getSheetAt(sheetIndex);
			checkHeader(sheet.getRow(headerRow));
			for (int r = dataRow; r <= sheet.getLastRowNum(); r++) {
				Row row = sheet.getRow(r);
				Hashtable<String, String> rec = new Hashtable<String, String>();
				boolean blank = true;
				for (int c = 0; c < maxColumn; c++) {
					String v = text(row == null ? null : row.getCell(c));
					blank &= v.length() == 0;
					rec.put(header[c], v);
				}
				if (!blank)
					list.add(rec);
			}
		} finally {
			in.close();
		}
	}

	private void checkHeader(Row row) throws Exception {
		for (int c = 0; c < maxColumn; c++) {
			String h = text(row == null ? null : row.getCell(c));
			if (!h.equalsIgnoreCase(header[c].trim()))
				throw new Exception("column " + (c + 1) + " is \"" + h + "\", not \"" + header[c] + "\"");
		}
	}

	private static String text(Cell cell) {
		if (cell == null)
			return "";
		String shown = new DataFormatter().formatCellValue(cell).trim();
		if (cell.getCellType() != Cell.CELL_TYPE_NUMERIC)
			return shown;
		if (DateUtil.isCellDateFormatted(cell))
			return new SimpleDateFormat("dd/MM/yyyy").format(cell.getDateCellValue());
		return shown.replace(",", "");
	}

	public ArrayList<Hashtable<String, String>> getList() {
		return list;
	}
}
