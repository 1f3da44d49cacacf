/*
 * Empty base activity on AppCompatActivity that the app's screens can extend.
 */
package cn.syrovik.ryzc.activities;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
