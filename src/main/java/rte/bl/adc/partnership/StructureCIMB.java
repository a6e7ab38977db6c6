/*
 * Serves numbered requests that read and maintain a bank partner's organization tree and its
 * staff, using CimbCenter for the partner's own tables, AdcCenter for bank branches and
 * CunderwriteCenter for distributor tables. result maps a code in the first array slot to one
 * public method; read methods return a record's bytes or a Vector of such byte arrays. Staff
 * writes (save, move, disable, recover) first call insertJob, which appends a staff job row and
 * its comment lines and returns the new sequence. That sequence then keys the history row written
 * by saveHistory or the move row written by saveMove. saveStructure upserts a section and, for
 * type S sections at level 2 or 3, carries the change into region, branch, branch map, bank branch
 * and distributor rows.
 */
package rte.bl.adc.partnership;

import java.util.Vector;

import layout.adc.partnership.Rcimborg;
import layout.adc.partnership.Rcimbstaff;
import layout.bean.adc.BankbranchBean;
import layout.bean.cimb.BranchBean;
import layout.bean.cimb.BranchmapBean;
import layout.bean.cimb.EmployeeBean;
import layout.bean.cimb.OrganizationBean;
import layout.bean.cimb.OrganizationRecord;
import layout.bean.cimb.OrgcommentBean;
import layout.bean.cimb.OrgcommentRecord;
import layout.bean.cimb.OrgjobBean;
import layout.bean.cimb.OrgjobRecord;
import layout.bean.cimb.RegionBean;
import layout.bean.cimb.SectionBean;
import layout.bean.cimb.SectionRecord;
import layout.bean.cimb.StaffBean;
import layout.bean.cimb.StaffRecord;
import layout.bean.cimb.StaffcommentBean;
import layout.bean.cimb.StaffcommentRecord;
import layout.bean.cimb.StaffhistoryBean;
import layout.bean.cimb.StaffjobBean;
import layout.bean.cimb.StaffjobRecord;
import layout.bean.cimb.StaffmoveBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.DistributorEmployeeBean;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectBranchmapCimb;
import rte.bl.underwrite.datarequest.internal.SelectDistributorCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectOrganizationCimb;
import rte.bl.underwrite.datarequest.internal.SelectOrgcommentCimb;
import rte.bl.underwrite.datarequest.internal.SelectOrgjobCimb;
import rte.bl.underwrite.datarequest.internal.SelectSectionCimb;
import rte.bl.underwrite.datarequest.internal.SelectStaffCimb;
import rte.bl.underwrite.datarequest.internal.SelectStaffcommentCimb;
import rte.bl.underwrite.datarequest.internal.SelectStaffjobCimb;

import utility.adc.OrgCIMB;
import utility.adc.OrgCIMBText;
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class StructureCIMB extends MrteUsr{
	
	/**
	 * Named like its class, so every CimbCenter.x call in this class resolves to this instance
	 * rather than to a static member; the same holds for the two fields below. All three receive
	 * the inherited user on every call.
	 */
	private CimbCenter CimbCenter = new CimbCenter();
	private AdcCenter AdcCenter = new AdcCenter();
	private CunderwriteCenter CunderwriteCenter = new CunderwriteCenter();

	 /**
	  * Passes the raw parameter and 0 to CheckParam.checkObjectArray and returns its verdict
	  * unchanged.
	  */
	 public boolean paramOK( Object Param ) {
        
        return CheckParam.checkObjectArray( Param , 0 );
       
    }
    
    /**
     * Element 0 holds the request code as text, read with M.ctoi; the remaining elements are that
     * method's arguments in order, as strings except the byte arrays for codes 3 and 8. For
     * example {"9", empID, moveDate, toSection, userID, remark, comment} runs saveMove and returns
     * its job sequence.
     */
    public Object result( Object  params ) throws Exception {
		
		Object [] s = (Object []) params ;
		
		switch (M.ctoi(s[0].toString())) {	
		
		case 1: return searchControlledSection( s[1].toString() );	
		
		case 2: return searchBySectionType( s[1].toString() , s[2].toString() );
		
		case 3: return saveStructure( (byte []) s[1] );
		
		case 4: return searchSpecifySection( s[1].toString() );
				
		case 5: return searchSpecifyEmployee ( s[1].toString() );
		
		case 6: return searchControlledStaff ( s[1].toString() );

		case 7: return searchByBranch ( s[1].toString() );
		
		case 8: return saveStaff ( (byte []) s[1] , s[2].toString() , s[3].toString() , s[4].toString() );
		
		case 9: return saveMove ( s[1].toString() , s[2].toString() , s[3].toString(), s[4].toString() , s[5].toString() , s[6].toString());
		
		case 10: return haveActiveMove ( s[1].toString() );
		
		case 11: return disableEmployee( s[1].toString() , s[2].toString() , s[3].toString() , s[4].toString() );
		
		case 12: return recoverEmployee( s[1].toString() , s[2].toString() , s[3].toString() , s[4].toString() , s[5].toString() );
		
		case 13: return getStaffJob ( s[1].toString() );

		case 14: return getStaffComment ( s[1].toString() , s[2].toString() );	


		case 15: return getOrgJob ( s[1].toString() );

		case 16: return getOrgComment ( s[1].toString() , s[2].toString() );
				
		case 17: return getSection( s[1].toString() );

		case 18: return getSectionByName( s[1].toString() );
		
		// An unknown code returns null instead of throwing, so callers must test for it.
		default: return null;		
		}
	}
    
    /**
     * Returns every job row of one employee as record bytes, in the order the select yields them.
     */
    public Vector getStaffJob( String empID ) throws Exception{
		
		Vector v = new Vector();		
		
		// insertJob reads this same select with last(), so the order of these rows also decides
		// the next job sequence.
		XTempList fjobFileX = new SelectStaffjobCimb().selectByEmployeeID(empID);
		
		
		// Each row is read into a record built from a new bean, and only its bytes are kept; no
		// rows gives an empty Vector.
		for ( boolean ok = fjobFileX.first() ; ok ; ok = fjobFileX.next() ){			
			v.add( fjobFileX.getRecord(StaffjobRecord.getRecord(StaffjobBean.newInstance()))
					.getBytes());			
		}
		return v;		
	}

	/**
	 * Returns the comment lines stored under one job sequence, which are the rows insertJob writes
	 * from its comment argument.
	 */
	public Vector getStaffComment( String empID , String sequence )	throws Exception{
		
		Vector v = new Vector();		
		
		XTempList fcomFileX = new SelectStaffcommentCimb().selectBySequence( empID , sequence );
		
		for ( boolean ok = fcomFileX.first() ; ok ; ok = fcomFileX.next() ){
			v.add( fcomFileX.getRecord(StaffcommentRecord.getRecord(StaffcommentBean.newInstance()))
			.getBytes());
		}
		
		return v;
		
	}

	/**
	 * Lists a section's job rows in the same way as getStaffJob, but keyed by section code.
	 */
	public Vector getOrgJob( String sectionCode ) throws Exception{
		
		Vector v = new Vector();		
		
		XTempList ojobFileX = new SelectOrgjobCimb().selectBySectionCode(sectionCode);
		
		for ( boolean ok = ojobFileX.first() ; ok ; ok = ojobFileX.next() ){
			v.add( ojobFileX.getRecord(OrgjobRecord.getRecord(OrgjobBean.newInstance()))
			.getBytes());
		}
		return v;
	}
		
	
	/**
	 * Prefix search: the select starts with the given section name, so a short name can return
	 * many sections.
	 */
	public Vector getSectionByName( String sectionName ) throws Exception{
			
			Vector v = new Vector();		
			
			XTempList secFileX = new SelectSectionCimb().selectStartWithSectionName(sectionName);
			
			for ( boolean ok = secFileX.first() ; ok ; ok = secFileX.next() ){
				v.add( secFileX.getRecord(SectionRecord.getRecord(SectionBean.newInstance()))
				.getBytes());
			}
			return v;
		} 					
	
	/**
	 * Returns only the first matching section; a code with no match goes to exit with the code in
	 * the message.
	 */
	public byte[] getSection( String sectionCode ) throws Exception {
		
		XTempList secFileX = new SelectSectionCimb().selectBySectionCode(sectionCode);
		
		if ( !secFileX.first() )
			exit("Section Not Found "+sectionCode );
			
		return secFileX.getRecord(SectionRecord.getRecord(SectionBean.newInstance()))
		.getBytes();
	}
	
	/**
	 * Section counterpart of getStaffComment, keyed by section code and job sequence.
	 */
	public Vector getOrgComment( String sectionCode , String sequence ) throws Exception{
		
		Vector v = new Vector();		
		
		XTempList fcomFileX = new SelectOrgcommentCimb().selectBySequence( sectionCode , sequence );
		
		for ( boolean ok = fcomFileX.first() ; ok ; ok = fcomFileX.next() ){
			v.add( fcomFileX.getRecord(OrgcommentRecord.getRecord(OrgcommentBean.newInstance()))
			.getBytes());
		}
		
		return v;
	}
	
	/**
	 * Moves a disabled employee back into sectionCode, logs a RECOVER job with its comment, writes
	 * a history row and points the employee's branch code at the new section's branch.
	 */
	public Boolean recoverEmployee( String empID , String sectionCode , String userID , String remark , String comment )
				throws Exception{
		
		System.out.println("RECOVER : ");
		System.out.println(" empID = "+empID );		
		System.out.println(" sectionCode = "+ sectionCode );
		System.out.println(" userID = "+ userID );
		
		// The staff row is fetched twice because updateStaff takes the stored state and the
		// changed state as separate beans; only staffBean is modified.
		StaffBean staffBean = CimbCenter.getStaffByEmployeeID(user,empID);
		StaffBean staffOldBean = CimbCenter.getStaffByEmployeeID(user,empID);
		
		if (staffBean==null)
			exit(M.stou("ไม่มีข้อมูลพนักงาน"));
		
		//Insert Job
		String seq = insertJob( empID , OrgCIMBText.RECOVER_ID , userID , remark , comment );
					
		// Taken before the section setters run; saveHistory writes it under the job sequence just
		// created.
		Record oldRec = StaffRecord.getRecord( staffBean ); 
								
		// Both the structural and the work section take the same code, matching how
		// disableEmployee clears them together.
		staffBean.setStrSection(sectionCode);
		staffBean.setWorkSection(sectionCode);
								
		try{
			CimbCenter.updateStaff(user,  staffOldBean, staffBean );
			
		}catch (Exception e){
			throw new Exception(e);
		}
				
		// History goes in only after updateStaff succeeds, so a failed update leaves a job row
		// with no history row.
		saveHistory( oldRec , seq );//Insert To History
				
		// The employee row is optional: with no row, or no organization for sectionCode, only the
		// staff side is changed and true is still returned.
		EmployeeBean empBean = CimbCenter.getEmployeeByEmployeeID(user,empID);
		EmployeeBean empOldBean = CimbCenter.getEmployeeByEmployeeID(user,empID);
			
		if (empBean!=null)
		{
			OrganizationBean orgBean = CimbCenter.getOrganizationBySectionCode(user,sectionCode);
				
			if (orgBean!=null)
			{		
				// The employee's branch becomes the branch code stored on the target section's
				// organization row, not sectionCode itself.
				empBean.setBranchCode(orgBean.getBranchCode());
				
				try{
					CimbCenter.updateEmployee(user, empOldBean, empBean );
					
				}catch(Exception e){
					throw new Exception(e);
				}
			}	
		}
	
		return true;		
			
	}
	/**
	 * Mirror of recoverEmployee: logs a DISABLE job, parks the staff row in section 999900 and
	 * sets the employee's branch code to DIS.
	 */
	public Boolean disableEmployee( String empID , String userID , String remark , String comment )
	throws Exception{
		
		//Find Staff
		StaffBean staffBean = CimbCenter.getStaffByEmployeeID(user,empID);
		// Second read of the same row, kept unchanged as the stored state passed to updateStaff.
		StaffBean staffOldBean = CimbCenter.getStaffByEmployeeID(user,empID);
		
		if (staffBean==null)
			exit(M.stou("ไม่มีข้อมูลพนักงาน"));
		
		//Insert Job
		String seq = insertJob( empID , OrgCIMBText.DISABLE_ID , userID , remark , comment );
		
		Record oldRec = StaffRecord.getRecord( staffBean );//Backup History Record
		
		// searchControlledStaff maps any section starting with D to this same 999900, so staff
		// disabled here are listed through that request.
		staffBean.setStrSection("999900");
		staffBean.setWorkSection("999900");
		
		try{
			CimbCenter.updateStaff(user, staffOldBean, staffBean );
			
		}catch (Exception e){
			throw new Exception(e);
		}
		saveHistory( oldRec , seq );//Insert To History
		
		// An employee row is not required; when absent only the staff row and history change.
		EmployeeBean empBean = CimbCenter.getEmployeeByEmployeeID(user,empID);
		EmployeeBean empOldBean = CimbCenter.getEmployeeByEmployeeID(user,empID);
		if (empBean!=null)
		{
			empBean.setBranchCode("DIS");
			
			try{
				CimbCenter.updateEmployee(user, empOldBean, empBean );
				
			}catch(Exception e){
				throw new Exception(e);
			}
		}
		
		return true;
		
	}
	
	/**
	 * Copies the fields of a staff record into a new history bean under the given job sequence and
	 * inserts it; a field read by name from oldRec that its layout lacks is up to Record.get.
	 */
	public void saveHistory( Record oldRec , String seq ) throws Exception{
		
		StaffhistoryBean fhisBean = StaffhistoryBean.newInstance();		
		
		// Fields are read by layout name, so these strings must match the staff record's field
		// names exactly.
		fhisBean.setEmployeeID(oldRec.get("employeeID"));
		fhisBean.setSequence(seq);
		fhisBean.setLoginID(oldRec.get("loginID"));			
		fhisBean.setPreName(oldRec.get("preName"));
		fhisBean.setFirstName(oldRec.get("firstName"));
		fhisBean.setLastName(oldRec.get("lastName"));
		fhisBean.setLicenseNo(oldRec.get("licenseNo"));
		fhisBean.setLicenseExpire(oldRec.get("licenseExpire"));
		fhisBean.setStrSection(oldRec.get("strSection"));
		fhisBean.setWorkSection(oldRec.get("workSection"));
		fhisBean.setExtraSection(oldRec.get("extraSection"));
		fhisBean.setPositionCode(oldRec.get("positionCode"));
		fhisBean.setRolePosition(oldRec.get("rolePosition"));
		fhisBean.setEntryDate(oldRec.get("entryDate"));
		fhisBean.setEmployDate(oldRec.get("employDate"));
		fhisBean.setExitDate(oldRec.get("exitDate"));
		fhisBean.setEmployeeStatus(oldRec.get("employeeStatus"));
		
		
		try{
			CimbCenter.insertStaffhistory(user,fhisBean);
			
		}catch(Exception e ){
			throw new Exception(e);
		}
		
	}
	
	/**
	 * True only when a staff move row with update sequence 00 exists for the employee; saveMove
	 * uses the same lookup to find the move to update.
	 */
	public Boolean haveActiveMove( String empID ) throws Exception{
		
		StaffmoveBean fmovBean = CimbCenter.getStaffmoveByUpdateSequence(user,empID,"00");
		
		if ( fmovBean != null )
			return true;
		
		return false;
		
	}
	
	/**
	 * Records a planned transfer: logs a MOVE_ENTRY job, then either stamps the existing 00 move
	 * with that job's sequence or creates a new move row. Returns the job sequence.
	 */
	public String saveMove( String empID , String moveDate , String moveToSection , String userID , String remark , String comment )
		throws Exception{
		
		StaffBean staffBean = CimbCenter.getStaffByEmployeeID(user,empID);
		
		if (staffBean == null)
			exit(M.stou("ไม่มีข้อมูลพนักงาน"));
		
		//Insert Job
		String sequence = insertJob( empID , OrgCIMBText.MOVE_ENTRY_ID , userID , remark , comment );
			
		// As elsewhere, one bean is modified and a second identical read serves as the stored
		// state for the update.
		StaffmoveBean fmovBean = CimbCenter.getStaffmoveByUpdateSequence(user,empID,"00");
		
		StaffmoveBean fmovOldBean = CimbCenter.getStaffmoveByUpdateSequence(user,empID,"00");
		
		// An existing move only has its update sequence changed; moveDate and moveToSection are
		// not applied to it.
		if ( fmovBean != null )
		{
			fmovBean.setUpdateSequence(sequence);
			
			try{
				CimbCenter.updateStaffmove( user, fmovOldBean, fmovBean );
				
			}catch(Exception e ){
				throw new Exception(e);
			}
		}else{
			// A new move carries the job sequence as its move sequence and the staff row's current
			// structural section as where the move starts.
			fmovBean = StaffmoveBean.newInstance();
		
			fmovBean.setEmployeeID(empID);
			fmovBean.setMoveSequence(sequence);
			// New rows start with update sequence 000, which differs from the 00 key that
			// haveActiveMove and the lookup above query.
			fmovBean.setUpdateSequence("000");
			fmovBean.setMoveDate(moveDate);
			fmovBean.setToSectionCode(moveToSection);
			fmovBean.setOldSectionCode(staffBean.getStrSection());
			
			try{
				CimbCenter.insertStaffmove(user,fmovBean);
			}catch(Exception e ){
				throw new Exception(e);
			}
		}
		// The same sequence keys the job row, its comment lines and the move row.
		return sequence;
	}
	
	/**
	 * Appends one job row for the employee and splits comment into comment rows under the same
	 * sequence, which it returns. Callers use that sequence for history and move rows, so it must
	 * run before them.
	 */
	public String insertJob( String empID , String pcsID , String userID , String remark , String comment )
		throws Exception{
		
		// First job for an employee gets 001; otherwise the last row from the select is passed
		// through M.inc, so the result depends on that select's ordering.
		String sequence = "001";
		System.out.println("empID :"+empID);
		
		// Nothing reserves the sequence between this read and the insert below, so two calls for
		// the same employee can compute the same value.
		XTempList fjobFileX = new SelectStaffjobCimb().selectByEmployeeID(empID);
		
		if (fjobFileX.last() ){
			System.out.println("---fjobFileX.last()----");
			sequence = M.inc(fjobFileX.get("sequence"));
		}
		
		// Processing date and time come from the server clock at call time, not from any argument.
		String today = utility.support.DateInfo.sysDate();
		String time = DateInfo.unformatTime( utility.support.DateInfo.sysTime(6) );		
		
		StaffjobBean jobBean = StaffjobBean.newInstance();
	

			System.out.println("empID :"+empID);
			System.out.println("sequence :"+sequence);
			System.out.println("today :"+today);
			System.out.println("time :"+time);
			System.out.println("pcsID :"+pcsID);
			System.out.println("userID :"+userID);
			System.out.println("remark :"+remark);
			
			jobBean.setEmployeeID(empID);
			jobBean.setSequence(sequence);
			jobBean.setProcessDate(today);
			jobBean.setProcessTime(time);
			jobBean.setProcessID(pcsID);
			jobBean.setUserID(userID);
			jobBean.setRemark(remark);
			
			try{				
				
				CimbCenter.insertStaffjob(user, jobBean);
							
			
				
			}catch(Exception e){
				e.printStackTrace();
				throw new Exception(e);				
			}

		// Line numbers start at 1 and are padded to two characters by M.setlen; an empty comment
		// writes no comment rows, and a null comment throws a NullPointerException on length().
		int line = 1;
		
		// Store the comment in lines of at most 60 characters
		while ( comment.length() > 0 ){
			
			String txt = comment;			
			
			if ( comment.length() > 60)
				txt = comment.substring(0,60);
			
			StaffcommentBean comBean = StaffcommentBean.newInstance();			
						
			comBean.setEmployeeID(empID);
			comBean.setSequence(sequence);
			comBean.setLineNo(M.setlen(M.itoc(line),2));
			comBean.setComment(txt);
			
			try{
				CimbCenter.insertStaffcomment( user , comBean );
			}catch(Exception e){
				throw new Exception(e);
			}
				
				
				// Cutting by the chunk's own length makes the last short chunk empty the string
				// and end the loop.
				comment = comment.substring( txt.length() );
				line++;			
		}
		
		return sequence;
	}
	
	/**
	 * Decodes a staff record from bb and upserts it, logs a NEW_ENTRY or UPD_ENTRY job, writes
	 * history only for updates, then pushes names, branch and license data into the employee row,
	 * the distributor employee row and every distributor tied to this employee. Returns true.
	 */
	public Object saveStaff( byte [] bb , String userID , String remark , String comment )
	throws Exception{
		
		// Values are read back by field name, so bb must be laid out as an Rcimbstaff record.
		Rcimbstaff rec = new Rcimbstaff();
		rec.putBytes(bb);
		
		String empID = rec.get("employeeID");
		
		String today = utility.support.DateInfo.sysDate() ;
		
		// Starts as a new entry and becomes an update only in the branch below where a staff row
		// already exists.
		String pcsID = OrgCIMBText.NEW_ENTRY_ID;
		Record oldStaff = null;

		String[] field = rec.layout().fieldName();
		for (int i=0;i<field.length;i++)
			System.out.println("Rcimbstaff."+field[i]+"  = "+rec.get(field[i]));
		 
		//StaffBean
		StaffBean staffBean = CimbCenter.getStaffByEmployeeID(user,empID);
		// Separate unchanged copy passed as the stored state to updateStaff.
		StaffBean staffOldBean = CimbCenter.getStaffByEmployeeID(user,empID);
		
		// Existing rows keep their employee ID and are overwritten field by field from rec;
		// oldStaff is captured first and later becomes the history row.
		if (staffBean!=null)
		{
				
				oldStaff = StaffRecord.getRecord(staffBean);//Backup History Record
				
				staffBean.setLoginID(rec.get("loginID"));			
				staffBean.setPreName(rec.get("preName"));
				staffBean.setFirstName(rec.get("firstName"));
				staffBean.setLastName(rec.get("lastName"));
				staffBean.setLicenseNo(rec.get("licenseNo"));
				staffBean.setLicenseExpire(rec.get("licenseExpire"));
				staffBean.setStrSection(rec.get("strSection"));
				staffBean.setWorkSection(rec.get("workSection"));
				staffBean.setExtraSection(rec.get("extraSection"));
				staffBean.setPositionCode(rec.get("positionCode"));
				staffBean.setEntryDate(rec.get("entryDate"));
				staffBean.setEmployDate(rec.get("employDate"));
				staffBean.setExitDate(rec.get("exitDate"));
				staffBean.setEmployeeStatus(rec.get("employeeStatus"));
				staffBean.setSellerPositionCode(rec.get("sellerPositionCode"));
				
				try{
					CimbCenter.updateStaff( user, staffOldBean , staffBean );
					
				}catch (Exception e ){
					throw new Exception(e);
				}
				
				pcsID = OrgCIMBText.UPD_ENTRY_ID ;								
				
		}else{
			
				// New rows also take employeeID from rec, since no stored row exists to supply it.
				staffBean = StaffBean.newInstance();
				
				staffBean.setEmployeeID(rec.get("employeeID"));
				staffBean.setLoginID(rec.get("loginID"));			
				staffBean.setPreName(rec.get("preName"));
				staffBean.setFirstName(rec.get("firstName"));
				staffBean.setLastName(rec.get("lastName"));
				staffBean.setLicenseNo(rec.get("licenseNo"));
				staffBean.setLicenseExpire(rec.get("licenseExpire"));
				staffBean.setStrSection(rec.get("strSection"));
				staffBean.setWorkSection(rec.get("workSection"));
				staffBean.setExtraSection(rec.get("extraSection"));
				staffBean.setPositionCode(rec.get("positionCode"));
				staffBean.setEntryDate(rec.get("entryDate"));
				staffBean.setEmployDate(rec.get("employDate"));
				staffBean.setExitDate(rec.get("exitDate"));
				staffBean.setEmployeeStatus(rec.get("employeeStatus"));
				staffBean.setSellerPositionCode(rec.get("sellerPositionCode"));
				
				try{
					CimbCenter.insertStaff(user,staffBean);
					
				}catch (Exception e ){
					throw new Exception(e);
				}
		}
		
		// The job is logged only after the staff write, so an insert or update failure leaves no
		// job row.
		String sequence = insertJob( empID , pcsID , userID , remark , comment );
		
		// Only updates produce history; oldStaff stays null on the insert path.
		if( oldStaff!=null )
			saveHistory( oldStaff , sequence );		
			
				
			
		// Branch code is derived from the work section: only codes starting with 0 keep a value,
		// e.g. 012345 gives 12345, 123456 gives empty, and 0123 stays 0123 because it is not
		// longer than five characters.
		String bcode = rec.get("workSection").trim();
			
		// Any non-empty work section that does not start with 0 yields an empty branch code.
		if ( bcode.length()>0&&bcode.charAt(0)!='0')
			bcode = "";
			
		// Drops the leading 0 and keeps the next five characters.
		if ( bcode.length() > 5 )
			bcode = bcode.substring(1,6);
			
			
		// The employee row is created if missing, using the same derived branch code either way.
		EmployeeBean empBean = CimbCenter.getEmployeeByEmployeeID(user,empID);//CimbCenter
		EmployeeBean empOldBean = CimbCenter.getEmployeeByEmployeeID(user,empID);//CimbCenter
			
		if ( empBean != null ){
			
			empBean.setPreName(rec.get("preName"));
			empBean.setFirstName(rec.get("firstName"));
			empBean.setLastName(rec.get("lastName"));
			empBean.setBranchCode(bcode);
			empBean.setLicenseExpire(rec.get("licenseExpire"));
			// License flag is Y when M.cmps of the expiry against today's date is zero or more,
			// otherwise N.
			empBean.setLicenseOK(M.cmps(rec.get("licenseExpire"),today)>=0?"Y":"N");
			empBean.setLicenseNo(rec.get("licenseNo"));
			
			try{
				CimbCenter.updateEmployee( user , empOldBean , empBean );				
			}catch(Exception e ){
				throw new Exception(e);
			}
		}else{
			
				empBean = EmployeeBean.newInstance();
				
				empBean.setEmployeeID(empID);
				empBean.setPreName(rec.get("preName"));
				empBean.setFirstName(rec.get("firstName"));
				empBean.setLastName(rec.get("lastName"));
				empBean.setBranchCode(bcode);
				empBean.setLicenseExpire(rec.get("licenseExpire"));
				empBean.setLicenseOK(M.cmps(rec.get("licenseExpire"),today)>=0?"Y":"N");
				empBean.setLicenseNo(rec.get("licenseNo"));
				
				try{
					CimbCenter.insertEmployeeCimb( user , empBean );
					
				}catch(Exception e ){
					throw new Exception(e);
				}				
		}
		
		
		// Distributor employee rows are keyed by the CIMB company code and the employee ID passed
		// through M.setlen to eight characters; the insert below uses the same key.
		DistributorEmployeeBean disEmpBean = CunderwriteCenter.getDistributoremployeeByEmployeeID(user, BankAssure.CIMB ,
				M.setlen(empID,8));//CunderWrite
			
		DistributorEmployeeBean disEmpOldBean = CunderwriteCenter.getDistributoremployeeByEmployeeID(user, BankAssure.CIMB ,
				M.setlen(empID,8));//CunderWrite
		
		if ( disEmpBean != null ){
			
			disEmpBean.setPreName(rec.get("preName"));
			disEmpBean.setFirstName(rec.get("firstName"));
			disEmpBean.setLastName(rec.get("lastName"));
			// License number and expiry are replaced only when the stored expiry is not later than
			// the incoming one as strings, so this row never takes an earlier expiry.
			if (disEmpBean.getLcExpireDate().compareTo(rec.get("licenseExpire"))<=0)
			{
				disEmpBean.setLicenseNo(rec.get("licenseNo"));
				disEmpBean.setLcExpireDate(rec.get("licenseExpire"));
			}
		
			try{
				CunderwriteCenter.updateDistributoremployee(user, disEmpOldBean , disEmpBean );
			}catch(Exception e){
				throw new Exception(e);
			}
		}else{
			
			disEmpBean = DistributorEmployeeBean.newInstance();
			
			disEmpBean.setCompanyCode(BankAssure.CIMB);
			disEmpBean.setEmployeeID(M.setlen(empID,8));
			disEmpBean.setPreName( rec.get("preName"));
			disEmpBean.setFirstName(rec.get("firstName"));
			disEmpBean.setLastName(rec.get("lastName"));
			disEmpBean.setLicenseNo(rec.get("licenseNo"));
			disEmpBean.setLcExpireDate(rec.get("licenseExpire"));
		
			try{
				CunderwriteCenter.insertDistributoremployee( user , disEmpBean);
				
			}catch(Exception e ){
				throw new Exception(e);
			}
		}	
		
		// Finds distributors by the employee ID that BankAssure.TLEmpID builds for CIMB, then
		// rewrites the name on each distributor it returns.
		XTempList disFileX = new rte.bl.underwrite.datarequest.internal.SelectDistributorCunderwrite()
											.selectByEmployeeID(BankAssure.TLEmpID(BankAssure.CIMB , empID ));
				
		for (boolean  dok = disFileX.first() ; dok ; dok= disFileX.next() )
		{
			// The row is reloaded by strID so updateDistributor gets separate stored and changed
			// beans.
			DistributorBean disBean = CunderwriteCenter.getDistributorByStrID(user,disFileX.get("strID"));
			DistributorBean disOldBean = CunderwriteCenter.getDistributorByStrID(user,disFileX.get("strID"));
				
			disBean.setPreName(rec.get("preName"));
			disBean.setFirstName(rec.get("firstName"));
			disBean.setLastName(rec.get("lastName"));
			
			try{
				CunderwriteCenter.updateDistributor( user , disOldBean , disBean );
				
			}catch(Exception e ){
				throw new Exception(e);
			}
			
			System.out.println("Update Distributor : "+BankAssure.TLEmpID(BankAssure.CIMB , empID )) ;
			
		}	
	
		// Every write failure above is rethrown wrapped, so true means all steps completed.
		return true;
	}

	/**
	 * Decodes an Rcimborg section record and upserts its organization row. For type S, a level 2
	 * section also upserts a region and a distributor; a level 3 section also upserts a branch, a
	 * branch map, a bank branch and a distributor whose parent is its super section's distributor.
	 */
	public Object saveStructure( byte [] bb ) throws Exception {
		
		 
		Rcimborg rec = new Rcimborg();
		rec.putBytes(bb);
		
		// A level 3 section of type S must name an existing super section; other types and levels
		// skip this check.
		if (rec.get("sectionType").compareTo("S")==0
				&&
				rec.get("sectionLevel").compareTo("3")==0
				&&
				CimbCenter.getOrganizationBySectionCode(user,rec.get("superSection"))==null)
			exit("Section Not Found "+rec.get("superSection") );
		
		String scode = rec.get("sectionCode");		
				
		// Read twice so the update receives an unmodified stored bean alongside the changed one.
		OrganizationBean orgBean = CimbCenter.getOrganizationBySectionCode(user,scode);		
		OrganizationBean orgOldBean = CimbCenter.getOrganizationBySectionCode(user,scode);
		
		
			
		if ( orgBean != null ){
			
			orgBean.setSectionType(rec.get("sectionType"));
			orgBean.setSectionLevel(rec.get("sectionLevel"));
			orgBean.setSectionThai(rec.get("sectionThai"));
			orgBean.setSectionEnglish(rec.get("sectionEnglish"));
			orgBean.setBranchCode(rec.get("branchCode"));
			orgBean.setSuperSection(rec.get("superSection"));
			orgBean.setStatus(rec.get("status"));
			orgBean.setIPAddress(rec.get("IPAddress"));
			
			try{
				CimbCenter.updateOrganization( user , orgOldBean , orgBean );				
					
			}catch(Exception e ){
				throw new Exception(e);
			}
		
		}else{

			// Only new level 3 S sections are checked for a branch that already has the same Thai
			// name; updates skip this check.
			if (rec.get("sectionType").compareTo("S")==0
					&&	
					rec.get("sectionLevel").compareTo("3")==0)
			{
							
				BranchBean bBean = CimbCenter.getBranchByBranchName(user,rec.get("sectionThai"));
					
				if ( bBean!=null )
					exit(M.stou("มีชื่อสาขา")+rec.get("sectionThai")+M.stou("แล้ว"));
			}
				
			orgBean = OrganizationBean.newInstance();
			
			orgBean.setSectionCode(scode);
			orgBean.setSectionType(rec.get("sectionType"));
			orgBean.setSectionLevel(rec.get("sectionLevel"));
			orgBean.setSectionThai(rec.get("sectionThai"));
			orgBean.setSectionEnglish(rec.get("sectionEnglish"));
			orgBean.setBranchCode(rec.get("branchCode"));
			orgBean.setSuperSection(rec.get("superSection"));
			orgBean.setStatus(rec.get("status"));
			orgBean.setIPAddress(rec.get("IPAddress"));
			
			try{
				CimbCenter.insertOrganization(user,orgBean);
				
			}catch(Exception e){
				throw new Exception(e);
			}
		}		
				
		// For level 2 this branch code is used as the region code; for level 3 as the branch code.
		String bcode = rec.get("branchCode");

		// Level 2 S sections are treated as regions.
		if (rec.get("sectionType").compareTo("S")==0
				&&	
				rec.get("sectionLevel").compareTo("2")==0)
		{
				
			RegionBean regBean = CimbCenter.getRegionByRegionCode(user,bcode);
			RegionBean regOldBean = CimbCenter.getRegionByRegionCode(user,bcode);
			
			if ( regBean != null ){
				
				regBean.setRegionName(rec.get("sectionThai"));
				try{
					CimbCenter.updateRegion( user , regOldBean , regBean );
				}catch(Exception e ){
					throw new Exception(e);
				}
			}else{
				
				regBean = RegionBean.newInstance();
				regBean.setRegionCode(rec.get("branchCode"));
				regBean.setRegionName(rec.get("sectionThai"));
					
				try{
					CimbCenter.insertRegion( user , regBean );
				}catch(Exception e ){
					throw new Exception(e);
				}
			}
			
			// Distributor strID for the region is built by OrgCIMB.toStrID from the level and
			// region code, and the same ID is used to find or create the distributor.
			String codeD = OrgCIMB.toStrID( rec.get("sectionLevel") , bcode );
			
			// The Thai section name is split into first and last name fields by getFLName.
			String [] name = getFLName( rec.get("sectionThai") );
			
			DistributorBean disBean = CunderwriteCenter.getDistributorByStrID(user,codeD);
			DistributorBean disOldBean = CunderwriteCenter.getDistributorByStrID(user,codeD);			
				
			if ( disBean != null  ){
				
				disBean.setPreName(BankAssure.abb(BankAssure.CIMB));
				disBean.setFirstName( name[0] );
				disBean.setLastName( name[1] );				
				disBean.setStrID(codeD);
				// Region distributors always hang under the fixed parent strID G022.01V.
				disBean.setParentStrID("G022.01V");
				
				try{
					CunderwriteCenter.updateDistributor( user , disOldBean , disBean );
				}catch(Exception e ){
					throw new Exception(e);
				}
				
			}else{
				
				// Default sales ID for the first generated distributor: C, the CIMB branch code
				// from BankAssure and 1 padded by M.setlen to six characters.
				String sid = "C"+BankAssure.codeOfBranch(BankAssure.CIMB)+
									M.setlen("1", 6);
					
				String lid = "C"+BankAssure.codeOfBranch(BankAssure.CIMB);
					
				XTempList disFileX = new rte.bl.underwrite.datarequest.internal.SelectDistributorCunderwrite()
						.selectStartWithSalesID(lid);
			
				disFileX.addKey(new String[] {"salesID"});
					
				// If equalLess finds a row for the bound made from lid and M.clears('9', 6), the
				// new ID is that row's salesID passed through M.inc; nothing reserves it before
				// the insert.
				if ( disFileX.equalLess(lid+M.clears('9', 6))){
					sid =  M.inc(disFileX.get("salesID"));
				}

   			// New distributors get type B and the CIMB abbreviation from BankAssure.abb as their
   			// prefix name.
   			disBean = DistributorBean.newInstance();
        	disBean.setSalesID(sid);
        	disBean.setPreName(BankAssure.abb(BankAssure.CIMB));
        	disBean.setFirstName( name[0] );
        	disBean.setLastName( name[1] );
        	disBean.setStrID( codeD );
        	disBean.setParentStrID("G022.01V");
        	disBean.setType("B");
				
        	try{        		
        		CunderwriteCenter.insertDistributor(user , disBean);
        	}catch(Exception e ){
        		throw new Exception(e);
        	}
			}
				
		}else if (rec.get("sectionType").compareTo("S")==0
				&&	
				rec.get("sectionLevel").compareTo("3")==0)
		{
			// Level 3 S sections are treated as branches.
			System.out.println("Save Branch");
			BranchBean bBean = CimbCenter.getBranchByBranchCode(user,bcode);
			BranchBean bOldBean = CimbCenter.getBranchByBranchCode(user,bcode);
			
			if ( bBean != null ){
				
				bBean.setBranchName( rec.get("sectionThai"));
				
				// orgBean is reassigned here to the super section's row, and its branch code is
				// later used as the region code and for the parent distributor ID.
				orgBean = CimbCenter.getOrganizationBySectionCode(user,rec.get("superSection"));
				
				if ( orgBean != null)
					bBean.setRegionCode(orgBean.getBranchCode());
				
				try{
					CimbCenter.updateBranch( user , bOldBean , bBean );					
				}catch(Exception e ){
					throw new Exception(e);
				}
			}else{
				
				bBean = BranchBean.newInstance();
				
				bBean.setBranchCode(rec.get("branchCode"));
				bBean.setBranchName(rec.get("sectionThai"));
				
				orgBean = CimbCenter.getOrganizationBySectionCode(user,rec.get("superSection"));
				
				if ( orgBean != null)
					bBean.setRegionCode(orgBean.getBranchCode());
				
				try{
					CimbCenter.insertBranch( user , bBean );					
				}catch(Exception e ){
					throw new Exception(e);
				}
			}
			
			// Stays empty unless the stored address has at least nine non-blank characters.
			String convIP = "";
			
			System.out.println("ORG IP = "+rec.get("IPAddress") );
			
			// Turn the packed digits into dotted form
			if (  rec.get("IPAddress").trim().length() >=9 )
			{
				// Cuts the packed value into its first three characters, the next three and the
				// rest, e.g. 010020030 gives 010, 020 and 030, then joins them with dots through
				// M.edits.
				convIP = rec.get("IPAddress");
				convIP = M.edits(convIP.substring(0,3)+"."+
							M.edits(convIP.substring(3,6))+"."+
							M.edits(convIP.substring(6)));
			}
			
			// The branch map row is found by its new branch code and, when present, is moved to
			// the new IP address.
			BranchmapBean mapBean = CimbCenter.getBranchmapByNewBranch(user,bcode);
						
			if (mapBean != null )
			{
				
				try{
					
					// The row is deleted by its current IP address and the same bean is reinserted
					// with the converted one, so the IP change goes through delete and insert
					// instead of an update.
					CimbCenter.deleteBranchmap( user , mapBean.getIPAddress() );					
					mapBean.setIPAddress(convIP);
					CimbCenter.insertBranchmap(user , mapBean);
					
				}catch(Exception e ){
					throw new Exception(e);
				}
			
			}else{
							
				// Used when no generated code exists yet.
				String ocode = "X01";
			
				// All map rows are read and keyed by oldBranch so equalLess can locate the highest
				// one up to Z99.
				XTempList mapFileX = new SelectBranchmapCimb().selectAll();
			
				mapFileX.addKey( new String [] {"oldBranch"} );
				
				// Next free old branch code after the highest generated one
				if (mapFileX.equalLess("Z99")&&( ( mapFileX.get("oldBranch").charAt(0)>='a'
						&&
						mapFileX.get("oldBranch").charAt(0)<='z')
							||
						mapFileX.get("oldBranch").charAt(0)=='X'
						||
						mapFileX.get("oldBranch").charAt(0)=='Y'
						||
						mapFileX.get("oldBranch").charAt(0)=='Z'))
				{
							// Generated codes are one letter and two digits: X99 rolls to Y01 by
							// incrementing the letter, while X05 keeps X and passes 05 through
							// M.inc. A lowercase letter qualifies too.
							if ( mapFileX.get("oldBranch").substring(1).compareTo("99")==0)
								ocode = ((char)(mapFileX.get("oldBranch").charAt(0)+1))+"01";
							else
								ocode = mapFileX.get("oldBranch").charAt(0)+M.inc(
										mapFileX.get("oldBranch").substring(1));
				}
                
				// The new map row links the generated old code to this branch code, with the
				// section's Thai name and the converted address.
				mapBean = BranchmapBean.newInstance();
			
				mapBean.setOldBranch(ocode);
				mapBean.setNewBranch(bcode);
				mapBean.setBranchName(rec.get("sectionThai"));
				mapBean.setIPAddress(convIP);
				
				try{
					CimbCenter.insertBranchmap(user,mapBean);
					
				}catch(Exception e){
					throw new Exception(e);
				}
				
			}		

			// Bank branch rows are keyed by the CIMB bank code and branch code, and their names
			// follow the section's Thai and English names.
			BankbranchBean bbBean = AdcCenter.getBankbranchByBranchCode(user,
					BankAssure.CIMB,bcode);
							
			BankbranchBean bbOldBean = AdcCenter.getBankbranchByBranchCode(user,
					BankAssure.CIMB,bcode);
							
			if ( bbBean != null ){
				
					bbBean.setBankBranchName( rec.get("sectionThai") );
					bbBean.setEngBranchName( rec.get("sectionEnglish") );
					
					try{
						AdcCenter.updateBankbranch( user , bbOldBean , bbBean );
					}catch(Exception e){
						throw new Exception(e);
					}
			}else{
					bbBean = BankbranchBean.newInstance();
					
					bbBean.setBankCode( BankAssure.CIMB );
					bbBean.setBankBranchCode( bcode );
					bbBean.setBankBranchName( rec.get("sectionThai") );
					bbBean.setEngBranchName( rec.get("sectionEnglish") );
					
					try{
						AdcCenter.insertBankbranch( user , bbBean );
					}catch(Exception e){
						throw new Exception(e);
					}
			}			
				
			// The Thai name is split again here for the branch distributor's first and last name.
			String [] name = getFLName( rec.get("sectionThai") );

				
			// Branch distributors use a level 3 strID, and their parent is the level 2 strID built
			// from the super section's branch code, which ties them to the region distributor
			// created for that region.
			String codeB = OrgCIMB.toStrID("3", bcode);
			// orgBean is the super section row fetched above; if that fetch found nothing this
			// dereference fails.
			String codeD = OrgCIMB.toStrID("2", orgBean.getBranchCode());
				
			
			System.out.println("Save Branch "+codeB+" "+codeD);
			
			// Existing branch distributors keep their prefix name; only the name parts, strID and
			// parent change.
			DistributorBean disBean = CunderwriteCenter.getDistributorByStrID(user,codeB);
			
			DistributorBean disOldBean = CunderwriteCenter.getDistributorByStrID(user,codeB);
			
			
			if ( disBean != null  ){				
				
				disBean.setFirstName( name[0] );
				disBean.setLastName( name[1] );				
				disBean.setStrID(codeB);
				disBean.setParentStrID(codeD);
				
				try{
					CunderwriteCenter.updateDistributor( user , disOldBean , disBean );
				}catch(Exception e ){
					throw new Exception(e);
				}
				
			}else{
				
				System.out.println("Save Branch "+codeB+" "+codeD+" insert");
				
				// Sales ID generation repeats the region case: default C, branch code and padded
				// 1, or M.inc of the row found by equalLess.
				String sid = "C"+BankAssure.codeOfBranch(BankAssure.CIMB)+
									M.setlen("1", 6);
					
				String lid = "C"+BankAssure.codeOfBranch(BankAssure.CIMB);
					
				XTempList disFileX = new SelectDistributorCunderwrite()
						.selectStartWithSalesID(lid);
				
				disFileX.addKey(new String[] {"salesID"});
					
				if ( disFileX.equalLess(lid+M.clears('9', 6))){
					sid =  M.inc(disFileX.get("salesID"));
				}

          		disBean = DistributorBean.newInstance();
          		disBean.setSalesID(sid);
          		// Unlike region distributors, new branch distributors use BankAssure.name instead
          		// of BankAssure.abb for the prefix name.
          		disBean.setPreName( BankAssure.name(BankAssure.CIMB));
          		disBean.setFirstName( name[0] );
          		disBean.setLastName( name[1] );
          		disBean.setStrID( codeB );
          		disBean.setParentStrID( codeD );
          		disBean.setType("B");
          		
          		try{
          			CunderwriteCenter.insertDistributor( user , disBean );
          		}catch(Exception e ){
          			throw new Exception(e);
          		}
			}			
		}
		// Sections of other types or levels only get the organization upsert before reaching this
		// return.
		return true;
	}
	
   /**
    * Splits a name on single spaces into two parts: words go to the first part while it stays
    * under 30 characters, and from the first word that does not fit, that word and all later ones
    * go to the second part.
    */
   public String[] getFLName( String name ){
		
			String [] xname = name.split(" ");
			String fname = "";
			String lname = "";
			
			// Once the last part has begun every remaining word is appended to it, even short
			// ones.
			for	(int x=0;x<xname.length;x++)
			{
				if ( lname.length()>0 )
				{
					lname = lname.trim() + " "+ xname[x]; 
				}else{					
					
					// The trial string starts with a space on the first word, so a first word of
					// 29 characters or more goes straight to the last part and the first part
					// stays empty.
					String test = fname.trim() + " " + xname[x];
					
					// For example, Alpha Beta yields Alpha then Alpha Beta at 10 characters, so
					// the result is Alpha Beta and an empty last part.
					if (test.length() < 30 )
						fname = test;
					else						
						lname = xname[x];
				}
			}
			
			// Both parts are trimmed, which removes the leading space added on the first word.
			return new String[] { fname.trim() , lname.trim() };
		}

	/**
	 * Returns one staff row as record bytes; a missing employee goes to exit with the ID in the
	 * message.
	 */
	public byte [] searchSpecifyEmployee(  String empID ) throws Exception{
		
		StaffBean staffBean = CimbCenter.getStaffByEmployeeID(user,empID);
		 
		if ( staffBean == null )
			exit("Employee Not Found "+empID );
			
		return StaffRecord.getRecord(staffBean).getBytes();		
		
	}

	/**
	 * Returns one organization row as record bytes, or goes to exit when the code is not found.
	 */
	public byte[] searchSpecifySection( String sectionCode ) throws Exception {
		
		OrganizationBean orgBean = CimbCenter.getOrganizationBySectionCode(user,sectionCode);
		
		if ( orgBean == null )
			exit("Section Not Found "+sectionCode );
			
		return OrganizationRecord.getRecord(orgBean).getBytes();		
		
	}
	/**
	 * Only the first organization with this branch code is returned, even if several share it.
	 */
	public byte [] searchByBranch( String branchCode ) throws Exception{		
		
		XTempList orgFileX = new SelectOrganizationCimb().selectByBranchCode(branchCode);

		if ( !orgFileX.first() )
			exit("Branch Not Found "+branchCode );
			
		return orgFileX.getRecord(OrganizationRecord.getRecord(OrganizationBean.newInstance()))
		.getBytes();		

	}

	/**
	 * Each character of sType is a separate section type, e.g. SX runs one query for S and one for
	 * X at the same level, and the results are concatenated in that order.
	 */
	public Vector searchBySectionType( String sType , String sLevel ) throws Exception{
		
		Vector vType = new Vector();
		
		for( int c=0;c<sType.length();c++){
			
			System.out.println("Search Type : "+sType+" "+sLevel  );
			
			// Despite the method name, the type character and level are passed to
			// selectBySectionCode.
			XTempList orgFileX =  new SelectOrganizationCimb().selectBySectionCode(
								sType.substring(c,c+1) , sLevel );
			
			// Sorting by type, level and code gives each query's rows a stable order.
			orgFileX.addKey( new String[] { "sectionType" , "sectionLevel" , "sectionCode" } );
			
			for ( boolean ok = orgFileX.first() ; ok ; ok = orgFileX.next() ){
				
				vType.add(
						orgFileX.getRecord(OrganizationRecord.getRecord(OrganizationBean.newInstance()))
						.getBytes());
			}
		}

		System.out.println("SIZE = "+vType.size());
		
		return vType;
		
	}

	/**
	 * Lists the sections whose super section is pSect, as record bytes, after confirming pSect
	 * exists.
	 */
	public Vector searchControlledSection( String pSect ) throws Exception{
		
		Vector vSub = new Vector();
		
		// This lookup only serves the existence check and a log line; the children come from the
		// select below.
		OrganizationBean orgBean = CimbCenter.getOrganizationBySectionCode(user,pSect);
		
		if ( orgBean == null )
			exit("Section Not Found "+pSect );
		
		System.out.println("SECT TYPE = "+orgBean.getSectionType());
		
		XTempList orgFileX = new SelectOrganizationCimb().selectBySuperSection(pSect);
				
		
		for( boolean ok = orgFileX.first() ; ok ; ok = orgFileX.next() )
		{			
			// A section that names itself as its own super section is left out, so the result
			// holds only its sub-sections.
			if ( orgFileX.get("sectionCode").compareTo(pSect)!=0)
				vSub.add(orgFileX.getRecord( OrganizationRecord.getRecord(OrganizationBean.newInstance()))
					.getBytes());		
		}

		return vSub;		
	}
	
	/**
	 * Lists staff attached to a section: by work section normally, or by extra section when the
	 * section type is X.
	 */
	public Vector searchControlledStaff( String pSect ) throws Exception{
		
		// Any code starting with D is read as section 999900, where disableEmployee places staff;
		// an empty string throws StringIndexOutOfBoundsException here.
		if ( pSect.charAt(0) == 'D' )
			pSect = "999900";
		
		Vector vSub = new Vector();
		
		// The section must exist even though only its type and code are used afterwards.
		OrganizationBean orgBean = CimbCenter.getOrganizationBySectionCode(user,pSect);
		
		if ( orgBean == null )
			exit("Section Not Found "+pSect );
				
		// 3 = by work section, 4 = by extra section
		int key = orgBean.getSectionType().compareTo("X")==0
					?
					4
					:
					3;
		
		// Only used in the final log line; the query choice is made by key below.
		String field = key==3?"workSection":"extraSection";
		String scode = orgBean.getSectionCode();
		
		// key can only be 3 or 4, so exactly one of these branches runs.
		if ( key == 3 )
		{
			XTempList stfFileX = new SelectStaffCimb().selectByWorkSection(scode);			
			
			for ( boolean ok = stfFileX.first() ; ok ; ok = stfFileX.next() )
			{
				System.out.println("Add : "+stfFileX.get("employeeID"));
				
				vSub.add( stfFileX.getRecord(StaffRecord.getRecord(StaffBean.newInstance()))
				.getBytes());
			}
		}else if ( key == 4 ){
			
			XTempList stfFileX = new SelectStaffCimb().selectByExtraSection(scode);
			
			for ( boolean ok = stfFileX.first() ; ok ; ok = stfFileX.next() )
			{
				System.out.println("Add : "+stfFileX.get("employeeID"));
				
				vSub.add( stfFileX.getRecord(StaffRecord.getRecord(StaffBean.newInstance()))
				.getBytes());
			}
		}
		
		// An existing section with no matching staff returns an empty Vector.
		System.out.println("KEY = "+key+" "+field+" "+scode );
		return vSub;
	}	
}
