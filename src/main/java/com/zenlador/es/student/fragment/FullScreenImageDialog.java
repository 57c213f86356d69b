/*
 * Shows one image full screen in a dialog that closes when the image is tapped. The URI travels
 * through the fragment's arguments and is read back in onCreate. onCreateView then picks a loader
 * from the scheme: Glide for http and https, and PhotoView's own setImageURI for anything else.
 */
package com.zenlador.es.student.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.zenlador.es.student.R;

public class FullScreenImageDialog extends DialogFragment {
    private static final String ARG_IMAGE_URI = "image_uri";
    private Uri imageUri;

    /**
     * Keeping the URI in the arguments bundle lets the framework restore it when it recreates the
     * dialog.
     */
    public static FullScreenImageDialog newInstance(Uri imageUri) {
        FullScreenImageDialog dialog = new FullScreenImageDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_IMAGE_URI, imageUri);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Without arguments, imageUri stays null and the view opens with no image.
        if (getArguments() != null) {
            imageUri = getArguments().getParcelable(ARG_IMAGE_URI);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fullscreen_image, container, false);
        PhotoView photoView = view.findViewById(R.id.photo_view);
        if (imageUri != null) {
            // A URI with scheme https goes to Glide, while one with scheme content or file, or
            // none at all, goes to setImageURI. The comparison is case-sensitive, so a scheme
            // written HTTP takes the second branch.
            if (imageUri.getScheme() != null
                    && (imageUri.getScheme().equals("http") || imageUri.getScheme().equals("https"))) {
                // Load the image from the server
                Glide.with(getContext()).load(imageUri).into(photoView);
            } else {
                // Load the image from internal storage or resources
                photoView.setImageURI(imageUri);
            }
        }
        // A tap anywhere on the photo closes the dialog.
        photoView.setOnClickListener(v -> dismiss());
        return view;
    }

}
