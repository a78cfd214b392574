/*
 * Shows a quiz question's attachments as rows that are either voice clips or images. Image rows
 * load through Glide and open a full-screen preview built from the image paths gathered in the
 * constructor. Voice rows play through the shared MediaManager. startPlay marks one item as
 * playing and shows that row's Lottie animation, using views remembered per adapter position in
 * two maps. Playback completion or hideAllAnim swaps every recorded row back to the still icon,
 * and distory also releases the player.
 */
package com.evtavan.hy.adapter;

import android.animation.ValueAnimator;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.ContentEnclosureBean;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.video.MediaManager;
import com.evtavan.hy.ui.activity.ShowImageNewActivity;
import com.evtavan.hy.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LivingTiMuFuJianAdapter extends BaseQuickAdapter<ContentEnclosureBean, BaseViewHolder> {

    /**
     * When set, a voice tap calls onVoiceClick in place of the default hideAllAnim(false).
     */
    public interface CallBack{
        void onVoiceClick();
    }

    private CallBack mCallBack;

    /**
     * Animation view per adapter position, filled as audio rows bind; startPlay and hideAllAnim
     * look rows up by these keys.
     */
    private Map<Integer, LottieAnimationView> indexAnimMap = new HashMap<>();

    /**
     * Still speaker icon per adapter position, paired with indexAnimMap; a row is toggled only
     * when both maps hold a view for it.
     */
    private Map<Integer, ImageView> indexVoiceMap = new HashMap<>();

    /**
     * Image paths collected once at construction. Only the exact type "img" is collected here,
     * while convert treats any type other than audio as an image.
     */
    private ArrayList<String> mImagePreLists = new ArrayList<>();

    public CallBack getmCallBack() {
        return mCallBack;
    }

    public void setmCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public LivingTiMuFuJianAdapter(List<ContentEnclosureBean> data) {
        super(R.layout.item_living_ti_mu_fujian, data);
        // A null or empty list leaves the preview list empty.
        if(data!=null){
            if(data.size()>0){
                for (ContentEnclosureBean bean : data) {
                    if("img".equals(bean.getType())){
                        mImagePreLists.add(bean.getPath());
                    }

                }
            }
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ContentEnclosureBean item) {
        ImageView iv_img = (ImageView) helper.getView(R.id.iv_img_fujian);

        View ll_voice_fujian = helper.getView(R.id.ll_voice_fujian);

        if (TextUtils.isEmpty(item.getType())) {
            return;
        } else {
            // The comparison ignores case, so "AUDIO" also makes a voice row.
            if ("audio".equalsIgnoreCase(item.getType())) {
                ll_voice_fujian.setVisibility(View.VISIBLE);
                iv_img.setVisibility(View.GONE);
                //语音播放动画
                LottieAnimationView voice_play_animation = (LottieAnimationView) helper.getView(R.id.voice_play_animation);
                ImageView iv_voice_normal = (ImageView) helper.getView(R.id.iv_voice_normal);
                // The animation reads its images from the "images1" assets folder and plays back
                // and forth with no end until cancelAnimation.
                voice_play_animation.setImageAssetsFolder("images1");
                voice_play_animation.setAnimation("lf30_editor_TekI7L.json");
                voice_play_animation.setRepeatMode(ValueAnimator.REVERSE);
                voice_play_animation.setRepeatCount(ValueAnimator.INFINITE);
                // Keys are the position at bind time; a recycled view is stored again under its
                // new position.
                indexAnimMap.put(helper.getAdapterPosition(), voice_play_animation);
                indexVoiceMap.put(helper.getAdapterPosition(), iv_voice_normal);
                if (!TextUtils.isEmpty(item.getPath())) {
                    ll_voice_fujian.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if(mCallBack!=null){
                                mCallBack.onVoiceClick();
                            } else {
                                //隐藏所有
                                hideAllAnim(false);
                            }
                            //停止播放
                            MediaManager.pause();
                            // The pause above has already stopped the current clip, so tapping the
                            // playing row only clears its flag, while tapping any other row starts
                            // that clip.
                            if(item.isPlayAudio()){ //取消播放
                                item.setPlayAudio(false);
                            } else { //播放
                                startPlay(item.getPath(), helper, item);
                            }

                        }
                    });

                }
            } else {
                ll_voice_fujian.setVisibility(View.GONE);
                iv_img.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(Utils.getImgUrl(item.getPath())).into(iv_img);

                //点击预览图片
                iv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A single image opens on its own. Otherwise the whole list opens,
                        // starting at this row's image in the preview list.
                        if(mImagePreLists.size() == 1){
                            ShowImageNewActivity.start(mContext,mImagePreLists.get(0));
                        } else {
                            // indexOf returns -1 when this path was not collected, e.g. when its
                            // type was not exactly "img"; Math.max then opens the preview at the
                            // first image.
                            ShowImageNewActivity.start(mContext,mImagePreLists,
                                    Math.max(0, mImagePreLists.indexOf(item.getPath())));
                        }
                    }
                });
            }
        }
    }


    /**
     * Keeps at most one item marked as playing by clearing every flag before setting this item's
     * flag.
     */
    private void startPlay(final String path, final BaseViewHolder helper, final ContentEnclosureBean item) {
        if(TextUtils.isEmpty(path)){
            return;
        }
        for (ContentEnclosureBean bean : mData) {
            bean.setPlayAudio(false);
        }
        item.setPlayAudio(true);
        final int pos = helper.getAdapterPosition();
        // The animation is shown only if both views for this position were recorded at bind time.
        if (indexAnimMap.get(pos) != null && indexVoiceMap.get(pos) != null) {
            indexAnimMap.get(pos).setVisibility(View.VISIBLE);
            indexAnimMap.get(pos).playAnimation();
            indexVoiceMap.get(pos).setVisibility(View.GONE);
        }
        String realUrl;
        // Relative paths get the fixed media host prefixed with exactly one slash between them,
        // e.g. "a/b.mp3" and "/a/b.mp3" both become the host plus "/a/b.mp3"; a path starting with
        // "http" is used as given.
        if(!path.startsWith("http")){
            if(path.startsWith("/")){
                realUrl = "https://res.media.example"+path;
            } else {
                realUrl = "https://res.media.example"+"/"+path;
            }
        } else {
            realUrl = path;
        }
        MediaManager.playSound(realUrl, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                LogUtil.d("##### play onCompletion");
                item.setPlayAudio(false);
                hideAllAnim(false);
            }
        });
    }

    /**
     * Stops all animations first, then releases the shared player.
     */
    public void distory(){
        hideAllAnim(true);
        MediaManager.release();
    }

    /**
     * Walks positions 0 to size-1. For each position with both views recorded, it cancels and
     * hides the animation and shows the still icon.
     */
    public void hideAllAnim(boolean needCancel) {
        for (int j = 0; j < mData.size(); j++) {
            if (indexAnimMap.get(j) != null && indexVoiceMap.get(j) != null) {
                indexAnimMap.get(j).cancelAnimation();
                indexAnimMap.get(j).setVisibility(View.GONE);
                indexVoiceMap.get(j).setVisibility(View.VISIBLE);
            }
        }
    }

}
