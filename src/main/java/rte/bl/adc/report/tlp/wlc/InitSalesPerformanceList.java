/*
 * Builds the empty sales performance table for one company code. Each distributor employee is
 * looked up in the distributor data, and each distinct pair of branch code and employee ID gets
 * one SalesPerformanceBean with twelve zeroed month entries. InsertToSalesPerformanceList later
 * finds rows by branch code and sales code and adds into the entry at index month - 1, so the
 * twelve entries must stay in month order 1 to 12. The list is returned sorted by branch code,
 * then sales code.
 */
package rte.bl.adc.report.tlp.wlc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import layout.bean.adc.BankbranchTBean;
import layout.bean.bancamodel.datamanagement.report.wlc.MonthStatBean;
import layout.bean.bancamodel.datamanagement.report.wlc.SalesPerformanceBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.BankbranchTDAO;
import rte.bl.underwrite.datarequest.internal.SelectDistributorCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectDistributoremployeetCunderwrite;

import utility.cfile.XTempList;

class InitSalesPerformanceList {
	/**
	 * 
	 * @param companyCode
	 * @param year
	 * @return
	 * @throws Exception 
	 */
	static ArrayList<SalesPerformanceBean> initSalesPerformance(String companyCode, String year) throws Exception {
		ArrayList<String> contain = new ArrayList<String>();
		XTempList salesE;
		ArrayList<SalesPerformanceBean> list = new ArrayList<SalesPerformanceBean>();
		SalesPerformanceBean spb;
		XTempList salesB;
		BankbranchTBean branchBean = null;
		BankbranchTDAO bankbranchDAO = new BankbranchTDAO(UserInfo.getInstance());
		SelectDistributorCunderwrite distributorCunderwrite = new SelectDistributorCunderwrite();
		boolean nextSales;
		
		salesE = (new SelectDistributoremployeetCunderwrite()).selectByBankCode(companyCode);
		
		spb = null;
		
		for(nextSales = salesE.first(); nextSales; nextSales = salesE.next()) {
			System.out.println("try to init sales " + salesE.get("companyCode") + " " + M.setlen(salesE.get("employeeID"), 7));
			
			// The distributor lookup key is the company code followed by the employee ID set to
			// seven characters with M.setlen.
			salesB = distributorCunderwrite.selectByEmployeeID(salesE.get("companyCode") + M.setlen(salesE.get("employeeID"), 7));
			
			/**
			 * if not data in distributor 
			 */
			if(salesB.recordSize() == 0) {
				/**
				 * do nothing and fetch new data
				 */
				continue;
			}
			
			for(boolean nextDis = salesB.first(); nextDis; nextDis = salesB.next()) {
				/**
				 * parentStrID holds the bank code at 1..4 and the branch code at 4..9
				 */
				String parent = salesB.get("parentStrID");
				
				// parentStrID must have at least nine characters, or substring throws and the
				// exception leaves this method.
				String parentBranch = parent.substring(4, 9);
				
				/**
				 * if array already contains same sales then skip and continue ....
				 */
				if(isContains(contain, parentBranch + salesE.get("employeeID"))) {
					continue;
				}
				
				spb = new SalesPerformanceBean();
				
				PrimaryKey primaryKey = new PrimaryKey();
				
				primaryKey.addKey("bankCode", parent.substring(1, 4));
				primaryKey.addKey("bankBranchCode", parent.substring(4, 9));
				
				branchBean = bankbranchDAO.equal(primaryKey);
				
				spb.setBankCode(parent.substring(1, 4));
				spb.setBranchCode(parentBranch);
				spb.setBranchName(branchBean.getBankBranchName());
				
				spb.setSalesCode(M.setlen(salesE.get("employeeID"), 3));
				spb.setSalesName(salesE.get("firstName") + " " + salesE.get("lastName"));
				
				ArrayList monthStat = new ArrayList();
				MonthStatBean mstb;
				
				for(int i = 1; i <= 12; i++) {
					mstb = new MonthStatBean();
					mstb.setYear(year);
					mstb.setMonth(i + "");
					mstb.setCases("0");
					mstb.setPremium("0");
					monthStat.add(mstb);
				}
				
				spb.setMonthStat(monthStat);
				
				list.add(spb);
				
				System.out.println("add sales " + parent.substring(1, 4) + " " + parentBranch + " " + branchBean.getBankBranchName() + 
					" " + M.setlen(salesE.get("employeeID"), 3) + " " + salesE.get("firstName") + " " + salesE.get("lastName"));
				
				contain.add(parentBranch + salesE.get("employeeID"));
			}
		}
		
		// Sorting by branch code first and then by sales code puts each branch's sales staff
		// together in code order.
		Collections.sort(list, new Comparator<SalesPerformanceBean>() {
			public int compare(SalesPerformanceBean s1, SalesPerformanceBean s2) {
				int branch = s1.getBranchCode().compareTo(s2.getBranchCode());
				
				if(branch != 0) {
					return branch;
				}
				
				return s1.getSalesCode().compareTo(s2.getSalesCode());
			}
		});
		
		return list;
	}
	
	
	
	/**
	 * check value is in arraylist of string or not
	 * @param cmp
	 * @param value
	 * @return if value in cmp return true else return false
	 */
	private static boolean isContains(ArrayList<String> cmp, String value) {
		// This is a linear scan that tests compareTo for zero, so each check costs one pass over
		// all keys added so far.
		Iterator<String> iterator = cmp.iterator();
		
		while(iterator.hasNext()) {
			if(iterator.next().compareTo(value) == 0) {
				return true;
			}
		}
		
		return false;
	}
}
