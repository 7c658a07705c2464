/*
 * Shows a centred dialog without a title, built from dialog_offline. Its OK button dismisses the
 * dialog and then calls Confirm on the host. The host is kept only while attached and only if it
 * implements FragmentInteraction, so the click handler must check it for null.
 */
package com.melrovel.lvke.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.melrovel.lvke.R;

/**
 * Tells the user the device went offline. Confirming it calls Confirm on a host activity that
 * implements FragmentInteraction (the device screens leave then); any other host only sees the
 * dialog close.
 */
public class OfflineDialog extends DialogFragment {

    private FragmentInteraction listener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves listener null, so OK only closes the
        // dialog.
        if (context instanceof FragmentInteraction) {
            listener = (FragmentInteraction) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a click arriving after detach cannot reach the old host.
        listener = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_offline, container, false);
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            // The dialog is dismissed before Confirm runs, so Confirm can leave the screen.
            dismiss();
            if (listener != null) {
                listener.Confirm();
            }
        });
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.CommonDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Taps outside the dialog do not close it, so the user has to press OK.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // A transparent window background lets the layout's own shape show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        return dialog;
    }

    public interface FragmentInteraction {
        void Confirm();
    }
}
