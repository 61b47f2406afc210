/*
 * Declares one method through which a GeoTrackingService instance receives its dependencies.
 */
package ru.dorrodor.office.ui.main;

public interface GeoTrackingService_GeneratedInjector {
  void injectGeoTrackingService(GeoTrackingService geoTrackingService);
}
