/*
 * Common contract for the per-table checks: validate throws to reject its input.
 */
package rte.bl.adc.service.digitalforlife.validation.tabledata;

import rte.bl.adc.service.digitalforlife.model.InsertNewCaseData;

interface TableValidation {
	public void validate(InsertNewCaseData p_insertNewCaseData) throws Exception;
}
