/*
 * Uploads two verification images. On a background thread it reads each image through the content
 * resolver, decodes it to a bitmap, recompresses it as JPEG at quality 50 and Base64-encodes it,
 * then sends one ImageUploadRequest per image through the activity. The nested Null variant is
 * built with no activity, and each method it overrides does nothing.
 */
package com.melsaro.mobilepoker.ui.cashier;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.ImageUploadRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockViewController;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Typed on Void because this controller holds no view data; updateData and initView have nothing
 * to do.
 */
public class UploadImageViewController extends StockViewController<Void> {

    public UploadImageViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    /**
     * Passes a null activity to the base class; because startImageUpload is overridden here, that
     * null is never used for an upload.
     */
    public static class Null extends UploadImageViewController {

        public Null() {
            super(null);
        }

        @Override
        public void startImageUpload(Uri identificationImageUri, Uri otherImageUri) {
            // deliberately left blank
        }
        
        @Override
        public void updateData(Void data) {
            // deliberately left blank
        }

        @Override
        public void initView(final View rootView) {
            // deliberately left blank
        }
    }

    @Override
    public void updateData(Void data) {
    }

    @Override
    public void initView(final View rootView) {
    }

    public void startImageUpload(final Uri identificationImageUri, final Uri otherImageUri) {
        // Reading and compressing run off the main thread. The failure toast is posted back with
        // runOnUiThread because UI work must happen on the main thread.
        new Thread(
                () -> {
                    final String stringImageIdentification = getStringImage(identificationImageUri);
                    final String stringImageOther = getStringImage(otherImageUri);

                    // Both images are sent or neither is. If either one fails to read or encode,
                    // nothing is sent and the user is told.
                    if (stringImageIdentification != null && stringImageOther != null) {
                        // The identification image is sent first and the other image second, as
                        // two separate requests.
                        stockActivity.sendMessage(ImageUploadRequest.create(stringImageIdentification,
                                VerifyImageType.IDENTIFICATION));
                        stockActivity.sendMessage(ImageUploadRequest.create(stringImageOther, VerifyImageType.OTHER));
                    } else {
                        stockActivity.runOnUiThread(() -> PokerToast.showToast(stockActivity,
                                stockActivity.getString(R.string.upload_image_failed), Toast.LENGTH_SHORT));
                    }
                }).start();
    }

    private String encodeToBase64(Bitmap bitmap, Bitmap.CompressFormat compressFormat, int quality) {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality runs from 0 to 100 for JPEG; the caller passes 50, which keeps the payload
        // smaller at some cost to detail.
        bitmap.compress(compressFormat, quality, baos);

        // Base64.DEFAULT wraps the output with line breaks, so the string contains newlines.
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Returns null on any failure, and that null makes startImageUpload send nothing.
     */
    private String getStringImage(Uri imageUri) {
        InputStream imageStream = null;
        String encodedImage = null;

        try {
            imageStream = stockActivity.getContentResolver().openInputStream(imageUri);
            // decodeStream returns null when the data is not a decodable image. Calling compress
            // on that null then throws, the catch below handles it, and the result stays null.
            Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
            encodedImage = encodeToBase64(selectedImage, Bitmap.CompressFormat.JPEG, 50);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on both success and failure; an error while closing is only
            // logged.
            if (imageStream != null) {
                try {
                    imageStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return encodedImage;
    }
}
