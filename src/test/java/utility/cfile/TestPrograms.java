package utility.cfile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.mail.Part;
import javax.mail.internet.MimeMessage;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

/**
 * What the tests of programs share: a program run in a JVM of its own on the store of the test,
 * a mail server on this machine and the mail it got, the zip a mail carries, a workbook's sheet.
 */
public final class TestPrograms {
	private TestPrograms() {
	}

	/**
	 * Runs java with the given arguments (-D options, then the main class and its arguments) in a new
	 * JVM on the store in home, in dir where given, mail going to this machine; checks it ended with 0
	 * and returns what it printed. The files that jobs run in this JVM left open are closed first.
	 */
	public static String run(Path home, Path dir, String... args) throws Exception {
		TestStore.close();
		List<String> cmd = new ArrayList<>(List.of(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				classPath(), "-Dmasic.home=" + home, "-Dmail.smtp.host=127.0.0.1"));
		cmd.addAll(List.of(args));
		ProcessBuilder b = new ProcessBuilder(cmd).redirectErrorStream(true);
		if (dir != null)
			b.directory(dir.toFile());
		Process p = b.start();
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(0, p.waitFor(), out);
		return out;
	}

	/** Runs the main of the class with its arguments as run(home, dir, ...) does. */
	public static String run(Path home, Path dir, Class<?> main, String... args) throws Exception {
		List<String> a = new ArrayList<>(List.of(main.getName()));
		a.addAll(List.of(args));
		return run(home, dir, a.toArray(new String[0]));
	}

	/** The class path of this JVM, including what a launcher's class loader added. */
	public static String classPath() throws Exception {
		StringBuilder cp = new StringBuilder();
		for (String e : System.getProperty("java.class.path").split(File.pathSeparator))
			cp.append(new File(e).getAbsolutePath()).append(File.pathSeparator);
		for (ClassLoader l = TestPrograms.class.getClassLoader(); l != null; l = l.getParent())
			if (l instanceof URLClassLoader)
				for (URL u : ((URLClassLoader) l).getURLs())
					cp.append(new File(u.toURI()).getPath()).append(File.pathSeparator);
		return cp.toString();
	}

	/** An SMTP server started on a free port of this machine. */
	public static GreenMail smtp() {
		GreenMail server = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		server.start();
		return server;
	}

	/** The first message the server got, waiting for it up to 5 seconds; why tells what failed otherwise. */
	public static MimeMessage received(GreenMail server, String why) {
		assertTrue(server.waitForIncomingEmail(5000, 1), why);
		return server.getReceivedMessages()[0];
	}

	/** The entries of a zip attachment in their order, name to text (ISO-8859-1). */
	public static Map<String, String> unzip(Part zip) throws Exception {
		Map<String, String> entries = new LinkedHashMap<>();
		try (ZipInputStream z = new ZipInputStream(zip.getInputStream())) {
			for (ZipEntry e; (e = z.getNextEntry()) != null;)
				entries.put(e.getName(), new String(z.readAllBytes(), StandardCharsets.ISO_8859_1));
		}
		return entries;
	}

	private static boolean deployed;

	/** Lays the project out in the deployment folder /c (./deploy), once a test run. */
	public static synchronized void deploy() throws Exception {
		if (!deployed) {
			Process p = new ProcessBuilder("./deploy").redirectErrorStream(true).start();
			String out = new String(p.getInputStream().readAllBytes());
			assertEquals(0, p.waitFor(), out);
			deployed = true;
		}
	}

	/** Sheet i of the .xls workbook in the file. */
	public static Sheet sheet(String file, int i) throws Exception {
		try (FileInputStream in = new FileInputStream(file)) {
			return new HSSFWorkbook(in).getSheetAt(i);
		}
	}
}
