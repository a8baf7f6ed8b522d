package app.view.util;

import android.content.Context;
import android.os.Bundle;

import com.codes.entity.CODESContentObject;

import app.ui.style.ShareOptionsListener;

/**
 * One share: the context it starts from, the content shared and its texts (params "title" and
 * "description").
 */
public class ShareHandler implements ShareOptionsListener {
    public final Context context;
    public final CODESContentObject content;
    public final Bundle params;

    public ShareHandler(Context context, CODESContentObject content, Bundle params) {
        this.context = context;
        this.content = content;
        this.params = params;
    }
}
