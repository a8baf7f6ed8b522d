package app.feed.player.options;

import app.feed.actions.AssetsOptionsAdapter;

/**
 * Ties the option rows to the dialog they are in, whose player takes the tapped option.
 */
public class AssetOptionsDialogListener implements AssetsOptionsAdapter.OptionListener {
    public final AssetOptionsDialog dialog;

    public AssetOptionsDialogListener(AssetOptionsDialog dialog) {
        this.dialog = dialog;
    }
}
