package layout.master;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Vector;

import org.junit.jupiter.api.Test;

import layout.bean.BeanRecord;
import manit.Layout;
import manit.Record;

/** The master layouts are those of masic/mstpolicy.schema and read the bytes the policy searches hand on. */
class MasterLayoutTest {

	@Test
	void mastersFollowTheSchemaAndLoadRecordBytes() {
		for (Rmast r : new Rmast[] { new Rordmast(), new Rindmast(), new Rwhlmast() }) {
			Layout s = BeanRecord.layout(r.file());
			assertArrayEquals(s.fieldName(), r.layout().fieldName());
			assertEquals(s.size(), r.layout().size());
		}
		Rordmast ord = new Rordmast();
		ord.set(' ');
		ord.set("policyNo", "70000001");
		ord.set("nameID", "N000000001");
		ord.set("sum", "000150000");
		Vector<Object> bytes = new Vector<Object>();
		bytes.add(ord.getBytes());
		Vector got = new Rindmast().setRecord(bytes);
		Record r = (Record) got.get(0);
		assertEquals("70000001", r.get("policyNo"));
		assertEquals("N000000001", r.get("nameID"));
		assertEquals("000150000", r.get("sum"));
	}

	@Test
	void personDetailMayBeLaidOutAgain() {
		Rpersondetail p = new Rpersondetail();
		p.defineLayout();
		p.set(' ');
		p.set("idNo", "3100100000001");
		assertEquals("3100100000001", p.get("idNo"));
		assertEquals(6, p.layout().fieldName().length);
	}
}
