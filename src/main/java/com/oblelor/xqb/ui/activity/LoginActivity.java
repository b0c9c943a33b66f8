package com.oblelor.xqb.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.oblelor.xqb.F;
import com.oblelor.xqb.R;
import com.oblelor.xqb.base.BaseAppCompatActivity;
import com.oblelor.xqb.dao.domain.user.User;
import com.oblelor.xqb.util.StringUtil;

/**
 * Plain stand-in for the sign-in service, which is not rebuilt here: the name and sex typed in
 * become the logged-in user (F.user); nothing is checked against an account.
 */
public class LoginActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = ((EditText) findViewById(R.id.et_name)).getText().toString().trim();
                if (!StringUtil.isNotBlank(name)) {
                    showToast("请输入用户名");
                    return;
                }
                F.user = new User(name, ((RadioButton) findViewById(R.id.rb_man)).isChecked() ? 1 : 2, true);
                finish();
            }
        });
    }
}
