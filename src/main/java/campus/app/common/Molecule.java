/*
 * Computes molar masses from chemical formulas and wraps the shipped name and formula pairs. The
 * element map is filled from ELEMENTS on the first mass call, parse walks the formula recursively
 * with one shared cursor, and each Molecule stores its mass rounded to two places.
 */
package campus.app.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A compound of the shipped molecule table; also the molar mass of a formula. */
public class Molecule {
    /** Every element from H to U that has a standard atomic weight. */
    static final String ELEMENTS = "H 1.008 He 4.003 Li 6.94 Be 9.012 B 10.81 C 12.011 N 14.007 O 15.999 F 18.998 "
            + "Ne 20.18 Na 22.99 Mg 24.305 Al 26.982 Si 28.085 P 30.974 S 32.06 Cl 35.45 Ar 39.948 K 39.098 "
            + "Ca 40.078 Sc 44.956 Ti 47.867 V 50.942 Cr 51.996 Mn 54.938 Fe 55.845 Co 58.933 Ni 58.693 "
            + "Cu 63.546 Zn 65.38 Ga 69.723 Ge 72.63 As 74.922 Se 78.971 Br 79.904 Kr 83.798 Rb 85.468 "
            + "Sr 87.62 Y 88.906 Zr 91.224 Nb 92.906 Mo 95.95 Ru 101.07 Rh 102.91 Pd 106.42 Ag 107.87 "
            + "Cd 112.41 In 114.82 Sn 118.71 Sb 121.76 Te 127.6 I 126.9 Xe 131.29 Cs 132.91 Ba 137.33 "
            + "La 138.91 Ce 140.12 Pr 140.91 Nd 144.24 Sm 150.36 Eu 151.96 Gd 157.25 Tb 158.93 Dy 162.5 "
            + "Ho 164.93 Er 167.26 Tm 168.93 Yb 173.05 Lu 174.97 Hf 178.49 Ta 180.95 W 183.84 Re 186.21 "
            + "Os 190.23 Ir 192.22 Pt 195.08 Au 196.97 Hg 200.59 Tl 204.38 Pb 207.2 Bi 208.98 Th 232.04 "
            + "Pa 231.04 U 238.03";
    static final String[] TABLE = {"水", "H2O", "二氧化碳", "CO2", "氯化钠", "NaCl", "氯化氢", "HCl",
            "氢氧化钠", "NaOH", "氢氧化钙", "Ca(OH)2", "碳酸钙", "CaCO3", "硫酸", "H2SO4", "氨", "NH3",
            "甲烷", "CH4", "乙醇", "C2H5OH", "葡萄糖", "C6H12O6", "硫酸铜", "CuSO4"};
    /**
     * Maps each symbol to its atomic weight; it stays null until the first mass call fills it.
     */
    static Map<String, Double> masses;

    public String name, formula;
    public double mass;

    public Molecule(String name, String formula) {
        this.name = name;
        this.formula = formula;
        // Rounds to two decimals; for CO2, 12.011 + 2 × 15.999 = 44.009, which becomes 4400.9,
        // then 4401, then 44.01.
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
        // A one-element array lets the recursive parse calls share and advance a single cursor.
        int[] p = {0};
        double m = parse(formula, p);
        // Parsing stops at an unmatched ")", which leaves the cursor short of the end; a zero sum
        // catches the empty formula.
        if (p[0] < formula.length() || m == 0) throw new IllegalArgumentException(formula);
        return m;
    }

    static double parse(String f, int[] p) {
        double sum = 0;
        // Stops at ")" so a nested call returns to its caller at the end of its group. For
        // Ca(OH)2, Ca adds 40.078, the group OH gives 17.007, the ")" is skipped and 2 doubles it
        // to 34.014, for a total of 74.092.
        while (p[0] < f.length() && f.charAt(p[0]) != ')') {
            char c = f.charAt(p[0]);
            int s = p[0]++;
            Double m;
            if (c == '(') {
                m = parse(f, p);
                // If a group runs to the end without ")", the cursor sits at the length and the
                // formula is rejected.
                if (p[0]++ >= f.length()) throw new IllegalArgumentException(f);
            } else {
                while (p[0] < f.length() && Character.isLowerCase(f.charAt(p[0]))) p[0]++;
                m = masses.get(f.substring(s, p[0]));
                if (m == null) throw new IllegalArgumentException(f);
            }
            s = p[0];
            while (p[0] < f.length() && Character.isDigit(f.charAt(p[0]))) p[0]++;
            // No digits means a count of 1; a count too big for an int throws
            // NumberFormatException, which is itself an IllegalArgumentException.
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
