/*
 * Extracts the "ads" string from JSON text. Null input, text that does not parse, or a missing
 * "ads" key each give an empty string.
 */
package pelrilio.com.promotingserverintegrator.fetcher;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentDecoder {

    public String decodeContent(String json){

        String decoded = "";
        if (null != json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                decoded = jsonObject.getString("ads");
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return decoded;
    }
}
