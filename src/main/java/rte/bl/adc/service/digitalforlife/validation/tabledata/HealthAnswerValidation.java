/*
 * Validates the health answers of a new-case request and throws an Exception at the first bad
 * entry, so later entries are not checked.
 */
package rte.bl.adc.service.digitalforlife.validation.tabledata;

import java.util.ArrayList;

import manit.M;

import rte.bl.adc.service.digitalforlife.model.HealthAnswer;
import rte.bl.adc.service.digitalforlife.model.InsertNewCaseData;

public class HealthAnswerValidation implements TableValidation {

    @Override
    public void validate(InsertNewCaseData data) throws Exception {
        ArrayList answerList = data.getHealthAnswerList();
        // A null list is rejected, but an empty list passes with no checks at all.
        if (answerList == null) {
            throw new Exception("กรุณาตอบคำถามสุขภาพ");
        }
        for (HealthAnswer health : (ArrayList<HealthAnswer>) answerList) {
            // The sequence must be non-null, pass M.numeric and be at most two characters after
            // trimming, so "12" passes and "123" fails.
            if (health.getSequence() == null || !M.numeric(health.getSequence()) || health.getSequence().trim().length() > 2) {
                throw new Exception("ลำดับคำตอบไม่ถูกต้อง");
            }
            // The answer must be exactly "Y" or "N" with no trimming, so "y" or " Y" fails.
            if (health.getAnswer() == null || (!health.getAnswer().equals("Y") && !health.getAnswer().equals("N"))) {
                throw new Exception("คำตอบไม่ใช่ Y หรือ N");
            }
            // Disease code and detail may be null; only their trimmed lengths are limited, to 20
            // and 30 characters.
            if (health.getDiseaseCodeStream() != null && health.getDiseaseCodeStream().trim().length() > 20) {
                throw new Exception("ระบุโรคเกิน 20 หลัก");
            }
            if (health.getDetail() != null && health.getDetail().trim().length() > 30) {
                throw new Exception("ระบุรายละเอียดเกิน 30 หลัก");
            }
        }
    }
}
