/*
 * Builder for one API call, used as UserSession.getRequest().request(path,
 * name).params(...).execute(adapter). Parameters collect in order; execute turns them into a form
 * body and enqueues it on the shared OkHttp client, and the outcome reaches the adapter once, as
 * onReply or onFailure.
 */
package frame.net.api.http;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One API call: its parameters go as a form POST to the base URL plus the path, off the main
 * thread; the adapter gets the reply.
 */
public class HttpRequest {
    /**
     * One client serves every request, sharing its connection pool and dispatcher; AppTestBase
     * reads this field by name to wait for calls in flight.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private String path;
    private String name;
    /**
     * A key given again keeps its first position in the form.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public HttpRequest request(String path, String name) {
        this.path = path;
        this.name = name;
        return this;
    }

    /** A null value is left out; a key given twice keeps the last value. */
    public HttpRequest params(String key, Object value, boolean... isReplace) {
        if (value != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public void execute(final HttpAdapter adapter) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        Request request;
        try {
            // A malformed URL throws here, on the caller's thread, and still reaches the adapter
            // as code -1, posted to the main thread.
            request = new Request.Builder().url(UserSession.getInstance().getBaseUrl() + path).tag(name).post(body.build()).build();
        } catch (RuntimeException e) {
            adapter.onFailure(e);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                adapter.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response on every path; a non-2xx status becomes
                // an IOException such as "HTTP 500 " plus the path and is delivered as code -1.
                try (Response reply = response) {
                    if (!reply.isSuccessful()) {
                        throw new IOException("HTTP " + reply.code() + " " + path);
                    }
                    adapter.onReply(reply.body().string());
                } catch (IOException | RuntimeException e) {
                    adapter.onFailure(e);
                }
            }
        });
    }
}
