/*
 * Reads numbers from the shared calculator layout, computes them with the static stats method and
 * prints each to four significant digits, or shows a hint when the input is rejected.
 */
package com.dorrator.xzkd;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

/** Mean, sample standard deviation and type A uncertainty of typed numbers. */
public class UncertaintyActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc);
        EditText input = findViewById(R.id.calc_input);
        TextView result = findViewById(R.id.calc_result);
        input.setHint("测量值，用空格或逗号分隔");
        findViewById(R.id.calc_button).setOnClickListener(v -> {
            try {
                double[] r = stats(input.getText().toString());
                // For "1 2 3", the mean is 2, the squares sum to 2, s = √(2/2) = 1 and s/√3 ≈
                // 0.5774, shown as 2.000, 1.000 and 0.5774.
                result.setText(String.format("平均值：%.4g\n标准差：%.4g\nA类不确定度：%.4g", r[0], r[1], r[2]));
            } catch (NumberFormatException e) {
                result.setText("输入有误，请输入数字");
            } catch (IllegalArgumentException e) {
                result.setText("请至少输入两个数");
            }
        });
    }

    /** {mean, sample standard deviation s, s/sqrt(n)} of the numbers in text. */
    public static double[] stats(String text) {
        String t = text.trim();
        // Splits on runs of spaces, commas or full-width commas; a leading comma leaves an empty
        // first part, which fails to parse.
        String[] parts = t.isEmpty() ? new String[0] : t.split("[\\s,，]+");
        int n = parts.length;
        // At least two values are needed because the sample deviation divides by n - 1.
        if (n < 2) throw new IllegalArgumentException(t);
        double sum = 0, sq = 0;
        double[] x = new double[n];
        for (int i = 0; i < n; i++) sum += x[i] = Double.parseDouble(parts[i]);
        double mean = sum / n;
        for (double d : x) sq += (d - mean) * (d - mean);
        double s = Math.sqrt(sq / (n - 1));
        return new double[]{mean, s, s / Math.sqrt(n)};
    }
}
