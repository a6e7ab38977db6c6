package rte.bl.adc.bay;
import insure.PlanType;
import java.util.Vector;

import manit.M;
import manit.Mrecord;
import utility.support.DateInfo;

class CreateBAYDataMart {
    Mrecord bmsFile;
    Mrecord bmvFile;
    Mrecord nbFile;
    Mrecord nbrFile;

    /**
     * Builds the output records for the current policy before the common output step runs,
     * covering the main premium lines and the bank rider lines. Record types R4, R9 and R5
     * write one set of lines per period, taking voided premiums into account.
     */
    void beforeWriteOutputComm(String processDate, String paymentDate,
                               String recordType) throws Exception {
        System.out.println("+++++++++++++++In beforeWriteOutputComm " + nbFile.get("policyNo") + " " + recordType + "++++++++++++++");
        String SumInsured = getSumInsured(nbFile.get("tempPolicyNo"), nbFile.get("planCode"));
        String[] premium = getPremium(bmsFile.get("payPeriod").substring(0, 2));
        String amtPremium[] = new String[] { premium[0], premium[1]};
        String EffDate = DateInfo.calyymmdd(nbFile.get("effectiveDate"), processDate);
        String PolAge = "";
        // Policy age rounds up to the next whole year. If anything is left after the two-digit
        // year part, the year count is incremented. For example, "050312" gives "06", while an
        // exact "070000" stays "07".
        if (M.cmps(EffDate.substring(2), "0") > 0) {
            PolAge = M.inc(EffDate.substring(0, 2));
        }
        else {
            PolAge = EffDate.substring(0, 2);
        }
        System.out.println("Cal policyAge:" + nbFile.get("effectiveDate") + " " + processDate + "====" + PolAge);

        if (recordType.compareTo("R4") == 0 || recordType.compareTo("R9") == 0 || recordType.compareTo("R5") == 0) {
            nbFile.set("payDate", bmvFile.get("paymentDate"));
            // Number of periods to write for R4, R9 and R5. When it equals the policy's firstPay
            // value, only one period is written.
            int ascend = M.ctoi(getNoOfPeriod(bmsFile.get("payPeriod"), bmsFile.get("mode")));
            if (ascend == M.ctoi(nbFile.get("firstPay"))) {
                ascend = 1;
            }
            Vector vNbCov = getVoidedPremium(nbFile.get("policyNo"));
            for (int i = 0; i < ascend; i++) {
                // The first vNbCov.size() periods take their payPeriod and payDate from the
                // voided-premium entries. Later periods keep whatever values were set last. These
                // fields are changed on the shared records and keep their values after this method
                // returns.
                if (vNbCov.size() != 0 && i < vNbCov.size()) {
                    String nbCov[] = (String[]) (String[]) vNbCov.elementAt(i);
                    bmsFile.set("payPeriod", nbCov[0]);
                    nbFile.set("payDate", nbCov[1]);
                }
                System.out.println("writeOutputComm  Main" + nbFile.get("policyNo") + " " + recordType + " " + bmsFile.get("payPeriod") + " " + nbFile.get("payDate"));
                // The premium is looked up again because payPeriod may have just changed. Its
                // first two characters select the premium.
                premium = getPremium(bmsFile.get("payPeriod").substring(0, 2));
                String strAmtPremium[] = new String[] { premium[0], premium[1]};

                writeOutputComm(processDate, paymentDate, recordType, processDate, "M", nbFile.get("planCode"), PolAge, strAmtPremium, SumInsured, null);
                    if (PlanType.isBankRiderPlan(nbFile.get("planCode"))) {
                        int count_i1 = 0;
                        String vReadNext = "0";
                        // Rider records are read from the first key at or after tempPolicyNo.
                        // Reading stops at the end of the file or at the first record for another
                        // policy, so only this policy's riders are visited.
                        for (boolean read = nbrFile.equalGreat(nbFile.get("tempPolicyNo")); read && nbrFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo")) == 0;
                                     read = nbrFile.next()) {
                            count_i1++;
                            System.out.println(count_i1 + "12------------" + "AAAAAAAAAAAAAAA" + nbrFile.get("tempPolicyNo") + " " + nbFile.get("planCode") + " " + nbrFile.get("contract"));
                            String strAmtRiderPre[] = new String[] { "0.00", "0.00"};
                            // Only riders with status N or S are written, and a rider whose
                            // trimmed contract equals the given code is skipped. Status and
                            // contract must be non-empty, or charAt(0) throws.
                            if ( (nbrFile.get("status").charAt(0) == 'N' || nbrFile.get("status").charAt(0) == 'S')
                                 && (nbrFile.get("contract").trim().compareTo(M.stou(
                                "\u0e0a\u0e27")) != 0)) {
                                // Multiplying by "1" at scale 2 gives the amount with two
                                // decimals.
                                strAmtRiderPre[0] = M.multiply(nbrFile.get("premium"), "1", 2);
                                strAmtRiderPre[1] = M.multiply(M.addnum(nbrFile.get("extraEM"), nbrFile.get("extraEU")), "1", 2);
                                SumInsured = M.multiply(nbrFile.get("sum"), "1", 2);
                                // A contract of 'S' followed by digits carries its own sum
                                // insured. Those digits with "00" appended replace the record's
                                // sum, so "S500" gives 50000.00.
                                if (nbrFile.get("contract").charAt(0) == 'S' && M.numeric(nbrFile.get("contract").substring(1)) == true) {
                                    SumInsured = M.multiply(M.setlen(nbrFile.get("contract").substring(1) + "00", 16), "1", 2);
                                }
                                System.out.println("writeOutputComm  Rider" + nbFile.get("policyNo") + " " + recordType + " " + strAmtRiderPre);
                                writeOutputComm(processDate, paymentDate, recordType, processDate, "R", nbrFile.get("contract"), PolAge, strAmtRiderPre, SumInsured, null);
                            }
                        }
                }
            }
        }
        else {
            System.out.println("writeOutputComm  Main" + nbFile.get("policyNo") + " " + paymentDate + " " + recordType + " " + processDate + " " + amtPremium);
            writeOutputComm(processDate, paymentDate, recordType, processDate, "M", nbFile.get("planCode"), PolAge, amtPremium, SumInsured, null);
            if (PlanType.isBankRiderPlan(nbFile.get("planCode"))) {
                int count_i = 0;
                String vRead = "0";
                // Same rider scan as above, but here each rider keeps its own sum insured.
                for (boolean read = nbrFile.equalGreat(nbFile.get("tempPolicyNo")); read && nbrFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo")) == 0;
                             read = nbrFile.next()) {
                    count_i++;
                    System.out.println(count_i + "13-----------" + "AAAAAAAAAAAAAAA" + nbrFile.get("tempPolicyNo") + " " + nbFile.get("planCode") + " " + nbrFile.get("contract"));
                    String strAmountRiderPre[] = new String[] { "0.00", "0.00"};
                    if ( (nbrFile.get("status").charAt(0) == 'N' || nbrFile.get("status").charAt(0) == 'S')
                         && (nbrFile.get("contract").trim().compareTo(M.
                            stou("\u0e0a\u0e27")) != 0)) {
                        strAmountRiderPre[0] = M.multiply(nbrFile.get("premium"), "1", 2);
                        strAmountRiderPre[1] = M.multiply(M.addnum(nbrFile.get("extraEM"), nbrFile.get("extraEU")), "1", 2);
                        String riderSumInsured = M.multiply(nbrFile.get("sum"), "1", 2);
                        if (nbrFile.get("contract").charAt(0) == 'S' && M.numeric(nbrFile.get("contract").substring(1)) == true) {
                            riderSumInsured = M.multiply(M.setlen(nbrFile.get("contract").substring(1) + "00", 16), "1", 2);
                        }
                        System.out.println("writeOutputComm  Rider" + nbFile.get("policyNo") + " " + recordType + " " + strAmountRiderPre);
                        writeOutputComm(processDate, paymentDate, recordType, processDate, "R", nbrFile.get("contract"), PolAge, strAmountRiderPre, riderSumInsured, null);
                    }
                }
            }
        }
    System.out.println("+++++++++++++++End In beforeWriteOutputComm " + nbFile.get("policyNo") + " " + recordType + "++++++++++++++");
    }
}
