package app.feed.actions;

import android.view.View;

import com.codes.entity.CODESContentObject;
import com.codes.entity.Video;

/**
 * Told what the user does with a feed cell.
 */
public interface CellListener {
    void onCellClicked(View view, CODESContentObject content);

    void showLockedAlert(int message, int event);

    void showPlaylistOptions(View anchor, Video video);
}
