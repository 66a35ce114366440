/*
 * Builds one Retrofit instance for the driver API and reuses it. Requests pass through OkHttp
 * interceptors in the order they are added. The first catches 403 replies and logs the driver out.
 * The second logs bodies in debuggable builds. The last adds the X-API-KEY header, read from
 * SharedPref as each request is sent. The logout path posts to mHandler, which getClient sets on
 * every call. Since the client only comes from getClient, the handler exists before any response
 * arrives.
 */
package com.jalledex.shapshapdriver.network;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.jalledex.shapshapdriver.LoginActivity;
import com.jalledex.shapshapdriver.JalledexApplication;
import com.jalledex.shapshapdriver.map.GetCurrentLatLong;
import com.jalledex.shapshapdriver.pubnub.PubNubNetwork;
import com.jalledex.shapshapdriver.pubnub.PubNubService;
import com.jalledex.shapshapdriver.utils.SharedPref;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Singleton class used to initialization of retrofit
 */

public class ApiClient {

    /**
     * Read once when the class loads; the system property overrides the default, and a later
     * change needs a rebuilt client.
     */
    public static final String BASE_URL = System.getProperty("shapshap.api.url", "https://driver-api.example/v3/service-dev-v2/index.php/");
    /**
     * Built on the first getClient call; later calls return this same instance.
     */
    private static Retrofit retrofit = null;
    /**
     * Lets the OkHttp worker thread show the logout toast on the main thread.
     */
    private static Handler mHandler;

    public static Retrofit getClient() {

        //------ Header key Implementation --------
        final Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // header() replaces any X-API-KEY already on the request rather than adding a
                // second one. The method and body are carried over unchanged.
                final Request original = chain.request();

                SharedPref sharedPref =new SharedPref();
                // The key is read per request, so a new key after login applies without rebuilding
                // the client.
                final String authValue = sharedPref.getAuthValue();

                // Request customization: add request headers
                final Request.Builder requestBuilder = original.newBuilder()
                        .header("X-API-KEY", authValue)
                        .method(original.method(), original.body());

                return chain.proceed(requestBuilder.build());
            }
        };

        if (retrofit == null) {

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            // Both limits are 60 seconds, so a stalled connect or read fails after one minute.
            httpClient.readTimeout(60, TimeUnit.SECONDS);
            httpClient.connectTimeout(60, TimeUnit.SECONDS);
            // On 403 the session is invalid: clear local state and return to login
            httpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Response response = chain.proceed(chain.request());

                    // Only status 403 triggers logout; the response is still returned to the
                    // caller afterwards.
                    if(response.code()==403)
                    {
                        // This runs on an OkHttp thread, which cannot show a Toast directly, so
                        // the main-looper handler shows it. handleMessage ignores the message's
                        // fields.
                        mHandler.obtainMessage(0, "logout").sendToTarget();
                        Intent intent = new Intent(JalledexApplication.getAppContext(), LoginActivity.class);
                        new SharedPref().setSubscribe(false);
                        // The stored uuid and id become "0" before the preferences are wiped.
                        new SharedPref().setDriverUuid("0");
                        new SharedPref().setDriverId("0");
                        PubNubNetwork.changeState("OFFLINE");
                        PubNubNetwork.unSubscibeChannel();
                        new SharedPref().setClearPrefrence();
                        JalledexApplication.getAppContext().stopService(new Intent(JalledexApplication.getAppContext(), GetCurrentLatLong.class));
                        JalledexApplication.getAppContext().stopService(new Intent(JalledexApplication.getAppContext(), PubNubService.class));
                        // These three values are written after setClearPrefrence, so they survive
                        // the wipe and the app restarts from state 0.
                        new SharedPref().setAcceptState(false);
                        new SharedPref().setState(0);
                        new SharedPref().setCustomLocationFetchPopupShow(true);
                        // NEW_TASK is needed because the application context has no task to start
                        // in. CLEAR_TASK and CLEAR_TOP drop the back stack, so Back cannot return
                        // to the logged-out screens.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        JalledexApplication.getAppContext().startActivity(intent);
                        Log.e("header ", "retrofit===");
                    }

                    return response;
                }
            });

            new GsonBuilder()
                    .setLenient()
                    .create();
            // This interceptor is added before the header one, so the requests it logs do not yet
            // carry X-API-KEY. It logs full bodies only in debuggable builds.
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel((JalledexApplication.getAppContext().getApplicationInfo().flags
                    & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            httpClient.addInterceptor(loggingInterceptor);

            httpClient.addInterceptor(interceptor);
            OkHttpClient client = httpClient.build();
            // Replies are parsed with a default Gson; the lenient builder above is not passed in.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

        }

        // Recreated on every call; whatever message arrives, it shows the same long toast.
        mHandler = new Handler(Looper.getMainLooper()) {
           @Override
            public void handleMessage(Message msg) {
               Toast.makeText(JalledexApplication.getInstance(),"Logging you out,Reason May be logged in with other device",Toast.LENGTH_LONG).show();

            }
        };

        return retrofit;
    }
}
