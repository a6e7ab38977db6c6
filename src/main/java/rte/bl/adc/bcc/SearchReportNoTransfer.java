/*
 * Builds a report of transfer calls that could not be transferred and are still Open or Follow up,
 * filtered by the distributor's branch and bank codes. searchReport walks callmaster in key 5
 * order and joins each call, by temp policy number, to the application, policy master,
 * distributor, sales structure, call status and insured files. It then looks up a payout bank
 * account in bttransferperm and, failing that, in bttransferspec. Each qualifying call adds one
 * sixteen-field String array to the returned Vector. The constructors only set the two filter
 * codes.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import utility.adc.BF;
import utility.adc.BankBranch;
import utility.adc.Bcc;
import utility.cfile.CFile;
import utility.service.Service;
import utility.underwrite.BankAssure;

public class SearchReportNoTransfer   {

	/**
	 * Compared with characters 1 to 3 of the distributor's strID; the value "ALL" switches this
	 * filter off.
	 */
	public String BRANCHTL = BankAssure.codeOfBranch(BankAssure.BAY);
	/**
	 * Compared with characters 1 to 3 of the distributor's parentStrID; "ALL" switches this filter
	 * off.
	 */
	public String BANKCODE = BankAssure.BAY;
	/**
	 * A call is reported only when callType1 equals TRANSFER and callType2 equals CANT_TRANS.
	 */
	public static final String TRANSFER = "5";
	public static final String CANT_TRANS ="1000000";
	
	FindDetailForCallBCC2 help = new FindDetailForCallBCC2();
		
	
	/**
	 * Defaults both filters to the BankAssure.BAY bank and its branch code, the same values the
	 * field initializers give.
	 */
	SearchReportNoTransfer() {
		BRANCHTL = BankAssure.codeOfBranch(BankAssure.BAY);
		BANKCODE = BankAssure.BAY;
	}

	SearchReportNoTransfer( String branchTL, String bankCode ) {
		BRANCHTL = branchTL;
		BANKCODE = bankCode;
	}
	

	/**
	 * The elements are String arrays in this order: transDate, bank code, branch code, branch
	 * name, RBE name, BE name, call title, cause, insured name, policy number, account bank code,
	 * account branch, account name, account number, status2 and policy status.
	 */
	public Vector searchReport( ) throws Exception {
		System.out.println("*****do searchReportNoTransfer*****");
		System.out.println("*****BRANCHTL ***** "+BRANCHTL);
		System.out.println("*****BANKCODE ***** "+BANKCODE);
		System.out.println("\n\n");
		Vector report = new Vector();
		
		String bCode						= "";
		String transDate				= null, tempPolicyNo	= null,
		branchCode					= null, salesID				= null,
		branch							= null, parentStrID   = null,
		nameRBE							= null, nameBE				= null,
		status2							= null, callType2			= null, policyStatus = null,
		cause								= null, name					= null,
		policyNo						= null, accBankName   = null,
		accBankBranch				= null, accName       = null,
		bankAccount					= null;

		String[] nameB = null;


		// open files
		Mrecord masFile = CFile.opens("callmaster@bcc");
		Mrecord staFile = CFile.opens("callstatus@bcc");
		Mrecord appFile = CFile.opens("nbapplication@cbranch");
		Mrecord disFile = CFile.opens("distributor@cunderwrite");
		Mrecord insureFile = CFile.opens("nbinsured@cbranch");

		Mrecord scPerson = CFile.opens("salesco","scperson");
		Mrecord scBranch = CFile.opens("salesco","scbranch");
		Mrecord scStruct = CFile.opens("salesco","scstruct");
		
		Mrecord transPermFile = CFile.opens("bttransferperm@srvservice");
		Mrecord transSpecFile = CFile.opens("bttransferspec@srvservice");
		Mrecord ordFile = CFile.opens("mstpolicy","ordmast");
		

		// change file key
		if ( masFile.start( 5 ) == false ) {
			// A failed key change aborts the search, and the message carries the file name and its
			// last error.
			throw new Exception( "change key :" + masFile.name()
					+ " error=" + masFile.lastError() 
					);
		}
		// Both transfer files are later searched with equalGreat on a policy number under key 1.
		if ( transPermFile.start( 1 ) == false ) {
			throw new Exception( "change key :" + transPermFile.name()
					+ " error=" + transPermFile.lastError() 
					);
		}
		if ( transSpecFile.start( 1 ) == false ) {
			throw new Exception( "change key :" + transSpecFile.name()
					+ " error=" + transSpecFile.lastError() 
					);
		}
		// end change key

		boolean chkMasFile = masFile.first();

		// Each skipped call must advance masFile itself, because continue bypasses the next() at
		// the bottom of the loop.
		while( chkMasFile ) {
			
			
			if ( masFile.get("callType1").compareTo( TRANSFER ) == 0 ) {
				callType2 = masFile.get("callType2");
				
				if ( callType2.compareTo( CANT_TRANS ) == 0 ) {
					
					tempPolicyNo = masFile.get("tempPolicyNo");
					System.out.println("tempPolicyNo = "+tempPolicyNo);
					// When the application is missing, BF.initRecord is applied to appFile, and
					// its policyNo is still used for the policy master lookup.
					System.out.println("in nbapp = "+appFile.equal(tempPolicyNo));
					if ( !appFile.equal( tempPolicyNo ) )
						BF.initRecord(appFile);
					if ( !ordFile.equal( (appFile.get("policyNo"))) )
						BF.initRecord(ordFile);
					else {
						// Element 0 of the computed current status replaces policyStatus1 in the
						// in-memory record, so policyStatus below reads the current status rather
						// than the stored one.
						String currentStatus[] = Service.currentStatus(
								ordFile.get("policyNo"),
								ordFile.get("policyStatus1"),
								ordFile.get("policyStatusDate1"),
								ordFile.get("policyStatus2"),
								ordFile.get("policyStatusDate2"),
								ordFile.get("dueDate") 
						);
						
						ordFile.set("policyStatus1",currentStatus[0]);
					}
					// find policyStatus Of Application
					policyStatus = ordFile.get("policyStatus1");
					// find salesID Of Application
					salesID = appFile.get("salesID");
					// When a policy exists, its salesID overrides the one on the application.
					if ( ordFile.equal( appFile.get("policyNo")) )
						salesID = ordFile.get("salesID");
					
				
					if ( !disFile.equal( salesID ) )
						BF.initRecord(disFile);
					System.out.println("salesID = "+salesID);
					parentStrID = disFile.get("parentStrID");
					
					if ( BRANCHTL.equals("ALL") == false ) {
						System.out.println("strID = "+disFile.get("strID"));	
						// For a strID such as "X123456789", substring(1,4) gives "123". The same
						// slicing of parentStrID gives the bank code, and substring(4,9) gives
						// "45678" as the branch code.
						if ( disFile.get("strID").substring(1,4).equals(BRANCHTL) == false ) {
							chkMasFile = masFile.next();
							continue;
						}
					}
					
					if ( BANKCODE.equals("ALL") == false ) {
					System.out.println("parentStrID = "+parentStrID);	  // F 04 08300 00510 
						if ( parentStrID.substring(1,4).equals(BANKCODE) == false ) {
							chkMasFile = masFile.next();
							continue;
						}
					}
					//bankCode
					bCode = parentStrID.substring(1,4);
				
					// find the latest status of this call (highest possible date and time as key suffix)
					boolean chkStaFile = staFile.equalLess(	
							tempPolicyNo + masFile.get("transDate") + masFile.get("transTime") +
							"99999999" + "999999"
							);
					
					// The equalLess key adds the largest date and time to the call key, so it
					// lands on the last status record for this call. The three field checks reject
					// a record that belongs to another call, and such a call is skipped.
					if( 	chkStaFile  && 
							staFile.get("tempPolicyNo").compareTo(tempPolicyNo) == 0 &&
							staFile.get("transDate").compareTo(masFile.get("transDate")) == 0 &&
							staFile.get("transTime").compareTo(masFile.get("transTime")) == 0 ) {
						
						// Only calls whose latest status1 maps to Open or Follow up are reported.
						if ( (Bcc.getStatus1(staFile.get("status1"))).compareTo("Open") == 0 || 
								(Bcc.getStatus1(staFile.get("status1"))).compareTo("Follow up") == 0 ) {
					
							System.out.println("pass check");
							transDate = masFile.get("transDate");
							branchCode = parentStrID.substring(4,9);
							branch = BankBranch.getBankBranchName(bCode,branchCode);
							
							nameB = help.searchFullNameByBranch( bCode, branchCode, scPerson, 
									 							 scBranch, scStruct );
							
							// Names shorter than five characters are kept whole. Longer ones lose
							// their first five characters, so "ABCDEName" becomes "Name". Index 1
							// holds the RBE name and index 0 the BE name.
							nameRBE = nameB[1].length() < 5 ? nameB[1]:nameB[1].substring(5);
							nameBE = nameB[0].length() < 5 ? nameB[0]:nameB[0].substring(5);

							callType2 = getCallType2( masFile.get("callType1"),masFile.get("callType2") );
							cause = getCause( masFile.get("callType1"),masFile.get("causeType") );
							
							// find status2
							status2 = Bcc.getStatus2( masFile.get("callType1"),
													  staFile.get("status1"), 
													  masFile.get("causeType"),
													  staFile.get("status2"),
													  masFile.get("transDate") );
							System.out.println("callType1:"+masFile.get("callType1")+"  status1:"+staFile.get("status1")+"  causeType:"+masFile.get("causeType")+"status2:"+staFile.get("status2"));
							
							if ( insureFile.equal(tempPolicyNo) == false )
								BF.initRecord(insureFile);
							// BF.initRecord is applied to insureFile when the temp policy number
							// has no insured record.
							name = FindDetailForCallBCC2.getPreName(insureFile.get("preName")) + " "
										+insureFile.get("firstName") + " "+insureFile.get("lastName");

							policyNo = appFile.get("policyNo");
							
							boolean found = false;
							System.out.println("\n"+policyNo);
							// equalGreat positions on the first key at or after policyNo, and the
							// loop stops once the policyNo field differs. The first record with
							// operationType "3", a non-blank bankAccount and a false
							// M.itis(...,'0') result supplies the account.
							for ( boolean inRange = transPermFile.equalGreat(policyNo); inRange && 
							        transPermFile.get("policyNo").compareTo(policyNo) == 0; 
							        inRange = transPermFile.next() ) {
								if ( (transPermFile.get("operationType").trim()).compareTo("3") ==0 ) {
									System.out.println("find in bttranspermc@srvservic");
									System.out.println("this :"+transPermFile.get("operationType")+" "+transPermFile.get("policyNo"));
									if ( transPermFile.get("bankAccount").trim().length() != 0 &&
										 M.itis(transPermFile.get("bankAccount").trim(),'0') == false ) {
										System.out.println("found account!" );
										accBankName = transPermFile.get("bankCode");
										accBankBranch = transPermFile.get("bankBranch");
										accName = transPermFile.get("accountName");
										bankAccount = transPermFile.get("bankAccount");
										found = true;
										break;
									}
								}
							}
							if ( !found ) {
								System.out.println("1.not found in bttransperm@srvservic!");
								// Searched only when the permanent file gave no account, using the
								// same range and acceptance rules.
								for ( boolean inRange = transSpecFile.equalGreat(policyNo); inRange && 
								        transSpecFile.get("policyNo").compareTo(policyNo) == 0; 
								        inRange = transSpecFile.next() ) {
									if ( (transSpecFile.get("operationType").trim()).compareTo("3") ==0 ) {
										System.out.println("find in bttransspec@srvservic");
										System.out.println("this :"+transSpecFile.get("operationType")+" "+transSpecFile.get("policyNo"));
										if ( transSpecFile.get("bankAccount").trim().length() != 0 &&
											 M.itis(transSpecFile.get("bankAccount").trim(),'0') == false ) {
											System.out.println("found account!" );
											accBankName = transSpecFile.get("bankCode");
											accBankBranch = transSpecFile.get("bankBranch");
											accName = transSpecFile.get("accountName");
											bankAccount = transSpecFile.get("bankAccount");
											found = true;
											break;
										}
									}
								}
							}
							if ( !found ) {
								System.out.println("2.not found in bttransspec@srvservic!");
								System.out.println("use initRecord!");
								
								// With no account in either file, the four account columns are
								// read from transSpecFile after BF.initRecord is applied to it.
								BF.initRecord(transSpecFile);
								
								accBankName = transSpecFile.get("bankCode");
								accBankBranch = transSpecFile.get("bankBranch");
								accName = transSpecFile.get("accountName");
								bankAccount = transSpecFile.get("bankAccount");
							}
							

							System.out.println("insert new:"+policyNo+"\n\n");
							// A new array is built on each match, so earlier report rows do not
							// share their data with later ones.
							report.addElement( new String[] {
								transDate, bCode, branchCode, branch,
								nameRBE,nameBE,
								callType2, cause, name, policyNo,
								accBankName,accBankBranch,accName,bankAccount,
								status2,policyStatus 
							} );
						}
					}
				}
			}
			chkMasFile = masFile.next();


		} //END WHILE
		
		// All eleven files opened at the start are closed before the report is returned.
		masFile.close();
		appFile.close();
		disFile.close();
		insureFile.close();
		scPerson.close();
		scBranch.close();
		scStruct.close();
		
		transPermFile.close();
		transSpecFile.close();
		staFile.close();
		ordFile.close();

		return report;

	}


	/**
	 * The call-title column comes from Bcc.getTitle using the call's callType1 and callType2.
	 */
	String getCallType2( String callType1, String callType2 ) {
		return Bcc.getTitle( callType1, callType2 );
	}


	/**
	 * The cause column comes from Bcc.getCause using callType1 and the call's causeType.
	 */
	String getCause( String callType1, String cause ) {
		return Bcc.getCause( callType1, cause );
	}

	
	
}
