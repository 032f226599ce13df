package com.lanvotro.instrument.internal;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends beacon data to the collection endpoints.
 */
public final class BeaconSender {
    private static String endpoint;
    private static String fallbackEndpoint;

    /**
     * Returns the query unchanged when no parameter applies, for example in offline mode or with
     * all values empty.
     */
    private static String buildQuery(String query, String sessionId, String userId, String type) {
        ParamMap params = new ParamMap();
        putParams(params, sessionId, userId, type);
        if (!params.isEmpty()) {
            return android.support.v4.media.a_2.o(query, "&").append(MapUtils.toQueryString(params)).toString();
        }
        return query;
    }

    private static ParamMap headers;

    /**
     * Null or empty values are left out. In offline mode nothing is added, so stored queries carry
     * no session, type or user.
     */
    private static void putParams(ParamMap params, String sessionId, String userId, String type) {
        if (!SdkFlags.offlineMode){
            if (!TextUtil.isEmpty(sessionId)) {
                params.put("s", sessionId);
            }
            if (!TextUtil.isEmpty(type)) {
                params.put("H", type);
            }
            if (!TextUtil.isEmpty(userId)) {
                params.put("U", userId);
            }
        }
    }


    /**
     * Sends a single beacon, or hands it to the persister in offline mode.
     *
     * @param tracking the beacon to send
     */
    public static void sendTracking(BeaconData tracking) {
        // The payload goes as text bytes to the fallback endpoint, without the shared headers and
        // without a response handler. In offline mode it is stored with its query and timestamp
        // instead. In both modes the payload is logged when logging is enabled.
        final String contentId = tracking.getId();
        final String c = tracking.getPayload();
        final long t = tracking.getTimestamp();
        final ParamMap params = new ParamMap();
        // @formatter:off
        params.put("Q", 1);
        params.put("Y", 1);
        params.put("X", tracking.getFormat());
        params.put("z", 1);
        params.put("v", t);
        params.put("T", "B");
        params.put("u", contentId);
        putParams(params, tracking.sessionId, tracking.userId, tracking.getType());
        // @formatter:on
        String q = MapUtils.toQueryString(params);
        byte[] data = TextUtil.toBytes(c);
        BeaconPersister persister = SdkContext.getInstance().getPersister();
        if (!SdkFlags.offlineMode){
            postBytes(q, data);
        }else{
            persister.store(data, q, t);
        }
        if (persister.isLoggingEnabled()){
            persister.log(c);
        }
    }

    /**
     * Sends an encoded batch, or hands it to the persister in offline mode.
     *
     * @param tracking the beacon the batch belongs to
     * @param re       encoded batch
     * @param callback receives the response body
     */
    public static void sendPayload(BeaconData tracking, EncodedBatch re, boolean recite, boolean iq, CompletionCallback<String> callback) {
        final ParamMap params = new ParamMap();
        // @formatter:off
        params.put("T", "B");
        params.put("u", tracking.getId());
        params.put("t", tracking.getTimestamp());
        // "t" carries the beacon's timestamp and "v" the send time. In sendTracking, "v" is the
        // beacon's timestamp instead.
        params.put("v", System.currentTimeMillis());
        params.put("z", 1);
        if (iq){
            params.put("Q", 2);
        }
        putParams(params, tracking.sessionId, tracking.userId, tracking.getType());
        byte[] data = re.getBytes();
        // The length comes from the exact bytes that are posted or stored.
        tracking.appendParams(params, re, iq, data.length);
        // @formatter:on
        String q = MapUtils.toQueryString(params);
        String url = androidx.camera.camera2.internal.t.n(new StringBuilder(), endpoint, "?", q);
        BeaconPersister persister = SdkContext.getInstance().getPersister();
        if (!SdkFlags.offlineMode){
            // Goes to the main endpoint with the shared headers; the callback receives the
            // response body.
            postBytesAsync(url, data, callback);
        }else{
            persister.storeBatch(data, q, tracking.getTimestamp(), recite, callback);
        }
        if (persister.isLoggingEnabled()){
            persister.log(re.getText());
        }
    }

    /**
     * A null callback is ignored.
     */
    private static void invokeCallback(CompletionCallback<String> callback, HttpRequest.Response status) {
        if (callback != null) {
            callback.onComplete(status.body);
        }
    }

    /**
     * Sets up the endpoints and the request headers.
     *
     * @param subdomain subdomain used for the default endpoint
     */
    public static void init(String subdomain) {

        String endpointFormat = "https://%1$s-app.collector.example/";
        String defaultEndpoint = String.format(endpointFormat, subdomain);
        EndpointConfig beacon = SdkContext.getInstance().getEndpointConfig();
        String endpoint = beacon.getEndpoint();
        String beaconEndpoint = beacon.getBeaconEndpoint();
        // An empty configured endpoint falls back to the subdomain default, and an empty beacon
        // endpoint falls back to the chosen main endpoint. With no overrides, both point to the
        // same url.
        if (TextUtil.isEmpty(endpoint)) {
            BeaconSender.endpoint = defaultEndpoint;
        } else {
            BeaconSender.endpoint = endpoint;
        }
        if (TextUtil.isEmpty(beaconEndpoint)) {
            BeaconSender.fallbackEndpoint = BeaconSender.endpoint;
        } else {
            BeaconSender.fallbackEndpoint = beaconEndpoint;
        }
        DeviceInfo device = SdkContext.getInstance().getDeviceInfo();
        final ParamMap headers = new ParamMap();
        headers.put("browser", device.getBrowser());
        headers.put("browserMajorVersion", device.getBrowserMajorVersion());
        headers.put("deviceName", device.getDeviceName());
        headers.put("deviceType", "Android");
        headers.put("os", device.getOs());
        headers.put("osType", "Android");
        headers.put("qmnative", device.getNativeVersion());
        // Only postBytesAsync sends these headers.
        headers.put("Content-Encoding", "deflate");

        // Stays null until init runs.
        BeaconSender.headers = headers;

    }

    private static void postBytes(String q, byte[] data) {
        String queryUlr = androidx.camera.camera2.internal.t.n(new StringBuilder(), fallbackEndpoint, "?", q);
        new HttpRequest(queryUlr, null).setMethod("POST").setBody(data).send();
    }

    /**
     * Posts packed data to the given url with the request headers.
     *
     * @param query    full url including the query string
     * @param data     packed data
     */
    private static void postBytesAsync(String query, byte[] data, CompletionCallback<String> callback) {
        new HttpRequest(query, response -> invokeCallback(callback, response)).setMethod("POST").setHeaders(headers).setBody(data).send();
    }

    /**
     * Sends queued session data to the fallback endpoint.
     *
     * @param data the JSONObject containing serialized session data
     * @throws JSONException when there was a problem parsing it
     */
    public static void sendQueued(JSONObject data, String sessionId, String eventIds, String images) throws JSONException {
        // Throws JSONException when "q" or "p" is missing. An empty payload or query sends
        // nothing.
        String query = data.getString("q");
        // eventIds fills the "U" parameter and images fills the "H" parameter.
        String filteredQuery = buildQuery(query, sessionId, eventIds, images);
        String payload = data.getString("p");

        if (!TextUtil.anyEmpty(new String[]{payload, filteredQuery})) {
            // The stored payload is Base64 text and is decoded back to bytes before posting.
            byte[] decoded = Base64.decode(payload, Base64.DEFAULT);
            postBytes(filteredQuery, decoded);
        }
    }

    /**
     * Sends queued session data to the main endpoint.
     *
     * @param data        the JSONObject containing serialized session data
     * @throws JSONException when there was a problem parsing it
     */
    public static void sendQueuedAsync(JSONObject data, String sessionId, String eventIds, String images, CompletionCallback<String> callback) throws JSONException {
        // Reads the payload from "e", posts even when it is empty, and uses the main endpoint with
        // headers. Base64.decode throws IllegalArgumentException on malformed input.
        String payload = data.getString("e");
        String query = data.getString("q");
        String filteredQuery = buildQuery(query, sessionId, eventIds, images);

        postBytesAsync(androidx.camera.camera2.internal.t.n(new StringBuilder(), endpoint, "?", filteredQuery), Base64.decode(payload, Base64.DEFAULT), callback);
    }


}
