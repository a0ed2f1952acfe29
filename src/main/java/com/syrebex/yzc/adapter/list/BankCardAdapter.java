/*
 * Lists BankCard rows from item_bank_card and passes each new holder to BaseListAdapter through
 * the holder field and createItemViewHolder. Binding toggles two spacer views by position, so the
 * first row shows the top one and the last row shows the bottom one. It then writes the card's
 * last four digits into the model before handing the card to the layout.
 */
package com.syrebex.yzc.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.ItemBankCardBinding;
import com.syrebex.yzc.model.BankCard;
import com.syrebex.yzc.util.StringUtils;

import java.util.List;

public class BankCardAdapter extends BaseListAdapter {

    /**
     * The latest holder built in onCreateViewHolder, which createItemViewHolder reads back.
     */
    private BankCardViewHolder holder;
    private Activity activity;
    private List<BankCard> cards;

    public BankCardAdapter(Activity activity, List<BankCard> cards) {
        super(activity, cards);
        this.activity = activity;
        this.cards = cards;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemBankCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_bank_card, parent, false);
        // the base adapter picks this holder up through createItemViewHolder()
        holder = new BankCardViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder() {
        return holder;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemBankCardBinding binding = ((BankCardViewHolder) holder).getBinding();
        BankCard card = cards.get(position);
        // The first check wins. With a single card, position 0 is also the last position, so that
        // row shows the top spacer and hides the bottom one. With three cards, positions 0, 1 and
        // 2 give top only, neither, and bottom only.
        if (position == 0) {
            binding.viewHiddenTop.setVisibility(View.VISIBLE);
            binding.viewHiddenBottom.setVisibility(View.GONE);
        } else if (position == cards.size() - 1) {
            binding.viewHiddenTop.setVisibility(View.GONE);
            binding.viewHiddenBottom.setVisibility(View.VISIBLE);
        } else {
            binding.viewHiddenTop.setVisibility(View.GONE);
            binding.viewHiddenBottom.setVisibility(View.GONE);
        }
        // Writes the tail into the model itself on every bind. For "6222001234" (10 characters),
        // substring(6) gives "1234", while a number shorter than four characters, such as "12", is
        // used whole. An empty number leaves any earlier tail as it was.
        if (StringUtils.isNotEmpty(card.getBankCardNumber())) {
            card.setBankCardNumberTail(card.getBankCardNumber().length() >= 4 ? card.getBankCardNumber().substring(card.getBankCardNumber().length() - 4) : card.getBankCardNumber());
        }
        binding.setBankCard(card);
        // Applies the card's bindings immediately, so a recycled row shows the new tail and
        // spacers at once.
        binding.executePendingBindings();
    }

    /**
     * Row holder that carries the ItemBankCardBinding set in onCreateViewHolder.
     */
    class BankCardViewHolder extends RecyclerView.ViewHolder {

        private ItemBankCardBinding binding;

        public BankCardViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ItemBankCardBinding binding) {
            this.binding = binding;
        }

        public ItemBankCardBinding getBinding() {
            return binding;
        }

    }
}
