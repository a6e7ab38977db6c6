/*
 * Prints employee ID, first and last name, position name and director number, separated by pipes,
 * for each employee whose department starts with "02404" and whose ID begins with '9'. An employee
 * missing from the position, name or structure file is logged and skipped.
 */
import manit.Masic;
import manit.Mrecord;

class ZEmployeeReport {
	ZEmployeeReport(){
		try {
   			Mrecord bp = Masic.opens("structure@cunderwrite");		
	   		Mrecord hp2 = Masic.opens("employee@srvpayroll");	 		
   			Mrecord hp3 = Masic.opens("name@srvpayroll");
   			hp2.start(3);
   			Mrecord hp4 = Masic.opens("positionh@srvpayroll");
   			// Index 3 orders by department, so the scan stops at the first record with another
   			// department prefix.
   			for ( boolean found = hp2.equalGreat("02404");found && 				
				hp2.get("department").substring(0,5).compareTo("02404") == 0  ;
				found = hp2.next() ){
				
	   			if(hp2.get("employeeID").charAt(0) == '9'){
	   			
	   				if(!hp4.equal(hp2.get("position"))){
	   					System.out.println("====== not found position"+hp2.get("employeeID")+":"+hp2.get("position"));
	   					continue;
	   				}
	   				if(!hp3.equal(hp2.get("nameID"))){
	   					System.out.println("====== not found name");
	   					continue;
	   				}
					
					if(!bp.equal(hp2.get("employeeID"))){
						System.out.println("----not found struc"+hp2.get("employeeID"));
						continue;
					}
					
					
					
					System.out.println(hp2.get("employeeID")+"|"+hp3.get("firstName")+"|"+hp3.get("lastName")+"|"+hp4.get("name")+"|"+bp.get("directorNo"));
	   			}
   			}

   		}catch (Exception e) {
	   		System.out.println("ERROR:"+e.getMessage());
	   	}
	}
	public static void main(String[] args) {
	   new ZEmployeeReport();
	}

}
