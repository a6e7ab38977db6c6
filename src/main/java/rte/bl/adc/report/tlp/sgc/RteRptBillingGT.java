/*
 * Produces billing detail rows for SGC applications whose first premium is awaited. result unpacks
 * a four-element String array, rebuilds the policy lookup as of the end date and runs
 * searchForBilling. That method walks the bank-movement list for the SGC bank code. It drops each
 * application that is cancelled in the range, has no nbapplication record, belongs to another
 * partnership branch or has a plan outside the report. Survivors that pass the
 * approve-wait-premium check become rows built by getDetail, which joins policy and approved-loan
 * lookups with a commission, VAT and tax breakdown.
 */
package rte.bl.adc.report.tlp.sgc;

import java.util.Hashtable;
import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.MrteUsr;
import rte.bl.adc.report.tlp.GetApproveLoanData;
import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.adc.report.tlp.billingstatus.IsApproveWaitPremium;
import rte.bl.adc.report.tlp.billingstatus.IsCancel;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;

import utility.adc.InsertToCollection;
import utility.adc.TLPBillingPayment;
import utility.adc.excel.tlp.sgc.DrawRptBillingGT;
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteRptBillingGT 
extends MrteUsr 
{
    /**
     * Fetches the nbapplication bean for each candidate, using the user held in the base-class
     * field.
     */
    private CbranchCenter cbCenter = new CbranchCenter();
    private GetPolicyData get;
    private GetApproveLoanData getAp;
    /**
     * All filtering and detail lookups in this class use these two fixed SGC codes.
     */
    private final String BANKCODE = BankAssure.SGC;
    private final String TLBRANCH = BankAssure.TLBRANCH_SGC;
    
    
    public RteRptBillingGT()
    {
        this.get = new GetPolicyData( DateInfo.sysDate() );
        this.getAp = new GetApproveLoanData();
    }

    /**
     * Stores the user only on the base-class field; the helpers created here are not given it.
     */
    public RteRptBillingGT( UserInfo user )
    {
        this.user = user;
        this.get = new GetPolicyData( DateInfo.sysDate() );
        this.getAp = new GetApproveLoanData();
    }
    
    public void setUserInfo( UserInfo user )
    {
        this.user = user;
    }
    
    
    /**
     * Accepts anything. result casts the parameter to String[] and reads four elements, so another
     * type or a shorter array throws there instead.
     */
    public boolean paramOK( Object parameter )
    {
        return true;
    }

    
    @Override
    public Object result( Object parameter ) 
    throws Exception
    {
        // A failed cast or a missing element propagates out of result; CutPaymentSGC wraps it in a
        // RuntimeException.
        String[] dateRange = ( String[] ) parameter;
        String startDate = dateRange[0];
        String endDate = dateRange[1];
        String documentNo = dateRange[2];
        String mode = dateRange[3];
        
        // Replaces the helpers built by the constructor, so policy data is read as of endDate
        // rather than the system date, and each call starts with fresh helpers.
        this.get = new GetPolicyData( endDate );
        this.getAp = new GetApproveLoanData();
        
        return searchForBilling( startDate, endDate, documentNo, mode );
    }
    

    /**
     * Returns a Vector of detail rows on success, but a String describing the exception on failure,
     * so callers must check the type before casting.
     */
    private Object searchForBilling( String fromDate, String toDate, String bankCode, String mode )
    {
        Vector resultVc = new Vector();
        
        TLPBillingPayment.getDateList( fromDate, toDate );
        
        try
        {
            SelectBankmovementAdc select = new SelectBankmovementAdc();
            
            // Each row of this list supplies tempPolicyNo and submitApp, and cancelDate is printed
            // when a row is skipped.
            XTempList list = select.selectByPaymentDate( BANKCODE, "00000000" );
            for( boolean flag = list.first(); flag; flag = list.next() )
            {
                System.out.println( "CARE CHECKING tempPolicyNo : "+ list.get("tempPolicyNo") );
                // An application cancelled between fromDate and toDate is skipped before any
                // nbapplication lookup is made.
                if ( IsCancel.getInstance().isCancelADC( TLBRANCH, BANKCODE, list.get("tempPolicyNo"), fromDate, toDate ) )
                {
                    System.out.println( "\tcontinue by cancel at "+ list.get("cancelDate") );
                    continue;
                }
                
                NbapplicationBean nbapp = cbCenter.getNbapplicationByTempPolicyNo( this.user, list.get("tempPolicyNo") );
                // Without a record there is no planCode for the plan filter below, so the
                // application is skipped.
                if ( nbapp == null )
                {
                    System.out.println( "\tcontinue by can not equal nbapplication@cbranch" );
                    continue;
                }
                Record nbRecord = NbapplicationRecord.getRecord( nbapp );
                
                // compareTo is used as an equality test: only a partnership code equal to the SGC
                // branch code passes.
                if ( this.get.getPartnershipCode( list.get( "tempPolicyNo" ) ).compareTo( TLBRANCH ) != 0 )
                {
                    System.out.println( "\tcontinue by partner "+ this.get.getPartnershipCode( list.get( "tempPolicyNo" ) ) +" is not "+ TLBRANCH );
                    continue;
                }
                // The plan filter reads planCode from the nbapplication record, while getDetail
                // reads the plan through GetPolicyData.
                if ( !DrawRptBillingGT.isPlanOfReport( nbRecord.get( "planCode" ) ) )
                {
                    System.out.println( "\tcontinue by "+ nbRecord.get("planCode") +" not plan in report" );
                    continue;
                }
                
                System.out.println( "Check IsApproveWaitPremium >> (v size "+ resultVc.size() +")" );
                // This last check alone decides inclusion; an application that passes every
                // earlier filter but fails here adds no row and prints nothing.
                if ( IsApproveWaitPremium.getInstance().isApproveWaitPremiumADC( TLBRANCH, BANKCODE, list.get( "tempPolicyNo" ), fromDate, toDate ) )
                {
                    System.out.println( "GET DETAIL!!" );
                    // tempPolicyNo is given as the key field when the detail row is inserted into
                    // resultVc.
                    InsertToCollection.insert( resultVc, 
                                               getDetail( list.get("tempPolicyNo"), list.get("submitApp") ), 
                                               new String[]{ "tempPolicyNo" } 
                    );
                    System.out.println( "INSERT DETAIL!!" );
                }
            }
            
            return resultVc;
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            return e.getMessage() != null ? e.getMessage() : e.toString();
        }
    }
    
    /**
     * Builds one report row keyed by field name. Plan, premium, name, payment date and sum come
     * from GetPolicyData; applicant, address, office and sales details come from
     * GetApproveLoanData; the commission figures are computed below.
     */
    public Hashtable<String, String> getDetail( String tempPolicyNo, String submitApp )
    {
        String planCode         = this.get.getPlanCode( tempPolicyNo );
        String totalPremium     = this.get.getTotalPremium( tempPolicyNo );
        String rateComm         = BankAssure.commissionRate( planCode, "01", "01" );
        String commTC           = M.multiply( totalPremium, rateComm, 2 );
        // commTC is the premium times the rate. This base strips an included 7% by multiplying by
        // 100 and dividing by 107; vat is 7% and tax is 3% of the base, and net is base plus vat
        // minus tax. For example, commTC 107.00 gives base 100.00, vat 7.00, tax 3.00 and net
        // 104.00.
        String commTCBeforeVat  = M.divide( M.multiply( commTC, "100", 2 ), "107", 2 );
        String vat              = M.multiply( commTCBeforeVat, "0.07", 2 );
        String tax              = M.multiply( commTCBeforeVat, "0.03", 2 );
        // The final multiply by "1" only passes the sum through at scale 2.
        String commNetAmount    = M.multiply( M.subnum( M.addnum( commTCBeforeVat, vat ), tax ), "1", 2 );
        // insuredName needs at least three entries and each address array at least five; a shorter
        // array throws ArrayIndexOutOfBoundsException, which searchForBilling catches.
        String[] insuredName    = this.get.getInsuredName( tempPolicyNo );
        String[] address        = this.getAp.getAddress( BANKCODE, tempPolicyNo );
        String[] officeAddress  = this.getAp.getOfficeAddress( BANKCODE, tempPolicyNo );
        
        Hashtable hash = new Hashtable();
        
        hash.put( "applicationDate",  this.getAp.getReceiveAppDate( BANKCODE, tempPolicyNo ) );
        hash.put( "branchCode",       this.getAp.getBranchCode( BANKCODE, tempPolicyNo ) );
        hash.put( "preName",          insuredName[0] );
        hash.put( "firstName",        insuredName[1] );
        hash.put( "lastName",         insuredName[2] );
        hash.put( "citizenID",        this.getAp.getIdNo( BANKCODE, tempPolicyNo ) );
        hash.put( "birthDate",        this.getAp.getBirthDate( BANKCODE, tempPolicyNo ) );
        hash.put( "gender",           this.getAp.getGender( BANKCODE, tempPolicyNo ) );
        hash.put( "address1",         address[0] );
        // Elements 1 and 2 are joined with a space, so a null element appears as the text "null".
        hash.put( "address2",         address[1] +" "+ address[2] );
        hash.put( "province",         address[3] );
        hash.put( "zipCode",          address[4] );
        hash.put( "mobilePhone",      this.getAp.getMobilePhone( BANKCODE, tempPolicyNo ) );
        hash.put( "homePhone",        this.getAp.getHomePhone( BANKCODE, tempPolicyNo ) );
        hash.put( "officePhone",      this.getAp.getOfficePhone( BANKCODE, tempPolicyNo ) );
        hash.put( "occupation",       this.getAp.getOccupationName( BANKCODE, tempPolicyNo ) );
        hash.put( "officeName",       this.getAp.getOfficeName( BANKCODE, tempPolicyNo ) );
        hash.put( "officeAddress1",   officeAddress[0] );
        hash.put( "officeAddress2",   officeAddress[1] +" "+ officeAddress[2] );
        hash.put( "officeProvince",   officeAddress[3] );
        hash.put( "officeZipCode",    officeAddress[4] );
        hash.put( "insureTerm",       this.getAp.getInsuranceTerm( BANKCODE, tempPolicyNo ) );
        // The same totalPremium drives the commission above and the premiumDiff that CutPaymentSGC
        // computes.
        hash.put( "totalPremium",     totalPremium );
        hash.put( "planSpec",         this.getAp.getPlanCode( BANKCODE, tempPolicyNo ) );
        hash.put( "salesCode",        this.getAp.getSalesID( BANKCODE, tempPolicyNo ) );
        hash.put( "effectiveDate",    this.getAp.getEffectiveDate( BANKCODE, tempPolicyNo ) );
        hash.put( "remark",           this.getAp.getReport( BANKCODE, tempPolicyNo ) );
        
        hash.put( "rateComm",         rateComm );
        hash.put( "commTC",           commTC );
        hash.put( "commTCBeforeVat",  commTCBeforeVat );
        hash.put( "vat",              vat );
        hash.put( "tax",              tax );
        hash.put( "commNetAmount",    commNetAmount );
        hash.put( "planCode",         planCode );
        
        // CutPaymentSGC reads this key back to fetch the loan contract number and first-paid
        // premium.
        hash.put( "tempPolicyNo",     tempPolicyNo );
        hash.put( "payDate",          this.get.getFirstPaymentDate( tempPolicyNo ) );
        hash.put( "bankCode",         BANKCODE );
        hash.put( "sum",              this.get.getLIFESA( tempPolicyNo ) );
        
        return hash;
    }
    
    
    /*package*/ Vector<Hashtable<String,String>> getDummy()
    {
        // Returns a single hard-coded sample row for plan GT04 with the same keys as getDetail,
        // computing the commission fields by the same formula.
        Vector<Hashtable<String,String>> resultVc = new Vector<Hashtable<String,String>>();
        
        Hashtable<String,String> hash = new Hashtable<String,String>();
        
        String planCode = "GT04";
        String sum = "000500000";
        String totalPremium = "000300000";
        String commTC           = M.multiply( totalPremium, BankAssure.commissionRate( planCode, "01", "01" ), 2 );
        String commTCBeforeVat  = M.divide( M.multiply( commTC, "100", 2 ), "107", 2 );
        String vat              = M.multiply( commTCBeforeVat, "0.07", 2 );
        String tax              = M.multiply( commTCBeforeVat, "0.03", 2 );
        String commNetAmount    = M.multiply( M.subnum( M.addnum( commTCBeforeVat, vat ), tax ), "1", 2 );
        
        hash.put( "applicationDate",  DateInfo.sysDate() );
        hash.put( "branchCode",       "00XXX" );
        hash.put( "preName",          "NAI" );
        hash.put( "firstName",        "TEST" );
        hash.put( "lastName",         "GT04" );
        hash.put( "citizenID",        "1234567899874" );
        // The birth date is today shifted by an offset of -5000 through M.nextdate.
        hash.put( "birthDate",        M.nextdate( DateInfo.sysDate(), -5000 ) );
        hash.put( "gender",           "M" );
        hash.put( "address1",         "123" );
        hash.put( "address2",         "road district" );
        hash.put( "province",         "province" );
        hash.put( "zipCode",          "10100" );
        hash.put( "mobilePhone",      "0865454585" );
        hash.put( "homePhone",        "02564132" );
        hash.put( "officePhone",      "02254125" );
        hash.put( "occupation",       "None" );
        hash.put( "officeName",       "ออฟฟิศ" );
        hash.put( "officeAddress1",   "321" );
        hash.put( "officeAddress2",   "ลองมา" );
        hash.put( "officeProvince",   "ดูได้" );
        hash.put( "officeZipCode",    "10101" );
        hash.put( "insureTerm",       "1" );
        hash.put( "totalPremium",     totalPremium );
        hash.put( "planSpec",         "2" );
        hash.put( "salesCode",        "999" );
        hash.put( "effectiveDate",    DateInfo.sysDate() );
        hash.put( "remark",           "ไม่มีอะไรพิเศษ" );
        
        // Calls commissionRate again with the same arguments used for commTC above, rather than
        // reusing that rate.
        hash.put( "rateComm",         BankAssure.commissionRate( "GT04", "01", "01" ) );
        hash.put( "commTC",           commTC );
        hash.put( "commTCBeforeVat",  commTCBeforeVat );
        hash.put( "vat",              vat );
        hash.put( "tax",              tax );
        hash.put( "commNetAmount",    commNetAmount );
        hash.put( "planCode",         planCode );

        hash.put( "tempPolicyNo",     "VLXXXXXX" );
        hash.put( "payDate",          "00000000" );
        hash.put( "bankCode",         BANKCODE );
        hash.put( "sum",              sum );
        
        resultVc.add( hash );
        
        return resultVc;
    }

}
