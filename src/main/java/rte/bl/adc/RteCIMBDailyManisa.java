/*
 * Builds a daily bank-assurance report for the BankAssure.CIMB company code into three temporary
 * files: one row per policy, totals per date and plan code, and totals per date, region and
 * branch. result first walks channel payments from a start date up to the end date. It joins each
 * matching payment to its application, insured, rider, address, telephone and sales records, sets
 * submit, issue, pending and cancel flags on a policy row, and feeds a copy of that row to
 * addSummary and addRegion. A second pass walks refusals from the start of the submit year and
 * adds cancelled policies found through the policy and person master files. The caller receives
 * the run date, the run time and the three file names.
 */
package rte.bl.adc;

import insure.RiderType;

import java.io.FileOutputStream;
import java.util.Vector;

import layout.receipt.Rorctrl;

import manit.Layout;
import manit.M;
import manit.Masic;
import manit.MasicSpec;
import manit.Mrecord;
import manit.Record;
import manit.rte.Result;

import rte.Mrte;

import utility.cfile.CFile;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteCIMBDailyManisa extends Mrte {
    /**
     * Runs result on the first command-line argument and prints each returned string with its
     * index; any exception is printed as its message only.
     */
    public static void main(String[] args) {
        try {
            String[] params = (String[])(new RteCIMBDailyManisa()).result(args[0]);
            for (int i = 0; i < params.length; i++) {
                System.out.println("S = " + i + " " + params[i]);
            }
        } catch (Exception e) {
            System.out.println("Exception = " + e.getMessage());
        }
    }

    /**
     * Accepts only a String, the form that result parses with toString and substring.
     */
    public boolean paramOK(Object param) {
        return param instanceof String;
    }

    /**
     * Parses the run window, fills the three temp files in two passes and returns them. A
     * 16-character param splits into submitSys (first eight characters) and paramDate (last
     * eight); a shorter param sets both to the same value, giving a one-day window. Later date
     * tests compare whole 8-character strings, so both parts must keep the same form.
     */
    @Override
    public Object result(Object param) throws Exception {
        String paramValue = param.toString(); // YYYYMMDDYYYYMMDD
        String paramDate = paramValue;
        String submitSys = paramValue;

        if (paramDate.trim().length() > 8) {
            paramDate = paramValue.substring(8);
            submitSys = paramValue.substring(0, 8);
        }

        // Parallel caches for appln files: the yymm key at index i in keyYymm belongs to the
        // opened file at index i in recYymm, so each monthly file is opened once per run.
        Vector keyYymm = new Vector();
        Vector recYymm = new Vector();

        String today = DateInfo.sysDate();
        String timeValue = DateInfo.sysTime(4);
        String compCode = BankAssure.CIMB;

        // The payment scan starts from DateInfo.nextMonth applied with -3 to January first of
        // submitSys's year, so earlier payments are read too and can yield rows whose issue or
        // cancel falls inside the window.
        String startProcess = DateInfo.nextMonth(submitSys.substring(0, 4) + "0101", -3);
        String keyStart = submitSys.substring(4, 6);
        String keyEnd = M.inc(paramDate.substring(0, 4)) + "1231";

        Mrecord fChannelPayment = CFile.opens("channelpayment@cunderwrite");
        Mrecord fApplication = CFile.opens("nbapplication@cbranch");
        Mrecord fInsured = CFile.opens("nbinsured@cbranch");
        Mrecord fRider = CFile.opens("nbrider@cbranch");
        Mrecord fAddress = CFile.opens("nbaddress@cbranch");
        Mrecord fTelephone = CFile.opens("nbtelephone@cbranch");
        Mrecord fEmployee = CFile.opens("distributor@cunderwrite");
        // A second handle on the distributor file, started on index 3 below, so looking up the
        // parent structure does not move the record held by fEmployee.
        Mrecord fBranch = CFile.opens("distributor@cunderwrite");
        Mrecord fRefuse = CFile.opens("refuse@cunderwrite");

        Mrecord fOrdMast;
        Mrecord fPerson;
        Mrecord fName;
        Mrecord fPersonAdd;
        Mrecord fFirst;
        Mrecord fPersonTel;
        Mrecord fCancel;
        Mrecord fAppln = null;

        // fChannelPayment on index 1 must run in payDate order for the break in the loop, and
        // fBranch on index 3 is searched by parentStrID.
        fApplication.start(1);
        fChannelPayment.start(1);
        fBranch.start(3);
        fRefuse.start(1);

        // Three temporary files in the rptcunw area, shaped by the spec helpers at the end of the
        // class; their names are returned to the caller.
        Mrecord fPolicy = Masic.makeTemp("rptcunw", policySpec());
        Mrecord fSummary = Masic.makeTemp("rptcunw", summarySpec());
        Mrecord fRegion = Masic.makeTemp("rptcunw", regionSpec());

        System.out.println("start = " + startProcess);

        // Positions at the first payment whose key is at or after startProcess; endFlag turns
        // false when the file runs out.
        boolean endFlag = fChannelPayment.equalGreat(startProcess);

        while (endFlag) {
            // Stops at the first payment dated after paramDate, which relies on index 1 being
            // ordered by payDate.
            if (M.cmps(fChannelPayment.get("payDate"), paramDate) > 0) {
                break;
            }

            // Only payments for the company code whose error field is not XX are reported.
            if ((fChannelPayment.get("compCode").compareTo(compCode) == 0) &&
                (fChannelPayment.get("error").compareTo("XX") != 0)) {
                // The application key comes from BankAssure.rpno with the company code and
                // payinNo; payments without an application are skipped.
                if (fApplication.equal(BankAssure.rpno(compCode, fChannelPayment.get("payinNo")))) {
                    String tempPolicyNo = fApplication.get("tempPolicyNo");

                    // check employee id
                    if (!fEmployee.equal(fApplication.get("salesID"))) {
                        // A missing sales record is only logged and processing goes on; the same
                        // holds for the parent structure check below.
                        System.out.println(tempPolicyNo + " sales not found : " + fApplication.get("salesID"));
                    }

                    // check branch id
                    if (!fBranch.equal(fEmployee.get("parentStrID"))) {
                        System.out.println(tempPolicyNo + " parent sales not found : " + fApplication.get("salesID") + " " + fEmployee.get("parentStrID"));
                    }

                    // Rows are written only when an insured record exists for the temporary policy
                    // number.
                    if (fInsured.equal(tempPolicyNo)) {
                        // icase becomes 1 when this policy is already in fPolicy, meaning another
                        // payment for the same policy was met earlier in the scan.
                        int icase = 0;

                        // Characters 7 to 9 of each parentStrID give the sales branch and the bank
                        // branch codes.
                        String branchID = fEmployee.get("parentStrID").substring(6, 9);
                        String bankBranchID = fBranch.get("parentStrID").substring(6, 9);
                        String sagiBankID = BankAssure.chEmpID(compCode, fEmployee.get("employeeID"));

                        // rider life
                        String sirLife = "0";
                        if (fRider.equal(tempPolicyNo + RiderType.LIFE)) {
                            sirLife = fRider.get("sum");
                        }

                        // Region is B when the bank branch code starts with 1, else P, followed by
                        // the code's last two characters: 123 gives B23 and 456 gives P56.
                        String region = (bankBranchID.charAt(0) == '1') ? "B" : "P";
                        region += bankBranchID.substring(1);

                        String planCode = BankAssure.chPlanCode(compCode, fApplication.get("planCode"));

                        // The lookup key is region + branch + policyRef, matching the key segments
                        // in policySpec.
                        if (fPolicy.equal(region + branchID + tempPolicyNo)) {
                            boolean submitDuplicateDate = false;

                            icase = 1;

                            if (fChannelPayment.get("payDate").compareTo(fPolicy.get("submitDate")) == 0) {
                                submitDuplicateDate = true;
                            }
                        }

                        // add policy
                        // *******************************
                        //   f i l e   1: F P O L I C Y
                        // *******************************
                        String phoneNo;

                        // Blanks the record buffer so fields not set below are empty rather than
                        // left over from the previous row.
                        fPolicy.set(' ');
                        fPolicy.set("regionCode", region); // required
                        fPolicy.set("branch", branchID); // required
                        fPolicy.set("branchName", (fBranch.get("firstName") + " " + fBranch.get("lastName")).trim());
                        fPolicy.set("policyRef", tempPolicyNo); // required
                        fPolicy.set("premium", fChannelPayment.get("amount")); // required
                        fPolicy.set("submitDate", fChannelPayment.get("payDate")); // required
                        fPolicy.set("idNo", fInsured.get("idNo")); // required
                        fPolicy.set("firstName", fInsured.get("firstName")); // required
                        fPolicy.set("lastName", fInsured.get("lastName")); // required
                        fPolicy.set("employeeID", sagiBankID); // required
                        fPolicy.set("eFirstName", fEmployee.get("firstName")); // required
                        fPolicy.set("eLastName", fEmployee.get("lastName")); // required
                        fPolicy.set("remark", ""); // required
                        fPolicy.set("changeStatusDate", fApplication.get("recordDate")); // required
                        fPolicy.set("sum", sirLife); // required
                        fPolicy.set("planCode", planCode);

                        // Address I1 of the policy supplies address, tumbon and zip code; if
                        // absent these stay blank.
                        if (fAddress.equal(tempPolicyNo + "I1")) {
                            fPolicy.set("address", fAddress.get("address")); // required
                            fPolicy.set("tumbon", fAddress.get("tumbon")); // required
                            fPolicy.set("zipCode", fAddress.get("zipCode")); // required
                        }

                        // telephone
                        for (boolean find3 = fTelephone.great(tempPolicyNo + "I1"); find3;) {
                            // The loop starts with great on tempPolicyNo+I1 and reads on while
                            // tempPolicyNo+addressType+sequence still equals that text; each M
                            // entry overwrites mobile and every other entry overwrites home, so
                            // the last one read wins.
                            if ((fTelephone.get("tempPolicyNo") + fTelephone.get("addressType") + fTelephone.get("sequence")).
                                  compareTo(tempPolicyNo + "I1") != 0) {
                                break;
                            }

                            if (fTelephone.get("phoneType").compareTo("M") == 0) {
                                fPolicy.set("mobile", fTelephone.get("phoneNo"));
                            } else {
                                phoneNo = fTelephone.get("phoneNo");
                                if (fTelephone.get("extension").trim().length() > 0) {
                                    // An extension is appended after " #", so number N with
                                    // extension 12 gives "N #12".
                                    phoneNo += " #" + fTelephone.get("extension");
                                }

                                fPolicy.set("home", phoneNo);
                            }

                            find3 = fTelephone.next();
                        }

                        fPolicy.set("policyNo", fApplication.get("policyNo"));
                        // Flags start as not submitted, not issued, pending and not cancelled; the
                        // checks below change them.
                        fPolicy.set("submit", "N");
                        fPolicy.set("issue", "N");
                        fPolicy.set("pending", "Y");
                        fPolicy.set("cancel", "N");

                        // case submit
                        if (fPolicy.get("submitDate").compareTo(submitSys) >= 0 &&
                              fPolicy.get("submitDate").compareTo(paramDate) <= 0) {
                            // submitDate holds the payment date here, so a payment dated inside
                            // submitSys..paramDate inclusive marks the row submitted.
                            fPolicy.set("submit", "Y");
                        }

                        // policy issued
                        if (!M.itis(fApplication.get("policyNo"), '0')) {
                            // Finds the appln file for this application's yymm in the cache,
                            // opening and caching it on first use.
                            int i = keyYymm.indexOf(fApplication.get("yymm"));
                            if (i >= 0) {
                                fAppln = (Mrecord) recYymm.get(i);
                            } else {
                                fAppln = CFile.opens("cunderwrite", "appln" + fApplication.get("yymm"));
                                keyYymm.add(fApplication.get("yymm"));
                                recYymm.add(fAppln);
                            }

                            // A repeat payment (icase 1) gets approvePremium 0 so the issue
                            // premium in the totals is counted once per policy; otherwise it is
                            // the appln totalPrem.
                            if (fAppln.equal(fApplication.get("applicationNo"))) {
                                if (icase == 1) {
                                    fPolicy.set("approvePremium", "0");
                                } else {
                                    fPolicy.set("approvePremium", fAppln.get("totalPrem"));
                                }
                            }

                            // For this branch the status date becomes policyDate, so issue totals
                            // are keyed by it.
                            fPolicy.set("changeStatusDate", fApplication.get("policyDate"));

                            // policyDate inside the window means issued and no longer pending;
                            // before submitSys means only no longer pending; after paramDate
                            // leaves the row pending.
                            if (M.cmps(fApplication.get("policyDate"), submitSys) >= 0 &&
                                  M.cmps(fApplication.get("policyDate"), paramDate) <= 0) {
                                 fPolicy.set("pending", "N");
                                 fPolicy.set("issue", "Y");
                            } else if (M.cmps(fApplication.get("policyDate"), submitSys) < 0) {
                                fPolicy.set("pending", "N");
                            }

                            // case issue
                            if (fApplication.get("policyDate").startsWith(submitSys.substring(0, 4))) {
                                // Independently, any policyDate in submitSys's year sets issue, so
                                // a policy dated later that year than paramDate is still flagged
                                // issued.
                                fPolicy.set("issue", "Y");
                            }
                        } else if (fApplication.get("applicationStatus").compareTo("R") == 0) {
                            // A refusal counts as a cancellation when its cancelDate lies within
                            // submitSys..paramDate, and cancelDate then becomes the status date.
                            if (fRefuse.equal(fApplication.get("applicationNo"))) {
                                // check cancel
                                if (M.cmps(fRefuse.get("cancelDate"), submitSys) >= 0 &&
                                      M.cmps(fRefuse.get("cancelDate"), paramDate) <= 0) {
                                    fPolicy.set("pending", "N");
                                    fPolicy.set("cancel", "Y");
                                    fPolicy.set("changeStatusDate", fRefuse.get("cancelDate"));
                                } else if (M.cmps(fRefuse.get("cancelDate"), submitSys) < 0) {
                                    // A refusal cancelled before submitSys only leaves pending;
                                    // without a refuse record the row stays pending.
                                    fPolicy.set("pending", "N");
                                }
                            }
                        }

                        // insert
                        fPolicy.insert();

                        // *******************************
                        //   f i l e   2: F P S U M M A R Y
                        // *******************************
                        addSummary(icase == 1, fSummary, fPolicy.copy(), planCode, "submit", "submit", fChannelPayment.get("amount"), fPolicy.get("submitDate"));
                        // Each call gets a copy of the inserted row; icase 1 adds premium but not
                        // another case. Submit totals are keyed by payment date, issue and cancel
                        // by changeStatusDate and pending by submitSys, while the region file
                        // takes submit and issue only.
                        addSummary(icase == 1, fSummary, fPolicy.copy(), planCode, "issue", "issue", fPolicy.get("approvePremium"), submitSys);
                        addSummary(icase == 1, fSummary, fPolicy.copy(), planCode, "pending", "pend", fChannelPayment.get("amount"), submitSys);
                        addSummary(icase == 1, fSummary, fPolicy.copy(), planCode, "cancel", "cancel", fChannelPayment.get("amount"), submitSys);
                        addRegion(icase == 1, fRegion, fPolicy.copy(), region, branchID, "submit", "submit", fChannelPayment.get("amount"));
                        addRegion(icase == 1, fRegion, fPolicy.copy(), region, branchID, "issue", "issue", fPolicy.get("approvePremium"));
                    }
                }
            }

            // Advances on index 1; the loop ends when the file is exhausted or at the payDate
            // break above.
            endFlag = fChannelPayment.next();
        }

        // cancel
        fRefuse.start(2);

        // The refusal file was switched to index 2 just above, and the loop's break assumes that
        // index runs in cancelDate order; these master files serve only this cancellation pass.
        fOrdMast = CFile.opens("mstpolicy", "ordmast");
        fName = CFile.opens("mstperson", "name");
        fPerson = CFile.opens("mstperson", "person");
        fFirst = CFile.opens("mstpolicy", "firstissue");
        fPersonAdd = CFile.opens("mstperson", "address");
        fPersonTel = CFile.opens("mstperson", "telephone");

        // cancel804 holds a reason per temporary policy number, used to replace the default
        // remark.
        fCancel = CFile.opens("cunderwrite", "cancel804");

        // period
        for (boolean find1 = fRefuse.equalGreat(submitSys.substring(0, 4) + "0101"); find1; find1 = fRefuse.next()) {
            // check date end of
            if (M.cmps(fRefuse.get("cancelDate"), paramDate) > 0) {
                // Refusals are read from January first of submitSys's year, and the scan stops at
                // the first cancelDate after paramDate.
                break;
            }

            // free look
            if (fRefuse.get("flag").compareTo("2") != 0) {
                // Only refusals with flag 2 are taken.
                continue;
            }

            // cancel
            if ((fRefuse.get("status").compareTo("#") != 0) &&
                  (fRefuse.get("status").compareTo("*") != 0)) {
                // Only statuses # and * count as cancellations; # gets the free-look remark below.
                continue;
            }

            // The chain ordmast, name, person, sales must resolve at every step; a miss anywhere
            // skips the refusal.
            if (fOrdMast.equal(fRefuse.get("referenceNo"))) {
                if (fName.equal(fOrdMast.get("nameID"))) {
                    if (fPerson.equal(fName.get("personID"))) {
                        if (fEmployee.equal(fOrdMast.get("salesID"))) {
                            String sirLife;

                            // Characters 2 to 4 of the sales parentStrID must equal the company
                            // code, limiting this pass to that channel's sales.
                            if (fEmployee.get("parentStrID").substring(1, 4).compareTo(BankAssure.CIMB) == 0) {
                                if (fBranch.equal(fEmployee.get("parentStrID"))) {
                                    String branchID = fEmployee.get("parentStrID").substring(6, 9);
                                    String bankBranchID = fBranch.get("parentStrID").substring(6, 9);
                                    String sagiBankID = BankAssure.chEmpID(compCode, fEmployee.get("employeeID"));
                                    sirLife = fOrdMast.get("sum");
                                    // Same region rule as in the payment pass.
                                    String region = (bankBranchID.charAt(0) == '1') ? "B" : "P";
                                    region += bankBranchID.substring(1);

                                    String planCode = BankAssure.chPlanCode(compCode, fOrdMast.get("planCode"));

                                    // *******************************
                                    //   f i l e   1: F P O L I C Y
                                    // *******************************
                                    String phoneNo;

                                    // Cancelled rows are fully rebuilt; policyRef is the master
                                    // policy number, and every flag but cancel is N.
                                    fPolicy.set(' ');
                                    fPolicy.set("regionCode", region); // required
                                    fPolicy.set("branch", branchID); // required
                                    fPolicy.set("branchName", (fBranch.get("firstName") + " " + fBranch.get("lastName")).trim());
                                    fPolicy.set("policyRef", fOrdMast.get("policyNo")); // required
                                    fPolicy.set("planCode", planCode); // required

                                    fPolicy.set("submitDate", fOrdMast.get("payDate")); // required
                                    fPolicy.set("idNo", fPerson.get("referenceID")); // required
                                    fPolicy.set("firstName", fName.get("firstName")); // required
                                    fPolicy.set("lastName", fName.get("lastName")); // required
                                    fPolicy.set("employeeID", sagiBankID); // required
                                    fPolicy.set("eFirstName", fEmployee.get("firstName")); // required
                                    fPolicy.set("eLastName", fEmployee.get("lastName")); // required
                                    // Remark is the free-look text for status #, otherwise a fixed
                                    // text for *, and any cancel804 reason replaces both.
                                    fPolicy.set("remark", (fRefuse.get("status").compareTo("#") == 0) ? M.stou("Free Look Period") : M.stou("\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a1\u00d2\u00c3\u00b7\u00d3\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9")); // required
                                    if (fCancel.equal(fRefuse.get("tempPolicyNo"))) {
                                        fPolicy.set("remark", fCancel.get("reason"));
                                    }

                                    // cancelDate becomes the status date, so the cancel totals are
                                    // keyed by it.
                                    fPolicy.set("changeStatusDate", fRefuse.get("cancelDate")); // required
                                    fPolicy.set("sum", sirLife); // required
                                    fPolicy.set("policyNo", fOrdMast.get("policyNo")); // required
                                    fPolicy.set("submit", "N");
                                    fPolicy.set("issue", "N");
                                    fPolicy.set("pending", "N");
                                    fPolicy.set("cancel", "Y");

                                    // address
                                    String addressID = fOrdMast.get("contactAddressID");

                                    // Address and phone data come from the policy's contact
                                    // address id in the person files.
                                    if (fPersonAdd.equal(addressID)) {
                                        fPolicy.set("address", fPersonAdd.get("address")); // required
                                        fPolicy.set("tumbon", fPersonAdd.get("tumbon")); // required
                                        fPolicy.set("zipCode", fPersonAdd.get("zipCode")); // required
                                    }

                                    // Reads phone entries after addressID while addressID still
                                    // matches, with the same last-entry-wins rule for mobile and
                                    // home.
                                    for (boolean find2 = fPersonTel.great(addressID); find2;) {
                                        if (fPersonTel.get("addressID").compareTo(addressID) != 0) {
                                            break;
                                        }

                                        if (fPersonTel.get("phoneType").compareTo("M") == 0) {
                                            fPolicy.set("mobile", fPersonTel.get("phoneNo"));
                                        } else {
                                            phoneNo = fPersonTel.get("phoneNo");
                                            if (fPersonTel.get("extension").trim().length() > 0) {
                                                phoneNo += " #" + fPersonTel.get("extension");
                                            }

                                            fPolicy.set("home", phoneNo);
                                        }

                                        find2 = fPersonTel.next();
                                    }

                                    // qualificationDate
                                    if (fFirst.equal(fOrdMast.get("policyNo"))) {
                                        // When a first-issue record exists, its firstPayDate
                                        // replaces the ordmast payDate as submitDate.
                                        fPolicy.set("submitDate", fFirst.get("firstPayDate"));
                                    }

                                    // get premium
                                    Result resultReceipt = PublicRte.
                                            getResult("searchreceipt",
                                            "rte.search.receipt.SearchByPolicy",
                                            new String[] {
                                            "O", fOrdMast.get("policyNo"), "YPBE",
                                            ""
                                    });
                                    // A nonzero status from the receipt search hands its value to
                                    // exit.
                                    if (resultReceipt.status() != 0) {
                                        exit(resultReceipt.value().toString());
                                    }

                                    Vector vtReceipt = (Vector) resultReceipt.value();

                                    byte[] byReceipt;
                                    Rorctrl recReceipt = null;
                                    String premium = "0";

                                    // Elements from index 2 on are receipt byte records; each is
                                    // decoded through Rorctrl and its premium summed, so receipts
                                    // of 100, 200 and 300 give 600, and a result of two or fewer
                                    // elements leaves 0.
                                    for (int i = 2; i < vtReceipt.size(); i++) {
                                        recReceipt = new Rorctrl();
                                        byReceipt = (byte[]) vtReceipt.get(i);
                                        recReceipt.putBytes(byReceipt);
                                        premium = M.addnum(premium, recReceipt.get("premium"));
                                    }

                                    // The receipt total replaces the payment amount as premium and
                                    // is also the cancel premium passed to addSummary, which
                                    // always counts a case here.
                                    fPolicy.set("premium", premium);

                                    // insert
                                    fPolicy.insert();

                                    // *******************************
                                    //   f i l e   2: F P S U M M A R Y
                                    // *******************************
                                    addSummary(false, fSummary, fPolicy.copy(), planCode, "cancel", "cancel", premium, submitSys);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Record counts of the three files are printed for the log.
        System.out.println("File 1 " + fPolicy.fileSize());
        System.out.println("File 2 " + fSummary.fileSize());
        System.out.println("File 3 " + fRegion.fileSize());

        // Returns run date, run time and the three temp file names in that order.
        return new String[] {
                today,  timeValue, fPolicy.name(), fSummary.name(), fRegion.name()};
    }

    /**
     * Adds one policy row to the per-date, region and branch totals. submit always counts; other
     * statuses count only when the row's flag is Y. The key is the date plus region and branch; a
     * miss zero-fills the buffer and inserts, a hit adds onto the loaded record and updates. With
     * isSameKey true only premium is added, so two same-day payments of 500 on one new policy give
     * submitCase 1 and submitPrem 1000.
     */
    private void addRegion(boolean isSameKey, Mrecord fRegion, Record fFile,
                           String region, String branch, String status,
                           String header, String premium) {
        if ((fFile.get(status).compareTo("Y") == 0) || (status.compareTo("submit") == 0)) {
            boolean isUpdate = true;

            // Submit totals are dated by submitDate and all other statuses by changeStatusDate.
            String saveDate = (status.compareTo("submit") == 0)
                    ? fFile.get("submitDate")
                    : fFile.get("changeStatusDate");

            String saveKey = saveDate + region + branch;

            if (!fRegion.equal(saveKey)) {
                isUpdate = false;

                fRegion.set('0');
                fRegion.set("submitDate", saveDate);
                fRegion.set("regionCode", region);
                fRegion.set("branch", branch);
                fRegion.set("branchName", fFile.get("branchName"));
            }

            // Field names are built from header, so issue gives issueCase and issuePrem, and
            // header must match a pair in regionSpec.
            String fieldCase = header + "Case";
            String fieldPrem = header + "Prem";

            if (!isSameKey) {
                fRegion.set(fieldCase, M.addnum(fRegion.get(fieldCase), "1"));
            }
            fRegion.set(fieldPrem, M.addnum(fRegion.get(fieldPrem), premium));

            // update or insert
            if (isUpdate) {
                fRegion.update();
            } else {
                fRegion.insert();
            }
        }
    }

    /**
     * Same accumulation as addRegion, keyed by date and plan code and covering all four statuses.
     * The pending bucket takes its date from the other argument, submitSys in every caller,
     * instead of a row date; header pend maps the pending status to pendCase and pendPrem.
     */
    private void addSummary(boolean isSameKey, Mrecord fSummary, Record fFile,
                           String planCode, String status,
                           String header, String premium, String other) {
        if ((fFile.get(status).compareTo("Y") == 0) || (status.compareTo("submit") == 0)) {
            boolean isUpdate = true;

            String saveDate = (status.compareTo("submit") == 0)
                    ? fFile.get("submitDate")
                    : fFile.get("changeStatusDate");

            if (status.compareTo("pending") == 0) {
                saveDate = other;
            }

            String saveKey = saveDate + planCode;

            if (!fSummary.equal(saveKey)) {
                isUpdate = false;

                // Zero-filling sets every counter to 0 before the first addition; the key fields
                // are then written over it.
                fSummary.set('0');
                fSummary.set("submitDate", saveDate);
                fSummary.set("planCode", planCode);
            }

            String fieldCase = header + "Case";
            String fieldPrem = header + "Prem";

            if (!isSameKey) {
                fSummary.set(fieldCase, M.addnum(fSummary.get(fieldCase), "1"));
            }
            fSummary.set(fieldPrem, M.addnum(fSummary.get(fieldPrem), premium));

            // update or insert
            if (isUpdate) {
                fSummary.update();
            } else {
                fSummary.insert();
            }
        }
    }

    /**
     * Writes fFile as semicolon-separated text, overwriting any existing file: a header line of
     * field names, then one line per record from first to last. The address field is left out of
     * both so columns stay aligned, and each line ends with ";" before the newline and passes
     * through M.utos.
     */
    private void printFile(String fileName, Mrecord fFile) throws Exception {
        FileOutputStream fo = new FileOutputStream(fileName, false);
        String[] fieldName = fFile.layout().fieldName();
        String data = "";

        for (int i = 0; i < fieldName.length; i++) {
            if (fieldName[i].compareTo("address") != 0) {
                data += fieldName[i] + ";";
            }
        }

        fo.write(M.utos(data + "\n"));

        for (boolean find = fFile.first(); find; find = fFile.next()) {
            data = "";

            for (int i = 0; i < fieldName.length; i++) {
                if (fieldName[i].compareTo("address") != 0) {
                    data += fFile.get(fieldName[i]) + ";";
                }
            }

            fo.write(M.utos(data + "\n"));
        }
    }

    /**
     * Layout of the per-policy file; the N fields hold amounts, and the key regionCode + branch +
     * policyRef is the string result tests with fPolicy.equal before inserting.
     */
    private MasicSpec policySpec() {
        Layout layout = new Layout();
        layout.field("regionCode", 'T', 3);
        layout.field("branch", 'T', 3);
        layout.field("branchName", 'T', 50);
        layout.field("policyRef", 'T', 50);
        layout.field("planCode", 'T', 10); // CIMB
        layout.field("premium", 'N', 9);
        layout.field("approvePremium", 'N', 9);
        layout.field("submitDate", 'T', 8); // DATE
        layout.field("idNo", 'T', 13);
        layout.field("firstName", 'T', 30);
        layout.field("lastName", 'T', 30);
        layout.field("employeeID", 'T', 5); // BankId
        layout.field("eFirstName", 'T', 30);
        layout.field("eLastName", 'T', 30);
        layout.field("remark", 'T', 40);
        layout.field("changeStatusDate", 'T', 8);
        layout.field("sum", 'N', 9);
        layout.field("address", 'T', 128);
        layout.field("tumbon", 'T', 5);
        layout.field("zipCode", 'T', 5);
        layout.field("mobile", 'T', 20);
        layout.field("home", 'T', 20);
        layout.field("office", 'T', 20);

        layout.field("policyNo", 'T', 8);

        // record status
        // case submit, issue, pending and cancel
        layout.field("submit", 'T', 1);
        layout.field("issue", 'T', 1);
        layout.field("pending", 'T', 1);
        layout.field("cancel", 'T', 1);

        MasicSpec spec = new MasicSpec(layout);
        spec.addKey(true, false);
        spec.addSegment("regionCode");
        spec.addSegment("branch");
        spec.addSegment("policyRef");

        return spec;
    }

    /**
     * Totals per date, region and branch with a six-digit case count and twelve-digit premium for
     * submit and issue; the key order must match the saveKey built in addRegion.
     */
    private MasicSpec regionSpec() {
        Layout layout = new Layout();
        layout.field("submitDate", 'T', 8);
        layout.field("regionCode", 'T', 3);
        layout.field("branch", 'T', 3);
        layout.field("branchName", 'T', 50);

        // case submit from policy
        layout.field("submitCase", 'N', 6);
        layout.field("submitPrem", 'N', 12);

        // case issue from policy
        layout.field("issueCase", 'N', 6);
        layout.field("issuePrem", 'N', 12);

        MasicSpec spec = new MasicSpec(layout);
        spec.addKey(false, false);
        spec.addSegment("submitDate");
        spec.addSegment("regionCode");
        spec.addSegment("branch");

        return spec;
    }

    /**
     * Totals per date and plan code with a case and premium pair for submit, issue, pend and
     * cancel; the key order must match the saveKey built in addSummary.
     */
    private MasicSpec summarySpec() {
        Layout layout = new Layout();
        layout.field("submitDate", 'T', 8);
        layout.field("planCode", 'T', 10); // CIMB

        // case submit from policy
        layout.field("submitCase", 'N', 6);
        layout.field("submitPrem", 'N', 12);

        // case issue from policy
        layout.field("issueCase", 'N', 6);
        layout.field("issuePrem", 'N', 12);

        // case pending from policy
        layout.field("pendCase", 'N', 6);
        layout.field("pendPrem", 'N', 12);

        // case cancel from policy
        layout.field("cancelCase", 'N', 6);
        layout.field("cancelPrem", 'N', 12);

        MasicSpec spec = new MasicSpec(layout);
        spec.addKey(false, false);
        spec.addSegment("submitDate");
        spec.addSegment("planCode");

        return spec;
    }
}
