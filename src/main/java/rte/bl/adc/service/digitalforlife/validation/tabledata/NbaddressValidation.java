package rte.bl.adc.service.digitalforlife.validation.tabledata;

import java.util.ArrayList;

import manit.M;

import rte.bl.adc.service.digitalforlife.model.InsertNewCaseData;
import rte.bl.branch.mca.tlnewapp.client.NbaddressType;

class NbaddressValidation implements TableValidation {

    @Override
    public void validate(InsertNewCaseData data) throws Exception {
        ArrayList addr = data.getNbapplication().getNbaddressType();
        // An empty list throws with M.stou("FALSE") as the message.
        if (addr.size() == 0) {
            throw new Exception(M.stou("FALSE"));
        }
        for (int a = 0; a < addr.size(); a++) {
            NbaddressType obj = (NbaddressType) addr.get(a);
//     ---------------- P = Payer , I = Insure 
            if (obj.getAddressType().trim().length() != 0 && !obj.getAddressType().equals("?")) {
                if (obj.getAddressType().equals("P") || obj.getAddressType().equals("I")) {
                    if (obj.getSequence().trim().length() == 0) {
                        throw new Exception(M.stou("กรุณากรอกลำดับ"));
                    }
                    if (obj.getAddress().trim().length() == 0) {
                        throw new Exception(M.stou("กรุณากรอกข้อมูลที่อยู่"));
                    }
                    if (obj.getTumbon().trim().length() == 0) {
                        throw new Exception(M.stou("กรุณากรอกตำบล"));
                    }
                    if (obj.getZipCode().trim().length() == 0) {
                        throw new Exception(M.stou("กรุณากรอกรหัสไปรษณีย์"));
                    }
                    if (obj.getCountryCode().trim().length() == 0) {
                        throw new Exception(M.stou("กรุณากรอกรหัสประเทศ"));
                    }
                } else {
                    throw new Exception(M.stou("กรุณากรอก  P : Payer  หรือ  I : Insure"));
                }
            } else {
                break;
            }
        }
    }
}
