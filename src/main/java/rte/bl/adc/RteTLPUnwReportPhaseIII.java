/*
 * Builds report rows, one String array per underwriting case of a bank code, and collects them in
 * vGetCase. searchData first turns each approve-loan record with status N into a row taken
 * straight from the loan data. It then gathers temp policy numbers from the bank movement file.
 * For each temp found in the application files, it fills the shared fields through getDetail,
 * picks a status from cancel, issue, job-history and premium data, and appends a row through
 * saveDetail. The methods share state only through instance fields: the Mrecord handles opened in
 * searchData, and the per-case values that are reset before each case and read when a row is
 * built, so getDetail and getDetailBalloon work only on files that searchData has opened and
 * positioned. AMN rows have 34 columns ending in a telephone; rows for the other bank code have 35
 * columns with balloon and CP amounts, plus a second row when a linked CP temp exists.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;

class RteTLPUnwReportPhaseIII{
	//** Declare Controller
	Mrecord jbFile,apFile,bmmFile,nbFile,insFile,
			disFile,poissueFile,empFile,freeFile,
			cerFile,adtFile,rfappFile,ubFile,refuFile,
			loanFile,loanlogFile,loanAddFile,appYMFile,
			telFile,nbrFile,linkFile,badtFile;
	
	/**
	 * Cleared only by the constructor, so a second searchData call on the same instance returns the earlier rows as
	 * well.
	 */
	Vector<String[]> vGetCase = new Vector<String[]>();
	/**
	 * Holds only the first search date, converted through DateInfo.toAD; it is written as column 1
	 * of every row, including the loan-list rows.
	 */
	String dataDate;
	
	//** Declare Temp for Collect to the APLN and JOB File.
	String planCode,finanCode,proTypeCode,firstName,lastName,birthDate,gender,age,idNo,totalPrem,sumAssure,
			creditNo,ia,iaSp,balloonAmt,premiumCp,insureTime,loanTime,tempPolicyNo,policyNo,effectiveDate,
			status,statusDate,reqDate,receiveDate,submitAppDate,issueDate,loanApproveDate,sellerBranch,sellerCode,
			sellerName,acceptPolicyBy,byUnw,unwName,appType,tel;
	
	/**
	 * Runs one fixed search through the constructor; any exception is printed, not rethrown.
	 */
	public static void main(String args[]){
		try{			
			new RteTLPUnwReportPhaseIII();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Runs one report for a fixed date and the AMN code, prints the row count, then empties
	 * vGetCase, so the instance keeps no rows afterwards.
	 */
	public RteTLPUnwReportPhaseIII() throws Exception{
		String[] searchDate = {"25600805"};
		String bankCode = BankAssure.AMN;
		//** return Case 
		Vector<String[]> v = searchData(searchDate,bankCode);
		System.out.println("~ Done : "+v.size());
		vGetCase.clear();
	}
	/**
	 * searchDate needs at least one entry: entry 0 sets dataDate, and every entry is compared as a
	 * raw, unconverted string with the movement cancelDate and issueDate. The return value is
	 * vGetCase itself.
	 */
	public Vector<String[]> searchData(String[] searchDate ,String bankCode) throws Exception{
		System.out.println("BankCode = _________________________________"+bankCode);
		dataDate = DateInfo.toAD(searchDate[0]);
		bmmFile = CFile.opens("bankmovement@adc");
		// start(4) serves the collecting scan, which begins at bankCode plus eight zeros; the
		// per-case loop switches to start(0) before its lookups.
		bmmFile.start(4);
		nbFile = CFile.opens("nbapplication@cbranch");
		nbrFile = CFile.opens("nbrider@cbranch");
		insFile = CFile.opens("nbinsured@cbranch");
		disFile = CFile.opens("distributor@cunderwrite");
		poissueFile = CFile.opens("policyissue@adc");
		empFile = CFile.opens("employee@cunderwrite");
		freeFile = CFile.opens("adcfreelook@adc");
		cerFile = CFile.opens("cert@mortgage");
		adtFile = CFile.opens("appdetail@mortgage");
		rfappFile = CFile.opens("region_forwardapp@cunderwrite");
		rfappFile.start(1);
		refuFile = CFile.opens("refuse@cunderwrite");
		refuFile.start(1);
		loanFile = CFile.opens("approveloan@adc");
		// Key 7 lets equal(bankCode+"N") land on this bank's first approval record with status N.
		loanFile.start(7);
		loanlogFile = CFile.opens("approveloanlog@adc");
		loanAddFile = CFile.opens("approveloanaddress@adc");
		telFile = CFile.opens("nbtelephone@cbranch");
		linkFile= CFile.opens("applinker@adc");
		// Key 1 is used to test whether a movement temp appears in the link file; getDetailBalloon
		// switches to key 0 to look up by the HP temp.
		linkFile.start(1);
		badtFile= CFile.opens("bankappdetail@adc");
		
		//** Vector Temp to Stored the Total Temp Policy
		Vector<String> vTempNo = new Vector<String>(); 	
		
		//** Search Data by Loan Approval List
		boolean ok = loanFile.equal(bankCode+"N");
		// Reads records in key order until either the bank code or the N status changes, so it
		// relies on key 7 keeping those records together.
		while(ok && M.cmps(loanFile.get("bankCode"),bankCode)==0
				 && M.cmps(loanFile.get("status"),"N")==0 ){
			// Every shared field is reset because the previous case's values are still in it;
			// eight zeros for dates and 0.00 for amounts are the defaults stored when data is
			// missing.
			planCode ="";
			finanCode="";
			proTypeCode ="AMN";
			firstName="";
			lastName="";
			birthDate="00000000";
			gender="";
			age="";
			idNo="";
			totalPrem ="0.00";
			sumAssure ="0.00";
			creditNo ="";
			ia = "0.00"; 
			iaSp = "0.00"; 
			balloonAmt = "0.00"; 
			premiumCp = "0.00";
			insureTime="00";
			loanTime ="00";
			tempPolicyNo="00000000";
			policyNo ="00000000";
			effectiveDate ="00000000";
			status ="";
			statusDate = "00000000";
			reqDate = "00000000";
			receiveDate = "00000000";
			submitAppDate = "00000000";
			issueDate = "00000000";
			loanApproveDate = "00000000";
			sellerBranch="";
			sellerCode="";
			sellerName="";
			acceptPolicyBy="Mail";
			byUnw="";
			unwName="";
			appType="";
			tel="";
			
			//-- Collect CASE TOYOTA data
			if(bankCode.compareTo(BankAssure.TOYOTA)==0){
				planCode =loanFile.get("planCode");
				finanCode=loanFile.get("productType");
				firstName =loanFile.get("firstName");
				lastName =loanFile.get("lastName");
				if(!M.itis(loanFile.get("birthDate"), '0')){
				}
				// birthDate is converted without a prior check; if the result is blank, it becomes
				// eight zeros before the row is stored.
				birthDate =DateInfo.toAD(loanFile.get("birthDate"));
				// Any sex code other than M, including a blank one, gives FEMALE.
				gender =loanFile.get("sex").compareTo("M")==0?"MALE":"FEMALE";
				age	=loanFile.get("age");
				// The passport number is used only when idNo is blank after trimming.
				if(loanFile.get("idNo").trim().length()!=0){
					idNo =loanFile.get("idNo");
				}else{
					idNo =loanFile.get("passportNo");
				}
				totalPrem =M.multiply(loanFile.get("premium"), "1",2);
				sumAssure =M.multiply(loanFile.get("sum"), "1",2);
				creditNo =loanFile.get("loanContractNo");
				balloonAmt	=M.multiply(loanFile.get("balloonAmount"),"1",2);
				premiumCp	=M.multiply(loanFile.get("premiumCP"),"1",2);
				// For this bank, alpTerm and loanTerm go through M.multiply with factor 1, whereas
				// the AMN branch uses factor 12 on insuranceTerm.
				insureTime	=M.multiply(loanFile.get("alpTerm"),"1",0);
				loanTime =M.multiply(loanFile.get("loanTerm"),"1",0);
				// BankAssure.calEffDate works from the plan, the approval date, the first loan due
				// date and the notify date; its result is then converted.
				effectiveDate =DateInfo.toAD(
						BankAssure.calEffDate(planCode,loanFile.get("approvedDate")
								,loanFile.get("loanFirstDueDate"),loanFile.get("notifyDate")));
				
				status =M.stou("รอคำขอ/รอเบี้ย");
				// statusDate comes from the loan log, matched on bankCode plus this record's
				// lotID; with no log record, it stays at eight zeros.
				if(loanlogFile.equal(bankCode+loanFile.get("lotID"))){
					statusDate =DateInfo.toAD(loanlogFile.get("sysDate"));
				}
				// When M.itis(notifyDate,'0') holds, loanApproveDate keeps its eight-zero default.
				if(!M.itis(loanFile.get("notifyDate"), '0')){
					loanApproveDate =DateInfo.toAD(loanFile.get("notifyDate"));
				}
				sellerBranch =M.setlen(loanFile.get("branchCode").trim(),5);
				sellerName =loanFile.get("salesName").trim();
				
				if(birthDate.trim().length()==0){birthDate = "00000000";}
				if(effectiveDate.trim().length()==0){effectiveDate = "00000000";}
				if(loanApproveDate.trim().length()==0){loanApproveDate = "00000000";}
				
				// Columns follow saveDetail's 35-column layout for this bank; tempPolicyNo and
				// policyNo stay at eight zeros because this branch never sets them.
				vGetCase.addElement(new String[]{dataDate,planCode,finanCode,firstName.trim(),lastName.trim(),
						birthDate,gender,age,idNo,totalPrem,sumAssure,creditNo,ia,iaSp,
						balloonAmt,premiumCp,insureTime,loanTime,tempPolicyNo,policyNo,
						effectiveDate,status,statusDate,reqDate,receiveDate,submitAppDate,
						issueDate,loanApproveDate,sellerBranch,sellerCode,sellerName,acceptPolicyBy,
						byUnw,unwName,appType}); 
				
			//--Collect CASE AMN data
			}else if(bankCode.compareTo(BankAssure.AMN)==0){
				planCode =loanFile.get("planCode");
				firstName =loanFile.get("firstName");
				lastName =loanFile.get("lastName");
				if(!M.itis(loanFile.get("birthDate"), '0')){
				}
				birthDate =DateInfo.toAD(loanFile.get("birthDate"));
				gender =loanFile.get("sex").compareTo("M")==0?"MALE":"FEMALE";
				age	=loanFile.get("age");
				if(loanFile.get("idNo").trim().length()!=0){
					idNo =loanFile.get("idNo");
				}else{
					idNo =loanFile.get("passportNo");
				}
				totalPrem = M.multiply(loanFile.get("premium"),"1",2);
				sumAssure =M.multiply(loanFile.get("sum"),"1",2);
				creditNo =loanFile.get("loanContractNo");
				ia =M.multiply(loanFile.get("net"),"1",2);
				iaSp		=M.multiply(loanFile.get("totalSaAmount"),"1",2);
				// insureTime passes insuranceTerm through M.multiply with 12, while loanTime uses
				// factor 1.
				insureTime	=M.multiply(loanFile.get("insuranceTerm"),"12",0);
				loanTime 	=M.multiply(loanFile.get("loanTerm"),"1",0);

				effectiveDate =DateInfo.toAD(
						BankAssure.calEffDate(planCode,loanFile.get("approvedDate")
								,loanFile.get("loanFirstDueDate"),loanFile.get("notifyDate")));
				
				status =M.stou("รอคำขอ/รอเบี้ย");
				if(loanlogFile.equal(bankCode+loanFile.get("lotID"))){
					statusDate =DateInfo.toAD(loanlogFile.get("sysDate"));
				}
				if(!M.itis(loanFile.get("notifyDate"), '0')){
					loanApproveDate =DateInfo.toAD(loanFile.get("notifyDate"));
				}
				sellerBranch =M.setlen(loanFile.get("branchCode").trim(),5);
				sellerCode	=loanFile.get("salesCode").trim();
				sellerName =loanFile.get("salesName").trim();
				//**Get telephone from another file 
				if(loanAddFile.equal(BankAssure.AMN+loanFile.get("loanID"))){
					tel =loanAddFile.get("mobilePhone");
				}
				
				
				if(birthDate.trim().length()==0){birthDate = "00000000";}
				if(effectiveDate.trim().length()==0){effectiveDate = "00000000";}
				if(loanApproveDate.trim().length()==0){loanApproveDate = "00000000";}
				
				// Column 3 holds proTypeCode, fixed to AMN, instead of finanCode. creditNo, ia and
				// iaSp come before the premium and sum, the balloon and CP columns are left out,
				// and the row ends with tel: 34 columns.
				vGetCase.addElement(new String[]{dataDate,planCode,proTypeCode,firstName.trim(),lastName.trim(),
						birthDate,gender,age,idNo,creditNo,ia,iaSp,totalPrem,
						sumAssure,insureTime,loanTime,tempPolicyNo,policyNo,
						effectiveDate,status,statusDate,reqDate,receiveDate,submitAppDate,
						issueDate,loanApproveDate,sellerBranch,sellerCode,sellerName,acceptPolicyBy,
						byUnw,unwName,appType,tel}); 
			}
			// This advance is what moves the loop on; a bankCode that matches neither branch still
			// advances but adds no row.
			ok = loanFile.next();
		} //-- end while
		
		//** Collect temp policies from bank movement
		if(bankCode.compareTo(BankAssure.AMN)==0){
			//** Search in full data BankMovement
			boolean ok1 = bmmFile.equalGreat(bankCode+"00000000");
			// Queues every movement temp of this bank in key order, stopping when the bank code
			// changes or issueDate compares below eight zeros.
			while(ok1 && M.cmps(bmmFile.get("bankCode"),bankCode)==0
					&& M.cmps(bmmFile.get("issueDate"),"00000000")>=0){
				System.out.println("get data = "+ bmmFile.get("tempPolicyNo"));
				vTempNo.add(bmmFile.get("tempPolicyNo"));
				ok1 = bmmFile.next();
			}
		}else if(bankCode.compareTo(BankAssure.TOYOTA)==0){
			//** Search in full data BankMovement
			boolean ok1 = bmmFile.equalGreat(bankCode+"00000000");
			while(ok1 && M.cmps(bmmFile.get("bankCode"),bankCode)==0
					&& M.cmps(bmmFile.get("issueDate"),"00000000")>=0){
				System.out.println("get data = "+ bmmFile.get("tempPolicyNo"));
				// Temps found through linkFile's key 1 are skipped, so their rows come only from
				// getDetailBalloon, reached from the linked HP temp.
				if(linkFile.equal(bmmFile.get("tempPolicyNo"))){
					//** HP Temp Link to CP Temp
					//** Add Balloon Information in one policy
					System.out.println("Temp CP :"+bmmFile.get("tempPolicyNo"));
				}else{
					vTempNo.add(bmmFile.get("tempPolicyNo"));	
				}
				ok1 = bmmFile.next();
			}
		}
		
		//** Build case details for each collected temp policy
		System.out.println("_______________________________________________________________");
		System.out.println("vTempNo.size() = "+vTempNo.size());
		// Switches to key 0 so that equal(bankCode+temp) below finds the movement record of each
		// queued temp.
		bmmFile.start(0);
		for(int i=0;i<vTempNo.size();i++){
			planCode ="";
			finanCode="";
			proTypeCode ="AMN";
			firstName="";
			lastName="";
			birthDate="00000000";
			gender="";
			age="";
			idNo="";
			totalPrem ="0.00";
			sumAssure ="0.00";
			creditNo ="";
			ia = "0.00"; 
			iaSp = "0.00"; 
			balloonAmt = "0.00"; 
			premiumCp = "0.00";
			insureTime="00";
			loanTime ="00";
			tempPolicyNo="00000000";
			policyNo ="00000000";
			effectiveDate ="00000000";
			status ="";
			statusDate = "00000000";
			reqDate = "00000000";
			receiveDate = "00000000";
			submitAppDate = "00000000";
			issueDate = "00000000";
			loanApproveDate = "00000000";
			sellerBranch="";
			sellerCode="";
			sellerName="";
			acceptPolicyBy="Mail";
			byUnw="";
			unwName="";
			appType="";
			tel="";
			// Set after the reset so that the case starts from the queued temp; getDetail later
			// replaces it with the application's own temp number.
			tempPolicyNo = vTempNo.elementAt(i);
			System.out.println("tempPolicyNo : "+tempPolicyNo);
			bmmFile.equal(bankCode+tempPolicyNo);
			
			// A temp with no application record, or whose application is missing from that month's
			// appln file, produces no row.
			if(nbFile.equal(bmmFile.get("tempPolicyNo"))){
				// The appln and job files are chosen from the application's yymm, so each case
				// reopens the files for its own month.
				apFile 	= CFile.opens("appln"+nbFile.get("yymm")+"@cunderwrite");
				jbFile 	= CFile.opens("job"+nbFile.get("yymm")+"@cunderwrite");
				if(apFile.equal(nbFile.get("applicationNo"))){
					System.out.println("APP File : appln"+nbFile.get("yymm")+"@cunderwrite");
					System.out.println("JOB File : job"+nbFile.get("yymm")+"@cunderwrite");
					// getDetail fills the descriptive fields first; each branch below then sets
					// only status and statusDate before calling saveDetail.
					getDetail();
					// The status is chosen in priority order: a cancel date first, then an issue
					// date together with a policy number, otherwise the pending logic further
					// down.
					if(!M.itis(bmmFile.get("cancelDate"), '0')){
						boolean inRefuse = refuFile.equal(nbFile.get("applicationNo"));
						if(inRefuse){
							System.out.println("In refuse !!");
						}
						boolean chk = false;
						// A row is stored only when cancelDate equals a search date and the
						// application status is C, A, B, Z or O; any other status gives no row.
						for(int j=0;j<searchDate.length;j++){ //** Interesting date
							System.out.println("searchDate = "+searchDate[j]);
							if(bmmFile.get("cancelDate").compareTo(searchDate[j])==0){
								chk=true;
								if(apFile.get("status").compareTo("C")==0){
									System.out.println("MACK status C = "+refuFile.get("status")+" tempNo:"+bmmFile.get("tempPolicyNo"));
									status = M.stou("ยกเลิกรับประกัน");
									statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
									saveDetail(bankCode);
									break;
								}else if(apFile.get("status").compareTo("A")==0
											||apFile.get("status").compareTo("B")==0
											||apFile.get("status").compareTo("Z")==0){
									status = M.stou("ปฏิเสธรับประกัน");
									statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
									saveDetail(bankCode);
									break;
								}else if(apFile.get("status").compareTo("O")==0){
									// For status O, the refuse record decides: a trimmed refuse
									// status of S, Q or P gives the refusal label, and anything
									// else, including no refuse record, gives the cancel label.
									if(inRefuse && (refuFile.get("status").trim().compareTo("S")==0 
											|| refuFile.get("status").trim().compareTo("Q")==0
											|| refuFile.get("status").trim().compareTo("P")==0)){ //** Refuse
										status = M.stou("ปฏิเสธรับประกัน");
										statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
										saveDetail(bankCode);
									}else{
										System.out.println("MACK status refuse = "+refuFile.get("status")+" tempNo:"+bmmFile.get("tempPolicyNo"));
										status = M.stou("ยกเลิกรับประกัน");
										statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
										saveDetail(bankCode);
									}
									break;
								}
							}else if(chk==false){
								if(j+1==searchDate.length){ // if not match break
									chk=true; 	j=searchDate.length;
								}
							}
						}
					}else if(!M.itis(bmmFile.get("issueDate"), '0') && !M.itis(nbFile.get("policyNo"), '0')){
						boolean chk = false;
						for(int j=0;j<searchDate.length;j++){
							System.out.println("searchDate = "+searchDate[j]);
							if(bmmFile.get("issueDate").compareTo(searchDate[j])==0){
								chk=true;
								status = M.stou("อนุมัติออกกรมธรรม์");
								statusDate = DateInfo.toAD(bmmFile.get("issueDate"));
								saveDetail(bankCode);
								break;
							}else if(chk==false){
								if(j+1==searchDate.length){ // if not match break
									chk=true; 	j=searchDate.length;
								}
							}
						}
					}else{
						boolean LACK = false;
						// LACK compares the totalPrem and totalPaid field texts with
						// String.compareTo.
						if(apFile.get("totalPrem").compareTo(apFile.get("totalPaid"))>0){
							System.out.println("totalPrem"+apFile.get("totalPrem"));
							System.out.println("totalPaid"+apFile.get("totalPaid"));
							System.out.println("____________________________________");
							LACK=true;
						}
						
						String statMEMO="";
						String statAM="";
						boolean AM=false,PREM=false,MEMO=false,RECEIVE_DATE=false;
						// Walks every job record of this application. The flags stay true once
						// set, while statMEMO and statAM take their values from the last matching
						// job.
						boolean jok = jbFile.equalGreat(nbFile.get("applicationNo"));
						while(jok && M.cmps(jbFile.get("applicationNo"),nbFile.get("applicationNo"))==0){
							if(jbFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM)==0
								|| jbFile.get("processNo").compareTo(ProcessID.INFORM)==0 
								|| jbFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY)==0 ){
								MEMO = true;
								// RECEIVE_DATE is set when psReceiveDate passes the M.itis '0'
								// test, and statMEMO then uses the send date instead.
								if(M.itis(jbFile.get("psReceiveDate"),'0')){
									RECEIVE_DATE = true;
									statMEMO = DateInfo.toAD(jbFile.get("sendDate"));
								}else{
									statMEMO = DateInfo.toAD(jbFile.get("psReceiveDate"));
								}
							}if(jbFile.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE)==0){
								AM = true;
								statAM = DateInfo.toAD(jbFile.get("psReceiveDate"));
							}if(jbFile.get("processNo").compareTo(ProcessID.GET_PREMIUM)==0){
								PREM = true; 
							}
							jok = jbFile.next();
						}
						// Branch order decides overlaps. Example: MEMO false with AM, PREM and
						// LACK all true fails the first two tests and gets the short-premium
						// label, dated by the application sysDate.
						if(MEMO && RECEIVE_DATE){
							if(AM && PREM && LACK){
								status = M.stou("Memo (ชำระเบี้ยขาด)");
								statusDate = statMEMO;
								saveDetail(bankCode);
							}else{
								status = "Memo";
								statusDate = statMEMO;
								saveDetail(bankCode);
							}
						}else if(AM && PREM && !RECEIVE_DATE && !LACK){
							status = M.stou("ชำระเบี้ยแล้ว อยู่ระหว่างพิจารณา");
							statusDate = DateInfo.toAD(apFile.get("sysDate"));
							saveDetail(bankCode);
						}else if(AM && PREM && LACK){
							status = M.stou("ชำระเบี้ยประกันภัยขาด");
							statusDate = DateInfo.toAD(apFile.get("sysDate"));
							saveDetail(bankCode);
						}else if(AM && !PREM){
							// The label depends on submitApp in the movement record; statAM is the
							// psReceiveDate of the last primary-approval job.
							if( M.itis(bmmFile.get("submitApp"), '0')){ // Not Application
								status = M.stou("อนุมัติคำขอเบื้องต้นรอเบี้ย");
								statusDate = statAM;
								saveDetail(bankCode);
							}else if(!M.itis(bmmFile.get("submitApp"), '0')){ // Application
								status = M.stou("อนุมัติคำขอรอเบี้ย");
								statusDate = statAM;
								saveDetail(bankCode);
							}
						}else if(MEMO && !RECEIVE_DATE){
							status = M.stou("รับ Memo อยู่ระหว่างพิจารณา");
							statusDate = statMEMO;
							saveDetail(bankCode);
						}else{
							status = M.stou("อยู่ระหว่างพิจารณา");
							statusDate = DateInfo.toAD(bmmFile.get("queueDate"));
							saveDetail(bankCode);
						}
					}
				}//** end if apFile check**
			}//** end if NB File check**
		} //** end for loop
		return(vGetCase);
	}
	
	/**
	 * Reads the current bmmFile, nbFile and apFile records, then the employee, rider, distributor,
	 * insured, monthly application, mortgage detail, policy issue, bank detail and telephone
	 * files; a lookup that misses leaves the field at its reset default.
	 */
	public void getDetail() throws Exception{
		if(!M.itis(bmmFile.get("receiveDate"), '0')){
			receiveDate = DateInfo.toAD(bmmFile.get("receiveDate"));
		}else{
			receiveDate = "00000000";
		}
		
		System.out.println("ReceiveDate = "+receiveDate);
		// appType is Application when M.itis(submitApp,'0') is false, Fax when only faxApp fails
		// that test, and otherwise the text False.
		if(!M.itis(bmmFile.get("submitApp"), '0')){
			appType = "Application";
		}else if(M.itis(bmmFile.get("submitApp"), '0') && ! M.itis(bmmFile.get("faxApp"), '0')){
			appType = "Fax";
		}else{
			appType ="False";
		}
		System.out.println("AppType = "+appType);
		
		// A blank attachment gives NB&ISSUW; any text gives HQ-UW.
		byUnw = apFile.get("attachment").trim().length()==0?"NB&ISSUW":"HQ-UW";
		
		if(empFile.equal(apFile.get("underwriter"))){
			unwName = empFile.get("firstName");
		}
		
		if(!M.itis(apFile.get("policyDate"), '0')){
			submitAppDate = DateInfo.toAD(apFile.get("policyDate"));
		}
	
		// sumAssure is replaced from the rider record keyed by the temp number plus a fixed rider
		// code, when that record exists.
		if(nbrFile.equal(nbFile.get("tempPolicyNo")+M.stou("ชว  "))){
			sumAssure = M.multiply(nbrFile.get("sum"), "1",2);
		}
		
		//** Get Seller Information From DISTRIBUTOR
		if(disFile.equal(nbFile.get("salesID"))){
			// parentStrID must have at least 9 characters and employeeID at least 3, or substring
			// throws out of searchData. For example, ABCD12345XYZ gives sellerBranch 12345.
			sellerBranch =disFile.get("parentStrID").substring(4,9);
			sellerCode =M.setlen(disFile.get("employeeID").substring(3),8);
			sellerName =disFile.get("firstName")+" "+disFile.get("lastName");
		}

		//** Get Insure Information
		if(insFile.equal(nbFile.get("tempPolicyNo"))){
			// The prefix from Prename.getAbb is joined to the first name with no space.
			firstName	=Prename.getAbb(insFile.get("preName"))+insFile.get("firstName");
			lastName 	=insFile.get("lastName");
			if(!M.itis(insFile.get("birthDate"), '0')){
				
				birthDate =	DateInfo.toAD(insFile.get("birthDate").trim());
			}
			// Unlike the loan-list path, sex codes other than M and F leave gender empty.
			if(insFile.get("sex").compareTo("M")==0){
				gender =	"MALE";
			}else if(insFile.get("sex").compareTo("F")==0){
				gender =	"FEMALE";
			}
			age			=insFile.get("age");
			idNo 		=insFile.get("idNo");
		}
		
		//** Get Temp ,Policy Information 
		String month	= nbFile.get("yymm");
		planCode = nbFile.get("planCode");
		tempPolicyNo = nbFile.get("tempPolicyNo");
		if(!M.itis(nbFile.get("policyNo"), '0')){
			policyNo = nbFile.get("policyNo");
		}
		if(!M.itis(nbFile.get("effectiveDate"), '0')){
			effectiveDate = DateInfo.toAD(nbFile.get("effectiveDate"));
		}
		// totalPrem always comes from the application record, even when the insured record is
		// missing.
		totalPrem =M.multiply(nbFile.get("totalPremium"),"1",2);
		
		// ** Get APPYYYYMM Information 
		if(month.compareTo("7777")==0){
			appYMFile = CFile.opens("app777777@mortgage");
		}else{
			appYMFile = CFile.opens("app25"+nbFile.get("yymm")+"@mortgage");
		}
		System.out.println("appYYYYMM@mortgage="+planCode+"000"+nbFile.get("applicationNo"));
		// The key is the plan code, then 000, then the application number.
		if(appYMFile.equal(planCode+"000"+nbFile.get("applicationNo"))){
			insureTime = M.multiply(appYMFile.get("period"),"12",0);
			loanTime = M.multiply(appYMFile.get("loan_term"),"12",0);
			ia =M.multiply(appYMFile.get("loanAmount"),"1",2);
			if(ia.trim().length()!=0){
				// iaSp combines loanAmount and totalPremium through M.addnum.
				iaSp =M.multiply(M.addnum(appYMFile.get("loanAmount"),nbFile.get("totalPremium")),"1",2);
			}
			if(!M.itis(appYMFile.get("reqDate"), '0')){
				reqDate = DateInfo.toAD(appYMFile.get("reqDate"));
			}
			if(!M.itis(appYMFile.get("loanApproveDate"), '0')){
				loanApproveDate = DateInfo.toAD(appYMFile.get("loanApproveDate"));
			}
		}
		
		// ** Get APPDETAIL@MORTGAGE Information   
		System.out.println("appdetail=777777"+planCode+"000"+nbFile.get("applicationNo")+idNo);
		System.out.println("appdetail=25"+nbFile.get("yymm")+planCode+"000"+nbFile.get("applicationNo")+idNo);
		// The appdetail key is tried first with prefix 777777, then with 25 plus yymm, and both
		// forms end in idNo, so they depend on the insured lookup above. A loanMonth of 000 keeps
		// the earlier loanTime.
		if(adtFile.equal("777777"+planCode+"000"+nbFile.get("applicationNo")+idNo)){
			creditNo = adtFile.get("loanAcc1");
			if(adtFile.get("loanMonth").compareTo("000")!=0){
				loanTime = M.multiply(adtFile.get("loanMonth"),"1",0);
			}
		}else if(adtFile.equal("25"+nbFile.get("yymm")+planCode+"000"+nbFile.get("applicationNo")+idNo)){
			creditNo = adtFile.get("loanAcc1");
			if(adtFile.get("loanMonth").compareTo("000")!=0){
				loanTime = M.multiply(adtFile.get("loanMonth"),"1",0);
			}
		}
		
		//** Get Issue Date From POLICYISSUE@adc
		if(poissueFile.equal(nbFile.get("policyNo"))){
			if(!M.itis(poissueFile.get("issueDate"), '0')){
				issueDate = DateInfo.toAD(poissueFile.get("issueDate"));
			}
		} 
		
		//** Get financial Product from bankappdetail@adc
		if(badtFile.equal(nbFile.get("tempPolicyNo"))){
			// finanCode is resolved with BankAssure's fixed branch and bank constants whatever
			// bankCode is run; AMN rows never store it.
			finanCode = BankAssure.getFinancialProductName(BankAssure.TLBRANCH_TOYOTA,BankAssure.TOYOTA,badtFile.get("financialProduct").trim());
		}
		
		//** Get Telephone No. form NBTelephone **  
		boolean ok = telFile.equalGreat(nbFile.get("tempPolicyNo")+"I");
		while(ok && M.cmps(telFile.get("tempPolicyNo"),nbFile.get("tempPolicyNo"))==0 
				&& M.cmps(telFile.get("addressType"),"I")==0 && M.cmps(telFile.get("sequence"),"1")==0){
			if(telFile.get("phoneType").compareTo("M")==0){
				tel += telFile.get("phoneNo")+", ";
			}
			ok= telFile.next();
		}
		// genTelNumber is called only on a non-empty list, because it reads the first entry.
		if(tel.length()!=0){
			tel =genTelNumber(tel);
		}
		
		
		// Any date left blank becomes eight zeros, so every date column holds a value.
		if(birthDate.trim().length()==0){birthDate = "00000000";}
		if(effectiveDate.trim().length()==0){effectiveDate = "00000000";}
		if(reqDate.trim().length()==0){reqDate = "00000000";}
		if(receiveDate.trim().length()==0){receiveDate = "00000000";}
		if(submitAppDate.trim().length()==0){submitAppDate = "00000000";}
		if(issueDate.trim().length()==0){issueDate = "00000000";}
		if(loanApproveDate.trim().length()==0){loanApproveDate = "00000000";}
	}//end Method
	
	/**
	 * Appends one row for AMN; for the other bank code it appends the HP row and, when
	 * getDetailBalloon finds a linked CP temp, a second row. Any other bankCode adds nothing.
	 */
	public void saveDetail(String bankCode) throws Exception{
		//Saving Data to the result vector
		if(bankCode.compareTo(BankAssure.TOYOTA)==0){ // Toyota
			vGetCase.addElement(new String[]{dataDate,planCode,finanCode,firstName.trim(),lastName.trim(),
					birthDate,gender,age,idNo,totalPrem,sumAssure,creditNo,ia,iaSp,
					balloonAmt,premiumCp,insureTime,loanTime,tempPolicyNo,policyNo,
					effectiveDate,status,statusDate,reqDate,receiveDate,submitAppDate,
					issueDate,loanApproveDate,sellerBranch,sellerCode,sellerName,acceptPolicyBy,
					byUnw,unwName,appType}); 
			
			System.out.println("This VL have HP : "+tempPolicyNo);
			
			//** check balloon and save balloon information
			if(getDetailBalloon(tempPolicyNo)){
				System.out.println("This VL have CP : "+tempPolicyNo);
				vGetCase.addElement(new String[]{dataDate,planCode,finanCode,firstName.trim(),lastName.trim(),
						birthDate,gender,age,idNo,totalPrem,sumAssure,creditNo,ia,iaSp,
						balloonAmt,premiumCp,insureTime,loanTime,tempPolicyNo,policyNo,
						effectiveDate,status,statusDate,reqDate,receiveDate,submitAppDate,
						issueDate,loanApproveDate,sellerBranch,sellerCode,sellerName,acceptPolicyBy,
						byUnw,unwName,appType}); 
			}

		}else if(bankCode.compareTo(BankAssure.AMN)==0){
			vGetCase.addElement(new String[]{dataDate,planCode,proTypeCode,firstName.trim(),lastName.trim(),
					birthDate,gender,age,idNo,creditNo,ia,iaSp,totalPrem,
					sumAssure,insureTime,loanTime,tempPolicyNo,policyNo,
					effectiveDate,status,statusDate,reqDate,receiveDate,submitAppDate,
					issueDate,loanApproveDate,sellerBranch,sellerCode,sellerName,acceptPolicyBy,
					byUnw,unwName,appType,tel}); 
		}
	}
	
	/**
	 * Returns true and leaves the CP case's values in the shared fields when linkFile has a record
	 * for tempHP under key 0; otherwise it returns false after most fields have already been
	 * reset.
	 */
	public boolean getDetailBalloon(String tempHP) throws Exception{
		System.out.println("go to getDetailBalloon");
		planCode ="";
		finanCode = "";
		firstName="";
		lastName="";
		birthDate="00000000";
		gender ="";
		age="";
		idNo="";
		totalPrem ="0.00";
		sumAssure ="0.00";
		creditNo ="";
		ia = "0.00"; 
		iaSp = "0.00"; 
		balloonAmt = "0.00"; 
		premiumCp = "0.00"; 	
		insureTime="00";
		loanTime ="00";
		policyNo ="00000000";
		tempPolicyNo = "00000000";
		effectiveDate ="00000000";
		reqDate = "00000000";
		receiveDate = "00000000";
		submitAppDate = "00000000";
		issueDate = "00000000";
		loanApproveDate = "00000000";
		sellerBranch="";
		sellerCode="";
		sellerName="";
		acceptPolicyBy="Mail";
		byUnw="";
		unwName="";
		appType="";
		
		// This switch to key 0 is not undone, so linkFile stays on key 0 until searchData reopens
		// it.
		linkFile.start(0);
		if(linkFile.equal(tempHP)){
			System.out.println("tempPolicyNo (Balloon) : "+linkFile.get("tempPolicyNoCP"));
			// The CP movement, application and appln records replace the HP ones; the appln lookup
			// uses the apFile opened for the HP case's month.
			bmmFile.equal(BankAssure.TOYOTA+linkFile.get("tempPolicyNoCP"));
			nbFile.equal(bmmFile.get("tempPolicyNo")); 
			apFile.equal(nbFile.get("applicationNo")); 
			
			if(!M.itis(bmmFile.get("receiveDate"), '0')){
				receiveDate = DateInfo.toAD(bmmFile.get("receiveDate"));
			}else{
				receiveDate = "00000000";
			}
			System.out.println("ReceiveDate = "+receiveDate);
			if(!M.itis(bmmFile.get("submitApp"), '0')){
				appType = "Application";
			}else if(M.itis(bmmFile.get("submitApp"), '0') && ! M.itis(bmmFile.get("faxApp"), '0')){
				appType = "Fax";
			}else{
				appType ="False";
			}
			
			byUnw = apFile.get("attachment").trim().length()==0?"NB&ISSUW":"HQ-UW";
			
			if(empFile.equal(apFile.get("underwriter"))){
				unwName = empFile.get("firstName");
			}
			
			if(!M.itis(apFile.get("policyDate"), '0')){
				submitAppDate = DateInfo.toAD(apFile.get("policyDate"));
			}
		
			if(nbrFile.equal(nbFile.get("tempPolicyNo")+M.stou("ชว  "))){
				sumAssure =M.multiply(nbrFile.get("sum"), "1",2);
			}
			
			//** Get Seller Information From DISTRIBUTOR
			if(disFile.equal(nbFile.get("salesID"))){
				sellerBranch =disFile.get("parentStrID").substring(4,9);
				sellerCode =M.setlen(disFile.get("employeeID").substring(3),8);
				sellerName =disFile.get("firstName")+" "+disFile.get("lastName");
			}
	
			//** Get Insure Information
			if(insFile.equal(nbFile.get("tempPolicyNo"))){
				firstName	=Prename.getAbb(insFile.get("preName"))+insFile.get("firstName");
				lastName 	=insFile.get("lastName");
				if(!M.itis(insFile.get("birthDate"), '0')){
					
					birthDate =	DateInfo.toAD(insFile.get("birthDate").trim());
				}
				if(insFile.get("sex").compareTo("M")==0){
					gender =	"MALE";
				}else if(insFile.get("sex").compareTo("F")==0){
					gender =	"FEMALE";
				}
				age			=insFile.get("age");
				idNo 		=insFile.get("idNo");
			}
			
			//** Get Temp ,Policy Information 
			String month	= nbFile.get("yymm");
			planCode = nbFile.get("planCode");
			tempPolicyNo = nbFile.get("tempPolicyNo");
			if(!M.itis(nbFile.get("policyNo"), '0')){
				policyNo = nbFile.get("policyNo");
			}
			if(!M.itis(nbFile.get("effectiveDate"), '0')){
				effectiveDate = DateInfo.toAD(nbFile.get("effectiveDate"));
			}
			
			// The CP premium goes into premiumCp, which leaves totalPrem at 0.00 in the CP row.
			premiumCp =M.multiply(nbFile.get("totalPremium"),"1",2);
			
			// ** Get APPYYYYMM Information 
			if(month.compareTo("7777")==0){
				appYMFile = CFile.opens("app777777@mortgage");
			}else{
				appYMFile = CFile.opens("app25"+nbFile.get("yymm")+"@mortgage");
			}
			System.out.println("appYYYYMM@mortgage="+planCode+"000"+nbFile.get("applicationNo"));
			// Unlike getDetail, this lookup does not read loan_term, so loanTime stays 00 unless
			// appdetail supplies loanMonth.
			if(appYMFile.equal(planCode+"000"+nbFile.get("applicationNo"))){
				insureTime = M.multiply(appYMFile.get("period"),"12",0);				
				ia =M.multiply(appYMFile.get("loanAmount"),"1",2);
				if(ia.trim().length()!=0){
					iaSp =M.multiply(M.addnum(appYMFile.get("loanAmount"),nbFile.get("totalPremium")),"1",2);
				}
				if(!M.itis(appYMFile.get("reqDate"), '0')){
					reqDate = DateInfo.toAD(appYMFile.get("reqDate"));
				}
				if(!M.itis(appYMFile.get("loanApproveDate"), '0')){
					loanApproveDate = DateInfo.toAD(appYMFile.get("loanApproveDate"));
				}
			}
			
			// ** Get APPDETAIL@MORTGAGE Information   
			System.out.println("appdetail=777777"+planCode+"000"+nbFile.get("applicationNo")+idNo);
			System.out.println("appdetail=25"+nbFile.get("yymm")+planCode+"000"+nbFile.get("applicationNo")+idNo);
			if(adtFile.equal("777777"+planCode+"000"+nbFile.get("applicationNo")+idNo)){
				creditNo = adtFile.get("loanAcc1");
				if(adtFile.get("loanMonth").compareTo("000")!=0){
					loanTime = M.multiply(adtFile.get("loanMonth"),"1",0);
				}
			}else if(adtFile.equal("25"+nbFile.get("yymm")+planCode+"000"+nbFile.get("applicationNo")+idNo)){
				creditNo = adtFile.get("loanAcc1");
				if(adtFile.get("loanMonth").compareTo("000")!=0){
					loanTime = M.multiply(adtFile.get("loanMonth"),"1",0);
				}
			}
			
			
			//** Get Issue Date From POLICYISSUE@adc
			if(poissueFile.equal(nbFile.get("policyNo"))){
				if(!M.itis(poissueFile.get("issueDate"), '0')){
					issueDate = DateInfo.toAD(poissueFile.get("issueDate"));
				}
			} 
			
			//** Get financial Product from bankappdetail@adc
			if(badtFile.equal(nbFile.get("tempPolicyNo"))){
				finanCode = BankAssure.getFinancialProductName(BankAssure.TLBRANCH_TOYOTA,BankAssure.TOYOTA,badtFile.get("financialProduct").trim());
				// balloonAmt uses M.multiply with scale 0, where the other amounts use 2.
				balloonAmt = M.multiply(badtFile.get("balloonAmount").trim(),"1",0);
				}
			        
			if(birthDate.trim().length()==0){birthDate = "00000000";}
			if(effectiveDate.trim().length()==0){effectiveDate = "00000000";}
			if(reqDate.trim().length()==0){reqDate = "00000000";}
			if(receiveDate.trim().length()==0){receiveDate = "00000000";}
			if(submitAppDate.trim().length()==0){submitAppDate = "00000000";}
			if(issueDate.trim().length()==0){issueDate = "00000000";}
			if(loanApproveDate.trim().length()==0){loanApproveDate = "00000000";}
			return true;
		}else{
			return false;
	    }
	}
	
	/**
	 * Turns the comma-separated list built in getDetail into at most three distinct numbers joined
	 * by commas; duplicates are matched after trimming, and a fourth distinct number is dropped.
	 */
	public String genTelNumber(String tel) throws Exception{
		// Removes only the trailing space of the final separator; split then drops the empty piece
		// after the last comma.
		tel = tel.substring(0,tel.length()-1); // Remove the last character
		String arTel[] = tel.split(",");
		// res has room for three numbers, with the first always kept. A later number is stored in
		// the first empty slot unless it matches a kept one.
		String res[] = {arTel[0],"",""};
		// Example: 081, 082, 081 splits into 081, " 082" and " 081". The last piece matches slot 0
		// after trimming and is dropped, so the result is 081, 082.
		for(int i=1;i<arTel.length;i++){
			for(int j=0;j<res.length;j++){
				if(res[j].length()==0){
					res[j] = arTel[i];
					break;
				}
				// An empty slot is filled before the duplicate test, so a number is compared only
				// with the slots filled before it.
				if(arTel[i].trim().compareTo(res[j].trim())==0){
					break;
				}
			}
		}
		// Commas go only before filled slots; res[2] can't be filled while res[1] is empty,
		// because slots fill in order.
		if(res[1].length()!=0 && res[2].length()!=0){
			res[1]= ","+res[1];
			res[2]= ","+res[2];
		}else if(res[1].length()!=0 && res[2].length()==0){
			res[1]= ","+res[1];
			res[2]= "";
		}	
		return res[0]+res[1]+res[2];
	}
}
