/*
 * Stand-in for xUtils 2's BitmapUtils, which no registry serves: loads the image off the main
 * thread, showing the loading image meanwhile and the failed image when it can't.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.net.URL;

public class BitmapUtils {
	int loadingImage;
	int failedImage;

	public BitmapUtils(Context context) {
	}

	public void configDefaultLoadingImage(int resId) {
		loadingImage = resId;
	}

	public void configDefaultLoadFailedImage(int resId) {
		failedImage = resId;
	}

	public void display(ImageView view, String url) {
		Handler handler = new Handler(Looper.getMainLooper());
		view.setImageResource(loadingImage);
		view.setTag(url); // a recycled row shows only its latest image
		new Thread(() -> {
			Bitmap bitmap = null;
			try {
				bitmap = BitmapFactory.decodeStream(new URL(url).openStream());
			} catch (Exception e) {
			}
			Bitmap result = bitmap;
			handler.post(() -> {
				if (url.equals(view.getTag())) {
					if (result == null) {
						view.setImageResource(failedImage);
					} else {
						view.setImageBitmap(result);
					}
				}
			});
		}).start();
	}
}
