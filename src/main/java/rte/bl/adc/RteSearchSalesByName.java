/*
 * Looks up distributor employees of one bank by name for a branch. execute expects a String[] of
 * branch, bank code, first name and last name, and wraps the list from getData in a Result with
 * code 0, or the exception message with code 1. getData runs a first-name-only search when the
 * last name is blank, and otherwise a search that also filters on last name. Both searches choose
 * their data source with BankAssure.inT(tlbranch), and each result row is {employeeID, firstName,
 * lastName}.
 */
package rte.bl.adc;

import java.util.ArrayList;

import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.internal.SelectDistributoremployeeCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectDistributoremployeetCunderwrite;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class RteSearchSalesByName implements TaskUsr{

    public RteSearchSalesByName() {
    }

    public Result execute(UserInfo user, Object o) {
        try {
            String[] arrLtdata = (String[]) o;
            return new Result(getData(arrLtdata), 0);
        } catch (Exception e) {
            e.printStackTrace(System.out);
            return new Result(e.getMessage(), 1);
        }
    }

    private ArrayList<String[]> getData(String[] arrData) throws Exception {
        String tlbranch = arrData[0];
        String bankCode = arrData[1];
        String firstName = arrData[2];
        String lastName = arrData[3];
        System.out.println("tlbranch(BL):" + tlbranch);
        System.out.println("bankCode(BL):" + bankCode);
        System.out.println("firstName(BL):" + firstName);
        System.out.println("lastName(BL):" + lastName);
        // A last name made only of spaces counts as blank, so "   " takes the first-name search.
        if (lastName.trim().length() == 0) {
            System.out.println("TYPE_1");
            return getDetailByFirstName(tlbranch, bankCode, firstName);
        } else {
            System.out.println("TYPE_2");
            return getDetailByFullName(tlbranch, bankCode, firstName, lastName);
        }
    }

    /**
     * Returns every employee under bankCode whose first name starts with the trimmed firstName,
     * with no last-name filter; the two branches differ only in the selector class they query.
     */
    private ArrayList<String[]> getDetailByFirstName(String tlbranch, String bankCode, String firstName) throws Exception {
        ArrayList<String[]> arrLtResult = new ArrayList<String[]>();
        // BankAssure.inT(tlbranch) decides which of the two employee selectors supplies rows; both
        // are queried with the same bank code and trimmed first name.
        if (BankAssure.inT(tlbranch)) {
            System.out.println("TYPE_1_1");
            XTempList disEmptFileX = new SelectDistributoremployeetCunderwrite().selectStartWithFirstName(bankCode, firstName.trim());
            System.out.println("+++ "+disEmptFileX.recordSize());
            for (boolean ok = disEmptFileX.first(); ok; ok = disEmptFileX.next()) {
                System.out.println("TYPE_1_1_1");
                arrLtResult.add(new String[]{disEmptFileX.get("employeeID"), disEmptFileX.get("firstName"), disEmptFileX.get("lastName")});
            }
            System.out.println("TYPE_1_2");
            return arrLtResult;
        } else {
            SelectDistributoremployeeCunderwrite disEmpFile = new SelectDistributoremployeeCunderwrite();
            XTempList disEmpFileX = disEmpFile.selectStartWithFirstName(bankCode, firstName.trim());
            for (boolean ok = disEmpFileX.first(); ok; ok = disEmpFileX.next()) {
                arrLtResult.add(new String[]{disEmpFileX.get("employeeID"), disEmpFileX.get("firstName"), disEmpFileX.get("lastName")});
            }
            return arrLtResult;
        }
    }

    /**
     * The store is queried by first-name prefix only, and the last-name match is applied here in
     * memory. Both the stored last name and the argument are trimmed and then compared as a
     * prefix, so lastName "Sm" keeps a stored "Smith  " but drops "Asmith". This path is reached
     * only with a non-blank lastName.
     */
    private ArrayList<String[]> getDetailByFullName(String tlbranch, String bankCode, String firstName, String lastName) throws Exception {
        ArrayList<String[]> arrLtResult = new ArrayList<String[]>();
        if (BankAssure.inT(tlbranch)) {
            System.out.println("TYPE_2_1");
            XTempList disEmptFileX = new SelectDistributoremployeetCunderwrite().selectStartWithFirstName(bankCode, firstName.trim());
            for (boolean ok = disEmptFileX.first(); ok; ok = disEmptFileX.next()) {
                if (disEmptFileX.get("lastName").trim().startsWith(lastName.trim())) {
                    arrLtResult.add(new String[]{disEmptFileX.get("employeeID"), disEmptFileX.get("firstName"), disEmptFileX.get("lastName")});
                }
            }
            System.out.println("TYPE_2_2");
            return arrLtResult;
        } else {
            System.out.println("TYPE_2_3");
            XTempList disEmpFileX = new SelectDistributoremployeeCunderwrite().selectStartWithFirstName(bankCode, firstName.trim());
            for (boolean ok = disEmpFileX.first(); ok; ok = disEmpFileX.next()) {
                if (disEmpFileX.get("lastName").trim().startsWith(lastName.trim())) {
                    arrLtResult.add(new String[]{disEmpFileX.get("employeeID"), disEmpFileX.get("firstName"), disEmpFileX.get("lastName")});
                }
            }
            System.out.println("TYPE_2_4");
            return arrLtResult;
        }
    }
}
