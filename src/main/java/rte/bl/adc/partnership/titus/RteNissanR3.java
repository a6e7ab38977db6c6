/*
 * Counts, for one yyyymm, the Nissan bank-movement entries whose loan was approved in that month
 * and whose approve-loan record has a non-blank report value, grouped by that value. Each distinct
 * value gets one row holding a month/year label, the value, its count and the overall total.
 * getResult fills the first three fields, and updateTotal then writes the shared total into every
 * row. execute returns the rows in a Result, while the constructor and main run getResult and pass
 * the rows to DrawNissanR3.
 */
package rte.bl.adc.partnership.titus;

import java.util.Vector;

import layout.bean.adc.ApproveloanBean;
import layout.bean.mortgage.AppYYYYMMBean;

import manit.M;
import manit.Record;
import manit.rte.Result;
import manit.rte.Task;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;

import utility.adc.excel.DrawNissanR3;
import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class RteNissanR3 implements Task {

	/**
	 * Every lookup in getResult runs as this instance.
	 */
	private UserInfo user = UserInfo.getInstance();

	public Result execute(Object o) {
		try {
			String ob = (String) o;
			return new Result(getResult(ob), 0);
		} catch(Exception e){
			e.printStackTrace(System.out);
			return new Result(e.getMessage(), 1);
		}
	}
	
	 /**
	  * Building an instance runs the whole report and hands the rows to DrawNissanR3; calling
	  * execute on that instance would compute the rows again.
	  */
	 RteNissanR3(String yyyymm) throws Exception{
	    	Vector<String[]> vData = new Vector<String[]>();
	    	vData = getResult(yyyymm);
			new DrawNissanR3(vData);
			System.out.println("vData : "+vData.size());			
	    }

	Vector<String[]> getResult(String yyyymm) throws Exception {
		Vector<String[]> vGetCase = new Vector<String[]>();
		int total = 0;
		XTempList bmmFile = new SelectBankmovementAdc().selectByBankCode(BankAssure.NISSAN);
		for(boolean ok = bmmFile.first(); ok; ok = bmmFile.next()) {
			System.out.println("Go to loop BMM_begin");
			// A new product row starts at a count of 1, and later entries with the same product
			// add to it.
			int item = 1;
			String product = "";
			String tempPolicyNo= "";
			String planCode = "";
			
			Record nbFile = new CbranchCenter().getNbapplicationRecordByTempPolicyNo(user, bmmFile.get("tempPolicyNo"));
			if(nbFile != null) {
				System.out.println("Go to loop BMM_step_1");
				// Entries whose movement issueDate and application policyNo both pass the M.itis
				// '0' check are only logged and are never counted.
				if(M.itis(bmmFile.get("issueDate"), '0') && M.itis(nbFile.get("policyNo"), '0')) {
					System.out.println("This policy is not issue !!"+bmmFile.get("tempPolicyNo"));
				}
				else {
					System.out.println("Go to loop BMM_step_2");
					planCode     = nbFile.get("planCode");
					tempPolicyNo = bmmFile.get("tempPolicyNo");
			        AppYYYYMMBean appYMFile = new MortgageData().getAppYYYYMMByAppNo(user,
																						"25"+nbFile.get("yymm"),
																						planCode,
																						"000"+nbFile.get("applicationNo")
																						);
			        if(appYMFile == null) {
			        	System.out.println("appYYYYMM@mortgage = "+planCode+"000"+nbFile.get("applicationNo")+" !!"+bmmFile.get("tempPolicyNo"));
			        }
			        else {
			        	
			        	System.out.println("Go to loop BMM_step_3");
			        	if(!(M.itis(appYMFile.getLoanApproveDate(), '0') ||  appYMFile.getLoanApproveDate().trim().length() == 0)) {
			        		System.out.println("Go to loop BMM_step_4");
							if(appYMFile.getLoanApproveDate().substring(0,6).compareTo(yyyymm) == 0) {
								System.out.println("Go to loop BMM_step_5");
								
				        	    ApproveloanBean loanFile = new AdcCenter().getApproveloanByTempPolicyNo(user,BankAssure.NISSAN,tempPolicyNo);
				        	    if (loanFile!=null)
				        	    {
				        	    	System.out.println("Pass case : "+tempPolicyNo+" !!");
				        	    	// An entry whose report value is blank is counted neither in
				        	    	// total nor in any row, so total equals the sum of the row
				        	    	// counts.
				        	    	if (loanFile.getReport().trim().length() != 0) {
				        	    		total++;
				        	    		System.out.println("Total : "+total);
				        	    		product = loanFile.getReport();
				        	    		// checkProduct returns false when a row for this product
				        	    		// already exists, so this branch updates that row. Each
				        	    		// product is added only once, so exactly one row matches
				        	    		// the loop below.
				        	    		if(!checkProduct(vGetCase, product)) {
					        	    		System.out.println("Old Case : "+product);
				        	    			for(int i = 0; i < vGetCase.size(); i++) {
				        	    				String[] data = (vGetCase.elementAt(i));
				        	    				if(product.compareTo(data[1]) == 0) {
				        	    					data[2] = M.addnum(data[2], "1"); //item 
				        	    					System.out.println("Update Old Case : "+data[0]+"|"+data[1]+"|"+data[2]+"|"+data[3]);
				        	    				}
				        	    			}
				        	    		}else {
				        	    			System.out.println("New Case : "+product);
				        	    			vGetCase.addElement(new String[]{
				        	    												Integer.parseInt(yyyymm.substring(4,6))+" /"+M.addnum(yyyymm.substring(0,4),"-543"), //Month-/year-
																				product,  //product
																				item+"", //item
																				""//total
					        	    			            });                		            
				        	    		}
				        	    	}
				        	    }
				        	    System.out.println("__________________________________");
							}
						}else {
			        		System.out.println("Not loanApproveDate: "+bmmFile.get("tempPolicyNo"));
			        	}
			        }
				}
			}			
		}
		// Rows are ordered by the first appearance of each product, and every row gets the same
		// overall total.
		return updateTotal(vGetCase, total);
	}

	/**
	 * Compares only the product field at index 1 and returns true when no row holds the given
	 * product yet.
	 */
	boolean checkProduct(Vector<String[]> allPro, String newPro) throws Exception {
		for(int i = 0; i < allPro.size(); i++) {
			String[] data = (allPro.elementAt(i));
			if(newPro.compareTo(data[1]) == 0) {
				return false;
			}
		}
		return true;
	}
	
	 /**
	  * Writes the total into index 3 of each array in place and returns the same vector it was
	  * given.
	  */
	 Vector<String[]> updateTotal(Vector<String[]> allCase, int total) throws Exception {
		for(int i = 0; i < allCase.size(); i++) {
			String[] data = (allCase.elementAt(i));
			data[3] = total+""; //total 
			System.out.println("Update All Case : "+data[0]+"|"+data[1]+"|"+data[2]+"|"+data[3]);
		}
		return allCase;
	}
	
	public static void main(String[] args) {
		try {
			// Runs the report for the fixed month "256106" and exits with status 1 if anything
			// throws.
			new RteNissanR3("256106");
		} catch(Exception e) {
			e.printStackTrace();
			System.out.println("Error (RteNissanR3.java) : "+e.getMessage());
			System.exit(1); // Abnormal termination
		}
	}
}
