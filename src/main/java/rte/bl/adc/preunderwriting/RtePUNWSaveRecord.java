/*
 * Stores a pre-underwriting case as either a new record or an edit of an existing one, and hands
 * back the updated PUNWCase or a Message. result picks the path from a process code; saveNewCase
 * first obtains a generated case number and stamps dates, while updateCase loads the stored case,
 * riders and answers to build a change summary before anything is written. Both paths then call
 * saveToFile, which copies the case fields into a bean, inserts or updates the case row, writes
 * rider and answer rows, and clears earlier results through RtePUNWPreUnderwrite. WriteLog then
 * records the new case or the change summary. Exceptions in either save path become a returned
 * Message instead of being thrown.
 */
package rte.bl.adc.preunderwriting;

import java.util.Vector;

import layout.bean.adc.PunwanswerBean;
import layout.bean.adc.PunwcaseBean;
import layout.bean.adc.PunwcaseriderBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.PunwanswerDAO;
import rte.bl.dataaccess.adc.PunwcaseDAO;
import rte.bl.dataaccess.adc.PunwcaseriderDAO;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.internal.SelectPunwanswerAdc;
import rte.bl.underwrite.datarequest.internal.SelectPunwcaseriderAdc;

import utility.adc.structure.Message;
import utility.adc.structure.PUNWCase;
import utility.cfile.XTempList;
import utility.support.DateInfo;

/**
 * The user value passed to every DAO and deletion call is not declared here, so it comes from
 * MrteUsr.
 */
public class RtePUNWSaveRecord extends MrteUsr
{

	/**
	 * The field shares its type's name; in the deletion calls inside saveToFile, Java resolves the
	 * simple name AdcCenter to this field rather than the type, so those calls go through this one
	 * instance.
	 */
	private AdcCenter AdcCenter = new AdcCenter();
	/**
	 * Mode tags for saveToFile: NEW builds a fresh bean and inserts it, UPDATE reloads the stored
	 * row, updates it, and first deletes the stored riders and answers.
	 */
	final String NEW = "NEW";
	final String UPDATE = "UPDATE";

	/**
	 * Accepts any input, so nothing checks the argument before result; its shape is only enforced
	 * by the casts there.
	 */
	public boolean paramOK(Object obj)
	{
		return true;
	}

	/**
	 * Expects an Object[] with a String process code at index 0 and a PUNWCase at index 1; a
	 * different shape fails in the casts or indexing, outside the try blocks of the save methods,
	 * so the exception propagates. Code "1" saves a new case, "2" updates one.
	 */
	@Override
	public Object result(Object obj) throws Exception
	{
		System.out.println("\t--- AT CLASS RtePUNWSaveRecord");
		Object[] ob = (Object[]) obj;
		String process = (String) ob[0];
		PUNWCase pcase = (PUNWCase) ob[1];

		if (process.compareTo("1") == 0)// Save New Case
		{
			return saveNewCase(pcase);
		}
		else if (process.compareTo("2") == 0)// Update Case
		{
			return updateCase(pcase);
		}
		else
		{
			// Any other code, for example "3", returns a Message and writes nothing.
			return new Message(M.stou("\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e14\u0e33\u0e40\u0e19\u0e34\u0e19\u0e01\u0e32\u0e23\u0e44\u0e14\u0e49"));
		}

	}

	/**
	 * Returns pcase itself, now carrying the generated case number and dates, or a Message on any
	 * failure.
	 */
	private Object saveNewCase(PUNWCase pcase)
	{
		try
		{
			PunwcaseDAO caseDAO = new PunwcaseDAO(user);
			PunwcaseriderDAO ridDAO = new PunwcaseriderDAO(user);
			PunwanswerDAO ansDAO = new PunwanswerDAO(user);

			// The generator yields either a String case number or a Message; a Message is returned
			// at once, before any row is written.
			Object ob = GetGenerateNo.getGenerateNo("CASE");

			String caseNo = "";
			if (ob instanceof String)
			{
				caseNo = (String) ob;
			}
			if (ob instanceof Message)
			{
				return (Message) ob;
			}

			// The same system date becomes both the effective date and the edit date of a new
			// case.
			String editDate = DateInfo.sysDate();
			String editTime = DateInfo.sysTime(0);

			System.out.println("GetGenerateNo :" + caseNo);
			pcase.setCaseNo(caseNo);
			pcase.setEffectiveDate(editDate);
			pcase.setEditDate(editDate);
			pcase.setEditTime(editTime);
			// Weight and height on pcase are replaced through M.addnum with arguments 2 and 1, and
			// saveToFile copies these replaced values into the bean.
			pcase.setWeight(M.addnum(pcase.getWeight(), "0", 2));
			pcase.setHeight(M.addnum(pcase.getHeight(), "0", 1));

			// Must run after the case number and dates are set on pcase, because saveToFile copies
			// them from pcase and uses the case number as the key for every row.
			saveToFile(NEW, caseDAO, ridDAO, ansDAO, pcase);

			System.out.println("Write Log -------------------------------");
			// Reached only if saveToFile returned normally; an exception there skips the log and
			// yields a Message.
			WriteLog.writeNewCase(pcase);
			return pcase;
		}
		catch (Exception e)
		{
			System.out.println(M.stou("\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e1a\u0e31\u0e19\u0e17\u0e36\u0e01\u0e44\u0e14\u0e49 " + e.getMessage()));
			e.printStackTrace();
			return new Message(M.stou("\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e1a\u0e31\u0e19\u0e17\u0e36\u0e01\u0e44\u0e14\u0e49 " + e.getMessage()));
		}

	}

	/**
	 * Returns pcase with new edit date and time, or a Message when the case is missing or a step
	 * throws.
	 */
	private Object updateCase(PUNWCase pcase)
	{
		try
		{
			PunwcaseDAO caseDAO = new PunwcaseDAO(user);
			PunwcaseriderDAO ridDAO = new PunwcaseriderDAO(user);
			PunwanswerDAO ansDAO = new PunwanswerDAO(user);

			// Looks up the stored case by case number; if none exists, a Message naming the case
			// and reference numbers is returned and nothing is written.
			PrimaryKey pk = new PrimaryKey();
			pk.addKey("caseNo", pcase.getCaseNo());

			PunwcaseBean caseBean = caseDAO.equal(pk);
			if (caseBean == null)
			{
				return new Message(M.stou("\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e23\u0e32\u0e22\u0e01\u0e32\u0e23\u0e17\u0e35\u0e48\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e41\u0e01\u0e49\u0e44\u0e02 " + pcase.getCaseNo() + "|" + pcase.getRefNo() + " at " + "punwcase@adc"));
			}

			// Stored riders and answers are read here, before saveToFile deletes them, so the
			// change summary compares against the old rows.
			XTempList riderXtemp = new SelectPunwcaseriderAdc().selectByCaseNo(pcase.getCaseNo());
			XTempList answerXtemp = new SelectPunwanswerAdc().selectByCaseNo(pcase.getCaseNo());

			String editDate = DateInfo.sysDate();
			String editTime = DateInfo.sysTime(0);

			// Runs before weight and height are replaced below; getUpdateDetail compares those two
			// fields as floats, so the raw text on pcase is enough.
			String detailUpdate = getUpdateDetail(caseBean, riderXtemp, answerXtemp, pcase);

			System.out.println("\n----- detailUpdate >\n" + detailUpdate);
			// The effective date is left alone on update; saveToFile only sets it on a new bean,
			// so the reloaded row keeps its stored value.
			pcase.setEditDate(editDate);
			pcase.setEditTime(editTime);
			pcase.setWeight(M.addnum(pcase.getWeight(), "0", 2));
			pcase.setHeight(M.addnum(pcase.getHeight(), "0", 1));

			saveToFile(UPDATE, caseDAO, ridDAO, ansDAO, pcase);

			System.out.println("MACK Before Write Log===================");
			// The summary built before saving is what gets logged, and it may be an empty string
			// when no field differs.
			WriteLog.writeUpdateCase(pcase, detailUpdate);
			System.out.println("MACK After Write Log===================");
			return pcase;
		}
		catch (Exception e)
		{
			System.out.println(M.stou("\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e41\u0e01\u0e49\u0e44\u0e02\u0e44\u0e14\u0e49 " + e.getMessage()));
			e.printStackTrace();
			return new Message(M.stou("\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e41\u0e01\u0e49\u0e44\u0e02\u0e44\u0e14\u0e49 " + e.getMessage()));
		}
	}

	/**
	 * Writes a case and its children in a fixed order: case row first, then in UPDATE mode the
	 * stored riders and answers are deleted, then the new riders and answers are inserted, and
	 * finally earlier results are cleared. Exceptions propagate to the caller, which turns them
	 * into a Message.
	 */
	private void saveToFile(String saveMode, PunwcaseDAO caseDAO, PunwcaseriderDAO ridDAO, PunwanswerDAO ansDAO, PUNWCase pcase) throws Exception
	{
		PunwcaseBean caseOldBean = null;
		PunwcaseBean caseBean = null;
		PunwcaseriderBean ridBean = null;
		PunwanswerBean ansBean = null;

		// The key on caseNo serves both to reload the stored row and as the match key for the
		// update.
		PrimaryKey pk = new PrimaryKey();

		pk.addKey("caseNo", pcase.getCaseNo());

		System.out.println("A");

		if (saveMode.compareTo(NEW) == 0)
		{
			System.out.println("NEW");
			// A new case starts from a blank bean, and only this path sets the effective date.
			caseBean = PunwcaseBean.newInstance();
			caseBean.setEffectiveDate(pcase.getEffectiveDate());
		}
		else
		{
			// Two lookups: caseOldBean is passed to update unchanged as the stored state, while
			// caseBean is overwritten field by field below.
			caseOldBean = caseDAO.equal(pk);
			caseBean = caseDAO.equal(pk);
		}
		System.out.println("B");
		System.out.println("C:" + pcase.getCaseNo());
		caseBean.setCaseNo(pcase.getCaseNo());
		System.out.println("----------------------------1");
		caseBean.setEditDate(pcase.getEditDate());
		caseBean.setEditTime(pcase.getEditTime());
		System.out.println("----------------------------2");
		caseBean.setStatus(pcase.getStatus());
		// Only the two name fields pass through M.stou here; getUpdateDetail applies M.stou to the
		// incoming names the same way before comparing them with the stored ones.
		caseBean.setFirstName(M.stou(pcase.getFirstName()));
		caseBean.setLastName(M.stou(pcase.getLastName()));
		caseBean.setBirthDate(pcase.getBirthDate());
		System.out.println("----------------------------3");
		caseBean.setAge(pcase.getAge());
		caseBean.setSex(pcase.getSex());
		caseBean.setMainNationality(pcase.getMainNationality());
		caseBean.setSubNationality(pcase.getSubNationality());
		System.out.println("----------------------------4");
		caseBean.setWeight(pcase.getWeight());
		caseBean.setHeight(pcase.getHeight());
		caseBean.setIdType(pcase.getIdType());
		caseBean.setIdCountry(pcase.getIdCountry());
		System.out.println("----------------------------5");
		// For example, an idCountry of "AB " and an idNo of "123" are stored as "AB123";
		// getUpdateDetail builds the same concatenation when comparing.
		caseBean.setIdNo(pcase.getIdCountry().trim() + pcase.getIdNo()); // ID number prefixed with its country
		caseBean.setOccupation(pcase.getOccupation());
		caseBean.setHouseRegisterationCountry(pcase.getHouseRegisterationCountry());
		caseBean.setWorkplaceCountry(pcase.getWorkplaceCountry());
		caseBean.setParentBirthDate(pcase.getParentBirthDate());
		System.out.println("----------------------------6");
		caseBean.setParentAge(pcase.getParentAge());
		caseBean.setParentSex(pcase.getParentSex());
		caseBean.setPlanCode(pcase.getPlanCode());
		caseBean.setPackage(pcase.getPackage());
		System.out.println("----------------------------7");
		caseBean.setPayYear(pcase.getPayYear());
		caseBean.setPayCash(pcase.getPayCash());
		caseBean.setEndowmentYear(pcase.getEndowmentYear());
		caseBean.setMode(pcase.getMode());
		System.out.println("----------------------------8");
		caseBean.setLoanAmount(pcase.getLoanAmount());
		caseBean.setLoanYear(pcase.getLoanYear());
		caseBean.setCalBy(pcase.getCalBy());
		caseBean.setSum(pcase.getSum());
		caseBean.setLifeSum(pcase.getLifeSum());
		System.out.println("----------------------------9");
		caseBean.setAddSum(pcase.getAddSum());
		caseBean.setLifePremium(pcase.getLifePremium());
		caseBean.setHealthyProblem(pcase.getHealthyProblem());
		caseBean.setRefNo(pcase.getRefNo());
		System.out.println("----------------------------10");
		caseBean.setTlbranch(pcase.getTlBranch());
		caseBean.setBankCode(pcase.getBankCode());
		caseBean.setBranchCode(pcase.getBranchCode());
		System.out.println("----------------------------11");
		caseBean.setUserID(pcase.getUserID());
		System.out.println("----------------------------12");
		System.out.println("D");
		// NEW inserts the filled bean, UPDATE passes the old bean, the new bean and the key to
		// update; no other mode string writes a case row.
		if (saveMode.compareTo(NEW) == 0)
		{
			System.out.println("E");
			System.out.println("MACK SAVE CaseNo:" + pcase.getCaseNo());
			System.out.println("MACK SAVE EffectiveDate:" + pcase.getEffectiveDate());
			System.out.println("MACK SAVE EditDate:" + pcase.getEditDate());
			System.out.println("MACK SAVE EditTime:" + pcase.getEditTime());
			System.out.println("MACK SAVE Status:" + pcase.getStatus());
			System.out.println("MACK SAVE FirstName:" + pcase.getFirstName());
			System.out.println("MACK SAVE LastName:" + pcase.getLastName());
			System.out.println("MACK SAVE BirthDate:" + pcase.getBirthDate());
			System.out.println("MACK SAVE Age:" + pcase.getAge());
			System.out.println("MACK SAVE Sex:" + pcase.getSex());
			System.out.println("MACK SAVE MainNationality:" + pcase.getMainNationality());
			System.out.println("MACK SAVE SubNationality:" + pcase.getSubNationality());
			System.out.println("MACK SAVE Weight:" + pcase.getWeight());
			System.out.println("MACK SAVE Height:" + pcase.getHeight());
			System.out.println("MACK SAVE IdType:" + pcase.getIdType());
			System.out.println("MACK SAVE IdCountry:" + pcase.getIdCountry());
			System.out.println("MACK SAVE IdNo:" + pcase.getIdNo());
			System.out.println("MACK SAVE Occupation:" + pcase.getOccupation());
			System.out.println("MACK SAVE HouseRegisterationCountry:" + pcase.getHouseRegisterationCountry());
			System.out.println("MACK SAVE WorkplaceCountry:" + pcase.getWorkplaceCountry());
			System.out.println("MACK SAVE PlanCode:" + pcase.getPlanCode());
			System.out.println("MACK SAVE PayYear:" + pcase.getPayYear());
			System.out.println("MACK SAVE PayCash:" + pcase.getPayCash());
			System.out.println("MACK SAVE EndowmentYear:" + pcase.getEndowmentYear());
			System.out.println("MACK SAVE Mode:" + pcase.getMode());
			System.out.println("MACK SAVE LoanAmount:" + pcase.getLoanAmount());
			System.out.println("MACK SAVE LoanYear:" + pcase.getLoanYear());
			System.out.println("MACK SAVE Sum:" + pcase.getSum());
			System.out.println("MACK SAVE LifeSum:" + pcase.getLifeSum());
			System.out.println("MACK SAVE AddSum:" + pcase.getAddSum());
			System.out.println("MACK SAVE LifePremium:" + pcase.getLifePremium());
			System.out.println("MACK SAVE RefNo:" + pcase.getRefNo());
			System.out.println("MACK SAVE BankCode:" + pcase.getBankCode());
			System.out.println("MACK SAVE TlBranch:" + pcase.getTlBranch());
			System.out.println("MACK SAVE BranchCode:" + pcase.getBranchCode());
			System.out.println("MACK SAVE UserID:" + pcase.getUserID());

			caseDAO.insert(caseBean);
			System.out.println(pcase.getCaseNo() + " insert to " + "punwcase@adc");

		}
		else if (saveMode.compareTo(UPDATE) == 0)
		{
			System.out.println("F");
			caseDAO.update(caseOldBean, caseBean, pk);
			System.out.println(pcase.getCaseNo() + " update to " + "punwcase@adc");
		}
		System.out.println("G");

		// In UPDATE mode, stored rider and answer rows are removed before the new lists are
		// inserted, so the tables end up holding only the lists on pcase. Each loop calls the
		// deletion once per stored row, passing that row's case number, and an empty list skips
		// its loop.
		if (saveMode.compareTo(UPDATE) == 0)
		{
			XTempList riderXtemp = new SelectPunwcaseriderAdc().selectByCaseNo(pcase.getCaseNo());
			XTempList answerXtemp = new SelectPunwanswerAdc().selectByCaseNo(pcase.getCaseNo());

			if (riderXtemp.first())
			{
				for (boolean ok = riderXtemp.first(); ok; ok = riderXtemp.next())
				{
					AdcCenter.deletePunwcaserider(user, riderXtemp.get("caseNo"));
				}
			}
			if (answerXtemp.first())
			{
				for (boolean ok = answerXtemp.first(); ok; ok = answerXtemp.next())
				{
					AdcCenter.deletePunwanswer(user, answerXtemp.get("caseNo"));
				}
			}
		}

		// Each rider is a String[] of type, sum and premium; the type passes through M.stou, the
		// same form getUpdateDetail compares with stored types. An empty list inserts no riders.
		Vector vRider = pcase.getRider();
		for (int i = 0; i < vRider.size(); i++)
		{
			String[] rider = (String[]) vRider.get(i);
			PunwcaseriderBean rb = PunwcaseriderBean.newInstance();
			rb.setCaseNo(pcase.getCaseNo());
			rb.setType(M.stou(rider[0]));
			rb.setSum(rider[1]);
			rb.setPremium(rider[2]);
			ridDAO.insert(rb);
			System.out.println(rider[1] + " insert to " + "punwcaserider@adc");
		}

		// Each answer is a String[] of sequence number and answer text; the sequence number passes
		// through M.setlen with length 2, which is also how getUpdateDetail matches it against
		// stored seqNo values.
		Vector vAnswer = pcase.getAnswer();
		for (int i = 0; i < vAnswer.size(); i++)
		{
			String[] answer = (String[]) vAnswer.get(i);
			PunwanswerBean ab = PunwanswerBean.newInstance();
			ab.setCaseNo(pcase.getCaseNo());
			ab.setSeqNo(M.setlen(answer[0], 2));
			ab.setAnswer(answer[1]);
			ansDAO.insert(ab);
			System.out.println(M.setlen(answer[0], 2) + "->" + answer[1] + " insert to " + "punwanswer@adc");
		}

		// clear old result
		new RtePUNWPreUnderwrite().clearResult(pcase.getCaseNo());
	}

	/**
	 * Builds a log summary by comparing the stored case with the incoming one, adding one entry
	 * per differing field in the form "name old -> new,". For example, status "A" changed to "B"
	 * and age "30" to "31" gives "status A -> B,age 30 -> 31,". Text fields are compared after
	 * trimming, and nothing differing yields an empty string.
	 */
	private String getUpdateDetail(PunwcaseBean caseBean, XTempList riderXtemp, XTempList answerXtemp, PUNWCase pcase)
	{
		String detail = "";

		if (caseBean.getStatus().trim().compareTo(pcase.getStatus().trim()) != 0)
		{
			detail += "status " + caseBean.getStatus().trim() + " -> " + pcase.getStatus().trim() + ",";
		}
		if (caseBean.getFirstName().trim().compareTo(M.stou(pcase.getFirstName().trim())) != 0)
		{
			detail += "firstName " + caseBean.getFirstName().trim() + " -> " + M.stou(pcase.getFirstName().trim()) + ",";
		}
		if (caseBean.getLastName().trim().compareTo(M.stou(pcase.getLastName().trim())) != 0)
		{
			detail += "lastName " + caseBean.getLastName().trim() + " -> " + M.stou(pcase.getLastName().trim()) + ",";
		}
		if (caseBean.getBirthDate().trim().compareTo(pcase.getBirthDate().trim()) != 0)
		{
			detail += "birthDate " + caseBean.getBirthDate().trim() + " -> " + pcase.getBirthDate().trim() + ",";
		}
		if (caseBean.getAge().trim().compareTo(pcase.getAge().trim()) != 0)
		{
			detail += "age " + caseBean.getAge().trim() + " -> " + pcase.getAge().trim() + ",";
		}
		if (caseBean.getSex().trim().compareTo(pcase.getSex().trim()) != 0)
		{
			detail += "sex " + caseBean.getSex().trim() + " -> " + pcase.getSex().trim() + ",";
		}
		if (caseBean.getMainNationality().trim().compareTo(pcase.getMainNationality().trim()) != 0)
		{
			detail += "mainNationality " + caseBean.getMainNationality().trim() + " -> " + pcase.getMainNationality().trim() + ",";
		}
		if (caseBean.getSubNationality().trim().compareTo(pcase.getSubNationality().trim()) != 0)
		{
			detail += "subNationality " + caseBean.getSubNationality().trim() + " -> " + pcase.getSubNationality().trim() + ",";
		}
		// Weight and height are compared as floats, so "60.50" and "60.5" count as equal and add
		// nothing; a non-numeric value throws NumberFormatException, which updateCase turns into a
		// Message before anything is saved.
		if (Float.parseFloat(caseBean.getWeight().trim()) != Float.parseFloat(pcase.getWeight().trim()))
		{
			detail += "weight " + Float.parseFloat(caseBean.getWeight().trim()) + " -> " + Float.parseFloat(pcase.getWeight().trim()) + ",";
		}
		if (Float.parseFloat(caseBean.getHeight().trim()) != Float.parseFloat(pcase.getHeight().trim()))
		{
			detail += "height " + Float.parseFloat(caseBean.getHeight().trim()) + " -> " + Float.parseFloat(pcase.getHeight().trim()) + ",";
		}
		if (caseBean.getIdType().trim().compareTo(pcase.getIdType().trim()) != 0)
		{
			detail += "idType " + caseBean.getIdType().trim() + " -> " + pcase.getIdType().trim() + ",";
		}
		if (caseBean.getIdCountry().trim().compareTo(pcase.getIdCountry().trim()) != 0)
		{
			detail += "idCountry " + caseBean.getIdCountry().trim() + " -> " + pcase.getIdCountry().trim() + ",";
		}
		// Compares with the same trimmed-country-plus-number value that saveToFile stores, so an
		// unchanged ID yields no entry.
		if (caseBean.getIdNo().trim().compareTo((pcase.getIdCountry().trim() + pcase.getIdNo()).trim()) != 0)
		{
			detail += "idNo " + caseBean.getIdNo().trim() + " -> " + (pcase.getIdCountry().trim() + pcase.getIdNo()).trim() + ",";
		}
		if (caseBean.getOccupation().trim().compareTo(pcase.getOccupation().trim()) != 0)
		{
			detail += "occupation " + caseBean.getOccupation().trim() + " -> " + pcase.getOccupation().trim() + ",";
		}
		if (caseBean.getHouseRegisterationCountry().trim().compareTo(pcase.getHouseRegisterationCountry().trim()) != 0)
		{
			detail += "houseRegisterationCountry " + caseBean.getHouseRegisterationCountry().trim() + " -> " + pcase.getHouseRegisterationCountry().trim() + ",";
		}
		if (caseBean.getWorkplaceCountry().trim().compareTo(pcase.getWorkplaceCountry().trim()) != 0)
		{
			detail += "workplaceCountry " + caseBean.getWorkplaceCountry().trim() + " -> " + pcase.getWorkplaceCountry().trim() + ",";
		}
		if (caseBean.getParentBirthDate().trim().compareTo(pcase.getParentBirthDate().trim()) != 0)
		{
			detail += "parentBirthDate " + caseBean.getParentBirthDate().trim() + " -> " + pcase.getParentBirthDate().trim() + ",";
		}
		if (caseBean.getParentAge().trim().compareTo(pcase.getParentAge().trim()) != 0)
		{
			detail += "parentAge " + caseBean.getParentAge().trim() + " -> " + pcase.getParentAge().trim() + ",";
		}
		if (caseBean.getParentSex().trim().compareTo(pcase.getParentSex().trim()) != 0)
		{
			detail += "parentSex " + caseBean.getParentSex().trim() + " -> " + pcase.getParentSex().trim() + ",";
		}
		if (caseBean.getPlanCode().trim().compareTo(pcase.getPlanCode().trim()) != 0)
		{
			detail += "planCode " + caseBean.getPlanCode().trim() + " -> " + pcase.getPlanCode().trim() + ",";
		}
		// The comparison is trimmed, but this entry prints both package values untrimmed.
		if (caseBean.getPackage().trim().compareTo(pcase.getPackage().trim()) != 0)
		{
			detail += "package " + caseBean.getPackage() + " -> " + pcase.getPackage() + ",";
		}
		if (caseBean.getPayYear().trim().compareTo(pcase.getPayYear().trim()) != 0)
		{
			detail += "payYear " + caseBean.getPayYear().trim() + " -> " + pcase.getPayYear().trim() + ",";
		}
		if (caseBean.getPayCash().trim().compareTo(pcase.getPayCash().trim()) != 0)
		{
			detail += "payCash " + caseBean.getPayCash().trim() + " -> " + pcase.getPayCash().trim() + ",";
		}
		if (caseBean.getEndowmentYear().trim().compareTo(pcase.getEndowmentYear().trim()) != 0)
		{
			detail += "endowmentYear " + caseBean.getEndowmentYear().trim() + " -> " + pcase.getEndowmentYear().trim() + ",";
		}
		if (caseBean.getMode().trim().compareTo(pcase.getMode().trim()) != 0)
		{
			detail += "mode " + caseBean.getMode().trim() + " -> " + pcase.getMode().trim() + ",";
		}
		// Money fields are compared, and printed, after M.setlen with length 9 on both sides, so
		// both values take the same form before comparison.
		if (M.setlen(caseBean.getLoanAmount().trim(), 9).compareTo(M.setlen(pcase.getLoanAmount().trim(), 9)) != 0)
		{
			detail += "loadAmount " + M.setlen(caseBean.getLoanAmount().trim(), 9) + " -> " + M.setlen(pcase.getLoanAmount().trim(), 9) + ",";
		}
		if (caseBean.getLoanYear().trim().compareTo(pcase.getLoanYear().trim()) != 0)
		{
			detail += "loadYear " + caseBean.getLoanYear().trim() + " -> " + pcase.getLoanYear().trim() + ",";
		}
		if (caseBean.getCalBy().trim().compareTo(pcase.getCalBy().trim()) != 0)
		{
			detail += "calBy " + caseBean.getCalBy().trim() + " -> " + pcase.getCalBy().trim() + ",";
		}
		if (M.setlen(caseBean.getSum().trim(), 9).compareTo(M.setlen(pcase.getSum().trim(), 9)) != 0)
		{
			detail += "sum " + M.setlen(caseBean.getSum().trim(), 9) + " -> " + M.setlen(pcase.getSum().trim(), 9) + ",";
		}
		if (M.setlen(caseBean.getLifeSum().trim(), 9).compareTo(M.setlen(pcase.getLifeSum().trim(), 9)) != 0)
		{
			detail += "lifeSum " + M.setlen(caseBean.getLifeSum().trim(), 9) + " -> " + M.setlen(pcase.getLifeSum().trim(), 9) + ",";
		}
		if (M.setlen(caseBean.getAddSum().trim(), 9).compareTo(M.setlen(pcase.getAddSum().trim(), 9)) != 0)
		{
			detail += "addSum " + M.setlen(caseBean.getAddSum().trim(), 9) + " -> " + M.setlen(pcase.getAddSum().trim(), 9) + ",";
		}
		if (M.setlen(caseBean.getLifePremium().trim(), 9).compareTo(M.setlen(pcase.getLifePremium().trim(), 9)) != 0)
		{
			detail += "lifePremium " + M.setlen(caseBean.getLifePremium().trim(), 9) + " -> " + M.setlen(pcase.getLifePremium().trim(), 9) + ",";
		}
		if (caseBean.getHealthyProblem().trim().compareTo(pcase.getHealthyProblem().trim()) != 0)
		{
			detail += "healthyProblem " + caseBean.getHealthyProblem().trim() + " -> " + pcase.getHealthyProblem().trim() + ",";
		}
		if (caseBean.getRefNo().trim().compareTo(pcase.getRefNo().trim()) != 0)
		{
			detail += "refNo " + caseBean.getRefNo().trim() + " -> " + pcase.getRefNo().trim() + ",";
		}
		if (caseBean.getTlbranch().trim().compareTo(pcase.getTlBranch().trim()) != 0)
		{
			detail += "tlBranch " + caseBean.getTlbranch().trim() + " -> " + pcase.getTlBranch().trim() + ",";
		}
		if (caseBean.getBankCode().trim().compareTo(pcase.getBankCode().trim()) != 0)
		{
			detail += "bankCode " + caseBean.getBankCode().trim() + " -> " + pcase.getBankCode().trim() + ",";
		}
		if (caseBean.getBranchCode().trim().compareTo(pcase.getBranchCode().trim()) != 0)
		{
			detail += "branchCode " + caseBean.getBranchCode().trim() + " -> " + pcase.getBranchCode().trim() + ",";
		}
		if (caseBean.getUserID().trim().compareTo(pcase.getUserID().trim()) != 0)
		{
			detail += "userID " + caseBean.getUserID().trim() + " -> " + pcase.getUserID().trim() + ",";
		}

		// Works on a copy of the incoming rider list, so removing matched entries leaves pcase's
		// list intact for saveToFile. Each stored rider is matched by trimmed type against the
		// incoming types; a match reports sum and premium changes, while a stored type with no
		// match is reported as removed. Incoming entries still left after all stored riders are
		// reported as added. For example, stored types A and B against incoming B and C give "A
		// removed," then any B changes, then "C added,".
		Vector vRider = new Vector<String[]>(pcase.getRider());

		for (boolean ok = riderXtemp.first(); ok; ok = riderXtemp.next())
		{
			boolean found = false;

			int i = 0;
			while (i < vRider.size())
			{
				String[] s = (String[]) vRider.get(i);
				if (riderXtemp.get("type").trim().compareTo(M.stou(s[0].trim())) == 0)
				{
					found = true;
					if (M.setlen(riderXtemp.get("sum").trim(), 9).compareTo(M.setlen(s[1].trim(), 9)) != 0)
					{
						detail += M.stou(s[0].trim()) + " sum " + M.setlen(riderXtemp.get("sum").trim(), 9) + " -> " + M.setlen(s[1].trim(), 9) + ",";
					}
					if (M.setlen(riderXtemp.get("premium").trim(), 9).compareTo(M.setlen(s[2].trim(), 9)) != 0)
					{
						detail += M.stou(s[0].trim()) + " premium " + M.setlen(riderXtemp.get("premium").trim(), 9) + " -> " + M.setlen(s[2].trim(), 9) + ",";
					}

					// Removing and stepping back keeps the index on the element that shifted into
					// this slot, so every incoming entry with the same type is checked and
					// consumed by this stored rider.
					vRider.remove(i);
					i--;
				}

				i++;
			}

			if (found == false)
			{
				detail += riderXtemp.get("type").trim() + " removed,";
			}
		}
		for (int i = 0; i < vRider.size(); i++)
		{
			String[] s = (String[]) vRider.get(i);
			detail += M.stou(s[0].trim()) + " added,";
		}

		// Answers are summarised coarsely: "answer added," when none are stored and some arrive,
		// "answer removed," when some are stored and none arrive. Otherwise each stored answer is
		// checked against incoming entries with the same two-length sequence number. When both
		// lists are empty, the loop has nothing to visit and adds nothing. An incoming answer with
		// a sequence number absent from the stored rows produces no entry.
		Vector vAnswer = new Vector<String[]>(pcase.getAnswer());
		if (answerXtemp.recordSize() == 0 && vAnswer.size() > 0)
		{
			detail += "answer added,";
		}
		else if (answerXtemp.recordSize() != 0 && vAnswer.size() == 0)
		{
			detail += "answer removed,";
		}
		else
		{
			for (boolean ok = answerXtemp.first(); ok; ok = answerXtemp.next())
			{
				boolean edited = false;

				for (int j = 0; j < vAnswer.size(); j++)
				{
					String[] s = (String[]) vAnswer.get(j);
					if (answerXtemp.get("seqNo").compareTo(M.setlen(s[0], 2)) == 0)
					{
						if (answerXtemp.get("answer").compareTo(s[1]) != 0)
						{
							edited = true;
							detail += "some answer edited,";
							// The inner break and the outer break below stop at the first
							// differing answer, so "some answer edited," appears at most once.
							break;
						}
					}
				}

				if (edited)
				{
					break;
				}
			}
		}

		// The result is only logged and is not used to decide whether the save proceeds.
		return detail;
	}

}
