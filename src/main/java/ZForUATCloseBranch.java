/*
 * Lists the sales IDs and applications involved in moving a branch's distributors to another
 * branch, printing everything to standard output. The constructor opens the record files and picks
 * a path from the first character of mode. With 'N', getDistributor collects the closing branch's
 * sales IDs and checkBeforeClose lists their applications. With any other character,
 * checkDistributor also pairs each sales ID with the same employee's sales ID under the transfer
 * branch, and checkApplication lists applications for both sides. The two Vector fields carry the
 * sales IDs from the distributor step to the application step, so that order must be kept.
 */
import java.util.Vector;

import manit.Mrecord;

import utility.cfile.CFile;

public class ZForUATCloseBranch{
	/**
	 * Sales IDs under the closing branch; in the non-'N' path, position x here pairs with position
	 * x in vNewStrID.
	 */
	Vector vOldStrID; 
	Vector vNewStrID;
	public ZForUATCloseBranch(String closeBranch,String transferBranch,String mode) throws  Exception {
		CFile.opens("adc","bankmovement");				
		Mrecord dis=CFile.opens("cunderwrite","distributor");
		Mrecord dis2=CFile.opens("cunderwrite","distributor");
		Mrecord hp=CFile.opens("cbranch","nbapplication");
		hp.start(2);
		// An empty mode throws StringIndexOutOfBoundsException here.
		if(mode.charAt(0)=='N'){
			//read distributors of the branch to be closed
			getDistributor(dis,dis2,closeBranch,transferBranch);	
			//read master|transaction
			checkBeforeClose(hp,closeBranch,transferBranch);
		}else{
			// read new distributors and master/transaction
			checkDistributor(dis,dis2,closeBranch,transferBranch);
			checkApplication(hp,closeBranch,transferBranch);
		}
	}
	void checkDistributor(Mrecord dis,Mrecord dis2,String closeBranch,String transferBranch){
		vNewStrID=new Vector();
		vOldStrID=new Vector();
		dis.start(4);
		dis2.start(2);
		boolean found;
		// For closeBranch "123" the search key is "B02500123V", and characters 6 to 8 of that key
		// are "123", the same slice of parentStrID that the loop tests, so the scan starts at the
		// branch's first distributor and stops at the first one from another branch.
		found=dis.equalGreat("B02500"+closeBranch+"V");
		while(found && dis.get("parentStrID").substring(6,9).compareTo(closeBranch)==0){
			boolean chk=false;
			System.out.println("emp:"+dis.get("employeeID"));
			// All distributor rows sharing this employeeID are walked until one sits under the
			// transfer branch.
			boolean found2=dis2.equal(dis.get("employeeID"));
			while(found2	&& dis.get("employeeID").compareTo(dis2.get("employeeID"))==0){
				if(dis2.get("parentStrID").substring(6,9).compareTo(transferBranch)==0){
					chk=true;
					break;
				}
				found2=dis2.next();
			}
			// Without a match nothing is added to either vector, so the two stay the same length
			// and aligned.
			if(!chk){
				System.out.println("Not Found New Distributor #######"+dis.get("employeeID"));
			}else{
				System.out.println(dis.get("salesID")+":"+dis2.get("salesID"));
				vOldStrID.addElement(dis.get("salesID"));
				vNewStrID.addElement(dis2.get("salesID"));
			}
			found=dis.next();
		}
	}
	void checkApplication(Mrecord hp,String closeBranch,String transferBranch) throws Exception{
		boolean found; 
		Mrecord om=CFile.opens("ordmast@mstpolicy");
		//before ClosedBranch
		System.out.println("Close Branch:"+closeBranch+" size--->"+vOldStrID.size());
		for(int x=0;x< vOldStrID.size();x++){
			String oldID=(String)vOldStrID.elementAt(x);
			// equalGreat finds the first application at or after this sales ID, and the loop keeps
			// only rows whose salesID is equal.
			found=hp.equalGreat(oldID);
			while(found && hp.get("salesID").compareTo(oldID)==0){
				System.out.println("OLD:"+hp.get("tempPolicyNo") +" "+hp.get("applicationStatus"));
				// The master policy is printed only when the application's policyNo exists in
				// ordmast.
				if(om.equal(hp.get("policyNo"))){
					System.out.println("OLD Master:"+ om.get("policyNo")+" "+om.get("salesID")+" "+om.get("policyStatus1"));
				}
				found=hp.next();
			}
		}
		System.out.println("Transfer Branch:"+transferBranch +" size-->"+vNewStrID.size());
		// The new sales IDs only list applications; the master policy is not looked up.
		for(int x=0;x< vNewStrID.size();x++){
			String oldID=(String)vNewStrID.elementAt(x);
			System.out.println("New====salesID:"+oldID);
			found=hp.equalGreat(oldID);
			while(found && hp.get("salesID").compareTo(oldID)==0){
				System.out.println("New:"+hp.get("tempPolicyNo") +" "+hp.get("applicationStatus"));
				found=hp.next();
			}
		}
	}
	void getDistributor(Mrecord dis,Mrecord dis2,String closeBranch,String transferBranch){
		vNewStrID=new Vector();
		vOldStrID=new Vector();
		dis.start(4);
		dis2.start(2);
		boolean found;
		found=dis.equalGreat("B02500"+closeBranch+"V");
		// transferBranch is not used here, so vNewStrID stays empty on this path.
		while(found && dis.get("parentStrID").substring(6,9).compareTo(closeBranch)==0){
			System.out.println(dis.get("salesID")+":"+dis2.get("salesID"));
			vOldStrID.addElement(dis.get("salesID"));
			found=dis.next();
		}
	}
	void checkBeforeClose(Mrecord hp,String closeBranch,String transferBranch) throws Exception {
		boolean found; 
		Mrecord om=CFile.opens("ordmast@mstpolicy");
		//before ClosedBranch
		System.out.println("Close Branch:"+closeBranch+" size--->"+vOldStrID.size());
		for(int x=0;x< vOldStrID.size();x++){
			String oldID=(String)vOldStrID.elementAt(x);
			found=hp.equalGreat(oldID);
			while(found && hp.get("salesID").compareTo(oldID)==0){
				System.out.println(hp.get("tempPolicyNo") +" "+hp.get("applicationStatus")+" "+hp.get("recordDate"));
				if(om.equal(hp.get("policyNo"))){
					System.out.println("OLD Master:"+ om.get("policyNo")+" "+om.get("salesID")+" "+om.get("policyStatus1"));
				}
				found=hp.next();
			}
		}
	}
	/**
	 * Arguments are close branch, transfer branch and mode; fewer than three raise an exception
	 * that is caught and printed.
	 */
	public static void main(String args[]){
		try{
			new ZForUATCloseBranch(args[0],args[1],args[2]);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
