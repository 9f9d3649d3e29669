package com.ixvavia.smartcommute.smartcommuteemployeapp.network.restapi;

import android.content.Context;
import android.content.res.Resources;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Holds the single Volley request queue of the app. RestClient adds every request to it, so
 * cancelAll on this queue reaches all of them.
 */
public class VolleyWebApi {
    private static final String TAG = "VolleyWebApi";

    private static VolleyWebApi mInstance;
    /**
     * Set by useSSLCertificate. While it is null the queue uses the platform's default trust.
     */
    private static volatile SSLSocketFactory mSslSocketFactory;

    private final Context mContext;
    private RequestQueue mRequestQueue;

    private VolleyWebApi(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized VolleyWebApi getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new VolleyWebApi(context);
        }
        return mInstance;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = mSslSocketFactory == null ? Volley.newRequestQueue(mContext)
                    : Volley.newRequestQueue(mContext, new HurlStack(null, mSslSocketFactory));
        }
        return mRequestQueue;
    }

    /**
     * Makes the queue trust only the X.509 certificates in the given raw resources. Only the first
     * call takes effect. An existing queue is replaced rather than stopped, so requests already in
     * it still finish there. On any failure the queue is left as it was.
     */
    public static synchronized void useSSLCertificate(Resources resources, int... rawIds) {
        if (mSslSocketFactory != null) {
            return;
        }
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            for (int rawId : rawIds) {
                InputStream in = resources.openRawResource(rawId);
                try {
                    Certificate certificate = certificateFactory.generateCertificate(in);
                    keyStore.setCertificateEntry("cert" + rawId, certificate);
                } finally {
                    in.close();
                }
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, tmf.getTrustManagers(), null);
            mSslSocketFactory = sslContext.getSocketFactory();

            if (mInstance != null) {
                synchronized (mInstance) {
                    mInstance.mRequestQueue = null;
                }
            }
        } catch (Exception e) {
            SmartLogger.e(TAG, "useSSLCertificate: " + e);
        }
    }
}
