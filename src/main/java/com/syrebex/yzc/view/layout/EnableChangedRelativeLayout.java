/*
 * Relative layout whose setEnabled also sets its alpha and the enabled state of its direct
 * children; deeper descendants are not touched.
 */
package com.syrebex.yzc.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Dims itself while disabled and passes the enabled state on to its children, so their state
 * lists follow it.
 */
public class EnableChangedRelativeLayout extends RelativeLayout {

    private static final float DISABLED_ALPHA = 0.5f;

    public EnableChangedRelativeLayout(Context context) {
        this(context, null);
    }

    public EnableChangedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are only added during inflation, so the state read from XML is applied again
        // here to reach them and to set the alpha.
        setEnabled(isEnabled());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : DISABLED_ALPHA);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }
}
