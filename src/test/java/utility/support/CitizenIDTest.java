package utility.support;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CitizenIDTest {

    @Test
    void checkDigit() {
        assertTrue(CitizenID.isCorrectID("1101700203450"));
        assertFalse(CitizenID.isCorrectID("1101700203451"));
        assertFalse(CitizenID.isCorrectID("110170020345"));
        assertFalse(CitizenID.isCorrectID("11017002034A0"));
        assertTrue(CitizenID.isUndefined(CitizenID.BLANK_ID));
        assertFalse(CitizenID.isUndefined("1101700203450"));
    }
}
