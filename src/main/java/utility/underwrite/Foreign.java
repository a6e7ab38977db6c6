package utility.underwrite;

/**
 * Thai names of the race and nationality codes of the insured (three-letter country codes, as
 * the application files keep "THA"). The code lists no other code; the neighbouring and most
 * frequent countries are chosen for the table. An unknown code comes back as given.
 */
public class Foreign {

	static final String[][] NAME = {
		{"THA", "ไทย"},
		{"CHN", "จีน"},
		{"MMR", "เมียนมา"},
		{"LAO", "ลาว"},
		{"KHM", "กัมพูชา"},
		{"VNM", "เวียดนาม"},
		{"MYS", "มาเลเซีย"},
		{"JPN", "ญี่ปุ่น"},
		{"IND", "อินเดีย"},
		{"GBR", "อังกฤษ"},
		{"USA", "อเมริกัน"},
	};

	public static String getName(String code) {
		String c = code == null ? "" : code.trim();
		for (String[] r : NAME)
			if (r[0].equalsIgnoreCase(c))
				return r[1];
		return c;
	}
}
