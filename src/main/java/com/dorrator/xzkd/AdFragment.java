/*
 * Shows one ad from the shared MyApplication.adList, picked by an index that travels in the
 * fragment's argument Bundle. newInstance stores the index and onCreate reads it back.
 * onCreateView inflates the views, gives the whole layout an AdClickListener built with this
 * fragment, and calls updateView to fill title, summary and picture. updateView can be called
 * again to redraw from the list at the same index, but only after onCreateView has set the view
 * fields.
 */
package com.dorrator.xzkd;

import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.helper.AdClickListener;
import app.core.helper.AdItem;

/**
 * 可抽象为一条广告的Fragment
 */

public class AdFragment extends Fragment{
    /**
     * 广告在列表中的索引
     * */

    public int index=0;
    public TextView titleView, summaryView;
    public ImageView picView;
    public AdItem ad;

    /**
     * 通过参数创建Fragment
     * */

    public static AdFragment newInstance(int index){

        Bundle args=new Bundle();
        args.putInt("index",index);

        AdFragment fragment=new AdFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * 获取参数
         * */
        try {
            // getArguments() returns null when the fragment was not made through newInstance, and
            // the catch then falls back to index 0.
            index = getArguments().getInt("index");
        }catch (NullPointerException e){
            index=0;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.layout_ad,container,false);

        titleView=view.findViewById(R.id.ad_title);
        summaryView=view.findViewById(R.id.ad_summary);
        picView=view.findViewById(R.id.ad_pic);
        ConstraintLayout layout=view.findViewById(R.id.ad_layout);

        layout.setOnClickListener(new AdClickListener(this));

        updateView();

        return view;

    }

    public void updateView(){

        try {

            // An index outside the list, such as 3 when adList holds 2 items, leaves the views as
            // they are instead of throwing.
            if ((index>=0)&&(index<MyApplication.adList.size())) {
                ad = MyApplication.adList.get(index);

                titleView.setText(ad.getTitle());
                titleView.setTextColor(ad.getTitleColor());
                summaryView.setText(ad.getSummary());
                summaryView.setTextColor(ad.getSummaryColor());

                // A null picture keeps whatever bitmap the ImageView already shows.
                if (ad.getPicture() != null) picView.setImageBitmap(ad.getPicture());
            }
        }catch (Exception e){
            // Any exception while reading the ad or setting its fields replaces both texts with
            // fixed failure messages in black.
            titleView.setText("获取失败");
            titleView.setTextColor(Color.BLACK);
            summaryView.setText("请检查网络");
            summaryView.setTextColor(Color.BLACK);
        }
    }
}
