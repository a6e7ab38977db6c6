/*
 * Builds an HTML table of one employee's month: a header row of day numbers, rows for each kind of
 * leave taken from the caller's arrays, rows of time booked in the WorkTime table grouped by
 * project type group F, S, B and U, and a final row of daily totals. result unpacks a Vector of
 * six String arrays and hands them to searchData, which opens one ConnectDB, runs five
 * parameterised queries through executeQuery and appends every row to a single string. Each row
 * walks days 1 to the month length while a weekday index starting at header[4] cycles through 0 to
 * 6. The shared Sum array holds the current row's per-day cells until that row is written. Any
 * exception inside the build becomes the returned text in place of the table.
 */
package rte.bl.adc.wrec;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import manit.M;

import rte.MrteUsr;

public class RteSearchDetailMonthly extends MrteUsr {
	/**
	 * Progress markers are appended here at each stage of result and searchData; nothing shown
	 * clears them, so the text keeps growing for as long as this instance lives.
	 */
	String check ="";
    /**
     * Accepts every input; result does its own casting and reports a wrongly shaped input through
     * its exception.
     */
    public boolean paramOK (Object obj) {
        return true;
    }

    /**
     * Expects a Vector whose positions 0 to 5 hold, in order, the header, holiday, vacation,
     * personal leave, illness and other leave arrays. A wrong element type or a missing position
     * fails the cast or elementAt, and that failure is rethrown as a plain Exception carrying only
     * the original's text.
     */
    @Override
    public Object result (Object obj) throws Exception {
        try {
        	check = check+"pass..0_1<br>";
            Vector vc = (Vector)obj;
        	check = check+"pass..0_2<br>";
            String [] header = (String [])vc.elementAt(0);
        	check = check+"pass..0_3<br>";
            String [] holiday = (String [])vc.elementAt(1);
        	check = check+"pass..0_4<br>";
            String [] vacation = (String [])vc.elementAt(2);
        	check = check+"pass..0_5<br>";
            String [] personalLeave = (String [])vc.elementAt(3);
        	check = check+"pass..0_6<br>";
            String [] illness = (String [])vc.elementAt(4);
        	check = check+"pass..0_7<br>";
            String [] otherLeave = (String [])vc.elementAt(5);
        	check = check+"pass..0_8<br>";
        	return searchData(header,holiday,vacation,personalLeave,illness,otherLeave);
        }
        catch(Exception e) {
            throw new Exception(e.toString()+"");
        }
    }

    /**
     * Header fields are 0 year, 1 month, 2 number of days as an integer, 3 employee id bound to
     * every query, and 4 the weekday index of day 1 as an integer from 0 to 6. Each leave array,
     * when not empty, holds its total at index 0 and day d at index d, so it needs at least
     * dayOfMonth+1 entries. The two integer parses and the connection setup sit before the try, so
     * a failure there throws to result instead of becoming the returned error text.
     */
    public String searchData(String [] header,String [] holiday,String [] vacation,String [] personalLeave,
    						String [] illness,String [] otherLeave) throws Exception {
        int i,a;
        String year = header[0];
        String monthSearch = header[1];
    	int dayOfMonth = Integer.parseInt(header[2]);
    	String idProfile = header[3];
        String start = header[4];
    	int DayOfWeek = Integer.parseInt(start);
    	ConnectDB conn = new ConnectDB();
        Statement stmt = conn.getStatement();

         // The LIKE pattern matches every date text that starts with the year and month joined by
         // dashes, so header[0] and header[1] must be written the way the stored dates are.
         String searchMonth = year+"-"+monthSearch+"-%";

    	// Opens the table and its header row; the first, empty cell sits above the label column of
    	// every later row.
    	String outputHTML = "<STYLE TYPE='text/css'><!--TD{font-famoly:Arial;font-size:8pt;}--></STYLE>"+
           				   "<table border=1 width=100'%'><tr><td width=30'%'></td>";

		  String bgcolorHead = "'#FFFFFF'";
		  String bgcolorRed = "'#FFFFFF'";
		  String colorRed = "'#f6666d'";
		  String colorGreen = "'#9CF34F'";
		  String colorGray = "'#CDCDCD'";
		  // Working background reused by every cell loop; each loop sets it for every day before
		  // the cell is written, so a value left over from an earlier row never leaks into the
		  // next one.
		  String colorClear = bgcolorHead;
		  // the total column always keeps the plain background
		  String colorTotal = bgcolorHead;
		  // Four non-breaking spaces serve both as the text of a blank cell and as the marker for
		  // an empty slot in Sum, which the F rows test for with equals.
		  String space = "&nbsp;&nbsp;&nbsp;&nbsp;";

		  // i is the weekday index; every row restarts it from DayOfWeek and wraps 6 back to 0, so
		  // day d gets (DayOfWeek + d - 1) mod 7. With a start of 5: day 1 is 5, day 2 is 6
		  // (gray), day 3 is 0 (gray), day 4 is 1.
		  i=DayOfWeek;
		  // Set once the F query yields a row, so the last pending F row is written only when one
		  // was actually started.
		  boolean Active = false;
		  // Filled by the catch below; a non-empty value is returned instead of the HTML.
		  String errorMsg = "";
        try {
        		check = check+"pass..1<br>";
	              for(a=1;a<=dayOfMonth;a++) {
	                 // Indexes 0 and 6 are shaded gray here and in every later row, so whole
	                 // columns share one shade.
	                 if((i==0) || (i==6)) {
	                     colorClear = colorGray;
	                 }
	                 else {
				          colorClear = bgcolorHead;
				     }

				     // Days 1 to 9 get one more padding space so one-digit and two-digit headers
				     // come out at similar widths.
				     if (a < 10) {
				         outputHTML += "<td  align='center' bgcolor="+colorClear+">&nbsp;&nbsp;"+a+"&nbsp;</td>";
				     }
				     else {
				         outputHTML += "<td  align='center' bgcolor="+colorClear+">&nbsp;"+a+"&nbsp;</td>";
				     }

				     i++;
				     if (i==7) i=0;
				  }
				  colorClear = bgcolorHead;

	              check = check+"pass..2<br>";
				  // The Total header closes the header row; every later data row also ends with
				  // one total cell so the columns line up.
				  outputHTML += "<td  align='center' bgcolor="+colorTotal+"><b>Total</b></td></tr>";
	              // values per day of the month, index 0 is not a day
	              String [] Sum = new String[dayOfMonth+1];


	//************************************* Leave days *****************************************************************************

	                 if(vacation.length> 0){
						   // ******************* Vacation *******************
	                            i=DayOfWeek;
	                            // Leave rows appear only for non-empty arrays. An array shorter
	                            // than dayOfMonth+1 makes the index read below throw, and the
	                            // catch turns that into the returned error text.
	                            outputHTML += "<tr><td width=30'%' bgcolor="+bgcolorHead+">Vacation</td>";

	                            for(a=1;a <=dayOfMonth;a++) {
	                               if((i==0) || (i==6)) {
	                                   colorClear = colorGray;
	                               }
	                               else {
	                                   colorClear = bgcolorHead;
	                               }

	                               // compareTo == 0 is exact text equality, so only "0.0" and
	                               // "0.00" become blank cells; "0" or "0.5" is escaped and
	                               // printed as it stands.
	                               if((vacation[a].compareTo("0.0")==0) || (vacation[a].compareTo("0.00")==0)) {
                                     outputHTML +=  "<td align='center' bgcolor="+colorClear+">"+space+"</td>";
								   } else {
	                                   outputHTML += "<td align='center' bgcolor="+colorClear+">"+escapeHtml(vacation[a])+"</td>";
	                               }
	                               i++;
	                               if (i==7) i=0;
	                            }

	                            // Index 0 of the array is taken as the row total; it is printed as
	                            // given, not summed from the day cells.
	                            outputHTML += "<td  align='center' bgcolor="+colorTotal+"><b>"+escapeHtml(vacation[0])+"</b></td></tr></tr>";
			 	    }
				    // ******************* Vacation *******************
	                check = check+"pass..3<br>";
					// ******************* Personal Leave *******************
					if(personalLeave.length>0) {
						      // Same layout and blank rule as the vacation row, reading
						      // personalLeave.
						      i=DayOfWeek;
						      outputHTML += "<tr><td width=30'%' bgcolor="+bgcolorHead+">Personal leave</td>";

						      for(a=1;a <=dayOfMonth;a++) {
						         if((i==0) || (i==6)) {
						            colorClear = colorGray;
						         }
						         else {
						            colorClear = bgcolorHead;
						         }

						         if((personalLeave[a].compareTo("0.0")==0) || (personalLeave[a].compareTo("0.00")==0)) {
						           outputHTML +=  "<td align='center' bgcolor="+colorClear+">"+space+"</td>";
								 } else {
						           outputHTML += "<td align='center' bgcolor="+colorClear+">"+escapeHtml(personalLeave[a])+"</td>";
						         }
						         i++;
						         if (i==7) i=0;
						      }

		                      outputHTML += "<td  align='center' bgcolor="+colorTotal+"><b>"+escapeHtml(personalLeave[0])+"</b></td></tr></tr>";

						 }
						 // ******************* Personal Leave *******************
	                check = check+"pass..4<br>";
					 // ******************* Illness *******************
					if(illness.length>0) {
						      // Same layout and blank rule as the vacation row, reading illness.
						      i=DayOfWeek;
						      outputHTML += "<tr><td width=30'%' bgcolor="+bgcolorHead+">Illness</td>";

						      for(a=1;a <=dayOfMonth;a++) {
						         if((i==0) || (i==6)) {
						            colorClear = colorGray;
						         }
						         else {
						            colorClear = bgcolorHead;
						         }

						         if((illness[a].compareTo("0.0")==0) || (illness[a].compareTo("0.00")==0)) {
						           outputHTML +=  "<td align='center' bgcolor="+colorClear+">"+space+"</td>";
								 } else {
						           outputHTML += "<td align='center' bgcolor="+colorClear+">"+escapeHtml(illness[a])+"</td>";
						         }
						         i++;
						         if (i==7) i=0;
						      }

		                      outputHTML += "<td  align='center' bgcolor="+colorTotal+"><b>"+escapeHtml(illness[0])+"</b></td></tr></tr>";

						 }
						 // ******************* Illness  *******************
	                check = check+"pass..5<br>";

					 // ******************* Other Leave  *******************
					if(otherLeave.length>0) {
						      i=DayOfWeek;
						      outputHTML += "<tr><td width=30'%' bgcolor="+bgcolorHead+">Other leave</td>";

						      for(a=1;a <=dayOfMonth;a++) {
						         if((i==0) || (i==6)) {
						            colorClear = colorGray;
						         }
						         else {
						            colorClear = bgcolorHead;
						         }

						         // Here only the exact text "0.00" is left blank; any other text
						         // is printed.
						         if(otherLeave[a].compareTo("0.00")==0) {
						           outputHTML +=  "<td align='center' bgcolor="+colorClear+">"+space+"</td>";
								 } else {
						           outputHTML += "<td align='center' bgcolor="+colorClear+">"+escapeHtml(otherLeave[a])+"</td>";
						         }
						         i++;
						         if (i==7) i=0;
						      }

		                      outputHTML += "<td  align='center' bgcolor="+colorTotal+"><b>"+escapeHtml(otherLeave[0])+"</b></td></tr></tr>";

						 }
						 // ******************* Other Leave  *******************

            check = check+"pass..7<br>";
					 // ******************* Holiday  *******************
					 if(holiday.length>0 ) {
					    // The holiday row is written after the other leave rows even though its
					    // array comes second in the Vector; only the exact text "0.00" is left
					    // blank.
					    i=DayOfWeek;
					    outputHTML += "<tr><td width=30'%' bgcolor="+bgcolorHead+">Holiday</td>";

					    for(a=1;a <=dayOfMonth;a++) {
					       if((i==0) || (i==6)) {
					          colorClear = colorGray;
					       }
					       else {
					          colorClear = bgcolorHead;
					       }
						   if(holiday[a].compareTo("0.00")==0) {
								    outputHTML +=  "<td align='center' bgcolor="+colorClear+">"+space+"</td>";
							   } else {
								    outputHTML += "<td align='center' bgcolor="+colorClear+">"+escapeHtml(holiday[a])+"</td>";

					            }
					        i++;
					        if (i==7) i=0;
					    }
						outputHTML += "<td  align='center' bgcolor="+colorTotal+"><b>"+escapeHtml(holiday[0])+"</b></td></tr></tr>";
					 }
					 // ******************* Holiday  *******************

          check = check+"pass..6<br>";

					 // ******************* Support - Production - Other Ability/Skill *******************
                         String php	= "SELECT  `date`,  `WorkTime`.`projectTypeID` ,`projectTypeName` ,  `projectID`,"+
                         		 " round((sum(`hours`) *60 + sum( `minutes`))/450,2) AS DAY"+
                         		 " FROM `WorkTime`, `ProjectType`"+
                         		 " WHERE  `ProjectType`.`projectTypeGroup` = 'F'"+
                         		 " AND `WorkTime`.`projectTypeID` = `ProjectType`.`projectTypeID`"+
                         		 " AND  `empID`= ?"+
                         		 "  AND  `date` LIKE  ? "+
                        		 "GROUP BY  `projectTypeID`,  `projectID` , `date` "+
                        		 "ORDER BY  `projectTypeID`,  `projectID` , `date` ";
// The F query sums each project's time per date as minutes over 450, rounded to two places, so 450
// minutes give 1.00 and 3 h 45 min (225 min) gives 0.50. Rows come ordered by type, project and
// date, which lets the loop treat a change of projectTypeID as the start of a new row.
check = check+"pass..7-1<br>";
                        		 // Binds idProfile to the first placeholder and searchMonth to the
                        		 // second.
                        		 ResultSet rs = executeQuery(stmt, php, idProfile, searchMonth);
check = check+"pass..7_2<br>";
							     // Type whose row is currently being filled; empty means no row is
							     // open, so the first result writes nothing before opening its
							     // row.
							     String oldIdentity = "";
check = check+"pass..7_3<br>";
							     String renewIndex = "";
check = check+"pass..7_4<br>";
							     // Blanks every slot, including unused slot 0, so days with no
							     // booking show as empty cells.
							     for(int a3=0;a3<=dayOfMonth;a3++) {
							         Sum[a3] = space;
							     }

check = check+"pass..7_5<br>";
							     double SUM_ALL_DAY = 0;
							     // sum of Support - Production - Other Ability/Skill
							     while (rs!=null && rs.next()) {
							         Active = true;

							         // A new type closes the previous type's row, writing day
							         // cells from Sum and the total from SUM_ALL_DAY, then opens a
							         // label cell for the new type; all projects of one type share
							         // one row.
							         if (oldIdentity.compareTo(rs.getString("projectTypeID")) != 0) {
							            // ******** renewIndex
							            if (oldIdentity.trim().length()!=0) {
							               i=DayOfWeek;
							               for(int a1=1;a1<=dayOfMonth;a1++) {
							                 if((i==0) || (i==6)) {
							                     colorClear = colorGray;
							                 }
							                 else {
							                     colorClear = bgcolorHead;
							                 }

							                 outputHTML += "<td align='center' bgcolor="+colorClear+">"
							                        		+Sum[a1]+"</td>";

							                    i++;
							                    if (i==7) i=0;
							                }

											outputHTML += "<td  align='center' bgcolor="+colorTotal+"><b>"+
								                			formatNumber(M.multiply(SUM_ALL_DAY+"","1",2))+
			 												"</b></td></tr></tr>";
			 							    // Restarts the total so the next type counts only its
			 							    // own results.
			 							    SUM_ALL_DAY = 0;
							            }
							            // ******** renewIndex

							            // ********Preamble
							            outputHTML += "<tr><td width=30'%'   bgcolor="+bgcolorHead+">"+
							            			  escapeHtml(rs.getString("projectTypeName"))+"</td>";

												// Stores the new type and clears Sum so the previous
												// type's days do not carry over.
												oldIdentity = rs.getString("projectTypeID");
									    for(int a2=0;a2<=dayOfMonth;a2++)
										          Sum[a2] = space;

							            // ********Preamble
							         }

								     // The day number is read from index 8 of the stored date text
								     // on, so a value ending in "-07" gives 7. That number indexes
								     // Sum, whose slot 0 belongs to no day.
								     // A type's items of one day (one row each) add up in its cell.
								     int day = Integer.parseInt(rs.getString("date").substring(8));
								     Sum[day] = Sum[day].equals(space) ? rs.getString("DAY") : formatNumber(M.multiply(M.addnum(Sum[day], rs.getString("DAY")), "1", 2));
								     // Every result row adds to the type total, so results of 0.50
								     // and 0.25 on the same day add 0.75 to it.
								     SUM_ALL_DAY += Double.parseDouble(rs.getString("DAY"));
							      }// while

								  // The loop writes a row only when the next type starts, so the
								  // last type's cells and total are written here.
								  if (Active) {
								      i=DayOfWeek;
								      for(int a1=1;a1<=dayOfMonth;a1++) {
								            if((i==0) ||(i==6)){
								                colorClear = colorGray;
								            }
								            else {
								                colorClear = bgcolorHead;
								            }

								            outputHTML += "<td align='center' bgcolor="+colorClear+">"+
								                	       Sum[a1]+"</td>";

								            i++;
								            if (i==7) i=0;
								      }
								      outputHTML += "<td  align='center' bgcolor="+colorTotal+"><b>"+
								                	formatNumber(M.multiply(SUM_ALL_DAY+"","1",2))+
			 												"</b></td></tr></tr>";
							      }
					    // ******************* Support - Production - Other Ability/Skill *******************
		  					       int checkSCheduled3 = 0;
		  					       // The S query joins Project for its name and year and uses the
		  					       // same per-day minutes-over-450 rounding, ordered by type,
		  					       // project and date.
		  					       ResultSet rs5 = executeQuery(stmt,
		                         "SELECT  `date`,  `WorkTime`.`projectTypeID` ,`projectTypeName` ,  `year` , `WorkTime`.`projectID`, `projectName`,"+
		                         " round((sum(`hours`) *60 + sum( `minutes`))/450,2) AS DAY"+
		                         " FROM `WorkTime`, `ProjectType` , `Project`"+
		                         " WHERE  `ProjectType`.`projectTypeGroup` = 'S'"+
																	 " AND `Project`.`projectID` =  `WorkTime`.`projectID`"+
		                         " AND `WorkTime`.`projectTypeID` = `ProjectType`.`projectTypeID`"+
		                         " AND  `empID`= ?"+
		                         "  AND  `date` LIKE  ? "+
		                         "GROUP BY  `projectTypeID`,  `projectID` , `date` "+
		                         "ORDER BY  `projectTypeID`,  `projectID` , `date` ",
		                         idProfile, searchMonth
		                         );

																	 // These hold the project whose row is pending; its
																	 // label is written from them when the row is closed,
																	 // not when it starts.
																	 String identityProjectType = "";
																	 String identityProject = "";
																	 String identityProjectName = "";
																	 String identityYear = "";

																	 // Running total of the pending project's days.
																	 double SUM34 = 0;
																	 for(int a3=0;a3<=dayOfMonth;a3++)  Sum[a3] = space;
		            check = check+"pass..8\n";
		             // running3 drives the loop below. The first row is read by the if, so the
		             // loop always starts with a row already on the cursor and advances at its
		             // end.
		             boolean running3 = false;
		             boolean check3=false;
		             // sum of Scheduled Program
					        if (rs5!=null && rs5.next()) {
					        check = check+"pass..8-1 <br>";
							    // The first row seeds the pending identity and its type heading,
							    // so the loop can compare later rows against it.
							    identityProjectType = rs5.getString("projectTypeID");
							    identityProject = rs5.getString("projectID");
							    identityProjectName = rs5.getString("projectName");
							    identityYear = rs5.getString("year");



						    // A type heading is a row with a single cell and no day cells.
						    outputHTML += "<tr><td  bgcolor="+bgcolorHead+"><B>"+
				           		      escapeHtml(rs5.getString("projectTypeName"))+"</B></td></tr>";

							  check3 = true;
							  running3 = true;
					    }


		              String identityProjectType2 = "";
		              String identityProject2 = "";
		              String identityProjectName2 = "";
		              String identityProjectTypeName2 = "";
					        	  String identityYear2 = "";
				              while (rs5!=null && running3) {
				               check = check+"pass..8-1  projectID = "+rs5.getString("projectID")+"<br>";
				               check3=true;
				               // A new projectID first writes the pending project's complete row,
				               // its label "-year_name" from the stored identity followed by day
				               // cells and total, and only then takes on the new project's
				               // identity.
				               if (identityProject.compareTo(rs5.getString("projectID"))!=0)  {
				               check = check+"pass..8-2 <br>";

											// ********renewIndex
				                   outputHTML += "<tr><td width=30'%'  bgcolor="+bgcolorHead+">-"+
				                                  escapeHtml(identityYear)+"_"+escapeHtml(identityProjectName)+"</td>";

			 		                i=DayOfWeek;
				                    for(int i1=1;i1<=dayOfMonth;i1++) {
				                          if((i==0) ||(i==6) ) {
				                              colorClear = colorGray;
				                          }
				                          else {
				                              colorClear = bgcolorHead;
				                          }

				                          outputHTML += "<td align='center' bgcolor="+colorClear+">"+
				                                         Sum[i1]+"</td>";

										  i++;
										  if (i==7) i=0;
				               	    }

								    outputHTML += "<td  align='center' bgcolor="+colorTotal+"><b>"+
								                		formatNumber(M.multiply(SUM34+"","1",2))+
								                "</b></td></tr></tr>";

									identityProject = rs5.getString("projectID");
			                        identityProjectName = rs5.getString("projectName");
			                        identityYear = rs5.getString("year");

									SUM34 = 0;

								    // The type heading comes after the previous project's row, so
								    // it sits directly above the new project's row.
								    if (identityProjectType.compareTo(rs5.getString("projectTypeID"))!=0) {
									    identityProjectType = rs5.getString("projectTypeID");

										outputHTML += "<tr><td  bgcolor="+bgcolorHead+"><B>"+
						             		          escapeHtml(rs5.getString("projectTypeName"))+"</B></td></tr>";
				        			}

								    for(int a4=0;a4<=dayOfMonth;a4++)
								    	Sum[a4] = space;
						       }

									// Uses the same day-number rule as the F rows, but the value
									// replaces whatever the slot held instead of adding to it.
									Sum[Integer.parseInt(rs5.getString("date").substring(8))] = rs5.getString("DAY");
							        SUM34 += Double.parseDouble(rs5.getString("DAY"));

							        // The last row's values are kept for the final check after the
							        // cursor runs out.
							        identityProjectType2 = rs5.getString("projectTypeID");
							        identityProject2 = rs5.getString("projectID");
							        identityProjectTypeName2 = rs5.getString("projectTypeName");
							        identityProjectName2	= rs5.getString("projectName");
							        identityYear2 	= rs5.getString("year");

					              // Advancing here makes a false result end the loop after the
					              // current row has been stored.
					              running3 = rs5.next();
					              check = check+"pass..8-3 <br>";
		            } // end while

							// check3 is set only when a first row existed, so this writes the last
							// pending project's row, which the loop never closes itself.
							if (check3) {
							check = check+"pass..9\n";
								    // A heading for the last row's type is added only when it
								    // differs from the stored type.
								    if (identityProjectType.compareTo(identityProjectType2) !=0 ) {

										outputHTML += "<tr><td  bgcolor="+bgcolorHead+"><B>"+
						             		          escapeHtml(identityProjectTypeName2)+"</B></td></tr>";

									}
		check = check+"pass..9-2\n";
								       outputHTML += "<tr><td width=30'%'  bgcolor="+bgcolorHead+">-"+
				                                  escapeHtml(identityYear)+"_"+escapeHtml(identityProjectName)+"</td>";
		check = check+"pass..9-3\n";
			 		                   i=DayOfWeek;
		  							   for(int i1=1;i1<=dayOfMonth;i1++)  {
		  							 		check = check+"pass..9-4\n";
				                            if ((i==0) || (i==6))  {
				                                  colorClear = colorGray;
				                            }
				                            else {
				                                  colorClear = bgcolorHead;
				                            }

				                               outputHTML += "<td align='center' bgcolor="+colorClear+">"+
				                                Sum[i1]+"</td>";

				                            i++;
				                            if (i==7) i=0;
				               	            check = check+"pass..9-5\n";
				                        }
				                        check = check+"pass..9-1\n";
					                    outputHTML += "<td  align='center' bgcolor="+colorTotal+"><b>"+
					                		          formatNumber(M.multiply(SUM34+"","1",2))+
												  "</b></td></tr></tr>";

					            }// if

		check = check+"pass..10<br>";
							// Set once the B query yields a row, so the final row is written only
							// then.
							boolean running5 = false;

							// The B query groups by type, project and date like the others but
							// takes no project name; labels come from getBranchName instead.
							ResultSet rs51 = executeQuery(stmt,
												"SELECT  `date`,  `WorkTime`.`projectTypeID` ,`projectTypeName` , `WorkTime`.`projectID`, "+
												" round((sum(`hours`) *60 + sum( `minutes`))/450,2) AS DAY"+
												" FROM `WorkTime`, `ProjectType`"+
												" WHERE  `ProjectType`.`projectTypeGroup` = 'B'"+
												" AND `WorkTime`.`projectTypeID` = `ProjectType`.`projectTypeID`"+
		                       					" AND  `empID`= ?"+
		                       					"  AND  `date` LIKE  ? "+
						                        "GROUP BY  `projectTypeID`,  `projectID` , `date` "+
						                        "ORDER BY  `projectTypeID`,  `projectID` , `date` ",
						                        idProfile, searchMonth
										       );

							// idProjectType1 is the current type and idProjectName1 the projectID
							// of the open row; both start empty.
							String idProjectType1 = "";
							String idProjectName1 = "";
							double	sumDay55 = 0;
		                    for(int i3=0;i3<=dayOfMonth;i3++)
		                    	Sum[i3] = space;

					        // sum of Business-Related and Personal Activities
							while (rs51!=null && rs51.next()) {
							      running5 = true;
							      // A new projectID closes the open row's cells and total, writes
							      // a heading if the type changed, then opens a label cell for the
							      // new project; unlike the S rows, the label is written when a
							      // row starts.
							      if (idProjectName1.compareTo(rs51.getString("projectID"))!=0) {
										if (idProjectName1.trim().length()!=0) {
								                    i=DayOfWeek;
								                    for(int i2=1;i2<=dayOfMonth;i2++) {
								                          if((i==0) ||(i==6)){
								                              colorClear = colorGray;
								                          }
								                          else {
						    				                  colorClear = bgcolorHead;
								                          }

												          outputHTML += "<td align='center' bgcolor="+colorClear+">"+
								           		        	             Sum[i2]+"</td>";

							                              i++;
							                              if (i==7) i=0;
					    			                }

									      			outputHTML += "<td  align='center' bgcolor="+colorTotal+"><b>"+
						           		              formatNumber(M.multiply(sumDay55+"","1",2))+
														  "</b></td></tr></tr>";
								                     	  sumDay55 = 0;
	 								    }
							           if (idProjectType1.compareTo(rs51.getString("projectTypeID"))!=0) {
								            idProjectType1 = rs51.getString("projectTypeID");

											outputHTML += "<tr><td bgcolor="+bgcolorHead+"><B>"+
						             		          escapeHtml(rs51.getString("projectTypeName"))+"</B></td></tr>";

								        }

									    // Every change of project calls getBranchName, which for
									    // most ids goes through RteGetBranchName.
									    outputHTML += "<tr><td width=30'%'  bgcolor="+bgcolorHead+">-"+
				                                  		   escapeHtml(getBranchName(rs51.getString("projectID")))+"</td>";

									    idProjectName1 = rs51.getString("projectID");
									    for(int i3=0;i3<=dayOfMonth;i3++) {
								        	Sum[i3] = space;
									    }// for
								   } // if

									// Same day-number rule as the F rows; the slot is replaced,
									// not added to.
									Sum[Integer.parseInt(rs51.getString("date").substring(8))] = rs51.getString("DAY");
							        sumDay55 += Double.parseDouble(rs51.getString("DAY"));
							} //while

							check = check+"pass..11<br>";
							// Writes the cells and total of the last project, which the loop
							// leaves open.
							if (running5){
					    		   		i=DayOfWeek;
					    		   		for(int i2=1;i2<=dayOfMonth;i2++) {
					                             if((i==0) ||(i==6)){
					                             colorClear = colorGray;
					                          }
					                          else {
					                              colorClear = bgcolorHead;
					                          }

					                          outputHTML += "<td align='center' bgcolor="+colorClear+">"+
					                       		 			Sum[i2]+"</td>";
					                          i++;
					                          if (i==7) i=0;
						   		          }

						         		  outputHTML += "<td  align='center' bgcolor="+colorTotal+"><b>"+
											  		    formatNumber(M.multiply(sumDay55+"","1",2))+
												        "</b></td></tr></tr>";
							}
							// ******************* Business-Related and Personal Activities *******************

					         // ******************* Unscheduled work *******************
check = check+"pass..12<br>";
							// idProfile is bound twice, first for UnSchedule.empID and then for
							// WorkTime.empID, followed by searchMonth.
							ResultSet rs2 = executeQuery(stmt,
				                        "SELECT  `date`,  `WorkTime`.`projectTypeID` ,`projectTypeName` ,"+
				                        "  `WorkTime`.`projectID` AS projectID,`UnScheduleName`,"+
				                        " round((sum(`hours`) *60 + sum( `minutes`))/450,2) AS DAY"+
				                        " FROM `WorkTime`, `ProjectType` , `UnSchedule`"+
				                        " WHERE  `ProjectType`.`projectTypeGroup` = 'U'"+
				                        " AND  `UnSchedule`.`projectID` =  `WorkTime`.`projectID`"+
				                        " AND  `UnSchedule`.`empID` =  ? "+
				                        "AND `WorkTime`.`projectTypeID` = `ProjectType`.`projectTypeID` "+
				                        "AND  `WorkTime`.`empID`= ?"+
				                        "  AND  `date` LIKE  ? "+
				                        "GROUP BY  `projectTypeID`,  `projectID` , `date` "+
				                        "ORDER BY  `projectTypeID`,  `projectID` , `date` ",
				                        idProfile, idProfile, searchMonth
				                        );

							// projectID of the open row; empty until the first result arrives.
							String haveData2 = "";
						    double SumU = 0;
							// sum of Unscheduled work
							for(int a5=0;a5<=dayOfMonth;a5++) {
							        Sum[a5] = space;
							}
		                    boolean scu = false;
							while (rs2!=null && rs2.next()) {

							      scu = true;
							     if (haveData2.compareTo(rs2.getString("projectID"))!=0) {
							     	// When a row is open it is closed here; otherwise this is the
							     	// first result and the branch below writes the heading.
							     	if (haveData2.trim().length()!=0) {
										i = DayOfWeek;
								   		for(int i5=1;i5<=dayOfMonth;i5++) {
							           		if((i==0) || (i==6)) {
							                    colorClear = colorGray;
							                }
							                else {
							                    colorClear = bgcolorHead;
							                }
											   outputHTML += "<td align='center' bgcolor="+colorClear+">"+
							   		            		       Sum[i5]+"</td>";

							              i++;
							              if (i==7) i=0;
					    		        }
					    		        // renewIndex
						                outputHTML += "<td  align='center' bgcolor="+colorTotal+"><b>"+
														formatNumber(M.multiply(SumU+"","1",2))+
														"</b></td></tr></tr>";
					    		        SumU = 0;
							     	}
								    else {
									    // The heading uses the first result's type name and is
									    // written only when no row is open yet, so it appears once
									    // before the first project; later projects get only their
									    // label cells.
									    outputHTML += "<tr><td bgcolor="+bgcolorHead+"><B>"+
									                      escapeHtml(rs2.getString("projectTypeName"))+"</B></td></tr>";
									}


									outputHTML += "<tr><td width=30'%'  bgcolor="+bgcolorHead+">-"+
										              escapeHtml(rs2.getString("UnScheduleName"))+"</td>";

								    haveData2 = rs2.getString("projectID");
									for(int a51=0;a51<=dayOfMonth;a51++)
										Sum[a51] = space;

								}

								// Same day-number rule as the F rows; the slot is replaced, not
								// added to.
								Sum[Integer.parseInt(rs2.getString("date").substring(8))] = rs2.getString("DAY");
							    SumU += Double.parseDouble(rs2.getString("DAY"));
							}
							check = check+"pass..13<br>";
							// Writes the last project's cells and total, which the loop leaves
							// open.
							if (scu) {
				                        i=DayOfWeek;
					                	for(int i1=1;i1<=dayOfMonth;i1++) {
				                         		     if((i==0) || (i==6))  {
				                         		 colorClear = colorGray;
				                              }
				                              else  {
				                                 colorClear = bgcolorHead;
				                             }

											 outputHTML +=  "<td align='center' bgcolor="+colorClear+">"+
				                            	            Sum[i1]+"</td>";
				                             i++;
							                 if (i==7) i=0;
						       		}

												// renewIndex
								       outputHTML +=  "<td  align='center' bgcolor="+colorTotal+"><b>"+
				       									formatNumber(M.multiply(SumU+"","1",2))+
								                        "</b></td></tr></tr>";
							}

							check = check+"pass..14<br>";

					        int b5=0;
					        // The total query covers every WorkTime row of the employee in the
					        // month, whatever its type group, grouped by date only, so each date
					        // yields one value.
					        String rs25 = "SELECT  `date`,  round((sum(`hours`) *60 + sum( `minutes`))/450,2) AS DAY"+
					                      " FROM `WorkTime`  WHERE  `empID`= ?"+
		                     			  "  AND  `date` LIKE  ? "+
					                      "GROUP BY  `date` "+
					                      "ORDER BY  `date`" ;

							outputHTML += "<tr><td width=30'%' align='center'   bgcolor="+bgcolorHead+"><B>TOTAL TIME</B></td>";


				           // total per day
					       ResultSet rsTotal1 = executeQuery(stmt, rs25, idProfile, searchMonth);

		                   double SumAllDay = 0;

			               // Filled with "0.00" rather than blanks because every cell is parsed as
			               // a number below; days with no booked time stay at 0.
			               for (int q1=0;q1<=dayOfMonth;q1++) {

						       Sum[q1] = "0.00";
		                   }



					       while(rsTotal1!=null && rsTotal1.next()) {
					            b5=1;
				                // Each date appears once since the query groups by date, so the
				                // slot is simply set.
				                Sum[Integer.parseInt(rsTotal1.getString("date").substring(8))] = rsTotal1.getString("DAY");
				                SumAllDay += Double.parseDouble(rsTotal1.getString("DAY"));
		                    }

							i = DayOfWeek;
							double SumTimePerDay2 = 0;

						    for(int a1=1;a1<=dayOfMonth;a1++) {
							    // The day's figure is booked work plus the day's entry of each
							    // non-empty leave array; for example 0.50 work plus 0.50 illness
							    // gives 1.00.
							    double  sDay = Double.parseDouble(Sum[a1]);
								if(holiday.length>0 )
		                       		sDay += Double.parseDouble(holiday[a1]);

									if(vacation.length>0)
										sDay += Double.parseDouble(vacation[a1]);
										if(personalLeave.length>0) sDay += Double.parseDouble(personalLeave[a1]);
										if(illness.length>0) sDay += Double.parseDouble(illness[a1]);
										if(otherLeave.length>0) sDay += Double.parseDouble(otherLeave[a1]);

							        if ((i==0)|| (i==6)) {
							            colorClear = colorGray;
							        }
							        else {
							               // On days whose index is not 0 or 6, green means work
							               // plus leave come to 1 at two decimal places, and anything else is
							               // red. For example, 0.75 work plus 0.25 vacation gives
							               // 1.0 and turns green.
							               if (Double.parseDouble(M.multiply(sDay+"","1",2))==1){
											  colorClear = colorGreen;
			  								} else{colorClear = colorRed;}
							        }

        							// A zero day shows blank text but keeps the color chosen
        							// above.
        							if (sDay==0) {
							            outputHTML += "<td align='center' bgcolor="+colorClear+"><b>"+
                           								  space+"</b></td>";
							        }
							        else {
							  		  outputHTML += "<td align='center' bgcolor="+colorClear+"><b>"+
                          							    formatNumber(M.multiply(sDay+"","1",2))+
                           							    "</b></td>";
							        }

							       i++;
			  				       if (i==7){ i=0; }
							}// end for
							// The grand total adds each non-empty leave array's index-0 total to
							// the summed work, so 18.00 work and a vacation total of 2.00 give
							// 20.00.
							if(holiday.length>0 )
								SumAllDay += Double.parseDouble(holiday[0]);
							if(vacation.length>0)
								SumAllDay += Double.parseDouble(vacation[0]);
							if(personalLeave.length>0)
								SumAllDay += Double.parseDouble(personalLeave[0]);
							if(illness.length>0)
								SumAllDay += Double.parseDouble(illness[0]);
							if(otherLeave.length>0)
								SumAllDay += Double.parseDouble(otherLeave[0]);

							outputHTML += "<td  align='center' bgcolor="+colorTotal+"><b>"+
                 						  formatNumber(M.multiply(SumAllDay+"","1",2))+
                  						  "</b></td></tr></tr></table>";
		} catch (Exception bp) {
			// The message becomes the method's result; printStackTrace also writes the trace to
			// standard error.
			errorMsg = bp.toString();
		        bp.printStackTrace( );
		}

        try {
            // Both the statement and the connection are closed only when a statement was obtained.
            if (stmt != null) {
                stmt.close();
                	conn.close();
            }
        }
        catch (SQLException sep2) {

            // A close failure is appended to any earlier message, so both remain in the returned
            // text.
            errorMsg += sep2.toString() + "SQLException";
        }

        // Any message wins over the table, so the caller gets either the complete HTML or only
        // error text, never part of a table.
        if (errorMsg.trim().length()>0) {
        	return errorMsg;
        }
        else {
	        return outputHTML;
    	}
	}

    // runs a query on the statement's connection with the given values bound in order
    private ResultSet executeQuery(Statement stmt, String sql, String... params) throws SQLException {
        // The Statement is used only for its connection. JDBC parameters are numbered from 1, so
        // params[0] binds to the first placeholder.
        PreparedStatement ps = stmt.getConnection().prepareStatement(sql);
        for (int p = 0; p < params.length; p++) {
            ps.setString(p + 1, params[p]);
        }
        return ps.executeQuery();
    }

    // encodes text for use inside HTML element content
    private static String escapeHtml(String text) {
        // A null passes through unchanged; concatenated into the page it prints as the text
        // "null".
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int k = 0; k < text.length(); k++) {
            char c = text.charAt(k);
            // Besides the markup characters it also replaces both quote characters, so the result
            // can sit inside a quoted attribute value too.
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    // ********Branch Name
    public String getBranchName(String idBranch) throws Exception {
    	String output = "";
    	// Two fixed ids map to fixed texts passed through M.stou; any other id is looked up
    	// through RteGetBranchName. A null id throws at the first compareTo.
    	if (idBranch.compareTo("control")==0) {
            output = M.stou("\u0e04\u0e27\u0e1a\u0e04\u0e38\u0e21\u0e14\u0e39\u0e41\u0e25\u0e01\u0e32\u0e23\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a");
        }
        else if (idBranch.compareTo("other")==0) {
            output = M.stou("\u0e2d\u0e37\u0e48\u0e19\u0e46");
        }
        else {
        	// Writes a trace line to standard output for each lookup.
        	System.out.println("do getBranchName");
            output = new RteGetBranchName().getBranchName(idBranch);
        }
        return output;
    }
	// ********Branch Name

	String formatNumber(String num){
	  // Trims the text and puts a leading zero before a starting point, so ".5" becomes "0.5"; any
	  // other text is returned only trimmed.
	  String resultNum = num.trim();
	  if (resultNum.length()>=0 && resultNum.charAt(0)=='.') {
	  	  resultNum = "0"+resultNum;
	  }


	  return resultNum;
	}
}
