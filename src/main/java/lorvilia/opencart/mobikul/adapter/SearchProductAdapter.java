/*
 * Lists search strings, each shown with a search icon at its end edge, and opens CategoryActivity
 * to search for a string when its row is tapped. RecyclerView's create and bind callbacks forward
 * to createHolder and bindHolder. The tapped text reaches the next screen only through the
 * "search" extra.
 */
package lorvilia.opencart.mobikul.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.spenlo.android.R;

import java.util.ArrayList;

import lorvilia.opencart.mobikul.CategoryActivity;

public final class SearchProductAdapter extends RecyclerView.Adapter {
    private final Context mContext;
    /**
     * Each row shows one string from this list, read by position; getItemCount returns its size.
     */
    private final ArrayList<String> list;

    public SearchProductAdapter(Context mContext, ArrayList<String> list) {
        this.mContext = mContext;
        this.list = list;
    }


    public final Context getContext() {
        return this.mContext;
    }

    public SearchViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.search_product, parent, false);
        return new SearchViewHolder(view);
    }

    public void bindHolder(SearchViewHolder holder, int position) {

        final String text = this.list.get(position);
        holder.getSearchView().setText(text);
        // The relative variant puts the icon at the end edge: the right in left-to-right layouts
        // and the left in right-to-left ones. The drawable is fetched again on every bind.
        holder.getSearchView().setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(this.mContext, R.drawable.toolbar_search), null);
        holder.getSearchView().setOnClickListener(new View.OnClickListener() {
            // text is the final local captured at bind time, so a recycled row searches for the
            // string it currently shows, not an older one.
            public final void onClick(View view) {
                Intent intent = new Intent(SearchProductAdapter.this.getContext(), CategoryActivity.class);
                intent.putExtra("search", text);
                SearchProductAdapter.this.getContext().startActivity(intent);
            }
        });
    }

    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders for this adapter.
        bindHolder((SearchViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public static final class SearchViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;

        private TextView searchView;

        public SearchViewHolder(View view) {
            super(view);

            itemView = view;

            // The lookup runs once per holder; R.id.search must exist in search_product, or
            // getSearchView returns null and bindHolder fails.
            this.searchView = this.itemView.findViewById(R.id.search);
        }

        public final TextView getSearchView() {
            return this.searchView;
        }
    }
}
