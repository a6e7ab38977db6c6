package utility.claim;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

/** Claim helpers. */
public class CM {

    private CM() {
    }

    /** The time now, hh:mm:ss.SSS, for timing runs. */
    public static String sysTime() {
        return LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss.SSS"));
    }
}
