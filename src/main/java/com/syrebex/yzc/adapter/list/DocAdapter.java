/*
 * Lists documents as rows showing an icon chosen from the document name, and the name itself. A
 * tap opens login when the document has no URL; otherwise it posts the DyDoc object on the default
 * EventBus, and a subscriber elsewhere decides how to open it.
 */
package com.syrebex.yzc.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.ItemDocBinding;
import com.syrebex.yzc.model.DyDoc;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.util.AppUtils;
import com.syrebex.yzc.util.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DocAdapter extends RecyclerView.Adapter<DocAdapter.DocViewHolder> {

    private String title;

    private Activity activity;

    private List<DyDoc> docs;

    public DocAdapter(Activity activity, List<DyDoc> docs, String title) {
        this.activity = activity;
        this.docs = docs;
        this.title = title;
    }

    @Override
    public DocViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDocBinding binding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(activity),
                        R.layout.item_doc, parent, false);
        DocViewHolder holder = new DocViewHolder(binding.getRoot());
        holder.setBinding(binding);

        return holder;
    }

    @Override
    public void onBindViewHolder(DocViewHolder holder, int position) {
        final DyDoc doc = docs.get(position);

        ItemDocBinding binding = holder.getBinding();

        // The icon resource comes from AppUtils.getDocIconRes, using only the name.
        binding.logoIcon.setImageResource(AppUtils.getDocIconRes(doc.getName()));
        binding.nameText.setText(doc.getName());

        // A listener is set in both branches on every bind, so a recycled row never keeps the
        // previous document's action. An empty URL leads to openLogin with 0.
        if (StringUtils.isEmpty(doc.getUrl())) {
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openLogin(activity, 0);
                }
            });
        } else {
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The DyDoc itself is the event, with no wrapper type, so subscribers must
                    // register for DyDoc.
                    EventBus.getDefault().post(doc);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return docs.size();
    }

    class DocViewHolder extends RecyclerView.ViewHolder {

        private ItemDocBinding binding;

        public DocViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ItemDocBinding binding) {
            this.binding = binding;
        }

        public ItemDocBinding getBinding() {
            return this.binding;
        }
    }
}
