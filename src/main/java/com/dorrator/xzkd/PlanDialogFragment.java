/*
 * Shows one plan's details in an alert dialog and, depending on the plan's state and a global
 * password, adds "done" and "delete" buttons whose listeners are built with this fragment.
 * newInstance stores the plan number in the arguments, and onCreateDialog reads it back, fetches
 * the plan from PlanManager and fills the layout. sendResult and deliverResult pass an Intent with
 * needUpdate, the plan's ID and its title straight to the target fragment's onActivityResult.
 */
package com.dorrator.xzkd;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.core.logic.Plan;
import app.core.logic.DoneClickListener;
import app.core.logic.DeleteClickListener;
import app.core.logic.PlanManager;

import android.app.AlertDialog;

public class PlanDialogFragment extends DialogFragment {
    /**
     * These fields are filled only in onCreateDialog, so deliverResult depends on the dialog
     * having been created first, because it reads plan.
     */
    public PlanManager planManager;
    public Plan plan;
    public TextView title, things, startTime, endTime;

    //创建Fragment时通过参数传入计划编号
    public static PlanDialogFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        PlanDialogFragment fragment = new PlanDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //静态入口，交给deliverResult发送结果
    public static void sendResult(PlanDialogFragment fragment, int resultCode, int needUpdate) {
        fragment.deliverResult(resultCode, needUpdate);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        planManager = PlanManager.get(getActivity());
        // PlanFragment passes plan.getID() here, so the "index" argument is the plan's ID rather
        // than a list position.
        plan = planManager.getPlan(getArguments().getInt("index"));

        //加载计划信息视图并获取相关视图组件
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.layout_plan_info, null);
        title = v.findViewById(R.id.plan_info_title);
        things = v.findViewById(R.id.plan_info_things);
        startTime = v.findViewById(R.id.plan_info_start_time);
        endTime = v.findViewById(R.id.plan_info_end_time);
        //将视图嵌入到对话框中
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v);
        builder.setTitle("计划信息");
        // A null listener makes this button simply dismiss the dialog, with nothing sent back.
        builder.setPositiveButton("确定", null);
        title.setText(plan.getTitleText());
        // plan.getColor() is used as a color resource ID, not as an ARGB value.
        title.setTextColor(getResources().getColor(plan.getColor()));
        things.setText(plan.getThingsText());
        startTime.setText("开始时间:" + plan.getStartTimeText());
        endTime.setText("结束时间:" + plan.getEndTimeText());
        //正在进行中的计划在没有超时之前才能点击“完成”按钮
        if (plan.getState() == 0 && plan.getEndMillis() > System.currentTimeMillis()) {
            DoneClickListener listener = new DoneClickListener(this);
            builder.setNeutralButton("已完成", listener);
        }
        //仅当密码匹配时才显示删除按钮
        if (MainActivity.password.equals("ADMIN_PASSWORD_PLACEHOLDER")) {
            DeleteClickListener deleteClickListener = new DeleteClickListener(this);
            builder.setNegativeButton("删除", deleteClickListener);
        }
        return builder.create();
    }

    //将结果回传给目标Fragment
    public final void deliverResult(int resultCode, int needUpdate) {
        // When there is no target fragment, the result is dropped silently.
        if (getTargetFragment() == null) return;
        Intent intent = new Intent();
        intent.putExtra("needUpdate", needUpdate);
        // The "index" extra carries the plan ID, the same value newInstance received.
        intent.putExtra("index", this.plan.getID());
        intent.putExtra("title", this.plan.getTitle());
        // The result is delivered synchronously to the target, using the request code given in
        // setTargetFragment (0 from PlanFragment).
        getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, intent);
    }
}
