package com.sjsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the sj channel SDK's pay screen: the bill and a pay button. No payment is made
 * here, so it answers result=fail unless a test's own call to setPaid has set it paid.
 */
public class SjyxPayActivity extends Activity {
	private static boolean sPaid = false;

	public static void setPaid(boolean paid) {
		sPaid = paid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent request = getIntent();
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView bill = new TextView(this);
		bill.setText(request.getStringExtra("subject") + " " + request.getStringExtra("amount") + "元 ("
				+ request.getStringExtra("billNo") + ")");
		Button pay = new Button(this);
		pay.setText("支付");
		layout.addView(bill);
		layout.addView(pay);
		setContentView(layout);

		pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK, new Intent().putExtra("result", sPaid ? "success" : "fail"));
				finish();
			}
		});
	}
}
