/*
 * Requires the application's FATCA answer to be exactly four characters after trimming; its
 * content is not examined.
 */
package rte.bl.adc.service.digitalforlife.validation.tabledata;

import manit.M;

import rte.bl.adc.service.digitalforlife.model.InsertNewCaseData;

class NbfatcaValidation implements TableValidation {

    @Override
    public void validate(InsertNewCaseData data) throws Exception {
        if (data.getNbapplication().getNbfatcaType().getAnswer().trim().length() != 4) {
            throw new Exception(M.stou("กรุณากรอกการรับรองสถานะและคำยินยอมและตกลงเพื่อปฏิบัติตามกฏหมาย FATCA"));
        }
    }
}
