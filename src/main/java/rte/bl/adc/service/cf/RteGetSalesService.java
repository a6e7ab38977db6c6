/*
 * Service entry that takes branch, bank code and policy number as a three-string array. It returns
 * four identifiers found by GetSales: supervisor sales ID, supervisor deposit number, sales ID and
 * deposit number.
 */
package rte.bl.adc.service.cf;

import rte.CheckParam;
import rte.MrteUsr;

public class RteGetSalesService extends MrteUsr {

	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param, 3);
	}

	@Override
	public Object result(Object param) throws Exception {
		String[] args = (String[])param;
		String branch = args[0];
		String bankcode = args[1];
		String muangPolicyNo = args[2];
		
		try {
			
			GetSales.SalesBean bean = GetSales.getInstance().getSales(user, bankcode, muangPolicyNo);
			// A missing result becomes an exception, which the catch below wraps again with the
			// inner message appended.
			if (bean == null) {
				throw new Exception("Can not search sales of " + bankcode + " " + muangPolicyNo);
			}
			
			return new String[] {
					bean.getSupervisorSalesID(),
					bean.getSupervisorDepositNo(),
					bean.getSalesID(),
					bean.getDepositNo() }; 

        } catch (Exception e) {
    		e.printStackTrace();
            throw new Exception("Error while search sales " + bankcode + " " + muangPolicyNo + "\n" + e.getMessage());
        }
	}

	
}
