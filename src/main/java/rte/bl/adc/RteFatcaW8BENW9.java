/*
 * Builds the rows of a pending FATCA W8 BEN / W9 report for one bank, case-owner branch and
 * queue-date range. result walks the bank movement rows and drops any row whose cancel, FATCA,
 * application or appln record fails a check. For each remaining row it follows the application's
 * PRE_FATCA_INFORM job rows to the first matching ubook record and then to its bookdetail
 * messages. Each bookdetail message that checkMessageCode maps to a form name becomes one
 * 16-column String row. addRecToStringArr seeds that row, and result fills it from the movement,
 * distributor, bank branch, employee and ubook records. The rows come back numbered in a Vector,
 * and main runs the same query from the command line and prints them.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankbranchTBean;
import layout.bean.amlo.FatcaBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.EmployeeBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.ComplianceData;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectBookdetailYYYYCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectUbookYYYYCunderwrite;

import utility.cfile.XTempList;
import utility.cimb.CIMB;
import utility.prename.Prename;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;

public class RteFatcaW8BENW9 extends MrteUsr {

	/**
	 * Each lookup facade shares its type's name, but inside this class the simple name resolves to
	 * the field, so calls such as CunderwriteCenter.getDistributorBySalesID go through these
	 * instances, created once per RteFatcaW8BENW9 object.
	 */
	private CunderwriteCenter CunderwriteCenter = new CunderwriteCenter();
	private AdcCenter	AdcCenter = new AdcCenter();
	private ComplianceData ComplianceData = new ComplianceData();
	private CbranchCenter CbranchCenter = new CbranchCenter();

	/**
	 * Accepts any String array whatever its length; result reads indexes 0 to 3, so callers must
	 * pass at least four values.
	 */
	public boolean paramOK(Object p) {
	    if (!(p instanceof String[]))
	        return false;
	    return true;
	}

	public Object result(Object p) throws Exception {

		System.out.println("============= RteFatcaW8BENW9 =============");

		// Parameters in order are bank code, case-owner branch, start date and end date. Both
		// dates must begin with a four-digit year, since the ubook search parses their first four
		// characters.
		String[] parm = (String[]) p;
		String bankCode	= parm[0];
		String tlbranch = parm[1];
		String startDate = parm[2];
		String endDate = parm[3];

		XTempList bmFileX, jobFileX, dateFileX, bkdtFileX;
		Vector<String[]> fatcaV = new Vector<String[]> ();
		// Counts only rows actually added, so column 0 numbers the output 1, 2, 3 and so on, with
		// no gaps left by skipped records.
		int runNo = 0;
		SelectBankmovementAdc lookBank = new SelectBankmovementAdc();
		SelectJobYYMMCunderwrite lookJob = new SelectJobYYMMCunderwrite();
		SelectBookdetailYYYYCunderwrite lookBkdt = new SelectBookdetailYYYYCunderwrite();
		SelectUbookYYYYCunderwrite lookUbook = new SelectUbookYYYYCunderwrite();


		// Each movement row passes a chain of filters. The first check that fails logs the temp
		// policy or application number and moves on to the next movement row, so one unmatched
		// record never stops the report.
		bmFileX = lookBank.selectBetweenQueueDate(bankCode, startDate, endDate);
		for (boolean bok = bmFileX.first(); bok; bok = bmFileX.next()) {

			if (!M.itis(bmFileX.get("cancelDate"), '0')){
			    System.out.println("tempPolicyNo:" + bmFileX.get("tempPolicyNo") + " cancelDate is 0");
				continue;
			}

			FatcaBean fatBean = ComplianceData.getFatcaByReferenceNo(user, bmFileX.get("tempPolicyNo"));
			if (fatBean == null){
		        System.out.println(bmFileX.get("tempPolicyNo") + " not found in fatca@amlo");
		        continue;
			}

			// Only FATCA records whose status, trimmed and upper-cased, is exactly P go on, so "
			// p" also passes.
			if (fatBean.getStatus().trim().toUpperCase().compareTo("P") != 0){
			    System.out.println("fatca@amlo referenceNo: " + fatBean.getReferenceNo() + " have status:" + fatBean.getStatus() + " is not P");
			    continue;
			}

			NbapplicationBean nbBean = CbranchCenter.getNbapplicationByTempPolicyNo(user, bmFileX.get("tempPolicyNo"));
			if (nbBean == null){
                System.out.println(bmFileX.get("tempPolicyNo") + " not found in nbapplication@cbranch");
                continue;
            }


			// Rows for other case-owner branches are dropped with no log line, unlike the other
			// checks.
			if (nbBean.getCaseOwnerBranch().compareTo(tlbranch) != 0){
			    continue;
			}

			if (M.itis(nbBean.getPolicyDate(), '0')){
			    System.out.println(nbBean.getTempPolicyNo() + " policyDate is 0");
			    continue;
			}

			if (M.itis(nbBean.getEffectiveDate(), '0')){
			    System.out.println("nbapplication@cbranch " + nbBean.getTempPolicyNo()  + " effectiveDate is 0");
			    continue;
			}

			if (M.itis(nbBean.getApplicationNo(), '0')){
			    System.out.println(nbBean.getTempPolicyNo()  +" applicationNo is 0");
			    continue;
			}

			if (M.itis(nbBean.getPolicyNo(), '0')){
			    System.out.println(nbBean.getApplicationNo() + " nbapplication@cbranch policyNo is 0");
                continue;
			}

			// The appln table is picked by the application's yymm, so the nbapplication record
			// supplies both the table and the key.
			ApplnYYMMBean applnBean = CunderwriteCenter.getApplnYYMMByApplicationNo(user, nbBean.getYymm(), nbBean.getApplicationNo());
			if (applnBean == null){
                    System.out.println(nbBean.getApplicationNo()  +" not found in appln"+nbBean.getYymm()+"@cbranch");
                    continue;
			}

			if (M.itis(applnBean.getPolicyNo(), '0')) {
			    System.out.println(nbBean.getApplicationNo()  +" appln"+nbBean.getYymm()+"@cbranch policyNo is not 0");
                continue;
			}

			// The attachment flag must be N after trimming and upper-casing.
			if (applnBean.getAttachment().trim().toUpperCase().compareTo("N") != 0){
			    System.out.println("appln"+nbBean.getYymm()+"@cbranch applicationNo:" + applnBean.getApplicationNo() + " attachment:" + applnBean.getAttachment() + " is not N");
			    continue;
			}

			// len is the start offset for cutting the branch code out of a distributor ID: 4
			// normally, and 6 for CIMB while CIMB.afterConvert() is false. With strID B00012345,
			// substring(4, 9) yields 12345 and substring(6, 9) yields 345.
			int len = 4;
			if (BankAssure.CIMB.compareTo(bankCode) == 0 && !CIMB.afterConvert()) len = 6;

			/*
			 * search Job
			 */
			System.out.println("Search in Job applicationNo:"+nbBean.getApplicationNo());

			jobFileX = lookJob.selectByApplicationNo(nbBean.getYymm(), nbBean.getApplicationNo());
	        // chkUbook is reset for each job row, so an application with two qualifying job rows
	        // can contribute its first ubook record twice.
	        for (boolean jok=jobFileX.first(); jok; jok=jobFileX.next()) {
	        	// only the first ubook record is used
	        	boolean chkUbook = true;
	        	System.out.println("jobYYMM@cunderwrite appNo:"+nbBean.getApplicationNo()+" PRE_FATCA_INFORM processNo:"+jobFileX.get("processNo")+" sendDate:"+jobFileX.get("sendDate")+" psReceiveDate:"+jobFileX.get("psReceiveDate"));
	            // Only job rows whose processNo equals ProcessID.PRE_FATCA_INFORM and whose
	            // psReceiveDate passes M.itis with '0' lead to the ubook search.
	            if (jobFileX.get("processNo").compareTo(ProcessID.PRE_FATCA_INFORM) == 0 && M.itis(jobFileX.get("psReceiveDate"), '0')) {
	            	System.out.println("jobYYMM@cunderwrite appNo:"+nbBean.getApplicationNo()+" PRE_FATCA_INFORM processNo:"+jobFileX.get("processNo")+" sendDate:"+jobFileX.get("sendDate"));

		            /*
		             * search Ubook
		             */
	            	for (int ubYear = Integer.parseInt(startDate.substring(0, 4)); ubYear <= Integer.parseInt(endDate.substring(0, 4)); ubYear++) {
	            	dateFileX = lookUbook.selectByReferenceNo(String.valueOf(ubYear), nbBean.getApplicationNo());
	    	        // The ubook years run from the year of startDate to the year of endDate, not the
	    	        // job's year, so both dates need at least four characters.
	    	        for (boolean uok=dateFileX.first(); uok; uok=dateFileX.next()) {
	    	        	// Only the first ubook row found across all scanned years is used. Later
	    	        	// rows and years are still read, but they are skipped because chkUbook is
	    	        	// now false.
	    	        	if (chkUbook) {
	    	        		chkUbook = false;
	    	        		System.out.println("ubookYYMM@cunderwrite appNo:"+nbBean.getApplicationNo()+" bookNo:"+dateFileX.get("bookNo")+" sendDate:"+dateFileX.get("sendDate"));
	    	    		/*
			             * search Bookdetail
			             */
	    	    			bkdtFileX = lookBkdt.selectByBookNo(jobFileX.get("sendDate").substring(0, 4), dateFileX.get("bookNo"));
	    				        // Bookdetail is searched in the year taken from the job's
	    				        // sendDate, not the ubook year, so that sendDate must hold at
	    				        // least four characters.
	    				        for (boolean bok2 = bkdtFileX.first(); bok2; bok2 = bkdtFileX.next()) {

	    				            // Only bookdetail rows with message type 02 and sequence 01
	    				            // are considered.
	    				            if (bkdtFileX.get("messageType").compareTo("02") != 0) continue;
	    				            if ( bkdtFileX.get("sequence").compareTo("01") != 0) continue;

	    				            System.out.println("bookdetailYYYY@cunderwrite bookNo:"+bkdtFileX.get("bookNo")+" messageType:"+bkdtFileX.get("messageType")+" messageCode:"+bkdtFileX.get("messageCode"));

	    				            // A code must start with I0023 and also be one of the four
	    				            // codes checkMessageCode names. For example, I002332 passes
	    				            // both tests and is reported as W9, while I002339 passes the
	    				            // prefix test but maps to an empty string and is skipped.
	    				            if (!bkdtFileX.get("messageCode").startsWith("I0023")) {
	    				            	System.out.println("messageCode:"+bkdtFileX.get("messageCode")+" it's not start with I0023");
	    				            	continue;
	    				            }else if ((checkMessageCode(bkdtFileX.get("messageCode"))).trim().length() == 0) {
	    				            	System.out.println("messageCode:"+bkdtFileX.get("messageCode")+" it's not match");
	    				            	continue;
	    				            }

				                    // Each qualifying bookdetail row yields its own report row, so
				                    // one application can appear more than once.
				                    String[] fatcaData = addRecToStringArr(applnBean);

				                    fatcaData[1] = bmFileX.get("signDate");
				                    fatcaData[2] = bmFileX.get("queueDate");
				                    fatcaData[12] = bmFileX.get("issueDate");

				    		 			 	 	/*
				                     *   branch code from Distributor@cunderwrite.salesID:
					                 *   strID starting with A uses its parentStrID when that starts with B,
					                 *   strID starting with B is used directly
				                     */
					             	 fatcaData[4] = "";
	    						 	 // Column 4 stays empty when no distributor is found or when
	    						 	 // the IDs start with other letters. charAt(0) and
	    						 	 // substring(len, 9) need a strID, or parentStrID, at least
	    						 	 // nine characters long.
	    						 	 DistributorBean disBean = CunderwriteCenter.getDistributorBySalesID(user, nbBean.getSalesID());
	    						 	 if (disBean != null) {
	    						 		 if (disBean.getStrID().charAt(0) == 'A') {
	    						 			if (disBean.getParentStrID().charAt(0) == 'B')
	    						 				fatcaData[4] = disBean.getParentStrID().substring(len, 9);
	    						 		 } else if (disBean.getStrID().charAt(0) == 'B') {
	    						 			 fatcaData[4] = disBean.getStrID().substring(len, 9);
	    						 		 }
	    						 	 }

					                 System.out.println("fatcaData[4]:"+fatcaData[4]);

				    				// The branch name is looked up with the code cut above, and
				    				// BankAssure.inT(tlbranch) chooses which of the two bank
				    				// branch lookups is used. If no entry is found, column 5 keeps
				    				// the empty string from addRecToStringArr.
				    				if (BankAssure.inT(tlbranch)) {
				    					/*
			                          * ไป get Branch Name
			                          */
				    					BankbranchTBean bbtBean = AdcCenter.getBankbranchtByBranchCode(user,  bankCode, fatcaData[4]);
	                                    if (bbtBean != null) fatcaData[5] = bbtBean.getBankBranchName().trim();
				    				}else {
					    					/*
			                                 * ไป get Branch Name
			                                 */
					    				BankbranchBean bbBean = AdcCenter.getBankbranchByBranchCode(user, bankCode, fatcaData[4]);
	                                    if (bbBean != null) fatcaData[5] = bbBean.getBankBranchName().trim();
	    	                   	 	}

				                    System.out.println("ProcessID.PRE_FATCA_INFORM:"+ProcessID.PRE_FATCA_INFORM);

	    				             // first + ' ' + last name from Employee@cunderwrite of ApplnYYMM.underwriter
	    				                 EmployeeBean empBean = CunderwriteCenter.getEmployeeByEmployeeNo(user , applnBean.getUnderwriter());
	    				                 // Without an employee record the BUW column stays empty.
	    				                 if (empBean != null) {
	    				                	 fatcaData[15] = empBean.getFirstName()+" "+empBean.getLastName();
	    				                 }


		    				            // The BookDate column takes the ubook record's sendDate;
		    				            // the job's sendDate only chose the bookdetail year.
		    				            fatcaData[13] = dateFileX.get("sendDate");

		    				            System.out.println("add messageCode:" + bkdtFileX.get("messageCode") + " " + checkMessageCode(bkdtFileX.get("messageCode")));

		    				           System.out.println("1fatcaData[14]:"+fatcaData[14]+" checkMessageCode(bkdtFile.get(messageCode)"+checkMessageCode(bkdtFileX.get("messageCode")));
		    				          fatcaData[14] = checkMessageCode(bkdtFileX.get("messageCode"));
		    				          System.out.println("2fatcaData[14]:"+fatcaData[14]+" checkMessageCode(bkdtFile.get(messageCode)"+checkMessageCode(bkdtFileX.get("messageCode")));

		    				          // Numbered only here, after every check has passed.
		    				          runNo++;
		    				          fatcaData[0] = M.itoc(runNo);

		    				            fatcaV.add(fatcaData);
	    				    	}
	    				}
	    	        }
	            	}
	            }
	        }
		}

		// Prints every column of every row before returning, without changing fatcaV.
		System.out.println("from BL : pending fatca V's size = " + fatcaV.size());
		for (int i=0; i<fatcaV.size(); i++){
		    String[] excelLine = fatcaV.get(i);

		    for (int j=0; j<excelLine.length; j++){
		        System.out.println("excelLine[" + M.itoc(j) + "]:" + excelLine[j]);
		    }
		}
		return fatcaV;
	}

	/**
	 * Maps the four accepted bookdetail message codes to the label shown in the Form column. Any
	 * other code, including one with trailing spaces, gives an empty string, which result treats
	 * as no match.
	 */
	String checkMessageCode(String messageCode) {
		if (messageCode.compareTo("I002331")==0)
			return "Fatca";
		else if (messageCode.compareTo("I002332")==0)
			return "W9";
		else if (messageCode.compareTo("I002333")==0)
			return "W8 BEN";
		else if (messageCode.compareTo("I002334")==0)
			return "Written Statement";
		else return "";
	}

    /**
     * Seeds a 16-column row from the appln record. Columns 1, 2, 12 and 13 start as the eight-zero
     * placeholder, and columns 0, 4, 5, 14 and 15 start empty, for result to overwrite. Column 7
     * joins the Prename abbreviation, first name and last name, each trimmed, with single spaces.
     */
    public String[] addRecToStringArr(ApplnYYMMBean apRec) {
    	String[] dat = new String[16];

		dat[0] =  "";                                            //  "No."
		dat[1] =  "00000000";  // signDate
		dat[2] =  "00000000";  // queueDate
		dat[3] =  apRec.getApplicationNo();                       //  		   "ApplicationNo"

		dat[4] =  "";
		dat[5] =  "";
        dat[6] =  apRec.getPolicyNo();                    //  		   "Policy No."
        dat[7] =  Prename.getAbb(apRec.getPreName()).trim() + " " + apRec.getFirstName().trim() + " " + apRec.getLastName().trim(); //  		   "Insured Name"
		dat[8] =  apRec.getPlanCode();
		dat[9] =  apRec.getLifeSum();
		dat[10] = apRec.getTotalPrem();
		dat[11] = apRec.getTotalPaid();      // Paid Premium
		dat[12] = "00000000";
		dat[13] = "00000000";
		dat[14] = "";
		dat[15] = "";

        return dat;
    }



    /**
     * This needs the four arguments of result; any exception is printed and not rethrown.
     */
    public static void main(String[] args){
  	    try {
		Object o = new RteFatcaW8BENW9().result(new String[]{args[0],args[1],args[2],args[3]});
		Vector v = (Vector)o;
		System.out.println("from method:main() --> v's size = " +v.size());

		System.out.println("*******  show Pending Fatca W8 BEN / W9 Report  *******");
  			// Prints each row with the report's column labels, which give the meaning of indexes 0
  			// to 15.
  			for (int i=0; i<v.size(); i++) {
  				String[] sArr = (String[])v.get(i);
  				System.out.println("No="+sArr[0]+" | SignDate="+sArr[1]+" | QueueDate="+sArr[2]+" | ApplicationNo="+sArr[3]+" | BranchCode="+sArr[4]+" | Branch="+sArr[5]+" | Policy No.="+sArr[6]+" | Insured Name="+sArr[7]+" | Product="+
  						sArr[8]+" | Sum Assured="+sArr[9]+" | Net Premium="+sArr[10]+" | Paid Premium="+sArr[11]+" | IssueDate="+sArr[12]+" | BookDate="+sArr[13]+" | Form="+sArr[14]+" | BUW="+sArr[15]);
  			}

  		} catch (Exception e) {
  			System.out.println ("Exception = " + e.getMessage());
  	    	e.printStackTrace();
  		}


	}
}
