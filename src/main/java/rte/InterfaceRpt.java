package rte;

/**
 * A report job: makeReport gets its arguments as strings, fills a temp file, hands it on with
 * RteRpt.recToTemp and records how it ended with RteRpt.insertReportStatus.
 */
public interface InterfaceRpt {
    void makeReport(String[] args) throws Exception;
}
