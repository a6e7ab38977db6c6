package rte.bl.adc.bay;

import insure.Insure;

import java.io.FileOutputStream;
import java.util.Vector;

import layout.receipt.Rorctrl;

import manit.M;
import manit.Mrecord;
import manit.Record;
import manit.rte.Result;

import rte.bl.adc.RteFreelookReturnDaily;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;

class CreateBAYDataMart {

	Mrecord dbtFile;         
    Mrecord ordFile;          
    Mrecord pcrFile;
    Mrecord pmFile;
    Mrecord pbFile;
    String yyyymmdd;
    boolean daily = false;

	private Vector getVoidedPremium(String policyNo) throws Exception{
		Vector rvector = new Vector();
		Result rst = PublicRte.getResult(false,"searchreceipt","rte.search.receipt.SearchByPolicy", new String[]{"O", policyNo, "PBEY", ""});
		if (rst.status()!=0){
			return rvector;
		}
		Object obj = null;
		String premium = "0";
		String tempPremium = "0";
		Vector inbox = (Vector)rst.value();
		// receipt rows start at index 2
		for (int i = 2 ; i < inbox.size();i++){
			obj = null;
			obj = new Rorctrl();
			((Rorctrl)obj).putBytes((byte[])inbox.get(i));
			System.out.println("RECEIPT NO "+((Rorctrl)obj).get("policyNo")+" "+((Rorctrl)obj).get("rpNo")+" "+((Rorctrl)obj).get("originalStatus")+" "+((Rorctrl)obj).get("premium"));
			premium = M.addnum(premium,((Rorctrl)obj).get("premium"));
			rvector.add(new String[]{(String)((Rorctrl)obj).get("payPeriod"),(String)((Rorctrl)obj).get("payDate")});
		} // end of for loop
		return rvector;
	}

    String[] getDetailStatus(Record rcd,String rwDate1,String lastPnAmt,String mode){
    	String[] out = new String[]{"A","I",lastPnAmt};
    	System.out.println("In getDetailStatus:"+rcd.get("policyNo")+" "+out[0]+" "+out[1]+" "+out[2]+" "+rwDate1+" mode:"+mode);
        // Both values are 8-digit yyyymmdd strings, so string comparison orders them as dates. Up
        // to this cut-off the status comes from the paybenefit rows; after it, the status is
        // derived from policyStatus1.
        if (rwDate1.compareTo("25590430")<=0){ 
        	if (pmFile.equal(rcd.get("policyNo"))){
            	// This seeks the first key at or after policyNo + "PAYMENT   " + date + mode. Rows
            	// past it are read until the policy number changes. If nothing matches, the
            	// defaults "A", "I" and lastPnAmt are returned.
            	boolean flg = pbFile.equalGreat(rcd.get("policyNo")+"PAYMENT   "+rwDate1+mode);
        		while(flg){
            		if (pbFile.get("policyNo").compareTo(pmFile.get("policyNo"))==0){
        				System.out.println("check paybenefit:"+pbFile.get("policyNo")+" "+pbFile.get("transType")+" "+pbFile.get("transDate")+" "+pbFile.get("mode"));
            		// every matching PAYMENT row overwrites the result, so the last one wins
            		if (pbFile.get("policyNo").compareTo(rcd.get("policyNo"))==0&&pbFile.get("transType").trim().compareTo("PAYMENT")==0&&pbFile.get("transDate").compareTo(rwDate1)==0&&pbFile.get("mode").compareTo(mode)==0){
            			System.out.println("AAAA"+pbFile.get("policyNo")+" "+pbFile.get("transType")+" "+pbFile.get("transDate")+" "+pbFile.get("mode"));
            			System.out.println("A 0:"+out[0]);
            			System.out.println("A 1:"+out[1]);
            			System.out.println("A 2:"+out[2]);
            			out[0] = pbFile.get("status");
            			out[1] = pbFile.get("subStatus");
            			out[2] = pbFile.get("statusDate");
            			System.out.println("B 0:"+out[0]);
            			System.out.println("B 1:"+out[1]);
            			System.out.println("B 2:"+out[2]);
            		}
            		}else{
            			break;
            		} 
            		flg = pbFile.next();
            	}
            }
        	System.out.println("C 0:"+out[0]);
			System.out.println("C 1:"+out[1]);
			System.out.println("C 2:"+out[2]);
			System.out.println("A--Return getDetailStatus:"+rcd.get("policyNo")+" "+out[0]+" "+out[1]+" "+out[2]);
			return out;
        }else {
			// Policies whose status starts with 'I' keep the defaults. Others change only once
			// rwDate1 has reached policyStatusDate1.
			if (rcd.get("policyStatus1").charAt(0)!='I'){
				if (rwDate1.compareTo(rcd.get("policyStatusDate1"))>=0){
					// The group test reads ordFile's status, but the sub-status is chosen from the
					// first character of rcd's status. If no letter matches, out[1] stays "I"
					// while out[2] still takes the status date.
					if ("X#*SCYDML".indexOf(ordFile.get("policyStatus1"))>=0){
						out[0] = "CL";
						if (rcd.get("policyStatus1").charAt(0)=='X'){
							out[1] = "R5";
						}else if (rcd.get("policyStatus1").charAt(0)=='#'){
							out[1] = "R4";
						}else if (rcd.get("policyStatus1").charAt(0)=='*'){
							out[1] = "R9";
						}else if (rcd.get("policyStatus1").charAt(0)=='S'||rcd.get("policyStatus1").charAt(0)=='C'||rcd.get("policyStatus1").charAt(0)=='Y'){
							out[1] = "R14";
						}else if (rcd.get("policyStatus1").charAt(0)=='D'){
							out[1] = "R15";
						}else if (rcd.get("policyStatus1").charAt(0)=='M'){
							out[1] = "R17";
						}else if (rcd.get("policyStatus1").charAt(0)=='L'){
							out[1] = "R10";
						}
						out[2] = rcd.get("policyStatusDate1");
					}else if ("JARUB".indexOf(ordFile.get("policyStatus1"))>=0){
						if (rcd.get("policyStatus1").charAt(0)=='J'){
							out[1] = "R11";
						}else if (rcd.get("policyStatus1").charAt(0)=='A'){
							out[1] = "R12";
						}else if (rcd.get("policyStatus1").charAt(0)=='R'||rcd.get("policyStatus1").charAt(0)=='U'){
							out[1] = "R13";
						}else if (rcd.get("policyStatus1").charAt(0)=='B'){
							out[1] = "R16";
						}
						out[2] = rcd.get("policyStatusDate1");
					}

				}
			}
        }
        System.out.println("B--Return getDetailStatus:"+rcd.get("policyNo")+" "+out[0]+" "+out[1]+" "+out[2]);
    	return out;
    }

    /**
     * This relies on dbtFile rows for a policyRef being ordered by mmdd. The first RW row with a
     * later mmdd ends the scan, and the last RW row on the same mmdd wins. If no row matches,
     * rcd's own payPeriod and mode are used. The due date is built from whatever record ordFile
     * currently holds.
     */
    String[] getLastDetailPayment(Record rcd){
    	String payPeriod = rcd.get("payPeriod");
    	String mode = rcd.get("mode");
    	boolean flg = dbtFile.equalGreat(rcd.get("policyRef"));
		while(flg){
    		if (dbtFile.get("policyRef").compareTo(rcd.get("policyRef"))==0){
    			if (dbtFile.get("transType").trim().compareTo("RW")==0){
    				if (dbtFile.get("mmdd").compareTo(rcd.get("mmdd"))>=0){
            			if (dbtFile.get("mmdd").compareTo(rcd.get("mmdd"))>0){
                			flg = false;
            				break;
            			}
    					payPeriod = dbtFile.get("payPeriod");
    					mode = dbtFile.get("mode");
    					// A '-' flag steps back one pay period.
    					if (dbtFile.get("transFlag").charAt(0)=='-') payPeriod = Insure.prevPayPeriod(dbtFile.get("payPeriod"),dbtFile.get("mode"));
    				}
    			}
    		}else{
    			break;
    		}
    		flg = dbtFile.next();
    	}
    	return new String[]{payPeriod,Insure.nextDueDate(mode,ordFile.get("effectiveDate"),payPeriod)};
    }    
    
    
    /**
     * Returns null unless a row has zeroInstallment equal to "T" after trimming. The first such
     * row is used.
     */
    String[] getInstallment(String policyNo){
    	String[] rs = null;
    	boolean flg = pcrFile.equalGreat(policyNo);
		while(flg){
    		if (pcrFile.get("tempPolicyNo").compareTo(policyNo)==0){
    			if (pcrFile.get("zeroInstallment").trim().length()==1){
    				if (pcrFile.get("zeroInstallment").charAt(0)=='T'){
    					rs = new String[]{"I",pcrFile.get("monthInstallment")};
    					break;
    				}
    			}
    		}else{
    			break;
    		} 
    		flg = pcrFile.next();
    	}
    	return rs;
    }
    
    
    /**
     * Runs only in daily mode. Both files are overwritten, not appended. Errors are only printed.
     */
    void writeFreelookFile(){
    	if (!daily)return;
    	String date1 = DateInfo.toAD(yyyymmdd);
    	String yyyy_mm_dd = date1.substring(0,4)+"-"+date1.substring(4,6)+"-"+date1.substring(6);
    	try{
    		String backupfilename = "/bankdata/bay/BANC_FREELOOK_SIGN_TL_"+yyyy_mm_dd+"_000000.000000";
    		FileOutputStream fdat = new FileOutputStream(backupfilename+".dat",false);
	    	FileOutputStream fctl = new FileOutputStream(backupfilename+".ctl",false);
	    	// The search always starts from the same fixed date, so each file covers everything up
	    	// to the run date.
	    	Vector vt = new RteFreelookReturnDaily().searchData("25610101",yyyymmdd);
	    	String cnts = "0000000000";
			for (int i =0 ; i < vt.size();i++){
        		String [] rcdi = (String[])vt.elementAt(i);
            	String str = "TL|";
            	for(int j = 0; j < rcdi.length ;j++){
            		str+= rcdi[j]+"|";	
            	}
				str+= DateInfo.toAD(yyyymmdd)+"|"+DateInfo.toAD(DateInfo.sysDate());
				fdat.write(M.utos(str+"\n"));
				// The 10-digit counter becomes the record count on the control line.
				cnts = M.inc(cnts);
			}   
			date1 = DateInfo.toAD(yyyymmdd);
			yyyy_mm_dd = date1.substring(0,4)+"-"+date1.substring(4,6)+"-"+date1.substring(6,8);
			date1 = DateInfo.toAD(DateInfo.sysDate());
			// Control line layout: system date, then a window from 00:00:00 to 23:59:59.999999 on
			// the run date, then "0000000001", then the 10-digit count.
			String ymdhms = date1.substring(0,4)+"-"+date1.substring(4,6)+"-"+date1.substring(6,8)+" ";
			ymdhms+="00:00:00.000000"+yyyy_mm_dd+" 00:00:00.000000"+yyyy_mm_dd+" 23:59:59.999999";
			ymdhms+="0000000001";
			fctl.write(M.utos(ymdhms+M.setlen(cnts,10)));
			fctl.write((byte)0x0A);
		}catch (Exception e){
			System.out.println("ERROR writeFreelook:"+e.getMessage());
		}		
    }

    
	
}
