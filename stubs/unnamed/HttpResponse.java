// Stand-in for OkHttp's Response.
package unnamed;

public interface HttpResponse {
}
