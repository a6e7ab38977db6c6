/*
 * Maps a letter number to the one stored in the cunderwrite ubook file for the year: a non-numeric
 * value comes back unchanged, a numeric one is used as the key, and the result is null when no
 * record matches.
 */
package rte.bl.adc.letter;

import manit.M;
import manit.Mrecord;

import rte.CheckParam;
import rte.Mrte;

import utility.cfile.CFile;

/**
 *
 * Find letter No from bookNo
 *
 */
public class RteFindLetterNo extends Mrte {

    public boolean paramOK(Object param) {
        return CheckParam.checkStringArray(param, 0);

    }

    /**
     * find letter No
     */
    public Object result(Object param) throws Exception {
        //prepare param
        String[] parm = (String[]) param;
        String yyyy = parm[0];
        String letterNo = parm[1];
        //not numeric: return as is
        if (!M.numeric(letterNo)) {
            return letterNo;
        }
        // The file name is "ubook" followed by the year parameter, so the year chooses which
        // yearly file is searched.
        Mrecord mrecord = CFile.opens("cunderwrite", "ubook" + yyyy);
        if (mrecord.equal(letterNo)) {
            return mrecord.get("letterNo");
        }
        return null;
    }
}
