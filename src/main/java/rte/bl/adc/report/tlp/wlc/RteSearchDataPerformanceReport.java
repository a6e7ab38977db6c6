package rte.bl.adc.report.tlp.wlc;

import java.util.ArrayList;

import layout.bean.adc.BankmovementBean;
import layout.bean.bancamodel.datamanagement.report.wlc.SalesPerformanceBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.DistributorEmployeeTBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.BankmovementDAO;
import rte.bl.dataaccess.cunderwrite.DistributorDAO;
import rte.bl.dataaccess.cunderwrite.DistributorEmployeeTDAO;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;

import utility.cfile.XTempList;

public class RteSearchDataPerformanceReport extends MrteUsr {
	
	/**
	 * check the given params could be correct or not
	 * @param obj it's String[] type
	 * @return true if param is String[] <br>false otherwise
	 */
	@SuppressWarnings("unused")
	public boolean paramOK(Object obj) {
		/**
		 * check with instance
		 */
		if(!(obj instanceof String[])) {
			return false;
		}
		return true;
	}
	
	/**
	 * obj must be a String[] of at least three items: product code, bank code and year. paramOK
	 * checks only the type.
	 */
	public Object result(Object obj) throws Exception {
		String[] d = (String[]) obj;
		return searchData(d[0], d[1], d[2]);
	}
	
	/**
	 * This method <br><ul><li>search data from approveloan(adc), nbapplication(cbranch), distributor(cunderwrite), distributoremployee(cunderwrite)
	 * 
	 * @param productCode
	 * @param bankCode
	 * @param year
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private ArrayList<SalesPerformanceBean> searchData(String productCode, String bankCode, String year) {
		ArrayList<SalesPerformanceBean> spbList = new ArrayList<SalesPerformanceBean>();
		
		/**
		 * create the sales list
		 * 
		 */
		try {
			spbList = InitSalesPerformanceList.initSalesPerformance(bankCode, year);
		} catch (Exception e) {
			e.printStackTrace();
			/**
			 * can not get a sales list
			 */
			return spbList;
		}
		
		// year must carry the year in its first four characters. eDate is a date only when year
		// holds yyyymm; for example, 201805 gives 20180524, the end of that month's period.
		String sDate = year.substring(0, 4) + "0101";
		String eDate = year + "24"; 
		
		/**
		 * get list from approveloan table
		 */
		XTempList approveLoan = null;
		try {
			approveLoan = new SelectApproveloanAdc().selectByApproveDate(bankCode, "Y", sDate, eDate);
			approveLoan.addKey(new String[] {"bankCode", "approvedDate", "loanContractNo"});
		} catch (Exception e) {
			e.printStackTrace();
			return spbList;
		}
		
		try {
			NbapplicationBean nbaBean;
			DistributorBean disBean;
			DistributorEmployeeTBean disBEmpBean;
			CbranchCenter cbc = new CbranchCenter();
			
			for(boolean nextAppLoan = approveLoan.first(); nextAppLoan; nextAppLoan = approveLoan.next()) {
				nbaBean = cbc.getNbapplicationByTempPolicyNo(user, approveLoan.get("tempPolicyNo"));
				if(nbaBean == null) {
					System.out.println(approveLoan.get("tempPolicyNo") + " continue nb");
					continue;
				}
				disBean = this.getDistributorRecord(nbaBean.getSalesID());
				if(disBean == null) {
					System.out.println(approveLoan.get("tempPolicyNo") + " continue dis");
					continue;
				}
				// The distributor employeeID holds the 3-character bank code followed by the
				// employee number. The branch comes from characters 4 to 9 of parentStrID, as in
				// InitSalesPerformanceList.
				String temp = disBean.getEmployeeID();
				String bankC = temp.substring(0, 3);
				String empID = temp.substring(3);
				String branchCode = disBean.getParentStrID().substring(4, 9);
				disBEmpBean = this.getDistributorEmployeeRecord(bankC, empID);
				if(disBEmpBean == null) {
					System.out.println(approveLoan.get("tempPolicyNo") + " continue disEmp");
					continue;
				}
				
				/**
				 * decide month of year
				 */
				int decMonth = DecideCaseToMonth.decide(year.substring(0, 4), approveLoan.get("approvedDate"));
				
				DecideCaseToMonth.MonthPeriod monthPeriod = DecideCaseToMonth.getMonthPeriod(year.substring(0, 4), decMonth);
				
				// Only cases whose payDate passes the M.itis '0' check go through isOKStatus.
				// Other cases are counted without a cancel check.
				if(M.itis(nbaBean.getPayDate(), '0') && !isOKStatus(productCode, bankC, nbaBean.getTempPolicyNo(), monthPeriod.getStartdate(), monthPeriod.getEnddate())) {
					System.out.println(approveLoan.get("tempPolicyNo") + " continue paydate 0");
					continue;
				}
				
				// Each case adds one case and its total premium. The sales code uses M.setlen at 3
				// to match the beans built by InitSalesPerformanceList.
				InsertToSalesPerformanceList.insertToList(branchCode, M.setlen(empID, 3), decMonth, "1", nbaBean.getTotalPremium(), spbList);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return spbList;
	}
	
	
	/**
	 * find status about cancel value from BankmovementDAO and compare date with given date
	 * 
	 * @param productCode
	 * @param bankCode
	 * @param tempPolicyNo
	 * @param sDate
	 * @param eDate
	 * @return
	 */
	private boolean isOKStatus(String productCode, String bankCode, String tempPolicyNo, String sDate, String eDate) {
		try {
			BankmovementDAO bankmovementDAO = new BankmovementDAO(user);
			PrimaryKey primaryKey = new PrimaryKey();
			primaryKey.addKey("bankCode", bankCode);
			primaryKey.addKey("tempPolicyNo", tempPolicyNo);
			BankmovementBean bankmovementBean = bankmovementDAO.equal(primaryKey);
			
			if(bankmovementBean == null) {
				return false;
			}
			
			String date = bankmovementBean.getCancelDate();
			
			/**
			 * a cancel date between sdate and edate means it was cancelled in the period
			 */
			if(sDate.compareTo(date) <= 0 && date.compareTo(eDate) <= 0) {
				return false;
			}
			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			/**
			 * default value for this case when read from database FAIL
			 */
			return false;
		}
	}
	
	private DistributorBean getDistributorRecord(String salesID) {
		DistributorBean distributorBean;
		DistributorDAO distributorDAO;
		PrimaryKey primaryKey = new PrimaryKey();
		primaryKey.addKey("salesID", salesID);
		
		try {
			distributorDAO = new DistributorDAO(user);
			distributorBean = distributorDAO.equal(primaryKey);
		} catch(Exception e) {
			e.printStackTrace();
			return null;
		}
		return distributorBean;
	}
	
	/**
	 * 
	 * @param companyCode
	 * @param employeeID padded to 8 characters
	 * @return
	 */
	private DistributorEmployeeTBean getDistributorEmployeeRecord(String companyCode, String employeeID) {
		DistributorEmployeeTBean distributorEmployeeTBean;
		DistributorEmployeeTDAO distributorEmployeeTDAO;
		PrimaryKey primaryKey = new PrimaryKey();
		primaryKey.addKey("companyCode", M.setlen(companyCode, 3));
		primaryKey.addKey("employeeID", M.setlen(employeeID, 8));
		
		try  {
			distributorEmployeeTDAO = new DistributorEmployeeTDAO(user);
			distributorEmployeeTBean = distributorEmployeeTDAO.equal(primaryKey);
		} catch(Exception e) {
			e.printStackTrace();
			return null;
		}
		
		return distributorEmployeeTBean;
	}

}
