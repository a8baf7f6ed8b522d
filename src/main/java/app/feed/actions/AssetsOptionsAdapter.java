/*
 * Shows a list of AssetsOptions as clickable tiles in a RecyclerView. onCreateViewHolder inflates
 * a row and hands the adapter's listener to the new holder. onBindViewHolder then attaches an
 * OptionClickListener carrying that row's option, and that click listener reads the listener back
 * from the holder. Callers fill the public options list directly, and the row count follows its
 * size.
 */
package app.feed.actions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.assets.AssetsOptions;
import com.codes.ui.view.custom.RoundRectLayout;

import app.core.AccountManager;
import app.feed.ui.images.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AssetsOptionsAdapter extends RecyclerView.Adapter {
    public interface OptionListener {
    }

    /**
     * Callers replace or change this list directly, and getItemCount and onBindViewHolder read it
     * as it stands, so a change shows only after the adapter is notified.
     */
    public List<AssetsOptions> options = new ArrayList();
    public OptionListener listener;

    public static class OptionViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public RoundRectLayout layout;
        public OptionListener optionListener;
        public ImageLoader imageLoader;

        public OptionViewHolder(View itemView) {
            super(itemView);
            AccountManager.getTheme();
            this.imageLoader = App.instance.services.getImageLoader();
            this.layout = (RoundRectLayout) itemView.findViewById(R.id.item_layout);
            this.image = (ImageView) itemView.findViewById(R.id.image);
            // FIT_CENTER scales the icon to fit inside the view while keeping its aspect ratio.
            this.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    public AssetsOptionsAdapter(OptionListener optionListener) {
        this.listener = optionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OptionViewHolder holder = new OptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_asset_options, parent, false));
        // Stored on each holder so that OptionClickListener can reach the listener through the
        // holder alone.
        holder.optionListener = this.listener;
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OptionViewHolder viewHolder = (OptionViewHolder) holder;
        AssetsOptions option = null;
        // A position outside the list leaves option null, and the click listener is still built
        // with that null.
        if (position >= 0 && position < this.options.size()) {
            option = this.options.get(position);
        }
        // Every row shows the same menu icon; the bound option only decides what a click selects.
        viewHolder.image.setImageResource(R.drawable.ic_baseline_menu_24);
        viewHolder.layout.setOnClickListener(new OptionClickListener(viewHolder, option));
    }

    @Override
    public int getItemCount() {
        return this.options.size();
    }
}
