/*
 * Lists Consignee address rows from item_consignee and turns row actions into OpConsigneeEvent
 * posts on the default EventBus rather than direct callbacks. Binding fills in the name, the
 * mobile number and a joined address. updateDefaultState then decides whether the default marker
 * is selected and whether its area responds to taps. The set-default, edit and delete areas post
 * codes 1, 2 and 3 with the row's consignee, and whatever subscribes to that event acts on it. The
 * last row gets a bottom margin from R.dimen.dp20, and every other row has that margin reset to 0.
 */
package com.syrebex.yzc.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.ItemConsigneeBinding;
import com.syrebex.yzc.eventbus.OpConsigneeEvent;
import com.syrebex.yzc.model.Consignee;
import com.syrebex.yzc.util.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConsigneeAdapter extends BaseListAdapter {

    /**
     * The most recent holder from onCreateViewHolder, which createItemViewHolder returns.
     */
    private ConsigneeViewHolder holder;
    private Activity activity;
    private List<Consignee> consignees;

    public ConsigneeAdapter(Activity activity, List<Consignee> consignees) {
        super(activity, consignees);
        this.activity = activity;
        this.consignees = consignees;
        // Flag inherited from BaseListAdapter, cleared here before any row is created.
        footerEnabled = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemConsigneeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_consignee, parent, false);
        // the base adapter picks this holder up through createItemViewHolder()
        holder = new ConsigneeViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder() {
        return holder;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Consignee consignee = consignees.get(position);
        ItemConsigneeBinding binding = ((ConsigneeViewHolder) holder).getBinding();

        // A name that StringUtils.isEmpty reports as empty sets the text to "", so a recycled row
        // does not keep the previous consignee's name.
        if (StringUtils.isEmpty(consignee.getConsigneeName())) {
            binding.nameText.setText("");
        } else {
            binding.nameText.setText(consignee.getConsigneeName());
        }
        if (StringUtils.isEmpty(consignee.getConsigneeMobile())) {
            binding.mobileText.setText("");
        } else {
            binding.mobileText.setText(consignee.getConsigneeMobile());
        }

        // Parts are joined with no separator, in province, city, district and address order, and
        // empty ones are skipped. For example, province "A", an empty city, district "C" and
        // address "D" give "ACD".
        StringBuffer sb = new StringBuffer();
        if (!StringUtils.isEmpty(consignee.getProvince())) {
            sb.append(consignee.getProvince());
        }
        if (!StringUtils.isEmpty(consignee.getCity())) {
            sb.append(consignee.getCity());
        }
        if (!StringUtils.isEmpty(consignee.getDistrict())) {
            sb.append(consignee.getDistrict());
        }
        if (!StringUtils.isEmpty(consignee.getConsigneeAddress())) {
            sb.append(consignee.getConsigneeAddress());
        }
        binding.addressText.setText(sb.toString());
        // Has to run on every bind because it sets the marker and also replaces or removes the
        // default area's listener for this row's model.
        updateDefaultState(binding, consignee);

        binding.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new OpConsigneeEvent(2, consignee));
            }
        });
        binding.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new OpConsigneeEvent(3, consignee));
            }
        });

        // Compares against the base adapter's getItemCount(), not consignees.size(). Both branches
        // write the margin, so a row that was last loses the extra space when it is reused at
        // another position.
        if (position == getItemCount() - 1) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) binding.getRoot().getLayoutParams();
            params.bottomMargin = (int) activity.getResources().getDimension(R.dimen.dp20);
            binding.getRoot().setLayoutParams(params);
        } else {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) binding.getRoot().getLayoutParams();
            params.bottomMargin = 0;
            binding.getRoot().setLayoutParams(params);
        }
    }

    private void updateDefaultState(ItemConsigneeBinding binding, final Consignee consignee) {
        // A null flag counts as not default. Only the byte value 0 marks the default row: its icon
        // is selected and its area gets a null listener, so a tap posts nothing. Any other value,
        // such as 1, shows the set-as-default text and posts code 1 when tapped.
        if (consignee.getIsDefault() != null && consignee.getIsDefault().byteValue() == 0) {
            binding.defaultIcon.setSelected(true);
            binding.defaultText.setText("默认地址");
            binding.defaultLayout.setOnClickListener(null);
        } else {
            binding.defaultIcon.setSelected(false);
            binding.defaultText.setText("设为默认");
            binding.defaultLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new OpConsigneeEvent(1, consignee));
                }

            });
        }
    }

    /**
     * Holder that keeps the ItemConsigneeBinding created in onCreateViewHolder.
     */
    class ConsigneeViewHolder extends RecyclerView.ViewHolder {

        private ItemConsigneeBinding binding;

        public ConsigneeViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ItemConsigneeBinding binding) {
            this.binding = binding;
        }

        public ItemConsigneeBinding getBinding() {
            return binding;
        }

    }
}
