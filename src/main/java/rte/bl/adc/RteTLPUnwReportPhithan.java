/*
 * Builds a report of bank loan-insurance cases for one bank code as a list of 34-column string
 * rows. searchData first adds one row for each approve-loan record at status "N". It then walks
 * the bank movement records, resolves each one to its application and fills the shared instance
 * fields through getDetail. Next it picks a status, and saveDetail copies the fields into a row.
 * All these steps read and write the same fields, so each record begins by resetting them to
 * defaults.
 */
package rte.bl.adc;

import java.util.ArrayList;

import layout.bean.adc.ApproveloanaddressBean;
import layout.bean.adc.ApproveloanlogBean;
import layout.bean.adc.PolicyissueBean;
import layout.bean.cunderwrite.RefuseBean;
import layout.bean.mortgage.AppYYYYMMBean;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectNbtelephoneCbranch;

import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;

public class RteTLPUnwReportPhithan {
	UserInfo user = UserInfo.getInstance();
	/**
	 * Result list that searchData returns. Each element is one row whose columns follow the order
	 * in saveDetail. The list is never cleared, so repeated calls on one instance append to
	 * earlier results.
	 */
	ArrayList<String[]> arrLtGetCase = new ArrayList<String[]>();
	/**
	 * Report date, set once per searchData call from searchDate[0] and written into every row of
	 * that call.
	 */
	String dataDate;
	String planCode;
	String proTypeCode;
	String firstName;
	String lastName;
	String birthDate;
	String gender;
	String age;
	String idNo;
	String creditNo;
	String ia;
	String iaSp;
	String totalPrem;
	String sumAssure;
	String insureTime;
	String loanTime;
	String tempPolicyNo;
	String policyNo;
	String effectiveDate;
	String status;
	String statusDate;
	String reqDate;
	String receiveDate;
	String submitAppDate;
	String issueDate;
	String loanApproveDate;
	String sellerBranch;
	String sellerCode;
	String sellerName;
	String acceptPolicyBy;
	String byUnw;
	String unwName;
	String appType;
	String tel;
	
	/**
	 * A cancel or issue date matches only when it equals one searchDate entry exactly as a string.
	 * searchDate must have at least one element because element 0 sets dataDate.
	 */
	public ArrayList<String[]> searchData(String[] searchDate, String bankCode) throws Exception{
		System.out.println("BankCode = _________________________________"+bankCode);
		dataDate = DateInfo.toAD(searchDate[0]);
			XTempList loanFile = new SelectApproveloanAdc().selectByStatus(bankCode, "N");
			for(boolean ok2=loanFile.first();ok2;ok2=loanFile.next()){
				// Reset every field before each record. The fields outlive the loop body, so
				// without this a value found for an earlier record would appear in the row of a
				// record that lacks it.
				planCode="";
				proTypeCode="PPC";
				firstName="";
				lastName="";
				birthDate="00000000";
				gender="";
				age="";
				idNo="";
				creditNo="";
				ia="0.00";
				iaSp="0.00";
				totalPrem="0.00";
				sumAssure="0.00";
				insureTime="00";
				loanTime="00";
				tempPolicyNo="00000000";
				policyNo="00000000";
				effectiveDate="00000000";
				status="";
				statusDate="00000000";
				reqDate="00000000";
				receiveDate="00000000";
				submitAppDate="00000000";
				issueDate="00000000";
				loanApproveDate="00000000";
				sellerBranch="";
				sellerCode="";
				sellerName="";
				acceptPolicyBy="Mail";
				byUnw="";
				unwName="";
				appType="";
				tel="";
				
				// get data
				planCode = loanFile.get("planCode");
				firstName = loanFile.get("firstName");
				lastName = loanFile.get("lastName");
				// Only the birth date conversion depends on this check; the indented lines that
				// follow run for every record.
				if(!M.itis(loanFile.get("birthDate"), '0'))
					birthDate = DateInfo.toAD(loanFile.get("birthDate"));
					// Any sex code other than "M", including a blank one, is reported as FEMALE.
					gender = (loanFile.get("sex").compareTo("M")==0)? "MALE":"FEMALE";
					age = loanFile.get("age");
					// The passport number is used as the ID when idNo is blank after trimming.
					if(loanFile.get("idNo").trim().length()!=0)
						idNo = loanFile.get("idNo");
					else
						idNo = (loanFile.get("passportNo"));
					totalPrem = M.multiply(loanFile.get("premium"), "1", 2);
					sumAssure = M.multiply(loanFile.get("sum"), "1", 2);
					creditNo = loanFile.get("loanContractNo");
					ia = M.multiply(loanFile.get("net"), "1", 2);
					iaSp = M.multiply(loanFile.get("totalSaAmount"), "1", 2);
					insureTime = M.multiply(loanFile.get("insuranceTerm"), "12", 0);
					loanTime = M.multiply(loanFile.get("loanTerm"), "1", 0);
					if(!M.itis(loanFile.get("insEffDate"), '0'))
					effectiveDate = DateInfo.toAD(loanFile.get("insEffDate"));
					// Every approve-loan record gets the same awaiting-application/premium status
					// text. statusDate comes from the log found by lotID and keeps its placeholder
					// when there is none.
					status = M.stou("รอคำขอ/รอเบี้ย");
					ApproveloanlogBean loanlogFile = new AdcCenter().getApproveloanlog(user, bankCode, loanFile.get("lotID"));
					if(loanlogFile!=null)
						statusDate = DateInfo.toAD(loanlogFile.getSysDate());
					if(!M.itis(loanFile.get("notifyDate"), '0'))
						loanApproveDate = DateInfo.toAD(loanFile.get("notifyDate"));
					sellerBranch = M.setlen(loanFile.get("branchCode").trim(), 5);
					sellerCode = loanFile.get("salesCode").trim();
					sellerName = loanFile.get("salesName").trim();
					
					ApproveloanaddressBean loanAddFile = new AdcCenter().getApproveloanaddressByLoanID(user, BankAssure.PPC, loanFile.get("loanID"));
					if(loanAddFile!=null){
						tel=loanAddFile.getMobilePhone();
					}
					
					// A blank date after conversion is set back to the eight-zero placeholder, so
					// no date column is left blank.
					if(birthDate.trim().length()==0){
						birthDate = "00000000";
					}
					if(effectiveDate.trim().length()==0){
						effectiveDate = "00000000";
					}
					if(loanApproveDate.trim().length()==0){
						loanApproveDate = "00000000";
					}
					
					// put in arraylist
					arrLtGetCase.add(new String[]{dataDate, planCode, proTypeCode, firstName.trim(), lastName.trim(),
							birthDate, gender, age, idNo,
							creditNo, ia, iaSp, totalPrem, sumAssure, insureTime,
							loanTime, tempPolicyNo, policyNo, effectiveDate, status,
							statusDate, reqDate, receiveDate, submitAppDate, issueDate,
							loanApproveDate, sellerBranch, sellerCode, sellerName, acceptPolicyBy,
							byUnw, unwName, appType, tel});
					
			}

		// เช็คในadc_bankmovement
		XTempList bmmFile = new SelectBankmovementAdc().selectByBankCode(bankCode);
		// walks every record for the bank code, whatever its issueDate holds
		for(boolean ok2=bmmFile.first();ok2;ok2=bmmFile.next()){
			System.out.println("get data = "+bmmFile.get("tempPolicyNo"));
			planCode="";
			proTypeCode="PPC";
			firstName="";
			lastName="";
			birthDate="00000000";
			gender="";
			age="";
			idNo="";
			creditNo="";
			ia="0.00";
			iaSp="0.00";
			totalPrem="0.00";
			sumAssure="0.00";
			insureTime="00";
			loanTime="00";
			tempPolicyNo="00000000";
			policyNo="00000000";
			effectiveDate="00000000";
			status="";
			statusDate="00000000";
			reqDate="00000000";
			receiveDate="00000000";
			submitAppDate="00000000";
			issueDate="00000000";
			loanApproveDate="00000000";
			sellerBranch="";
			sellerCode="";
			sellerName="";
			acceptPolicyBy="Mail";
			byUnw="";
			unwName="";
			appType="";
			tel="";
			
			// get data
			System.out.println("tempPolicyNo : "+bmmFile.get("tempPolicyNo"));
			Record nbFile = new CbranchCenter().getNbapplicationRecordByTempPolicyNo(user, bmmFile.get("tempPolicyNo"));

			// A movement record yields a row only when its temp policy number resolves to a branch
			// application and that application resolves through yymm. A record that fails either
			// lookup adds nothing.
			if(nbFile!=null){
				Record apFile = new CunderwriteCenter().getApplnYYMMRecordByApplicationNo(user, nbFile.get("yymm"), nbFile.get("applicationNo"));
				if(apFile!=null){
					// getDetail must run before the status is chosen. It fills every column except
					// status and statusDate, which the branches below set just before saveDetail.
					getDetail(bmmFile, apFile, nbFile);
					// ถอน ปฏิเสธ/ออกกรมธรรม์/ MEMO
					if(!M.itis(bmmFile.get("cancelDate"), '0')){
						RefuseBean refuFile = new CunderwriteCenter().getRefuseByReferenceNo(user, nbFile.get("applicationNo"));
						boolean chk=false; // อยู่ในช่วงวันที่ต้องการ
						for(int j=0;j<searchDate.length;j++){ //วน หัวข้อที่ต้องการ
							System.out.println("searchDate = "+searchDate[j]);
							// A row is added only when the cancel date equals a search date, and
							// break stops a second row for the same record. An application status
							// other than C, A, B, Z or O adds no row even when the dates match.
							if(bmmFile.get("cancelDate").compareTo(searchDate[j])==0){
								chk=true;
								if(apFile.get("status").compareTo("C")==0){ // ยกเลิก
									System.out.println("MACK status C = "+(refuFile!=null? refuFile.getStatus() : "")+" tempNo:"+bmmFile.get("tempPolicyNo"));
									status = M.stou("ยกเลิกรับประกัน");
									statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
									saveDetail(bankCode);
									break;
								}else if(apFile.get("status").compareTo("A")==0 ||
										 apFile.get("status").compareTo("B")==0 ||
										 apFile.get("status").compareTo("Z")==0){ // ปฏิเสธรับประกัน
									status = M.stou("ปฏิเสธรับประกัน");
									statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
									saveDetail(bankCode);
									break;
								}else if(apFile.get("status").compareTo("O")==0){
									// For status O, a refuse status of S, Q or P gives the refusal
									// text; any other refuse status, or none, gives the cancellation text.
									if(refuFile==null ||
									   refuFile.getStatus().trim().compareTo("S")!=0 &&
									   refuFile.getStatus().trim().compareTo("Q")!=0 &&
									   refuFile.getStatus().trim().compareTo("P")!=0){ // ยกเลิก
										System.out.println("MACK status refuse = "+(refuFile!=null? refuFile.getStatus() : "")+" tempNo:"+bmmFile.get("tempPolicyNo"));
										status = M.stou("ยกเลิกรับประกัน");
										statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
										saveDetail(bankCode);
										break;
									}else{ // ปฏิเสธรับประกัน
										status = M.stou("ปฏิเสธรับประกัน");
										statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
										saveDetail(bankCode);
										break;
									}
								}
							}else{
								if(!chk){ //ถ้าวันที่ที่ค้นหาไม่อยู่ภายใต้วันที่ที่ต้องการ
									int length = searchDate.length;
								}
							}
						}
						
					}else if(!M.itis(bmmFile.get("issueDate"), '0') && // ออกกรมธรรม์
							 !M.itis(nbFile.get("policyNo"), '0')){
						// This branch needs both an issue date on the movement record and a policy
						// number on the application. A row is added only when the issue date
						// equals a search date.
						boolean chk=false;
						for(int j=0;j<searchDate.length;j++){
							System.out.println("searchDate = "+searchDate[j]);
							if(bmmFile.get("issueDate").compareTo(searchDate[j])==0){
								status = M.stou("อนุมัติออกกรมธรรม์");
								statusDate = DateInfo.toAD(bmmFile.get("issueDate"));
								chk=true;
								saveDetail(bankCode);
								break;
							}else{
								if(!chk){
									int length = searchDate.length;
								}
							}
						}
					}else{ // MEMO
						// LACK marks premium still owed: it is set when totalPrem compares greater
						// than totalPaid as strings.
						boolean LACK = false;
						if(apFile.get("totalPrem").compareTo(apFile.get("totalPaid"))>0){ // ค่าเบี้ยไม่พอ
							System.out.println("totalPrem" +apFile.get("totalPrem"));
							System.out.println("totalPaid" +apFile.get("totalPaid"));
							System.out.println("____________________________________");
							LACK = true;
						}
						String statMEMO="";
						String statAM="";
						boolean AM = false;
						boolean PREM = false;
						boolean MEMO = false;
						boolean RECEIVE_DATE = false;
						
						// Each memo-type job overwrites statMEMO, so the last one listed sets its
						// date. RECEIVE_DATE, once set by any unreceived memo, stays true. AM
						// takes the receive date of the last primary-approval job.
						XTempList jbFile = new SelectJobYYMMCunderwrite().selectByApplicationNo(nbFile.get("yymm"), nbFile.get("applicationNo"));
						for(boolean jb=jbFile.first();jb;jb=jbFile.next()){
							if(jbFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM)==0 ||
							   jbFile.get("processNo").compareTo(ProcessID.INFORM)==0 ||
							   jbFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY)==0){ // MEMO
								MEMO = true;
								if(M.itis(jbFile.get("psReceiveDate"), '0')){// ไม่มีวันที่รับ memo
									RECEIVE_DATE = true; // ยังไม่ได้รับ memo
									statMEMO = DateInfo.toAD(jbFile.get("sendDate"));
								}else{
									statMEMO = DateInfo.toAD(jbFile.get("psReceiveDate"));
								}
							}
							if(jbFile.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE)==0){ // AM
								AM = true;
								statAM = DateInfo.toAD(jbFile.get("psReceiveDate"));
							}
							if(jbFile.get("processNo").compareTo(ProcessID.GET_PREMIUM)==0){ // ค่าเบี้ย
								PREM = true;
							}
						}
						
						// The memo branch always adds exactly one row, with no search-date filter.
						// The order of tests matters: a received memo together with AM, PREM and
						// no LACK matches the paid-under-consideration branch first, so the
						// received-memo status is not reached in that case.
						if(MEMO && RECEIVE_DATE){ // MEMO และ ยังไม่ได้รับวันที่
							if(AM && PREM && LACK){ // AM แล้ว ค่าเบี้ยพอ แต่มี lack
								status = M.stou("Memo (ชำระเบี้ยขาด)");
								statusDate = statMEMO;
								saveDetail(bankCode);
							}else{
								status = "Memo";
								statusDate = statMEMO;
								saveDetail(bankCode);
							}
						}else if(AM && PREM && !RECEIVE_DATE && !LACK){ // AM แล้ว เบี้ยพอ
							status = M.stou("ชำระเบี้ยแล้ว อยู่ระหว่างพิจารณา");
							statusDate = DateInfo.toAD(apFile.get("sysDate"));
							saveDetail(bankCode);
						}else if(AM && PREM && LACK){ // AM แล้ว และยัง lack
							status = M.stou("ชำระเบี้ยประกันภัยขาด");
							statusDate = DateInfo.toAD(apFile.get("sysDate"));
							saveDetail(bankCode);
						}else if(AM && !PREM){ // AM แล้ว ยังไม่ครบเบี้ย
							if(M.itis(bmmFile.get("submitApp"), '0')){
								status = M.stou("อนุมัติคำขอเบื้องต้นรอเบี้ย");
								statusDate = statAM;
								saveDetail(bankCode);
							}else if(!M.itis(bmmFile.get("submitApp"), '0')){
								status = M.stou("อนุมัติคำขอรอเบี้ย");
								statusDate = statAM;
								saveDetail(bankCode);
							}
						}else if(MEMO && !RECEIVE_DATE){ // รับ MEMO แล้ว
							status = M.stou("รับ Memo อยู่ระหว่างพิจารณา");
							statusDate = statMEMO;
							saveDetail(bankCode);
						}else{
							status = M.stou("อยู่ระหว่างพิจารณา");
							// When no other case applies, the status date is the movement record's
							// queue date.
							statusDate = DateInfo.toAD(bmmFile.get("queueDate"));
							saveDetail(bankCode);
						}
					}
				}
			}
		}
		
		// Returns the instance list itself, so the caller also sees rows that later calls append.
		return arrLtGetCase;
	}
	
	/**
	 * Fills the shared fields from the movement record, the application and related lookups. A
	 * lookup that finds nothing leaves in place the defaults set by searchData. Later steps
	 * override earlier ones: the rider sum replaces sumAssure, and a non-"000" appdetail loanMonth
	 * replaces loanTime.
	 */
	public void getDetail(XTempList bmmFile, Record apFile, Record nbFile) throws Exception{
		// get approve date, policyDate, uw, receivedate, apptype 
		if(!M.itis(bmmFile.get("receiveDate"), '0'))
			receiveDate = DateInfo.toAD(bmmFile.get("receiveDate"));
		else
			receiveDate = "00000000";
		System.out.println("ReceiveDate = " +receiveDate);
		// appType is Application when submitApp is set, Fax when only faxApp is set, and False
		// otherwise.
		if(!M.itis(bmmFile.get("submitApp"), '0'))
			appType = "Application";
		else if(M.itis(bmmFile.get("submitApp"), '0') && !M.itis(bmmFile.get("faxApp"), '0'))
			appType = "Fax";
		else
			appType = "False";
		System.out.println("AppType = " +appType);
		// มีการส่ง Attachment to HQ&UW/NB&Issue UW
		
		byUnw = (apFile.get("attachment").trim().length()==0)? "NB&ISSUW" : "HQ-UW";
		
		Record empFile = new CunderwriteCenter().getEmployeeRecordByEmployeeNo(user, apFile.get("underwriter"));
		if(empFile != null)
			unwName = empFile.get("firstName");
		
		if(!M.itis(apFile.get("policyDate"), '0'))
			submitAppDate = DateInfo.toAD(apFile.get("policyDate"));
		
		Record nbrFile = new CbranchCenter().getNbriderRecordByContract(user, nbFile.get("tempPolicyNo"), M.stou("ชว  "));
		if(nbrFile!=null)
			sumAssure = M.multiply(nbrFile.get("sum"), "1", 2);
		
		Record disFile = new CunderwriteCenter().getDistributorRecordBySalesID(user, nbFile.get("salesID"));
		if(disFile!=null){
			// parentStrID must be at least nine characters and employeeID at least three, or
			// substring throws. Characters 4 to 8 of parentStrID become the branch.
			sellerBranch = disFile.get("parentStrID").substring(4, 9);
			sellerCode= M.setlen(disFile.get("employeeID").substring(3), 8);
			sellerName = disFile.get("firstName")+" "+disFile.get("lastName");
		}
		
		Record insFile = new CbranchCenter().getNbinsuredRecordByTempPolicyNo(user, nbFile.get("tempPolicyNo"));
		if(insFile!=null){
			firstName = Prename.getAbb(insFile.get("preName"))+insFile.get("firstName");
			lastName = insFile.get("lastName");
			if(!M.itis(insFile.get("birthDate"), '0'))
				birthDate = DateInfo.toAD(insFile.get("birthDate").trim());
			// A sex code other than M or F leaves gender blank, as reset by searchData.
			if(insFile.get("sex").compareTo("M")==0)
				gender = "MALE";
			else if(insFile.get("sex").compareTo("F")==0)
				gender = "FEMALE";
			age = insFile.get("age");
			idNo = insFile.get("idNo");
		}
		
		String month = nbFile.get("yymm");
		planCode = nbFile.get("planCode");
		tempPolicyNo = nbFile.get("tempPolicyNo");
		if(!M.itis(nbFile.get("policyNo"), '0'))
			policyNo = nbFile.get("policyNo");
		if(!M.itis(nbFile.get("effectiveDate"), '0'))
			effectiveDate = DateInfo.toAD(nbFile.get("effectiveDate"));
		totalPrem = M.multiply(nbFile.get("totalPremium"), "1", 2);

		AppYYYYMMBean appYMFile;
		// A month of "7777" uses the fixed period key "777777"; any other month is prefixed with
		// "25", so yymm 6501 gives 256501. In both cases the application number is padded with
		// three leading zeros.
		if(month.compareTo("7777")==0){
			appYMFile = new MortgageData().getAppYYYYMMByAppNo(user, "777777", planCode, "000"+nbFile.get("applicationNo"));
		}else{
			appYMFile = new MortgageData().getAppYYYYMMByAppNo(user, "25"+nbFile.get("yymm"), planCode, "000"+nbFile.get("applicationNo"));
		}
		System.out.println("appYYYYMM@mortgage="+planCode+"000"+nbFile.get("applicationNo"));
		if(appYMFile!=null){
			// Term and amount fields from the mortgage application replace the defaults. loanTime
			// may still be replaced below by the appdetail month count.
			insureTime = M.multiply(appYMFile.getPeriod(), "12", 0);
			loanTime = M.multiply(appYMFile.getLoan_term(), "12", 0);
			ia = M.multiply(appYMFile.getLoanAmount(), "1", 2);
			if(ia.trim().length()!=0){
				iaSp = M.multiply(M.addnum(appYMFile.getLoanAmount(), nbFile.get("totalPremium")), "1", 2);
			}
			if(!M.itis(appYMFile.getReqDate(), '0'))
				reqDate = DateInfo.toAD(appYMFile.getReqDate());
			if(!M.itis(appYMFile.getLoanApproveDate(), '0'))
				loanApproveDate = DateInfo.toAD(appYMFile.getLoanApproveDate());
		}
		System.out.println("appdetail="+"777777"+planCode+"000"+nbFile.get("applicationNo")+idNo);
		System.out.println("appdetail="+"25"+nbFile.get("yymm")+planCode+"000"+nbFile.get("applicationNo")+idNo);
		// The appdetail lookup tries the "777777" period first and falls back to "25"+yymm
		// whatever the month above was. The idNo taken from the insured record is part of the key.
		Record adtFile = new MortgageData().getAppdetailRecordByIdNo(user, "777777", planCode, "000"+nbFile.get("applicationNo"), idNo);
		if(adtFile!=null){
			creditNo = adtFile.get("loanAcc1");
			// A loanMonth of "000" keeps the loan term taken from the mortgage application.
			if(adtFile.get("loanMonth").compareTo("000")!=0)
				loanTime = M.multiply(adtFile.get("loanMonth"), "1", 0);
		}else{
			adtFile = new MortgageData().getAppdetailRecordByIdNo(user, "25"+nbFile.get("yymm"), planCode, "000"+nbFile.get("applicationNo"), idNo);
			if(adtFile!=null){
				creditNo = adtFile.get("loanAcc1");
				if(adtFile.get("loanMonth").compareTo("000")!=0)
					loanTime = M.multiply(adtFile.get("loanMonth"), "1", 0);
			}
		}
		
		// The issue date comes from the policy-issue record and stays a placeholder when that
		// record is missing or its date is unset.
		PolicyissueBean poissueFile = new AdcCenter().getPolicyissueByPolicyNo(user, nbFile.get("policyNo"));
		if(poissueFile!=null && !M.itis(poissueFile.getIssueDate(), '0'))
			issueDate = DateInfo.toAD(poissueFile.getIssueDate());
		
		// ดึงเบอร์ มือถือของ ลูกค้า
		XTempList telFile = new SelectNbtelephoneCbranch().selectBySequence(nbFile.get("tempPolicyNo"), "I", "1");
		// Each mobile number is appended followed by ", ". tel was reset to blank by searchData,
		// so only this application's numbers are collected.
		for(boolean ok3=telFile.first();ok3;ok3=telFile.next()){
			if(telFile.get("phoneType").compareTo("M")==0)
				tel+=telFile.get("phoneNo")+", "; // ถ้าเป็นเลขมือถือ
		}
		// genTelNumber relies on the trailing separator this loop leaves.
		if(tel.length()!= 0)
			tel = genTelNumber(tel);
				
		// กรณีไม่มีข้อมูล ให้แทนค่าด้วย 00000000
		if(birthDate.trim().length()==0){
			birthDate = "00000000";
		}
		if(effectiveDate.trim().length()==0){
			effectiveDate = "00000000";
		}
		if(reqDate.trim().length()==0){
			reqDate = "00000000";
		}
		if(receiveDate.trim().length()==0){
			receiveDate = "00000000";
		}
		if(submitAppDate.trim().length()==0){
			submitAppDate = "00000000";
		}
		if(issueDate.trim().length()==0){
			issueDate = "00000000";
		}
		if(loanApproveDate.trim().length()==0){
			loanApproveDate = "00000000";
		}
	}
	
	/**
	 * Copies the current field values into a new row. The column order here must match the
	 * approve-loan loop because both feed one list. Names are trimmed; the other fields are used
	 * as they are. bankCode is not read.
	 */
	public void saveDetail(String bankCode) throws Exception{
		arrLtGetCase.add(new String[]{dataDate, planCode, proTypeCode, firstName.trim(), lastName.trim(),
								   birthDate, gender, age, idNo,
								   creditNo, ia, iaSp, totalPrem, sumAssure, insureTime,
								   loanTime, tempPolicyNo, policyNo, effectiveDate, status,
								   statusDate, reqDate, receiveDate, submitAppDate, issueDate,
								   loanApproveDate, sellerBranch, sellerCode, sellerName, acceptPolicyBy,
								   byUnw, unwName, appType, tel});
	}
	
	/**
	 * Reduces a list such as "0811, 0822, 0811, " to at most three distinct numbers. Dropping the
	 * last character removes the trailing space, and split then drops the empty piece after the
	 * final comma, giving "0811", " 0822" and " 0811". The third trims equal to the first and is
	 * skipped, so the result is "0811, 0822". A fourth distinct number is dropped.
	 */
	public String genTelNumber(String tel) throws Exception{
		tel = tel.substring(0, tel.length()-1); //ตัดตัวอักษรตัวสุดท้ายออก
		String[] arTel = tel.split(",");
		// The first number is kept without comparison; later ones are checked, trimmed, against
		// the slots already filled and go into the first empty slot.
		String [] res = new String[]{arTel[0], "", ""};
		for(int i=1;i<arTel.length;i++){
			for(int j=0;j<res.length;j++){
				if(res[j].length()==0){
					res[j] = arTel[i];
					break;
				}
				if(arTel[i].trim().compareTo(res[j].trim())==0)
					break;
			}
		}
		// Each filled later slot gets a leading comma. The space each later number kept from the
		// ", " separator stays in place.
		if(res[1].length()!=0 && res[2].length()!=0){
			res[1] = ","+res[1];
			res[2] = ","+res[2];
		}else if(res[1].length()!=0 && res[2].length()==0){
			res[1] = ","+res[1];
			res[2] = "";
		}
		return res[0] + res[1] + res[2];
	}
}
