// Stand-in for the Innovid iRoll SDK's renamed event listener: called with the ad that raised an
// event and the event's payload.
package i.w.a.f;

import java.util.Map;

import i.w.a.g_2;

public interface a {
    void a(g_2 source, Map payload);
}
