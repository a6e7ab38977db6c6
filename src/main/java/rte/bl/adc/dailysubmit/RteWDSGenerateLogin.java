/*
 * Creates daily-submit logins for bank sales staff who lack one. It walks the sales structure rows
 * with bank flag "B", keeps positions RBE and BE, and for BE also needs a branch-assignment row
 * for that salesID. Each kept salesID gets the username "50" followed by the salesID; an existing
 * user is left as is, otherwise a new user is inserted whose password equals the username. result
 * returns "S" once every row is processed.
 */
package rte.bl.adc.dailysubmit;

import layout.bean.adc.DailysubmituserBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.SalesStructureData;

import utility.cfile.XTempList;

public class RteWDSGenerateLogin extends MrteUsr {
    public RteWDSGenerateLogin() {
    }

    public boolean paramOK(Object param) {
        return true;
    }

    public Object result(Object param) throws Exception {
        System.out.println("At RteWDSGenerateLogin");
        generateLogin();
        return "S";
    }

    private void generateLogin() throws Exception{
        XTempList strXtemp = new SalesStructureData().selectScstructByBankFlag("B");
        for(boolean more=strXtemp.first();more;more=strXtemp.next()){
            String salesID = strXtemp.get("salesID");
            String pos     = strXtemp.get("salesPosition");
            // Any position other than exactly RBE or BE is skipped; the comparison is
            // case-sensitive.
            if( pos.compareTo("RBE")!=0 && pos.compareTo("BE")!=0 ){
                System.out.println(salesID+" not RBE or BE");
                continue;
            }
            if( pos.compareTo("BE")==0 ){
                XTempList scbXtemp = new SalesStructureData().selectScbranchwdsBySalesID("B",salesID);
                if( !scbXtemp.first() ){
                    System.out.println(salesID+" not SBE");
                    continue;
                }
                // The first returned branch row must carry the same salesID, otherwise the BE is
                // skipped.
                if( scbXtemp.get("salesID").compareTo(salesID)!=0 ){
                    System.out.println(salesID+" not SBE");
                    continue;
                }
            }

            AdcCenter adcCenter = new AdcCenter();
            DailysubmituserBean userBean = adcCenter.getDailysubmituserByUsername(user,"50"+salesID);
            // Existing users are not changed, so running this again only inserts users still
            // missing.
            if( userBean!=null ){
                System.out.println("found:50"+salesID);
            }else {
                System.out.println("new insert: 50"+salesID);
                userBean = new DailysubmituserBean();
                userBean.setUsername("50"+salesID);
                userBean.setPassword("50"+salesID);
                try {
                    AdcCenter adcCenter1 = new AdcCenter();
                    adcCenter1.insertDailysubmituser(user,userBean);
                } catch (Exception e) {
                    // One failed insert ends the run with this exception, so later sales rows are
                    // not processed.
                    throw new Exception("insert dailysubmituser@adc error ");
                }
            }

        }
    }
}
