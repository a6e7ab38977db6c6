package utility.prename;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PrenameTest {

    @Test
    void titleLookup() {
        String miss = Prename.getCode("นางสาว");
        assertEquals(miss, Prename.getCode(" น.ส. "));
        assertEquals(miss, Prename.getCode("นส."));
        assertEquals("น.ส.", Prename.getAbb(miss));
        assertEquals("นางสาว", Prename.getFull(miss));
        assertEquals("F", Prename.getSex(miss));
        assertEquals("M", Prename.getSex(Prename.getCode("Mr.")));
        assertEquals("N", Prename.getSex(Prename.getCode("คุณ")));
        assertEquals("ดร.", Prename.getCode("ดร."));
        assertEquals("", Prename.getAbb("999"));
    }
}
