/*
 * main takes one name@schema argument, and the constructor opens that file and passes it to
 * addToTextFile. Each record becomes one line: every field is padded to its layout length, fields
 * are joined by '|' and the line ends in CR LF.
 */
package rte.bl.adc;

import java.io.FileOutputStream;

import manit.M;
import manit.Mrecord;
import manit.Record;

import utility.adc.BF;
import utility.cfile.CFile;

/*
	Writes every record of <file>@<schema> as a '|'-separated line
	to /c/rte/bl/adc/<file>.txt

	Usage: rte.bl.adc.SaveText <file>@<schema>
	example openFileName : banclog@adc 
*/
class SaveText {
	static final long serialVersionUID = 25550720001L;
	FileOutputStream fout;
	boolean firstRecordDup=true;
	/**
	 * Any failure prints the message and exits with status 1.
	 */
	SaveText(String openFileName) {
		try {addToTextFile(CFile.opens(openFileName));}
		 catch(Exception ex) {
		 	System.out.println("SaveText error = "+ex.getMessage());
		 	System.exit(1);
		 }
	}
	void addToTextFile(Mrecord cfile) throws Exception {
		// The output name is the part before '@', e.g. "banclog@adc" gives banclog.txt.
		String[] name=cfile.name().split("@");
		String fileName="/c/rte/bl/adc/"+name[0]+".txt";
		System.out.println("SaveText() output fileName="+fileName);
		fout=new FileOutputStream(fileName);
		String[] fieldName=cfile.copy().layout().fieldName();
		String line="";
		for(boolean found=cfile.first();found;found=cfile.next()) {
			line="";
			for(int i=0;i<fieldName.length;++i) {
				// BF.padding pads each value with spaces to its field length, so every line has
				// the same column positions.
				line+=BF.padding(cfile.layout().length(fieldName[i]),cfile.get(fieldName[i]),' ');
				if(i!=fieldName.length-1) line+="|";
			}
			// The line is converted to bytes by M.utos before writing; 13 and 10 then end it with
			// CR LF.
			fout.write(M.utos(line));
			fout.write(13);
			fout.write(10);
		}
	}
	void printRecord(Record record) {
		System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%");
		String[] fieldName=record.layout().fieldName();
		for(int i=0; i<fieldName.length; ++i)
			System.out.println(fieldName[i]+"="+record.get(fieldName[i])+" ");
		System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%");
	}
	public static void main(String args[]) {
		// A wrong argument count prints usage and exits with status 0.
		if(args.length!=1) {
			System.out.println("java -cp /c:. rte.bl.adc.SaveText <fileName@schema>");
			System.exit(0);
		}
		new SaveText(args[0]);
	}
}
