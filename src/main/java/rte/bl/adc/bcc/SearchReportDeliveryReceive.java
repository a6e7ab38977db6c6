/*
 * Lists delivery details for call master rows of call type 1 "2" with call type 2 "1000000" whose
 * last status is not "Cancel". For each such row it reads the application by temp policy number,
 * then the delivery record by the application's yymm and applicationNo. It then reads the policy,
 * the distributor of the policy's (or else the application's) sales ID, and the insured person. A
 * missing lookup becomes an initialized empty record instead of skipping the row. Rows passing the
 * branch/bank filter become 13-column String[] entries.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import layout.bean.adc.DeliveryBean;
import layout.bean.adc.DeliveryRecord;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cbranch.underwrite.NbinsuredRecord;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.DistributorRecord;
import layout.bean.mstpolicy.OrdmastBean;
import layout.bean.mstpolicy.OrdmastRecord;

import manit.Record;
import manit.rte.UserInfo;

import rte.bl.crm.datarequest.PolicyData;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.crm.datarequest.internal.SelectCallmasterBcc;

import utility.adc.BF;
import utility.adc.BankBranch;
import utility.adc.Bcc;
import utility.cfile.XTempList;
import utility.underwrite.BankAssure;


public class SearchReportDeliveryReceive {

	public String BRANCHTL = BankAssure.codeOfBranch(BankAssure.BAY);
	public String BANKCODE = BankAssure.BAY;
	
	public static final String POSTBACK = "2";
	public static final String BACK_POLICY = "1000000";
	
	/**
	 * Used only for the two name columns; indices 0 and 2 of its result are read.
	 */
	FindDetailForCallBCC2 help = new FindDetailForCallBCC2();

	SearchReportDeliveryReceive(){
		BRANCHTL = BankAssure.codeOfBranch(BankAssure.BAY);
		BANKCODE = BankAssure.BAY;
	}
	
	/**
	 * Either argument may be "ALL"; otherwise it must equal characters 1–3 of the distributor's
	 * strID or parentStrID.
	 */
	SearchReportDeliveryReceive(String branchTL,String bankCode){
		BRANCHTL = branchTL;
		BANKCODE = bankCode;
	}
	
	/**
	 * Returns rows in the cursor order of the call master selection, one per accepted call.
	 */
	Vector searchReport()throws Exception{
		Vector v = new Vector();
		
		String bCode = "";
		String transDate = null;
		String tempPolicyNo = null;
		String branchCode = null;
		String parentStrID = null;
		String branch = null;
		String salesID = null;
		String nameRBE = null;
		String[] nameB = null;
		String nameBE = null;
		String planCode = null;

		String callType2 = null;
		String[] addr = null;
		String cause = null;
		String status2 = null;
		String name = null;
		String policyNo = null;
		String address = null;
		UserInfo user = UserInfo.getInstance();
		// Placeholder shown when the delivery has no send date later than the call's trans date;
		// it is reset before each row.
		String sendDate = "00000000";

		// Reads every call master row whose trans date lies between the two bounds, then filters
		// it in memory.
		XTempList masFile = new SelectCallmasterBcc().selectBetweenByTransDate("25560101","99999999");
		for(boolean ok = masFile.first();ok;ok = masFile.next()){
			
			// Both the one-digit and the zero-padded form of the code are accepted.
			if(masFile.get("callType1").compareTo("2")==0 || masFile.get("callType1").compareTo("02")==0 )
			{
				callType2 = masFile.get("callType2");
				// The same code is accepted in its 7-digit and 9-digit form.
				if((callType2.compareTo("1000000")==0 || callType2.compareTo("100000000")==0)
					  && Bcc.getStatus1(masFile.get("lastStatus1")).compareTo("Cancel")!=0 ){
						  tempPolicyNo = masFile.get("tempPolicyNo");

				NbapplicationBean appFileBean = new UnderwriteData().getNbapplicationCbranchByPolicyNo(user,tempPolicyNo);
				// With no application, yymm, applicationNo, salesID, policyNo and planCode below
				// all come from an initialized empty record.
				Record appFile = appFileBean == null? NbapplicationRecord.getRecord(NbapplicationBean.newInstance()) : NbapplicationRecord.getRecord(appFileBean) ;
				if(appFileBean==null)
						BF.initRecord(appFile);

					DeliveryBean deliFileBean = new UnderwriteData().getDeliveryAdcByYYMM(user, appFile.get("yymm"), appFile.get("applicationNo"));
					Record deliFile = deliFileBean == null? DeliveryRecord.getRecord(DeliveryBean.newInstance()) : DeliveryRecord.getRecord(deliFileBean);
					if(deliFileBean==null)
							BF.initRecord(deliFile);

						salesID = appFile.get("salesID");
						
						// When the policy exists, its salesID replaces the application's;
						// otherwise the application's salesID is used.
						OrdmastBean ordFileBean = new PolicyData().getOrdmastByPolicyNo(user,appFile.get("policyNo"));
						Record ordFile = ordFileBean == null? OrdmastRecord.getRecord(OrdmastBean.newInstance()): OrdmastRecord.getRecord(ordFileBean); 
						if( ordFileBean != null ){
							salesID = ordFile.get("salesID");
						}

						DistributorBean disFileBean = new UnderwriteData().getDistributorBySalesID(user,salesID);
						Record disFile = disFileBean==null  ?  DistributorRecord.getRecord(DistributorBean.newInstance()) : DistributorRecord.getRecord(disFileBean);
						if(disFileBean==null)
							BF.initRecord(disFile); 
						parentStrID = disFile.get("parentStrID");
			if( (BRANCHTL.equals("ALL") || disFile.get("strID").substring(1,4).equals(BRANCHTL)) && (BANKCODE.equals("ALL") || parentStrID.substring(1,4).equals(BANKCODE)) )
				{
							bCode = parentStrID.substring(1,4);
							transDate = masFile.get("transDate");
							branchCode = parentStrID.substring(4,9);	
							branch = BankBranch.getBankBranchName(bCode,branchCode);
							 nameB = help.searchNameBEAndNameSME(bCode,branchCode,masFile.get("tempPolicyNo"));
								// Trimmed names longer than 6 characters lose their first 7
								// characters; a 10-character value keeps its last 3 and a
								// 7-character one becomes empty.
								nameBE = ( nameB[0].trim().length()>6 ? nameB[0].trim().substring(7) : nameB[0].trim() );
								nameRBE = ( nameB[2].trim().length()>6 ? nameB[2].trim().substring(7) : nameB[2].trim() );
												
											// callType2 now holds the display title, not the raw
											// code tested above.
											callType2 = getCallType2(masFile.get("callType1"),masFile.get("callType2"));
												cause = getCause(masFile.get("callType1"),masFile.get("causeType"));
												NbinsuredBean insureFileBean = new UnderwriteData().getNbinsuredCbranchByTempPolicyNo(user, tempPolicyNo);
												Record insureFile = insureFileBean == null ? NbinsuredRecord.getRecord(NbinsuredBean.newInstance()) : NbinsuredRecord.getRecord(insureFileBean);
												if(insureFileBean==null) BF.initRecord(insureFile); 
												// The insured name is built as the prefix text from
												// getPreName, then the first and last name,
												// separated by spaces.
												name = FindDetailForCallBCC2.getPreName(insureFile.get("preName"))+" "+insureFile.get("firstName")+" "+insureFile.get("lastName");
												policyNo = appFile.get("policyNo");
												planCode = appFile.get("planCode");		
						sendDate = "00000000";
						// Lexicographic string comparison; the send date is shown only when
						// strictly later than the trans date, so an equal date keeps the
						// placeholder.
						if(deliFile.get("sendDate").compareTo(transDate)>0){
						sendDate = deliFile.get("sendDate");
						}
						   
					      // The columns are trans date, bank, branch code, branch name, the two
					      // names, call title, cause, insured, policy, send date, viaAdr and
					      // receive date.
					      v.addElement( new String[] { transDate,
              						          bCode,
							                      branchCode,
              						          branch,
							                      nameRBE,
              						          nameBE,
              						          callType2,
              						          cause,
							                      name,
													          policyNo,
							                      sendDate,
              						          deliFile.get("viaAdr"),
              						          deliFile.get("receiveDate") } );
								}
				}
			}
		}
			
		return v;
	}
	
	
	/**
	 * Delegates to Bcc.getTitle with the two-argument form, without the "OB" argument used in the
	 * follow-coupon report.
	 */
	String getCallType2(String callType1,String callType2){
		return Bcc.getTitle(callType1,callType2);
	}

	String getCause(String callType1,String cause){
		return  Bcc.getCause(callType1,cause);
	}

	
}
