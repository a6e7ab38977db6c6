/*
 * Records one call-centre work item and its history, either creating a new call row or updating an
 * existing one, for one of four kinds selected by the type code: OB (callmaster), IB
 * (callinbound), AW (calladminwork) and CX (callcanx). result reads a field array and a list of
 * detail lines from the parameter and decides between insert and update from the transaction date.
 * For OB return-post calls it first checks and updates the postal delivery record. It then
 * dispatches to the matching insert or update helper, writes a status row, and writes one
 * calldetail row per detail line. Each helper re-reads the shared element array, so the values
 * result writes into it before dispatch are the ones that get stored.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import layout.bean.adc.DeliveryBean;
import layout.bean.bcc.CalladminworkBean;
import layout.bean.bcc.CalladminworkstatusBean;
import layout.bean.bcc.CallcanxBean;
import layout.bean.bcc.CallcanxstatusBean;
import layout.bean.bcc.CalldetailBean;
import layout.bean.bcc.CallinboundBean;
import layout.bean.bcc.CallinboundstatusBean;
import layout.bean.bcc.CallmasterBean;
import layout.bean.bcc.CallstatusBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.DistributorBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.adc.RteUpdateDeliveryDate;
import rte.bl.crm.datarequest.BccCenter;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.crm.datarequest.internal.SelectCallmasterBcc;

import utility.adc.Bcc;
import utility.cfile.XTempList;
import utility.support.DateInfo;

public class RteSaveRequestBCC3 extends MrteUsr {

    /**
     * Accepts any parameter. The shape is never checked here, so a parameter that is not a Vector
     * holding a String[] and then another String[] fails with a cast error inside result.
     */
    public boolean paramOK(Object param) {
        return true;
    }

    @Override
    public Object result(Object param) throws Exception {
        // Element 0 holds the call fields and element 1 holds the detail lines saved at the end.
        // The element array is changed in place below and also passed to every helper.
        Vector v = (Vector) param;
        String[] element = (String[]) v.elementAt(0);
        // Every field starts as an empty string, so an element array of any length other than 12
        // or 13 leaves them all empty.
        String tempPolicyNo = "", transDate = "", transTime = "", receiveDate = "", receiverID = "", calltype1 = "",
                calltype2 = "", calltype3 = "", ContactBy = "", status1 = "", status2 = "", userID = "", type = "";
        // The 12-field layout has no contact-by field, so status1, status2, userID and type sit
        // one position lower than in the 13-field layout.
        if (element.length == 12) {
            tempPolicyNo = element[0];
            transDate = element[1];
            transTime = element[2];
            receiveDate = element[3];
            receiverID = element[4];
            calltype1 = element[5];
            calltype2 = element[6];
            calltype3 = element[7];
            status1 = element[8];
            status2 = element[9];
            userID = element[10];
            type = element[11];
        } else if (element.length == 13) {
            tempPolicyNo = element[0];
            transDate = element[1];
            transTime = element[2];
            receiveDate = element[3];
            receiverID = element[4];
            calltype1 = element[5];
            calltype2 = element[6];
            calltype3 = element[7];
            ContactBy = element[8];
            status1 = element[9];
            status2 = element[10];
            userID = element[11];
            type = element[12];
        }
        // Prints every incoming field to standard output before any change is made to the array.
        for (int i = 0; i < element.length; i++) {
            System.out.println("\telement0[" + i + "] = " + element[i]);
        }
        // A leading X or x marks the value as a policy number rather than a temporary policy
        // number. The prefix is dropped before the lookup, so "X1234" searches for "1234", and a
        // missing application throws before anything is written.
        if (tempPolicyNo.charAt(0) == 'X' || tempPolicyNo.charAt(0) == 'x') {
            NbapplicationBean appCbranchBean = new UnderwriteData().getNbapplicationCbranchByPolicyNo(user, tempPolicyNo.substring(1));
            if (appCbranchBean == null) {
                throw new Exception(M.stou("ไม่พบข้อมูลในใบคำขอ"));
            }
            // The resolved temporary policy number goes back into element[0] as well as the local,
            // because every helper and the detail loop read the key from the array, not from this
            // local.
            tempPolicyNo = appCbranchBean.getTempPolicyNo();
            element[0] = tempPolicyNo;
        }

        // The status timestamp is taken once and shared by the call row, the status row and every
        // detail row, so all rows written in one request carry the same statusDate and statusTime.
        String statusDate = DateInfo.sysDate();
        String statusTime = DateInfo.unformatTime(DateInfo.sysTime(6));
        System.out.println("transDate :" + transDate);
        // The insert branch runs when M.itis holds for transDate against '0'. Otherwise the
        // incoming transDate and transTime are treated as the key of an existing row and the
        // update branch runs.
        if (M.itis(transDate, '0')) {
            // A new row's transaction key is the current timestamp. It is written into element so
            // the insert helpers, the status insert and the returned pair all use it, which makes
            // transDate equal statusDate for a new row.
            element[1] = statusDate;
            element[2] = statusTime;
            // receiveDate falls back to today only when M.itis holds for the supplied value
            // against '0'. An explicit receive date is kept.
            if (M.itis(element[3], '0')) {
                element[3] = statusDate;
            }

            System.out.println("type :" + type);
            // The delivery-record side effect applies only to new OB calls, never to updates and
            // never to IB, AW or CX.
            if (type.compareTo("OB") == 0) {
                System.out.println("type OB check update delivery :" + calltype1);
                // Both the one-digit and the two-digit spelling of call type 2 are accepted,
                // matching the same check in recentReturnPostActive.
                if (calltype1.compareTo("2") == 0 || calltype1.compareTo("02") == 0) {
                    System.out.println("type OB calltype2: " + calltype2);
                    // Only the first character of calltype2 is tested, so values such as "1" and
                    // "10" both take this path.
                    if (calltype2.charAt(0) == '1') {
                        System.out.println("type OB nbapplication: " + tempPolicyNo);
                        NbapplicationBean nbBean = new UnderwriteData().getNbapplicationCbranchByTempPolicyNo(user, tempPolicyNo);
                        if (nbBean != null) {
                            System.out.println("type OB distributor: " + nbBean.getSalesID());
                            // If either the application or the distributor is not found, the
                            // delivery step is skipped silently and the call is still inserted.
                            DistributorBean disBean = new UnderwriteData().getDistributorBySalesID(user, nbBean.getSalesID());
                            if (disBean != null) {
                                // Characters 1 to 3 of the distributor's parent ID are used as the
                                // bank code. For example, "B0145678" gives "014".
                                String bankCode = disBean.getParentStrID().substring(1, 4);
                                String policyNo = nbBean.getPolicyNo();
                                // The cause code comes from Bcc.getCause using call type 1, the
                                // cause type (calltype3) and the fixed direction "OB".
                                String cause = Bcc.getCause(calltype1, calltype3, "OB");
                                System.out.println("type OB DeliverAdc: " + policyNo);
                                DeliveryBean deliBean = new UnderwriteData().getDeliverAdcyByPolicyNo(user, policyNo);
                                // The three checks below each throw before any row or delivery
                                // update is written. They require a delivery record to exist,
                                // require that no receive date is recorded yet, and require that
                                // no return-post call for the same application is still open.
                                if (deliBean == null) {
                                    throw new Exception(M.stou("ไม่มีบันทึกการส่งไปรษณีย์"));
                                }
                                // A receive date on which M.itis fails against '0' is taken as
                                // already filled, and the request is rejected.
                                if (!M.itis(deliBean.getReceiveDate(), '0')) {
                                    throw new Exception(M.stou("มีการบันทึกว่าลูกค้าเซ็นรับกรมธรรม์แล้ว"));
                                }
                                // Uses the temporary policy number from the application rather
                                // than the local one, although the two should match after the
                                // lookup above.
                                if (recentReturnPostActive(nbBean.getTempPolicyNo())) {
                                    throw new Exception(M.stou("มีการบันทึกเปิดงานนี้อยู่แล้ว"));
                                }
                                System.out.println("insert to p'trong's program bankCode:" + bankCode
                                        + "|policyNo:" + policyNo
                                        + "|cause:" + cause
                                        + "|user:" + userID);
                                // RteUpdateDeliveryDate.result takes an Object array of bank code,
                                // the fixed code "2", and a Vector of {policyNo, cause, userID}
                                // rows. This request always sends exactly one row.
                                Vector v2 = new Vector();
                                v2.add(new String[]{policyNo, cause, userID});
                                Object[] obj = {bankCode, "2", v2};
                                System.out.println("check..5");
                                // Runs before the callmaster insert below, so the delivery update
                                // is already done if a later insert throws.
                                new RteUpdateDeliveryDate().result(obj);
                                System.out.println("check..6");
                            }
                        }
                    }
                }
            }
            System.out.println("--insert--");
            System.out.println("check..1");
            // A type code other than OB, IB, AW or CX matches no branch here or in the status
            // step. In that case no call row and no status row are written, but the detail rows
            // are still inserted.
            if (type.compareTo("OB") == 0) {
                insertCallmaster(element, statusDate, statusTime);
            } else if (type.compareTo("IB") == 0) {
                insertCallInbound(element, statusDate, statusTime);
            } else if (type.compareTo("AW") == 0) {
                insertCallAdminWork(element, statusDate, statusTime);
            } else if (type.compareTo("CX") == 0) {
                insertCallCanX(element, statusDate, statusTime);
            }
            System.out.println("check..2");

            System.out.println("check..7");
        } else {
            System.out.println("--update--");
            if (type.compareTo("OB") == 0) {
                updateCallMaster(element, statusDate, statusTime);
            } else if (type.compareTo("IB") == 0) {
                updateCalliInbound(element, statusDate, statusTime);
            } else if (type.compareTo("AW") == 0) {
                updateCallAdminWork(element, statusDate, statusTime);
            } else if (type.compareTo("CX") == 0) {
                updateCallCanX(element, statusDate, statusTime);
            }

        }

        // A status row is written on both the insert and the update path. Each entry in the call's
        // history therefore gets a status row keyed by the call's transaction key plus the shared
        // status timestamp.
        if (type.compareTo("OB") == 0) {
            insertCallStatus(element, statusDate, statusTime);
        } else if (type.compareTo("IB") == 0) {
            insertCallInBoundStatus(element, statusDate, statusTime);
        } else if (type.compareTo("AW") == 0) {
            insertCallAdminWorkStatus(element, statusDate, statusTime);
        } else if (type.compareTo("CX") == 0) {
            insertCallCanXStatus(element, statusDate, statusTime);
        }

        // The locals are read back from element so the returned pair reflects the generated key on
        // the insert path and the incoming key on the update path.
        tempPolicyNo = element[0];
        transDate = element[1];
        transTime = element[2];
        receiveDate = element[3];

        System.out.println("tempPolicyNo = " + tempPolicyNo);
        System.out.println("transDate = " + transDate);
        System.out.println("transTime = " + transTime);
        System.out.println("receiverID = " + receiverID);
        System.out.println("statusDate = " + statusDate);
        System.out.println("statusTime = " + statusTime);
        System.out.println("status1 = " + status1);
        System.out.println("userID = " + status2);

        // Save detail.
        String[] detail = (String[]) v.elementAt(1);
        // Detail sequence numbers start at 1 for every request. For example, detail {"a", "b"} is
        // stored with seqNo "1" and "2" under the same policy and status timestamp.
        int no = 1;
        // A single bean is reused for every detail line, with all four key fields and the text
        // overwritten on each pass before the insert call.
        CalldetailBean deBean = CalldetailBean.newInstance();
        // The index advances only after a successful insert. A failure throws out of the method,
        // so the loop cannot repeat the same line. An empty detail array writes no rows.
        for (int i = 0; i < detail.length;) {
            deBean.setTempPolicyNo(tempPolicyNo);
            deBean.setStatusDate(statusDate);
            deBean.setStatusTime(statusTime);
            deBean.setSeqNo(no + "");
            deBean.setDetail(detail[i]);
            no++;
            // Rows already written by earlier helpers or earlier detail lines stay written when a
            // detail insert fails. Only an exception reaches the caller.
            try {
                new BccCenter().insertCalldetail(user, deBean);
                i++;
            } catch (Exception e) {
                e.printStackTrace();
                throw new Exception("Can't insert calldetail@bcc ");
            }
        }
        // Returns the transaction key of the call row so the caller can address this row in later
        // update requests.
        return new String[]{transDate, transTime};
    }

    // Insert Callmaster.
    private void insertCallmaster(String[] element, String statusDate, String statusTime) throws Exception {
        // Used only on the OB insert path, after result has placed the generated timestamp in
        // element[1] and element[2].
        System.out.println("..insertCallmaster..");
        CallmasterBean masBaen = CallmasterBean.newInstance();
        String tempPolicyNo = "", transDate = "", transTime = "", receiveDate = "", receiverID = "", calltype1 = "",
                calltype2 = "", calltype3 = "", ContactBy = "", status1 = "", status2 = "", userID = "", type = "";
        if (element.length == 12) {
            tempPolicyNo = element[0];
            transDate = element[1];
            transTime = element[2];
            receiveDate = element[3];
            receiverID = element[4];
            calltype1 = element[5];
            calltype2 = element[6];
            calltype3 = element[7];
            status1 = element[8];
            status2 = element[9];
            userID = element[10];
            type = element[11];
        } else if (element.length == 13) {
            tempPolicyNo = element[0];
            transDate = element[1];
            transTime = element[2];
            receiveDate = element[3];
            receiverID = element[4];
            calltype1 = element[5];
            calltype2 = element[6];
            calltype3 = element[7];
            ContactBy = element[8];
            status1 = element[9];
            status2 = element[10];
            userID = element[11];
            type = element[12];
        }
        // RteAssignWorkManager.getAssign may replace the supplied receiver with an assigned one,
        // based on the policy, the type and call type 1. The result is what gets stored.
        receiverID = new RteAssignWorkManager().getAssign(receiverID, tempPolicyNo, type, calltype1);
        // The active-work entry is recorded before the callmaster row. If the row insert then
        // fails, that entry has already been written.
        new WorkActiveManager().insertActiveWork(type, tempPolicyNo, transDate, transTime);

        masBaen.setTempPolicyNo(tempPolicyNo);
        masBaen.setTransDate(transDate);
        masBaen.setTransTime(transTime);
        masBaen.setReceiveDate(receiveDate);
        System.out.println("check..3" + receiverID);
        masBaen.setReceiverID(receiverID);
        masBaen.setCallType1(calltype1);
        masBaen.setCallType2(calltype2);
        // The third call type is stored in the cause-type column.
        masBaen.setCauseType(calltype3);
        masBaen.setLastStatus1(status1);
        masBaen.setStatusDate(statusDate);
        masBaen.setStatusTime(statusTime);
        try {
            // Any failure from BccCenter is replaced with a fixed message after its stack trace is
            // printed, so callers see only this text.
            new BccCenter().insertCallmaster(user, masBaen);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("Can't insert Callmaster@bcc");
        }
    }

    //Insert Callinbound.
    private void insertCallInbound(String[] element, String statusDate, String statusTime) throws Exception {
        // Follows the same order as insertCallmaster: receiver assignment, then active-work entry,
        // then the inbound row insert.
        System.out.println("..insertCallInbound..");
        CallinboundBean inBaen = CallinboundBean.newInstance();
        String tempPolicyNo = "", transDate = "", transTime = "", receiveDate = "", receiverID = "", calltype1 = "",
                calltype2 = "", calltype3 = "", ContactBy = "", status1 = "", status2 = "", userID = "", type = "";
        if (element.length == 12) {
            tempPolicyNo = element[0];
            transDate = element[1];
            transTime = element[2];
            receiveDate = element[3];
            receiverID = element[4];
            calltype1 = element[5];
            calltype2 = element[6];
            calltype3 = element[7];
            status1 = element[8];
            status2 = element[9];
            userID = element[10];
            type = element[11];
        } else if (element.length == 13) {
            tempPolicyNo = element[0];
            transDate = element[1];
            transTime = element[2];
            receiveDate = element[3];
            receiverID = element[4];
            calltype1 = element[5];
            calltype2 = element[6];
            calltype3 = element[7];
            ContactBy = element[8];
            status1 = element[9];
            status2 = element[10];
            userID = element[11];
            type = element[12];
        }

        // Assignment and active-work registration use the type code from the array, which is "IB"
        // on this path.
        receiverID = new RteAssignWorkManager().getAssign(receiverID, tempPolicyNo, type, calltype1);
        new WorkActiveManager().insertActiveWork(type, tempPolicyNo, transDate, transTime);

        System.out.println("check..3");
        inBaen.setTempPolicyNo(tempPolicyNo);
        inBaen.setTransDate(transDate);
        inBaen.setTransTime(transTime);
        inBaen.setReceiveDate(receiveDate);
        inBaen.setReceiverID(receiverID);
        inBaen.setCallType1(calltype1);
        inBaen.setCallType2(calltype2);
        inBaen.setCauseType(calltype3);
        // The only insert here that stores ContactBy, so this field is kept only when the 13-field
        // layout was sent.
        inBaen.setContactBy(ContactBy);
        inBaen.setLastStatus1(status1);
        inBaen.setStatusDate(statusDate);
        inBaen.setStatusTime(statusTime);
        try {
            new BccCenter().insertCallinbound(user, inBaen);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("Can't insert callinbound@bcc");
        }
    }

    //Insert Calladminwork.
    private void insertCallAdminWork(String[] element, String statusDate, String statusTime) throws Exception {
        // Follows the same steps as the other insert helpers, writing a calladminwork row.
        System.out.println("..insertCallAdminWork..");
        CalladminworkBean awBaen = CalladminworkBean.newInstance();
        String tempPolicyNo = "", transDate = "", transTime = "", receiveDate = "", receiverID = "", calltype1 = "",
                calltype2 = "", calltype3 = "", ContactBy = "", status1 = "", status2 = "", userID = "", type = "";
        if (element.length == 12) {
            tempPolicyNo = element[0];
            transDate = element[1];
            transTime = element[2];
            receiveDate = element[3];
            receiverID = element[4];
            calltype1 = element[5];
            calltype2 = element[6];
            calltype3 = element[7];
            status1 = element[8];
            status2 = element[9];
            userID = element[10];
            type = element[11];
        } else if (element.length == 13) {
            tempPolicyNo = element[0];
            transDate = element[1];
            transTime = element[2];
            receiveDate = element[3];
            receiverID = element[4];
            calltype1 = element[5];
            calltype2 = element[6];
            calltype3 = element[7];
            ContactBy = element[8];
            status1 = element[9];
            status2 = element[10];
            userID = element[11];
            type = element[12];
        }

        // As in the other inserts, the assigned receiver replaces the supplied one before the row
        // is built.
        receiverID = new RteAssignWorkManager().getAssign(receiverID, tempPolicyNo, type, calltype1);
        new WorkActiveManager().insertActiveWork(type, tempPolicyNo, transDate, transTime);

        System.out.println("check..3");
        awBaen.setTempPolicyNo(tempPolicyNo);
        awBaen.setTransDate(transDate);
        awBaen.setTransTime(transTime);
        awBaen.setReceiveDate(receiveDate);
        awBaen.setReceiverID(receiverID);
        awBaen.setCallType1(calltype1);
        awBaen.setCallType2(calltype2);
        awBaen.setCauseType(calltype3);
        awBaen.setLastStatus1(status1);
        awBaen.setStatusDate(statusDate);
        awBaen.setStatusTime(statusTime);
        try {
            new BccCenter().insertCalladminwork(user, awBaen);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("Can't insert callinbound@bcc");
        }
    }

    //Insert Callcanx.
    private void insertCallCanX(String[] element, String statusDate, String statusTime) throws Exception {
        System.out.println("..insertCallCanX..");
        // Builds a callcanx row in the same way as the other inserts, except that no cause type or
        // contact-by field is set.
        CallcanxBean cxBaen = CallcanxBean.newInstance();
        String tempPolicyNo = "", transDate = "", transTime = "", receiveDate = "", receiverID = "", calltype1 = "",
                calltype2 = "", calltype3 = "", ContactBy = "", status1 = "", status2 = "", userID = "", type = "";

        if (element.length == 12) {
            tempPolicyNo = element[0];
            transDate = element[1];
            transTime = element[2];
            receiveDate = element[3];
            receiverID = element[4];
            calltype1 = element[5];
            calltype2 = element[6];
            calltype3 = element[7];
            status1 = element[8];
            status2 = element[9];
            userID = element[10];
            type = element[11];
        } else if (element.length == 13) {
            tempPolicyNo = element[0];
            transDate = element[1];
            transTime = element[2];
            receiveDate = element[3];
            receiverID = element[4];
            calltype1 = element[5];
            calltype2 = element[6];
            calltype3 = element[7];
            ContactBy = element[8];
            status1 = element[9];
            status2 = element[10];
            userID = element[11];
            type = element[12];
        }

        // Receiver assignment and the active-work entry happen outside the try block, so their
        // failures are not rewrapped with the callcanx message.
        receiverID = new RteAssignWorkManager().getAssign(receiverID, tempPolicyNo, type, calltype1);
        new WorkActiveManager().insertActiveWork(type, tempPolicyNo, transDate, transTime);

        System.out.println("check..3");
        cxBaen.setTempPolicyNo(tempPolicyNo);
        cxBaen.setTransDate(transDate);
        cxBaen.setTransTime(transTime);
        cxBaen.setReceiveDate(receiveDate);
        cxBaen.setReceiverID(receiverID);
        cxBaen.setCallType1(calltype1);
        cxBaen.setCallType2(calltype2);
        cxBaen.setLastStatus1(status1);
        cxBaen.setStatusDate(statusDate);
        cxBaen.setStatusTime(statusTime);
        try {
            // Prints every field of the array just before the callcanx insert.
            for (int i = 0; i < element.length; i++) {
                System.out.println("element :: " + element[i]);
            }
            new BccCenter().insertCallcanx(user, cxBaen);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("Can't insert callcanx@bcc");
        }
    }

    //Insert Calladminwork Status.
    private void insertCallAdminWorkStatus(String[] element, String statusDate, String statusTime) throws Exception {
        // Writes one history row for an AW call, keyed by the call's transaction key plus the
        // shared status timestamp.
        System.out.println("..insertCallAdminWorkStatus..");

        String tempPolicyNo = "", transDate = "", transTime = "", receiveDate = "", receiverID = "", calltype1 = "",
                calltype2 = "", calltype3 = "", ContactBy = "", status1 = "", status2 = "", userID = "", type = "";
        if (element.length == 12) {
            tempPolicyNo = element[0];
            transDate = element[1];
            transTime = element[2];
            receiveDate = element[3];
            receiverID = element[4];
            calltype1 = element[5];
            calltype2 = element[6];
            calltype3 = element[7];
            status1 = element[8];
            status2 = element[9];
            userID = element[10];
            type = element[11];
        } else if (element.length == 13) {
            tempPolicyNo = element[0];
            transDate = element[1];
            transTime = element[2];
            receiveDate = element[3];
            receiverID = element[4];
            calltype1 = element[5];
            calltype2 = element[6];
            calltype3 = element[7];
            ContactBy = element[8];
            status1 = element[9];
            status2 = element[10];
            userID = element[11];
            type = element[12];
        }

        // Only status1 and the user are stored here. status2 is read from the array but not set on
        // this bean.
        CalladminworkstatusBean awStatusBean = CalladminworkstatusBean.newInstance();
        awStatusBean.setTempPolicyNo(tempPolicyNo);
        awStatusBean.setTransDate(transDate);
        awStatusBean.setTransTime(transTime);
        awStatusBean.setStatusDate(statusDate);
        awStatusBean.setStatusTime(statusTime);
        awStatusBean.setStatus1(status1);
        awStatusBean.setUserID(userID);
        try {
            new BccCenter().insertCalladminworkstatus(user, awStatusBean);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("Can't insert calladminworkstatus@bcc");
        }
    }

    //Insert Callinbound Status .
    private void insertCallInBoundStatus(String[] element, String statusDate, String statusTime) throws Exception {
        // Writes one history row for an IB call. As with admin-work status, status2 is not stored.
        System.out.println("..insertCallInBoundStatus..");
        CallinboundstatusBean inStatusBean = CallinboundstatusBean.newInstance();
        String tempPolicyNo = "", transDate = "", transTime = "", receiveDate = "", receiverID = "", calltype1 = "",
                calltype2 = "", calltype3 = "", ContactBy = "", status1 = "", status2 = "", userID = "", type = "";
        if (element.length == 12) {
            tempPolicyNo = element[0];
            transDate = element[1];
            transTime = element[2];
            receiveDate = element[3];
            receiverID = element[4];
            calltype1 = element[5];
            calltype2 = element[6];
            calltype3 = element[7];
            status1 = element[8];
            status2 = element[9];
            userID = element[10];
            type = element[11];
        } else if (element.length == 13) {
            tempPolicyNo = element[0];
            transDate = element[1];
            transTime = element[2];
            receiveDate = element[3];
            receiverID = element[4];
            calltype1 = element[5];
            calltype2 = element[6];
            calltype3 = element[7];
            ContactBy = element[8];
            status1 = element[9];
            status2 = element[10];
            userID = element[11];
            type = element[12];
        }

        inStatusBean.setTempPolicyNo(tempPolicyNo);
        inStatusBean.setTransDate(transDate);
        inStatusBean.setTransTime(transTime);
        inStatusBean.setStatusDate(statusDate);
        inStatusBean.setStatusTime(statusTime);
        inStatusBean.setStatus1(status1);
        inStatusBean.setUserID(userID);
        try {
            new BccCenter().insertCallinboundstatus(user, inStatusBean);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("Can't insert callinboundstatus@bcc");
        }
    }

    //Insert Callmaster Status In Callstatus.
    private void insertCallStatus(String[] element, String statusDate, String statusTime) throws Exception {
        System.out.println("..insertCallStatus..");

        // Stores both status1 and status2 along with the user, unlike the AW and IB status rows.
        CallstatusBean statusBean = CallstatusBean.newInstance();
        String tempPolicyNo = "", transDate = "", transTime = "", receiveDate = "", receiverID = "", calltype1 = "",
                calltype2 = "", calltype3 = "", ContactBy = "", status1 = "", status2 = "", userID = "", type = "";
        if (element.length == 12) {
            tempPolicyNo = element[0];
            transDate = element[1];
            transTime = element[2];
            receiveDate = element[3];
            receiverID = element[4];
            calltype1 = element[5];
            calltype2 = element[6];
            calltype3 = element[7];
            status1 = element[8];
            status2 = element[9];
            userID = element[10];
            type = element[11];
        } else if (element.length == 13) {
            tempPolicyNo = element[0];
            transDate = element[1];
            transTime = element[2];
            receiveDate = element[3];
            receiverID = element[4];
            calltype1 = element[5];
            calltype2 = element[6];
            calltype3 = element[7];
            ContactBy = element[8];
            status1 = element[9];
            status2 = element[10];
            userID = element[11];
            type = element[12];
        }

        statusBean.setTempPolicyNo(tempPolicyNo);
        statusBean.setTransDate(transDate);
        statusBean.setTransTime(transTime);
        statusBean.setStatusDate(statusDate);
        statusBean.setStatusTime(statusTime);
        statusBean.setStatus1(status1);
        statusBean.setStatus2(status2);
        statusBean.setUserID(userID);

        try {
            new BccCenter().insertCallstatus(user, statusBean);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("Can't insert callstatus@bcc");
        }
    }

    //Insert Callcanx Status.
    private void insertCallCanXStatus(String[] element, String statusDate, String statusTime) throws Exception {
        System.out.println("..insertCallCanXStatus..");
        // Stores status1, status2 and the user in the same way as insertCallStatus, but in the
        // callcanx status table.
        CallcanxstatusBean statusBean = CallcanxstatusBean.newInstance();
        String tempPolicyNo = "", transDate = "", transTime = "", receiveDate = "", receiverID = "", calltype1 = "",
                calltype2 = "", calltype3 = "", ContactBy = "", status1 = "", status2 = "", userID = "", type = "";
        if (element.length == 12) {
            tempPolicyNo = element[0];
            transDate = element[1];
            transTime = element[2];
            receiveDate = element[3];
            receiverID = element[4];
            calltype1 = element[5];
            calltype2 = element[6];
            calltype3 = element[7];
            status1 = element[8];
            status2 = element[9];
            userID = element[10];
            type = element[11];
        } else if (element.length == 13) {
            tempPolicyNo = element[0];
            transDate = element[1];
            transTime = element[2];
            receiveDate = element[3];
            receiverID = element[4];
            calltype1 = element[5];
            calltype2 = element[6];
            calltype3 = element[7];
            ContactBy = element[8];
            status1 = element[9];
            status2 = element[10];
            userID = element[11];
            type = element[12];
        }

        statusBean.setTempPolicyNo(tempPolicyNo);
        statusBean.setTransDate(transDate);
        statusBean.setTransTime(transTime);
        statusBean.setStatusDate(statusDate);
        statusBean.setStatusTime(statusTime);
        statusBean.setStatus1(status1);
        statusBean.setStatus2(status2);
        statusBean.setUserID(userID);

        try {
            new BccCenter().insertCallCanXstatus(user, statusBean);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("Can't insert callcanxstatus@bcc");
        }
    }

    //update callAdminwork
    private void updateCallAdminWork(String[] element, String statusDate, String statusTime) throws Exception {
        // Changes only the receive date, receiver, last status and status timestamp of an existing
        // admin-work row. The call types and the transaction key stay as stored.
        System.out.println("..updateCallAdminWork..");

        String tempPolicyNo = "", transDate = "", transTime = "", receiveDate = "", receiverID = "", calltype1 = "",
                calltype2 = "", calltype3 = "", ContactBy = "", status1 = "", status2 = "", userID = "", type = "";
        if (element.length == 12) {
            tempPolicyNo = element[0];
            transDate = element[1];
            transTime = element[2];
            receiveDate = element[3];
            receiverID = element[4];
            calltype1 = element[5];
            calltype2 = element[6];
            calltype3 = element[7];
            status1 = element[8];
            status2 = element[9];
            userID = element[10];
            type = element[11];
        } else if (element.length == 13) {
            tempPolicyNo = element[0];
            transDate = element[1];
            transTime = element[2];
            receiveDate = element[3];
            receiverID = element[4];
            calltype1 = element[5];
            calltype2 = element[6];
            calltype3 = element[7];
            ContactBy = element[8];
            status1 = element[9];
            status2 = element[10];
            userID = element[11];
            type = element[12];
        }

        // The row is fetched twice. The first result is passed to the update as the stored row and
        // the second, after its changes, as the new row, so the two must be separate objects.
        CalladminworkBean awBeanO = new BccCenter().getCalladminworkByTransTime(user, tempPolicyNo, transDate, transTime);
        CalladminworkBean awBeanN = new BccCenter().getCalladminworkByTransTime(user, tempPolicyNo, transDate, transTime);
        // A missing row throws before any update. Only the second fetch is tested, since both
        // fetches use the same key.
        if (awBeanN == null) {
            throw new Exception(M.stou("ไม่สามารถแก้ไขข้อมมูลได้เนื่องจากไม่พบรายการในระบบ"));
        } else {
            awBeanN.setReceiveDate(receiveDate);
            awBeanN.setReceiverID(receiverID);
            awBeanN.setLastStatus1(status1);
            awBeanN.setStatusDate(statusDate);
            awBeanN.setStatusTime(statusTime);

        }
        try {
            // The failure message includes the key, built from the policy number, element[1] and
            // the transaction time joined without separators.
            new BccCenter().UpdateCallAdminwork(user, awBeanO, awBeanN);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("Can't update calladminwork@bcc  key = " + tempPolicyNo + element[1] + transTime);
        }
    }

    //update CallInBound.
    private void updateCalliInbound(String[] element, String statusDate, String statusTime) throws Exception {
        // Applies the same five changes as updateCallAdminWork to an existing inbound row found by
        // policy, transaction date and transaction time.
        System.out.println("..updateCalliInbound..");

        String tempPolicyNo = "", transDate = "", transTime = "", receiveDate = "", receiverID = "", calltype1 = "",
                calltype2 = "", calltype3 = "", ContactBy = "", status1 = "", status2 = "", userID = "", type = "";
        if (element.length == 12) {
            tempPolicyNo = element[0];
            transDate = element[1];
            transTime = element[2];
            receiveDate = element[3];
            receiverID = element[4];
            calltype1 = element[5];
            calltype2 = element[6];
            calltype3 = element[7];
            status1 = element[8];
            status2 = element[9];
            userID = element[10];
            type = element[11];
        } else if (element.length == 13) {
            tempPolicyNo = element[0];
            transDate = element[1];
            transTime = element[2];
            receiveDate = element[3];
            receiverID = element[4];
            calltype1 = element[5];
            calltype2 = element[6];
            calltype3 = element[7];
            ContactBy = element[8];
            status1 = element[9];
            status2 = element[10];
            userID = element[11];
            type = element[12];
        }

        // Fetches the stored row and a second instance to modify. Both are handed to
        // updateCallinbound as the original and the new values.
        CallinboundBean inBeanO = new BccCenter().getCallinboundByTransTime(user, tempPolicyNo, transDate, transTime);
        CallinboundBean inBeanN = new BccCenter().getCallinboundByTransTime(user, tempPolicyNo, transDate, transTime);
        if (inBeanN == null) {
            throw new Exception(M.stou("ไม่สามารถแก้ไขข้อมมูลได้เรื่องจากไม่พบรายการในระบบ"));
        } else {
            inBeanN.setReceiveDate(receiveDate);
            inBeanN.setReceiverID(receiverID);
            inBeanN.setLastStatus1(status1);
            inBeanN.setStatusDate(statusDate);
            inBeanN.setStatusTime(statusTime);

        }
        try {
            // The receiver is stored as sent. The update path does not call RteAssignWorkManager,
            // so no reassignment happens here.
            new BccCenter().updateCallinbound(user, inBeanO, inBeanN);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("Can't update callinbound@bcc  key = " + tempPolicyNo + transDate + transTime);
        }
    }

    //update Callmaster.
    private void updateCallMaster(String[] element, String statusDate, String statusTime) throws Exception {
        // Applies the same five changes to an existing callmaster row. The delivery check in
        // result never runs on this path.
        System.out.println("..updateCallMaster..");

        String tempPolicyNo = "", transDate = "", transTime = "", receiveDate = "", receiverID = "", calltype1 = "",
                calltype2 = "", calltype3 = "", ContactBy = "", status1 = "", status2 = "", userID = "", type = "";
        if (element.length == 12) {
            tempPolicyNo = element[0];
            transDate = element[1];
            transTime = element[2];
            receiveDate = element[3];
            receiverID = element[4];
            calltype1 = element[5];
            calltype2 = element[6];
            calltype3 = element[7];
            status1 = element[8];
            status2 = element[9];
            userID = element[10];
            type = element[11];
        } else if (element.length == 13) {
            tempPolicyNo = element[0];
            transDate = element[1];
            transTime = element[2];
            receiveDate = element[3];
            receiverID = element[4];
            calltype1 = element[5];
            calltype2 = element[6];
            calltype3 = element[7];
            ContactBy = element[8];
            status1 = element[9];
            status2 = element[10];
            userID = element[11];
            type = element[12];
        }

        // As in the other updates, two fetches by the same key give the original and the modified
        // instance.
        CallmasterBean masBeanO = new BccCenter().getCallmasterByTransTime(user, tempPolicyNo, transDate, transTime);
        CallmasterBean masBeanN = new BccCenter().getCallmasterByTransTime(user, tempPolicyNo, transDate, transTime);
        if (masBeanN == null) {
            throw new Exception(M.stou("ไม่สามารถแก้ไขข้อมมูลได้เรื่องจากไม่พบรายการในระบบ"));
        } else {
            // The receive date overwrites the stored one on every update, including when the
            // incoming value is unset.
            masBeanN.setReceiveDate(receiveDate);
            masBeanN.setReceiverID(receiverID);
            masBeanN.setLastStatus1(status1);
            masBeanN.setStatusDate(statusDate);
            masBeanN.setStatusTime(statusTime);

        }
        try {
            new BccCenter().updateCallmaster(user, masBeanO, masBeanN);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("Can't update callmaster@bcc  key = " + tempPolicyNo + transDate + transTime);
        }
    }

    //update CallCanX.
    private void updateCallCanX(String[] element, String statusDate, String statusTime) throws Exception {
        // Applies the same five changes to an existing callcanx row found by policy, transaction
        // date and transaction time.
        System.out.println("..updateCallCanX..");

        String tempPolicyNo = "", transDate = "", transTime = "", receiveDate = "", receiverID = "", calltype1 = "",
                calltype2 = "", calltype3 = "", ContactBy = "", status1 = "", status2 = "", userID = "", type = "";
        if (element.length == 12) {
            tempPolicyNo = element[0];
            transDate = element[1];
            transTime = element[2];
            receiveDate = element[3];
            receiverID = element[4];
            calltype1 = element[5];
            calltype2 = element[6];
            calltype3 = element[7];
            status1 = element[8];
            status2 = element[9];
            userID = element[10];
            type = element[11];
        } else if (element.length == 13) {
            tempPolicyNo = element[0];
            transDate = element[1];
            transTime = element[2];
            receiveDate = element[3];
            receiverID = element[4];
            calltype1 = element[5];
            calltype2 = element[6];
            calltype3 = element[7];
            ContactBy = element[8];
            status1 = element[9];
            status2 = element[10];
            userID = element[11];
            type = element[12];
        }

        // Uses the original and new instance pair in the same way as the other updates.
        CallcanxBean cxBeanO = new BccCenter().getCallcanxByTransTime(user, tempPolicyNo, transDate, transTime);
        CallcanxBean cxBeanN = new BccCenter().getCallcanxByTransTime(user, tempPolicyNo, transDate, transTime);
        if (cxBeanN == null) {
            throw new Exception(M.stou("ไม่สามารถแก้ไขข้อมมูลได้เรื่องจากไม่พบรายการในระบบ"));
        } else {
            cxBeanN.setReceiveDate(receiveDate);
            cxBeanN.setReceiverID(receiverID);
            cxBeanN.setLastStatus1(status1);
            cxBeanN.setStatusDate(statusDate);
            cxBeanN.setStatusTime(statusTime);

        }
        try {
            // Failures are printed and replaced with a fixed message that includes the key.
            new BccCenter().updateCallcanx(user, cxBeanO, cxBeanN);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("Can't update callmaster@bcc  key = " + tempPolicyNo + transDate + transTime);
        }
    }

    // True if a return-post call (type 2 / 1) for this policy is still in status 1, 2 or 3.
    boolean recentReturnPostActive(String tempPolicyNo) throws Exception {
        // Reads every callmaster row for the temporary policy number through an XTempList cursor,
        // where first and next return false once no row is left.
        XTempList masXtemp = new SelectCallmasterBcc().selectByTempPolicyNo(tempPolicyNo);
        for (boolean have = masXtemp.first(); have; have = masXtemp.next()) {
            // A row matches when call type 1 is "2" or "02", call type 2 starts with '1', and
            // lastStatus1 is 1, 2 or 3 in either one-digit or two-digit form. For example, a row
            // with "02", "1", "03" matches, while a row with lastStatus1 "4" does not.
            if ((masXtemp.get("callType1").compareTo("2") == 0 || masXtemp.get("callType1").compareTo("02") == 0) && masXtemp.get("callType2").charAt(0) == '1'
                    && (masXtemp.get("lastStatus1").compareTo("1") == 0 || masXtemp.get("lastStatus1").compareTo("01") == 0 || masXtemp.get("lastStatus1").compareTo("2") == 0 || masXtemp.get("lastStatus1").compareTo("02") == 0 || masXtemp.get("lastStatus1").compareTo("3") == 0 || masXtemp.get("lastStatus1").compareTo("03") == 0)) {
                return true;
            }
        }
        // Also returns false when the policy has no callmaster rows at all.
        return false;
    }
}
