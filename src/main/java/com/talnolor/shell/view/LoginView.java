/*
 * Inflates the back-login view into the activity, prefilled with uuid. The login button sends the
 * typed name through the login delegate as userId and an encoded userName. The switch button hands
 * control to the given login handler. Either button hides the view first.
 */
package com.talnolor.shell.view;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.gardenia.shell.R;
import com.selritra.api.EventArgs;
import com.selritra.api.ILoginHandler;
import com.selritra.api.SelritraAPI;
import com.talnolor.shell.BaseActivity;
import com.talnolor.shell.GardeniaHelper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The tester's back login: logs in straight as the named user, or switches to the channel's login.
 */
public class LoginView {

	public void show(String uuid, final ILoginHandler loginHandler) {
		final BaseActivity activity = GardeniaHelper.getActivity();
		final View view = activity.getLayoutInflater().inflate(R.layout.gardenia_login_view, null);

		final EditText txtUserName = view.findViewById(R.id.txt_userName);
		txtUserName.setText(uuid);

		view.findViewById(R.id._btn_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String userName = txtUserName.getText().toString();
				// An empty name only raises a toast and leaves the view shown, so the tester can
				// type again.
				if (userName.length() == 0) {
					Toast.makeText(activity, "请输入用户名", Toast.LENGTH_SHORT).show();
					return;
				}
				// As in the channel login, userName is URL-encoded.
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("userId", userName));
				// URLEncoder.encode(String) uses the platform's default charset; userId stays raw,
				// so a plain name like "tester-8" gives equal values.
				params.add(new BasicNameValuePair("userName", URLEncoder.encode(userName)));
				activity.hideView(view);
				SelritraAPI.getLoginDelegate().login(params, true);
			}
		});

		view.findViewById(R.id._btn_switch).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.hideView(view);
				// The handler is called with empty EventArgs, which carry no user data.
				loginHandler.onLogin(new EventArgs());
			}
		});
		activity.showView(view);
	}
}
