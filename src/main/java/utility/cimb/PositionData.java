package utility.cimb;

/** Cases and premium of one seller position, month by month (1 to 12). */
public class PositionData {

    private final String code;
    private final String position;
    private final int[] cases = new int[13];
    private final int[] prems = new int[13];

    public PositionData(String code, String position) {
        this.code = code == null ? "" : code.trim();
        this.position = position == null ? "" : position.trim();
    }

    public String getCode() {
        return code;
    }

    public String getPosition() {
        return position;
    }

    /** One case more in the month ("mm", or a date part starting with mm). */
    public void addMonthCase(String month) {
        cases[month(month)]++;
    }

    /** Premium added to the month, in whole baht (rounded). */
    public void addMonthPrem(String month, String premium) {
        prems[month(month)] += new java.math.BigDecimal(premium == null || premium.trim().isEmpty() ? "0" : premium.trim())
                .setScale(0, java.math.RoundingMode.HALF_UP).intValue();
    }

    /** {cases, premium} of a month. */
    public int[] getMonthCasePrem(int month) {
        return new int[] {cases[month], prems[month]};
    }

    public int[] getMonthCasePrem(String month) {
        return getMonthCasePrem(month(month));
    }

    public int getSumCase() {
        int s = 0;
        for (int c : cases)
            s += c;
        return s;
    }

    public int getSumPrem() {
        int s = 0;
        for (int p : prems)
            s += p;
        return s;
    }

    private static int month(String m) {
        int v = Integer.parseInt(m.trim().length() > 2 ? m.trim().substring(0, 2) : m.trim());
        if (v < 1 || v > 12)
            throw new IllegalArgumentException("not a month: " + m);
        return v;
    }
}
