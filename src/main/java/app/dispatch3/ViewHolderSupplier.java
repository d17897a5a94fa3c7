/*
 * Supplier with four behaviours chosen by kind, each working on target. Kind 0 returns ob_2.a of
 * target, and kind 1 runs target as another Supplier and returns Unit. Kind 2 treats target as a
 * Context and returns the hr_chart_bar_border colour. Any other kind inflates a dialog layout and
 * binds its two Layers and four TextViews, throwing a NullPointerException that names the first
 * missing view.
 */
package app.dispatch3;

import bloodpressure.bloodpressureapp.bloodpressuretracker.R;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.module.hr.view.NewResultSliceView;
import com.inmobi.media.ob_2;

import app.dialog2.SimpleMessageDialog;
import compat.ColorUtils;
import dialogbinding.SimpleDialogBinding;
import functions.Supplier;
import kotlin.Unit;
import views.ViewFinder;

public final class ViewHolderSupplier
  implements Supplier
{
  public final int kind;
  public final Object target;
  
  public ViewHolderSupplier(Object paramObject, int paramInt)
  {
    this.kind = paramInt;
    this.target = paramObject;
  }
  
  @Override
  public final Object invoke()
  {
    Object localObject4 = target;
    switch (kind)
    {
    case 0: 
      return ob_2.a((ob_2)localObject4);
    case 1: 
      ((Supplier)localObject4).invoke();
      return Unit.INSTANCE;
    case 2: 
      {
        int i = NewResultSliceView.DEFAULT_VALUE;
        return ColorUtils.getColor((Context)localObject4, R.color.hr_chart_bar_border);
      }
    default: 
      {
        // The layout is inflated with a null parent and not attached, so the returned view is its
        // root, later cast to ConstraintLayout.
        View localObject1 = ((SimpleMessageDialog)localObject4).getLayoutInflater().inflate(2131558700, null, false);
        // j is updated before each of the six lookups, so a failed check makes the exception below
        // name the ID that was null.
        int j = 2131362168;
        Layer localLayer = (Layer)ViewFinder.findView(2131362168, localObject1);
        if (localLayer != null)
        {
          j = 2131362172;
          Layer localObject2 = (Layer)ViewFinder.findView(2131362172, localObject1);
          if (localObject2 != null)
          {
            j = 2131363603;
            TextView localTextView1 = (TextView)ViewFinder.findView(2131363603, localObject1);
            if (localTextView1 != null)
            {
              j = 2131363610;
              TextView localTextView2 = (TextView)ViewFinder.findView(2131363610, localObject1);
              if (localTextView2 != null)
              {
                j = 2131363623;
                TextView localTextView3 = (TextView)ViewFinder.findView(2131363623, localObject1);
                if (localTextView3 != null)
                {
                  j = 2131363671;
                  TextView localTextView4 = (TextView)ViewFinder.findView(2131363671, localObject1);
                  if (localTextView4 != null) {
                    // The binding takes the views in the order they were checked: the root, the
                    // two layers, then the four text views.
                    return new SimpleDialogBinding((ConstraintLayout)localObject1, localLayer, localObject2, localTextView1, localTextView2, localTextView3, localTextView4);
                  }
                }
              }
            }
          }
        }
        String str = localObject1.getResources().getResourceName(j);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
      }
    }
  }
}
