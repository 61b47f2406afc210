// Stand-in for Yandex MapKit's com.yandex.mapkit.search.SearchManager (com.yandex.android:maps.mobile), which no
// registry serves. It looks the text up with Android's platform Geocoder and answers on the main thread, as
// MapKit does: a response with the points found, or an error when the geocoder is missing, fails or finds no
// point. The search area is not passed on, since the geocoder takes no box that crosses the 180th meridian.
package com.yandex.mapkit.search;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import com.yandex.mapkit.GeoObject;
import com.yandex.mapkit.GeoObjectCollection;
import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.Error;
import com.yandex.runtime.any.Collection;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class SearchManager {
    private static final int MAX_RESULTS = 10;
    private static final Executor GEOCODER_THREAD = Executors.newSingleThreadExecutor();

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    SearchManager(Context context) {
        this.context = context;
    }

    public Session submit(final String text, Geometry geometry, SearchOptions searchOptions,
                          final Session.SearchListener searchListener) {
        final Session session = new Session();
        if (!Geocoder.isPresent()) {
            answer(session, text, null, "no geocoder on this device", searchListener);
            return session;
        }
        final Geocoder geocoder = new Geocoder(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocationName(text, MAX_RESULTS, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    answer(session, text, addresses, null, searchListener);
                }

                @Override
                public void onError(String errorMessage) {
                    answer(session, text, null, errorMessage, searchListener);
                }
            });
        } else {
            GEOCODER_THREAD.execute(() -> {
                try {
                    @SuppressWarnings("deprecation")
                    List<Address> addresses = geocoder.getFromLocationName(text, MAX_RESULTS);
                    answer(session, text, addresses, null, searchListener);
                } catch (IOException | IllegalArgumentException e) {
                    answer(session, text, null, String.valueOf(e.getMessage()), searchListener);
                }
            });
        }
        return session;
    }

    private void answer(final Session session, final String text, final List<Address> addresses,
                        final String errorMessage, final Session.SearchListener searchListener) {
        mainHandler.post(() -> {
            if (session.isCancelled()) return;
            List<GeoObjectCollection.Item> items = new ArrayList<>();
            if (addresses != null) {
                for (Address address : addresses) {
                    if (!address.hasLatitude() || !address.hasLongitude()) continue;
                    Point point = new Point(address.getLatitude(), address.getLongitude());
                    // Each result holds only the point of its address and drops the address text
                    // the geocoder returned, unlike MapKit, whose search results also carry the
                    // found object's name.
                    items.add(new GeoObjectCollection.Item(
                        new GeoObject(Collections.singletonList(Geometry.fromPoint(point)))));
                }
            }
            if (items.isEmpty()) {
                searchListener.onSearchError(new SearchError(
                    errorMessage != null ? errorMessage : "nothing found for \"" + text + "\""));
            } else {
                searchListener.onSearchResponse(new Response(
                    new GeoObjectCollection(new Collection(new SearchMetadata(text)), items)));
            }
        });
    }

    private static final class SearchError implements Error {
        private final String message;

        SearchError(String message) {
            this.message = message;
        }

        @Override
        public String toString() {
            return "SearchError: " + message;
        }
    }
}
