/*
 * The ring fills the largest square centred in the view, and that square is recomputed on each
 * size change. onDraw reads progress and max on every frame, so setMax and the animator only need
 * to call invalidate.
 */
package qualavio.days.fitnessAtHome.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import qualavio.days.fitnessAtHome.R;

/**
 * A grey ring with a red arc over it, drawn clockwise from the top, that shows progress out of
 * max.
 */
public class CircleProgressBar extends View {

    int max = 100;
    float progress = 0;
    Paint ringPaint, arcPaint;
    RectF rectF = new RectF();

    public CircleProgressBar(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        // 8 dp converted to pixels, for example 16 px at density 2. The arc paint is copied from
        // this paint, so it has the same width and style.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(ContextCompat.getColor(mContext, R.color.trans_grey));
        arcPaint = new Paint(ringPaint);
        arcPaint.setColor(ContextCompat.getColor(mContext, R.color.red));
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    /**
     * Moves the arc from its current progress to the given one over half a second.
     */
    public void setProgressWithAnimation(float progress) {
        // The animation starts from the current value, so a call made mid-animation continues from
        // where the arc is currently drawn.
        ValueAnimator animator = ValueAnimator.ofFloat(this.progress, progress);
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                CircleProgressBar.this.progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the stroke width is inset on each side so the stroke stays inside the view. For
        // example, w 200, h 100 and stroke 16 give size 100 and a box from 58,8 to 142,92.
        float inset = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(w, h);
        rectF.set(inset + (w - size) / 2, inset + (h - size) / 2,
                (w + size) / 2 - inset, (h + size) / 2 - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawOval(rectF, ringPaint);
        if (max > 0) {
            // -90 degrees is twelve o'clock; for example, progress 25 of max 100 sweeps 90
            // degrees, a quarter ring. The max check avoids dividing by zero, leaving only the
            // grey ring.
            canvas.drawArc(rectF, -90, 360 * progress / max, false, arcPaint);
        }
    }
}
