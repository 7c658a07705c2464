/*
 * A DialogFragment that inflates the dust layout as its content and closes when OK is tapped.
 * onCreateDialog builds the window it shows in: centred, with no title and a transparent
 * background.
 */
package com.melrovel.lvke.widget;

import android.app.Dialog;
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
 * Tells the user the dust box is full and has to be emptied (fault 17 of the laser robots).
 */
public class DustDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_dust, container, false);
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> dismiss());
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // DialogFragment calls onCreateDialog before onCreateView and puts the inflated view into
        // this dialog.
        Dialog dialog = new Dialog(requireActivity(), R.style.CommonDialogStyle);
        // requestWindowFeature must come before any content is set; the fragment attaches its view
        // later.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // A transparent window background, so only the layout's own shape shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        return dialog;
    }
}
