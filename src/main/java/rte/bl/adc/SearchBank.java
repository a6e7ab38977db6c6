/*
 * Looks up bank branches as a TaskUsr task and returns one 19-slot String array for each matching
 * branch. execute unpacks the request and stores the user and tlbranch in fields. It then
 * dispatches to a code search, which fills one branch, or a name search, which fills every
 * matching row; both append their arrays to the shared results Vector, which execute wraps in a
 * Result. Each array is filled in stages: branch details and tel from AdcCenter, the manager from
 * the distributor-employee table, and two ancestor levels from the distributor hierarchy. For
 * CIMB, zone, payment-branch and remark data then replace or add slots. BankAssure.inT and
 * Branch.isTLP choose between the T-suffixed beans and tables and the plain ones.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankbranchTBean;
import layout.bean.cimb.BranchpaymentBean;
import layout.bean.cimb.PreferbranchBean;
import layout.bean.cimb.PreferbranchTBean;
import layout.bean.cimb.PreferzoneBean;
import layout.bean.cimb.PreferzoneTBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.DistributorEmployeeBean;
import layout.bean.cunderwrite.DistributorEmployeeTBean;

import manit.M;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankbranchAdc;
import rte.bl.underwrite.datarequest.internal.SelectBankbranchtAdc;
import rte.bl.underwrite.datarequest.internal.SelectBranchremarkCimb;

import utility.cfile.XTempList;
import utility.support.Branch;
import utility.underwrite.BankAssure;

/**
 * One instance keeps per-request values in its fields (user, tlbranch, results, managerID), so the
 * search methods read values that execute stores first.
 */
public class SearchBank implements TaskUsr{
 	/**
 	 * Set only by execute, and passed to every lookup, so the search methods need execute to have
 	 * run on this instance first.
 	 */
 	private UserInfo user;
 	/**
 	 * The field has the same name as its type, and Java resolves such a name to the variable, so
 	 * calls such as AdcCenter.getBankbranchByBranchCode are instance calls on this field.
 	 */
 	private AdcCenter AdcCenter = new AdcCenter();
	private CimbCenter CimbCenter = new CimbCenter();
	private CunderwriteCenter CunderwriteCenter = new CunderwriteCenter();
	
	/**
	 * Set from para[2] in execute; searchByCode(String[]) and searchByName branch on it, while the
	 * two-argument searchByCode uses its own parameter instead.
	 */
	String tlbranch;
	// info slots: 0-8 branch details, 9-10 manager, 11-14 distributor/zone, 15 tel, 16-17 payment branch, 18 remarks
  	int Max = 19;
	public SearchBank (){}
	/**
	 * Expects input as Object[]{String[] terms, Integer choice, String tlbranch}; any other shape
	 * throws ClassCastException or ArrayIndexOutOfBoundsException, which the catch turns into a
	 * Result carrying the message and code -1.
	 */
	public Result execute(UserInfo user, Object input){
		this.user = user;
		try{
			Object[] para = (Object[])input;
			String[] Str = (String[])para[0];
			this.tlbranch = (String)para[2];
			System.out.println("tlbranch = "+tlbranch);
			// Choice 0 searches by bank code and branch code, choice 1 by bank code and branch
			// name; any other value runs no search and so reaches the code 1 result below.
			int choice = ((Integer)para[1]).intValue();
			switch (choice){
				case 0:
					searchByCode(Str);
					break;
					
				case 1:
			  		searchByName(Str);
			     	break;
			}
		}catch(Exception e){
			System.out.println("err : "+e.getMessage());
			return new Result(e.getMessage(), -1);	
		}
		// Code 0 carries the whole Vector of String arrays; code 1 means nothing was added, for
		// example a name search that found no rows.
		if(results.size() > 0)
	        return new Result(results, 0);
	    else
	        return new Result(null, 1);	
	}

	/**
	 * Initialized at construction even though it is declared after execute, so it exists before
	 * any search runs. Every search call appends to it, and nothing here clears it, so repeated
	 * calls on one instance accumulate arrays.
	 */
	Vector results = new Vector();	
 	/**
 	 * Overwritten with the last manager ID read, and used only between reading a branch and
 	 * looking up its employee.
 	 */
 	String managerID="";
	
	/**
	 * Str[0] is the bank code and Str[1] the branch code; returns the single filled array, which
	 * is also appended to results.
	 */
	public String[] searchByCode(String[] Str) throws Exception {		
		System.out.println("Str [0] : "+Str[0]);
		System.out.println("Str [1] : "+Str[1]);
    	String bankCode = Str[0];
    	String branchCode = Str[1];
    	String[] info = new String[Max];
    	// Pre-filling with empty strings makes every slot that no lookup reaches "" rather than
    	// null.
    	for(int i=0;i<Max;i++){
    		info[i] = "";
    	}
    	// inT picks the T-suffixed bank-branch and distributor-employee beans, otherwise the plain
    	// ones; if the branch lookup returns null, the first getter below throws.
    	if(BankAssure.inT(tlbranch)){
    	    BankbranchTBean bbtBean = AdcCenter.getBankbranchtByBranchCode(this.user , bankCode, branchCode);
    	    	    
    	    info[0] = bbtBean.getBankBranchCode();
	        info[1] = bbtBean.getBankBranchName();
	       	info[2] = bbtBean.getEngBranchName();
	        info[3] = bbtBean.getAddress();
	        info[4] = bbtBean.getStreet();
	        info[5] = bbtBean.getTumbon();
	        info[6] = bbtBean.getAmphur();
	        info[7] = bbtBean.getProvince();
	        info[8] = bbtBean.getZipCode();
	        info[15] = bbtBean.getTel();
			managerID = bbtBean.getManagerID();
			System.out.println("managerID : "+M.setlen(managerID, 8));
			// The manager ID is passed in the form M.setlen gives for length 8, the same value
			// logged above; slots 9 and 10 stay empty when no employee matches.
			DistributorEmployeeTBean disEmpTBean = new CunderwriteCenter().getDistributoremployeetByEmployeeID(user,bankCode,M.setlen(managerID, 8));
			if(disEmpTBean != null){
				info[9] = disEmpTBean.getEmployeeID();		        	
				info[10] = disEmpTBean.getPreName()+ " " + disEmpTBean.getFirstName() + " " + disEmpTBean.getLastName();
			}
	    }else{
			BankbranchBean bbBean = AdcCenter.getBankbranchByBranchCode(this.user, bankCode, branchCode);		
			
	        info[0] = bbBean.getBankBranchCode();
	        info[1] = bbBean.getBankBranchName();
	       	info[2] = bbBean.getEngBranchName();
	        info[3] = bbBean.getAddress();
	        info[4] = bbBean.getStreet();
	        info[5] = bbBean.getTumbon();
	        info[6] = bbBean.getAmphur();
	        info[7] = bbBean.getProvince();
	        info[8] = bbBean.getZipCode();
	        info[15] = bbBean.getTel();
    			
			managerID = bbBean.getManagerID();
			System.out.println("managerID : "+M.setlen(managerID, 8));
			DistributorEmployeeBean disEmpBean = new CunderwriteCenter().getDistributoremployeeByEmployeeID(user,bankCode,M.setlen(managerID, 8));
			if(disEmpBean != null){					
				info[9] = disEmpBean.getEmployeeID();		        	
				info[10] = disEmpBean.getPreName()+ " " + disEmpBean.getFirstName() + " " + disEmpBean.getLastName();
	      }
    	}
    	// Suffix rule: GHB always gets "B"; other branches get "B" when Branch.isTLP is true and
    	// "V" otherwise. For example, bankCode "014", branchCode "0123" and suffix "V" give the
    	// key "B0140123V".
    	String strID = "";
    	if(tlbranch.compareTo(BankAssure.TLBRANCH_GHB) == 0){
    		strID = "B";
    	}else{
    		strID = Branch.isTLP(tlbranch)?"B":"V";
    	}
    	DistributorBean disBean = CunderwriteCenter.getDistributorByStrID(user, "B"+bankCode+branchCode+strID);
    	// Walks two levels up from the branch's own distributor: its parent fills slots 11 and 12,
    	// and the parent's parent fills 13 and 14. If the parent is missing, disBean stays null
    	// and the second block is skipped as well.
    	if(disBean != null){
    		disBean = CunderwriteCenter.getDistributorByStrID(user, disBean.getParentStrID());
    		if(disBean != null){
	        	// Takes characters 5 to 8 of the parent's strID, so "ABCDE1234Z" gives "1234"; a
	        	// strID shorter than 9 characters throws here.
	        	info[11] = disBean.getStrID().substring(5,9);
	        	info[12] = disBean.getFirstName()+" "+disBean.getLastName();
    			disBean = CunderwriteCenter.getDistributorByStrID(user, disBean.getParentStrID());
    		}
    		if(disBean != null){
	        	// Drops the first five characters and the last one, then passes the rest to
	        	// M.setlen with length 3; "ABCDE12Z" leaves "12" before setlen.
	        	info[13] = M.setlen(disBean.getStrID().substring(5,(disBean.getStrID().length()-1)),3);
	        	info[14] = disBean.getFirstName()+" "+disBean.getLastName();
    		}
    	}
    	// For CIMB, the distributor values in 13 and 14 are cleared first, so when no
    	// preferred-branch row exists those slots end up empty instead of keeping the distributor
    	// data.
    	if(tlbranch.compareTo(BankAssure.TLBRANCH_CIMB) == 0){
    		info[13]= "";
  			info[14]= "";
    		info[16]= "";
  			info[17]= "";
    		info[18]= "";
    		
    		// Inside the CIMB step, Branch.isTLP, not BankAssure.inT, chooses between the
    		// T-suffixed and plain preferred-branch, zone and bank-branch lookups.
    		if(Branch.isTLP(tlbranch)){
    			PreferbranchTBean preBrTBean = CimbCenter.getPreferbranchtByBranchCode(user, branchCode);
      			if(preBrTBean != null){
      				info[13]= preBrTBean.getZoneCode();
      				PreferzoneTBean perZnTBean = CimbCenter.getPreferzonetByZoneCode(user, preBrTBean.getZoneCode());
      				if(perZnTBean != null){
      					info[14]= perZnTBean.getZoneName();
      				}
        		}
    			// The payment code is used as a branch code of the same bank and looked up again,
    			// so that branch's name lands in slot 17.
    			BranchpaymentBean  brPayBean = CimbCenter.getBranchpaymentByBranchCode(user, branchCode);
    			if(brPayBean != null){
    				info[16] = brPayBean.getPaymentCode();
    				BankbranchTBean bbTBean = AdcCenter.getBankbranchtByBranchCode(user,bankCode,brPayBean.getPaymentCode());
    				if(bbTBean != null){
    					info[17] = bbTBean.getBankBranchName();
    				}
    			}
    		}else{
    			PreferbranchBean preBrBean = CimbCenter.getPreferbranchByBranchCode(user, branchCode);
    			if(preBrBean != null){
    				info[13]= preBrBean.getZoneCode();
     				PreferzoneBean perZnBean = CimbCenter.getPreferzoneByZoneCode(user, preBrBean.getZoneCode());
     				if(perZnBean != null){
      					info[14]= perZnBean.getZoneName();
      				}
    			}
       			BranchpaymentBean  brPayBean = CimbCenter.getBranchpaymentByBranchCode(user, branchCode);
    			if(brPayBean != null){
    				info[16] = brPayBean.getPaymentCode();
    				BankbranchBean bbBean = AdcCenter.getBankbranchByBranchCode(user,bankCode,brPayBean.getPaymentCode());
    				if(bbBean != null){
    					info[17] = bbBean.getBankBranchName();
    				}
    			}
    		}
    		
   			// Every remark row returned for the branch is joined into slot 18 in list order, with
   			// no separator.
   			XTempList bremarkFileX = new SelectBranchremarkCimb().selectByBranchCode(branchCode);
	   		for(boolean bremark = bremarkFileX.first(); bremark; bremark = bremarkFileX.next()){
	   			info[18] = info[18]+bremarkFileX.get("remark");
	   		}
	   	}
	   	results.add(info);
    	return info;
	}
	/**
	 * Runs the same steps as searchByCode(String[]), but every tlbranch test uses this parameter,
	 * not the field; it still reads the user field, which only execute sets, and still appends to
	 * results.
	 */
	public String[] searchByCode(String[] Str,String tlbranch) throws Exception {
		System.out.println("Str [0] : "+Str[0]);
		System.out.println("Str [1] : "+Str[1]);
		System.out.println("tlbranch : "+tlbranch);
    	String bankCode = Str[0];
    	String branchCode = Str[1];
    	String[] info = new String[Max];
    	for(int i=0;i<Max;i++){
    		info[i] = "";
    	}
    	if(BankAssure.inT(tlbranch)){
    		System.out.println("1 :bankCode:"+bankCode+"|branchCode:"+branchCode);
    	    BankbranchTBean bbtBean = AdcCenter.getBankbranchtByBranchCode(this.user , bankCode, branchCode);
    	    System.out.println("2 :bankCode:"+bankCode+"|branchCode:"+branchCode+"|"+bbtBean);
    	    
    	    // These log lines read the bean before the copy below, so a null bbtBean already
    	    // throws here.
    	    System.out.println("getBankBranchCode :"+bbtBean.getBankBranchCode());
    	    System.out.println("getBankBranchName :"+bbtBean.getBankBranchName());
    	    System.out.println("getEngBranchName :"+bbtBean.getEngBranchName());
			System.out.println("getAddress :"+bbtBean.getAddress());
    	    System.out.println("getAddress :"+bbtBean.getAddress());				
			System.out.println("getTumbon :"+bbtBean.getTumbon());				
			System.out.println("getAmphur :"+bbtBean.getAmphur());				
			System.out.println("getProvince :"+bbtBean.getProvince());				
			System.out.println("getZipCode :"+bbtBean.getZipCode());				
    	   
    	    info[0] = bbtBean.getBankBranchCode();
	        info[1] = bbtBean.getBankBranchName();
	       	info[2] = bbtBean.getEngBranchName();
	        info[3] = bbtBean.getAddress();
	        info[4] = bbtBean.getStreet();
	        info[5] = bbtBean.getTumbon();
	        info[6] = bbtBean.getAmphur();
	        info[7] = bbtBean.getProvince();
	        info[8] = bbtBean.getZipCode();
	        info[15] = bbtBean.getTel();
			managerID = bbtBean.getManagerID();
			System.out.println("managerID : "+M.setlen(managerID, 8));
			DistributorEmployeeTBean disEmpTBean = new CunderwriteCenter().getDistributoremployeetByEmployeeID(user,bankCode,M.setlen(managerID, 8));
			if(disEmpTBean != null){
				info[9] = disEmpTBean.getEmployeeID();		        	
				info[10] = disEmpTBean.getPreName()+ " " + disEmpTBean.getFirstName() + " " + disEmpTBean.getLastName();
			}
	    }else{
			BankbranchBean bbBean = AdcCenter.getBankbranchByBranchCode(this.user, bankCode, branchCode);		
			
	        info[0] = bbBean.getBankBranchCode();
	        info[1] = bbBean.getBankBranchName();
	       	info[2] = bbBean.getEngBranchName();
	        info[3] = bbBean.getAddress();
	        info[4] = bbBean.getStreet();
	        info[5] = bbBean.getTumbon();
	        info[6] = bbBean.getAmphur();
	        info[7] = bbBean.getProvince();
	        info[8] = bbBean.getZipCode();
	        info[15] = bbBean.getTel();
    			
			managerID = bbBean.getManagerID();
			System.out.println("managerID : "+M.setlen(managerID, 8));
			DistributorEmployeeBean disEmpBean = new CunderwriteCenter().getDistributoremployeeByEmployeeID(user,bankCode,M.setlen(managerID, 8));
			if(disEmpBean != null){					
				info[9] = disEmpBean.getEmployeeID();		        	
				info[10] = disEmpBean.getPreName()+ " " + disEmpBean.getFirstName() + " " + disEmpBean.getLastName();
	      }
    	}
		// Same suffix rule as the one-argument version, applied to the tlbranch parameter.
		String strID = "";
    	if(tlbranch.compareTo(BankAssure.TLBRANCH_GHB) == 0){
    		strID = "B";
    	}else{
    		strID = Branch.isTLP(tlbranch)?"B":"V";
    	}
    	DistributorBean disBean = CunderwriteCenter.getDistributorByStrID(user, "B"+bankCode+branchCode+strID);
    	if(disBean != null){
    		disBean = CunderwriteCenter.getDistributorByStrID(user, disBean.getParentStrID());
    		if(disBean != null){
	        	info[11] = disBean.getStrID().substring(5,9);
	        	info[12] = disBean.getFirstName()+" "+disBean.getLastName();
    			disBean = CunderwriteCenter.getDistributorByStrID(user, disBean.getParentStrID());
    		}
    		if(disBean != null){
	        	info[13] = M.setlen(disBean.getStrID().substring(5,(disBean.getStrID().length()-1)),3);
	        	info[14] = disBean.getFirstName()+" "+disBean.getLastName();
    		}
    	}
    	if(tlbranch.compareTo(BankAssure.TLBRANCH_CIMB) == 0){
    		info[13]= "";
  			info[14]= "";
    		info[16]= "";
  			info[17]= "";
    		info[18]= "";
    		
    		if(Branch.isTLP(tlbranch)){
    			PreferbranchTBean preBrTBean = CimbCenter.getPreferbranchtByBranchCode(user, branchCode);
      			if(preBrTBean != null){
      				info[13]= preBrTBean.getZoneCode();
      				PreferzoneTBean perZnTBean = CimbCenter.getPreferzonetByZoneCode(user, preBrTBean.getZoneCode());
      				if(perZnTBean != null){
      					info[14]= perZnTBean.getZoneName();
      				}
        		}
    			BranchpaymentBean  brPayBean = CimbCenter.getBranchpaymentByBranchCode(user, branchCode);
    			if(brPayBean != null){
    				info[16] = brPayBean.getPaymentCode();
    				BankbranchTBean bbTBean = AdcCenter.getBankbranchtByBranchCode(user,bankCode,brPayBean.getPaymentCode());
    				if(bbTBean != null){
    					info[17] = bbTBean.getBankBranchName();
    				}
    			}
    		}else{
    			PreferbranchBean preBrBean = CimbCenter.getPreferbranchByBranchCode(user, branchCode);
    			if(preBrBean != null){
    				info[13]= preBrBean.getZoneCode();
     				PreferzoneBean perZnBean = CimbCenter.getPreferzoneByZoneCode(user, preBrBean.getZoneCode());
     				if(perZnBean != null){
      					info[14]= perZnBean.getZoneName();
      				}
    			}
       			BranchpaymentBean  brPayBean = CimbCenter.getBranchpaymentByBranchCode(user, branchCode);
    			if(brPayBean != null){
    				info[16] = brPayBean.getPaymentCode();
    				BankbranchBean bbBean = AdcCenter.getBankbranchByBranchCode(user,bankCode,brPayBean.getPaymentCode());
    				if(bbBean != null){
    					info[17] = bbBean.getBankBranchName();
    				}
    			}
    		}
    		
   			XTempList bremarkFileX = new SelectBranchremarkCimb().selectByBranchCode(branchCode);
	   		for(boolean bremark = bremarkFileX.first(); bremark; bremark = bremarkFileX.next()){
	   			info[18] = info[18]+bremarkFileX.get("remark");
	   		}
	   	}
	   	results.add(info);
    	return info;
	}

	/**
	 * Str[1] is a branch name passed to selectByBranchName; one array is built and appended to
	 * results for each returned row, and nothing is returned. Unlike searchByCode, the arrays are
	 * not pre-filled, so any slot never assigned stays null.
	 */
	public void searchByName(String[] Str) throws Exception {
		String bankCode = Str[0];
		String branchName = Str[1];
	    // Shared across rows and reassigned at each distributor lookup, so nothing from one row
	    // carries into the next once the first lookup runs.
	    DistributorBean disBean = null;
        System.out.println("Str[0] : "+Str[0]);
        System.out.println("Str[1] : "+Str[1]);
        // The tlbranch field picks the table family here. The distributor suffix is then fixed per
        // path, "B" on the T path and "V" on the plain path, without the GHB or isTLP test used by
        // searchByCode.
        if(BankAssure.inT(this.tlbranch)){
		    XTempList bankbranchTFileX = new SelectBankbranchtAdc().selectByBranchName(bankCode, branchName);
		    for(boolean chk = bankbranchTFileX.first(); chk; chk = bankbranchTFileX.next()){
		        String[] info = new String[Max];
		        info[0] = bankbranchTFileX.get("bankBranchCode");
		        info[1] = bankbranchTFileX.get("bankBranchName");
		       	info[2] = bankbranchTFileX.get("engBranchName");
		        info[3] = bankbranchTFileX.get("address");
		        info[4] = bankbranchTFileX.get("street");
		        info[5] = bankbranchTFileX.get("tumbon");
		        info[6] = bankbranchTFileX.get("amphur");
		        info[7] = bankbranchTFileX.get("province");
		        info[8] = bankbranchTFileX.get("zipCode");
	        	info[15] = bankbranchTFileX.get("tel");
		        managerID = bankbranchTFileX.get("managerID");
			    System.out.println("managerID="+bankbranchTFileX.get("managerID"));
	        	DistributorEmployeeTBean disEmpTBean = new CunderwriteCenter().getDistributoremployeetByEmployeeID(user,bankCode,M.setlen(managerID, 8));
	        	if(disEmpTBean != null){
	        		info[9] = disEmpTBean.getEmployeeID();		        	
		        	// The manager name here has no prename, unlike the one built in searchByCode.
		        	info[10] = disEmpTBean.getFirstName()+ " " + disEmpTBean.getLastName();
	        	}
	        	disBean = CunderwriteCenter.getDistributorByStrID(user, "B"+bankCode+bankbranchTFileX.get("bankBranchCode")+"B");
	        	if(disBean != null){
	        		disBean = CunderwriteCenter.getDistributorByStrID(user, disBean.getParentStrID());
	        		if(disBean != null){
			        	info[11] = disBean.getStrID().substring(5,9);
			        	info[12] = disBean.getFirstName()+" "+disBean.getLastName();
	        			disBean = CunderwriteCenter.getDistributorByStrID(user, disBean.getParentStrID());
	        		}
	        		if(disBean != null){
			        	info[13] = M.setlen(disBean.getStrID().substring(5,(disBean.getStrID().length()-1)),3);
			        	info[14] = disBean.getFirstName()+" "+disBean.getLastName();
	        		}
	        	}
	        	// The CIMB test here compares the bank code with BankAssure.CIMB, whereas
	        	// searchByCode compares tlbranch with TLBRANCH_CIMB.
	        	if(bankCode.compareTo(BankAssure.CIMB) == 0){
	        		info[13]= "";
		  			info[14]= "";
		    		info[16]= "";
		  			info[17]= "";
		    		info[18]= "";
		    		
	        		// The row's own bankBranchCode, not the searched name, keys the
	        		// preferred-branch, payment and remark lookups.
	        		PreferbranchTBean preBrTBean = CimbCenter.getPreferbranchtByBranchCode(user, bankbranchTFileX.get("bankBranchCode"));
	  			if(preBrTBean != null){
	  				info[13]= preBrTBean.getZoneCode();
	  				PreferzoneTBean perZnTBean = CimbCenter.getPreferzonetByZoneCode(user, preBrTBean.getZoneCode());
	  				if(perZnTBean != null){
	  					info[14]= perZnTBean.getZoneName();
	  				}
	    		}
	  			BranchpaymentBean  brPayBean = CimbCenter.getBranchpaymentByBranchCode(user, bankbranchTFileX.get("bankBranchCode"));
				if(brPayBean != null){
					info[16] = brPayBean.getPaymentCode();
					BankbranchTBean bbTBean = AdcCenter.getBankbranchtByBranchCode(user,bankCode,brPayBean.getPaymentCode());
					if(bbTBean != null){
						info[17] = bbTBean.getBankBranchName();
					}
	  			}  		
	  			XTempList bremarkFileX = new SelectBranchremarkCimb().selectByBranchCode(bankbranchTFileX.get("bankBranchCode"));
		   		// equalGreat positions at the first remark whose key is at or after this branch
		   		// code. The loop stops at the first row whose branchCode differs, so only this
		   		// branch's remarks are joined.
		   		for(boolean bremark = bremarkFileX.equalGreat(bankbranchTFileX.get("bankBranchCode")); 
		   			bremark && (bremarkFileX.get("branchCode").compareTo(bankbranchTFileX.get("bankBranchCode")) == 0); 
		   					bremark = bremarkFileX.next()){
		   			info[18] = info[18]+bremarkFileX.get("remark");
	   		}		    		
	        	}
				results.add(info);
		    }
        }else{
		    // The plain-table path fills the same slot layout as the T path, using plain beans
		    // throughout.
		    XTempList bankbranchFileX = new SelectBankbranchAdc().selectByBranchName(bankCode, branchName);
		    for(boolean chk = bankbranchFileX.first(); chk; chk = bankbranchFileX.next()){
		        String[] info = new String[Max];
		        info[0] = bankbranchFileX.get("bankBranchCode");		
		        info[1] = bankbranchFileX.get("bankBranchName");
		       	info[2] = bankbranchFileX.get("engBranchName");
		        info[3] = bankbranchFileX.get("address");
		        info[4] = bankbranchFileX.get("street");
		        info[5] = bankbranchFileX.get("tumbon");
		        info[6] = bankbranchFileX.get("amphur");
		        info[7] = bankbranchFileX.get("province");
		        info[8] = bankbranchFileX.get("zipCode");
		    	info[15] = bankbranchFileX.get("tel");
		    	managerID = bankbranchFileX.get("managerID");
			    System.out.println("managerID="+bankbranchFileX.get("managerID"));
	        	DistributorEmployeeBean disEmpBean = new CunderwriteCenter().getDistributoremployeeByEmployeeID(user,bankCode,M.setlen(managerID, 8));
	        	if(disEmpBean != null){					
	        		info[9] = disEmpBean.getEmployeeID();		        	
		        	info[10] = disEmpBean.getFirstName()+ " " + disEmpBean.getLastName();
	        	}
	        	// The plain path always uses the "V" suffix in the distributor key, regardless of
	        	// tlbranch.
	        	disBean = CunderwriteCenter.getDistributorByStrID(user, "B"+bankCode+bankbranchFileX.get("bankBranchCode")+"V");
	        	if(disBean != null){
	        		disBean = CunderwriteCenter.getDistributorByStrID(user, disBean.getParentStrID());
	        		if(disBean != null){
			        	info[11] = disBean.getStrID().substring(5,9);
			        	info[12] = disBean.getFirstName()+" "+disBean.getLastName();
	        			disBean = CunderwriteCenter.getDistributorByStrID(user, disBean.getParentStrID());
	        		}
	        		if(disBean != null){
			        	info[13] = M.setlen(disBean.getStrID().substring(5,(disBean.getStrID().length()-1)),3);
			        	info[14] = disBean.getFirstName()+" "+disBean.getLastName();
	        		}
	        	}
	        	if(bankCode.compareTo(BankAssure.CIMB) == 0){
	        		info[13]= "";
		  			info[14]= "";
		    		info[16]= "";
		  			info[17]= "";
		    		info[18]= "";
		    		
	        		PreferbranchBean preBrBean = CimbCenter.getPreferbranchByBranchCode(user, bankbranchFileX.get("bankBranchCode"));
	  			if(preBrBean != null){
	  				info[13]= preBrBean.getZoneCode();
	   				PreferzoneBean perZnBean = CimbCenter.getPreferzoneByZoneCode(user, preBrBean.getZoneCode());
	   				if(perZnBean != null){
	    					info[14]= perZnBean.getZoneName();
	    				}
	  			}
	     			BranchpaymentBean  brPayBean = CimbCenter.getBranchpaymentByBranchCode(user, bankbranchFileX.get("bankBranchCode"));
				if(brPayBean != null){
					info[16] = brPayBean.getPaymentCode();
					BankbranchBean bbBean1 = AdcCenter.getBankbranchByBranchCode(user,bankCode,brPayBean.getPaymentCode());
					if(bbBean1 != null){
						info[17] = bbBean1.getBankBranchName();
					}
	  			}
	  			// Walks every row the selection returns from first(), with no branch-code check,
	  			// unlike the T path above.
	  			XTempList bremarkFileX = new SelectBranchremarkCimb().selectByBranchCode(bankbranchFileX.get("bankBranchCode"));
		   		for(boolean bremark = bremarkFileX.first(); bremark; bremark = bremarkFileX.next()){
		   			info[18] = info[18]+bremarkFileX.get("remark");
	   			}
	        	}
		        // Added after the CIMB step, so the stored array holds the final slot values for
		        // this row.
		        results.add(info);
		    }
        }
	}
}
