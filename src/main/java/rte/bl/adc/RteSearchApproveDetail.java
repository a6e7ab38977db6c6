/*
 * Searches approve-loan records for one bank and returns them as display rows. execute reads a
 * String array whose slot 0 is the bank code and whose later slots hold alternative criteria, and
 * the first filled criterion picks one search method. Each method either does a keyed lookup
 * through ApproveloanDAO, scans an XTempList cursor from SelectApproveloanAdc or
 * SelectApproveloanlogAdc, or does both. Each kept record becomes an eight-string row built the
 * same way in every method. Shared instance fields carry the caller's UserInfo and per-row scratch
 * values, so the two-argument execute must store the user before any search runs.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.ApproveloanBean;

import manit.M;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.ApproveloanDAO;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanlogAdc;

import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.DateInfo;

/**
 * Field values written by one execute call are still set when the next call on the same instance
 * begins, since nothing resets them.
 */
public class RteSearchApproveDetail implements TaskUsr {

	/**
	 * Set only by the two-argument execute; every ApproveloanDAO built in the search methods is
	 * given this value.
	 */
	private UserInfo user;


	/**
	 * Returns code 0 with the row Vector, 1 with null when no row was found, or -1 with the
	 * exception message when any step throws.
	 */
	public Result execute(Object approve) {
		System.out.println("==== RteSearchApproveDetail New Rte ====");
		// Starts empty, so a request with every criterion slot blank falls through all branches
		// and ends with code 1.
		Vector res = new Vector();
		try{
			// A parameter that is not a String[] throws ClassCastException here. A short array or
			// a null slot also throws once it is reached, and the catch turns that into code -1.
			String app[] = (String[])approve;
			// The branches are tried in order: temp policy, loan contract, ID, first name (slot 5
			// is the last name), status, and then dates in slots 7 and 8. For example {"902", "",
			// "L12", ...} runs searchByloanContractNo("902", "L12") and ignores the later slots.
			if(app[1].length() != 0){
				System.out.println("TempPolicy No.----- "+app[1]);
				res = searchByTempPolicy(app[0],app[1],user);
				System.out.println("res ---> " +res);
			}else if(app[2].length() != 0){
				System.out.println("LoanContract No. "+app[2]);
				res = searchByloanContractNo(app[0],app[2]);
			}else if(app[3].length() != 0){
				System.out.println("IDno. "+app[3]);
				res =searchByIDNo(app[0],app[3]);
			}else if(app[4].length() != 0){
				System.out.println("Name "+app[4]+" Last Name "+app[5]);
				res =searchByName(app[0],app[4],app[5]);
			}else if(app[6].length() != 0){
				System.out.println("Status"+app[6]);
				res = searchByStatus(app[0],app[6]);
			}else if(!M.itis(app[7],'0')){
				System.out.println("SysDate" + app[7] + " - " +app[8]);
				res =searchByDate(app[0],app[7],app[8]);
			}
		}catch(Exception e){
			System.out.println("err : "+e.getMessage());
			return new Result(e.getMessage(), -1);
		}
		// An empty Vector can come from a search that ran but matched nothing, or from no search
		// running at all, and both give code 1.
		if(res.size() != 0){
			return new Result(res, 0);
		}else{
			return new Result(null, 1);
		}
	}
	/**
	 * Scratch key for the status column, overwritten before each row is built. It holds
	 * loanContractNo when tempPolicyNo is blank, otherwise certNo when that is filled, otherwise
	 * tempPolicyNo.
	 */
	String allStatus = "";
	/**
	 * loan, id and firstName keep the last matched value from their scans; firstdate and lastdate
	 * are overwritten by searchByDate.
	 */
	String loan = "";
	String id = "";
	String firstName = "";
	String lastName = "";
	String firstdate = "00000000";
	String lastdate = "00000000";


	/**
	 * Tries an exact key lookup first and falls back to a second lookup by certNo or to a prefix
	 * scan of every record of the bank, depending on what the first lookup found.
	 */
	Vector searchByTempPolicy(String bankCode,String temp,UserInfo user)throws Exception{
		System.out.println("===== searchByTempPolicy New Rte ======");
		System.out.println("TemppolicyNo : "+temp);
		System.out.println("--------------------------------------");

		PrimaryKey key = new PrimaryKey();
		key.addKey("bankCode",bankCode);
		key.addKey("tempPolicyNo",temp);
		// Key number 5 with bankCode and tempPolicyNo selects the lookup that equal performs.
		key.setKeyNumber(5);
		ApproveloanDAO approveDAO = new ApproveloanDAO(user);
		ApproveloanBean approveBean = approveDAO.equal(key);

		System.out.println("approveBean 1 "+approveDAO.equal(key));

		// The single-row path below the else is taken only when a record was found and its status
		// is D or its certNo is already filled. A missing record, or a record that is not D and
		// has a blank certNo, goes to the certNo lookup instead.
		if((approveBean ==null) || ((approveBean.getStatus().compareTo("D") != 0) && (approveBean.getCertNo().trim().length() == 0))){
			System.out.println("Test "+ temp);
			PrimaryKey key2 = new PrimaryKey();
			key2.addKey("bankCode",bankCode);
			key2.addKey("certNo",temp);
			// Key number 8 looks up a record whose certNo equals the given number, using the same
			// approveDAO as the first lookup.
			key2.setKeyNumber(8);
			new ApproveloanDAO(user);
			ApproveloanBean certNoBean = approveDAO.equal(key2);

			// Both lookups must succeed. The row's fields come from approveBean, while the status
			// key comes from certNoBean's certNo.
			if((certNoBean !=null) && (approveBean !=null)){
				System.out.println("certNo "+certNoBean.getCertNo());
				allStatus = certNoBean.getCertNo();
				Vector vdata = new Vector();
				vdata.add(new	String[]{
								check(approveBean.getLoanContractNo()),
								Prename.getAbb(approveBean.getPreName())+" "+approveBean.getFirstName()+" "+approveBean.getLastName(),
								check(approveBean.getIdNo()),
								check(DateInfo.formatDate(1,approveBean.getBirthDate())),
								check(checkSex(approveBean.getSex())),
								check(approveBean.getAge()),
								check(getPlanCode(bankCode,approveBean.getPlanCode())),
								check(new RteTLPGetAllStatus().searchStatus(allStatus,bankCode))
								});
						return vdata;
			}else{
				System.out.println("Test ====== >>>> ");
				Vector vdata = new Vector();
				String tmp = "";

				// Scans every record of the bank and keeps those that are not D, have a blank
				// certNo, and whose tempPolicyNo or certNo starts with temp.
				XTempList approveTmp = new SelectApproveloanAdc().selectByBankCode(bankCode);
				boolean more = approveTmp.first();
				while(more)
				{
					if((approveTmp.get("status").compareTo("D") != 0) && (approveTmp.get("certNo").trim().length() == 0) &&
							(approveTmp.get("tempPolicyNo").startsWith(temp) ||approveTmp.get("certNo").startsWith(temp) )){
						System.out.println("tempPolicyNo "+approveTmp.get("tempPolicyNo"));
						tmp = approveTmp.get("tempPolicyNo");
						System.out.println("TempPolicyNo "+tmp);
						System.out.println("Name "+approveTmp.get("firstName"));
						System.out.println("Status "+approveTmp.get("status"));
						// Because kept rows have a blank certNo, the key here ends up as
						// loanContractNo when tempPolicyNo is blank and as tempPolicyNo otherwise.
						if(approveTmp.get("tempPolicyNo").trim().length() == 0){
							allStatus=approveTmp.get("loanContractNo");
						}else if(approveTmp.get("certNo").trim().length() != 0){
							allStatus = approveTmp.get("certNo");
						}else{
							allStatus = approveTmp.get("tempPolicyNo");
						}
						vdata.add(new	String[]{
								check(approveTmp.get("loanContractNo")),
								Prename.getAbb(approveTmp.get("preName"))+" "+approveTmp.get("firstName")+" "+approveTmp.get("lastName"),
								check(approveTmp.get("idNo")),
								check(DateInfo.formatDate(1,approveTmp.get("birthDate"))),
								check(checkSex(approveTmp.get("sex"))),
								check(approveTmp.get("age")),
								check(getPlanCode(bankCode,approveTmp.get("planCode"))),
								check(new RteTLPGetAllStatus().searchStatus(allStatus,bankCode))
								});
					}
					// The cursor must advance on every pass, matched or not, or the loop would
					// never end.
					more = approveTmp.next();
				}
				return vdata;
			}
		}else{
			System.out.println("approveBean 4 "+approveDAO.equal(key));

			// The record reaching here is returned as one row, even when its status is D.
			if(approveBean.getTempPolicyNo().trim().length() == 0){
				allStatus=approveBean.getLoanContractNo();
			}else if(approveBean.getCertNo().trim().length() != 0){
				allStatus = approveBean.getCertNo();
			}else{
				allStatus = approveBean.getTempPolicyNo();
			}
			Vector vdata = new Vector();
			vdata.add(new	String[]{
							check(approveBean.getLoanContractNo()),
							Prename.getAbb(approveBean.getPreName())+" "+approveBean.getFirstName()+" "+approveBean.getLastName(),
							check(approveBean.getIdNo()),
							check(DateInfo.formatDate(1,approveBean.getBirthDate())),
							check(checkSex(approveBean.getSex())),
							check(approveBean.getAge()),
							check(getPlanCode(bankCode,approveBean.getPlanCode())),
							check(new RteTLPGetAllStatus().searchStatus(allStatus,bankCode))
							});
					return vdata;
		}

	}

	/**
	 * An exact lookup that finds a record that is not D gives one row. Otherwise the method scans
	 * for records whose loan contract number starts with the input.
	 */
	Vector searchByloanContractNo(String bankCode,String loancontract)throws Exception{
		System.out.println("===== SearchByloanContractNo New Rte ======");
		System.out.println("LoanContract : "+loancontract);
		System.out.println("--------------------------------------");
		PrimaryKey key = new PrimaryKey();
		key.addKey("bankCode",bankCode);
		key.addKey("loanContractNo",loancontract);
		// Key number 6 pairs bankCode with loanContractNo for the exact lookup.
		key.setKeyNumber(6);

		ApproveloanDAO approveDAO = new ApproveloanDAO(user);
		ApproveloanBean approveBean = approveDAO.equal(key);

		if((approveBean != null) && (approveBean.getStatus().compareTo("D") != 0)){
			System.out.println("Test "+loancontract);
			if(approveBean.getTempPolicyNo().trim().length() == 0){
				allStatus=approveBean.getLoanContractNo();
			}else if(approveBean.getCertNo().trim().length() != 0){
				allStatus = approveBean.getCertNo();
			}else{
				allStatus = approveBean.getTempPolicyNo();
			}
			System.out.println("search = approveFile.equal");
			Vector vdata = new Vector();
			vdata.add(new	String[]{
							check(approveBean.getLoanContractNo()),
							Prename.getAbb(approveBean.getPreName())+" "+approveBean.getFirstName()+" "+approveBean.getLastName(),
							check(approveBean.getIdNo()),
							check(DateInfo.formatDate(1,approveBean.getBirthDate())),
							check(checkSex(approveBean.getSex())),
							check(approveBean.getAge()),
							check(getPlanCode(bankCode,approveBean.getPlanCode())),
							check(new RteTLPGetAllStatus().searchStatus(allStatus,bankCode))
							});
					return vdata;
		}else{
			System.out.println("Test ====== >>>> ");
			Vector vdata = new Vector();
			// This prefix scan also runs when the exact record exists but is D. That record can
			// still be left out, because the scan drops D rows. Input "L12" keeps "L1234" and
			// "L1299" when both are not D and have a blank certNo.
			XTempList approveTmp = new SelectApproveloanAdc().selectByBankCode(bankCode);
			boolean more = approveTmp.first();
			while(more)
			{
				System.out.println("Test for ");
				if((approveTmp.get("status").compareTo("D") != 0) && (approveTmp.get("certNo").trim().length() == 0)
						&& (approveTmp.get("loanContractNo").startsWith(loancontract))){
					System.out.println("Test loan 1 --------");
					System.out.println("loanContractNo "+approveTmp.get("loanContractNo"));
					loan = approveTmp.get("loanContractNo");
					System.out.println("Loan "+loan);
					System.out.println("Name "+approveTmp.get("firstName"));
					System.out.println("Status "+approveTmp.get("status"));
					if(approveTmp.get("tempPolicyNo").trim().length() == 0){
						allStatus = approveTmp.get("loanContractNo");
					}else if(approveTmp.get("certNo").trim().length() != 0){
						allStatus = approveTmp.get("certNo");
					}else{
						allStatus = approveTmp.get("tempPolicyNo");
					}

					vdata.add(new	String[]{
							check(approveTmp.get("loanContractNo")),
							Prename.getAbb(approveTmp.get("preName"))+" "+approveTmp.get("firstName")+" "+approveTmp.get("lastName"),
							check(approveTmp.get("idNo")),
							check(DateInfo.formatDate(1,approveTmp.get("birthDate"))),
							check(checkSex(approveTmp.get("sex"))),
							check(approveTmp.get("age")),
							check(getPlanCode(bankCode,approveTmp.get("planCode"))),
							check(new RteTLPGetAllStatus().searchStatus(allStatus,bankCode))
							});

				}
				// Advancing sits outside the match test, so unmatched rows are stepped over too.
				more = approveTmp.next();
			}
			return vdata;
		}

	}

	/**
	 * Looks up the ID exactly and falls back to a prefix scan only when no record is found.
	 */
	Vector searchByIDNo(String bankCode,String idNo)throws Exception{
		System.out.println("===== SearchByIDNo New Rte ======");
		System.out.println("LoanContract : "+idNo);
		System.out.println("--------------------------------------");

		PrimaryKey key = new PrimaryKey();
		key.addKey("bankCode",bankCode);
		key.addKey("idNo",idNo);
		// Key number 1 pairs bankCode with idNo.
		key.setKeyNumber(1);

		ApproveloanDAO approveDAO = new ApproveloanDAO(user);
		ApproveloanBean approveBean = approveDAO.equal(key);

		if(approveBean == null){
			System.out.println("approveBean == null");
			Vector vdata = new Vector();
			// Keeps records of the bank that are not D, have a blank certNo, and whose idNo starts
			// with the input. "123" keeps both "1234" and "1239".
			XTempList approveTmp = new SelectApproveloanAdc().selectByBankCode(bankCode);
			boolean more = approveTmp.first();
			while(more)
			{
				if((approveTmp.get("status").compareTo("D") != 0) && (approveTmp.get("certNo").trim().length() == 0) &&
						(approveTmp.get("idNo").startsWith(idNo))){
					System.out.println("test "+approveTmp.get("idNo"));
					System.out.println("Name "+approveTmp.get("firstName"));
					id = approveTmp.get("idNo");
					if(approveTmp.get("tempPolicyNo").trim().length() == 0){
						allStatus = approveTmp.get("loanContractNo");
					}else if(approveTmp.get("certNo").trim().length() != 0){
						allStatus = approveTmp.get("certNo");
					}else{
						allStatus = approveTmp.get("tempPolicyNo");
					}
					vdata.add(new	String[]{
							check(approveTmp.get("loanContractNo")),
							Prename.getAbb(approveTmp.get("preName"))+" "+approveTmp.get("firstName")+" "+approveTmp.get("lastName"),
							check(approveTmp.get("idNo")),
							check(DateInfo.formatDate(1,approveTmp.get("birthDate"))),
							check(checkSex(approveTmp.get("sex"))),
							check(approveTmp.get("age")),
							check(getPlanCode(bankCode,approveTmp.get("planCode"))),
							check(new RteTLPGetAllStatus().searchStatus(allStatus,bankCode))
							});
				}
				more = approveTmp.next();
			}
			return vdata;
		}else{
			// The found record becomes one row without the D or certNo tests that the scan
			// applies.
			if(approveBean.getTempPolicyNo().trim().length() == 0){
				allStatus = approveBean.getLoanContractNo();
			}else if(approveBean.getCertNo().trim().length() != 0){
				allStatus = approveBean.getCertNo();
			}else{
				allStatus = approveBean.getTempPolicyNo();
			}
			Vector vdata = new Vector();
			vdata.add(new	String[]{
					check(approveBean.getLoanContractNo()),
					Prename.getAbb(approveBean.getPreName())+" "+approveBean.getFirstName()+" "+approveBean.getLastName(),
					check(approveBean.getIdNo()),
					check(DateInfo.formatDate(1,approveBean.getBirthDate())),
					check(checkSex(approveBean.getSex())),
					check(approveBean.getAge()),
					check(getPlanCode(bankCode,approveBean.getPlanCode())),
					check(new RteTLPGetAllStatus().searchStatus(allStatus,bankCode))
					});
			return vdata;
		}

	}

	/**
	 * Returns at most one row when an exact first-name record exists. Otherwise it returns every
	 * first-name prefix match, followed, when a last name is given, by every last-name prefix
	 * match.
	 */
	Vector searchByName(String bankCode,String name,String lastName)throws Exception{
		System.out.println("===== SearchByName New Rte ======");
		Vector vdata = new Vector();
		System.out.println("Name : "+name+" "+"LastName : "+lastName);
		PrimaryKey key = new PrimaryKey();
		key.addKey("bankCode",bankCode);
		key.addKey("firstName",name);
		// Key number 2 pairs bankCode with firstName. The lookup only decides which branch runs,
		// and its bean is not used for row data.
		key.setKeyNumber(2);

		ApproveloanDAO approveDAO = new ApproveloanDAO(user);
        ApproveloanBean approveBean = approveDAO.equal(key);

		System.out.println("name "+name+" "+lastName);

		// Fetched before the branch, but read only in the prefix-scan branch.
		XTempList approvebankTmp = new SelectApproveloanAdc().selectByBankCode(bankCode);
		if(approveBean != null){
			System.out.println("Test1");
			// Walks records of the bank with this first name from the cursor's first row onward.
			XTempList approveTmp = new SelectApproveloanAdc().selectFirstName(bankCode,name);
				boolean more = approveTmp.first();
				while(more)
				{
					System.out.println("Test2");
					System.out.println("Test2"+approveTmp.get("firstName"));
					// The scan stops at the first row whose firstName differs, so only the leading
					// run of equal names is examined.
					if(name.compareTo(approveTmp.get("firstName")) != 0){
						break;
					}else{
						System.out.println("Test3");
					System.out.println("Name "+Prename.getAbb(approveTmp.get("preName"))+" "+approveTmp.get("firstName")+" "+approveTmp.get("lastName"));
					System.out.println("Status "+approveTmp.get("status"));
					if(lastName.length() != 0){
						System.out.println("Test4");
						if(lastName.compareTo(approveTmp.get("lastName")) != 0){
							System.out.println("continue");
							System.out.println("lastName"+approveTmp.get("lastName"));
							// Skipping a last-name mismatch must advance the cursor before
							// continue, or the same row would be read forever.
							more = approveTmp.next();
							continue;
						}
					}
					System.out.println("TEST +++++++++");
					if(approveTmp.get("tempPolicyNo").trim().length() == 0){
						allStatus = approveTmp.get("loanContractNo");
						System.out.println("test1");
					}else if(approveTmp.get("certNo").trim().length() != 0){
						allStatus = approveTmp.get("certNo");
					}else{
						allStatus = approveTmp.get("tempPolicyNo");
					}
					System.out.println("allStatus "+allStatus);
					System.out.println("====================");
					// The first row that is not D is added, and the break ends the method's
					// search. With rows A(status D), A(status X), B, searching "A" skips the first
					// row, adds the second and never reaches B.
					if(approveTmp.get("status").compareTo("D") != 0){
						vdata.add(new	String[]{
								check(approveTmp.get("loanContractNo")),
								Prename.getAbb(approveTmp.get("preName"))+" "+approveTmp.get("firstName")+" "+approveTmp.get("lastName"),
								check(approveTmp.get("idNo")),
								check(DateInfo.formatDate(1,approveTmp.get("birthDate"))),
								check(checkSex(approveTmp.get("sex"))),
								check(approveTmp.get("age")),
								check(getPlanCode(bankCode,approveTmp.get("planCode"))),
								check(new RteTLPGetAllStatus().searchStatus(allStatus,bankCode))
								});

						System.out.println("STATUS "+new RteTLPGetAllStatus().searchStatus(allStatus,bankCode));
						break;
					}
					// A row with status D falls through to here and the scan moves on to the next
					// row.
					more = approveTmp.next();
					}//end if
			}
			}else{
				System.out.println("Search Name By startsWith ");

				// With no exact match, any record whose firstName starts with name is a candidate.
				boolean more = approvebankTmp.first();
				while(more)
				{

					if(approvebankTmp.get("firstName").startsWith(name)){
						System.out.println("Name "+Prename.getAbb(approvebankTmp.get("preName"))+" "+approvebankTmp.get("firstName")+" "+approvebankTmp.get("lastName"));
						System.out.println("Status "+approvebankTmp.get("status"));
						firstName = approvebankTmp.get("firstName");
						if(approvebankTmp.get("tempPolicyNo").trim().length() == 0){
							allStatus = approvebankTmp.get("loanContractNo");
							System.out.println("test1");
						}else if(approvebankTmp.get("certNo").trim().length() != 0){
							allStatus = approvebankTmp.get("certNo");
						}else{
							allStatus = approvebankTmp.get("tempPolicyNo");
						}
						System.out.println("allStatus "+allStatus);
						System.out.println("====================");
						// allStatus is computed before this test, but a D row is skipped before it
						// is added, and the cursor is advanced first so that continue moves on.
						if(approvebankTmp.get("status").compareTo("D") == 0){
							more = approvebankTmp.next();
							continue;
						}
						vdata.add(new	String[]{
								check(approvebankTmp.get("loanContractNo")),
								Prename.getAbb(approvebankTmp.get("preName"))+" "+approvebankTmp.get("firstName")+" "+approvebankTmp.get("lastName"),
								check(approvebankTmp.get("idNo")),
								check(DateInfo.formatDate(1,approvebankTmp.get("birthDate"))),
								check(checkSex(approvebankTmp.get("sex"))),
								check(approvebankTmp.get("age")),
								check(getPlanCode(bankCode,approvebankTmp.get("planCode"))),
								check(new RteTLPGetAllStatus().searchStatus(allStatus,bankCode))
								});

						System.out.println("STATUS "+new RteTLPGetAllStatus().searchStatus(allStatus,bankCode));
					}
				more = approvebankTmp.next();
				}
				// This pass reuses the cursor of approvebankTmp through first() and next(), after
				// the first-name pass has finished with it.
				if(lastName.length() != 0){
					// first() rewinds the shared cursor so this pass sees every record of the bank
					// again.
					boolean more1 = approvebankTmp.first();
					while(more1)
					{
						// Matches by last-name prefix alone, with no first-name test.
						if(approvebankTmp.get("lastName").startsWith(lastName)){
							System.out.println("Name "+Prename.getAbb(approvebankTmp.get("preName"))+" "+approvebankTmp.get("firstName")+" "+approvebankTmp.get("lastName"));
							System.out.println("Status "+approvebankTmp.get("status"));

							if(approvebankTmp.get("tempPolicyNo").trim().length() == 0){
								allStatus = approvebankTmp.get("loanContractNo");
								System.out.println("test1");
							}else if(approvebankTmp.get("certNo").trim().length() != 0){
								allStatus = approvebankTmp.get("certNo");
							}else{
								allStatus = approvebankTmp.get("tempPolicyNo");
							}
							System.out.println("allStatus "+allStatus);
							System.out.println("====================");
							if(approvebankTmp.get("status").compareTo("D") != 0){
								vdata.add(new	String[]{
										check(approvebankTmp.get("loanContractNo")),
										Prename.getAbb(approvebankTmp.get("preName"))+" "+approvebankTmp.get("firstName")+" "+approvebankTmp.get("lastName"),
										check(approvebankTmp.get("idNo")),
										check(DateInfo.formatDate(1,approvebankTmp.get("birthDate"))),
										check(checkSex(approvebankTmp.get("sex"))),
										check(approvebankTmp.get("age")),
										check(getPlanCode(bankCode,approvebankTmp.get("planCode"))),
										check(new RteTLPGetAllStatus().searchStatus(allStatus,bankCode))
										});

								System.out.println("STATUS "+new RteTLPGetAllStatus().searchStatus(allStatus,bankCode));
							}
						}
						more1 = approvebankTmp.next();
					}
				}
			}


		return vdata;
	}

	/**
	 * Lists the records of the bank that selectByStatus returns, dropping any whose status is D.
	 */
	Vector searchByStatus(String bankCode,String status)throws Exception{
		System.out.println("===== SearchByStatus New Rte ======");
		System.out.println("Status : "+status);
		System.out.println("--------------------------------------");
		Vector vdata = new Vector();

		// The status filter is passed to the query, so this method applies only the D test itself.
		XTempList approveTmp = new SelectApproveloanAdc().selectByStatus(bankCode,status);
		boolean more = approveTmp.first();
		while(more)
		{
		if(approveTmp.get("status").compareTo("D") != 0){
				// Here the key choice uses all three cases, because these rows are not limited to
				// a blank certNo.
				if(approveTmp.get("tempPolicyNo").trim().length() == 0){
					System.out.println("tempPolicyNo is null ");
					allStatus = approveTmp.get("loanContractNo");
					System.out.println("tempPolicyNo is null"+allStatus);
				}else if(approveTmp.get("certNo").trim().length() != 0){
					allStatus =approveTmp.get("certNo");
				}else{
					allStatus = approveTmp.get("tempPolicyNo");
				}

				System.out.println("loanContractNo :" +approveTmp.get("loanContractNo"));
				vdata.add(new	String[]{
						check(approveTmp.get("loanContractNo")),
						Prename.getAbb(approveTmp.get("preName"))+" "+approveTmp.get("firstName")+" "+approveTmp.get("lastName"),
						check(approveTmp.get("idNo")),
						check(DateInfo.formatDate(1,approveTmp.get("birthDate"))),
						check(checkSex(approveTmp.get("sex"))),
						check(approveTmp.get("age")),
						check(getPlanCode(bankCode,approveTmp.get("planCode"))),
						check(new RteTLPGetAllStatus().searchStatus(allStatus,bankCode))
						});
				System.out.println("Data Size "+vdata.size());
			}
			more = approveTmp.next();
		}

		return vdata;
	}

	/**
	 * Walks the approve-loan log of the bank and expands each log entry whose sysDate lies in the
	 * inclusive range from first to last into its approve records.
	 */
	Vector searchByDate(String bankCode,String first,String last)throws Exception{
		System.out.println("==== SearchByDate New Rte====");
		// Stores the bounds in the shared fields, replacing the "00000000" they start with.
		firstdate = first;
		lastdate = last;
		System.out.println("Firstdate : "+first+" "+"Lastdate : "+lastdate);
		Vector vdata = new Vector();

		System.out.println("firstdate "+firstdate);
		System.out.println("lastdate "+lastdate);

		XTempList approvelogTmp = new SelectApproveloanlogAdc().selectByBankCode(bankCode);
		boolean more = approvelogTmp.first();
		while(more)
		{
			// The bounds are compared with String.compareTo, so they order correctly only when
			// both sides use the same fixed-width digit layout. With first "0003" and last "0007",
			// sysDate "0002" is skipped here, "0005" is expanded and "0009" is only logged.
			if(firstdate.compareTo(approvelogTmp.get("sysDate")) > 0){
				System.out.println(" >>>>>>>>>>>> ");
				System.out.println("continue is "+"lotID " +approvelogTmp.get("lotID") );
				// Advancing before continue keeps the log loop moving past entries earlier than
				// the start.
				more = approvelogTmp.next();
				continue;
			}
			// The end bound is inclusive, since equality gives 0.
			if(lastdate.compareTo(approvelogTmp.get("sysDate")) >= 0){
				System.out.println("--------------------------------");

		// Fetches the approve records linked to this log entry through its lotID.
		XTempList approveTmp = new SelectApproveloanAdc().selectByLotID(bankCode,approvelogTmp.get("lotID"));
		boolean moreApprove = approveTmp.first();
		while(moreApprove)
		{
				// The bankCode is compared again for each approve row, along with dropping D rows.
				if(((bankCode.compareTo(approveTmp.get("bankCode"))) == 0) && (approveTmp.get("status").compareTo("D") != 0)){
					if(approveTmp.get("tempPolicyNo").trim().length() == 0){
						System.out.println("TEST "+ approveTmp.get("loanContractNo"));
						allStatus = approveTmp.get("loanContractNo");
					}else{
						System.out.println("test ---------------");
						if(approveTmp.get("certNo").trim().length() != 0){
							allStatus = approveTmp.get("certNo");
						}else
							allStatus = approveTmp.get("tempPolicyNo");
					}
					System.out.println("allStatus "+allStatus);
					System.out.println(approvelogTmp.get("bankCode"));
					System.out.println("loanContractNo :" +approveTmp.get("loanContractNo"));
					System.out.println("lotID "+approvelogTmp.get("lotID"));
					System.out.println("Date "+DateInfo.formatDate(1,approvelogTmp.get("sysDate")));
					vdata.add(new	String[]{
							check(approveTmp.get("loanContractNo")),
							Prename.getAbb(approveTmp.get("preName"))+" "+approveTmp.get("firstName")+" "+approveTmp.get("lastName"),
							check(approveTmp.get("idNo")),
							check(DateInfo.formatDate(1,approveTmp.get("birthDate"))),
							check(checkSex(approveTmp.get("sex"))),
							check(approveTmp.get("age")),
							check(getPlanCode(bankCode,approveTmp.get("planCode"))),
							check(new RteTLPGetAllStatus().searchStatus(allStatus,bankCode))
							});
					System.out.println("Data Size "+vdata.size());
				}
				moreApprove = approveTmp.next();
		}
			}else{
				System.out.println(" <<<<<<<<<<< " );
				System.out.println("continue is "+"lotID " +approvelogTmp.get("lotID") );
			} // end if last date
		// Runs for both the expanded and the out-of-range branch.
		more = approvelogTmp.next();
		}

		return vdata;
	}

	/**
	 * A blank or whitespace-only value becomes "", and anything else is returned unchanged,
	 * untrimmed. "  " gives "", while " A " stays " A ". A null argument throws
	 * NullPointerException, which reaches the catch in execute.
	 */
	String check(String data){
		if(data.trim().length() == 0){
			data = "";
			return data;
		}else{
			return data;
		}
	}
	/**
	 * Only an exact "M" selects the first text. Anything else, including "m" or blank, gets the
	 * second text. Both texts pass through M.stou.
	 */
	String checkSex(String sex){
		if(sex.compareTo("M") == 0){
			sex = M.stou("ชาย");
		}else {
			sex = M.stou("หญิง");
		}
		return sex;
	}
	/**
	 * The bank checks are independent ifs, so a later matching block overwrites an earlier one.
	 * The final else keeps the raw planCode for a bank other than 906 that no block mapped. For
	 * bank 906, a planCode other than HP1 or HP2 leaves the result "".
	 */
	String getPlanCode(String bankCode,String planCode){
		// Starts empty, so the fallback can tell whether any bank block assigned a value.
		String plan= "";
		System.out.println("PlanCode : "+planCode);
		// Bank 904 maps to LE01 whatever planCode is.
		if((bankCode.compareTo("904")) == 0){
			plan = "LE01";
		}if((bankCode.compareTo("902")) == 0){
			if(planCode.compareTo("1") == 0){
				plan= "LE03";
			}else if(planCode.compareTo("2") == 0){
				plan= "LE04";
			}
		}if((bankCode.compareTo("903")) == 0){
			plan = "PL03";
		}
		if((bankCode.compareTo("901")) == 0){
			plan= "LE02";
		}
		// Bank 910 maps HP1 and HP2. Other codes such as "HP9" are returned as given through the
		// fallback.
		if((bankCode.compareTo("910")) == 0){
			if(planCode.compareTo("HP1") == 0){
				plan = "LE13";
			}else if(planCode.compareTo("HP2") == 0){
				plan = "LE14";
			}
		}
		// The else-if belongs to this 906 test, so the raw-code fallback runs for every bank
		// except 906.
		if((bankCode.compareTo("906")) == 0){
			if(planCode.compareTo("HP1") == 0){
				plan = "LE13";
			}else if(planCode.compareTo("HP2") == 0){
				plan = "LE14";
			}
		}else if(plan.length() == 0){
			plan = planCode;
		}
		System.out.println("PlanCode "+plan);
		return plan;
	}

	/**
	 * Stores usr first because every search method builds its ApproveloanDAO from the user field,
	 * and then runs the one-argument search.
	 */
	@Override
	public Result execute(UserInfo usr, Object param) {
		user = usr;
		return execute(param);
	}

}
