/*
 * Builds the SGC cut-payment rows for a date range. It runs RteRptBillingGT with mode "G" and
 * copies the returned Vector into a list. It then enriches each row in place with a loan contract
 * number, the first-paid premium, that premium's difference from the total premium, and the
 * current date. The two lookup helpers get the caller's user only through the UserInfo
 * constructor.
 */
package rte.bl.adc.report.tlp.sgc;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.adc.report.tlp.CutPayment;
import rte.bl.adc.report.tlp.GetApproveLoanData;
import rte.bl.adc.report.tlp.GetPolicyData;

import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class CutPaymentSGC 
implements CutPayment
{
    
    private GetPolicyData get;
    private GetApproveLoanData getAp;
    /**
     * Defaults to the shared instance, but the no-argument constructor never passes it on to the
     * two helpers.
     */
    private UserInfo user = UserInfo.getInstance();
    
    
    public CutPaymentSGC()
    {
        this.get = new GetPolicyData( DateInfo.sysDate() );
        this.getAp = new GetApproveLoanData();
    }
    
    public CutPaymentSGC(UserInfo user)
    {
        this.user = user;
        this.get = new GetPolicyData( DateInfo.sysDate() );
        this.getAp = new GetApproveLoanData();
        this.get.setUserInfo( this.user );
        this.getAp.setUserInfo( this.user );
    }
    
    @Override
    public ArrayList<Hashtable> searchByDate( String startData, String endDate )
    {        
        ArrayList<Hashtable> matrixRF = new ArrayList<Hashtable>();
        
        try
        {            
            RteRptBillingGT usrRt = new RteRptBillingGT();
            // The positions match what RteRptBillingGT.result reads: start date, end date, an
            // empty third slot and the mode "G".
            String[] param = { startData, endDate, "", "G" };
            
            matrixRF.addAll( ( Vector<Hashtable> ) usrRt.result( param ) );
        }
        catch ( Exception e )
        {
            // If result fails or returns something other than a Vector, the cast throws and the
            // failure is passed on.
            e.printStackTrace();
            throw new RuntimeException( e );
        }
        
        addMoreDetail( matrixRF );
        
        return matrixRF;
    }
    
    private void addMoreDetail( ArrayList<Hashtable> matrixRF )
    {
        for ( Hashtable row : matrixRF )
        {
            String tempPolicyNo = ( String ) row.get( "tempPolicyNo" );
            row.put( "loanContractNo", this.getAp.getLoanContractNo( BankAssure.SGC, tempPolicyNo ) );
            row.put( "premiumPaid", this.get.getAppFirstPaid( tempPolicyNo ) );
            // This reads the premiumPaid value stored on the line above, so these two puts must
            // keep this order; the row's totalPremium comes from RteRptBillingGT.getDetail.
            row.put( "premiumDiff", M.subnum( ( String ) row.get( "totalPremium" ), ( String ) row.get( "premiumPaid" ) ) );
            // Each row gets the system date at enrichment time, not a date from the searched
            // range.
            row.put( "billingDate", DateInfo.sysDate() );
        }
    }

}
