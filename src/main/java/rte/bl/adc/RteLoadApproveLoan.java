package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.ApproveloanBean;
import layout.bean.adc.ApproveloanRecord;
import layout.bean.adc.ApproveloanaddressBean;
import layout.bean.adc.ApproveloanaddressRecord;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.underwrite.BankAssure;

// Loads approval loan rows from temporary lists, inserts them with their addresses,
// and dispatches each row to the bank-specific checks.
public class RteLoadApproveLoan extends MrteUsr {

	public boolean paramOK(Object s) {
		return CheckParam.checkObjectArray(s, 0);
	}

	private static UserInfo user;
	String typeCIMBNonOD = "A";
	String typeCIMBOD = "B";
	String bankCode = "";
	String type = "";
	String checkTMO = "";
	
	@Override
	public Object result(Object o) throws Exception {
		
		System.out.println("RteLoadApproveLoan -- result -- start ::");
		
		// Positional parameters: 0–1 are the credit rows and addresses, 2 the user, 3 the file
		// name, 4–6 the bank code, type and TMO flag, and 7–8 the HC rows and addresses.
		Object[] s = (Object[]) o;
		XTempList tname = (XTempList) s[0];
		XTempList addname = (XTempList) s[1];
		String userID = (String) s[2];
		String xlsName = (String) s[3];
		// bankCode, type and checkTMO are instance state. They must be set here before insertData
		// and checkData read them.
		bankCode = (String) s[4];
		type = (String) s[5];
		checkTMO = (String) s[6];
		XTempList htname = (XTempList) s[7];
		XTempList haddname = (XTempList) s[8];
		
		System.out.println("userID" + "  >>" + userID + " | "  + "Type" + " >>" + type + " | "  + "Add Name" + " >>" + addname);
		String lotID = genLotID();
		// insertLog
		insertLog(lotID, userID, xlsName);
				
		Vector vError = null;
		vError = insertData(tname, addname, lotID, false , null, null);
		
		Vector vHError = null;
		// Runs after the credit pass on purpose: the HC rows get the credit errors and the credit
		// list, which only the TOYOTA check uses.
		vHError = insertData(htname, haddname, lotID, true , vError, tname);
		
		System.out.println("RteLoadApproveLoan -- result -- End ::");
		
		// Index 0 holds the credit-row differences and index 1 the HC-row differences. Each list
		// is empty when no row was flagged.
		Vector vRes = new Vector();
		vRes.add(vError);
		vRes.add(vHError);

		return vRes;
	}

	Vector insertData(XTempList tname, XTempList addname, String lotID, boolean isHC, Vector vErrorCredit, XTempList xtempCredit) throws Exception {
		System.out.println("RteLoadApproveLoan -- insertData -- start");
		System.out.println("RteLoadApproveLoan -- insertData -- XTempList Size " + tname.recordSize());
		System.out.println("RteLoadApproveLoan -- insertData -- isHC " + isHC);

		// One bean and record pair is built once and refilled for every row.
		ApproveloanBean approveBean = ApproveloanBean.newInstance();
		Record approveRecord = ApproveloanRecord.getRecord(approveBean);
		String[] fieldFile = approveRecord.layout().fieldName();

		ApproveloanaddressBean addressBean = ApproveloanaddressBean.newInstance();
		Record addressRecord = ApproveloanaddressRecord.getRecord(addressBean);
		String[] fieldAddressFile = addressRecord.layout().fieldName();

		String status = "";
		Vector vError = new Vector();

		// Each row starts as status N and becomes D when its bank check reports a difference.
		// Flagged rows are still given a loan ID and inserted.
		for (boolean ok = tname.first(); ok; ok = tname.next()) {
			status = "N";
			
			// check the row against the bank's rules
			String[] sDiff = checkData(tname, isHC, vErrorCredit, xtempCredit);
			if (sDiff != null) {
				vError.add(sDiff);
				status = "D";
			}
			// get the loan ID and update the row
			String loanID = genLoanID();
			
			// The loan ID and status are written back to the temp list before the record is built,
			// so both copies carry the same ID.
			tname.set("loanID", loanID);
			tname.set("status", status);
			tname.update();
			
			// Branch order decides the mapping: the first condition that matches a field wins. A
			// specific case such as approvedDate or a TOYOTA birthDate must stay above the generic
			// DATE branches, or it gets the generic conversion.
			for (int f = 0; f < fieldFile.length; f++) {
				
				if (fieldFile[f].compareTo("letterDate") == 0) {
					// The letter date and time are always zero-filled, 8 and 6 digits wide.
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
					// For CIMB non-OD, approvedDate uses getDate2 while its other DATE fields use
					// getDate1 below.
					approveRecord.set("approvedDate", getDate2(tname.get("approvedDate")));
					System.out.println("approvedDate " + tname.get("approvedDate"));
				} else if (fieldFile[f].compareTo("approvedDate") == 0
						&& bankCode.compareTo(BankAssure.TOYOTA) == 0) {
					// The TOYOTA approval date is taken from notifyDate, not from approvedDate.
					approveRecord.set(fieldFile[f], getDate2(tname.get("notifyDate")));
					
				} else if (fieldFile[f].compareTo("ia") == 0 && bankCode.compareTo(BankAssure.TOYOTA) == 0) {
					// The TOYOTA ia value is derived from net, premium and the code that remark2
					// maps to for the row's bank code.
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
					// NISSAN and PPC dates use getDate3, the same conversion as the TOYOTA birth
					// date.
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
						// HC rows get a fixed term of "1" and plan PT22, whatever the row holds.
						if(isHC)
							approveRecord.set("insuranceTerm", "1");
						else
							approveRecord.set("insuranceTerm", M.subnum(tname.get("alpTerm"),tname.get("age")));
					} else if (bankCode.compareTo(BankAssure.PPC) == 0 ) {
						
						System.out.println("Test insuranceTerm 2");
						
						approveRecord.set(fieldFile[f], tname.get(fieldFile[f]));
						// The generic branch also writes loanTerm when that field comes up, so
						// which value stays depends on where loanTerm sits in the layout relative
						// to insuranceTerm.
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
						planCheck = getPlanCodeGHB(tname.get("assuranceType"));
					} 
					
					else {
						planCheck = tname.get("planCode");
					}
					System.out.println("RteLoadApproveLoan -- insertData -- planCode new >>" + planCheck);
					approveRecord.set("planCode", planCheck);

				} else if (fieldFile[f].compareTo("remark5") == 0
						&& bankCode.compareTo(BankAssure.TOYOTA) == 0) {
					// Only the exact value "HC#PT22" is written, and it is reduced to "HC". Any
					// other TOYOTA remark5 leaves the field unset.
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
					// A GHB sales code of "9999" is not looked up. It falls through to the trimmed
					// copy; the same happens for remark3.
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
						// The GHB premium is recomputed from the row. A CASH payment type is
						// passed as "Y", anything else as "N".
						String premium = getPremium(tname.get("sum"),tname.get("age"),tname.get("planCode"),tname.get("sex"),tname.get("insuranceTerm"),tname.get("premium"),(tname.get("paymentType").equals("CASH")?"Y":"N"),tname.get("loanTerm"));
						approveRecord.set("premium",premium);
					}
					else if ( fieldFile[f].compareTo("paymentType") == 0){
						approveRecord.set("paymentType",(tname.get("paymentType").equals("CASH")?"Y":"N")); // Y when paid in cash, otherwise N
					}
					else {
						approveRecord.set(fieldFile[f], tname.get(fieldFile[f]).trim());
					}
				}else {
					
					System.out.println("inserting Field "+ fieldFile[f]);
					System.out.println("inserting data "+ tname.get(fieldFile[f]).trim());
					approveRecord.set(fieldFile[f], tname.get(fieldFile[f]).trim());
				}
				
				
			}
			
			try {
				System.out.println("insertApproveloan");
				new AdcCenter().insertApproveloan(user, ApproveloanRecord.getApproveloanBean(approveRecord));
				// updateHC runs only after the insert succeeds. Any failure aborts the remaining
				// rows, but rows inserted before it stay inserted.
				if(isHC)
					updateHC (loanID, tname, xtempCredit);
			} catch (Exception e) {
				e.printStackTrace();
				throw new Exception("Can not insertApproveloan !!!! ");
			}

			// The address is written only when addname matches this row's "row" value. Rows
			// without an address insert just the loan.
			if (addname.equal(tname.get("row"))) {
				for (int f = 0; f < fieldAddressFile.length; f++) {
					if (fieldAddressFile[f].compareTo("loanID") == 0) {
						addressRecord.set("loanID", loanID);
					} else if (fieldAddressFile[f].compareTo("bankCode") == 0) {
						addressRecord.set("bankCode", tname.get("bankCode"));
					} else {
						addressRecord.set(fieldAddressFile[f], addname.get(fieldAddressFile[f]).trim());
					}
				}

				try {
					new AdcCenter().insertApproveloanaddress(user,
							ApproveloanaddressRecord.getApproveloanaddressBean(addressRecord));
				} catch (Exception e) {
					// The cause is dropped here; only this message reaches the caller.
					throw new Exception("Can not insertApproveloanAddress !!!! ");
				}
			}

		}

		return vError;

	}

	/**
	 * Picks the check by bank code. Banks without a check, such as CIMB, return null, so their
	 * rows keep status N.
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

	
}
