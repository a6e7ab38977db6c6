/*
 * Builds an underwriting status report as rows of 29 strings, from two sources: direct-marketing
 * load records that carry no temp policy number, and bank movement records for the ISUZU bank
 * code. searchData walks both sources. For each case it resets the shared instance fields, fills
 * them, and appends a snapshot to arrLtGetCase. In the bank flow, getDetail first fills the fields
 * from the joined application records, then a status is chosen, then saveDetail stores the row.
 * The fields act as one scratch record, so the reset in searchData must come before getDetail and
 * saveDetail for each case.
 */
package rte.bl.adc;

import insure.PlanSpec;
import insure.TLPlan;

import java.util.ArrayList;

import layout.bean.adc.PolicyissueBean;
import layout.bean.adc.YesfilelogBean;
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
import rte.bl.underwrite.datarequest.internal.SelectDmapplicationloadAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;

import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.support.StatusInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;

public class RteTLPUnwReportIsuzu{
	/**
	 * Singleton user context, passed to every AdcCenter, CbranchCenter, CunderwriteCenter and
	 * MortgageData lookup.
	 */
	private UserInfo user = UserInfo.getInstance();
	/**
	 * Result rows collect here and are never cleared, so a second searchData call on the same
	 * instance returns the earlier rows as well.
	 */
	ArrayList<String[]> arrLtGetCase = new ArrayList<String[]>(); 
	
	/**
	 * These fields hold the row being built. Both add sites write them in this same order, so a
	 * new column must be added at both places at the same position.
	 */
	String dataDate ;		//วันที่ข้อมูล
	String planCode ;			//รหัสผลิตภัณฑ์
	String firstName ;		//ชื่อ
	String lastName ;			//นามสกุล
	String birthDate ;		//วันเกิด
	String gender ;			//เพศ
	String age ;			//อายุ
	String idNo ;			//เลขบัตร
	String totalPrem ;		//เบี้ยรวม
	String sumAssure ;		//ทุน
	String insureTerm ;		//ระยะเวลาความคุ้มครอง
	String paymentTerm ;		//ระยะเวลาชำระเบี้ย
	String mode ;			//รายงวด
	String tempPolicyNo ;	//เลขที่ใบคำขอ
	String policyNo ;		//เลขที่กรมธรรม์
	String effectiveDate ;	//วันที่มีผล
	String status ;			//สถานะการพิจารณา
	String statusDate ;		//สถานพร้อมวันที่
	String reqDate ;		//วันที่ได้รับใบคำขอ
	String receiveDate ;	//วันที่ได้รับข้อมูลของ UW
	String submitAppDate ;	//วันที่ส่งเอกสารไปที่ UW
	String issueDate ;		//วันที่ออกกรมธรรม์
	String sellerBranch ;	//สาขาของคนขาย
	String sellerCode ;		//รหัสคนขาย
	String sellerName ;		//ชื่อคนขาย
	String acceptPolicyBy ;	//อนุมัติกรมธรรม์โดย ระบบ หรือ Mail
	String byUnw ;			//ดำเนินการโดย NB หรือ HQ-UW
	String unwName ;		//ชื่อผู้พิจารณา
	String appType ;		//ประเภทกรมธรรม์ Existing ใบคำขอเห็นได้ แต่กรมธรรม์ยังไม่ออก กับ Application ใบคำขอเห็นได้ และกรมธรรม์ออกแล้ว
	

	// Search Data
	public ArrayList<String[]> searchData(String[] searchDate) throws Exception{
		// Only the first search date is used as the data-date column; every entry in searchDate is
		// matched against cancel and issue dates later. An empty array throws here.
		dataDate = DateInfo.toAD(searchDate[0]);
		// dmapplicationload
		XTempList dmAppFile = new SelectDmapplicationloadAdc().selectAll();
		for(boolean ok=dmAppFile.first();ok;ok=dmAppFile.next()){
			// Only load records with a blank tempPolicyNo become DM rows. Records that have a temp
			// number are left to the bank-movement loop.
			if(dmAppFile.get("tempPolicyNo").trim().length()==0){
				planCode = "";			//รหัสผลิตภัณฑ์
				firstName = "";			//ชื่อ
				lastName = "";			//นามสกุล
				birthDate = "00000000";			//วันเกิด
				gender = "";			//เพศ
				age = "";				//อายุ
				idNo = "";				//เลขบัตร
				totalPrem = "0.00";			//เบี้ยรวม
				sumAssure = "0.00";			//ทุน
				insureTerm = "";		//ระยะเวลาความคุ้มครอง
				paymentTerm = "";		//ระยะเวลาชำระเบี้ย
				mode = "";				//รายงวด
				tempPolicyNo = "00000000";		//เลขที่ใบคำขอ
				policyNo = "00000000";			//เลขที่กรมธรรม์
				effectiveDate = "00000000";		//วันที่มีผล
				status = "";			//สถานะการพิจารณา
				statusDate = "00000000";		//สถานพร้อมวันที่
				reqDate = "00000000";			//วันที่ได้รับใบคำขอ
				receiveDate = "00000000";		//วันที่ได้รับข้อมูลของ UW
				submitAppDate = "00000000";		//วันที่ส่งเอกสารไปที่ UW
				issueDate = "00000000";			//วันที่ออกกรมธรรม์
				sellerBranch = "";		//สาขาของคนขาย
				sellerCode = "";		//รหัสคนขาย
				sellerName = "";		//ชื่อคนขาย
				acceptPolicyBy = "";	//อนุมัติกรมธรรม์โดย ระบบ หรือ Mail
				byUnw = "";				//ดำเนินการโดย NB หรือ HQ-UW
				unwName = "";			//ชื่อผู้พิจารณา
				appType = "";			//ประเภทกรมธรรม์ Existing ใบคำขอเห็นได้ แต่กรมธรรม์ยังไม่ออก กับ Application ใบคำขอเห็นได้ และกรมธรรม์ออกแล้ว
				
				// The defaults just set cover the columns this branch never touches, such as the
				// seller name, the approver and the application type, which stay blank.
				planCode = dmAppFile.get("planCode");
				// The plan spec supplies insureTerm and paymentTerm from the plan code, not from
				// the record.
				TLPlan planN = PlanSpec.getPlan(planCode);
				firstName = dmAppFile.get("firstName");
				lastName = dmAppFile.get("lastName");
				// A date made only of '0' characters counts as absent, and the "00000000" default
				// stays in place. The same M.itis test guards every date conversion below.
				if(!M.itis(dmAppFile.get("birthDate"), '0'))birthDate = DateInfo.toAD(dmAppFile.get("birthDate"));
				// Any sex code other than "M", including blank, is reported as FEMALE.
				gender = (dmAppFile.get("sex").compareTo("M")==0?"MALE":"FEMALE");
				age = dmAppFile.get("insuredAge");
				// A blank idNo keeps the empty default.
				if(dmAppFile.get("idNo").trim().length()!=0)idNo = dmAppFile.get("idNo");
				// Premium and sum are both passed through M.multiply with factor "1" and 2 as the
				// last argument, as the bank flow does for its amounts.
				totalPrem = M.multiply(dmAppFile.get("premium"),"1",2);
				sumAssure = M.multiply(dmAppFile.get("sum"),"1",2);			//ทุน
				insureTerm = planN.pEndowmentYear();							//ระยะเวลาความคุ้มครอง
				paymentTerm = planN.pPayYear();								//ระยะเวลาชำระเบี้ย
				mode = StatusInfo.modeStatus(dmAppFile.get("mode"));				//รายงวด
				// DM cases have no application number, so the "00000000" default is replaced by an
				// empty string for this column.
				tempPolicyNo = "";								//เลขที่ใบคำขอ
				policyNo = dmAppFile.get("policyNo");							//เลขที่กรมธรรม์
				if(!M.itis(dmAppFile.get("effectiveDate"), '0')){
					effectiveDate = DateInfo.toAD(dmAppFile.get("effectiveDate"));
				}else{
					effectiveDate = "00000000";
				}						//วันที่มีผล
				status = M.stou("รอคำขอ/รอเบี้ย");							//สถานะการพิจารณา
				// The status date comes from the yes-file log of the record's lot. When no log is
				// found, statusDate keeps "00000000".
				YesfilelogBean dmlogFile = new AdcCenter().getYesfilelogByLotID(user, dmAppFile.get("lotID"));
				if(dmlogFile!=null){
					statusDate = DateInfo.toAD(dmlogFile.getSysDate());
				}										//สถานพร้อมวันที่
				reqDate = "00000000";									//วันที่ได้รับใบคำขอ
				if(!M.itis(dmAppFile.get("receiveDate"), '0')){
					receiveDate = DateInfo.toAD(dmAppFile.get("receiveDate"));
				}else{
					receiveDate = "00000000";
				}									//วันที่ได้รับข้อมูลของ UW
				if(!M.itis(dmAppFile.get("applicationDate"), '0')){
					submitAppDate = DateInfo.toAD(dmAppFile.get("applicationDate"));
				}else{
					submitAppDate = "00000000";
				}								//วันที่ส่งเอกสารไปที่ UW
				if(!M.itis(dmAppFile.get("policyDate"), '0')){
					issueDate = DateInfo.toAD(dmAppFile.get("policyDate"));
				}else{
					issueDate = "00000000";
				}									//วันที่ออกกรมธรรม์
				sellerBranch = M.setlen(dmAppFile.get("branch").trim(),5);						//สาขาของคนขาย
				sellerCode = dmAppFile.get("agent").trim();						//รหัสคนขาย
				sellerName = "";						//ชื่อคนขาย
				acceptPolicyBy = "";					//อนุมัติกรมธรรม์โดย ระบบ หรือ Mail
				byUnw = "";								//ดำเนินการโดย NB หรือ HQ-UW
				unwName = "";							//ชื่อผู้พิจารณา
				appType = "";							//ประเภทกรมธรรม์ Existing ใบคำขอเห็นได้ แต่กรมธรรม์ยังไม่ออก กับ Application ใบคำขอเห็นได้ และกรมธรรม์ออกแล้ว
				// This guards against a blank result from the conversion above, so the date
				// columns are never empty.
				if(birthDate.trim().length()==0)birthDate = "00000000";
				if(effectiveDate.trim().length()==0)effectiveDate = "00000000";
				arrLtGetCase.add(new String[]{dataDate,planCode,firstName.trim(),lastName.trim(),birthDate,gender,age,idNo,totalPrem,sumAssure,insureTerm,paymentTerm,mode,tempPolicyNo,policyNo,effectiveDate,status,statusDate,reqDate,receiveDate,submitAppDate,issueDate,sellerBranch,sellerCode,sellerName,acceptPolicyBy,byUnw,unwName,appType});
				// Each DM row is also printed with a "DM|" prefix, pipe-separated in column order.
				System.out.println("DM|"+dataDate+"|"+planCode+"|"+firstName.trim()+"|"+lastName.trim()+"|"+birthDate+"|"+gender+"|"+age+"|"+idNo+"|"+totalPrem+"|"+sumAssure+"|"+insureTerm+"|"+paymentTerm+"|"+mode+"|"+tempPolicyNo+"|"+policyNo+"|"+effectiveDate+"|"+status+"|"+statusDate+"|"+reqDate+"|"+receiveDate+"|"+submitAppDate+"|"+issueDate+"|"+sellerBranch+"|"+sellerCode+"|"+sellerName+"|"+acceptPolicyBy+"|"+byUnw+"|"+unwName+"|"+appType);
			}
		}
		
		// Bankmovement
		String bankCode = BankAssure.ISUZU;
		// Bank movement records for the ISUZU code. Each one first needs an nbapplication match on
		// tempPolicyNo, then an application match on yymm and applicationNo. If either lookup
		// returns null, no row is produced.
		XTempList bmmFile = new SelectBankmovementAdc().selectByBankCode(bankCode);
		// walks every record for the bank code, whatever its issueDate holds
		for(boolean ok=bmmFile.first();ok;ok=bmmFile.next()){
				planCode = "";			//รหัสผลิตภัณฑ์
				firstName = "";			//ชื่อ
				lastName = "";			//นามสกุล
				birthDate = "00000000";			//วันเกิด
				gender = "";			//เพศ
				age = "";				//อายุ
				idNo = "";				//เลขบัตร
				totalPrem = "0.00";			//เบี้ยรวม
				sumAssure = "0.00";			//ทุน
				insureTerm = "";		//ระยะเวลาความคุ้มครอง
				paymentTerm = "";		//ระยะเวลาชำระเบี้ย
				mode = "";				//รายงวด
				tempPolicyNo = "00000000";
				policyNo = "00000000";
				effectiveDate = "00000000";
				status = "";			//สถานะการพิจารณา
				statusDate = "00000000";		//สถานพร้อมวันที่
				reqDate = "00000000";			//วันที่ได้รับใบคำขอ
				receiveDate = "00000000";		//วันที่ได้รับข้อมูลของ UW
				submitAppDate = "00000000";		//วันที่ส่งเอกสารไปที่ UW
				issueDate = "00000000";			//วันที่ออกกรมธรรม์
				sellerBranch = "";		//สาขาของคนขาย
				sellerCode = "";		//รหัสคนขาย
				sellerName = "";		//ชื่อคนขาย
				// Every bank-flow row reports "Mail" for the approval channel. The DM rows leave
				// it blank.
				acceptPolicyBy = "Mail";//อนุมัติกรมธรรม์โดย ระบบ หรือ Mail
				byUnw = "";				//ดำเนินการโดย NB หรือ HQ-UW
				unwName = "";			//ชื่อผู้พิจารณา
				appType = "";			//ประเภทกรมธรรม์ Existing ใบคำขอเห็นได้ แต่กรมธรรม์ยังไม่ออก กับ Application ใบคำขอเห็นได้ และกรมธรรม์ออกแล้ว
				// get tempPolicyNo for join
				System.out.println("tempPolicyNo"+" : "+bmmFile.get("tempPolicyNo"));
				Record nbFile = new CbranchCenter().getNbapplicationRecordByTempPolicyNo(user, bmmFile.get("tempPolicyNo"));
				if(nbFile!=null){
					Record apFile = new CunderwriteCenter().getApplnYYMMRecordByApplicationNo(user, nbFile.get("yymm"), nbFile.get("applicationNo"));
					if(apFile!=null){
						// getDetail overwrites the reset defaults with the joined data before any
						// status is chosen. Columns it finds nothing for keep the defaults set
						// above.
						getDetail(bmmFile,apFile,nbFile);
						// A nonzero cancelDate takes priority over issue and in-progress handling,
						// even when the record also has an issue date.
						if(!M.itis(bmmFile.get("cancelDate"), '0')){
							RefuseBean refuFileBean = new CunderwriteCenter().getRefuseByReferenceNo(user, nbFile.get("applicationNo"));
							// A missing refuse record is replaced by a new empty bean, so the
							// status reads below never get a null record.
							Record refuFile = RefuseRecord.getRecord((refuFileBean==null?RefuseBean.newInstance():refuFileBean));
							boolean chk = false;
							for(int j=0;j<searchDate.length;j++){
								System.out.println("searchDate" + " = " + searchDate[j]);
								// A row is written only when cancelDate equals one of the search
								// dates. Example: with search dates {d1, d2} and cancelDate d2,
								// the first pass does not match, the second writes the row and
								// breaks. A cancelled case outside the dates is skipped.
								if(bmmFile.get("cancelDate").compareTo(searchDate[j])==0){
									chk = true;
									// Application status C reports a cancellation, and A, B or Z
									// report a refusal. Status O depends on the refuse record. Any
									// other status writes no row even when the date matches.
									if(apFile.get("status").compareTo("C")==0){
										System.out.println("MACK status C = "+refuFile.get("status")+" tempNo:"+bmmFile.get("tempPolicyNo"));
										status = M.stou("ยกเลิกรับประกัน");
										statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
										saveDetail(bankCode);
										break;
									}else if((apFile.get("status").compareTo("A")==0)||(apFile.get("status").compareTo("B")==0)||(apFile.get("status").compareTo("Z")==0)){
										status = M.stou("ปฏิเสธรับประกัน");
										statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
										saveDetail(bankCode);
										break;
									}else if(apFile.get("status").compareTo("O")==0){
										// Under status O, a refuse status of S, Q or P means a
										// refusal. Any other value, including the blank status of
										// the empty bean, reports a cancellation.
										if((refuFile.get("status").trim().compareTo("S")!=0)&&
										   (refuFile.get("status").trim().compareTo("Q")!=0)&&
										   (refuFile.get("status").trim().compareTo("P")!=0)){
											System.out.println("MACK status refuse = "+refuFile.get("status")+" tempNo:"+bmmFile.get("tempPolicyNo"));
											status = M.stou("ยกเลิกรับประกัน");
											statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
											saveDetail(bankCode);
											break;
										}else{
											status = M.stou("ปฏิเสธรับประกัน");
											statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
											saveDetail(bankCode);
											break;
										}
									}
								}else if(!chk){ // not matched
									int length = searchDate.length;
								}
							}
						}else if((!M.itis(bmmFile.get("issueDate"), '0'))&&(!M.itis(nbFile.get("policyNo"), '0'))){
							boolean chk = false;
							for(int j=0;j<searchDate.length;j++){
								System.out.println("searchDate" + " = " + searchDate[j]);
								if(bmmFile.get("issueDate").compareTo(searchDate[j])==0){
									chk = true;
									status = M.stou("อนุมัติออกกรมธรรม์");
									statusDate = DateInfo.toAD(bmmFile.get("issueDate"));
									saveDetail(bankCode);
									break;
								}else if(!chk){ // not matched
									int length = searchDate.length;
								}
							}
						}else{
							// Cases here are neither cancelled nor issued, so they are always
							// reported, whatever the search dates. The status comes from premium
							// shortfall and the job records.
							boolean LACK = false; // ได้รับเงินไม่ครบ
							// LACK is set when totalPrem orders after totalPaid under
							// String.compareTo, that is, by character order of the two field
							// values.
							if(apFile.get("totalPrem").compareTo(apFile.get("totalPaid")) > 0 ){
								System.out.println("totalPrem"+apFile.get("totalPrem"));
								System.out.println("totalPaid"+apFile.get("totalPaid"));
								System.out.println("____________________________________");
								LACK = true;
							}
							String statMEMO = "";
							String statAM = "";
							boolean AM = false; // หนังสืออนุมัติ
							boolean PREM = false; // หนังสือเรี่ยกเก็บเบี้ย
							boolean MEMO = false; // Memo
							boolean RECEIVE_DATE = false; // Memo ยังไม่ส่งคืน
							XTempList jbFile = new SelectJobYYMMCunderwrite().selectByApplicationNo(nbFile.get("yymm"), nbFile.get("applicationNo"));
							// Job rows set flags by process number. With several memo-type jobs,
							// statMEMO keeps the date of the last one read. RECEIVE_DATE becomes
							// true if any of them lacks a return date, and it is never reset back
							// to false.
							for(boolean jok=jbFile.first();jok;jok=jbFile.next()){
								if(jbFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM)==0||jbFile.get("processNo").compareTo(ProcessID.INFORM)==0||jbFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY)==0){
									MEMO = true; // Memo
									// An all-zero psReceiveDate means the memo has not come back,
									// so its send date is used instead.
									if(M.itis(jbFile.get("psReceiveDate"),'0')){
										RECEIVE_DATE = true;
										statMEMO = DateInfo.toAD(jbFile.get("sendDate"));
									}else{
										statMEMO = DateInfo.toAD(jbFile.get("psReceiveDate")); // get doc return date
									}
								}
								if(jbFile.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE)==0){
									AM = true; // หนังสืออนุมัติ
									statAM = DateInfo.toAD(jbFile.get("psReceiveDate"));
								}
								if(jbFile.get("processNo").compareTo(ProcessID.GET_PREMIUM)==0){
									PREM = true; // หนังสือเรี่ยกเก็บเบี้ย
								}
							}
							// The order of these tests matters. An outstanding memo is checked
							// first, so it takes precedence over the approval and premium states.
							// AM with PREM is split on LACK before AM alone is tested.
							if(MEMO&&RECEIVE_DATE){
								if(AM&&PREM&&LACK){
									status = M.stou("Memo (ชำระเบี้ยขาด)"); // Memo ยังไม่ส่งคืน
									statusDate = statMEMO; // Memo send date
									saveDetail(bankCode);
									continue;
								}else{
									status = "Memo"; // Memo ยังไม่ส่งคืน
									statusDate = statMEMO; // Memo send date
									saveDetail(bankCode);
									continue;
								}
							}else if(AM&&PREM&&(!RECEIVE_DATE)&&(!LACK)){
								status = M.stou("ชำระเบี้ยแล้ว อยู่ระหว่างพิจารณา");
								statusDate = DateInfo.toAD(apFile.get("sysDate"));
								saveDetail(bankCode);
								continue;
							}else if(AM&&PREM&&(LACK)){
								status = M.stou("ชำระเบี้ยประกันภัยขาด");
								statusDate = DateInfo.toAD(apFile.get("sysDate"));
								saveDetail(bankCode);
								continue;
							}else if(AM&&(!PREM)){
								// An approval without a premium notice is reported only when
								// submitApp is nonzero. Otherwise the case is skipped without a
								// row.
								if(!M.itis(bmmFile.get("submitApp"), '0')){ 
									status = M.stou("อนุมัติคำขอรอเบี้ย"); // หนังสืออนุมัติ 
									statusDate = statAM; // หนังสืออนุมัติ
									saveDetail(bankCode);
								}
								continue;
							}else if(MEMO&&(!RECEIVE_DATE)){
								status = M.stou("รับ Memo อยู่ระหว่างพิจารณา"); // Memo
								statusDate = statMEMO; // Memo
								saveDetail(bankCode);
								continue;
							}else{ // Null status incase
								status = M.stou("อยู่ระหว่างพิจารณา");
								statusDate = DateInfo.toAD(bmmFile.get("queueDate")); // วันที่ได้รับไฟล์
								saveDetail(bankCode);
								continue;
							}
						}
					}
				}
			}
		return arrLtGetCase;
	}
	
	/**
	 * Fills the shared fields for a bank-flow case from the movement record (bmmFile), the
	 * application record (apFile), nbapplication (nbFile) and further lookups keyed from nbFile.
	 * It writes no status and adds no row. Fields without a lookup result keep the values reset in
	 * searchData.
	 */
	public void getDetail(XTempList bmmFile,Record apFile,Record nbFile) throws Exception{
		if(!M.itis(bmmFile.get("receiveDate"), '0')){
			receiveDate = DateInfo.toAD(bmmFile.get("receiveDate"));
		}else{
			receiveDate = "00000000";
		}									//วันที่ได้รับข้อมูลของ UW
		System.out.println("ReceiveDate = "+receiveDate);
		appType = "Application";					//ประเภทกรมธรรม์ Existing ใบคำขอเห็นได้ แต่กรมธรรม์ยังไม่ออก กับ Application ใบคำขอเห็นได้ และกรมธรรม์ออกแล้ว
		// A blank attachment field means NB handled the case; any attachment means HQ-UW.
		byUnw = (apFile.get("attachment").trim().length()==0?"NB&ISSUW":"HQ-UW"); //ดำเนินการโดย NB หรือ HQ-UW
		Record empFile = new CunderwriteCenter().getEmployeeRecordByEmployeeNo(user, apFile.get("underwriter"));
		if(empFile != null)unwName = empFile.get("firstName");
		// The submit date shown comes from the application record's policyDate, not from the
		// movement record.
		if(!M.itis(apFile.get("policyDate"), '0'))submitAppDate = DateInfo.toAD(apFile.get("policyDate"));	//วันที่ส่งเอกสารไปที่ UW
		// This term is a fallback: the period from the AppYYYYMM record below replaces it when
		// that record is found.
		insureTerm = apFile.get("insureYear");			//ระยะเวลาความคุ้มครอง
		paymentTerm = apFile.get("payYear");			//ระยะเวลาชำระเบี้ย
		mode = StatusInfo.modeStatus(apFile.get("mode"));				//รายงวด
		// get sum จาก nbrider 
		Record nbrFile = new CbranchCenter().getNbriderRecordByContract(user, nbFile.get("tempPolicyNo"), M.stou("ชว  "));
		// The sum assured comes from the rider record of the contract code passed through M.stou.
		// If no rider is found, the "0.00" default stays.
		if(nbrFile != null)sumAssure = M.multiply(nbrFile.get("sum"),"1",2);
		// get sales ผ่าน salesID ของ nbapplication
		Record disFile = new CunderwriteCenter().getDistributorRecordBySalesID(user, nbFile.get("salesID"));
		if(disFile != null){
			// The branch is characters 4 to 8 of parentStrID, which needs at least 9 characters.
			// The seller code drops the first three characters of employeeID before M.setlen is
			// applied with length 8.
			sellerBranch = disFile.get("parentStrID").substring(4,9);		//สาขาของคนขาย
			sellerCode = M.setlen(disFile.get("employeeID").substring(3),8);		//รหัสคนขาย
			sellerName = disFile.get("firstName")+" "+disFile.get("lastName");		//ชื่อคนขาย
		}
		// get data ผ่าน tempPolicyNo ของ nbapplication
		Record insFile = new CbranchCenter().getNbinsuredRecordByTempPolicyNo(user, nbFile.get("tempPolicyNo"));
		if(insFile!=null){
			// The title abbreviation from Prename is put directly in front of the first name,
			// without a space.
			firstName = Prename.getAbb(insFile.get("preName"))+insFile.get("firstName");	//ชื่อ
			lastName = insFile.get("lastName");		//นามสกุล
			if(!M.itis(insFile.get("birthDate"), '0'))birthDate = DateInfo.toAD(insFile.get("birthDate").trim());	//วันเกิด
			// Only "M" and "F" set gender; any other code leaves the blank reset value.
			if(insFile.get("sex").compareTo("M")==0){
				gender = "MALE";
			}else if(insFile.get("sex").compareTo("F")==0){
				gender = "FEMALE";
			}			//เพศ
			age = insFile.get("age");				//อายุ
			idNo = insFile.get("idNo");			//เลขบัตร
		}
		//Incase get nbapplication for join
		String month = nbFile.get("yymm");
		planCode = nbFile.get("planCode");			//รหัสผลิตภัณฑ์
		tempPolicyNo = nbFile.get("tempPolicyNo");		//เลขที่ใบคำขอ
		if(!M.itis(nbFile.get("policyNo"), '0'))policyNo = nbFile.get("policyNo");					//เลขที่กรมธรรม์
		if(!M.itis(nbFile.get("effectiveDate"), '0'))effectiveDate = DateInfo.toAD(nbFile.get("effectiveDate"));		//วันที่มีผล
		totalPrem = M.multiply(nbFile.get("totalPremium"),"1",2);			//เบี้ยรวม
		// get reqDate ผ่าน appymm FOR ALL
		AppYYYYMMBean appYMFile = null;
		// The key "7777" maps to the AppYYYYMM table key "777777". Any other yymm gets "25" in
		// front to form the table key. The application number is looked up with "000" in front in
		// both cases.
		if(month.compareTo("7777")==0){
			appYMFile = new MortgageData().getAppYYYYMMByAppNo(user, "777777", planCode, "000"+nbFile.get("applicationNo"));
		}else{
			appYMFile = new MortgageData().getAppYYYYMMByAppNo(user, "25"+nbFile.get("yymm"), planCode, "000"+nbFile.get("applicationNo"));
		}
		if(appYMFile!=null){
			insureTerm = appYMFile.getPeriod();
			if(!M.itis(appYMFile.getReqDate(), '0'))reqDate = DateInfo.toAD(appYMFile.getReqDate());
		}
		// The issue date comes from the policy-issue record of nbapplication's policy number. If
		// none is found, issueDate stays "00000000".
		PolicyissueBean poissueFile = new AdcCenter().getPolicyissueByPolicyNo(user, nbFile.get("policyNo"));
		if(poissueFile!=null){
			if(!M.itis(poissueFile.getIssueDate(), '0'))issueDate = DateInfo.toAD(poissueFile.getIssueDate());		//วันที่ออกกรมธรรม์
		}
		// These guards make every date column non-blank, even when a conversion above returned an
		// empty string.
		if(birthDate.trim().length()==0)birthDate = "00000000";
		if(effectiveDate.trim().length()==0)effectiveDate = "00000000";
		if(reqDate.trim().length()==0)reqDate = "00000000";
		if(receiveDate.trim().length()==0)receiveDate = "00000000";
		if(submitAppDate.trim().length()==0)submitAppDate = "00000000";
		if(issueDate.trim().length()==0)issueDate = "00000000";
	}
	
	/**
	 * Appends the current field values as one row and prints it with a "MAIN|" prefix. The stored
	 * strings are immutable, so later reassignment of the fields for the next case does not change
	 * rows already added.
	 */
	public void saveDetail(String bankCode) throws Exception{
		arrLtGetCase.add(new String[]{dataDate,planCode,firstName.trim(),lastName.trim(),birthDate,gender,age,idNo,totalPrem,sumAssure,insureTerm,paymentTerm,mode,tempPolicyNo,policyNo,effectiveDate,status,statusDate,reqDate,receiveDate,submitAppDate,issueDate,sellerBranch,sellerCode,sellerName,acceptPolicyBy,byUnw,unwName,appType});
		System.out.println("MAIN|"+dataDate+"|"+planCode+"|"+firstName.trim()+"|"+lastName.trim()+"|"+birthDate+"|"+gender+"|"+age+"|"+idNo+"|"+totalPrem+"|"+sumAssure+"|"+insureTerm+"|"+paymentTerm+"|"+mode+"|"+tempPolicyNo+"|"+policyNo+"|"+effectiveDate+"|"+status+"|"+statusDate+"|"+reqDate+"|"+receiveDate+"|"+submitAppDate+"|"+issueDate+"|"+sellerBranch+"|"+sellerCode+"|"+sellerName+"|"+acceptPolicyBy+"|"+byUnw+"|"+unwName+"|"+appType);
	}
}
