/*
 * Finds policies and new-business applications by a person's name and returns one 14-element
 * Object[] row for each distinct tempPolicyNo. The entry methods (search, searchBenefitor,
 * searchPayer, searchCoCreditor) choose a first-name or a last-name scan. Each scan walks name
 * lists from PolicyData and UnderwriteData and turns every hit into a policy number or a
 * tempPolicyNo. searchDetailByPolicyNo and searchDetailByTempPolicyNo then try searchMasterOL,
 * searchMasterCL and searchNbApplication in turn, and those methods build the row from
 * application, insured and distributor records. All calls on one instance share vFound and user,
 * so a tempPolicyNo that has been returned once is not returned again by that instance.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cimb.NbapplicationBean;
import layout.bean.cimb.NbapplicationRecord;
import layout.bean.cimb.NbinsuredRecord;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mstpolicy.OrdmastBean;
import layout.bean.mstpolicy.OrdmastRecord;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.crm.datarequest.PolicyData;
import rte.bl.crm.datarequest.UnderwriteData;

import utility.cfile.XTempList;
import utility.cimb.CIMB;
import utility.prename.Prename;
import utility.service.Service;
import utility.underwrite.BankAssure;

public class SearchPersonalType {
    /**
     * Holds the tempPolicyNo of every row already built by searchMasterOL, searchMasterCL or
     * searchNbApplication. This class only adds to it and never clears it, so the duplicate filter
     * spans every search made on the same instance. A new instance is needed to get an earlier row
     * again.
     */
    Vector vFound = new Vector();

    /**
     * Defaults to UserInfo.getInstance() and is passed to each bean lookup in the detail and
     * policy-number methods; the name-list queries are called without it.
     */
    private UserInfo user = UserInfo.getInstance();

    /**
     * Replaces the user for lookups made after this call; rows already built are not looked up
     * again.
     */
    public void setUserInfo(UserInfo u) {
        user = u;
    }

    //---------------------------------------------------------------------------------------------------------------------------
    public SearchPersonalType() {
    }

    //---------------------------------------------------------------------------------------------------------------------------
    public Vector search(String planCode, String fname, String lname) throws Exception {
        Vector vec = new Vector();
        String cobene = "";
        // Takes the fourth character of planCode, so planCode must have at least four characters
        // or substring throws. For example, "ABC1X" gives "1" and runs the co-creditor search; any
        // other fourth character returns an empty vector.
        cobene = planCode.substring(3, 4) + "";
        if (cobene.equals("1")) {
            // Copies the rows of the returned vector into vec.
            vec.addAll(searchCoCreditor(fname, lname));
        }
        return vec;
    }

    //---------------------------------------------------------------------------------------------------------------------------
    public Vector searchBenefitor(String fname, String lname) throws Exception {
        Vector vec = new Vector();

        System.out.println("do searchBenefitor");
        // Blankness is tested on trimmed values, but the scans receive the untrimmed strings. A
        // first name with no last name runs the first-name scan. The else-if holds whenever lname
        // is non-blank, whatever fname is, so that case runs the last-name scan. When both are
        // blank no query runs and an empty vector is returned.
        if (fname.trim().length() != 0 && lname.trim().length() == 0) {
            System.out.println("do searchBenefiterByFirstName(beneFileF, nbperFileF, fname)");
            vec = searchBenefiterByFirstName(fname);
        } else if ((fname.trim().length() == 0 && lname.trim().length() != 0) || (fname.trim().length() != 0 && lname.trim().length() != 0)) {
            System.out.println("do searchBenefiterByLastName(beneFileL, nbperFileL, fname, lname)");
            vec = this.searchBenefiterByLastName(fname, lname);
        }
        return vec;
    }

    //---------------------------------------------------------------------------------------------------------------------------
    public Vector searchBenefiterByFirstName(String fname) throws Exception {
        String policyFile = "";
        int length;

        // The prefix length comes from the untrimmed fname, so trailing spaces are part of the
        // prefix: "Ann " matches only first names that start with "Ann ".
        length = fname.length();
        Vector vec = new Vector();

        XTempList t1 = new PolicyData().selectBeneficiaryMstpersonByFirstName(fname);
        boolean found = t1.first();
        // The loop ends at the first row whose firstName is shorter than the prefix or does not
        // start with it. Only the leading run of matching rows is read, which relies on the list
        // putting all matching names first and together.
        while (found && (t1.get("firstName").length() >= length) && ((t1.get("firstName").substring(0, length)).compareTo(fname)) == 0) {
            policyFile = t1.get("policyNo");
            // Each matching policy number is resolved by searchDetailByPolicyNo. A null result,
            // meaning no record was found or the tempPolicyNo was already returned, is dropped.
            Object[] result = this.searchDetailByPolicyNo(policyFile);
            if (result != null) {
                vec.add(result);
            }
            found = t1.next();
        }

        // Second pass over the new-business person list with the same prefix rule.
        XTempList t2 = new UnderwriteData().selectNbpersonCbranchByFirstName(fname);
        found = t2.first();
        while (found && (t2.get("firstName").length() >= length) && ((t2.get("firstName").substring(0, length)).compareTo(fname)) == 0) {
            // Only rows of type "B" are resolved. Rows of other types still advance the list and
            // do not end the loop.
            if (t2.get("type").equals("B")) {
                String tempPolicyNo = t2.get("tempPolicyNo");
                // These rows carry a tempPolicyNo rather than a policy number, so they are
                // resolved through searchDetailByTempPolicyNo.
                Object[] result = this.searchDetailByTempPolicyNo(tempPolicyNo);
                if (result != null) {
                    vec.add(result);
                }
            }
            found = t2.next();
        }
        return vec;
    }

    //---------------------------------------------------------------------------------------------------------------------------
    public Vector searchBenefiterByLastName(String fname, String lname) throws Exception {
        String policyFile = "";
        int lengthF, lengthL;
        //*MST_PERSON ----------------------------------------------------------------------------------------------

        lengthL = lname.length();
        Vector vec = new Vector();

        // The untrimmed last-name prefix decides when the loop ends. A first name, when given, is
        // trimmed and only filters rows. For example, with fname "Jo " and lname "Sm", the row
        // Smith/John is kept, Smith/Mary is skipped, and a following "Tan" row ends the loop.
        XTempList t1 = new PolicyData().selectBeneficiaryMstpersonByLastName(lname);
        boolean found = t1.first();
        while (found && (t1.get("lastName").length() >= lengthL) && ((t1.get("lastName").substring(0, lengthL)).compareTo(lname)) == 0) {
            if (fname.trim().length() != 0) {
                lengthF = fname.trim().length();
                if (t1.get("firstName").length() < lengthF || (t1.get("firstName").substring(0, lengthF)).compareTo(fname.trim()) != 0) {
                    // next() must run before continue; without it the same row would be tested
                    // again forever.
                    found = t1.next();
                    continue;
                }
            }

            policyFile = t1.get("policyNo");
            Object[] result = this.searchDetailByPolicyNo(policyFile);
            if (result != null) {
                vec.add(result);
            }

            found = t1.next();
        }

        // Second pass over the new-business list with the same last-name and first-name rules,
        // keeping only type "B" rows.
        XTempList t2 = new UnderwriteData().selectNbpersonCbranchByLastName(lname);
        found = t2.first();
        while (found && (t2.get("lastName").length() >= lengthL) && ((t2.get("lastName").substring(0, lengthL)).compareTo(lname)) == 0) {
            if (fname.trim().length() != 0) {
                lengthF = fname.trim().length();
                if (t2.get("firstName").length() < lengthF || (t2.get("firstName").substring(0, lengthF)).compareTo(fname.trim()) != 0) {
                    found = t2.next();
                    continue;
                }
            }

            if (t2.get("type").equals("B")) {
                String tempPolicyNo = t2.get("tempPolicyNo");
                Object[] result = this.searchDetailByTempPolicyNo(tempPolicyNo);
                if (result != null) {
                    vec.add(result);
                }
            }
            found = t2.next();
        }

        return vec;
    }

    //---------------------------------------------------------------------------------------------------------------------------
    public Vector searchPayer(String fname, String lname) throws Exception {

        System.out.println("do searchPayer");
        Vector vec = new Vector();

        // Uses the same dispatch as searchBenefitor: a first name alone runs the first-name scan,
        // any non-blank last name runs the last-name scan, and both blank gives an empty vector.
        if (fname.trim().length() != 0 && lname.trim().length() == 0) {
            vec = searchPayerByFirstName(fname);
        } else if ((fname.trim().length() == 0 && lname.trim().length() != 0) || (fname.trim().length() != 0 && lname.trim().length() != 0)) {
            vec = this.searchPayerByLastName(fname, lname);
        }
        return vec;
    }

    //---------------------------------------------------------------------------------------------------------------------------
    public Vector searchPayerByFirstName(String fname) throws Exception {
        String policyFile = "";
        //*MST_PERSON ----------------------------------------------------------------------------------------------

        int length = fname.length();
        Vector vec = new Vector();
        // On the policy side the payer's own name fields (payerFirstName, payerLastName) are
        // matched.
        XTempList t1 = new PolicyData().selectPayerMstpersonByPayerFirstName(fname);
        boolean found = t1.first();
        while (found && (t1.get("payerFirstName").length() >= length) && ((t1.get("payerFirstName").substring(0, length)).compareTo(fname)) == 0) {
            policyFile = t1.get("policyNo");
            Object[] result = this.searchDetailByPolicyNo(policyFile);
            if (result != null) {
                vec.add(result);
            }
            found = t1.next();
        }

        // This reads the same new-business list that the beneficiary scan reads, so only the type
        // check below separates payer rows from beneficiary rows.
        XTempList t2 = new UnderwriteData().selectNbpersonCbranchByFirstName(fname);
        found = t2.first();
        while (found && (t2.get("firstName").length() >= length) && ((t2.get("firstName").substring(0, length)).compareTo(fname)) == 0) {
            // Only type "P" rows are resolved; other rows are passed over without ending the loop.
            if (t2.get("type").equals("P")) {
                String tempPolicyNo = t2.get("tempPolicyNo");
                Object[] result = this.searchDetailByTempPolicyNo(tempPolicyNo);
                if (result != null) {
                    vec.add(result);
                }
            }
            found = t2.next();
        }

        return vec;
    }

    //---------------------------------------------------------------------------------------------------------------------------
    public Vector searchPayerByLastName(String fname, String lname) throws Exception {
        String policyFile = "";
        int lengthF, lengthL;
        //*MST_PERSON ----------------------------------------------------------------------------------------------

        lengthL = lname.length();
        Vector vec = new Vector();
        // Same ending and filtering rules as searchBenefiterByLastName, applied to payerLastName
        // and payerFirstName.
        XTempList t1 = new PolicyData().selectPayerMstpersonByPayerLastName(lname);
        boolean found = t1.first();
        while (found && (t1.get("payerLastName").length() >= lengthL) && ((t1.get("payerLastName").substring(0, lengthL)).compareTo(lname)) == 0) {

            if (fname.trim().length() != 0) {
                lengthF = fname.trim().length();
                if (t1.get("payerFirstName").length() < lengthF || (t1.get("payerFirstName").substring(0, lengthF)).compareTo(fname.trim()) != 0) {
                    found = t1.next();
                    continue;
                }
            }

            policyFile = t1.get("policyNo");
            Object[] result = this.searchDetailByPolicyNo(policyFile);
            if (result != null) {
                vec.add(result);
            }

            found = t1.next();
        }

        // Second pass over the new-business list, filtered by firstName and lastName and kept only
        // for type "P".
        XTempList t2 = new UnderwriteData().selectNbpersonCbranchByLastName(lname);
        found = t2.first();
        while (found && (t2.get("lastName").length() >= lengthL) && ((t2.get("lastName").substring(0, lengthL)).compareTo(lname)) == 0) {
            if (fname.trim().length() != 0) {
                lengthF = fname.trim().length();
                if (t2.get("firstName").length() < lengthF || (t2.get("firstName").substring(0, lengthF)).compareTo(fname.trim()) != 0) {
                    found = t2.next();
                    continue;
                }
            }

            if (t2.get("type").equals("P")) {
                String tempPolicyNo = t2.get("tempPolicyNo");
                Object[] result = this.searchDetailByTempPolicyNo(tempPolicyNo);
                if (result != null) {
                    vec.add(result);
                }
            }
            found = t2.next();
        }

        return vec;
    }

    //---------------------------------------------------------------------------------------------------------------------------
    public Vector searchCoCreditor(String fname, String lname) throws Exception {

        System.out.println("do searchCoCreditor");
        Vector vec = new Vector();

        // Uses the same dispatch as searchBenefitor and searchPayer.
        if (fname.trim().length() != 0 && lname.trim().length() == 0) {
            vec = searchCoCreditorByFirstName(fname);
        } else if ((fname.trim().length() == 0 && lname.trim().length() != 0) || (fname.trim().length() != 0 && lname.trim().length() != 0)) {
            vec = this.searchCoCreditorByLastName(fname, lname);
        }
        return vec;
    }

    //---------------------------------------------------------------------------------------------------------------------------
    public Vector searchCoCreditorByFirstName(String fname) throws Exception {
        System.out.println("do searchCoCreditorByFirstName");
        String policyFile = "";

        int length = fname.length();
        Vector vec = new Vector();
        // Co-creditor mortgage rows carry an application number and a request date instead of a
        // policy number, so each hit goes through getPolicyNoFromCoCreditor first.
        XTempList t1 = new PolicyData().selectCocreditorMortgageByFirstName(fname);
        boolean found = t1.first();
        while (found && (t1.get("firstName").length() >= length) && ((t1.get("firstName").substring(0, length)).compareTo(fname)) == 0) {
            System.out.println("get appNo:" + t1.get("appNo").substring(3) + " get yymm:" + t1.get("reqDate").substring(2, 6));
            // Drops the first three characters of appNo and takes the characters at indexes 2 to 5
            // of reqDate as the yymm key: "XYZ00123" gives "00123", and "ab1234cd" gives "1234".
            // Values that are too short throw StringIndexOutOfBoundsException, which ends the
            // whole search; the print line above evaluates the same substrings first.
            policyFile = getPolicyNoFromCoCreditor(t1.get("appNo").substring(3), t1.get("reqDate").substring(2, 6));
            System.out.println("policy return:" + policyFile);
            // An empty policy number means no application record was found, and the row is
            // skipped.
            if (policyFile.length() != 0) {
                Object[] result = this.searchDetailByPolicyNo(policyFile);
                if (result != null) {
                    vec.add(result);
                }
            }
            found = t1.next();
        }
        return vec;
    }

    //---------------------------------------------------------------------------------------------------------------------------
    public Vector searchCoCreditorByLastName(String fname, String lname) throws Exception {
        String policyFile = "";
        int lengthF, lengthL;
        System.out.println("do searchCoCreditorByLastName");

        lengthL = lname.length();
        Vector vec = new Vector();
        XTempList t1 = new PolicyData().selectCocreditorMortgageByLastName(lname);
        boolean found = t1.first();
        // Same rules as the other last-name scans, written as separate checks. A last-name
        // mismatch or a too-short last name breaks out of the loop; a first-name mismatch only
        // moves to the next row.
        while (found) {
            if (t1.get("lastName").length() < lengthL) {
                System.out.println("break last check length1");
                break;
            }
            if ((t1.get("lastName").substring(0, lengthL)).compareTo(lname) != 0) {
                System.out.println("break last check length2");
                break;
            }

            if (fname.trim().length() != 0) {
                lengthF = fname.trim().length();
                if (t1.get("firstName").length() < lengthF) {
                    System.out.println("continue first check length1");
                    found = t1.next();
                    continue;
                }
                if ((t1.get("firstName").substring(0, lengthF)).compareTo(fname.trim()) != 0) {
                    System.out.println("continue first check length2");
                    found = t1.next();
                    continue;
                }
            }

            System.out.println("get appNo:" + t1.get("appNo").substring(3) + " get yymm:" + t1.get("reqDate").substring(2, 6));
            // Same appNo and reqDate slicing as in searchCoCreditorByFirstName.
            policyFile = getPolicyNoFromCoCreditor(t1.get("appNo").substring(3), t1.get("reqDate").substring(2, 6));
            System.out.println("policy return:" + policyFile);
            if (policyFile.length() != 0) {
                Object[] result = this.searchDetailByPolicyNo(policyFile);
                if (result != null) {
                    vec.add(result);
                }
            }
            found = t1.next();
        }
        return vec;
    }

    //---------------------------------------------------------------------------------------------------------------------------
    public String getPolicyNoFromCoCreditor(String appNo, String yymm) throws Exception {
        System.out.println("do PolicyNoFromCoCreditor");

        // Looks up the application by yymm and application number for the current user; a missing
        // record becomes "", which the callers skip.
        ApplnYYMMBean abb = new UnderwriteData().getApplnByYYMMByApplicationNo(user, yymm, appNo);
        if (abb == null) {
            return "";
        }
        // The bean's policy number is returned unchanged; callers treat an empty value as no
        // policy.
        String polNo = abb.getPolicyNo();

        return polNo;
    }

    //---------------------------------------------------------------------------------------------------------------------------
    public Object[] searchDetailByTempPolicyNo(String tempPolicyNo) throws Exception {
        Object[] result = null;

        String policyNo = "";
        // Reads the policy number from the CIMB application and then from the cbranch application.
        // When both exist the cbranch value wins because it is read second.
        NbapplicationBean nbcefile = new UnderwriteData().getNbapplicationCimbByTempPolicyNo(user, tempPolicyNo);
        if (nbcefile != null) {
            policyNo = nbcefile.getPolicyNo();
        }

        layout.bean.cbranch.underwrite.NbapplicationBean nb_cefile = new UnderwriteData().getNbapplicationCbranchByTempPolicyNo(user, tempPolicyNo);
        if (nb_cefile != null) {
            policyNo = nb_cefile.getPolicyNo();
        }

        // When policyNo is blank or M.itis(policyNo, '0') holds, the master files are skipped and
        // the application data is used directly. Otherwise the order is searchMasterOL, then
        // searchMasterCL, then searchNbApplication.
        if (policyNo.trim().length() == 0 || M.itis(policyNo, '0')) {
            result = this.searchNbApplication(tempPolicyNo);
        } else {
            result = this.searchMasterOL(policyNo);
            if (result == null) {
                result = this.searchMasterCL(policyNo);
            }
            // A master method that returns null because the tempPolicyNo is already in vFound also
            // falls through here. The later methods hit the same vFound check, so a duplicate
            // still ends as null.
            if (result == null) {
                result = this.searchNbApplication(tempPolicyNo);
            }
        }
        return result;
    }

    //---------------------------------------------------------------------------------------------------------------------------
    public Object[] searchDetailByPolicyNo(String policyNo) throws Exception {
        Object[] result = null;
        // The master files are tried first, OL before CL. A tempPolicyNo is sought only when
        // neither master file gives a row.
        result = this.searchMasterOL(policyNo);
        if (result == null) {
            result = this.searchMasterCL(policyNo);
        }

        if (result == null) {
            String tempPolicyNo = "";
            // As in searchDetailByTempPolicyNo, the cbranch application is read after the CIMB
            // one, so its tempPolicyNo wins when both exist.
            NbapplicationBean nbcefile = new UnderwriteData().getNbapplicationCimbByPolicyNo(user, policyNo);
            if (nbcefile != null) {
                tempPolicyNo = nbcefile.getTempPolicyNo();
            }

            layout.bean.cbranch.underwrite.NbapplicationBean nb_cefile = new UnderwriteData().getNbapplicationCbranchByPolicyNo(user, policyNo);
            if (nb_cefile != null) {
                tempPolicyNo = nb_cefile.getTempPolicyNo();
            }

            if (tempPolicyNo.trim().length() != 0 || !M.itis(tempPolicyNo, '0')) {
                result = this.searchNbApplication(tempPolicyNo);
            }
        }
        return result;
    }

    //---------------------------------------------------------------------------------------------------------------------------
    public Object[] searchMasterOL(String policyNo) throws Exception {
        Object[] result = null;
        // salesID starts as "00000000" and is overwritten here with dueDate. Index 8 of the row
        // therefore holds dueDate for OL rows and "00000000" for rows from searchMasterCL and
        // searchNbApplication.
        String pname = null, fname = null, lname = null, tempPolicyNo = null, applicationNo = null, planCode = null, salesID = "00000000", caseOwnerBranch = null, branch = null, agentCode = null, yymm = null, idNo = null;
        Record certEnrol = null;

        OrdmastBean ord = new PolicyData().getOrdmastByPolicyNo(user, policyNo);
        // With no ordmast row this returns null, and the caller goes on to searchMasterCL.
        if (ord == null) {
            return null;
        }
        certEnrol = OrdmastRecord.getRecord(ord);

        // Service.currentStatus returns four values that are written back as status 1, status date
        // 1, status 2 and status date 2. Only policyStatus1 reaches the row, at index 13.
        String[] status = Service.currentStatus(certEnrol.get("policyNo"), certEnrol.get("policyStatus1"), certEnrol.get("policyStatusDate1"), certEnrol.get("policyStatus2"), certEnrol.get("policyStatusDate2"), certEnrol.get("dueDate"));
        certEnrol.set("policyStatus1", status[0]);
        certEnrol.set("policyStatusDate1", status[1]);
        certEnrol.set("policyStatus2", status[2]);
        certEnrol.set("policyStatusDate2", status[3]);

        // The application is taken from cbranch by policy number, or else from CIMB. Either bean
        // is turned into a Record, so the later code reads both kinds by field name.
        layout.bean.cbranch.underwrite.NbapplicationBean nb_appln = new UnderwriteData().getNbapplicationCbranchByPolicyNo(user, policyNo);
        Record nbappln = null;
        if (nb_appln == null) {
            NbapplicationBean appln = new UnderwriteData().getNbapplicationCimbByPolicyNo(user, policyNo);
            if (appln == null) {
                nbappln = NbapplicationRecord.getRecord(appln);
            } else {
                nbappln = NbapplicationRecord.getRecord(appln);
            }
        } else {
            nbappln = layout.bean.cbranch.underwrite.NbapplicationRecord.getRecord(nb_appln);
        }
        // The insured person is found by the application's tempPolicyNo, again trying cbranch
        // before CIMB; the name and ID in the row come from this record.
        NbinsuredBean nb_insu = new UnderwriteData().getNbinsuredCbranchByTempPolicyNo(user, nbappln.get("tempPolicyNo"));
        Record insured = null;
        if (nb_insu == null) {
            layout.bean.cimb.NbinsuredBean insu = new UnderwriteData().getNbinsuredCimbByTempPolicyNo(user, nbappln.get("tempPolicyNo"));
            if (insu == null) {
                insured = NbinsuredRecord.getRecord(insu);
            } else {
                insured = NbinsuredRecord.getRecord(insu);
            }
        } else {
            insured = layout.bean.cbranch.underwrite.NbinsuredRecord.getRecord(nb_insu);
        }
        pname = insured.get("preName");
        fname = insured.get("firstName");
        lname = insured.get("lastName");
        idNo = insured.get("idNo");
        //salesID,caseOwnerBranch
        DistributorBean distributor = new UnderwriteData().getDistributorBySalesID(user, nbappln.get("salesID"));
        // A missing distributor returns null before vFound is updated, so the tempPolicyNo is not
        // recorded and a later method can still return a row for it.
        if (distributor == null) {
            return null;
        }
        tempPolicyNo = nbappln.get("tempPolicyNo");
        applicationNo = nbappln.get("applicationNo");
        planCode = nbappln.get("planCode");
        caseOwnerBranch = nbappln.get("caseOwnerBranch");
        // branch is characters 1 to 3 of the parent string ID. agentCode is characters 4 to 8,
        // except when branch equals BankAssure.CIMB and CIMB.afterConvert() is false, when it is
        // characters 6 to 8. For example, "X123ABCDE" gives branch "123" and agentCode "ABCDE", or
        // "CDE" in that exception. The ID needs at least nine characters.
        branch = distributor.getParentStrID().substring(1, 4);
        agentCode = (branch.compareTo(BankAssure.CIMB) == 0 ? (CIMB.afterConvert() ? distributor.getParentStrID().substring(4, 9)
                : distributor.getParentStrID().substring(6, 9)) : distributor.getParentStrID().substring(4, 9));
        yymm = nbappln.get("yymm");
        pname = Prename.getAbb(pname);
        salesID = certEnrol.get("dueDate");

        // The duplicate check comes after every lookup. The first call to reach it for a
        // tempPolicyNo gets the row, and later calls on this instance get null.
        if (vFound.contains(tempPolicyNo)) {
            return null;
        } else {
            vFound.add(tempPolicyNo);
        }
        // Row layout: 0 pname, 1 fname, 2 lname, 3 tempPolicyNo, 4 applicationNo, 5 planCode, 6
        // policyNo, 7 caseOwnerBranch, 8 salesID slot, 9 branch, 10 agentCode, 11 idNo, 12 yymm,
        // 13 status.
        result = new Object[]{pname, fname, lname, tempPolicyNo, applicationNo, planCode, policyNo, caseOwnerBranch, salesID, branch, agentCode, idNo, yymm, certEnrol.get("policyStatus1")};

        return result;
    }

    //---------------------------------------------------------------------------------------------------------------------------
    public Object[] searchMasterCL(String policyNo) throws Exception {
        Object[] result = null;
        String pname = null, fname = null, lname = null, tempPolicyNo = null, applicationNo = null, planCode = null, salesID = "00000000", caseOwnerBranch = null, branch = null, agentCode = null, yymm = null, idNo = null;

        // Starts from the application record because the certificate lookup below needs its
        // planCode.
        layout.bean.cbranch.underwrite.NbapplicationBean nb_appln = new UnderwriteData().getNbapplicationCbranchByPolicyNo(user, policyNo);
        Record nbappln = null;
        if (nb_appln == null) {
            NbapplicationBean appln = new UnderwriteData().getNbapplicationCimbByPolicyNo(user, policyNo);
            if (appln == null) {
                nbappln = NbapplicationRecord.getRecord(appln);
            } else {
                nbappln = NbapplicationRecord.getRecord(appln);
            }
        } else {
            nbappln = layout.bean.cbranch.underwrite.NbapplicationRecord.getRecord(nb_appln);
        }

        // The policy number is used as the certificate number. With no certificate this returns
        // null, and the caller goes on to searchNbApplication.
        CertBean cert = new PolicyData().getCertMortgageByCertNo(user, nbappln.get("planCode"), policyNo); //policyNo=certNo
        if (cert == null) {
            return null;
        }

        NbinsuredBean nb_insu = new UnderwriteData().getNbinsuredCbranchByTempPolicyNo(user, nbappln.get("tempPolicyNo"));
        Record insured = null;
        if (nb_insu == null) {
            layout.bean.cimb.NbinsuredBean insu = new UnderwriteData().getNbinsuredCimbByTempPolicyNo(user, nbappln.get("tempPolicyNo"));
            if (insu == null) {
                insured = NbinsuredRecord.getRecord(insu);
            } else {
                insured = NbinsuredRecord.getRecord(insu);
            }
        } else {
            insured = layout.bean.cbranch.underwrite.NbinsuredRecord.getRecord(nb_insu);
        }
        pname = insured.get("preName");
        fname = insured.get("firstName");
        lname = insured.get("lastName");
        idNo = insured.get("idNo");
        //salesID,caseOwnerBranch
        DistributorBean distributor = new UnderwriteData().getDistributorBySalesID(user, nbappln.get("salesID"));
        if (distributor == null) {
            return null;
        }
        tempPolicyNo = nbappln.get("tempPolicyNo");
        applicationNo = nbappln.get("applicationNo");
        planCode = nbappln.get("planCode");
        caseOwnerBranch = nbappln.get("caseOwnerBranch");
        branch = distributor.getParentStrID().substring(1, 4);
        agentCode = (branch.compareTo(BankAssure.CIMB) == 0 ? (CIMB.afterConvert() ? distributor.getParentStrID().substring(4, 9)
                : distributor.getParentStrID().substring(6, 9)) : distributor.getParentStrID().substring(4, 9));
        yymm = nbappln.get("yymm");
        pname = Prename.getAbb(pname);

        if (vFound.contains(tempPolicyNo)) {
            return null;
        } else {
            vFound.add(tempPolicyNo);
        }
        // Same layout as the OL row, but the status comes from cert.getStatCer() and index 8 keeps
        // "00000000".
        result = new Object[]{pname, fname, lname, tempPolicyNo, applicationNo, planCode, policyNo, caseOwnerBranch, salesID, branch, agentCode, idNo, yymm, cert.getStatCer()};

        return result;
    }

    //---------------------------------------------------------------------------------------------------------------------------
    public Object[] searchNbApplication(String tempPolicyNo) throws Exception {
        Object[] result = null;
        String pname = null, fname = null, lname = null, planCode = null, salesID = "00000000", caseOwnerBranch = null, branch = null, agentCode = null, yymm = null, idNo = null;
        // Application lookup by tempPolicyNo, trying cbranch before CIMB.
        layout.bean.cbranch.underwrite.NbapplicationBean nb_appln = new UnderwriteData().getNbapplicationCbranchByTempPolicyNo(user, tempPolicyNo);
        Record nbap = null;
        if (nb_appln == null) {
            NbapplicationBean appln = new UnderwriteData().getNbapplicationCimbByTempPolicyNo(user, tempPolicyNo);
            if (appln == null) {
                nbap = NbapplicationRecord.getRecord(appln);
            } else {
                nbap = NbapplicationRecord.getRecord(appln);
            }
        } else {
            nbap = layout.bean.cbranch.underwrite.NbapplicationRecord.getRecord(nb_appln);
        }
        // The insured person is found by the tempPolicyNo argument itself, not by the
        // application's field.
        NbinsuredBean nb_insu = new UnderwriteData().getNbinsuredCbranchByTempPolicyNo(user, tempPolicyNo);
        Record insured = null;
        if (nb_insu == null) {
            layout.bean.cimb.NbinsuredBean insu = new UnderwriteData().getNbinsuredCimbByTempPolicyNo(user, tempPolicyNo);
            if (insu == null) {
                insured = NbinsuredRecord.getRecord(insu);
            } else {
                insured = NbinsuredRecord.getRecord(insu);
            }
        } else {
            insured = layout.bean.cbranch.underwrite.NbinsuredRecord.getRecord(nb_insu);
        }
        pname = insured.get("preName");
        fname = insured.get("firstName");
        lname = insured.get("lastName");
        idNo = insured.get("idNo");
        //salesID,caseOwnerBranch
        DistributorBean distributor = new UnderwriteData().getDistributorBySalesID(user, nbap.get("salesID"));
        if (distributor == null) {
            return null;
        }
        // policyNo and tempPolicyNo are read from the application record. The vFound check below
        // uses the record's tempPolicyNo, not the argument.
        String policyNo = nbap.get("policyNo");
        tempPolicyNo = nbap.get("tempPolicyNo");
        String applicationNo = nbap.get("applicationNo");
        planCode = nbap.get("planCode");
        caseOwnerBranch = nbap.get("caseOwnerBranch");
        branch = distributor.getParentStrID().substring(1, 4);
        agentCode = (branch.compareTo(BankAssure.CIMB) == 0 ? (CIMB.afterConvert() ? distributor.getParentStrID().substring(4, 9)
                : distributor.getParentStrID().substring(6, 9)) : distributor.getParentStrID().substring(4, 9));
        yymm = nbap.get("yymm");
        pname = Prename.getAbb(pname);

        if (vFound.contains(tempPolicyNo)) {
            return null;
        } else {
            vFound.add(tempPolicyNo);
        }
        // No master file is read on this path, so the status slot at index 13 is a single space.
        result = new Object[]{pname, fname, lname, tempPolicyNo, applicationNo, planCode, policyNo, caseOwnerBranch, salesID, branch, agentCode, idNo, yymm, " "};
        return result;
    }
}
