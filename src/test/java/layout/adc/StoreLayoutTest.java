package layout.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.Layout;
import manit.Mrecord;
import manit.Record;
import utility.cfile.CFile;
import utility.cfile.TestStore;

@ExtendWith(TestStore.Home.class)
class StoreLayoutTest {

	/**
	 * A layout that describes a named file starts with that file's fields (schema order, types,
	 * widths), so its bytes and the file's line up; fields the file lacks come after them.
	 */
	@Test
	void layoutsStartWithTheirFilesFields() {
		Object[][] pairs = {
				{ new Radcfreelook(), "adcfreelook@adc" },
				{ new Rbillpayment(), "billpayment@adc" },
				{ new Rrefund(), "refund@adc" },
				{ new Rrefundqueue(), "refund@adc" },
				{ new Rrefundprocess(), "refundprocess@adc" },
				{ new layout.adc.master.Rbankmaster(), "bankmaster@adc" },
				{ new layout.adc.master.Rbankrider(), "bankrider@adc" },
				{ new layout.adc.master.Rbanktrans(), "banktrans2560@adc" },
				{ new layout.adc.refund.Rrefundadjust(), "refundAdjust@adc" },
				{ new layout.adc.refund.Rrefundmain(), "refundmain@adc" },
				{ new layout.adc.partnership.Rcimbstaff(), "staff@cimb" },
				{ new layout.adc.partnership.Rcimborg(), "organization@cimb" },
				{ new RBayGroupCaseload(), "begroupcase@salesco" },
		};
		for (Object[] p : pairs) {
			Layout mine = ((Record) p[0]).layout();
			Mrecord file = CFile.openbuild((String) p[1]);
			Layout theirs = file.layout();
			file.close();
			String[] f = theirs.fieldName(), g = mine.fieldName();
			String what = p[0].getClass().getSimpleName() + " / " + p[1];
			assertTrue(g.length >= f.length, what);
			for (int i = 0; i < f.length; i++) {
				assertEquals(f[i], g[i], what);
				assertEquals(theirs.type(f[i]), mine.type(g[i]), what + " " + f[i]);
				assertEquals(theirs.length(f[i]), mine.length(g[i]), what + " " + f[i]);
				assertEquals(theirs.scale(f[i]), mine.scale(g[i]), what + " " + f[i]);
			}
		}
	}
}
