package pelrilio.com.promotingserverintegrator.params;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.concurrent.CountDownLatch;

/**
 * Device params grabber
 *
 */
public class DeviceParamsGrabber {

    Context context;
    ServerParams params;

    /**
     * DeviceParamsGrabber constructor
     *
     * @param params reference to ServerParams object
     * @param context context (main activity)
     */
    public DeviceParamsGrabber(ServerParams params, Context context){
        this.params = params;
        this.context = context;
    }

    /**
     * Grabs all params (device id, advertising id and user agent string)
     */
    public void grab(){
        grabDeviceId();
        grabAdvertisingId();
        grabUserAgent();
    }

    /**
     * Returns resulting object with all params
     *
     * @return ServerParams object
     */
    public ServerParams getParams(){
        return params;
    }

    /**
     * Retrieves device id (Android ID)
     */
    private void grabDeviceId(){
        String deviceId = Settings.Secure.getString(context.getContentResolver(),
                                        Settings.Secure.ANDROID_ID);
        params.setDeviceId(deviceId);
    }

    /**
     * Retrieves advertising id via official API
     */
    private void grabAdvertisingId(){
        try {
            // This call may not run on the main thread; it is reached from the worker thread
            // through grab().
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(
                    context.getApplicationContext());
            String advertisingId = adInfo.getId();
            params.setAdvertisingId(advertisingId);
        }
        catch (Exception ex){
            // On failure advertisingId stays null and is sent as an empty value.
            ex.printStackTrace();
        }
    }

    /**
     * Retrieves user agent string by creating in activity web view instance and extracting
     * its user agent settings. The web view is made on the main thread; from another thread this
     * waits until the user agent is set
     */
    private void grabUserAgent(){
        Handler uiHandler = new Handler(Looper.getMainLooper());
        final CountDownLatch grabbed = new CountDownLatch(1);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // A WebView can only be created on the main thread.
                    WebView wv = new WebView(context);
                    String ua = wv.getSettings().getUserAgentString();
                    wv.destroy();
                    params.setUserAgent(ua);
                }
                finally {
                    // Counted down in finally so a waiting thread is released even if creating the
                    // WebView throws.
                    grabbed.countDown();
                }
            }
        };
        // On the main thread, posting and then awaiting would wait on the very thread that must
        // run the task, so it runs directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        uiHandler.post(runnable);
        try {
            grabbed.await();
        }
        catch (InterruptedException e) {
            // Restores the flag so the caller's loop sees it; the user agent may then stay empty.
            Thread.currentThread().interrupt();
        }
    }

}
