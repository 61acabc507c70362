package unnamed;

import java.io.IOException;

/**
 * onFailure carries an IOException and onResponse carries the response, each with its call.
 */
public interface Callback {
    void onFailure(HttpCall call, IOException e);

    void onResponse(HttpCall call, HttpResponse response);
}
