package campus.app.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A compound of the shipped molecule table; also the molar mass of a formula. */
public class Molecule {
    static final String ELEMENTS = "H 1.008 He 4.003 Li 6.94 Be 9.012 B 10.81 C 12.011 N 14.007 O 15.999 F 18.998 "
            + "Ne 20.18 Na 22.99 Mg 24.305 Al 26.982 Si 28.085 P 30.974 S 32.06 Cl 35.45 Ar 39.948 K 39.098 "
            + "Ca 40.078 Cr 51.996 Mn 54.938 Fe 55.845 Co 58.933 Ni 58.693 Cu 63.546 Zn 65.38 Br 79.904 "
            + "Ag 107.87 Sn 118.71 I 126.9 Ba 137.33 Au 196.97 Hg 200.59 Pb 207.2";
    static final String[] TABLE = {"水", "H2O", "二氧化碳", "CO2", "氯化钠", "NaCl", "氯化氢", "HCl",
            "氢氧化钠", "NaOH", "氢氧化钙", "Ca(OH)2", "碳酸钙", "CaCO3", "硫酸", "H2SO4", "氨", "NH3",
            "甲烷", "CH4", "乙醇", "C2H5OH", "葡萄糖", "C6H12O6", "硫酸铜", "CuSO4"};
    static Map<String, Double> masses;

    public String name, formula;
    public double mass;

    public Molecule(String name, String formula) {
        this.name = name;
        this.formula = formula;
        mass = Math.round(mass(formula) * 100) / 100.0;
    }

    public static List<Molecule> getAll() {
        List<Molecule> list = new ArrayList<>();
        for (int i = 0; i < TABLE.length; i += 2) list.add(new Molecule(TABLE[i], TABLE[i + 1]));
        return list;
    }

    /** Molar mass in g/mol; IllegalArgumentException for an empty or bad formula. */
    public static double mass(String formula) {
        if (masses == null) {
            masses = new HashMap<>();
            String[] s = ELEMENTS.split(" ");
            for (int i = 0; i < s.length; i += 2) masses.put(s[i], Double.valueOf(s[i + 1]));
        }
        int[] p = {0};
        double m = parse(formula, p);
        if (p[0] < formula.length() || m == 0) throw new IllegalArgumentException(formula);
        return m;
    }

    static double parse(String f, int[] p) {
        double sum = 0;
        while (p[0] < f.length() && f.charAt(p[0]) != ')') {
            char c = f.charAt(p[0]);
            int s = p[0]++;
            Double m;
            if (c == '(') {
                m = parse(f, p);
                if (p[0]++ >= f.length()) throw new IllegalArgumentException(f);
            } else {
                while (p[0] < f.length() && Character.isLowerCase(f.charAt(p[0]))) p[0]++;
                m = masses.get(f.substring(s, p[0]));
                if (m == null) throw new IllegalArgumentException(f);
            }
            s = p[0];
            while (p[0] < f.length() && Character.isDigit(f.charAt(p[0]))) p[0]++;
            sum += m * (s == p[0] ? 1 : Integer.parseInt(f.substring(s, p[0])));
        }
        return sum;
    }

    public String getName() {
        return name;
    }

    public String getFormula() {
        return formula;
    }

    public double getMass() {
        return mass;
    }
}
