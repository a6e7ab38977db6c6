/*
 * Calls GetDataForGenerate.getData once with a fixed bank code and date and prints the first
 * element returned.
 */
package rte.bl.adc;

public class TestGetDataForGenerate {


	
	 public static void main(String[] args) throws Exception {
		 
		    String bank= "LE26";
		    String date="00044234";

		    
			GetDataForGenerate g = new GetDataForGenerate();   
			String[] l=g.getData(bank,date);
			
			System.out.println("Test"+l[0]);

		 
	 }
	 
}
