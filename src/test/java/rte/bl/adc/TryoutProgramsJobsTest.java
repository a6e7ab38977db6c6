package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.charts.AxisPosition;
import org.apache.poi.ss.usermodel.charts.DataSources;
import org.apache.poi.ss.usermodel.charts.LineChartData;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFChart;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

/** The developers' try-out programs of rte.bl.adc, each from its main in a JVM of its own, read by what they print or write. */
class TryoutProgramsJobsTest {
	@TempDir
	Path home;
	@TempDir
	Path work;

	@BeforeEach
	void store() {
		TestStore.home(home);
	}

	@AfterEach
	void clear() {
		TestStore.clear();
	}

	String run(Class<?> main, String... args) throws Exception {
		return TestPrograms.run(home, work, main, args);
	}

	/** A workbook (of the .xlsx format) whose first sheet holds a bar chart. */
	static void barChartBook(File f) throws Exception {
		XSSFWorkbook wb = new XSSFWorkbook();
		XSSFSheet s = wb.createSheet("Bancaold");
		for (int r = 0; r < 3; r++) {
			Row row = s.createRow(r);
			row.createCell(0).setCellValue("M" + r);
			row.createCell(1).setCellValue(r * 10 + 5);
		}
		XSSFDrawing d = s.createDrawingPatriarch();
		XSSFChart ch = d.createChart(d.createAnchor(0, 0, 0, 0, 3, 1, 10, 15));
		LineChartData data = ch.getChartDataFactory().createLineChartData();
		data.addSeries(DataSources.fromStringCellRange(s, new CellRangeAddress(0, 2, 0, 0)),
				DataSources.fromNumericCellRange(s, new CellRangeAddress(0, 2, 1, 1)));
		ch.plot(data, ch.getChartAxisFactory().createCategoryAxis(AxisPosition.BOTTOM),
				ch.getChartAxisFactory().createValueAxis(AxisPosition.LEFT));
		ByteArrayOutputStream book = new ByteArrayOutputStream();
		wb.write(book);
		// Apache POI draws line charts only: the chart's part is made a bar chart.
		try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(book.toByteArray()));
				ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f))) {
			for (ZipEntry e; (e = in.getNextEntry()) != null;) {
				byte[] b = in.readAllBytes();
				if (e.getName().startsWith("xl/charts/"))
					b = new String(b, StandardCharsets.UTF_8).replace("lineChart", "barChart").getBytes(StandardCharsets.UTF_8);
				out.putNextEntry(new ZipEntry(e.getName()));
				out.write(b);
			}
		}
	}

	/** The print area is drawn before and after the chart's gap is set; the second image loses its top 24 rows. */
	@Test
	void zyahDrawsTheSheetTwiceAndCropsTheSecondImage() throws Exception {
		Path desk = Files.createDirectories(Path.of("/home/master/Desktop"));
		barChartBook(desk.resolve("Bancaold.xls").toFile());
		Files.deleteIfExists(desk.resolve("db_bancaold01.png"));
		String out = run(ZYah.class);
		assertTrue(out.contains("getGapWidth() = 90"), out);
		int before = ImageIO.read(desk.resolve("db_bancaold02.png").toFile()).getHeight();
		assertEquals(before - 24, ImageIO.read(desk.resolve("db_bancaold01.png").toFile()).getHeight(), out);
	}

	@Test
	void testRunCancelPrintsTheSearchRangeAndTheMonthFourAhead() throws Exception {
		assertTrue(run(testRunCancel.class).endsWith("date Search:25610601 : 25620331\nnext3 :256110\n"));
	}

	/** The test call makes the CIMB-less column set for TCRB (071) over an empty temp file. */
	@Test
	void paymentWithoutAppViewTestCallTakesItsBankAndDates() throws Exception {
		String out = run(PreparePaymentWithoutAppView.class);
		assertTrue(out.endsWith("End PreparePaymentWithoutAppView===:false 071 25590505 25590505 false\n"), out);
	}

	/** checkBankGroup works out the premiums of plan PT23, package 2, for a woman of 26 paying yearly. */
	@Test
	void updateDeliverySometimesWorksOutThePlansFigures() throws Exception {
		TestStore.put("plan@insure", "planCode=PT23", "name=Health Care");
		TestStore.put("planrider@insure", "planCode=PT23", "pack=2", "seq=1", "riderType=" + insure.RiderType.LIFE, "sum=100000");
		TestStore.put("rate@insure", "kind=P", "code=PT23", "mode=1", "sex=F", "age=26", "rate=2.5000");
		assertEquals("", run(UpdateDeliverySometimes.class));
	}
}
