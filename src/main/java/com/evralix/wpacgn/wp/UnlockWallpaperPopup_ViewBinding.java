/*
 * Connects UnlockWallpaperPopup to its layout. The constructor looks up the poster, title, confirm
 * and close views in the source view, fills the popup's fields and sends clicks on both buttons to
 * rewardVideoAction. unbind() undoes all of this and may run only once per binding.
 */
package com.evralix.wpacgn.wp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evralix.wpacgn.R;

public class UnlockWallpaperPopup_ViewBinding implements Unbinder {
  private UnlockWallpaperPopup target;

  private View confirmView;

  private View closeView;

  public UnlockWallpaperPopup_ViewBinding(final UnlockWallpaperPopup target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is absent from the layout or the view has another type.
    target.mPoster = Utils.findRequiredViewAsType(source, R.id.unlock_wp_poster, "field 'mPoster'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.unlock_wp_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unlock_wp_confirm, "method 'rewardVideoAction'");
    confirmView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not fire onReward
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardVideoAction(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.unlock_wp_close, "method 'rewardVideoAction'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardVideoAction(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UnlockWallpaperPopup target = this.target;
    // target is nulled just below, so a second unbind() call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPoster = null;
    target.mTitle = null;

    // Removing the listeners stops the button views from keeping the dialog reachable after
    // unbinding.
    confirmView.setOnClickListener(null);
    confirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
