/*
 * Shows the plans in a pull-to-refresh RecyclerView under a line of counts per state, and opens
 * dialogs to view a plan or create a new one. loadPlans reloads everything from PlanManager and
 * runs on view creation, from the menu, on row taps, through refreshPlans and after dialog
 * results. Both dialogs get this fragment as their target with request code 0, so their outcomes
 * come back through onActivityResult, where needUpdate decides whether to reload, offer sharing or
 * show a toast. PlanHolder and PlanAdapter are inner classes that use the fragment's activity and
 * resources.
 */
package com.dorrator.xzkd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import app.core.logic.RefreshListener;
import app.core.logic.Plan;
import app.core.logic.ShareClickListener;
import app.core.logic.PlanManager;
import com.scwang.smart.refresh.header.ClassicsHeader;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class PlanFragment extends Fragment {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView planList;
    public PlanAdapter adapter;
    public TextView countsView;
    public List<Plan> plans;

    /**
     * Static hook so code that holds the fragment, such as the refresh listener it is handed, can
     * trigger a reload.
     */
    public static void refreshPlans(PlanFragment planFragment) {
        planFragment.loadPlans();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_plan, container, false);
        this.planList = view.findViewById(R.id.plan_recycler_view);
        this.planList.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.countsView = view.findViewById(R.id.plan_counts);

        refreshLayout = view.findViewById(R.id.plan_refresh);
        // Only pull-down refresh is used, so load-more is turned off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        PlanManager.get(getActivity());
        loadPlans();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results whose code is not RESULT_OK are ignored entirely.
        if (resultCode != Activity.RESULT_OK) return;
        // Request code 0 is the only one handled, and it is the code both dialogs are registered
        // with.
        if (requestCode == 0) {
            //获取是否需要更新的整型值，若为100则视为计划已完成
            int needUpdate = data.getIntExtra("needUpdate", 0);
            if (needUpdate == 1) {
                this.loadPlans();
            }
            if (needUpdate == 100) {    // 完成计划
                this.loadPlans();
                //允许用户选择是否分享这个计划
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("计划完成");
                builder.setMessage("恭喜你完成了你的计划，要不要分享一下呢？");
                // The listener gets the result Intent, which from PlanDialogFragment carries the
                // plan's "index" (its ID) and "title".
                builder.setPositiveButton("分享", new ShareClickListener(this, data));
                builder.setNegativeButton("算了", null);
                builder.show();
            }
            if (needUpdate == -1) {      // 计划已超时
                this.loadPlans();
                Toast.makeText(getContext(), "已超时", Toast.LENGTH_SHORT).show();
            }
            // This branch does not reload the list.
            if (needUpdate == -2) {      // 计划信息不完整
                Toast.makeText(getContext(), "信息不完整,无法新建计划", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.plan_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_new:
                //添加新计划
                FragmentManager fragmentManager = getFragmentManager();
                PlanSetDialogFragment planSetDialogFragment = PlanSetDialogFragment.newInstance();
                planSetDialogFragment.setTargetFragment(this, 0);  //设置requestCode仅供结果回传
                planSetDialogFragment.show(fragmentManager, "info");
                return true;
            case R.id.menu_refresh:
                // loadPlans calls refresh() again, so this path refreshes the manager twice.
                PlanManager.get(getActivity().getApplicationContext()).refresh();
                Toast.makeText(getContext(), "计划已刷新", Toast.LENGTH_SHORT).show();
                this.loadPlans();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    public final void loadPlans() {
        PlanManager planManager = PlanManager.get(getActivity());
        // Refreshing before getPlans makes the list and the counts below reflect the latest data.
        planManager.refresh();
        plans = planManager.getPlans();

        // States 1, 0 and -1 are shown as completed, in progress and not completed.
        this.countsView.setText("已完成 " + planManager.countByState(1) + "   进行中 "
                + planManager.countByState(0) + "   未完成 " + planManager.countByState(-1));
        // The first call creates the adapter. Later calls keep it, hand it to a new view, swap in
        // the new list and redraw everything.
        if (adapter == null) {
            adapter = new PlanAdapter(plans);
            planList.setAdapter(adapter);
        } else {
            if (planList.getAdapter() != adapter) planList.setAdapter(adapter);
            adapter.setPlans(plans);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Row holder for one plan. Each bind replaces plan, so a recycled row always opens the plan it
     * currently shows.
     */
    private class PlanHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Plan plan;
        public TextView titleView, thingsView;

        public PlanHolder(LayoutInflater inflater, ViewGroup container) {
            super(inflater.inflate(R.layout.plan_list_item, container, false));
            itemView.setOnClickListener(this);
            titleView = itemView.findViewById(R.id.plan_title);
            thingsView = itemView.findViewById(R.id.plan_things);
        }

        @Override
        public void onClick(View v) {
            // The list is brought up to date before the dialog opens, and the dialog then looks
            // the plan up again by ID on its own.
            PlanManager.get(getActivity().getApplicationContext()).refresh();
            refreshPlans(PlanFragment.this);
            FragmentManager fragmentManager = getFragmentManager();
            // The plan ID is passed, not the adapter position.
            PlanDialogFragment planDialogFragment = PlanDialogFragment.newInstance(plan.getID());
            planDialogFragment.setTargetFragment(PlanFragment.this, 0);  //设置requestCode仅供结果回传
            planDialogFragment.show(fragmentManager, "info");
        }

        public void bind(Plan plan) {
            this.plan = plan;
            titleView.setText(this.plan.getTitleText());
            titleView.setTextColor(getResources().getColor(plan.getColor()));
            thingsView.setText(this.plan.getThingsText());
        }
    }

    /**
     * Holds a reference to the list from PlanManager. After setPlans the caller must notify the
     * adapter, as loadPlans does.
     */
    private class PlanAdapter extends RecyclerView.Adapter<PlanHolder> {
        public List<Plan> plans;

        public PlanAdapter(List<Plan> plans) {
            this.plans = plans;
        }

        @Override
        public PlanHolder onCreateViewHolder(ViewGroup container, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            return new PlanHolder(inflater, container);
        }

        @Override
        public void onBindViewHolder(PlanHolder holder, int position) {
            Plan plan = plans.get(position);
            holder.bind(plan);
        }

        @Override
        public int getItemCount() {
            return plans.size();
        }

        public void setPlans(List<Plan> plans) {
            this.plans = plans;
        }
    }
}
