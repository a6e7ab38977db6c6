/*
 * Opens the workbook at instPath plus picName, sets a password and two encryption options on it,
 * and saves the result in the same directory with Encryp prefixed to the file name. main passes
 * its two arguments, directory then file name.
 */
package rte.bl.adc.bay;

import com.aspose.cells.Workbook;

public class Encryp {
    String picName;
    public Encryp(String instPath,String picName)throws Exception{
                Workbook protectorWkb = new Workbook(instPath+picName); // directory + file name
		protectorWkb.getSettings().setPassword("1234");
		protectorWkb.setEncryptionOptions(0, 40);
		protectorWkb.setEncryptionOptions(3, 128);
		protectorWkb.save(instPath+"Encryp"+picName);
    }
    public static void main(String[] args) {
        try{
            new Encryp(args[0], args[1]);
        }catch(Exception e){
            System.out.println("Error - "+e.getMessage());
            e.printStackTrace();
        }
    }
}
