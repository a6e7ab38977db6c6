/*
 * Picks the staff to consult for one application and returns them as a Vector of String[3] holding
 * each staff entry's first three fields. Request type "03" filters staff by comparing one field
 * with the caller's value. Any other type turns the application's paid or premium total into a
 * level and filters staff by that level's positions. In both paths the staff entry whose first
 * field matches sPara[2] is left out.
 */
package rte.bl.adc;

import insure.PlanType;

import java.util.Vector;

import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.mortgage.CertlinkerBean;

import manit.M;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.cunderwrite.ApplnYYMMDAO;
import rte.bl.underwrite.datarequest.MortgageData;

import utility.adc.POSFreelook;

public class ConsultListTLPFreelook extends MrteUsr {
	String[] level = POSFreelook.LEVEL_PREMIUM_CONSULT;
	
	public boolean paramOK(Object obj) {
		return CheckParam.checkStringArray(obj, 6);
	}
	/**
	 * Scans thresholds from the highest index down and returns the first index whose threshold
	 * Total exceeds under M.cmps. With thresholds at 0..2 and Total above level[1] but not
	 * level[2], the result is 1. A Total above none of them also gives 0.
	 */
	int getLevel(String Total) {
		for(int i=level.length-1; i>=0; i--) {
			if(M.cmps(Total, level[i]) > 0)
				return(i);
		}
		return(0);
	}
	Vector positionLevel(int iLevel) {
		return(POSFreelook.positionLevel(iLevel));
	}
	public Object result(Object obj) throws Exception {
		String[] sPara = (String[]) obj;

		ApplnYYMMDAO applnDAO = new ApplnYYMMDAO(user, sPara[0]);
		PrimaryKey pk = new PrimaryKey();
		pk.addKey("applicationNo", sPara[1]);
		ApplnYYMMBean applnBean = applnDAO.equal(pk);
		
		Vector vEmp = POSFreelook.getVectorALLStaff();
		
		Vector vc = new Vector();

		if(sPara[5].compareTo("03") == 0) {
			System.out.println("vEmp.size() = " + vEmp.size());
			for(int i=0; i<vEmp.size(); i++) {
				String[] emp = (String[]) vEmp.elementAt(i);
				System.out.println("emp>>" + emp[0] + "|" + emp[1] + "|" + emp[2] + "|" + emp[4]);
				if(emp[0].compareTo(sPara[2]) != 0) {
					// Both values are compared from their third character on, and a staff entry is
					// kept only when its fifth field ranks above sPara[4].
					if(M.cmps(emp[4].substring(2), sPara[4].substring(2)) > 0) {
						System.out.println("add vc >> " + emp[0]);
						vc.insertElementAt(new String[] {emp[0], emp[1], emp[2]}, 0);
					}
				}
			}
			return(vc);
		}
		
		String Total = null;
		if(applnBean != null) {
			Total = applnBean.getTotalPaid();
			// For balloon plans the paid total of the linked certificate's application, keyed by
			// "K" plus its cert number, is added in.
			if(PlanType.getBalloonPlan(applnBean.getPlanCode()).trim().length() != 0) {
				MortgageData mortgageData = new MortgageData();
				CertlinkerBean certlinkBean = mortgageData.getCertlinkerByCertNoHP(user, applnBean.getPlanCode(), applnBean.getPolicyNo());
				if(certlinkBean != null) {
					PrimaryKey cppk = new PrimaryKey();
					cppk.addKey("applicationNo", "K" + certlinkBean.getCertNoCP());
					ApplnYYMMBean applncpBean = applnDAO.equal(cppk);
					if(applncpBean != null)
						Total = M.addnum(Total, applncpBean.getTotalPaid());
				}
			}
		}

		// Application numbers starting with "KL" use the total premium instead, replacing any sum
		// built above.
		if(sPara[1].startsWith("KL") && applnBean != null)
			Total = applnBean.getTotalPrem();
		
		int iLevel = getLevel(Total);
		System.out.println("iLevel = " + iLevel);
		// Steps down one level at a time until some staff match or level 0 has been tried; if
		// nothing ever matches, an empty Vector is returned.
		while(vc.size() == 0 && iLevel >= 0) {
			System.out.println("iLevel = " + iLevel);
			Vector vPosition = positionLevel(iLevel);
			for(int i=0; i<vEmp.size(); i++) {
				String[] emp = (String[]) vEmp.elementAt(i);
				System.out.println("emp>>" + emp[0] + "|" + emp[1] + "|" + emp[2] + "|" + emp[4]);
				if(emp[0].compareTo(sPara[2]) != 0) {
					if(vPosition.contains(emp[4])) {
						System.out.println("add vc >> " + emp[0]);
						vc.insertElementAt(new String[] {emp[0], emp[1], emp[2]}, 0);
					}
				}
			}
			iLevel--;
			System.out.println("vc = " + vc.size());
		}
		return(vc);
	}
	public static void main(String[] args) {
		try {
			new ConsultListTLPFreelook().result(args);
		}
		catch(Exception e) {
			System.out.println("e - " + e.getMessage()); e.printStackTrace();
		}
	}
}
