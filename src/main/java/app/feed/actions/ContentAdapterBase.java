/*
 * Base adapter for lists of content objects that can end with an extra loading row. When
 * hasLoadingFooter is true, the count includes one slot past the last item. getItemViewType
 * reports that slot as type 2 and real items as type 1, and getItem returns null for it.
 */
package app.feed.actions;

import androidx.recyclerview.widget.RecyclerView;

import com.codes.entity.CODESContentObject;

import java.util.ArrayList;
import java.util.List;

public abstract class ContentAdapterBase<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public boolean hasLoadingFooter = false;
    public int viewMode = 0;
    public interface ItemListener {
    }

    public List<CODESContentObject> items = new ArrayList();
    public ItemListener itemListener;

    @Override
    public int getItemCount() {
        return hasLoadingFooter ? (items.size() + 1) : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items and the footer on, the count is 4, and position 3 is the extra row and gets
        // type 2.
        return position == items.size() ? 2 : 1;
    }

    public CODESContentObject getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public int size() {
        return items.size();
    }
}
