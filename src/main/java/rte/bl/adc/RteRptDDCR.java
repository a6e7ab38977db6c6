/*
 * Builds a numbered list of renewal records whose record date lies in a range, filtered by payment
 * type and bank code. execute unpacks a four-element Object array (start date, end date, payment
 * type, bank code) and hands it to searchByDate. searchByDate joins each renewal row with its
 * application, distributor, insured and rider data and returns a Vector of String arrays, one per
 * accepted row. Exceptions raised during the search become a -1 result.
 */
package rte.bl.adc;

import insure.RiderType;

import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cunderwrite.DistributorBean;

import manit.M;
import manit.rte.Result;
import manit.rte.Task;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectForrenewalAdc;
import rte.bl.underwrite.datarequest.internal.SelectNbriderCbranch;

import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.service.EmployeeInfo;

public class RteRptDDCR implements Task
{
    private UserInfo user;
    private CunderwriteCenter CunderwriteCenter = new CunderwriteCenter();
    private CbranchCenter CbranchCenter = new CbranchCenter();

    public Result execute(Object o)
    {
        Object[] ob = null;
        String sDate = null;
        String nDate = null;
        String searchType = null;
        String bankCode = null;
        Vector v = null;
        Result result = null;
        // These casts run outside the try, so an input that is not an Object array of at least
        // four Strings throws ClassCastException or ArrayIndexOutOfBoundsException to the caller
        // instead of producing a -1 result.
        ob = (Object[]) o;
        sDate = (String) ob[0];
        nDate = (String) ob[1];
        searchType = (String) ob[2];
        bankCode = (String) ob[3];
        
        try
        {
            v = searchByDate(sDate, nDate, searchType, bankCode);
            result = new Result(v, 0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            result = new Result("error RteRptDDCR:" + e.getMessage(), -1);
        }
        return result;
    }

    private Vector searchByDate(String sDate, String nDate, String searchType, String bankCode) throws Exception 
    {
        // The counter advances only when a row is added, so the numbering stays consecutive even
        // when records are skipped.
        int no = 1;
        Vector v = new Vector();
        System.out.println("start date:: " + sDate);
        System.out.println("end date:: " + nDate);
        XTempList forFileX = new SelectForrenewalAdc().selectBetweenRecordDate(sDate, nDate);
        for (boolean ok = forFileX.first(); ok; ok = forFileX.next()) 
        {
            // The payment type must match exactly; no trimming is done, unlike the rider contract
            // check below.
            if (forFileX.get("paymentType").compareTo(searchType) != 0) 
            {
                System.out.println(forFileX.get("policyNo") + " payment type is not " + searchType);
                continue;
            }

            NbapplicationBean nbBean = CbranchCenter.getNbapplicationByPolicyNo(user, forFileX.get("policyNo"));
            if (nbBean == null) 
            {
                System.out.println(forFileX.get("policyNo") + " can not equal in nbapplication@cbranch");
                continue;
            } 
            else 
            {
                DistributorBean disBean = CunderwriteCenter.getDistributorBySalesID(user, nbBean.getSalesID());
                if (disBean == null) 
                {
                    System.out.println(nbBean.getSalesID() + " can not equal in distributor@cunderwrite");
                    continue;
                } 
                else 
                {
                    // the bank code is taken from positions 1-3 of the parent structure ID
                    if (disBean.getParentStrID().substring(1, 4).compareTo(bankCode) != 0) 
                    {
                        System.out.println(forFileX.get("policyNo") + " is bankCode:" + disBean.getParentStrID().substring(1, 4)
                                        + " not in bankCode:" + bankCode);
                        continue;
                    }
                    NbinsuredBean insBean = CbranchCenter.getNbinsuredByTempPolicyNo(user, nbBean.getTempPolicyNo());
                    if (insBean == null) 
                    {
                        System.out.println(nbBean.getTempPolicyNo() + " can not equal in nbinsured@cbranch");
                        continue;
                    } 
                    else 
                    {
                        // sum stays "0" when there is no life rider, and with several life riders
                        // the last one read wins. prem adds the premiums of all riders, life or
                        // not, as numeric strings starting from "0".
                        String sum = "0";
                        String prem = "0";
                        XTempList ridFileX = new SelectNbriderCbranch().selectByTempPolicyNo(nbBean.getTempPolicyNo());
                        for (boolean ok2 = ridFileX.first(); ok2; ok2 = ridFileX.next()) 
                        {
                            if (ridFileX.get("contract").trim().compareTo(RiderType.LIFE.trim()) == 0) 
                            {
                                sum = ridFileX.get("sum");
                            }
                            prem = M.addnum(prem, ridFileX.get("premium"));
                        }
                        // The returned array must have at least eight entries; entries 5 and 6 are
                        // joined with no space, and entry 7 follows after a space.
                        String[] empInfo = EmployeeInfo.searchEmployeeInfo(forFileX.get("employeeID"), true);
                        String empName = empInfo[5] + empInfo[6] + " " + empInfo[7];
                        // Column order is fixed, and callers read by position: sequence number,
                        // case owner branch, policy number, insured name, plan, sum, total
                        // premium, the constant "00000000", record date and employee name.
                        v.addElement(new String[] { Integer.toString(no), nbBean.getCaseOwnerBranch(), forFileX.get("policyNo"),
                                                Prename.getAbb(insBean.getPreName()) + insBean.getFirstName() + " " + insBean.getLastName(),
                                                nbBean.getPlanCode(), sum, prem, "00000000", forFileX.get("recordDate"), empName });
                        no++;
                    }
                }
            }
        }
        return v;
    }
}
