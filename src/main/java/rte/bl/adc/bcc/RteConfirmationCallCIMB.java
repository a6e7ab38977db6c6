/*
 * Builds the CIMB confirmation-call list from all CIMB policy deliveries sent in the month before
 * a given date. Each delivery passes the same policy, name and person lookups as the other banks'
 * list, and is then kept only if the person is marked foreign or the insured age compares above
 * "65". Kept rows are gathered as DataWriteCFCCIMB objects, sorted by their natural order, and
 * turned into string arrays. Per-row values live in instance fields that are reset for each
 * delivery.
 */
package rte.bl.adc.bcc;

import insure.PlanSpec;
import insure.TLPlan;

import java.util.ArrayList;
import java.util.Collections;

import layout.bean.cunderwrite.DistributorBean;
import layout.bean.mstperson.AddressBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstperson.PersonBean;
import layout.bean.mstpolicy.OrdmastBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.crm.datarequest.PolicyData;
import rte.bl.crm.datarequest.UnderwriteData;

import utility.address.AddressFnc;
import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

class RteConfirmationCallCIMB {
	/**
	 * Output arrays and the writeList beans are only created in the constructor, so calling
	 * searchData twice on one instance returns both runs' rows.
	 */
	ArrayList<String[]> vGetCase;
	String bankCode; 
	String leadReceive; 
	String policyMailOut; 
	String mobilePhone; 
	String homePhone; 
	String policyNo; 
	String cusName; 
	String age; 
	String branchName; 
	String planCode; 
	String planName; 
	String totalPrem; 
	String sumAssure; 
	String effectiveDate; 
	String address; 
	String payer; 
	String prefix;
	String remark; 
	String viaAdr;
	String personType;
	UserInfo user; 
	ArrayList<DataWriteCFCCIMB> writeList;
	
	RteConfirmationCallCIMB()
	{
		this.vGetCase = new  ArrayList<String[]>();
		this.writeList = new  ArrayList<DataWriteCFCCIMB>();
		this.leadReceive = DateInfo.toAD(DateInfo.sysDate());
		this.user = UserInfo.getInstance();
		// CIMB uses a single phone prefix, set here and never changed.
		this.prefix = "756";
	}
	
	public ArrayList<String[]> searchData(String searchDate) throws Exception{
		
		System.out.println("Bank : "+BankAssure.CIMB);
		
		bankCode = BankAssure.CIMB;

		// deliveries of the month before the given date
		String yyyymm = DateInfo.nextMonth(searchDate, -1).substring(0,6);
		System.out.println("yyyymm >> "+yyyymm);

		// Day "31" is always the upper bound, so the range runs from day 01 to day 31 of that
		// month as text, whatever the month's real length.
		XTempList  delFile = new UnderwriteData().selectDeliveryAdcBetweenSendDate(bankCode, new StringBuilder(String.valueOf(yyyymm)).append("01").toString(), new StringBuilder(String.valueOf(yyyymm)).append("31").toString());

		
		for(boolean ok=delFile.first();ok;ok=delFile.next()){

			// Per-row defaults, including personType "T"; a later check can change personType to
			// "Z".
			policyMailOut = "";
			mobilePhone = "";
			homePhone = "";
			policyNo = "00000000";
			cusName = "" ;
			age = "" ;
			branchName = "" ;
			planCode = "" ;
			planName = "" ;
			totalPrem = "00" ;
			sumAssure = "00" ;
			effectiveDate = "00000000" ;
			address = "" ;
			payer = "" ;
			remark = M.stou("ไม่ได้ สมัครบัตรไทยไลฟ์การ์ด") ;
			viaAdr = "" ;
			personType = "T" ;
			
			// A delivery is dropped when the policy is missing, its first status is not "I", or
			// the name or person record cannot be found.
			OrdmastBean ordFile = new PolicyData().getOrdmastByPolicyNo(user, delFile.get("policyNo"));
			if(ordFile == null){
				continue;
			}
			if(ordFile.getPolicyStatus1().compareTo("I") != 0){
				continue;
			}
			
			NameBean nameFile = new PolicyData().getNameMstpersonByNameID(user, ordFile.getNameID());
			if(nameFile == null){
				continue;
			}
			PersonBean personFile = new PolicyData().getPerSonMstpersonByPersonID(user, nameFile.getPersonID());
			if(personFile==null){
				continue;
			}
			
			// non-numeric reference IDs not starting with THA mark a foreign person
			if(!M.numeric(personFile.getReferenceID()) && personFile.getReferenceID().substring(0, 3).compareTo("THA")!=0){
				personType = "Z";
			}
			
			System.out.println("policyNo >> "+delFile.get("policyNo")+"|"+personFile.getReferenceID()+"|"+ordFile.getInsuredAge());
			// Age is compared as text: "70" and "9" are above "65", while "65" and "100" are not,
			// so the second test alone does not keep them.
			if(personType.compareTo("T") != 0 || ordFile.getInsuredAge().compareTo("65") > 0 ) {
				
			
				DistributorBean disFile = new UnderwriteData().getDistributorBySalesID(user, ordFile.getSalesID());
					
				if(disFile==null){
					continue;
				}
				// Indices 4 to 8 of the parent ID (five characters) give the branch code; it needs
				// at least nine characters, and an unmatched code leaves the branch name empty.
				XTempList braFile = new UnderwriteData().selectBankBranchAdcByBankBranchCode(bankCode, disFile.getParentStrID().substring(4, 9)); 
				
				if(!braFile.isEmpty()){
					branchName =braFile.get("bankBranchName");
				}else{
					branchName = "";
				}
				
				
				AddressBean addFile = new PolicyData().getAddressByAddressID(user, ordFile.getContactAddressID());
				if(addFile!=null){
					address = AddressFnc.formatAddress(addFile.getAddress(), addFile.getTumbon(), addFile.getZipCode());
				}
				XTempList telFile = new PolicyData().selectTelephoneByAddressID(ordFile.getContactAddressID());

				// The last "M" entry wins the mobile field and the last "H" or "T" entry wins the
				// home field, each with the prefix in front.
				for(boolean tok=telFile.first();tok;tok=telFile.next()){
					if(telFile.get("phoneType").equals("M")){
						this.mobilePhone =prefix+telFile.get("phoneNo");
					}
					if(telFile.get("phoneType").equals("H") || telFile.get("phoneType").equals("T") ){
						this.homePhone =prefix+telFile.get("phoneNo");
					}
				}
				// Rows without any phone are skipped even when the person or age test has passed.
				if(this.mobilePhone.trim().length() == 0 && this.homePhone.trim().length() ==0 )
					continue;
			
				XTempList payFile = new PolicyData().selectPayerMstpersonByPolicyNo(ordFile.getPolicyNo());
				if(payFile!=null){
					payer = payFile.get("payerName");
				}
				
				// Remark keeps its default text unless the blue-card flag is exactly "Y".
				if(personFile.getBlueCard().compareTo("Y") == 0){
					remark = M.stou("สมัครบัตรไทยไลฟ์การ์ดแล้ว") ;
				}
				
				cusName =  Prename.getAbb(nameFile.getPreName())+nameFile.getFirstName()+" "+nameFile.getLastName() ;
				policyMailOut = DateInfo.toAD(delFile.get("sendDate")) ;
				policyNo = ordFile.getPolicyNo() ;
				age = ordFile.getInsuredAge();
				planCode = ordFile.getPlanCode();
				
				TLPlan planN = PlanSpec.getPlan(planCode);
				planName  =  planN.name();
				
				totalPrem   = M.addnum(ordFile.getLifePremium(),"0",2);
				sumAssure   = M.addnum(ordFile.getSum(),"0",2);
				// Any code other than "B" or "I" leaves viaAdr empty from the reset.
				if(delFile.get("viaAdr").compareTo("B") == 0){
					this.viaAdr = M.stou("สาขา");
				}
				else if(delFile.get("viaAdr").compareTo("I") == 0){
					this.viaAdr = M.stou("บ้าน");
				}
				// When this check is true, effectiveDate keeps its "00000000" placeholder.
				if(!M.itis(ordFile.getEffectiveDate(), '0')){
					effectiveDate =  DateInfo.toAD(ordFile.getEffectiveDate());
				}
				System.out.println("Pass !! " + age+"|"+policyNo);
				
				// Same sixteen values and order as the other banks' rows, plus personType as the
				// seventeenth.
				writeList.add(new DataWriteCFCCIMB(leadReceive,policyMailOut,mobilePhone,homePhone,policyNo,
										cusName,age,branchName,new StringBuilder(String.valueOf(planCode)).append(" ").append(planName).toString(),
										totalPrem,sumAssure,effectiveDate,address,payer,remark,viaAdr,personType));
				
			}
		}
		// Ordering comes from DataWriteCFCCIMB's compareTo, so that class must implement
		// Comparable.
		Collections.sort(writeList);
		
		for(int i=0; i< writeList.size(); i++)
		{
			System.out.println(writeList.get(i));
			// Each bean is turned into its string-array form in sorted order.
			vGetCase.add(writeList.get(i).toStringArr());
		}
		
		return vGetCase;
	}
	
	// Orders rows by branch name, mail-out date and policy number
	ArrayList<String[]> sortList(ArrayList<String[]> arrLtData){
		// Sorts the joined keys and then copies, for each distinct key, every row with that key,
		// so each row appears once and equal keys keep their input order.
		ArrayList<String[]> arrLtResult = new ArrayList<String[]>();
		ArrayList<String> arrLtSort = new ArrayList<String>();
		for(int a=0; a<arrLtData.size(); a++){
			String param[] = arrLtData.get(a);
			arrLtSort.add(new StringBuilder(String.valueOf(param[7])).append(param[1]).append(param[4]).toString());
		}
		Collections.sort(arrLtSort);
		for(int i=0; i<arrLtSort.size(); i++){
			String num = arrLtSort.get(i);
			if(i > 0 && num.compareTo(arrLtSort.get(i-1)) == 0){
				continue;
			}
			for(int j=0; j<arrLtData.size(); j++){
				String param[] = arrLtData.get(j);
				if(num.compareTo(new StringBuilder(String.valueOf(param[7])).append(param[1]).append(param[4]).toString()) == 0){
					arrLtResult.add(param);
				}
			}
		}
		return arrLtResult;
	}

}
