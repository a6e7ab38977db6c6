/*
 * Counts CIMB application cases for a report period by walking nbapplication records in
 * temp-policy-number order. For each payment it decides the policy's state at endDate, then calls
 * the counters and detail inserters that fill shared temp files and lists. countCase stores the
 * filters, opens the CaseWriter file, builds the temp files in prepareAll and then runs
 * countByThread. countByThread splits the key range into slices, one thread each. Each thread
 * locks the CaseCounter instance, so the runCount calls run one after another over the shared
 * lists. The getters are meant to be read after countCase returns.
 */
package rte.bl.adc.partnership.DailyReport.cimb.tradition.component;

import java.util.ArrayList;

import layout.bean.adc.BankmovementBean;
import layout.bean.cimb.NbapplicationBean;
import layout.bean.cimb.Pay_dsubmitBean;

import manit.M;
import manit.Mrecord;

import rte.bl.dataaccess.adc.BankmovementOCDAO;
import rte.bl.dataaccess.cimb.NbapplicationOCDAO;
import rte.bl.dataaccess.cimb.PaydsubmitOCDAO;

import utility.cfile.CFile;
import utility.cimb.PositionData;
import utility.cimb.excel.TempList;
import utility.underwrite.BankAssure;

public class CaseCounter {
	/**
	 * Bank code used for every movement lookup in runCount.
	 */
	protected static final String CIMB = BankAssure.CIMB;
	protected TempList temp,tempDaily;
	protected TempList tempSub,tempIss,tempWit,tempCan,tempPen;
	protected TempList tempMem;
	protected String zoneCode,regCode,branchCode,planCode,startDate,endDate,reportType;
	protected String repGroup;
	/**
	 * Set only through setNextIssueMTD and passed unchanged to countIssue.
	 */
	protected boolean isNextIssueMTD = false;
	protected ArrayList<String> rmTeamL,dateL;
	protected ArrayList<String> tempPendL = new ArrayList(); //เก็บเฉพาะเคสค้าง
	/**
	 * Passed to countSubmit; runCount also checks it to keep processing a payment whose date test
	 * would otherwise end the policy's loop.
	 */
	protected ArrayList<String> tempL = new ArrayList();
	/**
	 * Holds policies whose submit state failed the startDate test; later payments of such a policy
	 * are not submitted, and the same number can be added more than once.
	 */
	protected ArrayList<String> failL = new ArrayList();
	protected ArrayList<String> pendL = new ArrayList();
	protected ArrayList<String> tempPmL = new ArrayList();
	protected ArrayList<String> tempPbL = new ArrayList();
	protected ArrayList<String> tempCwL = new ArrayList();
	/**
	 * Policies already handled once: detail rows, and the issue, cancel, void and 804 counting,
	 * run only while a policy is absent from this list.
	 */
	protected ArrayList<String> checkedL = new ArrayList();
	/**
	 * Shared with countCancel and countVoid; a policy found here is not counted as void.
	 */
	protected ArrayList<String> cancelL = new ArrayList();
	protected PositionManager posManager;
	
	public CaseCounter() {
		
	}
	
	/**
	 * 
	 * @param zoneCode
	 * @param regCode
	 * @param branchCode
	 * @param planCode
	 * @param startDate
	 * @param endDate
	 * @param reportType
	 * @param repGroup
	 */
	public void countCase(String zoneCode,String regCode,String branchCode,String planCode,String startDate,String endDate,String reportType, String repGroup) {
		try {
			// The file is opened before any thread starts and closed after countByThread has
			// joined every thread. An exception still reaches closeFile.
			CaseWriter.getInstance().prepareFile();
			
			this.zoneCode = zoneCode;
			this.regCode = regCode;
			this.branchCode = branchCode;
			this.planCode = planCode;
			this.startDate =startDate;
			this.endDate =endDate;
			this.reportType = reportType;
			this.repGroup = repGroup;
			// Created anew on each countCase run and used by the submit detail inserter;
			// getPositionData fails with a null pointer if countCase has not run yet.
			posManager = new PositionManager();
			//รวบรวมข้อมูล
			prepareAll();
			//นับเคส
			countByThread(8);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			//ปิดไฟล์
			try {
				CaseWriter.getInstance().closeFile();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * ค้นหาข้อมูลพื้นฐาน
	 * @throws Exception
	 */
	private void prepareAll() throws Exception {
		// The product code comes from getReportProduct, so an override changes both this setup and
		// countCancel.
		InitTempDaily nTempFile = new InitTempDaily(this.zoneCode,
				this.regCode, this.branchCode, this.planCode, this.repGroup,
				this.startDate, this.endDate, getReportProduct());
		
		this.temp = nTempFile.getTempList();
		this.tempDaily = nTempFile.getTempListDaily();
		this.rmTeamL = nTempFile.getRmTeamCode();
		
		TempDetail tempDetail = new TempDetail();
		this.tempSub = tempDetail.getTempSubmit();
		this.tempIss = tempDetail.getTempIssue();
		this.tempWit = tempDetail.getTempWithdraw();
		this.tempCan = tempDetail.getTempCancel();
		this.tempPen = tempDetail.getTempPending();
		this.tempMem = tempDetail.getTempMemo();
		
		//input all Date
		this.dateL = new ArrayList();
		// dateL holds just endDate, and every counter that receives dateL works from this one
		// date.
		this.dateL.add(endDate);
	}
	/**
	 * สร้างเธรดมานับพร้อม ๆ กัน
	 * @param mode
	 * @throws Exception
	 */
	protected void countByThread(int mode) throws Exception {
		Mrecord rec = CFile.opens("nbapplication@cimb");
		// last then previous leaves the record before the last one as the source of the split
		// size.
		rec.last(); //รหัสที่ใหญ่สุด
		rec.previous();
		// The two-character prefix is dropped before parsing, so a key such as UI000800 with mode
		// 8 gives tRt = 800 / 8 = 100; a non-numeric remainder throws NumberFormatException out of
		// countCase's try.
		int tRt = Integer.parseInt(rec.get("tempPolicyNo").substring(2)) / mode;
		String recLast = tRt+""; //คำนวณ tempPolicy
		ArrayList<ProcessCount> list = new ArrayList();
		//เก็บเธรดไว้ใน ArrayList
		for (int i = 1 ; i <= mode ; i++) {
			// The first slice starts at 000000 and the last ends at 999999, so keys above the
			// sampled record still fall in the final slice; every other bound is derived from
			// recLast, the previous slice's end.
			String s = (i == 1)?"000000":M.setlen((M.addnum(recLast, "1")),6);
            String e = (i == mode)?"999999":M.setlen(M.addnum(s, tRt+""),6);
            recLast = e;
            System.out.println("T"+i+" start:"+"UI"+s+" end:"+"UI"+e);
            // Both bounds get the UI prefix and are used as inclusive limits in runCount.
            ProcessCount p = new ProcessCount("UI"+s, "UI"+e);
            p.setName("T"+i);
            list.add(p);
		}
		//สั่งเดินทุกเธรดพร้อม ๆ กัน
		for (ProcessCount p : list) {
			// Every range shares the same lists and temp files, so one range counts at a time.
			p.start();
		}
		//สั่งรอให้เดินครบทุกเธรดก่อนก้าวต่อไป
		for (ProcessCount p : list) {
            // Joining every thread before returning lets countCase close the file only after all
            // slices finish.
            p.join();
        }
	}
	/**
	 * นำค่าเริ่มและค่าสิ้นสุดการนับมาอ่านนโยบายทั้งหมด
	 * @param fmTemp
	 * @param toTemp
	 * @throws Exception
	 */
	protected void runCount(String fmTemp,String toTemp) throws Exception {
		//แปลงสัดส่วนเงินชำระ
		PayingCalculation pCalc = new PayingCalculation(startDate, endDate);
		//ค้นหาข้อมูลพื้นฐาน
		PolicyState state = new PolicyState();
		// All helpers are created per call, so only the fields are shared between slices.
		BankmovementOCDAO movDao = new BankmovementOCDAO();
		NbapplicationOCDAO nbDao = new NbapplicationOCDAO();
		PaydsubmitOCDAO payDao = new PaydsubmitOCDAO();
		CaseDetail caseDetail = new CaseDetail();//ใช้สำหรับเรียกใช้คำนวณอื่น ๆ
		ExtraGroup eGroup = new ExtraGroup();
		//นับเบี้ย
		CountPending cPend = new CountPending();
		CountSubmit cSubmit = new CountSubmit();
		CountCollected cColl = new CountCollected();
		CountIssue cIssue = new CountIssue();
		CountCancel cCancel = new CountCancel();
		CountCancel804 cCancel804 = new CountCancel804();
		CountVoid cVoid = new CountVoid();
		//สร้างคอลัมน์เพื่อนำไปแสดง
		InsertPendingDetail iPend = new InsertPendingDetail();
		InsertMemoDetail iMem = new InsertMemoDetail();
		InsertSubmitDetail iSubmit = new InsertSubmitDetail();
		InsertIssueDetail iIssue = new InsertIssueDetail();
		InsertCancelDetail iCancel = new InsertCancelDetail();
		InsertWithdrawDetail iWit = new InsertWithdrawDetail();
		
		// Each call opens its own record handles, so a slice's cursor positions are independent of
		// the others.
		Mrecord nbRec = CFile.opens("nbapplication@cimb");
		Mrecord distRec = CFile.opens("distributor@cunderwrite");
		Mrecord cancel804 = CFile.opens("cancel804@cunderwrite");
		Mrecord refuse = CFile.opens("refuse@cunderwrite");
		refuse.start(1);
		
		// One buffer is reused per payment; states are tested with indexOf, so a state string can
		// match several blocks below and each matching block runs.
		StringBuffer sta = new StringBuffer("");
		// Stops at end of file or at the first key that sorts after toTemp, so the range is
		// inclusive at both ends.
		for (boolean nR = nbRec.equalGreat(fmTemp) ; nR && nbRec.get("tempPolicyNo").compareTo(toTemp) <= 0 ; nR = nbRec.next()) {
			String tempPolicyNo = nbRec.get("tempPolicyNo");
			NbapplicationBean nbBean = nbDao.searchByTempPolicyNo(tempPolicyNo);
			// A key with no application bean is skipped.
			if (nbBean == null) {
				continue;
			}
			//ค้นหา รหัสผู้แนะนำ
			// A sales ID with no distributor record counts under no RM team (employee "00000000").
			String salesID = distRec.equal(nbBean.getSalesID())?M.setlen(distRec.get("employeeID").substring(2),8):"00000000";
			//ข้าม UI ที่เป็นเคสพิเศษ
			if (CaseExcept.isUIExcept(tempPolicyNo)) {
				continue;
			}
			//กรณีเป็น UI รายการ แยกกันทีละรายการ
			ArrayList<Pay_dsubmitBean> payList = payDao.searchByTempPolicyNo(tempPolicyNo);
			// The returned list is not kept here.
			getTempRpNoList(payList); //ดึง rpno
			for (Pay_dsubmitBean pBean : payList) { 
				//แทนที่วันที่ให้กลายเป็น sysDate
				pBean.setSysDate(payList.get(0).getSysDate());
				if (!CaseExcept.isSubmitFromTLOnline(nbRec.get("recorderBranch"))) {
					if (CaseExcept.isPlanSubmitExcept(nbRec.get("planCode")) || CaseExcept.isUISubmitException(tempPolicyNo)) {
						BankmovementBean mBean = movDao.searchByBankCodeAndTempPolicyNo(CIMB,tempPolicyNo);
						if (mBean == null) {
							System.out.println(CIMB+" "+tempPolicyNo+" movBean null");
						}
						else {
							String submitApp = mBean.getSubmitApp();
							if (submitApp != null && !M.itis(submitApp, '0')) {
								// For non-TL-online submissions in an excepted plan or UI, the
								// movement's submitApp replaces the date unless it is null or
								// matches the M.itis test with '0'.
								pBean.setSysDate(submitApp);
							}
						}
					}
				}
				//หาสถานะนับถึงวันสุดท้ายที่ต้องการนับ
				//ถ้า sysDate ของจ่ายเงินอยู่เกินจากวันสุดท้ายไปให้จบงาน
				if (M.cmps(pBean.getSysDate(), endDate) > 0) { //ยกเว้นเคสที่อยู่ใน tempL
					if (!tempL.contains(pBean.getTempPolicyNo())) {
						// break leaves only this policy's payment loop and also skips the checkedL
						// add at the end, so the policy stays unmarked.
						break; //จบการทำงาน
					}
				}
				sta.replace(0,sta.length(),state.checkTempPolicyStateAtDate(pBean.getTempPolicyNo(),endDate,true));
				//เคสค้างเกินกำหนดถือเป็นถอนคำขอ
				boolean isWithdraw = false;
				//ต้องเช็ค Pending ก่อนเพราะถ้าค้างนาน ๆ ให้ถือว่าถอนคำขอ
				if (sta.indexOf(state.PENDING) >= 0) { 
					// Pending for more than 200 working days counts as withdrawn: with 201 days
					// the state becomes WITHDRAW, with 200 it goes to countPending.
					if (caseDetail.countBetweenDateWorking(pBean.getSysDate(), endDate) > 200) {
						replaceAll(sta, state.PENDING, state.WITHDRAW);
						isWithdraw = true;
					}
					else {
						boolean isPend = cPend.countPending(tempPolicyNo,nbBean.getApplicationNo(),pBean.getPlanCode(),
								pBean.getPremium(),pBean.getSysDate(), salesID, temp,tempDaily,
								pendL,tempPendL,tempPmL,tempPbL,
								tempCwL,endDate,refuse,pCalc,caseDetail,eGroup);
						if (isPend) {
							//ป้องกันไม่ให้การเพิ่มตอน pending กับ memo แยกกัน
							if (!checkedL.contains(tempPolicyNo)) {
								//ใส่รายละเอียดอื่น ๆ
								iPend.insertDetail(tempPen, payList,caseDetail);
								iMem.insertDetail(tempMem, tempPolicyNo,endDate);
							}
						}
					}
				}
				//ทำการยิง Submit ขึ้นไป tempDaily *******
				if (sta.indexOf(state.SUBMIT) >= 0) {
					// Fails when the date test fails or the policy is already in failL, so one
					// failure blocks all later payments of that policy.
					if (M.cmps(pBean.getSysDate(), startDate) >= 0 && !failL.contains(pBean.getTempPolicyNo())) {
						boolean isSubmit = cSubmit.countSubmit(tempPolicyNo, pBean.getPremium(), pBean.getPlanCode(),
								pBean.getSysDate(),pBean.getPayPeriod(),pBean.getRpNo(), nbBean.getTempRpNo(),
								salesID,temp,tempDaily,dateL,endDate,tempL,pCalc,caseDetail,eGroup);
						if (isSubmit) { 
							if (!checkedL.contains(tempPolicyNo)) {
								iSubmit.insertDetail(tempSub, payList,posManager);
							}
						}
					}
					else {
						failL.add(tempPolicyNo);
					}
				}
				//ทำการยิง Issue ขึ้นไป tempDaily
				if (!checkedL.contains(tempPolicyNo)) {
					if (sta.indexOf(state.ISSUE) >= 0) {
						BankmovementBean mBean = movDao.searchByBankCodeAndTempPolicyNo(CIMB,tempPolicyNo);
						if (mBean != null) {
							//ต้อง collected ก่อนเพราะ issue ยังไงก็ต้อง collected
							ArrayList collList = pCalc.getCollectedPremium(nbRec.get("policyNo"));
							// Collected premium is counted only when getCollectedPremium, looked
							// up by the record's policyNo, returns at least one entry.
							if (collList.size() > 0) {
								boolean isColl = cColl.countCollected(nbBean.getTempPolicyNo(),
										nbBean.getPlanCode(),salesID, temp,tempDaily,
										collList,dateL,endDate,mBean,pCalc,caseDetail,eGroup);
								if (isColl) {
									iIssue.insertDetailCollected(tempIss,payList.get(0),mBean,nbBean,collList,endDate);
								}
							}
							// Issue counting is separate from collected counting and depends only
							// on the movement's issue date.
							if (M.cmps(mBean.getIssueDate(), startDate) >= 0) {
								boolean isIssue = cIssue.countIssue(nbBean.getTotalPremium(),
										nbBean.getPlanCode(),pBean.getSysDate(),nbBean.getPayDate(), salesID,temp,tempDaily,dateL,startDate,endDate,
										isNextIssueMTD,mBean,pCalc,caseDetail,eGroup);
								if (isIssue) { 
									iIssue.insertDetailFirstPay(tempIss,payList.get(0),mBean,nbBean,endDate);
								}
							}
						}
					}
					//ทำการยิง Cancel / Withdraw
					boolean canC = (sta.indexOf(state.CANCEL) >= 0);
					boolean canW = (sta.indexOf(state.WITHDRAW) >= 0);
					// If the state holds both CANCEL and WITHDRAW, the else-if writes only the
					// cancel detail.
					if (canC || canW) { 
						BankmovementBean mBean = movDao.searchByBankCodeAndTempPolicyNo(CIMB,tempPolicyNo);
						if (mBean != null) {
							if (isWithdraw) {
								// For a pending case turned into a withdrawal, the cancel date
								// becomes the result of getWorkDateNext with 201, one past the
								// 200-day limit used above.
								String lastWork = caseDetail.getWorkDateNext(pBean.getSysDate(), endDate, 201);
								mBean.setCancelDate(lastWork);
							}
							if (M.cmps(mBean.getCancelDate(), startDate) >= 0) { 
								boolean isCancel = cCancel.countCancel(getReportProduct(),nbBean.getTotalPremium(),nbBean.getPlanCode(),
										pBean.getSysDate(), salesID,temp,tempDaily,
										cancelL,dateL,startDate,endDate,mBean,pCalc,caseDetail,eGroup);
								if (isCancel && canC) {
									iCancel.insertDetail(pBean.getPremium(),tempCan,mBean,nbBean);
								}
								else if (isCancel && canW) {
									iWit.insertDetail(tempWit,payList,mBean);
								}
							}
						}
					}
					
					//นับเคส Void
					if (!cancelL.contains(tempPolicyNo)) {//จะนับ void ไม่ได้เลยถ้านับยกเลิก
						BankmovementBean mBean = movDao.searchByBankCodeAndTempPolicyNo(CIMB,tempPolicyNo);
						if (mBean != null) {
							if (cVoid.countVoid(nbBean.getPolicyNo(),nbBean.getPlanCode(),nbBean.getTotalPremium(),
									salesID,startDate,endDate,temp,tempDaily,dateL,mBean,cancelL,pCalc,caseDetail,eGroup)) {
								iCancel.insertDetailVoid(tempCan, mBean, nbBean);
							}
						}
					}
					
					//เคสถอนคำขอที่พบใน cancel804
					if (sta.indexOf(state.WITHDRAW) >= 0) {
						//ค้นหาจาก cancel804 โดยใช้ temppolicyno
						if (cancel804.equal(tempPolicyNo)) {
							//วันที่ยกเลิกต้องไม่ก่อน startDate
							if (cancel804.get("cancelDate").compareTo(startDate) >= 0) {
								BankmovementBean movBean = movDao.searchByBankCodeAndTempPolicyNo(CIMB,tempPolicyNo);
								if (cCancel804.countCancel804(salesID,temp,tempDaily,dateL,endDate,cancel804,movBean,nbBean,pCalc,caseDetail,eGroup)) {
									iWit.insertDetail804(tempWit,payList,movBean,cancel804);
								}
							}
						}
					}
				}
				
				if (!checkedL.contains(tempPolicyNo)) {
					// Marks the policy so that its later payments skip detail rows and the issue,
					// cancel, void and 804 counting.
					checkedL.add(tempPolicyNo);
				}
			}
		}
	}
	/**
	 * Replaces every occurrence and resumes the search after the inserted text, so a replacement
	 * containing the pattern cannot loop: with "AxA", "A" and "AA" the result is "AAxAA" after two
	 * replacements.
	 */
	protected void replaceAll(StringBuffer sta,String machine,String platform) {
		int index = sta.indexOf(machine);
		while (index >= 0) {
			sta.replace(index, index + machine.length(), platform);
			index = sta.indexOf(machine, index + platform.length());
		}
	}
	/**
	 * Protected, so a subclass can return another product code; it feeds both InitTempDaily and
	 * countCancel.
	 */
	protected String getReportProduct() {
		return "OL";
	}
	/**
	 * Collects rpNo values in payment order.
	 */
	protected ArrayList<String> getTempRpNoList(ArrayList<Pay_dsubmitBean> payList) {
		ArrayList<String> rpNoList = new ArrayList();
		for (Pay_dsubmitBean pBean : payList) {
			rpNoList.add(pBean.getRpNo());
		}
		return rpNoList;
	}
	public void setNextIssueMTD(boolean isNextIssueMTD) {
		this.isNextIssueMTD = isNextIssueMTD;
	}
	
	public TempList getTempFile() {
		return this.temp;
	}
	public TempList getTempFileDaily() {
		return this.tempDaily;
	}
	public TempList getTempSubmit() {
		return this.tempSub;
	}
	public TempList getTempIssue() {
		return this.tempIss;
	}
	public TempList getTempWithdraw() {
		return this.tempWit;
	}
	public TempList getTempCancel() {
		return this.tempCan;
	}
	public TempList getTempPending() {
		return this.tempPen;
	}
	public TempList getTempMemo() {
		return this.tempMem;
	}
	public ArrayList<PositionData> getPositionData() {
		return this.posManager.getPositionData();
	}
	public ArrayList<String> getRMParentList(){
		return this.rmTeamL;
	}
	//ทำงานเป็นเธรด
	class ProcessCount extends Thread {
		String sTemp,eTemp;

        ProcessCount(String s,String e){
        	sTemp = s;
        	eTemp = e;
        }

        public void run() {
            try {
            	// Locking the outer instance makes slices wait for each other; an exception is
            	// only printed, so countByThread cannot see that a slice failed.
            	synchronized (CaseCounter.this) {
            		CaseCounter.this.runCount(sTemp,eTemp);
            	}
            }
            catch (Exception e) {
            	e.printStackTrace();
            }
        }
    }
}
