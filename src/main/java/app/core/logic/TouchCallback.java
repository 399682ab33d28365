/*
 * ItemTouchHelper callback for the resource list: items can be swiped either way but never
 * dragged. A swipe removes the item from ResourceFragment's adapter and then drops its source from
 * ResourceOpener's saved record.
 */
package app.core.logic;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.dorrator.xzkd.ResourceFragment;

import app.util.common.ResourceOpener;

/** Swiping an item removes it from the list and from the record of opened resources. */
public class TouchCallback extends ItemTouchHelper.Callback {
    public ResourceFragment fragment;

    public TouchCallback(ResourceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        ResourceFragment.ResourceAdapter adapter = ResourceFragment.getAdapter(fragment);
        int position = viewHolder.getAdapterPosition();
        // The entry is removed from the list before notifyItemRemoved, so the adapter's count
        // already matches when the view leaves; both swipe directions do the same thing.
        Resource resource = adapter.resources.remove(position);
        adapter.notifyItemRemoved(position);
        ResourceOpener.remove(fragment.getActivity(), resource.getSource());
    }
}
