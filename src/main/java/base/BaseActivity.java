package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's activities that do not need MyBaseActivity's new-day check (the first commit
 * names it BaseActivity, CompatActivity, ThemedActivity or BaseCompatActivity).
 */
public abstract class BaseActivity extends AppCompatActivity {
}
