/*
 * Drives a RecyclerView with a fixed number of rows, all inflated from one data-binding layout.
 * Each bind hands the row's binding and its position to the RowBinder, which fills the row. Count
 * and layout are fixed at construction, so a new size needs a new adapter.
 */
package lorvilia.opencart.mobikul.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A list of count rows, each a binding of one layout that the row binder fills for its position.
 */
public final class BindingRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Called on every bind, including when a recycled row shows a new position, so it must set
     * every view it uses.
     */
    public interface RowBinder {
        void bind(ViewDataBinding row, int position);
    }

    private final int layoutId;
    private final int count;
    private final RowBinder rowBinder;

    public BindingRowAdapter(int layoutId, int count, RowBinder rowBinder) {
        this.layoutId = layoutId;
        this.count = count;
        this.rowBinder = rowBinder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding row = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        return new RecyclerView.ViewHolder(row.getRoot()) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getBinding returns the binding that inflate attached to the row's root. For example,
        // with count 3 this runs for positions 0, 1 and 2.
        rowBinder.bind(DataBindingUtil.getBinding(holder.itemView), position);
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
