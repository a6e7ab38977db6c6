/*
 * Obtains the next running freelook lot ID from FreelooklotidDAO for a user; main prints one for
 * the UserInfo instance.
 */
package rte.bl.adc;

import manit.rte.UserInfo;

import rte.bl.dataaccess.adc.FreelooklotidDAO;

public class GenFreelookLotID{
	String tlBranch;
	String bankCode;
	String yymm;
	
	String genLotID(UserInfo user) throws Exception{
		return new FreelooklotidDAO(user).getRunning();
	}
	
	public static void main(String args[]) throws Exception{
		System.out.println("GenFreelookLotID >> "+new GenFreelookLotID().genLotID(UserInfo.getInstance()));
	}
}
