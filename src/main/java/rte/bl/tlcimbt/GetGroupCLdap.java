package rte.bl.tlcimbt;

import myldap.TLdap;

import rte.Mrte;

/**
 * The directory group of a CIMB sales user (param: the sales ID, the user name in the directory):
 * "HQ", "TL", "HM" for the head-office users who see every branch, or the user's other group;
 * "" when the directory has no such user or gives no group.
 */
public class GetGroupCLdap extends Mrte {

	public boolean paramOK(Object param) {
		return param instanceof String;
	}

	public Object result(Object param) throws Exception {
		String group = new TLdap("ldapuser").getGroupbyUid(((String) param).trim());
		return group == null ? "" : group.trim();
	}
}
