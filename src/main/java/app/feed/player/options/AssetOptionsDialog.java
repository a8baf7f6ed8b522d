/*
 * Lists the playing video's asset options in a dialog built wholly in code: a vertical
 * RecyclerView is its entire content view, and the adapter's listener is tied back to this dialog.
 * The options are read once, at construction. The player must therefore already have a video,
 * which is what showAssetOptions checks before creating the dialog.
 */
package app.feed.player.options;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.codes.video.PlayerView;

import app.feed.actions.AssetsOptionsAdapter;

/**
 * The asset options of the playing video, one row each; a tap switches the player to it.
 */
public class AssetOptionsDialog extends AppCompatDialog {
    public final PlayerView playerView;
    public final RecyclerView listView;

    public AssetOptionsDialog(Context context, PlayerView playerView) {
        super(context);
        this.playerView = playerView;
        AssetsOptionsAdapter adapter = new AssetsOptionsAdapter(new AssetOptionsDialogListener(this));
        adapter.options = playerView.getVideo().getAssetsOptions();
        listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
        setContentView(listView);
    }
}
