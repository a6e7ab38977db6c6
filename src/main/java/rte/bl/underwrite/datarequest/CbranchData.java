package rte.bl.underwrite.datarequest;

/**
 * The cbranch data of the underwriting reports. Its callers (the billing reports of
 * rte.bl.adc.report.tlp) only hold an instance: their holiday look-ups go through
 * GeneralAdminData, and their applications through CbranchCenter.
 */
public class CbranchData {
}
