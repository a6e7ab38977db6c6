/*
 * Builds label rows from a Vector of String arrays, one row per input whose address type starts
 * with 'B' or 'I'. result copies each input's fields into instance fields. Then printBay looks up
 * a bank branch address or printI looks up an insured's mailing address, and the lines found are
 * packed with the input fields into an eight-element String array. The helpers read the shared
 * fields, not parameters, so they must run only after result has set them for the current row.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankbranchTBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.AdrYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mortgage.DetcertBean;
import layout.bean.mstperson.AddressBean;
import layout.bean.mstpolicy.IndmastBean;
import layout.bean.mstpolicy.OrdmastBean;
import layout.bean.mstpolicy.WhlmastBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.PolicyData;

import utility.address.AddressFnc;
import utility.cimb.CIMB;
import utility.underwrite.BankAssure;

public class PrintLabel extends MrteUsr {

	Vector v = new Vector();
	/**
	 * Per-row state: result overwrites all seven fields for each input element before calling
	 * printBay or printI, so an instance holds only the current row's values.
	 */
	String yymm, appNo, adr, policyNo, name, bankCode, daily;
	/**
	 * Holds the lines returned by the last helper call: four entries from printBay, three from
	 * printI.
	 */
	String[] data;
	public PrintLabel() {
		yymm = "";
		appNo = "";
		adr = "";
		policyNo = "";
		name = "";
		bankCode = "";
		daily = "";
	}

	public boolean paramOK(Object obj) {
		return true;
	}

	public Object result(Object obj) throws Exception {
		Vector vReturn = new Vector();

		Vector v = (Vector) obj;

		try {
			// Each element must be a String array with at least seven entries, in the order yymm,
			// application number, address type, policy number, name, bank code and daily.
			for(int i=0; i<v.size(); i++){
				System.out.println("I = "+i +" " +"size : "+v.size());
				String[] str = (String[]) v.elementAt(i);
				yymm = str[0];
				appNo = str[1];
				adr = str[2];
				policyNo = str[3];
				name = str[4];
				bankCode = str[5];
				daily = str[6];
				System.out.println("KORNN PrintLabel :"+yymm+"|"+appNo+"|"+adr+"|"+policyNo+"|"+name+"|"+bankCode+"|"+daily);
		
				// Only the first character of adr counts, and any letter other than 'B' or 'I'
				// adds no row. An empty adr throws, which ends the loop and is passed on to the
				// caller.
				switch (adr.charAt(0)) {		
					case 'B':
						data = printBay();
						break;
					case 'I':
						data = printI();
						break;
				}
				System.out.println("adr.charAt(0) == "+adr.charAt(0));
				// Both layouts are yymm, policy number, a name column, three address lines, the
				// type letter and the bank code. The 'I' row takes its name from the input, while
				// the 'B' row uses the bank branch name from data[3].
				if(adr.charAt(0) == 'I'){
					vReturn.add(new String[] { 
						yymm,policyNo,name,data[0],data[1],data[2],"I",bankCode });
				} else if(adr.charAt(0) == 'B'){
					vReturn.add(new String[] { 
						yymm,policyNo,data[3],data[0],data[1],data[2],"B",bankCode });
				}
			}		
			System.out.println("vRteurn : ");
			System.out.println("size = "+vReturn.size());
			return vReturn;
		} catch (Exception e) {
			e.printStackTrace(System.out);
			System.out.println("/rte/bl/adc/PrintLabel error = " + e.getMessage());
			throw e;
		}
	}

	/**
	 * Starts from the application's address record for sequence I/1, formatted into three lines.
	 * When the application status starts with 'M', that address is replaced by the policy contact
	 * address from the first Ordmast, Indmast or Whlmast record found. Failing those, it takes the
	 * two certificate detail lines with an empty third line. With no address record, all three
	 * entries stay null.
	 */
	public String[] printI() throws Exception{
		System.out.println("----------- PrintI ---------------");
		Vector vi = new Vector();
		System.out.println("yymm : "+yymm);
		System.out.println("appNo : "+appNo);
		String[] infoI = new String[3];
		AdrYYMMBean adrBean = new CunderwriteCenter().getAdrYYMMBySequence(user, yymm, appNo, "I", "1");	
		String address[];
		
		if(adrBean != null){
			address = AddressFnc.format2MultiLineAddress(true,adrBean.getAddress(),adrBean.getTumbon(),adrBean.getZipCode());
			System.out.println("KORN Address AdrYYMM :"+address[0]+"|"+address[1]+"|"+address[2]);		
			ApplnYYMMBean appBean  = new CunderwriteCenter().getApplnYYMMByApplicationNo(user,yymm, appNo);
			if(appBean != null && appBean.getStatus().charAt(0) =='M'){
				OrdmastBean ordBean = new PolicyData().getOrdmastByPolicyNo(user, appBean.getPolicyNo());			
				IndmastBean indBean = new PolicyData().getIndmastByPolicyNo(user, appBean.getPolicyNo());
				WhlmastBean whlBean = new PolicyData().getWhlmastByPolicyNo(user, appBean.getPolicyNo());	
				CertBean certBean = new PolicyData().getCertMortgageByCertNo(user,appBean.getPlanCode(),appBean.getPolicyNo());
				System.out.println("KORN DET :"+appBean.getPlanCode() +"|"+appBean.getPolicyNo());
				DetcertBean detcBean = new PolicyData().getDetcertMortgageByCertNo(user,appBean.getPlanCode(),appBean.getPolicyNo());
				
				AddressBean addrBean = null;				
				// Order matters here: an Ordmast record wins even when Indmast or Whlmast records
				// also exist. A master record whose address lookup returns null keeps the address
				// already formatted.
				if(ordBean != null){
					addrBean = new PolicyData().getAddressByAddressID(user, ordBean.getContactAddressID());
					if(addrBean != null)
						address = AddressFnc.format2MultiLineAddress(true,addrBean.getAddress(),addrBean.getTumbon(),addrBean.getZipCode());
					System.out.println("KORN Address Ord :"+address[0]+"|"+address[1]+"|"+address[2]);
				}else if(indBean != null){
					addrBean = new PolicyData().getAddressByAddressID(user, indBean.getContactAddressID());
					if(addrBean != null)
						address = AddressFnc.format2MultiLineAddress(true,addrBean.getAddress(),addrBean.getTumbon(),addrBean.getZipCode());
					System.out.println("KORN Address Ind :"+address[0]+"|"+address[1]+"|"+address[2]);
				}else if(whlBean != null){
					addrBean = new PolicyData().getAddressByAddressID(user, whlBean.getContactAddressID());
					if(addrBean != null)
						address = AddressFnc.format2MultiLineAddress(true,addrBean.getAddress(),addrBean.getTumbon(),addrBean.getZipCode());
					System.out.println("KORN Address Whl :"+address[0]+"|"+address[1]+"|"+address[2]);
				}else if(certBean != null){
					if(detcBean != null){
						address[0] = detcBean.getAddress1();
						address[1] = detcBean.getAddress2();
						address[2] = "";
						System.out.println("KORN Address Cert :"+address[0]+"|"+address[1]+"|"+address[2]);
					}
				}	
			}
			infoI[0] = address[0];
			infoI[1] = address[1];
			infoI[2] = address[2];		
		}

		System.out.println("size vi : "+vi.size());
		return infoI;
	}

	/**
	 * Resolves the branch that sold the application and formats its address into three lines, with
	 * the branch name in entry 3. Entries default to empty strings, so a missing application or
	 * branch record yields four blanks rather than nulls.
	 */
	public String[] printBay() throws Exception{
		System.out.println("-- printBay --   "+daily);
		String infoB[] = {"","","",""};		
		int cimbLen = 5;
		System.out.println("cimb afterConvert:"+CIMB.afterConvert());
		ApplnYYMMBean applnBean = new CunderwriteCenter().getApplnYYMMByApplicationNo(user,yymm,appNo);
		if(applnBean != null){
			String agent = applnBean.getAgent();
			System.out.println("agent = "+agent);
			// The branch code starts as the agent code minus its first three characters; for
			// example, agent ABC12345 gives 12345. For the bank code tested next, it is then
			// passed through M.setlen with length 5.
			String nAgent = agent.substring(3);
			if(bankCode.compareTo(BankAssure.CIMB)==0) {
					nAgent = M.setlen(nAgent, cimbLen);
			}
			System.out.println("Agent : "+nAgent);
			String salesID = "";
			String branchCode = nAgent;		
			// The sales ID comes from the branch application record, but an Ordmast record for the
			// policy overrides it. The distributor for that ID then supplies the branch code,
			// replacing the agent-derived one.
			NbapplicationBean nbBean = new CbranchCenter().getNbapplicationByTempPolicyNo(user,applnBean.getTempPolicyNo());
			if(nbBean != null){
				salesID = nbBean.getSalesID();
			}
			OrdmastBean ordBean = new PolicyData().getOrdmastByPolicyNo(user, applnBean.getPolicyNo());
			if(ordBean != null){
				salesID =  ordBean.getSalesID();
			}
			DistributorBean disBean = new CunderwriteCenter().getDistributorBySalesID(user,salesID);	
			if(disBean != null){
				branchCode = BankAssure.getBranchCode(bankCode, disBean.getParentStrID());
			}	
			// BankAssure.inT on the application's branch selects the bankbranchT lookup instead of
			// the ordinary bankbranch one; both lay out the address by the same rules.
			if(BankAssure.inT(applnBean.getBranch())){
				System.out.println("KORN Branch T "+applnBean.getBranch());
				BankbranchTBean banktBean = new AdcCenter().getBankbranchtByBranchCode(user,bankCode, branchCode);
				if(banktBean != null){
					String address = banktBean.getAddress();
					String street = banktBean.getStreet();
					String tumbon = banktBean.getTumbon();
					String amphur = banktBean.getAmphur();
					String province = banktBean.getProvince();
					String zipCode = banktBean.getZipCode();
					// Bangkok addresses use khwaeng/khet, others tambon/amphoe
					if(zipCode.substring(0,2).equals("10") && province.substring(0,1).equals("ก")){
						if(M.ntype3(address)<20){
							infoB[0] = address+" "+street;
							infoB[1] = M.stou("แขวง")+tumbon+" "+M.stou("เขต")+amphur;
						}else{
							infoB[0] = address;
							infoB[1] = street+" "+M.stou("แขวง")+tumbon+" "+M.stou("เขต")+amphur;							
						}
						// In this case the province and zip code are joined with no space, unlike
						// the other case, which puts a space between them.
						infoB[2] = province+zipCode;
						infoB[3] = banktBean.getBankBranchName();
					}else{
						if(M.ntype3(address)<20){
							infoB[0] = address+" "+street;
							infoB[1] = M.stou("ต.")+tumbon+" "+M.stou("อ.")+amphur;
						}else{
							infoB[0] = address;
							infoB[1] = street+" "+M.stou("ต.")+tumbon+" "+M.stou("อ.")+amphur;							
						}
						infoB[2] = province+" "+zipCode;
						infoB[3] = banktBean.getBankBranchName();
					}
					System.out.println("KORN info[T] = "+infoB[0]+"|"+infoB[1]+"|"+infoB[2]+"|"+infoB[3]);
				}
			}else{
				System.out.println("KORN Branch "+applnBean.getBranch());
				BankbranchBean bankBean = new AdcCenter().getBankbranchByBranchCode(user,bankCode, branchCode);
				if(bankBean != null){
					String address = bankBean.getAddress();
					String street = bankBean.getStreet();
					String tumbon = bankBean.getTumbon();
					String amphur = bankBean.getAmphur();
					String province = bankBean.getProvince();
					String zipCode = bankBean.getZipCode();

					if(zipCode.substring(0,2).equals("10") && province.substring(0,1).equals("ก")){
						if(M.ntype3(address)<20){
							infoB[0] = address+" "+street;
							infoB[1] = M.stou("แขวง")+tumbon+" "+M.stou("เขต")+amphur;
						}else{
							infoB[0] = address;
							infoB[1] = street+" "+M.stou("แขวง")+tumbon+" "+M.stou("เขต")+amphur;							
						}
						infoB[2] = province+zipCode;
						infoB[3] = bankBean.getBankBranchName();
					}else{
						if(M.ntype3(address)<20){
							infoB[0] = address+" "+street;
							infoB[1] = M.stou("ต.")+tumbon+" "+M.stou("อ.")+amphur;
						}else{
							infoB[0] = address;
							infoB[1] = street+" "+M.stou("ต.")+tumbon+" "+M.stou("อ.")+amphur;							
						}
						
						infoB[2] = province+" "+zipCode;
						infoB[3] = bankBean.getBankBranchName();
					}
					System.out.println("KORN info[non T] = "+infoB[0]+"|"+infoB[1]+"|"+infoB[2]+"|"+infoB[3]);					
				}
			}		
		}else{
			System.out.println("");
		}
		return infoB;
	}
}
