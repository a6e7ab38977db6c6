/*
 * Builds a pipe-delimited report in /tmp/yesconfirm.txt of yesconfirm accounts whose account, plan
 * and insured-name combination repeats among rows with policy status I. The constructor writes the
 * header, opens the five Mrecord files into shared fields and then runs checkData, so openMrecord
 * must run before any lookup. checkData scans every yesconfirm row, resolves its policy through
 * nbapplication and then cert or ordmast via getPolicyData, and collects the repeated account
 * numbers. writedata rescans the same rows, keeps one month and plan GI31, and writes a row for
 * each collected account with its policy status, a billing status from getBillingPost and a
 * premium from premium.
 */
package rte.bl.adc;

import insure.PlanType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstperson.PersonBean;
import layout.bean.mstpolicy.OrdmastBean;
import layout.bean.mstpolicy.OrdmastRecord;
import layout.bean.mstpolicy.RiderBean;
import layout.bean.mstpolicy.RiderRecord;

import manit.M;
import manit.Mrecord;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.crm.datarequest.PolicyData;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.master.MasterServicePremium;

import utility.cfile.CFile;
import utility.cfile.XTempList;

public class RunCheckYesConFirm {
    public static void main(String[] args) throws Exception {
        new RunCheckYesConFirm();
    }
    
    /**
     * Handles shared by every method; they stay null until openMrecord runs, and billing is the
     * only one switched with start(2).
     */
    Mrecord yescf = null;
    Mrecord nb = null;
    Mrecord cert = null;
    Mrecord ord = null;
    Mrecord billing = null;

    private RunCheckYesConFirm() throws Exception {
        // Fixed output path; the FileOutputStream below truncates any earlier content, so each run
        // replaces the previous report.
        File output = new File("/tmp/yesconfirm.txt");
        if (!output.exists()) {
            output.createNewFile();
        }
        FileOutputStream out = new FileOutputStream(output);
        printHeader(out);
        openMrecord();
        checkData(out);
        out.flush();
        out.close();
        // Ends the JVM right after the stream is closed, so control never returns to main.
        System.exit(0);
    }
    
    /**
     * Writes twelve column labels, each after the first led by a pipe, in the same order as the
     * rows writedata emits; getBytes encodes them with the platform default charset.
     */
    void printHeader(FileOutputStream output) throws IOException {
        String[] text = new String[] { M.stou("Partner"),
                                        M.stou("|TempPolicyNo"), 
                                        M.stou("|AccountNo"),
                                        M.stou("|PlanCode"), 
                                        M.stou("|FistName"), 
                                        M.stou("|LastName"),
                                        M.stou("|Status"),
                                        M.stou("|เลขที่กรมธรรม์"),
                                        M.stou("|สถานะกรมธรรม์"),
                                        M.stou("|Billing"),
                                        M.stou("|SalesDate"),
                                        M.stou("|Premium")
                                    };

        for (int i = 0; i < text.length; i++) {
            output.write(text[i].getBytes());
        }
        output.write("\n".getBytes());
    }
    
    private void openMrecord() throws Exception{
        yescf = CFile.opens("yesconfirm@adc");
        nb = CFile.opens("nbapplication@cbranch");
        cert = CFile.opens("cert@mortgage");
        ord = CFile.opens("ordmast@mstpolicy");
        billing = CFile.opens("billingpost@receipt");
        // billing.start(2) is called once here, before getBillingPost does its equalGreat lookups
        // on that file.
        billing.start(2);
    }
    
    /**
     * First pass: flags account numbers whose account, plan and insured-name combination repeats
     * among rows whose resolved policy status is I.
     */
    private void checkData(FileOutputStream output) throws Exception {
        String tempPolicyNo = "";
        String accountNo = "";
        String fName = "";
        String lName = "";
        String status = "";
        String planCode = "";
        String sAcc = "";
        
        ArrayList<String> arr = new ArrayList<String>();
        ArrayList<String> arrAcc = new ArrayList<String>();
        
        for(boolean ok=yescf.first(); ok; ok=yescf.next() ){
            tempPolicyNo = yescf.get("tempPolicyNo");
            accountNo = yescf.get("accountNo");
            planCode = yescf.get("product");
            fName = yescf.get("insuredName");
            lName = yescf.get("insuredSurname");
            
            String policyNo = "";
            
            // When no nbapplication row matches the temp policy number, status and policyNo are
            // reset so the previous row's values are not carried over.
            if(nb.equal(tempPolicyNo)){
                status = nb.get("applicationStatus");
                policyNo = nb.get("policyNo");
            }else{
                status = "";
                policyNo = "";
            }
            
            String[] str = getPolicyData(planCode,policyNo);
                policyNo = str[0];
            String statPolicyNo = str[1]; 
            
            // collect accounts that appear more than once with the same plan and insured name
            if(statPolicyNo.compareTo("I")==0){
                
                // Example: three status-I rows with account 100, plan GI31 and the same names
                // share one key; the first only stores it, the second and third each find it and
                // add 100 to arr, so arr holds 100 twice.
                if(arrAcc.size()==0){
                    arrAcc.add(accountNo+planCode+fName+lName);
                }else{
                    
                    System.out.println(" >>> check contains :"+arrAcc.contains(accountNo));
                    String sum = accountNo+planCode+fName+lName;
                    if(arrAcc.contains(sum)){
                        arr.add(accountNo);
                    }
                    // Every status-I row's key is kept, repeats included, so contains keeps
                    // matching on later rows.
                    arrAcc.add(accountNo+planCode+fName+lName);
                }
            }
        }
        System.out.println("----------------------------------------------------------------------------");
        
        writedata(arr,output);
    }
    
    /**
     * Second pass over the same yesconfirm rows: writes one report row for each account still
     * listed in arr, using fresh nbapplication, policy, billing and premium lookups.
     */
    private void writedata(ArrayList<String> arr,FileOutputStream output) throws Exception {
        String[] rteData = new String[6];
        String[] rteData2 = new String[5];
         
        ArrayList<RunData> arrList = new ArrayList<RunData>();
         
        String partNer = "";
        String tempPolicyNo = "";
        String accountNo = "";
        String fName = "";
        String lName = "";
        String status = "";
        String planCode = "";
        String policyNo = "";
        String statPolicyNo = "";
        String payPreiod = "";
        String Billing_Status = "";
        String effDate = "";
        
        for(boolean ok1=yescf.first(); ok1; ok1=yescf.next() ){
            accountNo = yescf.get("accountNo");
            tempPolicyNo = yescf.get("tempPolicyNo");
            fName = yescf.get("insuredName");
            lName = yescf.get("insuredSurname");
            planCode = yescf.get("product");
            partNer = yescf.get("partner");
            effDate = yescf.get("effectiveDate");
            
            // Drops the first three characters of effectiveDate, so a dd/mm/yyyy value leaves
            // mm/yyyy for the exact comparison below; a value shorter than three characters throws
            // here.
            String subDate = effDate.substring(3);
            System.out.println("subDate :"+subDate);
            
            // Only rows of one fixed month, and within those only plan GI31, are considered.
            if(subDate.compareTo("11/2018")==0){
                
                if(planCode.compareTo("GI31")==0){

                    if(nb.equal(tempPolicyNo)){
                        status = nb.get("applicationStatus");
                        policyNo = nb.get("policyNo");
                    }else{
                        status = "";
                        policyNo = "";
                    }

                    // arr is the list built by checkData; an account is reported only while it
                    // still has entries there.
                    if(arr.contains(accountNo)){
                        // Reset per row so a Billing label from an earlier row does not leak into
                        // this one.
                        Billing_Status = "";

                        // Unless M.itis(policyNo,'0') holds, the status comes from cert or
                        // ordmast; otherwise policyNo is blanked and the status is read from
                        // billingpost by temp policy number, where W marks the row as Billing.
                        if(!M.itis(policyNo,'0')){
                            String[] str = getPolicyData(planCode,policyNo);
                                policyNo = str[0];
                            statPolicyNo = str[1]; 
                        }else{
                            policyNo = "";
                            statPolicyNo = getBillingPost(tempPolicyNo);

                            if(statPolicyNo.compareTo("W")==0){
                                Billing_Status = "Billing";

                            }
                        }
                        
                        
                        System.out.println("-----> END: "+planCode+"|"+policyNo);

                        // premium is called even when policyNo was blanked in the billing branch.
                        String premium = premium(policyNo);

                        // Twelve fields in header order, a pipe prefixed to every field but the
                        // partner.
                        rteData = new String[]{partNer,
                            "|"+tempPolicyNo,
                            "|"+accountNo,
                            "|"+planCode,
                            "|"+fName,
                            "|"+lName,
                            "|"+status,
                            "|"+policyNo,
                            "|"+statPolicyNo,
                            "|"+Billing_Status,
                            "|"+effDate,
                            "|"+premium
                        };

                        for (int i = 0; i < rteData.length; i++) {
                            output.write(rteData[i].getBytes());
                        }
                        output.write("\n".getBytes());
                        
                        // Removes a single occurrence, so an account listed twice in arr is
                        // written for at most two matching rows.
                        arr.remove(arr.indexOf(accountNo));
                    }
                }
            }
        }
        
    }
    
    /**
     * Builds a policy's premium: loads its ordmast, gets the insured's sex through the name and
     * person masters, gathers the policy's rider rows into a Vector and passes them with the
     * ordmast record and pay period to MasterServicePremium, then folds column 1 of each
     * calculated row into the result. Returns an empty string when no ordmast is found.
     */
    public String premium(String policyNo)  throws Exception{
        
        OrdmastBean ordmast = OrdmastBean.newInstance();
        NameBean beanName =  NameBean.newInstance();
        PolicyData policyData = new PolicyData();
        PersonBean person = PersonBean.newInstance();
        
        ordmast = policyData.getOrdmastByPolicyNo(UserInfo.getInstance(),policyNo);
        NbapplicationBean nbBean = NbapplicationBean.newInstance();
        
        UnderwriteData underwriteData = new UnderwriteData();
        XTempList riderOrd = null;
        String premium = "";
        String sex = "";
         
        riderOrd = policyData.selectRiderByPolicyNo(policyNo);
        
        // rec is one rider record reused across rows; rider receives rec.copy() on each pass
        // rather than rec itself.
        Record rec = RiderRecord.getRecord(RiderBean.newInstance());
        Vector rider = new Vector();

        if(ordmast!=null){
            
            beanName = policyData.getNameMstpersonByNameID(UserInfo.getInstance(),ordmast.getNameID());
            System.out.println("Check-------------2 "+beanName.getPersonID());
            person = policyData.getPerSonMstpersonByPersonID(UserInfo.getInstance(),beanName.getPersonID());
            // If no person is found, sex stays empty and is still passed to the premium
            // calculator.
            if(person!= null){
                sex = person.getSex();
            }
            
            // Fields are set by the list's default field names, so only those fields of rec are
            // filled from each rider row.
            if (riderOrd != null && riderOrd.getRecords().size() > 0) {
                ArrayList<String> xField = riderOrd.getDefaultFields();
                for (boolean stat=riderOrd.first();stat ;stat=riderOrd.next()) {
                for (String xF: xField) {
                        rec.set(xF, riderOrd.get(xF));
                    }
                    System.out.println("rec.get(riderType) = "+rec.get("riderType"));
                    rider.addElement(rec.copy());
                }

            }
            
            MasterServicePremium master = new MasterServicePremium(OrdmastRecord.getRecord(ordmast),null,rider,new Vector(),new Vector(),ordmast.getPayPeriod(),true,sex);
            Vector vc = master.calPremium();
            System.out.println("Vector premium = "+vc.size());

            // sum the premium column of every calculated row
            for (int i = 0; i < vc.size(); i++) {
                String[] str = (String[]) vc.get(i);
                System.out.println("length() = "+str.length +" str[0] = "+str[0]+" str[1] = "+str[1]+" str[2] = "+str[2]);
                // premium starts as an empty string and each row's str[1] is folded into it with
                // M.addnum.
                premium = M.addnum(premium, str[1],0);
            }

            return premium;
        }
      return premium;  
    }
    
    /**
     * equalGreat may land on a later key, so the cert field must equal temp exactly before its
     * status is returned; otherwise the result is empty.
     */
    private String getBillingPost(String temp){
        String status = "";
        
        if(billing.equalGreat(temp)){
            if(billing.get("cert").compareTo(temp)==0){
                status = billing.get("status");
            }
        }
        
        return status;
    }
    
    /**
     * Bank MRTA plans are keyed in cert by plan code followed by policy number and return certNo
     * and statCer; every other plan is looked up in ordmast by policy number and returns policyNo
     * and policyStatus1. Both entries stay empty when the lookup misses, as with a blank policyNo
     * from a row without an nbapplication match.
     */
    private String[] getPolicyData(String planCode,String policyNo) {
        
        String certNo = "";
        String status = "";
        
        if(PlanType.isBankMRTA(planCode)){
            if(cert.equal(planCode+policyNo)){
                certNo = cert.get("certNo");
                status = cert.get("statCer");
            }    
        }else{
            if(ord.equal(policyNo)){
                certNo = ord.get("policyNo");
                status = ord.get("policyStatus1");
            }  
        }

        
        return new String[]{certNo,status};
    }
}
