/*
 * Builds confirmation-call lead rows for BankAssure.BAY bank-channel policies. It reads one
 * month's daily issue file for the BAY region and joins each policy with its application,
 * delivery, bank-movement, policy master or mortgage certificate, person, distributor and
 * telephone records. Each policy that passes every filter is printed as a CONF line and appended
 * to the shared arLtGetCase list as a String[] row. searchDataDate1 keeps premiums below the
 * threshold and searchDataDate19 keeps those at or above it. Each method then orders the list with
 * its own sort method. The row values are instance fields reset at the start of each loop pass, so
 * they are shared by every call on one instance.
 */
package rte.bl.adc.bcc;

import insure.Insure;
import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import layout.bean.adc.BankmovementBean;
import layout.bean.adc.DeliveryBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.mortgage.AppYYYYMMBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mortgage.DetcertBean;
import layout.bean.mstperson.AddressBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstperson.PersonBean;
import layout.bean.mstpolicy.OrdmastBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.crm.datarequest.PolicyData;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.master.RteMasterPremium;

import utility.address.AddressFnc;
import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteConfirmationCallBAY {

	/**
	 * Premium calculator shared by both searches; element 9 of the Vector its result method
	 * returns is read as the total premium.
	 */
	private RteMasterPremium premiumClass = new RteMasterPremium();
	
	public static void main(String [] args) {
		// args[0] is the date, sliced by the search methods as year and month in characters 0 to 5
		// and day in characters 6 to 7; args[1] is the run type. A missing argument or any failure
		// prints the stack trace and exits with status 1.
		try {
			new RteConfirmationCallBAY(args[0],args[1]);
		}
		catch(Exception e) {
			System.out.println("Exception : "+e.getMessage());
			e.printStackTrace();
			System.exit(1);
		}
	}

	RteConfirmationCallBAY(String date, String type) throws Exception{
		// Type "1" runs the below-threshold search and "19" the at-or-above search. Any other type
		// does nothing, and the returned list is discarded, so a command-line run yields output
		// only through the printed CONF lines.
		if(type.compareTo("1")==0)
		searchDataDate1(date);
		else if(type.compareTo("19")==0)
		searchDataDate19(date);
	}

	/**
	 * Lets a caller run searchDataDate1 or searchDataDate19 directly and use the sorted list they
	 * return.
	 */
	RteConfirmationCallBAY() throws Exception{

	}
	/**
	 * Grows across calls and is never cleared, so a second search on the same instance also
	 * returns the first search's rows, re-sorted with the second method's key.
	 */
	ArrayList<String[]> arLtGetCase = new ArrayList<String[]>();

	String bankCode = BankAssure.BAY;
	/**
	 * Set once when the instance is built, so every row of a run carries the same lead-received
	 * value.
	 */
	String leadReceive = DateInfo.toAD(DateInfo.sysDate());
	/**
	 * Per-row output fields; each loop pass resets them first, otherwise a skipped or partly
	 * filled policy would carry values into the next row.
	 */
	String policyIssue,mobilePhone,homePhone,policyNo,cusName,age,branchName,planCode,planName,totalPrem,sumAssure,effectiveDate,address,payer;
	/**
	 * Prepended to each non-empty phone number before output.
	 */
	String prefix = "4155";
	String remark,viaAdr,salesID,empID,branchCode,regionCode;

	UserInfo user = UserInfo.getInstance();

	public ArrayList<String[]> searchDataDate1(String date)throws Exception{
		// Goes back two months from the given date; only the first six characters of the shifted
		// date pick the daily file.
		date = DateInfo.nextMonth(date, -2);
		System.out.println("Date : "+date);
		XTempList dailyFile = new UnderwriteData().selectDailyYYYYMMByRegionCode(date.substring(0, 6), BankAssure.TLBRANCH_BAY);
		// An empty daily file aborts the whole run with an exception instead of returning an empty
		// list.
		if(dailyFile.isEmpty()){
			throw new Exception("ไม่พบข้อมูลวันที่ที่ระบุ กรุณากรอกวันที่ให้ถูกต้อง");
		}
		for (boolean chk = dailyFile.first(); chk; chk = dailyFile.next()) {

			mobilePhone="";homePhone="";policyNo="00000000";cusName="";age="";branchName="";planCode="";planName="";totalPrem="00";
			sumAssure="00";effectiveDate="00000000";address="";payer="";remark=M.stou("ไม่ได้ สมัครบัตรไทยไลฟ์การ์ด");viaAdr="";empID="";salesID="";branchCode="";regionCode="";

			NbapplicationBean nbFile = new UnderwriteData().getNbapplicationCbranchByPolicyNo(user, dailyFile.get("policyNo"));
			if(nbFile==null){
				continue;
			}
			DeliveryBean delFile = new UnderwriteData().getDeliveryAdcByPolicyNo(user, dailyFile.get("policyNo"));
			if(delFile==null){
				continue;
			}
			BankmovementBean bmmFile = new UnderwriteData().getBankmovementAdcByTempPolicyNo(user, BankAssure.BAY, nbFile.getTempPolicyNo());
			if(bmmFile==null){
				continue;
			}
			String nameID="", lifePrem="", contactAddressID="";

			// Ordinary plans read the policy master and MRTA bank plans read the mortgage
			// certificate; both require status "I". PA plans match neither branch, so their fields
			// keep the reset values and nameID stays empty for the name lookup below.
			if(!PlanType.isPAPlan(nbFile.getPlanCode())&&!PlanType.isBankMRTA(nbFile.getPlanCode())){

				OrdmastBean ordFile = new PolicyData().getOrdmastByPolicyNo(user, nbFile.getPolicyNo());
				if(ordFile==null||ordFile.getPolicyStatus1().compareTo("I")!=0){
					continue;
				}
				System.out.println("TRACE OL :"+nbFile.getPolicyNo());
				nameID = ordFile.getNameID();
				salesID = ordFile.getSalesID();
				lifePrem = ordFile.getLifePremium();contactAddressID = ordFile.getContactAddressID();
				policyNo = ordFile.getPolicyNo();
				planCode = ordFile.getPlanCode();
				age = ordFile.getInsuredAge();
				// The premium query key is the policy number, the pay period Insure.nextPayPeriod
				// derives from the policy's pay period and mode, and "O".
				Object o = new String[]{policyNo,Insure.nextPayPeriod(ordFile.getPayPeriod(),ordFile.getMode()),"O"};
				totalPrem = (String)((Vector)premiumClass.result(o)).elementAt(9);
				System.out.println("TRACE PREM OL :"+totalPrem);
				sumAssure = M.multiply(ordFile.getSum(),"1",2);
				if(!M.itis(ordFile.getEffectiveDate(),'0')){
					effectiveDate = DateInfo.toAD(ordFile.getEffectiveDate());
				}
				XTempList payFile = new PolicyData().selectPayerMstpersonByPolicyNo(policyNo);
				if(payFile!=null){
					payer = payFile.get("payerName");
				}
				AddressBean addFile = new PolicyData().getAddressByAddressID(user, contactAddressID);
				if(addFile!=null){
					address = AddressFnc.formatAddress(addFile.getAddress(), addFile.getTumbon(),addFile.getZipCode());
				}
				XTempList telFile = new PolicyData().selectTelephoneByAddressID(contactAddressID);
				// When several rows share a type, the last one wins: "M" fills mobilePhone, "H" or
				// "T" fill homePhone, and other types are ignored.
				for (boolean tok = telFile.first(); tok; tok = telFile.next()) {
					if(telFile.get("phoneType").equals("M")){
						mobilePhone = telFile.get("phoneNo");
					}
					if(telFile.get("phoneType").equals("H")||telFile.get("phoneType").equals("T")){
						homePhone = telFile.get("phoneNo");
					}
				}
			}else if(!PlanType.isPAPlan(nbFile.getPlanCode())&&PlanType.isBankMRTA(nbFile.getPlanCode())){

				CertBean certFile = new PolicyData().getCertMortgageByCertNo(user, nbFile.getPlanCode(), nbFile.getPolicyNo());
				if(certFile==null||certFile.getStatCer().compareTo("I")!=0){
					continue;
				}
				AppYYYYMMBean appYMFile;

				// Builds the application-month key: yymm "7777" maps to "777777" and any other
				// yymm such as "ABCD" becomes "25ABCD". The application number is prefixed with
				// "000".
				if(nbFile.getYymm().compareTo("7777")==0){
					appYMFile = new PolicyData().getAppYYYYMMMortgageByAppNo(user, "777777", nbFile.getPlanCode(), "000"+nbFile.getApplicationNo());
				}
				else{
					appYMFile = new PolicyData().getAppYYYYMMMortgageByAppNo(user, "25"+nbFile.getYymm(), nbFile.getPlanCode(), "000"+nbFile.getApplicationNo());
				}
				System.out.println("appYYYYMM@mortgage="+nbFile.getPlanCode()+"000"+nbFile.getApplicationNo());
				// A missing month record does not skip the row; only a found record whose cash
				// flag is not "Y" does.
				if(appYMFile!=null&&appYMFile.getCash().compareTo("Y")!=0){
					continue;
				}
				System.out.println("TRACE CL :"+nbFile.getPolicyNo());
				nameID = certFile.getNameID();salesID = nbFile.getSalesID();lifePrem = nbFile.getTotalPremium();
				policyNo = certFile.getCertNo();
				planCode = nbFile.getPlanCode();
				age = certFile.getAge();
				totalPrem = nbFile.getTotalPremium();
				sumAssure = M.multiply(certFile.getLifeSum(),"1",2);
				if(!M.itis(certFile.getEffectiveDate(),'0')){
					effectiveDate = DateInfo.toAD(certFile.getEffectiveDate());
				}
				DetcertBean detCertFile = new PolicyData().getDetcertMortgageByCertNo(user, nbFile.getPlanCode(), nbFile.getPolicyNo());
				if(detCertFile!=null){
					address = detCertFile.getAddress1()+" "+detCertFile.getAddress2();
				}
				XTempList nbPayFile = new UnderwriteData().selectNbpayerCbranchBySequence(nbFile.getTempPolicyNo(), "1");
				XTempList nbPerFile = new UnderwriteData().selectNbpersonCbranchBySequence(nbFile.getTempPolicyNo(), "P", "1");
				XTempList nbOrgFile = null;
				// The organization is looked up only when no person row exists, so nbOrgFile is
				// null whenever nbPerFile has a row. The else-if below reads it only after that
				// person check has failed.
				if(nbPerFile.isEmpty()){
					nbOrgFile = new UnderwriteData().selectNborganizationCbranchByKey(nbFile.getTempPolicyNo(), "P", "1");
				}
				// A payer record must exist. The person's abbreviated prename and name take
				// precedence; otherwise the organization name is used, and otherwise payer stays
				// empty.
				if(!nbPayFile.isEmpty()&&!nbPerFile.isEmpty()){
					payer = Prename.getAbb(nbPerFile.get("preName"))+nbPerFile.get("firstName")+" "+nbPerFile.get("lastName");
				}else if(!nbPayFile.isEmpty()&&!nbOrgFile.isEmpty()){
					payer = nbOrgFile.get("organizationName");
				}
				XTempList nbTelFile = new UnderwriteData().selectNbtelephoneCbranchByTempPolicyNo(nbFile.getTempPolicyNo());
				for (boolean tok = nbTelFile.first(); tok; tok = nbTelFile.next()) {
					if(nbTelFile.get("phoneType").equals("M")){
						mobilePhone = nbTelFile.get("phoneNo");
					}
					if(nbTelFile.get("phoneType").equals("H")||nbTelFile.get("phoneType").equals("T")){
						homePhone = nbTelFile.get("phoneNo");
					}
				}
			}
			// Both plan branches meet here. A missing name or person record drops the row.
			NameBean nameFile = new PolicyData().getNameMstpersonByNameID(user,nameID);
			if(nameFile==null){System.out.println("nameFile CL:"+nameID);continue;}
			PersonBean personFile = new PolicyData().getPerSonMstpersonByPersonID(user, nameFile.getPersonID());
			if(personFile==null){System.out.println("personFile CL:"+nameFile.getPersonID());continue;}

			// The remark starts as the default text and switches to the alternate text only when
			// the person's blue-card flag is "Y".
			if(personFile.getBlueCard().compareTo("Y")==0){
				remark = M.stou("สมัครบัตรไทยไลฟ์การ์ดแล้ว");
			}
			// The premium is compared as a number: the master's total ("12000.00") or the
			// application's nine digits. This run keeps only rows below the threshold, while
			// searchDataDate19 keeps only rows at or above it.
			if(M.cmps(totalPrem,"003000000")>=0){
				System.out.println(nbFile.getTotalPremium()+" get Premium 1 - 2,999,999");
				continue;
			}
			// Walks the distributor chain: the sales agent's parent structure gives the branch,
			// and the grandparent gives the region.
			DistributorBean disFile = new UnderwriteData().getDistributorBySalesID(user, salesID);
			if(disFile==null){
				System.out.println("not distributor :"+salesID);
				continue;
			}
			// empID drops its first two characters. salesID keeps characters 4 to 8 plus the
			// agent's name, so salesID and the parent structure ID need at least 9 characters, or
			// substring throws.
			empID = disFile.getEmployeeID().substring(2);
			salesID = salesID.substring(4, 9)+" "+disFile.getFirstName()+" "+disFile.getLastName();
			branchCode = disFile.getParentStrID().substring(4, 9);
			XTempList braFile = new UnderwriteData().selectBankBranchAdcByBankBranchCode(bankCode, branchCode);
			if(braFile!=null){
				branchName = braFile.get("bankBranchName");
			}else{
				branchName = "";
			}
			// branchName gets its code prefix only when the parent structure is found. regionCode
			// stays empty if the parent or the grandparent is missing.
			disFile = new UnderwriteData().getDistributorByStrID(user, disFile.getParentStrID());
			if(disFile!=null){
				branchName = branchCode+" "+branchName;
				disFile = new UnderwriteData().getDistributorByStrID(user, disFile.getParentStrID());
			}
			if(disFile!=null){
				regionCode = disFile.getStrID().substring(5, 9)+" "+disFile.getLastName();
			}
			// chkTel counts the non-empty phones; a row with neither a mobile nor a home number is
			// dropped.
			int chkTel = 0;
			if(mobilePhone.trim().length()!=0){
				chkTel ++;
				mobilePhone = prefix+mobilePhone;
			}
			if(homePhone.trim().length()!=0){
				chkTel ++;
				homePhone = prefix+homePhone;
			}
			if(chkTel==0){
				System.out.println("NOT TEL :"+mobilePhone+"|"+homePhone);
				continue;
			}

			cusName = Prename.getAbb(nameFile.getPreName())+nameFile.getFirstName()+" "+nameFile.getLastName();
			TLPlan planN = PlanSpec.getPlan(planCode);
			planName = planN.name();
			policyIssue = DateInfo.toAD(nbFile.getPolicyDate());

			// Delivery "B" and "I" map to two fixed labels; any other value leaves viaAdr empty.
			if(delFile.getViaAdr().compareTo("B")==0){
				viaAdr = M.stou("สาขา");
			}else if(delFile.getViaAdr().compareTo("I")==0){
				viaAdr = M.stou("บ้าน");
			}
			System.out.println("CONF|"+leadReceive+"|"+policyIssue+"|"+mobilePhone+"|"+homePhone+"|"+policyNo+"|"+cusName+"|"+age+"|"+branchName+"|"+planCode+" "+planName+"|"+totalPrem+"|"+sumAssure+"|"+effectiveDate+"|"+address+"|"+payer+"|"+remark+"|"+viaAdr+"|"+empID+"|"+salesID+"|Region:"+regionCode);
			// Row columns are: 0 lead date, 1 issue date, 2 mobile, 3 home, 4 policy, 5 customer,
			// 6 age, 7 branch, 8 plan, 9 premium, 10 sum, 11 effective date, 12 address, 13 payer,
			// 14 empID, 15 salesID, 16 region, 17 remark, 18 viaAdr. sortListBAY01 relies on 17
			// and 18.
			arLtGetCase.add(new String[]{leadReceive,policyIssue,mobilePhone,homePhone,policyNo,cusName,age,branchName,planCode+" "+planName,totalPrem,sumAssure,effectiveDate,address,payer,empID,salesID,regionCode,remark,viaAdr});

		}
		return sortListBAY01(arLtGetCase);
	}

	/**
	 * Sorts rows by the plain-string key viaAdr + remark + issue date + customer name + policy
	 * number, so rows group by delivery label first and then by remark.
	 */
	ArrayList<String[]> sortListBAY01(ArrayList<String[]> arrLtData){
		ArrayList<String[]> arrLtResult = new ArrayList<String[]>();
		ArrayList<String> arrLtSort = new ArrayList<String>();
		for (int a = 0; a < arrLtData.size(); a++) {
			String[] param = arrLtData.get(a);			
			arrLtSort.add(param[18]+param[17]+param[1]+param[5]+param[4]);
		}
		Collections.sort(arrLtSort);
		for (int i = 0; i < arrLtSort.size(); i++) {
			String num = arrLtSort.get(i);
			// The inner scan has already added every row with this key, so repeated keys are
			// skipped. For example, keys k, k, m add both k rows at i=0, nothing at i=1 and the m
			// row at i=2, so each row appears exactly once.
			if(i>0&&num.compareTo(arrLtSort.get(i-1))==0){
				continue;
			}
			for (int j = 0; j < arrLtData.size(); j++) {
				String[] param = arrLtData.get(j);
				if(num.compareTo(param[18]+param[17]+param[1]+param[5]+param[4])==0){
					System.out.println("|"+param[18]+"|"+param[17]+"|"+param[1]+param[5]+param[4]);
					arrLtResult.add(param);
				}
			}
		}
		return arrLtResult;
	}

	public ArrayList<String[]> searchDataDate19(String date)throws Exception{
		// month[0] is one month back and month[1] is the previous day. Pass 0 reads month[0]'s
		// file and keeps policyDate not below its day; pass 1 reads month[1]'s file and keeps
		// policyDate not above its day, so the window runs from month[0]'s day through month[1]'s
		// day.
		String month[] = {DateInfo.nextMonth(date, -1),DateInfo.nextDay(date, -1)};
		for (int i = 0; i < month.length; i++) {
			System.out.println("TRACE daily "+i+"daily"+month[i].substring(0, 6)+"@cunderwrite");
			XTempList dailyFile = new UnderwriteData().selectDailyYYYYMMByRegionCode(month[i].substring(0, 6), BankAssure.TLBRANCH_BAY);
			// An empty file in either pass throws, even after pass 0 has already added rows to
			// arLtGetCase.
			if(dailyFile.isEmpty()){
				throw new Exception("ไม่พบข้อมูลวันที่ที่ระบุ กรุณากรอกวันที่ให้ถูกต้อง");
			}
			for (boolean chk = dailyFile.first(); chk; chk = dailyFile.next()) {
				mobilePhone="";homePhone="";policyNo="00000000";cusName="";age="";branchName="";planCode="";planName="";totalPrem="00";
				sumAssure="00";effectiveDate="00000000";address="";payer="";remark=M.stou("ไม่ได้ สมัครบัตรไทยไลฟ์การ์ด");viaAdr="";empID="";salesID="";branchCode="";regionCode="";
				if(i==0){
					// policyDate is compared as text against characters 6 to 7 of the shifted
					// date.
					if(dailyFile.get("policyDate").compareTo(month[0].substring(6, 8))<0){
					System.out.println("First :"+dailyFile.get("policyDate"));
					continue;
					}
				}else if(dailyFile.get("policyDate").compareTo(month[1].substring(6, 8))>0){
					System.out.println("Second :"+dailyFile.get("policyDate"));
					continue;
				}
				NbapplicationBean nbFile = new UnderwriteData().getNbapplicationCbranchByPolicyNo(user, dailyFile.get("policyNo"));
				if(nbFile==null){
					System.out.println("not nbapp");
					continue;
				}
				DeliveryBean delFile = new UnderwriteData().getDeliveryAdcByPolicyNo(user, dailyFile.get("policyNo"));
				if(delFile==null){
					System.out.println("not delivery :"+dailyFile.get("policyNo"));
					continue;
				}
				BankmovementBean bmmFile = new UnderwriteData().getBankmovementAdcByTempPolicyNo(user, BankAssure.BAY, nbFile.getTempPolicyNo());
				if(bmmFile==null){
					continue;
				}
				// Unlike searchDataDate1, every plan type here must have a policy master record;
				// there is no mortgage branch.
				OrdmastBean ordFile = new PolicyData().getOrdmastByPolicyNo(user, nbFile.getPolicyNo());
				if(ordFile==null){
					System.out.println("not ordmast :"+nbFile.getPolicyNo());
					continue;
				}
					System.out.println(">>>> ordmast :"+nbFile.getPolicyNo());
				NameBean nameFile = new PolicyData().getNameMstpersonByNameID(user,ordFile.getNameID());
				if(nameFile==null){continue;}
				PersonBean personFile = new PolicyData().getPerSonMstpersonByPersonID(user, nameFile.getPersonID());
				if(personFile==null){System.out.println("personID: "+nameFile.getPersonID());continue;}
				if(ordFile.getPolicyStatus1().compareTo("I")!=0){
					System.out.println("not Status 1:");
					continue;
				}
				// This is a text comparison, so it follows numeric order only when both values
				// have the same zero-padded width. Rows below the threshold are dropped.
				if(ordFile.getLifePremium().compareTo("003000000")<0){
					System.out.println(nbFile.getTotalPremium()+" not Premium < 3,000,000");
					continue;
				}
				DistributorBean disFile = new UnderwriteData().getDistributorBySalesID(user, ordFile.getSalesID());
				if(disFile==null){
					System.out.println("not distributor :"+ordFile.getSalesID());
					continue;
				}
				empID = disFile.getEmployeeID().substring(2);
				salesID = ordFile.getSalesID();
				salesID = salesID.substring(4, 9)+" "+disFile.getFirstName()+" "+disFile.getLastName();
				branchCode = disFile.getParentStrID().substring(4, 9);
				XTempList braFile = new UnderwriteData().selectBankBranchAdcByBankBranchCode(bankCode, branchCode);
				if(braFile!=null){
					branchName = braFile.get("bankBranchName");
				}else{
					branchName = "";
				}
				disFile = new UnderwriteData().getDistributorByStrID(user, disFile.getParentStrID());
				if(disFile!=null){
					branchName = branchCode+" "+branchName;
					disFile = new UnderwriteData().getDistributorByStrID(user, disFile.getParentStrID());
				}
				if(disFile!=null){
					regionCode = disFile.getStrID().substring(5, 9)+" "+disFile.getLastName();
				}
				AddressBean addFile = new PolicyData().getAddressByAddressID(user, ordFile.getContactAddressID());
				if(addFile!=null){
					address = AddressFnc.formatAddress(addFile.getAddress(), addFile.getTumbon(),addFile.getZipCode());
				}
				XTempList telFile = new PolicyData().selectTelephoneByAddressID(ordFile.getContactAddressID());

				// Here the prefix is added inside the loop, as each phone is read.
				for (boolean tok = telFile.first(); tok; tok = telFile.next()) {
					if(telFile.get("phoneType").equals("M")){
						mobilePhone = prefix+telFile.get("phoneNo");
					}
					if(telFile.get("phoneType").equals("H")||telFile.get("phoneType").equals("T")){
						homePhone = prefix+telFile.get("phoneNo");
					}
				}
				// Either a mobile or a home number is enough to keep the row.
				if(mobilePhone.trim().length()==0&&homePhone.trim().length()==0){
					continue;
				}
				XTempList payFile = new PolicyData().selectPayerMstpersonByPolicyNo(ordFile.getPolicyNo());
				if(payFile!=null){
					payer = payFile.get("payerName");
				}
				if(personFile.getBlueCard().compareTo("Y")==0){
					remark = M.stou("สมัครบัตรไทยไลฟ์การ์ดแล้ว");
				}
				cusName = Prename.getAbb(nameFile.getPreName())+nameFile.getFirstName()+" "+nameFile.getLastName();
				policyNo = ordFile.getPolicyNo();
				planCode = ordFile.getPlanCode();
				age = ordFile.getInsuredAge();
				TLPlan planN = PlanSpec.getPlan(planCode);
				planName = planN.name();
				Object o = new String[]{policyNo,Insure.nextPayPeriod(ordFile.getPayPeriod(),ordFile.getMode()),"O"};
				String prem = (String)((Vector)premiumClass.result(o)).elementAt(9);
				totalPrem = M.multiply(prem,"1",2);
				sumAssure = M.multiply(ordFile.getSum(),"1",2);
				policyIssue = DateInfo.toAD(nbFile.getPolicyDate());
				if(!M.itis(ordFile.getEffectiveDate(),'0')){
					effectiveDate = DateInfo.toAD(ordFile.getEffectiveDate());
				}
				if(delFile.getViaAdr().compareTo("B")==0){
					viaAdr = M.stou("สาขา");
				}else if(delFile.getViaAdr().compareTo("I")==0){
					viaAdr = M.stou("บ้าน");
				}
				System.out.println("CONF|"+leadReceive+"|"+policyIssue+"|"+mobilePhone+"|"+homePhone+"|"+policyNo+"|"+cusName+"|"+age+"|"+branchName+"|"+planCode+" "+planName+"|"+totalPrem+"|"+sumAssure+"|"+effectiveDate+"|"+address+"|"+payer+"|"+remark+"|"+viaAdr+"|"+empID+"|"+salesID+"|Region:"+regionCode);
				// The column order differs from searchDataDate1 from index 14 on: 14 remark, 15
				// viaAdr, 16 empID, 17 salesID, 18 regionCode. sortListBAY19 reads only columns 7,
				// 1 and 4, which match in both layouts.
				arLtGetCase.add(new String[]{leadReceive,policyIssue,mobilePhone,homePhone,policyNo,cusName,age,branchName,planCode+" "+planName,totalPrem,sumAssure,effectiveDate,address,payer,remark,viaAdr,empID,salesID,regionCode});
			}
		}
		return sortListBAY19(arLtGetCase);
	}

	/**
	 * The key is the first two characters of branchName, then policy issue date, then policy
	 * number. A branchName shorter than two characters is padded with spaces for the key.
	 */
	ArrayList<String[]> sortListBAY19(ArrayList<String[]> arrLtData){
		ArrayList<String[]> arrLtResult = new ArrayList<String[]>();
		ArrayList<String> arrLtSort = new ArrayList<String>();
		for (int a = 0; a < arrLtData.size(); a++) {
			String[] param = arrLtData.get(a);			
			// A branchName of "12345 Name" gives the prefix "12"; an empty branchName gives two
			// spaces, so those rows sort before any branch starting with a digit.
			arrLtSort.add((param[7]+"  ").substring(0, 2)+param[1]+param[4]);
		}
		Collections.sort(arrLtSort);
		for (int i = 0; i < arrLtSort.size(); i++) {
			String num = arrLtSort.get(i);
			// Skips repeated keys, because the inner scan below already added every row sharing
			// this key, each once.
			if(i>0&&num.compareTo(arrLtSort.get(i-1))==0){
				continue;
			}
			for (int j = 0; j < arrLtData.size(); j++) {
				String[] param = arrLtData.get(j);
				if(num.compareTo((param[7]+"  ").substring(0, 2)+param[1]+param[4])==0){
					System.out.println("|"+(param[7]+"  ").substring(0, 2)+"|"+param[1]+"|"+param[4]);
					arrLtResult.add(param);
				}
			}
		}
		return arrLtResult;
	}
}
