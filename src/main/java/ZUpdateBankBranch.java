/*
 * Loads bank branch records from a text file into bankbranch: each line is split into values, the
 * values are assigned to the record's fields by position in layout order, and each line is
 * inserted as a new record.
 */
import java.io.RandomAccessFile;

import manit.Mrecord;
import manit.Record;

import utility.cfile.CFile;

class ZUpdateBankBranch {
    public static void main(String[] args) {
        String filename = "/bankdata/bay/b070.txt";
        Mrecord f = null;
        RandomAccessFile rf = null;

        try {

            f = CFile.opens("bankbranch@adc");

            rf = new RandomAccessFile(filename,"r");
            String read = null;
            int counter = 0;
            while((read = rf.readLine()) != null){
                // fields are separated by '|' or ';'
                read = read.replace('|',';');
                String[] value = read.split(";");
                Record r = f.copy();
                String[] fieldName = r.layout().fieldName();
                for(int j = 0 ; j < fieldName.length ; j++){
                    // The j-th value goes to the j-th layout field, so each line must hold at
                    // least as many values as the layout has fields.
                    f.set(fieldName[j],value[j]);
                }
                f.insert();
            }
        }
        catch (Exception e) {
            System.out.println("ERROR----:" + e.getMessage());
        }
        finally {
            try { if (rf != null) rf.close(); } catch (Exception e) {}
            try { if (f != null) f.close(); } catch (Exception e) {}
        }
    }
}
