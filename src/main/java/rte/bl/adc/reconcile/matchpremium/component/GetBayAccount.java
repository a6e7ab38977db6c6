/*
 * Returns one fixed account string for group "OL" and another for any other group.
 */
package rte.bl.adc.reconcile.matchpremium.component;

public class GetBayAccount {

	static String getAccount(String group){
		if(group.equals("OL")) return "5840001601";
		return "5840001595";
	}
}
