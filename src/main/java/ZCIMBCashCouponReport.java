/*
 * Builds a pipe-delimited cash coupon report. It scans application records by case owner branch
 * within a fixed range and keeps policies whose first status character is not one of five excluded
 * codes and that have a permanent or special transfer record. Each kept policy is joined with its
 * name, person, distributor, coupon payment and transfer records, and two remote calls supply the
 * benefit amount and the premium. All work runs in the constructor: rows are buffered in a temp
 * file and written out only after the scan ends, and any exception is printed and rethrown
 * unchecked.
 */
import insure.PlanSpec;
import insure.TLPlan;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;

import utility.cfile.CFile;
import utility.cfile.TempFile;
import utility.prename.Prename;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;

public class ZCIMBCashCouponReport {
	private String flag;
	private TempFile tmp = null;

	/**
	 * Column names in output order; tfields and tlens are parallel arrays, so a new column needs a
	 * width at the same index, and any name containing "Date" is date-formatted on output.
	 */
	private String[] tfields = { "caseOwner", "regionCode", "branchCode",
			"branchName", "policyNo", "policyRef", "insuredName", "idCard",
			"planName", "sumAssure", "premium", "submitDate", "effectiveDate",
			"issueDate", "policyYear", "empID", "empName", "policyStatus",
			"changeStatusDate", "dueDate", "cashCouponAmount", "paidDate",
			"paymentMethod", "paymentStatus", "bankCode", "bankBranch",
			"bankAccount", "accountName", "accountType" };

	/**
	 * Field widths, one per tfields entry (29 each).
	 */
	private int tlens[] = { 4, 3, 50, 50, 8, 8, 60, 13, 60, 12, 12, 8, 8, 8, 4,
			8, 60, 1, 8, 8, 12, 8, 30, 30, 3, 50, 15, 70, 1 };

	ZCIMBCashCouponReport(){
		FileOutputStream output = null;
		try{			
			// Buffers every report row until the scan ends, using the tfields and tlens layout.
			TempFile tmp = new TempFile(tfields, tlens);	
			// Case owner branch codes from this bound up to and including the end bound are
			// scanned, compared as strings.
			String fromCaseOwner = "804";
			String endCaseOwner = "805";
			
			Mrecord mstpol = CFile.opens("ordmast@mstpolicy");		
			Mrecord name = CFile.opens("name@mstperson");
			Mrecord perm = CFile.opens("person@mstperson");
			
			Mrecord cusregion = CFile.opens("region@cimb"); 
			Mrecord cusbranch = CFile.opens("branch@cimb");
			
			Mrecord cunbranch = CFile.opens("distributor@cunderwrite");
			Mrecord cunemployee = CFile.opens("employee@cimb");
			
			Mrecord paycmast = CFile.opens("paycmastord@mstpolicy");
			Mrecord branch = CFile.opens("nbapplication@cbranch");
			// The loop stops at the first record past the upper bound, so this index must order
			// records by caseOwnerBranch.
			branch.start(4);
			Mrecord nbapps = CFile.opens("nbapplication@cimb");
			
			Mrecord bttrfmaster = CFile.opens("bttrfmaster@srvservice");
			bttrfmaster.start(2);
			Mrecord bttransferperm = CFile.opens("bttransferperm@srvservice");
			Mrecord bttransferspec = CFile.opens("bttransferspec@srvservice");
			
			Mrecord bankmovement = CFile.opens("bankmovement@adc");
			
			// Index 1 on both transfer files is the one searched by policy number with equalGreat
			// below.
			bttransferperm.start(1);
			bttransferspec.start(1);
			
			cunemployee.start(2);
			
			output = new FileOutputStream("/logfile/underwrite/cashdrop.csv");

			// If great() finds nothing, the loop never runs and the output holds only the header
			// line.
			boolean found = branch.great(fromCaseOwner);
			while(found && branch.get("caseOwnerBranch").compareTo(endCaseOwner) <= 0){
				//skip cases whose policy number is blank
				if(!M.itis( branch.get("policyNo"),'0') && 
						mstpol.equal(branch.get("policyNo")) &&  
						mstpol.get("policyStatus1").charAt(0)!='*' &&
						mstpol.get("policyStatus1").charAt(0)!='#' &&
						mstpol.get("policyStatus1").charAt(0)!='D' &&
						mstpol.get("policyStatus1").charAt(0)!='R' &&
						mstpol.get("policyStatus1").charAt(0)!='S' 
						){  

					// only policies with a permanent or special transfer record
					Boolean bifs= false;
					// equalGreat can stop on another policy's record, so the compareTo confirms an
					// exact policy number match.
					if(bttransferperm.equalGreat(mstpol.get("policyNo")) && bttransferperm.get("policyNo").compareTo(mstpol.get("policyNo"))==0){
						bifs= true;						
					}
					// The special transfer file is consulted only when no permanent record
					// matched.
					if(!bifs && bttransferspec.equalGreat(mstpol.get("policyNo")) && bttransferspec.get("policyNo").compareTo(mstpol.get("policyNo"))==0){
						bifs= true;						
					}
					if(bifs){
						// defaults when no coupon payment record exists
						String bankaccount = " ";
						String amount="000000000";
						String payFlag = " ";
						String payDate = "00000000";
						// The coupon payment key is the policy number followed by "01"; a hit
						// replaces the amount, pay date and pay flag defaults.
						if(paycmast.equal(branch.get("policyNo")+"01")){
							amount = M.addnum(paycmast.get("amount"), paycmast.get("interest"));
							payFlag = paycmast.get("payFlag");
							payDate = paycmast.get("payDate");
							payFlag = paycmast.get("payFlag");
						}
						
						// A policy missing its name or person record is logged and gets no row.
						if(! name.equal(mstpol.get("nameID"))){
							System.out.println("name not found:" + mstpol.get("policyNo"));
							
						}else if(! perm.equal(name.get("personID"))){
							System.out.println("person not found:" + mstpol.get("policyNo"));
							
						}else{ 
							String submitDate = "00000000";
							String issueDate = "00000000";
							
							// The value from Prename.getAbb is joined directly to the first name,
							// with one space before the last name.
							String fullname = Prename.getAbb(name.get("preName"))+name.get("firstName")+" "+name.get("lastName");
							
							// Only policies whose sales ID is in the distributor file get a row;
							// others are logged.
							if(cunbranch.equal(branch.get("salesID"))){
								// The row is stored only by tmp.add() at the end of the success
								// branch, which no other path reaches.
								tmp.newRecord();
								
								String errMsg = "";
								Vector pcv = new Vector(); 
								Vector vv = new Vector();
								String[] par = new String[] {"O","25550831","N","N","Y","T"};
			
								// The benefit request carries byte copies of the policy master and
								// person records plus the fixed parameter array, forwarded through
								// blservice to the benefit calculation service.
								pcv.add(mstpol.copy().getBytes());
								pcv.add(perm.copy().getBytes());
								pcv.add(par);	
								
								Result rult = PublicRte.getResult("blservice",
										"rte.ForwardRequest", new Object[] {"blservice",
										"rte.bl.service.benefit.RteCalculateBenefit",pcv});
								
								// A nonzero status is logged and the policy gets no row.
								if( rult.status() != 0 ){
									System.out.println("ERROR:" + rult.value());
								}else{
									vv = (Vector) rult.value();
									tmp.set("paymentMethod", "");
									tmp.set("paymentStatus", "");
									// This status text may be replaced below, depending on
									// payFlag.
									if(vv.isEmpty()) tmp.set("paymentStatus", M.stou("\u00c2\u00d1\u00a7\u00e4\u00c1\u00e8\u00e0\u00a1\u00d4\u00b4\u00ca\u00d4\u00b7\u00b8\u00d4"));
									// Each result entry is a String array; indexes 3 and 4 feed
									// the amount only while it still passes the M.itis check, so
									// later entries leave it unchanged after that.
									for(int k=0; k<vv.size(); k++) {
										String[] m = (String[]) vv.elementAt(k);
										String benefitType = m[1];

										// take the benefit amount when no coupon payment was found
										if(M.itis(amount, '0')) amount = M.addnum(m[3],m[4]);
									}
								
									// For a parentStrID of "ABCDEFGHIJ", substring(6,9) gives the
									// branch key "GHI" and substring(1,4) gives caseOwner "BCD"; a
									// value shorter than nine characters throws and ends the whole
									// report through the catch.
									if(cusbranch.equal( cunbranch.get("parentStrID").substring(6,9))){
										tmp.set("regionCode", cusbranch.get("regionCode"));
										tmp.set("branchCode", cusbranch.get("branchCode"));
										tmp.set("branchName", cusbranch.get("branchName"));									
									}else{
										System.out.println("branch not found:" + cunbranch.get("parentStrID").substring(6,9));
										tmp.set("regionCode", "");   
										tmp.set("branchCode", "");  
										tmp.set("branchName", "");  
									}
									
									tmp.set("caseOwner", cunbranch.get("parentStrID").substring(1,4));			
									
									// The plan is looked up by the policy's plan code; its name()
									// fills planName.
									TLPlan tlplan = PlanSpec.getPlan(mstpol.get("planCode"));
						 
									tmp.set("policyNo", branch.get("policyNo"));
									tmp.set("policyRef", branch.get("tempPolicyNo"));
									tmp.set("insuredName", fullname);
									tmp.set("idCard", perm.get("referenceID"));
									tmp.set("planName", tlplan.name());
									tmp.set("sumAssure", mstpol.get("sum"));
									// The premium is element 9 of the master premium result (type
									// "O"), passed to M.setlen with 12, the premium column width.
									tmp.set("premium", M.setlen(getMasterPremium("O",mstpol.get("policyNo"),mstpol.get("payPeriod")),12));
									tmp.set("submitDate", submitDate);
									tmp.set("effectiveDate", mstpol.get("effectiveDate"));
									tmp.set("issueDate", issueDate);
									tmp.set("policyYear", "01");
									tmp.set("empID", cunbranch.get("employeeID")); 
									
									tmp.set("empName", cunbranch.get("preName")+cunbranch.get("firstName")+" "+cunbranch.get("lastName"));
									
									tmp.set("policyStatus", mstpol.get("policyStatus1"));
									tmp.set("changeStatusDate", mstpol.get("policyStatusDate1"));
									tmp.set("cashCouponAmount", amount);
									tmp.set("paidDate", payDate);
									
									// The bank columns are cleared first, so a policy with no
									// matching transfer record gets blanks.
									tmp.set("bankCode", "");
									tmp.set("bankBranch", "");
									tmp.set("bankAccount", "");
									tmp.set("accountName", "");
									tmp.set("accountType", "");
									System.out.println("SET:"+tmp.get("policyNo") + " :"+ tmp.get("paidDate"));
									
									// payment method and bank details from the transfer records
									String bankaccount2= " ";
									String transfertype = bttransferperm.get("transferType");			
									// The permanent file is searched again here and takes
									// priority; the special file supplies the method and bank
									// details only when it matches and the permanent file does
									// not.
									Boolean bbtrf = (bttransferperm.equalGreat(mstpol.get("policyNo")) && bttransferperm.get("policyNo").compareTo(mstpol.get("policyNo"))==0);
									
									if(bbtrf){
										transfertype = bttransferperm.get("transferType");
										tmp.set("bankCode", bttransferperm.get("bankCode"));
										tmp.set("bankBranch", bttransferperm.get("bankBranch"));
										tmp.set("bankAccount", bttransferperm.get("bankAccount"));
										tmp.set("accountName", bttransferperm.get("accountName"));
										tmp.set("accountType", bttransferperm.get("accountType"));
									}									
									if(!bbtrf && (bttransferspec.equalGreat(mstpol.get("policyNo")) && bttransferspec.get("policyNo").compareTo(mstpol.get("policyNo"))==0)){
										transfertype = bttransferspec.get("transferType");
										tmp.set("bankCode", bttransferspec.get("bankCode"));
										tmp.set("bankBranch", bttransferspec.get("bankBranch"));
										tmp.set("bankAccount", bttransferspec.get("bankAccount"));
										tmp.set("accountName", bttransferspec.get("accountName"));
										tmp.set("accountType", bttransferspec.get("accountType"));									}	
									
									// The first character of the transfer type picks a fixed
									// method text: codes 1 and 4 share one, while 2, 3 and 5 each
									// have their own; any other code is written unchanged.
									if(transfertype.charAt(0)=='1' || transfertype.charAt(0)=='4'){
										transfertype = M.stou("\u00e2\u00cd\u00b9\u00e0\u00a2\u00e9\u00d2\u00ba\u00d1\u00ad\u00aa\u00d5");
									}else if(transfertype.charAt(0)=='2'){
										transfertype = M.stou("\u00ca\u00e8\u00a7\u00e0\u00aa\u00e7\u00a4");
									}else if(transfertype.charAt(0)=='3'){
										transfertype = M.stou("\u00ca\u00e8\u00a7\u00b8\u00b9\u00d2\u00b3\u00d1\u00b5\u00d4");
									}else if(transfertype.charAt(0)=='5'){  
										transfertype = M.stou("\u00b4\u00c3\u00d2\u00bf\u00b7\u00ec");
									}
	
									tmp.set("paymentMethod", transfertype);
									// Flags 6, 5 and 1 set the same status text, and flags 2 and 4
									// set their own. Flag 6 also forces the method text used for
									// transfer codes 1 and 4, and flag 1 sets a different method.
									// Any other flag, including the blank default, keeps the
									// earlier values.
									if(payFlag.charAt(0)=='6'){
										tmp.set("paymentStatus",M.stou("\u00a8\u00e8\u00d2\u00c2\u00e0\u00a7\u00d4\u00b9\u00e1\u00c5\u00e9\u00c7"));
										tmp.set("paymentMethod",M.stou("\u00e2\u00cd\u00b9\u00e0\u00a2\u00e9\u00d2\u00ba\u00d1\u00ad\u00aa\u00d5"));
									}else if(payFlag.charAt(0)=='5'){		
										tmp.set("paymentStatus",M.stou("\u00a8\u00e8\u00d2\u00c2\u00e0\u00a7\u00d4\u00b9\u00e1\u00c5\u00e9\u00c7"));	
									}else if(payFlag.charAt(0)=='1'){
										tmp.set("paymentMethod",M.stou("\u00e0\u00a7\u00d4\u00b9\u00ca\u00b4"));
										tmp.set("paymentStatus",M.stou("\u00a8\u00e8\u00d2\u00c2\u00e0\u00a7\u00d4\u00b9\u00e1\u00c5\u00e9\u00c7"));
									}else if(payFlag.charAt(0)=='2'){
										tmp.set("paymentStatus",M.stou("\u00c2\u00d1\u00a7\u00e4\u00c1\u00e8\u00a8\u00e8\u00d2\u00c2\u00e0\u00a7\u00d4\u00b9"));
									}else if(payFlag.charAt(0)=='4'){
										tmp.set("paymentStatus",M.stou("\u00e2\u00cd\u00b9\u00e0\u00a2\u00e9\u00d2\u00a1\u00cd\u00a7\u00b7\u00d8\u00b9"));
									}
									
									tmp.add();
								}
							}else{
								System.out.println("Not Found salesID:"+branch.get("salesID"));
							}
						 }		
					}		
				}
				found = branch.next();		
			}
			
		    System.out.println("==== Write Output====");
		    // Each column name is prefixed with "|", so the header and each row start with a pipe
		    // and have no trailing one, e.g. "|caseOwner|regionCode|...".
		    String line2 = "";
		    for(int n=0; n < tfields.length; n++){
		  	   line2 = line2 +"|"+ tfields[n]; 
		    }
		    
		    output.write(M.utos(line2 + "\n"));
		    boolean bx = tmp.first();
			while(bx){
				String line = "";				
			    for(int n=0; n < tfields.length; n++){
			  	   // Every column whose name contains "Date", including changeStatusDate and
			  	   // dueDate, goes through DateInfo.formatDate(1, ...); the others are written
			  	   // raw.
			  	   if(tfields[n].indexOf("Date")>=0) 
			  		   line = line +"|"+ DateInfo.formatDate(1,tmp.get(tfields[n]));
			  	   else
			  		   line = line +"|"+ tmp.get(tfields[n]);
			    }

				 output.write(M.utos(line + "\n"));			
				 bx = tmp.next();
			}
			// Closed here on success; finally closes it again on every path and ignores close
			// errors.
			output.close();
			System.out.println("======  FINISH ======");
			
		}catch( Exception ie) {
			// The wrapped exception propagates out of the constructor, so main fails.
			System.out.println("ERROR:" + ie.getMessage());
			throw new RuntimeException(ie);
		}finally{
			if(output != null) try{ output.close(); }catch(Exception ce){}
		}
	}
	
	/**
	 * Calls the master premium service with the policy number and pay period. Type 'O' returns
	 * element 9 of the result. Type 'I' accumulates indexes 1 and 2 of each entry in element 0
	 * onto "000000000" with M.addnum. Any other type, or a nonzero status, returns "000000000".
	 */
	public static String getMasterPremium(String calculateType, String strPolicyNumber, String strPayPeriod){
		String sumprem = "000000000";
		Result result = null;
		result = PublicRte.getResult("blmaster","rte.bl.master.RteMasterPremium", 
				new String[]{strPolicyNumber, strPayPeriod });
		if ( result.status() == 0){
			Vector vCalPrem = (Vector)result.value();
			if(calculateType.charAt(0)=='O')	return (String)vCalPrem.elementAt(9);

			// sum of the life premium entries
			Vector vLifePrem = (Vector)vCalPrem.elementAt(0);
			if(calculateType.charAt(0)=='I'){
				for(int i=0; i<vLifePrem.size(); i++){
					String[] fpv = (String[])vLifePrem.elementAt(i);
					sumprem =  M.addnum(M.addnum(sumprem,fpv[1]),fpv[2]);
				}
			}
		}
		return sumprem;
	}	
	  
	/**
	 * The constructor does all the work; the instance is never used.
	 */
	public static void main(String[] arg){ 
		ZCIMBCashCouponReport dd = new ZCIMBCashCouponReport();
	}
}
