/*
 * Shows wallpaper videos in a list, plays the one the layout manager selects, and lets the user
 * set it as the live wallpaper in exchange for chances earned by watching reward ads. initData
 * creates the ad loader, the proxy and the adapter, then starts loading draw and reward ads.
 * initViews hooks one refresh-layout listener to reload page 1 and another to append the next
 * page. Chances live in key_wp_chances: onRewardVerify adds to it, onSetupClick reads it to choose
 * between the setup dialog and the unlock popup, and a completed download in onSetupWallpaper
 * spends one.
 */
package com.evralix.wpacgn.wp;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import okhttp3.Call;
import okhttp3.Response;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.b.a.f;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.i;
import com.tencent.stat.StatService;
import com.evralix.wpacgn.R;
import com.evralix.wpacgn.WallpaperACGN;
import com.evralix.wpacgn.api.AdManager;
import com.evralix.wpacgn.api.HttpUtil;
import com.evralix.wpacgn.api.ResponseCallback;
import com.evralix.wpacgn.api.WallpaperApi;
import com.evralix.wpacgn.api.bean.Wallpaper;
import com.evralix.wpacgn.api.resp.GetWallpaperResp;
import com.evralix.wpacgn.base.BaseFragment;
import com.evralix.wpacgn.hot.CailingActivity;
import com.evralix.wpacgn.util.StorageUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Random;

public class WallpaperPlayFragment extends BaseFragment implements UnlockWallpaperPopup.RewardListener, SetupWallpaperDialog.SetupDialogListener, WallpaperPlayAdapter.OnWallpaperClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.wallpaper_rv)
    RecyclerView rvWallpaper;

    private WallpaperPlayAdapter adapter;
    private UnlockWallpaperPopup rewardDialog;
    private SetupWallpaperDialog setupDialog;
    /**
     * Set by onSetupClick only when a chance is available. onSetupWallpaper downloads its url, so
     * the setup dialog must be reached through onSetupClick first.
     */
    private Wallpaper selectedWallpaper;

    // 视频缓存代理
    private f proxy;

    private TTAdNative adNative;
    /**
     * Replaced each time a reward ad finishes loading. onReward shows nothing while it is still
     * null.
     */
    private TTRewardVideoAd rewardVideoAd;

    private WallpaperLinearLayoutManager layoutManager;

    /**
     * Always requests page 1 and replaces the list. d() runs after success and failure alike,
     * including a failed HTTP status or a body code other than 200, both of which leave the list
     * as it was.
     */
    private void loadWallpapers() {
        WallpaperApi.getWallpapers(1, new ResponseCallback<GetWallpaperResp>() {
            @Override
            public void onResponse(Response response, GetWallpaperResp data) {
                if (response.isSuccessful()) {
                    if (data.code == 200) {
                        adapter.setWallpapers(data.data.rows, true);
                    }
                }
                refreshLayout.d();
            }

            @Override
            public void onFailure(Call call, Exception e) {
                refreshLayout.d();
            }
        });
    }

    /**
     * Requests draw feed ads with an ad count of 3. Any that arrive are appended to the adapter,
     * which then places them at its fixed ad positions. Errors are logged and shown as a toast.
     */
    private void loadDrawAds() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("916331057")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setAdCount(3)
                .build();
        adNative.loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, message);
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                //add draw ad view
                adapter.addAds(ads);
            }
        });
    }

    /**
     * The listener set here is where chances are earned. Load failures are only logged, leaving
     * rewardVideoAd at its previous value.
     */
    private void loadRewardVideo() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("916331619") // 激励视频广告ID
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("设置壁纸")
                .setRewardAmount(1)
                .setOrientation(1)
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "onError:" + code + "|" + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i(TAG, "onRewardVideoAdLoad");
                rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        //激励视频广告展示
                        Log.i(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        //激励视频广告栏点击
                        Log.i(TAG, "onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        //激励视频广告关闭
                        Log.i(TAG, "onAdClose");
                        // An ad shows only once, so the next reward needs a new one.
                        loadRewardVideo();
                    }

                    @Override
                    public void onVideoComplete() {
                        //视频播放完成回调
                        Log.i(TAG, "onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        //视频播放失败回调
                        Log.i(TAG, "onVideoError");
                    }

                    @Override
                    public void onRewardVerify(boolean verify, int amount, String name) {
                        //视频广告奖励验证回调
                        Log.i(TAG, "onRewardVerify - verify:" + verify + " amount:" + amount + " name:" + name);
                        // Only a verified reward of amount 1 adds chances, 1 or 2 at random. The
                        // toast below shows either way.
                        if (verify && amount == 1) {
                            // Example: with 2 stored chances, nextInt(2) gives 0 or 1, so 3 or 4
                            // is stored back.
                            int chance = WallpaperACGN.getInt("key_wp_chances", 0);
                            Random random = new Random(System.currentTimeMillis());
                            chance += random.nextInt(2) + 1;
                            WallpaperACGN.putInt("key_wp_chances", chance);
                        }
                        Toast.makeText(getContext(), "获得壁纸奖励，点击设置壁纸", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                Log.i(TAG, "onRewardVideoCached");
            }
        });
    }

    /**
     * Appends page pageNum. e() is called on every path except an empty page, which calls f()
     * instead. The empty rows are still passed to setWallpapers first, which appends nothing but
     * refreshes the list.
     */
    private void loadWallpaperPage(int pageNum) {
        WallpaperApi.getWallpapers(pageNum, new ResponseCallback<GetWallpaperResp>() {
            @Override
            public void onResponse(Response response, GetWallpaperResp data) {
                if (response.isSuccessful()) {
                    // A non-200 body code ends the load and appends nothing.
                    if (data.code != 200) {
                        refreshLayout.e();
                        return;
                    }
                    adapter.setWallpapers(data.data.rows, false);
                    if (data.data.rows.size() == 0) {
                        refreshLayout.f();
                        return;
                    }
                } else {
                    refreshLayout.e();
                    return;
                }
                refreshLayout.e();
            }

            @Override
            public void onFailure(Call call, Exception e) {
                refreshLayout.e();
            }
        });
    }

    /**
     * Starts playback at a position reported by the layout manager and warms the next wallpaper.
     * An ad position stops all video players and returns without playing or preloading.
     */
    private void playAt(int currentIndex) {
        StatService.trackCustomEvent(getContext(), "WALLPAPER_PLAY");

        if (adapter.getItemViewType(currentIndex) == 1) {
            //这里是广告
            Jzvd.releaseAllVideos();
            return;
        }

        // Null when the row at that position is not laid out. In that case nothing plays, but the
        // preload below still runs.
        View root = rvWallpaper.getLayoutManager().findViewByPosition(currentIndex);
        final Wallpaper wallpaper = adapter.getWallpaper(currentIndex);
        if (wallpaper != null) {
            // The player gets the URL from proxy.a instead of the wallpaper's own URL, and both
            // are logged.
            String wpProxyUrl = proxy.a(wallpaper.url);
            Log.i(TAG, String.format("Use proxy url: %s instead of origin url: %s", wpProxyUrl, wallpaper.url));
            if (root != null) {
                WallpaperPlayer player = root.findViewById(R.id.wallpaper_player);
                player.setUp(wpProxyUrl, "HAHA", 2);
                player.startVideo();
            }

            //这里添加一个缓存预读功能
            Wallpaper preload = adapter.getWallpaper(currentIndex + 1);
            // getWallpaper returns null past the last row, so the last wallpaper preloads nothing.
            // A GET is sent only when a() returns a loopback URL, and the response is closed at
            // once without reading the body. Failures are ignored.
            if (preload != null) {
                String preloadUrl = proxy.a(preload.url);
                if(preloadUrl.startsWith("http://127.0.0.1")){
                    HttpUtil.get(preloadUrl, new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            response.close();
                        }
                    });
                }
            }

        }
    }

    /**
     * Each tap is counted in stats before the chance check. With no chances, a new popup is built
     * every time and given the wallpaper's url and title, with this fragment as its reward
     * listener.
     */
    @Override
    public void onSetupClick(Wallpaper wallpaper) {
        StatService.trackCustomEvent(getContext(), "SETUP_WALLPAPER");
        // 有剩余设置次数时直接设置，否则先看激励视频
        int chance = WallpaperACGN.getInt("key_wp_chances", 0);
        if (chance > 0) {
            selectedWallpaper = wallpaper;
            // The setup dialog is built once and reused, so later taps only reshow it.
            if (setupDialog == null)
                setupDialog = new SetupWallpaperDialog(getContext(), this);
            setupDialog.show();
        } else {
            rewardDialog = new UnlockWallpaperPopup(getContext(), wallpaper.url, wallpaper.title, this);
            rewardDialog.show();
        }
    }

    @Override
    public void onSetupWallpaper(boolean customVolume) {
        // The dialog's volume choice is stored before downloading, whether or not the download
        // succeeds.
        WallpaperACGN.putBoolean("key_wp_volume", customVolume);

        com.dyhdyh.widget.loadingbar2.a_2.a(getContext()).a(R.layout.loading_dlg).a();

        // Any earlier cwp.mp4 is deleted, and the new download is written to the same path in the
        // download directory.
        File file = new File(StorageUtil.getDownloadDir(getContext()), "cwp.mp4");
        if (file.exists())
            file.delete();
        FileDownloader.getImpl().create(selectedWallpaper.url).setPath(StorageUtil.getDownloadDir(getContext()) + File.separator + "cwp.mp4").setListener(new FileDownloadListener() {
            @Override
            protected void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Computed in double so it is not truncated to 0: 512 of 2048 bytes logs 25. With
                // totalBytes 0 the division gives NaN or infinity, which the cast turns into 0 or
                // Integer.MAX_VALUE instead of throwing.
                Log.i(TAG, "download wp progress:" + (int) ((double) soFarBytes / totalBytes * 100));
            }

            // A chance is used and the current wallpaper cleared only after a download that
            // completed; failed downloads leave both alone. The system picker then opens with
            // VideoLiveWallpaper.
            @Override
            protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                com.dyhdyh.widget.loadingbar2.a_2.a(getContext()).b();
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(getContext());
                try {
                    // A failure to clear is only printed. The chance is still spent and the picker
                    // still opens.
                    wallpaperManager.clear();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                int chance = WallpaperACGN.getInt("key_wp_chances", 0);
                chance -= 1;
                WallpaperACGN.putInt("key_wp_chances", chance);
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(getContext(), VideoLiveWallpaper.class));
                startActivity(intent);
            }

            @Override
            protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
                // The loading bar opened before the download is closed here too, so it does not
                // stay on screen after a failure.
                com.dyhdyh.widget.loadingbar2.a_2.a(getContext()).b();
                Toast.makeText(getContext(), "出错了，请重试。", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {

            }

            @Override
            protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }
        }).start();

    }

    @Override
    public void onCailingClick() {
        StatService.trackCustomEvent(getContext(), "WALLPAPER_PLAY_CAILING");
        CailingActivity.start(getContext());
    }

    /**
     * This is the RewardListener method, and the unlock popup built in onSetupClick receives this
     * fragment as that listener. If no reward ad has loaded yet, the tap is counted but no video
     * is shown.
     */
    @Override
    public void onReward() {
        StatService.trackCustomEvent(getContext(), "WATCH_REWARD_VIDEO");
        if (rewardVideoAd != null)
            rewardVideoAd.showRewardVideoAd(getActivity());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Order matters here. adNative must exist before both ad loads below use it, and the
        // adapter must exist before a draw ad result calls addAds on it. The proxy read here is
        // what playAt uses.
        adNative = AdManager.get().createAdNative(WallpaperACGN.getAppContext());
        AdManager.get().requestPermissionIfNecessary(getContext());
        proxy = WallpaperACGN.getProxy();
        adapter = new WallpaperPlayAdapter(getContext(), this);
        // 加载抖音下面的feed广告沉浸式
        loadDrawAds();
        // 加载激励视频广告，来激励视频
        loadRewardVideo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding the fragment stops every video player. Showing it again starts nothing until a
        // page is selected.
        if (hidden) {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming invisible stops all players, while becoming visible does nothing here.
        if (!isVisibleToUser) {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        refreshLayout.a(new com.scwang.smartrefresh.layout.g.d() {
            @Override
            public void a_(i layout) {
                loadWallpapers();
            }
        });
        refreshLayout.a(new com.scwang.smartrefresh.layout.g.b_2() {
            @Override
            public void a(i layout) {
                // The next page number is the row count divided by 5, plus 1. For example, 10 rows
                // request page 3, and 12 rows also request page 3 because of integer division.
                loadWallpaperPage(adapter.getItemCount() / 5 + 1);
            }
        });

        layoutManager = new WallpaperLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        layoutManager.setOnPageListener(new OnPageListener() {
            @Override
            public void onPageSelected(int position, boolean isTop) {
                Log.i(TAG, "onPageSelected:" + isTop + "|" + position);
                // Playback starts only when isTop is false. The release callback below only logs.
                if (!isTop) {
                    playAt(position);
                }
            }

            @Override
            public void onPageRelease(boolean isBottom, int position) {
                Log.i(TAG, "onPageRelease:" + isBottom + "|" + position);
            }
        });
        rvWallpaper.setLayoutManager(layoutManager);
        rvWallpaper.setAdapter(adapter);

        // g() is called last, once the listeners, layout manager and adapter are attached.
        refreshLayout.g();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_wallpaper_play;
    }
}
