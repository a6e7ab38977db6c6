package rte;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

import manit.rte.Result;
import manit.rte.RteHost;

class MrteTest {

    /** Takes exactly two strings and joins them. */
    public static class Join extends Mrte {
        public boolean paramOK(Object param) {
            return CheckParam.checkStringArray(param, 2);
        }

        public Object result(Object param) {
            String[] s = (String[]) param;
            return s[0] + s[1];
        }
    }

    /** Returns the id of the user it runs for. */
    public static class WhoAmI extends MrteUsr {
        public boolean paramOK(Object param) {
            return true;
        }

        public Object result(Object param) {
            return user.getUserID();
        }
    }

    @Test
    void hostRunsAGoodParameterAndRefusesABadOne() {
        Result ok = RteHost.run(Join.class.getName(), new String[] {"01", "31"});
        assertEquals(0, ok.status());
        assertEquals("0131", ok.value());

        Result refused = RteHost.run(Join.class.getName(), "0131");
        assertEquals(1, refused.status());
    }

    @Test
    void taskUsrGetsTheUserFromSettings() {
        String old = System.getProperty("rte.user");
        System.setProperty("rte.user", "7001234");
        try {
            Result r = RteHost.run(WhoAmI.class.getName(), null);
            assertEquals(0, r.status());
            assertEquals("7001234", r.value());
        } finally {
            if (old == null) System.clearProperty("rte.user");
            else System.setProperty("rte.user", old);
        }
    }

    @Test
    void exitAndExceptionsBecomeStatuses() {
        Result done = RteHost.run("rte.bl.adc.RteExit", "go");
        assertEquals(0, done.status());
        assertEquals("finish go", done.value());

        Result exited = RteHost.run("rte.bl.adc.RteExit", "exit");
        assertEquals(5, exited.status());
        assertEquals("TEST EXIT JA", exited.value());

        // reads six strings, so one string fails inside the task
        Result failed = RteHost.run("rte.bl.adc.doccontrol.FindLetterDetail", new String[] {"025"});
        assertNotEquals(0, failed.status());
    }
}
