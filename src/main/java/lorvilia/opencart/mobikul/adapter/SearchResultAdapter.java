/*
 * Shows product search results, with the first occurrence of the search keyword in each name set
 * in bold, and opens the product screen on tap. bindHolder decodes the HTML name and passes it
 * with the keyword to highlightText. The returned spannable goes into the row's TextView, reached
 * through the generated SearchProductBinding. When the keyword is blank or not found,
 * highlightText returns plain text, so every row still shows its name.
 */
package lorvilia.opencart.mobikul.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.text.StringsKt;
import lorvilia.opencart.mobikul.ApiModels;
import lorvilia.opencart.mobikul.ViewProductSimple;
import lorvilia.opencart.mobikul.databinding.SearchProductBinding;

public final class SearchResultAdapter extends RecyclerView.Adapter {
    private final Context mContext;
    private final ArrayList<ApiModels.ProductInfo> list;
    /**
     * The field is final with no setter, so the same keyword highlights every row for the
     * adapter's whole life.
     */
    private final String keyWord;

    public SearchResultAdapter(Context mContext, ArrayList<ApiModels.ProductInfo> list, String keyWord) {
        this.mContext = mContext;
        this.list = list;
        this.keyWord = keyWord;
    }

    public final Context getContext() {

        return this.mContext;
    }

    /**
     * textToBold must not be null, since its length is read first. The result always contains the
     * full text, with at most one bold span.
     */
    public final SpannableStringBuilder highlightText(String text, String textToBold) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (textToBold.length() > 0) {
            CharSequence sequence = textToBold;
            // start and end close in from both ends. For "  ab " the loop ends with start 2 and
            // end 3, so the trimmed part is "ab". For "   ", start passes end and the trimmed part
            // is empty.
            int end = sequence.length() - 1;
            int start = 0;
            boolean startFound = false;
            boolean match;
            // trims characters up to ' ' from both ends
            while (start <= end) {
                match = sequence.charAt(!startFound ? start : end) <= ' ';
                if (!startFound) {
                    if (!match) {
                        startFound = true;
                    } else {
                        ++start;
                    }
                } else {
                    if (!match) {
                        break;
                    }

                    --end;
                }
            }

            // Only the emptiness of the trimmed keyword is tested here. The match below still uses
            // the untrimmed keyword, so " shoe" matches only with its leading space.
            if (!sequence.subSequence(start, end + 1).toString().equals("")) {
                String lowerText = text.toLowerCase(Locale.US);
                String lowerBold = textToBold.toLowerCase(Locale.US);

                // ignoreCase is false because both strings are already lowercased. For the text
                // "Red Shoe" and keyword "shoe", the match starts at 4 and ends at 8, so "Shoe"
                // turns bold.
                int boldStart = StringsKt.indexOf(lowerText, lowerBold, 0, false);
                int boldEnd = lowerBold.length() + boldStart;
                // When there is no match, boldStart is -1 and the method falls through to return
                // the plain text.
                if (boldStart >= 0 && boldEnd >= 0) {
                    builder.append(text);
                    // The span covers boldStart inclusive to boldEnd exclusive.
                    builder.setSpan(new StyleSpan(Typeface.BOLD), boldStart, boldEnd, 0);
                    return builder;
                }
            }
        }

        // Reached for an empty or blank keyword or when there is no match; the text is appended
        // without any span.
        return builder.append(text);

    }

    public SearchResultViewHolder createHolder(ViewGroup parent, int viewType) {

        // The binding holds the inflated row and its views; attachToRoot is false because
        // RecyclerView attaches rows itself.
        SearchProductBinding searchBinding = SearchProductBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new SearchResultViewHolder(searchBinding);
    }

    public void bindHolder(SearchResultViewHolder holder, int position) {

        final ApiModels.ProductInfo product = this.list.get(position);
        TextView search = holder.getSearchBinding().search;
        // The name is decoded from HTML first, so entities such as &amp; compare as the characters
        // the user typed, and the span indices refer to the displayed text.
        search.setText(this.highlightText(Html.fromHtml(product.getName()).toString(), this.keyWord));
        holder.getSearchBinding().search.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                Intent intent = new Intent(SearchResultAdapter.this.getContext(), ViewProductSimple.class);
                // The extras carry the product id and the raw, undecoded name, not the decoded
                // text shown in the row.
                intent.putExtra("idOfProduct", product.getId());
                intent.putExtra("nameOfProduct", product.getName());
                SearchResultAdapter.this.getContext().startActivity(intent);
            }
        });
    }


    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders for this adapter.
        bindHolder((SearchResultViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public static final class SearchResultViewHolder extends RecyclerView.ViewHolder {
        private final SearchProductBinding searchBinding;

        public SearchResultViewHolder(SearchProductBinding binding) {
            super(binding.getRoot());
            // The binding is kept so bindHolder can reach the row's search TextView without
            // another lookup.
            this.searchBinding = binding;
        }

        public final SearchProductBinding getSearchBinding() {
            return this.searchBinding;
        }
    }
}
