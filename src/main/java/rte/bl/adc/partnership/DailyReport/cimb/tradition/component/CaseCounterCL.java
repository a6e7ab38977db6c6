/*
 * Counts CL-product cases for the CIMB bank channel by splitting the range of VL temp policy
 * numbers into one range per thread and scanning each range's bankmovement records. countByThread
 * reads the highest VL number, builds the ranges, starts one ProcessCount per range and waits for
 * all of them. runCount walks a range record by record, skips records with no nbapplication match,
 * works out the case's state codes at endDate, and passes the case through the pending, submit,
 * collected, issue, cancel/withdraw and void counters. When a counter returns true, the matching
 * detail row is inserted.
 */
package rte.bl.adc.partnership.DailyReport.cimb.tradition.component;

import java.util.ArrayList;
import java.util.Iterator;

import layout.bean.adc.BankmovementBean;
import layout.bean.adc.BankmovementRecord;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;

public class CaseCounterCL extends CaseCounter{
	protected void countByThread(int thread) throws Exception{
		//find range
		Mrecord BM = CFile.opens("bankmovement@adc");
		// Seeks the first key at or after CIMB plus VL999999, then steps back one record to reach
		// the highest VL temp policy number below it.
		BM.equalGreat(CIMB+"VL"+"999999");
		BM.previous();
		// substring(2) drops the two-letter VL prefix before the number is parsed.
		int maxSize = Integer.parseInt(BM.get("tempPolicyNo").substring(2));
		// Example: maxSize 1000 with 4 threads gives 250 per range; 5 threads with maxSize 3 gives
		// 1, so each range still gets at least one number.
		int rangeSize = thread<maxSize?maxSize/thread:1;
		String next = rangeSize+"";
		String start;
		String end;
		ArrayList list = new ArrayList();
		for(int i=1; i<=thread; i++){
			// Each range's start is built from the previous range's end through next. The first
			// range starts at 000000 and the last ends at 999999, so numbers above maxSize are
			// still scanned.
			start = i==1?"000000":M.setlen(M.addnum(next, "1"), 6);
			end = i==thread?"999999":M.setlen(M.addnum(start, rangeSize+""), 6);
			next = end;
			System.out.println("T"+i+" start:VL"+start+" end:VL"+end);
			ProcessCount c = new ProcessCount("VL"+start, "VL"+end);
			c.setName("T"+i);
			list.add(c);
		}
		// All threads start before any join, and the method returns only after all finish. Like
		// CaseCounter's, the threads share the lists, so one range counts at a time.
		Iterator iter = list.iterator();
		while(iter.hasNext()) ((ProcessCount)iter.next()).start();
		iter = list.iterator();
		while(iter.hasNext()) ((ProcessCount)iter.next()).join();
	}
	protected void runCount(String tempPolicyNoStart, String tempPolicyNoEnd) throws Exception{
		//initial object
		PayingCalculation payingCalculation = new PayingCalculation(startDate, endDate);
		PolicyStateCL policyState = new PolicyStateCL();
		CaseDetailCL caseDetail = new CaseDetailCL();
		ExtraGroup extra = new ExtraGroup();
		CountPending cPending = new CountPending();
		CountSubmit cSubmit = new CountSubmit();
		CountCollected cCollected = new CountCollected();
		CountIssue cIssue = new CountIssue();
		CountCancel cCancel = new CountCancel();
		CountVoid cVoid = new CountVoid();
		InsertPendingDetail iPendingDetail = new InsertPendingDetail();
		InsertMemoDetail iMemoDetail = new InsertMemoDetail();
		InsertSubmitDetail iSubmitDetail = new InsertSubmitDetail();
		InsertIssueDetail iIssueDetail = new InsertIssueDetail();
		InsertCancelDetail iCancelDetail = new InsertCancelDetail();
		InsertWithdrawDetail iWithdrawDetail = new InsertWithdrawDetail();
		//prepare data
		Mrecord BM = CFile.opens("bankmovement@adc");
		Mrecord NB = CFile.opens("nbapplication@cbranch");
		Mrecord DI = CFile.opens("distributor@cunderwrite");
		Mrecord REF = CFile.opens("refuse@cunderwrite");
		REF.start(1);
		//process from here
		StringBuffer actionCode = new StringBuffer("");
		String empCode;
		String facDate;
		boolean doCaseMemo;//pending turned into withdraw after 200 working days
		boolean stateContain;
		// Keys begin with the bank code, so the loop stops at the first record of another bank or
		// past tempPolicyNoEnd. The end value is inclusive.
		for(boolean keepRead=BM.equalGreat(CIMB+tempPolicyNoStart); keepRead&&
			BM.get("bankCode").equals(CIMB)&&BM.get("tempPolicyNo").compareTo(tempPolicyNoEnd)<=0;
			keepRead=BM.next()){
			doCaseMemo = false;
			BankmovementBean bankmovementBean = BankmovementRecord.getBankmovementBean(BM.copy());
			facDate = M.itis(bankmovementBean.getFaxApp(), '0')?bankmovementBean.getSubmitApp():bankmovementBean.getFaxApp();
			// Cases with no nbapplication record are skipped before any counter runs.
			if(!NB.equal(bankmovementBean.getTempPolicyNo())) continue;
			// Keeps the later of policyDate and the bankmovement issue date, compared as strings,
			// so both must sort in date order.
			bankmovementBean.setIssueDate(NB.get("policyDate").compareTo(bankmovementBean.getIssueDate())>0?NB.get("policyDate"):bankmovementBean.getIssueDate());
			// A sales ID with no distributor record counts under no RM team (employee "00000000").
			empCode = DI.equal(NB.get("salesID"))?M.setlen(DI.get("employeeID").substring(2),8):"00000000";
			// The buffer is reused and fully replaced for each record. It can hold several state
			// codes at once, so one case may enter more than one of the blocks below.
			actionCode.replace(0, actionCode.length(), policyState.checkTempPolicyStateAtDate(
				bankmovementBean.getTempPolicyNo(), endDate, true));
			//count pending
			if(actionCode.indexOf(policyState.PENDING)>=0){
				// A case pending for more than 200 working days since facDate is rewritten as
				// WITHDRAW and is not counted as pending. Because WITHDRAW is now in actionCode,
				// the cancel block below picks the case up.
				if(caseDetail.countBetweenDateWorking(facDate, endDate)>200){
					replaceAll(actionCode, policyState.PENDING, policyState.WITHDRAW);
					doCaseMemo = true;
				}else if(cPending.countPending(bankmovementBean.getTempPolicyNo(),
					NB.get("applicationNo"), NB.get("planCode"), NB.get("totalPremium"),
					facDate, empCode, temp, tempDaily,
					pendL, tempPendL, tempPmL, tempPbL, tempCwL,
					endDate, REF, payingCalculation, caseDetail, extra)
					&&!checkedL.contains(bankmovementBean.getTempPolicyNo())){
					iPendingDetail.insertDetailCL(bankmovementBean, tempPen, caseDetail);
					iMemoDetail.insertDetailCL(tempMem, bankmovementBean, endDate, caseDetail);
				}
			}
			//count submit
			if(actionCode.indexOf(policyState.SUBMIT)>=0&&
				M.cmps(facDate, startDate)>=0&&
				cSubmit.countSubmit(bankmovementBean.getTempPolicyNo(), NB.get("totalPremium"),
					NB.get("planCode"), facDate, "", "", "", empCode, temp, tempDaily, dateL, endDate, tempL,
					payingCalculation, caseDetail, extra)){
				iSubmitDetail.insertDetailCL(bankmovementBean, tempSub, posManager, caseDetail);
			}
			//add counting
			if(actionCode.indexOf(policyState.ISSUE)>=0){
				//count collected
				ArrayList collectedList = payingCalculation.getCollectedPremium(NB.get("policyNo"));
				// The size check runs first, so countCollected is never called for a policy with
				// no collected premium.
				if(collectedList.size()>0&&
					cCollected.countCollected(bankmovementBean.getTempPolicyNo(), NB.get("planCode"),
					empCode, temp, tempDaily, collectedList, dateL, endDate,
					bankmovementBean, payingCalculation, caseDetail, extra)){
					iIssueDetail.insertDetailCollectedCL(endDate, tempIss, bankmovementBean, collectedList, caseDetail);
				}
				//count issue
				if(M.cmps(bankmovementBean.getIssueDate(), startDate)>=0&&
					cIssue.countIssue(NB.get("totalPremium"), NB.get("planCode"), facDate, NB.get("payDate"),
					empCode, temp, tempDaily, dateL, startDate, endDate, isNextIssueMTD,
					bankmovementBean, payingCalculation, caseDetail, extra)){
					iIssueDetail.insertDetailFirstPayCL(endDate, tempIss, bankmovementBean, caseDetail);
				}
			}
			//count cancel
			if(actionCode.indexOf(policyState.CANCEL)>=0||actionCode.indexOf(policyState.WITHDRAW)>=0){
				// Withdrawals caused by age get the 201st working day after facDate as their
				// cancel date. This is set before the date test on the next line, so the test sees
				// the new date.
				if(doCaseMemo) bankmovementBean.setCancelDate(caseDetail.getWorkDateNext(facDate, endDate, 201));
				if(M.cmps(bankmovementBean.getCancelDate(), startDate)>=0){
					stateContain = cCancel.countCancel(getReportProduct(), NB.get("totalPremium"),
						NB.get("planCode"), facDate, empCode, temp, tempDaily,
						cancelL, dateL, startDate, endDate, bankmovementBean,
						payingCalculation, caseDetail, extra);
					// If actionCode holds both CANCEL and WITHDRAW, only the cancel detail is
					// written.
					if(stateContain&&actionCode.indexOf(policyState.CANCEL)>=0){
						iCancelDetail.insertDetailCL(tempCan, bankmovementBean, caseDetail);
					}else if(stateContain&&actionCode.indexOf(policyState.WITHDRAW)>=0){
						iWithdrawDetail.insertDetailCL(tempWit, bankmovementBean, caseDetail);
					}
				}
			}
			//count void
			if(!cancelL.contains(bankmovementBean.getTempPolicyNo())&&
				cVoid.countVoid(NB.get("policyNo"), NB.get("planCode"), NB.get("totalPremium"),
				startDate, endDate, empCode, temp, tempDaily,
				dateL, bankmovementBean, cancelL, payingCalculation, caseDetail, extra)){
				iCancelDetail.insertDetailVoidCL(bankmovementBean.getTempPolicyNo(), tempCan, bankmovementBean);
			}
		}
	}
	/**
	 * Product code that runCount passes to countCancel.
	 */
	protected String getReportProduct(){
		return "CL";
	}
}
