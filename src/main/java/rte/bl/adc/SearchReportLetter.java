/*
 * Builds address-letter rows for one bank's refunds on one refund date. startSearch lists refund
 * keys and re-reads each full refund into the refundBean field. getDetail then fills a 12-column
 * String[] from that field, plus lookups chosen by refund type: the refusal for R and C, the
 * application and distributor for O, and the bill payment for G. getDetail reads the field rather
 * than a parameter, so it must run right after refundBean is assigned. The bankbranchBean field is
 * overwritten by every branch lookup.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BillpaymentBean;
import layout.bean.adc.RefundBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.RefuseBean;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectRefundAdc;

import utility.address.AddressFnc;
import utility.cfile.XTempList;

public class SearchReportLetter extends MrteUsr {

    RefundBean refundBean = RefundBean.newInstance();
    BankbranchBean bankbranchBean = BankbranchBean.newInstance();

    public boolean paramOK(Object param) {
        return CheckParam.checkStringArray(param,2);
    }

    @Override
    public Object result(Object o) throws Exception{
        String args[] = (String[])o;
        return startSearch(args[0],args[1]);
    }

    Vector startSearch(String bankCode, String refundDate) throws Exception{
        Vector vData = new Vector();
        System.out.println("bankCode : "+bankCode+"  refundDate : "+refundDate);
        XTempList refundTmp = new SelectRefundAdc().selectByRefundDate(bankCode,refundDate);
        for(boolean cond = refundTmp.first(); cond ; cond = refundTmp.next()){
            // A refund whose full record cannot be read is skipped; every other refund yields
            // exactly one row.
            refundBean = new AdcCenter().getRefundBySequence(user,bankCode,refundTmp.get("refundType"),refundTmp.get("referenceNo"),refundTmp.get("sequence"));
            if(refundBean == null) continue;
            String detail[] = getDetail(refundBean.getRefundType());
            vData.add(detail);
        }
        return vData;
    }

    /**
     * Columns 0, 1 and 5 to 11 are set for every type. Columns 2 to 4 stay null when the type is
     * not R, C, O or G, or when that type's first lookup finds nothing.
     */
    String[] getDetail(String refundType)throws Exception{
        String detail[] = new String[12];

        detail[0] = "";                         // refuseId
        detail[1] = refundBean.getLetterNo();   // letterNo
        detail[5] = "";                         // คำนำหน้า
        detail[6] = refundBean.getFirstName();  // ชื่อ
        detail[7] = refundBean.getLastName();   // นามสกุล
        String address[]= AddressFnc.format2LineAddress(refundBean.getAddress(),refundBean.getTumbon());
        detail[8] = address[0];                 // address
        detail[9] = address[1];                 // address
        detail[10]= refundBean.getRefundMethod();// payMethod
        detail[11]= refundBean.getZipCode();     // รหัสไปรษณีย์

        if( refundType.compareTo("R") == 0 ||
            refundType.compareTo("C") == 0  ){

            // The refusal is keyed by the refund reference minus its first character, so an empty
            // reference throws.
            RefuseBean refuseBean = new CunderwriteCenter().getRefuseByReferenceNo(user,refundBean.getReferenceNo().substring(1));
            if(refuseBean != null ){
                detail[0] = refuseBean.getRefuseId();
                // Column 2 holds the refusal's reference number for type C and its temporary
                // policy number for type R.
                if(refundBean.getRefundType().compareTo("C") == 0){
                    detail[2] = refuseBean.getReferenceNo();
                } else {
                    detail[2] = refuseBean.getTempPolicyNo();
                }
                // Bank code is taken from unitCode characters 0 to 2 and branch code from
                // characters 5 to 7, so unitCode needs at least 8 characters.
                String bankCode = refuseBean.getUnitCode().substring(0,3);
                String bankBranchCode = refuseBean.getUnitCode().substring(5,8);
                bankbranchBean = new AdcCenter().getBankbranchByBranchCode(user,bankCode,bankBranchCode);
                if( bankbranchBean != null){
                    detail[3] = bankbranchBean.getBankBranchName();
                }else{
                    detail[3] = "";
                }
                detail[4] = refuseBean.getPlanCode();
            }
        }else if( refundType.compareTo("O") == 0){
            NbapplicationBean nbappBean = new CbranchCenter().getNbapplicationByTempPolicyNo(user,refundBean.getReferenceNo());
            if(nbappBean != null){
                detail[2] = refundBean.getReferenceNo();
                detail[4] = nbappBean.getPlanCode();
                DistributorBean disBean = new CunderwriteCenter().getDistributorBySalesID(user,nbappBean.getSalesID());
                if(disBean != null){
                    // Here bank and branch come from parentStrID characters 1 to 3 and 6 to 8, so
                    // parentStrID needs at least 9 characters.
                    bankbranchBean = new AdcCenter().getBankbranchByBranchCode(user,disBean.getParentStrID().substring(1,4),disBean.getParentStrID().substring(6,9));
                    if(bankbranchBean != null){
                        detail[3] = bankbranchBean.getBankBranchName();
                    }else{
                        detail[3] = "";
                    }
                }
            }
        }else if( refundType.compareTo("G") == 0){
            // Only G references starting with 'B' are treated as bill payments. Column 4 gets
            // reference1 and column 3 the branch name, and both are blanked when the branch is
            // unknown. When the bill payment is missing, columns 3 and 4 stay null. Any other G
            // reference blanks columns 2 to 4, and an empty reference throws at charAt(0).
            if(refundBean.getReferenceNo().charAt(0) == 'B'){
                BillpaymentBean billBean = new AdcCenter().getBillpaymentByTransID(user,refundBean.getBankCode(),refundBean.getReferenceNo());
                if(billBean != null){
                    detail[4] = billBean.getReference1();
                    bankbranchBean = new AdcCenter().getBankbranchByBranchCode(user,billBean.getBankCode(),billBean.getBranchCode());
                    if(bankbranchBean != null){
                        detail[3] = bankbranchBean.getBankBranchName();
                    }else{
                        detail[4] = "";
                        detail[3] = "";
                    }
                }
                detail[2] = "";
            }else{
                detail[3] = "";
                detail[2] = "";
                detail[4] = "";
            }
        }
        return detail;
    }

}
