/*
 * Shows a fixed array of text options inside a SelectPopupWindow and reports a tap as a
 * SingleSelectEvent on the default EventBus. The event carries the eventId given at construction,
 * the tapped position and the option text, so a subscriber can filter by eventId. The popup is
 * dismissed without animation before the event is posted.
 */
package com.syrebex.yzc.adapter.list;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.ItemSingleSelectBinding;
import com.syrebex.yzc.eventbus.SingleSelectEvent;
import com.syrebex.yzc.view.DyPopup.SelectPopupWindow;

import org.greenrobot.eventbus.EventBus;

public class SingleSelectAdapter extends RecyclerView.Adapter {

    private SelectPopupWindow popup;
    private Context context;
    private int eventId;
    private String[] options;


    public SingleSelectAdapter(SelectPopupWindow popup, Context context, int eventId, String[] options) {
        this.popup = popup;
        this.context = context;
        this.eventId = eventId;
        // The array is cloned, so later changes by the caller do not alter the options shown. A
        // null array becomes an empty one, and the list then shows no rows.
        if (options != null) {
            this.options = options.clone();
        } else {
            this.options = new String[0];
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createOptionViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOption((SingleSelectViewHolder) holder, position);
    }

    public SingleSelectViewHolder createOptionViewHolder(ViewGroup parent, int viewType) {

        ItemSingleSelectBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.item_single_select, parent, false);
        SingleSelectViewHolder viewHolder = new SingleSelectViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;

    }

    public void bindOption(SingleSelectViewHolder viewHolder, final int position) {

        final String option = options[position];

        ItemSingleSelectBinding binding = viewHolder.getBinding();

        binding.tvName.setText(option);

        // The divider is hidden only under the last option, and it is set back to visible
        // otherwise because views are recycled. With three options, positions 0 and 1 show a
        // divider and position 2 does not.
        if (position == getItemCount() - 1) { //最后一个
            binding.divider.setVisibility(View.GONE);
        } else {
            binding.divider.setVisibility(View.VISIBLE);
        }

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When popup is null, only the event is posted.
                if (popup != null) {
                    popup.dismissWithOutAnima();
                }
                // position is the index captured when the row was bound.
                EventBus.getDefault().post(new SingleSelectEvent(eventId, position, option));
            }
        });

    }

    @Override
    public int getItemCount() {
        return options.length;
    }


    class SingleSelectViewHolder extends RecyclerView.ViewHolder {

        private ItemSingleSelectBinding binding;

        public SingleSelectViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ItemSingleSelectBinding binding) {
            this.binding = binding;
        }

        public ItemSingleSelectBinding getBinding() {
            return this.binding;
        }

    }

}
