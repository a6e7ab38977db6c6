package utility.service;

/**
 * Bank transfers of refunds. Account type codes, as kept in the refund record: 1 savings,
 * 2 current, 3 fixed deposit (the codes and names are chosen here; the records only show that
 * the type is a number).
 */
public class BankTransferUtil {

    private static final String[] ACCOUNT_TYPE = {"ออมทรัพย์", "กระแสรายวัน", "ฝากประจำ"};

    private BankTransferUtil() {
    }

    /** Name of an account type, "" for an unknown one. */
    public static String getBankAccountTypeName(int type) {
        return type >= 1 && type <= ACCOUNT_TYPE.length ? ACCOUNT_TYPE[type - 1] : "";
    }
}
