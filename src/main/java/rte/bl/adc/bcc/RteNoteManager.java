/*
 * Adds, edits and deletes call notes for an ID number through BccCenter, and after each action
 * returns that ID's note history from RteSearchBCCHistory. A note is stored as numbered rows keyed
 * by ID, note date and note time. Editing deletes every row of the old note and then adds the new
 * text, passing the old date and time to addNote.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import layout.bean.bcc.CallnoteBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.crm.datarequest.BccCenter;
import rte.bl.crm.datarequest.internal.SelectCallnoteBcc;

import utility.cfile.XTempList;
import utility.support.DateInfo;

public class RteNoteManager extends MrteUsr
{
	// Action
	public static String ADD	= "ADD";
	public static String EDIT	= "EDIT";
	public static String DELETE	= "DELETE";

	public boolean paramOK(Object value)
	{
		// Only an Object[] is accepted, since result casts to it.
		return (value instanceof Object[]);
	}

	public Object result(Object value) throws Exception
	{
		System.out.println("\t----- call RteNoteMananger -----");

		Vector retV = new Vector();
		Object[] oArray = (Object[])value;

		// Element order is action, idNo, noteDate, noteTime, detail, userID, and all six are read
		// for every action. An action matching none of the three returns the empty vector.
		String action	= (String)oArray[0];
		String idNo		= (String)oArray[1];

		String noteDate	= (String)oArray[2];
		String noteTime	= (String)oArray[3];
		String detail	= (String)oArray[4];
		String userID	= (String)oArray[5];

		// ADD passes the zero strings "00000000" and "000000" as date and time, which addNote
		// tests with M.itis before choosing the system values.
		if(action.compareTo(ADD) == 0)
			retV = addNote(idNo,detail,userID,"00000000","000000");
			
		if(action.compareTo(EDIT) == 0)
			retV = editNote(idNo,detail,userID,noteDate,noteTime);

		if(action.compareTo(DELETE) == 0)
			retV = deleteNote(idNo,noteDate,noteTime);
	
		return retV;
	}
	
	private Vector addNote(String idNo, String detail, String userID, String noteDate, String noteTime) throws Exception
	{
		System.out.println("\t----- RteNoteMananger > addNote -----");
		
		CallnoteBean noteB = CallnoteBean.newInstance();

		noteB.setIdNo(idNo);
		noteB.setNoteDate(M.itis(noteDate,'0')?DateInfo.sysDate():noteDate);
	
		String temp="";
		// Keeps characters 0-1, 3-4 and 6-7 of the system time, dropping positions 2 and 5, so a
		// value shaped like 14:05:30 becomes 140530.
		String sysTime = DateInfo.sysTime(6);
		temp=sysTime.substring(0,2);
		temp+=sysTime.substring(3,5);
		temp+=sysTime.substring(6,8);
				
		noteB.setNoteTime(M.itis(noteTime,'0')?temp:noteTime);
		noteB.setUserID(userID);

		String seq = "01";
		System.out.println("---> detail:"+detail+" seq:"+seq);
		// detail is stored in lines of 100 characters, at most 99 lines
		while(detail.length()>0)
		{

			System.out.println("detail:"+detail+" seq:"+seq);
			String cutText = "";
			if(detail.length()>100)
			{
				cutText = detail.substring(0,100);
				System.out.println("cut:"+cutText);
				detail = detail.substring(100);
				System.out.println("detail remain:"+detail);
			}
			else
			{
				cutText = detail;
				System.out.println("cut:"+cutText);
				detail = detail.substring(detail.length());
				System.out.println("detail remain:"+detail);
			}
			// The chunk cut above is checked against the limit only here. Once seq grows past two
			// characters, the loop ends without storing that chunk.
			if(seq.length()>2)
			{
				break;
			}
			// The bean is reused: each pass sets the current seq and its chunk before inserting.
			noteB.setSeqNo(seq);
			seq = M.addnum(seq,"01");
			System.out.println("update seq to:"+seq);
			noteB.setDetail(cutText);
		
			try
			{
				(new BccCenter()).insertCallnote(user,noteB);
			}
			catch(Exception ex)
			{
				throw new Exception("can not insert callnote");
			}
		}
		
		// idNo is passed on as the citizen ID for the history search.
		return RteSearchBCCHistory.searchNoteByCitizenID(idNo);
	}

	private Vector editNote(String idNo, String detail, String userID, String noteDate, String noteTime) throws Exception
	{
		System.out.println("\t----- RteNoteMananger > editNote -----");
		
		// Old rows are found by idNo, noteDate and noteTime, and the same date and time are then
		// handed to addNote.
		deleteNote(idNo,noteDate,noteTime);
		addNote(idNo,detail,userID,noteDate,noteTime);

		return RteSearchBCCHistory.searchNoteByCitizenID(idNo);
	}

	private Vector deleteNote(String idNo, String noteDate, String noteTime)throws Exception
	{
		System.out.println("\t----- RteNoteMananger > deleteNote -----");
		
		XTempList list = (new SelectCallnoteBcc()).selectByNoteTime(idNo,noteDate,noteTime);

		// Each row returned is deleted by its own idNo, noteDate, noteTime and seqNo; no rows
		// means nothing is deleted.
		for(boolean BOF = list.first(); BOF; BOF = list.next())
		{
			System.out.println("\t----- RteNoteMananger > deleteNote > delete seq "+list.get("seqNo")+" -----");
			try
			{
				(new BccCenter()).deleteCallnote(user,list.get("idNo"),list.get("noteDate"),list.get("noteTime"),list.get("seqNo"));
			}
			catch(Exception ex)
			{
				throw new Exception("can note delete Callnote ");
			}
		}	

		return RteSearchBCCHistory.searchNoteByCitizenID(idNo);
	}
}
