package rte.bl.adc.bay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SheetImageAndEncrypTest {

	@TempDir
	Path dir;

	private File book(Workbook wb, String name) throws Exception {
		Sheet s = wb.createSheet("Summary");
		s.createRow(0).createCell(0).setCellValue("Bank");
		s.createRow(1).createCell(0).setCellValue(1234.5);
		s.createRow(2).createCell(3).setCellFormula("A2*2");
		File f = dir.resolve(name).toFile();
		try (FileOutputStream out = new FileOutputStream(f)) {
			wb.write(out);
		}
		return f;
	}

	/** Encryp writes EncrypX beside X, readable with the password only, with the same cells. */
	@Test
	void encrypCopiesWorkbookUnderPassword() throws Exception {
		for (String name : new String[] { "daily.xls", "daily.xlsx" }) {
			book(name.endsWith(".xls") ? new HSSFWorkbook() : new XSSFWorkbook(), name);
			new Encryp(dir + File.separator, name);
			File out = dir.resolve("Encryp" + name).toFile();
			assertThrows(EncryptedDocumentException.class, () -> WorkbookFactory.create(out).close(), name);
			try (Workbook back = WorkbookFactory.create(out, "1234")) {
				assertEquals("Bank", back.getSheetAt(0).getRow(0).getCell(0).getStringCellValue(), name);
				assertEquals(1234.5, back.getSheetAt(0).getRow(1).getCell(0).getNumericCellValue(), name);
				assertEquals("A2*2", back.getSheetAt(0).getRow(2).getCell(3).getCellFormula(), name);
			}
		}
	}

	/** The print area of the asked sheet becomes a PNG at the output path. */
	@Test
	void caseListingRendersPrintAreaToPng() throws Exception {
		File xlsx = book(new XSSFWorkbook(), "caselist.xlsx");
		File png = dir.resolve("caselist.png").toFile();
		new SheetToImageCaseListing(xlsx.getPath(), "0", "A1:D3", png.getPath(), 50);
		BufferedImage img = ImageIO.read(png);
		assertNotNull(img);
		assertTrue(img.getWidth() > 0 && img.getHeight() > 0);
	}

	/** The asked sheet of a workbook, its formulas worked out, becomes a PNG of its print area. */
	@Test
	void sheetToImageRendersTheSheetsPrintArea() throws Exception {
		File xlsx = book(new XSSFWorkbook(), "sheet.xlsx");
		File png = dir.resolve("sheet.png").toFile();
		SheetToImage.main(new String[] { xlsx.getPath(), "0", "A1:D3", png.getPath(), "0", "0", "", "" });
		assertTrue(ImageIO.read(png).getWidth() > 0);
	}

	/** Each formula of every sheet is worked out; those that cannot be are counted. */
	@Test
	void checkFormulaCountsTheFormulasThatCannotBeWorkedOut() throws Exception {
		XSSFWorkbook wb = new XSSFWorkbook();
		wb.createSheet("Cover").createRow(0).createCell(0).setCellFormula("NOSUCHFN(1)");
		File xlsx = book(wb, "formula.xlsx");
		try (FileOutputStream out = new FileOutputStream(xlsx)) {
			wb.getSheet("Summary").getRow(2).createCell(4).setCellFormula("NOSUCHFN(A2)");
			wb.write(out);
		}
		String out = utility.cfile.TestPrograms.run(dir, dir, "rte.bl.adc.bay.ZCheckFormula", xlsx.getPath());
		assertTrue(out.contains("position = A1  Err formula = NOSUCHFN(1)\n") && out.contains("position = D3  OK formula = A2*2\nposition = E3  Err formula = NOSUCHFN(A2)\ncountErr --> 2"), out);
	}

	/** A workbook of /tmp is written back as its copy. */
	@Test
	void excelCopiesTheWorkbook() throws Exception {
		File xlsx = book(new XSSFWorkbook(), "zexcel.xlsx");
		java.nio.file.Files.copy(xlsx.toPath(), Path.of("/tmp/zexcelTest.xlsx"), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		utility.cfile.TestPrograms.run(dir, dir, "rte.bl.adc.bay.ZExcel", "zexcelTest");
		try (XSSFWorkbook back = new XSSFWorkbook(new java.io.FileInputStream("/tmp/copyzexcelTest.xlsx"))) {
			assertEquals("A2*2", back.getSheetAt(0).getRow(2).getCell(3).getCellFormula());
		}
	}
}
