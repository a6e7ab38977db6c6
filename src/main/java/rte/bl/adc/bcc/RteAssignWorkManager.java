/*
 * Manages BCC work-assignment rules and chooses which user gets a job. result dispatches on the
 * mode in param[0]: 0 lists the rules, 1 adds one, 2 edits one, 3 deletes one, and 4 asks
 * WorkAssignByWeight for the user matching branch, bank code, work type, call type and sales ID.
 * getAssign builds those conditions from a policy's data and keeps the matched user only if it is
 * a BCC admin. selectUserIDByWorkload keeps per-user counts in /tmp/workassignment.txt and merges
 * them with the caller's list under a class-wide lock.
 */
package rte.bl.adc.bcc;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import layout.bean.bcc.WorkassignBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.crm.datarequest.BccCenter;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.crm.datarequest.internal.SelectWorkassignBcc;

import utility.adc.Bcc;
import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class RteAssignWorkManager extends MrteUsr{

	/**
	 * result reads indices 0 to 6 in every mode and 7 to 12 in mode 2, so the array must be at
	 * least that long.
	 */
	public boolean paramOK(Object obj) 
	{
		boolean b_paramOK=false;
	  
		if(obj instanceof String [])
		b_paramOK=true;		
	  	
		return b_paramOK;
	}


	public Object result(Object obj) throws Exception 
	{
		String [] param=(String[]) obj; 
			
		String mode       	= param[0];
		String userID     	= param[1];
		String newBranchTL 	= param[2];
		String newBankCode	= param[3];
		String newWork	= param[4];
		String newCallNum	= param[5];
		String newRBEBH	= param[6];
		
		// show parameter
		for(String pp : param)
			System.out.println("param -> "+ pp);
		  	
		// Each mode has its own if test, and an unknown mode returns null.
		Object result = null;
		
		// search
		if( mode.equals("0") ){
			System.out.println("do getAllAssignment");
			result = getAllAssignment();
		}
		
		// add new assignment
		if( mode.equals("1") ){
			System.out.println("do addNewAssign");
			result = addNewAssign(userID,newBranchTL,newBankCode,newWork,newCallNum,newRBEBH);
		}
		
		// edit assignment
		if( mode.equals("2") ){
			System.out.println("do editAssign");
			
			// The new values come first. The old key values in param[7] to param[12] locate the
			// row to replace.
			result = editAssign(
					userID,
					newBranchTL,
					newBankCode,
					newWork,
					newCallNum,
					newRBEBH,
					param[7], // old UserID 
					param[8], // old TLBranch
					param[9], // old Bankcode
					param[10], // old Work
					param[11], // old callNum
					param[12] // old RBEBH
					);
			
		}
		
		// delete assignment
		if( mode.equals("3") ){
			System.out.println("do deleteAssign");
			
			result = deleteAssign(
					userID,
					newBranchTL,
					newBankCode,
					newWork,
					newCallNum,
					newRBEBH
					);
			
		}
		
		// check condition to calculate working
		if( mode.equals("4") ){
			System.out.println("do checkConditionToGetUser");
			result = checkConditionToGetUserID(
					userID,
					newBranchTL,
					newBankCode,
					newWork,
					newCallNum,
					newRBEBH
					);
			
		}
		
		return result;

	}
	
	/**
	 * Returns one String[6] per rule, sorted by userID, with fields in the same order as the add
	 * parameters.
	 */
	Vector getAllAssignment() throws Exception
	{

		XTempList tempList =null;
		
		// retrieve all work assignments
		String [] ss={"userID"};
		tempList=new SelectWorkassignBcc().selectAllSortBy(ss);
		  
		
		Vector userNameList = new Vector();
	    
	    for(boolean lok=tempList.first();lok;lok=tempList.next())
	    {
	    	String  userIDtemp = tempList.get("userID");
	    	String  branchTLAssign = tempList.get("branchTLAssign");
	    	String  bankCodeAssign = tempList.get("bankCodeAssign");
	    	String  workTypeAssign = tempList.get("workTypeAssign");
	    	String  callTypeAssign = tempList.get("callTypeAssign");
	    	String  salesIDAssign = tempList.get("salesIDAssign");
	    	
	    	userNameList.add(new String[]{userIDtemp,branchTLAssign,bankCodeAssign,workTypeAssign,callTypeAssign,salesIDAssign});
	    }	    
		
	    return userNameList;
	}
	
	/**
	 * Reports the outcome as a message string instead of throwing, and appends the exception text
	 * on failure. The sales ID is trimmed before it is stored.
	 */
	String addNewAssign(
			String userID,
			String newBranchTL,
			String newBankCode,
			String newWork,
			String newCallNum,
			String newRBEBH) throws Exception
	{
		
		String msg = "";
		try{	
			WorkassignBean newWorkassignBean = WorkassignBean.newInstance();
			newWorkassignBean.setUserID(userID);
			newWorkassignBean.setBranchTLAssign(newBranchTL);
			newWorkassignBean.setBankCodeAssign(newBankCode);
			newWorkassignBean.setWorkTypeAssign(newWork);
			newWorkassignBean.setCallTypeAssign(newCallNum);
			newWorkassignBean.setSalesIDAssign(newRBEBH.trim());
			
			new BccCenter().insertWorkassign(user,newWorkassignBean);
			
			msg = M.stou("เพิ่มเงื่อนไขสำเร็จ");
		}catch(Exception ex){
			msg = M.stou("ไม่สามารถเพิ่มเงื่อนไขได้ "+ex.getMessage());
		}
		return msg;
		
	}
	
	String deleteAssign(
			String userID,
			String newBranchTL,
			String newBankCode,
			String newWork,
			String newCallNum,
			String newRBEBH) throws Exception
	{
		
		String msg = "";
		// The stored rule is found by all six fields first. With no match, a failure message is
		// returned and no delete is tried. Otherwise the delete uses the stored bean's own values.
		WorkassignBean deleteWorkassignBean = 
			new BccCenter().getWorkassignBySalesIDAssign(
					user				// user
					,userID			// userID
					,newBranchTL		// branchTLAssign
					,newBankCode		// bankCodeAssign
					,newWork			// workTypeAssign
					,newCallNum		// newCallNum
					,newRBEBH		// salesIDAssign
					);
		
		if( deleteWorkassignBean==null )
			return M.stou("ไม่สามารถลบได้");
		
		try{
			
			new BccCenter().deleteWorkassign(
					user
					,deleteWorkassignBean.getUserID()
					,deleteWorkassignBean.getBranchTLAssign()
					,deleteWorkassignBean.getBankCodeAssign()
					,deleteWorkassignBean.getWorkTypeAssign()
					,deleteWorkassignBean.getCallTypeAssign()
					,deleteWorkassignBean.getSalesIDAssign()
					);
			
			msg = M.stou("ทำการลบสำเร็จ");
		}catch(Exception ex){
			msg = M.stou("ไม่สามารถลบได้"+ex.getMessage());
		}
		
		return msg;
		
	}
	
	String editAssign(
			String userID,
			String newBranchTL,
			String newBankCode,
			String newWork,
			String newCallNum,
			String newRBEBH,
			String oUserID,
			String oTLBranch,
			String oBankCode,
			String oWork,
			String oCallNum,
			String oRBEBH
			) throws Exception
	{
		
		String msg = "";
		
		System.out.println("oUserID :"+oUserID);
		System.out.println("oTLBranch :"+oTLBranch);
		System.out.println("oBankCode :"+oBankCode);
		System.out.println("oWork :"+oWork);
		System.out.println("oCallNum :"+oCallNum);
		System.out.println("oRBEBH :"+oRBEBH);
		
		// Both lookups use the old key. The first bean goes to updateWorkassign as the old row,
		// and the second, changed in place, goes as the new row.
		WorkassignBean oWorkassignBean = 
			new BccCenter().getWorkassignBySalesIDAssign(
					user				// user
					,oUserID			// userID
					,oTLBranch			// branchTLAssign
					,oBankCode			// bankCodeAssign
					,oWork				// workTypeAssign
					,oCallNum			// newCallNum
					,oRBEBH				// salesIDAssign
					);
		
		WorkassignBean editWorkassignBean = 
			new BccCenter().getWorkassignBySalesIDAssign(
					user
					,oUserID			// userID
					,oTLBranch			// branchTLAssign
					,oBankCode			// bankCodeAssign
					,oWork				// workTypeAssign
					,oCallNum			// newCallNum
					,oRBEBH				// salesIDAssign
					);
		
		// When the old key matches no rule, a failure message is returned and nothing is updated.
		if( editWorkassignBean==null )
			return M.stou("ไม่สามารถแก้ไขได้");
		
		editWorkassignBean.setUserID(userID);
		editWorkassignBean.setBranchTLAssign(newBranchTL);
		editWorkassignBean.setBankCodeAssign(newBankCode);
		editWorkassignBean.setWorkTypeAssign(newWork);
		editWorkassignBean.setCallTypeAssign(newCallNum);
		editWorkassignBean.setSalesIDAssign(newRBEBH.trim());
		
		try{
			
			new BccCenter().updateWorkassign(
					user
					,oWorkassignBean
					,editWorkassignBean
					);
			
			msg = M.stou("ทำการแก้ไขสำเร็จ");
		}catch(Exception ex){
			msg = M.stou("ไม่สามารถแก้ไขเงื่อนไขได้ "+ex.getMessage());
		}
		
		return msg;
		
	}
	
	String checkConditionToGetUserID(
			String userID, // for bypass
			String branchTL,
			String bankCode,
			String workType,
			String callType,
			String salesID
			) throws Exception{

	// userID is passed through unchanged with the five conditions, and the result is whatever user
	// WorkAssignByWeight picks.
	return new WorkAssignByWeight().GetMatchedtUserID(userID,branchTL,bankCode,workType,callType,salesID);

	}
	
	/*
	 * return userID to assign work
	 */
	String getAssign(String userID_worker,String tempPolicyNo,String workType,String callNumType) throws Exception
	{
		// When M.itis(userID_worker, '0') is false, the given worker is returned at once and no
		// matching is done.
		if(!M.itis(userID_worker, '0')) return userID_worker;
		
		System.out.println("getAssign callNum = "+callNumType);
		
		String result = "";
		String CIMBBCC_USR = "0000000";
		
		// -- check CIMB bank
		NbapplicationBean nbapplication_cbranch = new UnderwriteData().getNbapplicationCbranchByTempPolicyNo(user,tempPolicyNo);
		
		// If this second lookup finds no record, the fixed ID "0000000" is returned before any
		// condition matching.
		if( new UnderwriteData().getNbapplicationCimbByTempPolicyNo(user,tempPolicyNo)==null )
			return CIMBBCC_USR;
		
		// -- END check CIMB bank
		
		// -- get employee assign conditions
		BankAssure.codeOfBranch(BankAssure.CIMB);
		String tlBranch = nbapplication_cbranch.getCaseOwnerBranch();
		FindDetailForCallBCC2 detailFinder = new FindDetailForCallBCC2();
		// Only the first detail row is used. Index 13 is the bank code, and indices 13, 14 and 0
		// feed the name search, whose third entry becomes the sales ID condition.
		String[][] detail = detailFinder.detailTempPolicy(new String[]{tempPolicyNo});
		String[] nameBEAndSME = detailFinder.searchNameBEAndNameSME(detail[0][13],detail[0][14],detail[0][0]);
		String bankcode = 	detail[0][13];
		String work = 		workType;
		String callnum =  	callNumType;
		String rbebh =  	nameBEAndSME[2];

		result = checkConditionToGetUserID(
				userID_worker,
				tlBranch,
				bankcode,
				work,
				callnum,
				rbebh
				);

		// -- End get employee assign conditions
		
		// -- valid result
		boolean resultIsBccAdmin = false;
		// The matched user is kept only if it equals an ID from Bcc.getBCCAdmin. Otherwise the
		// original userID_worker is returned.
		String [] bccAdmins = Bcc.getBCCAdmin();
		for(int i=0;i<bccAdmins.length;i++)
			if( bccAdmins[i].compareTo(result)==0 )
				resultIsBccAdmin = true;
		
		if(resultIsBccAdmin)
			return result;
		else 
			return userID_worker;
		// -- END valid result
	}
	
	/*
	 * select user from workload
	 * Input key :: TL:Bank:Job:Call:SalesNo
	 */
	String selectUserIDByWorkload(
			ArrayList<String[]> currentUserWorkloadList, // data set in file
			String branchTLAssign,
			String bankCodeAssign,
			String workTypeAssign,
			String callTypeAssign,
			String salesIDAssign
			)
	{
	
		String RET  = "";
		String fileUrl = "/tmp/workassignment.txt";
		String fileLine = "";
		BufferedReader inStream = null;
		// The key joins the five conditions with colons, e.g. B1:02:W:C:S. A workload row matches
		// when its condition field appears inside this key.
		String workload_inputkey = 
			  branchTLAssign
			+":"+bankCodeAssign
			+":"+workTypeAssign
			+":"+callTypeAssign
			+":"+salesIDAssign;
		// Locking on the class object serialises the read, merge and rewrite of the shared file
		// among callers in this JVM.
		synchronized (RteAssignWorkManager.class) {
		
		try {

			String DEFAULT_USER_IF_NOT_FOUND = "0000000"; 
			inStream = new BufferedReader(new FileReader(fileUrl));
			
			ArrayList<String[]> fileWorkloadList = new ArrayList<String[]>(); 
			while ((fileLine = inStream.readLine()) != null) 
			{
				System.out.println("READ LINE : "+fileLine);
				// Each file line is user,condition,count, the same layout rewriteFile writes.
				fileWorkloadList.add(fileLine.split(",")); 
			}
			
			// update file workload to latest process
			updateListToList(fileWorkloadList,currentUserWorkloadList);
			RET = getUserLowestWork(currentUserWorkloadList,workload_inputkey);
			updateListToList(currentUserWorkloadList,fileWorkloadList);
			
			// update workload to file and return UserIDBy Workload
			rewriteFile(fileUrl,fileWorkloadList);
			
		
		}catch(FileNotFoundException ee){
			ee.printStackTrace();
			String[] tmp = currentUserWorkloadList.get(0);
			tmp[2] = M.addnum(tmp[2], "1");
			rewriteFile(fileUrl,currentUserWorkloadList);
			RET = tmp[0]; // return first user (dis-destribute)
		}catch(IOException eee){
			eee.printStackTrace();
			String[] tmp = currentUserWorkloadList.get(0);
			tmp[2] = M.addnum(tmp[2], "1");
			rewriteFile(fileUrl,currentUserWorkloadList);
			RET = tmp[0]; // return first user (dis-destribute)
		}
		finally {
			try {
				if (inStream != null) {
					inStream.close();
				}
			} catch (IOException e2) {
				e2.printStackTrace();
			}
		}
		}
		
		
		return RET;
	}
	
	/**
	 * Overwrites the whole file with one user,condition,count line per row, each passed through
	 * M.utos. Errors are printed and not rethrown, so callers cannot tell whether the file was
	 * saved.
	 */
	void rewriteFile(String fileUrl, ArrayList<String[]> workloadList)
	{
		FileOutputStream fos = null;
		try{
			//update file
			fos = new FileOutputStream(fileUrl); 
			System.out.println("XXX rewriteFile list size : "+workloadList.size());
			for(String[] tmp : workloadList){
				System.out.println("WRITE TO FILE : "+tmp[0]+" "+tmp[1]+" "+tmp[2]);
				fos.write(M.utos(tmp[0]+","+tmp[1]+","+tmp[2]+"\n"));
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e2) {
				e2.printStackTrace();
			}
		}
	}
	
	/**
	 * Copies the count at index 2 from each src row to the first dst row with the same user and
	 * condition, and appends unmatched src rows. Appended rows are the same array objects, so
	 * later changes show in both lists.
	 */
	void updateListToList(ArrayList<String[]> src, ArrayList<String[]> dst){
		
		boolean updated = false;
		
		System.out.println("XXX updateListToList src size : "+src.size());
		
		for(String[] s : src){
			System.out.println("UPDATE BY :"+s[0]+" "+s[1]+" "+s[2]);
			updated = false;
			for(String[] d : dst){	
				if(
						(s[0].equals(d[0])) &&
						(s[1].equals(d[1]))
					){
					d[2] = s[2];
					updated = true;
					break;
				}
			}
			if(!updated)
				dst.add(s); // add new one
		}
		
	}
	
	// input String[] (user, condition, work)
	String getUserLowestWork(ArrayList<String[]> list, String workload_inputkey)
	{
		// Keeps the row whose space-free condition occurs in the key and whose count, after
		// M.setlen to 7, compares lowest, starting from "9999999". Ties keep the earlier row. An
		// empty condition matches every key, and condition "02:W" matches key "B1:02:W:C:S".
		String USR  = "0000000";
		String WORK = "9999999";
		
		int index = -1;
		int foundAtIndex = -1;

		System.out.println("XXX getUserLowestWork list size : "+list.size()+" by KEY : "+workload_inputkey);
		
		for(String[] tmp : list)
		{
			index++;
			System.out.println("FIND LOWEST : "+tmp[0]+" "+tmp[1]+" "+tmp[2]);
			if(
					(workload_inputkey.trim().replaceAll(" ", "").indexOf(tmp[1].trim().replaceAll(" ", "")) >= 0) && 
					(M.setlen(tmp[2],7).compareTo(M.setlen(WORK,7))<0)
				)
			{
				USR = tmp[0];
				WORK = tmp[2];
				foundAtIndex = index;
			}
		}
		
		// With no match, no row changes and "0000000" is returned. Otherwise the winner's count is
		// replaced through M.addnum with "1".
		if(foundAtIndex >=0 ){
			String[] tmp = list.get(foundAtIndex);
			tmp[2] = M.addnum(tmp[2], "1");
		}
		
		return USR;
	}
}
