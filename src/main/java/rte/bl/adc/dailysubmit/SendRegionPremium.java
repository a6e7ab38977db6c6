/*
 * Totals premium per sales ID for the date range in the params. The params are start date, end
 * date and a state flag. Rows come from RteWDSReportDailySubmit and IDs from SendEmailRBM. For
 * each ID, the premium is summed over rows whose RBECode is in that ID's subordinate list from
 * RteWDSGetSubordinate. Each result entry is {two-character region, uppercased initials, premium
 * total}.
 */
package rte.bl.adc.dailysubmit;

import java.util.Hashtable;
import java.util.Vector;

import manit.M;

import rte.Mrte;

public class SendRegionPremium extends Mrte
{

    public boolean paramOK(Object args)
    {
        return true;
    }

    public Object result(Object params)
        throws Exception
	{
		System.out.println("At SendRegionPremium");
		String[] param = (String[])params;
		String sdate = param[0];
		String edate = param[1];
		String state = param[2];
		return searchData(sdate,edate,state);
	}
    
    public Vector searchData(String sdate,String edate,String state) throws Exception{
    	Vector vResult = new Vector();
        Vector vData = (Vector)new RteWDSReportDailySubmit().result(new String[]{
                sdate, edate
            });
        String[] chkRBM = new SendEmailRBM(true).getAllUserRBM();
        System.out.println("chkRBM : "+chkRBM.length);
        for(int i=0;i<chkRBM.length;i++)
        {
        	String region = "";
        	String rbeCode = "";
        	String rbeName = "";
            String smeCode = "";
        	String date = "";
            String premium = "";
            Vector vSub = (Vector)new RteWDSGetSubordinate().result(chkRBM[i]);
            String email = new SendEmailRBM(true).getEmailRBM(chkRBM[i]);
            System.out.println(new StringBuilder(" DEV Email : ").append(email).append(" RBM Code : ").append(chkRBM[i]).toString());
            // Dots become colons so a single split separates the address parts. For example,
            // "ab.cd@x" gives "ab" and "cd@x", so the initials are "AC".
            email = email.replace(".", ":");
            String [] emReal = email.split(":");
            // initials taken from the first two dot-separated parts of the e-mail address
            String first = new StringBuilder(String.valueOf(emReal[0].charAt(0))).toString();
            String last = new StringBuilder(String.valueOf(emReal[1].charAt(0))).toString();
            String premReal = "";
            String regiReal = "";
            for(int j=0;j<vData.size();j++){
            	Hashtable chkData = (Hashtable)vData.get(j);
            	region = (String)chkData.get("region");
            	rbeCode = (String)chkData.get("RBECode");
                smeCode = (String)chkData.get("smeCode");
                premium = (String)chkData.get("premium");
                // When state is "false", only rows with a blank smeCode count. Any other value
                // counts every matching row.
                if(vSub.contains(rbeCode)){
                     if (state.compareTo("false") == 0)
                {// only Normal 
                    	if(smeCode.trim().length() == 0)
                    	{
                    		 // M.addnum keeps the running total as a string, starting from an
                    		 // empty string. The region is overwritten by each match, so the last
                    		 // matching row decides it.
                    		 premReal = M.addnum(premReal, premium);
                             regiReal = region.substring(0, 2);
                    	}
                }
                else
                {// Normal + SME All Type
                	 premReal = M.addnum(premReal, premium);
                     regiReal = region.substring(0, 2);
                }
                }
            }
            // An ID with no matching row still gets an entry, with empty region and premium.
            vResult.add(new String[]{regiReal,new StringBuilder(String.valueOf(first)).append(last).toString().toUpperCase() , premReal});
        }
        for (int it = 0; it < vResult.size(); it++) {
        	String [] param = (String[]) vResult.elementAt(it);
        	System.out.println(new StringBuilder("DEV region : ").append(param[0]).toString());
        	System.out.println(new StringBuilder("DEV RBM : ").append(param[1]).toString());
        	System.out.println(new StringBuilder("DEV Premium : ").append(param[2]).toString());
        }
        return vResult;
    }


}
