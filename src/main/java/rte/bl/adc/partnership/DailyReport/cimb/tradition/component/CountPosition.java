/*
 * Keeps one shared list of seller positions, loaded from SellerpositionOCDAO when the class
 * initialises, and adds monthly case counts and premium to the position of each employee passed to
 * countPosition. Callers read the totals through getPositionDataStat, which returns the same list
 * object the counts are written into.
 */
package rte.bl.adc.partnership.DailyReport.cimb.tradition.component;

import java.util.ArrayList;

import layout.bean.cimb.SellerpositionBean;
import layout.bean.cimb.StaffBean;

import rte.bl.dataaccess.cimb.SellerpositionOCDAO;
import rte.bl.dataaccess.cimb.StaffOCDAO;

import utility.cimb.PositionData;

public class CountPosition {
	
	/**
	 * Built eagerly. Constructor errors are printed and rethrown, so no half-built instance is
	 * used.
	 */
	private static CountPosition instance = new CountPosition();
	
	private ArrayList<PositionData> posL;
	private SellerpositionOCDAO sellerDAO;
	private StaffOCDAO staffDAO;
	private int count;
	
	private CountPosition(){
		try {
			posL = new ArrayList<PositionData>();
			sellerDAO = new SellerpositionOCDAO();
			staffDAO = new StaffOCDAO();
			count = 0;
			init();
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}	
	}
	
	public static CountPosition getInstance(){
		return instance;
	}
	
	private void init(){
		ArrayList<SellerpositionBean> temp = sellerDAO.getAllPositionSortByPosition();
		
		for(SellerpositionBean sellerpositionBean:temp){
			PositionData dat = new PositionData(sellerpositionBean.getSellerPositionCode(), sellerpositionBean.getPosition());
			posL.add(dat);
		}
	}
	
	/**
	 * Searches in load order for an exact code match and returns the first hit.
	 */
	public PositionData getPositionDataObject(String code){
		PositionData data;
		for(int i=0; i<posL.size(); i++){
			data = posL.get(i);
			if(data.getCode().compareTo(code) == 0){
				return data;
			}
		}
		// falls back to the unknown position code
		return this.getPositionDataObject("00000");
	}
	
	/**
	 * Each call bumps the call counter, then resolves the employee's seller position code through
	 * StaffOCDAO; a case is added only when isCase, while xPrem is added for xMon on every call.
	 */
	public void countPosition(String iaNo, String xMon, boolean isCase, String xPrem){
		this.increaseCalledCount();
		StaffBean staff = null;
		PositionData pos;
		staff = staffDAO.searchStaffByEmployeeID(iaNo);
		if(staff == null){
			// no staff record for this ID
			pos = this.getPositionDataObject("00000");
			if(isCase){
				pos.addMonthCase(xMon);
			}
			pos.addMonthPrem(xMon, xPrem);
			return;
		}  else {
			pos = this.getPositionDataObject(staff.getSellerPositionCode());
			if(isCase){
				pos.addMonthCase(xMon);
			}
			pos.addMonthPrem(xMon, xPrem);
		}
	}
	
	private void increaseCalledCount(){
		this.count++;
	}
	/**
	 * Prints how many times countPosition has run on the shared instance.
	 */
	public void showCalledCountStat(){
		System.out.println("This process call count position "+this.count+" times");
	}
	
	public ArrayList<PositionData> getPositionDataStat(){
		return this.posL;
	}

}
