/*
 * Reads one pipe-delimited data file per day and collects chosen columns from the rows that
 * qualify. Reading starts at the first of the current month, or at the first of the previous month
 * when checkDate finds the BAY back-date entry all zeros, and runs through today. A day whose file
 * cannot be opened throws out of readFile and discards everything gathered so far. Rows whose
 * second column is "Prov" are skipped. Other rows are kept only when column 12 is "1", column 65
 * is numeric and column 13 is "A" or "R".
 */
package rte.bl.adc;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.util.ArrayList;

import manit.M;

import rte.bl.adc.dailysubmit.RteCheckFaxConfirmDateDaily;

import utility.support.DateInfo;
import utility.underwrite.BankAssure;

   public class RteGet114FieldMetro
  {

 
		public ArrayList<String []> readFile()throws Exception{
					
			 System.out.println("_____________________________________1");
			ArrayList<String []> datList=new ArrayList();
			
			String	beginDate =  DateInfo.sysDate().substring(0, 6) + "01";
			if(checkDate() == true){	// no back date in faxday: start from the first day of last month
					beginDate =DateInfo.nextMonth(DateInfo.sysDate(), -1).substring(0, 6) + "01";
			}
			
			String endDate = DateInfo.sysDate();
			
			while(beginDate.compareTo(endDate) < 0){
			
				// The date moves forward before each read, so the start day itself is never read.
				// If today is the 5th and the start is the 1st, files for the 2nd through the 5th
				// are read. On the 1st, with no month shift, no file is read.
				beginDate = DateInfo.nextDay(beginDate, 1);
				// The file name uses the AD form of the date with its first two characters
				// removed.
				String fileName = "/bankdata/bay/ITF_BANC_D_TL_DATA_"+DateInfo.toAD(beginDate).substring(2)+".txt";
				System.out.println("FileName ="+fileName);
				
				DataInputStream data  = new DataInputStream(new BufferedInputStream ( new FileInputStream(fileName) ));
				try {
			
				String line = data.readLine() ;
				
				while( line != null  ){
					
					// Pipes become semicolons before splitting, so a semicolon inside a value also
					// splits it. The limit of -1 keeps trailing empty columns, so column positions
					// stay fixed.
					String sData[] = line.replace('|', ';').split(";", -1);
					if(sData[1].trim().compareTo("Prov") == 0){
					}else if(sData[12].trim().compareTo("1") == 0
						&& M.numeric(sData[65].trim())==true
						&& (sData[13].trim().compareTo("A") == 0 || sData[13].trim().compareTo("R") == 0 )
						
						)// field 13 must be A or R
					{
						
						// A bare ".00" amount is rewritten as "0.00"; other values are left as
						// they are.
						if(sData[48].compareTo(".00") == 0){
							sData[48] = "0.00";
						}
						// Keeps a fixed set of 32 columns in this order, with some passed through
						// M.stou. A kept row must have at least 102 columns or the read throws.
						String str[] = {M.stou(sData[0]),sData[1],sData[2],sData[3],M.stou(sData[4]),M.stou(sData[7]),
								M.stou(sData[8]),sData[9],sData[10],sData[11],sData[12],sData[13],sData[14],
								sData[15],M.stou(sData[16]),M.stou(sData[17]),M.stou(sData[18]),
								sData[19],sData[43],sData[44],sData[46],sData[48],sData[60],
								M.stou(sData[61]),M.stou(sData[62]),sData[65],M.stou(sData[66]),M.stou(sData[67]),
								sData[92],sData[93],sData[98],
								sData[101]
								
						};
							datList.add(str);
						}
						line = data.readLine() ;
					}
				} finally {
				// Closing in finally releases each day's file even when parsing throws partway.
				data.close();
				}
				System.out.println("____________________________________________________");
				}
			System.out.println("datList Size() :"+datList.size());
		
			
		
			return datList;
			
		
		}
		

	
		private boolean checkDate()throws Exception{// true when the BAY start back date (index 6) is 00000000
			String date[] = new RteCheckFaxConfirmDateDaily().getAllDateFaxDay(DateInfo.sysDate(),BankAssure.BAY);
			
			// Any value other than all zeros keeps readFile starting at the current month.
			if(date[6].compareTo("00000000") != 0){
				return false;
			}else{
				return true;
			}
		}

	
	
 }
