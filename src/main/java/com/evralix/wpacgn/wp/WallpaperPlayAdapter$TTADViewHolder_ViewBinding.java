/*
 * Connects the ad row's view holder to its layout. The constructor looks up five views by id in
 * the row and stores them on the holder's fields, and unbind() detaches them again. The holder's
 * constructor runs this through ButterKnife.bind, so the fields are filled before the adapter
 * binds any ad.
 */
package com.evralix.wpacgn.wp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evralix.wpacgn.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WallpaperPlayAdapter$TTADViewHolder_ViewBinding implements Unbinder {
  private WallpaperPlayAdapter.TTADViewHolder target;

  @UiThread
  public WallpaperPlayAdapter$TTADViewHolder_ViewBinding(WallpaperPlayAdapter.TTADViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class. The quoted
    // text names the field in that message.
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
    target.actions = Utils.findRequiredViewAsType(source, R.id.tt_ad_action, "field 'actions'", ViewGroup.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.tt_ad_icon, "field 'head'", CircleImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tt_ad_title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.tt_ad_desc, "field 'desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallpaperPlayAdapter.TTADViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoLayout = null;
    target.actions = null;
    target.head = null;
    target.title = null;
    target.desc = null;
  }
}
