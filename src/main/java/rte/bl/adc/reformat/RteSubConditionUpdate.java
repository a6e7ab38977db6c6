/*
 * Sets an edit field in each record where the characters from start up to end of the trimmed check
 * field equal the check value. The two indexes arrive as the second and third of seven string
 * parameters.
 */
package rte.bl.adc.reformat;

import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;

public class RteSubConditionUpdate extends Mrte {
	
	public boolean paramOK(Object o){
		if(o instanceof String[]){
			String[] s = (String[])o;
			if(s.length == 7)
				return true;
		}
		return false;
	}
	
	@Override
	public Object result(Object o) throws Exception {
		String[] s = (String[])o;
		String file = s[0];
		String sindex = s[1];
		String eindex = s[2];
		String checkField = s[3];
		String checkValue = s[4];
		String editField = s[5];
		String editValue = s[6];
		update(file,sindex,eindex, checkField,checkValue,editField,editValue);
		return new Boolean(true);
	}
	
	private void update(String file, String sindex, String eindex, String checkField, 
			String checkValue, String editField,String editValue) throws Exception{
		// Integer.parseInt throws NumberFormatException on a non-numeric index, before the file is
		// opened.
		int start = Integer.parseInt(sindex);
		int end = Integer.parseInt(eindex);
		
		Mrecord sourFile = CFile.opens(file);
		boolean b;
		int j;
		
		b = sourFile.first();
		j = 1;
		while( b == true) {
			System.out.println("\nrecord--- " + j++);
			System.out.println("check value field " + checkField + ":" + sourFile.get(checkField));
			// Values shorter than end are skipped: "ABCDEF" with start 2 and end 4 cuts to "CD",
			// while "ABC" is skipped.
			if(sourFile.get(checkField).trim().length() >= start
					&& sourFile.get(checkField).trim().length() >= end){
			
				System.out.println("sub to "+sourFile.get(checkField).trim().substring(start, end));
				if(sourFile.get(checkField).trim().substring(start, end).compareTo(checkValue) == 0){
					System.out.println("match with check value:"+checkValue);
					sourFile.set(editField, editValue);
					sourFile.update();
				}
			} else
				System.out.println("continue with str lower than index");
			b = sourFile.next();
		}
	}
}
