package utility.support;

/**
 * Thai banks by their three-digit bank code (the clearing codes the cheque and refund records
 * carry), with their full names. The partner banks have the codes of the partner table; the
 * other rows are the other clearing banks.
 */
public class BankInfo {

    private static final String[][] BANK = {
        {"002", "ธนาคารกรุงเทพ จำกัด (มหาชน)"},
        {"004", "ธนาคารกสิกรไทย จำกัด (มหาชน)"},
        {"006", "ธนาคารกรุงไทย จำกัด (มหาชน)"},
        {"011", "ธนาคารทหารไทย จำกัด (มหาชน)"},
        {"014", "ธนาคารไทยพาณิชย์ จำกัด (มหาชน)"},
        {"017", "ธนาคารซิตี้แบงก์"},
        {"020", "ธนาคารสแตนดาร์ดชาร์เตอร์ด (ไทย) จำกัด (มหาชน)"},
        {"022", "ธนาคารซีไอเอ็มบี ไทย จำกัด (มหาชน)"},
        {"024", "ธนาคารยูโอบี จำกัด (มหาชน)"},
        {"025", "ธนาคารกรุงศรีอยุธยา จำกัด (มหาชน)"},
        {"030", "ธนาคารออมสิน"},
        {"033", "ธนาคารอาคารสงเคราะห์"},
        {"034", "ธนาคารเพื่อการเกษตรและสหกรณ์การเกษตร"},
        {"065", "ธนาคารธนชาต จำกัด (มหาชน)"},
        {"066", "ธนาคารอิสลามแห่งประเทศไทย"},
        {"067", "ธนาคารทิสโก้ จำกัด (มหาชน)"},
        {"069", "ธนาคารเกียรตินาคิน จำกัด (มหาชน)"},
        {"070", "ธนาคารไอซีบีซี (ไทย) จำกัด (มหาชน)"},
        {"071", "ธนาคารไทยเครดิต เพื่อรายย่อย จำกัด (มหาชน)"},
        {"073", "ธนาคารแลนด์ แอนด์ เฮ้าส์ จำกัด (มหาชน)"},
    };

    private BankInfo() {
    }

    /** Full name of a bank, or null for an unknown code. */
    public static String getBankName(String bankCode) {
        if (bankCode == null)
            return null;
        for (String[] b : BANK)
            if (b[0].equals(bankCode.trim()))
                return b[1];
        return null;
    }

    /**
     * A bank branch named by its bank and code ("bank name สาขา code"), for branches that have
     * no row in the bank branch file; "" for an unknown bank.
     */
    public static String getBranchName(String bankCode, String branchCode) {
        String bank = getBankName(bankCode);
        if (bank == null)
            return "";
        return bank + " สาขา " + (branchCode == null ? "" : branchCode.trim());
    }
}
