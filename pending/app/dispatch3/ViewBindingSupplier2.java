/*
 * Supplier whose invoke returns one of five values, chosen by the selector given at construction;
 * target is the object each branch works on. Two branches inflate a dialog layout with no parent
 * and build a view binding. They check the required child views one at a time and record the ID
 * under check, so a missing view raises a NullPointerException naming that ID. The other branches
 * read a host's lazy controller, clear a shared dialog flag and refresh the activity, or delegate
 * to B0_2.b.
 */
package app.dispatch3;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.aichat.dialog.AiChatFaqDialog;
import app.dialog2.EditNoteDialog;
import binding.FaqDialogBinding;
import controller.Controller;
import dialogbinding.EditNoteBinding;
import flags.DialogFlags;
import helper.DialogHelper;
import host.HostComponent;
import lang.Unit;
import screen.ActivityUtils;
import views.ViewFinder;

import com.android.module.framework.view.roundview.DJRoundConstraintLayout;
import com.kproduce.roundcorners.RoundTextView;

import functions.Supplier;

public final class ViewBindingSupplier2
  implements Supplier
{
  public final int selector;
  public final Object target;
  
  public ViewBindingSupplier2(Object paramObject, int paramInt)
  {
    this.selector = paramInt;
    this.target = paramObject;
  }
  
  @Override
  public final Object invoke()
  {
    switch (selector)
    {
    case 0: 
      return com.inmobi.media.B0_2.b((com.inmobi.media.B0_2)target);
    case 1: 
      {
        // Inflating with a null parent and attachToRoot false returns the layout's own root, which
        // is later cast to LinearLayout as the binding root.
        View localView = ((AiChatFaqDialog)target).getLayoutInflater().inflate(2131558689, null, false);
        // i always holds the ID being looked up, so a failed check names exactly the missing view.
        // For example, if the RecyclerView lookup returns null, i already holds 2131363210.
        int i = 2131362217;
        ConstraintLayout localConstraintLayout = (ConstraintLayout)ViewFinder.findView(2131362217, localView);
        if (localConstraintLayout != null)
        {
          i = 2131363210;
          RecyclerView localRecyclerView = (RecyclerView)ViewFinder.findView(2131363210, localView);
          if (localRecyclerView != null)
          {
            i = 2131363671;
            // This text view must be present but is not stored in the binding; only its presence
            // is checked.
            if ((AppCompatTextView)ViewFinder.findView(2131363671, localView) != null)
            {
              i = 2131363718;
              View localView2 = ViewFinder.findView(2131363718, localView);
              if (localView2 != null) {
                return new FaqDialogBinding((LinearLayout)localView, localConstraintLayout, localRecyclerView, localView2);
              }
            }
          }
        }
        // Reached only when a nested lookup returned null. getResourceName turns the recorded ID
        // into a readable name for the message.
        String localObject2 = localView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(localObject2));
      }
    case 2: 
      // Calls getValue on the host's controllerLazy and casts the result to Controller.
      return (Controller)((HostComponent)target).controllerLazy.getValue();
    case 3: 
      {
        DialogHelper localObject1 = (DialogHelper)target;
        // Clearing DialogFlags.dialogShown before the update means the refresh runs once per shown
        // dialog. A second call finds the flag false and only returns Unit.
        if (DialogFlags.dialogShown)
        {
          DialogFlags.dialogShown = false;
          // The helper's context must be an Activity here, or the cast throws ClassCastException.
          ActivityUtils.update((Activity)localObject1.context, true);
        }
        return Unit.INSTANCE;
      }
    default: 
      {
        // Follows the same pattern as the FAQ branch, with j tracking the ID under check.
        View localObject3 = ((EditNoteDialog)target).getLayoutInflater().inflate(2131558706, null, false);
        int j = 2131361911;
        AppCompatTextView localObject2 = (AppCompatTextView)ViewFinder.findView(2131361911, localObject3);
        if (localObject2 != null)
        {
          j = 2131362817;
          // The image view must be present but is not kept in the binding.
          if ((AppCompatImageView)ViewFinder.findView(2131362817, localObject3) != null)
          {
            j = 2131362882;
            Layer localObject1 = (Layer)ViewFinder.findView(2131362882, localObject3);
            if (localObject1 != null)
            {
              // The root is cast only after the first three checks pass. A layout whose root is
              // not a DJRoundConstraintLayout therefore fails with ClassCastException, not with
              // the missing-view message.
              DJRoundConstraintLayout localDJRoundConstraintLayout = (DJRoundConstraintLayout)localObject3;
              j = 2131363221;
              RecyclerView localRecyclerView = (RecyclerView)ViewFinder.findView(2131363221, localObject3);
              if (localRecyclerView != null)
              {
                j = 2131363470;
                RoundTextView localObject4 = (RoundTextView)ViewFinder.findView(2131363470, localObject3);
                if (localObject4 != null) {
                  return new EditNoteBinding(localDJRoundConstraintLayout, localObject2, localObject1, localRecyclerView, localObject4);
                }
              }
            }
          }
        }
        // Builds the same message as the FAQ branch, from j.
        String str = localObject3.getResources().getResourceName(j);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
      }
    }
  }
}
