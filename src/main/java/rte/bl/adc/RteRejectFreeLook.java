/*
 * Cancels a free-look request for a policy and produces the paperwork for it. result checks that
 * the free-look entry exists with status N and that the policy is in nbapplication and in either
 * ordmast or the mortgage cert file, then writes the new status and cancel date. It then draws a
 * book and letter number, records a job, writes a ubook entry for the current year, a letterpool
 * entry with the mailing address and two document control rows, and finally deletes any bank
 * underwriting record for the case. The year, book number and letter number are returned.
 */
package rte.bl.adc;

import insure.PlanType;

import layout.bean.adc.BankunderwrtBean;
import layout.bean.adc.DocumentControlBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.FreelookBean;
import layout.bean.cunderwrite.FreelookRecord;
import layout.bean.cunderwrite.LetterpoolBean;
import layout.bean.cunderwrite.UbookYYYYBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mortgage.DetcertBean;
import layout.bean.mstperson.AddressBean;
import layout.bean.mstpolicy.OrdmastBean;

import manit.M;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.book.BookNumber;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.preunderwrite.InsertJob;

import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.BookID;
import utility.underwrite.ProcessID;
import utility.underwrite.Structure;
import utility.underwrite.UNW;

public class RteRejectFreeLook extends MrteUsr {

    public boolean paramOK(Object o) {
        if (!CheckParam.checkStringArray(o, 0)
                && !CheckParam.checkStringArray(o, 3)
                && !CheckParam.checkStringArray(o, 4)) {
            return false;
        }
        return true;
    }

    /**
     * Runs result with command-line arguments given in the same order as the task parameter.
     */
    public static void main(String[] args) {
        try {
            RteRejectFreeLook rte = new RteRejectFreeLook();
            rte.result(args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Object result(Object o) throws Exception { //Rejects a free-look request and issues the rejection letter
        // Elements 0 to 3 are policy number, new status, employee ID and bank code; element 4, the
        // section, is optional.
        String[] s = (String[]) o;
        String polno = s[0];
        String status = s[1];
        String empID = s[2];
        String bankCode = s[3];
        // Free-look cases use yymm 0000 and an application number of K plus the policy number,
        // which keys the job, ubook, letterpool and bank underwriting records.
        String yymm = "0000";
        String appno = "K" + polno;
        String section = "";
        if (s.length > 4) {
            section = s[4];
        }
        CunderwriteCenter cunderwriteCenter = new CunderwriteCenter();
        AdcCenter adcCenter = new AdcCenter();
        FreelookBean flpBean = cunderwriteCenter.getFreelookByPolicyNo(user, polno);
        if (flpBean == null) {
            exit(M.stou("FreeLook Not Found"));
        }
        // Only entries still in status N can be rejected; any other status calls exit with the
        // current status appended to the message.
        if (flpBean.getStatus().compareTo("N") != 0) {
            exit(M.stou("สถานะรายการไม่สามารถปฏิเสธได้ ") + flpBean.getStatus());
        }
        NbapplicationBean nbBean = (new CbranchCenter()).getNbapplicationByPolicyNo(user, polno);
        if (nbBean == null) {
            exit("Not Found in nbapplication@cbranch");
        }
        // When the policy is absent from ordmast, the cert file at mortgage is checked instead and
        // addrBean stays null.
        OrdmastBean ordmBean = (new PolicyData()).getOrdmastByPolicyNo(user, polno);
        AddressBean addrBean = null;
        if (ordmBean == null) // check MRTA
        {
            CertBean cerBean = (new MortgageData()).getCertByCertNo(user, nbBean.getPlanCode(), nbBean.getPolicyNo());
            if (cerBean == null) {
                exit("Not Found Policy in Master File ordmast@mstpolicy and cert@mortgage");
            }
        } else {
            addrBean = (new PolicyData()).getAddressByAddressID(user, ordmBean.getContactAddressID());
        }
        boolean isMRTA = PlanType.isBankMRTA(nbBean.getPlanCode());
        // The new bean is built through FreelookRecord from the current one, and updateFreelook
        // receives both the current and the changed bean.
        FreelookBean flpNewBean = FreelookRecord.getFreelookBean(FreelookRecord.getRecord(flpBean));
        String today = DateInfo.sysDate();
        flpNewBean.setStatus(status);
        flpNewBean.setCancelDate(today);
        cunderwriteCenter.updateFreelook(user, flpBean, flpNewBean);
        // A blank section is derived from the employee ID.
        if (section.trim().length() == 0) {
            section = Structure.sectionByEmployeeID(empID);
        }
        System.out.println("section = " + section);
        String bookNo = BookNumber.getOutBookNumber();
        String letterNo = BookNumber.getLetterNumber();
        // The job is inserted before the ubook entry because its returned sequence becomes the
        // ubook seqNo; the job reference is bookNo/letterNo.
        String jseq = InsertJob.insertJob(yymm, appno, ProcessID.REJECT_FREE_LOOK, today, today, M.clears('0', 8), bookNo + "/" + letterNo);
        UbookYYYYBean ubookBean = UbookYYYYBean.newInstance();
        ubookBean.setBookNo(bookNo);
        ubookBean.setBookType(BookID.BOD_REJECT_FLP);
        // Bank-operation sections get the BOD rejection book type, any other section the POS one.
        ubookBean.setBookType(Branch.isBankOper(section) ? BookID.BOD_REJECT_FLP : BookID.POS_REJECT_FLP);
        ubookBean.setLetterNo(letterNo);
        ubookBean.setSection(section);
        ubookBean.setReferenceNo(appno);
        ubookBean.setPreName(flpBean.getPreName());
        ubookBean.setFirstName(flpBean.getFirstName());
        ubookBean.setLastName(flpBean.getLastName());
        ubookBean.setSendDate(today);
        ubookBean.setEmployeeID(empID);
        ubookBean.setInsuredType("N");
        ubookBean.setYymm(yymm);
        ubookBean.setReceiveDate(today);
        ubookBean.setJobNo("04");
        ubookBean.setSeqNo(jseq);
        ubookBean.setStatus("A");
        ubookBean.setBranch(flpBean.getBranchCode());
        ubookBean.setPortBranch(flpBean.getBranchCode());
        try {
            // The ubook table is chosen by year, the first four characters of today's date.
            cunderwriteCenter.insertUbookYYYY(user, today.substring(0, 4), ubookBean);
        } catch (Exception e) {
            throw new Exception(e);
        }
        LetterpoolBean lpoolBean = LetterpoolBean.newInstance();
        lpoolBean.setYyyy(today.substring(0, 4));
        lpoolBean.setLetterNo(letterNo);
        lpoolBean.setReferenceNo(appno);
        lpoolBean.setStatus("1");
        lpoolBean.setPrintStatus("Y");
        lpoolBean.setRemark("");
        lpoolBean.setLetterType(BookID.BOD_REJECT_FLP);
        // MRTA plans take the address from the detcert record, other plans from the ordmast
        // contact address formatted into two lines; with neither, the address fields are left
        // unset.
        if (isMRTA == true) {
            DetcertBean dcerBean = (new MortgageData()).getDetcertByCertNo(user, nbBean.getPlanCode(), nbBean.getPolicyNo());
            if (dcerBean != null) {
                lpoolBean.setAddress1(dcerBean.getAddress1());
                lpoolBean.setAddress2(dcerBean.getAddress2());
            }
        } else if (addrBean != null) {
            String[] line = UNW.format2LineAddress(addrBean.getAddress(), addrBean.getTumbon(), addrBean.getZipCode());
            lpoolBean.setAddress1(line[0]);
            lpoolBean.setAddress2(line[1]);
        }
        try {
            cunderwriteCenter.insertLetterpool(user, lpoolBean);
        } catch (Exception e) {
            throw new Exception(e);
        }
        DocumentControlBean bdocBean = DocumentControlBean.newInstance();
        bdocBean.setYyyy(today.substring(0, 4));
        bdocBean.setBookNo(bookNo);
        bdocBean.setSendTo("I");
        bdocBean.setBankCode(bankCode);
        bdocBean.setCreateDate(today);
        bdocBean.setCreateBy(empID);
        bdocBean.setSection(section);
        bdocBean.setPrintBy("B");
        bdocBean.setPrintDate(today);
        bdocBean.setFlagAR("X");
        bdocBean.setFlagLabel("N");
        bdocBean.setDeliverDate(M.clears('0', 8));
        bdocBean.setReceiverDate(M.clears('0', 8));
        bdocBean.setReturnDate(M.clears('0', 8));
        try {
            adcCenter.insertDocumentcontrol(user, bdocBean);
        } catch (Exception e) {
            throw new Exception(e);
        }
        bdocBean.setSendTo("B");
        try {
            adcCenter.insertDocumentcontrol(user, bdocBean);
        } catch (Exception e) {
            throw new Exception(e);
        }
// remove the bank underwriting record of this case
        BankunderwrtBean bnkBean = adcCenter.getBankunderwrtByApplicationNo(user, appno);
        // The delete runs only when a bank underwriting record exists for appno.
        if (( bnkBean != null)) {
            try {
                adcCenter.deleteBankunderwrtByapplicationNo(user, appno) ;
            } catch (Exception e) {
                throw new Exception(e);
            }
        }
        // Year, book number and letter number identify the issued letter for the caller.
        return new String[]{today.substring(0, 4), bookNo, letterNo};
    }
}
