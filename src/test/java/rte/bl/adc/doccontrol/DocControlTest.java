package rte.bl.adc.doccontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import layout.bean.adc.DocumentControlBean;
import manit.rte.Result;
import manit.rte.RteHost;
import rte.bl.underwrite.datarequest.AdcCenter;
import utility.cfile.TestStore;
import utility.support.DateInfo;

/**
 * The control of the underwriting letters sent out: books still to print for the bank, their print
 * day stamped, letters still to be flagged (AR card, label) and the print data of one letter.
 */
class DocControlTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		for (int i = 1; i <= 4; i++) {
			TestStore.put("ubook2569@cunderwrite", "bookNo=B0000" + i, "letterNo=0000" + i, "bookType=0" + i, "firstName=Name" + i, "lastName=Last" + i);
			TestStore.put("letterpool@cunderwrite", "yyyy=2569", "letterNo=0000" + i, "address1=" + i + " Main Rd", "address2=Bangkok");
		}
		// B00001 to the insured, not delivered, flags still N; B00002 the same but its AR card not wanted
		TestStore.put("documentControl@adc", "yyyy=2569", "bookNo=B00001", "sendTo=I", "bankCode=022", "printDate=00000000",
				"deliverDate=00000000", "flagAR=N", "flagLabel=N");
		TestStore.put("documentControl@adc", "yyyy=2569", "bookNo=B00002", "sendTo=I", "bankCode=022", "printDate=00000000",
				"deliverDate=00000000", "flagAR=X", "flagLabel=N");
		// B00003 to the bank, not printed; B00004 to the bank, printed
		TestStore.put("documentControl@adc", "yyyy=2569", "bookNo=B00003", "sendTo=B", "bankCode=022", "printDate=00000000",
				"deliverDate=25690110");
		TestStore.put("documentControl@adc", "yyyy=2569", "bookNo=B00004", "sendTo=B", "bankCode=022", "printDate=25690105",
				"deliverDate=25690110");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static Object run(String task, Object param) {
		Result r = RteHost.run("rte.bl.adc.doccontrol." + task, param);
		assertEquals(0, r.status(), "" + r.value());
		return r.value();
	}

	static DocumentControlBean doc(String bookNo, String sendTo) throws Exception {
		return AdcCenter.getDocumentcontrolBySendTo(null, "2569", bookNo, sendTo);
	}

	@Test
	void bookFromUnwListsTheBankBooksNotPrintedThenStampsTheirPrintDay() throws Exception {
		List<?> l = (List<?>) run("RteBookFromUNW", new Object[] {"022", "Q"});
		assertEquals(1, l.size());
		String[] d = (String[]) l.get(0);
		assertEquals(List.of("2569", "00003", "B00003"), List.of(d[0], d[1], d[3]));
		assertEquals("Name3 Last3", d[2].trim());

		Vector<String[]> books = new Vector<>(List.of(new String[] {"2569", "B00003"}, new String[] {"2569", "B00004"}));
		assertEquals(true, run("RteBookFromUNW", new Object[] {"022", "C", books}));
		assertEquals(DateInfo.sysDate(), doc("B00003", "B").getPrintDate());
		assertEquals("25690105", doc("B00004", "B").getPrintDate());
	}

	@Test
	void pendingFlagGivesThePrintDataOfTheLettersWhoseFlagIsStillN() {
		List<?> l = (List<?>) run("PendingFlag", new String[] {"022", "I", "O", "flagAR"});
		assertEquals(1, l.size());
		String[] d = (String[]) l.get(0);
		assertEquals(List.of("2569", "B00001", "00001", "1 Main Rd", "Bangkok", "01"), List.of(d[0], d[1], d[2], d[4].trim(), d[5].trim(), d[7]));
		assertEquals("" + (int) 'I' + "2569" + "00001", d[8]);
	}

	@Test
	void dataForPrintGivesTheLetterUnlessItsFlagSaysNotToPrint() {
		String[] d = (String[]) run("DataForPrint", new String[] {"O", "I", "flagAR", "2569", "00001"});
		assertEquals("B00001", d[1]);
		assertEquals("1 Main Rd", d[4].trim());
		assertEquals(1, RteHost.run("rte.bl.adc.doccontrol.DataForPrint", new String[] {"O", "I", "flagAR", "2569", "00002"}).status());
	}

	@Test
	void clearFlagSetsTheArAndLabelFlagsOfTheBooks() throws Exception {
		Vector<String[]> books = new Vector<>(List.<String[]>of(new String[] {"2569", "B00003"}));
		assertEquals(true, run("ClearFlag", new Object[] {"B", "O", books}));
		assertEquals("Y", doc("B00003", "B").getFlagAR());
		assertEquals("Y", doc("B00003", "B").getFlagLabel());
		assertEquals("", doc("B00004", "B").getFlagAR().trim());
	}
}
