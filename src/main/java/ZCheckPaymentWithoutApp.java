/*
 * Builds and mails, one bank at a time, a spreadsheet of bill payments that are not yet matched
 * and have no application reference. With no arguments it stops on a weekend or holiday, otherwise
 * runs BAY and then CIMB up to today; with four arguments it runs one bank up to a given date. The
 * constructor scans billpayment from a fixed start date per bank and copies each selected payment
 * into tmpFile. searchTempFile records candidate applications from nbapplication and nbinsured in
 * tmpPolicyFile, and count and amount are added to per-region totals in tmpSum. The view writes
 * the workbook from these three temp files under /tmp, then sendMail attaches it unless the flag
 * is N.
 */
import java.util.Calendar;

import manit.Layout;
import manit.M;
import manit.Mrecord;
import manit.Record;

import utility.cfile.CFile;
import utility.cfile.TempFile;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.salesco.SalesCoForSearchAndBl;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class ZCheckPaymentWithoutApp {

    static final long serialVersionUID = 25550720001L;
    /**
     * tmpFile gets one row per selected payment, keyed by payDate; tmpSum holds one row per seeded
     * region code with a running count and amount; both are built in createTempFile before the
     * payment scan.
     */
    TempFile tmpFile, tmpSum;
    /**
     * printReport saves the workbook into this directory and sendMail attaches it from here, so
     * both read the same path.
     */
    String pathFileName = "/tmp/";
    /**
     * Holds the candidate applications found for each payment, keyed by idNo; filled by
     * searchTempFile and handed to the report view.
     */
    TempFile tmpPolicyFile;
    String fileName = "";
    /**
     * Set first in the constructor, because createTempFile uses it to seed the regions and
     * sendMail puts its abbreviation in the subject.
     */
    String bankCode;

    public static void main(String[] args) {

        String bankCode = "";
        String beginPayDate = M.clears('0', 8);
        String endPayDate = M.clears('0', 8);
        String flagSendMail = "N";
        String bayBeginDate = "25540901"; //Bay begin pay date 01/09/2554
        String cimbBeginDate = "25540101"; //Cimb begin pay date 01/01/2554
        try {

            if (args.length == 0) {

                    String date = DateInfo.sysDate();
                    boolean isHoliday = isHoliday(date);

                    // The exception is caught below, its message printed and the process exits
                    // with status 1, so no report is made on a weekend or holiday.
                    if (isHoliday)
                        throw new Exception("Today is Holiday");

                    endPayDate = date;
                    // The flag starts as X and becomes Y only when sendAsDateForBOD returns a
                    // date. For example 25540914 (day 14, even) gives Y and 25540915 keeps X.
                    // endPayDate is today in both cases, since a holiday has already thrown.
                    // sendMail skips only N, so X and Y both send mail.
                    flagSendMail = "X";
                    String bodDate = sendAsDateForBOD(date);
					if (!M.itis(bodDate, '0')) {
                        flagSendMail = "Y";
						endPayDate = bodDate;
						System.out.println("send data as date=" + endPayDate + " on " + date + " -> to BOD");
					}
					System.out.println("send data as date=" + endPayDate + " on " + date + " -> to Bay");

					// Each constructor call runs a full scan, report and mail for one bank, so BAY
					// finishes before CIMB starts.
					new ZCheckPaymentWithoutApp(BankAssure.BAY, bayBeginDate,
							endPayDate, flagSendMail);
					new ZCheckPaymentWithoutApp(BankAssure.CIMB, cimbBeginDate,
							endPayDate, flagSendMail);

				} else if (args.length == 4) {
					// Only the length of the end date is checked, not whether it is a valid
					// yyyymmdd date.
					if (args[2].length() != 8) {
						System.out.println("Invalid Date");
						System.exit(0);
					}

					if (args[3].trim().length() == 0
							|| "YNX".indexOf(args[3]) == -1) {
						System.out
								.println("Flag Send Mail must be Y or N or X");
						System.exit(0);
					}
					// args[1] is never read: the start date always comes from the bank's fixed
					// begin date, 25540901 for BAY or 25540101 for CIMB.
					bankCode = args[0];

					//check bank code
					if (bankCode.compareTo(BankAssure.CIMB) == 0) {
						beginPayDate = cimbBeginDate;
					} else if (bankCode.compareTo(BankAssure.BAY) == 0) {
						beginPayDate = bayBeginDate;
					} else {
						System.out.println("Invalid bank code");
						System.exit(0);
					}
					
					endPayDate = args[2];
					flagSendMail = args[3];
					new ZCheckPaymentWithoutApp(bankCode, beginPayDate,
							endPayDate, flagSendMail);

				} else {
					System.out
							.println("ZCheckPaymentWithoutApp <bankCode> <beginPayDate>  <endPayDate> <flagSendMail Y:N>");
					System.exit(0);
				}
			
                System.out.println("ZCheckPaymentWithoutApp() bankCode = " + bankCode + " beginPayDate = " + beginPayDate + " endPayDate = " + endPayDate + " flagSendMail = " + flagSendMail);
        } catch (Exception e) {
            System.out.println("Exception : " + e.getMessage());
            System.exit(1);
        } finally {
            // Without an error the process exits with status 0.
            System.exit(0);
        }
    }

    /**
     * Runs the whole job for one bank; on any exception it prints the stack trace and exits with
     * status 1.
     */
    public ZCheckPaymentWithoutApp(String bankCode, String beginPayDate, String endPayDate, String flagSendMail) {
        this.bankCode = bankCode;
        Mrecord m_payment = null;
        Mrecord m_dist = null;
        Mrecord m_bassu = null;
        Mrecord m_apps = null;
        Mrecord m_insurs = null;
        try {


            // The finally block closes only the files that got opened and skips those still null,
            // so a failure partway through opening closes the earlier ones.
            m_payment = CFile.opens("adc", "billpayment");
            m_dist = CFile.opens("cunderwrite", "distributor");
            m_bassu = CFile.opens("adc", "bankbranch");
            m_apps = CFile.opens("nbapplication@cbranch");
            m_insurs = CFile.opens("nbinsured@cbranch");
            // Key 4 is used for the bank-plus-pay-date seek below, and key 3 of distributor for
            // the region lookup in setDataToTemp.
            if (!m_payment.start(4))
                throw new Exception("can not change to key4 in " + m_payment.name() + " file error = " + m_payment.lastError());

            if (!m_dist.start(3))
                throw new Exception("can not change to key3 in " + m_dist.name() + " file error = " + m_dist.lastError());

            // nbinsured starts on key 2 (idNo); searchTempFile may switch it to key 1 and restarts
            // key 2 itself for every payment.
            if (!m_insurs.start(2)) {
                throw new Exception("Cannot start key 2 for " + m_insurs.name());
            }
            //BillPayment
            boolean exist;
            Record recPay;
            String tempPNo;
            String key_condition;

            // Both temp files must exist before the scan, since setDataToTemp writes tmpFile and
            // tmpSum and searchTempFile writes tmpPolicyFile.
            createTempFile();
            createTempPolicyFile();

            // For BAY a payment counts as having no application when its tempPolicyNo is empty;
            // for any other bank its submitNo is checked instead.
            if (BankAssure.BAY.compareTo(bankCode) == 0)
            	key_condition = "tempPolicyNo";	//for bay
            else
            	key_condition = "submitNo";

            exist = m_payment.equalGreat(bankCode + beginPayDate);

            // The scan starts at the first record at or after bankCode+beginPayDate. It stops at
            // the first record with another bank code or a payDate after endPayDate, so it reads
            // one run of key 4.
            while (exist && (m_payment.get("bankCode").compareTo(bankCode) == 0) && (M.cmps(m_payment.get("payDate"), endPayDate) <= 0)) {
        		// A value passes when it is blank after trimming or all zeros, such as 00000000,
        		// and the payment must also still have matched equal to N.
        		if (m_payment.get(key_condition).trim().length() <= 0 || M.itis(m_payment.get(key_condition),'0')) {
        			
                    if (m_payment.get("matched").compareTo("N") == 0) {
						recPay = m_payment.copy();
						tempPNo = m_payment.get("tempPolicyNo");
						System.out.println("Check temp PolicyNo:" + tempPNo);
						setDataToTemp(recPay, m_dist, m_bassu, m_apps,
								m_insurs);
					}
                }
                // next is called for every record, selected or not, so the loop always advances.
                exist = m_payment.next();
            }

            System.out.println("TMP File Size" + tmpFile.fileSize());

			// For an end date of 25540914 this gives Verify_PWOA_ plus the bank abbreviation plus
			// _110914.xls.
			fileName = "Verify_";
			fileName += "PWOA_" + BankAssure.abb(bankCode);
			fileName += "_" + formatDateForFileName(endPayDate) + ".xls";
			// The workbook must be saved before sendMail runs, because sendMail attaches the file
			// at the same path.
			printReport(bankCode, beginPayDate, endPayDate, fileName);
			sendMail(endPayDate, fileName, flagSendMail);

            System.out.println("ZCheckPaymentWithoutApp Complete !!!");
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        } finally {
            if (m_payment != null) {
                m_payment.close();
            }
            if (m_dist != null) {
                m_dist.close();
            }
            if (m_bassu != null) {
                m_bassu.close();
            }
            if (m_apps != null) {
                m_apps.close();
            }
            if (m_insurs != null) {
                m_insurs.close();
            }
        }
    }

    void printReport(String bankCode, String beginPayDate, String endPayDate, String fileName) throws Exception {
    	// The view receives the candidate applications, the payment rows and the region totals,
    	// along with the bank and date range.
    	ZCheckPaymentWithoutAppView view = new ZCheckPaymentWithoutAppView(tmpPolicyFile, tmpFile, bankCode, beginPayDate, endPayDate, tmpSum);

        view.printReport();
        view.saveBook(pathFileName + fileName);
    }

    void setDataToTemp(Record recPay, Mrecord m_dist, Mrecord m_bassu, Mrecord m_apps, Mrecord m_insurs) throws Exception {

        // initRecord(' ') blanks every field, so columns not set below stay as spaces.
        tmpFile.newRecord();
        tmpFile.initRecord(' ');
        //billPayment
        tmpFile.set("payDate", recPay.get("payDate"));
        tmpFile.set("company_accountNo", recPay.get("company_accountNo"));
        tmpFile.set("amount", recPay.get("amount"));
        // The region code comes from the distributor file and is forced to 4 characters to match
        // tmpSum's regionCode key.
        tmpFile.set("regionCode", M.setlen(SalesCoForSearchAndBl.getRegionCode(recPay.get("bankCode"), recPay.get("branchCode"), m_dist), 4));
        tmpFile.set("branchCode", recPay.get("branchCode"));
        tmpFile.set("bankBranchName", SalesCoForSearchAndBl.getBranchName(recPay.get("bankCode"), recPay.get("branchCode"), m_bassu));
        tmpFile.set("teller_No", recPay.get("teller_No"));
        tmpFile.set("payDate", recPay.get("payDate"));
        tmpFile.set("payTime", recPay.get("payTime"));
        tmpFile.set("txCode", recPay.get("txCode"));
        tmpFile.set("cust_pName", recPay.get("cust_preName").trim());
        tmpFile.set("cust_fName", recPay.get("cust_firstName").trim());
        tmpFile.set("cust_lName", recPay.get("cust_lastName").trim());
        tmpFile.set("tempPolicyNo", recPay.get("tempPolicyNo"));
		// The payment's reference2 is used as the customer ID number, both in this row and as the
		// idNo search key in searchTempFile.
		tmpFile.set("idNo", recPay.get("reference2"));
        //search matched information with temp file
		searchTempFile(recPay.get("reference2"), recPay.get("tempPolicyNo"),
				recPay.get("branchCode"), m_apps, m_insurs, recPay);
        // The payment row is added whether or not any application was found, so tmpFile lists
        // every selected payment.
        tmpFile.add();
        //sum
        if(tmpSum.equal(tmpFile.get("regionCode"))){
        	tmpSum.set("count", M.addnum(tmpSum.get("count"),"1"));
        	tmpSum.set("amount", M.addnum(tmpSum.get("amount"),tmpFile.get("amount"),2));
        	tmpSum.update();
        }
    }

    void createTempFile() throws Exception {

        System.out.println("to createTempFile()");

        // tmpFile has a single key on payDate, so its rows are ordered by pay date.
        String[] keyName1 = {"payDate"};

        String[] srcName = {
            "payDate", "company_accountNo", "amount",
            "regionCode", "branchCode", "bankBranchName", "teller_No",
            "payDate", "payTime", "txCode",
            "cust_pName", "cust_fName", "cust_lName",
            "tempPolicyNo", "idNo"
        };

        // getTempFile reads these four arrays by the same index, so each needs one entry per name
        // in srcName.
        int[] srcLength = {
            8, 10, 13,
            4, 4, 60, 4,
            8, 6, 3,
            15, 30, 30,
            8, 20
        };

        int[] srcDecimal = {
            0, 0, 2,
            0, 0, 0, 0,
            0, 0, 0,
            0, 0, 0,
            0, 0
        };

        char[] srcType = {
            'T', 'T', 'N',
            'T', 'T', 'T', 'T',
            'T', 'T', 'T',
            'T', 'T', 'T',
            'T', 'T'
        };
        
        // tmpSum is keyed on regionCode so setDataToTemp can find a region's totals row with
        // equal.
        String[] keyNameSum = {"regionCode"};

        String[] srcName2 = {
                "regionCode", "count", "amount"
            };

        char[] srcType2 = {
                'T', 'T', 'N'
            };            

            int[] srcLength2 = {
                4, 4, 13
            };

            int[] srcDecimal2 = {
                0, 0, 2
            };
        tmpFile = getTempFile(srcName, srcType, srcLength, srcDecimal, new String[][]{keyName1});
        tmpSum = getTempFile(srcName2, srcType2, srcLength2, srcDecimal2, new String[][]{keyNameSum});

        //initial sum
        Mrecord distProfile = CFile.opens("cunderwrite", "distributor");
        distProfile.start(3);
        boolean exists = distProfile.great("D" + bankCode);
        // Seeds tmpSum with one zeroed row per distributor strID starting with D plus the bank
        // code, using characters 6-9 as the region code. Only these regions are ever totalled.
        while (exists && distProfile.get("strID").startsWith("D" + bankCode)) {
            // strID must be at least 9 characters long or substring throws.
            String key = distProfile.get("strID").substring(5, 9);
            tmpSum.newRecord();
            // initRecord('0') fills count and amount with zeros, so the first M.addnum starts from
            // zero.
            tmpSum.initRecord('0');
            tmpSum.set("regionCode", key);
            tmpSum.add();
            exists = distProfile.next();
        }        
        distProfile.close();
    }

    /**
     * Adds the fields to a layout in array order, then defines one key per entry of keyName, each
     * made of the listed field names.
     */
    private TempFile getTempFile(String[] srcName, char[] srcType, int[] srcLength, int[] srcDecimal, String[][] keyName) {
        Layout layout = new Layout();

        for (int i = 0; i < srcName.length; i++) {
            layout.field(srcName[i], srcType[i], srcLength[i], srcDecimal[i]);
        }

        Record rec = new Record();
        rec.setLayout(layout);
        rec.setBuffer();

        TempFile tmp = new TempFile(rec);

        // The key count is set before setKey fills each key index from 0.
        tmp.setNoOfKey(keyName.length);

        for (int i = 0; i < keyName.length; i++) {
            tmp.setKey(i, keyName[i]);
        }

        return tmp;

    }

    void searchTempFile(String idNo, String tempPNo, String branchCode,
            Mrecord m_apps, Mrecord m_insurs, Record recPay) throws Exception {

        String insuredNameLastName = "", insuredLastName = "";
        boolean exist = true, foundAID = false;

        System.out.println("idNo ====>" + idNo + " tempPolicyNo ========> " + tempPNo);

        // A direct hit on nbapplication by the payment's tempPolicyNo records that one application
        // without any branch check, and skips both searches below.
        if (m_apps.equal(tempPNo)) {
            tmpPolicyFile.newRecord();
            tmpPolicyFile.initRecord('0');
            tmpPolicyFile.set("idNo", idNo);
            tmpPolicyFile.set("tempPolicyNo", tempPNo);
            tmpPolicyFile.set("policyNo", m_apps.get("policyNo"));
            tmpPolicyFile.set("totalPremium", M.edits(m_apps.get("totalPremium")));
            tmpPolicyFile.add();

            System.out.println("if idNo " + idNo + "tempPolicyNo " + m_apps.get("tempPolicyNo") + "policyNo " + m_apps.get("policyNo") + "totalPremium " + m_apps.get("totalPremium"));
        } else {

            // Key 2 is restarted here because the name search below leaves nbinsured on key 1
            // after an earlier payment.
            if (!m_insurs.start(2)) {
                throw new Exception("Cannot start key 2 for " + m_insurs.name());
            }

            exist = m_insurs.equal(idNo);
            // Every nbinsured row with this idNo is tried. Only rows whose application exists and
            // whose caseOwnerBranch equals the paying branch are recorded, so one payment can add
            // several rows.
            while (exist && m_insurs.get("idNo").equals(idNo)) {

                if (m_apps.equal(m_insurs.get("tempPolicyNo"))) {
                    if (branchCode.compareTo(m_apps.get("caseOwnerBranch")) == 0) {
                        System.out.println("nbapp tempPNo = " + m_apps.get("tempPolicyNo") + "nbins tempPNo = " + m_insurs.get("tempPolicyNo"));
                        tmpPolicyFile.newRecord();
                        tmpPolicyFile.initRecord('0');
                        tmpPolicyFile.set("idNo", idNo);
                        tmpPolicyFile.set("tempPolicyNo", m_insurs.get("tempPolicyNo"));
                        tmpPolicyFile.set("policyNo", m_apps.get("policyNo"));
                        tmpPolicyFile.set("totalPremium", M.edits(m_apps.get("totalPremium")));
                        tmpPolicyFile.add();
                        foundAID = true;
                    }
                }

                exist = m_insurs.next();
            }
            // The name search runs only when the idNo search recorded nothing.
            if (!foundAID) {
				// correct data by name
                insuredNameLastName = recPay.get("cust_firstName").trim();
                insuredLastName = recPay.get("cust_lastName").trim();
                System.out.println("Check Name nbapp tempPNo = " + m_apps.get("tempPolicyNo") + "nbins tempPNo = " + m_insurs.get("tempPolicyNo"));

                if (!m_insurs.start(1)) {
                    throw new Exception("Cannot start key 1 for " + m_insurs.name());
                }

                // Key 1 is searched by last name, and the first name must then equal the trimmed
                // payment first name exactly; the same branch rule applies.
                exist = m_insurs.equal(insuredLastName);
                while (exist && m_insurs.get("lastName").equals(insuredLastName)) {
                    if (m_insurs.get("firstName").compareTo(insuredNameLastName) == 0) {
                        if (m_apps.equal(m_insurs.get("tempPolicyNo"))) {
							if (branchCode.compareTo(m_apps
									.get("caseOwnerBranch")) == 0) {
								tmpPolicyFile.newRecord();
								tmpPolicyFile.initRecord('0');
								tmpPolicyFile.set("idNo", idNo);
								tmpPolicyFile.set("tempPolicyNo",
										m_insurs.get("tempPolicyNo"));
								tmpPolicyFile.set("policyNo",
										m_apps.get("policyNo"));
								tmpPolicyFile.set("totalPremium",
										M.edits(m_apps.get("totalPremium")));
								tmpPolicyFile.add();
								foundAID = true;
							}
                        }
                    }

                    exist = m_insurs.next();
                }

            }

        }

    }

    void createTempPolicyFile() throws Exception {

        System.out.println("to createTempPolicyFile()");

        // tmpPolicyFile is keyed on idNo, so the view can reach every candidate for one payment's
        // ID number.
        String[] keyName1 = {"idNo"};

        String[] srcName = {
            "idNo", "tempPolicyNo", "policyNo", "totalPremium"
        };

        char[] srcType = {
            'T', 'T', 'T', 'T'
        };

        // totalPremium is stored as 9 characters of text in the form M.edits returns.
        int[] srcLength = {
            13, 8, 8, 9
        };

        int[] srcDecimal = {
            0, 0, 0, 0
        };
        tmpPolicyFile = getTempPolicyFile(srcName, srcType, srcLength, srcDecimal, new String[][]{keyName1});

    }

    /**
     * Builds the layout and keys the same way as getTempFile.
     */
    private TempFile getTempPolicyFile(String[] srcName, char[] srcType, int[] srcLength, int[] srcDecimal, String[][] keyName) {
        Layout layout = new Layout();

        for (int i = 0; i < srcName.length; i++) {
            layout.field(srcName[i], srcType[i], srcLength[i], srcDecimal[i]);
        }

        Record rec = new Record();
        rec.setLayout(layout);
        rec.setBuffer();

        TempFile tmp = new TempFile(rec);

        tmp.setNoOfKey(keyName.length);

        for (int i = 0; i < keyName.length; i++) {
            tmp.setKey(i, keyName[i]);
        }

        return tmp;

    }

    /**
     * Takes yyyymmdd in the Buddhist-era year and returns yymmdd in the Christian-era year:
     * 25540914 gives 2554 minus 543 = 2011, then 11, so 110914.
     */
    String formatDateForFileName(String s) {
        return M.subnum(s.substring(0,4),"543").substring(2) + s.substring(4,6) + s.substring(6);
    }
    
    /**
     * Gives d/m/yyyy without leading zeros, keeping the year as given: 25540914 gives 14/9/2554.
     */
    String formatDate(String inpDate) throws Exception {

        return Integer.parseInt(inpDate.substring(6)) + "/"
                + Integer.parseInt(inpDate.substring(4, 6)) + "/" + inpDate.substring(0, 4);
    }

    /**
     * Like formatDate, but 543 is taken off the year: 25540914 gives 14/9/2011.
     */
    String formatDateEng(String inpDate) throws Exception {

        return Integer.parseInt(inpDate.substring(6)) + "/"
                + Integer.parseInt(inpDate.substring(4, 6)) + "/" + M.subnum(inpDate.substring(0, 4), "543");
    }

    /**
     * Splits hhmmss with colons: 093015 gives 09:30:15.
     */
    String formatTime(String inpTime) throws Exception {

        return inpTime.substring(0, 2) + ":" + inpTime.substring(2, 4) + ":" + inpTime.substring(4);
    }

    /**
     * A Saturday or Sunday counts as a holiday without opening any file; any other day is looked
     * up in that year's holiday file.
     */
    public static boolean isHoliday(String date) throws Exception {
        int dayOfWeek = DateInfo.dayOfWeek(date);
        if (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY) {
            return true;
        } else {
            // The holiday file is named by the year and the key is H plus mmdd, so 25541205 looks
            // up H1205 in holi2554; the file is closed before the result is returned.
            Mrecord holiday = CFile.opens("cbranch", "holi" + date.substring(0, 4));
            boolean found = holiday.equal("H" + date.substring(4));
            holiday.close();
            if (found) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Only N skips the mail; any other flag attaches the saved workbook and sends it.
     */
    void sendMail(String endPayDate, String fileName, String flagSendMail) throws Exception {
        if (flagSendMail.compareTo("N") == 0) {
            return;
        }
        System.out.println("Send Mail");


        TLMail t = new TLMail();
        t.setSender("report.sender@company.example");
        t.attachFile(pathFileName + fileName);

        // The subject carries the bank abbreviation and the end date in Christian-era form, such
        // as 14/9/2011.
        t.setSubject(BankAssure.abb(bankCode) + " : " + "Verify Payment without application report as " + formatDateEng(endPayDate));

        t.addReceiver("report.sender@company.example");

        PostMan m = new PostMan();
        m.sendMail(t);
        m.close();
    }
    
    // returns the date on even days that are not holidays, otherwise zeros
    public static String sendAsDateForBOD(String date) throws Exception {
        // Characters 7 and 8 give the day of the month, so 25540914 is returned as is, while
        // 25540915 or any holiday gives all zeros.
        if(isHoliday(date)){
            return "00000000";
		} else if (Integer.parseInt(date.substring(6, 8)) % 2 == 0) {
            return date;
        }else{
            return "00000000";
        }
    }
}
