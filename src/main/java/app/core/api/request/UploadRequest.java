package app.core.api.request;

import java.io.File;
import java.util.Map;

import app.remoteconfig.Endpoint;

/**
 * A request that sends a file under a name, beside its params.
 */
public class UploadRequest extends Request {
    public File file;
    public String fileName;

    public UploadRequest(String url, Endpoint endpoint, Map<String, String> headers) {
        super(url, endpoint, headers);
    }
}
