/*
 * Checks each beneficiary row: the person flag must start with C or P, and the relationship code
 * must be non-blank. The first failing row throws, and an empty list passes.
 */
package rte.bl.adc.service.digitalforlife.validation.tabledata;

import java.util.ArrayList;

import manit.M;

import rte.bl.adc.service.digitalforlife.model.InsertNewCaseData;
import rte.bl.branch.mca.tlnewapp.client.NbbeneficiaryType;

class NbbeneficiaryValidation implements TableValidation {

    @Override
    public void validate(InsertNewCaseData data) throws Exception {
        ArrayList benefits = data.getNbapplication().getNbbeneficiaryType();
        for (int b = 0; b < benefits.size(); b++) {
            NbbeneficiaryType obj = (NbbeneficiaryType) benefits.get(b);
//      ---------------- C = องค์กร  P = บุคคลธรรมดา (แฟ้มข้อมูลผู้รับประโยชน์)
            if (obj.getPersonFlag().trim().length() == 0 || (obj.getPersonFlag().charAt(0) != 'C' && obj.getPersonFlag().charAt(0) != 'P')) {
                throw new Exception(M.stou("กรุณากรอกประเภทผู้รับประโยชน์ C : องค์กร P : บุคคลธรรมดา (แฟ้มข้อมูลผู้รับประโยชน์)"));
            }
            if (obj.getRelationshipCode().trim().length() == 0) {
                throw new Exception(M.stou("กรุณากรอกความสัมพันธ์"));
            }
        }
    }
}
