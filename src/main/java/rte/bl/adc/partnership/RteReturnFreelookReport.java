/*
 * Builds a freelook return report as rows of eleven strings collected in vResult. searchAR opens
 * eight files and either checks one given policy or scans a bank's issued policies between two
 * dates. For each matching policy, searchDetail walks its pdelFile rows. The helpers read whatever
 * record each file cursor currently holds, so getName, getStatus and the report columns depend on
 * positions set just before them.
 */
package rte.bl.adc.partnership;

import insure.PlanType;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.CheckParam;
import rte.Mrte;

import utility.cfile.CFile;
import utility.prename.Prename;

public class RteReturnFreelookReport extends Mrte {

	Mrecord insFile, ordFile, cerFile, nmFile, nbaFile, bmvFile, delFile, pdelFile;

	public boolean paramOK(Object param) {
		System.out.println("paramOK "+CheckParam.checkObjectArray(param, 5));
		return CheckParam.checkObjectArray(param, 5);
	}

	/**
	 * Created once per instance and never cleared, so each call to result appends to the rows of
	 * earlier calls.
	 */
	Vector vResult = new Vector();
	
	public Object result(Object param) throws Exception {
		Object[] obj = (Object[]) param;
		String bankCode = (String) obj[0];
		String startDate = (String) obj[1];
		String endDate = (String) obj[2];
		String policyNo = (String) obj[3];
		String type = (String) obj[4];
		searchAR(bankCode, startDate, endDate, policyNo, type);
		return vResult;
	}

	public static void main(String[] args) {
		try {
			new RteReturnFreelookReport();
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Constructing the object runs a search for bank code "022" with blank dates, policy number
	 * and type, then prints the row count.
	 */
	public RteReturnFreelookReport() throws Exception{
		String bankCode = "022";
		String startDate = "";
		String endDate = "";
		String policyNo= "";
		String type = "";
		String param[] = {bankCode, startDate, endDate, policyNo , type };

		Vector results = (Vector) result(param);

		System.out.println("~ Done : " + results.size());

	}

	void searchAR(String bankCode, String startDate, String endDate, String policyNo, String type)
		throws Exception {
		pdelFile = CFile.opens("");
		delFile = CFile.opens("");
		bmvFile = CFile.opens("");
		nbaFile = CFile.opens("");
		insFile = CFile.opens("");
		nmFile = CFile.opens("");
		ordFile = CFile.opens("");
		cerFile = CFile.opens("");
		
		if(!delFile.start(6))
			throw new Exception( "cannot start key 6 file " + delFile.name() + " Error:" + delFile.lastError());
		boolean st = false;
		// A policy number that is non-blank and not accepted by M.itis(policyNo, '0') is looked up
		// directly, and each of the three lookups must match or an exception ends the search.
		if(policyNo.trim().length() != 0 && !M.itis(policyNo, '0')){
			
			nbaFile.start(3); // key 3 policyno
			if(!nbaFile.equal( policyNo)){
				throw new Exception(M.stou(""));
			}
			if (!delFile.equal( policyNo)){
				throw new Exception(M.stou(""));
			}
			if (!bmvFile.equal(bankCode + nbaFile.get("tempPolicyNo"))){
				throw new Exception(M.stou(""));
			}

			searchDetail(policyNo, type);
		}else{
			bmvFile.start(4);
			System.out.println("Search==="+bankCode+startDate);
			// equalGreat positions at the first key at or after bank code plus start date, so
			// "022" and start "S" give "022S"; the loop ends when the bank code changes or
			// issueDate, compared as a string, passes endDate.
			st = bmvFile.equalGreat(bankCode+startDate);
			while(st && 
				bmvFile.get("bankCode").compareTo(bankCode) == 0 && 
				bmvFile.get("issueDate").compareTo(endDate) <= 0) {
					System.out.println("Search NB ==="+bmvFile.get("tempPolicyNo"));
					if(nbaFile.equal( bmvFile.get("tempPolicyNo"))){
						
						policyNo = nbaFile.get("policyNo");
						System.out.println("Search Del ==="+policyNo);
						if(delFile.equal( policyNo)){
							System.out.println("Search Deltail ==="+policyNo+" Type:"+type);
							searchDetail(policyNo, type);
						}						
					}
				
				st = bmvFile.next();
			}			
			System.out.println("bmove==="+bmvFile.get("bankCode")+bmvFile.get("issueDate"));			
		}
		
	}
	
	void searchDetail(String policyNo, String type){
		String receiver = "";
		String receiveDate ="";
		String pType = "";
		if(PlanType.isBankMRTA(nbaFile.get("planCode"))){
			pType = "";
		}else{
			pType = "";			
		}
		
		boolean ok = pdelFile.equalGreat(policyNo) && 
					  pdelFile.get("policyNo").compareTo(policyNo) == 0;
		String data = ""; 
		// type needs at least one character: 'A' accepts every insert type, while any other first
		// letter that differs from the row's insert type ends the walk for this policy.
		while (ok &&  pdelFile.get("policyNo").compareTo(policyNo) == 0) {
			if (pdelFile.get("insertType").compareTo("") == 0
				|| pdelFile.get("insertType").compareTo("") == 0)
				return;
			if (type.charAt(0) != 'A') {
				if (type.charAt(0) != pdelFile.get("insertType").charAt(0))
					return;
			}
			if (pdelFile.get("insertType").compareTo("") == 0) {
				receiver = pdelFile.get("receiverPolicy").trim();
				receiveDate = pdelFile.get("receivePolicyDate");
			} else if (
				pdelFile.get("insertType").compareTo("") == 0
					|| pdelFile.get("insertType").compareTo("") == 0) {

				 receiver = pdelFile.get("receiverAR").trim();
				 receiveDate = pdelFile.get("receiverARDate");				
			} 
		
			vResult.add(
				new String[] {
					pType,
					policyNo,
					getName(policyNo),
					nbaFile.get("totalPremium"),
					bmvFile.get("issueDate"),
					delFile.get("sendDate"),
					receiveDate,
					receiver,
					pdelFile.get(""),
					delFile.get(""),
					getStatus(policyNo)});			
			ok = pdelFile.next();
		}
	}

	/**
	 * The name is found through ordFile by policy number, or else through cerFile by plan code
	 * plus policy number, then through nmFile by nameID; no match gives an empty string.
	 */
	String getName(String policyNo) {
		if (ordFile.equal( policyNo)) {
			if (nmFile.equal( ordFile.get("nameID"))) {
				return Prename.getFull(nmFile.get(""))
					+ nmFile.get("firstName")
					+ " "
					+ nmFile.get("lastName");
			}
		} else if (cerFile.equal( nbaFile.get("planCode") +policyNo)) {
			if (nmFile.equal( cerFile.get("nameID"))) {
				return Prename.getFull(nmFile.get(""))
					+ nmFile.get("firstName")
					+ " "
					+ nmFile.get("lastName");
			}
		}
		return "";
	}
	
	/**
	 * Uses the same lookup order as getName; a policy found in neither file reports "-".
	 */
	String getStatus(String policyNo){
		if (ordFile.equal( policyNo)) {
			return ordFile.get("policyStatus1");
		} else if (cerFile.equal( nbaFile.get("planCode") +policyNo)) {
			return cerFile.get(""); 
		}else{
			return "-";
		}
	}
	
}
