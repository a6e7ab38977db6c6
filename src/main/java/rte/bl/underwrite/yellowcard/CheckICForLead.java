package rte.bl.underwrite.yellowcard;

import java.util.Vector;

import rte.search.underwrite.checker.CheckFIYC;

/**
 * Whether a lead has a yellow card (a health record that needs head office): the entries of the
 * yellow-card index (yellowindex and yellowinfo@cunderwrite) of the lead's ID number, or of his
 * first and last name.
 */
public class CheckICForLead {

	/** The entries found, each String[] {idNo, firstName, lastName, yptr, healthCode}; empty when none. */
	public Vector<String[]> searchIndex(String idNo, String firstName, String lastName, String birthDate)
			throws Exception {
		return CheckFIYC.find(idNo, firstName, lastName);
	}
}
