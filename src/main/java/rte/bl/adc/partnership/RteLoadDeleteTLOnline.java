/*
 * Deletes a list of temporary policy numbers from the online application tables after checking
 * that each one may be removed. result reads the file named in s[1] with tempPolicyNo and remark
 * fields. The first pass collects every number found in the branch nbapplication file, or found
 * online where M.itis(payDate, '0') is false, and throws with that list before anything is
 * deleted. The second pass removes each number's rows from the online tables, its pay_dsubmit rows
 * together with their summary vouchers, and its bankmovement rows. It then logs the number with
 * the employee ID from s[2] when its online application was deleted.
 */
package rte.bl.adc.partnership;

import manit.Layout;
import manit.M;
import manit.Masic;
import manit.Mrecord;

import rte.CheckParam;
import rte.Mrte;

import utility.cfile.CFile;
import utility.support.DateInfo;

public class RteLoadDeleteTLOnline extends Mrte {

	public RteLoadDeleteTLOnline() {
		super();
	}

	public boolean paramOK(Object obj) {
		return CheckParam.checkStringArray(obj,0);
	}

	public Object result(Object obj) throws Exception {

		//0=fileName

		String[] s = (String[]) obj;
		String fileName= s[0];
		// s[1] is the path of the file to load, and s[2] is the employee ID written to the log.
		String fileLoad= s[1];
		String employeeID= s[2]; 
		
		///////////////	Load TempPolicyNo from file ///////////////////
		Layout ly= new Layout();
		ly.field("tempPolicyNo",'T',8);
		ly.field("remark",'T',100);
		
		Mrecord fts = Masic.opent(fileLoad,ly);
		
		
		
		//////////////  Open File and check /////////////
		
		String message="";
		Mrecord nbapplication = CFile.opens("nbapplication@cbranch");
		Mrecord nbOnline = CFile.opens("nbapplication@cimb");

		for (boolean b=fts.first(); b; b=fts.next()) {
			String tempPolicyNo = fts.get("tempPolicyNo");
			if(nbOnline.equal(tempPolicyNo)&&!M.itis(nbOnline.get("payDate"),'0')){
				message+=tempPolicyNo+"\n";
			}
			if(nbapplication.equal(tempPolicyNo)){
				message+=tempPolicyNo+"\n";
			}
		}
		
		
		// The check covers the whole list before any deletion, so a single blocked number stops
		// the run with every table untouched.
		if(message.length()>0){
			throw new Exception("\n"+message+M.stou("\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00b9\u00d5\u00e9\u00e3\u00b9\u00a1\u00d2\u00c3 submit \u00e1\u00c5\u00e9\u00c7\u00a8\u00d6\u00a7\u00e4\u00c1\u00e8\u00ca\u00d2\u00c1\u00d2\u00c3\u00b6\u00c5\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00e4\u00b4\u00e9\u00a4\u00e8\u00d0"));
		}
		
		
		/////////////  Delete Online ///////////////
		
		int count=0;
		Mrecord rider = CFile.opens("nbrider@cimb");
		Mrecord insured = CFile.opens("nbinsured@cimb");
		Mrecord bankTempRp= CFile.opens("banktemprp@cimb");
		Mrecord tlapplication = CFile.opens("tlapplication@cimb");
		Mrecord dsubmit = CFile.opens("pay_dsubmit@cimb");
		Mrecord cdsubmit = CFile.opens("pay_cdsubmit@cimb");
		Mrecord summaryVoucher = CFile.opens("pay_summaryvoucher@cimb");
		Mrecord bankmovement=CFile.opens("bankmovement@adc");
		Mrecord logTlNotComplete = CFile.opens("logtlnotcomplete@cimb");
	
		// These files are later searched with equalGreat on the policy number, so start selects
		// the key those searches use before the loop begins.
		bankTempRp.start(1);
		tlapplication.start(2);
		dsubmit.start(1);
		cdsubmit.start(1);

		boolean bdel=false;
		int countTemp=0;
		for (boolean b=fts.first(); b; b=fts.next()) {
			
			String tempPolicyNo = fts.get("tempPolicyNo");
			String remark = fts.get("remark");
			

			System.out.println("----------- tempPolicyNo = "+tempPolicyNo+" --------------------");
		
			// The flag is reset for each number, so a log row is written only when this number's
			// own online application row was removed.
			bdel=false;
			
			//delete from onlinetable nbapplication; only this deletion is logged
			bdel = bdel ? bdel : delectData(tempPolicyNo,"tempPolicyNo",nbOnline);
			
			//delete from onlinetable tlapplication
			delectData(tempPolicyNo,"tempPolicyNo",tlapplication);
			
			//delete from onlinetable nbinsured
			delectData(tempPolicyNo,"tempPolicyNo",insured);
			
			//delete from onlinetable nbrider
			delectData(tempPolicyNo,"tempPolicyNo",rider);
			
			//delete from onlinetable banktemprp
			delectData(tempPolicyNo,"tempPolicyNo",bankTempRp);
			
			//delete from table pay_cdsubmit
			delectData(tempPolicyNo,"tempPolicyNo",cdsubmit);
			
			
			//delete from table pay_dsubmit with its summary vouchers
			for(boolean flag=dsubmit.equalGreat(tempPolicyNo);flag&&dsubmit.get("tempPolicyNo").compareTo(tempPolicyNo)==0;flag=dsubmit.next()){
				
				//delete from table pay_summaryvoucher
					for(boolean flag2 = 
					summaryVoucher.equalGreat(dsubmit.get("submitNo")); 
					flag2 && 
					summaryVoucher.get("submitNo").compareTo(dsubmit.get("submitNo")) ==0;
					flag2=summaryVoucher.next()){
					// Summary vouchers are matched by the current dsubmit row's submitNo and are
					// removed before that dsubmit row.
					System.out.println("Delete in "+summaryVoucher.name()+" "+summaryVoucher.delete());
				}
				
				//delete from table dsubmit
					System.out.println("Delete in "+dsubmit.name()+" "+dsubmit.delete());
				}
			
			//delete from table bankmovement
			for(boolean flag=bankmovement.equalGreat("022"+tempPolicyNo);flag&&bankmovement.get("tempPolicyNo").compareTo(tempPolicyNo)==0
			&&bankmovement.get("bankCode").compareTo("022")==0;flag=bankmovement.next()){
				// The bankmovement key begins with bank code "022", so for tempPolicyNo 12345678
				// the search starts at 02212345678. It stops as soon as either bankCode or
				// tempPolicyNo differs.
				System.out.println("Delete in "+bankmovement.name()+" "+bankmovement.delete());
			}
			
			if(bdel){
				writeLog(tempPolicyNo, remark, employeeID, logTlNotComplete);
			}
		}
			return Boolean.TRUE;
		}
	//end result

		void writeLog(String tempPolicyNo,String remark,String employeeID,Mrecord logTlNotComplete)throws Exception {
			// Writes one log row with status D, the system date and time, the remark from the load
			// file and the employee ID.
			logTlNotComplete.set("tempPolicyNo", tempPolicyNo);
			logTlNotComplete.set("dateLog", DateInfo.sysDate());
			logTlNotComplete.set("timeLog", DateInfo.unformatTime(DateInfo.sysTime(6)));
			logTlNotComplete.set("status", "D");
			logTlNotComplete.set("remark", remark);
			logTlNotComplete.set("employeeID", employeeID);
			logTlNotComplete.insert();
		}
		
		/**
		 * equalGreat positions at the first key not below tempPolicyNo, and the loop deletes rows
		 * while keyField still equals it. Returns true if at least one row was deleted and false
		 * when none matched.
		 */
		boolean delectData(String tempPolicyNo,String keyField,Mrecord file) throws Exception{
			boolean bdel=false;
			for(boolean flag=file.equalGreat(tempPolicyNo);flag&&file.get(keyField).compareTo(tempPolicyNo)==0;flag=file.next()){
				System.out.println("Delete in "+file.name()+" "+file.delete());
				bdel=true;
			}
			return bdel;
		}
	}
