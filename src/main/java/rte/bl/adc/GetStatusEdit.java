package rte.bl.adc;

import layout.bean.adc.EntryTTBean;

import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;

/**
 * Returns the edit status of the entry found by temp policy number, or "" when there is no entry.
 */
public class GetStatusEdit implements TaskUsr {
	
	public static void main(String[] args) {
		new GetEntryByRefNo();
	}

	public Result execute(UserInfo user, Object data) {
		String ret = "";
		try {
			System.out.println("At GetStatusEdit");
			Object[] obj = (Object[])data;
			String tlbranch = obj[0].toString();
			String key = obj[1].toString();
			String type = obj[2].toString();
			
			AdcCenter adcCenter = new AdcCenter();
			// The first three characters of the key are dropped. A key shorter than three throws,
			// and the result comes back with status -1.
			String tempPolicyNo = key.substring(3);
			EntryTTBean entryBean = adcCenter.getEntryByTempPolicy(user, type, tlbranch, tempPolicyNo);
			if(entryBean!=null){
				ret = entryBean.getEditStatus();
			}
			
		} catch (Exception e) {
			System.out.println("err : "+e.getMessage());
			e.printStackTrace();
			return new Result(e.getMessage(),-1);
		}
		return new Result(ret,0);
	}
}
