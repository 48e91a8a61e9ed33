package com.example.electionapplication.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Volley request whose params go as a form-encoded body and whose JSON answer is parsed by Gson
 * into clazz. A body that does not parse is delivered as a ParseError to the error listener.
 */
public class GsonRequest<T> extends Request<T> {
    private final Gson gson = new Gson();
    private final Class<T> clazz;
    private final Map<String, String> headers;
    private final Map<String, String> params;
    private final Response.Listener<T> listener;

    public GsonRequest(int method, String url, Class<T> clazz, Map<String, String> headers,
                       Map<String, String> params, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.headers = headers;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Null headers fall back to Volley's defaults.
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley form-encodes these as the body for requests that carry one. Null or empty params
        // send no body.
        return params;
    }

    @Override
    protected void deliverResponse(T response) {
        // Volley calls this on the main thread, only after parseNetworkResponse succeeded.
        listener.onResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // JSON without a charset in its Content-Type is read as UTF-8, as Volley's own JSON
            // requests do, so Arabic texts arrive intact.
            String json = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // Caching follows the response's HTTP headers. Gson returns null for an empty body, so
            // the listener can receive a null response.
            return Response.success(gson.fromJson(json, clazz),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Both failures reach the error listener, never listener.
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }
}
