/*
 * Validates the header fields of the application and throws an Exception with a message at the
 * first failing check, so the checks run in a fixed order. Most checks only require a trimmed
 * field to be non-empty. Others compare the total premium with a value built from the riders and
 * first pay, require a licence number of at least ten characters, and require a PA plan when
 * PlanType marks the plan code as PA.
 */
package rte.bl.adc.service.digitalforlife.validation.tabledata;

import insure.PlanType;

import java.util.ArrayList;

import manit.M;

import rte.bl.adc.service.digitalforlife.model.InsertNewCaseData;
import rte.bl.branch.mca.tlnewapp.client.NbriderType;

class NbapplicationValidation implements TableValidation {

    @Override
    public void validate(InsertNewCaseData data) throws Exception {
        // The case owner branch is required only when the trimmed temp RP number is not exactly
        // twelve characters long. A twelve-character number skips this check.
        if (data.getNbapplication().getTempRpNo().trim().length() != 12) {
            if (data.getNbapplication().getCaseOwnerBranch().trim().length() == 0) {
                throw new Exception(M.stou("กรุณากรอกสาขาให้ถูกต้อง"));
            }
        }
        if (data.getNbapplication().getRecorderBranch().trim().length() == 0) {
            throw new Exception(M.stou("กรุณากรอกสาขาที่บันทึกให้ถูกต้อง"));
        }
        // Card type is rejected when blank or when M.itis(cardType, '0') is true; first pay gets
        // the same M.itis test below.
        if (data.getNbapplication().getCardType().trim().length() == 0 || M.itis(data.getNbapplication().getCardType(), '0')) {
            throw new Exception(M.stou("กรุณากรอกประเภทบัตรให้ถูกต้อง"));
        }
        if (data.getNbapplication().getOriginSalesID().trim().length() == 0) {
            throw new Exception(M.stou("กรุณากรอก OriginSalesID"));
        }
        if (data.getNbapplication().getSalesID().trim().length() == 0) {
            throw new Exception(M.stou("กรุณากรอก SalesID"));
        }
        if (data.getNbapplication().getMode().trim().length() == 0) {
            throw new Exception(M.stou("วิธีชำระเบี้ยประกัน"));
        }
        if (data.getNbapplication().getOccupationCode().trim().length() == 0) {
            throw new Exception(M.stou("กรุณาระบุอาชีพ"));
        }
        if (data.getNbapplication().getOccupationType().trim().length() == 0) {
            throw new Exception(M.stou("กรุณาระบุชั้นอาชีพ"));
        }
        if (M.itis(data.getNbapplication().getFirstPay(), '0')) {
            throw new Exception(M.stou("กรุณากรอกจำนวนงวดชำระล่วงหน้า"));
        }
        // The expected premium comes from all riders and firstPay, which runs after the firstPay
        // check above. totalPremium must then give M.cmps result 0 against it, or the case is
        // rejected.
        String premium = sumPremiumFromRider(data.getNbapplication().getNbriderType());
        premium = M.multiply(premium, data.getNbapplication().getFirstPay(), 0); 
        if(M.cmps(data.getNbapplication().getTotalPremium(), premium) != 0)
            throw new Exception(M.stou("เบี้ยรวมที่ต้องชำระไม่ถูกต้อง"));

        // Only a minimum is enforced, so eleven or more characters also pass.
        if (data.getNbapplication().getLicenseNo().trim().length() < 10) {
            throw new Exception(M.stou("กรุณากรอก เลขที่ใบอนุญาติ 10 หลัก"));
        }
        if (data.getNbapplication().getSalesName().trim().length() == 0) {
            throw new Exception(M.stou("กรุณากรอก ชื่อตัวแทน"));
        }
        String planCode = data.getNbapplication().getPlanCode();
        String planPA = data.getNbapplication().getPlanPA();
        if (planCode.trim().length() == 0) {
            throw new Exception(M.stou("กรุณากรอกแบบประกัน"));
        }
        // planPA is required only for PA plans; for any other plan it may be blank.
        if (PlanType.isPAPlan(planCode)) {
            if(planPA.trim().length() == 0){
                throw new Exception(M.stou("กรุณากรอก PA plan")); 
            }
        }
    }
    
    /**
     * Starts from "0" and folds in the premium and extraEM of every rider through M.addnum. An
     * empty rider list yields "0".
     */
    private String sumPremiumFromRider(ArrayList riderList){
        String total = "0";
        for (int idx = 0; idx < riderList.size(); idx++) {
            NbriderType obj = (NbriderType) riderList.get(idx);
            total = M.addnum(total, obj.getPremium());
            total = M.addnum(total, obj.getExtraEM());            
        }
        return total;
    }
}
