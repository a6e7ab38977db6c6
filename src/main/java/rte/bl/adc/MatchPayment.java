/*
 * Resolves the keys linked to a policy and totals the unmatched pay-in amounts found under them,
 * optionally marking them as matched. getALLKey finds the approve-loan record by temporary policy
 * number or, failing that, by certificate number, then reads the linked CP number from the linker.
 * searchWaitMatch uses those keys to scan waiting-match rows and the loan's pay-in links, summing
 * amounts into two premium slots plus the application's yymm. For type "A" or "C" it also stamps
 * today's date on waiting-match rows, force-matches each collected transaction and runs
 * UpdateTotalPaid; type "C" also sets the application status to "C".
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.ApplinkerBean;
import layout.bean.adc.ApproveloanBean;
import layout.bean.adc.ApproveloanRecord;
import layout.bean.adc.PayinBean;
import layout.bean.adc.WaitmatchingBean;
import layout.bean.adc.WaitmatchingRecord;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMRecord;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectPayinapproveloanAdc;
import rte.bl.underwrite.datarequest.internal.SelectWaitmatchingAdc;
import rte.bl.underwrite.urte.UpdateTotalPaid;

import utility.cfile.XTempList;
import utility.support.DateInfo;

/*
 Usage: rte.bl.adc.MatchPayment branchTL bankCode tempPolicyNo type userID
 */
public class MatchPayment{
	/**
	 * Expects args in the order branchTL, bankCode, tempPolicyNo, type, userID; any exception,
	 * including one from a short argument array, is only printed.
	 */
	public static void main(String args[]){
		try{
			MatchPayment match = new MatchPayment();
			// Prints the resolved keys first, then runs the full search with the same bank code
			// and policy number.
			String[] allKey = match.getALLKey(args[1],args[2]);
			System.out.println("MatchPayment>>"+allKey[0]+":"+allKey[1]+":"+allKey[2]+":"+allKey[3]);
			
			String[] waitMatch = match.searchWaitMatch(UserInfo.getInstance(), args[0], args[1],args[2],args[3],args[4]);
			System.out.println("waitMatch>>+"+waitMatch[0]+":"+waitMatch[1]);
		}catch(Exception e){
			System.out.println("Error = "+e.toString());
		}
	}
	
	String[] getALLKey(String bankCode,String tempPolicyNo) throws Exception{
		return getALLKey(UserInfo.getInstance(), bankCode, tempPolicyNo);
	}
	
	/**
	 * Slots are 0 loanID, 1 tempPolicyNo, 2 CP tempPolicyNo and 3 certNo; a slot stays "" when no
	 * approve-loan record or linker row supplies it.
	 */
	String[] getALLKey(UserInfo user, String bankCode,String tempPolicyNo) throws Exception{
	  System.out.println("MatchPayment.getALLKey>>1");
		String[] all = {"","","",""};
		AdcCenter adcCenter = new AdcCenter();
		ApproveloanBean approveloanBean = adcCenter.getApproveloanByTempPolicyNo(user, bankCode, tempPolicyNo);
		
		Record approveloanFile = null;
		//--> Approveloan, by tempPolicyNo then by certNo
		if (approveloanBean != null){
			approveloanFile = ApproveloanRecord.getRecord(approveloanBean);
			all[1] = approveloanFile.get("tempPolicyNo");
			all[3] = approveloanFile.get("certNo");
			all[0] = approveloanFile.get("loanID");
		}else{
			// The input is retried as a certificate number, so after a hit here allKey[3] equals
			// the input, which lets searchWaitMatch pass its certNo check.
			approveloanBean = adcCenter.getApproveloanByCertNo(user, bankCode, tempPolicyNo);
			if (approveloanBean != null){
				approveloanFile = ApproveloanRecord.getRecord(approveloanBean);
				all[1] = approveloanFile.get("tempPolicyNo");
				all[3] = approveloanFile.get("certNo");
				all[0] = approveloanFile.get("loanID");
			}
		}
		System.out.println("MatchPayment.getALLKey>>2");
		//--> Applinker
		ApplinkerBean applinkBean = adcCenter.getApplinkerByTempPolicyNoHP(user, all[1]);
		// Slot 2 comes from the linker row keyed by the approve-loan record's own tempPolicyNo,
		// not by the caller's input.
		if (applinkBean != null){
			all[2] = applinkBean.getTempPolicyNoCP();
		}
		System.out.println("MatchPayment.getALLKey>>3");
			
        return all;
    }
    
    public String[] searchWaitMatch(String branchTL, String bankCode,String tempPolicyNo,String type,String userID) throws Exception{
    	return searchWaitMatch(UserInfo.getInstance(), branchTL, bankCode, tempPolicyNo, type, userID);
    }
    
    /**
     * Returns {main amount, CP amount, yymm}; for types other than "A" and "C" the method only
     * reads and sums, and nothing is updated.
     */
    public String[] searchWaitMatch(UserInfo user, String branchTL, String bankCode,String tempPolicyNo,String type,String userID) throws Exception{
		AdcCenter adcCenter = new AdcCenter();
		System.out.println("MatchPayment.searchWaitMatch>>1");
		System.out.println("branchTL:"+branchTL+" bankCode:"+bankCode+" tempPolicyNo:"+tempPolicyNo+" type:"+type+" userID:"+userID);
		// Amounts start at "0.00" and are summed as strings through M.addnum; slot 2 stays ""
		// unless the application is found at the end.
		String[] premium = {"0.00","0.00",""};
        // Taken once, so every waiting-match row updated in this call carries the same matched
        // date.
        String matchedDate = DateInfo.sysDate();
            System.out.println("MatchPayment.searchWaitMatch>>2");
            String[] allKey = getALLKey(user, bankCode,tempPolicyNo);
        	System.out.println("MatchPayment.searchWaitMatch>>3");
        	// Proceeds only when there is no certNo or the input is that certNo; a policy found by
        	// tempPolicyNo that carries a different certNo returns zero premiums with nothing
        	// updated.
        	if (allKey[3].trim().length() == 0 || tempPolicyNo.compareTo(allKey[3]) == 0){
        		System.out.println("MatchPayment.searchWaitMatch>>4");
        		
        		// Collects {key, transID, amount} for each transaction to force-match later, and
        		// is filled by both loops below.
        		Vector vTran = new Vector();
        		//--> 1 = tempPolicyNo, 2 = CP tempPolicyNo, 3 = certNo
                for(int i=1;i<allKey.length;i++){
                    if(allKey[i].trim().length()!=0){
                        // Starting at 1 skips the loanID slot, and empty keys are skipped as well.
                        XTempList waitlist = new SelectWaitmatchingAdc().selectByTempPolicyNo(allKey[i]);
                        for (boolean ok = waitlist.first(); ok; ok = waitlist.next()){
                            PayinBean payinBean = adcCenter.getPayinByTransID(user, bankCode, waitlist.get("transID"));
                            if(payinBean!=null){
                                System.out.println("pass1");
                                // only payins that are not matched yet
                                if( (payinBean.getMatchedDate().trim().length()>0 && M.itis(payinBean.getMatchedDate().trim(), '0'))
                                        ||payinBean.getMatchedDate().trim().length()<=0)
                                {
                                      System.out.println("pass2");
                                      // Amounts found under the CP key go to premium[1] only when
                                      // there is no certNo; for example, 300 under tempPolicyNo
                                      // and 200 under the CP key put 300 in slot 0 and 200 in slot
                                      // 1.
                                      if (allKey[3].trim().length() != 0 || i != 2)
                                         premium[0] = M.addnum(premium[0], payinBean.getAmount());
                                      else
                                         premium[1] = M.addnum(premium[1], payinBean.getAmount());
                            		if( type.compareTo("A") == 0 || type.compareTo("C") == 0 ){
                                		// The row is read into a fresh bean and then copied, so
                                		// updateWaitmatching receives the old values together with
                                		// new ones that differ only in matchedDate.
                                		WaitmatchingBean oldBean = WaitmatchingRecord.getWaitmatchingBean(waitlist.getRecord(WaitmatchingRecord.getRecord(WaitmatchingBean.newInstance())));
                                		WaitmatchingBean newBean = WaitmatchingRecord.getWaitmatchingBean(WaitmatchingRecord.getRecord(oldBean));
                                		newBean.setMatchedDate(matchedDate);
                                			adcCenter.updateWaitmatching(user, oldBean, newBean);
                                			// When a certNo exists, every transaction is filed
                                			// under it; otherwise it is filed under the key it was
                                			// found by.
                                			vTran.add(new String[]{(allKey[3].trim().length()!=0)?allKey[3]:allKey[i],waitlist.get("transID"),payinBean.getAmount()});
                                			//--> { tempPolicyNo ;transID ;amount }
                                   }
                                }
                            }
                        }
                    }
                }
                //--> BEGIN LOOP
                String loanID = allKey[0];
                // crec counts the unmatched loan pay-ins and also indexes allKey, so without a
                // certNo the first is filed under tempPolicyNo (slot 1) and the second under the
                // CP number (slot 2).
                int crec = 1;
                System.out.println("loanID="+loanID);
            	System.out.println("branchTL="+branchTL);
            	System.out.println("loanID="+loanID);
                XTempList payinLoanList = new SelectPayinapproveloanAdc().selectByLoanID(branchTL, bankCode, loanID);
                for (boolean ok = payinLoanList.first(); ok; ok = payinLoanList.next()){
                    System.out.println("pass1");
                    PayinBean payinBean = adcCenter.getPayinByTransID(user, bankCode, payinLoanList.get("transID"));
                    if(payinBean != null){
                        System.out.println("pass2");
                        if((payinBean.getMatchedDate().trim().length()>0 && M.itis(payinBean.getMatchedDate().trim(), '0'))
                                ||payinBean.getMatchedDate().trim().length()<=0){
                        	System.out.println("pass3");
                        	// at most two unmatched payins per loan
                            if( crec > 2 )  break;  
                            System.out.println("pass4");
                            if( type.compareTo("A") == 0 || type.compareTo("C") == 0 )
                                vTran.add(new String[]{(allKey[3].trim().length()!=0)?allKey[3]:allKey[crec], 
                                        payinLoanList.get("transID"), payinBean.getAmount()});
                            System.out.println("pass5");
                            // Example without a certNo: unmatched loan pay-ins of 1000 and then
                            // 500 add 1000 to premium[0] and 500 to premium[1], and a third
                            // unmatched one ends the loop before it is counted.
                            if (allKey[3].trim().length() != 0 || crec != 2)
                                premium[0] = M.addnum(premium[0], payinBean.getAmount());
                                
                            else
                                premium[1] = M.addnum(premium[1], payinBean.getAmount());
                            System.out.println("pass6");
                        	crec ++;
                        }
                    }
                }
                //--> END LOOP
                //--> force match
                ForceMatch forceMatch = new ForceMatch();
                CbranchCenter cbranchCenter = new CbranchCenter();
                CunderwriteCenter cunwCenter = new CunderwriteCenter();
                // Force matching runs in vTran order, one call per collected transaction, with the
                // pay-in type fixed to "P".
                if( type.compareTo("A") == 0 || type.compareTo("C") == 0 ){
                  
                    for(int i=0;i<vTran.size();i++){
                        String[] sTrans = (String[])vTran.elementAt(i);
                        //--> { bankCode ;'P' ;transID ;tempPolicyNo ;userID ;branchTL }
                        forceMatch.result(new String[]{bankCode, "P", sTrans[1], sTrans[0], userID, branchTL});
                    }
	                	// The status change goes through the application linked to the caller's
	                	// tempPolicyNo; a missing nbapplication or appln record skips it without
	                	// error.
	                	if (type.compareTo("C") == 0){ 
	                		// set application status to C
	                		NbapplicationBean nbBean = cbranchCenter.getNbapplicationByTempPolicyNo(user, tempPolicyNo);
	                		if (nbBean != null){
	                    		ApplnYYMMBean applnBean = cunwCenter.getApplnYYMMByApplicationNo(user, nbBean.getYymm(), nbBean.getApplicationNo());
	                    		if (applnBean != null){
	                    			ApplnYYMMBean applnNewBean = ApplnYYMMRecord.getApplnYYMMBean(ApplnYYMMRecord.getRecord(applnBean));
			                		applnNewBean.setStatus("C");
			                		cunwCenter.updateApplnYYMM(user, nbBean.getYymm(), applnBean, applnNewBean);
	                    		}
	                    	}
		                }
	                	
	                	// Runs only if at least one transaction was collected, and only after all
	                	// the force matches above.
	                	if (vTran.size() > 0){
	                		NbapplicationBean nbBean = cbranchCenter.getNbapplicationByTempPolicyNo(user, tempPolicyNo);
	                		if (nbBean != null){
		                		UpdateTotalPaid tpaid = new UpdateTotalPaid();
		                		tpaid.result(new String[]{nbBean.getYymm(), nbBean.getApplicationNo()});
	                    	}
			            }
                }
				// The yymm is looked up for every type that passed the certNo check.
				NbapplicationBean nbBean = cbranchCenter.getNbapplicationByTempPolicyNo(user, tempPolicyNo);
        		if (nbBean != null){
        			premium[2] = nbBean.getYymm();
        		}
				
                return premium;
            }
        
        // Reached only when the certNo check fails, so premiums remain "0.00" and yymm remains "".
        return premium;
    }

}
