/*
 * Reports first-year premium for a policy over a date window, from two kinds of record files. The
 * calNextPay methods search the yearly banktrans files for renewal transactions that fall inside
 * the window, and sumNextPay and getPayInMonth total what they find. The two-argument constructor
 * stores the window and opens the dsubmit files once. getCollectedPremium reads those open files
 * and filters by the stored window, so the constructor must run first; with the no-argument
 * constructor it finds nothing. All dates are yyyymmdd strings, compared as text.
 */
package rte.bl.adc.partnership.DailyReport.cimb;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.support.Branch;
import utility.support.DateInfo;

public class FirstYearPayingCalculation {
    /**
     * Open dsubmit handles filled by initVectorDsub: the per-year files in year order, then the
     * undated file last.
     */
    Vector vDsub = new Vector();
    /**
     * Default window bounds. The no-argument constructor keeps these and does not fill vDsub.
     */
    String sdate = "99999999";
    String edate = "99999999";
    public FirstYearPayingCalculation(){}
    public FirstYearPayingCalculation(String p_sdate, String p_edate) throws Exception{
        sdate = p_sdate;
        edate = p_edate;
        initVectorDsub(sdate, edate);
    }
    public boolean isNextPayInThisYear(Mrecord mBase){
        String stemp = mBase.get("mode");
        // Any mode other than "1" or "9" returns true, including modes that calNextPayInYear has
        // no branch for.
        if (!(stemp.compareTo("1") == 0 || stemp.compareTo("9") == 0)){ //đếm những hợp đồng có phải đóng tiếp trong năm
            return true;
        }
        return false;
    }
    public Vector calNextPayInYear(Mrecord mBase, String sdate, String edate) throws Exception {
        Vector vstemp = new Vector();
        String spolicyno = mBase.get("tempPolicyNo");
        String smode = mBase.get("mode");
        // Searching starts in the banktrans file named by the window's start year, for example
        // "2023" from "20230315".
        String syear = sdate.substring(0, 4);
        if(smode.compareTo("0") == 0){ //một lần
            vstemp = calNextPayOne(syear, spolicyno, sdate, edate);
        }else if(smode.compareTo("4") == 0){ //3 tháng//thanh toan lan 3
            vstemp = calNextPayThree(syear, spolicyno, sdate, edate);
        }else if(smode.compareTo("2") == 0){ //6 tháng//thanh toan lan 2
            vstemp = calNextPaySix(syear, spolicyno, sdate, edate);
        }
        return vstemp;
    }
    public Vector calNextPayOne(String syear, String spolicyno, 
                                String sdate, String edate) throws Exception {
        String stemp = "";
        String stemp2 = "";
        String transType = "";
        String payPeriod = "";
       
        String sWk = syear;
        Vector vstemp = new Vector();
        Mrecord mbankTrans = null;
        stemp = "banktrans"+sWk+"@adc";
        if(!CFile.isFileExist(stemp)) return vstemp;
        mbankTrans = CFile.opens(stemp);
        // The walk begins at key policy number + "001" and moves forward through the file, which
        // can cross into later years' files.
        for(boolean bStatus = mbankTrans.equal(spolicyno+"001"); bStatus; bStatus = mbankTrans.next()){
            transType = mbankTrans.get("transType");
            payPeriod = mbankTrans.get("payPeriod");
            // The cursor has moved past this policy's records. The payPeriod tested next is the
            // one read from that non-matching record.
            if(spolicyno.compareTo(mbankTrans.get("policyRef")) != 0){ //sang năm sau
                if(payPeriod.compareTo("0112") >= 0) break;//không phải một lần nữa
                // The search then continues in the next year's file. It stops after the current
                // system year, when that file is missing, or when the policy has no records there.
                sWk = M.addnum(sWk, "1");
                mbankTrans.close();
                mbankTrans = null;
                if(sWk.compareTo(DateInfo.sysDate().substring(0, 4)) > 0) break;
                stemp = "banktrans"+sWk+"@adc";
                if(!CFile.isFileExist(stemp)) break;
                mbankTrans = CFile.opens(stemp);
                bStatus = mbankTrans.first();//tim next
                if(!bStatus) break;
                bStatus = mbankTrans.equal(spolicyno+"001");
                if(!bStatus) break;
                transType = mbankTrans.get("transType");
                payPeriod = mbankTrans.get("payPeriod");
            }
            // Only payPeriod values up to "0112" are kept. For example, "0113" is skipped and
            // "0112" is kept.
            if(payPeriod.compareTo("0112") > 0) continue;//không phải một lần nữa
            
            stemp = transType;
            if(stemp.indexOf("RW") < 0) continue;//không phải thu tiếp
            stemp = mbankTrans.get("mmdd");
            // Builds the full date from the file year and mmdd, for example "2023" + "0315" =
            // "20230315", and keeps it only if it lies within sdate..edate, both ends included.
            if((sWk+stemp).compareTo(sdate) >= 0 && (sWk+stemp).compareTo(edate) <= 0){
                stemp2 = sWk+mbankTrans.get("mmdd");
                // Each entry is {yyyymmdd, premium, payPeriod}. sumNextPay and getPayInMonth
                // depend on this order.
                vstemp.addElement(new String [] {stemp2, mbankTrans.get("premium"), mbankTrans.get("payPeriod")});
            }
        }
        // The handle can be null here when the loop stopped after closing one year's file and
        // before opening the next.
        if(mbankTrans != null) mbankTrans.close();
        return vstemp;
    }
    /**
     * Same walk as calNextPayOne, but the payPeriod cut-off is "0104".
     */
    public Vector calNextPayThree(String syear, String spolicyno, 
                                String sdate, String edate) throws Exception {
        String stemp = "";
        String stemp2 = "";
        String transType = "";
        String payPeriod = "";
       
        String sWk = syear;
        Vector vstemp = new Vector();
        Mrecord mbankTrans = null;
        stemp = "banktrans"+sWk+"@adc";
        if(!CFile.isFileExist(stemp)) return vstemp;
        mbankTrans = CFile.opens(stemp);
        for(boolean bStatus = mbankTrans.equal(spolicyno+"001"); bStatus; bStatus = mbankTrans.next()){
            transType = mbankTrans.get("transType");
            payPeriod = mbankTrans.get("payPeriod");
            if(spolicyno.compareTo(mbankTrans.get("policyRef")) != 0){ //sang năm sau
                if(payPeriod.compareTo("0104") >= 0) break;//không phải ba lần nữa
                sWk = M.addnum(sWk, "1");
                mbankTrans.close();
                mbankTrans = null;
                if(sWk.compareTo(DateInfo.sysDate().substring(0, 4)) > 0) break;
                stemp = "banktrans"+sWk+"@adc";
                if(!CFile.isFileExist(stemp)) break;
                mbankTrans = CFile.opens(stemp);
                bStatus = mbankTrans.first();//tim next
                if(!bStatus) break;
                bStatus = mbankTrans.equal(spolicyno+"001");
                if(!bStatus) break;
                transType = mbankTrans.get("transType");
                payPeriod = mbankTrans.get("payPeriod");
            }
            // For example, "0105" is skipped and "0104" is kept.
            if(payPeriod.compareTo("0104") > 0) continue;//không phải ba lần nữa
            
            stemp = transType;
            if(stemp.indexOf("RW") < 0) continue;//không phải thu tiếp
            stemp = mbankTrans.get("mmdd");
            if((sWk+stemp).compareTo(sdate) >= 0 && (sWk+stemp).compareTo(edate) <= 0){
                stemp2 = sWk+mbankTrans.get("mmdd");
                vstemp.addElement(new String [] {stemp2, mbankTrans.get("premium"), mbankTrans.get("payPeriod")});
            }
        }
        if(mbankTrans != null) mbankTrans.close();
        return vstemp;
    }
    /**
     * Same walk as calNextPayOne, but the payPeriod cut-off is "0102".
     */
    public Vector calNextPaySix(String syear, String spolicyno, 
                                String sdate, String edate) throws Exception {
        String stemp = "";
        String stemp2 = "";
        String transType = "";
        String payPeriod = "";
       
        String sWk = syear;
        Vector vstemp = new Vector();
        Mrecord mbankTrans = null;
        stemp = "banktrans"+sWk+"@adc";
        if(!CFile.isFileExist(stemp)) return vstemp;
        mbankTrans = CFile.opens(stemp);
        for(boolean bStatus = mbankTrans.equal(spolicyno+"001"); bStatus; bStatus = mbankTrans.next()){
            transType = mbankTrans.get("transType");
            payPeriod = mbankTrans.get("payPeriod");
            if(spolicyno.compareTo(mbankTrans.get("policyRef")) != 0){ //sang năm sau
                if(payPeriod.compareTo("0102") >= 0) break;//không phải hai lần nữa
                sWk = M.addnum(sWk, "1");
                mbankTrans.close();
                mbankTrans = null;
                if(sWk.compareTo(DateInfo.sysDate().substring(0, 4)) > 0) break;
                stemp = "banktrans"+sWk+"@adc";
                if(!CFile.isFileExist(stemp)) break;
                mbankTrans = CFile.opens(stemp);
                bStatus = mbankTrans.first();//tim next
                if(!bStatus) break;
                bStatus = mbankTrans.equal(spolicyno+"001");
                if(!bStatus) break;
                transType = mbankTrans.get("transType");
                payPeriod = mbankTrans.get("payPeriod");
            }
            if(payPeriod.compareTo("0102") > 0) continue;//không phải hai lần nữa
            
            stemp = transType;
            if(stemp.indexOf("RW") < 0) continue;//không phải thu tiếp
            stemp = mbankTrans.get("mmdd");
            if((sWk+stemp).compareTo(sdate) >= 0 && (sWk+stemp).compareTo(edate) <= 0){
                stemp2 = sWk+mbankTrans.get("mmdd");
                vstemp.addElement(new String [] {stemp2, mbankTrans.get("premium"), mbankTrans.get("payPeriod")});
            }
        }
        if(mbankTrans != null) mbankTrans.close();
        return vstemp;
    }
    public String sumNextPay(Vector p_vNextPay){
        // Premiums are added as numeric strings with M.addnum, so an empty Vector gives "0".
        String stemp_sum = "0";
        for(int ii = 0; ii < p_vNextPay.size(); ii++){
            stemp_sum = M.addnum(stemp_sum, ((String[])p_vNextPay.elementAt(ii))[1]);
        }
        return stemp_sum;
    }
    public String getPayInMonth(Vector p_vNextPay, String smm){//returns sum of all premium collected in one month
        String stemp = "0";
        for(int ii = 0; ii < p_vNextPay.size(); ii++){
            String[]sa_data = (String[])p_vNextPay.elementAt(ii);
            // Characters 4 to 6 of yyyymmdd are the month, so smm must be two digits. For example,
            // "20230315" matches "03".
            if(sa_data[0].substring(4, 6).compareTo(smm) != 0) continue;
            stemp = M.addnum(stemp, sa_data[1]);
        }
        return stemp;
    }
    public void initVectorDsub(String p_sdate, String p_edate) throws Exception{
        String label = "==========> initVectorDsub:";
        System.out.println(label+p_sdate+" "+p_edate);
        
        Mrecord mDsub = null;
        String stemp = "";
        String sloop = "";
        String sstart = p_sdate.substring(0, 4);
        String send = p_edate.substring(0, 4);
        
        
        // Years are compared as four-digit strings. For 20220101..20231231 the loop tries
        // dsubmit22@cbranch and dsubmit23@cbranch. If the start year is after the end year,
        // nothing is added here.
        for(sloop = sstart; sloop.compareTo(send) <= 0; sloop = M.addnum(sloop, "1")){
            stemp = "dsubmit"+sloop.substring(2)+"@cbranch";
            if(!CFile.isFileExist(stemp)){
                System.out.println("\tO_o break, can't open file "+stemp);
                // A missing year file is skipped and the loop moves on to the next year.
                continue;
            }
            mDsub = CFile.opens(stemp);
            // Each handle gets start(1) before it is stored, and getCollectedPremium relies on
            // that for its equal lookups.
            mDsub.start(1);
            vDsub.add(mDsub);
            System.out.println("- vDsub add:"+mDsub.name());
        }
        // The undated dsubmit file is opened without an existence check and always added last.
        stemp = "dsubmit@cbranch";
        mDsub = CFile.opens(stemp);
        mDsub.start(1);
        vDsub.add(mDsub);
        System.out.println("- vDsub add:"+mDsub.name());
    }
    public Vector getCollectedPremium(String p_policyNo) throws Exception{
        Mrecord mDsub = null;
        Vector vpaying = new Vector();
        
        // Files are searched in vDsub order. Matches from every file are appended, so a record
        // present in two files gives two entries.
        for(int ii = 0; ii < vDsub.size(); ii++){
            mDsub = (Mrecord)vDsub.get(ii);
            for(boolean bstatus = mDsub.equal(p_policyNo); bstatus; bstatus = mDsub.next()){
                
                // Stops at the first record whose tempPolicyNo differs from the requested policy.
                if(mDsub.get("tempPolicyNo").compareTo(p_policyNo) != 0) break;
                // Only records with payStatus "R" count.
                if(mDsub.get("payStatus").compareTo("R") != 0){
                    System.out.println("\tO_o continue, status "+mDsub.get("payStatus"));
                    continue;
                }
                // Only payPeriod values beginning with "01" count. For example, "0104" passes and
                // "0201" does not.
                if(mDsub.get("payPeriod").substring(0, 2).compareTo("01") != 0){
                    System.out.println("\tO_o continue, period "+mDsub.get("payPeriod"));
                    continue;
                }
                // finance branch submissions are counted by their adjust date
                if(Branch.isFinanceBranch(mDsub.get("submitBranch"))){
                    // Finance-branch records with adjustStatus "C" are left out.
                    if(mDsub.get("adjustStatus").compareTo("C") == 0){
                        System.out.println("\tO_o continue, adjustStatus "+mDsub.get("adjustStatus"));
                        continue;
                    }
                    // The window here is the sdate and edate fields set by the constructor, not
                    // any method argument.
                    if(sdate.compareTo(mDsub.get("adjustDate")) <= 0 && mDsub.get("adjustDate").compareTo(edate) <= 0){
                        System.out.println("\tadd paying adjust: "+mDsub.get("payPeriod")+" "+mDsub.get("adjustDate")+" "+mDsub.get("premium"));
                        // Entries are {payPeriod, date, premium}, a different order from the
                        // calNextPay results. sumCollectedPremium reads indexes 1 and 2.
                        vpaying.add(new String[]{mDsub.get("payPeriod"), mDsub.get("adjustDate"), mDsub.get("premium")});
                    }
                }else{
                    if(sdate.compareTo(mDsub.get("payDate")) <= 0 && mDsub.get("payDate").compareTo(edate) <= 0){
                        System.out.println("\tadd paying: "+mDsub.get("payPeriod")+" "+mDsub.get("payDate")+" "+mDsub.get("premium"));
                        vpaying.add(new String[]{mDsub.get("payPeriod"), mDsub.get("payDate"), mDsub.get("premium")});
                    }
                }//else not finance branch
            }//for each searching
            
        }
        
        return vpaying;
    }
    public String sumCollectedPremium(Vector p_vCollectedPremium, String sdate, String edate){
        String stemp_sum = "0";
        for(int ii = 0; ii < p_vCollectedPremium.size(); ii++){
            String[]sa_data = (String[])p_vCollectedPremium.get(ii);
            // Filters again on the stored date (index 1) with this call's bounds, both ends
            // included, then sums the premium at index 2. For example, an entry dated "20230510"
            // counts for 20230101..20231231 and not for 20230601..20231231.
            if(sdate.compareTo(sa_data[1]) <= 0 && sa_data[1].compareTo(edate) <= 0){
                stemp_sum = M.addnum(stemp_sum, sa_data[2]);
            }
        }
        return stemp_sum;
    }
}
