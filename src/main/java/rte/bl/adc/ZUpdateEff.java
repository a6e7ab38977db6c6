/*
 * Checks effective dates of applications reached through bank movements for bank codes 917 and
 * 919. Construction runs only checkMaster, which prints applications on plans accepted by
 * PlanType.isConsumerFinanceOLPlan that have a policy number but no ordmast record. updateEff, not
 * called from the constructor or main, fills an empty or all-zero effectiveDate from the
 * yesconfirm record: it loads the application with the shared LoadApplication and saves it through
 * UpdateRgApplication, using the user field.
 */
package rte.bl.adc;

import insure.PlanType;

import manit.M;
import manit.Mrecord;
import manit.rte.UserInfo;

import rte.bl.underwrite.application.LoadApplication;
import rte.bl.underwrite.application.UpdateRgApplication;

import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.AppSet;

public class ZUpdateEff {
	/**
	 * Defaults to UserInfo.getInstance(); setUserInfo replaces it, and updateEff passes it to the
	 * loader.
	 */
	private UserInfo user = UserInfo.getInstance();
	/**
	 * @uml.property name="user"
	 */
	public void setUserInfo(UserInfo user) {
		this.user = user;
	}

	LoadApplication loadApp= new LoadApplication();
	
	ZUpdateEff() throws Exception {
		checkMaster();
	}
	
	void checkMaster() throws Exception {
		Mrecord bankMovementFile = CFile.opens("adc", "bankmovement");
		Mrecord nbFile = CFile.opens("cbranch", "nbapplication");
		Mrecord ordmastFile = CFile.opens("mstpolicy", "ordmast");
		// checkMaster reads on key 4 and positions with great on the bank code plus eight zeros;
		// the loop then runs while bankCode equals the current bank.
		bankMovementFile.start(4);
		String [] bankArr = {"917","919"};
		for(int i=0; i<bankArr.length; i++) {
			boolean boo = bankMovementFile.great(bankArr[i]+"00000000");
			while(boo&&bankMovementFile.get("bankCode").compareTo(bankArr[i])==0) {
				if (nbFile.equal(bankMovementFile.get("tempPolicyNo"))) {
					if (PlanType.isConsumerFinanceOLPlan(nbFile.get("planCode"))) {
						// A policy number counts as present when the trimmed value is non-empty
						// and the M.itis check against '0' fails.
						if (nbFile.get("policyNo").trim().length() != 0 &&
								!M.itis(nbFile.get("policyNo").trim(), '0')) {
							if (!ordmastFile.equal(nbFile.get("policyNo"))) {
								System.out.println("Temp "+bankMovementFile.get("bankCode")+" "
										+nbFile.get("policyNo")+"  "
										+bankMovementFile.get("issueDate")+"  "
										+nbFile.get("effectiveDate")+"  "
										+nbFile.get("applicationStatus"));
							}
						}
					}
				}
				boo = bankMovementFile.next();
			}
		}	
	}
	
	void updateEff() throws Exception {
		Mrecord bankMovementFile = CFile.opens("adc", "bankmovement");
		Mrecord nbFile = CFile.opens("cbranch", "nbapplication");
		Mrecord yesconfirmFile = CFile.opens("adc", "yesconfirm");
		String [] bankArr = {"917","919"};
		UpdateRgApplication updatAppClass = new UpdateRgApplication();
		for(int i=0; i<bankArr.length; i++) {
			// updateEff uses the file's default key and equalGreat on the bare bank code, unlike
			// checkMaster.
			boolean boo = bankMovementFile.equalGreat(bankArr[i]);
			while(boo&&bankMovementFile.get("bankCode").compareTo(bankArr[i])==0) {
				if (nbFile.equal(bankMovementFile.get("tempPolicyNo"))) {
						if (((nbFile.get("effectiveDate").trim().length() == 0) ||
								M.itis(nbFile.get("effectiveDate").trim(), '0'))) {
							if (yesconfirmFile.equal(bankMovementFile.get("tempPolicyNo"))) {
									System.out.println("Temp "+bankMovementFile.get("bankCode")+" "
											+bankMovementFile.get("tempPolicyNo")+"  "
											+nbFile.get("effectiveDate"));
									// The application is loaded by yymm and applicationNo. Its
									// effectiveDate is then replaced with the converted yesconfirm
									// date, and the set is handed to resultForBL.
									loadApp.execute(user, new String []{nbFile.get("yymm"),nbFile.get("applicationNo")});
									AppSet appSet = loadApp.getAppSet();
									appSet.app.set("effectiveDate",getDate(yesconfirmFile.get("effectiveDate")));
									updatAppClass.resultForBL(appSet);
							}
						}
				}
				boo = bankMovementFile.next();
			}
		}	
	}
	
	/**
	 * Reads a day/month/year string. Without a slash, or without exactly three parts, it returns
	 * 00000000; otherwise the parts are reordered as year, month, day and passed to DateInfo.toBE.
	 * For example, 5/3/2020 splits into 5, 3 and 2020 and is rebuilt from 2020, 3 and 5.
	 */
	String getDate(String str) {
		if (str.indexOf("/")<0) {return "00000000";}
		String [] ss = str.trim().split("/");
		System.out.println("getDate ss.length = "+ss.length);
		if (ss.length != 3) {
			return "00000000";
		}
		return (DateInfo.toBE(M.setlen(ss[2],4) + M.setlen(ss[1],2)  + M.setlen(ss[0],2)));
	}
	
	public static void main(String[] val) throws Exception
	{	
		try {
			new ZUpdateEff();
		} catch (Exception e) {
			System.out.println("ZUpdateEff error = " +e.getMessage());
			e.printStackTrace();
		}
	}

}
