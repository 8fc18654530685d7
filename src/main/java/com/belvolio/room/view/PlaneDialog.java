/*
 * Dialog fragment with two buttons. The go button opens the dating plane screen and then dismisses
 * the dialog; the close button only dismisses it.
 */
package com.belvolio.room.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belvolio.R;
import com.belvolio.room.activity.DatingPlaneActivity;

/**
 * Offered when the dating plane can be sent again: it leads to the dating plane screen.
 */
public class PlaneDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_plane, container, false);
        view.findViewById(R.id.tv_plane_go).setOnClickListener(v -> {
            // The launch uses the tapped view's context and happens before dismiss, while the view
            // is still attached.
            DatingPlaneActivity.launch(v.getContext());
            dismiss();
        });
        view.findViewById(R.id.tv_plane_close).setOnClickListener(v -> dismiss());
        return view;
    }
}
