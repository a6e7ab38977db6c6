/*
 * Builds the rows of an outbound call report for a range of transaction dates. result unpacks the
 * from/to pair and hands it to searchReport. searchReport walks the call master records in that
 * range and keeps only calls with one call-type pair, last status 7 and a matching status record.
 * For each kept call it resolves customer and policy data by one of several lookup paths. Which
 * path runs depends on whether the temporary policy number has a match record and which group that
 * record belongs to. It then adds the employee name, priority level, display texts and the call's
 * detail notes, producing one 18-element String[] per call; the small helpers at the end map codes
 * to labels through Bcc.
 */
package rte.bl.adc.bcc;

import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;

import java.util.ArrayList;
import java.util.Vector;

import layout.bean.bcc.CallnoappBean;
import layout.bean.bcc.MatchtemppolicynoBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cimb.NbapplicationRecord;
import layout.bean.cimb.NbinsuredRecord;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.mortgage.AppYYYYMMBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mortgage.MortpolicyBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstperson.PersonBean;
import layout.bean.mstpolicy.OrdmastBean;

import manit.M;
import manit.Record;
import manit.rte.Result;

import rte.MrteUsr;
import rte.bl.crm.datarequest.BccCenter;
import rte.bl.crm.datarequest.PolicyData;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.crm.datarequest.internal.SelectCalldetailBcc;
import rte.bl.crm.datarequest.internal.SelectCallmasterBcc;
import rte.bl.crm.datarequest.internal.SelectCallstatusBcc;

import utility.adc.Bcc;
import utility.cfile.XTempList;
import utility.rteutility.PublicRte;
import utility.service.EmployeeInfo;
import utility.underwrite.BankAssure;

public class RteReportReqChangeOB extends MrteUsr{

	/**
	 * Accepts any parameter, so a wrongly shaped one only fails at the cast in result.
	 */
	public boolean paramOK(Object param) {
		return true;
	}

	@Override
	public Object result(Object param) {
		System.out.println("do RteReportReqChangeOB");
		ArrayList data = null;
		try{
			Object[] o = (Object[]) param;
			String from = (String) o[0];
			String to = (String) o[1];
			
			System.out.println("search date at:"+from+" to "+to);
			data = searchReport(from, to);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		System.out.println("end do RteReportReqChangeOB");
		return data;
	}
	
	/**
	 * Each array added has this column order: call date, channel text, user name, level, citizen
	 * ID, first name, last name, policy number, channel, product code, product name, source name,
	 * cert number, effective date, call type 1 text, status text, call type 2 text, detail. Any
	 * lookup failure throws out of the method, so one bad call aborts the whole report.
	 */
	public ArrayList<String[]> searchReport(String from, String to)throws Exception {
		
		ArrayList data = new ArrayList();
		Vector ctempList = new Vector();
		Object[] radioField = null;
		
		// These locals live outside the loop; the row fields are reset at the start of each
		// call, and detail is cleared after each row.
		String policyNo,
		citizenID,
		name,
		status,
		userName,
		prioryty,
		detail,
		channel,
		callDate,
		appNo,
		certNo,
		effectiveDate,
		productCode,
		tempPolicyNo,
		lastName,
		prouductName,
		tlBranch;
		certNo = "";
		// "00000000" is the effective date shown when no lookup supplies one.
		effectiveDate = "00000000";
		
		callDate =
		appNo =
		policyNo =
		citizenID =
		name =
		status =
		detail =
		channel =
		userName =
		prioryty =
		tempPolicyNo = 
		lastName = 
		prouductName =
		productCode =
		tlBranch = "";
		
		// Every row carries this same channel text, whatever branch filled the rest.
		String channelText = "Outbound/Email";
		
		XTempList vcallmaster = new SelectCallmasterBcc().selectBetweenByTransDate(from, to);
		System.out.println("checkf :"+ vcallmaster.first());
		int cnt = 0;
		// first() positions the cursor on the first record and returns false when there is none,
		// so an empty range yields an empty list; next() advances until it returns false.
		for(boolean first=vcallmaster.first() ; first ; first=vcallmaster.next()){
			System.out.println("temp :"+vcallmaster.get("tempPolicyNo"));
        	
			if(!vcallmaster.get("callType1").equals("10")){
				System.out.println("---1---");
				continue;
			}
			
			// compareTo(...) != 0 is an exact string inequality, so only callType2 "010000000"
			// passes.
			if(vcallmaster.get("callType2").compareTo("010000000")!=0){
				System.out.println("---2---");
				continue;
			}
			
			// The status is parsed and printed back so padded codes such as "07" or "007" both
			// become "7". A non-numeric status throws NumberFormatException, which ends the
			// report.
			if(!String.valueOf(Integer.parseInt(vcallmaster.get("lastStatus1"))).equals("7")){
				System.out.println("---3---");
				continue;
			}
			
			// The status record must match the call's transaction and status timestamps exactly;
			// without one the call produces no row. The user ID and status code are read from it.
			XTempList vcallstatus = new SelectCallstatusBcc().selectByTransTime(
					vcallmaster.get("tempPolicyNo"), 
					vcallmaster.get("transDate"),
					vcallmaster.get("transTime"),
					vcallmaster.get("statusDate"),
					vcallmaster.get("statusTime"));
			if(!vcallstatus.first()){
				continue;
			}
			
			// Reset per call so that, when later lookups find nothing, values from the previous
			// row do not leak into this one.
			certNo = "";
			effectiveDate = "00000000";
			appNo = policyNo = citizenID = name = lastName = channel = productCode = prouductName = tlBranch = "";
			
			
			tempPolicyNo= vcallmaster.get("tempPolicyNo");
        	String userID = vcallstatus.get("userID");
        	callDate = vcallmaster.get("transDate");
        	String callType1 = vcallmaster.get("callType1");
        	String callType2 = vcallmaster.get("callType2");
        	String statusDate = vcallmaster.get("statusDate");
        	String statusTime = vcallmaster.get("statusTime");
        	String status1 = vcallstatus.get("status1");
        	System.out.println("tempPolicyNo :"+tempPolicyNo);
        	
        	// A match record selects the group branch. Its type maps to a group name, and its key
        	// is a colon-separated list whose layout depends on that group.
        	MatchtemppolicynoBean match = new BccCenter().getMatchtemppolicynoByTempPolicyNo(super.user, tempPolicyNo);
        	if(match!=null){
        		System.out.println("-----------------OB------------------");
        		System.out.println("type :: "+match.getType());
        		String gname = Bcc.getGroupName(match.getType());
        		String[] key = match.getKey().split(":");
        		System.out.println("gname :: "+gname);
        		
        		if(gname.compareTo("BAAC")==0){
        			System.out.println("------------- BAAC --------------");
        			
        			// BAAC key layout is productCode:policyNo:effectiveDate; a key with fewer than
        			// three parts throws ArrayIndexOutOfBoundsException.
        			effectiveDate = key[2];
					policyNo = key[1];
					productCode = key[0];
					System.out.println("planCode:"+productCode);
					System.out.println("appNo :"+appNo);
					
					tlBranch = Bcc.getTLBranchGovByName(BankAssure.BAAC);
					
					
					// A non-zero status throws with the returned value as the message; otherwise
					// the value is cast to String[].
					Result cr = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.baac.RteSearchContractDetail",
	                	            					new String[]{productCode,policyNo,effectiveDate}); 
					if(cr.status()!=0){
						throw new Exception(cr.value().toString());
						}
					String[] data_ = (String[])cr.value();
					// Every pass assigns the same fixed indexes, so the outcome equals a single
					// pass and the array must have at least 45 entries (index 44). Citizen ID is
					// taken only when the array has exactly 48 entries; a 45-entry array leaves it
					// "". The product code is the first space-separated token of entry 8.
					for(int i=0;i<data_.length;i++){
						System.out.println(" i="+i+" > "+data_[i]);
						channel = data_[5];
						channel = Bcc.getAbb799(channel);
						policyNo = data_[44];
						name = data_[1];
						lastName = data_[2];
						productCode = data_[8].split(" ")[0];
						prouductName = PlanSpec.getPlan(productCode).name();
						
						if(data_.length==48){
						citizenID = data_[47];
						}else{
							citizenID = "";
						}
						
					}
					
        		}else if(gname.compareTo("MORTGAGE")==0){
        			System.out.println("-------------- MORT GAGE --------------");
        			
        			
        			// MORTGAGE key layout is year:productCode:appNo:citizenID. The year drops its
        			// first two characters and is prefixed with "25", so "1961" becomes "2561";
        			// that year is used only by the fallback lookup below.
        			appNo = key[2];
					citizenID = key[3];
					productCode = key[1];
					String year = key[0].substring(2);
					String effectYear = "25"+year;
					System.out.println("planCode :"+productCode);
					
					System.out.println("appNo :"+appNo);
					System.out.println("citizenID :"+citizenID);
					System.out.println("planCode :"+productCode);
					System.out.println("policyNo :"+policyNo);
					
					// Cert lookup by application number comes first. The cert's name ID leads to
					// the name record, whose person ID leads to the person record; that record's
					// reference ID replaces the citizen ID taken from the key.
					CertBean cert = new PolicyData().getCertMortgageByAppNo(super.user, productCode, appNo);
					if(cert!=null){
						System.out.println("-------------- certFile ");
						policyNo = cert.getPolicyNo();
						certNo = cert.getCertNo();
						effectiveDate = cert.getEffectiveDate();
						String nameID = cert.getNameID();
						String personID = "";
						
						NameBean nameBean = new PolicyData().getNameMstpersonByNameID(super.user, nameID);
						if(nameBean!=null){
							name = nameBean.getFirstName();
							lastName = nameBean.getLastName();
							personID = nameBean.getPersonID();
						}
						
						PersonBean personBean = new PolicyData().getPerSonMstpersonByPersonID(super.user, personID);
						if(personBean!=null){
							citizenID = personBean.getReferenceID();
						}
					}else{
						
						// Without a cert, the monthly application file supplies policy number,
						// names and ID, while cert number stays "" and effective date stays
						// "00000000".
						AppYYYYMMBean yyyymm = new PolicyData().getAppYYYYMMMortgageByIdNo(super.user, effectYear, productCode, appNo, citizenID);
						if(yyyymm!=null){
							System.out.println("-------------- no cert ");
							policyNo = yyyymm.getPolicyNo();
							name = yyyymm.getFirstName();
							lastName = yyyymm.getLastName();
							citizenID = yyyymm.getIdNo();
						}
						
					}
					
					// Passed the product code; the result supplies channel abbreviation, product
					// name and TL branch.
					MortpolicyBean mortBean = new PolicyData().getMortpolicyMortgageByPolicyNo(super.user, productCode);
					if(mortBean!=null){
						System.out.println("-------------- policyFile ");
						channel = Bcc.getAbb799(mortBean.getName());
						prouductName = mortBean.getName();
						tlBranch = mortBean.getTlbranch();
					}
					
					
					System.out.println("-------------- END MORT GAGE --------------");
        		}else if(gname.compareTo("MORTGAGE_NOAPP")==0 || gname.compareTo("BANCA_NOAPP")==0 ){
        			// NOAPP key layout is productCode:policyNo.
        			policyNo = key[1];
        			productCode = key[0];
					String year = "";
					
					System.out.println("planCode :"+productCode);
					System.out.println("policyNo :"+policyNo);
					
					String nameID;
					
					CertBean cert = new PolicyData().getCertMortgageByCertNo(super.user, productCode, policyNo);
					if(cert!=null){
						
						policyNo = cert.getPolicyNo();
						certNo = cert.getCertNo();
						nameID = cert.getNameID();
						effectiveDate = cert.getEffectiveDate();
					}else{
						
						OrdmastBean yyyymm = new PolicyData().getOrdmastByPolicyNo(super.user, policyNo);
						if(yyyymm!=null){
							policyNo = yyyymm.getPolicyNo();
							certNo = "";
							effectiveDate = yyyymm.getEffectiveDate();
							nameID = yyyymm.getNameID();
						}else{
							// Neither a cert nor a policy record was found, so the call is dropped
							// with no row; this also guarantees nameID is assigned below.
							continue;
						}
					}
					
					String personID = "";
					NameBean nameBean = new PolicyData().getNameMstpersonByNameID(super.user, nameID);
					if(nameBean!=null){
						name = nameBean.getFirstName();
						lastName = nameBean.getLastName();
						personID = nameBean.getPersonID();
					}
					
					PersonBean personBean = new PolicyData().getPerSonMstpersonByPersonID(super.user, personID);
					if(personBean!=null){
						citizenID = personBean.getReferenceID();
					}
					
					MortpolicyBean mortBean = new PolicyData().getMortpolicyMortgageByPolicyNo(super.user, productCode);
					if(mortBean!=null){
						System.out.println("-------------- policyFile ");
						channel = Bcc.getAbb799(mortBean.getName());
						prouductName = mortBean.getName();
						tlBranch = mortBean.getTlbranch();
					}
					
        			
        		}else{
        			// An unrecognised group name throws, aborting the whole report.
        			throw new Exception(M.stou("เกิดข้อผิดพลาด "+tempPolicyNo));
        		}
        	}else{
        		// No match record: the application is read from cbranch first and from cimb as
        		// fallback. Both are turned into a Record so the same field names serve either
        		// source.
        		UnderwriteData uw = new UnderwriteData();
				NbapplicationBean ba = uw.getNbapplicationCbranchByTempPolicyNo(super.user, tempPolicyNo);
				
				Record rcd_ = null;
				if(ba==null){
					System.out.println("not found tempPolicyNo="+tempPolicyNo+" in nbapplication@cbranch");
					layout.bean.cimb.NbapplicationBean      undAllBean = uw.getNbapplicationCimbByTempPolicyNo(super.user,tempPolicyNo);
					if(undAllBean!=null){
						rcd_ = NbapplicationRecord.getRecord(undAllBean);
					}
				}else{
					rcd_ = layout.bean.cbranch.underwrite.NbapplicationRecord.getRecord(ba);
				}
  			
				// When neither source has the application, this block is skipped and only the
				// callnoapp lookup below can fill the row.
				if(rcd_!=null){
				policyNo = rcd_.get("policyNo");
				String salesID = rcd_.get("salesID");
				String planCode = rcd_.get("planCode");
				System.out.println("------------------- policyNo : "+policyNo);
				
				
				// Bank MRTA plans take cert number and effective date from the cert file. Other
				// plans take them from the ordinary policy file, with cert number left "".
				if(PlanType.isBankMRTA(planCode)){
					System.out.println("planCode :"+planCode);
					System.out.println("policyNo :"+policyNo);
					
					CertBean cert = new PolicyData().getCertMortgageByCertNo(super.user, planCode, policyNo);
					System.out.println("certBean :"+(cert!=null));
					
					if(cert!=null){
						policyNo = cert.getPolicyNo();
						certNo = cert.getCertNo();
						effectiveDate = cert.getEffectiveDate();
					}
					prouductName = PlanSpec.getPlan(planCode).name();
					
				}else{
					OrdmastBean ord = new PolicyData().getOrdmastByPolicyNo(super.user, policyNo);
					if(ord!=null){
						policyNo = ord.getPolicyNo();
						certNo = "";
						prouductName = PlanSpec.getPlan(ord.getPlanCode()).name();
						effectiveDate = ord.getEffectiveDate();
					}
					
				}
				
				DistributorBean dis_ = uw.getDistributorBySalesID(super.user, salesID);
				if(dis_!=null){
					// Characters 1 to 3 of the parent structure ID give the channel, and
					// characters 1 to 3 of the structure ID give the TL branch; for example
					// "X123Y" yields "123". IDs shorter than four characters throw.
					channel = BankAssure.abb(dis_.getParentStrID().substring(1,4));
					tlBranch = dis_.getStrID().substring(1, 4);
				}
				
				// The insured person is found the same way, cbranch first then cimb.
				NbinsuredBean iur = uw.getNbinsuredCbranchByTempPolicyNo(super.user, tempPolicyNo);
				Record rp = null;
				if(iur==null){
					System.out.println("not found temppolicyNo="+tempPolicyNo+" in nbinsured@cbranch");
					layout.bean.cimb.NbinsuredBean nimb_ = uw.getNbinsuredCimbByTempPolicyNo(super.user, tempPolicyNo);
					if(nimb_!=null){
						rp = NbinsuredRecord.getRecord(nimb_);
					}
				}else{
					rp = layout.bean.cbranch.underwrite.NbinsuredRecord.getRecord(iur);
				}
				
				if(rp!=null){
				name = rp.get("firstName");
				lastName = rp.get("lastName");
				citizenID = rp.get("idNo");
				}
				
				String planCode_ = rcd_.get("planCode");
				
				// Effective date is resolved again, from the ordinary policy first and the cert
				// otherwise, overriding the value set above.
				OrdmastBean ord = new PolicyData().getOrdmastByPolicyNo(super.user, policyNo);
				if(ord==null){
					CertBean cert = new PolicyData().getCertMortgageByCertNo(super.user, planCode_, policyNo);
					if(cert!=null){
						effectiveDate = cert.getEffectiveDate();
					}
				}else{
					effectiveDate = ord.getEffectiveDate();
				}
				
				// getFullPlanCode returns its input unchanged, so the product column shows the raw
				// plan code.
				productCode = getFullPlanCode(planCode_);
				System.out.println("\n");
				}
				// a call without an application replaces the collected policy data
				CallnoappBean callBean = new BccCenter().getCallnoappByGenNo(super.user, tempPolicyNo);
				if(callBean!=null){
					channel = BankAssure.abb(callBean.getBankCode());
					name = callBean.getFirstName();
					lastName = callBean.getLastName();
					// For example, temp number ABC123 is shown as (ABC123).
					policyNo = "("+tempPolicyNo+")";
					citizenID = callBean.getCitizenID();
					productCode = "";
					prouductName = "";
					certNo = "";
					effectiveDate = "00000000";
				}
				
        	}
        	
        	System.out.println("userID :"+userID);
        	System.out.println("PublicRte.isRemote() :"+PublicRte.isRemote());
        	// Entries 6 and 7 of the employee info are joined with a space to form the user name.
        	String[] data_ = new EmployeeInfo().searchEmployeeInfo(userID, PublicRte.isRemote());
        	userName = data_[6];
        	userName += " "+data_[7];
        	
        	System.out.println("userID :"+userID);
        	prioryty = Bcc.getPriorityBCCUser(userID);
        	
        	
        	System.out.println("policyNo :"+policyNo);
        	
        	String level = getLevelInfo(prioryty);
        	
        	// The source name derives from tlBranch, which is still "" when no lookup set it.
        	String sourceName = BankAssure.getGroupPartnerShortNameByTLbranch(tlBranch);
        	System.out.println("channel :"+sourceName);
        	
        	status = getStatus1(status1);
        	// Replaces the raw codes with their OB display text after the raw values are no longer
        	// needed; the stored code is labelled by its new code (matchcalltype), as
        	// RteReportViewAllOB and RteReportCallTypeDetailOutBound label theirs.
        	String call1 = new RteGetMatchCallType().getCallType("O", vcallmaster.get("callType1"));
        	callType1 = getCallType1(call1);
        	callType2 = getCallType2(call1,
        			vcallmaster.get("callType2"));
        	
        	XTempList cdetail = new SelectCalldetailBcc().selectByTempPolicyNo(tempPolicyNo, statusDate, statusTime);
        	// Appends each detail line for this call's status timestamp with a newline; detail
        	// starts from "" because it is cleared after each row.
        	for(boolean first_=cdetail.first() ; first_; first_=cdetail.next()){
        		detail += cdetail.get("detail")+"\n";
        	}
        	
System.out.println("productName :"+prouductName);
			// cnt always equals the current list size, so add(cnt, ...) appends.
			data.add(cnt,new String[]{
					callDate,
					channelText,
					userName,
					level,
					citizenID,
					name,
					lastName,
					policyNo,
					channel,
					productCode,
					prouductName,
					sourceName,
					certNo,
					effectiveDate,
					callType1,
					status,
					callType2,
					detail
					});
					cnt++;
					detail = "";
System.out.println("\n\n");
        }
	
		
		System.out.println("SUCCESS SEARCH REPORT");
		// Console dump of every column of every row before returning.
		for(int d=0;d<data.size();d++){
			String[] data_ = (String[])data.get(d);
			for (int v=0;v<data_.length;v++){
				System.out.println("data v : "+v+" : "+data_[v]);
			}
			System.out.println("-------------------------"+d);
		}
		return data;
	}
	
	
	
	/**
	 * A blank code gives "". Otherwise 1 maps to Non BCC, 2 to Retention and 7 to 9 to BCC User,
	 * while other numbers give "". A non-numeric code throws NumberFormatException.
	 */
	public String getLevelInfo(String i){
		System.out.println("priority :"+i);
		String level = "";
		if(i.trim().length()==0){
			return level;
		}
		
        switch(Integer.parseInt(i)){
        case 1: level = M.stou("Non BCC"); break;
        case 2: level = M.stou("Retention"); break;
        case 7: case 8:
        case 9: level = M.stou("BCC User"); break;
        }
        
        System.out.println("priority :"+ i+" : "+level);
		return level;
	}
	
	/**
	 * Calls planCodes(ch) before getPlan and returns the code, three spaces, then the plan name.
	 */
	public static String getPlanCode(char ch, String code){
		PlanSpec.planCodes(ch);
		TLPlan plan = PlanSpec.getPlan(code);
		return code+"   "+plan.name();
	}
	
	int countDay(String from, String to) throws Exception{
		return RteReportAgentPerformance.countBetweenDate(from, to);
		
	}
	
	/**
	 * Inclusive string range check, true when from <= src <= to. For example src "25600715" lies
	 * within "25600701".."25600731", while "25600801" does not. It orders dates correctly only
	 * when all three have the same fixed-width digit form.
	 */
	public static boolean checkDateBorder(String from, String to, String src){
		if(from.compareTo(src)<=0){
			if(src.compareTo(to)<=0){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns an empty string when M.itis(key, '0') holds; otherwise the name comes from
	 * EmployeeInfo.
	 */
	String getUserName(String key){
		if(M.itis(key, '0')){
			return new String("");
		}else{
			return EmployeeInfo.getUserName(key);
		}
	
	}
	
	String getFullPlanCode(String planCode){
		return planCode;
	}
	
	/**
	 * Each of these wrappers passes the "OB" label set; getStatus2 passes "" as its last argument.
	 */
	String getCallType1(String key){
		return Bcc.getCallType1(key, "OB");
	}
	
	String getCallType2(String key1, String key2){
		return Bcc.getTitle(key1, key2, "OB");
	}
	
	String getStatus1(String key){
		return Bcc.getStatus1(key);
	}
	
	String getStatus2(String status1, String callType1, String callType2, String key){
		return Bcc.getStatus2(status1, callType1, callType2, key, "");
	}
	  
	/**
	 * Runs a one-day search with eight-digit dates; the rows are only printed.
	 */
	public static void main(String[] args) throws Exception{
		
		new RteReportReqChangeOB().searchReport("25600709", "25600709");
		
	}

}
