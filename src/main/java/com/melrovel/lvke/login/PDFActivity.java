/*
 * Activity that only shows the activity_pdf layout, which it gives to BaseActivity through
 * getLayoutID.
 */
package com.melrovel.lvke.login;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;

public class PDFActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_pdf;
    }

}
