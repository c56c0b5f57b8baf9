/*
 * Lets a member pick two images from the gallery and hand them to UploadImageViewController, and
 * shows a view that depends on the member's MemberStatus. Picks come back through
 * onActivityResult, keyed by request code, and are kept as Uris that the saved instance state
 * carries across recreation. Pressing upload first checks storage read permission on M and later;
 * if it has to be asked for, onRequestPermissionsResult resumes the upload once it is granted. The
 * status view is set when the game service connects and again on each updateMemberStatus call, and
 * uploadImages switches to a progress message once both images are set.
 */
package com.melsaro.mobilepoker.ui.cashier.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.enums.MemberStatus;
import com.melsaro.mobilepoker.ui.cashier.UploadImageViewController;
import com.melsaro.mobilepoker.ui.cashier.VerifyCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.AndroidUtil;

/**
 * Fragment from which the user uploads identification images. It shows the current verification status
 * (unverified, pending, verified).
 */
public class VerifyFragment extends StockFragment implements VerifyCallback
{
    /**
     * Request codes for the two picker slots; the result code decides whether identificationImage
     * or otherImage is filled. The permission request also uses 9001, but permission results and
     * activity results come back through separate callbacks.
     */
    private static final int SELECT_IDENTIFICATION_IMAGE = 9001;
    private static final int SELECT_OTHER_IMAGE = 9002;
    private static final int PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 9001;
    /**
     * Bundle keys under which the two picked Uris are saved and restored.
     */
    private static final String IDENTIFICATION_IMAGE_EXTRA = "image_1_extra";
    private static final String OTHER_IMAGE_EXTRA = "image_2_extra";
    private LinearLayout verifyContainer;
    private AppCompatTextView verifyMessage;
    private ProgressBar progressBar;
    /**
     * Picked image Uris, null until chosen; both must be non-null before uploadImages starts an
     * upload.
     */
    private Uri identificationImage;
    private Uri otherImage;

    private AppCompatTextView identificationFileName;
    private AppCompatTextView otherFileName;

    /**
     * Holds a placeholder Null instance until createControllers replaces it with one bound to the
     * activity.
     */
    private UploadImageViewController uploadImageUIController = new UploadImageViewController.Null();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        verifyContainer = view.findViewById(R.id.verifyContainer);
        verifyMessage = view.findViewById(R.id.verifyMessage);
        progressBar = view.findViewById(R.id.verifyProgressBar);
        Button chooseIdentificationFile = view.findViewById(R.id.verify_choose_file1);
        chooseIdentificationFile.setOnClickListener(v -> getImageFromGallery(SELECT_IDENTIFICATION_IMAGE));

        Button chooseOtherFile = view.findViewById(R.id.verify_choose_file2);
        chooseOtherFile.setOnClickListener(v -> getImageFromGallery(SELECT_OTHER_IMAGE));

        PokerButton uploadImages = view.findViewById(R.id.verify_upload_button);
        uploadImages.setOnClickListener(v ->
        {
            // Before M the permission is granted at install time, so the runtime check is made
            // only on M or later; when it is missing, the upload waits for
            // onRequestPermissionsResult instead of running here.
            if (AndroidUtil.isAtLeastM() && ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {
                requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
            }
            else
            {
                uploadImages();
            }
        });

        identificationFileName = view.findViewById(R.id.verify_file1_name);
        otherFileName = view.findViewById(R.id.verify_file2_name);

        // After recreation the picked Uris come back from the bundle, and each label is refilled
        // with the Uri's last path segment, e.g. a Uri ending in "/media/42" shows "42".
        if(savedInstanceState != null)
        {
            identificationImage = savedInstanceState.getParcelable(IDENTIFICATION_IMAGE_EXTRA);
            otherImage = savedInstanceState.getParcelable(OTHER_IMAGE_EXTRA);
        }
        if(identificationImage != null)
        {
            identificationFileName.setText(identificationImage.getLastPathSegment());
        }
        if(otherImage != null)
        {
            otherFileName.setText(otherImage.getLastPathSegment());
        }
        return view;
    }

    @Override
    public void createControllers(ScreenOrientation screenOrientation)
    {
        uploadImageUIController = new UploadImageViewController(getStockActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // A slot not yet chosen is stored as null, and getParcelable returns null for it, so the
        // null checks in onCreateView still hold after restore.
        outState.putParcelable(IDENTIFICATION_IMAGE_EXTRA, identificationImage);
        outState.putParcelable(OTHER_IMAGE_EXTRA, otherImage);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation)
    {
        return  R.layout.verify_layout;
    }

    private void uploadImages()
    {
        // Both images are required; while the upload runs the form is hidden and a progress
        // message is shown, and the views change again only when setupUI runs from a service
        // connect or updateMemberStatus.
        if(identificationImage != null && otherImage != null) {
            uploadImageUIController.startImageUpload(identificationImage, otherImage);
            verifyMessage.setVisibility(View.VISIBLE);
            verifyMessage.setText(R.string.uploading_image_wait);
            progressBar.setVisibility(View.VISIBLE);
            verifyContainer.setVisibility(View.GONE);
        } else {
            PokerToast.showToast(requireContext(), getString(R.string.choose_images), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a Uri changes state; the request code decides which
        // slot is filled, and a cancelled pick keeps the earlier choice.
        if (resultCode == Activity.RESULT_OK && data.getData() != null)
        {
            if (requestCode == SELECT_IDENTIFICATION_IMAGE)
            {
                identificationImage = data.getData();
                identificationFileName.setText(identificationImage.getLastPathSegment());
            } else if (requestCode == SELECT_OTHER_IMAGE)
            {
                otherImage = data.getData();
                otherFileName.setText(otherImage.getLastPathSegment());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        if (requestCode == PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE)
        {
            // An empty result array counts as a denial, as does a refused first permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                uploadImages();
            }
            else
            {
               PokerToast.showToast(requireContext(), getString(R.string.read_external_storage_permission_denied), Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onGameServiceConnected(PokerData data)
    {
        super.onGameServiceConnected(data);
        // The profile's numeric status is mapped to a MemberStatus before choosing the view.
        MemberStatus memberStatus = MemberStatus.getByValue(data.getMemberProfile().getStatus());
        setupUI(memberStatus);
    }

    private void setupUI(MemberStatus memberStatus)
    {
        // Only UNVERIFIED, PENDING and VERIFIED are handled; any other value leaves every view as
        // it is.
        if (memberStatus == MemberStatus.UNVERIFIED)
        {
            verifyMessage.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            verifyContainer.setVisibility(View.VISIBLE);
        }
        else if (memberStatus == MemberStatus.PENDING)
        {
            verifyContainer.setVisibility(View.GONE);
            verifyMessage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            verifyMessage.setText(R.string.already_uploaded_waiting_for_approval);
        }
        else if(memberStatus == MemberStatus.VERIFIED)
        {
            verifyContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            verifyMessage.setVisibility(View.VISIBLE);
            verifyMessage.setText(R.string.profile_already_verified);
        }
    }

    private void getImageFromGallery(int selectImageRequest)
    {
        // Asks for any image type; the chosen item comes back to onActivityResult with the given
        // request code, which selects the slot.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, selectImageRequest);
    }

    @Override
    public void updateMemberStatus(MemberStatus status)
    {
        // Lets the cashier change the shown status without the service reconnecting, e.g. to
        // PENDING after an upload.
        setupUI(status);
    }
}
