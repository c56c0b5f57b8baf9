/*
 * Picks images through the system document picker, reads and encodes the result, and loads remote
 * images and GIFs into views through Glide. Every remote load goes through glide or glideGif,
 * which set the disk cache strategy to ALL. The public setters then add sizes, placeholders,
 * transforms, listeners or callbacks before choosing a target. URLs are built by joining a base
 * and a name as plain strings. dpToPx converts the fixed 64 dp size used by the encoder and by the
 * avatar and club loaders.
 */
package com.melsaro.mobilepoker.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.ui.service.controlers.EmoticonCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Locale;

public class ImageUtil {
    private static final String TYPE_IMAGE = "image/*";

    public static void openImagePicker(Activity activity, int requestCode) {
        // ACTION_OPEN_DOCUMENT returns a content URI, on which getImageFromIntent can later take a
        // persistable read grant.
        Intent choosePicture = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        choosePicture.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        choosePicture.addCategory(Intent.CATEGORY_OPENABLE);
        choosePicture.setType(TYPE_IMAGE);
        // If no app can handle the intent, nothing starts and no result arrives for requestCode.
        if (choosePicture.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(choosePicture, requestCode);
        }
    }

    public static String getBase64FromImage(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Fits the image within a square of 64 dp in pixels, keeping its aspect ratio.
        Bitmap scaledBitmap = scaleDown(bitmap, dpToPx(64), true);
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        // Base64.DEFAULT wraps its output with line breaks.
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    public static void setCompoundDrawableLeft(String url, TextView textView) {
        glide(textView.getContext(), url)
                .into(new CustomTarget<Drawable>(100, 100) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource,
                                                @Nullable Transition<? super Drawable> transition) {
                        Drawable[] compoundDrawables = textView.getCompoundDrawables();
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(resource, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
                    }

                    // Clearing does nothing, so the last logo stays on the text view.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    public static Bitmap getImageFromIntent(AppCompatActivity activity, Intent data) {
        Uri uri = data.getData();
        // With no URI in the result there is nothing to read, so it logs and returns null.
        if (uri == null) {
            PokerLog.e("bitmap URI is null!", "");
            return null;
        }
        try {
            // Keeps read access to the URI beyond this activity's lifetime.
            activity.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);
        } catch (IOException e) {
            PokerLog.e("Get bitmap URI: ", uri.toString());
            // Read failures are logged with the URI and give null instead of throwing.
            return null;
        }
    }

    public static void setThemeImage(ImageView icon, String imageName, String assetsUrl, ImageReadyListener listener) {
        // Joined as is, so assetsUrl must already end with any separator the path needs.
        String path = assetsUrl + imageName;
        setImage(icon, path, listener);
    }

    public static void setCasinoImage(ImageView imageView, String imageUrl, ImageReadyListener listener) {
        setImage(imageView, imageUrl, listener);
    }

    public static void setContactImage(ImageView imageView, String fullUrl, ImageReadyListener listener) {
        setImage(imageView, fullUrl, listener);
    }

    /**
     * Callers pass only onResourceReady, as a lambda; a failed load is left to Glide.
     */
    public interface ImageReadyListener extends RequestListener<Drawable> {
        @Override
        default boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            return false;
        }
    }

    private static void setImage(ImageView imageView, String imageUrl, RequestListener<Drawable> requestListener) {
        // A null listener simply adds none.
        ImageUtil.glide(imageView.getContext(), imageUrl).listener(requestListener).into(imageView);
    }

    public static void setImage(ImageView imageView, String imageUrl) {
        ImageUtil.setImage(imageView, imageUrl, null);
    }

    public static void setClubImage(String imageName, ImageView clubImage, String host) {
        Context context = clubImage.getContext();
        // Decoded at a 64 dp square, with the default avatar shown while loading.
        glide(context, host + imageName)
                .apply(new RequestOptions().override(dpToPx(64), dpToPx(64)))
                .placeholder(R.drawable.avatar_default)
                .into(clubImage);
    }

    public static void setAvatarImage(String imageName, String url, ImageView avatar, Drawable loadingDrawable) {
        setAvatarImage(imageName, url, avatar, loadingDrawable, true);
    }

    public static void setFlagImage(String flagName, String url, ImageView flagImage) {
        // E.g. "United Kingdom" becomes "united_kingdom", which is used as the file name below.
        final String flagFileName = flagName.toLowerCase(Locale.ROOT).replace(" ", "_");
        setImage(flagImage, "https://images.example/_images/_flags/" + flagFileName + ".png");
    }

    public static void setAvatarImage(String imageName, String url, ImageView avatar, Drawable loadingDrawable, boolean overrideSize) {
        if (!TextUtils.isEmpty(imageName)) {
            // The application context ties the request to the app's lifecycle instead of the
            // view's activity.
            Context context = avatar.getContext().getApplicationContext();

            // The avatar URL is url + "avatar/" + imageName, and the image is cropped to a circle.
            RequestBuilder<Drawable> requestBuilder = glide(context, url + "avatar/" + imageName)
                    .transform(new CircleCrop())
                    .placeholder(loadingDrawable);
            if (overrideSize) {
                requestBuilder = requestBuilder.apply(new RequestOptions().override(dpToPx(64), dpToPx(64)));
            }

            requestBuilder.into(avatar);
        } else if (loadingDrawable != null) {
            avatar.setImageDrawable(loadingDrawable);
        }
    }

    public static void setAvatarImage(String imageName, String url, ImageView avatar) {
        // Plain variant with no circle crop, placeholder or size override; an empty name leaves
        // the view untouched.
        if (!TextUtils.isEmpty(imageName)) {
            String imageUrl = url + "avatar/" + imageName;
            ImageUtil.glide(avatar.getContext(), imageUrl)
                    .into(avatar);
        }
    }

    private static int dpToPx(int dp) {
        // Uses the system display density and truncates: 64 dp at density 2.75 gives 176 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    private static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        // The smaller ratio keeps both sides within the limit: 400x300 into 192 gives 0.48 and
        // 192x144, and smaller images are scaled up the same way.
        float ratio = Math.min(
                maxImageSize / realImage.getWidth(),
                maxImageSize / realImage.getHeight()
        );
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        return Bitmap.createScaledBitmap(realImage, width, height, filter);
    }

    public static void setBlackWhiteFilter(ImageView imageView) {
        ColorMatrix colorMatrix = new ColorMatrix();
        // Zero saturation renders the image in greyscale until clearFilter removes the filter.
        colorMatrix.setSaturation(0);
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    public static void clearFilter(ImageView imageView) {
        imageView.clearColorFilter();
    }

    public static void setGifImage(ImageView imageView, Context context, String url) {
        // A null context skips the load entirely.
        if (context == null) {
            return;
        }
        glideGif(context, url)
                .error(R.drawable.ic_baseline_close_24)
                .into(imageView);
    }

    public static void setGifImage(ImageView imageView, Context context,
                                   ChatData chatData,
                                   EmoticonCallback callback) {
        if (context == null) {
            return;
        }

        // Cancels any earlier request on this view so a previous GIF cannot land after the new
        // one.
        Glide.with(context).clear(imageView);
        // RESOURCE applied on top replaces the ALL strategy from glideGif, so for this request
        // only the decoded resource is written to disk.
        glideGif(context, chatData.getEmoticonInfo().getImageUrl())
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE))
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e,
                                                @Nullable Object model,
                                                @NonNull Target<GifDrawable> target,
                                                boolean isFirstResource) {
                        if (callback != null) {
                            callback.onEmoticonGifLoadFailed(chatData);
                        }
                        // Returning false lets Glide still show the error drawable after the
                        // callback runs.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull GifDrawable resource,
                                                   @NonNull Object model,
                                                   Target<GifDrawable> target,
                                                   @NonNull DataSource dataSource,
                                                   boolean isFirstResource) {
                        if (callback != null) {
                            callback.onEmoticonGifStarted(resource);
                        }
                        // Returning false lets Glide put the GIF into the view itself.
                        return false;
                    }
                })
                .error(R.drawable.ic_baseline_close_24)
                .into(imageView);
    }

    private static RequestBuilder<Drawable> glide(Context context, String url) {
        // ALL caches both the fetched data and the decoded result on disk.
        return Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    private static RequestBuilder<GifDrawable> glideGif(Context context, String url) {
        return Glide.with(context)
                .asGif()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }
}
