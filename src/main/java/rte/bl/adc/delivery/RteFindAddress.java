package rte.bl.adc.delivery;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.Task;

import utility.address.AddressFnc;
import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class RteFindAddress implements Task{
	
	public RteFindAddress(){}
	
	public Result execute(Object p_input){
		try{	
			String address = "" ;
			String policyNo = (String) p_input;	
			return new Result(this.getFullAddress(policyNo) , 0);
		}catch(Exception pe){
			pe.printStackTrace(System.out);
			return new Result(pe.getMessage() , 1);
		}
	}
	
	/**
	 * Builds a one-line delivery address for a policy. The application is found by policy number,
	 * and its delivery record is found by yymm plus applicationNo. The delivery record's viaAdr
	 * then picks the source. "I" reads the applicant address and "B" reads the selling bank
	 * branch's address. Any failed lookup or other viaAdr value leaves the result empty. Single
	 * quotes are replaced with spaces before returning.
	 */
	private String getFullAddress(String policyNo) throws Exception{
		String fullAddress = "";
		Mrecord nbApplication =  CFile.opens("nbapplication@cbranch");
		Mrecord distributor = CFile.opens("distributor@cunderwrite");
		Mrecord delivery = CFile.opens("delivery@adc");
		try {
		// Index 3 of nbapplication is the one keyed by policy number, which the equal call on the
		// next line relies on.
		nbApplication.start(3);
		if(nbApplication.equal(policyNo)){
			if(delivery.equal(nbApplication.get("yymm")+nbApplication.get("applicationNo"))){
				if(delivery.get("viaAdr").compareTo("I") == 0){
					// The address file is chosen per application month: its name is "adr" plus the
					// application's yymm.
					Mrecord addressRecord = CFile.opens("adr"+nbApplication.get("yymm")+"@cunderwrite");
					try {
					// The address row key is the applicationNo followed by "I1".
					if(addressRecord.equal(delivery.get("applicationNo")+"I1")){
						String[] ss = AddressFnc.format2LineAddress(addressRecord.get("address"), addressRecord.get("tumbon"));
						fullAddress = ss[0]+" "+ss[1]+" "+addressRecord.get("zipCode");
					}
					} finally {
						addressRecord.close();
					}
				}else if(delivery.get("viaAdr").compareTo("B") == 0){
					Mrecord bankBranch = CFile.opens("bankbranch@adc");
					try {
					if(distributor.equal(nbApplication.get("salesID"))){
						// substring(1,9) takes the 8 characters after the first. For example,
						// "X12345678" gives "12345678", which is the bankbranch key. A parentStrID
						// shorter than 9 characters throws, and the exception becomes a code 1
						// Result.
						if(bankBranch.equal(distributor.get("parentStrID").substring(1,9))){
						fullAddress = M.stou("\u00b8.")+BankAssure.name(bankBranch.get("bankCode"))+M.stou(" \u00ca\u00d2\u00a2\u00d2")+bankBranch.get("bankBranchName");
						fullAddress = fullAddress+bankBranch.get("address")+M.stou(" \u00b6\u00b9\u00b9")+bankBranch.get("street").trim()+M.stou(" ");
						fullAddress = fullAddress+bankBranch.get("tumbon")+M.stou(" \u00cd\u00d3\u00e0\u00c0\u00cd")+bankBranch.get("amphur")+M.stou(" ");
						fullAddress = fullAddress+bankBranch.get("province")+" "+bankBranch.get("zipCode");					
						}
					}
					} finally {
						bankBranch.close();
					}
				}
			}
		}
		} finally {
			nbApplication.close();
			distributor.close();
			delivery.close();
		}
		return fullAddress.replaceAll("'", " ");
	}
	
	}
