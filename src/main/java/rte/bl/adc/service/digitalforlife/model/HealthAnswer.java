package rte.bl.adc.service.digitalforlife.model;

import java.io.Serializable;

/**
 * One answer of the health questions of a new case: the question's sequence, the answer (Y or
 * N), the disease codes given and a detail text.
 */
public class HealthAnswer implements Serializable {
	private static final long serialVersionUID = 1L;

	private String sequence;
	private String answer;
	private String diseaseCodeStream;
	private String detail;

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getDiseaseCodeStream() {
		return diseaseCodeStream;
	}

	public void setDiseaseCodeStream(String diseaseCodeStream) {
		this.diseaseCodeStream = diseaseCodeStream;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
}
