package rte.bl.adc;

import manit.M;
import manit.rte.Task;

public class RteBankMonthly implements Task {

    // Splits the premium into up to ten payments according to the mode of payment
    String[] findPremium(String tofLine6, String mop, String conv)
    {
        // For mop "9" and any unlisted mop, the whole amount stays here and the other slots stay
        // "0".
        String premFirstPay = tofLine6 ;  // Line 6 
        String premSecondPay = "0" ;
        String premThirdPay = "0" ;
        String premFourthPay = "0" ;
        String premFifthPay = "0" ;
        String premSixthPay = "0" ;
        String premSeventhPay = "0" ;
        String premEighthPay = "0" ;
        String premNinthPay = "0" ;
        String premTenthPay = "0" ;

        if( mop.equals("9")) { // nothing to do, single payment
        }
        else if( mop.equals("1")) { // monthly payments equal
            premFirstPay = M.divide(tofLine6, conv, 0 );
            // Only the first conv slots get a share, and a conv above 10 still fills just ten
            // slots.
            if( M.ctoi(conv) >= 2 ) premSecondPay = premFirstPay;
            if( M.ctoi(conv) >= 3 ) premThirdPay = premFirstPay;
            if( M.ctoi(conv) >= 4 ) premFourthPay = premFirstPay;
            if( M.ctoi(conv) >= 5 ) premFifthPay = premFirstPay;
            if( M.ctoi(conv) >= 6 ) premSixthPay = premFirstPay;
            if( M.ctoi(conv) >= 7 ) premSeventhPay = premFirstPay;
            if( M.ctoi(conv) >= 8 ) premEighthPay = premFirstPay;
            if( M.ctoi(conv) >= 9 ) premNinthPay = premFirstPay;
            if( M.ctoi(conv) >= 10 ) premTenthPay = premFirstPay;
        }
        else if( mop.equals("2")) { // bi-monthly payment
            if( M.ctoi(conv) >= 2 ) {
                // Bi-monthly payments each carry two monthly shares, and an odd conv leaves one
                // share for the last slot. For example, tofLine6 1000 with conv 5 gives 400, 400,
                // 200. With conv below 2 the whole premium stays in the first payment.
                premFirstPay = M.multiply( M.divide(tofLine6, conv, 0), "2", 0);
                if( M.ctoi(conv) == 3 ) 
                    premSecondPay = M.divide(tofLine6, conv, 0);
                else if( M.ctoi(conv) >= 4 ) {
                    premSecondPay = premFirstPay ;
                    if( M.ctoi(conv) == 5 ) 
                        premThirdPay = M.divide(tofLine6, conv, 0);
                    else if( M.ctoi(conv) >= 6 ) {
                        premThirdPay = premFirstPay ;
                        if( M.ctoi(conv) == 7 ) 
                            premFourthPay = M.divide(tofLine6, conv, 0);
                        else if( M.ctoi(conv) >= 8 ) {
                            premFourthPay = premFirstPay ;
                            if( M.ctoi(conv) == 9 ) 
                                premFifthPay = M.divide(tofLine6, conv, 0);
                            else if( M.ctoi(conv) >= 10 ) {
                                premFifthPay = premFirstPay ;
                                if( M.ctoi(conv) == 11 ) 
                                    premSixthPay = M.divide(tofLine6, conv, 0);
                                else if( M.ctoi(conv) >= 12 ) {
                                    premSixthPay = premFirstPay ;
                                    if( M.ctoi(conv) == 13 ) 
                                        premSeventhPay = M.divide(tofLine6, conv, 0);
                                    else if( M.ctoi(conv) >= 14 ) {
                                        premSeventhPay = premFirstPay ;
                                        if( M.ctoi(conv) == 15 ) 
                                            premEighthPay = M.divide(tofLine6, conv, 0);
                                        else if( M.ctoi(conv) >= 16 ) {
                                            premEighthPay = premFirstPay ;
                                            if( M.ctoi(conv) == 17 ) 
                                                premNinthPay = M.divide(tofLine6, conv, 0);
                                            else if( M.ctoi(conv) >= 18 ) {
                                                premNinthPay = premFirstPay ;
                                                if( M.ctoi(conv) == 19 ) 
                                                    premTenthPay = M.divide(tofLine6, conv, 0);
                                                else if( M.ctoi(conv) >= 20 ) 
                                                    premTenthPay = premFirstPay ;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        else if( mop.equals("4")) { //4 monthly payments
            if( M.ctoi(conv) >= 4 ) {
                // The first payment carries four monthly shares. Below 8 the second carries the
                // remaining conv-4 shares, and from 8 up it carries another four. Only two slots
                // are ever filled in this branch.
                premFirstPay = M.multiply( M.divide(tofLine6, conv, 0), "4", 0);
                if( M.ctoi(conv) < 8 ) 
                    premSecondPay = M.multiply(M.divide(tofLine6, conv, 0), M.subnum(conv, "4", 0), 0);
                else 
                    premSecondPay = premFirstPay ;
            }
        }


        String[] payments = new String[10];
        payments[0] = premFirstPay;
        payments[1] = premSecondPay;
        payments[2] = premThirdPay;
        payments[3] = premFourthPay;
        payments[4] = premFifthPay;
        payments[5] = premSixthPay;
        payments[6] = premSeventhPay;
        payments[7] = premEighthPay;
        payments[8] = premNinthPay;
        payments[9] = premTenthPay;
        return payments;
    }

    // Tiered incentive: each band above the thresholds gets its own rate, lower bands are added at their full value
    String getRBEIncentive_BAY(String tofL1) {
    // The 14-digit thresholds hold two implied decimals, so Zero2021 means 21,000,000.00. cmps
    // orders them numerically only while premSum_2012 has the same 14-digit length.
    String premSum_2012 = M.setlen( M.undot(tofL1), 14) ;
    String TofBeforeCap_2012 = "0.00" ;

    String Zero2021  = "00002100000000" ;
    String Zero2025  = "00002500000000" ;

    // Each lower band at its full value is 8,500.00, 4,000.00 and 5,000.00, which makes the result
    // continuous at 17M, 21M and 25M.
    String balCapped1 = M.multiply( "17000000", "0.00050", 2 ) ;
    String balCapped2 = M.multiply( "4000000", "0.00100", 2 ) ;
    String balCapped3 = M.multiply( "4000000", "0.00125", 2 ) ;

    if( M.cmps( premSum_2012, Zero2025 ) > 0 ) {
        premSum_2012 = M.endot( premSum_2012, 2 ) ;
        premSum_2012 = M.subnum( premSum_2012, "25000000", 2 ) ;
        premSum_2012 = M.multiply( premSum_2012, "0.00150", 2 ) ;
        premSum_2012 = M.addnum( premSum_2012, balCapped1, 2 ) ;
        premSum_2012 = M.addnum( premSum_2012, balCapped2, 2 ) ;
        premSum_2012 = M.addnum( premSum_2012, balCapped3, 2 ) ;
        TofBeforeCap_2012 = premSum_2012 ;
    } else if( M.cmps( premSum_2012, Zero2021 ) > 0 ) {
        // endot restores the two decimals before arithmetic. For example, 23,000,000.00 gives
        // 2,000,000 × 0.00125 = 2,500 + 8,500 + 4,000 = 15,000.00.
        premSum_2012 = M.endot( premSum_2012, 2 ) ;
        premSum_2012 = M.subnum( premSum_2012, "21000000", 2 ) ;
        premSum_2012 = M.multiply( premSum_2012, "0.00125", 2 ) ;
        premSum_2012 = M.addnum( premSum_2012, balCapped1, 2 ) ;
        premSum_2012 = M.addnum( premSum_2012, balCapped2, 2 ) ;
        TofBeforeCap_2012 = premSum_2012 ;
    }
    else if( M.cmps( premSum_2012, "00001700000000" ) > 0 ) {
        premSum_2012 = M.endot( premSum_2012, 2 ) ;
        premSum_2012 = M.subnum( premSum_2012, "17000000", 2 ) ;
        premSum_2012 = M.multiply( premSum_2012, "0.00100", 2 ) ;
        premSum_2012 = M.addnum( premSum_2012, balCapped1, 2 ) ;
        TofBeforeCap_2012 = premSum_2012 ;
    } else if( M.cmps( premSum_2012, "00001300000000" ) > 0 ) {
        premSum_2012 = M.endot( premSum_2012, 2 ) ;
        // Between 13M and 17M the whole sum is rated, not just the excess, and at 17M this equals
        // balCapped1. Sums at or below 13,000,000.00 return "0.00".
        premSum_2012 = M.multiply( premSum_2012, "0.00050", 2 ) ;
        TofBeforeCap_2012 = premSum_2012 ;
    }
    return(TofBeforeCap_2012) ;
    }
     
}
