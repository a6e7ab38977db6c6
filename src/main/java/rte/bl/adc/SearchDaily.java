/*
 * Lists policies with their application key and delivery channel for a bank, by date range or by a
 * single policy number. execute reads a seven-element String array and dispatches on type D to
 * searchByDate or on type P to searchByPolicy. Both methods append five-element rows to the
 * instance field v, which execute returns: policy number, insured name, yymm, application number
 * and the delivery channel. Policy type R reads rekpfile, ordmast and name data. Other types read
 * the monthly daily files. A missing delivery record gives channel "S".
 */
package rte.bl.adc;

import insure.PlanType;

import java.util.Vector;

import layout.bean.adc.DeliveryBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.DailyYYYYMMBean;
import layout.bean.cunderwrite.RekpfileBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstpolicy.FirstissueBean;
import layout.bean.mstpolicy.OrdmastBean;

import manit.M;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.internal.SelectDailyYYYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectRekpfileCunderwrite;

import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class SearchDaily implements TaskUsr {
	/**
	 * Set at the start of execute and passed to every lookup, so the search methods depend on
	 * execute running first.
	 */
	private UserInfo user;
	private CbranchCenter CbranchCenter = new CbranchCenter();
	private CunderwriteCenter CunderwriteCenter = new CunderwriteCenter();
	private AdcCenter AdcCenter = new AdcCenter();
	private PolicyData PolicyData = new PolicyData();
	private SelectDailyYYYYMMCunderwrite SelectDailyYYYYMMCunderwrite = new SelectDailyYYYYMMCunderwrite();
	Vector v = new Vector();
	public Result execute(UserInfo user, Object param ) {
		this.user = user;
		try{
			System.out.println("-------");
			// A param that is not a String array of at least seven elements fails here and is
			// returned as a Result with code -1 and the exception message.
			String[] info = (String[]) param;
			String type = info[0];//D=date P=Policy
			String tlbranch = info[1];
			String bankCode = info[2];
			String startDate = info[3];
			String endDate = info[4];
			String policyType = info[5];
			String policyNo = info[6];
			System.out.println("MACK type : "+type);
			System.out.println("MACK tlbranch : "+tlbranch);
			System.out.println("MACK bankCode : "+bankCode);
			System.out.println("MACK startDate : "+startDate);
			System.out.println("MACK endDate : "+endDate);
			System.out.println("MACK policyType : "+policyType);
			System.out.println("MACK policyNo : "+policyNo);
			// When the type matches neither branch or its guard fails, v is returned unchanged
			// with code 0.
			if(type.compareTo("D") == 0 && !M.itis(startDate,'0') && !M.itis(endDate,'0')){
				searchByDate(tlbranch,bankCode,policyType,startDate,endDate);
			}else  if(type.compareTo("P") == 0 && !M.itis(policyNo,'0')){
				searchByPolicy(policyNo,bankCode,policyType);
			}
			
		  System.out.println("size : "+v.size());
		  return new Result(v,0);
		}catch(Exception e) {
			System.out.println(e.getMessage());
			return new Result(e.getMessage(),-1);
		}
	}
	void searchByDate(String tlbranch,String bankCode,String policyType,String startDate,String endDate) throws Exception{
		String[] info = null;
		XTempList rekFileX = null ;
		// Type R walks the rekpfile list selected for the branch, stops at the first record of
		// another branch, and keeps policies whose policyDate lies inclusively between the two
		// dates by plain string comparison.
		if(policyType.charAt(0) == 'R'){
			rekFileX = new SelectRekpfileCunderwrite().selectByBranch(tlbranch);
			boolean st = rekFileX.first();
			while(st && rekFileX.get("branch").compareTo(tlbranch)== 0) {
				if(rekFileX.get("policyDate").compareTo(startDate)>= 0 && rekFileX.get("policyDate").compareTo(endDate)<=0){
					OrdmastBean ordBean = PolicyData.getOrdmastByPolicyNo(user,rekFileX.get("policyNo"));
					if(ordBean != null){
						NameBean nmBean = PolicyData.getNameByNameID(user,ordBean.getNameID());
						if(nmBean != null && BankAssure.isSendContent(bankCode,ordBean.getPlanCode())){
							info = new String[5];
							info[0] = rekFileX.get("policyNo");
							info[1] = Prename.getAbb(nmBean.getPreName()).trim() + nmBean.getFirstName()+" "+nmBean.getLastName();
							// Placeholder yymm and application number, replaced when an
							// Nbapplication record exists.
							info[2] = "0000";
							info[3] = "000000000";
							DeliveryBean delBean = AdcCenter.getDeliveryByPolicyNo(user,ordBean.getPolicyNo());
							if(delBean != null){
								info[4] = delBean.getViaAdr();
							}else {
								info[4] = "S";
							}
							NbapplicationBean nbBean = CbranchCenter.getNbapplicationByPolicyNo(user,ordBean.getPolicyNo());
							if(nbBean != null){
								info[2] = nbBean.getYymm();
								info[3] = nbBean.getApplicationNo();
							}	
							v.add(info);
						}
					}
				}
				st = rekFileX.next();
			}
		}else{
			// For the GHB branch, only policy type M is accepted.
			if(tlbranch.compareTo(BankAssure.TLBRANCH_GHB)== 0 && policyType.charAt(0) != 'M'){
				throw new Exception(M.stou("GHB มีเฉพาะ กธ. CL เท่านั้น"));
			}
			// Steps one day at a time from startDate to endDate inclusive. Each day queries the
			// monthly file named by the first six characters, passing the rest of the date as the
			// day.
			for(String date = startDate;M.cmps(date,endDate)<=0;date = DateInfo.nextDay(date,1)){
				XTempList dailyFileX = null;
				System.out.println("Search By Date :"+date+"|"+date.substring(6)+"|"+tlbranch+"|"+policyType);
				dailyFileX = SelectDailyYYYYMMCunderwrite.selectByPolicyDate(date.substring(0,6),tlbranch,policyType,date.substring(6));
				boolean ok = dailyFileX.first();
				while(ok) {
					// A row is kept only when its agent code starts with the bank code and
					// BankAssure reports the plan as sent.
					if(dailyFileX.get("agent").startsWith(bankCode) && BankAssure.isSendContent(bankCode,dailyFileX.get("planCode"))){
						info = new String[5];
						info[0] = dailyFileX.get("policyNo");
						info[1] = dailyFileX.get("insuredName");
						info[2] = dailyFileX.get("yymm");
						info[3] = dailyFileX.get("applicationNo");
						DeliveryBean delBean = AdcCenter.getDeliveryByApplicationNo(user,info[2],info[3]);
						if(delBean != null){
							info[4] = delBean.getViaAdr();
						}else {
							info[4] = "S";
						}
						v.add(info);
					}
					ok = dailyFileX.next();
				}
			}
			// Only this non-R path treats an empty result as an error. The R path can return an
			// empty list.
			if(v.size() == 0) throw new Exception("ไม่พบข้อมูลวันที่ที่ระบุ กรุณากรอกวันที่ให้ถูกต้อง");
		}
	}
	void searchByPolicy(String policyNo,String bankCode,String policyType) throws Exception{
		// Same row building as the date search for type R, but each missing lookup or unsent plan
		// throws instead of skipping.
		if(policyType.charAt(0) == 'R'){
			RekpfileBean rekBean = CunderwriteCenter.getRekpfileByPolicyNo(user,policyNo);
			if(rekBean == null) throw new Exception(M.stou("ไม่พบข้อมูล กรมธรรม์ "+policyNo+" ในข้อมูลการต่อสัญญา"));
			OrdmastBean ordBean = PolicyData.getOrdmastByPolicyNo(user,rekBean.getPolicyNo());
			if(ordBean == null) throw new Exception(M.stou("ไม่พบข้อมูล กรมธรรม์:"+policyNo));
			NameBean nmBean = PolicyData.getNameByNameID(user,ordBean.getNameID());
			if(nmBean == null) throw new Exception(M.stou("ไม่พบข้อมูล กรมธรรม์:"+policyNo));
			if(!BankAssure.isSendContent(bankCode,ordBean.getPlanCode())) throw new Exception(M.stou("กรมธรรม์นี้ ไม่ส่งในระบบ Content & Delivery:"+policyNo));
			String[] info = new String[5];
			info[0] = rekBean.getPolicyNo();
			info[1] = Prename.getAbb(nmBean.getPreName()).trim() + nmBean.getFirstName()+" "+nmBean.getLastName();
			info[2] = "0000";
			info[3] = "000000000";
			DeliveryBean delBean = AdcCenter.getDeliveryByPolicyNo(user,ordBean.getPolicyNo());
			if(delBean != null){
				info[4] = delBean.getViaAdr();
			}else {
				info[4] = "S";
			}
			NbapplicationBean nbBean = CbranchCenter.getNbapplicationByPolicyNo(user,ordBean.getPolicyNo());
			if(nbBean != null){
				info[2] = nbBean.getYymm();
				info[3] = nbBean.getApplicationNo();
			}	
			v.add(info);
		}else{
			// The scan start defaults to today and is replaced by the Nbapplication policy date
			// when one exists. It throws only when neither Firstissue nor Nbapplication is found.
			// With Firstissue alone, only months from today onward are scanned.
			String isDate = DateInfo.sysDate();
			DailyYYYYMMBean dailyBean = null;
			FirstissueBean firstBean = PolicyData.getFirstissueByPolicyNo(user,policyNo);
			NbapplicationBean nbBean = CbranchCenter.getNbapplicationByPolicyNo(user,policyNo);
			
			if(nbBean != null && !BankAssure.isSendContent(bankCode,nbBean.getPlanCode())) throw new Exception(M.stou("กรมธรรม์นี้ ไม่ส่งในระบบ Content & Delivery:"+policyNo));

			if(firstBean == null){
				if(nbBean == null) throw new Exception("Not found policy:"+policyNo);
				isDate = nbBean.getPolicyDate();
			}else if(nbBean != null){
				isDate = nbBean.getPolicyDate();
			}
			// Plan-type checks run only when an Nbapplication record exists. M requires a bank
			// MRTA plan, P a PA plan, and any other type a non-MRTA plan.
			if(policyType.compareTo("M") == 0){
				if(nbBean != null && !PlanType.isBankMRTA(nbBean.getPlanCode())) throw new Exception(M.stou("แบบประกัน "+nbBean.getPlanCode()+" ไม่ใชประเภท CL"));
			}else if(policyType.compareTo("P") == 0){
				if(nbBean != null && !PlanType.isPAPlan(nbBean.getPlanCode())) throw new Exception(M.stou("แบบประกัน "+nbBean.getPlanCode()+" ไม่ใชประเภท PA"));
			}else{
				if(nbBean != null && PlanType.isBankMRTA(nbBean.getPlanCode())) throw new Exception(M.stou("แบบประกัน "+nbBean.getPlanCode()+" ไม่ใชประเภท OL"));
			}
			// Walks month by month from isDate up to today, looking the policy up in each month's
			// daily file. A policy found in several months adds one row per month. An agent code
			// not starting with bankCode throws, and the message quotes the first four characters
			// of tempRpNo.
			while(M.cmps(isDate,DateInfo.sysDate()) <= 0) {
				System.out.println("isDate : "+isDate+"|"+isDate.substring(0,6));
				dailyBean = CunderwriteCenter.getDailyYYYYMMByPolicyNo(user,isDate.substring(0,6),policyNo);
				if(dailyBean != null){
					if(!dailyBean.getAgent().startsWith(bankCode)){
						throw new Exception("daily"+isDate.substring(0,6)+"@cunderwrite found "+dailyBean.getPolicyNo()+" "+"it is "+dailyBean.getTempRpNo().substring(0,4)+" not "+bankCode);
					}
					String[] info = new String[5];
					info[0] = dailyBean.getPolicyNo();
					info[1] = dailyBean.getInsuredName();
					info[2] = dailyBean.getYymm();
					info[3] = dailyBean.getApplicationNo();
					DeliveryBean delBean = AdcCenter.getDeliveryByApplicationNo(user,info[2],info[3]);
					if(delBean != null){
						info[4] = delBean.getViaAdr();
					}else {
						info[4] = "S";
					}
					v.add(info);
				}
				isDate = DateInfo.nextMonth(isDate,1);
			}
		}
	}
	
}
