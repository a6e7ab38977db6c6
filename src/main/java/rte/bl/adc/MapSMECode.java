package rte.bl.adc;

import layout.bean.adc.MapsmeBean;

import manit.M;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;

public class MapSMECode implements TaskUsr{
	private AdcCenter adcCenter = new AdcCenter();
	public Result execute(UserInfo user,Object param){
		try{
			if(!( param instanceof String[]) ){
				return new Result("Invalid Parameter  : String [] {String smeCode}",1);
			}
			
			//In case check single sme code =========================================================
			String[] parameter = (String[])param;
			String[] smeCode = checkSMECode(user,parameter[0]);
			return new Result(smeCode,0);
			
		}catch(Exception e){
			e.printStackTrace(System.out);
			System.out.println( e.getMessage());
			return new Result(e.getMessage(),-1);
		}
	}
	
	//mapSMECode
	String[] checkSMECode(String smeCode)  throws Exception {
		//get user from instance
		UserInfo user = UserInfo.getInstance();
		return checkSMECode(user,smeCode);
	}
	
	
	String[] checkSMECode(UserInfo user,String smeCode)  throws Exception {
		
		if(!M.numeric(smeCode)){
			//non-numeric code: look it up as a mapped SME code
			MapsmeBean mapBean = adcCenter.getMapsmeByMapSmeCode(user,smeCode);
			if(mapBean != null){
				return new String[] { mapBean.getSmeCode(), mapBean.getMapsmeCode() } ;
			}
		}else{
			//numeric code: look up its mapped SME code, if any
			MapsmeBean mapBean = adcCenter.getMapsmeBySmeCode(user,smeCode);
			if(mapBean != null){
				return new String[] { mapBean.getSmeCode(), mapBean.getMapsmeCode() } ;
			}
		}
		return new String[] { smeCode, smeCode } ;
	}
}
