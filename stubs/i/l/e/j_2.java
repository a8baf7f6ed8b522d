// Stand-in for the app build's renamed Gson: j writes an object as JSON.
package i.l.e;

import com.google.gson.Gson;

public class j_2 {
    private final Gson gson = new Gson();

    /** toJson */
    public String j(Object value) {
        return gson.toJson(value);
    }
}
