/*
 * Renders share targets as icon-and-name rows inside a share popup. A tap dismisses the popup,
 * when one was given, then posts a ShareEvent on the default EventBus carrying the adapter's
 * shareType, the tapped App and the source byte; AppActions.share takes such an event. shareType
 * and source are fixed for each adapter, so every row in one list carries the same values.
 */
package com.syrebex.yzc.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.ItemShareBinding;
import com.syrebex.yzc.eventbus.ShareEvent;
import com.syrebex.yzc.model.App;
import com.syrebex.yzc.view.DyPopup.BasePopupWindow;
import com.syrebex.yzc.view.DyPopup.SharePopupWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {

    private Activity activity;

    private List<App> apps;

    /**
     * One of the SharePopupWindow TYPE_ constants; it decides whether the App icon is applied.
     */
    private int shareType;

    private String channel;

    /**
     * Passed unchanged into every ShareEvent.
     */
    private byte source;

    /**
     * May be null, in which case a tap only posts the event.
     */
    private BasePopupWindow popupWindow;

    public ShareAdapter(BasePopupWindow popupWindow, Activity activity, List<App> apps, int shareType, String channel, byte source) {
        this.popupWindow = popupWindow;
        this.activity = activity;
        this.apps = apps;
        this.shareType = shareType;
        this.channel = channel;
        this.source = source;
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemShareBinding binding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(activity),
                        R.layout.item_share, parent, false);
        ShareViewHolder holder = new ShareViewHolder(binding.getRoot());
        holder.setBinding(binding);

        return holder;
    }

    @Override
    public void onBindViewHolder(ShareViewHolder holder, int position) {
        final App app = apps.get(position);

        // For a shareType outside the listed constants, the icon is left untouched, so it keeps
        // whatever the layout or an earlier bind set.
        switch (shareType) {
            case SharePopupWindow.TYPE_SHARE:
                holder.getBinding().ivIcon.setImageResource(app.getIcon());
                break;

            case SharePopupWindow.TYPE_SHARE_SIMPLE:
            case SharePopupWindow.TYPE_SHARE_WX:
            case SharePopupWindow.TYPE_SHARE_CHOSEN:
            case SharePopupWindow.TYPE_SHARE_FILE:
            case SharePopupWindow.TYPE_SHARE_IMAGE:
                holder.getBinding().ivIcon.setImageResource(app.getIcon());
                break;

            default:
                break;
        }

        holder.getBinding().tvName.setText(app.getName());

        holder.getBinding().rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before posting means the popup is already closing when subscribers
                // react to the event.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

                EventBus.getDefault().post(new ShareEvent(shareType, app, source));
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    class ShareViewHolder extends RecyclerView.ViewHolder {

        private ItemShareBinding binding;

        public ShareViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ItemShareBinding binding) {
            this.binding = binding;
        }

        public ItemShareBinding getBinding() {
            return this.binding;
        }
    }
}
