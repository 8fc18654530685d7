package com.lee.module_base.base.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A bottom sheet that opens expanded and reaches up to getTopOffset() pixels from the top of the
 * screen.
 */
public class BaseFullBottomSheetFragment extends BottomSheetDialogFragment {

    /** Space left free above the sheet, in pixels. */
    public int getTopOffset() {
        return 0;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        View sheet = getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet == null) {
            return;
        }
        int height = getResources().getDisplayMetrics().heightPixels - getTopOffset();
        ViewGroup.LayoutParams params = sheet.getLayoutParams();
        params.height = height;
        sheet.setLayoutParams(params);
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
        behavior.setPeekHeight(height);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
