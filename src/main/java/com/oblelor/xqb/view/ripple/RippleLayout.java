/*
 * Frame layout that grows a circle from its center over 400 ms when clicked. It then clears the
 * circle and tells the listener its own id.
 */
package com.oblelor.xqb.view.ripple;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class RippleLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private RippleFinishListener rippleFinishListener;

    public RippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(0x661565C0);
        // Taps on the layout itself start the ripple, and each tap starts a new animator.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Half the diagonal reaches the corners from the center, so a 300 by 400 view ends
                // at radius 250.
                ValueAnimator animator = ValueAnimator.ofFloat(0, (float) Math.hypot(getWidth(), getHeight()) / 2);
                animator.setDuration(400);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Each frame stores the new radius and requests a redraw, which
                        // dispatchDraw then uses.
                        radius = (float) animation.getAnimatedValue();
                        invalidate();
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The circle is cleared before the listener runs, so the next frame draws
                        // no ripple.
                        radius = 0;
                        invalidate();
                        if (rippleFinishListener != null) {
                            rippleFinishListener.rippleFinish(getId());
                        }
                    }
                });
                animator.start();
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the circle lies on top of them.
        super.dispatchDraw(canvas);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }

    public void setRippleFinishListener(RippleFinishListener rippleFinishListener) {
        this.rippleFinishListener = rippleFinishListener;
    }

    public interface RippleFinishListener {
        void rippleFinish(int id);
    }
}
