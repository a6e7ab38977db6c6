/*
 * Prints a pipe-separated list of BAY bank movements that have an issue date and whose payer with
 * sequence 1 is an organization. It looks up the application, then reads the insured's name id and
 * status from the certificate file for bank MRTA plans or from ordmast otherwise. It prints the
 * insured's name, the organization name, the plan and the status.
 */
package rte.bl.adc;

import insure.PlanType;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class ZReportPayerOrg {

	public static void main(String[] args) {
		try{
			new ZReportPayerOrg();
		}catch(Exception ex){
			System.out.println("ZReportPayerOrg error = "+ex.getMessage());
			ex.printStackTrace();
		}
	}
	
	ZReportPayerOrg() throws Exception{
		Mrecord bmf = CFile.opens("bankmovement@adc");
		Mrecord norgf = CFile.opens("nborganization@cbranch");
		Mrecord nbf = CFile.opens("nbapplication@cbranch");
		Mrecord ordmastf = CFile.opens("ordmast@mstpolicy");
		Mrecord certf = CFile.opens("cert@mortgage");
		Mrecord namef = CFile.opens("name@mstperson");
		System.out.println("policyNo|firstName|lastName|Payer|Plan|Status");
		for(boolean ret=bmf.equalGreat(BankAssure.BAY);
			ret&&bmf.get("bankCode").compareTo(BankAssure.BAY)==0;
			ret=bmf.next()){
				// Movements for which M.itis(issueDate,'0') holds are skipped.
				if(!M.itis(bmf.get("issueDate"),'0')){
					// Uses the same tempPolicyNo + "P" + sequence key form as ZPayer, fixed to
					// sequence 1.
					if(norgf.equal(bmf.get("tempPolicyNo")+"P1")){
						if(nbf.equal(bmf.get("tempPolicyNo"))){
							String nameID = "";
							String stat = "";
							String rcPlan = nbf.get("planCode");
							if(PlanType.isBankMRTA(nbf.get("planCode"))){
								if(certf.equal(nbf.get("planCode")+nbf.get("policyNo"))){
									nameID=certf.get("nameID");stat = certf.get("statCer");
								}
							}else{
								// The plan code printed for an ordmast policy is the policy's own
								// plan code, not the application's.
								if(ordmastf.equal(nbf.get("policyNo"))){
									nameID=ordmastf.get("nameID");rcPlan = ordmastf.get("planCode");stat = ordmastf.get("policyStatus1");
								}
							}
							// Without a name id and a name record, nothing is printed for this
							// movement.
							if(nameID.trim().length()!=0){
								if(namef.equal(nameID)){
										System.out.println(nbf.get("policyNo")+"|"+namef.get("firstName")+"|"+namef.get("lastName")+"|"+norgf.get("organizationName")+"|"+rcPlan+"|"+stat);
								}
							}
						}
					}
				}
			}
	}
}
