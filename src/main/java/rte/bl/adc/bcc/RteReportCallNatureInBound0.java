/*
 * Declares an inbound report type in which the constructor and every method, static ones included,
 * throw java.lang.Error with a fixed message. Error is not an Exception, so catch (Exception e)
 * blocks, such as the one in RteReportCallNatureCenter, do not catch it, and the throw reaches the
 * caller.
 */
package rte.bl.adc.bcc;

import java.util.ArrayList;
import java.util.Vector;

import rte.MrteUsr;

/*
 * Every member of this class fails with an Error.
 */
public class RteReportCallNatureInBound0 extends MrteUsr {

	/**
	 * Never assigned, so it stays null, and no code here reads it.
	 */
	String CANCEL;

	/**
	 * Any construction, including one through a subclass constructor, throws here, so the instance
	 * methods below can never run.
	 */
	public RteReportCallNatureInBound0() {
		throw new Error("Unresolved compilation problems: \n\tSyntax error on token(s), misplaced construct(s)\n\tThe public type RteReportCallNatureInBound0 must be defined in its own file\n\tThe public type RteReportCallNatureInBound1 must be defined in its own file\n\tSyntax error on token \"}\", delete this token\n");
	}

	public boolean paramOK(Object p) {
		throw new Error("Unresolved compilation problem: \n");
	} // paramOK

	@Override
	public Object result(Object p) throws Exception {
		throw new Error("Unresolved compilation problem: \n");
	} // result

	ArrayList<String[]> getAllCallType2() {
		throw new Error("Unresolved compilation problem: \n");
	} // getAllCallType2

	public Vector searchReport_2(String startDate, String endDate) throws Exception {
		throw new Error("Unresolved compilation problem: \n");
	} // searchReport_2

	public void insertVectorSort(Vector v, String key) {
		throw new Error("Unresolved compilation problem: \n");
	} // insertVectorSort

	public ArrayList<String[]> newDataSet(String type) {
		throw new Error("Unresolved compilation problem: \n");
	} // newDataSet

	public ArrayList<String[]> addReport(ArrayList<String[]> dataset, String dateValue, String type) {
		throw new Error("Unresolved compilation problem: \n");
	} // addReport

	int getStartDataIndex(String type) {
		throw new Error("Unresolved compilation problem: \n");
	} // getStartDataIndex

	int getCallType2Length(String type) {
		throw new Error("Unresolved compilation problem: \n");
	} // getCallType2Length

	/**
	 * Being static, it can be called without an instance, but it throws as well.
	 */
	public static boolean checkDateBorder(String value, String startDate, String endDate) {
		throw new Error("Unresolved compilation problem: \n");
	} // checkDateBorder

	/**
	 * Starting the class as a program ends with an uncaught Error.
	 */
	public static void main(String[] args) throws Exception {
		throw new Error("Unresolved compilation problem: \n");
	} // main

}
