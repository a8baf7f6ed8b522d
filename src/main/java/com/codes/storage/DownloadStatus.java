package com.codes.storage;

/**
 * Where the download of a stored video stands.
 */
public enum DownloadStatus {
    DOWNLOADING,
    COMPLETED,
    FAILED
}
