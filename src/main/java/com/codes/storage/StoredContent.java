package com.codes.storage;

import com.codes.entity.Video;

/**
 * A video kept on the device: the episode's data, when it was added and how far its file has come.
 */
public class StoredContent {
    private final Video episode;
    private final long timestampAdded;
    long bytesTotal;
    long bytesDownloaded;
    DownloadStatus status = DownloadStatus.DOWNLOADING;

    public StoredContent(Video episode, long timestampAdded) {
        this.episode = episode;
        this.timestampAdded = timestampAdded;
    }

    public Video getEpisode() {
        return episode;
    }

    /** When the download started, in epoch milliseconds. */
    public long getTimestampAdded() {
        return timestampAdded;
    }

    public long getBytesTotal() {
        return bytesTotal;
    }

    public int getPercentCompleted() {
        return status == DownloadStatus.COMPLETED ? 100 : bytesTotal > 0 ? (int) (bytesDownloaded * 100 / bytesTotal) : 0;
    }

    public DownloadStatus getStatus() {
        return status;
    }
}
