/*
 * Gets promotion content with a single HTTP GET to the URL that ServerParams builds, sending its
 * user agent as the User-Agent header. The response body goes through ContentDecoder to pull out
 * the "ads" value. Each failure path returns an empty string instead of throwing.
 */
package pelrilio.com.promotingserverintegrator.fetcher;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import pelrilio.com.promotingserverintegrator.params.ServerParams;

public class PromotionFetcher {

    private ServerParams params;

    private OkHttpClient client = new OkHttpClient();

    private ContentDecoder decoder = new ContentDecoder();

    public PromotionFetcher(ServerParams params) {
        this.params = params;
    }


    public String fetch(){

        return sendGetRequest(params.createFullURL());
    }

    private String sendGetRequest(String url){

        String payload = "";
        // With an empty user agent, no request is sent and the result is an empty string.
        if (!params.getUserAgent().equals("")) {
            try {
                Request request = new Request.Builder().url(url).header("User-Agent", params.getUserAgent()).build();
                // execute() blocks the calling thread until the response arrives.
                Response response = client.newCall(request).execute();
                String data = response.body().string();
                payload = decoder.decodeContent(data);
            }
            catch (Exception ex) {
                // Any exception, from the network or from reading the body, is printed, and the
                // empty payload is returned.
                ex.printStackTrace();
            }
        }
        return payload;
    }
}
