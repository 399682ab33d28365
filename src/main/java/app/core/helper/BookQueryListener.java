/*
 * Forwards every change of the search text to the book adapter's filter, which runs
 * asynchronously. Submit returns false, so SearchView keeps its default handling.
 */
package app.core.helper;

import android.widget.SearchView;

import com.dorrator.xzkd.BookFragment;

/** Filters the book list as the query changes. */
public class BookQueryListener implements SearchView.OnQueryTextListener {
    public BookFragment fragment;

    public BookQueryListener(BookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        BookFragment.getAdapter(fragment).getFilter().filter(newText);
        return true;
    }
}
