/*
 * Builds the warning-pay report. searchReport scans every call master row, keeps postback calls of
 * the warning-pay type, and joins each with its application, policy master and distributor, using
 * blank initialised records when a lookup returns null. Rows outside the chosen branch and bank,
 * rows with no call status, and rows whose status after last() is not Open or Follow up are
 * dropped. Each kept row gathers branch and sales names, titles, the insured's name and address,
 * policy status, remark and premium into a sixteen-string array, appended in call master order
 * without sorting. The working variables are declared once before the loop and reused across rows.
 */
package rte.bl.adc.bcc;

import insure.PlanType;

import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.DistributorRecord;
import layout.bean.mortgage.CertBean;
import layout.bean.mortgage.DetcertBean;
import layout.bean.mstperson.AddressBean;
import layout.bean.mstperson.AddressRecord;
import layout.bean.mstperson.NameBean;
import layout.bean.mstperson.NameRecord;
import layout.bean.mstpolicy.OrdmastBean;
import layout.bean.mstpolicy.OrdmastRecord;

import manit.Record;
import manit.rte.UserInfo;

import rte.bl.crm.datarequest.PolicyData;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.crm.datarequest.internal.SelectCalldetailBcc;
import rte.bl.crm.datarequest.internal.SelectCallmasterBcc;
import rte.bl.crm.datarequest.internal.SelectCallstatusBcc;

import utility.adc.BF;
import utility.adc.BankBranch;
import utility.adc.Bcc;
import utility.address.AddressFnc;
import utility.cfile.XTempList;
import utility.service.Service;
import utility.support.StatusPolicy;
import utility.underwrite.BankAssure;

public class SearchReportWarningPay {

	/**
	 * Public and set by both constructors; each instance filters by the values its constructor
	 * sets.
	 */
	public String BRANCHTL = BankAssure.codeOfBranch(BankAssure.BAY);
	public String BANKCODE = BankAssure.BAY;
	public static final String POSTBACK = "2";
	/**
	 * Both constants are also accepted in the alternative forms "02" and "000100000" in
	 * searchReport.
	 */
	public static final String WARNING_PAY = "0001000";


	FindDetailForCallBCC2 help = new FindDetailForCallBCC2();

	/**
	 * Sets the same BAY branch and bank that the field initializers already set.
	 */
	SearchReportWarningPay(){
		BRANCHTL = BankAssure.codeOfBranch(BankAssure.BAY);
		BANKCODE = BankAssure.BAY;
	}

	/**
	 * "ALL" for either value turns that filter off.
	 */
	SearchReportWarningPay(String branchTL, String bankCode) {
		BRANCHTL = branchTL;
		BANKCODE = bankCode;
	}

	/**
	 * Returns String[16] rows holding transDate, bank code, branch code, branch name, nameRBE,
	 * nameBE, call title, cause, insured name, policy number, due date, policy status, remark,
	 * address, status2 text and premium.
	 */
	Vector searchReport() throws Exception{
		Vector v = new Vector();
		String bCode=""; 
		String transDate = null;
		String tempPolicyNo = null;
		String branchCode = null;	
		String parentStrID= null;	
		String branch = null;	
		String salesID = null;
		String nameRBE = null;
		String[] nameB = null;
		String nameBE = null;
		String planCode = null;
		String callType2 = null;
		String[] addr = null;
		String cause= null;
   		String[] detailTitle = null;
		String name = null;
		 String statusDate = null; 
		 String policyNo   = null;  
		 String statusTime = null; 
		 String dueDate    = null;     
		 String status2 = null;
		 String policyStatus = null;
		 String firstStatusDate= null;
		 String remark = null;
		 String firstStatusTime= null;
		 String address= null;
		 // The UserInfo singleton is passed to each data lookup below.
		 UserInfo user =UserInfo.getInstance();
		 XTempList masFile = new SelectCallmasterBcc().selectAll();
		 for (boolean ok = masFile.first();ok;ok=masFile.next()) {
				remark = "";
				System.out.println("call1 :" +  masFile.get("callType1"));
				System.out.println("call1** :" +  (masFile.get("callType1").compareTo(POSTBACK)!=0 && masFile.get("callType1").compareTo("02")!=0));
				if ( masFile.get("callType1").compareTo(POSTBACK)!=0
						&& masFile.get("callType1").compareTo("02")!=0
						) {
					continue;
				}
				callType2 =masFile.get("callType2");
				System.out.println("callType2 :" +  callType2);
				if ( callType2.compareTo(WARNING_PAY)!=0 
						&& callType2.compareTo("000100000")!=0
				) {
						continue;
					}
				tempPolicyNo = masFile.get("tempPolicyNo"); 	
				NbapplicationBean appFileBean = new UnderwriteData().getNbapplicationCbranchByTempPolicyNo(user, tempPolicyNo); 
				// A missing application yields a blank record passed to BF.initRecord, so later
				// get calls read initialised values instead of failing on null, and the row
				// continues.
				Record appFile = (appFileBean==null)? NbapplicationRecord.getRecord(NbapplicationBean.newInstance()):NbapplicationRecord.getRecord(appFileBean);	
				if (appFileBean == null) BF.initRecord(appFile); 
				salesID = appFile.get("salesID");
				// The sales ID comes from the policy master when one exists for the application's
				// policy number; otherwise it comes from the application.
				OrdmastBean ordFileBean = new PolicyData().getOrdmastByPolicyNo(user, appFile.get("policyNo")); 
				Record ordFile = (ordFileBean==null)? OrdmastRecord.getRecord(OrdmastBean.newInstance()):OrdmastRecord.getRecord(ordFileBean);
				if (ordFileBean != null) salesID = ordFile.get("salesID");
				DistributorBean disFileBean = new UnderwriteData().getDistributorBySalesID(user,salesID); 		
				Record disFile = (disFileBean==null)?  DistributorRecord.getRecord(DistributorBean.newInstance()):  DistributorRecord.getRecord(disFileBean);
				if (disFileBean == null) BF.initRecord(disFile);

				parentStrID = disFile.get("parentStrID");
				
				// && binds before ||, so the row is skipped when a set branch filter differs from
				// characters 1 to 3 of strID, or a set bank filter differs from characters 1 to 3
				// of parentStrID. Both IDs need at least four characters.
				if (!BRANCHTL.equals("ALL") && !disFile.get("strID").substring(1,4).equals(BRANCHTL)
						|| !BANKCODE.equals("ALL") && !parentStrID.substring(1,4).equals(BANKCODE)) {
					continue;
				}
				
				bCode = parentStrID.substring(1,4);
				
				XTempList staFile = new SelectCallstatusBcc().selectByTransTime(tempPolicyNo,masFile.get("transDate"),masFile.get("transTime")); 
				// An empty status list skips the row silently.
				if (staFile.first()) {
					// The remark uses the first status row's date and time, while the status1 test
					// below reads after last().
					firstStatusDate = staFile.get("statusDate");
					firstStatusTime =staFile.get("statusTime");
					if (!staFile.last()) {
						statusDate = staFile.get("statusDate"); 
					}
					statusTime = staFile.get("statusTime");
					// Only Open and Follow up statuses stay in the report; anything else drops the
					// row.
					if (Bcc.getStatus1(staFile.get("status1")).compareTo("Open")==0
							|| Bcc.getStatus1(staFile.get("status1")).compareTo("Follow up")==0) {
						remark = getRemarkByStatus(tempPolicyNo,firstStatusDate,firstStatusTime);
					}else {
						continue;
					}
					
					transDate =masFile.get("transDate");
					// Characters 4 to 8 of parentStrID form the five-character branch code, so
					// parentStrID needs at least nine characters.
					branchCode = parentStrID.substring(4,9);
					branch = BankBranch.getBankBranchName(bCode,branchCode);
					 nameB = help.searchNameBEAndNameSME(bCode,branchCode,tempPolicyNo);
					 // A trimmed name of seven or more characters loses its first seven: a
					 // ten-character value keeps its last three, and a seven-character value
					 // becomes empty. Shorter names are kept whole, and the array must hold at
					 // least three entries.
					 nameBE = nameB[0].trim().length()>6? nameB[0].trim().substring(7):nameB[0].trim();
					 nameRBE = nameB[2].trim().length()>6? nameB[2].trim().substring(7):nameB[2].trim();
					 // callType2 now holds title text instead of the code; the next row reads the
					 // code afresh from the master row.
					 callType2 = getCallType2(masFile.get("callType1"),masFile.get("callType2")); 
					 cause= getCause(masFile.get("callType1"),masFile.get("causeType")); 
					status2 = Bcc.getStatus2(masFile.get("callType1"),
							staFile.get("status1"),masFile.get("causeType"),
							staFile.get("status2"),masFile.get("transDate"));
					System.out.println("callType1:" +  masFile.get("callType1") +
							"  status1:" + staFile.get("status1") +
							"  causeType:" + masFile.get("causeType") +
							"status2:" + staFile.get("status2") );
					String nameID = "";
					policyNo = appFile.get("policyNo"); 
					planCode = appFile.get("planCode");
					// MRTA and MRTA-YRT plans take the address and nameID from the mortgage
					// certificate and its detail, each blank when missing, and leave due date and
					// policy status empty.
					if(PlanType.isBankMRTA(planCode) || PlanType.isBankMRTA_YRT(planCode)){
						CertBean certFile = new PolicyData().getCertMortgageByCertNo(user, planCode, policyNo);
						if (certFile!=null){
							DetcertBean detcertFile = new PolicyData().getDetcertMortgageByCertNo(user, planCode, policyNo);
							if (detcertFile!=null){
								address =detcertFile.getAddress1() + " " + detcertFile.getAddress2();
							} else{
							address = "" ;
							}
						}
						else{
							address = "";
						}
						if (certFile!=null) nameID = certFile.getNameID();
						dueDate = "";
						policyStatus = "";
					}else {
						// Other plans refetch the policy master by the application's policy number
						// and take the name ID, due date and contact address from it.
						ordFileBean = new PolicyData().getOrdmastByPolicyNo(user,policyNo); 
						ordFile = (ordFileBean==null)? OrdmastRecord.getRecord(OrdmastBean.newInstance()):OrdmastRecord.getRecord(ordFileBean);
						if (ordFileBean == null) BF.initRecord(ordFile);
						
						AddressBean addFileBean = new PolicyData().getAddressByAddressID(user,ordFile.get("contactAddressID")); 
						Record addFile = (addFileBean==null)? AddressRecord.getRecord(AddressBean.newInstance()):AddressRecord.getRecord(addFileBean);					
						if (addFileBean == null) BF.initRecord(addFile);
						 nameID = ordFile.get("nameID");
							
								// Service.currentStatus returns four values, written back as
								// status 1, its date, status 2 and its date before statusDesc
								// reads status 1.
								String[] ps = Service.currentStatus(ordFile.get("policyNo"),
										ordFile.get("policyStatus1"), ordFile.get("policyStatusDate1"),
										ordFile.get("policyStatus2"), ordFile.get("policyStatusDate2"),
										ordFile.get("dueDate"));
								ordFile.set("policyStatus1", ps[0]);
								ordFile.set("policyStatusDate1", ps[1]);
								ordFile.set("policyStatus2", ps[2]);
								ordFile.set("policyStatusDate2", ps[3]);
								dueDate    = ordFile.get("dueDate");     
								policyStatus = StatusPolicy.statusDesc(ordFile.get("policyStatus1"));
								
								// The two formatted address lines are joined with a space.
								addr = AddressFnc.format2LineAddress(addFile.get("address"),addFile.get("tumbon"),addFile.get("zipCode"));
								address =  addr[0] + " " +addr[1];
					}
					
					
					
					// A missing name record gives a blank initialised record, so the name is built
					// from initialised values.
					NameBean nameFileBean = new PolicyData().getNameMstpersonByNameID(user,nameID);
					Record nameFile = (nameFileBean==null)?  NameRecord.getRecord(NameBean.newInstance()):NameRecord.getRecord(nameFileBean);
					if (nameFileBean == null) BF.initRecord(nameFile);
					
					 name = FindDetailForCallBCC2.getPreName(nameFile.get("preName"))+" "+
				 			nameFile.get("firstName") +" " +
				 			nameFile.get("lastName");
					 // A new RteReportOutboundRenewal is created and its global file opened for
					 // each kept row before the premium lookup.
					 RteReportOutboundRenewal helpcal = new RteReportOutboundRenewal();
					 helpcal.openGlobalFile(); 
					String premium = helpcal.getTempPolicyNoPremium(tempPolicyNo);
					// addElement appends, so rows keep call master order.
					v.addElement(new String[]{transDate,bCode, branchCode,branch, nameRBE, nameBE,callType2,cause,name,policyNo,dueDate,policyStatus,remark,address,status2,premium});					
					}
			}
			
		return v;
	}
	
	
	/**
	 * With no detail rows the loop does not run and the result is an empty string; rows are joined
	 * with no separator.
	 */
	private String getRemarkByStatus(String tempPolicyNo,String statusDate,String statusTime) throws Exception{
		String remark = "";
		XTempList detailFile = new SelectCalldetailBcc().selectByTempPolicyNo(tempPolicyNo,statusDate,statusTime);
			for (boolean detok = detailFile.first();detok;detok=detailFile.next()) {
				remark += detailFile.get("detail");
				System.out.println("remark:"+remark);
			}
		
		return remark;
		
	}

	 /**
	  * Turns the call type codes into title text through Bcc.getTitle.
	  */
	 String getCallType2(String callType1, String callType2){
		 return Bcc.getTitle(callType1,callType2);
		
	}
	 
	 /**
	  * Turns the cause code into its text through Bcc.getCause.
	  */
	 String getCause(String callType1, String cause){
		 return Bcc.getCause(callType1,cause);

		
	}


}
