/*
 * Loads smeCode to mapsmeCode pairs from a colon-separated file into mapsme@adc. One record is
 * inserted for each line whose first field has five digits after its first character.
 */
import java.io.RandomAccessFile;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;

public class ZMapSMECode {
  /*
	  * read csv file to database
	   */
	  Mrecord mapsme;
	  public ZMapSMECode(String path){
	    try {
	      RandomAccessFile re = new RandomAccessFile(path, "r");
	       mapsme =  CFile.opens("mapsme@adc");
	      try { process(re); } finally { re.close(); }
	    } catch (Exception e) {
	      e.printStackTrace(System.out);
	      System.out.println(e.getMessage());
	    }
	  }

	  void process(RandomAccessFile re) throws Exception {
	    String str = re.readLine();
	    while (str != null) {
	      String str2[] = str.split(":");
	      if(str2.length>0){
	        // Characters 1 to 5 of fields 0 and 3 are taken, so A12345:x:y:B67890 inserts 12345
	        // and 67890. Field 3 must also exist and have at least six characters, or an exception
	        // stops the load.
	        if(str2[0].length() >= 6 && M.numeric(str2[0].substring(1,6))){
	          System.out.println(	"str[0] : " + str2[0].substring(1,6));
	          System.out.println(	"str[3] : " + str2[3].substring(1,6));
	          insertFile(str2[0].substring(1,6)  ,  str2[3].substring(1,6));
	        }
	      }
	      str = re.readLine();
	    }
	  }
	  void insertFile(String smecode , String mapsmecode) throws Exception {
		 mapsme.set(' ');
	    mapsme.set("smeCode"  , smecode);
	    mapsme.set("mapsmeCode"    , mapsmecode); 
	    // A failed insert throws and stops the load; the constructor prints the error, and the
	    // input file is still closed by the finally block.
	    if (!mapsme.insert()) {

	      throw new Exception("cannot insert file " + mapsme.name() + " smeCode:" + smecode + " mapsmecode:" + mapsmecode + " Error:" + mapsme.lastError());

	    }
	  }
	  public static void main(String args[]) {
	    if (args.length < 1) {
	      System.out.println("please add args <pathFile.csv> read and upload to mapsme");
	      return;
	    } else
	      new ZMapSMECode(args[0]);
	  }
}
