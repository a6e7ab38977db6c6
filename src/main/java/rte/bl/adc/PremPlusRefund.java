/*
 * Totals one month's first-year refunds into a summary list and a detail list for each branch and
 * bank. searchByMonthRFP hands off to searchFirstYear. For each sumL row and each refund status in
 * PremPlusSharedParam.REFUND_TYPE, it walks the refund records for that bank, status and month. It
 * skips records whose branchTL is not in PremPlusSharedParam.BRANCH, whose refDocNo is blank or
 * '0', whose refundType is G, O or R, and type C records with no matching refuse record. Each
 * remaining amount goes to CL_RFP or OL_RFP in sumL and to an account-coded row in detL, and
 * RptPremPlusTXT logs every skip and count.
 */
package rte.bl.adc;

import insure.PlanType;

import java.util.ArrayList;
import java.util.Hashtable;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;

public class PremPlusRefund {
	
	private static PremPlusRefund instance = new PremPlusRefund();

	private PremPlusSharedMethod met = PremPlusSharedMethod.getInstance();

	private RptPremPlusTXT txt = RptPremPlusTXT.getInstance();
		
	private PremPlusRefund () {}
	
	public static PremPlusRefund getInstance () {
		return instance;
	}	
	/**
	 * sumL must already hold one row per branch and bank, as built by
	 * PremPlusSharedMethod.initSumList. The search walks those rows, and countSumList never adds
	 * rows, so a missing pair is never searched. detL gains rows as needed.
	 */
	public void searchByMonthRFP (ArrayList<Hashtable> sumL, ArrayList<Hashtable> detL,
																	String monthStamp) throws Exception {
		searchFirstYear ( sumL, detL, monthStamp);
		
	} // end void searchByMonthRFP(...)

	private void searchFirstYear (ArrayList<Hashtable> sumL, ArrayList<Hashtable> detL,
																	String monthStamp) throws Exception{
		Mrecord refund = CFile.opens ( "refund@adc");
		Mrecord refuse = CFile.opens ( "refuse@cunderwrite");
		// Key 1 is selected before the equalGreat calls below, whose key is bank + refund status +
		// month.
		refund.start (1);
		String branch = "000";
		String bank = "000";
		String payCode = "XXX";
		String refType = "";
		String planCode = "";
		// Each matching record is counted under this sumL row's branch and bank, not under its own
		// branchTL.
		for (Hashtable ht : sumL) {
			branch = (String)ht.get( "branch");
			bank = (String)ht.get( "bank");
			for (String rt : PremPlusSharedParam.REFUND_TYPE) {
				refType = rt;
				// refund records of this bank, refund status and month
				for ( boolean r = refund.equalGreat ( bank+rt+monthStamp)
								; r && refund.get("bankCode").equals(bank)
								&& refund.get("refundStatus").equals(rt)
								&& refund.get("refDocDate").substring(0,6).equals(monthStamp)
								; r=refund.next()) {
					// check branch
					planCode = "XXX";
					// These are reset for every record. A refundType other than G, O, R or C
					// therefore reaches the MRTA test with planCode "XXX", and the refuse fields
					// stay empty in the account lookup and the log keys.
					String refPlanCode = "", refFlag = "", refRefuseId = "", refTempPolicyNo = "";
					if (met.isMatchedBranch ( refund.get("branchTL"))){
						//check freelook
						if (M.itis (refund.get("refDocNo"), '0')
								|| refund.get("refDocNo").trim().length()==0){
							// A refDocNo that is blank, or for which M.itis with '0' holds, is
							// logged and skipped.
							txt.writeCon( "refund FYP",
													branch+"|"+refund.get("referenceNo"), 
						    					"refDocNo 0");
							continue;
						}
						if (refund.get("refundType").equals("G")
								|| refund.get("refundType").equals("O")) {
							txt.writeCon( "refund FYP",
														branch+"|"+refund.get("referenceNo"),
						        					"Not freelook");
							continue;
						} else if (refund.get("refundType").equals("R")) {
							txt.writeCon( "refund FYP",
													branch+"|"+refund.get("referenceNo"), 
			   	 									"Not freelook");
							continue;
						//check insure freelook
						} else if (refund.get("refundType").equals("C")) {
							// referenceNo must equal the refuse record's flag + refuseId. If
							// equalGreat finds nothing, or lands on a record with different flag +
							// refuseId, the refund is logged and skipped.
							if (!refuse.equalGreat(refund.get("referenceNo"))
									||!(refuse.get("flag")+refuse.get("refuseId"))
									.equals(refund.get("referenceNo"))) {
								txt.writeCon("refund FYP", 
														branch+"|"+refund.get("referenceNo"), 
			    	    			 							"not found in "+refuse.name());
			    	    				continue;
							}
							planCode = refuse.get("planCode");
							refPlanCode = planCode;
							refFlag = refuse.get("flag");
							refRefuseId = refuse.get("refuseId");
							refTempPolicyNo = refuse.get("tempPolicyNo");
						}
						// Bank MRTA plans add to CL_RFP; every other plan, including "XXX", adds
						// to OL_RFP.
						if (PlanType.isBankMRTA (planCode)) {
							// sumL CL_RFP
							met.countSumList (sumL, branch, bank, refund.get("refundAmount"), "CL_RFP");
							txt.writeSumCount("refund CL FYP",
													branch+"|"+refTempPolicyNo, 
				 	        						refund.get("refundAmount"), refund.get("refDocDate"));

						} else {
							met.countSumList (sumL, branch, bank, refund.get("refundAmount"), "OL_RFP");
							txt.writeSumCount("refund OL FYP",
													branch+"|"+refTempPolicyNo, 
				 	        						refund.get("refundAmount"), refund.get("refDocDate"));

						}
						
						// ACcode
						
						payCode = met.getAccountCodeRefund (
																refPlanCode,
																refund.get("refundType"),
																refund.get("referenceNo"),
																refFlag,
																refRefuseId
																);
						// The detail row is keyed by refDocDate, branch, bank and account code, so
						// refunds on the same date to the same account add into a single premium
						// total.
						String acName = met.getAccountName (payCode);
						met.countDetList (detL, 
													refund.get("refDocDate"), 
													branch, bank, payCode, acName, 
													refund.get("refundAmount"), "premium");
 						txt.writeDetCount("refund FYP",
 												branch+"|"+refTempPolicyNo+"|"+payCode, 
      	        							refund.get("refundAmount"), refund.get("refDocDate"));
					} else {
						txt.writeCon( "refund FYP",
												branch+"|"+refund.get("referenceNo"),
												refund.get("branchTL")+" not matched branch");
					} // chk branch
				}
			}
		}		
	} // end searchFirstYear

	
} // end class PremPlusRefund
