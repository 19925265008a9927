// Stand-in for the ad network's test-tools screen: a plain screen naming the app, with a close button.
package com.bytedance.tools.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ToolsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText("Test tools");
        title.setTextSize(20);
        root.addView(title);

        TextView info = new TextView(this);
        info.setText("App: " + getPackageName() + "\nStand-in screen: the network's test tools are not part of this build.");
        root.addView(info);

        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        root.addView(close);

        setContentView(root);
    }
}
