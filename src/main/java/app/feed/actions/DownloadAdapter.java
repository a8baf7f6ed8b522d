/*
 * Lists stored downloads as rows, each with a thumbnail, title, details text, delete and retry
 * buttons, a play icon and a progress spinner. Each DownloadViewHolder reads the theme, config,
 * fonts and device type once, when it is created, to size and style its row. onBindViewHolder then
 * fills the row from one StoredContent. It builds the details text from the duration, the file
 * size and the time left before expiry, and switches the row between the downloading, ready and
 * failed states. Click listeners receive the holder and the content, and reach the adapter's
 * listener through the holder, which onCreateViewHolder sets.
 */
package app.feed.actions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.Video;
import com.codes.storage.DownloadStatus;
import com.codes.storage.StoredContent;
import com.codes.ui.view.custom.ProgressImageView;
import com.codes.ui.view.custom.RoundRectLayout;

import app.core.AccountManager;
import app.core.PlaybackViews;
import app.feed.holders.RoundedCornersMapper;
import app.remoteconfig.AppConfig;
import app.remoteconfig.AppTheme;
import app.remoteconfig.ThumbnailFormats;
import app.ui.style.FontStyles;
import app.feed.ui.images.ImageLoader;
import app.main.ui.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class DownloadAdapter extends RecyclerView.Adapter {

    public interface DownloadListener {
    }

    public static class DownloadViewHolder extends RecyclerView.ViewHolder {
        public DownloadListener listener;
        /**
         * Field initializers run right after super(itemView) and before the rest of the
         * constructor body, so theme, config and imageLoader are already set when the body reads
         * them.
         */
        public Optional<AppTheme> theme = AccountManager.getTheme();
        public Optional<AppConfig> config = AccountManager.getConfig();
        public ImageLoader imageLoader = App.instance.services.getImageLoader();
        /**
         * Both texts are replaced with string resources at the end of the constructor, and every
         * bind of this holder reuses them.
         */
        public String lastDayText = "";
        public String minutesLeftText = "";
        public final int thumbnailMargin;
        public final boolean hasRoundCorners;
        public final int cornerRadius;
        public final boolean hasBorder;
        public final int titleColor;
        public final int strokeColor;
        public final int strokeWidth;
        public final int shadowColor;
        public final float shadowAlpha;
        public final int shadowOffset;
        /**
         * Taken from the app config, or 0 when there is no config. A value of 0 makes a download
         * expire at the moment it was added.
         */
        public final float downloadLifeSeconds;
        public View thumbnailLayout;
        public TextView titleView;
        public TextView detailsView;
        public View failedLayout;
        public View retryButton;
        public ProgressImageView thumbnailView;
        public ImageView deleteButton;
        public ImageView playButton;
        public ProgressBar progressBar;

        public DownloadViewHolder(View itemView) {
            super(itemView);

            // A local copy of the margin, which the phone branch below halves for the margins
            // while the field keeps the theme value.
            int thumbnailMargin = this.theme.map(AppTheme::resolveCollectionMargin).orElse(0);
            this.thumbnailMargin = thumbnailMargin;
            this.hasRoundCorners = this.theme.map(RoundedCornersMapper.INSTANCE).orElse(Boolean.FALSE);
            int cornerRadius = this.theme.map(AppTheme::resolveContentThumbRadius).orElse(0);
            this.cornerRadius = cornerRadius;
            this.hasBorder = this.theme.map(AppTheme::getContentBorderEnabled).orElse(Boolean.FALSE);
            this.titleColor = this.theme.map(AppTheme::resolveTextColor).orElse(0);
            this.strokeColor = this.theme.map(AppTheme::resolveContentBorderColor).orElse(0);
            this.strokeWidth = this.theme.map(AppTheme::resolveContentBorderThickness).orElse(0);
            this.shadowColor = this.theme.map(AppTheme::resolveShadowColor).orElse(0);
            this.shadowAlpha = this.theme.map(AppTheme::getShadowOpacity).orElse(0.0f);
            // The float offset is truncated toward zero, so 2.7 becomes 2.
            this.shadowOffset = (int) (float) this.theme.map(AppTheme::getShadowOffset).orElse(0.0f);
            this.downloadLifeSeconds = this.config.map(AppConfig::getDownloadLife).orElse(0.0f);
            FontStyles.Style titleStyle = App.instance.services.getFontStyles().getPrimaryStyle();
            FontStyles.Style detailsStyle = App.instance.services.getFontStyles().getSecondaryStyle();

            this.thumbnailLayout = itemView.findViewById(R.id.thumbnailLayout);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
            this.titleView.setTextColor(this.titleColor);
            this.titleView.setTextSize(titleStyle.size);
            this.titleView.setTypeface(titleStyle.typeface);
            AccountManager.styleTitle(this.titleView);
            this.detailsView = (TextView) itemView.findViewById(R.id.tv_details);
            this.detailsView.setTextColor(this.titleColor);
            this.detailsView.setTypeface(detailsStyle.typeface);
            this.detailsView.setTextSize(detailsStyle.size);
            // The details text is drawn at 75% opacity, so it reads as secondary to the title,
            // which has the same color.
            this.detailsView.setAlpha(0.75f);
            this.failedLayout = itemView.findViewById(R.id.layout_failed);
            this.retryButton = itemView.findViewById(R.id.retry_button);
            this.thumbnailView = (ProgressImageView) itemView.findViewById(R.id.image);
            Timber.d("__init: %s", this.thumbnailView);
            // The row height comes from a single-scale cell: tablets use 1.5 times it and phones
            // 0.75 times it, so 200 becomes 300 or 150. Phones also use half the theme margin, so
            // 16 becomes 8.
            int height = ThumbnailFormats.of(null).getCellSize(1.0f, false).height;
            int layoutHeight;
            if (App.instance.services.getDeviceInfo().isTablet()) {
                layoutHeight = (int) (((double) height) * 1.5d);
            } else {
                layoutHeight = (int) (((double) height) * 0.75d);
                thumbnailMargin = this.thumbnailMargin / 2;
            }
            RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, layoutHeight);
            // No left margin; the top, right and bottom use the margin, halved on phones.
            rlParam.setMargins(0, thumbnailMargin, thumbnailMargin, thumbnailMargin);
            this.thumbnailLayout.setLayoutParams(rlParam);
            ((RoundRectLayout) this.thumbnailLayout).setAspectRatio(((float) 16) / ((float) 9));
            if (this.hasRoundCorners) {
                // tablets use a doubled corner radius
                int cornerRadiusPx = App.instance.services.getDeviceInfo().isTablet() ? this.cornerRadius * 2 : cornerRadius;
                ((RoundRectLayout) this.thumbnailLayout).setCornerRadius(cornerRadiusPx);
            }
            // Here the stroke is applied whenever borders are enabled, even when its color or
            // width is 0, and its width is used as given rather than doubled.
            if (this.hasBorder) {
                ((RoundRectLayout) this.thumbnailLayout).setStroke(this.strokeColor, this.strokeWidth);
            }
            ((RoundRectLayout) this.thumbnailLayout).setShadow(ViewUtils.colorWithAlpha(this.shadowColor, this.shadowAlpha), this.shadowOffset);

            this.deleteButton = (ImageView) itemView.findViewById(R.id.iv_delete);
            this.playButton = (ImageView) itemView.findViewById(R.id.play);
            this.playButton.setImageResource(R.drawable.red_transparent_play_button_icon);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
            if (this.progressBar != null) {
                // The LightingColorFilter multiplies every channel by black, which removes the
                // drawable's own color, and then adds the second color. The spinner is therefore
                // drawn in that added color only.
                this.progressBar.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(Color.BLACK, 16777215));
            }
            Context context = itemView.getContext();
            this.minutesLeftText = context.getString(R.string.minutes_left);
            this.lastDayText = context.getString(R.string.last_day);
        }
    }

    public List<StoredContent> contents = new ArrayList();

    public DownloadListener listener;

    public DownloadAdapter(DownloadListener downloadListener) {
        this.listener = downloadListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DownloadViewHolder holder = new DownloadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_episode, parent, false));
        holder.listener = this.listener;
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DownloadViewHolder viewHolder = (DownloadViewHolder) holder;
        StoredContent content = null;
        if (position >= 0 && position < this.contents.size()) {
            content = this.contents.get(position);
        }
        // The content must carry an episode, because its name, duration and thumbnail fill the
        // row.
        Video episode = content.getEpisode();
        int thumbnailHeight = ThumbnailFormats.of(null).getCellSize(1.0f, false).height;
        ViewGroup.LayoutParams layoutParams = viewHolder.thumbnailLayout.getLayoutParams();
        double scale;
        if (App.instance.services.getDeviceInfo().isTablet()) {
            scale = 1.5d;
        } else {
            scale = 0.75d;
        }
        // Recomputes the constructor's height with the same tablet or phone scale, changing the
        // holder's current params in place.
        layoutParams.height = (int) (((double) thumbnailHeight) * scale);
        ((RoundRectLayout) viewHolder.thumbnailLayout).setAspectRatio(episode.getThumbnailFormat().getAspectRatio());
        viewHolder.titleView.setText(episode.getName());
        viewHolder.imageLoader.load(content.getEpisode().getThumbnailUrl(), viewHolder.thumbnailView, R.drawable.cell_shadow_narrow_transparent);
        // The details text is built in up to three parts: the duration, the file size, then the
        // expiry. The duration is skipped when it is exactly 0, and the size and expiry parts are
        // skipped when their values are not positive.
        String text = "";
        viewHolder.thumbnailView.setOnClickListener(new ImageClickListener(viewHolder, content));
        viewHolder.deleteButton.setOnClickListener(new DeleteClickListener(viewHolder, content));
        viewHolder.retryButton.setOnClickListener(new RetryClickListener(viewHolder, content));
        long bytesTotal = content.getBytesTotal();
        double duration = episode.getDuration();
        long added = content.getTimestampAdded();
        if (duration != 0.0d) {
            StringBuilder durationBuilder = new StringBuilder(text);
            durationBuilder.append("(");
            // formatElapsedTime takes seconds, so a duration of 3725 gives "(1:02:05)". The cast
            // drops any fractional seconds.
            durationBuilder.append(DateUtils.formatElapsedTime((long) duration));
            durationBuilder.append(")\n");
            text = durationBuilder.toString();
        }
        if (bytesTotal > 0) {
            StringBuilder sizeBuilder = new StringBuilder(text);
            // formatFileSize renders the byte count in human-readable units for the current
            // locale.
            sizeBuilder.append(Formatter.formatFileSize(viewHolder.detailsView.getContext(), bytesTotal));
            sizeBuilder.append("\n");
            text = sizeBuilder.toString();
        }
        if (added > 0) {
            StringBuilder expiryBuilder = new StringBuilder(text);
            // The expiry time is the added time plus the download life. For example, a life of
            // 172800 seconds with 47 hours already passed leaves 3,600,000 ms.
            long expiryMillis = TimeUnit.SECONDS.toMillis((long) viewHolder.downloadLifeSeconds);
            long expiredDate = added + expiryMillis;
            long millisLeft = expiredDate - System.currentTimeMillis();
            String expiredDateText = "";
            // With less than a day left, under 3 hours shows whole minutes: 3,600,000 ms gives
            // "60" followed by the minutes-left text. From 3 hours up to a day shows the last-day
            // text. An expiry already passed only logs and leaves the text empty.
            if (millisLeft < TimeUnit.DAYS.toMillis(1)) {
                if (millisLeft < TimeUnit.HOURS.toMillis(3)) {
                    if (millisLeft < 0) {
                        Timber.d("refresh downloads");
                    } else {
                        expiredDateText = String.format(Locale.getDefault(), "%d %s", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(millisLeft)), viewHolder.minutesLeftText});
                    }
                } else {
                    expiredDateText = viewHolder.lastDayText;
                }
            } else if (expiryMillis / 1000 < 3000000) {
                expiredDateText = (String) DateFormat.format("MM/dd/yy", expiredDate);
            }
            Timber.d("expiredDate: %s", expiredDateText);
            // Appended even when empty, in which case the details end with the size line's
            // newline.
            expiryBuilder.append(expiredDateText);
            text = expiryBuilder.toString();
        }
        viewHolder.detailsView.setText(text);
        // The percentage drives both the thumbnail's progress drawing and the ready check below;
        // invalidate forces a redraw with the new value.
        int progress = content.getPercentCompleted();
        viewHolder.thumbnailView.setProgress(progress);
        viewHolder.thumbnailView.invalidate();
        // Below 100 percent the item is not playable: the play icon is GONE, the spinner
        // VISIBLE, and thumbnail taps are ignored.
        if (progress < 100) {
            viewHolder.playButton.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.thumbnailView.setOnClickListener(null);
        } else {
            viewHolder.playButton.setVisibility(View.VISIBLE);
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.thumbnailView.setOnClickListener(new DownloadEpisodeClickListener(viewHolder, content));
        }
        // Checked after the progress branch, so a failed download shows the failed layout and
        // hides the spinner whatever its progress.
        if (content.getStatus() == DownloadStatus.FAILED) {
            viewHolder.failedLayout.setVisibility(View.VISIBLE);
            viewHolder.progressBar.setVisibility(View.GONE);
        } else {
            viewHolder.failedLayout.setVisibility(View.GONE);
        }
        // Called last, after the progress check has set the play icon's visibility.
        PlaybackViews.bindPlayIcon(episode, viewHolder.playButton, false, false);
    }

    @Override
    public int getItemCount() {
        return this.contents.size();
    }
}
