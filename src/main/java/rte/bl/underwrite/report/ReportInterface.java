package rte.bl.underwrite.report;

/**
 * A report program started for a report job: doReport writes the report into the file named,
 * from its arguments.
 */
public interface ReportInterface {
	void doReport(String fileName, String[] args) throws Exception;
}
