package utility.rteutility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

import manit.rte.Result;

class PublicRteTest {

    @Test
    void everyServerNameRunsTheTaskInProcess() {
        Result r = PublicRte.getResult("blremote", "rte.bl.adc.RteExit", "ping");
        assertEquals(0, r.status());
        assertEquals("finish ping", r.value());

        Result remote = PublicRte.getResult(true, "blcunderwrite", "rte.bl.adc.RteExit", "exit");
        assertEquals(5, remote.status());

        Result missing = PublicRte.getClientResult("blservice", "rte.bl.none.NoSuchTask", "x");
        assertNotEquals(0, missing.status());
    }
}
