/*
 * Performs the same five-slot reserve selection for a different set of plan codes, and every
 * method trims the code before the substring list test. The single shared instance holds a
 * CLMasterData built from a UserInfo. setUserInfo swaps both, so the change applies to every later
 * call from any caller.
 */
package rte.bl.adc.report.tlp;

import manit.rte.UserInfo;

import rte.bl.adc.common.data.master.CLMasterData;

import utility.underwrite.BankAssure;

public class PolicyPackReserveValueMigration {

	private static PolicyPackReserveValueMigration instance = new PolicyPackReserveValueMigration();
	private CLMasterData dataMiCL;
	private UserInfo user = UserInfo.getInstance();

	private PolicyPackReserveValueMigration(){
		dataMiCL = new CLMasterData(user);
	}

	public static PolicyPackReserveValueMigration getInstance(){
		return instance;
	}

	/**
	 * Replaces the user and rebuilds the master-data lookup from it. Calls made before this use
	 * the UserInfo.getInstance() value captured at class load.
	 */
	public void setUserInfo(UserInfo user){
		this.user = user;
		dataMiCL = new CLMasterData(user);
	}

	public String getReserve1(String policyNo,String certNo){
		policyNo = policyNo.trim();
		if ("LE29|LE30|LE31|LE32|LE33|LE34|LE35|LE36|LE37|LE38|LE39|LE40|LE41|LE42|LE43|LE44|LE45|LE46|LE47|LE48|ML40|ML41|ML42|ML43|ML44|ML45|ML46|ML47|ML48|OD09|PL13|PL14|PL15|PL16|PL17|PL18|".indexOf(policyNo)>=0){
			String []name = dataMiCL.getInsuredName(policyNo,policyNo);
			return name[0]+name[1]+" "+name[2];
		}else if ("OD10|PL11|PL12|".indexOf(policyNo)>=0){
			String []name = dataMiCL.getInsuredName(policyNo,policyNo);
			return name[0]+name[1]+" "+name[2];
		}
		return "";

	}

	public String getReserve2(String policyNo,String certNo){
		policyNo = policyNo.trim();
		if ("LE29|LE30|LE31|LE32|LE42|LE43|LE47|LE48|ML40|ML41|ML42|ML43|ML44|ML45|ML46|ML47|ML48|OD09|OD10|PL11|PL12|PL13|PL14|PL15|PL16|PL17|PL18|".indexOf(policyNo)>=0){
			return dataMiCL.getLifeSum(policyNo, policyNo);
		} else if ("LE33|LE35|LE37|".indexOf(policyNo)>=0){
			return dataMiCL.getADDSum(policyNo, policyNo);
		}
		return "";
	}

	public String getReserve3(String policyNo,String certNo){
		policyNo = policyNo.trim();
		if ("LE29|LE33|LE34|LE36|LE38|LE39|LE40|LE41|LE42|ML40|ML41|ML42|ML43|ML44|ML45|ML46|ML47|ML48|OD09|".indexOf(policyNo)>=0){
			return dataMiCL.getAMESum(policyNo, certNo);
		} else if ("LE32|LE47|LE48|".indexOf(policyNo)>=0){
			return dataMiCL.getTDSum(policyNo, policyNo);
		}
		return "";
	}

	public String getReserve4(String policyNo,String certNo){
		policyNo = policyNo.trim();
		// This list has no trailing pipe, which the substring test does not need, so PL13 still
		// matches.
		if ("LE29|LE36|ML40|ML41|ML42|ML43|ML44|ML45|ML46|ML47|ML48|OD09|PL13".indexOf(policyNo)>=0){
			return dataMiCL.getTDSum(policyNo, certNo);
		} else if ("LE31|LE32|LE38|LE39|".indexOf(policyNo)>=0){
			return BankAssure.policyForCL(policyNo);
		}
		return "";
	}

	public String getReserve5(String policyNo,String certNo){
		policyNo = policyNo.trim();
		if ("LE29|LE30|ML40|ML41|ML42|ML43|ML44|ML45|ML46|ML47|ML48|OD09|OD10|PL11|PL12|".indexOf(policyNo)>=0){
			// On a match, getExtraRate runs twice: once for this printed line and once for the
			// returned value.
			System.out.println("getReserve5 >> "+policyNo+" "+certNo+" result : "+dataMiCL.getExtraRate(policyNo, certNo));
			return dataMiCL.getExtraRate(policyNo, certNo);
		}
		return "";
	}

}
