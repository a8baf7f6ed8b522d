/*
 * Binds a video list row with action buttons (download, favorite, add to playlist, share), a
 * watch-progress bar and a play icon. The constructor reads feature and theme flags once, runs the
 * base layout and view setup, and only then looks up the views. Each bind shows a button only when
 * its flag is on and the content is either unlocked and unrestricted or in a featured row, and
 * rebuilds click listeners around the bound video. updateSelection then adjusts favorite and bar
 * visibility by selection and row type.
 */
package app.feed.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ammo.runtime.tv.R;
import com.codes.entity.CODESContentObject;
import com.codes.entity.Video;
import com.codes.entity.Watched;
import com.codes.ui.view.custom.RoundRectLayout;

import app.core.PlaybackViews;
import app.progress.WatchProgress;
import app.remoteconfig.AppConfig;
import app.remoteconfig.AppTheme;
import app.util.DownloadButtonHelper;
import app.main.ui.util.ViewUtils;

public class VideoListHolder extends BaseNewsViewHolder {

    public final ImageView shareButton;
    public final ImageView addToPlaylistButton;
    public final ProgressBar progressBar;

    public final CheckBox favoriteButton;
    public final CheckBox downloadButton;

    public final ImageView playButton;

    public final DownloadButtonHelper downloadHelper = new DownloadButtonHelper();

    public final boolean showShare;
    public final boolean showAddToPlaylist;
    public final boolean showDownload;
    public final boolean showFavorite;
    public final boolean progressBarDisabled;
    public final int progressTrackColor;
    public final boolean videoDetailViewEnabled;

    public VideoListHolder(InlineViewHolder.InlineConfig config) {
        super(withType(config, InlineViewHolder.InlineType.VIDEO));
        // Each flag comes from its mapping function when app config is present and defaults to
        // false when it is absent.
        showAddToPlaylist = appConfig.map(PlaylistEnabledFn.INSTANCE).orElse(Boolean.FALSE);
        showDownload = appConfig.map(CallAndFalseFn.INSTANCE).orElse(Boolean.FALSE);
        showFavorite = appConfig.map(AppConfig::isFavoritesEnabled).orElse(Boolean.FALSE);
        showShare = appConfig.map(FalseFn.INSTANCE).orElse(Boolean.FALSE);
        progressBarDisabled = settings.map(AppTheme::isContentDetailsDisableProgressBar).orElse(Boolean.FALSE);
        progressTrackColor = settings.map(AppTheme::resolveAppSecondaryColor).orElse(0);
        // It hides the progress bar and favorite button outside featured rows.
        videoDetailViewEnabled = appConfig.map(AppConfig::isVideoDetailViewEnabled).orElse(Boolean.FALSE);
        // setupLayout and setupViews run before the lookups below, which read views from itemView.
        setupLayout();
        setupViews();
        addToPlaylistButton = itemView.findViewById(R.id.addToPlayListBtn);
        downloadButton = itemView.findViewById(R.id.downloadBtn);
        favoriteButton = itemView.findViewById(R.id.checkFaveBtnTV);
        shareButton = itemView.findViewById(R.id.shareBtn);
        progressBar = itemView.findViewById(R.id.progressBar);
        progressBar.setProgressDrawable(ViewUtils.createProgressDrawable(actionTextColor, progressTrackColor));
        // Bar height is basePadding/4 and its top margin basePadding/2, so basePadding 16 gives 4
        // and 8.
        final LinearLayout.LayoutParams layoutParams
                = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, basePadding / 4);

        layoutParams.setMargins(0, basePadding / 2, 0, 0);
        progressBar.setLayoutParams(layoutParams);
        playButton = itemView.findViewById(R.id.play);
        playButton.setImageResource(2131230844);

        if (progressBarDisabled) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateSelection(boolean selected) {
        super.updateSelection(selected);
        // Locked content in non-featured rows never shows the favorite button.
        boolean favoriteVisible = selected;
        if (contentLocked && videoDetailViewEnabled && !config.isFeatured) {
            favoriteVisible = false;
        }
        // Favorite visibility follows selection only when the progress bar is enabled; with
        // progressBarDisabled, the button is hidden on every selection change. Nothing is touched
        // when favorites are off.
        if (!progressBarDisabled && favoriteVisible) {
            if (showFavorite) {
                favoriteButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (showFavorite) {
                favoriteButton.setVisibility(View.GONE);
            }
        }
        // Visibility here ignores selection; a disabled bar stays hidden as the constructor left it.
        progressBar.setVisibility(progressBarDisabled || !config.isFeatured && videoDetailViewEnabled ? View.GONE : View.VISIBLE);
    }

    @Override
    public void bind(int position, CODESContentObject content) {
        super.bind(position, content);
        applyRoundedStyle((RoundRectLayout) itemView.findViewById(R.id.item_layout));

        // Content must be a Video; the cast throws otherwise.
        Video video = (Video) content;
        WatchProgress.update(video);

        // && binds tighter than ||, so the shared gate reads: not locked and not restricted, or
        // featured. A locked video in a featured row therefore still gets the button, while a
        // restricted one in a normal row does not.
        if (showDownload && (!contentLocked && !contentRestricted || config.isFeatured) && video.isValidVOD()) {
            if (downloadButton != null) {
                downloadButton.setVisibility(View.VISIBLE);
            }
            downloadHelper.bind(itemView.getContext(), video, downloadButton);
        } else {
            if (downloadButton != null) {
                downloadButton.setVisibility(View.GONE);
            }
        }

        // Favorites also skip home linear video and an id of "-1".
        if (showFavorite && !isHomeLinearVideo() && (!contentLocked && !contentRestricted || config.isFeatured)
                && !"-1".equals(video.getPrimaryId())) {
            // Clearing the listener before setChecked keeps the checked-state restore from firing
            // the listener left by an earlier bind, which would act on the previous video.
            favoriteButton.setOnCheckedChangeListener(null);
            favoriteButton.setChecked(video.isFavorite());
            favoriteButton.setOnCheckedChangeListener(new FavoriteCheckedListener(this, video));
            if (favoriteButton != null) {
                favoriteButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (favoriteButton != null) {
                favoriteButton.setVisibility(View.GONE);
            }
        }

        if (showAddToPlaylist && (!contentLocked && !contentRestricted || config.isFeatured) && video.isValidVOD()) {
            if (addToPlaylistButton != null) {
                addToPlaylistButton.setVisibility(View.VISIBLE);
            }
            // The icon reflects whether the video is already in a playlist; PlaylistClickListener
            // reads that same Video object at click time.
            addToPlaylistButton.setImageResource(video.isAddedToPlaylist()
                    ? 2131230847
                    : 2131230841);
            addToPlaylistButton.setOnClickListener(new PlaylistClickListener(this, video));
        } else {
            if (addToPlaylistButton != null) {
                addToPlaylistButton.setVisibility(View.GONE);
            }
        }

        // Share uses the same gate and valid-VOD check; its listener is rebuilt on each bind
        // around the current video.
        if (showShare && (!contentLocked && !contentRestricted || config.isFeatured) && video.isValidVOD()) {
            if (shareButton != null) {
                shareButton.setVisibility(View.VISIBLE);
            }
            shareButton.setOnClickListener(new ShareClickListener(this, video));
        } else {
            if (shareButton != null) {
                shareButton.setVisibility(View.GONE);
            }
        }

        // A zero duration falls back to a max of 100. A completed video fills the bar; otherwise
        // the last watched second is shown, so 150 of 600 fills a quarter.
        final boolean isComplete = video
                .getWatched()
                .map(Watched::isCompleted)
                .orElse(Boolean.FALSE);
        final int duration = (int) video.getDuration();
        final int lastWatchedSec = (int) video.getLastWatchedSec();
        progressBar.setMax(duration == 0 ? 100 : duration);
        progressBar.setProgress(isComplete ? progressBar.getMax() : lastWatchedSec);
        // The play icon is bound last, from the video and the row's widescreen setting.
        PlaybackViews.bindPlayIcon(video, playButton, config.isWidescreen, false);
    }

    // The holder type has to be set on the config before it reaches the base constructor.
    private static InlineViewHolder.InlineConfig withType(InlineViewHolder.InlineConfig config,
                                                         InlineViewHolder.InlineType type) {
        config.type = type;
        return config;
    }
}
