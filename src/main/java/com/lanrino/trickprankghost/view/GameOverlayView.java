/*
 * A view that draws a green outlined circle for the latest RadiusPoint and publishes the position
 * of each finger-down through a subject. set stores the point and triggers a redraw. onDraw draws
 * nothing until set has been called.
 */
package com.lanrino.trickprankghost.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanrino.trickprankghost.model.RadiusPoint;
import com.lanrino.trickprankghost.utils.Points;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class GameOverlayView extends View {

    /**
     * Null until set is first called; only the most recent point is drawn.
     */
    @Nullable RadiusPoint point;
    /**
     * A publish subject, so subscribers get only touches made after they subscribe.
     */
    final Subject<PointF, PointF> subject = PublishSubject.create();
    /**
     * Configured once in an initialiser block so onDraw allocates no Paint.
     */
    final Paint paint = new Paint() {{
        setStyle(Style.STROKE);
        setStrokeWidth(5f);
        setColor(Color.GREEN);
    }};

    public GameOverlayView(Context context) {
        super(context);
    }

    public GameOverlayView(Context contex, AttributeSet attrs) {
        super(contex, attrs);
    }

    public GameOverlayView(Context contex, AttributeSet attrs, int defStyle) {
        super(contex, attrs, defStyle);
    }

    public Subject<PointF, PointF> getSubject() {
        return subject;
    }

    @Override
    protected void onDraw(@NotNull Canvas canvas) {
        if (point != null) {
            PointF pointF = point.getPoint();
            canvas.drawCircle(pointF.x, pointF.y, point.getRadius(), paint);
        }
    }

    public void set(@NotNull RadiusPoint point) {
        this.point = point;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(@NotNull MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The event is converted by Points.from. Returning true on ACTION_DOWN makes the
                // view receive the rest of the gesture, and those later events go to super.
                subject.onNext(Points.from(event));
                return true;
        }
        return super.onTouchEvent(event);
    }
}
