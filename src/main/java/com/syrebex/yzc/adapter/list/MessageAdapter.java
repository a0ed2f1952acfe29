/*
 * Lists MessageModel rows from item_message through BaseListAdapter and changes message status in
 * place on the shared models. Tapping a row whose status is 1 sets it to 2 and refreshes the list,
 * then opens the message detail page. markAllRead applies the same change from 1 to 2 to every
 * message at once. Only the first row shows hiddenView.
 */
package com.syrebex.yzc.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.ItemMessageBinding;
import com.syrebex.yzc.model.MessageModel;
import com.syrebex.yzc.util.ActivityNavigator;

import java.util.List;

public class MessageAdapter extends BaseListAdapter {

    /**
     * The latest holder from onCreateViewHolder, which createItemViewHolder returns.
     */
    private MessageViewHolder holder;
    private Activity activity;
    private List<MessageModel> messages;

    public MessageAdapter(Activity activity, List<MessageModel> messages) {
        super(activity, messages);
        this.activity = activity;
        this.messages = messages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMessageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_message, parent, false);
        // the base adapter picks this holder up through createItemViewHolder()
        holder = new MessageViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemMessageBinding binding = ((MessageViewHolder) holder).getBinding();
        final MessageModel message = messages.get(position);
        binding.setMessage(message);
        // Only position 0 shows hiddenView. Every other row hides it, which also resets recycled
        // rows.
        binding.hiddenView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status changes on the model before navigation, so the list already shows the
                // new state when the user comes back. Statuses other than 1 stay as they are, and
                // the tap only navigates.
                if (message.getStatus() == 1) {
                    message.setStatus((byte) 2);
                    notifyDataSetChanged();
                }
                ActivityNavigator.openMessageDetail(activity, message.getId());

            }
        });

    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder() {
        return holder;
    }

    /**
     * Changes every status-1 message to 2 and refreshes once, but only if something changed. For
     * statuses [1, 2, 1], two entries change and one notifyDataSetChanged follows; [2, 2] causes
     * no refresh.
     */
    public void markAllRead() {
        boolean markSuccess = false;
        for (MessageModel message : messages) {
            if (message.getStatus() == 1) {
                message.setStatus((byte) 2);
                markSuccess = true;
            }
        }
        if (markSuccess) {
            notifyDataSetChanged();
        }
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {

        private ItemMessageBinding binding;

        public MessageViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ItemMessageBinding binding) {
            this.binding = binding;
        }

        public ItemMessageBinding getBinding() {
            return binding;
        }

    }
}
