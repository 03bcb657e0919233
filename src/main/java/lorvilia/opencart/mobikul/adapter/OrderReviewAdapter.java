/*
 * Shows a list of orders as cards and lets the user open the return details for one of them.
 * RecyclerView calls onCreateViewHolder and onBindViewHolder, which forward to createHolder and
 * bindHolder. The holder looks up its views once, so each bind only sets text and a click
 * listener. Tapping a card's button does two things with the order id: it posts the id on the
 * shared event bus, and it starts the ReturnInfo screen with the same id as an extra.
 */
package lorvilia.opencart.mobikul.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.spenlo.android.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import lorvilia.opencart.mobikul.ApiModels;
import lorvilia.opencart.mobikul.Activity.ReturnInfo;
import lorvilia.opencart.mobikul.helper.AppConstants;
import lorvilia.opencart.mobikul.eventbus.events.OrderReturnRequest;
import lorvilia.opencart.mobikul.eventbus.provider.EventBusProvider;

public final class OrderReviewAdapter extends RecyclerView.Adapter {

    /**
     * Each bind reads this list by position, and getItemCount reads its size. The adapter keeps
     * the caller's list rather than a copy, so later changes show only after the caller notifies
     * the adapter.
     */
    private final ArrayList<ApiModels.OrderInfo> list;
    private final Context mContext;

    public OrderReviewAdapter(ArrayList<ApiModels.OrderInfo> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    public final Context getContext() {

        return this.mContext;
    }

    public OrderViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the card's layout params are resolved against the list.
        View view = LayoutInflater.from(mContext).inflate(R.layout.single_card_order_review, parent, false);
        return new OrderReviewAdapter.OrderViewHolder(view);
    }

    public void bindHolder(OrderViewHolder holder, int position) {

        // The position comes from RecyclerView and stays below getItemCount, which is list.size().
        final ApiModels.OrderInfo order = this.list.get(position);

        holder.getOrderIdView().setText(order.getOrderId());
        holder.getNameView().setText(order.getName());
        holder.getStatusView().setText(order.getStatus());
        holder.getDateAddedView().setText(order.getDateAdded());


        // Each bind sets a new listener, replacing the one left by the row's previous item, so a
        // recycled card opens the order it currently shows.
        holder.getViewButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                String orderId = new OrderReturnRequest(order.getId()).getOrderId();
                EventBus eventBus = EventBusProvider.getEventBus();
                // The event's type is String, so only subscribers that take a String receive it.
                eventBus.post(orderId);


                Intent intent = new Intent(getContext(), ReturnInfo.class);
                // The extra holds order.getId(), the same value handed to OrderReturnRequest, not
                // the getOrderId value shown on the card.
                intent.putExtra(AppConstants.OrderExtras.getOrderIdKey(), order.getId());
                getContext().startActivity(intent);
            }
        });
    }

    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because there is a single view type and onCreateViewHolder only creates
        // OrderViewHolder instances.
        bindHolder((OrderViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public static final class OrderViewHolder extends RecyclerView.ViewHolder {

        private final TextView orderIdView;
        private final TextView nameView;
        private final TextView statusView;
        private final TextView dateAddedView;
        private final Button viewButton;

        public OrderViewHolder(View view) {
            super(view);
            // These lookups run once per holder, not per bind. Each id must exist in
            // single_card_order_review, or the field is null and bindHolder fails on it.
            this.orderIdView = view.findViewById(R.id.order_id);
            this.nameView = view.findViewById(R.id.name);
            this.statusView = view.findViewById(R.id.status);
            this.dateAddedView = view.findViewById(R.id.date_added);
            this.viewButton = view.findViewById(R.id.view);
        }

        public final TextView getOrderIdView() {
            return this.orderIdView;
        }

        public final TextView getNameView() {
            return this.nameView;
        }

        public final TextView getStatusView() {
            return this.statusView;
        }

        public final TextView getDateAddedView() {
            return this.dateAddedView;
        }

        public final Button getViewButton() {
            return this.viewButton;
        }
    }
}
