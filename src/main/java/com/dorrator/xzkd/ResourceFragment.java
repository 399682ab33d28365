/*
 * Lists the resources of one kind, taken from the arguments, and opens a screen for the tapped
 * row. onCreate reads kind; onCreateView sets up the list and attaches the swipe helper when
 * Resource.isSwipeable(kind) holds; loadResources picks the loader that matches kind and installs
 * a new adapter. A tap chooses an activity from the resource's type and index, starts it and then
 * calls ResourceOpener.open with the resource's source and name. getAdapter exposes the current
 * adapter to code outside the fragment.
 */
package com.dorrator.xzkd;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import app.core.logic.KindOneResources;
import app.core.logic.KindTwoResources;
import app.core.logic.KindSixResources;
import app.core.logic.KindThreeResources;
import app.core.logic.KindFiveResources;
import app.core.logic.KindFourResources;
import app.core.logic.Resource;
import app.util.common.ResourceOpener;

import android.support.v7.widget.helper.ItemTouchHelper;
import android.support.v4.app.Fragment;
import app.core.logic.TouchCallback;

public class ResourceFragment extends Fragment {
    public RecyclerView resourceList;
    public List<Resource> resources;
    public int kind;
    public ResourceAdapter adapter;
    /**
     * The callback is built with this fragment when the fragment is constructed, but the helper is
     * attached only for swipeable kinds.
     */
    public ItemTouchHelper touchHelper = new ItemTouchHelper(new TouchCallback(this));
    //根据传入的数据菜单数字生成新的ResourceFragment
    public static ResourceFragment newInstance(int kind) {
        Bundle args = new Bundle();
        args.putInt("kind", kind);
        ResourceFragment fragment = new ResourceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns null until loadResources has run, and later returns whichever adapter was installed
     * most recently.
     */
    public static ResourceAdapter getAdapter(ResourceFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // kind is read once here, before onCreateView, and getArguments is set only when the
        // fragment is made through newInstance.
        this.kind = getArguments().getInt("kind");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_resources, container, false);
        this.resourceList = view.findViewById(R.id.resources_recycler_view);
        this.resourceList.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (Resource.isSwipeable(this.kind)) touchHelper.attachToRecyclerView(resourceList);
        loadResources();
        return view;
    }

    public final void loadResources() {
        Log.e("KIND------>", "kind:     " + kind);
        // kind must be 1 to 6, because any other value leaves resources unassigned before
        // resources.size() is read.
        switch (this.kind) {
            case 1:
                resources = KindOneResources.load(getActivity());
                break;
            case 2:
                resources = KindTwoResources.load(getActivity());
                break;
            case 3:
                resources = KindThreeResources.load(getActivity());
                break;
            case 4:
                resources = KindFourResources.load(getActivity());
                break;
            case 5:
                resources = KindFiveResources.load(getActivity());
                break;
            case 6:
                resources = KindSixResources.load(getActivity());
                break;
        }
        Log.e("SIZE------>", "size:     " + resources.size());
        // Each call builds a new adapter and replaces the old one instead of updating it.
        adapter = new ResourceAdapter(resources);
        resourceList.setAdapter(adapter);
    }

    private class ResourceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Resource resource;
        public TextView resourceName;

        public ResourceViewHolder(LayoutInflater inflater, ViewGroup container) {
            super(inflater.inflate(R.layout.resource_list_item, container, false));
            itemView.setOnClickListener(this);
            resourceName = itemView.findViewById(R.id.resource_name);
        }

        @Override
        public void onClick(View v) {
            Intent intent = null;
            // Types 1, 3 and 5 open the web viewer with the content as "url", and type 2 opens the
            // guide by index. Type 4 opens UncertaintyActivity for index 5 and the web viewer
            // otherwise; type 6 opens MolecularActivity for index 1, MolMassCalcActivity for index
            // 2 and the web viewer otherwise. Any other type leaves intent null.
            switch (resource.getType()) {
                case 1:
                case 3:
                case 5:
                    intent = new Intent(getActivity(), WebViewerActivity.class);
                    //此处intent传入资源的地址或内容
                    intent.putExtra("url", resource.getContent());
                    break;
                case 2:
                    intent = new Intent(getActivity(), USTCGuideActivity.class);
                    intent.putExtra("index", resource.getIndex());
                    break;
                case 4:
                    if (resource.getIndex() == 5) {
                        // This screen, like the two special type 6 screens, is started without
                        // extras.
                        intent = new Intent(getActivity(), UncertaintyActivity.class);
                        break;
                    }
                    intent = new Intent(getActivity(), WebViewerActivity.class);
                    intent.putExtra("url", resource.getContent());
                    break;
                case 6:
                    if (resource.getIndex() == 1) {
                        intent = new Intent(getActivity(), MolecularActivity.class);
                        break;
                    }
                    if (resource.getIndex() == 2) {
                        intent = new Intent(getActivity(), MolMassCalcActivity.class);
                        break;
                    }
                    intent = new Intent(getActivity(), WebViewerActivity.class);
                    intent.putExtra("url", resource.getContent());
                    break;
            }

            //如果没有名称，发现无法开始的就什么也不执行，不跳转

            //如果名称正常，开始跳转
            if (!resource.getName().equals("") && intent != null) {
                startActivity(intent);
                ResourceOpener.open(getActivity(), resource.getSource(), resource.getName());
            }
        }

        public void bind(Resource resource) {
            this.resource = resource;
            this.resourceName.setText(this.resource.getName());
        }
    }

    /**
     * Public, unlike the holder, so getAdapter can return it to outside code.
     */
    public class ResourceAdapter extends RecyclerView.Adapter<ResourceViewHolder> {
        public List<Resource> resources;

        public ResourceAdapter(List<Resource> resources) {
            this.resources = resources;
        }

        @Override
        public ResourceViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            return new ResourceViewHolder(inflater, container);
        }

        @Override
        public void onBindViewHolder(ResourceViewHolder holder, int position) {
            Resource resource = resources.get(position);
            holder.bind(resource);
        }

        @Override
        public int getItemCount() {
            return this.resources.size();
        }
    }
}
