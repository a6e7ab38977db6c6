package rte.search.sms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.Mrecord;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.rteutility.PublicRte;

/** Messages queued as the SMS jobs send them: forwarded in the six-field form, and directly. */
@ExtendWith(TestStore.Home.class)
class ShortMessageTest {
	@BeforeAll
	static void store() {
		CFile.build("shortmsg@cusms");
		CFile.build("forsend@cusms");
		TestStore.put("seqno@cusms", "seqNo=00000041");
	}

	@Test
	void queued() {
		assertEquals("00000042", PublicRte.getResult("blcunderwrite", "rte.ForwardRequest", new Object[] { "searchcunderwrite",
				"rte.search.sms.InsertShortMsg", new Object[] { Integer.valueOf(4),
						new String[] { "0812345678", "805", "BA02", "25691217", "quota reached", "BRANCH A" } } }).value());
		assertEquals("00000043", PublicRte.getResult("searchcunderwrite", "rte.search.sms.SendSMS",
				new String[] { "0899999999", "UW07", "hello", "804", "", "00000000" }).value());
		Mrecord sm = CFile.opens("shortmsg@cusms");
		assertTrue(sm.first());
		assertEquals("BA02", sm.get("smsType").trim());
		assertEquals("quota reached", sm.get("message").trim());
		assertEquals("25691217", sm.get("sendDate"));
		assertEquals(2, CFile.opens("forsend@cusms").fileSize());
	}
}
