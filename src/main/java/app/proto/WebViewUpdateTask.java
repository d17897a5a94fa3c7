/*
 * An h_2 task with two steps. doInBackground yields null when u32.c matches the task's JSON d
 * against the holder's stored one; otherwise it stores d in the holder and returns d's string
 * form. onPostExecute then calls setNativeViewHierarchy for every n6_2 in o6_2.c whose g is in set
 * c and whose state timestamp does not exceed e.
 */
package app.proto;

import ads_mobile_sdk.h_2;
import ads_mobile_sdk.j63;
import ads_mobile_sdk.n6_2;
import ads_mobile_sdk.o6_2;
import ads_mobile_sdk.p6_2;
import ads_mobile_sdk.u32;
import ads_mobile_sdk.y22;

import android.text.TextUtils;
import android.webkit.WebView;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public final class WebViewUpdateTask extends h_2 {
    public WebViewUpdateTask(j63 holder, HashSet sessionIds, JSONObject json, long timestamp) {
        super(holder, sessionIds, json, timestamp);
    }
@Override
public final Object doInBackground(Object[] args) {
        // A null result counts as empty in onPostExecute, so nothing is sent.
        if (u32.c(this.d, ((j63) this.b).a)) {
      return null;
   } else {
      JsonHolder holder = this.b;
      JSONObject json = this.d;
      ((j63) holder).a = json;
      return json.toString();
   }
}

@Override
public final void onPostExecute(Object result) {
       // Routes to the String overload; a result that is not a String throws ClassCastException.
       this.onPostExecute((String) result);
}

@Override
public final void onPostExecute(String rootView) {
      if (!TextUtils.isEmpty((CharSequence)rootView)) {
      o6_2 registry = o6_2.c;
      if (registry != null) {
         Iterator iterator = Collections.unmodifiableCollection(registry.a).iterator();

         while(true) {
            if (!iterator.hasNext()) {
               break;
            }

            Object next = iterator.next();
            n6_2 session = (n6_2)next;
            if (this.c.contains(session.g)) {
               p6_2 state = session.d;
               long timestamp = e;
               // For example, with e=100 a state whose d is 100 is updated but one whose d is 101
               // is not. The state's c is set to 2 before the call.
               if (timestamp >= state.d) {
                  state.c = 2;
                  y22.a.a((WebView)state.b.get(), "setNativeViewHierarchy", rootView, state.a);
               }
            }
         }
      }
   }

      // The superclass hook runs for every result, including null or empty ones.
      super.onPostExecute(rootView);
}

}
