/*
 * Applies the clicked asset option to the player and then closes the dialog that listed it. The
 * holder's listener must be an AssetOptionsDialogListener, because its dialog field supplies both
 * the player view and the dialog to dismiss. The option is selected before the dialog is
 * dismissed.
 */
package app.feed.actions;

import android.view.View;

import com.codes.entity.assets.AssetsOptions;

import app.feed.player.options.AssetOptionsDialog;
import app.feed.player.options.AssetOptionsDialogListener;

public final class OptionClickListener implements View.OnClickListener {
    public final AssetsOptionsAdapter.OptionViewHolder holder;
    public final AssetsOptions option;

    public OptionClickListener(AssetsOptionsAdapter.OptionViewHolder holder, AssetsOptions option) {
        this.holder = holder;
        this.option = option;
    }

    @Override
    public final void onClick(View v) {
        AssetsOptionsAdapter.OptionListener listener = holder.optionListener;
        if (listener != null) {
            AssetOptionsDialog dialog = ((AssetOptionsDialogListener) listener).dialog;
            dialog.playerView.selectAssetOption(option);
            dialog.dismiss();
        }
    }
}
