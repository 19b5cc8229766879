/*
 * Fills the wallpaper row holder's four view fields from its inflated layout when the holder is
 * built, and clears them on unbind(). The player field must be a WallpaperPlayer, which the
 * fragment later looks up again by the same id to start playback.
 */
package com.evralix.wpacgn.wp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evralix.wpacgn.R;

public class WallpaperPlayAdapter$WallpaperViewHolder_ViewBinding implements Unbinder {
  private WallpaperPlayAdapter.WallpaperViewHolder target;

  @UiThread
  public WallpaperPlayAdapter$WallpaperViewHolder_ViewBinding(
      WallpaperPlayAdapter.WallpaperViewHolder target, View source) {
    this.target = target;

    target.player = Utils.findRequiredViewAsType(source, R.id.wallpaper_player, "field 'player'", WallpaperPlayer.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.wallpaper_title, "field 'title'", TextView.class);
    target.setup = Utils.findRequiredViewAsType(source, R.id.wallpaper_setup, "field 'setup'", ImageView.class);
    target.cailing = Utils.findRequiredViewAsType(source, R.id.wallpaper_cailing, "field 'cailing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallpaperPlayAdapter.WallpaperViewHolder target = this.target;
    // A second unbind() throws because target is cleared before the fields are, so each binding
    // can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player = null;
    target.title = null;
    target.setup = null;
    target.cailing = null;
  }
}
