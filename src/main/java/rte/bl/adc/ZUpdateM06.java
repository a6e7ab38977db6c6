/*
 * Sets the M06 rider sum to "5000" for policy LE17 in three stores. Every apprider@mortgage row is
 * scanned and each LE17/M06 row is updated; its application, found in the monthly appln file of
 * cunderwrite, then leads to the matching nbrider@cbranch row. Finally certrider@mortgage is
 * walked from key "LE17" while policyNo stays LE17.
 */
package rte.bl.adc;

import manit.Mrecord;

import utility.cfile.CFile;

public class ZUpdateM06 {

    public static void main(String[] args) {
        try {
            new ZUpdateM06();
        } catch (Exception e) {
            e.printStackTrace();
        }//try
    }//main

    public ZUpdateM06() throws Exception{
        Mrecord appRider35 = CFile.opens("apprider@mortgage");
        Mrecord nbRider35 = CFile.opens("nbrider@cbranch");
        for (boolean ret = appRider35.first(); ret; ret = appRider35.next()) {
            if (appRider35.get("policyNo").compareTo("LE17")== 0 &&
                    appRider35.get("riderType").compareTo("M06") == 0) {
                appRider35.set("sum","5000");
                appRider35.update();
                // The file name uses month from its third character on, and the appln key is appNo
                // from its fourth character on; a shorter field makes substring throw
                // StringIndexOutOfBoundsException.
                Mrecord appln35 = CFile.opens("appln" + appRider35.get("month").substring(2)+ "@cunderwrite");
                if (appln35.equal(appRider35.get("appNo").substring(3))) {
                    // The nbrider key is the application's tempPolicyNo followed by "M06"; a miss
                    // at either lookup still leaves the apprider update already written.
                    if (nbRider35.equal(appln35.get("tempPolicyNo") +  "M06")) {
                        nbRider35.set("sum" , "5000");
                        nbRider35.update();
                    }//if nbrider
                }//if appln35

            }//m06
        }//app rider

        Mrecord certRider35 = CFile.opens("certrider@mortgage");
        boolean ret = certRider35.equalGreat("LE17");
        while (ret && certRider35.get("policyNo").compareTo("LE17") == 0) {
            if (certRider35.get("riderType").compareTo("M06") == 0 ) {
                certRider35.set("sum" , "5000");
                certRider35.update();
            }//if
            ret = certRider35.next();
        }//while
    }

}
