/*
 * Handles sales-structure requests for branches and SMEs: result takes a command code from the
 * first String array of the incoming Vector and passes control to private helpers that read,
 * insert, update or delete records through SalesStructureData and look up branch and SME data
 * through AdcCenter. Lookups are joined into String arrays, most often seven-column detail rows of
 * RBM code and name, SBE code and name, branch code and name, and area. Write failures caught by
 * the helpers, and empty finds, come back as in-band marker arrays such as {"NOT"} or {"ERROR"}.
 * Every query passes the flag "B" and the inherited user value, and no state is kept between
 * calls.
 */
package rte.bl.adc.partnership;

import java.util.Collections;
import java.util.Vector;

import layout.bean.adc.BankbranchBean;
import layout.bean.adc.MapsmeBean;
import layout.bean.salesco.ScbranchwdsBean;
import layout.bean.salesco.ScpersonBean;
import layout.bean.salesco.ScsmewdsBean;
import layout.bean.salesco.ScstructBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.SalesStructureData;

import utility.cfile.XTempList;

public class RteBranchSMEDailySubmit extends MrteUsr {

	/**
	 * Accepts every argument, so result must cope with whatever it is given.
	 */
	public boolean paramOK(Object o) { 
		return true;
	}

	/**
	 * Element 0 of the Vector is a String array whose first entry is the command and whose later
	 * entries are its arguments. UPDATE runs the same code as ADD. An unknown command, or SME with
	 * an unknown sub-command, returns Boolean false instead of a Vector, so callers must check the
	 * returned type.
	 */
	public Object result(Object o) throws Exception {	
		System.out.println("At RteBranchSMEDailySubmit");
		Vector vPart = (Vector) o;
		String[] s = (String[]) vPart.get(0);

		if (s[0].compareTo("00") == 0) { //get rbm all		
			return getRBMCodeAll();
		} else if (s[0].compareTo("01") == 0) { // get sbe all	
			return getSBECodeAll();
		} else if (s[0].compareTo("02") == 0) { //get sbe by rbm	
			return getSBEByRBM(s[1]);
		} else if (s[0].compareTo("03") == 0) { //get rbm by sbe		
			return getRBMBySBE(s[1]);
		} else if (s[0].compareTo("FIND") == 0) { //find and get detail table		
			return getDetailTable(s[1], s[2], s[3],s[4]);
		} else if (s[0].compareTo("ADD") == 0) { //add detail table		
			return addDetailTable(s[1], s[2], s[3],s[4]);
		} else if (s[0].compareTo("SAVE") == 0) { //save detail table		
			return saveDetailTable(vPart);
		} else if (s[0].compareTo("UPDATE") == 0) { //edit detail table		
			return addDetailTable(s[1], s[2], s[3],s[4]);
		} else if (s[0].compareTo("DEL") == 0) { //del detail table		
			return delDetailTable(s[1], s[2],s[3]);
		} else if (s[0].compareTo("SME") == 0) {
			if (s[1].compareTo("INIT") == 0) { 
				return initSME(s[2]);			
			}else if (s[1].compareTo("DELETE") == 0) { 
				return deleteSME(s[2], s[3]);			
			}else if (s[1].compareTo("SAVE") == 0) { 
				return saveSME(s[2], s[3], s[4]);			
			} 		
		}
		return false;
	}

	/**
	 * Builds one {smeCode, value} pair for each SME row linked to the given SBE code. The second
	 * entry is the mapped bean's getMapsmeCode, or a fixed placeholder from M.stou when no mapping
	 * exists. The Vector is empty when the SBE has no SME rows.
	 */
	private Vector initSME(String sbeCode)throws Exception{
		Vector vData = new Vector();
		String smeName = "";
		
		XTempList scSmeXtemp = new SalesStructureData().selectScsmeBySalesID("B",sbeCode);
		boolean ok = scSmeXtemp.first();
		while(ok){
			//Get SME Name			
			MapsmeBean mapBean = new AdcCenter().getMapsmeBySmeCode(user, scSmeXtemp.get("smeCode"));
			if(mapBean==null){
				smeName=M.stou("ไม่พบชื่อ SME");
			}else{
				smeName = mapBean.getMapsmeCode();
			}
			vData.add(new String[]{scSmeXtemp.get("smeCode"),smeName});
			ok = scSmeXtemp.next();
		}
		return vData;
	}
	
	/**
	 * Inserts a new SME link when none exists for this SBE and SME code. Otherwise it changes the
	 * SME code of the existing link to editCode. On success it returns the refreshed list from
	 * initSME.
	 */
	private Vector saveSME(String sbeCode, String smeCode, String editCode) throws Exception {
		Vector vData = new Vector();
		// The record is read twice. Only scSmeBean is edited, and scSmeBeanOld is passed to
		// updateScsmewds as the first argument.
		ScsmewdsBean scSmeBean = new SalesStructureData().getScsmewdsSalescoBySalesID(user, "B",smeCode, sbeCode);
		ScsmewdsBean scSmeBeanOld = new SalesStructureData().getScsmewdsSalescoBySalesID(user, "B",smeCode, sbeCode);
		if (scSmeBean == null) {
			scSmeBean = ScsmewdsBean.newInstance();
			scSmeBean.setBankFlag("B");
			scSmeBean.setSmeCode(smeCode);
			scSmeBean.setSalesID(sbeCode);
			try {
				new SalesStructureData().insertScsmewds(user, scSmeBean);
				vData = initSME(sbeCode);
			} catch (Exception e) {			
				// A failure in the insert or in the refresh that follows it yields the single
				// marker {"NOT"}, so the caller cannot tell which of the two failed.
				vData.add(new String[]{"NOT"});
			}
		} else {			
			scSmeBean.setSmeCode(editCode);
			try {
				new SalesStructureData().updateScsmewds(user,scSmeBeanOld, scSmeBean);
				vData = initSME(sbeCode);
			} catch (Exception e) {			
				vData.add(new String[]{"NOT"});
			}
		}	
		return vData;
	}

	/**
	 * When no link exists, the Vector comes back empty, not {"NOT"}, so callers see no list and no
	 * failure marker.
	 */
	private Vector deleteSME(String sbeCode, String smeCode) throws Exception {
		Vector vData = new Vector();
		ScsmewdsBean scSmeBean = new SalesStructureData().getScsmewdsSalescoBySalesID(user, "B",smeCode, sbeCode);
		if (scSmeBean != null) {
			try {
				// Deletes by the key read back from the stored bean, not by the raw arguments.
				new SalesStructureData().deleteScsmewds(user, 
						scSmeBean.getBankFlag(), scSmeBean.getSmeCode(),scSmeBean.getSalesID());
				vData = initSME(sbeCode);
			} catch (Exception e) {			
				vData.add(new String[]{"NOT"});
			}
		}	
		return vData;
	}
	
	/**
	 * Each entry has the form "salesID (first last)". A person with no record gives "salesID ()".
	 * Entries keep the order the query returns, with no sorting.
	 */
	private Vector getRBMCodeAll() throws Exception { //get rbm all		
		Vector vRbmCode = new Vector();
		String rbmName="";
		XTempList scStruXtemp;
		// Selects the "RBE" position, while getSBECodeAll selects "BE".
		scStruXtemp = new SalesStructureData().selectScstructBySalesPosition("B","RBE");
		boolean ok = scStruXtemp.first();
		while (ok) {
			rbmName = getPersonName(scStruXtemp.get("salesID"));	
			vRbmCode.add(scStruXtemp.get("salesID") + " (" + rbmName + ")");			
			ok = scStruXtemp.next();
		}		
		return vRbmCode;
	}

	private Vector getSBECodeAll() throws Exception { // get sbe all	
		Vector vSbeCode = new Vector();
		String sbeName="";
		XTempList scStruXtemp;
		scStruXtemp = new SalesStructureData().selectScstructBySalesPosition("B","BE");
		boolean ok = scStruXtemp.first();
		while (ok) {
			sbeName = getPersonName(scStruXtemp.get("salesID"));	
			vSbeCode.add(scStruXtemp.get("salesID") + " (" + sbeName + ")");			
			ok = scStruXtemp.next();
		}		
		return vSbeCode;
	}

	/**
	 * Lists the children of the given parent ID in the same "code (name)" form. getDetailByRBM
	 * relies on this form when it cuts out the code.
	 */
	private Vector getSBEByRBM(String code) throws Exception { //get sbe by rbm	
		Vector vSbeCode = new Vector();
		String sbeName="";
		XTempList scStruXtemp;
		scStruXtemp = new SalesStructureData().selectScstructByParentID("B",code);
		boolean ok = scStruXtemp.first();
		while (ok) {
			sbeName = getPersonName(scStruXtemp.get("salesID"));	
			vSbeCode.add(scStruXtemp.get("salesID") + " (" + sbeName + ")");			
			ok = scStruXtemp.next();
		}	
		// The sort is by plain String order. Each entry starts with its code, so entries end up
		// ordered by code.
		Collections.sort(vSbeCode);
		return vSbeCode;
	}

	/**
	 * Returns the parent ID of the SBE's structure record, or "" when no record exists.
	 */
	private String getRBMBySBE(String code) throws Exception { //get rbm by sbe		
		String data = "";
		ScstructBean scStruBean = new SalesStructureData().getScstructBySalesID(user, "B", code);
		if(scStruBean != null){
			data = scStruBean.getParentID();
		}		
		return data;
	}

	/**
	 * Returns only the three names {rbmName, sbeName, branchName}. A missing person gives "" and a
	 * missing branch gives "NOT".
	 */
	private String[] addDetailTable(String rbmCode, String sbeCode,String branchCode,String areaCode) throws Exception {
		String[] stData = new String[3];
		String rbmName="";
		String sbeName="";
		String branchName="";
				
		//Get RBMName
		rbmName=getPersonName(rbmCode);	
		//Get SBEName	
		sbeName=getPersonName(sbeCode);	
		//Get BranchName
		branchName=getBranchName(branchCode);
		
		stData[0] = rbmName;
		stData[1] = sbeName;
		stData[2] = branchName;		
		return stData;
	}
	
	/**
	 * Treats every element of vPart, including element 0 that carried the command, as a row. It
	 * reads indexes 1 to 7, with s[3] as sales ID, s[5] as branch code and s[7] as area code.
	 */
	private Vector saveDetailTable(Vector vPart) throws Exception {		
		ScbranchwdsBean scbBean=null;
		ScbranchwdsBean scbBeanOld=null;
		String[] s;
		Vector vDetail = new Vector();
		for (int i=0;i<vPart.size() ;i++ ) {
			s = (String[]) vPart.get(i);
			//Check Data
			if(checkAddOrEdit(s[3],s[5],s[7]).compareTo("insert")==0){
				// A "SAVE" marker is added before the insert is tried, so a failed insert shows up
				// as "SAVE" followed by a NOT row that echoes the input fields.
				vDetail.add(new String[]{"SAVE"});
				scbBean=ScbranchwdsBean.newInstance();
				scbBean.setBankFlag("B");
				scbBean.setBranchCode(s[5]);
				scbBean.setSalesID(s[3]);
				scbBean.setAreaCode(s[7]);
				try {
					new SalesStructureData().insertScbranchwds(user, scbBean);			
				} catch (Exception e) {
					vDetail.add(new String[]{"NOT",s[1],s[2],s[3],s[4],s[5],s[6],s[7]});
				}				
			}else if(checkAddOrEdit(s[3],s[5],s[7]).compareTo("update")==0){
				vDetail.add(new String[]{"UPDATE"});
				// If the record is gone by this read, only the "UPDATE" marker is added and no NOT
				// row follows.
				scbBean = new SalesStructureData().getScbranchwdsSalescoByBranchCode(user, "B", s[5]);
				scbBeanOld = new SalesStructureData().getScbranchwdsSalescoByBranchCode(user, "B", s[5]);
				if(scbBean != null){
					scbBean.setBranchCode(s[5]);
					scbBean.setSalesID(s[3]);
					scbBean.setAreaCode(s[7]);	
					try {
						new SalesStructureData().updateScbranchwds(user,scbBeanOld, scbBean);			
					} catch (Exception e) {
						vDetail.add(new String[]{"NOT",s[1],s[2],s[3],s[4],s[5],s[6],s[7]});
					}
				}
			}else{
				// Reached for "repeat". For example, a stored branch B1 with sales ID S1 and area
				// A1, saved again as S1/B1/A1, gets back a NOT row and no database write.
				vDetail.add(new String[]{"NOT",s[1],s[2],s[3],s[4],s[5],s[6],s[7]});
			}
		}			
		return vDetail;
	}
	
	/**
	 * Finds the record by area and branch code, then deletes it by bank flag and branch code. It
	 * returns {"DEL"} on success, {"NOT"} on a failed delete, and an empty Vector when nothing
	 * matched.
	 */
	private Vector delDetailTable(String sbeCode,String branchCode,String areaCode) throws Exception {		
		ScbranchwdsBean scbBean;
		Vector vDetail = new Vector();
		scbBean = new SalesStructureData().getScbranchwdsSalescoByBranchCode(user, "B", areaCode,branchCode);		
		if(scbBean != null){
			try {
				new SalesStructureData().deleteScbranchwds(user, scbBean.getBankFlag(), scbBean.getBranchCode());	
				vDetail.add(new String[]{"DEL"});
			} catch (Exception e) {
				vDetail.add(new String[]{"NOT"});
			}
		}
		return vDetail;
	}
	
	/**
	 * Chooses a query from which of the four trimmed arguments are blank. Only six patterns are
	 * accepted, and any other gives {"ERROR"}. For example, RBM "R1", branch "B1" and the others
	 * blank match no case.
	 */
	private Vector getDetailTable(String rbmCode, String sbeCode,String branchCode,String areaCode) throws Exception {
	
		Vector vDetail = new Vector();
		
		if( (rbmCode.trim().compareTo("") !=0)&&(sbeCode.trim().compareTo("") ==0) &&
			(branchCode.trim().compareTo("") ==0)&&(areaCode.trim().compareTo("")==0) ){ //Get Detail By RBM
			// 1. ค้นหาข้อมูล RBM	= NOT NULL
			//	  ค้นหาข้อมูล SBE 	= NULL
			//	  ค้นหาข้อมูล Branch Code 	= NULL
			//	  Area	= NULL
			
			System.out.println("Case : 1");
			
			// getDetailByRBM can return an empty Vector when no SBE under the RBM has branches, so
			// the marker is added here.
			vDetail = getDetailByRBM(rbmCode);
			if(vDetail.size()==0){
				vDetail.add(new String[]{"NOT"});
			}	
		}else if(	(rbmCode.trim().compareTo("") ==0)&&(sbeCode.trim().compareTo("") ==0) &&
					(branchCode.trim().compareTo("") !=0)&&(areaCode.trim().compareTo("")==0)	){	//Get Detail By Branch
			// 2. ค้นหาข้อมูล RBM = NULL
			//	  ค้นหาข้อมูล SBE 	= NULL
			//	  ค้นหาข้อมูล Branch Code 	= NOT NULL
			//	  Area	= NULL
		
			System.out.println("Case : 2");
			
			vDetail = getDetailByBranch(branchCode);	
			if(vDetail.size()==0){
				vDetail.add(new String[]{"NOT"});
			}	
		}else if(	(rbmCode.trim().compareTo("") ==0)&&(sbeCode.trim().compareTo("") ==0) &&
					(branchCode.trim().compareTo("") ==0)&&(areaCode.trim().compareTo("")!=0)	){	//Get Detail By Area
			// 3. ค้นหาข้อมูล RBM	= NULL
			//	  ค้นหาข้อมูล SBE 	= NULL
			//	  ค้นหาข้อมูล Branch Code 	= NULL
			//	  Area	= NOT NULL
			
			System.out.println("Case : 3");
			
			vDetail = getDetailByAreaCode(areaCode);
			if(vDetail.size()==0){
				vDetail.add(new String[]{"NOT"});
			}
		}else if(	(rbmCode.trim().compareTo("") !=0)&&(sbeCode.trim().compareTo("") !=0) &&
					(branchCode.trim().compareTo("") ==0)&&(areaCode.trim().compareTo("")==0)	){	//Get Detail by SBE
			// 4. ค้นหาข้อมูล RBM	= NOT NULL
			//	  ค้นหาข้อมูล SBE 	= NOT NULL
			//	  ค้นหาข้อมูล Branch Code 	= NULL
			//	  Area	= NULL
			
			System.out.println("Case : 4");
			
			vDetail = getDetailBySBE(sbeCode);
			if(vDetail.size()==0){
				vDetail.add(new String[]{"NOT"});
			}	
		}else if(	(rbmCode.trim().compareTo("") !=0)&&(sbeCode.trim().compareTo("") !=0) &&
					(branchCode.trim().compareTo("") !=0)&&(areaCode.trim().compareTo("")==0)	){	//Get Detail by SBE and BranchCode
			// 5. ค้นหาข้อมูล RBM	= NOT NULL
			//	  ค้นหาข้อมูล SBE 	= NOT NULL
			//	  ค้นหาข้อมูล Branch Code 	= NOT NULL
			//	  Area	= NULL
			
			System.out.println("Case : 5");
			
			// In cases 5 and 6 the RBM argument only has to be non-blank. The returned row takes
			// its RBM from the branch's stored SBE.
			if(checkBranchForSBE(sbeCode,branchCode)){	//check สาขานี้อยู่ใน SBE หรือไม่
				System.out.println("Case : 5-YES");
				vDetail = getDetailByBranch(branchCode);
			}else{
				System.out.println("Case : 5-NO");
				vDetail.add(new String[]{"NOT"});
			}
		}else if(	(rbmCode.trim().compareTo("") !=0)&&(sbeCode.trim().compareTo("") !=0) &&
					(branchCode.trim().compareTo("") !=0)&&(areaCode.trim().compareTo("")!=0)	){	//Get Detail by RBM and SBE and BranchCode and Area
			// 6. ค้นหาข้อมูล RBM	= NOT NULL
			//	  ค้นหาข้อมูล SBE 	= NOT NULL
			//	  ค้นหาข้อมูล Branch Code 	= NOT NULL
			//	  Area	= NOT NULL
			
			System.out.println("Case : 6");
			
			if( checkAllData(sbeCode,branchCode,areaCode) ){
				System.out.println("Case : 6-YES");
				vDetail = getDetailByBranch(branchCode);
			}else{
				System.out.println("Case : 6-NO");
				vDetail.add(new String[]{"NOT"});
			}
		}else{
			vDetail.add(new String[]{"ERROR"});
			System.out.println("Case : Error");
		}	
		
		return vDetail;
	}
	
	/**
	 * Walks every SBE under the RBM and adds one row for each of that SBE's branches.
	 */
	private Vector getDetailByRBM(String rbmCode) throws Exception {
		Vector vData = new Vector();
		String rbmName="";
		String sbeCode="";
		String sbeName="";
		String branchName="";
		
		//Get RBMName		
		rbmName=getPersonName(rbmCode);
		
		Vector vSBE = getSBEByRBM(rbmCode);
		for (int i=0; i < vSBE.size();i++ ) {
			sbeCode = (String)vSBE.get(i);
			// Keeps the first five characters of the "code (name)" entry. For example, "A1234
			// (first last)" gives "A1234". This assumes every SBE code is exactly five characters
			// long.
			sbeCode = sbeCode.substring(0,5);
			//Get SBEName			
			sbeName=getPersonName(sbeCode);
			//Get branches of this SBE
			XTempList scbXtemp = new SalesStructureData().selectScbranchwdsBySalesID("B",sbeCode);
			boolean ok = scbXtemp.first();
			while(ok){
				branchName=getBranchName(scbXtemp.get("branchCode"));		
				vData.add(new String[]{rbmCode,rbmName,sbeCode,sbeName,scbXtemp.get("branchCode"),branchName,scbXtemp.get("areaCode")});
				ok = scbXtemp.next();
			}
		}
		return vData;
	}
	
	/**
	 * num counts the branch rows, so an SBE with no branches returns {"NOT"}. If the SBE has no
	 * parent, rbmCode and rbmName are both "".
	 */
	private Vector getDetailBySBE(String sbeCode) throws Exception {
		Vector vData = new Vector();
		String sbeName="";
		String rbmCode="";
		String rbmName="";
		String branchName="";
		int num=0;
		//Get SBEName			
		sbeName=getPersonName(sbeCode);
		
		rbmCode = getRBMBySBE(sbeCode); //Get RBMCode		
		rbmName=getPersonName(rbmCode); //Get RBMName
	
		XTempList scbXtemp = new SalesStructureData().selectScbranchwdsBySalesID("B",sbeCode);
		boolean ok = scbXtemp.first();
		while(ok){
			num++;
			branchName=getBranchName(scbXtemp.get("branchCode"));		
			vData.add(new String[]{rbmCode,rbmName,sbeCode,sbeName,scbXtemp.get("branchCode"),branchName,scbXtemp.get("areaCode")});
			ok = scbXtemp.next();
		}
		if(num==0){
			vData.add(new String[]{"NOT"});
		}
		return vData;
	}
	
	/**
	 * A lookup by branch code gives at most one bean, so this returns one detail row or {"NOT"}.
	 */
	private Vector getDetailByBranch(String code) throws Exception {
		Vector vData = new Vector();
		
		ScbranchwdsBean scbBean;
		scbBean = new SalesStructureData().getScbranchwdsSalescoByBranchCode(user, "B", code);		
		if(scbBean != null){
			String sbeCode = scbBean.getSalesID();	//SBE Code
			String rbmCode = getRBMBySBE(sbeCode);	//Get RBMCode
			
			String rbmName=getPersonName(rbmCode); //Get RBMName
			
			String sbeName=getPersonName(sbeCode); //Get SBEName

			String branchCode = scbBean.getBranchCode();
			String branchName=getBranchName(branchCode); //Get BranchName
			String area = scbBean.getAreaCode();
			vData.add(new String[]{rbmCode,rbmName,sbeCode,sbeName,branchCode,branchName,area});
		}else{
			vData.add(new String[]{"NOT"});
		}
		return vData;
	}
	
	/**
	 * Each branch in the area adds a row, with RBM and names looked up again for every row, even
	 * when rows share an SBE.
	 */
	private Vector getDetailByAreaCode(String code) throws Exception {
		Vector vData = new Vector();
		String sbeCode="";
		String sbeName="";
		String rbmCode="";
		String rbmName="";
		String branchCode="";
		String branchName="";
		String area="";
		int num=0;
		
		XTempList scbXtemp = new SalesStructureData().selectScbranchwdsByAreaCode("B",code);
		boolean ok = scbXtemp.first();
		while(ok){
			num++;
			sbeCode = scbXtemp.get("salesID");
			rbmCode = getRBMBySBE(sbeCode);	//Get RBMCode			
			rbmName=getPersonName(rbmCode); //Get RBMName		
			sbeName=getPersonName(sbeCode); //Get SBEName
			branchCode = scbXtemp.get("branchCode");
			branchName = getBranchName(branchCode); //Get BranchName
			area = scbXtemp.get("areaCode");
			vData.add(new String[]{rbmCode,rbmName,sbeCode,sbeName,branchCode,branchName,area});
			ok = scbXtemp.next();
		}
		if(num==0){
			vData.add(new String[]{"NOT"});
		}
		return vData;
	}
	
	/**
	 * "NOT" is returned as the branch name when no branch matches, so that marker can appear
	 * inside detail rows.
	 */
	private String getBranchName(String code) throws Exception {
		BankbranchBean bankBean;
		bankBean = new AdcCenter().getBankbranchByBranchCode(user, "025", code);
		if(bankBean==null){
			return "NOT";
		}
		return bankBean.getBankBranchName();
	}
	
	/**
	 * Joins first and last name with one space. It returns "" when no person record exists,
	 * including for a blank code.
	 */
	private String getPersonName(String code) throws Exception {
		String fullName="";
		
		ScpersonBean scpBean = new SalesStructureData().getScpersonBySalesID(user, "B", code); 
		if(scpBean!=null){
			fullName = scpBean.getFirstName() + " " + scpBean.getLastName();
		}		
		return fullName;
	}
	
	/**
	 * True only when the branch has a record and its sales ID equals sbeCode exactly.
	 */
	private boolean checkBranchForSBE(String sbeCode,String branchCode) throws Exception {
		ScbranchwdsBean scbBean = new SalesStructureData().getScbranchwdsSalescoByBranchCode(user, "B", branchCode);
		if(scbBean != null){
			if(scbBean.getSalesID().compareTo(sbeCode)==0){
				return true;	
			}				
		}
		
		return false;
	}
	
	/**
	 * status ends as "T" only if one of the two lookups sets it and the later one does not reset
	 * it to "F". For example, a first match followed by a null second lookup gives "F" and false,
	 * while a null first lookup followed by a matching second gives true.
	 */
	private boolean checkAllData(String sbeCode,String branchCode,String areaCode) throws Exception {
		String status="";
		ScbranchwdsBean scbBean1 = new SalesStructureData().getScbranchwdsSalescoByAreaCode(user, "B", sbeCode,areaCode);
		if(scbBean1 == null){
			status = "F";
		}else{
			if(scbBean1.getBranchCode().compareTo(branchCode)==0){
				status = "T";
			}
		}
		
		ScbranchwdsBean scbBean2 = new SalesStructureData().getScbranchwdsSalescoByBranchCode(user, "B", areaCode,branchCode);
		if(scbBean2 == null){
			status = "F";
		}else{
			if(scbBean2.getSalesID().compareTo(sbeCode)==0){
				status = "T";
			}
		}
		
		if(status.compareTo("T")==0){
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns "insert" when the branch has no record. It returns "repeat" when both the sales ID
	 * and the area match the stored ones, and "update" otherwise. For example, stored S1/A1 with
	 * input S2/A1 gives "update".
	 */
	private String checkAddOrEdit(String sbeCode,String branchCode,String areaCode) throws Exception {
		ScbranchwdsBean scbBean = new SalesStructureData().getScbranchwdsSalescoByBranchCode(user, "B", branchCode);
		if(scbBean == null){
			return "insert";
		}else{
			if( (scbBean.getSalesID().compareTo(sbeCode)==0) && (scbBean.getAreaCode().compareTo(areaCode)==0) ){
				return "repeat";
			}else{
				return "update";
			}
		}		
	}
	
}

	/*
	* 00 = get RBMCode All
	* 01 = get SBECode All
	* 02 = get SBE By RBM
	* 03 = get RBM By SBE
	* 		
	* FIND = find detail table
	* ADD = add detail table
	* SAVE = save detail table
	* UPDATE = edit detail table
	* DEL = del detail table
	* 
	* 
	* SME
	*	INIT	= init data sme table
	* SAVE	= save data to sme table
	* DELETE	= delete data from sme table
	* 	
	*/
