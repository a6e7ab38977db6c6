/*
 * Builds letter rows directly from refusal records cancelled on a date. It fills the letter number
 * from the yearly book, the address from the monthly address table and the branch name from the
 * bank-branch table. result must set yyyy before startSearch runs, because every book lookup reads
 * that field.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.BankbranchBean;
import layout.bean.cunderwrite.AdrYYMMBean;
import layout.bean.cunderwrite.UbookYYYYBean;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectRefuseCunderwrite;

import utility.address.AddressFnc;
import utility.cfile.XTempList;

/**
 * Builds letter rows for the refusals of a bank and TL branch cancelled on a date without using
 * refund data. Its columns match SearchReportLetter.
 */
public class SearchReportLetterNoRefund extends MrteUsr{

    String yyyy = "";
    public boolean paramOK(Object param) {
        return CheckParam.checkStringArray(param,3);
    }

    @Override
    public Object result(Object o) throws Exception {
        String args[] = (String[])o;
        // The year is the first four characters of the cancel date; a shorter cancel date throws
        // here before any search.
        yyyy = args[1].substring(0,4);
        return startSearch(args[0],args[1],args[2]);
    }

    Vector startSearch(String bankCode,String cancelDate,String tlBranch) throws Exception {
        Vector vData = new Vector();
        XTempList refuseTmp = new SelectRefuseCunderwrite().selectByCancelDate(cancelDate);
        for(boolean cond = refuseTmp.first(); cond ; cond = refuseTmp.next()){
            // indexOf also accepts an empty status and multi-letter runs such as "QR", not just
            // the single letters P, Q, R and S. Only refusals of the bank (unitCode 0 to 2) and TL
            // branch (branchCode) asked for are kept.
            if(("PQRS".indexOf(refuseTmp.get("status"))) >= 0 && refuseTmp.get("unitCode").startsWith(bankCode) && refuseTmp.get("branchCode").equals(tlBranch)){
                String detail[] = new String[12];
                detail[ 0] = refuseTmp.get("refuseId");
                // The address and zip columns start blank, so they stay empty when the book or
                // address record is missing.
                detail[ 8] = "";
                detail[ 9] = "";
                detail[11] = "";
                UbookYYYYBean ubookBean = new CunderwriteCenter().getUbookYYYYByBookNo(user,yyyy,refuseTmp.get("bookNo"));
                if(ubookBean != null){
                    detail[ 1] = ubookBean.getLetterNo();

                    System.out.println("yymm : "+ubookBean.getYymm());
                    System.out.println("application : "+refuseTmp.get("referenceNo"));
                    // The address is looked up in the month named by the book's yymm, so it is
                    // read only when the book record was found.
                    AdrYYMMBean adryymmBean = new CunderwriteCenter().geAdrYYMMBySequence(user,ubookBean.getYymm(),refuseTmp.get("referenceNo"),"I","1");
                    if(adryymmBean != null){
                        String address[]= AddressFnc.format2LineAddress(adryymmBean.getAddress(),adryymmBean.getTumbon());
                        detail[8] = address[0];                 // address
                        detail[9] = address[1];                 // address
                        detail[11]= adryymmBean.getZipCode();
                    }
                } else {
System.out.println("not eq ubook bookNo : " + refuseTmp.get("bookNo"));
                    detail[ 1] = "";
                }
                detail[ 2] = refuseTmp.get("tempPolicyNo");
                // The bank is unitCode characters 0 to 2 and the branch is characters 5 to 7, the
                // same split SearchReportLetter uses.
                BankbranchBean bankbranchBean = new AdcCenter().getBankbranchByBranchCode(user,refuseTmp.get("unitCode").substring(0,3),refuseTmp.get("unitCode").substring(5,8));
                if( bankbranchBean != null){
                    detail[ 3] = bankbranchBean.getBankBranchName();
                }else{
                    detail[ 3] = "";
                }
                detail[ 4] = refuseTmp.get("planCode");
                detail[ 5] = refuseTmp.get("preName");
                detail[ 6] = refuseTmp.get("firstName");
                detail[ 7] = refuseTmp.get("lastName");
                vData.add(detail);
                // Although this is set after the add, the stored row still shows "-" because vData
                // holds the same array object.
                detail[10] = "-";
            }
        }
        return vData;
    }
}
