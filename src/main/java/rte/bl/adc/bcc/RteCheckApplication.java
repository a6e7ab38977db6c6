/*
 * Decides whether an ID number is linked to an application sold through one of the BCC banks.
 * result loads the bank codes into vBank, then checkHaveApplicationNo tries four sources in turn:
 * the person's policies, the person's mortgage certificates, cbranch insured records and CIMB
 * insured records. Each source yields temp policy numbers. For each one, the cbranch application
 * gives a sales ID, and the distributor for that ID gives a parent ID whose characters 1 to 3 are
 * tested against vBank.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.mstperson.PersonBean;

import rte.MrteUsr;
import rte.bl.crm.datarequest.PolicyData;
import rte.bl.crm.datarequest.UnderwriteData;

import utility.adc.Bcc;
import utility.cfile.XTempList;

public class RteCheckApplication extends MrteUsr{

	/**
	 * Filled only by result; every search method reads it, so calling a search method directly
	 * first fails with NullPointerException once a distributor is reached.
	 */
	Vector vBank;
	public RteCheckApplication() {
		super();
	}

	public boolean paramOK(Object param) {
		return true;
	}

	public Object result(Object param) throws Exception {
		vBank = getBCCBank();
		
		String idNo = (String) param;
		
		return checkHaveApplicationNo(idNo);
	}
	/**
	 * Keeps the text before the first space of each entry, so X01 name gives X01. An entry with no
	 * space makes substring throw StringIndexOutOfBoundsException.
	 */
	public Vector getBCCBank(){
		Vector vReturn = new Vector();
		String[] sBcc = Bcc.getBCCBank();

		for (int i = 0; i < sBcc.length; i++) {
			vReturn.add(sBcc[i].substring(0, sBcc[i].indexOf(" ")));
		}
		return vReturn;
	}
	/**
	 * The person searches run only if a person record exists. The cbranch and CIMB searches each
	 * run only if an insured record exists, even when no person was found. The first source that
	 * finds a BCC bank returns TRUE.
	 */
	public Boolean checkHaveApplicationNo(String IDNo) throws Exception{
		System.out.println("--checkHaveApplicationNo---");
		
		PolicyData pData = new PolicyData();

		PersonBean person = pData.getPersonMstpersonByReferenceID(user, IDNo);
		if(person!=null){
			if(searchMasterOLCheckBank(IDNo,person)){
				return Boolean.TRUE;
			}
			if(searchMasterCLCheckBank(IDNo,person)){
				return Boolean.TRUE;
			}
		}
			
		
		
		UnderwriteData uData = new UnderwriteData();
		
		if(uData.getNbinsuredCbranchByIdNo(user, IDNo)!=null){
			if(searchCBranchCheckBank(IDNo)){
				return Boolean.TRUE;
			}
		}
		
		if(uData.getNbinsuredCimbByIdNo(user, IDNo)!=null){
			if(searchCIMBCheckBank(IDNo)){
				return Boolean.TRUE;
			}
		}
		
		
		
		return Boolean.FALSE;
	}
	
	/**
	 * Gathers every nameID of the person, every policy under each nameID and every cbranch temp
	 * number for each policy. It returns at the first distributor whose bank code is in vBank and
	 * skips missing applications or distributors.
	 */
	public boolean searchMasterOLCheckBank(String IDNo,PersonBean master) throws Exception{
		Vector vNameID = new Vector();
		Vector vTemp = null;

		String personID = master.getPersonID();
		
		PolicyData pData = new PolicyData();
		XTempList tPerson = pData.selectNameMstpersonByPersonID(personID);
		
		boolean next = tPerson.first();
		while(next){
			vNameID.addElement(tPerson.get("nameID"));
			System.out.println("add nameID to vector: "+tPerson.get("nameID"));
			next = tPerson.next();					
		}

		XTempList tPolicy = null;
		String policyNo = null;
		String tempPolicyNo = null;
		String bankCode = null;
		for(int i=0;i<vNameID.size();i++){
			String _nameID = (String) vNameID.get(i);
			tPolicy = pData.selectOrdmastByNameID(_nameID);

			boolean nextPolicy = tPolicy.first();
			while(nextPolicy){
				policyNo = tPolicy.get("policyNo");
				vTemp = searchVectorTemp(policyNo);
				if(vTemp.size()>0){
					for(int j=0;j<vTemp.size();j++){
						tempPolicyNo = (String) vTemp.get(j);
							NbapplicationBean appBean = new UnderwriteData().getNbapplicationCbranchByTempPolicyNo(user, tempPolicyNo);
							if(appBean!=null){
								DistributorBean distributorBean = new UnderwriteData().getDistributorBySalesID(user, appBean.getSalesID());
								
								if(distributorBean!=null){
									// Takes three characters from index 1, so X123Y gives 123; a
									// parent ID shorter than four characters throws
									// StringIndexOutOfBoundsException.
									bankCode = distributorBean.getParentStrID().substring(1, 4);
									System.out.println("\tOL check "+tempPolicyNo +" "+bankCode+" > "+vBank.contains(bankCode));
									if(vBank.contains(bankCode)){
										return true;
									}
								}
							}
						
					}
				}
				
				nextPolicy = tPolicy.next();
			}
		}
		
		
		return false;
	}
	
	/**
	 * Runs the same search as searchMasterOLCheckBank over the person's mortgage certificates,
	 * passing each certNo to searchVectorTemp as the policy number.
	 */
	public boolean searchMasterCLCheckBank(String IDNo,PersonBean master) throws Exception{
		Vector vNameID = new Vector();
		Vector vTemp = null;
		
		String personID = master.getPersonID();
		
		PolicyData pData = new PolicyData();
		XTempList tPerson = pData.selectNameMstpersonByPersonID(personID);
		
		boolean next = tPerson.first();
		while(next){
			vNameID.addElement(tPerson.get("nameID"));
			System.out.println("add nameID to vector: "+tPerson.get("nameID"));
			next = tPerson.next();					
		}

		XTempList tPolicy = null;
		String certNo = null;
		String tempPolicyNo = null;
		String bankCode = null;
		for(int i=0;i<vNameID.size();i++){
			String _nameID = (String) vNameID.get(i);
			tPolicy = pData.selectCertMortgageByNameID(_nameID);
			
			boolean nextPolicy = tPolicy.first();
			while(nextPolicy){
				certNo = tPolicy.get("certNo");
				vTemp = searchVectorTemp(certNo);
				if(vTemp.size()>0){
					for(int j=0;j<vTemp.size();j++){
						tempPolicyNo = (String) vTemp.elementAt(j);
							NbapplicationBean appBean = new UnderwriteData().getNbapplicationCbranchByTempPolicyNo(user, tempPolicyNo);
							
							if(appBean!=null){	
								DistributorBean distributorBean = new UnderwriteData().getDistributorBySalesID(user, appBean.getSalesID());

								if(distributorBean!=null){
									bankCode = distributorBean.getParentStrID().substring(1, 4);
									System.out.println("\tCL check "+tempPolicyNo +" "+bankCode+" > "+vBank.contains(bankCode));
									if(vBank.contains(bankCode)){
										return true;
									}
								}
							}
						
					}
				}
				
				nextPolicy = tPolicy.next();
		}
		}
		
		
		return false;
	}
	
	public boolean searchCBranchCheckBank(String IDNo) throws Exception{
		
		
		UnderwriteData uData = new UnderwriteData();
		
		XTempList t = uData.selectNbinsuredCbranchByIdNo(IDNo);
		String tempPolicyNo = null;
		String bankCode = null;
		boolean next = t.first();
		while(next){
			tempPolicyNo = t.get("tempPolicyNo");
				NbapplicationBean appBean = new UnderwriteData().getNbapplicationCbranchByTempPolicyNo(user, tempPolicyNo);
				
				if(appBean!=null){
					DistributorBean distributorBean = new UnderwriteData().getDistributorBySalesID(user, appBean.getSalesID());

					if(distributorBean!=null){
						bankCode = distributorBean.getParentStrID().substring(1, 4);
						System.out.println("\tcbranch check "+tempPolicyNo +" "+bankCode+" > "+vBank.contains(bankCode));
						if(vBank.contains(bankCode)){
							return true;
						}
					}
				}
			
			next = t.next();
		}
		return false;
	}
	
	/**
	 * Temp numbers come from CIMB insured records, but the application is still read through the
	 * cbranch application lookup.
	 */
	public boolean searchCIMBCheckBank(String IDNo) throws Exception{
		
		
		UnderwriteData uData = new UnderwriteData();
		
		XTempList t = uData.selectNbinsuredCimbByIdNo(IDNo);
		String tempPolicyNo = null;
		String bankCode = null;
		boolean next = t.first();
		while(next){
			tempPolicyNo = t.get("tempPolicyNo");
			NbapplicationBean appBean = new UnderwriteData().getNbapplicationCbranchByTempPolicyNo(user, tempPolicyNo);
			
			if(appBean!=null){
				DistributorBean distributorBean = new UnderwriteData().getDistributorBySalesID(user, appBean.getSalesID());

				if(distributorBean!=null){
					bankCode = distributorBean.getParentStrID().substring(1, 4);
					System.out.println("\tcimb check "+tempPolicyNo +" "+bankCode+" > "+vBank.contains(bankCode));
					if(vBank.contains(bankCode)){
						return true;
					}
				}
			}
			
			next = t.next();
		}
		
		return false;
	}
	
	
	/**
	 * Returns an empty Vector when no cbranch application carries this number.
	 */
	public Vector searchVectorTemp(String policyNo) throws Exception{
		Vector vTemp = new Vector();
		UnderwriteData uData = new UnderwriteData();
		
		XTempList t = uData.selectNbapplicationCbranchByPolicyNo(policyNo);
		
		boolean next = t.first();
		while(next){
			vTemp.addElement(t.get("tempPolicyNo"));
			next = t.next();
		}
		
		return vTemp;
	}
}
