// Stand-in for Google PAL's NonceLoader: it answers, after the caller returns as the SDK does,
// with a NonceManager whose nonce encodes the request and a random part of its own, so that every
// load gives a new nonce.
package com.google.ads.interactivemedia.pal;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

public class NonceLoader {
    private final Handler handler;

    public NonceLoader(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public Task<NonceManager> loadNonceManager(NonceRequest request) {
        TaskCompletionSource<NonceManager> task = new TaskCompletionSource<>();
        String encoded = request.values + "|" + UUID.randomUUID();
        String nonce = Base64.getUrlEncoder().withoutPadding().encodeToString(encoded.getBytes(StandardCharsets.UTF_8));
        handler.post(() -> task.setResult(new NonceManager(nonce)));
        return task.getTask();
    }
}
