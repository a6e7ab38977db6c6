package layout.bean.bancamodel.reportNissan;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * The policies of one plan counted for the R4 report: in all, by the insured's gender and by age
 * band of ten years ("20-29"; an age that is not a number counts under "").
 */
public class NissanR4Bean implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String planCode;
	private final String planName;
	private int total;
	private final TreeMap<String, Integer> byGender = new TreeMap<String, Integer>();
	private final TreeMap<String, Integer> byAge = new TreeMap<String, Integer>();

	public NissanR4Bean(String planCode, String planName) {
		this.planCode = planCode;
		this.planName = planName;
	}

	public void countData(String age, String gender) {
		total++;
		add(byGender, gender == null ? "" : gender.trim());
		add(byAge, ageBand(age));
	}

	static String ageBand(String age) {
		String a = age == null ? "" : age.trim();
		if (!a.matches("\\d+"))
			return "";
		int from = Integer.parseInt(a) / 10 * 10;
		return from + "-" + (from + 9);
	}

	private static void add(TreeMap<String, Integer> m, String key) {
		m.put(key, m.containsKey(key) ? m.get(key) + 1 : 1);
	}

	public String getPlanCode() {
		return planCode;
	}

	public String getPlanName() {
		return planName;
	}

	public int getTotal() {
		return total;
	}

	public TreeMap<String, Integer> getByGender() {
		return byGender;
	}

	public TreeMap<String, Integer> getByAge() {
		return byAge;
	}
}
