/*
 * Records and checks bank payment transactions that wait to be matched to a temporary policy,
 * where a row counts as waiting while its matched date passes M.itis(..., '0'). One eagerly built
 * instance shares the current user, the adcCenter store and two lookup helpers across all callers.
 * The temp-policy checks first read the case's own rows, then walk recursively through linked
 * cases: the CP case or the HP case, and the loan's certificate number. Each recursive call passes
 * the number it came from, so the walk does not step straight back. The list variants collect rows
 * as string arrays, and updateWaitMatchingRecord reads those arrays by index when writing matched
 * dates.
 */
package rte.bl.adc;

import insure.PlanType;

import java.util.ArrayList;
import java.util.Iterator;

import layout.bean.adc.WaitmatchingBean;
import layout.bean.adc.WaitmatchingRecord;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.adc.report.tlp.GetApproveLoanData;
import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.internal.SelectWaitmatchingAdc;

import utility.cfile.XTempList;
import utility.support.DateInfo;

public class WaitMatchingManager {
	
	/**
	 * Every caller of getInstance gets this one object, so a setUserInfo call from one caller
	 * changes the user for all of them.
	 */
	private static WaitMatchingManager wm = new WaitMatchingManager();
	private AdcCenter adcCenter = new AdcCenter();
	/**
	 * Default user for every adcCenter call until setUserInfo replaces it.
	 */
	private UserInfo user = UserInfo.getInstance();
	
	private GetPolicyData get;
	private GetApproveLoanData getAp;
	
	
	//TEST
	public static void main(String[] args) {
		// Takes the starting temp policy number from the first argument and prints each field of
		// every waiting record, with a blank line after each record.
		Iterator<String[]> it = WaitMatchingManager.getInstance().getWaitMatchingListByTempPolicyNo(args[0]).iterator();
		while(it.hasNext()) {
			String[] record = it.next();
			for(String e : record)	System.out.println(e);
			System.out.println("");
		}
	}
	
	
	/**
	 * A failure while building either helper is only printed, so construction still completes.
	 */
	private WaitMatchingManager() {
		try {
			get = new GetPolicyData(DateInfo.sysDate());
			getAp = new GetApproveLoanData();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	public static WaitMatchingManager getInstance() {
		return wm;
	}
	
	
	/**
	 * The user is also passed to both helpers, so policy lookups and wait-matching writes run as
	 * the same user.
	 */
	public void setUserInfo(UserInfo usr) {
		user = usr;
		get.setUserInfo(usr);
		getAp.setUserInfo(usr);
	}
	
	
	public boolean insertWaitMatching(String hpTempPolicyNo, String bankCode, String transType, String transID) {
		WaitmatchingBean waitmatchingBean = WaitmatchingBean.newInstance();
		waitmatchingBean.setTempPolicyNo(hpTempPolicyNo);
		waitmatchingBean.setBankCode(bankCode);
		waitmatchingBean.setTransType(transType);
		waitmatchingBean.setTransID(transID);
		waitmatchingBean.setRetrieveDate(DateInfo.sysDate());
		// The matched date starts as M.setlen("0", 8), which is the value the wait checks in this
		// class treat as not yet matched.
		waitmatchingBean.setMatchedDate(M.setlen("0", 8));

		try {
			// A failed insert is printed and reported as false, and no exception reaches the
			// caller.
			adcCenter.insertWaitmatching(user, waitmatchingBean);
			return true;
		}
		catch(Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	
	public boolean isWaitMatching(String hpTempPolicyNo) {
		return isWaitMatching(hpTempPolicyNo, "");
	}
	
	
	/**
	 * Example: for a non-balloon case A whose CP link is B, the call isWaitMatching(B, A) skips
	 * B's HP branch if that link returns A, because it equals the origin. Control then returns to
	 * A, which goes on to A's certificate number.
	 */
	public boolean isWaitMatching(String hpTempPolicyNo, String cpTempPolicyNo) {
		XTempList xtmp = null;
		try {
			xtmp = new SelectWaitmatchingAdc().selectByTempPolicyNo(hpTempPolicyNo);
		}
		catch(Exception e) {
			e.printStackTrace();
			// A failed select counts as not waiting, and no link is followed.
			return false;
		}
		
		// a record whose matched date is still all zeros is waiting for matching
		for(boolean succ = xtmp.first(); succ; succ = xtmp.next()) {
			String matchedDate = xtmp.get("matchedDate");
			if(M.itis(matchedDate, '0'))	return true;
		}
		// a number that names the case it was reached from (its policy number as the loan's
		// certificate) is waiting only through its own rows, as in the list variant
		if(get.getTempPolicyNo(hpTempPolicyNo).equals(cpTempPolicyNo))	return false;
		
		String planCode = get.getPlanCode(hpTempPolicyNo);
		
		// A non-balloon plan with an empty balloon counterpart has no linked cases to search, so
		// the walk ends here.
		if(!PlanType.isBalloon(planCode)) {
			if(PlanType.getBalloonPlan(planCode).trim().length() == 0)	return false;
		}
		

		
		String[] bank = get.getBank(hpTempPolicyNo);
		// Only the bank code, the first element, is used, and only to find the certificate number.
		String bankCode = bank[0];
		
		String contractNo = "";
		
		if(!PlanType.isBalloon(planCode)) {
			String mainHpTempPolicyNo = get.getTempPolicyNoCPByHP(hpTempPolicyNo);
			if(mainHpTempPolicyNo != null && mainHpTempPolicyNo.trim().length() != 0) {
				if(!mainHpTempPolicyNo.equals(cpTempPolicyNo)) {
					if(isWaitMatching(mainHpTempPolicyNo, hpTempPolicyNo))	return true;
				}
			}
			
			// The certificate number is searched again as a temp policy number, with this
			// policy as the origin.
			contractNo = getAp.getCertNo(bankCode, hpTempPolicyNo);
		}
		else {
			String mainHpTempPolicyNo = get.getTempPolicyNoHPByCP(hpTempPolicyNo);
			if(mainHpTempPolicyNo.equals(cpTempPolicyNo)) {
			}
			else {
				if(isWaitMatching(mainHpTempPolicyNo, hpTempPolicyNo))	return true;
				contractNo = getAp.getCertNo(bankCode, mainHpTempPolicyNo);
			}
		}
		
		// Skipping both the current number and the origin keeps the recursion from bouncing
		// between two cases.
		if(contractNo != null && contractNo.trim().length() != 0 && !contractNo.equals(hpTempPolicyNo) && !contractNo.equals(cpTempPolicyNo)) {
			if(isWaitMatching(contractNo, hpTempPolicyNo))	return true;
		}
		
		return false;
	}


	
	
	/**
	 * A missing record and a lookup error both give false.
	 */
	public boolean isWaitMatching(String bankCode, String cardType, String transID) {
		WaitmatchingBean waitmatchingBean = null;
		
		try {
			waitmatchingBean = adcCenter.getWaitmatchingByTransID(user, bankCode, cardType, transID);
			if(waitmatchingBean == null)	return false;
		}
		catch(Exception e) {
			e.printStackTrace();
			return false;
		}
		
		return M.itis(waitmatchingBean.getMatchedDate(), '0');
	}
	
	
	public ArrayList<String[]> getWaitMatchingListByTempPolicyNo(String hpTempPolicyNo) {
		return getWaitMatchingListByTempPolicyNo(hpTempPolicyNo, "");
	}
	
	
	/**
	 * Follows the same links as isWaitMatching, but collects every waiting row instead of stopping
	 * at the first. Unlike isWaitMatching, there is no early exit for plans without a balloon
	 * counterpart. A balloon case's certificate is reached through its HP case, and a certificate
	 * number that names the case it was reached from adds its own rows only.
	 */
	public ArrayList<String[]> getWaitMatchingListByTempPolicyNo(String hpTempPolicyNo, String cpTempPolicyNo) {
		ArrayList<String[]> list = new ArrayList<String[]>();
		XTempList xtmp = null;
		try {
			xtmp = new SelectWaitmatchingAdc().selectByTempPolicyNo(hpTempPolicyNo);
		}
		catch(Exception e) {
			e.printStackTrace();
			return list;
		}
		
		for(boolean succ = xtmp.first(); succ; succ = xtmp.next()) {
			String matchedDate = xtmp.get("matchedDate");
			if(M.itis(matchedDate, '0'))	list.add(getWaitMatchingRecord(xtmp));
		}
		// This is the same stop as in isWaitMatching, and it returns the rows already collected.
		if(get.getTempPolicyNo(hpTempPolicyNo).equals(cpTempPolicyNo))	return list;
		
		String planCode = get.getPlanCode(hpTempPolicyNo);
		
		String[] bank = get.getBank(hpTempPolicyNo);
		String bankCode = bank[0];
		
		String contractNo = "";
		
		if(!PlanType.isBalloon(planCode)) {
			String mainHpTempPolicyNo = get.getTempPolicyNoCPByHP(hpTempPolicyNo);
			if(mainHpTempPolicyNo.trim().length() == 0) {
			}
			else {
				if(!mainHpTempPolicyNo.equals(cpTempPolicyNo))	list.addAll(getWaitMatchingListByTempPolicyNo(mainHpTempPolicyNo, hpTempPolicyNo));
			}
			
			contractNo = getAp.getCertNo(bankCode, hpTempPolicyNo);
		}
		else {
			String mainHpTempPolicyNo = get.getTempPolicyNoHPByCP(hpTempPolicyNo);
			if(mainHpTempPolicyNo.equals(cpTempPolicyNo)) {
			}
			else {
				list.addAll(getWaitMatchingListByTempPolicyNo(mainHpTempPolicyNo, hpTempPolicyNo));
			}
		}
		
		// Only the current number is excluded here, not the origin. The balloon branch never sets
		// contractNo, so balloon cases skip this step.
		if(contractNo.trim().length() == 0 || contractNo.equals(hpTempPolicyNo)) {
		}
		else	list.addAll(getWaitMatchingListByTempPolicyNo(contractNo, hpTempPolicyNo));
		
		return list;
	}

	
	
	/**
	 * Only unmatched rows with the given retrieve date are returned, and a failed select gives an
	 * empty list.
	 */
	public ArrayList<String[]> getWaitMatchingListByRetrieveDate(String retrieveDate) {
		ArrayList<String[]> list = new ArrayList<String[]>();
		XTempList xtmp = null;
		try {
			xtmp = new SelectWaitmatchingAdc().selectByRetrieveDate(retrieveDate);
		}
		catch(Exception e) {
			e.printStackTrace();
			return list;
		}
		
		for(boolean succ = xtmp.first(); succ; succ = xtmp.next()) {
			String matchedDate = xtmp.get("matchedDate");
			if(M.itis(matchedDate, '0'))	list.add(getWaitMatchingRecord(xtmp));
		}
		
		return list;
	}
	
	
	/**
	 * Each array must follow the getWaitMatchingRecord layout: index 1 is the bank code, 2 is the
	 * trans type (passed as cardType), 3 is the trans ID and 5 is the new matched date. Indexes 0
	 * and 4 are not read.
	 */
	public boolean updateWaitMatchingRecord(ArrayList<String[]> list) {
		for(String[] record : list) {
			String bankCode = record[1];
			String cardType = record[2];
			String transID = record[3];
			String matchedDate = record[5];
			
			WaitmatchingBean orcWaitmatchingBean = null;
			
			try {
				orcWaitmatchingBean = adcCenter.getWaitmatchingByTransID(user, bankCode, cardType, transID);
				// The loop stops at the first missing or failing record and returns false, and
				// earlier records in the list have already been passed to updateWaitmatching.
				if(orcWaitmatchingBean == null)	return false;
			}
			catch(Exception e) {
				e.printStackTrace();
				return false;
			}
			
			// The new bean is built from the stored one, and only its matched date is changed.
			// Both beans are then passed, so the update receives the old and new values.
			WaitmatchingRecord waitmatchingRecord = WaitmatchingRecord.getRecord(orcWaitmatchingBean);
			
			WaitmatchingBean newWaitmatchingBean = WaitmatchingRecord.getWaitmatchingBean(waitmatchingRecord);
			newWaitmatchingBean.setMatchedDate(matchedDate);
			
			try {
				adcCenter.updateWaitmatching(user, orcWaitmatchingBean, newWaitmatchingBean);
			}
			catch(Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		
		return true;
	}
	
	
	
	
	
	/**
	 * This field order is the layout that updateWaitMatchingRecord reads by index.
	 */
	private String[] getWaitMatchingRecord(XTempList xtmp) {
		return new String[] {
				xtmp.get("tempPolicyNo"),
				xtmp.get("bankCode"),
				xtmp.get("transType"),
				xtmp.get("transID"),
				xtmp.get("retrieveDate"),
				xtmp.get("matchedDate")
		};
	}
	
	
	
	
	/**
	 * Returns true when a record is found for the number, whatever its matched date holds, and a
	 * lookup error gives false.
	 */
	public boolean isPaid(String tempPolicyNo) {
		WaitmatchingBean waitmatchingBean = null;
			
		try {
			waitmatchingBean = adcCenter.getWaitmatchingByTempPolicyNo(user, tempPolicyNo);
		}
		catch(Exception e) {
			e.printStackTrace();
			return false;
		}
		
		if(waitmatchingBean == null)	return false;
		else							return true;
	}
	
	
	
}
