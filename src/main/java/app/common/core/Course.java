/*
 * Holds one timetable slot and formats it from a small pattern in which single letters stand for
 * fields.
 */
package app.common.core;

/** One timetable slot; weeks 0 every, 1 odd, 2 even. An empty name is free time. */
public class Course {
    /**
     * Indexed by day - 1, so day must be 1 to 7. WEEKS is indexed by weeks directly, so weeks must
     * be 0 to 2.
     */
    public static final String[] DAYS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    public static final String[] WEEKS = {"每周", "单周", "双周"};
    public int number, day = 1, start = 1, end = 1, weeks;
    public String name = "", place = "";

    public int getNumber() { return number; }
    public int getDay() { return day; }
    public int getStart() { return start; }
    public int getEnd() { return end; }
    public String getName() { return name; }
    public String getPlace() { return place; }
    public String getTime() { return toString("C T c"); }

    /** N name, P place, C day, T periods, c weeks; other characters are kept. */
    public String toString(String format) {
        // Example: with day 3, start 1, end 2 and weeks 0, getTime gives 星期三 第1-2节 每周. Spaces and
        // any other characters are copied unchanged.
        StringBuilder s = new StringBuilder();
        for (char ch : format.toCharArray()) {
            if (ch == 'N') s.append(name);
            else if (ch == 'P') s.append(place);
            else if (ch == 'C') s.append(DAYS[day - 1]);
            else if (ch == 'T') s.append("第" + start + "-" + end + "节");
            else if (ch == 'c') s.append(WEEKS[weeks]);
            else s.append(ch);
        }
        return s.toString();
    }

    @Override
    public String toString() { return toString("下节课：N  C T  P"); }
}
