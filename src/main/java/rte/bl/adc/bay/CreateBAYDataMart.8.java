package rte.bl.adc.bay;
import insure.PlanSpec;
import insure.PlanType;
import insure.RiderPlan;
import insure.RiderSpec;
import insure.RiderType;
import insure.TLPlan;

import java.io.FileOutputStream;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;
import utility.cfile.TempFile;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.support.TextUtility;
import utility.underwrite.BankAssure;

class CreateBAYDataMart {

    RpolicyRider rrd = new RpolicyRider();
    Rcommission rcom = new Rcommission();
    Mrecord bmsFile;
    Mrecord bmvFile;
    Mrecord bdtFile;
    Mrecord ordFile;
    Mrecord nmFile;
    Mrecord insFile;
    Mrecord psFile;
    Mrecord nbFile;
    Mrecord disFile;
    Mrecord gdFile;
    Mrecord nbgFile;
    Mrecord bbFile;
    Mrecord pmFile;
    FileOutputStream foCOM;

    String yyyymmdd;

    String bankCode;
    String countCOM = "0000000000";
    TempFile comTmp;
    String[] recCommission = {"000000000", "000000000", "000000000", "000000000000.00", "000000000000.00",
            "000000000000.00"};
    String[] installment = null;
    String lstDate = "00000000";

    void writeOutputComm(String monthDate, String status, String subStatus,
            String statusDate, String policyType, String productCode, String policyYear,
            String[] premiums, String sumInsured, Record sms)
            throws Exception {
        TLPlan plan = PlanSpec.getPlan(nbFile.get("planCode"));

        // Blank-filling rcom keeps values from the previous call out of fields this call does not
        // set.
        rcom.set(' ');
        String lastUpdateAd = DateInfo.toAD(monthDate);

        if (monthDate.compareTo("255904") <= 0 && nbFile.get("effectiveDate").substring(4, 6).compareTo("255904") > 0 && pmFile.equal(nbFile.get("policyNo"))) {
            nbFile.set("effectiveDate", pmFile.get("policyStartDate"));
        }

        rcom.set("Last_Update_Date", lastUpdateAd);
        String commissionDate = DateInfo.toAD(DateInfo.lastDayOfMonth(monthDate));
        System.out.println("====COMMISSION===== comDate" + commissionDate + " " + nbFile.get("policyNo"));

        // This gives MM/yyyy, for example 20160430 becomes "04/2016".
        rcom.set("Commission_Date", commissionDate.substring(4, 6) + "/" + commissionDate.substring(0, 4));
        rcom.set("Company_Name", "TL");
        rcom.set("Segment", "Prov");
        String lastDayOfCurrent = DateInfo.toAD(DateInfo.lastDayOfMonth(yyyymmdd));

        // Lookups move disFile's current record, so each get reads the last match. Index 0 is for
        // sales IDs.
        disFile.start(0);
        if (disFile.equal(nbFile.get("salesID"))) {
            String parentStrID = disFile.get("parentStrID");
            String strID = disFile.get("parentStrID");
            String branchCode = strID.substring(4, 9);
            // The first two characters of employeeID are dropped.
            String empNo = disFile.get("employeeID").substring(2);
            BankAssure.dsEmpID(bankCode, disFile.get("employeeID"));
            // Leading zeros are dropped, so "00012345" becomes "12345".
            String sellerId = empNo.replaceFirst("^0*", "");
            System.out.println("COM:=====bBranch=" + branchCode);
            rcom.set("BR_ID", branchCode);
            System.out.println("COM:=====BR_ID=" + rcom.get("BR_ID"));

            rcom.set("Seller_ID", sellerId);
            // This switches disFile to index 3 for the department key. The later lookups in this
            // block also use it.
            disFile.start(3);
            if (bmvFile.get("smeCode").trim().length() != 0 && !M.itis(bmvFile.get("smeCode"), '0')) {
                String[] mapSMECode = BankAssure.getMapSMECode(bmvFile.get("smeCode").trim());
                rcom.set("Dept_Code", mapSMECode[1]);
                if (disFile.equal("B" + bankCode + mapSMECode[0] + "V")) {
                    rcom.set("Dept_Name", disFile.get("firstName").trim() + disFile.get("lastName").trim());
                }

            }
            // For these two banks the branch is mapped and cut to 4 characters. The bbFile lookup
            // then uses the mapped code.
            if (bankCode.compareTo(BankAssure.BAY) == 0 || bankCode.compareTo(BankAssure.CIMB) == 0) {
                branchCode = forCloseBranch(bankCode, branchCode);
                rcom.set("BR_ID", M.setlen(branchCode, 4));
            }
            if (bbFile.equal(bankCode + branchCode)) {
                String managerId = bbFile.get("managerID").replaceFirst("^0*", "");
                rcom.set("BM_ID", managerId);

            }
            System.out.println("Comm===========GetRegion:bCode:" + parentStrID + " BR_ID:" + rcom.get("BR_ID"));

            // The region record is two levels up: the parent of the seller's parent structure.
            if (disFile.equal(parentStrID)) {
                String dCode = disFile.get("parentStrID");
                System.out.println("Comm===========GetRegion:dCode:" + dCode);

                if (disFile.equal(dCode)) {
                    System.out.println("Comm===========GetRegion:Region:" + disFile.get("strID"));
                    rcom.set("Region", disFile.get("strID").substring(5, 9));
                    String rmId = disFile.get("employeeID").substring(2).replaceFirst("^0*", "");
                    rcom.set("RM_ID", rmId);
                }

            }
            rcom.set("DM_ID", "00000000");
        }
        // Index 0 is selected again because the block above may have left index 3 active.
        disFile.start(0);
        if (disFile.equal(nbFile.get("originSalesID"))) {
            String leadId = disFile.get("employeeID").substring(2).replaceFirst("^0*", "");
            rcom.set("Lead_ID", leadId);
        }
        System.out.println("Comm===========setPOlicy:" + bmsFile.get("policyNo") + " " + bmsFile.get("payPeriod"));
        rcom.set("Policy_No", bmsFile.get("policyNo"));
        rcom.set("Product_Code", productCode);

        // A policy type starting with 'M' is the master plan. Riders derive their term from the
        // master plan's endowment and pay years.
        if (policyType.charAt(0) == 'M') { //Master
            rcom.set("Prod_Name", BankAssure.chPlanName(bankCode, productCode.trim()));
            rcom.set("Ins_Term", M.edits(plan.endowmentYear(insFile.get("age"))));
        } else {
            RiderPlan plan1 = RiderSpec.riderType(productCode);
            rcom.set("Prod_Name", getRiderName(plan1, productCode.trim()));
            rcom.set("Ins_Term", M.edits(plan1.endowmentYear(insFile.get("age"),
                    plan.endowmentYear(insFile.get("age")),
                    plan.payYear(insFile.get("age")),
                    nbFile.get("effectiveDate"),
                    nbFile.get("mode"))));

            // Kb riders take the parent's or guardian record's age when one is found
            if (RiderType.isKb(productCode)) {
                String age = insFile.get("age");
                if (gdFile.equal(nbFile.get("policyNo"))) {
                    age = gdFile.get("parentAge");
                } else if (nbgFile.equal(nbFile.get("tempPolicyNo"))) {
                    age = nbgFile.get("age");
                }
                rcom.set("Ins_Term", M.edits(plan1.endowmentYear(insFile.get("age"),
                        age,
                        plan.payYear(insFile.get("age")),
                        nbFile.get("effectiveDate"),
                        nbFile.get("mode"))));
            }

        }
        System.out.println("Comm===========setContact:" + policyType);
        rcom.set("Policy_Type_Flag", policyType);
        if (bmvFile.get("CIF").trim().length() != 0 && !M.itis(bmvFile.get("CIF"), '0')) {
            rcom.set("CIF", bmvFile.get("CIF"));
        }

        rcom.set("Status", status);
        rcom.set("Sub_Status", subStatus);
        System.out.println("1----before set rcom Status:" + status + " " + subStatus + " " + statusDate + "  lastStatusDate=:" + lstDate);
        // An empty status date is replaced by the derived last status date.
        if (statusDate.trim().length() == 0) {
            statusDate = getLastStatusDate(monthDate, policyType, subStatus);
        }

        System.out.println("2----before set rcom Status:" + status + " " + subStatus + " " + statusDate + "  lastStatusDate=:" + lstDate);
        rcom.set("Status_Date", DateInfo.toAD(statusDate));
        lstDate = getLastStatusDate(monthDate, policyType, subStatus);
        System.out.println("COMM====get LastStatusDate:" + lstDate);
        rcom.set("Banc_Cust_Type", "Reg");
        // Reg is the default and is replaced when the bdt record names an application staff ID.
        if (bdtFile.equal(nbFile.get("tempPolicyNo")) && bdtFile.get("appStaffID").trim().length() > 0) {
            rcom.set("Banc_Cust_Type", "BAY");
        }
        System.out.println("=========********========= bmsFile: payPeriod=" + bmsFile.get("payPeriod"));
        rcom.set("Sum_Insured", M.multiply(sumInsured, "1", 2));
        // The first two characters of payPeriod are the paid year, and the next two are the time
        // of payment.
        rcom.set("Policy_Paid_Yr", M.edits(bmsFile.get("payPeriod").substring(0, 2)));

        rcom.set("Policy_Start_Date", DateInfo.toAD(nbFile.get("effectiveDate")));
        // The end date is the effective date plus the plan's endowment years.
        String endDate = DateInfo.nextYear(nbFile.get("effectiveDate"), M.ctoi(plan.endowmentYear(insFile.get("age"))));
        rcom.set("Policy_End_Date", DateInfo.toAD(endDate));
        rcom.set("Mode_Of_Payment", bayMode(nbFile.get("mode")));
        rcom.set("Time_Mode_OF_PMT", M.edits(bmsFile.get("payPeriod").substring(2, 4)));
        rcom.set("Insured_Citizen_ID", insFile.get("idNo"));
        rcom.set("DOB", DateInfo.toAD(insFile.get("birthDate")));
        String effDate = nbFile.get("effectiveDate");

        System.out.println("A =========********========= rcom: Time_Mode=" + rcom.get("Time_Mode_OF_PMT"));

        System.out.println("Comm===========findMasters:" + nbFile.get("policyNo"));
        // For non-MRTA plans that have an ord record, the start date and the effDate used for
        // policy years come from that record. The end date and insured name change only when both
        // the name and person lookups hit.
        if (!PlanType.isBankMRTA(nbFile.get("planCode"))
                && ordFile.equal(nbFile.get("policyNo"))) {
            rcom.set("Policy_Start_Date", DateInfo.toAD(ordFile.get("effectiveDate")));
            effDate = ordFile.get("effectiveDate");
            if (nmFile.equal(ordFile.get("nameID")) && psFile.equal(nmFile.get("personID"))) {
                endDate = DateInfo.nextYear(ordFile.get("effectiveDate"), M.ctoi(plan.endowmentYear(ordFile.get("insuredAge"))));
                rcom.set("Policy_End_Date", DateInfo.toAD(endDate));
                insFile.set("preName", nmFile.get("preName"));
                insFile.set("firstName", nmFile.get("firstName"));
                insFile.set("lastName", nmFile.get("lastName"));
            }
        }

        rcom.set("Insured_Title", Prename.getAbb(insFile.get("preName").trim()));
        rcom.set("Insured_First_Name", insFile.get("firstName"));
        rcom.set("Insured_Last_Name", insFile.get("lastName"));

        // A policy year of zero or less is reported as 1.
        if (M.cmps(policyYear, "0") <= 0) {
            policyYear = "1";
        }
        rcom.set("Policy_Yr", M.edits(policyYear));
        rcom.set("Policy_Paid_Yr", M.edits(bmsFile.get("payPeriod").substring(0, 2)));
        // With a transaction record, the policy year runs from effDate to the pay date. The paid
        // year and time come from its payPeriod instead of bmsFile.
        if (sms != null) {
            // Policy year from the effective date to the pay date
            String calDate = DateInfo.calyymmdd(effDate, nbFile.get("payDate"));
            String yearNo;
            if (M.cmps(calDate.substring(2), "0") > 0) {
                yearNo = M.inc(calDate.substring(0, 2));
            } else {
                yearNo = calDate.substring(0, 2);
            }
            if (M.cmps(yearNo, "0") <= 0) {
                yearNo = "1";
            }
            rcom.set("Policy_Yr", M.edits(yearNo));
            rcom.set("Policy_Paid_Yr", M.edits(sms.get("payPeriod").substring(0, 2)));
            rcom.set("Time_Mode_OF_PMT", M.edits(sms.get("payPeriod").substring(2)));
            if (sms.get("transType").trim().compareTo("RW") == 0) {
            }
        }
        rcom.set("Payment_Sequence", "1");
        rcom.set("Payment_Date", DateInfo.toAD(nbFile.get("payDate")));
//   Fix Case Gross_Premium
        if (rcom.get("Policy_No").trim().compareTo("70071342") == 0
                && rcom.get("Product_Code").trim().compareTo(M.stou("รพ")) == 0) {
            premiums[0] = M.multiply("3100", "1", 2);
        } else if (rrd.get("Policy_No").compareTo("70072876") == 0
                && rcom.get("Product_Code").trim().compareTo("S32") == 0) {
            premiums[0] = M.multiply("11397", "1", 2);
        }

        // Gross and Net are the same sum. Extra is premiums[1] alone.
        rcom.set("Gross_Premium", M.multiply(M.addnum(premiums[0], premiums[1]), "1", 2));
        rcom.set("Net_Premium", M.multiply(M.addnum(premiums[0], premiums[1]), "1", 2));
        rcom.set("Extra_Premium", M.multiply(premiums[1], "1", 2));
        rcom.set("Sum_Insured", M.multiply(sumInsured, "1", 2));

        String rate = BankAssure.commissionRate(productCode,
                plan.payYear(insFile.get("age")), policyYear, sumInsured, nbFile.get("payDate"), insFile.get("age"), monthDate);

        // Commission is based on one installment. For example, a premium of 12000 with 12 first
        // payments and a rate of 0.25 gives 1000 × 0.25 = 250.00.
        String comm = M.multiply(M.divide(premiums[0], nbFile.get("firstPay"), 0), rate, 2);

        // Reversal sub-statuses and negative transactions flip Comm and the premiums. Inc is
        // computed afterwards from Net_Premium, so it takes the same sign.
        if (subStatus.compareTo("R4") == 0
                || subStatus.compareTo("R9") == 0
                || subStatus.compareTo("R7") == 0
                || subStatus.compareTo("R5") == 0
                || (sms != null && sms.get("transFlag").charAt(0) == '-')) {
            rcom.set("Comm", M.multiply(comm, "-1", 2));
            rcom.set("Gross_Premium", M.multiply(rcom.get("Gross_Premium"), "-1", 2));
            rcom.set("Net_Premium", M.multiply(rcom.get("Net_Premium"), "-1", 2));
            rcom.set("Extra_Premium", M.multiply(rcom.get("Extra_Premium"), "-1", 2));
        } else {
            rcom.set("Comm", M.multiply(comm, "1", 2));
            // R7+ is paid as a positive amount but reported as R7.
            if (subStatus.compareTo("R7+") == 0) {
                rcom.set("Sub_Status", "R7");
            }

        }
        System.out.println(nbFile.get("policyNo") + " COM Net_Premium:" + premiums[0] + "+" + premiums[1] + ":" + rcom.get("Net_Premium"));
        String inc = M.multiply(rcom.get("Net_Premium"), BankAssure.distributionRate(nbFile.get("planCode"), "1", policyYear, bmvFile.get("submitApp"),
                sumInsured, insFile.get("age"), nbFile.get("mode"), monthDate), 2);
        rcom.set("Inc", M.multiply(inc, "1", 2));

        rcom.set("Discount_Flag", "N");
        rcom.set("Discount_Percent", "0.0");
        rcom.set("Approve_Date", DateInfo.toAD(bmvFile.get("issueDate")));
        rcom.set("Application_Date", DateInfo.toAD(bmvFile.get("signDate")));
        // Any non-blank cleanCase is reported as Y.
        rcom.set("Clean_Case", (bmsFile.get("cleanCase").trim().length() == 0 ? "N" : "Y"));

        rcom.set("Remark", "");

        System.out.println("A-----COMM====Date:" + rcom.get("Policy_No") + " StatusDate:" + rcom.get("Status_Date") + " LastUpdateDate:" + rcom.get("Last_Update_Date"));

        rcom.set("Insurer_Send_Date", DateInfo.toAD(DateInfo.sysDate()));
        // The end date is reset here before the MRTA block, so the mortgage period can still
        // override it.
        rcom.set("Policy_End_Date", DateInfo.toAD(endDate));
        rcom.set("Mode_Of_Payment", bayMode(nbFile.get("mode")));

        // For MRTA plans, the term and end date come from the mortgage record keyed by planCode +
        // "000" + applicationNo. The file is closed whether or not that record is found.
        if (PlanType.isBankMRTA(nbFile.get("planCode"))) {

            Mrecord mrtaFile = null;
            if (M.itis(nbFile.get("yymm"), '7')) {
                mrtaFile = Masic.opens("app77" + nbFile.get("yymm") + "@mortgage");
            } else {
                mrtaFile = Masic.opens("app25" + nbFile.get("yymm") + "@mortgage");
            }
            if (mrtaFile.equal(nbFile.get("planCode")
                    + "000"
                    + nbFile.get("applicationNo"))) {
                rcom.set("Ins_Term", M.edits(mrtaFile.get("period")));

                String mrtaEndDate = DateInfo.nextYear(nbFile.get("effectiveDate"), M.ctoi(mrtaFile.get("period")));
                rcom.set("Policy_End_Date", DateInfo.toAD(mrtaEndDate));
            }
            mrtaFile.close();

        }
        System.out.println("TIME = " + nbFile.get("policyNo") + " " + nbFile.get("firstPay"));
        // Statuses other than active write one record per first-pay installment
        int i = 1;
        // Active policies write one line. Other statuses write one line per first payment, so a
        // firstPay of 0 writes nothing.
        if (status.charAt(0) != 'A') {
            i = M.ctoi(nbFile.get("firstPay"));
        }
        String paymentSeq = "1";
        for (int i1 = 1; i1 <= i; i1++) {

            String line = "";

            System.out.println("tm  - " + i1);
            System.out.println("B =========********========= rcom: Time_Mode=" + rcom.get("Time_Mode_OF_PMT"));

            // Without a transaction record, each repeated line of a non-active, non-CL status
            // carries its own installment number as the time.
            if (sms == null && status.charAt(0) != 'A' && status.compareTo("CL") != 0) {
                rcom.set("Time_Mode_OF_PMT", M.itoc(i1));
            }
            System.out.println("C =========********========= rcom: Time_Mode=" + rcom.get("Time_Mode_OF_PMT"));

            System.out.println("Check Comm Seq:" + bmsFile.get("policyNo") + " " + bmsFile.get("policyNo")
                    + TextUtility.fillString(productCode, 4, false)
                    + policyYear
                    + nbFile.get("mode")
                    + nbFile.get("firstPay")
                    + nbFile.get("payDate")
            );
            System.out.println("AtYear:" + policyYear);
            rcom.set("Payment_Sequence", paymentSeq);
            // The sequence key is policy, product padded to 4, paid year (2), mode, time (3) and
            // pay date. A repeated key raises the stored seqNo, so duplicates are numbered 2, 3
            // and so on.
            if (comTmp.equal(bmsFile.get("policyNo")
                    + TextUtility.fillString(productCode, 4, false)
                    + M.setlen(rcom.get("Policy_Paid_Yr"), 2)
                    + nbFile.get("mode")
                    + M.setlen(rcom.get("Time_Mode_OF_PMT"), 3)
                    + nbFile.get("payDate"))) {
                paymentSeq = M.addnum(comTmp.get("seqNo"), "1");
                comTmp.set("seqNo", paymentSeq);

                comTmp.update();
                System.out.println("Update Seq:" + comTmp.get("seqNo"));
            } else {
                // A new key stores the current paymentSeq. That is "1" unless an earlier pass of
                // this loop raised it.
                comTmp.newRecord();
                comTmp.set("policyNo", bmsFile.get("policyNo"));
                comTmp.set("contract", productCode);
                comTmp.set("paidYear", M.setlen(rcom.get("Policy_Paid_Yr"), 2));
                comTmp.set("mode", nbFile.get("mode"));
                comTmp.set("time", M.setlen(rcom.get("Time_Mode_OF_PMT"), 3));
                comTmp.set("payDate", nbFile.get("payDate"));
                comTmp.set("seqNo", paymentSeq);

                comTmp.add();

                System.out.println("Insert Seq:" + comTmp.get("seqNo"));
            }

            System.out.println(nbFile.get("policyNo") + "==Check For Installment: mode:" + nbFile.get("mode") + " policyPaidYR:" + rcom.get("Policy_Paid_Yr"));
            // The installment override runs after the sequence key is built, so the key always
            // uses the time before the override. installment is a field and keeps its last value
            // between calls.
            if (M.cmps(rcom.get("Policy_Paid_Yr"), "1") == 0 && nbFile.get("mode").charAt(0) == '1') {
                installment = getInstallment(nbFile.get("tempPolicyNo"));
                System.out.println("Installment:" + installment);
                if (installment != null) {
                    rcom.set("Mode_Of_Payment", installment[0]);
                    rcom.set("Time_Mode_OF_PMT", installment[1]);
                }
            }
            rcom.set("Payment_Sequence", M.edits(paymentSeq));

            String[] fieldNames = rcom.layout().fieldName();
            System.out.println("B-----COMM====Date:" + rcom.get("Policy_No") + "Status:" + rcom.get("Status") + " SubStatus:" + rcom.get("Sub_Status") + " StatusDate:" + rcom.get("Status_Date") + " LastUpdateDate:" + rcom.get("Last_Update_Date"));
            // For run months up to 255904, verification runs before the Last_Update_Date and
            // Policy_Yr adjustments below.
            if (yyyymmdd.substring(0, 6).compareTo("255904") <= 0) {
                verificationCommission();
            }
            // Both dates are fixed-width yyyymmdd strings, so string order matches date order.
            if (rcom.get("Status_Date").compareTo(rcom.get("Last_Update_Date")) > 0) {
                rcom.set("Last_Update_Date", rcom.get("Status_Date"));
            }

            // Anything other than exactly the last day of the run month falls back to
            // lastUpdateAd. So a later Status_Date survives only when it is that day.
            if (rcom.get("Last_Update_Date").compareTo(lastDayOfCurrent) < 0
                    || rcom.get("Last_Update_Date").compareTo(lastDayOfCurrent) > 0) {
                rcom.set("Last_Update_Date", lastUpdateAd);
            }

            // Last_Update_Date holds an AD date, so 543 is added to its year to bring it back to
            // the Buddhist year that effDate uses. For example, 20160430 becomes 25590430.
            String calDate2 = DateInfo.calyymmdd(effDate, M.addnum(rcom.get("Last_Update_Date").substring(0, 4), "543") + rcom.get("Last_Update_Date").substring(4));
            String policyYr;
            // Any months or days beyond whole years count as a started year. A calyymmdd of
            // "020315" gives year 03, and "030000" stays 03.
            if (M.cmps(calDate2.substring(2), "0") > 0) {
                policyYr = M.inc(calDate2.substring(0, 2));
            } else {
                policyYr = calDate2.substring(0, 2);
            }
            if (M.cmps(policyYr, "0") <= 0) {
                policyYr = "1";
            }
            rcom.set("Policy_Yr", M.edits(policyYr));

            System.out.println("B-----COMM====Date:" + rcom.get("Policy_No") + " StatusDate:" + rcom.get("Status_Date") + " LastUpdateDate:" + rcom.get("Last_Update_Date"));

            // Fields are written trimmed, joined with "|" in layout order, and each line ends with
            // byte 10.
            for (int i2 = 0; i2 < fieldNames.length; i2++) {
                if (i2 != 0) {
                    line = line + "|";
                }
                line = line + rcom.get(fieldNames[i2]).trim();
            }
            foCOM.write(M.utos(line));
            foCOM.write(10);
            // Every written line is counted, whatever its status.
            countCOM = M.inc(countCOM);
            System.out.println("Write OutputCOMM :" + line);
            System.out.println("Write OutputCOMM REC:" + rcom.get("Status") + " " + rcom.get("Comm") + " " + rcom.get("Inc"));
            // Only A and CL lines are totalled. Slots 0 and 1 count lines, slots 2 and 4 hold
            // Comm, and slots 3 and 5 hold Inc, for A and CL respectively.
            if (rcom.get("Status").trim().compareTo("A") == 0) {
                recCommission[0] = M.addnum(recCommission[0], "1");
                recCommission[2] = M.addnum(recCommission[2], rcom.get("Comm"), 2);
                recCommission[3] = M.addnum(recCommission[3], rcom.get("Inc"), 2);

            } else if (rcom.get("Status").trim().compareTo("CL") == 0) {
                recCommission[1] = M.addnum(recCommission[1], "1");
                recCommission[4] = M.addnum(recCommission[4], rcom.get("Comm"), 2);
                recCommission[5] = M.addnum(recCommission[5], rcom.get("Inc"), 2);

            }
            System.out.println("T--Write OutputCOMM REC  Status A:" + recCommission[0] + " " + recCommission[2] + " " + recCommission[3] + "--CL:" + recCommission[1] + " " + recCommission[4] + " " + recCommission[5]);

        }
        System.out.println("End WriteComm");
    }

}
