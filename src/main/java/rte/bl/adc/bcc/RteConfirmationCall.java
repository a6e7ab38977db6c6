/*
 * Builds the rows of a confirmation-call list for one bank from that bank's policy deliveries on
 * one or more send dates. searchData walks each delivery record and looks up the policy, the
 * insured's name and person record, the distributor and bank branch, the contact address, phone
 * numbers and payer. A row is added only when every required lookup succeeds and at least one
 * phone number is found. Per-row values live in instance fields that are reset before each
 * delivery, and the collected rows are reordered by sortList before they are returned.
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

class RteConfirmationCall {
	/**
	 * Collected output rows; only the constructor assigns it, so a second searchData call on the
	 * same instance also returns the rows of the first.
	 */
	ArrayList<String[]> vGetCase; 
	String leadReceive; 
	/**
	 * These fields hold the values of the row being built; searchData resets them for each
	 * delivery record, so they carry nothing over between rows.
	 */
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
	/**
	 * Text put in front of every phone number; searchData sets it from the bank code, and for any
	 * other bank it keeps its last value.
	 */
	String prefix;
	String remark; 
	String viaAdr;
	UserInfo user; 
	
	RteConfirmationCall()
	{
		  this.vGetCase = new  ArrayList<String[]>();
		  // Fixed once per instance, so every row of every call carries the same lead-received
		  // date in column 0.
		  this.leadReceive = DateInfo.toAD(DateInfo.sysDate());
		  this.user = UserInfo.getInstance();
		  this.prefix = "752";
	}

	public ArrayList<String[]> searchData(String searchDate[] , String bankCode) throws Exception{
		
		System.out.println("Bank : "+bankCode);
		
		// Only three bank codes change the prefix; any other code keeps the constructor value or
		// the one from an earlier call.
		if(bankCode.compareTo(BankAssure.ICBC) == 0){
			this.prefix = "752";
		}
		else if(bankCode.compareTo(BankAssure.TISCO) == 0){
			this.prefix = "4152";
		}
		else if(bankCode.compareTo(BankAssure.TCRB) == 0){
			this.prefix = "4152";
		}
		
		for(int i=0; i<searchDate.length; i++){
			System.out.println("searchDate["+i+"]:"+searchDate[i]);
			
			// TCRB deliveries are looked up 23 days before the given date
			if(bankCode.compareTo(BankAssure.TCRB) == 0){
				// The shifted date is written back into the caller's array, so the caller sees the
				// moved dates after the call returns.
				searchDate[i] = M.nextdate(searchDate[i],-23);
				System.out.println("(TCRB)searchDate["+i+"]:"+searchDate[i]);
			}
			XTempList  delFile = new UnderwriteData().selectDeliveryAdcBySendDate(bankCode, searchDate[i]);
			for(boolean ok=delFile.first();ok;ok=delFile.next()){

				// Defaults for a row; numeric and date fields start as zero strings, so a field
				// that is never filled still has a fixed placeholder.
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


				// A delivery is dropped when the policy is missing or its first status is not "I",
				// and then when the name, person or distributor lookup fails; address and payer
				// are optional.
				OrdmastBean ordFile = new PolicyData().getOrdmastByPolicyNo(user, delFile.get("policyNo"));
				if(ordFile == null){
					System.out.println("not ordmast :"+delFile.get("policyNo"));
					continue;
				}
				if(ordFile.getPolicyStatus1().compareTo("I") != 0){
					System.out.println("not Status 1:");
					continue;
				}
				
				NameBean nameFile = new PolicyData().getNameMstpersonByNameID(user, ordFile.getNameID());
				if(nameFile == null){
					continue;
				}
				PersonBean personFile = new PolicyData().getPerSonMstpersonByPersonID(user, nameFile.getPersonID());
				if(personFile==null){
					System.out.println("personID: "+nameFile.getPersonID());
					continue;
				}
				DistributorBean disFile = new UnderwriteData().getDistributorBySalesID(user, ordFile.getSalesID());
				
				if(disFile==null){
					System.out.println("not distributor :"+ordFile.getSalesID());
					continue;
				}
				// The parent ID must have at least nine characters, because the characters at
				// indices 4 to 8 (five characters) form the branch code; when no branch matches,
				// the branch name stays empty.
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

				
				// Later matching rows overwrite earlier ones, so the last "M" number becomes the
				// mobile and the last "H" or "T" number becomes the home phone.
				for(boolean tok=telFile.first();tok;tok=telFile.next()){
					if(telFile.get("phoneType").equals("M")){
						this.mobilePhone =prefix+telFile.get("phoneNo");
					}
					if(telFile.get("phoneType").equals("H") || telFile.get("phoneType").equals("T") ){
						this.homePhone =prefix+telFile.get("phoneNo");
					}
				}
				
				// A policy with no phone of either kind is skipped, because a row needs a number
				// to call.
				if(this.mobilePhone.trim().length() == 0 && this.homePhone.trim().length() ==0 ){
					System.out.println("Not Mobile && Tel");
					continue;
				}
				XTempList payFile = new PolicyData().selectPayerMstpersonByPolicyNo(ordFile.getPolicyNo());
				if(!payFile.isEmpty()){
					payer = payFile.get("payerName");
				}
				
				// The remark keeps its default text unless the person's blue-card flag is exactly
				// "Y".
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
				totalPrem = M.multiply(ordFile.getLifePremium(),"1",2);
				sumAssure = M.multiply(ordFile.getSum(),"1",2);
				// A code other than "B" or "I" leaves viaAdr empty, as it was reset for this row.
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
				// Row layout: 0 lead date, 1 mail-out, 2 mobile, 3 home, 4 policy, 5 name, 6 age,
				// 7 branch, 8 plan code and name, 9 premium, 10 sum, 11 effective date, 12
				// address, 13 payer, 14 remark, 15 delivery way.
				vGetCase.add(new String[]{
						leadReceive,policyMailOut,mobilePhone,homePhone,policyNo,
						cusName,age,branchName,
						new StringBuilder(String.valueOf(planCode)).append(" ").append(planName).toString(),
						totalPrem,sumAssure,effectiveDate,address,payer,remark,viaAdr});
			}	
		}
		// The sorted list is a new list, but its elements are the same arrays that vGetCase holds.
		return sortList(vGetCase);
	}
	
	// Orders rows by branch name, mail-out date and policy number
	ArrayList<String[]> sortList(ArrayList<String[]> arrLtData){
		// Sorts text keys and then, for each distinct key, copies every row with that key in its
		// first-seen order, so each row appears exactly once.
		ArrayList<String[]> arrLtResult = new ArrayList<String[]>();
		ArrayList<String> arrLtSort = new ArrayList<String>();
		for(int a=0; a<arrLtData.size(); a++){
			String param[] = arrLtData.get(a);
			// The key joins branch, mail-out date and policy number with no separator, so rows are
			// ordered by the joined text: branch "AB" with date "1" gives "AB1", which sorts after
			// branch "A" with date "9" ("A9").
			arrLtSort.add(new StringBuilder(String.valueOf(param[7])).append(param[1]).append(param[4]).toString());
		}
		Collections.sort(arrLtSort);
		for(int i=0; i<arrLtSort.size(); i++){
			String num = arrLtSort.get(i);
			// Rows sharing a key were all added when that key was first met
			if(i > 0 && num.compareTo(arrLtSort.get(i-1)) == 0){
				continue;
			}
			// Linear scan for each distinct key, so the cost grows with the square of the row
			// count.
			for(int j=0; j<arrLtData.size(); j++){
				String param[] = arrLtData.get(j);
				if(num.compareTo(new StringBuilder(String.valueOf(param[7])).append(param[1]).append(param[4]).toString()) == 0){
					System.out.println("|"+param[7]+"|"+param[1]+"|"+param[4]);
					arrLtResult.add(param);
				}
			}
		}
		return arrLtResult;
	}
}
