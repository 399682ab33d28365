/*
 * Builds the home screen: a pull-to-refresh layout with a grid of function shortcuts, plan,
 * schedule and flag summaries, and a looping ad banner with dot indicators. onCreateView finds the
 * views and wires the click and refresh listeners, then reloadData fills each summary from
 * PlanManager, CourseRepository and the "settings" preferences and calls refreshAdBanner. onResume
 * runs reloadData again and re-sends message 1 to the HomeHandler whose queue onPause empties. The
 * banner reads MyApplication.adList and shares adCurrentPosition and adLoaded with the rest of the
 * fragment, so reloadData must only run once the views from onCreateView exist.
 */
package com.dorrator.xzkd;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.common.core.CourseRepository;
import app.core.helper.AdItem;
import app.core.helper.FunctionItem;
import app.core.logic.PlanManager;
import campus.app.common.AdPageChangeListener;
import campus.app.common.FlagClickListener;
import campus.app.common.HomeGridLayoutManager;
import campus.app.common.HomeHandler;
import campus.app.common.HomeRefreshListener;
import campus.app.common.LogUtil;
import campus.app.common.PlanClickListener;
import campus.app.common.ScheduleClickListener;
import campus.app.common.ShareFlagClickListener;
import campus.app.common.SharePlanClickListener;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class HomeFragment extends Fragment {

    public List<FunctionItem> functionList;
    public TextView planText;
    public TextView scheduleText;
    public RecyclerView functionRecycler;
    public FunctionListAdapter functionAdapter;
    public TextView flagText;
    public View view;
    public ImageButton sharePlanButton,shareFlagButton;
    public ViewPager adPager;
    public LinearLayout adIndicatorLayout;
    /**
     * Index of the pager page in view, counting the leading padding page; onCreateView sets it to
     * 1, the first real ad.
     */
    public int adCurrentPosition;
    /**
     * The handler is built with this fragment; onPause clears its queue and onResume sends message
     * 1 again.
     */
    public Handler handler = new HomeHandler(this);
    /**
     * Set by the first refreshAdBanner call that finds an ad list, after which the pager adapter
     * and page listener are not installed again.
     */
    public boolean adLoaded;
    public TextView adLoadingText;
    public final int adId = 0;

    /**
     * One grid cell; bind stores the item so that a tap passes that same item and the host
     * activity to FunctionItem.open.
     */
    public class FunctionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public FunctionItem function;
        public TextView nameText;
        public ImageView iconView;

        public FunctionViewHolder(LayoutInflater inflater,ViewGroup parent){
            super(inflater.inflate(R.layout.function_list_all_item,parent,false));
            itemView.setOnClickListener(this);
            nameText = itemView.findViewById(R.id.function_item_name);
            iconView = itemView.findViewById(R.id.function_item_image);
        }

        @Override
        public void onClick(View v) {
            FunctionItem.open(getActivity(),function);
        }


        public void bind(FunctionItem function){
            this.function = function;
            nameText.setText(this.function.getName());
            iconView.setImageResource(this.function.getIconResource());
        }
    }
    /**
     * Wraps the list given at construction; reloadData replaces the whole adapter rather than
     * changing this list.
     */
    public class FunctionListAdapter extends RecyclerView.Adapter<FunctionViewHolder>{

        public List<FunctionItem> items;

        public FunctionListAdapter(List<FunctionItem> functions){
            items = functions;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(FunctionViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public FunctionViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            return new FunctionViewHolder(inflater,parent);
        }
    }

    // Pages are padded with the last ad in front and the first ad at the end so the pager can loop
    public class AdPagerAdapter extends FragmentPagerAdapter{
        /**
         * For n ads this holds n + 2 fragments, with pages 0 and n+1 copying the last and first
         * ad; with 3 ads the ad indices are 2, 0, 1, 2, 0.
         */
        public ArrayList<Fragment> list = new ArrayList<>();

        public AdPagerAdapter(FragmentManager fm,ArrayList<AdItem> info){
            super(fm);
            // With a null list no pages are added, so getCount is 0 and getItem returns null.
            if(info == null)return;
            list.add(AdFragment.newInstance(info.size()-1));
            for(int i=0;i<info.size();i++){
                list.add(AdFragment.newInstance(i));
            }
            list.add(AdFragment.newInstance(0));
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The size check keeps the modulo from dividing by zero when no pages were added.
            if(list.size()>0) return list.get(position%list.size());
            else return null;
        }

        // Pages are never destroyed
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each view lookup here has to finish before reloadData runs at the end, since reloadData
        // and refreshAdBanner write to these fields directly.
        view = inflater.inflate(R.layout.layout_home, container, false);
        final SmartRefreshLayout mRefreshLayout = view.findViewById(R.id.refresh);
        // Alpha 13 of 255 gives a nearly transparent tint of this blue.
        mRefreshLayout.setPrimaryColors(Color.argb(13,0,84,255));
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setOnRefreshListener(new HomeRefreshListener(this));

        functionRecycler = view.findViewById(R.id.homepage_function);
        functionRecycler.setLayoutManager(new HomeGridLayoutManager(this,getActivity(),4));

        planText = view.findViewById(R.id.textView_myPlan);
        planText.setOnClickListener(new PlanClickListener(this));
        // The share-plan button gets its listener in reloadData instead, because that listener is
        // built with the current plan count.
        sharePlanButton = view.findViewById(R.id.share_plan);

        scheduleText = view.findViewById(R.id.textView_mySchedule);
        scheduleText.setOnClickListener(new ScheduleClickListener(this));

        flagText = view.findViewById(R.id.textView_myFlag);
        flagText.setOnClickListener(new FlagClickListener(this));
        shareFlagButton = view.findViewById(R.id.share_flag);
        shareFlagButton.setOnClickListener(new ShareFlagClickListener(this));

        adPager = view.findViewById(R.id.ad_pager);
        adIndicatorLayout = view.findViewById(R.id.ad_s);
        // Page 1 is the first real ad, because page 0 is the padding copy of the last ad.
        adCurrentPosition = 1;

        LogUtil.log("ad_id","id=0");
        adLoadingText = view.findViewById(R.id.ad_loading);
        reloadData();

        return view;
    }
    @Override
    public void onPause() {
        super.onPause();
        // Passing null removes every pending callback and message, so the handler has nothing
        // queued while the fragment is paused.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Message 1 is re-sent because onPause dropped all queued messages; reloadData then picks
        // up data that may have changed while paused.
        handler.sendEmptyMessage(1);
        reloadData();
    }

    /**
     * Shows the banner from MyApplication.adList or, when that is null, logs an error and shows
     * the loading text. Only the first call that finds a list installs the adapter, start page and
     * page listener; every call rebuilds the dot indicators from adCurrentPosition.
     */
    public void refreshAdBanner(){
        if(MyApplication.adList!=null) {
            if(!adLoaded) {
                adPager.setAdapter(new AdPagerAdapter(getChildFragmentManager(), MyApplication.adList));
                // Starting on page 1, the first real ad, leaves a padding page on either side.
                adPager.setCurrentItem(1);
                // Guarded by adLoaded so repeated reloads don't add further page-change listeners.
                adPager.addOnPageChangeListener(new AdPageChangeListener(this));
                adLoadingText.setVisibility(View.GONE);
            }
            adLoaded = true;
            // Old dots are removed so each call leaves exactly one dot per ad.
            adIndicatorLayout.removeAllViews();
            for(int i = 0;i<MyApplication.adList.size();i++){
                ImageView imageView = new ImageView(getActivity());
                imageView.setImageResource(R.drawable.ic_circle);
                // The pager index minus one for the leading padding page, wrapped by the ad count;
                // with 3 ads, page 1 gives 0 and page 4, the trailing copy of the first ad, gives
                // (4-1)%3 = 0, so dot 0 is lit in both cases.
                if(i!=(adCurrentPosition-1)%MyApplication.adList.size())
                    imageView.setColorFilter(0xFFCCCCCC);
                else
                    imageView.setColorFilter(getResources().getColor(R.color.colorAccent));
                // The 0 height given here is overwritten just below; these sizes and margins are
                // raw pixel values.
                LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,0);
                imageLayoutParams.height = 20;
                imageLayoutParams.width = 20;
                imageLayoutParams.setMargins(10,2,10,2);
                adIndicatorLayout.addView(imageView,imageLayoutParams);
            }
        } else {
            LogUtil.log("Ad",
                    "Error id=0");
            adLoadingText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Recomputes everything shown on the page, so it must run after onCreateView. It loads the
     * function shortcuts, refreshes PlanManager before counting, copies the saved settings into
     * MainActivity's static fields, then redraws the flag text, function grid and ad banner and
     * updates the badges.
     */
    public void reloadData(){
        functionList = FunctionItem.getCustomFunctions(getActivity(),7,true);
        PlanManager planManager = PlanManager.get(getActivity().getApplicationContext());
        CourseRepository courseRepository = CourseRepository.get(getActivity().getApplicationContext());

        // refresh comes before countByState so the count reflects the latest plans.
        planManager.refresh();
        int planCount = planManager.countByState(0);
        // A positive count shows how many plans are in progress; otherwise the text prompts to
        // create one.
        planText.setText(planCount > 0 ? planCount + "个计划进行中，点击查看>>" : "没有进行中的计划，点击新建>>");
        // A new listener is set on each reload so the share action always gets the count just
        // computed.
        sharePlanButton.setOnClickListener(new SharePlanClickListener(this,planCount));

        // Falls back to a prompt to add courses when no current course is set.
        if (courseRepository.getCurrentCourse() != null) scheduleText.setText(courseRepository.getCurrentCourse().toString());
        else scheduleText.setText("课程还未设置，点击添加>>");
        // Each key has a default used when it was never saved, for example 0 for both flag
        // counters.
        SharedPreferences preferences = getActivity().getSharedPreferences("settings",Context.MODE_PRIVATE);
        MainActivity.studentName = preferences.getString("preference_stu_name","请登录");
        MainActivity.studentId = preferences.getString("preference_stu_id","");
        MainActivity.studentDepartment = preferences.getString("preference_stu_department","??");
        MainActivity.autoLogin = preferences.getBoolean("preference_autologin",false);
        MainActivity.autoUpdate = preferences.getBoolean("preference_auto_update",true);
        MainActivity.studentPassword = preferences.getString("preference_stu_password","");
        MainActivity.flagTime = preferences.getInt("preference_flag_time",0);
        MainActivity.flagFailCount = preferences.getInt("preference_flag_fail",0);

        // Built after the flag counters are loaded above, so it shows the values just read from
        // preferences.
        flagText.setText("坚持过"+MainActivity.flagTime+"分钟不玩手机\nFlag倒下过"+MainActivity.flagFailCount+"次");

        // A fresh adapter is attached on every reload instead of the old one's list being updated.
        functionAdapter = new FunctionListAdapter(functionList);
        functionRecycler.setAdapter(functionAdapter);
        refreshAdBanner();
        MainActivity.updateBadges(getActivity());
    }
}
