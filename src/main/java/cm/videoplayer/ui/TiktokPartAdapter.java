/*
 * Shows a list of videos as pages in a vertical pager and reuses page views instead of inflating
 * new ones each time. When a page is created, instantiateItem takes a view from mViewPool or
 * inflates one, fills it from the matching VideoBean, and starts preloading that video. When a
 * page is destroyed, destroyItem stops the preload and returns the view to the pool. Taps, likes
 * and the need for more data are passed out through VideoCallback. setPraiseState updates both the
 * data and any page on screen, using the videoId kept in each view's ItemHolder tag.
 */
package cm.videoplayer.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import cm.videoplayer.R;
import cm.videoplayer.bean.VideoBean;
import cm.videoplayer.cache.PreloadManager;
import cm.videoplayer.view.LikeView;
import cm.videoplayer.view.TikTokView;
import cm.videoplayer.view.VerticalViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.model.base.utils.ApiUtils;

import java.util.ArrayList;
import java.util.List;

public class TiktokPartAdapter extends PagerAdapter {

    /**
     * Page views removed from the pager; destroyItem appends to it and instantiateItem takes from
     * the front, and each view keeps its ItemHolder as its tag.
     */
    private List<View> mViewPool = new ArrayList<>();

    /**
     * Only grows, through addData; getCount and every position lookup read this list.
     */
    private List<VideoBean> mVideoBeans = new ArrayList<>();

    private VideoCallback mVideoCallback;

    /**
     * Null or empty input returns early, so no refresh is triggered.
     */
    public void addData(List<VideoBean> videos) {
        if (videos == null || videos.size() == 0) {
            return;
        }
        mVideoBeans.addAll(videos);
        notifyDataSetChanged();
    }

    /**
     * Gives null for an index out of range rather than throwing.
     */
    public VideoBean getData(int index) {
        if (index >= 0 && index < mVideoBeans.size()) {
            return mVideoBeans.get(index);
        }
        return null;
    }

    /**
     * Changes the first bean whose id matches, then the icon of the first attached page holding
     * that id; pages not attached get the new state when instantiateItem reads isPraised again.
     * Assumes each pager child's tag is an ItemHolder.
     */
    public void setPraiseState(String videoId, boolean praiseState, VerticalViewPager verticalViewPager) {
        for (VideoBean mVideoBean : mVideoBeans) {
            if (TextUtils.equals(mVideoBean.getId(), videoId)) {
                mVideoBean.setPraiseState(praiseState);
                break;
            }
        }
        int childCount = verticalViewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ItemHolder itemHolder = (ItemHolder) verticalViewPager.getChildAt(i).getTag();
            if (TextUtils.equals(itemHolder.videoId, videoId)) {
                itemHolder.likeIcon.setBackgroundResource(praiseState ? R.drawable.icon_video_like : R.drawable.icon_video_unlike);
                break;
            }
        }
    }

    public void setVideoClickListener(VideoCallback onVideoClickListener) {
        mVideoCallback = onVideoClickListener;
    }

    @Override
    public int getCount() {
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key, so identity is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Context context = container.getContext();
        View convertView = mViewPool.size() > 0 ? mViewPool.remove(0) : null;
        final ItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tik_tok_part, container, false);
            holder = new ItemHolder(convertView);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // position must be valid in mVideoBeans, as the pager asks only for positions below
        // getCount.
        final VideoBean videoBean = mVideoBeans.get(position);

        // Paired with release in destroyItem for the same template source.
        PreloadManager.getInstance(context).preload(videoBean.getTemplateSource(), position);
        ((RequestBuilder) Glide.with(context).load(videoBean.getCoverUrl()).placeholder(android.R.color.white)).into(holder.thumbView);
        holder.authorView.setText("来自  " + videoBean.getAuthor());
        holder.nameView.setText(TextUtils.isEmpty(videoBean.getTemplateName()) ? "" : videoBean.getTemplateName());
        // A null like count is shown as "0".
        holder.likeCountView.setText(videoBean.getLikeCount() == null ? "0" : ApiUtils.formatCount(videoBean.getLikeCount()));
        holder.likeIcon.setBackgroundResource(videoBean.isPraised() ? R.drawable.icon_video_like : R.drawable.icon_video_unlike);
        // Listeners are set again on every bind so a reused view's closures point at the current
        // bean, not the one it showed before.
        holder.likeView.setListener(new LikeView.Listener() {
            @Override
            public void onDoubleTap() {
                if (mVideoCallback != null) {
                    mVideoCallback.onLike(videoBean);
                }
            }

            @Override
            public void onSingleTap() {
                if (holder.tikTokView.controlWrapper != null) {
                    holder.tikTokView.controlWrapper.togglePlay();
                }
            }
        });
        // The like animation plays only for a bean not yet praised; the click is passed on in both
        // cases.
        holder.praiseLayout.setOnClickListener(v -> {
            if (!videoBean.isPraised()) {
                holder.likeView.startAnim();
            }
            if (mVideoCallback != null) {
                mVideoCallback.onItemClick(v, videoBean);
            }
        });
        convertView.findViewById(R.id.iv_item_back).setOnClickListener(v -> {
            if (mVideoCallback != null) {
                mVideoCallback.onItemClick(v, videoBean);
            }
        });
        // Stored so setPraiseState can find this page by id.
        holder.position = position;
        holder.videoId = videoBean.getId();
        container.addView(convertView);
        // Ask for more data when nearing the end of the list
        if (position >= mVideoBeans.size() - 3) {
            // With 10 items, positions 7 to 9 qualify; every time one of those pages is created
            // again, onLoadMore fires again, possibly before new data arrives.
            if (mVideoCallback != null) {
                mVideoCallback.onLoadMore();
            }
        }
        return convertView;
    }

    public interface VideoCallback {
        void onItemClick(View v, VideoBean videoBean);

        void onLike(VideoBean videoBean);

        void onLoadMore();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View convertView;
        ((ViewGroup) container).removeView(convertView = (View) object);
        // Looks the bean up by position to stop the preload started for it.
        VideoBean videoBean = mVideoBeans.get(position);
        PreloadManager.getInstance(container.getContext()).release(videoBean.getTemplateSource());
        // The view keeps its ItemHolder tag, so instantiateItem can reuse it without looking up
        // its children again.
        mViewPool.add(convertView);
    }

    /**
     * Caches a page's child views; the constructor stores the holder as the view's tag, which both
     * view reuse and setPraiseState depend on.
     */
    public static class ItemHolder {
        public LinearLayout praiseLayout;
        public LikeView likeView;
        public TextView likeCountView;
        public TextView nameView;
        public TextView authorView;
        public ImageView likeIcon;
        public ImageView thumbView;
        public FrameLayout container;
        public int position;
        public String videoId;
        public TikTokView tikTokView;

        ItemHolder(View view) {
            tikTokView = (TikTokView) view.findViewById(R.id.tiktok_View);
            // The thumbnail is looked up inside tikTokView, not the whole page.
            thumbView = (ImageView) tikTokView.findViewById(R.id.iv_thumb);
            container = (FrameLayout) view.findViewById(R.id.container);
            likeIcon = (ImageView) view.findViewById(R.id.iv_item_zan);
            authorView = (TextView) view.findViewById(R.id.tv_item_video_author);
            nameView = (TextView) view.findViewById(R.id.tv_item_video_name);
            likeCountView = (TextView) view.findViewById(R.id.tv_item_zan);
            likeView = (LikeView) view.findViewById(R.id.item_like_view);
            praiseLayout = (LinearLayout) view.findViewById(R.id.ll_praise);
            view.setTag(this);
        }
    }
}
