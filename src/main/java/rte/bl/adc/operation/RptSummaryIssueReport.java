/*
 * Builds a summary table of issued and delivered policies over a date range, with one row per
 * qualifying bank and branch pair plus an "ALL" total row. execute takes {startDate, endDate} and
 * calls callProcess, which seeds a zeroed row for each pair taken from BankAssure.ALL and then
 * runs getData. getData counts issues by policy date and then counts deliveries, outcomes and
 * turnaround buckets by send date. Every counting method writes to the shared callProcessX list:
 * it finds a row with equal on the joined bank and branch codes and saves it with update. vBank is
 * filled in callProcess and must be ready before getDataSendDate reads it.
 */
package rte.bl.adc.operation;

import insure.PlanType;

import java.util.ArrayList;
import java.util.Vector;

import layout.bean.adc.BankmovementBean;
import layout.bean.adc.DeliveryBean;
import layout.bean.adc.PolicydeliveryBean;
import layout.bean.adc.PolicyissueBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;

import manit.M;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.adc.partnership.DailyReport.cimb.DailyCIMBDetail;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectDailyYYYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectDeliveryADC;
import rte.bl.underwrite.datarequest.internal.SelectPolicydeliveryAdc;

import utility.cfile.XTempList;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RptSummaryIssueReport implements TaskUsr {

	/**
	 * callProcessX is the working table that every counting method reads and writes; callProcess
	 * builds a new one on each call, and resultX keeps the table that is returned.
	 */
	XTempList resultX;
	XTempList callProcessX;
	private UserInfo user;
	private AdcCenter AdcCenter = new AdcCenter();
	private CbranchCenter CbranchCenter = new CbranchCenter();
	/**
	 * Entries have the form "bank:tlbranch". They are added in callProcess and split again in
	 * getDataSendDate.
	 */
	Vector<String> vBank = new Vector<String>();


	/**
	 * Returns status 0 with the table, 1 when param is not a String array, and -1 for any
	 * exception. An array with fewer than two elements throws inside the try, so it ends up as -1.
	 */
	public Result execute(UserInfo user, Object param) {
		this.user = user;
		if(!(param instanceof String[])) {
			return new Result("RptSummaryIssueReport Invalid Parameter : String [] {startDate, endDate}", 1);
		}
		String[] parameter = (String[])param;
		try {
			resultX = callProcess(parameter[0], parameter[1]);
			return new Result(resultX, 0);
		}catch (Exception e) {
			System.out.println("RptSummaryIssueReport = "+e.getMessage());
			return new Result("RptSummaryIssueReport error = "+e.getMessage(), -1);
		}
	}
	
	XTempList callProcess(String stDate,String enDate) throws Exception {
		System.out.println("RptSummaryIssueReport processing... startDate:"+stDate+" endDate:"+enDate);
		// The first two fields are the row key and the other seventeen are counters, each nine
		// wide: pi* counts by policy date, pd* counts by send date, and tat_* are turnaround
		// buckets.
		String[] fields = {"bank","tlbranch","piOL","piCL","piPA","pdOL","pdCL","pdPA","pdB","pdI","pdB_R","pdB_N","pdB_C","pdI_R","pdI_N","pdI_C","tat_1","tat_2","tat_3"};
		int[] lens= {3,3,9,9,9,9,9,9,9,9,9,9,9,9,9,9,9,9,9};
		callProcessX = new XTempList(fields, lens);
		// Keying on bank and tlbranch lets the counting methods find a row with equal on the two
		// codes joined together.
		callProcessX.addKey(new String[] {"bank","tlbranch"});
		// Keeps only ADC branches from column 6 and skips the listed banks and two TISCO branches.
		// getTlBranch uses a looser filter that does not exclude ISUZU or THAI.
		for(int i = 0 ; i < BankAssure.ALL.length ; i++){
			if(Branch.isADC(BankAssure.ALL[i][6]) &&
					BankAssure.ALL[i][0].compareTo(BankAssure.KK)!=0 && BankAssure.ALL[i][0].compareTo(BankAssure.ISUZU)!=0 && BankAssure.ALL[i][0].compareTo(BankAssure.UOB)!=0
					&& BankAssure.ALL[i][0].compareTo(BankAssure.CAL)!=0 && BankAssure.ALL[i][0].compareTo(BankAssure.THANABAN)!=0 && BankAssure.ALL[i][0].compareTo(BankAssure.THAI)!=0
					&& BankAssure.ALL[i][6].compareTo(BankAssure.TLBRANCH_TISCO_HIWAY)!=0 && BankAssure.ALL[i][0].compareTo(BankAssure.AYCAP)!=0 && BankAssure.ALL[i][0].compareTo(BankAssure.CFG)!=0 && BankAssure.ALL[i][0].compareTo(BankAssure.AEON_POS)!=0 && BankAssure.ALL[i][0].compareTo(BankAssure.AYCAL)!=0
					&& BankAssure.ALL[i][6].compareTo(BankAssure.TLBRANCH_TISCO_TLP)!=0) {
				vBank.add(BankAssure.ALL[i][0]+":"+BankAssure.ALL[i][6]);
				insertTemp(BankAssure.ALL[i][0],BankAssure.ALL[i][6],fields);
			}

		}
		
		// This must run after the rows are inserted, because the counters only add to rows that
		// already exist.
		getData(stDate,enDate);
		
		// Index 0 and 1 stay null, because the two key fields get "ALL" below. For example, if two
		// rows have piOL of 3 and 5, the ALL row gets 8.
		String[] all = new String[fields.length];
		for(int i = 2 ; i < all.length ; i++)all[i] = "0";
		for(boolean ok = callProcessX.first() ; ok ; ok = callProcessX.next()){
			for(int i = 2 ; i < fields.length ; i++){
				all[i] = M.addnum(all[i], callProcessX.get(fields[i]));
				System.out.println("all["+i+"] = "+all[i]+" temp.get(field["+i+"]) = "+callProcessX.get(fields[i]));
			}
		}
		// The total row is inserted only after the loop, so it never counts itself.
		callProcessX.initRecord();
		callProcessX.set("bank", "ALL");
		callProcessX.set("tlbranch", "ALL");
		for(int i = 2 ; i < fields.length ; i++) callProcessX.set(fields[i], all[i]);
		if(!callProcessX.insert())throw new Exception("cannot insert to tempfile Error:");
		
		for(boolean ok = callProcessX.first() ; ok ; ok = callProcessX.next()){
			System.out.println("=============================================");
			for(int i = 0 ; i < fields.length ; i++){
				System.out.println(fields[i]+" --> "+callProcessX.get(fields[i]));
			}
		}
		return callProcessX;
	}
	
	/**
	 * Issue counts and delivery counts fill separate fields, so this order only affects the log
	 * output.
	 */
	void getData(String stDate,String enDate) throws Exception {
		getDataPolicyDate(stDate,enDate);
		getDataSendDate(stDate, enDate);
	}

	/**
	 * Walks each day from startDate to endDate inclusive, then each branch, then each policy type.
	 * The first six characters of the date pick the monthly file and the rest pick the day. If
	 * startDate sorts after endDate, nothing is counted.
	 */
	void getDataPolicyDate(String startDate,String endDate) throws Exception {
		String[] tlbranch = getTlBranch();
		XTempList dailyFileX;
		PolicyissueBean issueBean;
		NbapplicationBean nbBean;
		String[] policyType = {"O","M","P"};//ว.ตัดออก สอ=O สย(จอง)=M สจ=P
		
		for(String date  = startDate ;M.cmps(date, endDate) <= 0 ; date = DateInfo.nextDay(date, 1)){
			for (int b = 0 ; b < tlbranch.length ; b++){
				System.out.println("MACK TLBRANCH ="+tlbranch[b]);
				for (int t = 0 ; t < policyType.length ; t++){
					System.out.println("MACK POLICYTYPE ="+policyType[t]);
					dailyFileX = new SelectDailyYYYYMMCunderwrite().selectByPolicyDate(date.substring(0, 6),tlbranch[b],policyType[t],date.substring(6));
					for(boolean chk = dailyFileX.first() ; chk ; chk = dailyFileX.next()){
						System.out.println("MACK________________________________________1:"+dailyFileX.recordSize());
						// A policy counts only if it has both an issue record and an application.
						// Its row is found from the issue record's bank code plus the branch in
						// the current loop.
						issueBean = AdcCenter.getPolicyissueByPolicyNo(user, dailyFileX.get("policyNo"));
						if (issueBean == null){
							System.out.println("MACK issueBean======================== 888888");
						}else{
							nbBean = CbranchCenter.getNbapplicationByPolicyNo(user, dailyFileX.get("policyNo"));
							if(nbBean != null){
								// Pairs without a row are skipped before update, so they change
								// nothing.
								if(!callProcessX.equal(issueBean.getBankCode()+tlbranch[b])) continue;
								System.out.println("Temp.equal getDataPolicyDate()"+issueBean.getBankCode()+tlbranch[b]);
								// MRTA plans go to piCL, PA plans to piPA, and all other plans to
								// piOL.
								if(PlanType.isBankMRTA(nbBean.getPlanCode())){
									callProcessX.set("piCL", M.addnum(callProcessX.get("piCL"),"1"));
								}else{
									if(PlanType.isPAPlan(nbBean.getPlanCode())) callProcessX.set("piPA", M.addnum(callProcessX.get("piPA"),"1"));
									else callProcessX.set("piOL", M.addnum(callProcessX.get("piOL"),"1"));	
								}
								callProcessX.update();
							}//-----nbBean
						}//-----issueBean
					}//-----dailyFileX
				}//---end policyType
			}//---end tlbranch
		}//---end date
	}
	
	/**
	 * For each bank:branch pair, runs two passes. The first counts deliveries for the bank with a
	 * send date in range that have no "R" record. The second counts "R" policydelivery records in
	 * range for which firstReturn holds. In both passes the application owner branch must match
	 * and a bank movement record must exist.
	 */
	void getDataSendDate(String stDate,String enDate) throws Exception {
		boolean isCount = false;
		
		
		String[] bankCode;
		XTempList delFileX ;//ข้อมูลที่มี หนังสือส่ง
		XTempList poldelFileX;
		XTempList poldel1FileX;
		NbapplicationBean nbBean;
		DeliveryBean delBean; 
		BankmovementBean bmmBean;
		
		for(int i = 0 ; i < vBank.size();i++){
			bankCode = vBank.elementAt(i).split(":");
			// Moves to the pair's row that callProcess inserted, so the set and update calls below
			// act on that row.
			callProcessX.equal(bankCode[0]+bankCode[1]);
			System.out.println("BankCode :"+bankCode[0]);
			System.out.println("tlbranch :"+bankCode[1]);
			delFileX = new SelectDeliveryADC().selectBetweenSendDate(bankCode[0], stDate, enDate);
			System.out.println("CHK__________________1:"+delFileX.recordSize());
			for(boolean ok = delFileX.first() ; ok ; ok = delFileX.next()){
				nbBean= CbranchCenter.getNbapplicationByPolicyNo(user, delFileX.get("policyNo"));
				// The delivery query filters only by bank, so the branch is checked here against
				// the application.
				if(nbBean != null && nbBean.getCaseOwnerBranch().compareTo(bankCode[1]) == 0){
					bmmBean = AdcCenter.getBankmovementByTempPolicyNo(user, bankCode[0], nbBean.getTempPolicyNo());
					if(bmmBean!= null){
						// Deliveries that already have an "R" record are left to the second pass.
						poldelFileX = new SelectPolicydeliveryAdc().selectByinsertType(delFileX.get("policyNo"), "R");
						if(!poldelFileX.first()){
							System.out.println("MACK NoReturn checkCL "+nbBean.getPolicyNo()+":"+bankCode[1]);
							// setPolicyType runs first because its result decides whether setSend
							// also adds to the outcome fields.
							isCount= setPolicyType(nbBean.getPlanCode());
							setSend(delFileX.get("viaAdr"),delFileX.get("receiveDate")
									,bmmBean.getCancelDate(),isCount);
							System.out.println("CHECK TAT policyNo = "+delFileX.get("policyNo")+" issueDate =  "+nbBean.getPolicyDate()+" sendDate = "+delFileX.get("sendDate"));
							// The policy date goes into the sendDate parameter and the send date
							// into receiveDate, so the bucket measures policy date to send date. A
							// false result is only logged.
							if(!setTAT(nbBean.getPolicyDate(), delFileX.get("sendDate"))){
								System.out.println("SetTAT : "+delFileX.get("policyNo")+":"+nbBean.getPolicyDate()+":"+delFileX.get("sendDate"));
							}
							callProcessX.update();
						}
					}//--bmmBean
				}
				
			}//--delFileX
			// This selection does not depend on the bank and is run again for each pair. Records
			// are matched to the bank through the delivery branch.
			poldel1FileX = new SelectPolicydeliveryAdc().selectBetweenSendDate(stDate, enDate);
			for(boolean ok = poldel1FileX.first() ; ok ; ok = poldel1FileX.next()){
				if(poldel1FileX.get("insertType").compareTo("R") == 0){
					delBean = AdcCenter.getDeliveryByPolicyNo(user, poldel1FileX.get("policyNo"));
					if(delBean!= null && delBean.getBranch().compareTo(bankCode[0]) == 0 && firstReturn(poldel1FileX.get("sendDate"),poldel1FileX.get("policyNo"))){
				
						nbBean = CbranchCenter.getNbapplicationByPolicyNo(user, delBean.getPolicyNo());
						if(nbBean!= null){
							bmmBean = AdcCenter.getBankmovementByTempPolicyNo(user, bankCode[0], nbBean.getTempPolicyNo());
							if(bmmBean != null ){
								if(nbBean.getCaseOwnerBranch().compareTo(bankCode[1]) == 0){
									System.out.println("MACK1 CHECK TAT policyNo = "+delBean.getPolicyNo()+" issueDate =  "+nbBean.getPolicyDate()+" sendDate = "+delBean.getSendDate());
									isCount= setPolicyType(nbBean.getPlanCode());
									setSend(delBean.getViaAdr(),delBean.getReceiveDate()
											,bmmBean.getCancelDate(),isCount);
		
									if(!setTAT(nbBean.getPolicyDate(), delBean.getSendDate())){
										System.out.println("SetTAT : "+delBean.getPolicyNo()+":"+nbBean.getPolicyDate()+":"+delBean.getSendDate());
									}
									callProcessX.update();
								}//--tlBranch
							}//--bmmBean
						}//--nbBean
					}
				}
			}//--policyDelFile
		}//--bank
	}
	
	/**
	 * Looks up a policydelivery record of type "R" for this policy and send date. Returns true
	 * only when the lookup finds nothing.
	 */
	boolean firstReturn(String sendDate,String policyNo)throws Exception {
		PolicydeliveryBean poldelBean =AdcCenter.getPolicydeliveryByPolicyNo(user, policyNo, "R", "0000000000000", sendDate);
		if(poldelBean != null)return false;
		else return true;
	}
	
	/**
	 * viaAdr "B" goes to the pdB group and any other value to the pdI group, and the group total
	 * always goes up. When isCount is true, one outcome field also goes up: _R when
	 * M.itis(receiveDate,'0') is false, otherwise _N when M.itis(cancelDate,'0') is true,
	 * otherwise _C. For example, a "B" delivery with isCount false adds only to pdB.
	 */
	void setSend(String viaAdr,String receiveDate,String cancelDate,boolean isCount) throws Exception{
		if(viaAdr.compareTo("B") == 0){
			callProcessX.set("pdB",M.addnum(callProcessX.get("pdB"), "1"));
			if (!isCount)return;
			if(!M.itis(receiveDate, '0')){
				callProcessX.set("pdB_R",M.addnum(callProcessX.get("pdB_R"), "1"));
			}else {
				if(M.itis(cancelDate, '0')){
					callProcessX.set("pdB_N",M.addnum(callProcessX.get("pdB_N"), "1"));
				}else {
					callProcessX.set("pdB_C",M.addnum(callProcessX.get("pdB_C"), "1"));
				}
			}
		}else{
			callProcessX.set("pdI",M.addnum(callProcessX.get("pdI"), "1"));
			if (!isCount)return;
			if(!M.itis(receiveDate, '0')){
				callProcessX.set("pdI_R",M.addnum(callProcessX.get("pdI_R"), "1"));
			}else {
				if(M.itis(cancelDate, '0')){
					callProcessX.set("pdI_N",M.addnum(callProcessX.get("pdI_N"), "1"));
				}else {
					callProcessX.set("pdI_C",M.addnum(callProcessX.get("pdI_C"), "1"));
				}
			}
		}
	}
	
	/**
	 * MRTA plans add to pdCL and return false, which stops setSend from adding outcome counts. PA
	 * plans add to pdPA and other plans to pdOL, and both return true.
	 */
	boolean setPolicyType(String planCode) throws Exception{
		if(PlanType.isBankMRTA(planCode)){
			callProcessX.set("pdCL", M.addnum(callProcessX.get("pdCL"), "1"));
			return false;
		}else {
			if(PlanType.isPAPlan(planCode)) callProcessX.set("pdPA", M.addnum(callProcessX.get("pdPA"), "1"));
			else callProcessX.set("pdOL", M.addnum(callProcessX.get("pdOL"), "1"));
			return true;
		}
		
	}
	
	/**
	 * Returns true without touching a bucket when M.itis(receiveDate,'0') holds. Returns false
	 * when sendDate sorts after receiveDate.
	 */
	boolean setTAT(String sendDate,String receiveDate) throws Exception {
		try {
			if(M.itis(receiveDate, '0')){
				return true;
			}
			if(sendDate.compareTo(receiveDate) > 0){
				return false;
				}
			// The day count has one subtracted before bucketing. For example, 8 becomes 7 and goes
			// to tat_1, 9 becomes 8 and goes to tat_2, and 16 becomes 15 and goes to tat_3.
			int day = DailyCIMBDetail.countBetweenDateWorking(sendDate, receiveDate);
			if(day < 0) throw new Exception("Error count Day "+sendDate+" to "+receiveDate);
			day -= 1;
			if(day <= 7){
				callProcessX.set("tat_1", M.addnum(callProcessX.get("tat_1"), "1"));
			}else if (day <= 14){
				callProcessX.set("tat_2", M.addnum(callProcessX.get("tat_2"), "1"));
			}else {
				callProcessX.set("tat_3", M.addnum(callProcessX.get("tat_3"), "1"));
			}
		}catch(Exception e){
			return false;
		}
			return true;
	}
	
	/**
	 * Counters start at "0", so later additions begin from zero. A failed insert aborts the whole
	 * report through execute.
	 */
	void insertTemp(String bankCode,String tlbranch,String[] field) throws Exception {
		callProcessX.initRecord();
		callProcessX.set("bank", bankCode);
		callProcessX.set("tlbranch", tlbranch);
		System.out.println("insertTemp: bank ="+bankCode);
		System.out.println("insertTemp: tlbranch ="+tlbranch);
		for(int i = 2 ; i < field.length ; i++) callProcessX.set(field[i], "0");
		if(!callProcessX.insert())throw new Exception("cannot insert to tempfile Error:");
		
	}

	/**
	 * Uses the same kind of filter as callProcess, but also checks contains, so a branch shared by
	 * several banks is listed once, in the order it first appears.
	 */
	String[] getTlBranch() throws Exception {
		ArrayList<String> ArrLtTlBranch = new ArrayList<String>();
		for(int i = 0 ; i < BankAssure.ALL.length ; i++){
			if(Branch.isADC(BankAssure.ALL[i][6]) &&
					BankAssure.ALL[i][0].compareTo(BankAssure.KK)!=0  && BankAssure.ALL[i][0].compareTo(BankAssure.UOB)!=0
					&& BankAssure.ALL[i][0].compareTo(BankAssure.CAL)!=0 && BankAssure.ALL[i][0].compareTo(BankAssure.THANABAN)!=0 
					&& BankAssure.ALL[i][6].compareTo(BankAssure.TLBRANCH_TISCO_HIWAY)!=0  && BankAssure.ALL[i][0].compareTo(BankAssure.AYCAP)!=0 && BankAssure.ALL[i][0].compareTo(BankAssure.CFG)!=0
					&& BankAssure.ALL[i][0].compareTo(BankAssure.AEON_POS)!=0 && BankAssure.ALL[i][0].compareTo(BankAssure.AYCAL)!=0 
					&& BankAssure.ALL[i][6].compareTo(BankAssure.TLBRANCH_TISCO_TLP)!=0 && !ArrLtTlBranch.contains(BankAssure.ALL[i][6])){
				ArrLtTlBranch.add(BankAssure.ALL[i][6]);
				System.out.print("TLBranch : "+BankAssure.ALL[i][6]);
				System.out.print(" Bank : "+BankAssure.ALL[i][0]);
				System.out.println(" Name : "+BankAssure.ALL[i][2]); 
			}
		}
		String[] arrTlBranch = new String[ArrLtTlBranch.size()];
		for (int i = 0 ; i < ArrLtTlBranch.size() ; i++){
			arrTlBranch[i] = ArrLtTlBranch.get(i);
		}
		return arrTlBranch;
	}
}
