package app.util;

import android.content.Context;
import android.widget.CheckBox;

import com.codes.app.App;
import com.codes.entity.Video;
import com.codes.storage.ContentStore;

/**
 * A video row's download box: checked while the video is kept on the device; checking it
 * downloads the video, unchecking it removes the kept file.
 */
public class DownloadButtonHelper {

    public void bind(Context context, Video video, CheckBox button) {
        ContentStore store = App.instance.services.store();
        button.setOnCheckedChangeListener(null);
        button.setChecked(store.isStored(video));
        button.setOnCheckedChangeListener((view, checked) -> {
            if (checked) {
                store.download(video);
            } else {
                store.delete(video);
            }
        });
    }
}
