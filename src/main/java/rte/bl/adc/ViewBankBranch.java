/*
 * Lists a bank's branches as rows for display. execute queries the branch table by bank code and
 * turns each row into a String[12] of codes, names and an address split into prefixed parts. main
 * is a command-line check that runs execute for one bank code and prints the result's status and
 * value type.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.M;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.internal.SelectBankbranchAdc;

import utility.cfile.XTempList;

public class ViewBankBranch implements TaskUsr{
  private UserInfo user;
	/**
	 * execute starts this field as a new Vector on each call, so each result holds only the rows
	 * of that call.
	 */
	private Vector v = new Vector();
	private String managerID = "";

	public static void main(String[] args) {
		ViewBankBranch bank = new ViewBankBranch();
		Vector v=new Vector();
		for(int i=0;i<v.size();i++)
		{
			String[] row = (String[])v.elementAt(i);
		}
	  // Runs execute for a fixed bank code and prints the message when the status is not 0.
	  String bankCode = "025";
	  Result res = bank.execute(UserInfo.getInstance(),(Object)bankCode);
		if(res.status()!=0)
		{
			System.out.println("ERROR : "+(String)res.value());
		}
		System.out.println("Value : "+res.value().getClass().getName());
		System.out.println("Status : "+res.status());

	}
	/**
	 * Method "execute" returns the branches of the given bank code, each as a String[12] with formatted address parts.
	 */
 public Result execute(UserInfo user,Object obj){
try{
		    // A non-String argument throws ClassCastException here; the catch below turns it into
		    // status -1.
		    String bankCode = (String)obj;
		    v = new Vector();

		    XTempList bbFileX = new SelectBankbranchAdc().selectByBankCode(bankCode);
		       for( boolean chk = bbFileX.first(); chk; chk = bbFileX.next())
		       {
		       	  String[] info = new String[12];//มี12 field
								info[0] = bbFileX.get("bankCode");
			          info[1] = bbFileX.get("bankBranchCode");
			          info[2] = bbFileX.get("bankBranchName");
			          info[3] = bbFileX.get("engBranchName");

			          String address = bbFileX.get("address");
			          String street = bbFileX.get("street");
			          String tumbon = bbFileX.get("tumbon");
			          String amphur = bbFileX.get("amphur");
			          String province = bbFileX.get("province");
			          // zipCode needs at least two characters and province at least one, or
			          // substring throws and the whole call returns status -1 with no rows.
			          String zipCode = bbFileX.get("zipCode");
									// Bangkok addresses (zip 10xxx) use khwaeng/khet prefixes and no province prefix
									if(  zipCode.substring(0,2).equals("10") && province.substring(0,1).equals( M.stou("ก")) )
									{
			          				info[4] = (address);
						            info[5] = (M.stou("ถ.")+street);	
						            info[6] = (M.stou("แขวง")+tumbon);	
						            info[7] = (M.stou("เขต")+amphur); 				  	
						            info[8] = (province);								  
						           	info[9] = (zipCode);
					           	}
					           	else
					           	{
					           		// Every other address gets the M.stou prefixes on tumbon,
					           		// amphur and province as well as street.
					           		info[4] = (address);
						            info[5] = (M.stou("ถ.")+street);	
						            info[6] = (M.stou("ต.")+tumbon);	
						            info[7] = (M.stou("อ.")+amphur); 				  	
						            info[8] = (M.stou("จ.")+province);								  
						           	info[9] = (zipCode);
											}
								// Slots 10 and 11 are printed as managerID and managerName below,
								// but they stay empty here.
								info[10] = "";
								info[11] = "";									
			          System.out.println("bankCode :  "+info[0]+" > > > > > "+info[1]);
			          System.out.println("managerID : "+info[10]);
			          System.out.println("managerName : "+info[11]);
		            v.add(info);
		       }
		  // Status 0 with the Vector of String[] rows; the Vector is empty when the query finds no
		  // branch.
		  return (new Result(v,0));
}
catch(Exception e)
{    
				// Any exception becomes status -1 with its message as the value, which may be
				// null.
				return (new Result(e.getMessage(),-1));
}
 }

}
