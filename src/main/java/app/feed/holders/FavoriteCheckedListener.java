/*
 * Turns a checkbox change into a request that adds or removes one video as a favourite, then makes
 * the box match the result. The new checked state picks the endpoint name, and the video's id goes
 * in as the "id" parameter. The response handler then records the new state on the video, or, when
 * getData throws DataRequestException, sets the box back to the video's stored favourite state.
 */
package app.feed.holders;

import android.widget.CompoundButton;

import com.codes.app.App;
import com.codes.entity.Video;
import com.codes.network.exception.DataRequestException;

import app.core.api.CODESApiServiceImpl;
import app.core.api.request.Request;
import app.core.api.request.ResponseHandler;
import app.remoteconfig.Endpoint;

/**
 * Adds a video to the user's favourites or removes it, as its box is checked or unchecked.
 */
public final class FavoriteCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final VideoListHolder owner;
    public final Video video;

    public FavoriteCheckedListener(VideoListHolder owner, Video video) {
        this.owner = owner;
        this.video = video;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        CODESApiServiceImpl client = App.instance.services.apiService;
        String name = checked ? "add_favorite" : "remove_favorite";
        Endpoint endpoint = client.endpoints.get(name);
        Request request = client.requestFactory.create(endpoint);
        request.params.put("id", video.getId());
        client.execute(name, request, new ResponseHandler<>(Video.class, result -> {
            try {
                result.getData();
                video.setFavorite(checked);
            } catch (DataRequestException e) {
                // The listener is taken off while the box is reset, so setChecked does not call
                // onCheckedChanged again and send a second request; it is put back straight after.
                button.setOnCheckedChangeListener(null);
                button.setChecked(video.isFavorite());
                button.setOnCheckedChangeListener(this);
            }
        }, endpoint));
    }
}
