package rte.bl.adc.bay;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import utility.adc.PremiumFromReceipt;
import utility.cfile.CFile;
import utility.support.DateInfo;

/**
 * Holds the commission record being checked (rcom) and the open files it is compared against. A
 * status date counts only when its first len characters compare at or below yyyymmdd.
 */
class CreateBAYDataMart {
    Rcommission rcom =  new Rcommission();
    Mrecord cdsFile,rprFile,ridFile,flFile,bflFile,pmFile,pridFile,pinsFile,pbFile;
    String yyyymmdd;
    int len;
    /**
     * Returns true as soon as a cdsFile record reached from the policy key carries receipt $rpNo.
     * Returns false when the policy key is not found or the records run out.
     */
    boolean cancelTransaction(String $policyNo,String $rpNo) {
        boolean $Sta;

        $Sta = cdsFile.equal($policyNo);
        while ($Sta) {
            if (cdsFile.get("rpNo").compareTo($rpNo) == 0) 
                return true;
            $Sta = cdsFile.next();
        }
        return false;
    }
    
    /**
     * 
     * @param $rpno Premium Receipt No
     * @param $riderType Rider Code or Main Product Code
     * @return ["Rider Type", "RiderPremium" , "Extra Premium"]
     */
    String[] getPremiumFromReceipt(String $rpno, String $riderType) {
        Vector $rider = new Vector();
        
        // Find all riderText from receipt
        for(boolean $sta=rprFile.great($rpno);$sta && $rpno.compareTo(rprFile.get("rpNo"))==0;$sta = rprFile.next()) {
            $rider.add( rprFile.get("riderText"));
            System.out.println("riderText:" + rprFile.get("riderText"));
        }

        // Decode all riderText
        Vector $all = PremiumFromReceipt.rpriderToPremium($rider);

        // Find premiums for rider type and format them with two decimals
        for(int $i=0;$i<$all.size();$i++) {
            String[] $prem = (String[])$all.elementAt($i);
            // Both sides are trimmed so padded codes still match. The first match wins and later
            // entries of the same type are ignored.
            if ( $prem[0].trim().compareTo($riderType.trim()) == 0 ) {
                // Multiplying by "1.00" at scale 2 gives two decimals, so "1500" becomes
                // "1500.00".
                $prem[1] = M.multiply($prem[1],"1.00",2);
                $prem[2] = M.multiply($prem[2],"1.00",2);
                System.out.println("riderType:" + $prem[0] + " " +
                                               $prem[1] + " " + 
                                               $prem[2]);
                return $prem;
            }
        }
      
        // No match yields an empty type and zero premiums, never null, so callers can index all
        // three cells.
        return new String[] { "" , "0.00" , "0.00" };
    }

    void verificationCommission() throws Exception {
        System.out.println("==============Start VerificationCommission " + rcom.get("Policy_No") 
                + " ==========================");

        // The whole check, including the end banner, runs only when PMain holds the policy.
        // Otherwise rcom is left untouched and nothing more is printed.
        if (pmFile.equal(rcom.get("Policy_No"))) {
            int $found;
            // Adding 543 to the year turns the AD dates into Buddhist-era dates for comparison
            // with PMain, so "20240115" becomes "25670115".
            String $startYearBe = M.addnum(rcom.get("Policy_Start_Date").substring(0, 4), "543")
                    + rcom.get("Policy_Start_Date").substring(4);
            String $endYearBe = M.addnum(rcom.get("Policy_End_Date").substring(0, 4), "543")
                    + rcom.get("Policy_End_Date").substring(4);

            // Take the policy dates from PMain when the plan code matches
            if (rcom.get("Product_Code").compareTo(pmFile.get("planCode")) == 0) {
                // When a date differs, it is replaced with the PMain date converted back to AD.
                if (pmFile.get("policyStartDate").compareTo($startYearBe) != 0) {
                    rcom.set("Policy_Start_Date",
                            DateInfo.toAD(pmFile.get("policyStartDate")));
                }
                if (pmFile.get("policyEndDate").compareTo($endYearBe) != 0) {
                    rcom.set("Policy_End_Date",
                            DateInfo.toAD(pmFile.get("policyEndDate")));
                }
            }
            // The PMain and PInsure checks below only log differences and never change rcom. They
            // run only when PInsure also holds the policy.
            if (pinsFile.equal(rcom.get("Policy_No"))) {
                if (rcom.get("BR_ID").compareTo(pmFile.get("brID")) != 0) {
                    System.out.println(
                            "ERROR: Not Match brID COM-PMain:" + rcom.get("Policy_No") + " " + 
                            rcom.get("BR_ID") + ":" + pmFile.get("brID"));
                }

                if (rcom.get("Seller_ID").compareTo(pmFile.get("sellerID")) != 0) {
                    System.out.println(
                            "ERROR: Not Match SellerID COM-PMain:" + rcom.get("Policy_No") + " " + 
                            rcom.get("Seller_ID") + ":" + pmFile.get("sellerID"));
                }

                if (rcom.get("Banc_Cust_Type").compareTo(pmFile.get("custType")) != 0) {
                    System.out.println(
                            "ERROR: Not Match CustType COM-PMain:" + rcom.get("Policy_No") + " " + 
                            rcom.get("Banc_Cust_Type") + ":" + pmFile.get("custType"));
                }

                // This runs after the possible overwrite above, so it reports only when the plan
                // code differed and the end date was left alone.
                if (rcom.get("Policy_End_Date").compareTo(DateInfo.toAD(pmFile.get("policyEndDate"))) != 0) {
                    System.out.println(
                            "ERROR: Not Match PolicyEndDate COM-PMain:" + rcom.get("Policy_No") + " " + 
                            rcom.get("Policy_End_Date") + ":" +
                            DateInfo.toAD(pmFile.get("policyEndDate")));
                }

                if (rcom.get("Insured_Citizen_ID").compareTo(pinsFile.get("idNo")) != 0) {
                    System.out.println(
                            "ERROR: Not Match idNo COM-PInsure:" + rcom.get("Policy_No") + " " + 
                            rcom.get("Insured_Citizen_ID") + ":" + pinsFile.get("idNo"));
                }

                if (rcom.get("Insured_First_Name").compareTo(pinsFile.get("firstName")) != 0) {
                    System.out.println(
                            "ERROR: Not Match firstName COM-PInsure:" + rcom.get("Policy_No") + " " + 
                            rcom.get("Insured_First_Name") + ":" + pinsFile.get("firstName"));
                }

                if (rcom.get("Insured_Last_Name").compareTo(pinsFile.get("lastName")) != 0) {
                    System.out.println(
                            "ERROR: Not Match lastName COM-PInsure:" + rcom.get("Policy_No") + " " + 
                            rcom.get("Insured_Last_Name") + ":" + pinsFile.get("lastName"));
                }
            }

            // Find the PayBenefit record matching Sub_Status, paid year and Time_Mode_OF_PMT
            String $transAmount = "0";
            // These defaults stand when no PayBenefit record is found: amount 0, mode "0" and an
            // empty sub status.
            String $mode = "0";
            String $subStatus = "";
            String $sum = "0";
            String $statusDate = "";

                        boolean $sta;
                        System.out.println("Find Payment: policyNo:" + rcom.get("Policy_No"));
                        System.out.println("              subStatus:" + rcom.get("Sub_Status"));
                        System.out.println("              netPremium:" + rcom.get("Net_Premium"));
                        System.out.println("              paidYear:" + rcom.get("Policy_Paid_Yr"));
            System.out.println("              timeMode:" + rcom.get("Time_Mode_OF_PMT"));
            System.out.println(
                    "              paymentDate:" + rcom.get("Payment_Date"));
			$found = 0; 
			$sta = pbFile.equalGreat(rcom.get("Policy_No"));
			while ($sta && pbFile.get("policyNo").compareTo(rcom.get("Policy_No")) == 0) {
				if ( ( rcom.get("Sub_Status").compareTo("I") == 0 && pbFile.get("transType").compareTo("PAYMENT") != 0 ) ||
				     ( rcom.get("Sub_Status").compareTo("R5") == 0 && pbFile.get("subStatus").compareTo("R5") != 0 ) ||
				     ( rcom.get("Sub_Status").compareTo("R4") == 0 && pbFile.get("subStatus").compareTo("R4") != 0 ) ||
				     ( rcom.get("Sub_Status").compareTo("I") == 0 && rcom.get("Net_Premium").charAt(0)=='-' && 
						pbFile.get("cancelFlag").charAt(0)!='Y' ) ||
                    M.cmps(rcom.get("Policy_Paid_Yr"), pbFile.get("paidYear")) != 0 ||
					pbFile.get("timeMode").compareTo(rcom.get("Time_Mode_OF_PMT")) != 0) {
					$sta = pbFile.next();
					continue;
				}
				$transAmount = pbFile.get("transAmount");
				// Cancelled, surrendered and R4 amounts are negative
				if ( pbFile.get("cancelFlag").charAt(0)=='Y' || rcom.get("Sub_Status").compareTo("R5") == 0 ||
						rcom.get("Sub_Status").compareTo("R4") == 0 )
					$transAmount = M.multiply(pbFile.get("transAmount"),"-1",2);

				$mode = pbFile.get("mode");
				$subStatus = pbFile.get("subStatus");
				$sum = pbFile.get("sum");
				$statusDate = pbFile.get("statusDate");
				System.out.println("Rec paybenefit:" + pbFile.get("policyNo") + " " + 
							pbFile.get("subStatus") + " " + pbFile.get("paidYear") +
							" " + pbFile.get("timeMode") + " " + pbFile.get("transAmount"));
				$found = 1; 
				break;
			}

                        // Not found: search the PayBenefit file of the year
                        String $payYearBe;
                        if ($found == 0) {

                                // The yearly file is chosen by the Payment_Date year plus 543, or
                                // by the Policy_Start_Date year for R4 and R5. For example, 2023
                                // opens "paybenefit2566@adc".
                                $payYearBe = M.addnum(rcom.get("Payment_Date").substring(0,4),"543");
                                        if(rcom.get("Sub_Status").compareTo("R5") == 0 || rcom.get("Sub_Status").compareTo("R4") == 0){
                                            $payYearBe = M.addnum(rcom.get("Policy_Start_Date").substring(0,4),"543");
                                        }

                                // Open the PayBenefit file of the Buddhist-era year
                                Mrecord $rec = CFile.opens("paybenefit" + $payYearBe + "@" + "adc");

                                $sta = $rec.equalGreat(rcom.get("Policy_No"));
                                while ($sta && $rec.get("policyNo").compareTo(rcom.get("Policy_No")) == 0) {
                                // This filter and the sign rule below must stay the same as in the
                                // pbFile search above.
                                if ( ( rcom.get("Sub_Status").compareTo("I") == 0 && $rec.get("transType").compareTo("PAYMENT") != 0 ) ||
                                             ( rcom.get("Sub_Status").compareTo("R5") == 0 && $rec.get("subStatus").compareTo("R5") != 0 ) ||
                                             ( rcom.get("Sub_Status").compareTo("R4") == 0 && $rec.get("subStatus").compareTo("R4") != 0 ) ||
                                             ( rcom.get("Sub_Status").compareTo("I") == 0 && rcom.get("Net_Premium").charAt(0)=='-' && 
                                                $rec.get("cancelFlag").charAt(0)!='Y' ) ||
                            M.cmps(rcom.get("Policy_Paid_Yr"), $rec.get("paidYear")) != 0 ||
                                                $rec.get("timeMode").compareTo(rcom.get("Time_Mode_OF_PMT")) != 0) {
                                                        $sta = $rec.next();
                                                        continue;
                                                }
                                                $transAmount = $rec.get("transAmount");
                                                if ( $rec.get("cancelFlag").charAt(0)=='Y' || rcom.get("Sub_Status").compareTo("R5") == 0 ||
                                                                rcom.get("Sub_Status").compareTo("R4") == 0 )
                                                                $transAmount = M.multiply($rec.get("transAmount"),"-1",2);

                                                $mode = $rec.get("mode");
                                                $subStatus = $rec.get("subStatus");
                                                $sum = $rec.get("sum");
                                                $statusDate = $rec.get("statusDate");
                                                System.out.println("Rec paybenefit:" + $rec.get("policyNo") + " " +
                                                                        $rec.get("subStatus") + " " +
                                                                        $rec.get("paidYear") + " " +
                                                                        $rec.get("timeMode") + " " +
                                                                        $rec.get("transAmount") );
                                                $found = 1;
            break;
                        }
        }

        // If it's still not found PayBenefit --> Error
        if ($found == 0) {
            System.out.println("ERROR Not Found PayBenefit:" + rcom.get("Policy_No"));
        }

        String $modeOfPayment = bayMode($mode);
        // Sub status is adopted only for main records whose PMain status date is within the cutoff
        // and not after Last_Update_Date. The else belongs to the inner if.
        if (rcom.get("Sub_Status").compareTo($subStatus) != 0 
                && rcom.get("Policy_Type_Flag").charAt(0) == 'M') 
            if (pmFile.get("statusDate").substring(0, len).compareTo(yyyymmdd) <= 0 && DateInfo
                    .toAD(pmFile.get("statusDate")).compareTo(rcom.get("Last_Update_Date")) <= 0) {
                if (($subStatus.compareTo("R11") == 0 || $subStatus.compareTo("R12") == 0
                        || $subStatus.compareTo("R13") == 0 || $subStatus.compareTo("R14") == 0)
                        && rcom.get("Sub_Status").compareTo("I") == 0) {
                    if ($subStatus.compareTo("R14") == 0) {
                        rcom.set("Status", "CL");
                    }
                    rcom.set("Sub_Status", $subStatus);
                    rcom.set("Status_Date", DateInfo.toAD($statusDate));
                } else {
                    System.out.println("ERROR: Not Match SubStatus COM:PAYBenefit:" + rcom.get("Policy_No") + " "
                            + rcom.get("Sub_Status") + ":" + $subStatus);
                }
            }

        // Surrender/cancel: Net Premium - Medical Fee - Manage Fee - Credit Fee - Other Fee
        if ((rcom.get("Sub_Status").trim().compareTo("R4") == 0)
                || (rcom.get("Sub_Status").trim().compareTo("R5") == 0)) {
            // Fees are taken off only when both flFile and bflFile hold the policy. medicalFee and
            // manageFee get ".00" appended, while creditFee and otherFee are used as stored. The
            // amount is already negative here when found, so -1000.00 with a 50.00 medical fee
            // becomes -1050.00.
            if (flFile.equal(rcom.get("Policy_No")) && bflFile.equal(rcom.get("Policy_No"))) {
                $transAmount = M.subnum($transAmount, bflFile.get("medicalFee") + ".00");
                $transAmount = M.subnum($transAmount, bflFile.get("manageFee") + ".00");
                $transAmount = M.subnum($transAmount, bflFile.get("creditFee"));
                $transAmount = M.subnum($transAmount, bflFile.get("otherFee"));
            }
        }
        if (pmFile.get("statusDate").substring(0, len).compareTo(yyyymmdd) <= 0 && DateInfo
                .toAD(pmFile.get("statusDate")).compareTo(rcom.get("Last_Update_Date")) <= 0) {
            // For a main record with the same sub status as PMain, a differing Status_Date is
            // logged and then replaced by the PMain date in AD.
            if (rcom.get("Status_Date").compareTo(DateInfo.toAD(pmFile.get("statusDate"))) != 0 
                    && rcom.get("Policy_Type_Flag").charAt(0) == 'M'
                    && rcom.get("Sub_Status").compareTo(pmFile.get("subStatus")) == 0) {
                System.out.println("ERROR:Not Match StatusDate:" + 
                        rcom.get("Policy_No") + " " + rcom.get("Status_Date") + ":" + 
                        pmFile.get("statusDate"));
                rcom.set("Status_Date", DateInfo.toAD(pmFile.get("statusDate")));
            }
        }

        if (rcom.get("Policy_Type_Flag").charAt(0) != 'M') // Rider
        {
            String $netPremium = "0";
            String $status = "";
            String $riderStatusDate = "";
            String $insTerm = "";
            boolean $status2;
            // Only the first PRider record of the policy whose riderType matches Product_Code
            // (trimmed) is used. If none matches, premium "0" and empty status and term are
            // compared below, so mismatches get logged.
            $status2 = pridFile.equalGreat(rcom.get("Policy_No"));
            while ($status2 && pridFile.get("policyNo").compareTo(rcom.get("Policy_No")) == 0) {
                if (pridFile.get("riderType").trim().compareTo(rcom.get("Product_Code").trim()) != 0) {
                    $status2 = pridFile.next();
                    continue;
                }
                $netPremium = M.addnum(pridFile.get("riderPremium"),
                        pridFile.get("extraRiderPremium"));
                $status = pridFile.get("riderStatus");
                $riderStatusDate = DateInfo.toAD(pridFile.get("riderStatusDate"));
                $insTerm = pridFile.get("riderInsTerm");

                // Sync the rider status date (AD)
                if (ridFile.get("riderStatusDate").substring(0, len).compareTo(yyyymmdd) <= 0 && DateInfo
                        .toAD(ridFile.get("riderStatusDate")).compareTo(rcom.get("Last_Update_Date")) <= 0) {
                    if (rcom.get("Status_Date").compareTo(DateInfo.toAD(ridFile.get("riderStatusDate"))) != 0 
                            && rcom.get("Sub_Status").charAt(0) == 'I' && $status.charAt(0) == 'A') {
                        rcom.set("Status_Date", $riderStatusDate);
                    }
                }
                break;
            }
            if (M.cmps(rcom.get("Net_Premium"), $netPremium) != 0) {
                            System.out.println("ERROR: Not Match NetPremium COM:Rider:" +
                                rcom.get("Policy_No") + " " + rcom.get("Net_Premium") +
                                ":" + $netPremium);
            }
                        // A status difference is reported only when the rider status date sorts
                        // before Payment_Date. These are string comparisons, so both dates must
                        // use the same layout.
                        if (
                        (rcom.get("Status").compareTo($status) != 0) &&
                        $riderStatusDate.compareTo(rcom.get("Payment_Date")) < 0
                        ) {

                System.out.println("ERROR: Not Match Status COM:Rider:" + rcom.get("Policy_No") + " " +
                                rcom.get("Status") + ":" + $status);
                        }

            if (rcom.get("Ins_Term").compareTo($insTerm) != 0) {
                System.out.println("ERROR: Not Match InsTerm COM:Rider:" +
                        rcom.get("Policy_No") + " " + rcom.get("Ins_Term") + ":" + $insTerm);
            }

        } // Check Rider Record
        else// Main
        {
            // The PayBenefit premium mismatch is reported only when the policy has no rider
            // premium, or when Net_Premium also differs from PMain main plus extra premium.
            if (M.cmps(rcom.get("Net_Premium"), $transAmount) != 0) {
                String $netPremium = M.addnum(pmFile.get("mainPremium"),
                        pmFile.get("extraMainPremium"));
                if ((M.cmps(pmFile.get("riderPremium"), "0") <= 0
                        && M.cmps(pmFile.get("extraRiderPremium"), "0") <= 0)
                                || (M.cmps(rcom.get("Net_Premium"), $netPremium) !=0) )
                {
                        System.out.println("ERROR: Not Match NetPremium COM:PAYBenefit:" +
                                        rcom.get("Policy_No") + " " + rcom.get("Sub_Status") +
                                        " " + rcom.get("Net_Premium") + ":" + $transAmount);
                }
            }
            if (rcom.get("Mode_Of_Payment").compareTo($modeOfPayment) != 0) {
                System.out.println("ERROR: Not Match ModeOfPayment COM:PAYBenefit:" +
                                rcom.get("Policy_No") + " " + rcom.get("Mode_Of_Payment") + ":" + $modeOfPayment);
            }
            String $netPremium = M.addnum(pmFile.get("mainPremium"),pmFile.get("extraMainPremium"));
            System.out.println("Check Status:" +
                        rcom.get("Sub_Status") + " Prem:" +
                        rcom.get("Net_Premium") + " " + $netPremium);
                // R4, R5 and R9 are skipped here, because for them Net_Premium is not expected to
                // equal the PMain premium.
                if (
                        rcom.get("Sub_Status").trim().compareTo("R4") != 0 &&
                        rcom.get("Sub_Status").trim().compareTo("R9") != 0 &&
                        rcom.get("Sub_Status").trim().compareTo("R5") != 0 &&
                                M.cmps(rcom.get("Net_Premium"), $netPremium) != 0 ) {
                        System.out.println("ERROR: Not Match NetPremium COM:PMain:" +
                                        rcom.get("Policy_No") + " " + rcom.get("Sub_Status") +
                                        " " + rcom.get("Net_Premium") + ":" + $netPremium);

                }
            // This report prints PMain's sum but not rcom's.
            if (M.cmps(rcom.get("Sum_Insured"), pmFile.get("sum")) != 0) {
                System.out.println("ERROR: Not Match SumInsure COM:PMain:" +
                        rcom.get("Policy_No") + " " + rcom.get("Sub_Status") + " " +
                        pmFile.get("sum"));
            }
            if (M.cmps(rcom.get("Sum_Insured"), $sum) != 0) { // PAY BENEFIT
                System.out.println("ERROR: Not Match SumInsure COM:PayBenefit:" +
                        rcom.get("Policy_No") + " " + rcom.get("Sub_Status") + " " +
                        rcom.get("Sum_Insured") + ":" + $sum);
            }
        }

        System.out.println(
                "============== End VerificationCommission " + rcom.get("Policy_No") + " ==========================");
        }
    }

    /* Get Commission No Of Period */
    String getNoOfPeriod(String $insuranceTerm,String $mode) {
        // Only the first character of $mode is tested, so a mode such as "12" takes the '1'
        // branch. $mode must be non-empty and $insuranceTerm at least two characters.
        if ($mode.charAt(0) == '9') {
            return "1";
        }

        // Mode '1' counts one period per year of the first two term digits, so "0503" gives 05.
        if ($mode.charAt(0) == '1') {
            return $insuranceTerm.substring(0, 2);
        }

        if ($mode.charAt(0) == '0') {
            // Mode '0' gives (years − 1) × 12 plus the remaining digits, so "0503" gives 4 × 12 +
            // 3 = 51.
            return M.addnum(M.multiply(M.subnum($insuranceTerm.substring(0, 2), "1")
                    , "12", 0), $insuranceTerm.substring(2));
        }

        // Other modes multiply by the mode itself, so "0503" with mode "2" gives 4 × 2 + 3 = 11.
        return M.addnum(M.multiply(M.subnum($insuranceTerm.substring(0, 2), "1")
                , $mode, 0), $insuranceTerm.substring(2));
    }
}
