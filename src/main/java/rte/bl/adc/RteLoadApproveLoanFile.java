/*
 * Loads an approved-loan upload from a lender into a staging file. result draws a new lot number
 * from a per-type counter, logs the upload, then picks a loader by the type code. Each loader
 * reads the file with a fixed layout and builds one staging row per input row: it sets a running
 * loan ID from a second counter, converts dates and terms, and maps prefix and occupation codes.
 * The BAF LE02, ORICO, JMT and WLC loaders also check each row against a plan, age and term limits
 * and existing contracts, and return the failures while still inserting the row. A failed insert
 * deletes the lot's rows and aborts.
 */
package rte.bl.adc;

import insure.PlanSpec;
import insure.TLPlan;

import java.util.Vector;

import manit.Layout;
import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;

import rte.CheckParam;
import rte.Mrte;

import utility.adc.ADCUtility;
import utility.cfile.CFile;
import utility.support.CitizenID;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ReformatFunction;

/**
 * Stateless apart from the type-code fields below; every counter, log and staging row lives in
 * files opened through CFile, so each call of result works on fresh record handles.
 */
public class RteLoadApproveLoanFile extends Mrte {

    @Override
    public boolean paramOK(Object o) {
        // Accepts the request only when CheckParam.checkStringArray passes for the object; result
        // then casts it to String[] and reads indexes 0 to 3 without further checks.
        return CheckParam.checkStringArray(o, 0);
    }

    /**
     * Type codes that result compares the requested type against, one per supported file format;
     * the first one that matches in result's if-chain wins.
     */
    String typeCIMBNonOD = "";
    String typeCIMBOD = "";
    String typeBAFLE02 = "";
    String typeORICO = "";
    String typeJMT = "";
    String typeWLC = "";

    /**
     * Returns null for the two CIMB formats, because vAll is never assigned on those branches. For
     * the other four it returns a Vector of String[2] entries, each holding a source row number
     * and its newline-separated error messages; an empty Vector means no row failed a check.
     */
    @Override
    public Object result(Object o) throws Exception {
        // Parameter order is fixed: upload file name, user ID, free-text description, then the
        // format type code.
        String[] param = (String[]) o;
        String fileName = param[0];
        String sUserID = param[1];
        // Only the description is trimmed; the type code is compared as given, so a trailing space
        // makes it match no format and the call ends in the exception below.
        String fileDetail = param[2].trim();
        String typeBank = param[3];

        // The lot number and log entry are created before the type is matched, so an unknown type
        // still consumes a lot number and leaves a log row before the exception is thrown.
        String lotID = genLotID(typeBank);
        insertLog(typeBank, lotID, sUserID, fileDetail);
        Vector vAll = null;
        // compareTo with 0 is an exact, case-sensitive equality test; the branches are tried top
        // to bottom.
        if (typeBank.compareTo(typeCIMBNonOD) == 0) {
            insertDataCIMBNonOD(fileName, typeBank, lotID);
        } else if (typeBank.compareTo(typeCIMBOD) == 0) {
            insertDataCIMBOD(fileName, typeBank, lotID);
        } else if (typeBank.compareTo(typeBAFLE02) == 0) {
            vAll = insertDataBAFLE02(fileName, typeBank, lotID);
        } else if (typeBank.compareTo(typeORICO) == 0) {
            vAll = insertDataORICO(fileName, typeBank, lotID);
        } else if (typeBank.compareTo(typeJMT) == 0) {
            vAll = insertDataJMT(fileName, typeBank, lotID);
        } else if (typeBank.compareTo(typeWLC) == 0) {
            vAll = insertDataWLC(fileName, typeBank, lotID);
        } else {
            // The message carries the lot ID just drawn, so the log row written above can be found
            // from the error text.
            throw new Exception("" + lotID + " upload fail Not match type");
        }

        return vAll;
    }

    /**
     * Writes one audit row per upload, holding the format type, lot ID, the current system date
     * and time, the user and the description.
     */
    void insertLog(String type, String lotID, String sUserID, String fileDetail) throws Exception {
        Mrecord rec = CFile.opens("");
        // Blanking the whole record first means any log field not set below is stored as spaces
        // instead of keeping values from a previous use of the handle.
        rec.set(' ');
        rec.set("type", type);
        rec.set("", lotID);
        rec.set("", DateInfo.sysDate());
        // sysTime(6) is passed through DateInfo.unformatTime before storing; the stored time
        // format is whatever that pair of helpers yields.
        rec.set("", DateInfo.unformatTime(DateInfo.sysTime(6)));
        rec.set("userID", sUserID);
        // The description is cut to its first 200 characters, so a 250-character text is stored as
        // characters 0 to 199 and the rest is lost.
        rec.set("detail", fileDetail.length() > 200 ? fileDetail.substring(0, 200) : fileDetail);
        rec.insert();
    }

    //CIMB Non OD format
    Layout getLayoutCIMBNonOD() {
        // Column layout of the CIMB non-OD file. Masic.opent in insertDataCIMBNonOD reads the
        // upload through this layout, so field order, type letter and width must match the file
        // column for column. Adding, moving or resizing a field shifts every later column.
        Layout lay = new Layout();
        lay.field("branchName", 'T', 60);
        lay.field("loadRequestDate", 'T', 8);
        lay.field("disbursementDate", 'T', 8);
        lay.field("applicationNo", 'T', 20);
        lay.field("sum", 'N', 9, 0);
        lay.field("creditTerm", 'N', 3, 0);
        lay.field("", 'T', 10);
        lay.field("", 'T', 30);
        lay.field("firstName", 'T', 30);
        lay.field("lastName", 'T', 30);
        lay.field("", 'T', 13);
        lay.field("birthDate", 'T', 8);
        lay.field("premium", 'N', 9, 0);
        lay.field("certNo", 'T', 8);
        lay.field("salesCode", 'T', 5);
        lay.field("address", 'T', 300);
        lay.field("approvedDateTime", 'T', 20);
        lay.field("", 'N', 9, 0);
        lay.field("insuranceCompany", 'T', 30);
        lay.field("branchCode", 'T', 5);
        lay.field("occupationName", 'T', 100);
        lay.field("officeName", 'T', 100);
        lay.field("officeAddress", 'T', 300);
        // The last argument gives decimal places, so interest holds five positions with two of
        // them after the point.
        lay.field("interest", 'N', 5, 2);

        return lay;
    }

    /**
     * Copies every CIMB non-OD row into the staging file with no validation. Each row gets its own
     * loan ID, so an upload of n rows advances the loan counter n times even if a later insert
     * fails.
     */
    void insertDataCIMBNonOD(String fileName, String tyep, String lotID) throws Exception {
        // The upload is opened through the CIMB non-OD layout, so get() on this record returns the
        // columns defined in getLayoutCIMBNonOD.
        Mrecord aApplication = Masic.opent(fileName, getLayoutCIMBNonOD());
        String tempFile = "";
        // tempFile is also handed to deleteLot, so cleanup on failure runs against the same
        // staging file the rows were inserted into.
        Mrecord aCIMBNonODFile = CFile.opens(tempFile);
        Layout layout = aCIMBNonODFile.layout();
        // The loop is driven by the staging layout's field names, not the upload's, so every
        // staging field is assigned once per row.
        String[] fName = layout.fieldName();
        for (boolean next = aApplication.first(); next; next = aApplication.next()) {
            // Clearing to spaces before filling stops values of the previous row from leaking into
            // fields that no branch sets.
            aCIMBNonODFile.set(' ');
            for (int i = 0; i < fName.length; i++) {
                // The chain is evaluated top to bottom and the first equal name wins, so a field
                // name listed in two branches only ever reaches the first.
                if (fName[i].compareTo("type") == 0) {
                    aCIMBNonODFile.set(fName[i], tyep); //กำหนด type
                } else if (fName[i].compareTo("loanID") == 0) {
                    // genLoanID opens, locks, increments and closes the counter file for every
                    // single row, which keeps IDs unique but makes the loop cost one counter
                    // round-trip per row.
                    aCIMBNonODFile.set(fName[i], genLoanID(tyep)); //running loanID
                } else if (fName[i].compareTo("occupationCode") == 0) {
                    aCIMBNonODFile.set(fName[i], getOccupationCode(aApplication.get("occupationName")));
                } else if (fName[i].compareTo("") == 0) {
                    aCIMBNonODFile.set(fName[i], getPreNameCode(aApplication.get("")));
                } else if (fName[i].compareTo("approvedDate") == 0) {
                    // approvedDateTime is split into an 8-character date and a 6-character time by
                    // the two helpers; a value shorter than 19 characters gives 00000000 and
                    // 000000.
                    aCIMBNonODFile.set(fName[i], getApproveDate(aApplication.get("approvedDateTime"))); // เป็น 8 หลัก
                } else if (fName[i].compareTo("approvedTime") == 0) {
                    aCIMBNonODFile.set(fName[i], getApproveTime(aApplication.get("approvedDateTime"))); //เป็น 6 หลัก
                } else if (fName[i].compareTo("loadRequestDate") == 0) {
                    // getDate1 only reorders characters and does not call DateInfo.toBE, unlike
                    // getDate2 used by the other formats, so CIMB non-OD dates keep the year
                    // exactly as sent.
                    aCIMBNonODFile.set(fName[i], getDate1(aApplication.get("loadRequestDate")));
                } else if (fName[i].compareTo("birthDate") == 0) {
                    aCIMBNonODFile.set(fName[i], getDate1(aApplication.get("birthDate")));
                } else if (fName[i].compareTo("disbursementDate") == 0) {
                    aCIMBNonODFile.set(fName[i], getDate1(aApplication.get("disbursementDate")));
                } else if (fName[i].compareTo("") == 0) {
                    aCIMBNonODFile.set(fName[i], getSex(aApplication.get("")));
                } else if (fName[i].compareTo("") == 0) {
                    aCIMBNonODFile.set(fName[i], lotID);
                } else if (fName[i].compareTo("creditTerm") == 0) {
                    // creditTerm is treated as months: getTerm turns a whole number of years'
                    // worth of months into years, so 36 becomes 3 and 30 becomes 0.
                    aCIMBNonODFile.set(fName[i], getTerm(aApplication.get("creditTerm")));
                } else if (fName[i].compareTo("status") == 0) {
                    aCIMBNonODFile.set(fName[i], "");
                } else if (fName[i].compareTo("tempPolicyNo") == 0) {
                    aCIMBNonODFile.set(fName[i], "");
                } else {
                    // Fallback copies the upload column of the same name, trimmed; a staging field
                    // with no same-named upload column depends on what Mrecord.get returns for an
                    // unknown name.
                    aCIMBNonODFile.set(fName[i], aApplication.get(fName[i]).trim());
                }
            }
            // insert() reports failure through its boolean result, and lastError() below supplies
            // the reason text.
            if (!aCIMBNonODFile.insert()) {
                //Insert error, so delete lotID ที่ใส่ไปด้วย
                deleteLot(tyep, lotID, tempFile);
                throw new Exception("" + tyep + lotID + " Insert error = " + aCIMBNonODFile.lastError());
            }
        }
    }

    //CIMB OD Format
    Layout getLayoutCIMBOD() throws Exception {
        // Column layout of the CIMB OD file read by insertDataCIMBOD; field order, type letter and
        // width must match the upload exactly. Dates here are 10 characters wide, as getDate2
        // expects a value split by slashes.
        Layout lay = new Layout();
        lay.field("approveDate", 'T', 10);
        lay.field("appNo", 'T', 20);
        lay.field("branchCode", 'T', 5);
        lay.field("branchName", 'T', 60);
        lay.field("salesID", 'T', 7);
        lay.field("salesName", 'T', 60);
        lay.field("salesCommissionID", 'T', 5);
        lay.field("salesChannel", 'T', 30);
        lay.field("salesTeam", 'T', 60);
        lay.field("applicatType", 'T', 30);
        lay.field("", 'T', 30);
        lay.field("firstName", 'T', 30);
        lay.field("lastName", 'T', 30);
        lay.field("", 'T', 13);
        lay.field("age", 'N', 2, 0);
        lay.field("birthDate", 'T', 10);
        lay.field("", 'T', 10);
        lay.field("facility", 'T', 10);
        lay.field("assuranceType", 'T', 4);
        lay.field("termInsured", 'N', 2, 0);
        lay.field("sum", 'N', 9, 0);
        lay.field("premium", 'N', 9, 0);
        lay.field("paymentType", 'T', 20);
        lay.field("remark", 'T', 30);
        lay.field("insuranceCompany", 'T', 60);
        lay.field("homeNo", 'T', 12);
        lay.field("homeRoomNo", 'T', 12);
        lay.field("homeFloor", 'T', 3);
        lay.field("homeMooban", 'T', 30);
        lay.field("", 'T', 2);
        lay.field("", 'T', 20);
        lay.field("homeThanon", 'T', 30);
        lay.field("homeSubDist", 'T', 20);
        lay.field("homeDist", 'T', 20);
        lay.field("homeProvince", 'T', 20);
        lay.field("homeCountry", 'T', 20);
        lay.field("homePostcode", 'T', 5);
        lay.field("officeNo", 'T', 12);
        lay.field("officeRoomNo", 'T', 12);
        lay.field("officeFloor", 'T', 3);
        lay.field("officeMooban", 'T', 30);
        lay.field("officeMoo", 'T', 2);
        lay.field("officeSoi", 'T', 20);
        lay.field("officeThanon", 'T', 30);
        lay.field("officeSubDist", 'T', 20);
        lay.field("officeDist", 'T', 20);
        lay.field("officeProvince", 'T', 20);
        lay.field("officeCountry", 'T', 20);
        lay.field("officePostcode", 'T', 5);
        lay.field("tenureYear", 'N', 2, 0);
        lay.field("", 'N', 9, 0);
        // The layout ends with totalAmt; any extra characters past it on a line are not mapped to
        // a field.
        lay.field("totalAmt", 'N', 9, 0);

        return lay;
    }

    /**
     * Same flow as the non-OD loader but with the OD layout. Dates go through getDate2, so they
     * must be slash-separated day, month and year, and terms are copied unchanged. No row is
     * validated and nothing is returned.
     */
    void insertDataCIMBOD(String fileName, String tyep, String lotID) throws Exception {
        Mrecord aApplication = Masic.opent(fileName, getLayoutCIMBOD());
        String tempFile = "";
        Mrecord aCIMBODFile = CFile.opens(tempFile);
        Layout layout = aCIMBODFile.layout();
        String[] fName = layout.fieldName();
        for (boolean next = aApplication.first(); next; next = aApplication.next()) {
            aCIMBODFile.set(' ');
            for (int i = 0; i < fName.length; i++) {
                if (fName[i].compareTo("type") == 0) {
                    aCIMBODFile.set(fName[i], tyep); //กำหนด type
                } else if (fName[i].compareTo("loanID") == 0) {
                    aCIMBODFile.set(fName[i], genLoanID(tyep)); //running loanID
                } else if (fName[i].compareTo("") == 0) {
                    aCIMBODFile.set(fName[i], getPreNameCode(aApplication.get("")));
                } else if (fName[i].compareTo("approveDate") == 0) {
                    // getDate2 reorders dd/mm/yyyy into year, month and day and passes it through
                    // DateInfo.toBE. Anything without three slash-separated parts becomes 00000000
                    // instead of raising an error.
                    aCIMBODFile.set(fName[i], getDate2(aApplication.get("approveDate"))); // เป็น 8 หลัก
                } else if (fName[i].compareTo("birthDate") == 0) {
                    aCIMBODFile.set(fName[i], getDate2(aApplication.get("birthDate")));
                } else if (fName[i].compareTo("") == 0) {
                    aCIMBODFile.set(fName[i], getSex(aApplication.get("")));
                } else if (fName[i].compareTo("") == 0) {
                    aCIMBODFile.set(fName[i], lotID);
                } else if (fName[i].compareTo("status") == 0) {
                    aCIMBODFile.set(fName[i], "");
                } else if (fName[i].compareTo("tempPolicyNo") == 0) {
                    aCIMBODFile.set(fName[i], "");
                } else {
                    aCIMBODFile.set(fName[i], aApplication.get(fName[i]).trim());
                }
            }
            // On the first failed insert the whole lot is removed and the remaining upload rows
            // are never read.
            if (!aCIMBODFile.insert()) {
                //Insert error, so delete lotID ที่ใส่ไปด้วย
                deleteLot(tyep, lotID, tempFile);
                throw new Exception("" + tyep + lotID + " Insert error = " + aCIMBODFile.lastError());
            }
        }
    }

    // BAF LE02 format
    Layout getLayoutBAFLE02() throws Exception {
        // Column layout of the BAF LE02 file. Besides the loan data it carries a row field that
        // the check method returns as the row reference for error messages.
        Layout lay = new Layout();
        lay.field("notifyDate", 'T', 10);
        lay.field("branchCode", 'T', 5);
        lay.field("appNo", 'T', 20);
        lay.field("", 'T', 30);
        lay.field("firstName", 'T', 30);
        lay.field("lastName", 'T', 30);
        lay.field("", 'T', 13);
        lay.field("birthDate", 'T', 10);
        lay.field("", 'T', 10);
        lay.field("age", 'N', 2, 0);
        lay.field("approveDate", 'T', 10);
        lay.field("", 'T', 3);
        // loanTerm and insuranceTerm are declared with a width only, no decimal count, unlike most
        // numeric fields in these layouts.
        lay.field("loanTerm", 'N', 3);
        lay.field("mobilePhone", 'T', 20);
        lay.field("homePhone", 'T', 20);
        lay.field("officePhone", 'T', 20);
        lay.field("salesCode", 'T', 100);
        lay.field("loanContactNo", 'T', 20);
        lay.field("loanFirstDueDate", 'T', 10);
        lay.field("paymentType", 'T', 10);
        lay.field("insuranceTerm", 'N', 3);
        lay.field("loanInstallment", 'N', 12, 2);
        lay.field("passportNo", 'T', 13);
        lay.field("occupationName", 'T', 100);
        lay.field("address1", 'T', 30);
        lay.field("subDist", 'T', 20);
        lay.field("dist", 'T', 20);
        lay.field("province", 'T', 20);
        lay.field("postcode", 'T', 5);
        lay.field("", 'N', 12, 2);
        lay.field("productCode", 'T', 10);
        lay.field("loanTerminationDate", 'T', 10);
        lay.field("premium", 'N', 9, 0);
        lay.field("orderDate", 'T', 10);
        lay.field("", 'T', 10);
        lay.field("report", 'T', 50);
        lay.field("", 'T', 10);
        lay.field("expenseDate", 'T', 10);
        lay.field("month", 'T', 10);
        lay.field("orderBill", 'N', 4, 0);
        lay.field("", 'N', 9, 0);
        lay.field("interest", 'N', 5, 2);
        // row identifies the source line in the error list, so it must be filled in the upload for
        // the error report to point at the right line.
        lay.field("row", 'N', 5);

        return lay;
    }

    /**
     * Loads BAF LE02 rows and checks each one with checkLE02 before building the staging row. A
     * row that fails checks is still inserted; its messages are only gathered in the returned
     * Vector.
     */
    Vector insertDataBAFLE02(String fileName, String tyep, String lotID) throws Exception {
        Mrecord aApplication = Masic.opent(fileName, getLayoutBAFLE02());
        String tempFile = "";
        Mrecord aBAFLE02File = CFile.opens(tempFile);
        // The second and third files opened here are passed to checkLE02 as acc and act and reach
        // isDupContractNo, which looks up contracts by index 2 and 3. So start() must select those
        // indexes before the loop begins.
        Mrecord policy = CFile.opens("");
        policy.start(2);
        Mrecord cert = CFile.opens("");
        cert.start(3);
        Layout layout = aBAFLE02File.layout();
        String[] fName = layout.fieldName();
        //Error
        Vector vRow = new Vector();
        // One plan is fetched for the whole upload, and every row's age and issue-date checks run
        // against this same plan.
        TLPlan plan = PlanSpec.getPlan("");
        String sMonth = "";
        // This bank code is compared with the bank derived from existing policy numbers during the
        // duplicate check.
        String bankCode = BankAssure.BAF;
        for (boolean next = aApplication.first(); next; next = aApplication.next()) {
            String status = "";
            // The check receives a copy of the current upload record, so its reads cannot disturb
            // the cursor that first() and next() advance.
            String[] saData = checkLE02(aApplication.copy(), aBAFLE02File, plan, sMonth, bankCode, policy, cert, tyep);
            // A non-null result means at least one check failed; it is kept as {row, messages} for
            // the caller.
            if (saData != null) {
                vRow.add(saData);
                status = "";
            }
            aBAFLE02File.set(' ');
            for (int i = 0; i < fName.length; i++) {
                if (fName[i].compareTo("type") == 0) {
                    aBAFLE02File.set(fName[i], tyep); //กำหนด type
                } else if (fName[i].compareTo("loanID") == 0) {
                    aBAFLE02File.set(fName[i], genLoanID(tyep)); //running loanID
                } else if (fName[i].compareTo("") == 0) {
                    aBAFLE02File.set(fName[i], getPreNameCode(aApplication.get("")));
                } else if (fName[i].compareTo("notifyDate") == 0 || fName[i].compareTo("birthDate") == 0
                        || fName[i].compareTo("approveDate") == 0 || fName[i].compareTo("loanFirstDueDate") == 0
                        || fName[i].compareTo("loanTerminationDate") == 0 || fName[i].compareTo("orderDate") == 0
                        || fName[i].compareTo("") == 0) {
                    {
                        // Every listed date field is converted the same way; the nested block has
                        // no effect beyond grouping the call.
                        aBAFLE02File.set(fName[i], getDate2(aApplication.get(fName[i])));
                    }
                } else if (fName[i].compareTo("loanTerm") == 0 || fName[i].compareTo("insuranceTerm") == 0) {
                    // Both terms are converted from months to years by getTerm, so 60 becomes 5
                    // and any count not divisible by 12 becomes 0.
                    aBAFLE02File.set(fName[i], getTerm(aApplication.get(fName[i])));
                } else if (fName[i].compareTo("occupationCode") == 0) {
                    // The occupation code comes from the free-text occupationName column; an
                    // unknown name falls back to code 26 inside getOccupationCode.
                    aBAFLE02File.set(fName[i], getOccupationCode(aApplication.get("occupationName")));
                } else if (fName[i].compareTo("") == 0) {
                    aBAFLE02File.set(fName[i], aApplication.get("").trim());
                } else if (fName[i].compareTo("") == 0) {
                    aBAFLE02File.set(fName[i], lotID);
                } else if (fName[i].compareTo("status") == 0) {
                    aBAFLE02File.set(fName[i], status);
                } else if (fName[i].compareTo("tempPolicyNo") == 0) {
                    aBAFLE02File.set(fName[i], ""); 
                } else {
                    aBAFLE02File.set(fName[i], aApplication.get(fName[i]).trim());
                }
               
               // Printed once per field, so a row of n staging fields writes n lines to standard
               // output.
               System.out.println("insertDataBAFLE02..8");

            }
            // A failure here throws even if validation errors were already gathered in vRow, so
            // they are lost to the caller along with the lot.
            if (!aBAFLE02File.insert()) {
                //Insert error, so delete lotID ที่ใส่ไปด้วย
                deleteLot(tyep, lotID, tempFile);
                throw new Exception("" + tyep + lotID + " Insert error = " + aBAFLE02File.lastError());
            }
        }
        // Contains only rows that failed validation; rows that passed are not listed.
        return vRow;
    }

    // ORICO format
    Layout getLayoutORICO() throws Exception {
        // Column layout of the ORICO file read by insertDataORICO. It has no branch code or sales
        // code, and brings totalSaAmount and productCode, which checkLE03 validates.
        Layout lay = new Layout();
        lay.field("notifyDate", 'T', 10);
        lay.field("", 'T', 30);
        lay.field("firstName", 'T', 30);
        lay.field("lastName", 'T', 30);
        lay.field("", 'T', 13);
        lay.field("birthDate", 'T', 10);
        lay.field("", 'T', 10);
        lay.field("occupationName", 'T', 30);
        lay.field("officeName", 'T', 30);
        lay.field("officeaddress1", 'T', 30);
        lay.field("officeaddress2", 'T', 30);
        lay.field("officeaddress3", 'T', 30);
        lay.field("officeProvince", 'T', 20);
        lay.field("officePostcode", 'T', 5);
        lay.field("address1", 'T', 30);
        lay.field("address2", 'T', 30);
        lay.field("address3", 'T', 30);
        lay.field("province", 'T', 20);
        lay.field("postcode", 'T', 5);
        lay.field("loanContactNo", 'T', 20);
        lay.field("approveDate", 'T', 10);
        lay.field("loanFirstDueDate", 'T', 10);
        lay.field("net", 'N', 12, 2);
        lay.field("totalSaAmount", 'N', 12, 2);
        lay.field("interest", 'N', 5, 2);
        // insuranceTerm is in months here as well; checkLE03 converts it with getTerm before
        // checking its range.
        lay.field("insuranceTerm", 'N', 3, 0);
        lay.field("loanInstallment", 'N', 12, 2);
        lay.field("productCode", 'T', 10);
        lay.field("premium", 'N', 9, 0);
        lay.field("row", 'N', 5, 0);

        return lay;
    }

    /**
     * Same flow as insertDataBAFLE02, but each row is checked by checkLE03 and the duplicate check
     * uses the ORICO bank code.
     */
    Vector insertDataORICO(String fileName, String tyep, String lotID) throws Exception {
        Mrecord aApplication = Masic.opent(fileName, getLayoutORICO());
        String tempFile = "";
        Mrecord aORICOFile = CFile.opens(tempFile);
        Mrecord policy = CFile.opens("");
        policy.start(2);
        Mrecord cert = CFile.opens("");
        cert.start(3);
        Layout layout = aORICOFile.layout();
        String[] fName = layout.fieldName();
        //Error
        Vector vRow = new Vector();
        // Shared plan for all rows; checkLE03 uses it for both the age window and the earliest
        // issue date.
        TLPlan plan = PlanSpec.getPlan("");
        String sMonth = "";
        String bankCode = BankAssure.ORICO;
        for (boolean next = aApplication.first(); next; next = aApplication.next()) {
            String status = "";
            // Validation runs before the row is written, so the duplicate check sees rows stored
            // by earlier iterations of this upload but not the current row.
            String[] saData = checkLE03(aApplication.copy(), aORICOFile, plan, sMonth, bankCode, policy, cert, tyep);
            if (saData != null) {
                vRow.add(saData);
                status = "";
            }
            aORICOFile.set(' ');
            for (int i = 0; i < fName.length; i++) {
                if (fName[i].compareTo("type") == 0) {
                    aORICOFile.set(fName[i], tyep); //กำหนด type
                } else if (fName[i].compareTo("loanID") == 0) {
                    aORICOFile.set(fName[i], genLoanID(tyep)); //running loanID
                } else if (fName[i].compareTo("") == 0) {
                    aORICOFile.set(fName[i], getPreNameCode(aApplication.get("")));
                } else if (fName[i].compareTo("notifyDate") == 0 || fName[i].compareTo("birthDate") == 0
                        || fName[i].compareTo("approveDate") == 0 || fName[i].compareTo("loanFirstDueDate") == 0
                        || fName[i].compareTo("loanTerminationDate") == 0 || fName[i].compareTo("orderDate") == 0
                        || fName[i].compareTo("") == 0) {
                    {
                        // Only date fields that exist in the staging layout are reached; names in
                        // this list that the staging file lacks are simply never matched.
                        aORICOFile.set(fName[i], getDate2(aApplication.get(fName[i])));
                    }
                } else if (fName[i].compareTo("loanTerm") == 0 || fName[i].compareTo("insuranceTerm") == 0) {
                    aORICOFile.set(fName[i], getTerm(aApplication.get(fName[i])));
                } else if (fName[i].compareTo("occupationCode") == 0) {
                    aORICOFile.set(fName[i], getOccupationCode(aApplication.get("occupationName")));
                } else if (fName[i].compareTo("") == 0) {
                    aORICOFile.set(fName[i], aApplication.get("").trim());
                } else if (fName[i].compareTo("") == 0) {
                    aORICOFile.set(fName[i], lotID);
                } else if (fName[i].compareTo("status") == 0) {
                    aORICOFile.set(fName[i], status);
                } else if (fName[i].compareTo("tempPolicyNo") == 0) {
                    aORICOFile.set(fName[i],"");
                } else {
                    aORICOFile.set(fName[i], aApplication.get(fName[i]).trim());
                }
            }
            // A failed insert rolls the lot back through deleteLot and stops the upload, as in the
            // other loaders.
            if (!aORICOFile.insert()) {
                //Insert error, so delete lotID ที่ใส่ไปด้วย
                deleteLot(tyep, lotID, tempFile);
                throw new Exception("" + tyep + lotID + " Insert error = " + aORICOFile.lastError());
            }
        }
        // Rows that failed ORICO checks, each as {row, messages}; an empty Vector means every row
        // passed.
        return vRow;
    }

    // JMT format
    Layout getLayoutJMT() throws Exception {
        // Column layout of the JMT file. It uses approvedDate where the other formats use
        // approveDate, and has no officeaddress3 column, which insertDataJMT skips.
        Layout lay = new Layout();
        lay.field("notifyDate", 'T', 10);
        lay.field("branchCode", 'T', 5);
        lay.field("loanContactNo", 'T', 20);
        lay.field("approvedDate", 'T', 10);
        lay.field("", 'T', 30);
        lay.field("firstName", 'T', 30);
        lay.field("lastName", 'T', 30);
        lay.field("", 'T', 13);
        lay.field("birthDate", 'T', 10);
        lay.field("", 'T', 1);
        lay.field("address1", 'T', 100);
        lay.field("address2", 'T', 100);
        lay.field("province", 'T', 20);
        lay.field("postcode", 'T', 5);
        lay.field("mobilePhone", 'T', 10);
        lay.field("homePhone", 'T', 10);
        lay.field("officePhone", 'T', 10);
        lay.field("occupationName", 'T', 30);
        lay.field("officeName", 'T', 30);
        lay.field("officeaddress1", 'T', 30);
        lay.field("officeaddress2", 'T', 30);
        lay.field("officeProvince", 'T', 30);
        lay.field("officePostcode", 'T', 5);
        lay.field("loanAmount", 'N', 12, 0);
        lay.field("loanTerm", 'N', 3, 0);
        // insuranceTerm is only two digits wide here, so the upload can hold at most 99 months
        // before getTerm converts it.
        lay.field("insuranceTerm", 'N', 2, 0);
        lay.field("premium", 'N', 9, 0);
        lay.field("productCode", 'T', 10);
        lay.field("saleCode", 'T', 30);
        lay.field("", 'N', 9, 0);
        lay.field("interest", 'N', 5, 2);
        lay.field("row", 'N', 5, 0);

        return lay;
    }

    /**
     * Loads JMT rows, validating each with checkPL03 against the plan and the JMT bank code, and
     * returns the rows that failed.
     */
    Vector insertDataJMT(String fileName, String tyep, String lotID) throws Exception {
        Mrecord aApplication = Masic.opent(fileName, getLayoutJMT());
        String tempFile = "";
        Mrecord aJMTFile = CFile.opens(tempFile);
        Mrecord policy = CFile.opens("");
        policy.start(2);
        Mrecord cert = CFile.opens("");
        cert.start(3);
        Layout layout = aJMTFile.layout();
        String[] fName = layout.fieldName();
        //Error
        Vector vRow = new Vector();
        // The same plan object is reused for every row's age and approval-date checks.
        TLPlan plan = PlanSpec.getPlan("");
        String sMonth = "";
        String bankCode = BankAssure.JMT;
        for (boolean next = aApplication.first(); next; next = aApplication.next()) {
            String status = "";
            // checkPL03 reads approvedDate and notifyDate from the copy, so both columns need to
            // be slash-separated dates for the age and issue-date checks to work.
            String[] saData = checkPL03(aApplication.copy(), aJMTFile, plan, sMonth, bankCode, policy, cert, tyep);
            if (saData != null) {
                vRow.add(saData);
                status = "";
            }
            aJMTFile.set(' ');
            for (int i = 0; i < fName.length; i++) {
                // The JMT layout has no officeaddress3 column, so this staging field is left as
                // the spaces written by set(' ') instead of going to the fallback copy.
                if (fName[i].compareTo("officeaddress3") == 0) {
                    //skip officer address 3
                } else
                    if (fName[i].compareTo("type") == 0) {
                        aJMTFile.set(fName[i], tyep); //กำหนด type
                    } else if (fName[i].compareTo("loanID") == 0) {
                        aJMTFile.set(fName[i], genLoanID(tyep)); //running loanID
                    } else if (fName[i].compareTo("") == 0) {
                        aJMTFile.set(fName[i], getPreNameCode(aApplication.get("")));
                    } else if (fName[i].compareTo("notifyDate") == 0 || fName[i].compareTo("birthDate") == 0
                            || fName[i].compareTo("approveDate") == 0 || fName[i].compareTo("approvedDate") == 0
                            || fName[i].compareTo("loanFirstDueDate") == 0
                            || fName[i].compareTo("loanTerminationDate") == 0 || fName[i].compareTo("orderDate") == 0
                            || fName[i].compareTo("") == 0) {
                        {
                            aJMTFile.set(fName[i], getDate2(aApplication.get(fName[i])));
                        }
                    } else if (fName[i].compareTo("loanTerm") == 0 || fName[i].compareTo("insuranceTerm") == 0) {
                        // Both terms are months converted to whole years; a value such as 18 turns
                        // into 0.
                        aJMTFile.set(fName[i], getTerm(aApplication.get(fName[i])));
                    } else if (fName[i].compareTo("occupationCode") == 0) {
                        aJMTFile.set(fName[i], getOccupationCode(aApplication.get("occupationName")));
                    } else if (fName[i].compareTo("") == 0) {
                        aJMTFile.set(fName[i], aApplication.get("").trim());
                    } else if (fName[i].compareTo("") == 0) {
                        aJMTFile.set(fName[i], lotID);
                    } else if (fName[i].compareTo("status") == 0) {
                        aJMTFile.set(fName[i], status);
                    } else if (fName[i].compareTo("tempPolicyNo") == 0) {
                        aJMTFile.set(fName[i],"");
                    } else {
                        aJMTFile.set(fName[i], aApplication.get(fName[i]).trim());
                    }
            }
            
            // As in the other loaders, one failed insert deletes the lot and throws, discarding
            // the error list built so far.
            if (!aJMTFile.insert()) {
                //Insert error, so delete lotID ที่ใส่ไปด้วย
                deleteLot(tyep, lotID, tempFile);
                throw new Exception("" + tyep + lotID + " Insert error = " + aJMTFile.lastError());
            }
        }
        // Failed JMT rows only, as {row, messages}.
        return vRow;
    }

    // WLC format
    Layout getLayoutWLC() throws Exception {
        // Column layout of the WLC file. The term column is named insureTerm, not insuranceTerm,
        // and interest has four decimal places.
        Layout lay = new Layout();
        lay.field("notifyDate", 'T', 10);
        lay.field("branchCode", 'T', 5);
        lay.field("appNo", 'T', 20);
        lay.field("", 'T', 30);
        lay.field("firstName", 'T', 30);
        lay.field("lastName", 'T', 30);
        lay.field("", 'T', 13);
        lay.field("birthDate", 'T', 10);
        lay.field("", 'T', 10);
        lay.field("approveDate", 'T', 10);
        lay.field("", 'T', 3);
        lay.field("", 'N', 9, 0);
        lay.field("totalSaAmount", 'N', 12, 2);
        // Seven positions with four after the point.
        lay.field("interest", 'N', 7, 4);
        lay.field("insureTerm", 'N', 3, 0);
        lay.field("loanTerm", 'N', 3, 0);
        lay.field("address1", 'T', 30);
        lay.field("address2", 'T', 30);
        lay.field("address3", 'T', 30);
        lay.field("province", 'T', 20);
        lay.field("postcode", 'T', 5);
        lay.field("mobilePhone", 'T', 20);
        lay.field("homePhone", 'T', 20);
        lay.field("officePhone", 'T', 50);
        lay.field("saleCode", 'T', 100);
        lay.field("loanContactNo", 'T', 20);
        lay.field("loanFirstDueDate", 'T', 10);
        lay.field("productCode", 'T', 10);
        lay.field("loanInstallment", 'N', 12, 2);
        lay.field("loanTerminationDate", 'T', 10);
        lay.field("age", 'N', 2, 0);
        lay.field("premium", 'N', 9, 0);
        lay.field("paymentType", 'T', 10);
        lay.field("officeName", 'T', 100);
        lay.field("occupationName", 'T', 100);
        lay.field("officeaddress1", 'T', 30);
        lay.field("officeaddress2", 'T', 30);
        lay.field("officeaddress3", 'T', 30);
        lay.field("officeProvince", 'T', 20);
        lay.field("row", 'N', 5, 0);

        return lay;
    }

    /**
     * Loads WLC rows, validating each with checkLE01, and returns the rows that failed.
     */
    Vector insertDataWLC(String fileName, String tyep, String lotID) throws Exception {
        Mrecord aApplication = Masic.opent(fileName, getLayoutWLC());
        String tempFile = "";
        Mrecord aWLCFile = CFile.opens(tempFile);
        Mrecord policy = CFile.opens("");
        policy.start(2);
        Mrecord cert = CFile.opens("");
        cert.start(3);
        Layout layout = aWLCFile.layout();
        String[] fName = layout.fieldName();
        //Error
        Vector vRow = new Vector();
        // A single plan serves every row of the upload.
        TLPlan plan = PlanSpec.getPlan("");
        // The duplicate check compares existing policies against BankAssure.BAF for this format.
        String bankCode = BankAssure.BAF;
        String sMonth = "";
        for (boolean next = aApplication.first(); next; next = aApplication.next()) {
            String status = "";
            // The copied record keeps the upload cursor untouched while checkLE01 reads its
            // fields.
            String[] saData = checkLE01(aApplication.copy(), aWLCFile, plan, sMonth, bankCode, policy, cert, tyep);
            if (saData != null) {
                vRow.add(saData);
                status = "";
            }
            aWLCFile.set(' ');
            for (int i = 0; i < fName.length; i++) {
                if (fName[i].compareTo("type") == 0) {
                    aWLCFile.set(fName[i], tyep); //กำหนด type
                } else if (fName[i].compareTo("loanID") == 0) {
                    aWLCFile.set(fName[i], genLoanID(tyep)); //running loanID
                } else if (fName[i].compareTo("") == 0) {
                    aWLCFile.set(fName[i], getPreNameCode(aApplication.get("")));
                } else if (fName[i].compareTo("notifyDate") == 0 || fName[i].compareTo("birthDate") == 0
                        || fName[i].compareTo("approveDate") == 0 || fName[i].compareTo("loanFirstDueDate") == 0
                        || fName[i].compareTo("loanTerminationDate") == 0 || fName[i].compareTo("orderDate") == 0
                        || fName[i].compareTo("") == 0) {
                    {
                        aWLCFile.set(fName[i], getDate2(aApplication.get(fName[i])));
                    }
                } else if (fName[i].compareTo("loanTerm") == 0 || fName[i].compareTo("insureTerm") == 0) {
                    aWLCFile.set(fName[i], getTerm(aApplication.get(fName[i])));
                } else if (fName[i].compareTo("occupationCode") == 0) {
                    aWLCFile.set(fName[i], getOccupationCode(aApplication.get("occupationName")));
                } else if (fName[i].compareTo("") == 0) {
                    aWLCFile.set(fName[i], aApplication.get("").trim());
                } else if (fName[i].compareTo("") == 0) {
                    aWLCFile.set(fName[i], lotID);
                } else if (fName[i].compareTo("status") == 0) {
                    aWLCFile.set(fName[i], status);
                } else if (fName[i].compareTo("tempPolicyNo") == 0) {
                    aWLCFile.set(fName[i], "");
                } else {
                    aWLCFile.set(fName[i], aApplication.get(fName[i]).trim());
                }
                // Printed once per staging field of every row.
                System.out.println("insertDataWLC..8");
            }
            // Failure deletes the lot and throws, so the caller gets an exception instead of the
            // error list.
            if (!aWLCFile.insert()) {
                //Insert error, so delete lotID ที่ใส่ไปด้วย
                deleteLot(tyep, lotID, tempFile);
                throw new Exception("" + tyep + lotID + " Insert error = " + aWLCFile.lastError());
            }
        }
        // Only rows that failed WLC checks are returned.
        return vRow;
    }

    //error handling
    String[] checkLE02(Record app, Mrecord memFile, TLPlan plan, String sMonth, String bankCode, Mrecord acc, Mrecord act,
            String fileType) throws Exception {
        // Messages are added one per failed check, each ending in a newline, so the caller
        // receives all failures of the row in one string and not only the first.
        String sError = "";
        // The row needs at least one identity document: when both the ID column and passportNo are
        // blank, an error is added.
        if (app.get("").trim().length() == 0 && app.get("passportNo").trim().length() == 0) {
            sError += M.stou("") + "\n";
        }
        // An ID that is present must be exactly 13 characters and pass CitizenID.isCorrectID; a
        // 12-character ID fails on length before the checksum is run.
        if (app.get("").trim().length() != 0) {
            if (app.get("").trim().length() != 13 || !CitizenID.isCorrectID(app.get("").trim())) {
                sError += M.stou("") + "\n";
            }
        }
        String sFirstDueDate = getDate2(app.get("loanFirstDueDate").trim());
        String sBirthDate = getDate2(app.get("birthDate").trim());
        String sDate = getDate2(app.get("approveDate").trim());
        // Age is the difference of the first four characters, the years, of the approval and birth
        // dates. The month and day are ignored, so a birthday late in the year still counts as a
        // full year.
        String sAge = M.subnum(sDate.substring(0, 4), sBirthDate.substring(0, 4));
        String sCurrDate = "";
        String sTerm = "";
        String s = "";
        // Coverage start s is capped 90 days after approval: if the first due date is 120 days
        // after approval, s becomes approval plus 90 days; if it is 60 days after, s is the due
        // date itself.
        if (DateInfo.calDay(sDate, sFirstDueDate) > 90)
            s = DateInfo.nextDay(sDate, 90);
        else
            s = sFirstDueDate;

        // minMaxAge checks the computed age against the plan's limits as of the coverage start s.
        if (!plan.minMaxAge(sAge, s)) {

            sError += M.stou("" + sAge + ")") + "\n";
        }

        if ((app.get("").trim().compareTo(M.stou("")) == 0 || app
                .get("").trim().compareTo(M.stou("")) == 0)
                && app.get("").trim().length() > 0 && app.get("").trim().compareTo("") != 0) {
            sError += M.stou("") + "\n";
        }

        if (app.get("").trim().compareTo(M.stou("")) == 0
                && app.get("").trim().length() > 0 && app.get("").trim().compareTo("") != 0) {
            sError += M.stou("") + "\n";
        }

        // The term is converted from months before the range check, so 60 months passes as 5, 72
        // fails as 6, and 30 fails because getTerm returns 0.
        sTerm = getTerm(app.get("insuranceTerm").trim());

        // M.cmps compares the converted term with the bounds 1 and 5; values outside that range
        // add an error that includes the term.
        if (M.cmps(sTerm, "1") < 0 || M.cmps(sTerm, "5") > 0) {
            sError += M.stou("" + sTerm + ")") + "\n";
        }

        // A coverage start earlier than the plan's issue date is rejected, because the plan cannot
        // start before it is issued.
        if (M.cmps(s, plan.issueDate()) < 0) {
            sError += M.stou("" + s + ")") + "\n";
        }

        // Checks the contract number against rows already staged and against existing policies and
        // applications for this bank.
        if (isDupContractNo(acc, act, app.get("loanContactNo"), bankCode, memFile, fileType)) {
            sError += M.stou("") + "\n";
        }

        // A trimmed error text that is not empty marks the row as failed; the row column ties the
        // messages back to the source line.
        if (sError.trim().length() > 0) {
            String[] saData = new String[2];
            saData[0] = app.get("row");
            saData[1] = sError;
            return saData;
        } else
            return null;
    }

    //ORICO
    String[] checkLE03(Record app, Mrecord memFile, TLPlan plan, String sMonth, String bankCode, Mrecord acc, Mrecord act,
            String fileType) throws Exception {
        // ORICO rows are checked in the order product, age, ID, term, age plus term, coverage
        // start, sum assured and duplicate contract, and each failure adds its own line.
        String sError = "";

        // Only product codes 1 and 2 are accepted, compared after trimming.
        if (app.get("productCode").trim().compareTo("1") != 0
                && app.get("productCode").trim().compareTo("2") != 0) {
            sError += M.stou("") + "\n";
        }

        String sBirthDate = getDate2(app.get("birthDate").trim());
        String sDate = getDate2(app.get("approveDate").trim());
        String sCurrDate = sDate;
        String sAge = "";

        // Age is the first two characters of DateInfo.calyymmdd from birth to approval, so it
        // counts whole years instead of subtracting years as checkLE02 does.
        sAge = DateInfo.calyymmdd(sBirthDate, sDate).substring(0, 2);
        System.out.println("birthDate = " + sBirthDate);
        System.out.println("loanApproveDate = " + sDate);
        System.out.println("DateInfo.calyymmdd = " + DateInfo.calyymmdd(sBirthDate, sDate));
        System.out.println("age = " + sAge);
        String sFirstDueDate = getDate2(app.get("loanFirstDueDate").trim());
        String sNotiDate = getDate2(app.get("notifyDate").trim());
        String s = "";

        System.out.println("conditionDay = " + DateInfo.calDay(sNotiDate, sFirstDueDate));

        // Here the 90-day cap on the coverage start is measured from the notify date rather than
        // the approval date.
        if (DateInfo.calDay(sNotiDate, sFirstDueDate) > 90)
            s = DateInfo.nextDay(sNotiDate, 90);
        else
            s = sFirstDueDate;

        if (!plan.minMaxAge(sAge, s)) {
            sError += M.stou("" + sAge + ")") + "\n";
        }

        // The ID check only runs when the ID column is numeric, so a non-numeric value passes
        // without any length or checksum test.
        if (app.get("").trim().length() != 0
                && M.numeric(app.get("").trim())) {
            if (app.get("").trim().length() != 13
                    || !CitizenID.isCorrectID(app.get("").trim()))
                sError += M.stou("") + "\n";
        }

        String sTerm = getTerm(app.get("insuranceTerm").trim());

        // ORICO allows terms of 1 to 6 years after month conversion, one year more than the other
        // formats.
        if (M.cmps(sTerm, "1") < 0 || M.cmps(sTerm, "6") > 0) {
            sError += M.stou("" + sTerm + ")") + "\n";
        }

        // Age plus term must not exceed 70: an applicant of 65 with a 6-year term reaches 71 and
        // fails.
        String sLoanTerm = M.addnum(sAge, sTerm);

        if (M.cmps(sLoanTerm, "70") > 0) {
            sError += M.stou("") + "\n";
        }

        // Flags rows whose first due date lies more than 90 days after the coverage start; the
        // message carries both dates.
        if (DateInfo.calDay(s, sFirstDueDate) > 90) {
            sError += M.stou("") + s
                    + M.stou("") + sFirstDueDate + M.stou("") + "\n";
        }

        // The coverage start must not fall before the plan's issue date; both dates appear in the
        // message.
        if (M.cmps(s, plan.issueDate()) < 0) {
            sError += M.stou("") + s + M.stou("") + plan.issueDate() + ")\n";
        }

        // Flags a sum assured above the limit, quoting the uploaded amount in the message.
        if (M.cmps(app.get("totalSaAmount"), "") > 0) {
            sError += M.stou("Sum Assured is out of range(" + app.get("totalSaAmount") + ")") + "\n";
        }

        // Same duplicate-contract test as the other check methods, run with the ORICO bank code.
        if (isDupContractNo(acc, act, app.get("loanContactNo"), bankCode, memFile, fileType)) {
            sError += M.stou("") + "\n";
        }

        // Returns null when no check failed, otherwise {row, messages}.
        if (sError.trim().length() > 0) {
            String[] saData = new String[2];
            saData[0] = app.get("row");
            saData[1] = sError;
            return saData;
        } else
            return null;
    }

    //JMT
    String[] checkPL03(Record app, Mrecord memFile, TLPlan plan, String sMonth, String bankCode, Mrecord acc, Mrecord act,
            String fileType) throws Exception {
        // JMT checks cover age, two paired fields, the ID, the term, age plus term, the approval
        // date against the plan issue date, and duplicate contracts.
        String sError = "";
        System.out.println("contact = " + app.get("loanContactNo"));

        String sBirthDate = getDate2(app.get("birthDate").trim());
        String sDate = getDate2(app.get("notifyDate").trim());

        System.out.println("sdate = " + sBirthDate);
        System.out.println("edate = " + sDate);
        System.out.println("calyymmdd = " + DateInfo.calyymmdd(sBirthDate, sDate));
        // Age is taken as whole years from birth to the notify date, using the first two
        // characters of calyymmdd.
        String sAge = DateInfo.calyymmdd(sBirthDate, sDate).substring(0, 2);

        // The age window is checked as of the approval date, while the age itself is measured to
        // the notify date.
        if (!plan.minMaxAge(sAge, getDate2(app.get("approvedDate")
                .trim()))) {
            sError += M.stou("" + sAge + ")") + "\n";
        }

        if (app.get("").compareTo("") != 0
                && app.get("").compareTo("") != 0) {
            sError += M.stou("") + "\n";
        }

        // Only a numeric ID is checked for 13 characters and a valid checksum; other content
        // passes untested.
        if (app.get("").trim().length() != 0
                && M.numeric(app.get("").trim())) {
            if (app.get("").trim().length() != 13
                    || !CitizenID.isCorrectID(app.get("").trim()))
                sError += M.stou("") + "\n";
        }

        // Months are converted to years and must be 1 to 5; 66 months gives 0 through getTerm and
        // fails.
        String sTerm = getTerm(app.get("insuranceTerm").trim());

        if (M.cmps(sTerm, "1") < 0 || M.cmps(sTerm, "5") > 0) {
            sError += M.stou("" + sTerm + ")") + "\n";
        }

        // Age plus term above 70 is rejected; 68 with a 3-year term gives 71.
        String sLoanTerm = M.addnum(sAge, sTerm);

        if (M.cmps(sLoanTerm, "70") > 0) {
            sError += M.stou("") + "\n";
        }

        // An approval date earlier than the plan's issue date is rejected.
        if (M.cmps(getDate2(app.get("approvedDate").trim()), plan.issueDate()) < 0) {
            sError += M.stou("") + "\n";
        }

        if (isDupContractNo(acc, act, app.get("loanContactNo"), bankCode, memFile, fileType)) {
            sError += M.stou("") + "\n";
        }

        // Logs every row's row number with its error text, including rows with no errors.
        System.out.println("row " + app.get("row") + " >> " + sError);

        // Returns {row, messages} for a failed row, or null when nothing was added.
        if (sError.trim().length() > 0) {
            String[] saData = new String[2];
            saData[0] = app.get("row");
            saData[1] = sError;
            return saData;
        } else
            return null;
    }

    //WLC
    String[] checkLE01(Record app, Mrecord memFile, TLPlan plan, String sMonth, String bankCode, Mrecord acc, Mrecord act,
            String fileType) throws Exception {
        // WLC checks follow checkLE02 closely but test the ID only when it is numeric and read the
        // term from insureTerm.
        String sError = "";

        // A numeric ID must be 13 characters long and pass CitizenID.isCorrectID.
        if (app.get("").trim().length() != 0
                && M.numeric(app.get("").trim())) {
            if (app.get("").trim().length() != 13
                    || !CitizenID.isCorrectID(app.get("").trim()))
                sError += M.stou("") + "\n";
        }

        // A blank value in this column is reported as an error on its own.
        if (app.get("").trim().length() == 0) {
            sError += M.stou("") + "\n";
        }

        String sFirstDueDate = getDate2(app.get("loanFirstDueDate").trim());
        String sBirthDate = getDate2(app.get("birthDate").trim());
        String sDate = getDate2(app.get("approveDate").trim());
        // Age is the year difference only, ignoring month and day, as in checkLE02.
        String sAge = M.subnum(sDate.substring(0, 4), sBirthDate.substring(0, 4));
        String sCurrDate = "";
        String sTerm = "";
        String s = "";
        // The coverage start is the first due date, capped at 90 days after approval.
        if (DateInfo.calDay(sDate, sFirstDueDate) > 90)
            s = DateInfo.nextDay(sDate, 90);
        else
            s = sFirstDueDate;

        // The plan's age limits are checked at that capped coverage start.
        if (!plan.minMaxAge(sAge, s)) {

            sError += M.stou("" + sAge + ")") + "\n";
        }

        if ((app.get("").trim().compareTo(M.stou("")) == 0 || app
                .get("").trim().compareTo(M.stou("")) == 0)
                && app.get("").trim().length() > 0 && app.get("").trim().compareTo("") != 0) {
            sError += M.stou("") + "\n";
        }

        if (app.get("").trim().compareTo(M.stou("")) == 0
                && app.get("").trim().length() > 0 && app.get("").trim().compareTo("") != 0) {
            sError += M.stou("") + "\n";
        }

        // The WLC term column is insureTerm; it is converted from months to years before the range
        // check.
        sTerm = getTerm(app.get("insureTerm").trim());

        // After conversion the term must be from 1 to 5 years.
        if (M.cmps(sTerm, "1") < 0 || M.cmps(sTerm, "5") > 0) {
            sError += M.stou("" + sTerm + ")") + "\n";
        }

        // The coverage start may not fall before the plan's issue date.
        if (M.cmps(s, plan.issueDate()) < 0) {
            sError += M.stou("" + s + ")") + "\n";
        }

        // Duplicate contracts are looked up with the bank code that insertDataWLC passes.
        if (isDupContractNo(acc, act, app.get("loanContactNo"), bankCode, memFile, fileType)) {
            sError += M.stou("") + "\n";
        }

        // Returns the row number with its messages, or null when every check passed.
        if (sError.trim().length() > 0) {
            String[] saData = new String[2];
            saData[0] = app.get("row");
            saData[1] = sError;
            return saData;
        } else
            return null;
    }

    /**
     * Returns the next loan number for a format type from a counter file holding one row per type.
     * The row is found with equal(fileType); when none exists yet, a new row is started from an
     * all-zero value as wide as the loanID field, so the first ID is one increment above zero. The
     * lock is taken before the read and released after the write, keeping read, increment and
     * write together.
     */
    String genLoanID(String fileType) throws Exception {
        Mrecord aLoanCounterFile = null;
        try {
            aLoanCounterFile = CFile.opens("");
            aLoanCounterFile.lock();
            // equal positions on the type's counter row; false means this type has never issued a
            // loan ID.
            boolean t = aLoanCounterFile.equal(fileType);
            if (t == false) {
                //ยังไม่เจอ ให้ใส่ 0
                aLoanCounterFile.set("loanID", M.clears('0', aLoanCounterFile.layout().length("loanID")));
            }
            aLoanCounterFile.set("loanID", M.inc(aLoanCounterFile.get("loanID")));
            // A new type is inserted with its key set, while an existing one is updated in place;
            // choosing the wrong call would fail on a duplicate key or on a missing row.
            if (t == false) {
                aLoanCounterFile.set("type", fileType);
                if (!aLoanCounterFile.insert()) {
                    aLoanCounterFile.release();
                    aLoanCounterFile.close();
                    throw new Exception("Insert loanID error = " + aLoanCounterFile.lastError());
                }
            } else {
                if (!aLoanCounterFile.update()) {
                    aLoanCounterFile.release();
                    aLoanCounterFile.close();
                    throw new Exception("Update loanID error = " + aLoanCounterFile.lastError());
                }
            }
        } catch (Exception ex) {
            // Every failure is rethrown with a prefix, so the caller's message shows which counter
            // failed.
            throw new Exception("genLoanIdProcess() " + ex.getMessage());
        }
        // The value is read after a successful write, so the returned ID is the one now stored.
        String loanId = aLoanCounterFile.get("loanID");
        aLoanCounterFile.release();
        aLoanCounterFile.close();
        return loanId;
    }

    /**
     * Returns the next lot number for a format type, using the same lock, read, increment and
     * write steps as genLoanID on its own counter file. result calls it once per upload, before
     * any data is loaded.
     */
    String genLotID(String fileType) throws Exception {
        Mrecord aLotCounterFile = null;
        try {
            aLotCounterFile = CFile.opens("");
            aLotCounterFile.lock();
            // false means no lot has yet been issued for this type, so a new counter row is
            // created below.
            boolean t = aLotCounterFile.equal(fileType);
            if (t == false) {
                //ยังไม่เจอ ให้ใส่ 0
                aLotCounterFile.set("", M.clears('0', aLotCounterFile.layout().length("")));
            }
            // M.inc raises the zero-filled or stored value by one before it is written back.
            aLotCounterFile.set("", M.inc(aLotCounterFile.get("")));
            if (t == false) {
                aLotCounterFile.set("type", fileType);
                if (!aLotCounterFile.insert()) {
                    aLotCounterFile.release();
                    aLotCounterFile.close();
                    throw new Exception("Insert lotID error = " + aLotCounterFile.lastError());
                }
            } else {
                if (!aLotCounterFile.update()) {
                    aLotCounterFile.release();
                    aLotCounterFile.close();
                    throw new Exception("Update lotID error = " + aLotCounterFile.lastError());
                }
            }
        } catch (Exception ex) {
            // The prefix shows that the failure came from the lot counter and not from the loan
            // counter.
            throw new Exception("genLotIdProcess() " + ex.getMessage());
        }
        // Read after the insert or update succeeded, so the lot ID returned matches the stored
        // counter.
        String lotId = aLotCounterFile.get("");
        aLotCounterFile.release();
        aLotCounterFile.close();
        return lotId;
    }

    /**
     * Deletes every staging row of one lot. Index 4 is keyed by type followed by lot ID, and the
     * loop calls equal again after each delete, so it ends only when no row with that key is left.
     */
    void deleteLot(String fileType, String lotID, String tempFile) throws Exception {
        Mrecord m_Application = CFile.opens(tempFile);
        m_Application.start(4);
        // Re-seeking each time, not calling next(), avoids stepping from a record that has just
        // been deleted.
        while (m_Application.equal(fileType + lotID)) {
            m_Application.delete();
        }
    }

    //----------- Util
    String getOccupationCode(String sOccupationThai) {
        // Looks up the occupation code for the free-text name; when M.itis(s, '0') holds for the
        // result, the fixed code 26 is used instead.
        String s = ADCUtility.getOccupationCode(sOccupationThai);
        if (M.itis(s, '0')) {
            return "26";
        } else {
            // The lookup is run a second time here instead of returning s, so the result depends
            // on ADCUtility giving the same answer twice.
            return ADCUtility.getOccupationCode(sOccupationThai);
        }
    }

    String getPreNameCode(String sPrefix) {
        // Hands the prefix straight to ReformatFunction.getPreNameCode with no change.
        return (ReformatFunction.getPreNameCode(sPrefix));
    }

    /**
     * Reads the date from a combined date-time value of at least 19 characters: characters 6 to 9
     * are the year, 3 and 4 the month, 0 and 1 the day. The result is passed through
     * DateInfo.toBE, and a shorter value gives 00000000.
     */
    String getApproveDate(String datetime) {
        String as = datetime;
        String sDate = "";
        // The length test trims, but the substrings use the untrimmed value, so the positions
        // assume the text starts at column 0.
        if (as.trim().length() < 19)
            sDate = "00000000";
        else {
            sDate = as.substring(6, 10) + as.substring(3, 5) + as.substring(0, 2);
            sDate = DateInfo.toBE(sDate);
        }
        return sDate;
    }

    /**
     * Reads hours, minutes and seconds from positions 11 to 12, 14 to 15 and 17 to 18 of the same
     * date-time value, giving six digits. A value shorter than 19 characters after trimming gives
     * 000000.
     */
    String getApproveTime(String datetime) {
        String as = datetime;
        String sTime = "";
        if (as.trim().length() < 19)
            sTime = "000000";
        else
            sTime = as.substring(11, 13) + as.substring(14, 16) + as.substring(17, 19);

        return sTime;
    }

    /**
     * Reorders an eight-digit day, month, year value into year, month, day by position: characters
     * 4 to 7, then 2 and 3, then 0 and 1. Anything shorter than 8 characters after trimming gives
     * 00000000.
     */
    String getDate1(String date) {
        String as = date;
        String sDate = "";
        if (as.trim().length() < 8)
            sDate = "00000000";
        else
            sDate = as.substring(4, 8) + as.substring(2, 4) + as.substring(0, 2);

        return sDate;
    }

    /**
     * Compares the raw text with converted literals and returns a code for each match; blank input
     * returns before any comparison is made.
     */
    String getSex(String as) {
        if (as.trim().length() == 0)
            return "";
        else if (as.compareTo(M.stou("")) == 0) {
            return "";
        } else if (as.compareTo(M.stou("")) == 0) {
            return "";
        } else {
            return "";
        }
    }

    /**
     * Turns a month count into whole years: blank gives 0, a multiple of 12 is divided by 12 with
     * no decimals, and anything else gives 0. So 48 gives 4 and 50 gives 0. Integer.parseInt
     * throws NumberFormatException for text it cannot read, such as a decimal point or surrounding
     * spaces.
     */
    String getTerm(String as) {
        if (as.trim().length() == 0)
            return "0";

        if (Integer.parseInt(as) % 12 == 0) {
            as = M.divide(as, "12", 0);
        } else
            as = "0";

        return as;
    }

    // dd/mm/yyyy -> yyyymmdd (B.E.)
    String getDate2(String as) {
        // Turns a day/month/year value into year, month and day, fitting the parts to widths 4, 2
        // and 2 with M.setlen, then passes the result through DateInfo.toBE. A value with no
        // slash, or one that does not split into exactly three parts, gives 00000000.
        String sDate = "";

        if (as.indexOf("/") < 0) {
            return "00000000";
        }

        // The value is trimmed before splitting, so spaces around the whole date do not block
        // conversion.
        String[] saToken = as.trim().split("/");

        // A value like day/month with only two parts, or one with an extra slash, is rejected
        // here.
        if (saToken.length != 3) {
            return "00000000";
        }

        sDate = M.setlen(saToken[2], 4) + M.setlen(saToken[1], 2) + M.setlen(saToken[0], 2);
        sDate = DateInfo.toBE(sDate);
        return sDate;
    }

    /**
     * Reports a contract number as a duplicate when a matching staged row of the same type has the
     * given status. It also reports one when an existing application for the contract is linked to
     * a policy of this bank, with a certificate or underwriting record whose status is in a fixed
     * set. The first match returns true at once; false means neither lookup found one.
     */
    boolean isDupContractNo(Mrecord app, Mrecord act, String sContractNo, String bankBode, Mrecord memFile, String fileType) throws Exception {
        System.out.println("Check isDupContractNo  " + sContractNo);
        System.out.println("appFile.name() = " + app.name());
        System.out.println("certFile.name() = " + act.name());
        System.out.println("bankCode >> " + bankBode);
        Mrecord aWaitFile = memFile;
        // Index 6 of the staging file is keyed by type followed by contract number, which the
        // equal call below builds.
        aWaitFile.start(6);
        // The scan continues only while the positioned row keeps the same type and trimmed
        // contract number, so it stops at the first row of another contract.
        for (boolean bFound = aWaitFile.equal(fileType + sContractNo); bFound
                && aWaitFile.get("type").compareTo(fileType) == 0
                && aWaitFile.get("loanContactNo").trim().compareTo(sContractNo) == 0; bFound = aWaitFile.next()) {
            if (aWaitFile.get("status").compareTo("") == 0) {
                return true;
            }
        }

        // app is the file passed as acc, positioned on index 2 by the loader, and is scanned for
        // every row whose contract column matches.
        for (boolean bFound = app.equal(sContractNo); bFound
                && app.get("").trim().compareTo(sContractNo) == 0; bFound = app.next()) {
            // The bank is inferred from the policy number; a policy whose bank cannot be worked
            // out gives null and skips the certificate test.
            String planBankCode = BankAssure.bankCodeFromPlan(app.get("policyNo"));
            // The certificate row is found by policy number joined with application number, and
            // its status is tested for membership in a fixed set through indexOf.
            if (act.equal(app.get("policyNo") + app.get("appNo")) && planBankCode != null
                    && planBankCode.compareTo(bankBode) == 0 && "".indexOf(act.get("")) >= 0) {
                return true;
            }

            System.out.println("" + app.get("month").substring(2));

            // The underwriting file name is built from the month column from its third character
            // on, so each application is checked in the file for its own month.
            Mrecord m_FileUnderWrite = CFile.opens("appln" + app.get("month").substring(2) + "@cunderwrite");
            // The application number from its fourth character on is the key in that underwriting
            // file, and a status in the fixed set counts as a duplicate.
            if (m_FileUnderWrite.equal(app.get("appNo").substring(3)) && "".indexOf(m_FileUnderWrite.get("status")) >= 0) {
                return true;
            }
        }

        // No staged, certificate or underwriting match was found, so the contract is treated as
        // new.
        return false;
    }
}
