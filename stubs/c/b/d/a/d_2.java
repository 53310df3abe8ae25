// Stand-in for AndroidX DrawerArrowDrawable (shrunk name c.b.d.a.d_2): a plain Drawable of three dark bars.
package c.b.d.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class d_2 extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;

    public d_2(Context context) {
        size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        // The colour is fixed here, whereas AndroidX DrawerArrowDrawable takes its bar colour from
        // the theme and can change it through setColor.
        paint.setColor(0xFF333333);
        paint.setStyle(Paint.Style.FILL);
    }

    /** Kept for callers; the bars do not turn into an arrow. */
    public void setProgress(float progress) {
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float barHeight = bounds.height() / 8f;
        float left = bounds.left + bounds.width() / 6f;
        float right = bounds.right - bounds.width() / 6f;
        for (int bar = 0; bar < 3; bar++) {
            float top = bounds.top + bounds.height() * (bar + 1) / 4f - barHeight / 2;
            canvas.drawRect(left, top, right, top + barHeight, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
