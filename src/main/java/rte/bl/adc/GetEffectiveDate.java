/*
 * Reads policy numbers, one per line, from /tmp/<first argument>.txt and writes each as
 * "policyNo|formattedDate" to /tmp/effectiveDate.txt. The constructor does all the work, and main
 * only opens the output stream for it. Each number is looked up first in the ordinary policy
 * master. If it is not there, it is looked up as a mortgage certificate under plan code "9008",
 * and then under the code ConsumerUtility.newPolicyNo derives from that plan code. When none of
 * these lookups finds a record, the default "00000000" is formatted and written.
 */
package rte.bl.adc;

import insure.PlanType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

import layout.bean.mortgage.CertBean;
import layout.bean.mstpolicy.OrdmastBean;

import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.PolicyData;

import utility.service.ConsumerUtility;
import utility.support.DateInfo;

public class GetEffectiveDate {

	public static void main(String[] args) throws Exception{
		
		File output = new File("/tmp/effectiveDate.txt");
		if(!output.exists())
		output.createNewFile();
		FileOutputStream out = new FileOutputStream(output);
	 		
		// args[0] is the bare file name: "list" reads /tmp/list.txt.
		new GetEffectiveDate(args[0],out);

	}

	public GetEffectiveDate(String namefile,FileOutputStream output) throws Exception{

		String filePath = "/tmp/" + namefile + ".txt";
		RandomAccessFile rFile = new RandomAccessFile(filePath , "r");
		try {
		
		for (String line = rFile.readLine() ; line != null; line = rFile.readLine()) {
			String policyNo = line;
			// This default stays when all three lookups return null.
			String effectiveDate = "00000000";
			OrdmastBean ordBean = new PolicyData().getOrdmastByPolicyNo(UserInfo.getInstance(), policyNo);
			if(ordBean != null){
				effectiveDate = ordBean.getEffectiveDate();
			}else{
				// not an ordinary policy: look it up as a mortgage certificate
				String planCode="9008";
				CertBean certBean = new MortgageData().getCertByCertNo(UserInfo.getInstance(), planCode, policyNo);
				if(certBean != null){
					effectiveDate = certBean.getEffectiveDate() ;
				}else{
					String newPlanCode = ConsumerUtility.newPolicyNo(planCode);
					System.out.println("newPlan :"+newPlanCode+" : "+policyNo);
					certBean = new MortgageData().getCertByCertNo(UserInfo.getInstance(), newPlanCode, policyNo);
					if(certBean != null){
						effectiveDate = certBean.getEffectiveDate() ;
					}
				}
			}
		
		// The "|" prefix on the date is the only separator, so each output line has the form
		// "policyNo|date".
		String[] rteData = {policyNo,"|"+DateInfo.formatDate(1, effectiveDate)};

		for ( int i = 0 ; i < rteData.length ; i++){
			output.write(rteData[i].getBytes());
		}

		output.write("\n".getBytes());
	}
		} finally {
			// The input file is closed even when a lookup throws partway through the file.
			rFile.close();
		}
}
	/**
	 * Returns true when planCode equals an entry of PlanType.CONSUMER_FINANCE_MIGRATION_PLAN, and
	 * false otherwise, including for an empty list.
	 */
	public boolean isConsumerFinaceMigration(String planCode){
		String[] plans = PlanType.CONSUMER_FINANCE_MIGRATION_PLAN;
		for(String p:plans)
			if(p.equals(planCode))
				return true;
		return false;
	}
    
}
