/*
 * Builds a pre-underwriting person profile (PUNWCase) for an id type, id country and id number, or
 * a Message when nothing matches or a lookup throws. result() unpacks the parameters and
 * searchHistory() picks one of three sources: the master person record with its latest ordinary or
 * mortgage application, the branch insured records, or saved punwcase rows.
 * getLatestTempPolicyMaster() and getLatestTempPolicy() choose the newest application by comparing
 * date strings, and getToLatestMatchCase() chooses the highest case number. The small YYMM lookups
 * read per-month tables, and their exceptions come back as null, which the callers replace with
 * empty beans or defaults.
 */
package rte.bl.adc.preunderwriting;

import insure.Insure;
import insure.PlanType;

import layout.bean.adc.PunwcaseBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cunderwrite.AppinfoYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.ForeignadrYYMMBean;
import layout.bean.mortgage.AppYYYYMMBean;
import layout.bean.mortgage.AppdetailBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstperson.PersonBean;

import manit.M;
import manit.Record;

import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.PunwcaseDAO;
import rte.bl.dataaccess.cunderwrite.AppinfoYYMMDAO;
import rte.bl.dataaccess.cunderwrite.ApplnYYMMDAO;
import rte.bl.dataaccess.cunderwrite.ForeignadrYYMMDAO;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.internal.SelectNbinsuredCbranch;
import rte.bl.underwrite.datarequest.internal.SelectPunwcaseAdc;

import utility.adc.structure.Message;
import utility.adc.structure.PUNWCase;
import utility.cfile.XTempList;
import utility.support.DateInfo;

/**
 * Looks up the pre-underwriting history of a person by id type, id country and id number.
 * 
 * A person in the master data is filled from the latest ordinary application or mortgage
 * certificate; otherwise the branch insured records are used; when no application is found
 * the latest matching punwcase record is used.
 */
public class RtePUNWHistory extends MrteUsr {

	/**
	 * Data-access helpers created once per instance and shared by every lookup below; person, name
	 * and ordinary-policy queries go through polData.
	 */
	private PolicyData polData = new PolicyData();
	private CbranchCenter cbrachCenter = new CbranchCenter();
	private MortgageData mortgageData = new MortgageData();

	/**
	 * Accepts every parameter; a bad shape only shows up in result().
	 */
	public boolean paramOK(Object param) {
		return true;
	}

	/**
	 * param must be a String array of at least three entries (id type, id country, id number). The
	 * cast and indexing sit outside searchHistory's try, so a wrong shape throws to the caller
	 * instead of returning a Message.
	 */
	@Override
	public Object result(Object param) throws Exception {
		System.out.println("\t--- AT CLASS RtePUNWHistory");
		String[] params = (String[]) param;
		String idType = params[0];
		String idCountry = params[1];
		String idNo = params[2];
		return searchHistory(idType, idCountry, idNo);
	}

	/**
	 * Returns the filled PUNWCase when found is set, otherwise a not-found Message; any exception
	 * inside the try also becomes a Message with "Error " in front of the exception text.
	 */
	private Object searchHistory(String idType, String idCountry, String idNo) {
		PUNWCase pcase = new PUNWCase();

		try {
			boolean found = false;
			PunwcaseDAO pcaseDAO = new PunwcaseDAO(user);
			System.out.println("idType+idCountry+idNo:" + idType + idCountry + idNo);
			// An id type of "04" sets isForeigner, which joins the country to the id number and,
			// further down, makes the address lookups read foreign address rows instead of
			// returning "THA".
			boolean isForeigner = idType.compareTo("04") == 0;
			if (isForeigner) {
				// The combined value replaces idNo for every later query and for the id stored in
				// the result, e.g. country "USA" with number "A123" gives "USAA123".
				idNo = idCountry + idNo;
			}

			PersonBean per1Bean = polData.getPersonByIdNo(user, idNo);

			if (per1Bean != null) {

				// check from order
				String latestTempPolicy = getLatestTempPolicyMaster(idNo);
				// No ordinary or mortgage application was found for this person, so the profile
				// falls back to saved punwcase rows. Only rows whose trimmed idCountry equals the
				// given country set found, and each such row copies in the same latest case chosen
				// by getToLatestMatchCase.
				if (latestTempPolicy.trim().length() == 0) {
					XTempList casTmp = new SelectPunwcaseAdc().selectByIdNo(idType, idNo);
					boolean hasMore = casTmp.first();
					String caseNo;
					while (hasMore) {
						if (casTmp.get("idCountry").trim().compareTo(idCountry) == 0) {
							System.out.println("get From caseNo:" + casTmp.get("caseNo"));
							caseNo = getToLatestMatchCase(idType, idNo);
							PrimaryKey pk = new PrimaryKey();
							pk.addKey("caseNo", caseNo);
							PunwcaseBean casBean = pcaseDAO.equal(pk);
							if (casBean == null) {
								casBean = PunwcaseBean.newInstance();
							}
							pcase.setIdType(idType);
							pcase.setIdNo(idNo);
							pcase.setFirstName(casBean.getFirstName());
							pcase.setLastName(casBean.getLastName());
							pcase.setBirthDate(casBean.getBirthDate());
							pcase.setAge(Insure.getAge(casBean.getBirthDate(), DateInfo.sysDate()));
							pcase.setSex(casBean.getSex());
							pcase.setHeight(casBean.getHeight());
							pcase.setMainNationality(casBean.getMainNationality());
							pcase.setSubNationality(casBean.getSubNationality());
							pcase.setHouseRegisterationCountry(casBean.getHouseRegisterationCountry());
							pcase.setWorkplaceCountry(casBean.getWorkplaceCountry());
							pcase.setOccupation(casBean.getOccupation());
							found = true;
						}

						hasMore = casTmp.next();
					}
					if (!found) {
						return new Message(M.stou("ไม่พบข้อมูลบุคคล กรุณาสร้างข้อมูลใหม่"));
					}
				} else {
					System.out.println("latest temp:" + latestTempPolicy);
					Record nbAppRec = NbapplicationRecord.getRecord(NbapplicationBean.newInstance());
					// The length of the tempPolicyNo field in the branch application layout
					// separates the two key formats returned by getLatestTempPolicyMaster: a
					// branch temp policy number fills that field exactly, while a mortgage key is
					// policyNo followed by certNo.
					int chkLengh = nbAppRec.layout().length("tempPolicyNo");

					if (latestTempPolicy.trim().length() != chkLengh) {
						// mortgage: policy number is the first four characters, certificate number the rest
						String policyNo = latestTempPolicy.substring(0, 4);
						String certNo = latestTempPolicy.substring(4);

						CertBean cerBean = mortgageData.getCertByCertNo(user, policyNo, certNo);
						if (cerBean != null) {
							String yyyymm = cerBean.getCertyyyymm();
							String appno = cerBean.getAppNo();

							// Name and birth data come from the master person, and a missing name
							// record becomes an empty NameBean so the setters still run.
							NameBean namBean = polData.getNameByPersonID(user, per1Bean.getPersonID());
							if (namBean == null) {
								namBean = NameBean.newInstance();
							}
							pcase.setIdType(idType);
							pcase.setIdNo(idNo);
							pcase.setFirstName(namBean.getFirstName());
							pcase.setLastName(namBean.getLastName());
							pcase.setBirthDate(per1Bean.getBirthDate());
							pcase.setAge(Insure.getAge(per1Bean.getBirthDate(), DateInfo.sysDate()));
							pcase.setSex(per1Bean.getSex());
							pcase.setHouseRegisterationCountry(
									getHouseRegisterationCountry(isForeigner, yyyymm.substring(2), appno));
							pcase.setWorkplaceCountry(getWorkplaceCountry(isForeigner, yyyymm.substring(2), appno));

							AppdetailBean det1Bean = mortgageData.getAppdetailByIdNo(user, policyNo, appno, idNo);
							if (det1Bean != null) {
								pcase.setMainNationality(det1Bean.getNational1());
								pcase.setSubNationality(det1Bean.getNational2());
								pcase.setOccupation(det1Bean.getOccupation());

								// The application detail month replaces the certificate month only
								// for the AppYYYYMM height lookup below; the address countries
								// above were already read with the certificate month.
								yyyymm = det1Bean.getMonth();
							}
							AppYYYYMMBean appyBean = mortgageData.getAppYYYYMMByIdNo(user, yyyymm, policyNo, appno,
									idNo);
							if (appyBean != null) {
								pcase.setHeight(M.addnum(appyBean.getHeight(), "0", 2));
							}

							// found is set only when the certificate exists; a missing certificate
							// leaves found false and ends in the final not-found Message.
							found = true;
						}
					} else {
						NbapplicationBean appBean = cbrachCenter.getNbapplicationByTempPolicyNo(user,
								latestTempPolicy);
						if (appBean != null) {
							NbinsuredBean insBean = cbrachCenter.getNbinsuredByTempPolicyNo(user, latestTempPolicy);
							if (insBean == null) {
								insBean = NbinsuredBean.newInstance();
							}
							String appno = appBean.getApplicationNo();
							String yymm = appBean.getYymm();
							String planCode = appBean.getPlanCode();
							String height = "";
							// Bank MRTA plans read height from the mortgage application table
							// (getHeightCL), while other plans read it from the appinfo table
							// (getHeightOL).
							if (PlanType.isBankMRTA(planCode)) {
								height = getHeightCL(yymm, planCode, appno);
							} else {
								height = getHeightOL(yymm, appno);
							}
							NameBean namBean = polData.getNameByPersonID(user, per1Bean.getPersonID());
							if (namBean == null) {
								namBean = NameBean.newInstance();
							}

							pcase.setIdType(idType);
							pcase.setIdNo(idNo);
							pcase.setFirstName(namBean.getFirstName());
							pcase.setLastName(namBean.getLastName());
							pcase.setBirthDate(per1Bean.getBirthDate());
							pcase.setAge(Insure.getAge(per1Bean.getBirthDate(), DateInfo.sysDate()));
							pcase.setSex(per1Bean.getSex());
							pcase.setHeight(height);
							pcase.setMainNationality(insBean.getNational1());
							pcase.setSubNationality(insBean.getNational2());

							pcase.setHouseRegisterationCountry(getHouseRegisterationCountry(isForeigner, yymm, appno));
							pcase.setWorkplaceCountry(getWorkplaceCountry(isForeigner, yymm, appno));

							ApplnYYMMBean alnBean = getApplnRecord(yymm, appno);

							// A missing application row gives an empty bean, so occupation is set
							// from its empty occupation code instead of being skipped.
							if (alnBean == null) {
								alnBean = ApplnYYMMBean.newInstance();
							}
							pcase.setOccupation(alnBean.getOccCode());
							found = true;
						}
					}
				}
			} else {
				// check from bat
				XTempList insTmp = new SelectNbinsuredCbranch().selectByIdNo(idNo);
				if (insTmp.recordSize() > 0) {
					// Positions the list on its first row, whose name, birth date, sex and
					// nationality fields fill the result in the branch below.
					insTmp.first();
					String latestTempPolicy = getLatestTempPolicy(idNo);
					if (latestTempPolicy.trim().length() == 0) {
						// Insured rows exist but none has a branch application, so the same
						// punwcase fallback as in the master-person path runs.
						XTempList casTmp = new SelectPunwcaseAdc().selectByIdNo(idType, idNo);
						boolean hasMore = casTmp.first();
						String caseNo;
						while (hasMore) {
							if (casTmp.get("idCountry").trim().compareTo(idCountry) == 0) {
								System.out.println("get From caseNo:" + casTmp.get("caseNo"));
								caseNo = getToLatestMatchCase(idType, idNo);
								PrimaryKey pk = new PrimaryKey();
								pk.addKey("caseNo", caseNo);
								PunwcaseBean casBean = pcaseDAO.equal(pk);
								if (casBean == null) {
									casBean = PunwcaseBean.newInstance();
								}
								pcase.setIdType(idType);
								pcase.setIdNo(idNo);
								pcase.setFirstName(casBean.getFirstName());
								pcase.setLastName(casBean.getLastName());
								pcase.setBirthDate(casBean.getBirthDate());
								pcase.setAge(Insure.getAge(casBean.getBirthDate(), DateInfo.sysDate()));
								pcase.setSex(casBean.getSex());
								pcase.setHeight(casBean.getHeight());
								pcase.setMainNationality(casBean.getMainNationality());
								pcase.setSubNationality(casBean.getSubNationality());
								pcase.setHouseRegisterationCountry(casBean.getHouseRegisterationCountry());
								pcase.setWorkplaceCountry(casBean.getWorkplaceCountry());
								pcase.setOccupation(casBean.getOccupation());
								found = true;
							}

							hasMore = casTmp.next();
						}
						if (!found) {
							System.out.println("F");
							return new Message(M.stou("ไม่พบข้อมูลบุคคล กรุณาสร้างข้อมูลใหม่"));
						}
					} else {

						System.out.println("latest temp:" + latestTempPolicy);
						NbapplicationBean appBean = cbrachCenter.getNbapplicationByTempPolicyNo(user,
								latestTempPolicy);
						if (appBean == null) {
							// Unlike the master-person path, a missing application is replaced by
							// an empty bean and found is still set, so the result carries
							// insured-row data with empty application fields.
							appBean = NbapplicationBean.newInstance();
						}
						String appno = appBean.getApplicationNo();
						String yymm = appBean.getYymm();
						String planCode = appBean.getPlanCode();
						String height = "";
						if (PlanType.isBankMRTA(planCode)) {
							height = getHeightCL(yymm, planCode, appno);
						} else {
							height = getHeightOL(yymm, appno);
						}
						pcase.setIdType(idType);
						pcase.setIdNo(idNo);
						pcase.setFirstName(insTmp.get("firstName"));
						pcase.setLastName(insTmp.get("lastName"));
						pcase.setBirthDate(insTmp.get("birthDate"));
						pcase.setAge(Insure.getAge(insTmp.get("birthDate"), DateInfo.sysDate()));
						pcase.setSex(insTmp.get("sex"));
						pcase.setHeight(height);
						pcase.setMainNationality(insTmp.get("national1"));
						pcase.setSubNationality(insTmp.get("national2"));
						pcase.setHouseRegisterationCountry(getHouseRegisterationCountry(isForeigner, yymm, appno));
						pcase.setWorkplaceCountry(getWorkplaceCountry(isForeigner, yymm, appno));

						ApplnYYMMBean alnBean = getApplnRecord(yymm, appno);

						// Occupation is left unset when no application row is found.
						if (alnBean != null) {
							pcase.setOccupation(alnBean.getOccCode());
						}
						found = true;
					}
				} else {
					// Neither a master person nor any insured row exists, so only saved punwcase
					// rows can supply the profile.
					XTempList casTmp = new SelectPunwcaseAdc().selectByIdNo(idType, idNo);
					boolean hasMore = casTmp.first();
					String caseNo;
					while (hasMore) {
						if (casTmp.get("idCountry").trim().compareTo(idCountry) == 0) {
							System.out.println("get From caseNo:" + casTmp.get("caseNo"));
							caseNo = getToLatestMatchCase(idType, idNo);
							PrimaryKey pk = new PrimaryKey();
							pk.addKey("caseNo", caseNo);
							PunwcaseBean casBean = pcaseDAO.equal(pk);
							if (casBean == null) {
								casBean = PunwcaseBean.newInstance();
							}
							pcase.setIdType(idType);
							pcase.setIdNo(idNo);
							pcase.setFirstName(casBean.getFirstName());
							pcase.setLastName(casBean.getLastName());
							pcase.setBirthDate(casBean.getBirthDate());
							pcase.setAge(Insure.getAge(casBean.getBirthDate(), DateInfo.sysDate()));
							pcase.setSex(casBean.getSex());
							pcase.setHeight(casBean.getHeight());
							pcase.setMainNationality(casBean.getMainNationality());
							pcase.setSubNationality(casBean.getSubNationality());
							pcase.setHouseRegisterationCountry(casBean.getHouseRegisterationCountry());
							pcase.setWorkplaceCountry(casBean.getWorkplaceCountry());
							pcase.setOccupation(casBean.getOccupation());
							found = true;
						}

						hasMore = casTmp.next();
					}
					if (!found) {
						return new Message(M.stou("ไม่พบข้อมูลบุคคล กรุณาสร้างข้อมูลใหม่"));
					}
				}
			}

			// found is still false here only when the master person had a latest policy whose
			// certificate or application lookup returned null.
			if (found) {
				return pcase;
			} else {
				return new Message(M.stou("ไม่พบข้อมูลบุคคล กรุณาสร้างข้อมูลใหม่"));
			}
		} catch (Exception e) {
			System.out.println(M.stou("Error " + e.getMessage()));
			e.printStackTrace();
			return new Message(M.stou("Error " + e.getMessage()));
		}

	}

	/**
	 * Returns the greatest caseNo, by string comparison, among the leading rows whose idType plus
	 * idNo equal the given pair. Scanning stops at the first row that does not match, so if the
	 * query returns a non-matching row first the result is an empty string. Example: matching rows
	 * "0012" then "0105" give "0105".
	 */
	private String getToLatestMatchCase(String idType, String idNo) throws Exception {
		XTempList casTmp = new SelectPunwcaseAdc().selectByIdNo(idType, idNo);
		String caseNo = "";
		boolean hasMore = casTmp.first();
		while (hasMore) {
			if ((casTmp.get("idType") + casTmp.get("idNo"))
					.compareTo(idType + idNo) == 0) {
				if (caseNo.trim().length() == 0) {
					caseNo = casTmp.get("caseNo");
				} else {
					if (caseNo.compareTo(casTmp.get("caseNo")) < 0) {
						caseNo = casTmp.get("caseNo");
					}
				}
			} else {
				break;
			}
			hasMore = casTmp.next();
		}
		return caseNo;
	}

	/**
	 * Walks every insured row for the id number and keeps the temp policy number of the
	 * application with the greatest payDate string. Rows without an application are skipped, on
	 * equal dates the first one seen is kept, and an empty string means none were found.
	 */
	private String getLatestTempPolicy(String idNo) throws Exception {
		String latestTempPolicy = "";
		String latestDate = "";

		System.out.println("getLatestTempPolicy by:" + idNo);
		XTempList insTmp = new SelectNbinsuredCbranch().selectByIdNo(idNo);
		boolean hasMore = insTmp.first();
		while (hasMore) {

			System.out.println("check temp:" + insTmp.get("tempPolicyNo"));
			NbapplicationBean appBean = cbrachCenter.getNbapplicationByTempPolicyNo(user,
					insTmp.get("tempPolicyNo"));
			if (appBean != null) {

				// The first application found is taken as it is; later ones replace it only when
				// their payDate compares greater.
				if (latestTempPolicy.trim().length() == 0) {
					latestTempPolicy = appBean.getTempPolicyNo();
					latestDate = appBean.getPayDate();
					System.out.println("GOT!");
				} else {
					if (latestDate.compareTo(appBean.getPayDate()) < 0) {
						latestTempPolicy = appBean.getTempPolicyNo();
						latestDate = appBean.getPayDate();
						System.out.println("CHANGED");
					}
				}

			}

			hasMore = insTmp.next();
		}

		System.out.println("return ---> " + latestTempPolicy);
		return latestTempPolicy;
	}

	/**
	 * Searches every person with this reference id, every name of each person, and for each name
	 * both ordinary policies and mortgage certificates, keeping the single newest entry across all
	 * of them. Ordinary entries are ranked by the application payDate, mortgage entries by
	 * premiumDate, and both share latestDate, so the two kinds compete directly.
	 */
	private String getLatestTempPolicyMaster(String idNo) throws Exception {
		String latestTempPolicy = "";
		String latestDate = "";

		System.out.println("getLatestTempPolicyMaster by:" + idNo);
		XTempList perTmp = polData.selectPersonByReferenceID(idNo);
		boolean hasMore = perTmp.first();
		while (hasMore) {

			System.out.println("check personID:" + perTmp.get("personID"));
			String policyNo = "";
			String planCode = "";

			String personID = perTmp.get("personID");
			XTempList namTmp = polData.selectNameByPersonID(personID);
			boolean hasMoreName = namTmp.first();
			while (hasMoreName) {
				String nameID = namTmp.get("nameID");
				System.out.println("check nameID:" + nameID);
				XTempList ordTmp = polData.selectOrdmastByNameID(nameID);
				boolean hasMoreOrd = ordTmp.first();
				while (hasMoreOrd) {

					policyNo = ordTmp.get("policyNo");
					planCode = ordTmp.get("planCode");

					System.out.println("check policyNo:" + policyNo);
					System.out.println("check plan:" + planCode);

					// Ordinary policies without a branch application are skipped and cannot become
					// the latest.
					NbapplicationBean appBean = cbrachCenter.getNbapplicationByPolicyNo(user, policyNo);
					if (appBean != null) {
						System.out.println("check temp:" + appBean.getTempPolicyNo());
						if (latestTempPolicy.trim().length() == 0) {
							latestTempPolicy = appBean.getTempPolicyNo();
							latestDate = appBean.getPayDate();
							System.out.println("GOT");
						} else {
							if (latestDate.compareTo(appBean.getPayDate()) < 0) {
								latestTempPolicy = appBean.getTempPolicyNo();
								latestDate = appBean.getPayDate();
								System.out.println("CHANGED");
							}
						}

					}
					hasMoreOrd = ordTmp.next();
				}

				XTempList cerTmp = mortgageData.selectCertByNameID(nameID);
				boolean hasMoreCer = cerTmp.first();
				while (hasMoreCer) {
					policyNo = cerTmp.get("certNo");
					planCode = cerTmp.get("policyNo");

					System.out.println("check policyNo:" + policyNo);
					System.out.println("check plan:" + planCode);
					if (latestTempPolicy.trim().length() == 0) {
						// A mortgage entry is stored as policyNo followed by certNo, e.g. policy
						// "AB12" and certificate "000345" give "AB12000345"; searchHistory splits
						// it again after the first four characters.
						latestTempPolicy = cerTmp.get("policyNo") + cerTmp.get("certNo");
						latestDate = cerTmp.get("premiumDate");
						System.out.println("GOT");
					} else {
						if (latestDate.compareTo(cerTmp.get("premiumDate")) < 0) {
							latestTempPolicy = cerTmp.get("policyNo") + cerTmp.get("certNo");
							latestDate = cerTmp.get("premiumDate");
							System.out.println("CHANGED");
						}
					}

					hasMoreCer = cerTmp.next();
				}

				hasMoreName = namTmp.next();
			}

			hasMore = perTmp.next();
		}
		System.out.println("return ---> " + latestTempPolicy);
		return latestTempPolicy;
	}

	/**
	 * Returns an empty string when the appinfo row for that month and application is missing or
	 * its lookup failed.
	 */
	private String getHeightOL(String yymm, String appno) throws Exception {
		AppinfoYYMMBean ainBean = getAppinfoRecord(yymm, appno);
		if (ainBean != null) {
			return ainBean.getHeight();
		}
		return "";
	}

	/**
	 * Turns a two-digit-year month into the six-character month used by the mortgage tables. The
	 * prefix is "25" unless M.itis(yymm, '7') or M.itis(yymm, '8') holds, which give "77" or "88",
	 * e.g. "6401" with neither case gives "256401".
	 */
	private String getHeightCL(String yymm, String planCode, String appno) throws Exception {
		String yyyymm = "25" + yymm;
		if (M.itis(yymm, '7')) {
			yyyymm = "77" + yymm;
		} else if (M.itis(yymm, '8')) {
			yyyymm = "88" + yymm;
		}
		// The application number is looked up with "000" in front of it, e.g. "1234567" is
		// searched as "0001234567".
		AppYYYYMMBean appBean = mortgageData.getAppYYYYMMByAppNo(user, yyyymm, planCode, "000" + appno);
		if (appBean == null) {
			// A missing mortgage application gives the fixed height "000.0" instead of an empty
			// string.
			return "000.0";
		}
		return appBean.getHeight();
	}

	/**
	 * Returns the two nationality codes of the insured on a temp policy, or two empty strings when
	 * there is no insured record.
	 */
	private String[] getNation(String tempPolicyNo) throws Exception {
		NbinsuredBean insBean = cbrachCenter.getNbinsuredByTempPolicyNo(user, tempPolicyNo);
		if (insBean == null) {
			return new String[] {
					"",
					""
			};
		}
		return new String[] {
				insBean.getNational1(),
				insBean.getNational2()
		};
	}

	/**
	 * Non-foreigners always get "THA"; foreigners get the country code of the address row with
	 * type "I" and sequence "2", or an empty string when that row is missing.
	 */
	private String getHouseRegisterationCountry(boolean isForeigner, String yymm, String appno) throws Exception {
		if (!isForeigner) {
			return "THA";
		}
		ForeignadrYYMMBean forBean = getForeignAdrRecord(yymm, appno, "I", "2");
		if (forBean == null) {
			return "";
		}
		return forBean.getCountryCode();
	}

	/**
	 * Same rule as getHouseRegisterationCountry, but it reads the address row with sequence "4".
	 */
	private String getWorkplaceCountry(boolean isForeigner, String yymm, String appno) throws Exception {
		if (!isForeigner) {
			return "THA";
		}
		ForeignadrYYMMBean forBean = getForeignAdrRecord(yymm, appno, "I", "4");
		if (forBean == null) {
			return "";
		}
		return forBean.getCountryCode();
	}

	/**
	 * The DAO is built for one YYMM month, so yymm selects which monthly table is searched. Any
	 * exception is printed and turned into null, which callers treat the same as a missing row.
	 */
	private ApplnYYMMBean getApplnRecord(String yymm, String appno) {

		try {
			ApplnYYMMDAO alnDAO = new ApplnYYMMDAO(user, yymm);
			PrimaryKey pk = new PrimaryKey();
			pk.addKey("applicationNo", appno);
			return alnDAO.equal(pk);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same month-table lookup and null-on-exception rule as getApplnRecord, here for the appinfo
	 * record that holds height.
	 */
	private AppinfoYYMMBean getAppinfoRecord(String yymm, String appno) {
		try {
			AppinfoYYMMDAO ainDAO = new AppinfoYYMMDAO(user, yymm);
			PrimaryKey pk = new PrimaryKey();
			pk.addKey("applicationNo", appno);
			return ainDAO.equal(pk);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The key is application number, address type and sequence, and all three must match. A lookup
	 * exception gives null, so the country methods return an empty string for foreigners.
	 */
	private ForeignadrYYMMBean getForeignAdrRecord(String yymm, String appno, String addressType, String sequence) {
		try {
			ForeignadrYYMMDAO forDAO = new ForeignadrYYMMDAO(user, yymm);
			PrimaryKey pk = new PrimaryKey();
			pk.addKey("applicationNo", appno);
			pk.addKey("addressType", addressType);
			pk.addKey("sequence", sequence);
			return forDAO.equal(pk);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
