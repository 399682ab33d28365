/*
 * Lets the user reorder a FunctionListFragment's RecyclerView by dragging. Each accepted move
 * changes the fragment's list and tells the adapter. It then saves the list through
 * FunctionItem.saveOrder as the new front of the order, and refreshes every other
 * FunctionListFragment in the same FragmentManager.
 */
package app.core.helper;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.dorrator.xzkd.FunctionListFragment;

import java.util.List;

/**
 * Drag (no swipe) moves a function in the fragment's list and saves the new order, which the other
 * function list on the screen then shows; "更多" stays put.
 */
public class FunctionTouchCallback extends ItemTouchHelper.Callback {
    public FunctionListFragment fragment;

    public FunctionTouchCallback(FunctionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Allows all four drag directions, which suits a grid. The swipe flags are 0, so onSwiped
        // is never reached.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition(), to = target.getAdapterPosition();
        List<FunctionItem> list = fragment.functions;
        // Returning false refuses any move in which 更多 is the dragged item or the target.
        if (list.get(from).id == FunctionItem.MORE || list.get(to).id == FunctionItem.MORE) return false;
        // Example: in [A, B, C, D], moving 1 to 3 removes B to give [A, C, D], then inserts it at
        // 3: [A, C, D, B].
        list.add(to, list.remove(from));
        FunctionListFragment.getAdapter(fragment).notifyItemMoved(from, to);
        FunctionItem.saveOrder(fragment.getActivity(), list);
        for (Fragment other : fragment.getFragmentManager().getFragments())
            if (other != fragment && other instanceof FunctionListFragment) ((FunctionListFragment) other).refresh();
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
