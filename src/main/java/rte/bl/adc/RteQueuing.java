/*
 * Lists queued entry records for a branch, leaving out those entered by the requesting staff
 * member, as six-column rows of save date, application number, temp policy number, insured name,
 * entry employee name and reference number. result passes the String array to the public getData,
 * which copies bank code, staff code, type and tlbranch into fields and calls the private getData
 * with the type lower-cased. The private method reads staffCode and tlbranch from those fields, so
 * the public method must set them first, and it appends its rows to the vdata field.
 */
package rte.bl.adc;

import java.util.ArrayList;
import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectEntryTTAdc;

import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.service.EmployeeInfo;

public class RteQueuing extends MrteUsr{

    /**
     * Accepts any parameter; anything other than a String array fails at the cast in result.
     */
    public boolean paramOK(Object o){
        return true;
    }
    public Object result(Object o) throws Exception {
            System.out.println("==== At RteQueuing New Rte ====");
        String[] app=(String[])o;
        return getData(app);
    }

    /**
     * Working values shared by both getData methods and rewritten for every entry row.
     */
    Vector<String[]> vdata = new Vector<String[]>();
    String[] data;
    String bankCode = "";
    String staffCode = "";
    String temp = "";
    String appNo = "";
    String fullName = "";
    String entryName = "";
    String type = "";
    String saveDate = "";
    String refNo = "";
    String tlbranch = "";

    public Object getData(Object detail) {
        try {
            System.out.println("getData");

            String[] obj = (String[]) detail;
            System.out.println("obj " + obj.length);
            bankCode = obj[0];
            staffCode = obj[1];
            type = obj[2];
            tlbranch = obj[3];

            System.out.println("BaknCode " + bankCode);
            System.out.println("StaffCode " + staffCode);
            System.out.println("Type OL/CL >> " + type);
            System.out.println("Tlbranch " + tlbranch);
            Vector data = new Vector();
            data = getData(bankCode, staffCode, type.toLowerCase());
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the caller receives the exception message string instead of a Vector.
            return e.getMessage();
        }

    }

    private Vector getData(String bankCode, String staffCodfe, String type) throws Exception {
        System.out.println("==== New getData New Rte ====");

        ArrayList<String> idList = new ArrayList<String>();
        ArrayList<String> nameList = new ArrayList<String>();
        // Entries are selected by type, tlbranch and the status codes Y and F.
        XTempList entryTmp = new SelectEntryTTAdc().selectByStatus(type,tlbranch,"Y","F");
        boolean b = entryTmp.first();
        while (b) {
            // Entries whose empID matches the requesting staffCode are left out.
            if (staffCode.compareTo(entryTmp.get("empID")) != 0) {
                saveDate = entryTmp.get("saveDate");
                temp = entryTmp.get("tempPolicyNo");
                refNo = entryTmp.get("refNo");
                // idList and nameList stay index-aligned, so each distinct empID costs one
                // employee lookup: for empIDs A, B, A the third row reuses nameList index 0.
                if (!idList.contains(entryTmp.get("empID"))) {
                    String[] empData = empInfo(entryTmp.get("empID"));
                    // Element 6 of the employee record supplies the displayed name.
                    entryName = empData[6];
                    idList.add(entryTmp.get("empID"));
                    nameList.add(entryName);
                } else {
                    int x = idList.indexOf(entryTmp.get("empID"));
                    entryName = nameList.get(x);
                }
                System.out.println("Save Date " + saveDate);
                System.out.println("TempPolicyNo " + temp);
                System.out.println("Ref No. " + refNo);
                System.out.println("EntryName " + entryName + " : " + entryTmp.get("empID"));
                NbapplicationBean nbappBean = new CbranchCenter().getNbapplicationByTempPolicyNo(user, temp);
                // When a lookup returns null, appNo or fullName stay blank.
                appNo = "";
                fullName = "";
                if (nbappBean != null) {
                    appNo = nbappBean.getApplicationNo();
                    System.out.println("ApplicationNo " + appNo);
                }
                NbinsuredBean nbinsBean = new CbranchCenter().getNbinsuredByTempPolicyNo(user, temp);
                if (nbinsBean != null) {
                    // The name is the abbreviated prename from Prename.getAbb followed by first
                    // and last name.
                    fullName = Prename.getAbb(nbinsBean.getPreName()) + " " + nbinsBean.getFirstName() + " " + nbinsBean.getLastName();
                    System.out.println("Name " + fullName);
                }
                vdata.add(new String[]{saveDate, appNo, temp, fullName, entryName, refNo});
            }
            b = entryTmp.next();
        }
        return vdata;
    }

    private String[] empInfo(String empID) {
        return EmployeeInfo.searchEmployeeInfo(empID, true);
    }

}
