/*
 * Finds policies for the standard billing report and builds a sorted detail row for each one.
 * result unpacks a six-slot Object array and rebuilds its policy helper with toDate.
 * searchForBilling walks the records SelectBankmovementAdc.selectByPaymentDate returns for the
 * bank and filters each temp policy number by partner, bank, branch and product. It then checks
 * IsApproveWaitPremium for the date range and inserts the getDetail row in loan-contract order.
 * Detail values come from policy data, with special loan contract and term values for one partner
 * and bank pair.
 */
package rte.bl.adc.report.tlp.std;

import java.util.Hashtable;
import java.util.Vector;

import manit.M;
import manit.rte.UserInfo;

import rte.MrteUsr;
import rte.bl.adc.RteTLPGetAllStatus;
import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.adc.report.tlp.billingstatus.IsApproveWaitPremium;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;

import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.bankassurecomps.CommissionRate;

public class RteRptBillingStd extends MrteUsr {
	
	private AdcCenter adcCenter = new AdcCenter();
	private GetPolicyData get;

	public RteRptBillingStd() {
		get = new GetPolicyData( DateInfo.sysDate() );
	}

	public RteRptBillingStd(UserInfo user) {
		this.user = user;
		get = new GetPolicyData( DateInfo.sysDate() );
	}

	public void setUserInfo(UserInfo user) {
		this.user = user;
	}

	public boolean paramOK(Object obj) {
		return true;
	}

	@Override
	public Object result(Object obj)
			throws Exception {

		Object[] o 						= (Object[])obj;
		String parthnerCode 			= (String) o[0];
		String bankCode 				= (String) o[1];
		String branchCode 				= (String) o[2];
		String[] productCode			= (String[]) o[3];
		String fromDate 				= (String) o[4];
		String toDate 					= (String) o[5];
		
		// Rebuilt per call so that policy lookups use toDate rather than the system date set by
		// the constructors.
		get = new GetPolicyData( toDate );
		return searchForBilling(parthnerCode, bankCode, branchCode, productCode, fromDate, toDate);
		
	}

	/**
	 * Returns a Vector of rows, or the exception message String if any step throws.
	 */
	private Object searchForBilling(String trustCode, String bank,String branch, String[] productCode, String fromDate, String toDate) {
		Vector vector = new Vector();
		try {
				XTempList xlist = new SelectBankmovementAdc().selectByPaymentDate( bank, "00000000" );
				for( boolean first = xlist.first(); first; first = xlist.next() ) {
					String temp = xlist.get( "tempPolicyNo" );
					System.out.println( "--- temp :" + temp );
					String tC = get.getPartnershipCode( temp );
					String []bf = get.getBank( temp );
					String []br = get.getBranch( temp );
					boolean isMatchCondition = false;
					if( tC.equals( trustCode ) ) {
						if( bf[0].equals( bank ) ) {
							// A blank or whitespace-only branch matches any branch; otherwise the
							// policy's first branch value must equal it exactly.
							if( branch.trim().length() != 0 ) {
								if( br[0].equals( branch ) ) {
									isMatchCondition = true;
								}
							}else {
								isMatchCondition = true;
							}
						}
					}
					if( isMatchCondition ) {
						// A null or empty product list applies no product filter. Otherwise the
						// policy's plan code must be one of the listed codes, or the record is
						// skipped.
						if( productCode != null && productCode.length > 0 ) {
							String pCode = get.getPlanCode( temp );
							boolean found = false;
							for( String code : productCode  ) {
								if( code.equals( pCode ) ) {
									found = true;
									break;
								}
							}
							if( !found )
								continue;
						}
						boolean isMatch = IsApproveWaitPremium.getInstance().isApproveWaitPremiumADC( trustCode, bank, temp, fromDate, toDate );
						System.out.println( "\t isApproveWaitPremium " + isMatch );
						if( isMatch )
							this.insertBySort( vector, this.getDetail( trustCode, bank, temp ) );
					}else {
						// Records that fail the partner, bank or branch check are only logged,
						// with each comparison and its result.
						System.out.println("continue with not match condition partner");
						System.out.println("	"+trustCode+" cmp "+ tC +" result " + tC.equals( trustCode ));
						System.out.println("	"+bank+" cmp "+ bf[0] +" result " + bf[0].equals( bank ));
						System.out.println("	"+branch+" cmp "+ br[0] +" result " + ( branch.trim().length() == 0 || br[0].equals( branch ) ));
					}
				}
			return vector;
		}catch(Exception e) { e.printStackTrace(); return e.getMessage(); }
	}

	/**
	 * Looks up the partner code from the policy itself before building the row.
	 */
	public Hashtable<String, String> getDetail( String bank, String temp ) throws Exception {
		return getDetail( get.getPartnershipCode( temp ), bank, temp );
	}

	public Hashtable<String, String> getDetail( String trustCode, String bank, String temp ) throws Exception {
		
		String planCode = get.getPlanCode( temp );
		
		String []name = get.getInsuredName( temp );
		
		String lifeSA = get.getLIFESA( temp );
		
		String loanAccount = getShowInLoanContractNo( trustCode, bank, temp );
		
		String policyNo = get.getPolicyNo( temp );
		
		String financialProduct = get.getFinancialProduct( temp );
		
		String insureTerm = getShowInInsureTerm( trustCode, bank, temp );
		
		String []br = get.getBranch( temp );
		
		String totalPremium = get.getTotalPremium( temp );
		
		// The sum assured and the insured age feed the rate lookup, and the system date is given
		// for both date arguments.
		String rateComm = CommissionRate.commissionRate( planCode, "01", "01", lifeSA, DateInfo.sysDate(), get.getInsuredAge( temp ), DateInfo.sysDate() );
		
		// commission excluding 7% VAT, then add VAT and deduct 3% withholding tax
		String commTC = M.multiply( totalPremium, rateComm, 2 );
		// Example: totalPremium 2140.00 at rate 0.05 gives commTC 107.00, then 100.00 before VAT,
		// VAT 7.00, tax 3.00 and a net amount of 104.00.
		String commTCBeforeVat = M.divide( M.multiply( commTC, "100", 2 ), "107", 2 );
		String vat = M.multiply( commTCBeforeVat, "0.07", 2 );
		String tax = M.multiply( commTCBeforeVat, "0.03", 2 );
		String commNetAmount = M.multiply( M.subnum( M.addnum( commTCBeforeVat, vat ), tax ), "1", 2 );
		
		String status = "";
		try {
			// A failed status lookup is logged and leaves the status blank.
			status = new RteTLPGetAllStatus().searchStatus(temp,bank);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Hashtable h = new Hashtable();
		// A blank financial product falls back to the plan code.
		h.put("financialProduct", financialProduct.trim().length() != 0 ? financialProduct : planCode );
		h.put( "branchCode", br[0] );
		h.put( "certificate", policyNo );
		h.put( "loanFirstDueDate", "00000000" );
		h.put( "salesID", "" );
		h.put( "rateComm", rateComm );
		h.put( "commTC", commTC );
		h.put( "commTCBeforeVat", commTCBeforeVat );
		h.put( "vat", vat );
		h.put( "tax", tax );
		h.put( "commNetAmount", commNetAmount );
		h.put( "loanContractNo", loanAccount );
		h.put( "preName", name[ 0 ] );
		h.put( "firstName", name[ 1 ] );
		h.put( "lastName", name[ 2 ] );
		h.put( "status", status );
		h.put( "saAmount", lifeSA );
		h.put( "insuranceTerm", insureTerm );
		h.put( "premium", totalPremium );
		h.put( "planCode", planCode );
		h.put( "tempPolicyNo", temp );
		h.put( "payDate", get.getFirstPaymentDate( temp ) );
		h.put( "bankCode", bank );
		return h;
	}
	
	/**
	 * For the KTC_TMK partner and bank pair, the lead number from the yes-confirm record is shown.
	 * If that lookup throws, it is logged and the loan account is used, as for every other pair.
	 */
	private String getShowInLoanContractNo( String trustCode, String bankCode, String temp ) {
		
		if( trustCode.equals( BankAssure.TLBRANCH_KTC_TMK ) && bankCode.equals( BankAssure.KTC_TMK ) ) {
			try {
				return adcCenter.getYesconfirmByTempPolicyNo( user, temp ).getLeadNumber();
			}catch(Exception e) {
				System.out.println( "Error getYesconfirmByTempPolicyNo " + temp );
				e.printStackTrace();
			}
		}
		return get.getLoanAccount( temp );
	}
	
	/**
	 * The same partner and bank pair gets a fixed term string instead of the insured term from
	 * policy data.
	 */
	private String getShowInInsureTerm( String trustCode, String bankCode, String temp ) {
		
		if( trustCode.equals( BankAssure.TLBRANCH_KTC_TMK ) && bankCode.equals( BankAssure.KTC_TMK ) ) {
			
			return "90 "+"\u0e27\u0e31\u0e19";
			
		}
		return get.getInsuredTerm( temp );
	}

	/**
	 * Inserts h before the first row whose loanContractNo is greater, so the Vector stays
	 * ascending and rows with equal numbers keep their arrival order. For example, inserting B
	 * into [A, C] gives [A, B, C].
	 */
	private void insertBySort(Vector<Hashtable<String,String>> v, Hashtable<String, String> h) {
		for(int i = 0; i < v.size(); i++) {
			Hashtable t = (Hashtable)v.get( i );
			if( h.get( "loanContractNo" ).compareTo( (String)t.get( "loanContractNo" ) ) < 0 ) {
				v.add(i, h);
				return;
			}
		}
		v.add( h );
	}
}
