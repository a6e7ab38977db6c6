/*
 * Builds report rows, each a 44-element String array, describing where each loan or application
 * for one bank code stands on the given search dates. getResult opens the shared record files,
 * then adds one row per pending loan record with status N. It then collects bank movement records
 * whose temp policy numbers begin with "VL" and have no linker entry. For each one it loads the
 * application into the instance fields, picks a status from the cancel date, issue date or job
 * history, and adds rows through saveDetail. Each row is a snapshot of the shared fields at that
 * moment, so the order of assignments decides what lands in each column.
 */
package rte.bl.adc;

import insure.PlanSpec;
import insure.TLPlan;

import java.util.Vector;

import layout.grouplife.mortgage.Rmortpolicy;

import manit.M;
import manit.Mrecord;

import utility.address.AddressFnc;
import utility.cfile.CFile;
import utility.grouplife.mortgage.MortgageService;
import utility.prename.Prename;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;

class RteTLPUnwReportPhaseV {
	/**
	 * Record handles shared by every method. Most are opened once by openFileNissan; apFile and
	 * jbFile are reopened for each application from month-named files, and appYMFile is opened
	 * while each application's data is loaded. Each handle's key index and current record carry
	 * over between methods.
	 */
	Mrecord jbFile,apFile,appYMFile,ubFile,bmmFile,nbFile,nbrFile,insFile,disFile,badtFile,poissueFile,empFile;
	Mrecord freeFile,cerFile,rfappFile,telFile,addFile,adtFile,refuFile,loanFile,loanAddFile,loanlogFile,linkFile;
	/**
	 * Rows collected so far, loan rows first and then application rows, all in the same 44-column
	 * order. The method returns this same vector.
	 */
	Vector<String[]> vGetCase = new Vector();  
	/**
	 * Column values for the row being built. Dates default to "00000000" and amounts to "0.00",
	 * and they are reset before each application, so a failed lookup leaves the default in place.
	 */
	String dataDate,policyNo,creditNo,firstName,lastName,idNo,gender,birthDate,age,addr,province,zipCode,tel,mobile;
	String totalPrem,sumAssure,tempPolicyNo,planCode,planName,status,statusDate,effectiveDate,receiveDate,submitAppDate,reqDate;
	String issueDate,loanFirstDueDate,endLoanDueDate,loanApproveDate,notifyDate,flatRate,vat,vat2,marketerName,dealerCode,loveAndCare;
	String campaignCode,campaignName,showroom,recalPrem,recalPrem2,acceptPolicyBy,byUnw,unwName,appType;
	/**
	 * Inputs for premium recalculation. They are not written into the rows themselves.
	 */
	String insureTerm,loanTerm,ia,ballAmt,premInput,interest,carType; 
	
	/**
	 * searchDate entries are compared as raw strings with the cancel and issue dates; only the
	 * first entry is converted and used as the data date. An empty array fails at the first index.
	 */
	public Vector<String[]> getResult(String[] searchDate,String bankCode) throws Exception{
		
		boolean ok,LACK;
		Vector<String> vTempNo = new Vector();
		// The data date must be set before the loan rows are built, because every row, loan rows
		// included, carries it in its first column.
		dataDate = DateInfo.toAD(searchDate[0]);
		this.openFileNissan();
		this.addLoanFileNissan();
		
		// Walks bank movement keys from bankCode+"VL" upward and stops at the first record for
		// another bank or without the "VL" prefix, so it relies on keys sorting by bank code and
		// then temp policy number.
		ok = bmmFile.equalGreat(bankCode+"VL");
		
		while(ok){
			if(M.cmps(bmmFile.get("bankCode"),bankCode)!=0){ break;}
			if(!bmmFile.get("tempPolicyNo").startsWith("VL")){ break;}
			System.out.println("get data = "+bmmFile.get("tempPolicyNo"));
			// This check uses linker key index 1, set when the files are opened. It runs before
			// any saveDetail call, which switches the linker to index 0.
			if(!linkFile.equal(bmmFile.get("tempPolicyNo"))){
				vTempNo.add(bmmFile.get("tempPolicyNo"));
			}
			ok = bmmFile.next();
			
		}
		
		System.out.println("_______________________________________________________________");
		System.out.println("vTempNo.size() = "+vTempNo.size());
		for(int i=0;i<vTempNo.size();i++){
			// All fields are reset because the data loader only overwrites a field when its lookup
			// succeeds. Without the reset, values from the previous application would leak into
			// this row.
			policyNo = "";creditNo = "";firstName = "";lastName = "";idNo = "";gender = "";birthDate = "00000000";age = "";addr = "";
			province = "";zipCode = "";tel = "";mobile = "";totalPrem = "0.00";sumAssure = "0.00";insureTerm = "00";loanTerm = "00";
			tempPolicyNo = "";planCode = "";planName = "";status = "";statusDate = "00000000";effectiveDate = "00000000";
			receiveDate = "00000000";submitAppDate = "00000000";reqDate = "00000000";issueDate = "00000000";
			loanFirstDueDate = "00000000";endLoanDueDate = "00000000";
			loanApproveDate = "00000000";notifyDate = "00000000";flatRate = "0.000000";
			vat = "0.00";vat2 = "0.00";marketerName = "";dealerCode = "";loveAndCare = "";campaignCode = "";
			campaignName = "";showroom = "";recalPrem = "0.00";recalPrem2 = "0.00";acceptPolicyBy = "MAIL";byUnw = ""; 
			unwName = "";appType = "";ia = "0";ballAmt = "0";premInput = "0";interest = "0";carType = ""; 
			
			tempPolicyNo = vTempNo.elementAt(i);
			System.out.println("tempPolicyNo : "+tempPolicyNo);
			
			// Repositions the bank movement file on this application, since the collecting loop
			// has already moved past it and later steps read its current record.
			bmmFile.equal(bankCode+tempPolicyNo);
			if(nbFile.equal(bmmFile.get("tempPolicyNo"))){
					// Only applications found both in the branch application file and in their
					// month's application file produce rows; any other temp number adds nothing.
					apFile = CFile.opens("appln"+nbFile.get("yymm")+"@cunderwrite");
					jbFile = CFile.opens("job"+nbFile.get("yymm")+"@cunderwrite");
					if(apFile.equal(nbFile.get("applicationNo"))){
						System.out.println("APP File : appln"+nbFile.get("yymm")+"@cunderwrite");
						System.out.println("JOB File : job"+nbFile.get("yymm")+"@cunderwrite");
						this.getDataNissan();
				
				// A cancel date that is not all zeros takes precedence. Next come issued cases,
				// which need both an issue date and a policy number; everything else is treated as
				// still in process.
				if(!M.itis(bmmFile.get("cancelDate"), '0')){
					boolean inRefuse = refuFile.equal(nbFile.get("applicationNo"));
					if(inRefuse){
						System.out.println("In refuse !!");
					}
					boolean chk=false;
					// At most one row is added, because each save is followed by a break, and only
					// when the cancel date equals one search date exactly. For an apFile status
					// other than C, A, B, Z or O the match adds no row.
					for(int j=0;j<searchDate.length;j++){
						System.out.println("searchDate = "+searchDate[j]);
						if(bmmFile.get("cancelDate").compareTo(searchDate[j])==0){
							chk=true;
								if(apFile.get("status").compareTo("C")==0){
									System.out.println("NOAH status C = "+refuFile.get("status")+" tempNo:"+bmmFile.get("tempPolicyNo"));
									status = M.stou("ยกเลิกรับประกัน");
									statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
									this.saveDetail(bankCode);
									break;
								}else if(apFile.get("status").compareTo("A")==0 || apFile.get("status").compareTo("B")==0 || apFile.get("status").compareTo("Z")==0){
									status = M.stou("ปฏิเสธรับประกัน");
									statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
									this.saveDetail(bankCode);
									break;
								}else if(apFile.get("status").compareTo("O")==0){
									// Under apFile status O, refuFile status S, Q or P gives the
									// refused text, and any other value, or no refuse record of
									// this application, gives the cancelled text.
									if(inRefuse && (refuFile.get("status").trim().compareTo("S")==0 || refuFile.get("status").trim().compareTo("Q")==0 || refuFile.get("status").trim().compareTo("P")==0)){
										status = M.stou("ปฏิเสธรับประกัน");
										statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
										this.saveDetail(bankCode);
										break;
									}else{
										System.out.println("NOAH status refuse = "+refuFile.get("status")+" tempNo:"+bmmFile.get("tempPolicyNo"));
										status = M.stou("ยกเลิกรับประกัน");
										statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
										this.saveDetail(bankCode);
										break;
									}
								}
						}else if(!chk){
							// When no entry matched, the marker text
							// "(Cancel)issueDate|cancelDate" is put into status on the last entry,
							// and this branch saves no row.
							if(j==(searchDate.length-1)){
								status = ("(Cancel)")+bmmFile.get("issueDate")+"|"+bmmFile.get("cancelDate");
							}
						}
					}
				}else if(!M.itis(bmmFile.get("issueDate"), '0') && !M.itis(nbFile.get("policyNo"), '0')){
					// Adds one row with the approval text and the issue date when the issue date
					// equals a search date. Otherwise it sets the "(Approved)" marker on the last
					// entry without saving.
					boolean chk=false;
					for(int j=0;j<searchDate.length;j++){
						System.out.println("searchDate = "+searchDate[j]);
						if(bmmFile.get("issueDate").compareTo(searchDate[j])==0){
							chk = true;
							status = M.stou("อนุมัติออกกรมธรรม์");
							statusDate = DateInfo.toAD(bmmFile.get("issueDate"));
							this.saveDetail(bankCode);
							break;
						}else if(!chk){
							if(j==(searchDate.length-1)){
								status = ("(Approved)")+bmmFile.get("issueDate")+"|"+bmmFile.get("cancelDate");
							}
						}
					}
				}else{
					// LACK flags a premium shortfall when the stored total premium sorts after the
					// total paid, compared as strings.
					LACK = false;
					if(apFile.get("totalPrem").compareTo(apFile.get("totalPaid"))>0){
						System.out.println("totalPrem"+apFile.get("totalPrem"));
						System.out.println("totalPaid"+apFile.get("totalPaid"));
						System.out.println("____________________________________");
						LACK = true; 
					}
					
					String statMEMO="",statAM="";
					boolean AM=false,PREM=false,MEMO=false,RECEIVE_DATE=false;
					// CHECK DETAILS PHASE V
					ok = jbFile.equalGreat(nbFile.get("applicationNo"));
					while(ok){
						if(M.cmps(jbFile.get("applicationNo"),nbFile.get("applicationNo"))!=0) break;
						if(jbFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM)==0 || jbFile.get("processNo").compareTo(ProcessID.INFORM)==0 ||
								jbFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY)==0){
							MEMO = true;
							if(M.itis(jbFile.get("psReceiveDate"), '0')){
								RECEIVE_DATE = true;
								statMEMO = DateInfo.toAD(jbFile.get("sendDate"));
							}else{
								statMEMO = DateInfo.toAD(jbFile.get("psReceiveDate"));
							}
						}
						if(jbFile.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE)==0){
							AM = true;
							statAM = DateInfo.toAD(jbFile.get("psReceiveDate"));
						}
						if(jbFile.get("processNo").compareTo(ProcessID.GET_PREMIUM)==0){
							PREM = true;
						}
						ok = jbFile.next();
						
					}
					
					// CHECK CASES PHASE V
					if(MEMO && RECEIVE_DATE){
						// This is the outstanding-memo case, which the status chain checks first.
						// The shortfall memo text is used only when approval and premium jobs
						// exist and the premium is short; otherwise the status is plain "Memo".
						if(AM && PREM && LACK){
							status = M.stou("Memo (ชำระเบี้ยขาด)");
							statusDate = statMEMO;
							this.saveDetail(bankCode);
						}else{
							status = "Memo";
							statusDate = statMEMO;
							this.saveDetail(bankCode);
						}
					}else if(AM && PREM && !RECEIVE_DATE && !LACK){
						// Reached with no memo outstanding: approval and premium jobs exist and
						// nothing is short. The date comes from the application's system date.
						status = M.stou("ชำระเบี้ยแล้ว อยู่ระหว่างพิจารณา");
						statusDate = DateInfo.toAD(apFile.get("sysDate"));
						this.saveDetail(bankCode);
					}else if(AM && PREM && LACK){
						// RECEIVE_DATE is only ever set together with MEMO, so this shortfall case
						// is reached only when no memo is outstanding.
						status = M.stou("ชำระเบี้ยประกันภัยขาด");
						statusDate = DateInfo.toAD(apFile.get("sysDate"));
						this.saveDetail(bankCode);
					}else if(AM && !PREM){
						// When a primary approval exists but no premium job, an all-zero submitApp
						// picks the preliminary-approval text and any other value picks the
						// full-approval text. The two tests are complements, so exactly one
						// applies.
						if(M.itis(bmmFile.get("submitApp"), '0')){
							status = M.stou("อนุมัติคำขอเบื้องต้นรอเบี้ย");
							statusDate = statAM;
							this.saveDetail(bankCode);
						}else if(!M.itis(bmmFile.get("submitApp"), '0')){
							status = M.stou("อนุมัติคำขอรอเบี้ย");
							statusDate = statAM;
							this.saveDetail(bankCode);
						}
					}else if(MEMO && !RECEIVE_DATE){
						// Reached only when memo jobs exist, all have been received, and there is
						// no primary-approval job, since every approval combination is caught
						// earlier.
						status = M.stou("รับ Memo อยู่ระหว่างพิจารณา");
						statusDate = statMEMO;
						this.saveDetail(bankCode);
					}else{
						// Fallback, for example when there are no job records at all. The date
						// comes from the bank movement queue date.
						status = M.stou("อยู่ระหว่างพิจารณา");
						statusDate = DateInfo.toAD(bmmFile.get("queueDate"));
						this.saveDetail(bankCode);
					}
					
					
					
				}
					}
			}
				}	
		return vGetCase;
	}
	
	
	
	/**
	 * Must run before the loan rows are built and before any lookup. The start(n) calls choose the
	 * key index each file is searched by.
	 */
	void openFileNissan() throws Exception{
		bmmFile = CFile.opens("bankmovement@adc");
		nbFile = CFile.opens("nbapplication@cbranch");
		nbrFile = CFile.opens("nbrider@cbranch");
		insFile = CFile.opens("nbinsured@cbranch");
		addFile = CFile.opens("nbaddress@cbranch");
		telFile = CFile.opens("nbtelephone@cbranch");
		disFile = CFile.opens("distributor@cunderwrite");
		badtFile = CFile.opens("bankappdetail@adc");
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
		// Index 7 is searched by bank code plus status, which the loan-row loop depends on.
		// Loading application data later switches this file to indexes 5 and 8 and leaves it on 8,
		// so the loan rows have to be built first.
		loanFile.start(7);
		loanAddFile = CFile.opens("approveloanaddress@adc");
		loanlogFile = CFile.opens("approveloanlog@adc");
		linkFile = CFile.opens("applinker@adc");
		linkFile.start(1);
	}
	void addLoanFileNissan() throws Exception{
		// Most fields are reset once for all loans. The address, phone and status date fields are
		// reset for each loan. These rows never set tempPolicyNo or policyNo.
		policyNo = "";creditNo = "";firstName = "";lastName = "";idNo = "";gender = "";birthDate = "00000000";age = "";addr = "";
		province = "";zipCode = "";tel = "";mobile = "";totalPrem = "0.00";sumAssure = "0.00";insureTerm = "00";loanTerm = "00";
		tempPolicyNo = "";planCode = "";planName = "";status = "";statusDate = "00000000";effectiveDate = "00000000";
		receiveDate = "00000000";submitAppDate = "00000000";reqDate = "00000000";issueDate = "00000000";
		loanFirstDueDate = "00000000";endLoanDueDate = "00000000";
		loanApproveDate = "00000000";notifyDate = "00000000";flatRate = "0.000000";
		vat = "0.00";vat2 = "0.00";marketerName = "";dealerCode = "";loveAndCare = "";campaignCode = "";
		campaignName = "";showroom = "";recalPrem = "0.00";recalPrem2 = "0.00";acceptPolicyBy = "MAIL";byUnw = ""; 
		unwName = "";appType = "";
		
		boolean ok = false;
		String[][] allNis = null;
		// Positions on the first loan record for this bank with status N. The loop ends at the
		// first record with another bank or status, so it depends on index 7 order.
		ok = loanFile.equal(BankAssure.NISSAN+"N");
		
		while(ok){
			if(M.cmps(loanFile.get("bankCode"),BankAssure.NISSAN)!=0) break;
			if(M.cmps(loanFile.get("status"),"N")!=0) break;
			
			addr = "";province = "";zipCode = "";mobile = "";tel = "";statusDate = "00000000";
			creditNo = loanFile.get("loanContractNo");
			firstName = Prename.getAbb(loanFile.get("preName"))+loanFile.get("firstName");
			lastName = loanFile.get("lastName");
			// A blank ID number falls back to the passport number.
			if(loanFile.get("idNo").trim().length()!=0){
				idNo = loanFile.get("idNo");
			}else{
				idNo = loanFile.get("passportNo");
			}
			// Any sex value other than "M" gives FEMALE here, whereas the application path leaves
			// gender blank for values other than M and F.
			gender = (loanFile.get("sex").compareTo("M")==0)?"MALE":"FEMALE";
			birthDate = DateInfo.toAD(loanFile.get("birthDate"));
			
			planCode = loanFile.get("planCode");
			System.out.println("PlanCode :"+planCode+"|"+creditNo);
			TLPlan planN = PlanSpec.getPlan(planCode);
			planName = planN.name();
			
			// Maps the plan code to a fixed number string; unknown plans give "NOT NUMBER".
			loveAndCare = this.getNumberNissanLAC(planCode);
			if(loanAddFile.equal(BankAssure.NISSAN+loanFile.get("loanID"))){
				addr = loanAddFile.get("address1");
				province = loanAddFile.get("homeProvince");
				zipCode = loanAddFile.get("homePostcode");
				mobile = loanAddFile.get("mobilePhone");
				tel = loanAddFile.get("homePhone");
			}
			
			System.out.println("_______________________________2");
			// Multiplying by "1" at a chosen scale is how amounts are set to a fixed number of
			// decimals here: 2 for premium and sum, 0 for the loan term.
			totalPrem = M.multiply(loanFile.get("premium"), "1", 2);
			sumAssure = M.multiply(loanFile.get("sum"), "1", 2);
			loanTerm = M.multiply(loanFile.get("loanTerm"), "1", 0);
			status = M.stou("รอคำขอ/รอเบี้ย");
			// The status date comes from the loan log under this record's lot ID; without a log
			// entry it stays at the "00000000" set at the top of the loop.
			if(loanlogFile.equal(BankAssure.NISSAN+loanFile.get("lotID"))){
				statusDate = DateInfo.toAD(loanlogFile.get("sysDate"));
			}
			System.out.println("_______________________________3");
			loanFirstDueDate = DateInfo.toAD(loanFile.get("loanFirstDueDate"));
			endLoanDueDate = DateInfo.toAD(loanFile.get("loanLastDueDate"));
			loanApproveDate = DateInfo.toAD(loanFile.get("approvedDate"));
			notifyDate = DateInfo.toAD(loanFile.get("notifyDate"));
			
			flatRate = M.multiply(loanFile.get("interest"), "1", 6);
			vat = M.multiply(loanFile.get("loanInstallment"), "1", 2);
			marketerName = loanFile.get("salesName");
			dealerCode = loanFile.get("branchCode");
			campaignCode = loanFile.get("remark1");
			campaignName = loanFile.get("remark2");
			showroom = loanFile.get("salesTeam");
			// Age is just the difference of the year digits after conversion; for example, 2024
			// approval and 1990 birth give 34, whatever the month and day.
			age = M.subnum(loanApproveDate.substring(0, 4), birthDate.substring(0, 4));
			System.out.println("_______________________________4");
			String type;
			String rate;
			// The sum passed to the recalculation is the loan amount minus the balloon amount; for
			// example, 500000 and 100000 give 400000.
			String sum = M.subnum(loanFile.get("ia"), loanFile.get("balloonAmount"));
			String term = M.setlen(loanFile.get("insuranceTerm"), 2);
			
			// The VAT rate is looked up for today's system date, not the loan's own dates.
			String vatRate = BankAssure.getVat(DateInfo.sysDate(), loanFile.get("planCode"));
			
			System.out.println("_______________________________5");
			Rmortpolicy rmpol = MortgageService.accessMortPolicy("EQUAL",loanFile.get("planCode"));
			System.out.println("_______________________________6");
			// When no mortgage policy is found for the plan, type "A" and rate "10" are used.
			if(rmpol!=null){
				type = rmpol.get("type");
				rate = rmpol.get("rate");
			}else{
				type = "A";
				rate = "10";
			}
			
			System.out.println("<<<<<<<<<<<<<<<<<<<<<<<< NOAH LOAN FILE >>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
			System.out.println("PlanCode : "+loanFile.get("planCode"));
			System.out.println("Type : "+type);
			System.out.println("Rate : "+rate);
			System.out.println("Age : "+age);
			System.out.println("Type : "+type);
			System.out.println("Sex : "+loanFile.get("sex"));
			System.out.println("Term : "+term);
			System.out.println("Sum : "+sum);
			System.out.println("BalloonAmount : "+loanFile.get("balloonAmount"));
			System.out.println("Premium : "+loanFile.get("premium"));
			System.out.println("Interest : "+loanFile.get("interest"));
			System.out.println("CarType : "+loanFile.get("carType"));
			System.out.println("VatRate : "+vatRate);
			System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
			// Only the first row and first column of the result is used here, as recalPrem; loan
			// rows keep recalPrem2 and vat2 at their reset values.
			allNis = MortgageService.getAllNissan(loanFile.get("planCode"),type,rate,"0","0",age,loanFile.get("sex"),term,sum,loanFile.get("balloonAmount"),loanFile.get("premium"),loanFile.get("interest"),loanFile.get("carType"),vatRate,"N");
			recalPrem = M.multiply(allNis[0][0], "1", 2);
			
			
			
			// A date that converted to blank is reported as the all-zero date instead.
			if(birthDate.trim().length()==0){ birthDate = "00000000";}
			if(statusDate.trim().length()==0){statusDate = "00000000";}
			if(loanFirstDueDate.trim().length()==0){loanFirstDueDate = "00000000";}
			if(endLoanDueDate.trim().length()==0){endLoanDueDate = "00000000";}
			if(loanApproveDate.trim().length()==0){loanApproveDate = "00000000";}
			if(notifyDate.trim().length()==0){notifyDate = "00000000";}
			
			// Uses the same column order as saveDetail. Loan rows have no policy or temp policy
			// number, and insureTerm is not a column.
			vGetCase.addElement(new String[]{dataDate,policyNo,creditNo,firstName.trim(),lastName.trim(),idNo,gender,birthDate,age,addr,province,zipCode,tel,mobile,
					totalPrem,sumAssure,loanTerm,tempPolicyNo,planCode,planName,status,statusDate,
					effectiveDate,receiveDate,submitAppDate,reqDate,issueDate,loanFirstDueDate,endLoanDueDate,loanApproveDate,notifyDate,flatRate,vat,
					marketerName,dealerCode,loveAndCare,campaignCode,campaignName,showroom,recalPrem,acceptPolicyBy,byUnw,unwName,appType});
			ok = loanFile.next();
		}
		
		
	}
	
	/**
	 * Fills the row fields from the current bank movement, branch application and month
	 * application records, so callers must position those first. Every other lookup only
	 * overwrites fields when it finds a record.
	 */
	public void getDataNissan() throws Exception{
		if(!M.itis(bmmFile.get("receiveDate"), '0')){
			receiveDate = DateInfo.toAD(bmmFile.get("receiveDate"));
		}else{
			receiveDate = "00000000";
		}
		System.out.println("ReceiveDate = "+receiveDate);
		
		// appType is "Application" when a submit date is set, "Fax" when only a fax date is set,
		// and "False" when neither is set.
		if(!M.itis(bmmFile.get("submitApp"), '0')){
			appType = "Application";
		}else if(M.itis(bmmFile.get("submitApp"), '0') && !M.itis(bmmFile.get("faxApp"), '0')){
			appType = "Fax";
		}else{
			appType = "False";
		}
		System.out.println("AppType = "+appType);
		
		// A blank attachment field means NB&ISSUW handled the case; any text there means HQ-UW.
		byUnw = (apFile.get("attachment").trim().length()==0)?"NB&ISSUW":"HQ-UW";
		if(empFile.equal(apFile.get("underwriter"))){
			unwName = empFile.get("firstName");
		}
		if(!M.itis(apFile.get("policyDate"), '0')){
			submitAppDate = DateInfo.toAD(apFile.get("policyDate"));
		}else{
			submitAppDate = "00000000";
		}
		
		
		System.out.println("NOAH CHECK BRANCH+"+Branch.isChannelBranch(apFile.get("branch")));
		// getSum
		if(nbrFile.equal(nbFile.get("tempPolicyNo")+M.stou("ชว  "))){
			// The rider key is the temp policy number plus a fixed rider code; without that rider,
			// sumAssure keeps "0.00".
			sumAssure = M.multiply(nbrFile.get("sum"), "1", 2);
		}
		
		// SetDealerCode
		if(disFile.equal(nbFile.get("salesID"))){
			// The dealer code is characters 6 to 8 of the parent structure ID; for example,
			// "ABCDEF123XYZ" gives "123".
			dealerCode = disFile.get("parentStrID").substring(6,9);
		}
		
		
		// Insured data replaces the name, birth date, age and ID. Gender changes only for M or F.
		if(insFile.equal(nbFile.get("tempPolicyNo"))){
			firstName = Prename.getAbb(insFile.get("preName"))+insFile.get("firstName");
			lastName = insFile.get("lastName");
			if(!M.itis(insFile.get("birthDate"), '0')){
				birthDate = DateInfo.toAD(insFile.get("birthDate").trim());
			}else{
				birthDate = "00000000";
			}
			
			if(insFile.get("sex").compareTo("M")==0){
				gender = "MALE";
			}else if(insFile.get("sex").compareTo("F")==0){
				gender = "FEMALE";
			}
			
			age = insFile.get("age");
			
			idNo = insFile.get("idNo");
			
		}
		// The month decides which mortgage application file is opened further down.
		String month = nbFile.get("yymm");
		planCode = nbFile.get("planCode");
		loveAndCare = this.getNumberNissanLAC(planCode);
		TLPlan planN = PlanSpec.getPlan(planCode);
		planName = planN.name();
			
			tempPolicyNo = nbFile.get("tempPolicyNo");
			if(!M.itis(nbFile.get("policyNo"), '0')){
				policyNo = nbFile.get("policyNo");
			}
			if(!M.itis(nbFile.get("effectiveDate"), '0')){
				effectiveDate = DateInfo.toAD(nbFile.get("effectiveDate"));
			}else{
				effectiveDate = "00000000";
			}
			
			totalPrem = M.multiply(nbFile.get("totalPremium"), "1", 2);
			
			// The insured's address record is keyed by temp number plus "I1". Its three formatted
			// lines are joined with spaces, and the province is a fixed prefix plus the third
			// element of formatTAP.
			if(addFile.equal(nbFile.get("tempPolicyNo")+"I1")){
				String[] addSendAr = AddressFnc.format2MultiLineAddress(true, addFile.get("address"),addFile.get("tumbon"),addFile.get("zipCode"));
				addr = addSendAr[0]+" "+addSendAr[1]+" "+addSendAr[2];
				String[] address = AddressFnc.formatTAP(true, addFile.get("tumbon"));
				province = M.stou("จังหวัด")+address[2];
				zipCode = addFile.get("zipCode");
			}
			// Collects numbers for address type I, sequence 1, each followed by a comma, and stops
			// at the first record for another policy, type or sequence. tel and mobile start empty
			// after the reset, so only this application's numbers are gathered.
			boolean ok = telFile.equalGreat(nbFile.get("tempPolicyNo")+"I1");
			while(ok){
				if(M.cmps(telFile.get("tempPolicyNo"),nbFile.get("tempPolicyNo"))!=0) break;
				if(M.cmps(telFile.get("addressType"),"I")!=0) break;
				if(M.cmps(telFile.get("sequence"),"1")!=0) break;
				
				if(telFile.get("phoneType").compareTo("T")==0){
					tel += telFile.get("phoneNo")+",";				
				}
				if(telFile.get("phoneType").compareTo("M")==0){
					mobile += telFile.get("phoneNo")+",";
				}
				ok = telFile.next();
			}
			if(tel.length()!=0){
				tel = this.genTelNumber(tel);
			}
			if(mobile.length()!=0){
				mobile = this.genTelNumber(mobile);
			}
			
			// Month "7777" uses a single fixed file; any other month uses "app25" plus the month.
			if(month.compareTo("7777")==0){
				appYMFile = CFile.opens("app777777@mortgage");
			}else{
				appYMFile = CFile.opens("app25"+nbFile.get("yymm")+"@mortgage");
			}
			System.out.println("appYYYYMM@mortgage="+planCode+"000"+nbFile.get("applicationNo"));
			if(appYMFile.equal(planCode+"000"+nbFile.get("applicationNo"))){
				// The period becomes a two-character term, and the loan amount is kept raw for the
				// recalculation check below.
				insureTerm = M.setlen(M.multiply(appYMFile.get("period"),"1",0), 2);
				ia = appYMFile.get("loanAmount");
				
				if(!M.itis(appYMFile.get("reqDate"),'0')){
					reqDate = DateInfo.toAD(appYMFile.get("reqDate"));
				}else{
					reqDate = "00000000";
				}
					
				if(!M.itis(appYMFile.get("loanApproveDate"),'0')){
					loanApproveDate = DateInfo.toAD(appYMFile.get("loanApproveDate"));
				}else{
					loanApproveDate = "00000000";
				}
			}
			
			
			System.out.println("appdetail="+"777777"+planCode+"000"+nbFile.get("applicationNo")+idNo);
			System.out.println("appdetail="+"25"+nbFile.get("yymm")+planCode+"000"+nbFile.get("applicationNo")+idNo);
			// Tries the "777777"-prefixed key first and the "25"+month key second, copying the
			// same fields. The loan term changes only when loanMonth is not "000".
			if(adtFile.equal("777777"+planCode+"000"+nbFile.get("applicationNo")+idNo)){	
				creditNo = adtFile.get("loanAcc1");
				interest = adtFile.get("interest");
				carType = adtFile.get("carType");
				if(adtFile.get("loanMonth").compareTo("000")!=0){
					loanTerm = M.multiply(adtFile.get("loanMonth"),"1",0);
				}
			}else{
				if(adtFile.equal("25"+nbFile.get("yymm")+planCode+"000"+nbFile.get("applicationNo")+idNo)){
					creditNo = adtFile.get("loanAcc1");
					interest = adtFile.get("interest");
					carType = adtFile.get("carType");
					if(adtFile.get("loanMonth").compareTo("000")!=0){
						loanTerm = M.multiply(adtFile.get("loanMonth"),"1",0);
					}
				}
			}
			
			// Balloon amount and premium input keep "0" when the bank detail record is missing.
			if(badtFile.equal(nbFile.get("tempPolicyNo"))){
				ballAmt = badtFile.get("balloonAmount");
				premInput = badtFile.get("premiumInput");
			}
			
			if(poissueFile.equal(nbFile.get("policyNo"))){
				if(!M.itis(poissueFile.get("issueDate"), '0')){
					issueDate = DateInfo.toAD(poissueFile.get("issueDate"));
				}else{
					issueDate = "00000000";
				}
			}
			
			// Looks the loan up under index 5 and then under index 8 with the same key. When both
			// match, index 8 values win, except marketerName, which only index 5 sets. The file is
			// left on index 8.
			loanFile.start(5);
			if(loanFile.equal(BankAssure.NISSAN+tempPolicyNo)){
				loanFirstDueDate = DateInfo.toAD(loanFile.get("loanFirstDueDate"));
				endLoanDueDate = DateInfo.toAD(loanFile.get("loanLastDueDate"));
				notifyDate = DateInfo.toAD(loanFile.get("notifyDate"));
				flatRate = M.multiply(loanFile.get("interest"), "1", 6);
				vat = M.multiply(loanFile.get("loanInstallment"), "1", 2);
				marketerName = loanFile.get("salesName").trim();
				campaignCode = loanFile.get("remark1").trim();
				campaignName = loanFile.get("remark2").trim();
				showroom = loanFile.get("salesTeam").trim();
			}
			loanFile.start(8);
			if(loanFile.equal(BankAssure.NISSAN+tempPolicyNo)){
				loanFirstDueDate = DateInfo.toAD(loanFile.get("loanFirstDueDate"));
				endLoanDueDate = DateInfo.toAD(loanFile.get("loanLastDueDate"));
				notifyDate = DateInfo.toAD(loanFile.get("notifyDate"));
				flatRate = M.multiply(loanFile.get("interest"), "1", 6);
				vat = M.multiply(loanFile.get("loanInstallment"), "1", 2);
				campaignCode = loanFile.get("remark1").trim();
				campaignName = loanFile.get("remark2").trim();
				showroom = loanFile.get("salesTeam").trim();
			}
			// RECALCULATE
			if(insureTerm.compareTo("00")!=0 && ia.compareTo("0")!=0){
				String type;
				String rate;
				String smi1 = "";
				String smi2 = "";
				String sum = M.subnum(ia, ballAmt);
				String vatRate = BankAssure.getVat(DateInfo.sysDate(), planCode);
				Rmortpolicy rmpol = MortgageService.accessMortPolicy("EQUAL",planCode);
				if(rmpol!=null){
					type = rmpol.get("type");
					rate = rmpol.get("rate");
				}else{
					type = "A";
					rate = "10";
				}
				System.out.println("<<<<<<<<<<<<<<<<<<<<<<<< NOAH OTHER STATUS >>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
				System.out.println("TempPolicyNo : "+tempPolicyNo);
				System.out.println("PlanCode : "+planCode);
				System.out.println("Type : "+type);
				System.out.println("Rate : "+rate);
				System.out.println("Age : "+age);
				System.out.println("Type : "+type);
				System.out.println("Sex : "+insFile.get("sex"));
				System.out.println("Term : "+insureTerm);
				System.out.println("Sum : "+sum);
				System.out.println("BalloonAmount : "+ballAmt);
				System.out.println("Premium : "+premInput);
				System.out.println("Interest : "+interest);
				System.out.println("CarType : "+carType);
				System.out.println("VatRate : "+vatRate);
				System.out.println("IA : "+ia);
				System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
				// Going by the printed labels, result row 0 is the main cover and row 1 the spare.
				// Column 0 is the premium and column 6 the SMI.
				String[][] allNis = MortgageService.getAllNissan(planCode,type, rate, "0", "0",age,insFile.get("sex"),insureTerm, sum, ballAmt, premInput, interest, carType,vatRate,"N");
				
				recalPrem = M.multiply(allNis[0][0], "1", 2);
				recalPrem2 = M.multiply(allNis[1][0], "1", 2);
				
				smi1 = allNis[0][6];
				smi2 = allNis[1][6];
				// Each VAT figure is its SMI divided by the loan term at scale 0; for example, an
				// SMI of 12000 over 48 months gives 250.
				vat = M.divide(smi1, loanTerm, 0);
				vat2 = M.divide(smi2, loanTerm, 0);
				if(vat.trim().length()==0){ vat = "0.00";}
				if(vat2.trim().length()==0){ vat2 = "0.00";}
				
				System.out.println("<<<<<<<<<<<<<<<<<<<<<<<< NOAH RESULT >>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
				System.out.println("RecalCPremium(Main) : "+recalPrem);
				System.out.println("RecalCPremium(Spare) : "+recalPrem2);
				System.out.println("SMI(Main) : "+smi1);
				System.out.println("SMI(Spare) : "+smi2);
				System.out.println("Vat(Main) : "+vat);
				System.out.println("Vat(Spare) : "+vat2);
				System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
			}
			
			// A date that converted to blank is reported as the all-zero date.
			if(birthDate.trim().length()==0){ birthDate = "00000000";}
			if(effectiveDate.trim().length()==0){effectiveDate = "00000000";}
			if(reqDate.trim().length()==0){reqDate = "00000000";}
			if(receiveDate.trim().length()==0){receiveDate = "00000000";}
			if(submitAppDate.trim().length()==0){submitAppDate = "00000000";}
			if(issueDate.trim().length()==0){ issueDate = "00000000";} 
			if(loanApproveDate.trim().length()==0){loanApproveDate = "00000000";}
	}
	
	
	/**
	 * Returns true only when the linker, searched by key index 0, has an entry for tempHP. It then
	 * moves the bank movement, application and month files to the linked temp number and
	 * overwrites the policy, premium, sum and plan fields. All other fields keep the main
	 * application's values, and linkFile stays on index 0.
	 */
	public boolean getDetailBalloon(String tempHP) throws Exception{
		System.out.println("NOAH_GET TO Detail Balloon");
		
		policyNo = "";totalPrem = "0.00";sumAssure = "0.00";tempPolicyNo = "";planCode = "";planName = "";
		linkFile.start(0);
		if(linkFile.equal(tempHP)){
			
				System.out.println("NOAH_tempPolicyNo (Balloon) : "+tempHP);
				bmmFile.equal(BankAssure.NISSAN+linkFile.get("tempPolicyNoCP"));
				
					nbFile.equal(bmmFile.get("tempPolicyNo"));
					apFile.equal(nbFile.get("applicationNo"));
					if(nbrFile.equal(nbFile.get("tempPolicyNo")+M.stou("ชว  "))){
						sumAssure = M.multiply(nbrFile.get("sum"), "1", 2);
					}
					nbFile.get("yymm");
					planCode = nbFile.get("planCode");
					TLPlan planN = PlanSpec.getPlan(planCode);
					planName = planN.name();
					tempPolicyNo = nbFile.get("tempPolicyNo");
					if(!M.itis(nbFile.get("policyNo"), '0')){
						policyNo = nbFile.get("policyNo");
					}
				
				totalPrem = M.multiply(nbFile.get("totalPremium"), "1", 2);
			return true;
		}
		return false;
	}
	
	
	
	
	// joins the numbers of a comma-terminated list into at most three comma-separated entries
	public String genTelNumber(String tel) throws Exception{
		// Drops the trailing comma, so callers must pass a non-empty string. For example,
		// "111,222,111,333,444," fills slots 111, 222 and 333, skips the repeated 111 and drops
		// 444 because all three slots are full, giving "111,222,333".
		tel = tel.substring(0,tel.length()-1);
		String[] arTel = tel.split(",");
		String[] res = {arTel[0],"",""};
		for(int i=1;i<arTel.length;i++){
			for(int j=0;j<res.length;j++){
				if(res[j].length()==0){
					res[j] = arTel[i];
					break;
				}else if(arTel[i].compareTo(res[j])==0){
					break;
				}
			}
		}
		
		// Slots fill in order, so the third is never filled while the second is empty. Only the
		// second and third get a leading comma.
		if(res[1].length()!=0 && res[2].length()!=0){
			res[1] = ","+res[1];
			res[2] = ","+res[2];
		}else if(res[1].length()!=0 && res[2].length()==0){
			res[1] = ","+res[1];
			res[2] = "";
		}
		
		return res[0]+res[1]+res[2];
	}
	
	/**
	 * LE24 and L024 both map to "11", and LE06 and LE07 share "9"; any other code gives "NOT
	 * NUMBER".
	 */
	public String getNumberNissanLAC(String planCode) throws Exception{
		String number = "";
		if(planCode.compareTo("LE05")==0){
			number = "8";
		}else if(planCode.compareTo("LE06")==0 || planCode.compareTo("LE07")==0){
			number = "9";
		}else if(planCode.compareTo("LE08")==0){
			number = "10";
		}else if(planCode.compareTo("LE24")==0){
			number = "11";
		}else if(planCode.compareTo("L024")==0){
			number = "11";
		}else if(planCode.compareTo("L025")==0 || planCode.compareTo("L026")==0){
			number = "12";
		}else if(planCode.compareTo("L027")==0){
			number = "13";
		}else if(planCode.compareTo("L028")==0){
			number = "14";
		}else{
			number = "NOT NUMBER";
		}
		
		return number;
	}
	
	/**
	 * Adds a snapshot row of the current fields. If the temp number has a linker entry, it adds a
	 * second row in which the linked application's policy, premium and plan fields replace the
	 * main ones, and vat2 and recalPrem2 replace vat and recalPrem.
	 */
	public void saveDetail(String bankCode) throws Exception{
		System.out.println("|DataDate:"+dataDate);
		System.out.println("|PlanCode:"+planCode);
		System.out.println("|InsuredName:"+firstName.trim());
		System.out.println("|InsuredLastName:"+lastName.trim());
		System.out.println("|BirthDate:"+birthDate);
		System.out.println("|Gender:"+gender);
		System.out.println("|Age:"+age);
		System.out.println("|IDNo.:"+idNo);
		System.out.println("|CreditNo:"+creditNo);
		System.out.println("|TotalPremium:"+totalPrem);
		System.out.println("|SumAssure:"+sumAssure);
		System.out.println("|InsureTerm:"+insureTerm);
		System.out.println("|TempPolicyNo:"+tempPolicyNo);
		System.out.println("|PolicyNo:"+policyNo);
		System.out.println("|EffectiveDate:"+effectiveDate);
		System.out.println("|Status:"+status);
		System.out.println("|StatusDate:"+statusDate);
		System.out.println("|RequestDate:"+reqDate);
		System.out.println("|ReceiveDate:"+receiveDate);
		System.out.println("|submitAppDate:"+submitAppDate);
		System.out.println("|IssueDate:"+issueDate);
		System.out.println("|loanApproveDate:"+loanApproveDate);
		System.out.println("|AcceptPolicyBy:"+acceptPolicyBy);
		System.out.println("|ByUnderwriter:"+byUnw);
		System.out.println("|underwriterName:"+unwName);
		System.out.println("|AppType:"+appType);
		System.out.println("_________________________________________________________________________");
		
		vGetCase.addElement(new String[]{dataDate,policyNo,creditNo,firstName.trim(),lastName.trim(),idNo,gender,birthDate,age,addr,province,zipCode,tel,mobile,
				totalPrem,sumAssure,loanTerm,tempPolicyNo,planCode,planName,status,statusDate,
				effectiveDate,receiveDate,submitAppDate,reqDate,issueDate,loanFirstDueDate,endLoanDueDate,loanApproveDate,notifyDate,flatRate,vat,
				marketerName,dealerCode,loveAndCare,campaignCode,campaignName,showroom,recalPrem,acceptPolicyBy,byUnw,unwName,appType});
		// Once this returns, the shared fields hold the linked application's values; getResult
		// resets them all before the next application.
		if(this.getDetailBalloon(tempPolicyNo)){
			vGetCase.addElement(new String[]{dataDate,policyNo,creditNo,firstName.trim(),lastName.trim(),idNo,gender,birthDate,age,addr,province,zipCode,tel,mobile,
					totalPrem,sumAssure,loanTerm,tempPolicyNo,planCode,planName,status,statusDate,
					effectiveDate,receiveDate,submitAppDate,reqDate,issueDate,loanFirstDueDate,endLoanDueDate,loanApproveDate,notifyDate,flatRate,vat2,
					marketerName,dealerCode,loveAndCare,campaignCode,campaignName,showroom,recalPrem2,acceptPolicyBy,byUnw,unwName,appType});
		}
	}
	
	
}
