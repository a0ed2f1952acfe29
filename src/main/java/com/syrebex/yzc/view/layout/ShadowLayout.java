/*
 * Frame layout that paints a white rounded rectangle with a shadow layer under its children. The
 * constructor reads the sl_ attributes and sets the padding. onDraw fills the padded area on each
 * draw, so the shadow spreads into the padding.
 */
package com.syrebex.yzc.view.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.syrebex.yzc.R;

/**
 * Draws a soft shadow around its content. The padding is set to leave room for the shadow; the
 * shape is a rounded rectangle of sl_cornerRadius, offset by sl_dx and sl_dy.
 */
public class ShadowLayout extends FrameLayout {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF shadowRect = new RectF();
    private final float cornerRadius;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
        int shadowColor = a.getColor(R.styleable.ShadowLayout_sl_shadowColor, Color.parseColor("#33000000"));
        // The blur radius defaults to 5 dp; the corner radius and both offsets default to 0.
        float shadowRadius = a.getDimension(R.styleable.ShadowLayout_sl_shadowRadius, 5 * density);
        cornerRadius = a.getDimension(R.styleable.ShadowLayout_sl_cornerRadius, 0);
        float dx = a.getDimension(R.styleable.ShadowLayout_sl_dx, 0);
        float dy = a.getDimension(R.styleable.ShadowLayout_sl_dy, 0);
        a.recycle();

        shadowPaint.setColor(Color.WHITE);
        shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        // shadow layers on shapes are drawn by the software pipeline only
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // A ViewGroup skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
        // The padding holds the blur plus the offset on both sides. At density 2, with the default
        // 10 px radius and dy 4 px, padX is 10 and padY is 14. Any padding set in XML is replaced.
        int padX = (int) (shadowRadius + Math.abs(dx));
        int padY = (int) (shadowRadius + Math.abs(dy));
        setPadding(padX, padY, padX, padY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        shadowRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);
    }
}
