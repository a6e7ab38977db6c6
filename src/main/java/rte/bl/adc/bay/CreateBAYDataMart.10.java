package rte.bl.adc.bay;

import java.io.FileOutputStream;

import manit.M;
import utility.support.DateInfo;

/**
 * Writes the control and reconcile files for one run. It only writes to the streams, so every
 * stream used by the chosen mode must be assigned before a write method is called. Daily mode uses
 * the PM, RD, PB, COM and ACF streams. Monthly mode uses only COM and DUE.
 */
class CreateBAYDataMart {
	boolean daily = false;

    // Output Control FileStream
    FileOutputStream foPM_C;
    FileOutputStream foRD_C;
    FileOutputStream foPB_C;
    FileOutputStream foCOM_C;
    FileOutputStream foACF_C;
    FileOutputStream foDUE_C;

    // Output Reconcile FileStream
    FileOutputStream foPM_R;
    FileOutputStream foRD_R;
    FileOutputStream foPB_R;
    FileOutputStream foCOM_R;
    FileOutputStream foACF_R;
    FileOutputStream foDUE_R;

    // Output Control Reconcile FileStream
    FileOutputStream foPM_RC;
    FileOutputStream foRD_RC;
    FileOutputStream foPB_RC;
    FileOutputStream foCOM_RC;
    FileOutputStream foACF_RC;
    FileOutputStream foDUE_RC;

    /**
     * The run's data date. The DateInfo.toAD result must be at least 8 characters, since the year,
     * month and day are cut at offsets 0, 4 and 6.
     */
    String yyyymmdd;
    String countPM = "0000000000";
    String countRD = "0000000000";
    String countPB = "0000000000";
    String countCOM = "0000000000";
    String countACF = "0000000000";
    String countDUE = "0000000000";
    
    /**
     * These are row counters for the reconcile files, and only writeReconcileFile increments them.
     * Call it before writeControlFileForRec, or the reconcile control files report the initial
     * zeros.
     */
    String countPM_R = "0000000000";
    String countRD_R = "0000000000";
    String countPB_R = "0000000000";
    String countCOM_R = "0000000000";
    String countACF_R = "0000000000";
    String countDUE_R = "0000000000";
    
	// Index 0 - CountNew
	// Index 1 - CountLapse
	// Index 2 - SumNewPremium
	// Index 3 - SumLapsePremium
	String[] recPolicyMain = {"000000000","000000000","000000000000.00","000000000000.00"};
	String[] recPolicyRider = {"000000000","000000000","000000000000.00","000000000000.00"};
	String[] recPayment = {"000000000","000000000","000000000","000000000","000000000","000000000","000000000000.00","000000000000.00","000000000000.00","000000000000.00","000000000000.00","000000000000.00"};
	String[] recCommission = {"000000000","000000000","000000000","000000000000.00","000000000000.00","000000000000.00"};
	String[] recActionFlow = {"000000000","000000000","000000000","000000000","000000000000.00","000000000000.00","000000000000.00","000000000000.00"};
	String[] recDueList = {"000000000","000000000000.00"};
	
    /**
     * Writes one fixed-width line per control file, with no separators between fields. Daily lines
     * cover the day in yyyymmdd. Monthly lines cover the last day of that month.
     */
    void writeControlFile() throws Exception {
    	String buf = "";
    	String toDate = DateInfo.toAD(DateInfo.sysDate());
    	String dataDate = "";
    	if(daily){
    		String dataDate0 = DateInfo.toAD(yyyymmdd);
	    	dataDate = dataDate0.substring(0, 4) +"-"+ dataDate0.substring(4, 6) +"-"+ dataDate0.substring(6, 8);
	    	// Each of the three timestamps is a 10-character date plus " 00:00:00.000000" or "
	    	// 23:59:59.999999", so 26 characters. Then comes the constant "0000000001" and the
	    	// count cut to 10 characters. That makes 26*3 + 10 + 10 = 98 characters before the
	    	// newline.
	    	buf = toDate.substring(0, 4) +"-"+ toDate.substring(4, 6) +"-"+ toDate.substring(6, 8) +" 00:00:00.000000"
	    			+ dataDate +" 00:00:00.000000"+ dataDate +" 23:59:59.999999"+ "0000000001";
	    	foPM_C.write(M.utos(buf +M.setlen(countPM, 10)));
	    	// Byte 10 is the line feed that ends each record.
	    	foPM_C.write(10);
			foRD_C.write(M.utos(buf +M.setlen(countRD, 10)));
			foRD_C.write(10);
			foPB_C.write(M.utos(buf +M.setlen(countPB, 10)));
			foPB_C.write(10);
			foCOM_C.write(M.utos(buf +M.setlen(countCOM, 10)));
			foCOM_C.write(10);
			foACF_C.write(M.utos(buf +M.setlen(countACF, 10)));
			foACF_C.write(10);
    	}else{
    		String dataDate0 = DateInfo.toAD(DateInfo.lastDayOfMonth(yyyymmdd));
    		dataDate = dataDate0.substring(0, 4) +"-"+ dataDate0.substring(4, 6) +"-"+ dataDate0.substring(6, 8);
    		buf = toDate.substring(0, 4) +"-"+ toDate.substring(4, 6) +"-"+ toDate.substring(6, 8) +" 00:00:00.000000"
	    			+ dataDate +" 00:00:00.000000"+ dataDate +" 23:59:59.999999"+ "0000000001";
    		foCOM_C.write(M.utos(buf +M.setlen(countCOM, 10)));
			foCOM_C.write(10);
			foDUE_C.write(M.utos(buf +M.setlen(countDUE, 10)));
			foDUE_C.write(10);
    	}
    }
    
	/**
	 * Writes one pipe-separated reconcile row per non-skipped array element, and counts each row
	 * in the matching count*_R field.
	 */
	void writeReconcileFile() throws Exception {
		String buf = "";
    	DateInfo.toAD(DateInfo.sysDate());
    	String dataDate = "";
    	if(daily){ // Daily
    		String dataDate0 = DateInfo.toAD(yyyymmdd);
	    	dataDate = dataDate0.substring(0, 4) +"-"+ dataDate0.substring(4, 6) +"-"+ dataDate0.substring(6, 8);
	    	
	    	// Write PM_R File
	    	System.out.println("Write Reconcile PolicyMain");
	    	for(int i=0;i < recPolicyMain.length; i++){
	    		System.out.println(i +"--Write Reconcile PolicyMain:"+ recPolicyMain[i]);
	    		buf = "BANC|13|STATUS|";
	    		if(i == 0 || i == 1){
	    			// Count rows are skipped when M.cmps against "0" gives <= 0.
	    			if(M.cmps(recPolicyMain[i],"0") <= 0) continue;
	    			if(i == 0) buf += "A|";
	    			else if(i == 1) buf += "CL|";
	    			buf += "1|COUNT_REC|";
	    		}else if(i == 2 || i == 3){
	    			if(i == 2){
		    			// Amount rows are gated on their paired count element, not on their own
		    			// value. An amount is written only when its count row was written.
		    			if(M.cmps(recPolicyMain[0],"0") <= 0) continue;
		    			buf += "A|";
	    			}else if(i == 3){
		    			if(M.cmps(recPolicyMain[1],"0") <= 0) continue;
		    			buf += "CL|";
	    			}
	    			buf += "2|TOTAL_PREMIUM|";
	    		}
	    		// This replaces the element in the array itself, so the field keeps "0.00" after
	    		// this call.
	    		if(M.cmps(recPolicyMain[i],"0") == 0) recPolicyMain[i] = "0.00";
	    		buf += recPolicyMain[i] +"|"+ dataDate;
		    	foPM_R.write(M.utos(buf));
		    	foPM_R.write(10);
		    	// One increment per row actually written. Skipped elements add nothing.
		    	countPM_R = M.inc(countPM_R);
	    	}
	    	
	    	// Write RD_R File
	    	System.out.println("Write Reconcile PolicyRider");
	    	// Same index layout as recPolicyMain, but index 1 is tagged "I" instead of "CL".
	    	for(int i=0;i < recPolicyRider.length; i++){
	    		buf = "BANC|13|RIDER_STATUS|";
	    		if(i == 0 || i == 1){
	    			if(M.cmps(recPolicyRider[i],"0") <= 0) continue;
	    			if(i == 0) buf += "A|";
	    			else if(i == 1) buf += "I|";
	    			buf += "1|COUNT_REC|";
	    		}else if(i == 2 || i == 3){
	    			if(i == 2){
		    			if(M.cmps(recPolicyRider[0],"0") <= 0) continue;
		    			buf += "A|";
	    			}else if(i == 3){
		    			if(M.cmps(recPolicyRider[1],"0") <= 0) continue;
		    			buf += "I|";
	    			}
	    			buf += "2|RIDER_PREMIUM|";
	    		}
	    		if(M.cmps(recPolicyRider[i],"0") == 0) recPolicyRider[i] = "0.00";
	    		buf += recPolicyRider[i] +"|"+ dataDate;
		    	foRD_R.write(M.utos(buf));
		    	foRD_R.write(10);
		    	countRD_R = M.inc(countRD_R);
	    	}
	    	
	    	// Write PB_R File
	    	System.out.println("Write Reconcile Payment");
	    	// Indexes 0-5 are counts and 6-11 are amounts. Amount index i pairs with count index
	    	// i-6, in the order PAYMENT, COUPON, DIVIDEND, MATURITY, SURRENDER, RETURN.
	    	for(int i=0;i < recPayment.length; i++){
	    		buf = "BANC|3|TRANSACTION_TYPE|";
	    		if(i == 0 || i == 1 || i == 2 || i == 3 || i == 4 || i == 5){
	    			if(M.cmps(recPayment[i],"0") <= 0) continue;
	    			if(i == 0) buf += "PAYMENT|";
	    			else if(i == 1) buf += "COUPON|";
	    			else if(i == 2) buf += "DIVIDEND|";
	    			else if(i == 3) buf += "MATURITY|";
	    			else if(i == 4) buf += "SURRENDER|";
	    			else if(i == 5) buf += "RETURN|";
	    			buf += "1|COUNT_REC|";
	    		}else if(i == 6 || i == 7 || i == 8 || i == 9 || i == 10 || i == 11){
	    			if(i == 6){
		    			if(M.cmps(recPayment[0],"0") <= 0) continue;
		    			buf += "PAYMENT|";
	    			}else if(i == 7){
		    			if(M.cmps(recPayment[1],"0") <= 0) continue;
		    			buf += "COUPON|";
	    			}else if(i == 8){
		    			if(M.cmps(recPayment[2],"0") <= 0) continue;
		    			buf += "DIVIDEND|";
	    			}else if(i == 9){
		    			if(M.cmps(recPayment[3],"0") <= 0) continue;
		    			buf += "MATURITY|";
	    			}else if(i == 10){
		    			if(M.cmps(recPayment[4],"0") <= 0) continue;
		    			buf += "SURRENDER|";
	    			}else if(i == 11){
		    			if(M.cmps(recPayment[5],"0") <= 0) continue;
		    			buf += "RETURN|";
	    			}
	    			buf += "2|TRANSACTION_AMOUNT|";
	    		}
	    		if(M.cmps(recPayment[i],"0") == 0) recPayment[i] = "0.00";
	    		buf += recPayment[i] +"|"+ dataDate;
		    	foPB_R.write(M.utos(buf));
		    	foPB_R.write(10);
		    	countPB_R = M.inc(countPB_R);
	    	}
	    	
	    	// Write COM_R File
	    	System.out.println("Write Reconcile Commission");
	    	// The layout is 0 = A count, 1 = CL count, 2 = A COMM, 3 = A INC, 4 = CL COMM, 5 = CL
	    	// INC. The amount pairs are not adjacent, so keep this mapping if the array changes.
	    	for(int i=0;i < recCommission.length; i++){
	    		buf = "BANC|3|STATUS|";
	    		if(i == 0 || i == 1){
	    			if(M.cmps(recCommission[i],"0") <= 0) continue;
	    			if(i == 0) buf += "A|";
	    			else if(i == 1) buf += "CL|";
	    			buf += "1|COUNT_REC|";
	    		}else if(i == 2 || i == 4 ){
	    			if(i == 2){
		    			if(M.cmps(recCommission[0],"0") <= 0) continue;
		    			buf += "A|";
	    			}else if(i == 4){
		    			if(M.cmps(recCommission[1],"0") <= 0) continue;
		    			buf += "CL|";
	    			}
	    			buf += "2|COMM|";
	    		}else if(i == 3 || i == 5){
	    			if(i == 3){
		    			if(M.cmps(recCommission[0],"0") <= 0) continue;
		    			buf += "A|";
	    			}else if(i == 5){
		    			if(M.cmps(recCommission[1],"0") <= 0) continue;
		    			buf += "CL|";
	    			}
	    			buf += "2|INC|";
	    		}
	    		if(M.cmps(recCommission[i],"0") == 0) recCommission[i] = "0.00";
	    		buf += recCommission[i] +"|"+ dataDate;
		    	foCOM_R.write(M.utos(buf));
		    	foCOM_R.write(10);
		    	countCOM_R = M.inc(countCOM_R);
	    	}

	    	// Write ACF_R File
	    	System.out.println("Write Reconcile ActionFlow");
	    	// Indexes 0-3 are counts for S, P, R and A, and indexes 4-7 are their amounts, with
	    	// amount i pairing with count i-4.
	    	for(int i=0;i < recActionFlow.length; i++){
	    		buf = "BANC|3|STATUS|";
	    		if(i == 0 || i == 1 || i == 2 || i == 3){
	    			if(M.cmps(recActionFlow[i],"0") <= 0) continue;
	    			if(i == 0) buf += "S|";
	    			else if(i == 1) buf += "P|";
	    			else if(i == 2) buf += "R|";
	    			else if(i == 3) buf += "A|";
	    			buf += "1|COUNT_REC|";
	    		}else if(i == 4 || i == 5 || i == 6 || i == 7){
	    			if(i == 4){
		    			if(M.cmps(recActionFlow[0],"0") <= 0) continue;
		    			buf += "S|";
	    			}else if(i == 5){
		    			if(M.cmps(recActionFlow[1],"0") <= 0) continue;
		    			buf += "P|";
	    			}else if(i == 6){
		    			if(M.cmps(recActionFlow[2],"0") <= 0) continue;
		    			buf += "R|";
	    			}else if(i == 7){
		    			if(M.cmps(recActionFlow[3],"0") <= 0) continue;
		    			buf += "A|";
	    			}
	    			buf += "2|TOTAL_PREMIUM|";
	    		}
	    		if(M.cmps(recActionFlow[i],"0") == 0) recActionFlow[i] = "0.00";
	    		buf += recActionFlow[i] +"|"+ dataDate;
		    	foACF_R.write(M.utos(buf));
		    	foACF_R.write(10);
		    	countACF_R = M.inc(countACF_R);
	    	}		    	
    	}else{
    		// Monthly mode writes only the commission and due-list reconcile rows, dated the last
    		// day of the month.
    		String dataDate0 = DateInfo.toAD(DateInfo.lastDayOfMonth(yyyymmdd));
    		dataDate = dataDate0.substring(0, 4) +"-"+ dataDate0.substring(4, 6) +"-"+ dataDate0.substring(6, 8);
    		// Write COM_R File
	    	for(int i=0;i < recCommission.length; i++){
	    		buf = "BANC|3|STATUS|";
	    		if(i == 0 || i == 1){
	    			if(M.cmps(recCommission[i],"0") <= 0) continue;
	    			if(i == 0) buf += "A|";
	    			else if(i == 1) buf += "CL|";
	    			buf += "1|COUNT_REC|";
	    		}else if(i == 2 || i == 4 ){
	    			if(i == 2){
		    			if(M.cmps(recCommission[0],"0") <= 0) continue;
		    			buf += "A|";
	    			}else if(i == 4){
		    			if(M.cmps(recCommission[1],"0") <= 0) continue;
		    			buf += "CL|";
	    			}
	    			buf += "2|COMM|";
	    		}else if(i == 3 || i == 5){
	    			if(i == 3){
		    			if(M.cmps(recCommission[0],"0") <= 0) continue;
		    			buf += "A|";
	    			}else if(i == 5){
		    			if(M.cmps(recCommission[1],"0") <= 0) continue;
		    			buf += "CL|";
	    			}
	    			buf += "2|INC|";
	    		}
	    		if(M.cmps(recCommission[i],"0") == 0) recCommission[i] = "0.00";
	    		buf += recCommission[i] +"|"+ dataDate;
		    	foCOM_R.write(M.utos(buf));
		    	foCOM_R.write(10);
		    	countCOM_R = M.inc(countCOM_R);
	    	}
	    	
	    	// Write DUE_R File
	    	for(int i=0;i < recDueList.length; i++){
	    			buf = "BANC|3|STATUS|";
	    			if(i == 0){
		    			if(M.cmps(recDueList[i],"0") <= 0) continue;
		    			buf += "D|";
		    			buf += "1|COUNT_REC|";
	    			}else if(i == 1){
		    			if(M.cmps(recDueList[0],"0") <= 0) continue;
		    			buf += "D|";
		    			buf += "2|NET_PREMIUM|";
	    			}
	    		if(M.cmps(recDueList[i],"0") == 0) recDueList[i] = "0.00";
	    		buf += recDueList[i] +"|"+ dataDate;
		    	foDUE_R.write(M.utos(buf));
		    	foDUE_R.write(10);
		    	countDUE_R = M.inc(countDUE_R);
	    	}
    	}
	}
	
	/**
	 * Same line layout as writeControlFile, but it carries the reconcile row counts, so it depends
	 * on writeReconcileFile having run first.
	 */
	void writeControlFileForRec() throws Exception {
    	String buf = "";
    	String toDate = DateInfo.toAD(DateInfo.sysDate());
    	String dataDate = "";
    	if(daily){
    		String dataDate0 = DateInfo.toAD(yyyymmdd);
	    	dataDate = dataDate0.substring(0, 4) +"-"+ dataDate0.substring(4, 6) +"-"+ dataDate0.substring(6, 8);
	    	buf = toDate.substring(0, 4) +"-"+ toDate.substring(4, 6) +"-"+ toDate.substring(6, 8) +" 00:00:00.000000"
	    			+ dataDate +" 00:00:00.000000"+ dataDate +" 23:59:59.999999"+ "0000000001";
	    	foPM_RC.write(M.utos(buf +M.setlen(countPM_R, 10)));
	    	foPM_RC.write(10);
			foRD_RC.write(M.utos(buf +M.setlen(countRD_R, 10)));
			foRD_RC.write(10);
			foPB_RC.write(M.utos(buf +M.setlen(countPB_R, 10)));
			foPB_RC.write(10);
			foCOM_RC.write(M.utos(buf +M.setlen(countCOM_R, 10)));
			foCOM_RC.write(10);
			foACF_RC.write(M.utos(buf +M.setlen(countACF_R, 10)));
			foACF_RC.write(10);
    	}else{
    		String dataDate0 = DateInfo.toAD(DateInfo.lastDayOfMonth(yyyymmdd));
    		dataDate = dataDate0.substring(0, 4) +"-"+ dataDate0.substring(4, 6) +"-"+ dataDate0.substring(6, 8);
    		buf = toDate.substring(0, 4) +"-"+ toDate.substring(4, 6) +"-"+ toDate.substring(6, 8) +" 00:00:00.000000"
	    			+ dataDate +" 00:00:00.000000"+ dataDate +" 23:59:59.999999"+ "0000000001";
    		foCOM_RC.write(M.utos(buf +M.setlen(countCOM_R, 10)));
			foCOM_RC.write(10);
			foDUE_RC.write(M.utos(buf +M.setlen(countDUE_R, 10)));
			foDUE_RC.write(10);
    	}
    }
}
