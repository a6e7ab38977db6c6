/*
 * Remote call that takes three strings (policy number, company and policy type) and returns
 * whatever SalesCoSMS.getSalesCoStruct builds for them.
 */
package rte.bl.adc;

import rte.CheckParam;
import rte.Mrte;

public class RteGetSalesCoForSMS extends Mrte
{
public boolean paramOK(Object p)
{
	// Accepts only a string array of three elements.
	return CheckParam.checkStringArray(p,3);
}

public Object result(Object p) throws Exception
{
	String [] strArr = (String [])p;
	String policyNo = strArr[0];
	String company = strArr[1];
	String typePolicy = strArr[2];
	SalesCoSMS sco = new SalesCoSMS();
	return sco.getSalesCoStruct(policyNo,company,typePolicy);
}

public static void main(String[] args )
{
	try{
		new RteGetSalesCoForSMS().result(new String[]{args[0],args[1],args[2]});
	}catch(Exception ex){
		System.out.println("Exception = "+ex.getMessage());
	}

}

}
