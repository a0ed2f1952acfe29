/*
 * A RelativeLayout that switches between content, loading, empty, error and no-network states,
 * with one state visible at a time. Each state view is inflated the first time its show method
 * runs, inserted as child 0 with match-parent size, and reused after that. showViewByStatus then
 * makes the view for the current state VISIBLE and every other existing one GONE. Layout ids come
 * from XML attributes with bundled defaults. The content view is either inflated from an id or
 * found among the children already inflated from XML. onFinishInflate starts in the content state.
 */
package com.syrebex.yzc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrebex.yzc.R;
import com.syrebex.yzc.util.StringUtils;

public class MultipleStatusView extends RelativeLayout {
    // 五种不同状态的视图
    public static final int STATUS_CONTENT = 0x00;
    public static final int STATUS_LOADING = 0x01;
    public static final int STATUS_EMPTY = 0x02;
    public static final int STATUS_ERROR = 0x03;
    public static final int STATUS_NO_NETWORK = 0x04;

    // emptyView的id
    private int mEmptyViewResId;
    // errorView的id
    private int mErrorViewResId;
    // loadingView的id
    private int mLoadingViewResId;
    // noNetworkView的id
    private int mNoNetworkViewResId;
    // contentView的布局id，未设置时为NULL_RESOURCE_ID
    private int mContentViewResId;

    /**
     * Marks that no contentView attribute was given, so showContent looks up an existing child
     * instead of inflating a layout.
     */
    private static final int NULL_RESOURCE_ID = -1;

    private LayoutInflater mInflater;

    private View mEmptyView;
    private View mErrorView;
    private View mLoadingView;
    private View mNoNetworkView;
    private View mContentView;

    /**
     * Holds one of the STATUS_ values and starts at 0, which is STATUS_CONTENT.
     */
    private int mViewStatus;

    private final ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Attached only when the empty, error or no-network view is first inflated, so it must be set
     * before those views are first shown; a later call does not reach views that already exist.
     */
    private OnClickListener mOnRetryClickListener;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Any attribute left out of the XML falls back to the bundled layout named as the default
        // below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultipleStatusView,
                defStyleAttr, 0);

        mEmptyViewResId = typedArray.getResourceId(
                    R.styleable.MultipleStatusView_emptyView,
                    R.layout.view_empty);
        mErrorViewResId = typedArray.getResourceId(
                R.styleable.MultipleStatusView_errorView,
                R.layout.view_server_error);
        mLoadingViewResId = typedArray.getResourceId(
                R.styleable.MultipleStatusView_loadingView,
                R.layout.view_loading);
        mNoNetworkViewResId = typedArray.getResourceId(
                R.styleable.MultipleStatusView_noNetworkView,
                R.layout.view_no_network);
        mContentViewResId = typedArray
                .getResourceId(R.styleable.MultipleStatusView_contentView,
                        NULL_RESOURCE_ID);
        typedArray.recycle();
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The XML children exist by now, so showContent can find id_rl_content among them.
        showContent();
    }

    //获取当前状态
    public int getViewStatus() {
        return this.mViewStatus;
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        this.mOnRetryClickListener = onRetryClickListener;
    }

    public final void showEmpty() {
        showEmpty(0, null);
    }

    public final void showEmpty(int imgId) {
        showEmpty(imgId, null);
    }

    public final void showEmpty(String text) {
        showEmpty(0, text);
    }

    /**
     * The image and text are applied only on first inflation: showEmpty("A") followed by
     * showEmpty("B") still shows "A". An imgId of 0 or a null or empty text keeps the layout's own
     * values.
     */
    public final void showEmpty(int imgId, String text) {
        mViewStatus = STATUS_EMPTY;
        if (null == mEmptyView) {
            mEmptyView = mInflater.inflate(mEmptyViewResId, null);
            if (imgId > 0) {
                ImageView ivEmpty = (ImageView) mEmptyView.findViewById(R.id.id_iv_empty);
                ivEmpty.setImageResource(imgId);
            }
            if (StringUtils.isNotEmpty(text)) {
                TextView tvEmpty = (TextView) mEmptyView.findViewById(R.id.id_tv_empty);
                tvEmpty.setText(text);
            }
            mEmptyView.setOnClickListener(mOnRetryClickListener);
            // Index 0 places the view first in drawing order; visibility, not stacking, decides
            // which state is seen.
            addView(mEmptyView, 0, mLayoutParams);
        }
        showViewByStatus(mViewStatus);
    }

    public final void showError() {
        mViewStatus = STATUS_ERROR;
        if (null == mErrorView) {
            mErrorView = mInflater.inflate(mErrorViewResId, null);
            mErrorView.setOnClickListener(mOnRetryClickListener);
            addView(mErrorView, 0, mLayoutParams);
        }
        showViewByStatus(mViewStatus);
    }

    public final void showLoading() {
        mViewStatus = STATUS_LOADING;
        if (null == mLoadingView) {
            mLoadingView = mInflater.inflate(mLoadingViewResId, null);
            ImageView spinner = (ImageView) mLoadingView.findViewById(R.id.iv_loading);
            // The cast requires spinner_loading to be an animation drawable, and the layout must
            // contain iv_loading.
            final AnimationDrawable animationDrawable = (AnimationDrawable) getContext().getResources()
                    .getDrawable(R.drawable.spinner_loading);
            spinner.setImageDrawable(animationDrawable);
            try {
                // Posting defers the start until the ImageView has been handed to the message
                // queue and attached, rather than starting it during inflation.
                spinner.post(new Runnable() {
                    @Override
                    public void run() {
                        animationDrawable.start();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            addView(mLoadingView, 0, mLayoutParams);
        }
        showViewByStatus(mViewStatus);
    }

    public final void showNoNetwork() {
        mViewStatus = STATUS_NO_NETWORK;
        if (null == mNoNetworkView) {
            mNoNetworkView = mInflater.inflate(mNoNetworkViewResId, null);
            mNoNetworkView.setOnClickListener(mOnRetryClickListener);
            addView(mNoNetworkView, 0, mLayoutParams);
        }
        showViewByStatus(mViewStatus);
    }

    public final void showContent() {
        mViewStatus = STATUS_CONTENT;
        if (null == mContentView) {
            // An explicit contentView attribute wins; otherwise the child with id id_rl_content is
            // used.
            if (mContentViewResId != NULL_RESOURCE_ID) {
                mContentView = mInflater.inflate(mContentViewResId, null);
                addView(mContentView, 0, mLayoutParams);
            } else {
                // If no such child exists, mContentView stays null, showViewByStatus skips it, and
                // the next showContent tries the lookup again.
                mContentView = findViewById(R.id.id_rl_content);
                if (mContentView == null) {
                    mContentView = findViewById(R.id.id_rl_content);
                }
            }
        }

        showViewByStatus(mViewStatus);


    }

    /**
     * Views that were never inflated are null and skipped. For example, with only content and
     * loading created, STATUS_LOADING shows the loading view and hides the content.
     */
    private void showViewByStatus(int status) {
        if (null != mLoadingView) {
            mLoadingView.setVisibility(status == STATUS_LOADING ? VISIBLE
                    : GONE);
        }
        if (null != mEmptyView) {
            mEmptyView.setVisibility(status == STATUS_EMPTY ? VISIBLE : GONE);
        }
        if (null != mErrorView) {
            mErrorView.setVisibility(status == STATUS_ERROR ? VISIBLE : GONE);
        }
        if (null != mNoNetworkView) {
            mNoNetworkView.setVisibility(status == STATUS_NO_NETWORK ? VISIBLE : GONE);
        }
        if (null != mContentView) {
            mContentView.setVisibility(status == STATUS_CONTENT ? VISIBLE : GONE);
        }
    }
}
