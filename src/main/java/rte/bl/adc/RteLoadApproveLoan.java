/*
 * Loads one lot of loan approvals. result reads nine arguments, keeps the bank code, type and TMO
 * flag in fields that the other methods read, and opens a lot number and log row. It then runs
 * insertData over the main list and over the isHC list. insertData sends each row through
 * checkData to a per-bank check that returns {row, messages} or null, gives the row a loan number
 * and status N or D, maps every layout field with bank-specific rules, and inserts the record with
 * any address. The second pass receives the first pass's errors and rows for Toyota PT22
 * cross-checks.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.ApproveloanBean;
import layout.bean.adc.ApproveloanRecord;
import layout.bean.adc.ApproveloanaddressBean;
import layout.bean.adc.ApproveloanaddressRecord;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.underwrite.BankAssure;
import layout.bean.adc.ApproveloanlogBean;
import utility.support.DateInfo;
import insure.PlanSpec;
import insure.TLPlan;
import utility.support.CitizenID;
import insure.PlanType;
import layout.grouplife.mortgage.Rmortpolicy;
import utility.grouplife.mortgage.MortgageService;
import utility.personnel.support.ZArray;
import rte.bl.underwrite.datarequest.internal.SelectDistributoremployeetCunderwrite;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.ApproveloanidDAO;
import rte.bl.dataaccess.adc.ApproveloanlotDAO;
import utility.adc.ADCUtility;
import utility.underwrite.ReformatFunction;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;
import layout.bean.adc.BankmovementBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.RefuseBean;
import rte.bl.dataaccess.cunderwrite.RefuseDAO;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.external.SelectAppdetailMortgage;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import rte.bl.underwrite.datarequest.CbranchCenter;
import layout.bean.mortgage.CertBean;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.internal.SelectNbinsuredCbranch;

// Loads approval loan rows from temporary lists, inserts them with their addresses,
// and dispatches each row to the bank-specific checks.
public class RteLoadApproveLoan extends MrteUsr {

	/**
	 * Accepts the argument only when CheckParam.checkObjectArray approves it with 0. result then
	 * casts it to Object[] and reads indexes 0 to 8 with no further checks.
	 */
	public boolean paramOK(Object s) {
		return CheckParam.checkObjectArray(s, 0);
	}

	/**
	 * Values of the type field that select CIMB handling. "A" turns on the CIMB non-OD date, time
	 * and interest mapping in insertData. "B" makes getTerm return the term unchanged for any
	 * bank.
	 */
	String typeCIMBNonOD = "A";
	String typeCIMBOD = "B";
	/**
	 * Per-call state written by result from the argument array. It is read by insertData,
	 * checkData, getTerm, genLotID, genLoanID and the plan-code mappers, so any of those called
	 * before result sees the empty defaults. Because these are instance fields, two overlapping
	 * loads on one instance would overwrite each other's values.
	 */
	String bankCode = "";
	String type = "";
	/**
	 * TMO flag from index 6. Most plan-code mappers choose one plan when it equals "N" and another
	 * otherwise; getPlanCodeOrico and checkSGC test "O" and "N" explicitly and do nothing for
	 * other values.
	 */
	String checkTMO = "";
	
	/**
	 * Expects nine elements in this order: the main temp list, its address list, user ID, file
	 * name, bank code, type, TMO flag, then the isHC temp list and its address list. The returned
	 * Vector holds the first pass's error vector, then the second pass's. Each is a list of {row,
	 * message} arrays.
	 */
	@Override
	public Object result(Object o) throws Exception {
		
		System.out.println("RteLoadApproveLoan -- result -- start ::");
		
		Object[] s = (Object[]) o;
		XTempList tname = (XTempList) s[0];
		XTempList addname = (XTempList) s[1];
		String userID = (String) s[2];
		String xlsName = (String) s[3];
		bankCode = (String) s[4];
		type = (String) s[5];
		checkTMO = (String) s[6];
		XTempList htname = (XTempList) s[7];
		XTempList haddname = (XTempList) s[8];
		
		System.out.println("userID" + "  >>" + userID + " | "  + "Type" + " >>" + type + " | "  + "Add Name" + " >>" + addname);
		// genLotID reads the bankCode field, so it has to run after the field is set above. The
		// log row is written before any loan row, so each inserted row belongs to a lot that
		// already has a log entry.
		String lotID = genLotID();
		// insertLog
		insertLog(lotID, userID, xlsName);
				
		Vector vError = null;
		// First pass over the main list. isHC is false, so no cross-row linking happens and the
		// credit vector and list arguments are null.
		vError = insertData(tname, addname, lotID, false , null, null);
		
		Vector vHError = null;
		// Second pass over the isHC list. It receives the first pass's error vector and main list.
		// checkTOYOTA may append to or edit entries of vError through this reference, and may set
		// already inserted main rows to D in the database, so the first returned vector can change
		// during this call.
		vHError = insertData(htname, haddname, lotID, true , vError, tname);
		
		System.out.println("RteLoadApproveLoan -- result -- End ::");
		
		Vector vRes = new Vector();
		vRes.add(vError);
		vRes.add(vHError);

		return vRes;
	}

	/**
	 * Processes every row of tname in cursor order and returns {row, message} arrays for the rows
	 * that failed checkData. A failing row is still inserted, only with status D instead of N. Its
	 * loan number and status are also written back into tname, so the isHC pass can read them from
	 * the main list. Any insert failure aborts the loop with an exception and leaves earlier rows
	 * inserted.
	 */
	Vector insertData(XTempList tname, XTempList addname, String lotID, boolean isHC, Vector vErrorCredit, XTempList xtempCredit) throws Exception {
		System.out.println("RteLoadApproveLoan -- insertData -- start");
		System.out.println("RteLoadApproveLoan -- insertData -- XTempList Size " + tname.recordSize());
		System.out.println("RteLoadApproveLoan -- insertData -- isHC " + isHC);

		// One bean and one record are reused for all rows. A field is overwritten only when a
		// branch below sets it, so a branch that sets nothing leaves the value written for an
		// earlier row in place.
		ApproveloanBean approveBean = ApproveloanBean.newInstance();
		Record approveRecord = ApproveloanRecord.getRecord(approveBean);
		// The record layout drives the mapping. The loop below visits each layout field name once
		// and fills it from tname's column of the same name, unless a branch picks another source
		// or format.
		String[] fieldFile = approveRecord.layout().fieldName();

		ApproveloanaddressBean addressBean = ApproveloanaddressBean.newInstance();
		Record addressRecord = ApproveloanaddressRecord.getRecord(addressBean);
		String[] fieldAddressFile = addressRecord.layout().fieldName();

		String status = "";
		Vector vError = new Vector();

		// Iterates the temp list with first/next. checkData and the field mapping read the current
		// row through tname.get, so they all see the row under the cursor.
		for (boolean ok = tname.first(); ok; ok = tname.next()) {
			// Every row starts as N. Only a non-null result from checkData turns it into D.
			status = "N";
			
			// check the row against the bank's rules
			String[] sDiff = checkData(tname, isHC, vErrorCredit, xtempCredit);
			if (sDiff != null) {
				vError.add(sDiff);
				status = "D";
			}
			// get the loan ID and update the row
			String loanID = genLoanID();
			
			// Writing loanID and status back into the temp list lets later code find them. During
			// the isHC pass, checkTOYOTA and updateHC read loanID and status from the main list,
			// after positioning it on the rowCC key.
			tname.set("loanID", loanID);
			tname.set("status", status);
			tname.update();
			
			// Branch order matters because a field name can satisfy several conditions and only
			// the first true one runs. For example, approvedDate for CIMB type A is caught before
			// the generic DATE branches, and Toyota birthDate before the Nissan/PPC and generic
			// date branches.
			for (int f = 0; f < fieldFile.length; f++) {
				
				// Letter date and letter time are written as zero strings for every row and every
				// bank, whatever the input holds, because these are the first conditions tested.
				if (fieldFile[f].compareTo("letterDate") == 0) {
					approveRecord.set("letterDate", "00000000");
				} else if (fieldFile[f].compareTo("letterTime") == 0) {
					approveRecord.set("letterTime", "000000");
				} else if (fieldFile[f].compareTo("lotID") == 0) {
					approveRecord.set("lotID", lotID);
				} else if (fieldFile[f].compareTo("loanID") == 0) {
					System.out.println("loanID " + loanID);
					approveRecord.set("loanID", loanID);
				} else if (fieldFile[f].compareTo("occupationCode") == 0) {
					approveRecord.set("occupationCode",
							getOccupationCode(tname.get("occupationName")));
					
				} else if (fieldFile[f].compareTo("preName") == 0) {
					
					// GHB uses the shared prename codes
					String preCode = bankCode.compareTo(BankAssure.GHB) == 0 ? Prename.getCode(tname.get(fieldFile[f]))
							: getPreNameCode(tname.get(fieldFile[f]));
					
					approveRecord.set("preName", preCode);
					
				} else if (fieldFile[f].compareTo("approvedDate") == 0
						&& bankCode.compareTo(BankAssure.CIMB) == 0 && type.compareTo(typeCIMBNonOD) == 0) {
					approveRecord.set("approvedDate", getDate2(tname.get("approvedDate")));
					System.out.println("approvedDate " + tname.get("approvedDate"));
				} else if (fieldFile[f].compareTo("approvedDate") == 0
						&& bankCode.compareTo(BankAssure.TOYOTA) == 0) {
					approveRecord.set(fieldFile[f], getDate2(tname.get("notifyDate")));
					
				} else if (fieldFile[f].compareTo("ia") == 0 && bankCode.compareTo(BankAssure.TOYOTA) == 0) {
					approveRecord.set("ia", BankAssure.getIATLT(tname.get("net"), BankAssure.getRemark2Code(BankAssure.TLBRANCH_TOYOTA, tname.get("bankCode"), tname.get("remark2")), tname.get("premium")));
					
					
				} else if (fieldFile[f].compareTo("approvedTime") == 0) {
					if (bankCode.compareTo(BankAssure.CIMB) == 0 && type.compareTo(typeCIMBNonOD) == 0) {
						approveRecord.set("approvedTime", tname.get("approvedTime"));
					} else {
						approveRecord.set("approvedTime", "000000");
						
					}
				} else if (fieldFile[f].toUpperCase().indexOf("DATE") >= 0 && bankCode.compareTo(BankAssure.CIMB) == 0
						&& type.compareTo(typeCIMBNonOD) == 0) {
					approveRecord.set(fieldFile[f], getDate1(tname.get(fieldFile[f])));
					
				} else if (fieldFile[f].compareTo("sex") == 0 && bankCode.compareTo(BankAssure.CIMB) == 0) {
					approveRecord.set("sex", tname.get(fieldFile[f]));
					
				} else if (fieldFile[f].compareTo("interest") == 0 && bankCode.compareTo(BankAssure.CIMB) == 0
						&& type.compareTo(typeCIMBNonOD) == 0) {
					approveRecord.set("interest", tname.get(fieldFile[f]));
				} else if (fieldFile[f].compareTo("status") == 0) {
					approveRecord.set("status", status);
				} else if (fieldFile[f].compareTo("tempPolicyNo") == 0) {
					approveRecord.set("tempPolicyNo", "");
				} else if (fieldFile[f].compareTo("birthDate") == 0
						&& bankCode.compareTo(BankAssure.TOYOTA) == 0) {
					approveRecord.set("birthDate", getDate3(tname.get(fieldFile[f])));
				}
				// Nissan and PPC dates
				else if ( fieldFile[f].toUpperCase().indexOf("DATE") >= 0 && bankCode.compareTo(BankAssure.NISSAN) == 0
						|| fieldFile[f].toUpperCase().indexOf("DATE") >= 0 && bankCode.compareTo(BankAssure.PPC) == 0  ) {
					System.out.println("MACK CHECK DATE : "+getDate3(tname.get(fieldFile[f])));
					approveRecord.set(fieldFile[f], getDate3(tname.get(fieldFile[f])));
				}
				
				// GHB dates are handled in the GHB branch below
				else if (fieldFile[f].toUpperCase().indexOf("DATE") >= 0 && bankCode.compareTo(BankAssure.GHB) != 0) {
					approveRecord.set(fieldFile[f], getDate2(tname.get(fieldFile[f])));
				}
				else if (fieldFile[f].compareTo("insuranceTerm") == 0  ) {
					
					System.out.println("bankCode : "+bankCode+" BankAssure.TOYOTA"+BankAssure.TOYOTA);
					System.out.println("insuranceTerm =================>");
					System.out.println("alpTerm Test "+tname.get("age"));
					System.out.println("age Test "+tname.get("age"));
					System.out.println("insuranceTerm Test "+M.subnum(tname.get("alpTerm"),tname.get("age")));
					System.out.println(bankCode.compareTo(BankAssure.TOYOTA) == 0);
					
					if(bankCode.compareTo(BankAssure.TOYOTA) == 0) {
						System.out.println("Test insuranceTerm 1");
						System.out.println("insuranceTerm "+M.subnum(tname.get("alpTerm"),tname.get("age")));
						if(isHC)
							approveRecord.set("insuranceTerm", "1");
						else
							approveRecord.set("insuranceTerm", M.subnum(tname.get("alpTerm"),tname.get("age")));
					} else if (bankCode.compareTo(BankAssure.PPC) == 0 ) {
						
						System.out.println("Test insuranceTerm 2");
						
						approveRecord.set(fieldFile[f], tname.get(fieldFile[f]));
						// PPC also writes the same value into loanTerm. loanTerm has its own turn
						// in the generic branch, so whichever of the two fields the layout visits
						// later decides what loanTerm holds.
						approveRecord.set("loanTerm", tname.get(fieldFile[f]));
					}
					else {
						
						System.out.println("Test insuranceTerm 3");
						
						String name  = getTerm(tname.get(fieldFile[f]));
						System.out.println("RteLoadApproveLoan -- getTerm >>" + name);
						approveRecord.set("insuranceTerm", name);
					}
				} else if (fieldFile[f].compareTo("planCode") == 0) {
					String planCheck = "";
					if (bankCode.compareTo(BankAssure.TOYOTA) == 0) {
						
						if(isHC)
							planCheck = "PT22";
						else
							planCheck = BankAssure.getPlanTLT(tname.get("productType"), tname.get("remark1"), tname.get("remark2"), tname.get("remark3"), checkTMO.equals("N"));
						
					} else if (bankCode.compareTo(BankAssure.NISSAN) == 0) {
						planCheck = getPlanCodeNISSAN(tname.get("planCode"));
					} else if (bankCode.compareTo(BankAssure.PPC) == 0) {
						planCheck = getPlanCodePPC(tname.get("planCode"));
					} else if (bankCode.compareTo(BankAssure.SGF) == 0 ) {
						planCheck = getPlanCodeSGF(tname.get("planCode"));
					} else if (bankCode.compareTo(BankAssure.ORICO) == 0) {
						planCheck = getPlanCodeOrico(tname.get("planCode"),
								tname.get("notifyDate"));
					} else if (bankCode.compareTo(BankAssure.AMN) == 0) {
						planCheck = getPlanCodeAMN(tname.get("planCode"));
						
					} else if (bankCode.compareTo(BankAssure.WLC) == 0) {
						planCheck = getPlanCodeWLC(tname.get("planCode"));
						
					} else if (bankCode.compareTo(BankAssure.GHB) == 0) {
						// GHB maps from the assuranceType column rather than planCode. "2" gives
						// ML90 and anything else gives ML89.
						planCheck = getPlanCodeGHB(tname.get("assuranceType"));
					} 
					
					else {
						planCheck = tname.get("planCode");
					}
					System.out.println("RteLoadApproveLoan -- insertData -- planCode new >>" + planCheck);
					approveRecord.set("planCode", planCheck);

				} else if (fieldFile[f].compareTo("remark5") == 0
						&& bankCode.compareTo(BankAssure.TOYOTA) == 0) {
					if (tname.get("remark5").compareTo("HC#PT22") == 0)
						approveRecord.set("remark5", tname.get("remark5").split("#")[0]);
				} else if (fieldFile[f].compareTo("applicationType") == 0
						&& bankCode.compareTo(BankAssure.SGC) == 0) {
					approveRecord.set("applicationType", tname.get("applicationType"));
				} else if (fieldFile[f].compareTo("insEffDate") == 0
						&& bankCode.compareTo(BankAssure.SGC) == 0) {
					approveRecord.set("insEffDate", tname.get("insEffDate"));
					System.out.println("InsEffDate : " + approveRecord.get("insEffDate"));
				}
				// GHB
				else if (bankCode.compareTo(BankAssure.GHB) == 0){
					// The sales code is replaced by the employee ID that getSalesCode finds from
					// salesName and salesTeam. A salesCode of "9999" skips the lookup and falls to
					// the trimmed copy at the end. A lookup that finds nothing stores "".
					if ( fieldFile[f].compareTo("salesCode") == 0 && tname.get("salesCode").compareTo("9999") != 0 ){
						System.out.println("Mack Sales:"+getSalesCode(BankAssure.GHB, tname.get("salesName"), tname.get("salesTeam")));
						approveRecord.set("salesCode",getSalesCode(BankAssure.GHB, tname.get("salesName"), tname.get("salesTeam")));
						
					} else if ( fieldFile[f].compareTo("remark3") == 0 && tname.get("remark3").compareTo("9999") != 0 ){
						System.out.println("Mack Remark3:"+tname.get("remark4")+"|"+tname.get("remark5")+"|"+getSalesCode(BankAssure.GHB, tname.get("remark4"), tname.get("remark5")));
						approveRecord.set("remark3",getSalesCode(BankAssure.GHB, tname.get("remark4"), tname.get("remark5")));
						
					} else if (fieldFile[f].toUpperCase().indexOf("DATE") >= 0
							&& tname.get("assuranceType").trim().length() != 0)
					{
						if ( fieldFile[f].compareTo("orderDate") == 0 ) {
							System.out.println("orderDate = "+tname.get("orderDate")+"|"+getDate2(tname.get("orderDate")));
					  		approveRecord.set("orderDate",getDate2(tname.get("orderDate")));
					  	}
					  	if ( fieldFile[f].compareTo("loanTerminationDate") == 0 ) {
					  		System.out.println("loanTerminationDate = "+tname.get("loanTerminationDate"));
					  		approveRecord.set("loanTerminationDate",tname.get("loanTerminationDate"));
					  	}
					  	if ( fieldFile[f].compareTo("approvedDate") == 0 ) {
					  		System.out.println("approvedDate = "+tname.get("approvedDate"));
					  		approveRecord.set("approvedDate",tname.get("approvedDate"));
					  	}
					  	if ( fieldFile[f].compareTo("birthDate") == 0 ) {
					  		System.out.println("birthDate = "+tname.get("birthDate"));
					  		approveRecord.set("birthDate",tname.get("birthDate"));
					  	}
					  	if ( fieldFile[f].compareTo("receiveAppDate") == 0 ) {
					  		System.out.println("receiveAppDate = "+tname.get("receiveAppDate"));
					  		approveRecord.set("receiveAppDate",tname.get("receiveAppDate"));
					  	}
					}
					
					else if ( fieldFile[f].compareTo("premium") == 0 && bankCode.compareTo(BankAssure.GHB) == 0){
						String premium = getPremium(tname.get("sum"),tname.get("age"),tname.get("planCode"),tname.get("sex"),tname.get("insuranceTerm"),tname.get("premium"),(tname.get("paymentType").equals("CASH")?"Y":"N"),tname.get("loanTerm"));
						approveRecord.set("premium",premium);
					}
					else if ( fieldFile[f].compareTo("paymentType") == 0){
						// The same CASH test decides the stored paymentType, so any other payment
						// text, including blank, becomes "N".
						approveRecord.set("paymentType",(tname.get("paymentType").equals("CASH")?"Y":"N")); // Y when paid in cash, otherwise N
					}
					else {
						// Every remaining GHB field is the trimmed row value.
						approveRecord.set(fieldFile[f], tname.get(fieldFile[f]).trim());
					}
				}else {
					
					System.out.println("inserting Field "+ fieldFile[f]);
					System.out.println("inserting data "+ tname.get(fieldFile[f]).trim());
					// Fields without special handling take the trimmed value of the temp-list
					// column that has the same name as the layout field.
					approveRecord.set(fieldFile[f], tname.get(fieldFile[f]).trim());
				}
				
				
			}
			
			// A failure in either the approval insert or the HC linking is reported as one generic
			// exception and stops the whole load. Rows inserted before it stay in place.
			try {
				System.out.println("insertApproveloan");
				new AdcCenter().insertApproveloan(user, ApproveloanRecord.getApproveloanBean(approveRecord));
				// isHC rows are cross-linked with their credit row right after the insert, because
				// updateHC reads both records back by loan number.
				if(isHC)
					updateHC (loanID, tname, xtempCredit);
			} catch (Exception e) {
				e.printStackTrace();
				throw new Exception("Can not insertApproveloan !!!! ");
			}

			// The address list is positioned on this row's key through equal. A row with no
			// address entry gets no address record.
			if (addname.equal(tname.get("row"))) {
				for (int f = 0; f < fieldAddressFile.length; f++) {
					// The address loanID is the newly generated loan number, and bankCode comes
					// from the row's bankCode column, not from the bankCode field. Other address
					// fields are trimmed copies.
					if (fieldAddressFile[f].compareTo("loanID") == 0) {
						addressRecord.set("loanID", loanID);
					} else if (fieldAddressFile[f].compareTo("bankCode") == 0) {
						addressRecord.set("bankCode", tname.get("bankCode"));
					} else {
						addressRecord.set(fieldAddressFile[f], addname.get(fieldAddressFile[f]).trim());
					}
				}

				// An address failure also aborts the load. This row's approval record is already
				// inserted by then.
				try {
					new AdcCenter().insertApproveloanaddress(user,
							ApproveloanaddressRecord.getApproveloanaddressBean(addressRecord));
				} catch (Exception e) {
					throw new Exception("Can not insertApproveloanAddress !!!! ");
				}
			}

		}

		return vError;

	}

	/**
	 * Dispatches on the bankCode field to one check method per bank. A bank code with no branch
	 * here, such as CIMB, returns null, so its rows always load with status N. Only Toyota
	 * receives isHC, the first pass's error vector and the credit list.
	 */
	String[] checkData(XTempList r, boolean isHC, Vector vErrorCredit, XTempList xtempCredit) throws Exception {

		System.out.println("RteLoadApproveLoan -- checkData -- size Xtemp >>" + r.getRecords().size());

		if (bankCode.compareTo(BankAssure.BAF) == 0) {
			return checkBAF(r);
		} else if (bankCode.compareTo(BankAssure.ORICO) == 0) {
			return checkORICO(r);
		} else if (bankCode.compareTo(BankAssure.WLC) == 0) {
			return checkWLC(r);
		} else if (bankCode.compareTo(BankAssure.JMT) == 0) {
			return checkJMT(r);
		} else if (bankCode.compareTo(BankAssure.AMN) == 0) {
			return checkAMN(r);
		} else if (bankCode.compareTo(BankAssure.SGF) == 0) {
			return checkSGF(r);
		} else if (bankCode.compareTo(BankAssure.TOYOTA) == 0) {
			return checkTOYOTA(r, isHC, vErrorCredit, xtempCredit);
		} else if (bankCode.compareTo(BankAssure.NISSAN) == 0) {
			return checkNISSAN(r);
		} else if (bankCode.compareTo(BankAssure.PPC) == 0) {
			return checkPPC(r);
		} else if (bankCode.compareTo(BankAssure.SGC) == 0) {
			return checkSGC(r);
		} else if (bankCode.compareTo(BankAssure.QL) == 0) {
			return checkQL(r);
		}
		else if (bankCode.compareTo(BankAssure.GHB) == 0) {
			return checkGHB(r);
		}
		else {
			return null;
		}

	}

// Approval log insertion and the row checks for BAF and ORICO loan files.
  void insertLog(String lotID, String userID, String xlsName) throws Exception {
      // Writes one log row for the lot with bank code, lot number, system date and time, user and
      // file name. result calls this before any row is inserted, so a load that fails later still
      // leaves its log row.
      System.out.println("===== insertLog New Rte=====");
      System.out.println("bank "+bankCode);
      System.out.println("lotID "+lotID);
      System.out.println("userID "+userID);

      ApproveloanlogBean approvelogBean = ApproveloanlogBean.newInstance();
      approvelogBean.setBankCode(bankCode);
      approvelogBean.setLotID(lotID);
      approvelogBean.setSysDate(DateInfo.sysDate());
      approvelogBean.setSysTime(DateInfo.unformatTime(DateInfo.sysTime(6)));
      approvelogBean.setUserID(userID);
      // The detail column keeps at most the first 200 characters of the file name. A longer name
      // is cut, not rejected.
      approvelogBean.setDetail(xlsName.length()>200 ? xlsName.substring(0,200): xlsName);

      try{
          // A failed log insert stops the load before any row is processed.
          new AdcCenter().insertApproveloanlog(user,approvelogBean);
      }catch(Exception e) {
         e.printStackTrace();
         throw new Exception("Insert InsertLog error ");
      }

      System.out.println("BankCode "+approvelogBean.getBankCode());
      System.out.println("LotID "+approvelogBean.getLotID());
      System.out.println("SysDate "+approvelogBean.getSysDate());
      System.out.println("SysTime "+approvelogBean.getSysTime());
      System.out.println("UserID "+approvelogBean.getUserID());
      System.out.println("Detail "+approvelogBean.getDetail());

  }

  /**
   * Validates one BAF row against plan LE02 and returns {row, messages} or null. Each rule is
   * tested on its own and its message appended, so one row can carry several messages. The two
   * duplicate-contract rules run last for every row.
   */
  String[]  checkBAF(XTempList  r) throws Exception{
        String errorText = ""; 
        TLPlan tlp = PlanSpec.getPlan("LE02");
        // An identity number is required as either idNo or passportNo. A passport alone passes
        // here and also skips the 13-digit citizen ID test below.
        if (r.get("idNo").trim().length() == 0
            && r.get("passportNo").trim().length() == 0)
            errorText = errorText+M.stou("ไม่มีข้อมูลเลขที่บัตรประชาชน")+"\n";

        if (r.get("idNo").trim().length() != 0
        && (r.get("idNo").trim().length() != 13 || !CitizenID.isCorrectID(r.get("idNo").trim())) )
            errorText = errorText+M.stou("เลขที่บัตรประชาชนไม่ถูกต้อง")+"\n";


        // The three dates go through getDate2. A value without slashes becomes "00000000", and the
        // substring(0,4) calls below then read its year as "0000".
        String loanFirstDueDate = getDate2(r.get("loanFirstDueDate").trim());
        String birthDate = getDate2(r.get("birthDate").trim());
        String loanApproveDate = getDate2(r.get("approvedDate").trim());

        // Age is M.subnum of the two four-character year prefixes, so months and days play no
        // part. checkORICO, checkJMT and checkWLC instead take the first two characters of
        // DateInfo.calyymmdd.
        String age = M.subnum(loanApproveDate.substring(0,4),birthDate.substring(0,4));

        // coverage starts at the first due date, but no later than 90 days after approval
        String effDate = "";
        if (DateInfo.calDay(loanApproveDate,loanFirstDueDate) > 90 )
           effDate = DateInfo.nextDay(loanApproveDate , 90);
        else effDate = loanFirstDueDate;

        if(!tlp.minMaxAge(age,effDate))
            errorText = errorText+M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน ("+age+")")+"\n";
        // Prename and sex are compared only when sex is non-blank. A blank sex passes, and a
        // prename other than the compared values is not checked against sex at all.
        if ( (r.get("preName").trim().compareTo(M.stou("นาง")) == 0
        || r.get("preName").trim().compareTo(M.stou("นางสาว")) == 0)
        && r.get("sex").trim().length() > 0
        && r.get("sex").trim().compareTo("F") != 0)
            errorText = errorText+M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง")+"\n";
        if ( r.get("preName").trim().compareTo(M.stou("นาย")) == 0
        && r.get("sex").trim().length() > 0 && r.get("sex").trim().compareTo("M") != 0)
            errorText = errorText+M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง")+"\n";


        // getTerm turns a month count into years only when it is a whole multiple of 12; otherwise
        // it returns "0". Either value is then tested against the bounds "1" and "5" with M.cmps.
        String insuranceTerm = getTerm(r.get("insuranceTerm").trim());
        if (M.cmps(insuranceTerm,"1") < 0
             || M.cmps(insuranceTerm,"5") > 0 )
            errorText = errorText+M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน("+insuranceTerm+")")+"\n";

        if ( M.cmps(effDate,tlp.issueDate()) < 0)
            errorText = errorText+M.stou("วันเริมคุ้มครองก่อนวันเริ่มสัญญากรมธรรม์หลัก("+effDate+")")+"\n";

        // isDupContractNo searches earlier loads and related mortgage applications in the
        // database. dupLoanContractNo is a flag carried in the row itself; this class reads it but
        // never writes it.
        if (isDupContractNo(r.get("loanContractNo"), bankCode))
            errorText = errorText+M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล")+"\n";
        if (r.get("dupLoanContractNo").compareTo("Y") == 0)
            errorText = errorText+M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน")+"\n";

        // Message text that is only whitespace counts as no error, because the test trims it.
        if (errorText.trim().length() > 0)
            return  new String[] { r.get("row"),
                                           errorText         }  ;
        else return null;



  }

  /**
   * Validates one ORICO row. The plan comes from getPlanCodeOrico with the getDate2 form of
   * notifyDate. When no plan maps, all plan-dependent checks are skipped and only the missing-plan
   * message and the duplicate checks remain.
   */
  String[]  checkORICO(XTempList  r) throws Exception{
        String errorText = "";
        String planCode = getPlanCodeOrico( r.get("planCode"),
                                            getDate2(r.get("notifyDate").trim())  );

        System.out.println("RteLoadApproveLoan --- checkORICO -- Old planCode >>"+r.get("planCode")+" | new PlanCode >>"+planCode );

        // getPlanCodeOrico returns "" for codes other than 1, 2 and 3. It also returns "" for
        // codes 1 or 2 when checkTMO is neither "O" nor "N".
        if (planCode.trim().length() == 0)
            errorText = errorText+ M.stou("ไม่ระบุแผนประกัน")+"\n";
        else {
          TLPlan tlp = PlanSpec.getPlan(planCode);

          String birthDate = getDate2(r.get("birthDate").trim());
          String loanApproveDate = getDate2(r.get("approvedDate").trim());
          // Age is the first two characters of DateInfo.calyymmdd between the birth and approval
          // dates.
          String age =DateInfo.calyymmdd(birthDate , loanApproveDate).substring(0,2);

          System.out.println("CAL AGE "+birthDate +" "+ loanApproveDate  +" >> "+ age);

          String loanFirstDueDate = getDate2(r.get("loanFirstDueDate").trim());
          String notifyDate = getDate2(r.get("notifyDate").trim());
          // coverage starts at the first due date, but no later than 90 days after notification
          String effDate = "";
          // Here the 90-day window starts at notifyDate. checkBAF and checkWLC start it at the
          // approval date instead.
          if (DateInfo.calDay(notifyDate,loanFirstDueDate) > 90 )
                effDate = DateInfo.nextDay( notifyDate , 90);
          else effDate = loanFirstDueDate;

          if(!tlp.minMaxAge(age,effDate))
             errorText = errorText+M.stou( "อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน ("+
                                           age+")")+"\n";



          String insuranceTerm = getTerm(r.get("insuranceTerm").trim());
          System.out.println("MACK insuranceTerm :"+insuranceTerm);
          if ( (r.get("preName").trim().compareTo(M.stou("นาง")) == 0
          || r.get("preName").trim().compareTo(M.stou("นางสาว")) == 0)
          && r.get("sex").trim().length() > 0
          && r.get("sex").trim().compareTo("F") != 0)
              errorText = errorText+M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง")+"\n";
          if ( r.get("preName").trim().compareTo(M.stou("นาย")) == 0
          && r.get("sex").trim().length() > 0 && r.get("sex").trim().compareTo("M") != 0)
              errorText = errorText+M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง")+"\n";


          // ORICO accepts terms from 1 to 6 years, tested with M.cmps against those bounds. The
          // next rule then limits M.addnum of age and term to 70.
          if (M.cmps(insuranceTerm,"1") < 0
               || M.cmps(insuranceTerm,"6") > 0 )
              errorText = errorText+M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน("+insuranceTerm+")")+"\n";


          if (M.cmps(M.addnum(age,insuranceTerm), "70") > 0)
              errorText = errorText+M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี")+"\n";

          if (DateInfo.calDay(effDate,loanFirstDueDate) > 90 )
              errorText = errorText+M.stou("วันคุ้มครอง(")+effDate+

                      M.stou(")กับวันที่ต้องชำระเงินงวดแรก(")+
                      loanFirstDueDate+
                      M.stou(")มากกว่า 90 วัน")+"\n";

          if ( M.cmps(effDate,tlp.issueDate()) < 0)
              errorText = errorText+M.stou("วันเริ่มคุ้มครอง(")+effDate+

                      M.stou(")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(")+
                      tlp.issueDate()+")"+"\n";

          //sum assured out of range
          if (M.cmps(r.get("totalSaAmount"),"200000000") > 0)
              errorText = errorText+M.stou("Sum Assured is out of range("+r.get("totalSaAmount")+")")+"\n";

          //Interest Rate
          String interest = r.get("interest");
          // The code reads element 0 of checkInterestRate's result as the lower bound and element
          // 1 as the upper bound. Interest equal to either bound passes.
          String[] interestRange =  PlanType.checkInterestRate(planCode, "0");
          System.out.println("planCode "+planCode);
          System.out.println("get interest"+interest);
          System.out.println("interestRange "+interestRange[0]+" - "+interestRange[1]);
          if( M.cmps(interest,interestRange[0]) < 0
            ||  M.cmps(interest,interestRange[1]) > 0 )
              errorText = errorText+M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด("+interest+")")+"\n";

          // The financed amount (net) is bounded only for these four plans, from 100000 to
          // 10000000. Other ORICO plans such as L038, L039 and L040 get no amount check.
          if(planCode.compareTo("L015") == 0
            ||planCode.compareTo("L016") == 0
            ||planCode.compareTo("LE03") == 0
            ||planCode.compareTo("LE04") == 0){
            if (M.cmps(r.get("net"), "100000")  < 0
            || M.cmps(r.get("net"), "10000000") > 0)
                errorText = errorText+M.stou("FA is out of range("+r.get("net")+")")+"\n";
          }
        }

        if (isDupContractNo(r.get("loanContractNo"), bankCode))
            errorText = errorText+M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล")+"\n";
        if (r.get("dupLoanContractNo").compareTo("Y") == 0)
            errorText = errorText+M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน")+"\n";

        if (errorText.trim().length() > 0)
            return  new String[] { r.get("row"),
                                           errorText         }  ;
        else return null;


    }

	// Validates one SGF loan record; returns {row, error text} when any check fails, otherwise null.
	String[] checkSGF(XTempList record) throws Exception {
		// Plan-dependent checks need a non-blank mapped plan. The prename/sex and duplicate checks
		// at the end run for every row.
		System.out.println("RteLoadApproveLoan -- checkSGF -- start :: ");
		
		String errorText = "";
		
		String planCode = getPlanCodeSGF(record.get("planCode"));		
		// This local bankCode hides the field for the rest of the method. The guard below
		// therefore always sees SGF and depends only on the plan being non-blank, and the
		// duplicate lookup at the end searches under SGF.
		String bankCode = BankAssure.SGF;
		
		System.out.println("RteLoadApproveLoan -- checkSGF -- Old Plan >>" + record.get("planCode") + " | new Plan >>" + planCode);		
		System.out.println("RteLoadApproveLoan -- checkSGF -- bankCode >>" + bankCode);
		if(bankCode != null && bankCode.compareTo(BankAssure.SGF) == 0 && planCode.trim().length() > 0){
			
			TLPlan  tlp  = PlanSpec.getPlan(planCode);
			
			String birthDate = getDate2(record.get("birthDate").trim());
			// SGF age uses the year of receiveAppDate, not the approval or notify date.
			String appDate = getDate2(record.get("receiveAppDate").trim());
			String age = M.subnum(appDate.substring(0,4),birthDate.substring(0, 4));
			String loanFirstDueDate = getDate2(record.get("loanFirstDueDate").trim());
			String notifyDate = getDate2(record.get("notifyDate").trim());
			// effDate is the first due date, capped at 90 days after the notify date
			String effDate = "";
			if(DateInfo.calDay(notifyDate, loanFirstDueDate) > 90){ //วัน
				effDate = DateInfo.nextDay(notifyDate, 90);
			}else{
				effDate = loanFirstDueDate;
			}

			if(!tlp.minMaxAge(age, effDate)){
				errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" + age + ")") + "\n";	
			}
			
			String insuranceTerm = getTerm(record.get("insuranceTerm").trim());
			
			System.out.println("TEST 3 ");
			// coverage date must be within 90 days of the first due date
			if(DateInfo.calDay(effDate, loanFirstDueDate) > 90){
				errorText += M.stou("วันคุ้มครอง(") + effDate + M.stou(")กับวันที่ต้องชำระงวดแรก(")
				+ loanFirstDueDate + M.stou(")มากกว่า 90 วัน") + "\n";
			}		
			if(M.cmps(effDate, tlp.issueDate())<0 ){
				errorText += M.stou("วันเริ่มคุ้มครอง(") + effDate + M.stou(")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(")
			     +tlp.issueDate()+")"+"\n";

			}
			// The application date, like the coverage date, may not fall before the plan's
			// issueDate.
			if(M.cmps(appDate, tlp.issueDate())<0 ){
				errorText += M.stou("วันที่ในใบคำขอ(") + appDate + M.stou(")ก่อนวันวันที่กำหนดขาย(")
				+tlp.issueDate()+")"+"\n";
			}
			String interest = record.get("interest");
			String[] interestRange = PlanType.checkInterestRate(planCode, "0");
			System.out.println("planCode "+planCode);
			System.out.println("get interest"+interest);
			System.out.println("interestRange "+interestRange[0]+ " - " +interestRange[1]);
			if(M.cmps(interest, interestRange[0]) < 0 ||  M.cmps(interest, interestRange[1]) > 0){
				errorText += M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด(" + interest + ")") + "\n";
			}
			System.out.println("MaxAge "+tlp.minMaxAge(age, effDate));
			// Plan-specific limits apply only while the age check passes. For LE86/LE26: terms 1
			// to 7, M.addnum of age and term at most 70, net from 80000 to 1500000, and the
			// premium cross-check in checkAgePrem.
			if((planCode.compareTo("LE86") == 0 || planCode.compareTo("LE26") == 0) && tlp.minMaxAge(age, effDate)){
				if(M.cmps(insuranceTerm, "1") <0 || M.cmps(insuranceTerm, "7")>0 ){
					errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน(" + insuranceTerm + ")") + "\n";
				}
				if(M.cmps(M.addnum(age, insuranceTerm),"70")>0){
					errorText += M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี") + "\n";
				}
				
				if(M.cmps(record.get("net"), "1500000")>0 || M.cmps(record.get("net"), "80000")<0){
					errorText += M.stou("FA is out of range(" + record.get("net") + ")") + "\n";
				}
				
				// "0" is put before the term because checkAgePrem passes it straight to
				// MortgageService.getPremium. For example, a term of "5" is sent as "05".
				if(!checkAgePrem(record, age, planCode, "0"+insuranceTerm)){
					errorText += M.stou("อายุที่ระบุไม่ถูกต้อง(" + age + ")") + "\n";
				}
			}
			// For LE87/LE27: terms 1 to 5, an age above 65 adds a message, net from 15000 to
			// 50000, and the same premium cross-check with the zero-prefixed term.
			if((planCode.compareTo("LE87") == 0 || planCode.compareTo("LE27") == 0) && tlp.minMaxAge(age, effDate)){
				if(M.cmps(insuranceTerm, "1") <0 || M.cmps(insuranceTerm, "5")>0 ){
					errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน(" + insuranceTerm + ")") + "\n";
				}
				if(M.cmps(age,"65")>0){
					errorText += M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี") + "\n";
				}
				
				if(M.cmps(record.get("net"), "50000")>0 || M.cmps(record.get("net"), "15000")<0){
					errorText += M.stou("FA is out of range(" + record.get("net") + ")") + "\n";
				}
				
				if(!checkAgePrem(record, age, planCode, "0"+insuranceTerm)){
					errorText += M.stou("อายุที่ระบุไม่ถูกต้อง(" + age + ")") + "\n";
				}
			}
		}else{
			// A blank plan adds only the missing-plan message. getPlanCodeSGF returns unknown
			// codes unchanged, so only a blank planCode column reaches this branch.
			errorText += M.stou("ไม่ระบุแผนประกัน") + "\n";
		}
		
		//เพศ
		if(	(record.get("preName").trim().compareTo( M.stou("นาง"))==0 ||	
			record.get("preName").trim().compareTo( M.stou("นางสาว"))==0) &&
			record.get("sex").trim().length()>0 && 
			record.get("sex").trim().compareTo("F")!=0){ //F female
			errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
		}
		if(	record.get("preName").trim().compareTo( M.stou("นาย"))==0 &&
			record.get("sex").trim().length()>0 && 
			record.get("sex").trim().compareTo("M")!=0){ //M male
			errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
		}
		
		if(isDupContractNo(record.get("loanContractNo"), bankCode)){
			errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล") + "\n";
		}
		if(record.get("dupLoanContractNo").compareTo("Y")==0){
			errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน") + "\n";
		}
		
		if(errorText.trim().length()>0){
			return new String[]{record.get("row"),errorText};
		}
		return null;
	}

	/**
	 * Validates one AMN row. HP1 and HP2 map to plans that depend on checkTMO, HP3 maps to L042,
	 * and anything else maps to "", which triggers the missing-plan message.
	 */
	String[] checkAMN(XTempList r) throws Exception {
		String errorText = "";

		//map the plan code of the file to the AMN plan code
		String planCode = getPlanCodeAMN(r.get("planCode"));
		System.out.println("RteLoadApproveLoan -- checkAMN -- old PlanCode >>" + r.get("planCode") + " | new PlanCode >>" + planCode);
		if (planCode.trim().length() == 0) {
			errorText += M.stou("ไม่ระบุแผนประกัน") + "\n";
		} else {
			TLPlan tlp = PlanSpec.getPlan(planCode);
			String birthDate = getDate2(r.get("birthDate").trim());
			String appDate = getDate2(r.get("receiveAppDate").trim());
			// Age is the receiveAppDate year minus the birth year through M.subnum.
			String age = M.subnum(appDate.substring(0, 4), birthDate.substring(0, 4));
			String loanFirstDueDate = getDate2(r.get("loanFirstDueDate").trim());
			String notifyDate = getDate2(r.get("notifyDate").trim());

			String effDate = "";
			if (DateInfo.calDay(notifyDate, loanFirstDueDate) > 90) {
				effDate = DateInfo.nextDay(notifyDate, 90);
			} else {
				effDate = loanFirstDueDate;
			}
			if (!tlp.minMaxAge(age, effDate)) {
				errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" + age + ")") + "\n";
			}

			String insuranceTerm = getTerm(r.get("insuranceTerm").trim());
			// AMN terms run from 1 to 7, with M.addnum of age and term limited to 70.
			if (M.cmps(insuranceTerm, "1") < 0 || M.cmps(insuranceTerm, "7") > 0) {
				errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน(" + insuranceTerm + ")") + "\n";
			}
			if (M.cmps(M.addnum(age, insuranceTerm), "70") > 0) {
				errorText += M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี") + "\n";
			}
			if (DateInfo.calDay(effDate, loanFirstDueDate) > 90) {
				errorText += M.stou("วันคุ้มครอง(") + effDate + M.stou(")กับวันที่ต้องชำระงวดแรก(") + loanFirstDueDate + M.stou(")มากกว่า 90 วัน") + "\n";
			}
			if (M.cmps(effDate, tlp.issueDate()) < 0) {
				errorText += M.stou("วันเริ่มคุ้มครอง(") + effDate + M.stou(")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(") + tlp.issueDate() + ")\n";
			}
			if (M.cmps(appDate, tlp.issueDate()) < 0) {
				errorText += M.stou("วันที่ในใบคำขอ(") + appDate + M.stou(")ก่อนวันวันที่กำหนดขาย(") + tlp.issueDate() + ")\n";
			}

			// Amount rules depend on the plan. L017 and LE13 have only a 100000 minimum. L018 and
			// "TBC" are bounded from 100000 to 10000000. LE14 and L042 get no amount check.
			if (planCode.compareTo("L017") == 0 || planCode.compareTo("LE13") == 0) {
				if (M.cmps(r.get("net"), "100000") < 0) {
					errorText += M.stou("FA is out of range(" + r.get("net") + ")") + "\n";
				}
			}

			if (planCode.compareTo("L018") == 0 || planCode.compareTo("TBC") == 0) {
				if (M.cmps(r.get("net"), "10000000") > 0 || M.cmps(r.get("net"), "100000") < 0) {
					errorText += M.stou("FA is out of range(" + r.get("net") + ")") + "\n";
				}
			}

			//check อัตราดอกเบี้ย
			String interest = r.get("interest");
			// Every AMN plan is checked against its checkInterestRate range, read as {lower,
			// upper}.
			String[] interestRange = PlanType.checkInterestRate(planCode, "0");
			System.out.println("planCode " + planCode);
			System.out.println("get interest" + interest);
			System.out.println("interestRange " + interestRange[0] + " - " + interestRange[1]);
			if (M.cmps(interest, interestRange[0]) < 0 || M.cmps(interest, interestRange[1]) > 0) {
				errorText += M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด(" + interest + ")") + "\n";
			}

		}
		// sex/p_sex
		if (r.get("preName").trim().compareTo(M.stou("นาง")) == 0
				|| r.get("preName").trim().compareTo(M.stou("นางสาว")) == 0) {
			if (r.get("sex").trim().length() > 0
					&& r.get("sex").trim().compareTo("F") != 0) {
				errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
			}
		}
		if (r.get("preName").trim().compareTo(M.stou("นาย")) == 0) {
			if (r.get("sex").trim().length() > 0
					&& r.get("sex").trim().compareTo("M") != 0) {
				errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
			}
		}
		if (isDupContractNo(r.get("loanContractNo"), bankCode)) {
			errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล") + "\n";
		}

		// The in-file duplicate flag is "Y" on rows set by the loader. isDupContractNo above checks
		// the database instead.
		if (r.get("dupLoanContractNo").compareTo("Y") == 0) {
			errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน") + "\n";
		}

		//error
		if (errorText.trim().length() > 0) {
			return new String[]{r.get("row"), errorText};
		} else {
			return null; //pass
		}
	}

	/**
	 * Validates one JMT row against plan PL03 with no plan mapping. Age is measured to notifyDate,
	 * while coverage is taken as the approval date. sex must be exactly "M" or "F", compared
	 * untrimmed.
	 */
	String[] checkJMT(XTempList r) throws Exception {
		TLPlan tlp = PlanSpec.getPlan("PL03");
		String effDate;
		String sdate;
		String edate;
		String age = "";
		String insuranceTerm;
		String errorText = "";
		//chk birthDate/notifyDate
		sdate = getDate2(r.get("birthDate").trim());
		edate = getDate2(r.get("notifyDate").trim());
		age = DateInfo.calyymmdd(sdate, edate).substring(0, 2);

		// JMT coverage starts at the approval date itself. No 90-day window or first-due-date rule
		// is applied.
		effDate = getDate2(r.get("approvedDate").trim());
		if (!tlp.minMaxAge(age, effDate)) {
			errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" + age + ")") + "\n";
		}

		//chk sex
		if (r.get("sex").compareTo("M") != 0 && r.get("sex").compareTo("F") != 0) {
			errorText += M.stou("ข้อมูลเพศไม่ถูกต้อง") + "\n";
		}

		// The citizen ID test runs only when idNo is non-blank and M.numeric accepts it, so a
		// non-blank value that M.numeric rejects skips the test.
		if (r.get("idNo").trim().length() != 0 && M.numeric(r.get("idNo").trim())) {
			if (!(r.get("idNo").trim().length() == 13 && CitizenID.isCorrectID(r.get("idNo").trim()))) {
				errorText += M.stou("เลขบัตรประชาชนไม่สมบูรณ์") + "\n";
			}
		}

		//chk insuranceTerm
		insuranceTerm = getTerm(r.get("insuranceTerm").trim());
		// JMT terms run from 1 to 5 years.
		if (M.cmps(insuranceTerm, "1") < 0 || M.cmps(insuranceTerm, "5") > 0) {
			errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน(" + insuranceTerm + ")") + "\n";
		}

		if (M.cmps(M.addnum(age, insuranceTerm), "70") > 0) {
			errorText += M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี") + "\n";
		}

		//chk approvedDate
		sdate = getDate2(r.get("approvedDate").trim());
		if (M.cmps(sdate, tlp.issueDate()) < 0) {
			errorText += M.stou("วันเริ่มคุ้มครองก่อนวันเริ่มสัญญากรมธรรม์หลัก") + "\n";
		}

		if (isDupContractNo(r.get("loanContractNo"), bankCode)) {
			errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล") + "\n";
		}

		if (r.get("dupLoanContractNo").compareTo("Y") == 0) {
			errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน") + "\n";
		}

		//error
		if (errorText.trim().length() > 0) {
			return new String[]{r.get("row"), errorText};
		} else {
			return null; //pass
		}
	}
	
	/**
	 * Validates one WLC row. Only code "1" maps to a plan, L014 or LE01 depending on checkTMO. Any
	 * other code adds the missing-plan message and skips every plan-based check.
	 */
	String[] checkWLC(XTempList r) throws Exception 
	{	
		String errorText = "";
		
		String planCode = getPlanCodeWLC(r.get("planCode"));
		System.out.println("RteLoadApproveLoan -- checkWLC -- Start :: PlanCode >>"+planCode);

		// An empty plan code skips every plan-based check, because those checks need the plan
		// that PlanSpec.getPlan looks up for it.
		if (planCode.trim().length() == 0) {
			errorText += M.stou("ไม่ระบุแผนประกัน")+"\n";
		}else
		{
			TLPlan tlp = PlanSpec.getPlan (planCode);

			String loanFirstDueDate = getDate2(r.get("loanFirstDueDate").trim());
			String birthDate = getDate2(r.get("birthDate").trim());					// วันเกิด
			String loanApproveDate = getDate2(r.get("approvedDate").trim());		// วันเริ่มสัญญา

			String effDate = "";
			String age = DateInfo.calyymmdd (birthDate,loanApproveDate).substring(0,2); //อายุของผู้เอาประกัน
		
			// วันเริ่มคุ้มครอง: ไม่เกิน 90 วันนับจากวันอนุมัติ

			if (DateInfo.calDay(loanApproveDate,loanFirstDueDate) > 90)
			{
				effDate = DateInfo.nextDay(loanApproveDate,90);
			} else
			{
				effDate = loanFirstDueDate;
			}

			// ตรวจสอบช่วงอายุที่แผนรับประกัน
			if (!tlp.minMaxAge (age, effDate)) {
				System.out.println("effDate "+effDate);
				errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" + age+")")+"\n";
			}

			// 01.1.1 ตรวจสอบ ยศ นาง/นางสาว + เพศ F
			if ((r.get("preName").trim().compareTo(M.stou("นาง")) == 0 || r.get("preName").trim().compareTo(M.stou("นางสาว")) == 0) &&
					r.get("sex").trim().length() > 0 && r.get("sex").trim().compareTo("F") != 0)
				errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง")+"\n";

			// 01.1.2 ตรวจสอบ ยศ นาย + เพศ M
			if (r.get("preName").trim().compareTo(M.stou("นาย")) == 0 && r.get("sex").trim().length() > 0 && r.get("sex").trim().compareTo("M") != 0)
				errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง")+"\n";

			// 02 ตรวจสอบ Insurance Term กรอก 1 - 5
			String insuranceTerm = getTerm(r.get("insuranceTerm").trim());
			if (M.cmps(insuranceTerm, "1") <0 || M.cmps(insuranceTerm, "5") >0)
				errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน(" + insuranceTerm+")")+"\n";

			// 03 ตรวจสอบ EffDate < Issue Date ของแผน
			if (M.cmps(effDate, tlp.issueDate()) < 0)
				errorText += M.stou("วันเริมคุ้มครองก่อนวันเริ่มสัญญากรมธรรม์หลัก(" + effDate + ")")+"\n";

			// 04 ตรวจสอบ FA : min 8,000 max 300,000
			if (M.cmps(r.get("net"), "8000") <0 || M.cmps(r.get("net"), "300000") >0)
				errorText += M.stou("FA is out of range(" + r.get("net")+ ")")+"\n";

			// 05 ตรวจสอบอัตราดอกเบี้ยเฉพาะของ L014
			if (planCode.compareTo("L014") == 0)
			{
				String[] interestRange = PlanType.checkInterestRate(planCode,"0");
				String interest = r.get("interest");
				if (M.cmps(interest, interestRange[0]) <0 || M.cmps(interest, interestRange[1]) >0)
					errorText += M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด(" + interest + ")")+"\n";
				System.out.println("interestRange " + M.cmps(interest, interestRange[0]) +" - " + M.cmps(interest, interestRange[1]));
			}

		}
		System.out.println("RteLoadApproveLoan -- checkWLC -- loanCOn >>"+r.get("loanContractNo") +" | row >>"+r.get("row"));
		if (isDupContractNo(r.get("loanContractNo"), bankCode))
			errorText +=  M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล")+"\n";
		
		if (r.get("dupLoanContractNo").compareTo("Y") == 0)
			errorText +=  M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน")+"\n";

		if (errorText.trim().length() > 0)
			return new String[] { r.get("row"), errorText };

		return null;
	}					

	/**
	 * Validates one Toyota row. isHC rows are fixed to plan PT22, and all others map through
	 * BankAssure.getPlanTLT. PT22 rows get extra one-policy-per-person and credit-row checks. When
	 * a PT22 row fails, the linked credit row is also marked, either in vErrorCredit or in the
	 * database.
	 */
	String[] checkTOYOTA(XTempList r,boolean isHC,Vector vErrorCredit,XTempList xtempCredit) throws Exception
	{

System.out.println("STEP_____________________________________1");
		String errorText="";
		String planCode="";
		if(isHC)
		{
System.out.println("STEP_____________________________________2:"+r.get("productType")+"|"+r.get("remark5"));
			planCode="PT22";
		}
		else
		{
System.out.println("STEP_____________________________________3");
			planCode=BankAssure.getPlanTLT(r.get("productType"),r.get("remark1"),r.get("remark2"),r.get("remark3"),checkTMO.equals("N"));
		}
		System.out.println("RteLoadApproveLoan -- checkTOYOTA -- start :: plancode >>"+planCode);
		// The interest is read before the plan test but checked only for non-PT22 plans below.
		String interest=r.get("interest");
		if(planCode.trim().length()==0)
		{
			errorText+=M.stou("ไม่ระบุแผนประกัน")+"\n";	
		}
		else
		{
		  	TLPlan tlp=PlanSpec.getPlan(planCode);
			System.out.println("STEP_______________________________4: "+tlp.issueDate());
		  	// birthDate uses getDate3 while the other dates use getDate2. Age is the notifyDate
		  	// year minus the birth year through M.subnum.
		  	String birthDate=getDate3(r.get("birthDate").trim());
		  	String appDate=getDate2(r.get("receiveAppDate").trim());
		  	String loanFirstDueDate=getDate2(r.get("loanFirstDueDate").trim());
		  	String notifyDate=getDate2(r.get("notifyDate").trim());
		  	String age=M.subnum(notifyDate.substring(0,4),birthDate.substring(0,4));
		  	String effDate="";
		  	System.out.println("DATE TLT : birthDate :"+birthDate);
		  	System.out.println("DATE TLT : appDate :"+appDate);
		  	System.out.println("DATE TLT : loanFirstDueDate :"+loanFirstDueDate);
		  	System.out.println("DATE TLT : notifyDate :"+notifyDate);
			// coverage starts at the first due date, but no later than 90 days after notification
			if(DateInfo.calDay(notifyDate,loanFirstDueDate)>90)
				effDate = DateInfo.nextDay(notifyDate,90);
			else
				effDate = loanFirstDueDate;
		  	System.out.println("DATE TLT : effDate :"+effDate);
			// The term is M.subnum of the row's alpTerm and age columns, padded with M.setlen to
			// two characters; the insuranceTerm column is not used. insertData stores the same
			// M.subnum value for non-HC Toyota rows.
			String insuranceTerm=M.subnum(r.get("alpTerm"),r.get("age"));
			insuranceTerm=M.setlen(insuranceTerm,2);
			
			// For PT22 the term is fixed at "1", the age-plus-term ceiling is 65 instead of 70,
			// and no interest check is made.
			if(planCode.compareTo("PT22")==0)
			{
				insuranceTerm="1";
				if(M.cmps(insuranceTerm,"1")!=0)
				{
					errorText+=M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน("+insuranceTerm+")")+"\n";
				}
				if(M.cmps(M.addnum(age,insuranceTerm),"65")>0)
				{
					errorText+=M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 65 ปี")+"\n";
				}
			}
			else
			{
				if(M.cmps(insuranceTerm,"1")<0 || M.cmps(insuranceTerm,"7")>0)
				{
					errorText+=M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน("+insuranceTerm+")")+"\n";
				}
				if(M.cmps(M.addnum(age,insuranceTerm),"70")>0)
				{
					errorText+=M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี")+"\n";
				}
				String[] interestRange=PlanType.checkInterestRate(planCode,"0");
				if(M.cmps(interest,interestRange[0])<0 || M.cmps(interest,interestRange[1])>0)
				{
					errorText+=M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด("+interest+")")+"\n";
				}
			}
			
			if(M.cmps(effDate,tlp.issueDate()) < 0)
	  			errorText += M.stou("วันเริ่มคุ้มครอง(")+effDate+M.stou(")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(")+tlp.issueDate()+")\n";
	  		
			if(M.cmps(appDate,tlp.issueDate()) < 0)
	  			errorText += M.stou("วันที่ในใบคำขอ(")+appDate+M.stou(")ก่อนวันวันที่กำหนดขาย(")+tlp.issueDate()+")\n";
			
		  	if(!tlp.minMaxAge(age,effDate))
	  			errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน ("+age+")")+"\n";
		  	
		  	//check age
		  	if(M.cmps(age,"65")>0)
	  			errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน ("+age+")")+"\n";
		  	
		  	// A remark1 of "CP" or "PL(CP)" may not be combined with a remark2 of "Mark_up_rate".
		  	if((r.get("remark1").compareTo("CP")==0 || r.get("remark1").compareTo("PL(CP)")==0) && r.get("remark2").compareTo("Mark_up_rate")==0)
	  			errorText += M.stou("remark1 และ remark2 ไม่ถูกต้อง")+"\n";

			// When the age check passes but the computed age differs from the row's age column,
			// the premium is recomputed at both ages. Different totals mean the stated age changes
			// the price, so the row fails. Any exception in this block adds the
			// could-not-check-premium message instead of stopping the load.
			if(tlp.minMaxAge(age,effDate))
			{
  				if(M.cmps(age,r.get("age"))!=0)
		  		{
		  			try{
						String fee="0";
						String sum2=r.get("balloonAmount");
						String remark1=BankAssure.getRemark1Code(BankAssure.codeOfBranch(bankCode),bankCode,r.get("remark1"));
						String remark2=BankAssure.getRemark2Code(BankAssure.codeOfBranch(bankCode),bankCode,r.get("remark2"));
						String vatRate=BankAssure.getVat(DateInfo.sysDate(),planCode);
						// A fee of "800" applies only when the mapped remark2 code is "4". The
						// bankCode test always holds here, because checkData sends only Toyota
						// rows to this method.
						if(bankCode.compareTo(BankAssure.TOYOTA)==0 && remark2.compareTo("4")==0)
							fee="800";
						String sum=M.subnum(r.get("net"),r.get("balloonAmount"));
						Rmortpolicy rmpol=MortgageService.accessMortPolicy("EQUAL",planCode); 
						String type,rate;
						// Without a mortgage policy record for the plan, type "A" and rate "10"
						// are used. checkTypeAndRatePremim and checkAgePrem use the same fallback.
						if(rmpol!=null)
						{
							type=rmpol.get("type");
							rate=rmpol.get("rate");
						}
						else
						{
							type="A";
							rate="10";
						}
						System.out.println("START RECAL PREMIUM");
						// all1 uses the row's age column and all2 the computed age. Every other
						// argument is shared, so any difference in the summed [0][0] and [1][0]
						// values comes from the age alone.
						String[][] all1=MortgageService.getAllTLT(planCode,type,rate,"0","0",r.get("age"),r.get("sex"),insuranceTerm,sum,sum2,r.get("premium"),interest,remark1,remark2,vatRate,fee);
						String[][] all2=MortgageService.getAllTLT(planCode,type,rate,"0","0",age,r.get("sex"),insuranceTerm,sum,sum2,r.get("premium"),interest,remark1,remark2,vatRate,fee);
	
						System.out.println("FINISH RECAL PREMIUM");
						String premAge1=M.addnum(all1[0][0],all1[1][0]);
						String premAge2=M.addnum(all2[0][0],all2[1][0]);
						
						System.out.println("premAge1="+premAge1);
						System.out.println("premAge2="+premAge2);
						
					  	if(M.cmps(premAge1,premAge2)!=0)
					  	{
		  					errorText += M.stou("อายุที่ระบุไม่ถูกต้อง("+age+")")+"\n";
					  	}
		  			}catch (Exception e)
		  			{
		  				errorText += M.stou("ไม่สามารถตรวจสอบเบี้ยประกันได้")+"\n";
		  			}
				}
			}
		}

		// The in-row duplicate flag is checked for every plan, but the database checks differ:
		// PT22 uses isDupIdNoPT22 and isDupContractNoPT22, and other plans use isDupContractNo.
		if(r.get("dupLoanContractNo").compareTo("Y")==0)
		{
			errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน")+"\n";
		}
  		if(planCode.compareTo("PT22")==0)
  		{
  			// Only one PT22 policy is allowed per person. A dupIdNo flag of "Y" and an existing
  			// PT22 for the idNo give the same message, and the database lookup is skipped when the
  			// flag is already set.
  			if(r.get("dupIdNo").compareTo("Y")==0)
  			{
  				errorText += M.stou("จำกัดคนละ 1 กรมธรรม์")+"\n";
  			}
  			else
  			{
  				//ตรวกสอบว่ามีข้อมูลลงไปแล้ว
  				if(isDupIdNoPT22(r.get("idNo"),bankCode))
  				{
  					errorText += M.stou("จำกัดคนละ 1 กรมธรรม์")+"\n";
  				}
  			}
  			if(isDupContractNoPT22(r.get("loanContractNo"),bankCode))
			{
				errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล")+"\n";
			}
  			//CHECK ข้อมูลผิดพลาด CC
  			if(r.get("rowCC").trim().length() == 0)
  			{
  				errorText += M.stou("ไม่มีข้อมูล Credit Care")+"\n";
  			}
  			else
  			{
  				xtempCredit.start(0);
  				if(xtempCredit.equal(r.get("rowCC")))
  				{
  					System.out.println("Check CC/HC Valid");
  					// If this PT22 row has any error, its credit row is flagged too. A credit row
  					// already in status D gets a note appended to its existing vErrorCredit entry.
  					// A credit row inserted as N is read back by loan number, updated to D in the
  					// database, and given a new vErrorCredit entry.
  					if(errorText.trim().length()>0)
  					{
  						if(xtempCredit.get("status").compareTo("D")==0)
  						{
  							for(int i=0;i<vErrorCredit.size();i++)
  							{
  								// Entries are matched on the trimmed row key. The array is edited
  								// and set back at the same index, and only the first match
  								// changes.
  								String[] ss=(String[])vErrorCredit.elementAt(i);
  								if(ss[0].trim().compareTo(r.get("rowCC").trim())==0)
  								{
  									ss[1]+=M.stou("พบข้อมูลผิดพลาด Health Care")+"\n";
  									vErrorCredit.set(i, ss);
  									break;
  								}
  							}	
  						}
  						else
  						{
  							ApproveloanBean approveBean = new AdcCenter().getApproveloanByLoanID(user, bankCode,xtempCredit.get("loanID"));
  							ApproveloanBean newBean = ApproveloanRecord.getApproveloanBean(ApproveloanRecord.getRecord(approveBean));
		  						
  							newBean.setStatus("D");
  							new AdcCenter().updateApproveloan(user, approveBean, newBean);
  						
  							vErrorCredit.add(new String[]{r.get("rowCC"),M.stou("พบข้อมูลผิดพลาด Health Care")+"\n"});
  						}
  					}
  					// The check also runs the other way: a credit row whose temp-list status is D
  					// makes this PT22 row fail, whether or not this row had errors before.
  					if(xtempCredit.get("status").compareTo("D")==0)
	  				{
  						errorText += M.stou("พบข้อมูลผิดพลาด Credit Care")+"\n";
	  				}
  				}
  			}
  		}
  		else if(isDupContractNo(r.get("loanContractNo"),bankCode))
		{
  			System.out.println("Check Old Loan:"+r.get("loanContractNo"));
			errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล")+"\n";
		}

  		System.out.println("ERRORTEXT >> "+r.get("row")+" >> "+errorText);
		if(errorText.trim().length()>0)
		{
			 return new String[]{r.get("row"),errorText};
		}
		return null;
	
	}
	
	/**
	 * Links an inserted PT22 row and its credit row in both directions through sendTCLD. The
	 * credit record gets the new loan number, and the PT22 record gets the credit record's loan
	 * number. It must run after the insert, because both records are read back by loan number. A
	 * rowCC that equal cannot find leaves both records unchanged.
	 */
	void updateHC(String loanIdHC,XTempList rHC, XTempList rCC) throws Exception
	{
		rCC.start(0);
		if(rCC.equal(rHC.get("rowCC")))
		{
			ApproveloanBean approveCCBean = new AdcCenter().getApproveloanByLoanID(user, bankCode,rCC.get("loanID"));
			// Each update passes the bean as read together with a second bean built from it
			// through ApproveloanRecord. Only sendTCLD is changed on that second bean.
			ApproveloanBean newCCBean = ApproveloanRecord.getApproveloanBean(ApproveloanRecord.getRecord(approveCCBean));
			newCCBean.setSendTCLD(loanIdHC);
			new AdcCenter().updateApproveloan(user, approveCCBean, newCCBean);
			
			// The PT22 record is found through rHC's loanID column, which insertData set to
			// loanIdHC before the insert.
			ApproveloanBean approveHCBean = new AdcCenter().getApproveloanByLoanID(user, bankCode,rHC.get("loanID"));
			ApproveloanBean newHCBean = ApproveloanRecord.getApproveloanBean(ApproveloanRecord.getRecord(approveHCBean));
			newHCBean.setSendTCLD(approveCCBean.getLoanID());
			new AdcCenter().updateApproveloan(user, approveHCBean, newHCBean);
		}
		
	}
	
	/**
	 * Validates one Nissan row. Codes 8 to 14 map to plans, and other codes pass through
	 * unchanged. The mapped code is written back into the row's planCode column, which the balloon
	 * rules below read.
	 */
	String [] checkNISSAN(XTempList r)throws Exception{
		System.out.println("RteLoadApproveLoan -- checkNISSAN -- start ::");
		String errorText="";
		String planCode = getPlanCodeNISSAN(r.get("planCode"));
		System.out.println("RteLoadApproveLoan -- checkNISSAN -- Old PlanCode >>"+r.get("planCode")+" | new PlanCode >>"+planCode);
		if(planCode.trim().length()==0)
			errorText+=M.stou("ไม่ระบุแผนประกัน")+"\n";
		else{
			
			// Writing the mapped plan back matters because the balloon-amount tests read
			// r.get("planCode"), not the local variable.
			r.set("planCode", planCode);
			
			TLPlan tlp = PlanSpec.getPlan(planCode);
			// All Nissan dates use getDate3. Age is the receiveAppDate year minus the birth year.
			String birthDate =getDate3(r.get("birthDate").trim());
			String approveDate =getDate3(r.get("receiveAppDate").trim());
			String age = M.subnum(approveDate.substring(0,4),birthDate.substring(0,4));
			
			String loanFirstDueDate =getDate3(r.get("loanFirstDueDate").trim());
			String notifyDate =getDate3(r.get("notifyDate").trim());
			System.out.println("loanContractNo = "+r.get("loanContractNo"));

			System.out.println("notifyDate F= "+r.get("notifyDate"));
			System.out.println("notifyDate C= "+notifyDate);
			System.out.println("loanFirstDueDate F= "+r.get("loanFirstDueDate"));		
			System.out.println("loanFirstDueDate C= "+loanFirstDueDate);
			String effDate = "";
			if(DateInfo.calDay (notifyDate, loanFirstDueDate)>90) effDate=DateInfo.nextDay(notifyDate,90);
			else effDate=loanFirstDueDate;
			
			if(!tlp.minMaxAge(age,effDate))
				errorText+=M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน ("+age+")")+"\n";
			
			// The term comes from the loanTerm column through getTerm, not from insuranceTerm.
			String insuranceTerm = getTerm(r.get("loanTerm").trim());
			
			
			
			if( M.cmps(insuranceTerm,"1")<0 ||  M.cmps(insuranceTerm,"7")>0 )
				errorText+=M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน"+"("+insuranceTerm+")")+"\n";
			if( M.cmps(M.addnum(age , insuranceTerm),"70")>0 )
				errorText+=M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี")+"\n";
			if( DateInfo.calDay (effDate, loanFirstDueDate)>90)
				errorText+=M.stou("วันคุ้มครอง(")+effDate+M.stou(")กับวันที่ต้องชำระงวดแรก(")+loanFirstDueDate+M.stou(")มากกว่า 90 วัน")+"\n";
			if (M.cmps(effDate,tlp.issueDate())<0) 
				errorText+=M.stou("วันเริ่มคุ้มครอง(")+effDate+M.stou(")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(")+tlp.issueDate()+")\n";
			if (M.cmps(approveDate,tlp.issueDate())<0) 
				errorText+=M.stou("วันที่ในใบคำขอ(")+approveDate+M.stou(")ก่อนวันวันที่กำหนดขาย(")+tlp.issueDate()+")\n";
			
			// Balloon amount and plan must agree. LE06 and L025 need a balloon amount that is
			// non-blank and does not satisfy M.itis(..., '0') after M.undot. Every other plan must
			// have a blank or zero one.
			if( M.undot(r.get("balloonAmount")).trim().length()==0 || M.itis((M.undot(r.get("balloonAmount"))).trim(),'0')){
				if(r.get("planCode").trim().compareTo("LE06")==0 || r.get("planCode").trim().compareTo("L025")==0 )
					errorText+=M.stou("ค่า Balloon Amount ไม่สัมพันธ์กับแผนการทำประกัน")+"\n";
			}
			else{
				if(r.get("planCode").trim().compareTo("LE06")!=0 && r.get("planCode").trim().compareTo("L025")!=0 )
					errorText+=M.stou("ค่า Balloon Amount ไม่สัมพันธ์กับแผนการทำประกัน")+"\n";
			}
			String [] interestRange = PlanType.checkInterestRate(planCode, "0");
			String interest = r.get("interest");
			// The premium cross-check runs only when the age check above did not pass, and then
			// only when the computed age differs from the row's age. It compares the summed [0][0]
			// and [1][0] values from MortgageService.getAllNissan at both ages.
			if(!tlp.minMaxAge(age,effDate)){
				System.out.println("xxxTest minMaxAge!!!!");
				
				if(M.cmps(age, r.get("age"))!=0){
					// The priced sum is M.subnum of ia and balloonAmount, and the balloon amount
					// is also passed separately.
					String sum = M.subnum(r.get("ia"),r.get("balloonAmount"));
					String vatRate = BankAssure.getVat (DateInfo.sysDate(),planCode);
					try {
						Rmortpolicy rmpol  = MortgageService.accessMortPolicy("EQUAL",planCode);
						String type = "A" ;
						String rate = "10";
						if(rmpol!=null){
							type = rmpol.get("type");
							rate = rmpol.get("rate");
						}
						
						// premium at the stated age versus premium at the computed age
						String [][] allNis1 = MortgageService.getAllNissan(planCode,type,rate,"0","0",r.get("age"),r.get("sex"),insuranceTerm,sum,r.get("balloonAmount"),r.get("premium"),interest,"",vatRate,"N");
						String [][] allNis2 = MortgageService.getAllNissan(planCode,type,rate,"0","0",age,r.get("sex"),insuranceTerm,sum,r.get("balloonAmount"),r.get("premium"),interest,"",vatRate,"N");
						String premAge1 = M.addnum(allNis1[0][0] ,allNis1[1][0]);
						String premAge2 = M.addnum(allNis2[0][0] ,allNis2[1][0]);
						System.out.println("premAge1="+premAge1);
						System.out.println("premAge2="+premAge2);
						if(M.cmps(premAge1, premAge2)!=0)
							errorText+=M.stou("อายุที่ระบุไม่ถูกต้อง("+age+")")+"\n";
						
					}catch (Exception e) {
						errorText+=M.stou("ไม่สามารถตรวจสอบเบี้ยประกันได้")+"\n";
					}
				}
			}
			System.out.println("xxxinterest : " + interest + " " + interestRange[0] +" "+ interestRange[1]);
			if( M.cmps(interest,interestRange[0])<0 || M.cmps(interest,interestRange[1])>0 )
				errorText+=M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด("+interest+")")+"\n";
			String ia =  r.get("ia");
			System.out.println("FinanceAmount+VAT(ia) : " + ia);
			// The amount bound uses ia, not net, and runs from 100000 to 10000000.
			if( M.cmps(r.get("ia"),"10000000")>0 || M.cmps(r.get("ia"),"100000")<0 )
				errorText+=M.stou("FA is out of range"+"("+r.get("ia")+")")+"\n";
			
		}
		// Nissan also accepts the English prenames "Miss", "MS.", "Mr." and "Mister" in the sex
		// checks. Unlike the other banks, a blank sex is itself an error.
		if((r.get("preName").trim().compareTo(M.stou("นาง"))==0 || r.get("preName").trim().compareTo(M.stou("นางสาว"))==0 || r.get("preName").trim().compareTo("Miss")==0 || r.get("preName").trim().compareTo("MS.")==0) && r.get("sex").trim().length()>0 && r.get("sex").trim().compareTo("F")!=0)
			errorText+=M.stou("เพศกับคำนำหน้าไม่สัมพันธ์กัน")+"\n";
		if((r.get("preName").trim().compareTo(M.stou("นาย"))==0 || r.get("preName").trim().compareTo(M.stou("Mr."))==0 || r.get("preName").trim().compareTo(M.stou("Mister"))==0) && r.get("sex").trim().length()>0 && r.get("sex").trim().compareTo("M")!=0)
			errorText+=M.stou("เพศกับคำนำหน้าไม่สัมพันธ์กัน")+"\n";
		if(r.get("sex").trim().length()==0)
			errorText+=M.stou("เพศกับคำนำหน้าไม่สัมพันธ์กัน")+"\n";
		
		if(isDupContractNo(r.get("loanContractNo"),bankCode))
			errorText+=M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล")+"\n";
		if(r.get("dupLoanContractNo").compareTo("Y")==0)
			errorText+=M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน")+"\n";
		
		if(errorText.trim().length()>0)
			return new String[]{r.get("row"),errorText};
		else return null;
	}

    // Validates one row of loan data (plan, dates, age, term, amounts, interest and name fields).
    // Returns the row number and the collected error messages, or null when the row is valid.
    String[] checkPPC(XTempList r) throws Exception {
        System.out.println("RteLoadApproveLoan -- checkPPC -- start ::");
        String errorText = "";
        // getPlanCodePPC returns L019 when checkTMO is "N" and LE28 otherwise, whatever code the
        // row holds. The missing-plan branch below is therefore never taken. The mapped code is
        // also written back into the row.
        String planCode = getPlanCodePPC(r.get("planCode"));
        r.set("planCode", planCode);
        if (planCode.trim().length() == 0) {
            errorText += M.stou("ไม่ระบุแผนประกัน") + "\n";
        } else {
            TLPlan tlp = PlanSpec.getPlan(planCode);
            String birthDate = getDate3(r.get("birthDate").trim());
            String appDate = getDate3(r.get("receiveAppDate").trim());
            String age = M.subnum(appDate.substring(0, 4), birthDate.substring(0, 4));
            String loanFirstDueDate = getDate3(r.get("loanFirstDueDate").trim());
            String notifyDate = getDate3(r.get("notifyDate").trim());
            String effDate = "";
            System.out.println("receiveAppDate getData " + getDate3(r.get("receiveAppDate").trim()));
            System.out.println("loanFirstDueDate getData " + getDate3(r.get("loanFirstDueDate").trim()));
            System.out.println("notifyDate getData " + getDate3(r.get("notifyDate").trim()));

            if (DateInfo.calDay(notifyDate, loanFirstDueDate) > 90) {
                effDate = DateInfo.nextDay(notifyDate, 90);
            } else {
                effDate = loanFirstDueDate;
            }
            System.out.println("receiveAppDate  " + r.get("receiveAppDate").trim());
            System.out.println("loanFirstDueDate " + r.get("loanFirstDueDate").trim());
            System.out.println("receiveAppDate getData " + getDate2(r.get("receiveAppDate").trim()));
            System.out.println("loanFirstDueDate " + r.get("loanFirstDueDate").trim());
            System.out.println("effDate " + effDate);
            System.out.println("appDate " + appDate);
            if (!tlp.minMaxAge(age, effDate)) {
                errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" + age + ")") + "\n";
            }
            // PPC takes the term as written, in years, without getTerm, and accepts 1 to 5.
            String insuranceTerm = r.get("insuranceTerm").trim();
            if (M.cmps(insuranceTerm, "1") < 0 || M.cmps(insuranceTerm, "5") > 0) {
                System.out.println("insuranceTerm " + insuranceTerm);
                errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน" + "(" + insuranceTerm + ")") + "\n";
            }
            // net must lie from 30000 to 500000. The lower and upper failures carry separate
            // messages.
            if (M.cmps(r.get("net"), "30000") < 0) {
                errorText += M.stou("จำนวนวงเงินที่ได้รับอนุมัติสินเชื่อขั้นต่ำไม่ถูกต้อง") + "\n";
            }
            if (M.cmps(r.get("net"), "500000") > 0) {
                System.out.println("net if " + r.get("net"));
                errorText += M.stou("จำนวนวงเงินที่ได้รับอนุมัติสินเชื่อสูงสุดไม่ถูกต้อง") + "\n";
            }
            String interest = r.get("interest");
            String[] interestRange = PlanType.checkInterestRate(planCode, "0");
            if (M.cmps(interest, interestRange[0]) < 0 || M.cmps(interest, interestRange[1]) > 0) {
                for (int i = 0; i < interestRange.length; i++) {
                    System.out.println("interestRange " + interestRange[i]);
                }
                errorText += M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด" + "(" + interest + ")") + "\n";
            }

            if (M.cmps(effDate, tlp.issueDate()) < 0) {
                errorText += M.stou("วันเริ่มคุ้มครอง(") + effDate + M.stou(")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(") + tlp.issueDate() + ")" + "\n";
            }
            if (M.cmps(appDate, tlp.issueDate()) < 0) {
                errorText += M.stou("วันที่ในใบคำขอ(") + appDate + M.stou(")ก่อนวันวันที่กำหนดขาย(") + tlp.issueDate() + ")" + "\n";
            }
        }
        if (( r.get("preName").trim().compareTo(M.stou("นาง")) == 0
                || r.get("preName").trim().compareTo(M.stou("นางสาว")) == 0 )
                && r.get("sex").trim().length()>0 && r.get("sex").trim().compareTo("F") != 0) {
            errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
        }
        // The abbreviated prename compared here is rejected whatever the sex.
        if (r.get("preName").trim().compareTo(M.stou("น.ส")) == 0 ){
            errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
        }
        if (r.get("preName").trim().compareTo(M.stou("นาย")) == 0 && r.get("sex").trim().length()>0 && r.get("sex").trim().compareTo("M") != 0) {
            errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
        }
        if(isDupContractNo(r.get("loanContractNo"),bankCode)){
            errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล")+"\n";
        }
        if(r.get("dupLoanContractNo").compareTo("Y")==0){
            errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน")+"\n";
        }
        if (errorText.trim().length() > 0) {
            return new String[]{r.get("row"), errorText};
        } else {
            return null;
        }
    }

    /**
     * Validates one SGC record.
     *
     * @param r record to check
     * @return the row and the collected error text, or null when the record is valid
     */
    String[] checkSGC(XTempList r) throws Exception {
        // SGC uses the trimmed plan code with no mapping and branches on checkTMO. "O" checks age,
        // coverage and application dates from receiveAppDate and insEffDate. "N" measures age to
        // approvedDate and adds term, amount, sum-assured and duplicate checks. With any other TMO
        // value, only the ID, interest and prename checks run.
        System.out.println("MACK RteLoadApproveLoan -- checkSGC -- start ::");
        String errorText = "";
        String planCode = "";
        String age = "";
        planCode = r.get("planCode").trim();
        // The trimmed code is written back to the row, so insertData, which stores the row's
        // planCode for SGC, stores the trimmed form.
        r.set("planCode", planCode);
        System.out.println("PlanCode " + planCode + " " + r.get("planCode"));
        if (planCode.length() == 0)
            errorText += M.stou("ไม่ระบุแผนประกัน") + "\n";
        else {
            TLPlan tlp = PlanSpec.getPlan(planCode);
            String birthDate = getDate2(r.get("birthDate").trim());
            System.out.println("MACK SGC BirthDate :" + birthDate);
            if (checkTMO.compareTo("O") == 0) {
                String appDate = getDate2(r.get("receiveAppDate").trim());
                String effDate = getDate2(r.get("insEffDate").trim());
                // In the "O" branch, age is the receiveAppDate year minus the birth year, and
                // coverage starts at insEffDate after getDate2.
                age = M.subnum(appDate.substring(0, 4), birthDate.substring(0, 4));
                System.out.println("age " + age);
                if (!(tlp.minMaxAge(age, effDate)))
                    errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" + age + ")") + "\n";
                if (M.cmps(effDate, tlp.issueDate()) < 0)
                    errorText += M.stou("วันเริ่มคุ้มครอง(") + effDate + M.stou(")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(") + tlp.issueDate() + ")\n";
                if (M.cmps(appDate, tlp.issueDate()) < 0)
                    errorText += M.stou("วันที่ในใบคำขอ(") + appDate + M.stou(")ก่อนวันวันที่กำหนดขาย(") + tlp.issueDate() + ")\n";
            } else if (checkTMO.compareTo("N") == 0) {
                String appDate = getDate2(r.get("approvedDate").trim());
                String effDate = getDate2(r.get("approvedDate").trim());
                // In the "N" branch, age is the first two characters of DateInfo.calyymmdd to the
                // approval date. Both appDate and effDate hold that approval date.
                age = DateInfo.calyymmdd(birthDate, appDate).substring(0, 2);
                System.out.println("age " + age);
                if (!(tlp.minMaxAge(age, effDate)))
                    errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" + age + ")") + "\n";
                if (M.cmps(appDate, tlp.issueDate()) < 0)
                    errorText += M.stou("วันเริ่มคุ้มครอง(") + effDate + M.stou(")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(") + tlp.issueDate() + ")\n";
                String insuranceTerm = getTerm(r.get("insuranceTerm").trim());
                if (M.cmps(insuranceTerm, "1") < 0 || M.cmps(insuranceTerm, "7") > 0) {
                    System.out.println("insuranceTerm " + insuranceTerm);
                    errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน(" + insuranceTerm + ")") + "\n";
                }
                if (M.cmps(M.addnum(age, insuranceTerm), "70") > 0)
                    errorText += M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี") + "\n";
                System.out.println("net " + r.get("net"));
                // L041 is bounded from 200000 to 30000000, and other SGC plans from 60000 to
                // 10000000. Each side adds its own message.
                if (planCode.compareTo("L041") == 0) {
                    if (M.cmps(r.get("net"), "200000") < 0)
                        errorText += M.stou("FA is out of range(" + r.get("net") + ")") + "\n";
                    if (M.cmps(r.get("net"), "30000000") > 0)
                        errorText += M.stou("FA is out of range(" + r.get("net") + ")") + "\n";
                } else {
                    if (M.cmps(r.get("net"), "60000") < 0)
                        errorText += M.stou("FA is out of range(" + r.get("net") + ")") + "\n";
                    if (M.cmps(r.get("net"), "10000000") > 0)
                        errorText += M.stou("FA is out of range(" + r.get("net") + ")") + "\n";
                }
                if (M.cmps(r.get("totalSaAmount"), "200000000") > 0)
                    errorText += M.stou("Sum Assured is out of range(" + r.get("totalSaAmount") + ")") + "\n";
                // For SGC the duplicate-contract checks run only in the "N" branch.
                if (isDupContractNo(r.get("loanContractNo"), bankCode))
                    errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล") + "\n";
                if (r.get("dupLoanContractNo").compareTo("Y") == 0)
                    errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน") + "\n";
            }
            // As in checkBAF, either idNo or passportNo is required, and a non-blank idNo must be
            // 13 characters and pass CitizenID.isCorrectID.
            if (r.get("idNo").trim().length() == 0 && r.get("passportNo").trim().length() == 0)
                errorText += M.stou("ไม่มีข้อมูลเลขที่บัตรประชาชน") + "\n";
            if (r.get("idNo").trim().length() != 0)
                if (r.get("idNo").trim().length() != 13 || !CitizenID.isCorrectID(r.get("idNo").trim()))
                    errorText += M.stou("เลขที่บัตรประชาชนไม่ถูกต้อง") + "\n";

            String interest = r.get("interest");
            String[] interestRange = PlanType.checkInterestRate(planCode, "0");
            System.out.println("planCode "+ planCode);
            System.out.println("get interest"+interest);
            System.out.println("interestRange " + interestRange[0] + " - " + interestRange[1]);

            if (M.cmps(interest, interestRange[0]) < 0 || M.cmps(interest, interestRange[1]) > 0)
                errorText += M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด(" + interest + ")") + "\n";


        }

        if ((r.get("preName").trim().compareTo(M.stou("นาง")) == 0) || (r.get("preName").trim().compareTo(M.stou("นางสาว")) == 0))
            if (r.get("sex").trim().length() > 0 && r.get("sex").trim().compareTo("F") != 0)
                errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
        if (r.get("preName").trim().compareTo(M.stou("น.ส")) == 0)
            errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
        if ((r.get("preName").trim().compareTo(M.stou("นาย")) == 0))
            if (r.get("sex").trim().length() > 0 && r.get("sex").trim().compareTo("M") != 0)
                errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";


        if (errorText.trim().length() > 0) {
            System.out.println("MACK errorText: " + errorText);
            return new String[]{r.get("row"), errorText};
        }
        return null;
    }
	/**
	 * QL uses the row's plan code as given. A blank plan returns at once with only the
	 * missing-plan message, so the prename and duplicate checks are skipped in that case.
	 */
	String[] checkQL(XTempList tempList) throws Exception {
			System.out.println("RteLoadApproveLoan -- checkQL -- start ::");
			String errorText = "";
			String planCode = tempList.get("planCode").trim();	
			tempList.set("planCode", planCode);
			if(planCode.trim().length() == 0) {
				errorText += M.stou("ไม่ระบุแผนประกัน") + "\n";
				return new String[] {tempList.get("row") , errorText };
			} else {
				// Check age
				TLPlan tlp = PlanSpec.getPlan(planCode);
				String birthDate = getDate2(tempList.get("birthDate").trim());
				String appDate = getDate2(tempList.get("receiveAppDate").trim());
				String age = M.subnum(appDate.substring(0,4) , birthDate.substring(0,4));	
				String loanFirstDueDate = getDate2(tempList.get("loanFirstDueDate").trim());	
				String notifyDate = getDate2(tempList.get("notifyDate").trim());
				// Coverage starts at the first due date, but no later than 90 days after the notify date
				String effDate = "";			
				if(DateInfo.calDay(notifyDate, loanFirstDueDate) > 90) {
					effDate = DateInfo.nextDay(notifyDate, 90) ;
				} else {
					effDate = loanFirstDueDate;
				}	 					
				System.out.println("Age " + age );
				if(!tlp.minMaxAge(age,effDate)) {
					errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" + age + ")") + "\n";
				}			
				// check term
				String insuranceTerm = getTerm(tempList.get("insuranceTerm").trim());	
				// Term limits depend on the plan: LE88 allows 1 to 7 and LE89 allows 1 to 5, and
				// other plans have no term bound. The age-plus-term ceiling of 70 applies to every
				// plan.
				if(planCode.compareTo("LE88") == 0 ) {
					if(M.cmps(insuranceTerm , "1") < 0 ||
						M.cmps(insuranceTerm , "7") > 0 		
					) {
						errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน(" + insuranceTerm + ")") + "\n";	
					}
				}				
				if(planCode.compareTo("LE89") == 0 ) {
					if(M.cmps(insuranceTerm , "1") < 0 ||
						M.cmps(insuranceTerm , "5") > 0 					
					) {
						errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน(" + insuranceTerm + ")") + "\n";	
					}
				}	
				if(M.cmps(M.addnum(age,insuranceTerm) , "70") > 0) {
					errorText += M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี") + "\n";	
				}
				// end check term		
				
				// Check LOAN_FIRST_DUE_DATE 
				if(DateInfo.calDay(effDate , loanFirstDueDate) > 90 ) {
					errorText += M.stou("วันคุ้มครอง(") + effDate + M.stou(")กับวันที่ต้องชำระงวดแรก(") + loanFirstDueDate + M.stou(")มากกว่า 90 วัน")	+ "\n";
				}
				if(M.cmps(effDate , tlp.issueDate()) < 0) {
					errorText += M.stou("วันเริ่มคุ้มครอง(") + effDate + M.stou(")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(") + tlp.issueDate() + ")" + "\n";	
				}  
				if(M.cmps(appDate , tlp.issueDate()) < 0) {
					errorText += M.stou("วันที่ในใบคำขอ(") + appDate + M.stou(")ก่อนวันวันที่กำหนดขาย(") + tlp.issueDate() + ")" + "\n";	
				}				
			
				// Amount limits depend on the plan: LE88 from 80000 to 1500000 and LE89 from 15000
				// to 50000. Other plans have none.
				if(planCode.compareTo("LE88") == 0 &&  (M.cmps(tempList.get("net" ) , "1500000") > 0  ||
					M.cmps(tempList.get("net" ) , "80000") < 0 )) {			
					errorText += M.stou("FA is out of range(" + tempList.get("net") + ")") + "\n";
				}	
				if(planCode.compareTo("LE89") == 0 &&  (M.cmps(tempList.get("net" ) , "50000") > 0  ||
					M.cmps(tempList.get("net" ) , "15000") < 0 )) {			
					errorText += M.stou("FA is out of range(" + tempList.get("net") + ")") + "\n";
				}							
				
				// check interReate	
				String interest = tempList.get("interest");	
				
				String[] interestRange = PlanType.checkInterestRate(planCode,"0");
				System.out.println("planCode " + planCode);
				System.out.println("get interest" + interest);
				System.out.println("interestRange " + interestRange[0] + " - " + interestRange[1]);		
				if(M.cmps(interest, interestRange[0]) < 0 ||
					M.cmps(interest, interestRange[1]) > 0) {
					errorText += M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด(" + interest + ")") + "\n";	
				}
				if((tempList.get("preName").trim().compareTo(M.stou("นาง")) == 0 ||
					tempList.get("preName").trim().compareTo(M.stou("นางสาว")) == 0) &&
					tempList.get("sex").trim().length() > 0 &&
					tempList.get("sex").trim().compareTo("F") != 0){					
					errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
				}
				if(tempList.get("preName").trim().compareTo(M.stou("นาย")) == 0 &&
					tempList.get("sex").trim().length() > 0 &&
					 tempList.get("sex").trim().compareTo("M") != 0 ){
					errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
				} 
				// LOAN_CONTRACT_NUMBER ว่าซ้ำหรือไหม
				if(isDupContractNo(tempList.get("loanContractNo"), bankCode )){
					errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล") + "\n";
				}
				if(tempList.get("dupLoanContractNo").compareTo("Y") == 0){
					errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน") + "\n";
				}
				
				if(errorText.trim().length() > 0) {
					return new String[] {tempList.get("row") , errorText };
				}	
				
			} 		
		return null;
	}
	/**
	 * Validates one GHB row with its own rules and writes back into the row as it goes: the mapped
	 * plan code, "00000000" for blank approval, termination and order dates, and a blank preName
	 * when the prename maps to itself. Any exception is printed, and the method then returns null.
	 */
	private String[] checkGHB(XTempList xTem) {
		String[] sErr = null;
		try {
			String errorText = "";
			String age = "0";
			String planCode = getPlanCodeGHB(xTem.get("assuranceType"));
			xTem.set("planCode", planCode);
			System.out.println("checkGHB() DATE:" + xTem.get("birthDate") + "|" + xTem.get("receiveAppDate") + "|" + xTem.get("approvedDate")  + "|" +xTem.get("loanTerminationDate")  + "|" +xTem.get("orderDate"));
			// A date fails when M.dateok rejects it and M.itis(value, '0') is false. Birth and
			// application dates are only reported. The last three dates are set to "00000000" when
			// blank and reported otherwise.
			if( !M.dateok(xTem.get("birthDate")) && !M.itis(xTem.get("birthDate"), '0') ){
				errorText += M.stou("รูปแบบวันที่ Column DATE_OF_BIRTH ไม่ถูกต้อง " + xTem.get("birthDate") + " ");
			}
			if( !M.dateok(xTem.get("receiveAppDate")) && !M.itis(xTem.get("receiveAppDate"), '0') ){
				errorText += M.stou("รูปแบบวันที่ Column TRAN_DATE ไม่ถูกต้อง " + xTem.get("receiveAppDate") + " ");
			}
			if( !M.dateok(xTem.get("approvedDate")) && !M.itis(xTem.get("approvedDate"), '0') ){
				if(xTem.get("approvedDate").trim().length() == 0 ) {
					xTem.set("approvedDate","00000000");
				}else {
					errorText += M.stou("รูปแบบวันที่ Column COVER_PERIOD 11 ไม่ถูกต้อง " + xTem.get("approvedDate"));
				}
			}
			if( !M.dateok(xTem.get("loanTerminationDate")) && !M.itis(xTem.get("loanTerminationDate"), '0') ){
				if(xTem.get("loanTerminationDate").trim().length() == 0 ) {
					xTem.set("loanTerminationDate","00000000");
				}else {
					errorText += M.stou("รูปแบบวันที่ Column COVER_PERIOD 22 ไม่ถูกต้อง " + xTem.get("loanTerminationDate") + " ");
				}
			}
			if( !M.dateok(xTem.get("orderDate")) && !M.itis(xTem.get("orderDate"), '0')){
				if(xTem.get("orderDate").trim().length() == 0 ) {
					xTem.set("orderDate","00000000");
				} else {
					errorText += M.stou("รูปแบบวันที่ Column วัน/เดือน/ปี ลงรับ APP ไม่ถูกต้อง " + xTem.get("orderDate") + " ");
				}
			}  

			// A row whose passportNo is not exactly "000006498" gets one message and skips every
			// remaining check. Only matching rows go on to the duplicate, age, prename and premium
			// checks.
			if( xTem.get("passportNo").compareTo("000006498") != 0){
				errorText += M.stou("ข้อมูลดังกล่าวไม่ใช่ของบริษัทตัวอย่าง");
			}else{
				System.out.println("RteLoadApproveLoan -- checkGHB -- loanContractNo >>" + xTem.get("loanContractNo") + " | idNo >>" + xTem.get("idNo") );
				if(checkDuplicateGHB(xTem.get("loanContractNo").trim(), xTem.get("idNo").trim())){
					errorText += M.stou("LOAN_CONTRACT และ UNIQ_ID  ซ้ำในฐานข้อมูล") + "\n";
				}
					
				String birthDate = xTem.get("birthDate").trim(); 
				// Age is M.subnum of the receiveAppDate and birth-date year prefixes with a third
				// argument of 0, padded by M.setlen to two characters. checkBirthDateAndAge then
				// compares it as text with the row's age.
				age = M.subnum(xTem.get("receiveAppDate").substring(0,4) , birthDate.substring(0,4) , 0);
				age = M.setlen( age , 2);			

				System.out.println("GHB checkBirthDateAndAge()" + xTem.get("age") +"|"+ age +"|"+ birthDate );	
					errorText += checkBirthDateAndAge(xTem.get("age"), age , birthDate  );

				// Prename handling: a blank prename is an error, a prename that Prename.getCode
				// maps to itself is blanked in the row, and anything else goes to
				// checkRelationPrenameAndSex.
				if(xTem.get("preName").trim().length() == 0) {
					errorText += M.stou("ไม่ระบุคำนำหน้าชื่อของผู้เอาประกัน") + "\n";
				} else if( checkPrenameForGHB(xTem.get("preName"))) {
					xTem.set("preName" , "" );
				} else {
					errorText += checkRelationPrenameAndSex(xTem.get("preName"), xTem.get("sex"));
				}
			
				
				String insuranceTerm = getTerm(xTem.get("insuranceTerm"));
				System.out.println(" old  insuranceTerm >>" + xTem.get("insuranceTerm") + " | new insuranceTerm >>" + insuranceTerm);

				// The premium check uses the row's age column, the mapped plan, and the term as
				// returned by getTerm, which is unchanged for GHB. cash is "Y" only for a
				// paymentType of "CASH".
				errorText += checkPremium(xTem.get("sum") , xTem.get("age") , planCode , xTem.get("sex") , insuranceTerm, xTem.get("premium") , xTem.get("paymentType").equals("CASH") ?  "Y" : "N"  ,  xTem.get("loanTerm"));
			}
				
			if(errorText.trim().length() > 0) {
				return new String[] {xTem.get("row") , errorText };
			}			
		} catch ( Exception e) {
			e.printStackTrace();
		}
		return sErr;
	}	

	/**
	 * Returns "" when the trimmed stated premium equals the recomputed one as text, and otherwise
	 * a message naming both. getPremium yields "0" on any failure, so a failed calculation shows
	 * up as a mismatch unless the stated premium is also "0".
	 */
	private String checkPremium(String sum, String age, String planType,
			String sex, String term, String grossPremium, String cash,
			String loanTerm) throws Exception {
		String mes = "";
		try {
			String premium = getPremium(sum, age, planType, sex, term,
					grossPremium, cash, loanTerm);

			System.out.println("RteLoadApproveLoan -- checkPremium -- "
					+ "Old premium >>" + grossPremium + " | Cal Premium >>"
					+ premium);

			if (grossPremium.trim().compareTo(premium.trim()) != 0) {
				mes = M
						.stou("เบี้ยประกันที่ระบุกับเบี้ยที่คำนวณได้ไม่เท่ากัน โดยเบี้ยที่ระบุ = "
								+ grossPremium + " เบี้ยที่คำนวณได้ = " + premium);
			}
			System.out.println(mes);
			System.out.println("RteLoadApproveLoan -- checkPremium -- end ::");
			return mes;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(
					"RteLoadApproveLoan -- checkPremium -- err >> "
							+ e.getMessage());
		}
	}

	/**
	 * Recomputes the premium through MortgageService.getPremium using the plan's type and rate
	 * from checkTypeAndRatePremim, the VAT rate for the current system date, and a two-character
	 * term: "5" becomes "05" and "12" stays "12". Any exception is printed and "0" is returned.
	 */
	private String getPremium(String sum, String age, String planType,
			String sex, String term, String grossPremium, String cash,
			String loanTerm) {
		String premium = "0";
		try {
			System.out.println("RteLoadApproveLoan -- getPremium -- start ::");
			String[] sTypeRate = checkTypeAndRatePremim(planType);
			String vatRate = BankAssure.getVat(DateInfo.sysDate(), planType);
			String checkTerm = (term.trim().length() == 2) ? term : "0" + term;
			System.out.println("sum >>" + sum + " | " + "age >>" + age + " | "
					+ "planType >>" + planType + " | " + "sex >>" + sex + " | "
					+ "term >>" + checkTerm + " | " + "cash >>" + cash + " | "
					+ "vatrate >>" + vatRate + " | " + "loanTerm >>"
					+ loanTerm);
			ZArray.show(sTypeRate);
			premium = MortgageService.getPremium(planType, sTypeRate[0],
					sTypeRate[1], age, sex, checkTerm, sum, cash, "", "0.00",
					"", vatRate, loanTerm);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return premium;
	}

	/**
	 * Returns {type, rate} from the plan's EQUAL mortgage policy, or {"A", "10"} when there is no
	 * such policy or the lookup throws.
	 */
	private String[] checkTypeAndRatePremim(String planType) {
		String[] sData = { "A", "10" };
		try {

			Rmortpolicy rmpol = MortgageService.accessMortPolicy("EQUAL",
					planType);
			if (rmpol != null) {
				sData[0] = rmpol.get("type");
				sData[1] = rmpol.get("rate");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return sData;
	}

	/**
	 * Gets the prename code through Prename.getCode. If the trimmed code equals the input, the
	 * prename is reported as invalid. Otherwise Prename.getSex decides: null gives a prename
	 * message, "N" accepts any sex, and any other value must equal sex exactly.
	 */
	private String checkRelationPrenameAndSex(String prename, String sex) {
		String mes = "";

		String prenameCode = Prename.getCode(M.stou(prename));
		System.out
				.println("RteLoadApproveLoan -- checkRelationPrenameAndSex -- prenamecode >>"
						+ prenameCode + " | prename >>" + prename);

		if (!prenameCode.trim().equals(prename)) {
			String sexCheck = Prename.getSex(prenameCode);
			System.out
					.println("RteLoadApproveLoan -- checkRelationPrenameAndSex -- checkSex >> "
							+ sexCheck + " | sexOld >> " + sex);
			if (sexCheck != null) {
				if (!sexCheck.trim().equals("N")) {
					if (sex.compareTo(sexCheck) != 0) {
						mes = M
								.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่สัมพันธ์กัน")
								+ "\n";
					}
				}
			} else {
				mes = M.stou("ข้อมูลคำนำหน้าชื่อผู้เอาประกันไม่ถูกต้อง") + "\n";
			}

		} else {
			mes = M.stou("ข้อมูลคำนำชื่อผู้เอาประกันไม่ถูกต้อง") + "\n";
		}
		return mes;

	}

	/**
	 * True when the trimmed result of Prename.getCode equals the prename itself. checkGHB then
	 * blanks the row's preName instead of checking it against sex.
	 */
	private boolean checkPrenameForGHB(String prename) {
		boolean chk = false;

		String prenameCode = Prename.getCode(M.stou(prename));
		System.out
				.println("RteLoadApproveLoan -- checkRelationPrenameAndSex -- prenamecode >>"
						+ prenameCode + " | prename >>" + prename);

		if (prenameCode.trim().compareTo(prename) == 0) {
			chk = true;
		}

		return chk;
	}

	/**
	 * A blank birth date gives one message. For a birth date that M.dateok accepts and that is not
	 * all '0' or all '9' by M.itis, the calculated age must equal the stated age as text and lie
	 * between 0 and 99. Any other birth date gives the invalid-date message.
	 */
	private String checkBirthDateAndAge(String ageIns, String ageCal,
			String birthDate) {
		String mes = "";
		if (birthDate.equals("")) {
			mes = M.stou("ไม่ระบุวันเดือนปีเกิดของผู้เอาประกัน") + "\n";
		} else {
			if (M.dateok(birthDate) && (!M.itis(birthDate, '0'))
					&& (!M.itis(birthDate, '9'))) {
				if (ageCal.compareTo(ageIns) != 0) {
					System.out.println("DATE :" + ageCal + "|" + ageIns);
					mes = M.stou("ข้อมูลอายุ (" + ageIns
							+ " ปี) ไม่สัมพันธ์กับการคำนวณโดยปีที่ทำคำขอปีลบกับปีที่เกิด ("
							+ ageCal + " ปี)")
							+ "\n";
				} else {
					if ((M.cmps(ageCal, "0") < 0) || (M.cmps(ageCal, "99") > 0)) {
						mes = M.stou("ระบุอายุไม่อยู่ในช่วง0-99 ปี")
								+ "\n";
					}
				}
			} else {
				if ((!M.dateok(birthDate)) || (M.itis(birthDate, '0'))
						|| (M.itis(birthDate, '9'))) {
					mes = M.stou("ข้อมูลวันเดือนปีเกิดไม่ถูกต้อง")
							+ "\n";
				}
			}
		}
		return mes;
	}

	/**
	 * Selects employees by bank and first name, then returns the employeeID of the first row whose
	 * trimmed first and last names equal M.stou of the given names. No match, or any exception,
	 * returns "".
	 */
	private String getSalesCode(String bankCode, String firstName,
			String lastName) {
		String salesCode = "";
		try {
			SelectDistributoremployeetCunderwrite selectEmT = new SelectDistributoremployeetCunderwrite();

			XTempList xtemDisEmp = selectEmT.selectBykey1(bankCode, firstName);
			System.out.println("RteLoadApproveLoan -- getSalesCode -- "
					+ "bankCode >>" + bankCode);
			System.out.println("RteLoadApproveLoan -- getSalesCode -- "
					+ "firstName >>" + firstName + " | " + "lastName >>"
					+ lastName);
			boolean dis = xtemDisEmp.first();

			while (dis) {
				System.out.println("RteLoadApproveLoan -- getSalesCode -- "
						+ "firstName >>" + xtemDisEmp.get("firstName") + " | "
						+ "lastName >>" + xtemDisEmp.get("lastName"));
				if (xtemDisEmp.get("firstName").trim().equals(M.stou(firstName))
						&& xtemDisEmp.get("lastName").trim().equals(
								M.stou(lastName))) {
					salesCode = xtemDisEmp.get("employeeID");
					break;
				}
				dis = xtemDisEmp.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return salesCode;
	}

	/**
	 * Generate Loan Id by bankCode + running
	 * @return String
	 * @throws Exception
	 */
	String genLoanID() throws Exception {
		String loanID = null;
		try {
			String id = "";
			ApproveloanidDAO loanidDAO = new ApproveloanidDAO(user);
			PrimaryKey pk = new PrimaryKey();
			pk.addKey("bankCode", bankCode);
			pk.setKeyNumber(0);
			// Each call takes the next running number for the bankCode field from
			// ApproveloanidDAO. Every row draws a loan number, including rows that fail their
			// checks.
			loanID = loanidDAO.getRunning(pk, bankCode);
		} catch (Exception e) {
			throw new Exception("RteLoadApproveLoan -- genLoanID -- err >> "
					+ e.getMessage());
		}
		return loanID;
	}

	/**
	 * Generate Lot id by bankCode + running
	 * @return string
	 * @throws Exception
	 */
	String genLotID() throws Exception {
		String lotID = null;
		ApproveloanlotDAO approvelotDAO = new ApproveloanlotDAO(user);

		try {
			PrimaryKey pk = new PrimaryKey();
			pk.addKey("bankCode", bankCode);
			pk.setKeyNumber(0);

			// The lot number is drawn the same way from ApproveloanlotDAO, keyed by the bankCode
			// field.
			lotID = approvelotDAO.getRunning(pk, bankCode);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("RteLoadApproveLoan -- genLotID  -- err >> "
					+ e.getMessage());
		}
		return lotID;
	}

	/**
	 * Delete the loans of a lot, with their addresses, from databases
	 * @param bankCode
	 * @param lotID
	 * @throws Exception
	 */
	void deleteLot(String bankCode, String lotID) throws Exception {
		// Repeats until getLotIDByLotID returns null. Each pass fetches one loan of the lot,
		// deletes that loan's address when one exists, then calls deleteApproveloanByLotID for the
		// whole lot.
		System.out.println("=== New RTE deleteLot ===");
		boolean t = true;
		int i = 0;
		String loanID = "";
		while (t) {
			i++;
			System.out.println("i " + i);
			ApproveloanBean approveBean = new AdcCenter().getLotIDByLotID(
					user, bankCode, lotID);
			if (approveBean != null) {
				loanID = approveBean.getLoanID();
				System.out.println("loanID " + loanID);
				ApproveloanaddressBean addressBean = new AdcCenter()
						.getLoanIDByLoanID(user, bankCode, loanID);
				if (addressBean != null) {
					new AdcCenter().deleteApproveloanaddress(user,
							bankCode, loanID);
				}
				new AdcCenter().deleteApproveloanByLotID(user,
						bankCode, lotID);
			} else {
			break;
			}
		}
	}

	/**
	 * Get occupation code from occupation name
	 * @param s
	 * @return String
	 */
	String getOccupationCode(String s) {
		// The code from ADCUtility is replaced by "26" when M.itis(c, '0') holds for it.
		String c = ADCUtility.getOccupationCode(s);
		if (M.itis(c, '0')) {
			c = "26";
		}
		return c;
	}

	/**
	 * Get prename code from prename name
	 * @param s
	 * @return String
	 */
	String getPreNameCode(String s) {
		return ReformatFunction.getPreNameCode(s);
	}

	/**
	 * Get approve date from dd/mm/yyyy hh:mm:ss
	 * @param s
	 * @return String
	 */
	String getApproveDate(String s) {
		// Expects "dd/mm/yyyy hh:mm:ss". A trimmed value under 19 characters becomes "00000000".
		// Otherwise the year, month and day substrings are joined as yyyymmdd and passed to
		// DateInfo.toBE.
		System.out.println("== getApproveDate ==");
		if (s.trim().length() < 19) {
			return "00000000";
		}
		return DateInfo.toBE(s.substring(6, 10) + s.substring(3, 5)
				+ s.substring(0, 2));
	}

	/**
	 * Get approve time from dd/mm/yyyy hh:mm:ss
	 * @param s
	 * @return String
	 */
	String getApproveTime(String s) {
		// Takes the time by fixed positions: for "dd/mm/yyyy 13:45:09" it joins "13", "45" and
		// "09" into "134509". The length is tested on the trimmed value, but the substrings are
		// taken from the untrimmed one.
		if (s.trim().length() < 19) {
			return "000000";
		}
		return s.substring(11, 13) + s.substring(14, 16) + s.substring(17, 19);
	}

	/**
	 * Get date from ddmmyyyy
	 * @param s
	 * @return String
	 */
	String getDate1(String s) {
		// Reads ddmmyyyy by position and returns yyyy, mm, dd joined. Separators are not allowed,
		// and only the first eight characters are used.
		if (s.trim().length() < 8) {
			return "00000000";
		}
		return s.substring(4, 8) + s.substring(2, 4) + s.substring(0, 2);
	}

	/**
	 * Get sex from thai
	 * @param s
	 * @return String
	 */
	String getSex(String s) {
		// Maps the two compared words to "M" and "F". Blank or any other value gives "".
		System.out.println("do getSex " + s);
		if (s.trim().length() == 0) {
			return "";
		}
		if (s.compareTo(M.stou("ชาย")) == 0) {
			return "M";
		}
		if (s.compareTo(M.stou("หญิง")) == 0) {
			return "F";
		}
		return "";
	}

	/**
	 * Get term lifetime
	 * @param s
	 * @return String
	 */
	String getTerm(String s) {
		// Rules are checked in order. WLC passes M.addnum(s, "5") and "12" to M.divide. Type "B",
		// for any bank, and GHB return the input unchanged. Otherwise a whole multiple of 12 goes
		// to M.divide by 12, and anything else gives "0": 60 passes the modulo test, while 61 or
		// blank gives "0". A non-blank value that Integer.parseInt cannot read throws
		// NumberFormatException.
		if (bankCode.compareTo(BankAssure.WLC) == 0) {
			return M.divide(M.addnum(s, "5"), "12", 0);
		}
		if (type.compareTo(typeCIMBOD) == 0) {
			return s;
		}
		if (bankCode.compareTo(BankAssure.GHB) == 0) {
			return s;
		}
		if (s.trim().length() != 0 && (Integer.parseInt(s) % 12) == 0) {
			return M.divide(s, "12", 0);
		}
		return "0";
	}

	/**
	 * get date as yyyymmdd format
	 * @param s
	 * @return String
	 */
	String getDate2(String s) {
		// Splits d/m/y on slashes and pads the parts with M.setlen to 4, 2 and 2. It returns
		// "00000000" when there is no slash, the split does not give three parts, or the padded
		// year satisfies M.itis(..., '0'). Otherwise the yyyymmdd string goes through
		// DateInfo.toBE.
		if (s.indexOf("/") < 0) {
			return "00000000";
		}
		String ss[] = s.trim().split("/");
		if (ss.length != 3) {
			return "00000000";
		}
		if (M.itis(M.setlen(ss[2], 4), '0')) {
			System.out.println("RTE getDate2():" + ss[2]);
			return "00000000";
		}
		return DateInfo.toBE(M.setlen(ss[2], 4) + M.setlen(ss[1], 2)
				+ M.setlen(ss[0], 2));
	}

	/**
	 * get date as yyyymmdd format
	 * @param s
	 * @return String
	 */
	String getDate3(String s) {
		// Splits like getDate2 but returns the rearranged string directly, without the zero-year
		// test or DateInfo.toBE. Toyota birth dates and all Nissan and PPC dates use it.
		if (s.indexOf("/") < 0) {
			return "00000000";
		}
		String ss[] = s.trim().split("/");
		if (ss.length != 3) {
			return "00000000";
		}
		return M.setlen(ss[2], 4) + M.setlen(ss[1], 2) + M.setlen(ss[0], 2);
	}

	/*
	 *  Convert the plan code from request to match with the plan code in software,
	 *  one method for each insurer.
	 */

	String getPlanCodeNISSAN(String p) {
		// Maps codes "8" to "14" to plans, with "11" depending on checkTMO. Unmatched codes, blank
		// included, are returned as given, so an unknown code reaches PlanSpec.getPlan unchanged.
		String planCode = "";
		if (p.trim().compareTo("8") == 0) {
			planCode = "LE05";
		} else if (p.trim().compareTo("9") == 0) {
			planCode = "LE06";
		} else if (p.trim().compareTo("10") == 0) {
			planCode = "LE08";
		} else if (p.trim().compareTo("11") == 0) {
			planCode = checkTMO.equals("N") ? "L024" : "LE24";
		} else if (p.trim().compareTo("12") == 0) {
			planCode = "L025";
		} else if (p.trim().compareTo("13") == 0) {
			planCode = "L027";
		} else if (p.trim().compareTo("14") == 0) {
			planCode = "L028";
		}
		if (planCode.equals("")) {
			planCode = p;
		}
		return planCode;
	}

	String getPlanCodeSGF(String p) {
		// LE86 and LE87 stay as they are when checkTMO is "N" and become LE26 or LE27 otherwise.
		// Other values pass through unchanged.
		String planCode = "";
		if (p.trim().compareTo("LE86") == 0) {
			planCode = checkTMO.equals("N") ? p : "LE26";
		} else if (p.trim().compareTo("LE87") == 0) {
			planCode = checkTMO.equals("N") ? p : "LE27";
		}
		if (planCode.trim().equals(""))
			planCode = p;
		return planCode;
	}

	String getPlanCodePPC(String p) {
		return checkTMO.equals("N") ? "L019" : "LE28";
	}

	String getPlanCodeAMN(String p) {
		// Unlike the Nissan and SGF mappers, unknown AMN codes give "", which checkAMN reports as
		// a missing plan.
		String planCode = "";
		if (p.trim().compareTo("HP1") == 0) {
			planCode = checkTMO.equals("N") ? "L017" : "LE13";
		} else if (p.trim().compareTo("HP2") == 0) {
			planCode = checkTMO.equals("N") ? "L018" : "LE14";
		} else if (p.trim().compareTo("HP3") == 0) {
			planCode = "L042";
		}
		return planCode;
	}

	String getPlanCodeOrico(String p, String date) {
		System.out.println("getPlanCodeOrico ===" + p + "|" + date);
		String newPlanDate = "25611120"; // from 20-11-2561 plan codes L015 and
											// L016 are used
		String planCode = "";
		if (p.trim().compareTo("1") == 0) {
			if (checkTMO.equals("O")) {
				planCode = "LE03";
			} else if (checkTMO.equals("N")) {
				// The date is compared with "25611120" as a string, which orders dates correctly
				// only for eight-digit values in the same form. "00000000" from getDate2 sorts
				// before it and selects L038 or L039.
				if (newPlanDate.compareTo(date) <= 0) {
					planCode = "L015";
				} else {
					planCode = "L038";
				}
			}
		} else if (p.trim().compareTo("2") == 0) {
			if (checkTMO.equals("O")) {
				planCode = "LE04";
			} else if (checkTMO.equals("N")) {

				if (newPlanDate.compareTo(date) <= 0) {
					planCode = "L016";
				} else {
					planCode = "L039";
				}
			}
		} else if (p.trim().compareTo("3") == 0) {
			planCode = "L040";
		}
		return planCode;
	}

	String getPlanCodeWLC(String p) 
	{
		String planCode = "";
		
		if (p.trim().compareTo("1") == 0) 
		{
			// A WLC code other than "1" gives "", which checkWLC reports as a missing plan.
			planCode = (checkTMO.equals("N")?"L014":"LE01");
		}
		
		return planCode;
	}

	String getPlanCodeGHB(String p) {
		// Defaults to ML89, so any assuranceType other than "2", blank included, gives ML89.
		String planCode = "ML89";

		if (p.trim().compareTo("1") == 0) {
			planCode = "ML89";
		}
		if (p.trim().compareTo("2") == 0) {
			planCode = "ML90";
		}
		
		return planCode;
	}

	// Returns false when the premium at the given age differs from the premium at the recorded age, or cannot be worked out.
	boolean checkAgePrem(XTempList r, String age, String planCode, String insuranceTerm) throws Exception {
		// Returns true at once when M.cmps finds the computed age equal to the row's age.
		// Otherwise it prices the plan twice with MortgageService.getPremium, once for each age,
		// using M.subnum of ia and balloonAmount as the sum. It returns whether the two prices
		// match. A pricing exception yields false, but an exception from the VAT or policy lookup
		// propagates.
		boolean success = true;

		if (M.cmps(age, r.get("age")) != 0) {

			System.out.println("Plan checkAgePrem " + planCode);
			System.out.println("insuranceTerm checkAgePrem " + insuranceTerm);
			
			String loanMonth = r.get("loanTerm");
			String sum = M.subnum(r.get("ia"), r.get("balloonAmount"));
			String vatRate = BankAssure.getVat(DateInfo.sysDate(), planCode);

			Rmortpolicy rmpol = MortgageService.accessMortPolicy("EQUAL", planCode);
			String type;
			String rate;
			String interest = r.get("interest");

			if (rmpol != null) {
				type = rmpol.get("type");
				rate = rmpol.get("rate");
			} else {
				type = "A";
				rate = "10";
			}

			try {
				String premAge1 = MortgageService.getPremium(planCode, type, rate, r.get("age"), r.get("sex"),
						insuranceTerm, sum, "Y", "", interest, "2", vatRate, loanMonth);
				String premAge2 = MortgageService.getPremium(planCode, type, rate, age, r.get("sex"), insuranceTerm, sum,
						"Y", "", interest, "2", vatRate, loanMonth);

				 System.out.println("premAge1="+premAge1);
				 System.out.println("premAge2="+premAge2);
				if (M.cmps(premAge1, premAge2) == 0) {
					return true;
				} else {
					return false;
				}

			} catch (Exception err) {
				success = false;
			}
		}
		return success;
	}

	/**
	 * True when an approval row for the bankCode field and this idNo has a loanContractNo that
	 * starts with the given contract number and a status other than D. A blank contract number or
	 * ID returns false without a lookup. Errors are rethrown with the method name.
	 */
	boolean checkDuplicateGHB(String loanContractNo, String idNo) throws Exception {
		boolean dup = false;
		try {
			System.out.println("RteLoadApproveLoan -- checkDuplicateGHB -- Start ::");

			System.out.println("RteLoadApproveLoan -- checkDuplicateGHB -- loanContractNo >>" + loanContractNo
					+ " | idNo >>" + idNo);

			if ((loanContractNo.equals("")) || (idNo.equals("")))
				;
			else
			{
				XTempList approveLoanTem = new SelectApproveloanAdc().selectByIdNo(bankCode, idNo);

				for (boolean app = approveLoanTem.first(); app; app = approveLoanTem.next()) {
					System.out.println("Loop for : loanContractNo >>" + approveLoanTem.get("loanContractNo")
							+ " | status >>" + approveLoanTem.get("status"));
					// startsWith means a stored "12345" also matches a contract number of "123".
					if ((approveLoanTem.get("loanContractNo").startsWith(loanContractNo)) && (!approveLoanTem.get("status").equals("D"))) {
						dup = true;
						break;
					}
				}
			}
			System.out.println("RteLoadApproveLoan -- checkDuplicateGHB -- End ::");
			return dup;

		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("RteLoadApproveLoan -- checkDuplicateGHB -- err >> " + e.getMessage());
		}
	}

	/**
	 * An approval row with status N is a duplicate at once; the tempPolicyNo of the last Y row is
	 * kept. Then, for each mortgage application whose loanAcc1 equals the contract, with no bank
	 * movement a certificate under the same bank's plan or an underwriting status N counts, as
	 * does status O unless a refusal has status P. With a bank movement, only a cancel date
	 * satisfying M.itis(..., '0') counts.
	 */
	boolean isDupContractNo(String contractNo, String bankCode) throws Exception {
		System.out.println("==== isDupContractNo ====");
		System.out.println("bankCode " + bankCode);
		boolean haveData = false; // ตั้งสมมุติฐาน ว่าไม่ซ้ำ
		String temppolicyno = "";

		XTempList approveTmp = new SelectApproveloanAdc().selectByLoanContractNo(bankCode, contractNo);
		System.out.println("SelectApproveloanAdc selectByLoanContractNo " + bankCode + " " + contractNo);
		for (boolean a = approveTmp.first(); a; a = approveTmp.next()) {
			if (approveTmp.get("status").compareTo("N") == 0)
				return true;
			else if (approveTmp.get("status").compareTo("Y") == 0) 
			{
				temppolicyno = approveTmp.get("tempPolicyNo");
			}
		}

		System.out.println("SelectAppdetailMortgage -- isDupContractNo --  >>>1");
		XTempList appdetailTmp = new SelectAppdetailMortgage().selectByLoanAcc1(contractNo);
		System.out.println("SelectAppdetailMortgage selectByLoanAcc1 " + contractNo);
		for (boolean b = appdetailTmp.first(); b; b = appdetailTmp.next()) {
			if (appdetailTmp.get("loanAcc1").trim().compareTo(contractNo) == 0) {

				BankmovementBean bankmoveBean = new AdcCenter().getBankmovementByTempPolicyNo(user, bankCode,
						temppolicyno);
			    
				if (bankmoveBean == null) 
				{
					// The bank is derived from the application's policyNo once, so the certificate
					// loop returns true on its first row whenever that bank equals bankCode.
					String bCode = BankAssure.bankCodeFromPlan(appdetailTmp.get("policyNo"));

					XTempList certTmp = new SelectAppdetailMortgage().selectByPolicyNo(appdetailTmp.get("policyNo"), appdetailTmp.get("appNo"));
					System.out.println(
							"SelectAppdetailMortgage selectByPolicyNo " + appdetailTmp.get("policyNo") + " "
									+ appdetailTmp.get("appNo"));
					for (boolean c = certTmp.first(); c; c = certTmp.next()) 
					{
						if (bCode != null)
						{
							if (bCode.compareTo(bankCode) == 0)
							{
								return true;
							}
						}
					}

					// The yymm key is the month column without its first two characters, and the
					// application key is the first three characters of appNo. The refusal
					// reference is the rest of appNo after those three.
					String yymm = appdetailTmp.get("month").substring(2);
					
					System.out.println("yymm = " + yymm);

					ApplnYYMMBean applnBean = new CunderwriteCenter().getApplnYYMMByApplicationNo(user, yymm, 
							appdetailTmp.get("appNo").substring(0, 3));

					if (applnBean != null) 
					{
						if (applnBean.getStatus().compareTo("N") == 0) {
							return true;
						} else if (applnBean.getStatus().compareTo("O") == 0) {
							String referenceNo = appdetailTmp.get("appNo").substring(3);

							PrimaryKey key = new PrimaryKey();
							key.addKey("referenceNo", referenceNo);
							RefuseDAO refuseDAO = new RefuseDAO(user);
							RefuseBean refuseBean = refuseDAO.equal(key);

							if (refuseBean != null) {
								if (refuseBean.getStatus().compareTo("P") == 0)
									return false;
								else
									return true;
							} else
								return true;
						}
					}
				} else {
					System.out.println("== BankmovementBean ==");
					System.out.println("temppolicyno " + temppolicyno);
					System.out.println("CancelDate " + bankmoveBean.getCancelDate());
					System.out.println("CancelDate " + !M.itis(bankmoveBean.getCancelDate(), '0'));
					if (M.itis(bankmoveBean.getCancelDate(), '0'))
						return true;// 如果“日,月,年”为零,表示没取消,
				}
			}
		}

		return haveData;

	}

	/**
	 * Looks only at this contract's PT22 approval rows not in status D. Status N is a duplicate at
	 * once. Otherwise the linked branch application's underwriting status decides: statuses
	 * containing "ZAB" are skipped, N counts, and O counts unless a refusal exists with status P.
	 */
	boolean isDupContractNoPT22(String contractNo, String bankCode) throws Exception 
	{
		XTempList approveTmp = new SelectApproveloanAdc().selectByLoanContractNo(bankCode, contractNo);
		System.out.println("SelectApproveloanAdc selectByLoanContractNo " + bankCode + " " + contractNo);
		for (boolean a = approveTmp.first(); a; a = approveTmp.next()) 
		{
			if (approveTmp.get("planCode").compareTo("PT22") == 0 && approveTmp.get("status").compareTo("D") != 0) 
			{
				if (approveTmp.get("status").compareTo("N") == 0)
					return true;

				NbapplicationBean appBean = new CbranchCenter().getNbapplicationByTempPolicyNo(user,
						approveTmp.get("tempPolicyNo"));

				ApplnYYMMBean applnBean = new CunderwriteCenter().getApplnYYMMByApplicationNo(user, appBean.getYymm(),
						appBean.getApplicationNo());

				if (applnBean.getStatus().indexOf("ZAB") < 0) 
				{
					if (applnBean.getStatus().compareTo("N") == 0) {
						return true;

					} else if (applnBean.getStatus().compareTo("O") == 0) {
						String referenceNo = applnBean.getApplicationNo();

						RefuseBean refuseBean = new CunderwriteCenter().getRefuseByReferenceNo(user,
								referenceNo);
						if (refuseBean != null) 
						{
							if (refuseBean.getStatus().compareTo("P") != 0)
								return true;
						} else
							return true;
					}
				}
			}
		}

		return false;

	}

	/**
	 * Checks the ID in two places. First it looks for PT22 approval rows for the bank in status N.
	 * Then it checks every branch insured record for the ID whose application is PT22, using the
	 * same underwriting-status rule as isDupContractNoPT22 plus a certificate test for other
	 * statuses.
	 */
	boolean isDupIdNoPT22(String idNo, String bankCode) throws Exception {
		XTempList approveTmp = new SelectApproveloanAdc().selectByIdNo(bankCode, idNo);
		System.out.println("SelectApproveloanAdc selectByLoanContractNo " + bankCode + " " + idNo);
		for (boolean a = approveTmp.first(); a; a = approveTmp.next()) 
		{
			if (approveTmp.get("planCode").compareTo("PT22") == 0 && approveTmp.get("status").compareTo("D") != 0) 
			{
				if (approveTmp.get("status").compareTo("N") == 0)
					return true;
			}
		}

		XTempList appinsureTmp = new SelectNbinsuredCbranch().selectByIdNo(idNo);
		for (boolean a = appinsureTmp.first(); a; a = appinsureTmp.next()) {
			NbapplicationBean appBean = new CbranchCenter().getNbapplicationByTempPolicyNo(user,
					appinsureTmp.get("tempPolicyNo"));

			if (appBean.getPlanCode().compareTo("PT22") == 0) {
				ApplnYYMMBean applnBean = new CunderwriteCenter().getApplnYYMMByApplicationNo(user, appBean.getYymm(),
						appBean.getApplicationNo());

				if (applnBean.getStatus().indexOf("ZAB") < 0) {
					if (applnBean.getStatus().compareTo("N") == 0) {
						return true;
					} else if (applnBean.getStatus().compareTo("O") == 0) {
						String referenceNo = applnBean.getApplicationNo();
						RefuseBean refuseBean = new CunderwriteCenter().getRefuseByReferenceNo(user,
								referenceNo);
						if (refuseBean != null) {
							if (refuseBean.getStatus().compareTo("P") != 0)
								return true;
						} else
							return true;
					} else if (appBean.getPolicyNo().trim().length() > 0) {
						if (M.itis(appBean.getPolicyNo().trim(), '0')) {
							CertBean certBean = new MortgageData().getCertByCertNo(user, appBean.getPlanCode(),
									appBean.getPolicyNo());
							if (certBean.getStatCer().compareTo("I") == 0) {
								return true;
							} else if (certBean.getStatCer().compareTo("M") == 0) {
								int day = DateInfo.calDay(certBean.getMatureDate(), DateInfo.sysDate());
								if (day < 31) {
									return true;
								}
							}
						}
					}
				}
			}
		}

		return false;

	}

	
}
