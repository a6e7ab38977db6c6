/*
 * Searches pre-underwriting cases and returns one case, a Vector of PUNWCase, or a Message when
 * nothing is found or an error occurs. result unpacks the search criteria, sets the six-month
 * cutoff and hands off to searchCase. searchCase picks one primary lookup from the first non-blank
 * criterion. Each searchBy method walks the rows of its XTempList and skips any row that fails the
 * remaining filters. It rebuilds each kept row in full through getCase and inserts it in order
 * with addBySort.
 */
package rte.bl.adc.preunderwriting;

import insure.PlanType;

import java.util.Vector;

import layout.bean.adc.PunwcaseBean;

import manit.M;
import manit.rte.UserInfo;

import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.PunwcaseDAO;
import rte.bl.underwrite.datarequest.internal.SelectPunwanswerAdc;
import rte.bl.underwrite.datarequest.internal.SelectPunwcaseAdc;
import rte.bl.underwrite.datarequest.internal.SelectPunwcaseriderAdc;
import rte.bl.underwrite.datarequest.internal.SelectPunwresultAdc;

import utility.adc.structure.Message;
import utility.adc.structure.PUNWCase;
import utility.cfile.XTempList;
import utility.support.DateInfo;

public class RtePUNWSearchCase extends MrteUsr {
	private UserInfo userInfo = user;
	/**
	 * Cutoff shared by every searchBy method and compared as a string with each row's editDate. A
	 * row whose editDate sorts before it is skipped, so result must set it before searchCase runs.
	 */
	String lastSixMonthDate;
	
	public boolean paramOK(Object uInput) {
		return true;
	}

	@Override
	public Object result(Object input) throws Exception {
		System.out.println("\t--- AT CLASS RtePUNWSearchCase");

		// The array must hold at least eleven entries in this order. None may be null, because
		// searchCase and the filters call trim on each one.
		String[] p = (String[]) input;
		String caseNo      		 	=  p[0];
		String fname 			 	=  p[1];
		String lname      	 		=  p[2];
		String idType     	 		=  p[3];
		String idCountry     		=  p[4];
		String idNo       			=  p[5];
		String refNo      			=  p[6];
		String status     			=  p[7];
		String userID 				=  p[8];
		String userGroup 			=  p[9];
		String  bankCode 			=  p[10];
		// Recomputed on every call, so the six-month window follows the current system date rather
		// than the moment the object was built.
		lastSixMonthDate = DateInfo.nextMonth(DateInfo.sysDate(),-6);
		return searchCase(caseNo, fname, lname, idType, idCountry, idNo, refNo, status, userID, userGroup,bankCode);
		
	}
	
	/**
	 * Routine : searchCase
	 *    ค้นหา CaseFile ในระบบ ADC แล้วคืนเป็น Vector ของ PUNWCase<br>
	 * 		1.ถ้าส่ง CaseNo มา ให้ค้นหาเฉพาะ CaseNo ที่ส่งมาเท่านั้น<br>
	 * 		2.ถ้าไม่ได้ส่ง CaseNo ให้ค้นหาตามเงื่อนไขแรกที่ส่งมา ตามลำดับ RefNo, IDType และ IDNo, LastName, FirstName, Status, BankCode
	 * 		  แล้วกรองด้วยเงื่อนไขอื่นที่ส่งมา<br>
	 * 		3.ถ้าเกิด Exception คืนเป็น Message
	 *
	 * @param caseNo
	 * @param fname
	 * @param lname
	 * @param idType
	 * @param idCountry
	 * @param idNo
	 * @param refNo
	 * @param status
	 * @param userID
	 * @param userGroup
	 * @param bankCode
	 * @return
	 */
	private Object searchCase(String caseNo, String fname, String lname, 
					  String idType, String idCountry, String idNo, String refNo, String status, String userID, String userGroup,String bankCode) {
		Vector v = new Vector();
		try {
			// A non-blank case number overrides every other criterion. This path returns a
			// PUNWCase or a Message, not a Vector.
			if (caseNo.trim().length() != 0)
				return searchByCaseNo(caseNo);
			else {
				if (refNo.trim().length() != 0) {
					v = searchByRefNo(fname, lname, idType, idCountry, idNo, refNo, status, userID, userGroup,bankCode);
				} else { 
					if (idType.trim().length() != 0 && idNo.trim().length() != 0) {
						v = searchByIdNo(fname, lname, idType, idCountry, idNo, refNo, status, userID, userGroup,bankCode);
					} else {
						if (lname.trim().length() != 0) {
							v = searchByLastName(fname, lname, idType, idCountry, idNo, refNo, status, userID, userGroup,bankCode);
						} else {
							if (fname.trim().length() != 0) {
								v = searchByFirstName(fname, lname, idType, idCountry, idNo, refNo, status, userID, userGroup,bankCode);
							} else {
								if (status.trim().length() != 0) {
									v = searchByStatus(fname, lname, idType, idCountry, idNo, refNo, status, userID, userGroup,bankCode);
								} else {
									// When every criterion is blank, no branch runs and the empty
									// Vector is returned.
									if (bankCode.trim().length() !=0){
										v = searchByBankCode(fname, lname, idType, idCountry, idNo, refNo, status, userID, userGroup,bankCode);
									
									}
								}
							}
						}
					}
				}
				
				return v;
			}
		} catch (Exception e) {
			// Any exception from a lookup ends the search and comes back as a Message instead of
			// being thrown, so callers must check the type of the returned object.
			System.out.println(M.stou("Exception " + e.getMessage()));
			e.printStackTrace();
			return (Object) new Message(M.stou("Exception " + e.getMessage()));
		}
	}
	
	/**
	 * Routine : searchByCaseNo
	 *     ค้นหา caseFile ที่เดียว ตาม CaseNo ไม่ต้องสนใจ Condition อื่นๆ
	 *
	 * @param caseNo
	 * @return
	 * @throws Exception
	 */
	private Object searchByCaseNo(String caseNo) throws Exception {
		PrimaryKey pk = new PrimaryKey();
		pk.addKey("caseNo",caseNo);
		PunwcaseDAO caseDao = new PunwcaseDAO(user);
		// The user-group rule and the six-month cutoff are not applied on this path. A found case
		// is read again in full by getCase.
		PunwcaseBean caseBean = caseDao.equal(pk);
		if (caseBean == null) 
			return new Message(M.stou("ไม่พบข้อมูล caseNo:")+caseNo);
		else 
			return getCase(caseBean.getCaseNo());
	}
	
	private Vector searchByRefNo(String fname, String lname,
							   String idType, String idCountry, String idNo, String refNo, String status, String userID, String userGroup,String bankCode) throws Exception {
		System.out.println("\tsearchByRefNo");

		Vector v = new Vector();
		// Rows come from the reference-number lookup. Each other non-blank criterion then acts as
		// a filter, and the first failing check skips the row.
		XTempList punwCaseFileX = new SelectPunwcaseAdc().selectByRefNo(refNo);
		for (boolean b = punwCaseFileX.first(); b; b = punwCaseFileX.next()) {
			/* user group S sees only cases of its own userID */
			if (userGroup.compareTo("S") == 0 && userID.compareTo(punwCaseFileX.get("userID")) != 0)
				continue; 
			// A cutoff greater than editDate means the row was last edited before the window, so
			// it is dropped.
			if (lastSixMonthDate.compareTo(punwCaseFileX.get("editDate")) > 0)
				continue;
			// A name matches when the stored value contains the converted input, so a partial name
			// is accepted.
			if (fname.trim().length() != 0 && punwCaseFileX.get("firstName").indexOf(M.stou(fname)) < 0)
				continue;
			if (lname.trim().length() != 0 && punwCaseFileX.get("lastName").indexOf(M.stou(lname)) < 0) {
				continue;
			}
			if (idType.trim().length() != 0 && punwCaseFileX.get("idType").compareTo(idType) != 0)
				continue;
			if (idCountry.trim().length() != 0 && punwCaseFileX.get("idCountry").trim().compareTo(idCountry.trim()) != 0)
				continue;
			// The stored idNo is compared with the trimmed idCountry followed by idNo. The check
			// runs when either part is non-blank.
			if (
					 idCountry.trim().length() + idNo.trim().length() != 0 &&   
					 punwCaseFileX.get("idNo").compareTo(idCountry.trim() + idNo) != 0) 
				continue;
			// status may hold several one-character codes. A row passes when its status appears
			// anywhere in that string; for example, "AB" accepts both A and B.
			if (status.trim().length() > 0 && status.indexOf(punwCaseFileX.get("status")) < 0) 
				continue;
			if (bankCode.trim().length() != 0 && punwCaseFileX.get("bankCode").compareTo(bankCode) != 0)
				continue;
			PUNWCase pcase = getCase(punwCaseFileX.get("caseNo"));
			addBySort(v, pcase);
		}
		return v; 
	}
	private Vector searchByIdNo(String fname, String lname,
								String idType, String idCountry, String idNo, String refNo, String status, String userID, String userGroup,String bankCode) throws Exception {
		System.out.println("\tsearchByIdNo");

		Vector v = new Vector();
		// The lookup already selects by type and number, so only the remaining criteria are
		// filtered below.
		XTempList punwCaseFileX = new SelectPunwcaseAdc().selectByIdNo(idType, idNo);
		for (boolean b = punwCaseFileX.first(); b; b = punwCaseFileX.next()) {
			System.out.println("\t\tcaseNo:" + punwCaseFileX.get("caseNo"));
			/* user group S sees only cases of its own userID */
			if (userGroup.compareTo("S") == 0 && userID.compareTo(punwCaseFileX.get("userID")) != 0){
				System.out.println("data user:" + punwCaseFileX.get("userID") + " not " + userID);
				continue; 
			}
			if (lastSixMonthDate.compareTo(punwCaseFileX.get("editDate")) > 0){
				System.out.println("continue by six month");
				continue;
			}
			if (fname.trim().length() != 0 && punwCaseFileX.get("firstName").indexOf(M.stou(fname)) < 0){
				System.out.println("continue by first name");
				continue;
			}
			if (lname.trim().length() != 0 && punwCaseFileX.get("lastName").indexOf(M.stou(lname)) < 0) {
				System.out.println("continue by last name");
				continue;
			}
			System.out.println("check status:" + status);
			System.out.println("check caseFile status:" + punwCaseFileX.get("status"));
			System.out.println("result:" + (status.indexOf(punwCaseFileX.get("status")) < 0));
			if (status.trim().length() > 0 && status.indexOf(punwCaseFileX.get("status")) < 0) {
				System.out.println("continue by status");
				continue;
			}
			// A reference number must match exactly, unlike names, which match on containment.
			if (refNo.trim().length() != 0 && punwCaseFileX.get("refNo").compareTo(refNo) != 0) { 
				System.out.println("continue by ref no");
				continue;	
			}
			if (bankCode.trim().length() != 0 && punwCaseFileX.get("bankCode").compareTo(bankCode) != 0)
				continue;
			PUNWCase pcase = getCase(punwCaseFileX.get("caseNo"));
			addBySort(v, pcase);
		}
		return v; 
	}
	private Vector searchByLastName(String fname, String lname,
								   String idType, String idCountry, String idNo, String refNo, String status, String userID, String userGroup,String bankCode) throws Exception {
		System.out.println("\tsearchByLastName");

		Vector v = new Vector();
		XTempList punwCaseFileX = new SelectPunwcaseAdc().selectByLastName(lname);
		for (boolean b = punwCaseFileX.first(); b; b = punwCaseFileX.next()) {
			// The first row whose lastName lacks the input stops the whole scan, not just that
			// row. This relies on selectByLastName returning the matching rows first.
			if (punwCaseFileX.get("lastName").indexOf(M.stou(lname)) < 0)
				break;
			/* user group S sees only cases of its own userID */
			if (userGroup.compareTo("S") == 0 && userID.compareTo(punwCaseFileX.get("userID")) != 0)
				continue; 
			if (lastSixMonthDate.compareTo(punwCaseFileX.get("editDate")) > 0)
				continue;
			if (fname.trim().length() != 0 && punwCaseFileX.get("firstName").indexOf(M.stou(fname)) < 0)
				continue;
			
			if (status.trim().length() > 0 && status.indexOf(punwCaseFileX.get("status")) < 0) {
				continue;
			}
			if (refNo.trim().length() != 0 && punwCaseFileX.get("refNo").compareTo(refNo) != 0) { 
				continue;	
			}
			if (idType.trim().length() != 0 && punwCaseFileX.get("idType").compareTo(idType) != 0)
				continue;
			if (idCountry.trim().length() != 0 && punwCaseFileX.get("idCountry").trim().compareTo(idCountry.trim()) != 0)
				continue;
			if (idCountry.trim().length() + idNo.trim().length() != 0 &&  punwCaseFileX.get("idNo").compareTo(idCountry.trim() + idNo) != 0)	
				continue;
			if (bankCode.trim().length() != 0 && punwCaseFileX.get("bankCode").compareTo(bankCode) != 0)
				continue;
			PUNWCase pcase = getCase(punwCaseFileX.get("caseNo"));
			addBySort(v, pcase);
		}
		return v; 
	}
	private Vector searchByFirstName(String fname, String lname,
							   String idType, String idCountry, String idNo, String refNo, String status, String userID, String userGroup,String bankCode) throws Exception {
		System.out.println("\tsearchByFirstName");

		Vector v = new Vector();
		XTempList punwCaseFileX = new SelectPunwcaseAdc().selectByFirstName(fname);
		for (boolean b = punwCaseFileX.first(); b; b = punwCaseFileX.next()) {
			// As in searchByLastName, the first non-matching firstName ends the loop. All matching
			// rows must therefore come first from selectByFirstName.
			if (punwCaseFileX.get("firstName").indexOf(M.stou(fname)) < 0)
				break;
			/* user group S sees only cases of its own userID */
			if (userGroup.compareTo("S") == 0 && userID.compareTo(punwCaseFileX.get("userID")) != 0)
				continue; 
			if (lastSixMonthDate.compareTo(punwCaseFileX.get("editDate")) > 0)
				continue;
			if (status.trim().length() > 0 && status.indexOf(punwCaseFileX.get("status")) < 0) {
				continue;
			}
			if (refNo.trim().length() != 0 && punwCaseFileX.get("refNo").compareTo(refNo) != 0) { 
				continue;	
			}
			if (idType.trim().length() != 0 && punwCaseFileX.get("idType").compareTo(idType) != 0)
				continue;
			if (idCountry.trim().length() != 0 && punwCaseFileX.get("idCountry").trim().compareTo(idCountry.trim()) != 0)
				continue;
			if (idCountry.trim().length() + idNo.trim().length() != 0 &&  punwCaseFileX.get("idNo").compareTo(idCountry.trim() + idNo) != 0)	
				continue;
			if (lname.trim().length() != 0 && punwCaseFileX.get("lastName").indexOf(M.stou(lname)) < 0) 
				continue;
			if (bankCode.trim().length() != 0 && punwCaseFileX.get("bankCode").compareTo(bankCode) != 0)
				continue;
			PUNWCase pcase = getCase(punwCaseFileX.get("caseNo"));
			addBySort(v, pcase);
		}
		return v; 
	}
	
	private Vector searchByStatus(String fname, String lname,
								  String idType, String idCountry, String idNo, String refNo, String status, String userID, String userGroup,String bankCode) throws Exception {
		System.out.println("\tsearchByStatus");

		Vector v = new Vector();
		XTempList punwCaseFileX; 
		String statusCode;
		// Runs one query per character of status; for example, "AB" queries "A" and then "B". The
		// results of both queries go into the same sorted Vector.
		for (int i = 0; i < status.length(); i++) {
			statusCode = status.charAt(i) + "";
			punwCaseFileX = new SelectPunwcaseAdc().selectByStatus(statusCode);
			for (boolean b = punwCaseFileX.first(); b; b = punwCaseFileX.next()) {
				/* user group S sees only cases of its own userID */
				if (userGroup.compareTo("S") == 0 && userID.compareTo(punwCaseFileX.get("userID")) != 0)
					continue; 
				if (lastSixMonthDate.compareTo(punwCaseFileX.get("editDate")) > 0)
					continue;
				if (refNo.trim().length() != 0 && punwCaseFileX.get("refNo").compareTo(refNo) != 0) { 
					continue;	
				}
				if (idType.trim().length() != 0 && punwCaseFileX.get("idType").compareTo(idType) != 0)
					continue;
				if (idCountry.trim().length() != 0 && punwCaseFileX.get("idCountry").trim().compareTo(idCountry.trim()) != 0)
					continue;
				if (idCountry.trim().length() + idNo.trim().length() != 0 &&  punwCaseFileX.get("idNo").compareTo(idCountry.trim() + idNo) != 0)	
					continue;
				if (lname.trim().length() != 0 && punwCaseFileX.get("lastName").indexOf(M.stou(lname)) < 0) 
					continue;
				if (fname.trim().length() != 0 && punwCaseFileX.get("firstName").indexOf(M.stou(fname)) < 0)
					continue;
				if (bankCode.trim().length() != 0 && punwCaseFileX.get("bankCode").compareTo(bankCode) != 0)
					continue;
				PUNWCase pcase = getCase(punwCaseFileX.get("caseNo"));
				addBySort(v, pcase);
			}
		}
		return v; 
	}
	
	private Vector searchByBankCode(String fname, String lname,
								  String idType, String idCountry, String idNo, String refNo, String status, String userID, String userGroup,String bankCode) throws Exception {
		Vector v = new Vector();
		XTempList punwCaseFileX; 
		// Reads every case and filters in memory, because no bank-code lookup is used.
		punwCaseFileX = new SelectPunwcaseAdc().selectAll();
		for ( boolean b = punwCaseFileX.first(); b; b = punwCaseFileX.next()){
			/* user group S sees only cases of its own userID */
			if (userGroup.compareTo("S") == 0 && userID.compareTo(punwCaseFileX.get("userID")) != 0)
				continue; 
			if (lastSixMonthDate.compareTo(punwCaseFileX.get("editDate")) > 0)
				continue;
			// Keeps only rows whose trimmed bankCode matches and whose status is "S". The name,
			// ID, reference and status criteria passed in are not checked here.
			if (punwCaseFileX.get("bankCode").trim().compareTo(bankCode.trim()) == 0){
				if (punwCaseFileX.get("status").trim().compareTo("S") == 0){
					PUNWCase pcase = getCase(punwCaseFileX.get("caseNo"));
					addBySort(v, pcase);
				}
			}
		}
		
		return v; 
	}
	
	/**
	 * Builds the full case view from the case bean and its rider, answer and result rows, each
	 * read by caseNo.
	 */
	private PUNWCase getCase(String caseNo) throws Exception {
		System.out.println("\t\tgetCase :" + caseNo);
		PUNWCase pcase = new PUNWCase();
		PrimaryKey pk = new PrimaryKey();
		pk.addKey("caseNo",caseNo);
		PunwcaseDAO caseDao = new PunwcaseDAO(user);
		PunwcaseBean caseBean = caseDao.equal(pk);
		// A missing bean yields an empty PUNWCase rather than null, so callers always receive an
		// object.
		if (caseBean == null) 
			return pcase;
		
		pcase.setCaseNo(caseBean.getCaseNo());
		pcase.setEffectiveDate(caseBean.getEffectiveDate());
		pcase.setEditDate(caseBean.getEditDate());
		pcase.setEditTime(caseBean.getEditTime());
		pcase.setStatus(caseBean.getStatus());
		pcase.setFirstName(caseBean.getFirstName());
		pcase.setLastName(caseBean.getLastName());
		pcase.setBirthDate(caseBean.getBirthDate());
		pcase.setAge(caseBean.getAge());
		pcase.setSex(caseBean.getSex());
		pcase.setMainNationality(caseBean.getMainNationality());
		pcase.setSubNationality(caseBean.getSubNationality());
		pcase.setWeight(caseBean.getWeight());
		pcase.setHeight(caseBean.getHeight());
		pcase.setIdType(caseBean.getIdType());
		pcase.setIdCountry(caseBean.getIdCountry());
		// For idType "04", the first three characters of the stored idNo are dropped; for example,
		// "XYZ12345" becomes "12345". Other ID types are kept as stored.
		pcase.setIdNo(caseBean.getIdType().compareTo("04") == 0
							? caseBean.getIdNo().substring(3) 
							: caseBean.getIdNo());
		pcase.setOccupation(caseBean.getOccupation());
		pcase.setHouseRegisterationCountry(caseBean.getHouseRegisterationCountry());
		pcase.setWorkplaceCountry(caseBean.getWorkplaceCountry());
		pcase.setParentBirthDate(caseBean.getParentBirthDate());
		pcase.setParentAge(caseBean.getParentAge());
		pcase.setParentSex(caseBean.getParentSex());
		pcase.setPlanCode(caseBean.getPlanCode());
		pcase.setPackage(caseBean.getPackage());
		pcase.setPayYear(caseBean.getPayYear());
		pcase.setPayCash(caseBean.getPayCash());
		pcase.setEndowmentYear(caseBean.getEndowmentYear());
		pcase.setMode(caseBean.getMode());
		pcase.setLoanAmount(caseBean.getLoanAmount());
		pcase.setLoanYear(caseBean.getLoanYear());
		pcase.setCalBy(caseBean.getCalBy());
		pcase.setSum(caseBean.getSum());
		pcase.setLifeSum(caseBean.getLifeSum());
		pcase.setAddSum(caseBean.getAddSum());
		pcase.setLifePremium(caseBean.getLifePremium());
		pcase.setHealthyProblem(caseBean.getHealthyProblem());
		pcase.setRefNo(caseBean.getRefNo());
		pcase.setTlBranch(caseBean.getTlbranch());
		pcase.setBankCode(caseBean.getBankCode());
		pcase.setBranchCode(caseBean.getBranchCode());
		pcase.setUserID(caseBean.getUserID());
		
		// rider
		Vector vRider = new Vector();
		XTempList punwRiderFileX = new SelectPunwcaseriderAdc().selectByCaseNo(caseNo);
		// Each rider row becomes a three-element array of type, sum and premium, in row order.
		for (boolean b = punwRiderFileX.first(); b; b = punwRiderFileX.next()) {
			// Special case is to keep DD sum for PA Plan
			if (PlanType.isPAPlan(caseBean.getPlanCode()) 
					&& punwRiderFileX.get("type").compareTo("DD") == 0) 
				pcase.setSumPA(punwRiderFileX.get("sum"));
			vRider.add(
					new String[] {	punwRiderFileX.get("type"), 
									punwRiderFileX.get("sum"), 
									punwRiderFileX.get("premium")}
			);
		}
		pcase.setRider(vRider);
		
		// prepolicy answer 
		Vector vAnswer = new Vector();
		XTempList punwAnsFileX = new SelectPunwanswerAdc().selectByCaseNo(caseNo);
		for (boolean b = punwAnsFileX.first(); b ; b = punwAnsFileX.next()) {
			// Answers are stored as pairs of seqNo and answer text, in row order.
			vAnswer.add(new String[] {
					punwAnsFileX.get("seqNo"), punwAnsFileX.get("answer")						
			});
		}
		pcase.setAnswer(vAnswer);
		
		// result
		String result = "";
		// The placeholder date is used only when there are no result rows. In that case result
		// stays empty and setResult is never called.
		String sysDate = "00000000";
		XTempList punwResFileX = new SelectPunwresultAdc().selectByCaseNo(caseNo);
		// Details are concatenated in row order. sysDate keeps the value from the last row, and
		// that is the date formatted into the suffix.
		for (boolean b = punwResFileX.first(); b; b = punwResFileX.next()) {
			sysDate = punwResFileX.get("sysDate");
			result += punwResFileX.get("detail");
		}
		if (result.trim().length() != 0) {
			result += " " + M.stou("(ข้อมูล ณ วันที่ " + DateInfo.formatDate(1,sysDate) + ")");
			// The reference number is prefixed to the combined result text.
			pcase.setResult(pcase.getRefNo() + " " + result);
		}
				
		return pcase;
	}
	
	/**
	 * Routine : addBySort
	 *     เพิ่ม p เข้า vector v โดยเรียง status จากน้อยไปมาก
	 *     และเมื่อ status เท่ากัน เรียง editDate และ editTime จากมากไปน้อย
	 * 
	 * @param v
	 * @param p 
	 */
	private void addBySort(Vector v, PUNWCase p) {
		System.out.println("\t\taddBySort");
		// Linear insertion: p goes before the first existing entry that ranks after it. For
		// example, with statuses [A, C] and p of status B, p is inserted at index 1.
		for (int i = 0 ; i < v.size(); i++) {
			PUNWCase c = (PUNWCase)v.get(i);
			String  cStatus = c.getStatus()
			, 		cEditDate = c.getEditDate()
			, 		cEditTime = c.getEditTime()
			,		pStatus = p.getStatus()
			, 		pEditDate = p.getEditDate()
			, 		pEditTime = p.getEditTime();
			
			System.out.println("\t\t\tcheck cStatus" + ":" + cStatus + 
					"> pStatus:" + pStatus + " -> " + (cStatus.compareTo(pStatus) > 0));
			// A higher status on the existing entry means p belongs before it.
			if (cStatus.compareTo(pStatus) > 0) {
				v.add(i, p);
				System.out.println("\t\taddBySort at:"+i);
				return;
			} else if (cStatus.compareTo(pStatus) == 0) {
				System.out.println("\t\tcheck cEditDate" + ":" + cEditDate + 
						"> pEditDate:" + pEditDate + " -> " + (cEditDate.compareTo(pEditDate) > 0));
				// With equal status, the later editDate comes first.
				if (cEditDate.compareTo(pEditDate) < 0) {
					v.add(i, p);
					System.out.println("\t\taddBySort at:"+i);
					return;
				} else if (cEditDate.compareTo(pEditDate) == 0) {
					System.out.println("\t\tcheck cEditTime" + ":" + cEditTime + 
							">= pEditTime:" + pEditTime + " -> " + (cEditTime.compareTo(pEditTime) >= 0));
					// With equal status and equal date, the later editTime comes first. A full tie
					// falls through, so p lands after the existing equal entries.
					if (cEditTime.compareTo(pEditTime) < 0) {
						v.add(i, p);
						System.out.println("\t\taddBySort at:"+i);
						return;
					}
				}
			}
		}
		// No existing entry ranks after p, so p is appended at the end.
		v.add(p);
		System.out.println("\t\t\taddBySort at:"+(v.size()-1));
	}
	
	
}
