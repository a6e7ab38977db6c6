package rte.bl.adc.operation;

import java.util.Vector;

import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankmovementBean;
import layout.bean.adc.DeliveryBean;

import manit.M;
import manit.Record;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectDailyYYYYMMCunderwrite;

import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * Issue report
 */

public class RptIssueReport extends MrteUsr {
    /**
     * Accepts any Vector; result expects four Strings in it: agent code, region code, start date
     * and end date.
     */
    public boolean paramOK(Object param) {
        if (param instanceof Vector)
            return true;
        return false;
    }

    /**
     * Sample run for agent 025, region 805 and a single day, printing the number of rows returned.
     */
    public static void main(String[] args) {
        try {
            RptIssueReport o = new RptIssueReport();

            Vector vp = new Vector();
            vp.add("025");
            vp.add("805");
            vp.add("25611218");
            vp.add("25611218");

            Vector v = (Vector)o.result(vp);
            System.out.println(new StringBuilder("~ Done : ").append(v.size()).toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The constructor does no work; main() runs result() with fixed arguments and prints the row
     * count.
     */
    public RptIssueReport() throws Exception {
    }

    @Override
    public Object result(Object param) throws Exception {

        Vector vfile = (Vector) param;

        Vector vdata = new Vector();

        String sysdate = DateInfo.sysDate();
        String agentCode = (String) vfile.get(0);
        String regionCode = (String) vfile.get(1);
        String sDate = (String) vfile.get(2);
        String eDate = (String) vfile.get(3);
        String key;
        String yyyymm = null;
        String[] type = {"O","M","I","P"};
        XTempList daily = null;
        
        // Dates are fixed-width digit strings, so string comparison orders them; the loop covers
        // sDate through eDate inclusive and advances one day at a time with M.nextdate.
        while(sDate.compareTo(eDate) <= 0){
        	System.out.println("1---sDate----:"+sDate);
        	// yyyymm is the first six characters of the date, e.g. 256112 for 25611218, and
        	// selects the month passed to the daily query; it is set on the first pass and
        	// whenever the month changes.
        	if(daily == null || yyyymm.compareTo(sDate.substring(0,6)) != 0){
        		yyyymm = sDate.substring(0,6);
        	}
        	for(int i = 0;i < type.length;i++){
        		
        		System.out.println("2---sDate----:"+sDate);
            	// The key joins region, type and day of month, e.g. 805O18 for region 805, type O
            	// and date 25611218; the scan below stops at the first record whose region, type
            	// and policy date differ from it.
            	key = regionCode+type[i]+sDate.substring(6,8);
            	System.out.println("Key1 : "+key);
            	daily = new SelectDailyYYYYMMCunderwrite().selectByPolicyDate(yyyymm,regionCode,type[i],sDate.substring(6,8));
            	System.out.println("-----------> daily size : " + daily.recordSize());
            	for(boolean dok = daily.first();dok;dok = daily.next()){
            		String dkey = daily.get("regionCode")+daily.get("policyType")+daily.get("policyDate");
            		System.out.println("Key2 : "+dkey);
            		if(dkey.compareTo(key) != 0)
            			break;
            		System.out.println(key+"   "+dkey+"   "+agentCode+"    "+daily.get("agent")+"  "+daily.get("policyNo"));
                	// Only records whose agent value starts with the requested three-character
                	// agent code are reported.
                	if(daily.get("agent").substring(0,3).compareTo(agentCode) == 0){
                		
                		// Row layout: date, application number, policy number, insured name, plan,
                		// life sum, total premium, delivery label, send date, receive date, bank
                		// branch name and submit application.
                		String[] data = new String[12];
                		
                		data[0] = sDate;
                		data[1] = daily.get("applicationNo");
                		data[2] = daily.get("policyNo");
                		data[3] = daily.get("insuredName");
                		data[4] = daily.get("planCode");
                		data[5] = daily.get("lifeSum");
                		data[6] = daily.get("totalPremium");
                		DeliveryBean deli = new AdcCenter().getDeliveryByApplicationNo(user,daily.get("yymm"),daily.get("applicationNo"));
                		if(deli != null){
                			if(deli.getViaAdr().compareTo("B") == 0){
                				data[7] = M.stou("ธนาคาร");
                			}
                			else if(deli.getViaAdr().compareTo("I") == 0){
                				data[7] = M.stou("ลูกค้า");
                			}
                			data[8] = deli.getSendDate();
                			data[9] = deli.getReceiveDate();
                			
                		}else{
                			data[7] = "";
                			data[8] = "";
                			data[9] = "";
                		}
                		
                		
                		// The branch code is the agent value after its first three characters; for
                		// CIMB it is sized to 3 characters before the branch lookup.
                		String branchCode = daily.get("agent").substring(3);
                		
                		if(agentCode.compareTo(BankAssure.CIMB) == 0){
                			branchCode = M.setlen(branchCode,3);
                		}
                			
                		
                		BankbranchBean bBank = new AdcCenter().getBankbranchByBranchCode(user,agentCode,branchCode);
                		if(bBank != null){
                			data[10] = bBank.getBankBranchName();
                		}else
                			data[10] = "";
                		
                		// The submit value comes from bank movement through the application's
                		// temporary policy number; when no application is found, element 11 stays
                		// null.
                		Record nbApp = new CbranchCenter().getNbapplicationRecordByPolicyNo(user,daily.get("policyNo"));
                		if(nbApp != null){
                			BankmovementBean mBank = new AdcCenter().getBankmovementByTempPolicyNo(user,agentCode,nbApp.get("tempPolicyNo"));
                			
                			if(mBank != null){
                				System.out.println("Movement==="+daily.get("policyNo"));
                				data[11] = mBank.getSubmitApp();
                			}else{
                				data[11] = "";
                			}
                		}
                		
                		vdata.add(data);
                	}
            	}
        	}
        	
        	sDate = M.nextdate(sDate,1);
        }

        return vdata;
    }
}
