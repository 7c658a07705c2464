/*
 * A bottom-sheet DialogFragment that reports the room-name choice to its host activity. onAttach
 * binds the host as the listener and fails straight away if it does not implement the interface.
 * onCreateView wires each of the five name rows, so a tap closes the dialog and passes the row's
 * index, its shown text and the name from the arguments.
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
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.melrovel.lvke.R;

/**
 * Names a room: one of the preset names (types 0 to 3), or type 4, a name of the user's own, which
 * the host asks for. The host activity implements FragmentInteraction; the argument "name" is the
 * room's present name, handed back as the third value.
 */
public class LaserResetRoomNameDialog extends DialogFragment {

    /**
     * The array's order gives the type: indexes 0 to 3 are the preset rows and index 4 is the
     * custom row.
     */
    private static final int[] NAMES = {R.id.tv_room_living, R.id.tv_room_bedroom, R.id.tv_room_kitchen, R.id.tv_room_study,
            R.id.tv_room_custom};

    private FragmentInteraction listener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FragmentInteraction) {
            listener = (FragmentInteraction) context;
        } else {
            // A host that lacks the interface fails at attach rather than at the first tap.
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_room_name, container, false);
        // With no arguments, or no "name" key, the third value handed back is null.
        String oldName = getArguments() == null ? null : getArguments().getString("name");
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        for (int i = 0; i < NAMES.length; i++) {
            // A copy made on each pass, because the lambda cannot capture the changing loop
            // variable i.
            int type = i;
            TextView name = view.findViewById(NAMES[i]);
            name.setOnClickListener(v -> {
                dismiss();
                // The text is read when the row is tapped, so for the custom row it is whatever
                // that row shows.
                listener.chooseRoomName(type, name.getText().toString(), oldName);
            });
        }
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window fills the width and sits at the bottom; the changed attributes take effect
        // only once written back with setAttributes.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return dialog;
    }

    public interface FragmentInteraction {
        void chooseRoomName(int type, String name, String editName);
    }
}
