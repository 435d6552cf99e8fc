/*
 * Builds Retrofit clients with Gson conversion, RxJava call adapters and an OkHttp logging
 * interceptor, and routes server replies to UI callbacks. getSingletonInstance lazily creates one
 * shared client whose base URL comes from the api.url system property, while the base-URL variants
 * build a new Retrofit on every call. The two setResponeHandle overloads subscribe to an
 * Observable on the IO scheduler, deliver on the Android main thread, and dispatch on the
 * BaseResult code: success to onSuccess, codes 202 and 107 to an app-wide logout, other codes to
 * onError.
 */
package com.obvara.buisness.network;

import android.content.Context;

import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.base.BaseResult;
import com.obvara.buisness.common.Settings;
import com.obvara.buisness.utils.SingleGson;
import com.obvara.buisness.utils.ToastUtil;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.Result;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServiceClient {

    /**
     * volatile so the double-checked locking in getSingletonInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile ServiceClient serviceClient;

    private Retrofit retrofit;

    public ServiceClient(String url) {
        retrofit = buildRetrofit(url);
    }

    public static ServiceClient getSingletonInstance(Context context) {
        if (serviceClient == null) {
            synchronized (ServiceClient.class) {
                if(serviceClient == null){
                    // The system property overrides the default base URL; Retrofit requires a base
                    // URL ending with '/', as the default does, or the builder throws.
                    serviceClient = new ServiceClient(System.getProperty("api.url", "https://api.merchant.example/service/"));
                }
            }
        }
        return serviceClient;
    }

    /**
     * Each call creates a new proxy of clazz on the shared Retrofit instance.
     */
    public static <T> T getService(Class<T> clazz, Context context) {
        Retrofit retrofit = getSingletonInstance(context).getRetrofit();
        if (retrofit != null) {
            return retrofit.create(clazz);
        } else {
            return null;
        }
    }
    /**
     * 支持传入api地址
     * @param clazz
     * @param context
     * @param hostUrl
     * @param <T>
     * @return
     */
    public static <T> T getService(Class<T> clazz, Context context, String hostUrl) {
        // This only ensures the shared client exists; the returned service uses a separate
        // Retrofit built for hostUrl, not the shared one.
        getSingletonInstance(context);
        return geteRetrofitByBaseUrl(hostUrl).create(clazz);
    }

    /**
     * 根据url获取不同的api地址供调用
     * @param hostUrl
     * @return
     */
    public static Retrofit geteRetrofitByBaseUrl(String hostUrl){
        // No caching: each call builds a new Retrofit and OkHttpClient, so repeated calls with the
        // same URL each get their own client.
        return buildRetrofit(hostUrl);
    }

    public Retrofit getRetrofit() {
        if(retrofit == null){
            throw new RuntimeException("请先初始化ServiceClient！");
        }
        return retrofit;
    }

    private static Retrofit buildRetrofit(String baseUrl) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY logs full request and response bodies in debug builds; BASIC logs only the request
        // and response lines.
        if (Settings.DEBUG) {
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        }
        Retrofit build = new Retrofit.Builder()
                .client(getOkHttpClient(logging))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
        return build;
    }

    /**
     * Builds a socket factory that trusts the certificates in the given raw resources: each is
     * parsed as X.509 and stored in an empty in-memory keystore under its index as alias ("0",
     * "1", ...), which then backs a TLS context. Any caught exception leads to a null return
     * instead of a throw.
     */
    private static SSLSocketFactory getSSLSocketFactory(Context context, int[] certificates) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }

        CertificateFactory certificateFactory;
        try {
            certificateFactory = CertificateFactory.getInstance("X.509");
            // 创建一个默认类型 "keystore"
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream initialises an empty keystore, which is required before
            // entries can be added.
            keyStore.load(null, null);
            // 将证书加入keystore
            for (int i = 0; i < certificates.length; i++) {
                InputStream certificate = context.getResources().openRawResource(certificates[i]);
                keyStore.setCertificateEntry(String.valueOf(i), certificateFactory.generateCertificate(certificate));
                if (certificate != null) {
                    certificate.close();
                }
            }
            // 拿到SSLContext
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // 拿到Algorithm
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            // 加载到SSLContext
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            // 拿到SSLSocketFactory
            return sslContext.getSocketFactory();
        } catch (CertificateException e) {

        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Each Retrofit gets its own client carrying only the given logging interceptor.
     */
    private static OkHttpClient getOkHttpClient(HttpLoggingInterceptor logging) {
        // 使用系统默认的证书校验和主机名校验
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .addInterceptor(logging).build();
        return okHttpClient;
    }


    /**
     * The Observable is raw, so its items are assumed to be Result<BaseResult<T>>; nothing checks
     * this at compile time.
     */
    public static <T> void setResponeHandle(Observable observable, final ResponeHandle<T> responeHandle) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<BaseResult<T>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream error only dismisses the waiting dialog; the handler's onError
                        // is not called on this path.
                        e.printStackTrace();
                        responeHandle.onDismiss();
                    }

                    @Override
                    public void onNext(Result<BaseResult<T>> resultResult) {
                        // Dismissed before any branch, so every emission closes the dialog
                        // whatever the outcome.
                        responeHandle.onDismiss();
                        // When there is no response, for example a transport failure wrapped in
                        // Result, onError receives the generic network error text.
                        if (resultResult != null && resultResult.response() != null) {
                            BaseResult<T> datasBaseResult = resultResult.response().body();
                            if (datasBaseResult != null && datasBaseResult.getCode() == 200) {
                                // Multidata takes precedence over data: if both are set only
                                // multidata reaches onSuccess, and if neither is set onSuccess
                                // gets null.
                                if (datasBaseResult.getMultidata() != null) {
                                    String s1 = SingleGson.getGson().toJson(datasBaseResult.getMultidata());
                                    System.out.println(s1);
                                    responeHandle.onSuccess(datasBaseResult.getMsg(), datasBaseResult.getMultidata());
                                } else {
                                    if (datasBaseResult.getData() != null) {
                                        responeHandle.onSuccess(datasBaseResult.getMsg(), datasBaseResult.getData());
                                        String d = SingleGson.getGson().toJson(datasBaseResult.getData());
                                        System.out.println(d);
                                    } else {
                                        responeHandle.onSuccess(datasBaseResult.getMsg(), null);
                                    }
                                }
                            } else if (datasBaseResult != null && datasBaseResult.getCode() == 202) {
                                // Code 202 shows a re-login toast and logs out; neither onSuccess
                                // nor onError is called, so the caller only sees onDismiss.
                                ToastUtil.shortToast(FruitShopApplication.getInstance().getApplicationContext(), "您的账号已在别处登录，请重新登录");
                                FruitShopApplication.getInstance().logoutApp();
                            } else if (datasBaseResult != null && datasBaseResult.getCode() == 107) {
                                // Code 107 logs out without a toast and with no callback beyond
                                // onDismiss.
                                FruitShopApplication.getInstance().logoutApp();
                            } else {
                                // Example: code 500 with msg "x" calls onError("x"); a null body,
                                // as Retrofit gives for non-2xx HTTP responses, uses the fallback
                                // network-failure text.
                                String msg = datasBaseResult != null ? datasBaseResult.getMsg() : "网络连接失败，请稍后再试";
                                responeHandle.onError(msg);

                            }
                        } else {
                            responeHandle.onError("网络连接失败，请稍后再试");
                        }
                    }
                });
    }
    /**
     * Same threading and dismissal as the other overload, but 200 passes only multidata (data is
     * ignored, even when multidata is null) and 201 hands the whole BaseResult to onSuccess(bean).
     */
    public static <T> void setResponeHandle(Observable observable, final ResponseCodeHandle<T> responseCodeHandle) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<BaseResult<T>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        responseCodeHandle.onDismiss();
                    }

                    @Override
                    public void onNext(Result<BaseResult<T>> resultResult) {
                        responseCodeHandle.onDismiss();
                        if (resultResult != null && resultResult.response() != null) {
                            BaseResult<T> datasBaseResult = resultResult.response().body();
                            if (datasBaseResult != null && datasBaseResult.getCode() == 200) {
                                responseCodeHandle.onSuccess(datasBaseResult.getMsg(), datasBaseResult.getMultidata());
                            } else if (datasBaseResult != null && datasBaseResult.getCode() == 201) {
                                responseCodeHandle.onSuccess(datasBaseResult);
                            } else if (datasBaseResult != null && datasBaseResult.getCode() == 202) {
                                ToastUtil.shortToast(FruitShopApplication.getInstance().getApplicationContext(), "您的账号已在别处登录，请重新登录");
                                FruitShopApplication.getInstance().logoutApp();
                            } else if (datasBaseResult != null && datasBaseResult.getCode() == 107) {
                                FruitShopApplication.getInstance().logoutApp();
                            } else if (datasBaseResult != null && datasBaseResult.getCode() == 404) {
                                // The 404 branch and the final else behave the same way: the
                                // server msg goes to onError.
                                String msg = datasBaseResult != null ? datasBaseResult.getMsg() : "网络连接失败，请稍后再试";
                                responseCodeHandle.onError(msg);
                            } else {
                                String msg = datasBaseResult != null ? datasBaseResult.getMsg() : "网络连接失败，请稍后再试";
                                responseCodeHandle.onError(msg);
                            }
                        } else {
                            responseCodeHandle.onError("网络连接失败，请稍后再试");
                        }
                    }
                });
    }
}
