/*
 * Lists the books from Book.getAllBooks() in a RecyclerView under a SearchView. onCreateView
 * inflates the layout, sets up the search box with a BookQueryListener bound to this fragment,
 * then calls refresh to attach the BookAdapter. The adapter keeps the full list in books and the
 * rows on screen in filteredBooks; its BookFilter builds a new subset from the query, and
 * publishResults swaps that subset in and redraws. Android's Filter runs performFiltering off the
 * main thread and publishResults on it. Tapping a row copies that book's file name to the
 * clipboard.
 */
package com.dorrator.xzkd;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import app.core.helper.Book;
import app.core.helper.BookQueryListener;

/**
 * 用于显示电子书信息
 * */

public class BookFragment extends Fragment{
    public RecyclerView recyclerView;
    public BookAdapter adapter;
    public ConstraintLayout rootLayout;
    public SearchView searchView;

    /**
     * Returns null until refresh has run at least once.
     */
    public static BookAdapter getAdapter(BookFragment fragment){
        return fragment.adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        rootLayout=null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_search_recyclerview, container, false);

        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        searchView=view.findViewById(R.id.searchView);
        // Keeps the search field expanded rather than collapsed to an icon.
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint("书名/作者/标签");

        searchView.setOnQueryTextListener(new BookQueryListener(this));

        refresh();

        return view;
    }

    public final void refresh(){
        // The adapter is built once over Book.getAllBooks(). Later calls hand it to the new view and
        // notify it, so they redraw that same list and never call getAllBooks() again.
        if(adapter==null){
            adapter=new BookAdapter(Book.getAllBooks());
            recyclerView.setAdapter(adapter);
        }
        else{
            // filteredBooks is not reset here, so a search applied before the view was rebuilt
            // still limits the rows.
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 书目条目view
     * */

    private class BookViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public Book book;
        public TextView name,author;
        public LinearLayout tagLayout;

        public BookViewHolder(LayoutInflater inflater,ViewGroup parent){
            super(inflater.inflate(R.layout.book_item_layout,parent,false));
            // The holder is its own click listener so that onClick can read the book last passed
            // to bind.
            itemView.setOnClickListener(this);
            name=itemView.findViewById(R.id.book_name);
            author=itemView.findViewById(R.id.book_author);
            tagLayout=itemView.findViewById(R.id.book_tag);
        }

        /**
         * 点击复制书名
         * */
        @Override
        public void onClick(View v) {
            try {
                // If the holder has no book yet, or getActivity() returns null because the
                // fragment is detached, the NullPointerException lands in the catch below and
                // shows the failure toast.
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip holds getFileName(), not the display name set in bind.
                ClipData mClipData = ClipData.newPlainText("学在科大", book.getFileName() );
                cmb.setPrimaryClip(mClipData);
                Toast.makeText(getActivity(),"书名已复制，前往群文件下载", Toast.LENGTH_SHORT).show();
            }catch (Exception e){
                Toast.makeText(getActivity(),"书名复制失败",Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * 数据绑定view
         * */
        public void bind(Book book) {
            this.book = book;

            name.setText(this.book.getName());
            author.setText(this.book.getAuthor());

            /**
             * 添加tag
             * */

            String[] allTag=this.book.getTag().split("#");
            // Holders are recycled, so without this the tags of an earlier book would pile up
            // under the new one.
            tagLayout.removeAllViews();

            for(String tempTag:allTag){
                // For a tag string "#math#calc", split("#") gives "", "math" and "calc"; the empty
                // first piece is skipped, so two tag views are added.
                if(!tempTag.equals("")) {
                    TextView view = new TextView(getActivity());
                    view.setText(tempTag);

                    LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT
                            , LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    // These margins and the padding below are raw pixels, not dp.
                    params.setMargins(0,8,16,8);

                    view.setPadding(8,0,8,0);

                    view.setLayoutParams(params);
                    view.setBackgroundColor(Color.rgb(0xdd,0xdd,0xdd));

                    tagLayout.addView(view);
                }
            }

        }
    }

    /**
     * items适配器
     * */

    public class BookAdapter extends RecyclerView.Adapter<BookViewHolder> implements Filterable{
        public List<Book> books;
        public List<Book> filteredBooks;

        public BookFilter filter;

        /**
         * 构造方法new的时候用
         * */
        public BookAdapter(List<Book> books) {
            this.books = books;
            // Both fields start as the same list object, so every book is shown until a filter
            // result replaces filteredBooks.
            this.filteredBooks = this.books;
        }

        @Override
        public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater=LayoutInflater.from(getActivity());

            return new BookViewHolder(inflater,parent);
        }

        @Override
        public void onBindViewHolder(BookViewHolder holder, int position) {
            holder.bind(filteredBooks.get(position));
        }

        @Override
        public int getItemCount() {
            return filteredBooks.size();
        }

        @Override
        public Filter getFilter() {
            // The filter is created on first request and the same instance is reused after that.
            if(filter==null){
                filter=new BookFilter();
            }
            return filter;
        }

        /**
         * 书籍筛选器
         * */

        public class BookFilter extends Filter{
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results=new FilterResults();
                List<Book> tempBooks;

                /**
                 * 搜索关键字为空时，表示搜索所有书目
                 * */

                if(TextUtils.isEmpty(constraint)){
                    // A null or empty query returns the full list object itself, not a copy.
                    tempBooks=books;
                }
                else{
                    /**
                     * 存放搜索结果
                     * */
                    tempBooks=new ArrayList<>();

                    String searchString=constraint.toString();

                    // Keywords are split on single spaces and combined with OR. A book is added at
                    // its first keyword that appears, as a case-sensitive substring, in its name,
                    // author or raw tag string. The break keeps it from being added twice. For the
                    // query "calc smith", a book whose author contains "smith" is kept even if its
                    // name lacks "calc". Empty pieces from doubled spaces never match.
                    for(Book temp:books){
                        String[] filters=searchString.split(" ");
                        for(String keyword:filters) {
                            if((!keyword.equals(""))&&(
                                    (temp.getName().contains(keyword))||
                                            (temp.getAuthor().contains(keyword))||
                                            (temp.getTag().contains(keyword)))){

                                tempBooks.add(temp);
                                break;
                            }
                        }
                    }

                }

                results.values=tempBooks;
                results.count=tempBooks.size();
                return results;

            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // performFiltering always stores a List<Book> in values, which is what makes this
                // cast hold.
                filteredBooks= (List<Book>) results.values;
                notifyDataSetChanged();
            }
        }
    }
}
