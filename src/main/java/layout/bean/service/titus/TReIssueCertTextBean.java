package layout.bean.service.titus;

import java.io.Serializable;

/** A certificate to re-issue: its text (treissuecerttext@service) and its figures (treissuecerttextsub@service). */
public class TReIssueCertTextBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private TReIssueCertText tReIssueCertText = TReIssueCertText.newInstance();
	private TReIssueCertTextSub tReIssueCertTextSub = TReIssueCertTextSub.newInstance();

	public TReIssueCertText getTReIssueCertText() {
		return tReIssueCertText;
	}

	public void setTReIssueCertText(TReIssueCertText tReIssueCertText) {
		this.tReIssueCertText = tReIssueCertText;
	}

	public TReIssueCertTextSub getTReIssueCertTextSub() {
		return tReIssueCertTextSub;
	}

	public void setTReIssueCertTextSub(TReIssueCertTextSub tReIssueCertTextSub) {
		this.tReIssueCertTextSub = tReIssueCertTextSub;
	}
}
