/*
 * Turns a list of wallpapers, plus any ads handed in later, into list rows. The fragment appends
 * wallpapers through setWallpapers and ads through addAds. getItemViewType marks positions 7, 15
 * and 23 as ads once one ad is held, onCreateViewHolder inflates the layout for that type, and
 * onBindViewHolder fills it. The row count comes from the wallpaper list alone, so an ad row takes
 * over a wallpaper's position rather than adding one.
 */
package com.evralix.wpacgn.wp;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.evralix.wpacgn.R;
import com.evralix.wpacgn.api.bean.Wallpaper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WallpaperPlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Stays null when the constructor is given null, so both click handlers check it before
     * calling.
     */
    private OnWallpaperClickListener listener;
    private List<Wallpaper> wallpapers = new ArrayList<>();
    private List<TTDrawFeedAd> adList = new ArrayList<>();

    public interface OnWallpaperClickListener {
        void onSetupClick(Wallpaper wallpaper);

        void onCailingClick();
    }

    public WallpaperPlayAdapter(Context context, OnWallpaperClickListener listener) {
        this.context = context;
        if (listener != null) {
            this.listener = listener;
        }
    }

    public Wallpaper getWallpaper(int position) {
        // Returns null for any position at or past the end, so callers such as the fragment's
        // preload of position + 1 can probe beyond the last row.
        if (wallpapers != null && position < wallpapers.size())
            return wallpapers.get(position);
        return null;
    }

    public void addAds(List<TTDrawFeedAd> adList) {
        // Appends, so ads from several loads accumulate. A null argument throws from addAll.
        this.adList.addAll(adList);
    }

    public void setWallpapers(List<Wallpaper> wallpapers, boolean clear) {
        // With clear true the list is replaced, otherwise rows are appended, and either way the
        // whole list is redrawn. An empty list with clear false adds nothing but still notifies.
        if (clear && this.wallpapers != null) {
            this.wallpapers.clear();
        }
        if (this.wallpapers != null)
            this.wallpapers.addAll(wallpapers);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return wallpapers == null ? 0 : wallpapers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 有广告时，在位置7、15、23显示广告
        if (adList != null && adList.size() > 0
                && (position == 7 || position == 15 || position == 23)) {
            // With 30 wallpapers and one ad held, rows 7, 15 and 23 are ads. With fewer than 8
            // rows no ad row appears, and with no ads every row is type 0.
            return 1;
        } else
            return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 0) {
            // For a type 0 row the position indexes the wallpaper list directly, so wallpaper 7 is
            // bound only while no ad is held.
            final Wallpaper wallpaper = getWallpaper(position);
            WallpaperViewHolder wpHolder = (WallpaperViewHolder) holder;
            wpHolder.title.setText(wallpaper.title);
            Glide.with(context).load(wallpaper.url).into(wpHolder.player.thumbImageView);
            // Listeners are set on every bind so that a recycled holder reports the wallpaper at
            // its current position, not the one it showed before.
            wpHolder.setup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onSetupClick(wallpaper);
                }
            });
            wpHolder.cailing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onCailingClick();
                }
            });
            Animation scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_setup);
            wpHolder.setup.startAnimation(scaleAnimation);
        } else if (getItemViewType(position) == 1 && adList != null && adList.size() > 0) {
            // Each bind picks an ad at random, so the same position can show a different ad after
            // it is rebound. With 3 ads held, index is 0, 1 or 2.
            Random random = new Random(System.currentTimeMillis());
            int index = random.nextInt(adList.size());
            TTDrawFeedAd ad = adList.get(index);
            TTADViewHolder adHolder = (TTADViewHolder) holder;

            // Clearing first leaves only the chosen ad's view in the frame when a holder is
            // reused.
            adHolder.videoLayout.removeAllViews();
            adHolder.videoLayout.addView(ad.getAdView());
            adHolder.head.setImageBitmap(ad.getAdLogo());
            // The logo set just above stays until Glide loads the icon URL. Without an icon URL
            // the logo remains.
            if (ad.getIcon() != null && ad.getIcon().getImageUrl() != null) {
                Glide.with(context).load(ad.getIcon().getImageUrl()).into(adHolder.head);
            } else {
                adHolder.head.setImageBitmap(ad.getAdLogo());
            }
            adHolder.title.setText(ad.getTitle());
            adHolder.desc.setText(ad.getDescription());
            ad.setCanInterruptVideoPlay(true);
            ad.setPauseIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.dislike_icon), 60);
            // The frame and the action group are registered as the ad's interactive views. The
            // listener's callbacks are empty, so clicks and impressions cause no work in this
            // adapter.
            ad.registerViewForInteraction(adHolder.videoLayout, adHolder.actions, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View wpItem = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.wallpaper_play_item, parent, false);
            holder = new WallpaperViewHolder(wpItem);
        } else if (viewType == 1) {
            View adItem = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.tt_draw_video_item, parent, false);
            holder = new TTADViewHolder(adItem);
        }
        return holder;
    }

    /**
     * Holds the views of a wallpaper row. Its fields are package-visible so the generated binding
     * class can assign them during ButterKnife.bind.
     */
    class WallpaperViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.wallpaper_player)
        WallpaperPlayer player;
        @BindView(R.id.wallpaper_title)
        TextView title;
        @BindView(R.id.wallpaper_setup)
        ImageView setup;
        @BindView(R.id.wallpaper_cailing)
        TextView cailing;

        public WallpaperViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class TTADViewHolder extends RecyclerView.ViewHolder {

        //ad render layout
        @BindView(R.id.video_layout)
        FrameLayout videoLayout;
        @BindView(R.id.tt_ad_action)
        ViewGroup actions;

        //ad info layout
        @BindView(R.id.tt_ad_icon)
        CircleImageView head;
        @BindView(R.id.tt_ad_title)
        TextView title;
        @BindView(R.id.tt_ad_desc)
        TextView desc;

        public TTADViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
