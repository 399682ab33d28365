/*
 * Shows a dialog with a number-only field on the home page. When start is pressed, it reads a
 * whole number of minutes and opens FlagActivity with it as the "minutes" extra.
 */
package campus.app.common;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dorrator.xzkd.FlagActivity;
import com.dorrator.xzkd.HomeFragment;

/**
 * Sets a flag: asks for the minutes, then FlagActivity counts them down.
 */
public class FlagClickListener implements View.OnClickListener {
    public HomeFragment fragment;

    public FlagClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final EditText edit = new EditText(fragment.getActivity());
        edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(fragment.getActivity()).setTitle("立个Flag：多少分钟不玩手机？").setView(edit)
                .setPositiveButton("开始", (dialog, which) -> {
                    int minutes;
                    try {
                        // Empty text, or a value too big for an int, throws NumberFormatException;
                        // the toast asks for minutes, nothing starts and the dialog still closes.
                        minutes = Integer.parseInt(edit.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(fragment.getActivity(), "请输入分钟数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(fragment.getActivity(), FlagActivity.class);
                    // FlagActivity reads this extra with a default of 0.
                    intent.putExtra("minutes", minutes);
                    fragment.startActivity(intent);
                })
                .setNegativeButton("取消", null).show();
    }
}
