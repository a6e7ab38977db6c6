package rte;

import manit.Masic;
import manit.MasicOutputStream;
import manit.MasicSpec;
import manit.Mrecord;

/**
 * How a report job hands its output to the program that asked for it. The job fills a temp file,
 * recToTemp copies its rows to a temp of the report store and writes that temp's name to the
 * report stream, and insertReportStatus registers the stream, with how the job ended, in the
 * reportstatus file that the asking program waits on. The asking program then reads the name from
 * the stream and opens the rows with Masic.opent(name, layout).
 */
public class RteRpt {

    /**
     * Copies the rows of temp, in its current key order, to a new temp without keys (which keeps
     * that order) and writes the name of the new temp to the stream streamName. The job may remove
     * its own temp afterwards.
     */
    public static void recToTemp(Mrecord temp, String streamName) throws Exception {
        Mrecord rows = Masic.makeTemp(database(streamName), new MasicSpec(temp.layout()));
        try {
            for (boolean more = temp.first(); more; more = temp.next())
                if (!rows.insert(temp))
                    throw new Exception("cannot copy report rows to " + rows.name() + " error " + rows.lastError());
        } finally {
            rows.close();
        }
        MasicOutputStream out = new MasicOutputStream(streamName);
        try {
            out.write(rows.name().getBytes());
        } finally {
            out.close();
        }
    }

    /**
     * Registers streamName in reportstatus@database with status: 0 or 1 when the report is ready,
     * 8 when the job was called with the wrong arguments, 9 when it failed. A stream registered
     * before gets the new status.
     */
    public static void insertReportStatus(String database, String streamName, int status) throws Exception {
        Mrecord rs = Masic.opens("reportstatus@" + database);
        try {
            boolean ok;
            if (rs.equal(streamName)) {
                rs.set("status", String.valueOf(status));
                ok = rs.update();
            } else {
                rs.set(' ');
                rs.set("fileName", streamName);
                rs.set("status", String.valueOf(status));
                ok = rs.insert();
            }
            if (!ok)
                throw new Exception("cannot write reportstatus@" + database + " " + streamName + " error " + rs.lastError());
        } finally {
            rs.close();
        }
    }

    /** The database part of a stream name "name@database"; a plain name uses rptcunw. */
    private static String database(String streamName) {
        int at = streamName.indexOf('@');
        return at >= 0 ? streamName.substring(at + 1) : "rptcunw";
    }
}
