/*
 * Lists the refunds with status "N" for the banks in BankAssure.ALL, one line per refundmain
 * record. For each record it derives the application number and temporary policy number from the
 * refund reference, then gathers two names, the bank movement's submitApp, the premium, matching
 * refund document details and a risk total. The lines are built as colon-joined strings, sorted as
 * text, then split into numbered string arrays. paramOK accepts a string array or any String, but
 * result never reads the parameter.
 */
package rte.bl.adc.refund;

import java.util.Collections;
import java.util.Vector;

import layout.bean.adc.BankmovementBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cbranch.underwrite.NbpersonBean;
import layout.bean.cunderwrite.ApplnYYMMBean;

import manit.M;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.BankmovementDAO;
import rte.bl.dataaccess.cunderwrite.ApplnYYMMDAO;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectRefundAdc;
import rte.bl.underwrite.datarequest.internal.SelectRefundmainAdc;

import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.underwrite.AppSet;
import utility.underwrite.BankAssure;
import utility.underwrite.ClientApp;

public class RteMoneyLaunder extends MrteUsr {
	public static void main(String args[]){
		try{
			RteMoneyLaunder inf = new RteMoneyLaunder();
			inf.result("");
		}catch(Exception e){e.printStackTrace();}

	}
	public boolean paramOK(Object param) {
		if(CheckParam.checkStringArray(param, 0) || param instanceof String) return true;
		else return false;
	}
	public Object result(Object param)throws Exception {
		String bankCode = "";
		String tempPolicyNo = "";
		String appNo = "";
		String name1 = "";
		String name2 = "";
		String submitApp = "00000000";
		String prim = "0";
		String refDocNo = "";
		String refDocDate = "00000000";
		String yymm = "";
		CbranchCenter cbranchDAO = new CbranchCenter();
		String str = "";
		Vector vData = new Vector();
		XTempList refmTmp = null;
		XTempList refTmp = null;
		PrimaryKey key = null;
		BankmovementBean movBean = null;
		NbapplicationBean appBean = null;
		NbpersonBean perBean = null;
		NbinsuredBean insBean = null;
		ApplnYYMMBean alnBean = null;
		Vector vTemp = new Vector();
		int count = 1;
		AppSet appSet = null;
		for(int iBankCode=0;iBankCode<BankAssure.ALL.length;iBankCode++){
			bankCode = BankAssure.ALL[iBankCode][0];
			// A bank sold through several channels has a row for each; its refunds are listed once, at its first.
			if(!BankAssure.isFirstChannel(BankAssure.ALL[iBankCode])) continue;
			System.out.println("search bankCode "+bankCode);
			//get data in refundmain_adc
			refmTmp = new SelectRefundmainAdc().selectByRefundStatus(bankCode,"N");
			boolean boo = refmTmp.first();
			while(boo){
				// Every per-record value is reset here, so a record whose lookups fail shows the
				// defaults rather than the previous record's data.
				tempPolicyNo = "";
				str = "";
				appNo = "";
				name1 = "";
				name2 = "";
				submitApp = "00000000";
				prim = "0";
				refDocNo = "";
				refDocDate = "00000000";
				yymm = "";
				//get policyNo
				if(refmTmp.get("refundType").charAt(0) == 'C' || refmTmp.get("refundType").charAt(0) == 'X'){
					appBean = cbranchDAO.getNbapplicationByPolicyNo(user, refmTmp.get("refundReference").substring(1).trim());
					if(appBean != null){
						tempPolicyNo = appBean.getTempPolicyNo();
						appNo = appBean.getApplicationNo();
						prim = appBean.getTotalPremium();
						yymm = appBean.getYymm();
					}
				}else if(refmTmp.get("refundType").charAt(0) == 'R' || refmTmp.get("refundType").charAt(0) == 'O'){
					yymm = refmTmp.get("refundReference").substring(9);
					appNo = refmTmp.get("refundReference").substring(0,9);
					key = new PrimaryKey();
					key.addKey("applicationNo", appNo);
					alnBean = new ApplnYYMMDAO(user,yymm).equal(key);
					if(alnBean != null){
						tempPolicyNo = alnBean.getTempPolicyNo();
						
						appBean = cbranchDAO.getNbapplicationByTempPolicyNo(user, tempPolicyNo);
						if(appBean != null){
							prim = appBean.getTotalPremium();
						}
					}
				}

				//get name1
				insBean = cbranchDAO.getNbinsuredByTempPolicyNo(user, tempPolicyNo);
				if(insBean != null){
					name1 = Prename.getAbb(insBean.getPreName()).trim()+insBean.getFirstName().trim()+" "+insBean.getLastName().trim();
				}
				//get name2
				perBean = cbranchDAO.getNbpersonBySequence(user, tempPolicyNo, "P", "1");
				if(perBean != null){
					name2 = Prename.getAbb(perBean.getPreName()).trim()+perBean.getFirstName().trim()+" "+perBean.getLastName().trim();
				}

				//get data in bankmovement_adc
				key = new PrimaryKey();
				key.addKey("bankCode", bankCode);
				key.addKey("tempPolicyNo", tempPolicyNo);
				movBean = new BankmovementDAO(user).equal(key);
				if(movBean != null){
					submitApp = movBean.getSubmitApp();
				}
				//get data in refund_adc
				refTmp = new SelectRefundAdc().selectByRefundStatus(bankCode, refmTmp.get("refundStatus"));
				boolean bo = refTmp.first();
				while(bo){
					if(refTmp.get("firstName").compareTo(refmTmp.get("firstName")) == 0 && refTmp.get("lastName").compareTo(refmTmp.get("lastName")) == 0 && refTmp.get("refundAmount").compareTo(refmTmp.get("refundAmount")) == 0){
						refDocDate = refTmp.get("refDocDate").trim();
						refDocNo = refTmp.get("refDocNo").trim();
					}
					bo = refTmp.next();
				}
				System.out.println("yymm --> "+yymm);
				System.out.println("appNo --> "+appNo);
				appSet = ClientApp.getApplication(true, yymm, appNo);
				Vector vRisk = appSet.getRiskAssessment();
				String psRisk = "";
				String totRisk = "0";
				// The elements of the risk assessment are added with M.addnum starting from "0";
				// if the first element fails M.numeric, that element replaces the total as text.
				for(int i=0;i<vRisk.size();i++){
					psRisk = (String)vRisk.elementAt(i);
					totRisk = M.addnum(totRisk, psRisk);
				}
				if(vRisk.size() > 0){
					psRisk = (String)vRisk.elementAt(0);
					if(!M.numeric(psRisk)) totRisk = psRisk;
					System.out.println("YAH:: psRisk = "+psRisk);
				}
				System.out.println("count = "+count);
				// The bank label from column 6 of the bank's row comes first, so the text sort
				// orders lines by bank, then by tempPolicyNo.
				vTemp.add(BankAssure.ALL[iBankCode][6]+":"+tempPolicyNo+":"+refmTmp.get("refundType")+":"+name1+":"+name2+":"+submitApp+":"+prim+":"+refDocDate.trim()+":"+refDocNo+":"+appNo+":"+totRisk);
				boo = refmTmp.next();
			}

		}
		Collections.sort(vTemp);
		String str2[] = new String[]{"","","","","","","","","","","",""};
		// str ==> bank : tempPolicyNo : refundType : name1 : name2 : submitApp : prim : refDocDate : refDocNo : appNo : totRisk
		for(int i=0;i<vTemp.size();i++){
			str  = (String)vTemp.elementAt(i);
			str2 = str.split(":");
			// Output columns are a running number from 1, fields 1 to 6, the bank label, then
			// fields 7 to 10, so the first sorted line gets "1".
			vData.add(new String[]{String.valueOf(i+1),str2[1],str2[2],str2[3],str2[4],str2[5],str2[6],str2[0],str2[7],str2[8],str2[9],str2[10]});
		}
		return vData;
	}
}
