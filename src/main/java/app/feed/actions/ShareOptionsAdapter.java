/*
 * Shows one row per ShareAction, in the order of the list given to the constructor. That list is
 * kept by reference, so a change to it shows only after a notify call. Binding stores the action
 * on the holder, sets the row's title and gives the row a SelectionClickListener built from this
 * adapter, the holder and the position.
 */
package app.feed.actions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ammo.runtime.tv.R;

import java.util.List;
import java.util.Optional;

/**
 * The share sheet's channel rows; a tap runs the row's channel for the host in listener.
 */
public class ShareOptionsAdapter extends RecyclerView.Adapter<ShareOptionsAdapter.ShareViewHolder> {
    public final List<ShareOptions.ShareAction> actions;
    /** The host (a ShareOptions.ShareEvent), when there is one. */
    public Optional listener = Optional.ofNullable(null);

    public ShareOptionsAdapter(List<ShareOptions.ShareAction> actions) {
        this.actions = actions;
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShareViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_option, parent, false));
    }

    @Override
    public void onBindViewHolder(ShareViewHolder holder, int position) {
        holder.action = actions.get(position);
        holder.titleView.setText(holder.action.title);
        // A new listener on every bind fixes the position as it was at bind time, so a row that
        // moved without a rebind would report its old position.
        holder.itemView.setOnClickListener(new SelectionClickListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        return actions.size();
    }

    public static class ShareViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public ShareOptions.ShareAction action;

        public ShareViewHolder(View itemView) {
            super(itemView);
            // The root of item_share_option must be a TextView, or this cast throws
            // ClassCastException.
            titleView = (TextView) itemView;
        }
    }
}
