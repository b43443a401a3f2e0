package pelrilio.com.promotingserverintegrator.params;

import android.net.Uri;

import java.util.Random;

/**
 * ServerParams class. Responsible for parameters serialization
 *
 */
public final class ServerParams {

    private String serverURL;
    private String application;
    private String deviceId;
    private String advertisingId;
    /**
     * Empty, not null, so the user agent is sent as an empty value until it is grabbed.
     */
    private String userAgent = "";

    private String version = "1";
    private String param1 = "300";
    private String param2 = "50";
    private String param3 = "1";
    private String param4 = "1";

    private String country = "";
    private String age = "";
    private String sex = "";

    private Random random = new Random();

    /**
     * Sets server URL (including HTTP protocol prefix)
     *
     * @param serverURL server URL
     */
    public void setServerURL(String serverURL) {
        this.serverURL = serverURL;
    }

    /**
     * Sets application identifier
     *
     * @param application application identifier
     */
    public void setApplication(String application) {
        this.application = application;
    }

    /**
     * Sets device id
     *
     * @param deviceId device id
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Sets advertising id
     *
     * @param advertisingId advertising id
     */
    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    /**
     * Sets advertising API version
     *
     * @param version advertising API version
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Sets user defined parameter 1 (max banner width)
     *
     * @param param1 user defined parameter 1 (max banner width)
     */
    public void setParam1(String param1) {
        this.param1 = param1;
    }

    /**
     * Sets user defined parameter 2 (max banner height)
     *
     * @param param2 user defined parameter 2 (max banner height)
     */
    public void setParam2(String param2) {
        this.param2 = param2;
    }

    /**
     * Sets user defined parameter 3
     *
     * @param param3 user defined parameter 3
     */
    public void setParam3(String param3) {
        this.param3 = param3;
    }

    /**
     * Sets user defined parameter 4
     *
     * @param param4 user defined parameter 4
     */
    public void setParam4(String param4) {
        this.param4 = param4;
    }

    /**
     * Sets user's country
     *
     * @param country user's country
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Sets user's age
     *
     * @param age user's age
     */
    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Sets user's sex
     *
     * @param sex user's sex
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Sets user's User Agent String
     *
     * @param userAgent user's User Agent String
     */
    public void setUserAgent(String userAgent){
        this.userAgent = userAgent;
    }

    /**
     * Returns User Agent String (to be later used for HTTP header)
     *
     * @return User Agent String
     */
    public String getUserAgent(){
        return userAgent;
    }

    /**
     * Returns server URL
     *
     * @return server URL
     */
    public String getServerUrl(){
        return serverURL;
    }

    /**
     * Returns user's age (random age between 18 and 54 if not specified explicitly)
     *
     * @return user's age
     */
    public String getAge() {
        // An explicit empty string also triggers a random value.
        if (age.equals("")){
            // nextInt(37) yields 0 to 36, so the age is 18 to 54; it is stored, so every later
            // request sends the same age.
            age = String.valueOf(random.nextInt(37) + 18);
        }
        return age;
    }

    /**
     * Returns user's sex ("f" or "m", determined randomly if not explicitly set)
     *
     * @return user's sex
     */
    public String getSex() {
        if (sex.equals("")){
            String[] genders = { "m", "f" };
            int randomGenderIndex = random.nextInt(genders.length);
            // Stored once picked, so the sex stays the same across requests.
            sex = genders[randomGenderIndex];
        }
        return sex;
    }

    /**
     * Returns formatted parameters as query string
     *
     * @return formatted parameters as query string
     */
    public String getRequestParams(){
        // getAge() and getSex() fill in and store random values the first time they are called
        // here.
        String requestParams =  "app=" + encode(application) +
                                "&ver=" + encode(version) +
                                "&pa4=" + encode(param4) +
                                "&pa3=" + encode(param3) +
                                "&pa2=" + encode(param2) +
                                "&pa1=" + encode(param1) +
                                "&udid=" + encode(deviceId) +
                                "&country=" + encode(country) +
                                "&age=" + encode(getAge()) +
                                "&sex=" + encode(getSex()) +
                                "&advid=" + encode(advertisingId) +
                                "&useragent=" + encode(userAgent);
        return requestParams;
    }

    /**
     * URL-encodes a parameter value; a value that was never grabbed is sent empty
     */
    private static String encode(String value){
        // Uri.encode percent-encodes characters such as "&" and "=", so a value cannot split or
        // add query parameters.
        return value == null ? "" : Uri.encode(value);
    }

    /**
     * Constructs server URL + formatted parameters as query string
     *
     * @return constructed string
     */
    public String createFullURL(){
        // The server URL is appended without encoding and must not already contain a query string.
        return getServerUrl() + "?" + getRequestParams();
    }

}
