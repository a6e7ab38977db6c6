package manit;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MasicTest {
    @TempDir
    File home;
    private final List<Mrecord> open = new ArrayList<>();

    @BeforeEach
    void setHome() {
        System.setProperty("masic.home", home.getPath());
    }

    @AfterEach
    void closeAll() {
        open.forEach(Mrecord::close);
        System.clearProperty("masic.home");
    }

    private Mrecord policy() {
        Mrecord f = Masic.opens("policy@masictest");
        open.add(f);
        assertEquals(0, f.lastError());
        return f;
    }

    private static void add(Mrecord f, String bank, String pol, String name) {
        f.set(' ');
        f.set("bankCode", bank);
        f.set("policyNo", pol);
        f.set("name", name);
        assertTrue(f.insert(), "insert " + bank + pol + " error " + f.lastError());
    }

    private static Mrecord filled() {
        Mrecord f = Masic.opens("policy@masictest");
        add(f, "025", "00000001", "Somchai");
        add(f, "022", "00000002", "Anan");
        add(f, "022", "00000001", "Somchai");
        add(f, "014", "00000009", "Anan");
        return f;
    }

    private static String walk(Mrecord f, String field) {
        StringBuilder s = new StringBuilder();
        for (boolean ok = f.first(); ok; ok = f.next())
            s.append(f.get(field).trim()).append(' ');
        return s.toString().trim();
    }

    @Test
    void keyOrderAndPositioningOnPartialKeys() {
        Mrecord f = filled();
        open.add(f);
        assertEquals("00000009 00000001 00000002 00000001", walk(f, "policyNo"));

        assertTrue(f.equal("022"));
        assertEquals("02200000001", f.get("bankCode") + f.get("policyNo"));
        assertTrue(f.next());
        assertEquals("00000002", f.get("policyNo"));
        assertTrue(f.previous());
        assertEquals("00000001", f.get("policyNo"));

        assertFalse(f.equal("023"));
        assertEquals(4, f.lastError());
        assertEquals("022", f.get("bankCode"), "a failed call keeps the buffer");

        assertTrue(f.great("022"));
        assertEquals("02200000001", f.get("bankCode") + f.get("policyNo"));
        assertTrue(f.great("02200000001"));
        assertEquals("02200000002", f.get("bankCode") + f.get("policyNo"));
        assertTrue(f.equalGreat("023"));
        assertEquals("025", f.get("bankCode"));
        assertTrue(f.equalLess("022" + "99999999"));
        assertEquals("02200000002", f.get("bankCode") + f.get("policyNo"));
        assertTrue(f.equalLess("02200000001"));
        assertEquals("02200000001", f.get("bankCode") + f.get("policyNo"));
        assertFalse(f.great("02500000001"));
        assertEquals(9, f.lastError());
        assertTrue(f.last());
        assertEquals("025", f.get("bankCode"));
    }

    @Test
    void startSwitchesKeyAndKeepsTheCurrentRecord() {
        Mrecord f = filled();
        open.add(f);
        assertTrue(f.equal("02200000002"));
        assertTrue(f.start(1));
        assertEquals(1, f.currKey());
        assertTrue(f.next(), "next goes on from the current record along key 1");
        assertEquals("014", f.get("bankCode"));
        assertEquals("00000002 00000009 00000001 00000001", walk(f, "policyNo"));
        assertTrue(f.equal("Somchai"));
        assertEquals("025", f.get("bankCode"), "equal values keep insertion order");
        assertFalse(f.start(2));
        assertEquals(6, f.lastError());
    }

    @Test
    void uniqueKeysRefuseDuplicatesAndDupKeysTakeThem() {
        Mrecord f = filled();
        open.add(f);
        f.set(' ');
        f.set("bankCode", "022");
        f.set("policyNo", "00000001");
        assertFalse(f.insert());
        assertEquals(5, f.lastError());
        assertEquals(4, f.fileSize());

        assertTrue(f.equal("02200000002"));
        f.set("policyNo", "00000001");
        assertFalse(f.update(), "an update may not take another record's unique key");
        assertEquals(5, f.lastError());

        MasicSpec spec = new MasicSpec(f.layout());
        spec.addKey(true, false);
        spec.addSegment("bankCode");
        spec.addKey(false, true);
        spec.addSegment("policyNo");
        Mrecord t = Masic.makeTemp("rptcunw", spec);
        open.add(t);
        int refused = 0;
        for (boolean ok = f.first(); ok; ok = f.next())
            if (!t.insert(f) && t.lastError() == 5)
                refused++;
        assertEquals(1, refused, "key 1 is unique: the second 00000001 is refused");
        assertEquals(3, t.fileSize());
        assertTrue(t.equal("014"));
        t.set("bankCode", "999");
        assertFalse(t.update(), "key 0 is not modifiable");
        assertEquals(10, t.lastError());
    }

    @Test
    void recordsPersistAcrossOpens() {
        Mrecord f = filled();
        assertTrue(f.equal("02500000001"));
        f.set("name", "Malee");
        assertTrue(f.update());
        assertTrue(f.equal("01400000009"));
        assertTrue(f.delete());
        f.close();
        assertFalse(f.first());
        assertEquals(3, f.lastError(), "a closed file refuses calls");

        Mrecord g = policy();
        assertEquals(3, g.fileSize());
        assertTrue(g.equal("025"));
        assertEquals("Malee", g.get("name").trim());
        assertFalse(g.equal("014"));
        assertTrue(new File(home, "masictest/policy@masictest").isFile());
    }

    @Test
    void numberFieldsKeepTheirDecimals() {
        Mrecord f = policy();
        f.set(' ');
        assertEquals("", f.get("premium"));
        f.set("premium", "1,234.5");
        assertEquals("1234.50", f.get("premium"));
        f.set("premium", "-7.005");
        assertEquals("-7.01", f.get("premium"));
        f.set('0');
        assertEquals("0.00", f.get("premium"));
        assertThrows(IllegalArgumentException.class, () -> f.set("premium", "12345678.00"));
        assertThrows(IllegalArgumentException.class, () -> f.set("premium", "abc"));
        assertThrows(IllegalArgumentException.class, () -> f.get("nosuchfield"));
    }

    @Test
    void monthlyFamilySharesOneSchemaEntry() {
        assertEquals(0, Masic.fileStatus("appln6401@masictest"));
        assertEquals(-1, Masic.fileStatus("apple6401@masictest"));
        Mrecord jan = Masic.opens("appln6401@masictest");
        Mrecord feb = Masic.opens("appln6402@masictest");
        open.add(jan);
        open.add(feb);
        assertEquals(1, Masic.fileStatus("appln6401@masictest"));
        jan.set("applicationNo", "A1");
        jan.set("yymm", "6401");
        assertTrue(jan.insert());
        assertEquals(2, Masic.fileStatus("appln6401@masictest"));
        assertEquals(0, feb.fileSize());
        assertEquals(12, Masic.opens("appln64@masictest").lastError());
    }

    @Test
    void textFilesOpenWithALayout() throws Exception {
        MasicOutputStream out = Masic.makeTemp("rptcunw");
        out.write("022Anan\r\n014Somchai\n".getBytes());
        out.close();
        Layout l = new Layout();
        l.field("bankCode", 'T', 3);
        l.field("name", 'T', 7);
        Mrecord t = Masic.opent(out.name(), l);
        open.add(t);
        assertEquals(2, t.fileSize());
        assertEquals("022 014", walk(t, "bankCode"));
        assertTrue(Masic.remove(out.name()));
        assertEquals(-1, Masic.fileStatus(out.name()));
    }
}
