/*
 * Queues laser print jobs. Starting at a fixed application in one monthly file, it walks forward
 * and inserts a print-queue row with fixed month, branch and flags for each application that has a
 * non-zero policy number and a non-MRTA plan.
 */
import insure.PlanType;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;

public class ZInserLaserQueue {

	public static void main(String[] args) {

		try {
			new ZInserLaserQueue();
		} catch (Exception e) {
			System.out.println("Error--"+e.getMessage());
		}

	}

	public ZInserLaserQueue() throws  Exception{
		Mrecord fil = CFile.opens("laser_printqueue@cunderwrite");
		Mrecord appln = CFile.opens("cunderwrite","appln5412");


		boolean flag = appln.equal("805005272");
		int count=0;
		// Stops at the end of the file or after 20 successful inserts. Inserts that return false
		// are not counted.
		while (flag && count != 20) {
			if (!M.itis(appln.get("policyNo"),'0') && !PlanType.isBankMRTA(appln.get("planCode"))) {
				fil.set("yymm","5412");
				fil.set("applicationNo",appln.get("applicationNo"));
				fil.set("branch","117");
				fil.set("policyType","O");
				fil.set("policyNo",appln.get("policyNo"));
				fil.set("rpNo",appln.get("rpNo"));
				fil.set("waterMark","1");
				fil.set("plainPaper","1");
				fil.set("ownerCard","0");
				if(fil.insert()) {
					System.out.println("*****"+appln.get("policyNo"));
					count++;
				}
			}
			flag = appln.next();
		}
	}

}
