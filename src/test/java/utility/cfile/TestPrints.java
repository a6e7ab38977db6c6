package utility.cfile;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.util.function.Predicate;

/**
 * What the printing tests share: a CUPS queue that prints to PDF files (.ci/cups), the text of a
 * PDF it wrote, a window shown.
 */
public final class TestPrints {
	private TestPrints() {
	}

	/** Whether the queue prints to PDF files (its device is cups-pdf) and pdftotext is there to read them. */
	public static boolean toPdf(String queue) {
		try {
			Process p = new ProcessBuilder("lpstat", "-v", queue).redirectErrorStream(true).start();
			String out = new String(p.getInputStream().readAllBytes());
			return p.waitFor() == 0 && out.contains("cups-pdf:")
					&& new ProcessBuilder("pdftotext", "-v").redirectErrorStream(true).start().waitFor() == 0;
		} catch (IOException | InterruptedException e) {
			return false;
		}
	}

	/**
	 * The text of a PDF that cups-pdf wrote in ~/PDF since the time given and that holds the text
	 * asked, waited for up to a minute (cups-pdf writes it after the job is spooled). The text is all
	 * that is drawn, also past the page's edge, in the order drawn.
	 */
	public static String printed(long since, String holds) throws Exception {
		File dir = new File(System.getProperty("user.home"), "PDF");
		for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; Thread.sleep(250)) {
			File[] pdfs = dir.listFiles((d, n) -> n.endsWith(".pdf"));
			for (File f : pdfs == null ? new File[0] : pdfs)
				if (f.lastModified() >= since) {
					Process p = new ProcessBuilder("pdftotext", "-raw", "-x", "0", "-y", "0", "-W", "9999", "-H", "9999",
							f.getPath(), "-").start();
					String text = new String(p.getInputStream().readAllBytes());
					if (p.waitFor() == 0 && text.contains(holds))
						return text;
				}
		}
		throw new AssertionError("no PDF holding " + holds + " in " + dir);
	}

	/** The first window showing that is the one asked, waited for up to a minute. */
	public static Window window(Predicate<Window> which) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; Thread.sleep(100))
			for (Window w : Window.getWindows())
				if (w.isShowing() && which.test(w))
					return w;
		throw new AssertionError("no such window");
	}
}
