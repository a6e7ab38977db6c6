/*
 * Lists the KSE member employees with their names. Every ksemember row is joined to the
 * distributor employee data under the BAY bank constant and returned as String arrays of employee
 * ID, first name and last name. result ignores its parameter.
 */
package rte.bl.adc.dailysubmit;

import java.util.Vector;

import layout.bean.cunderwrite.DistributorEmployeeBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectKsememberAdc;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class RteWDSKSESet extends MrteUsr{

	private CunderwriteCenter cunwCenter = new CunderwriteCenter();

	public static void main(String[] args) {
		try {
			RteWDSKSESet r = new RteWDSKSESet();
			r.result(new Object());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean paramOK(Object param) {
		return true;
   	}

	@SuppressWarnings("unchecked")
	public Object result(Object param) throws Exception {
		return this.kseSet();
	}//result(Object param)

	@SuppressWarnings("unchecked")
	private Vector kseSet()throws Exception{
		System.out.println("do kseSet()");
		Vector l = new Vector();
		try{
			XTempList tmp = new SelectKsememberAdc().selectAll();
			for(boolean b=tmp.first();b;b=tmp.next()){
				tmp.printCurrentRecord();
				// A member with no employee record makes bean null and the whole call fails.
				DistributorEmployeeBean bean = cunwCenter.getDistributoremployeeByEmployeeID(user,BankAssure.BAY
						,tmp.get("employeeID"));
				l.add(new String[]{bean.getEmployeeID(),bean.getFirstName(),bean.getLastName()});
			}
			return l;
		}catch(Exception e){
			e.printStackTrace();
			// The exception is rethrown as a plain Exception carrying only the message, after its
			// stack trace is printed.
			throw new Exception(e.getMessage());
		}
	}//kseSet()throws Exception

}
