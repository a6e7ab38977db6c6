import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.Timeout.ThreadMode;
import org.junit.jupiter.api.extension.ExtendWith;

import utility.cfile.TestPrints;
import utility.cfile.TestStore;

/**
 * PrintCode shows the pay-in slips of banktemprp@cimb in a preview whose Print button prints them on
 * the print service laser. It runs where there is a display and laser prints to PDF files (.ci/cups).
 */
@ExtendWith(TestStore.Home.class)
class PrintCodeTest {
	@Test
	@Timeout(value = 120, unit = TimeUnit.SECONDS, threadMode = ThreadMode.SEPARATE_THREAD)
	void printPrintsTheSlipsUpToThePayInWithoutAZeroAtIndex4OnLaser() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "the preview is a window");
		assumeTrue(TestPrints.toPdf("laser"), "no queue laser printing to PDF files (.ci/cups)");
		TestStore.put("banktemprp@cimb", "tempRpNo=022000000001", "tempPolicyNo=T0000101", "amount=000001500");
		TestStore.put("banktemprp@cimb", "tempRpNo=022000000002", "tempPolicyNo=T0000102", "amount=000002750");
		TestStore.put("banktemprp@cimb", "tempRpNo=022010000003", "tempPolicyNo=T0000103", "amount=000000990");
		PrintCode.main(new String[0]);
		JDialog preview = (JDialog) TestPrints.window(w -> w instanceof JDialog && "Preview".equals(((JDialog) w).getTitle()));
		long since = System.currentTimeMillis();
		SwingUtilities.invokeLater(button(preview, "Print")::doClick);
		String text = TestPrints.printed(since, "REF1=000101");
		preview.dispose();
		assertTrue(text.contains("REF1=000101 REF2=00000001 Amount = 1,500.00"), text);
		// the right column's caption runs past the page's edge from "Amount" on
		assertTrue(text.contains("REF1=000102 REF2=00000002 Amount = 2,750.00"), text);
		assertFalse(text.contains("000103"), text);
	}

	static JButton button(Container c, String text) {
		for (Component k : c.getComponents()) {
			if (k instanceof JButton && text.equals(((JButton) k).getText()))
				return (JButton) k;
			if (k instanceof Container) {
				JButton b = button((Container) k, text);
				if (b != null)
					return b;
			}
		}
		return null;
	}
}
