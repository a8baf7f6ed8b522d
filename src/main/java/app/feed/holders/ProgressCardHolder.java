/*
 * Renders a card with a thin watch-progress bar under the thumbnail. The constructor reads theme
 * and config flags once and styles and sizes the bar. Bind sizes the rounded cell from the
 * thumbnail format, then fills the bar from WatchProgress. Whether the bar shows is settled in
 * updateSelection, which reads the item's selected state.
 */
package app.feed.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ammo.runtime.tv.R;
import com.codes.entity.CODESContentObject;
import com.codes.entity.Video;
import com.codes.entity.Watched;
import com.codes.ui.view.custom.RoundRectLayout;

import app.progress.WatchProgress;
import app.remoteconfig.AppConfig;
import app.remoteconfig.AppTheme;
import app.ui.style.CellSize;
import app.main.ui.util.ViewUtils;

import java.util.concurrent.TimeUnit;

public class ProgressCardHolder extends BaseCardHolder {

    public ProgressBar progressBar;
    public final boolean progressBarDisabled;
    public final int progressTrackColor;
    public final boolean videoDetailViewEnabled;

    public ProgressCardHolder(InlineViewHolder.InlineConfig config) {
        super(config);
        progressBarDisabled = settings.map(AppTheme::isContentDetailsDisableProgressBar).orElse(Boolean.FALSE);
        progressTrackColor = settings.map(AppTheme::resolveAppSecondaryColor).orElse(0);
        videoDetailViewEnabled = appConfig.map(AppConfig::isVideoDetailViewEnabled).orElse(Boolean.FALSE);
        progressBar = itemView.findViewById(R.id.progressBar);
        progressBar.setProgressDrawable(ViewUtils.createProgressDrawable(actionTextColor, progressTrackColor));
        // Bar height is a quarter of basePadding and its top margin half of it; with integer
        // division, basePadding 16 gives 4 and 8, and 6 gives 1 and 3.
        final LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, basePadding / 4);
        layoutParams.setMargins(0, basePadding / 2, 0, 0);
        progressBar.setLayoutParams(layoutParams);

        if (progressBarDisabled) {
            progressBar.setVisibility(View.GONE);
        }

        ((RoundRectLayout) itemView).setSupportSelectedBorder(false);
    }

    @Override
    public void updateSelection(boolean selected) {
        // Ignores the argument and reads itemView.isSelected(). The bar shows only on a selected
        // item that is featured or when the detail-view flag is off, and never when the bar is
        // disabled.
        progressBar.setVisibility(!progressBarDisabled && itemView.isSelected() && (config.isFeatured || !videoDetailViewEnabled) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bind(int position, CODESContentObject content) {
        super.bind(position, content);
        final RoundRectLayout cellLayout =
                itemView.findViewById(R.id.item_layout);
        // Cell size comes from the config's aspect ratio; for a 320 by 180 cell, the layout's
        // ratio is set to 1.777.
        final CellSize cellSize = thumbnailFormat.getCellSize(config.aspectRatio, false);
        cellLayout.setLayoutParams(new LinearLayout.LayoutParams(cellSize.width, cellSize.height));
        cellLayout.setAspectRatio((double) cellSize.width / cellSize.height);

        if (roundedCorners) {
            cellLayout.setCornerRadius(cornerRadius);
        }

        if (supportsSelectedBorder) {
            cellLayout.setBorderWidths(borderWidth, selectedBorderWidth);
        }
        cellLayout.setShadow(ViewUtils.colorWithAlpha(shadowColor, shadowOpacity), shadowRadius);

        // The cast throws ClassCastException for content that is not a Video.
        Video video = (Video) content;
        // WatchProgress.update runs before watched state and position are read from the video.
        WatchProgress.update(video);
        final boolean isWatched = video.getWatched().map(Watched::isCompleted).orElse(Boolean.FALSE);
        final int duration = (int) video.getDuration();
        final long progressMillis = WatchProgress.getPositionMillis(video);
        final int progressSec = (int) TimeUnit.MILLISECONDS.toSeconds(progressMillis);
        // A zero duration falls back to a max of 100. With duration 600 and a stored position of
        // 90,000 ms, the bar shows 90 of 600. Completed videos fill the bar whatever the position.
        progressBar.setMax(duration == 0 ? 100 : duration);
        progressBar.setProgress(isWatched ? progressBar.getMax() : progressSec);
    }

    @Override
    public boolean supportsSelection() {
        return true;
    }

    @Override
    public boolean showsDetails() {
        return false;
    }
}
