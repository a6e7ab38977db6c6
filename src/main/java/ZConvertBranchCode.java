/*
 * Copies every record of the file named by the first argument into a newly built file named by the
 * second, field by field, skipping source fields that are blank after trimming. Each further
 * argument names a field rewritten with M.setlen to length 5 unless its trimmed value is 804. Any
 * exception is printed and the program ends without rethrowing.
 */
import manit.M;
import manit.Mrecord;

import utility.adc.BF;
import utility.cfile.CFile;

public class ZConvertBranchCode {
	public static void main(String[] args) {
		System.out.println("start");
		new ZConvertBranchCode(args);
	}
	ZConvertBranchCode(String[] args) {
		try {
			Mrecord file1 = CFile.opens(args[0]);
			CFile.build(args[1]);
			Mrecord file2 = CFile.opens(args[1]);
			// Field names come from the source layout and are set by name on the target.
			String[] field = file1.copy().layout().fieldName();
			boolean found = file1.first();
			
			while(found) {
				// Called per record before any set, so fields skipped below keep whatever
				// initRecord puts in them.
				BF.initRecord(file2);
				
				for (int i = 0; i < field.length; i++) {
					if(file1.get(field[i]).trim().length()>0) {
						file2.set(field[i], file1.get(field[i]));
					}
				}
				// Arguments from index 2 on are field names, set even when blank, overriding the
				// skip above; a trimmed 804 copies the field as is.
				for (int i = 2; i < args.length; i++) {
					if(file1.get(args[i]).trim().compareTo("804")==0) {
						file2.set(args[i], file1.get(args[i]));
					} else {
						file2.set(args[i], M.setlen(file1.get(args[i]),5));
					}
				}

				file2.insert();
				found = file1.next();
			}
			System.out.println(file1.name()+" file.size = "+file1.fileSize());
			System.out.println(file2.name()+" file.size = "+file2.fileSize());
		} catch (Exception e) {
			System.out.println("ERROR");
			e.printStackTrace();
		}
	}
}
