/*
 * Holds optional selection codes for a report; every field starts as null.
 */
package rte.bl.adc.report;

public class CaseFilter {
    public String mainRegion = null;
    public String regionCode = null;
    public String branchCode = null;
    public String planCode = null;
}
