package rte.bl.adc;

import layout.bean.salesco.ScbranchBean;
import layout.bean.salesco.ScbranchTBean;
import layout.bean.salesco.ScdsaBean;
import layout.bean.salesco.ScpersonBean;
import layout.bean.salesco.ScpersonTBean;
import layout.bean.salesco.ScstructBean;
import layout.bean.salesco.ScstructTBean;

import manit.M;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.branch.newcase.HrteSale;
import rte.bl.underwrite.datarequest.SalesStructureData;
import rte.bl.underwrite.urte.GetSaleStruct;

import utility.underwrite.BankAssure;

/**
 * Looks up the sales IDs, the structure names and agent code, and the BE and RBM contacts for one
 * bank branch sale, returned as a 14-element String array.
 */
public class GetSales extends MrteUsr {

	public boolean paramOK(Object data) {
		boolean ok = CheckParam.checkStringArray(data,0);
		return ok;
	}
	public Object result(Object data) throws Exception {
		System.out.println("MACK GetSales =========================================[START]");
		// Elements 0 to 5 are read directly, so an array with fewer than six strings throws here.
		String[] u = (String[]) data;
		String tlBranch = u[0];
		String bankCode = u[1];
		String branch = u[2];
		String saleEmp = u[3];
		String refEmp = u[4];
		String smeCode = u[5];
		
		HrteSale hs = new HrteSale();
		String[] hsale;
		String sid;
		
		String originSalesID = "";
		String salesID = "";
		String nameD = "";
		String nameG = "";
		String nameL = "";
		String nameB = "";
		String agent = "";
		String beFirstName = "";
		String beLastName = "";
		String bePhone = "";
		String rbmFirstName = "";
		String rbmLastName = "";
		String rbmPhone = "";

		System.out.println("tlBranch :"+tlBranch);
		System.out.println("bankCode :"+bankCode);
		System.out.println("branch :"+branch);
		System.out.println("saleEmp :"+saleEmp);
		System.out.println("refEmp :"+refEmp);
		System.out.println("smeCode :"+smeCode);
		
		hsale = new String[]{"E",bankCode,branch,saleEmp,tlBranch};
		sid = hs.result(hsale).toString();
		salesID = sid;
		System.out.println("salesID :"+salesID);
		
		// refEmp is used only when it is non-blank and passes M.itis(..., '0'); otherwise
		// originSalesID is the same as salesID.
		if(refEmp.trim().length()>0 && M.itis(refEmp.trim(), '0')){
			hsale = new String[]{"E",bankCode,branch,refEmp,tlBranch};
			sid = hs.result(hsale).toString();
			originSalesID = sid;
		}
		else{
			originSalesID = sid;
		}
		System.out.println("___________________________________1");
		
	// Get Distributor Name and Agent Code from the sales structure
		GetSaleStruct gs = new GetSaleStruct();
		String[][] sale = null;
		sale = gs.getSales("7777", sid);
		if(sale != null)
		{
			// Rows 1, 2, 3 and 5 must exist. The agent is characters 1 to 8 of row 1 column 0, so
			// that value needs at least 9 characters after trimming or substring throws.
			nameD = sale[2][1].trim() + " " + sale[2][2].trim();
			nameG = sale[3][1].trim() + " " + sale[3][2].trim();
			nameL = sale[5][1].trim() + " " + sale[5][2].trim();
			agent = sale[1][0].trim().substring(1,9);
			nameB = sale[1][1].trim() + " " + sale[1][2].trim();
		}
	
	System.out.println("___________________________________2");	
/***********************************************************************************/
	//			SALES STRUCTURE SOFTWARE
		String chBank = BankAssure.charBank(bankCode);
		String beSalesID = "";
		// A DSA team match on smeCode wins; the branch tables are read only when there is none.
		ScdsaBean dsaBean = new SalesStructureData().getScdsaByTeamCode(user, chBank, smeCode);
		if (dsaBean!=null){
			beSalesID = dsaBean.getSalesID();
		}
		//----------------------- Get BE Sales ID from ScbranchBean ---------------------//
		else{	
			// For inT branches with bank "H", or other branches with bank "J", a non-blank smeCode
			// replaces branch as the lookup key.
			if(BankAssure.inT(tlBranch)){
				if(chBank.compareTo("H")==0){
					if(smeCode.trim().length() != 0){
						branch = smeCode;
					}
				}
				ScbranchTBean scbTBean = new SalesStructureData().getScbranchtByBranchCode(user, chBank, M.setlen(branch, 5));
				if (scbTBean!=null){
					beSalesID = scbTBean.getSalesID();
				}
			}
			else{				
				if(chBank.compareTo("J")==0){
					if(smeCode.trim().length() != 0){
						branch = smeCode;
					}
				}
				ScbranchBean scbBean = new SalesStructureData().getScbranchByBranchCode(user, chBank, M.setlen(branch,5));
				if (scbBean!=null){
					beSalesID = scbBean.getSalesID();
				}
			}
		}

		System.out.println("___________________________________3 "+M.setlen(beSalesID, 5));
		if(BankAssure.inT(tlBranch))
		{
			ScpersonTBean scpTBean = new SalesStructureData().getScpersontBySalesID(user, chBank, M.setlen(beSalesID, 5));
			if (scpTBean!=null){
				beFirstName = scpTBean.getFirstName();
				beLastName = scpTBean.getLastName();
				bePhone = scpTBean.getMobilePhone();
				System.out.println("getFirstName :"+beFirstName);
				System.out.println("getLastName :"+beLastName);
				System.out.println("getMobilePhone :"+bePhone);
				ScstructTBean sctTBean = new SalesStructureData().getScstructtBySalesID(user, chBank, beSalesID); 
				if(sctTBean!=null)
				{
					// A person whose position is not "BE" is moved into the RBM fields and
					// beSalesID is cleared. The struct lookup below then runs with an empty ID.
					if(sctTBean.getSalesPosition().compareTo("BE") != 0)
					{
						beFirstName =  "";
						beLastName =  "";
						bePhone =  "";
						rbmFirstName = scpTBean.getFirstName();
						rbmLastName = scpTBean.getLastName();
						rbmPhone = scpTBean.getMobilePhone();
						beSalesID = "";
					}
				}
			}
			System.out.println("___________________________________4 "+chBank+beSalesID);
			// The RBM is the parent of the BE's structure record and overwrites any RBM fields set
			// above.
			ScstructTBean sctTBean = new SalesStructureData().getScstructtBySalesID(user, chBank, beSalesID);
			//---------------------- Get RBM Name from ScstructTBean --------------------//
			if (sctTBean!=null){
				scpTBean = new SalesStructureData().getScpersontBySalesID(user, chBank, sctTBean.getParentID());
				if (scpTBean!=null){
					rbmFirstName = scpTBean.getFirstName();
					rbmLastName = scpTBean.getLastName();
					rbmPhone = scpTBean.getMobilePhone();
				}
			}
		System.out.println("___________________________________5");
		}
		else
		{
		System.out.println("___________________________________6");
			ScpersonBean scpBean = new SalesStructureData().getScpersonBySalesID(user, chBank, M.setlen(beSalesID, 5));
			if (scpBean!=null){
				beFirstName = scpBean.getFirstName();
				beLastName = scpBean.getLastName();
				bePhone = scpBean.getMobilePhone();
				ScstructBean sctBean = new SalesStructureData().getScstructBySalesID(user, chBank, beSalesID);
				if (sctBean!=null){
					if(sctBean.getSalesPosition().compareTo("BE") != 0)
					{
						beFirstName =  "";
						beLastName =  "";
						bePhone =  "";
						rbmFirstName = scpBean.getFirstName();
						rbmLastName = scpBean.getLastName();
						rbmPhone = scpBean.getMobilePhone();
						beSalesID = "";
					}
				}
			System.out.println("___________________________________7");
			}
				ScstructBean sctBean = new SalesStructureData().getScstructBySalesID(user, chBank, beSalesID);
				//---------------------- Get RBM Name from ScstructBean --------------------//
				if (sctBean!=null){
					scpBean = new SalesStructureData().getScpersonBySalesID(user, chBank, sctBean.getParentID());
					if (scpBean!=null){
						rbmFirstName = scpBean.getFirstName();
						rbmLastName = scpBean.getLastName();
						rbmPhone = scpBean.getMobilePhone();
					}
				}
		System.out.println("___________________________________8");
		}
		System.out.println("MACK GetSales =========================================[END]");
		// Order: salesID, originSalesID, nameD, nameG, nameL, agent, nameB, BE first, last, phone,
		// RBM first, last, phone, beSalesID.
		return new String[]{salesID,originSalesID
					,nameD,nameG,nameL,agent,nameB
					,beFirstName,beLastName,bePhone
					,rbmFirstName,rbmLastName,rbmPhone, beSalesID};
	}
	
	//	TEST
	public static void main(String arg[]) {
		try {
			GetSales test = new GetSales();
			Object result = test.result(arg);
			String[] s = (String[])result;
			for(int i=0; i<s.length; i++)
				System.out.println("ss["+i+"] --> "+s[i]);
		} catch (Exception e) {
			System.out.println("Exception = "+e.getMessage());
		}
	}
}
