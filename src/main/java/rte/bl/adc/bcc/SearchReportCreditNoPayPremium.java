/*
 * Builds a report of policies from two transaction sources whose pay date falls 20 days after one
 * of five dates counted back from atDate, where a later payment exists without an earlier one. For
 * each date, searchReport shifts forward 20 days and reads rows by pay date from the "O" and "B"
 * sources. It keeps a row only if the policy has no "E" paybanktype record, belongs to branch 804
 * or 805, has an application, and has a due date before the pay date. The row must also pass the
 * distributor branch/bank filter and checkOther. Each kept row becomes an 11-column String[]; the
 * header printed first goes only to stdout.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.fnapaybank.PaybanktypeBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstperson.NameRecord;
import layout.bean.mstpolicy.OrdmastBean;

import manit.Record;
import manit.rte.UserInfo;

import rte.bl.crm.datarequest.BillingCollectionData;
import rte.bl.crm.datarequest.PolicyData;
import rte.bl.crm.datarequest.UnderwriteData;

import utility.adc.BF;
import utility.adc.BankBranch;
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class SearchReportCreditNoPayPremium {

	/**
	 * Each instance keeps the filter its constructor sets. "ALL" switches a filter off.
	 */
	public String BRANCHTL = BankAssure.codeOfBranch(BankAssure.BAY);
	public String BANKCODE = BankAssure.BAY;
	/**
	 * Helper whose searchNameBEAndNameSME result is read at indices 0 and 2 for the two name
	 * columns.
	 */
	FindDetailForCallBCC2 help = new FindDetailForCallBCC2();

	/**
	 * Same defaults as the field initializers: only BAY and BAY's branch code pass the filter.
	 */
	SearchReportCreditNoPayPremium(){
		BRANCHTL = BankAssure.codeOfBranch(BankAssure.BAY);
		BANKCODE = BankAssure.BAY;
	}
	
	/**
	 * Either argument may be "ALL"; otherwise it must equal characters 1–3 of the distributor's
	 * strID (branchTL) or parentStrID (bankCode).
	 */
	SearchReportCreditNoPayPremium(String branchTL,String bankCode){
		BRANCHTL = branchTL;
		BANKCODE = bankCode;
	}
	
	/**
	 * Returns one String[] per matching transaction row, ordered by listed date, then source "O"
	 * before "B", then the cursor order of each source.
	 */
	public Vector searchReport(String atDate)throws Exception{
		String transDate = atDate;
		Vector vDate = getVectorDate(atDate);
		Vector vData = new Vector();
		String s = "";
		s += "PolicyNo:";	
		s += "AtDate:";		
		s += "dueDate:";	
		s += "payDate:";	
		s += "oldPayDate:";
		s += "User:";		
		s += "Call Type 1:";
		s += "Call Type 2:";
		s += "cause:";		
		s += "Status 1:";	
		s += "WorkType(OB):";
		s += "detail:";		
		System.out.println(s);
		// type[f] is paired with ctranFileList[f], so rows from "O" are tagged "A" and rows from
		// "B" are tagged "B"; the two arrays must keep the same length and order.
		String[] type = {"A","B"};

				String[] ctranFileList = {"O","B"};
				UserInfo user = UserInfo.getInstance();

				String bCode = "";
				String branchCode = "";
				String branchName = "";
				
				String oldPayDate = "",payDate ="";
				String oldPayDisplayDate="",payDisplayDate = "";
				for(int i=0;i<vDate.size();++i){
					oldPayDate = (String)vDate.elementAt(i);
					// Each listed date is moved 20 days forward, so a listed 1st of a month
					// queries transactions paid on the 21st.
					payDate = DateInfo.nextDay(oldPayDate,20);

					oldPayDisplayDate = oldPayDate;
					payDisplayDate = payDate;
					
					XTempList ctranFile;
					for(int f=0;f<ctranFileList.length;++f){
						// Any other code reaches the continue below, which also keeps ctranFile
						// from being read unassigned.
						if( ctranFileList[f].equals("O") ){
							ctranFile = new BillingCollectionData().selectCredittransOFnapaybankByPayDate(payDate);
						}
						else if( ctranFileList[f].equals("B") ){
							ctranFile = new BillingCollectionData().selectCredittransBFnapaybankByPayDate(payDate);
						}
						else continue;

						boolean okT = ctranFile.first();
						while(okT){
							// Only policies with no paybanktype record of rtype "E" go on; a found
							// record drops the row.
							PaybanktypeBean payTFile = new BillingCollectionData().getPaybanktypeByRtype(user,ctranFile.get("policyNo"),"E");
							if( payTFile == null ){
								OrdmastBean ordFile = new PolicyData().getOrdmastByPolicyNo(user,ctranFile.get("policyNo"));
								if( ordFile != null ){
									NbapplicationBean nbappFile = new UnderwriteData().getNbapplicationCbranchByPolicyNo(user,ordFile.getPolicyNo());
									// The application must exist because its temp policy number
									// feeds the name lookup below.
									if( nbappFile != null && ( ordFile.getBranch().compareTo("804")==0 || ordFile.getBranch().compareTo("805")==0 ) ){
										// The compareTo call is lexicographic, so this
										// due-before-pay test orders dates only when both use the
										// same fixed-width, year-first form.
										if(ordFile.getDueDate().compareTo(ctranFile.get("payDate"))<0){
											DistributorBean disFile = new UnderwriteData().getDistributorBySalesID(user,ordFile.getSalesID());
											if( disFile != null ){
												// Both substring calls need IDs of at least 4
												// characters, or they throw and end the whole
												// search.
												if( (BRANCHTL.equals("ALL") || disFile.getStrID().substring(1,4).equals(BRANCHTL)) && (BANKCODE.equals("ALL") || disFile.getParentStrID().substring(1,4).equals(BANKCODE)) ){
													// Drops the policy if either source holds another
													// payment strictly between its due date and this pay
													// date.
													if( checkOther(ctranFileList,ctranFile.get("policyNo"),ctranFile.get("payDate"),ordFile.getDueDate()) ){
														NameBean nameFileBean = new PolicyData().getNameMstpersonByNameID(user,ordFile.getNameID());
														// A missing name record is replaced by an
														// initialized empty record, so the row is still
														// emitted with whatever blank name that record
														// yields.
														Record nameFile = nameFileBean==null? NameRecord.getRecord(NameBean.newInstance()):NameRecord.getRecord(nameFileBean);
														if(nameFileBean==null)BF.initRecord(nameFile);

														bCode = disFile.getParentStrID().substring(1,4);
														// Characters 1–3 of parentStrID are the bank code
														// and 4–8 the branch code, so this needs at least 9
														// characters.
														branchCode = disFile.getParentStrID().substring(4,9);	
														branchName = BankBranch.getBankBranchName(bCode,branchCode);
														String[] nameB = help.searchNameBEAndNameSME(bCode,branchCode,nbappFile.getTempPolicyNo());

														// Name values longer than 6 characters lose their
														// first 6 and are trimmed; "ABCDEFxyz " becomes
														// "xyz", while a value of 6 or fewer characters is
														// kept as is.
														vData.addElement( new String[] { bCode,
																						 branchCode,
																						 branchName,
																						 ( nameB[2].length()>6 ? nameB[2].substring(6).trim() : nameB[2] ),
																						 ( nameB[0].length()>6 ? nameB[0].substring(6).trim() : nameB[0] ),
																						 (nameFile.get("firstName").trim() +" "+nameFile.get("lastName").trim()),
																						 ctranFile.get("policyNo"),
																						 DateInfo.formatDate(1,ordFile.getDueDate()),
																						 DateInfo.formatDate(1,oldPayDisplayDate),
																						 DateInfo.formatDate(1,payDisplayDate),
																						 type[f] } );
													}
												}
											}
										}
									}
								}
							}
							okT = ctranFile.next();
						}
					}
				}
			
		System.out.println("Auto Mail SearchReportCreditNoPayPremium vData.size() --> "+vData.size());
		return vData;
	}

	/**
	 * A lookup exception fails the search; an unknown file code returns false, which drops the
	 * policy from the report.
	 */
	boolean checkOther(String[] fArr,String policyNo,String payDate,String dueDate){
		XTempList temp;
		for(int f=0;f<fArr.length;++f){
			try{
				if( fArr[f].equals("O") ){
					temp = new BillingCollectionData().selectCredittransOFnapaybankByPolicyNo(policyNo);
				}
				else if( fArr[f].equals("B") ){
					temp = new BillingCollectionData().selectCredittransBFnapaybankByPolicyNo(policyNo);
				}
				else 
					return false;
			}catch(Exception e){throw new RuntimeException(e);}
			// The current row's own pay date equals payDate, so the strict upper bound never lets
			// a row exclude itself; a row with due < date < payDate does.
			for(boolean ok=temp.first();ok;ok=temp.next()){
				if( dueDate.compareTo(temp.get("payDate"))<0 && 
					temp.get("payDate").compareTo(payDate)<0 )
					return false;
			}
		}
		// Reached only when neither source has an in-between payment.
		return true;
	}

	// Five consecutive dates counting back from the start date derived from the weekday of atDate
	Vector getVectorDate(String atDate)throws Exception{
		int day = DateInfo.dayOfWeek(atDate);
		System.out.println("atDate = "+atDate+" >>> "+day);
		// Steps back day+1 days; if dayOfWeek returns 3, the start date is 4 days before atDate.
		atDate = DateInfo.nextDay(atDate,(day+1)*-1);
		System.out.println("startDate = "+atDate);
		Vector v = new Vector();
		// i runs 0, -1, -2, -3, -4, giving five dates from the start date backwards, newest first.
		for(int i=0;i>-5;--i){
			v.add(DateInfo.nextDay(atDate,i));
		}
		return v;
	}

}
