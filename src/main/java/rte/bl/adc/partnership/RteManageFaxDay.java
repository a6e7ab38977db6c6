/*
 * Maintains fax-day rows, each keyed by a three-character bank code followed by a month, through
 * one entry point that takes a String array holding a command name and then a key or a record.
 * result checks the arguments, dispatches to one private handler and returns that handler's String
 * array. Lookups, inserts, updates and deletes go through AdcCenter with the inherited user, while
 * next and previous navigation reads SelectFaxdayAdc lists. Records arrive as eight '&'-separated
 * fields, the first being bank code plus month.
 */
package rte.bl.adc.partnership;

import layout.bean.adc.FaxdayBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.internal.SelectFaxdayAdc;

import utility.cfile.XTempList;
import utility.support.DateInfo;

public class RteManageFaxDay extends MrteUsr {
	
	/**
	 * result dispatches on SEARCH, NEXT, PREV, CHECKDUP, GET_CURKEY, INSERT_STATE, DELETE and
	 * UPDATE_STATE in values[0]; DUP, NO_DUP and COMPLETE go back as replies, and the navigation
	 * handlers reply with a literal equal to SAME.
	 */
	public static final String OPEN = "OPEN";
	public static final String NO_PREV = "NO PREVIOUS";
	public static final String NO_NEXT = "NO NEXT";
	public static final String NEW = "NEW";
	public static final String UPDATE = "UPDATE";
	public static final String INSERT_STATE = "INSERT STATE";
	public static final String UPDATE_STATE = "UPDATE STATE";
	public static final String SEARCH = "SEARCH RECORD";
	public static final String NEXT = "GET NEXT";
	public static final String PREV = "GET PREVIOUS";
	public static final String DELETE = "DELETE RECORD";
	public static final String UP_CURRENT = "UPDATE CURRENT";
	public static final String CHECKDUP = "CHECK DUPLICATE WHEN NEW";
	public static final String GET_CURKEY = "GET RECORD BY CURRENT KEY";
	public static final String EMPTY = "EMPTY";
	public static final String SAME = "SAME";
	public static final String DUP = "DUPLICATE";
	public static final String NO_DUP = "NON DUPLICATE";
	public static final String COMPLETE = "COMPLETE";

	public boolean paramOK(Object param) {
		return true;
	}
	
	/**
	 * Checks run only for a two-element array or a three-element UPDATE_STATE call; other lengths
	 * or unknown commands skip them, and sendB stays null and is returned. PREV is only checked
	 * for null, while the other key commands need at least three characters.
	 */
	public Object result(Object param) throws Exception {
		String[] values = (String[])param;
		String func = values[0];
		String key = null;
		String record = null;
		String[] sendB = null;
		if (values.length == 2) {
			if (func.compareTo(INSERT_STATE) == 0) {
				if (!isRecord(values[1]))
					throw new IllegalArgumentException("invalid record for " + func);
			} else if (func.compareTo(SEARCH) == 0 || func.compareTo(NEXT) == 0
					|| func.compareTo(CHECKDUP) == 0 || func.compareTo(GET_CURKEY) == 0
					|| func.compareTo(DELETE) == 0) {
				if (!hasBankCode(values[1]))
					throw new IllegalArgumentException("invalid key for " + func);
			} else if (func.compareTo(PREV) == 0 && values[1] == null) {
				throw new IllegalArgumentException("invalid key for " + func);
			}
		} else if (values.length == 3 && func.compareTo(UPDATE_STATE) == 0) {
			if (!isRecord(values[1]) || !hasBankCode(values[2]))
				throw new IllegalArgumentException("invalid record for " + func);
		}
		// A handler exception is printed with its stack trace and then rethrown unchanged, so the
		// caller still sees the failure.
		try {
			if (values.length == 2){
				key = values[1];
					if (func.compareTo(SEARCH) == 0) {
						sendB = getSearch(key);
					}else if (func.compareTo(NEXT) == 0){
						sendB =getNext(key);
					}else if (func.compareTo(PREV) == 0){
						sendB = getPrev(key);
					}else if (func.compareTo(CHECKDUP) == 0){
						// check duplicate
						sendB = new String[]{checkDuplicate(key)};
					}else if (func.compareTo(GET_CURKEY) == 0){
						sendB = getRecordByCurrentKey(key); 
					}else if (func.compareTo(INSERT_STATE) == 0) {
						sendB = new String[] {insertRecord(key)};
					}else if(func.compareTo(DELETE) == 0){
						sendB = new String[] {deleteRecord(key)};	
					}
				
			}else if (values.length == 3){
				// With three elements the record comes first and the key second; the key picks the
				// stored row, and the record's first field may name a different bank code and
				// month.
				record = values[1];
				key = values[2];
				if (func.compareTo(UPDATE_STATE) == 0 ) {
					//update
					sendB = new String[]{updateRecord(record, key)};
				}

			}
		} catch (Exception e) {
			System.out.println("RteManageFaxDay throw exception : " + e.getMessage());
			e.printStackTrace();
			throw e;
		}
		
		return sendB;
	}
	
	/**
	 * Handlers split a key as substring(0, 3) and substring(3), so "123456" gives bank code "123"
	 * and month part "456", and a three-character key gives an empty month part.
	 */
	private static boolean hasBankCode(String key) {
		return key != null && key.length() >= 3;
	}
	
	/**
	 * String.split drops trailing empty fields, so a record whose last fields are empty yields
	 * fewer than eight parts and is rejected.
	 */
	private static boolean isRecord(String record) {
		if (record == null) return false;
		String[] data = record.split("&");
		return data.length >= 8 && data[0].length() >= 3;
	}
	
	
	/**
	 * A missing row yields a one-element array holding an empty string rather than an exception.
	 */
	private String[] getSearch(String key) throws Exception {
		FaxdayBean faxdayBean = new AdcCenter().getFaxdayByMonth(user,key.substring(0, 3),key.substring(3)); 
			if (faxdayBean != null) {
				return new String[] {
						faxdayBean.getMonth(),
						faxdayBean.getStartFaxDate(),
						faxdayBean.getEndFaxDate(),
						faxdayBean.getStartBackDate(),
						faxdayBean.getEndBackDate(),
						faxdayBean.getLastKeyDate(),	
						faxdayBean.getBackDate(),
						faxdayBean.getConfirmDate()
						};
			}else {
				return new String[]{""};
			}
	}
	
	/**
	 * With a bare bank code the first listed row for that bank is returned. With a full key, the
	 * bank-and-month list must have a first row, and the row after it is returned only if it
	 * carries the same bank code; otherwise SAME means there is nothing further.
	 */
	private String[] getNext(String key) throws Exception {
		String[] values = new String[9];
		System.out.println("KEY = "+key);
		XTempList faxdayTemp = null;
		if (key.length() > 3){
			faxdayTemp = new SelectFaxdayAdc().selectByMonth(key.substring(0, 3),key.substring(3));
			if (faxdayTemp.first() == false) 
				throw new Exception("can not equal last key!");
			if (faxdayTemp.next() == false || faxdayTemp.get("bankCode").compareTo(key.substring(0, 3)) != 0){
				return new String[]{"SAME"} ;
			}
		}else {
			faxdayTemp = new SelectFaxdayAdc().selectByBankCode(key.substring(0, 3));
			if (faxdayTemp.first() == false){
				return new String[]{"SAME"};
			}
		}
		values[0] = faxdayTemp.get("month");
		values[1] = faxdayTemp.get("startFaxDate");
		values[2] = faxdayTemp.get("endFaxDate");
		values[3] = faxdayTemp.get("startBackDate");
		values[4] = faxdayTemp.get("endBackDate");
		values[5] = faxdayTemp.get("lastKeyDate");
		values[6] = faxdayTemp.get("backDate");
		values[7] = faxdayTemp.get("confirmDate");
			
		return values;
	}
	
	/**
	 * Steps back from the first row of the bank-and-month list; a key of three characters or
	 * fewer, a failed step back, or a row from another bank all yield SAME.
	 */
	private String[] getPrev(String key) throws Exception {
		String[] values = new String[9];
		
		XTempList faxdayTemp = null;
		if (key.length() > 3){
			faxdayTemp = new SelectFaxdayAdc().selectByMonth(key.substring(0, 3),key.substring(3));
			if (faxdayTemp.first() == false) throw new Exception("can not equal last key!");
			if (faxdayTemp.previous() && faxdayTemp.get("bankCode").compareTo(key.substring(0, 3)) == 0){
				values[0] = faxdayTemp.get("month");
				values[1] = faxdayTemp.get("startFaxDate");
				values[2] = faxdayTemp.get("endFaxDate");
				values[3] = faxdayTemp.get("startBackDate");
				values[4] = faxdayTemp.get("endBackDate");
				values[5] = faxdayTemp.get("lastKeyDate");
				values[6] = faxdayTemp.get("backDate");
				values[7] = faxdayTemp.get("confirmDate");
			}else {
				return new String[]{"SAME"};
			}
		}else {
			return new String[]{"SAME"};
		}
			
		return values;
	}
	
	private String checkDuplicate(String month) throws Exception {
		//faxday month = key
		FaxdayBean faxdayBean = new AdcCenter().getFaxdayByMonth(user,month.substring(0, 3), month.substring(3));
		if (faxdayBean != null) return DUP;
		else return NO_DUP;
	}
	
	/**
	 * Unlike getSearch, a missing row is an error here.
	 */
	private String[] getRecordByCurrentKey(String key) throws Exception {
		FaxdayBean faxdayBean = new AdcCenter().getFaxdayByMonth(user,key.substring(0, 3), key.substring(3));
		if (faxdayBean == null) throw new Exception("can not equal key from current key");
		return new String[] {
				faxdayBean.getMonth(),
				faxdayBean.getStartFaxDate(),
				faxdayBean.getEndFaxDate(),
				faxdayBean.getStartBackDate(),
				faxdayBean.getEndBackDate(),
				faxdayBean.getLastKeyDate(),	
				faxdayBean.getBackDate(),
				faxdayBean.getConfirmDate()
				};
		
	}
	
	/**
	 * Field 0 is split into bank code and month. Success replies with field 0 as the new row's
	 * key; if AdcCenter rejects the insert, a message is printed and an empty string comes back
	 * instead of an exception.
	 */
	private String insertRecord(String record) throws Exception {
		String[] data = record.split("&");
		String currMonth = DateInfo.sysDate().substring(0, 6);
		FaxdayBean faxday = FaxdayBean.newInstance();
		faxday.setBankCode(data[0].substring(0, 3));
		faxday.setMonth(data[0].substring(3));
		faxday.setStartFaxDate(data[1]);
		faxday.setEndFaxDate(data[2]);
		faxday.setStartBackDate(data[3]);
		faxday.setEndBackDate(data[4]);
		faxday.setLastKeyDate(data[5]);
		faxday.setBackDate(data[6]);
		faxday.setConfirmDate(data[7]);
		
		try {
			new AdcCenter().insertFaxday(user, faxday);
		} catch (Exception e) {
			System.out.println("can not insert faxday@adc error");
			return "";
		}
		return data[0];
	}
	
	/**
	 * The stored row is loaded twice, and faxdayOld gets none of the setters below before being
	 * passed beside the edited faxdayNew. A missing row throws, a failed update returns an empty
	 * string, and success returns field 0 as the row's possibly new key.
	 */
	private String updateRecord(String record, String key) throws Exception {
		String[] data = record.split("&");
		String currMonth = DateInfo.sysDate().substring(0, 6);
		System.out.println("KEY Update = "+key);
		
		FaxdayBean faxdayOld = new AdcCenter().getFaxdayByMonth(user,key.substring(0, 3), key.substring(3));
		FaxdayBean faxdayNew = new AdcCenter().getFaxdayByMonth(user,key.substring(0, 3), key.substring(3));
		if (faxdayNew == null) throw new Exception("");
		faxdayNew.setBankCode(data[0].substring(0, 3));
		faxdayNew.setMonth(data[0].substring(3));
		faxdayNew.setStartFaxDate(data[1]);
		faxdayNew.setEndFaxDate(data[2]);
		faxdayNew.setStartBackDate(data[3]);
		faxdayNew.setEndBackDate(data[4]);
		faxdayNew.setLastKeyDate(data[5]);
		faxdayNew.setBackDate(data[6]);
		faxdayNew.setConfirmDate(data[7]);
		
		try {
			new AdcCenter().updateFaxday(user, faxdayOld, faxdayNew);
		} catch (Exception e) {
			System.out.println("");
			return "";
		}
		return data[0];
	}
	
	/**
	 * The delete uses the bank code and month read from the stored bean, so a missing row throws
	 * before any delete is attempted; any delete failure is rethrown as a new exception.
	 */
	private String  deleteRecord(String key) throws Exception {
		FaxdayBean faxdayBean = new AdcCenter().getFaxdayByMonth(user,key.substring(0, 3), key.substring(3));
		if (faxdayBean == null) throw new Exception("");
		try{
			new AdcCenter().deleteFaxday(user,faxdayBean.getBankCode(),faxdayBean.getMonth());
			return COMPLETE;
		}catch (Exception e) {
			throw new Exception("");
		}
	}

}
