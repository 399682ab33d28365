/*
 * One fragment class serves two lists of FunctionItem entries, chosen by the "kind" argument. Kind
 * 1 shows the items from getCustomFunctions in a vertical list, and kind 2 shows getAllFunctions
 * in a four-column grid. onCreate reads kind and stores the matching row layout in itemLayout,
 * which FunctionViewHolder later inflates. onCreateView inflates the matching screen, attaches the
 * drag helper and calls refresh, which reloads the items and installs a fresh adapter. Tapping an
 * item passes it to FunctionItem.open.
 */
package com.dorrator.xzkd;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.core.helper.FunctionItem;
import app.core.helper.FunctionTouchCallback;

/**
 * 用来显示 所有计算器 和 自定义计算器 通用View
 *kind=1  主页自定义计算器
 *kind=2  所有计算器
 * */

public class FunctionListFragment extends Fragment{

    public RecyclerView recyclerView;
    public FunctionAdapter adapter;

    public int kind;

    public List<FunctionItem> functions;

    public static FunctionAdapter getAdapter(FunctionListFragment fragment){
        return fragment.adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment came from newInstance, in which case this
        // line throws.
        kind=getArguments().getInt("kind");

        switch(kind){
            // itemLayout must be set here, before any holder is created, because
            // FunctionViewHolder inflates it.
            case 1:itemLayout=R.layout.function_list_item;break;
            case 2:itemLayout=R.layout.function_list_all_item;break;
        }
    }

    /**
     * 初始化
     * */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.layout_function_all,container,false);

        switch (kind){
            case 1:
                view=inflater.inflate(R.layout.layout_function,container,false);

                recyclerView=view.findViewById(R.id.function_recycler_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

                break;
            case 2:
                view=inflater.inflate(R.layout.layout_function_all,container,false);

                recyclerView=view.findViewById(R.id.function_all_recycler_view);
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),4));

                break;
        }

        /**
         * 拖动效果
         * */
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // refresh needs the recyclerView assigned in the switch above, so it has to come after it.
        refresh();
        return view;
    }

    /**
     * view内容刷新
     * */

    public void refresh(){
        switch (kind){
            case 1:
                functions= FunctionItem.getCustomFunctions(getActivity(),8,true);
                break;
            case 2:
                functions= FunctionItem.getAllFunctions(getActivity());
                break;
        }
        // Each refresh builds a new adapter instead of notifying the old one, so getAdapter
        // returns a different object after every call. This fragment's functions field and the
        // adapter share the same list.
        adapter=new FunctionAdapter(functions);
        recyclerView.setAdapter(adapter);
    }
    /**
     * 显示函数条目view
     * */
    public int itemLayout;
    /**
     * The holder reads kind and itemLayout from the enclosing fragment, so both must be set by
     * onCreate before the adapter creates holders.
     */
    public class FunctionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView nameView;
        public ImageView iconView;

        public FunctionItem function;

        public FunctionViewHolder(LayoutInflater inflater, ViewGroup parent){
            super(inflater.inflate(itemLayout,parent,false));

            itemView.setOnClickListener(this);
            // The two row layouts use different view ids, so the lookup has to follow the same
            // kind that chose itemLayout.
            switch (kind){
                case 1:
                    nameView=itemView.findViewById(R.id.function_name);
                    iconView=itemView.findViewById(R.id.function_image);
                    break;
                case 2:
                    nameView=itemView.findViewById(R.id.function_item_name);
                    iconView=itemView.findViewById(R.id.function_item_image);
                    break;
            }
        }

        /**
         * 点击图标进入计算器界面
         * */
        @Override
        public void onClick(View v) {
           // function is the item passed to the last bind call for this recycled holder.
           FunctionItem.open(getActivity(),function);
        }

        public void bind(FunctionItem function){
            this.function=function;

            nameView.setText(this.function.getName());
            iconView.setImageResource(this.function.getIconResource());
        }
    }

    /**
     * 计算器条目适配器
     * */
    public class FunctionAdapter extends RecyclerView.Adapter<FunctionViewHolder> {
        public List<FunctionItem> functions;

        public FunctionAdapter(List<FunctionItem> functions){
            this.functions=functions;
        }

        @Override
        public FunctionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater= LayoutInflater.from(getActivity());
            return new FunctionViewHolder(inflater,parent);
        }

        @Override
        public void onBindViewHolder(FunctionViewHolder holder, int position) {
            holder.bind(functions.get(position));
        }

        @Override
        public int getItemCount() {
            return functions.size();
        }
    }

    /**
     * 用于RecyclerView的拖动效果
     * */
    public ItemTouchHelper itemTouchHelper=new ItemTouchHelper(
            new FunctionTouchCallback(this)
    );

    /**
     * 将kind存入参数
     * */
    public static FunctionListFragment newInstance(int kind){
        // This is the way to create the fragment, since onCreate reads "kind" from these arguments
        // without a null check.
        Bundle args=new Bundle();
        args.putInt("kind",kind);
        FunctionListFragment fragment=new FunctionListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
