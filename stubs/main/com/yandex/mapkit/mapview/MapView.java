// Stand-in for Yandex MapKit's com.yandex.mapkit.mapview.MapView (com.yandex.android:maps.mobile), which no
// registry serves: an Android view (a layout can name it) showing its Map plainly, as child views on a plain
// background (see Map), with the user's position as a dot; one finger drags the camera.
package com.yandex.mapkit.mapview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapWindow;

public class MapView extends FrameLayout {
    private final Map map;
    private final MapWindow mapWindow;
    private float lastX;
    private float lastY;
    private boolean dragged;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        map = new Map(this);
        mapWindow = new MapWindow(map);
        setBackgroundColor(0xFFEDE8DF);
        setWillNotDraw(false);
    }

    public Map getMap() {
        return map;
    }

    public MapWindow getMapWindow() {
        return mapWindow;
    }

    /** MapKit starts its renderer here; the stand-in draws through the view itself and has none to start. */
    public void onStart() {
    }

    /** MapKit stops its renderer here; the stand-in has none to stop. */
    public void onStop() {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        map.layout(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        map.drawUserLocation(canvas, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float density = getResources().getDisplayMetrics().density;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                map.pan((event.getX() - lastX) / density, (event.getY() - lastY) / density, false);
                lastX = event.getX();
                lastY = event.getY();
                dragged = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged) map.pan(0, 0, true);
                else performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
