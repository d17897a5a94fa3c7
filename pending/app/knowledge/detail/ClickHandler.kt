/*
 * Function object whose kind picks a click action: 0 validates and submits the feedback form, 2
 * hands the chat input to the voice check, kind 1 does nothing, and any other kind invokes a
 * stored lambda. Submission checks the category first and then the text, and it shows only the
 * first failure in the shared error layout.
 */
package app.knowledge.detail

import androidx.lifecycle.lifecycleScope
import app.callbacks.SafeContinuationLambda2
import app.util5.ViewUtils
import com.android.module.torvimex.ui.AiChatActivity
import com.android.module.framework.ui.FeedbackActivity
import com.android.module.framework.ui.SendFeedBackLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClickHandler(val target: kotlin.Any?, val kind: kotlin.Int) : (kotlin.Any?) -> kotlin.Any? {
  public override fun invoke(p1: kotlin.Any?): kotlin.Any? {
    when(kind) {
      0 -> {
        val activity = target as FeedbackActivity
        activity.binding().etContent.clearFocus();
        ViewUtils.hideKeyboard(activity, activity.getWindow());
        // Only the first element of the snapshot is read as the selection set; a missing element
        // counts as empty, so the category error is shown.
        val selected = activity.viewModel().selectedCategories.snapshot().firstOrNull() as Set<*>?
        if ((selected ?: emptySet<kotlin.Any>()).isEmpty()) {
          val failValue = activity.getString(app.R.string.feedback_pick_category);
          activity.selectedIndex = activity.typeErrorState;
          activity.binding().errorLayout.setVisibility(android.view.View.VISIBLE);
          activity.binding().tvError.setText(failValue);
        } else {
          val content = activity.binding().etContent.getText()?.toString()?.trim();
          val errorResource = activity.contentErrorState;
          // The text is trimmed first, so "  abc  " counts as 3 characters and fails, while
          // "hello!" with 6 characters passes.
          val condition = (content == null || content.isEmpty() || content.isEmpty() || content.length < 6);
          if (condition) {
            val failValue = activity.getString(app.R.string.enter_at_least_a_few_characters_of_content, "6");
            activity.selectedIndex = errorResource;
            activity.binding().errorLayout.setVisibility(android.view.View.VISIBLE);
            activity.binding().tvError.setText(failValue);
          } else {
            activity.hideMenu(errorResource);
            ViewUtils.hideKeyboard(activity, activity.getWindow());
            val content = activity.binding().etContent.getText()?.trim().toString();
            // These are two separate coroutines, one on the IO dispatcher and one on the lifecycle
            // scope's default dispatcher, so their work is not ordered against each other.
            activity.lifecycleScope.launch(Dispatchers.IO, block = FeedbackBackgroundLambda(activity))
            activity.lifecycleScope.launch(block = SendFeedBackLambda(activity, content));
          }
        }
      }
      1 -> {
      }
      2 -> {
        val activity = target as AiChatActivity
        val etChat = activity.binding().etChat
        activity.isVoiceEnabled(etChat)
      }
      else -> {
        (target as SafeContinuationLambda2).invoke()
      }
    }
    return Unit
  }
}
