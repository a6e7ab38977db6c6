/*
 * Builds report rows for bank code BankAssure.AEON_POS. searchData walks that bank's movement
 * list, looks up each temp policy's branch application and underwriting application, and calls
 * getDetail to fill the instance fields before it picks a status and status date. saveDetail
 * copies the current field values into a String array appended to arrLtGetCase, which searchData
 * returns. The fields are shared state: searchData resets them for each movement row, getDetail
 * overwrites them, and saveDetail reads them, so getDetail must run before any saveDetail for the
 * same row.
 */
package rte.bl.adc;

import insure.PlanSpec;
import insure.TLPlan;

import java.util.ArrayList;

import layout.bean.adc.PolicyissueBean;
import layout.bean.adc.YesconfirmBean;
import layout.bean.cunderwrite.RefuseBean;
import layout.bean.cunderwrite.RefuseRecord;
import layout.bean.mortgage.AppYYYYMMBean;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectNbtelephoneCbranch;

import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;

public class RteTLPUnwReportAeonPos {
	private UserInfo user=UserInfo.getInstance();
	/**
	 * Rows collected by saveDetail; nothing here clears the list, so a second searchData call on
	 * the same instance returns the earlier rows as well.
	 */
	ArrayList<String[]> arrLtGetCase=new ArrayList<String[]>();
	/**
	 * One field per report column; searchData resets them per movement row and saveDetail emits
	 * them in a fixed order.
	 */
	String dataDate,planCode,productName,subProduct,accountNo,saleDate,leadNo,voiceId,firstName,lastName,birthDate;
	String gender,age,idNo,iaSp,totalPrem,sumAssure,insureTerm,loanTerm,tempPolicyNo,policyNo,effectiveDate;
	String status,statusDate,reqDate,receiveDate,submitAppDate,issueDate,sellerCode,sellerName,acceptPolicyBy;
	String byUnw,unwName,appType,tel,anp;
	
	/**
	 * searchDate entries are matched by exact string equality against the raw cancelDate and
	 * policyDate, and only searchDate[0] is converted for the dataDate column, so an empty array
	 * throws. A cancelled case yields a row only if its cancelDate matches a search date and
	 * apFile status is C, A, B, Z or O. An issued case needs a matching policyDate, while the
	 * pending branch saves a row whatever the dates.
	 */
	public ArrayList<String[]> searchData(String[]searchDate) throws Exception{
		
		String bankCode=BankAssure.AEON_POS;
		dataDate=DateInfo.toAD(searchDate[0]);
		XTempList bmmFile=new SelectBankmovementAdc().selectByBankCode(bankCode);
		boolean BMF_OK=bmmFile.first();
		// Defaults are reset each pass because getDetail only sets a field when its lookup finds a
		// record, so values from the previous movement row would otherwise leak into this one.
		while (BMF_OK) { 
			planCode="";
			productName="";
			subProduct="";
			accountNo="";
			saleDate="00000000";
			leadNo="";
			voiceId="";
			firstName="";
			lastName="";
			birthDate="00000000";
			gender="";
			age="";
			idNo="";
			iaSp="0.00";
			totalPrem="0.00";
			sumAssure="0.00";
			insureTerm="";
			loanTerm="";
			tempPolicyNo="00000000";
			policyNo="00000000";
			effectiveDate="00000000";
			status="";
			statusDate="00000000";
			reqDate="00000000";
			receiveDate="00000000";
			submitAppDate="00000000";					
			issueDate="00000000";
			sellerCode="";
			sellerName="";						
			acceptPolicyBy="Mail";
			byUnw="";
			unwName="";
			appType="";
			// tel must start empty here because getDetail appends numbers to it with +=.
			tel="";
			anp="0.00";
			
			System.out.println("tempPolicyNo : "+bmmFile.get("tempPolicyNo"));
			// No branch application for the temp policy means the movement row is skipped with no
			// output.
			Record nbFile=new CbranchCenter().getNbapplicationRecordByTempPolicyNo(user,bmmFile.get("tempPolicyNo"));	
			if(nbFile!=null){
				Record apFile=new CunderwriteCenter().getApplnYYMMRecordByApplicationNo(user,nbFile.get("yymm"),nbFile.get("applicationNo"));
				if(apFile!=null){
					// Called before the status choice so every column is filled whichever branch
					// saves the row.
					getDetail(bmmFile,apFile,nbFile);
					// The branches are checked in order: cancellation first, then issued
					// (policyDate and policyNo must both fail M.itis against '0'), then pending; a
					// case with a cancel date never reaches the issued branch.
					if(!M.itis(bmmFile.get("cancelDate"),'0')){								
						RefuseBean refuFileBean=new CunderwriteCenter().getRefuseByReferenceNo(user,nbFile.get("applicationNo"));
						// Falls back to RefuseBean.newInstance() so a record is built even when
						// there is no refuse entry for the application.
						Record refuFile=RefuseRecord.getRecord(refuFileBean==null?RefuseBean.newInstance():refuFileBean);
						boolean chk=false;
						for(int j=0;j<searchDate.length;j++){
							System.out.println("searchDate = "+searchDate[j]);
							// The break after saving means at most one row per movement, even if
							// searchDate repeats a date.
							if(bmmFile.get("cancelDate").compareTo(searchDate[j])==0){
								chk=true;
								if(apFile.get("status").compareTo("C")==0){
									System.out.println("NOVA status C = "+refuFile.get("status")+" tempNo:"+bmmFile.get("tempPolicyNo"));
									status=M.stou("ยกเลิกรับประกัน");
									statusDate=DateInfo.toAD(bmmFile.get("cancelDate"));
									saveDetail(bankCode);
									break;
								}else if(apFile.get("status").compareTo("A")==0||apFile.get("status").compareTo("B")==0||apFile.get("status").compareTo("Z")==0){
									status=M.stou("ปฏิเสธรับประกัน");
									statusDate=DateInfo.toAD(bmmFile.get("cancelDate"));
									saveDetail(bankCode);
									break;
								}else if(apFile.get("status").compareTo("O")==0){
									// For status O the refuse record decides: refuse status S, Q
									// or P gives the refusal text, any other value gives the
									// cancellation text.
									if(refuFile.get("status").trim().compareTo("S")==0||refuFile.get("status").trim().compareTo("Q")==0||refuFile.get("status").trim().compareTo("P")==0){									
										status=M.stou("ปฏิเสธรับประกัน");
										statusDate=DateInfo.toAD(bmmFile.get("cancelDate"));
										saveDetail(bankCode);
										break;
									}else{										
										System.out.println("NOVA status refuse = "+refuFile.get("status")+" tempNo:"+bmmFile.get("tempPolicyNo"));
										status=M.stou("ยกเลิกรับประกัน");
										statusDate=DateInfo.toAD(bmmFile.get("cancelDate"));
										saveDetail(bankCode);
										break;
									}								
								}
							}
						}
					}else if(!M.itis(nbFile.get("policyDate"),'0')&&!M.itis(nbFile.get("policyNo"),'0')){
						boolean chk=false;
						for(int j=0;j<searchDate.length;j++){
							System.out.println("searchDate = "+searchDate[j]);
							if(nbFile.get("policyDate").compareTo(searchDate[j])==0){
								chk=true;
								status=M.stou("อนุมัติออกกรมธรรม์");
								statusDate=DateInfo.toAD(nbFile.get("policyDate"));
								saveDetail(bankCode);
								break;
							}
						}
					}else{
						boolean LACK=false;	
						// LACK is set when totalPrem compares greater than totalPaid as strings;
						// it feeds the memo and premium branches below.
						if(apFile.get("totalPrem").compareTo(apFile.get("totalPaid"))>0){
							System.out.println("totalPrem"+apFile.get("totalPrem"));
							System.out.println("totalPaid"+apFile.get("totalPaid"));	
							System.out.println("____________________________________");	
							LACK=true;							
						}					
						//reset flag
						String statMEMO="";
						String statAM="";
						boolean AM=false;
						boolean PREM=false;
						boolean MEMO=false;
						boolean RECEIVE_DATE=false;
						XTempList jbFile=new SelectJobYYMMCunderwrite().selectByApplicationNo(nbFile.get("yymm"),nbFile.get("applicationNo"));
						// equalGreat positions at the first job at or after the application
						// number, and the loop stops once applicationNo changes, so only this
						// application's jobs are scanned.
						boolean jok=jbFile.equalGreat(nbFile.get("applicationNo"));							
						while(jok&&M.cmps(jbFile.get("applicationNo"),nbFile.get("applicationNo"))==0) {
							// For memo processes, statMEMO comes from sendDate when psReceiveDate
							// passes M.itis against '0', otherwise from psReceiveDate; the last
							// matching job sets statMEMO, but RECEIVE_DATE stays true once any job
							// set it.
							if(jbFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM)==0||jbFile.get("processNo").compareTo(ProcessID.INFORM)==0||jbFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY)==0){
								MEMO=true;		
								if(M.itis(jbFile.get("psReceiveDate"),'0')){
									RECEIVE_DATE=true;
									statMEMO=DateInfo.toAD(jbFile.get("sendDate"));
								}else{
									statMEMO=DateInfo.toAD(jbFile.get("psReceiveDate"));	
								}								
							}						
							if(jbFile.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE)==0){
								AM=true;
								statAM=DateInfo.toAD(jbFile.get("psReceiveDate"));
							}
							if(jbFile.get("processNo").compareTo(ProcessID.GET_PREMIUM)==0){
								PREM=true;
							}
							jok=jbFile.next();
						}
						// The order decides overlapping cases. With MEMO and RECEIVE_DATE true,
						// and AM, PREM and LACK also true, the first memo text wins before the
						// premium checks. With only AM and PREM true and LACK false, the
						// paid-under-review text dated sysDate is used.
						if(MEMO&&RECEIVE_DATE){
							if(AM&&PREM&&LACK){
								status=M.stou("Memo (ชำระเบี้ยขาด)");
								statusDate=statMEMO;
								saveDetail(bankCode);
							}else{
								status="Memo";
								statusDate=statMEMO;
								saveDetail(bankCode);
							}
						}else if(AM&&PREM&&!RECEIVE_DATE&&!LACK){	
							status=M.stou("ชำระเบี้ยแล้ว อยู่ระหว่างพิจารณา");
							statusDate=DateInfo.toAD(apFile.get("sysDate"));
							saveDetail(bankCode);
						}else if(AM&&PREM&&LACK){	
							status=M.stou("ชำระเบี้ยประกันภัยขาด");
							statusDate=DateInfo.toAD(apFile.get("sysDate"));
							saveDetail(bankCode);
						}else if(AM&&!PREM){	
							// The two submitApp tests are complements, so exactly one of them
							// saves a row when AM is set without PREM.
							if(M.itis(bmmFile.get("submitApp"),'0')){
								status=M.stou("อนุมัติคำขอเบื้องต้นรอเบี้ย");
								statusDate=statAM;
								saveDetail(bankCode);
							}else if(!M.itis(bmmFile.get("submitApp"),'0')){
								status=M.stou("อนุมัติคำขอรอเบี้ย");
								statusDate=statAM;
								saveDetail(bankCode);
							}
						}else if(MEMO&&!RECEIVE_DATE){
							status=M.stou("รับ Memo อยู่ระหว่างพิจารณา");
							statusDate=statMEMO;
							saveDetail(bankCode);							
						}else{
							// Fallback when no job flags apply; the date comes from the movement's
							// queueDate instead of a job.
							status=M.stou("อยู่ระหว่างพิจารณา");
							statusDate=DateInfo.toAD(bmmFile.get("queueDate"));
							saveDetail(bankCode);
						}
					}
				}
			}
			BMF_OK=bmmFile.next();					
		}
		return arrLtGetCase;
	}
	
	/**
	 * Fills the columns from several lookups. Each lookup that returns null leaves the default
	 * searchData set, and blank date fields are forced back to "00000000" at the end.
	 */
	public void getDetail(XTempList bmmFile,Record apFile,Record nbFile) throws Exception{		
		if(!M.itis(bmmFile.get("receiveDate"),'0')){
			receiveDate=DateInfo.toAD(bmmFile.get("receiveDate"));
		}else{
			receiveDate="00000000";
		}
		System.out.println("ReceiveDate = "+receiveDate);
		appType="Application";
		// A blank attachment marks the case as NB&ISSUW; any text there marks it HQ-UW.
		byUnw=(apFile.get("attachment").trim().length()==0?"NB&ISSUW":"HQ-UW");
		Record empFile=new CunderwriteCenter().getEmployeeRecordByEmployeeNo(user,apFile.get("underwriter"));
		if(empFile!=null){
			unwName=empFile.get("firstName");
		}
		if(!M.itis(apFile.get("policyDate"),'0')){
			submitAppDate=DateInfo.toAD(apFile.get("policyDate"));
		}
		// A first value from insureYear with 0 decimals; it is overwritten by the mortgage period
		// when appYMFile is found.
		insureTerm=M.multiply(apFile.get("insureYear"),"1",0);
		
		Record nbrFile=new CbranchCenter().getNbriderRecordByContract(user,nbFile.get("tempPolicyNo"),M.stou("ชว  "));
		if(nbrFile!=null){
			sumAssure=M.multiply(nbrFile.get("sum"),"1",2);
		}		
		Record disFile=new CunderwriteCenter().getDistributorRecordBySalesID(user,nbFile.get("salesID"));
		if(disFile!=null){
			// Takes employeeID from its fourth character on and passes it through M.setlen with 8;
			// an ID shorter than three characters throws here.
			sellerCode=M.setlen(disFile.get("employeeID").substring(3),8);
			sellerName=disFile.get("firstName")+" "+disFile.get("lastName");
		}
		Record insFile=new CbranchCenter().getNbinsuredRecordByTempPolicyNo(user,nbFile.get("tempPolicyNo"));
		if(insFile!=null){
			firstName=Prename.getAbb(insFile.get("preName"))+insFile.get("firstName");
			lastName=insFile.get("lastName");
			if(!M.itis(insFile.get("birthDate"),'0')){
				birthDate=DateInfo.toAD(insFile.get("birthDate").trim());
			}			
			if(insFile.get("sex").compareTo("M")==0){
				gender="MALE";
			}else if(insFile.get("sex").compareTo("F")==0){
				gender="FEMALE";
			}
			age=insFile.get("age");
			idNo=insFile.get("idNo");
		}
		String month=nbFile.get("yymm");
		planCode=nbFile.get("planCode");
		TLPlan planN=PlanSpec.getPlan(planCode);
		productName=planN.name();
		tempPolicyNo=nbFile.get("tempPolicyNo");
		if(!M.itis(nbFile.get("policyNo"),'0')){			
			policyNo=nbFile.get("policyNo");
		}		
		if(!M.itis(nbFile.get("effectiveDate"),'0')){	
			effectiveDate=DateInfo.toAD(nbFile.get("effectiveDate"));
		}
		totalPrem=M.multiply(nbFile.get("totalPremium"),"1",2);
		// Round-tripping through int drops leading zeros, so "012" becomes "12"; a non-numeric
		// firstPay throws NumberFormatException.
		String firstPay=Integer.toString(Integer.parseInt(nbFile.get("firstPay")));
		// For mode "1", ANP equals totalPrem. Otherwise totalPremium is divided by firstPay (0
		// decimals) and multiplied by 12 (2 decimals); for example, totalPremium 1000 with
		// firstPay "1" gives 1000 × 12 = 12000.00.
		if(nbFile.get("mode").compareTo("1")==0){
			anp=totalPrem;
			System.out.println("ANP_1:"+nbFile.get("mode")+"|"+totalPrem+"|"+firstPay);
		}else{
			anp=M.multiply(M.divide(nbFile.get("totalPremium"),firstPay,0),"12",2);
			System.out.println("ANP_2:"+nbFile.get("mode")+"|"+totalPrem+"|"+firstPay);
		}
		YesconfirmBean yesConFile=new AdcCenter().getYesconfirmByTempPolicyNo(user,tempPolicyNo);
		if(yesConFile!=null){
			subProduct=yesConFile.getSubProduct();
			accountNo=yesConFile.getAccountNo();
			leadNo=yesConFile.getLeadNumber();
			voiceId=yesConFile.getVoiceId().trim();
			// The effective date must split into three parts on "/", and the parts are reversed,
			// so dd/mm/yyyy becomes yyyymmdd.
			String[]saleDateArr=yesConFile.getEffectiveDate().split("/");
			saleDate=saleDateArr[2]+saleDateArr[1]+saleDateArr[0];
		}
		AppYYYYMMBean appYMFile=null;
		// yymm "7777" uses the fixed key "777777"; any other yymm is prefixed with "25". In both
		// cases the application number is prefixed with "000".
		if(month.compareTo("7777")==0){
			appYMFile=new MortgageData().getAppYYYYMMByAppNo(user,"777777",planCode,"000"+nbFile.get("applicationNo"));
		}else{
			appYMFile=new MortgageData().getAppYYYYMMByAppNo(user,"25"+nbFile.get("yymm"),planCode,"000"+nbFile.get("applicationNo"));			
		}
		System.out.println("appYYYYMM@mortgage="+planCode+"000"+nbFile.get("applicationNo"));		
		if(appYMFile!=null){
			insureTerm=M.multiply(appYMFile.getPeriod(),"1",0);
			loanTerm=M.multiply(appYMFile.getLoan_term(),"1",0);
			if(!M.itis(appYMFile.getReqDate(),'0')){
				reqDate=DateInfo.toAD(appYMFile.getReqDate());
			}
		}
		PolicyissueBean poissueFile=new AdcCenter().getPolicyissueByPolicyNo(user,nbFile.get("policyNo"));
		if(poissueFile!=null){
			if(!M.itis(poissueFile.getIssueDate(),'0')){
				issueDate=DateInfo.toAD(poissueFile.getIssueDate());
			}
		}
		// Only phoneType M numbers are kept, each followed by ", ", which genTelNumber relies on
		// when trimming the tail.
		XTempList telFile=new SelectNbtelephoneCbranch().selectBySequence(nbFile.get("tempPolicyNo"),"I","1");
		boolean ok=telFile.first();
		while(ok){
			if(telFile.get("phoneType").compareTo("M")==0){
				tel+=telFile.get("phoneNo")+", ";	
			}
			ok=telFile.next();
		}
		if(tel.length()!=0){
			tel=genTelNumber(tel);
		}
		// Blank values, for example from a lookup field that was empty, are normalised back to the
		// "00000000" date placeholder.
		if(birthDate.trim().length()==0)birthDate="00000000";
		if(effectiveDate.trim().length()==0)effectiveDate="00000000";
		if(reqDate.trim().length()==0)reqDate="00000000";
		if(receiveDate.trim().length()==0)receiveDate="00000000";
		if(submitAppDate.trim().length()==0)submitAppDate="00000000";
		if(issueDate.trim().length()==0)issueDate="00000000";
		
	}
	
	/**
	 * Each call adds a new 36-element array read at call time, so later field changes do not alter
	 * saved rows; callers depend on this column order, so reordering shifts every later column.
	 */
	public void saveDetail(String bankCode)  throws Exception{
		
		arrLtGetCase.add(new String[]{
			dataDate,planCode,productName,subProduct,accountNo,saleDate,leadNo,voiceId,firstName.trim(),lastName.trim(),birthDate,gender,
			age,idNo,iaSp,totalPrem,sumAssure,insureTerm,loanTerm,tempPolicyNo,policyNo,effectiveDate,status,statusDate,reqDate,receiveDate,submitAppDate,
			issueDate,sellerCode,sellerName,acceptPolicyBy,byUnw,unwName,appType,tel,anp
		});
		System.out.println("MAIN|"+ 
			dataDate+"|"+planCode+"|"+productName+"|"+subProduct+"|"+accountNo+saleDate+"|"+ 
			leadNo+"|"+voiceId+"||"+firstName.trim()+"|"+lastName.trim()+"|"+birthDate+"|"+gender+"|"+age+"|"+idNo+"|"+
			iaSp+"|"+totalPrem+"|"+sumAssure+"|"+insureTerm+"||"+loanTerm+"|"+tempPolicyNo+"|"+policyNo+"|"+effectiveDate+"|"+
			status+"|"+statusDate+"|"+reqDate+"|"+receiveDate+"|"+submitAppDate+"|"+issueDate+"|"+
			sellerCode+"|"+sellerName+"|"+acceptPolicyBy+"|"+byUnw+"|"+unwName+"|"+appType+"|"+tel+"|"+anp);
	}
		
	//gen tel
	public String genTelNumber(String tel)throws Exception{
		
		// Drops the trailing space left by getDetail. split then discards the empty piece after
		// the final comma, so "111, 222, 111, " becomes ["111", " 222", " 111"].
		tel=tel.substring(0,tel.length()-1);
		String[]arTel=tel.split(",");
		// The first entry is kept as is and up to two further distinct numbers fill the empty
		// slots, with duplicates found by trimmed comparison. A fourth distinct number finds no
		// free slot and is dropped, so the example above yields ["111", " 222", ""].
		String res[]={arTel[0],"",""};
		for(int i=1;i<arTel.length;i++){
			for(int j=0;j<res.length;j++){	
				if(res[j].length()==0){							
					res[j]=arTel[i];
					break;
				}else{
					if(arTel[i].trim().compareTo(res[j].trim())==0){
						break;
					}
				}
			}
		}
		// Rejoins with commas while keeping each entry's leading space, so the example returns
		// "111, 222".
		if(res[1].length()!=0&&res[2].length()!=0){
			res[1]=","+res[1];
			res[2]=","+res[2];
		}else if(res[1].length()!=0&&res[2].length()==0){
			res[1]=","+res[1];
			res[2]="";
		}
		return (res[0]+res[1]+res[2]);
	}
	
}
