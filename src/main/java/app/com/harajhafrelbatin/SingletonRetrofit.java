/*
 * Builds the Retrofit proxy for RetrofitApi over OkHttp with basic request logging, a two-minute
 * connect timeout, Gson conversion and Urls.apiUrl as the base address.
 */
package app.com.harajhafrelbatin;

import app.com.harajhafrelbatin.RetrofitInterface.RetrofitApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SingletonRetrofit {

    private SingletonRetrofit() {

    }

    /**
     * Nothing is cached here, so each call creates a separate OkHttpClient with its own connection
     * pool and a new proxy.
     */
    public static RetrofitApi getRetrofitInstant() {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();





        // set your desired log level
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);


        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(httpLoggingInterceptor)
                .connectTimeout(2, TimeUnit.MINUTES);



        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(Urls.apiUrl).client(httpClient.build()).build();
        return retrofit.create(RetrofitApi.class);
    }

}
