/*
 * Lists active KSE teams, those whose status is not "N", with the team manager's name from
 * distributorEmployee. Each team gives one temp-list row keyed on teamID, which holds the team
 * manager ID. The month overload first builds per-team targets with getTargetByTeamLead and copies
 * each into its team's row.
 */
package rte.bl.adc.dailysubmit;

import java.util.ArrayList;

import manit.M;
import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;
import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class RteGetAllTeamKSE extends Mrte{
	
	public boolean paramOK(Object param){ return true; }
	
	public Object result(Object param)throws Exception{
		System.out.println("At RteGetAllTeamKSE");
		String s= (String)param;
		return getAllTeam(s);
	} 

	public ArrayList<String[]> getTargetByTeamLead(String month)throws Exception{

		int c=0;
		// Targets start as twelve zeros, the width of the target column.
		String targetByTeamLead="000000000000";
		String memberTarget = "000000000000";
		ArrayList<String[]> aTarget = new ArrayList<String[]>();
		Mrecord kseTeam = CFile.opens("kseteam@adc");
		Mrecord mTarget = CFile.opens("ksetarget@adc");
		
		try{
			// Every team is listed here, status "N" ones included; errors are printed and the list
			// built so far is returned.
			boolean chk = kseTeam.first(); while(chk){
				targetByTeamLead="000000000000";
				// The key is teamManagerID followed by month; the sum is reset for each team, so
				// it holds at most the one target found, or twelve zeros.
				if(mTarget.equal(kseTeam.get("teamManagerID")+month)){
					memberTarget=mTarget.get("target");
					targetByTeamLead=M.addnum(targetByTeamLead, memberTarget);	
				}
				c++;
				System.out.println((M.setlen(c+"", 2))+") TeamLead :" +kseTeam.get("teamManagerID")+" Target :"+targetByTeamLead );
				
				String[] teamInfo = new String[2];
				teamInfo[0]=kseTeam.get("teamManagerID");
				teamInfo[1]=targetByTeamLead;
				
				aTarget.add(teamInfo);
				
				chk = kseTeam.next();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return aTarget;
	}
	
	public XTempList getAllTeam(String month)throws Exception{
		ArrayList<String[]> aTarget = getTargetByTeamLead(month);
		
		System.out.println("RteGetAllTeamKSE");
		Mrecord kseTeam = CFile.opens("kseteam@adc");		
		Mrecord empFile = CFile.opens("distributorEmployee@cunderwrite");
		
		String[] key = {"teamID","teamName","target"};
		int[] size   = {8,100,12}; 
		XTempList tl = new XTempList(key, size);
		tl.addKey(new String[]{"teamID"});	

		String teamName = "";
		boolean chk = kseTeam.first(); while (chk) {
			if(kseTeam.get("status").compareTo("N")!=0){
				// teamName is declared outside the loop, so it is cleared for each team; otherwise
				// a manager with no employee record would keep the previous team's name.
				teamName = "";
				if (empFile.equal(BankAssure.BAY+M.setlen(kseTeam.get("teamManagerID"),8))) teamName = empFile.get("firstName")+" "+empFile.get("lastName");					
				
				tl.set("teamID", kseTeam.get("teamManagerID"));
				tl.set("teamName", teamName);
				// The target defaults to "0" and the scan covers every entry, so if a manager ID
				// appears more than once the last entry wins.
				tl.set("target","0");

				for(int i=0;i<aTarget.size();i++)
				{
					String[] teamInfo =aTarget.get(i);
					
					if(teamInfo[0].compareTo(kseTeam.get("teamManagerID"))==0){
						tl.set("target",teamInfo[1]);
					}
				}
				
				tl.insert();
				System.out.println("add teamManager :" +kseTeam.get("teamManagerID")+"|"+teamName+"|"+tl.get("target"));
			}
			chk = kseTeam.next();
		}
		
		return tl;
	}
	
	/**
	 * Same rows without targets; getApprovedByTeamLead builds its per-team groups from this list.
	 */
	public XTempList getAllTeam()throws Exception{
		System.out.println("RteGetAllTeamKSE");
		Mrecord kseTeam = CFile.opens("kseteam@adc");		
		Mrecord empFile = CFile.opens("distributorEmployee@cunderwrite");
		
		String[] key = {"teamID","teamName"};
		int[] size   = {8,100}; 
		XTempList tl = new XTempList(key, size);
		tl.addKey(new String[]{"teamID"});	

		String teamName = "";
		boolean chk = kseTeam.first(); while (chk) {
			if(kseTeam.get("status").compareTo("N")!=0){
				teamName = "";
				if (empFile.equal(BankAssure.BAY+M.setlen(kseTeam.get("teamManagerID"),8))) teamName = empFile.get("firstName")+" "+empFile.get("lastName");					
				
				tl.set("teamID", kseTeam.get("teamManagerID"));
				tl.set("teamName", teamName);
				tl.insert();
				System.out.println("add teamManager :" +kseTeam.get("teamManagerID")+"|"+teamName);
			}
			chk = kseTeam.next();
		}
		
		return tl;
	}
	

	/**
	 * args[0] is the month; with no argument the array access throws and the stack trace is
	 * printed.
	 */
	public static void main(String[] args) {
		try{
			new RteGetAllTeamKSE().getAllTeam(args[0]);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
