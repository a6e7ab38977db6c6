/*
 * Serves a request for one approved-loan record. result hands a string array (bank code, loan
 * contract number, ID number, status) to getData, which first checks that a matching row exists.
 * It then calls getApprove when a contract number is given, or getApproveByName when that number
 * is blank. Both helpers fetch candidate rows through SelectApproveloanAdc, skip rows with status
 * D, and join each row with its address row, its new-business application row and its log row.
 * They map bank-specific plan and car codes and write 56 display strings into one array, so the
 * last qualifying row wins; fields carry values between rows and across calls.
 */
package rte.bl.adc;

import insure.PlanSpec;

import layout.bean.adc.ApproveloanBean;
import layout.bean.adc.ApproveloanaddressBean;
import layout.bean.adc.ApproveloanlogBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.ApproveloanDAO;
import rte.bl.dataaccess.adc.ApproveloanaddressDAO;
import rte.bl.dataaccess.adc.ApproveloanlogDAO;
import rte.bl.dataaccess.cbranch.underwrite.NbapplicationDAO;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;

import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.service.EmployeeInfo;
import utility.underwrite.BankAssure;

/**
 * Looks up approved-loan rows for one bank, by loan contract number or by ID number, and flattens
 * one row into a 56-slot string array. The fields hold per-call state and are never reset.
 * productName, planCode, financeAmount, receiveAppDate, policyNo and caseOwner are only
 * set under some conditions, so a value from an earlier row or call on the same instance stays
 * when the current row doesn't set it.
 */
public class RteApproveDetail extends MrteUsr{
	/**
	 * Bank code taken from data[0]. It picks the plan-code mapping, the term arithmetic, the
	 * finance-amount source and the slot 7 name, and it is passed to the status search.
	 */
	String bank = "";
	String loanContractNo = "";
	String LoanContractNoequal = "";
	String idNo = "";
	String cIdNo = "";
	String cPassport = "";
	String idNoEqual = "";
	/**
	 * Filled from the application row. getApprove leaves it as it is for rows with a blank
	 * tempPolicyNo, so slot 6 can still carry a number from an earlier row or call.
	 */
	String policyNo = "";
	String productName = "";
	String planCode = "";
	String planName = ""; 
	/**
	 * Source of slot 1 in getApproveByName. getApprove declares a local temp that hides this
	 * field, so there slot 1 is blank unless its certNo or tempPolicyNo branch sets the local.
	 */
	String temp  = "";
	String address = "";
	String receiveAppDate = "";
	String financeAmount = "";
	String carType = "";
	String empName = "";
	/**
	 * Key passed with the bank code to RteTLPGetAllStatus.searchStatus. It is chosen per row from
	 * loanContractNo, certNo or tempPolicyNo.
	 */
	String allStatus = "";
	String loanCon = "";
	/**
	 * Held as text: the row's insuranceTerm multiplied by 12.
	 */
	String insuranceTerm = "";
	/**
	 * Held as text: the row's loanTerm, multiplied by 12 only for banks 901 and 022.
	 */
	String loanTerm = "";
	String status = "";
	/**
	 * Set only in getApprove from the application row, and read there only for bank 022's product
	 * name.
	 */
	String caseOwner = "";
	
	/**
	 * Accepts any argument, including null, so nothing is checked before result runs.
	 */
	public boolean paramOK(Object arg0) {
		return true;
	}
	@Override
	public Object result(Object StrCaseID) throws Exception {
		System.out.println("At RteApproveDetail");
		return getData((String[])StrCaseID);
	}
	/**
	 * Returns either the String array or, when an exception is caught, that exception's message,
	 * so callers get an Object that may be a String. data needs at least four elements, and
	 * data[3] is only printed.
	 */
	public Object getData(Object Param){
		try {
			// Has 57 slots, unlike the 56 the helpers build. It is returned as is, with every slot
			// null, when neither lookup below matches.
			String[] arr = new String[57];
			String[] data = (String[])Param;
			bank 	= data[0];
			loanContractNo 	= data[1];
			idNo = data[2];
			status = data[3];	
			System.out.println("RteApproveDetail New RTE--------");
			System.out.println(bank+" "+"+"+" "+loanContractNo);
			System.out.println("IDNo. "+idNo);
			System.out.println("Status "+status);
			// This lookup by bank and contract number runs even when the number is blank. Its
			// result is only read in the else-if branch.
			PrimaryKey key_loanContractNo = new PrimaryKey();
			key_loanContractNo.addKey("bankCode", bank);
			key_loanContractNo.addKey("loanContractNo", loanContractNo);
			key_loanContractNo.setKeyNumber(6);
			ApproveloanBean approveloanBean = new ApproveloanDAO(user).equal(key_loanContractNo);	
			
			// A blank contract number, such as "   ", switches to the ID search. That branch
			// returns on its own and never reads approveloanBean.
			if(loanContractNo.trim().length() == 0){
				System.out.println("**** loanContractNo.length == 0 ****");
				PrimaryKey key_idNo	= new PrimaryKey();
				key_idNo.addKey("bankCode", bank);
				key_idNo.addKey("idNo", idNo);
				key_idNo.setKeyNumber(1);
				// Serves only as an existence check. getApproveByName runs its own query with the
				// same bank and idNo.
				ApproveloanBean approveloanByIdBean = new ApproveloanDAO(user).equal(key_idNo);
				if (approveloanByIdBean != null) {
					System.out.println(">> Search By ID NO <<");
					idNoEqual = approveloanByIdBean.getIdNo();
					System.out.println("StatusOK :"+approveloanByIdBean.getStatus());
					System.out.println("IDNo approveloan@adc :"+idNoEqual);						
					// Passes the caller's idNo, not idNoEqual read from the row.
					arr = getApproveByName(bank,idNo);
					System.out.println("bank "+bank);
					System.out.println("IDNo. "+idNoEqual);					
				}
				System.out.println(" "+arr[0]);
				System.out.println("Test2 "+arr[1]);
				
				return arr;
			}else if (approveloanBean != null) {
				System.out.println("**** loanContractNo.length != 0 ****");
				LoanContractNoequal = approveloanBean.getLoanContractNo();
				System.out.println("LoanID approveloan@adc :"+LoanContractNoequal);				
				// Uses the contract number stored on the row rather than the request string.
				arr = getApprove(bank,LoanContractNoequal);
				System.out.println("data "+bank);
				System.out.println("data "+LoanContractNoequal);
			}
			System.out.println(" "+arr[0]);
			System.out.println("Test2 "+arr[1]);
			
			return arr;
		} catch (Exception e) {
			e.printStackTrace();
			return e.getMessage();
		}	
	}

	/**
	 * Runs getApproveByName directly on a new instance with a sample bank and ID, then prints the
	 * length and all 56 slots. This skips getData's existence check and its catch, so any
	 * exception ends main.
	 */
	public static void main(String[] args) throws Exception{
		String[] strcase = {  };
		String[] arr = new RteApproveDetail().getApproveByName("905","1234567890123");
		System.out.println("-----------------------------");
		System.out.println(arr.length);
		System.out.println(arr[0]);
		System.out.println(arr[1]);
		System.out.println(arr[2]);
		System.out.println(arr[3]);
		System.out.println(arr[4]);
		System.out.println(arr[5]);
		System.out.println(arr[6]);
		System.out.println(arr[7]);
		System.out.println(arr[8]);
		System.out.println(arr[9]);
		System.out.println(arr[10]);
		System.out.println(arr[11]);
		System.out.println(arr[12]);
		System.out.println(arr[13]);
		System.out.println(arr[14]);
		System.out.println(arr[15]);
		System.out.println(arr[16]);
		System.out.println(arr[17]);
		System.out.println(arr[18]);
		System.out.println(arr[19]);
		System.out.println(arr[20]);
		System.out.println(arr[21]);
		System.out.println(arr[22]);
		System.out.println(arr[23]);
		System.out.println(arr[24]);
		System.out.println(arr[25]);
		System.out.println(arr[26]);
		System.out.println(arr[27]);
		System.out.println(arr[28]);
		System.out.println(arr[29]);
		System.out.println(arr[30]);
		System.out.println(arr[31]);
		System.out.println(arr[32]);
		System.out.println(arr[33]);
		System.out.println(arr[34]);
		System.out.println(arr[35]);
		System.out.println(arr[36]);
		System.out.println(arr[37]);
		System.out.println(arr[38]);
		System.out.println(arr[39]);
		System.out.println(arr[40]);
		System.out.println(arr[41]);
		System.out.println(arr[42]);
		System.out.println(arr[43]);
		System.out.println(arr[44]);
		System.out.println(arr[45]);
		System.out.println(arr[46]);
		System.out.println(arr[47]);
		System.out.println(arr[48]);
		System.out.println(arr[49]);
		System.out.println(arr[50]);
		System.out.println(arr[51]);
		System.out.println(arr[52]);
		System.out.println(arr[53]);
		System.out.println(arr[54]);
		System.out.println(arr[55]);		
 
	}

	/**
	 * Scans the rows for a bank and contract number and returns the 56 slots of the last row that
	 * passes every check. With no such row, every slot stays null. Lookup exceptions propagate to
	 * the caller.
	 */
	private String[] getApprove(String bank,String loanContractNo) throws Exception{
		System.out.println("/*** getApprove New Rte ***/");
		System.out.println("bankCode "+bank );
		System.out.println("loanContractNo "+loanContractNo );
		String[] arr = new String[56];
		System.out.println("Test1");
		XTempList xbean = new SelectApproveloanAdc().selectByLoanContractNo(bank,loanContractNo);
		// first() and next() return false once no row is left, which ends the loop.
		for(boolean x = xbean.first(); x ; x = xbean.next()){
			System.out.println("loanContractNo :"+xbean.get("loanContractNo"));
			// Compares bank and contract number again against each returned row, so only rows with
			// both values equal are processed.
			if(xbean.get("bankCode").compareTo(bank)==0 && loanContractNo.compareTo(xbean.get("loanContractNo"))==0){		
				System.out.println("Test2 >>>>");
				// Rows with status D are skipped before any lookup and write no slot.
				if(xbean.get("status").compareTo("D")==0){
					System.out.println("continue status D");
					continue ;
				}
				System.out.println("Test3 >>>>");
				String loanID = xbean.get("loanID");
				System.out.println("Test4 >>>>");				
				PrimaryKey key = new PrimaryKey();
				key.addKey("bankCode",bank);
				key.addKey("loanID",loanID);
				// A row with no address row is skipped entirely. Slots 17 to 20 below read this
				// bean without a further null check.
				ApproveloanaddressBean approveloanadressBean = new ApproveloanaddressDAO(user).equal(key);
				if(approveloanadressBean != null){
					// Joins the three lines with single spaces, and blank lines keep their
					// separators. For example, "A", "" and "C" give "A  C".
					address = approveloanadressBean.getAddress1()+" "+approveloanadressBean.getAddress2()+" "+approveloanadressBean.getAddress3();	
					System.out.println("address "+address);
					System.out.println("tempPolicyNo "+xbean.get("tempPolicyNo"));
					System.out.println("Test5 >>>>");				
				
					String temp = "";
					// A blank tempPolicyNo skips the application lookup, so policyNo and caseOwner
					// keep values from an earlier row or call.
					if(xbean.get("tempPolicyNo").trim().length() != 0){
						PrimaryKey key_nb = new PrimaryKey();
						key_nb.addKey("tempPolicyNo",xbean.get("tempPolicyNo"));
						NbapplicationBean nbBean =new NbapplicationDAO(user).equal(key_nb);
						if(nbBean!= null){
							this.policyNo = nbBean.getPolicyNo();
							this.caseOwner = nbBean.getCaseOwnerBranch();
							System.out.println("policyNo"+policyNo);
						}else{
							// A non-blank tempPolicyNo with no application row drops the whole
							// row.
							continue;
						}	
					}
										
					// "1" or "N" maps to New Car, and "2" or "O" maps to Used Car. Any other code
					// leaves carType blank.
					carType = "";
					if(xbean.get("carType").compareTo("1")==0||xbean.get("carType").compareTo("N")==0){ 
						carType = "New Car";
						System.out.println("carType @Approveloan "+xbean.get("carType"));				
						System.out.println("carType  "+carType);				
					}	
					if(xbean.get("carType").compareTo("2")==0||xbean.get("carType").compareTo("O")==0){	//Map carType 
						carType = "Used Car";
						System.out.println("carType @Approveloan "+xbean.get("carType"));				
						System.out.println("carType  "+carType);				
					}
					
					// For bank 022 the product name comes from BankAssure, using the row's plan
					// code and caseOwner. planCode is not assigned on this path, so slot 4 keeps
					// its earlier value.
					if(bank.compareTo("022")==0){
						productName = BankAssure.chTHPlanName(BankAssure.CIMB_TLP, xbean.get("planCode"), this.caseOwner);
						System.out.println("productName "+productName);								
					}else{
						System.out.println("---------------------------");
						planCode = xbean.get("planCode");
						System.out.println("PlanCode @ Approveloan "+planCode);				
						// planCode already holds the row's value here, even when it is blank. Only
						// productName keeps its earlier value for a blank code.
						if(planCode.trim().length() != 0){
							// map the bank's plan code to the internal plan code
							if(bank.compareTo("904")==0){
								// Banks 904, 903 and 901 replace any non-blank code with one fixed
								// code, whatever the row holds.
								planCode = "LE01";
							}
							if(bank.compareTo("902")==0){
								// Bank 902 maps only "1" and "2". Any other code, for example "3",
								// reaches PlanSpec unchanged.
								if(planCode.compareTo("1")==0){
									planCode = "LE03";
								}else if(planCode.compareTo("2")==0){
									planCode = "LE04";
								}
							}
							if(bank.compareTo("903")==0){
								planCode = "PL03";
							}						
							if(bank.compareTo("901")==0){
								planCode = "LE02";	
							}
							
							//ปรับ Plan Code จาก HP เป็น LE
							if(bank.compareTo("910")==0){	
								// "HP1" becomes "LE13" and "HP2" becomes "LE14"; other codes pass
								// through unchanged.
								if(planCode.compareTo("HP1")==0){
									planCode = "LE13";
								}else if(planCode.compareTo("HP2")==0){
									planCode = "LE14";
								}
							}
							
							// Bank 906 applies the same two-code mapping as bank 910.
							if(bank.compareTo("906")==0){	
								if(planCode.compareTo("HP1")==0){
									planCode = "LE13";
								}else if(planCode.compareTo("HP2")==0){
									planCode = "LE14";
								}
							}
							
							System.out.println("PlanCode "+planCode);				
							// A code not mapped above, including one from a bank not listed, goes
							// to PlanSpec.getPlan exactly as read from the row.
							productName = PlanSpec.getPlan(planCode).name();
							System.out.println("productName "+productName);	
							System.out.println("---------------------------");
						}
					}	
					
					PrimaryKey key_log = new PrimaryKey();
					key_log.addKey("bankCode",bank);
					key_log.addKey("lotID",xbean.get("lotID"));
					// The log row is keyed by bank and the row's lotID. It may be missing, and
					// both uses below allow for null.
					ApproveloanlogBean approveloanlogBean = new ApproveloanlogDAO(user).equal(key_log);	
					if (approveloanlogBean != null){
						System.out.println("lotID :"+approveloanlogBean.getLotID());
					}
							
					// A name is shown only when a log row exists with a non-blank userID. The
					// lookup itself uses the constant ID shown, and the name is elements 6 and 7
					// of the result joined by a space.
					if(approveloanlogBean != null && approveloanlogBean.getUserID().trim().length() != 0){
						String[] res = EmployeeInfo.searchEmployeeInfo("9000001", true);
						empName = res[6]+" "+res[7];
						System.out.println("empID 9000001");								
						System.out.println("empName "+empName);								
					}
					else
					{
						empName = "";
						System.out.println("No have empID !!!");											
					}
					
					// Picks the status key and the slot 1 value. A blank tempPolicyNo uses the
					// contract number and leaves temp blank; otherwise a non-blank certNo wins
					// over tempPolicyNo. The status D tests always pass here, since those rows
					// were skipped above.
					if(xbean.get("tempPolicyNo").trim().length() == 0 && xbean.get("status").compareTo("D")!=0){
						allStatus = xbean.get("loanContractNo");	
						System.out.println("loanContractNo");								
						System.out.println("allStatus "+allStatus);								
					}else 
						if(xbean.get("certNo").trim().length() != 0 && xbean.get("status").compareTo("D")!=0) {
							allStatus = xbean.get("certNo");								
							System.out.println("certNo");								
							System.out.println("allStatus "+allStatus);									
							temp = xbean.get("certNo");									
						}else {
							allStatus = xbean.get("tempPolicyNo");								
							System.out.println("tempPolicyNo");								
							System.out.println("allStatus "+allStatus);									
							temp = xbean.get("tempPolicyNo");
						}
					// For banks other than 901 and 022, only insuranceTerm is multiplied. If
					// M.ctoi reads "5" and "48" as 5 and 48, the terms become "60" and "48".
					if(bank.compareTo("901") != 0 && bank.compareTo("022") != 0){	
						System.out.println("Test 2 -----------");
						int insurance = M.ctoi(xbean.get("insuranceTerm")) * 12;
						System.out.println("insurance 2 "+ xbean.get("insuranceTerm") +"*"+" 12 "+" = "+ insurance );								
						insuranceTerm = insurance+"";
						System.out.println("insuranceTerm 2 = "+ insuranceTerm );								

						loanTerm = M.ctoi(xbean.get("loanTerm"))+"";
						System.out.println("loanTerm 2 = "+ loanTerm );	
					}
					else{
						// Banks 901 and 022 multiply both terms by 12. Values "5" and "4" give
						// "60" and "48".
						System.out.println("Test 1 -----------");
						int insurance = M.ctoi(xbean.get("insuranceTerm")) * 12;
						System.out.println("insurance 1 "+ xbean.get("insuranceTerm") +"*"+" 12 "+" = "+ insurance );								
						insuranceTerm = insurance+"";
						System.out.println("insuranceTerm 1 "+ insuranceTerm );								
						
						System.out.println("-----------------");
						int loanterm = M.ctoi(xbean.get("loanTerm")) * 12;
						System.out.println("loanTerm 1 " + xbean.get("loanTerm") +"*"+" 12 "+" = "+ loanterm );								
						loanTerm = loanterm+"";
						System.out.println("loanTerm 1 "+ loanTerm );								
					}

					// receiveAppDate is set only for bank 905, and financeAmount only for banks
					// 905 and 909. For other banks, slots 51 and 28 show earlier values or the
					// initial blank.
					if(bank.compareTo("905")==0){
						receiveAppDate = xbean.get("receiveAppDate");
						financeAmount = M.edits(xbean.get("net"));					
					}
					
					if(bank.compareTo("909")==0){
						financeAmount = M.edits(xbean.get("ia"));
						System.out.println("financeAmount "+financeAmount);					
					}
					System.out.println("Name "+Prename.getAbb(xbean.get("preName"))+" "+xbean.get("firstName")+" "+xbean.get("lastName"));
					System.out.println("idNo "+xbean.get("idNo"));
					if(bank.compareTo("901")==0){
						arr[10] =check(xbean.get("idNo"));
						arr[11] =check(xbean.get("passportNo"));
					}	
					
					// A 13-character idNo goes to slot 10, with the passport number in slot 11.
					// Any other length blanks slot 10 and puts idNo in slot 11. This block runs
					// for every bank, after the bank 901 block.
					if(xbean.get("idNo").trim().length() == 13){
						System.out.println("TEST 13 -------");
						arr[10] =check(xbean.get("idNo"));
						arr[11] =check(xbean.get("passportNo"));
					}
					else{
						System.out.println("TEST NO 13 ------");
						arr[10] =check("");
						arr[11] =check(xbean.get("idNo"));
					}
						
					// Together with slots 10 and 11 above, every slot from 0 to 55 is written for
					// each qualifying row, so a later row replaces all values from an earlier one.
					arr[0]	 = check(xbean.get("loanContractNo"));					//0
					arr[1]   = check(temp);							//1					
					arr[2]	 = check(xbean.get("applicationNo"));
					// The status text is searched with the key chosen above and the bank code.
					arr[3]   = check(new RteTLPGetAllStatus().searchStatus(allStatus, bank));					
					arr[4]   = check(planCode);	//4				
					arr[5]	 = check(productName);											
					arr[6]	 = check(policyNo);				
					arr[7]	 = check(BankAssure.fullName(bank));			
					arr[8]	 = check(Prename.getAbb(xbean.get("preName"))+" "+xbean.get("firstName"));				
					arr[9]	 = check(xbean.get("lastName"));				
					arr[12]	 = check(xbean.get("birthDate"));					
					arr[13]	 = check(xbean.get("age"));
					// checkSex turns the row's sex code into display text before check runs.
					arr[14]  = check(checkSex(xbean.get("sex")));
					arr[15]  = check(xbean.get("occupationName"));
					arr[16]	 = check(address);
					arr[17]  = check(approveloanadressBean.getHomeProvince());
					arr[18]	 = check(approveloanadressBean.getHomePostcode());
					arr[19]	 = check(approveloanadressBean.getMobilePhone());
					arr[20]	 = check(approveloanadressBean.getHomePhone());
					arr[21]	 = check(xbean.get("approvedDate"));
					arr[22]	 = check(xbean.get("notifyDate"));	
					arr[23]	 = check(xbean.get("loanTerminationDate"));
					arr[24]	 = check(loanTerm);
					arr[25]	 = check(insuranceTerm);
					arr[26]	 = check(M.edits(xbean.get("interest")));
					arr[27]	 = check(M.edits(xbean.get("premium")));
					arr[28]	 = check(financeAmount);
					arr[29]	 = check(M.edits(xbean.get("loanInstallment")));
					arr[30]	 = check(xbean.get("loanFirstDueDate"));
					arr[31]	 = check(xbean.get("loanLastDueDate"));
					arr[32]	 = check(carType);
					arr[33]	 = check(M.edits(xbean.get("loanInstallment")));
					arr[34]	 = check(M.edits(xbean.get("loanInstallment2")));
					arr[35]	 = check(xbean.get("insEffDate"));
					arr[36]	 = check(xbean.get("sendTCLD"));
					arr[37]	 = check(xbean.get("report"));
					arr[38]	 = check(xbean.get("remark1"));
					arr[39]	 = check(xbean.get("remark2"));
					arr[40]	 = check(xbean.get("remark3"));
					arr[41]	 = check(xbean.get("productType"));
					arr[42]	 = check(xbean.get("assetMake"));
					arr[43]	 = check(xbean.get("assetModel"));
					arr[44]	 = check(xbean.get("vinNbr"));
					arr[45]	 = check(xbean.get("engineNbr"));
					arr[46]	 = check(M.edits(xbean.get("balloonAmount")));
					arr[47]	 = check(M.edits(xbean.get("premiumHP")));
					arr[48]	 = check(M.edits(xbean.get("premiumCP")));
					arr[49]	 = check(xbean.get("alpTerm"));
					arr[50]	 = check(M.edits(xbean.get("hpAmount")));
					arr[51]	 = check(receiveAppDate);
					arr[52]	 = check(xbean.get("markupRate"));			
					arr[53]  = check(empName);		
					System.out.println("Test sysDate "+xbean.get("sysDate"));
					// Slot 54 is blank when no log row exists.
					arr[54]	 = check(approveloanlogBean != null ? approveloanlogBean.getSysDate() : "");
					arr[55]  = check(xbean.get("loanID"));
					System.out.println("loanContractNo[] "+arr[0]);
				}
			}
		}return arr;
	}
	/**
	 * Flattens rows exactly as getApprove does, but selects them by bank and ID number. It calls
	 * addKey with bankCode and loanContractNo before the scan. The last qualifying row fills the
	 * array, and with none every slot stays null.
	 */
	private String[] getApproveByName(String bank,String idNo) throws Exception{
		System.out.println("/*** getApproveByName New Rte***/");
		System.out.println("bankCode "+bank );
		System.out.println("ID No "+idNo );
		String[] arr = new String[56];
		System.out.println("Teat1");
		XTempList xbean = new SelectApproveloanAdc().selectByIdNo(bank,idNo);				
		System.out.println("Teat2");
		xbean.addKey(new String[]{"bankCode","loanContractNo"});
		System.out.println("Teat3");
		
		for(boolean x = xbean.first(); x ; x = xbean.next()){
			System.out.println("loanContractNo :"+xbean.get("loanContractNo"));
			// The row's idNo must equal the parameter exactly, so an ID with extra spaces doesn't
			// match.
			if(xbean.get("bankCode").compareTo(bank)==0 && idNo.compareTo(xbean.get("idNo"))==0){		
				if(xbean.get("status").compareTo("D")==0){
					System.out.println("continue status D");
					continue ;
				}
				
				String loanID = xbean.get("loanID");
				
				PrimaryKey key = new PrimaryKey();
				key.addKey("bankCode",bank);
				key.addKey("loanID",loanID);
				ApproveloanaddressBean approveloanadressBean = new ApproveloanaddressDAO(user).equal(key);
				if(approveloanadressBean != null){
					
					address = approveloanadressBean.getAddress1()+" "+approveloanadressBean.getAddress2()+" "+approveloanadressBean.getAddress3();	
					System.out.println("address "+address);					
					System.out.println("xxxtempPolicyNo : "+xbean.get("tempPolicyNo"));					
					// Unlike getApprove, this lookup runs even for a blank tempPolicyNo. A missing
					// application row produces nothing for that row, since the whole fill sits
					// inside this branch.
					PrimaryKey key_nb = new PrimaryKey();
					key_nb.addKey("tempPolicyNo",xbean.get("tempPolicyNo"));
					NbapplicationBean nbBean =new NbapplicationDAO(user).equal(key_nb);
					if(nbBean!= null)
					{
						policyNo = nbBean.getPolicyNo();
						System.out.println("policyNo"+policyNo);								
					
						carType = "";
						if(xbean.get("carType").compareTo("1")==0||xbean.get("carType").compareTo("N")==0){ 
							carType = "New Car";
							System.out.println("carType @Approveloan "+xbean.get("carType"));				
							System.out.println("carType  "+carType);				
						}	
						if(xbean.get("carType").compareTo("2")==0||xbean.get("carType").compareTo("O")==0){	//Map carType 
							carType = "Used Car";
							System.out.println("carType @Approveloan "+xbean.get("carType"));				
							System.out.println("carType  "+carType);				
						}
						
						if(bank.compareTo("022")==0){
							// Uses the branch from this application row directly. caseOwner is not
							// updated on this path.
							productName = BankAssure.chTHPlanName(BankAssure.CIMB_TLP, xbean.get("planCode"), nbBean.getCaseOwnerBranch());
							System.out.println("productName "+productName);								
						}else{
							System.out.println("---------------------------");
							planCode = xbean.get("planCode");
							System.out.println("PlanCode @ Approveloan "+planCode);				
							if(planCode.trim().length() != 0){
								// map the bank's plan code to the internal plan code
								if(bank.compareTo("904")==0){
									planCode = "LE01";
								}
								if(bank.compareTo("902")==0){
									if(planCode.compareTo("1")==0){
										planCode = "LE03";
									}else if(planCode.compareTo("2")==0){
										planCode = "LE04";
									}
								}
								if(bank.compareTo("903")==0){
									planCode = "PL03";
								}						
								if(bank.compareTo("901")==0){
									planCode = "LE02";	
								}
								
								//ปรับ Plan Code จาก HP เป็น LE
								if(bank.compareTo("910")==0){	
									if(planCode.compareTo("HP1")==0){
										planCode = "LE13";
									}else if(planCode.compareTo("HP2")==0){
										planCode = "LE14";
									}
								}
								
								if(bank.compareTo("906")==0){	
									if(planCode.compareTo("HP1")==0){
										planCode = "LE13";
									}else if(planCode.compareTo("HP2")==0){
										planCode = "LE14";
									}
								}
								
								System.out.println("PlanCode "+planCode);				
								productName = PlanSpec.getPlan(planCode).name();
								System.out.println("productName "+productName);	
								System.out.println("---------------------------");
							}
						}	
						
						PrimaryKey key_log = new PrimaryKey();
						key_log.addKey("bankCode",bank);
						key_log.addKey("lotID",xbean.get("lotID"));
						ApproveloanlogBean approveloanlogBean = new ApproveloanlogDAO(user).equal(key_log);	
						if (approveloanlogBean != null){
							System.out.println("lotID :"+approveloanlogBean.getLotID());
						}
								
						if(approveloanlogBean != null && approveloanlogBean.getUserID().trim().length() != 0){
							String[] res = EmployeeInfo.searchEmployeeInfo("9000001", true);
							empName = res[6]+" "+res[7];
							System.out.println("empID 9000001");								
							System.out.println("empName "+empName);								
						}
						else
						{
							empName = "";
							System.out.println("No have empID !!!");											
						}
						
						// The certNo and tempPolicyNo branches write the temp field. The first
						// branch leaves it, so slot 1 can show a value from an earlier row or
						// call.
						if(xbean.get("tempPolicyNo").trim().length() == 0 && xbean.get("status").compareTo("D")!=0){
							allStatus = xbean.get("loanContractNo");	
							System.out.println("loanContractNo");								
							System.out.println("allStatus "+allStatus);								
						}else 
							if(xbean.get("certNo").trim().length() != 0 && xbean.get("status").compareTo("D")!=0) {
								allStatus = xbean.get("certNo");								
								System.out.println("certNo");								
								System.out.println("allStatus "+allStatus);									
								temp = xbean.get("certNo");									
							}else {
								allStatus = xbean.get("tempPolicyNo");								
								System.out.println("tempPolicyNo");								
								System.out.println("allStatus "+allStatus);									
								temp = xbean.get("tempPolicyNo");
							}
						// Same term arithmetic as getApprove: banks 901 and 022 multiply both
						// terms by 12, and other banks multiply only insuranceTerm.
						if(bank.compareTo("901") != 0 && bank.compareTo("022") != 0){	
							System.out.println("Test 2 -----------");
							int insurance = M.ctoi(xbean.get("insuranceTerm")) * 12;
							System.out.println("insurance 2 "+ xbean.get("insuranceTerm") +"*"+" 12 "+" = "+ insurance );								
							insuranceTerm = insurance+"";
							System.out.println("insuranceTerm 2 = "+ insuranceTerm );								

							loanTerm = M.ctoi(xbean.get("loanTerm"))+"";
							System.out.println("loanTerm 2 = "+ loanTerm );	
						}
						else{
							System.out.println("Test 1 -----------");
							int insurance = M.ctoi(xbean.get("insuranceTerm")) * 12;
							System.out.println("insurance 1 "+ xbean.get("insuranceTerm") +"*"+" 12 "+" = "+ insurance );								
							insuranceTerm = insurance+"";
							System.out.println("insuranceTerm 1 "+ insuranceTerm );								
							
							System.out.println("-----------------");
							int loanterm = M.ctoi(xbean.get("loanTerm")) * 12;
							System.out.println("loanTerm 1 " + xbean.get("loanTerm") +"*"+" 12 "+" = "+ loanterm );								
							loanTerm = loanterm+"";
							System.out.println("loanTerm 1 "+ loanTerm );								
						}

						// As in getApprove, slots 51 and 28 only change for banks 905 and 909.
						if(bank.compareTo("905")==0){
							receiveAppDate = xbean.get("receiveAppDate");
							financeAmount = M.edits(xbean.get("net"));					
						}
						
						if(bank.compareTo("909")==0){
							financeAmount = M.edits(xbean.get("ia"));
							System.out.println("financeAmount "+financeAmount);					
						}
						System.out.println("Name "+Prename.getAbb(xbean.get("preName"))+" "+xbean.get("firstName")+" "+xbean.get("lastName"));
						System.out.println("idNo "+xbean.get("idNo"));
						if(bank.compareTo("901")==0){
							arr[10] =check(xbean.get("idNo"));
							arr[11] =check(xbean.get("passportNo"));
						}	
						
						if(xbean.get("idNo").trim().length() == 13){
							System.out.println("TEST 13 -------");
							arr[10] =check(xbean.get("idNo"));
							arr[11] =check(xbean.get("passportNo"));
						}
						else{
							System.out.println("TEST NO 13 ------");
							arr[10] =check("");
							arr[11] =check(xbean.get("idNo"));
						}
						// Every slot is rewritten for each qualifying row, so the result reflects
						// the last one scanned.
						arr[0]	 = check(xbean.get("loanContractNo"));					//0
						arr[1]   = check(temp);							//1					
						arr[2]	 = check(xbean.get("applicationNo"));
						arr[3]   = check(new RteTLPGetAllStatus().searchStatus(allStatus, bank));					
						arr[4]   = check(planCode);	//4				
						arr[5]	 = check(productName);											
						arr[6]	 = check(policyNo);				
						arr[7]	 = check(BankAssure.fullName(bank));			
						arr[8]	 = check(Prename.getAbb(xbean.get("preName"))+" "+xbean.get("firstName"));				
						arr[9]	 = check(xbean.get("lastName"));				
						arr[12]	 = check(xbean.get("birthDate"));					
						arr[13]	 = check(xbean.get("age"));
						arr[14]  = check(checkSex(xbean.get("sex")));
						arr[15]  = check(xbean.get("occupationName"));
						arr[16]	 = check(address);
						arr[17]  = check(approveloanadressBean.getHomeProvince());
						arr[18]	 = check(approveloanadressBean.getHomePostcode());
						arr[19]	 = check(approveloanadressBean.getMobilePhone());
						arr[20]	 = check(approveloanadressBean.getHomePhone());
						arr[21]	 = check(xbean.get("approvedDate"));
						arr[22]	 = check(xbean.get("notifyDate"));	
						arr[23]	 = check(xbean.get("loanTerminationDate"));
						arr[24]	 = check(loanTerm);
						arr[25]	 = check(insuranceTerm);
						arr[26]	 = check(M.edits(xbean.get("interest")));
						arr[27]	 = check(M.edits(xbean.get("premium")));
						arr[28]	 = check(financeAmount);
						arr[29]	 = check(M.edits(xbean.get("loanInstallment")));
						arr[30]	 = check(xbean.get("loanFirstDueDate"));
						arr[31]	 = check(xbean.get("loanLastDueDate"));
						arr[32]	 = check(carType);
						arr[33]	 = check(M.edits(xbean.get("loanInstallment")));
						arr[34]	 = check(M.edits(xbean.get("loanInstallment2")));
						arr[35]	 = check(xbean.get("insEffDate"));
						arr[36]	 = check(xbean.get("sendTCLD"));
						arr[37]	 = check(xbean.get("report"));
						arr[38]	 = check(xbean.get("remark1"));
						arr[39]	 = check(xbean.get("remark2"));
						arr[40]	 = check(xbean.get("remark3"));
						arr[41]	 = check(xbean.get("productType"));
						arr[42]	 = check(xbean.get("assetMake"));
						arr[43]	 = check(xbean.get("assetModel"));
						arr[44]	 = check(xbean.get("vinNbr"));
						arr[45]	 = check(xbean.get("engineNbr"));
						arr[46]	 = check(M.edits(xbean.get("balloonAmount")));
						arr[47]	 = check(M.edits(xbean.get("premiumHP")));
						arr[48]	 = check(M.edits(xbean.get("premiumCP")));
						arr[49]	 = check(xbean.get("alpTerm"));
						arr[50]	 = check(M.edits(xbean.get("hpAmount")));
						arr[51]	 = check(receiveAppDate);
						arr[52]	 = check(xbean.get("markupRate"));			
						arr[53]  = check(empName);		
						System.out.println("Test sysDate "+xbean.get("sysDate"));
						arr[54]	 = check(approveloanlogBean != null ? approveloanlogBean.getSysDate() : "");
						arr[55]  = check(xbean.get("loanID"));
						System.out.println("loanContractNo[] "+arr[0]);
					}
				}
			}
		}return arr;
	}
	/**
	 * Whitespace-only input becomes the empty string. Other input is returned untrimmed, so " A "
	 * stays " A ". s must not be null, because trim on null throws NullPointerException.
	 */
	String check(String s){
		if(s.trim().length() == 0){
			return "";
		}return s;
	}	
	/**
	 * Only the exact code "M" gives the Thai word for male. Every other value, blank or lowercase
	 * included, gives the Thai word for female. Both pass through M.stou, and a null s throws
	 * NullPointerException.
	 */
	String checkSex(String s){
		if(s.compareTo("M")==0){
			return M.stou("ชาย");
		}else{
			return M.stou("หญิง");	
		}
	}
}
