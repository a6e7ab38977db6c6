/*
 * Registers a new online case in three separate calls, each reading the Nbapplication carried by
 * InsertNewCaseData. insertNewCaseBasic flattens application, insured and guardian fields into one
 * positional String array, passes it to RteBankInsertCase and returns that service's String[]
 * reply. insertToDataEntry sends an INSERT request to the remote RteBankEntry service, typed "ol"
 * or "cl" by plan code. insertNewCaseMoreDetail loads an application by yymm and application
 * number, overlays the incoming data through UpdateNbapplicationToAppSet, and saves the result
 * with UpdateRgApplication. The class never calls one of these from another; the caller chooses
 * the order.
 */
package rte.bl.adc.service.digitalforlife.insertion;

import insure.PlanType;

import java.util.ArrayList;
import java.util.Vector;

import manit.M;
import manit.rte.Result;
import manit.rte.UserInfo;

import rte.bl.adc.RteBankInsertCase;
import rte.bl.adc.service.digitalforlife.message.ExceptionMsg;
import rte.bl.adc.service.digitalforlife.model.InsertNewCaseData;
import rte.bl.adc.service.digitalforlife.util.NbapplicationFacade;
import rte.bl.branch.mca.tlnewapp.client.Nbapplication;
import rte.bl.underwrite.application.LoadApplication;
import rte.bl.underwrite.application.UpdateRgApplication;

import utility.rteutility.PublicRte;
import utility.support.DateInfo;
import utility.underwrite.AppSet;
import utility.underwrite.BankAssure;

public class OLNewCaseInserter {
    /**
     * Entry types sent to RteBankEntry: "cl" for bank MRTA, MLTA, MRTA_YRT and MRTA-PA plans, "ol"
     * for every other plan.
     */
    private final String ENTRY_OL = "ol";
    private final String ENTRY_CL = "cl";
    /**
     * The default from UserInfo.getInstance() is always replaced, because the only constructor
     * assigns the value it is given.
     */
    private UserInfo user = UserInfo.getInstance();
    private NbapplicationFacade appFacd = new NbapplicationFacade();
    //bl
    private RteBankInsertCase bankInsertCase = new RteBankInsertCase();
    //data preparator
    private UpdateNbapplicationToAppSet updateAppSet = new UpdateNbapplicationToAppSet();
    //err msg
    private ExceptionMsg exMsg = new ExceptionMsg("InsertNewCaseSrv");

    public OLNewCaseInserter(UserInfo u) {
        super();
        this.user = u;
    }

    /**
     * enter all ol case
     */
    String[] insertNewCaseBasic(InsertNewCaseData data) throws Exception {
        // One system date is read once and reused for issueDate, brDate and wfDate, so all three
        // carry the same value.
        String today = DateInfo.sysDate();
        Nbapplication app = data.getNbapplication();
        //------parameter for call------
        Vector param = new Vector();
        String tlBranch = app.getCaseOwnerBranch();
        String bankCode = BankAssure.bankCodeFromPlan(app.getPlanCode());
        String clname = "";
        String firstName = app.getNbinsuredType().getFirstName();
        String lastName = app.getNbinsuredType().getLastName();
        String branchCode = data.getBranchCode();
        String salesID = M.setlen(app.getSalesID(), 8);
        String originalSalesID = M.setlen(app.getOriginSalesID(), 8);
        String planCode = app.getPlanCode();
        String birthDate = app.getNbinsuredType().getBirthDate();
        String idNo = app.getNbinsuredType().getIdNo();
        String totalPremium = app.getTotalPremium();
        String issueDate = today;
        String productType = "F";
        String branchReceiveCase = app.getUserID();
        String branchPrepareCase = "";
        String jobType = "";
        String insSex = app.getNbinsuredType().getSex();
        // Without a KB rider the guardian birth date stays "00000000" and the sex stays empty;
        // with one, both are taken from the guardian record.
        String kbBirthDate = "00000000";
        String kbSex = "";
        if (appFacd.hasKBRider(app)) {
            kbBirthDate = app.getNbguardianType().getBirthDate();
            kbSex = app.getNbguardianType().getSex();
        }
        String brDate = today;
        String age = app.getNbinsuredType().getAge();
        String mode = app.getMode();
        String face = appFacd.getLifeSum(app);
        String jobSN = "";
        String jobRemark = "";
        String occupationType = app.getOccupationType();
        // bkStaff reuses the salesID value built above.
        String bkStaff = salesID;
        String wfDate = today;
        String partnerN = "N";
        String custSegment = M.clears('0', 9);
        String createby = app.getNbinsuredType().getPreName();
        String carTypPA = app.getPlanPA();
        String accuPlanCode = "00000000";

        // The service gets these values only by their place in the array (34 entries). Adding,
        // removing or moving a variable shifts every later field, so the order must match what
        // RteBankInsertCase reads.
        param.add(new String[]{tlBranch, bankCode, clname, firstName, lastName, branchCode,
                salesID, originalSalesID, planCode, birthDate, idNo, totalPremium, issueDate,
                productType, branchReceiveCase, branchPrepareCase, jobType, insSex, kbBirthDate, kbSex, brDate, age, mode, face, jobSN, jobRemark,
                occupationType, bkStaff, wfDate, partnerN, custSegment, createby, carTypPA, accuPlanCode});
        // The Vector handed to the service holds exactly two elements: the field array, then a
        // null.
        param.add(null);
        //---start calling service
        String[] res = (String[]) bankInsertCase.result(param);
        // A null reply becomes an Exception worded by exMsg; any non-null array is returned
        // unchanged.
        if (null == res) throw new Exception(exMsg.nullExcpt("bankInsertCase return"));

        return res;
    }

    /**
     * Start service Backup data
     */
    public void insertToDataEntry(InsertNewCaseData data, String count) throws Exception {
        Nbapplication app = data.getNbapplication();
        String tlBranch = app.getCaseOwnerBranch();
        String bank_code = BankAssure.bankCodeFromPlan(app.getPlanCode());
        String typ = ENTRY_OL;
        // Any one of the four bank plan checks is enough to switch the entry type to "cl".
        if (PlanType.isBankMRTA(app.getPlanCode()) || PlanType.isBankMLTA(app.getPlanCode())
                || PlanType.isBankMRTA_YRT(app.getPlanCode())
                || PlanType.isMRTAPAPlan(app.getPlanCode())) {
            typ = ENTRY_CL;
        }
        // The arguments are "INSERT", the entry type, the caller's count, the bank code, the owner
        // branch and a fixed "0000000". Any status other than 0 throws, with the service's value
        // in the message.
        Result res = PublicRte.getResult("blcunderwrite", "rte.bl.adc.RteBankEntry",
                new String[]{"INSERT", typ, count, bank_code, tlBranch, "0000000"});
        if (res.status() != 0) throw new Exception("RteBankEntry " + res.value());
    }

    /**
     * enter data to nbapplication
     */
    public void insertNewCaseMoreDetail(InsertNewCaseData data, String referenceNo, String yymm, String app_No) throws Exception {
        // Read, modify, write: load the stored rows, wrap them in an AppSet, replace its sections
        // with the new data, then save the rows produced by app.sent().
        LoadApplication load = new LoadApplication();
        ArrayList app_rs = (ArrayList) load.result(new String[]{yymm, app_No});
        AppSet app = new AppSet(app_rs);
        app = updateAppSet.update(data, app, referenceNo, yymm, app_No);
        ArrayList sent = app.sent();
        UpdateRgApplication updateServ = new UpdateRgApplication();
        try {
            updateServ.result(sent);
        } catch (Exception e) {
            // Only the message of the failure is carried over, prefixed with the service name.
            throw new Exception("UpdateRgApplication " + e.getMessage());
        }
    }

}
