package utility.service;

import manit.M;
import utility.support.DateInfo;

/**
 * Policy service rules. A policy in force ("I") whose due date has passed by more than the
 * 31-day grace period owes its premium: its current status is "J" from the due date. Every other
 * status is already current. (The 31 days are the grace period of the policy conditions, chosen
 * here; the callers show only that the status is recomputed from the stored statuses and the due
 * date.)
 */
public class Service {

    static final int GRACE_DAYS = 31;

    private Service() {
    }

    /** {status 1, its date, status 2, its date} as of today. */
    public static String[] currentStatus(String policyNo, String status1, String statusDate1,
            String status2, String statusDate2, String dueDate) {
        String[] s = {status1, statusDate1, status2, statusDate2};
        if (status1 == null || !status1.trim().equals("I") || dueDate == null || !M.dateok(dueDate.trim()))
            return s;
        if (DateInfo.nextDay(dueDate.trim(), GRACE_DAYS).compareTo(DateInfo.sysDate()) < 0) {
            s[0] = "J";
            s[1] = dueDate.trim();
        }
        return s;
    }
}
