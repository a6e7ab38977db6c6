package utility.branch.cheque;

/**
 * Cheque statuses. As the jobs count them: B, M and Q are cleared (paid), C and D not paid, N
 * waiting to clear. The names are chosen here.
 */
public class ChequeInfo {

    private static final String STATUS = "NBMQCD";
    private static final String[] NAME = {"รอเคลียร์", "เคลียร์แล้ว", "เคลียร์แล้ว (รับแทน)",
        "เคลียร์แล้ว (เช็คแทน)", "เช็คคืน", "ยกเลิก"};

    private ChequeInfo() {
    }

    /** Name of a status, "" for an unknown one. */
    public static String getStatusName(char status) {
        int i = STATUS.indexOf(status);
        return i < 0 ? "" : NAME[i];
    }
}
