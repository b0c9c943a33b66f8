/*
 * Screen that keeps the post type passed as a byte extra, which is -1 when the extra is missing.
 */
package com.oblelor.xqb.ui.activity;

import android.os.Bundle;

import com.oblelor.xqb.base.BaseAppCompatActivity;

public class SendForums1Activity extends BaseAppCompatActivity {

    public byte type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getByteExtra("SendForums_Type", (byte) -1);
    }
}
