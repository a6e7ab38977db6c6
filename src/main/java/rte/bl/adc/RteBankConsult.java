/*
 * Reports two flags for an application number. It loads the application record from a table chosen
 * by the first parameter, then uses the agent prefix and the temporary policy number to find the
 * matching bank movement record. It returns a two-element String array that defaults to {"N","Y"}.
 * The first flag becomes "Y" only when both records exist and the movement's receive date begins
 * with "255707".
 */
package rte.bl.adc;

import layout.bean.adc.BankmovementBean;
import layout.bean.cunderwrite.ApplnYYMMBean;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.BankmovementDAO;
import rte.bl.dataaccess.cunderwrite.ApplnYYMMDAO;

public class RteBankConsult extends MrteUsr{
	
	/**
	 * The parameter is valid only if CheckParam accepts it as a string array for the count 3;
	 * result reads params[0] as the table period and params[1] as the application number.
	 */
	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param,3);
	}
	
	private ApplnYYMMBean getApplnYYMMByApplicationNo(String yymm,String applicationNo)throws Exception{
		ApplnYYMMDAO applnDAO = new ApplnYYMMDAO(user,yymm);
		
		PrimaryKey pk = new PrimaryKey();
		pk.addKey("applicationNo", applicationNo);

		return applnDAO.equal(pk);
	}
	
	private BankmovementBean getBankMovementByTempPolicy(String bankCode,String tempPolicyNo)throws Exception{
		BankmovementDAO bankmovementDAO = new BankmovementDAO(user);
		
		PrimaryKey pk = new PrimaryKey();
		pk.addKey("bankCode", bankCode);
		pk.addKey("tempPolicyNo", tempPolicyNo);

		return bankmovementDAO.equal(pk);
	}
	
	public Object result(Object param) throws Exception{
		System.out.println("Ver = 25601219.1");
		String sect = "1910";
		String[] params = (String[])param;
		
		String[] flags = {"N", "Y"};
		
		ApplnYYMMBean applnBean = getApplnYYMMByApplicationNo(params[0],params[1]);
		if(applnBean != null){
			// The bank code is the first three characters of the agent field, so an agent shorter
			// than three characters throws here.
			BankmovementBean bmoveBean = getBankMovementByTempPolicy(applnBean.getAgent().substring(0,3),applnBean.getTempPolicyNo());
			if(bmoveBean != null){
				// Only the first six characters of the receive date are compared.
				if (bmoveBean.getReceiveDate().substring(0,6).compareTo("255707") == 0){
					flags = new String[] {"Y", "Y"};
				}
			}
		}
		
		return flags;
	}
}
