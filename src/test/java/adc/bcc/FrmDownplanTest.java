package adc.bcc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.AWTEvent;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.Timeout.ThreadMode;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import utility.cfile.CFile;
import utility.cfile.TestStore;

/**
 * The down-plan screen on a consumer-finance PA certificate with an all-digit number: it shows what
 * BlDownPlan found (holder, card, cover), offers the lower packages, and saving stores the chosen
 * one. The screen is a window, so it runs where there is a display (xvfb-run).
 */
@ExtendWith(TestStore.Home.class)
class FrmDownplanTest {
	@BeforeAll
	static void store() {
		load();
	}

	/** Certificate PT01 39959604 on package 03 (two riders, card on file); packages 01 and 02 below it. */
	static void load() {
		TestStore.put("plan@insure", "planCode=PT01", "name=PA", "minAge=20", "maxAge=60", "endowYear=1", "payYear=1");
		TestStore.put("rider@insure", "riderType=T01", "fullName=Disability", "kind=TPD");
		TestStore.put("rider@insure", "riderType=H01", "fullName=Hospital", "kind=HB");
		String[][] packs = {{"01", "T01", "100000", "100"}, {"02", "T01", "200000", "200"}, {"02", "H01", "1000", "100"},
				{"03", "T01", "300000", "300"}, {"03", "H01", "1500", "150"}};
		for (int i = 0; i < packs.length; i++)
			TestStore.put("planrider@insure", "planCode=PT01", "pack=" + packs[i][0], "seq=" + (i + 1),
					"riderType=" + packs[i][1], "sum=" + packs[i][2], "premium=" + packs[i][3]);
		TestStore.put("cert@mortgage", "policyNo=PT01", "certNo=39959604", "nameID=N000000001", "age=35",
				"effectiveDate=25660101", "dueDate=25690101", "payPeriod=0301", "mode=1", "package=03", "familyType=1",
				"statCer=I");
		TestStore.put("certrider@mortgage", "policyNo=PT01", "certNo=39959604", "riderType=T01", "sum=300000",
				"premium=300");
		TestStore.put("certrider@mortgage", "policyNo=PT01", "certNo=39959604", "riderType=H01", "sum=1500",
				"premium=150");
		TestStore.put("name@mstperson", "nameID=N000000001", "personID=3100000000001", "preName=001",
				"firstName=Somchai", "lastName=Jaidee");
		TestStore.put("person@mstperson", "personID=3100000000001", "sex=M", "birthDate=25330101");
		TestStore.put("creditmortgage@fnapaybank", "policyNo=PT01", "cert=39959604", "creditNo=4111222233334444",
				"entryDate=25660101", "entryTime=090000", "status=N");
		CFile.build("downplan@newservice");
		CFile.build("downplandetail@newservice");
		CFile.build("billingpost@receipt");
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS, threadMode = ThreadMode.SEPARATE_THREAD)
	void aLowerPackageChosenAndSavedIsStoredAsTheCertificatesDownPlan() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "the screen is a window");
		List<String> shown = answerDialogs();
		FrmDownplan f = new FrmDownplan("PT01", "39959604", "9009999", "001");
		try {
			assertEquals("นายSomchai Jaidee", f.tfName.getText());
			assertEquals("4111222233334444", f.tfCreditCard.getText().trim());
			assertEquals(2, f.mTableProtec.getRowCount()); // T01 and H01
			assertEquals("450", f.nfPremium1.getText());
			assertEquals(3, f.cbPlan.getItemCount()); // the placeholder, then 01 and 02

			SwingUtilities.invokeAndWait(() -> f.cbPlan.setSelectedItem("01"));
			assertEquals(1, f.mTableProDown.getRowCount());
			assertEquals("100", f.nfPreDown.getText());

			// clicked on the event thread, as a user clicks: the message boxes it opens pump events there
			SwingUtilities.invokeAndWait(() -> button(f, 'S').doClick());
			assertEquals(M.stou("บันทึกข้อมูลเรียบร้อย"), shown.get(shown.size() - 1));
		} finally {
			f.dispose();
		}
		Mrecord d = Masic.opens("downplan@newservice");
		assertTrue(d.equal("PT01" + "39959604"));
		assertEquals("03", d.get("oldPackage"));
		assertEquals("01", d.get("newPackage"));
		assertEquals("450.00", d.get("oldPremium"));
		assertEquals("100.00", d.get("newPremium"));
		d.close();
		Mrecord r = Masic.opens("downplandetail@newservice");
		assertTrue(r.equal("PT01" + "39959604" + "T01"));
		assertEquals("300000.00", r.get("oldSum"));
		assertEquals("100000.00", r.get("newSum"));
		r.close();
	}

	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS, threadMode = ThreadMode.SEPARATE_THREAD)
	void savingWithNoPackageChosenAsksForOneAndStoresNothing() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "the screen is a window");
		// certificate 39959605, as 39959604, with no down plan yet
		TestStore.put("cert@mortgage", "policyNo=PT01", "certNo=39959605", "nameID=N000000001", "age=35",
				"effectiveDate=25660101", "dueDate=25690101", "payPeriod=0301", "mode=1", "package=03", "familyType=1",
				"statCer=I");
		TestStore.put("certrider@mortgage", "policyNo=PT01", "certNo=39959605", "riderType=T01", "sum=300000",
				"premium=300");
		TestStore.put("creditmortgage@fnapaybank", "policyNo=PT01", "cert=39959605", "creditNo=4111222233335555",
				"entryDate=25660101", "entryTime=090000", "status=N");
		List<String> shown = answerDialogs();
		FrmDownplan f = new FrmDownplan("PT01", "39959605", "9009999", "001");
		try {
			assertEquals(3, f.cbPlan.getItemCount());
			assertEquals(0, f.cbPlan.getSelectedIndex()); // the placeholder
			SwingUtilities.invokeAndWait(() -> button(f, 'S').doClick());
			assertEquals(M.stou("กรุณาเลือกแผนประกัน"), shown.get(shown.size() - 1));
		} finally {
			f.dispose();
		}
		Mrecord d = Masic.opens("downplan@newservice");
		assertFalse(d.equal("PT01" + "39959605"));
		d.close();
	}

	static JButton button(FrmDownplan f, char mnemonic) {
		for (java.awt.Component c : f.mBar.getComponents())
			if (c instanceof JButton && ((JButton) c).getMnemonic() == mnemonic)
				return (JButton) c;
		throw new AssertionError("no button " + mnemonic);
	}

	/**
	 * Answers yes (or OK) to each message box the screen opens and keeps its text. The answer is
	 * queued when the box's shown event is dispatched, after the box has reset its own value; a box
	 * still showing a second later is answered again.
	 */
	static List<String> answerDialogs() {
		List<String> shown = new CopyOnWriteArrayList<>();
		Set<JOptionPane> seen = ConcurrentHashMap.newKeySet();
		Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
			if (e.getID() == ComponentEvent.COMPONENT_SHOWN && e.getSource() instanceof Window)
				answer((Window) e.getSource(), shown, seen);
		}, AWTEvent.COMPONENT_EVENT_MASK);
		Thread again = new Thread(() -> {
			while (true) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException x) {
					return;
				}
				for (Window w : Window.getWindows())
					if (w.isShowing())
						answer(w, shown, seen);
			}
		});
		again.setDaemon(true);
		again.start();
		return shown;
	}

	static void answer(Window w, List<String> shown, Set<JOptionPane> seen) {
		if (!(w instanceof JDialog) || ((JDialog) w).getContentPane().getComponentCount() == 0
				|| !(((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane))
			return;
		JOptionPane p = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
		if (seen.add(p))
			shown.add(String.valueOf(p.getMessage()));
		SwingUtilities.invokeLater(() -> p.setValue(JOptionPane.YES_OPTION));
	}
}
