package utility.adc.excel;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;

import utility.adc.ExtendWorkBook;

/**
 * The listing that the report drawers share: one sheet a list, a title line, a heading row, one
 * row a record and a closing line with the number of records and the total of every amount
 * column. A record may be a String[] or a List (read by column), a Map (Hashtable) or a bean or a
 * Record (read by the key of each column). Values of eight digits under a heading that names a
 * date are shown as dd/mm/yyyy ("00000000" as blank); values with a decimal point, and whole numbers
 * under a heading naming a sum or a premium, are amounts, whole numbers under a heading naming
 * cases, a count or items are counts; both are totalled (rates are not).
 */
public class DrawListReport extends ExtendWorkBook {
	protected String savePath = "";
	protected int row;
	private String[] heads;
	private String[] keys;
	private double[] sums;
	private boolean[] amount;
	private int count;

	public DrawListReport() throws Exception {
		super();
	}

	public String getSavePath() {
		return savePath;
	}

	public String getFileName() {
		return savePath;
	}

	/** Starts a sheet with the title (none when blank) and the headings; keys name the field of each column (null: by position). */
	protected void startSheet(String sheetName, String title, String[] heads, String[] keys) throws Exception {
		newSheet(sheetName);
		this.heads = heads;
		this.keys = keys;
		row = 0;
		if (title != null && title.length() > 0) {
			drawText(0, row, Cell.CELL_TYPE_STRING, S_HEAD_BOLD, title);
			row += 2;
		}
		int[] width = new int[heads.length];
		for (int i = 0; i < heads.length; i++) {
			drawText(i, row, Cell.CELL_TYPE_STRING, S_TABH, heads[i]);
			width[i] = Math.max(12, Math.min(40, heads[i].length() + 4));
		}
		setColumnWidth(width);
		row++;
		sums = new double[heads.length];
		amount = new boolean[heads.length];
		count = 0;
	}

	/** Draws every record of the list, then the total line. */
	protected void drawList(List<?> records) throws Exception {
		for (Object rec : records)
			drawRecord(rec);
		drawTotal();
	}

	public void drawRecord(Object rec) throws Exception {
		for (int i = 0; i < heads.length; i++)
			drawValue(i, value(rec, i, keys == null ? null : keys[i]));
		row++;
		count++;
	}

	private void drawValue(int col, String v) throws Exception {
		v = v == null ? "" : v.trim();
		boolean date = heads[col].toLowerCase().contains("date") || (keys != null && keys[col].toLowerCase().endsWith("date"));
		if (date && v.matches("\\d{8}")) {
			v = v.equals("00000000") ? "" : v.substring(6, 8) + "/" + v.substring(4, 6) + "/" + v.substring(0, 4);
			drawText(col, row, Cell.CELL_TYPE_STRING, S_TEXT_CENT, v);
		} else if (v.matches("-?[0-9]+") && heads[col].matches("(?i).*\\b(case|cases|count|item)\\b.*")) {
			sums[col] += Double.parseDouble(v);
			amount[col] = true;
			drawText(col, row, Cell.CELL_TYPE_NUMERIC, S_INT, v);
		} else if (v.matches("-?[0-9,]*\\.[0-9]+") || v.matches("-?[0-9][0-9,]*") && heads[col].matches("(?i).*\\b(sum|premium|prem)\\b.*")) {
			double d = Double.parseDouble(v.replace(",", ""));
			sums[col] += d;
			amount[col] = true;
			drawText(col, row, Cell.CELL_TYPE_NUMERIC, S_MONEY, String.valueOf(d));
		} else
			drawText(col, row, Cell.CELL_TYPE_STRING, S_TEXT, v);
	}

	/** The closing line: "Total n" under the first column and the sum under each amount column. */
	protected void drawTotal() throws Exception {
		drawText(0, row, Cell.CELL_TYPE_STRING, S_HEAD_BOLD, "Total " + count);
		for (int i = 1; i < heads.length; i++)
			if (amount[i] && !heads[i].toLowerCase().contains("rate"))
				drawText(i, row, Cell.CELL_TYPE_NUMERIC, heads[i].matches("(?i).*\\b(case|cases|count|item)\\b.*") ? S_INT : S_MONEY,
						String.valueOf(Math.round(sums[i] * 100) / 100.0));
		row++;
	}

	public int getCount() {
		return count;
	}

	/** One sheet holding the whole list, saved to the file given. */
	public void write(String fileName, String sheetName, String title, String[] heads, String[] keys, Object records) throws Exception {
		startSheet(sheetName, title, heads, keys);
		drawList(asList(records));
		save(fileName);
	}

	protected void save(String fileName) throws Exception {
		saveBook(fileName);
		savePath = fileName;
	}

	/** The value of column i of a record: by position for arrays and lists, by key for maps, records and beans. */
	public static String value(Object rec, int i, String key) {
		try {
			if (rec instanceof Object[]) {
				Object[] a = (Object[]) rec;
				return i < a.length && a[i] != null ? a[i].toString() : "";
			}
			if (rec instanceof List) {
				List<?> l = (List<?>) rec;
				return i < l.size() && l.get(i) != null ? l.get(i).toString() : "";
			}
			if (rec instanceof Map) {
				Object o = ((Map<?, ?>) rec).get(key);
				return o == null ? "" : o.toString();
			}
			try {
				Method get = rec.getClass().getMethod("get", String.class);
				Object o = get.invoke(rec, key);
				return o == null ? "" : o.toString();
			} catch (NoSuchMethodException e) {
				Method get = rec.getClass().getMethod("get" + Character.toUpperCase(key.charAt(0)) + key.substring(1));
				Object o = get.invoke(rec);
				return o == null ? "" : o.toString();
			}
		} catch (Exception e) {
			return "";
		}
	}

	/** The records of a cursor list (XTempList, TempList, a Masic file): each one copied as the values of the fields given. */
	public static List<String[]> records(Object cursor, String[] fields) throws Exception {
		List<String[]> l = new ArrayList<String[]>();
		Method first = cursor.getClass().getMethod("first");
		Method next = cursor.getClass().getMethod("next");
		for (boolean ok = (Boolean) first.invoke(cursor); ok; ok = (Boolean) next.invoke(cursor)) {
			String[] r = new String[fields.length];
			for (int i = 0; i < fields.length; i++)
				r[i] = value(cursor, 0, fields[i]);
			l.add(r);
		}
		return l;
	}

	/** A list of the records, whatever collection or array holds them. */
	public static List<?> asList(Object data) {
		if (data == null)
			return new ArrayList<Object>();
		if (data instanceof List)
			return (List<?>) data;
		if (data instanceof Object[])
			return Arrays.asList((Object[]) data);
		if (data instanceof java.util.Collection)
			return new ArrayList<Object>((java.util.Collection<?>) data);
		return Arrays.asList(data);
	}

	/** Headings made from field names: "tempPolicyNo" becomes "Temp Policy No". */
	public static String[] headings(String[] fields) {
		String[] h = new String[fields.length];
		for (int i = 0; i < fields.length; i++) {
			String s = fields[i].replaceAll("([a-z0-9])([A-Z])", "$1 $2").replaceAll("([A-Z])([A-Z][a-z])", "$1 $2").replace('_', ' ');
			h[i] = s.length() == 0 ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
		}
		return h;
	}

	/** A file in the temp folder named after the report and the date. */
	public static String tmpFile(String name, String date, String ext) {
		return "/tmp/" + name + (date == null || date.length() == 0 ? "" : "_" + date) + "." + ext;
	}
}
