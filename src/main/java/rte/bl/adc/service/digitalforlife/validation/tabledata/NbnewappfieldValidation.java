/*
 * Runs no checks: validate returns normally for any input and never stops TableValidationMgr's
 * chain.
 */
package rte.bl.adc.service.digitalforlife.validation.tabledata;

import rte.bl.adc.service.digitalforlife.model.InsertNewCaseData;

class NbnewappfieldValidation implements TableValidation {

	@Override
	public void validate(InsertNewCaseData p_insertNewCaseData) throws Exception {
	}
}
