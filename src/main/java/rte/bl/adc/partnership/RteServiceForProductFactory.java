/*
 * Serves branch lists to callers by option name. The only option recognized, GET_ALL_COOPTLI,
 * lists the branches of BankAssure.COOP_TLI. The source table is chosen by whether
 * BankAssure.TLBRANCH_COOP passes BankAssure.inT.
 */
package rte.bl.adc.partnership;

import java.util.ArrayList;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.internal.SelectBankbranchAdc;
import rte.bl.underwrite.datarequest.internal.SelectBankbranchtAdc;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class RteServiceForProductFactory extends MrteUsr {
    
    /**
     * Prints each row of the GET_ALL_COOPTLI result as its index followed by its fields separated
     * by spaces.
     */
    public static void main(String[] args) throws Exception {
        ArrayList<String[]> aa = (ArrayList<String[]>)(new RteServiceForProductFactory()).result(new String[]{"GET_ALL_COOPTLI"});
        for (int i = 0;i < aa.size(); i++) {
           String na = "";
           for(int j= 0;j< aa.get(i).length;j++) {
               na += aa.get(i)[j]+" "; 
           }
           System.out.println(i+" "+na);
        }
    }

    public boolean paramOK(Object o) {
        return true;
    }

    public Object result(Object o) throws Exception {
        String param[] = (String[]) o ;
        String option= param[0];
        // Any other option returns null.
        if (option.compareTo("GET_ALL_COOPTLI") == 0) {
            return allBranch(BankAssure.TLBRANCH_COOP,BankAssure.COOP_TLI);
        }
        return null;
    }

/**
  * return ArrayList<String[]> เอา String[] เก็บรหัสธนาคารสาขา , ชือธนาคารสาขา
*/
    public ArrayList<String[]> allBranch(String tlbranch,String bankCode) throws Exception {
        ArrayList<String[]> listBranch = new ArrayList<String[]>();
        XTempList list = null;
        if (BankAssure.inT(tlbranch)) { // มาจากสำนักงานใหญ
            list =  new SelectBankbranchtAdc().selectByBankCode(bankCode);
        } else { // มาจากสาขา
            list = new SelectBankbranchAdc().selectByBankCode(bankCode);
        }
        // A null list gives an empty result. Otherwise each row adds a [bankBranchCode,
        // bankBranchName] pair, in the list's own order.
        if (list != null)  {
            for (boolean in = list.first(); in; in = list.next()) {// loop branch from branch control file 
                listBranch.add(new String[]{list.get("bankBranchCode"),list.get("bankBranchName")});
            }
            return listBranch;
        }
        return listBranch;
    }
}
