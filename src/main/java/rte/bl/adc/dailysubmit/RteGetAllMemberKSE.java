/*
 * Lists KSE members for reporting: each member whose teamCode is found in kseteam becomes one
 * temp-list row, keyed on teamID then memberID. A row holds the member's and team manager's names
 * from distributorEmployee, the position and the team manager ID. The month overload also adds
 * each member's target from ksetarget, and getTargetByRM lists raw targets for a month.
 */
package rte.bl.adc.dailysubmit;

import java.util.ArrayList;

import manit.M;
import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;
import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class RteGetAllMemberKSE extends Mrte{
	
	public boolean paramOK(Object param){ return true; }
	
	/**
	 * param must be a String month, passed to the month overload.
	 */
	public Object result(Object param)throws Exception{
		System.out.println("At RteGetAllMemberKSE");
		String s= (String)param;
		return getAllMember(s);
	} 

	/**
	 * Collects every ksetarget record whose month field equals month, scanning the whole file.
	 * Any error is printed and whatever was collected so far is returned.
	 */
	public ArrayList<String[]> getTargetByRM(String month)throws Exception{

		int c=0;
		ArrayList<String[]> aTarget = new ArrayList<String[]>();
		Mrecord mTarget = CFile.opens("ksetarget@adc");
		try{
			boolean chk = mTarget.first();
			while (chk==true) {
				// Non-matching records still move the cursor on before continue; without that
				// next() call the loop would keep testing the same record.
				if (mTarget.get("month").compareTo(month)!=0) { chk = mTarget.next(); continue; }
				c++;
				System.out.println((M.setlen(c+"", 2))+") RM :" +mTarget.get("employeeID")+" Target :"+mTarget.get("target") );
				
				// Each entry is the pair employeeID, target.
				String[] teamInfo = new String[2];
				teamInfo[0]=mTarget.get("employeeID");
				teamInfo[1]=mTarget.get("target");
				
				aTarget.add(teamInfo);				
				chk = mTarget.next();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return aTarget;
	}
	
	public XTempList getAllMember(String month)throws Exception{		
		System.out.println("RteGetAllTeamKSE" +month );
		Mrecord mTarget = CFile.opens("ksetarget@adc");
		Mrecord kseTeam = CFile.opens("kseteam@adc");		
		Mrecord kseMember  = CFile.opens("ksemember@adc");
		Mrecord empFile = CFile.opens("distributorEmployee@cunderwrite");

		String[] key = {"memberID","memberName","position","target","teamID","teamName"};
		int[] size   = {8,100,30,12,8,100};
		XTempList tl = new XTempList(key, size);
		tl.addKey(new String[]{"teamID","memberID"});	

		// Members whose teamCode has no kseteam record are left out. Both name lookups share one
		// empFile cursor, so each name is read right after its own equal(); a name not found stays
		// empty.
		boolean chk = kseMember.first(); while (chk){
			String memberName = "";
			String teamName   = "";
			String target	  = "0";
			if (kseTeam.equal(kseMember.get("teamCode"))){
				if (empFile.equal(BankAssure.BAY+M.setlen(kseTeam.get("teamManagerID"),8))) teamName = empFile.get("firstName")+" "+empFile.get("lastName");
				if (empFile.equal(BankAssure.BAY+M.setlen(kseMember.get("employeeID"),8))) memberName = empFile.get("firstName")+" "+empFile.get("lastName");
				
				// The target key is employeeID followed by month; with no such record the target
				// stays "0".
				if (mTarget.equal(kseMember.get("employeeID")+month)) target = mTarget.get("target");
				tl.set("memberID", kseMember.get("employeeID"));
				tl.set("memberName", memberName);
				tl.set("position", kseMember.get("position"));
				tl.set("target",target);
				tl.set("teamID", kseTeam.get("teamManagerID"));
				tl.set("teamName", teamName);
				// Every column is set before each insert, so no value is left over from the
				// previous member.
				tl.insert();
				
				System.out.println("add MemberKSE :" +kseMember.get("employeeID")+"|"+memberName+"|"+kseMember.get("position")+"|"+target+"|"+kseTeam.get("teamManagerID")+"|"+teamName);
			}
		chk = kseMember.next();}
		
		return tl;
	}
	
	/**
	 * Same rows without the target column; getApprovedByRM builds its per-member groups from this
	 * list.
	 */
	public XTempList getAllMember()throws Exception{
		Mrecord kseTeam = CFile.opens("kseteam@adc");		
		Mrecord kseMember  = CFile.opens("ksemember@adc");
		Mrecord empFile = CFile.opens("distributorEmployee@cunderwrite");

		String[] key = {"memberID","memberName","position","teamID","teamName"};
		int[] size   = {8,100,30,8,100}; 
		XTempList tl = new XTempList(key, size);
		tl.addKey(new String[]{"teamID","memberID"});	

		boolean chk = kseMember.first(); while (chk){
			String memberName = "";
			String teamName   = "";
			if (kseTeam.equal(kseMember.get("teamCode"))){
				if (empFile.equal(BankAssure.BAY+M.setlen(kseTeam.get("teamManagerID"),8))) teamName = empFile.get("firstName")+" "+empFile.get("lastName");
				if (empFile.equal(BankAssure.BAY+M.setlen(kseMember.get("employeeID"),8))) memberName = empFile.get("firstName")+" "+empFile.get("lastName");
				
				tl.set("memberID", kseMember.get("employeeID"));
				tl.set("memberName", memberName);
				tl.set("position", kseMember.get("position"));
				tl.set("teamID", kseTeam.get("teamManagerID"));
				tl.set("teamName", teamName);
				tl.insert();
				System.out.println("add MemberKSE :" +kseMember.get("employeeID")+"|"+memberName+"|"+kseMember.get("position")+"|"+kseTeam.get("teamManagerID")+"|"+teamName);
			}
		chk = kseMember.next();}
		
		return tl;
	}
	

	/**
	 * args[0] is the month; with no argument the array access throws and only the stack trace is
	 * printed.
	 */
	public static void main(String[] args) {
		try{
			new RteGetAllMemberKSE().getAllMember(args[0]);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
