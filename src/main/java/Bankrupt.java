/*
 * Writes sample people from the bankruptcy file to insolvent.txt: up to ten with a blank
 * courtName, tagged Y, and up to ten with one, tagged N, each as tag;idNo;firstName;lastName on
 * its own line.
 */
import java.io.FileOutputStream;

import manit.M;
import manit.Masic;
import manit.Mrecord;

public class Bankrupt {
    public static void main(String[] argv) throws Exception {
        FileOutputStream out = new FileOutputStream("insolvent.txt");
        try {
        Mrecord fr = Masic.opens("bankruptcy@mstperson");
        int nyes = 10;
        int nno = 10;
        fr.start(2);
        for (boolean more = fr.great("1"); more; more = fr.next()) {
            if(fr.get("courtName").trim().length() == 0) {
                if(nyes == 0) continue;
                nyes--;
                out.write(M.utos("Y;" + fr.get("idNo") + ";" + fr.get("firstName") + ";" + fr.get("lastName") + "\n"));
            } else {
                if(nno == 0) continue;
                nno--;
                out.write(M.utos("N;" + fr.get("idNo") + ";" + fr.get("firstName") + ";" + fr.get("lastName") + "\n"));
            }
            // Reached only after a line is written, so the scan stops as soon as both counts hit
            // 0, or else runs to the end of the file.
            if(nyes == 0 && nno == 0) break;
        }
        } finally {
            out.close();
        }
    }
}
