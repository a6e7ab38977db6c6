/*
 * Links one bill payment row to a temporary policy number. The row in billpayment@adc is located
 * by bank code plus reference and then by reference2. If status starts with 'Y', the given temp
 * policy number is stored on it. Otherwise BankApp.insertApplication creates an application from
 * the row, and the temp number it returns is stored instead. The result is a Vector holding at
 * most one Object[] of reference2, branch code, seller ID, temp number and amount.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.Mrecord;

import rte.CheckParam;
import rte.Mrte;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class RteInsertPaymentRecord extends Mrte {
    /**
     * Expects five elements in the order shown below.
     */
    public boolean paramOK(Object param) {
        //param = String[]
        return CheckParam.checkObjectArray(param, 5);
    }

	/*
	String[]{
			bankCode
			,tempPolicyNo
			,status
			,reference
			,reference2
	}
	*/

    public Object result(Object obj) throws Exception {
        System.out.println("========== RteSearchBillPayment ==========");
        //ดึง parameter
        String param[] = (String[]) obj;
        //BancCode
        String bankCode = param[0];
        //TempPolicyNo
        String tempPolicyNo = param[1];
        //Status to Approve
        String status = param[2];
        //ReferenceNo
        String reference = param[3];
        //Reference2
        String reference2 = param[4];

        //เปิดตาราง nbapplication
        Mrecord tbnb = CFile.opens("nbapplication@cbranch");

        //เปิดตารางใหม่
        Mrecord mbilling = CFile.opens("billpayment@adc");
        //เปิดตาราง distributor
        Mrecord tbdealer = CFile.opens("distributor@cunderwrite");

        //Vector เก็บข้อมูล
        Vector vtran = new Vector();

        System.out.println("select App = " + status + "   tempno=" + tempPolicyNo + "  idNo=" + reference2);
        // A row is only handled when both equal calls return true; otherwise the returned vector
        // is empty.
        if (mbilling.equal(bankCode + reference) && mbilling.equal(reference2)) {
            // Only the first character of status is tested, so any value not starting with 'Y'
            // creates a new application. An empty status throws StringIndexOutOfBoundsException.
            if (status.charAt(0) == 'Y') {
                mbilling.set("tempPolicyNo", tempPolicyNo);
                // The update result is printed, but it does not affect what is returned.
                System.out.println("update ok = " + mbilling.update());

                //ReferenceNo, BranchCode, SellerID, TempPolicyNo, Amount
                vtran.addElement(new Object[]{mbilling.get("reference2"), mbilling.get("branchCode"), mbilling.get("sellerID"), tempPolicyNo, mbilling.get("amount")});
            }
            else {
                System.out.println("========== insertApplication ==========");
                // Only the first element of the returned array is used, as the temp policy number.
                String tempPolicy[] = BankApp.insertApplication(BankApp.PAY, null, BankAssure.codeOfBranch(bankCode),bankCode, "0000000", mbilling.copy());

                mbilling.set("tempPolicyNo", tempPolicy[0]);
                // Unlike the 'Y' branch, this update result is neither printed nor checked.
                mbilling.update();

                //ReferenceNo, BranchCode, SellerID, TempPolicyNo, Amount
                vtran.addElement(new Object[]{mbilling.get("reference2"), mbilling.get("branchCode"), mbilling.get("sellerID"), tempPolicy[0], mbilling.get("amount")});

            }
        }
        return vtran;
    }

    public static void main(String args[]) {
        try {
            new RteInsertPaymentRecord().result(args[0]);
        } catch (Exception e) {
            System.out.println("Exception = " + e.getMessage());
        }
    }
}
