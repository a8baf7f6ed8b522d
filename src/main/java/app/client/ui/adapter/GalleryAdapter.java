/*
 * Keeps two lists: media, every item loaded, which sets the grid's cells, and items, the chosen
 * subset that the cells' dimming shows. setMedia replaces the grid and drops all choices, and each
 * tap toggles one item and rebinds its cell.
 */
package app.client.ui.adapter;

import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.codes.entity.gallery.MediaItem;

import java.util.ArrayList;
import java.util.List;

import app.main.ui.util.ViewUtils;

/**
 * The device's images or videos as a grid of thumbnails; a tap chooses a cell or lets it go.
 * items holds the chosen ones.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ThumbnailHolder> {
    public final List<MediaItem> items = new ArrayList<>();
    public final List<MediaItem> media = new ArrayList<>();

    /** Shows newly loaded media; nothing is chosen among them yet. */
    public void setMedia(List<MediaItem> loaded) {
        media.clear();
        media.addAll(loaded);
        // Choices are dropped because they refer to the earlier load.
        items.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ThumbnailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        // Cells are 90 dp tall; the width follows the grid's column, and CENTER_CROP fills it
        // without stretching.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(90)));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ThumbnailHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbnailHolder holder, int position) {
        MediaItem item = media.get(position);
        int size = ViewUtils.dpToPx(90);
        // Videos get a MINI_KIND frame from their file; images are decoded whole and then cropped
        // to a square of 90 dp in pixels.
        holder.image.setImageBitmap(item.isVideo()
                ? ThumbnailUtils.createVideoThumbnail(item.getPath(), MediaStore.Images.Thumbnails.MINI_KIND)
                : ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(item.getPath()), size, size));
        // Chosen cells show at half opacity, the rest fully opaque.
        holder.image.setAlpha(items.contains(item) ? 0.5f : 1f);
        holder.image.setOnClickListener(v -> {
            // remove returns false when the item was not chosen, so the same test both unchooses
            // and chooses.
            if (!items.remove(item)) {
                items.add(item);
            }
            // The holder's position is read at tap time, and rebinding that cell redraws its
            // opacity from the updated choices.
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return media.size();
    }

    static class ThumbnailHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ThumbnailHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
