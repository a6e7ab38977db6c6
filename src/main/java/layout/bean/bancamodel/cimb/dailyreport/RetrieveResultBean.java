package layout.bean.bancamodel.cimb.dailyreport;

import java.util.ArrayList;

import utility.cimb.PositionData;
import utility.cimb.excel.TempList;

/**
 * The counted data of a CIMB daily report: the period and daily counts, the case lists by status,
 * the RM list and the counts by position. The temp lists stay open for the report writer.
 */
public class RetrieveResultBean {
	private TempList tempListData;
	private TempList tempListDataDaily;
	private TempList tempSubmitDetail;
	private TempList tempIssueDetail;
	private TempList tempWitdrawDetail;
	private TempList tempCancelDetail;
	private TempList tempPendingDetail;
	private TempList tempMemoDetail;
	private ArrayList<String> rmList;
	private ArrayList<PositionData> positionDataL;

	public TempList getTempListData() {
		return tempListData;
	}

	public void setTempListData(TempList tempListData) {
		this.tempListData = tempListData;
	}

	public TempList getTempListDataDaily() {
		return tempListDataDaily;
	}

	public void setTempListDataDaily(TempList tempListDataDaily) {
		this.tempListDataDaily = tempListDataDaily;
	}

	public TempList getTempSubmitDetail() {
		return tempSubmitDetail;
	}

	public void setTempSubmitDetail(TempList tempSubmitDetail) {
		this.tempSubmitDetail = tempSubmitDetail;
	}

	public TempList getTempIssueDetail() {
		return tempIssueDetail;
	}

	public void setTempIssueDetail(TempList tempIssueDetail) {
		this.tempIssueDetail = tempIssueDetail;
	}

	public TempList getTempWitdrawDetail() {
		return tempWitdrawDetail;
	}

	public void setTempWitdrawDetail(TempList tempWitdrawDetail) {
		this.tempWitdrawDetail = tempWitdrawDetail;
	}

	public TempList getTempCancelDetail() {
		return tempCancelDetail;
	}

	public void setTempCancelDetail(TempList tempCancelDetail) {
		this.tempCancelDetail = tempCancelDetail;
	}

	public TempList getTempPendingDetail() {
		return tempPendingDetail;
	}

	public void setTempPendingDetail(TempList tempPendingDetail) {
		this.tempPendingDetail = tempPendingDetail;
	}

	public TempList getTempMemoDetail() {
		return tempMemoDetail;
	}

	public void setTempMemoDetail(TempList tempMemoDetail) {
		this.tempMemoDetail = tempMemoDetail;
	}

	public ArrayList<String> getRmList() {
		return rmList;
	}

	public void setRmList(ArrayList<String> rmList) {
		this.rmList = rmList;
	}

	public ArrayList<PositionData> getPositionDataL() {
		return positionDataL;
	}

	public void setPositionDataL(ArrayList<PositionData> positionDataL) {
		this.positionDataL = positionDataL;
	}
}
