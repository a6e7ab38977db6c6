/*
 * Builds a name-sorted list of mortgage policies, skipping any that BankAssure flags as a bank
 * plan or a TLP product. Each row comes back as a String array of name, policy number and plan
 * name.
 */
package rte.bl.adc.bcc;

import java.util.Collections;
import java.util.Vector;

import rte.MrteUsr;
import rte.bl.crm.datarequest.PolicyData;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class RteGetListMortPolicy extends MrteUsr {

	public boolean paramOK(Object param) {
		return true;
	}

	public Object result(Object res) throws Exception {
		Vector v = new Vector();

		PolicyData policyData = new PolicyData();
		XTempList xtPolicy  = policyData.selectMortpolicyMortgageAll();
		for (boolean b = xtPolicy.first(); b; b = xtPolicy.next()) {
			if (! BankAssure.isBankPlan(xtPolicy.get("policyNo"))) {
				if (! BankAssure.isTLPProduct(xtPolicy.get("policyNo"))) {
					v.add(xtPolicy.get("name")+":"+xtPolicy.get("policyNo")+":"+xtPolicy.get("planName"));
				} 
			}
		}
		System.out.println("1RteGetListMortPolicy >> v = "+v.size());
		// The joined strings begin with the name, so sorting orders rows by name, then by policy
		// number, then by plan name.
		Collections.sort(v); 
		System.out.println("2RteGetListMortPolicy >> v = "+v.size());
		Vector x = new Vector();
		for(int i=0;i<v.size();i++){
			// Splitting on ':' gives three parts per row unless a field itself contains a colon.
			x.add(((String)(v.elementAt(i))).split(":"));
		}
		return x;
	}
}
