// Stand-in for Yandex MapKit's com.yandex.mapkit.map.Map (com.yandex.android:maps.mobile), which no registry
// serves. It keeps the camera and the map objects and draws them plainly into its MapView: no tiles, each shown
// placemark or cluster is a child view (its label above its icon) placed by a Web Mercator projection around
// the camera target, turned by the azimuth (the tilt is kept but not drawn); a tap on one goes to its tap
// listeners. Camera listeners hear of moves made by the app and of drags on the view.
package com.yandex.mapkit.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import com.yandex.mapkit.geometry.Point;
import java.util.ArrayList;
import java.util.List;

public final class Map {
    private final ViewGroup view;
    private final MapObjectCollection mapObjects;
    private final List<CameraListener> cameraListeners = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new Point(0, 0), 0f, 0f, 0f);
    @Nullable private Point userLocation;
    private int userLocationColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Stand-in wiring: made by MapView, which it draws into. */
    public Map(ViewGroup view) {
        this.view = view;
        this.mapObjects = new MapObjectCollection(this, null);
    }

    public MapObjectCollection getMapObjects() {
        return mapObjects;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void addCameraListener(CameraListener cameraListener) {
        cameraListeners.add(cameraListener);
    }

    public void move(CameraPosition cameraPosition) {
        setCamera(cameraPosition, CameraUpdateReason.APPLICATION, true);
    }

    /** Stand-in wiring: MapView's drag by (dx, dy) units on screen; finished when the finger is lifted. */
    public void pan(float dx, float dy, boolean finished) {
        double size = worldSize(cameraPosition.getZoom());
        double azimuth = Math.toRadians(cameraPosition.getAzimuth());
        double x = worldX(cameraPosition.getTarget().getLongitude(), size)
            - (dx * Math.cos(azimuth) - dy * Math.sin(azimuth));
        double y = worldY(cameraPosition.getTarget().getLatitude(), size)
            - (dx * Math.sin(azimuth) + dy * Math.cos(azimuth));
        Point target = new Point(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size)))),
            x / size * 360 - 180);
        setCamera(new CameraPosition(target, cameraPosition.getZoom(), cameraPosition.getAzimuth(),
            cameraPosition.getTilt()), CameraUpdateReason.GESTURES, finished);
    }

    /** Stand-in wiring: the user location layer's position (null: none) and the colour to draw it in. */
    public void setUserLocation(@Nullable Point location, int color) {
        userLocation = location;
        userLocationColor = color;
        view.invalidate();
    }

    /** Stand-in wiring: places MapView's children, one per shown placemark, around the camera target. */
    public void layout(ViewGroup group) {
        float density = group.getResources().getDisplayMetrics().density;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            PlacemarkMapObject placemark = (PlacemarkMapObject) child.getTag();
            float[] offset = offset(placemark.getGeometry());
            Drawable icon = ((TextView) child).getCompoundDrawables()[3];
            int iconHalf = icon == null ? 0 : icon.getIntrinsicHeight() / 2;
            int left = Math.round(group.getWidth() / 2f + offset[0] * density) - child.getMeasuredWidth() / 2;
            int bottom = Math.round(group.getHeight() / 2f + offset[1] * density) + iconHalf;
            child.layout(left, bottom - child.getMeasuredHeight(), left + child.getMeasuredWidth(), bottom);
        }
    }

    /** Stand-in wiring: draws the user's position, if any, as a dot. */
    public void drawUserLocation(Canvas canvas, View into) {
        if (userLocation == null) return;
        float density = into.getResources().getDisplayMetrics().density;
        float[] offset = offset(userLocation);
        paint.setColor(userLocationColor);
        canvas.drawCircle(into.getWidth() / 2f + offset[0] * density, into.getHeight() / 2f + offset[1] * density,
            12 * density, paint);
    }

    /** Shows the map objects anew as child views of the map's view. */
    void changed() {
        view.removeAllViews();
        List<PlacemarkMapObject> shown = new ArrayList<>();
        mapObjects.collectShown(shown);
        for (PlacemarkMapObject placemark : shown) {
            view.addView(placemarkView(placemark), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        view.invalidate();
    }

    private View placemarkView(final PlacemarkMapObject placemark) {
        TextView label = new TextView(view.getContext());
        label.setTag(placemark);
        label.setGravity(Gravity.CENTER_HORIZONTAL);
        label.setText(placemark.text);
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
            placemark.textStyle != null ? placemark.textStyle.getSize() : new TextStyle().getSize());
        if (placemark.icon != null) {
            label.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                new BitmapDrawable(view.getResources(), placemark.icon.getImage()));
        }
        label.setOnClickListener(v -> placemark.tap());
        return label;
    }

    private void setCamera(CameraPosition position, CameraUpdateReason reason, boolean finished) {
        boolean zoomChanged = position.getZoom() != cameraPosition.getZoom();
        cameraPosition = position;
        if (zoomChanged) mapObjects.recluster();
        view.requestLayout();
        view.invalidate();
        for (CameraListener listener : new ArrayList<>(cameraListeners)) {
            listener.onCameraPositionChanged(this, position, reason, finished);
        }
    }

    /** The offset of a point from the camera target on screen, in units (density-independent pixels). */
    private float[] offset(Point point) {
        double size = worldSize(cameraPosition.getZoom());
        Point target = cameraPosition.getTarget();
        double dx = worldX(point.getLongitude(), size) - worldX(target.getLongitude(), size);
        double dy = worldY(point.getLatitude(), size) - worldY(target.getLatitude(), size);
        double azimuth = Math.toRadians(cameraPosition.getAzimuth());
        return new float[]{
            (float) (dx * Math.cos(azimuth) + dy * Math.sin(azimuth)),
            (float) (-dx * Math.sin(azimuth) + dy * Math.cos(azimuth))
        };
    }

    /** The width of the whole world in units at a zoom: 256 at zoom 0, doubling with each level. */
    static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    static double worldX(double longitude, double size) {
        return (longitude + 180) / 360 * size;
    }

    static double worldY(double latitude, double size) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
    }
}
