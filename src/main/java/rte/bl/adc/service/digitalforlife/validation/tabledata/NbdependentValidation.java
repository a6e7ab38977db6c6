/*
 * Checks dependent rows in order, accepting types S, C, M and F and rejecting any other non-blank
 * type.
 */
package rte.bl.adc.service.digitalforlife.validation.tabledata;

import java.util.ArrayList;

import manit.M;

import rte.bl.adc.service.digitalforlife.model.InsertNewCaseData;
import rte.bl.branch.mca.tlnewapp.client.NbdependentType;

class NbdependentValidation implements TableValidation {

    @Override
    public void validate(InsertNewCaseData data) throws Exception {
        ArrayList depend = data.getNbapplication().getNbdependentType();
        for (int b = 0; b < depend.size(); b++) {
            NbdependentType obj = (NbdependentType) depend.get(b);
            String type = obj.getType();
            // A blank or "?" type stops the scan, so later rows are not checked; for example, the
            // types S, "?", X pass.
            if (type.trim().length() == 0 || type.equals("?")) {
                break;
            } else if (!type.equals("S") && !type.equals("C") && !type.equals("M") && !type.equals("F")) {
                throw new Exception(M.stou("กรุณากรอก  S : Spouse C : Children  M : Mother F : Father"));
            }
        }
    }
}
