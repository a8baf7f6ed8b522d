package app.ads;

import java.util.Map;

import timber.log.Timber;

public final class AdErrorListener implements i.w.a.f.a {
    public final InnovidAdController owner;

    public AdErrorListener(InnovidAdController controller) {
        this.owner = controller;
    }

    @Override
    public final void a(i.w.a.g_2 source, Map map) {
        InnovidAdController controller = this.owner;

        Object[] args = new Object[0];
        Timber.d("adError", args);
        controller.finish();
    }
}
