// Stand-in for the app's API server (which can't be had here): one route of ApiStubServer.
package stubserver;

import java.util.Map;

/**
 * Answers one route from the request's params; the answer becomes the reply's data.
 */
public interface Route {
    Object answer(Map<String, String> params);
}
