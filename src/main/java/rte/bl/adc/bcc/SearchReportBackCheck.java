/*
 * Builds a back-check report from the call master list, one row of fifteen strings per call.
 * searchReport walks every call master record and keeps those whose call type 1 is POSTBACK or
 * "02" and whose call type 2 is BACK_CHECK or "001000000". For each kept call it reads the
 * application (or, failing that, the match table), the policy and the distributor. It then keeps
 * only calls that pass the branch and bank filters and whose latest call status reads Open or
 * Follow up. Names, address, policy status, pay date and premium are added from further lookups.
 */
package rte.bl.adc.bcc;

import insure.PlanType;

import java.util.Vector;

import layout.bean.bcc.MatchtemppolicynoBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cbranch.underwrite.NbinsuredRecord;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.DistributorRecord;
import layout.bean.mortgage.CertBean;
import layout.bean.mortgage.DetcertBean;
import layout.bean.mstperson.AddressBean;
import layout.bean.mstperson.AddressRecord;
import layout.bean.mstpolicy.OrdmastBean;
import layout.bean.mstpolicy.OrdmastRecord;

import manit.Record;
import manit.rte.UserInfo;

import rte.bl.crm.datarequest.BccCenter;
import rte.bl.crm.datarequest.PolicyData;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.crm.datarequest.internal.SelectCallmasterBcc;
import rte.bl.crm.datarequest.internal.SelectCallstatusBcc;

import utility.adc.BF;
import utility.adc.BankBranch;
import utility.adc.Bcc;
import utility.address.AddressFnc;
import utility.cfile.XTempList;
import utility.service.Service;
import utility.underwrite.BankAssure;

public class SearchReportBackCheck {
	/**
	 * Each instance keeps the filter its constructor sets.
	 */
	public String BRANCHTL = BankAssure.codeOfBranch(BankAssure.BAY);
	/**
	 * Compared against characters 1 to 3 of the distributor's parentStrID. The value "ALL" turns
	 * the bank filter off, just as "ALL" in BRANCHTL turns the branch filter off.
	 */
	public String BANKCODE = BankAssure.BAY;
	/**
	 * Matched against callType1 together with its two-digit form "02".
	 */
	public static final String POSTBACK = "2";
	/**
	 * Matched against callType2 together with the nine-character form "001000000".
	 */
	public static final String BACK_CHECK = "0010000";
	/**
	 * One shared helper per instance that looks up the staff names for a bank branch.
	 */
	FindDetailForCallBCC2 help = new FindDetailForCallBCC2();
	
	/**
	 * Gives the same bank-wide defaults as the field initialisers.
	 */
	SearchReportBackCheck (){
		super();
		BRANCHTL = BankAssure.codeOfBranch(BankAssure.BAY);
		BANKCODE = BankAssure.BAY;
	}
	/**
	 * Either argument may be "ALL" to skip that filter. Otherwise it must be a three-character
	 * code, because it is compared with three-character substrings of strID and parentStrID.
	 */
	SearchReportBackCheck (String branchTL, String bankCode){
		super();
		BRANCHTL = branchTL;
		BANKCODE = bankCode;
	}
	/**
	 * Returns a Vector of String[15] rows in call master order and an empty Vector when no call
	 * qualifies. Working variables are declared once and overwritten per call, so each row is
	 * built only from values set in the same pass.
	 */
	Vector searchReport() throws Exception {
		Vector v = new Vector();
		String bCode = "";
		boolean ok;
		String transDate = null;
		String tempPolicyNo = null; 
		String branchCode = null;
		String parentStrID = null; 
		String branch = null;
		String salesID = null;
		String nameRBE = null;
		String [] nameB = null;
		String nameBE = null;
		String planCode = null;
		String callType2 = null;
		String [] addr = null;
		String cause = null;
		String [] detailTitle = null;
		String name = null;
		String status2 = null;
		String policyNo = null;
		String policyStatus = null;
		String sendCheckDate = null;
		String sme = null;
		String address = null;
		
		UserInfo user = UserInfo.getInstance();
	    // Loads every call master row; the loop visits them with first/next until next returns
	    // false.
	    XTempList masFile = new SelectCallmasterBcc().selectAll();	    
	    for (ok = masFile.first(); ok ; ok = masFile.next()) {
	    	if (masFile.get("callType1").compareTo(POSTBACK) == 0 || masFile.get("callType1").compareTo("02") == 0 ) { 
	    		callType2 = masFile.get("callType2");
	    		if (callType2.compareTo(BACK_CHECK) == 0 || callType2.compareTo("001000000") == 0) {
	    			tempPolicyNo = masFile.get("tempPolicyNo");
	    			System.out.println("tempPolicyNo :"+tempPolicyNo);
	    			NbapplicationBean appFile  = new UnderwriteData().getNbapplicationCbranchByTempPolicyNo(user, tempPolicyNo);
	    			// No application exists for the temporary number.
	    			if (appFile == null) {
	    				// no application yet: take plan code and policy number from the match table key
	    				MatchtemppolicynoBean bean = new BccCenter().getMatchtemppolicynoByTempPolicyNo(UserInfo.getInstance(), tempPolicyNo);
	    				if (bean != null) {
	    					// The key is expected as planCode:policyNo. For example, "P1:12345678"
	    					// gives planCode "P1" and policyNo "12345678". A key without a colon
	    					// would throw at key[1].
	    					String [] key = bean.getKey().split(":");
	    					policyNo = key[1];
	    					planCode = key[0];
	    				}
	    				else {
	    					// With no match row, policyNo "00000000" and an empty plan code are
	    					// passed to the later lookups.
	    					policyNo = "00000000";
	    					planCode = "";
	    				}	    				
	    			} else {
	    				policyNo = appFile.getPolicyNo();
	    				planCode = appFile.getPlanCode();		    				
	    			}
	    			
		    		// The application's sales ID is used unless the policy master exists, in which
		    		// case the policy's sales ID replaces it.
		    		salesID = (appFile == null)? "" : appFile.getSalesID();
	    			OrdmastBean ordFileBean = new PolicyData().getOrdmastByPolicyNo(user, policyNo);  
	    			Record ordFile = (ordFileBean == null)? OrdmastRecord.getRecord(OrdmastBean.newInstance()) 
		    				: OrdmastRecord.getRecord(ordFileBean);
	    			if (ordFileBean != null) salesID = ordFileBean.getSalesID();
		    		DistributorBean disFileBean = new UnderwriteData().getDistributorBySalesID(user, salesID);
		    		Record disFile = (disFileBean == null)? DistributorRecord.getRecord(DistributorBean.newInstance()) 
		    				: DistributorRecord.getRecord(disFileBean);
		    		// A missing distributor yields a blank record initialised by BF.initRecord, so
		    		// the field reads below still return values.
		    		if (disFileBean == null)
		    			BF.initRecord(disFile);
		    		parentStrID = disFile.get("parentStrID");		    		
		    		// The branch test reads strID characters 1 to 3 and the bank test reads
		    		// parentStrID characters 1 to 3. Both fields must therefore be at least four
		    		// characters long.
		    		if ((BRANCHTL.equals("ALL") || disFile.get("strID").substring(1,4).equals(BRANCHTL)) 
		    				&& 
		    				(BANKCODE.equals("ALL") || parentStrID.substring(1, 4).equals(BANKCODE))
		    			) {
		    			bCode = parentStrID.substring(1,4);		    			
		    			// Status rows for this exact call (temp number, transDate, transTime). The
		    			// last row is taken as the current status.
		    			XTempList staFile = new SelectCallstatusBcc().selectByTransTime(tempPolicyNo, masFile.get("transDate") ,masFile.get("transTime"));
		    			if (!staFile.isEmpty()) {
				    		staFile.last();
				    		// Only calls whose current status maps to Open or Follow up reach the
				    		// report.
				    		if ( Bcc.getStatus1(staFile.get("status1")).compareTo("Open") == 0 ||
				    			 Bcc.getStatus1(staFile.get("status1")).compareTo("Follow up") == 0 ) {	
				    			transDate = masFile.get("transDate");
				    			// Characters 4 to 8 of parentStrID form the branch code. For
				    			// "A0011234X", bCode is "001" and branchCode is "1234X".
				    			branchCode = disFile.get("parentStrID").substring(4,9);
				    			branch = BankBranch.getBankBranchName(bCode, branchCode);
				    			nameB = help.searchNameBEAndNameSME(bCode, branchCode, tempPolicyNo);

				    			// The helper's array holds the BE name at [0], the SME at [1] and
				    			// the RBE name at [2].
				    			nameRBE = nameB[2];
				    			nameBE = nameB[0];
				    			sme = nameB[1].trim();
				    			// callType2 now holds the display title instead of the raw code.
				    			// The filter on the next call reads the raw code again from
				    			// masFile.
				    			callType2 = getCallType2(masFile.get("callType1"), masFile.get("callType2"));
			    				cause = getCause(masFile.get("callType1"), masFile.get("causeType"));
			    				status2 = Bcc.getStatus2(masFile.get("callType1"), staFile.get("status1"), masFile.get("causeType"), staFile.get("status2"), masFile.get("transDate"));
			    				System.out.println("callType1:"+masFile.get("callType1")+"  status1:"+staFile.get("status1")+"  causeType:"+masFile.get("causeType")+"status2:"+staFile.get("status2"));
			    				NbinsuredBean insureFileBean = new UnderwriteData().getNbinsuredCbranchByTempPolicyNo(user, tempPolicyNo);
				    			Record insureFile = (insureFileBean == null)? NbinsuredRecord.getRecord(NbinsuredBean.newInstance()) 
				    					: NbinsuredRecord.getRecord(insureFileBean);				    			
					    		if (insureFileBean == null)
				    				BF.initRecord(insureFile);
					    		
					    		name = FindDetailForCallBCC2.getPreName(insureFile.get("preName")) +" "+ insureFile.get("firstName") +" "+ insureFile.get("lastName");
					    		// Defaults to "00000000". It is replaced by the payDate of the
					    		// last pay row only when that row's payFlag is C or Q.
					    		sendCheckDate = "00000000";
					    		XTempList paycordFile = new PolicyData().selectPaycmastTTTByPolicyNo("ord", policyNo);
					    		if (paycordFile.last()) {	
					    			if (paycordFile.get("payFlag").compareTo("C") == 0 || paycordFile.get("payFlag").compareTo("Q") == 0) {
					    				sendCheckDate = paycordFile.get("payDate");
					    			}
					    		}

					    		// Mortgage plans take the address and status from the certificate
					    		// tables, and both are blank when the certificate is absent.
					    		if (PlanType.isBankMRTA(planCode) || PlanType.isBankMRTA_YRT(planCode)) {	
					    			CertBean certFile = new PolicyData().getCertMortgageByCertNo(user, planCode, policyNo);
						    		if (certFile != null) {
						    			DetcertBean detcertFile = new PolicyData().getDetcertMortgageByCertNo(user, planCode, policyNo);
						    			if (detcertFile != null) {
						    				address = detcertFile.getAddress1() +" "+ detcertFile.getAddress2();
						    			} else {
						    				address = "" ;
						    			}
						    		
						    			policyStatus = certFile.getStatCer();
						    		} else {
						    			address = "";
						    			policyStatus = "";
						    		}			    		
					    		} else {
					    			// Other plans re-read the policy master so its status can be
					    			// recomputed from the two status/date pairs and the due date.
					    			// Only the first element of the result is kept.
					    			ordFileBean = new PolicyData().getOrdmastByPolicyNo(user, policyNo);
					    			ordFile = (ordFileBean == null)? OrdmastRecord.getRecord(OrdmastBean.newInstance()) 
					    				: OrdmastRecord.getRecord(ordFileBean);

					    			if (ordFileBean == null)
					    				BF.initRecord(ordFile);
					    			else {
					    				String [] ps = Service.currentStatus(
							    				ordFile.get("policyNo"),
							    				ordFile.get("policyStatus1"), ordFile.get("policyStatusDate1"), 
							    				ordFile.get("policyStatus2"), ordFile.get("policyStatusDate2"),
							    				ordFile.get("dueDate")
							    				);
					    				ordFile.set("policyStatus1", ps[0]);
					    			}
			    					
					    			// The contact address is formatted into two lines and joined
					    			// with a single space.
					    			AddressBean addFileBean = new PolicyData().getAddressByAddressID(user, ordFile.get("contactAddressID"));
						    		Record addFile = (addFileBean == null)? AddressRecord.getRecord(AddressBean.newInstance()) 
						    				: AddressRecord.getRecord(addFileBean);
						    		if (addFileBean == null)
					    				BF.initRecord(addFile);
					    			addr = AddressFnc.format2LineAddress(addFile.get("address"), addFile.get("tumbon"), addFile.get("zipCode"));
						    		address = addr[0] +" "+ addr[1];
						    		policyStatus = ordFile.get("policyStatus1");
					    		}
					    		
					    		RteReportOutboundRenewal helpcal = new RteReportOutboundRenewal ();
								// openGlobalFile is called before getTempPolicyNoPremium on each
								// fresh helper.
								helpcal.openGlobalFile();
								String premium = helpcal.getTempPolicyNoPremium(tempPolicyNo);
								System.out.println("----> bCode :"+bCode);
								// Row order: transDate, bank, branch code, branch name, RBE, BE,
								// title, cause, insured name, policy number, send-check date,
								// address, status2, policy status, premium.
								v.addElement(new String [] {transDate, bCode, branchCode, branch, nameRBE, nameBE, 
										callType2, cause, name, policyNo, sendCheckDate, address, status2, policyStatus, 
										premium});
				    		}
		    			}
	    			}	    			
	    		}
	    	}    	
	    }
		return v;
	}
	/**
	 * Maps the raw call type pair to its display title through Bcc.
	 */
	String getCallType2(String callType1,String callType2 ){
		return Bcc.getTitle(callType1, callType2);
	}
	/**
	 * Maps the raw cause code to its display text through Bcc.
	 */
	String getCause(String callType1, String cause) {
		return Bcc.getCause(callType1, cause);
	}

}
