/*
 * Draws a video thumbnail card with overlays: an availability badge and, when cell details are
 * enabled, a title, level badge, progress bar and gamification banner. The constructor reads the
 * details, gamification and banner flags, applies layout sizing and styles every overlay once;
 * bind then decides for each content which overlays show. The three flags default to false when
 * settings or app config are absent. On a recycled holder, overlays that a bind skips keep their
 * previous state.
 */
package app.feed.holders;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.CODESContentObject;
import com.codes.entity.ObjectType;
import com.codes.entity.Video;
import com.codes.entity.Watched;
import com.codes.entity.row.Gamification;
import com.codes.entity.row.Level;
import com.codes.ui.view.custom.LevelBadge;

import app.progress.WatchProgress;
import app.remoteconfig.AppConfig;
import app.remoteconfig.AppTheme;
import app.ui.style.FontStyles;
import app.ui.style.ScreenUtils;
import app.main.ui.util.ViewUtils;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

public class VideoCardHolder extends InlineViewHolder {

    public static final int KIND_NONE = 0;

    public final boolean showDetails;
    public final boolean gamificationEnabled;
    public final boolean showGamificationBanner;

    public final View gradientView;

    public final TextView titleView;

    public final TextView availabilityView;

    public final LevelBadge levelBadgeView;

    public final ImageView stateImageView;

    public final ProgressBar progressView;

    public VideoCardHolder(InlineViewHolder.InlineConfig config) {
        super(withType(config, InlineViewHolder.InlineType.VIDEO));
        showDetails = settings.map(AppTheme::getCollectionCellDetailsEnabled).orElse(Boolean.FALSE);
        gamificationEnabled = appConfig.map(AppConfig::isGamificationEnabled).orElse(Boolean.FALSE);
        showGamificationBanner = settings.map(AppTheme::getGamificationStateOverlayEnabled).orElse(Boolean.FALSE);
        // updateLayout is an override, so it runs here before this class's final view fields are
        // assigned; it touches only the base itemLayout.
        updateLayout();
        gradientView = itemView.findViewById(R.id.gradientView);
        titleView = itemView.findViewById(R.id.titleOverlay);
        availabilityView = itemView.findViewById(R.id.availabilityView);
        levelBadgeView = itemView.findViewById(R.id.levelBadge);
        stateImageView = itemView.findViewById(R.id.stateOverlayImage);
        progressView = itemView.findViewById(R.id.progressBar);

        // The gradient is set up only when details or gamification are on; otherwise it keeps the
        // layout's own background and visibility.
        if (showDetails || gamificationEnabled) {
            gradientView.setBackground(ViewUtils.createOverlayGradient(gamificationEnabled, showDetails));
            gradientView.setVisibility(View.VISIBLE);
        }
        ViewUtils.applyTextStyle(titleView, themeManager.getTitleFont(), contrastColor);
        ScreenUtils.setPadding(titleView, basePadding);

        availabilityView.setTypeface(themeManager.getSecondaryStyle().typeface);

        FontStyles.Style fontStyle = themeManager.getBadgeFont();
        // Availability text shrinks to fit, stepping 2 sp at a time from the badge font size down
        // to 8 sp.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(availabilityView, 8, fontStyle.size, 2, TypedValue.COMPLEX_UNIT_SP);

        ScreenUtils.setPadding(availabilityView, basePadding);
        availabilityView.setTextColor(contrastColor);

        // The badge background is translucent black with a 2 dp outline in the action text color.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(itemView.getResources().getColor(R.color.translucent_black));
        bg.setStroke(ViewUtils.dpToPx(2.0f), actionTextColor);

        availabilityView.setBackground(bg);

        ScreenUtils.setPadding(levelBadgeView, basePadding);

        // A transparent track means only the watched portion of the bar is drawn.
        progressView.setProgressDrawable(ViewUtils.createProgressDrawable(actionTextColor, Color.TRANSPARENT));
    }

    @Override
    public void bind(int position, CODESContentObject content) {
        super.bind(position, content);
        WatchProgress.update(content);

        // now is read once, so all three availability checks compare against the same instant.
        final long now = System.currentTimeMillis();
        final long startMillis = content.getAvailabilityStartDateMillis();
        final long endMillis = content.getAvailabilityEndDateMillis();

        // The checks run in order and the first match wins; -1 marks a missing date. A start still
        // in the future gives upcoming even if the end has passed. Otherwise a past end gives
        // expired. A start within the last seven days gives new, so content started 3 days ago
        // shows new and content started 8 days ago shows no badge.
        if (startMillis != -1 && now < startMillis) {
            availabilityView.setText(R.string.upcoming);
            availabilityView.setVisibility(View.VISIBLE);

        } else if (endMillis != -1 && endMillis < now) {
            availabilityView.setText(R.string.expired);
            availabilityView.setVisibility(View.VISIBLE);

        } else if (startMillis != -1 && (now - startMillis) < TimeUnit.DAYS.toMillis(7)) {
            availabilityView.setText(R.string.new_text);
            availabilityView.setVisibility(View.VISIBLE);

        } else {
            availabilityView.setVisibility(View.GONE);
        }

        // All title, level, progress and banner binding sits behind showDetails. With it off, these
        // views keep whatever an earlier bind left.
        if (showDetails) {
            titleView.setText(content.getName());
            titleView.setVisibility(View.VISIBLE);

            // The level is read only when gamification is enabled. A missing level hides the
            // badge.
            final Level level = appConfig
                    .filter(AppConfig::isGamificationEnabled)
                    .flatMap(new GamificationOf(content))
                    .map(Gamification::getLevel)
                    .orElse(null);
            if (level != null) {
                levelBadgeView.setLevel(level);
            } else {
                levelBadgeView.setVisibility(View.GONE);
            }

            // The lock check needs the completed-progress lock flag and a gamification state. When
            // locked, max and progress are both 1, so the bar is full.
            final boolean isLocked = appConfig
                    .filter(AppConfig::isContentCompletedProgressLockEnabled)
                    .flatMap(new GamificationExtractor(content))
                    .map(Gamification::getState)
                    .map(NotNewFunction.INSTANCE)
                    .orElse(Boolean.FALSE);

            if (isLocked) {
                final int progress = 1;
                progressView.setMax(progress);
                progressView.setProgress(progress);
                progressView.setVisibility(View.VISIBLE);
            } else {
                // Only content whose type is VIDEO reaches VideoOf, so the cast inside it is not
                // reached for other types.
                final Video video = Optional.ofNullable(content)
                        .filter(ObjectType.VIDEO::isTypeFor)
                        .map(new VideoOf(content))
                        .orElse(null);
                if (video != null) {
                    final int duration = (int) video.getDuration();
                    // A zero duration gives a max of 100. Duration 1200 with 300 seconds watched
                    // fills a quarter, and completed videos fill the whole bar.
                    final int maxProgress = duration == 0 ? 100 : duration;
                    final int watched = video
                            .getWatched()
                            .map(Watched::isCompleted)
                            .orElse(Boolean.FALSE)
                            ? maxProgress
                            : (int) video.getLastWatchedSec();

                    progressView.setMax(maxProgress);
                    progressView.setProgress(watched);
                    progressView.setVisibility(View.VISIBLE);
                } else {
                    progressView.setVisibility(View.GONE);
                }
            }

            // With the banner flag off, the title color and state image are never reset here.
            if (showGamificationBanner) {
                final String state = content.getGamification()
                        .filter(FinishedGamificationPredicate.INSTANCE)
                        .map(Gamification::getState)
                        .orElse(null);
                if (state != null) {
                    titleView.setTextColor(ViewUtils.colorWithAlpha(contrastColor, .5f));
                    // The drawable is looked up by a name built from the state. When no drawable
                    // has that name, the state image keeps its earlier drawable and visibility,
                    // while the title stays dimmed to half alpha.
                    final Drawable image = ViewUtils.getDrawableByName(
                            itemView.getContext(),
                            "gamification_banner_" + state
                    );
                    if (image != null) {
                        stateImageView.setImageDrawable(image);
                        stateImageView.setVisibility(View.VISIBLE);
                    }
                } else {
                    titleView.setTextColor(contrastColor);
                    stateImageView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void updateLayout() {
        super.updateLayout();
        // Without a fixed cell size from the screen config, the item layout wraps its content;
        // with one, the base layout params are left unchanged.
        if (!App.instance.services.getScreenConfig().hasFixedCellSize()) {
            itemLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    // The holder type has to be set on the config before it reaches the base constructor.
    private static InlineViewHolder.InlineConfig withType(InlineViewHolder.InlineConfig config,
                                                         InlineViewHolder.InlineType type) {
        config.type = type;
        return config;
    }
}
