package com.aspose.cells;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.record.crypto.Biff8EncryptionKey;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.crypt.EncryptionMode;
import org.apache.poi.poifs.crypt.Encryptor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Stand-in for the spreadsheet library's workbook (the library is not served here): opens an .xls
 * or .xlsx file with Apache POI, recalculates its formulas and saves it, encrypted with the
 * settings' password when one is set (Apache POI picks the cipher of each format; the encryption
 * options are kept as given). Saving as .pdf is a plain stand-in: one blank page per sheet.
 */
public class Workbook {
	private final org.apache.poi.ss.usermodel.Workbook book;
	private final Items<Worksheet> worksheets;
	private final WorkbookSettings settings = new WorkbookSettings();
	private int encryptionType;
	private int keyLength;

	public Workbook(String path) throws Exception {
		InputStream in = new FileInputStream(path);
		try {
			book = WorkbookFactory.create(in);
		} finally {
			in.close();
		}
		List<Worksheet> list = new ArrayList<Worksheet>();
		for (int i = 0; i < book.getNumberOfSheets(); i++)
			list.add(new Worksheet(book.getSheetAt(i)));
		worksheets = new Items<Worksheet>(list);
	}

	public Items<Worksheet> getWorksheets() {
		return worksheets;
	}

	public WorkbookSettings getSettings() {
		return settings;
	}

	public void setEncryptionOptions(int encryptionType, int keyLength) {
		this.encryptionType = encryptionType;
		this.keyLength = keyLength;
	}

	/** Evaluates every formula and keeps the results in the cells. */
	public void calculateFormula() {
		book.getCreationHelper().createFormulaEvaluator().evaluateAll();
	}

	/** Saves in the format the file name's extension names: .xls, .xlsx or .pdf. */
	public void save(String path) throws Exception {
		String name = path.toLowerCase();
		boolean xls = book instanceof HSSFWorkbook;
		if (name.endsWith(".pdf")) {
			writeBlankPdf(path);
			return;
		}
		if (name.endsWith(".xls") && !xls || name.endsWith(".xlsx") && xls)
			throw new IllegalArgumentException("cannot save an " + (xls ? ".xls" : ".xlsx") + " workbook as " + path);
		OutputStream out = new FileOutputStream(path);
		try {
			String password = settings.getPassword();
			if (password == null) {
				book.write(out);
			} else if (xls) {
				Biff8EncryptionKey.setCurrentUserPassword(password);
				try {
					book.write(out);
				} finally {
					Biff8EncryptionKey.setCurrentUserPassword(null);
				}
			} else {
				POIFSFileSystem fs = new POIFSFileSystem();
				Encryptor enc = new EncryptionInfo(EncryptionMode.agile).getEncryptor();
				enc.confirmPassword(password);
				OutputStream data = enc.getDataStream(fs);
				book.write(data);
				data.close();
				fs.writeFilesystem(out);
				fs.close();
			}
		} finally {
			out.close();
		}
	}

	private void writeBlankPdf(String path) throws Exception {
		int pages = Math.max(book.getNumberOfSheets(), 1);
		List<String> objects = new ArrayList<String>();
		objects.add("<< /Type /Catalog /Pages 2 0 R >>");
		StringBuilder kids = new StringBuilder();
		for (int i = 0; i < pages; i++)
			kids.append(3 + i).append(" 0 R ");
		objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
		for (int i = 0; i < pages; i++)
			objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >>");
		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
		write(pdf, "%PDF-1.4\n");
		for (int i = 0; i < objects.size(); i++) {
			xref.append(String.format("%010d 00000 n \n", pdf.size()));
			write(pdf, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
		}
		int start = pdf.size();
		write(pdf, xref + "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
		OutputStream out = new FileOutputStream(path);
		try {
			pdf.writeTo(out);
		} finally {
			out.close();
		}
	}

	private static void write(ByteArrayOutputStream out, String s) {
		byte[] b = s.getBytes(StandardCharsets.US_ASCII);
		out.write(b, 0, b.length);
	}
}
