package rte;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Layout;
import manit.Masic;
import manit.MasicInputStream;
import manit.MasicSpec;
import manit.Mrecord;

class RteRptTest {
    @TempDir
    File home;

    @AfterEach
    void clearHome() {
        System.clearProperty("masic.home");
    }

    @Test
    void reportRowsOutliveTheJobTempAndTheStatusIsRegistered() throws Exception {
        System.setProperty("masic.home", home.getPath());
        Layout layout = new Layout();
        layout.field("policyNo", 'T', 8);
        MasicSpec spec = new MasicSpec(layout);
        spec.addKey(false, false);
        spec.addSegment("policyNo");
        Mrecord job = Masic.makeTemp("rptstatustest", spec);
        for (String p : new String[] {"P0000002", "P0000001"}) {
            job.set("policyNo", p);
            job.insert();
        }

        RteRpt.recToTemp(job, "out1@rptstatustest");
        job.close();
        Masic.remove(job.name());
        RteRpt.insertReportStatus("rptstatustest", "out1@rptstatustest", 8);
        RteRpt.insertReportStatus("rptstatustest", "out1@rptstatustest", 0);

        Mrecord status = Masic.opens("reportstatus@rptstatustest");
        assertTrue(status.equal("out1@rptstatustest"));
        assertEquals("0", status.get("status"));
        assertEquals(1, status.fileSize());
        status.close();

        MasicInputStream in = new MasicInputStream("out1@rptstatustest");
        byte[] b = new byte[in.available()];
        in.read(b);
        in.close();
        Mrecord rows = Masic.opent(new String(b), layout);
        assertTrue(rows.first());
        assertEquals("P0000001", rows.get("policyNo"));
        assertTrue(rows.next());
        assertEquals("P0000002", rows.get("policyNo"));
        rows.close();
    }
}
