/*
 * Declares a search that returns rows between two time bounds as hashtables.
 */
package rte.bl.adc.report.tlp;

import java.util.ArrayList;
import java.util.Hashtable;

public interface CutPayment{

	ArrayList<Hashtable> searchByDate(String effTime, String expTime);

}
