/*
 * Requires every guardian field to be non-blank after trimming, checked in a fixed order:
 * pre-name, first and last name, birth date, ID number, sex, age, card type and guardian class.
 * The first blank field throws with its own message, so a caller sees one problem at a time. Only
 * presence is tested, and formats such as the date or ID number are not checked here.
 */
package rte.bl.adc.service.digitalforlife.validation.tabledata;

import manit.M;

import rte.bl.adc.service.digitalforlife.model.InsertNewCaseData;

class NbguardianValidation implements TableValidation {

    @Override
    public void validate(InsertNewCaseData data) throws Exception {
        // Each check calls trim directly, so every field must be non-null as well as non-blank.
        if (data.getNbapplication().getNbguardianType().getPreName().trim().length() == 0) {
            throw new Exception(M.stou("กรุณากรอก คำนำหน้าชื่อ"));
        }
        if (data.getNbapplication().getNbguardianType().getFirstName().trim().length() == 0) {
            throw new Exception(M.stou("กรุณากรอก ชื่อผู้ปกครอง"));
        }
        if (data.getNbapplication().getNbguardianType().getLastName().trim().length() == 0) {
            throw new Exception(M.stou("กรุณากรอก นามสกุลผู้ปกครอง"));
        }
        if (data.getNbapplication().getNbguardianType().getBirthDate().trim().length() == 0) {
            throw new Exception(M.stou("กรุณากรอก วันเกิดผู้ปกครอง"));
        }
        if (data.getNbapplication().getNbguardianType().getIdNo().trim().length() == 0) {
            throw new Exception(M.stou("กรุณากรอก เลขบัตรประชาชนผู้ปกครอง"));
        }
        if (data.getNbapplication().getNbguardianType().getSex().trim().length() == 0) {
            throw new Exception(M.stou("กรุณากรอก เพศของผู้ปกครอง"));
        }
        if (data.getNbapplication().getNbguardianType().getAge().trim().length() == 0) {
            throw new Exception(M.stou("กรุณากรอก อายุผู้ปกครอง"));
        }
        if (data.getNbapplication().getNbguardianType().getCardType().trim().length() == 0) {
            throw new Exception(M.stou("กรุณากรอก ประเภทบัตรผู้ปกครอง"));
        }
        // The message names N and S, but any non-blank class value passes.
        if (data.getNbapplication().getNbguardianType().getGuardianClass().trim().length() == 0) {
            throw new Exception(M.stou("กรุณากรอก Class การรับประกัน N:Standard S:SubStandard"));
        }
    }
}
