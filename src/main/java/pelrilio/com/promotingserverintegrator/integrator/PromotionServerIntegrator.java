package pelrilio.com.promotingserverintegrator.integrator;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.WebView;

import pelrilio.com.promotingserverintegrator.fetcher.PromotionFetcher;
import pelrilio.com.promotingserverintegrator.params.DeviceParamsGrabber;
import pelrilio.com.promotingserverintegrator.params.ServerParams;

/**
 * PromotingServer integrator class
 *
 */
public class PromotionServerIntegrator extends Thread {

    protected String serverURL;
    protected String application;
    protected ServerParams params;
    protected PromotionFetcher fetcher;
    protected Context context;

    protected Handler uiUpdateHandler = new Handler();
    protected WebView view;
    protected int delay;

    ViewGroup container;

    /**
     * PromotionServerIntegrator constructor
     *
     * @param context context (main activity)
     * @param view web view instance
     * @param container container for web view
     */
    public PromotionServerIntegrator(Context context, WebView view, ViewGroup container){
        this.context = context;
        this.view = view;
        this.container = container;
    }

    /**
     * Sets server URL
     *
     * @param url server URL
     */
    public void setServerURL(String url){
        serverURL = url;
    }

    /**
     * Sets application parameter
     *
     * @param application application parameter
     */
    public void setApplication(String application){
        this.application = application;
    }

    /**
     * Sets delay in milliseconds between requests to the PromotingServer
     *
     * @param delay delay in milliseconds between requests to the PromotingServer
     */
    public void setDelay(int delay){
        this.delay = delay;
    }

    /**
     * On thread call, periodically fetches banners from PromotingServer and updates
     * ads on the main UI thread
     */
    @Override
    public void run(){
        // Runs on this worker thread, so the user agent lookup posts to the main thread and waits;
        // the main thread must not block on this thread meanwhile.
        init();
        // The loop test catches an interrupt that arrives while refresh() is running rather than
        // during sleep.
        while (!Thread.currentThread().isInterrupted()) {
            refresh();
            try {
                // If setDelay was never called, delay is 0 and requests run back to back.
                sleep(delay);
            }
            catch (InterruptedException e) {
                // sleep() clears the interrupt flag when it throws, so the loop must be left here
                // or it would not stop.
                break;
            }
        }
    }

    /**
     * Creates server params and creates required objects
     */
    protected void init(){
        // Setters are read only here, once, so they must be called before start(); later calls
        // have no effect.
        params = new ServerParams();
        params.setServerURL(serverURL);
        params.setApplication(application);

        DeviceParamsGrabber grabber = new DeviceParamsGrabber(params, context);
        grabber.grab();
        // The grabber fills and returns the same object it was given.
        params = grabber.getParams();

        fetcher = new PromotionFetcher(params);
    }

    /**
     * Fetches banner and updates UI
     */
    protected void refresh(){
        String contents = fetcher.fetch();
        // A null or empty reply leaves the last loaded banner on screen.
        if (contents != null && !contents.equals(""))
            updateUI(contents);

    }

    /**
     * Updates the main UI thread with given contents
     *
     * @param contents string contents to be used for view updating
     */
    protected void updateUI(final String contents){
        Runnable uiUpdateTask = new Runnable() {
            @Override
            public void run() {
                try {
                    view.getSettings().setJavaScriptEnabled(true);
                    view.loadData(contents, "text/html", "utf-8");
                }
                catch (Exception e){
                }
            }
        };
        // Posts to the thread that built this object, since WebView calls must be made on its own
        // thread; that thread needs a Looper or new Handler() throws.
        uiUpdateHandler.post(uiUpdateTask);
    }
}
