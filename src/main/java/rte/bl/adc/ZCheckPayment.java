/*
 * Reconciles a comma-separated bank payment file against billpayment@adc records and writes a
 * semicolon-separated report. readAndWriteFile writes a header, skips the leading input lines and
 * hands each remaining line to process. process builds a key from the bank code, converted pay
 * date and teller number, scans records under key 4 for that key and compares amounts. When
 * updateData is "Y", matched records still flagged N are set to Y and updated. unformatDate turns
 * the file's day/month/year date into the year-month-day form used in the key.
 */
package rte.bl.adc;

import java.io.RandomAccessFile;

import manit.M;
import manit.Masic;
import manit.Mrecord;

class ZCheckPayment {

    void readAndWriteFile(String bankCode, String updateData, String inFileName, String outFileName) throws Exception {
        Mrecord payment = Masic.opens("billpayment@adc");
        // If key 4 cannot be started, the method returns before either file is opened, so no
        // output file is created or truncated.
        if(!payment.start(4)){
            System.out.println("cannot start key 4 billpayment@adc error = " +payment.lastError());
            return;
        }
        RandomAccessFile fIn = new RandomAccessFile(inFileName, "r");
        RandomAccessFile fOut = new RandomAccessFile(outFileName, "rw");
        // Truncates any existing output so the file holds only this run.
        fOut.setLength(0);
        String line = "bankCode;" + bankCode + ";\n";
        line = line + "PAY_DATE;AMOUNT;TELLER_ID;MATCHED;";
        
        // The extra header columns line up with the padding that process adds after the matched
        // values.
        if(updateData.compareTo("Y")==0){
            line = line + ";;;;;Update Match;";
        }
        fOut.writeBytes(line + "\n");
        String readLine;
        // the first three lines of the input are skipped
        readLine = fIn.readLine();
        readLine = fIn.readLine();
        readLine = fIn.readLine();
        // This fourth read returns the first line handed to the loop.
        readLine = fIn.readLine();
        while (readLine != null) {
            line = "";
            // Lines are parsed only when updateData is "Y"; for any other value every data line
            // writes an empty string, so the output holds just the header.
            if(updateData.compareTo("Y")==0){
                line = process(readLine, payment, bankCode, updateData);
            }
            fOut.writeBytes(line);
            readLine = fIn.readLine();
        }
        fIn.close();
        fOut.close();
    }

    /**
     * Returns one report line: pay date, amount and teller, then the matched flag of each
     * billpayment record whose amount equals the line's amount, then padding and the newly set
     * flags, or else Not Found. Field 0 must be a non-empty date, field 2 the amount and field 6
     * the teller. A line with fewer than seven comma-separated fields throws.
     */
    String process(String line, Mrecord payment, String bankCode, String updateData) throws Exception {
        System.out.println(line);
        String fields[] = line.split(",");
        // A quoted date has its first and last characters removed after trimming.
        if(fields[0].charAt(0) == '"'){
            fields[0] = fields[0].trim().substring(1, fields[0].trim().length()-1);
        }
        System.out.println(fields[0]);
        fields[0] = unformatDate(fields[0]);
        // Teller numbers are forced to four characters: a shorter one goes through M.setlen, and a
        // longer one is trimmed and cut, so 12345 becomes 1234.
        if (fields[6].trim().length() < 4) {
            fields[6] = M.setlen(fields[6], 4);
        }else{
            if(fields[6].length() > 4){
                fields[6] = fields[6].trim().substring(0,4);
            }
        }
        String writeLine;
        writeLine = "";
        writeLine += fields[0] + ";";
        writeLine += M.edits(fields[2]) + ";";
        writeLine += fields[6] + ";";
                        
        boolean found = false;
        int matchLevel = 0;
        String key = "";

        System.out.println("payDate:" + fields[0]);
        System.out.println(M.edits(fields[2])+".00");
        System.out.println("teller_No:" + fields[6]);
        key = bankCode + fields[0] + fields[6];
        System.out.println("key = " + key);
        boolean f;
        String result;
        result = "";
        f = payment.equal(key);
        // Key 4 is entered at the first record equal to the key, and next() continues while the
        // record's bank code, payDate and teller_No still rebuild the same key.
        while (f && key.compareTo(bankCode + payment.get("payDate") + payment.get("teller_No")) == 0) {
            System.out.println("amount = " + M.edits(payment.get("amount")));
            // Both amounts are compared in their M.edits form, as in the printed trace.
            if (M.cmps(M.edits(payment.get("amount")), M.edits(fields[2])) == 0) {
                writeLine += payment.get("matched") + ";";
                System.out.println("matched = " + payment.get("matched"));
                if(updateData.compareTo("Y")==0){
                    // Only records still flagged N are changed, so rerunning the same file adds
                    // nothing to result for records already set to Y.
                    if(payment.get("matched").compareTo("N") == 0){
                        payment.set("matched", "Y");
                        if(!payment.update()){
                            writeLine += "Cannot update error = "+payment.lastError()+" |";
                        }
                        result+= payment.get("matched") + ";";
                    }
                }
                matchLevel++;
                found = true;
            }
            f = payment.next();
        }
        if (found) {
            System.out.println("Found");
            if(updateData.compareTo("Y")==0){
                // The loop runs 6 - matchLevel times, so one match adds five semicolons and two
                // matches add four; at six or more matches nothing is added.
                for(int i =5-matchLevel; i>=0; i--){
                    writeLine += ";";
                }
                writeLine +=result;
            }
        } else {
            writeLine += "Not Found;";
            System.out.println("Not Found");
        }
        System.out.println("writeLine = " + writeLine);
        return writeLine + "\n";

    }

    /**
     * Splits on /, sets day and month to two characters with M.setlen, prefixes "20" to a
     * two-character year, then adds 543 to the year with M.addnum. It returns year, month and day
     * joined without separators. A date with fewer than two slashes throws.
     */
    String unformatDate(String fileDate) {
        String dates[] = fileDate.split("/");
        System.out.println("dmy[2] = " + dates[2]);
        dates[0] = M.setlen(dates[0], 2);
        dates[1] = M.setlen(dates[1], 2);
        if (dates[2].trim().length() == 2) {
            dates[2] = "20" + dates[2];
        }
        dates[2] = M.addnum(dates[2], "543");
        return dates[2] + dates[1] + dates[0];
    }

    ZCheckPayment(String bankCode, String updateData, String inFileName, String outFileName) throws Exception {
        readAndWriteFile(bankCode, updateData, inFileName, outFileName);
    }

    /**
     * Runs with fixed arguments: bank code 025, updates on, a fixed CSV input and an output file
     * under /tmp; any exception is printed.
     */
    public static void main(String[] argc) throws Exception {
        try {
            ZCheckPayment f = new ZCheckPayment("025", "Y", "/c/rte/bl/adc/PWOA_to_IT_130330.csv", "/tmp/CheckBillPayment_Output.txt");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
