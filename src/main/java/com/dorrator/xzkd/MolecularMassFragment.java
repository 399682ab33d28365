/*
 * Shows a searchable list of molecules with name, formula and mass. onCreateView sets up the list
 * and a SearchView whose query listener is a MoleculeQueryListener, then refreshList builds or
 * reuses the adapter over Molecule.getAll(). The adapter keeps the full list in items and the
 * shown list in filteredItems; its filter builds a new shown list from the query, and
 * publishResults swaps it in and redraws.
 */
package com.dorrator.xzkd;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SearchView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import campus.app.common.Molecule;
import campus.app.common.MoleculeQueryListener;

import android.support.v4.app.Fragment;

public class MolecularMassFragment extends Fragment {

    public RecyclerView recyclerView;
    public MolecularMassAdapter adapter;
    public SearchView searchView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declares that this fragment adds to the options menu, so the host calls its menu
        // callbacks.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_search_recyclerview,container,false);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchView = view.findViewById(R.id.searchView);
        searchView.setQueryHint("名称/化学式");
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(new MoleculeQueryListener(this));
        refreshList();
        return view;
    }

    /**
     * The annotation covers the unchecked cast of the filter's results back to a molecule list in
     * publishResults.
     */
    @SuppressWarnings("unchecked")
    public class MolecularMassAdapter extends RecyclerView.Adapter<MolecularMassViewHolder> implements Filterable {
        public List<Molecule> items;
        public List<Molecule> filteredItems;

        public MolecularMassFilter filter;

        public MolecularMassAdapter(List<Molecule> molecules){
            items = molecules;
            // Both fields start as the same list, so the full list is shown until a filter result
            // replaces filteredItems.
            filteredItems = items;
        }
        @Override
        public Filter getFilter() {
            // Created on first use and then reused, so each query goes through one filter
            // instance.
            if (filter == null)
                filter = new MolecularMassFilter();
            return filter;
        }
        @Override
        public int getItemCount() {
            return filteredItems.size();
        }

        @Override
        public void onBindViewHolder(MolecularMassViewHolder holder, int position) {
            holder.bind(filteredItems.get(position));
        }

        @Override
        public MolecularMassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            return new MolecularMassViewHolder(inflater,parent);
        }

        // Keeps molecules whose name or formula contains any of the space-separated terms
        public class MolecularMassFilter extends Filter{
            /**
             * Filter runs this on a worker thread and hands the result to publishResults on the
             * main thread. An empty or null query returns the full list; otherwise a molecule is
             * kept when its name or formula contains at least one term. For example "Na Cl" keeps
             * molecules whose name or formula contains "Na" or "Cl", with case-sensitive matching.
             */
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<Molecule> candidate;
                if (TextUtils.isEmpty(constraint)) {
                    candidate = items;
                } else {
                    candidate = new ArrayList<>();
                    String rule = constraint.toString();
                    for(Molecule molecule : items){
                        List<String> stringList = Arrays.asList(rule.split(" "));
                        for(String s : stringList) {
                            // Consecutive spaces yield empty terms, which are skipped; a query of
                            // only spaces has no usable terms and so matches nothing.
                            if(s.equals(""))continue;
                            if (molecule.getName().contains(s) || molecule.getFormula().contains(s)) {
                                candidate.add(molecule);
                                // Stopping at the first matching term adds a molecule once even
                                // when several terms match it.
                                break;
                            }
                        }
                    }
                }
                results.values = candidate;
                results.count = candidate.size();
                return results;
            }
            @Override
            public void publishResults(CharSequence constraint,FilterResults results) {
                // Replaces only the shown list; items keeps the full list for the next query.
                filteredItems = (List<Molecule>) results.values;
                notifyDataSetChanged();
            }

        }
    }

    private class MolecularMassViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public Molecule molecule;
        public TextView name,formulaText,massText;

        public MolecularMassViewHolder(LayoutInflater inflater, ViewGroup parent){
            super(inflater.inflate(R.layout.molecular_mass_item_layout,parent,false));
            itemView.setOnClickListener(this);
            name = itemView.findViewById(R.id.molecule_name);
            formulaText = itemView.findViewById(R.id.molecule_formular);
            massText = itemView.findViewById(R.id.molecule_mass);
        }

        @Override
        public void onClick(View v) {
        }

        public void bind(Molecule m){
            molecule = m;
            name.setText(molecule.getName());
            formulaText.setText(molecule.getFormula());
            // The mass is converted with String.valueOf, with no rounding or unit added.
            massText.setText(String.valueOf(molecule.getMass()));
        }
    }

    /**
     * The full list is loaded only on the first call. Later calls hand the existing adapter to the
     * new view and redraw it, keeping the current filter result.
     */
    public final void refreshList(){
        if(adapter == null) {
            adapter = new MolecularMassAdapter(Molecule.getAll());
            recyclerView.setAdapter(adapter);
        }
        else {
            // The adapter outlives the view, so a recreated view needs it attached to its new
            // RecyclerView.
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
}
