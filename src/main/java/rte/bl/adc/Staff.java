/*
 * Serves staff lookups and saves, chosen by a one-letter operation code: result sends 'F' to one
 * of three searches, 'S' to saveStaff and 'K' to a duplicate-ID check. Each operation first stores
 * the caller's branch value in tlbranch, and BankAssure.inT on that value later picks the
 * T-variant distributor employee table or the plain one. Saving a known employee logs licence and
 * expiry changes to the banclog, then updates the employee record, the CIMB staff record when the
 * company is CIMB, and the names on each linked distributor. An unknown employee is inserted
 * instead, with a banclog entry when a licence and expiry are given.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.BanclogBean;
import layout.bean.cimb.PreferBean;
import layout.bean.cimb.StaffBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.DistributorEmployeeBean;
import layout.bean.cunderwrite.DistributorEmployeeRecord;
import layout.bean.cunderwrite.DistributorEmployeeTBean;
import layout.bean.cunderwrite.DistributorEmployeeTRecord;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectBanclogAdc;
import rte.bl.underwrite.datarequest.internal.SelectDistributorCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectDistributoremployeeCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectDistributoremployeetCunderwrite;

import utility.cfile.CFile;
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class Staff extends MrteUsr {
	/**
	 * Each of these three fields has the same name as its own type, so calls such as
	 * AdcCenter.insertBanclog below go through these instances.
	 */
	private AdcCenter AdcCenter = new AdcCenter(); 
	private CimbCenter CimbCenter = new CimbCenter(); 
	private CunderwriteCenter CunderwriteCenter = new CunderwriteCenter(); 
	/**
	 * Set at the start of each result call and read by the private methods, so they only see the
	 * branch of the current call; it persists between calls on the same instance.
	 */
	private String tlbranch; 
	public Staff() {}

	public boolean paramOK(Object arg) {
		return CheckParam.checkObjectArray(arg,0);
	}

	public Object result(Object params) throws Exception {	
		Object[] args = (Object[])params;
		// Only the first character of args[0], upper-cased, picks the operation, so "find" and "F"
		// both select 'F'; any other letter matches no case and result returns null.
		char op = args[0].toString().toUpperCase().charAt(0);
		String comp = args[1].toString(); 
		Object value = null;
		switch (op) {
			case 'F' :
				// For 'F' the layout is operation, company, search kind as an Integer, key array,
				// then the branch at index 4; 'S' and 'K' take the branch at index 3.
				tlbranch = args[4].toString(); 
				int skey	= ((Integer) args[2]).intValue();
				String[] key = (String[])args[3];	
				// skey 0 searches by employee ID in key[0], 1 by first and last name prefixes in
				// key[0] and key[1], 2 by sales ID in key[0]; any other value leaves value null.
				if (skey == 0)  
					value = searchStaffByID(comp,key[0]);
				else	
				if (skey == 1)
					value = searchStaffByName(comp,key[0],key[1]);				
				else	
				if (skey == 2)
					value = searchStaffBySalesID(comp,key[0]);								
				break;
			case 'S' :
				tlbranch = args[3].toString(); 
				String[] forSave = (String[])args[2];
				saveStaff(forSave);
				// saveStaff reports failure only by throwing, so reaching this line always returns
				// TRUE.
				value =	Boolean.TRUE;			
				break;
			case 'K' :
				tlbranch = args[3].toString(); 
				value = new Boolean(checkDupEmpID(comp,args[2].toString()) ); //true if exist
				break;				
		}
		return value;	
	}

	private void saveStaff(String[] info) throws Exception {
		// info holds nine strings in fixed order: company, employee ID, prefix, first name, last
		// name, licence number, licence expiry, ID of the acting user, branch code.
		String comp   = info[0];
		String empID  = info[1];
		String pname  = info[2];
		String fname  = info[3];
		String lname  = info[4];
		String licen  = info[5];
		String exdat  = info[6];
		String useID  = info[7];
		String branchCode  = info[8];
		System.out.println("comp :"+info[0]);
		System.out.println("empID:"+info[1]);
		System.out.println("pname:"+info[2]);
		System.out.println("fname:"+info[3]);
		System.out.println("lname:"+info[4]);
		System.out.println("licen:"+info[5]);
		System.out.println("exdat:"+info[6]);
		System.out.println("useID:"+info[7]);
		System.out.println("branchCode:"+info[8]);
		
		// A numeric ID is resized by M.setlen to 8 characters, and that form is used for the
		// lookup, the banclog key and a new insert alike.
		if (M.numeric(empID)) empID = M.setlen(empID,8);

		// A found record takes the update path, which returns early; null falls through to the
		// insert path further down.
		Record disEmpRec = CunderwriteCenter.getDistributoremployeeRecordByEmployeeID(user,comp,empID,tlbranch);
		if (disEmpRec != null) {

			// The stored licence is trimmed but the incoming one is not, so trailing spaces in
			// licen count as a change and produce a log entry.
			if (disEmpRec.get("licenseNo").trim().compareTo(licen) != 0) {
				// Among 'U' banclog rows for this company and employee dated today, seq takes each
				// seqNo that differs from its current value, so it ends at the last such row in
				// list order; e.g. rows 0001 then 0002 leave 0002, which M.inc turns into the new
				// seqNo, and no row today leaves 0000.
				String seq = "0000";
				XTempList banclogFileX = new SelectBanclogAdc().selectByBankcodeKeytypeKey(comp,"U",empID);
				for(boolean bok = banclogFileX.first(); bok ; bok=banclogFileX.next()) {
					if (banclogFileX.get("changeDate").compareTo(DateInfo.sysDate()) == 0)
						if (M.cmps(banclogFileX.get("seqNo"),seq) != 0)
								seq = banclogFileX.get("seqNo");
				}				
				BanclogBean bancBean = BanclogBean.newInstance();
				bancBean.setBankCode(comp);
				bancBean.setKeyType("U");
				bancBean.setKey(empID);
				bancBean.setChangeDate(DateInfo.sysDate());
				bancBean.setSeqNo(M.inc(seq));
				// A 'CL' entry stores old|new licence in detail, with the old value untrimmed.
				bancBean.setChangeType("CL");
				bancBean.setDetail(disEmpRec.get("licenseNo")+"|"+licen);
				bancBean.setEmployeeID(useID);		
				AdcCenter.insertBanclog(user,bancBean);
			}

			// The banclog is read again here, so a licence entry inserted just above can be seen
			// when this 'CD' expiry entry picks its seqNo.
			if (disEmpRec.get("lcExpireDate").trim().compareTo(exdat) != 0) {
				String seq = "0000";
				XTempList banclogFileX = new SelectBanclogAdc().selectByBankcodeKeytypeKey(comp,"U",empID);
				for(boolean bok = banclogFileX.first(); bok ; bok=banclogFileX.next()) {
					if (banclogFileX.get("changeDate").compareTo(DateInfo.sysDate()) == 0)
						if (M.cmps(banclogFileX.get("seqNo"),seq) != 0)
								seq = banclogFileX.get("seqNo");
				}				
				BanclogBean bancBean = BanclogBean.newInstance();
				bancBean.setBankCode(comp);
				bancBean.setKeyType("U");
				bancBean.setKey(empID);
				bancBean.setChangeDate(DateInfo.sysDate());
				bancBean.setSeqNo(M.inc(seq));
				bancBean.setChangeType("CD");
				bancBean.setDetail(disEmpRec.get("lcExpireDate")+"|"+exdat);
				bancBean.setEmployeeID(useID);		
				AdcCenter.insertBanclog(user,bancBean);			
			}

			// Both beans come from the same record: the first keeps the stored values and is
			// passed alongside the edited copy to the update.
			if (BankAssure.inT(tlbranch)) {
				DistributorEmployeeTBean disEmpOldBean = DistributorEmployeeTRecord.getDistributorEmployeeTBean(disEmpRec);
				DistributorEmployeeTBean disEmpBean = DistributorEmployeeTRecord.getDistributorEmployeeTBean(disEmpRec);
				disEmpBean.setPreName(pname);
				disEmpBean.setFirstName(fname);
				disEmpBean.setLastName(lname);
				disEmpBean.setLicenseNo(licen);
				disEmpBean.setLcExpireDate(exdat);
				disEmpBean.setBranchCode(branchCode);
				CunderwriteCenter.updateDistributoremployeet(user,disEmpOldBean,disEmpBean );

				// cimb fstaff
				if (comp.compareTo(BankAssure.CIMB) == 0) {
					// CIMB staff are looked up by the employee ID resized to 5 characters; only
					// licence and expiry are copied there, and nothing is written when no staff
					// row exists.
					StaffBean fstaffOldBean = CimbCenter.getStaffByEmployeeID(user,M.setlen(disEmpBean.getEmployeeID(),5));
					StaffBean fstaffBean = CimbCenter.getStaffByEmployeeID(user,M.setlen(disEmpBean.getEmployeeID(),5));
					if (fstaffBean != null) {
						fstaffBean.setLicenseNo(licen);
						fstaffBean.setLicenseExpire(exdat);
						CimbCenter.updateStaff(user,fstaffOldBean,fstaffBean);
					}
				}
			} else {
				// Same update as the T branch, against the plain employee table.
				DistributorEmployeeBean disEmpOldBean = DistributorEmployeeRecord.getDistributorEmployeeBean(disEmpRec);
				DistributorEmployeeBean disEmpBean = DistributorEmployeeRecord.getDistributorEmployeeBean(disEmpRec);
				disEmpBean.setPreName(pname);
				disEmpBean.setFirstName(fname);
				disEmpBean.setLastName(lname);
				disEmpBean.setLicenseNo(licen);
				disEmpBean.setLcExpireDate(exdat);
				disEmpBean.setBranchCode(branchCode);
				CunderwriteCenter.updateDistributoremployee(user,disEmpOldBean,disEmpBean );
				// cimb fstaff
				if (comp.compareTo(BankAssure.CIMB) == 0) {
					StaffBean fstaffOldBean = CimbCenter.getStaffByEmployeeID(user,M.setlen(disEmpBean.getEmployeeID(),5));
					StaffBean fstaffBean = CimbCenter.getStaffByEmployeeID(user,M.setlen(disEmpBean.getEmployeeID(),5));
					if (fstaffBean != null) {
						fstaffBean.setLicenseNo(licen);
						fstaffBean.setLicenseExpire(exdat);
						CimbCenter.updateStaff(user,fstaffOldBean,fstaffBean);
					}
				}
			}

			// save for distri
			XTempList disFileX = new SelectDistributorCunderwrite().selectByEmployeeID(BankAssure.TLEmpID(comp,empID));
			for(boolean dok = disFileX.first(); dok ; dok=disFileX.next()) {
				DistributorBean disOldBean = CunderwriteCenter.getDistributorBySalesID(user,disFileX.get("salesID"));
				DistributorBean disBean = CunderwriteCenter.getDistributorBySalesID(user,disFileX.get("salesID"));
				disBean.setPreName(pname);
				disBean.setFirstName(fname);
				disBean.setLastName(lname);
				CunderwriteCenter.updateDistributor(user,disOldBean,disBean);
			}

			// A known employee ends here, so the insert steps below run only for IDs with no
			// record.
			return ;
		}

		System.out.println("licen.trim().length():"+licen.trim().length()+" exdate:"+exdat.trim());
		
		// A new employee is logged only when the trimmed licence is non-empty and the expiry is
		// not made of '0' characters as judged by M.itis; otherwise the empty branch skips
		// logging.
		if (licen.trim().length() == 0 || M.itis(exdat.trim(), '0')) {
		} else {
			System.out.println("bankCode    :"+comp);
			System.out.println("keyType     :I");
			System.out.println("key         :"+empID);
			System.out.println("changeDate  :"+DateInfo.sysDate());
			System.out.println("seqNo       :0001");
			System.out.println("changeType  :N");
			System.out.println("detail      :|"+empID);
			System.out.println("employeeID  :"+useID);
			// log licence and expiry of the new staff
			BanclogBean bancBean = BanclogBean.newInstance();	
			bancBean.setBankCode(comp);
			// New-staff entries use key type 'I', a fixed seqNo 0001, change type 'N' and
			// licence|expiry as detail.
			bancBean.setKeyType("I");
			bancBean.setKey(empID);
			bancBean.setChangeDate(DateInfo.sysDate());
			bancBean.setSeqNo("0001");
			bancBean.setChangeType("N");
			bancBean.setDetail(licen+"|"+exdat);
			bancBean.setEmployeeID(useID);		
			AdcCenter.insertBanclog(user,bancBean);
		}

		// The insert table is chosen by the same inT test as the update, and it carries every
		// field from info except the acting user ID.
		if (BankAssure.inT(tlbranch)) {
			DistributorEmployeeTBean disEmpBean = DistributorEmployeeTBean.newInstance();
			disEmpBean.setCompanyCode(comp);
			disEmpBean.setEmployeeID(empID);
			disEmpBean.setPreName(pname);
			disEmpBean.setFirstName(fname);
			disEmpBean.setLastName(lname);
			disEmpBean.setLicenseNo(licen);
			disEmpBean.setLcExpireDate(exdat);
			disEmpBean.setBranchCode(branchCode);
			CunderwriteCenter.insertDistributoremployeet(user,disEmpBean);
		} else {
			DistributorEmployeeBean disEmpBean = DistributorEmployeeBean.newInstance();
			disEmpBean.setCompanyCode(comp);
			disEmpBean.setEmployeeID(empID);
			disEmpBean.setPreName(pname);
			disEmpBean.setFirstName(fname);
			disEmpBean.setLastName(lname);
			disEmpBean.setLicenseNo(licen);
			disEmpBean.setLcExpireDate(exdat);
			disEmpBean.setBranchCode(branchCode);
			CunderwriteCenter.insertDistributoremployee(user,disEmpBean);
		}
	}
	/**
	 * True when an employee record exists in the table picked by tlbranch; the ID is first resized
	 * to 8 characters when numeric, as in saveStaff.
	 */
	private boolean checkDupEmpID(String comp,String empID) throws Exception {
		if (BankAssure.inT(tlbranch)) {
			if (M.numeric(empID)) empID = M.setlen(empID,8);
			DistributorEmployeeTBean disEmpTBean = CunderwriteCenter.getDistributoremployeetByEmployeeID(user,comp,empID);
			if (disEmpTBean != null) return true;
		} else {
			if (M.numeric(empID)) empID = M.setlen(empID,8);
			DistributorEmployeeBean disEmpBean = CunderwriteCenter.getDistributoremployeeByEmployeeID(user,comp,empID);
			if (disEmpBean != null) return true;
		}
		return false;
	}

	/**
	 * The distributor found by sales ID has the first two characters of its employee ID dropped
	 * before searchStaffByID runs; no distributor gives an empty Vector.
	 */
	private Vector searchStaffBySalesID(String comp,String salesID) throws Exception {
		System.out.println("In searchStaffBySalesID:"+comp+" "+salesID);
		DistributorBean disBean = CunderwriteCenter.getDistributorBySalesID(user,salesID);
		if (disBean != null)
			return searchStaffByID(comp,disBean.getEmployeeID().substring(2));
		else
			return new Vector();
	}

	// returns the matching distributor employee record in string form, or an empty Vector
	private Vector searchStaffByID(String comp,String empID) throws Exception {
		Vector v = new Vector();
		System.out.println("In searchStaffByID:"+comp+" "+empID);
		if (M.numeric(empID)) empID = M.setlen(empID,8);
		Record disEmpRec = CunderwriteCenter.getDistributoremployeeRecordByEmployeeID(user,comp,empID,tlbranch);

		if (disEmpRec != null) {
			// For CIMB, SMEcode in the record is overwritten with the branch code from the prefer
			// table when a prefer row exists.
			if (comp.compareTo(BankAssure.CIMB) == 0) {
				PreferBean preBean = CimbCenter.getPreferByEmployeeID(user,empID);
				if (preBean != null)
					disEmpRec.set("SMEcode",preBean.getBranchCode());
			}

			// Adds the string form of a copy of the record, so the Vector holds at most one
			// element.
			v.add(CFile.toString(disEmpRec.copy()));
		}
		return v;
	}

	/**
	 * Returns String[6] rows of employee ID, first name, last name, SMEcode, licence and expiry
	 * for rows the selector returns by first-name prefix whose trimmed last name also starts with
	 * lname.
	 */
	private Vector searchStaffByName(String comp,String fname,String lname) throws Exception {
		Vector v = new Vector();
		SelectDistributoremployeeCunderwrite sDis;
		XTempList disEmpFileX;

		// sCase only numbers the printed trace lines.
		int  sCase = 0; 
		if (BankAssure.inT(tlbranch)) {
			disEmpFileX = new SelectDistributoremployeetCunderwrite().selectStartWithFirstName(comp,fname);
		} else {
			sDis = new SelectDistributoremployeeCunderwrite();
			disEmpFileX = sDis.selectStartWithFirstName(comp,fname);
		}
		for(boolean ok = disEmpFileX.first(); ok ; ok=disEmpFileX.next()) {
			System.out.println("Case"+(++sCase));
			if (disEmpFileX.get("lastName").trim().startsWith(lname)) {
				// For CIMB rows with a prefer record, businessGrp takes the prefer type and
				// SMEcode becomes MOB when that type starts with 'M', otherwise PRE; they are set
				// on the list row so the data array below reads them.
				if (disEmpFileX.get("companyCode").compareTo(BankAssure.CIMB) == 0) {
					PreferBean preBean = CimbCenter.getPreferByEmployeeID(user,disEmpFileX.get("employeeID"));
					if (preBean != null)
						{
							disEmpFileX.set("businessGrp",preBean.getPreferType());
							String prefer = "PRE";
							if (preBean.getPreferType().charAt(0) == 'M') prefer = "MOB";
							disEmpFileX.set("SMEcode",prefer);
						}
				}
				
				System.out.println("ADD:"+disEmpFileX.get("employeeID")+" "+disEmpFileX.get("firstName"));
				System.out.println("lcExpireDate >> "+disEmpFileX.get("lcExpireDate"));

				String[] data = new String[] {disEmpFileX.get("employeeID"),
										disEmpFileX.get("firstName"),
										disEmpFileX.get("lastName"),
										disEmpFileX.get("SMEcode"),
										disEmpFileX.get("licenseNo"),
										disEmpFileX.get("lcExpireDate")};

				// an exact name match replaces all partial matches
				if (disEmpFileX.get("lastName").trim().compareTo(lname) == 0 
					&& disEmpFileX.get("firstName").trim().compareTo(fname) ==0) {
					// The first exact match ends the scan at once and later rows are never read;
					// e.g. searching Ann and Lee over Anna Lee then Ann Lee returns only Ann Lee.
					v = new Vector();					
					v.addElement(data);
					return v;
				}
				
				v.addElement(data);
			}
		}
		return v;
	}
	

}
