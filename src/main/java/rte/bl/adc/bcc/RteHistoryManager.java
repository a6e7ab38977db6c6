/*
 * Edits, deletes and checks single entries in the status history of a call of one of four work
 * types (IB, OB, CX, AW), each with its own master table and status table, plus a shared
 * Calldetail table. result reads an action and its arguments from a String array. The check
 * actions answer with a Boolean and change nothing. The EDIT and DELETE actions change one status
 * row and then resync the master row through updateLastStatus. An edit is a delete of the old
 * status row and its detail followed by an insert of the new row, which also rewrites the master's
 * receive fields. Every read and write goes through a fresh BccCenter, UnderwriteData or select
 * helper, given the inherited user where the call takes it.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import layout.bean.bcc.CalladminworkBean;
import layout.bean.bcc.CalladminworkstatusBean;
import layout.bean.bcc.CallcanxBean;
import layout.bean.bcc.CallcanxstatusBean;
import layout.bean.bcc.CalldetailBean;
import layout.bean.bcc.CallinboundBean;
import layout.bean.bcc.CallinboundstatusBean;
import layout.bean.bcc.CallmasterBean;
import layout.bean.bcc.CallstatusBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.DistributorBean;

import manit.M;
import manit.Record;

import rte.MrteUsr;
import rte.bl.adc.RteUpdateDeliveryDate;
import rte.bl.crm.datarequest.BccCenter;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.crm.datarequest.internal.SelectCalladminworkstatusBcc;
import rte.bl.crm.datarequest.internal.SelectCallcanxstatusBcc;
import rte.bl.crm.datarequest.internal.SelectCalldetailBcc;
import rte.bl.crm.datarequest.internal.SelectCallinboundstatusBcc;
import rte.bl.crm.datarequest.internal.SelectCallstatusBcc;

import utility.adc.Bcc;
import utility.cfile.XTempList;

/**
 * Extends MrteUsr, which supplies the user field passed to the BccCenter and UnderwriteData calls;
 * the only fields declared here are the four static action names.
 */
public class RteHistoryManager extends MrteUsr{

	/**
	 * Action names matched against prmStr[0] in result with equals, so spelling and case must
	 * match exactly.
	 */
	public static String EDIT = "EDIT";
	public static String DELETE = "DELETE";
	public static String CHECK_EDIT = "CHECK_EDIT";
	public static String CHECK_DELETE = "CHECK_DELETE";

	/**
	 * Accepts any Object array, but result then casts the parameter to String[], so callers pass a
	 * String array.
	 */
	public boolean paramOK(Object parameter) {
		return (parameter instanceof Object[]);
	}

	/**
	 * Dispatches on prmStr[0]. For EDIT and DELETE the array needs at least 14 entries, in this
	 * order: action, workType, tempPolicyNo, transDate, transTime, statusDate, statusTime,
	 * receiveDate, receiveID, contactBy, status1, status2, userID, detail. DELETE reads all 14 but
	 * uses only workType through statusTime. The two check actions return a Boolean at once. EDIT
	 * and DELETE return rteVt, to which nothing is ever added.
	 */
	@Override
	public Object result(Object parameter) throws Exception {
		System.out.println("\t----- call RteHistoryManager -----");

		Vector rteVt = new Vector();
	
		String[] prmStr = (String[])parameter;

		String nowState = prmStr[0]; //state 

		// These stay null unless the action is EDIT or DELETE.
		String workType = null;	// IB OB CX AW
		String tempPolicyNo = null;
		String transDate = null; // Inb OutB AD CX
		String transTime = null; // Inb OutB CX	AD
		String statusDate = null; // Inb OutB CX AD
		String statusTime = null; // Inb OutB CX AD
		String receiveDate = null; // Inb OutB CX AD
		String receiveID = null; // Inb OutB CX AD
		String contactBy = null; // Inb 
		String status1 = null; // Inb OutB CX AD
		String status2 = null; // OutB CX
		String userID = null; // Inb OutB CX AD
		String detail = null; // Inb OutB CX AD
		String callStatus = null;

		if(nowState.equals(EDIT) || nowState.equals(DELETE)){
			workType = prmStr[1]; 
			tempPolicyNo = prmStr[2];
			transDate = prmStr[3]; 
			transTime = prmStr[4]; 
			statusDate = prmStr[5]; 
			statusTime = prmStr[6]; 
			receiveDate = prmStr[7]; 
			receiveID = prmStr[8]; 
			contactBy = prmStr[9]; 
			status1 = prmStr[10]; 
			status2 = prmStr[11]; 
			userID = prmStr[12]; 
			detail = prmStr[13]; 
		}

		if(nowState.equals(EDIT)){
			editHistory(workType,tempPolicyNo,transDate,transTime,statusDate,statusTime,receiveDate,receiveID
						,contactBy,status1,status2,userID,detail);
		}

		if(nowState.equals(DELETE)){
			deleteHistory(workType,tempPolicyNo,transDate,transTime,statusDate,statusTime);
		}

		if(nowState.equals(CHECK_EDIT)){
			// CHECK_EDIT expects workType, tempPolicyNo, transDate, transTime, statusDate and
			// statusTime at indexes 1 to 6.
			return checkPersonEdit(prmStr[1],prmStr[2],prmStr[3],prmStr[4],prmStr[5],prmStr[6],prmStr[7]); //prmStr[7] is for current user 
		}

		if(nowState.equals(CHECK_DELETE)){
			// CHECK_DELETE takes status1 at index 5 and the status date and time at 6 and 7, which
			// is a different order from CHECK_EDIT.
			return checkLastStatus(prmStr[1],prmStr[2],prmStr[3],prmStr[4],prmStr[5],prmStr[6],prmStr[7]); 
		}
	
		// Runs after every EDIT or DELETE so the master row matches the status rows that remain;
		// after an edit, the reinserted row may now be the last one.
		updateLastStatus(workType,tempPolicyNo,transDate,transTime);

		return rteVt;
	}

	/**
	 * Decides whether currentUser may edit the status row keyed by statusDate and statusTime. The
	 * call record is fetched only to require that it exists, and an empty status list also gives
	 * false. When the matching row's userID equals currentUser the answer is true. Otherwise
	 * currentUser's priority must be "9" and the row owner's priority must not be "2". Example:
	 * editor "9" and owner "2" gives false, editor "9" and owner "5" gives true, and editor "3"
	 * gives false.
	 */
	Boolean checkPersonEdit(String workType,String tempPolicyNo,String transDate
		,String transTime ,String statusDate,String statusTime ,String currentUser) throws Exception{

		Record mReCord = new BccCenter().getCallRecord(user,workType,tempPolicyNo,transDate,transTime);
		XTempList sXTemp 	= new BccCenter().selectStatusRecord(user,workType,tempPolicyNo,transDate,transTime);

		System.out.println("value in -> work:"+workType+"\n"
						 +"tempPolicyNo:"+tempPolicyNo+"\n"
						 +"transDate:"+transDate+"\n"
						 +"transTime:"+transTime+"\n"
						 +"statusDate:"+statusDate+"\n"
						 +"statusTime:"+statusTime+"\n"
						 +"current user:"+currentUser+"\n");

		if(mReCord == null){
			System.out.println("can not equal mReCord");
			return false;
		}

		if(!sXTemp.first()){
			System.out.println("can not equal sXTemp ");
			return false;
		}

		// move to the status record being edited
		while((sXTemp.get("statusDate").compareTo(statusDate)!=0 || sXTemp.get("statusTime").compareTo(statusTime)!=0) && sXTemp.next()){
		}

		String getStatusDate 	= sXTemp.get("statusDate");
		String getStatusTime 	= sXTemp.get("statusTime");
		String getStatus1 		= sXTemp.get("status1");
		String getUserID 		= sXTemp.get("userID");

		System.out.println("value get for check -> getStatusDate:"+getStatusDate+"\n"
					 +"getStatusTime:"+getStatusTime+"\n"
					 +"getStatus1:"+getStatus1+"\n"
					 +"getUserID:"+getUserID);

		String curPri = "";
		String priEdit = "";
		
		// Tests the match again because the loop also ends on the last row when no row matches.
		if(getStatusDate.compareTo(statusDate)==0 && getStatusTime.compareTo(statusTime)==0){
			if(!getUserID.equals(currentUser)){
				System.out.println("curUser :"+currentUser);
				curPri = new BccCenter().getBccuserByUserID(user,currentUser).getPriority();
				System.out.println("priEdit :"+curPri);
				// compareTo with "9" is exact string equality, so a priority stored as "09" or "
				// 9" does not pass.
				if(curPri.compareTo("9")==0){
					priEdit = new BccCenter().getBccuserByUserID(user,getUserID).getPriority();
					if(priEdit.compareTo("2")==0){
						return false;
					}else{
						return true;
					}
				}else{
					return false;
				}
			}else{
				return true;
			}
		}

		// Reached only when no status row has the given date and time, so an edit of a row that is
		// not listed is allowed.
		return true;

	}

	/**
	 * Allows a delete only when the master record's lastStatus1, statusDate and statusTime all
	 * equal the given values, so only the status the master shows as current can be removed. A
	 * missing master gives false. Example: a master holding status "A1" at time 1030 with the same
	 * date, checked against "A1" at 1031, gives false.
	 */
	Boolean checkLastStatus(String workType,String tempPolicyNo,String transDate
		,String transTime ,String status1,String statusDate,String statusTime) throws Exception{

		Record mReCord = new BccCenter().getCallRecord(user,workType,tempPolicyNo,transDate,transTime);
		XTempList sXTemp 	= new BccCenter().selectStatusRecord(user,workType,tempPolicyNo,transDate,transTime);

		System.out.println("value in -> work:"+workType+"\n"
						 +"tempPolicyNo:"+tempPolicyNo+"\n"
						 +"transDate:"+transDate+"\n"
						 +"transTime:"+transTime+"\n"
						 +"status1:"+status1+"\n"
						 +"statusDate:"+statusDate+"\n"
						 +"statusTime:"+statusTime+"\n");

		if(mReCord == null){
			System.out.println("can not equal mReCord ");
			return false;
		}

		System.out.println("value get for check -> lastStatus1:"+mReCord.get("lastStatus1")+"\n"
					 			+"statusDate:"+mReCord.get("statusDate")+"\n"
					 			+"statusTime:"+mReCord.get("statusTime")+"\n");

		if(mReCord.get("lastStatus1").compareTo(status1)==0){
			if((mReCord.get("statusDate").compareTo(statusDate)==0) && (mReCord.get("statusTime").compareTo(statusTime)==0)){
				return true;
			}
		}else{
			return false;
		}
		return false;

	}

	/**
	 * Replaces one status row. The delete step removes the row with the given statusDate and
	 * statusTime and its detail; the insert step then writes a row with the same keys and the new
	 * values. The order matters: the detail delete is keyed only by tempPolicyNo, statusDate and
	 * statusTime, so running it after the insert would also remove the new detail. An unknown
	 * workType changes nothing here, though result still calls updateLastStatus afterwards.
	 */
	void editHistory(String workType,String tempPolicyNo,String transDate
		,String transTime ,String statusDate,String statusTime ,String receiveDate
		,String receiveID ,String contactBy,String status1 ,String status2
		,String userID ,String detail) throws Exception{

		System.out.println("\t----- call RteHistoryManager > editHistory -----");

		if(workType.compareTo("IB")==0){
			deleteInbound(tempPolicyNo,transDate,transTime,statusDate,statusTime);
			insertInbound(tempPolicyNo,transDate,transTime,statusDate,statusTime,receiveDate
				,receiveID ,contactBy,status1 ,userID ,detail );
		} else if(workType.compareTo("OB")==0){
			deleteOutbound(tempPolicyNo,transDate,transTime,statusDate,statusTime);
			insertOutbound(tempPolicyNo,transDate,transTime,statusDate,statusTime,receiveDate
				,receiveID ,status1,status2 ,userID ,detail);
		} else if(workType.compareTo("CX")==0){
			deleteCanX(tempPolicyNo,transDate,transTime,statusDate,statusTime);
			insertCanX(tempPolicyNo,transDate,transTime,statusDate,statusTime,receiveDate
				,receiveID ,status1,status2 ,userID ,detail);
		} else if(workType.compareTo("AW")==0){
			deleteAdminWork(tempPolicyNo,transDate,transTime,statusDate,statusTime);
			insertAdminWork(tempPolicyNo,transDate,transTime,statusDate,statusTime,receiveDate
				,receiveID ,status1,userID ,detail);
		} 


	}

	/**
	 * Splits detail into pieces of at most 100 characters and inserts one Calldetail row for each
	 * piece. All the rows share tempPolicyNo, statusDate and statusTime and differ by seqNo, which
	 * starts at "01". Example: 230 characters give pieces of 100, 100 and 30. A single bean is
	 * reused, with seqNo and detail overwritten before each insert.
	 */
	void insertDetail(String tempPolicyNo,String statusDate,String statusTime,String detail) throws Exception{

		CalldetailBean seCDe 	= CalldetailBean.newInstance();

		seCDe.setTempPolicyNo(tempPolicyNo);
		seCDe.setStatusDate(statusDate);
		seCDe.setStatusTime(statusTime);
		String seqDe = "01";

		System.out.println("---> detail:"+detail+" seq:"+seqDe);

		// store the detail in chunks of 100 characters, at most two-digit sequence numbers
		while(detail.length()>0){
			System.out.println("detail:"+detail+" seq:"+seqDe);
			String tmpDe = "";
			tmpDe = "";
			if(detail.length()>100){
				tmpDe = detail.substring(0,100);
				System.out.println("cut:"+tmpDe);
				detail = detail.substring(100);
				System.out.println("detail remain:"+detail);
			}else{
				tmpDe = detail;
				System.out.println("cut:"+tmpDe);
				detail = "";
				System.out.println("detail remain:"+detail);
			}
				// This test comes after the cut, so when seqDe has grown past two characters the
				// loop breaks and the piece just cut is not stored, along with any text still
				// left.
				if(seqDe.length()>2){
					break;
				}else{
					// The row takes the current seqDe, and seqDe is advanced only after that for
					// the next piece.
					seCDe.setSeqNo(seqDe);
					seqDe = M.addnum(seqDe,"01");
					System.out.println("update seq to:"+seqDe);
					seCDe.setDetail(tmpDe);
					try{
						new BccCenter().insertCalldetail(user,seCDe);
					}catch(Exception e){				
						// Pieces that were already inserted are not removed here when a later
						// insert fails.
						throw new Exception("can not insert Calldetail ");
					}	
				}
			}

	}

	/**
	 * Writes the new receive date, receiver ID and contact method to the inbound master, then adds
	 * the status row and its detail. If no master exists for the keys, the method returns at once
	 * and nothing is inserted, neither status nor detail.
	 */
	void insertInbound(String tempPolicyNo,String transDate,String transTime,String statusDate,String statusTime
		,String receiveDate,String receiveID ,String contactBy,String status1 ,String userID ,String detail ) throws Exception{

		// The record is read twice. The first copy, per its comment, is the before-image, and it
		// is passed to updateCallinbound together with the changed second copy.
		CallinboundBean _prevBean = new BccCenter().getCallinboundByTransTime(user,tempPolicyNo,transDate,transTime);//record before edit
		CallinboundBean seInB 	= new BccCenter().getCallinboundByTransTime(user,tempPolicyNo,transDate,transTime);//record for edit
		
		if(seInB == null){
			return ;
		}
		
		seInB.setReceiveDate(receiveDate);
		seInB.setReceiverID(receiveID);
		seInB.setContactBy(contactBy);

		try{
			new BccCenter().updateCallinbound(user,_prevBean,seInB);
		}catch(Exception e){
			throw new Exception("can not update Callinbound");
		}

		CallinboundstatusBean seInS 	= CallinboundstatusBean.newInstance();
		
		seInS.setTempPolicyNo(tempPolicyNo);
		seInS.setTransDate(transDate);
		seInS.setTransTime(transTime);
		seInS.setStatusDate(statusDate);
		seInS.setStatusTime(statusTime);
		seInS.setStatus1(status1);
		seInS.setUserID(userID);

		try{
			new BccCenter().insertCallinboundstatus(user,seInS);
		}catch(Exception e){
			throw new Exception("can not insert CallInboundStatus ");
		}

		// Only this test uses the trimmed text; insertDetail receives detail unchanged, so leading
		// and trailing spaces are stored with it. Blank detail adds no Calldetail rows.
		if(detail.trim().length()>0){
			insertDetail(tempPolicyNo,statusDate,statusTime,detail);
		}

	}

	/**
	 * Same steps as insertInbound, on CallmasterBean and CallstatusBean; status2 is also stored,
	 * and there is no contactBy.
	 */
	void insertOutbound(String tempPolicyNo,String transDate,String transTime,String statusDate
		,String statusTime,String receiveDate,String receiveID ,String status1,String status2 ,String userID ,String detail ) throws Exception{

		CallmasterBean _prevBean = new BccCenter().getCallmasterByTransTime(user,tempPolicyNo,transDate,transTime);//record before edit
		CallmasterBean seMa 	= new BccCenter().getCallmasterByTransTime(user,tempPolicyNo,transDate,transTime);//record for edit
		
		if(seMa == null){
			return ;
		}

		try{
			seMa.setReceiveDate(receiveDate);
			seMa.setReceiverID(receiveID);
			new BccCenter().updateCallmaster(user,_prevBean,seMa);
		}catch(Exception e){
			throw new Exception("can not update callmaster");
		}

		CallstatusBean seSt 	= CallstatusBean.newInstance();
		
		seSt.setTempPolicyNo(tempPolicyNo);
		seSt.setTransDate(transDate);
		seSt.setTransTime(transTime);
		seSt.setStatusDate(statusDate);
		seSt.setStatusTime(statusTime);
		seSt.setStatus1(status1);
		seSt.setStatus2(status2);
		seSt.setUserID(userID);

		try{
			new BccCenter().insertCallstatus(user,seSt);
		}catch(Exception e){
			throw new Exception("can not insert callstatus");
		}

		if(detail.trim().length()>0){
			insertDetail(tempPolicyNo,statusDate,statusTime,detail);
		}

	}

	/**
	 * Same steps as insertOutbound, on CallcanxBean and CallcanxstatusBean.
	 */
	void insertCanX(String tempPolicyNo,String transDate,String transTime,String statusDate
		,String statusTime,String receiveDate,String receiveID ,String status1
		,String status2 ,String userID ,String detail ) throws Exception{

		CallcanxBean  _prevBean = new BccCenter().getCallcanxByTransTime(user,tempPolicyNo,transDate,transTime);//record before edit
		CallcanxBean seCA 	= new BccCenter().getCallcanxByTransTime(user,tempPolicyNo,transDate,transTime);//record for edit
		
		if(seCA == null){
			return ;
		}

		try{
			seCA.setReceiveDate(receiveDate);
			seCA.setReceiverID(receiveID);
			new BccCenter().updateCallcanx(user,_prevBean,seCA);
		}catch(Exception e){
			throw new Exception("can not update callcanx");
		}

		CallcanxstatusBean seCS 	= CallcanxstatusBean.newInstance();
		
		seCS.setTempPolicyNo(tempPolicyNo);
		seCS.setTransDate(transDate);
		seCS.setTransTime(transTime);
		seCS.setStatusDate(statusDate);
		seCS.setStatusTime(statusTime);
		seCS.setStatus1(status1);
		seCS.setStatus2(status2);
		seCS.setUserID(userID);

		try{
			new BccCenter().insertCallCanXstatus(user,seCS);
		}catch(Exception e){
			throw new Exception("can not insert callcanxstatus");
		}

		if(detail.trim().length()>0){
			insertDetail(tempPolicyNo,statusDate,statusTime,detail);
		}

	}

	/**
	 * Same steps as insertInbound, on CalladminworkBean and CalladminworkstatusBean, with neither
	 * contactBy nor status2.
	 */
	void insertAdminWork(String tempPolicyNo,String transDate,String transTime,String statusDate
			,String statusTime,String receiveDate,String receiveID ,String status1
			,String userID ,String detail )throws Exception{

		CalladminworkBean _prevBean = new BccCenter().getCalladminworkByTransTime(user,tempPolicyNo,transDate,transTime);//record before edit
		CalladminworkBean seAD 	= new BccCenter().getCalladminworkByTransTime(user,tempPolicyNo,transDate,transTime);//record for edit
			
		if(seAD == null){
			return ;
		}

		seAD.setReceiveDate(receiveDate);
		seAD.setReceiverID(receiveID);
		try{
			new BccCenter().UpdateCallAdminwork(user,_prevBean,seAD);
		}catch(Exception e){
			throw new Exception("can not update Calladminwor ");
		}

		CalladminworkstatusBean seAS 	= CalladminworkstatusBean.newInstance();
			
		seAS.setTempPolicyNo(tempPolicyNo);
		seAS.setTransDate(transDate);
		seAS.setTransTime(transTime);
		seAS.setStatusDate(statusDate);
		seAS.setStatusTime(statusTime);
		seAS.setStatus1(status1);
		seAS.setUserID(userID);

		try{
			new BccCenter().insertCalladminworkstatus(user,seAS);
		}catch(Exception e){
			throw new Exception("can not insert Calladminworkstatus");
		}

		if(detail.trim().length()>0){
			insertDetail(tempPolicyNo,statusDate,statusTime,detail);
		}

	}

	/**
	 * Removes one status row and its detail. The master row is left to updateLastStatus, which
	 * result calls next. Other workType values do nothing.
	 */
	void deleteHistory(String workType,String tempPolicyNo,String transDate
		,String transTime ,String statusDate,String statusTime) throws Exception{

		System.out.println("\t----- call RteHistoryManager > deleteHistory -----");

		if(workType.compareTo("IB")==0){
			deleteInbound(tempPolicyNo,transDate,transTime,statusDate,statusTime);
		} else if(workType.compareTo("OB")==0){
			deleteOutbound(tempPolicyNo,transDate,transTime,statusDate,statusTime);
		} else if(workType.compareTo("CX")==0){
			deleteCanX(tempPolicyNo,transDate,transTime,statusDate,statusTime);
		} else if(workType.compareTo("AW")==0){
			deleteAdminWork(tempPolicyNo,transDate,transTime,statusDate,statusTime);
		}

	}

	/**
	 * Looks up the status row by all five keys and deletes it by the keys read back from that row.
	 * When no row matches, neither a status row nor any detail is deleted.
	 */
	void deleteInbound(String tempPolicyNo,String transDate,String transTime,String statusDate,String statusTime)throws Exception{

		System.out.println("\t----- call RteHistoryManager > deleteHistory > inbound -----");

		CallinboundstatusBean _caStatus = 
			new BccCenter().getCallinboundstatusByStatusTime(user,tempPolicyNo,transDate,transTime,statusDate,statusTime);

		if(_caStatus != null){
			try{
				new BccCenter().deleteCallinboundstatus(user,_caStatus.getTempPolicyNo(),_caStatus.getTransDate()
					,_caStatus.getTransTime(),_caStatus.getStatusDate(),_caStatus.getStatusTime());
			}catch(Exception e){
				throw new Exception("can not delete at Callinboundstatus ");
			}

			//delete at Calldetail
			XTempList tmp = new SelectCalldetailBcc().selectByTempPolicyNo(tempPolicyNo,statusDate,statusTime);

			// deleteCalldetail takes no sequence number, so each pass gets the same three keys for
			// every piece of one detail.
			for(boolean f = tmp.first();f;f = tmp.next()){
				try{
					new BccCenter().deleteCalldetail(user,tmp.get("tempPolicyNo"),tmp.get("statusDate"),tmp.get("statusTime"));
				}catch(Exception e){
					throw new Exception("can not delete at Calldetail");
				}
			}
		}

	}

	/**
	 * Same steps as deleteInbound, on the outbound Callstatus table.
	 */
	void deleteOutbound(String tempPolicyNo,String transDate,String transTime,String statusDate,String statusTime)throws Exception{

		System.out.println("\t----- call RteHistoryManager > deleteHistory > outbound -----");

		// query data from status table
		CallstatusBean _stBean = new BccCenter().getCallstatusByStatusTime(user,tempPolicyNo,transDate,transTime,statusDate,statusTime);

		//delete data from status table
		if(_stBean != null){
			try{
				new BccCenter().deleteCallstatus(user,_stBean.getTempPolicyNo(),_stBean.getTransDate()
					,_stBean.getTransTime(),_stBean.getStatusDate(),_stBean.getStatusTime());
			}catch(Exception e){
				throw new Exception("can not delete at callStatus");
			}

			//delete data from Calldetail
			XTempList tmp = new SelectCalldetailBcc().selectByTempPolicyNo(tempPolicyNo,statusDate,statusTime);
			for(boolean f = tmp.first();f;f = tmp.next()){
				try{
					new BccCenter().deleteCalldetail(user,tmp.get("tempPolicyNo"),tmp.get("statusDate"),tmp.get("statusTime"));
				}catch(Exception e){
					throw new Exception("can not delete at Calldetail");
				}
			}
		}
		
			
	}

	/**
	 * Same steps as deleteInbound, on the callcanxstatus table.
	 */
	void deleteCanX(String tempPolicyNo,String transDate,String transTime,String statusDate,String statusTime)throws Exception{

		System.out.println("\t----- call RteHistoryManager > deleteHistory > CanX -----");

		CallcanxstatusBean _caStatus = 
			new BccCenter().getCallcanxstatusByStatusTime(user,tempPolicyNo,transDate,transTime,statusDate,statusTime);

		if(_caStatus != null){
			//delete at callcanxstatus
			try{
				new BccCenter().deleteCallCanXStatus(user,_caStatus.getTempPolicyNo(),_caStatus.getTransDate(),
					_caStatus.getTransTime(),_caStatus.getStatusDate(),_caStatus.getStatusTime());
			}catch(Exception e){
				throw new Exception("can not delete at callCanXStatus");
			}
			//delete at Calldetail
			XTempList tmp = new SelectCalldetailBcc().selectByTempPolicyNo(tempPolicyNo,statusDate,statusTime);
			for(boolean f = tmp.first();f;f = tmp.next()){
				try{
					new BccCenter().deleteCalldetail(user,tmp.get("tempPolicyNo"),tmp.get("statusDate"),tmp.get("statusTime"));
				}catch(Exception e){
					throw new Exception("can not delete at Calldetail");
				}
			}
		}

	}

	/**
	 * Same steps as deleteInbound, on the Calladminworkstatus table.
	 */
	void deleteAdminWork(String tempPolicyNo,String transDate,String transTime,String statusDate,String statusTime)throws Exception{

		System.out.println("\t----- call RteHistoryManager > deleteHistory > admin -----");

		CalladminworkstatusBean _caStatus = 
			new BccCenter().getCalladminworkstatusByStatusTime(user,tempPolicyNo,transDate,transTime,statusDate,statusTime);

		if(_caStatus != null){
			//delete at Calladminworkstatus
			try{
				new BccCenter().deleteCalladminworkstatus(user,_caStatus.getTempPolicyNo(),_caStatus.getTransDate(),
					_caStatus.getTransTime(),_caStatus.getStatusDate(),_caStatus.getStatusTime());
			}catch(Exception e){
				throw new Exception("can not delete at Calladminworkstatus");
			}

			//delete at Calldetail
			XTempList tmp = new SelectCalldetailBcc().selectByTempPolicyNo(tempPolicyNo,statusDate,statusTime);

			for(boolean f = tmp.first();f;f = tmp.next()){
				try{
					new BccCenter().deleteCalldetail(user,tmp.get("tempPolicyNo"),tmp.get("statusDate"),tmp.get("statusTime"));
				}catch(Exception e){
					throw new Exception("can not delete at Calldetail");
				}
			}
		}

	}

	/**
	 * workType selects one of four master and status table pairs; any other value leaves
	 * everything unchanged.
	 */
	void updateLastStatus(String workType,String tempPolicyNo,String transDate,String transTime) throws Exception{

		System.out.println("\t----- call RteHistoryManager > updateLastStatus -----");

		// copy the latest status from the status table to the master record,
		// or delete the master record when no status is left

		if(workType.compareTo("IB")==0){
			updateInb(tempPolicyNo,transDate,transTime);
		} else if(workType.compareTo("OB")==0){
			updateOutb(tempPolicyNo,transDate,transTime);
		} else if(workType.compareTo("CX")==0){
			updateCanX(tempPolicyNo,transDate,transTime);
		} else if(workType.compareTo("AW")==0){
			updateAdmin(tempPolicyNo,transDate,transTime);
		}

	}

	/**
	 * Does nothing when there is no inbound master. Otherwise the row the status list holds last
	 * supplies lastStatus1, statusDate and statusTime for the master. An empty list means the
	 * final status has just been removed, so the master row itself is deleted.
	 */
	void updateInb(String tempPolicyNo,String transDate,String transTime) throws Exception{

		System.out.println("\t----- call RteHistoryManager > updateLastStatus inb -----");

		CallinboundBean _prevBean = new BccCenter().getCallinboundByTransTime(user,tempPolicyNo,transDate,transTime);//record before edit
		CallinboundBean seInB 	= new BccCenter().getCallinboundByTransTime(user,tempPolicyNo,transDate,transTime);//record for edit
	
		if(seInB != null){
			//update current 
			XTempList tmp = new SelectCallinboundstatusBcc().selectByTransTime(tempPolicyNo,transDate,transTime);
			if(tmp.last()){
				//take last status from status Table
				seInB.setLastStatus1(tmp.get("status1"));
				seInB.setStatusDate(tmp.get("statusDate"));
				seInB.setStatusTime(tmp.get("statusTime"));
				try{
					new BccCenter().updateCallinbound(user,_prevBean,seInB);
				}catch(Exception e){				
					throw new Exception("can not update at Callinbound");
				}
			}else{
				try{
					new BccCenter().deleteCallinbound(user,seInB.getTempPolicyNo(),seInB.getTransDate(),seInB.getTransTime());
				}catch(Exception e){				
					throw new Exception("can not delete at Callinbound ");
				}
			}
		}

	}

	/**
	 * Works like updateInb on callmaster. Before it deletes a master that has no statuses left, it
	 * may pass the policy to RteUpdateDeliveryDate.
	 */
	void updateOutb(String tempPolicyNo,String transDate,String transTime) throws Exception{

		System.out.println("\t----- call RteHistoryManager > updateLastStatus outb -----");

		CallmasterBean _prevBean = new BccCenter().getCallmasterByTransTime(user,tempPolicyNo,transDate,transTime);//record before edit
		CallmasterBean seMa 	= new BccCenter().getCallmasterByTransTime(user,tempPolicyNo,transDate,transTime);//record for edit
		
		if(seMa != null){
			//get current from status Table
			XTempList tmp = new SelectCallstatusBcc().selectByTransTime(tempPolicyNo,transDate,transTime);
			if(tmp.last()){
				//take last status from status table
				seMa.setLastStatus1(tmp.get("status1"));
				seMa.setStatusDate(tmp.get("statusDate"));
				seMa.setStatusTime(tmp.get("statusTime"));
				try{
					new BccCenter().updateCallmaster(user,_prevBean,seMa);
				}catch(Exception e){
					throw new Exception("can not update at callmaster");
				}
			}else{

				// The hand-off happens only when callType1 is "2" or "02" and callType2 starts
				// with '1', and only when both the application for tempPolicyNo and its
				// distributor are found. In every other case the master is deleted without it.
				if((seMa.getCallType1().compareTo("2")==0 || seMa.getCallType1().compareTo("02")==0) 
										&& seMa.getCallType2().charAt(0) == '1'){
						  NbapplicationBean _nbA = new UnderwriteData().getNbapplicationCbranchByTempPolicyNo(user,tempPolicyNo);
						if(_nbA != null){
							DistributorBean _sale = new UnderwriteData().getDistributorBySalesID(user,_nbA.getSalesID());
						  
						  if(_sale != null){
							// Takes the three characters at indexes 1 to 3 of the parent ID; for
							// "ABCDE" that gives "BCD".
							String bankcode = _sale.getParentStrID().substring(1,4);
							String policyNo = _nbA.getPolicyNo();
						
					  						//call function add ref Delivery Time
					  						String cause = Bcc.getCause(seMa.getCallType2(),seMa.getCauseType(),"OB");
											System.out.println("delete to p'anan's program bankCode:"+bankcode
											+"|policyNo:"+policyNo
											+"|cause:"+cause
											+"|user:"+seMa.getReceiverID()); 
						
											// RteUpdateDeliveryDate.result receives the bank code,
											// the fixed value "3", and a Vector of String arrays
											// holding policy number, cause and receiver ID, here
											// with one entry.
											Vector vt = new Vector();
											vt.add(new String[]{policyNo,cause,seMa.getReceiverID()});
						
											Object[] parameters = new Object[3];
											parameters[0] = bankcode; 
											parameters[1] = "3";
											parameters[2] = vt;
											RteUpdateDeliveryDate obj = new RteUpdateDeliveryDate();
						  					// Runs before the delete, so if it throws, the master
						  					// row is kept.
						  					obj.result(parameters);
								}
							}
						}
				
				try{
					// Deletes by the keys of _prevBean rather than seMa.
					new BccCenter().deleteCallmaster(user,_prevBean.getTempPolicyNo(),_prevBean.getTransDate(),_prevBean.getTransTime());
				}catch(Exception e){
					throw new Exception("can not delete at callmaster");
				}
			}
		}

	}

	/**
	 * Works like updateOutb on callcanx, including the same conditions for the
	 * RteUpdateDeliveryDate hand-off before a master with no statuses left is deleted.
	 */
	void updateCanX(String tempPolicyNo,String transDate,String transTime) throws Exception{

		System.out.println("\t----- call RteHistoryManager > updateLastStatus CanX -----");

		CallcanxBean _prevBean = new BccCenter().getCallcanxByTransTime(user,tempPolicyNo,transDate,transTime);//record before edit
		CallcanxBean seCA 	= new BccCenter().getCallcanxByTransTime(user,tempPolicyNo,transDate,transTime);//record for edit
		
		if(seCA != null){
			XTempList tmp = new SelectCallcanxstatusBcc().selectByTransTime(tempPolicyNo,transDate,transTime);
			if(tmp.last()){
				//take last status from status Table
				seCA.setLastStatus1(tmp.get("status1"));
				seCA.setStatusDate(tmp.get("statusDate"));
				seCA.setStatusTime(tmp.get("statusTime"));
				try{
					new BccCenter().updateCallcanx(user,_prevBean,seCA);
				}catch(Exception e){
					throw new Exception("can not update at callmaster");
				}
			}else{
				
				if((seCA.getCallType1().compareTo("2")==0 || seCA.getCallType1().compareTo("02")==0) 
					&& seCA.getCallType2().charAt(0) == '1'){

					NbapplicationBean _nbA = new UnderwriteData().getNbapplicationCbranchByTempPolicyNo(user,tempPolicyNo);
					if(_nbA != null){
						DistributorBean _sale = new UnderwriteData().getDistributorBySalesID(user,_nbA.getSalesID());
						
						if(_sale != null){
							String bankcode = _sale.getParentStrID().substring(1,4);
							String policyNo = _nbA.getPolicyNo();
						
														//call function add ref Delivery Time
															System.out.println("delete to p'anan's program bankCode:"+bankcode
															+"|policyNo:"+policyNo
															+"|user:"+seCA.getReceiverID()); 
						
															Vector vt = new Vector();
															// Unlike the outbound path, no cause is looked up
															// here; the middle entry is an empty string.
															vt.add(new String[]{policyNo,"",seCA.getReceiverID()});
						
															Object[] parameters = new Object[3];
															parameters[0] = bankcode; 
															parameters[1] = "3";
															parameters[2] = vt;
															RteUpdateDeliveryDate obj = new RteUpdateDeliveryDate();
															obj.result(parameters);
						}
					}
					
				}
				
				try{
					// As in updateOutb, the delete uses the keys of _prevBean and runs after the
					// hand-off.
					new BccCenter().deleteCallcanx(user,_prevBean.getTempPolicyNo(),_prevBean.getTransDate(),_prevBean.getTransTime());
				}catch(Exception e){
					throw new Exception("can not delete at callcanx");
				}
			}
		}

	}

	/**
	 * Works like updateInb on Calladminwork: the last status row updates the master, and an empty
	 * status list deletes it, with no delivery-date hand-off.
	 */
	void updateAdmin(String tempPolicyNo,String transDate,String transTime) throws Exception{

		System.out.println("\t----- call RteHistoryManager > updateLastStatus admin -----");

		//update current history to Calladminwork
		CalladminworkBean _prevBean = new BccCenter().getCalladminworkByTransTime(user,tempPolicyNo,transDate,transTime);//record before edit
		CalladminworkBean seAD 	= new BccCenter().getCalladminworkByTransTime(user,tempPolicyNo,transDate,transTime);//record for edit
		if(seAD != null){
			XTempList tmp = new SelectCalladminworkstatusBcc().selectByTransTime(tempPolicyNo,transDate,transTime);
			// The row the list holds last is taken as the current status.
			if(tmp.last()){
				//take last status from status Table
				seAD.setLastStatus1(tmp.get("status1"));
				seAD.setStatusDate(tmp.get("statusDate"));
				seAD.setStatusTime(tmp.get("statusTime"));
				try{
					new BccCenter().UpdateCallAdminwork(user,_prevBean,seAD);
				}catch(Exception e){
					throw new Exception("can not update at CalladminworkB");
				}
			}else{
				//delete
				try{
					new BccCenter().deleteCalladminwork(user,seAD.getTempPolicyNo(),seAD.getTransDate(),seAD.getTransTime());
				}catch(Exception e){
					throw new Exception("can not delete at CallAdminwork");
				}
			}
		}
	}

}
