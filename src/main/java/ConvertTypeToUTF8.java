/*
 * Copies the file named by the first argument plus .txt into 1_ plus that name, converting each
 * line with M.stou and writing the result as UTF-8.
 */
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import manit.M;

class ConvertTypeToUTF8 {
public static void main(String args[]) {
try {
String enc = "UTF-8";

//Scan Argument
String arg = args[0];
		
//Windows-874 Read 
RandomAccessFile file = new RandomAccessFile(arg+".txt","r");
try {
		
//UTF-8 Write 
Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream("1_"+arg+".txt"),enc));
try {
		
// readLine strips the line terminator, so \n is added back before conversion, and every output
// line ends with LF only.
String s = file.readLine();
while( s != null) {
out.write(M.stou(s+"\n"));
s = file.readLine();
}
} finally {
out.close();
}

out = null;
} finally {
file.close();
}

} catch (UnsupportedEncodingException e) {
e.printStackTrace();
} catch (IOException e) {
e.printStackTrace();
}

}
}
