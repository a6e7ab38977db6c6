/*
 * Replaces stored incentive targets month by month from an XTempList whose rows carry bankCode,
 * branchCode, yyyymm and target. The row walk clears a month's stored targets before that month's
 * rows are inserted. It relies on rows of one month coming together, as the key set at the start
 * arranges.
 */
package rte.bl.adc;

import layout.bean.salesco.IncentivetargetYYYYMMBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.SalesStructureData;
import rte.bl.underwrite.datarequest.external.SelectIncentivetargetYYYYMMSalesco;

import utility.cfile.XTempList;

/**
 * Loads incentive targets from a temp list walked by month, bank and branch, replacing the stored
 * targets of each month met.
 */
public class RteIncentiveTargetload extends MrteUsr {

	private SalesStructureData SalesStructureData						= new SalesStructureData();

	public RteIncentiveTargetload() {
		super();
	}

	public boolean paramOK(Object ParamObject) {
		return true;
	}

	public Object result(Object ParamObject) throws Exception { 
		String [] fldName = {"bankCode","branchCode","yyyymm","target"};
		int [] fldlen     = {3,5,6,12};	
		XTempList temp = (XTempList) ParamObject;
		String [] Key = {"yyyymm","bankCode","branchCode"};
		temp.addKey(Key);
		boolean newX;
		System.out.println("RteIncentiveTargetload");
		String yyyymm = "";
		// yyyymm holds the month of the previous row. A row with a different month first deletes
		// every stored target of its month, one delete per bank and branch row in that month's
		// stored targets. Then each row is inserted. For rows 202401, 202401, 202402, the deletes
		// run before the first and third rows only.
		for(newX = temp.first(); newX ;newX = temp.next()){
			System.out.println("yyyymm"+yyyymm);

			System.out.println("Test temp rte "+temp.get("bankCode")+" "+temp.get("branchCode")+" "+temp.get("yyyymm")+" "+temp.get("target"));			
			if (yyyymm.compareTo(temp.get("yyyymm")) != 0){
				System.out.println("not compareTo !!!");
				System.out.println(yyyymm+"Temp "+temp.get("yyyymm"));
				yyyymm = temp.get("yyyymm");

				//Delete DB
				XTempList targetFileX = new SelectIncentivetargetYYYYMMSalesco().selectByYYYYMM(yyyymm);
				boolean newTarget;
				for(newTarget = targetFileX.first(); newTarget ;newTarget = targetFileX.next()){
					SalesStructureData.deleteIncentivetargetYYYYMM(user,yyyymm,targetFileX.get("bankCode"),
							targetFileX.get("branchCode"));
				}
			}

			//Insert DB
			IncentivetargetYYYYMMBean inctarBean = IncentivetargetYYYYMMBean.newInstance();
			inctarBean.setBankCode(temp.get("bankCode"));
			inctarBean.setBranchCode(temp.get("branchCode"));
			inctarBean.setTarget(temp.get("target"));
			// The month passed here is the current row's month, because yyyymm was updated above
			// when it changed.
			SalesStructureData.insertIncentivetargetYYYYMM(user,yyyymm,inctarBean);
		}
		// The same string is returned however many rows were processed, including none.
		return "SUCCESS";
	}
}
