/*
 * Collects premium payment rows for one policy from yearly data files and totals them. The
 * constructor stores a yyyymmdd date range and opens the dsubmit files for the years in it, plus
 * dsubmit@cbranch, keeping them in vDsub for getCollectedPremium to search by policy on each call.
 * The calNextPay methods walk the banktrans files year by year, starting from the year of the
 * start date, and return {date, premium, payPeriod} rows for "RW" transactions dated in the range;
 * calNextPayInYear chooses one of them from the record's mode. sumNextPay and getPayInMonth total
 * those rows, and sumCollectedPremium totals getCollectedPremium's rows that fall inside a
 * narrower range. All dates are compared as yyyymmdd strings.
 */
package rte.bl.adc.partnership.DailyReport.cimb.tradition.component;

import java.util.ArrayList;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.support.Branch;
import utility.support.DateInfo;

public class PayingCalculation {
	/**
	 * Records opened by initArrayListDsub, each set to key 1 with start(1); every
	 * getCollectedPremium call repositions them, so calls on one instance share their cursors.
	 */
	ArrayList<Mrecord> vDsub = new ArrayList<Mrecord>();
	/**
	 * Inclusive range that getCollectedPremium applies to payDate and adjustDate; the constructor
	 * always replaces the defaults.
	 */
	String sdate = "99999999";
	String edate = "99999999";
	
	public PayingCalculation(String s, String e) throws Exception {
		sdate = s;
		edate = e;
		// Only the first four characters of s and e are used here. For example, s = 20220105 and e
		// = 20231231 open dsubmit22@cbranch and dsubmit23@cbranch where they exist, then
		// dsubmit@cbranch.
		initArrayListDsub(s,e);
	}
	
	/**
	 * Returns false only for mode "1" or "9". Every other mode gives true, including modes that
	 * calNextPayInYear has no branch for.
	 */
	public boolean isNextPayInThisYear(Mrecord nb) {
        String mode = nb.get("mode");
        if (mode.compareTo("1") != 0 && mode.compareTo("9") != 0) {
            return true;
        } else {
            return false;
        }		
	}
	public ArrayList<String[]> calNextPayInYear(Mrecord nb, String s, String e) throws Exception {
		ArrayList<String[]> a = new ArrayList<String[]>();
		String policyRef = nb.get("tempPolicyNo");
		String mode = nb.get("mode");
		String selectedYear = s.substring(0,4);
		// Only modes "0", "4" and "2" are handled; any other mode returns the empty list.
		if (mode.compareTo("0") == 0) {
			a = calNextPayOne(selectedYear, policyRef, s, e);
		} else if (mode.compareTo("4") == 0) {
			a = calNextPayThree(selectedYear, policyRef, s, e);
		} else if (mode.compareTo("2") == 0) {
			a = calNextPaySix(selectedYear, policyRef, s, e);
		}
		return a;
	}
	public ArrayList<String[]> calNextPayOne(String selectedYear, String policyRef, String s, String e) throws Exception {
		
		ArrayList<String[]> a = new ArrayList<String[]>();
		
		String sMen = "";
		String tmppolref = "";
		
		String payYear = selectedYear;
		Mrecord banktrans = null;
		
		String bankTransAdcFilename = "banktrans" + payYear + "@adc";
		if (!CFile.isFileExist(bankTransAdcFilename)) {
			return a;
		}
		
		banktrans = CFile.opens(bankTransAdcFilename);
		
		// equal places the cursor on the first record with the key, and next moves forward in key
		// order. The loop ends when the file has no more records or when one of the breaks below
		// is reached.
		for (boolean found = banktrans.equal(policyRef + "001"); found; found = banktrans.next()) {
			
			String transType = banktrans.get("transType");
	    	String payPeriod = banktrans.get("payPeriod");
	    	
	    		// The cursor has moved on to another policy's record. If that record's payPeriod
	    		// is "0112" or more, the scan stops. Otherwise it reopens at the same key in the
	    		// next year's file. It also stops once the year passes the current system year,
	    		// when the file is missing, or when the key is not in it.
	    		if (policyRef.compareTo(banktrans.get("policyRef")) != 0) {
	    			
	    			//!!// หลุดไปรายการของรายการอื่น เพราะค้าง 1 ปี
	    			if (payPeriod.compareTo("0112") >= 0) {
	    				break;
	    			}
	    			payYear = M.addnum(payYear, "1");
	    			
	    			// banktrans is set to null after it is closed, so the close after the loop is
	    			// skipped when a break leaves no file open.
	    			banktrans.close();
	    			banktrans = null;
	    			if (payYear.compareTo(DateInfo.sysDate().substring(0,4)) > 0)	
	    				break;
		    		bankTransAdcFilename = "banktrans" + payYear + "@adc";
	    			if (!CFile.isFileExist(bankTransAdcFilename)) {
	    				break;
	    			}
	    			banktrans = CFile.opens(bankTransAdcFilename);
	    			// On success the new file's first matching record goes through the filters
	    			// below like any other, and next() then continues in that file.
	    			if (banktrans.first() && banktrans.equal(policyRef + "001")) {
	    				transType = banktrans.get("transType");
	    		    	payPeriod = banktrans.get("payPeriod");	    				
	    			} else {
	    				break;
	    			}
	    		}
	    	
	    		
	    		// A row is kept only if payPeriod is not above "0112", transType contains "RW" and
	    		// the date lies within s..e inclusive. For example, with s = 20230101, e =
	    		// 20231231 and mmdd 0315 read from the 2023 file, "20230315" is kept.
	    		if (payPeriod.compareTo("0112") > 0) {
	    			continue;
	    		}
	    		if (transType.indexOf("RW") < 0) {
	    			continue;
	    		}
	    		if ((payYear + banktrans.get("mmdd")).compareTo(s) < 0) {
	    			continue;
	    		}
	    		if ((payYear + banktrans.get("mmdd")).compareTo(e) > 0) {
	    			continue;
	    		}
	    		
	    		
	    		a.add(new String[]
					{
	    				payYear + banktrans.get("mmdd"), 
	    				banktrans.get("premium"),
	    				banktrans.get("payPeriod")
					});
		}
			
		if (banktrans != null) {
			banktrans.close();
		}
		return a;
	}
	/**
	 * Works like calNextPayOne, but both the stop check on another policy's record and the row
	 * filter use "0104" as the payPeriod limit.
	 */
	public ArrayList<String[]> calNextPayThree(String selectedYear, String policyRef, String s, String e) throws Exception {
		
		ArrayList<String[]> a = new ArrayList<String[]>();
		
		String sMen = "";
		String tmppolref = "";
		
		String payYear = selectedYear;
		Mrecord banktrans = null;
		
		String bankTransAdcFilename = "banktrans" + payYear + "@adc";
		if (!CFile.isFileExist(bankTransAdcFilename)) {
			return a;
		}
		
		banktrans = CFile.opens(bankTransAdcFilename);
		
		for (boolean found = banktrans.equal(policyRef + "001"); found; found = banktrans.next()) {
			
			String transType = banktrans.get("transType");
	    	String payPeriod = banktrans.get("payPeriod");
	    	
	    		if (policyRef.compareTo(banktrans.get("policyRef")) != 0) {
	    			
	    			//!!// หลุดไปรายการของรายการอื่น เพราะค้าง 1 ปี
	    			if (payPeriod.compareTo("0104") >= 0) {
	    				break;
	    			}
	    			payYear = M.addnum(payYear, "1");
	    			
	    			banktrans.close();
	    			banktrans = null;
	    			if (payYear.compareTo(DateInfo.sysDate().substring(0,4)) > 0)	
	    				break;
		    		bankTransAdcFilename = "banktrans" + payYear + "@adc";
	    			if (!CFile.isFileExist(bankTransAdcFilename)) {
	    				break;
	    			}
	    			banktrans = CFile.opens(bankTransAdcFilename);
	    			if (banktrans.first() && banktrans.equal(policyRef + "001")) {
	    				transType = banktrans.get("transType");
	    		    	payPeriod = banktrans.get("payPeriod");	    				
	    			} else {
	    				break;
	    			}
	    		}
	    	
	    		
	    		if (payPeriod.compareTo("0104") > 0) {
	    			continue;
	    		}
	    		if (transType.indexOf("RW") < 0) {
	    			continue;
	    		}
	    		if ((payYear + banktrans.get("mmdd")).compareTo(s) < 0) {
	    			continue;
	    		}
	    		if ((payYear + banktrans.get("mmdd")).compareTo(e) > 0) {
	    			continue;
	    		}
	    		
	    		
	    		a.add(new String[]
					{
	    				payYear + banktrans.get("mmdd"), 
	    				banktrans.get("premium"),
	    				banktrans.get("payPeriod")
					});
		}
			
		if (banktrans != null) {
			banktrans.close();
		}
		return a;
	}
	/**
	 * Works like calNextPayOne, but with "0102" as the payPeriod limit for both the stop check and
	 * the row filter.
	 */
	public ArrayList<String[]> calNextPaySix(String selectedYear, String policyRef, String s, String e) throws Exception {
		
		ArrayList<String[]> a = new ArrayList<String[]>();
		
		String sMen = "";
		String tmppolref = "";
		
		String payYear = selectedYear;
		Mrecord banktrans = null;
		
		String bankTransAdcFilename = "banktrans" + payYear + "@adc";
		if (!CFile.isFileExist(bankTransAdcFilename)) {
			return a;
		}
		
		banktrans = CFile.opens(bankTransAdcFilename);
		
		for (boolean found = banktrans.equal(policyRef + "001"); found; found = banktrans.next()) {
			
			String transType = banktrans.get("transType");
	    	String payPeriod = banktrans.get("payPeriod");
	    	
	    		if (policyRef.compareTo(banktrans.get("policyRef")) != 0) {
	    			
	    			//!!// หลุดไปรายการของรายการอื่น เพราะค้าง 1 ปี
	    			if (payPeriod.compareTo("0102") >= 0) {
	    				break;
	    			}
	    			payYear = M.addnum(payYear, "1");
	    			
	    			banktrans.close();
	    			banktrans = null;
	    			if (payYear.compareTo(DateInfo.sysDate().substring(0,4)) > 0)	
	    				break;
		    		bankTransAdcFilename = "banktrans" + payYear + "@adc";
	    			if (!CFile.isFileExist(bankTransAdcFilename)) {
	    				break;
	    			}
	    			banktrans = CFile.opens(bankTransAdcFilename);
	    			if (banktrans.first() && banktrans.equal(policyRef + "001")) {
	    				transType = banktrans.get("transType");
	    		    	payPeriod = banktrans.get("payPeriod");	    				
	    			} else {
	    				break;
	    			}
	    		}
	    	
	    		
	    		if (payPeriod.compareTo("0102") > 0) {
	    			continue;
	    		}
	    		if (transType.indexOf("RW") < 0) {
	    			continue;
	    		}
	    		if ((payYear + banktrans.get("mmdd")).compareTo(s) < 0) {
	    			continue;
	    		}
	    		if ((payYear + banktrans.get("mmdd")).compareTo(e) > 0) {
	    			continue;
	    		}
	    		
	    		
	    		a.add(new String[]
					{
	    				payYear + banktrans.get("mmdd"), 
	    				banktrans.get("premium"),
	    				banktrans.get("payPeriod")
					});
		}
			
		if (banktrans != null) {
			banktrans.close();
		}
		return a;
	}
	/**
	 * Adds element 1, the premium, of each row with M.addnum, starting from "0". An empty list
	 * gives "0".
	 */
	public String sumNextPay(ArrayList<String[]> a) {
		String r = "0";
		for (int i = 0; i < a.size(); i++) {
			r = M.addnum(r, a.get(i)[1]);
		}
		return r;
	}
    /**
     * month must be two digits, such as "03", because it is matched against characters 4 and 5 of
     * the yyyymmdd date in element 0. For example, "20230315" adds to "03". Rows with no match
     * leave "0".
     */
    public String getPayInMonth(ArrayList<String[]> a, String month) {
        String r = "0";
        for (int i = 0; i < a.size(); i++) {
            String[] p = a.get(i);
            if (p[0].substring(4, 6).compareTo(month) == 0) {
                r = M.addnum(r, p[1]);
            }
        }
        return r;
    }
    
    
    // ArrayList Collection Premium // 
    
    // opens the yearly dsubmit files in range plus the current one
    public void initArrayListDsub (String s, String e) throws Exception {
    	// Years are compared as four-character strings and advanced with M.addnum. A missing
    	// yearly file is skipped and the loop moves on; the file name uses the last two digits, so
    	// 2023 gives dsubmit23@cbranch. dsubmit@cbranch is opened after the loop without an
    	// existence check.
    	String selectedYearS = s.substring(0, 4);
    	String selectedYearE = e.substring(0, 4);
    	
    	String yy = "";
    	String filename = "";
    	String payYear = selectedYearS;
    	Mrecord dsub;
    	while (payYear.compareTo(selectedYearE) <= 0) {
    		yy = payYear.substring(2);
    		filename = "dsubmit" + yy + "@cbranch";
    		if (!CFile.isFileExist(filename)) {
    			payYear = M.addnum(payYear, "1");
    			continue;
    		}
    		dsub = CFile.opens(filename);
    		dsub.start(1);
    		vDsub.add(dsub);
    		
    		payYear = M.addnum(payYear, "1");
    	}
    	
    	dsub = CFile.opens("dsubmit@cbranch");
    	dsub.start(1);
    	vDsub.add(dsub);
    }

    /**
     * In each open file, seeks temp_policy_no and reads forward until tempPolicyNo no longer
     * matches. It keeps records with payStatus "R" and a payPeriod starting with "01". For
     * branches where Branch.isFinanceBranch is false, payDate must fall within sdate..edate. For
     * branches where it is true, adjustDate must fall in that range and adjustStatus must not be
     * "C". Each row is {payPeriod, the date checked, premium}.
     */
    public ArrayList<String[]> getCollectedPremium(String temp_policy_no) throws Exception {
		
    	ArrayList<String[]> r = new ArrayList<String[]>();

    	Mrecord dsub;
    	
    	for (int i = 0; i < vDsub.size(); i++) {
    		 dsub = vDsub.get(i);
    		
    		boolean found = dsub.equal(temp_policy_no);
    		while (found) {
    			if (dsub.get("tempPolicyNo").compareTo(temp_policy_no) == 0) {
	    			if (dsub.get("payStatus").compareTo("R") == 0) {
	    				if (dsub.get("payPeriod").substring(0,2).compareTo("01") == 0) {
	    					if (!Branch.isFinanceBranch(dsub.get("submitBranch"))) {
	    						if (sdate.compareTo(dsub.get("payDate")) <= 0 &&
	    								dsub.get("payDate").compareTo(edate) <= 0) {
	    							r.add(new String[]
											{
	    											dsub.get("payPeriod"), 
	    											dsub.get("payDate"),
	    											dsub.get("premium")
											});	
		    					}
	    							
	    					} else {
	    						if (dsub.get("adjustStatus").compareTo("C") != 0) {
	    							if (sdate.compareTo(dsub.get("adjustDate")) <= 0 &&
		    								dsub.get("adjustDate").compareTo(edate) <= 0) {
		    							r.add(new String[]
												{
		    											dsub.get("payPeriod"), 
		    											dsub.get("adjustDate"),
		    											dsub.get("premium")
												});	
			    					}
		    					
	    						}
	    							
	    					}
	    					
	    				}
	    			}
	    			
	    		} else {
	    			// Keys are in order, so the first non-matching record ends that file's records
	    			// for the policy.
	    			break;
	    		}

	    		found = dsub.next();
	    	}
	    }
		return r;

	}
    
    /**
     * Sums element 2 of the rows whose date in element 1 lies in s..e inclusive. The range can
     * narrow the constructor's range; for example, s = 20230601 and e = 20230630 total only June's
     * rows.
     */
    public String sumCollectedPremium(ArrayList<String[]> vdate, String s, String e) {
        String r = "0";
        for (int i = 0; i < vdate.size(); i++) {
            String[] p = vdate.get(i);
            if (s.compareTo(p[1]) <= 0 && p[1].compareTo(e) <= 0) {
                r = M.addnum(r, p[2]);
            }
        }
        return r;
    }
}
