/*
 * Assigns a reference number to a pre-underwriting case, or returns the one it already has. The
 * case is looked up by caseNo, and the case's bank code is mapped through BankAssure to a partner
 * branch. That branch picks a PSM prefix, and GetGenerateNo supplies the running part. The
 * combined number is saved on the case row and in the log and set on the incoming PUNWCase. On any
 * refusal or error a Message is returned instead of the case.
 */
package rte.bl.adc.preunderwriting;

import layout.bean.adc.PunwcaseBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;

import utility.adc.structure.Message;
import utility.adc.structure.PUNWCase;
import utility.underwrite.BankAssure;

public class RtePUNWGenerateRefNo extends MrteUsr {
    public boolean paramOK(Object input) {
        return true;
    }

    @Override
    public Object result(Object input) throws Exception {


        System.out.println("\t--- AT CLASS RtePUNWGenerateRefNo");
        PUNWCase pcase = (PUNWCase) input;

        return generateRefNo(pcase);
    }

    private Object generateRefNo(PUNWCase pcase) {
        try {

            // The case is read twice so one bean stays as the before-image for updatePunwcase
            // while the other receives the new refNo.
            PunwcaseBean caseBeanOld = new AdcCenter().getPunwcaseByCaseNo(user, pcase.getCaseNo());
            PunwcaseBean caseBeanNew = new AdcCenter().getPunwcaseByCaseNo(user, pcase.getCaseNo());
            if (caseBeanNew == null) {
                return new Message(M.stou("ไม่พบ caseNo:" + pcase.getCaseNo()));
            }
            System.out.println("GEN__________________________________________1:" + caseBeanNew.getRefNo());

            // The stored refNo, possibly blank, is copied onto pcase before the check, so an
            // already-numbered case is returned unchanged with its existing number.
            pcase.setRefNo(caseBeanNew.getRefNo());
            if (caseBeanNew.getRefNo().trim().length() != 0) {
                return pcase; //ได้ global refno แล้ว ให้ใช้ค่าเดิม
            }

            // A bank code is only required when a new number must be generated.
            if (pcase.getBankCode().trim().length() == 0)
                return new Message(M.stou("โปรดระบุไม่พบรหัสธนาคาร"));


            System.out.println("GEN__________________________________________2:");


            String partner = BankAssure.codeOfBranch(pcase.getBankCode());

            String type = this.getPSMCode(partner);

            System.out.println("GEN__________________________________________3:" + partner + "|" + type);

            // NONE means the partner branch matched none of the constants listed in getPSMCode.
            if (type.compareTo("NONE") == 0) {
                return new Message(M.stou("ไม่พบ Partnership ของ " + pcase.getBankCode()));
            }

            System.out.println("GEN__________________________________________4:");

            // GetGenerateNo returns either a String suffix or a Message; a Message is passed
            // straight back to the caller without touching the case row.
            Object generated = GetGenerateNo.getGenerateNo(type);

            System.out.println("GEN__________________________________________5:");

            String refNo = "";
            // The prefix is kept in the number, e.g. type "PSM2" with a generated suffix S gives
            // refNo "PSM2" followed by S.
            if (generated instanceof String)
                refNo = type + (String) generated;

            if (generated instanceof Message) {
                return (Message) generated;
            }
            System.out.println("GEN__________________________________________6:" + refNo);

            pcase.setRefNo(refNo);

            caseBeanNew.setRefNo(refNo);
            // The row is updated before the log entry is written, so a failure while writing the
            // log still leaves the new refNo saved on the case.
            new AdcCenter().updatePunwcase(user, caseBeanOld, caseBeanNew);
            System.out.println("TRACE RtePUNWGenerateRefNo Call WriteLog.writeGenerateRefNo() :" + refNo + "|" + pcase.getRefNo() + "|" + pcase.getCaseNo() + "|" + pcase.getUserID());
            WriteLog.writeGenerateRefNo(pcase.getCaseNo(), refNo, pcase.getUserID());

        } catch (Exception e) {

            System.out.println(M.stou("Error:" + e.getMessage()));
            e.printStackTrace();
            return new Message(M.stou("Error:" + e.getMessage()));

        }
        System.out.println("\t--- AT CLASS RtePUNWGenerateRefNo return");
        pcase.printCase();
        return pcase;
    }

    /**
     * Maps a partner branch code to a prefix: CIMB gives PSM1 and BAY gives PSM2. TCRB, ICBC and
     * TISCO share PSM3. BAAC, GHB, IBANK, GBB, COOP_TLP and COOP share PSM4. Anything else gives
     * NONE.
     */
    private String getPSMCode(String partner) {
        return partner.equals(BankAssure.TLBRANCH_CIMB) ? "PSM1" :
                partner.equals(BankAssure.TLBRANCH_BAY) ? "PSM2" :

                        partner.equals(BankAssure.TLBRANCH_TCRB) ? "PSM3" :
                                partner.equals(BankAssure.TLBRANCH_ICBC) ? "PSM3" :
                                        partner.equals(BankAssure.TLBRANCH_TISCO) ? "PSM3" :

                                                partner.equals(BankAssure.TLBRANCH_BAAC) ? "PSM4" :
                                                        partner.equals(BankAssure.TLBRANCH_GHB) ? "PSM4" :
                                                                partner.equals(BankAssure.TLBRANCH_IBANK) ? "PSM4" :
                                                                        partner.equals(BankAssure.TLBRANCH_GBB) ? "PSM4" :
                                                                                partner.equals(BankAssure.TLBRANCH_COOP_TLP) ? "PSM4" :
                                                                                        partner.equals(BankAssure.TLBRANCH_COOP) ? "PSM4" : "NONE";
    }

}
