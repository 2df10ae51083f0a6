/*
 * Builds filtered copies of a photo for preview and for applying an effect. applyFilter first
 * shrinks the bitmap to at most 2048 pixels on its longer edge and makes it ARGB_8888, then picks
 * an effect by number: 0 means none, 1 is a saturation color matrix, 3 is an overlay blend with a
 * drawable, and the other numbers call the photo filter library. applyFilters calls it for numbers
 * 1 to 15 to build a preview list. The blend path shares the static resultBitmap between
 * performBlend and getBlendedBitmap.
 */
package com.lanbetec.albums.photomanager.utilsClass;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.lanbetec.albums.photomanager.R;
import com.lanbetec.albums.photomanager.model.FilterItem;
import com.lanbetec.albums.photomanager.MultiTypeCallbackDispatcher;

import java.util.ArrayList;
import java.util.List;

public class PhotoFilterUtils {

	/**
	 * A single library instance is shared by every call to applyFilter.
	 */
	private static com.uvstudio.him.photofilterlibrary.PhotoFilter photoFilter = new com.uvstudio.him.photofilterlibrary.PhotoFilter();


	/**
	 * getBlendedBitmap writes its output here; performBlend returns nothing, so case 3 reads its
	 * result from this field.
	 */
	public static Bitmap resultBitmap;


	public static Bitmap applyFilter(Activity mainActivity, Bitmap mInitialBitmap, int item) {

			// Resize to avoid OOM, but cap size for better quality
			final int MAX_EDGE = 2048;
			// For example, a 4096x3072 input is scaled by min(0.5, 0.667) = 0.5 to 2048x1536,
			// while a 1000x800 input is used as it is.
			Bitmap inputBitmap = getSafeBitmap(mInitialBitmap, MAX_EDGE);

			if (inputBitmap.getConfig() != Bitmap.Config.ARGB_8888) {
				// The copy is both ARGB_8888 and mutable, which the filter code gets no matter
				// what config the source had.
				inputBitmap = inputBitmap.copy(Bitmap.Config.ARGB_8888, true);
			}

			int num = item;
			Bitmap outputBitmap = null;

			try {
				switch ((int) num) {
					case 1:// Saturation boost
						Bitmap grayscale = Bitmap.createBitmap(inputBitmap.getWidth(),
								inputBitmap.getHeight(), Bitmap.Config.ARGB_8888);
						Canvas c = new Canvas(grayscale);
						Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
						ColorMatrix cm = new ColorMatrix();
						// A saturation above 1 makes colors stronger; the matrix is drawn onto a
						// new blank bitmap of the same size.
						cm.setSaturation(1.6f);
						ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
						paint.setColorFilter(f);
						c.drawBitmap(inputBitmap, 0, 0, paint);
						outputBitmap = grayscale;
						break;
					case 0:// None

						break;
					case 2:
						outputBitmap = photoFilter.thirteen(mainActivity, inputBitmap);
						break;

					case 3:// Overlay blend with a drawable
						// Blends the vintage drawable over the photo in OVERLAY mode at half
						// opacity.
						performBlend(mainActivity, inputBitmap, R.drawable.vintage, PorterDuff.Mode.OVERLAY, 0.5f);
						outputBitmap = resultBitmap;
						break;
					case 4:
						outputBitmap = photoFilter.eight(mainActivity, inputBitmap);
						break;
					case 5:
						outputBitmap = photoFilter.five(mainActivity, inputBitmap);
						break;
					case 6:
						outputBitmap = photoFilter.seven(mainActivity, inputBitmap);
						break;
					case 7:
						outputBitmap = photoFilter.six(mainActivity, inputBitmap);
						break;
					case 8:
						outputBitmap = photoFilter.one(mainActivity, inputBitmap);
						break;
					case 9:
						outputBitmap = photoFilter.four(mainActivity, inputBitmap);
						break;
					case 10:
						outputBitmap = photoFilter.nine(mainActivity, inputBitmap);
						break;
					case 11:
						outputBitmap = photoFilter.two(mainActivity, inputBitmap);
						break;
					case 12:
						outputBitmap = photoFilter.twelve(mainActivity, inputBitmap);
						break;
					case 13:
						outputBitmap = photoFilter.ten(mainActivity, inputBitmap);
						break;
					case 14:
						outputBitmap = photoFilter.eleven(mainActivity, inputBitmap);
						break;
					case 15:
						outputBitmap = photoFilter.three(mainActivity, inputBitmap);
						break;
				}
			} catch (OutOfMemoryError o) {
				o.printStackTrace();
				System.gc();
				// Returns the resized input without the effect, so the caller still gets a usable
				// bitmap.
				return inputBitmap;
			}

			if (outputBitmap == null) {
				// Covers case 0, any number outside 0 to 15, and a filter that returns null.
				outputBitmap = inputBitmap;
			}

			return outputBitmap;

	}


	/**
	 * Returns 16 entries: first "None " with a null bitmap, then one entry per filter from 1 to
	 * 15. Each entry resizes the original bitmap again.
	 */
	public static List<FilterItem> applyFilters(Activity mainActivity, Bitmap mInitialBitmap) {

		List<FilterItem> filterTypeModels = new ArrayList<>();
		filterTypeModels.add(new FilterItem("None ", null));

		for (int i = 1; i <= 15; i++) {
			Bitmap adv = applyFilter(mainActivity, mInitialBitmap, i);

			FilterItem addvp = new FilterItem(MultiTypeCallbackDispatcher.concatIntToString(i, "Filter "), adv);
			filterTypeModels.add(addvp);

		}
		return  filterTypeModels;
    }

    public static Bitmap getBitmapFromResource(Activity activity, int resId) {

		final BitmapFactory.Options options = new BitmapFactory.Options();
		return BitmapFactory.decodeResource(activity.getResources(), resId, options);
	}


	public static Bitmap getBlendedBitmap(final Bitmap inputBitmap, final Bitmap outputBitmap, final android.graphics.PorterDuff.Mode mode, float alpha) {
		Bitmap outBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), inputBitmap.getConfig());
		Canvas canvas = new Canvas(outBitmap);
		canvas.drawBitmap(inputBitmap, 0, 0, null);
		Paint alphaPaint = new Paint();
		// For example, alpha 0.5 gives (int) 127.5 = 127.
		alphaPaint.setAlpha((int) (255 * alpha));
		// When mode is null the paint draws with its default source-over blending.
		if (mode != null)
			alphaPaint.setXfermode(new PorterDuffXfermode(mode));
		canvas.drawBitmap(outputBitmap, 0, 0, alphaPaint);
		resultBitmap = outBitmap;
		return resultBitmap;
	}

	public static Bitmap getSafeBitmap(Bitmap initialBitmap, int maxResolution) {
		Bitmap outputBmp = null;
		final int width = initialBitmap.getWidth();
		final int height = initialBitmap.getHeight();
		final float MAX_EDGE = maxResolution;
		float scale = Math.min(MAX_EDGE / width, MAX_EDGE / height);
		if (scale >= 1f) {
			outputBmp = initialBitmap;
		} else {
			outputBmp = Bitmap.createScaledBitmap(initialBitmap,
					Math.round(width * scale),
					Math.round(height * scale),
					true);
		}
		return outputBmp;
	}



	/**
	 * Loads the drawable, scales it to the photo's size, blends it, and leaves the result in
	 * resultBitmap.
	 */
	public static void performBlend(Activity activity, Bitmap blurredBitmap, final int resourceId, final PorterDuff.Mode mode, final float alpha) {
		final Bitmap[] imageToRecycle1 = new Bitmap[1];
		imageToRecycle1[0] = getBitmapFromResource(activity, resourceId);

		if (blurredBitmap.getWidth() != imageToRecycle1[0].getWidth()
				|| blurredBitmap.getHeight() != imageToRecycle1[0].getHeight()) {

			final Bitmap out1 = Bitmap.createScaledBitmap(imageToRecycle1[0], blurredBitmap.getWidth(), blurredBitmap.getHeight(), true);
			// createScaledBitmap can return the same object, so the decoded bitmap is recycled
			// only when a new one was made.
			if (out1 != imageToRecycle1[0]) {
				imageToRecycle1[0].recycle();
			}
			imageToRecycle1[0] = out1;
		}
		resultBitmap = getBlendedBitmap(blurredBitmap, imageToRecycle1[0], mode, alpha);
		// The overlay is recycled only after blending, because the blend draws its pixels into a
		// separate output bitmap.
		imageToRecycle1[0].recycle();
	}
}
