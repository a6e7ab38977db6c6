/*
 * Lists the bill-payment records of one bank, filtered by company account and transaction kind and
 * enriched with a bank name and branch. result reads a String[]: six values select a load-date
 * range and five select one load date, and each form runs its own searchBillPayment overload
 * against the payment store. Both overloads apply the same row filter and build the same 19-column
 * String[] row. They resolve bank name and branch through the application, its sales distributor
 * and that distributor's parent, or through the bank branch table when the payment has no temp
 * policy number. Lookups use the user field inherited from MrteUsr.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BillpaymentBean;
import layout.bean.adc.BillpaymentRecord;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.DistributorBean;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectBillpaymentAdc;

import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.underwrite.BankAssure;

public class RteShowBillPayment extends MrteUsr {

    /**
     * The three data-access centres are created once per instance and shared by both search
     * overloads.
     */
    private AdcCenter adcDAO = new AdcCenter();
    private CbranchCenter cbDAO = new CbranchCenter();
    private CunderwriteCenter cunwDAO = new CunderwriteCenter();

    public RteShowBillPayment() {
    }

    public boolean paramOK(Object o) {
        return CheckParam.checkObjectArray(o, 0);
    }

    public Object result(Object o) throws Exception {
        System.out.println("========== RteShowBillPayment ==========   ");

        String[] param = (String[]) o;
        String tlbranch = param[0];
        String bankCode = param[1];
        String sDate = "";
        String eDate = "";
        String loadDate = "";
        String accNo = "";
        String transType = "";

        Vector v = new Vector();
        // An array length other than 6 or 5 returns an empty Vector without querying anything.
        if (param.length == 6) {
            sDate = param[2];
            eDate = param[3];
            accNo = param[4];
            transType = param[5];
            v = searchBillPayment(bankCode, sDate, eDate, accNo, transType);
        } else if (param.length == 5) {
            loadDate = param[2];
            accNo = param[3];
            if (param.length > 4) {
                transType = param[4];
            } else {
                transType = "A";
            }
            v = searchBillPayment(bankCode, loadDate, accNo, transType);
        }
        System.out.println("v.size()=" + v.size());
        return v;
    }

    // for support BAY only
    private Vector searchBillPayment(String bankCode, String sDate, String eDate, String accNo, String transType) throws Exception {
        System.out.println("========== searchBillPaymentForBAY NA ==========   " + bankCode + "  " + sDate + "  " + eDate + "  " + accNo + " " + transType);
        String citizenID = "";
        String branchCode = "";
        String regionNo = "";

        Vector v = new Vector();
        Vector vv = new Vector();
        SelectBillpaymentAdc selectPay = new SelectBillpaymentAdc();

        // The bank's payments for the sDate to eDate load-date range are fetched first; each is
        // then tested against the account and transaction-type filter below.
        XTempList pay = selectPay.selectBetweenLoadDate(bankCode, sDate, eDate);
        for (boolean ok = pay.first(); ok; ok = pay.next()) {
            // A trimmed citizenID of exactly 13 characters is used; otherwise reference2 is shown
            // in its place.
            citizenID = (pay.get("citizenID").trim().length() == 13 ? pay.get("citizenID") : pay.get("reference2"));
            branchCode = M.setlen(pay.get("branchCode"), 5);
            String bankName = "";
            String bankBranch = "";
            String salesID = "";
            String parentID = "";

            // The account must equal company_accountNo, with only the argument trimmed. transType
            // "H" keeps only txCode "HTR", "B" keeps every other txCode, and any other value, such
            // as "A", keeps all rows.
            if (accNo.trim().compareTo(pay.get("company_accountNo")) == 0
                    && (transType.compareTo("H") == 0 ? pay.get("txCode").compareTo("HTR") == 0
                            : (transType.compareTo("B") == 0 ? pay.get("txCode").compareTo("HTR") != 0 : true))) {

                System.out.println("Temp " + pay.get("tempPolicyNo"));
                // The chain application, salesID, distributor, parentStrID, parent distributor
                // runs even when an earlier step finds nothing, so the later lookups then receive
                // an empty ID. The parent's preName and firstName serve as bank name and bank
                // branch.
                NbapplicationBean appBean = cbDAO.getNbapplicationByTempPolicyNo(user, pay.get("tempPolicyNo"));
                if (appBean != null) {
                    salesID = appBean.getSalesID();
                }
                DistributorBean disBean = cunwDAO.getDistributorBySalesID(user, salesID);
                if (disBean != null) {
                    parentID = disBean.getParentStrID();
                }

                DistributorBean dis3Bean = cunwDAO.getDistributorByStrID(user, parentID);
                if (dis3Bean != null) {
                    bankName = dis3Bean.getPreName();
                    bankBranch = dis3Bean.getFirstName();
                }

                System.out.println("CHECK temp size "+pay.get("tempPolicyNo").trim().length());
                // A payment with a blank temp policy number, or one for which M.itis(..., '0')
                // holds, takes its bank name from BankAssure.name and its branch name from the
                // bank branch record keyed by bankCode and the five-character branchCode. These
                // override any distributor values, but only when that record exists.
                if (pay.get("tempPolicyNo").trim().length() == 0 || M.itis(pay.get("tempPolicyNo"), '0')) {

                    System.out.println("EQUAL WITH " + bankCode + branchCode);
                    BankbranchBean bbBean = adcDAO.getBankbranchByBranchCode(user, bankCode, branchCode);
                    if (bbBean != null) {
                        bankName = BankAssure.name(bankCode);
                        bankBranch = bbBean.getBankBranchName();
                        System.out.println("set " + bankName + " " + bankBranch);
                    }
                }
                Record rec = pay.getRecord(BillpaymentRecord.getRecord(BillpaymentBean.newInstance()));
                vv.addElement(rec.getBytes());
                // Row columns are: 0 branch code, 1 account, 2 pay date, 3 customer name (full
                // prefix, first name, space, trimmed last name), 4 empty, 5 citizen ID, 6 txCode,
                // 7 amount, 8 seller, 9 load date, 10 matched, 11 matched date, 12 temp policy
                // number, 13 bank name, 14 bank branch, 15 teller, 16 regionNo (always empty
                // here), 17 tempRpNo via check, 18 trimmed txCode.
                v.addElement(new String[]{pay.get("branchCode"), pay.get("company_accountNo"), pay.get("payDate"), Prename.getFull(pay.get("cust_preName")) + pay.get("cust_firstName") + " " + pay.get("cust_lastName").trim(), "", citizenID, pay.get("txCode"), pay.get("amount"), pay.get("sellerID"), pay.get("loadDate"), pay.get("matched"), pay.get("matchedDate"), pay.get("tempPolicyNo"), bankName, bankBranch, pay.get("teller_No"), regionNo, check(pay.get("tempRpNo")), pay.get("txCode").trim()});

            }

        }

        return v;
    }

    /**
     * Blank or whitespace-only input becomes ""; any other value is returned untrimmed, so " 12 "
     * stays " 12 ".
     */
    String check(String data) {

        if (data.trim().length() == 0) {
            data = "";
            return data;
        } else {
            return data;
        }
    }

    /**
     * Uses the same filter, enrichment and row layout as the range overload, but rows come from a
     * single load date through selectByLoadDate.
     */
    private Vector searchBillPayment(String bankCode, String loadDate, String accNo, String transType) throws Exception {
        System.out.println("========== searchBillPaymentForNotBAY  ==========   " + bankCode + "  " + loadDate + "  " + accNo + " " + transType);
        String citizenID = "";
        String branchCode = "";
        String regionNo = "";

        Vector v = new Vector();
        Vector vAll = new Vector();
        SelectBillpaymentAdc selectPay = new SelectBillpaymentAdc();
        XTempList pay = selectPay.selectByLoadDate(bankCode, loadDate);
        for (boolean ok = pay.first(); ok; ok = pay.next()) {
            citizenID = (pay.get("citizenID").trim().length() == 13 ? pay.get("citizenID") : pay.get("reference2"));
            branchCode = M.setlen(pay.get("branchCode"), 5);

            String bankName = "";
            String bankBranch = "";
            String salesID = "";
            String parentID = "";

            if (accNo.trim().compareTo(pay.get("company_accountNo")) == 0
                    && (transType.compareTo("H") == 0 ? pay.get("txCode").compareTo("HTR") == 0
                            : (transType.compareTo("B") == 0 ? pay.get("txCode").compareTo("HTR") != 0 : true))) {
                NbapplicationBean appBean = cbDAO.getNbapplicationByTempPolicyNo(user, pay.get("tempPolicyNo"));
                if (appBean != null) {
                    salesID = appBean.getSalesID();
                }

                DistributorBean disBean = cunwDAO.getDistributorBySalesID(user, salesID);
                if (disBean != null) {
                    parentID = disBean.getParentStrID();
                }

                DistributorBean dis3Bean = cunwDAO.getDistributorByStrID(user, parentID);
                if (dis3Bean != null) {
                    bankName = dis3Bean.getPreName();
                    bankBranch = dis3Bean.getFirstName();
                }

                if (pay.get("tempPolicyNo").trim().length() == 0 || M.itis(pay.get("tempPolicyNo"), '0')) {
                    BankbranchBean bbBean = adcDAO.getBankbranchByBranchCode(user, bankCode, branchCode);
                    if (bbBean != null) {
                        bankName = BankAssure.name(bankCode);
                        bankBranch = bbBean.getBankBranchName();
                    }
                }
                Record rec = pay.getRecord(BillpaymentRecord.getRecord(BillpaymentBean.newInstance()));
                vAll.addElement(rec.getBytes());
                v.addElement(new String[]{pay.get("branchCode"), pay.get("company_accountNo"), pay.get("payDate"), Prename.getFull(pay.get("cust_preName")) + pay.get("cust_firstName") + " " + pay.get("cust_lastName").trim(), "", citizenID, pay.get("txCode"), pay.get("amount"), pay.get("sellerID"), pay.get("loadDate"), pay.get("matched"), pay.get("matchedDate"), pay.get("tempPolicyNo"), bankName, bankBranch, pay.get("teller_No"), regionNo, check(pay.get("tempRpNo")), pay.get("txCode").trim()});

            }

        }

        return v;
    }

    public static void main(String[] args) {
    }
}
