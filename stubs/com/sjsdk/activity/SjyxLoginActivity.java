package com.sjsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.s1.lib.internal.AuthHelper;

/**
 * Stand-in for the sj channel SDK's login screen: a name and a login button. It answers
 * result=success with the user's name, uid, timestamp and sign, or result=fail for an empty name.
 */
public class SjyxLoginActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		final EditText name = new EditText(this);
		name.setHint("用户名");
		Button login = new Button(this);
		login.setText("登录");
		layout.addView(name);
		layout.addView(login);
		setContentView(layout);

		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				answer(name.getText().toString());
			}
		});
	}

	private void answer(String userName) {
		Intent data = new Intent();
		if (userName.length() == 0) {
			data.putExtra("result", "fail");
			data.putExtra("msg", "用户名不能为空");
		} else {
			// The uid comes from the name's hash with the sign bit cleared, so one name always
			// gets one non-negative uid. No account server is asked.
			String uid = String.valueOf(userName.hashCode() & 0x7fffffff);
			String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
			Intent request = getIntent();
			data.putExtra("result", "success");
			data.putExtra("msg", "登录成功");
			data.putExtra("userName", userName);
			data.putExtra("uid", uid);
			data.putExtra("timeStamp", timeStamp);
			data.putExtra("sign", AuthHelper.sign(request.getStringExtra("appkey"),
					request.getIntExtra("appid", 0) + uid + userName + timeStamp));
		}
		setResult(RESULT_OK, data);
		finish();
	}
}
