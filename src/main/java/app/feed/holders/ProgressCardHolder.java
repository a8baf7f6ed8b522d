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

/**
 * Video card with a watch-progress bar under the artwork. The root view must be a RoundRectLayout.
 */
public class ProgressCardHolder extends BaseCardHolder {

    public ProgressBar progressBar;
    public final boolean isCompact;
    public final int progressStyle;
    public final boolean hideProgressUnlessSelected;

    public ProgressCardHolder(InlineViewHolder.InlineConfig config) {
        super(config);
        // Flags are read once at construction; missing values count as off or 0.
        isCompact = settings.map(AppTheme::isContentDetailsDisableProgressBar).orElse(Boolean.FALSE);
        progressStyle = settings.map(AppTheme::resolveAppSecondaryColor).orElse(0);
        hideProgressUnlessSelected = selectionSource.map(AppConfig::isVideoDetailViewEnabled).orElse(Boolean.FALSE);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        progressBar.setProgressDrawable(ViewUtils.createProgressDrawable(actionTextColor, progressStyle));
        final LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, basePadding / 4);
        layoutParams.setMargins(0, basePadding / 2, 0, 0);
        progressBar.setLayoutParams(layoutParams);

        if (isCompact) {
            progressBar.setVisibility(View.GONE);
        }

        ((RoundRectLayout) itemView).setSupportSelectedBorder(false);
    }

    @Override
    public void updateSelection(boolean selected) {
        // Ignores the argument and reads itemView.isSelected(). The bar shows only on a selected
        // item that is featured or when the detail-view flag is off, and never when compact.
        progressBar.setVisibility(!isCompact && itemView.isSelected() && (config.isFeatured || !hideProgressUnlessSelected) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bind(int position, CODESContentObject content) {
        super.bind(position, content);
        final RoundRectLayout rrlLayout =
                (RoundRectLayout) itemView.findViewById(R.id.item_layout);
        // The size is recomputed on every bind, and the aspect ratio is width over height. For
        // example, 320x180 gives about 1.78.
        final CellSize dims = thumbnailFormat.getCellSize(config.aspectRatio, false);
        rrlLayout.setLayoutParams(new LinearLayout.LayoutParams(dims.width, dims.height));
        rrlLayout.setAspectRatio((double) dims.width / dims.height);

        if (roundedCorners) {
            rrlLayout.setCornerRadius(cornerRadius);
        }

        if (supportsSelectedBorder) {
            rrlLayout.setBorderWidths(borderWidth, selectedBorderWidth);
        }
        rrlLayout.setShadow(ViewUtils.colorWithAlpha(shadowSize, shadowOpacity), borderInset);

        Video video = (Video) content;
        WatchProgress.update(video);
        final boolean isWatched = video.getWatched().map(Watched::isCompleted).orElse(Boolean.FALSE);
        final int duration = (int) video.getDuration();
        final long progressMillis = WatchProgress.getPositionMillis(video);
        // The position is truncated to whole seconds to match the duration's unit. For example, 90
        // 500 ms becomes 90.
        final int progressSec = (int) TimeUnit.MILLISECONDS.toSeconds(progressMillis);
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
