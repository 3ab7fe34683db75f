/*
 * Lazily builds one Retrofit client that converts JSON with Gson and returns RxJava observables.
 * saveUser sends a PUT to users/{id} with the user as the body. The base URL is read through
 * TwineApplication, so getInstance must not run before the application's onCreate.
 */
package com.mingle.twine.managers;

import com.mingle.asianmingle.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.models.User;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * The backend's HTTP API. Its base URL is the resource string tw_api_base_url.
 */
public class ApiClient {

    private static ApiClient instance;

    private final Api api;

    /**
     * Retrofit.create turns this interface into an implementation; an id of 7 gives the path
     * users/7 relative to the base URL.
     */
    interface Api {

        @PUT("users/{id}")
        Observable<User> saveUser(@Path("id") int id, @Body User user);
    }

    private ApiClient() {
        api = new Retrofit.Builder()
            .baseUrl(TwineApplication.getInstance().getString(R.string.tw_api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(Api.class);
    }

    /**
     * synchronized so that concurrent first calls still create only one client.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Sends the user to the server off the main thread; the stored user comes back on it.
     */
    public Observable<User> saveUser(int id, User user) {
        // Retrofit's RxJava observable is cold: nothing is sent until something subscribes, and
        // each subscription sends the request again.
        return api.saveUser(id, user)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }
}
