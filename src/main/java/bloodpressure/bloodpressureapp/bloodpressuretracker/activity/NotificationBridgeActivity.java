/*
 * An activity whose only behaviour of its own is giving BaseActivity the activity_noti_bridge
 * layout through getLayoutId.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity;

import bloodpressure.bloodpressureapp.bloodpressuretracker.R;

import app.base2.BaseActivity;

import java.util.LinkedHashMap;

public final class NotificationBridgeActivity extends BaseActivity {
   public NotificationBridgeActivity() {
      new LinkedHashMap<>();
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_noti_bridge;
   }
}
