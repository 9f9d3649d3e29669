/*
 * Downloads an image with HTTP GET off the UI thread and sets it on the ImageView given to the
 * constructor. getHttpConnection returns a stream only for a 200 response, and downloadImage
 * decodes that stream into a Bitmap and closes it. A null bitmap, whether from a non-200 status,
 * an I/O error or undecodable data, leaves the view unchanged.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class ImageDownloader extends AsyncTask<String, Void, Bitmap> {

    private ImageView imageView;

    public ImageDownloader(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(String... params) {

        Bitmap result = null;
        // Each URL is fetched in turn and overwrites result, so with two URLs only the second is
        // returned, even when it failed and is null.
        for (String s : params) {
            result = downloadImage(s);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Bitmap b) {
        if (b != null)
            imageView.setImageBitmap(b);
    }

    private Bitmap downloadImage(String imageUrl) {
        Bitmap bitmap = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        try {
            InputStream in = getHttpConnection(imageUrl);
            if (null != in) {
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return bitmap;
    }

    private InputStream getHttpConnection(String urlString) throws IOException {
        InputStream stream = null;
        // A malformed URL throws here, outside the try, and reaches the IOException catch in
        // downloadImage, which returns null.
        URL url = new URL(urlString);
        URLConnection connection = url.openConnection();

        try {
            // A non-HTTP URL fails this cast. The catch logs it and, since the connection is not
            // an HttpURLConnection, returns a null stream without disconnecting.
            HttpURLConnection httpConnection = (HttpURLConnection) connection;
            httpConnection.setRequestMethod("GET");
            httpConnection.connect();

            if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                stream = httpConnection.getInputStream();
            } else {
                httpConnection.disconnect();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
        return stream;
    }
}
