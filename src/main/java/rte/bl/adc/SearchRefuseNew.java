/*
 * Finds refusal records for applications whose bank-movement rows match a bank code and cancel
 * date, and returns one 13-column String[] row per refusal. result reads four string arguments and
 * hands them to startSearch. startSearch walks the bank-movement list and chains lookups for each
 * row: application, refusal, distributor, bank branch, a reserved policy for one bank, then the
 * refund main and its disbursements. Each lookup receives the inherited user. A missing
 * application, refusal, distributor, branch or reservation drops the row with continue, while a
 * missing refund main only leaves the payment method empty.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.BankbranchBean;
import layout.bean.adc.RefundmainBean;
import layout.bean.adc.ReservedpolicyBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.RefuseBean;

import manit.M;
import manit.Mrecord;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectRefunddisbursementAdc;

import utility.cfile.CFile;
import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class SearchRefuseNew extends MrteUsr{

	Mrecord bankmove;
    Mrecord nbapp;
    Mrecord ref;
    Mrecord bankbranch;
    Mrecord nbinsure;
    Mrecord res;
    Mrecord dis;
    Mrecord refund;
    Mrecord refmain;
    Mrecord refdis;

    public boolean paramOK(Object param) {
        // Passes 4, the number of arguments result reads by index 0 to 3.
        return CheckParam.checkStringArray(param,4);
    }

    @Override
    public Object result(Object o) throws Exception {
        String args[] = (String[])o;

        bankbranch  =  CFile.opens("bankbranch@adc");
        bankmove    =  CFile.opens("bankmovement@adc");
        dis         =  CFile.opens("distributor@cunderwrite");
        nbapp       =  CFile.opens("nbapplication@cbranch");
        nbinsure    =  CFile.opens("nbinsured@cbranch");
        refmain     =  CFile.opens("refundmain@adc");
        refdis      =  CFile.opens("refundDisbursement@adc");
        res         =  CFile.opens("reservedpolicy@adc");
        ref         =  CFile.opens("refuse@cunderwrite");

        bankmove.start(6);
        ref.start(1);
        refmain.start(1);

        String  bankCode  = args[0];
        String  cancelDate= args[1];
        String  by        = args[2];
        // Any value other than exactly "No", including "no" or an empty string, selects rows on
        // the payment side, because equals is case-sensitive.
        boolean haveRefund= !args[3].equals("No");

        return startSearch(bankCode,cancelDate,by,haveRefund);
    }

    Vector startSearch(String bankCode,String cancelDate,String by,boolean haveRefund) throws Exception{
        boolean cond;
        Vector vData = new Vector();
        XTempList bankmoveTmp = new SelectBankmovementAdc().selectByCancelDate(bankCode,cancelDate);
        for(cond = bankmoveTmp.first(); cond ; cond = bankmoveTmp.next()){
            // A bank-movement row goes on only when its payment state matches the flag. haveRefund
            // true keeps rows whose paymentDate fails M.itis with '0', and "No" keeps rows where
            // that check holds.
            boolean havePayment = !M.itis(bankmoveTmp.get("paymentDate"),'0');
            if(haveRefund == havePayment){
                NbapplicationBean nbappBean = new CbranchCenter().getNbapplicationByTempPolicyNo(user,bankmoveTmp.get("tempPolicyNo"));
                if(nbappBean == null){
                    System.out.println("nbappBean == null");
                    continue;
                }else{
                    String referenceNo = "";
                    String refundType = "";
                    String refno = "";
                    // Chooses the refund key. When M.itis holds for policyNo with '0', the lookup
                    // uses the application number, with refund type R and refno set to
                    // applicationNo followed by yymm. Otherwise it uses type C, with refno "O"
                    // plus the policy number, so policy "123" gives "O123".
                    if(M.itis(nbappBean.getPolicyNo(),'0')){
                        referenceNo = nbappBean.getApplicationNo();
                        refundType  = "R";
                        refno       = nbappBean.getApplicationNo()+nbappBean.getYymm();
                    }else{
                        referenceNo = nbappBean.getPolicyNo();
                        refundType  = "C";
                        refno       = "O"+nbappBean.getPolicyNo();
                    }
                    RefuseBean refuseBean = new CunderwriteCenter().getRefuseByReferenceNo(user,referenceNo);
                    if( refuseBean == null) continue;
                    DistributorBean disBean = new CunderwriteCenter().getDistributorBySalesID(user,nbappBean.getSalesID());
                    if (disBean == null) continue;
                    // Characters 6 to 8 of parentStrID are used as the branch code, so a
                    // parentStrID shorter than 9 characters throws and ends the whole search.
                    BankbranchBean bankbranchBean = new AdcCenter().getBankbranchByBranchCode(user,bankCode,disBean.getParentStrID().substring(6,9));
                    if ( bankbranchBean == null) continue;
                    String tno = nbappBean.getPolicyNo();
                    // For BankAssure.BAY, the shown number comes from the reserved policy, and a
                    // missing reservation drops the row. For other banks, the temporary policy
                    // number is used when M.itis holds for the policy number.
                    if ( bankCode.compareTo(BankAssure.BAY) == 0 ) {
                        ReservedpolicyBean resBean = new AdcCenter().getReservedpolicyByTempPolicyNo(user,bankmoveTmp.get("tempPolicyNo"));
                        if(resBean == null) continue;
                        tno = resBean.getPolicyNo();
                    } else {
                        if(M.itis(tno,'0')) tno = nbappBean.getTempPolicyNo();
                    }
                    // Only "BUW" and "U/W" filter: BUW keeps refusal flags 4 and 5, U/W keeps 1
                    // and 2, and any other value keeps every flag.
                    if (by.equals("BUW")) {
                        if( refuseBean.getFlag().compareTo("4") != 0 &&
                            refuseBean.getFlag().compareTo("5") != 0 ) continue;
                    }else if(by.equals("U/W")) {
                        if( refuseBean.getFlag().compareTo("1") != 0 &&
                            refuseBean.getFlag().compareTo("2") != 0 ) continue;
                    }
                    // Status is taken from the first character of the refusal status: '#' gives F,
                    // '*' gives A with code R4, and anything else stays R with an empty code. An
                    // empty status throws at charAt(0).
                    String status        = "R";
                    String statusCode    = "";
                    if(refuseBean.getStatus().charAt(0) == '#'){  // รออนุมัติ
                        status = "F";
                    }else if (refuseBean.getStatus().charAt(0) == '*'){//อนุมัติ
                        status = "A";
                        statusCode = "R4";
                    }

                    String payMethod = "";
                    RefundmainBean refmainBean = new AdcCenter().getRefundmainByRefundReference(user,refundType,refno);
                    if(refmainBean != null){
                        String refid = refmainBean.getRefundID();
                        XTempList refdisTmp =  new SelectRefunddisbursementAdc().selectByRefundID(refid);
                        // This inner walk reuses cond, but the outer loop reassigns cond from
                        // bankmoveTmp.next(), so the outer loop is unaffected. payMethod ends up
                        // holding the last disbursement row's refundMethod.
                        for(cond = refdisTmp.first(); cond ; cond = refdisTmp.next()){
                            payMethod =  refdisTmp.get("refundMethod");
                        }
                    }
                    vData.add(new String[]{
                          refuseBean.getRefuseId()                      //0
                        , refuseBean.getBookNo()                        //1
                        , tno                                           //2
                        , bankbranchBean.getBankBranchCode()            //3
                        , bankbranchBean.getBankBranchName()            //4
                        , refuseBean.getPreName()                       //5
                        , refuseBean.getFirstName()                     //6
                        , refuseBean.getLastName()                      //7
                        , nbappBean.getPayDate()                        //8
                        , nbappBean.getTotalPremium()                   //9
                        , status                                        //10
                        , statusCode                                    //11
                        , payMethod                                     //12
                    });
                }
            }
        }
        return vData;
    }
}
