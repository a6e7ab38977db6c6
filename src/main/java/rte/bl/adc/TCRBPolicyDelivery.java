/*
 * Lists policies delivered through one bank partner, with the delivery way and the seller code.
 * makeReport logs and reads the parameters, maps the company code to a branch code with
 * BankAssure, opens the daily file for the start date's month and the distributor, no-free-look
 * and ordinary master files, and builds a temp file keyed on bankBranch and policyNo.
 * searchPolicyDelivery then writes one row per matching daily record. If no row is written, a
 * placeholder is added, and status 1 or 9 is recorded as in the other reports.
 */
package rte.bl.adc;

import manit.M;
import manit.Mrecord;

import rte.InterfaceRpt;
import rte.RteRpt;
import rte.bl.underwrite.TempMasicFile;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class TCRBPolicyDelivery implements InterfaceRpt {
	TempMasicFile ftemp=null;
	String[] tfield = {"bankBranch","policyNo","name","way","salesCode"};
	String[] tkey = {"bankBranch","policyNo"};
	int[] tlength = {3,8,70,1,6};
	
	Mrecord fdaily = null;		// daily@cunderwrite
	Mrecord fdistb = null;		// distributor@cunderwrite
	Mrecord flook = null;			// nofreelook@cunderwrite
	Mrecord fomast = null;    // ordmast@mstpolicy
	
	String appserver = "";
	String filename = "";
	String policydate1 = "00000000";
	String policydate2 = "00000000";
	String compCode = null;
	String tlBranch = null;
	
	public TCRBPolicyDelivery() {
	}
	public void makeReport(String[] param) throws Exception {
		try {
			// Input parameter
			// 0 = userName
			// 1 = appServer
			// 2 = filename
			// 3 = start policydate
			// 4 = end policydate
			// 5 = compCode
			for (int i=0;i<param.length;i++) System.out.println("param "+i+" = "+param[i]);
			
			String userName = param[0];
			appserver = param[1];
			filename = param[2];
			policydate1 = param[3];
			policydate2 = param[4];
			// compCode is null when only five parameters are passed.
			compCode = (param.length>5) ? param[5] : null;
			tlBranch = BankAssure.codeOfBranch(compCode);
			
			// Only the month of policydate1 is opened; policydate2 is used later only for its day,
			// characters 6-7.
			fdaily = CFile.opens("daily"+policydate1.substring(0,6)+"@cunderwrite");
			fdistb = CFile.opens("distributor@cunderwrite");
			flook = CFile.opens("nofreelook@cunderwrite");
			fomast = CFile.opens("ordmast@mstpolicy");
			
			ftemp = new TempMasicFile("rptbranch",tfield,tlength);
			ftemp.keyField(false,false,tkey);
			ftemp.buildTemp();

			searchPolicyDelivery();
			if (ftemp.fileSize()==0) {
				ftemp.set(' ');
				ftemp.set("bankBranch", "000"); ftemp.set("policyNo", "00000000");
				ftemp.set("name", "record not found.");
				ftemp.insert();
			}
			RteRpt.recToTemp(ftemp, filename);
			RteRpt.insertReportStatus(appserver, filename, 1);
		} catch (Exception e) {
			System.err.println("Error in TCRBPolicyDelivery : "+e.getMessage());
			RteRpt.insertReportStatus(appserver, filename, 9);
		} finally {
			try {
				fdaily.close();
				fdistb.close();
				flook.close();
				fomast.close();
			} catch (Exception e) {}
		}
	}
	
	void searchPolicyDelivery() throws Exception {
		try {
			// Seek key is branch code + "O" + the start date's day, e.g. start 20240305 seeks
			// tlBranch+"O05".
			boolean retrn = fdaily.great(tlBranch+"O"+policydate1.substring(6,8));
			String way = "";
			System.out.println("1. daily file >>> branch = "+fdaily.get("branch")+
						"  policyDate = "+fdaily.get("policyDate") + "  policyNo = "+fdaily.get("policyNo")+
						"  policydate2 = "+policydate2);
			// Records are read while the branch still matches and the two-character policyDate is
			// not past the end day, e.g. up to "20" for end 20240320.
			while (retrn && tlBranch.equals(fdaily.get("branch"))
					&& M.cmps(fdaily.get("policyDate"),policydate2.substring(6,8))<=0) {
				System.out.println("2. daily file >>> branch = "+fdaily.get("branch")+
							"  policyDate = "+fdaily.get("policyDate") + "  policyNo = "+fdaily.get("policyNo"));
				
				// Way is "C" only when a no-free-look record keyed by yymm + applicationNo exists
				// with reason "S"; otherwise it is "S".
				way = (flook.equal(fdaily.get("yymm")+fdaily.get("applicationNo")) && 
							 flook.get("reason").compareTo("S")==0) ? "C" : "S";
				ftemp.set(' ');
				ftemp.set("bankBranch",fdaily.get("agent").substring(5,8));
				ftemp.set("policyNo",fdaily.get("policyNo"));
				ftemp.set("name",fdaily.get("insuredName"));
				ftemp.set("way",way);
				if (fomast.equal(fdaily.get("policyNo"))) {
					if (fdistb.equal(fomast.get("salesID"))) {
						// A seller belonging to another company (characters 1-3 of parentStrID
						// differ from compCode) drops the row. A missing master or distributor
						// keeps the row with salesCode "00000".
						if (fdistb.get("parentStrID").substring(1,4).equals(compCode)) {
							ftemp.set("salesCode", BankAssure.chEmpID(compCode,fdistb.get("employeeID")));
						} else {
							retrn = fdaily.next();
							continue;	
						}
					} else {
						ftemp.set("salesCode","00000");
					}
				} else {
					ftemp.set("salesCode","00000");
				}
				ftemp.insert();
				retrn = fdaily.next();
			}
		} catch (Exception e) {
			System.out.println("Error in TCRBpolicyDelivery.searchPolicyDelivery : "+e.getMessage());
			// Logged here and rethrown so makeReport records status 9.
			throw e;
		}
	}
	
}
