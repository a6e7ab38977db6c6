/*
 * Reads every bttransferperm record and writes colon-separated lines to /tmp/benefit.txt for the
 * ones it keeps. A record is kept when its operationType starts with '0', its transferType is not
 * matched by "14", and its policy's branch is "805". The output chains from the policy to the name
 * record through nameID. Any exception prints the message and exits with status 1.
 */
package rte.bl.adc;

import java.io.FileOutputStream;

import manit.M;
import manit.Mrecord;

import utility.adc.BF;
import utility.cfile.CFile;

public class ZFindBenefit {
	ZFindBenefit() {
		try{
			CFile.opens("bttrfmaster@srvservice").start(2);
			Mrecord fTf = CFile.opens("bttransferperm@srvservice");
			CFile.opens("bttransferspec@srvservice");
			Mrecord fOrD = CFile.opens("ordmast@mstpolicy");
			Mrecord fPer = CFile.opens("person@mstperson");
			Mrecord fNam = CFile.opens("name@mstperson");
			CFile.opens("paycmastord@mstpolicy");

			FileOutputStream fOut = new FileOutputStream("/tmp/benefit.txt");
			fOut.write(M.utos(new StringBuilder()
				.append("PolicyNo")
				.append(":")
				.append("InsuredName")
				.append(":")
				.append("EffectiveDate")
				.append(":")
				.append("TransferDate")
				.append(":")
				.append("TransferType")
				.append(":\n").toString()));

			boolean fnd = fTf.first();
			while (fnd) {
				boolean skip = false;
				// An empty operationType makes charAt throw, which ends the program through the
				// catch.
				if (fTf.get("operationType").charAt(0) != '0') {
					skip = true;
				} else if ("14".indexOf(fTf.get("transferType")) >= 0) {
					skip = true;
				} else {
					if (!fOrD.equal(fTf.get("policyNo"))) BF.initRecord(fOrD);
					if (fOrD.get("branch").compareTo("805") != 0) {
						skip = true;
					}
				}
				if (skip) {
				} else {
					// The policy is looked up again because the branch test above is not reached
					// for every record. The name is then found through the policy's nameID, and
					// the person through the name's personID.
					if (!fOrD.equal(fTf.get("policyNo"))) BF.initRecord(fOrD);
					if (!fNam.equal(fOrD.get("nameID"))) BF.initRecord(fNam);
					if (!fPer.equal(fNam.get("personID"))) BF.initRecord(fPer);
					String ln = fTf.get("policyNo") + ":";
					ln += fNam.get("firstName") +"  "+ fNam.get("lastName")+":";
					ln += fOrD.get("sum")+":";
					ln += fOrD.get("lifePremium")+":";
					ln += fTf.get("transferType");
					fOut.write(M.utos(ln + "\n"));
				}
				fnd = fTf.next();
			}
		} catch (Exception err) {
			System.out.println("ZFindBenefit() error=" + err.getMessage());
			// Any error ends the program with status 1.
			System.exit(1);
		}
	}

	public static void main(String argv[]) {
		new ZFindBenefit();
	}
}
