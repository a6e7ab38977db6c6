package utility.service;

import java.util.ArrayList;
import java.util.List;

import utility.underwrite.BankAssure;

/**
 * The banks whose customers pay by account debit or credit card through the bank-assurance
 * channel: the commercial banks of the partner table, one row a bank,
 * {abbreviation, full name, TL branch, bank code}.
 */
public class UtilityPayBank {

    public static final String[][] bankCode = banks();

    private UtilityPayBank() {
    }

    private static String[][] banks() {
        List<String[]> l = new ArrayList<String[]>();
        List<String> seen = new ArrayList<String>();
        for (String[] p : BankAssure.TLICommercialPartner()) {
            if (seen.contains(p[0]))
                continue;
            seen.add(p[0]);
            l.add(new String[] {BankAssure.abb(p[0]), BankAssure.fullName(p[0]), p[1], p[0]});
        }
        return l.toArray(new String[0][]);
    }
}
