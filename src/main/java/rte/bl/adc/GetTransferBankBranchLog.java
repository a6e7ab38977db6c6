package rte.bl.adc;

import java.io.FileOutputStream;
import java.io.RandomAccessFile;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;

/**
 * Command-line report of sales staff moved from closeBranch to wrongTransferBranch. It writes
 * their matching applications and one distributor line per move into two text files.
 */
class GetTransferBankBranchLog {
	Mrecord appln;
	
	public static void main(String[] arg) {
		System.out.println("Start... GetTransferBankBranchLog");
		try {
			// All four arguments are required; with fewer it prints usage and exits with status 0.
			if(arg.length<4) {
				System.out.println("GetTransferBankBranchLog use args = {sysDate, bankCode, closeBranch, wrongTransferBranch};");
				System.exit(0);
			}else {
				new GetTransferBankBranchLog(arg[0],arg[1],arg[2],arg[3]);
			}
		} catch (Exception e) {
			System.out.println("GetTransferBankBranchLog error = "+e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	GetTransferBankBranchLog(String sysDate, String bankCode, String closeBranch, String wrongTransferBranch) throws Exception {
		Mrecord cimbApplication = CFile.opens("nbapplication@cimb");
		Mrecord cbranchApplication = CFile.opens("nbapplication@cbranch");
		Mrecord distributor = CFile.opens("distributor@cunderwrite");
		Mrecord distributorEmp = CFile.opens("distributor@cunderwrite");
		Mrecord ordmast = CFile.opens("ordmast@mstpolicy");
		Mrecord remark = CFile.opens("remark@mstpolicy");
		StringBuffer buffer = new StringBuffer();
		// Example: sysDate "X", closeBranch "100", wrongTransferBranch "200" gives
		// /logfile/banca/Detail_DistributorX_100_200.txt.
		buffer.append("/logfile/banca/Detail_Distributor");
		buffer.append(sysDate);
		buffer.append("_");
		buffer.append(closeBranch);
		buffer.append("_");
		buffer.append(wrongTransferBranch);
		buffer.append(".txt");
		String distributorFileName = buffer.toString();
		buffer = new StringBuffer();
		buffer.append("/logfile/banca/Detail_Application");
		buffer.append(sysDate);
		buffer.append("_");
		buffer.append(closeBranch);
		buffer.append("_");
		buffer.append(wrongTransferBranch);
		buffer.append(".txt");
		String applicationFileName = buffer.toString();
		// RandomAccessFile in "rw" mode does not truncate, so it is emptied with setLength,
		// while the FileOutputStream below truncates.
		RandomAccessFile applicationFile = new RandomAccessFile(applicationFileName, "rw");
		applicationFile.setLength(0);
		FileOutputStream distributorStream = new FileOutputStream(distributorFileName);
		applicationFile.writeBytes("tempPolicyNo|applicationNo|policyNo|applicationStatus|policyStatus|oldBrach|newBranch|\n");
		distributorStream.write(M.utos("oldBranch|newBranch|salesID|salesName|oldStrID|newStrID|\n"));
		// Both handles read the same file. distributor is positioned by parentStrID and
		// distributorEmp by employeeID, so each starts its own index.
		if(!distributor.start(4)) {
			throw new Exception("process>distributor@cunderwrite cannot start(4) Error "+distributor.lastError());
		}
		if(!distributorEmp.start(2)) {
			throw new Exception("process>distributor@cunderwrite cannot start(2) Error "+distributorEmp.lastError());
		}
		if(!cbranchApplication.start(2)) {
			throw new Exception("process>nbapplication@cbranch cannot start(2) Error "+cbranchApplication.lastError());
		}
		System.out.println("parentStrID:B"+bankCode+wrongTransferBranch+"V");
		// Key is "B" + bankCode + branch + "V", for example "B01200V". buffer keeps this key for
		// the loop test on the next line.
		boolean hasDistributor = distributor.equal((buffer = new StringBuffer()).append("B").append(bankCode).append(wrongTransferBranch).append("V").toString());
		while(hasDistributor && distributor.get("parentStrID").compareTo(buffer.toString()) == 0) {
			System.out.println("new salesID:"+distributor.get("salesID"));
			
			boolean hasEmployee = distributorEmp.equal(distributor.get("employeeID"));
			while(hasEmployee && distributorEmp.get("employeeID").compareTo(distributor.get("employeeID")) == 0) {
				// Only the employee's record under closeBranch's key counts; their other records
				// are skipped.
				if(distributorEmp.get("parentStrID").compareTo(new StringBuffer().append("B").append(bankCode).append(closeBranch).append("V").toString()) == 0) {
					System.out.println("old salesID:"+distributorEmp.get("salesID"));
					
					// equalGreat followed by the salesID check walks every application for that
					// salesID.
					boolean hasApplication = cbranchApplication.equalGreat(distributorEmp.get("salesID"));
					while(hasApplication && cbranchApplication.get("salesID").compareTo(distributorEmp.get("salesID")) == 0) {
						System.out.println("found salesID:"+distributorEmp.get("salesID")+" tempPolicyNo:"+cbranchApplication.get("tempPolicyNo"));
						// The appln file is chosen per application by its yymm field.
						appln = CFile.opens("appln"+cbranchApplication.get("yymm")+"@cunderwrite");
						if(!appln.equal(cbranchApplication.get("applicationNo"))) {
							applicationFile.writeBytes("Not Found applicationNo:"+cbranchApplication.get("applicationNo")+" in "+appln.name()+"\n");
						}else {
							// Only appln status M, N or O with a cimb record for the temp policy
							// go on. A salesID that differs between the two files is logged
							// instead.
							if(("MNO".indexOf(appln.get("status"))>=0)&&(cimbApplication.equal(cbranchApplication.get("tempPolicyNo")))) {
								if(cimbApplication.get("salesID").compareTo(cbranchApplication.get("salesID"))!=0) {
									applicationFile.writeBytes(cimbApplication.name()+" salesID:"+cimbApplication.get("salesID")+" "+cbranchApplication.name()+" salesID:"+cbranchApplication.get("salesID")+"\n");
								}else {
									if((!M.itis(cbranchApplication.get("policyNo"), '0'))&&(ordmast.equal(cbranchApplication.get("policyNo")))) {
										// The remark key is policyNo + "12". The loop stops once
										// policyNo or department "12" changes, and it logs only
										// messages containing closeBranch and the fixed text.
										boolean hasRemark = remark.equalGreat(new StringBuffer().append(cbranchApplication.get("policyNo")).append("12").toString());
										while(hasRemark && remark.get("policyNo").compareTo(cbranchApplication.get("policyNo")) == 0 && remark.get("department").compareTo("12") == 0) {
											if(remark.get("message").indexOf(closeBranch)>=0 && remark.get("message").indexOf(M.stou("\u00bb\u00d4\u00b4\u00ca\u00d2\u00a2\u00d2")) >= 0) {
												applicationFile.writeBytes(cbranchApplication.get("tempPolicyNo")+"|"+
												cbranchApplication.get("applicationNo")+"|"+
												cbranchApplication.get("policyNo")+"|"+
												cbranchApplication.get("applicationStatus")+"|"+
												appln.get("status")+"|"+
												closeBranch+"|"+
												wrongTransferBranch+"|\n");
											}
											hasRemark = remark.next();
										}
									}else {
										applicationFile.writeBytes("policyNo:"+cbranchApplication.get("policyNo")+"tempPolicyNo:"+cbranchApplication.get("tempPolicyNo")+" not found in ordmast \n");
									}
								}
							}
						}
						hasApplication = cbranchApplication.next();
					}
					distributorStream.write(M.utos(new StringBuffer().append(closeBranch).append("|").
							append(wrongTransferBranch).append("|").
							append(distributor.get("salesID")).append("|").
							append(distributor.get("firstName")).append(" ").
							append(distributor.get("lastName")).append("|").
							append(distributorEmp.get("strID")).append("|").
							append(distributor.get("strID")).append("|\n").toString()));
				}
				
				hasEmployee = distributorEmp.next();
			}				
			hasDistributor = distributor.next();
		}
	}
}
