package layout.underwrite;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import layout.bean.cunderwrite.FreelookBean;
import layout.bean.cunderwrite.FreelookRecord;
import manit.Record;
import utility.cfile.CFile;

/** The two record layouts of the underwriting screens and checks. */
class UnderwriteLayoutTest {

	@Test
	void aFreeLookRequestIsStoredByteForByteAsTheFreelookRecord() {
		// as FLPEntry sends it and FLPEntrySave stores it (putBytes)
		Rfreelook sent = new Rfreelook();
		sent.set(' ');
		sent.set("policyNo", "P0000001");
		sent.set("premium", "000012000");
		sent.set("freelookDate", "25551015");
		Rfreelook received = new Rfreelook();
		received.set(CFile.toString(sent.copy()));
		Record flp = FreelookRecord.getRecord(FreelookBean.newInstance());
		flp.putBytes(received.copy().getBytes());
		FreelookBean b = FreelookRecord.getFreelookBean(flp);
		assertEquals("P0000001", b.getPolicyNo());
		assertEquals("000012000", b.getPremium());
		assertEquals("25551015", b.getFreelookDate());
	}

	@Test
	void historiesOfTheSourcesJoinIntoOne() {
		Ihistory master = new Ihistory(true, 'O', 'I');
		String[] f = master.layout().fieldName();
		String[] v = CFile.toString(master.copy());
		v[index(f, "smLife")] = "100000";
		v[index(f, "claimCondition")] = "Y";
		v[index(f, "maxCV")] = "5000";
		v[index(f, "snDate")] = "25500101";
		master.fromStrings(v);
		Ihistory branch = new Ihistory(true, 'O', 'I');
		branch.set("smLife", "250000");
		branch.set("maxCV", "7000");
		branch.set("snDate", "25490101");

		Ihistory total = new Ihistory(false, 'O', 'I');
		total.joinRecord(master);
		total.joinRecord(branch);
		assertEquals(350000, Integer.parseInt(total.get("smLife")));
		assertEquals("Y", total.get("claimCondition"));
		assertEquals("N", total.get("atHQ"));
		assertEquals(7000, Integer.parseInt(total.get("maxCV")));
		assertEquals("25500101", total.get("snDate"));
		assertEquals(0, Integer.parseInt(total.get("otherApp")));
	}

	private static int index(String[] fields, String name) {
		for (int i = 0; i < fields.length; i++)
			if (fields[i].equals(name))
				return i;
		throw new IllegalArgumentException(name);
	}
}
