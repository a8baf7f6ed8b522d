// Stand-in for Google PAL's ConsentSettings (the user's consent to the SDK's storage); the app
// only holds it as a type.
package com.google.ads.interactivemedia.pal;

public final class ConsentSettings {
}
