package rte.bl.adc.bay.daily;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.io.FileInputStream;
import java.net.Socket;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import utility.cfile.CFile;

/**
 * The BAY daily report (Search_OL_CL) run as its users start it, in its own JVM, down to the PDFs
 * that LibreOffice makes of its workbooks. Needs LibreOffice (soffice); the test starts it as
 * ./office does, on the port the job connects to (8100), unless something listens there already.
 * Skipped where soffice is not installed.
 */
class SearchOlClPdfTest {
	static final int PORT = 8100;

	@TempDir
	static Path dir;

	static Process office;

	/**
	 * LibreOffice listening on PORT, started as ./office does (profile and log in dir) unless something
	 * listens there already: the process started, or null. Skips the test where soffice is not installed.
	 */
	static Process startOffice(Path dir) throws Exception {
		assumeTrue(onPath("soffice"), "LibreOffice (soffice) is not installed");
		if (listening())
			return null;
		Process p = new ProcessBuilder("soffice", "--headless", "--invisible", "--nologo", "--norestore", "--nodefault",
				"--nolockcheck", "-env:UserInstallation=" + dir.resolve("profile").toUri(),
				"--accept=socket,host=127.0.0.1,port=" + PORT + ";urp;StarOffice.ServiceManager")
				.redirectErrorStream(true).redirectOutput(dir.resolve("office.log").toFile()).start();
		for (int i = 0; i < 120 && !listening(); i++)
			Thread.sleep(500);
		assertTrue(listening(), "LibreOffice did not start on port " + PORT);
		return p;
	}

	/** Stops what startOffice started. */
	static void stopOffice(Process office) {
		if (office != null) {
			office.descendants().forEach(ProcessHandle::destroy);
			office.destroy();
		}
	}

	@BeforeAll
	static void officeAndData() throws Exception {
		office = startOffice(dir);

		// A province branch (00101, region P1NE), a metro branch (00201, M1BK), an SME code, and
		// two sales: an ordinary plan issued this month at 00101, a personal loan pending at 00201.
		System.setProperty("masic.home", dir.resolve("data").toString());
		try {
			for (String f : new String[] { "distributor@cunderwrite", "distributorEmployee@cunderwrite", "mapsme@adc",
					"closebranch@adc", "dsamember@adc", "dsateam@adc", "dsateamhead@adc", "ksemember@adc", "kseteam@adc",
					"bankmovement@adc", "movesale@adc", "faxday@adc", "nbapplication@cbranch", "nbinsured@cbranch",
					"ordmast@mstpolicy" })
				CFile.build(f);
			put("distributor@cunderwrite", "salesID", "BR00101", "strID", "B02500101", "parentStrID", "R0250P1NE");
			put("distributor@cunderwrite", "salesID", "BR00201", "strID", "B02500201", "parentStrID", "R0250M1BK");
			put("distributor@cunderwrite", "salesID", "BS66100", "strID", "B02566100", "parentStrID", "R0250P1SM");
			put("distributor@cunderwrite", "salesID", "S000000001", "parentStrID", "B02500101", "employeeID", "0001000001");
			put("distributor@cunderwrite", "salesID", "S000000002", "parentStrID", "B02500201", "employeeID", "0001000002");
			put("mapsme@adc", "smeCode", "66100", "mapsmeCode", "66100", "region", "P1SM");
			put("bankmovement@adc", "bankCode", "025", "tempPolicyNo", "T0000001", "submitApp", "25691210", "issueDate",
					"25691215");
			put("nbapplication@cbranch", "tempPolicyNo", "T0000001", "salesID", "S000000001", "planCode", "E001",
					"totalPremium", "000012000", "policyNo", "P0000001");
			put("bankmovement@adc", "bankCode", "025", "tempPolicyNo", "T0000002", "submitApp", "25691214");
			put("nbapplication@cbranch", "tempPolicyNo", "T0000002", "salesID", "S000000002", "planCode", "PL01",
					"totalPremium", "000003500");
		} finally {
			System.clearProperty("masic.home");
		}
	}

	@AfterAll
	static void stop() {
		stopOffice(office);
	}

	@Test
	void dailyReportBecomesPdf() throws Exception {
		String[] books = { "SuperRegionBranch_Province_New", "SuperRegionBranch_Metro_New", "SuperRegionSME_New",
				"SuperRegionDSA_New" };
		for (String b : books)
			Files.deleteIfExists(Paths.get("/tmp", b + ".pdf"));
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				classPath(), "-Djava.awt.headless=true", "-Dmasic.home=" + dir.resolve("data"),
				Search_OL_CL.class.getName(), "25691217").directory(dir.toFile()).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, p.waitFor(), out);
		assertFalse(out.contains("err...") || out.contains("Error ("), out);

		// Each workbook loses its two pending sheets and becomes a PDF of its OL and CL sheets.
		for (String b : books) {
			byte[] pdf = Files.readAllBytes(Paths.get("/tmp", b + ".pdf"));
			String text = new String(pdf, StandardCharsets.ISO_8859_1);
			assertTrue(text.startsWith("%PDF-"), b);
			Matcher pages = Pattern.compile("/Type\\s*/Page[^s]").matcher(text);
			int n = 0;
			while (pages.find())
				n++;
			assertEquals(2, n, b);
		}
		try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream("/tmp/SuperRegionBranch_Province_NewT.xls"))) {
			assertEquals(2, wb.getNumberOfSheets());
			assertEquals("SuperRegion_CL", wb.getSheetName(1));
			// The region's total (a SUMIF under the branch rows): one case of 12,000 submitted and
			// approved this month.
			Sheet ol = wb.getSheetAt(0);
			FormulaEvaluator fe = wb.getCreationHelper().createFormulaEvaluator();
			assertEquals("P1NE", ol.getRow(8).getCell(0).getStringCellValue());
			for (int c : new int[] { 4, 6 })
				assertEquals(1.0, fe.evaluate(ol.getRow(8).getCell(c)).getNumberValue());
			assertEquals(12000.0, fe.evaluate(ol.getRow(8).getCell(7)).getNumberValue());
		}
	}

	private static void put(String file, String... nv) {
		Mrecord r = CFile.opens(file);
		try {
			if (file.startsWith("distributor"))
				r.set("bankCode", "025");
			for (int i = 0; i < nv.length; i += 2)
				r.set(nv[i], nv[i + 1]);
			assertTrue(r.insert(), file + ": " + r.lastError());
		} finally {
			r.close();
		}
	}

	private static boolean listening() {
		try (Socket s = new Socket("127.0.0.1", PORT)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static boolean onPath(String program) {
		for (String d : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator))
			if (!d.isEmpty() && Files.isExecutable(Paths.get(d, program)))
				return true;
		return false;
	}

	/** The class path of this JVM, including what a launcher's class loader added. */
	private static String classPath() throws Exception {
		StringBuilder cp = new StringBuilder(System.getProperty("java.class.path"));
		for (ClassLoader l = SearchOlClPdfTest.class.getClassLoader(); l != null; l = l.getParent())
			if (l instanceof URLClassLoader)
				for (URL u : ((URLClassLoader) l).getURLs())
					cp.append(File.pathSeparator).append(new File(u.toURI()).getPath());
		return cp.toString();
	}
}
