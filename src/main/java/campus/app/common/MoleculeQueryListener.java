/*
 * Submitting returns false so the SearchView keeps its default handling. Every text change goes
 * straight to the fragment adapter's filter, which narrows the molecule list as the user types.
 */
package campus.app.common;

import android.widget.SearchView;

import com.dorrator.xzkd.MolecularMassFragment;

/** Filters the molecule list as the query changes. */
public class MoleculeQueryListener implements SearchView.OnQueryTextListener {
    public MolecularMassFragment fragment;

    public MoleculeQueryListener(MolecularMassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        fragment.adapter.getFilter().filter(newText);
        return true;
    }
}
