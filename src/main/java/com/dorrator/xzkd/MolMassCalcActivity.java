/*
 * Reads a formula from the shared calculator layout, passes it to Molecule.mass and prints the
 * result to two decimals; for example, Ca(OH)2 gives 74.09 g/mol.
 */
package com.dorrator.xzkd;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import campus.app.common.Molecule;

/** Molar mass of a typed formula, e.g. Ca(OH)2. */
public class MolMassCalcActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc);
        EditText input = findViewById(R.id.calc_input);
        TextView result = findViewById(R.id.calc_result);
        input.setHint("化学式，如 Ca(OH)2");
        findViewById(R.id.calc_button).setOnClickListener(v -> {
            String f = input.getText().toString().trim();
            try {
                // Empty input is answered before mass is called; any parse failure, including an
                // oversized count's NumberFormatException, lands in the catch below.
                result.setText(f.isEmpty() ? "请输入化学式" : String.format("%s 的摩尔质量：%.2f g/mol", f, Molecule.mass(f)));
            } catch (IllegalArgumentException e) {
                result.setText("化学式有误：" + f);
            }
        });
    }
}
