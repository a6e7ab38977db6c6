/*
 * Builds printable report pages of application entries per print reference, for one branch and
 * entry type. execute unpacks six values from an Object[] and either walks every reference printed
 * on a date through addToArray or handles one given reference through addToArrayRef. Each accepted
 * reference adds one page to the shared dataPrint list, which is returned with code 0. A page is a
 * header row {refNo, heading} followed by one {applicationNo, tempPolicyNo, insured name} row per
 * entry; any exception becomes a Result with its message and code -1.
 */
package rte.bl.adc;

import java.util.ArrayList;

import layout.bean.adc.PrintrefnoBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;

import manit.M;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectEntryTypeAdc;
import rte.bl.underwrite.datarequest.internal.SelectPrintrefnoAdc;

import utility.cfile.XTempList;
import utility.service.EmployeeInfo;

@SuppressWarnings({"unchecked", "rawtypes"})
public class RteSearchReportSavaDataEntry implements TaskUsr {

    private UserInfo user;

    // Pages accumulate here across addToArrayRef calls on this instance and form the Result
    // payload; nothing in this class clears it.
    ArrayList<ArrayList> dataPrint = new ArrayList<ArrayList>();
    String[] temp;

    @Override
    public Result execute(UserInfo usr, Object data) {
        user = usr;
        String res = "";

        try {
            System.out.println(" At RteSearchReportSavaDataEntry New RTE");
            Object[] obj = (Object[]) data;
            String tlbranch = obj[0].toString();
            String printDate = obj[1].toString();
            String refNoSearch = obj[2].toString();
            String type = obj[3].toString();
            String staffCode = obj[4].toString();
            String summaryEmpID = obj[5].toString();
            System.out.println("tlbranch|" + tlbranch + "|" + "printData" + "|" + printDate + "|" + "refNo" + "|" + refNoSearch);

            // The reference "00000" means every reference printed for the branch on printDate is
            // collected, instead of a single one.
            if (refNoSearch.compareTo("00000") == 0) {
                System.out.println("refNo = 00000");
                addToArray(tlbranch, type, staffCode, summaryEmpID, printDate);
            } else {
                System.out.println("refNo != 00000");
                addToArrayRef(tlbranch, type, staffCode, summaryEmpID, refNoSearch);
            }
        } catch (Exception e) {
            System.out.println("err : " + e.getMessage());
            e.printStackTrace();
            return new Result(e.getMessage(), -1);
        }
        return new Result(dataPrint, 0);
    }

    void addToArray(String tlbranch, String type, String staffCode, String summaryEmpID, String printDate) throws Exception {
        try {
            System.out.println("AddToArray ----------------->");
            System.out.println("Type ---> " + type);
            ArrayList<String[]> dataPage = new ArrayList<String[]>();
            String refNo = "";
            String entryFile = "entry" + type.toLowerCase() + "@adc";
            System.out.println("entryFile ---> " + entryFile);
            XTempList printrefTmp = new SelectPrintrefnoAdc().selectByKey1(tlbranch, printDate);
            System.out.println("PrintRefNo ==== " + printrefTmp.first());
            // A reference that addToArrayRef rejects adds no page, and the loop carries on with
            // the next one.
            for (boolean ok = printrefTmp.first(); ok; ok = printrefTmp.next()) {

                refNo = printrefTmp.get("refNo");

                addToArrayRef(tlbranch, type, staffCode, summaryEmpID, refNo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("genProcess() " + e.getMessage());
        }
    }

    void addToArrayRef(String tlbranch, String type, String staffCode, String summaryEmpID, String refNo) throws Exception {
        try {
            ArrayList<String[]> dataPage = new ArrayList<String[]>();
            AdcCenter adcCenter = new AdcCenter();
            CbranchCenter cbranchCenter = new CbranchCenter();

            // A reference with no print-reference record is skipped without raising an error.
            PrintrefnoBean printref = adcCenter.getPrintrefnoByRefNo(user, tlbranch, refNo);
            if (printref == null) {
                return;
            }
            // When M.itis(staffCode, '0') holds, only references with a non-blank summary employee
            // ID are reported; otherwise only references without one are. Each reference therefore
            // fits exactly one of the two report kinds.
            if (M.itis(staffCode, '0') == true) {
                if (printref.getEmpIDSummary().trim().length() == 0) {
                    return;
                }
            } else if (printref.getEmpIDSummary().trim().length() > 0) {
                return;
            }

            dataPage = new ArrayList<String[]>();
            String hReport = "";
            if (M.itis(staffCode, '0') == true) {
                // The heading names the person from elements 6 and 7 of the returned employee
                // record, joined by a space, and is converted by M.stou before it is stored.
                String[] empData = EmployeeInfo.searchEmployeeInfo(printref.getEmpIDSummary(), true);
                hReport = M.stou(("รายงานคำขอที่บันทึกโดย E-App สรุปการบันทึกโดย " + empData[6] + " " + empData[7]));
            } else {
                String[] empData = EmployeeInfo.searchEmployeeInfo(staffCode, true);
                hReport = M.stou(("รายงานคำขอที่บันทึกโดย " + empData[6] + " " + empData[7]));
            }

            dataPage.add(new String[]{refNo, hReport});

            XTempList entryTmp = new SelectEntryTypeAdc().selectByKey2(type.toLowerCase(), tlbranch, refNo);
            for (boolean b = entryTmp.first(); b; b = entryTmp.next()) {

                // Every entry of the reference must carry staffCode as its empID. The first one
                // that does not ends the method before dataPage is added, so the reference
                // contributes nothing, not even its header row.
                if (staffCode.compareTo(entryTmp.get("empID")) != 0) {
                    return;
                }
                String appNo = "";
                String name = ""; //cust_name

                // A missing application or insured record leaves appNo or name empty but still
                // yields a row.
                NbapplicationBean nbappBean = cbranchCenter.getNbapplicationByTempPolicyNo(user, entryTmp.get("tempPolicyNo"));
                if (nbappBean != null) {
                    appNo = nbappBean.getApplicationNo();
                }

                NbinsuredBean nbiBean = cbranchCenter.getNbinsuredByTempPolicyNo(user, entryTmp.get("tempPolicyNo"));
                if (nbiBean != null) {
                    name = nbiBean.getFirstName().trim() + " " + nbiBean.getLastName().trim();
                }
                dataPage.add(new String[]{appNo, entryTmp.get("tempPolicyNo"), name});
            }
            dataPrint.add(dataPage);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("genProcess() " + e.getMessage());
        }
    }
}
