/*
 * Lists phone-number strings, each shown masked by StringUtils.maskPhoneNumber, with two buttons
 * per row. Tapping a button posts an OperatMobileEvent on the default EventBus: code 0 for
 * btnFirst or 1 for btnSecond, together with the unmasked string. The array is cloned both on
 * construction and in setTips.
 */
package com.syrebex.yzc.adapter.list;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.ItemTipBinding;
import com.syrebex.yzc.eventbus.OperatMobileEvent;
import com.syrebex.yzc.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class TipAdapter extends RecyclerView.Adapter {

    private Context context;
    private String[] tips;

    public TipAdapter(Context context, String[] tips) {
        this.context = context;
        // A null array becomes an empty one, so getItemCount returns 0.
        if (tips != null) {
            this.tips = tips.clone();
        } else {
            this.tips = new String[0];
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createTipViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTip((TipViewHolder) holder, position);
    }

    public TipViewHolder createTipViewHolder(ViewGroup parent, int viewType) {
        ItemTipBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.item_tip, parent, false);
        TipViewHolder viewHolder = new TipViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    public void bindTip(TipViewHolder viewHolder, int position) {

        final String tip = tips[position];

        // Only the displayed text is masked; both events receive the full string.
        viewHolder.getBinding().tvTip.setText(StringUtils.maskPhoneNumber(tip));

        viewHolder.getBinding().btnSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new OperatMobileEvent(1, tip));
            }
        });

        viewHolder.getBinding().btnFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new OperatMobileEvent(0, tip));
            }
        });

    }

    @Override
    public int getItemCount() {
        return tips.length;
    }


    /**
     * A null argument is ignored, leaving the current tips and display unchanged. Otherwise the
     * array is copied and every row rebinds.
     */
    public void setTips(String[] tips) {
        if (tips != null) {
            this.tips = tips.clone();
            this.notifyDataSetChanged();
        }
    }


    class TipViewHolder extends RecyclerView.ViewHolder {

        private ItemTipBinding binding;

        public TipViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ItemTipBinding binding) {
            this.binding = binding;
        }

        public ItemTipBinding getBinding() {
            return this.binding;
        }

    }

}
