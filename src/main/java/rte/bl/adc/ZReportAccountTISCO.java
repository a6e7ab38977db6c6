/*
 * Prints a pipe-separated report of policies from two transfer files, read in turn. It keeps
 * records with operationType "0" and transferType "1" whose bankCode is BankAssure.TISCO, whose
 * application exists, and whose case-owner branch passes Branch.isADC but not Branch.isTLP. The
 * insured's name id and status come from the certificate file for bank MRTA plans and from ordmast
 * otherwise. Sales and bank-branch details come from the distributor and bank branch files.
 */
package rte.bl.adc;

import insure.PlanType;

import manit.Mrecord;

import utility.cfile.CFile;
import utility.prename.Prename;
import utility.support.Branch;
import utility.underwrite.BankAssure;

public class ZReportAccountTISCO {
	
	String bankCode = BankAssure.TISCO;

	public static void main(String[] args) {
		try{
			new ZReportAccountTISCO();
		}catch(Exception ex){
			System.out.println("ZReportAccountTISCO error = "+ex.getMessage());
			ex.printStackTrace();
		}
	}
	
	ZReportAccountTISCO() throws Exception{
		String[] transfer = new String[] {"bttransferperm@srvservice","bttransferspec@srvservice"};
		Mrecord distributor = CFile.opens("distributor@cunderwrite");
		Mrecord nbf = CFile.opens("nbapplication@cbranch");
		Mrecord ordmastf = CFile.opens("ordmast@mstpolicy");
		Mrecord certf = CFile.opens("cert@mortgage");
		Mrecord namef = CFile.opens("name@mstperson");
		Mrecord bbkf = CFile.opens("bankbranch@adc");
		
		// Key 3 is selected once, before any lookup, so every nbf.equal below searches it with a
		// policy number.
		nbf.start(3);
		System.out.println("policyNo|preName|firstName|lastName|salesID|salesName|branchCode|branchName|Status");
		for(int i=0;i<transfer.length;i++){
			Mrecord bttransferf = CFile.opens(transfer[i]);
			// Scans from the first operationType "0" record and stops at the first record of
			// another type.
			for(boolean ret=bttransferf.equalGreat("0");
				ret&&bttransferf.get("operationType").compareTo("0")==0;
				ret=bttransferf.next()){
					if(bttransferf.get("transferType").compareTo("1")==0
						&&bttransferf.get("bankCode").compareTo(bankCode)==0
						&&nbf.equal(bttransferf.get("policyNo"))&&Branch.isADC(nbf.get("caseOwnerBranch"))
						&&!Branch.isTLP(nbf.get("caseOwnerBranch"))){
							String nameID = "";
							String stat = "";
							String rcID = nbf.get("salesID");
							String rcName = "";
							String rcPlan = nbf.get("planCode");
							String brID = "";
							String brName = "";
							String ecID = "";
							if(PlanType.isBankMRTA(nbf.get("planCode"))){
								if(certf.equal(nbf.get("planCode")+nbf.get("policyNo"))){
									nameID=certf.get("nameID");stat = certf.get("statCer");
								}
							}else{
								if(ordmastf.equal(nbf.get("policyNo"))){
									// For ordmast policies, the sales id and plan code come from
									// the issued policy and replace the application's values.
									nameID=ordmastf.get("nameID");rcPlan = ordmastf.get("planCode");rcID = ordmastf.get("salesID");stat = ordmastf.get("policyStatus1");
								}
							}
							// A row is printed only when a name id was found and its name record
							// exists.
							if(nameID.trim().length()!=0){
								if(namef.equal(nameID)){
										if(distributor.equal(rcID)){
											// employeeID must be at least 5 characters long and
											// parentStrID at least 9. For example, a parentStrID
											// of "ABCD12345X" gives brID "12345".
											ecID = distributor.get("employeeID").substring(5);
											rcName = distributor.get("preName").trim() + distributor.get("firstName").trim() + " " + distributor.get("lastName").trim();
											brID = distributor.get("parentStrID").substring(4,9);
											if(bbkf.equal(bankCode+brID)){
												brName = bbkf.get("bankBranchName");
											}
										}
										// When the distributor lookup fails, the sales id, sales
										// name, branch code and branch name columns print empty.
										System.out.println(bttransferf.get("policyNo")+"|"+Prename.getAbb(namef.get("preName"))+"|"+namef.get("firstName")+"|"+namef.get("lastName")+"|"+ecID+"|"+rcName+"|"+brID+"|"+brName+"|"+stat);
								}
							}
				}
			}
		}
	}

}
