/*
 * Looks up bank sales staff at given positions and sends one SMS to them. getSalesCoStruct checks
 * the requested positions, then queries SalesStructureService by bank branch, or by SME code with
 * a DSA fallback. From the rows returned it keeps the first row for each requested position, in
 * request order, with its phone number normalised. testMessage prints the chosen rows, and
 * sendMessage passes one recipient to CommunicationService.sendSMS. Both constructors and both
 * sendProcess overloads run this same chain; the constructors wrap failures in RuntimeException,
 * while sendProcess returns the result of sendMessage. Each row is a String[] with sales ID at 0,
 * names at 2 and 3, position at 4 and phone at 5.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.M;

import rte.bl.underwrite.servicerequest.external.CommunicationService;
import rte.bl.underwrite.servicerequest.external.SalesStructureService;

import utility.adc.ADCFnc;
import utility.salesco.SalesCo;
import utility.screen.SCR;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class SalesCoSMS {

	/**
	 * Used by main, which only performs a lookup and sends nothing.
	 */
	public SalesCoSMS() {}

	/**
	 * bancCode = 022 , position[0] = BE , position[1] = BH  
	 * bancCode = 025 , position[0] = BE , position[1] = RBE
	 */  
	public SalesCoSMS(String bankCode, String bankBranch,String position,String msg,String strDay)
	{
		int iSendMsg = 0;
		try
		{
			// The three-argument lookup passes an empty SME code, so staff are always searched by
			// branch here.
			Vector vEmp = this.getSalesCoStruct(bankCode,bankBranch,position); 
			iSendMsg = this.testMessage(msg,vEmp);
			iSendMsg = this.sendMessage(bankCode,bankBranch,msg,M.ctoi(strDay),vEmp);
		}
		catch(Exception ex)
		{
			System.out.println(new StringBuilder("SalesCoSMS Error : ").append(ex.getMessage()).toString());
			// Any lookup or send failure is logged and then rethrown unchecked, so callers of the
			// constructor see it.
			throw new RuntimeException(ex);
		}
	}

	/**
	 * bancCode = 022 , position[0] = BE , position[1] = BH  
	 * bancCode = 025 , position[0] = BE , position[1] = RBE
	 * smeCode !=null
	 */
	public SalesCoSMS(String bankCode, String bankBranch,String position,String msg,String strDay,String smsCode)
	{
		int iSendMsg = 0;
		try
		{
			// With a non-blank SME code and the BAY bank code, the lookup goes by SME instead of
			// branch.
			Vector vEmp = this.getSalesCoStruct(bankCode,bankBranch,position,smsCode);
			iSendMsg = this.testMessage(msg,vEmp);
			iSendMsg = this.sendMessage(bankCode,bankBranch,msg,M.ctoi(strDay),vEmp);
		}
		catch(Exception ex)
		{
			System.out.println(new StringBuilder("SalesCoSMS Error : ").append(ex.getMessage()).toString());
			throw new RuntimeException(ex);
		}
	}
	
	/**
	 * bankCode = 022 , position = BE,BH , smeCode is empty
	 * bankCode = 025 , position = BE,RBE , smeCode is empty
	 */
	public int sendProcess(String bankCode, String bankBranch,String position,String msg,int day) throws Exception 
	{
		// Passing "" as the SME code forces the branch search.
		return this.sendProcessMain(bankCode,bankBranch,position,"",msg,day);	
	}

	/**
	 * bankCode = 022 , position = BE,BH , smsCode !=null
	 * bankCode = 025 , position = BE,RBE , smsCode !=null
	 */
	public int sendProcess(String bankCode, String bankBranch,String position,String smsCode,String msg,int day) throws Exception 
	{
		return this.sendProcessMain(bankCode,bankBranch,position,smsCode,msg,day);	
	}
	
	public int sendProcessMain(String bankCode, String bankBranch,String position,String smsCode,String msg,int day) throws Exception 
	{
		int iSendMsg = 0;
		System.out.println(new StringBuilder("in sendProcess---:").append(bankCode).append(" smeCode:").append(smsCode).toString()); 
		// The five-argument overload takes the SME code before the position, unlike the public
		// methods.
		Vector vEmp = this.getSalesCoStruct(bankCode,bankBranch,smsCode,position,"");
		iSendMsg = this.testMessage(msg,vEmp);
		iSendMsg = this.sendMessage(bankCode,bankBranch,msg,day,vEmp);
		return iSendMsg;	
	}	
	
	/**
	 * Only prints the rows and returns vEmp.size(); nothing is sent.
	 */
	int testMessage(String msg,Vector vEmp) throws Exception
	{
		int i = 0;
		for(i = 0;i<vEmp.size();i++)
		{
			String str[] = (String[])vEmp.elementAt(i);			
			System.out.println(new StringBuilder("Phone : ").append(str[5]).append(" MSG : ").append(msg).append(" Name : ").append(str[2]).append(" ").append(str[3]).append(" SalesID : ").append(str[0]).append(" Position : ").append(str[4]).toString());
		}
		return i;	
	}	
	
	int sendMessage(String bankCode,String bankBranch,String msg,int day,Vector vEmp) throws Exception
	{
		String recvDate = DateInfo.sysDate();
		String xRef = BankAssure.smsType(bankCode,1);
		String strBranch = BankAssure.codeOfBranch(bankCode);
		int i = 0;
		String str[] = null;
		// find the first entry with a 10-digit phone number
		for(i = 0;i<vEmp.size();i++)
		{
			str = (String[])vEmp.elementAt(i);
			if(str[5].trim().length()==10)
			{
				break;
			}
		}
		// With no such row, the method returns vEmp.size() without sending. Otherwise it returns
		// the chosen row's index, which is 0 when the first row qualified.
		if (i>=vEmp.size()) return i;
		String[] sDataSMS = new String[6]; 
        sDataSMS[0] = str[5];
        sDataSMS[1] = xRef;
        sDataSMS[2] = msg;
        sDataSMS[3] = strBranch;
        // The recipient name is first plus last name, cut to 60 characters.
        sDataSMS[4] = str[2]+" "+str[3];
        sDataSMS[4] = sDataSMS[4].length()>60?sDataSMS[4].substring(0,60):sDataSMS[4]; 
		// A day of 0 sends "00000000" in this slot; any other value sends DateInfo.nextDay of
		// today with that day count.
		sDataSMS[5] = day==0?"00000000":DateInfo.nextDay(recvDate,day);
		String sReturnMsg[] = CommunicationService.sendSMS(sDataSMS);		
		// The reply's first element must parse as an int. A status that ADCFnc.isOkStatus rejects
		// throws an exception.
		if (ADCFnc.isOkStatus(Integer.parseInt(sReturnMsg[0]))) 
		{
		}
		else 
		{
			throw new Exception("rte.search.sms.SendSMS Error");
		}
		return i;
	}	
	
	Vector getSalesCoStruct(String bankCode,String bankBranch,String position) throws Exception
	{
		return this.getSalesCoStruct(bankCode,bankBranch,position,"");
			
	}
	
	Vector getSalesCoStruct(String bankCode,String bankBranch,String position,String smeCode) throws Exception
	{
		return this.getSalesCoStruct(bankCode,bankBranch,smeCode,position,"");
	}	
	
	/**
	 * These fields share their classes' names, so calls such as
	 * SalesStructureService.searchSalesCoStructByBranch go to these instances. Field initialisers
	 * run before the constructor bodies, so the constructors can use them.
	 */
	private SalesStructureService SalesStructureService = new SalesStructureService();
	private CommunicationService CommunicationService = new CommunicationService();
	
	/**
	 * oldPosition is not used
	 */
	Vector getSalesCoStruct(String bankCode,String bankBranch,String smeCode,String xPosition,String oldPosition) throws Exception 
	{	
		Vector vEmp = new Vector();
		String bankFlag = BankAssure.charBank(bankCode);
        if(!checkSalesCoPosition(bankFlag,xPosition)) 
        {
        	System.out.println("SalesCoSMS.getSalesCoStruct() Invalid Position [022:BE,BH 025:BE,RBE]");
        	return vEmp;
        }
		Vector vSCStr = new Vector<String[]>();		
		   
        	System.out.println(new StringBuilder("getSalesCoStruct: ").append(" smeCode:").append(smeCode).toString()); 
            // The search goes by branch when the SME code is blank, when M.itis(smeCode,'0')
            // holds, or when the bank is not BankAssure.BAY.
            if (smeCode.trim().length()==0 || M.itis(smeCode,'0') || bankCode.compareTo(BankAssure.BAY)!=0 ) 
            {
            	vSCStr = SalesStructureService.searchSalesCoStructByBranch(bankFlag,bankBranch,"");
	        	if (vSCStr.size()==0) 
	            {
	            	System.out.println(new StringBuilder("SalesCoSMS.getSalesCoStruct() Branch Not Found BankCode : ").append(bankCode).append(" BankBranch : ").append(bankBranch).toString());
	                return vEmp;
	            }                    
            } 
            else 
            {       
            	vSCStr = SalesStructureService.searchSalesCoStructBySME(bankFlag,smeCode,"");
                if (vSCStr.size()==0) 
                {
                	System.out.println(new StringBuilder("SalesCoSMS.getSalesCoStruct() SME Not Found SMECode : ").append(smeCode).append(" BankBranch : ").append(bankBranch).toString());				                    
                    // In the DSA fallback, RM is appended after validation, so "BE,RBE" becomes
                    // "BE,RBE,RM" and an RM row can also be chosen.
                    vSCStr = SalesStructureService.searchSalesCoStructByDSA(bankFlag,smeCode,"");
                    xPosition = xPosition + ",RM";
                    if (vSCStr.size()==0) 
                    {
                    	System.out.println(new StringBuilder("SalesCoSMS.getSalesCoStruct() DSA Not Found SMECode : ").append(smeCode).append(" BankBranch : ").append(bankBranch).toString());				                    
                        return vEmp;
                    }    
                }                		            
            }
		// For each requested position in order, only the first row whose position equals str[4] is
		// kept, and a position with no row is skipped. The kept row's phone is rewritten in place.
		String sPosition[] = xPosition.split(",");
		for(int i=0;i<sPosition.length;i++)
       	{	
			for(int j=0;j<vSCStr.size();j++)
            {	            
				String str[] = (String[])vSCStr.elementAt(j);			
				
                if(sPosition[i].compareTo(str[4])==0)
                {
                	str[5] = formatPhone (str[5]);
                	vEmp.addElement(str);
                	break;
                }
            }
		}		
		return vEmp;
	}
    
    /**
     * Accepts at most two distinct positions, each equal to posDetail[0][0] or posDetail[1][0].
     * For example, "BE,BE" and "BE,BH,RM" are both rejected.
     */
    boolean checkSalesCoPosition(String bankFlag,String xPosition) 
    {
        String posDetail[][] = SalesCo.getPosition(bankFlag);
        String []sPositionCs = xPosition.split(",");
        if (sPositionCs.length>2) return false;
        if (sPositionCs.length==2 && sPositionCs[0].compareTo(sPositionCs[1])==0) return false;
        for (int i=0;i<sPositionCs.length;i++) 
        {
            int j;
            for (j=0;j<2;j++) 
            {
                if (sPositionCs[i].compareTo(posDetail[j][0])==0) break;
            }
            if (j==2) return false;
        }
        return true;
    }
    
    String formatPhone(String strPhone) 
    {    	
    	// Keeps only the first comma-separated number and removes '-' from it, so
    	// "081-234-5678,02-1234567" gives "0812345678". Input made only of commas splits to
    	// nothing and returns "".
    	String str[] = strPhone.trim().split(",");
    	if(str.length==0)
    	{
    		return "";
    	}
    	strPhone = SCR.removeCharacter(str[0],'-'); 
        return strPhone;
    }
	
	/**
	 * Accepts three or five arguments but uses only the first three. elementAt(0) throws when no
	 * staff matched, and that exception is caught and printed.
	 */
	public static void main(String[] args) 
	{
		//args[0]=bankCode
		//args[1]=Branch Code 
		//args[2]=BE,BH
		//args[3]=Message 
		//args[4]=Date SendSMS        
		if(args.length!=5&&args.length!=3) 
		{
			// A wrong argument count prints the usage line and exits with status 0.
			System.out.println("SalesCoSMS <bankCode[022:CIMB 025:BAY]> <bankBranch> <position[022:BE,BH 025:BE,RBE]> <message> <day>");
			System.exit(0);
		}                                                                                    
		try 
		{
			SalesCoSMS test = new SalesCoSMS();						
			Vector hh = test.getSalesCoStruct(args[0],args[1],args[2]);
			
			String qq[] = (String[])hh.elementAt(0);
			System.out.println(new StringBuilder("s = ").append(qq[0]).append(" ").append(qq[1]).append(" ").append(qq[2]).append(" ").append(qq[3]).append(" ").append(qq[4]).append(" ").append(qq[5]).toString());
		} 
		catch (Exception e) 
		{
			System.out.println(new StringBuilder("E - ").append(e.getMessage()).toString());
		}
	}
}// End Class
