package rte.bl.adc.bcc;

import layout.bean.bcc.CallnoappBean;

import rte.MrteUsr;
import rte.bl.crm.datarequest.BccCenter;
import rte.bl.dataaccess.bcc.LastgennoDAO;

public class RteNoAppManager extends MrteUsr {

	/**
	* Comment        : parameter validatity checking.
	* @param        value : parameter(s) to be checked.
	* @return        boolean.
	*/
	public boolean paramOK(Object value) {

		return true;
	}
	/**
	* Comment        : do result.
	* @param        value : parameter(s) to be used in.
	* @return        Object as a result of this task
	* @throws        Exception : if error occurs
	*/
	public Object result(Object value) throws Exception{

		System.out.println("do RteGenNoManager");
		// value is String[] {action, bankCode, branchCode, fName, lName, citizenID}.
		String[] arr = (String[])value;
		String action = arr[0];
		String bankCode = arr[1];
		String branchCode = arr[2];
		String fName = arr[3];
		String lName = arr[4];
		String citizenID = arr[5];
		String lastNo = "";

		// Only action "1" saves. Any failure is printed and swallowed, so callers get "" both on
		// failure and for other actions.
		try{
			if(action.equals("1")){
				lastNo = saveInput(bankCode,branchCode,fName,lName,citizenID);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return lastNo;
	}

	private String saveInput(String bankCode,
							 String branchCode,
							 String fName,
							 String lName,
							 String citizenID)throws Exception{
		System.out.println("-- saveInput #1--");
		String lastNo = "";
		try{
		LastgennoDAO lastnoDao = new LastgennoDAO(user);
		System.out.println("-- saveInput #2--");
		// If the running number cannot be read, the error is thrown on and no record is
		// inserted.
		lastNo = lastnoDao.getRunning().getTempPolicyNo();
		System.out.println("-- saveInput #3--");
		}catch(Exception ex){
			ex.printStackTrace();
			throw ex;
		}
		System.out.println("lastNo :"+lastNo);
		System.out.println("bankCode :"+bankCode);
		System.out.println("branchCode :"+branchCode);
		System.out.println("fname :"+fName);
		System.out.println("lname :"+lName);
		System.out.println("citizenID :"+citizenID);
		CallnoappBean noAppbean = CallnoappBean.newInstance();
		noAppbean.setGenNo(lastNo);
		noAppbean.setBankCode(bankCode);
		noAppbean.setBranchCode(branchCode);
		noAppbean.setFirstName(fName);
		noAppbean.setLastName(lName);
		noAppbean.setCitizenID(citizenID);

		try{
			(new BccCenter()).insertCallnoapp(user,noAppbean);
		}catch(Exception ex){
			throw new Exception("can not insert  Callnoapp");
		}



	return lastNo;
	}
}//end class
