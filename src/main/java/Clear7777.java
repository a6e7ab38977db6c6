/*
 * Deletes each nbapplication record whose tempPolicyNo starts with VI and whose yymm is 7777,
 * along with all rows for that tempPolicyNo in the twelve related cbranch files.
 */
import manit.Masic;
import manit.Mrecord;

public class Clear7777 {
	public static void main(String []arg) {
		String[] fName = 
			{"nbinsured",
			 "nbrider",
			 "nbguardian",
			 "nbdependent",
			 "nborganization",
			 "nbperson",
			 "nbpayer", 
			 "nbbeneficiary",
			 "nbaddress",
			 "nbtelephone",
			 "nbpreviousname",
			 "nbmedical"};
		
		Mrecord nbappln = Masic.opens("nbapplication@cbranch");
		Mrecord [] fx = new Mrecord[fName.length];
		for(int i = 0;i < fx.length;i++)fx[i] = Masic.opens(fName[i]+"@cbranch");
		
		boolean have = nbappln.great("VI");
		while(have && nbappln.get("tempPolicyNo").startsWith("VI")) {
			if(nbappln.get("yymm").compareTo("7777") == 0) {
				String id = nbappln.get("tempPolicyNo");
				System.out.print(id+"\r");
				nbappln.delete();
				
				for(int i = 0;i < fx.length;i++) {
					// Each pass re-seeks the first key at or after id and deletes it, stopping
					// when that record has another tempPolicyNo or none is found.
					while(fx[i].equalGreat(id) && fx[i].get("tempPolicyNo").compareTo(id) == 0) {
						fx[i].delete();
					}
				}
			}
			have = nbappln.next();
		}
	}
}
