/*
 * Receives the outcome of one link's fetch and combines it with the data already parsed from that
 * link. On success the fetched values overlay the link data, and the merged map is saved as JSON
 * under "deeplinkAttribution" and passed to the registered conversion listener. On error the
 * unmerged link data is saved and the message is forwarded. Both paths run on the fetching thread.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

final class DeepLinkAttributionListener implements AttributionFetcher.AttributionListener {
   private AppsFlyerLib appsFlyerLib;
   private Map<String, String> attributionData;
   /**
    * Held weakly so this listener does not keep the context alive.
    */
   private WeakReference<Context> contextRef;

   DeepLinkAttributionListener(AppsFlyerLib appsFlyerLib, Map<String, String> attributionData, WeakReference<Context> contextRef) {
      this.appsFlyerLib = appsFlyerLib;
      this.attributionData = attributionData;
      this.contextRef = contextRef;
   }

   // Persists the data as JSON only while the context is still reachable.
   private void storeAttribution(Map<String, String> data) {
      // If the context has already been collected, nothing is saved, but the caller still goes on
      // to notify the listener.
      if(this.contextRef.get() != null) {
         AppsFlyerLib.storeDeeplinkAttribution(this.contextRef.get(), "deeplinkAttribution", new JSONObject(data).toString());
      }

   }

   @Override
   public final void onAttributionError(String error) {
      // With no callback registered, an error stores nothing and is dropped.
      if(AppsFlyerLib.attributionCallback != null) {
         this.storeAttribution(this.attributionData);
         AppsFlyerLib.attributionCallback.onAttributionFailure(error);
      }

   }

   @Override
   public final void onAttributionSuccess(Map<String, String> result) {
      // For example, link data {campaign=summer, level=3, link=…} plus fetched {campaign=winter,
      // media_source=email} gives {campaign=winter, media_source=email, level=3, link=…}.
      Iterator<String> keys = result.keySet().iterator();

      // Merges the received values into the pending data, then stores and forwards it.
      while(true) {
         if(!keys.hasNext()) {
            // Unlike the error path, success saves the data even when no callback is registered.
            this.storeAttribution(this.attributionData);
            // The same map object is forwarded, so a listener receives the map that was just
            // serialized.
            AppsFlyerLib.sendAttributionData(this.attributionData);
            return;
         }

         String key = keys.next();
         // On a duplicate key the received value replaces the pending one, and the map passed to
         // the constructor is changed in place.
         this.attributionData.put(key, result.get(key));
      }
   }
}
