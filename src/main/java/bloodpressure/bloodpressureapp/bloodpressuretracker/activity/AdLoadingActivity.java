/*
 * Shows a loading screen and, 700 ms after setup, posts a DelayedFinishTask built from this
 * activity and 0 to the progress bar's message queue. Back presses are ignored during that wait.
 * If setup fails, the activity finishes at once.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import app.statusbar.StatusBarUtils;

import bloodpressure.bloodpressureapp.bloodpressuretracker.R;

import h2.DelayedFinishTask;
import app.base2.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AdLoadingActivity extends BaseActivity {
   public static final int DEFAULT_VALUE = 0;
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   @Override
   public void setupWindow() {
      // The status bar mode is only set on API 23 and above; older devices keep the default status
      // bar.
      if (Build.VERSION.SDK_INT >= 23) {
         StatusBarUtils.setStatusBarMode(this, true);
      }
   }

   @Override
   public void initView(Bundle b) {
      try {
         // Look the progress bar up through the view cache
         Map<Integer, View> cache = this.viewCache;
         View view = cache.get(R.id.ad_loading_view);
         // On a cache miss the view is looked up and cached; a missing view is not cached, so the
         // postDelayed call below throws.
         if (view == null) {
            view = this.findViewById(R.id.ad_loading_view);
            if (view != null) {
               cache.put(R.id.ad_loading_view, view);
            }
         }
         ((ProgressBar) view).postDelayed(new DelayedFinishTask(this, 0), 700L);
      } catch (Exception e) {
         // Any failure, such as a missing or non-ProgressBar view, ends the activity rather than
         // leaving it stuck.
         e.printStackTrace();
         this.finish();
      }
   }

   /**
    * The empty body swallows back presses, so the user cannot leave before the posted task runs.
    */
   @Override
   public void onBackPressed() {
   }

   @Override
   public int getLayoutId() {
      return R.layout.dialog_loading_ad;
   }
}
