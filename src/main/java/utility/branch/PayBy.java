package utility.branch;

/**
 * Ways of paying a premium at a branch (the paymentType of the submit records) and the card types
 * of card payments. The groups follow the jobs: 1 cash, 9 account debit, 3 to 6 cheques, 7 and C
 * cards; the names, 2 (transfer) and the kinds of cheque are chosen here. Card types: the one
 * the jobs store by default ("1", a credit card) and the schemes by their first letter.
 */
public class PayBy {

    private static final String[][] PAY = {
        {"1", "เงินสด"},
        {"2", "เงินโอน"},
        {"3", "เช็คส่วนตัว"},
        {"4", "เช็คธนาคาร"},
        {"5", "แคชเชียร์เช็ค"},
        {"6", "ดราฟท์"},
        {"7", "บัตรเครดิต"},
        {"9", "หักบัญชีธนาคาร"},
        {"C", "บัตรเครดิต (ผ่อนชำระ)"},
    };

    private static final String[][] CARD = {
        {"1", "บัตรเครดิต"},
        {"V", "VISA"},
        {"M", "MASTER"},
        {"J", "JCB"},
        {"A", "AMEX"},
    };

    private PayBy() {
    }

    public static String getDesc(String paymentType) {
        return find(PAY, paymentType);
    }

    public static String getDesc(char paymentType) {
        return getDesc(String.valueOf(paymentType));
    }

    public static boolean isCheque(String paymentType) {
        return paymentType != null && paymentType.trim().length() == 1 && "3456".indexOf(paymentType.trim()) >= 0;
    }

    /** Name of a card type code, the code itself when unknown. */
    public static String getCreditType(String cardType) {
        String s = find(CARD, cardType);
        return s.isEmpty() && cardType != null ? cardType.trim() : s;
    }

    /** Code of a card scheme name (VISA, MASTER, ...); '1' for any other card. */
    public static char creditChar(String cardName) {
        String n = cardName == null ? "" : cardName.trim().toUpperCase();
        for (String[] c : CARD)
            if (!c[0].equals("1") && n.startsWith(c[1]))
                return c[0].charAt(0);
        return '1';
    }

    private static String find(String[][] t, String code) {
        if (code == null)
            return "";
        for (String[] r : t)
            if (r[0].equals(code.trim()))
                return r[1];
        return "";
    }
}
