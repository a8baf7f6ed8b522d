/*
 * Lays out content objects as fixed-size 16:9 thumbnails in a RecyclerView, one per row. Each
 * holder reads the current app theme once, when it is created, and derives its size, corners and
 * border from it. Any value falls back to zero or false when no theme is available.
 * onCreateViewHolder passes the adapter's listener into the holder, and onBindViewHolder loads the
 * thumbnail and attaches a ContentClickListener for that position's object.
 */
package app.feed.actions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.CODESContentObject;
import com.codes.ui.view.custom.RoundRectLayout;

import app.core.AccountManager;
import app.feed.holders.RoundedCornersMapper;
import app.remoteconfig.AppTheme;
import app.ui.style.ScreenUtils;
import app.feed.ui.images.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class ContentAdapter extends RecyclerView.Adapter {

    public interface ObjectClickListener {
        void onObjectSelected(CODESContentObject object);
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        public ObjectClickListener listener;
        /**
         * Optional.map yields an empty Optional when the theme is absent or when a getter returns
         * null, so each orElse below supplies the default in both cases.
         */
        public Optional<AppTheme> theme;
        public ImageLoader imageLoader;
        public final int thumbnailMargin;
        public final int thumbnailWidth;
        public final int thumbnailHeight;
        public final int cornerRadius;
        public ImageView thumbnailView;
        public final boolean hasRoundCorners;
        public RoundRectLayout thumbnailLayout;
        public final boolean hasBorder;
        public final int borderColor;
        public final int borderWidth;

        public ContentViewHolder(View itemView) {
            super(itemView);

            this.theme = AccountManager.getTheme();

            this.imageLoader = App.instance.services.getImageLoader();
            this.thumbnailMargin = this.theme.map(AppTheme::resolveCollectionMargin).orElse(Integer.valueOf(0)).intValue();
            // A quarter of the screen width minus both side margins and a further 30. For a
            // 1920-wide screen and a margin of 10 this gives 480 - 20 - 30 = 430.
            this.thumbnailWidth = (ScreenUtils.getScreenWidth() / 4) - (this.thumbnailMargin * 2) - 30;
            // The height of a 16:9 box of that width, truncated: 430 / (16 / 9) = 241.875, stored
            // as 241.
            this.thumbnailHeight = (int) (((float) this.thumbnailWidth) / ((((float) 16) / ((float) 9))));
            this.hasRoundCorners = this.theme.map(RoundedCornersMapper.INSTANCE).orElse(Boolean.FALSE).booleanValue();
            this.cornerRadius = this.theme.map(AppTheme::resolveContentThumbRadius).orElse(Integer.valueOf(0)).intValue();
            this.hasBorder = this.theme.map(AppTheme::getContentBorderEnabled).orElse(Boolean.FALSE).booleanValue();
            this.borderColor = this.theme.map(AppTheme::resolveContentBorderColor).orElse(Integer.valueOf(0)).intValue();
            this.borderWidth = this.theme.map(AppTheme::resolveContentBorderThickness).orElse(Integer.valueOf(0)).intValue();

            this.thumbnailLayout = (RoundRectLayout) itemView.findViewById(R.id.item_layout);
            // Copies focus into the selected state, so the focused tile also reports itself as
            // selected.
            this.thumbnailLayout.setOnFocusChangeListener(View::setSelected);
            this.thumbnailView = (ImageView) itemView.findViewById(R.id.image);
            this.thumbnailView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(this.thumbnailWidth, this.thumbnailHeight);
            this.thumbnailLayout.setLayoutParams(params);
            this.thumbnailLayout.setAspectRatio(((float) 16) / ((float) 9));
            if (this.hasRoundCorners) {
                this.thumbnailLayout.setCornerRadius(this.cornerRadius);
            }
            // A border is drawn only when it is enabled and both its color and its thickness are
            // nonzero. The stroke is twice the theme thickness, so 2 becomes 4.
            if (this.hasBorder && this.borderColor != 0 && this.borderWidth != 0) {
                this.thumbnailLayout.setStroke(this.borderColor, this.borderWidth * 2);
            }
        }
    }

    public List<CODESContentObject> objects = new ArrayList();
    public ObjectClickListener listener;

    public ContentAdapter(ObjectClickListener objectClickListener) {
        this.listener = objectClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContentViewHolder holder = new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_simple_focusable, parent, false));
        holder.listener = this.listener;
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentViewHolder viewHolder = (ContentViewHolder) holder;
        CODESContentObject object = null;
        // A position outside the list leaves object null.
        if (position >= 0 && position < this.objects.size()) {
            object = this.objects.get(position);
        }
        viewHolder.imageLoader.load(object.getThumbnailUrl(), viewHolder.thumbnailView, R.drawable.empty);
        // The click listener is rebuilt on every bind, so a recycled holder never keeps the
        // previous row's object.
        viewHolder.thumbnailLayout.setOnClickListener(new ContentClickListener(viewHolder, object));
    }

    @Override
    public int getItemCount() {
        return this.objects.size();
    }
}
