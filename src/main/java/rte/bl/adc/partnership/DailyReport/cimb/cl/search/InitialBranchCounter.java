/*
 * Builds the branch counters of a DailyDataBeanSet from the CIMB_TLP branch rows. Each row is
 * resolved to a branch, then to its zone through the preferred-branch and preferred-zone records,
 * then to the zone manager's employee record, and one counter per plan prefix is added to the set.
 * Missing zone, manager or employee data becomes empty strings instead of stopping the run.
 */
package rte.bl.adc.partnership.DailyReport.cimb.cl.search;

import layout.bean.adc.BankbranchTBean;
import layout.bean.bancamodel.cimb.dailyreport.cl.BranchCounterBean;
import layout.bean.bancamodel.cimb.dailyreport.cl.DailyDataBeanSet;
import layout.bean.cimb.EmployeeBean;
import layout.bean.cimb.PreferbranchBean;
import layout.bean.cimb.PreferzoneBean;

import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankbranchtAdc;

import utility.cfile.XTempList;
import utility.cimb.CIMB;
import utility.underwrite.BankAssure;

/**
 * เพิ่มสาขาซีไอเอ็มทั้งหมดไว้ในแฟ้มนับรวมทั้งหมด
 *
 */
public class InitialBranchCounter {
	/**
	 * The same UserInfo instance is passed to every lookup in initBranchCounter.
	 */
	private UserInfo user = UserInfo.getInstance();
	private AdcCenter adc = new AdcCenter();
	private CimbCenter cimb = new CimbCenter();
	private SelectBankbranchtAdc selBank = new SelectBankbranchtAdc();
	
	public InitialBranchCounter() {
		
	}
	
	/**
	 * นำรหัสสาขา ดึงชื่อสาขา, รหัสภาค, ชื่อภาค
	 * @param bean
	 */
	public void initBranchCounter(DailyDataBeanSet bean) {
		try {
			XTempList list = selBank.selectByBankCode(BankAssure.CIMB_TLP);
			for (boolean b = list.first(); b ; b = list.next()) {
				BankbranchTBean branch = adc.getBankbranchtByBranchCode(user, list.get("bankCode"), list.get("bankBranchCode"));
				// A row whose branch lookup returns null adds no counters.
				if (branch != null) {
					PreferbranchBean pbranch = cimb.getPreferbranchByBranchCode(user, branch.getBankBranchCode());
					// An empty zoneCode is still passed on to the zone lookup; only null lookup
					// results are turned into empty strings.
					String zoneCode = (pbranch == null)?"":pbranch.getZoneCode();
					PreferzoneBean pzone = cimb.getPreferzoneByZoneCode(user, zoneCode);
					String zoneManager = (pzone == null)?"":pzone.getManagerID();
					String zoneName = (pzone == null)?"":pzone.getZoneName();
					EmployeeBean emp = cimb.getEmployeeByEmployeeID(user, zoneManager);
					String zoneManagerName = (emp == null)?"":emp.getPreName()+" "+emp.getFirstName()+" "+emp.getLastName();
					BranchCounterBean counter = new BranchCounterBean();
					counter.setBranchGroup("BRANCH_NORMARL");
					counter.setZoneCode(zoneCode);
					counter.setZoneManagerID(zoneManager);
					counter.setZoneManagerName(zoneManagerName);
					counter.setZoneName(zoneName);
					counter.setBranchCode(branch.getBankBranchCode());
					counter.setBranchName(branch.getBankBranchName());
					// Each plan prefix adds one entry, so with three prefixes one branch yields
					// three counters that differ only in prefix and, possibly, group.
					for (String prefPlanCode : DailyDataBeanSet.PREFIX_PLANCODE) {
						BranchCounterBean clone = counter.getClone();
						clone.setPrefixPlanCode(prefPlanCode);
						// The CMG test looks only at the branch code, so every entry of a branch
						// ends up with the same group.
						if (CIMB.isCMGByBranchCode(clone.getBranchCode())) {
							clone.setBranchGroup("CMG");
						}
						bean.addBranchCounterList(clone);
					}
				}
			}
		}
		catch (Exception e) {
			// An exception ends the loop early and is passed on to the caller.
			throw new RuntimeException(e);
		}
	}
}
