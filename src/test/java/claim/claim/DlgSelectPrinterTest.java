package claim.claim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.GraphicsEnvironment;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.print.PrintService;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.Timeout.ThreadMode;

import utility.cfile.TestPrints;

/**
 * The printer dialog as its example program PrintTestPage calls it: it lists the print services,
 * and OK hands back a printer that prints on the one chosen. It runs where there is a display and
 * the queue laser prints to PDF files (.ci/cups).
 */
class DlgSelectPrinterTest {
	@Test
	@Timeout(value = 120, unit = TimeUnit.SECONDS, threadMode = ThreadMode.SEPARATE_THREAD)
	void okHandsBackAPrinterThatPrintsOnTheQueueChosen() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "the dialog is a window");
		assumeTrue(TestPrints.toPdf("laser"), "no queue laser printing to PDF files (.ci/cups)");
		Throwable[] failed = new Throwable[1];
		Thread example = new Thread(() -> {
			try {
				PrintTestPage.main(new String[0]);
			} catch (Throwable t) {
				failed[0] = t;
			}
		});
		example.start();
		DlgSelectPrinter d = (DlgSelectPrinter) TestPrints.window(DlgSelectPrinter.class::isInstance);
		List<String> services = new ArrayList<>();
		for (PrintService s : PrinterJob.lookupPrintServices())
			services.add(s.getName());
		List<String> listed = new ArrayList<>();
		for (int i = 0; i < d.cbPrinter.getItemCount(); i++)
			listed.add(d.cbPrinter.getItemAt(i));
		assertEquals(services, listed);
		assertTrue(listed.contains("laser"), listed.toString());
		assertEquals("1", d.nfFromPage.getText());

		long since = System.currentTimeMillis();
		SwingUtilities.invokeAndWait(() -> {
			d.cbPrinter.setSelectedItem("laser");
			d.btOk.doClick();
		});
		example.join(60_000);
		assertFalse(example.isAlive());
		assertNull(failed[0]);
		assertEquals("laser", d.printerName);
		TestPrints.printed(since, "Printer test page");
	}
}
