/*
 * Replaces the badge layer of a layered cart icon with a drawable of its own. That drawable paints
 * the count string as white bold text, centered in an accent-colored circle at the icon's top
 * right. Each update builds a new badge, so a badge's count is fixed once it is made.
 */
package lorvilia.opencart.mobikul;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;

import com.spenlo.android.R;

/**
 * Draws the cart's item count in a circle on the cart icon's badge layer; a count of "0" draws
 * nothing.
 */
public final class CartBadge extends Drawable {
    private final Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String count;

    private CartBadge(Context context, String count) {
        this.count = count;
        circle.setColor(ContextCompat.getColor(context, R.color.accent_color));
        text.setColor(ContextCompat.getColor(context, R.color.white));
        text.setTypeface(Typeface.DEFAULT_BOLD);
        text.setTextAlign(Paint.Align.CENTER);
    }

    public static void update(Context context, LayerDrawable icon, String count) {
        // mutate gives this icon its own state, so swapping the layer doesn't change other icons
        // loaded from the same resource.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, new CartBadge(context, count));
    }

    public String getCount() {
        return count;
    }

    @Override
    public void draw(Canvas canvas) {
        if (count == null || count.equals("0")) {
            return;
        }
        Rect bounds = getBounds();
        // The radius is a quarter of the smaller side. Bounds of 48 by 48 give radius 12, a circle
        // centered 12 in from the top and right edges, and text size 16.8.
        float radius = Math.min(bounds.width(), bounds.height()) / 4f;
        float centerX = bounds.right - radius;
        float centerY = bounds.top + radius;
        text.setTextSize(radius * 1.4f);
        canvas.drawCircle(centerX, centerY, radius, circle);
        // The baseline sits half a radius below the center (6 in that example), so the text looks
        // vertically centered in the circle.
        canvas.drawText(count, centerX, centerY + radius / 2f, text);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
