package layout.bean.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.Mrecord;
import manit.Record;
import utility.cfile.CFile;
import utility.cfile.TestStore;

@ExtendWith(TestStore.Home.class)
class AdcLayoutTest {

	/** payin: a bean through its Record into the file and back, found again by its second key. */
	@Test
	void payinRoundTripsThroughTheStore() {
		PayinBean bean = PayinBean.newInstance();
		bean.setBankCode("025");
		bean.setTransID("000000000123");
		bean.setTransType("B");
		bean.setTempPolicyNo("VK105484");
		bean.setPayDate("25640105");
		bean.setAmount("1,234.5");
		bean.setFirstName("\u0e2a\u0e21\u0e0a\u0e32\u0e22");

		Mrecord file = CFile.openbuild("payin@adc");
		assertTrue(file.insert(PayinRecord.getRecord(bean)));
		file.close();

		Mrecord again = CFile.opens("adc", "payin");
		assertTrue(again.start(1));
		assertTrue(again.equal("VK105484" + "25640105"));
		PayinBean back = PayinRecord.getPayinBean(again);
		again.close();
		assertEquals("000000000123", back.getTransID());
		assertEquals("1234.50", back.getAmount());
		assertEquals("\u0e2a\u0e21\u0e0a\u0e32\u0e22", back.getFirstName().trim());
		assertEquals(PayinRecord.getRecord(back).toString(), PayinRecord.getRecord(bean).toString());
	}

	/** bankmovement key 4 (bankCode + issueDate), walked as the monthly reports walk it. */
	@Test
	void bankmovementIssuesOfAMonthByKey4() {
		Mrecord move = CFile.openbuild("bankmovement@adc");
		String[][] rows = { { "025", "VK000003", "25640210" }, { "025", "VK000001", "25640131" },
				{ "022", "VK000002", "25640115" }, { "025", "VK000002", "25640115" },
				{ "025", "VK000004", "00000000" } };
		for (String[] r : rows) {
			BankmovementBean b = BankmovementBean.newInstance();
			b.setBankCode(r[0]);
			b.setTempPolicyNo(r[1]);
			b.setIssueDate(r[2]);
			assertTrue(move.insert(BankmovementRecord.getRecord(b)));
		}
		move.start(4);
		List<String> found = new ArrayList<>();
		for (boolean ok = move.great("025" + "256400"); ok && move.get("bankCode").equals("025")
				&& move.get("issueDate").startsWith("256401"); ok = move.next())
			found.add(move.get("tempPolicyNo"));
		move.close();
		assertEquals(List.of("VK000002", "VK000001"), found);
	}

	/** Every bean of the package has exactly the fields of its Record's layout, as get/set pairs. */
	@Test
	void beansMatchTheSchema() throws Exception {
		File dir = new File(AdcLayoutTest.class.getResource("BankmovementRecord.class").toURI()).getParentFile();
		int n = 0;
		for (String f : dir.list()) {
			if (!f.endsWith("Record.class"))
				continue;
			String stem = f.substring(0, f.length() - "Record.class".length());
			Class<?> rc = Class.forName("layout.bean.adc." + stem + "Record");
			Class<?> bc = Class.forName("layout.bean.adc." + stem + "Bean");
			Record r = (Record) rc.getDeclaredConstructor().newInstance();
			Set<String> fields = new TreeSet<>();
			for (String x : r.layout().fieldName())
				fields.add(x.toLowerCase());
			Set<String> props = new TreeSet<>();
			for (Method m : bc.getMethods())
				if (m.getName().startsWith("set") && m.getParameterCount() == 1)
					props.add(m.getName().substring(3).toLowerCase());
			assertEquals(fields, props, stem);
			n++;
		}
		assertTrue(n >= 70, n + " Record classes");
	}
}
